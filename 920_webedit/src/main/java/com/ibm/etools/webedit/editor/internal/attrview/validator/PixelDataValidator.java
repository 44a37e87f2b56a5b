/*
 * Exposes the common PixelDataValidator in this package. The full constructor passes the attribute
 * name, tags, document, nodes and value straight to it.
 */
package com.ibm.etools.webedit.editor.internal.attrview.validator;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class PixelDataValidator extends com.ibm.etools.webedit.common.attrview.validator.PixelDataValidator {
public PixelDataValidator(String attrName, String[] tagNames, Document document, NodeList nodeList, String value) {
	super(attrName, tagNames, document, nodeList, value);
}
public PixelDataValidator() {
}
}
