package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;

import org.eclipse.swt.graphics.Image;

/** An SCLM type holding members that are not in the workspace. */
public class CompareTreeNewTypeElement extends CompareTreeElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeNewTypeElement(String name) {
		super(name, ""); //$NON-NLS-1$
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_FOLDER"); //$NON-NLS-1$
	}
}
