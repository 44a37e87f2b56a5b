package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * <p>
 * Base implementation of an application type provider. Most methods are no-ops that subclasses override.
 * </p>
 */
public abstract class ComponentTypeCoreProvider implements IApplicationTypeCoreProvider {
	
	/**
	 * Defines the file extension for the application type. Subclasses set it in {@link #init()}.
	 */
	protected String FILE_EXTENSION;
	
	/**
	 * Defines the text string value that corresponds to the "type" attribute for the new component.
	 */
	protected String TYPE_ATTRIBUTE;
	
	/**
	 * Initializes the fields.
	 */
	protected ComponentTypeCoreProvider()
	{
		// init() runs from the base constructor before subclass field initializers. Values a
		// subclass sets here in its own fields can therefore be overwritten by those initializers.
		init();
	}
	
	/**
	 * Override and set the FILE_EXTENSION and TYPE_ATTRIBUTE variables here
	 */
	protected void init()
	{
	}

	/**
	 * Returns whether the project is handled by this application type. Returns false by default.
	 */
	public boolean isApplicableApplicationProject(IProject project) {
		return false;
	}

	/**
	 * Returns whether the given project facets are handled by this application type. Returns false by default.
	 */
	public boolean isApplicableProjectFacet(Set<IProjectFacetVersion> facetVersions) {
		return false;
	}
	
	/**
	 * Exports the project as an archive. Does nothing by default.
	 */
	public void exportArchiveFile(IProject webProject, IPath destinationPath, boolean exportSource, IProgressMonitor monitor) throws Exception {
	}

	/**
	 * Returns the archive file extension, as set in FILE_EXTENSION.
	 */
	public String getArchiveFileExtension() {
		// Null unless a subclass assigns FILE_EXTENSION in init().
		return FILE_EXTENSION;
	}

	/**
	 * Returns the value of the "type" attribute of the component, as set in TYPE_ATTRIBUTE.
	 */
	public String getTypeAttributeString() {
		// Null unless a subclass assigns TYPE_ATTRIBUTE in init(); in that case the skeleton's
		// type entry is null.
		return TYPE_ATTRIBUTE;
	}
	
	/**
	 * Creates the basics of the new component: its id and its type.
	 */
	public JSONObject getComponentSkeleton(String componentName, String apiVersion)
	{
		// apiVersion is ignored here; the skeleton holds only the id and type keys.
		JSONObject newJSONObject = new JSONObject();
		newJSONObject.put(ComponentTypeCoreProvider.COMPONENT_ID, componentName);
		newJSONObject.put(ComponentTypeCoreProvider.COMPONENT_TYPE, getTypeAttributeString());
		
		return newJSONObject;
	}

	/**
	 * Imports the archive into the workspace. Does nothing by default.
	 */
	public void importArchiveFile(ArtifactProjectWrapper wrapper, IPath archivePath, IRuntime targetRuntime, IProgressMonitor monitor) {
	}

	/**
	 * Imports the archive into the project of that name, its children named as the type proposes:
	 * the wrapper form with a wrapper of just that project name.
	 */
	public void importArchiveFile(String projectName, IPath archivePath, IRuntime targetRuntime, IProgressMonitor monitor) {
		ArtifactProjectWrapper wrapper = new ArtifactProjectWrapper();
		wrapper.setProjectName(projectName);
		wrapper.setArtifactPath(archivePath);
		importArchiveFile(wrapper, archivePath, targetRuntime, monitor);
	}
	
	/**
	 * Returns the runtimes supported by this application type. Returns an empty list by default.
	 */
	public List<IRuntime> getApplicableRuntimes() {
		// Returns a fresh modifiable list on each call, so callers may add to it without affecting
		// other callers.
		return new ArrayList<IRuntime>(0);
	}
	
	
	/**
	 * Returns whether the resource is supported by the target runtime. Returns false by default.
	 */
	public boolean isAssociatedResourceRuntimeSupported(IResource associatedResource, String patternType, String version)
	{
		return false;
	}
	
	/**
	 * Returns the wrapper holding the child artifacts of the archive. Returns null by default.
	 */
	public ArtifactProjectWrapper getChildArtifactProjectWrappers(IPath archivePath)
	{
		// Callers must handle null, which means this type exposes no child artifacts.
		return null;
	}	

}
