/*
 * Collapses or expands the figures of the selected diagram edit parts, with the direction fixed by
 * the subclass through the constructor flag. When the selection changes, isValidSelection checks
 * every selected element and stores the selection array in the shared selections field. doRun then
 * walks that stored array, so validation has to run before doRun. The check is all-or-nothing: one
 * unsuitable element disables the action for the whole selection.
 */
package com.ibm.etools.systems.application.visual.editor.actions;

import com.ibm.etools.systems.application.visual.editor.AppDiagramActivator;
import com.ibm.etools.systems.application.visual.editor.ui.figures.ICollapseableFigure;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate;
import org.eclipse.gmf.runtime.diagram.ui.editparts.IGraphicalEditPart;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;

public abstract class ChangeExpandStateActionDelegate extends
		AbstractActionDelegate implements IObjectActionDelegate {

	/**
	 * True means the action collapses and false means it expands; it is set once in the
	 * constructor.
	 */
	private boolean collpase = false;
	/**
	 * isValidSelection writes this array and doRun reads it; it starts empty, so doRun does
	 * nothing if no validation has happened yet.
	 */
	private Object[] selections = new Object[0];

	public static final String copyright = 
		"(c) Copyright Acme Software 2006."; //$NON-NLS-1$
	
	public ChangeExpandStateActionDelegate(boolean collpase) {
		super();
		this.collpase = collpase;
	}

	/**
	 * @see org.eclipse.gmf.runtime.common.ui.action.AbstractActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
	 *      org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction act, ISelection selection) {
		// An invalid selection disables the action here instead of going through super, so it
		// stays off until a later selection passes the check.
		if (!isValidSelection())
			act.setEnabled(false);
		else
			super.selectionChanged(act, selection);
	}

	protected boolean isValidSelection() {
		IStructuredSelection structuredSelection = getStructuredSelection();
		// This replaces the cached array even when validation then fails, so doRun always sees the
		// latest selection.
		selections = structuredSelection.toArray();
		if (selections.length == 0)
			return false;
		for (int i = 0; i < selections.length; i++) {
			if (!(selections[i] instanceof IGraphicalEditPart)) {
				AppDiagramActivator.logInfo("Selected element '" +//$NON-NLS-1$
						selections[i] + "' is not an IGraphicalEditPart."); //$NON-NLS-1$
				return false;
			}
			
			IFigure figure = ((IGraphicalEditPart)(selections[i])).getFigure();
			if (!(figure instanceof ICollapseableFigure)) {
				AppDiagramActivator.logInfo("Selected element '" +//$NON-NLS-1$
						selections[i] + 
						"' does not have collapsable figure."); //$NON-NLS-1$
				return false;
			}
			
			// A figure that reports no need for a toggler rejects the whole selection.
			if (!((ICollapseableFigure)figure).needToggler())
				return false;

			// For example, the collapse action (collpase true) on a figure that is already
			// collapsed (isCollapsed true) returns false, so the action is enabled only when every
			// figure would change state.
			if (collpase == ((ICollapseableFigure)figure).isCollapsed())
				return false;
				
		}
		return true;
	}

	protected void doRun(IProgressMonitor progressMonitor) {
		for (int i = 0; i < selections.length; i++) {
			
			// These casts hold only because isValidSelection has already checked each element's
			// type.
			ICollapseableFigure figure = (ICollapseableFigure)((IGraphicalEditPart)(selections[i])).getFigure();
			
			if (collpase)
				figure.collapse();
			else
				figure.expand();
				
		}
	}

}
