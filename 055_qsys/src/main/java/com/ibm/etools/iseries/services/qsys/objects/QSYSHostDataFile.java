/*
 * A data file object that reuses QSYSHostPhysicalFile unchanged and only adds the IQSYSDataFile
 * type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDataFile;

public class QSYSHostDataFile extends QSYSHostPhysicalFile implements IQSYSDataFile {
	public static String copyright = "(C) Copyright Example Corp 2008."; 

	public QSYSHostDataFile() {
		super();
	}

}
