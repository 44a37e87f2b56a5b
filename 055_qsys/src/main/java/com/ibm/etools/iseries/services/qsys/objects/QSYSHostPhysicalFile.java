/*
 * Physical database file type that extends the database file base. Listing its members throws
 * UnsupportedOperationException, and the source file subtype inherits this monitor-only overload
 * unchanged.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSPhysicalFile;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

public class QSYSHostPhysicalFile extends QSYSHostDatabaseFile implements IQSYSPhysicalFile{


	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
	
	public QSYSHostPhysicalFile()  {
			
	}

	public IQSYSMember[] listMembers(IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}
	
	
}
