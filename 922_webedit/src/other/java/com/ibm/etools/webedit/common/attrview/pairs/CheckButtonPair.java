package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVCheckButtonPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.OnOffData;

import org.eclipse.swt.widgets.Composite;

/**
 * Pairs on/off attribute data with a check button.
 */
public class CheckButtonPair extends HTMLPair {
	/**
	 * チェックボタンペアのコンストラクタ。
	 *
	 * @param page com.ibm.etools.attrview.sdk.AVPage
	 * @param tagNames java.lang.String[]
	 * @param attrName java.lang.String
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param labelStr java.lang.String
	 */
public CheckButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr) {
	// Without an explicit default, the button starts unchecked.
	this(page, tagNames, attrName, parent, labelStr, false);
}

	/**
	 * チェックボタンペアのコンストラクタ。
	 *
	 * @param page com.ibm.etools.attrview.sdk.AVPage
	 * @param tagNames java.lang.String[]
	 * @param attrName java.lang.String
	 * @param parent org.eclipse.swt.widgets.Composite
	 * @param labelStr java.lang.String
	 * @param defaultValue boolean
	 */
public CheckButtonPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr, boolean defaultValue) {
	data = new OnOffData(page, tagNames, attrName);
	// The null argument leaves the part without its own label text before labelStr.
	part = new AVCheckButtonPart(data, parent, null, labelStr, defaultValue);
}
}
