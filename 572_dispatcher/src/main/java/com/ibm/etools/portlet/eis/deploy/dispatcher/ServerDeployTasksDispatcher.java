package com.ibm.etools.portlet.eis.deploy.dispatcher;

import com.ibm.etools.portlet.eis.core.ConnectionsManager;
import com.ibm.etools.portlet.eis.deploy.dispatcher.nls.ResourceHandler;
import com.ibm.etools.webtools.eis.connect.Connection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.model.PublishOperation;
import org.eclipse.wst.server.core.model.PublishTaskDelegate;

/**
 * This is the implementation of the entry point for the dispatching of
 * publishing tasks to deploy EIS mediators to WebSphere Portal v5.1.
 */
public class ServerDeployTasksDispatcher extends PublishTaskDelegate {
    static Class deployableClass;

	/**
	 * This method does a simple string comparison between the passed-in server
	 * and the known server IDs.  It returns true if the server ID matches a
	 * known server.
	 *  
	 * @param server
	 * @return
	 */
	private boolean isSupportedServer(IServer server) {
		IServerType type = server.getServerType();
		// Only the WebSphere Portal 5.1 base server type is handled; every other server type gets
		// no tasks.
		if (type.getId().equals("com.ibm.websphere.portal.v51.server.base")) //$NON-NLS-1$
			return true;
		return false;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.server.core.model.PublishTaskDelegate#getTasks(org.eclipse.wst.server.core.IServer, java.util.List)
	 */
	public PublishOperation[] getTasks(IServer server, List modules) {
		if (isSupportedServer(server)) {
			List ret = new ArrayList();

			for (int i = 0; i < modules.size(); i++) { // Walk the list of
														// modules and create
														// tasks
				Object obj = modules.get(i);
				IModule m = null;
				if (obj instanceof IModule[]) {
					IModule[] module = (IModule[]) obj;
					// For a module path given as an array, the last element is the child module
					// being published.
					m = module[module.length - 1];
				} else if (obj instanceof IModule) {
					m = (IModule) obj;
				}
				// Runs before the null check on m; a list element that is neither IModule nor
				// IModule[] makes discoverConnectionsFromModule fail with a NullPointerException.
				List connections = discoverConnectionsFromModule(m, new NullProgressMonitor());
				// A task is created only for web modules that actually carry EIS connections.
				if (m != null && m.getModuleType().getId().equals("jst.web") && connections!=null && connections.size()>0) { //$NON-NLS-1$
					ret.add(new EISMediatorsPublishOperation(m, connections, ResourceHandler.ServerDeployTasksDispatcher_Task_Title, ResourceHandler.ServerDeployTasksDispatcher_Task_Desc));
				}
			}
			return (PublishOperation[]) ret.toArray(new PublishOperation[ret.size()]);
		} else
			return null; // if no supported server, then return null.
	}

	/**
	 * Get the web module
	 * 
	 * @param module
	 * @param monitor
	 * @return
	 */
	private IVirtualComponent getWebModule(IModule module, IProgressMonitor monitor) {
	    Class cls = deployableClass;
	    if (cls==null) {
	        try {
	            cls = Class.forName("org.eclipse.jst.j2ee.internal.deployables.J2EEFlexProjDeployable"); 
	        } catch (ClassNotFoundException e) {
	            throw new NoClassDefFoundError(e.getMessage()); 
	        }
	        deployableClass = cls;
	    }
		J2EEFlexProjDeployable deployable = (J2EEFlexProjDeployable) module.loadAdapter(cls, monitor);
		// Builds a new component on every call; nothing is cached here, unlike the copy in the
		// publish operation.
		return ComponentCore.createComponent(deployable.getProject());
	}

	/**
	 * Loads the EIS connections of a web module.
	 *
	 * @param module
	 * @param monitor
	 * @return
	 */
	private List discoverConnectionsFromModule(IModule module, IProgressMonitor monitor) {
		List connections = null;
		// Non-web modules return null, which the caller treats as having no connections.
		if (module.getModuleType().getId().equals("jst.web")) { //$NON-NLS-1$
			IVirtualComponent component = getWebModule(module, monitor);
			List temp = null;
			try {
				temp = ConnectionsManager.loadConnections(component);
			} catch (CoreException e) {
				// A load failure opens an error dialog and discovery continues with no connections
				// for the module.
				handleException(e);
			} catch (IOException e) {
				handleException(e);
			}
			if (temp != null) { //iterate through what we have already and clean up duplicates
				// The connections list is always null at this point, so the loaded list is used
				// as-is and the name-based de-duplication below never runs.
				if (connections != null) {
					for (int i = 0; i < temp.size(); i++) {
						Connection one = (Connection) temp.get(i);
						boolean existing = false;
						for (int j = 0; j < connections.size(); j++) {
							Connection two = (Connection) connections.get(j);
							if (one.getName().equals(two.getName())) {
								existing = true;
								break;
							}
						}
						if (!existing)
							connections.add(one);
					}
				} else
					connections = temp;
			}
		}
		return connections;
	}
	
	private void handleException(Exception e) {
		IStatus status = new Status(IStatus.ERROR, DispatcherPlugin.getDefault().getBundle().getSymbolicName(), 0, e.getMessage(), e);
		// Opens a dialog on the active window's shell, so it needs a UI thread with an active
		// workbench window.
		ErrorDialog.openError(DispatcherPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), ResourceHandler.ServerDeployTasksDispatcher_E_dialogTitle, e.getLocalizedMessage(), status);
	}
}
