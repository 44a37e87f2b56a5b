/*
 * Builds an SWT panel that lists user-defined UDDI categories in a four-column table (name, data
 * file, checked flag, key) beside Add, Edit and Remove buttons, and keeps a map from each row's
 * key to its Category object. Rows come from setCategories, from properties files in a cache
 * directory through populateWithSavedCategories, or from the modal edit dialog. getCategories
 * turns the rows back into Category objects by looking up each row's key cell in that map. Add
 * inserts a placeholder row and selects it before opening the dialog, and Edit narrows the
 * selection to one row; the dialog relies on that single selected index to know which row to skip
 * when checking for duplicates and which to overwrite, or, for Add, which to delete on cancel.
 * Listener objects register themselves in their constructors, so they are created only after the
 * widgets they attach to exist.
 */
package com.ibm.etools.webservice.uddi.registry.v51.wizard;

import com.ibm.etools.webservice.uddi.registry.datamodel.Category;
import com.ibm.etools.webservice.uddi.registry.v51.plugin.WebServiceUDDIRegistryV51Plugin;
import com.ibm.uddi.persistence.jdbc.scripts.CategoryManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.security.AccessController;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jst.ws.internal.context.UDDIPreferenceContext;
import org.eclipse.jst.ws.internal.plugin.WebServicePlugin;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;


/**
 * Lays out as a two-column grid: the left cell holds the label and table, the right cell a
 * vertical stack of the three buttons.
 */
public class UserDefinedCategoryTable extends Composite {
  private Table catTable_;
  private Button addCategoryButton_;
  private Button editCategoryButton_;
  private Button removeCategoriesButton_;
  private final String checkedTrueDisplayValue_ = WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_TABLE_CHECKED_VALUE_TRUE");
  private final String checkedFalseDisplayValue_ = WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_TABLE_CHECKED_VALUE_FALSE");
  private final String categoryTableEditDialogEditTitle_ = WebServiceUDDIRegistryV51Plugin.getMessage("%DIALOG_TITLE_CATEGORY_EDITOR_EDIT");
  private final String categoryTableEditDialogAddTitle_ = WebServiceUDDIRegistryV51Plugin.getMessage("%DIALOG_TITLE_CATEGORY_EDITOR_ADD");
  private Label userDefinedCategoriesLabel_;
  /**
   * Maps the text in a row's key cell to the Category last stored for it. Entries are added or
   * replaced by addCategoryToTable and changeCategoryInTable but are not removed when rows are
   * deleted or the table is cleared, so getCategories only sees entries whose key still appears in
   * a row.
   */
  private Hashtable categoryObjects_;

  /**
   * Column indexes; they must match the order of the addCatTableColumn calls and of the
   * four-element text arrays given to each TableItem.
   */
  private final int COLUMN_NAME = 0;
  private final int COLUMN_FILE = 1;
  private final int COLUMN_CHECKED = 2;
  private final int COLUMN_KEY = 3;

  public UserDefinedCategoryTable(Composite parent)
  {
    super(parent, SWT.NONE);

	categoryObjects_ = new Hashtable();

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.verticalSpacing = 5;
    layout.marginWidth = 0;
    setLayout(layout);
    setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	// The table must be built before the buttons, since the grid fills left to right and the
	// table's composite must take the first column.
	initCatTable();
	initCatTableControls();
  }

  //
  // Override parent setEnabled() method to set enabled state of each child control
  //
  public void setEnabled(boolean enabledStatus)
  {
	// Passes the state to each child widget as well as to the composite, so the label, table and
	// buttons all show the new enabled state.
	super.setEnabled(enabledStatus);
	userDefinedCategoriesLabel_.setEnabled(enabledStatus);
	catTable_.setEnabled(enabledStatus);
	addCategoryButton_.setEnabled(enabledStatus);
	editCategoryButton_.setEnabled(enabledStatus);
	removeCategoriesButton_.setEnabled(enabledStatus);
  }

  private final void initCatTable()
  {
	//
	// Set up table composite
	//
    Composite leftComposite = new Composite(this, SWT.NONE);
    GridLayout leftCompositeLayout = new GridLayout();
    leftCompositeLayout.numColumns = 1;
    leftCompositeLayout.verticalSpacing = 5;
    leftCompositeLayout.marginWidth = 0;
    leftComposite.setLayout(leftCompositeLayout);
    leftComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

	//
	// Set up table label
	//
	userDefinedCategoriesLabel_ = new Label(leftComposite, SWT.WRAP);
	userDefinedCategoriesLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_USER_DEFINED_CATEGORIES"));
	String tooltipText = WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_TABLE");
	userDefinedCategoriesLabel_.setToolTipText(tooltipText);

	//
    // Set up category table, aligning column widths automatically
    //
    catTable_ = new Table(leftComposite, SWT.FULL_SELECTION | SWT.BORDER | SWT.MULTI);
    catTable_.setHeaderVisible(true);
    catTable_.setLinesVisible(true);
	catTable_.setToolTipText(tooltipText);

    // Weights 1, 3, 1 and 1 give the file column three sixths of the width share and each other
    // column one sixth.
    TableLayout catTableLayout = new TableLayout();
    GridData catTableLayoutData = new GridData(GridData.FILL_HORIZONTAL);
    catTableLayoutData.heightHint = 100;
    catTable_.setLayoutData(catTableLayoutData);

    addCatTableColumn(WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_TABLE_HEADER_NAME"), 1, catTableLayout);
    addCatTableColumn(WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_TABLE_HEADER_FILE"), 3, catTableLayout);
    addCatTableColumn(WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_TABLE_HEADER_CHECKED"), 1, catTableLayout);
    addCatTableColumn(WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_TABLE_HEADER_KEY"), 1, catTableLayout);

    catTable_.setLayout(catTableLayout);

    // Registers itself on the table in its constructor, so no reference needs keeping; it must
    // come after catTable_ is assigned.
    new TableListener();
  }

  private final void initCatTableControls()
  {
	//
	// Set up composite for buttons
	//
    Composite  editCatComposite = new Composite(this, SWT.NONE);
    GridData editlGridData = new GridData(GridData.HORIZONTAL_ALIGN_END);
    editCatComposite.setLayoutData(editlGridData);
    // A vertical FillLayout stacks the buttons in one column at equal sizes.
    FillLayout editLayout = new FillLayout(SWT.VERTICAL);
    editCatComposite.setLayout(editLayout);

	//
	// Add button
	//
	addCategoryButton_ = new Button(editCatComposite, SWT.PUSH);
	addCategoryButton_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_ADD_USER_DEFINED_CATEGORY"));
	addCategoryButton_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_ADD"));

	//
	// Edit button
	//
	editCategoryButton_ = new Button(editCatComposite, SWT.PUSH);
	editCategoryButton_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_EDIT_USER_DEFINED_CATEGORY"));
	editCategoryButton_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_EDIT"));

	//
	// Set up buttons to remove one or more categories
	//
    removeCategoriesButton_ = new Button(editCatComposite, SWT.PUSH);
    removeCategoriesButton_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%BUTTON_DELETE_USER_DEFINED_CATEGORIES"));
	removeCategoriesButton_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_REMOVE"));

	// Created last because its constructor adds itself to all three buttons, which must already
	// exist.
	new TableControlListener();
  }

  private final void addCatTableColumn(String displayValue, int weight, TableLayout catTableLayout)
  {
    TableColumn column = new TableColumn(catTable_,SWT.NULL);
    column.setText(displayValue);
    column.pack();
    // The packed width of the header text becomes the column's minimum width, and true lets the
    // user resize the column.
    catTableLayout.addColumnData(new ColumnWeightData(weight, column.getWidth(), true));
  }

  //
  // Private helper to add category to table
  //
  private final void addCategoryToTable(Category category)
  {
    // Appends at the end of the table and records the object by key; a second category with the
    // same key replaces the earlier map entry while both rows remain.
    TableItem tableItem = new TableItem(catTable_,SWT.NULL);
	String displayName = category.getName();
	String file = category.getDataFile();
	String chkd = getCheckedString(category.getChecked());
	String key = category.getKey();
    tableItem.setText(new String[]{displayName,file,chkd,key});
	categoryObjects_.put(key, category);
  }

  //
  // Private helper method to handle new category button event
  //
  private final void addNewCategoryToTable()
  {
	// Clears any selection first so that, once the new row is selected, it is the only selected
	// row; the dialog's okPressed and cancelPressed both act on getSelectionIndex.
	catTable_.deselectAll();
    TableItem tableItem = new TableItem(catTable_,SWT.NULL);
    // Placeholder row: default name, empty file, checked shown as true and an empty key, so the
    // dialog opens with the checkbox ticked.
    tableItem.setText(new String[]{WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_NEW_NAME"),"",checkedTrueDisplayValue_,""});
	catTable_.setSelection(catTable_.getItemCount()-1);
	// The Add title tells the dialog it is in Add mode; cancelPressed compares against it to
	// decide whether to delete this placeholder row.
	openCategoryTableEditDialog(tableItem, categoryTableEditDialogAddTitle_);
  }

  //
  // Private helper to modify category in table
  //
  private final void changeCategoryInTable(TableItem tableItem, Category category)
  {
	String displayName = category.getName();
	String file = category.getDataFile();
	String chkd = getCheckedString(category.getChecked());
	String key = category.getKey();
    tableItem.setText(new String[]{displayName,file,chkd,key});
	categoryObjects_.put(key, category);
  }

  //
  // Private helper method to quickly obtain boolean string
  //
  private final String getCheckedString(boolean value)
  {
	// The dialog compares the checked cell against these same strings to set its checkbox, so
	// display text and checked state stay tied.
	return value ? checkedTrueDisplayValue_ : checkedFalseDisplayValue_;
  }

  //
  // Private helper method to handle edit category button event
  //
  private final void editSelectedCategory()
  {
	// With multi-select several rows may be selected; only the first is edited, and the selection
	// is reduced to that row so the dialog's getSelectionIndex points at it. An empty selection
	// does nothing.
	int indexes[] = catTable_.getSelectionIndices();
	if (indexes != null && indexes.length > 0) {
	  TableItem tableItem = catTable_.getItem(indexes[0]);
	  catTable_.deselectAll();
	  catTable_.setSelection(indexes[0]);
	  openCategoryTableEditDialog(tableItem, categoryTableEditDialogEditTitle_);
	}
  }

  //
  // Private helper method to open newly-configured category edit dialog
  //
  private final void openCategoryTableEditDialog(TableItem tableItem, String title)
  {
    // The dialog writes its result directly into tableItem through changeCategoryInTable, so
    // nothing is returned here.
    CategoryTableEditDialog editDialog = new CategoryTableEditDialog(this.getShell(), tableItem, title);
    editDialog.open();
  }

  //
  // Private helper method to attempt to obtain category info from cache file
  //
  private final Category getSavedCategoryInfo(String key, File cacheFile)
  {
    // Rebuilds a Category from a cache properties file only if the data file it names still yields
    // the passed key from checkDataFile; a file saved under key K whose data file now gives
    // another key returns null and is skipped.
    try {
      Properties saved = new Properties();
      FileInputStream fis = new FileInputStream(cacheFile);
      saved.load(fis);
      fis.close();
      ResourceBundle rb = ResourceBundle.getBundle("com.ibm.uddi.persistence.jdbc.scripts.Messages");
      CategoryManager cm = new CategoryManager("","","","",rb);
      // A missing delimiter property makes getProperty return null and the charAt call throw,
      // which reaches the general catch and shows an error box.
      char delimiter = saved.getProperty("column.delimiter").charAt(0);
      char stringDelimiter = saved.getProperty("string.delimiter").charAt(0);
      // new Boolean(String) is true only for "true" in any letter case, so an absent or other
      // value reads as unchecked.
      boolean checked = new Boolean(saved.getProperty("wsad.checked")).booleanValue();
      String name = saved.getProperty("wsad.name");
      String dataFile = saved.getProperty("wsad.dataFile");
      // Need to check data file here
      String temp = cm.checkDataFile(dataFile,true,delimiter,stringDelimiter);
      // The data file is checked with the delimiters stored in the cache file, not with the
      // current preference values the edit dialog uses.
      if (!temp.equals(key)) {
        return null; // key difference or empty file
      }
      else {
        return new Category(name,dataFile,checked,key,delimiter,stringDelimiter);
      }
    }
    // If the cache file can't be read, just return null without a message dialog.
    catch (IOException ioexc1) {
      return null;
    }
    catch (Exception exc) {
      // Any other failure, including one raised by checkDataFile, is reported in an error box
      // titled as an invalid category, and the entry is skipped.
      MessageBox messageBox = new MessageBox(getShell(),SWT.ICON_ERROR | SWT.OK);
      messageBox.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%MSGBOX_TITLE_INVALID_CATEGORY"));
      messageBox.setMessage(exc.getMessage());
      messageBox.open();
      return null;
    }
  }

  //
  // Public method to clear table and add user-defined categories cached in passed directory
  //
  public final void populateWithSavedCategories(String categoryCacheDirName)
  {
    // Any exception ends the scan without a message; rows added before it stay in the table.
    try {
      File categoryCacheDirFile = new File(categoryCacheDirName);
      // The table is cleared before the directory is checked, so a missing or non-directory path
      // leaves the table empty.
      catTable_.removeAll();
      if (categoryCacheDirFile.exists() && categoryCacheDirFile.isDirectory()) {
        File files[] = categoryCacheDirFile.listFiles();
        for (int i=0; i<files.length; i++) {
          String fileName = files[i].getName();
          if (fileName.endsWith(".properties")) {
            // The key is the file name without its ".properties" suffix, URL-decoded using the
            // file.encoding system property read in a privileged block; for example
            // "my%20cat.properties" gives the key "my cat".
            String key = URLDecoder.decode(fileName.substring(0, fileName.length() - ".properties".length()), (String)AccessController.doPrivileged(new java.security.PrivilegedAction() { public Object run() { return System.getProperty("file.encoding"); } }));
            Category category = getSavedCategoryInfo(key, files[i]);

            // Files whose data no longer match their key, or that cannot be read, add no row.
            if (category != null)
              addCategoryToTable(category);
          }
        }
      }
    }
    catch (SecurityException sexc) {
      // just return with empty list
    }
    catch (Exception exc) {
      // just return with empty list
    }
  }

  //
  // Public method remove all categories and add passed list
  //
  public final void setCategories(Category categories[])
  {
    // Replaces all rows but keeps earlier map entries; rows appear in array order.
    catTable_.removeAll();
    for (int i=0; i<categories.length; i++)
      addCategoryToTable(categories[i]);
  }

  //
  // Public method to obtain list of all categories in table
  //
  public final Category[] getCategories()
  {
    TableItem tableItems[] = catTable_.getItems();
    // Returns null, not an empty array, when the table has no rows.
    if (tableItems == null || tableItems.length < 1) return null;
    Category categories[] = new Category[tableItems.length];
    for (int i=0; i<tableItems.length; i++) {
      String key = tableItems[i].getText(COLUMN_KEY);
      // Each row is resolved through its key cell, so rows sharing a key return the same object,
      // and the result follows table order.
      categories[i] = (Category)categoryObjects_.get(key);
    }
    return categories;
  }

  //
  // Private class for handling table events
  //
  private final class TableListener implements MouseListener, KeyListener {

	/**
	 * Attaching in the constructor is what lets initCatTable create this listener without keeping
	 * it.
	 */
	public TableListener()
	{
	  super();
	  catTable_.addMouseListener(this);
	  catTable_.addKeyListener(this);
	}

	// MouseListener interface
	public void mouseDoubleClick(MouseEvent evt) {
	  // A double-click opens the Edit dialog for the first selected row.
	  editSelectedCategory();
	}
	public void mouseUp(MouseEvent evt) { }
	public void mouseDown(MouseEvent evt) { }

	// KeyListener interface
	public void keyReleased(KeyEvent evt) { }
	public void keyPressed(KeyEvent evt) {
	  // The Delete key removes every selected row from the table only; the map entries stay, and
	  // no confirmation is asked.
	  if (evt.character == SWT.DEL)
		catTable_.remove(catTable_.getSelectionIndices());
	}

  }

  //
  // Private class for handling button selection events
  //
  private final class TableControlListener extends SelectionAdapter {

	/**
	 * One instance serves all three buttons; widgetSelected tells them apart by the event's
	 * widget.
	 */
	public TableControlListener()
	{
	  super();
	  addCategoryButton_.addSelectionListener(this);
	  editCategoryButton_.addSelectionListener(this);
	  removeCategoriesButton_.addSelectionListener(this);
	}

	public final void widgetSelected(SelectionEvent evt) {
	  if (evt.widget == addCategoryButton_) {
		addNewCategoryToTable();
	  }

	  else if (evt.widget == editCategoryButton_) {
		editSelectedCategory();
	  }

	  else if (evt.widget == removeCategoriesButton_) {
		// Removes all selected rows at once, from the table only, as the Delete key does.
		catTable_.remove(catTable_.getSelectionIndices());
	  }
	}
  }

  //
  // Private inner class for editing category table entries
  //
  private final class CategoryTableEditDialog extends Dialog
  {
	/**
	 * The title doubles as the mode flag: equal to the Add title means the row was just inserted
	 * as a placeholder.
	 */
	private String title_;
    private Text nameText_;
    private Text fileText_;
	private Button checkedButton_;
	private TableItem tableItem_;

    public CategoryTableEditDialog(Shell parent, TableItem tableItem, String title)
    {
      super(parent);
	  title_ = title;
      // The widgets are created later in createDialogArea, which JFace calls while the dialog is
      // being opened; until then these stay null.
      nameText_ = null;
      fileText_ = null;
	  checkedButton_ = null;
	  tableItem_ = tableItem;
    }

    protected void configureShell(Shell shell) {
      super.configureShell(shell);
      shell.setText(title_);
    }

    protected Control createDialogArea(Composite parent)
    {
	  //
	  // Set up dialog composite
	  //
	  GridLayout gridLayout = new GridLayout(3,false);
	  // Three columns: label, field, and a browse button on the file row; the name field and the
	  // checkbox span the remaining columns.
	  gridLayout.marginHeight = 10;

      Composite composite = new Composite(parent,SWT.NONE);
      composite.setLayout(gridLayout);

	  Label nameTextLabel = new Label(composite,SWT.NONE);
	  nameTextLabel.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%DIALOG_LABEL_CATEGORY_EDITOR_NAME"));
	  String tooltipName = WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_NAME");
	  nameTextLabel.setToolTipText(tooltipName);

      nameText_ = new Text(composite,SWT.LEFT | SWT.SINGLE | SWT.BORDER);
	  // Fields start from the row's current cells, so Add shows the placeholder values and Edit
	  // shows the saved ones.
	  nameText_.setText(tableItem_.getText(COLUMN_NAME));
	  nameText_.setToolTipText(tooltipName);
      GridData nameTextGridData = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
	  nameTextGridData.horizontalSpan = 2;
      nameText_.setLayoutData(nameTextGridData);

	  Label fileTextLabel = new Label(composite,SWT.NONE);
	  fileTextLabel.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%DIALOG_LABEL_CATEGORY_EDITOR_FILE"));
	  String tooltipFile = WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_FILE");
	  fileTextLabel.setToolTipText(tooltipFile);

      fileText_ = new Text(composite,SWT.LEFT | SWT.SINGLE | SWT.BORDER);
	  fileText_.setText(tableItem_.getText(COLUMN_FILE));
	  fileText_.setToolTipText(tooltipFile);
      GridData fileTextGridData = new GridData(GridData.FILL_HORIZONTAL);
      // Sizes the file field to about 50 average characters of the dialog font.
      fileTextGridData.widthHint = convertWidthInCharsToPixels(50);
      fileText_.setLayoutData(fileTextGridData);

	  Button browseButton = new Button(composite,SWT.PUSH);
	  browseButton.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%DIALOG_BUTTON_CATEGORY_EDITOR_BROWSE"));
	  browseButton.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_FILE_BROWSE"));
	  browseButton.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent evt) {
		  FileDialog dialog = new FileDialog(CategoryTableEditDialog.this.getShell());
		  // A cancelled file dialog returns null, leaving the field unchanged.
		  String fileName = dialog.open();
		  if (fileName != null)
			fileText_.setText(fileName);
		}
	  });

	  checkedButton_ = new Button(composite,SWT.CHECK);
	  checkedButton_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%DIALOG_CHECK_CATEGORY_EDITOR_CHECKED"));
	  // Ticks the box only when the checked cell holds exactly the localized true text.
	  checkedButton_.setSelection(WebServiceUDDIRegistryV51Plugin.getMessage("%CATEGORY_TABLE_CHECKED_VALUE_TRUE").equals(tableItem_.getText(COLUMN_CHECKED)));
	  checkedButton_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage("%TOOLTIP_PUPR_CATEGORY_CHECKED"));
      GridData checkboxGridData = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
	  checkboxGridData.horizontalSpan = 3;
      checkedButton_.setLayoutData(checkboxGridData);

      return composite;
    }

    protected void okPressed()
    {
	  // Both fields are trimmed, so a name of only spaces counts as blank.
	  String name = nameText_.getText().trim();
	  String file = fileText_.getText().trim();
	  boolean checked = checkedButton_.getSelection();

      // Validation order is blank name, then the key, then duplicates; any failure throws a
      // message that the catch shows, and the dialog stays open because super.okPressed is
      // skipped.
      try {
		if (name.length() < 1)
          throw new Exception(WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_CATEGORY_NAME_BLANK"));

		UDDIPreferenceContext uddiPreferenceContext = WebServicePlugin.getInstance().getUDDIPreferenceContext();
		// Delimiters come from the current UDDI preferences, using only the first character of
		// each setting, and are stored in the new Category.
		char columnDelimiter = uddiPreferenceContext.getUddiCatDataColumnDelimiter().charAt(0);
		char stringDelimiter = uddiPreferenceContext.getUddiCatDataStringDelimiter().charAt(0);
        String key;
		// The key comes from checkDataFile when a file is given. With no file a checked category
		// is rejected, and an unchecked one uses its name as key; for example name "Colors" with
		// no file and unchecked gives key "Colors".
		if (file.length() > 0) {

          ResourceBundle rb = ResourceBundle.getBundle("com.ibm.uddi.persistence.jdbc.scripts.Messages");
		  CategoryManager cm = new CategoryManager("","","","",rb);
          key = cm.checkDataFile(file,true,columnDelimiter,stringDelimiter);
		}
		else if (checked) {
		  throw new Exception(WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_CHECKED_FILE_REQUIRED"));
		}
		else {
          key = name;
		}

		// Search for duplicate categories
		TableItem tableItems[] = catTable_.getItems();
		int selectedIndex = catTable_.getSelectionIndex();
		// The row under edit is skipped so it can keep its own name and key; every other row is
		// compared by exact name first, then by key, and the first match aborts.
		for (int i=0; i<tableItems.length; i++) {
		  if (i != selectedIndex) {
			if (tableItems[i].getText(COLUMN_NAME).equals(name)) {
              String substitution[] = {name};
              throw new Exception(WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_DUPLICATE_DISPLAY_NAME",substitution));
            }
            else if (tableItems[i].getText(COLUMN_KEY).equals(key)) {
              String substitution[] = {key};
              throw new Exception(WebServiceUDDIRegistryV51Plugin.getMessage("%MSG_ERROR_DUPLICATE_CATEGORY_KEY",substitution));
            }
		  }
        }

        // Writes into the selected row, which is the placeholder on Add or the narrowed row on
        // Edit, then closes the dialog.
        changeCategoryInTable(tableItems[selectedIndex], new Category(name,file,checked,key,columnDelimiter,stringDelimiter));

        super.okPressed();
      }
      catch (Exception exc) {
        MessageBox messageBox = new MessageBox(this.getShell(),SWT.ICON_ERROR | SWT.OK);
        messageBox.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%MSGBOX_TITLE_INVALID_CATEGORY"));
        messageBox.setMessage(exc.getMessage());
        messageBox.open();
      }
    }

    /**
     * Only Add mode removes the selected placeholder row; cancelling an edit leaves the row as it
     * was.
     */
    protected void cancelPressed()
	{
	  // Remove item if already added and user cancels
	  if (title_.equals(categoryTableEditDialogAddTitle_))
        catTable_.remove(catTable_.getSelectionIndex());
      super.cancelPressed();
    }

  }

}
