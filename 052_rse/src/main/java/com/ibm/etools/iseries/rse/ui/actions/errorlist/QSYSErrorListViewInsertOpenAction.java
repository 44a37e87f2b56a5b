/*
 * Check action that turns inserting open messages into the error list on or off. The view's flag
 * is kept equal to checked and enabled together. When this action becomes checked, it also
 * unchecks the paired all-messages action.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.swt.widgets.Shell;

public class QSYSErrorListViewInsertOpenAction extends QSYSSystemBaseAction {

	public final static String Copyright = " \u00a9  Copyright IBM Corporation 2007";
    /**
     * Own copy of the check state; run toggles it, and setEnabled combines it with the enabled
     * state before telling the view.
     */
    private boolean isChecked;
    private QSYSErrorListViewPart _errorList;
    private QSYSErrorListViewInsertAllAction _insertAll = null;


    public QSYSErrorListViewInsertOpenAction(String label, String tooltip,
            Shell parent, boolean isChecked, QSYSErrorListViewPart errorlist) {
        super(label, tooltip, parent);
        setChecked(isChecked);
        this.isChecked = isChecked;
        _errorList = errorlist;
        // Must come after _errorList is assigned, since update calls the overridden setEnabled,
        // which writes to the view.
        update();
    }

    public void setInsertAllAction(QSYSErrorListViewInsertAllAction action) {
		_insertAll = action;
	}

	/**
	 * Example: all is checked and open is not. Running this checks open, sees all checked and runs
	 * it, which unchecks all; all then finds itself unchecked and does not call back, so the
	 * toggling stops.
	 */
	public void run() {
		isChecked = !isChecked;
		setChecked(isChecked);
		_errorList.setInsertOpenMessages(isEnabled() && isChecked);

		// inserting open messages and inserting all exclude each other
		if (_insertAll != null) {
			if (isChecked && _insertAll.isChecked()) {
				_insertAll.run();
			}
		}
	}

	/**
	 * Enabled only at level.all or level.showing; any other level disables the action and so
	 * clears the view's flag. The level must not be null.
	 */
	public void update() {
		String messageLevel = _errorList.getMessageLevel();
		setEnabled(messageLevel.equals("level.all") ||
				   messageLevel.equals("level.showing"));
	}

	@Override
	public void setEnabled(boolean value) {
		super.setEnabled(value);
		_errorList.setInsertOpenMessages(value && isChecked);
	}
}
