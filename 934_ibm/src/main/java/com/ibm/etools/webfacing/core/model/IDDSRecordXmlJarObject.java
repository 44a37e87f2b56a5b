package com.ibm.etools.webfacing.core.model;

/**
 * Interface for an object that represents the record/file/jar element found 
 * under the subfile xml jar.
 * 
 *
 */
public interface IDDSRecordXmlJarObject extends IWebFacingElement {
	/**
	 * Sets the name returned by getName, for example rec1, rec2 or sflmode.
	 */
	public void setName(String name);
	/**
	 * Returns the name of the object ie rec1, rec2, sflmode.
	 * @return name.
	 */
	public String getName();
}
