package com.ibm.etools.webtools.debug.server;

import java.io.File;
import java.util.Properties;

import javax.servlet.ServletContext;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A nanolet that serves files from the Eclipse Workspace
 */
public class EclipseWorkspaceNanolet extends Nanolet {

	public EclipseWorkspaceNanolet(ServletContext context) {
		super("Eclipse Workspace Explorer", context);
	}

	/** 
	 * The project name is the first path segment of the requested path.
	 * If there is no such segment, then we're listing all of the available projects.
	 * Anything else is a path within the specified project.
	 *
	 * @param uri		 e.g.	/ProjectExplorer/SampleTagLibrary/web/
	 * @param path		 e.g.	/SampleTagLibrary/web/
	 */
	@Override
	public Response serve(String uri, String path, String method, Properties header, Properties parms, String body) {
		// If the user gave us something other than just "/", then process it.
		if (path.length()!=0 && !path.equals("/")) {
			String project_name;
			int slash = path.indexOf('/');
			if (slash==0) {
				path = path.substring(1);
				slash = path.indexOf('/');
			}
			if (slash>0) {
				project_name = path.substring(0, slash);
				if (path.length()>slash+1) { 
					path = path.substring(slash+1); 
				}
				else {
					path = "/";
				}
			}
			else {
				project_name = path;
				path = "/";
			}

			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IWorkspaceRoot root = workspace.getRoot();
			Path project_path = new Path(project_name);
			if (project_path.isValidPath(project_name) && project_path.segmentCount() == 1) {
				IProject project = root.getProject(project_name);
				if (project != null && project.isOpen()) {
					IPath location = project.getLocation();
					if (location != null) {
						return serveFile(uri, path, header, new File(location.toOSString()));
					}
				}
			}
			return new Response(500, MIME_PLAINTEXT,
					Messages.bind(Messages.EclipseWorkspaceNanolet_Listing_project, project_name)); 
		}
		
		// No project was named, so serve a page with links to all projects.

		return servePseudoDirectory(uri, path, method, header, parms, body);
	}
	
	/**
	 * The heading of the project listing, also used as its page title.
	 */
	protected String getPseudoDirectoryHeading() {
		return Messages.EclipseWorkspaceNanolet_Eclipse_Workspace_Project;
	}
	
	/**
	 * Serves a page listing the projects of the workspace, each linked
	 * below the requested uri.
	 */
	private Response servePseudoDirectory(String uri, String path, String method,
			Properties header, Properties parms, String body) {
		
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceRoot root = workspace.getRoot();

		StringBuffer project_names = new StringBuffer();
		
		String base = uri;
		
		String heading = getPseudoDirectoryHeading();
		project_names.append("<html><head><title>"+heading+"</title></head>\n");
		project_names.append("<body><h1>"+heading+"</h1>\n");
		
		IProject[] projects = root.getProjects();
		for (int iproj=0; iproj<projects.length; ++iproj) {
			IProject p = projects[iproj];
			String project_name = p.getName();
			String line = "<a href=\""+encodeUri(base + project_name)+"\"/>"+project_name+"</a><br>\n";
			project_names.append(line);
		}
		
		project_names.append("<br></body>");
		return new Response(200, MIME_HTML, project_names.toString());
	}
}
