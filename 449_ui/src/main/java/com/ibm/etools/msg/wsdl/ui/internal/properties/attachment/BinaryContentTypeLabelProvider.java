package com.ibm.etools.msg.wsdl.ui.internal.properties.attachment;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Labels the rows of the binary content type table: each row is one content type string of the
 * part's attachment content-type attribute, shown as it is.
 */
public class BinaryContentTypeLabelProvider extends LabelProvider {

	public String getText(Object element) {
		return element instanceof String ? (String) element : super.getText(element);
	}
}
