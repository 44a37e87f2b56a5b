/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.access), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: every connection to a system fails with a clear
 * message. Only the members the project calls are present.
 */
package com.ibm.as400.access;

/** Converts one host data type between its host bytes and a Java object. */
public interface AS400DataType
{
    int getByteLength();

    byte[] toBytes(Object javaValue);

    /** Writes the value into the array at the offset; returns the number of bytes written. */
    int toBytes(Object javaValue, byte[] as400Value, int offset);

    Object toObject(byte[] as400Value);

    Object toObject(byte[] as400Value, int offset);
}
