/*
 * Tells the editor that tpl:put elements accept children and gives them a display name built from
 * their name attribute. The name is matched case-sensitively here.
 */
package com.ibm.etools.rpe.internal.compatibility;

import com.ibm.etools.rpe.dnd.DNDObject;
import com.ibm.etools.rpe.extension.AbstractNodeEditContributor;
import com.ibm.etools.rpe.internal.nls.Messages;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CompatibilityNodeEditContributor extends AbstractNodeEditContributor {

	private static final String TPL_PUT = "tpl:put";

	/**
	 * Returns null, not FALSE, for a null node or for any other element.
	 */
	public Boolean canAllowChildren(Node targetNode,
			List<DNDObject> dndObjectList) {
		if (targetNode == null)
			return null;
		if (TPL_PUT.equals(targetNode.getNodeName()))
			return Boolean.TRUE;

		return null;
	}

	public String getAlternateNodeName(Node targetNode) {
		if (TPL_PUT.equals(targetNode.getNodeName())) {
			// For name="main" the result is the ContentArea message followed by "main" in double
			// quotes.
			String contentAreaName = Messages.CompatibilityNodeEditContributor_ContentArea
					+ "\"" + ((Element) targetNode).getAttribute("name") + "\"";
			return contentAreaName;
		}
		return null;
	}

}
