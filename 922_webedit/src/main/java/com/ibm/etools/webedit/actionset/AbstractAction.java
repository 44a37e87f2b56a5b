/*
 * Mirrors an action supplied by the active editor's action bar contributor onto a workbench-window
 * item, called the delegated action. Part activation, deactivation, closing and selection changes
 * call updateAction. updateAction releases any previous provider, looks up the editor action by
 * getActionId, and copies its enabled, checked and tooltip state to the item. stateChanged
 * recopies that state when the provider reports a change, and run forwards to the editor action.
 * init must run before dispose, because dispose uses the part service that init stores.
 */
package com.ibm.etools.webedit.actionset;

import com.ibm.etools.webedit.common.actions.ActionProvider;
import com.ibm.etools.webedit.common.actions.ActionProviderListener;
import com.ibm.etools.webedit.common.actions.UpdateAction;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionBarContributor;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IPartService;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class AbstractAction implements IWorkbenchWindowActionDelegate, IPartListener, ActionProviderListener {
	
	/**
	 * Part last activated. It is cleared on deactivation or close so that reactivating the same
	 * part refreshes the item again.
	 */
	private IWorkbenchPart targetPart;
	private IPartService partService;
	private IAction action;
	private IAction delegatedAction;
	/**
	 * Tooltip the window item had before an editor action's tooltip was copied onto it; it is
	 * restored whenever no editor action is found.
	 */
	private String orgTooltip;
	private ActionProvider actionProvider;

	/**
	 * @see IActionDelegate#dispose()
	 */
	public void dispose() {
		partService.removePartListener(this);
		if(actionProvider != null){
			actionProvider.removeListener(this);
		}
	}

	/**
	 * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
	 */
	public void init(IWorkbenchWindow window) {
		partService = window.getPartService();
		partService.addPartListener(this);
	}
	/**
	 * @see IActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		if(this.action != null && this.action.isEnabled()){
			this.action.run();
		}
		// The tooltip is copied again after running so a toggle item shows the text the editor
		// action holds afterwards.
		if(this.action != null && isToggle()){
			delegatedAction.setToolTipText(this.action.getToolTipText());
		}
	}

	/**
	 * @see IActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction delegatedAction, ISelection selection) {
		// Only a different item triggers a refresh, and the tooltip captured here becomes the one
		// restored later.
		if (this.delegatedAction != delegatedAction){
			this.delegatedAction = delegatedAction;
			if (this.delegatedAction != null){
				orgTooltip = this.delegatedAction.getToolTipText();
			}
			updateAction(ActionUtil.getActiveEditorPart());
		}
	}

	protected abstract String getActionId();
	
	/**
	 * @see IPartListener#partActivated(IWorkbenchPart)
	 */
	public void partActivated(IWorkbenchPart part) {
		// Repeated activation of the same part is ignored, so the provider lookup runs once per
		// switch.
		if (part != targetPart){
			targetPart = part;
			updateAction(targetPart);
		}
	}

	/**
	 * @see IPartListener#partBroughtToTop(IWorkbenchPart)
	 */
	public void partBroughtToTop(IWorkbenchPart part) {
	}

	/**
	 * @see IPartListener#partClosed(IWorkbenchPart)
	 */
	public void partClosed(IWorkbenchPart part) {
		// Passing null sends updateAction to its fallback, which disables the item before the part
		// is forgotten.
		if (part == targetPart){
			updateAction(null);
			targetPart = null;
		}
	}

	/**
	 * @see IPartListener#partDeactivated(IWorkbenchPart)
	 */
	public void partDeactivated(IWorkbenchPart part) {
		if (part == targetPart){
			updateAction(null);
			targetPart = null;
		}
	}

	/**
	 * @see IPartListener#partOpened(IWorkbenchPart)
	 */
	public void partOpened(IWorkbenchPart part) {
	}

	protected boolean isToggle(){
		return false;
	}

	/**
	 * Releasing the old provider first keeps this listener off an editor that is no longer active.
	 * Only an IEditorPart whose contributor is an ActionProvider can supply the action. Any other
	 * part, a null site, or an id with no action falls through to the fallback. For example,
	 * activating a view leaves action null, greys the item and restores orgTooltip.
	 */
	protected void updateAction(IWorkbenchPart part){
		if(actionProvider != null){
			actionProvider.removeListener(this);
			actionProvider = null;
		}
		action = null;
		
		// With no window item there is nothing to mirror, but the old provider has already been
		// released.
		if(delegatedAction == null) return;
		if(part instanceof IEditorPart){
			IEditorSite editorSite = ((IEditorPart)part).getEditorSite();
			if(editorSite != null){
				IEditorActionBarContributor ab = editorSite.getActionBarContributor();
				if(ab instanceof ActionProvider){
					actionProvider = (ActionProvider)ab;
					actionProvider.addListener(this);			
					action = actionProvider.getAction(getActionId());
					if(action != null){
						if(action instanceof UpdateAction){
							((UpdateAction)action).update();
						}
						delegatedAction.setEnabled(action.isEnabled());
						if(isToggle()){
							delegatedAction.setChecked(action.isChecked());
						}
						// Captures the item's own tooltip if selectionChanged did not, before the
						// next line overwrites it.
						if(orgTooltip == null){
							orgTooltip = delegatedAction.getToolTipText();
						}
						delegatedAction.setToolTipText(action.getToolTipText());
						return;
					}
				}
			}
		}
		delegatedAction.setEnabled(false);
		if(isToggle()){
			delegatedAction.setChecked(false);
		}
		if(orgTooltip != null)
			delegatedAction.setToolTipText(orgTooltip);
	}

	protected IAction getAction(){
		return action;
	}

	/**
	 * Images are copied only when the editor action has a normal image, so an action without one
	 * leaves the item's icons unchanged.
	 */
	protected void updateImage(){
		if(action == null || delegatedAction == null)
			return;
		ImageDescriptor img = action.getImageDescriptor();
		if(img != null){
			delegatedAction.setImageDescriptor(img);
			delegatedAction.setDisabledImageDescriptor(action.getDisabledImageDescriptor());
			delegatedAction.setHoverImageDescriptor(action.getHoverImageDescriptor());
		}
	}

	/**
	 * @see ActionProviderListener#stateChanged()
	 */
	public void stateChanged() {
		// Unlike updateAction, this keeps the current provider and does not restore orgTooltip
		// when action is null.
		if(delegatedAction == null)
			return;
		if(action == null){
			delegatedAction.setEnabled(false);
			return;
		}
		if(action instanceof UpdateAction){
			((UpdateAction)action).update();
		}
		delegatedAction.setEnabled(action.isEnabled());
		if(isToggle()){
			delegatedAction.setChecked(action.isChecked());
		}
		delegatedAction.setToolTipText(action.getToolTipText());
	}
}
