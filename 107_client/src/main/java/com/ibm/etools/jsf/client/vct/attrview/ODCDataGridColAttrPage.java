/*
 * Edits one column of a data grid. update receives the grid, looks up its focused column and
 * copies that column's id, attribute name, header, alignment, width, read-only and underline
 * values into the widgets. When no column is found, it clears and disables the widgets instead.
 * setup binds each widget to a small command object that writes a changed value back to the
 * column, usually followed by updateDocument. pageSelected reruns update with the last grid it was
 * given.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.AbstractODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDataGrid;
import com.ibm.etools.jsf.client.vct.model.ODCDataGridCol;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Attribute page to handle setting attribute for Data grid column
 *  
 */
public class ODCDataGridColAttrPage extends ODCAttrPage {
    public static final String DEFAULT_PAGE_TITLE = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Column_1"); //$NON-NLS-1$

    /**
     * Grid last passed to update. It is null until the first update, and pageSelected checks for
     * that.
     */
    ODCDataGrid fParentModel;
    /**
     * Column currently shown, fetched from fParentModel by its focused index. The updater commands
     * in setup read and write this object.
     */
    ODCDataGridCol fModel;
    Text fIdText;
    Combo fAttributeNameEditCombo;
    Text fColHeadText;
    Button fColHeadButton;
    Combo fAlignmentCombo;
    Text fWidthText;
    Button fReadOnlyButton;
    Button fUnderlinedButton;

    // Must be in order of combo box, so add "" to start
    static final String fAlignmentValues[] = { //$NON-NLS-1$
    "", "left", "center", "right" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

    /**
     * Enabled state last applied to the widgets, so update calls setEnabled only when the state
     * changes. It starts true because SWT widgets are created enabled.
     */
    private boolean fEnabled = true;

    public ODCDataGridColAttrPage(Composite parent) {
        super(parent);

        GridLayout layout = new GridLayout();
        layout.numColumns = 3;
        baseComposite.setLayout(layout);

        String tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Id__0"); //$NON-NLS-1$
        fIdText = createTextField(baseComposite, tmp);

        tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Attribute_name__0"); //$NON-NLS-1$
        fAttributeNameEditCombo = createComboBox(baseComposite, tmp, 3, 0, 4);

        tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ODCDataGridColAttrPage.Column_header_1"); //$NON-NLS-1$
        // createTextWithButton returns an array whose element 1 is the header text field and
        // element 2 its button. Element 0 is not used here.
        Object[] array = createTextWithButton(baseComposite, tmp);
        fColHeadText = (Text) array[1];
        fColHeadButton = (Button) array[2];

        tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Alignment__0"); //$NON-NLS-1$
        fAlignmentCombo = createComboBox(baseComposite, tmp, 1, 12);
        tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_left_0"); //$NON-NLS-1$
        String tmp2 = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_center_0"); //$NON-NLS-1$
        String tmp3 = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_right_0"); //$NON-NLS-1$
        // Must be in order of String array, so add "" to start
        fAlignmentCombo.setItems(new String[] { "", tmp, tmp2, tmp3 }); //$NON-NLS-1$
        // Index 0 is the blank entry, matching fAlignmentValues[0] = "", so a fresh page shows no
        // alignment.
        fAlignmentCombo.select(0);

        tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Width__0"); //$NON-NLS-1$
        // Only element 1 of the returned array, the width text field, is kept.
        array = createSizeFieldWithUnit(baseComposite, false, tmp);
        fWidthText = (Text) array[1];

        createSeparator(baseComposite);

        tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Read_only_0"); //$NON-NLS-1$
        fReadOnlyButton = createCheckBox(baseComposite, tmp);

        tmp = ResourceHandler.getString("_UI_ODC_TOOLS_ATTRVIEW_Underline_23"); //$NON-NLS-1$
        fUnderlinedButton = createCheckBox(baseComposite, tmp);

        setupScrolledComposite();
        // setup must run after every widget field is assigned, because it passes those widgets to
        // the listener helpers.
        setup();
    }

    String getPageHelpId() {
        return "com.ibm.etools.jsf.client.extended.odct0043"; //$NON-NLS-1$
    }

    private void setup() {

        class IdUpdater implements ODCUpdateCommand {
            public void execute() {
                // Skips the write and the document update when the typed id already equals the
                // model's id.
                if (fIdText.getText().equals(fModel.getId())) {
                    return;
                }
                fModel.setId(fIdText.getText());
                fModel.updateDocument();
            }
        }
        setupListenerForText(fIdText, new IdUpdater());

        class AttributeNameUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fAttributeNameEditCombo.getText().equals(fModel.getAttributeName())) {
                    return;
                }
                fModel.setAttributeName(fAttributeNameEditCombo.getText());
                fModel.updateDocument();
            }
        }
        setupListenerForEditCombo(fAttributeNameEditCombo, new AttributeNameUpdater());

        class ColHeadUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fColHeadText.getText().equals(fModel.getColHead())) {
                    return;
                }
                fModel.setColHead(fColHeadText.getText());
                fModel.updateDocument();
            }
        }
        setupListenerForText(fColHeadText, new ColHeadUpdater());

        fColHeadButton.addSelectionListener(new SelectionListener() {
            public void widgetSelected(SelectionEvent e) {
                // The dialog's result goes to the text field, the model and the document together,
                // so all three stay in step. If the result equals the current header, nothing
                // changes.
                String newValue = openBindStringDataDialog(fModel, false);
                if (newValue.equals(fColHeadText.getText())) {
                    return;
                }

                fColHeadText.setText(newValue);
                fModel.setColHead(newValue);
                fModel.updateDocument();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                // Empty
            }
        });

        class AlignmentUpdater implements ODCUpdateCommand {
            public void execute() {
                // Maps the selection index to the stored value through fAlignmentValues. For
                // example, index 2, the center label, gives "center", and index 0 gives "",
                // meaning no alignment.
                String newValue = fAlignmentValues[fAlignmentCombo.getSelectionIndex()];
                if (newValue.equals(fModel.getAlignment())) {
                    return;
                }
                fModel.setAlignment(newValue);
                fModel.updateDocument();
            }
        }
        setupListenerForCombo(fAlignmentCombo, new AlignmentUpdater());

        class WidthUpdater implements ODCUpdateCommand {
            public void execute() {
                try {
                    // Unlike the other updaters, width is not compared with the model first:
                    // setWidth receives the raw text. Any ODCAttributeValueException it throws is
                    // rethrown to the caller of execute.
                    if (executing_command == false) {
                        fModel.setWidth(fWidthText.getText());
                    } else {
                        // Update from undo/redo
                        fModel.updateDocument();
                    }
                } catch (ODCAttributeValueException e) {
                    throw e;
                }
            }
        }
        setupListenerForNumericText(fWidthText, new WidthUpdater());

        class ReadOnlyUpdater implements ODCUpdateCommand {
            public void execute() {
                boolean newValue = fReadOnlyButton.getSelection();
                // Check boxes compare booleans, so toggling back to the model's current value
                // writes nothing.
                if (newValue == fModel.isReadOnly()) {
                    return;
                }
                fModel.setReadOnly(newValue);
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fReadOnlyButton, new ReadOnlyUpdater());

        class UnderlinedUpdater implements ODCUpdateCommand {
            public void execute() {
                boolean newValue = fUnderlinedButton.getSelection();
                if (newValue == fModel.isUnderlined()) {
                    return;
                }
                fModel.setUnderlined(newValue);
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fUnderlinedButton, new UnderlinedUpdater());
    }

    public void update(ODCControl model) {
        updating = true;
        // The model must be an ODCDataGrid, or the cast throws ClassCastException. It is stored
        // before the focus check, so pageSelected can retry later even when no column is focused
        // now.
        fParentModel = (ODCDataGrid) model;
        int colnum = fParentModel.getFocusedColumnIndex();
        // -1 means the grid has no focused column. The widgets are cleared and disabled, and no
        // column is read.
        if (colnum == -1) {
            if (fEnabled == true) {
                setEnabled(false);
            }
            return;
        }
        fModel = fParentModel.getColumn(colnum);

        // A null column from getColumn is handled the same way as index -1.
        if (fModel == null) {
            if (fEnabled == true) {
                setEnabled(false);
            }
            return;
        } else {
            // Re-enables only if an earlier update disabled the page. Enabling does not clear the
            // widgets, and the code below fills them.
            if (fEnabled == false) {
                setEnabled(true);
            }
        }
        AbstractODCControl cont = (ODCDataGrid) model;
        // Attribute name suggestions are rebuilt on every update from the grid's value and node.
        String[] suggestions = collectAttributeNames(cont.getValue(), null, cont.getNode());
        fAttributeNameEditCombo.setItems(suggestions);
        // Each widget is set only when its current value differs from the model's.
        if (!(fIdText.getText().equals(fModel.getId()))) {
            fIdText.setText(fModel.getId());
        }
        if (!(fAttributeNameEditCombo.getText().equals(fModel.getAttributeName()))) {
            fAttributeNameEditCombo.setText(fModel.getAttributeName());
        }
        if (!(fColHeadText.getText().equals(fModel.getColHead()))) {
            fColHeadText.setText(fModel.getColHead());
        }
        // The selection is reset to the blank entry 0 and then moved to the index whose
        // fAlignmentValues entry equals the model. An unlisted value such as "justify" leaves the
        // blank entry selected.
        if (!(fAlignmentValues[fAlignmentCombo.getSelectionIndex()].equals(fModel.getAlignment()))) {
            fAlignmentCombo.select(0);
            for (int i = 0; i < fAlignmentValues.length; i++) {
                if (fAlignmentValues[i].equals(fModel.getAlignment())) {
                    fAlignmentCombo.select(i);
                    break;
                }
            }
        }
        if (!(fWidthText.getText().equals(fModel.getWidth()))) {
            fWidthText.setText(fModel.getWidth());
        }
        if (fReadOnlyButton.getSelection() != fModel.isReadOnly()) {
            fReadOnlyButton.setSelection(fModel.isReadOnly());
        }
        if (fUnderlinedButton.getSelection() != fModel.isUnderlined()) {
            fUnderlinedButton.setSelection(fModel.isUnderlined());
        }
        updating = false;
    }

    /**
     * Disabling clears every widget before greying it out, so no values from the previous column
     * stay visible.
     */
    private void setEnabled(boolean enabled) {
        fEnabled = enabled;
        if (!enabled) {
            fIdText.setText(""); //$NON-NLS-1$
            fAttributeNameEditCombo.setText(""); //$NON-NLS-1$
            fColHeadText.setText(""); //$NON-NLS-1$
            fAlignmentCombo.setText(""); //$NON-NLS-1$
            fWidthText.setText(""); //$NON-NLS-1$
            fReadOnlyButton.setSelection(false);
            fUnderlinedButton.setSelection(false);
        }
        fIdText.setEnabled(enabled);
        fAttributeNameEditCombo.setEnabled(enabled);
        fColHeadText.setEnabled(enabled);
        fAlignmentCombo.setEnabled(enabled);
        fWidthText.setEnabled(enabled);
        fReadOnlyButton.setEnabled(enabled);
        fUnderlinedButton.setEnabled(enabled);
    }

    public void pageSelected() {
        // Refreshes from the grid kept by the last update. Before any update there is no grid, so
        // nothing happens.
        if (fParentModel != null) {
            update(fParentModel);
        }
    }
}
