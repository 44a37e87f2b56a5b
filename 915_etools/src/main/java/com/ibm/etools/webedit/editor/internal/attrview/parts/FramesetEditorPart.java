/*
 * Edits a frameset's cols and rows attributes as a table, with one table row per size entry and
 * columns for the entry kind, its number and its unit. Editing the number or the unit rebuilds the
 * whole comma-separated attribute, replacing only the token for that entry. The change is applied
 * through a ChangeNodeAttributeCommand launched on the HTML page. The unit combo maps "pixels" to
 * an empty suffix in both directions, so pixel sizes are stored as bare numbers. This class adds
 * no entries, no buttons and no add or delete menu items.
 */
package com.ibm.etools.webedit.editor.internal.attrview.parts;

import com.ibm.etools.attrview.sdk.AVData;
import com.ibm.etools.attrview.utils.StringUtil;
import com.ibm.etools.webedit.common.attrview.pages.HTMLPage;
import com.ibm.etools.webedit.common.utils.AttributeDataUtil;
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
import org.w3c.dom.Node;

public class FramesetEditorPart extends com.ibm.etools.webedit.editor.attrview.parts.DirectNodeListEditorPart 
{
	private static final String TABLE_TITLE = ResourceHandler._UI_FSEP_0;
	
	/* column names */
	private static final String NAME = "";
	private static final String VALUE = ResourceHandler._UI_FSEP_1;
	private static final String UNIT = ResourceHandler._UI_FSEP_2;
	
	/* Units of Measure */
	public static final String PIXELS = "pixels";
	public static final String PERCENT = "%";
	public static final String ASTERISK = "*";
	
	private static final String MENU_VALUE = ResourceHandler._UI_FSEP_3;
	private static final String MENU_UNIT = ResourceHandler._UI_FSEP_4;

	/**
	 * Column 0 holds the entry kind, 1 the number and 2 the unit; editEntry and checkCellValue
	 * index row data by these positions.
	 */
	private static final String COLUMNS[] = {
			NAME,
			VALUE,
			UNIT
		};
	
	private static final String MENU_COLUMNS[] = {
			MENU_VALUE,
			MENU_UNIT
		};
		
	/* units of measure */
	private static final String UNIT_CHOICES[] = {
		PIXELS,
		PERCENT,
		ASTERISK
	};

	private static final String EMPTY = "";
	private static final String COMMA = ",";

	
   public FramesetEditorPart (AVData dc, Composite parent, boolean isRes)
   	{
		super(dc, parent, TABLE_TITLE, false, isRes, false);
   	}
   
   /**
    * Left empty, so adding an entry has no effect on the document.
    */
   protected void addEntry(String[] data)
   {
   }
   
	protected boolean checkCellValue(String newValue, int column) 
	   {
	   	   // Only the unit column is checked here. Null is rejected, while the empty string and
	   	   // any unit choice matched ignoring case (for example "PIXELS" or "%") are accepted;
	   	   // other columns defer to the superclass.
	   	   if (column == 2)
		   {
			   if (newValue != null)
			   {
			   		for (int i=0; i<UNIT_CHOICES.length; i++)
					{
						if (newValue.equals(EMPTY) || newValue.equalsIgnoreCase(UNIT_CHOICES[i]))
						{
							// ok
							return true;
						}
					}
				}
				return false;
			}
			else
			{
				return super.checkCellValue(newValue, column);
			}
		}
		
   protected void createButtons()
   {
   }
		
	 protected void enableButtons()
	   {
	   }
	   
	protected CellEditor[] getCellEditors() 
	   {
	       // Built once and cached in the inherited cellEditors field. Column 0 has no editor, so
	       // the entry kind can't be edited in place.
	       if (cellEditors == null) 
		   {
	            cellEditors = new CellEditor[COLUMNS.length];
	            cellEditors[0] = null;
	            cellEditors[1] = new TextCellEditor(table);
				cellEditors[2] = new ComboBoxCellEditor(table, UNIT_CHOICES)
						{
							protected Object doGetValue() {
							    CCombo currentControl = (CCombo)getControl();
							    int selectionIndex = currentControl.getSelectionIndex();
							    // -1 means the text was typed and matches no list item, so it is
							    // returned as typed. Index 0 ("pixels") returns the empty string,
							    // so pixel values carry no suffix.
							    if (selectionIndex == -1) {
							      return currentControl.getText();
							    }
							    else if (selectionIndex == 0) {
							    	return EMPTY;
								}
							    else {
							      return currentControl.getItem(selectionIndex);
							    }
						   }
					
						protected void doSetValue(Object value) {
						    if (value instanceof String) {
						      int selectionIndex = -1;
						      for (int i = 0; i < UNIT_CHOICES.length; i++) {
								  // The reverse of doGetValue: an empty string selects "pixels" at
								  // index 0, and any other value is matched to a choice ignoring
								  // case. A value that matches nothing marks the editor value
								  // invalid instead of selecting an item.
								  if ((i == 0) && (value.equals(EMPTY)))
								  {
 							   		selectionIndex = i;
						          	break;
								  }
								  else if (value.toString().equalsIgnoreCase(UNIT_CHOICES[i]))
									{
						          		selectionIndex = i;
						          		break;
									}
						      }
						      if (selectionIndex != -1) {
						        super.doSetValue(new Integer(selectionIndex));
						      }
						      else {
								setValueValid(false);
						      }
						    }
						    else {
						      super.doSetValue(value);
						    }
						}
					};
	        }
	        return cellEditors;
	   }

	protected String[] createInitialValues() 
	{
		String[] newRow = new String[3];
		newRow[0] = EMPTY;
		newRow[1] = EMPTY;
		newRow[2] = EMPTY;
		
		return newRow;
	}
	
	public void doEdit(int rowNum)
	{
		// Passes the next row index to the superclass, which shifts every edit request down by one
		// row.
		super.doEdit(rowNum + 1);
	}
	
	protected void editEntry(int row, int col, String newValue) 
	{
		String[] data = extractDisplayStrings(row);

		// Nothing happens when the row has no display strings, the value is unchanged, or the kind
		// column is the target.
		if (data != null && !StringUtil.compare(data[col], newValue) && col != 0)
		{
			if (col == 1)
			{
				Vector nodes = new Vector();
				Vector attributes = new Vector();
				nodes.add(this.getNode(row));
				// The attribute name is the kind plus "s", so a "col" row edits cols and a "row"
				// row edits rows. A missing attribute yields "" and therefore no tokens.
				String val = getAttributeValue(getNode(row), data[0] + "s");
				String dataVal = EMPTY;
				
				// Keeps the text "null" from being appended when the row has no unit.
				if (data[2] == null) {
					data[2] = EMPTY;
				}
				
				// For cols, the token index equals the table row, so column entries are expected
				// to fill the first rows. Example: with cols="100,*,50%", editing row 2 to 30 with
				// unit % gives "100,*,30%".
				if ("col".equals(data[0]))
				{
					StringTokenizer st = new StringTokenizer(val, COMMA);
					int iCount = 0;
					while (st.hasMoreTokens())
					{
						String tokenVal = st.nextToken();
						if (iCount == row)
						{
							if (dataVal.equals(EMPTY))
							{
								dataVal = newValue + data[2];
							}
							else
							{
								dataVal += COMMA + newValue + data[2];
							}
						}
						else
						{
							if (dataVal.equals(EMPTY))
							{
								dataVal = tokenVal;
							}
							else
							{
								dataVal += COMMA + tokenVal;
							}
						}
						
						iCount++;
					}
				}
				else if ("row".equals(data[0]))
				{
					StringTokenizer st = new StringTokenizer(val, COMMA);
					int iNumberOfTokens = st.countTokens();
					int iCount = 0;
					while (st.hasMoreTokens())
					{
						String tokenVal = st.nextToken();
						// Row entries are expected to fill the last table rows, so the token index
						// is the table row minus the rows before them. Example: with 5 table rows
						// and rows="20%,80%" (2 tokens), table row 4 maps to token 4-(5-2)=1.
						if (iCount == (row - (getRowCount() - iNumberOfTokens)))
						{
							if (dataVal.equals(EMPTY))
							{
								dataVal = newValue + data[2];
							}
							else
							{
								dataVal += COMMA + newValue + data[2];
							}
						}
						else
						{
							if (dataVal.equals(EMPTY))
							{
								dataVal = tokenVal;
							}
							else
							{
								dataVal += COMMA + tokenVal;
							}
						}
						
						iCount++;
					}
				}

				// Writes the whole rebuilt list back as a single attribute change on that row's
				// node.
				NamedValue namedValue = new NamedValue(data[0] + "s", dataVal, (newValue != null));
				attributes.add(namedValue);
				((HTMLPage) getPage()).launchCommand(
		            new ChangeNodeAttributeCommand(
		                getDataComponent(),
		                ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()),
		                nodes,
		                attributes));
			}
			else if (col == 2)
			{
				Vector nodes = new Vector();
				Vector attributes = new Vector();
				nodes.add(this.getNode(row));
				String val = getAttributeValue(getNode(row), data[0] + "s");
				String dataVal = EMPTY;
				
				if ("col".equals(data[0]))
				{
					StringTokenizer st = new StringTokenizer(val, COMMA);
					int iCount = 0;
					while (st.hasMoreTokens())
					{
						String tokenVal = st.nextToken();
						if (iCount == row)
						{
							if (dataVal.equals(EMPTY))
							{
								// A unit change keeps the number and swaps the suffix. For
								// example, number 50 with new unit % becomes "50%", and choosing
								// pixels, which the combo returns as "", gives "50".
								dataVal = data[1] + newValue;
							}
							else
							{
								dataVal += COMMA + data[1] + newValue;
							}
						}
						else
						{
							if (dataVal.equals(EMPTY))
							{
								dataVal = tokenVal;
							}
							else
							{
								dataVal += COMMA + tokenVal;
							}
						}
						
						iCount++;
					}
				}
				else if ("row".equals(data[0]))
				{
					StringTokenizer st = new StringTokenizer(val, COMMA);
					int iNumberOfTokens = st.countTokens();
					int iCount = 0;
					while (st.hasMoreTokens())
					{
						String tokenVal = st.nextToken();
						if (iCount == (row - (getRowCount() - iNumberOfTokens)))
						{
							if (dataVal.equals(EMPTY))
							{
								dataVal = data[1] + newValue;
							}
							else
							{
								dataVal += COMMA + data[1] + newValue;
							}
						}
						else
						{
							if (dataVal.equals(EMPTY))
							{
								dataVal = tokenVal;
							}
							else
							{
								dataVal += COMMA + tokenVal;
							}
						}
						
						iCount++;
					}
				}

				NamedValue namedValue = new NamedValue(data[0] + "s", dataVal, (newValue != null));
				attributes.add(namedValue);
				((HTMLPage) getPage()).launchCommand(
		            new ChangeNodeAttributeCommand(
		                getDataComponent(),
		                ((HTMLPage) getPage()).getNodeListPicker(getDataComponent()),
		                nodes,
		                attributes));
			}
		}
	}
	
	public static String getAttributeValue(Node node, String name)
	{
		// Returns "" for a missing attribute so callers can tokenize the result without a null
		// check.
		String value = AttributeDataUtil.getAttributeValue(node, name);
		if (value != null) {
			return value;
		}
		else {
			return EMPTY;
		}
	}

    protected String[] getColumnNames()
	{
		return COLUMNS;
	}
	
	protected int[] getColumnSizes() 
	{
		return new int [] {100,
						   100,
						   100};
	}

	protected String[] getMenuColumnNames()
	{
		return MENU_COLUMNS;
	}
	
	protected boolean needAddContextMenu()
	{
		return false;
	}
	
	protected boolean needDeleteContextMenu()
	{
		return false;
	}
    
}
