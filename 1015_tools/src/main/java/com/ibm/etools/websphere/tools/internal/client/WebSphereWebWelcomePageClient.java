/*
 * Computes the context-root URL of a web project or web app on a local unit-test server, so the
 * browser opens the project's welcome page. maySupport and supports decide, with different
 * web-project tests, whether an object qualifies. init joins the server's project root URL with
 * the configured context path and hands the result to the inherited setURL.
 */
package com.ibm.etools.websphere.tools.internal.client;

import com.ibm.etools.java.server.J2EEUtil;
import com.ibm.etools.java.server.WelcomePageClient;
import com.ibm.etools.server.tools.model.IServerConfiguration;
import com.ibm.etools.server.tools.model.IServerInstance;
import com.ibm.etools.server.core.util.ProgressUtil;
import com.ibm.etools.webapplication.WebApp;
import com.ibm.etools.websphere.tools.ServerConfiguration;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.itp.wt.nature.WebNatureRuntime;

import java.net.URL;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

public class WebSphereWebWelcomePageClient extends WelcomePageClient {

	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

public WebSphereWebWelcomePageClient() {
	super();

}
/**
 * Does nothing for null arguments, non-unit-test servers, or objects that are neither a project
 * with a web nature runtime nor a WebApp, so no URL is set.
 */
public void init(IServerInstance server, IServerConfiguration serverConfig, IProject project, Object obj) {
	if (server == null || serverConfig == null || project == null || obj == null)
		return;
	if (!(server instanceof UnitTestServerInstance) || !(serverConfig instanceof ServerConfiguration))
		return;
	
	UnitTestServerInstance serverInstance = (UnitTestServerInstance) server; 
	ServerConfiguration webServerConfig = (ServerConfiguration) serverConfig;	
	
	URL baseURL = serverInstance.getProjectRootURL(project);
	
	//get the server configuration project url.
	String cfgProjectURL = webServerConfig.getProjectURL(project);
	// Normalizes the context path: "/" becomes "" and "app" becomes "/app".
	if (cfgProjectURL.equals("/"))
		cfgProjectURL = "";
	else if (cfgProjectURL.length() > 0 && !cfgProjectURL.startsWith("/"))
		cfgProjectURL = "/" + cfgProjectURL;
	
	//now, check for specific pages to show and compute the necessary relative url.
	String relativeURL = null;
	if (obj instanceof IProject && WebNatureRuntime.hasRuntime((IProject)obj)) {
		// Both accepted kinds use an empty relative path, so the URL is always the context root.
		relativeURL = "";		
	} else if (obj instanceof WebApp) {
		relativeURL = "";
	} else {
		return;		
	}
	
	//Make sure the final computed url is valid. We need to combine cfgProjectURL and relativeURL
	//into a single slash delimited string.
	if (relativeURL.startsWith("/") && cfgProjectURL.endsWith("/"))
		relativeURL = relativeURL.substring(1);
	else if (!relativeURL.startsWith("/") && !cfgProjectURL.endsWith("/"))
		relativeURL = "/" + relativeURL;
	
	// With context "/app" the empty relative path becomes "/", giving "/app/". With context "" the
	// result is "/".
	String fullRelativeURL = cfgProjectURL;
	if (relativeURL.length() > 0)
		fullRelativeURL += relativeURL;
	
	// A malformed URL is ignored and leaves the URL unset.
	try {
		//set the url for this client to be the actual url
		setURL(new URL(baseURL, fullRelativeURL));
	} catch (Exception e) {
		//Intentionally blank.
	}
}
/**
 * An open project passing J2EEUtil.isWebProject qualifies directly. A WebApp qualifies only while
 * the J2EE plugin is activated.
 */
public boolean maySupport(IServerInstance server, IProject project, Object obj) {
	boolean maySupports = false;
	if (server == null || project == null || obj == null)
		return maySupports;
	if (!(server instanceof UnitTestServerInstance))
		return maySupports;
	
	//For an open web project, return true.
	//For the WebApp, return true if the J2EE plugin is activated.
	//Deep inspection of the alternate resource is not to be performed.
	
	if (obj instanceof IProject && ((IProject)obj).isOpen() && J2EEUtil.isWebProject((IProject)obj)) {
		maySupports = true;
	} else {
		IPluginDescriptor desc = Platform.getPluginRegistry().getPluginDescriptor("com.ibm.etools.j2ee");
		if (desc.isPluginActivated()) {
			if (obj instanceof WebApp) {
				maySupports = true;
			}
		}
	}
	return maySupports;
}
/**
 * Returns null both for bad arguments and when the object is unsupported, never an ERROR status.
 * It returns INFO when cancelled and OK otherwise.
 */
public IStatus supports(IServerInstance server, IServerConfiguration serverConfig, IProject project, Object obj, IProgressMonitor monitor) {	
	boolean supports = false;
	if (server == null || serverConfig == null || project == null || obj == null)
		return null;
	if (!(server instanceof UnitTestServerInstance) || !(serverConfig instanceof ServerConfiguration))
		return null;
	
	IProgressMonitor pmon = ProgressUtil.getMonitorFor(monitor);
	pmon.beginTask(WebSpherePlugin.getResourceStr("L-ProgressClientSupportCheck"), 100);
	pmon.worked(30);		
	
	if (pmon.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-RunOnServerCancelledByUser"), null);
		
	// Here a project must be open and have a web nature runtime, a test that differs from
	// maySupport's isWebProject check.
	if (obj instanceof IProject && ((IProject)obj).isOpen() && WebNatureRuntime.hasRuntime((IProject)obj)) {
		supports = true;		
	} else if (obj instanceof WebApp) {
		supports = true;
	}

	if (pmon.isCanceled())
		return new Status(IStatus.INFO, "com.ibm.etools.websphere.tools", 0, WebSpherePlugin.getResourceStr("L-RunOnServerCancelledByUser"), null);
	pmon.worked(70);		
	pmon.done();
	
	if (supports)
		return new Status(IStatus.OK, "com.ibm.etools.websphere.tools", 0,WebSpherePlugin.getResourceStr("L-WelcomePageAvailable"), null);	
	else
		return null;
}
}
