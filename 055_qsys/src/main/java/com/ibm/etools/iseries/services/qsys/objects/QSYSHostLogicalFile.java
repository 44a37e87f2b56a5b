/*
 * Logical database file type that adds no state or behavior of its own to the database file base
 * type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSLogicalFile;

public class QSYSHostLogicalFile extends QSYSHostDatabaseFile implements IQSYSLogicalFile{

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	

	public QSYSHostLogicalFile() {
		
	}

}
