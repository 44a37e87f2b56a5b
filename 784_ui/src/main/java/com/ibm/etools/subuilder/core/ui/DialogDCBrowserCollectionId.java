/*
 * A dialog that reads the collection IDs of a database connection, lists them in a one-column
 * table and returns the one the user clicks. Call display first: it fetches the IDs once through a
 * shared connection and finds the row index of a preselected ID. Open the dialog only after that,
 * since createDialogArea fills the table from the cached list and that index. Clicking a row
 * stores its text and closes the dialog as OK. Cancelling empties the result and sets the cancel
 * flag; callers read both back through getResult and isCancelled.
 */
package com.ibm.etools.subuilder.core.ui;

import com.ibm.db2.tools.dev.dc.svc.util.ConService;
import com.ibm.db2.tools.dev.dc.svc.util.DbUtil;
import com.ibm.etools.rlogic.RLDBConnection;

import java.sql.Connection;
import java.util.Enumeration;
import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Dialog to select one Collection-ID out of
 * the Collection-IDs of the connected database.
 */

public class DialogDCBrowserCollectionId extends Dialog {

    private RLDBConnection connection = null; 
            
    protected String result;
    protected Table tblCollID;
    /**
     * Cached IDs from the database, filled by display only while null, so later display calls
     * reuse the first fetch; stays null if that fetch fails.
     */
    protected Vector existID;
    protected Shell shell = null;
    /**
     * Row to preselect, where -1 means no match; as an int field it starts at 0, not -1.
     */
    protected int selectionIndex;
    protected boolean cancel = false; 

    public DialogDCBrowserCollectionId(Shell arg0, RLDBConnection connection) {
        super(arg0);
        shell = arg0;
        this.connection = connection; 
        
        result = new String();
        
    }

    protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(SUBuilderCoreUIPlugin.getString("SP_OPTIONS_COLLECTIONID_TITLE")); //$NON-NLS-1$
    }

    /*
     * @see Dialog#createDialogArea(Composite)
	 */
    protected Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
		WorkbenchHelp.setHelp(composite, "com.ibm.etools.subuilder.core.ui.colliddialog_default"); //$NON-NLS-1$

        GridLayout gridLayout;
        gridLayout = new GridLayout();
        gridLayout.numColumns = 1;
        composite.setLayout(gridLayout);

        GridData gridData;
        gridData = new GridData();
        Label lblExplain = new Label(composite, SWT.NONE);
        lblExplain.setText(SUBuilderCoreUIPlugin.getString("SP_OPTIONS_COLLECTIONID_EXPL")); //$NON-NLS-1$
        lblExplain.setLayoutData(gridData);

        GridData gridData2;
        gridData2 = new GridData();
        gridData2.grabExcessHorizontalSpace = true;
        gridData2.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        gridData2.grabExcessVerticalSpace = true;
        gridData2.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

        TableLayout layout;
        layout = new TableLayout();
        ColumnWeightData data = new ColumnWeightData(1, true);
        layout.addColumnData(data);

        tblCollID = new Table(composite, SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.SINGLE);
        tblCollID.setLinesVisible(true);
        tblCollID.setHeaderVisible(true);
        tblCollID.setLayoutData(gridData2);
        tblCollID.setLayout(layout);

        TableColumn column1 = new TableColumn(tblCollID, SWT.NONE);
        column1.setText(SUBuilderCoreUIPlugin.getString("SP_OPTIONS_COLLECTIONID")); //$NON-NLS-1$
        column1.setWidth(100);
        
        WorkbenchHelp.setHelp(tblCollID, "com.ibm.etools.subuilder.core.ui.collid_table");

        tblCollID.addListener(SWT.Selection, new Listener() {
            public void handleEvent(Event e) {
                // The table is single-select, so one click copies column 0 of the chosen row and
                // closes the dialog at once as OK.
                result = tblCollID.getItem(tblCollID.getSelectionIndex()).getText(0);
                okPressed();
            }
        });

        // With no cached list, because display was not called or its fetch failed, the table is
        // left empty and the result stays the empty string.
        if (existID != null) {

            tblCollID.removeAll();
            Enumeration e = existID.elements();
            while (e.hasMoreElements()) {
                    TableItem ti = new TableItem(tblCollID, SWT.NONE);
                    ti.setText(0, (String) e.nextElement());

                    // A negative index is raised to 0, so when display found no match the first ID
                    // becomes both the highlighted row and the default result.
                    if (existID != null && existID.size() != 0) {
                        if (selectionIndex < 0) {
                            selectionIndex = 0;
                        }
                        tblCollID.setSelection(selectionIndex);
                        result = tblCollID.getItem(selectionIndex).getText(0);
                }
            }
            return composite;
        }
        return composite;
    }
        
    public void okPressed() {
    		cancel = false;
        super.okPressed();
    }

    public void cancelPressed() {
        // Emptied so that getResult returns "" after a cancel, even if a row was preselected.
        result = "";
        cancel = true;
        super.cancelPressed();
    }
    
    public String getResult() {
        return result;
    }
    
    public boolean isCancelled() {
    		return cancel;
    }

    /**
     * Returns true only when selectionIndex ends above -1; e.g. data ["B"] with IDs [A, B] gives
     * index 1 and true, while a blank ID gives -1 and false; with data null the index keeps its
     * earlier value, 0 on a first call, so that call returns true.
     */
    public boolean display(Vector data) {
    		   		
    		Connection con = null;

        if (existID == null) {

        try {
            // The shared connection is held only while the IDs are read and released right after.
            con = ConService.holdSharedConnection(connection); 
            
            existID = DbUtil.getCollids(con);
            
            ConService.releaseConnection(connection, con); 
            
            } catch (Exception e) {
            			// On failure the exception is passed to checkException with both
            			// connection objects, then its text is shown in an error box; existID
            			// stays null, so the next display call tries again.
            			ConService.checkException(e, connection, con);
                MessageBox msb = new MessageBox(shell, SWT.ICON_ERROR | SWT.OK);
                msb.setMessage(e.toString());
                msb.setText(SUBuilderCoreUIPlugin.getString("COLLID_BROWSE_ERRORMSG_HEADLINE")); //$NON-NLS-1$
                msb.open();
        }
        }
        if (data != null) {
        	// Only the first element is used, and the vector must not be empty, since firstElement
        	// throws on an empty Vector.
        	String collid = (String) data.firstElement();
        	/*
        	 * No existing Collection-ID was selected, so clear the previous one (if any) 
        	 * from the table selection.
        	 */
        	selectionIndex = -1;
            if (!collid.trim().equals("")) {
                // The loop is ended by setting i to the size, so the first equal ID wins; the
                // compare is exact, with no trimming or case folding.
                for (int i=0; i < existID.size(); i++) {
                   	if (collid.equals((String)existID.elementAt(i))) { 
                   		selectionIndex = i;
                   		i = existID.size();
                   	} 
                }
            } 
        }
        if (selectionIndex > -1) {
            return true;
        } else {
            return false;
        }
    }
}
