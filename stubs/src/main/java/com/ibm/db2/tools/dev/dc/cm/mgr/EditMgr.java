/*
 * Stand-in for the maker's development-center edit manager (com.ibm.db2.tools.dev.dc.cm.mgr), outside code that is
 * not fetched: editing a routine's source is handed to the host tool (ComponentMgr's "EDIT_SOURCE" action); a
 * host's subclass overrides editSource. Only the members the project calls are present.
 */
package com.ibm.db2.tools.dev.dc.cm.mgr;

import com.ibm.db2.tools.dev.dc.cm.ComponentMgr;

public class EditMgr
{
    private static EditMgr instance;
    /** The edit manager made last (the one getInstance gives), as subclasses register it with the object managers. */
    protected static EditMgr editMgr;

    public EditMgr()
    {
        instance = this;
        editMgr = this;
    }

    public static synchronized Object getInstance()
    {
        if (instance == null)
            new EditMgr();
        return instance;
    }

    /** Asks the host to edit the object's source; false for no object. */
    public boolean editSource(Object object)
    {
        if (object == null)
            return false;
        ComponentMgr.getInstance().processAction("EDIT_SOURCE", object);
        return true;
    }
}
