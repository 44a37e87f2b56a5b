/*
 * Wraps the content of an anchor, do or onevent element in a new task element whose tag name is
 * given to the constructor. It does nothing if the focused node already has a task, and it logs
 * and stops when findAncestor finds no such ancestor. Otherwise it creates the task in that
 * ancestor's document and moves every existing child of the ancestor into it. This doExecute
 * replaces the inherited one, so the tagValue passed up plays no part here.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.picker.WMLTaskNodeListPicker;
import com.ibm.etools.webedit.editor.internal.proppage.NodePicker;
import com.ibm.etools.webedit.editor.util.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class InsertWmlTaskCommand extends InsertNodeCommand {
	/**
	 * Tag names that may hold a task; the same array is passed as both the first and second name
	 * lists to findAncestor.
	 */
	private String[] parents = {"anchor","do","onevent"};
	private String newTask;
	public InsertWmlTaskCommand(AVData data, NodeListPicker picker, String newNode, TagValue tagValue) {
		super(data, picker, null,tagValue, false);
		newTask = newNode;
	}

	@Override
	protected void doExecute() {
		Range range = getRange();
		Node focus = getFocusedNode();
		Node task = WMLTaskNodeListPicker.findTaskNode(focus);
		if (task != null) {
			return; // already has task.
		}
		NodeList parent = NodePicker.findAncestor(focus, parents, parents, new String[]{"card"}); //$NON-NLS-2$ //$NON-NLS-1$
		if (parent == null) {
			Logger.log("Error: parent of Task does not exist");
			return;
		}

		Node parentNode = parent.item(0);
		Document doc = getDocument(parentNode);
		task = doc.createElement(newTask);
		// A go task is given an empty href attribute when it is created.
		if (task.getNodeName().equalsIgnoreCase("go")) {
			((Element)task).setAttribute("href", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		NodeList children = parentNode.getChildNodes();
		if (children != null) {
			// The count is taken once, before anything moves, so the loop runs once per original
			// child.
			int len = children.getLength();
			for (int i=0; i<len; i++) {
				// the child list is live, so the first child is moved each time
				task.appendChild(children.item(0));
			}
		}
		// Appended after the move, so the task ends up as the parent's only child.
		parentNode.appendChild(task);
		setRange(range, focus);
	}
}
