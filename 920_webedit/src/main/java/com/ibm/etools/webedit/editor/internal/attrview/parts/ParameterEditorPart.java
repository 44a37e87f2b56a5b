/*
 * Shows the PARAM child nodes of a parent element as a two-column table of name and value, and
 * applies each table action to the document through an editor command. addEntry inserts a new
 * PARAM relative to the last listed node, and editEntry changes one attribute on the edited row's
 * node.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertParamCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * This class displays a <param> nodes in a table form.
 * - Col#0: Parameter name
 * - Col#1: Parameter value
 */
public class ParameterEditorPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {

	private final static String TABLE_TITLE = ResourceHandler._UI_PEP_0;
	private final static String NAME 		= ResourceHandler._UI_PEP_1;
	private final static String VALUE		= ResourceHandler._UI_PEP_2;
	private final static String MENU_NAME	= ResourceHandler._UI_PEP_3;
	private final static String MENU_VALUE	= ResourceHandler._UI_PEP_4;

	private final static String[] COLUMNS = {NAME, VALUE};
	private final static String[] MENU_COLUMNS = {MENU_NAME, MENU_VALUE};

	/**
	 * Construct a <code>ParameterEditorPart</code>.
	 * @param dataComponent Data component
	 * @param parent Parent widget
	 */
	public ParameterEditorPart(AVData dataComponent, Composite parent) {
		super(dataComponent, parent, TABLE_TITLE, false, false, true);
	}

	/**
	 * strings holds the name, then the value; a null array adds nothing.
	 */
	protected void addEntry(String[] strings) {
		if (strings == null) return;

		Node node = getLastNode();
		((HTMLPage) getPage()).launchCommand(new InsertParamCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), node,
				getParentNode(), createTagValue(strings[0], strings[1]), true));
	}

	/**
	 * Builds a PARAM tag with name and value attributes and a null second TagValue argument, used
	 * for each new row.
	 */
	protected TagValue createTagValue(String name, String value) {
		Vector attributes = new Vector();
		attributes.add(new AttributeValue("name", name, false));
		attributes.add(new AttributeValue("value", value, false));
		return new TagValue("PARAM", null, attributes);
	}

	protected void editEntry(int row, int column, String value) {
		String[] strings = extractDisplayStrings(row);
		// Nothing is sent when the row cannot be read or the cell already holds the value by
		// StringUtil.compare.
		if (strings == null || StringUtil.compare(strings[column], value)) {
			return;
		}

		strings[column] = value;

		Vector nodes = new Vector();
		Vector attributes = new Vector();
		nodes.add(getNode(row));
		// Column 0 maps to the name attribute and every other column to value; the last argument
		// is false only for a null value.
		attributes.add(new NamedValue((column == 0 ? "name" : "value"), value, value != null));
		((HTMLPage) getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes, attributes));
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		return new int[]{100, 150};
	}

	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
}
