/*
 * Finds the workspace file behind one import, given its namespace and optional location. The URI
 * resolver is tried first. If it gives no existing file, the importing file's project is searched
 * for a file with the matching extension and targetNamespace, then each accessible referenced
 * project in turn. The first file found is queued as a new MiniParser on the shared state. Nothing
 * is parsed here.
 */
package com.ibm.etools.sca.internal.ws.core.model.resolver;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.ws.internal.util.UniversalPathTransformer;

public class MiniResolver {

	private static final String WSDL_EXTENSION = "wsdl"; //$NON-NLS-1$
	private static final String XSD_EXTENSION = "xsd"; //$NON-NLS-1$
	
	private class ProjectSearcher implements IResourceVisitor {
		
		String extensionToSearch;
		boolean found = false;
        IProgressMonitor monitor;
		
		/**
		 * Returning false once a file is found or the monitor is canceled prunes every later
		 * branch of the walk.
		 */
		public boolean visit(IResource res) throws CoreException {
			// if all done, don't continue
			if (found || (monitor != null && monitor.isCanceled() == true)) {
				return false;
			}
			// for now, only look for files
			if (res.getType() != IResource.FILE) {
				// Folders and projects return true so the walk descends into them.
				return true;
			}
			if (extensionToSearch.equalsIgnoreCase(res.getFileExtension())) {
				MiniParser parser = new MiniParser(state, res);
				// A matching parser is queued with its reader still open. WSDLResolver closes it
				// after parsing, and a non-matching parser is closed here instead.
				if (namespace.equals(parser.getTargetNamespace())) {
					state.toResolve.offer(parser);
					found = true;
				} else {
					parser.close();
				}
			}
			return false;
		}
	}
	
	private WSDLResolver.InternalState state;
	private IResource resource;
	private String namespace;
	private String location;	

	public MiniResolver(WSDLResolver.InternalState state, IResource resource, String[] attributes) {
		this.state = state;
		this.resource = resource;
		
		namespace = attributes[0];
		location = attributes[1];		
	}
	
	/**
	 * Lowercasing makes "Types.XSD" pick xsd. "Service.wsdl" picks wsdl, and a null location picks
	 * xsd, as in a schema import without schemaLocation.
	 */
	private String getExtensionToSearch() {
		if (location == null || location.toLowerCase().endsWith(".xsd")) { //$NON-NLS-1$
			return XSD_EXTENSION;
		}
		return WSDL_EXTENSION;
	}
	
	/**
	 * A CoreException during the walk counts as not found, so the caller moves on to the next
	 * project.
	 */
	private boolean searchProject(IProject project, String extensionToSearch, IProgressMonitor monitor) {
		ProjectSearcher searcher = new ProjectSearcher();
		searcher.extensionToSearch = extensionToSearch;
		searcher.monitor = monitor;
		
		try {
			project.accept(searcher);
			return searcher.found;
		} catch (CoreException e) {
			// TODO log exception - can't do anything better
		}
		return false;
	}
	
	public void run(IProgressMonitor monitor) {
		// try to resolve the resource first with the URIResolver service
		String uri = state.uriResolver.resolve(resource.getLocationURI().toString(), namespace, location);
		if (uri != null) {
			IFile file = UniversalPathTransformer.toFile(uri);
			// The resolved URI is used only when it maps to an existing workspace file. Otherwise
			// the search falls through to the project walk.
			if (file != null && file.exists() == true) {
				state.toResolve.offer(new MiniParser(state, file));
				return;
			}
		}
		
		if (resource.getProject().isAccessible() == false) {
			return;
		}
		// now search the project for a resource with extension searchExtension and with matching namespace
		String extensionToSearch = getExtensionToSearch();
		try {
			if (searchProject(resource.getProject(), extensionToSearch, monitor) == true) {
				return;
			}

			// try the referenced projects
			for (IProject project : resource.getProject().getReferencedProjects()) {
				if (project.isAccessible() == false) {
					continue;
				}
				if (searchProject(project, extensionToSearch, monitor) == true) {
					return;
				}
			}
		} catch (CoreException e) {
			// TODO log exception
		}
	}
}
