package app.network;

import android.app.Application;
import android.text.TextUtils;

import appstate.AppServices;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.base.bean.IPApiBean;

import coroutines.TaskScope;

import httpqueue.RequestDispatcher;

import httprequest.ResponseFuture;
import httprequest.TextRequest;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Fetches location text for ipAddress and posts the parsed result to the view model. lookupFlag is
 * always cleared at the end.
 */
public final class IpLocationLoader extends SuspendLambda implements Function2 {
    public final LocationViewModel viewModel;
    public final String ipAddress;

    public IpLocationLoader(String str, LocationViewModel locationViewModel, Continuation d) {
        super(2, d);
        this.ipAddress = str;
        this.viewModel = locationViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation d) {
        return new IpLocationLoader(ipAddress, viewModel, d);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly on a fresh copy and always returns Unit.
        IpLocationLoader ipinfo = (IpLocationLoader) create((TaskScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        ipinfo.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        LocationViewModel ipViewModel = viewModel;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        try {
            try {
                ResponseFuture future = new ResponseFuture();
                future.resultReceived = false;

                TextRequest request = new TextRequest(ipAddress, future, future);

                AppServices services = AppServices.from(ipViewModel.getApplication());

                RequestDispatcher requestQueue;
                // The queue is built once and cached on AppServices, and later lookups reuse it.
                if (services.requestQueue == null) {
                    requestQueue = com.bumptech.glide.d.z(((Application) services.application).getApplicationContext());
                    services.requestQueue = requestQueue;
                }

                requestQueue = (RequestDispatcher) services.requestQueue;

                // Enqueue the request by hand
                requestQueue.getClass();
                request.requestQueue = requestQueue;

                synchronized (requestQueue.currentRequests) {
                    requestQueue.currentRequests.add(request);
                }

                // Each request takes the next value from the queue's counter, so sequence numbers
                // are distinct and increasing.
                request.sequence = requestQueue.sequenceGenerator.incrementAndGet();
                request.addMarker("add-to-queue");
                requestQueue.onRequestAdded();
                // Requests that skip the cache go straight to the network queue.
                if (!request.shouldCache) {
                    requestQueue.networkQueue.add(request);
                } else {
                    requestQueue.cacheQueue.add(request);
                }

                // Blocks this thread for at most 10000 ms. Any exception, a timeout included, is
                // caught below and only logged.
                String localCache = (String) future.get(10000L, TimeUnit.MILLISECONDS);

                // Empty or unparsable text leaves every LiveData untouched.
                if (!TextUtils.isEmpty(localCache)) {
                    IPApiBean ipInfoDetail = JSON.parseObject(localCache, IPApiBean.class);
                    if (ipInfoDetail != null) {
                        // Only the first result is kept. Once location holds a value, later
                        // lookups post nothing.
                        if (ipViewModel.location.getValue() == null) {
                            ipViewModel.ipInfoDetail.postValue(ipInfoDetail);
                            // Posted as "lat,lon", for example "12.5,-3.25".
                            ipViewModel.location.postValue(ipInfoDetail.getLat() + "," + ipInfoDetail.getLon());
                            ipViewModel.lookupSucceeded.postValue(true);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            // Runs on success, failure or timeout, so the busy flag is always cleared.
            ipViewModel.lookupFlag.postValue(false);
        }
        return Unit.INSTANCE;
    }
}
