/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

import java.io.UnsupportedEncodingException;

/**
 * Converts between a Java String and fixed-length EBCDIC text (CCSID 37), padded with EBCDIC
 * blanks; the conversion itself needs no connection.
 */
public class AS400Text
{
    private static final String ENCODING = "Cp037";
    private static final byte EBCDIC_BLANK = 0x40;
    private final int length;

    public AS400Text(int length, AS400 system)
    {
        this.length = length;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[length];
        toBytes(javaValue, out);
        return out;
    }

    /** Writes the text into the start of the given array; returns the number of bytes written. */
    public int toBytes(Object javaValue, byte[] as400Value)
    {
        byte[] text = encode((String) javaValue);
        for (int i = 0; i < length; i++)
            as400Value[i] = i < text.length ? text[i] : EBCDIC_BLANK;
        return length;
    }

    public Object toObject(byte[] as400Value)
    {
        try
        {
            return new String(as400Value, 0, Math.min(length, as400Value.length), ENCODING);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] encode(String s)
    {
        try
        {
            return s.getBytes(ENCODING);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
