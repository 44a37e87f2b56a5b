package com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers;

import com.ibm.dfdl.model.api.DFDLModelHelper;
import com.ibm.etools.mft.util.ResourceUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDResourceFactoryImpl;

/**
 * Finds the document roots (messages) of DFDL schemas: the global element declarations of a
 * schema file, or of the DFDL .xsd files of a project and of the projects it references (its
 * libraries and applications).
 */
public class DocumentRootHelper {

	/**
	 * The document roots of the DFDL schemas visible to the project, leaving out the schemas of
	 * each project's IBMdefined folder (the supplied format schemas, which hold no messages).
	 *
	 * @param includeReferencedProjects whether the projects the project references are searched too
	 */
	public static List getAllDocumentRootsVisibleToMessageBrokerProject_FilterOut_IBMDefinedFolder(IProject project,
			boolean includeReferencedProjects) {
		return getRoots(project, true, includeReferencedProjects);
	}

	/**
	 * The document roots of the DFDL .xsd files visible to the project.
	 *
	 * @param filterOutIBMDefinedFolder whether the schemas of each project's IBMdefined folder are left out
	 * @param includeLibrariesAndApplications whether the referenced library and application projects
	 *            are searched too (false: the project's own schemas only)
	 */
	public static List getAllDocumentRootsVisibleToMessageBrokerProject_Only_XSDFiles(IProject project,
			boolean filterOutIBMDefinedFolder, boolean includeLibrariesAndApplications) {
		return getRoots(project, filterOutIBMDefinedFolder, includeLibrariesAndApplications);
	}

	/** The document roots (global element declarations) of one schema file. */
	public static List getallDocumentRootsFromFile(IFile file, ResourceSet resourceSet) {
		List<DocumentRootInfo> roots = new ArrayList<DocumentRootInfo>();
		if (file != null) {
			addRoots(prepare(resourceSet), file, roots);
		}
		return roots;
	}

	private static ResourceSet prepare(ResourceSet resourceSet) {
		ResourceSet set = resourceSet != null ? resourceSet : new ResourceSetImpl();
		set.getResourceFactoryRegistry().getExtensionToFactoryMap().put("xsd", new XSDResourceFactoryImpl()); //$NON-NLS-1$
		return set;
	}

	private static List<DocumentRootInfo> getRoots(IProject project, boolean filterOutIBMDefinedFolder,
			boolean includeReferencedProjects) {
		List<DocumentRootInfo> roots = new ArrayList<DocumentRootInfo>();
		if (project == null || !project.isAccessible()) {
			return roots;
		}
		Set<IProject> projects = new LinkedHashSet<IProject>();
		projects.add(project);
		ResourceSet resourceSet = prepare(null);
		try {
			if (includeReferencedProjects) {
				for (IProject referenced : project.getReferencedProjects()) {
					if (referenced.isAccessible()) {
						projects.add(referenced);
					}
				}
			}
			for (IProject p : projects) {
				collect(p, resourceSet, filterOutIBMDefinedFolder, roots);
			}
		} catch (CoreException e) {
			// an unreadable project contributes no roots
		}
		return roots;
	}

	private static void collect(IContainer container, ResourceSet resourceSet, boolean filterOutIBMDefinedFolder,
			List<DocumentRootInfo> roots) throws CoreException {
		for (IResource member : container.members()) {
			if (member instanceof IFolder) {
				if (!filterOutIBMDefinedFolder || !ResourceUtils.isFolderTheIBMDefinedFolder((IFolder) member)) {
					collect((IContainer) member, resourceSet, filterOutIBMDefinedFolder, roots);
				}
			} else if (member instanceof IFile && "xsd".equalsIgnoreCase(member.getFileExtension()) //$NON-NLS-1$
					&& DFDLModelHelper.isDFDLSchema(URI.createPlatformResourceURI(member.getFullPath().toString(), true))) {
				addRoots(resourceSet, (IFile) member, roots);
			}
		}
	}

	private static void addRoots(ResourceSet resourceSet, IFile file, List<DocumentRootInfo> roots) {
		try {
			Resource resource = resourceSet.getResource(URI.createPlatformResourceURI(file.getFullPath().toString(), true), true);
			for (Object content : resource.getContents()) {
				if (content instanceof XSDSchema) {
					XSDSchema schema = (XSDSchema) content;
					for (XSDElementDeclaration element : schema.getElementDeclarations()) {
						// the schema's own global elements, not those of the schemas it includes or imports
						if (element.getSchema() == schema) {
							roots.add(new DocumentRootInfo(element, file));
						}
					}
				}
			}
		} catch (RuntimeException e) {
			// a schema that cannot be loaded offers no roots
		}
	}
}
