/*
 * Acts as the UI plugin activator: it records the shared instance, installs the bridge update
 * listener and schedules a background job that passes every workspace project to the single
 * BridgeUpdateJob.
 */
package com.ibm.etools.portlet.jsf;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.portlet.jsf.internal.wizard.BridgeUpdateJob;
import com.ibm.etools.portlet.jsf.internal.wizard.BridgeUpdateListener;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jem.util.logger.proxy.Logger;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * Main plugin
 */
public class FacesPortletPlugin extends AbstractUIPlugin {
	private static FacesPortletPlugin plugin;

	/**
	 * Construct.
	 */
	public FacesPortletPlugin() {
		super();
		// Set first so getDefault and getLogger work for anything run later, including the job.
		plugin = this;
		BridgeUpdateListener.install();
		Job configProjectsJob = new Job("") { //$NON-NLS-1$
			protected IStatus run(IProgressMonitor monitor) {
				IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
				for (int i = 0; i < projects.length; i++) {
					JsfProjectUtil.isJsfProject(projects[i]);
					BridgeUpdateJob.getSingletonJob().addProject(projects[i]);
				}
				return Status.OK_STATUS;
			}
		};
		// System jobs stay out of the user-visible progress views.
		configProjectsJob.setSystem(true);
		// Runs asynchronously, so the constructor returns before any project is queued.
		configProjectsJob.schedule();
	}
	
	/**
	 * Gets the default plugin. 
	 */
	public static FacesPortletPlugin getDefault() {
		return plugin;
	}
	
	/**
	 * Gets the logger for this plugin
	 */
	public static Logger getLogger(){
		// Throws a NullPointerException if called before the constructor has stored the instance,
		// because getDefault still returns null then.
		return Logger.getLogger(getDefault().getBundle().getSymbolicName());
	}
}
