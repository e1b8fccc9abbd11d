/* Stand-in for Google Play services Tasks (com.google.android.gms.tasks), written with the other Play services stand-ins here (the served artifact rests on play-services-basement, the client core that they stand in for): what Task.getResult throws for a task that failed. */
package com.google.android.gms.tasks;

/** Wraps the exception of a failed task, thrown by Task.getResult. */
public class RuntimeExecutionException extends RuntimeException {

    public RuntimeExecutionException(Throwable cause) {
        super(cause);
    }
}
