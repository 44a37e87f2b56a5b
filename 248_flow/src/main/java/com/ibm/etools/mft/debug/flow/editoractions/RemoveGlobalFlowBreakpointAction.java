/*
 * Removes permanent global breakpoints from the selected flow connections. For each selected
 * connection, isAllowed looks up the breakpoint stored under the connection's XMI ID in the
 * editor's marker resource. It accepts that breakpoint only when it is a GlobalFlowBreakpoint that
 * is not temporary. removeBreakpoint then looks the breakpoint up again and deletes it through the
 * platform breakpoint manager. The same test drives enablement, so the action is enabled exactly
 * when some selected connection holds such a breakpoint. Dependent actions are updated after each
 * run.
 */
package com.ibm.etools.mft.debug.flow.editoractions;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.fcb.actions.FCBObservableActionDelegate;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.actions.IFCBObservableAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.mft.debug.flow.FlowDebugPlugin;
import com.ibm.etools.mft.debug.flow.IContextIDs;
import com.ibm.etools.mft.debug.flow.breakpoints.GlobalFlowBreakpoint;
import com.ibm.etools.mft.debug.flow.utils.FlowDebugUtils;
import com.ibm.etools.mft.debug.utils.MBEditorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.PlatformUI;

/**
 * Removes global breakpoints from the selected connections.
 */
public class RemoveGlobalFlowBreakpointAction extends SelectionAction
		implements IFCBExternalAction, IFCBObservableAction {

    public static final String copyright =
    "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
        "5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Example Vendor."; //$NON-NLS-1$

  public static final String REMOVE_GLOBAL_BREAKPOINT_ACTION_ID =
    "RemoveGlobalBreakpointAction"; //$NON-NLS-1$

	// Keeps track of dependent actions and updates them
	private FCBObservableActionDelegate notifierDelegate = 
    new FCBObservableActionDelegate();

	/**
	 * Label and help context are set from plugin resources. Enablement is calculated eagerly, and
	 * the action begins disabled.
	 */
	public RemoveGlobalFlowBreakpointAction(FCBGraphicalEditorPart part) {
		super(part);
		setText(FlowDebugPlugin.getDefault().getResourceString(
        "RemoveGlobalBreakpointAction")); //$NON-NLS-1$

		PlatformUI.getWorkbench().getHelpSystem().setHelp(this, IContextIDs.REMOVE_GLOBAL_BREAKPOINT_ACTION);
		setId(REMOVE_GLOBAL_BREAKPOINT_ACTION_ID);
		setLazyEnablementCalculation(false);
		setEnabled(false);
	}

	/**
	 * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#run()
	 */
	public void run() {
	  IFile markerResource = ((FCBGraphicalEditorPart)getWorkbenchPart()).getMarkerResource();
	  List selObjects = getSelectedModelObjects();

	  // Only connections are considered, and each one is checked again, so temporary breakpoints
	  // and other breakpoint kinds stay in place. For example, if you select two connections and
	  // one has only a temporary breakpoint, only the other connection's permanent global
	  // breakpoint is removed, if it has one.
	  for (int i = 0; selObjects != null && i < selObjects.size(); i++) {
	    Object obj = selObjects.get(i);
	    if (obj instanceof FCMConnection) {
	      if (isAllowed(obj, markerResource))
	        removeBreakpoint((FCMConnection)obj, markerResource);
	    }
	  }

	  // Run update on the dependent actions
	  notifierDelegate.updateDependentActions();
	}

  /**
   * Checks if the action will affect the given object.
   */
  public static boolean isAllowed(Object rcvObject, IFile bkFile) {
    // The result defaults to false. A connection with no breakpoint, a breakpoint of another type,
    // or a temporary global breakpoint cannot be removed here. Lookup errors are logged and also
    // yield false.
    boolean rc = false;
    
    if (rcvObject instanceof FCMConnection) {
      try {
        IBreakpoint bbreakpoint = FlowDebugUtils.getBreakpoint(MBEditorUtils.getXmiID((FCMConnection)rcvObject), bkFile);
        if (bbreakpoint instanceof GlobalFlowBreakpoint) 
          rc = !((GlobalFlowBreakpoint)bbreakpoint).isTemp(); 
      }
      catch (CoreException ce) {
        FlowDebugUtils.logError(0, "Unable to get breakpoint", ce);//$NON-NLS-1$
      }
    }
    
    return rc;
  }

  /**
   * Returns true if the action will affect the current selection.
   */
  public boolean isVisibleFor(List selectedNodes) {
    boolean rc = false;
     IFile markerResource = ((FCBGraphicalEditorPart)getWorkbenchPart()).getMarkerResource();
    
    int i = 0;
    // Stops at the first selected connection with a removable breakpoint; a null or empty list
    // gives false.
    while (!rc && selectedNodes != null && i < selectedNodes.size()) {
      rc = isAllowed(selectedNodes.get(i), markerResource);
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

	/**
	 * Removes breakpoint from the connection in the editor.
	 */
	public static void removeBreakpoint(FCMConnection connection, IFile markerResource) {
		// Null connections are ignored. The breakpoint is fetched again by XMI ID rather than
		// reused from isAllowed. The true argument tells the breakpoint manager to delete the
		// breakpoint's marker as well.
		if (connection == null)
			return;

		String xmiId = MBEditorUtils.getXmiID(connection);
		try {
			IBreakpoint breakpoint = FlowDebugUtils.getBreakpoint(xmiId, markerResource);
			DebugPlugin.getDefault().getBreakpointManager().
			removeBreakpoint(breakpoint, true);
		}
		catch (CoreException ce) {
			// A failed lookup or removal is reported through displayError rather than thrown, so
			// the loop in run goes on to the next connection.
			FlowDebugUtils.displayError(12, ce);
		}
	}

	//
	// Other methods
	//
	@Override
    protected boolean calculateEnabled() {
		// Enablement reuses the visibility test on the model objects behind the current selection.
		List selectedNodes = getSelectedModelObjects();
		return isVisibleFor(selectedNodes);
	}

  /**
   * Maps each selected edit part to its model object, in order; the result is what run and
   * isAllowed see.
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
   * Only selection changes prompt an enablement refresh; command-stack and editor-property changes
   * do not.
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
    // If the first selected object is not an edit part, the selection counts as empty and the
    // action is disabled.
    if (!rc.isEmpty() && !(rc.get(0) instanceof EditPart))
      rc = Collections.EMPTY_LIST;
    return rc;
  }
}
