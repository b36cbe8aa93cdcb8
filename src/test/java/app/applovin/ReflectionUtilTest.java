/*
 * Exercises ReflectionUtil's three helpers against a small public Target class, which records its
 * constructor argument and each add call in calls. The tests fix which failures each helper turns
 * into null or silence, and which it lets through as exceptions to the caller.
 */
package app.applovin;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ReflectionUtilTest {

    /**
     * Public and static, so reflection can build it from its class name without an enclosing
     * instance.
     */
    public static class Target {
        public final List<Object> calls = new ArrayList<>();

        public Target(String name) {
            calls.add(name);
        }

        public void add(Object value) {
            calls.add(value);
        }

        public String nothing() {
            return null;
        }
    }

    @Test
    public void newInstanceUsesTheConstructorOfTheArgumentsRuntimeClasses() {
        Target made = (Target) ReflectionUtil.newInstance(Target.class.getName(), new Object[]{"a"});
        assertEquals(asList("a"), made.calls);
        // An Integer argument does not match an int parameter; a missing class gives null too.
        assertNull(ReflectionUtil.newInstance(ArrayList.class.getName(), new Object[]{5}));
        assertNull(ReflectionUtil.newInstance("com.applovin.mediation.PgAdapter", new Object[]{"a"}));
    }

    @Test
    public void invokeMethodCallsAPublicMethodAndSwallowsAMissingOne() {
        Target target = new Target("a");
        ReflectionUtil.invokeMethod(target, "add", new Class[]{Object.class}, "b");
        // Target has no remove method, so this call changes nothing and throws nothing; calls
        // keeps only the constructor's a and the added b.
        ReflectionUtil.invokeMethod(target, "remove", new Class[]{Object.class}, "a");
        assertEquals(asList("a", "b"), target.calls);
    }

    @Test
    public void invokeAndCastReturnsTheCastValueAndRefusesAnUnwantedNull() throws Exception {
        // length returns an int, which reflection boxes to Integer, so the cast to Integer.class
        // passes.
        assertEquals(Integer.valueOf(3), ReflectionUtil.invokeAndCast("abc", "length", Integer.class));
        assertNull(ReflectionUtil.invokeAndCast(new Target("a"), "nothing", Object.class));
        // A null result passes for Object.class but is refused for String.class, and an unknown
        // method name reaches the caller as NoSuchMethodException.
        assertThrows(IllegalArgumentException.class, () -> ReflectionUtil.invokeAndCast(new Target("a"), "nothing", String.class));
        assertThrows(NoSuchMethodException.class, () -> ReflectionUtil.invokeAndCast(new Target("a"), "missing", String.class));
    }
}
