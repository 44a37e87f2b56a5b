package com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * A document root (message) of a DFDL schema: one of the schema's global element declarations,
 * with the schema file that declares it.
 */
public class DocumentRootInfo {

	private final XSDElementDeclaration root;

	private final IFile resource;

	public DocumentRootInfo(XSDElementDeclaration root, IFile resource) {
		this.root = root;
		this.resource = resource;
	}

	public XSDElementDeclaration getRoot() {
		return root;
	}

	/** The schema file that declares the root. */
	public IFile getResource() {
		return resource;
	}

	/** The application or library project holding the schema, or null when its project is neither. */
	public IProject getOwningLibraryOrApplication() {
		IProject project = resource == null ? null : resource.getProject();
		if (project != null && (WorkspaceHelper.isApplicationProject(project) || WorkspaceHelper.isLibraryProject(project))) {
			return project;
		}
		return null;
	}

	public boolean isFromALibraryOrApplication() {
		return getOwningLibraryOrApplication() != null;
	}
}
