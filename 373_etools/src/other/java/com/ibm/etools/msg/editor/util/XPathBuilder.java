/*
 * Builds a slash-separated path for an editor element by walking from it up through its parents
 * and prepending one segment for each level that is an element or element-reference node or a
 * message node. Other node kinds add no segment, and a single shared builder is created lazily.
 */
package com.ibm.etools.msg.editor.util;

import com.ibm.etools.msg.coremodel.utilities.MRMessageHelper;
import com.ibm.etools.msg.editor.elements.IMSGElement;
import com.ibm.etools.msg.editor.elements.mxsd.AbstractLocalAndElementRefNode;
import com.ibm.etools.msg.editor.elements.mxsd.MRMessageNode;

public class XPathBuilder {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, " //$NON-NLS-1$
			+ "5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract " //$NON-NLS-1$
			+ "with Examplesoft.";

	/** The singleton instance of XpathBuilder */
	private static XPathBuilder fInstance = null;

	/** Private constructor for singleton instances. */
	private XPathBuilder() {
	}

	/**
	 * The builder is created on the first call, and later calls return that same object.
	 */
	public static XPathBuilder getInstance() {
		if (fInstance == null) {
			fInstance = new XPathBuilder();
		}
		return fInstance;
	}

	public String buildXPath(IMSGElement element) {
		StringBuffer xpath = new StringBuffer();
		IMSGElement cursor = element;
		IMSGElement parent = cursor.getParent();

		// the root element itself contributes no path segment
		while (parent != null) {
			// A reference node uses the resolved declaration's name, so it contributes the
			// referenced element's name.
			if (cursor instanceof AbstractLocalAndElementRefNode)
				xpath
						.insert(
								0,
								"/" + ((AbstractLocalAndElementRefNode) cursor).getElementDeclaration().getResolvedElementDeclaration().getName()); //$NON-NLS-1$
			else if (cursor instanceof MRMessageNode) {
				// For example, element Body under message Order under the root gives "/Body" and
				// then "/Order/Body".
				xpath
						.insert(
								0,
								"/" + MRMessageHelper.getInstance().getMRMessageName(((MRMessageNode) cursor).getMRMessage())); //$NON-NLS-1$
			}
			cursor = parent;
			parent = cursor.getParent();
		}

		// An element with no parent gives an empty result.
		return xpath.toString();
	}
}
