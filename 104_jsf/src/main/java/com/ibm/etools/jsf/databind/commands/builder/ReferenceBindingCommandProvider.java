package com.ibm.etools.jsf.databind.commands.builder;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The fallback binding command provider (lowest priority; written: the first commit's default provider and its
 * SetValueCommand rest on the code generation engine, in no part). It binds any element: the command sets the
 * context's target attribute to a value-binding expression of the bound reference - the single selected
 * property's full reference, else the bean's.
 */
public class ReferenceBindingCommandProvider implements IBindingCommandProvider {

	public int getBindingIntent(Node targetNode, BindingContext context) {
		return targetNode instanceof Element ? 1 : 0;
	}

	public HTMLCommand determineBindingCommand(final Node targetNode, final BindingContext context) {
		String[] props = context.getFullPropertyNames();
		final String ref = props.length == 1 ? props[0] : context.getBeanName();
		if (ref == null) return null;
		return new HTMLCommand("Bind") { //$NON-NLS-1$
			protected void doExecute() {
				((Element) targetNode).setAttribute(context.getTargetAttribute(), BindingUtil.makeVbl(ref));
			}
		};
	}
}
