/*
 * Builds the frame-list navigation actions for the Performance Explorer's tree viewer and places
 * them in the view's action bars and context menu. The constructor creates go-into, up, back and
 * forward actions that share the tree viewer's one FrameList, so moving through frames with one
 * action changes what the others act on. fillActionBars registers them as global handlers and
 * toolbar items, and fillContextMenu adds go-into to the menu. The getters hand out these same
 * instances to other callers.
 */
package com.ibm.etools.multicore.tuning.views.explorer.actions;

import com.ibm.etools.multicore.tuning.model.ui.explorer.PerformanceExplorerView;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionGroup;
import org.eclipse.ui.views.framelist.BackAction;
import org.eclipse.ui.views.framelist.ForwardAction;
import org.eclipse.ui.views.framelist.FrameList;
import org.eclipse.ui.views.framelist.GoIntoAction;
import org.eclipse.ui.views.framelist.UpAction;

/**
 * Action group for managing Frame List navigation in the Performance Explorer View.
 */
public class NavigationActionGroup extends ActionGroup {
	
	private final PerformanceExplorerView view;
	
	private Action goIntoAction; 
    private Action upAction;
    private Action backAction;
    private Action forwardAction;
	
	/**
	 * Constructor 
	 */
	public NavigationActionGroup(PerformanceExplorerView view) {
		this.view = view;
		// The viewer must already exist here, because its frame list is read once and bound into
		// every action.
		FrameList frameList = view.getTreeViewer().getFrameList();
		this.goIntoAction = new GoIntoAction(frameList);
        this.upAction = new UpAction(frameList);
        this.backAction = new BackAction(frameList);        
        this.forwardAction = new ForwardAction(frameList);
        this.goIntoAction.setEnabled(true);
	}
	
	public Action getGoIntoAction() {
		return goIntoAction;
	}


	public Action getUpAction() {
		return upAction;
	}


	public Action getBackAction() {
		return backAction;
	}


	public Action getForwardAction() {
		return forwardAction;
	}


	/* (non-Javadoc)
	 * Method declared on ActionGroup.
	 */
	public void fillActionBars(IActionBars actionBars) {
		// Back and forward use the workbench's standard ids so the global navigation commands
		// reach this view, while go-into and up are registered under plain string ids.
		actionBars.setGlobalActionHandler("goInto", goIntoAction);//$NON-NLS-1$
		actionBars.setGlobalActionHandler("up", upAction); //$NON-NLS-1$
		actionBars.setGlobalActionHandler(ActionFactory.BACK.getId(),this.backAction);
		actionBars.setGlobalActionHandler(ActionFactory.FORWARD.getId(),this.forwardAction);
		IToolBarManager toolBarManager = actionBars.getToolBarManager();
		
		toolBarManager.add(backAction);
		toolBarManager.add(forwardAction);
		toolBarManager.add(upAction);
	}
	
	/* (non-Javadoc)
	 * Method declared on ActionGroup.
	 */
	public void fillContextMenu(IMenuManager menu) {
		menu.add(goIntoAction);
		goIntoAction.setEnabled(true);
	}	
	
	/**
	 * Updates the actions in the action bars.
	 */
	public void updateActionBars() {
		this.goIntoAction.setEnabled(true);
	}
}
