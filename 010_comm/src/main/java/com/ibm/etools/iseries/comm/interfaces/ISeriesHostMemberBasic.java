package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;
import java.util.Date;

/**
 * 
 *	Represents a member list entry.  A member list entry is
 *	the smallest amount of information that is retrieved for
 *	each file member in a particular member list filter.
 */
public class ISeriesHostMemberBasic extends ISeriesHostMemberBrief implements IISeriesHostMemberBasic{

    public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
    
    protected Date  createDate;
    protected Date  changeDate;
    protected long        size;

    public ISeriesHostMemberBasic()
    {
        super();
    }

    /**
     * Sets the creation date for this member.
     * @param date The member creation date.
     */
    public void setDateCreated(Date date)
    { createDate=date; }

    /**
     * Sets the modified date for this member.
     * @param date The member modified date.
     */
    public void setDateModified(Date date)
    { changeDate=date; }

    /**
     * Sets the size of this member in bytes.
     * @param size The member size in bytes.
     */
    public void setSize(long size)
    { this.size=size; }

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
     * Adds the change date and size after the brief member info. The creation date is not printed.
     */
    public void writeObjectInfo(PrintWriter pw)
    {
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
     * @return true if the objects match by name, file, and
     *         library, false otherwise.
     */
    public boolean equals(Object obj)
    {
        // Members are equal only when name, file and library all match and are non-null. Two
        // members with a null part are never equal unless they are the same instance.
        if (this == obj) return true;
        if (!(obj instanceof ISeriesHostMemberBasic)) return false;

        // Case matters in this comparison, because String.equals is used.
        if (getName() != null && 
        		((ISeriesHostMemberBasic) obj).getName() != null &&
        		getName().equals(((ISeriesHostMemberBasic) obj).getName()))
        {
        	if (getFile() != null && 
            		((ISeriesHostMemberBasic) obj).getFile() != null &&
            		getFile().equals(((ISeriesHostMemberBasic) obj).getFile()))
        	{
	            if (getLibrary() != null && 
	                ((ISeriesHostMemberBasic) obj).getLibrary() != null &&
	                getLibrary().equals(((ISeriesHostMemberBasic) obj).getLibrary()))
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
        // Hashes library/file(member), built from the same three parts that equals compares, so
        // equal members share a hash code.
        return getAbsoluteName().hashCode();
    }

    /**
     * Returns the qualified name of the member; the same as getFullName().
     * @return The qualified name (without the type).
     */
    public String getAbsoluteName()
    {
        return getFullName();
    }

    /**
     * Gets the fully qualified name (library/file(member)) of this object.
     * @return The fully qualified name (no type is added).
     */
    public String getFullName()
    {
        // The initial capacity is only a size hint; longer names simply grow the builder. Example:
        // library QGPL, file QRPGSRC, member PGM1 gives QGPL/QRPGSRC(PGM1).
        StringBuilder fullname = new StringBuilder(40);
        fullname.append(getLibrary());
        fullname.append('/');
        fullname.append(getFile());
        fullname.append('(');
        fullname.append(getName());
        fullname.append(')');

        return fullname.toString();
    }

}
