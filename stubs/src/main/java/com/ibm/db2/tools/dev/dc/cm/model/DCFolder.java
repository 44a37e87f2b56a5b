/*
 * Stand-in for the maker's development-center folder (com.ibm.db2.tools.dev.dc.cm.model), outside code that is
 * not fetched: a named folder of a connection that routines of one kind are filed in. The connection is the routine model's, as an EObject (stubs/ sits below the model). Only the members the project uses.
 */
package com.ibm.db2.tools.dev.dc.cm.model;

import org.eclipse.emf.ecore.EObject;

public class DCFolder
{
    private final EObject connection;
    private final String name;
    private final int type, subtype;

    public DCFolder(EObject connection, String name, int type) { this(connection, name, type, 0); }

    public DCFolder(EObject connection, String name, int type, int subtype)
    {
        this.connection = connection;
        this.name = name;
        this.type = type;
        this.subtype = subtype;
    }

    public EObject getConnection() { return connection; }

    public String getName() { return name; }

    public int getType() { return type; }

    public int getSubtype() { return subtype; }

    public String toString() { return name; }
}
