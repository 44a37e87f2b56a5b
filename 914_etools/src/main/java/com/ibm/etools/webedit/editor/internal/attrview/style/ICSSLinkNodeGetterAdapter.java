/*
 * A single-method contract that, given a CSS style sheet and an HTML edit domain, returns a DOM
 * node.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

import org.eclipse.wst.css.core.internal.provisional.document.ICSSStyleSheet;
import org.w3c.dom.Node;

public interface ICSSLinkNodeGetterAdapter {
	public Node getElement(ICSSStyleSheet cssStyleSheet, HTMLEditDomain domain);
}
