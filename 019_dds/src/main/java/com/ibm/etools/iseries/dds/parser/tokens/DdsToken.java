package com.ibm.etools.iseries.dds.parser.tokens;

import com.ibm.etools.iseries.dds.dom.SourceLocation;

/**
 * A token of a DDS keyword area: its text as written and where it stands in the source (null
 * when the text did not come from source lines).
 */
public class DdsToken {

	/** A name, a number or a reserved word such as *ALL. */
	public static final int WORD = 0;
	/** One of ( ) / + */
	public static final int SYMBOL = 1;
	/** 'text' or "text" */
	public static final int QUOTED = 2;
	/** X'hex digits' */
	public static final int HEX = 3;
	/** G'double-byte text' */
	public static final int GRAPHIC = 4;
	/** &amp;name */
	public static final int AMPERSAND = 5;

	private final SourceLocation _location;
	private final String _value;
	private final int _type;

	public DdsToken(SourceLocation location, String value, int type) {
		_location = location;
		_value = value;
		_type = type;
	}

	public DdsToken(SourceLocation location, String value) {
		this(location, value, WORD);
	}

	/** A token standing where another stands, with other text. */
	public DdsToken(DdsToken where, String value) {
		this(where.getSourceLocation(), value, WORD);
	}

	public SourceLocation getSourceLocation() {
		return _location;
	}

	public String getStringValue() {
		return _value;
	}

	public int getType() {
		return _type;
	}

	public boolean isQuoted() {
		return _type == QUOTED;
	}

	/** Whether a quoted, hex or graphic literal lacks its closing quote. */
	public boolean isUnterminated() {
		if (_type != QUOTED && _type != HEX && _type != GRAPHIC) {
			return false;
		}
		int open = _type == QUOTED ? 0 : 1;
		char q = _value.charAt(open);
		return _value.length() < open + 2 || _value.charAt(_value.length() - 1) != q;
	}

	public String toString() {
		return _value;
	}
}
