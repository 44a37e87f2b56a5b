package com.ibm.etools.iseries.rse.ui.actions.fldtable;

import com.ibm.etools.iseries.rse.ui.dialogs.tableview.FldPropertiesDialog;
import com.ibm.etools.iseries.rse.ui.view.fldtable.FldTableView;
import com.ibm.etools.iseries.rse.ui.view.fldtable.FldTableViewer;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFileField;

import java.util.Iterator;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;

/**
 *
 * Action to display properties of a field.
 */
public class FldTableDisplayFldPropertiesAction extends Action {

    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

    private FldTableView iseriesFldTableView;
    private Shell shell;

    /**
     * Constructor
     *
     * @param iseriesFldTableView - FldTableView
     * @param shell - Shell - shell to show the dialog
     */

    public FldTableDisplayFldPropertiesAction(FldTableView iseriesFldTableView, Shell shell) {
    	this.iseriesFldTableView = iseriesFldTableView;
    	this.shell = shell;
    }

    /**
     * The action has been activated.
     */
    public void run() {
    	// determine active selection ...
    	FldTableViewer tableviewer = iseriesFldTableView.getViewer();
        // The cast assumes the viewer only ever holds IQSYSFileField rows; any other element type
        // would throw ClassCastException here.
        IStructuredSelection selection = (IStructuredSelection)tableviewer.getSelection();
        // Walking the whole iterator leaves the last element in deElement, so with three rows
        // selected only the third one's properties are shown.
        Iterator elements = selection.iterator();
        IQSYSFileField deElement = null;
        // only the last selected field is shown
        while (elements.hasNext()) {
        	deElement = (IQSYSFileField)elements.next();
        }
    	// An empty selection leaves deElement null, and the action quietly does nothing.
    	if (deElement == null) return;

        // Launch dialog
    			FldPropertiesDialog dlg = new FldPropertiesDialog(shell, deElement);
    			dlg.open();
	}

}
