/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** Big-endian unsigned 4-byte integer, read as a Java long. */
public class AS400UnsignedBin4 implements AS400DataType
{
    public int getByteLength()
    {
        return 4;
    }

    public long toLong(byte[] bytes, int offset)
    {
        return ((bytes[offset] & 0xFFL) << 24) | ((bytes[offset + 1] & 0xFFL) << 16) | ((bytes[offset + 2] & 0xFFL) << 8) | (bytes[offset + 3] & 0xFFL);
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[4];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        long v = ((Number) javaValue).longValue();
        for (int i = 3; i >= 0; i--, v >>>= 8)
            as400Value[offset + i] = (byte) v;
        return 4;
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        return Long.valueOf(toLong(as400Value, offset));
    }

    public long toLong(byte[] bytes)
    {
        return toLong(bytes, 0);
    }
}
