// Stand-in for the maker's parameter table editor (com.ibm.datatools.routines.ui.parameter.AParameterGUI, IBM Data
// Studio), outside code that is not fetched: a table of a routine's parameters (columns, texts and images given by the
// subclass), the selected parameter's comment below it and, beside it, the buttons the subclass orders; of these this
// stand-in offers the change button, which calls changeButtonEvent. Only the members the project calls.
package com.ibm.datatools.routines.ui.parameter;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.Text;

import com.ibm.datatools.routines.core.ui.parameter.RoutineParameter;
import com.ibm.datatools.routines.core.ui.parameter.RoutineParameterUtil;
import com.ibm.db2.tools.dev.dc.mri.CMResources;

public abstract class AParameterGUI implements SelectionListener
{
    public static final int CHANGE_BUTTON_ID = 1;

    protected RoutineParameterUtil vParameter;
    protected TableViewer partTable;
    protected Text txtComment;
    protected Composite paramGUI;
    protected Composite parentFrame;
    protected Object theObject;
    protected String lang;
    protected int theStyle;
    protected int theOS;
    protected int mode;
    private Button bChange;

    /** The editor for the parameters of the routine object, in the given language, operating system and mode. */
    public AParameterGUI(Composite parentFrame, int theStyle, Object theObject, int theOS, String lang, int mode,
        RoutineParameterUtil vParameter)
    {
        this.parentFrame = parentFrame;
        this.theStyle = theStyle;
        this.theObject = theObject;
        this.theOS = theOS;
        this.lang = lang;
        this.mode = mode;
        this.vParameter = vParameter;
    }

    /** Which buttons to show, by id, in order. */
    public abstract int[] getButtonOrder();

    protected abstract void changeButtonEvent();

    protected abstract int getTableColumnCount();

    protected abstract int[] getTableColumnWeights();

    protected abstract String[] getTableHeadings();

    protected abstract Image provideColumnImage(Object object, int columnIndex);

    protected abstract String provideColumnText(Object object, int columnIndex);

    /** Fills the table from the parameters. */
    public abstract void setParameterList();

    /** Builds the editor in the parent and fills it. */
    public void createGUI()
    {
        paramGUI = new Composite(parentFrame, theStyle);
        paramGUI.setLayout(new GridLayout(2, false));

        partTable = new TableViewer(paramGUI, SWT.SINGLE | SWT.FULL_SELECTION | SWT.BORDER);
        Table table = partTable.getTable();
        table.setLayoutData(new GridData(GridData.FILL_BOTH));
        table.setHeaderVisible(true);
        table.setLinesVisible(true);
        TableLayout layout = new TableLayout();
        String[] headings = getTableHeadings();
        int[] weights = getTableColumnWeights();
        for (int i = 0; i < getTableColumnCount(); i++) {
            layout.addColumnData(new ColumnWeightData(weights[i]));
            new TableColumn(table, SWT.NONE).setText(headings[i]);
        }
        table.setLayout(layout);
        partTable.setContentProvider(new ArrayContentProvider());
        partTable.setLabelProvider(new ParameterLabels());
        table.addSelectionListener(this);

        Composite buttons = new Composite(paramGUI, SWT.NONE);
        buttons.setLayout(new GridLayout());
        buttons.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_BEGINNING));
        int[] order = getButtonOrder();
        for (int i = 0; i < order.length; i++) {
            if (order[i] == CHANGE_BUTTON_ID) {
                bChange = new Button(buttons, SWT.PUSH);
                bChange.setText(CMResources.getString(452));
                bChange.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
                bChange.addSelectionListener(this);
            }
        }

        Label lblComment = new Label(paramGUI, SWT.NONE);
        lblComment.setText(CMResources.getString(448));
        lblComment.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));
        txtComment = new Text(paramGUI, SWT.SINGLE | SWT.BORDER | SWT.READ_ONLY);
        txtComment.setLayoutData(new GridData(SWT.FILL, SWT.CENTER, true, false, 2, 1));

        setParameterList();
        if (table.getItemCount() > 0) {
            table.select(0);
            showSelection();
        }
        else if (bChange != null) {
            bChange.setEnabled(false);
        }
    }

    /** The composite that holds the editor (after createGUI). */
    public Composite getParamGUI()
    {
        return paramGUI;
    }

    /** The parameter table. */
    public TableViewer getTable()
    {
        return partTable;
    }

    /** The button of the id, or null when it is not shown. */
    public Button getButton(int id)
    {
        return id == CHANGE_BUTTON_ID ? bChange : null;
    }

    public void widgetSelected(SelectionEvent e)
    {
        if (e.widget == bChange)
            changeButtonEvent();
        else
            showSelection();
    }

    public void widgetDefaultSelected(SelectionEvent e)
    {
        widgetSelected(e);
    }

    /** Shows the selected parameter's comment; the change button is enabled when it may be changed. */
    private void showSelection()
    {
        int i = partTable.getTable().getSelectionIndex();
        RoutineParameter param = i >= 0 && i < vParameter.size() ? (RoutineParameter) vParameter.get(i) : null;
        txtComment.setText(param == null ? "" : param.getComment());
        if (bChange != null)
            bChange.setEnabled(param != null && param.isChangable());
    }

    private class ParameterLabels extends LabelProvider implements ITableLabelProvider
    {
        public Image getColumnImage(Object element, int columnIndex)
        {
            return provideColumnImage(element, columnIndex);
        }

        public String getColumnText(Object element, int columnIndex)
        {
            return provideColumnText(element, columnIndex);
        }
    }
}
