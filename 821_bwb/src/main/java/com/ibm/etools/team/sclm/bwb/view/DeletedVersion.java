package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.view.version.VersionInformation;

import org.eclipse.swt.graphics.Image;

/**
 * A version of a member that was deleted from SCLM, shown in the SCLM view so that it can be
 * browsed or recovered.
 */
public class DeletedVersion extends TreeElement implements ICompareEnabledElement {

	private static final long serialVersionUID = 1L;

	private VersionInformation versionInformation;

	public DeletedVersion(String name, String label, VersionInformation versionInformation) {
		super(name, label);
		this.versionInformation = versionInformation;
	}

	public VersionInformation getVersionInformation() {
		return versionInformation;
	}

	@Override
	public Image getImage() {
		return SCLMImages.getImage(SCLMImages.MEMBER_VERSION).createImage();
	}
}
