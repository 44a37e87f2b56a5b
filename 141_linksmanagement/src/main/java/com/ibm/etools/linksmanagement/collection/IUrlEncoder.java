package com.ibm.etools.linksmanagement.collection;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Encodes and decodes the URLs a project writes in a server-specific form; contributed per project
 * through the UrlEncoder extension point.
 */
public interface IUrlEncoder {

	void init(IProject project);

	/** True when the links of the file are encoded. */
	boolean needsEncoding(IFile file);
}
