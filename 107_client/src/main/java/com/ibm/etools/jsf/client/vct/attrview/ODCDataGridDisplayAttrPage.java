/*
 * Builds the Display tab of a data grid's attribute view and keeps it in step with the grid model.
 * The tab covers the navigation bar position, an optional selection column (header, alignment,
 * width, multiple choice) and a row index. The constructor lays out the widgets, then setup
 * registers one update command per widget. Each command compares its widget with the model, writes
 * only a differing value and calls updateDocument. update works the other way, copying model
 * values into the widgets while the inherited updating flag is set. fModel is shared by both
 * directions and stays null until update assigns it.
 */
package com.ibm.etools.jsf.client.vct.attrview;

import com.ibm.etools.jsf.client.nls.ResourceHandler;
import com.ibm.etools.jsf.client.vct.model.ODCAttributeValueException;
import com.ibm.etools.jsf.client.vct.model.ODCControl;
import com.ibm.etools.jsf.client.vct.model.ODCDataGrid;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ODCDataGridDisplayAttrPage extends ODCAttrPage {
    public static final String DEFAULT_PAGE_TITLE = ResourceHandler
            .getString("_UI_ODC_TOOLS_ATTRVIEW_Display_1"); //$NON-NLS-1$

    /**
     * Grid currently shown; update replaces it on each call, and every update command registered
     * in setup reads it.
     */
    ODCDataGrid fModel;
    Combo fNavBarPositionCombo;
    Button fShowSelectionColumnButton;
    Text fSelectionColNameText;
    Button fSelectionColNameButton;
    Combo fSelectionColAlignmentCombo;
    Text fSelectionColWidthText;
    Button fMultiSelectionButton;
    Button fShowRowIndexButton;

    /**
     * Model alignment strings in the same order as the alignment combo items, so a combo index
     * maps straight to the stored value; index 0 pairs with the blank first item.
     */
    static final String[] fAlignmentValues = {"", "left", "center", "right"}; //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-1$

    /**
     * Constructor for ODCDataGridDisplayAttrPage
     */
    public ODCDataGridDisplayAttrPage(Composite parent) {
        super(parent);

        Composite composite = super.baseComposite;
        GridLayout baseLayout = new GridLayout();
        baseLayout.numColumns = 3;
        composite.setLayout(baseLayout);

        fNavBarPositionCombo = createComboBox(
                composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ODCDataGridDisplayAttrPage.Navigation_bar_1"), //$NON-NLS-1$
                3);
        // Item order here must match fNavBarPositionValues, because the selected index is turned
        // into a model value by array position.
        fNavBarPositionCombo
                .setItems(new String[] {
                        ResourceHandler
                                .getString("_UI_ODC_TOOLS_ODCDataGridDisplayAttrPage.bottom_2"), //$NON-NLS-1$
                        ResourceHandler
                                .getString("_UI_ODC_TOOLS_ODCDataGridDisplayAttrPage.top_3"), //$NON-NLS-1$
                        ResourceHandler
                                .getString("_UI_ODC_TOOLS_ODCDataGridDisplayAttrPage.both_4"), //$NON-NLS-1$
                        ResourceHandler
                                .getString("_UI_ODC_TOOLS_ODCDataGridDisplayAttrPage.none_5") }); //$NON-NLS-1$

        createSeparator(composite);

        fShowSelectionColumnButton = createCheckBox(
                composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ATTRVIEW_Show_selection_column_1")); //$NON-NLS-1$

        Object[] controls = createTextWithButton(
                composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ODCDataGridDisplayAttrPage.Column_header_6")); //$NON-NLS-1$
        // createTextWithButton returns its controls as an array; only the text field at index 1
        // and the button at index 2 are kept.
        fSelectionColNameText = (Text) controls[1];
        fSelectionColNameButton = (Button) controls[2];

        fSelectionColAlignmentCombo = createComboBox(
                composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ATTRVIEW_Alignment__0"), 1, 12); //$NON-NLS-1$
        fSelectionColAlignmentCombo
                .setItems(new String[] {
                        "", ResourceHandler //$NON-NLS-2$ //$NON-NLS-1$
                                .getString("_UI_ODC_TOOLS_ATTRVIEW_left_0"), //$NON-NLS-1$
                        ResourceHandler
                                .getString("_UI_ODC_TOOLS_ATTRVIEW_center_0"), //$NON-NLS-1$
                        ResourceHandler
                                .getString("_UI_ODC_TOOLS_ATTRVIEW_right_0") }); //$NON-NLS-1$
        // Starting on index 0 keeps getSelectionIndex non-negative, which matters because the
        // alignment updater and update use it directly as an index into fAlignmentValues.
        fSelectionColAlignmentCombo.select(0);

        Object[] sizeControls = createSizeFieldWithUnit(
                composite,
                false,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ATTRVIEW_Width__0")); //$NON-NLS-1$
        // Only the text field at index 1 of the size-field controls is kept.
        fSelectionColWidthText = (Text) sizeControls[1];

        fMultiSelectionButton = createCheckBox(
                composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ATTRVIEW_Allow_multiple_choices_9")); //$NON-NLS-1$

        createSeparator(composite);

        fShowRowIndexButton = createCheckBox(
                composite,
                ResourceHandler
                        .getString("_UI_ODC_TOOLS_ODCDataGridDisplayAttrPage.Show_row_index_7")); //$NON-NLS-1$

        setupScrolledComposite();

        // setup must run after every widget field above is assigned, since it registers listeners
        // on each of them.
        setup();
    }

    /**
     * Help context identifier for this page.
     */
    String getPageHelpId() {
        return "com.ibm.etools.jsf.client.extended.odct0041"; //$NON-NLS-1$
    }

    private void setup() {
        class NavBarPosUpdater implements ODCUpdateCommand {
            public void execute() {
                int index = fNavBarPositionCombo.getSelectionIndex();
                // Returning when the model already matches skips a needless updateDocument.
                if (index == navBarPositionToSelectionIndex(fModel
                        .getNavBarPosition()))
                    return;

                // The index is converted by array position, e.g. the fourth item (index 3) stores
                // -1.
                fModel.setNavBarPosition(selectionIndexToNavBarPosition(index));
                fModel.updateDocument();
            }
        }
        setupListenerForCombo(fNavBarPositionCombo, new NavBarPosUpdater());

        class ShowSelectionColumnUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fShowSelectionColumnButton.getSelection() == fModel
                        .isShowSelectionColumn())
                    return;

                fModel.setShowSelectionColumn(fShowSelectionColumnButton
                        .getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fShowSelectionColumnButton,
                new ShowSelectionColumnUpdater());

        class SelectionColNameUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fSelectionColNameText.getText().equals(
                        fModel.getSelectionColName()))
                    return;

                fModel.setSelectionColName(fSelectionColNameText.getText());
                fModel.updateDocument();
            }
        }
        setupListenerForText(fSelectionColNameText, new SelectionColNameUpdater());
        fSelectionColNameButton
                .addSelectionListener(new SelectionListener() {
                    public void widgetDefaultSelected(SelectionEvent e) {
                    }

                    public void widgetSelected(SelectionEvent e) {
                        // Dialog result is applied to the text field, the model and the document
                        // directly; a name equal to the current text changes nothing.
                        String name = openBindStringDataDialog(fModel, false);
                        if (name.equals(fSelectionColNameText.getText()))
                            return;

                        fSelectionColNameText.setText(name);
                        fModel.setSelectionColName(name);
                        fModel.updateDocument();
                    }
                });

        class SelectionColAlignmentUpdater implements ODCUpdateCommand {
            public void execute() {
                // The combo index selects the model string, e.g. index 2 gives "center".
                String alignment = fAlignmentValues[fSelectionColAlignmentCombo
                        .getSelectionIndex()];
                if (alignment.equals(fModel.getSelectionColAlignment()))
                    return;

                fModel.setSelectionColAlignment(alignment);
                fModel.updateDocument();
            }
        }
        setupListenerForCombo(fSelectionColAlignmentCombo,
                new SelectionColAlignmentUpdater());

        class SelectionColWidthUpdater implements ODCUpdateCommand {
            public void execute() {
                try {
                    // executing_command is inherited. While it is set, only the document is
                    // refreshed. Otherwise the field text is stored in the model without a
                    // document update, and an ODCAttributeValueException from setSelectionColWidth
                    // reaches the caller.
                    if (executing_command) {
                        fModel.updateDocument();
                    } else {
                        fModel.setSelectionColWidth(fSelectionColWidthText
                                .getText());
                    }
                } catch (ODCAttributeValueException e) {
                    throw e;
                }
            }
        }
        setupListenerForNumericText(fSelectionColWidthText,
                new SelectionColWidthUpdater());

        class MultiSelectionUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fMultiSelectionButton.getSelection() == fModel
                        .isMultiSelection())
                    return;

                fModel
                        .setMultiSelection(fMultiSelectionButton
                                .getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fMultiSelectionButton,
                new MultiSelectionUpdater());

        class ShowRowIndexUpdater implements ODCUpdateCommand {
            public void execute() {
                if (fShowRowIndexButton.getSelection() == fModel
                        .isShowRowIndex())
                    return;

                fModel.setShowRowIndex(fShowRowIndexButton.getSelection());
                fModel.updateDocument();
            }
        }
        setupListenerForCheckBox(fShowRowIndexButton,
                new ShowRowIndexUpdater());
    }

    public void update(ODCControl m) {
        fModel = (ODCDataGrid) m;
        // The inherited updating flag stays set for the whole refresh and is cleared at the end.
        super.updating = true;
        // Selection column details are enabled only while the model shows a selection column. The
        // show-selection and row-index check boxes and the navigation combo are not touched here.
        setEnabled(fModel.isShowSelectionColumn());

        // Each widget below is written only when its value differs from the model.
        int index = fNavBarPositionCombo.getSelectionIndex();
        int modelIndex = navBarPositionToSelectionIndex(fModel
                .getNavBarPosition());
        if (index != modelIndex)
            fNavBarPositionCombo.select(modelIndex);

        if (fShowSelectionColumnButton.getSelection() != fModel
                .isShowSelectionColumn())
            fShowSelectionColumnButton
                    .setSelection(fModel.isShowSelectionColumn());

        if (!fSelectionColNameText.getText().equals(
                fModel.getSelectionColName()))
            fSelectionColNameText.setText(fModel.getSelectionColName());

        if (!fAlignmentValues[fSelectionColAlignmentCombo.getSelectionIndex()]
                .equals(fModel.getSelectionColAlignment())) {
            // An alignment not in fAlignmentValues falls back to the blank item: index 0 is
            // selected first and replaced only by an exact match in the loop, so "justify" leaves
            // 0 while "right" ends on 3.
            fSelectionColAlignmentCombo.select(0);
            for (int i = 0; i < fAlignmentValues.length; i++) {
                if (fAlignmentValues[i].equals(fModel
                        .getSelectionColAlignment())) {
                    fSelectionColAlignmentCombo.select(i);
                    break;
                }
            }
        }

        if (!fSelectionColWidthText.getText().equals(
                fModel.getSelectionColWidth()))
            fSelectionColWidthText.setText(fModel.getSelectionColWidth());

        if (fMultiSelectionButton.getSelection() != fModel.isMultiSelection())
            fMultiSelectionButton.setSelection(fModel.isMultiSelection());

        if (fShowRowIndexButton.getSelection() != fModel.isShowRowIndex())
            fShowRowIndexButton.setSelection(fModel.isShowRowIndex());

        super.updating = false;
    }

    private void setEnabled(boolean enabled) {
        fSelectionColNameText.setEnabled(enabled);
        fSelectionColNameButton.setEnabled(enabled);
        fSelectionColAlignmentCombo.setEnabled(enabled);
        fSelectionColWidthText.setEnabled(enabled);
        fMultiSelectionButton.setEnabled(enabled);
    }

    /**
     * Model navigation bar positions for combo items 0 to 3, looked up by position in both
     * directions.
     */
    private static final short[] fNavBarPositionValues = {0, 1, 2, -1};

    int navBarPositionToSelectionIndex(short navBarPosition) {
        int i;
        // The scan runs from the last entry down to index 1 and stops at the first match. Index 0
        // is never compared, so 0 and any unlisted value both return 0. For example, -1 gives 3, 2
        // gives 2 and 7 gives 0.
        for (i = fNavBarPositionValues.length - 1; i > 0
                && navBarPosition != fNavBarPositionValues[i]; i--)
            ;
        return i;
    }

    short selectionIndexToNavBarPosition(int selectionIndex) {
        // Direct array lookup, so selectionIndex must be 0 to 3; e.g. 1 gives 1 and 3 gives -1.
        return fNavBarPositionValues[selectionIndex];
    }
}
