/*
 * Shows the entries of a keystore in a two-column table and lets the user add certificates to it,
 * remove and rename entries, and view the properties of one entry. initializeValues loads the
 * keystore into the field ks and builds one row object per entry in tableElements, which is the
 * viewer's input. Every edit changes only that in-memory keystore and list, and the table is
 * refreshed after each one. The keystore goes back to disk only when performOk runs. The page and
 * its two nested dialogs share ks and tableElements directly.
 */
package com.ibm.etools.pd.security.pref;

import com.ibm.etools.logging.tracing.security.KeyStoreHelper;
import com.ibm.etools.pd.security.PDSecurityImages;
import com.ibm.etools.pd.security.PDSecurityPlugin;
import com.ibm.etools.pd.security.util.GridUtil;
import com.ibm.etools.pd.security.util.PDCertificateProperties;
import com.ibm.etools.pd.security.util.PDSecurityUI;
import com.ibm.etools.pd.security.util.TString;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Decorations;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Acts as the SelectionListener for its own four buttons and the table, so widgetSelected decides
 * what to do by comparing the event's source widget with each button field.
 */
public class PDAgentControllerPage extends PreferencePage implements IWorkbenchPreferencePage, SelectionListener
{
  /**
   * Column property names given to the viewer; the array's length also sizes the cell editor array
   * built in createTableViewer.
   */
  private static final String[] COLUMNS = new String[] {"STRING", "STRING"}; //$NON-NLS-1$ //$NON-NLS-2$
  private TableViewer tableViewer;
  /**
   * Row objects for the table, in load order; initializeValues and AddDialog add to it and the
   * Remove action takes rows out of it.
   */
  private ArrayList tableElements = new ArrayList();
  private Button btnAdd;
  private Button btnRemove;
  private Button btnRename;
  private Button btnProperties;
  /**
   * Keystore loaded by initializeValues; it keeps its default null if createKeyStore throws.
   */
  private KeyStore ks;

  public PDAgentControllerPage()
  {
    super();
    setPreferenceStore(PDSecurityPlugin.getDefault().getPreferenceStore());
  }

  /**
   * Builds the page, then a tab folder, then a single tab whose control comes from
   * createSecurityTab.
   */
  protected Control createContents(Composite parent)
  {
    Composite page = new Composite(parent, SWT.NONE);
    page.setLayoutData(GridUtil.createFill());
    page.setLayout(new GridLayout());

    TabFolder tabFolder = new TabFolder(page, SWT.NONE);
    tabFolder.setLayout(new GridLayout());
    tabFolder.setLayoutData(GridUtil.createFill());

    TabItem securityTab = new TabItem(tabFolder, SWT.NULL);
    securityTab.setText(PDSecurityPlugin.getResourceString("STR_PREF_PD_AC_SECURITY")); //$NON-NLS-1$
    securityTab.setImage(PDSecurityImages.getImage("certif_file.gif")); //$NON-NLS-1$
    // SWT requires a tab's control to be a child of its tab folder, which is why createSecurityTab
    // is given tabFolder as its parent.
    securityTab.setControl(createSecurityTab(tabFolder));
    return page;
  }

  private Control createSecurityTab(Composite parent)
  {
    Composite control = new Composite(parent, SWT.NONE);
    GridLayout layout = new GridLayout();
    layout.marginWidth = 5;
    layout.verticalSpacing = 10;
    // Two columns: the table sits in the first and the button pane in the second, while the
    // description label spans both.
    layout.numColumns = 2;
    control.setLayout(layout);
    control.setLayoutData(GridUtil.createFill());

    Label description = new Label(control, SWT.NONE);
    description.setText(PDSecurityPlugin.getResourceString("STR_PREF_SEC_DESCRIPTION")); //$NON-NLS-1$
    // layout for description label
    GridData descGridData = new GridData();
    descGridData.horizontalSpan = 2;
    description.setLayoutData(descGridData);
    
    // creation, layout and content providers for the table, also sets sorter
    createTableViewer(control);

    Composite pane = new Composite(control, SWT.NONE);    
    GridData gridData = new GridData(GridData.FILL_VERTICAL);
    gridData.widthHint = 90;
    pane.setLayoutData(gridData);
    GridLayout paneLayout = new GridLayout();
    paneLayout.numColumns = 1;
    pane.setLayout(paneLayout);
    // Create the buttons
    createButtons(pane);

    // Add the table data
    initializeValues();

    btnAdd.addSelectionListener(this);
    btnRename.addSelectionListener(this);
    btnRemove.addSelectionListener(this);
    btnProperties.addSelectionListener(this);


    return (control);
  }

  
  private void createTableViewer(Composite parent)
  {
    // SWT.SINGLE lets the user select only one row, so the Remove loop normally sees one element.
    tableViewer = new TableViewer(parent, SWT.FULL_SELECTION | SWT.BORDER | SWT.SINGLE);
    final Table table = tableViewer.getTable();
    table.setHeaderVisible(true);
    table.setLinesVisible(true);
    GridData gridData = GridUtil.createFill();
    gridData.heightHint = 50;
    gridData.widthHint = 100;
    table.setLayoutData(gridData);

    // now define a nice layout...justs makes it look pretty...
    TableLayout layout = new TableLayout();

    // create columns in the table
    CellEditor editors[] = new CellEditor[COLUMNS.length];
    TableColumn column = new TableColumn(table, SWT.LEFT);
    column.setText(PDSecurityPlugin.getResourceString("STR_PREF_ALIAS_NAME")); //$NON-NLS-1$
    // Column weights of 60 and 40 split the table's width between the alias and type columns in
    // that ratio.
    layout.addColumnData(new ColumnWeightData(60));
    editors[0] = new TextCellEditor(table);

    column = new TableColumn(table, SWT.LEFT);
    column.setText(PDSecurityPlugin.getResourceString("STR_PREF_CERTIFICATES")); //$NON-NLS-1$
    layout.addColumnData(new ColumnWeightData(40));

    table.setLayout(layout);

    tableViewer.setColumnProperties(COLUMNS);
    tableViewer.setContentProvider(new PreferenceContentProvider());
    tableViewer.setLabelProvider(new PreferenceLabelProvider());
    // Row clicks also reach widgetSelected; no button matches the table, so only the button
    // enablement at its end runs.
    tableViewer.getTable().addSelectionListener(this);
    // Passes column index 0, the alias column.
    TableViewerSorter.setTableSorter(tableViewer, 0, true);
  }

  private void createButtons(Composite parent)
  {
    this.btnAdd = new Button(parent, SWT.PUSH);
    this.btnAdd.setText(PDSecurityPlugin.getResourceString("STR_ADD_LBL")); //$NON-NLS-1$
    GridData gridData = GridUtil.createHorizontalFill();
    gridData.widthHint = 20;
    this.btnAdd.setLayoutData(gridData);

    this.btnRemove = new Button(parent, SWT.PUSH);
    this.btnRemove.setText(PDSecurityPlugin.getResourceString("STR_REMOVE_LBL")); //$NON-NLS-1$
    gridData = GridUtil.createHorizontalFill();
    gridData.widthHint = 20;
    this.btnRemove.setLayoutData(gridData);
    // Remove, Rename and Properties start disabled and are enabled by widgetSelected once a row is
    // selected.
    this.btnRemove.setEnabled(false);
    
    //Create a blank pane
    Composite pane = new Composite(parent, SWT.NONE);
    gridData = GridUtil.createHorizontalFill();
    gridData.verticalSpan = 2;
    pane.setLayoutData(gridData);

    this.btnRename = new Button(parent, SWT.PUSH);
    this.btnRename.setText(PDSecurityPlugin.getResourceString("STR_RENAME_LBL")); //$NON-NLS-1$
    gridData = GridUtil.createHorizontalFill();
    gridData.widthHint = 20;
    this.btnRename.setLayoutData(gridData);
    this.btnRename.setEnabled(false);

    this.btnProperties = new Button(parent, SWT.PUSH);
    this.btnProperties.setText(PDSecurityPlugin.getResourceString("STR_PROPERTIES_LBL")); //$NON-NLS-1$
    gridData = GridUtil.createHorizontalFill();
    gridData.widthHint = 20;
    this.btnProperties.setLayoutData(gridData);
    this.btnProperties.setEnabled(false);
  }

  /**
   * A default selection, such as Enter or a double-click on a row, is handled exactly like a plain
   * selection.
   */
  public void widgetDefaultSelected(SelectionEvent e)
  {
    widgetSelected(e);
  }

  /**
   * Handles processing of SelectionEvents caused by user interactions with the controls.
   */
  public void widgetSelected(SelectionEvent e)
  {
    if (e.widget == this.btnAdd)
    {
      // Add action
      Window addDlg = new AddDialog(this, getShell());
      addDlg.open();
      // AddDialog puts the new row in tableElements before it closes with OK, so a refresh is
      // needed only then; Cancel or a failed load leaves the list unchanged.
      if (addDlg.getReturnCode() == Window.OK)
        tableViewer.refresh();
    }
    else if (e.widget == this.btnRemove)
    {
      // Remove action
      IStructuredSelection sel = (IStructuredSelection) tableViewer.getSelection();
      if (sel.size() > 0)
      {
        for (Iterator iter = sel.iterator(); iter.hasNext();)
        {
          try
          {
            MyTableElement element = (MyTableElement) iter.next();
            // The keystore entry is deleted first, so if deleteEntry throws, the list removal is
            // skipped and the table still matches the keystore.
            ks.deleteEntry(element.getAlias());
            tableElements.remove(element);
          }
          catch (KeyStoreException ke)
          {
            // the entry stays in the list
          }
        }
        tableViewer.refresh();
      }
    }
    else if (e.widget == this.btnRename)
    {
      // Rename action
      IStructuredSelection sel = (IStructuredSelection) tableViewer.getSelection();
      // A rename applies only when exactly one row is selected.
      if (sel.size() == 1)
      {
        MyTableElement element = (MyTableElement) sel.getFirstElement();
        RenameDialog newDlg = new RenameDialog(this, getShell(), element.getAlias());
        newDlg.open();
        if (newDlg.getReturnCode() == Window.OK)
          try
          {
            // The entry is copied under the new alias before the old one is deleted, so a failure
            // here leaves the old entry in place. For example, renaming "a" to "b" stores the
            // certificate as "b", deletes "a", then relabels the row as "b".
            KeyStoreHelper.addCertificateToKeyStore(ks, (Certificate) element.getValue(), newDlg.getNewAlias());
            // an unchanged name must not delete the entry just stored
            if (!newDlg.getNewAlias().equals(element.getAlias()))
              ks.deleteEntry(element.getAlias());
            element.setAlias(newDlg.getNewAlias());
            tableViewer.refresh();
          }
          catch (KeyStoreException ke)
          {
            // the entry keeps its old name
          }
      }
    }
    else if (e.widget == this.btnProperties)
    {
      // properties action
      IStructuredSelection sel = (IStructuredSelection) tableViewer.getSelection();
      if (sel.size() == 1)
      {
        // The dialog receives the stored Certificate or Key object itself, along with its alias.
        MyTableElement element = (MyTableElement) sel.getFirstElement();
        PDCertificateProperties newDlg = new PDCertificateProperties(getShell());
        newDlg.init(element.getAlias(), element.getValue());
        newDlg.open();
      }
    }
    // Runs after every event, including plain row clicks. After a Remove the selection is empty,
    // so the three selection buttons are disabled again.
    boolean emptySel = tableViewer.getSelection().isEmpty();
    this.btnRename.setEnabled(!emptySel);
    this.btnRemove.setEnabled(!emptySel);
    this.btnProperties.setEnabled(!emptySel);    
  }

  public Point computeSize()
  {
    return super.computeSize();
  }

  public void init(IWorkbench workbench)
  {
  }

  protected void performDefaults()
  {
    super.performDefaults();
  }

  /**
   * Writes the in-memory keystore to the plugin's keystore location, using the workspace name as
   * the password. Each failure shows an error dialog and returns false, which under JFace keeps
   * the preference dialog open.
   */
  public boolean performOk()
  {
    String ksName = PDSecurityPlugin.getKeyStoreLocation();
    String ksPass = PDSecurityPlugin.getWorkspaceName();
    try
    {
      // Nothing reaches disk until here, so removals, renames and additions made on the page are
      // lost if the dialog is cancelled.
      KeyStoreHelper.persistKeyStore(ks, ksName, ksPass);
    }
    catch (IOException e0)
    {
      String message = TString.change(TString.change(PDSecurityPlugin.getResourceString("STR_IO_SAVE_ERROR_"), "%1", ksName), "%1", ksName); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      String title0 = PDSecurityPlugin.getResourceString("STR_KEYSTORE_SAVE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e0);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
      return false;
    }
    catch (CertificateException e1)
    {
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_STORE_ERROR_"), "%1", ksName); //$NON-NLS-1$ //$NON-NLS-2$
      String title0 = PDSecurityPlugin.getResourceString("STR_KEYSTORE_SAVE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e1);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
      return false;
    }
    catch (KeyStoreException e2)
    {
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_UNINIT_KEYSTORE_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation()); //$NON-NLS-1$ //$NON-NLS-2$
      String title0 = PDSecurityPlugin.getResourceString("STR_KEYSTORE_SAVE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e2);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
      return false;
    }
    catch (NoSuchAlgorithmException e3)
    {
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_ALGORITHM_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation()); //$NON-NLS-1$ //$NON-NLS-2$
      String title0 = PDSecurityPlugin.getResourceString("STR_KEYSTORE_SAVE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e3);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
      return false;
    }
    return true;
  }

  /**
   * Initialize values in preference page
   * 
   */
  private void initializeValues()
  {
    // The same location and password are used again by performOk to save, so the file is written
    // back with the password it was opened with.
    String ksName = PDSecurityPlugin.getKeyStoreLocation();
    String ksPass = PDSecurityPlugin.getWorkspaceName();
    try
    {
      ks = KeyStoreHelper.createKeyStore(ksName, ksPass);
      MyTableElement element;
      Enumeration aliases = ks.aliases();
      while (aliases.hasMoreElements())
      {
        String alias = (String) aliases.nextElement();
        Certificate certObj = ks.getCertificate(alias);
        // Certificate entries return a non-null certificate and are labelled as trusted
        // certificates; any other alias is tried as a key with the keystore password.
        if (certObj != null)
        {
          element = new MyTableElement(alias, PDSecurityPlugin.getResourceString("STR_TRUSTED_CERTIFICATE")); //$NON-NLS-1$
          element.setValue(certObj);
          tableElements.add(element);
        }
        else
        {
          try
          {
            // A key that cannot be recovered with that password is left out of the table. A
            // NoSuchAlgorithmException from getKey instead reaches the outer handler and ends the
            // loop.
            Key key = ks.getKey(alias, ksPass.toCharArray());
            element = new MyTableElement(alias, PDSecurityPlugin.getResourceString("STR_KEY_ENTRY")); //$NON-NLS-1$
            element.setValue(key);
            tableElements.add(element);
          }
          catch(UnrecoverableKeyException e3)
          {
            // keys that cannot be recovered are not listed
          }
        }
      }
    }
    catch (IOException e0)
    {
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_LOAD_IO_EXC_"), "%1", ksName); //$NON-NLS-1$ //$NON-NLS-2$
      String title0 = PDSecurityPlugin.getResourceString("STR_LOAD_KEYSTORE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e0);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
    }
    catch (CertificateException e1)
    {
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_KEY_LOAD_ERROR_"), "%1", ksName); //$NON-NLS-1$ //$NON-NLS-2$
      String title0 = PDSecurityPlugin.getResourceString("STR_LOAD_KEYSTORE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e1);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
    }
    catch (KeyStoreException e2)
    {
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_INITIALIZE_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation()); //$NON-NLS-1$ //$NON-NLS-2$
      String title0 = PDSecurityPlugin.getResourceString("STR_LOAD_KEYSTORE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e2);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
    }
    catch (NoSuchProviderException e2b)
    {
      String cause    = PDSecurityPlugin.getResourceString("STR_SECURITY_PROVIDER_ERROR_"); //$NON-NLS-1$
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_INITIALIZE_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation()); //$NON-NLS-1$ //$NON-NLS-2$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, cause, e2b);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), message, iStatus); //$NON-NLS-1$
    }
    catch (NoSuchAlgorithmException e3)
    {
      String message = TString.change(PDSecurityPlugin.getResourceString("STR_ALGORITHM_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation()); //$NON-NLS-1$ //$NON-NLS-2$
      String title0 = PDSecurityPlugin.getResourceString("STR_LOAD_KEYSTORE_ERROR_"); //$NON-NLS-1$
      IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e3);
      ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
    }
    // Runs after the catch blocks as well, so after a failure the table shows the rows collected
    // before it, which may be none.
    tableViewer.setInput(tableElements);
  }

  /**
   * Inner classes
   * 
   */
  private class MyTableElement{

    private String alias;    
    private Object value;
    
    /**
     * The String given here is only a placeholder; every caller in this page replaces it with
     * setValue right away.
     */
    public MyTableElement(String alias, String value)
    {
      this.alias = alias;
      this.value = value;
    }
    
    public String getAlias()
    {
      return alias;
    }
    
    public void setAlias(String alias)
    {
      this.alias = alias;
    }
    
    public Object getValue()
    {
      return value;
    }
    
    /**
     * The label is worked out from the runtime type of value, not from the string given to the
     * constructor. A row still holding that constructor string would show the unknown-entry text.
     */
    public String getType()
    {
      String type ="";
      if(value instanceof Certificate)
        type = PDSecurityPlugin.getResourceString("STR_TRUSTED_CERTIFICATE"); //$NON-NLS-1$
      else if(value instanceof Key)
        type = PDSecurityPlugin.getResourceString("STR_KEY_ENTRY");
      else
        type = PDSecurityPlugin.getResourceString("STR_UNKNOWN_ENTRY");
      return type;
    }
    
    public void setValue(Object value)
    {
      this.value = value;
    }
  }

  /**
   * 
   * A content provider for the viewer
   */
  private class PreferenceContentProvider implements IStructuredContentProvider
  {
    /**
     * Returns a fresh array on each call, so the viewer sees list changes on its next refresh; any
     * input other than an ArrayList gives no rows.
     */
    public Object[] getElements(Object inputElement)
    {

      if (inputElement instanceof ArrayList)
      {
        ArrayList list = (ArrayList) inputElement;
        return list.toArray();
      }
      else
      {
        return new Object[0];
      }
    }

    public void dispose()
    {
    }

    public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
    {
    }
  }

  /**
   * The label provider
   */
  private static class PreferenceLabelProvider extends LabelProvider implements ITableLabelProvider
  {
    public PreferenceLabelProvider()
    {
    }

    public Image getColumnImage(Object element, int columnIndex)
    {
      return null;
    }

    public String getColumnText(Object element, int columnIndex)
    {
      if (element instanceof MyTableElement)
      {
        MyTableElement elt = (MyTableElement) element;
        switch (columnIndex)
        {
          case 0:
            return elt.getAlias();
          case 1:
            return elt.getType();
        }
      }
      // Covered when the element is not a row or the column index is neither 0 nor 1.
      return ""; //$NON-NLS-1$
    }
  }

  /**
   * 
   *       The cell modifier
   */
  private class PreferenceCellModifier implements ICellModifier
  {
    private Viewer viewer;

    public PreferenceCellModifier(Viewer viewer)
    {
      this.viewer = viewer;
    }

    public boolean canModify(Object element, String property)
    {
      if (element instanceof MyTableElement)
      {
        MyTableElement elt = (MyTableElement) element;
        if (property.equals(COLUMNS[0]))
          return true;
        else if (property.equals(COLUMNS[1]))
          return false;
      }
      return false;
    }

    public Object getValue(Object element, String property)
    {
      if (element instanceof MyTableElement)
      {
        MyTableElement elt = (MyTableElement) element;

        if (property.equals(COLUMNS[0]))
          return elt.getAlias();
        else if (property.equals(COLUMNS[1]))
          return getValueIndex(elt.getType());
      }
      return null;
    }

    public void modify(Object element, String property, Object value)
    {
      if (element instanceof TableItem)
      {
        TableItem item = (TableItem) element;
        Object obj = item.getData();
        if (obj instanceof MyTableElement)
        {
          MyTableElement elt = (MyTableElement) obj;
          if (property.equals(COLUMNS[0]))
          {
            elt.setAlias((String) value);
          }
          viewer.refresh();
        }
      }
    }

    private Integer getValueIndex(String property)
    {
      return new Integer(0);
    }

    private String getValue(Integer index)
    {
      return null;
    }
  }
  
  /**
   * AddDialog Class
   *
   */
  public static class AddDialog extends Dialog implements Listener
  {
    private PDAgentControllerPage page;
    private Shell shell;
    /**
     * Supplies the input controls, validation, the chosen path, the alias and the certificate
     * loading; it is created in createDialogArea.
     */
    private PDSecurityUI _securityUI;
    private Certificate fCertificate;

    public AddDialog(PDAgentControllerPage page, Shell shell)
    {
      super(shell);
      this.page = page;
      this.shell =shell;
    }
    protected Control createDialogArea(Composite parent)
    {
      Decorations dec = (Decorations) getShell();
      dec.setText(PDSecurityPlugin.getResourceString("STR_ADD_CERT_DLG_TITLE")); //$NON-NLS-1$
      Composite control = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      GridData gridData = GridUtil.createFill();
      layout.numColumns = 1;
      control.setLayout(layout);
      control.setLayoutData(gridData);
      // Built on the parent shell passed to this dialog's constructor, not on the dialog's own
      // shell.
      this._securityUI =new PDSecurityUI(shell);
      _securityUI.createContents(control);
      // Events from the security controls come back to handleEvent, which turns OK on or off.
      _securityUI.registerListener(this);
      return control;
    }
    
    protected Control createButtonBar(Composite parent)
    {
      Control control = super.createButtonBar(parent);
      Button okBtn = getButton(IDialogConstants.OK_ID);
      // OK starts disabled, so the user must make a valid entry before okPressed can run.
      okBtn.setEnabled(false);
      return control;
    }
    
    /**
     * Loads the certificate with the page's keystore. Each failure shows an error and returns
     * without calling super.okPressed, so the dialog stays open and no row is added.
     */
    protected void okPressed()
    {
      try
      {
        fCertificate = _securityUI.loadCertificate(page.ks);
      }
      catch(FileNotFoundException fnotfe)
      {
       String message = TString.change(PDSecurityPlugin.getResourceString("STR_KEY_IO_ERROR_"), "%1", _securityUI.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
       String title0 = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_"); //$NON-NLS-1$
       IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, fnotfe);
       ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
       return;
      }
      catch(IOException e1)
      {
       String message = TString.change(TString.change(PDSecurityPlugin.getResourceString("STR_LOAD_IO_EXC_"), "%1", _securityUI.getPath()), "%1", PDSecurityPlugin.getKeyStoreLocation()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
       String title0 = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_"); //$NON-NLS-1$
       IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e1);
       ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
       return;
      }
      catch(CertificateException e2)
      {
       String message = TString.change(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_EXC_"), "%1", _securityUI.getPath()); //$NON-NLS-1$ //$NON-NLS-2$
       String title0 = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_"); //$NON-NLS-1$
       IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e2);
       ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
       return;
      }
      catch(KeyStoreException e3)
      {
       String message = TString.change(PDSecurityPlugin.getResourceString("STR_KEY_STORE_ERROR_"), "%1", PDSecurityPlugin.getDefault().getKeyStoreLocation()); //$NON-NLS-1$ //$NON-NLS-2$
       String title0 = PDSecurityPlugin.getResourceString("STR_CERTIFICATE_LOAD_EXC_"); //$NON-NLS-1$
       IStatus iStatus = new Status(IStatus.ERROR, ResourcesPlugin.PI_RESOURCES, 4, message, e3);
       ErrorDialog.openError(PDSecurityPlugin.getActiveWorkbenchShell(),PDSecurityPlugin.getResourceString("SEC_MSG"), title0, iStatus); //$NON-NLS-1$
       return;
      }
      // The row takes the alias entered in the dialog and the certificate just loaded.
      MyTableElement element = page.new MyTableElement(_securityUI.getAliasName(), PDSecurityPlugin.getResourceString("STR_TRUSTED_CERTIFICATE")); //$NON-NLS-1$
      element.setValue(fCertificate);
      page.tableElements.add(element);
      // Sets the OK return code and closes the dialog; widgetSelected checks this code before
      // refreshing the table.
      super.okPressed();
    }
    
    public void handleEvent(Event event)
    {
      // OK follows the security UI's validity after each event it reports.
      if(_securityUI.validateDialog())
      {
        Button button = getButton(IDialogConstants.OK_ID);
        button.setEnabled(true);
      }
      else
      {
        Button button = getButton(IDialogConstants.OK_ID);
        button.setEnabled(false);
      }
    }

    /**
     * Stays null until okPressed has loaded a certificate.
     */
    public Certificate getCertificate()
    {
      return fCertificate;
    }
    
  }
  
  /**
   * RenameDialog Class
   *
   */
  public static class RenameDialog extends Dialog implements Listener
  {
    private PDAgentControllerPage page;
    private Text txtName;
    private String oldAlias;
    private String newAlias;
    
    public RenameDialog(PDAgentControllerPage page, Shell shell, String alias)
    {
      super(shell);
      this.page = page;
      this.oldAlias = alias;
    }
    protected Control createDialogArea(Composite parent)
    {
      Decorations d = (Decorations) getShell();
      d.setText(PDSecurityPlugin.getResourceString("STR_RENAME_CERT_DLG_TITLE")); //$NON-NLS-1$
      Composite inner = new Composite(parent, SWT.NONE);
      GridLayout layout = new GridLayout();
      GridData gridData = GridUtil.createFill();
      gridData.widthHint = 350;
      layout.numColumns = 2;
      inner.setLayout(layout);
      inner.setLayoutData(gridData);
      
      Label lbl = new Label(inner, SWT.NONE);
      lbl.setText(PDSecurityPlugin.getResourceString("STR_CERTIFICATE_ALIAS")); //$NON-NLS-1$
      
      txtName = new Text(inner, SWT.BORDER);
      // The old alias is pre-filled and fully selected, so typing replaces it.
      txtName.setText(oldAlias);
      txtName.selectAll();
      txtName.addListener(SWT.Modify, this);
      gridData = GridUtil.createHorizontalFill();
      gridData.widthHint = 200;
      txtName.setLayoutData(gridData);
      return inner;
    }
    
    /**
     * OK is enabled only when the text holds something other than whitespace: "   " disables it,
     * and " cert " enables it.
     */
    private void validateDialog()
    {
      if(txtName.getText().trim().length()==0)
      {
        Button button = getButton(IDialogConstants.OK_ID);
        button.setEnabled(false);
      }
      else
      {
        Button button = getButton(IDialogConstants.OK_ID);
        button.setEnabled(true);
      }
    }
    
    public void handleEvent(Event event)
    {
      Widget widget = event.widget;
      // Only changes to the name field trigger validation.
      if (widget.equals(txtName))
        this.validateDialog();
    }
    
    protected Control createButtonBar(Composite parent)
    {
      Control control = super.createButtonBar(parent);
      // Must follow super.createButtonBar, because only then does the OK button exist for
      // getButton to return.
      validateDialog();
      return control;
    }
    
    /**
     * Null unless the dialog closed with OK.
     */
    public String getNewAlias()
    {
      return newAlias;
    }

    protected void okPressed()
    {
      // The raw text is kept, without trimming, so leading and trailing spaces become part of the
      // alias.
      newAlias = txtName.getText();
      super.okPressed();
    }
  }
}
