/*
 * Turns a web resource chosen to run on a server into a URL that opens the DOH runner page with
 * that resource as its test module. getLaunchable checks the artifact step by step and returns
 * null as soon as a check fails, which tells the server framework this adapter cannot launch it.
 * The runner location, module class and query string all come from DohModelUtil. DohLaunchable
 * then joins the server's protocol, host and port with the server-based runner path.
 */
package com.ibm.etools.webtools.doh.core.internal.launch;

import com.ibm.etools.webtools.doh.core.internal.Activator;
import com.ibm.etools.webtools.doh.core.internal.model.DohModelUtil;

import java.net.URL;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleArtifact;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.internal.Trace;
import org.eclipse.wst.server.core.model.IURLProvider;
import org.eclipse.wst.server.core.model.LaunchableAdapterDelegate;
import org.eclipse.wst.server.core.util.WebResource;

/**
 * Launchable adapter for DOH test modules
 */
@SuppressWarnings("restriction")
public class DohLaunchableAdapter extends LaunchableAdapterDelegate {
	
	
	/**
	 * Only files with these extensions, compared ignoring case, are treated as DOH test modules.
	 */
	private static final String EXT_HTML = "html";
	private static final String EXT_JS = "js";
	
	public DohLaunchableAdapter() {
		super();
	}
	
	@Override
	public Object getLaunchable(IServer server, IModuleArtifact moduleArtifact) throws CoreException {
		if (server == null || moduleArtifact == null) {
			return null;
		}
		if (!(moduleArtifact instanceof WebResource)) {
			return null;
		}
		WebResource resource = (WebResource) moduleArtifact;
		IPath resourcePath = resource.getPath();
        if (resourcePath == null || resourcePath.isEmpty()) {
        	return null;
        }
		IModule m = moduleArtifact.getModule();
		IProject project = m.getProject();
		// Without a runner page, either stored in the settings or found under the Dojo root,
		// nothing can be launched.
		IPath runnerPath = DohModelUtil.getPathToDohRunner(project);
		if (runnerPath == null) {
			return null;
		}
		IFile file = getProjectFile(project, resource);
		if (!file.exists()) {
			return null;
		}
		String fileExtension = file.getFileExtension();
		if (!(EXT_HTML.equalsIgnoreCase(fileExtension) || EXT_JS.equalsIgnoreCase(fileExtension))) {
			return null;
		}
        IPath dohModulePath = file.getFullPath();
		// Null means no module class could be derived from a dojo.provide statement or from the
		// Dojo 1.7+ path rules, so the file is not a DOH module.
		String moduleClass = DohModelUtil.getDOHModuleFullClassName(dohModulePath);
		if (moduleClass == null) {
			return null;
		}
		URL baseUrl = null;
		URL dohRunnerUrl = null;
		IURLProvider provider = (IURLProvider) server.loadAdapter(IURLProvider.class, null);
		if (provider != null) {
			baseUrl = provider.getModuleRootURL(m);
			if (baseUrl != null) {
				try {
					String runnerWorkspaceRelativePath = DohModelUtil.convertPathToServerBasedPath(DohModelUtil.getPathToDohRunner(project).toString());
					// The leading slash is dropped because DohLaunchable already ends the base URL
					// with a slash, so keeping it would give a double slash.
					if (runnerWorkspaceRelativePath.startsWith("/")) {
						runnerWorkspaceRelativePath = runnerWorkspaceRelativePath.substring(1);
					}					
					dohRunnerUrl = new URL(baseUrl.getProtocol(), baseUrl.getHost(), baseUrl.getPort(), "");
					runnerWorkspaceRelativePath += "?" + DohModelUtil.getDohRunnerUrlParameters(project, moduleClass);
					DohLaunchable launchable = new DohLaunchable(dohRunnerUrl, runnerWorkspaceRelativePath);
					return launchable;
				} catch (Exception e) {
					Trace.trace(Trace.SEVERE, "Error in launchable adapter", e);
				}
			}
		}
		return null;
	}
	
    /**
     * Resolves the resource inside the project under the last segment of the web root folder. For
     * example, web root /MyWeb/WebContent gives the prefix WebContent/ in front of the resource
     * name.
     */
    private IFile getProjectFile(IProject project, WebResource resource) {
		String webRoot = new Path(Activator.getWebRoot(project)).lastSegment();
		if (!webRoot.endsWith("/")) {
			webRoot += "/";
		}
		IFile file = project.getFile(webRoot + resource.getName());
		return file;
	}
}
