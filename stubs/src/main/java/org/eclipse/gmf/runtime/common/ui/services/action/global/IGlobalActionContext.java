// Stand-in: GMF runtime common UI IGlobalActionContext (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.common.ui.services.action.global;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchPart;

/** What a global action handler is asked about: the action, the active part and its selection. */
public interface IGlobalActionContext {

	String getActionId();

	IWorkbenchPart getActivePart();

	ISelection getSelection();
}
