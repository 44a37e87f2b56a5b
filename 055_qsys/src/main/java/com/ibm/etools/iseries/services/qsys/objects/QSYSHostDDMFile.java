/*
 * A DDM file object that reuses QSYSHostDatabaseFile unchanged and only adds the IQSYSDDMFile
 * type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDDMFile;

public class QSYSHostDDMFile extends QSYSHostDatabaseFile implements IQSYSDDMFile {
	public static String copyright = "(C) Copyright Example Corp 2008."; 


	public QSYSHostDDMFile() {
		super();
	}

}
