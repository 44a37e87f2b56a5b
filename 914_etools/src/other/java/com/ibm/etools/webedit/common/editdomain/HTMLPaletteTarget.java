/*
 * Editor side of the palette link. It converts points to global coordinates and accepts delegated
 * actions, creation feedback and caret updates. It can also reload the default tool and expose its
 * workbench part.
 */
package com.ibm.etools.webedit.common.editdomain;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IWorkbenchPart;

public interface HTMLPaletteTarget {
	
	Point translateToGlobal(Point p);

	void delegateActionRun(IAction action);
	Rectangle delegateCreationFeedback(Rectangle bounds, EditPartViewer srcViewer,boolean b1,boolean b2);

	void delegateCaretUpdate(Point p);

	boolean shouldDelegateAction(String id1, String id2);
	
	void loadDefaultTool();
	
	IWorkbenchPart getWorkbenchPart();
}
