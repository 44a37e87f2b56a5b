/*
 * Tests whether a workspace file or a plain name is exactly "restapi.descriptor", matched
 * case-sensitively; null input gives false.
 */
package com.ibm.etools.mft.bar.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

public class RestApiHelper {
	
	public static boolean isDescriptorFile(IResource resource) {
		if (resource == null)
			return false;
		
		// A folder or project with that name does not count.
		if (resource instanceof IFile) {
			if ((resource.getName()).equals("restapi.descriptor")) {
				return true;
			}
		}
		
		return false;
	}
	
	public static boolean isDescriptorFile(String resource) {
		if (resource == null)
			return false;
		
		if ((resource).equals("restapi.descriptor")) {
			return true;
		} else {
			return false;
		}
	}

}
