/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** Converts between a Java int and the system's 4-byte big-endian binary form. */
public class AS400Bin4 implements AS400DataType
{
    public int toInt(byte[] bytes)
    {
        return ((bytes[0] & 0xFF) << 24) | ((bytes[1] & 0xFF) << 16) | ((bytes[2] & 0xFF) << 8) | (bytes[3] & 0xFF);
    }

    public int getByteLength()
    {
        return 4;
    }

    public int toInt(byte[] bytes, int offset)
    {
        return ((bytes[offset] & 0xFF) << 24) | ((bytes[offset + 1] & 0xFF) << 16) | ((bytes[offset + 2] & 0xFF) << 8) | (bytes[offset + 3] & 0xFF);
    }

    public int toBytes(int value, byte[] as400Value, int offset)
    {
        System.arraycopy(toBytes(value), 0, as400Value, offset, 4);
        return 4;
    }

    public byte[] toBytes(Object javaValue)
    {
        return toBytes(((Number) javaValue).intValue());
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        return toBytes(((Number) javaValue).intValue(), as400Value, offset);
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        return Integer.valueOf(toInt(as400Value, offset));
    }

    public byte[] toBytes(int value)
    {
        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
    }

    public int toBytes(int value, byte[] as400Value)
    {
        return toBytes(value, as400Value, 0);
    }
}
