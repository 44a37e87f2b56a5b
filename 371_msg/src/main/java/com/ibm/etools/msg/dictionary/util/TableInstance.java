/*
 * Represents one instance of a table as an ordered list of Content items, such as columns, named
 * property tables and nested tables. The binary and StringBuffer writes just ask each item, in
 * list order, to write itself. writeReport builds a text grid in several passes over the same
 * list: it lists property names, finds the largest row count, writes a heading row, writes
 * numbered data rows, and finally writes nested tables through their own writeReport. The order of
 * the content list fixes both the output order and the column order in the report.
 */
package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.dictionary.DictionaryException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class TableInstance extends Content {

    public static final String copyright =
    "Licensed Material - Property of ExampleSoft" + " 5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2005 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - "
            + "Use," + "duplication or disclosure restricted by GSA " + "ADP Schedule Contract with ExampleSoft.";

    /**
     * Item order here is the serialization order and the left-to-right column order of the report.
     */
    private List _content;

    public TableInstance() {
        super();
        _content = new ArrayList();
    }

    public void addContent(Content content) {
        _content.add(content);
    }

    /**
     * Adds no separators of its own; each item's own write produces the whole byte form.
     */
    void write(OutputStream out) throws IOException, DictionaryException {
        for (int i = 0; i < _content.size(); i++)
            ((Content) _content.get(i)).write(out);
    }

    void write(StringBuffer buf) throws DictionaryException {
        for (int i = 0; i < _content.size(); i++)
            ((Content) _content.get(i)).write(buf);
    }

    /**
     * Makes several passes over the same content so that names, headings, rows and nested tables
     * each come out as a separate block.
     */
    void writeReport(Writer writer) throws DictionaryException {
        try {
            Object o;
            // First write out the property
            // names
            for (int i = 0; i < _content.size(); i++) {
                o = _content.get(i);
                // Columns print as "tag : textTag", and named property tables print their own
                // property list. Nested tables print nothing in this pass. Any other item type
                // aborts the report with a DictionaryException, after the earlier names have
                // already been written.
                if (o instanceof Column) {
                    Column column = (Column) o;
                    writer.write(Integer.toString(column.tag()));
                    writer.write(" : ");
                    writer.write(column.textTag());
                    writer.write('\n');
                } else if (o instanceof NamedPropertyTable) {
                    ((NamedPropertyTable) o).writeReportProperties(writer);
                } else if (o instanceof Table || o instanceof STDWFFTable) {
                    // No names output for tables
                } else {
                    // Only Columns, NamedPropertyTables and tables are allowed for
                    // writeReport();
                    throw new DictionaryException();
                }
            }
            writer.write('\n');
            // Find the maximum number of rows
            int maxRows = 0;
            // Only columns and named property tables count towards maxRows; nested tables are
            // reported on their own later.
            for (int i = 0; i < _content.size(); i++) {
                o = _content.get(i);
                if (o instanceof Column) {
                    Column column = (Column) o;
                    if (column.getRowCount() > maxRows) maxRows = column.getRowCount();
                } else if (o instanceof NamedPropertyTable) {
                    NamedPropertyTable propTable = (NamedPropertyTable) o;
                    if (propTable.getRowCount() > maxRows) maxRows = propTable.getRowCount();
                }
            }
            // Generate the heading row
            String rowFMT = Integer.toString(maxRows);
            // The label width is the digit count of maxRows plus one, so for maxRows 12 each label
            // is padded to width 3. The blank heading cell uses the same width, which lines the
            // headings up over the row data.
            writeWithPad(writer, "", rowFMT.length() + 1);
            for (int i = 0; i < _content.size(); i++) {
                o = _content.get(i);
                if (o instanceof Column) {
                    ((Column) o).writeReportHeading(writer);
                    writer.write(' ');
                } else if (o instanceof NamedPropertyTable) {
                    ((NamedPropertyTable) o).writeReportHeadings(writer);
                    writer.write(' ');
                }
            }
            writer.write('\n');
            // Output each row
            for (int row = 0; row < maxRows; row++) {
                writeWithPad(writer, Integer.toString(row), rowFMT.length() + 1);
                for (int i = 0; i < _content.size(); i++) {
                    o = _content.get(i);
                    if (o instanceof Column) {
                        ((Column) o).writeReportRow(writer, row);
                        writer.write(' ');
                    } else if (o instanceof NamedPropertyTable) {
                        ((NamedPropertyTable) o).writeReportRow(writer, row);
                        writer.write(' ');
                    }
                }
                writer.write('\n');
            }
            writer.write('\n');

            // Print out the nested tables
            for (int i = 0; i < _content.size(); i++) {
                o = _content.get(i);
                // Named property tables are excluded here because they were already drawn in the
                // grid; the tables that remain are reported after the grid, each followed by a
                // blank line.
                if (!(o instanceof NamedPropertyTable)) {
                    if (o instanceof Table || o instanceof STDWFFTable) {
                        ((Content) o).writeReport(writer);
                        writer.write('\n');
                    }
                }

            }

        } catch (IOException e) {
            // Wraps the IOException so callers handle only DictionaryException.
            throw new DictionaryException(e);
        }
    }

    /**
     * Returns the live list; XWFIdentification reads columns from it.
     */
    public List getContent() {
        return _content;
    }
}
