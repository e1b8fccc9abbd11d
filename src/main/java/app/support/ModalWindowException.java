/*
 * Checked exception with a fixed message for a modal that has no closing button.
 */
package app.support;

public final class ModalWindowException extends Exception {
    public ModalWindowException() {
        super("Can't build a modal window without setting at least one button to close it.");
    }
}
