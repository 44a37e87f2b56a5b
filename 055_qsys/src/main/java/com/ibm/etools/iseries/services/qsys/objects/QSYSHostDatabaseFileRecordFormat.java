/*
 * Describes one record format of a database file: a CCSID, a DBCS-or-graphic flag and a list of
 * fields, each set by a setter and read back by its getter. Identity comes from the name, file and
 * library inherited from QSYSHostFileRecordFormat, which equals compares. Field lookup and listing
 * through getField and listFields are not supported and throw UnsupportedOperationException, so in
 * this class getFields is the only way to read the fields.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class QSYSHostDatabaseFileRecordFormat extends QSYSHostFileRecordFormat implements IQSYSDatabaseFileRecordFormat{

	public static String copyright = "(C) Copyright Example Corp 2008."; 

	private boolean dbcs;
	/**
	 * Null until setFields is called; the list passed in is stored and returned as the same
	 * object.
	 */
	private List fields;
	/**
	 * Stays 0 until setCCSID runs.
	 */
	private int ccsid;
	
	public QSYSHostDatabaseFileRecordFormat() {
		super();
	}
	
	// equals to allow us to compare two objects; all name parts must be set and match
	public boolean equals (Object o)
	{
		// Identity comes first, so an instance equals itself even when its name parts are null.
		if( this == o ) return true;
		if( !(o instanceof QSYSHostDatabaseFileRecordFormat) ) return false;
		// Only name, file and library are compared, each of which must be non-null on both sides
		// and equal. Two distinct formats with a null part are therefore never equal.
		if (this.getName() == null || ((QSYSHostDatabaseFileRecordFormat)o).getName() == null
		   || !this.getName().equals( ((QSYSHostDatabaseFileRecordFormat)o).getName()) )
		   	return false;
	    if (this.getFile() == null || ((QSYSHostDatabaseFileRecordFormat)o).getFile() == null
	      || !this.getFile().equals(((QSYSHostDatabaseFileRecordFormat)o).getFile() ))
	       	return false;
	    if ( this.getLibrary() == null || ((QSYSHostDatabaseFileRecordFormat)o).getLibrary() == null
	    	|| !this.getLibrary().equals(((QSYSHostDatabaseFileRecordFormat)o).getLibrary() ))
	    		return false;
		return true;
	}	
    
	public int getCCSID() {
		return ccsid;
	}

	public boolean hasDBCSorGraphicData() {
		return dbcs;
	}

	public IQSYSDatabaseField getField(String fieldName, IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		throw new UnsupportedOperationException();
	}

	public IQSYSDatabaseField getField(String fieldName, IProgressMonitor monitor, boolean reload) throws SystemMessageException, InterruptedException
	{
		throw new UnsupportedOperationException();
	}

	public IQSYSDatabaseField[] listFields(IProgressMonitor monitor) throws SystemMessageException, InterruptedException
	{
		throw new UnsupportedOperationException();
	}
	
	@SuppressWarnings("unchecked")
	public List getFields() {
		return fields;
	}

	public void setCCSID(int i) {
		ccsid = i;
	}

	public void setDBCSorGraphicData(boolean b) {
		dbcs = b;
	}

	@SuppressWarnings("unchecked")
	public void setFields(List list) {
		fields = list;
	}
}
