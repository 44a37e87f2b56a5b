package com.ibm.etools.iseries.comm.interfaces;

import java.io.PrintWriter;

/**
 * Represents the brief member list/field entry object delegate.
 * This class provides for inheritance of all extended
 * brief objects.  This can be used to instantiate an object
 * that uses another object's library and name without having
 * to instantiate that object.
 */
public class ISeriesHostMemberBrief extends ISeriesHostObjectBrief implements IISeriesHostMemberBrief {
	
    public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$
	private String file; 

	/**
	Sets the name of the file containing this member.
	@param file The name of the file in the host.
	**/
	public void setFile(String file)
	{ this.file=file; }

	/**
	Returns the name of the file containing this member.
	@return The name of the file containing this member.
	**/
	public String getFile()
	{ return file; }

	
	/**
	 * Outputs this logical path name of this object as a String.
	 * @return The logical path name as a String.
	 */	
	 public String toString()
	 {
		 // A null subtype drops the third part, so the result is library/file/name.type instead of
		 // library/file/name.type.subtype.
		 String suffix;
		 if (getSubType() == null) {
			 suffix = getName() + "." + getType(); //$NON-NLS-1$
		 }
		 else {
			 suffix = getName() + "." + getType() + "."+getSubType();  //$NON-NLS-1$ //$NON-NLS-2$
		 }
		 // Reads the library field directly rather than calling getLibrary, so overriding
		 // getLibrary does not change this output.
		 return library + "/" + file + "/" + suffix;  //$NON-NLS-1$//$NON-NLS-2$
	 }

	 /**
	  * Outputs formatted information about this object delegate to the given text stream.
	  * @param pw The print writer.
	  */	
	 public void writeObjectInfo(PrintWriter pw)
	 {
		 // Writes the header and then flushes, so partial output shows even if a subclass adds
		 // more lines afterwards.
		 pw.println("MEMBER INFO:"); //$NON-NLS-1$
		 pw.println("------------"); //$NON-NLS-1$
		 pw.println(" : library = " + library);  //$NON-NLS-1$
		 pw.println(" : file = " + file);  //$NON-NLS-1$
		 pw.println(" : name    = " + name); //$NON-NLS-1$
		 pw.println(" : type    = " + getType());  //$NON-NLS-1$
		 pw.println(" : subtype = " + getSubType());  //$NON-NLS-1$
		 pw.println(" : text    = '" + getDescription() + "'");  //$NON-NLS-1$//$NON-NLS-2$
		 pw.println(" : status    = '" + getInformationStatus() + "'");  //$NON-NLS-1$//$NON-NLS-2$
		 pw.flush();
	 }

}
