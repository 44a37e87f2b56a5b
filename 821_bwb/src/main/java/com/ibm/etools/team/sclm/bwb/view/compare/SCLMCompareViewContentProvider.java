package com.ibm.etools.team.sclm.bwb.view.compare;

import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewContentProvider;

/**
 * Content and labels of the compare view: the root of the side shown and its elements. SCLM
 * members that have a long name can be shown by it instead of their short name.
 */
public class SCLMCompareViewContentProvider extends SCLMViewContentProvider {

	private boolean showLongName;

	public void setShowLongName(boolean show) {
		showLongName = show;
	}

	@Override
	public String getText(Object element) {
		if (showLongName && element instanceof CompareTreeNewMemberElement) {
			SclmMember member = ((CompareTreeNewMemberElement) element).getInfo();
			if (member != null && member.getLongName() != null && member.getLongName().trim().length() > 0) {
				return member.getLongName().trim();
			}
		}
		return super.getText(element);
	}
}
