package com.ibm.etools.webtools.cea.scriptgrammar.core.internal;

import org.eclipse.wst.xml.core.internal.contentmodel.CMAttributeDeclaration;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDataType;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNode;

/**
 * The hover/proposal text of a content model declaration, in HTML: its name, for an attribute its
 * data type and allowed values, and its documentation.
 */
public class MarkupTagInfoProvider {

	public static final String DOCUMENTATION = "documentation"; //$NON-NLS-1$

	public String getInfo(CMNode node) {
		if (node == null) {
			return null;
		}
		StringBuilder info = new StringBuilder();
		if (node.getNodeType() == CMNode.ATTRIBUTE_DECLARATION) {
			CMAttributeDeclaration attribute = (CMAttributeDeclaration) node;
			info.append("<b>Attribute : </b>").append(escape(attribute.getAttrName())).append("<br/>"); //$NON-NLS-1$ //$NON-NLS-2$
			CMDataType type = attribute.getAttrType();
			if (type != null) {
				info.append("<b>Data Type : </b>").append(escape(type.getDataTypeName())).append("<br/>"); //$NON-NLS-1$ //$NON-NLS-2$
				String[] values = type.getEnumeratedValues();
				if (values != null && values.length > 0) {
					info.append("<b>Enumerated Values : </b><br/>"); //$NON-NLS-1$
					for (String value : values) {
						info.append("&nbsp;&nbsp;&nbsp;&nbsp;").append(escape(value)).append("<br/>"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		} else {
			info.append("<b>").append(escape(node.getNodeName())).append("</b><br/>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		Object documentation = node.getProperty(DOCUMENTATION);
		if (documentation != null && documentation.toString().length() > 0) {
			info.append("<p>").append(escape(documentation.toString())).append("</p>"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return info.toString();
	}

	private static String escape(String text) {
		if (text == null) {
			return ""; //$NON-NLS-1$
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}
}
