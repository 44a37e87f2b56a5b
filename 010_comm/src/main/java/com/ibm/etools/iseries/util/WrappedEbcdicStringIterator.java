package com.ibm.etools.iseries.util;

/**
 * Cuts a text into the pieces written on successive screen rows: as EbcdicStringIterator, except
 * that a double-byte character the row end would cut in half goes whole into the piece, which is then
 * one byte longer than asked for and marked (isFirstCharacterSplit) to be written one cell earlier.
 */
public class WrappedEbcdicStringIterator extends EbcdicStringIterator {

	public WrappedEbcdicStringIterator(String text, int ccsid, boolean pureDbcs) {
		super(text, ccsid, pureDbcs);
	}

	public IEbcdicString getNextEbcdicBytes(int iLength) {
		int iStart = _index;
		int iUsed = 0;
		boolean bInDbcsRun = false;
		boolean bSplit = false;
		while (_index < _text.length()) {
			char c = _text.charAt(_index);
			int iNeeded = getByteLength(c, bInDbcsRun);
			if (iUsed + iNeeded > iLength) {
				// a double-byte character one byte too long for the row is kept whole
				if (isDoubleByte(c) && iUsed + iNeeded == iLength + 1) {
					_index++;
					bSplit = true;
				}
				break;
			}
			iUsed += iNeeded;
			bInDbcsRun = isDoubleByte(c);
			_index++;
		}
		return new EbcdicString(_text.substring(iStart, _index), bSplit);
	}
}
