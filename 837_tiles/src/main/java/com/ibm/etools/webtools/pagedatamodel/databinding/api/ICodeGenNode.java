package com.ibm.etools.webtools.pagedatamodel.databinding.api;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

/** One node of a code-generation model: the page data node it encloses and whether it stands for a list. */
public interface ICodeGenNode {
	IPageDataNode getEnclosedNode();

	/** True when the enclosed node is a collection or array (generated as a repeating control). */
	boolean isListNode();

	/** The code generation model that holds this node (for a model's root, the model it is the root of). */
	ICodeGenModel getCodeGenModel();

	/**
	 * For a list node: the model of what is generated inside its repeat, rooted at this node and
	 * holding its element's properties; null for a node that is not a list.
	 */
	ICodeGenModel getChildCodeGenModel();

	/** The id of the control the node is generated as; null when no control is generated for it. */
	String getControlId();

	void setControlId(String controlId);

	/** Whether a control is generated for the node. */
	boolean isSelected();

	void setSelected(boolean selected);

	/** The label generated beside (or above) the node's control. */
	String getLabel();

	void setLabel(String label);

	/** The full name of the node's field below the model's root (e.g. "address.city"). */
	String getFieldNameLabel();
}
