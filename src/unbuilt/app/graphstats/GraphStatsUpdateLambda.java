/*
 * Wraps a coroutine body that hands a captured UniqueGraphStats to the g method of a
 * StatsViewModel's cellLiveData. create binds a fresh copy to a new completion, invoke builds that
 * copy and runs its body at once, and invokeSuspend checks the resumed value for failure before
 * handing over the stats.
 */
package app.graphstats;

import values.NoneValue;

import coroutines.GsmCell;

import functions.Function2;

import eventloop.JobEnvelope;

import results.CloseableUtils;

import continuations.ContinuousScannerUtil;

import suspension.CoroutineSingletons;

public final class GraphStatsUpdateLambda extends GsmCell implements Function2 {
    public final UniqueGraphStats stats;
    public final StatsViewModel repository;
    public GraphStatsUpdateLambda(StatsViewModel repository, UniqueGraphStats stats, ContinuousScannerUtil  completion) {
        super(completion);
        this.repository = repository;
        this.stats = stats;
    }

    @Override
    public final ContinuousScannerUtil create(Object value, ContinuousScannerUtil  completion) {
        GraphStatsUpdateLambda lambda = new GraphStatsUpdateLambda(repository, this.stats, completion);
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast, not stored; the stats come from this instance.
        GraphStatsUpdateLambda lambda = (GraphStatsUpdateLambda) create((JobEnvelope) obj, (ContinuousScannerUtil) obj2);
        NoneValue noneValue = NoneValue.INSTANCE;
        // Whatever the body returns is dropped, and NoneValue.INSTANCE is returned instead.
        lambda.invokeSuspend(noneValue);
        return noneValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value holds a failure, so nothing is passed on in that case.
        CloseableUtils.throwOnFailure(obj);
        repository.cellLiveData.g(stats);
        return NoneValue.INSTANCE;
    }
}
