/*
 * Shows either a read-only table of column rows or a wrapped, scrollable text message in a
 * resizable dialog with a single Close button. The constructor used fixes dialogStyle, which
 * createDialogArea reads when the base Dialog builds its contents, so the table-or-message choice
 * cannot change after construction. Table mode expects a Vector of ColumnTableElement objects,
 * shown in three columns with localized headings; message mode needs only the text. Close is bound
 * to the cancel ID, so the dialog ends as a cancel.
 */
package com.ibm.etools.subuilder.mqudf;

import com.ibm.etools.subuilder.SUBuilderPlugin;
import com.ibm.etools.subuilder.mqudf.table.ColumnTableElement;
import com.ibm.etools.subuilder.mqudf.table.ColumnTableLabelProvider;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

public class CustomMessageDialog extends Dialog {

	/**
	 * Rows for table mode; each element is cast to ColumnTableElement while the table is filled,
	 * so any other type throws ClassCastException there.
	 */
	private Vector tableElements;
	private String msg;
	private String title;
	
	/**
	 * Set to TABLE or MESSAGE by the constructor; any other value would leave the dialog area
	 * empty.
	 */
	private int dialogStyle;
	protected Button btnClose;
 
	public static int TABLE = 1;
	public static int MESSAGE = 2;

	public CustomMessageDialog(Shell parentShell, String title, Vector tableElements) {
		super(parentShell);
		// Adds SWT.RESIZE to the inherited shell style so the table or text can grow with the
		// window, which their fill-and-grab layout data relies on.
		this.setShellStyle(this.getShellStyle() | SWT.RESIZE );
		this.tableElements = tableElements;
		this.title = title;
		this.dialogStyle = TABLE;
	}
	
	public CustomMessageDialog(Shell parentShell, String title, String msg) {
		super(parentShell);
		this.setShellStyle(this.getShellStyle() | SWT.RESIZE );
		this.dialogStyle = MESSAGE;
		this.msg = msg;
		this.title = title;
	}
		
	// This method is called by the Dialog class to set the title on the dialog.
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(title);
	
	}

	public Control createDialogArea(Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		// Only the area matching the constructor's style is built; the other field set (rows or
		// message) stays null and is never read.
		if (dialogStyle == TABLE) {
			createTableArea(dialogArea);
		} else if (dialogStyle == MESSAGE) {
			createMessageArea(dialogArea);
		}
		return dialogArea;
	}
	
	/* 
	 * Create the table area for the dialog
	 */
	public void createTableArea(Composite dialogArea) {
		 		 
		// SINGLE allows at most one selected row; the TableViewer wraps this existing table rather
		// than creating its own.
		Table table = new Table(dialogArea, SWT.SINGLE | SWT.BORDER );
			
		TableViewer viewer = new TableViewer(table);

		table.setHeaderVisible(true);
		table.setLinesVisible(true);
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.FILL_BOTH);	
		// Preferred height of 320 pixels; the three column widths below add up to 125 + 110 + 135
		// = 370 pixels.
		data.heightHint = 320;
		table.setLayoutData(data);
			
		TableColumn column0 = new TableColumn(table, SWT.SINGLE | SWT.BORDER);
		column0.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_HEADING_COLUMN" ) );
		column0.setWidth(125);
			 				
	    TableColumn column1 = new TableColumn(table, SWT.SINGLE | SWT.BORDER);
	    column1.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_HEADING_DATA_TYPE" ) );
	    column1.setWidth(110);
	    	    
	    TableColumn column2 = new TableColumn(table, SWT.SINGLE | SWT.BORDER);
	    column2.setText(SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_HEADING_VALUE" ) );
	    column2.setWidth(135);
		   
	    
	    // Reuses the same three localized headings as column properties, in the same order as the
	    // columns.
	    viewer.setColumnProperties(new String[] {SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_HEADING_COLUMN" ),SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_HEADING_DATA_TYPE" ),SUBuilderPlugin.getPlugin().getResourceBundle().getString( "MQ_COLUMN_PAGE_HEADING_VALUE" )});

	    viewer.setLabelProvider(new ColumnTableLabelProvider(true));
	    	
	    // Adds rows one at a time in Vector order; an empty Vector gives a table with headers
	    // only, and a null one throws NullPointerException.
	    for (int j = 0; j < tableElements.size(); j++) {
	    	ColumnTableElement elem = (ColumnTableElement)tableElements.elementAt(j);
	    	viewer.add(tableElements.elementAt(j));
	    }
	}
	
	/* 
	 * Create the message area for the dialog
	 */
	public void createMessageArea(Composite dialogArea) {
		
		// Replaces the base dialog area's layout with a single column and margins of 20 pixels
		// across and 10 down.
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		
		layout.marginWidth = 20;
		layout.marginHeight = 10;
		dialogArea.setLayout(layout);
	
		GridData gData = new GridData();
		gData.grabExcessHorizontalSpace = true;
		gData.horizontalAlignment = GridData.FILL;
		gData.grabExcessVerticalSpace = true;
		gData.verticalAlignment = GridData.FILL;	
		// A 400 by 140 preferred size; grab and FILL let the text grow when the resizable shell is
		// enlarged, and V_SCROLL covers longer messages.
		gData.widthHint = 400;
		gData.heightHint = 140;
 		
		// A multiline text widget is used to display the message for wrapping purposes.
		// The text widget is read only to mimic a label control.
		Text message = new Text( dialogArea, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.V_SCROLL | SWT.BORDER );
				
		message.setText(msg);		
		message.setLayoutData(gData);
	}
						
	/** Create the required button for the dialog.
	* For the CLOSE button, use the cancel ID for the button Action.
	* @param parent org.eclipse.swt.widgets.Composite */
	protected void createButtonsForButtonBar(Composite parent) {
	    // The only button in the bar; CANCEL_ID makes a press close the dialog with the cancel
	    // return code.
	    btnClose = createButton(parent, IDialogConstants.CANCEL_ID,IDialogConstants.CLOSE_LABEL, false);
	}

}
