/*
 * Binds one attribute as TabData to a plain number part, so it uses the same control as NumberPair
 * but a different data class.
 */
package com.ibm.etools.webedit.common.attrview.pairs;

import com.ibm.etools.attrview.sdk.AVNumberPart;
import com.ibm.etools.attrview.sdk.AVPage;
import com.ibm.etools.webedit.common.attrview.data.TabData;

import org.eclipse.swt.widgets.Composite;

public class TabPair extends HTMLPair {
public TabPair(AVPage page, String[] tagNames, String attrName, Composite parent, String labelStr) {
	data = new TabData(page, tagNames, attrName);
	part = new AVNumberPart(data, parent, labelStr);
}
}
