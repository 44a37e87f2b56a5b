/*
 * Holds one sample theme or skin: its preview image location, unique name and title, each set once
 * in the constructor and never changed.
 */
package com.ibm.etools.portal.internal;

import org.eclipse.core.runtime.IPath;

public class PortalSampleItem {
	
	private final IPath imgFileLocation;
	private final String uniquename;
	private final String title;
	
	public PortalSampleItem(IPath imgFileLocation, String uniquename, String title) {
		this.imgFileLocation = imgFileLocation;
		this.uniquename = uniquename;
		this.title = title;
	}
	
	public IPath getImgFileLocation() {
		return imgFileLocation;
	}
	
	public String getUniqueName() {
		return uniquename;
	}
	
	public String getTitle() {
		return title;
	}
}
