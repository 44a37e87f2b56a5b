/*
 * Records what lies under the pointer as a bit set of flags, together with the target model object
 * and edit part. Each query tests a single bit, so several flags can be set at once.
 */
package com.ibm.etools.portal.internal.range;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class SelectionState {
	public static final int NO_STATE 				= 0x0000;
	
	public static final int ON_CELL_RIGHTBORDER = 0x0001;
	public static final int ON_MOVABLEOBJECT 		= 0x0002;
	public static final int ON_VIEWMARKER					= 0x0004;
	
	private int type;
	private EObject target;
	private EditPart editPart;
	
	SelectionState(){
		type = NO_STATE;
	}
	
	SelectionState(int type, EObject target, EditPart editPart){
		this.type = type;
		this.target = target;
		this.editPart = editPart;
	}
	
	public boolean isMovableObject() {
		if((type & ON_MOVABLEOBJECT) != 0)
			return true;
		return false;		
	}
	
	public boolean isOnCellRightBorder(){
		if((type & ON_CELL_RIGHTBORDER) != 0)
			return true;
		return false;
	}
	
	/**
	 * The right-border bit is checked first, so a type of ON_CELL_RIGHTBORDER | ON_VIEWMARKER (5)
	 * yields 13. With neither bit set, for example ON_MOVABLEOBJECT alone, it yields 0.
	 */
	public int getCursorStyle() {
		
		//resize cursor
		if((type & ON_CELL_RIGHTBORDER) != 0)
			return 13;
		//hand cursor
		if((type & ON_VIEWMARKER) != 0)
			return 21;
		return 0;
	}
	public EObject getTarget(){
		return target;
	}
	
	public EditPart getEditPart(){
		return editPart;
	}
	
}
