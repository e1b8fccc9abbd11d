package errors;

import app.cell.CellModelBase;

/**
 * The network's identity (BSSID or cell identity) is missing or cannot be parsed, so it cannot name a unique network.
 */
public class InvalidNetworkException extends Exception {
    public InvalidNetworkException(CellModelBase network) {
        super("Invalid network identity: " + network);
    }

    public InvalidNetworkException(Throwable cause) {
        super(cause);
    }
}
