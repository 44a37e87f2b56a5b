/*
 * Value item that can test whether a given DOM node matches it.
 */
package com.ibm.etools.webedit.common.attrview;

import com.ibm.etools.attrview.sdk.AVValueItem;

import org.w3c.dom.Node;

public interface NodeNameItem extends AVValueItem {
	public boolean matches(Node element);
}
