package com.ibm.etools.references.internal.index;

import com.ibm.etools.references.InternalAPI;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Where the links indexer keeps its database: the directory named by the system property
 * {@value #LOCATION_PROPERTY} when it is set, else the state location of the indexer's plug-in.
 */
public final class IndexerDBLocation {

	public static final String LOCATION_PROPERTY = "com.ibm.etools.references.indexerDBLocation"; //$NON-NLS-1$

	private IndexerDBLocation() {
	}

	/**
	 * @return the directory, or <code>null</code> when none is set and the indexer does not run
	 *         in the platform
	 */
	public static IPath getIndexerDBLocation() {
		String configured = System.getProperty(LOCATION_PROPERTY);
		if (configured != null && configured.length() > 0) {
			return new Path(configured);
		}
		Bundle b = InternalAPI.Compatibility.getBundle(IndexerDBLocation.class);
		if (b != null && Platform.isRunning()) {
			return Platform.getStateLocation(b);
		}
		return null;
	}
}
