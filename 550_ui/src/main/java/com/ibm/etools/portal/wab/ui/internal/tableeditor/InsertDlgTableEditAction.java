/*
 * Menu or toolbar action that forwards its run to one operation of a table-edit target, chosen by
 * the numeric id given at construction; setTarget must be called first, or run does nothing.
 */
package com.ibm.etools.portal.wab.ui.internal.tableeditor;

import com.ibm.etools.webedit.dialogs.insert.IInsertDlgTableEditActionTarget;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.resource.ImageDescriptor;

public class InsertDlgTableEditAction extends Action {

	protected InsertDlgTableEditAction() {
	}
	

	public static final int EDIT_NAME = 1;
	public static final int EDIT_VALUE = 2;
	public static final int MOVE_UP = 3;
	public static final int MOVE_DOWN = 4;
	public static final int DELETE = 5;
	public static final int NEW = 6;
	public static final int CHECK = 7;
	public static final int EDIT_SELECTED = 8;

	
	
	protected InsertDlgTableEditAction(String text, int id){
		super(text);
		this.id = id;
	}

	protected InsertDlgTableEditAction(String text, ImageDescriptor image) {
		super(text, image);
	}

	/**
	 * Only the id constructor sets id. The other two leave it at 0, which matches no case, so such
	 * an action never calls the target. An id outside 1 to 8 is ignored in the same way.
	 */
	public void run() {
		if(target == null)
			return;
		switch(id){
			case EDIT_NAME:
				target.doEditName();
				break;
			case EDIT_VALUE:
				target.doEditValue();
				break;
			case MOVE_UP:
				target.doMoveUp();
				break;
			case MOVE_DOWN:
				target.doMoveDown();
				break;
			case DELETE:
				target.doDelete();
				break;
			case NEW:
				target.doNew();
				break;
			case CHECK:
				target.doCheck();
				break;
			case EDIT_SELECTED:
				target.doEditSelected();
		}
	}

	public void setTarget(IInsertDlgTableEditActionTarget target) {
		this.target = target;
	}

	private int id;
	private IInsertDlgTableEditActionTarget target;
}
