package com.ibm.etools.sca.internal.core.packaging;

import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * Processor responsible to create the assets for the SCA packaging.
 * 
 *
 */
public interface IPackagerProcessor {
	/**
	 * Creates an {@link ISCAAsset} for a given {@link IResource} and {@link SCAApplication}.
	 * This asset may contain nested assets if needed.
	 * 
	 * @param resources The list of resources needed by this asset.
	 * @param application The application that owns this Asset.
	 * @param pack The descriptor model of the asset.
	 * @param monitor The monitor.
	 * @return The created asset.
	 */
	public ISCAAsset createAsset(List<IResource> resources, SCAApplication application,
			PackagingMetadataDescriptor pack, IProgressMonitor monitor);
}
