package com.ibm.etools.webtools.pagedataview.javabean;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;

/**
 * Binding of a Java bean page data node: it binds by its instance id, and its reference string is the
 * path of instance ids from the top-most node down to it ("bean.address.city"); an array or
 * collection on the way is entered at its first element ("bean.items[0].name").
 */
public class JBBindingAttribute implements IBindingAttribute {

	public JBBindingAttribute() {
	}

	/** The node's instance id, or null for a node that is not a Java bean node. */
	public String getName(IPageDataNode node) {
		return node instanceof JavaBeanPageDataNode ? ((JavaBeanPageDataNode) node).getInstanceID() : null;
	}

	public String getReferenceString(IPageDataNode node) {
		java.util.List path = new java.util.ArrayList();
		for (IPageDataNode n = node; n != null && n.getParent() != null; n = n.getParent())
			path.add(0, n);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < path.size(); i++) {
			IPageDataNode n = (IPageDataNode) path.get(i);
			Object adapter = n.getAdapter(IBindingAttribute.ADAPTER_KEY);
			IBindingAttribute binding = adapter instanceof IBindingAttribute ? (IBindingAttribute) adapter : this;
			String name = binding.getName(n);
			if (name == null || name.length() == 0)
				continue;
			if (sb.length() > 0)
				sb.append('.');
			sb.append(name);
			if (i < path.size() - 1 && (binding.isArrayType(n) || binding.getCollectionType(n) == JavaBeanPageDataNode.GROUPING_COLLECTION))
				sb.append("[0]"); //$NON-NLS-1$
		}
		return sb.toString();
	}

	/** The node's reference with refNode's reference and the dot after it taken off the front. */
	public String getRelativeReferenceString(IPageDataNode refNode, IPageDataNode node) {
		if (refNode == node)
			return null;
		String full = getReferenceString(node);
		if (refNode == null)
			return full;
		String start = getReferenceString(refNode);
		return full.startsWith(start + ".") ? full.substring(start.length() + 1) : full; //$NON-NLS-1$
	}

	/** The bean's class name, or "" when unknown. */
	public String getRuntimeType(IPageDataNode node) {
		String className = node instanceof JavaBeanPageDataNode ? ((JavaBeanPageDataNode) node).getClassName() : null;
		return className == null ? "" : className; //$NON-NLS-1$
	}

	public String getTypeAsString(IPageDataNode node) {
		return getRuntimeType(node);
	}

	public boolean isArrayType(IPageDataNode node) {
		if (!(node instanceof JavaBeanPageDataNode))
			return false;
		JavaBeanPageDataNode bean = (JavaBeanPageDataNode) node;
		String className = bean.getClassName();
		return bean.getGroupingType() == JavaBeanPageDataNode.GROUPING_ARRAY || (className != null && className.endsWith("[]")); //$NON-NLS-1$
	}

	/** The node's grouping (JavaBeanPageDataNode.GROUPING_NONE, _ARRAY or _COLLECTION). */
	public int getCollectionType(IPageDataNode node) {
		return node instanceof JavaBeanPageDataNode ? ((JavaBeanPageDataNode) node).getGroupingType() : JavaBeanPageDataNode.GROUPING_NONE;
	}
}
