package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.List;

/**
 * Represents an i5 module.
 * @see com.ibm.etools.iseries.services.qsys.api.IQSYSProcedure
 */
public interface IQSYSModule extends IQSYSObject
{
    /**
     * getProcedureList returns Object[] and may throw because it can contact the host.
     * setProcedureList takes a raw List, so element types are not enforced.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the module library name
     */
    public String getModuleLibraryName();

    /**
     * Returns whether the module is debuggable
     */
    public boolean isDebuggable();

    /**
     * Returns list of procedures 
     */
    public Object[] getProcedureList() throws SystemMessageException;

    /**
     * Returns the LangID
     */
    public int getLanguageID();

    /**
     * Sets the procedure list
     */
    public void setProcedureList(List list);

    /**
     * Sets the debuggable attribute
     */
    public void setDebuggable(boolean debug);

    /**
     * Sets the language ID
     */
    public void setLanguageID(int langID);

    /**
     * Sets the module library
     */
    public void setModuleLibraryName(String lib);
}
