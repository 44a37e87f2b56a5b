/*
 * Offers a fixed set of attribute values as radio buttons. The shorter overloads fill in the
 * column count and the default choice before reaching the full constructor.
 */
package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.attrview.sdk.AVRadioButtonsPart;
import com.ibm.etools.attrview.sdk.ValueItem;
import com.ibm.etools.webedit.common.attrview.data.SelectData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pair of radio buttons for choosing one of a fixed set of attribute values.
 */
public class RadioButtonPair extends JsfPair {
	/**
	 * Sets the initially selected index to 0.
	 */
	public RadioButtonPair(AVPage page, String[] tagName, String attrName, Composite parent, String title, 
												String[] theValues, String[] theLabels,int nCols){
		this(page,tagName,attrName,parent,title,theValues,theLabels,nCols,0);	
	}
	
	/**
	 * Lays the buttons out in one column, with index 0 as the default.
	 */
	public RadioButtonPair(AVPage page, String[] tagName, String attrName, Composite parent, String title, 
											String[] theValues, String[] theLabels){
		this(page,tagName,attrName,parent,title,theValues,theLabels,1,0);	
	}
	public RadioButtonPair(AVPage page, String[] tagName, String attrName, Composite parent, String title, 
			String[] theValues, String[] theLabels,int nCols, int defaultIndex){
		
		ValueItem[] items = null;
		// If either array is null, items stays null and SelectData gets no choices.
		if(theValues != null && theLabels != null){
			items = new ValueItem[theLabels.length];
			// The labels set the count, so theValues must hold at least as many entries as
			// theLabels or the loop throws; label 2 pairs with value 2.
			for(int i = 0; i < theLabels.length; i++){
				items[i] = new ValueItem(theLabels[i],theValues[i],true);
			}
		}
		data = new SelectData(page, tagName, attrName, items, true, false);
		part = new AVRadioButtonsPart(data, parent, title, nCols, defaultIndex);
	}
}
