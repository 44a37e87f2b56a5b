/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A fixed-length run of bytes, copied unchanged (shorter input is padded with zeros). */
public class AS400ByteArray implements AS400DataType
{
    private final int length;

    public AS400ByteArray(int length)
    {
        this.length = length;
    }

    public int getByteLength()
    {
        return length;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[length];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        byte[] in = (byte[]) javaValue;
        for (int i = 0; i < length; i++)
            as400Value[offset + i] = i < in.length ? in[i] : 0;
        return length;
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        byte[] out = new byte[length];
        System.arraycopy(as400Value, offset, out, 0, length);
        return out;
    }
}
