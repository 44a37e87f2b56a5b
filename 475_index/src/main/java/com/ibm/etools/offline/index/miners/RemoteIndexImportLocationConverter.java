/*
 * Maps between index file locations and raw path strings for a PDOM whose locations IndexImporter
 * rewrites: raw strings become file URIs, and relative URIs are resolved against the base
 * directory given at construction, which IndexImporter passes as the scope root.
 */
package com.ibm.etools.offline.index.miners;

import java.net.URI;
import java.net.URISyntaxException;

import org.eclipse.cdt.core.index.IIndexFileLocation;
import org.eclipse.cdt.core.index.IIndexLocationConverter;
import org.eclipse.cdt.internal.core.index.IndexFileLocation;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.dstore.core.model.DataStore;
import org.eclipse.rse.dstore.universal.miners.UniversalServerUtilities;

/**
 * Converts index file locations of an imported index; relative locations
 * are resolved against a base directory.
 */
public class RemoteIndexImportLocationConverter implements IIndexLocationConverter {
	
	private String baseDirectory;
	private DataStore _dataStore = null;
	private static final String CLASS_NAME = "CDTMiner-RemoteIndexImportLocationConverter"; //$NON-NLS-1$

	public RemoteIndexImportLocationConverter(String baseDirectory, DataStore dataStore) {
		this.baseDirectory = baseDirectory;
		this._dataStore = dataStore;
	}

	/*
	 * @see org.eclipse.cdt.core.index.IIndexLocationConverter#fromInternalFormat(java.lang.String)
	 */
	public IIndexFileLocation fromInternalFormat(String raw) {
		// Raw format - is in the local machine format 
        IIndexFileLocation iIndexFileLocation = null;
		try {
			// The raw string becomes the URI path; a non-empty path without a leading slash, such
			// as "src/a.c", makes this URI constructor throw, so null is returned after logging.
			iIndexFileLocation = new IndexFileLocation(new URI("file", null, raw, null, null), null); //$NON-NLS-1$
		} catch (URISyntaxException e) {
			if (_dataStore != null) {
				UniversalServerUtilities.logError(CLASS_NAME, e.toString(), e, _dataStore);
			} else {
				e.printStackTrace();
			}
			return  null;
		}
		 
		return iIndexFileLocation;
	}

	/*
	 * @see org.eclipse.cdt.core.index.IIndexLocationConverter#toInternalFormat(org.eclipse.cdt.core.index.IIndexFileLocation)
	 */
	public String toInternalFormat(IIndexFileLocation location) {
		// A URI counts as absolute when it has a scheme, so a "file" location returns its path
		// unchanged.
		if (location.getURI().isAbsolute()) {
            return location.getURI().getPath(); 
        }
		IPath basePath = new Path(baseDirectory);
		// For example, base "/home/u/proj" and relative path "src/a.c" give
		// "/home/u/proj/src/a.c", written with the platform's separator.
		return basePath.append(location.getURI().getPath()).toOSString();
		
	}
	

}
