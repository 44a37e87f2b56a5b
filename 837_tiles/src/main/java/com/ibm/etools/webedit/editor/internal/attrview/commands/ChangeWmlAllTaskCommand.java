/*
 * Replaces WML task elements with tasks of another type through ChangeTag, then restores the
 * selection. For each target it climbs to the nearest ancestor-or-self named parentName and walks
 * that element's direct children. Each task whose name differs from newTask is changed, and the
 * optional attributes are applied to the new element.
 */
package com.ibm.etools.webedit.editor.internal.attrview.commands;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.utils.ChangeTag;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * Changes every WML task element (go, refresh, prev, noop) of the selected anchor, do or onevent
 * element to another task type, with optional attributes for the new tasks.
 */
public class ChangeWmlAllTaskCommand extends StructureCommand {
	private static final String[] TASKS = {"go", "refresh", "prev", "noop"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	private final String newTask;
	private final List attributes;
	private final String parentName;

	public ChangeWmlAllTaskCommand(AVData data, NodeListPicker picker, String newTask, String parentName) {
		this(data, picker, newTask, null, parentName);
	}

	/** attributes: NamedValue list applied to each changed task; parentName: "anchor", "do" or "onevent". */
	public ChangeWmlAllTaskCommand(AVData data, NodeListPicker picker, String newTask, List attributes, String parentName) {
		super(data, picker);
		this.newTask = newTask;
		this.attributes = attributes;
		this.parentName = parentName;
	}

	private static boolean isTask(Node node) {
		if (node.getNodeType() != Node.ELEMENT_NODE)
			return false;
		for (int i = 0; i < TASKS.length; i++) {
			if (TASKS[i].equalsIgnoreCase(node.getNodeName()))
				return true;
		}
		return false;
	}

	private Node findParent(Node node) {
		for (Node n = node; n != null; n = n.getParentNode()) {
			if (n.getNodeType() == Node.ELEMENT_NODE && n.getNodeName().equalsIgnoreCase(parentName))
				return n;
		}
		return null;
	}

	protected void doExecute() {
		// Range and focus are read before the tree changes, since replaced elements leave the
		// document.
		Range range = getRange();
		Node focus = getFocusedNode();
		NodeList targets = getTargetNodeList();
		if (targets == null || newTask == null || parentName == null)
			return;
		// ChangeTag tracks the selection from the range when there is one, otherwise from the
		// target list.
		ChangeTag ctag = (range != null) ? new ChangeTag(range) : new ChangeTag(targets);
		for (int i = 0; i < targets.getLength(); i++) {
			Node parent = findParent(targets.item(i));
			// Targets outside any parentName element are left alone.
			if (parent == null)
				continue;
			for (Node child = parent.getFirstChild(); child != null;) {
				// The next sibling is saved before the change, because the child is replaced.
				Node next = child.getNextSibling();
				// Tasks already of the new type are skipped, so a parent reached by two targets is
				// changed only once.
				if (isTask(child) && !newTask.equalsIgnoreCase(child.getNodeName())) {
					Element ret = ctag.change((Element) child, newTask);
					for (int j = 0; attributes != null && ret != null && j < attributes.size(); j++)
						updateAttribute(ret, (NamedValue) attributes.get(j));
					// Moves the focus to the element that replaced the focused task.
					if (child == focus)
						focus = ret;
					// Resumes after the new element; with no replacement the saved sibling is
					// used.
					next = (ret != null) ? ret.getNextSibling() : next;
				}
				child = next;
			}
		}
		// The selection is restored in the form it was read: as a node list when there was no
		// range, otherwise as ChangeTag's range with the tracked focus.
		if (range == null && ctag.getNodeList() != null)
			setNodeList(ctag.getNodeList());
		else
			setRange(ctag.getRange(), focus);
	}
}
