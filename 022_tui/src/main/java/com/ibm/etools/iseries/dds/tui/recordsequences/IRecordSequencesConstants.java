/*
 * Defines fixed string constants, grouped by prefix into element tag names, attribute names and
 * property keys, with no behaviour of its own; changing a value changes every name that is
 * compared or written through these constants.
 */
package com.ibm.etools.iseries.dds.tui.recordsequences;

/**
 * Constant definitions for screen preview DTD.
 */
public interface IRecordSequencesConstants
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$
	public static final String ATTRIBUTE_CURSOR_COLUMN = "cursor-column";
	public static final String ATTRIBUTE_CURSOR_ROW = "cursor-row";
	/**
	 * Same text as TAG_FIELD_DATA, so only the place where it is used tells the attribute apart
	 * from the element.
	 */
	public static final String ATTRIBUTE_FIELD_DATA = "field-data";
	public static final String ATTRIBUTE_HEIGHT = "height";
	public static final String ATTRIBUTE_ID = "id";
	/**
	 * Shares its value with TAG_INDICATOR_DATA.
	 */
	public static final String ATTRIBUTE_INDICATOR_DATA = "indicator-data";
	public static final String ATTRIBUTE_INDICATORS = "indicators";
	public static final String ATTRIBUTE_NAME = "name";
	public static final String ATTRIBUTE_RECORD_FORMAT = "record-format";
	public static final String ATTRIBUTE_REPETITION = "repetition";
	public static final String ATTRIBUTE_TYPE = "type";
	public static final String ATTRIBUTE_VALUE = "value";
	public static final String ATTRIBUTE_WIDTH = "width";
	public static final String TAG_DEVICE = "device";
	public static final String TAG_FIELD = "field";
	public static final String TAG_FIELD_DATA = "field-data";
	public static final String TAG_INDICATOR_DATA = "indicator-data";
	public static final String TAG_NAMED_DATA = "named-data";
	public static final String TAG_PROPERTY = "property";
	public static final String TAG_RECORD_SEQUENCES = "record-sequences";
	
	public static final String TAG_RECORD_WRITE = "record-write";
	public static final String TAG_SEQUENCE = "sequence";
	/**
	 * Holds the same text as ATTRIBUTE_CURSOR_COLUMN, just as the cursor-row and record-format
	 * property keys match their attribute counterparts.
	 */
	public static final String PROPERTY_CURSOR_COLUMN = "cursor-column";

	public static final String PROPERTY_CURSOR_ROW = "cursor-row";
	public static final String PROPERTY_RECORD_FORMAT = "record-format";
	public static final String PROPERTY_STARTING_LINE_NUMBER = "slno";
}
