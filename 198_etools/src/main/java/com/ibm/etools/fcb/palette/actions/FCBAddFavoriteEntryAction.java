/*
 * Lets the user copy a palette tool entry into the favorites container and save the result.
 * selectionChanged records the model of a single selected tool entry in selectedEntry and calls
 * update, which re-evaluates calculateEnabled. run applies the same canAdd checks, then clones the
 * entry, appends the clone and stores the container. The static init gives this action and the
 * retarget action the same id, label and tooltip, and starts both disabled.
 */
package com.ibm.etools.fcb.palette.actions;

import com.ibm.etools.fcb.palette.utilities.FCBPaletteFavoritesUtils;
import com.ibm.etools.fcb.plugin.FCBPlugin;
import com.ibm.etools.gef.emf.EMFFavoriteToolEntry;
import com.ibm.etools.gef.emf.EMFFavoritesContainer;
import com.ibm.etools.gef.emf.EMFPaletteRoot;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.internal.ui.palette.editparts.ToolEntryEditPart;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.actions.RetargetAction;

/**
 * Adds an entry to the Favorites Palette.
 */
public class FCBAddFavoriteEntryAction extends EditorPartAction implements
		ISelectionChangedListener {
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String ACTION_LABEL = FCBPlugin
	.getString("AddPaletteEntryAction.label");
	private static final String ACTION_TOOLTIP = FCBPlugin
	.getString("AddPaletteEntryAction.tooltip");
	/**
	 * Model of the palette tool to copy; set by the first constructor or by selectionChanged, and
	 * cleared after a successful add.
	 */
	private PaletteEntry selectedEntry = null;
	private PaletteEntry newEntry = null;

	/**
	 * Constructs a <code>FCBAddFavoriteEntryAction</code> using the specified part.	 * 
	 * @param part The part for this action
	 * @param selectedEntry the PaletteEntry to be added	 
	 */
	public FCBAddFavoriteEntryAction(IEditorPart part, PaletteEntry selectedEntry) {
		super(part);
		// Enabled at once because the entry is supplied up front; run still checks canAdd, so an
		// unsuitable entry is ignored.
		setEnabled(true);
		this.selectedEntry = selectedEntry;
	}
	
	/**
	 * Constructs a <code>FCBAddFavoriteEntryAction</code> using the specified part.	 
	 * 
	 * @param part The part for this action
	 */
	public FCBAddFavoriteEntryAction (IEditorPart part) {
		super(part);
		setEnabled(false);
		selectedEntry = null;
	}


	/**
	 * Initializes the Add/Save Favorite Action for the generic configuration for WorkBench Action Bars.
	 * 
	 * @return RetargetAction
	 */
	public static RetargetAction createRetargetAction() {
		// The retarget action shares this action's id, so in the workbench action bars it stands
		// for this action, and it starts disabled.
		return (RetargetAction) init(new RetargetAction(null, null));
	}

	/**
	 * 
	 * @see org.eclipse.jface.action.IAction#run()
	 */
	public void run() {
		handleAdd();
	}

	private void handleAdd() {

		// run repeats the enablement rules, so an invalid or already-present entry is skipped
		// without any change.
		if(!canAdd(FCBPaletteFavoritesUtils.getFavoriteContainer(), selectedEntry)){
			return;
		}
		// The favorite is a clone, not the palette entry itself; the cast requires the selected
		// entry to be an EMFToolEntry.
		newEntry = FCBPaletteFavoritesUtils.clonePaletteEntry((EMFPaletteRoot.EMFToolEntry)selectedEntry);		
		// Inserting at index size appends: with three favorites the new one goes to index 3, after
		// the rest.
		int size = FCBPaletteFavoritesUtils.getFavoriteContainer().getChildren().size();
		FCBPaletteFavoritesUtils.getFavoriteContainer().add(size, newEntry);
		// Storing right after the change saves the new favorites list.
		FCBPaletteFavoritesUtils.store(FCBPaletteFavoritesUtils.getFavoriteContainer());
		// Clearing the entry means a second run without a new selection fails canAdd on null and
		// adds nothing.
		selectedEntry = null;
	}

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#init()
	 */
	protected void init() {
		init(this);
	}

	private static IAction init(IAction action) {
		action.setId("com.ibm.etools.mft.fcb.action.AddFavoriteEntry"); //$NON-NLS-1$		
		action.setText(ACTION_LABEL);
		action.setToolTipText(ACTION_TOOLTIP);
		action.setEnabled(false);
		return action;
	}
	
	/**
	 * Refuses null inputs, entries with no parent, entries that are already favorites or sit in
	 * the favorites container, and entries inside a PaletteGroup.
	 */
	private boolean canAdd(PaletteContainer paletteContainer, PaletteEntry newModel){
		if(newModel==null||paletteContainer==null){
			return false;
		}
		if(newModel.getParent()==null){
			return false;
		}
		if(newModel.getParent() instanceof EMFFavoritesContainer ||newModel instanceof EMFFavoriteToolEntry){
			return false;			
		}
		if(newModel.getParent() instanceof PaletteGroup){			
			return false;
		}
		if(paletteContainer.getChildren()==null){
			return false;
		}
		// Each favorite is compared through its backing model; a match by equals or by identical
		// label rejects the candidate, so two distinct tools that share a label cannot both be
		// added.
		EMFPaletteRoot.EMFToolEntry originalModel;
		for(int i=0;i<paletteContainer.getChildren().size();i++){			
			originalModel = ((EMFFavoriteToolEntry)paletteContainer.getChildren().get(i)).getBackingModel();
			if(originalModel!=null&& (newModel.equals(originalModel)||newModel.getLabel().equals(originalModel.getLabel())) ){
				return false;
			}
		}
		
		// When every other check passes, the favorites container still decides by the entry's
		// type.
		return paletteContainer.acceptsType(newModel.getType());
	}

	/**
	 * @see org.eclipse.ui.actions.WorkbenchPartAction#calculateEnabled()
	 */
	protected boolean calculateEnabled() {
		return canAdd(FCBPaletteFavoritesUtils.getFavoriteContainer(),selectedEntry);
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
		// A structured selection always clears the previous entry, while a non-structured one
		// returns early and keeps it.
		selectedEntry = null;
		if (selectedObjects != null && selectedObjects.size() == 1) {
			Object firstElement = selectedObjects.getFirstElement();						
			// Only a lone ToolEntryEditPart whose model is a PaletteEntry is taken; multiple or
			// other selections leave the entry null and disable the action.
			if (firstElement instanceof ToolEntryEditPart&&((EditPart) firstElement).getModel() instanceof PaletteEntry) {
				selectedEntry = (PaletteEntry)((EditPart)firstElement).getModel();				
			}
		}
		update();
	}

}
