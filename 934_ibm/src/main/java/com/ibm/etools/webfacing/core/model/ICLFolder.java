package com.ibm.etools.webfacing.core.model;

import java.util.Enumeration;
import java.util.Vector;

/**
 * WebFacing CL folder interface.
 * 
 */
public interface ICLFolder extends IWebFacingElement {
	/**
	 * Icon file name for CL folder elements.
	 */
	public static final String IMAGE_ICON = "folder.gif"; //$NON-NLS-1$

	/**
	 * 
	 * @return Enumeration of CL Command Members
	 */
	public Enumeration getCLCommands();
	/**
	 * 
	 * @return CL Members in an array
	 */
	public ICLCommand[] getCLCommandsArray();
	/**
	 * 
	 * @return CL Members in a Vector
	 */
	public Vector getCLCommandsVector();
	/**
	 * @param clCommands The clCommands to set.
	 */
	public void setCLCommands(Vector clCommands);
}
