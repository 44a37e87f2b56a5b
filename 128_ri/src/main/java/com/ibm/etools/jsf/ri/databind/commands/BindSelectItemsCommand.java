package com.ibm.etools.jsf.ri.databind.commands;

import com.ibm.etools.jsf.databind.commands.builder.BindingContext;
import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Binds an f:selectItems tag to the dropped page data: the context's target attribute (value when
 * none is named) gets the data's value reference (written for the build: in no part; only the
 * members ApiBindingCustomizer and AddSelectItemsCommand use).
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

	/**
	 * True when the dropped data is a list, collection or array whose elements are
	 * javax.faces.model.SelectItem, so one f:selectItems can take the whole of it.
	 */
	public static boolean isListOfSelectItem(BindingContext context) {
		IPageDataNode bean = context.getBeanNode();
		if (bean == null)
			return false;
		if (!BindingUtil.isListType(bean) && !BindingUtil.isCollectionType(bean) && !BindingUtil.isArrayType(bean))
			return false;
		return BindingUtil.getEnclosedClassName(bean).indexOf("javax.faces.model.SelectItem") > -1; //$NON-NLS-1$
	}

	/**
	 * The value reference (without #{}) of the context's property at bindingSourceIndex. The full
	 * property names are used; when the property node is the bean that was dropped first
	 * (initialBeanNode), the bean's own reference is answered. Null when the index is out of range.
	 */
	public static String determineValue(BindingContext context, int bindingSourceIndex, IPageDataNode initialBeanNode) {
		String[] names = context.getFullPropertyNames();
		if (bindingSourceIndex < 0 || bindingSourceIndex >= names.length)
			return null;
		IPageDataNode[] nodes = context.getPropertyNodes();
		if (initialBeanNode != null && nodes != null && bindingSourceIndex < nodes.length
				&& initialBeanNode.equals(nodes[bindingSourceIndex]) && context.getBeanName() != null)
			return BindingUtil.removeLastIndexReference(context.getBeanName());
		return names[bindingSourceIndex];
	}
}
