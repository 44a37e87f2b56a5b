package com.ibm.etools.webtools.library.core;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

/**
 * The web library definitions of the workspace (written for the build: the common web library model is in
 * no part; only the member its callers use). A library of type "JSF" is a {@code .jld} file in a project with
 * the faces library nature; its namespace is the {@code taglib-uri} attribute of the file's root element.
 */
public class LibraryManager {
	private static final String JSF = "JSF"; //$NON-NLS-1$
	private static final String JSF_LIBRARY_NATURE = "com.ibm.etools.jsf.library.FacesLibraryNature"; //$NON-NLS-1$
	private static LibraryManager instance;

	private LibraryManager() {
	}

	public static synchronized LibraryManager getInstance() {
		if (instance == null)
			instance = new LibraryManager();
		return instance;
	}

	/** True when a library definition of that type declares the namespace URI. */
	public boolean isLibraryDefined(String namespaceUri, String libraryType) {
		if (namespaceUri == null || !JSF.equals(libraryType))
			return false;
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			try {
				if (project.isOpen() && project.hasNature(JSF_LIBRARY_NATURE) && defines(project, namespaceUri))
					return true;
			} catch (CoreException e) {
				// a project that can't be read defines nothing
			}
		}
		return false;
	}

	private boolean defines(IContainer container, String namespaceUri) throws CoreException {
		for (IResource member : container.members()) {
			if (member instanceof IContainer) {
				if (defines((IContainer) member, namespaceUri))
					return true;
			} else if (member instanceof IFile && "jld".equals(member.getFileExtension())) { //$NON-NLS-1$
				try (InputStream in = ((IFile) member).getContents(true)) {
					if (namespaceUri.equals(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
							.getDocumentElement().getAttribute("taglib-uri"))) //$NON-NLS-1$
						return true;
				} catch (Exception e) {
					// an unreadable definition defines nothing
				}
			}
		}
		return false;
	}
}
