package com.ibm.etools.jsf.client.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.jsf.attrview.pairs.DropDownPair;

import org.eclipse.swt.widgets.Composite;

/**
 * A drop-down list of the attribute's values, each shown by the title at the same index (titles
 * first, then values, as the client pages pass them).
 */
public class ComboPair extends DropDownPair {

	public ComboPair(AVPage page, String[] tagNames, String attrName, Composite parent, String label, String[] titles,
			String[] values) {
		super(page, tagNames, attrName, parent, label, values, titles);
	}
}
