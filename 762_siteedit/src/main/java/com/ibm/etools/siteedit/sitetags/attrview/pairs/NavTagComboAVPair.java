/*
 * Pair for an attribute shown as a combo box, with data built from the attribute name, label and
 * tag names.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagComboAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagComboBoxPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * This pair class supports attributes which have combined data.
 *
 */
public class NavTagComboAVPair extends HTMLPair {

	public NavTagComboAVPair(AVPage page, Composite parent, String label, String[] tagNames, String attrName, String[] comboSelections ) {

		// No value items are passed to the data here, unlike the menu type and direction pairs.
		data = new NavTagComboAVData(page,attrName,label,tagNames,null);
		part = new NavTagComboBoxPart(data,parent,label);
		part.setVisible(true);
	}
}
