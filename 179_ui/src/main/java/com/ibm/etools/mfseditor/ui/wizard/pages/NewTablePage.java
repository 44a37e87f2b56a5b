/*
 * Lets the user define the columns of a new MFS table as rows of an SWT table, where each row's
 * data holds an MfsTableColumn and its four cells show prefix, header, width and the input-fields
 * flag. Every button press and table selection passes through widgetSelected, which calls the
 * matching handler and then validatePage. Handlers that add, edit or remove a column also resize
 * the shared tableAdapter, and isPageComplete checks that size against the adapter's parent
 * container. createControl must run before any other method, because they all use the widgets it
 * builds. Methods that call getPreviousPage cast it to DefineTableSizePage, so that page must come
 * first in the wizard.
 */
package com.ibm.etools.mfseditor.ui.wizard.pages;

import com.ibm.etools.bidi.BidiTools;
import com.ibm.etools.mfseditor.adapters.MfsDoAdapter;
import com.ibm.etools.mfseditor.adapters.MfsTableColumn;
import com.ibm.etools.mfseditor.ui.MfsResourceBundle;
import com.ibm.etools.mfseditor.ui.MfsUiPlugin;
import com.ibm.etools.tui.models.ITuiContainer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.internal.help.WorkbenchHelpSystem;

/**
 * Wizard page which allows the user to define the columns for the new MFS table.
 * 
 */
public class NewTablePage extends WizardPage implements SelectionListener, ModifyListener
{
    /**
     * Keys under which saveDialogSettings stores, and loadDialogSettings reads, the separator
     * checkbox state and the filler character in the plugin's dialog settings.
     */
    private static String TABLE_CREATE_SEPARATOR = "createSeparator";
    private static String TABLE_SEPARATOR_CHAR = "separatorChar";
	private static String DEFAULT_SEPARATOR_CHAR = "-";
	
	private MfsDoAdapter tableAdapter;
    private Table table;
    private Button addButton;
    private Button removeButton;
    private Button editButton;
    private Button upButton;
    private Button downButton;
    private Label fillerLabel;
    private Text fillerText;
    private Text rowsText;

    private Button createHeaderSeparatorRowButton;

	/**
	 * One static bundle is shared by every instance, and the constructor that passes only a name
	 * uses it for the page title.
	 */
	private static MfsResourceBundle bundle = MfsUiPlugin.getInstance().getMfsResourceBundle();
	/**
	 * Localized Yes/No labels shown in the fourth cell of a row for a column's input-fields flag.
	 */
	private String MFS_Table_Input_Yes = bundle.getString("NewTablePage.Yes");
	private String MFS_Table_Input_No = bundle.getString("NewTablePage.No");
    
	/**
	 * Constructor.
	 * 
	 * @param pageName A <code>String</code> containing the unique name for this page
	 * @param adapter The MFS table Adapter
	 */
	public NewTablePage(String pageName, MfsDoAdapter adapter)
	{
		// Delegates with the bundled wizard title and no title image.
		this(pageName, bundle.getString("MFS_Wizard_Create_Table"), null, adapter);
	}
    
    /**
     * Constructor.
     * 
	 * @param pageName A <code>String</code> containing the unique name for this page
	 * @param title The title to use for this page
     * @param titleImage The <code>ImageDescriptor</code> used to display an image in the title bar area
     */
    public NewTablePage(String pageName, String title, ImageDescriptor titleImage, MfsDoAdapter adapter)
    {
        super(pageName, title, titleImage);
        tableAdapter = adapter;
        setDescription(bundle.getString("MFS_Table_Configure_Columns"));
    }
     
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
     */
    public void createControl(Composite parent)
    {
        // Two-column grid: the table composite and the checkbox each span both columns, and the
        // filler label and its text field share one row.
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        composite.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
        
        createTable(composite);
        
        createHeaderSeparatorRowButton = new Button(composite, SWT.CHECK);
        createHeaderSeparatorRowButton.setText(bundle.getString("MFS_Table_Header_Separator"));
        GridData gridData = new GridData();
        gridData.horizontalSpan = 2;
        createHeaderSeparatorRowButton.setLayoutData(gridData);
        createHeaderSeparatorRowButton.addSelectionListener(this);
        
        WorkbenchHelpSystem.getInstance().setHelp(createHeaderSeparatorRowButton, "com.ibm.etools.mfseditor.ui.mfs_table_header_separator");
        
        fillerLabel= new Label(composite, SWT.NONE);
        fillerLabel.setText(bundle.getString("MFS_Table_Filler_Character"));
        gridData = new GridData();
        gridData.horizontalIndent = 14;
		fillerLabel.setLayoutData(gridData);

		fillerText= new Text(composite, SWT.BORDER | SWT.SINGLE);
		fillerText.setText(DEFAULT_SEPARATOR_CHAR);
		// Only the first character is used, as getFillerCharacter shows, so input is limited to
		// one character.
		fillerText.setTextLimit(1);
        gridData = new GridData();
		gridData.widthHint = 50;
		fillerText.setLayoutData(gridData);

		WorkbenchHelpSystem.getInstance().setHelp(fillerText, "com.ibm.etools.mfseditor.ui.mfs_table_header_separator_char");
        
        // Sets the starting states before the page is shown: with an empty table and the checkbox
        // cleared, the row buttons and the filler controls all start disabled.
        setButtonEnableStates();
        setControl(composite);
    }
    
    /*
     * Create the table
     */
    private void createTable(Composite parent) 
    {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        GridData gridData = new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH);
        gridData.horizontalSpan = 2;
        composite.setLayoutData(gridData);
 
        // The four columns made below must stay in the same order as the four-element String
        // arrays passed to TableItem.setText throughout this class.
        table = new Table(composite, SWT.BORDER);
        table.setHeaderVisible(true);
        table.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_FILL | GridData.FILL_BOTH));
        
        TableColumn column= new TableColumn(table, SWT.NULL);
        column.setText(bundle.getString("MFS_Table_String_Name"));
        column.setWidth(75);
        
        column= new TableColumn(table, SWT.NULL);
        column.setText(bundle.getString("MFS_Table_Column_Header"));
        column.setWidth(150);

        column= new TableColumn(table, SWT.NULL);
        column.setText(bundle.getString("MFS_Table_String_Width"));
        column.setWidth(75);

        column= new TableColumn(table, SWT.NULL);
        column.setText(bundle.getString("MFS_String_Input_Fields"));
        column.setWidth(75);

        table.addSelectionListener(this);
        
        Composite buttonBar = new Composite(composite, SWT.NONE);
        GridLayout layout = new GridLayout(1, false);
        layout.marginWidth = 0;
        layout.marginHeight = 0;
        buttonBar.setLayout(layout);
        buttonBar.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING));
        addButton= createButton(buttonBar, bundle.getString("MFS_Table_String_Add"));
        addButton.addSelectionListener(this);
        editButton= createButton(buttonBar, bundle.getString("MFS_Table_String_Edit"));
        editButton.addSelectionListener(this);
        removeButton= createButton(buttonBar, bundle.getString("MFS_Table_String_Remove"));
        removeButton.addSelectionListener(this);
        upButton= createButton(buttonBar, bundle.getString("MFS_Table_String_Up"));
        upButton.addSelectionListener(this);
        downButton= createButton(buttonBar, bundle.getString("MFS_Table_String_Down"));
        downButton.addSelectionListener(this);
        
        WorkbenchHelpSystem.getInstance().setHelp(composite, "com.ibm.etools.mfseditor.ui.mfs_table_define_fields");
    }
    
    /**
     * Push button that fills its grid cell horizontally, so every button in the one-column bar has
     * the same width.
     */
    private static Button createButton(Composite parent, String text) 
    {
        Button button= new Button(parent, SWT.PUSH);
        button.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        button.setText(text);
        return button;
    }
    
	/* (non-Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	public void widgetDefaultSelected(SelectionEvent e)
	{
        // Double-click or Enter on a selected row opens the edit dialog, then validates the page;
        // with no selection nothing happens.
        if (e.getSource() == table)
        {
            if (table.getSelectionCount() != 0)
            {
                editPressed();
				validatePage();
            }
        }
	}

    /* (non-Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent e)
    {
        // Each source maps to one handler, and every branch falls through to validatePage, so the
        // error message and completion flag follow every change.
        if (e.getSource() == table)
        {
            table.getItems();
            table.getSelectionIndex();
            setButtonEnableStates();
        }
		else if (e.getSource() == addButton)
		{
			addPressed();
		}
		else if (e.getSource() == editButton)
		{
	           editPressed();
		}
        else if(e.getSource() == removeButton)
        {
            removePressed();
        }
        else if(e.getSource() == upButton)
        {
            upPressed();
        }
        else if(e.getSource() == downButton)
        {
            downPressed();
        }
        else if (e.getSource() == createHeaderSeparatorRowButton)
        {
            // Toggling the checkbox only enables or disables the filler label and text.
            setButtonEnableStates();
        }

        validatePage();
    }
    
    /**
     * Used to enable and disable the push buttons
     */
    protected void setButtonEnableStates()
    {
        // Edit and remove need a selected row; up also needs the selection not to be the first
        // row, and down needs it not to be the last. Example: with 3 rows and row 2 selected, up
        // is enabled and down is disabled.
        editButton.setEnabled(table.getItemCount() != 0 && table.getSelectionCount() != 0);
        removeButton.setEnabled(table.getItemCount() != 0 && table.getSelectionCount() != 0);
        upButton.setEnabled(table.getItemCount() != 0 && table.getSelectionCount() != 0 && table.getSelectionIndex() != 0);
        downButton.setEnabled(table.getItemCount() != 0 && table.getSelectionCount() != 0 && table.getSelectionIndex() != table.getItemCount() - 1);
        fillerLabel.setEnabled(createHeaderSeparatorRowButton.getSelection());
        fillerText.setEnabled(createHeaderSeparatorRowButton.getSelection());
    }    
        
    /**
     * Enable states are recomputed each time the page is shown or hidden, so they match whatever
     * rows the table holds at that moment.
     */
    public void setVisible(boolean visible)
    {
		super.setVisible(visible);
		setButtonEnableStates();
    }
    
	/**
	 * Requires a selected row, which the edit button's enable rule and widgetDefaultSelected
	 * ensure. When the bidi preference is on, the header is reordered for display; the stored
	 * column header is left as it is.
	 */
	protected void editPressed()
	{
		MfsTableColumn column = (MfsTableColumn)table.getItem(table.getSelectionIndex()).getData();
		int origWidth = column.getWidth();
        EditTableColumnDialog dialog = new EditTableColumnDialog(getShell(), column, 
        	bundle.getString("MFS_Table_Edit_Column"));
		if (dialog.open() == Window.OK)
		{
			column = dialog.getColumn();
			TableItem item = table.getItem(table.getSelectionIndex());
			IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
			if (store.getBoolean("com.ibm.etools.biditools.bidiDefEnable"))
			{
				item.setText(new String[] {						
					column.getPrefix(),
					BidiTools.doReorderAndSwap(column.getHeader(), BidiTools.reflectBidiSettings(store)),
					column.getWidth() + "",
					column.isInputFields() ? MFS_Table_Input_Yes : MFS_Table_Input_No});
			}
			else
			{
				item.setText(new String[] {						
					column.getPrefix(), 
					column.getHeader(),
					column.getWidth() + "",
					column.isInputFields() ? MFS_Table_Input_Yes : MFS_Table_Input_No});
			}
		}
        // The adapter width changes by the difference between the new and old column width, plus
        // one. Example: adapter width 40, old column width 5, new width 8 gives 40 - 5 + 8 + 1 =
        // 44.
        int newWidth = column.getWidth();
        int newTableWidth = tableAdapter.getSize().width - origWidth + newWidth + 1;
        tableAdapter.setSize(new Dimension(newTableWidth, tableAdapter.getSize().height));
	}
	
    /**
     * A confirmed dialog appends a row, selects it and grows the adapter by the column's width and
     * by one row of height; if the dialog is cancelled nothing changes.
     */
    protected void addPressed()
    {
        EditTableColumnDialog dialog = new EditTableColumnDialog(getShell(), new MfsTableColumn(), 
        	bundle.getString("MFS_Table_Add_Column"));
        MfsTableColumn column = null;
        if (dialog.open() == Window.OK)
        {
            column = dialog.getColumn();
            TableItem item = new TableItem(table, SWT.NONE);
            item.setData(column);
			IPreferenceStore store = MfsUiPlugin.getInstance().getPreferenceStore();
            item.setText(
            	new String[] {
            		column.getPrefix(), 
            		BidiTools.doReorderAndSwap(column.getHeader(), BidiTools.reflectBidiSettings(store)), 
            		column.getWidth() + "",
            		column.isInputFields() ? MFS_Table_Input_Yes : MFS_Table_Input_No});
            // The new last row is selected so that the button states below apply to it.
            table.select(table.getItemCount() - 1);
            setButtonEnableStates();
      	  	int newWidth = column.getWidth();
        	int newTableWidth = tableAdapter.getSize().width + newWidth;
        	tableAdapter.setSize(new Dimension(newTableWidth, tableAdapter.getSize().height + 1));
        }
    }

    /**
     * Requires a selected row. The column is read before the row is removed, so its width can be
     * taken off the adapter, whose height also drops by one.
     */
    protected void removePressed()
    {
        MfsTableColumn column = (MfsTableColumn)table.getItem(table.getSelectionIndex()).getData();
        table.remove(table.getSelectionIndex());
        setButtonEnableStates();
        int newWidth = column.getWidth();
        int newTableWidth = tableAdapter.getSize().width - newWidth;
        tableAdapter.setSize(new Dimension(newTableWidth, tableAdapter.getSize().height - 1));
    }
    
    /**
     * Moves the selected row up one place by swapping contents with its neighbour, then moves the
     * selection so it stays on the same column.
     */
    protected void upPressed()
    {
        if (table.getItemCount() > 0 && table.getSelectionIndex() > 0) 
        {
            int index = table.getSelectionIndex();
            if (swapTableItems(index, index - 1)) 
            {
                table.deselect(index);
                table.select(index - 1);
				setButtonEnableStates();
			}
		}
    }
    
    /**
     * Loads the values into the input fields from the last time the wizard was started.
     */
    private void loadDialogSettings()
    {
	    IDialogSettings settings = MfsUiPlugin.getInstance().getDialogSettings();
		String storedValue= settings.get(TABLE_CREATE_SEPARATOR);
		if (storedValue != null && storedValue != "")
		{	
			boolean value = new Boolean(storedValue).booleanValue();
			createHeaderSeparatorRowButton.setSelection(value);
		}
		
		storedValue = settings.get(TABLE_SEPARATOR_CHAR);
		if (storedValue != null && storedValue != "")
		{
			fillerText.setText(storedValue);
		}
	}
	
    /**
     * Saves the values that the user entered.
     */
    public void saveDialogSettings()
    {
	    IDialogSettings settings = MfsUiPlugin.getInstance().getDialogSettings(); 
	    
	    settings.put(TABLE_CREATE_SEPARATOR, createHeaderSeparatorRowButton.getSelection());
	    settings.put(TABLE_SEPARATOR_CHAR, fillerText.getText());
    }

    /**
     * Mirror of upPressed: it is skipped when the last row is selected, because there is no row
     * below to swap with.
     */
    protected void downPressed()
    {
        if (table.getItemCount() > 0 && table.getSelectionIndex() < table.getItemCount() - 1)
        {
            int index = table.getSelectionIndex();
            if (swapTableItems(index, index + 1)) 
            {
                table.deselect(index);
                table.select(index + 1);
                setButtonEnableStates();
            }
        }
    }

    /**
     * Swaps both the data and the cell text of two rows instead of moving TableItem objects. Only
     * fromIndex is range-checked here; both callers pass a neighbour index already known to be in
     * range. Returns false when the indexes are equal or fromIndex is out of range, and callers
     * then leave the selection alone.
     */
    protected boolean swapTableItems(int fromIndex, int toIndex)
    {
        if (fromIndex != toIndex && fromIndex >= 0 && fromIndex <= table.getItemCount() - 1)
        {
            TableItem fromItem = table.getItem(fromIndex);
            TableItem toItem = table.getItem(toIndex);
            MfsTableColumn fromItemData = (MfsTableColumn)fromItem.getData();
            MfsTableColumn toItemData = (MfsTableColumn)toItem.getData();
            fromItem.setData(toItemData);
            fromItem.setText(getTableItemText(toItemData));
            toItem.setData(fromItemData);
            toItem.setText(getTableItemText(fromItemData));
            return true;
        }

        return false;
    }

	/**
	 * Cell texts for a column in table order; the fourth cell here is Boolean.toString of the
	 * input-fields flag, so it reads "true" or "false".
	 */
	protected String[] getTableItemText(MfsTableColumn item)
	{
	    return new String[] 
		{
			item.getPrefix(), 
			item.getHeader(), 
			Integer.toString(item.getWidth()), 
			Boolean.toString(item.isInputFields())
		};
	}
	
	/**
	 * Returns a list containing all of the MFSTableColumn that were defined in the Wizard.
	 * 
	 * @return The MFSTableColumns
	 */
	public List getTableColumns()
	{
		List ret = new ArrayList(table.getItemCount());
		for (int i = 0; i < table.getItemCount(); i++)
		{
			ret.add(table.getItem(i).getData());
		}
		return ret;
	}
	
	/**
	 * Adds one or more dummy columns to the table page.
	 */
	public void addDummyOptions()
	{
		int numCols = ((DefineTableSizePage)this.getPreviousPage()).getColumns();
		int numRows = ((DefineTableSizePage)this.getPreviousPage()).getRows();
		List columns = new ArrayList(numCols);
		for (int i=1; i<= numCols; i++)
		{
			MfsTableColumn column = new MfsTableColumn();
			column.setHeader("Column " + i);
			column.setWidth(1);
			column.setPrefix("INPUT" + i);
			column.setInputFields(true);
			columns.add(column);
		}
		// Rows are cleared only after the new list is built, so repeated calls never leave old
		// rows behind.
		table.removeAll();
		Iterator it = columns.iterator();
		while (it.hasNext())
        {
            MfsTableColumn column = (MfsTableColumn)it.next();
            TableItem item = new TableItem(table, SWT.NONE);
            item.setData(column);
            item.setText(new String[] 
            {
                column.getPrefix(),
                column.getHeader(),
                column.getWidth() + "",
                column.isInputFields() ? MFS_Table_Input_Yes : MFS_Table_Input_No
            });
        }
      	tableAdapter.setSize(new Dimension(getTotalWidth(), numRows));
   	}
	
	/**
	 * Returns whether or not a header separator row should be generated.
	 * 
	 * @return <code>true</code> if a header separator row should be generated
	 */
	public boolean isCreateHeaderSeparator()
	{
		return createHeaderSeparatorRowButton.getSelection();
	}
	
	/**
	 * Returns the total width of the table defined on this page.
	 * 
	 * @return The total width
	 */
	public int getTotalWidth()
	{
		List columns = getTableColumns();
		int totalWidth = 0;
		for (int i = 0; i < columns.size(); i++)
		{
			totalWidth += ((MfsTableColumn)columns.get(i)).getWidth();
			// one extra unit per column
			totalWidth ++;
		}
		// account for horizontal spacing
		if (((DefineTableSizePage)this.getPreviousPage()).getHorizontalSpacing() > 1)
		{
			totalWidth += (columns.size() - 1) * ((DefineTableSizePage)this.getPreviousPage()).getHorizontalSpacing(); 
		}
		return totalWidth;
	}
   
	/**
	 * Returns the value of the filler character.
	 * 
	 * @return The filler character
	 */
	
	public char getFillerCharacter()
	{
		if (fillerText.getText().length() == 0)
		{
			return DEFAULT_SEPARATOR_CHAR.charAt(0);
		}
		return fillerText.getText().charAt(0);
	}
	
	/**
	 * Returns the integer value that the user entered in the rows field.
	 * 
	 * @return The value entered for rows of the table
	 */
	public int getRows()
	{
		return Integer.parseInt(rowsText.getText());
	}
	
    /**
     * Pushes the result of isPageComplete to the wizard, which enables or disables Next and
     * Finish.
     */
    private void validatePage()
	{
		setPageComplete(isPageComplete());
	}

    /**
     * Checks run in order, and the first failure sets its error and returns false: no rows, then a
     * duplicate name, then a table that does not fit its container. The error is cleared before
     * the fit check so that only a fit failure can show at that point.
     */
    public boolean isPageComplete()
    {
		if (table.getItemCount() <= 0)
		{
			setErrorMessage(bundle.getString("MFS_Table_Err_Column"));
			return false;
		}

		// check for duplicate names
		TableItem[] items = table.getItems();
		// Each later prefix is compared, ignoring case, with the first row's prefix; a match sets
		// the invalid-name error.
		String name = ((MfsTableColumn)items[0].getData()).getPrefix();
		for (int i = 1; i < items.length; i++)
		{
			MfsTableColumn col = (MfsTableColumn)items[i].getData();
			if (col.getPrefix().equalsIgnoreCase(name))
			{
				setErrorMessage(bundle.getString("MFS_Editor_Error_Invalid_Name"));
				return false;
			}
		}
        
        setErrorMessage(null);

		// The rectangle uses the adapter's column and row as its origin and its current size,
		// which the add, edit and remove handlers keep up to date; canMove tests it against the
		// adapter's parent container.
		Rectangle rect = new Rectangle(new Point(tableAdapter.getColumn(), tableAdapter.getRow()), tableAdapter.getSize());
		if (!tableAdapter.canMove(rect, (ITuiContainer)tableAdapter.getParent()))
		{
			setErrorMessage(bundle.getString("MFS_Table_Err_Width"));
			return false;
		}

		setMessage(null);
	    return true;
	}
   
    /**
     * Required by ModifyListener; text changes trigger no action.
     */
    public void modifyText(ModifyEvent e)
	{
	}

	/**
	 * Sets the adapter to the total width and a starting height, then grows the height one step at
	 * a time while canMove still accepts it, and returns the last height before the first failure.
	 * Example: if height 7 fits and 8 does not, the loop stops at 8 and 7 is returned.
	 */
	protected int calculateMaxRows()
	{
		((DefineTableSizePage)this.getPreviousPage()).getColumns();
		int numRows = ((DefineTableSizePage)this.getPreviousPage()).getRows();
		
		// With vertical spacing above 1, the starting height becomes (rows - 1) * spacing.
		// Example: 4 rows with spacing 2 give 6.
		if (((DefineTableSizePage)this.getPreviousPage()).getVerticalSpacing() > 1)
		{
			numRows = (numRows - 1)* ((DefineTableSizePage)this.getPreviousPage()).getVerticalSpacing();
		}
		
		// This also resizes the shared adapter as a side effect, so later fit checks use this
		// width and height.
		tableAdapter.setSize(new Dimension(getTotalWidth(), numRows));
		Rectangle rect = new Rectangle(new Point(tableAdapter.getColumn(), tableAdapter.getRow()), tableAdapter.getSize());
		while (tableAdapter.canMove(rect, (ITuiContainer)tableAdapter.getParent()))
		{
			rect.height++;
		}
		
		return rect.height - 1;
	}
}
