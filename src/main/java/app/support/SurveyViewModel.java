/*
 * Base view model that is itself a coroutine scope: coroutines launched in it run on the IO
 * dispatcher under one job with no parent, and that job is cancelled when the view model is
 * cleared.
 */
package app.support;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import org.jetbrains.annotations.NotNull;

public abstract class SurveyViewModel extends AndroidViewModel implements CoroutineScope {
    public final CompletableJob viewModelScope;

    public SurveyViewModel(@NotNull Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
        this.viewModelScope = JobKt.Job(null);
    }

    @Override  // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // Each call builds the context fresh from the same job, so cancelling that job in
        // onCleared stops every coroutine started in this scope.
        return this.viewModelScope.plus(Dispatchers.getIO());
    }

    @Override
    protected final void onCleared() {
        this.viewModelScope.cancel(null);
    }
}
