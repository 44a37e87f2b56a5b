package com.ibm.etools.webfacing.core.model;

import java.util.Enumeration;

/**
 * WebFacing Style Sheet Folder Interface
 */
public interface IStyleFolder extends IWebFacingElement {
 
	/**
	 * Get StyleName element.
	 * Each folder will have its own style
	 * 
	 * @return IStyleName - the beginning label element for the file
	 */
	public IStyleName getStyle();

	
	/**
	 * Get an enumeration of the elements in the style sheet.
	 * 
	 * @return Enumeration of style sheet objects (IStyleName)
	 */
	public Enumeration getStyles();

}
