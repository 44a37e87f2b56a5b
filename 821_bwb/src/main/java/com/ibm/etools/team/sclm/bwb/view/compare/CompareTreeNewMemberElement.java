package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;

import org.eclipse.swt.graphics.Image;

/** An SCLM member that is not in the workspace; it can be browsed or imported. */
public class CompareTreeNewMemberElement extends CompareTreeElement {

	private static final long serialVersionUID = 1L;

	private final transient SclmMember info;

	public CompareTreeNewMemberElement(String name, SclmMember info) {
		super(name, ""); //$NON-NLS-1$
		this.info = info;
	}

	/** The member in SCLM. */
	public SclmMember getInfo() {
		return info;
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_FILE"); //$NON-NLS-1$
	}
}
