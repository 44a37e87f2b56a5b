package com.ibm.etools.iseries.webtools.iwcl;

import com.ibm.etools.webedit.proppage.TableEditorPage;
import com.ibm.etools.webedit.proppage.core.PageSpec;

import java.util.Vector;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableItem;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Table page listing the visualized element's event attributes as name/script pairs; only the
 * script column is editable, and rows are never added, reordered or removed here.
 */
public class EventEditorPage extends DirectTableTextEditorPage{

	
	public static final String Copyright =
	"(C) Copyright Sample Vendor 2002  All Rights Reserved."; //$NON-NLS-1$

	private static final String TABLE_TITLE = IWCLPlugin.getResourceString("iwcl.events.title"); //$NON-NLS-1$
	private static final String NAME = IWCLPlugin.getResourceString("iwcl.events.event"); //$NON-NLS-1$
	private static final String VALUE = IWCLPlugin.getResourceString("iwcl.events.script"); //$NON-NLS-1$
	
	private static final String MENU_NAME = NAME;
	private static final String MENU_VALUE = VALUE;
	
	private static final String [] COLUMNS = { NAME, VALUE };
	private static final String [] MENU_COLUMNS = { MENU_NAME, MENU_VALUE };


	protected Node   			node;
	protected int[]	 			savedSelections;

	private IVisualizer	visualizer;
	
	
	public EventEditorPage( IVisualizer	visualizer)
	{
		// The last flag array marks which columns are directly editable: the event name column is
		// fixed, the script column can be edited.
		super(false, true, false, false, new boolean[] {false, true});
		this.visualizer = visualizer;
	}
	/**
	 * Add table entry.  Does nothing.
	 */
	protected void addEntry( String[] values )
	{
	}
	/**
	 * Delete table entry.  Called from doDelete.
	 */
	protected void deleteEntries()
	{
		int [] indices = table.getSelectionIndices();
		if (indices == null)
			return;

		// The size of a freshly made Vector is always 0, so the reselection block below never runs
		// and no table row is removed.
		int size = (new Vector()).size();
		if (size > 0)
		{
			int count = table.getItemCount();
			// When the only selected row is the last of several, the row above it is selected
			// instead, e.g. 5 rows with row 4 selected selects row 3.
			if ((indices.length == 1) && (count > 1) &&
				(indices[0] == count-1))
			{
				table.select(count-2);
			}
		}
		enableButtons();
	}
	/**
	 * Execute deleteEntries().  Called from handleDeleteButton().
	 */
	protected void doDelete()
	{
		deleteEntries();
	}
	/**
	 * Move down is not supported.
	 */
	protected void doDown()
	{
	}
	/**
	 * Move up is not supported.
	 */
	protected void doUp()
	{
	}
	/**
	 * Update the edited script cell and set the matching attribute.
	 */
	protected void editEntry(int n, int col, String value)
	{
		Element ele;

		// The node is fetched again on every edit, so extractValues later reads from the element
		// that was last edited.
		node = (Element)visualizer.getNode();
		ele = (Element)node;

		// Only column 1 (the script) is written back; the row text in column 0 is used as the
		// attribute name.
		if (n < table.getItemCount() &&
			col == 1)
		{
			TableItem item = table.getItem(n);
			item.setText(col, value);
			visualizer.setAttribute(item.getText(0), value);
		}
	}
	/**
	 * Extract values from available data.
	 */
	protected String[] extractValues(int row)
	{
		String [] ret = null;
			
		Element ele;

		ele = (Element)node;
		
		TableItem tableItem = table.getItem(row);
		String prop_name = tableItem.getText(0);
			
		// Assumes node was set by an earlier editEntry and the element carries an attribute named
		// by the row; otherwise this dereferences null.
		String value = ele.getAttributeNode(prop_name).getValue();
		ret = new String[]{value};
		return ret;
	}
	/**
	 * Returns the menu columns.
	 */
	protected String[] getMenuColumns()
	{
		return MENU_COLUMNS;
	}
	/**
	 * Returns the column widths.
	 */
	protected int[] getColumnSizes()
	{
		// Widths follow the column count: 80 for the event name, 200 for the script, 100 for any
		// further column.
		int[] sizes = new int[getColumns().length];
		sizes[0] = 80;
		sizes[1] = 200;
		for (int i=2; i<sizes.length; i++)
			sizes[i] = 100;
		return sizes;
	}
	/**
	 * Move down is not supported.
	 */
	protected void handleDownButton( SelectionEvent e )
	{
	}
	/**
	 * Move up is not supported.
	 */
	protected void handleUpButton( SelectionEvent e )
	{
	}
	/**
	 * Save the new row index as selection and execute the default add.
	 */
	protected void handleAddButton( SelectionEvent e )
	{
		disableCellEditor();
		// The new row will be appended at the current item count, e.g. 3 rows means the new one is
		// index 3.
		savedSelections = new int[] {table.getItemCount()};
		super.handleAddButton(e);
	}
	/**
	 * Reset savedSelections and execute doDelete
	 */
	protected void handleDeleteButton( SelectionEvent e )
	{
		disableCellEditor();
		savedSelections = null;
		doDelete();
	}
	/**
	 * Save the selection indices.
	 */
	protected void handleTableSelected( SelectionEvent e )
	{
		savedSelections = table.getSelectionIndices();
	}
	/**
	 * isUpAvailable is false.
	 */
	protected boolean isUpAvailable()
	{
		return false;
	}
	/**
	 * isDownAvailable is false.
	 */
	protected boolean isDownAvailable()
	{
		return false;
	}
	/**
	 * Button states are not changed.
	 */
	protected void enableButtons()
	{
	}
	/**
	 * Returns the columns.
	 */
	protected String[] getColumns()
	{
		return COLUMNS;
	}
	/**
	 * Returns the title for table.
	 */
	protected String getTableTitle()
	{
		return TABLE_TITLE;
	}


	public PageSpec getSpec() {
		// Returns no page specification; subclasses supply their own.
		return null;
	}

}
