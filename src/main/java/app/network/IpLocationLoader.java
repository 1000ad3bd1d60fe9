package app.network;

import android.app.Application;
import android.text.TextUtils;

import app.http.RequestQueueHolder;

import com.alibaba.fastjson.JSON;
import com.mirarex.vpn.base.bean.IPApiBean;

import kotlinx.coroutines.CoroutineScope;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.concurrent.TimeUnit;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Fetches location text for ipAddress and posts the parsed result to the view model. lookupFlag is
 * always cleared at the end.
 */
public final class IpLocationLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LocationViewModel viewModel;
    public final String ipAddress;

    public IpLocationLoader(String ipAddress, LocationViewModel locationViewModel, Continuation completion) {
        super(2, completion);
        this.ipAddress = ipAddress;
        this.viewModel = locationViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new IpLocationLoader(ipAddress, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Runs the body directly on a fresh copy and always returns Unit.
        IpLocationLoader ipinfo = (IpLocationLoader) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        ipinfo.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        LocationViewModel ipViewModel = viewModel;
        ResultKt.throwOnFailure(result);

        try {
            try {
                RequestFuture future = RequestFuture.newFuture();

                StringRequest request = new StringRequest(ipAddress, future, future);

                RequestQueueHolder services = RequestQueueHolder.getInstance(ipViewModel.getApplication());

                RequestQueue requestQueue;
                // The queue is built once and cached on RequestQueueHolder, and later lookups reuse it.
                if (services.requestQueue == null) {
                    requestQueue = Volley.newRequestQueue(((Application) services.context).getApplicationContext(),
                            new HurlStack(NetworkHelper::redirectUrl));
                    services.requestQueue = requestQueue;
                }

                requestQueue = services.requestQueue;

                requestQueue.add(request);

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
