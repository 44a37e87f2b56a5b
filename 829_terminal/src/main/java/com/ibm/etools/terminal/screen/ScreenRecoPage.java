/*
 * Shows and edits the recognition descriptors of one terminal screen in an SWT table, with three
 * check boxes above it. createControl must run first, because it builds the check boxes, the
 * table, the JFace viewer, the cell editors and the popup menu that every other method uses. Rows
 * come either from an existing TerminalScreenDesc through addField(desc) and refresh(model), or
 * one at a time through setSelected and addField(field, type); each row wraps one descriptor in a
 * ScreenRecoModel. Cell edits, menu actions and check-box toggles change the descriptor set of the
 * screen description and call setDirty on the shared TerminalScreenModel so the change is saved.
 */
package com.ibm.etools.terminal.screen;

import com.ibm.eNetwork.ECL.screenreco.ECLSDAttrib;
import com.ibm.eNetwork.ECL.screenreco.ECLSDChecksum;
import com.ibm.eNetwork.ECL.screenreco.ECLSDFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDInputFields;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.xml.xmlField;
import com.ibm.etools.terminal.common.ScreenTable;
import com.ibm.etools.terminal.common.TerminalMessages;
import com.ibm.etools.terminal.common.TerminalPluginConstants;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.TrueFalseComboBoxCellEditor;
import com.ibm.etools.terminal.reco.adapter.TerminalSDAttrib;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDFieldsChecksum;
import com.ibm.etools.terminal.reco.adapter.TerminalSDInputFields;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.events.MenuAdapter;
import org.eclipse.swt.events.MenuEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Item;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Page showing the recognition descriptors of a particular screen
 */

public class ScreenRecoPage implements ScreenTable
{

   public static final String copyright =
      "Licensed Materials - Property of Example " +
      "5724-B75 AIMCSFM00 " +
      "(C) Copyright Example Corp. 2001, 2005 " +
      "All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
    * ID of the screen this model describes.
    */
    protected String pageID;
    /**
    * Model of the terminal screen.
    */
    protected TerminalScreenModel model;

    /**
     * Created by createTable during createControl and null until then, so every method that
     * touches it needs createControl to have run.
     */
    protected Table table;
    /**
    * Viewer for table containing the fields.
    */
    protected TableViewer viewer;

    protected TableEditor editor;

    /**
     * Check boxes made in createControl: checking one adds a field-count, input-field-count or
     * checksum descriptor, and addField(desc) checks them when the screen already holds such
     * descriptors.
     */
    protected Button numTotalFields;
    protected Button numInputFields;
    protected Button fieldsChecksum;

    /**
     * Column positions, used three ways: as indexes into TerminalPluginConstants.recoColumns,
     * whose localized entries are both the headers and the viewer's column properties; as the
     * columnIndex the label provider switches on; and as slots in the cell editor array.
     */
    private static final int COL_NAME       = 0;
    private static final int COL_ROW        = 1;
    private static final int COL_COLUMN     = 2;
    private static final int COL_LENGTH     = 3;
    private static final int COL_CASE       = 4;
    private static final int COL_INVERT     = 5;
    private static final int COL_TYPE       = 6;
    private static final int COL_VALUE      = 7;

    /**
    * Constructor to hold the data for the screen
    */
    public ScreenRecoPage(TerminalScreenModel model, String pageID)
    {
        // Only the references are stored; no widgets exist until createControl is called.
        this.model = model;
        this.pageID = pageID;
    }

    /**
    *   Adds a field to the model
    */
    public void addField(xmlField field, String type)
    {
        // Looks up the description stored under pageID; the new descriptor is added to it once it
        // is built.
        TerminalScreenDesc desc = (TerminalScreenDesc)(model.getScreen().getDescriptors().get(pageID));
        ECLScreenDescriptor tdesc = null;
        ScreenRecoModel mdesc = null;
        // type is compared with localized message text, so it must be the display label of one of
        // these types; the default type is handled as a text descriptor.
        if (type.equals(TerminalMessages.getMessage("defaultType")) ||
            type.equals(TerminalMessages.getMessage("recoTextType"))    )
        {
           TerminalSDString newDesc = new TerminalSDString();
           newDesc.setField(field);
           // The ScreenRecoModel is built before the start row and column are set because those
           // values are read from it.
           mdesc = new ScreenRecoModel(field, desc, model, newDesc);
           // The descriptor matches the field's whole Text value.
           newDesc.SetString((String) field.get("Text"));
           newDesc.SetSRow(mdesc.getRow());
           newDesc.SetSCol(mdesc.getCol());
           tdesc = newDesc;
        }
        // Attribute, extended and color labels all produce a TerminalSDAttrib that carries only
        // the field; no attribute values are set here.
        if (type.equals(TerminalMessages.getMessage("recoAttributeType")) ||
            type.equals(TerminalMessages.getMessage("recoExtendedType"))  ||
         type.equals(TerminalMessages.getMessage("recoColorType"))         )
        {
           TerminalSDAttrib newDesc = new TerminalSDAttrib();
           newDesc.setField(field);
           mdesc = new ScreenRecoModel(field, desc, model, newDesc);
           tdesc = newDesc;
        }
        // The descriptor joins the screen description first, then the row appears in the viewer,
        // then the columns are re-packed to fit the new content.
        desc.AddDescriptor(tdesc);
        viewer.add(mdesc);
        refreshColumnLengths();
    }

   /**
    * Appends one row per matching descriptor and checks the boxes for the count and checksum
    * descriptors present. It neither clears rows nor unchecks boxes, so refresh(model) empties the
    * table before calling it.
    */
   public void addField(TerminalScreenDesc desc)
   // Add fields from current screen descriptor
   {
      Vector vec;
      vec = desc.GetDescriptors();
      if (vec == null)
         return;

      // Screen width in columns, used to turn a row and column pair into a linear screen position.
      int wrap = model.getScreenDimension().getColumns();
      for (int i = 0; i < vec.size(); i++)
      {
         // String literals
         if (vec.elementAt(i) instanceof TerminalSDString)
         {
            // A descriptor that carries its own xmlField gets exactly one row, for that field.
            TerminalSDString sType = (TerminalSDString) vec.elementAt(i);
            xmlField recoField = sType.getField();
            viewer.add(new ScreenRecoModel(recoField, desc, model, sType));
         }
         else if (vec.elementAt(i) instanceof ECLSDString)
         {
            ECLSDString sType = (ECLSDString) vec.elementAt(i);
            // Linear start position of the descriptor: with 80 columns, row 2 and column 5 give
            // (2-1)*80+5 = 85.
            int min = (sType.GetSRow() - 1)*wrap + sType.GetSCol();
         // Find fields containing the start position
            Enumeration eFields = model.getFields().elements();
            // Every field whose span covers that position gets a row, so one descriptor can yield
            // several rows or none. A field starting at 80 with length 10 matches positions 80
            // through 90, because the upper bound is inclusive.
            while (eFields.hasMoreElements())
            {
               xmlField field = (xmlField) eFields.nextElement();
               String sStart = (String) field.get("StartPosition");
               // StartPosition and Length are stored as strings on the field; a non-numeric value
               // throws NumberFormatException here.
               int start = new Integer(sStart).intValue();
               int row = start/wrap+1;
               int col = start%wrap;
               String sLength = (String) field.get("Length");
               int length = new Integer(sLength).intValue();
               if (min >= start && min <= start+length)
                  viewer.add(new ScreenRecoModel(field, desc, model, sType));
            }
         }

         // Attribute
         if (vec.elementAt(i) instanceof TerminalSDAttrib)
         {
            // Attribute descriptors follow the same rule as strings: a descriptor with its own
            // field gets one row for it, and the others are matched to fields by position.
            TerminalSDAttrib aType = (TerminalSDAttrib) vec.elementAt(i);
            xmlField recoField = aType.getField();
            viewer.add(new ScreenRecoModel(recoField, desc, model, aType));
         }
         else if (vec.elementAt(i) instanceof ECLSDAttrib)
         {
            ECLSDAttrib aType = (ECLSDAttrib) vec.elementAt(i);
            // Same position arithmetic as for strings, using the attribute's row and column.
            int min = (aType.GetRow() - 1)*wrap + aType.GetCol();
     // Find fields containing the start position
            Enumeration eFields = model.getFields().elements();
            while (eFields.hasMoreElements())
            {
               xmlField field = (xmlField) eFields.nextElement();
               String sStart = (String) field.get("StartPosition");
               int start = new Integer(sStart).intValue();
               int row = start/wrap+1;
               int col = start%wrap;
               String sLength = (String) field.get("Length");
               int length = new Integer(sLength).intValue();
               if (min >= start && min <= start+length)
                  viewer.add(new ScreenRecoModel(field, desc, model, aType));
            }
         }

         // Total fields
         if (vec.elementAt(i) instanceof ECLSDFields)
            numTotalFields.setSelection(true);
         // Input fields
         if (vec.elementAt(i) instanceof ECLSDInputFields)
            numInputFields.setSelection(true);
         // Checksum
         if (vec.elementAt(i) instanceof ECLSDChecksum)
            fieldsChecksum.setSelection(true);

         // Count and checksum descriptors add no rows and only check their boxes; SWT's
         // setSelection fires no selection event, so the listener does not add a second
         // descriptor. All columns are re-packed once for each descriptor.
         refreshColumnLengths();
      }
   }

    /**
    * Refresh the table
    */
   
   
    public void refresh(TerminalScreenModel model)
    {
        // A null model leaves everything as it is. A model without a screen or descriptors is
        // still stored, but the table keeps its old rows.
        if (model == null)
        {
            return;
        }
        this.model = model;
        
        if(model.getScreen() == null)
        {
            return;
        }
        
        Hashtable descriptorMaps = model.getScreen().getDescriptors();
        
        if (descriptorMaps == null)
        {
            return;
        }
        Enumeration screenKeys = descriptorMaps.keys();
        if (!screenKeys.hasMoreElements())
        {
           return;
        }
        // Takes whichever key the Hashtable enumerates first rather than pageID, so with several
        // entries the description shown depends on Hashtable order.
        String pageId = (String) screenKeys.nextElement();
        TerminalScreenDesc desc = (TerminalScreenDesc)descriptorMaps.get(pageId);
        
        /**
         * remove all entries in table.
         */
        table.removeAll();

        // The rows were removed first because addField(desc) only appends; without that, a refresh
        // would duplicate every row.
        addField(desc);
    }

    /**
     * Packs each column to its content width; the loop bound matches the one column per
     * recoColumns entry that createTable creates.
     */
    private void refreshColumnLengths()
    {
        for(int x = 0; x < TerminalPluginConstants.recoColumns.length;x++)
        {
            table.getColumn(x).pack();
        }
    }

    /**
    * Create the controls used to display field information.
    */
    public Composite createControl(Composite parent)
    {
        // Lays out a group that holds a two-column composite of check boxes above the table, both
        // set to take up extra space. The labels read the field count, input-field count and
        // checksum from model, so model must be set before this runs.
        Group group = new Group (parent, SWT.NONE);
        group.setLayout(new GridLayout());
        group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | 
                                          GridData.FILL_VERTICAL |
                                           GridData.HORIZONTAL_ALIGN_FILL |
                                            GridData.VERTICAL_ALIGN_FILL));

        Composite c = new Composite(group, SWT.NONE);
        GridLayout layout = new GridLayout();

        layout.numColumns = 2;
        layout.horizontalSpacing = 25;
        c.setLayout(layout);
        
        // One listener serves all three boxes and tells them apart by the event source. Each label
        // is its message text followed by the current value, for example the screen's field count.
        ButtonSelectionListener listener = new ButtonSelectionListener();

        // Buttons for num fields, input fields, and checksum
        // Num fields
        numTotalFields = createRadioButton(c, 
                                      TerminalMessages.getMessage("scrTotalFields") + model.getFields().size());
        numTotalFields.addSelectionListener(listener);
        // Num input fields
        numInputFields = createRadioButton(c, 
                                      TerminalMessages.getMessage("scrInputFields") + model.getNumInputFields());
        numInputFields.addSelectionListener(listener);
        // Checksum
        fieldsChecksum = createRadioButton(c, 
                                     TerminalMessages.getMessage("scrFieldsChecksum") + model.getFieldsChecksum());
        fieldsChecksum.addSelectionListener(listener);

        // Create the table
        table = createTable(group);

        group.pack();
        return group;
    }

   /**
    * Builds the table's popup menu with four items in a fixed order: Delete, Delete All, a
    * separator and Reset Value. menuShown addresses the items by index 0, 1 and 3, so adding or
    * reordering items means changing those indexes.
    */
   private Menu createPopUpMenu(Control c)
   {
      Menu result = new Menu(c.getShell(), SWT.POP_UP);

      result.addMenuListener(
           new MenuAdapter()
              {
                 public void menuShown(MenuEvent e)
                 {
                    Menu menu = (Menu)e.widget;
                    MenuItem[] items = menu.getItems();

                    // Enablement is recomputed from the current selection each time the menu
                    // opens.
                    int count = table.getSelectionCount();
            // Delete is enabled if there are any items selected.
                     items[0].setEnabled(count != 0);
            // Delete all is enabled if there are any items selected.
                     items[1].setEnabled(count != 0);

                     // Reset text - only if customized text value selected
                     TableItem[] sels = table.getSelection();
                     if (sels.length == 0)
                        return;

                     ScreenRecoModel model = (ScreenRecoModel) sels[0].getData();
                     TerminalScreenDesc desc = (TerminalScreenDesc) model.getDescription();
                     ECLScreenDescriptor selectedDesc = model.getDescriptor();
                     // Reset Value is disabled first so that a state left enabled from an earlier
                     // opening does not carry over; only a customized text descriptor turns it
                     // back on.
                     items[3].setEnabled(false);
                     if (selectedDesc instanceof TerminalSDString)
                     {
                        if (((TerminalSDString)selectedDesc).isCustomized())
                           items[3].setEnabled(true);
                     }
                 }
              }
       );

       MenuItem mi;

       // Delete
       mi = new MenuItem(result, SWT.CASCADE);
       mi.setText(TerminalMessages.getMessage("popupDelete"));
       mi.addSelectionListener(
          new SelectionAdapter()
          {
             public void widgetSelected(SelectionEvent e)
             {
                // The table allows one selection only, so only the first selected row is handled;
                // its descriptor leaves the screen description before the row leaves the viewer.
                TableItem[] sels = table.getSelection();
                if (sels.length == 0)
         return;

                ScreenRecoModel model = (ScreenRecoModel) sels[0].getData();
                TerminalScreenDesc desc = (TerminalScreenDesc) model.getDescription();
                ECLScreenDescriptor selectedDesc = model.getDescriptor();
                desc.RemoveDescriptor(selectedDesc);

                viewer.remove(sels[0].getData());
                // Set model to be dirty for save
                ScreenRecoPage.this.model.setDirty();
             }
          }
       );

       // Delete All
       mi = new MenuItem(result, SWT.CASCADE);
       mi.setText(TerminalMessages.getMessage("popupDeleteAll"));
       mi.addSelectionListener(
          new SelectionAdapter()
          {
             public void widgetSelected(SelectionEvent e)
             {
                // Works on every row of the table, not on the selection; each row's descriptor is
                // removed from that row's own description before the row is removed.
                TableItem[] sels = table.getItems();
                if (sels.length == 0)
         return;

                for (int i = 0; i < sels.length; i++)
                {
                   ScreenRecoModel model = (ScreenRecoModel) sels[i].getData();
                   TerminalScreenDesc desc = (TerminalScreenDesc) model.getDescription();
                   ECLScreenDescriptor selectedDesc = model.getDescriptor();

                   desc.RemoveDescriptor(selectedDesc);

                   viewer.remove(model);

                   model = null;
                }
                // Set model to be dirty for save
                model.setDirty();
             }
          }
       );

       // Separator
       mi = new MenuItem(result, SWT.SEPARATOR);

       // Reset Value
       mi = new MenuItem(result, SWT.CASCADE);
       mi.setText(TerminalMessages.getMessage("popupResetValue"));
        mi.addSelectionListener(
          new SelectionAdapter()
          {
             public void widgetSelected(SelectionEvent e)
             {
                // Restores a customized text row to the slice of the field's Text that the row
                // covers, then clears the customized flag.
                TableItem[] sels = table.getSelection();
                if (sels.length == 0)
                   return;

                ScreenRecoModel model = (ScreenRecoModel) sels[0].getData();
                ECLScreenDescriptor sDesc = (ECLScreenDescriptor) model.getDescriptor();
                String sString = new String("");
                if (sDesc instanceof TerminalSDString)
                {
                   // Offset minus field position gives the index into Text: with position 160,
                   // offset 163 and length 4, the value becomes Text.substring(3, 7). That slice
                   // must lie within Text.
                   sString = (String) ((TerminalSDString)sDesc).getField().get("Text");

                   // Find current offset from start position and reset
                   int start = model.getOffset() - model.getPosition();
                   int end = start + model.getLength();
                   String value = sString.substring(start, end);
                   model.setValue(value);
                   ((TerminalSDString)sDesc).setCustomized(false);
                }

                // Only the value and length cells are redrawn; they are named by the localized
                // headers used as column properties. For rows that are not text descriptors, the
                // update and setDirty still run with nothing changed.
                viewer.update(model,  new String[]{TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_VALUE]),
                                                   TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_LENGTH])});
                // Set model to be dirty for save
                ScreenRecoPage.this.model.setDirty();
             }
          }
       );

       return result;
   }

    /**
     * Creates a left-aligned SWT.CHECK button, so each option is toggled independently of the
     * others.
     */
    private Button createRadioButton(Composite parent, String label)
    {
        Button button = new Button(parent, SWT.CHECK | SWT.LEFT);
        button.setText(label);
        return button;
    }

    /**
    * Creates a formatted table.
    * @param parent
    * @return the table
    */
    private Table createTable(Composite parent)
    {
        // SWT.SINGLE limits selection to one row, which Delete and Reset Value rely on when they
        // read only the first selected item.
        int style = SWT.SINGLE | SWT.FULL_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER;
        table = new Table(parent, style);
        table.setMenu(createPopUpMenu(table));
        table.setLayoutData(new GridData(GridData.FILL_HORIZONTAL | 
                                         GridData.FILL_VERTICAL |
                                     GridData.HORIZONTAL_ALIGN_FILL |
                                      GridData.VERTICAL_ALIGN_FILL));

        TableLayout tableLayout = new TableLayout();
        // One column per recoColumns entry, headed by its localized message; the COL_* constants
        // follow this order.
        for(int i = 0; i < TerminalPluginConstants.recoColumns.length; i++)
        {
            TableColumn column = new TableColumn(table, SWT.NULL);
            column.setText(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[i]));
        }
        table.setLinesVisible(true);
        table.setHeaderVisible(true);

        table.setLayout(tableLayout);
        viewer = new TableViewer(table);
        viewer.setLabelProvider(new ScreenTableProvider(this));

        // The cell editors are attached to the viewer, so setCellEditor must run after the viewer
        // is created.
        setCellEditor();
        table.pack();
        return table;
    }

    private void createContextMenu(Viewer tableViewer)
    {
        MenuManager menuMgr = new MenuManager();
    }

    public String getPageID()
    {
        return pageID;
    }

   /**
   * @return Table
   */
   public Table getTable()
   {
      return table;
   }

   /**
   * Refreshes data in table for changes to underlying data model
   */
   public void refresh()
   {
      // Re-renders every row from its ScreenRecoModel without rebuilding the rows; passing null
      // properties updates all columns.
      TableItem[] items = table.getItems();
      for (int i = 0; i < items.length; i++)
      {
         ScreenRecoModel model = (ScreenRecoModel)items[i].getData();
         viewer.update(model, null);
      }
      refreshColumnLengths();
   }

   /**
   * Sets up the cell editors and the cell modifier of the viewer.
   */
   private void setCellEditor()
   {
      // Create cell editors for the columns
      ScreenCellEditor textCE = new ScreenCellEditor(table);
      CutCopyPastePopupMenu.create(textCE);
        // Array slots follow column order. Name, column and type have null slots, so those cells
        // get no editor. Row uses the slider editor, length the numeric editor, case and invert
        // the true/false combos, and value the text editor with its cut/copy/paste menu.
        CellEditor[] editors = 
            new CellEditor[]{null,
                new SliderPositionCellEditor(table),
                                              null,
                            new NumericLengthCellEditor(table),
                      new TrueFalseComboBoxCellEditor(table),
                      new TrueFalseComboBoxCellEditor(table),
                                              null,
                                          textCE };
        // Column properties are the localized headers, so canModify, getValue and modify identify
        // a column by comparing the property with that same message.
        String[] columnProps = new String[TerminalPluginConstants.recoColumns.length];
      for(int i = 0; i < TerminalPluginConstants.recoColumns.length;i++)
      {
            columnProps[i] = TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[i]);
      }

        // Set the properties and editors to be used
        viewer.setColumnProperties(columnProps);      
        viewer.setCellEditors(editors);
        
        // Set the cell modifier  
      viewer.setCellModifier(new FieldNameModifier());
   }

   /**
    * Links the cell editors to ScreenRecoModel: canModify gates editing, getValue feeds an editor,
    * and modify writes the result back and queues a redraw of the row.
    */
   class FieldNameModifier implements ICellModifier
   {
      /**
      * Returns whether the property can be modified
      *
      * @return boolean
      * @param element Object
      * @param property String
      *
      */
      public boolean canModify(Object element, String property)
      {
        ScreenRecoModel model = (ScreenRecoModel)element;
        // String descriptors also allow length and case edits
        if (model.getType() == 0)
        {
           if ((property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_VALUE])))  ||
               (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_LENGTH]))) ||
               (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_ROW])))    ||
               (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_CASE])))   ||
               (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_INVERT]))))
               return true;
            else
               return false;
        }
        // Rows of any other type may edit only value, row and invert; length and case stay
        // read-only for them.
        if ((property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_VALUE])))  ||
            (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_ROW])))    ||
            (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_INVERT]))))
            return true;
        else
           return false;
      }

      /**
      * Sets the value for the property.
      *
      * @param element Object
      * @param property String
      * @param value Object
      *
      */
      public void modify(final Object element, String property, Object value)
      {
         model.setDirty();
         // JFace passes the table Item here rather than the element, so the row's ScreenRecoModel
         // is taken from the item's data.
         final ScreenRecoModel scrRecoModel = (ScreenRecoModel) ((Item)element).getData();

         // For length and row, getValue gives the editor the model object itself, and here the
         // model's current length or offset is applied through setFieldLength or setFieldOffset
         // instead of the value argument.
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_LENGTH])))
            scrRecoModel.setFieldLength(scrRecoModel.getLength());
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_ROW])))
            scrRecoModel.setFieldOffset(scrRecoModel.getOffset());
         // Case and invert arrive as Integer from the true/false combos; the label provider shows
         // 0 as true.
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_CASE])))
            scrRecoModel.setCase((Integer)value);
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_INVERT])))
            scrRecoModel.setMatch((Integer)value);
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_VALUE])))
            scrRecoModel.setValue((String)value);

         model.setDirty();
         // The redraw is queued on the display thread with asyncExec, so it runs after the current
         // event, once the cell editor has finished.
         table.getDisplay().asyncExec(
        new Runnable()
        {
           public void run()
           {
           // Refresh the row of the changed model
              viewer.update(scrRecoModel, null);
           }
        }
        );
      }

      /**
      * Gets the value for the given property
      *
      */
      public Object getValue(Object element, String property)
      {
         // Value comes from the descriptor's string, with the descriptor cast to ECLSDString; case
         // and invert come from the model; length and row return the model itself for their
         // editors; any other property gives null.
         final xmlField field = ((ScreenRecoModel)element).getField();
         ScreenRecoModel scrRecoModel = (ScreenRecoModel)element;
         TerminalScreenDesc desc = (TerminalScreenDesc)scrRecoModel.getDescription();
         ECLSDString sDesc = (ECLSDString) scrRecoModel.getDescriptor();
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_VALUE])))
         {
            return sDesc.GetString();
         }
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_LENGTH])))
            return scrRecoModel;
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_ROW])))
            return scrRecoModel;
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_CASE])))
            return scrRecoModel.getCase();
         if (property.equals(TerminalMessages.getMessage(TerminalPluginConstants.recoColumns[COL_INVERT])))
            return scrRecoModel.getMatch();
         return null;
      }
   }

   /** 
   * Utility class to handle the specific labels and images to be 
   * displayed in the table columns.
   */
   
   static class ScreenTableProvider extends LabelProvider implements ITableLabelProvider
   {
      private final ScreenRecoPage screenPage;

      ScreenTableProvider(ScreenRecoPage screenPage)
      {
        this.screenPage = screenPage;
      }
      
      public Image getColumnImage(Object element,int columnIndex)
      {
         return null;
      }
      
      public String getColumnText(Object element, int columnIndex)
      {
        ScreenRecoModel scrRecoModel = (ScreenRecoModel)element;
        
        if(scrRecoModel == null)
        {
            return "Error"; //TODO: externalize this.
        }
        
        // Row and column are derived from the model's offset. Case and invert print true for 0 and
        // false for any other value, and a null case prints an empty string.
        switch(columnIndex)
        {
            case COL_NAME:
               return scrRecoModel.getField().getName();
            case COL_ROW:
            {
               Integer row = new Integer(scrRecoModel.getRow(scrRecoModel.getOffset()));
               return row.toString();
            }
            case COL_COLUMN:
            {
               Integer col = new Integer(scrRecoModel.getCol(scrRecoModel.getOffset()));
               return col.toString();
            }
            case COL_LENGTH:
            {
               Integer length = new Integer(scrRecoModel.getLength());
               return length.toString();
            }
            case COL_CASE:
            {
               if (null == scrRecoModel.getCase())
                  return "";     
               if (scrRecoModel.getCase().intValue() == 0)
                  return "true";
               return "false";
            }
            case COL_INVERT:
            {
               if (scrRecoModel.getMatch().intValue() == 0)
                  return "true";
               return "false";
            }
            case COL_TYPE:
               return scrRecoModel.getTypeAsString();
            case COL_VALUE:
            {
               String value = scrRecoModel.getValue();
               return value;
            }
            default:
               return "";
            }
         }
   }

   /**
    * Adds the field as a new descriptor row and marks the model dirty; createControl must have
    * run, since addField uses the viewer.
    */
   public void setSelected(xmlField field, String type)
   {
      addField(field, type);
      model.setDirty();
   }

// Embedded classes

   class ButtonSelectionListener implements SelectionListener
   {
      public void widgetSelected(SelectionEvent s)
      {
         // Works on the description under pageID. Checking a box adds a new descriptor built from
         // the model's current values; unchecking removes the descriptor the description returns
         // for that kind.
         TerminalScreenDesc desc = (TerminalScreenDesc)(model.getScreen().getDescriptors().get(pageID));

         if (s.getSource() == numTotalFields)
         {
            if (numTotalFields.getSelection())
            {
               // For example, checking the total box on a screen with 12 fields adds a
               // TerminalSDFields whose number is 12.
               TerminalSDFields sType = new TerminalSDFields();
               sType.SetNum(model.getFields().size());
               desc.AddDescriptor(sType);
            }
            else
               desc.RemoveDescriptor(desc.GetSDFields());
         }
         if (s.getSource() == numInputFields)
         {
            if (numInputFields.getSelection())
            {
               TerminalSDInputFields sType = new TerminalSDInputFields();
               sType.SetNum(model.getNumInputFields());
               desc.AddDescriptor(sType);
            }
            else
               desc.RemoveDescriptor(desc.GetSDInputFields());
         }
         if (s.getSource() == fieldsChecksum)
         {
            if (fieldsChecksum.getSelection())
            {
               TerminalSDFieldsChecksum cType = new TerminalSDFieldsChecksum();
               cType.SetValue(model.getFieldsChecksum());
               desc.AddDescriptor(cType);
            }
            else
               desc.RemoveDescriptor(desc.GetSDChecksum());
         }
         // Set model to be dirty for save
         model.setDirty();
       }

       /**
        * Default selection triggers nothing; only widgetSelected changes descriptors.
        */
       public void widgetDefaultSelected(SelectionEvent s)
       {
       }
   }
}
