package com.ibm.etools.siteedit.sitetags.attrview.data;

import com.ibm.etools.attrview.sdk.AVBooleanComponent;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.siteedit.sitetags.model.SiteTagModel;
import com.ibm.etools.siteedit.sitetags.model.SiteTagStrings;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of one check box of the navigation target page (NavTagTargetAVPair): whether the "target"
 * attribute of the selected navigation tags, a list of target keys separated by "," (read as
 * NavModel.getTargetAttribute reads it, ignoring case), names this data's target. Ticking the box
 * adds the target to the list, clearing it removes the target. The label part of the target (see
 * setLabelPart) is enabled only while the target is chosen.
 */
public class NavTagTargetAVData extends AttributeData implements AVBooleanComponent {

	private static final String DELIM = ","; //$NON-NLS-1$

	private final String target;

	private AVPart labelPart;

	public NavTagTargetAVData(AVPage page, String target, String[] tagNames) {
		super(page, tagNames, SiteTagStrings.NAV_TARGET);
		this.target = target;
	}

	/** The part editing the label of this target; enabled or disabled with the check box. */
	public void setLabelPart(AVPart labelPart) {
		this.labelPart = labelPart;
	}

	/** Whether the target list names this data's target. */
	public boolean getBoolean() {
		return indexOfTarget(getTargets()) >= 0;
	}

	/** The box was ticked or cleared: writes the target list with the target added or removed. */
	public void fireValueChange(AVPart part) {
		if (part == null)
			return;
		boolean selected = Boolean.valueOf(part.getValue()).booleanValue();
		if (isValueUnique() && selected == getBoolean())
			return;
		List targets = getTargets();
		if (selected) {
			if (indexOfTarget(targets) < 0)
				targets.add(target);
		} else {
			for (int index = indexOfTarget(targets); index >= 0; index = indexOfTarget(targets))
				targets.remove(index);
		}
		String newValue = SiteTagModel.getStringFromList(targets, DELIM);
		initValidator(newValue);
		if (validator != null && !validator.isValueAllowed())
			return;
		setValue(newValue);
		setValueSpecified(true);
		setValueUnique(true);
		page.fireValueChange(this);
		if (labelPart != null)
			labelPart.setEnabled(selected);
	}

	private List getTargets() {
		List targets = SiteTagModel.getList(getValue(), DELIM, true);
		return targets != null ? targets : new ArrayList();
	}

	private int indexOfTarget(List targets) {
		for (int i = 0; i < targets.size(); i++) {
			if (target.equalsIgnoreCase(((String) targets.get(i)).trim()))
				return i;
		}
		return -1;
	}
}
