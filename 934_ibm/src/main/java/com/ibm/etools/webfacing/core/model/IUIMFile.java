package com.ibm.etools.webfacing.core.model;

import java.util.Vector;

/**
 * WebFacing Webfacing uim member interface.
 */
public interface IUIMFile extends IMemberObject {
	
	/**
	 * 
	 * @return Vector of generated objects for this member.
	 */
	public Vector getGeneratedObjects(boolean isDDS);
	
	/**
	 * 
	 * @param object generated object to add.
	 *
	 */
	public void addGeneratedObject(IGeneratedObject object);
}
