package com.ibm.etools.webedit.commands;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.common.internal.commands.utils.UpdatedNodeFormatter;

/**
 * A range command that edits the page simply: the nodes it updates are recorded during the edit
 * and formatted afterwards (only what changed). Subclasses implement doExecute.
 */
public abstract class SimpleEditRangeCommand extends RangeCommand {
	private UpdatedNodeFormatter formatter;

	public SimpleEditRangeCommand(String label) {
		super(label);
	}

	protected void beforeEdit() {
		super.beforeEdit();
		Document document = getDocument();
		if (formatter == null && document != null)
			formatter = new UpdatedNodeFormatter(document);
		if (formatter != null) {
			formatter.clear();
			formatter.activate();
		}
	}

	protected void afterEdit() {
		super.afterEdit();
		if (formatter != null) {
			Range range = getRange();
			formatter.cleanupHtml(range);
			formatter.deactivate();
			if (range != null)
				formatter.format(range);
			formatter.clear();
			formatter = null;
		}
	}

	/** The document of the selected nodes, else of the range's containers. */
	protected Document getDocument() {
		NodeList nodes = getNodeList();
		if (nodes != null)
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if (node != null && node.getOwnerDocument() != null)
					return node.getOwnerDocument();
			}
		Range range = getRange();
		if (range == null)
			return null;
		Node node = range.getStartContainer();
		if (node == null)
			node = range.getEndContainer();
		if (node instanceof Document)
			return (Document) node;
		return node != null ? node.getOwnerDocument() : null;
	}
}
