/*
 * Holds a single relative path, set by the package-private constructor.
 */
package com.ibm.etools.portal.internal.vct;

public class ControlFileInfo {
	String relativePath;
	
	ControlFileInfo(String relativePath) {
		this.relativePath = relativePath;
	}
}
