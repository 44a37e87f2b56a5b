/*
 * Describes a field of a file record, identified by the library, file, record and field name from
 * ISeriesHostFieldBasic. It has the same equals, getAbsoluteName and isNumeric logic as
 * QSYSHostDatabaseField but on a different base class, and getParent is not supported.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostFieldBasic;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

public class QSYSHostFileField    extends ISeriesHostFieldBasic  implements IQSYSFileField
{
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	public QSYSHostFileField() {
		super();
	}
	// equals to allow us to compare two objects; all name parts must be set and match
	public boolean equals (Object o)
	{
		// Identity comes first, so an instance equals itself even with null name parts.
		if( this == o ) return true;
		// Only QSYSHostFileField instances or subclasses can match, and all four name parts must
		// be non-null on both sides and equal, case included.
		if( !(o instanceof QSYSHostFileField) ) return false;
		if (this.getName() == null || ((QSYSHostFileField)o).getName() == null
		   || !this.getName().equals( ((QSYSHostFileField)o).getName()) )
		   	return false;
		if ( this.getRecord() == null || ((QSYSHostFileField)o).getRecord() == null
		    || !this.getRecord().equals(((QSYSHostFileField)o).getRecord() ))
		    	return false;
	    if (this.getFile() == null || ((QSYSHostFileField)o).getFile() == null
	      || !this.getFile().equals(((QSYSHostFileField)o).getFile() ))
	       	return false;
	    if ( this.getLibrary() == null || ((QSYSHostFileField)o).getLibrary() == null
	      || !this.getLibrary().equals(((QSYSHostFileField)o).getLibrary() ))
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
		 // Nulls are appended as the text null, so a field with no library set gives null/FILE
		 // RCDNAME(...) FLDNAME(...).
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
		 // True only for the uppercase codes B, F, P and S.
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
