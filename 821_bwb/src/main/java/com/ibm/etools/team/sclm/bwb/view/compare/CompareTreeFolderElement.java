package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;

import org.eclipse.swt.graphics.Image;

/** A workspace folder on the path of a file that differs from SCLM. */
public class CompareTreeFolderElement extends CompareTreeElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeFolderElement(String name) {
		super(name, ""); //$NON-NLS-1$
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_FOLDER"); //$NON-NLS-1$
	}
}
