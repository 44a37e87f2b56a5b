package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.data.IRelationalTagData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DataToolsDBTableViewer;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

/**
 * This wizard page allows the user to set up autokey generation information
 * used when populating the database.
 */

public class AutoKeyPage extends DialogPage implements IAttributePage, Listener {
    /**
     * Check box so that user can determine whether they want autokey generation or not.
     * By default this checkbox is unchecked
     */
    private Button fUseAutoKeyCheckBoxButton;

    private static final String SELECT_INCREMENTOR_COLUMN = ResourceHandler.AutoKeyPage_Select_incrementor_column__1;
    private static final String SELECT_IDENTITY_COLUMN = ResourceHandler.AutoKeyPage_Select_identity_column__2;
    private static final String AKG_TITLE = ResourceHandler.AutoKeyPage_Key_generation_3;
    private static final String BUFFER_SIZE_STRING = ResourceHandler.AutoKeyPage_Keys_fetched_at_once__4;

    private static final String AKG_MESSAGE = ResourceHandler.AutoKeyPage_akg_message;

    /**
     * Width hint, in pixels, of the instructional label.
     */
    private static final int SIZING_SELECTION_PANE_WIDTH = 350;

    private int DEFAULT_BUFFER_SIZE = 1;

    /**
     * Combo widget that determines what int column to use to base autokey keys off of
     */
    private Combo fIDColViewer;
    /**
     * Combo widget that determines what int column to use to get next key value from
     */
    private Combo fNextColViewer;

    /**
     * Tree viewer that displays database information. User selects which table to update
     * so they can determine what autokey information is desired. Column information is based
     * off of which database table is selected.
     */
    private DataToolsDBTableViewer fDataToolsDBTableViewer;

    /**
     * Multi line text label to display instructional information
     */
    private Label fMultiLineLabel;

    /**
     * Text entry where the user can determine what level of caching to allow for autokey generation
     */
    private Text fBufferSizeText;

    /**
     * Table used for getting next selection of autokey values from database
     */

    private Table fUniqueKeyTable;

    /**
     * Creates a new instance of this wizard page
     */
    public AutoKeyPage() {
        super();
        setTitle(AKG_TITLE);
    }
    
    public AutoKeyPage(String title) {
       super(title);
    }
    
    public AutoKeyPage(String title, ImageDescriptor image) {
       super(title,image);
    }

    /**
     * Initializes all components of the AutoKeyPage
     * 
     * @param parent The parent of this component
     */
    public void createControl(Composite parent) {
        fMultiLineLabel = new Label(parent, SWT.WRAP);
        fMultiLineLabel.setText(AKG_MESSAGE);
        GridData data = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
        data.grabExcessVerticalSpace = false;
        data.widthHint = SIZING_SELECTION_PANE_WIDTH;
        fMultiLineLabel.setLayoutData(data);
        Point labelSize = fMultiLineLabel.computeSize(SIZING_SELECTION_PANE_WIDTH - 10, -1);
        data.heightHint = labelSize.y + 5;
        fMultiLineLabel.setLayoutData(data);

        fUseAutoKeyCheckBoxButton = DialogUtil.createCheckBox(parent, ResourceHandler.AutoKeyPage_Use_Autokey);
        ((GridData) fUseAutoKeyCheckBoxButton.getLayoutData()).horizontalSpan = 2;
        fUseAutoKeyCheckBoxButton.addListener(SWT.Selection, this);

        Composite base = DialogUtil.createComposite(parent, 2);

        data = new GridData(GridData.FILL_BOTH);
        data.grabExcessHorizontalSpace = true;
        data.grabExcessVerticalSpace = true;
        base.setLayoutData(data);

        fDataToolsDBTableViewer = new DataToolsDBTableViewer(base, SWT.H_SCROLL | SWT.V_SCROLL);
        data = new GridData(GridData.FILL_BOTH);
        data.grabExcessVerticalSpace = true;
        data.grabExcessHorizontalSpace = true;
        fDataToolsDBTableViewer.getTree().setLayoutData(data);
        fDataToolsDBTableViewer.getTree().addListener(SWT.Selection, this);

        Composite cols = DialogUtil.createComposite(base, 1);
        data = new GridData(GridData.FILL_VERTICAL | GridData.VERTICAL_ALIGN_BEGINNING);
        data.grabExcessVerticalSpace = true;
        data.grabExcessHorizontalSpace = false;
        cols.setLayoutData(data);

        DialogUtil.createLabel(cols, SELECT_IDENTITY_COLUMN);
        fIDColViewer = DialogUtil.createCombo(cols, SWT.READ_ONLY);
        fIDColViewer.addListener(SWT.Selection, this);

        DialogUtil.createLabel(cols, SELECT_INCREMENTOR_COLUMN);
        fNextColViewer = DialogUtil.createCombo(cols, SWT.READ_ONLY);
        fNextColViewer.addListener(SWT.Selection, this);

        DialogUtil.createLabel(cols, BUFFER_SIZE_STRING);
        fBufferSizeText = DialogUtil.createTextField(cols);
        fBufferSizeText.setText(DEFAULT_BUFFER_SIZE + "");
        fBufferSizeText.addListener(SWT.Modify, this);

        setControl(base);
    }

    /**
     * Sets up a combo widget to contain the numeric column names of the relational table
     * selected by the user, as candidates for the identity column.
     * 
     * @param viewer Combo widget that is to be filled with the column names from the relational
     *               table.
     * @param table Relational table that columns from are placed in the combo widget.
     * @return name of the column to select by default, or null if there is none.
     */
    private String addIntCols(Combo viewer, org.eclipse.datatools.modelbase.sql.tables.Table table) {
        viewer.removeAll();
        String selectedColumn = null;
        List columnNames = new ArrayList();
        if (table != null) {
            List colsList = table.getColumns();
            int size = colsList.size();
            Column col;
            int type;
            // Columns are scanned from last to first, so a later assignment of selectedColumn
            // reflects an earlier column in table order.
            for (int i = size - 1; i >= 0; i--) {
                col = (Column) colsList.get(i);
                type = ColumnNode.getWDODataTypeForJDBC(col);
                // Types 0 and 3 always overwrite the default, so the first such column in table
                // order wins over any type 6 column; type 6 only sets the default when nothing
                // else has.
                if (type != 0 && type != 3) {
                    if (type == 6) {
                        if (selectedColumn == null) {
                            selectedColumn = col.getName();
                        }
                        columnNames.add(col.getName());
                    } else if (type == 5 || type == 9 || type == 7) {
                        columnNames.add(col.getName());
                    }

                } else {
                    // This branch also catches types 0 and 3, so those columns are both listed and
                    // chosen as the default.
                    selectedColumn = col.getName();
                    columnNames.add(col.getName());
                }
            }
        }
        // The combo is filled in sorted name order, not table order, so indexes into it do not
        // match column positions.
        Collections.sort(columnNames);
        Iterator iter = columnNames.iterator();
        while (iter.hasNext()) {
            viewer.add((String) iter.next());
        }
        return selectedColumn;
    }

    /**
     * Sets up a combo widget to contain the numeric column names of the relational table
     * selected by the user, as candidates for the incrementor column.
     * 
     * @param viewer Combo widget that is to be filled with the column names from the relational
     *               table.
     * @param table Relational table that columns from are placed in the combo widget.
     * @return name of the column to select by default, or null if there is none.
     */
    private String addLongCols(Combo viewer, org.eclipse.datatools.modelbase.sql.tables.Table table) {
        viewer.removeAll();
        String selectedColumn = null;
        List columnNames = new ArrayList();
        if (table != null) {
            List colsList = table.getColumns();
            int size = colsList.size();
            Column col;
            int type;
            for (int i = size - 1; i >= 0; i--) {
                col = (Column) colsList.get(i);
                type = ColumnNode.getWDODataTypeForJDBC(col);

                // Each type 6 column overwrites the default, so with the backward scan the first
                // type 6 column in table order is returned.
                if (type == 6) {
                    columnNames.add(col.getName());
                    selectedColumn = col.getName();
                } else if (type == 0 || type == 3 || type == 5
                        || type == 9 || type == 7) {
                    columnNames.add(col.getName());
                }

            }
        }
        Collections.sort(columnNames);
        Iterator iter = columnNames.iterator();
        while (iter.hasNext()) {
            viewer.add((String) iter.next());
        }
        return selectedColumn;
    }

    /**
     * Gets the data tags that contain the relational information used to connect to the database
     * 
     * @return Interface used to retrieve information about how to connect to the database and
     *         what the effects of the AutoKey changes are.
     */
    public IRelationalTagData getRelationalTagData() {
        // Every method below that calls getRelationalTagData() dereferences the result, so a
        // subclass must override this to return a non-null value before the page is shown or used.
        return null;
    }

    /**
    * Updates the data to be displayed in the autokey generation view. 
    * Called by setVisible when it is set to true.
    */
    @Override
    public void updateCustomAttributeView() {

        // The checkbox state comes from the stored metadata, and updateWidgets must follow so the
        // combos and buffer field are enabled to match.
        fUseAutoKeyCheckBoxButton.setSelection(getRelationalTagData().getMetadata().getUniqueKeyTable() != null);
        updateWidgets();

        fDataToolsDBTableViewer.setInput(getRelationalTagData().getConnectionData().getRDBDatabase());
        fDataToolsDBTableViewer.refresh();

        // Nothing below runs when no unique key table is stored, so the combos keep their previous
        // contents.
        if (getRelationalTagData().getMetadata().getUniqueKeyTable() != null) {
            Table table = getRelationalTagData().getMetadata().getUniqueKeyTable();
            setUniqueKeyTable(table);
            List columns = table.getColumns();
            String c1Name = null;
            String c2Name = null;
            // The stored table is read positionally: column 0 is the identity column and column 1
            // is the incrementor column, matching the order updateColumns adds them.
            if (columns.size() > 0) {
                c1Name = ((com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) columns.get(0)).getName();
            }
            if (columns.size() > 1) {
                c2Name = ((com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) columns.get(1)).getName();
            }
            String schemaName = table.getSchemaName();
            String tableName = table.getName();

            org.eclipse.datatools.modelbase.sql.tables.Table rdbTable = fDataToolsDBTableViewer.selectTable(schemaName,
                    tableName);
            // intColumnString is the default
            String longColumnString = addLongCols(fNextColViewer, rdbTable);
            String intColumnString = addIntCols(fIDColViewer, rdbTable);

            // if persisted columns can be found, then use those selections instead of the defaults..

            if (c1Name != null) {
                // Persisted names override the computed defaults, but if a name is not in the
                // combo, indexOf returns -1 and select(-1) leaves the selection unchanged.
                intColumnString = c1Name;
            }
            if (c2Name != null) {
                longColumnString = c2Name;
            }

            if (longColumnString != null) {
                int selectIndex = fNextColViewer.indexOf(longColumnString);
                fNextColViewer.select(selectIndex);
            }
            if (intColumnString != null) {
                int selectIndex = fIDColViewer.indexOf(intColumnString);
                fIDColViewer.select(selectIndex);
            }
            // The same column must not serve as both identity and incrementor, so the incrementor
            // is moved to another entry when one exists. With items [A, B] and both set to A, the
            // incrementor becomes B.
            if (longColumnString != null && longColumnString.equals(intColumnString) && fNextColViewer.getItemCount() > 1) {
                int selectIndex = fNextColViewer.indexOf(longColumnString);
                if (selectIndex == 0) {
                    fNextColViewer.select(1);
                } else {
                    fNextColViewer.select(0);
                }
            }

            //set the buffer
            int size = getRelationalTagData().getMetadata().getUniqueKeyBufferSize();
            fBufferSizeText.setText(size + "");
        }
    }

    /**
     * Handles the events from the GUI of the AutoKey wizard page.
     * @param event Events generated by the AutoKey wizard page.
     */
    public void handleEvent(Event event) {
        if (event.widget == fUseAutoKeyCheckBoxButton) {
            // Turning the checkbox off clears the stored table, buffer size and tree selection;
            // turning it on only enables the widgets, and nothing is stored until a table is
            // picked.
            if (!fUseAutoKeyCheckBoxButton.getSelection() && getUniqueKeyTable() != null) {
                //we need to disable it.
                removeTableFromMetadata(getUniqueKeyTable());
                setUniqueKeyTable(null);
                getRelationalTagData().getMetadata().setUniqueKeyBufferSize(0);
                fDataToolsDBTableViewer.setSelection(new StructuredSelection());
                try {
                    getRelationalTagData().notifyWDOPageDataNodeChanged();
                } catch (MediatorException e1) {
                    e1.printStackTrace();
                }
            }
            updateWidgets();
        } else if (event.widget == fDataToolsDBTableViewer.getTree()) {
            IStructuredSelection selections = (IStructuredSelection) fDataToolsDBTableViewer.getSelection();
            Object selection = selections.getFirstElement();

            if (selection instanceof org.eclipse.datatools.modelbase.sql.tables.Table) {
                org.eclipse.datatools.modelbase.sql.tables.Table table = (org.eclipse.datatools.modelbase.sql.tables.Table) selection;
                // as long as we haven't reselected the same table.
                if (getUniqueKeyTable() == null || !getUniqueKeyTable().getName().equals(table.getName())) {

                    removeTableFromMetadata(getUniqueKeyTable());
                    // The metadata table is reused when one is still stored; a new one is created
                    // only after removeTableFromMetadata has cleared it or none existed.
                    if (getRelationalTagData().getMetadata().getUniqueKeyTable() == null) {
                        setUniqueKeyTable(MetadataFactory.eINSTANCE.createTable());
                    }
                    getUniqueKeyTable().setName(table.getName());
                    getUniqueKeyTable().setSchemaName(table.getSchema().getName());
                    // preserve buffer size. 
                    try {
                        // A blank or non-numeric buffer entry is silently ignored here and the
                        // stored size is left as it was; zero or negative values are reset to the
                        // default of 1.
                        int size = Integer.parseInt(fBufferSizeText.getText());
                        if (size <= 0) {
                            size = DEFAULT_BUFFER_SIZE;
                            fBufferSizeText.setText(Integer.toString(size));
                        }
                        getRelationalTagData().getMetadata().setUniqueKeyBufferSize(size);
                    } catch (NumberFormatException e) {
                    }

                    getRelationalTagData().getMetadata().setUniqueKeyTable(getUniqueKeyTable());

                    String longColumnString = addLongCols(fNextColViewer, table);
                    //intColumnString is the default
                    String intColumnString = addIntCols(fIDColViewer, table);

                    // Unlike the restore path, a missing default falls back to the first combo
                    // entry, so both combos have a selection whenever they have items.
                    if (longColumnString == null && fNextColViewer.getItemCount() > 0) {
                        longColumnString = fNextColViewer.getItem(0);
                    }
                    if (intColumnString == null && fIDColViewer.getItemCount() > 0) {
                        intColumnString = fIDColViewer.getItem(0);
                    }

                    if (longColumnString != null) {
                        int selectIndex = fNextColViewer.indexOf(longColumnString);
                        fNextColViewer.select(selectIndex);
                    }
                    if (intColumnString != null) {
                        int selectIndex = fIDColViewer.indexOf(intColumnString);
                        fIDColViewer.select(selectIndex);
                    }
                    if (longColumnString != null && longColumnString.equals(intColumnString)
                            && fNextColViewer.getItemCount() > 1) {
                        int selectIndex = fNextColViewer.indexOf(longColumnString);
                        if (selectIndex == 0) {
                            fNextColViewer.select(1);
                        } else {
                            fNextColViewer.select(0);
                        }
                    }

                    // updateColumns reads the combo texts, so it must run after the selections
                    // above have been made.
                    updateColumns(table);
                }
            }
        } else if (event.widget instanceof Combo) {
            IStructuredSelection selections = (IStructuredSelection) fDataToolsDBTableViewer.getSelection();
            Object selection = selections.getFirstElement();

            if (selection instanceof org.eclipse.datatools.modelbase.sql.tables.Table) {

                updateColumns((org.eclipse.datatools.modelbase.sql.tables.Table) selection);
            }
        } else if (event.widget == fBufferSizeText) {
            handleBufferSizeText();
        }

    }

    /**
     * Enables or disables all the dependant widgets on the autokey page based on what the selection of 
     * the use autokey check box is.
     */
    private void updateWidgets() {
        boolean isEnable = fUseAutoKeyCheckBoxButton.getSelection();
        // The tree stays enabled even when autokey is off, so picking a table can store metadata
        // while the checkbox is unchecked.
        fDataToolsDBTableViewer.getTree().setEnabled(true);

        fIDColViewer.setEnabled(isEnable);
        fNextColViewer.setEnabled(isEnable);
        fBufferSizeText.setEnabled(isEnable);

        if (!isEnable) {
            fIDColViewer.setText("");
            fNextColViewer.setText("");
        }
    }

    /**
     * Sets the number of ids the autokey generation is to handle at a time from the user's entry,
     * restoring the stored value if the entry is not a number.
     */
    private void handleBufferSizeText() {
        // Any parseable value, including zero or negative, is stored as typed; the change
        // notification fires only when the value actually differs.
        try {
            int size = Integer.parseInt(fBufferSizeText.getText());
            if (getRelationalTagData().getMetadata().getUniqueKeyBufferSize() != size) {
                getRelationalTagData().getMetadata().setUniqueKeyBufferSize(size);
                try {
                    getRelationalTagData().notifyWDOPageDataNodeChanged();
                } catch (MediatorException e1) {
                    e1.printStackTrace();
                }
            }
        } catch (NumberFormatException e) {
            // reset to original.
            int size = getRelationalTagData().getMetadata().getUniqueKeyBufferSize();
            fBufferSizeText.setText(size + "");
        }
    }

    /**
     * Removes the supplied table from the metadata.  For AutoKey table there will only ever
     * be one table per graph. 
     * 
     * @param table Table that is to be removed associated with autokey generation before a
     *              different table is associated.
     */
    private void removeTableFromMetadata(Table table) {

        // The identity check (==) means only the exact object held in the metadata is cleared; an
        // equal but different table is left in place.
        if (table != null && getRelationalTagData().getMetadata().getUniqueKeyTable() == table) {
            getRelationalTagData().getMetadata().setUniqueKeyTable(null);
            getRelationalTagData().getMetadata().setUniqueKeyBufferSize(0);
        }
    }

    /**
     * Adds the primary key column that is supplied to the infrastructure so that it can be used in
     * the autokey generation table.
     * 
     * @param RDBCommonTable Database table that has the primary and next initiator column names
     *                       that will be used in autokey generation
     */
    private void updateColumns(org.eclipse.datatools.modelbase.sql.tables.Table RDBCommonTable) {

        // Nothing is rebuilt until both combos show a name and a unique key table exists, because
        // the column setters below dereference all three.
        if (fIDColViewer.getText() == null || fIDColViewer.getText().equals("") || fNextColViewer.getText() == null
                || fNextColViewer.getText().equals("") || getUniqueKeyTable() == null) {
            return;
        }
        // The old columns are cleared first so the identity column is added as index 0 and the
        // incrementor as index 1, the order updateCustomAttributeView reads back.
        getUniqueKeyTable().getColumns().clear();
        String idColName = fIDColViewer.getText();
        String nextColName = fNextColViewer.getText();

        Column rdbIdCol = null;
        Column rdbNextCol = null;
        List cols = RDBCommonTable.getColumns();
        for (int i = 0; i < cols.size(); i++) {
            if (((Column) cols.get(i)).getName().equals(idColName)) {
                rdbIdCol = (Column) cols.get(i);
            }
            if (((Column) cols.get(i)).getName().equals(nextColName)) {
                rdbNextCol = (Column) cols.get(i);
            }
        }

        // The identity column must be added first so the primary key is set before the incrementor
        // setter prunes columns against it.
        setUniqueTablePrimaryKeyColumn(rdbIdCol);
        setUniqueTableNextColumn(rdbNextCol);
        try {
            getRelationalTagData().notifyWDOPageDataNodeChanged();
            return;
        } catch (MediatorException e1) {
            e1.printStackTrace();
        }
    }

    /**
    * Sets the autokey generation page visible or invisible depending on whether the
    * visible flag is true or false.
    */
    @Override
    public void setVisible(boolean visible) {
        fUseAutoKeyCheckBoxButton.setFocus();
        if (visible) {
            updateCustomAttributeView();
        }
    }
    
     /**
      * Returns corresponding metadata table containing the columns whose keys are used for autokey generation 
      * 
      * @return Table that has the relational table column selections so that autokey generation can be done
      */
     public Table getUniqueKeyTable() {
        return fUniqueKeyTable;
     }
    
     /**
      * Sets the supplied table as the one that is to have it's columns used for autokey generation.
      * @param fTable Table that contains columns for autokey generation.
      */
     public void setUniqueKeyTable(Table fTable) {
        this.fUniqueKeyTable = fTable;
     }

     /**
      * Adds the supplied column to the uniquekeytable as the column holding the next key value,
      * keeping its nullability.
      * 
      * @param rdbNextCol A table column that corresponds to a column that is used during autokey generation.
      */
     private void setUniqueTableNextColumn(Column rdbNextCol) {
         com.ibm.websphere.sdo.mediator.jdbc.metadata.Column nextCol = getUniqueKeyTable()
                 .addLongColumn(rdbNextCol.getName());
         nextCol.setNullable(rdbNextCol.isNullable());
         nextCol.setType(ColumnNode.getWDODataTypeForJDBC(rdbNextCol));

         //if last column was added or someone removed pkey, they may have to be removed
         Iterator iter = getUniqueKeyTable().getColumns().iterator();
         while (iter.hasNext()) {
             com.ibm.websphere.sdo.mediator.jdbc.metadata.Column aCol = (com.ibm.websphere.sdo.mediator.jdbc.metadata.Column) iter.next();
             // Any column that is neither in the primary key nor the new incrementor is removed,
             // so the table ends with exactly these two columns, or one if both names match.
             if (getUniqueKeyTable().getPrimaryKey() != null
                     && !getUniqueKeyTable().getPrimaryKey().getColumns().contains(aCol) && aCol != nextCol) {
                 iter.remove();
             }
         }
     }
     
     /**
      * Sets a column so that the key is used for autokey generation for the table.
      * 
      * @param rdbIdCol A table column that corresponds to a column that is used during autokey generation.
      */

     private void setUniqueTablePrimaryKeyColumn(Column rdbIdCol) {
         com.ibm.websphere.sdo.mediator.jdbc.metadata.Column idCol = getUniqueKeyTable()
                 .addLongColumn(rdbIdCol.getName());
         // The identity column is always stored as not nullable, whatever the database column
         // says.
         idCol.setNullable(false);
         idCol.setType(ColumnNode.getWDODataTypeForJDBC(rdbIdCol));

         getUniqueKeyTable().setPrimaryKey(idCol);
     }

}
