/*
 * Edits a size attribute as a number with one of two suffix choices, checked by
 * JsfPixelDataValidator. It can also report the longer of the two suffix labels.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberSuffixesPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.jsf.attrview.validator.JsfPixelDataValidator;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public class PixelPercentPair extends JsfPair {

	public PixelPercentPair(AVPage page, String[] tagName, String attrName, Composite parent, String title) {
		// A null value means no suffix and "%" means percent; the display labels below must keep
		// the same order.
		String[] values = new String[]{null,"%"};
		String[] displays = new String[]{com.ibm.etools.jsf.internal.nls.Messages.PixelPercentPair_2, com.ibm.etools.jsf.internal.nls.Messages.PixelPercentPair_3};
		ValueItem[] items = null;
		if(values != null && displays != null){
			items = new ValueItem[values.length];
			for(int i = 0; i < values.length; i++){
				items[i] = new ValueItem(displays[i],values[i],true);
			}
		}
		data = new SelectData(page, tagName, attrName, items, false, false);
		data.setValidator(new JsfPixelDataValidator());
		part = new AVNumberSuffixesPart(data, parent, title);
		// Gives the container a GridLayout when it has none, so that the cast below holds. An
		// existing layout of another type would make the cast throw.
		if(part.getContainer().getLayout() == null)
			part.getContainer().setLayout(new GridLayout());
		((GridLayout)part.getContainer().getLayout()).horizontalSpacing = 5;
	}
	
	public String getLongerString() {
		String[] orders = new String[]{com.ibm.etools.jsf.internal.nls.Messages.PixelPercentPair_2, com.ibm.etools.jsf.internal.nls.Messages.PixelPercentPair_3};
		String longerOne = orders[0];
		for (int i = 0; i < orders.length; i++) {
			// The strict comparison keeps the first label on a tie; with label lengths 6 and 7,
			// the second label is returned.
			if(longerOne.length() < orders[i].length())
				longerOne = orders[i];
		}
		return longerOne;
	}
	
}
