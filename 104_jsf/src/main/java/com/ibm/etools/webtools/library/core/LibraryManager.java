package com.ibm.etools.webtools.library.core;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import com.ibm.etools.jsf.library.internal.provider.FacesLibraryModelProvider;
import com.ibm.etools.webtools.library.core.model.BaseLibraryDefinitionType;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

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

	/** The {@code .jld} file that defines the namespace URI, or null. */
	public IFile getLibraryDefinitionFile(String namespaceUri, String libraryType) {
		if (namespaceUri == null)
			return null;
		Map<String, IFile> files = new LinkedHashMap<String, IFile>();
		collect(libraryType, namespaceUri, files);
		return files.get(namespaceUri);
	}

	/**
	 * The library definition model of the namespace's definition file, loaded by the faces library model
	 * provider (the one type this manager reads), or null. One definition per namespace is kept (the
	 * first one found), so it is the highest version there is.
	 */
	public BaseLibraryDefinitionType getHighestVersionLibraryDefinitionModel(String namespaceUri, String libraryType) {
		IFile file = getLibraryDefinitionFile(namespaceUri, libraryType);
		return file == null ? null : new FacesLibraryModelProvider().getLibraryModel(file);
	}

	/** The root {@code library-definition} element of the namespace's definition, or null. */
	public Element getLibraryDefinitionElement(String namespaceUri, String libraryType) {
		IFile file = getLibraryDefinitionFile(namespaceUri, libraryType);
		return file == null ? null : read(file);
	}

	/** The taglib URIs listed in the definition's library-config/taglib-dependencies (empty if none). */
	public List<String> getTaglibDependencies(String namespaceUri, String libraryType) {
		List<String> uris = new ArrayList<String>();
		Element config = child(getLibraryDefinitionElement(namespaceUri, libraryType), "library-config"); //$NON-NLS-1$
		Element dependencies = child(config, "taglib-dependencies"); //$NON-NLS-1$
		if (dependencies != null)
			for (Node n = dependencies.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && "taglib-uri".equals(n.getNodeName()) && n.getTextContent().trim().length() > 0) //$NON-NLS-1$
					uris.add(n.getTextContent().trim());
		return uris;
	}

	/** The first child element of that name, or null. */
	public static Element child(Element parent, String name) {
		if (parent != null)
			for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
				if (n instanceof Element && name.equals(n.getNodeName()))
					return (Element) n;
		return null;
	}

	private static Element read(IFile file) {
		try (InputStream in = file.getContents(true)) {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
		} catch (Exception e) {
			return null; // an unreadable definition defines nothing
		}
	}

	/** The URIs of the type's definitions; with a wanted URI, stops once it is found. */
	private Set<String> collect(String libraryType, String wanted) {
		Map<String, IFile> files = new LinkedHashMap<String, IFile>();
		collect(libraryType, wanted, files);
		return new LinkedHashSet<String>(files.keySet());
	}

	private void collect(String libraryType, String wanted, Map<String, IFile> uris) {
		if (!JSF.equals(libraryType))
			return;
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			try {
				if (project.isOpen() && project.hasNature(JSF_LIBRARY_NATURE) && collect(project, uris, wanted))
					break;
			} catch (CoreException e) {
				// a project that can't be read defines nothing
			}
		}
	}

	private boolean collect(IContainer container, Map<String, IFile> uris, String wanted) throws CoreException {
		for (IResource member : container.members()) {
			if (member instanceof IContainer) {
				if (collect((IContainer) member, uris, wanted))
					return true;
			} else if (member instanceof IFile && "jld".equals(member.getFileExtension())) { //$NON-NLS-1$
				Element root = read((IFile) member);
				String uri = root == null ? "" : root.getAttribute("taglib-uri"); //$NON-NLS-1$ //$NON-NLS-2$
				if (uri.length() > 0 && !uris.containsKey(uri))
					uris.put(uri, (IFile) member);
				if (uri.equals(wanted))
					return true;
			}
		}
		return false;
	}
}
