/*
 * Builds the document commands behind adding and editing rows of a table whose rows are DOM nodes.
 * Adding wraps a subclass-built TagValue in an InsertNodeCommandEx anchored at the last row's
 * node. Editing wraps a subclass-built NamedValue in a ChangeNodeAttributeCommand for the row's
 * node. Both return null when nothing should be launched.
 */
package com.ibm.etools.jsf.client.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.jsf.client.attrview.commands.InsertNodeCommandEx;
import com.ibm.etools.jsf.client.attrview.datas.ChildNodeListAttributesTableData;
import com.ibm.etools.webedit.common.attrview.NodeSelection;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.attrview.picker.NodeListPicker;
import com.ibm.etools.webedit.common.commands.RangeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

abstract public class DirectChildNodeListTableEditorPart
		extends DirectNodeListTableEditorPart {

	public DirectChildNodeListTableEditorPart(
			AVData data,
			Composite parent,
			String title,
            boolean durty,
			boolean multiple, boolean up_down) {
		super(data, parent, title, durty, multiple, up_down);
	}

	protected RangeCommand createAddEntryCommand(String[] values) {
		if (values == null)
			return null;

		AVData data = getDataComponent();
		HTMLPage page = (HTMLPage) getPage();
		NodeListPicker picker = page.getNodeListPicker(data);
		// Insert after the last node; with no node yet, insert into the parent
		int insertFalg = 3;
		Node node = getLastNode();
		// An empty table has no last node, so the parent is found by picking nodes with the data's
		// parent tag names from the current selection. If that finds nothing, the selection's own
		// node list is used, and the first node becomes the insertion target.
		if (node == null && data instanceof ChildNodeListAttributesTableData) {
			ChildNodeListAttributesTableData childData = (ChildNodeListAttributesTableData) data;
			NodeSelection selection = (NodeSelection) page.getSelection();
			String[] parentTagNames = childData.getParentTagNames();
			NodeListPicker parentPicker = page.getNodeListPicker(parentTagNames);
			NodeList list = parentPicker.pickup(selection);
			if (list == null || list.getLength() <= 0)
				list = selection.getNodeList();
			// If the fallback list is empty too, item(0) yields null under the DOM NodeList
			// contract.
			node = list.item(0);
			insertFalg = 1;
		}

		TagValue tagValue = createTagValue(values);
		RangeCommand command =
			new InsertNodeCommandEx(data, picker, node, tagValue, insertFalg);
		return command;
	}

	abstract TagValue createTagValue(String[] values);

	/**
	 * column must be a valid index into the row's display strings; a null row result produces no
	 * command.
	 */
	protected RangeCommand createEditEntryCommand(int row, int column, String newValue) {
		String values[] = extractDisplayStrings(row);
		if (values == null)
			return null;
		// When StringUtil.compare reports the shown and new values as matching, no command is
		// built.
		if (StringUtil.compare(values[column], newValue))
			return null;

		Vector nodes = new Vector();
		Node node = getNode(row);
		nodes.add(node);
		Vector attributes = new Vector();
		NamedValue namedValue = createNamedValue(row, column, newValue);
		// The subclass returns null for a column it cannot map to an attribute, which cancels the
		// edit.
		if (namedValue == null)
			return null;
		attributes.add(namedValue);
      
		// Updates the array obtained from extractDisplayStrings before the command is created.
		values[column] = newValue;
		HTMLPage page = (HTMLPage) getPage();
		AVData data = getDataComponent();
		NodeListPicker picker = page.getNodeListPicker(data);
		RangeCommand command =
			new ChangeNodeAttributeCommand(
					data,
					picker,
					nodes,
					attributes);
		return command;
	}

	abstract protected NamedValue createNamedValue(int selected, int column, String newValue);

}
