/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** An eight-byte IEEE floating point number (Double). */
public class AS400Float8 implements AS400DataType
{
    public int getByteLength()
    {
        return 8;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[8];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        long bits = Double.doubleToLongBits(((Number) javaValue).doubleValue());
        for (int i = 0; i < 8; i++)
            as400Value[offset + i] = (byte) (bits >>> (56 - 8 * i));
        return 8;
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        long bits = 0;
        for (int i = 0; i < 8; i++)
            bits = (bits << 8) | (as400Value[offset + i] & 0xFF);
        return Double.valueOf(Double.longBitsToDouble(bits));
    }
}
