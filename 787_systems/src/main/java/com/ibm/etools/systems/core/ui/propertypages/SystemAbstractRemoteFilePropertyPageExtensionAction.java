package com.ibm.etools.systems.core.ui.propertypages;

import com.ibm.etools.systems.subsystems.IRemoteFile;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystem;
import com.ibm.etools.systems.subsystems.RemoteFileSubSystemFactory;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbenchPropertyPage;

/**
 * Abstract base for a property page extension for remote files.
 * Does for remote files what SystemAbstractPropertyPageExtensionAction does for remote objects. 
 */
public abstract class SystemAbstractRemoteFilePropertyPageExtensionAction
       extends SystemAbstractPropertyPageExtensionAction
	   implements IWorkbenchPropertyPage
{
	
	public final static String copyright = "(c) Copyright Sample Vendor 2002.";		

	/**
	 * Create contents of the property page.
	 */
	protected abstract Control createContents(Composite parent);

	/**
	 * Return the remote file passed to the action 
	 */	
	public IRemoteFile getRemoteFile()
	{
		// The cast throws ClassCastException if the object given to the action is not an
		// IRemoteFile, so this page should only be registered for remote files.
		return (IRemoteFile)super.getRemoteObject();
	}

	/**
	 * Return the RemoteFileSubSystem used by the file passed to the action 
	 */	
	public RemoteFileSubSystem getRemoteFileSubSystem()
	{
		// The cast assumes the subsystem of a remote file is a RemoteFileSubSystem; any other
		// subsystem type fails here.
		return (RemoteFileSubSystem)getSubSystem();
	}
	
	/**
	 * Return the RemoteFileSubSystem factory associated with the file
	 * passed to this action.
	 */
	public RemoteFileSubSystemFactory getRemoteFileSubSystemFactory()
	{
		// Same assumption as the subsystem cast: the factory must be a RemoteFileSubSystemFactory.
		return (RemoteFileSubSystemFactory)getSubSystemFactory();
	}	

}
