/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** A record of host data types laid out one after another; the Java value is an Object[]. */
public class AS400Structure implements AS400DataType
{
    private final AS400DataType[] members;

    public AS400Structure(AS400DataType[] members)
    {
        this.members = members;
    }

    public int getByteLength()
    {
        int length = 0;
        for (int i = 0; i < members.length; i++)
            length += members[i].getByteLength();
        return length;
    }

    public byte[] toBytes(Object javaValue)
    {
        byte[] out = new byte[getByteLength()];
        toBytes(javaValue, out, 0);
        return out;
    }

    public int toBytes(Object javaValue, byte[] as400Value, int offset)
    {
        Object[] values = (Object[]) javaValue;
        int at = offset;
        for (int i = 0; i < members.length; i++)
            at += members[i].toBytes(values[i], as400Value, at);
        return at - offset;
    }

    public Object toObject(byte[] as400Value)
    {
        return toObject(as400Value, 0);
    }

    public Object toObject(byte[] as400Value, int offset)
    {
        Object[] values = new Object[members.length];
        int at = offset;
        for (int i = 0; i < members.length; i++)
        {
            values[i] = members[i].toObject(as400Value, at);
            at += members[i].getByteLength();
        }
        return values;
    }
}
