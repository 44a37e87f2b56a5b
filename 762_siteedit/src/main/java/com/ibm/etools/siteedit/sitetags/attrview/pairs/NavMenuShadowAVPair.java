/*
 * Pair for a shadow width attribute shown as a combo box; setShadowColorData() links a color data
 * object to the width data.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavMenuShadowWidthAVData;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagColorAVData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavTagComboBoxPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The Pair class for shadowWidth attribute.
 */
public class NavMenuShadowAVPair extends HTMLPair {
	public NavMenuShadowAVPair(AVPage page, Composite parent, String label, String[] tagNames, String attrName, String[] comboSelections) {

		// The data's concrete type is fixed here, which is what lets setShadowColorData() cast it.
		data = new NavMenuShadowWidthAVData(page,attrName,label,tagNames);
		part = new NavTagComboBoxPart(data,parent,label);
		part.setVisible(true);
	}
	
	/**
	 * Hands the color data to the width data as its related data; call it after construction.
	 */
	public void setShadowColorData(NavTagColorAVData colorData){
		((NavMenuShadowWidthAVData)data).setRelativeAVData(colorData);
	}
}
