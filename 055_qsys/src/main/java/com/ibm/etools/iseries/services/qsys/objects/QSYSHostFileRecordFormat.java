/*
 * Holds a database file record format identified by its library, file and format name, plus a
 * free-form ID string. Equality and hashing are both built on those three names. equals and
 * getAbsoluteName read the name, file and library getters of the base record type, so those values
 * should be set before either is used. Getting the parent file, setting it and looking up fields
 * all throw UnsupportedOperationException.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostRecordBasic;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

public class QSYSHostFileRecordFormat extends ISeriesHostRecordBasic implements IQSYSFileRecordFormat{
	
	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
	/**
	 * Two formats are equal only when name, file and library are non-null on both sides and match
	 * pairwise. A null in any of the three makes the comparison false, even against an equal copy;
	 * only the very same instance still matches through the first check.
	 */
	public boolean equals(Object mbrObj)
	{
		if (this == mbrObj) return true;
		if (!(mbrObj instanceof QSYSHostFileRecordFormat)) return false;		
			    	
		if ((this.getName() == null) || ((QSYSHostFileRecordFormat)mbrObj).getName() == null) return false;
        if (!this.getName().equals(((QSYSHostFileRecordFormat)mbrObj).getName())) return false;
        
        if ((this.getFile() == null) || ((QSYSHostFileRecordFormat)mbrObj).getFile() == null) return false;
        if (!this.getFile().equals(((QSYSHostFileRecordFormat)mbrObj).getFile())) return false;
        
        if ((this.getLibrary() == null) || ((QSYSHostFileRecordFormat)mbrObj).getLibrary() == null) return false;
        if (!this.getLibrary().equals(((QSYSHostFileRecordFormat)mbrObj).getLibrary())) return false;
        
        return true;	       
		
	}

	/**
	 * Hashes the text from getAbsoluteName, so formats that are equal by name, file and library
	 * also get the same hash.
	 */
	public int hashCode()
	{
		return getAbsoluteName().hashCode();
	}
	
	public IQSYSFile getParent() throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}

	public void setParent(IQSYSFile parent)
			throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();	
	}

	/**
	 * Builds LIBRARY/FILE RCDNAME(FORMAT). For example, library MYLIB, file CUST and format CUSTR
	 * give MYLIB/CUST RCDNAME(CUSTR); a null part is appended as the text null.
	 */
	public String getAbsoluteName()
	{
        StringBuilder absName = new StringBuilder(40);
        absName.append(this.getLibrary());         
        absName.append('/');
        absName.append(this.getFile());
        absName.append(" RCDNAME("); //$NON-NLS-1$
        absName.append(this.getName());
        absName.append(")"); //$NON-NLS-1$
        return absName.toString();
	
	}
	
	public IQSYSFileField getField(String fieldNameOrLongName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		throw new UnsupportedOperationException();		
	}
	
	public IQSYSFileField getField(String fieldNameOrLongName, IProgressMonitor monitor, boolean checkCache) throws SystemMessageException, InterruptedException
	{
		throw new UnsupportedOperationException();		
	}	
	

	/**
	 * Identifier set by callers; it takes no part in equals, hashCode or the absolute name.
	 */
	private String ID;

	public String getID()
	{
		return ID;
	}

	public void setID(String ID)
	{
		this.ID = ID;
	}
}
