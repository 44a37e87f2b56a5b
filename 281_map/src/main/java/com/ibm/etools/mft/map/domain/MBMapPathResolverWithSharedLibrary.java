package com.ibm.etools.mft.map.domain;

import org.eclipse.emf.common.util.URI;

/**
 * Paths by which a broker map refers to schemas held in shared library projects.
 */
public class MBMapPathResolverWithSharedLibrary {

	/**
	 * How a map file refers to a schema in a shared library: relative to the map when both are in the same project
	 * (they move together), else the schema's whole platform:/resource URI, which names the shared library project and
	 * stays valid wherever the map is.
	 */
	public static String getSharedLibPath(URI mapFileURI, URI moduleURI) {
		if (mapFileURI != null && mapFileURI.isPlatformResource() && moduleURI.isPlatformResource()
				&& mapFileURI.segmentCount() > 1 && moduleURI.segmentCount() > 1
				&& mapFileURI.segment(1).equals(moduleURI.segment(1))) {
			return moduleURI.deresolve(mapFileURI, false, true, true).toString();
		}
		return moduleURI.toString();
	}

}
