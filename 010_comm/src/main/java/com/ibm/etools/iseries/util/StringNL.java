package com.ibm.etools.iseries.util;

/**
 * Text measured the way an IBM i record stores it. In a mixed SBCS/DBCS CCSID a double-byte
 * character takes two bytes and each run of them is enclosed in a shift-out and a shift-in byte;
 * in any other CCSID every character takes one byte. Offsets and lengths given to this class are
 * byte counts.
 */
public class StringNL {

	private final String _text;
	private final boolean _dbcs;
	private int _ccsid = -1;
	private boolean _visual;

	public StringNL(String text, int ccsid) {
		this(text, DBCSUtil.isDBCS(ccsid));
		_ccsid = ccsid;
	}

	/**
	 * @param visual whether the text is in the host's layout, which for a bidirectional CCSID
	 *               is visual order (see convertFromVisualToLogical)
	 */
	public StringNL(String text, int ccsid, boolean visual) {
		this(text, ccsid);
		_visual = visual;
	}

	private StringNL like(String text) {
		StringNL s = new StringNL(text, _dbcs);
		s._ccsid = _ccsid;
		s._visual = _visual;
		return s;
	}

	/** The text without leading and trailing blanks. */
	public StringNL trim() {
		return like(_text.trim());
	}

	/**
	 * The text in Java's logical order: text in the host's layout of a bidirectional CCSID is
	 * reordered (base direction left to right or right to left); other text is unchanged.
	 */
	public String convertFromVisualToLogical(boolean leftToRight) {
		if (!_visual || !com.ibm.as400.access.AS400BidiTransform.isBidiCcsid(_ccsid)) {
			return _text;
		}
		com.ibm.as400.access.AS400BidiTransform transform = new com.ibm.as400.access.AS400BidiTransform(_ccsid);
		transform.setJavaStringType(leftToRight ? 5 : 6);
		return transform.toJavaLayout(_text);
	}

	/**
	 * @param dbcs whether the text is measured as mixed SBCS/DBCS data
	 */
	public StringNL(String text, boolean dbcs) {
		_text = text == null ? "" : text; //$NON-NLS-1$
		_dbcs = dbcs;
	}

	private boolean wide(char c) {
		return _dbcs && DBCSUtil.isDoubleByte(c);
	}

	/** The byte offset at which each character ends, shift bytes included. */
	private int[] ends() {
		int[] ends = new int[_text.length()];
		int bytes = 0;
		boolean inDbcs = false;
		for (int i = 0; i < _text.length(); i++) {
			boolean w = wide(_text.charAt(i));
			if (w && !inDbcs) {
				bytes++; // shift-out
			} else if (!w && inDbcs) {
				bytes++; // shift-in
			}
			inDbcs = w;
			bytes += w ? 2 : 1;
			ends[i] = bytes;
		}
		return ends;
	}

	public int getByteLength() {
		if (_text.length() == 0) {
			return 0;
		}
		int[] ends = ends();
		return ends[ends.length - 1] + (wide(_text.charAt(_text.length() - 1)) ? 1 : 0);
	}

	/** The characters that lie wholly within bytes begin (inclusive) to end (exclusive). */
	public StringNL substring(int begin, int end) {
		int[] ends = ends();
		StringBuffer out = new StringBuffer();
		for (int i = 0; i < ends.length; i++) {
			int start = ends[i] - (wide(_text.charAt(i)) ? 2 : 1);
			if (start >= begin && ends[i] <= end) {
				out.append(_text.charAt(i));
			}
		}
		return like(out.toString());
	}

	public StringNL substring(int begin) {
		return substring(begin, Integer.MAX_VALUE);
	}

	/** The text without its first bytes, up to the given byte offset. */
	public StringNL delete(int end) {
		return substring(end);
	}

	/** The longest start of the text that fits in the given number of bytes. */
	public StringNL truncate(int length) {
		int n = _text.length();
		while (n > 0 && new StringNL(_text.substring(0, n), _dbcs).getByteLength() > length) {
			n--;
		}
		return new StringNL(_text.substring(0, n), _dbcs);
	}

	/** The text cut or padded with blanks to exactly the given number of bytes. */
	public StringNL alignNone(int length) {
		StringBuffer out = new StringBuffer(truncate(length).toString());
		int bytes = new StringNL(out.toString(), _dbcs).getByteLength();
		while (bytes < length) {
			out.append(' ');
			bytes++;
		}
		return new StringNL(out.toString(), _dbcs);
	}

	/** The text left-aligned in exactly the given number of bytes. */
	public StringNL alignLeft(int length) {
		return alignNone(length);
	}

	/**
	 * The text with one character per byte, so that character positions are byte offsets.
	 * 
	 * @param showShifts whether each shift-out and shift-in byte appears, as a blank
	 * @param doubleWide whether each double-byte character is followed by a blank for its second byte
	 */
	public String getExpanded(boolean showShifts, boolean doubleWide) {
		StringBuffer out = new StringBuffer();
		boolean inDbcs = false;
		for (int i = 0; i < _text.length(); i++) {
			char c = _text.charAt(i);
			boolean w = wide(c);
			if (w != inDbcs && showShifts) {
				out.append(' ');
			}
			inDbcs = w;
			out.append(c);
			if (w && doubleWide) {
				out.append(' ');
			}
		}
		if (inDbcs && showShifts) {
			out.append(' ');
		}
		return out.toString();
	}

	/**
	 * The text in the host's visual order: for a bidirectional CCSID, text in Java's logical order
	 * is reordered (base direction left to right or right to left); other text is unchanged.
	 */
	public String convertFromLogicalToVisual(boolean leftToRight) {
		if (!com.ibm.as400.access.AS400BidiTransform.isBidiCcsid(_ccsid)) {
			return _text;
		}
		com.ibm.as400.access.AS400BidiTransform transform = new com.ibm.as400.access.AS400BidiTransform(_ccsid);
		transform.setJavaStringType(leftToRight ? 5 : 6);
		return transform.toAS400Layout(_text);
	}

	public String toString() {
		return _text;
	}
}
