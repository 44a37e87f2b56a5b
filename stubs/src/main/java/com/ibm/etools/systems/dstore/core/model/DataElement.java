/*
 * Stand-in for the DataStore framework (the remote system explorer's client/server data model,
 * later published as Eclipse's org.eclipse.dstore), which no registry serves. A DataStore holds
 * a tree of DataElements; only the members the project calls are present.
 */
package com.ibm.etools.systems.dstore.core.model;

import java.util.ArrayList;

/**
 * A node of a DataStore's tree: string attributes (type, id, name, value, source) and nested
 * elements. A reference element points at another element; its type names the relation.
 */
public class DataElement
{
    public static final int A_TYPE = 0;
    public static final int A_ID = 1;
    public static final int A_NAME = 2;
    public static final int A_VALUE = 3;
    public static final int A_SOURCE = 4;
    private static final int A_SIZE = 5;

    private final DataStore dataStore;
    private final DataElement parent;
    private final String[] attributes = new String[A_SIZE];
    private final ArrayList nested = new ArrayList();
    private final DataElement referenced;

    DataElement(DataStore dataStore, DataElement parent, String type, String id, String name, String source, DataElement referenced)
    {
        this.dataStore = dataStore;
        this.parent = parent;
        this.referenced = referenced;
        attributes[A_TYPE] = type;
        attributes[A_ID] = id;
        attributes[A_NAME] = name;
        attributes[A_VALUE] = name;
        attributes[A_SOURCE] = source == null ? "" : source;
    }

    public DataStore getDataStore()
    {
        return dataStore;
    }

    public DataElement getParent()
    {
        return parent;
    }

    public String getAttribute(int index)
    {
        return attributes[index];
    }

    public void setAttribute(int index, String value)
    {
        attributes[index] = value;
    }

    public String getType()
    {
        return attributes[A_TYPE];
    }

    public String getId()
    {
        return attributes[A_ID];
    }

    public String getName()
    {
        return attributes[A_NAME];
    }

    public String getValue()
    {
        return attributes[A_VALUE];
    }

    public String getSource()
    {
        return attributes[A_SOURCE];
    }

    public boolean isReference()
    {
        return referenced != null;
    }

    /** The element a reference points at; an element that is no reference is itself. */
    public DataElement dereference()
    {
        return referenced != null ? referenced : this;
    }

    /** The nested elements (never null). */
    public ArrayList getNestedData()
    {
        return nested;
    }

    public void addNestedData(DataElement element)
    {
        nested.add(element);
    }

    public void removeNestedData()
    {
        nested.clear();
    }

    /** The elements this one points at through references of the given relation (never null). */
    public ArrayList getAssociated(String relation)
    {
        ArrayList result = new ArrayList();
        for (int i = 0; i < nested.size(); i++)
        {
            DataElement child = (DataElement) nested.get(i);
            if (child.isReference() && relation.equals(child.getType()))
                result.add(child.dereference());
        }
        return result;
    }

    public String toString()
    {
        return getType() + ": " + getName();
    }
}
