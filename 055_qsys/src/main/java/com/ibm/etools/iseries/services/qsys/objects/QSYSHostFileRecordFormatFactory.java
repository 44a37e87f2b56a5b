package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseField;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDatabaseFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSDeviceFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormat;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileRecordFormatFactory;

/**
 * Factory class for File object record Formats. This class knows how to create QSYSHost* record format objects.
 */
public class QSYSHostFileRecordFormatFactory implements IQSYSFileRecordFormatFactory {

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$	
	
	/**
	* Device file record formats are not supported.
	* @return null
	*/
	public IQSYSDeviceFileRecordFormat createDeviceRecordObject() {
		// Callers must handle null, because this factory never creates device record formats.
		return null;
	}

	/**
	* Factory method to create object record format that is restricted to names but not functions
	* @return an instance of IQSYSFileRecordFormat. A QSYSHostFileRecordFormat
	* object
	*/
	public IQSYSFileRecordFormat createNameOnlyObject() {
		// Name-only and full record objects are the same class here, so both factory methods
		// return a plain QSYSHostFileRecordFormat.
		return new QSYSHostFileRecordFormat();
	}
	
	/**
	* Factory method to create object record format that is not restricted to names but not functions
	* @return an instance of IQSYSFileRecordFormat. A QSYSHostFileRecordFormat
	* object
	*/
	public IQSYSFileRecordFormat createRecordObject() {
		return new QSYSHostFileRecordFormat();
	}
	/**
	* Create the database file record format.
	* @return an instance of IQSYSDatabaseFileRecordFormat. A QSYSHostDatabaseFileRecordFormat
	* object
	*/
	public IQSYSDatabaseFileRecordFormat createFormatDefinition() {
		// A format definition is the database-specific subclass, not the plain record format.
		return new QSYSHostDatabaseFileRecordFormat();
	}

	/**
	* Create a database field.
	* @return an instance of IQSYSDatabaseField. A QSYSHostDatabaseField
	* object
	 */
	public IQSYSDatabaseField createDatabaseField() {
		// Each call returns a new, empty field for the caller to fill.
		return new QSYSHostDatabaseField();
	}

}
