package com.ibm.etools.vfd.launching;

import com.ibm.etools.vfd.plugin.VFDPlugin;
import com.ibm.etools.vfd.ui.FlowUtils;

import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

/**
 * EngineSelectionDialog is a dialog for selecting the flow engine from a
 * table of engine process IDs and names. The Refresh button reloads the
 * engines from the agents on the given host and port.
 * 
 * @see Dialog
 */
public class EngineSelectionDialog extends Dialog {

    /** Table containing the flow engines. */
    private Table fTable;

    /** Refresh Button. */
    private Button fRefreshButton;

    /** Text field for entering the node name. */
    private Text fText;

    /** Host name as set by the constructor. */
    private String fHostName;
    
    /**
     * The agent port, kept as a string and passed to AttachUtils on refresh.
     */
    private String fPort;

    /** List of flow engines. */
    private List fEngineList;
    
    /** List of EngineDetails. Stored as an array for the table rows. */
    private EngineDetails[] fEngineDetails;    

    /** Selected index. */
    private int fSelectionIndex = -1;

    /**
     * Constructor.
     * 
     * @param parentShell
     *            the parent shell, or null to create a top-level shell
     * @param port  The port as a string.
     * @param host  The host name as a string.
     */
    public EngineSelectionDialog(Shell parentShell, String port, String host) {
        super(parentShell);
        setShellStyle(getShellStyle() | SWT.RESIZE);        
        fHostName = host;
        fPort = port;
    } //EngineSelectionDialog
    
    /*
     * (non-Javadoc) Method declared on Dialog.
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(VFDPlugin
            .getDefault()
            .getResourceString(
                "LaunchConfig.EngineSelectionDialog.title")); //$NON-NLS-1$
    } //configureShell       

    /**
     * Sets the list of flow engines.
     * This list is assumed to be already sorted
     * @param engineList All the flow engines as EngineDetails.
     */
    public void setEngineList(List engineList) {
        // The list is kept by reference, not copied; the column sort handlers clear it, so the
        // caller's list is emptied too. A null list throws here.
        fEngineList = engineList;
        if (fEngineList.size() > 0) {
            fSelectionIndex = 0;
        } else {
            fSelectionIndex = -1;
        }
    } //setEngineList
    
    /*
     * (non-Javadoc) Method declared on Dialog.
     */
    public int open() {
        Runnable r = new Runnable() {
            public void run() {
                // BusyIndicator runs this on the calling thread, and super.open() blocks when the
                // dialog blocks, so the busy cursor stays on for as long as the dialog is open.
                EngineSelectionDialog.super.open();
            }
        };
        // A null display makes BusyIndicator use the current thread's display, so open() must be
        // called on the UI thread.
        BusyIndicator.showWhile(null, r);
        // Dialog.open() sets the return code before it returns, so reading it here gives the OK or
        // Cancel result.
        return getReturnCode();
    } //open

    /*
     * (non-Javadoc) Method declared on Dialog.
     */
    protected void createButtonsForButtonBar(Composite parent) {
        // create OK, Refresh and Cancel buttons
        createButton(parent, IDialogConstants.OK_ID,
            IDialogConstants.OK_LABEL, true);
        // The Refresh button is made by the private helper, not Dialog.createButton, so its press
        // goes to buttonPressed(Object) and it does not close the dialog.
        fRefreshButton =
            createButton(
                parent, VFDPlugin
                    .getDefault()
                    .getResourceString(
                        "LaunchConfig.EngineSelectionDialog.refreshButton.label")); //$NON-NLS-1$
        createButton(
            parent,
            IDialogConstants.CANCEL_ID,
            IDialogConstants.CANCEL_LABEL,
            false);
    } //createButtonsForButtonBar

    /**
     * Create a button with a label. 
     * Convenience method so that
     * this button fits in the grid layout of the parent.
     * 
     * @param parent
     *            the parent composite
     * @param labelString
     *            the button label
     * @return a new push button
     */
    private Button createButton(Composite parent, String labelString) {
        ((GridLayout) parent.getLayout()).numColumns++;
        
        // Each button added must add one column to the button bar's GridLayout, or the buttons
        // would wrap onto a new row.
        Button button = new Button(parent, SWT.PUSH);
        button.setText(labelString);
        
        button.addSelectionListener(new SelectionAdapter() {
            public void widgetSelected(SelectionEvent event) {
                buttonPressed(event.getSource());
            }

            public void widgetDefaultSelected(SelectionEvent event) {
                buttonPressed(event.getSource());
            }
        });
        
        GridData data = new GridData();
        data.horizontalAlignment = GridData.FILL;
        // The button width is at least 61 horizontal dialog units, and wider if its label needs
        // it; the height is 14 vertical units.
        int widthHint = convertHorizontalDLUsToPixels(61);
        data.heightHint = convertVerticalDLUsToPixels(14);
        data.widthHint =
            Math.max(
                widthHint, button.computeSize(SWT.DEFAULT, SWT.DEFAULT, true).x);
        button.setLayoutData(data);
        return button;
    } //createButton
    
    /**
     * Event handler for the buttons created by createButton(Composite, String).
     * For the refresh button, reload the flow engines into the table.
     * 
     * @param source the Button that was pressed as a generic Object.
     */
    private void buttonPressed(Object source) {
        if (source == fRefreshButton) {
            //reload the engines and sort them by engine name
            fTable.setRedraw(false);
            fTable.removeAll();
            // Sort key 1 sorts by engine name, the same key the name column uses.
            setEngineList(FlowUtils.sortEngineList(1, AttachUtils.retriveAgents(fPort, fHostName)));
            // The array must be rebuilt after each new list, because getSelectedEngine indexes
            // fEngineDetails and not the list.
            fEngineDetails =  (EngineDetails[]) fEngineList.toArray(new EngineDetails[fEngineList.size()]);
            createTableEntries();
            fTable.setRedraw(true); 
        }
    } //buttonPressed
    
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite)super.createDialogArea(parent);
        Layout layout = composite.getLayout();
        ((GridLayout)layout).numColumns = 1;
                
        createTable(composite);
        
        GridData gridData = new GridData();
        gridData.horizontalAlignment = SWT.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.verticalAlignment = SWT.FILL;
        gridData.grabExcessVerticalSpace = true;
        gridData.horizontalSpan = 1;
        gridData.heightHint = 250;
        fTable.setLayoutData(gridData);
        
        return composite;
    }
    
    /**
     * setEngineList must be called before the dialog opens; otherwise fEngineList is null and
     * toArray throws.
     */
    private void createTable(Composite composite) {
        
        fTable = new Table(composite, SWT.SINGLE | SWT.BORDER
        | SWT.V_SCROLL | SWT.FULL_SELECTION);
        fTable.setHeaderVisible(true);
        
        TableLayout tableLayout = new TableLayout();
        fEngineDetails = 
            (EngineDetails[]) fEngineList.toArray(new EngineDetails[fEngineList.size()]);
        
        // Both columns have weight 10, so they split the table width equally.
        ColumnWeightData cw = new ColumnWeightData(10);
        tableLayout.addColumnData(cw);
        cw = new ColumnWeightData(10);
        tableLayout.addColumnData(cw);
        
        TableColumn processIDColumn = new TableColumn(fTable, SWT.LEFT);
        processIDColumn
            .setText(
                VFDPlugin
                    .getDefault()
                    .getResourceString(
                        "LaunchConfig.EngineSelectionDialog.processID.title")); //$NON-NLS-1$
        processIDColumn.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent event) {
                //sort list by process ID
                List sortedList = FlowUtils.sortEngineList(2,
                        fEngineList);
                fTable.setRedraw(false);
                fTable.removeAll();
                // sortEngineList may hand back fEngineList itself, so clearing the list here may
                // also empty sortedList. Sort key 2 sorts by process ID.
                fEngineList.clear();
                setEngineList(sortedList);
                fEngineDetails =  (EngineDetails[]) fEngineList.toArray(new EngineDetails[fEngineList.size()]);
                createTableEntries();
                fTable.setRedraw(true);              
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }});
        
        TableColumn engineNameColumn = new TableColumn(fTable, SWT.LEFT);
        engineNameColumn
            .setText(
                VFDPlugin
                    .getDefault()
                    .getResourceString(
                        "LaunchConfig.EngineSelectionDialog.engineName.title")); //$NON-NLS-1$
        engineNameColumn.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent event) {
                //sort list by engine name
                List sortedList = FlowUtils.sortEngineList(1,
                        fEngineList);
                fTable.setRedraw(false);
                fTable.removeAll();
                // This clears fEngineList before setting sortedList, just as the process ID
                // handler does.
                fEngineList.clear();
                setEngineList(sortedList);
                fEngineDetails =  (EngineDetails[]) fEngineList.toArray(new EngineDetails[fEngineList.size()]);
                createTableEntries();
                fTable.setRedraw(true);
            }

            public void widgetDefaultSelected(SelectionEvent e) {
            }});
               
        fTable.setLayout(tableLayout);
        fTable.setEnabled(true);
        
        fTable.addSelectionListener(new SelectionListener() {

            public void widgetSelected(SelectionEvent e) {
                // This stays in step with the user's selection; getSelectionIndex returns -1 when
                // no row is selected.
                fSelectionIndex = fTable.getSelectionIndex();
            }

            public void widgetDefaultSelected(SelectionEvent e) {
                fSelectionIndex = fTable.getSelectionIndex();                
            } });
        createTableEntries();
    }
    
    /**
     * The first row is selected by default so OK has an engine to return without a click. An empty
     * table leaves the index as setEngineList set it.
     */
    private void createTableEntries() {
        for (int i = 0; i < fEngineDetails.length; i++) {
            TableItem tableItem = new TableItem(fTable, SWT.NONE);
            String[] tableRowItems = new String[2];
            tableRowItems[0] = fEngineDetails[i].getEngineProcessID();
            tableRowItems[1] = fEngineDetails[i].getEngineName();
            tableItem.setText(tableRowItems);            
        }
        if (fEngineDetails.length > 0) {
            fTable.setSelection(0);
            fSelectionIndex = fTable.getSelectionIndex();
        }
    }
    
    /**
     * Returns the selected flow engine.
     * @return null if no selected engine, else the selected engine's details
     */
    public EngineDetails getSelectedEngine() {
        if (fSelectionIndex == -1) {
            return null;
        } else {
            // This assumes fEngineDetails still matches the table; an index from an older list
            // could fall outside the array.
            return fEngineDetails[fSelectionIndex];
        }
    }
    
    protected Control createContents(Composite parent) {
        Control c = super.createContents(parent);
        // The dialog font is applied after the contents exist, so it reaches every control made
        // above.
        Dialog.applyDialogFont(c);
        return c;
    }    

} //class
