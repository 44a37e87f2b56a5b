/*
 * Builds and checks a test-client URL for EJB projects and EJB jars on a unit test server.
 * maySupport makes a quick check on the instance type and the resource kind. supports opens the
 * project's EJB edit model to confirm it has enterprise beans, and reports progress and
 * cancellation through the monitor and the returned status. init joins the project root URL, the
 * configured context path and a "/UTC" path with an optional bootstrap port query, then stores the
 * result with setURL.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.AbstractEJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.ejb.gen.EJBJarGen;
import com.ibm.etools.j2ee.workbench.J2EEEditModel;
import com.ibm.etools.java.server.EJBTestClient;
import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class WebSphereEJBProjectClient extends EJBTestClient {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	/*
	 * @see IServerClientDelegate#init(IServerReference, IServerConfigurationReference, IProject)
	 */
	public void init(IServerInstance serverInstance, IServerConfiguration serverConfiguration,
			IProject project, Object resource) {
		if (serverInstance == null || serverConfiguration == null || project == null
				|| resource == null)
			return;

		if (!(serverInstance instanceof UnitTestServerInstance)
				|| !(serverConfiguration instanceof ServerConfiguration))
			return;

		UnitTestServerInstance utServerInstance = (UnitTestServerInstance) serverInstance;
		ServerConfiguration utServerConfiguration = (ServerConfiguration) serverConfiguration;

		URL projectURL = utServerInstance.getProjectRootURL(project);
		String webappName = utServerConfiguration.getProjectURL(project);
		// Normalizes the context path: "/" becomes empty so the join below does not give "//UTC",
		// and "ejbweb" becomes "/ejbweb"; an empty name stays empty.
		if (webappName.equals("/"))
			webappName = ""; //$NON-NLS-1$
		else if (webappName.length() > 0 && !webappName.startsWith("/")) //$NON-NLS-1$
			webappName = "/" + webappName; //$NON-NLS-1$

		String resourceURL = null;
		IProject iproject = null;
		// Both accepted resource kinds map to the same path; any other resource returns here
		// without setting a URL.
		if (resource instanceof IProject
				&& EJBNatureRuntime.hasRuntime((IProject) resource)) {
			resourceURL = "/UTC"; //$NON-NLS-1$
		} else if (resource instanceof EJBJar) {
			resourceURL = "/UTC"; //$NON-NLS-1$
		} else {
			return;
		}

		if (resourceURL != null) {
			// With a configured port of 9000 this gives "/UTC/initialize?port=9000"; without one
			// it stays "/UTC".
			Integer bootstrapPort = utServerConfiguration.getOrbBootstrapPort();

			if (bootstrapPort != null) {
				resourceURL += "/initialize?port=" + bootstrapPort.intValue(); //$NON-NLS-1$				
			}
		}

		// Since both webappName and URL may have path separator, we need to check those
		// separators, then join
		if (resourceURL.startsWith("/") && webappName.endsWith("/")) //$NON-NLS-1$ //$NON-NLS-2$
			resourceURL = resourceURL.substring(1);
		else if (!resourceURL.startsWith("/") && !webappName.endsWith("/")) //$NON-NLS-1$ //$NON-NLS-2$
			resourceURL = "/" + resourceURL; //$NON-NLS-1$

		// For example, "/ejbweb" plus "/UTC/initialize?port=9000" gives
		// "/ejbweb/UTC/initialize?port=9000". Because this spec starts with "/", java.net.URL
		// replaces the whole path of projectURL rather than appending to it.
		webappName += resourceURL;

		// If building the URL fails, the exception is swallowed and setURL is not called.
		try {
			setURL(new java.net.URL(projectURL, webappName));
		} catch (Exception exc) {
			// TODO log initialization error
		}
	}

	/*
	 * @see IServerClientDelegate#maySupport(IServerReference, IProject)
	 */
	public boolean maySupport(IServerInstance serverInstance, IProject projectContext,
			Object resourceContext) {

		if (serverInstance == null || projectContext == null || resourceContext == null)
			return false;

		// Only unit test instances qualify. An EJBJar resource counts only when the
		// "com.ibm.etools.j2ee" plugin is already activated, and that test runs only if the
		// project test fails.
		if (serverInstance instanceof UnitTestServerInstance) {
			if (resourceContext instanceof IProject
					&& ((IProject) resourceContext).isOpen()
					&& J2EEUtil.isEJBProject((IProject) resourceContext)) {
				return true;
			} else if (Platform.getPluginRegistry().getPluginDescriptor(
					"com.ibm.etools.j2ee").isPluginActivated() && resourceContext instanceof EJBJar) {
				return true;
			}
		}

		return false;
	}

	/*
	 * @see IServerClientDelegate#supports(IServerReference, IProject, IProgressMonitor)
	 */
	public org.eclipse.core.runtime.IStatus supports(IServerInstance serverInstance,
			IServerConfiguration serverConfiguration, IProject resourceContext,
			Object resourceContext2, IProgressMonitor monitor) {
		if (serverInstance == null || serverConfiguration == null || resourceContext == null
				|| resourceContext2 == null)
			return null;

		if (!(serverInstance instanceof UnitTestServerInstance)
				|| !(serverConfiguration instanceof ServerConfiguration))
			return null;

		monitor = ProgressUtil.getMonitorFor(monitor);
		// The task is 100 units: 30 are reported before the model read and 70 after it.
		monitor.beginTask(WebSpherePlugin.getResourceStr("L-ProgressClientSupportCheck"), 100); //$NON-NLS-1$
		monitor.worked(30);

		if (monitor.isCanceled())
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin
					.getResourceStr("L-RunOnServerCancelledByUser"), null); //$NON-NLS-1$ //$NON-NLS-2$

		boolean hasWelcomePage = false;
		// An open EJB project is read through its edit model. No enterprise beans gives a WARNING,
		// and so does any exception while reading, with the exception attached.
		if (resourceContext2 instanceof IProject
				&& ((IProject) resourceContext2).isOpen()
				&& EJBNatureRuntime.hasRuntime((IProject) resourceContext2)) {
			EJBEditModel editModel = null;
			try {
				editModel = EJBNatureRuntime.getRuntime((IProject) resourceContext2)
						.getEJBEditModelForRead();
				// A null edit model leaves hasWelcomePage false, so the method ends by returning
				// null.
				if (editModel != null) {
					if (((EJBJarGen) ((AbstractEJBEditModel) editModel).getEJBJar()).getEnterpriseBeans().size() > 0)
						hasWelcomePage = true;
					else
						return new Status(
								IStatus.WARNING,
								"com.ibm.etools.websphere.tools", //$NON-NLS-1$
								0,
								WebSpherePlugin
										.getResourceStr(
												"L-NoDeployedEJBInEJBProject", ((IProject) resourceContext2).getName()), null); //$NON-NLS-1$
				}
			} catch (Exception exc) {
				return new Status(
						IStatus.WARNING,
						"com.ibm.etools.websphere.tools", //$NON-NLS-1$
						0,
						WebSpherePlugin
								.getResourceStr(
										"L-NoDeployedEJBInEJBProject", ((IProject) resourceContext2).getName()), exc); //$NON-NLS-1$
			} finally {
				// Read access is released even when the try or catch block returns early.
				// Exceptions from the release are ignored so they cannot replace the status being
				// returned.
				if (editModel != null) {
					try {
						((J2EEEditModel) editModel).releaseAccess();
					} catch (Exception exc) {
						// made sure not to cause any side effect
					}
				}
			}
		} else if (resourceContext2 instanceof EJBJar) {
			hasWelcomePage = true;
		}

		// A second cancellation check after the model read. It returns INFO without calling done.
		if (monitor.isCanceled())
			return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin
					.getResourceStr("L-RunOnServerCancelledByUser"), null); //$NON-NLS-1$ //$NON-NLS-2$
		monitor.worked(70);

		monitor.done();
		// Returns null when neither branch set the flag, such as for a closed project. It returns
		// OK for a project with at least one bean, or for any EJBJar.
		return hasWelcomePage ? new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin
				.getResourceStr("L-WelcomePageAvailable"), null) : null; //$NON-NLS-1$ //$NON-NLS-2$
	}

}
