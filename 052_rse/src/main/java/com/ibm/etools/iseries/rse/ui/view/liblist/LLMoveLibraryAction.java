package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSMoveLiblEntryAction;

import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;

/**
 * The action to move a library within the library list.
 */
public class LLMoveLibraryAction extends QSYSMoveLiblEntryAction {
	
	/**
	 * The view of the library list.
	 */
	private LibraryListControl _llcontrol;
	
	/**
	 * Constructor
	 * @param llcontrol the library list control.
	 */
	public LLMoveLibraryAction(LibraryListControl llcontrol) {
		super(llcontrol.getTable().getShell());
		_llcontrol = llcontrol;
	}
	
	/**
	 * Run the action.
	 */
	public void run() {
		setShell(_llcontrol.getShell());
		setAS400Connection(_llcontrol.getConnection());
		
		super.run();
		
		_llcontrol.getViewer().refresh();
	}

	/**
	 * Override that checks for user libraries only.
	 * @param selectedObject the object on which to make a check.
	 */
	public boolean checkObjectType(Object selectedObject) {

		// Only entries whose remote subtype ends in "-USR" are accepted, so entries with other
		// subtypes cannot be moved.
		ISystemRemoteElementAdapter adapter = getRemoteAdapter(selectedObject);
		String subtype = null;
		if (adapter != null) {
			subtype = adapter.getRemoteSubType(selectedObject);
		}
		// A missing adapter or subtype counts as not movable.
		if ((subtype != null) && subtype.endsWith("-USR"))	{
			return true;
		}
		else {
			return false;
		}
	}
}
