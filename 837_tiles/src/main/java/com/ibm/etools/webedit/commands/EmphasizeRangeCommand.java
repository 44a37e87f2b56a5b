package com.ibm.etools.webedit.commands;

import com.ibm.etools.webedit.commands.factories.TextAttributeFactory;
import com.ibm.etools.webedit.commands.utils.TextAttributesChecker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.DocumentRange;
import org.w3c.dom.ranges.Range;

/**
 * Wraps the selected text in a text attribute element such as B or I (written: in no part; the
 * members SimpleEditRangeCommandBase calls). The range work is AbstractEditRangeCommand's; at a
 * caret the choice is kept by TextAttributesChecker for the next typed string.
 */
public class EmphasizeRangeCommand extends AbstractEditRangeCommand {
	private final TextAttributeFactory factory;

	public EmphasizeRangeCommand(TextAttributeFactory factory) {
		super(CommandLabel.LABEL_EMPHASIZE);
		this.factory = factory;
	}

	public boolean canDoExecute() {
		if (factory == null || !factory.canCreateNode(getDocument()) || !super.canDoExecute())
			return false;
		if (getNodeList() != null)
			return canExecuteToNodeList(getNodeList());
		return canExecuteToRange(getRange(), getFocusedNode());
	}

	protected Element createElement(Document document, boolean extended) {
		if (document == null || factory == null)
			return null;
		Range range = ((DocumentRange) document).createRange();
		Node node = factory.createNode(document, range);
		return node instanceof Element ? (Element) node : null;
	}

	protected void doExecute() {
		Range range = getRange();
		if (range != null && range.getCollapsed() && factory != null
				&& TextAttributesChecker.getInstance().insertTextAttribute(factory.getElementName(), getSelectionMediator()))
			return;
		super.doExecute();
	}

	/** Checked when the tag is chosen at the caret or encloses the start of the selection. */
	public boolean getChecked() {
		Range range = getRange();
		if (range == null || factory == null)
			return false;
		String tag = factory.getElementName();
		if (range.getCollapsed() && TextAttributesChecker.getInstance().isSelected(tag, range, getFocusedNode()))
			return true;
		for (Node n = range.getStartContainer(); n != null; n = n.getParentNode())
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equalsIgnoreCase(tag))
				return true;
		return false;
	}
}
