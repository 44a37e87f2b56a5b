/*
 * Shows the three variable substitution maps of a server configuration as three two-column tables,
 * one each for levels 0, 1 and 2 of config's variable maps, and lets the user add, edit and remove
 * entries through VariableMapDialog. Button handlers never change the tables directly: they wrap
 * the dialog result in a command and pass it to execute against config. The anonymous property
 * change listener applies "addVariableMap", "editVariableMap" and "removeVariableMap" events from
 * config to the matching table. Each table's selected row is read into a per-level index field by
 * a Paint listener. The add, edit and remove handlers use that field as the position in the model
 * list. The updating flag is shared across all handlers and resetPageFields, and blocks a handler
 * from starting while another update is in progress. resetPageFields rebuilds every table from the
 * model, so table row i lines up with model entry i.
 */
package com.ibm.etools.portal.server.tools.v51.internal.editor;

import com.ibm.etools.portal.server.tools.v51.internal.command.AddVariableMapEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.EditVariableMapEntryCommand;
import com.ibm.etools.portal.server.tools.v51.internal.command.RemoveVariableMapEntryCommand;
import com.ibm.etools.websphere.tools.v5.common.internal.util.EditMultiLevelListEventInfo;
import com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51;
import com.ibm.etools.websphere.tools.v51.internal.util.VariableMapEntryInfo;
import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;
import com.ibm.ws.ast.st.ui.internal.WebSphereUIPlugin;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Iterator;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

public class ConfigurationVariableEditorPage
    extends ConfigurationBaseEditorPage
{
  /**
   * Rows for variable map level 0, one per entry in getVariableMaps(0), in model order.
   */
  protected Table cellVariableMapTable;
  /**
   * Last selection index read from cellVariableMapTable by its Paint listener; -1 means no row is
   * selected. Edit and Remove test it for >= 0 before using it as a model list index.
   */
  protected int cellSelectedIndex = -1;
  protected Table nodeVariableMapTable;
  protected int nodeSelectedIndex = -1;
  protected Table serverVariableMapTable;
  protected int serverSelectedIndex = -1;
  /**
   * Tested only by the three Add handlers, which return without opening a dialog while it is true.
   */
  protected boolean readOnly;
  /**
   * Kept in a field so disposePage can detach the same instance from config.
   */
  protected PropertyChangeListener listener;
  
  /**
   * Registers the base class listeners first, then one listener that routes config events by
   * property name to addVariable, editVariable or removeVariable.
   */
  protected void addChangeListener()
  {
    super.addChangeListener();
    
    listener =  new PropertyChangeListener() 
      {
        public void propertyChange(PropertyChangeEvent event) 
        { 
           // Add and edit events share one layout: the old value carries an
           // EditMultiLevelListEventInfo with the position and level, and the new value carries
           // the entry data. An event whose old value is null is ignored.
           if( "addVariableMap".equals(event.getPropertyName()) )
           {
             EditMultiLevelListEventInfo eventInfo = (EditMultiLevelListEventInfo)event.getOldValue();
             
             if( eventInfo != null )
             {               
               int  index    = eventInfo.getPosition();
               int  levelKey = eventInfo.getLevelKey();
               VariableMapEntryInfo info = (VariableMapEntryInfo) event.getNewValue();
               // The argument order here is (info, level, index), which differs from
               // editVariable's (index, info, level).
               addVariable(info, levelKey, index);
             }
           }else if( "editVariableMap".equals(event.getPropertyName()) )
           {
             EditMultiLevelListEventInfo eventInfo = (EditMultiLevelListEventInfo)event.getOldValue();
             if( eventInfo != null )
             {
               int  index    = eventInfo.getPosition();
               int  levelKey = eventInfo.getLevelKey();
               VariableMapEntryInfo info = (VariableMapEntryInfo) event.getNewValue();
               editVariable(index, info, levelKey);
             }    
           }
           else if( "removeVariableMap".equals(event.getPropertyName()))
           {
             // Remove events use a different layout from add and edit: the old value is the level
             // and the new value is the row index, both boxed Integers.
             Integer levelKey = (Integer)event.getOldValue();
             Integer index = (Integer)event.getNewValue();
             
             // Only the level is null-checked; the index is auto-unboxed in the call below, so a
             // null index would throw NullPointerException.
             if( levelKey != null )
             {
               removeVariable(index, levelKey);
             }
           }
        }
      };
      
    config.addPropertyChangeListener(listener);
  }

  /**
   * Builds the text of one row as name then value, matching the column order created in each
   * create*Area method; the description is not displayed.
   */
  protected String[] getVariableColumns(VariableMapEntryInfo info)
  {
    return new String[] { info.getName(), info.getValue() };
  }
  
  /**
   * Inserts one row for info into the table picked by level, 0, 1 or 2; any other level and a null
   * info are ignored. An index outside 0..itemCount is replaced by itemCount, so the row is
   * appended; for example, with 3 rows, index 7 or -1 both become 3.
   */
  protected void addVariable(VariableMapEntryInfo info, int level, int index)
  {
    if( info == null )
    {
      return;
    }
    
    if( level == 0 )
    {
      if( index <0 || index > cellVariableMapTable.getItemCount() )
      {
        index = cellVariableMapTable.getItemCount();
      }
      
      // The indexed TableItem constructor inserts at that position and accepts 0..itemCount
      // inclusive, which the clamp above guarantees.
      TableItem item = new TableItem(cellVariableMapTable, SWT.NONE, index);
      item.setText(getVariableColumns(info));
      // The new row becomes selected, but cellSelectedIndex only picks this up at the table's next
      // paint.
      cellVariableMapTable.setSelection(index);
    } 
    else if( level == 1 )
    {
      if( index <0 || index > nodeVariableMapTable.getItemCount() )
      {
        index = nodeVariableMapTable.getItemCount();
      }
      
      TableItem item = new TableItem(nodeVariableMapTable, SWT.NONE, index);
      item.setText(getVariableColumns(info));
      nodeVariableMapTable.setSelection(index);
    }
    else if( level == 2 )
    {
      if( index <0 || index > serverVariableMapTable.getItemCount() )
      {
        index = serverVariableMapTable.getItemCount();
      }
      
      TableItem item = new TableItem(serverVariableMapTable, SWT.NONE, index);
      item.setText(getVariableColumns(info));
      serverVariableMapTable.setSelection(index);
    }
  }

  /**
   * Rewrites the text of the existing row at index in the table for level; rows are not inserted
   * or moved. A null info or negative index is ignored, while an index at or beyond the item count
   * makes getItem throw IllegalArgumentException.
   */
  protected void editVariable(int index, VariableMapEntryInfo info, int level)
  {
    if( info == null || index <0 )
    {
      return;
    }
    
    if( level == 0 )
    {
      TableItem item = cellVariableMapTable.getItem(index);
      item.setText(getVariableColumns(info)); 
    }
    else if( level == 1 )
    {
      TableItem item = nodeVariableMapTable.getItem(index);
      item.setText(getVariableColumns(info));
    }
    else if( level == 2 )
    {
      TableItem item = serverVariableMapTable.getItem(index);
      item.setText(getVariableColumns(info));
    }
  }

  /**
   * Deletes the row at index from the table for level and clears that table's selection; a
   * negative index or an unknown level does nothing.
   */
  protected void removeVariable(int index, int level)
  {
    if( index < 0 )
    {
      return;
    }
    
    if( level == 0 )
    {
      cellVariableMapTable.remove(index);
      // setSelection(-1) deselects every row, because SWT ignores an out-of-range index after
      // deselecting. The next paint then sets the index field to -1 and disables Edit and Remove.
      cellVariableMapTable.setSelection(-1); 
    }
    else if( level == 1 )
    {
      nodeVariableMapTable.remove(index);
      nodeVariableMapTable.setSelection(-1); 
    }
    else if( level == 2 )
    {
      serverVariableMapTable.remove(index);
      serverVariableMapTable.setSelection(-1);
    }    
  }
  
  /**
   * Builds the level 0 section: a label, the variable table, and a column of Add, Edit and Remove
   * buttons. Every command created here uses scope 0, matching getVariableMaps(0).
   */
  protected void createCellArea(Composite parentPage) 
  {
    final Composite cellComposite = createCellComposite( parentPage, null, WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_0), false );

    toolkit.paintBordersFor(cellComposite);
    
    Label variableMapLabel = toolkit.createLabel(cellComposite, WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_1));
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    // The label spans three columns of the section's grid so it sits above both the table and the
    // button column.
    data.horizontalSpan = 3;
    variableMapLabel.setLayoutData(data); 
    
    // SINGLE with FULL_SELECTION allows at most one selected row and highlights the whole row, so
    // getSelectionIndex names exactly one entry.
    cellVariableMapTable = toolkit.createTable(cellComposite, SWT.H_SCROLL | SWT.V_SCROLL | SWT.SINGLE | SWT.FULL_SELECTION);
    cellVariableMapTable.setLinesVisible(true);
    cellVariableMapTable.setHeaderVisible(true);
    TableLayout tLayout = new TableLayout();

    TableColumn col = new TableColumn(cellVariableMapTable, SWT.NONE);
    col.setText(WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_2));
    // Name column: weight 40, minimum 60 pixels, resizable. With the value column's weight 70,
    // spare width splits 40:110; at the 400-pixel width hint that is roughly 145 pixels for names
    // and 255 for values.
    tLayout.addColumnData(new ColumnWeightData(40, 60, true));
    
    col = new TableColumn(cellVariableMapTable, SWT.NONE);
    col.setText( WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_3));
    tLayout.addColumnData(new ColumnWeightData(70, 80, true));
    
    data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
    // Preferred size only; FILL_HORIZONTAL still lets the table grow wider than 400 pixels.
    data.heightHint = 75;
    data.widthHint = 400;
    cellVariableMapTable.setLayoutData(data);
    cellVariableMapTable.setLayout(tLayout);
    
    IWorkbenchHelpSystem whs = PlatformUI.getWorkbench()
            .getHelpSystem();
    
    whs.setHelp(cellVariableMapTable, "com.ibm.etools.websphere.tools.v51.ceva0000");
    
    // A GridLayout with one column stacks the three buttons vertically beside the table.
    final Composite buttonComp = toolkit.createComposite(cellComposite);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 5; 
    layout.horizontalSpacing = 5; 
    buttonComp.setLayout(layout);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    buttonComp.setLayoutData(data); 
    toolkit.paintBordersFor(buttonComp);  
    final Button addVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_4), SWT.PUSH);
    
    data = new GridData(GridData.FILL_HORIZONTAL);
    addVariable.setLayoutData(data); 
    
    addVariable.addSelectionListener(new SelectionAdapter() 
    {
      public void widgetSelected(SelectionEvent e) {
        // Setting updating before opening the dialog blocks the other handlers on this page until
        // the dialog closes.
        if (!updating && !readOnly) {
         
          updating = true;

          VariableMapDialog dialog = new VariableMapDialog( buttonComp.getShell());
          // JFace dialogs block on open by default, so the return code below is read only after
          // the user closes the dialog.
          dialog.open();

          if( dialog.getReturnCode() == Dialog.OK ) 
          {
            // Only the command is executed here; the table row appears when config reports the add
            // through the listener.
            execute( new AddVariableMapEntryCommand(config, 
                0,    // scope
                dialog.getVariableMapEntryInfo()) ); // variable map entry info 
          }
          // Cleared on both OK and cancel so the buttons work again.
          updating = false;
        }
      }
    });
    
    whs.setHelp(addVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	
    
    final Button editVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_5), SWT.PUSH);
    // Edit and Remove start disabled; the Paint listener below enables them once a row is
    // selected.
    editVariable.setEnabled(false);
    data = new GridData(GridData.FILL_HORIZONTAL);
    editVariable.setLayoutData(data);

    editVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) 
      {
        if( !updating ) 
        {
          if (cellSelectedIndex >= 0) 
          {
            // The selected table row is used directly as a position in getVariableMaps(0), which
            // relies on row i showing model entry i.
            updating = true;
            // get the selected entry
            VariableSubstitutionEntry entry = (VariableSubstitutionEntry) config.getConfigModel().getVariableMaps(0).get(cellSelectedIndex);
            // create the info object
            VariableMapEntryInfo info = new VariableMapEntryInfo(
                            entry.getSymbolicName(),
                            entry.getValue(), entry.getDescription() );
            // launch the dialog
            VariableMapDialog dialog = new VariableMapDialog(buttonComp.getShell(), info);
            // The dialog opens pre-filled with the entry's name, value and description, so the
            // command receives the full edited entry.
            dialog.open();
          
            if( dialog.getReturnCode() == Dialog.OK ) 
            {
              execute( new EditVariableMapEntryCommand(config, 
                  0,
                  cellSelectedIndex, 
                  dialog.getVariableMapEntryInfo()) );
            }
            updating = false;
          }
        }
      }
    });
    
    whs.setHelp(editVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	

    final Button removeVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_6), SWT.PUSH);
    removeVariable.setEnabled(false);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 80;
    removeVariable.setLayoutData(data); 

    removeVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if( !updating ) 
        {
          if (cellSelectedIndex >= 0) 
          {
            updating = true;
            // The command takes only the scope and position; the row disappears when the remove
            // event reaches removeVariable.
            execute( new RemoveVariableMapEntryCommand(config, 
                0,
                cellSelectedIndex) );
            // Selection state is reset here at once rather than at the next paint, so the removed
            // position cannot be reused.
            cellSelectedIndex = -1;
            editVariable.setEnabled(false);
            removeVariable.setEnabled(false);
            updating = false;
          }
        }
      }
    });
    
    whs.setHelp(removeVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	

    // Selection is polled on every repaint instead of through a selection listener. Each paint
    // copies getSelectionIndex into cellSelectedIndex and enables or disables Edit and Remove to
    // match.
    cellVariableMapTable.addListener(SWT.Paint, new Listener() 
    {
      public void handleEvent(Event e) 
      {
        try {
          cellSelectedIndex = cellVariableMapTable.getSelectionIndex();         
          if( cellSelectedIndex > -1) {
             editVariable.setEnabled(true);
             removeVariable.setEnabled(true);
          }
          else {
             editVariable.setEnabled(false);
             removeVariable.setEnabled(false);
          }
        }
        catch (Exception exc) {
          cellSelectedIndex = -1; 
          editVariable.setEnabled(false);
          removeVariable.setEnabled(false);
        }
      }
    });    
  }

  /**
   * Same structure as createCellArea for level 1: nodeVariableMapTable, nodeSelectedIndex and
   * scope 1 in every command and model lookup.
   */
  protected void createNodeArea(Composite parentPage) 
  {
    final Composite nodeComposite = createNodeComposite( parentPage, null, WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_7) );

    toolkit.paintBordersFor(nodeComposite);
    
    Label variableMapLabel = toolkit.createLabel(nodeComposite, WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_8));
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    data.horizontalSpan = 3;
    variableMapLabel.setLayoutData(data); 
    
    // Unlike the cell table, the SWT.SINGLE style is not set here; the handlers still act only on
    // the one index returned by getSelectionIndex.
    nodeVariableMapTable = toolkit.createTable(nodeComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
    nodeVariableMapTable.setLinesVisible(true);
    nodeVariableMapTable.setHeaderVisible(true);
    TableLayout tLayout = new TableLayout();

    TableColumn col = new TableColumn(nodeVariableMapTable, SWT.NONE);
    col.setText(WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_9));
    tLayout.addColumnData(new ColumnWeightData(40, 60, true));
    
    col = new TableColumn(nodeVariableMapTable, SWT.NONE);
    col.setText( WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_10));
    tLayout.addColumnData(new ColumnWeightData(70, 80, true));
    
    data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
    data.heightHint = 75;
    data.widthHint = 400;
    nodeVariableMapTable.setLayoutData(data);
    nodeVariableMapTable.setLayout(tLayout);
    
    IWorkbenchHelpSystem whs = PlatformUI.getWorkbench()
            .getHelpSystem();
    
    whs.setHelp(nodeVariableMapTable, "com.ibm.etools.websphere.tools.v51.ceva0000");
    
    final Composite buttonComp = toolkit.createComposite(nodeComposite);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 5; 
    layout.horizontalSpacing = 5; 
    buttonComp.setLayout(layout);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    buttonComp.setLayoutData(data); 
    toolkit.paintBordersFor(buttonComp);  
    final Button addVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_11), SWT.PUSH);
    
    data = new GridData(GridData.FILL_HORIZONTAL);
    addVariable.setLayoutData(data); 
    
    addVariable.addSelectionListener(new SelectionAdapter() 
    {
      public void widgetSelected(SelectionEvent e) {
        // The readOnly guard applies to Add only.
        if (!updating && !readOnly) {
          updating = true;
          VariableMapDialog dialog = new VariableMapDialog( buttonComp.getShell());
          dialog.open();

          if( dialog.getReturnCode() == Dialog.OK ) 
          {
            // Scope 1 routes the new entry to getVariableMaps(1), and the resulting event to
            // nodeVariableMapTable.
            execute( new AddVariableMapEntryCommand(config, 
                1,    // scope
                dialog.getVariableMapEntryInfo()) ); // variable map entry info
          }
          updating = false;
        }
      }
    });
    
    whs.setHelp(addVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	
    
    final Button editVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_12), SWT.PUSH);
    editVariable.setEnabled(false);
    data = new GridData(GridData.FILL_HORIZONTAL);
    editVariable.setLayoutData(data);

    editVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if( !updating ) {
          if (nodeSelectedIndex >= 0) {
            updating = true;
            // get the selected entry
            VariableSubstitutionEntry entry = (VariableSubstitutionEntry) config.getConfigModel().getVariableMaps(1).get(nodeSelectedIndex);
            // create the info object
            VariableMapEntryInfo info = new VariableMapEntryInfo(
                            entry.getSymbolicName(),
                            entry.getValue(), entry.getDescription() );
            // launch the dialog
            VariableMapDialog dialog = new VariableMapDialog(buttonComp.getShell(), info);
            dialog.open();
          
            if( dialog.getReturnCode() == Dialog.OK ) 
            {
              execute( new EditVariableMapEntryCommand(config, 
                  1,
                  nodeSelectedIndex, 
                  dialog.getVariableMapEntryInfo()) );
            }
            updating = false;
          }
        }
      }
    });
    
    whs.setHelp(editVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	

    final Button removeVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_13), SWT.PUSH);
    removeVariable.setEnabled(false);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 80;
    removeVariable.setLayoutData(data); 

    removeVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if( !updating ) {
          if (nodeSelectedIndex >= 0) {
            updating = true;
            // Level 1 removal by position; the index field and buttons are reset right after, as
            // in the cell section.
            execute( new RemoveVariableMapEntryCommand(config, 
                1,
                nodeSelectedIndex) );
            nodeSelectedIndex = -1;
            editVariable.setEnabled(false);
            removeVariable.setEnabled(false);
            updating = false;
          }
        }
      }
    });
    
    whs.setHelp(removeVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	

    // Keeps nodeSelectedIndex and button enablement in step with the node table on every paint.
    nodeVariableMapTable.addListener(SWT.Paint, new Listener() 
    {
      public void handleEvent(Event e) 
      {
        try {
          nodeSelectedIndex = nodeVariableMapTable.getSelectionIndex();          
          if( nodeSelectedIndex > -1) {
             editVariable.setEnabled(true);
             removeVariable.setEnabled(true);
          }
          else {
             editVariable.setEnabled(false);
             removeVariable.setEnabled(false);
          }
        }
        catch (Exception exc) {
          nodeSelectedIndex = -1; 
          editVariable.setEnabled(false);
          removeVariable.setEnabled(false);
        }
      }
    });    
  }

  /**
   * Same structure as createCellArea for level 2: serverVariableMapTable, serverSelectedIndex and
   * scope 2 in every command and model lookup.
   */
  protected void createServerArea(Composite parentPage) 
  {
    final Composite serverComposite = 
       createServerComposite( parentPage, 
                              null, WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_14) );

    toolkit.paintBordersFor(serverComposite);
    
    Label variableMapLabel = toolkit.createLabel(serverComposite, WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_15));
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    data.horizontalSpan = 3;
    variableMapLabel.setLayoutData(data); 
    
    serverVariableMapTable = toolkit.createTable(serverComposite, SWT.V_SCROLL | SWT.FULL_SELECTION);
    serverVariableMapTable.setLinesVisible(true);
    serverVariableMapTable.setHeaderVisible(true);
    TableLayout tLayout = new TableLayout();

    TableColumn col = new TableColumn(serverVariableMapTable, SWT.NONE);
    col.setText(WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_16));
    tLayout.addColumnData(new ColumnWeightData(40, 60, true));
    
    col = new TableColumn(serverVariableMapTable, SWT.NONE);
    col.setText( WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_17));
    tLayout.addColumnData(new ColumnWeightData(70, 80, true));
    
    data = new GridData(GridData.FILL_HORIZONTAL | GridData.VERTICAL_ALIGN_FILL);
    data.heightHint = 75;
    data.widthHint = 400;
    serverVariableMapTable.setLayoutData(data);
    serverVariableMapTable.setLayout(tLayout);
    
    IWorkbenchHelpSystem whs = PlatformUI.getWorkbench()
            .getHelpSystem();
    
    whs.setHelp(serverVariableMapTable, "com.ibm.etools.websphere.tools.v51.ceva0000");
    
    final Composite buttonComp = toolkit.createComposite(serverComposite);
    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.verticalSpacing = 5; 
    layout.horizontalSpacing = 5; 
    buttonComp.setLayout(layout);
    data = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_BEGINNING);
    buttonComp.setLayoutData(data); 
    toolkit.paintBordersFor(buttonComp);  
    final Button addVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_18), SWT.PUSH);
    
    data = new GridData(GridData.FILL_HORIZONTAL);
    addVariable.setLayoutData(data); 
    
    addVariable.addSelectionListener(new SelectionAdapter() 
    {
      public void widgetSelected(SelectionEvent e) {
        // The readOnly guard applies to Add only, as in the other sections.
        if (!updating && !readOnly) {
          updating = true;
          VariableMapDialog dialog = new VariableMapDialog( buttonComp.getShell());
          dialog.open();

          if( dialog.getReturnCode() == Dialog.OK ) 
          {
            // Scope 2 targets getVariableMaps(2); the table updates only through the listener's
            // add event.
            execute( new AddVariableMapEntryCommand(config, 
                2,    // scope
                dialog.getVariableMapEntryInfo()) );   // variable map entry info
          }
          updating = false;
        }
      }
    });
    
    whs.setHelp(addVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	
    
    final Button editVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_19), SWT.PUSH);
    editVariable.setEnabled(false);
    data = new GridData(GridData.FILL_HORIZONTAL);
    editVariable.setLayoutData(data);

    editVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if( !updating ) {
          if (serverSelectedIndex >= 0) {
            updating = true;
            // get the selected entry
            VariableSubstitutionEntry entry = (VariableSubstitutionEntry) config.getConfigModel().getVariableMaps(2).get(serverSelectedIndex);
            // create the info object
            VariableMapEntryInfo info = new VariableMapEntryInfo(
                            entry.getSymbolicName(),
                            entry.getValue(), entry.getDescription() );
            // launch the dialog
            VariableMapDialog dialog = new VariableMapDialog(buttonComp.getShell(), info);
            dialog.open();
          
            if( dialog.getReturnCode() == Dialog.OK ) 
            {
              execute( new EditVariableMapEntryCommand(config, 
                  2,
                  serverSelectedIndex, 
                  dialog.getVariableMapEntryInfo()) );
            }
            updating = false;
          }
        }
      }
    });
    
    whs.setHelp(editVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	

    final Button removeVariable = toolkit.createButton(buttonComp, WebSphereUIPlugin.getResourceStr(
    Messages.ConfigurationVariableEditorPage_20), SWT.PUSH);
    removeVariable.setEnabled(false);
    data = new GridData(GridData.FILL_HORIZONTAL);
    data.widthHint = 80;
    removeVariable.setLayoutData(data); 

    removeVariable.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
        if( !updating ) {
          if (serverSelectedIndex >= 0) {
            updating = true;
            // Removes the entry at serverSelectedIndex from level 2, then clears the index and
            // disables both buttons at once.
            execute( new RemoveVariableMapEntryCommand(config, 
                2,
                serverSelectedIndex) );
            serverSelectedIndex = -1;
            editVariable.setEnabled(false);
            removeVariable.setEnabled(false);
            updating = false;
          }
        }
      }
    });
    
    whs.setHelp(removeVariable, "com.ibm.etools.websphere.tools.v51.ceva0002");	

    // Keeps serverSelectedIndex and button enablement in step with the server table on every
    // paint.
    serverVariableMapTable.addListener(SWT.Paint, new Listener() 
    {
      public void handleEvent(Event e) 
      {
        try {
          serverSelectedIndex = serverVariableMapTable.getSelectionIndex(); 
          if( serverSelectedIndex > -1) 
          {
             editVariable.setEnabled(true);
             removeVariable.setEnabled(true);
          }
          else {
             editVariable.setEnabled(false);
             removeVariable.setEnabled(false);
          }
        }
        catch (Exception exc) {
          serverSelectedIndex = -1;   
          editVariable.setEnabled(false);
          removeVariable.setEnabled(false);
        }
      }
    });    
  }
  
  /**
   * Detaches the listener from config so later events no longer reach this page's tables; config
   * is checked for null first.
   */
  protected void disposePage()
  {
    if( this.config != null )
    {                       
      this.config.removePropertyChangeListener(listener);
    }  
    
    serverVariableMapTable.dispose();
  }
  
  protected String getPageTitle() 
  {
    // The page title comes from the plugin's resource strings.
    return WebSpherePluginV51.getResourceStr(Messages.ConfigurationVariableEditorPage_21);
  }
  
  /**
   * Returns true to the base class for this page.
   */
  protected boolean isScoped() {
    return true;
  }
  
  /**
   * Rebuilds all three tables from the model in list order, so row i again shows entry i at each
   * level. A null nodeVariableMapTable means the section widgets have not been created yet, and
   * the method returns without touching anything.
   */
  protected void resetPageFields()
  {
    if( nodeVariableMapTable == null ) 
    {
      return;
    }
    
    // Held true during the rebuild so the button handlers, which all check updating, cannot start
    // while tables are half filled.
    updating = true;
    
    // cell
       
    cellVariableMapTable.removeAll();
    
    Iterator iterator = config.getConfigModel().getVariableMaps(0).iterator();
    
    while (iterator.hasNext()) {
      VariableSubstitutionEntry entry = (VariableSubstitutionEntry) iterator.next();
      // Entries go through VariableMapEntryInfo so rows are formatted by getVariableColumns
      // exactly as event-driven rows are.
      VariableMapEntryInfo info = new VariableMapEntryInfo(
                                          entry.getSymbolicName(),
                                          entry.getValue(), entry.getDescription() );
      // The TableItem constructor without an index appends, keeping table order equal to iteration
      // order.
      TableItem item = new TableItem(cellVariableMapTable, SWT.NONE);
      item.setText(getVariableColumns(info));
    }
    
    // Node
    nodeVariableMapTable.removeAll();
    
    iterator = config.getConfigModel().getVariableMaps(1).iterator();
    
    while (iterator.hasNext()) {
      VariableSubstitutionEntry entry = (VariableSubstitutionEntry) iterator.next();
      VariableMapEntryInfo info = new VariableMapEntryInfo(
                                          entry.getSymbolicName(),
                                          entry.getValue(), entry.getDescription() );
      TableItem item = new TableItem(nodeVariableMapTable, SWT.NONE);
      item.setText(getVariableColumns(info));
    }
    
    // server
    serverVariableMapTable.removeAll();
    
    iterator = config.getConfigModel().getVariableMaps(2).iterator();
    
    while (iterator.hasNext()) {
      VariableSubstitutionEntry entry = (VariableSubstitutionEntry) iterator.next();
      VariableMapEntryInfo info = new VariableMapEntryInfo(
                                          entry.getSymbolicName(),
                                          entry.getValue(), entry.getDescription() );
      TableItem item = new TableItem(serverVariableMapTable, SWT.NONE);
      item.setText(getVariableColumns(info));
    }
    
    // Cleared only after all three tables are filled.
    updating = false;
  }
}
