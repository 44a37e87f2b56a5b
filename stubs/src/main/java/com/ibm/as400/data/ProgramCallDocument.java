/*
 * Stand-in for the IBM i host toolbox (com.ibm.as400.data), which is the maker's library and is
 * not fetched. No IBM i system is reachable here: calling a program fails with a clear message.
 * Only the members the project calls are present.
 */
package com.ibm.as400.data;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls programs on a system as a PCML document describes them. The document is a class-path
 * resource named like a class: "pkg.name" (or "pkg.name.pcml") stands for pkg/name.pcml.
 */
public class ProgramCallDocument
{
    private String documentName;
    private AS400 system;

    private final Map<String, Object> values = new HashMap<String, Object>();

    public ProgramCallDocument()
    {
    }

    /** Loads the document (a resource of the given class loader) for calls on the given system. */
    public ProgramCallDocument(AS400 system, String docName, ClassLoader loader) throws PcmlException
    {
        String base = docName.endsWith(".pcml") ? docName.substring(0, docName.length() - 5) : docName;
        String resource = base.replace('.', '/') + ".pcml";
        if (loader == null)
            loader = ProgramCallDocument.class.getClassLoader();
        if (loader.getResource(resource) == null && loader.getResource(resource + ".ser") == null)
            throw new PcmlException("PCML document " + docName + " not found (" + resource + ")");
        documentName = docName;
        this.system = system;
    }

    public void setDocument(String docName) throws PcmlException
    {
        String base = docName.endsWith(".pcml") ? docName.substring(0, docName.length() - 5) : docName;
        String resource = base.replace('.', '/') + ".pcml";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null)
            loader = ProgramCallDocument.class.getClassLoader();
        if (loader.getResource(resource) == null && loader.getResource(resource + ".ser") == null)
            throw new PcmlException("PCML document " + docName + " not found (" + resource + ")");
        documentName = docName;
    }

    public void setSystem(AS400 system)
    {
        this.system = system;
    }

    /** Calls the named program on the system; true if it completed. */
    public boolean callProgram(String program) throws PcmlException
    {
        if (documentName == null)
            throw new PcmlException("No PCML document is set");
        if (system == null)
            throw new PcmlException("No system is set");
        try
        {
            system.connectService(AS400.COMMAND);
        }
        catch (AS400SecurityException e)
        {
            throw new PcmlException(e.getMessage(), e);
        }
        catch (java.io.IOException e)
        {
            throw new PcmlException(e.getMessage(), e);
        }
        return false;
    }

    /** Sets an input value of a document element ("program.parameter"), at an array index. */
    public void setStringValue(String name, String value, int bidiStringType) throws PcmlException
    {
        if (documentName == null)
            throw new PcmlException("No PCML document is set");
        values.put(name, value);
    }

    /** The messages the named program sent back on its last call: none, as no call completes. */
    public AS400Message[] getMessageList(String program) throws PcmlException
    {
        if (documentName == null)
            throw new PcmlException("No PCML document is set");
        return new AS400Message[0];
    }

    /** The integer value of a document element after a call. */
    public int getIntValue(String name) throws PcmlException
    {
        Object value = getValue(name);
        return ((Number) value).intValue();
    }

    /** The string value of a document element after a call. */
    public String getStringValue(String name, int bidiStringType) throws PcmlException
    {
        return String.valueOf(getValue(name));
    }

    /** The value of a document element ("program.parameter") after a call. */
    public Object getValue(String name) throws PcmlException
    {
        throw new PcmlException("No value for " + name + ": no program call has completed");
    }

    /** Sets the value of a document element ("program.parameter") for the next call. */
    public void setValue(String name, Object value) throws PcmlException
    {
        values.put(name, value);
    }

    /** Sets the integer value of a document element for the next call. */
    public void setIntValue(String name, int value) throws PcmlException
    {
        values.put(name, Integer.valueOf(value));
    }

    /** The value of an element of a repeated document element (indices per dimension) after a call. */
    public Object getValue(String name, int[] indices) throws PcmlException
    {
        StringBuffer key = new StringBuffer(name);
        for (int i = 0; indices != null && i < indices.length; i++)
            key.append('[').append(indices[i]).append(']');
        return getValue(key.toString());
    }

    // ---- added for the IBM i RSE integration (052_rse) ----
    /** Loads the document (a resource of this class loader) for calls on the given system. */
    public ProgramCallDocument(AS400 system, String docName) throws PcmlException
    {
        this(system, docName, null);
    }

    /** Sets the value of an element of a repeated document element (indices per dimension). */
    public void setValue(String name, int[] indices, Object value) throws PcmlException
    {
        StringBuffer key = new StringBuffer(name);
        for (int i = 0; indices != null && i < indices.length; i++)
            key.append('[').append(indices[i]).append(']');
        setValue(key.toString(), value);
    }
}
