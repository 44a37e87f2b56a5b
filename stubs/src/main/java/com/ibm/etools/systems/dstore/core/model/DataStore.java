/*
 * Stand-in for the DataStore framework (the remote system explorer's client/server data model,
 * later published as Eclipse's org.eclipse.dstore), which no registry serves. A DataStore holds
 * a tree of DataElements; only the members the project calls are present.
 */
package com.ibm.etools.systems.dstore.core.model;

/**
 * The tree of elements shared by a client and the miners of a server. Changes reach the client
 * through refresh; here, a refresh wakes whoever waits on the DataStore.
 */
public class DataStore
{
    private final DataElement root;
    private final DataElement status;
    private int nextId = 0;
    private int updates = 0;

    public DataStore()
    {
        root = new DataElement(this, null, "root", newId(), "root", null, null);
        status = createObject(root, "status", "start");
    }

    public DataElement getRoot()
    {
        return root;
    }

    /** The status element of this DataStore's session; its name (attribute 2) tells the client the state. */
    public DataElement getStatus()
    {
        return status;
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

    /** Adds to from a reference of the given relation pointing at to. */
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
        for (int i = 0; i < root.getNestedData().size(); i++)
        {
            DataElement child = (DataElement) root.getNestedData().get(i);
            if ("minerinfo".equals(child.getType()) && minerName.equals(child.getName()))
                return child;
        }
        return null;
    }

    /** Sends the element's changes to the client; wakes whoever waits on this DataStore. */
    public synchronized void refresh(DataElement element)
    {
        updates++;
        notifyAll();
    }

    /** How many refreshes were sent so far. */
    public synchronized int getUpdateCount()
    {
        return updates;
    }

    private String newId()
    {
        return Integer.toString(nextId++);
    }
}
