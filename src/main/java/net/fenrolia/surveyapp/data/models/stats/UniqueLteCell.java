/*
 * Builds an LTE cell record whose uniqueId packs MCC (10 bits), MNC (10), TAC (16) and cell id
 * (28) into exactly 64 bits, then reads them back from position 0. Invalid ids or a zero TAC, MNC
 * or MCC throw InvalidCellException. The no-argument constructor serves newInstance.
 */
package net.fenrolia.surveyapp.data.models.stats;

import java.util.Locale;

import app.cell.LteCell;

import exceptions.InvalidCellException;

public class UniqueLteCell extends UniqueBaseCell
{
	public UniqueLteCell()
	{
		cellTypeName = "LTE";
	}
	
	public UniqueLteCell(LteCell cell, UniqueCellCarrier carrier, long lastSeen) throws InvalidCellException
	{
		super(cell, carrier, lastSeen);
		if(cell.cellId == 0 || cell.cellId == -1 || cell.cellId == 65535 || cell.cellId == Integer.MAX_VALUE || cell.tac == 0 || cell.mnc == 0 || cell.mcc == 0)
			throw new InvalidCellException(cell);

		// pack MCC, MNC, TAC and cell id into a 64-bit id
		BitPacker b = new BitPacker(64L);
		b.write(cell.mcc, 10);
		b.write(cell.mnc, 10);
		b.write(cell.tac, 16);
		b.write(cell.cellId, 28);
		b.position = 0L;
		uniqueId = b.readLong();
		cgi = String.format(Locale.US, "%3d-%3d-%d-%d", cell.mcc, cell.mnc, cell.tac, cell.cellId);
	}
}
