/*
 * Builds a GSM cell record from a cell reading, rejecting readings with placeholder identifiers.
 * The id is made by bit-packing MCC, MNC, LAC and CID.
 */
package net.fenrolia.surveyapp.data.models.stats;

import app.cell.GsmCellInfo;

import exceptions.InvalidCellException;

public class UniqueGsmCell extends UniqueBaseCell {

    public UniqueGsmCell() {
        cellTypeName = "GSM";
    }

    public UniqueGsmCell(GsmCellInfo cellInfo, UniqueCellCarrier carrier, long now) throws InvalidCellException {
        super(cellInfo, carrier, now);

        // Zero or these CID markers in any of the four fields make the reading unusable, so
        // construction fails.
        if (cellInfo.cid == 0 ||
            cellInfo.cid == -1 ||
            cellInfo.cid == 65535 ||
            cellInfo.cid == Integer.MAX_VALUE ||
            cellInfo.lac == 0 ||
            cellInfo.mnc == 0 ||
            cellInfo.mcc == 0) {

            throw new InvalidCellException(cellInfo);
        }

        // Packs MCC, MNC, LAC and CID into a 64-bit id
        BitPacker packer = new BitPacker(64L);
        // The widths are 10+10+16+28, which makes exactly 64 bits.
        packer.write(cellInfo.mcc, 10);
        packer.write(cellInfo.mnc, 10);
        packer.write(cellInfo.lac, 16);
        packer.write(cellInfo.cid, 28);
        // The position is reset to the start so the read covers every bit that was written.
        packer.position = 0L;

        uniqueId = packer.readLong();
        this.cgi = cellInfo.getDisplayId();
    }
}
