/*
 * Table editor for the cols or rows list of a frameset, with one table row per comma-separated
 * entry. Each row has a label column, a value column and a unit column. Adding rows, deleting rows
 * and buttons are all turned off, so editing a cell is the only change this part makes. editEntry
 * rebuilds the whole comma-separated attribute on the row's node, replaces only the entry for the
 * edited row, and launches one ChangeNodeAttributeCommand.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
import com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart;
import com.ibm.etools.webedit.editor.internal.attrview.NamedValue;
import com.ibm.etools.webedit.editor.internal.attrview.commands.ChangeNodeAttributeCommand;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;
import com.ibm.icu.util.StringTokenizer;

import java.util.Vector;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.custom.CCombo;
import org.eclipse.swt.widgets.Composite;

/*
 * ColsまたはRowsオプションを編集するためのクラス。
 */
public class FramesetEditorPart extends DirectNodeListEditorPart {
	static private final String TABLE_TITLE = ResourceHandler._UI_FSEP_0;
	/**
	 * The first header is blank. editEntry reads this column as the label col or row and uses it
	 * to name the attribute.
	 */
	static private final String NAME = ""; //$NON-NLS-1$
	static private final String VALUE = ResourceHandler._UI_FSEP_1;
	static private final String UNIT = ResourceHandler._UI_FSEP_2;
	static public final String PIXELS = "pixels";
	static public final String PERCENT = "%";
	static public final String ASTERISK = "*";
	
	static private final String MENU_VALUE = ResourceHandler._UI_FSEP_3;
	static private final String MENU_UNIT = ResourceHandler._UI_FSEP_4;
	static private final String[] COLUMNS = {NAME, VALUE, UNIT};
	static private final String[] MENU_COLUMNS = {MENU_VALUE, MENU_UNIT};
	/**
	 * Order matters here: the combo editor treats index 0, pixels, as the empty unit, while the
	 * other indexes map to their own text.
	 */
	static private final String[] UNIT_CHOICES = {PIXELS, PERCENT, ASTERISK};
	
	static private final String EMPTY = ""; //$NON-NLS-1$
	static private final String COMMA = ","; //$NON-NLS-1$
	
	public FramesetEditorPart(AVData data, Composite parent, boolean allowSort) {
		super(data, parent, TABLE_TITLE, false, allowSort, false);
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#addEntry(String[])
	 */
	protected void addEntry(String[] values) {
		// no op
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#checkCellValue(String, int)
	 */
	protected boolean checkCellValue(String value, int column) {
		// Only the unit column is checked here. An empty string passes, and so does any unit name
		// in any case: for example, PIXELS and % pass but em fails. A null unit falls through to
		// false.
		if (column == 2) {
			if (value !=null)
			{
				for(int j=0;j<UNIT_CHOICES.length;j++){
					if(value.equals(EMPTY)||value.equalsIgnoreCase(UNIT_CHOICES[j]))
						return true;
				}
				return false;
			}
		} else
			return super.checkCellValue(value, column);
		return false;
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#createButtons()
	 */
	protected void createButtons() {
		// no buttons needed for this part
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#enableButtons()
	 */
	protected void enableButtons() {
		// no button support in this part
	}
	/**
	 * デフォルトのcellEditorを手動でセットするには、このメソッドをオーバライドする必要がある。
	 * 列0は編集不可、列1はテキスト、列2は単位のドロップダウンコンボボックスとしている。
	 */
	protected CellEditor[] getCellEditors() {
		// The editors are built once and cached in the inherited cellEditors field.
		if (cellEditors == null) {
			cellEditors = new CellEditor[3];
			// A null editor leaves column 0 read-only.
			cellEditors[0] = null;
			cellEditors[1] = new TextCellEditor(table);
			cellEditors[2] = new ComboBoxCellEditor(table, UNIT_CHOICES) {
				protected Object doGetValue() {
					CCombo combo = (CCombo) getControl();
					int selection = combo.getSelectionIndex();
					// With no selection the typed text is returned. Selecting pixels returns an
					// empty string, so a pixel size is written without a suffix, for example 120
					// rather than 120pixels; the other choices return % or *.
					return (selection == -1 ? combo.getText() : (selection==0 ? EMPTY : combo.getItem(selection)));
				}
				protected void doSetValue(Object value) {
					if (value instanceof String) {
						int index = -1;
						for (int i = 0; i < UNIT_CHOICES.length; i++) {
							// An empty value selects pixels, mirroring doGetValue; any other
							// string must match a unit name, ignoring case.
							if (i == 0 && value.equals(EMPTY)) {
								index = i;
								break;
							} else if (value.toString().equalsIgnoreCase(UNIT_CHOICES[i])) {
								index = i;
								break;
							}
						}
						// An unknown unit string marks the value invalid instead of selecting an
						// item.
						if (index != -1)
							super.doSetValue(new Integer(index));
						else
							setValueValid(false);
					} else {
						// Non-string values, such as an Integer index, are passed straight to the
						// combo editor.
						super.doSetValue(value);
					}
				}
			};
		}
		return cellEditors;
	}
	protected String[] createInitialValues() {
		// A new row starts with all three columns empty.
		String[] array=new String[3];
		array[0]=EMPTY;
		array[1]=EMPTY;
		array[2]=EMPTY;
		return array;
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#editEntry(int, int, String)
	 */
	protected void editEntry(int row, int column, String value) {
		String buff, dataVal;
		String[] str = extractDisplayStrings(row);
		
		
		// Nothing happens when the display strings are missing or the cell text is unchanged.
		if (str != null && !StringUtil.compare(str[column], value)) {
			
			if (column == 0) {
				/*
				 * Column 0 is not editable, do nothing here.
				 */
				
			} else
			
			if (column == 1) {
			
			Vector nodes = new Vector();
			Vector attrs = new Vector();
				
			nodes.add(getNode(row));
			// The attribute name is column 0 plus s, so col gives cols. A missing attribute reads
			// as empty; it yields no tokens, and the attribute is then set to an empty string.
			buff = getAttributeValue(getNode(row), (str[0] + "s")); //$NON-NLS-1$
			dataVal = EMPTY;

			/*
			 * The unit column may be null; treat it as an empty string.
			 */
			if (str[2] == null)
				str[2] = EMPTY;
			
			// For cols the token index equals the table row, and the other tokens are copied
			// unchanged. For example, with cols 100,200,50%, editing row 2 from 50 to 40 with unit
			// % gives 100,200,40%.
			if ("col".equals(str[0])) { //$NON-NLS-1$
				StringTokenizer tokenizer = new StringTokenizer(buff, COMMA);
				int i = 0;
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					if (i == row) {
						if (dataVal.equals(EMPTY)) {
							dataVal = value + str[2];
						} else
							dataVal = dataVal + COMMA + value + str[2];
					} else {
						if (dataVal.equals(EMPTY))
							dataVal = token;
						else
							dataVal = dataVal + COMMA + token;
					}
					i++;
				}
			} else if ("row".equals(str[0])) { //$NON-NLS-1$
				StringTokenizer tokenizer = new StringTokenizer(buff, COMMA);
				// For rows, the token index is the table row minus the number of table rows beyond
				// the token count, so the rows entries map to the last rows of the table. For
				// example, with 5 table rows and rows 30%,70% the offset is 3, so table row 4
				// edits token 1.
				int totalCount = tokenizer.countTokens();
				int i = 0;
				while (tokenizer.hasMoreTokens()) {
					String token = tokenizer.nextToken();
					if (i == row - (getRowCount()-totalCount)) {
						if (dataVal.equals(EMPTY)) {
							dataVal = value + str[2];
						} else
							dataVal = dataVal + COMMA + value + str[2];
					} else {
						if (dataVal.equals(EMPTY))
							dataVal = token;
						else
							dataVal = dataVal + COMMA + token;
					}
					i++;
				}
			}
			// The flag is false only when the new value is null. Either branch ends with a single
			// command on this one node.
			attrs.add(new NamedValue(str[0] + "s", dataVal, (value != null))); //$NON-NLS-1$
			((HTMLPage) getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes, attrs));
			}
				   
			else
			if (column ==2)
			{
				
				// Unit edits rebuild the list the same way, but they keep the row's value from
				// column 1 and append the new unit. For example, value 50 with % gives 50%, and
				// choosing pixels gives just 50.
				Vector nodes = new Vector();
				Vector attrs = new Vector();
				nodes.add(getNode(row));
				buff = getAttributeValue(getNode(row), (str[0] + "s")); //$NON-NLS-1$

				dataVal=EMPTY;
				if ("col".equals(str[0])) { //$NON-NLS-1$
					StringTokenizer tokenizer = new StringTokenizer(buff, COMMA);
					int i = 0; 
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken();
						if (i == row) {
							if (dataVal.equals(EMPTY)) {							
								dataVal = str[1] + value;							
							} else
								dataVal = dataVal + COMMA + str[1] + value;														
						} else {
							if (dataVal.equals(EMPTY))
								dataVal = token;
							else
								dataVal = dataVal + COMMA + token;
						}
						i++;
					}
				} else if ("row".equals(str[0])) { //$NON-NLS-1$
					StringTokenizer tokenizer = new StringTokenizer(buff, COMMA);
					int totalCount = tokenizer.countTokens();
					int i = 0;
					while (tokenizer.hasMoreTokens()) {
						String token = tokenizer.nextToken();
						if (i == row - (getRowCount()-totalCount)) {
							if (dataVal.equals(EMPTY)) {							
									dataVal = str[1] + value;							
							} else
								dataVal = dataVal + COMMA + str[1] + value;
						} else {
							if (dataVal.equals(EMPTY))
								dataVal = token;
							else
								dataVal = dataVal + COMMA + token;
						}
						i++;
					}
				}
				attrs.add(new NamedValue(str[0] + "s", dataVal, (value != null))); //$NON-NLS-1$
				((HTMLPage) getPage()).launchCommand(new ChangeNodeAttributeCommand(getDataComponent(), ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()), nodes, attrs));
			    
			}
		}
	}
	
	/**
	 * Menu columns count from 0 over value and unit, so each is shifted by one to reach table
	 * columns 1 and 2.
	 */
	public void doEdit(int selectedColumn) {
		super.doEdit(selectedColumn + 1);
	}
	
	/**
	 * Given a Node and an attribute, return value for attribute. If
	 * attribute not found, return empty string.
	 * @param selectedNode  Node with Attribute
	 * @param selectedAttributeName  Attribute for which value is needed
	 * @return value  Value of Attribute
	 */
	public static String getAttributeValue(org.w3c.dom.Node selectedNode, String selectedAttributeName)	{
	    // An empty string is returned instead of null, so the tokenizers in editEntry always
	    // receive a string.
	    String value = AttributeDataUtil.getAttributeValue(selectedNode, selectedAttributeName);
	    return (value != null)?value:EMPTY;
	}
	
	protected String[] getColumnNames() {
		return COLUMNS;
	}
	protected int[] getColumnSizes() {
		return (new int[]{100, 100, 100});
	}
	protected String[] getMenuColumnNames() {
		return MENU_COLUMNS;
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#needAddContextMenu()
	 */
	protected boolean needAddContextMenu() {
		// Together with the empty addEntry, createButtons and the delete-menu override below, this
		// leaves cell editing as the only change this part offers.
		return false;
	}
	/**
	 * @see com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart#needDeleteContextMenu()
	 */
	protected boolean needDeleteContextMenu() {
		return false;
	}
}
