/*
 * Describes one stylesheet referenced by a name and an optional library, and resolves it to a file
 * under the resources folder of the project's web content root. The path is returned only when
 * that folder and the file exist; otherwise the result is null. The display name joins library and
 * name with a slash, or gives the name alone when there is no library.
 */
package com.ibm.etools.jsf.ri.internal.cssextension;

import com.ibm.etools.webedit.common.css.extension.AbstractCSSExtension;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class OutputStylesheetCSSExtension extends AbstractCSSExtension {

	private String name;
	private String library;
	private IProject project;

	public OutputStylesheetCSSExtension(String name, String library, IProject project) {
		this.name = name;
		this.library = library;
		this.project = project;
	}

	public IPath getDefaultStyleSheet() {
		IVirtualComponent vc = ComponentCore.createComponent(project);
		IFolder webContentFolder = (IFolder) vc.getRootFolder().getUnderlyingFolder();

		// With no existing web content root or resources folder, there is no stylesheet to
		// resolve.
		if (webContentFolder == null || !webContentFolder.exists()) return null;
		IFolder resourceFolder =  webContentFolder.getFolder("/resources/");
		if (resourceFolder == null || !resourceFolder.exists()) return null;
		
		IFolder folder = resourceFolder;
		// An empty or null library puts the file directly in resources; library "css" with name
		// "site.css" resolves to resources/css/site.css.
		if (library != null && library.length() > 0) {
			folder = resourceFolder.getFolder(library);
		}
		
		IFile file = folder.getFile(name);
		
		if (file != null && file.exists()) {
			return file.getFullPath(); 
		} else {
			return null;
		}

	}

	public String getDefaultStyleSheetName() {
		if (library != null && library.length() > 0) {
			// For the same values this gives "css/site.css".
			return library + "/" + name;		 //$NON-NLS-1$
		} else {
			return name;
		}
	}
}
