package com.ibm.etools.webedit.editor.internal.attrview.commands;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import com.ibm.etools.attrview.AVSelection;
import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.data.AttributeData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.common.utils.NodeDataAccessor;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;

/**
 * An attributes view command changing the document structure around the nodes of a data: the
 * target nodes are those the picker picks from the data's node selection; subclasses change them
 * in doExecute.
 */
public abstract class StructureCommand extends RangeCommand {
	protected AVData data;
	protected NodeListPicker picker;

	public StructureCommand(AVData data, NodeListPicker picker) {
		this(ResourceHandler.COMMAND_Change_attribute_1, data, picker);
	}

	protected StructureCommand(String label, AVData data, NodeListPicker picker) {
		super(label);
		this.data = data;
		this.picker = picker;
	}

	/** The nodes the data's selection holds. */
	protected NodeList getBaseNodeList() {
		AVSelection selection = data != null ? data.getSelection() : null;
		return selection instanceof NodeSelection ? ((NodeSelection) selection).getNodeList() : null;
	}

	/** The nodes the command works on: the picker's choice from the data's node selection. */
	protected NodeList getTargetNodeList() {
		AVSelection selection = data != null ? data.getSelection() : null;
		if (picker == null || !(selection instanceof NodeSelection))
			return null;
		return picker.pickup((NodeSelection) selection);
	}

	/** The tag names of the data (an attribute data's), null for other data. */
	protected String[] getTagNames() {
		return data instanceof AttributeData ? ((AttributeData) data).getTagNames() : null;
	}

	protected Document getDocument(Node node) {
		if (node == null)
			return null;
		return node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
	}

	/** Sets the attribute when its value differs (null removes it); true when the element changed. */
	protected boolean updateAttribute(Element element, String name, String value) {
		if (element == null || name == null)
			return false;
		if (value == null) {
			if (!element.hasAttribute(name))
				return false;
			element.removeAttribute(name);
			return true;
		}
		if (element.hasAttribute(name) && value.equals(element.getAttribute(name)))
			return false;
		NodeDataAccessor.setAttribute(element, name, value);
		return true;
	}

	protected boolean updateAttribute(Element element, AttributeValue value) {
		return value != null && updateAttribute(element, value.getAttribute(), value.getValue());
	}

	/** A specified value is set, an unspecified one removes the attribute. */
	protected boolean updateAttribute(Element element, NamedValue value) {
		return value != null && updateAttribute(element, value.getName(), value.isSpecified() ? value.getValue() : null);
	}
}
