/*
 * Property page for the playerGenericPlayer tag. It reuses the FlashRealPlayerPage layout, sets
 * file type 11 on the file pair and leaves the right column empty.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

/**
 * Page that corresponds to the <playerGenericPlayer> tag
 *
 */
public class GenericPlayerPage extends FlashRealPlayerPage {

	public GenericPlayerPage() {
		super(""); //$NON-NLS-1$
		tagName = new StringBuffer(String.valueOf(EXTENDED_PREFIX)).append("playerGenericPlayer").toString(); //$NON-NLS-1$
	}
	
	protected void createLeftColumn(Composite parent) {
		super.createLeftColumn(parent);
		// Sets the file type only when the base column created a file pair.
		if (filePair != null)
			filePair.setFileType(11);
	}	
	
	/**
	 * Overridden to add nothing, so this page has no right-column controls.
	 */
	protected void createRightColumn(Composite parent) {
		//not implemented
	}
	
	public String getHelpId() {
		return "genericPlayer"; //$NON-NLS-1$
	}	
}
