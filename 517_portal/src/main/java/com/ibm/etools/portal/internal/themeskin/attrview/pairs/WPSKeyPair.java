/*
 * Editable combo for key data on the named attribute, widened after it is created. The combo's
 * control gets a width hint of 440 pixels.
 */
package com.ibm.etools.portal.internal.themeskin.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.portal.internal.themeskin.attrview.data.WPSKeyData;

import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;

public class WPSKeyPair extends WPSPair {
	
	public WPSKeyPair(AVPage page, String [] tagNames, String attrName, Composite parent,String title) {
		data = new WPSKeyData(page, tagNames, attrName);
		part = new AVEditableComboPart(data, parent, title);
		
		org.eclipse.swt.widgets.Control c = part.getControl(); // the framework's combo part answers its Combo here
		final int widthHint = 440;
		Object layoutData = c.getLayoutData();
		// Existing GridData is adjusted in place. When the layout data is missing or of another
		// type, it is replaced by a new GridData that carries only the width hint.
		if(layoutData != null && layoutData instanceof GridData) {
			((GridData)layoutData).widthHint = widthHint; // big!
		} else {
			GridData gridData = new GridData();
			gridData.widthHint = widthHint;
			c.setLayoutData(gridData);			
		}
	}

}
