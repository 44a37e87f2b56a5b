package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;

import org.eclipse.swt.graphics.Image;

/** An SCLM type in the SCLM view; its members are its children. */
public class TreeType extends TreeElement {

	private static final long serialVersionUID = 1L;

	public TreeType(String name, String label) {
		super(name, label);
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_FOLDER"); //$NON-NLS-1$
	}
}
