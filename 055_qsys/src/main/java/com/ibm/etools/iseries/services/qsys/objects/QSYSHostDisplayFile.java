/*
 * A display file object that reuses QSYSHostFile unchanged and only adds the IQSYSDisplayFile
 * type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSDisplayFile;

public class QSYSHostDisplayFile extends QSYSHostFile implements IQSYSDisplayFile {
	public static String copyright = "(C) Copyright Example Corp 2008."; 
	public QSYSHostDisplayFile() {
		super();
	}

}
