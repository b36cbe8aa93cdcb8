package com.applovin.mediation;

import static testing.Looping.idle;

import android.app.Activity;
import android.os.Bundle;

import com.applovin.impl.mediation.MaxErrorImpl;
import com.applovin.mediation.adapter.parameters.MaxAdapterInitializationParameters;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import standin.Demand;

/**
 * Plays MAX for the adapter tests: an activity, CustomAdapterV6 initialized with TpAdapter, and
 * listeners that record what they hear. CustomAdapterV6 and TpAdapter keep their state in statics
 * for the whole run, and TpAdapter binds each format to the first TopOn placement it loads, so
 * every test uses one placement per format and leaves no loaded ad behind.
 */
abstract class AdapterTestBase {

    static final String SERVER = "{\"ad_adapters\":[{\"name\":\"TpAdapter\",\"app_id\":\"a1\",\"app_key\":\"k1\"}]}";

    Activity activity;
    CustomAdapterV6 adapter;
    /** Each event heard, as its name and the error code where it has one. */
    final List<String> heard = new ArrayList<>();
    /** The first argument of the last event that had one. */
    Object argument;

    @Before
    public void startAdapter() {
        Demand.clear();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter = new CustomAdapterV6(AppLovinSdk.getInstance(activity));
        adapter.initialize(new MaxAdapterInitializationParameters(server(SERVER)), activity, (status, message) -> {
        });
    }

    static Bundle server(String appId) {
        Bundle server = new Bundle();
        server.putString("app_id", appId);
        return server;
    }

    /** MAX's request with the custom parameters "i" and, unless null, "v". */
    static MaxAdapterResponseParameters request(String ids, Object ecpm) {
        Bundle custom = new Bundle();
        custom.putString("i", ids);
        if (ecpm instanceof Integer) {
            custom.putInt("v", (Integer) ecpm);
        } else if (ecpm instanceof Double) {
            custom.putDouble("v", (Double) ecpm);
        } else if (ecpm != null) {
            custom.putString("v", ecpm.toString());
        }
        return new MaxAdapterResponseParameters("custom", custom);
    }

    <T> T listener(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            String event = method.getName();
            if (args != null) {
                argument = args[0];
                if (args[0] instanceof MaxErrorImpl) {
                    event += " " + ((MaxErrorImpl) args[0]).getErrorCode();
                }
            }
            heard.add(event);
            return null;
        }));
    }

    /**
     * Runs the initialize calls as the first start of the adapter class in a new process (its
     * once-only flag and kept status cleared), then puts back the flag and the status the other
     * tests rely on.
     */
    static void asFirstStart(Class<?> adapterClass, Runnable initialize) throws ReflectiveOperationException {
        Field initialized = adapterClass.getDeclaredField("initialized");
        Field status = adapterClass.getDeclaredField("status");
        initialized.setAccessible(true);
        status.setAccessible(true);
        Object keptStatus = status.get(null);
        status.set(null, null);
        ((AtomicBoolean) initialized.get(null)).set(false);
        try {
            initialize.run();
        } finally {
            status.set(null, keptStatus);
            ((AtomicBoolean) initialized.get(null)).set(true);
        }
    }

    /** Idles the main looper until the condition holds, for work that posts to it from another thread. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }
}
