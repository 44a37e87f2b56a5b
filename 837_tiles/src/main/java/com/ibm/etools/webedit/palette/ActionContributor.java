package com.ibm.etools.webedit.palette;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

/**
 * Supplies the action of a palette item by its id for the editor it is given (the palette's
 * action contributors: the HTML, JSP, JSTL, page template ... contributors implement it).
 */
public interface ActionContributor {
	public void setEditor(IEditorPart editor);

	public IAction getAction(String actionId);
}
