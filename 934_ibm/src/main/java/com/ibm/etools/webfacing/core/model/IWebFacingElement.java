package com.ibm.etools.webfacing.core.model;

import com.ibm.etools.webfacing.WebFacingPlugin;

import java.io.File;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.swt.graphics.Image;

/**
 * WebFacing Element Interface.
 * 
 */
public interface IWebFacingElement extends IAdaptable {
	public static final String copyRight = new String("(C) Copyright IBM Corporation 1999, 2008 all rights reserved");

	/**
	 * Plug-in install location, ending with a file separator.
	 */
	public static final String PLUGIN_INSTALL_LOCATION =  WebFacingPlugin.getPlugin().getRuntimeInstallLocation()+File.separator;
	
	/**
	 * <p>
	 * Returns whether this element exists in the WebFacing model.
	 * </p>
	 * 
	 * @return whether this element exists in the WebFacing model
	 */
	public boolean exists();
	/**
	 * 
	 * @return Element name
	 */
	public String getElementName();

	/**
	 *
	 * @return Defined element type
	 */
	public int getElementType();
	
	/**
	 * 
	 * @return WebFacing model.
	 */
	public IWebFacingModel getWebfacingModel();
	
	/**
	 * 
	 * @return WebFacing project that this object belongs to
	 */
	public IWebFacingProject getWebfacingProject();
	
	/**
	 * @param webfacingProject The webfacingProject to set.
	 */
	public void setWebfacingProject(IWebFacingProject webfacingProject);
	
	/**
	 * Returns the parent for this element or <code>null</code> if it
	 * does not have a parent.
	 */
	public Object getParent();

	/**
	 * Returns whether this element has one or more children.
	 */
	public boolean hasChildren();
	
	/**
	 * Sets whether this element has one or more children.
	 */
	public void setHasChildren(boolean hasChildren);
	
	/**
	 * Sets the parent of this object.
	 */
	public void setParent(Object parent);

	/**
	 * 
	 * @return Image for the tree.
	 */
	public Image getImage();
	/**
	 * Get the image for this folder. The image is retrieved
	 * from WebFacingImagePlugin. Make sure you DO NOT Dispose
	 * of the image.
	 *
	 */
	public void initImage();
	/**
	 * 
	 * @param image
	 */
	public void setImage(Image image);
}
