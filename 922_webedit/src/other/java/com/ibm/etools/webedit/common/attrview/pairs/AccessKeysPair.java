/*
 * Pairs an AccessKeysData bound to one attribute of the named tags with an editable combo part
 * that displays it under the given label.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVEditableComboPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.AccessKeysData;

import org.eclipse.swt.widgets.Composite;

public class AccessKeysPair extends HTMLPair {

public AccessKeysPair(AVPage page, String[] names, String attrName, Composite parent, String labelStr) {
	data = new AccessKeysData(page, names, attrName);
	part = new AVEditableComboPart(data, parent, labelStr);
}
}
