package com.ibm.etools.mft.bar.editor.utils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.deploy.Deployable;

/**
 * Base of the BAR editor's file utilities. The extension's
 * {@code com.ibm.etools.mft.bar.editor.ext.ui.BAREditorFileUtil} builds on it with its static
 * file checks. It also holds the build page's lookups of deployable resources by compiler id: a
 * workspace file belongs to the BAR generator delegate (compiler) whose contributed extensions
 * (the "delegate" elements of com.ibm.etools.mft.bar, as BARGeneratorDelegateManager reads them)
 * include the file's extension.
 */
public class BAREditorFileUtil {

	/**
	 * The id of the compiler that the resource belongs to: the key of the given table of deployed
	 * resources by compiler id whose list holds it (when a table is given), else the first
	 * contributed compiler whose extensions include the resource's file extension; null when none.
	 */
	public static String getParentCompilerId(IResource resource, Hashtable deployedResourcesByCompilerId) {
		if (resource == null) {
			return null;
		}
		if (deployedResourcesByCompilerId != null) {
			for (Iterator it = deployedResourcesByCompilerId.entrySet().iterator(); it.hasNext();) {
				Map.Entry entry = (Map.Entry) it.next();
				if (entry.getValue() instanceof List && ((List) entry.getValue()).contains(resource)) {
					return (String) entry.getKey();
				}
			}
		}
		String extension = resource.getFileExtension();
		if (extension == null || Platform.getExtensionRegistry() == null) {
			return null;
		}
		IConfigurationElement[] elements = Platform.getExtensionRegistry()
				.getConfigurationElementsFor(BARConstants.BAR_PLUGIN_ID, "delegate"); //$NON-NLS-1$
		for (int i = 0; i < elements.length; i++) {
			String exts = elements[i].getAttribute("extensions"); //$NON-NLS-1$
			if (exts == null) {
				continue;
			}
			for (StringTokenizer t = new StringTokenizer(exts, ", "); t.hasMoreTokens();) { //$NON-NLS-1$
				if (t.nextToken().equalsIgnoreCase(extension)) {
					String id = elements[i].getAttribute("id"); //$NON-NLS-1$
					return id != null ? id : elements[i].getAttribute("class"); //$NON-NLS-1$
				}
			}
		}
		return null;
	}

	/**
	 * The resources that the compiler with that id can deploy: the files of the open projects of
	 * the workspace that belong to it, then those of its deployed resources (from the given table)
	 * that are not among them, such as deployed files that no longer exist. A new list.
	 */
	public static List getAllDeployableResources(String compilerId, Hashtable deployedResourcesByCompilerId) {
		List result = new ArrayList();
		IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
		for (int i = 0; i < projects.length; i++) {
			if (projects[i].isAccessible()) {
				addFilesOfCompiler(projects[i], compilerId, result);
			}
		}
		if (deployedResourcesByCompilerId != null && deployedResourcesByCompilerId.get(compilerId) instanceof List) {
			for (Iterator it = ((List) deployedResourcesByCompilerId.get(compilerId)).iterator(); it.hasNext();) {
				Object deployed = it.next();
				if (!result.contains(deployed)) {
					result.add(deployed);
				}
			}
		}
		return result;
	}

	private static void addFilesOfCompiler(IContainer container, String compilerId, List result) {
		IResource[] members;
		try {
			members = container.members();
		} catch (CoreException e) {
			return;
		}
		for (int i = 0; i < members.length; i++) {
			if (members[i] instanceof IContainer) {
				addFilesOfCompiler((IContainer) members[i], compilerId, result);
			} else if (members[i] instanceof IFile && compilerId.equals(getParentCompilerId(members[i], null))) {
				result.add(members[i]);
			}
		}
	}

	/**
	 * Fills the given table with the workspace resources of the given deployables, listed under
	 * the id of the compiler each one belongs to; resources of no compiler are left out.
	 */
	public static void getDeployedResourcesByCompilerId(List deployables, Hashtable deployedResourcesByCompilerId) {
		if (deployables == null) {
			return;
		}
		for (Iterator it = deployables.iterator(); it.hasNext();) {
			Object next = it.next();
			if (!(next instanceof Deployable)) {
				continue;
			}
			IResource resource = ((Deployable) next).getWorkspaceResourceFile();
			String compilerId = getParentCompilerId(resource, null);
			if (compilerId == null) {
				continue;
			}
			List resources = (List) deployedResourcesByCompilerId.get(compilerId);
			if (resources == null) {
				resources = new ArrayList();
				deployedResourcesByCompilerId.put(compilerId, resources);
			}
			if (!resources.contains(resource)) {
				resources.add(resource);
			}
		}
	}

	/**
	 * Whether the file is a test datapool: the Eclipse test tools' datapool files, by their
	 * "datapool" file extension.
	 */
	public static boolean isDatapoolFile(IFile file) {
		return file != null && "datapool".equalsIgnoreCase(file.getFileExtension()); //$NON-NLS-1$
	}
}
