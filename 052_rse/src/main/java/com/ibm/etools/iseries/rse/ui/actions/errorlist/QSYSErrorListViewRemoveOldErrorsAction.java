/*
 * Check action that toggles whether the error list view removes old errors, keeping its own check
 * and the view's setting equal.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.swt.widgets.Shell;

public class QSYSErrorListViewRemoveOldErrorsAction extends QSYSSystemBaseAction {

	public final static String Copyright = " \u00a9  Copyright IBM Corporation 2006, 2007";
    private boolean isChecked;
    private QSYSErrorListViewPart _errorList;

    public QSYSErrorListViewRemoveOldErrorsAction(String label, String tooltip, Shell parent,
            boolean isChecked, QSYSErrorListViewPart errorlist) {
        super(label, tooltip, parent);
        setChecked(isChecked);
        this.isChecked = isChecked;
        _errorList = errorlist;	
    }
	
	/**
	 * Flips the stored check, shows it, and writes the same value to the view without reading the
	 * view first, so the constructor's starting value decides every later state.
	 */
	public void run() {
		isChecked = !isChecked;
		setChecked(isChecked);
		_errorList.setRemoveOldErrors(isChecked);
	}

}
