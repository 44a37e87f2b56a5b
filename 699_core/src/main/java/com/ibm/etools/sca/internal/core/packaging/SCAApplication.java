/*
 * Packages a list of SCA contributions or composites into archive assets. For each artifact it
 * resolves the model, groups the resolved artifacts by extension id, and has the registered
 * dependency processors turn each group into resources, which it merges into one map keyed by
 * extension. createPackagingModels then builds a contribution asset from the project's folder
 * contents and adds assets from the registered packager processors. handleLibReferences adds
 * binary referenced components to that asset, and persist writes every asset. The fields artifact,
 * contributionAsset and assets carry state between these steps, so the steps must run in this
 * order.
 */
package com.ibm.etools.sca.internal.core.packaging;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.model.ISCAArtifact;
import com.ibm.etools.sca.internal.core.model.ISCAComposite;
import com.ibm.etools.sca.internal.core.model.ISCAContribution;
import com.ibm.etools.sca.internal.core.model.SCAModelResolver;
import com.ibm.etools.sca.internal.core.packaging.registry.PackagerRegistry;
import com.ibm.etools.sca.internal.core.platform.extensions.IPlatformExtension;
import com.ibm.etools.sca.internal.core.platform.extensions.registry.PlatformExtensionsRegistry;
import com.ibm.etools.sca.internal.core.utils.StatusUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualReference;

/**
 * 
 * Represents an application that will be created to perform an archive
 * based on the resources of the given {@link ISCAArtifact}'s
 * (contributions or composites).
 *
 */
public class SCAApplication {
	
	/**
	 * Property key whose value must be a Boolean; when the key is absent, archives are compressed.
	 */
	public static final String COMPRESS_ARCHIVE_KEY = "compress.archive";
	/**
	 * Property key whose value must be a Boolean; when the key is absent, overwrite is false.
	 */
	public static final String OVERWRITE_EXISTING_ARCHIVE_KEY = "overwrite.existing.archives";
	
	private List<ISCAArtifact<?>> artifacts;
	/**
	 * Set on each pass of packageApplication's loop; the steps after the loop work on the last
	 * artifact.
	 */
	private ISCAArtifact<?> artifact; //The current artifact
	private String destinationPath; //Destination path of the archive
	private Map<Object, Object> properties;
	private ISCAAsset contributionAsset; //The asset representing the standalone contribution
	/**
	 * Holds, in order, only the assets whose persist returned normally.
	 */
	private List<ISCAAsset> assetsPersisted;
	private PackagingMetadataDescriptor descriptor; // The descriptor that has the data about the application assets
	/**
	 * Rebuilt by each createPackagingModels call; its first entry is the contribution asset.
	 */
	private List<ISCAAsset> assets;
	
	/**
	 * Creates an instance of this application for the given artifacts.
	 * @param artifacts The artifacts to package.
	 * @param destionationPath The destination path of the archive.
	 * @param properties The properties bag.
	 */
	public SCAApplication(List<ISCAArtifact<?>> artifacts, String destionationPath, Map<Object, Object> properties){
		this.artifacts = artifacts;
		this.destinationPath = destionationPath;
		this.properties = properties;
	}
	
	/**
	 * Performs the asset creation of the resources of this application.
	 * These resources include:
	 * - All source files part of the SCA contribution;
	 * - Any nested assets which are registered connected to the contribution;
	 * @param monitor The monitor of this workflow.
	 * @return The status of the operation.
	 * @throws CoreException
	 */
	public IStatus packageApplication(IProgressMonitor monitor) throws CoreException {
		// properties may be null here; calculateResourcesFromArtifacts replaces it with an empty
		// map.
		if (artifacts == null || this.destinationPath == null) {
			throw new IllegalArgumentException();
		}
		Map<String, List<IResource>> resourcesByExtension = new HashMap<String, List<IResource>>();
		List<ISCAAsset> assetsToCreate = null;
		for (ISCAArtifact<?> artifact: this.artifacts) {
			this.artifact = artifact;
			Map<String, List<ISCAArtifact<?>>> extensionsArtifactsMap = groupArtifactsByExtension(artifact, monitor);
			Map<String, List<IResource>> resourcesByExtensionTemp = calculateResourcesFromArtifacts(extensionsArtifactsMap);
			Set<String> keys = resourcesByExtensionTemp.keySet();
			// Merges per-extension lists: artifact A giving k -> [r1] and then B giving k -> [r2]
			// leaves k -> [r1, r2], because the first list is stored as is and later ones are
			// appended to it.
			for (String key: keys) {
				List<IResource> listInMainMap = resourcesByExtension.get(key);
				List<IResource> listInTempMap = resourcesByExtensionTemp.get(key);
				if (listInMainMap != null) {
					listInMainMap.addAll(listInTempMap);
				} else {
					listInMainMap = listInTempMap;
					resourcesByExtension.put(key, listInMainMap);
				}
				// Rebuilds every asset from the merged map so far; only the last call's result
				// reaches persist.
				assetsToCreate = createPackagingModels(resourcesByExtension, monitor);
			}
		}
		// Depends on contributionAsset and artifact being set by the last createPackagingModels
		// call.
		handleLibReferences();
        IStatus status = persist(assetsToCreate);
        return status;
	}
	
	private Map<String, List<ISCAArtifact<?>>> groupArtifactsByExtension (ISCAArtifact<?> artifact, IProgressMonitor monitor) throws CoreException {
		Map<String, List<ISCAArtifact<?>>> map = new HashMap<String, List<ISCAArtifact<?>>>();
		// We first collect all the resources that are dependencies for this asset
		SCAModelResolver resolver = null;
		if (artifact instanceof ISCAContribution) {
			resolver = new SCAModelResolver((ISCAContribution)artifact);
		} else if (artifact instanceof ISCAComposite) {
			resolver = new SCAModelResolver((ISCAComposite)artifact);
		}
		
		// Artifacts that are neither contributions nor composites give an empty map and contribute
		// no resources.
		if (resolver == null) {
			return map;
		}
		resolver.run(monitor);
		List<ISCAArtifact<?>> metamodelArtifacts = resolver.getArtifacts("com.ibm.etools.sca.metamodel.artifacts");
		// The metamodel entry is stored even when it is empty, while extension entries are stored
		// only when non-empty.
		map.put("com.ibm.etools.sca.metamodel.artifacts", metamodelArtifacts);
		
		PlatformExtensionsRegistry registry = PlatformExtensionsRegistry.getInstance();
		List<IPlatformExtension> extensions = registry.getAllRegisteredExtensions();
		for (IPlatformExtension extension: extensions){
			String extensionID = extension.getID();
			List<ISCAArtifact<?>> artifactsForExtID = resolver.getArtifacts(extensionID);
			if (!artifactsForExtID.isEmpty()) {
				map.put(extensionID, artifactsForExtID);
			}
		}
		return map;
	}
	
	private Map<String, List<IResource>> calculateResourcesFromArtifacts(Map<String, List<ISCAArtifact<?>>> extensionsArtifactsMap) {
		Set<String> extensionsKeys = extensionsArtifactsMap.keySet();
		Map<String, List<IResource>> resourcesByExtension = new HashMap<String, List<IResource>>();
		PackagerRegistry registry = PackagerRegistry.getInstance();
		// Replaces a missing properties bag so that processors and the later key lookups get a
		// map.
		if (properties == null) {
			properties = new HashMap<Object, Object>();
		}
		for (String key: extensionsKeys) {
			IDependencyProcessor processor = registry.getDependencyProcessor(key);
			// Extension ids with no registered dependency processor are dropped from the result.
			if (processor != null) {
				List<ISCAArtifact<?>> artifacts = extensionsArtifactsMap.get(key);
				List<IResource> dependencies = processor.computeDependencies(artifacts, properties);
				resourcesByExtension.put(key, dependencies);
			}
		}
		return resourcesByExtension;
	}
	
	private List<ISCAAsset> createPackagingModels(Map<String, List<IResource>> resourcesByExtension, IProgressMonitor monitor) {
		this.assets = new ArrayList<ISCAAsset>();
		PackagingModel model = new PackagingModel();
		Set<String> extensionsKeys = resourcesByExtension.keySet();
		PackagerRegistry registry = PackagerRegistry.getInstance();
		String assetName = artifact.getParent().getName();
		boolean overwrite = false;
		if (properties.containsKey(OVERWRITE_EXISTING_ARCHIVE_KEY)) {
			// The stored value is cast to Boolean, so it must be one.
			overwrite = (Boolean)properties.get(OVERWRITE_EXISTING_ARCHIVE_KEY);
		}
		// The contribution asset is named after the artifact's parent project and is filled by
		// createInternalPackagingModels before any packager runs, so getMainSCAContributionAsset
		// already returns it when processors receive this application.
		contributionAsset = new SCAAsset(model, assetName, this.destinationPath, overwrite);
		this.assets.add(contributionAsset);
		createInternalPackagingModels(monitor);
		this.descriptor = new PackagingMetadataDescriptor(artifact.getParent());		
		for (String key: extensionsKeys) {
			IPackagerProcessor packagerProcessor = registry.getPackagerProcessor(key);
			List<IResource> resources = resourcesByExtension.get(key);
			if (packagerProcessor != null) {
				ISCAAsset asset = packagerProcessor.createAsset(resources, this, descriptor, monitor);
				// addRootAsset ignores an asset that is already in the list.
				addRootAsset(asset);
			}
		}
		// A copy is returned, so later addRootAsset calls do not change the list that persist
		// iterates.
		return new ArrayList<ISCAAsset>(this.assets);
	}
	
	private IStatus persist(List<ISCAAsset> assetsToCreate) {
		this.assetsPersisted = new ArrayList<ISCAAsset>();
        IStatus status;
        
        boolean useCompression = true;
        if (this.properties.containsKey(COMPRESS_ARCHIVE_KEY)) {
        	useCompression = (Boolean)this.properties.get(COMPRESS_ARCHIVE_KEY);
        }
        
        try {
        	// Assets are written in list order; the first exception ends the loop, leaving only
        	// the earlier assets in assetsPersisted.
        	for (ISCAAsset asset: assetsToCreate) {
        		asset.persist(useCompression);
        		this.assetsPersisted.add(asset);
        	}
        
        	// The success message names the parent project of the last artifact.
        	String msg = Messages.bind(Messages.PROJECT_SUCCESSFULLY_EXPORTED,this.artifact.getParent().getName());
            status = StatusUtil.okStatus(msg);
        } catch (IOException e) {
            // An IOException is wrapped into an error status, while a CoreException's own status
            // is returned.
            status = StatusUtil.errorStatus(e);
        } catch (CoreException e) {
            status = e.getStatus();
        }
        return status;
	}
	
	private void createInternalPackagingModels(IProgressMonitor monitor) {
		IProject contributionProject = artifact.getParent();
		IResource[] resources = null;
		try {
			resources = contributionProject.members();
			for (IResource resource: resources) {
				String resourceName = resource.getName();
				// Only top-level folders whose names don't start with '.' are walked; top-level
				// files are not added here.
				if (resourceName.charAt(0) != '.' && resource instanceof IContainer) {
					resolveAllMembers((IContainer)resource);
				}
			}
		} catch (CoreException e) {
			if (Trace.DEBUG) {
				Activator.getTrace().trace(null, "Can't resolve the members of " + contributionProject.getName(), e);
			}
		}
	}
	
	private void resolveAllMembers(IContainer container) throws CoreException {
		IResource[] members = container.members();
		PackagingModel model = contributionAsset.getModel();
		for (IResource member: members){
			int type = member.getType();
			switch (type) {
			case IResource.FILE:
				String fileExtension = member.getFileExtension();
				// Sources, classes, composites and the contribution descriptor are skipped
				if (! (("java".equalsIgnoreCase(fileExtension)) || 
						("class".equalsIgnoreCase(fileExtension)) || 
						"composite".equals(fileExtension) || 
						"sca-contribution.xml".equals(member.getName()))){
					if (!model.contains(member)) {
						IPath path = member.getProjectRelativePath();
						// addFile strips the file name from the path: META-INF/x.xml is stored
						// under location META-INF, and a second file with the same name at that
						// location is ignored.
						File file = member.getLocation().toFile();
						model.addFile(path, file);
					}
				}
				break;
			// Recurses into folders at any depth; other resource types are ignored.
			case IResource.FOLDER:
				resolveAllMembers((IContainer)member);
				break;	
			}
		}
	}
	
	/**
	 * check for internal jar dependencies
	 * We are only interested in traversing the references if the project has
	 * references to a jar.
	 */
	private void handleLibReferences() throws CoreException {
		IProject project = artifact.getParent();
		IVirtualComponent rootComponent = ComponentCore.createComponent(project);
		IVirtualReference[] references = rootComponent.getReferences();
		PackagingModel model = contributionAsset.getModel();
		for (IVirtualReference reference: references){
			IVirtualComponent referencedComponent = reference.getReferencedComponent();
			String deployedName = referencedComponent.getDeployedName();
			// Only binary referenced components are added to the archive; other references are
			// skipped.
			if (referencedComponent.isBinary()){
				// Removes the text up to and including the first '/'; a name with no '/' is
				// unchanged, since indexOf returns -1.
				deployedName = deployedName.substring(deployedName.indexOf('/') + 1);
				String os = Platform.getOS();
				String osPrefix = "/";
				if (
						Platform.OS_WIN32.equals(os)) {
					osPrefix = "C:";
				}
				// A name starting with the OS prefix is kept as an absolute path; otherwise one
				// more leading segment is removed, e.g. a/b/c.jar becomes b/c.jar at the step
				// above and c.jar here.
				deployedName = (deployedName.startsWith(String.valueOf(osPrefix)))? 
						deployedName : deployedName.substring(deployedName.indexOf('/') + 1);
				IResource member = project.findMember(deployedName);
				// A name found in the project resolves to the member's filesystem location;
				// otherwise it is used directly as a file path.
				File file = (member == null) ? (new File(deployedName)) : member.getLocation().toFile();
				// An empty path places the file at the archive's root location.
				model.addFile(new Path(""), file);
			}
		}
	}

	public ISCAAsset getMainSCAContributionAsset() {
		return this.contributionAsset;
	}
	/**
	 * @return the persisted assets or an empty list if no assets were created
	 */
	public List<ISCAAsset> getCreatedAssets(){
		// Before persist has run, the result is a fresh empty list rather than null.
		if (this.assetsPersisted == null) {
			return new ArrayList<ISCAAsset>();
		}
		return this.assetsPersisted;
	}
	
	public List<ISCAAsset> getRootAssets() {
		// Returns the live list, which is null until createPackagingModels has run.
		return this.assets;
	}
	
	public void addRootAsset(ISCAAsset asset) {
		if (!this.assets.contains(asset)){
			this.assets.add(asset);
		}
	}
}
