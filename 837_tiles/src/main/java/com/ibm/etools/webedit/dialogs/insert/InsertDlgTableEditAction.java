package com.ibm.etools.webedit.dialogs.insert;

import org.eclipse.jface.action.Action;

/**
 * A context menu action of an insert dialog's table editor: runs one operation, chosen by id, on its
 * target (written: the table editors' menu action).
 */
public class InsertDlgTableEditAction extends Action {
	public static final int EDIT_NAME = 1;
	public static final int EDIT_VALUE = 2;
	public static final int MOVE_UP = 3;
	public static final int MOVE_DOWN = 4;
	public static final int DELETE = 5;
	public static final int NEW = 6;
	public static final int CHECK = 7;
	public static final int EDIT_SELECTED = 8;

	private final int id;
	private IInsertDlgTableEditActionTarget target;

	public InsertDlgTableEditAction(String text, int id) {
		super(text);
		this.id = id;
	}

	public void setTarget(IInsertDlgTableEditActionTarget target) {
		this.target = target;
	}

	public void run() {
		if (target == null)
			return;
		switch (id) {
		case EDIT_NAME: target.doEditName(); break;
		case EDIT_VALUE: target.doEditValue(); break;
		case MOVE_UP: target.doMoveUp(); break;
		case MOVE_DOWN: target.doMoveDown(); break;
		case DELETE: target.doDelete(); break;
		case NEW: target.doNew(); break;
		case CHECK: target.doCheck(); break;
		case EDIT_SELECTED: target.doEditSelected(); break;
		default: break;
		}
	}
}
