/*
 * Binds the named attribute to WPSResumeOptionData and edits it in an editable combo created on
 * that data under the given title.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSResumeOptionData;

import org.eclipse.swt.widgets.Composite;

public class WPSResumeOptionPair extends WPSPair {
	
	public WPSResumeOptionPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSResumeOptionData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
