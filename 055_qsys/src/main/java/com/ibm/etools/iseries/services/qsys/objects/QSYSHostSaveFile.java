/*
 * Save file type that adds no state or behavior beyond the host object base type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSSaveFile;

public class QSYSHostSaveFile extends QSYSHostObject implements IQSYSSaveFile{

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
	public QSYSHostSaveFile() {
	}
	
	
}
