/*
 * Offers a browser client for enterprise application projects on the unit test server. maySupport
 * and supports both accept an open EAR project or an Application model object, each checking the
 * EAR status in its own way. init is empty, so this class sets no URL of its own.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.etools.application.Application;
import com.ibm.etools.ear.earproject.EARNatureRuntime;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.java.server.WebBrowserClient;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.resource.ImageDescriptor;

public class WebSphereProjectClient extends WebBrowserClient {

	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	/**
	 * The three image methods select the plugin images for the disabled, enabled and default
	 * states by key.
	 */
	public ImageDescriptor getDisabledImageDescriptor() {
		return WebSpherePluginGraphicResources.getImageDescriptor("launchProjectDisabled");
	}
	public ImageDescriptor getEnabledImageDescriptor() {
		return WebSpherePluginGraphicResources.getImageDescriptor("launchProjectEnabled");
	}
	public ImageDescriptor getImageDescriptor() {
		return WebSpherePluginGraphicResources.getImageDescriptor("launchProject");
	}
	public void init(IServerInstance svrinst, IServerConfiguration svrcfg, IProject project, Object component) {
	}
	/**
	 * An open project counts when J2EEUtil reports it as an EAR project. Any other component
	 * counts only when it is an Application and the j2ee plugin is already activated.
	 */
	public boolean maySupport(IServerInstance svrinst, IProject project, Object component) {
		if (svrinst == null || project == null || component == null || !(svrinst instanceof UnitTestServerInstance)) {
			return false;
		}
		boolean result = false;
		if (component instanceof IProject && ((IProject)component).isOpen() && J2EEUtil.isEarProject((IProject)component)) {
			result = true;
		} else if (Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.j2ee").isPluginActivated()) { //$NON-NLS-1$
			if (component instanceof Application) {
				result = true;
			} else {
				result = false;
			}
		} else {
			result = false;
		}
		return result;

	}
	/**
	 * Uses the same 30 plus 70 unit progress pattern as the EJB client. A project qualifies when
	 * it is open and EARNatureRuntime.hasRuntime accepts it, and an Application always qualifies.
	 * Cancellation seen after the check returns an INFO status; otherwise the result is an OK
	 * status with the project-server message, or null.
	 */
	public IStatus supports(IServerInstance svrinst, IServerConfiguration svrcfg, IProject project, Object component, IProgressMonitor monitor) {
		if (svrinst == null || svrcfg == null || project == null || component == null) {
			return null;
		}
		if (svrinst instanceof UnitTestServerInstance && svrcfg instanceof ServerConfiguration) {
			boolean result = false;
                monitor = ProgressUtil.getMonitorFor(monitor);
                monitor.beginTask(WebSpherePlugin.getResourceStr("L-ProgressClientSupportCheck"), 100); //$NON-NLS-1$
                monitor.worked(30);
			if (monitor.isCanceled()) {
				result = true;
			}
			if (component instanceof IProject && ((IProject)component).isOpen() && EARNatureRuntime.hasRuntime((IProject)component)) {
				result = true;
			} else if (component instanceof Application) {
				result = true;
			}
			if (monitor.isCanceled()) {
				return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-RunOnServerCancelledByUser"), null); //$NON-NLS-1$ //$NON-NLS-2$
			}
			monitor.worked(70);
			monitor.done();
			if (result) {
				return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-ProjectServerAvailable"), null); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				return null;
			}
		} else {
			return null;
		}
	}
}
