package com.ibm.etools.webfacing.core.model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * WebFacing Webfacing dds folder interface.
 */
public interface IDDSFolder extends IWebFacingElement {
 
	/**
	 * 
	 * @return Enumeration of dds Members
	 */
	public Enumeration getDDSFiles();
	/**
	 * 
	 * @return dds Members in an array
	 */
	public IDDSFile[] getDDSFilesArray();
	/**
	 * 
	 * @return dds Members in a Vector
	 */
	public Vector getDDSFilesVector();
	/**
	 * @param ddsFiles The ddsFiles to set.
	 */
	public void setDDSFiles(Vector ddsFiles);
}
