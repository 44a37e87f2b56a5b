/*
 * Binds a StylePositionData model, built from page, to an AVEditableComboPart in composite with a
 * null title. It stores page and composite itself because its base is HTMLPair.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StylePositionData;

import org.eclipse.swt.widgets.Composite;

public class StylePositionPair extends HTMLPair {
	private AVPage page;
	private Composite composite;
	
	public StylePositionPair(AVPage page, Composite composite) {
		this.page = page;
		this.composite = composite;
		
		createContents();		
	}
	
	protected void create() {		
		data = new StylePositionData(page);
		part = new AVEditableComboPart(data, composite, null);

	}

}
