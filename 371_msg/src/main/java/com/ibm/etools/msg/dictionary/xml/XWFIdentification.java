/*
 * Builds the identification table of the XML dictionary from the first instance of the shared RTD
 * identification table. complete() copies that instance's columns in order, swapping two of them
 * for new columns with fixed headings, and then appends columns for the format name and the format
 * identifier. The tag, the text tag and the compatibility level all come from the RTD table.
 * report() must run before complete() so that the identifier column has a value.
 */
package com.ibm.etools.msg.dictionary.xml;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.dictionary.rtd.Identification;
import com.ibm.etools.msg.dictionary.util.Column;
import com.ibm.etools.msg.dictionary.util.Table;
import com.ibm.etools.msg.dictionary.util.TableInstance;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.List;

public class XWFIdentification extends Table {

    public static final String copyright =
    "Licensed Material - Property of ExampleSoft" + " 5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2005 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - "
            + "Use," + "duplication or disclosure restricted by GSA " + "ADP Schedule Contract with ExampleSoft.";

    private Identification _identification;

    /**
     * Null until report() runs; complete() writes whatever value it holds.
     */
    private String _formatId;

    public XWFIdentification(MRXMLMessageSetRep format, Identification identification) {
        // Passing true makes the binary form use the predefined markers.
        super(true);
        _identification = identification;
    }

    public String textTag() {
        return _identification.textTag();
    }

    public int tag() {
        return _identification.tag();
    }

    public void report(MRXMLMessageSetRep format, MRMessageSet messageSet, MSGMessageSetHelper helper) {
        _formatId = format.getName();
    }

    /**
     * Builds exactly one instance; a second call would add another. Each RTD column is reused as
     * the same object unless its tag is 100007 or 100009, in which case a new column replaces it
     * in the same place. Source columns A, 100007, 100009 therefore become A, a new Dictionary
     * Type column, a new Compatibility Level column, Format Name and Format Identifier. This needs
     * the RTD table to hold at least one instance whose content items are all Columns.
     */
    public void complete() {

        Column column;

        TableInstance instance = new TableInstance();
        addInstance(instance);
        List content = ((TableInstance) _identification.getInstances().get(0)).getContent();
        for (int i = 0; i < content.size(); i++) {
            column = (Column) content.get(i);
            switch (column.tag()) {
            case 100007:
                column = new Column(100007, "Dictionary Type", true);
                // The 100007 column always gets the fixed value 2, whatever the source column
                // held.
                column.addRow(2L);
                break;
            case 100009:
                column = new Column(100009, "Compatibility Level", true);
                // The compatibility level is read when this runs, so setCompatibilityLevel must be
                // called before complete() to take effect.
                column.addRow(getCompatibilityLevel());
                break;
            default:
                break;
            }
            instance.addContent(column);
        }

        column = new Column(100020, "Format Name", true);
        column.addRow("XML");
        instance.addContent(column);

        column = new Column(100021, "Format Identifier", true);
        column.addRow(_formatId);
        instance.addContent(column);

    }

    public int getCompatibilityLevel() {
        return _identification.getCompatibilityLevel();
    }

    /**
     * Stores the level on the shared RTD identification table, not here, so other users of that
     * table see the change too.
     */
    public void setCompatibilityLevel(int level, int revision, String[] fixLabel) {
        _identification.setCompatibilityLevel(level, revision, fixLabel);
    }
}
