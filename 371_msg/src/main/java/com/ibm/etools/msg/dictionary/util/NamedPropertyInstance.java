/*
 * Collects the values of one named property and turns them into table columns. The constructor
 * records a format column and a name column. The add overloads queue each value as a Long or a
 * String. build then appends a row-count column followed by an integer column and a string column
 * holding those queued values. The width and row methods feed the text report written by
 * NamedPropertyTable.
 */
package com.ibm.etools.msg.dictionary.util;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// create an accumulator for the named property values.
// At build time the values are stored as the rows of an integer and a string value column.

public class NamedPropertyInstance extends TableInstance {

	public static final String copyright = "Licensed Material - Property of Exemplar 5724-E11, 5724-E26 (c)Copyright Exemplar Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exemplar Corp."; //$NON-NLS-1$
	
	/**
	 * Queued values in add order; each is a Long or a String, never null.
	 */
	private List _entries;
	private String _name;
	/**
	 * Cached report column width; -1 means getPropertyWidth has not computed it yet.
	 */
	private int _width;

	public NamedPropertyInstance(String format,	String name) {
		_entries = new ArrayList();
		_width = -1;
		
		_name = name;

		Column formatColumn = new Column(FORMAT_ID, FORMAT_ID_T,false);
		formatColumn.addRow(format);
		addContent(formatColumn);
		Column nameColumn = new Column(PROPERTY_NAME, PROPERTY_NAME_T, false);
		nameColumn.addRow(name);
		addContent(nameColumn);
		return;
	}

	/**
	 * A null Boolean counts as false, so it is stored as 0 like any false value.
	 */
	public void add(Boolean value) {  // Either boolean or null
		if (value != null && value) {
			_entries.add(new Long(1));
		} else { 
			_entries.add(new Long(0));
		}
		
	}

	public void add(boolean value) {

		if (value ) {
			_entries.add(new Long(1));
		} else { 
			_entries.add(new Long(0));
		}
	}

	public void add(long value) {
		
		_entries.add(new Long(value));
	}

	/**
	 * A null Long is stored as 0, so it cannot be told apart from a real zero.
	 */
	public void add(Long value) {
		if (value == null) {
			_entries.add(new Long(0));
		} else {
			_entries.add(value);
		}		
	}

	/**
	 * A null String is stored as the empty string, so build still counts it as a string row.
	 */
	public void add(String value) {
		if (value == null) {
			_entries.add(""); //$NON-NLS-1$
		} else {
			_entries.add(value);
		}
	}

	/**
	 * The row-count column counts both kinds of value; e.g. entries 7L, "a", 3L give a count of 3,
	 * an integer column of 7 and 3, and a string column of "a". A value column is added only if at
	 * least one value of its kind was queued.
	 */
	public void build() {
		Column rowCount = new Column(ROW_COUNT, ROW_COUNT_T, false);
		rowCount.addRow(_entries.size());
		addContent(rowCount);
		
		Column stringColumn = null;
		Column intColumn = null;
		
		Iterator i = _entries.iterator();
		while (i.hasNext()) {
			Object row = i.next();
			if (row instanceof Long ) {
				if (intColumn == null) {
					intColumn = new Column(INT_VALUE,INT_VALUE_T,false);
				}
				intColumn.addRow(((Long)row).longValue());
			} else if (row instanceof String ) {
				if (stringColumn == null) {
					stringColumn = new Column(STRING_VALUE,STRING_VALUE_T,false);
				}
				stringColumn.addRow(((String)row));
			}
		}
		
		if (intColumn != null) {
			addContent(intColumn);
		}
		if (stringColumn != null) {
			addContent(stringColumn);
		}
		
	}

	String getPropertyName() {
		return _name;
	}

	// Scan the rows and work out the width. Set min of 5 and max of 100
	int getPropertyWidth() {
		
		// Once computed the width is cached, so values added after the first call do not widen the
		// column.
		if (_width != -1) {
			return _width;
		}
		
		// Start at the minimum of 5; e.g. values 42 and "abc" keep 5, a 15-character string raises
		// it to 15, and anything longer than 100 is cut back to 100.
		_width = 5;
		Iterator i = _entries.iterator();
		while (i.hasNext()) {
			Object row = i.next();
			String value = null;
			if (row instanceof Long ) {
				value = ((Long)row).toString();
			} else if (row instanceof String ) {
				value = (String)row;
			} 
			if (value != null) {
				if (value.length() > _width) {
					_width = value.length();
				}
			}	
		}
		if (_width > 100) {
			_width = 100;
		}
		return _width;
	}

	int getRowCount() {
		return _entries.size();
	}

	/**
	 * Pads to the cached _width, which is set by getPropertyWidth, as
	 * NamedPropertyTable.writeReportHeadings calls it.
	 */
	void writeReportRow(Writer out, int i) throws IOException {
		Object row = _entries.get(i);
		String value = null;
		if (row instanceof Long ) {
			value = ((Long)row).toString();
		} else if (row instanceof String ) {
			value = (String)row;
		} 
		writeWithPad(out,value,_width);
	}

	// ------------------------------------------------------------------------------------------------

	private static final int FORMAT_ID = 100101;

	private static final String FORMAT_ID_T = "Format Identifier"; //$NON-NLS-1$

	private static final int PROPERTY_NAME = 100102;

	private static final String PROPERTY_NAME_T = "Property Name"; //$NON-NLS-1$

	private static final int ROW_COUNT = 100103;

	private static final String ROW_COUNT_T = "Number Of Rows";

	private static final int STRING_VALUE = 100104;

	private static final String STRING_VALUE_T = "String Value";

	private static final int INT_VALUE = 100105;

	private static final String INT_VALUE_T = "Integer Value";


}
