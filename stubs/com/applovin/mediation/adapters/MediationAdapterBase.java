// Stand-in for the AppLovin MAX SDK, which no registry here serves: only the members this project calls.
package com.applovin.mediation.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.applovin.mediation.MaxReward;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;
import com.applovin.sdk.AppLovinSdk;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The base of a custom network adapter: what MAX gives it to work with.
 */
public abstract class MediationAdapterBase implements MaxAdapter {

    /** Shared by all adapters; its threads do not keep the process alive. */
    private static final ExecutorService cachingExecutorService = Executors.newCachedThreadPool(work -> {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        return thread;
    });

    private final AppLovinSdk wrappingSdk;

    public MediationAdapterBase(AppLovinSdk wrappingSdk) {
        this.wrappingSdk = wrappingSdk;
    }

    public AppLovinSdk getWrappingSdk() {
        return wrappingSdk;
    }

    public Context getApplicationContext() {
        return wrappingSdk.getApplicationContext();
    }

    /** The reward this adapter's rewarded ads grant. */
    protected MaxReward getReward() {
        return MaxReward.ONE;
    }

    protected ExecutorService getCachingExecutorService() {
        return cachingExecutorService;
    }

    /** There is no network here, so no image is fetched: the future holds null. */
    protected Future<Drawable> createDrawableFuture(String url, Resources resources) {
        return CompletableFuture.completedFuture(null);
    }

    /** Logs an error line under the adapter's class name. */
    protected void e(String message) {
        Log.e(getClass().getSimpleName(), message);
    }

    public abstract void loadNativeAd(MaxAdapterResponseParameters parameters, Activity activity, MaxNativeAdAdapterListener listener);
}
