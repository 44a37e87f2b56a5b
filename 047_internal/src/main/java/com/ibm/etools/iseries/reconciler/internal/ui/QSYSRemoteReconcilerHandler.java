package com.ibm.etools.iseries.reconciler.internal.ui;

import com.ibm.etools.iseries.projects.internal.resources.IPProject;
import com.ibm.etools.iseries.projects.internal.resources.IPResource;
import com.ibm.etools.iseries.rse.ui.dialogs.SelectQSYSDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiAbsoluteName;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.projects.core.ProjectsUtil;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.internal.ui.form.ISelectRemoteContextsDialog;
import com.ibm.etools.systems.projects.ui.IProjectNewContextWizardAction;
import com.ibm.etools.systems.projects.ui.IRemoteReconcilerHandler;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.filters.ISystemFilterReference;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.view.ISystemViewElementAdapter;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.model.IWorkbenchAdapter;

public class QSYSRemoteReconcilerHandler implements IRemoteReconcilerHandler
{


	/**
	 * Called to retrieve the remote children from a provider.
	 * @param resource The local resource of to retrieve the remote children from
	 */
	public Object[] getRemoteChildren(IResource resource, Object rmtParent) 
	{
		// Only QSYS objects have children here; any other parent gives null, not an empty array.
		if ( rmtParent instanceof IQSYSObject )
		{
			IQSYSObject rmtFolder = (IQSYSObject)rmtParent;
			ISystemViewElementAdapter parentAdapter = getRemoteAdapter(rmtFolder);
			return parentAdapter.getChildren((IAdaptable)rmtFolder, new NullProgressMonitor());
		}
		return null;
	}


	/**
	 * Returns true if this method supports the given project
	 * @param project the project object
	 * @return true if this project is supported by us
	 */
	public boolean supportsProject(IProject project) 
	{
		boolean result = IPProject.isIBMiProject(project);
		return result;
	}


	/**
	 * Display UI to choose/create/find remote context to use for given project.
	 * @param shell The parent's shell
	 * @param mgr The project's remote project manager
	 * @param currentLocation The location the caller would like to show as the
	 *                         current (can be null)
	 * @return the location of the new remote context or null if none was found
	 */
	public IRemoteContext chooseRemoteContext(Shell shell, IRemoteProjectManager mgr, IRemoteContext currentLocation) 
	{
		IRemoteContext location = null;

		// The argument 2 is passed as shown; its meaning is defined by SelectQSYSDialog.
		SelectQSYSDialog dlg = new SelectQSYSDialog(shell, 2, true);
		if (currentLocation != null)
		{
			// lets try to find the host that relates to the context by its connection name
			String connectionName = currentLocation.getConnectionName();
			IHost host = getHostForConnectionName(connectionName);
			if ( host != null )
			{
				// Preselection is skipped when no active profile holds a connection with this
				// name.
				dlg.setPreSelection(host, currentLocation.getPath());			
			}
		}

		dlg.setShowNewConnectionPrompt(true);
		dlg.setShowYourLibrariesPrompt(true);
		dlg.open();
		Object output = dlg.getOutputObject();
		
		// now lets take the results and if it is a filter reference lets get the objects
		// selected or drilled down on.
		if (output instanceof ISystemFilterReference) 
		{
			ISystemFilterReference ref = (ISystemFilterReference)output;
			ISubSystem targetSubSystem = ref.getSubSystem();
			ISubSystemConfiguration factory = targetSubSystem.getSubSystemConfiguration();
			// A filter reference is turned into its target object only when the subsystem
			// configuration supports drop-in filters; otherwise it fails the QSYS check below and
			// null is returned.
			if (factory.supportsDropInFilters()) 
			{
				output = targetSubSystem.getTargetForFilter(ref);
			}
		}
		
		// lets make sure that the returned object is a QSYS object
		if (output instanceof IQSYSObject) 
		{
			IQSYSObject file = (IQSYSObject)output;
			ISubSystem ss = ((IRemoteObjectContextProvider)file).getRemoteObjectContext().getObjectSubsystem();
			IHost host = ss.getHost();
			String absPath = IBMiAbsoluteName.getAbsoluteLibraryName(file.getName(), host.getAliasName());
			
			// scrub the string to remove the type at the end if a library is what we got.
			int colonIndex = absPath.indexOf(':');
			// Text before the first colon is dropped and a library type suffix is removed, so only
			// the library path is kept for the context.
			if ( colonIndex > 0 )
			{
				absPath = absPath.substring(colonIndex + 1);
				absPath = absPath.replace(" OBJTYPE(*LIB)", "");
			}

			// The host alias is used both as the connection name here and when the absolute name
			// is built above.
			location = mgr.findOrCreateRemoteContext(host.getAliasName(), absPath, true);
		}
		
		// return the results of what we found, if anything
		return location;
	}



	/**
	 * Returns the first host found with this name in the active profiles, in profile order, or
	 * null if none match.
	 */
	protected IHost getHostForConnectionName(String connectionName) 
	{
		// get the system registry from the core plug-in
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		
		// lets loop through all the active profiles to see if the connection name
		// matches any of the active connections names in the profiles.
		ISystemProfile[] profiles = sr.getSystemProfileManager().getActiveSystemProfiles();
		for ( int i = 0 ; i < profiles.length; i++ )
		{
			IHost host = sr.getHost(profiles[i], connectionName);
			if ( host != null )
			{
				return host;
			} 
		}
		 return null;
	}


	/**
	 * Determines whenther a sub system is supported.  Only the IBM i implementation
	 * of the objects sub system is supported, since the paths handled here are
	 * in IBM i format.
	 */
	public boolean supportsSubSystem(ISubSystem subsystem) 
	{
		if ( subsystem instanceof IQSYSObjectSubSystem )
		{
			return true;
		}
		return false;
	}
	
	
	/**
	 * display the Select Remote Contexts dialog
	 * 
	 * @param shell the parent shell
	 * @param title the title of the remote contexts
	 * @param defaultConnection the default connection or null 
	 * @return the Select Remote Contexts dialog
	 */
	public ISelectRemoteContextsDialog getRemoteContextsDialog(Shell shell, String title, IHost defaultConnection, IRemoteContext[] hiddenContexts) 
	{
		QSYSSelectRemoteContextsDialog dlg = new QSYSSelectRemoteContextsDialog(shell, title, defaultConnection, hiddenContexts);
		return dlg;
	}


	/**
	 * Return the action to create a new remote context.
	 * 
	 * @param text - the name of the action
	 * @param image - the image descriptor for the visual representation of the action
	 * @param parent - the parent shell
	 * @param project
	 * @return a new remote context action
	 */

	public IProjectNewContextWizardAction getNewContextWizardAction(String text, ImageDescriptor image, Shell parent, IProject project) 
	{
		return new QSYSProjectNewContextWizardAction(text, image, parent, project);
	}
	
	/**
	 * Get the remote adapter for the object passed to us.
	 * @param o The object to obtain the adapter from
	 * @return the remote adapter for the passed in object.
	 */
	protected final ISystemViewElementAdapter getRemoteAdapter(Object o)
	{
		// Throws ClassCastException if the object is not IAdaptable.
		return (ISystemViewElementAdapter)((IAdaptable)o).getAdapter(ISystemViewElementAdapter.class);
	}

	
	/**
	 * Returns the base workbench adapter for the incoming object.
	 * 
	 * @param o The object to to obtain the workbench adapter form. 
	 * @return The workbench adapter for the object
	 */
	protected final IWorkbenchAdapter getAdapter(Object o)
	{
		return (IWorkbenchAdapter)ProjectsUtil.getAdapter(o, IWorkbenchAdapter.class);
	}
	
	
	
	/**
	 * Returns an image descriptor for the given resources
	 * @param resource The resource to get the image descriptor from
	 * @return the image descriptor or null if there is not one to return
	 */
	public ImageDescriptor getImageDescriptor(IResource resource)
	{
		IWorkbenchAdapter adapter = getAdapter(resource);
		if ( adapter == null )
		{
			return null;
		}
		ImageDescriptor descriptor = adapter.getImageDescriptor(resource);
		return descriptor;
	}
	

	/**
	 * Returns the text to represent the resource
	 * @param resource The resource to get the text from
	 * @return the text to represent the resource
	 */
	public String getText(IResource resource) 
	{
		// Delegates labelling to IPResource, which supplies the IBM i specific label.
		IPResource r = IPResource.makeFrom(resource);
		String result = r.getLabel();
		return result;
	}

}
