/*
 * Removes the selected favorite from the favorites container and saves the change.
 * selectionChanged stores the model of a single selected tool entry in favEntry and calls update.
 * calculateEnabled and run both apply canDelete, which accepts only entries whose parent is the
 * favorites container. A successful removal stores the container and clears favEntry, so the
 * action cannot repeat on the same entry.
 */
package com.ibm.etools.fcb.palette.actions;

import com.ibm.etools.fcb.palette.utilities.FCBPaletteFavoritesUtils;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.gef.emf.EMFFavoritesContainer;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.internal.ui.palette.editparts.ToolEntryEditPart;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Removes an entry from the Favorites Palette.
 */
public class FCBRemoveFavoriteEntryAction extends EditorPartAction implements
		ISelectionChangedListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String ACTION_LABEL = FCBPlugin
	.getString("RemovePaletteEntryAction.label");
	private static final String ACTION_TOOLTIP = FCBPlugin
	.getString("RemovePaletteEntryAction.tooltip");
	
	/**
	 * Candidate for removal; it may be any palette tool entry, and canDelete decides whether it is
	 * a favorite.
	 */
	private PaletteEntry favEntry = null;

	/**
	 * Constructs a <code>FCBRemoveFavoriteEntryAction</code> using the specified part.
	 * 
	 * @param part The part for this action
	 */
	public FCBRemoveFavoriteEntryAction(IEditorPart part) {
		super(part);		
		// Starts disabled because nothing has been selected before selectionChanged runs.
		setEnabled(false);
	}

	/**
	 * Initializes the Delete Action for the generic configuration for WorkBench Action Bars.
	 * 
	 * @return RetargetAction
	 */
	public static RetargetAction createRetargetAction() {
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	/**
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		handleDelete();
	}

	private void handleDelete() {
		// Checked again here, so a run on a non-favorite or an empty selection does nothing.
		if(!canDelete(favEntry)){			
			return;
		}
		FCBPaletteFavoritesUtils.getFavoriteContainer().remove(favEntry);
		// Saving right after removal keeps the stored favorites in step with the container.
		FCBPaletteFavoritesUtils.store(FCBPaletteFavoritesUtils.getFavoriteContainer());
		favEntry = null;
	}

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		init(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.mft.fcb.action.RemoveFavoriteEntry"); //$NON-NLS-1$
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		action.setEnabled(false);
		return action;
	}

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {		
		return canDelete(favEntry);
	}


	/**
	 * Enables/Disables this action based on the current viewer selection.
	 * 
	 * @see org.eclipse.jface.viewers.ISelectionChangedListener#selectionChanged(SelectionChangedEvent)
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		ISelection selection = event.getSelection();
		if (!(selection instanceof IStructuredSelection)) {
			return;
		}
		IStructuredSelection selectedObjects = (IStructuredSelection) selection;
		// Structured selections reset the candidate; non-structured ones return early and keep the
		// old one.
		favEntry = null;
		if (selectedObjects != null && selectedObjects.size() == 1) {
			Object firstElement = selectedObjects.getFirstElement();						
			// Only a single ToolEntryEditPart with a PaletteEntry model counts; anything else
			// leaves favEntry null.
			if (firstElement instanceof ToolEntryEditPart&&((EditPart) firstElement).getModel() instanceof PaletteEntry) {
				favEntry = (PaletteEntry)((EditPart)firstElement).getModel();				
			}
		}
		update();
	}
	
	/**
	 * True only for an entry whose direct parent is an EMFFavoritesContainer; a null entry, an
	 * entry with no parent or an entry anywhere else yields false.
	 */
	private boolean canDelete(PaletteEntry delModel){
		if(delModel==null){
			return false;
		}
		if(delModel.getParent()==null){
			return false;
		}
		if(delModel.getParent() instanceof EMFFavoritesContainer){
			return true;
		}
		return false;
	}



}
