/*
 * Wraps a coroutine body that hands a captured ArrayList to the g method of a StatsViewModel's
 * summaryLiveData. create binds a fresh copy to a new completion, invoke builds that copy and runs
 * it at once, and invokeSuspend checks the resumed value for failure before passing the list on.
 */
package app.graphstats;

import values.NoneValue;

import coroutines.GsmCell;

import functions.Function2;

import eventloop.JobEnvelope;

import results.CloseableUtils;

import continuations.ContinuousScannerUtil;

import suspension.CoroutineSingletons;

import java.util.ArrayList;

public final class StatsListUpdateLambda extends GsmCell implements Function2 {
    public final ArrayList items;
    public final StatsViewModel repository;
    public StatsListUpdateLambda(StatsViewModel repository, ArrayList list, ContinuousScannerUtil  completion) {
        super(completion);
        this.repository = repository;
        this.items = list;
    }

    @Override
    public final ContinuousScannerUtil create(Object value, ContinuousScannerUtil  completion) {
        // The copy shares the same list object, not a duplicate.
        StatsListUpdateLambda lambda = new StatsListUpdateLambda(repository, this.items, completion);
        return lambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is only cast, not stored, and the body's result is dropped in favour
        // of NoneValue.INSTANCE.
        StatsListUpdateLambda lambda = (StatsListUpdateLambda) create((JobEnvelope) obj, (ContinuousScannerUtil) obj2);
        NoneValue noneValue = NoneValue.INSTANCE;
        lambda.invokeSuspend(noneValue);
        return noneValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows when the resumed value holds a failure, so the list is not passed on in that
        // case.
        CloseableUtils.throwOnFailure(obj);
        repository.summaryLiveData.g(items);
        return NoneValue.INSTANCE;
    }
}
