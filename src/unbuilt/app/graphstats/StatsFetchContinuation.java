/*
 * Keeps the state of a suspended StatsViewModel.loadCells call: the view model, saved locals (two
 * UniqueGraphStats, another view model and a long), the last result and the label. invokeSuspend
 * resumes the call through this state.
 */
package app.graphstats;

import coroutines.BaseContinuation;

public final class StatsFetchContinuation extends BaseContinuation {
    public StatsViewModel L$1;
    public UniqueGraphStats P$0;
    public UniqueGraphStats L$0;
    public long J$0;
    public Object result;
    public int label;
    public final StatsViewModel repository;

    public StatsFetchContinuation(StatsViewModel repository, BaseContinuation  completion) {
        super(completion);
        this.repository = repository;
    }

    // Stores the resumed result, flags the resume and re-enters the suspending call.
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks a resume while leaving the label's low bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return StatsViewModel.loadCells(this.repository, 0L, this);
    }
}
