/*
 * Text field that shows a NavTagTargetLabelAVData's target label instead of the raw attribute
 * value, and enables or disables its container, label and control together.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVStringPart;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagTargetLabelAVData;

import org.eclipse.swt.widgets.Composite;

public class NavTagLabelInputPart extends AVStringPart{

	public NavTagLabelInputPart(AVData data, Composite parent, String title) {
		super(data, parent, title);
	}
	
	public NavTagLabelInputPart(AVData data, Composite parent, String title, boolean readonly) {
		super(data, parent, title, readonly);
	}
	
	/**
	 * 子クラスで、AVData の ChildAttrValue (NavTagTargetLabelAVData#getTargetLabelValue()) を表示するように変更。
	 *
	 * @see com.ibm.etools.attrview.sdk.AVStringPart#update()
	 */
	public void update() {
		AVData data = (AVData)getDataComponent();
		// An unspecified value clears the field through reset instead of showing an empty string.
		if (data != null && data.isValueSpecified()) {
			setString(getLabelValue(data));
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	/**
	 * Sets the enabled state as a side effect, so each update also refreshes whether the field can
	 * be edited.
	 */
	private String getLabelValue(AVData data) {
		String labelValue;
		if (data instanceof NavTagTargetLabelAVData) {
			NavTagTargetLabelAVData labelData = (NavTagTargetLabelAVData)data;
			labelValue = labelData.getTargetLabelValue();
			setEnabled(labelData.isEnabled());
		} else {
			// Any other AVData type shows its plain attribute value and keeps its current enabled
			// state.
			labelValue = data.getValue();
		}
		return labelValue;
	}


	/**
	 * setEnabled時にgetContainer()のEnableもあわせて実行するようにオーバーライド。
	 */
	public void setEnabled(boolean isEnabled) {
		getContainer().setEnabled(isEnabled);
		getAccLabel().setEnabled(isEnabled);
		getControl().setEnabled(isEnabled);
		// Update and redraw make the new enabled look appear at once.
		getContainer().update();
		getContainer().redraw();
	}

}
