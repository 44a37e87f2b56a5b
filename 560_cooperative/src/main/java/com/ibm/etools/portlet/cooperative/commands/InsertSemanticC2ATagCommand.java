package com.ibm.etools.portlet.cooperative.commands;

import com.ibm.etools.portlet.designtime.commands.InsertPortletNodeCommand;
import com.ibm.etools.webedit.common.commands.factories.NodeFactory;

import org.w3c.dom.Document;
import org.w3c.dom.ranges.Range;

/**
 * Inserts a semantic C2A element (the source DIV or target FORM of its factory) at the caret. When
 * the source takes its value from text selected on the page ("text" type with a selected value),
 * the selected text is removed (the editor's range deletion) and the new element, whose anchor
 * shows the value, takes its place.
 */
public class InsertSemanticC2ATagCommand extends InsertPortletNodeCommand {

	private final String type;
	private final String selectedValue;
	private final String newValue;

	public InsertSemanticC2ATagCommand(NodeFactory factory) {
		this(factory, null, null, null);
	}

	public InsertSemanticC2ATagCommand(NodeFactory factory, String type, String selectedValue, String newValue) {
		super(factory);
		this.type = type;
		this.selectedValue = selectedValue;
		this.newValue = newValue;
	}

	protected Range doInsert(Document document, Range range, NodeFactory factory) {
		if (range != null && !range.getCollapsed() && "text".equals(type) && selectedValue != null //$NON-NLS-1$
				&& selectedValue.length() > 0 && newValue != null) {
			deleteRange();
			range = getRange();
		}
		return super.doInsert(document, range, factory);
	}
}
