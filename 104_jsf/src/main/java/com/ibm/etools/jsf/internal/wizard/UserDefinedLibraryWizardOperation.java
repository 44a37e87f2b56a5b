package com.ibm.etools.jsf.internal.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.webtools.library.core.LibraryManager;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Adds a user-defined JSF library (a {@code .jld} library definition in a faces library project) to a web
 * project: the files named by the definition's library-config/file-mappings mappings (source-path relative
 * to the definition's folder) are copied to their target-path under the web content folder, and the project
 * is marked with the definition's version under the library's taglib URI.
 */
public class UserDefinedLibraryWizardOperation extends JsfWizardOperationBase {

	public UserDefinedLibraryWizardOperation(String taglibUri) {
		this.taglibUri = taglibUri;
		LibraryManager manager = LibraryManager.getInstance();
		IFile jld = manager.getLibraryDefinitionFile(taglibUri, "JSF"); //$NON-NLS-1$
		Element definition = manager.getLibraryDefinitionElement(taglibUri, "JSF"); //$NON-NLS-1$
		if (jld == null || definition == null || jld.getParent().getLocation() == null)
			return;
		String version = definition.getAttribute("version"); //$NON-NLS-1$
		if (version.length() > 0)
			setRuntimeVersion(version);
		IPath folder = jld.getParent().getLocation();
		Element mappings = LibraryManager.child(LibraryManager.child(definition, "library-config"), "file-mappings"); //$NON-NLS-1$ //$NON-NLS-2$
		if (mappings == null)
			return;
		for (Node n = mappings.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element) || !"mapping".equals(n.getNodeName())) //$NON-NLS-1$
				continue;
			String source = ((Element) n).getAttribute("source-path"); //$NON-NLS-1$
			String target = ((Element) n).getAttribute("target-path"); //$NON-NLS-1$
			if (source.length() == 0)
				continue;
			IPath sourcePath = folder.append(source);
			IPath targetPath = new Path(target);
			// a target naming the copied file itself is the folder it goes into
			if (targetPath.segmentCount() > 0 && targetPath.lastSegment().equals(sourcePath.lastSegment()))
				targetPath = targetPath.removeLastSegments(1);
			addWizardDirectoryMapping(sourcePath.toOSString(), targetPath.toString());
		}
	}
}
