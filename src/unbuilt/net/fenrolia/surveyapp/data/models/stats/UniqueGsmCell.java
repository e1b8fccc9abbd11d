package net.fenrolia.surveyapp.data.models.stats;

import androidx.recyclerview.widget.c_2;

import app.cell.GsmCellInfo;

import error.InvalidCellException;

/**
 * Sets cellTypeName to "GSM"; the id is packed from the cell identity.
 */
public class UniqueGsmCell extends UniqueBaseCell {

    public UniqueGsmCell() {
        cellTypeName = "GSM";
    }

    public UniqueGsmCell(GsmCellInfo cellInfo, UniqueCellCarrier carrier, long now) throws InvalidCellException {
        super(cellInfo, carrier, now);

        // Any of these values aborts construction with InvalidCellException, so no model is
        // produced.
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
        c_2 packer = new c_2(64L);
        // Field widths are 10+10+16+28 = 64 bits, which fills the 64-bit packer exactly.
        packer.j(cellInfo.mcc, 10);
        packer.j(cellInfo.mnc, 10);
        packer.j(cellInfo.lac, 16);
        packer.j(cellInfo.cid, 28);
        packer.b = 0L;

        uniqueId = packer.f();
        // The display id is kept as text alongside the numeric key.
        this.cgi = cellInfo.getDisplayId();
    }
}
