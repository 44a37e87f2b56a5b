package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.dictionary.DictionaryException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A Column represents a set of fields in a message dictionary.
 * 
 * All items in a Column are expected to have the same data type; this is not checked as the data is added.
 */
public class Column extends Content {

	public static final String copyright = "Licensed Material - Property of Examplesoft "
		+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use,duplication or disclosure "
		+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	private int _tag;                  // Column tag
	private String _textTag;           // Column text tag
	private boolean _preDefined;       // Whether or not the column describes pre-defined or self-defining fields
	private List _rows;               // Data for the column
	private int _width;                // Column width (for reporting)

	/**
	 * Create a new Column.
	 * 
	 * @param tag Column Tag
	 * @param textTag Text Tag
	 * @param preDefined True for pre-defined columns, false for self-defining columns 
	 */
	public Column(int tag, String textTag, boolean preDefined) {

		_rows = new ArrayList();
		// -1 marks the width as not yet computed; getColumnWidth fills it on first use and then
		// keeps it, so rows added after a report heading or row has been written do not widen the
		// column.
		_width = -1;
		_tag = tag;
		_textTag = textTag;
		_preDefined = preDefined;

	}

	/**
	 * Adds an entry to the Column.
	 * 
	 * This method can be used for adding any type of entry to the column, but will only work correctly if the entry
	 * is of the data type used by the other entries of the Column.
	 *  
	 * @param row Item to add
	 */
	private void addRow(Content row) {

		// The cast to Field in write, writeReportRow and getColumnWidth means any Content that is
		// not a Field would fail there with a ClassCastException.
		_rows.add(row);

	}

	/**
	 * Adds an entry to the Column. 
     * @param value The Boolean value to add
	 */
	public void addRow(Boolean value) {

		// A null Boolean is stored as 0, the same as false.
		_rows.add(new IntegerField(value));

	}

	/**
	 * Adds an entry to the Column. 
	 * @param value The value to add
	 */
	public void addRow(boolean value) {

		_rows.add(new IntegerField(value));

	}

	/**
	 * Adds an entry to the Column. 
	 * @param value The value to add
	 */
	public void addRow(long value) {

		_rows.add(new IntegerField(value));

	}

	/**
	 * Adds an entry to the Column. 
	 * @param value The value to add
	 */
	public void addRow(Long value) {

		// A null Long leaves the field at its default of 0.
		_rows.add(new IntegerField(value));

	}

	/**
	 * Adds an entry to the Column. 
	 * @param value The value to add
	 */
	public void addRow(String value) {

		// A null String is stored as an empty string, so the written length is 0.
		_rows.add(new StringField(value));

	}

	/**
	 * Adds an entry to the Column. 
	 * @param value The value to add
	 */
	public void addRow(double value) {

		_rows.add(new DoubleField(value));

	}

	/**
	 * Adds an entry to the Column. 
	 * @param value The value to add
	 */
	public void addRow(Double value) {

		// A null Double leaves the field at its default of 0.0.
		_rows.add(new DoubleField(value));

	}

	/**
	 * Adds an entry to the Column. 
	 * @param value The value to add
	 */
	public void addRow(byte[] value) {

		// A null array is stored as given and fails with a NullPointerException only later, when
		// the field is written or measured.
		_rows.add(new BinaryField(value));

	}

	/**
	 * How many entries are there in the column?
	 * @return The number of entries in the column
	 */
	public int getRowCount() {

		return _rows.size();

	}
	
	/**
	 * Get the column tag.
	 * @return The column tag
	 */
	public int tag() {
		return _tag;
	}
	
	/**
	 * Get the column text tag.
	 * @return The column text tag
	 */
	public String textTag() {
		return _textTag;
	}
	
	/**
	 * Write the column to the OutputStream in PDF format.
	 * 
	 * @param stream The OutputStream to write the data to
	 * @throws IOException
	 * @throws DictionaryException
	 */
	void write(OutputStream stream) throws IOException, DictionaryException {

		// Write the Column header to the stream
		if (_preDefined)
			write(stream, Content.TAG_BEGIN_PRE_DEFINED_FIELD);
		else
			write(stream, Content.TAG_BEGIN_SELF_DEFINING_FIELD);

		// Tag for this column
		write(stream, tag());

		// Number of entries in this column
		write(stream, _rows.size());

		// Write out the entries
		for (int count = 0; count < _rows.size(); count++) {

			// Write out the column data type
			Field entry = (Field) _rows.get(count);
			// Only the first entry writes the type tag, so the stream holds one type for the whole
			// column; a column of mixed types would be read back with the wrong type for later
			// entries.
			if (count == 0)
				entry.writeType(stream);

			// Write the actual data for this table entry
			entry.write(stream);

		}

	}

	/**
	 * Write the column to the StringBuffer in XML format.
	 * 
	 * @param buffer The StringBuffer to write the data to
	 */
	void write(StringBuffer buffer) {

		// The text tag is inserted without escaping, so a quote or ampersand in it would produce
		// broken XML.
		buffer.append("<Column tag='");
		buffer.append(tag());
		buffer.append("' textTag='");
		buffer.append(textTag());
		buffer.append("'>\n");
		for (int count = 0; count < _rows.size(); count++) {
			((Field) _rows.get(count)).write(buffer);
		}
		buffer.append("</Column>\n");

	}

	/**
	 * Write the column to the Writer in text format (for reporting).
	 * 
	 * @param writer The Writer to write the data to
	 */
	void writeReport(Writer writer) throws DictionaryException {

		try {

			// The label is followed by every row value padded to the column width, all on one
			// line.
			writer.write(textTag());
			writer.write(": ");

			for (int count = 0; count < getRowCount(); count++) {

				writeReportRow(writer, count);

			}

			writer.write("\n\n");

		} catch (IOException ex) {

			throw new DictionaryException(ex);

		}

	}

	/**
	 * Writes the tag as a column header.
	 * 
	 * @param writer
	 * @throws DictionaryException
	 * @throws IOException
	 */
	void writeReportHeading(Writer writer) throws DictionaryException,
		IOException {

		// The heading is padded to the same width as the rows so the columns of a report line up.
		getColumnWidth();
		writeWithPad(writer, Integer.toString(tag()), _width);

	}

	/**
	 * Writes the indicated entry to the Report.
	 * 
	 * @param writer The Writer to write to
	 * @param index The entry to write
	 * @throws DictionaryException
	 * @throws IOException
	 */
	void writeReportRow(Writer writer, int index) throws DictionaryException,
		IOException {

		getColumnWidth();

		String entry = null;
		// An index past the last row yields null, which writeWithPad turns into a blank cell of
		// the full column width, so short columns still line up with longer ones.
		if (index < _rows.size()) {

			entry = ((Field) _rows.get(index)).getValue();

		}
		writeWithPad(writer, entry, _width);

	}

	/**
	 * Calculates the column width (at most 100) if it is not already known.
	 * 
	 * @throws DictionaryException
	 */
	private void getColumnWidth() throws DictionaryException {

		// The cached width is reused as is, so it reflects only the rows present at the first
		// call.
		if (_width != -1)
			return;

		// The column width should be the largest of ALL entries in this column

		_width = Integer.toString(tag()).length();
		Iterator entries = _rows.iterator();
		while (entries.hasNext()) {

			Field entry = (Field) entries.next();
			String value = entry.getValue();

			if ((value != null) && (value.length() > _width))
				_width = value.length();

		}

		// Values longer than 100 characters are cut to 100 by writeWithPad rather than widening
		// the report.
		if (_width > 100)
			_width = 100;

	}

	/**
	 * Each Field writes itself in three forms: packed PDF data with a separate type tag, an XML
	 * Value element and plain text for reports.
	 */
	abstract class Field {

		public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

		abstract void write(OutputStream stream) throws IOException;

		abstract void writeType(OutputStream stream) throws IOException;

		abstract void write(StringBuffer buffer);

		abstract String getValue();

	}

	class StringField extends Field {

		public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

		private String _data;

		public StringField(String value) {
			super();

			_data = value;
			// Mapping null to "" keeps write, the XML escaping and getValue free of null checks.
			if (_data == null) {
				_data = "";
			}

		}

		void write(OutputStream stream) throws IOException {

			// The character count goes first and Content.write(stream, String) then adds its own
			// UTF-8 byte count, so a non-ASCII value such as "é" gives 1 here and 2 there.
			Content.write(stream, _data.length());
			Content.write(stream, _data);

		}

		void writeType(OutputStream stream) throws IOException {

			Content.write(stream, Content.TYPE_STRING);

		}

		void write(StringBuffer buffer) {

			buffer.append("<Value type='String'>");

			int length = _data.length();
			// The five XML special characters are escaped, so a value containing quotes or angle
			// brackets cannot break the surrounding Value element.
			for (int count = 0; count < length; count++) {
				char ch = _data.charAt(count);
				switch (ch) {
					case '&' :
					buffer.append("&amp;");
					break;
					case '<' :
					buffer.append("&lt;");
					break;
					case '>' :
					buffer.append("&gt;");
					break;
					case '\"' :
					buffer.append("&quot;");
					break;
					case '\'' :
					buffer.append("&apos;");
					break;
					default :
					buffer.append(ch);
				}
			}

			buffer.append("</Value>\n");

		}

		String getValue() {

			return _data;

		}

	}

	class IntegerField extends Field {

		public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

		private long _data;

		public IntegerField(Boolean value) {
			super();

			if ((value != null) && (value.booleanValue()))
				_data = 1;
			else
				_data = 0;

		}

		public IntegerField(boolean value) {
			super();

			if (value == true)
				_data = 1;
			else
				_data = 0;

		}

		public IntegerField(long value) {
			super();

			_data = value;
		}

		public IntegerField(Long value) {
			super();

			if (value != null)
				_data = value.longValue();

		}

		void write(OutputStream stream) throws IOException {

			// 8 is the byte length of the value; the long is then sent as two packed 32-bit
			// halves, so the bytes actually written can differ from 8.
			Content.write(stream, 8);
			Content.write(stream, _data);

		}

		void writeType(OutputStream stream) throws IOException {

			Content.write(stream, Content.TYPE_LONGLONG);

		}

		void write(StringBuffer buffer) {

			buffer.append("<Value type='Integer'>");
			buffer.append(_data);
			buffer.append("</Value>\n");

		}

		String getValue() {

			return Long.toString(_data);

		}

	}

	class DoubleField extends Field {

		public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

		private double _data;

		public DoubleField(double value) {
			super();

			_data = value;
		}

		public DoubleField(Double value) {
			super();

			if (value != null)
				_data = value.doubleValue();

		}

		void write(OutputStream stream) throws IOException {

			// As for integers, 8 is the declared length of the double's bit pattern, which is sent
			// as two packed halves.
			Content.write(stream, 8);
			Content.write(stream, _data);

		}

		void writeType(OutputStream stream) throws IOException {

			Content.write(stream, Content.TYPE_DOUBLE);

		}

		void write(StringBuffer buffer) {

			buffer.append("<Value type='Double'>");
			buffer.append(_data);
			buffer.append("</Value>\n");

		}

		String getValue() {

			return Double.toString(_data);

		}

	}

	class BinaryField extends Field {

		public static final String copyright = "Licensed Material - Property of Examplesoft "
			+ "5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2005 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

		private byte[] _data;

		public BinaryField(byte[] value) {
			super();

			_data = value;
		}

		void write(OutputStream stream) throws IOException {

			// The length is written twice, once as the entry length and once more before the raw
			// bytes.
			Content.write(stream, _data.length);
			Content.write(stream, _data.length);
			stream.write(_data);

		}

		void writeType(OutputStream stream) throws IOException {

			Content.write(stream, Content.TYPE_BINARY);

		}

		void write(StringBuffer buffer) {

			buffer.append("<Value type='Binary'>");
			Content.writeHex(buffer, _data);
			buffer.append("</Value>\n");

		}

		String getValue() {

			StringBuffer buffer = new StringBuffer();
			Content.writeHex(buffer, _data);
			return buffer.toString();

		}

	}

}
