/*
 * Represents a library whose identity is its name alone. Two instances are equal when both names
 * are non-null and equal, and a null name on either side makes them unequal. Listing the objects
 * in the library, with or without a name filter, throws UnsupportedOperationException.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import org.eclipse.core.runtime.IProgressMonitor;

public class QSYSHostLibrary extends QSYSHostObject implements IQSYSLibrary {

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
	public QSYSHostLibrary()   {
		
	}
	
	/**
	 * Every other attribute inherited from the host object base type is ignored here.
	 */
	public boolean equals(Object libObj)
	{
		
		if (this==libObj)
			return true;
		
		if (!(libObj instanceof QSYSHostLibrary))
			return false;
		
		if (this.getName() == null || ((QSYSHostLibrary)libObj).getName() == null)
		
			return false;
		
		
		return this.getName().equals(((QSYSHostLibrary)libObj).getName());
		
		
	}

	public IQSYSObject[] listObjects(IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}

	public IQSYSObject[] listObjects(String nameFilter, IProgressMonitor monitor) throws SystemMessageException, InterruptedException {
		throw new UnsupportedOperationException();
	}
}
