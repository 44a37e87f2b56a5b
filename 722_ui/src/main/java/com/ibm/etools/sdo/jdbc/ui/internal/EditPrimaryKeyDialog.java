/*
 * Lets the user choose and order the primary key columns of one table, working either on a table
 * node model or on a database model Table. A single list, fPrimKeysList, holds the chosen columns
 * in key order. A constructor seeds it, and both viewers derive their rows from it: the available
 * viewer shows supported columns that are not in the list, and the key viewer shows the list
 * itself. Button presses and selection changes edit the list, refresh the viewers, then recompute
 * button enablement and the status line. Callers read the result through getPrimKeysColumns, since
 * computeResult does nothing.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.IColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ITableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.TableNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.RDBUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.SingleTableColumnMaximizer;
import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.datatools.modelbase.sql.constraints.PrimaryKey;
import org.eclipse.datatools.modelbase.sql.tables.BaseTable;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.datatools.modelbase.sql.tables.Table;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.SelectionStatusDialog;

/**
 * Handles the filling of the primary key columns in one table
 */
public class EditPrimaryKeyDialog extends SelectionStatusDialog implements Listener, ISelectionChangedListener {


  /**
   * Set only by the Table constructor; the dialog-area code checks fTableNode first, so this table
   * is used only when fTableNode is null.
   */
  private Table fRDBCommonTable;
  /**
   * Extra status that updateDialogStatus keeps when the key is non-empty; handleEvent resets it to
   * null before each update.
   */
  private IStatus fStatus;
  private ITableNode fTableNode;
  private IStructuredContentProvider fPrimColsContentProvider;
  private ILabelProvider fAllColsLabelProvider;
  private IStructuredContentProvider fAllColsContentProvider;
  private TableViewer fAllColsViewer;
  private Button fDownColButton;
  private Button fUpColButton;
  private TableViewer fPrimColsViewer;
  private Button fRemoveColButton;
  private Button fAddColButton;
  /**
   * Chosen key columns in key order, holding IColumnNode items in node mode or Column items in
   * table mode. Both content providers and the label provider read it, so every change must be
   * followed by a viewer refresh.
   */
  private List fPrimKeysList = new ArrayList();


  /**
   * Node mode: seeds the list with the node's columns flagged as primary key. tableNode must not
   * be null, since its column nodes are read at once.
   */
  public EditPrimaryKeyDialog(Shell parent, ITableNode tableNode) {
    super(parent);
    setShellStyle(getShellStyle() | SWT.RESIZE);
    setTitle(ResourceHandler.EditPrimaryKeyDialog_Edit_Primary_Keys_1);
    setStatusLineAboveButtons(true);
    fTableNode = tableNode;
    // add all the primaryKeys columns in TableNode to fPrimKeysList for default value
    initializePrimaryKeysList(fTableNode);
  }


  /**
   * Table mode: a non-null primKeyColumns array sets the initial key, while null falls back to the
   * table's own primary key, if it has one.
   */
  public EditPrimaryKeyDialog(Shell parent, Table rdbTable, Column[] primKeyColumns) {
    super(parent);
    setShellStyle(getShellStyle() | SWT.RESIZE);
    setTitle(ResourceHandler.EditPrimaryKeyDialog_Edit_Primary_Keys_2);
    setStatusLineAboveButtons(true);
    fRDBCommonTable = rdbTable;
    if (primKeyColumns == null) {
      // add all the primaryKeys columns in the table to fPrimKeysList for default value
      initializePrimaryKeysList(fRDBCommonTable);
    } else {
      initializePrimaryKeysList(primKeyColumns);
    }
  }


  /**
   * Initialise the primary key columns list with a defined array
   * @param primKeyColumns
   */
  private void initializePrimaryKeysList(Column[] primKeyColumns) {
    // Clearing first makes this replace any earlier contents rather than append to them.
    fPrimKeysList.clear();
    fPrimKeysList.addAll(Arrays.asList(primKeyColumns));
  }


  /**
   * @param tableNode
   */
  private void initializePrimaryKeysList(ITableNode tableNode) {
    // The node's column order decides the initial key order; unlike the other initializers this
    // one appends without clearing.
    for (int i = 0; i < tableNode.getColumnNodes().length; i++) {
      IColumnNode columnNode = tableNode.getColumnNodes()[i];
      if (columnNode.isPrimaryKey()) {
        fPrimKeysList.add(columnNode);
      }
    }
  }


  /**
   * @param rdbTable
   */
  private void initializePrimaryKeysList(Table rdbTable) {
    // Only a BaseTable carries a PrimaryKey here; any other Table kind, a missing key, or null
    // members leave the list as it was.
    if (rdbTable instanceof BaseTable) {
      PrimaryKey sqlRef = ((BaseTable) rdbTable).getPrimaryKey();
      if (sqlRef != null && sqlRef.getMembers() != null) {
        fPrimKeysList.clear();
        fPrimKeysList.addAll(sqlRef.getMembers());
      }
    }
  }


  /*
   * (non-Javadoc)
   * 
   * @see org.eclipse.ui.dialogs.SelectionStatusDialog#computeResult()
   */
  protected void computeResult() {
  }


  /**
   * Overrides SelectionStatusDialog#createButtonsForButtonBar(), so that only
   * a 'Close' button is added to the dialog.
   */
  protected void createButtonsForButtonBar(Composite parent) {
    // Only the OK button is created, labelled as Close, so the dialog has no Cancel button.
    createButton(parent, IDialogConstants.OK_ID, ResourceHandler.WDODialogsClose, true);
  }


  /**
   * Creates the dialog area with the table name label at the top, followed by
   * the available and primary key column lists.
   */
  protected Control createDialogArea(Composite parent) {
    Composite dialogArea = (Composite) super.createDialogArea(parent);
    GridData data = new GridData(GridData.FILL_BOTH);
    // Minimum preferred width so both column lists and their buttons fit side by side.
    data.widthHint = 400;
    dialogArea.setLayoutData(data);
    if (fTableNode != null) {

      DialogUtil.createLabel(dialogArea, ResourceHandler.EditPrimaryKeyDialog_Table_Name____3 + fTableNode.getText());

    } else if (fRDBCommonTable != null) {

      DialogUtil.createLabel(dialogArea, ResourceHandler.EditPrimaryKeyDialog_Table_Name____4 + fRDBCommonTable.getName());
    }

    // createKeysComposite must run before the two updates, because they read the viewers and
    // buttons it creates; called earlier they would hit null fields.
    createKeysComposite(dialogArea);
    updateWidgetStates();
    updateDialogStatus();
    return dialogArea;

  }


  /**
   * Builds a two-column layout: the available list with add and remove buttons on its right, then
   * the key list with up and down buttons on its right.
   */
  private void createKeysComposite(Composite parent) {
    Composite keysComposite = DialogUtil.createComposite(parent, 2);
    ((GridLayout) keysComposite.getLayout()).horizontalSpacing = 0;
    ((GridLayout) keysComposite.getLayout()).marginWidth = 1;

    //Available columns
    Composite allColsComposite = DialogUtil.createComposite(keysComposite, 1);
    ((GridLayout) allColsComposite.getLayout()).marginHeight = 0;
    DialogUtil.createLabel(allColsComposite, ResourceHandler.EditPrimaryKeyDialog_Available_Columns_5);
    Composite allTableComposite = DialogUtil.createComposite(allColsComposite, 2);
    ((GridLayout) allTableComposite.getLayout()).marginWidth = 0;
    ((GridLayout) allTableComposite.getLayout()).marginHeight = 0;

    fAllColsViewer = new TableViewer(allTableComposite, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
    fAllColsViewer.addSelectionChangedListener(this);
    // One table column is needed for the label provider's text and image to appear in the SWT
    // table.
    new TableColumn(fAllColsViewer.getTable(), SWT.NONE);
    fAllColsViewer.setColumnProperties(new String[] { "Available" }); //$NON-NLS-1$
    fAllColsViewer.setContentProvider(getAllColsContentProvider());
    fAllColsViewer.setLabelProvider(getAllColsLabelProvider());
    new SingleTableColumnMaximizer(fAllColsViewer.getTable());
    GridData data = new GridData(GridData.FILL_BOTH);

    fAllColsViewer.getTable().setLayoutData(data);
    
    Composite buttonComposite = DialogUtil.createComposite(allTableComposite, 1);
    data = new GridData();
    buttonComposite.setLayoutData(data);
    ((GridLayout) buttonComposite.getLayout()).horizontalSpacing = 0;
    ((GridLayout) buttonComposite.getLayout()).marginWidth = 0;
    // ">" moves the selected available columns into the key, and "<" moves the selected key
    // columns back.
    fAddColButton = DialogUtil.createPushButton(buttonComposite, ">"); //$NON-NLS-1$
    fRemoveColButton = DialogUtil.createPushButton(buttonComposite, "<"); //$NON-NLS-1$
    fAddColButton.addListener(SWT.Selection, this);
    fRemoveColButton.addListener(SWT.Selection, this);

    Composite selectedColumnsComposite = DialogUtil.createComposite(keysComposite, 1);
    ((GridLayout) selectedColumnsComposite.getLayout()).marginWidth = 0;
    ((GridLayout) selectedColumnsComposite.getLayout()).marginHeight = 0;
    DialogUtil.createLabel(selectedColumnsComposite, ResourceHandler.EditPrimaryKeyDialog_Selected_Columns_8);
    Composite ordTableComposite = DialogUtil.createComposite(selectedColumnsComposite, 2);
    ((GridLayout) ordTableComposite.getLayout()).marginWidth = 0;
    ((GridLayout) ordTableComposite.getLayout()).marginHeight = 0;

    fPrimColsViewer = new TableViewer(ordTableComposite, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
    fPrimColsViewer.addSelectionChangedListener(this);
    TableColumn tc1 = new TableColumn(fPrimColsViewer.getTable(), SWT.NONE);
    tc1.setText(ResourceHandler.EditPrimaryKeyDialog_Column_9);
    fPrimColsViewer.setColumnProperties(new String[] { "Column" }); //$NON-NLS-1$
    fPrimColsViewer.setContentProvider(getPrimColsContentProvider());
    // Shares the available viewer's label provider, so every row here gets the primary key image.
    fPrimColsViewer.setLabelProvider(getAllColsLabelProvider());
    new SingleTableColumnMaximizer(fPrimColsViewer.getTable());
    data = new GridData(GridData.FILL_BOTH);
    fPrimColsViewer.getTable().setLayoutData(data);

    Composite updownComposite = DialogUtil.createComposite(ordTableComposite, 1);
    ((GridLayout) updownComposite.getLayout()).marginWidth = 0;
    ((GridLayout) updownComposite.getLayout()).marginHeight = 0;

    data = new GridData();
    updownComposite.setLayoutData(data);

    fUpColButton = DialogUtil.createPushButton(updownComposite, ""); //$NON-NLS-1$
    fUpColButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/up")); //$NON-NLS-1$
    fUpColButton.setToolTipText(ResourceHandler.EditPrimaryKeyDialog_Up_12);
    fDownColButton = DialogUtil.createPushButton(updownComposite, ""); //$NON-NLS-1$
    fDownColButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/down")); //$NON-NLS-1$
    fDownColButton.setToolTipText(ResourceHandler.EditPrimaryKeyDialog_Down_15);
    fUpColButton.addListener(SWT.Selection, this);
    fDownColButton.addListener(SWT.Selection, this);

    // The input is set last, once both providers are in place; both viewers take the same input
    // because each provider filters by fPrimKeysList rather than by the input.
    if (fTableNode != null) {
      fAllColsViewer.setInput(fTableNode);
      fPrimColsViewer.setInput(fTableNode);
    } else if (fRDBCommonTable != null) {
      fAllColsViewer.setInput(fRDBCommonTable);
      fPrimColsViewer.setInput(fRDBCommonTable);
    }
  }


  /**
   * Returns the content provider for the available columns
   * viewer.
   */
  private IContentProvider getAllColsContentProvider() {
    if (fAllColsContentProvider == null) {
      fAllColsContentProvider = new IStructuredContentProvider() {

        public void dispose() {
        }


        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }


        // Returns the input's columns that are neither in the key list nor unsupported, in the
        // input's order. Node mode checks isUnsupported and table mode checks
        // RDBUtil.isColumnSupported. For example, columns A, B, C with key [B] give [A, C]. Any
        // other input type yields an empty array.
        public Object[] getElements(Object inputElement) {
          Object[] ret = new Object[0];
          if (inputElement instanceof TableNode) {
            TableNode tableNode = (TableNode) inputElement;
            IColumnNode[] columnNodes = tableNode.getColumnNodes();
            List colsList = new ArrayList();
            for (int i = 0; i < columnNodes.length; i++) {
              IColumnNode node = columnNodes[i];
              // contains relies on equals, so a column leaves this viewer exactly when the same
              // element sits in the key list.
              if (!fPrimKeysList.contains(node) && !node.isUnsupported()) {
                colsList.add(node);
              }
            }
            ret = (IColumnNode[]) colsList.toArray(new IColumnNode[colsList.size()]);
            return ret;
          } else if (inputElement instanceof Table) {
            Table rdbTable = (Table) inputElement;
            List colsList = new ArrayList();
            for (Iterator iter = rdbTable.getColumns().iterator(); iter.hasNext();) {
              Column rdbColumn = (Column) iter.next();
              if (!fPrimKeysList.contains(rdbColumn) && RDBUtil.isColumnSupported(rdbColumn)) {
                colsList.add(rdbColumn);
              }
            }
            ret = (Column[]) colsList.toArray(new Column[colsList.size()]);
            return ret;
          }
          return ret;
        }
      };
    }
    return fAllColsContentProvider;
  }


  /**
   * Returns the label provider for the available columns
   * viewer.
   */
  private IBaseLabelProvider getAllColsLabelProvider() {
    if (fAllColsLabelProvider == null) {
      fAllColsLabelProvider = new ILabelProvider() {

        public Image getImage(Object element) {
          Image ret = UIConstants.COLUMN_IMG;
          // Members of the key list get the primary key image, and every other element gets the
          // plain column image.
          if (fPrimKeysList.contains(element)) {
            ret = UIConstants.COLUMN_PRIMKEY_IMG;
          }
          return ret;
        }


        public String getText(Object element) {
          if (element instanceof IColumnNode) {
            return ((IColumnNode) element).getText();
          } else if (element instanceof Column) {
            return ((Column) element).getName();
          }
          // Elements that are neither column nodes nor Columns get no text.
          return null;
        }


        public void addListener(ILabelProviderListener listener) {
        }


        public void dispose() {
        }


        public boolean isLabelProperty(Object element, String property) {
          // No property change ever marks a label stale; labels change only through the explicit
          // viewer refreshes.
          return false;
        }


        public void removeListener(ILabelProviderListener listener) {
        }
      };
    }
    return fAllColsLabelProvider;
  }


  /**
   * Returns the content provider for the primary key columns
   * viewer.
   */
  private IContentProvider getPrimColsContentProvider() {
    if (fPrimColsContentProvider == null) {
      fPrimColsContentProvider = new IStructuredContentProvider() {

        public void dispose() {
        }


        public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
        }


        // The input only picks the array type; the rows always come from fPrimKeysList in its
        // current order.
        public Object[] getElements(Object inputElement) {
          Object[] ret = new Object[0];
          if (inputElement instanceof TableNode) {
            ret = (IColumnNode[]) fPrimKeysList.toArray(new IColumnNode[fPrimKeysList.size()]);
          } else if (inputElement instanceof Table) {
            ret = (Column[]) fPrimKeysList.toArray(new Column[fPrimKeysList.size()]);
          }
          return ret;
        }
      };
    }
    return fPrimColsContentProvider;
  }


  /**
   * Dispatches on widget identity. After any handled event it recomputes button states, clears
   * fStatus, and rebuilds the status line from scratch.
   */
  public void handleEvent(Event event) {
    Widget w = event.widget;
    if (w == fAddColButton) {
      handleAddOrderBtnPressed();
    } else if (w == fRemoveColButton) {
      handleRemoveOrderBtnPressed();
    } else if (w == fUpColButton || w == fDownColButton) {
      boolean moveUp = w == fUpColButton;
      handleUpDownOrderBtnsPressed(moveUp);
    }
    updateWidgetStates();
    setStatus(null);
    updateDialogStatus();
  }


  private void updateDialogStatus() {
    // Emptiness is read from the viewer's first row, so it reflects the last refresh and not the
    // list directly.
    boolean isPrimKeyEmpty = fPrimColsViewer.getElementAt(0) == null;
    IStatus status = getStatus();
    // An empty key with columns still available is an error asking the user to choose one. An
    // empty key with nothing left to choose is only a warning. A non-empty key keeps fStatus if it
    // is set, otherwise it becomes OK with an empty message.
    if (isPrimKeyEmpty) {
      if (fAllColsViewer.getElementAt(0) != null) {
        status = new Status(IStatus.ERROR, SDOUiPlugin.class.getName(), 0, ResourceHandler.EditPrimaryKeyDialog_choose_column, null);
      } else {
        status = new Status(IStatus.WARNING, SDOUiPlugin.class.getName(), 0, ResourceHandler.EditPrimaryKeyDialog_no_column, null);
      }
    } else if (status == null) {
      status = new Status(IStatus.OK, SDOUiPlugin.class.getName(), 0, "", null); //$NON-NLS-1$
    }
    // Shows the status on the status line, which the constructors placed above the buttons;
    // SelectionStatusDialog also disables OK for an error status.
    updateStatus(status);

  }


  private void handleAddOrderBtnPressed() {
    // Appends the selection to the end of the key; both viewers refresh so that moved columns
    // leave the available list.
    fPrimKeysList.addAll(((StructuredSelection) fAllColsViewer.getSelection()).toList());
    fPrimColsViewer.refresh();
    fAllColsViewer.refresh();
  }


  private void handleRemoveOrderBtnPressed() {
    // Removes every occurrence of each selected column; both viewers refresh so the columns
    // reappear as available.
    fPrimKeysList.removeAll(((StructuredSelection) fPrimColsViewer.getSelection()).toList());
    fPrimColsViewer.refresh();
    fAllColsViewer.refresh();
  }


  /**
   * Swaps the first selected key column with its neighbour. For example, with list [A, B, C] and B
   * selected, moving up gives selIndex 1 and i 0, and the list becomes [B, A, C]. This relies on
   * updateOrderWidgetStates disabling Up on the first row and Down on the last, otherwise get(i)
   * would be out of range. Only the key viewer refreshes, because membership does not change.
   */
  private void handleUpDownOrderBtnsPressed(boolean moveUp) {
    Object target = ((StructuredSelection) fPrimColsViewer.getSelection()).getFirstElement();
    int selIndex = fPrimKeysList.indexOf(target);
    int i = moveUp ? selIndex - 1 : selIndex + 1;
    Object destination = fPrimKeysList.get(i);
    fPrimKeysList.set(i, target);
    fPrimKeysList.set(selIndex, destination);
    fPrimColsViewer.refresh();
  }


  /**
   * Runs for either viewer; unlike handleEvent, it keeps any fStatus already set.
   */
  public void selectionChanged(SelectionChangedEvent event) {
    updateWidgetStates();
    updateDialogStatus();
  }


  private void updateOrderWidgetStates() {

    // Add needs at least one selected available column.
    fAddColButton.setEnabled(!fAllColsViewer.getSelection().isEmpty());

    boolean isPrimKeyEmpty = fPrimColsViewer.getSelection().isEmpty();
    fRemoveColButton.setEnabled(!isPrimKeyEmpty);
    fUpColButton.setEnabled(!isPrimKeyEmpty);
    fDownColButton.setEnabled(!isPrimKeyEmpty);

    // With a selection, Up and Down depend only on the first selected element, compared by
    // identity with the first and last rows. For example, with three rows and the third selected,
    // Down is disabled and Up stays enabled.
    if (!isPrimKeyEmpty) {
      Object selectedObject = ((StructuredSelection) fPrimColsViewer.getSelection()).getFirstElement();

      fUpColButton.setEnabled(fPrimColsViewer.getElementAt(0) != selectedObject);
      fDownColButton.setEnabled(fPrimColsViewer.getElementAt(fPrimColsViewer.getTable().getItemCount() - 1) != selectedObject);
    }
  }


  private void updateWidgetStates() {
    updateOrderWidgetStates();
  }


  /**
   * @return the fPrimKeysList
   */
  public Object[] getPrimKeysColumns() {
    // Returns a new array of the key columns in key order, holding IColumnNode or Column items
    // depending on the mode.
    return fPrimKeysList.toArray(new Object[fPrimKeysList.size()]);
  }


  /**
   * Extra status consulted by updateDialogStatus when the key is non-empty.
   */
  public IStatus getStatus() {
    return fStatus;
  }


  /**
   * handleEvent calls this with null before each status update.
   */
  public void setStatus(IStatus status) {
    fStatus = status;
  }
}
