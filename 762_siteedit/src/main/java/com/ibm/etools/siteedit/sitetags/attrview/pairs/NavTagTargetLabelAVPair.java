/*
 * Pairs a NavTagTargetLabelAVData, keyed by an int type, with a NavTagLabelInputPart that is built
 * on that data. The input starts enabled only when the data reports a target selection.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVPart;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagTargetLabelAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagLabelInputPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

public class NavTagTargetLabelAVPair extends HTMLPair {

	public NavTagTargetLabelAVPair(AVPage page, int type, Composite parent, String title, String[] tagNameArray) {
		super();
		data = new NavTagTargetLabelAVData(page, type, tagNameArray);
	
		part = (AVPart) new NavTagLabelInputPart(data, parent, title);
		// The enabled state is read once, during construction, from isTargetSelect; nothing in
		// this class updates it later.
		part.setEnabled(((NavTagTargetLabelAVData)data).isTargetSelect());
	}

}
