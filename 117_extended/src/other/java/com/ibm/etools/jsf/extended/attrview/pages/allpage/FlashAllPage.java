/*
 * Overrides the inherited file chooser call and passes 6 as the last argument.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

public class FlashAllPage extends MediaComponentAllPage {

	protected String openSelectUrlDialog() {
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(),"IMG", "src", 6); //$NON-NLS-1$ //$NON-NLS-2$
	}

}
