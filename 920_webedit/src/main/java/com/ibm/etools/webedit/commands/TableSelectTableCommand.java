/*
 * Selects the table around the focus by setting the command's node list to that one table element;
 * bufferModelEvent returns false.
 */
package com.ibm.etools.webedit.commands;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This command selects the current table element
 */
public class TableSelectTableCommand extends TableBaseCommand {
	public TableSelectTableCommand() {
		super(CommandLabel.LABEL_TABLE_SELECT);
	}
	
	protected boolean bufferModelEvent() {
		return false;
	}
	protected void executeTableAction() {
		Element table = getTableElement();
		if(table != null) {
			// The override only calls super; redeclaring it here makes the protected appendNode
			// callable from this class.
			class MyNodeList extends NodeListImpl {
				protected Node appendNode(Node node) {
					return super.appendNode(node);
				}
			}
			MyNodeList nl = new MyNodeList();
			nl.appendNode(table);
			setNodeList(nl);
		}
	}
}
