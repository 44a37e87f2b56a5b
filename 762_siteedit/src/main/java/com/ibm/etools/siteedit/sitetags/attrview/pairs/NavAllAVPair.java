/*
 * Pair that backs an all-attributes page. It builds attribute data for one tag name and a part
 * that shows that data in the given container.
 */
package com.ibm.etools.siteedit.sitetags.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.siteedit.sitetags.attrview.data.NavAllAttributesData;
import com.ibm.etools.siteedit.sitetags.attrview.parts.NavAllAVPart;
import com.ibm.etools.webedit.common.attrview.pairs.HTMLPair;

import org.eclipse.swt.widgets.Composite;

/**
 * The Pair class for all attribute support.
 *
 */
public class NavAllAVPair extends HTMLPair {
	
	public NavAllAVPair(AVPage page,final String tagName, Composite comp) {
		super();

		// The data is built before the part because the part is constructed from it.
		data = new NavAllAttributesData(page,tagName,"");

		part = new NavAllAVPart(data,comp);
	}
}
