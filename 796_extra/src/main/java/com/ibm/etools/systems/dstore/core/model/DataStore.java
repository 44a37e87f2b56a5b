package com.ibm.etools.systems.dstore.core.model;

/**
 * The tree of elements shared by a client and the miners of a server. Changes reach the client
 * through refresh; a refresh wakes whoever waits on the DataStore.
 */
public class DataStore
{
    private final DataElement _root;
    private final DataElement _status;
    private int _nextId = 0;

    public DataStore()
    {
        _root = new DataElement(this, null, "root", newId(), "root", null, null);
        _status = createObject(_root, "status", "start");
    }

    public DataElement getRoot()
    {
        return _root;
    }

    /** The status element of this DataStore's session; its name (attribute 2) tells the client the state. */
    public DataElement getStatus()
    {
        return _status;
    }

    public DataElement createObject(DataElement parent, String type, String name)
    {
        return createObject(parent, type, name, null);
    }

    public synchronized DataElement createObject(DataElement parent, String type, String name, String source)
    {
        DataElement element = new DataElement(this, parent, type, newId(), name, source, null);
        if (parent != null)
            parent.addNestedData(element);
        return element;
    }

    /**
     * Nests in from a reference of the given relation pointing at to: from.getAssociated(relation)
     * then holds to.
     */
    public synchronized DataElement createReference(DataElement from, DataElement to, String relation)
    {
        DataElement reference = new DataElement(this, from, relation, newId(), to.getName(), to.getSource(), to);
        from.addNestedData(reference);
        return reference;
    }

    /** Deletes the elements nested in the given one. */
    public synchronized void deleteObjects(DataElement from)
    {
        from.removeNestedData();
    }

    /** The information element of a miner by its class name, or null when no such miner is loaded. */
    public DataElement findMinerInformation(String minerName)
    {
        for (int i = 0; i < _root.getNestedData().size(); i++)
        {
            DataElement child = (DataElement) _root.getNestedData().get(i);
            if ("minerinfo".equals(child.getType()) && minerName.equals(child.getName()))
                return child;
        }
        return null;
    }

    /** Sends the element's changes to the client: wakes whoever waits on this DataStore. */
    public synchronized void refresh(DataElement element)
    {
        notifyAll();
    }

    private String newId()
    {
        return Integer.toString(_nextId++);
    }
}
