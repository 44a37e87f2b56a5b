/*
 * Maps a two-column table onto option elements: column 0 is the option's text, and column 1 is the
 * value of the first attribute the data names. Adding a row launches an InsertNodeCommand that
 * creates an option after the last listed node under the parent node. Editing a cell launches a
 * ChangeNodeAttributeCommand on that row's node. Both commands go through the page's
 * launchCommand, using the picker the page gives for the data, so the page must be an HTMLPage.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.data.TableFindAttributesData;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.ResourceHandler;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * Table of the options of a WML select: one row per option, its text and the value of the data's
 * attribute (e.g. onpick). Rows are added, edited, moved and deleted in place, like the HTML
 * OptionEditorPart.
 */
public class WMLOptionEditorPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart {
	private static final String[] COLUMNS = {ResourceHandler._UI_WOEP_1, ResourceHandler._UI_WOEP_2};

	public WMLOptionEditorPart(AVData dataComponent, Composite parent, boolean multiple) {
		super(dataComponent, parent, ResourceHandler._UI_WOEP_0, false, multiple, true);
	}

	/** The attribute of the second column (the data's first attribute name). */
	private String getColumnAttribute() {
		AVData data = getDataComponent();
		// The result is null when the data is not a TableFindAttributesData or names no
		// attributes; then column 1 is ignored on add and never edited.
		String[] names = (data instanceof TableFindAttributesData) ? ((TableFindAttributesData) data).getAttributeNames() : null;
		return (names != null && names.length > 0) ? names[0] : null;
	}

	protected void addEntry(String[] strings) {
		if (strings == null)
			return;
		Vector attributes = new Vector();
		String attr = getColumnAttribute();
		// A null or empty value column adds no attribute, so the row {"Yes", ""} inserts an option
		// with the text Yes and no attribute.
		if (attr != null && strings[1] != null && strings[1].length() > 0)
			attributes.add(new AttributeValue(attr, strings[1], false));
		HTMLPage page = (HTMLPage) getPage();
		// The final true asks for insertion after getLastNode rather than before it.
		page.launchCommand(new InsertNodeCommand(getDataComponent(), page.getNodeListPicker(getDataComponent()), getLastNode(), getParentNode(),
				new TagValue("option", strings[0], attributes), true)); //$NON-NLS-1$
	}

	protected void editEntry(int row, int column, String value) {
		String[] strings = extractDisplayStrings(row);
		// Nothing is launched when the row has no display strings or the cell compares equal to
		// the new value.
		if (strings == null || StringUtil.compare(strings[column], value))
			return;
		Vector nodes = new Vector();
		Vector attributes = new Vector();
		Node node = getNode(row);
		nodes.add(node);
		if (column == 0) {
			// the option's text content
			attributes.add(new TagValue(node != null ? node.getNodeName() : "option", value, null)); //$NON-NLS-1$
		} else {
			String attr = getColumnAttribute();
			if (attr == null)
				return;
			// The value is specified only when non-empty, so clearing the cell passes an
			// unspecified value rather than an empty string.
			attributes.add(new NamedValue(attr, value, value != null && value.length() > 0));
		}
		HTMLPage page = (HTMLPage) getPage();
		page.launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), page.getNodeListPicker(getDataComponent()), nodes, attributes));
	}

	protected String[] getColumnNames() {
		return COLUMNS;
	}

	protected int[] getColumnSizes() {
		return new int[] {100, 100};
	}
}
