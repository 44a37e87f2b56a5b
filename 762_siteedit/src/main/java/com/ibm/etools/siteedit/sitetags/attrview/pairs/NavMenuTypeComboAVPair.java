/*
 * Pair for a type attribute shown as a combo box. It pairs display strings with value strings into
 * value items and passes them to the type data, which the combo part then shows.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagMenuTypeAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagComboBoxPart;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.siteedit.sitetags.util.SiteTagStrings;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair for type attribute.
 *
 */
public class NavMenuTypeComboAVPair extends HTMLPair {
	
	public NavMenuTypeComboAVPair(AVPage page, Composite parent, String label, String[] tagNames, String attrName ) {
		
		AVValueItem[] attrItems = createAttrItems();
		
		data = new NavTagMenuTypeAVData(page,attrName,label,tagNames,attrItems);
		part = new NavTagComboBoxPart(data,parent,label);
		part.setVisible(true);
	}
	
	/**
	 * One item per display string: with three display strings, items 0 to 2 each pair display[i]
	 * with value[i]. The value array must be at least as long as the display array, or the loop
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private AVValueItem[] createAttrItems() {
		String[] displayStrings = PropertyPageStrings.TYPE_CANDIDATES_DISP;
		String[] valueStrings = SiteTagStrings.TYPE_CANDIDATES;
		
		int valueNum = displayStrings.length;
		
		AVValueItem items[] = new AVValueItem[valueNum];
		AVValueItem item;
		for(int i=0;i<valueNum;i++){
			item = new ValueItem(displayStrings[i],valueStrings[i]);
			items[i] = item;
		}
		return items;
	}
}
