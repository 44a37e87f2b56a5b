/*
 * Check box whose state comes from a NavTagTargetAVData's boolean, shown only when the attribute
 * value is specified. Other data types show the box unchecked.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagTargetAVData;

import org.eclipse.swt.widgets.Composite;

public class NavTagTargetAVPart extends AVCheckButtonPart {

	public NavTagTargetAVPart(AVData data, Composite parent, String title, String caption) {
		super(data, parent, title, caption);
	}

	public NavTagTargetAVPart(AVData data, Composite parent, String title, String caption, boolean reversal) {
		super(data, parent, title, caption, reversal);
	}

	public NavTagTargetAVPart(AVData data, Composite parent, String title, String caption, boolean reversal, int retStyle) {
		super(data, parent, title, caption, reversal, retStyle);
	}

	protected void update() {
		AVData data = (AVData)getDataComponent();
		// An unspecified or missing value clears the box through reset rather than unchecking it.
		if (data != null && data.isValueSpecified()) {
			setSelection(getSelection(data));
			setAmbiguous(data.isAmbiguous());
		} else {
			reset();
		}
	}

	private boolean getSelection(AVData data) {
		boolean selection = false;
		if (data instanceof NavTagTargetAVData) {
			selection = ((NavTagTargetAVData)data).getBoolean();
		}
		return selection;
	}
}
