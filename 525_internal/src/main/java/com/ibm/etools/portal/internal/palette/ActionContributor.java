/*
 * Contract for objects that are bound to an editor and hand out actions looked up by action id.
 */
package com.ibm.etools.portal.internal.palette;

import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorPart;

public interface ActionContributor {
	public void setEditor(IEditorPart editor);
	public IAction getAction(String actionId);	
}
