package com.ibm.etools.mft.navigator.resource.element.lib;

import com.ibm.etools.mft.navigator.AbstractTreeElement;

import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;

/**
 * .NET folder (app domain) of a project in the navigator: stands for the .NET project of the given
 * name that the project's .NET code uses, with the locations of the assemblies it names. The .NET
 * project need not exist yet: the new .NET project wizards, opened on this folder, create it under
 * this name, import these assemblies and add the reference from the root project. Its children are
 * the .NET project's resources once it is open.
 */
public class VirtualFolderDotNET extends AbstractTreeElement {

	private final IProject rootProject;
	private final String dotNETProjectName;
	private final Set<String> assemblies;

	public VirtualFolderDotNET(IProject rootProject, String dotNETProjectName, Set<String> assemblies) {
		this.rootProject = rootProject;
		this.dotNETProjectName = dotNETProjectName;
		this.assemblies = assemblies;
	}

	/** The project under which this folder is shown. */
	public IProject getRootProject() {
		return rootProject;
	}

	public String getDotNETProjectName() {
		return dotNETProjectName;
	}

	/** The workspace's handle of the .NET project (it need not exist). */
	public IProject getDotNETProject() {
		return ResourcesPlugin.getWorkspace().getRoot().getProject(dotNETProjectName);
	}

	/** The locations of the assemblies the root project's .NET code names. */
	public Set<String> getAssemblies() {
		return assemblies;
	}

	public Object[] getChildren() {
		IProject project = getDotNETProject();
		if (project.isAccessible()) {
			try {
				return project.members();
			} catch (CoreException e) {
				// A project that is closed or gone has nothing to show.
			}
		}
		return new IResource[0];
	}

	public Object getParent() {
		return rootProject;
	}

	public String getText() {
		return dotNETProjectName;
	}

	public ImageDescriptor getImageDescriptor() {
		return PlatformUI.getWorkbench().getSharedImages().getImageDescriptor(ISharedImages.IMG_OBJ_FOLDER);
	}
}
