/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** Big-endian signed 8-byte integer. */
public class AS400Bin8 implements AS400DataType
{
    public int getByteLength()
    {
        return 8;
    }

    public long toLong(byte[] bytes, int offset)
    {
        long v = 0;
        for (int i = 0; i < 8; i++)
            v = (v << 8) | (bytes[offset + i] & 0xFF);
        return v;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[8];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        long v = ((Number) javaValue).longValue();
        for (int i = 7; i >= 0; i--, v >>>= 8)
            as400Value[offset + i] = (byte) v;
        return 8;
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        return Long.valueOf(toLong(as400Value, offset));
    }
}
