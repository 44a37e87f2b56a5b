/*
 * A set-value command that places an ODC tag's binding on its clientBinder child instead of on the
 * tag itself. doDataBind reuses the first clientBinder child or appends a new one under the tag's
 * ODC prefix. For tags needing class data it writes the bean reference straight into the binder
 * attribute named by the binding context; otherwise it retargets this command at the binder and
 * runs the inherited binding.
 */
package com.ibm.etools.jsf.client.databind.command;

import com.ibm.etools.jsf.client.core.utils.ODCTagUtil;
import com.ibm.etools.jsf.databind.commands.SetValueCommand;
import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ClientBindingCommand extends SetValueCommand {

	/**
	 * Kept locally because doDataBind reads it; the setter also forwards it to the superclass.
	 */
	private boolean multiValuedReference;

	protected void doDataBind() {
		Node targetElement = getTargetNode();
		Node clientBinderElement = null;
		for (Node ci = targetElement.getFirstChild(); ci != null; ci = ci
				.getNextSibling()) {
			if ("clientBinder".equals(ci.getLocalName())) //$NON-NLS-1$
			{
				clientBinderElement = ci;
				break;
			}
		}
		if (clientBinderElement == null) {
			Document doc = targetElement.getOwnerDocument();
			clientBinderElement = doc.createElement(ODCTagUtil
					.getODCTagPrefix(targetElement)
					+ ':' + "clientBinder"); //$NON-NLS-1$
			if (clientBinderElement == null)
				return;
			targetElement.appendChild(clientBinderElement);
		}
		BindingContext context = getBindingContext();
		if (ODCTagUtil.requiresClassData(targetElement) && context != null) {
			String targetAttr = context.getTargetAttribute();
			// Drops the binding silently when the binder does not accept the requested attribute.
			if (!allowsAttribute((Element) clientBinderElement, targetAttr))
				return; // invalid attribute being dropped on
			String ref = context.getBeanName();
			// A multi-valued reference has its last index removed before being wrapped as a
			// value-binding expression.
			if (ref != null && multiValuedReference)
				ref = BindingUtil.removeLastIndexReference(ref);
			ref = BindingUtil.makeVbl(ref);

			((Element) clientBinderElement).setAttribute(targetAttr, ref);
		} else {
			// This changes the command's own state: afterwards getTargetNode returns the binder,
			// not the original tag.
			setTargetNode(clientBinderElement);
			super.doDataBind();
		}
	}

	public void setMultiValuedReference(boolean multiRef) {
		multiValuedReference = multiRef;
		super.setMultiValuedReference(multiRef);
	}
}
