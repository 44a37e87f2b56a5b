package com.ibm.etools.iseries.core.api;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFieldBasic;

/**
 * A field of a record format of a database file on the system, as listed from the host: where it
 * is (library/file/record) and its attributes (data type, length, decimals, editing).
 */
public class ISeriesField
{
    private final String library;
    private final String file;
    private final ISeriesHostFieldBasic field;

    public ISeriesField(String library, String file, ISeriesHostFieldBasic field)
    {
        this.library = library;
        this.file = file;
        this.field = field;
    }

    public String getLibrary()
    {
        return field.getLibrary() != null ? field.getLibrary() : library;
    }

    public String getFile()
    {
        return field.getFile() != null ? field.getFile() : file;
    }

    public String getRecord()
    {
        return field.getRecord();
    }

    public String getName()
    {
        return field.getName();
    }

    public char getDataType()
    {
        return field.getDataType();
    }

    public int getLength()
    {
        return field.getLength();
    }

    public int getDecimalPosition()
    {
        return field.getDecimalPosition();
    }

    public String getEditCode()
    {
        return field.getEditCode();
    }

    public String getEditWord()
    {
        return field.getEditWord();
    }

    public String toString()
    {
        return getName();
    }
}
