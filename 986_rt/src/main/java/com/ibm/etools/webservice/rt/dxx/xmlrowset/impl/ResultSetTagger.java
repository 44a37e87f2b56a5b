/*
 * Writes a JDBC ResultSet to a Writer as a data element that holds one row element per row and one
 * column element per column value. handleResultSet walks the rows and hands each column to
 * handleColumn, which picks a branch by SQL type code. An ARRAY column calls back into
 * handleResultSet with the array's own result set, so the output can nest. Indentation, start, end
 * and null tags come from static helpers on DB2WebRowSetImpl. Text escaping comes from
 * XMLSaveString, binary encoding from Base64 and date or time text from DateTimeHandler. Rows are
 * read by advancing the caller's cursor, so it should sit before the first row, and it ends past
 * the last one.
 */
package com.ibm.etools.webservice.rt.dxx.xmlrowset.impl;

import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * <p>Writes out a ResultSet in RowSet XML format.
 */
public class ResultSetTagger {

    /**
     * <p>Name of tag for a column.
     */
    private static final String COLUMN_TAG = "column";

    /**
     * <p>Name of tag for a row.
     */
    private static final String ROW_TAG = "row";

    /**
     * <p>Name of tag for the data block.
     */
    private static final String DATA_TAG = "data";

    /**
     * <p>Write out the ResultSet in RowSet XML format.
     *
     * @param rs     ResultSet
     * @param w      Writer
     * @param indent int
     * @throws IOException  if an I/O error occurs when writing to the writer
     * @throws SQLException if the database access fails
     */
    public static void handleResultSet(
        ResultSet rs,
        java.io.Writer w,
        int indent)
        throws java.io.IOException, java.sql.SQLException {

        
		// The data element is opened at the caller's indent, rows at three more and columns at six
		// more; with indent 0 that gives data at 0, row at 3 and column at 6.
		DB2WebRowSetImpl.writeIndent(indent, w);
		DB2WebRowSetImpl.writeStartTag(DATA_TAG, w);
		w.write('\n');

        // Each next() moves the shared cursor one row; an empty result set still produces a
        // matching data start and end tag with no rows between them.
        while (rs.next()) {
            DB2WebRowSetImpl.writeIndent(indent+3, w);
			DB2WebRowSetImpl.writeStartTag(ROW_TAG, w);
            w.write('\n');

			// The column count is read from the metadata on each pass; JDBC columns are numbered
			// from 1, so a 3-column result calls handleColumn with 1, 2 and 3.
			for (int count = 0;
                count < rs.getMetaData().getColumnCount();
                count++) {

                // handleColumn writes its own indent and trailing newline, so the loop adds none
                // around each call.
                handleColumn(rs, w, count + 1, indent+6);
            }

            DB2WebRowSetImpl.writeIndent(indent+3, w);
			DB2WebRowSetImpl.writeEndTag(ROW_TAG, w);
            w.write('\n');
        }

        // Closes the data element at the same indent it was opened with, so nested blocks line up
        // with their opening tag.
        DB2WebRowSetImpl.writeIndent(indent, w);
        DB2WebRowSetImpl.writeEndTag(DATA_TAG, w);
        w.write('\n');
    }

    /**
     * <p>Write out the column in RowSet XML format.
     */
    private static void handleColumn(
        ResultSet rs,
        java.io.Writer w,
        int i,
        int indent)
        throws java.io.IOException, java.sql.SQLException {

		// The indent is written before the switch, so every branch, whether null or not, starts
		// its column on a fresh indented line.
		DB2WebRowSetImpl.writeIndent(indent, w);

        // Each branch reads the value with a typed getter and only then calls wasNull, which
        // reports on the most recent read; primitive getters return 0 or false for SQL NULL, so
        // wasNull is the only way to tell a real zero from a null.
        switch (rs.getMetaData().getColumnType(i)) {

            case java.sql.Types.ARRAY :

                Array arr = rs.getArray(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
					
                    // The array's elements come back as their own result set and are written as a
                    // complete data block inside this column, three spaces deeper; its rows follow
                    // the same layout as the outer ones.
                    handleResultSet(arr.getResultSet(), w, indent + 3);
					
					// The column end tag follows the nested block's final newline directly, with
					// no indent of its own.
					DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.BLOB :

                Blob blb = rs.getBlob(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
                    // BLOB content is handed over as a binary stream, whereas the BINARY branch
                    // below first reads the whole value into a byte array.
                    Base64.encodeStreamToWriter(blb.getBinaryStream(), w);
                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.CHAR :
            case java.sql.Types.LONGVARCHAR :
            case java.sql.Types.VARCHAR :

                String str = rs.getString(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
                    // Character values go through XMLSaveString rather than a direct write, unlike
                    // the numeric branches, whose text holds only digits, signs, dots and exponent
                    // letters.
                    XMLSaveString.writeStrXMLtoWriter(str, w);
                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.CLOB :

                Clob clb = rs.getClob(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
                    // CLOB text is passed on as a character stream instead of being read into one
                    // String first.
                    XMLSaveString.writeReaderXMLtoWriter(clb.getCharacterStream(), w);
                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.BIGINT :

                long lg = rs.getLong(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
                    // BIGINT values are written in plain decimal, so 12345678901 becomes the text
                    // 12345678901.
                    w.write(Long.toString(lg));
                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.BINARY :
            case java.sql.Types.LONGVARBINARY :
            case java.sql.Types.VARBINARY :

                byte[] blah = rs.getBytes(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {

                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    // The byte array from getBytes holds the full column value and is encoded to
                    // Base64 text in one call.
                    Base64.encode(blah, w);

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            // BIT and the BOOLEAN branch below produce the same output, the literal text true or
            // false.
            case java.sql.Types.BIT :

                boolean bool = rs.getBoolean(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    if (bool) {
                        w.write("true");
                    } else {
                        w.write("false");
                    }

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.BOOLEAN :

                boolean bo = rs.getBoolean(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    if (bo) {
                        w.write("true");
                    } else {
                        w.write("false");
                    }

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.TINYINT :

                byte b = rs.getByte(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
                    // TINYINT is read as a signed Java byte, so only values from -128 to 127 come
                    // through unchanged.
                    w.write(Byte.toString(b));
                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.SMALLINT :

                short s = rs.getShort(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    w.write(Short.toString(s));

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.INTEGER :

                int integer = rs.getInt(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    w.write(Integer.toString(integer));

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;
            case java.sql.Types.FLOAT :
                // SQL FLOAT is read with double precision
                double fl = rs.getDouble(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {

                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
                    // Double.toString switches to exponent form for large or small magnitudes;
                    // 10000000000.0 is written as 1.0E10.
                    w.write(Double.toString(fl));
                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }
                break;

            case java.sql.Types.REAL :

                float flo = rs.getFloat(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {

                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    // REAL is read as a float, so the text carries float precision; 0.1f is
                    // written as 0.1.
                    w.write(Float.toString(flo));

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;
            case java.sql.Types.DATALINK:

                // DATALINK values are read as strings and escaped the same way as character
                // columns.
                String link = rs.getString(i);

               if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
               } else {

                   DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                   XMLSaveString.writeStrXMLtoWriter(link, w);

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
               }
				
                break;
				
				
				
            case java.sql.Types.DOUBLE :

                double dubba = rs.getDouble(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    w.write(Double.toString(dubba));

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.DECIMAL :
            case java.sql.Types.NUMERIC :

                // DECIMAL and NUMERIC are read with getObject rather than getDouble, so the
                // driver's own number object and its toString decide the digits, and nothing is
                // narrowed to double first.
                Object num = rs.getObject(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    w.write(num.toString());

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.DATE :

                Date date = rs.getDate(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    // The Date, Time and Timestamp branches each pass their typed value to
                    // DateTimeHandler.format, and the Java overload is chosen by that static type.
                    w.write(DateTimeHandler.format(date));

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.TIME :

                Time time = rs.getTime(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    w.write(DateTimeHandler.format(time));

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.TIMESTAMP:

                Timestamp tmp = rs.getTimestamp(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    w.write(DateTimeHandler.format(tmp));

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

            case java.sql.Types.OTHER:
            case java.sql.Types.JAVA_OBJECT:
            case java.sql.Types.DISTINCT:
            case java.sql.Types.STRUCT:

                // These type codes carry no fixed Java mapping here, so the driver's object is
                // written through its toString and then escaped.
                Object go = rs.getObject(i);

                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {

                	DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
                 	XMLSaveString.writeStrXMLtoWriter(go.toString(), w);
                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }

                break;

			case java.sql.Types.REF:
				// REF values are handled like the object types above: toString, then escaped text.
				Object alRef = rs.getObject(i);
                if (rs.wasNull()) {
                    DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
                } else {
					
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);

                    XMLSaveString.writeStrXMLtoWriter(alRef.toString(), w);

                    DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
                }
 
                break;  
				
            default: 
                // Any type code not listed above falls back to getObject and toString, so a new
                // type code still produces output instead of being skipped.
                Object geB = rs.getObject(i);

               if (rs.wasNull()) {
                   DB2WebRowSetImpl.writeNullTag(COLUMN_TAG, w);
               } else {
				 
                    DB2WebRowSetImpl.writeStartTag(COLUMN_TAG, w);
               		XMLSaveString.writeStrXMLtoWriter(geB.toString(), w);
                   	DB2WebRowSetImpl.writeEndTag(COLUMN_TAG, w);
               }

               break;
				
        }

        // Every column, null or not, ends with a newline, so the next column or the row end tag
        // starts on its own line.
        w.write('\n');
    }
}
