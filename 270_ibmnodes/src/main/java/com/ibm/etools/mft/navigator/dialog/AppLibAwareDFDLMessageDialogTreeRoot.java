package com.ibm.etools.mft.navigator.dialog;

import com.ibm.dfdl.model.api.DFDLModelHelper;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Root of the DFDL message selection tree: the DFDL schemas of a project and of the application
 * libraries (referenced projects) it uses, each with its messages (global elements).
 */
public class AppLibAwareDFDLMessageDialogTreeRoot {

	private final Object parent;

	private final IProject project;

	public AppLibAwareDFDLMessageDialogTreeRoot(Object parent, IProject project) {
		this.parent = parent;
		this.project = project;
	}

	public Object getParent() {
		return parent;
	}

	/** The DFDL schema files of the project and its referenced projects. */
	public List<IFile> getSchemaFiles() {
		List<IFile> files = new ArrayList<IFile>();
		if (project == null || !project.isAccessible()) {
			return files;
		}
		Set<IProject> projects = new LinkedHashSet<IProject>();
		projects.add(project);
		try {
			for (IProject p : project.getReferencedProjects()) {
				if (p.isAccessible()) {
					projects.add(p);
				}
			}
			for (IProject p : projects) {
				collect(p, files);
			}
		} catch (CoreException e) {
			// an unreadable project contributes no schemas
		}
		return files;
	}

	private static void collect(IContainer container, List<IFile> files) throws CoreException {
		for (IResource member : container.members()) {
			if (member instanceof IContainer) {
				collect((IContainer) member, files);
			} else if (member instanceof IFile && "xsd".equalsIgnoreCase(member.getFileExtension()) //$NON-NLS-1$
					&& DFDLModelHelper.isDFDLSchema(URI.createPlatformResourceURI(member.getFullPath().toString(), true))) {
				files.add((IFile) member);
			}
		}
	}

	/** The messages (global elements) of one DFDL schema file. */
	public static List<DFDLMessageTreeNode> getMessages(IFile schemaFile) {
		List<DFDLMessageTreeNode> messages = new ArrayList<DFDLMessageTreeNode>();
		try (InputStream in = schemaFile.getContents()) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element schema = factory.newDocumentBuilder().parse(in).getDocumentElement();
			String namespace = schema.getAttribute("targetNamespace"); //$NON-NLS-1$
			for (Node n = schema.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "element".equals(n.getLocalName()) //$NON-NLS-1$
						&& XMLConstants.W3C_XML_SCHEMA_NS_URI.equals(n.getNamespaceURI())) {
					messages.add(new DFDLMessageTreeNode(schemaFile, ((Element) n).getAttribute("name"), namespace)); //$NON-NLS-1$
				}
			}
		} catch (Exception e) {
			// a schema that cannot be read offers no messages
		}
		return messages;
	}
}
