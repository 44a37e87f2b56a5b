/*
 * A modal dialog in which the user builds a SearchExpression from segments listed in a table, with
 * an optional second column that picks AND or OR between neighbouring segments. createDialogArea
 * wires the table, its cell modifier, content and label providers, and the button column. All
 * button clicks route through handleEvent to handlers that change the shared searchExpression's
 * segment list and logical-operator list in place, refresh the viewer, and re-check the OK button
 * through validatePage. The operator at index i sits between segment i and segment i+1, so both
 * lists are read and written by the same index. setSearchSpec must run before the dialog opens if
 * an existing expression is to be edited.
 */
package com.ibm.etools.portlet.eis.ui;

import com.ibm.etools.portlet.eis.EISToolsPlugin;
import com.ibm.etools.portlet.eis.metadata.SearchExpression;
import com.ibm.etools.portlet.eis.metadata.SearchExpressionSegment;
import com.ibm.etools.portlet.eis.nls.UIResourceHandler;
import com.ibm.etools.sdo.ui.internal.FocusTextCellEditor;

import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.window.Window;
import org.eclipse.osgi.util.NLS;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

/**
 * Dialog for building a search expression for a business component from a
 * list of expression segments, optionally joined by AND/OR operators.
 */
public class SearchExpressionDialog extends Dialog implements
        ISelectionChangedListener, Listener {

    /**
     * Only passed on to each SearchExpressionSegmentDialog, together with applicableOperators.
     */
    private List fields;

    private String busComponentName;

    private String[] applicableOperators;

    /**
     * Decides both whether the AND/OR column is built and whether validatePage rejects blank
     * operators.
     */
    private boolean show_AndOr_Column;

    private TableViewer viewer;

    /**
     * The model the table shows and the handlers edit; either set by setSearchSpec or created
     * empty in createDialogArea.
     */
    private SearchExpression searchExpression;

    private Button addButton;

    private Button editButton;

    private Button removeButton;

    private Button upButton;

    private Button downButton;

    /**
     * Column property keys; the cell modifier matches on them, so their order must match the order
     * of the cell editors.
     */
    private static final String COL_Expr = "1"; //$NON-NLS-1$

    private static final String COL_AND_OR = "2"; //$NON-NLS-1$

    /**
     * Choices for the AND/OR combo, whose value is an index into this array; index 0, the blank
     * entry, means no operator is chosen.
     */
    private static final String[] LOGICAL_OPS = { "", "AND", "OR" }; //$NON-NLS-1$

    public SearchExpressionDialog(Shell parentShell, String busCompName,
            List fields, boolean show_AndOr_Column, String[] applicableOperators) {
        super(parentShell);
        this.busComponentName = busCompName;
        this.fields = fields;
        this.show_AndOr_Column = show_AndOr_Column;
        this.applicableOperators = applicableOperators;
    }

    protected Control createDialogArea(Composite parent) {
        Composite area = new Composite(parent, SWT.NONE);
        GridLayout layout = new GridLayout();
        area.setLayout(layout);
        GridData data = new GridData(GridData.FILL_BOTH);
        area.setLayoutData(data);

        // Add bus comp name
        Label label = new Label(area, SWT.NONE);
        label
                .setText(NLS
                        .bind(
                                UIResourceHandler.SearchExpressionDialog_UI_business,
                                new String[] { this.busComponentName }));

        Composite tableArea = new Composite(area, SWT.NONE);
        layout = new GridLayout(2, false);
        tableArea.setLayout(layout);
        data = new GridData(GridData.FILL_BOTH);
        data.heightHint = 300;
        data.widthHint = 400;
        tableArea.setLayoutData(data);

        
        viewer = new TableViewer(tableArea, SWT.FULL_SELECTION | SWT.BORDER);
        data = new GridData(GridData.FILL_BOTH);
        // The button column holds six cells (add, edit, remove, spacer, up, down), so the table
        // spans six rows to sit beside all of them.
        data.verticalSpan = 6;
        viewer.getTable().setLayoutData(data);
        // Selection changes drive which buttons are enabled, through selectionChanged.
        viewer.addSelectionChangedListener(this);

        TableColumn col1 = new TableColumn(viewer.getTable(), SWT.NONE);
        col1.setText(UIResourceHandler.SearchExpressionDialog_UI_expression);
        TableColumn col2 = null;
        TableLayout tLayout = new TableLayout();
        if (show_AndOr_Column) {
            col2 = new TableColumn(viewer.getTable(), SWT.NONE);
            col2.setText(UIResourceHandler.SearchExpressionDialog_UI_and_or);
            viewer.setColumnProperties(new String[] {
                    SearchExpressionDialog.COL_Expr,
                    SearchExpressionDialog.COL_AND_OR });
            tLayout.addColumnData(new ColumnWeightData(80, true));
            tLayout.addColumnData(new ColumnWeightData(20, true));

        } else {
            viewer.setColumnProperties(new String[] { SearchExpressionDialog.COL_Expr });
            tLayout.addColumnData(new ColumnWeightData(100, true));
        }
        viewer.getTable().setLayout(tLayout);
        // Only the AND/OR column can be edited in place; the expression column has a text editor,
        // but canModify always refuses it, so segments change only through the Edit button.
        ICellModifier modifier = new ICellModifier() {

            public boolean canModify(Object element, String property) {
                if (property.equals(SearchExpressionDialog.COL_AND_OR)) {
                    int index = searchExpression.getExpressionSegments()
                            .indexOf(element);
                    int limit = searchExpression.getExpressionSegments().size();
                    // Only a row with a following segment can get an operator; with 3 segments,
                    // rows 0 and 1 are editable and the last row is not.
                    if (limit > index + 1)
                        return true;
                    else
                        return false;
                }
                return false;
            }

            public Object getValue(Object element, String property) {
                if (property.equals(SearchExpressionDialog.COL_AND_OR)) {
                    int index = searchExpression.getExpressionSegments()
                            .indexOf(element);
                    List optrs = searchExpression.getLogicalOperators();
                    // When no operator is stored yet for this row, the combo starts at the blank
                    // entry, index 0.
                    if (optrs != null && optrs.size() > index) {
                        Integer val = new Integer(Arrays.asList(
                                SearchExpressionDialog.LOGICAL_OPS).indexOf(optrs
                                .get(index)));
                        return val;
                    } else {
                        Integer val =new Integer( Arrays.asList(SearchExpressionDialog.LOGICAL_OPS)
                                .indexOf(""));//$NON-NLS-1$
                        return val;
                    }
                }
                return ""; //$NON-NLS-1$
            }

            // Here JFace hands over the TableItem rather than the segment, which is why getData is
            // used to find the row.
            public void modify(Object element, String property, Object value) {
                if (property.equals(SearchExpressionDialog.COL_AND_OR)) {
                    // Turns the combo index back into the operator text; for example, 2 gives
                    // "OR".
                    String stringValue = (String) Arrays.asList(
                            SearchExpressionDialog.LOGICAL_OPS).get(
                            ((Integer) value).intValue());
                    int index = searchExpression.getExpressionSegments()
                            .indexOf(((TableItem) element).getData());
                    List ops = searchExpression.getLogicalOperators();
                    // Editing the first row that has no operator yet appends one; for example,
                    // with one operator stored, editing row 1 adds a second entry, while editing
                    // row 0 overwrites the first.
                    if (index == ops.size()) {
                        ops.add(stringValue);
                    } else {
                        searchExpression.getLogicalOperators().set(index,
                                stringValue);
                    }
                    viewer.refresh(((TableItem) element).getData());
                    // A blank operator may just have been chosen, so the OK button state is worked
                    // out again.
                    setPageComplete(validatePage());
                }
            }

        };
        viewer.setCellModifier(modifier);
        // One editor per column, in the same order as the column properties set above.
        CellEditor[] editors = (CellEditor[]) null;
        if (show_AndOr_Column) {
            editors = new CellEditor[] { new FocusTextCellEditor(viewer.getTable()),
                    new ComboBoxCellEditor(viewer.getTable(), LOGICAL_OPS) };
        } else {
            editors = new CellEditor[] { new FocusTextCellEditor(viewer.getTable()) };
        }
        viewer.setCellEditors(editors);

        // Rows are the segments in list order, so table row i is segment i, which the index
        // lookups elsewhere rely on.
        IStructuredContentProvider cProvider = new IStructuredContentProvider() {
            public void dispose() {
            }

            public Object[] getElements(Object inputElement) {
                SearchExpression input = (SearchExpression) inputElement;
                return input.getExpressionSegments().toArray();
            }

            public void inputChanged(Viewer viewer, Object oldInput,
                    Object newInput) {
            }

        };

        ITableLabelProvider lProvider = new ITableLabelProvider() {

            public void addListener(ILabelProviderListener listener) {
            }

            public void dispose() {
            }

            public Image getColumnImage(Object element, int columnIndex) {
                return null;
            }

            // Column 1 shows the operator stored at the same index, and stays blank for the last
            // row or any row that has no operator yet.
            public String getColumnText(Object element, int columnIndex) {
                if (columnIndex == 0) {
                    return ((SearchExpressionSegment) element).toString();
                } else if (columnIndex == 1) {
                    int index = searchExpression.getExpressionSegments()
                            .indexOf(element);
                    if (index < searchExpression.getLogicalOperators().size())
                        return (String) searchExpression.getLogicalOperators()
                                .get(index);
                }
                return ""; //$NON-NLS-1$
            }

            public boolean isLabelProperty(Object element, String property) {
                return false;
            }

            public void removeListener(ILabelProviderListener listener) {
            }
        };
        viewer.setContentProvider(cProvider);
        viewer.setLabelProvider(lProvider);
        viewer.getTable().setHeaderVisible(true);
        viewer.getTable().setLinesVisible(true);
        // Used when setSearchSpec was not called before opening.
        if (this.searchExpression == null)
            this.searchExpression = new SearchExpression();
        // Input is set after both providers are installed, because the viewer needs them to build
        // its rows.
        viewer.setInput(this.searchExpression);
        addButton = new Button(tableArea, SWT.NONE);
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
        addButton.setLayoutData(data);
        addButton.setText(UIResourceHandler.SearchExpressionDialog_UI_add);
        addButton.addListener(SWT.Selection, this);

        editButton = new Button(tableArea, SWT.NONE);
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
        editButton.setLayoutData(data);
        editButton.setText(UIResourceHandler.SearchExpressionDialog_UI_edit);
        editButton.addListener(SWT.Selection, this);
        // Edit, remove, up and down stay disabled until a row is selected.
        editButton.setEnabled(false);

        removeButton = new Button(tableArea, SWT.NONE);
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
        removeButton.setLayoutData(data);
        removeButton.setText(UIResourceHandler.SearchExpressionDialog_UI_remove);
        removeButton.addListener(SWT.Selection, this);
        removeButton.setEnabled(false);

        // Spacer
        new Label(tableArea, SWT.NONE);
        upButton = new Button(tableArea, SWT.NONE);
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
        upButton.setLayoutData(data);
        upButton.setImage(EISToolsPlugin.getDefault().getImage(
                "obj16/ArrowUp"));

        upButton.addListener(SWT.Selection, this);
        upButton.setEnabled(false);
        downButton = new Button(tableArea, SWT.NONE);
        data = new GridData(GridData.VERTICAL_ALIGN_BEGINNING | GridData.HORIZONTAL_ALIGN_FILL);
        downButton.setLayoutData(data);
        downButton.setImage(EISToolsPlugin.getDefault().getImage(
                "obj16/ArrowDown"));
        downButton.addListener(SWT.Selection, this);
        downButton.setEnabled(false);

        getShell().setText(
                UIResourceHandler.SearchExpressionDialog_UI_specification);
        return area;
    }

    public SearchExpression getSearchExpression() {
        return this.searchExpression;
    }

    /**
     * The value is read only when createDialogArea runs, so it must be set before open; a later
     * call changes the field but not the viewer's input.
     */
    public void setSearchSpec(SearchExpression expr) {
        this.searchExpression = expr;
    }

    /**
     * Up is disabled on the first row and down on the last, found by comparing the selection with
     * the viewer's first and last elements by identity.
     */
    public void selectionChanged(SelectionChangedEvent event) {
        IStructuredSelection selection = (IStructuredSelection) event
                .getSelection();
        if (selection.isEmpty()) {
            editButton.setEnabled(false);
            removeButton.setEnabled(false);
            upButton.setEnabled(false);
            downButton.setEnabled(false);
        } else {
            editButton.setEnabled(true);
            removeButton.setEnabled(true);
            upButton.setEnabled(viewer.getElementAt(0) != selection
                    .getFirstElement());
            downButton.setEnabled(viewer.getElementAt(viewer.getTable()
                    .getItemCount() - 1) != selection.getFirstElement());

        }

    }

    /**
     * Dispatches by widget identity, because one listener serves all five buttons.
     */
    public void handleEvent(Event event) {
        if (event.widget == addButton) {
            handleAddButtonSelected();
        } else if (event.widget == editButton) {
            handleEditButtonSelected();
        } else if (event.widget == removeButton) {
            handleRemoveButtonSelected();
        } else if (event.widget == upButton) {
            handleUpButtonSelected();
        } else if (event.widget == downButton) {
            handleDownButtonSelected();
        }
    }

    /**
     * Adds the new segment at the end and gives it a default "AND" link to the segment before it.
     * For example, 2 segments and 1 operator become 3 and 2. The first segment gets no operator,
     * since 0 < 0 is false.
     */
    protected void handleAddButtonSelected() {
        SearchExpressionSegmentDialog dialog = new SearchExpressionSegmentDialog(
                getShell(), fields, applicableOperators);
        if (dialog.open() == Window.OK) {
            SearchExpressionSegment expr = dialog.getExpressionSegment();
            List segs = searchExpression.getExpressionSegments();
            segs.add(expr);
            List ops = searchExpression.getLogicalOperators();
            if (ops.size() < (segs.size()-1) ) {
                ops.add("AND"); //$NON-NLS-1$
            }
            viewer.refresh();
        }
        // Runs even when the segment dialog is cancelled.
        setPageComplete(validatePage());
    }

    /**
     * Needs the button bar to exist, so it works only after createContents has built it.
     */
    protected void setPageComplete(boolean complete) {
        getButton(IDialogConstants.OK_ID).setEnabled(complete);
    }

    /**
     * Scans every operator except the last stored one. For example, ["AND", "", "OR"] fails at
     * index 1, but ["AND", ""] passes because only index 0 is checked. Blank operators block OK
     * only while the AND/OR column is shown.
     */
    protected boolean validatePage() {
        List optrs = searchExpression.getLogicalOperators();
        boolean emptyOptr = false;
        for (int i = 0; i < optrs.size() - 1; i++) {
            if (optrs.get(i).toString().equals("")) {
                emptyOptr = true;
                break;
            }
        }
        if (this.show_AndOr_Column && emptyOptr)
            return false;
        return true;
    }

    /**
     * The index is taken before the dialog opens, and the edited segment is put back at that same
     * position, so the operators keep their links.
     */
    protected void handleEditButtonSelected() {
        IStructuredSelection selection = (IStructuredSelection) viewer
                .getSelection();
        SearchExpressionSegment expr = (SearchExpressionSegment) selection
                .getFirstElement();
        int index = searchExpression.getExpressionSegments().indexOf(expr);
        SearchExpressionSegmentDialog dialog = new SearchExpressionSegmentDialog(
                getShell(), fields, applicableOperators);
        dialog.setExpressionSegment(expr);
        if (dialog.open() == Window.OK) {
            expr = dialog.getExpressionSegment();
            searchExpression.getExpressionSegments().set(index, expr);
            viewer.refresh();
        }
    }

    /**
     * First drops the operator at the removed index, then drops a trailing operator if the counts
     * become equal. For example, segments [A,B,C] with [AND,OR]: removing B leaves [A,C] with
     * [AND]; removing C skips the first step (2 > 2 fails) and the second step trims the list to
     * [AND].
     */
    protected void handleRemoveButtonSelected() {
        IStructuredSelection selection = (IStructuredSelection) viewer
                .getSelection();
        SearchExpressionSegment expr = (SearchExpressionSegment) selection
                .getFirstElement();
        int index = searchExpression.getExpressionSegments().indexOf(expr);
        searchExpression.getExpressionSegments().remove(expr);
        List logicalOperators = searchExpression.getLogicalOperators();
        if (logicalOperators.size() > index && logicalOperators.get(index) != null) {
            logicalOperators.remove(index);
        }
        if (logicalOperators.size() == searchExpression.getExpressionSegments().size()
                && (logicalOperators.size() - 1) >= 0 && logicalOperators.get(logicalOperators.size() - 1) != null) {
            logicalOperators.remove(logicalOperators.size() - 1);
        }
        viewer.refresh();
        setPageComplete(validatePage());

    }

    /**
     * Swaps the selected segment with the one above it; operators stay at their positions, so the
     * moved segment takes the links of its new row. The first row never reaches here, because up
     * is disabled there.
     */
    protected void handleUpButtonSelected() {
        IStructuredSelection selection = (IStructuredSelection) viewer
                .getSelection();
        Object expr = selection.getFirstElement();
        int index = searchExpression.getExpressionSegments().indexOf(expr);
        Object temp = searchExpression.getExpressionSegments().get(index - 1);
        searchExpression.getExpressionSegments().set(index - 1, expr);
        searchExpression.getExpressionSegments().set(index, temp);
        viewer.refresh();
        // The segment moved to index-1, so it is no longer last, and it is now first only when
        // index was 1; for example, from row 2 it lands on row 1 and up stays enabled.
        downButton.setEnabled(true);
        upButton.setEnabled(index > 1);
    }

    /**
     * Mirror of handleUpButtonSelected, swapping with the segment below; the last row never
     * reaches here.
     */
    protected void handleDownButtonSelected() {
        IStructuredSelection selection = (IStructuredSelection) viewer
                .getSelection();
        Object expr = selection.getFirstElement();
        int index = searchExpression.getExpressionSegments().indexOf(expr);
        Object temp = searchExpression.getExpressionSegments().get(index + 1);
        searchExpression.getExpressionSegments().set(index + 1, expr);
        searchExpression.getExpressionSegments().set(index, temp);
        viewer.refresh();
        upButton.setEnabled(true);
        // The segment now sits at index+1, which is the last row when index equals size-2; for
        // example, with 4 segments, moving down from row 2 to row 3 disables down.
        downButton
                .setEnabled(index < (searchExpression.getExpressionSegments()
                        .size() - 2));
    }

    /**
     * Runs the base construction first, because the OK button exists only after super has built
     * the button bar; OK then starts disabled when there are no segments.
     */
    protected Control createContents(Composite parent) {
        Control ret = super.createContents(parent);
        if (searchExpression.getExpressionSegments() == null
                || searchExpression.getExpressionSegments().size() == 0)
            getButton(IDialogConstants.OK_ID).setEnabled(false);

        return ret;
    }

}
