package com.ibm.etools.sca.internal.core.packaging;

import java.io.File;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;

public class SCAArchivingPatternsHelper {
	
	/**
	 * Routes one file into the main asset, into a jar nested in the main asset, or into a shared
	 * sibling asset. Returns the asset that received the file; the nested case still returns the
	 * main asset.
	 */
	public static ISCAAsset definePackagingPattern(SCAApplication scaApplication,File file,IPath path, IResource resource , PackagingMetadataDescriptor descriptor)
	{
		 String assetName = resource.getProject().getName();
		 ISCAAsset mainAsset = scaApplication.getMainSCAContributionAsset();
		 PackagingModel model = mainAsset.getModel();
		 // The project name of the resource is the asset name the descriptor is asked about.
		 if (descriptor.isAssetForJarInJar(assetName)) {
	            // Reuses a nested asset of the same name if the main asset already holds one, so
	            // repeated calls add files to the same jar.
	            ISCAAsset nestedAsset = SCAAsset.createNestedAsset(mainAsset,
	                    assetName);
	            PackagingModel nestedAssetModel = nestedAsset.getModel();
	            nestedAssetModel.addFile(path, file);
	            
	        } else if (descriptor.isAssetForSharedContribution(assetName)) {
	        	
	        	ISCAAsset sharedAsset = null;
	        	
	        	// at this point scaAsset has not been added to the
				// list of root assets so we don't need to worry
				// about filtering it out
				for (ISCAAsset shared : scaApplication
						.getRootAssets()) {
					// filter out any assets that contain
					// the original contribution (the
					// sca composite resource)
					if (shared.getModel().contains(resource)) {
						continue;
					}

					// Root asset names carry the '.jar' suffix, so it is stripped before comparing
					// with the project name.
					String sharedAssetName = SCAAsset
							.getAssetNameWithNoSuffix(shared);

					// ok so we are on the right track.. so
					// let's use the existing sca asset
					if (sharedAssetName.equals(assetName)) {
						// No break, so if several root assets match, the last one found is used.
						sharedAsset = shared;
					}
					
				}
				// A new sibling is registered as a root asset so that later calls for the same
				// project find and reuse it.
				if (sharedAsset == null) {
					sharedAsset = SCAAsset.createSiblingAsset(
							mainAsset, assetName);
					scaApplication.addRootAsset(sharedAsset);
				}
				
				PackagingModel sharedAssetModel = sharedAsset.getModel();
				sharedAssetModel.addFile(path, file);
				return sharedAsset;
				
	        	
	        }
		 else
		 {
			 model.addFile(path, file);
		 }
		return mainAsset;
	}
	
}
