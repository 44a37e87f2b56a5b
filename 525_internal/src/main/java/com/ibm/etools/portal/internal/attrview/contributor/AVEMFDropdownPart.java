package com.ibm.etools.portal.internal.attrview.contributor;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;

import org.eclipse.swt.widgets.Composite;

/**
 * Drop-down list of the portal attributes view: its items and selected index come from the data
 * (an AVSelectComponent such as AVEMFSelectData).
 */
public class AVEMFDropdownPart extends AVDropdownListPart {

	public AVEMFDropdownPart(AVData data, Composite parent, String title, boolean fill) {
		super(data, parent, title, fill);
	}
}
