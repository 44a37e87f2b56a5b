package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;

import org.eclipse.swt.graphics.Image;

/** An SCLM group holding members that are not in the workspace. */
public class CompareTreeNewGroupElement extends CompareTreeElement {

	private static final long serialVersionUID = 1L;

	public CompareTreeNewGroupElement(String name) {
		super(name, ""); //$NON-NLS-1$
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_FOLDER"); //$NON-NLS-1$
	}
}
