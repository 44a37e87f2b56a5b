package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * The problem attribute of the 5.0.2 tag set.
 */
public class WPSProblemDataV502x extends WPSProblemData {

	public WPSProblemDataV502x(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
	}
}
