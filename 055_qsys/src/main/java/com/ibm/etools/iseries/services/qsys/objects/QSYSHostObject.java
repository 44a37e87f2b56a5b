/*
 * Base type for host objects that adds no fields. It inherits the object attributes from the host
 * object base and implements the resource contract with an empty clearCachedProperties, while
 * exists and getParent throw UnsupportedOperationException.
 */
package com.ibm.etools.iseries.services.qsys.objects;

import com.ibm.etools.iseries.comm.interfaces.ISeriesHostObjectExhaustive;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

public class QSYSHostObject extends ISeriesHostObjectExhaustive implements IQSYSObject{

	public static   String copyright = "(C) Copyright Example Vendor 2008."; //$NON-NLS-1$
	
	public QSYSHostObject()   	{
		
	}

	
    /**
     * Nothing is cached at this level, so clearing does nothing.
     */
    public void clearCachedProperties()
    {
    }


	public boolean exists()  throws SystemMessageException, InterruptedException
	{
		throw new UnsupportedOperationException();
	}
	
	public IQSYSResource getParent () throws SystemMessageException, InterruptedException
	{
		throw new UnsupportedOperationException();
	}
}
