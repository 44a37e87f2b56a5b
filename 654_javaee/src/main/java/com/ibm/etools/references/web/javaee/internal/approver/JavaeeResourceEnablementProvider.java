package com.ibm.etools.references.web.javaee.internal.approver;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;

/**
 * Approve any Java resource as a source or target for a link.
 */
public class JavaeeResourceEnablementProvider extends AbstractResourceApprover {
	
	/** Definition of file extensions that contain Java resources */
	private static final Set<String> validJavaExtensions = new HashSet<String>();
	
	static {
		// Matching is case-sensitive, so "JAR" or "mf" files are not treated as Java resources.
		validJavaExtensions.add("jar"); //$NON-NLS-1$
		validJavaExtensions.add("tld"); //$NON-NLS-1$
		validJavaExtensions.add("tag"); //$NON-NLS-1$
		validJavaExtensions.add("properties"); //$NON-NLS-1$
		validJavaExtensions.add("MF"); //$NON-NLS-1$
	}

	/**
	 * Can a resource have links to another resource?
	 *
	 * @param  resource The resource of interest.
	 *
	 * @return true if links are permitted, false if not.
	 */
	public boolean containsLinks(IResource resource) {
		// Sources and targets use the same rule, so any file that may hold links may also be
		// linked to.
		return isJavaResource(resource);
	}

	/**
	 * Tests whether a source resource has a given extension
	 *
	 * @param  resource      The source resource.
	 * @param  testExtension Extension to be tested.
	 *
	 * @return True if a resource has the test extension;
	 * false if that is not the case.
	 */
	private boolean hasExtension(IResource resource, String testExtension) {
		// Folders and projects never match, even when their names carry an extension.
		if (resource instanceof IFile) {
			String fileExtension = resource.getFileExtension();
			// A file with no extension has a null extension and is rejected.
			if (fileExtension != null)
				return (fileExtension.equals(testExtension));
		}

		return false;
	}

	/**
	 * Test whether the specified resource is a file with one of the
	 * Java resource extensions.
	 *
	 * @param  resource Resource to test.
	 *
	 * @return True if the resource meets the criteria, False if the resource
	 * does not meet the criteria.
	 */
	private boolean isJavaResource(IResource resource) {
		// Set order does not matter; the first matching extension ends the search.
		for (String testExtension : validJavaExtensions) {
			if (hasExtension(resource, testExtension))
				return true;
		}

		return false;
	}

	/**
	 * Can this resource be the target end of a link?
	 *
	 * @param  resource		The resource being validated as a link target.
	 *
	 * @return true if this can be the target end of a link, false
	 *		   if this cannot be the target end of a link
	 */
	public boolean isTargettable(IResource resource) {
		return isJavaResource(resource);
	}
}
