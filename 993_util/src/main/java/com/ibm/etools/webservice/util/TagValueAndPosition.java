package com.ibm.etools.webservice.util;

/**
 * The text of one element of a checked document with the line and column where it starts.
 */
public class TagValueAndPosition
{
    private String value;
    private int lineNumber;
    private int columnNumber;

    public TagValueAndPosition(String value, int lineNumber, int columnNumber)
    {
        this.value = value;
        this.lineNumber = lineNumber;
        this.columnNumber = columnNumber;
    }

    public String getValue()
    {
        return value;
    }

    public int getLineNumber()
    {
        return lineNumber;
    }

    public int getColumnNumber()
    {
        return columnNumber;
    }
}
