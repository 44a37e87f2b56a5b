package com.ibm.etools.webedit.proppage;

import com.ibm.etools.webedit.commands.utils.AttributeValue;
import com.ibm.etools.webedit.editor.ResourceHandler;
import com.ibm.etools.webedit.proppage.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webedit.proppage.commands.InsertNodeCommand;
import com.ibm.etools.webedit.proppage.core.NamedValue;
import com.ibm.etools.webedit.proppage.core.PageSpec;
import com.ibm.etools.webedit.proppage.core.PropertyDataUtil;
import com.ibm.etools.webedit.proppage.core.PropertyPageSpecification;
import com.ibm.etools.webedit.proppage.core.SelectNodePicker;
import com.ibm.etools.webedit.proppage.core.StringUtil;
import com.ibm.etools.webedit.proppage.core.TagValue;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.events.ControlAdapter;
import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Table page that lists the OPTION children of one SELECT as rows of display text and onpick.
 */
public class WMLOptionMenuOptionsPage extends DirectNodeListEditorPage {
	private static final String TABLE_TITLE = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Options_1"); //$NON-NLS-1$
	private static final String NAME = ResourceHandler.getString("_UI_Name_1"); //$NON-NLS-1$
	/**
	 * This is used both as the column title and as the attribute name, so it is left untranslated.
	 */
	private static final String URL = "onpick"; //$NON-NLS-1$
	private static final String MENU_NAME = ResourceHandler.getString("_UI_Edit_&Name_2"); //$NON-NLS-1$
	private static final String MENU_URL = ResourceHandler.getString("_UI_Edit_&onpick_3"); //$NON-NLS-1$

	private static final String[] COLUMNS = {
		NAME,
		URL
	};

	private static final String[] MENU_COLUMNS = {
		MENU_NAME,
		MENU_URL
	};
	
	private static final String SELECTED =
		ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Selected_4"); //$NON-NLS-1$
	private static final String MENU_SELECTED = ResourceHandler.getString("UI_PROPPAGE_Option_Editor_Edit_&selected_9"); //$NON-NLS-1$

	public WMLOptionMenuOptionsPage() {
		super(false, true, true);
	}
	/**
	 * values[0] ... Displayed String
	 * values[1] ... onpick
	 */
	protected void addEntry(String[] values) {
		// A null values array adds nothing.
		if (values != null) {
			Node newNode = null;
			// The new option is inserted relative to the last existing option; with no options the
			// reference node is null.
			if (nodeList != null && nodeList.getLength() > 0) {
				newNode = nodeList.item(nodeList.getLength() - 1);
			}
			
			String text = values[0];
			Vector attributes = new Vector();
			// values[1] becomes the onpick attribute and values[0] the text content of the new
			// OPTION.
			attributes.add(new AttributeValue(URL, values[1], false));
			executeCommand(new InsertNodeCommand(getSpec(), newNode, new TagValue("OPTION", text, attributes) , true)); //$NON-NLS-1$
		}
	}

	/**
	 * Creates the cell editors used for this page.
	 * @see org.eclipse.jface.viewers.TableViewer
	 */
	protected void createCellEditors() {
		cellEditors = new CellEditor[2];
		cellEditors[0] = new TextCellEditor(table);
		cellEditors[1] = new TextCellEditor(table);
	}

	/**
	 * Creates the initial values of a new entry,
	 * in the same order as the table columns.
	 */
	protected String[] createInitialValues() {
		// The array has three slots but only two columns; the third slot stays null.
		String[] result = new String [3];
		result[0] = ""; //$NON-NLS-1$
		result[1] = ""; //$NON-NLS-1$
		return result;
	}

	/**
	 * Edit entry
	 * params value: row number, column number, String value
	 */

	protected void editEntry(int row, int column, String value) {
		Vector targets;
		Vector values ;
		// With no option list an edit is dropped, because there is no row node to change.
		if (nodeList!= null) {
			// extract original data
			String[] originalData = extractValues(nodeList.item(row));
			// check equality
			if (!StringUtil.compare(originalData[column], value)) {
				if (column == 0) {
					targets = new Vector();
					values = new Vector();
					targets.add(nodeList.item(row));
					// Column 0 replaces the text content of the OPTION.
					values.add(new TagValue("OPTION", value, null)); //$NON-NLS-1$
					executeCommand(new ChangeNodeAttributeCommand(getSpec(), targets, values));
				} else if (column == 1) {
					targets = new Vector();
					values = new Vector();
					targets.add(nodeList.item(row));
					// Column 1 sets onpick; the third argument is false only when the value is
					// null.
					values.add(new NamedValue(URL, value, value != null));
					executeCommand(new ChangeNodeAttributeCommand(getSpec(), targets, values));
				}
			}
		}
	}

	/**
	 * Extracts Strings from the specified node and returns them,
	 * in the same order as the table columns.
	 */
	protected String[] extractValues(Node node) {
		return new String[] { getName(node), getUrl(node)};
	}

	/**
	 * Get column titles
	 */
	protected String[] getColumns() {
		return COLUMNS;
	}

	/**
	 * get column sizes
	 */
	protected int[] getColumnSizes() {
		return new int[] {100, 100};
	}

	/**
	 * Get menu titles which are the first argument of <code>setMenu</code>
	 */
	protected String[] getMenuColumns() {
		return MENU_COLUMNS;
	}

	/**
	 * Get the table title
	 */
	protected String getTableTitle() {
		return TABLE_TITLE;
	}
	
	/**
	 * get the displayed text from given node
	 */
	private static String getName(Node node) {
		// The child text is formatted before display, so the table may not show it exactly as
		// written.
		String result = PropertyDataUtil.getChildTextValue(node, false);
		if (result != null) {
			return StringUtil.formatText(result);
		}
		// Missing text becomes "", so a table cell is never null.
		return ""; //$NON-NLS-1$
	}

	/**
	 * get attributes (url) from given node
	 */
	private static String getUrl(Node node) {
		String result = PropertyDataUtil.getAttributeValue(node, URL);
		if (result != null) {
			return result;
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Update by the given NodeList
	 */
	public void update(NodeList input) {
		NodeList optionNodeList = null;
		if (input != null) {
			Node select = null;
			Node selectTemp;
			// All selected nodes must belong to one SELECT; if they resolve to different SELECTs
			// the table is cleared and disabled.
			for (int index = 0; index < input.getLength(); index++) {
				selectTemp =
					SelectNodePicker.findSelectNode(input.item(index));
				if (select == null) {
					select = selectTemp;
				} else {
					if (select != selectTemp) {
						removeAll();
						setEnabled(false);
						return;
					}
				}
			}

			// When no SELECT is found, or input is null, super.update gets null and the page stays
			// enabled.
			if (select != null) {
				optionNodeList = SelectNodePicker.findOptionNodeList(select);
			}
		}
		setEnabled(true);

		super.update(optionNodeList);
	}

	/**
	 * Returns the page spec.
	 */
	public PageSpec getSpec() {
		return PropertyPageSpecification.WML_OPTIONMENU_OPTIONS_PAGE;
	}
	/**
	 * An entry point for debugging.
	 */
	public static void main(String[] args) {
	    final Display display = new Display();
	    final Shell shell = new Shell(display);
	    final WMLOptionMenuOptionsPage page = new WMLOptionMenuOptionsPage();
		page.createContents(shell);
		page.pack();
	    shell.open();
	    shell.addControlListener(new ControlAdapter() {
	        public void controlResized(ControlEvent e) {
	            Rectangle shellBounds = shell.getClientArea();
	            page.setBounds(shellBounds);
	        }
	    });
	    shell.setSize(256, 360);
	    while (!shell.isDisposed()) {
	        if (!display.readAndDispatch()) display.sleep();
	    }
	    display.dispose();
	}
}
