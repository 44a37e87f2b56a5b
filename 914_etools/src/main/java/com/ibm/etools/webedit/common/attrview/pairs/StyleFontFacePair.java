/*
 * Binds a StyleFontFaceData model, built from page alone, to an AVEditableComboPart in composite
 * with a null title. Its base is HTMLPair, not HTMLStylePair, so it keeps its own page and
 * composite.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.StyleFontFaceData;

import org.eclipse.swt.widgets.Composite;

public class StyleFontFacePair extends HTMLPair {
	private AVPage page;
	private Composite composite;
	
	public StyleFontFacePair(AVPage page, Composite composite) {
		this.page = page;
		this.composite = composite;
		
		createContents();		
	}
	
	protected void create() {		
		data = new StyleFontFaceData(page);
		part = new AVEditableComboPart(data, composite, null);
	}

}
