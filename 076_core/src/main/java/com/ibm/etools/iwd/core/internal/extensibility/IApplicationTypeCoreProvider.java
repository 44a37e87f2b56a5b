package com.ibm.etools.iwd.core.internal.extensibility;

import com.ibm.json.java.JSONObject;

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
 * Application type providers allow project types to be used as components of IWD applications.
 * </p>
 */
public interface IApplicationTypeCoreProvider 
{
	/**
	 * Text identifier for how to describe web archive files
	 */
	static final String ARTIFACT_TYPE_LABEL_WEB = "Web";

	/**
	 * Text identifier for how to describe EJB files
	 */
	static final String ARTIFACT_TYPE_LABEL_EJB = "EJB";
	
	/**
	 * Text identifier for how to describe RAR files
	 */
	static final String ARTIFACT_TYPE_LABEL_RAR = "RAR";

	/**
	 * Text identifier for how to describe java module files
	 */
	static final String ARTIFACT_TYPE_LABEL_MODULE = "Module";

	/**
	 * Text identifier for how to describe utility jar files
	 */
	static final String ARTIFACT_TYPE_LABEL_UTILITY = "Utility";

	/**
	 * Text identifier for how to describe bundle jar files
	 */
	static final String ARTIFACT_TYPE_LABEL_BUNDLE = "Bundle";
	
	/**
	 * Text identifier for how to describe WAR archive files
	 */
	static final String ARTIFACT_TYPE_LABEL_WAR = "WAR";

	/**
	 * Text identifier for how to describe CBA archive files
	 */
	static final String ARTIFACT_TYPE_LABEL_CBA = "CBA";

	/**
	 * Key of the component's id in the skeleton.
	 */
	static final String COMPONENT_ID = "id";
	
	/**
	 * Key of the component's type in the skeleton.
	 */
	static final String COMPONENT_TYPE = "type";

	/**
	 * Returns whether the given project facets are handled by this application type.
	 */
	public boolean isApplicableProjectFacet(final Set<IProjectFacetVersion> projectFacets);
	
	/**
	 * Returns whether the project is handled by this application type.
	 */
	public boolean isApplicableApplicationProject(IProject project);
	
	/**
	 * Exports the project as an archive to the target path.
	 */
	public void exportArchiveFile(IProject project, IPath targetPath, boolean exportSource, IProgressMonitor monitor) throws Exception;

	/**
	 * Returns the archive file extension of this application type.
	 */
	public String getArchiveFileExtension();

	/**
	 * Returns the value of the "type" attribute of components of this application type.
	 */
	public String getTypeAttributeString();
	
	/**
	 * Creates the basics of the new component with the requested id and type (from getTypeAttributeString()).
	 * @param componentName - The name of the new component.
	 * @param apiVersion - The API version.
	 */
	public JSONObject getComponentSkeleton(String componentName, String apiVersion);
	
	/**
	 * Imports the archive at the given location, using the given target runtime.
	 */
	public void importArchiveFile(ArtifactProjectWrapper newArtifactProjectWrapper, IPath fileLocationPath, IRuntime targetRuntime, IProgressMonitor monitor);
	
	/**
	 * Returns the WST runtimes supported by this application type.
	 */
	public List<IRuntime> getApplicableRuntimes();
	
	/**
	 * Returns whether the resource is supported by the target runtime.
	 */
	public boolean isAssociatedResourceRuntimeSupported(IResource resource, String runtime, String version);
	
	/**
	 * Returns the wrapper holding the child artifacts of the archive.
	 * 
	 * @param fileLocationPath 
	 */
	public ArtifactProjectWrapper getChildArtifactProjectWrappers(IPath fileLocationPath);
}
