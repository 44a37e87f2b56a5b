/*
 * Filters a workspace tree so that only the way to the Dojo root and matching files inside it stay
 * visible. Shown are the project that holds the root, folders that are ancestors of or inside the
 * root, and files under the root whose extension matches one of the given regular expressions. The
 * constructor resolves the project once; if the root does not exist, the project stays null and no
 * project node passes.
 */
package com.ibm.etools.webtools.dojo.ui.internal;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

public class DojoRootResourceFilter extends ViewerFilter {

	private IProject project = null;
	private IPath dojoRootPath = null;
	private String[] extensions = null;
	
	public DojoRootResourceFilter( IPath dojoRoot, String[] allowedExtensions) {
		super();
		dojoRootPath = dojoRoot;
		extensions = allowedExtensions;
		IResource dojoRootResource = ResourcesPlugin.getWorkspace().getRoot().findMember(dojoRootPath);
		if (dojoRootResource != null && dojoRootResource.exists()) {
			project = dojoRootResource.getProject();
		}
	}

	public boolean select(Viewer viewer, Object parentElement, Object element) {
		
		boolean select = false;
		
		if (element instanceof IProject) {
			select = ((IProject)element).equals(project);
		} else if (element instanceof IResource) {
			IResource resource = (IResource) element;
			IPath resourcePath = resource.getFullPath();
			
			if (resource.getType() == IResource.FOLDER) {
				int matchingSegments = resourcePath.matchingFirstSegments(dojoRootPath);
				// With root /P/WebContent/dojo: folder /P/WebContent matches all 2 of its segments
				// (ancestor, shown); /P/WebContent/dojo/dijit matches 3, which is at least the
				// root's 3 (inside, shown); /P/src matches 1 (hidden).
				select = matchingSegments == resourcePath.segmentCount() ||
								matchingSegments >= dojoRootPath.segmentCount();
			} else if (resource.getType() == IResource.FILE) {
				if (resource.getFullPath().matchingFirstSegments(dojoRootPath) >= dojoRootPath.segmentCount()) {
					//It's a file under the dojo root, now we need to see if it's one of the extensions we expect
					boolean extensionMatches = false;
					for (int i = 0; !extensionMatches && i < extensions.length; i++) {
						String extensionToMatch = extensions[i];
						String extension = resourcePath.getFileExtension();
						if (extension != null) {
							// Each allowed extension is a regular expression that must match the
							// whole extension; files without an extension are never selected.
							extensionMatches = extension.matches(extensionToMatch);
						}
					}
					
					select = extensionMatches;
				}
			}
		}

		return select;
	}

}
