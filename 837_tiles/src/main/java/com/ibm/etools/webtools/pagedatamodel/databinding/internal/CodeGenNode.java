package com.ibm.etools.webtools.pagedatamodel.databinding.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.IBindingAttribute;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenModel;
import com.ibm.etools.webtools.pagedatamodel.databinding.api.ICodeGenNode;

/**
 * One node of a code generation model: the page data node it encloses, whether it is generated
 * (selected), the control it is generated as (its id; null: no control) and its label.
 */
public class CodeGenNode implements ICodeGenNode {
	private final IPageDataNode node;
	private final ICodeGenModel model;
	private CodeGenModel childModel;
	private String controlId;
	private boolean selected = true;
	private String label;

	/**
	 * @param node the page data node
	 * @param model the model that holds the node (for a model's root, the model it is the root of)
	 */
	public CodeGenNode(IPageDataNode node, ICodeGenModel model) {
		this.node = node;
		this.model = model;
	}

	public IPageDataNode getEnclosedNode() {
		return node;
	}

	public boolean isListNode() {
		IBindingAttribute attr = binding(node);
		return attr != null && (attr.isArrayType(node) || attr.getCollectionType(node) != 0);
	}

	public ICodeGenModel getCodeGenModel() {
		return model;
	}

	/** For a list node: the model of its element's properties, made once; null for other nodes. */
	public ICodeGenModel getChildCodeGenModel() {
		if (childModel == null && isListNode()) {
			CodeGenModel parent = model instanceof CodeGenModel ? (CodeGenModel) model : null;
			childModel = new CodeGenModel(parent == null ? null : parent.getProject(), parent == null ? null : parent.getPageType());
			childModel.setRoot(this);
			if (parent != null)
				parent.copyChoicesTo(childModel);
			for (Object child : node.getChildren())
				childModel.getCodeGenNodes().add(new CodeGenNode((IPageDataNode) child, childModel));
		}
		return childModel;
	}

	public String getControlId() {
		return controlId;
	}

	public void setControlId(String controlId) {
		this.controlId = controlId;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/** The label set, else the field's name, followed by a colon when the model puts colons after labels. */
	public String getLabel() {
		if (label != null)
			return label;
		IBindingAttribute attr = binding(node);
		String name = attr == null ? null : attr.getName(node);
		if (name == null)
			return null;
		return model instanceof CodeGenModel && ((CodeGenModel) model).isUseColon() ? name + ":" : name; //$NON-NLS-1$
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * The full name of the field: the names from below the model's root (or from the top of the page data
	 * tree, when the root is not one of its parents) down to this node, joined with dots ("address.city").
	 */
	public String getFieldNameLabel() {
		IPageDataNode top = model == null || model.getRoot() == null ? null : model.getRoot().getEnclosedNode();
		StringBuffer buf = new StringBuffer();
		for (IPageDataNode n = node; n != null && n != top; n = n.getParent()) {
			IBindingAttribute attr = binding(n);
			String name = attr == null ? null : attr.getName(n);
			if (name == null)
				break;
			buf.insert(0, buf.length() == 0 ? name : name + "."); //$NON-NLS-1$
		}
		return buf.toString();
	}

	private static IBindingAttribute binding(IPageDataNode n) {
		return n == null ? null : (IBindingAttribute) n.getAdapter(IBindingAttribute.ADAPTER_KEY);
	}
}
