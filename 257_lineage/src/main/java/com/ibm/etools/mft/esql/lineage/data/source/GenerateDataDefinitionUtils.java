package com.ibm.etools.mft.esql.lineage.data.source;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.xsd.XSDAttributeDeclaration;

/**
 * Shared helpers of the data source generators: finding the XSD files a project sees and
 * deciding which attributes stay out of the data definitions.
 */
public class GenerateDataDefinitionUtils {

	private static final String XSD_EXTENSION = "xsd"; //$NON-NLS-1$

	private GenerateDataDefinitionUtils() {
	}

	/**
	 * The .xsd files of the project and of every open project it references, directly or through
	 * other references; each project is searched once.
	 */
	public static List<IFile> getAllReferencedXsdFiles(IProject project) {
		List<IFile> result = new ArrayList<IFile>();
		if (project == null || !project.isOpen())
			return result;
		collectXsdFiles(project, result);
		for (IProject referenced : ApplicationLibraryHelper.getReferencedProjectRecursively(project,
				new HashSet<IProject>()))
			collectXsdFiles(referenced, result);
		return result;
	}

	private static void collectXsdFiles(IContainer container, List<IFile> result) {
		try {
			for (IResource member : container.members()) {
				if (member instanceof IContainer) {
					collectXsdFiles((IContainer) member, result);
				} else if (member instanceof IFile && XSD_EXTENSION.equalsIgnoreCase(member.getFileExtension())
						&& !result.contains(member)) {
					result.add((IFile) member);
				}
			}
		} catch (CoreException e) {
			// a closed or missing container has no files
		}
	}

	/**
	 * True for attributes that are left out of the data definitions: those of the XML Schema
	 * namespaces (such as xsi:type or xsi:nil).
	 */
	public static boolean filterAttribute(XSDAttributeDeclaration attribute) {
		if (attribute == null)
			return true;
		XSDAttributeDeclaration resolved = attribute.getResolvedAttributeDeclaration();
		String namespace = resolved != null ? resolved.getTargetNamespace() : attribute.getTargetNamespace();
		return namespace != null && namespace.startsWith(DataSourceConstants.NamespaceFilterStr);
	}
}
