package exceptions;

import app.cell.CellSignal;

/**
 * The cell's identity is missing or holds a known invalid value, so it cannot name a unique cell.
 */
public class InvalidCellException extends Exception {
    public InvalidCellException(CellSignal cell) {
        super("Invalid cell identity: " + cell.getDisplayId());
    }
}
