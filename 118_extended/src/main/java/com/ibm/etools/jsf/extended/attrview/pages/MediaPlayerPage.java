/*
 * First Media Player tab page for the playerMediaPlayer tag. It reuses the Flash/Real player
 * layout, keeps only the left column and sets the file type to 8.
 */
package com.ibm.etools.jsf.extended.attrview.pages;

import org.eclipse.swt.widgets.Composite;

/**
 * Media Player tab first page.
 */
public class MediaPlayerPage extends FlashRealPlayerPage {
	
	public MediaPlayerPage() {
		super(""); //$NON-NLS-1$
		this.tagName = EXTENDED_PREFIX + "playerMediaPlayer"; //$NON-NLS-1$
	}		
	
	/**
	 * The file type is set only after the superclass has built the column, and only if it created
	 * filePair.
	 */
	protected void createLeftColumn(Composite parent) {
		
		super.createLeftColumn(parent);
		
		if(filePair == null)
			return;
		filePair.setFileType(8);
	}
	
	/**
	 * The empty override means no right column is built.
	 */
	protected void createRightColumn(Composite parent) {}

    public String getHelpId() {
    	return "mediaPlayer"; //$NON-NLS-1$
    }
}
