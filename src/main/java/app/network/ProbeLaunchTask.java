/*
 * Coroutine body that launches two child coroutines in the scope given to invoke: one runs
 * PingStarter.run and the other PingRunner.run, each built with the owning view model. Both are
 * created LAZY and then started, the starter first. The method returns as soon as both are started
 * and waits for neither, so their work continues in the scope after this body ends.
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

public final class ProbeLaunchTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PingViewModel owner;
    /**
     * Set by create from the scope argument and cast to CoroutineScope in invokeSuspend, so create must
     * run first.
     */
    public Object scope;

    public ProbeLaunchTask(PingViewModel pingViewModel, Continuation completion) {
        super(2, completion);
        this.owner = pingViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy keeps the same view model but takes the scope from this call.
        ProbeLaunchTask task = new ProbeLaunchTask(owner, completion);
        task.scope = value;
        return task;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ProbeLaunchTask task = (ProbeLaunchTask) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        ResultKt.throwOnFailure(result);

        PingViewModel pingViewModel = owner;
        // Each lambda builds a new PingStarter bound to the view model and hands it the child's
        // continuation so run can suspend; EmptyCoroutineContext leaves the job with the scope's
        // own context.
        Job starterJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (scope, continuation) -> new PingStarter(pingViewModel).run(continuation));
        Job runnerJob = BuildersKt.launch(coroutineScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.LAZY, (scope, continuation) -> new PingRunner(pingViewModel).run((Continuation) continuation));

        // Neither job runs until start, so both exist before either begins; starting the starter
        // first does not make it finish before the runner starts.
        starterJob.start();
        runnerJob.start();

        return Unit.INSTANCE;
    }
}
