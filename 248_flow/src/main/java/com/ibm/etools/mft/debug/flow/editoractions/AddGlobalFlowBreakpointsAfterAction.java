/*
 * Adds global breakpoints on the outbound connections of each selected flow node, that is, on the
 * edges leaving the node. A node qualifies when at least one of its outbound connections passes
 * AddGlobalFlowBreakpointAction.isAllowed. run then applies that same per-connection test, and
 * addBreakpoint, to every outbound edge of each qualifying node. Enablement follows the selection
 * through calculateEnabled and isVisibleFor, and dependents registered with the delegate are
 * updated after every run.
 */
package com.ibm.etools.mft.debug.flow.editoractions;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.fcb.actions.FCBObservableActionDelegate;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.actions.IFCBObservableAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.debug.flow.FlowDebugPlugin;
import com.ibm.etools.mft.debug.flow.IContextIDs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.EList;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.PlatformUI;

/**
 * Adds breakpoints on all outgoing connections.
 */
public class AddGlobalFlowBreakpointsAfterAction extends SelectionAction
		implements IFCBExternalAction, IFCBObservableAction {

    public static final String copyright =
    "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
        "5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Example Vendor."; //$NON-NLS-1$

  public static final String MB_ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION_ID =
    "AddGlobalBreakpointsAfterAction"; //$NON-NLS-1$

	// Keeps track of dependent actions and updates them
	private FCBObservableActionDelegate notifierDelegate =
		new FCBObservableActionDelegate();

	/**
	 * Starts disabled, and its enablement is computed eagerly from the selection rather than on
	 * demand.
	 */
	public AddGlobalFlowBreakpointsAfterAction(FCBGraphicalEditorPart part) {
		super(part);
		setText(FlowDebugPlugin.getDefault().getResourceString(
            "AddGlobalBreakpointsAfterAction")); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, 
				IContextIDs.ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION);
		setId(MB_ADD_GLOBAL_BREAKPOINTS_AFTER_ACTION_ID);
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#run()
	 */
	public void run() {
	    // Every new breakpoint is filed under the editor's marker resource, the same file
	    // isAllowed searches.
	    IFile file = ((FCBGraphicalEditorPart) getWorkbenchPart()).getMarkerResource();
		List selObjects = getSelectedModelObjects();
		Iterator iterator = selObjects.iterator();
		while (iterator.hasNext()) {
			Object node = iterator.next();
			// A node passes when any one of its outbound edges is addable, but each edge is
			// checked again below, so edges that already hold a non-temporary breakpoint are
			// skipped. For example, a node with three outbound connections, one already carrying
			// such a breakpoint, gets two new breakpoints.
			if (isAllowed(node, file)) {
			    EList outbound = ((FCMNode)node).getOutbound();
			    
                for (int i = 0; outbound != null && i < outbound.size(); i++) {
                    Object obj = outbound.get(i);
                    // Entries in the outbound list that are not connections are ignored.
                    if (obj instanceof FCMConnection) {
                        if (AddGlobalFlowBreakpointAction.isAllowed(obj, file))
                            AddGlobalFlowBreakpointAction.addBreakpoint(file, (FCMConnection) obj);
                    }
                }
			}
		}

		// Run update on the dependent actions
		notifierDelegate.updateDependentActions();
	}

	/**
	 * Checks if the action will affect the given object.
	 */
	public static boolean isAllowed(Object rcvObject, IFile markerResource) {
	    // Any object that is not a node, including a connection, yields false. For a node, the
	    // scan stops at the first outbound connection that could take a breakpoint, so a node with
	    // no outbound connections, or a null list, is not allowed.
	    boolean rc = false;
	    
	    if (rcvObject instanceof FCMNode) {
	        EList outbound = ((FCMNode) rcvObject).getOutbound();
			
	        int i = 0;
	        while (!rc && outbound != null && i < outbound.size()) {
	            rc = AddGlobalFlowBreakpointAction.isAllowed(outbound.get(i), markerResource);
	            i++;
	        }
	    }
	   
	    return rc;
	}

	/**
	 * Returns true if the action will affect the current selection.
	 */
	@Override
    public boolean isVisibleFor(List selectedNodes) {
	    boolean rc = false;
		IFile bkFile = ((FCBGraphicalEditorPart) getWorkbenchPart()).getMarkerResource();

		int i = 0;
		// True as soon as one selected node has an addable outbound connection; a null or empty
		// selection gives false.
		while (!rc && selectedNodes != null && i < selectedNodes.size()) {
			rc = isAllowed(selectedNodes.get(i), bkFile);
			i++;
		}
		return rc;
	}

	/**
	 * Returns menu group for where the action should be in context menu.
	 */
	public String getMenuGroup() {
		return "com.ibm.etools.mft.fcb.group.debug"; //$NON-NLS-1$
	}
 
	//
	// Other methods
	//
	@Override
    protected boolean calculateEnabled() {
		// Enablement is computed the same way as menu visibility, from the model objects behind
		// the selected edit parts.
		List selectedNodes = getSelectedModelObjects();
		return isVisibleFor(selectedNodes);
	}

  /**
   * Maps selected edit parts to their model objects; run and calculateEnabled both read the
   * selection through here.
   */
  private List getSelectedModelObjects() {
    List editParts = getSelectedObjects();
    List selectedNodes = new ArrayList(editParts.size());
    
    for (Iterator iterator = editParts.iterator(); iterator.hasNext();) {
      EditPart editPart = (EditPart) iterator.next();
      selectedNodes.add(editPart.getModel());
    }
    return selectedNodes;
  }

	@Override
	public boolean isCommandStackSensitive() {
		return false;
	}

	@Override
	public boolean isEditorPropertySensitive() {
		return false;
	}

  /**
   * Enablement is refreshed on selection changes only.
   */
  @Override
  public boolean isSelectionSensitive() {
     return true;
  }

	public void registerDependentAction(UpdateAction dependent) {
		notifierDelegate.registerDependentAction(dependent);
	}

	public void unregisterDependentAction(UpdateAction dependent) {
		notifierDelegate.unregisterDependentAction(dependent);
	}

	@SuppressWarnings("unchecked")
    @Override
	protected List getSelectedObjects() {
		List rc = super.getSelectedObjects();
		// If the first selected object is not an edit part, the selection is treated as empty and
		// the action disables itself.
		if (!rc.isEmpty() && !(rc.get(0) instanceof EditPart))
			rc = Collections.EMPTY_LIST;
		return rc;
	}
}
