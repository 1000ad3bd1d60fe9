/*
 * Coroutine body that issues one blocking GET to probeUrl using the owning view model's HTTP
 * client and posts to routeLiveData whether the reply had a 2xx status. Any exception is printed
 * and reported as false. A response that was received is always closed. The constructor records
 * the view model, create produces a fresh copy per run, and invoke runs that copy synchronously.
 */
package app.network;

import androidx.lifecycle.MutableLiveData;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import okhttp3.Request;
import okhttp3.Response;

public final class TikTokProbeTask extends SuspendLambda implements Function2<Object, Object, Object> {
    /** The probed address; tests point it at a local server. */
    public static String probeUrl = "https://www.tiktok.com";
    /**
     * Holds the shared HTTP client and routeLiveData, which this probe updates.
     */
    public final PingViewModel owner;

    public TikTokProbeTask(PingViewModel pingViewModel, Continuation completion) {
        super(2, completion);
        this.owner = pingViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new TikTokProbeTask(owner, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke works on its own instance from create and always returns Unit.
        TikTokProbeTask task = (TikTokProbeTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PingViewModel pingViewModel = owner;
        MutableLiveData routeLiveData = pingViewModel.routeLiveData;

        Response response = null;

        try {

            Request request = new Request.Builder().url(probeUrl).build();
            // Blocks this thread until response headers arrive or the request fails with an
            // exception.
            response = pingViewModel.httpClient.newCall(request).execute();

            // A status such as 301 or 404 posts false, just like a thrown exception; only 200 to
            // 299 post true.
            routeLiveData.postValue(response.isSuccessful());

        } catch (Exception e) {
            e.printStackTrace();
            routeLiveData.postValue(false);

        } finally {

            // Closing releases the connection; the null check covers the case where execute threw
            // before assigning response.
            if (response != null) {
                response.close();
            }

        }

        return Unit.INSTANCE;
    }
}
