/*
 * Coroutine body that starts three probe coroutines (Google, Facebook, TikTok) as children of the
 * scope handed to invoke, then posts true to the view model's running flag. Each probe is created
 * lazily and then started in a fixed order. invokeSuspend does not wait for them, so running is
 * posted regardless of whether any probe has finished. All three share the owner's HTTP client,
 * and each writes its result to a different LiveData.
 */
package app.network;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProbeAllTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PingViewModel owner;
    /**
     * Set by create from the scope argument. invokeSuspend casts it to CoroutineScope, so create must
     * run first.
     */
    public Object scope;

    public ProbeAllTask(PingViewModel pingViewModel, Continuation completion) {
        super(2, completion);
        this.owner = pingViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A fresh task per run carries the caller's scope, leaving the original instance
        // unchanged.
        ProbeAllTask task = new ProbeAllTask(owner, completion);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Casting to CoroutineScope before create keeps the scope field typed as the launches
        // below expect.
        ProbeAllTask task = (ProbeAllTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(result);

        PingViewModel pingViewModel = owner;
        // LAZY means the job is only created here and runs at the start calls below;
        // EmptyCoroutineContext adds nothing, so each job takes its context from coroutineScope
        // and becomes its child.
        Job googleJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new GoogleProbeTask(pingViewModel, null));
        Job facebookJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new FacebookProbeTask(pingViewModel, null));
        Job tiktokJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, new TikTokProbeTask(pingViewModel, null));

        // Started in a fixed order, but they then run concurrently and may finish in any order.
        googleJob.start();
        facebookJob.start();
        tiktokJob.start();

        // Posted once all three jobs have been started, not when they complete.
        pingViewModel.running.postValue(true);

        return Unit.INSTANCE;
    }
}
