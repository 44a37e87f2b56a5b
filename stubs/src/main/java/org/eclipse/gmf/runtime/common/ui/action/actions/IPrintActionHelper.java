// Stand-in: GMF runtime common UI IPrintActionHelper (outside code; no registry serves GMF). Only the members callers use.
package org.eclipse.gmf.runtime.common.ui.action.actions;

import org.eclipse.ui.IWorkbenchPart;

/** Prints the given workbench part. */
public interface IPrintActionHelper {

	void doPrint(IWorkbenchPart workbenchPart);
}
