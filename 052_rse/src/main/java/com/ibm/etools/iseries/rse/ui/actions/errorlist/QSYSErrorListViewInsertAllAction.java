/*
 * Check action that turns inserting all messages into the error list on or off. The view's flag is
 * kept equal to checked and enabled together. When this action becomes checked, it also unchecks
 * the paired open-messages action.
 */
package com.ibm.etools.iseries.rse.ui.actions.errorlist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseAction;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListViewPart;

import org.eclipse.swt.widgets.Shell;

public class QSYSErrorListViewInsertAllAction extends QSYSSystemBaseAction {

	public final static String Copyright = " \u00a9  Copyright IBM Corporation 2007";
    /**
     * Own copy of the check state; run toggles it, and setEnabled combines it with the enabled
     * state before telling the view.
     */
    private boolean isChecked;
    private QSYSErrorListViewPart _errorList;
    private QSYSErrorListViewInsertOpenAction _insertOpen = null;


    public QSYSErrorListViewInsertAllAction(String label, String tooltip,
            Shell parent, boolean isChecked, QSYSErrorListViewPart errorlist) {
        super(label, tooltip, parent);
        setChecked(isChecked);
        this.isChecked = isChecked;
        _errorList = errorlist;
        // Must come after _errorList is assigned, since update calls the overridden setEnabled,
        // which writes to the view.
        update();
    }

    public void setInsertOpenAction(QSYSErrorListViewInsertOpenAction action) {
		_insertOpen = action;
	}

	/**
	 * Example: open is checked and all is not. Running this checks all, sees open checked and runs
	 * it, which unchecks open; open then finds itself unchecked and does not call back, so the
	 * toggling stops.
	 */
	public void run() {
		isChecked = !isChecked;
		setChecked(isChecked);
		_errorList.setInsertAllMessages(isEnabled() && isChecked);

		// inserting all and inserting open messages exclude each other
		if (_insertOpen != null) {
			if (isChecked && _insertOpen.isChecked()) {
				_insertOpen.run();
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
		_errorList.setInsertAllMessages(value && isChecked);
	}
}
