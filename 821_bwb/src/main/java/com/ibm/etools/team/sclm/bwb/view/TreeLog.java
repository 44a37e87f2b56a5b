package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;

import org.eclipse.swt.graphics.Image;

/**
 * This represents an SCLM log.
 */
public class TreeLog extends TreeElement {

	//-----------------------------------------------
    public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-T07(C) Copyright Example Vendor 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
	//-----------------------------------------------	
	
	private boolean failed;
	/**
	 * These images are static, so they are shared by every log in the tree, and they are loaded
	 * lazily on first use.
	 */
	static transient Image failedImage;
	static transient Image okImage;

	/**
	 * Constructor a tree element for a log
	 * @param name the name of the log
	 * @param label long description label
	 */
	public TreeLog(String name, String label) {
		super(name, label);
	}

	/** 
	 * Sets whether this is a failed log
	 * @param fail whether the log failed
	 */
	public void setFailed(boolean fail) {
		failed = fail;
	}

	
	/**
	 * Returns the icon for this tree element
	 * based on whether the log failed
	 */
	 public Image getImage() {
		// The plain file image is always loaded first because the failed image is built from it.
		if (okImage == null) {
			okImage = SCLMImages.getSharedImage("IMG_OBJ_FILE"); //$NON-NLS-1$
		}
		if (failed) {
			// The merged failed image is built once and then reused for all failed logs.
			if (failedImage == null) {
				// 2 is the decoration used for a failed log
				failedImage = SCLMImages.getMergedImage(okImage, 2);
			}
			return failedImage;
		}
		return okImage;
	 }
	 
}
