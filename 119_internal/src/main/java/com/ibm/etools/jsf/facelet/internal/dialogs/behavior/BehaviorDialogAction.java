/*
 * Context menu entry that forwards to the dialog's doAdd, doDelete or doEdit according to its id
 * code; an unknown id or a null dialog does nothing.
 */
package com.ibm.etools.jsf.facelet.internal.dialogs.behavior;

import org.eclipse.jface.action.Action;

public class BehaviorDialogAction extends Action {
	public final static int ADD = 0;
	public final static int DELETE = 1;
	public final static int EDIT = 2;	
	private int id;
	private AbstractBehaviorDialog dialog;
	protected BehaviorDialogAction(String label, int id,AbstractBehaviorDialog dialog) {
		super(label);
		this.id = id;
		this.dialog = dialog;
	}

	public void run() {
		if (dialog == null){
			return;
		}
		switch (id){
			case ADD: dialog.doAdd();break;
			case DELETE: dialog.doDelete();break;
			case EDIT: dialog.doEdit();break;
		}
	}

}
