/*
 * Table editor for hidden INPUT fields, with one name column and one value column. A new row
 * becomes an INPUT node built by createTagValue and inserted through an InsertNodeCommand. A cell
 * edit becomes a ChangeNodeAttributeCommand that sets the name or value attribute on that row's
 * node. Both commands are launched through the HTML page, together with its node list picker for
 * the data component.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.TagValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertNodeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * フォームの隠しフィールドパート。INPUTタグのＯＭノードリストを取得し表示・編集を行う。
 */
public class FormHiddenFieldsPart extends DirectNodeListEditorPart {
	static private final String TABLE_TITLE = ResourceHandler._UI_FHFP_5;
	static private final String NAME = ResourceHandler._UI_FHFP_1;
	static private final String VALUE = ResourceHandler._UI_FHFP_2;
	static private final String MENU_NAME = ResourceHandler._UI_FHFP_3;
	static private final String MENU_VALUE = ResourceHandler._UI_FHFP_4;
	static private final String[] COLUMNS = {NAME, VALUE};
	static private final String[] MENU_COLUMNS = {MENU_NAME, MENU_VALUE};
	/**
	 * コンストラクタ
	 */
	public FormHiddenFieldsPart(AVData data, Composite parent) {
		super(data, parent, TABLE_TITLE, false, false, true);
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#addEntry(String[])
	 */
	protected void addEntry(String[] values) {
		// A null array adds nothing. Otherwise the array must hold at least two entries, the name
		// at index 0 and the value at index 1, or an index error is thrown.
		if (values != null) {
			// The last node in the list is passed to the command as the reference node, with the
			// parent node as the container.
			Node node = getLastNode();
			((HTMLPage) getPage()).launchCommand(new InsertNodeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), node, getParentNode(), createTagValue(values[0], values[1]), true));
		}
	}
	/**
	 * 名前と値を用いて隠しフィールドのＩＮＰＵＴノードに対応したTagValueを取得する
	 */
	public static TagValue createTagValue(String name, String value) {
		// The attributes are added in a fixed order: type set to hidden, then the given name, then
		// the given value. Because the method is public and static, other code can build the same
		// hidden INPUT tag without an instance.
		Vector attrs = new Vector();
		attrs.add(new AttributeValue("type", "hidden", false)); //$NON-NLS-1$ //$NON-NLS-2$
		attrs.add(new AttributeValue("name", name, false)); //$NON-NLS-1$
		attrs.add(new AttributeValue("value", value, false)); //$NON-NLS-1$
		return new TagValue("INPUT", null, attrs); //$NON-NLS-1$
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#editEntry(int, int, String)
	 */
	protected void editEntry(int row, int column, String value) {
		// The row's current display strings are compared with the new text first, so an unchanged
		// cell launches no command.
		String[] str = extractDisplayStrings(row);
		if (str != null && !StringUtil.compare(str[column], value)) {
			Node node = getNode(row);
			str[column] = value;
			Vector nodes = new Vector();
			Vector attrs = new Vector();
			nodes.add(node);
			// Column 0 maps to the name attribute and any other column maps to value. The flag is
			// false only when the new value is null.
			attrs.add(new NamedValue((column == 0 ? "name" : "value"), value, (value != null))); //$NON-NLS-1$ //$NON-NLS-2$
			((HTMLPage) getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes, attrs));
		}
	}
	protected String[] getColumnNames() {
		return COLUMNS;
	}
	protected int[] getColumnSizes() {
		// The widths follow COLUMNS: 100 for name and 150 for value.
		return (new int[]{100, 150});
	}
	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
}
