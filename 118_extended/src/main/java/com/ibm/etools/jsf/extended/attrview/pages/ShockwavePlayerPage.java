package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

/**
 * Main property page for the Shockwave player extended element. 
 */
public class ShockwavePlayerPage extends FlashRealPlayerPage {
	/**
	 * Constructor
	 */
	public ShockwavePlayerPage() {
		super(""); //$NON-NLS-1$
		// Reuses the Flash and RealPlayer page layout for the playerShockwave tag.
		tagName = EXTENDED_PREFIX+"playerShockwave"; //$NON-NLS-1$
	}
	/**
	 * Generate File and Parts controls container as leftcolumn
	 */
	protected void createLeftColumn(Composite parent) {
		// The base class creates filePair; it is checked for null before the filter is set.
		super.createLeftColumn(parent);
		if ( filePair != null ) {
			//set file type filter for Dir Button of Open Resource Dialog Control
			filePair.setFileType(10);
		}
	}
	/*
	 * The Shockwave player page has no right column.
	 */
	protected void createRightColumn(Composite parent) {
		//do nothing
	}
	/**
	 * Help attached to particular property page
	 */
	public String getHelpId(){
		return "shockwavePlayer"; //$NON-NLS-1$
	}
}
