/*
 * Pair for a color attribute with a color menu part.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVColorMenuPart;
import com.ibm.etools.attrview.sdk.AVColorProvider;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavTagColorAVData;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;
import com.ibm.etools.webedit.editor.internal.attrview.HTMLColorProvider;

import org.eclipse.swt.widgets.Composite;

/**
 * This pair class is for Color select GUI.
 *
 */
public class NavTagColorAVPair extends HTMLPair {

	public NavTagColorAVPair(AVPage page, String[] tagNames, String attrName, Composite parent, String label ) {
		
		// One provider instance is shared by the data and the part, so both draw on the same
		// colors.
		AVColorProvider provider = new HTMLColorProvider();
		data = new NavTagColorAVData(page,tagNames,attrName,provider);
		part = new AVColorMenuPart(data,parent,label,provider,true);
	}

}
