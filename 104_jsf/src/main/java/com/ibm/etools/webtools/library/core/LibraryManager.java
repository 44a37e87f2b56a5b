package com.ibm.etools.webtools.library.core;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.Set;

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
		return namespaceUri != null && collect(libraryType, namespaceUri).contains(namespaceUri);
	}

	/** The namespace URIs the library definitions of that type declare. */
	public String[] getLibraryNamespaceUris(String libraryType) {
		return collect(libraryType, null).toArray(new String[0]);
	}

	/** The URIs of the type's definitions; with a wanted URI, stops once it is found. */
	private Set<String> collect(String libraryType, String wanted) {
		Set<String> uris = new LinkedHashSet<String>();
		if (!JSF.equals(libraryType))
			return uris;
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			try {
				if (project.isOpen() && project.hasNature(JSF_LIBRARY_NATURE) && collect(project, uris, wanted))
					break;
			} catch (CoreException e) {
				// a project that can't be read defines nothing
			}
		}
		return uris;
	}

	private boolean collect(IContainer container, Set<String> uris, String wanted) throws CoreException {
		for (IResource member : container.members()) {
			if (member instanceof IContainer) {
				if (collect((IContainer) member, uris, wanted))
					return true;
			} else if (member instanceof IFile && "jld".equals(member.getFileExtension())) { //$NON-NLS-1$
				try (InputStream in = ((IFile) member).getContents(true)) {
					String uri = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
							.getDocumentElement().getAttribute("taglib-uri"); //$NON-NLS-1$
					if (uri.length() > 0)
						uris.add(uri);
					if (uri.equals(wanted))
						return true;
				} catch (Exception e) {
					// an unreadable definition defines nothing
				}
			}
		}
		return false;
	}
}
