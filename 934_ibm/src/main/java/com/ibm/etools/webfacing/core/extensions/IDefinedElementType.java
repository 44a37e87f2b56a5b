package com.ibm.etools.webfacing.core.extensions;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;

/**
 * @WebFacing
 */
public interface IDefinedElementType  {

	/**
	 * Loaded from the elementTypeInfo extension point; a project type's icons, templates and
	 * feature switches come from this.
	 */
	public final static String copyRight =
		new String("(C) Copyright IBM Corporation 2004 all rights reserved");		 //$NON-NLS-1$
				 
	/**
	 * An element index; 0x00000 is 0, written in hex.
	 */
	public final static int PROJECT_KEY = 0x00000;

	/**
	 * @WebFacing return project type used to distinguish
	 */
	public String getProjectType();

	/**
 	* Return the image to be associated with the given element
 	* If styleName String is given the image returned is the style image.
 	* 
 	* @param index int - the element type
	* @param styleName String - the style type
	* @return Image - the image
	* 
 	* @WebFacing
 	*/
	public Image getImageForElement(int index, String styleName);

	/**
	* Returns the ImageDescriptor of the folder icon that is to be used for this project type
	* @param index int - the element type
	* @return ImageDescriptor - the image
	* @WebFacing
	*/
	public ImageDescriptor getImageDescForElement(int index);

	/**
	* Returns the OverView Initialization file Parameter Node Before String
	* @return String
	*/
	public String getStrutsInitParamBeforeNode();

	/**
	* Returns the path to where the project release templates are located
	* @param none
	* @return String - the path to the project release template files
	* @WebFacing
	*/
	public String getProjectTemplatePath();

	/**
 	* Returns the path to where the style template jars are located
 	* @return String - the path to the project default style template file
 	*
 	* @WebFacing
 	*/
	public String getStyleTemplatePath();

	/**
 	* Returns boolean indicating state uses WebSites style map and not the website../data dir
 	* 
 	* @param none
 	* @return boolean
 	*
 	* @WebFacing
 	*/
	public boolean useWebSiteStyle();

	/**
	 * Feature switches for the project type, and each one turns the matching feature on or off for
	 * projects of this type.
	 */
	public boolean allowKeyboardInsertMode();
	
	/* If this project supports compression filter.
	 * @return boolean
	 */
	public boolean allowCompressionFilter();
	
	/**
	 * When this is false the project type does not offer a J2EE level change.
	 */
	public boolean allowJ2EELevelChange();
	
	/**
	 * Returns the IBM style image for the given element kind.
	 * @return
	 */
	public Image getIBMStyleImageForElement(int kind);
	
	/**
	 * Returns the user style image for the given element kind.
	 * @return
	 */
	public Image getUserStyleImageForElement(int kind);
	
	/**
	 * @return boolean
	 */
	public boolean allowCommandKeysStyleChange();
	
	/**
	 * Returns the runtime properties file.
	 * @return
	 */
	public String getRuntimePropFile();
}
