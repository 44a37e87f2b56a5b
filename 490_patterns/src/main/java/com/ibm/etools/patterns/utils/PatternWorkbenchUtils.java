package com.ibm.etools.patterns.utils;

import com.ibm.etools.patterns.PatternMessages;
import com.ibm.etools.patterns.PatternsUIPlugin;
import com.ibm.etools.patterns.model.base.Pattern;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Workspace side of pattern instances. A pattern instance is a project named after the instance,
 * whose folder <code>pattern</code> holds its configuration <code>&lt;name&gt;_configuration.xml</code>
 * (the parameter document, its root element in the pattern id's namespace) and, once generated,
 * its summary <code>&lt;name&gt;_summary.*</code>. The projects a pattern generates are named in
 * its pov_meta.xml, as <code>&lt;project name="..."/&gt;</code> elements where {0} stands for
 * the instance name.
 */
public class PatternWorkbenchUtils {

	public static final String META_PROJECT_ELEMENT = "project"; //$NON-NLS-1$
	public static final String META_PROJECT_NAME_ATTR = "name"; //$NON-NLS-1$

	private PatternWorkbenchUtils() {
	}

	/**
	 * @return the configuration file of the instance project (it need not exist)
	 */
	public static IFile getConfigurationFile(IProject instanceProject) {
		return instanceProject.getFolder(PatternMessages.PatternInstanceProject_folderName).getFile(
				NLS.bind(PatternMessages.PatternInstanceProject_configFileName, instanceProject.getName()) + ".xml"); //$NON-NLS-1$
	}

	/**
	 * @return the handles of the projects the pattern's meta data names for this instance
	 *         (whether they exist or not)
	 */
	public static List<IProject> findReferenceProjectHandlesFromMeta(IProject instanceProject, Pattern pattern) {
		List<IProject> result = new ArrayList<IProject>();
		if (instanceProject == null || pattern == null || pattern.getPovMetaXML() == null) {
			return result;
		}
		NodeList nodes = pattern.getPovMetaXML().getElementsByTagName(META_PROJECT_ELEMENT);
		for (int i = 0; i < nodes.getLength(); i++) {
			String name = ((Element) nodes.item(i)).getAttribute(META_PROJECT_NAME_ATTR);
			if (name != null && name.trim().length() > 0) {
				IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
						NLS.bind(name.trim(), instanceProject.getName()));
				if (!result.contains(project) && !project.equals(instanceProject)) {
					result.add(project);
				}
			}
		}
		return result;
	}

	/**
	 * After a generation, the instance project references the generated projects the meta data
	 * names (those that exist). Without such names the references stay as they are.
	 */
	public static void replaceReferencedProjectsFromMeta(IProject instanceProject, Pattern pattern) {
		List<IProject> handles = findReferenceProjectHandlesFromMeta(instanceProject, pattern);
		if (handles.isEmpty() || instanceProject == null || !instanceProject.isAccessible()) {
			return;
		}
		List<IProject> existing = new ArrayList<IProject>();
		for (IProject project : handles) {
			if (project.exists()) {
				existing.add(project);
			}
		}
		try {
			IProjectDescription description = instanceProject.getDescription();
			description.setReferencedProjects(existing.toArray(new IProject[existing.size()]));
			instanceProject.setDescription(description, new NullProgressMonitor());
		} catch (CoreException e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}
	}

	/**
	 * @param summaryDocLocation the pattern's summary document; its extension is the summary
	 *            file's (any extension when it has none)
	 * @return the generated summary of the instance, or <code>null</code> when there is none
	 */
	public static IFile getSummaryFile(IProject instanceProject, URL summaryDocLocation) {
		if (instanceProject == null || !instanceProject.isAccessible()) {
			return null;
		}
		IFolder folder = instanceProject.getFolder(PatternMessages.PatternInstanceProject_folderName);
		String baseName = NLS.bind(PatternMessages.PatternInstanceProject_summaryFileName, instanceProject.getName());
		String extension = null;
		if (summaryDocLocation != null) {
			String path = summaryDocLocation.getPath();
			int dot = path.lastIndexOf('.');
			if (dot > path.lastIndexOf('/')) {
				extension = path.substring(dot + 1);
			}
		}
		if (extension != null) {
			IFile file = folder.getFile(baseName + "." + extension); //$NON-NLS-1$
			return file.exists() ? file : null;
		}
		try {
			if (folder.exists()) {
				IResource[] members = folder.members();
				for (int i = 0; i < members.length; i++) {
					if (members[i] instanceof IFile && baseName.equals(members[i].getFullPath().removeFileExtension().lastSegment())) {
						return (IFile) members[i];
					}
				}
			}
		} catch (CoreException e) {
			PatternsUIPlugin.getInstance().getLogger().log(Level.SEVERE, e.getMessage());
		}
		return null;
	}

	/**
	 * @return the pattern id an instance configuration belongs to (its root element's namespace),
	 *         or <code>null</code>
	 */
	public static String getPatternId(IFile configurationFile) {
		if (configurationFile == null || !configurationFile.exists()) {
			return null;
		}
		try {
			InputStream in = configurationFile.getContents(true);
			try {
				Document document = newDocumentBuilderFactory().newDocumentBuilder().parse(in);
				return document.getDocumentElement() == null ? null : document.getDocumentElement().getNamespaceURI();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * @return the open instance projects of the workspace configured for the pattern
	 */
	public static List<IProject> getProjectsForPattern(String patternId) {
		List<IProject> result = new ArrayList<IProject>();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].isAccessible() && patternId != null
					&& patternId.equals(getPatternId(getConfigurationFile(projects[i])))) {
				result.add(projects[i]);
			}
		}
		return result;
	}

	public static DocumentBuilderFactory newDocumentBuilderFactory() {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory;
	}
}
