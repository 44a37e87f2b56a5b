package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.preferences.TableViewDateFormat;
import com.ibm.etools.iseries.rse.ui.view.objtable.IObjectTableConstants;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableColumnSpec;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableViewProvider;

import java.text.DateFormat;
import java.util.Date;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.dnd.Clipboard;
import org.eclipse.swt.dnd.TextTransfer;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;

/**
 * This class exports all the visible items in the active Table View into clipboard.
 */
public class ObjTableCopyToClipboardAction extends Action implements IObjectTableConstants 
{
	// the table view which you copying its items
	private ObjectTableView tableView;  
	
	// its view provider
	private ObjectTableViewProvider tableViewProvider;
	
	// number of rows to copy
	private int endLine;
	
	// the concrete table which is being copied
	private TableItem[] tableItemsToBeExported;  
	
	// Array holding number representing which columns in table view are to be printed. 
	private int[] columnMappings;
	
	// common date format
	private DateFormat datefmt = TableViewDateFormat.getInstance().dtFormat;
	/**
	 * The platform line separator is used, so the copied text matches local line endings.
	 */
	private final String NEWLINE = System.getProperty("line.separator"); //$NON-NLS-1$
	private final String TAB = "\t"; //$NON-NLS-1$
		
	/**
	 * Constructs a new ObjTableCopyToClipboardAction.
	 * @param target The table view whose items are copied
	 */
	public ObjTableCopyToClipboardAction(ObjectTableView target)
	{
	  super(IBMiUIResources.RESID_SEARCH_COPY_RESULTS, PlatformUI.getWorkbench().getSharedImages().getImageDescriptor("IMG_TOOL_COPY")); //$NON-NLS-1$
	  tableView = target;
	  tableViewProvider = target.getViewContentProvider();
	}
	
	/**
	 * Copies a title header, the column headings and all the items of the table
	 * as tab separated text into the clipboard.
	 */
	public void run()
	{
		Table table = tableView.getTable();
		// Nothing is copied when the view has no table.
		if(table == null) return;
		
		// determine if which columns need to be printed
		columnMappings = tableView.getColumnMappings();
		
		// get array of all the items(actually just references to them) in the table
		tableItemsToBeExported = table.getItems();
		
		// get the number of items in the table 
		endLine = table.getItemCount();

		// export to clip-board
		exportToClipboard();			

		return;
	}


	private void exportToClipboard()
	{
		StringBuilder sb = new StringBuilder();
		
		// Step 1: attach title page header
		appendTitleHeader(sb);
		
		// Step 2: append all items in the table
		for(int i = 0; i < endLine; i++)
			appendItem(sb, i);

		
		String[] data = new String[1];
		data[0] = sb.toString();
		
		TextTransfer transfers[] = new TextTransfer[1];
		transfers[0] = TextTransfer.getInstance();
		
		// A new Clipboard is created on each copy and is never disposed here.
		Clipboard clip = new Clipboard(Display.getDefault());
		
		// The clipboard holds one plain-text entry: the title, the table title, a blank line, the
		// headings and then one tab-separated row per item.
		clip.setContents(data, transfers);
	}

	
	// Step 1
	private void appendTitleHeader(StringBuilder sb)
	{
		// get current date
		String sCurrentDate = datefmt.format(new Date());
		
		// Set header for title
		int viewType = tableView.getViewType();
		String sPageTitle;
		// When it is a list of members
		if ((viewType == 3)||(viewType == 5))
			sPageTitle = IBMiUIResources.ACTION_NFS_PRINTMEMBER;
		// When it is a list of files
		else
			sPageTitle =  IBMiUIResources.ACTION_NFS_PRINTOBJECT;
		// For example, "Title  -  " followed by the date in the table view date format.
		sPageTitle = sPageTitle + "  -  " + sCurrentDate; //$NON-NLS-1$

		sb.append(sPageTitle);
		sb.append(NEWLINE);
		
		// Set header for table title
		String sTableTitle = tableView.getNewTitle();

		sb.append(sTableTitle);
		sb.append(NEWLINE);
		sb.append(NEWLINE);
		setupColumnHeader(sb);
		return;
	}


	// Step 1
	private void setupColumnHeader(StringBuilder sb)
	{
		// loop to extract all the column heading
		for(int i = 0; i < columnMappings.length; i++)
		{
			// Column mapping 10 is never written, in the heading or in the rows, so the two stay
			// aligned.
			if(columnMappings[i] != 10)
			{ 
				ObjectTableColumnSpec colSpec = ObjectTableView.getColumnSpec(columnMappings[i]);
				sb.append(colSpec.header);
				sb.append(TAB);
			}
		}

		// attach returning
		sb.append(NEWLINE);
		return;
	}
	
	// Step 2
	private void appendItem(StringBuilder sb, int index)
	{
		// get the concrete table item
		Object deElement = tableItemsToBeExported[index].getData();
		for(int i = 0; i < columnMappings.length; i++)
		{
			if(columnMappings[i] != 10)
			{ 
				// The text is looked up by column position i rather than by the mapped column id,
				// and every field is followed by a tab, including the last.
				String val = tableViewProvider.getColumnText(deElement, i);
				sb.append(val);
				sb.append(TAB);
			}
		}

		// attach returning
		sb.append(NEWLINE);
	}

}
