/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** One record read from a database file: the values of its fields, in the order of its record format. */
public class Record
{
    private final Object[] fields;
    private RecordFormat recordFormat;
    private int recordNumber;

    Record(Object[] fields)
    {
        this.fields = fields;
    }

    /** An empty record of the given format. */
    public Record(RecordFormat recordFormat)
    {
        this.fields = new Object[recordFormat.getNumberOfFields()];
        this.recordFormat = recordFormat;
    }

    public RecordFormat getRecordFormat()
    {
        return recordFormat;
    }

    public int getNumberOfFields()
    {
        return fields.length;
    }

    public Object getField(int index)
    {
        if (index < 0 || index >= fields.length)
            throw new ExtendedIllegalArgumentException("index (" + index + ")", ExtendedIllegalArgumentException.RANGE_NOT_VALID);
        return fields[index];
    }

    public Object getField(String name)
    {
        return getField(indexOf(name));
    }

    public void setField(int index, Object value)
    {
        if (index < 0 || index >= fields.length)
            throw new ExtendedIllegalArgumentException("index (" + index + ")", ExtendedIllegalArgumentException.RANGE_NOT_VALID);
        fields[index] = value;
    }

    public void setField(String name, Object value)
    {
        setField(indexOf(name), value);
    }

    /** The record's number in its file; 0 for a record not read from a file. */
    public int getRecordNumber()
    {
        return recordNumber;
    }

    public void setRecordNumber(int recordNumber)
    {
        this.recordNumber = recordNumber;
    }

    private int indexOf(String name)
    {
        if (recordFormat == null)
            throw new ExtendedIllegalStateException("recordFormat", ExtendedIllegalStateException.PROPERTY_NOT_SET);
        int index = recordFormat.getIndexOfFieldName(name);
        if (index < 0)
            throw new ExtendedIllegalArgumentException("name (" + name + ")", ExtendedIllegalArgumentException.FIELD_NOT_FOUND);
        return index;
    }

    public String toString()
    {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < fields.length; i++)
            b.append(i == 0 ? "" : " ").append(fields[i]);
        return b.toString();
    }

    /** The record's bytes: each field's value in its data type, in format order. */
    public byte[] getContents()
    {
        FieldDescription[] fds = recordFormat.getFieldDescriptions();
        byte[] out = new byte[getRecordLength()];
        int offset = 0;
        for (int i = 0; i < fds.length; i++)
        {
            AS400DataType type = fds[i].getDataType();
            if (fields[i] != null)
                type.toBytes(fields[i], out, offset);
            offset += type.getByteLength();
        }
        return out;
    }

    /** Sets every field from the record's bytes, in format order. */
    public void setContents(byte[] contents)
    {
        FieldDescription[] fds = recordFormat.getFieldDescriptions();
        int offset = 0;
        for (int i = 0; i < fds.length; i++)
        {
            AS400DataType type = fds[i].getDataType();
            fields[i] = offset + type.getByteLength() <= contents.length ? type.toObject(contents, offset) : null;
            offset += type.getByteLength();
        }
    }

    /** The number of bytes of the record: the sum of its fields' lengths. */
    public int getRecordLength()
    {
        int length = 0;
        if (recordFormat != null)
            for (FieldDescription fd : recordFormat.getFieldDescriptions())
                length += fd.getDataType().getByteLength();
        return length;
    }

    /** The number of key fields of the record's format. */
    public int getNumberOfKeyFields()
    {
        return recordFormat == null ? 0 : recordFormat.getNumberOfKeyFields();
    }

    /** The key fields' values as bytes, in key order, each in its data type. */
    public byte[] getKeyFieldsAsBytes()
    {
        FieldDescription[] keys = recordFormat.getKeyFieldDescriptions();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (FieldDescription k : keys)
        {
            byte[] b = new byte[k.getDataType().getByteLength()];
            Object v = getField(k.getFieldName());
            if (v != null)
                k.getDataType().toBytes(v, b, 0);
            out.write(b, 0, b.length);
        }
        return out.toByteArray();
    }
}
