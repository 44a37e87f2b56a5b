package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;
import java.util.Date;

/**
 * Represents the basic object delegate.
 * This class provides for inheritance of all basic
 * objects.
 */
public class ISeriesHostObjectBasic extends ISeriesHostObjectBrief
	implements IISeriesHostObjectBasic {
	
	static final public String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";  //$NON-NLS-1$
	protected Date  createDate;
	protected Date  changeDate;
	protected long        size;

	/**
	 * Sets the creation date for this object.
	 * @param date The object creation date.
	 */
	public void setDateCreated(Date date)
	{ createDate=date; }

	/**
	 * Sets the modified date for this object.
	 * @param date The object modified date.
	 */
	public void setDateModified(Date date)
	{ changeDate=date; }

	/**
	 * Sets the size of this object in bytes.
	 * @param size The object size in bytes.
	 */
	public void setSize(long size)
	{  this.size=size; }

	/**
	 * Returns the creation date of the object.
	 * @return The creation date of the object.
	 */
	public Date getDateCreated()
	{ return createDate; }

	/**
	 * Returns the last changed date of the object.
	 * @return The last changed date of the object.
	 */
	public Date getDateModified()
	{ return changeDate; }

	/**
	 * Returns the size of the object in bytes.
	 * @return The size of the object in bytes.
	 */
	public long getSize()
	{ return size; }

    /**
     * Outputs formatted information about this object delegate to the given text stream.
     * @param pw The print writer.
     */
    public void writeObjectInfo(PrintWriter pw)
    {
        // Appends the change date and size after the brief object info; the creation date is not
        // printed.
        super.writeObjectInfo (pw);
        pw.println(" : chgDate = " + changeDate); //$NON-NLS-1$
        pw.println(" : size    = " + size); //$NON-NLS-1$
        pw.flush();
    }


    // equals method requires hashCode method to be declared
    /**
     * Determines whether this object delegate is equal to
     * the given object delegate.
     * @param obj The object delegate to match.
     * @return true if the objects match by name, type, and
     *         library, false otherwise.
     */
    public boolean equals(Object obj)
    {
        // Objects are equal only when name, type and library all match and are non-null. The size
        // and dates are not compared.
        if (this == obj) return true;
        if (!(obj instanceof ISeriesHostObjectBasic)) return false;

        if (getName() != null && ((ISeriesHostObjectBasic) obj).getName() != null &&
            getName().equals(((ISeriesHostObjectBasic) obj).getName()))
        {
            if (getType() != null && ((ISeriesHostObjectBasic) obj).getType() != null &&
                getType().equals(((ISeriesHostObjectBasic) obj).getType()))
            {
                if (getLibrary() != null && 
                    ((ISeriesHostObjectBasic) obj).getLibrary() != null &&
                    getLibrary().equals(((ISeriesHostObjectBasic) obj).getLibrary()))
                    return true;
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Generates the hash code of this object delegate.
     * @return The generated hash code.
     */
    public int hashCode()
    {
        // The hash covers library, name and type, the same parts equals compares, which keeps the
        // two consistent.
        return getAbsoluteName().hashCode();
    }

    /**
     * Builds the qualified name of the object followed by its type,
     * in the form library/name OBJTYPE(type).
     * @return The qualified name including the type.
     */
    public String getAbsoluteName()
    {
        // Example: library QGPL, name PGM1, type *PGM gives QGPL/PGM1 OBJTYPE(*PGM). A null part
        // prints as "null".
        StringBuilder aname = new StringBuilder(50);
        aname.append(getFullName());
        aname.append(" OBJTYPE(");  //$NON-NLS-1$
        aname.append(getType());
        aname.append(")");  //$NON-NLS-1$

        return aname.toString();
    }

    /**
     * Gets the fully qualified name (library/object) of this object.
     * @return The fully qualified name (no type is added).
     */
    public String getFullName()
    {
        // Unlike the member form, this gives library/name with no file part and no type.
        StringBuilder fullname = new StringBuilder(30);
        fullname.append(getLibrary());
        fullname.append('/');
        fullname.append(getName());

        return fullname.toString();
    }

}
