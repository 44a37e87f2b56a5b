/*
 * Exposes the common ListItemsValidator in this package. The full constructor passes the attribute
 * name, tags, document, nodes and value straight to it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class ListItemsValidator extends com.ibm.etools.webedit.common.attrview.validator.ListItemsValidator {
public ListItemsValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
	super(attrName, tagNames, document, nodeList, value);
}
public ListItemsValidator() {}
}
