/*
 * Serializes a table of rows, whose cell values are read by reflection, in three forms: a tagged
 * binary stream, XML-like text in a StringBuffer, and a plain-text report with aligned columns.
 * Subclasses supply four lists: column descriptors, the row objects, named-property descriptors,
 * and the objects read for the named-property rows. For each descriptor, the named no-argument
 * accessor is looked up on the first object's class. Its result may be passed through a static
 * EnumerationHelper method, and the final return type picks a type code that decides how every
 * value in that column is encoded. The three output paths share mapColumnType, the lazily filled
 * static Class caches and classForName, but each runs its own descriptor loop.
 */
package com.ibm.etools.msg.dictionary.util;

import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.dictionary.DictionaryException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Subclasses implement the four list getters. Each accessor Method is resolved once from the first
 * element of its object list and then invoked on every element, so all elements must be instances
 * of the class that declares that method.
 */
abstract public class STDWFFTable extends Content
{
    public static final String copyright =  "Licensed Material - Property of Sample Vendor Inc. 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

    /**
     * Numeric table tag, written after the opening marker in the binary form and as the tag
     * attribute in the text forms.
     */
    private int _tag;
    /**
     * Display name; besides appearing in the text forms, its length sets how many dashes underline
     * the report heading.
     */
    private String _textTag;
    /**
     * Message set representation whose name fills the Format Identifier column of every
     * named-property entry.
     */
    private MRMessageSetRep _format;
    /**
     * When true, every output form starts with a one-row integer column, tag 2000, holding the
     * number of row objects; the three-argument constructor leaves it false.
     */
    private boolean _needRowCount;

    //cached class lookups (avoids multiple lookups of same classes)
    static Class stringClass;
    /**
     * Each of these stays null until the first comparison that needs it, so reads go through the
     * conditional expressions that fill the field rather than through the field directly.
     */
    static Class integerClass;
    static Class longClass;
    static Class booleanClass;
    static Class doubleClass;
    /**
     * Resolved the first time any descriptor loop meets a mapping method name; mapping methods are
     * looked up on this class as public methods taking exactly the accessor's return type.
     */
    static Class enumerationHelperClass;


    /**
     * Leaves the row-count flag false, so no tag-2000 column is emitted.
     */
    public STDWFFTable(int tag, String textTag, MRMessageSetRep format)
    {
        _tag = tag;
        _textTag = textTag;
        _format = format;
    }

    public STDWFFTable(int tag, String textTag, MRMessageSetRep format, boolean needRowCount)
    {
        _tag = tag;
        _textTag = textTag;
        _format = format;
        _needRowCount = needRowCount;
    }

    public String textTag()
    {
        return _textTag;
    }

    public int tag()
    {
        return _tag;
    }

    // 2 = string, 4 = integer, 6 = double, 10 = binary, 14 = long
    private int mapColumnType(Class columnClass)
    {
        // Each cache field is resolved by classForName when its comparison is first reached, then
        // reused. Primitive and boxed forms map alike: int and Integer give 4, and boolean and
        // Boolean also give 4. That is why the integer writers accept a Boolean and emit 1 or 0.
        // Anything unmatched, such as byte[], falls through to 10, which the writers cast to a
        // byte array.
        if (columnClass.equals(stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))))
            return 2;
        else if (columnClass.equals(int.class) || columnClass.equals(integerClass != null ? integerClass : (integerClass = classForName("java.lang.Integer"))))
            return 4;
        else if (columnClass.equals(long.class) || columnClass.equals(longClass != null ? longClass : (longClass = classForName("java.lang.Long"))))
            return 14;
        else if (columnClass.equals(boolean.class) || columnClass.equals(booleanClass != null ? booleanClass : (booleanClass = classForName("java.lang.Boolean"))))
            return 4;
        else if (columnClass.equals(double.class) || columnClass.equals(doubleClass != null ? doubleClass : (doubleClass = classForName("java.lang.Double"))))
            return 6;
        else
            return 10;
    }

    public void write(OutputStream out) throws IOException, DictionaryException
    {
        // The instance is framed by marker 23, the table tag and a count of 1 before it, and
        // marker 26 after it; the named-property block written inside opens with 23 and tag 1001
        // in the same way.
        write(out, 23);
        write(out, tag());
        write(out, 1);
        writeTableInstance(out);
        write(out, 26);
    }

    private void writeTableInstance(OutputStream out) throws IOException, DictionaryException
    {
        try
        {
            List cInfo = getColumnInfo();
            List cObj = getColumnObjects();

            //optional row count
            if (_needRowCount)
            {
                // Laid out like any other column: marker 24, tag 2000, one row, type code 4, then
                // the value as writeValue writes type 4, a length of 4 and the int. For 3 row
                // objects the sequence is 24, 2000, 1, 4, 4, 3.
                write(out, 24);
                write(out, 2000);
                write(out, 1);
                write(out, 4);
                write(out, 4);
                write(out, cObj.size());
            }

            //columns
            writeColumns(out, cInfo, cObj);

            //optional named property table
            //named properties
            List npInfo = getPropertyInfo();
            // Named properties are optional: a null or empty descriptor list skips them, though
            // the property-object list is still fetched.
            List npObj = getPropertyObjects();
            if (npInfo != null && npInfo.size() > 0)
                writeNamedProperties (out, npInfo, npObj);
        }
        catch(Exception e)
        {
            // Reflection failures, exceptions thrown by accessors or mapping methods, bad casts in
            // writeValue and stream IOExceptions all surface wrapped as DictionaryException. The
            // NoClassDefFoundError from classForName is an Error and passes through this handler.
            throw new DictionaryException(e);
        }
    }

    private void writeColumns(OutputStream out, List cInfo, List cObj) throws Exception
    {
        Method accessMethod = null, mappingMethod = null;
        int columnType = 0;
        for (Iterator ci = cInfo.iterator(); ci.hasNext();)
        {
            STDWFFTable.ColumnInfo ciObj = (STDWFFTable.ColumnInfo)ci.next();

            // With an empty row list no header or value is written for any descriptor, and the
            // inner loop does not run, so the null accessMethod is never invoked.
            if (cObj.size() > 0)
            {
                // A null parameter-type array asks for a public no-argument method. The Method
                // comes from the first row's class and is then invoked on every row.
                accessMethod = cObj.get(0).getClass().getMethod(ciObj.getAccessMethod(), null);
                Class retType = accessMethod.getReturnType();
                if (ciObj.getMappingMethod() != null)
                {
                    Class[] sig = {retType};
                    // The mapping method is static and must take exactly the accessor's return
                    // type, for example primitive int if the accessor returns int. Its return
                    // type, not the accessor's, then decides the column type.
                    mappingMethod = (enumerationHelperClass != null ? enumerationHelperClass : (enumerationHelperClass = classForName("com.ibm.etools.msg.dictionary.util.EnumerationHelper"))).getMethod(ciObj.getMappingMethod(), sig);
                    retType = mappingMethod.getReturnType();
                }
                else
                {
                    // Cleared so a mapping found for an earlier descriptor is not applied to this
                    // column.
                    mappingMethod = null;
                }

                columnType = mapColumnType(retType);

                // Column header: marker 24, descriptor tag, row count and type code. writeValue
                // then supplies one length-prefixed value per row, in list order.
                write(out, 24);
                write(out, ciObj.getTag());
                write(out, cObj.size());
                write(out, columnType);
            }

            for (Iterator co = cObj.iterator(); co.hasNext();)
            {
                // A null argument array calls the no-argument accessor. Primitive results come
                // back boxed, which is what writeValue's instanceof checks and casts expect.
                Object valObj = accessMethod.invoke(co.next(), null);
                if (mappingMethod != null)
                {
                    Object[] args = {valObj};
                    // Null target because the mapping method is static.
                    valObj = mappingMethod.invoke(null, args);
                }
                writeValue (out, valObj, columnType);
            }
        }
    }

    private void writeNamedProperties(OutputStream out, List npInfo, List npObj) throws Exception
    {
        Method accessMethod = null, mappingMethod = null;
        int columnType = 0;
        // Distinguishes the first entry, which carries the opening marker and the total property
        // count, from later entries.
        boolean first = true;
        for (Iterator npi = npInfo.iterator(); npi.hasNext();)
        {
            NPInfo npInfoObj = (STDWFFTable.NPInfo)npi.next();

            if (first)
            {
                // For two descriptors the sequence is 23, 1001, 2, first entry, 26, then 37,
                // second entry, 38.
                write(out, 23);
                write(out, 1001);
                write(out, npInfo.size());
            }
            else
                write(out, 37);

            // Three fixed one-row columns: format identifier (100101, string), property name
            // (100102, string) and row count (100103, integer with length 4). Each uses the same
            // 24, tag, rows, type header as writeColumns.
            write(out, 24);
            write(out, 100101);
            write(out, 1);
            write(out, 2);
            writeValue (out, (Object)_format.getName(), 2);
            write(out, 24);
            write(out, 100102);
            write(out, 1);
            write(out, 2);
            writeValue (out, (Object)npInfoObj.getPropertyName(), 2);
            write(out, 24);
            write(out, 100103);
            write(out, 1);
            write(out, 4);
            write(out, 4);
            // Every entry reports the same row count because all descriptors read from the single
            // npObj list.
            write(out, npObj.size());

            if (npObj.size() > 0)
            {
                accessMethod = npObj.get(0).getClass().getMethod(npInfoObj.getAccessMethod(), null);
                Class retType = accessMethod.getReturnType();
                if (npInfoObj.getMappingMethod() != null)
                {
                    Class[] sig = {retType};
                    mappingMethod = (enumerationHelperClass != null ? enumerationHelperClass : (enumerationHelperClass = classForName("com.ibm.etools.msg.dictionary.util.EnumerationHelper"))).getMethod(npInfoObj.getMappingMethod(), sig);
                    retType = mappingMethod.getReturnType();
                }
                else
                {
                    mappingMethod = null;
                }

                columnType = mapColumnType(retType);

                write(out, 24);
                // The value column tag depends on the type: 100104 for strings and 100105 for
                // every other code, including long, double and binary.
                if (columnType == 2)
                    write(out, 100104);
                else
                    write(out, 100105);
                write(out, npObj.size());
                write(out, columnType);
            }
            for (Iterator np = npObj.iterator(); np.hasNext();)
            {
                Object valObj = accessMethod.invoke(np.next(), null);
                if (mappingMethod != null)
                {
                    Object[] args = {valObj};
                    valObj = mappingMethod.invoke(null, args);
                }
                writeValue(out, valObj, columnType);
            }
            if (first)
            {
                first = false;
                write(out, 26);
            }
            else
                write(out, 38);
        }
    }

    /**
     * Each case writes a length before the value: 4 for integers and booleans, 8 for longs and
     * doubles, the character count for strings and the byte count, twice, for binary. A null
     * writes a zero of the matching kind, an empty string with length 0, or two zero lengths for
     * binary.
     */
    private void writeValue(OutputStream out, Object valObj, int columnType) throws IOException
    {
        switch (columnType)
        {
            case 4:
                write(out, 4);
                // Any non-Integer object other than a Boolean fails the cast with
                // ClassCastException.
                if (valObj == null)
                    write(out, 0);
                else if (valObj instanceof Integer)
                    write(out, ((Integer)valObj).intValue());
                else
                    write(out, ((Boolean)valObj).booleanValue() ? 1 : 0);
                break;
            case 14:
                write(out, 8);
                if (valObj == null)
                    write(out, 0L);
                else if (valObj instanceof Long)
                    write(out, ((Long)valObj).longValue());
                break;
            case 6:
                write(out, 8);
                if (valObj == null)
                    write(out, 0.0);
                else
                    write(out, ((Double)valObj).doubleValue());
                break;
            case 2:
                if (valObj == null)
                {
                    write(out, 0);
                    write(out, "");
                }
                else
                {
                    String stringObj = (String)valObj;
                    // The length written is String.length(), the count of UTF-16 chars.
                    write(out, stringObj.length());
                    write(out, stringObj);
                }
                break;
            case 10:
                if (valObj == null)
                {
                    write(out, 0);
                    write(out, 0);
                }
                else
                {
                    byte[] binaryObj = (byte[])valObj;
                    // The byte count goes out twice, then the raw bytes are written directly to
                    // the stream rather than through a write helper.
                    write(out, binaryObj.length);
                    write(out, binaryObj.length);
                    out.write(binaryObj);
                }
                break;
        }
    }

    /**
     * Text form: a Table element carrying the tag and textTag attributes, wrapped around the same
     * instance content as the binary form.
     */
    public void write(StringBuffer out) throws DictionaryException
    {
        out.append("<Table tag=\'");
        out.append(_tag);
        out.append("\' textTag=\'");
        out.append(_textTag);
        out.append("\'>\n");

        writeTableInstance(out);

        out.append("</Table>\n");
    }

    private void writeTableInstance(StringBuffer out) throws DictionaryException
    {
        try
        {
            List cInfo = getColumnInfo();
            List cObj = getColumnObjects();

            //optional row count
            if (_needRowCount)
            {
                // The same row count as the binary form, written as a fixed Column element with
                // one Integer Value.
                out.append("<Column tag=\'2000\' textTag=\'Row Count\'>\n");
                out.append("<Value type=\'Integer\'>");
                out.append(cObj.size());
                out.append("</Value>\n</Column>\n");
            }

            writeColumns(out, cInfo, cObj);

            //optional named property table
            //named properties
            List npInfo = getPropertyInfo();
            List npObj = getPropertyObjects();
            if (npInfo != null && npInfo.size() > 0)
                writeNamedProperties (out, npInfo, npObj);
        }
        catch(Exception e)
        {
            throw new DictionaryException(e);
        }
    }

    private void writeColumns(StringBuffer out, List cInfo, List cObj) throws Exception
    {
        Method accessMethod = null, mappingMethod = null;
        int columnType = 0;
        for (Iterator ci = cInfo.iterator(); ci.hasNext();)
        {
            STDWFFTable.ColumnInfo ciObj = (STDWFFTable.ColumnInfo)ci.next();

            if (cObj.size() > 0)
            {
                // Resolution mirrors the binary writeColumns. The text header carries the tag name
                // instead of row count and type, since each Value element names its own type.
                accessMethod = cObj.get(0).getClass().getMethod(ciObj.getAccessMethod(), null);
                Class retType = accessMethod.getReturnType();
                if (ciObj.getMappingMethod() != null)
                {
                    Class[] sig = {retType};
                    mappingMethod = (enumerationHelperClass != null ? enumerationHelperClass : (enumerationHelperClass = classForName("com.ibm.etools.msg.dictionary.util.EnumerationHelper"))).getMethod(ciObj.getMappingMethod(), sig);
                    retType = mappingMethod.getReturnType();
                }
                else
                {
                    mappingMethod = null;
                }

                columnType = mapColumnType(retType);

                out.append("<Column tag=\'");
                out.append(ciObj.getTag());
                out.append("\' textTag=\'");
                out.append(ciObj.getTagName());
                out.append("\'>\n");
            }

            for (Iterator co = cObj.iterator(); co.hasNext();)
            {
                Object valObj = accessMethod.invoke(co.next(), null);
                if (mappingMethod != null)
                {
                    Object[] args = {valObj};
                    valObj = mappingMethod.invoke(null, args);
                }
                writeValue(out, valObj, columnType);
            }

            out.append("</Column>\n");
        }
    }

    /**
     * Each descriptor becomes its own Named Property Table element, whereas the binary form wraps
     * all entries in one frame with a count.
     */
    private void writeNamedProperties(StringBuffer out, List npInfo, List npObj) throws Exception
    {
        Method accessMethod = null, mappingMethod = null;
        int columnType = 0;
        for (Iterator npi = npInfo.iterator(); npi.hasNext();)
        {
            STDWFFTable.NPInfo npInfoObj = (STDWFFTable.NPInfo)npi.next();

            //TABLE
            out.append("<Table tag=\'1001\' textTag=\'Named Property Table\'>\n");

            //COLUMN
            //FORMAT ID
            out.append("<Column tag=\'100101\' textTag=\'Format Identifier\'>\n");
            out.append("<Value type=\'String\'>");
            // Format and property names go through writeString, so quotes, ampersands, apostrophes
            // and angle brackets are escaped.
            writeString(out, _format.getName());
            out.append("</Value>\n</Column>\n");

            //COLUMN
            //PROP NAME
            out.append("<Column tag=\'100102\' textTag=\'Property Name\'>\n");
            out.append("<Value type=\'String\'>");
            writeString(out, npInfoObj.getPropertyName());
            out.append("</Value>\n</Column>\n");

            //ROW COUNT
            out.append("<Column tag=\'100103\' textTag=\'Number Of Rows\'>\n");
            out.append("<Value type=\'Integer\'>");
            out.append(npObj.size());
            out.append("</Value>\n</Column>\n");

            if (npObj.size() > 0)
            {
                accessMethod = npObj.get(0).getClass().getMethod(npInfoObj.getAccessMethod(), null);
                Class retType = accessMethod.getReturnType();
                if (npInfoObj.getMappingMethod() != null)
                {
                    Class[] sig = {retType};
                    mappingMethod = (enumerationHelperClass != null ? enumerationHelperClass : (enumerationHelperClass = classForName("com.ibm.etools.msg.dictionary.util.EnumerationHelper"))).getMethod(npInfoObj.getMappingMethod(), sig);
                    retType = mappingMethod.getReturnType();
                }
                else
                {
                    mappingMethod = null;
                }

                columnType = mapColumnType(retType);

                // Every non-string type uses the Integer Value column tag, matching the binary
                // choice between 100104 and 100105.
                if (columnType == 2)
                    out.append("<Column tag=\'100104\' textTag=\'String Value\'>\n");
                else
                    out.append("<Column tag=\'100105\' textTag=\'Integer Value\'>\n");
            }
            for (Iterator np = npObj.iterator(); np.hasNext();)
            {
                Object valObj = accessMethod.invoke(np.next(), null);
                if (mappingMethod != null)
                {
                    Object[] args = {valObj};
                    valObj = mappingMethod.invoke(null, args);
                }
                writeValue(out, valObj, columnType);
            }

            out.append("</Column>\n</Table>\n");
        }
    }

    /**
     * Wraps each value in a Value element whose type attribute names the code: Integer, Long,
     * Double, String or Binary. Null gives 0, 0 or 0.0 for numbers and an empty element for
     * strings and binary; binary bytes are rendered by writeHex.
     */
    private void writeValue(StringBuffer out, Object valObj, int columnType)
    {
        out.append("<Value type=\'");
        switch (columnType)
        {
            case 4:
                out.append("Integer\'>");
                if (valObj == null)
                    out.append(0);
                else if (valObj instanceof Integer)
                    out.append(((Integer)valObj).intValue());
                else
                    out.append(((Boolean)valObj).booleanValue() ? 1 : 0);
                break;
            case 14:
                out.append("Long\'>");
                if (valObj == null)
                    out.append(0);
                else if (valObj instanceof Long)
                    out.append(((Long)valObj).longValue());
                break;
            case 6:
                out.append("Double\'>");
                if (valObj == null)
                    out.append("0.0");
                else
                    out.append(((Double)valObj).doubleValue());
                break;
            case 2:
                out.append("String\'>");
                // Strings are escaped, so a<b is written as a&lt;b.
                if (valObj != null)
                    writeString(out, (String)valObj);
                break;
            case 10:
                out.append("Binary\'>");
                if (valObj != null)
                    writeHex(out, (byte[])valObj);
                break;
        }
        out.append("</Value>\n");
    }

    //Escapes special XML characters.
    public void writeString (StringBuffer out, String s)
    {
        // s must not be null. All other characters, including non-ASCII ones, are copied
        // unchanged; for example Tom & "Jo" becomes Tom &amp; &quot;Jo&quot;.
        int l = s.length();
        for (int i = 0; i < l; i++)
        {
            char chr = s.charAt(i);

            switch(chr)
            {
                case '"' : out.append("&quot;");break;
                case '&' : out.append("&amp;");break;
                case '\''  : out.append("&apos;");break;
                case '<' : out.append("&lt;");break;
                case '>' : out.append("&gt;");break;
                default : out.append(chr);
            }
        }
    }

    /**
     * The heading is textTag and the tag in parentheses, underlined with one dash per textTag
     * character; for textTag Fields and tag 7 that is Fields (7) over six dashes. Any exception
     * from the body or the Writer is wrapped as DictionaryException.
     */
    public void writeReport(Writer out) throws DictionaryException
    {
        try
        {
            //TABLE
            out.write(_textTag);
            out.write(" (");
            out.write(Integer.toString(_tag));
            out.write(")\n");
            for (int i = 0; i < _textTag.length(); i++)
                out.write('-');
            out.write("\n\n");

            writeReportInstance(out);
        }
        catch(Exception e)
        {
            throw new DictionaryException(e);
        }
    }

    private void writeReportInstance(Writer out) throws Exception
    {
        //ROW COUNT
        List cInfo = getColumnInfo();
        List cObj = getColumnObjects();
        List npInfo = getPropertyInfo();
        List npObj = getPropertyObjects();

        if (_needRowCount)
        {
          out.write("Row count: ");
          out.write(Integer.toString(cObj.size()));
          out.write("\n\n");
        }

        //List the columns and properties
        for (Iterator ci = cInfo.iterator(); ci.hasNext();)
        {
          // Legend: one line per column with its tag and name, then one line per named property
          // labelled NP_ and its zero-based index. That label heads the property's column in the
          // grid.
          STDWFFTable.ColumnInfo ciObj = (STDWFFTable.ColumnInfo)ci.next();
          out.write(Integer.toString(ciObj.getTag()));
          out.write(" : ");
          out.write(ciObj.getTagName());
          out.write("\n");
        }
        for (int i = 0; npInfo != null && i < npInfo.size(); i++)
        {
          STDWFFTable.NPInfo npInfoObj = (STDWFFTable.NPInfo)npInfo.get(i);
          out.write("NP_");
          out.write(Integer.toString(i));
          out.write(" : ");
          out.write(npInfoObj.getPropertyName());
          out.write("\n");
        }
        out.write("\n");
      
        // colWidth tracks the longest row built so far. Cells are appended to whole-row buffers,
        // so it measures the full line, not one cell.
        int colWidth = 0;
        Method accessMethod = null, mappingMethod = null;

        //create rows
        StringBuffer[] table = new StringBuffer[cObj.size() + 1];
        // table[0] is the header row, and table[i] holds the data for row object i-1, prefixed
        // with its zero-based index. For 3 objects the four buffers start as empty, 0, 1 and 2,
        // giving colWidth 1.
        for (int i = 0; i < table.length; i++)
        {
            table[i] = new StringBuffer();
            
            if (i > 0)
                table[i].append(i - 1);//row number
            
            if (table[i].length() > colWidth)
                colWidth = table[i].length();
        }
        
        // Pads every row to colWidth + 1, so the next column starts at the same offset on every
        // line, one space past the widest content. In the example every row becomes 2 characters
        // wide.
        align(table, colWidth + 1);
        
        int columnType = 0;
        
        //write columns
        for (Iterator ci = cInfo.iterator(); ci.hasNext();)
        {
            STDWFFTable.ColumnInfo ciObj = (STDWFFTable.ColumnInfo)ci.next();

            //COLUMN ID
            table[0].append(ciObj.getTag());
            // Header tags count toward the width like values, so a long tag pushes every row's
            // next column further right.
            if (table[0].length() > colWidth)
                colWidth = table[0].length();

            // With no row objects only the header tag is added, and the align call below still
            // runs.
            if (cObj.size() > 0)
            {
                accessMethod = cObj.get(0).getClass().getMethod(ciObj.getAccessMethod(), null);
                mappingMethod = null;

                //determine column data type
                Class retType = accessMethod.getReturnType();
                if (ciObj.getMappingMethod() != null)
                {
                    Class[] sig = {retType};
                    mappingMethod = (enumerationHelperClass != null ? enumerationHelperClass : (enumerationHelperClass = classForName("com.ibm.etools.msg.dictionary.util.EnumerationHelper"))).getMethod(ciObj.getMappingMethod(), sig);
                    retType = mappingMethod.getReturnType();
                }

                columnType = mapColumnType(retType);

                //COLUMN DATA
                int row = 1;
                //write values
                for (Iterator<Object> co = cObj.iterator(); co.hasNext(); row++)
                {
                    Object valObj = accessMethod.invoke(co.next(), null);
                    if (mappingMethod != null)
                    {
                        Object[] args = {valObj};
                        valObj = mappingMethod.invoke(null, args);
                    }
                    // Rows are filled in list order starting at table[1], matching the index
                    // labels.
                    writeReportValue(table[row], valObj, columnType);

                    if (table[row].length() > colWidth)
                        colWidth = table[row].length();
                }
            }
            // Example: with header of two spaces and rows 0 and 1 padded to two chars, tag 5 makes
            // the header 3 wide. Values abc and x make the longest row 0 abc, 5 wide, so every row
            // is padded to 6 before the next column.
            align(table, colWidth + 1);
        }
        
        //write named properties
        for (int i = 0; npInfo != null && i < npInfo.size(); i++)
        {
            STDWFFTable.NPInfo npInfoObj = (STDWFFTable.NPInfo)npInfo.get(i);

            //COLUMN ID
            table[0].append("NP_");
            // Property values are written into the rows sized from cObj, so npObj must not hold
            // more elements than cObj, or the row index runs past the array.
            table[0].append(i);
            if (table[0].length() > colWidth)
                colWidth = table[0].length();

            if (npObj.size() > 0)
            {
                accessMethod = npObj.get(0).getClass().getMethod(npInfoObj.getAccessMethod(), null);
                mappingMethod = null;

                //determine column data type
                Class retType = accessMethod.getReturnType();
                if (npInfoObj.getMappingMethod() != null)
                {
                    Class[] sig = {retType};
                    mappingMethod = (enumerationHelperClass != null ? enumerationHelperClass : (enumerationHelperClass = classForName("com.ibm.etools.msg.dictionary.util.EnumerationHelper"))).getMethod(npInfoObj.getMappingMethod(), sig);
                    retType = mappingMethod.getReturnType();
                }

                columnType = mapColumnType(retType);

                //COLUMN DATA
                int row = 1;
                //write values
                for (Iterator np = npObj.iterator(); np.hasNext(); row++)
                {
                    Object valObj = accessMethod.invoke(np.next(), null);
                    if (mappingMethod != null)
                    {
                        Object[] args = {valObj};
                        valObj = mappingMethod.invoke(null, args);
                    }
                    writeReportValue(table[row], valObj, columnType);

                    if (table[row].length() > colWidth)
                        colWidth = table[row].length();
                }
            }
            align(table, colWidth + 1);
        }

        //output table
        for (int i = 0; i < table.length; i++)
        {
            // Padding from the last align remains at the end of each line.
            out.write(table[i].toString());
            out.write("\n");
        }

        out.write("\n");
    }

    /**
     * Report cells carry no type labels or escaping. Numbers print as in the text form, while
     * strings and binary are cut to their first 100 characters.
     */
    private void writeReportValue(StringBuffer out, Object valObj, int columnType)
    {
        String stringVal;
        byte[] binaryObj;
        switch (columnType)
        {
            case 4:
                if (valObj == null)
                    out.append(0);
                else if (valObj instanceof Integer)
                    out.append(((Integer)valObj).intValue());
                else
                    out.append(((Boolean)valObj).booleanValue() ? 1 : 0);
                break;
            case 14:
                if (valObj == null)
                    out.append(0);
                else if (valObj instanceof Long)
                    out.append(((Long)valObj).longValue());
                break;
            case 6:
                if (valObj == null)
                    out.append("0.0");
                else
                    out.append(((Double)valObj).doubleValue());
                break;
            case 2:
                //string and binary share the output below; binary is converted to a hex string first
            case 10:
                // Binary is first turned into its writeHex text, so the 100-character cut applies
                // to the hex string, not to the byte count.
                if (columnType == 10 && valObj != null)
                {
                    binaryObj = (byte[])valObj;
                    StringBuffer sb = new StringBuffer();
                    writeHex(sb, binaryObj);
                    valObj = sb.toString();
                }
                if (valObj != null)
                {
                    stringVal = (String)valObj;
                    if (stringVal.length() > 100)
                        out.append(stringVal.substring(0, 100));
                    else
                        out.append(stringVal);
                }
                break;
        }
    }

    /**
     * Appends spaces until each row reaches colWidth. Rows already that long or longer are left
     * unchanged, so content is never trimmed.
     */
    private void align(StringBuffer[] rows, int colWidth)
    {
        int pad;
        for (int i = 0; i < rows.length; i++)
        {
            pad = colWidth - rows[i].length();
            while (pad > 0)
            {
                rows[i].append(" ");
                pad--;
            }
        }
    }

    /**
     * Subclass contract: column descriptors (ColumnInfo), the row objects their accessors read,
     * property descriptors (NPInfo, may be null) and the objects each property accessor reads.
     * Each output path calls all four getters once per write.
     */
    public abstract List /* ColumnInfo */ getColumnInfo();
    public abstract List /* ColumnObjects */ getColumnObjects();
    public abstract List /* NPInfo */ getPropertyInfo();
    public abstract List /* NPObjects */ getPropertyObjects();
    
    static Class classForName(String className)
    {
        Class c;
        try
        {
           // Class.forName resolves through the caller's class loader. A missing class becomes
           // NoClassDefFoundError, an unchecked Error carrying the original message.
           c = Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
           throw new NoClassDefFoundError(e.getMessage());
        }
        return c;
    }

    /**
     * Describes one column: numeric tag, display name, the name of a public no-argument accessor
     * on the row objects, and an optional name of a static EnumerationHelper method applied to
     * each result. The three-argument constructor leaves the mapping null, so values are written
     * as returned.
     */
    public static class ColumnInfo
    {
        public static final String copyright =  "Licensed Material - Property of Sample Vendor Inc. 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

        private int _tag;
        private String _tagName;
        private String _access;
        private String _mapping;
        public ColumnInfo(int tag, String tagName, String access)
        {
            _tag = tag;
            _tagName = tagName;
            _access = access;
        }
        public ColumnInfo(int tag, String tagName, String access, String mapping)
        {
            _tag = tag;
            _tagName = tagName;
            _access = access;
            _mapping = mapping;
        }
        public int getTag()
        {
            return _tag;
        }
        public String getTagName()
        {
            return _tagName;
        }
        public String getAccessMethod()
        {
            return _access;
        }
        public String getMappingMethod()
        {
            return _mapping;
        }
    }

    /**
     * Describes one named property: its name, written into the Property Name column, the accessor
     * applied to each property object, and an optional EnumerationHelper mapping method. It has no
     * tag because the value column tag is chosen from the type.
     */
    public static class NPInfo
    {
        public static final String copyright =  "Licensed Material - Property of Sample Vendor Inc. 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";

        private String _property;
        private String _access;
        private String _mapping;
        public NPInfo(String property, String access)
        {
            _property = property;
            _access = access;
        }
        public NPInfo(String property, String access, String mapping)
        {
            _property = property;
            _access = access;
            _mapping = mapping;
        }
        public String getPropertyName()
        {
            return _property;
        }
        public String getAccessMethod()
        {
            return _access;
        }
        public String getMappingMethod()
        {
            return _mapping;
        }
    }
}
