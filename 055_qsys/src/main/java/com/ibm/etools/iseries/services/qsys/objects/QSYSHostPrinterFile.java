/*
 * Printer file type that adds no state or behavior beyond the generic file base type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSPrinterFile;

public class QSYSHostPrinterFile extends QSYSHostFile implements IQSYSPrinterFile
{
	
	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$

	public QSYSHostPrinterFile() {
			
		
	}
	
}
