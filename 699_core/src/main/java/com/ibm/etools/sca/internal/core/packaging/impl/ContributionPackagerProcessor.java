/*
 * Adds each given resource to the main contribution asset's packaging model under its
 * project-relative path and returns that asset. Nothing is written to disk here.
 */
package com.ibm.etools.sca.internal.core.packaging.impl;

import com.ibm.etools.sca.internal.core.packaging.IPackagerProcessor;
import com.ibm.etools.sca.internal.core.packaging.ISCAAsset;
import com.ibm.etools.sca.internal.core.packaging.PackagingMetadataDescriptor;
import com.ibm.etools.sca.internal.core.packaging.PackagingModel;
import com.ibm.etools.sca.internal.core.packaging.SCAApplication;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class ContributionPackagerProcessor implements IPackagerProcessor {

	public ISCAAsset createAsset(List<IResource> resources,
			SCAApplication scaApplication, PackagingMetadataDescriptor descriptor, IProgressMonitor monitor){
		
		// A null list or application is rejected; an empty list returns the main asset unchanged.
		if (resources == null || scaApplication ==  null){
			throw new IllegalArgumentException();
		}
		ISCAAsset contributionAsset = scaApplication.getMainSCAContributionAsset();
		PackagingModel model = contributionAsset.getModel();
		for (IResource resource: resources){
			// The project-relative path places the file in the model, and getLocation supplies the
			// file on local disk that is later read.
			IPath fullPath = resource.getProjectRelativePath();
			File file = resource.getLocation().toFile();
			model.addFile(fullPath, file);
		}
			return contributionAsset;
		
		
	}
	
}
