package com.ibm.etools.iseries.dds.dom;

/**
 * The kinds of DDS source line, as {@link DdsLine#getLineType()} reports them.
 */
public interface IDdsLineType {

	/** A comment: '*' in column 7. */
	int COMMENT = 0;
	/** Keywords only, in the functions area. */
	int KEYWORD = 2;
	/** A record format: R in column 17. */
	int RECORD = 3;
	/** A named field. */
	int NAMED_FIELD = 4;
	/** A constant: a location and the constant's text or keywords, with no name. */
	int CONSTANT_FIELD = 5;
	/** A help specification: H in column 17. */
	int HELP = 6;
	/** Conditioning indicators only, applying to the line that follows. */
	int CONDITIONING = 7;
	/** A field's location for the secondary display size: a *DSn name and a location only. */
	int FIELD_LOCATION = 8;
	/** The end of the source. */
	int END_OF_FILE = 9;
	/** Nothing past the form type. */
	int BLANK = 10;
	/** None of the other kinds. */
	int UNKNOWN = 11;
	/** A join specification: J in column 17. */
	int JOIN = 12;
	/** A select or omit specification: S or O in column 17. */
	int SELECT_OMIT = 13;
	/** A key field: K in column 17. */
	int KEY = 14;
}
