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

    private final DataStore _dataStore;
    private final DataElement _parent;
    private final String[] _attributes = new String[A_SIZE];
    private final ArrayList _nested = new ArrayList();
    private final DataElement _referenced;

    DataElement(DataStore dataStore, DataElement parent, String type, String id, String name, String source, DataElement referenced)
    {
        _dataStore = dataStore;
        _parent = parent;
        _referenced = referenced;
        _attributes[A_TYPE] = type;
        _attributes[A_ID] = id;
        _attributes[A_NAME] = name;
        _attributes[A_VALUE] = name;
        _attributes[A_SOURCE] = source == null ? "" : source;
    }

    /** A transient element: in no data store, filled with reInitAsTransient. */
    public DataElement()
    {
        this(null, null, null, null, null, null, null);
    }

    /** Gives a transient element the attributes (type, id, name, value, source; more are ignored). */
    public void reInitAsTransient(String[] attributes)
    {
        for (int i = 0; i < A_SIZE && i < attributes.length; i++)
            _attributes[i] = attributes[i];
    }

    public DataStore getDataStore()
    {
        return _dataStore;
    }

    public DataElement getParent()
    {
        return _parent;
    }

    public String getAttribute(int index)
    {
        return _attributes[index];
    }

    public void setAttribute(int index, String value)
    {
        _attributes[index] = value;
    }

    public String getType()
    {
        return _attributes[A_TYPE];
    }

    public String getName()
    {
        return _attributes[A_NAME];
    }

    public String getValue()
    {
        return _attributes[A_VALUE];
    }

    public String getSource()
    {
        return _attributes[A_SOURCE];
    }

    /** The nested elements (never null). */
    public ArrayList getNestedData()
    {
        return _nested;
    }

    void addNestedData(DataElement element)
    {
        _nested.add(element);
    }

    public void removeNestedData()
    {
        _nested.clear();
    }

    /**
     * The elements this one points at through the references of the given relation that
     * DataStore.createReference nested in it, in the order they were made (never null).
     */
    public ArrayList getAssociated(String relation)
    {
        ArrayList result = new ArrayList();
        for (int i = 0; i < _nested.size(); i++)
        {
            DataElement child = (DataElement) _nested.get(i);
            if (child._referenced != null && relation.equals(child.getType()))
                result.add(child._referenced);
        }
        return result;
    }
}
