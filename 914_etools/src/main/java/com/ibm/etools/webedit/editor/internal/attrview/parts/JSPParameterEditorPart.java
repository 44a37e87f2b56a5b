/*
 * Shows a tag's param children as a two-column table of name and value, and turns table edits into
 * document commands. addEntry builds a new jsp:param element from a row's two strings and inserts
 * it under the parent node, relative to the last listed node. editEntry rewrites one attribute of
 * a row's node, and only when its text changed. Column titles, menu titles and widths all use
 * index 0 for name and index 1 for value.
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
import com.ibm.etools.webedit.editor.internal.attrview.commands.InsertParamCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.util.Vector;

import org.eclipse.swt.widgets.Composite;
import org.w3c.dom.Node;

/**
 * JSPParameterEditorPart class
 */
public class JSPParameterEditorPart extends DirectNodeListEditorPart {

	private static final String TABLE_TITLE = ResourceHandler._UI_JPEP_0;

	private static final String NAME = ResourceHandler._UI_JPEP_1;
	private static final String VALUE = ResourceHandler._UI_JPEP_2;
	
	private static final String MENU_NAME = ResourceHandler._UI_JPEP_3;
	private static final String MENU_VALUE = ResourceHandler._UI_JPEP_4;

	/**
	 * This order fixes what the indexes mean: editEntry treats column 0 as name and any other
	 * column as value, and addEntry reads data[0] as name and data[1] as value.
	 */
	private static final String[] COLUMNS = new String[]{ 
		NAME, VALUE
		};
		
	private static final String[] MENU_COLUMNS = new String[]{ 
		MENU_NAME, MENU_VALUE
		};

	/**
	 * JSPParameterEditorPart constructor.
	 * 
	 * @param dc com.ibm.etools.attrview.sdk.AVData
	 * @param parent org.eclipse.swt.widgets.Composite
	 */
	public JSPParameterEditorPart(AVData dc, Composite parent) {
		super(dc, parent, TABLE_TITLE, false, false, true);
	}

	/**
	 * Add a param to the form
	 */
	protected void addEntry(String[] data) {
		// A null row inserts nothing.
		if (data != null) {
			// The new param is placed relative to the last node in the list, under the node
			// returned by getParentNode.
			Node refChild = getLastNode();
			((HTMLPage)getPage()).launchCommand(new InsertParamCommand(getDataComponent(), 
				((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), refChild, getParentNode(), createTagValue(data[0],data[1]), true));
		}
	}
	
	/**
	 * Both attributes are added, in name-then-value order, even when either string is null.
	 */
	protected TagValue createTagValue(String name, String value) {
		Vector attributes = new Vector();
		attributes.add(new AttributeValue("name", name, false)); //$NON-NLS-1$
		attributes.add(new AttributeValue("value", value, false)); //$NON-NLS-1$
		return new TagValue("jsp:param", null, attributes); //$NON-NLS-1$ 
	}	

	/**
	 * Edit a value in the table
	 */
	protected void editEntry(int row, int column, String value) {
			String[] oldData = extractDisplayStrings(row);
			if (oldData != null) {
				String oldValue = oldData[column];
				// An unchanged string would only issue a needless command, so equal old and new
				// text ends the edit here.
				if (!StringUtil.compare(oldValue, value)) {
					oldData[column] = value;
					Vector nodes = new Vector();
					Vector targets = new Vector();
					nodes.add(getNode(row));
					// Editing column 1 of row 2 to "x" builds a target that sets value="x" on row
					// 2's node.
					targets.add(new NamedValue(column == 0 ? "name" : "value", value, value != null)); //$NON-NLS-1$
					((HTMLPage)getPage()).launchCommand(new ChangeNodeAttributeCommand(
						getDataComponent(), ((HTMLPage)getPage()).getNodeListPicker(getDataComponent()), nodes, targets));
				}
			}
	}

	/**
	 * Get the column names for the table
	 */
	protected String[] getColumnNames() {
		return COLUMNS;
	}
	
	
	/**
	 * Return the width of the columns
	 */
	protected int[] getColumnSizes() {
		// Widths follow the COLUMNS order: 100 for name, 150 for value.
		return new int[]{100,150};
	}
		

	/**
	 * Return the column names for the menu
	 */
	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
}
