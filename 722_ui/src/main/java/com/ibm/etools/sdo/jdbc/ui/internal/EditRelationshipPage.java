/*
 * Wizard page for editing the relationship that the hosting wizard currently has selected. The
 * user picks the relation type from a combo, maps key columns in a two-column table with combo
 * cell editors, edits either table's primary key through two hyperlinks, and marks the
 * relationship exclusive with a check box. All of this state is kept in the RelationshipData
 * returned by getSelectedRelationshipData. Each handler writes into that object and then calls
 * validatePage to recompute the message and page completion. handleRelationTypeCombo sets the
 * type, refills the editors, header texts and link texts, and resets the viewers. setVisible runs
 * it each time the page is shown.
 */
package com.ibm.etools.sdo.jdbc.ui.internal;

import com.ibm.etools.sdo.jdbc.ui.internal.consts.UIConstants;
import com.ibm.etools.sdo.jdbc.ui.internal.data.MetadataHelper;
import com.ibm.etools.sdo.jdbc.ui.internal.data.RelationshipData;
import com.ibm.etools.sdo.jdbc.ui.internal.nls.ResourceHandler;
import com.ibm.etools.sdo.jdbc.ui.internal.nodes.ColumnNode;
import com.ibm.etools.sdo.jdbc.ui.internal.util.DialogUtil;
import com.ibm.etools.sdo.ui.internal.Status;
import com.ibm.etools.sdo.ui.internal.util.TableResizeListener;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Table;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.datatools.modelbase.sql.tables.Column;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.DialogPage;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.text.TextUtilities;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ICellEditorListener;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.IContentProvider;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.forms.events.HyperlinkEvent;
import org.eclipse.ui.forms.events.IHyperlinkListener;
import org.eclipse.ui.forms.widgets.Hyperlink;

/**
 * This WizardPage is used to define the relationship between two database tables.
 * It supports PK-FK, FK-PK and PK-PK relations and the mapping of their key columns.
 * In case of PK-PK it lists the primary key columns of both tables.
 */
public class EditRelationshipPage extends WizardPage implements Listener, ISelectionChangedListener,
        IHyperlinkListener, ICellEditorListener, IPropertyChangeListener {

    /**
     * Check box for the exclusive flag. It is created with empty text; handleRelationTypeCombo
     * fills in the text with both table names once the parent/child order is known.
     */
    private Button fExclusiveOrInclusiveButton;
    /**
     * Link that opens the primary key dialog for the "to" side. That side is the parent table for
     * type 1 and the child table otherwise.
     */
    private Hyperlink fToTableEditPrimKeyLabel;
    /**
     * Link for the "from" side. That side is the child table for type 1 and the parent table
     * otherwise, matching how isPrimKeyButtonEnabled and handlePrimKeyEditButtonPressed pick their
     * table.
     */
    private Hyperlink fFromTableEditPrimKeyLabel;
    /**
     * Tree group below the separator. handleRelationTypeCombo sets its input, and the cell
     * modifier refreshes it after every mapping change.
     */
    private RelationshipSelectionGroup fNewRelationGroup;
    /**
     * Combo editor for the right-hand table column. It is created lazily with no items; its items
     * are set in handleRelationTypeCombo.
     */
    private ComboBoxCellEditor fSecondColumnCellEditor;
    private ComboBoxCellEditor fFirstColumnCellEditor;
    /**
     * Column property ids. They are registered on the viewer in createKeyMappingComposite, in the
     * same order as the cell editors, and the cell modifier compares the property argument against
     * them to tell which column is being edited.
     */
    private String SECOND_COLUMN = "2"; //$NON-NLS-1$
    private String FIRST_COLUMN = "1"; //$NON-NLS-1$

    /**
     * The cell modifier and the label and content providers below are created lazily by their
     * getters and then reused, so the viewer always talks to one instance of each.
     */
    private ICellModifier fKeyMappingCellModifier;
    private ITableLabelProvider fKeyMappingLabelProvider;
    private IStructuredContentProvider fKeyMappingContentProvider;
    /**
     * Key mapping table. Each row is an Object[] of {left column, right column, Integer row
     * index}, built by the content provider; either column may be null.
     */
    private TableViewer fKeyMappingViewer;
    /**
     * Relation type combo. Its selection index is used directly as the relation type: 0 PK-FK, 1
     * FK-PK, 2 PK-PK.
     */
    private Combo fRelationTypeCombo;

    /**
     * Constructor for EditRelationshipPage.
     * 
     * @param name
     */
    public EditRelationshipPage(String name) {
        // Uses the page name as the title too, with the relationship wizard banner image.
        this(name, name, JDBCUiPlugin.getImageDescriptor("icons/wizban/relationship_wiz.gif")); //$NON-NLS-1$

    }

    /**
     * Constructor for EditRelationshipPage.
     * 
     * @param pageName
     * @param title
     * @param titleImage
     */
    public EditRelationshipPage(String pageName, String title, ImageDescriptor titleImage) {
        super(pageName, title, titleImage);
        setDescription(ResourceHandler.EditRelationshipPage_Edit_the_relationship__1);
    }

    /*
     * Callback from WizardPage. Called when the page is created
     * @param Composite
     */
    public void createControl(Composite parent) {
        // Controls are stacked in one column: the type row, the key mapping table and its links, a
        // separator, then the exclusive check box and relationship tree.
        Composite composite = DialogUtil.createComposite(parent, 1);
        GridData gd = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_FILL);
        composite.setLayoutData(gd);

        // Two-column row holding the multiplicity label and the combo; its margin is zeroed so it
        // lines up with the rest of the page.
        Composite twoButtonsComposite = DialogUtil.createComposite(composite, 2);
        ((GridLayout) twoButtonsComposite.getLayout()).marginWidth = 0;
        gd = new GridData(GridData.FILL_HORIZONTAL);
        twoButtonsComposite.setLayoutData(gd);
        DialogUtil.createLabel(twoButtonsComposite, ResourceHandler.EditRelationshipPage_Multiplicity___2);
        // The combo is read-only, so only the type labels set in updateUIControls can be chosen.
        // It is empty until then.
        fRelationTypeCombo = DialogUtil.createCombo(twoButtonsComposite, SWT.READ_ONLY);
        fRelationTypeCombo.addListener(SWT.Selection, this);
        createKeyMappingComposite(composite);

        Label seperatorLabel = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        seperatorLabel.setLayoutData(gd);

        // validatePage reads the wizard's selected RelationshipData. The page must therefore
        // already be attached to an AddRelationWizard or EditRelationshipWizard when its control
        // is created.
        createRelationComposite(composite);
        setPageComplete(validatePage());
        setControl(composite);
    }

    private void createRelationComposite(Composite parent) {
        fExclusiveOrInclusiveButton = DialogUtil.createCheckBox(parent, ""); //$NON-NLS-1$
        // Created after the check box so the box sits above the tree group in the single-column
        // parent.
        fNewRelationGroup = new RelationshipSelectionGroup(parent,
                ResourceHandler.EditRelationshipPage_Relationship___4, 0);
        fExclusiveOrInclusiveButton.addListener(SWT.Selection, this);

    }

    private void createKeyMappingComposite(Composite mainComposite) {

        DialogUtil.createLabel(mainComposite, ResourceHandler.EditRelationshipPage_Key_column_mappings___5);
        // The viewer must exist before the cell editor getters run below, because both editors are
        // created with this viewer's table as their parent.
        fKeyMappingViewer = new TableViewer(mainComposite, SWT.MULTI | SWT.FULL_SELECTION | SWT.BORDER);
        fKeyMappingViewer.setUseHashlookup(true);
        // A post-selection listener, so selectionChanged revalidates once selection settles rather
        // than on every intermediate change.
        fKeyMappingViewer.addPostSelectionChangedListener(this);

        final TableColumn tc1 = new TableColumn(fKeyMappingViewer.getTable(), SWT.NONE);
        final TableColumn tc2 = new TableColumn(fKeyMappingViewer.getTable(), SWT.NONE);

        tc1.setText(ResourceHandler.EditRelationshipPage_Primary_key_columns_6);
        tc2.setText(ResourceHandler.EditRelationshipPage_Foreign_key_columns_7);

        // resize columns when table is resized
        TableLayout tlayout = new TableLayout();
        fKeyMappingViewer.getTable().setLayout(tlayout);
        fKeyMappingViewer.getTable().addControlListener(
                new TableResizeListener(fKeyMappingViewer.getTable(), new int[] { 50, 50 }));
        fKeyMappingViewer.getTable().setHeaderVisible(true);
        fKeyMappingViewer.getTable().setLinesVisible(true);
        fKeyMappingViewer.setContentProvider(getKeyMappingContentProvider());
        fKeyMappingViewer.setLabelProvider(getKeyMappingLabelProvider());

        // Editor order matches the column property order set on the next line. Index 0 is
        // FIRST_COLUMN, edited by the first editor, and index 1 is SECOND_COLUMN.
        fKeyMappingViewer.setCellEditors(new CellEditor[] { this.getFirstColumnCellEditor(),
                this.getSecondColumnCellEditor() });
        fKeyMappingViewer.setColumnProperties(new String[] { FIRST_COLUMN, SECOND_COLUMN });
        // The modifier decides per relation type which of the two columns is editable and writes
        // the chosen column into the child column array.
        fKeyMappingViewer.setCellModifier(this.getKeyMappingCellModifier());

        GridData gd = new GridData(GridData.FILL_BOTH | GridData.VERTICAL_ALIGN_BEGINNING);
        // Gives the table a fixed preferred height of 100 pixels so the layout does not size it to
        // its row count.
        gd.heightHint = 100;
        fKeyMappingViewer.getTable().setLayoutData(gd);

        Composite primKeyButtonComposite = DialogUtil.createComposite(mainComposite, 2);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;

        primKeyButtonComposite.setLayoutData(gd);
        // Texts here are replaced in handleRelationTypeCombo with table-specific labels. Both
        // links route through linkActivated.
        fFromTableEditPrimKeyLabel = DialogUtil.createHyperLink(primKeyButtonComposite,
                ResourceHandler.EditRelationshipPage_Edit_primary_key_8);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.GRAB_HORIZONTAL);
        fFromTableEditPrimKeyLabel.setLayoutData(gd);

        fToTableEditPrimKeyLabel = DialogUtil.createHyperLink(primKeyButtonComposite,
                ResourceHandler.EditRelationshipPage_Edit_primary_key_9);
        gd = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.GRAB_HORIZONTAL);
        fToTableEditPrimKeyLabel.setLayoutData(gd);
        fFromTableEditPrimKeyLabel.addHyperlinkListener(this);
        fToTableEditPrimKeyLabel.addHyperlinkListener(this);
    }

    /**
     * This method is used to get the editor to edit the values of the 
     * second column.
     * 
     * @return ComboBoxCellEditor
     */
    private ComboBoxCellEditor getSecondColumnCellEditor() {
        // Lazily built. It has no items until handleRelationTypeCombo calls setItems. The page is
        // registered both as a cell editor listener and as a property listener, so every edit or
        // cancel triggers revalidation.
        if (fSecondColumnCellEditor == null) {
            fSecondColumnCellEditor = new ComboBoxCellEditor(fKeyMappingViewer.getTable(),
                    new String[0], SWT.READ_ONLY);
            fSecondColumnCellEditor.addListener(this);
            fSecondColumnCellEditor.addPropertyChangeListener(this);
        }
        return fSecondColumnCellEditor;
    }

    /**
     * This method is used to get the editor to edit the values of the 
     * first column.
     * 
     * @return ComboBoxCellEditor
     */
    private ComboBoxCellEditor getFirstColumnCellEditor() {
        // Same lazy setup as the second editor. READ_ONLY limits the value to an index into the
        // items that handleRelationTypeCombo supplies.
        if (fFirstColumnCellEditor == null) {
            fFirstColumnCellEditor = new ComboBoxCellEditor(fKeyMappingViewer.getTable(),
                    new String[0], SWT.READ_ONLY);

            fFirstColumnCellEditor.addListener(this);
            fFirstColumnCellEditor.addPropertyChangeListener(this);
        }

        return fFirstColumnCellEditor;
    }

    /**
     * This method returns the KeyMappingContentProvider.
     * 
     * @return IContentProvider
     */
    private IContentProvider getKeyMappingContentProvider() {
        // Builds one row per key pair from a RelationshipData input; any other input yields an
        // empty array. Rows follow the relation type so the left column shows the table whose
        // header says primary.
        if (fKeyMappingContentProvider == null) {

            fKeyMappingContentProvider = new IStructuredContentProvider() {

                public Object[] getElements(Object inputElement) {
                    // Returned unchanged when the input is not a RelationshipData, for example
                    // before setInput is first called.
                    Object[] ret = new Object[0];
                    if (inputElement instanceof RelationshipData) {
                        RelationshipData relData = (RelationshipData) inputElement;
                        List columnList = new ArrayList();

                        // PK-FK: the parent columns drive the row count, parent on the left and
                        // the matching child column on the right. With 3 parent columns and 2
                        // child columns, the third row is {parent[2], null, 2}.
                        if (relData.getRelationType() == 0) {
                            for (int i = 0; i < relData.getParentColumns().length; i++) {
                                Object[] rowObject;
                                if (relData.getChildColumns() == null
                                        || i >= relData.getChildColumns().length) {
                                    rowObject = new Object[] { relData.getParentColumns()[i], null,
                                            new Integer(i) };

                                } else {
                                    rowObject = new Object[] { relData.getParentColumns()[i],
                                            relData.getChildColumns()[i], new Integer(i) };

                                }
                                columnList.add(rowObject);

                            }
                        } else if (relData.getRelationType() == 1) {
                            for (int i = 0; i < relData.getParentColumns().length; i++) {
                                Object[] rowObject;
                                if (relData.getChildColumns() == null
                                        || i >= relData.getChildColumns().length) {
                                    rowObject = new Object[] { null, relData.getParentColumns()[i],
                                            new Integer(i) };
                                } else {

                                    rowObject = new Object[] { relData.getChildColumns()[i],
                                            relData.getParentColumns()[i], new Integer(i) };
                                }
                                columnList.add(rowObject);
                            }
                        } else {
                            // PK-PK: rows cover the longer of the two primary key lists so neither
                            // side is cut off. With 2 parent and 3 child key columns there are 3
                            // rows, and the last is {null, child[2], 2}.
                            int length = relData.getParentPrimKeyColumns().length;
                            // in the case of having unequal primary keys on either side, one
                            // needs to check to make sure that we aren't exceeding the index of either side
                            if (relData.getChildPrimKeyColumns() != null
                                    && relData.getChildPrimKeyColumns().length > length) {
                                length = relData.getChildPrimKeyColumns().length;
                            }

                            for (int i = 0; i < length; i++) {
                                Object firstColObject = null;
                                Object secondColObject = null;
                                // Each side is filled only while the index is within that side's
                                // list; otherwise the cell stays null, and the label provider
                                // shows it as a mismatch or as unspecified.
                                if (relData.getParentPrimKeyColumns() != null
                                        && i < relData.getParentPrimKeyColumns().length) {
                                    firstColObject = relData.getParentPrimKeyColumns()[i];
                                }
                                if (relData.getChildPrimKeyColumns() != null
                                        && i < relData.getChildPrimKeyColumns().length) {
                                    secondColObject = relData.getChildPrimKeyColumns()[i];
                                }
                                Object[] rowObject = new Object[] { firstColObject, secondColObject,
                                        new Integer(i) };
                                columnList.add(rowObject);
                            }
                        }
                        // The third element of each row, the Integer index, makes rows distinct
                        // even when both columns are null, which matters because hash lookup is
                        // turned on.
                        ret = columnList.toArray(new Object[columnList.size()]);
                    }

                    return ret;
                }

                // The provider holds no state of its own, so dispose and inputChanged have nothing
                // to do.
                public void dispose() {
                }

                public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
                }

            };
        }
        return fKeyMappingContentProvider;
    }

    /**
     * This method returns the KeyMappingLabelProvider.
     * 
     * @return IBaseLabelProvider
     */
    private IBaseLabelProvider getKeyMappingLabelProvider() {
        // Renders rows from the content provider. It reads the current relation type on every
        // call, so a type change only needs a viewer refresh, not a new provider.
        if (fKeyMappingLabelProvider == null) {
            fKeyMappingLabelProvider = new ITableLabelProvider() {

                public Image getColumnImage(Object element, int columnIndex) {
                    // Null cells keep the info image, marking a column that is not yet chosen.
                    Image ret = UIConstants.INFO_IMAGE;
                    Object[] rowObject = (Object[]) element;

                    // FK-PK puts the foreign key on the left and the primary key on the right;
                    // every other type has the primary key on the left.
                    if (getSelectedRelationshipData().getRelationType() == 1) {
                        if (columnIndex == 0 && rowObject[0] != null) {
                            ret = UIConstants.COLUMN_FOREIGNKEY_IMG;
                        } else if (columnIndex == 1 && rowObject[1] != null) {
                            ret = UIConstants.COLUMN_PRIMKEY_IMG;
                        }
                    } else {

                        if (columnIndex == 0 && rowObject[0] != null) {
                            ret = UIConstants.COLUMN_PRIMKEY_IMG;
                        } else if (columnIndex == 1 && rowObject[1] != null) {

                            // PK-PK shows primary key icons in both columns. PK-FK shows a foreign
                            // key icon on the right.
                            if (getSelectedRelationshipData().getRelationType() == 2) {
                                ret = UIConstants.COLUMN_PRIMKEY_IMG;
                            } else {
                                ret = UIConstants.COLUMN_FOREIGNKEY_IMG;
                            }
                        }
                    }

                    return ret;
                }

                public String getColumnText(Object element, int columnIndex) {
                    // Text for null cells in the PK-FK and FK-PK cases, prompting the user to pick
                    // from the combo.
                    String ret = ResourceHandler.EditRelationshipPage_Choose_a_column_10;
                    Object[] rowObject = (Object[]) element;

                    if (getSelectedRelationshipData().getRelationType() == 1) {

                        if (columnIndex == 0 && rowObject[0] != null) {
                            ret = getColumnLabel((Column) rowObject[0]);
                        } else if (columnIndex == 1 && rowObject[1] != null) {
                            ret = getColumnLabel((Column) rowObject[1]);
                        }
                    } else if (getSelectedRelationshipData().getRelationType() == 0) {
                        if (columnIndex == 0 && rowObject[0] != null) {
                            ret = getColumnLabel((Column) rowObject[0]);
                        } else if (columnIndex == 1 && rowObject[1] != null) {
                            ret = getColumnLabel((Column) rowObject[1]);
                        }
                    } else {
                        // PK-PK has no editable column, so null cells get explanations instead of
                        // a prompt. A missing left entry reports a count mismatch, and a missing
                        // right entry reports that no column is specified.
                        if (columnIndex == 0) {
                            if (rowObject[0] != null) {
                                ret = getColumnLabel((Column) rowObject[0]);
                            } else {
                                ret = ResourceHandler.EditRelationshipPage_Mismatch_in_number_of_columns_11;
                            }
                        } else {
                            if (rowObject[1] != null) {
                                ret = getColumnLabel((Column) rowObject[1]);
                            } else {
                                ret = ResourceHandler.EditRelationshipPage_No_column_specified_12;
                            }

                        }
                    }

                    return ret;
                }

                public void addListener(ILabelProviderListener listener) {
                }

                public void dispose() {
                }

                // Returning false means property changes never cause a single-label update; the
                // modifier calls refresh on the whole viewer instead.
                public boolean isLabelProperty(Object element, String property) {
                    return false;
                }

                public void removeListener(ILabelProviderListener listener) {
                }
            };
        }
        return fKeyMappingLabelProvider;
    }

    /**
     * This method returns the KeyMappingCellModifier.
     * 
     * @return ICellModifier
     */
    protected ICellModifier getKeyMappingCellModifier() {
        // Cell modifier for the key mapping table. Only the column holding the child table's keys
        // can be edited, and a chosen combo index is turned into a Column of the child table and
        // stored at that row's index in the child column array.
        if (fKeyMappingCellModifier == null) {
            fKeyMappingCellModifier = new ICellModifier() {
                public boolean canModify(Object element, String property) {
                    boolean ret = false;
                    //for FK-PK relationship: allow only the first combo box editable
                    if (getSelectedRelationshipData().getRelationType() == 1) {
                        if (property.equals(FIRST_COLUMN)) {
                            ret = true;
                        }
                    } else if (getSelectedRelationshipData().getRelationType() == 0) //for PK-FK relationship: allow only the second one editable
                    {
                        if (property.equals(SECOND_COLUMN)) {
                            ret = true;
                        }
                    }
                    return ret;
                }

                public Object getValue(Object element, String property) {
                    Object[] rowObject = (Object[]) element;
                    // Returns the index of the combo item equal to the cell's column name, or -1
                    // when the cell is null or no item matches.
                    Integer result = new Integer(-1);
                    if (element != null) {
                        if (property.equals(FIRST_COLUMN)) {
                            if (rowObject[0] != null) {
                                result = new Integer(TextUtilities.equals(getFirstColumnCellEditor()
                                        .getItems(), ((Column) rowObject[0]).getName()));
                            }
                        } else if (property.equals(SECOND_COLUMN)) {
                            if (rowObject[1] != null) {
                                result = new Integer(TextUtilities.equals(getSecondColumnCellEditor()
                                        .getItems(), ((Column) rowObject[1]).getName()));
                            }
                        }
                    }

                    return result;
                }

                public void modify(Object element, String property, Object value) {
                    // The viewer passes the TableItem here, so the row's position in the table is
                    // used as the index into the child column array.
                    int index = fKeyMappingViewer.getTable().indexOf((TableItem) element);

                    Integer input = (Integer) value;
                    if (input == null) {
                        input = new Integer(0);
                    } else if (input.intValue() == -1) {
                        return;
                    }

                    // Guards repeat canModify's rules, because modify can be reached for a column
                    // that canModify would refuse.
                    if (getSelectedRelationshipData().getRelationType() == 2) {
                        return;
                    } else if (getSelectedRelationshipData().getRelationType() == 0) {
                        if (!property.equals(SECOND_COLUMN))
                            return;
                    } else if (getSelectedRelationshipData().getRelationType() == 1) {
                        if (!property.equals(FIRST_COLUMN))
                            return;
                    }

                    // The editable column's items always come from the child table's columns, in
                    // the same order: the second editor for type 0 and the first editor for type
                    // 1. So the combo index picks the same position in getColumns().
                    Column column = getRDBColumn(getSelectedRelationshipData()
                            .getChildRDBCommonTable().getColumns(), (Integer) value);

                    // The child array is kept the same length as the parent array so the row index
                    // is always in range. It is allocated full of nulls on first use.
                    if (getSelectedRelationshipData().getChildColumns() == null) {
                        getSelectedRelationshipData().setChildColumns(
                                new Column[getSelectedRelationshipData().getParentColumns().length]);
                    } else {
                        int parentLength = getSelectedRelationshipData().getParentColumns().length;
                        //if the number of child columns differs from the number of parent columns,
                        //resize the child columns to the parent length.
                        if (getSelectedRelationshipData().getChildColumns().length != parentLength) {

                            Column[] oldChildColumns = getSelectedRelationshipData()
                                    .getChildColumns();
                            Column[] newChildColumns = new Column[parentLength];
                            // Copies the overlapping prefix. With 3 parents and 1 old child, the
                            // new array is {old[0], null, null}; with 2 parents and 4 old
                            // children, only the first 2 are kept.
                            int limit = (oldChildColumns.length < parentLength) ? oldChildColumns.length
                                    : parentLength;

                            System.arraycopy(oldChildColumns, 0, newChildColumns, 0, limit);
                            getSelectedRelationshipData().setChildColumns(newChildColumns);
                        }
                    }
                    getSelectedRelationshipData().getChildColumns()[index] = column;

                    // Both views read from the same RelationshipData, so both are refreshed, and
                    // the tree is re-expanded because refresh may collapse it.
                    fKeyMappingViewer.refresh();
                    // refresh the relationship tree when the key mapping has changed
                    fNewRelationGroup.getTreeViewer().refresh();
                    fNewRelationGroup.getTreeViewer().expandAll();

                    setPageComplete(validatePage());
                }
            };
        }
        return fKeyMappingCellModifier;
    }

    /**
     * Get selected RelationshipData from the wizard.
     * @return RelationshipData
     */
    private RelationshipData getSelectedRelationshipData() {
        // The page is shared by two wizards that expose the same getRelationData call. Any wizard
        // other than AddRelationWizard is cast to EditRelationshipWizard.
        if (getWizard() instanceof AddRelationWizard) {
            return ((AddRelationWizard) this.getWizard()).getRelationData()
                    .getSelectedRelationshipData();
        }
        return ((EditRelationshipWizard) this.getWizard()).getRelationData()
                .getSelectedRelationshipData();
    }

    /*
     * (non-Javadoc)
     * @see org.eclipse.swt.widgets.Listener#handleEvent(org.eclipse.swt.widgets.Event)
     */
    public void handleEvent(Event event) {
        // Handles both the type combo and the exclusive check box, then revalidates in every case.
        Widget w = event.widget;
        if (w == fRelationTypeCombo) {
            handleRelationTypeCombo();
        }
        // provides user to set a relationship to be "exclusive"
        else if (w == fExclusiveOrInclusiveButton) {
            // The flag is written straight into the model; handleRelationTypeCombo later reads it
            // back to set the box.
            getSelectedRelationshipData().setIsExclusive(fExclusiveOrInclusiveButton.getSelection());
        }
        setPageComplete(validatePage());
    }

    /*
     * Displays the Dialog to edit primarykey Columns.
     * @param Boolean
     */
    private void handlePrimKeyEditButtonPressed(boolean isFrom) {
        // Chooses which table's key to edit. The from link means parent for types 0 and 2 and
        // child for type 1; the to link means the reverse. For example, type 1 with isFrom true
        // gives true, flipped to false, so the child table's key is edited.
        boolean isForeignPrimary = getSelectedRelationshipData().getRelationType() == 1;
        if (isFrom) {
            isForeignPrimary = !isForeignPrimary;
        }

        if (isForeignPrimary) {
            EditPrimaryKeyDialog dialog = new EditPrimaryKeyDialog(
                    fToTableEditPrimKeyLabel.getShell(), getSelectedRelationshipData()
                            .getParentRDBCommonTable(), getSelectedRelationshipData()
                            .getParentPrimKeyColumns());

            // On OK the dialog's columns are copied into a new array. Editing the parent key also
            // replaces the parent columns, so the mapping rows follow the new key. The child key
            // edit leaves the child columns alone.
            if (dialog.open() == Dialog.OK) {
                List primKeyColsList = new ArrayList();
                primKeyColsList.addAll(Arrays.asList(dialog.getPrimKeysColumns()));
                getSelectedRelationshipData().setParentPrimKeyColumns(
                        (Column[]) primKeyColsList.toArray(new Column[primKeyColsList.size()]));
                getSelectedRelationshipData().setParentColumns(
                        getSelectedRelationshipData().getParentPrimKeyColumns());
            }
        } else {
            EditPrimaryKeyDialog dialog = new EditPrimaryKeyDialog(
                    fToTableEditPrimKeyLabel.getShell(), getSelectedRelationshipData()
                            .getChildRDBCommonTable(), getSelectedRelationshipData()
                            .getChildPrimKeyColumns());

            if (dialog.open() == Dialog.OK) {
                List primKeyColsList = new ArrayList();
                primKeyColsList.addAll(Arrays.asList(dialog.getPrimKeysColumns()));
                getSelectedRelationshipData().setChildPrimKeyColumns(
                        (Column[]) primKeyColsList.toArray(new Column[primKeyColsList.size()]));

            }
        }

        //Refreshes the pair mapping table and the relationship group.
        handleRelationTypeCombo();
        setPageComplete(validatePage());
    }

    /*
     * Called when the relationship combo is modified
     */
    private void handleRelationTypeCombo() {
        // -1 means nothing is selected in the combo, for example before the items are set, and
        // then nothing is touched.
        if (fRelationTypeCombo.getSelectionIndex() != -1) {
            RelationshipData relData = getSelectedRelationshipData();
            switch (fRelationTypeCombo.getSelectionIndex()) {

            // Case indexes equal relation type values. reverseRelationship is called first when
            // the model is not yet in the form the chosen type expects; for case 0 this is only
            // when the current type is 1.
            case 0:
                {
                    if (relData.getRelationType() == 1) {
                        relData.reverseRelationship();
                    }
                    // The type is set before the editors and viewer are updated because the label
                    // provider, content provider and cell modifier all branch on it.
                    relData.setRelationType(0);
                    // this is required to populate the key mapping cell editor
                    // first column corresponds to the parent columns 
                    // second column corresponds to the child columns 
                    getFirstColumnCellEditor().setItems(
                            getColumns(relData.getParentRDBCommonTable().getColumns()));
                    getSecondColumnCellEditor().setItems(
                            getColumns(relData.getChildRDBCommonTable().getColumns()));
                    fKeyMappingViewer.getTable().getColumn(0).setText(
                            NLS.bind(ResourceHandler.EditRelationshipPage_TABLE_primary,
                                    new Object[] { relData.getParentRDBCommonTable().getName() }));
                    fKeyMappingViewer.getTable().getColumn(1).setText(
                            NLS.bind(ResourceHandler.EditRelationshipPage_TABLE_foreign,
                                    new Object[] { relData.getChildRDBCommonTable().getName() }));
                    fFromTableEditPrimKeyLabel.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_modify_primary,
                            new Object[] { relData.getParentRDBCommonTable().getName() }));
                    // in this case the to table corresponds to the child table
                    fToTableEditPrimKeyLabel.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_modify_primary,
                            new Object[] { relData.getChildRDBCommonTable().getName() }));
                    fExclusiveOrInclusiveButton.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_exclude_rel, new Object[] {
                                    relData.getParentRDBCommonTable().getName(),
                                    relData.getChildRDBCommonTable().getName() }));
                    break;
                }

            // FK-PK: here isParent decides the reversal, and afterwards the child table appears on
            // the left under the primary header.
            case 1:
                {
                    if (relData.isParent()) {
                        relData.reverseRelationship();
                    }

                    relData.setRelationType(1);
                    // this is required to populate the key mapping cell editor
                    // first column corresponds to the child columns
                    // second column corresponds to the parent columns
                    getFirstColumnCellEditor().setItems(
                            getColumns(relData.getChildRDBCommonTable().getColumns()));
                    getSecondColumnCellEditor().setItems(
                            getColumns(relData.getParentRDBCommonTable().getColumns()));
                    fKeyMappingViewer.getTable().getColumn(0).setText(
                            NLS.bind(ResourceHandler.EditRelationshipPage_TABLE_primary,
                                    new Object[] { relData.getChildRDBCommonTable().getName() }));
                    fKeyMappingViewer.getTable().getColumn(1).setText(
                            NLS.bind(ResourceHandler.EditRelationshipPage_TABLE_foreign,
                                    new Object[] { relData.getParentRDBCommonTable().getName() }));
                    fFromTableEditPrimKeyLabel.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_modify_primary,
                            new Object[] { relData.getChildRDBCommonTable().getName() }));
                    // in this case the to table corresponds to the parent table
                    fToTableEditPrimKeyLabel.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_modify_primary,
                            new Object[] { relData.getParentRDBCommonTable().getName() }));
                    fExclusiveOrInclusiveButton.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_exclude_rel, new Object[] {
                                    relData.getChildRDBCommonTable().getName(),
                                    relData.getParentRDBCommonTable().getName() }));
                    break;
                }
            // PK-PK: the editors list only each side's primary key columns, not whole tables. This
            // matches the rows the content provider builds from the primary key arrays.
            case 2:
                {
                    if (!relData.isParent()) {
                        relData.reverseRelationship();
                    }
                    relData.setRelationType(2);
                    getFirstColumnCellEditor().setItems(
                            getColumns(Arrays.asList(relData.getParentPrimKeyColumns())));
                    getSecondColumnCellEditor().setItems(
                            getColumns(Arrays.asList(relData.getChildPrimKeyColumns())));

                    fKeyMappingViewer.getTable().getColumn(0).setText(
                            NLS.bind(ResourceHandler.EditRelationshipPage_TABLE_primary,
                                    new Object[] { relData.getParentRDBCommonTable().getName() }));
                    fKeyMappingViewer.getTable().getColumn(1).setText(
                            NLS.bind(ResourceHandler.EditRelationshipPage_TABLE_foreign,
                                    new Object[] { relData.getChildRDBCommonTable().getName() }));
                    fFromTableEditPrimKeyLabel.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_modify_primary,
                            new Object[] { relData.getParentRDBCommonTable().getName() }));
                    fToTableEditPrimKeyLabel.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_modify_primary,
                            new Object[] { relData.getChildRDBCommonTable().getName() }));
                    fExclusiveOrInclusiveButton.setText(NLS.bind(
                            ResourceHandler.EditRelationshipPage_exclude_rel, new Object[] {
                                    relData.getParentRDBCommonTable().getName(),
                                    relData.getChildRDBCommonTable().getName() }));
                    break;
                }
            default:
                break;

            }

            // Resetting the input rebuilds the rows from the current model and type. The explicit
            // refresh also redraws labels whose text depends on the new type.
            fKeyMappingViewer.setInput(relData);
            fKeyMappingViewer.refresh();
            fKeyMappingViewer.getTable().layout();

            //update the button for the exclusive relationship
            fExclusiveOrInclusiveButton.setSelection(relData.isExclusive());

            // The tree gets a StructuredSelection wrapping the model, and it is re-expanded after
            // the new input.
            fNewRelationGroup.getTreeViewer().setInput(new StructuredSelection(relData));
            fNewRelationGroup.getTreeViewer().expandAll();
            // Link enablement is recomputed from the current tables, and the parents are laid out
            // again because link and check box texts may have changed length.
            fFromTableEditPrimKeyLabel.setEnabled(isPrimKeyButtonEnabled(true));
            fToTableEditPrimKeyLabel.setEnabled(isPrimKeyButtonEnabled(false));
            fFromTableEditPrimKeyLabel.redraw();
            fToTableEditPrimKeyLabel.redraw();
            fFromTableEditPrimKeyLabel.getParent().layout();
            fExclusiveOrInclusiveButton.redraw();
            fExclusiveOrInclusiveButton.getParent().layout();
        }

    }

    /*
     * Checks whether the primary key button should be enabled or disabled based on whether its
     * already in the another relationship.
     * @param boolean 
     * @return boolean
     */
    private boolean isPrimKeyButtonEnabled(boolean isFromTable) {
        // Returns whether the chosen side's primary key may be edited. This is true when its table
        // has no relationships on that key, or when the only one is the relationship being edited.
        // With two relationships it is always false, even if one of them is this one.
        boolean ret = true;

        Table table = null;
        // The side is picked the same way as in handlePrimKeyEditButtonPressed: from means child
        // for type 1 and parent otherwise.
        if (isFromTable) {
            if (getSelectedRelationshipData().getRelationType() == 1)
                table = getSelectedRelationshipData().getChildTable();
            else
                table = getSelectedRelationshipData().getParentTable();
        } else {
            if (getSelectedRelationshipData().getRelationType() == 1)
                table = getSelectedRelationshipData().getParentTable();
            else
                table = getSelectedRelationshipData().getChildTable();
        }
        // With no table the key stays editable.
        if (table != null) {
            // get the relationship for this table
            List relationsList = MetadataHelper.getRelationships(table.getMetadata(),
                    table.getPrimaryKey());
            // A new relationship has no relation node, so any existing relationship on the key
            // blocks editing.
            if (getSelectedRelationshipData().getRelationNode() == null) {
                if (relationsList.size() > 0)
                    ret = false;
            } else {
                if (relationsList.size() > 0) {
                    ret = false;
                    if (relationsList.size() == 1
                            && relationsList.contains(getSelectedRelationshipData()
                                    .getRelationNode().getRelationShip()))
                        ret = true;
                }

            }

        }
        return ret;
    }

    /**
     * Overridden to validate on every query. This also updates the page message each time the
     * wizard checks completion.
     */
    public boolean isPageComplete() {
        return validatePage();
    }

    /**
     * Converts Columns to combo labels in list order, so a combo index equals the list index.
     */
    private static String[] getColumns(List rdbColsList) {

        List colsList = new ArrayList();
        Iterator iter = rdbColsList.iterator();
        while (iter.hasNext()) {
            Column column = (Column) iter.next();
            colsList.add(getColumnLabel(column));
        }
        return (String[]) colsList.toArray(new String[colsList.size()]);
    }

    /**
     * Label format is "name : type", where the type label is derived from the column's JDBC type
     * through ColumnNode.
     */
    private static String getColumnLabel(Column column) {
        return column.getName()
                + " : " + ColumnNode.getLabelForWDODataType(ColumnNode.getWDODataTypeForJDBC(column)); //$NON-NLS-1$
    }

    /**
     * Throws IndexOutOfBoundsException if i is outside the list.
     */
    private static Column getRDBColumn(List rdbColsList, int i) {
        return (Column) rdbColsList.get(i);
    }

    private boolean validatePage() {
        // Delegates to the model's validation and maps the status severity to a page message. OK
        // and WARNING allow the page to complete, while ERROR, INFO and any other severity do not.
        IStatus ret = new Status(IStatus.OK, ResourceHandler.EditRelationshipPage_sel_parent_child);
        if (getSelectedRelationshipData() != null) {
            ret = getSelectedRelationshipData().validateRelaionship();
        } else {
            ret = new Status(IStatus.ERROR,
                    ResourceHandler.EditRelationshipPage_Relationship_cannot_be_empty_43);
        }

        switch (ret.getSeverity()) {
        case IStatus.OK:
            // An OK status with no message falls back to the default hint, so the message area is
            // never left blank.
            if (ret.getMessage() != null && !ret.getMessage().equals("")) //$NON-NLS-1$
                setMessage(ret.getMessage(), DialogPage.NONE);
            else {
                setMessage(ResourceHandler.EditRelationshipPage_sel_parent_child,
                        DialogPage.NONE);
            }
            break;
        case IStatus.ERROR:
            setMessage(ret.getMessage(), DialogPage.ERROR);
            break;
        case IStatus.WARNING:
            setMessage(ret.getMessage(), DialogPage.WARNING);
            break;
        case IStatus.INFO:
            setMessage(ret.getMessage(), DialogPage.INFORMATION);
            break;
        default:
            break;
        }

        if (ret.getSeverity() == IStatus.OK || ret.getSeverity() == IStatus.WARNING)
            return true;
        return false;
    }

    /**
     * Refreshes all controls each time the page is shown, since the selected relationship may have
     * changed while the page was hidden.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (visible) {
            updateUIControls();
        }
    }

    private void updateUIControls() {
        // Type labels are set only once, on the first show. Their order must match the relation
        // type values used as indexes.
        if (fRelationTypeCombo.getItemCount() == 0) {
            fRelationTypeCombo.setItems(RelationshipData.RELATION_TYPES_LABELS);

        }
        fFromTableEditPrimKeyLabel.setEnabled(true);
        fToTableEditPrimKeyLabel.setEnabled(true);
        // A programmatic select does not fire an SWT Selection event, so handleRelationTypeCombo
        // is called directly after it.
        fRelationTypeCombo.select(getSelectedRelationshipData().getRelationType());

        handleRelationTypeCombo();
        setPageComplete(validatePage());
    }

    /**
     * Any selection change in the key table revalidates the page.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        setPageComplete(validatePage());
    }

    public void linkEntered(HyperlinkEvent e) {
    }

    public void linkExited(HyperlinkEvent e) {
    }

    /**
     * Enablement is checked again on click because relationships may have changed since the last
     * refresh. If editing is not allowed, a warning is shown and the link is disabled instead of
     * opening the dialog.
     */
    public void linkActivated(HyperlinkEvent e) {
        Widget w = e.widget;
        if (w == fFromTableEditPrimKeyLabel) {
            if (isPrimKeyButtonEnabled(true)) {
                handlePrimKeyEditButtonPressed(true);
            } else {
                MessageDialog.openWarning(
                        fFromTableEditPrimKeyLabel.getShell(),
                        ResourceHandler.EditRelationshipPage_Cannot_Edit_Primary_Key_13,
                        ResourceHandler.EditRelationshipPage_table_participates_another);
                fFromTableEditPrimKeyLabel.setEnabled(false);
            }
        } else if (w == fToTableEditPrimKeyLabel) {
            if (isPrimKeyButtonEnabled(false)) {
                handlePrimKeyEditButtonPressed(false);
            } else {
                MessageDialog.openWarning(
                        fFromTableEditPrimKeyLabel.getShell(),
                        ResourceHandler.EditRelationshipPage_Cannot_Edit_Primary_Key_13,
                        ResourceHandler.EditRelationshipPage_table_participates_another);
                fToTableEditPrimKeyLabel.setEnabled(false);
            }

        }
    }

    /**
     * The cell editor and property callbacks below all just revalidate, so the page state follows
     * every editor commit, cancel or value change.
     */
    public void applyEditorValue() {
        setPageComplete(validatePage());
    }

    public void cancelEditor() {
        setPageComplete(validatePage());
    }

    public void editorValueChanged(boolean oldValidState, boolean newValidState) {
        setPageComplete(validatePage());
    }

    public void propertyChange(PropertyChangeEvent event) {
        setPageComplete(validatePage());
    }
}
