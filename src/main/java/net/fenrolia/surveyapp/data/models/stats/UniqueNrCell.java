package net.fenrolia.surveyapp.data.models.stats;

import java.nio.charset.StandardCharsets;

import app.cell.NrCell;

import exceptions.InvalidCellException;

import lombok.SneakyThrows;

public class UniqueNrCell extends UniqueBaseCell
{
	public UniqueNrCell()
	{
		cellTypeName = "NR (5G)";
	}
	
	/**
	 * SneakyThrows lets InvalidCellException escape although the constructor declares no throws
	 * clause.
	 */
	@SneakyThrows
	public UniqueNrCell(NrCell cell, UniqueCellCarrier carrier, long arrivalTime)
	{
		super(cell, carrier, arrivalTime);

		// mcc and mnc are strings here, so an empty value or exactly "0" is rejected.
		if(cell.nci == 0 || cell.nci == -1 || cell.nci == 65535 || cell.nci == Integer.MAX_VALUE || cell.tac == 0
				|| cell.mnc.equals("0") || cell.mnc.equals("") || cell.mcc.equals("0") || cell.mcc.equals(""))
			throw new InvalidCellException(cell);

		BitPacker b = new BitPacker(120L);
		// Each ASCII byte of mcc, then of mnc, is passed on with 10 as the second argument.
		for(byte asciiByte: cell.mcc.getBytes(StandardCharsets.US_ASCII))
			b.write(asciiByte, 10);
		for(byte asciiByte: cell.mnc.getBytes(StandardCharsets.US_ASCII))
			b.write(asciiByte, 10);
		b.write(cell.tac, 24);

		// write the 36-bit NCI: the upper 32 bits as four bytes, then the remaining low bits
		long v = cell.nci;
		for(int i = 36; i > 0;)
		{
			if(i > 31)
			{
				// For i = 36, r = 4, so the mask keeps bits 4 to 35 and the shift leaves the upper
				// 32 bits, which are sent as four bytes from high to low.
				int r = (int) (i - 32);
				long mask = 0xffffffffL << r;
				int bits = (int) ((v & mask) >>> r);
				b.writeByte((byte) ((bits & 0b11111111000000000000000000000000L) >>> 24));
				b.writeByte((byte) ((bits & 0b00000000111111110000000000000000L) >>> 16));
				b.writeByte((byte) ((bits & 0b00000000000000001111111100000000L) >>> 8));
				b.writeByte((byte) (bits & 0b00000000000000000000000011111111L));
				i -= 32;
			}
			else
			{
				// For the remaining i = 4, the shift is 28, so the mask is 0xF and only the low 4
				// bits of the NCI are passed.
				long mask = 0xffffffffL >> (-(i - 32));
				b.write((int) (v & mask), i);
				i = 0;
			}
		}
		// The id is the last 64 bits written (the end of the MNC, the TAC and the whole NCI): the
		// first 64 would stop inside the TAC and give every cell of an area the same id.
		b.position -= 64L;
		uniqueId = b.readLong();
		cgi = cell.getDisplayId();
	}
}
