package app.network;

import coroutines.CoroutineBuilders;
import coroutines.StartableJob;
import coroutines.TaskScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ProbeLaunchTask extends SuspendLambda implements Function2 {
    public final PingViewModel owner;
    /**
     * Set by create from the scope argument and cast to TaskScope in invokeSuspend, so create must
     * run first.
     */
    public Object scope;

    public ProbeLaunchTask(PingViewModel pingViewModel, Continuation d) {
        super(2, d);
        this.owner = pingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation d) {
        ProbeLaunchTask task = new ProbeLaunchTask(owner, d);
        task.scope = obj;
        return task;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ProbeLaunchTask task = (ProbeLaunchTask) create((TaskScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        TaskScope coroutineScope = (TaskScope) this.scope;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);

        PingViewModel pingViewModel = owner;
        // PingStarter and PingRunner run as separate jobs in the caller's scope. This body returns
        // without waiting for either.
        StartableJob starterJob = CoroutineBuilders.newJob(coroutineScope, new PingStarter(pingViewModel, null));
        StartableJob runnerJob = CoroutineBuilders.newJob(coroutineScope, new PingRunner(pingViewModel, null));

        // Start order alone does not make the runner wait for the starter to finish.
        starterJob.start();
        runnerJob.start();

        return Unit.INSTANCE;
    }
}
