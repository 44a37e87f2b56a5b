/*
 * Builds and drives an SWT editor for a custom filter. It offers a free-text predicate area, a
 * one-column table listing each filter argument as "name = value", a drop-down item that pops up
 * the conditions menu, and push buttons to add, edit, remove and reorder arguments. updateControl
 * installs the FilterData, and the table providers and every handler read it through
 * getCustomFilterData. handleEvent dispatches each widget event by its source widget, writes edits
 * into the CustomFilterData and then recomputes button states, which selection changes also do.
 * createControl must run before updateControl, because updateControl uses the viewer and text
 * widgets it creates.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.IRdbTagConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.CustomFilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.FilterData;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationalSingleColumnConditionData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.jdbc.ui.internal.util.SingleTableColumnMaximizer;
import com.ibm.etools.sdo.ui.internal.ISingleValueQueryColumn;
import com.ibm.etools.sdo.ui.internal.SDOUiPlugin;
import com.ibm.etools.sdo.ui.internal.data.SingleColumnConditionData;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.FilterArgument;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.eclipse.swt.widgets.Widget;

public class CustomFilterControl extends AbstractFilterControl
    implements Listener, ISelectionChangedListener
{


  /**
   * Shows the current CustomFilterData's filter arguments in list order; its selection decides
   * which buttons are enabled and which argument edit, remove and move act on.
   */
  private TableViewer fFilterArgsViewer;
  private Text fCustomFilterText;
  
  private ToolItem fFiltersDropDownItem;

  /**
   * Model set by updateControl; null until then, and while null getCustomFilterData also returns
   * null.
   */
  private FilterData fQueryInfoData;
  private ToolItem fDownFilterButton;
  private ToolItem fUpFilterButton;
  private ToolItem fRemoveFilterButton;
  private ToolItem fEditFilterButton;
  private ToolItem fAddFilterButton;
  private Composite fFilterCustomComposite;
  private IStructuredContentProvider fFilterContentProvider;
  private IBaseLabelProvider fFilterLabelProvider;
  
  
  
  public void createControl(Composite parent) 
  {
    createCustomFilter(parent);
  }
  
  private void createCustomFilter(Composite parent)
  {
    // The outer layout's margins are changed by casting, which relies on DialogUtil giving the
    // composite a GridLayout.
    this.fFilterCustomComposite = DialogUtil.createComposite(parent, 2);
    ((GridLayout)this.fFilterCustomComposite.getLayout()).marginWidth = 0;
    ((GridLayout)this.fFilterCustomComposite.getLayout()).marginHeight = 1;
    
    // The drop-down toolbar spans 3 cells and the button toolbar 5, together matching the 8 passed
    // here, so both share one row.
    Composite labelComposite = DialogUtil.createComposite(this.fFilterCustomComposite, 8);
    GridData data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_BEGINNING);
    data.horizontalSpan = 2;
    labelComposite.setLayoutData(data);
    
   
    ((GridLayout)labelComposite.getLayout()).horizontalSpacing = 0;
    ((GridLayout)labelComposite.getLayout()).marginWidth = 0;
    ((GridLayout)labelComposite.getLayout()).marginHeight = 0;
    ToolBar toolBar = new ToolBar(labelComposite, SWT.FLAT | SWT.WRAP);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.horizontalSpan = 3;
    toolBar.setLayoutData(data);
    this.fFiltersDropDownItem = new ToolItem(toolBar, SWT.DROP_DOWN);
    this.fFiltersDropDownItem.setText(ResourceHandler.CustomFilterControl_Conditions_1);
    
    // The menu is only attached to the toolbar here; handleEvent positions it and shows it when
    // the drop-down item is selected.
    Menu menu = getFilterMenuManager().createContextMenu(toolBar);
    
    toolBar.setMenu(menu);
    this.fFiltersDropDownItem.addListener(SWT.Selection, this);
    
    ToolBar buttonsToolBar = new ToolBar(labelComposite, SWT.FLAT | SWT.WRAP);
    data = new GridData(GridData.FILL_HORIZONTAL | GridData.HORIZONTAL_ALIGN_END);
    data.horizontalSpan = 5;
    buttonsToolBar.setLayoutData(data);
    this.fAddFilterButton = new ToolItem(buttonsToolBar, SWT.PUSH);
    this.fAddFilterButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/add"));
    this.fAddFilterButton.setToolTipText(ResourceHandler.CustomFilterControl_Add_3); 
    
    this.fEditFilterButton = new ToolItem(buttonsToolBar, SWT.PUSH);
    this.fEditFilterButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/edit"));
    this.fEditFilterButton.setToolTipText(ResourceHandler.CustomFilterControl_Edit_5);
    
    this.fRemoveFilterButton = new ToolItem(buttonsToolBar, SWT.PUSH);
    this.fRemoveFilterButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/remove"));
    this.fRemoveFilterButton.setToolTipText(ResourceHandler.CustomFilterControl_Remove_7);

    this.fUpFilterButton = new ToolItem(buttonsToolBar, SWT.PUSH);
    this.fUpFilterButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/up"));
    this.fUpFilterButton.setToolTipText(ResourceHandler.CustomFilterControl_Up_9);
    
    this.fDownFilterButton = new ToolItem(buttonsToolBar, SWT.PUSH);
    this.fDownFilterButton.setImage(SDOUiPlugin.getDefault().getImage("obj16/common/down"));
    this.fDownFilterButton.setToolTipText(ResourceHandler.CustomFilterControl_Down_11);

    // The Modify listener pushes every keystroke into the predicate; code that sets the text
    // itself detaches it first.
    this.fCustomFilterText = DialogUtil.createTextArea(this.fFilterCustomComposite);
    this.fCustomFilterText.addListener(SWT.Modify,this);
    
    this.fFilterArgsViewer = new TableViewer(this.fFilterCustomComposite, SWT.BORDER | SWT.FULL_SELECTION );
    this.fFilterArgsViewer.addSelectionChangedListener(this);
    TableColumn column = new TableColumn(this.fFilterArgsViewer.getTable(), SWT.NONE);
    column.setText(ResourceHandler.CustomFilterControl_Filter_arguments_12);
    this.fFilterArgsViewer.setContentProvider(getFilterArgContentProvider());
    this.fFilterArgsViewer.setLabelProvider(getFilterArgLabelProvider());
    
    // A single column property is registered to match the single column created above.
    this.fFilterArgsViewer.setColumnProperties(new String[]{"1"});//$NON-NLS-1$
    data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    this.fFilterArgsViewer.getTable().setLayoutData(data);
    // Widens the only column to fill the table, so long "name = value" labels are not cut at a
    // fixed width.
    new SingleTableColumnMaximizer(this.fFilterArgsViewer.getTable());
  
    // Button listeners are added last, after the viewer exists, since each handler reads the
    // viewer selection.
    this.fAddFilterButton.addListener(SWT.Selection, this);
    this.fEditFilterButton.addListener(SWT.Selection, this);
    this.fRemoveFilterButton.addListener(SWT.Selection, this);
    this.fUpFilterButton.addListener(SWT.Selection, this);
    this.fDownFilterButton.addListener(SWT.Selection, this);
  }
  
  /**
   * Created once and cached, so every call returns the same provider instance.
   */
  private IContentProvider getFilterArgContentProvider()
  {
    if (this.fFilterContentProvider == null)
    {
      this.fFilterContentProvider = new IStructuredContentProvider()
      {
  
        // The input only acts as a guard: rows come from getCustomFilterData() rather than from
        // inputElement, so a null or non-FilterData input yields an empty table.
        public Object[] getElements(Object inputElement)
        {
          Object[] ret = new Object[0];
          if (inputElement instanceof FilterData)
          {
            List filterArgs = getCustomFilterData().getFilterArguments();
            ret = (FilterArgument[]) filterArgs.toArray(new FilterArgument[filterArgs.size()]);
          }
          return ret;
        }
  
        public void dispose()
        {
          
        }
  
        public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
        {
         
        }
      };
    }
    return this.fFilterContentProvider;
  }
  
  
  public FilterData getFilterData()
  {
    return this.fQueryInfoData;
  }
  
  /**
   * Cached like the content provider; shows no images and does not report label property changes.
   */
  private IBaseLabelProvider getFilterArgLabelProvider()
  {
    if (this.fFilterLabelProvider == null)
    {
      this.fFilterLabelProvider = new ITableLabelProvider()
      {

        public Image getColumnImage(Object element, int columnIndex)
        {
          return null;
        }

        public String getColumnText(Object element, int columnIndex)
        {
          FilterArgument filterArg = (FilterArgument)element;
          if (columnIndex == 0)
          {
              // Column 0 joins the argument name and its value from the filter data, e.g. name
              // "id" and value 5 give "id = 5"; any other column gets null.
              return filterArg.getName() + " = " + getCustomFilterData().getFilterData().getFilterValue(filterArg); //$NON-NLS-1$
          } 
          return null;
        }

        public void addListener(ILabelProviderListener listener)
        {
          
        }

        public void dispose()
        {
          
        }

        public boolean isLabelProperty(Object element, String property)
        {
          return false;
        }

        public void removeListener(ILabelProviderListener listener)
        {
          
        }
        
      };
    }
    return this.fFilterLabelProvider;
    
  }
  
  
  /**
   * Returns null when no FilterData has been installed, so callers check it before writing the
   * predicate.
   */
  public CustomFilterData getCustomFilterData() 
  {
    if (getFilterData() != null)
    {
      return getFilterData().getCustomFilterData();
    }
    return null;
  }
  
  public Control getControl() 
  {
    return this.fFilterCustomComposite;
  }
  
  /**
   * Installing new data replaces the table input, then reloads the predicate text.
   */
  public void updateControl(FilterData queryInfoData)
  {
    this.fQueryInfoData = queryInfoData;
    this.fFilterArgsViewer.setInput(queryInfoData);
    this.fFilterArgsViewer.refresh();
    // setText fires SWT.Modify, so the listener is detached while loading; otherwise handleEvent
    // would write the loaded text straight back through setPredicate.
    this.fCustomFilterText.removeListener(SWT.Modify, this);
    if (getCustomFilterData() != null && getCustomFilterData().getPredicate() != null)
    {
      this.fCustomFilterText.setText(getCustomFilterData().getPredicate());
    }
    else
    {
      // A null predicate or missing custom data shows an empty area instead of stale text from
      // earlier data.
      this.fCustomFilterText.setText(""); //$NON-NLS-1$
    }
    this.fCustomFilterText.addListener(SWT.Modify,this);
    updateFilterWidgetStates();
    
    
  }
  
  
  public void updateMetadata()
  {
    try
    {
      // Tells the relational tag data that the page data node changed; a MediatorException is only
      // printed, not rethrown.
      getFilterData().getRelationalTagData().notifyWDOPageDataNodeChanged();
    }
    catch (MediatorException e)
    {
      e.printStackTrace();
    }
  }
  
  
  public void updateFilterWidgetStates()
  {
    
    
    // Adding and typing a predicate need installed FilterData; edit, remove and move need a
    // selected argument.
    boolean isTablesEmpty = getFilterData() == null;
    
    boolean isFilterEmpty = this.fFilterArgsViewer.getSelection().isEmpty();
       
    this.fAddFilterButton.setEnabled(!isTablesEmpty);
    this.fEditFilterButton.setEnabled(!isFilterEmpty);
    this.fRemoveFilterButton.setEnabled(!isFilterEmpty);
    this.fUpFilterButton.setEnabled(!isFilterEmpty);
    this.fDownFilterButton.setEnabled(!isFilterEmpty);
    this.fCustomFilterText.setEditable(!isTablesEmpty);
    if (!isFilterEmpty)
    {
      Object element = ((StructuredSelection)this.fFilterArgsViewer.getSelection()).getFirstElement();
      // Up and down are disabled at the ends by comparing the selection with the first and last
      // rows. With three rows and the first selected, Up is off and Down is on; a single row
      // disables both.
      this.fUpFilterButton.setEnabled(this.fFilterArgsViewer.getElementAt(0) != element);
      this.fDownFilterButton.setEnabled(this.fFilterArgsViewer.getElementAt(this.fFilterArgsViewer.getTable().getItemCount()-1) != element);
    }
      
  }
  
  void updateStatusLine(IStatus status)
  {
  }
  
  
  
  private void handleAddFilterBtnPressed() throws MediatorException
  {
    
     
    // The dialog's return code is not checked; whether a condition was made is read from getResult
    // alone.
    AddFilterDialog dlg = new AddFilterDialog(getControl().getShell(), 
                                               IRdbTagConstants.SIMPLE_SEARCH_CATEGORIES);
      
      
      // The dialog is seeded with one condition only when the table has columns; otherwise it
      // opens with an empty condition list.
      List fieldList = FilterData.getColsList(getFilterData().getTable());
      if (fieldList.size() > 0)
      {
        RelationalSingleColumnConditionData colData = 
          RelationalSingleColumnConditionData.createRelationalSingleColumnConditionData(
            getCustomFilterData(), fieldList, null, null, null, null, null, getFilterData().getELValuePrefix());
        colData.setVariableTypeList(Arrays.asList(IJDBCRdbTagConstants.VARIABLE_TYPES_LABELS));
        dlg.getConditionDataList().add(colData);
      }
      dlg.open();
      Object[] resultObjects = dlg.getResult();
      if (resultObjects != null && resultObjects.length > 0)
      {
        Object result = resultObjects[0];
        if (result instanceof SingleColumnConditionData)
        {
          RelationalSingleColumnConditionData element = (RelationalSingleColumnConditionData)result;
          StringBuffer buf = new StringBuffer();
          if (getCustomFilterData().getPredicate() != null)
          {
            buf.append(getCustomFilterData().getPredicate());
          }
          // " AND " is added only when the existing predicate has non-blank text. "ID = 1" becomes
          // "ID = 1 AND " before the new operand, while a null or all-space predicate takes the
          // operand alone.
          if (buf.toString() != null && !buf.toString().trim().equals(""))
          {
            buf.append(" AND ");
          }
          // Appends the new operand to buf and returns the filter arguments it introduced, which
          // are added to the list below.
          FilterArgument[] arg = element.constructSingleQueryAndOperand(buf, false);
          // The text is set with the Modify listener detached, so the predicate is stored once by
          // the explicit setPredicate call rather than also through handleEvent.
          this.fCustomFilterText.removeListener(SWT.Modify, this);
          this.fCustomFilterText.setText(buf.toString());
          this.fCustomFilterText.addListener(SWT.Modify, this);
          // Arguments go into the list before the refresh, so the new rows appear at the end of
          // the table.
          getCustomFilterData().getFilterArguments().addAll(Arrays.asList(arg));
          this.fFilterArgsViewer.refresh();
          try
          {
            getCustomFilterData().setPredicate(buf.toString());
          }
          catch (MediatorException e)
          {
          }
          
          
            
        }
      }
    
  }
  
  private void handleEditFilterBtnPressed() throws MediatorException
  {
    // Acts on the first selected argument; the Edit button is enabled only when the selection is
    // not empty.
    FilterArgument filterArg = (FilterArgument)((StructuredSelection)this.fFilterArgsViewer.getSelection()).getFirstElement();
    AddFilterArgumentDialog argumentDlg = new AddFilterArgumentDialog(getControl().getShell(), new String[]{});
    List fieldList = FilterData.getColsList(getFilterData().getTable());
    // Pre-fills the dialog with a variable name made from the argument's name, its current value,
    // and the type label for its data type.
    RelationalSingleColumnConditionData colData = 
      RelationalSingleColumnConditionData.createRelationalSingleColumnConditionData(
        getCustomFilterData(), 
        fieldList, 
        null, 
        null, 
        SingleColumnConditionData.createVariableNameFromValue(
          filterArg.getName()),  
        getCustomFilterData().getFilterData().getFilterValue(filterArg), 
        ColumnNode.getLabelForWDODataType(filterArg.getType()), getFilterData().getELValuePrefix());
    colData.setVariableTypeList(Arrays.asList(IJDBCRdbTagConstants.VARIABLE_TYPES_LABELS));
    argumentDlg.getConditionDataList().add(colData);
    if (argumentDlg.open() == Window.OK)
    {
      Object[] resultObjects = argumentDlg.getResult();
      if (resultObjects != null && resultObjects.length > 0)
      {
        Object result = resultObjects[0];
        if (result instanceof SingleColumnConditionData)
        {
          SingleColumnConditionData element = (SingleColumnConditionData)result;
          // Name and type are changed on the same FilterArgument object the table shows, then
          // editFilterArgument stores the new value for it.
          filterArg.setName(((ISingleValueQueryColumn)element.getRHSQueryColumn()).getVariableValue().getVariableName());
          filterArg.setType(ColumnNode.getWDODataTypeForLabel(((ISingleValueQueryColumn)element.getRHSQueryColumn()).getVariableValue().getVariableType()));
          getCustomFilterData().editFilterArgument(filterArg, 
            ((ISingleValueQueryColumn)element.getRHSQueryColumn()).getVariableValue().getVariableValue());
          this.fFilterArgsViewer.refresh();
        }
      }
    }
   
  }
  
  
  /**
   * Serves as the one listener for every button, the drop-down item and the predicate text,
   * telling them apart by event.widget.
   */
  public void handleEvent(Event event) 
  {
    
    
    Widget w = event.widget;
    try
    {
      if (w == this.fAddFilterButton) 
      {
        handleAddFilterBtnPressed();
      }
      
      else if (w == this.fEditFilterButton) 
      {
        handleEditFilterBtnPressed();

      }
      
      else if( w == this.fRemoveFilterButton) 
      {
        handleRemoveFilterBtnPressed();
      }
      else if (w == this.fUpFilterButton || w == this.fDownFilterButton) 
      {
          boolean moveUp = w == this.fUpFilterButton;
          handleUpDownFilterBtnPressed(moveUp);
      }
      else if (w == this.fCustomFilterText)
      {
          // Typed text goes to the model only when custom data exists; with no FilterData the text
          // area is read-only anyway.
          if(getCustomFilterData() != null)
            getCustomFilterData().setPredicate(this.fCustomFilterText.getText());
      }
      
      // Reached only when the action above threw no MediatorException.
      updateStatusLine(null);
      
      if (w == this.fFiltersDropDownItem)
      {
        // open the conditions menu just below the drop-down item
        Point p = this.fFiltersDropDownItem.getParent().getLocation();
        Rectangle r = this.fFiltersDropDownItem.getBounds();
        // Moves the menu origin down by the item's height so the menu opens below the toolbar row
        // rather than over it.
        p.y += r.height;
        p = this.fFiltersDropDownItem.getParent().toDisplay(p);
        this.fFiltersDropDownItem.getParent().getMenu().setLocation(p.x, p.y);
        this.fFiltersDropDownItem.getParent().getMenu().setVisible(true);
      }
      
    } 
    catch (MediatorException e) 
    {
     
      // After a failed operation the table is refreshed so it shows whatever the model holds, and
      // the exception becomes an error status.
      this.fFilterArgsViewer.refresh();
      IStatus status = new Status(IStatus.ERROR, SDOUiPlugin.class.getName(), 0, e.getLocalizedMessage(),e);
      updateStatusLine(status);
    }
  
    // Runs after every event, failed or not, so button states follow changed rows and the
    // selection.
    updateFilterWidgetStates();
  }
  
  
  private void handleRemoveFilterBtnPressed() throws MediatorException
  {
      // Loops over every selected element and removes each from the custom filter data before one
      // refresh.
      Iterator iter = ((StructuredSelection)this.fFilterArgsViewer.getSelection()).iterator();
      while (iter.hasNext())
      {
        Object element = iter.next();
        getCustomFilterData().removeFilterArgument((FilterArgument)element);
      }
      this.fFilterArgsViewer.refresh();
  }

  
  
  private void handleUpDownFilterBtnPressed(boolean moveUp) throws MediatorException
  {
      FilterArgument filterArg = (FilterArgument)((StructuredSelection)this.fFilterArgsViewer.getSelection()).getFirstElement();
      // Only the first selected argument is moved one step; updateFilterWidgetStates already
      // disables the direction that would pass an end of the list.
      getCustomFilterData().moveFilterArgument(moveUp, filterArg);
        
      this.fFilterArgsViewer.refresh();
  }
  
  
  
  
  /**
   * Selection drives the edit, remove, up and down enablement, so any change recomputes all widget
   * states.
   */
  public void selectionChanged(SelectionChangedEvent event)
  {
    
    updateFilterWidgetStates();
    
  }
  
}
