package com.ibm.iwt.ftp;

import com.ibm.etools.net.ResourceElement;

import java.net.URL;

/**
 * A request of the FTP site crawler: the resource (directory to list or file to fetch) it is for.
 */
public class FTPRequest {

	private final ResourceElement resourceElement;

	public FTPRequest(ResourceElement resourceElement) {
		this.resourceElement = resourceElement;
	}

	public ResourceElement getResourceElement() {
		return resourceElement;
	}

	public URL getURL() {
		return resourceElement.getUrl();
	}
}
