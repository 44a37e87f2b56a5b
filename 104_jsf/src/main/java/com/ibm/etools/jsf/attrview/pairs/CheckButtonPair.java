package com.ibm.etools.jsf.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;
import org.eclipse.swt.widgets.Composite;

/**
 * A check button for an attribute (written for the build: in no part; only the members callers use).
 */
public class CheckButtonPair extends JsfPair {
	public CheckButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title) {
		this(page, tagNames, attrName, parent, title, false, 2);
	}

	/** reversal: checked means the attribute is off; retStyle as the check button part takes it. */
	public CheckButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String title, boolean reversal,
			int retStyle) {
		data = new OnOffData(page, tagNames, attrName);
		part = new AVCheckButtonPart(data, parent, null, title, reversal, retStyle);
	}
}
