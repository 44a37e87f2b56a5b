package com.ibm.etools.iseries.util;

/**
 * Cuts a text into pieces by EBCDIC length in a CCSID: a double-byte character takes two bytes and,
 * unless the text is pure double-byte, each run of them in a piece is bracketed by a shift-out and a
 * shift-in byte (as NlsString counts). A character that does not fit whole is left for the next piece.
 */
public class EbcdicStringIterator implements IEbcdicStringIterator {

	protected final String _text;
	protected final int _ccsid;
	protected final boolean _pureDbcs;

	/** The index of the first character not yet taken. */
	protected int _index = 0;

	public EbcdicStringIterator(String text, int ccsid, boolean pureDbcs) {
		_text = text == null ? "" : text; //$NON-NLS-1$
		_ccsid = ccsid;
		_pureDbcs = pureDbcs;
	}

	public IEbcdicString getNextEbcdicBytes(int iLength) {
		int iStart = _index;
		int iUsed = 0;
		boolean bInDbcsRun = false;
		while (_index < _text.length()) {
			int iNeeded = getByteLength(_text.charAt(_index), bInDbcsRun);
			if (iUsed + iNeeded > iLength)
				break;
			iUsed += iNeeded;
			bInDbcsRun = isDoubleByte(_text.charAt(_index));
			_index++;
		}
		return new EbcdicString(_text.substring(iStart, _index), false);
	}

	public int getRemainingLength() {
		return NlsString.getEbcdicLength(_text.substring(_index), _ccsid, _pureDbcs);
	}

	/** Whether the character takes two bytes in the CCSID. */
	protected boolean isDoubleByte(char c) {
		return DBCSUtil.isDBCS(_ccsid) && (_pureDbcs || DBCSUtil.isDoubleByte(c));
	}

	/** The bytes a character adds to a piece: a double-byte character starting a run brings its shift bytes. */
	protected int getByteLength(char c, boolean bInDbcsRun) {
		if (!isDoubleByte(c))
			return 1;
		return (_pureDbcs || bInDbcsRun) ? 2 : 4;
	}

	/** A piece of the text. */
	protected static class EbcdicString implements IEbcdicString {

		private final String _strText;
		private final boolean _bFirstCharacterSplit;

		protected EbcdicString(String strText, boolean bFirstCharacterSplit) {
			_strText = strText;
			_bFirstCharacterSplit = bFirstCharacterSplit;
		}

		public String getText() {
			return _strText;
		}

		public boolean isFirstCharacterSplit() {
			return _bFirstCharacterSplit;
		}
	}
}
