/*
 * Registers a packaging pattern in the main SCA contribution asset for each given resource that
 * the asset's model does not already hold. Each resource is mapped to its file on disk and to its
 * project-relative path with the leading folder removed. The same asset is returned, so repeated
 * calls with overlapping lists skip resources already packaged.
 */
package com.ibm.etools.sca.internal.java.core.packaging;

import com.ibm.etools.sca.internal.core.packaging.IPackagerProcessor;
import com.ibm.etools.sca.internal.core.packaging.ISCAAsset;
import com.ibm.etools.sca.internal.core.packaging.PackagingMetadataDescriptor;
import com.ibm.etools.sca.internal.core.packaging.PackagingModel;
import com.ibm.etools.sca.internal.core.packaging.SCAApplication;
import com.ibm.etools.sca.internal.core.packaging.SCAArchivingPatternsHelper;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class only copies Java classes associated to the contribution into the
 * default contribution packaging folder.
 */
public class JavaTypePackagerProcessor implements IPackagerProcessor {

	/* (non-JavaDoc)
	 * @See com.ibm.etools.sca.internal.core.packaging.IPackagerProcessor
	 */
	public ISCAAsset createAsset(List<IResource> resources,
			SCAApplication scaApplication,
			PackagingMetadataDescriptor dependencyManager,
			IProgressMonitor monitor) {
		if (resources == null || scaApplication == null) {
			throw new IllegalArgumentException();
		}
		ISCAAsset contributionAsset = scaApplication.getMainSCAContributionAsset();
		PackagingModel model = contributionAsset.getModel();
		
		for (IResource resource : resources) {
			if (model.contains(resource)) {
				continue;
			}
			// getLocation gives the local file-system path, which is turned into the File to be
			// archived.
			IPath fullPath = resource.getLocation();
			File file = fullPath.toFile();
			// For example, bin/pkg/A.class becomes pkg/A.class in the archive, and a one-segment
			// path becomes empty.
			IPath path = resource.getProjectRelativePath();
			// Remove the first segment, the containing root folder
			path = path.removeFirstSegments(1);
			SCAArchivingPatternsHelper.definePackagingPattern(
					scaApplication,
					file, 
					path, 
					resource,
					dependencyManager);
		}
		return contributionAsset;
	}

}
