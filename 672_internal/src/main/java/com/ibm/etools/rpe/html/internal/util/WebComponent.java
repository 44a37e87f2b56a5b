package com.ibm.etools.rpe.html.internal.util;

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
 * Holds the virtual component and project of a web module and offers
 * lookups of its folders and of resources within it.
 */
public class WebComponent {

	private final IVirtualComponent component;
	private final IProject project;

	public static IFile getFileForLocation(IPath location) {
		return ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(location);
	}

	public static IProject getProjectForLocation(IPath location) {
		// Tries a file first, then a folder or project at the same location; returns null if the
		// location is outside the workspace.
		IFile file = ResourcesPlugin.getWorkspace().getRoot()
				.getFileForLocation(location);
		if (file != null) {
			return file.getProject();
		}
		IContainer container = ResourcesPlugin.getWorkspace().getRoot()
				.getContainerForLocation(location);
		if (container != null) {
			return container.getProject();
		}
		return null;
	}

	/**
	 * 
	 * Constructor for WebComponent.
	 * 
	 * @param resourceInComponent
	 *            any resource in the component.
	 */
	public WebComponent(IResource resourceInComponent) {
		IVirtualComponent comp = getComponent(resourceInComponent);
		// Falls back to the parent folder when the resource's own project yields no component.
		if (comp == null && resourceInComponent != null) {
			// Look to parent for resource in component
			IContainer container = resourceInComponent.getParent();
			comp = (container != null) ? getComponent(container) : null;
		}

		this.component = comp;
		// The project comes from the resource even if no component was found, so project-based
		// lookups still work.
		this.project = (resourceInComponent != null) ? resourceInComponent
				.getProject() : null;
	}

	/**
	 * 
	 * Constructor for WebComponent.
	 * 
	 * @param component
	 *            the component wrapped by this object.
	 */
	public WebComponent(IVirtualComponent component) {
		super();
		this.component = component;
		this.project = (component != null) ? component.getProject() : null;
	}

	/**
	 * Constructor for WebComponent using the resource backing the given model.
	 * 
	 * @param model
	 */
	public WebComponent(IStructuredModel model) {
		this(getFileForModel(model));
	}

	/**
	 * Constructor for WebComponent.
	 * 
	 * @param path
	 *            An absolute iPath. 
	 */
	public WebComponent(IPath path) {
		this(getResourceFromPath(path));
	}

	/**
	 * Gets the project that is wrapped by this web component.
	 * 
	 * @return a project corresponding to this component.
	 */
	public IProject getProject() {
		return this.project;
	}

	/**
	 * Creates the virtual component of the project owning the given resource.
	 * 
	 * See ComponentCore.createComponent(IProject project)
	 * 
	 */
	public static IVirtualComponent getComponent(IResource resourceInComponent) {
		if (resourceInComponent == null)
			return null;
		return ComponentCore.createComponent(resourceInComponent.getProject());
	}

	public static IVirtualResource getVirtualResource(IResource resource) {
		if (resource == null)
			return null;
		IVirtualResource[] resources = ComponentCore.createResources(resource);
		return (resources != null && resources.length > 0) ? resources[0]
				: null;
	}

	public IVirtualComponent getComponent() {
		return this.component;
	}

	/**
	 * Gets the absolute path of the Document Root Directory described by this
	 * component.
	 * 
	 * @return the document root directory with a trailing separator, or null.
	 */
	public IPath getDocumentRoot() {
		if (this.project == null)
			return null;
		IContainer docRoot = getRootPublishableFolder();
		// The trailing separator lets callers append relative paths directly.
		return (docRoot != null) ? docRoot.getLocation().addTrailingSeparator()
				: null;
	}

	/**
	 * @return the folder that contain the web project application.
	 */
	public IContainer getRootPublishableFolder() {
		// A component's root folder wins; a plain project is used as its own root otherwise.
		if (this.component != null)
			return this.component.getRootFolder().getUnderlyingFolder();
		else if (this.project != null)
			return this.project;
		return null;
	}

	/**
	 * @return the folder where CSS and other theme files are placed.
	 */
	public IContainer getCSSFolder() {
		IContainer theme = getRootPublishableFolder();
		if (theme != null) {
			// getFolder returns a handle without checking existence, so the result is the "theme"
			// folder even if absent.
			IFolder folder = theme.getFolder(new Path("theme"));
			if (folder != null)
				theme = folder;
		}
		return theme;
	}

	public static final IPath WEBLIB = new Path("/WEB-INF/lib");

	/**
	 * @return the folder that contain JSP lib directory
	 */
	public IContainer getLibraryFolder() {
		IContainer lib = getRootPublishableFolder();
		// Resolves to WEB-INF/lib under the publishable root, whether or not it exists.
		if (lib != null)
			lib = lib.getFolder(WEBLIB);
		return lib;
	}

	public void dispose() {
	}

	/**
	 * Resets the given type flags and returns the real location of the given
	 * path.
	 * 
	 * @param location
	 * @param types
	 *            flags describing the kind of path returned, may be null
	 * @return IPath with the real location.
	 */
	public IPath getRealLocationOfIPath(IPath location, boolean[] types) {
		// A null types array means the caller does not care about the flags.
		if (types != null) {
			types[0] = false;
			types[1] = false;
		}
		if (this.component != null) {
			// When the component owns the location, the original location is still what gets
			// returned.
			IPath relPath = getComponentRelativePath(location);
			if (relPath != null) {
				boolean myTypes[] = new boolean[2];
				IPath locPath = null;
				if (locPath != null) {
					types[0] = myTypes[0];
					types[1] = myTypes[1];
					return locPath;
				}
			}
		}
		return location;
	}

	protected IPath getComponentRelativePath(IPath location) {
		if (this.component == null)
			return null;

		IFile file = getFileForLocation(location);
		IVirtualResource resource = getVirtualResource(file);
		if (resource != null) {
			// Runtime paths only apply to resources of this same component; resources of other
			// components yield null.
			if (resource.getComponent().equals(this.component))
				return resource.getRuntimePath();
		}
		else if (file != null && file.getProject().equals(getProject())) {
			// Files in this project without a virtual mapping fall back to their project-relative
			// path.
			return file.getProjectRelativePath();
		}
		return null;
	}

	/**
	 * Gets the resource backing the given model.
	 */
	public static IResource getFileForModel(IStructuredModel model) {
		if (model == null)
			return null;

		// The base location may be null or empty if nothing backs the model.
		String path = model.getBaseLocation();
		if (path == null || path.length() == 0)
			return null;
		// The base location is taken as relative to the workspace root, e.g. "/proj/a.html"
		// becomes "<root>/proj/a.html".
		IPath absPath = ResourcesPlugin.getWorkspace().getRoot().getLocation()
				.append(new Path(path));
		return getResourceFromPath(absPath);
	}
	
	private static IResource getResourceFromPath(IPath path) {
		if (path == null)
			return null;

		IResource resource = null;
		
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();		
		// Existing files map to a workspace file; otherwise only the owning project is looked up.
		if(path.toFile().exists()) {
			resource = root.getFileForLocation(path);
		} else {
			IProject project = ProjectUtil.getProjectForIPath(path);
			resource = project;
		}
		return resource;
	}

    public boolean isInComponent(IResource resource){
    	if(resource == null) return false;
    	// Compares components built from each resource's project, so any two resources in the same
    	// project match.
    	IVirtualComponent component = WebComponent.getComponent(resource);
    	if(component != null){
    		return component.equals(getComponent());
    	}
    	return false;
    }
}
