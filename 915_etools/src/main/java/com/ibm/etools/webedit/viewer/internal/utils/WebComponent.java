/*
 * Resolves a workspace project and its virtual component from a resource, model, filesystem path
 * or component, and derives folders under the component's root publishable folder: the document
 * root, the theme folder and WEB-INF/lib. The model and path constructors first turn their
 * argument into a resource through getFileForModel or getResourceFromPath, then delegate to the
 * resource constructor. Both fields are final and set once there, so every later query reads the
 * same component and project. The static helpers map filesystem locations to workspace files,
 * projects and virtual resources.
 */
package com.ibm.etools.webedit.viewer.internal.utils;

import com.ibm.etools.webedit.links.util.ProjectUtil;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualResource;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

/**
 * WebComponent is resource(s)-scoped
 */
public class WebComponent {

	/**
	 * Path relative to the root publishable folder; getLibraryFolder resolves it there.
	 */
	public static IPath WEBLIB = new Path("/WEB-INF/lib"); //$NON-NLS-1$

	private final IVirtualComponent component;
	private final IProject project;

	public static IFile getFileForLocation(IPath location) {
		return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
	}

	/**
	 * Tries the location as a workspace file first, then as a container; returns null when neither
	 * maps into the workspace.
	 */
	public static IProject getProjectForLocation(IPath location) {
		IProject project = null;
		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(location);
		if (file != null) {
			project = file.getProject();
		} else {
			IContainer container = ResourcesPlugin.getWorkspace().getRoot().getContainerForLocation(location);
			if (container != null) {
				project = container.getProject();
			}
		}
		return project;
	}

	/**
	 * When the resource yields no component, the parent container is tried. The project comes from
	 * the resource even if no component is found, so getRootPublishableFolder can still fall back
	 * to it.
	 */
	public WebComponent(IResource resourceInComponent) {
		IVirtualComponent comp = getComponent(resourceInComponent);
		if (comp == null && null != resourceInComponent) {
			IContainer container = resourceInComponent.getParent();
			comp = container != null ? getComponent(container) : null;
		}
		component = comp;
		project = resourceInComponent != null ? resourceInComponent.getProject() : null;
	}

	/**
	 * @param component
	 */
	public WebComponent(IVirtualComponent component) {
		this.component = component;
		this.project = component == null ? null : component.getProject();
	}

	public WebComponent(IStructuredModel model) {
		this(getFileForModel(model));
	}

	public WebComponent(IPath model) {
		this(getResourceFromPath(model));
	}

	/**
	 * @return Returns the project.
	 */
	public IProject getProject() {
		return project;
	}

	/**
	 * Returns component for project
	 * @return
	 */
	public static IVirtualComponent getComponent(IResource resourceInComponent) {
		if (resourceInComponent == null)
			return null;
		// The component is created for the resource's project, so any two resources in one project
		// yield components for the same project.
		return ComponentCore.createComponent(resourceInComponent.getProject());
	}

	public static IVirtualResource getVirtualResource(IResource resource) {
		if (resource == null)
			return null;
		IVirtualResource[] candidates = ComponentCore.createResources(resource);
		// Only the first of the virtual resources mapped to the resource is used; null when there
		// are none.
		return candidates != null && candidates.length > 0 ? candidates[0] : null;
	}

	public IVirtualComponent getComponent() {
		return component;
	}

	/**
	 * Return the "root-most" publishable context folder, the folder under this
	 * folder changes based on the component's type (EAR, WAR, EJB, etc)
	 * @return
	 */
	public IPath getDocumentRoot() {
		// Returns the root folder's filesystem location with a trailing separator, e.g. a root at
		// /ws/p/WebContent gives /ws/p/WebContent/; null when no project is known, even if a
		// component is set.
		if (project == null) {
			return null;
		}
		IContainer docRoot = getRootPublishableFolder();
		return docRoot != null ? docRoot.getLocation().addTrailingSeparator() : null;
	}

	public IContainer getRootPublishableFolder() {
		// Prefers the component's root folder, then the project itself, else null.
		if (component != null) {
			return component.getRootFolder().getUnderlyingFolder();
		} else if (project != null) {
			// I guess this is the best we can do if the component was null
			return project;
		} else {
			return null;
		}
	}

	/**
	 * Return the folder where CSS files will be looked for.
	 * @return
	 */
	public IContainer getCSSFolder() {
		IContainer theme = getRootPublishableFolder();
		if (theme != null) {
			// getFolder returns a handle whether or not the folder exists, so whenever a root is
			// found the result is its theme subfolder.
			IFolder folder = theme.getFolder(new Path("theme")); //$NON-NLS-1$
			if (folder != null)
				theme = folder;
		}
		return theme;
	}

	public IContainer getLibraryFolder() {
		IContainer lib = getRootPublishableFolder();
		if (lib != null) {
			lib = lib.getFolder(WEBLIB);
		}
		return lib;
	}

	public void dispose() {
	}

	/**
	 * Returns the location of the resource. The given location is returned
	 * unchanged and both flags of inMemoryRefs are reset to false.
	 */
	public IPath getRealLocationOfIPath(IPath source, boolean[] inMemoryRefs) {

		// When non-null, the array must hold at least two elements, or the writes throw
		// ArrayIndexOutOfBoundsException.
		if (null != inMemoryRefs) {
			inMemoryRefs[0] = false;
			inMemoryRefs[1] = false;
		}

		if (component != null) {
			IPath sourceFileLocalPath = getComponentRelativePath(source);

			if (null != sourceFileLocalPath) {
				IPath lastValidLocation = null;
				boolean[] localRefs = new boolean[2];

				if (null != lastValidLocation) {
					inMemoryRefs[0] = localRefs[0];
					inMemoryRefs[1] = localRefs[1];

					return lastValidLocation;
				}
			}
		}
		return source;
	}

	protected IPath getComponentRelativePath(IPath target) {

		// Without a component, no relative path can be computed.
		if (this.component == null)
			return null;

		IFile targetFile = getFileForLocation(target);

		IVirtualResource resource = getVirtualResource(targetFile);
		if (null != resource) {
			// Gives the runtime path only when the virtual resource belongs to this same
			// component; a file with no virtual resource falls back to its project-relative path
			// if it is in this project.
			if (resource.getComponent().equals(this.component))
				return resource.getRuntimePath();
		} else if (null != targetFile && targetFile.getProject().equals(getProject())) {
			return targetFile.getProjectRelativePath();
		}
		return null;
	}

	/**
	 * @return
	 */
	public static IResource getFileForModel(IStructuredModel model) {
		IResource resource = null;
		if (model == null)
			return null;
		String targetBaseLocation = ModelManagerUtil.getBaseLocation(model);
		// A null or empty base location yields no resource.
		if (targetBaseLocation != null && targetBaseLocation.length() != 0) {
			IPath path = new Path(targetBaseLocation);
			resource = getResourceFromPath(path);
		}
		return resource;
	}

	/**
	 * @param path
	 * @return
	 */
	private static IResource getResourceFromPath(IPath path) {
		if (path == null)
			return null;
		IResource resource = null;
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// An existing filesystem path maps to a workspace file, which is null if it lies outside
		// the workspace; otherwise the path is resolved to a project.
		if (path.toFile().exists()) {
			resource = root.getFileForLocation(path);
		} else {
			IProject project = ProjectUtil.getProjectForIPath(path);
			resource = project;
		}
		return resource;
	}

	/**
	 * Calls test.getComponent.equals(this.getComponent())
	 * This tests if this component is the same as the component of test.
	 * The method returns false if either test is null if any of the
	 * components are null.
	 *
	 * @param test
	 * @return
	 */
	public boolean isInComponent(IResource test) {
		if (null == test)
			return false;

		// Both sides are components of projects, so this compares by project through the
		// component's equals.
		IVirtualComponent testvirtualcomponent = getComponent(test);
		if (null != testvirtualcomponent) {
			return testvirtualcomponent.equals(getComponent());
		} else
			return false;
	}
}
