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

	/** True when the URL is written in the encoded form and must be decoded to be resolved. */
	boolean needsDecoding(String url);

	/** True when an encoded URL is to be checked by the links validation. */
	boolean shouldValidate(String encodedUrl);

	/**
	 * The URL the encoded url stands for, in the file at sourceLocation whose component root is
	 * rootLocation.
	 */
	String decodeResourceURL(IProject project, String url, String sourceLocation, String rootLocation);

	/**
	 * The encoded form of url for the given attribute of the given tag (of the tag library
	 * taglibURI, or null) in the file at sourceLocation.
	 */
	String encodeResourceURL(IProject project, String url, String sourceLocation, String tagname, String attributeName,
			String taglibURI);
}
