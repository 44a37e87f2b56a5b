/*
 * Moves an element's value attribute onto its framework clientBinder child, creating that child
 * when it is absent. This lets a client-bindable JSF tag hold its binding in the binder.
 */
package com.ibm.etools.jsf.client.databind.command;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ConvertClientBindingCommand extends EditRangeCommand {
	private Element targetNode;

	public ConvertClientBindingCommand(Element element) {
		super(null);
		targetNode = element;
	}

	protected boolean canDoExecute() {
		return targetNode != null;
	}

	protected void doExecute() {
		Node oldBinderNode = null;
		for (Node ci = targetNode.getFirstChild(); ci != null; ci = ci
				.getNextSibling()) {
			// Only element children that are framework tags and named clientBinder count as an
			// existing binder.
			if (ci.getNodeType() != Node.ELEMENT_NODE)
				continue;
			if ("clientBinder".equals(ci.getLocalName()) //$NON-NLS-1$
					&& ODCTagUtil.isODCTag(ci)) {
				oldBinderNode = ci;
				break;
			}
		}
		if (oldBinderNode == null) {
			Document doc = targetNode.getOwnerDocument();
			oldBinderNode = doc.createElement(ODCTagUtil
					.getODCTagPrefix(targetNode)
					+ ':' + "clientBinder");//$NON-NLS-1$
			if (oldBinderNode == null) {
				return;
			} else {
				targetNode.appendChild(oldBinderNode);
			}
		}
		// If the element has no value attribute, DOM getAttribute yields an empty string, and that
		// is what the binder receives.
		String value = targetNode.getAttribute("value");//$NON-NLS-1$
		targetNode.removeAttribute("value");//$NON-NLS-1$
		((Element) oldBinderNode).setAttribute("value", value); //$NON-NLS-1$

	}
}
