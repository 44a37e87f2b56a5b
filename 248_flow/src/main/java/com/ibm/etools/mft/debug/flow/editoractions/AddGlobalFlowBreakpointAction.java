/*
 * Adds a persistent, enabled global breakpoint to each selected flow connection that has no
 * breakpoint yet, or whose existing flow breakpoint is only temporary. The selection travels from
 * the editor's edit parts through getSelectedModelObjects into model objects. isAllowed filters
 * those objects, and addBreakpoint turns each one it accepts into a marker on the editor's marker
 * resource. The same isAllowed test drives enablement through calculateEnabled and isVisibleFor.
 * Its static form, together with addBreakpoint, is also called by the before and after actions for
 * each inbound or outbound connection. After a run, registered dependent actions are told to
 * update.
 */
package com.ibm.etools.mft.debug.flow.editoractions;

import com.ibm.etools.eflow.FCMConnection;
import com.ibm.etools.fcb.actions.FCBObservableActionDelegate;
import com.ibm.etools.fcb.actions.IFCBExternalAction;
import com.ibm.etools.fcb.actions.IFCBObservableAction;
import com.ibm.etools.fcb.plugin.FCBGraphicalEditorPart;
import com.ibm.etools.fcb.plugin.FCBUtils;
import com.ibm.etools.mft.debug.flow.FlowDebugPlugin;
import com.ibm.etools.mft.debug.flow.IContextIDs;
import com.ibm.etools.mft.debug.flow.breakpoints.AbstractFlowBreakpoint;
import com.ibm.etools.mft.debug.flow.utils.FlowDebugUtils;
import com.ibm.etools.mft.debug.utils.MBEditorUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.model.IBreakpoint;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.gef.ui.actions.UpdateAction;
import org.eclipse.ui.PlatformUI;

/**
 *
 * Add global breakpoint
 */
public class AddGlobalFlowBreakpointAction extends SelectionAction implements IFCBExternalAction, IFCBObservableAction {

  public static final String copyright =
    "Licensed Material - Property of Example Vendor " + //$NON-NLS-1$
        "5724-E11, 5724-E26 " + //$NON-NLS-1$
        "(c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. " + //$NON-NLS-1$
        "US Government Users Restricted Rights - " + //$NON-NLS-1$
        "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
        "Contract with Example Vendor."; //$NON-NLS-1$

  /**
   * Id assigned to the action in the constructor.
   */
  public static final String ADD_GLOBAL_BREAKPOINT_ACTION_ID =
      "AddGlobalBreakpointAction"; //$NON-NLS-1$

  // Keeps track of dependent actions and updates them
  private FCBObservableActionDelegate notifierDelegate =
      new FCBObservableActionDelegate();

  /**
   * The label and help context come from the plugin and its context IDs. With lazy calculation
   * turned off, GEF recomputes enablement as soon as the action is refreshed, not only when it is
   * queried. The action stays disabled until the first selection update.
   */
  public AddGlobalFlowBreakpointAction(FCBGraphicalEditorPart part) {
    super(part);
    setText(FlowDebugPlugin.getDefault().getResourceString(
        "AddGlobalBreakpointAction")); //$NON-NLS-1$

    PlatformUI.getWorkbench().getHelpSystem().setHelp(this,
        IContextIDs.ADD_GLOBAL_BREAKPOINT_ACTION);
    setId(ADD_GLOBAL_BREAKPOINT_ACTION_ID);
    setLazyEnablementCalculation(false);
    setEnabled(false);
  }

  /**
   * @see org.eclipse.gef.ui.actions.WorkbenchPartAction#run()
   */
  @Override
  public void run() {
    // Breakpoints are looked up and created under this marker resource. The cast relies on the
    // action having been built with an FCBGraphicalEditorPart, as the constructor requires.
    IFile file = ((FCBGraphicalEditorPart) getWorkbenchPart()).getMarkerResource();
    List selObjects = getSelectedModelObjects();
    Iterator iterator = selObjects.iterator();
    while (iterator.hasNext()) {
      Object node = iterator.next();
      // Each object is checked again here, so non-connections in a mixed selection are skipped,
      // and connections that already hold a non-temporary flow breakpoint are left alone. For
      // example, selecting a node and two connections, one of which already has such a breakpoint,
      // adds exactly one breakpoint.
      if (isAllowed(node, file)) {
        addBreakpoint(file, (FCMConnection)node);
      }
    }

    // Run update on the dependent actions
    notifierDelegate.updateDependentActions();
  }

  /**
   * Checks if the action will affect the given object.
   */
  public static boolean isAllowed(Object node, IFile markerResource) {
    // Any object that is not a connection returns false. A connection starts as allowed, and only
    // an existing AbstractFlowBreakpoint changes that, to its isTemp value. So a temporary
    // breakpoint does not block the add, but a permanent one does.
    boolean rc = false;

    if (node instanceof FCMConnection) {
      rc = true;
      try {
        IBreakpoint bbreakpoint = FlowDebugUtils.getBreakpoint(
                    MBEditorUtils.getXmiID((FCMConnection)node), markerResource);
        // If there is no breakpoint on this edge then add can be done.
        if (bbreakpoint instanceof AbstractFlowBreakpoint) {
          rc = ((AbstractFlowBreakpoint)bbreakpoint).isTemp();
        }
      }
      catch (CoreException ce) {
        // A failed lookup is logged and counts as not allowed, which keeps the action disabled for
        // that connection.
        FlowDebugUtils.logError(0, "Unable to get breakpoint", ce);//$NON-NLS-1$
        rc = false;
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
    // The loop stops at the first allowed object, so one addable connection anywhere in the
    // selection is enough. A null or empty list yields false.
    while (selectedNodes != null && !rc && i < selectedNodes.size()) {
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
   * Adds breakpoint to the connection in the editor.
   *
   * @param connection the connection that needs to be added a breakpoint
   */
  public static IMarker addBreakpoint(IFile bkFile, FCMConnection connection) {
    if (connection == null) {
      return null;
    }

    // The connection's EMF URI is made relative before it is stored as the breakpoint location.
    // persist and enabled are fixed to true, so every breakpoint created here is persisted and
    // active at once.
    String fileLoc = FCBUtils.getRelativeURI(EcoreUtil.getURI(connection)).toString();
    boolean persist = true;
    boolean enabled = true;
    String mdlLabel = MBEditorUtils.getDisplayID(connection);
    String xmiId = MBEditorUtils.getXmiID(connection);

    try {
      IBreakpoint breakpoint = FlowDebugUtils.createGlobalFlowBreakpoint(
          bkFile, fileLoc, persist, enabled, mdlLabel, xmiId);
      // Returns the new breakpoint's marker. On CoreException the error goes to displayError and
      // null is returned, the same result as for a null connection.
      return breakpoint.getMarker();
    }
    catch (CoreException ce) {
      FlowDebugUtils.displayError(15, ce);
    }
    return null;
  }

  //
  // Other methods
  //
  protected boolean calculateEnabled() {
    // Enablement uses the same test as menu visibility, applied to the current selection.
    List selectedNodes = getSelectedModelObjects();
    return isVisibleFor(selectedNodes);
  }

  private List getSelectedModelObjects() {
    List editParts = getSelectedObjects();
    // Each selected edit part is replaced by its model object, in selection order, and this list
    // is what isAllowed sees.
    List selectedNodes = new ArrayList(editParts.size());

    for (Iterator iterator = editParts.iterator(); iterator.hasNext();) {
      EditPart editPart = (EditPart) iterator.next();
      selectedNodes.add(editPart.getModel());
    }
    return selectedNodes;
  }

  /**
   * Only selection changes affect this action's state; command-stack and editor-property changes
   * are reported as irrelevant.
   */
  public boolean isCommandStackSensitive() {
    return false;
  }

  public boolean isEditorPropertySensitive() {
    return false;
  }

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
  protected List getSelectedObjects() {
    List rc = super.getSelectedObjects();
    // Only the first element is checked. If it is not an edit part, the whole selection is treated
    // as empty, which leaves the action disabled.
    if (!rc.isEmpty() && !(rc.get(0) instanceof EditPart)) {
      rc = Collections.EMPTY_LIST;
    }
    return rc;
  }
}
