/*
 * Describes one field of a database file record, identified by the library, file, record and field
 * name taken from ISeriesHostDatabaseField. equals and getAbsoluteName both build on those four
 * name parts, while getParent is not supported.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

public class QSYSHostDatabaseField extends ISeriesHostDatabaseField implements IQSYSDatabaseField  
{
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	public QSYSHostDatabaseField() {
		super();
	}
	// equals to allow us to compare two objects; all name parts must be set and match
	public boolean equals (Object o)
	{
		// An object always equals itself here, even when its name parts are null, which the checks
		// below would otherwise reject.
		if( this == o ) return true;
		if( !(o instanceof QSYSHostDatabaseField) ) return false;
		// Name, record, file and library must each be non-null on both sides and match exactly by
		// String.equals, case included; a null on either side makes the result false.
		if (this.getName() == null || ((QSYSHostDatabaseField)o).getName() == null
		   || !this.getName().equals( ((QSYSHostDatabaseField)o).getName()) )
		   	return false;
		if ( this.getRecord() == null || ((QSYSHostDatabaseField)o).getRecord() == null
		    || !this.getRecord().equals(((QSYSHostDatabaseField)o).getRecord() ))
		    	return false;
	    if (this.getFile() == null || ((QSYSHostDatabaseField)o).getFile() == null
	      || !this.getFile().equals(((QSYSHostDatabaseField)o).getFile() ))
	       	return false;
	    if ( this.getLibrary() == null || ((QSYSHostDatabaseField)o).getLibrary() == null
	      || !this.getLibrary().equals(((QSYSHostDatabaseField)o).getLibrary() ))
	        return false;

		return true;
	}
	public IQSYSFileRecordFormat getParent() throws InterruptedException,
			SystemMessageException 
	{
		throw new UnsupportedOperationException();
	}
	public String getAbsoluteName()
	 {
		 // Form: library/fileName RCDNAME(recordName) FLDNAME(fieldName)
		 
		 StringBuilder absoluteName = new StringBuilder(50);
		 // For library MYLIB, file ORDERS, record ORDREC and field QTY this gives MYLIB/ORDERS
		 // RCDNAME(ORDREC) FLDNAME(QTY); a null part is appended as the text null.
		 absoluteName.append(getLibrary());
		 absoluteName.append('/');
		 absoluteName.append(getFile());
		 absoluteName.append(" RCDNAME(");
		 absoluteName.append(getRecord());
		 absoluteName.append(") FLDNAME(");
		 absoluteName.append(getName());
		 absoluteName.append(")");
		 return absoluteName.toString();
		 
	 }
	 public boolean isNumeric()
	 {
		 // Only the four uppercase codes below return true; any other code, lowercase included,
		 // returns false.
		 switch (getDataType())
		 {
		 case 'B':
		 case 'F':
		 case 'P':
		 case 'S':
		 return true;
		 }
		return false;
	 }
}
