package app.support;

import android.app.Application;

import androidx.lifecycle.W_2;

import app.eventloop.AppDispatchers;
import app.eventloop.JobFactory;
import app.eventloop.ScopeJob;
import app.eventloop.ScopeOwner;

import execution.ExecutionContext;

import org.jetbrains.annotations.NotNull;

import runtime.ParameterChecks;

import utils.CloseableUtils;

/**
 * Each instance owns a scope created here. Work launched through getCoroutineContext is bound to
 * it.
 */
public abstract class SurveyViewModel extends W_2 implements ScopeOwner {
    public final ScopeJob viewModelScope;

    public SurveyViewModel(@NotNull Application application) {
        super();
        // Throws at once when application is null.
        ParameterChecks.checkNotNull(application, "application");
        this.viewModelScope = JobFactory.create();
    }

    @Override  // app.eventloop.ScopeOwner
    public final ExecutionContext getCoroutineContext() {
        // Work runs on the background dispatcher under viewModelScope.
        return CloseableUtils.combine(this.viewModelScope, AppDispatchers.background);
    }

    @Override
    public final void c() {
        this.viewModelScope.cancel(null);
    }
}
