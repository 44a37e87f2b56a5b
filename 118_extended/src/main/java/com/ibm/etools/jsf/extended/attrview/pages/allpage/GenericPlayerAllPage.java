/*
 * All-attributes page for the generic media player; it only swaps in its own file chooser for the
 * src button.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

/**
 * 
 * All page of mediaPlayer
 */

public class GenericPlayerAllPage extends MediaComponentAllPage {
	
	public GenericPlayerAllPage() {
		super();
	}

	protected String openSelectUrlDialog()
	{
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(), "IMG", "src", 11); 
	}

}
