/*
 * JFace message dialog that shows a table under its message, plus factory methods for information,
 * warning, error and question variants. MessageDialog calls createCustomArea while the dialog is
 * being built, and that is where the table is created. Until then getTable returns null, and
 * createColumn and setColumnWidth do nothing. The size and name setters feed that creation step,
 * so they only take effect when called before the dialog is created. Callers fill the table
 * afterwards through createColumn, createNewTableItem and setColumnWidth.
 */
package com.ibm.etools.webpage.template.dialog;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.accessibility.AccessibleAdapter;
import org.eclipse.swt.accessibility.AccessibleEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class TableMessageDialog extends MessageDialog{
	private Table table;
	/**
	 * Style of the table built in createCustomArea: full-row selection, a border and both scroll
	 * bars.
	 */
	private int tableStyle = SWT.FULL_SELECTION
								| SWT.BORDER
								| SWT.V_SCROLL 
								| SWT.H_SCROLL ;
	
	/**
	 * Preferred table size in dialog units, converted to pixels for the layout hints. The defaults
	 * are 60 vertical and 200 horizontal units.
	 */
	private int tableHeight = 60;
	private int tableWidth = 200;
	
	/**
	 * Name reported to accessibility clients for the table. It stays null unless setTableName or a
	 * factory method sets it.
	 */
	String tableName;
	
	public TableMessageDialog(Shell parentShell, String dialogTitle,
			Image dialogTitleImage, String dialogMessage, int dialogImageType,
			String[] dialogButtonLabels, int defaultIndex ) {
		super(parentShell, dialogTitle, dialogTitleImage, dialogMessage,
				dialogImageType, dialogButtonLabels, defaultIndex);	
		
		int style = getShellStyle();
		setShellStyle(  style|SWT.MAX| SWT.RESIZE);
		
	}

	public void setTableHeight(int height) {
		tableHeight = height;	
	}
	public void setTableWidth(int width) {
		tableWidth = width;
	}
	public void setTableName(String name) {
		this.tableName = name;
	}
	
	protected Control createCustomArea(Composite parent) {

		Composite  composite = new Composite(parent, SWT.NONE);		
		
		GridLayout compositeLayout  = new GridLayout();
		// Margins and spacing are given in dialog units and converted with the dialog font, so
		// they match the standard JFace dialog spacing.
		compositeLayout .marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		compositeLayout .marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_MARGIN);
		compositeLayout .horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		
		composite.setLayout(compositeLayout );
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		
		table = new Table(composite, tableStyle);		
		GridData tableLayoutData = new GridData(GridData.FILL_BOTH);
		// The hints are converted from dialog units so the table's starting size follows the
		// dialog font. FILL_BOTH lets the table grow beyond them when the shell is resized.
		tableLayoutData.heightHint = convertVerticalDLUsToPixels(tableHeight);
		tableLayoutData.widthHint = convertHorizontalDLUsToPixels(tableWidth);		
		table.setLayoutData(tableLayoutData);
		table.setHeaderVisible(true);
		table.setLinesVisible(true);		
		
		// Screen readers are given tableName as the table's name only when the event does not
		// already carry a name.
		table.getAccessible().addAccessibleListener(
				new AccessibleAdapter() {
					public void getName(AccessibleEvent e) {
						if (e.result == null) {
							e.result = TableMessageDialog.this.tableName;
						}
					}
				});
		
		return composite;
	}
	
	/**
	 * create columns for the table
	 * @param name
	 * @param image
	 * @param resizable
	 * @param style
	 * @param width
	 * @param id
	 *
	 */
	public void createColumn(String name, Image image, boolean resizable,
			int style, int width, int id) {
		
		// Without a table the call is silently dropped, so columns can only be added once the
		// dialog area exists.
		if (table == null)
			return;
		
		TableColumn column = new TableColumn(table, id);
		column.setText(name);
		column.setImage(image);
		column.setResizable(resizable);
		column.setAlignment(style);
    column.setWidth(width);
	}

	/**
	 * create a new table item
	 */
	public TableItem createNewTableItem() {	
		// Unlike createColumn, this has no null check on the table, so it must only be called
		// after createCustomArea has run. SWT rejects a null parent widget.
		return new TableItem(table, SWT.NONE);
	}
	
	
	public Table getTable() {
		return table;
	}

	/* Get a dialog for given message and chosed button.
	 * */
	public static TableMessageDialog getInformationDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, String tableName) {
		
		// Each factory builds a dialog with no title image, a default button at index 0 and the
		// given accessible table name. Only the icon type and buttons differ.
		TableMessageDialog dialog = new TableMessageDialog(parentShell, dialogTitle, null, dialogMessage,
				MessageDialog.INFORMATION, new String[] {IDialogConstants.OK_LABEL}, 0);
		dialog.setTableName(tableName);
		return dialog;
	}
	public static TableMessageDialog getWarningDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, String tableName) {
		
		TableMessageDialog dialog = new TableMessageDialog(parentShell, dialogTitle, null, dialogMessage,
				MessageDialog.WARNING, new String[] {IDialogConstants.OK_LABEL}, 0);
		dialog.setTableName(tableName);
		return dialog;
	}
	public static TableMessageDialog getErrorDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, String tableName) {
		
		TableMessageDialog dialog = new TableMessageDialog(parentShell, dialogTitle, null, dialogMessage,
				MessageDialog.ERROR, new String[] {IDialogConstants.OK_LABEL}, 0);
		dialog.setTableName(tableName);
		return dialog;
	}
	/**
	 * The question variant alone offers Yes and No, with Yes as the default button.
	 */
	public static TableMessageDialog getQuestionDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, String tableName) {
		
		TableMessageDialog dialog = new TableMessageDialog(parentShell, dialogTitle, null, dialogMessage,
				MessageDialog.QUESTION, new String[] {IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0);
		dialog.setTableName(tableName);
		return dialog;
	}
	
	/**
	 * Set the single column width, of which the length must equal Table.getColumCount()
	 * @param columnsWidth
	 */
	public void setColumnWidth(int[] columnsWidth) {
		// Widths are applied only when everything lines up. A null array, a missing table or a
		// length that differs from the column count leaves every width unchanged.
		if (columnsWidth == null)
			return;
		
		Table table = getTable();
		if (table == null)
			return;
		
		// the length of columnWidth must equal Table.getColumnCount() 
		if (columnsWidth.length != table.getColumnCount())
			return;
		
		TableColumn[] columns = table.getColumns();
		if (columns == null)
			return;
		
		// Widths map to columns by position: for a three-column table, {100, 80, 300} sets the
		// first column to 100 pixels, the second to 80 and the third to 300.
		for (int i  = 0; i < columns.length; i++) {
			columns[i].setWidth(columnsWidth[i]);
		}
	}
}
