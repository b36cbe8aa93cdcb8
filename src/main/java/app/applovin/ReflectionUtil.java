package app.applovin;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every helper here prints and swallows its failures, so callers see only a null result or no
 * effect.
 */
public class ReflectionUtil {

    /**
     * Creates an instance of the named class through the constructor whose
     * parameter types are the runtime classes of the given arguments.
     * Returns null if the class or constructor cannot be used.
     */
    public static Object newInstance(String fullyQualifiedClassName, Object[] args) {

        try {
            Class<?> clazz = Class.forName(fullyQualifiedClassName);

            Class<?>[] paramTypes = argTypesOf(args);

            // Matching is exact on runtime classes. An Integer argument looks for an Integer
            // parameter, not int, and a subclass argument does not match a constructor declared
            // with its supertype. Non-public constructors are found, but one that is not
            // accessible throws IllegalAccessException, which yields null.
            Constructor<?> constructor = clazz.getDeclaredConstructor(paramTypes);

            return  constructor.newInstance(args);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the runtime classes of the given arguments, or an empty array for null.
     */
    public static Class<?>[] argTypesOf(Object[] args) {
        // A null array selects the no-argument constructor. A null element throws
        // NullPointerException here, which newInstance does not catch.
        if (args == null) return new Class<?>[0];
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i].getClass();
        }
        return types;
    }

    /**
     * Invokes a method on the given object with the specified name, parameter
     * types, and arguments.
     *
     * @param obj The object on which the method is invoked.
     * @param methodName The name of the method to invoke.
     * @param paramTypes The parameter types of the method.
     * @param args The arguments to pass to the method.
     *
     *             The called method that has no return value
     */
    public static void invokeMethod(Object obj, String methodName, Class[] paramTypes, Object... args) {
        try {
            // getMethod finds only public methods, inherited ones included. A null obj throws
            // NullPointerException before the try can help.
            Method method = obj.getClass().getMethod(methodName, paramTypes);
            method.invoke(obj, args);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * Invokes a method on the given object and casts the return value to the
     * expected type.
     *
     * @param obj The object on which the method is invoked.
     * @param methodName The name of the method to invoke.
     * @param returnType The expected return type of the method.
     * @return The return value of the method, cast to the expected type.
     * @throws NoSuchMethodException If no such method is found.
     * @throws IllegalAccessException If the method cannot be accessed.
     * @throws InvocationTargetException If the invoked method throws an exception.
     * @throws IllegalArgumentException If the method returns null and the expected type is neither primitive nor assignable from Void.
     * @throws ClassCastException If the actual return type cannot be cast to the expected return type.
     */
    public static <T> T invokeAndCast(Object obj, String methodName, Class<T> returnType)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        // Get the method from the class of the object
        Method method = obj.getClass().getMethod(methodName);

        // Invoke the method on the object
        Object returnValue = method.invoke(obj);

        // Check if the return value is null
        if (returnValue == null && !returnType.isPrimitive() && !returnType.isAssignableFrom(Void.class)) {
            // A void method yields null. Passing Void.class, or Object.class (which is assignable
            // from Void), lets null through instead of throwing.
            throw new IllegalArgumentException("Expected a non-null return value of type " + returnType.getName() + " but got null");
        }

        // Cast the return value to the expected type
        return returnType.cast(returnValue);
    }
}
