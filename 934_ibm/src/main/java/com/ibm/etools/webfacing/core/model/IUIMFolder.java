package com.ibm.etools.webfacing.core.model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * WebFacing Webfacing uim folder interface.
 */
public interface IUIMFolder extends IWebFacingElement {
 
	/**
	 * 
	 * @return Enumeration of UIM Members
	 */
	public Enumeration getUIMFiles();
	/**
	 * 
	 * @return UIM Members in an array
	 */
	public IUIMFile[] getUIMFilesArray();
	/**
	 * 
	 * @return UIM Members in a Vector
	 */
	public Vector getUIMFilesVector();
	/**
	 * @param uimFiles The uimFiles to set.
	 */
	public void setUIMFiles(Vector uimFiles);
}
