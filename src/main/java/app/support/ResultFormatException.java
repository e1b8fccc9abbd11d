/*
 * Checked exception for a result that is not an integer, optionally wrapping a cause.
 */
package app.support;

public final class ResultFormatException extends Exception {
    public ResultFormatException(Exception cause) {
        super(cause);
    }

    public ResultFormatException() {
        super("Result not an integer");
    }
}
