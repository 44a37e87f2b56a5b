/*
 * Source physical file type whose member-listing overloads all throw
 * UnsupportedOperationException: by member types, by name filter and types, or by name filter
 * alone. The monitor-only overload it inherits from the physical file type throws as well.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSSourceFile;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

public class QSYSHostSourceFile extends QSYSHostPhysicalFile implements IQSYSSourceFile
{
	
	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$	

	
 	public QSYSHostSourceFile() {
		
	}

 	
 	/**
 	 * Each overload here rejects the call before looking at any argument, so null types or filters
 	 * make no difference.
 	 */
 	public IQSYSMember[] listMembers(String[] types,IProgressMonitor monitor) throws SystemMessageException, InterruptedException
 	{
 		throw new UnsupportedOperationException();
 	}
 	
 	
 	public IQSYSMember[] listMembers(String srcMbrNameFilter,String[] types,IProgressMonitor monitor) throws SystemMessageException, InterruptedException
 	{
 		throw new UnsupportedOperationException();
 	}

 	public IQSYSMember[] listMembers(String nameFilter,IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
 		throw new UnsupportedOperationException();
 	}
 	

}
