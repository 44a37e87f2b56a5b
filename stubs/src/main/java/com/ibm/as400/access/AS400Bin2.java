/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A two-byte signed binary number (Short). */
public class AS400Bin2 implements AS400DataType
{
    public int getByteLength()
    {
        return 2;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[2];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        short value = ((Number) javaValue).shortValue();
        as400Value[offset] = (byte) (value >>> 8);
        as400Value[offset + 1] = (byte) value;
        return 2;
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        return Short.valueOf((short) (((as400Value[offset] & 0xFF) << 8) | (as400Value[offset + 1] & 0xFF)));
    }
}
