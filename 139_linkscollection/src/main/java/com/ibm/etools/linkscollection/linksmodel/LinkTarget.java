package com.ibm.etools.linkscollection.linksmodel;

import com.ibm.etools.linksmanagement.collection.ILinkTarget;

import org.eclipse.swt.graphics.Image;

/**
 * This class represents the destination target for an href link 
 * @see ILinkTarget
 */
public class LinkTarget implements ILinkTarget {

	private String  label;
	private Image   icon;
	private boolean mapToAnotherResource;	


/**
 *	Manages the target information
 *	@param  label  This is the string that appears in the UI when the href tag
 *	               specifies a target for where the link should open
 *	@param  icon   This is the corresponding icon to be paired with the label
 *	@param  mapToAnotherResource whether the target maps to another resource
 */
public LinkTarget(String label, Image icon, boolean mapToAnotherResource) {
	// Fields are set once here and never changed, so label, icon and flag stay as given, including
	// null.
	this.label = label;
	this.icon  = icon;
	this.mapToAnotherResource = mapToAnotherResource;
}

/**
 *	This is the string that appears in the UI when the href tag
 *  specifies a target for where the link should open
 */
public String getLabel() {
	return label;
}

/**
 *	This is the corresponding icon to be paired with the label
 */
public Image getIcon() {
	return icon;
}

/**
 * Reports the flag passed to the constructor unchanged; this class never sets or derives it
 * itself.
 */
public boolean mapToAnotherResource() {
	return mapToAnotherResource;
}

}
