/*
 * Binds the named attribute to WPSProblemData and edits it through an editable combo created over
 * that data with the given title.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSProblemData;

import org.eclipse.swt.widgets.Composite;

public class WPSProblemPair extends WPSPair {
	
	public WPSProblemPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSProblemData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
	}

}
