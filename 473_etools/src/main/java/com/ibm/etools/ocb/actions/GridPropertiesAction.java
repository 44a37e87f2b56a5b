/*
 * Lets the user edit grid settings and enables itself only when the first selected object is a
 * griddable edit part that is showing its grid. It listens for the SHOW_GRID property change,
 * which ShowGridAction fires when it toggles the grid, and re-evaluates enablement then as well as
 * on selection changes. run opens a dialog on the current grid decoration and, on OK, sets the
 * dialog's decoration on the edit part.
 */
package com.ibm.etools.ocb.actions;

import com.ibm.etools.gef.ui.actions.SelectionAction;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.dialogs.GridPropertiesDialog;
import com.ibm.etools.ocb.editparts.IGriddableEditPart;
import com.ibm.etools.ocb.figures.GridFigureDecoration;

import java.util.List;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

/**
 * GridPropertiesAction class.
 */
public class GridPropertiesAction extends SelectionAction implements IPropertyChangeListener {
	public static final String copyright = "(c) Copyright Example Vendor 2001."; //$NON-NLS-1$

	/** The action ID. */
	public static final String ACTION_ID = "ocm.GRIDPROPERTIES"; //$NON-NLS-1$

	/**
	 * Constructor.
	 * @param part is the editor part
	 */
	public GridPropertiesAction(IEditorPart part) {
		super(part);
		
		setText(OCBNls.RESBUNDLE.getString("GridPropertiesAction.label"));	// $NON-NLS-1$
		setToolTipText(OCBNls.RESBUNDLE.getString("GridPropertiesAction.tooltip"));	// $NON-NLS-1$
		setId(ACTION_ID);
		setImageDescriptor(ImageDescriptor.createFromFile(getClass(), OCBNls.RESBUNDLE.getString("GridPropertiesAction.image")));	// $NON-NLS-1$
		setHoverImageDescriptor(getImageDescriptor());
		setEnabled(false);
	}
	
	/**
	 * Initializes the enable of this action based on the current selection.
	 */
	protected void handleSelectionChanged() {	
		List list = getSelectedObjects();
		// Only the first selected object is tested; the rest of the selection does not affect
		// enablement.
		if (list.isEmpty() || !(list.get(0) instanceof IGriddableEditPart) || !((IGriddableEditPart) list.get(0)).isShowingGrid()) {
			setEnabled(false);
		} else {
			setEnabled(true);
		}		
	}

	/**
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent event) {
		String prop = event.getProperty();
		// The grid can be hidden without the selection changing, so this listener keeps enablement
		// in line with the grid's visibility.
		if (prop.equals(ShowGridAction.SHOW_GRID))
			handleSelectionChanged();
	}

	/**
	 * Opens the grid properties dialog and applies the edited grid decoration.
	 */
	public void run() {
		final List initialObjects;
		initialObjects = getSelectedObjects();
		
		// run repeats the enablement test itself instead of relying on the action's enabled state.
		if (initialObjects.isEmpty() || !(initialObjects.get(0) instanceof IGriddableEditPart) || !((IGriddableEditPart) initialObjects.get(0)).isShowingGrid()) {
			return;
		}
		IGriddableEditPart parent = (IGriddableEditPart) initialObjects.get(0);		
		// The dialog works on a GridFigureDecoration, so any other kind of decoration makes run do
		// nothing.
		if (!(parent.getFigureDecoration() instanceof GridFigureDecoration)) {
			return;
		}
		GridFigureDecoration gfd = (GridFigureDecoration) parent.getFigureDecoration();

		GridPropertiesDialog dialog = new GridPropertiesDialog(((IWorkbenchPart) getEditorPart()).getSite().getWorkbenchWindow().getShell(), gfd);
		dialog.open();
		// On cancel the edit part keeps its existing decoration untouched.
		if(dialog.getReturnCode() == Window.OK) {	
			parent.setFigureDecoration(dialog.getFigureDecoration());
		}
	}

}
