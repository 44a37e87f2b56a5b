/*
 * Holds an ordered list of TableInstance objects and writes them out in three forms: a binary
 * stream, tagged text appended to a StringBuffer, and a readable report. Subclasses supply the
 * numeric tag and the text tag that all three forms use. The predefined flag is fixed at
 * construction and decides which marker values frame the binary form. Instances are written in the
 * order they were added.
 */
package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.dictionary.DictionaryException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public abstract class Table extends Content {

    public static final String copyright =
    "Licensed Material - Property of ExampleSoft" + " 5724-E11, 5724-E26 " + "(c)Copyright ExampleSoft 2002, 2005 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - "
            + "Use," + "duplication or disclosure restricted by GSA " + "ADP Schedule Contract with ExampleSoft.";

    /**
     * Set once in the constructor; in the binary form it selects 22 or 23 as the header marker and
     * 25 or 26 after the first instance.
     */
    private boolean _preDefined;

    private List _instances;

    public Table(boolean predefined) {
        super();
        _instances = new ArrayList();
        _preDefined = predefined;
    }

    public void addInstance(TableInstance instance) {
        _instances.add(instance);
    }

    public abstract int tag();

    public abstract String textTag();

    /**
     * Writes the header marker, the tag and the instance count, then the first instance followed
     * by its marker, then each later instance wrapped in 37 and 38. For three instances that gives
     * instance 0 plus trailer, then 37, instance 1, 38, 37, instance 2, 38. With no instances,
     * only the header, the tag and a count of 0 are written.
     */
    void write(OutputStream out) throws IOException, DictionaryException {
        if (_preDefined) write(out, 22);
        else
            write(out, 23);
        write(out, tag());
        write(out, _instances.size());
        if (_instances.size() > 0) {
            ((TableInstance) _instances.get(0)).write(out);
            if (_preDefined) write(out, 25);
            else
                write(out, 26);
        }
        // Starts at 1 because instance 0 was already written, with its own trailer, above.
        for (int i = 1; i < _instances.size(); i++) {
            write(out, 37);
            ((TableInstance) _instances.get(i)).write(out);
            write(out, 38);
        }
    }

    /**
     * Emits one Table element per instance and repeats the tag attributes each time; an empty
     * table appends nothing.
     */
    void write(StringBuffer buf) throws DictionaryException {
        for (int i = 0; i < _instances.size(); i++) {
            buf.append("<Table tag='");
            buf.append(tag());
            buf.append("' textTag='");
            buf.append(textTag());
            buf.append("'>\n");
            ((TableInstance) _instances.get(i)).write(buf);
            buf.append("</Table>\n");
        }
    }

    /**
     * The dashes match the length of the text tag only, not the " (tag)" suffix: text tag "Tag"
     * with tag 5 gives "Tag (5)" over "---".
     */
    void writeReport(Writer writer) throws DictionaryException {
        try {
            String tag = textTag();
            writer.write(tag);
            writer.write(" (");
            writer.write(Integer.toString(tag()));
            writer.write(")");
            writer.write('\n');
            for (int i = 0; i < tag.length(); i++)
                writer.write('-');
            writer.write('\n');
            writer.write('\n');
            for (int i = 0; i < _instances.size(); i++) {
                ((TableInstance) _instances.get(i)).writeReport(writer);
            }
        } catch (IOException e) {
            // Wraps the IOException so callers handle only DictionaryException.
            throw new DictionaryException(e);
        }
    }

    /**
     * Returns the live list, so callers that add to it change what is written.
     */
    public List getInstances() {
        return _instances;
    }
}
