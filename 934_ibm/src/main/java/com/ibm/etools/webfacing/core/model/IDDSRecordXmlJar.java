package com.ibm.etools.webfacing.core.model;

import java.util.Vector;

/**
 * WebFacing dds record xml jar interface.
 *
 */
public interface IDDSRecordXmlJar extends IGeneratedObject {
	/**
	 * 
	 * @return the record/file/jar elements under this jar
	 */
	public Vector getJarXmlObjects(boolean isDDS);
	/**
	 * Set the children of this object
	 * @param vector
	 */
	public void setJarXmlObjects(Vector vector);
	/**
	 * 
	 * @return Name of generated object i.e. rec1, rec2
	 */
	public String getName();
}
