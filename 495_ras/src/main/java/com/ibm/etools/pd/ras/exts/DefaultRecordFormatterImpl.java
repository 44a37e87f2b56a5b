package com.ibm.etools.pd.ras.exts;

import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.perftrace.TRCDefaultRecord;
import com.ibm.etools.perftrace.TRCLogRecord;
import com.ibm.etools.perftrace.TRCRecordField;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * This class is the default implementation of the Record Formatting extension point.
 * It performs resolution on all variables specified as "{...}" in the record info.
 */
public class DefaultRecordFormatterImpl implements IRecordFormatter
{
    //==============================================================================
    // Static fields
    //==============================================================================
    private static final String kCBIBMCopyright =
        "Example Confidential OCO Source Materials " +
            "5724-D14 (c) Copyright Example Corp. 2000, 2002";

    //==============================================================================
    // Member fields
    //==============================================================================
    protected ExtensionPointHandler eph;

    //==============================================================================
    // Constructors
    //==============================================================================
    public DefaultRecordFormatterImpl()
    {
        // The handler is a static set by the ExtensionPointHandler constructor, so one must have
        // been built before this formatter; otherwise eph is null and contentAsString throws.
        eph = ExtensionPointHandler.getExtensionPointHandler();
    }

    //==============================================================================
    // Methods
    //==============================================================================
    /**
     * Return string representation of an object.
     * @return string representation of an object.
     */
    public String contentAsString(Object rec)
    {
        String result = null;

        // A TRCDefaultRecord with no catalog provider for its name yields null, while any other
        // object yields the fixed resource bundle message.
        if (rec instanceof TRCDefaultRecord) {
            TRCDefaultRecord record = (TRCDefaultRecord) rec;
            String name = record.getName();
            if (eph.catalogDefinedFor(name)) {
                ICatalogProvider cp = eph.getCatalogProvider(name);
                CatalogEntry ce = cp.getCatalogEntry(record.getMessageID());
                // No catalog entry for this message id means there is nothing to format, so the
                // caller gets null rather than a partial string.
                if (ce == null) {
                    return null;
                }
                result = processAsString(ce, record);
            }
        } else {
            result = RASPlugin.getResourceBundle().getString("DFT_RECORD_FORMAT_IMPL_RETURN_MSG");
        }

        return result;
    } // contentAsString

    /**
     * No record specific image; useDefaultImage returns true so callers fall back to the default.
     */
    public Image getLogImage(Object rec)
    {
        return null;
    }

    public ImageDescriptor getLogImageDescriptor(Object rec)
    {
        return null;
    }

    /**
     * Retrieve the variables from the LogRecord object
     *
     * @param record LogRecord whose variable fields need to retrieved
     *
     * @return TRCLogRecord array which contain the variable data
     */
    private TRCLogRecord[] getVariablesList(TRCDefaultRecord record)
    {
        ((AbstractMessageLogger) RASPlugin.getDefault().getMsgLogger())
            .write(5,
                "DefaultRecordFormatterImpl: getVariablesList");

        // get Variables
        Iterator ite1 = ((List) record.getVariables()).iterator();
        // Null, not an empty array, signals "no substitution values"; processAsString checks for
        // it and leaves unknown keys as "{key}".
        if (!ite1.hasNext()) {
            return null;
        }

        TRCLogRecord children = null;

        // the last variable named "Array" holds the substitution values
        while (ite1.hasNext()) {
            TRCLogRecord variables = (TRCLogRecord) ite1.next();
            if (variables.getName().equals("Array")) {
                children = variables;
            }
        }
        if (children == null) {
            return null;
        }

        // get children/subrecord
        Iterator ite2 = ((List) children.getSubRecord()).iterator();
        // An "Array" variable with no subrecords is treated like no variables at all.
        if (!ite2.hasNext()) {
            return null;
        }

        Vector vc = new Vector();

        while (ite2.hasNext()) {
            vc.add((TRCLogRecord) ite2.next());
        }

        return (TRCLogRecord[]) vc.toArray(new TRCLogRecord[vc.size()]);
    }

    /**
     * Return label string for Project Perspective node
     * @return label string for Project Perspective 
     */
    public String labelAsString(Object rec)
    {
        // No label; PDRecordFormatterImpl overrides this to give one.
        return null;
    }

    /**
     * Build the content string of a record from its catalog entry, resolving substitution keys.
     */
    protected String processAsString(CatalogEntry ce, TRCDefaultRecord record)
    {
        ((AbstractMessageLogger) RASPlugin.getDefault().getMsgLogger())
            .write(5,
                "DefaultRecordFormatterImpl: processAsString");

        StringBuffer buffer = new StringBuffer();
        // Looked up once per record, not once per key, since each lookup walks the whole variable
        // list.
        TRCLogRecord[] list = getVariablesList(record);

        // The entry is a sequence of literal pieces and SubstitutionKey objects; literals are
        // appended as they are, keys are replaced in place.
        Vector v = ce.getElementVector();

        for (int i = 0; i < v.size(); i++) {
            if (!(v.elementAt(i) instanceof SubstitutionKey)) {
                buffer.append(v.elementAt(i));
            } else {
                String key = ((SubstitutionKey) v.elementAt(i)).getKeyValue();
                // These key names map to fixed record attributes and take precedence over any
                // variable with the same key.
                if (key.equals("Name")) {
                    buffer.append(record.getName());
                } else if (key.equals("ComponentName")) {
                    buffer.append(record.getComponentName());
                } else if (key.equals("MessageID")) {
                    buffer.append(record.getMessageID());
                } else if (key.equals("Message")) {
                    buffer.append(record.getMessage());
                } else if (key.equals("Millis")) {
                    buffer.append(record.getMillis());
                } else if (key.equals("SequenceNumber")) {
                    buffer.append(record.getSequenceNumber());
                } else if (key.equals("SourceClassName")) {
                    buffer.append(record.getSourceClassName());
                } else if (key.equals("SourceMethodName")) {
                    buffer.append(record.getSourceMethodName());
                } else if (key.equals("Severity")) {
                    buffer.append(record.getSeverity());
                } else if (key.equals("Date")) {
                    buffer.append(record.getDate());
                } else if (key.equals("Product")) {
                    buffer.append(record.getProduct());
                } else if (key.equals("Version")) {
                    buffer.append(record.getVersion());
                } else {
                    String value = null;
                    if (list != null) {
                        value = resolveSubstitutionKey(key, list);
                    }
                    if (value == null) {
                        // An unresolved key is written back with its braces, e.g. key "user"
                        // becomes "{user}", so the gap stays visible in the output.
                        buffer.append("{" + key + "}");
                    } else {
                        buffer.append(value);
                    }
                }
            }
        }

        return buffer.toString();
    }

    /**
     * Resolve substitution key
     *
     * @param variableKey the key value to be resolved
     * @param list variable name and value array
     *
     * @return string with substitution key resolved
     */
    private String resolveSubstitutionKey(
        String variableKey,
        TRCLogRecord[] list)
    {
        Iterator itor = null;
        String value = null;
        TRCRecordField field = null;
        boolean find = false;

        ((AbstractMessageLogger) RASPlugin.getDefault().getMsgLogger())
            .write(5,
                "DefaultRecordFormatterImpl: resolveSubstitutionKey");

        // The first subrecord whose "Key" field matches wins; later matches are ignored.
        for (int i = 0; i < list.length; i++) {
            find = false;
            value = null;
            // Both flags are reset per subrecord so a "Variable" from one subrecord is never
            // paired with a "Key" from another.
            for (itor = list[i].getRecordFields().iterator(); itor.hasNext();) {
                field = (TRCRecordField) itor.next();

                if (field.getName().equals("Key")) {
                    if (field.getValue().equals(variableKey)) {
                        find = true;
                    }
                }
                if (field.getName().equals("Variable")) {
                    value = field.getValue();
                }
            }
            // A matching key with no "Variable" field returns null, which the caller shows as
            // "{key}".
            if (find == true) {
                return value;
            }
        }
        return null;
    }

    /**
     * Return boolean to indicate whether object should have children
     * @return boolean to indicate whether object should have children
     */
    public boolean showChildren(Object rec)
    {
        return true;
    }

    /**
     * Return boolean to indicate whether the default or specific image should be used
     * @return boolean to indicate whether the default or specific image should be used
     */
    public boolean useDefaultImage()
    {
        return true;
    }
}
