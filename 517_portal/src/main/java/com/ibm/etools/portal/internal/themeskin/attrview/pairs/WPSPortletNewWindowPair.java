/*
 * Binds the named attribute to WPSYesNoTrueFalseData and edits it through an editable combo on the
 * same data instance, under the given title.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSYesNoTrueFalseData;

import org.eclipse.swt.widgets.Composite;

public class WPSPortletNewWindowPair extends WPSPair {
	
	public WPSPortletNewWindowPair(AVPage page, String [] tagNames, String attrName, Composite parent, String title) {
		data = new WPSYesNoTrueFalseData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
