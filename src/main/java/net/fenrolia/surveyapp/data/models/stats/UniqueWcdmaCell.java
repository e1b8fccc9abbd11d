/*
 * Builds a WCDMA cell record keyed by one 64-bit uniqueId. The scanning constructor rejects cells
 * whose cid, lac, mnc or mcc hold any of the excluded values, then packs mcc, mnc, lac and cid
 * into 10, 10, 16 and 28 bits, which add up to exactly 64.
 */
package net.fenrolia.surveyapp.data.models.stats;

import errors.InvalidNetworkException;

import app.cell.WcdmaCell;

public class UniqueWcdmaCell extends UniqueBaseCell {

    public UniqueWcdmaCell() {
        super();
        this.cellTypeName = "WCDMA";
    }

    public UniqueWcdmaCell(WcdmaCell cell, UniqueCellCarrier carrier, long lastSeen) throws InvalidNetworkException {
        super(cell, carrier, lastSeen);
        if (cell.cid == 0 ||
                cell.cid == -1 ||
                cell.cid == 0xffff ||
                cell.cid == Integer.MAX_VALUE ||
                cell.lac == 0 ||
                cell.mnc == 0 ||
                cell.mcc == 0) {
            throw new InvalidNetworkException(cell);
        }

        // Pack MCC, MNC, LAC and CID into one 64-bit id.
        BitPacker tempUniqueId = new BitPacker(64L);
        tempUniqueId.write(cell.mcc, 10);
        tempUniqueId.write(cell.mnc, 10);
        tempUniqueId.write(cell.lac, 16);
        tempUniqueId.write(cell.cid, 28);
        // The position is rewound to 0 so that readLong reads the packed fields from their first
        // bit.
        tempUniqueId.position = 0L;

        this.uniqueId = tempUniqueId.readLong();
        this.cgi = cell.getDisplayId();
    }

}
