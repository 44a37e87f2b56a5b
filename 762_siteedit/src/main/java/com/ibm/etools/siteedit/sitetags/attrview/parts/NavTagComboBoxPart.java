/*
 * A dropdown-list attribute part that passes everything to AVDropdownListPart; its three-argument
 * constructor sets fill to false.
 */
package com.ibm.etools.siteedit.sitetags.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.sdk.AVDropdownListPart;

import org.eclipse.swt.widgets.Composite;

public class NavTagComboBoxPart extends AVDropdownListPart {
	public NavTagComboBoxPart(AVData dataComponent, Composite pageComposite, String title) {
		this(dataComponent,pageComposite,title,false);
	}
	
	public NavTagComboBoxPart(AVData dataComponent, Composite pageComposite, String title, boolean fill) {
		super(dataComponent,pageComposite,title,fill);
	}
	
}
