package com.ibm.etools.jsf.ri.databind.commands;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds an f:selectItems tag to the dropped page data: the context's target attribute (value when
 * none is named) gets the data's value reference (written for the build: in no part; only the
 * members ApiBindingCustomizer uses).
 */
public class BindSelectItemsCommand extends EditRangeCommand {
	private BindingContext context;
	private Node target;

	public BindSelectItemsCommand() {
		super("bind selectItems"); //$NON-NLS-1$
	}

	public void setBindingContext(BindingContext context) {
		this.context = context;
	}

	public void setTargetNode(Node target) {
		this.target = target;
	}

	protected void doExecute() {
		if (!(target instanceof Element) || context == null)
			return;
		String ref = context.getBeanName();
		if (ref == null)
			return;
		String attr = context.getTargetAttribute();
		((Element) target).setAttribute(attr != null && attr.length() > 0 ? attr : "value", BindingUtil.makeVbl(ref)); //$NON-NLS-1$
	}
}
