package com.ibm.etools.struts;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.util.StrutsConfigFileUtil;
import com.ibm.etools.webtools.server.ServerRestartUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Preferences;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Automatically restart a server when a configuration file is changed.
 */
public class StrutsResourceChangeListener
	implements IResourceChangeListener, IResourceDeltaVisitor, Preferences.IPropertyChangeListener {

	//	The change flags that we handle.
	private static final int CHANGED_FLAGS =
		IResourceDelta.CONTENT
			| IResourceDelta.TYPE
			| IResourceDelta.SYNC
			| IResourceDelta.REPLACED;

	// The listener singleton.
	private static StrutsResourceChangeListener INSTANCE;

	/**
	 * <p>
	 * Stops the listener.
	 */
	public static synchronized void shutdown() {
		if (INSTANCE != null) {
			INSTANCE.dispose();
			INSTANCE = null;
		}
	}

	/**
	 * <p>
	 * Starts the listener.
	 */
	public static synchronized void startup() {

		// Repeated startup calls create only one instance. The instance is assigned before its job
		// runs.
		if (INSTANCE == null) {

			INSTANCE = new StrutsResourceChangeListener();

			// Registration runs in a system job holding the workspace root rule, so it waits for
			// any job holding a conflicting workspace rule.
			Job job = new Job("Starting StrutsResourceChangeListener") {
				protected IStatus run(IProgressMonitor monitor) {
					INSTANCE.initialize();
					return Status.OK_STATUS;
				}
				};
			job.setSystem(true);
			job.setPriority(Job.SHORT);
			job.setRule(ResourcesPlugin.getWorkspace().getRoot());
			job.schedule();
		}
	}

	// Components to restart, keyed by project.
	private Map components;

	/**
	 * <p>
	 * Constructor for StrutsResourceChangeListener.
	 */
	private StrutsResourceChangeListener() {
		super();
		// do nothing
	}

	/**
	 * <p>
	 * Releases the listener's resources.
	 */
	private void dispose() {
		
		// The workspace listener is removed whether or not it was ever added.
		setEnabled(false);
		StrutsPlugin.getDefault().getPluginPreferences().removePropertyChangeListener(this);
		
		if (components != null) {
			components.clear();
			components = null;
		}
	}

	/**
	 * <p>
	 * Initializes our listener.
	 */
	private void initialize() {

		StrutsPlugin.getDefault().getPluginPreferences().addPropertyChangeListener(this);
		setEnabled(StrutsPlugin.getDefault().getStrutsPreferences().getRestart());
	}

	/**
	 * <p>
	 * The plug-in preferences have been changed. If there is a change to the
	 * restart flag, then add or remove the resource change listener
	 * appropriately.
	 */
	public void propertyChange(Preferences.PropertyChangeEvent event) {

		// Only the "restart" preference toggles the listener.
		if ("restart".equals(event.getProperty())) {
			
			boolean enable = false;
			Object value = event.getNewValue();
			// Any other new value, including null, falls back to the stored preference.
			if (value instanceof Boolean) {
				enable = ((Boolean) value).booleanValue();
			}
			else {
				enable = StrutsPlugin.getDefault().getStrutsPreferences().getRestart();
			}
			
			setEnabled(enable);
		}
	}

	/**
	 * <p>
	 * A resource change has occurred. Walk the resource delta and record any
	 * Struts configuration files for which we should restart the module.
	 */
	public void resourceChanged(IResourceChangeEvent event) {

		IResourceDelta delta = event.getDelta();
		if (delta != null) {
			// The map is keyed by project, so several config files changed in one project restart
			// its component only once.
			components = new HashMap();
			try {
				// A CoreException ends the walk early. Components gathered before it are still
				// restarted.
				delta.accept(this);
			}
			catch (CoreException e) {
				// ignore
			}
			restartComponents();
			components = null;
		}
	}

	/**
	 * <p>
	 * Restarts each of the components for which we've collected restart
	 * resources in the delta.
	 */
	private void restartComponents() {

		Iterator i = components.values().iterator();
		while (i.hasNext()) {
			IVirtualComponent component = (IVirtualComponent) i.next();
			ServerRestartUtil.restartComponent(component, true);
		}
	}

	/**
	 * <p>
	 * Sets whether or not we listen to resource changes based on our current
	 * configuration.
	 * 
	 * @param enable Enable flag.
	 */
	private void setEnabled(boolean enable) {

		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		if (enable) {
			// The listener is registered for POST_BUILD events only.
			workspace.addResourceChangeListener(this, IResourceChangeEvent.POST_BUILD);
		}
		else {
			workspace.removeResourceChangeListener(this);
		}
	}

	/**
	 * <p>
	 * Visits a resource within a delta. If the resource is a Struts
	 * configuration file then collect its component.
	 */
	public boolean visit(IResourceDelta delta) throws CoreException {

		IResource resource = delta.getResource();
		if (resource.getType() == IResource.FILE) {

			// Added and removed files always count. A plain change counts only with a content,
			// type, sync or replaced flag, so a marker-only change, for example, is ignored.
			if (delta.getKind() != IResourceDelta.CHANGED || (delta.getFlags() & CHANGED_FLAGS) != 0) {

				IFile file = (IFile) resource;
				if (StrutsConfigFileUtil.isStrutsConfigFile(file, 2)) {
				
					IVirtualComponent component = Model2Util.findComponent(file);
					if (component != null) {
						components.put(file.getProject(), component);
					}
				}
			}
		}
		// Returning true continues the walk into child resources.
		return true;
	}
}
