/*
 * Overrides the inherited file chooser call and passes 11 as the last argument.
 */
package com.ibm.etools.jsf.extended.attrview.pages.allpage;

public class GenericPlayerAllPage extends MediaComponentAllPage {

	protected String openSelectUrlDialog() {
		
		return docUtil.getFileUtil().selectFile(getAllPart().getButton2().getParent().getShell(),"IMG", "src", 11); //$NON-NLS-1$ //$NON-NLS-2$

	}

}
