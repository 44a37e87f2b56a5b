/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A four-byte IEEE floating point number (Float). */
public class AS400Float4 implements AS400DataType
{
    public int getByteLength()
    {
        return 4;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[4];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        return new AS400Bin4().toBytes(Integer.valueOf(Float.floatToIntBits(((Number) javaValue).floatValue())), as400Value, offset);
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        return Float.valueOf(Float.intBitsToFloat(new AS400Bin4().toInt(as400Value, offset)));
    }
}
