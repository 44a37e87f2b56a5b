/*
 * Stand-in for the maker's development-center parser model (com.ibm.db2.tools.dev.dc.cm.parser), outside code that
 * is not fetched: a parsed source file of a routine (its classes and their methods). Only the members the project calls.
 */
package com.ibm.db2.tools.dev.dc.cm.parser;

import java.util.AbstractList;
import java.util.Vector;

public class FileInfo
{
    private final Object source;
    private Vector classes = new Vector();
    private Vector methods = new Vector();

    /** For a source of a routine (the routine model's source object). */
    public FileInfo(Object source) { this.source = source; }

    public Object getSource() { return source; }

    public void setClasses(Vector classes) { this.classes = classes == null ? new Vector() : classes; }

    public AbstractList getClasses() { return classes; }

    public void setMethods(Vector methods) { this.methods = methods; }

    public AbstractList getMethods() { return methods; }
}
