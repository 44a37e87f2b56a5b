/*
 * All behavior comes from WPSByNaturalNumberData, given the same page, tag names and attribute
 * name.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.data;

import com.ibm.etools.attrview.sdk.AVPage;

/**
 * Navigation stop level: a natural number.
 */
public class WPSStopLevelData extends WPSByNaturalNumberData {

	public WPSStopLevelData(AVPage page, String[] tagnames, String attrname) {
		super(page, tagnames, attrname);
	}
}
