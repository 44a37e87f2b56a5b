package com.ibm.etools.gef.emf;

import org.eclipse.ui.actions.ActionFactory;

/** Ids of the actions every graphical EMF editor registers (the workbench's global action ids). */
public interface ICommonActionConstants {
	String UNDO = ActionFactory.UNDO.getId();
	String REDO = ActionFactory.REDO.getId();
	String DELETE = ActionFactory.DELETE.getId();
	String SAVE = ActionFactory.SAVE.getId();
	String PRINT = ActionFactory.PRINT.getId();
}
