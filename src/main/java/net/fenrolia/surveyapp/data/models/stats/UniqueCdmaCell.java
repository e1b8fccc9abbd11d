/*
 * Builds the unique record for a CDMA cell. It rejects some base station ids and derives uniqueId
 * from the system, network and base station ids.
 */
package net.fenrolia.surveyapp.data.models.stats;

import app.cell.CdmaCellSignal;

import exceptions.InvalidCellException;

public class UniqueCdmaCell extends UniqueBaseCell {

    public UniqueCdmaCell() {
        cellTypeName = "CDMA";
    }

    public UniqueCdmaCell(CdmaCellSignal cell, UniqueCellCarrier carrier, long
            lastSeen) throws InvalidCellException {
        super(cell, carrier, lastSeen);
        // Any of these four values throws before uniqueId or cgi is set.
        if (cell.basestationId == 0
                || cell.basestationId == -1
                || cell.basestationId == 0xffff
                || cell.basestationId == Integer.MAX_VALUE) {
            throw new InvalidCellException(cell);
        }
        // systemId and networkId take 16 bits each and basestationId 32, filling 64 bits. Position
        // is reset to 0 so readLong reads from the start.
        BitPacker bf = new BitPacker(64);
        bf.write(cell.systemId, 16);
        bf.write(cell.networkId, 16);
        bf.write(cell.basestationId, 32);
        bf.position = 0;
        this.uniqueId = bf.readLong();
        this.cgi = cell.getDisplayId();
    }
}
