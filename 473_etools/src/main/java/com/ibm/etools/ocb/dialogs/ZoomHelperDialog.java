/*
 * Opens a small shell listing zoom percentages from 20 to 200, then runs its own event loop until
 * the shell closes and returns the chosen zoom. The list starts on the current zoom and falls back
 * to the first entry when that value is not listed. open returns the selected percentage only when
 * OK is pressed with a value different from the current one, and 0 in every other case.
 */
package com.ibm.etools.ocb.dialogs;

import com.ibm.etools.ocb.OCBNls;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

public class ZoomHelperDialog {

	public static final String copyright=  "(c) Copyright IBM Corporation 2001.";

	Shell shell;
	List zoomlist; 
	/**
	 * Entries are decimal strings, so OK can parse the selected item straight back into an int.
	 */
	static String [] ZoomPercents = {"20","40","60","80","100","120","140","160","180","200"};
    int oldValue;
	/**
	 * Result of open. It starts at 0, so closing the shell without OK or Cancel also returns 0.
	 */
	int newValue = 0;
	
	/**
	 * With no argument, the current zoom is taken to be 100.
	 */
	public ZoomHelperDialog () { this (100); }

	public ZoomHelperDialog (int oldValue) {
		// Without a parent shell, a new top-level Shell is created to serve as the parent.
		this (new Shell (), oldValue);
	}

	public ZoomHelperDialog (Shell shell, int oldValue) {
	    // The dialog lives in its own child shell of the given shell, not in the given shell
	    // itself.
	    this.shell = new Shell (shell);
		this.shell.setLayout (new GridLayout());
		this.shell.setText (OCBNls.RESBUNDLE.getString("ZoomHelperDialog.label"));
		this.oldValue = oldValue;
	}
		  
	public static void main (String [] args) {
	    new ZoomHelperDialog().open();
	}

	private void createControlButtons () {
		Composite buttonGroup = new Composite (shell, SWT.NONE);
		buttonGroup.setLayoutData (new GridData (GridData.HORIZONTAL_ALIGN_CENTER));
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		buttonGroup.setLayout (layout);

		Button ok = new Button (buttonGroup, SWT.PUSH);
		ok.setText (OCBNls.RESBUNDLE.getString("ZoomHelperDialog.OK"));
		ok.addSelectionListener (new SelectionAdapter() {
			public void widgetSelected (SelectionEvent event) {
				// No selection also reports 0.
				if(zoomlist.getSelectionIndex()==-1)
				newValue = 0;
				else {
				String value = zoomlist.getItem(zoomlist.getSelectionIndex());
				newValue = Integer.parseInt(value);				              	
				// For example, with oldValue 100, choosing 140 returns 140, while choosing 100
				// returns 0.
				if(newValue == oldValue)
				newValue = 0; // an unchanged zoom value is reported as 0
				}				
			    shell.close();
			}
		});

		Button cancel = new Button (buttonGroup, SWT.PUSH);
		cancel.setText (OCBNls.RESBUNDLE.getString("ZoomHelperDialog.CANCEL"));
		cancel.addSelectionListener (new SelectionAdapter() {
			public void widgetSelected (SelectionEvent event) {
                newValue = 0;
				shell.close();
			}
		});
		shell.setDefaultButton (ok);
	}


	private void createList () {
		Composite listArea = new Composite (shell, SWT.NONE);
		listArea.setLayout (new FillLayout());
		zoomlist = new List (listArea, SWT.BORDER);
	// setItems replaces the list contents with the fixed entries.
	zoomlist.setItems (ZoomPercents);
	
	//Logic to make oldvalue in list as default selection. 
	
	    String valueName = Integer.toString(this.oldValue);  
	 	int theIndex = zoomlist.indexOf(valueName);
	 	// A current zoom missing from the list, such as 75, preselects the first entry, "20".
	 	if(theIndex == -1)
	 		zoomlist.setSelection(0);
	 	else
	 		zoomlist.setSelection(zoomlist.indexOf(valueName));

		Label line2 = new Label (listArea, SWT.SINGLE);
		line2.setText (OCBNls.RESBUNDLE.getString("ZoomHelperDialog.PERCENT"));
	}

	public int open () {
		// The list must be created before the buttons, because the OK handler reads zoomlist, and
		// the grid places the list above the buttons.
		createList();
		createControlButtons();
		shell.pack();
		shell.open();
		Display display = shell.getDisplay ();
		// This loop blocks the caller until OK, Cancel or the window close disposes the shell, so
		// newValue is final when it is returned.
		while (!shell.isDisposed())
			if (!display.readAndDispatch()) display.sleep();
		return newValue;
	}
}
