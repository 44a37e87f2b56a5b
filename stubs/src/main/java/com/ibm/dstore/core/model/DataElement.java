/*
 * Stand-in for the DataStore client of the remote systems framework (com.ibm.dstore.*), the maker's
 * communications engine, which no part holds and no registry serves. Only the members the project calls.
 */
package com.ibm.dstore.core.model;

/** An element of the DataStore tree; its attributes by index (2 = name, 4 = source). */
public class DataElement
{
    private final String[] attributes = new String[5];

    public DataElement(String type, String name, String source)
    {
        attributes[0] = type;
        attributes[2] = name;
        attributes[4] = source;
    }

    public String getName() { return attributes[2]; }

    public String getSource() { return attributes[4]; }

    public void setAttribute(int index, String value) { attributes[index] = value; }
}
