package com.ibm.etools.team.sclm.bwb.view;

import com.ibm.etools.team.sclm.bwb.decorator.SCLMImages;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;

import org.eclipse.swt.graphics.Image;

/**
 * An SCLM member in the SCLM view, with what the host reported about it. When the view does not
 * show groups, the label names the member's group.
 */
public class TreeMember extends TreeElement implements ICompareEnabledElement {

	private static final long serialVersionUID = 1L;

	private MemberInformation memberInfo;

	private final String language;

	private final boolean showGroup;

	/**
	 * @param name the member's name
	 * @param language its language
	 * @param showGroup whether the label shows the member's group (when the view lists types
	 *            directly under the project)
	 */
	public TreeMember(String name, String language, boolean showGroup) {
		super(name, ""); //$NON-NLS-1$
		this.language = language;
		this.showGroup = showGroup;
	}

	public MemberInformation getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(MemberInformation memberInfo) {
		this.memberInfo = memberInfo;
		if (showGroup && memberInfo != null && memberInfo.getGroup() != null) {
			setLabel(memberInfo.getGroup().trim());
		}
	}

	public String getLanguage() {
		return language;
	}

	public boolean getShowGroup() {
		return showGroup;
	}

	@Override
	public Image getImage() {
		return SCLMImages.getSharedImage("IMG_OBJ_FILE"); //$NON-NLS-1$
	}
}
