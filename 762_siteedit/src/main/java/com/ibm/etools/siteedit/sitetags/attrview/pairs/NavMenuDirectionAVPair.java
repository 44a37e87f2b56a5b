/*
 * Pair for a direction attribute, shown as a combo box. The constructor first builds a fixed list
 * of value items, then hands them to the direction data, which the combo part then shows.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVValueItem;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagMenuDirectionAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagComboBoxPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The pair class for direction attribute.
 *
 */
public class NavMenuDirectionAVPair extends HTMLPair {

	public NavMenuDirectionAVPair(AVPage page, Composite parent, String label, String[] tagNames, String attrName ) {
		
		AVValueItem[] attrItems = createAttrItems();
		
		data = new NavTagMenuDirectionAVData(page,attrName,label,tagNames,attrItems);
		part = new NavTagComboBoxPart(data,parent,label);
		part.setVisible(true);
	}
	
	/**
	 * Builds exactly two items; item i pairs displayStrings[i] with valueStrings[i], so both
	 * arrays must hold at least two entries.
	 */
	private AVValueItem[] createAttrItems() {
		String[] displayStrings = {"",""};
		String[] valueStrings = {"",""};
		
		AVValueItem items[] = new AVValueItem[2];
		AVValueItem item;
		for(int i=0;i<2;i++){
			item = new ValueItem(displayStrings[i],valueStrings[i]);
			items[i] = item;
		}
		return items;
	}
}
