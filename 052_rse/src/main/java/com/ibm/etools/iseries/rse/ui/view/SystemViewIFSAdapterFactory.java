package com.ibm.etools.iseries.rse.ui.view;

import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewIFSElementAdapter;
import com.ibm.etools.iseries.subsystems.ifs.files.IFSRemoteFile;

import org.eclipse.core.runtime.IAdapterFactory;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;

public class SystemViewIFSAdapterFactory implements IAdapterFactory 
{
	private SystemViewIFSElementAdapter ifsAdapter = new SystemViewIFSElementAdapter();

	/**
	 * Return the given adapter type for the given adaptable object.
	 * @param adaptableObject instance of IFSRemoteFile, for which the IFS element adapter is returned
	 * @param adapterType the requested adapter type (not checked)
	 * @return the IFS element adapter, or null if adaptableObject is not an IFSRemoteFile
	 */
	public Object getAdapter(Object adaptableObject, Class adapterType) 
	{
		Object adapter = null;

		// The adapter type is not checked, so one shared adapter is returned for every request
		// about an IFSRemoteFile.
		if (adaptableObject instanceof IFSRemoteFile)
		{
			adapter = ifsAdapter;
		} 
		
		return adapter;
	}
	
	/**
	 * Return the list of adapter types that this adapter factory knows how to create.
	 * @return ISystemViewElementAdapter in all cases
	 */
 	public Class[] getAdapterList() 
 	{
		return new Class[] {ISystemViewElementAdapter.class};		
	}

}
