/*
 * Represents a message file object on the host. Looking up a single message description by ID,
 * with or without a refresh flag, and listing all descriptions each throw
 * UnsupportedOperationException. This type therefore only carries the attributes inherited from
 * the host object base type.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageDescription;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMessageFile;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

public class QSYSHostMessageFile extends QSYSHostObject implements IQSYSMessageFile 
{

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
	public QSYSHostMessageFile()  {
	 }

	public IQSYSMessageDescription getMessageDescription(String msgID,IProgressMonitor monitor) throws SystemMessageException, InterruptedException 
	{
		throw new UnsupportedOperationException();
	}

	public IQSYSMessageDescription getMessageDescription(String msgID, IProgressMonitor monitor,boolean refresh) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}

	public IQSYSMessageDescription[] listMessageDescriptions(IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}	

}
