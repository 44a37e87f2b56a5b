/*
 * Registers each dependency resource with the archiving helper. Each one gets a packaging pattern
 * built from its local file system file and its project-relative path.
 */
package com.ibm.etools.sca.internal.ws.core.packaging;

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

public class WSTypePackagerProcessor implements IPackagerProcessor {

	public ISCAAsset createAsset(List<IResource> resources,
			SCAApplication scaApplication,
			PackagingMetadataDescriptor descriptor,
			IProgressMonitor monitor) {
		ISCAAsset assetToReturn = null;
		// Every resource is registered with the helper, but only the asset from the last resource
		// is returned. An empty list returns null.
		for (IResource resource : resources) {
			IPath fullPath = resource.getLocation();
			File file = fullPath.toFile();
			IPath path = resource.getProjectRelativePath();
			assetToReturn = SCAArchivingPatternsHelper.definePackagingPattern(scaApplication, file, path, resource, descriptor);
		}
		
		return assetToReturn;
	}

   
}
