package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.XYLayoutEditPolicy;
import com.ibm.etools.gef.requests.CreateRequest;

/**
 * XY layout edit policy in which every override returns null. Children get no edit policy from it.
 * No add, create, alignment, move, orphan, delete-dependant or constraint-change command comes
 * from these hooks, so such requests produce no command.
 */
public class PageLayoutEditPolicy extends XYLayoutEditPolicy{

	/**
	 * Returning null means a child added under this layout gets no policy from here.
	 */
	protected EditPolicy createChildEditPolicy(EditPart child){
		return null;
	}
	protected Command getAddCommand(Request generic){
		return null;
	}
	protected Command getAlignmentChildCommand(Request generic){	
		return null;
	}
	protected Command getCreateCommand(CreateRequest request){	
		return null;
	}

	protected Command getDeleteDependantCommand(Request request){	
		return null;
	}
	protected Command getMoveChildrenCommand(Request request){	
		return null;
	}
	protected Command getOrphanChildCommand(Request request){	
		return null;
	}
	protected Command getOrphanChildrenCommand(Request request){	
		return null;
	}
	protected Command createAddCommand(EditPart child, Object constraint){	
		return null;
	}
	protected Command createAddCommand(Object child, Object constraint, Object position){	
		return null;
	}
	/**
	 * Both constraint-change variants return null, so resizing or moving a child in this layout
	 * produces no command.
	 */
	protected Command createChangeConstraintCommand(EditPart child, Object constraint){
		return null;
	}
	protected Command createChangeConstraintCommand(Object child, Object constraint){	
		return null;
	}
	protected Command createCreateCommand(Object childClass, CreateRequest.Factory childFactory, Object constraint){	
		return null;
	}
}
