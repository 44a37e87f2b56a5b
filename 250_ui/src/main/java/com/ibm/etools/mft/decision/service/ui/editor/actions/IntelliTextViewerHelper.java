package com.ibm.etools.mft.decision.service.ui.editor.actions;

import com.ibm.etools.mft.decision.service.ui.DecisionServiceUI;
import com.ibm.etools.mft.decision.service.ui.Messages;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.text.ITextOperationTarget;
import org.eclipse.jface.text.source.SourceViewer;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Keeps one set of cut, copy, paste, select all and delete actions and runs them against whichever
 * SourceViewer was last set active, so several viewers can share the same actions.
 */
public class IntelliTextViewerHelper {

  /**
   * The text actions, keyed by text operation and not by ID.
   */
  private HashMap actions;

  /**
   * The active source viewer
   */
  private SourceViewer activeSourceViewer;

  /**
   * The actions are built at construction, so getAction never returns null for the five supported
   * operations.
   */
  public IntelliTextViewerHelper() {
    createActions();
  }

  /**
   * Creates the cut, copy, paste, select all and delete actions.
   */
  private void createActions() {
    ISharedImages sharedImages =
        DecisionServiceUI.getDefault().getWorkbench().getSharedImages();

    actions = new HashMap();

    IntelliTextViewerTextAction action;
    action = new IntelliTextViewerTextAction(ITextOperationTarget.CUT,
        Messages.DSE_RULE_EDITOR_CUT);
    action.setImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_CUT));
    action.setDisabledImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_CUT_DISABLED));
    actions.put(Integer.valueOf(ITextOperationTarget.CUT), action);

    action = new IntelliTextViewerTextAction(ITextOperationTarget.COPY,
        Messages.DSE_RULE_EDITOR_COPY);
    action.setImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_COPY));
    action.setDisabledImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_COPY_DISABLED));
    actions.put(Integer.valueOf(ITextOperationTarget.COPY), action);

    action = new IntelliTextViewerTextAction(ITextOperationTarget.PASTE,
    		Messages.DSE_RULE_EDITOR_PASTE);
    action.setImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_PASTE));
    action.setDisabledImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_PASTE_DISABLED));
    actions.put(Integer.valueOf(ITextOperationTarget.PASTE), action);

    // Select all is the only action given no image.
    action = new IntelliTextViewerTextAction(ITextOperationTarget.SELECT_ALL,
    		Messages.DSE_RULE_EDITOR_SELECTALL);
    actions.put(Integer.valueOf(ITextOperationTarget.SELECT_ALL), action);

    action = new IntelliTextViewerTextAction(ITextOperationTarget.DELETE,
        Messages.DSE_RULE_EDITOR_DELETE);
    action.setImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_DELETE));
    action.setDisabledImageDescriptor(sharedImages
        .getImageDescriptor(ISharedImages.IMG_TOOL_DELETE_DISABLED));
    actions.put(Integer.valueOf(ITextOperationTarget.DELETE), action);
  }

  /**
   * Returns the action for the specified operation, or null
   * @param operation one of <code>ITextOperationTarget</code>
   * @return the action for the operation
   */
  public IAction getAction(int operation) {
    // Keys are boxed ITextOperationTarget constants; any other operation returns null.
    return (IAction) actions.get(Integer.valueOf(operation));
  }

  /**
   * Returns the action for the specified action ID, or null
   * @param actionId the action ID to get the action for
   * @return the action for the specified action ID, or null
   */
  public IAction getAction(final String actionId) {
    // Maps workbench global action IDs onto the operation-keyed actions. A null actionId throws
    // NullPointerException, and an unknown ID returns null.
    if (actionId.equals(ActionFactory.CUT.getId())) {
      return getAction(ITextOperationTarget.CUT);
    } else if (actionId.equals(ActionFactory.COPY.getId())) {
      return getAction(ITextOperationTarget.COPY);
    } else if (actionId.equals(ActionFactory.PASTE.getId())) {
      return getAction(ITextOperationTarget.PASTE);
    } else if (actionId.equals(ActionFactory.SELECT_ALL.getId())) {
      return getAction(ITextOperationTarget.SELECT_ALL);
    } else if (actionId.equals(ActionFactory.DELETE.getId())) {
      return getAction(ITextOperationTarget.DELETE);
    }
    return null;
  }

  /**
   * Updates the enablement on all actions according the status of the active <code>SourceViewer</code>
   */
  public void updateEnablement() {
    // With no active viewer the enablement is left as it was, not disabled.
    SourceViewer sourceViewer = getActiveSourceViewer();

    if (sourceViewer != null) {

      Set actionSet = actions.keySet();
      Integer actionId;

      // Each map key is also the operation code passed to canDoOperation, so key and operation
      // must stay the same value.
      for (Iterator itrActionIDs = actionSet.iterator(); itrActionIDs.hasNext();) {
        actionId = (Integer) itrActionIDs.next();
        ((IAction) actions.get(actionId)).setEnabled(sourceViewer
            .canDoOperation(actionId.intValue()));
      }
    }
  }

  /**
   * Sets the active <code>SourceViewer</code>
   * @param sourceViewer the new active one
   */
  public void setActiveSourceViewer(SourceViewer sourceViewer) {
    activeSourceViewer = sourceViewer;
    // Enablement is refreshed at once so the actions match the new viewer, or the null one.
    updateEnablement();
  }

  /**
   * @return The current active source viewer
   */
  private SourceViewer getActiveSourceViewer() {
    return activeSourceViewer;
  }

  /**
   * An inner class, so run always targets the viewer that is active at the time it runs, not one
   * fixed at creation.
   */
  public class IntelliTextViewerTextAction extends Action {
    int operation;

    public IntelliTextViewerTextAction(int operation, String label) {
      super();
      this.operation = operation;
      setText(label);
    }

    public void setEnabled(boolean enabled) {
      super.setEnabled(enabled);
    }

    public void run() {
      SourceViewer sourceViewer = getActiveSourceViewer();

      // Running with no active viewer does nothing.
      if (sourceViewer != null) {
        sourceViewer.doOperation(operation);
      }
    }
  }
}
