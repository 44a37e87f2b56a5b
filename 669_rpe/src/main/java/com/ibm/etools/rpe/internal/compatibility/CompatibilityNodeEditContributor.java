/*
 * Lets tpl:put elements accept children, and labels them in the UI as a content area followed by
 * their name attribute in quotes. For every other node both queries return null, which
 * PasteCommand.allowsChildren reads as no answer, leaving the decision to other contributors.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.internal.nls.Messages;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CompatibilityNodeEditContributor extends AbstractNodeEditContributor {

	private static final String TPL_PUT = "tpl:put"; //$NON-NLS-1$

	/**
	 * Overrides AbstractNodeEditContributor.canAllowChildren
	 */
	public Boolean canAllowChildren(Node targetNode, List<DNDObject> dndObjectList) {
		if (targetNode == null) {
			return null;
		}
		if (TPL_PUT.equals(targetNode.getNodeName())) {
			return Boolean.TRUE;
		}
		return null;
	}

	/**
	 * Overrides AbstractNodeEditContributor.getAlternateNodeName
	 */
	public String getAlternateNodeName(Node targetNode) {
		// Example: <tpl:put name="body"> yields the message text followed by "body" in double
		// quotes.
		if (TPL_PUT.equals(targetNode.getNodeName())) {
			String contentAreaName = Messages.CompatibilityNodeEditContributor_ContentArea + "\"" + ((Element) targetNode).getAttribute("name") + "\""; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			return contentAreaName;
		}
		return null;
	}
}
