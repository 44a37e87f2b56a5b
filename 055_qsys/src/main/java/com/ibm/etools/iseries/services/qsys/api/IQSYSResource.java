package com.ibm.etools.iseries.services.qsys.api;

import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.Date;

/**
 * Represents an i5 resource.  Examples of this object include objects, members, etc.  All objects are resolved by a library field on the i5 system.
 */
public interface IQSYSResource
{
    /**
     * Every resource carries its name, type, subtype, library and description as plain settable
     * values. exists and getParent may contact the host. getFullName has the form
     * LIBRARY/OBJECT.TYPE; for example, library QGPL, object MYFILE and type FILE give
     * QGPL/MYFILE.FILE. The setters are meant for internal use only.
     */
    public static final String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

    /**
     * Returns the name for this object on the i5 system.
     */
    public String getName();

    /**
     * Sets the name for this object on the i5 system.
     * This method should only be utilized for internal purposes.
     */
    public void setName(String name);

    /**
     * Retrieves the object type.<br>
     * <br>
     *  Examples:<br>
     *  <table border="0" cellspacing="0" cellpadding="2">
     *	  <tr>
     *	    <td align="left" valign="top" nowrap><div class="SS_Text"><b>PGM</b></div></td><td>&nbsp;&nbsp;</td>
     * 	    <td align="left" valign="top"><div class="SS_Text">a normal ILE/OPM program object.</div></td>
     *	  </tr>
     *	  <tr>
     *	    <td align="left" valign="top" nowrap><div class="SS_Text"><b>FILE</b></div></td><td>&nbsp;&nbsp;</td>
     * 	    <td align="left" valign="top"><div class="SS_Text">a database file (physical or logical).</div></td>
     *	  </tr>
     *	  <tr>
     *	    <td align="left" valign="top" nowrap><div class="SS_Text"><b>DTAQ</b></div></td><td>&nbsp;&nbsp;</td>
     * 	    <td align="left" valign="top"><div class="SS_Text">a data queue.</div></td>
     *	  </tr>
     *  </table>
     * @see #setType(String)
     */
    public String getType();

    /**
     * Sets the object type.
     * This method should only be utilized for internal purposes.
     * @see #getType() getType
     */
    public void setType(String type);

    /**
     * @return the object subtype.  You will need to check the type returned by getType() to understand the way to interpret 
     * all possible values of sub-type.
     * @see #setSubType(String) setSubType
     */
    public String getSubType();

    /**
     * Sets the object subtype.
     * This method should only be utilized for internal purposes.
     * @see #getSubType() getSubType
     */
    public void setSubType(String subtype);


    /**
     * Get the library for this object (if applicable)
     */
    public String getLibrary();

    /**
     * Set the library for this object (if applicable)
     */
    public void setLibrary(String lib);

    /**
     * Get the description for this object.
     */
    public String getDescription();

    /**
     * Set the description of this object
     */
    public void setDescription(String description);

    /**
     * Does this resource exist in the system?
     */
    public boolean exists() throws SystemMessageException, InterruptedException;

    /**
     * Returns the date last modified.
     * @return the date last modified.
     */
    public Date getDateModified();

    /**
     * Returns the date created.
     * @return the date created.
     */
    public Date getDateCreated();

    /**
     * Returns the size attribute in bytes
     * @return the size of the object in bytes.
     */
    public long getSize();

    /**
     * Return the library/filename based on the terms of this object.  This is the file name.
     * For i5, it is LLLLL/OOOOOO.TYPE (where LLLLLL  is the library, OOOOOO is the object name, and .TYPE is the extension).
     * For example, QGPL/MYFILE.FILE.
     */
    public String getFullName();

    /**
     * Returns a unique identifier for this resource.
     */
    public String getAbsoluteName();

    /**
     * Retrieves the parent resource of this resource whose type is IQSYSResource, IQSYSObject, IQSYSLibrary, etc.
     * @throws InterruptedException
     * @throws SystemMessageException
     */
    public IQSYSResource getParent() throws SystemMessageException, InterruptedException;

}
