/*
 * Turns the resources found for packaging into an SCA asset by passing each one, with its file
 * system file and project-relative path, to SCAArchivingPatternsHelper.definePackagingPattern.
 */
package com.ibm.etools.sca.internal.contribution.core.packaging;

import com.ibm.etools.sca.internal.core.packaging.IPackagerProcessor;
import com.ibm.etools.sca.internal.core.packaging.ISCAAsset;
import com.ibm.etools.sca.internal.core.packaging.PackagingMetadataDescriptor;
import com.ibm.etools.sca.internal.core.packaging.SCAApplication;
import com.ibm.etools.sca.internal.core.packaging.SCAArchivingPatternsHelper;

import java.io.File;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class ContributionPackagerProcessor implements IPackagerProcessor {

	public ISCAAsset createAsset(List<IResource> deps, SCAApplication scaApplication, PackagingMetadataDescriptor descriptor,
			IProgressMonitor monitor) {
		
		ISCAAsset assetToReturn = null;
		// Each call's result replaces the previous one, so only the asset built for the last
		// resource in deps is returned, and an empty list leaves the result null.
		for(IResource member : deps){
			
			IPath fullPath = member.getLocation();
			File memberFile = fullPath.toFile();
			
			IPath path = member.getProjectRelativePath();
			assetToReturn = SCAArchivingPatternsHelper.definePackagingPattern(scaApplication, memberFile, path, member, descriptor);
		}
			
		return assetToReturn;
	}

}
