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
public class AS400Text implements AS400DataType
{
    private static final String ENCODING = "Cp037";
    private static final byte EBCDIC_BLANK = 0x40;
    private final int length;
    private String encoding = ENCODING;
    private int ccsid = 37;

    /** Text of the default CCSID (37). */
    public AS400Text(int length)
    {
        this.length = length;
    }

    /** Text of the given CCSID (as the three-argument constructor, with no system). */
    public AS400Text(int length, int ccsid)
    {
        this(length, ccsid, null);
    }

    public AS400Text(int length, AS400 system)
    {
        this.length = length;
    }

    /** Text of the given CCSID (65535: the system's, taken as 37); a CCSID this JVM can't convert falls back to 37. */
    public AS400Text(int length, int ccsid, AS400 system)
    {
        this.length = length;
        this.ccsid = ccsid;
        String e = CharConverter.encodingOf(ccsid);
        if (e != null)
            encoding = e;
    }

    public int getByteLength()
    {
        return length;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        byte[] text = encode((String) javaValue, encoding);
        byte blank = encode(" ", encoding)[0];
        for (int i = 0; i < length; i++)
            as400Value[offset + i] = i < text.length ? text[i] : blank;
        return length;
    }

    /** Text of a bidirectional CCSID, reordered from the host's layout to Java's (logical) order. */
    public Object toObject(byte[] as400Value, int offset, BidiConversionProperties properties)
    {
        AS400BidiTransform transform = new AS400BidiTransform(ccsid);
        transform.setBidiConversionProperties(properties);
        return transform.toJavaLayout((String) toObject(as400Value, offset));
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        try
        {
            return new String(as400Value, offset, Math.min(length, as400Value.length - offset), encoding);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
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
        return toBytes(javaValue, as400Value, 0);
    }

    public Object toObject(byte[] as400Value)
    {
        try
        {
            return new String(as400Value, 0, Math.min(length, as400Value.length), encoding);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] encode(String s)
    {
        return encode(s, ENCODING);
    }

    private static byte[] encode(String s, String encoding)
    {
        try
        {
            return s.getBytes(encoding);
        }
        catch (UnsupportedEncodingException e)
        {
            throw new IllegalStateException(e);
        }
    }

    /** The CCSID the text is converted with. */
    public int getCcsid()
    {
        return ccsid;
    }
}
