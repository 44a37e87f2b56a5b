/*
 * Lets the user edit the outcome name of a navigation outcome edge in the diagram. The inherited
 * run checks the edge's source type and calls one of the two run overloads here. Each overload
 * first asks the user to pick one of the references behind the edge. If nothing is picked, the
 * contributed create-outcome action runs instead. Otherwise the matching openOn fills a navigation
 * edit dialog from that reference, passing each "*" wildcard as null, and on OK renames the edge,
 * storing "*" when the new name is empty.
 */
package com.ibm.etools.model2.faces.contributions.open;

import com.ibm.etools.model2.faces.graphical.FacesNavigationEditDialog;
import com.ibm.etools.model2.faces.graphical.providers.edge.FacesOutcomeEdgeProvider;
import com.ibm.etools.model2.faces.graphical.providers.model.ActionModelProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionModelOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesActionRefOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.graphical.providers.reference.FacesOutcomeReferenceProvider;
import com.ibm.etools.model2.faces.nls.ResourceHandler;
import com.ibm.etools.model2.provider.definitions.dialogs.ReferenceSelectorDialog;
import com.ibm.etools.model2.provider.definitions.dialogs.ReferenceSelectorDialogChoice;
import com.ibm.etools.model2.providers.reference.IReferenceProvider;
import com.ibm.etools.model2.web.providers.model.WebPageProvider;
import com.ibm.etools.web.diagram.contributions.actions.IContributedAction;
import com.ibm.etools.web.diagram.contributions.open.IOpenAction;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

/**
 * Call navigation rule wizard to change the outcome name
 */
public class FacesOutcomeEdgeEditActionDelegate extends FacesOutcomeEdgeOpenActionDelegate
{
  /**
   * Key used to look up, through the contributed action, the create-outcome action that runs when
   * no reference is selected.
   */
  private static final String CREATE_OUTCOME_ID = "com.ibm.etools.model2.faces.createOutcomeEdge";

  /**
   * Handles edges whose source is a web page; the base class passes the edge's source provider in
   * the parameter named target.
   */
  protected boolean run(IContributedAction action, FacesOutcomeEdgeProvider edge,
      WebPageProvider target)
  {
    IReferenceProvider reference = getSelectedReferenceProvider(edge);
    
    // A cancelled selector or an empty choice arrives here as null, so the user is offered to
    // create a new outcome instead of editing one.
    if (reference == null)
    {
      return runCreateAction(action);
    }
    else if (reference instanceof FacesOutcomeReferenceProvider)
    {
      FacesOutcomeReferenceProvider ref = (FacesOutcomeReferenceProvider) reference;
      return openOn(edge, (FacesActionRefOutcomeReferenceProvider) ref);
    }

    // Any other kind of reference is not handled here and reports failure.
    return false;
  }
  
  /**
   * Same flow for edges that start at an action model, where only action-model outcome references
   * are edited.
   */
  protected boolean run(IContributedAction action, FacesOutcomeEdgeProvider edge,
      ActionModelProvider target)
  {
    IReferenceProvider reference = getSelectedReferenceProvider(edge);
    
    if (reference == null)
    {
      return runCreateAction(action);
    }
    else if (reference instanceof FacesActionModelOutcomeReferenceProvider)
    {
      FacesActionModelOutcomeReferenceProvider ref = (FacesActionModelOutcomeReferenceProvider) reference;
      return openOn(edge, ref);
    }

    return false;
  }  

  /**
   * Takes the rule's action name, outcome and from-tree id from the reference, and the from-view
   * id from the path of the page the edge points to, so the edge's target must be a
   * WebPageProvider.
   */
  private boolean openOn(FacesOutcomeEdgeProvider edge, FacesActionModelOutcomeReferenceProvider actionModelOutcome)
  {
    actionModelOutcome.getActionModelProvider();
    String actionClass = actionModelOutcome.getActionName();
    String outcome = actionModelOutcome.getOutcome();
    String fromTreeId = actionModelOutcome.getFromTreeId();
    String fromViewId = ((WebPageProvider) edge.getTargetProvider()).getPath();

    // Replace asterisks with null for wizard invocation
    if (outcome.equals("*"))
      outcome = null;
    if (actionClass.equals("*"))
      actionClass = null;
    if (fromTreeId.equals("*"))
      fromTreeId = null;

    // The wildcards are now null, so a rule stored with outcome "*" opens in the dialog with no
    // outcome rather than a literal asterisk.
    FacesNavigationEditDialog dialog = new FacesNavigationEditDialog(
        PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), outcome,
        actionClass, fromTreeId, fromViewId, false, false, edge.getProject(), false);
    dialog.open();
    // Cancel leaves the edge unchanged, yet the method still returns true because the dialog was
    // shown.
    if (dialog.getReturnCode() == Window.OK)
    {
      String newOutcomeName = dialog.getNewOutcomeName();
      // A null or empty name maps back to the "*" wildcard; clearing the outcome field in the
      // dialog, for example, labels the edge "*".
      if (newOutcomeName == null || newOutcomeName.equals(""))
      {
        newOutcomeName = "*";
      }
      edge.setName(newOutcomeName);
    }
    return true;
  }

  /**
   * Variant for action-ref references: the action ref supplies the group name, the reference
   * supplies the from view, and the path of the target page supplies the to view.
   */
  private boolean openOn(FacesOutcomeEdgeProvider edge,
                          FacesActionRefOutcomeReferenceProvider gcowp)
  {
    String grpName = gcowp.getActionRef();
    String outcome = gcowp.getName();
    String fromViewId = gcowp.getFromView();
    String toViewId = ((WebPageProvider) edge.getTargetProvider()).getPath();

    // Replace asterisks with null for wizard invocation
    if (outcome.equals("*"))
      outcome = null;
    if (grpName.equals("*"))
      grpName = null;
    if (fromViewId.equals("*"))
      fromViewId = null;

    FacesNavigationEditDialog dialog = new FacesNavigationEditDialog(
    		PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				outcome, grpName, fromViewId, toViewId, false, false, edge.getProject(), false);
    dialog.open();
    if (dialog.getReturnCode() == Window.OK)
    {
      String newOutcomeName = dialog.getNewOutcomeName();
      if (newOutcomeName == null || newOutcomeName.equals(""))
      {
        newOutcomeName = "*";
      }
      edge.setName(newOutcomeName);
    }
    return true;
  }

  /**
   * Lists the references behind the edge in a selector dialog and returns the chosen one's
   * provider, or null on cancel or when nothing is selected.
   */
  private IReferenceProvider getSelectedReferenceProvider(
      FacesOutcomeEdgeProvider edge)
  {
    ReferenceSelectorDialog dia = new ReferenceSelectorDialog(Display
        .getCurrent().getActiveShell(), ResourceHandler
        .getString("Graphical.select.link__UI_")); //$NON-NLS-1$

    int dialogReturn = dia.buildAndGo(edge);

    if (dialogReturn == Window.OK)
    {
      ReferenceSelectorDialogChoice selectedItem = (ReferenceSelectorDialogChoice) dia
          .getSelectedData();
      if (selectedItem != null)
      {
        return selectedItem.getReferenceProvider();
      }
    }
    return null;
  }

  /**
   * The cast means the contributed action must also be an IOpenAction; the result is false when no
   * create-outcome action is registered, otherwise whether that action's run succeeded.
   */
  private boolean runCreateAction(IContributedAction action)
  {
    IOpenAction open = ((IOpenAction)action).getOpenAction(CREATE_OUTCOME_ID);

    
    if (open != null)
    {
      open.run();
      return open.isRunSuccessful();
    }

    return false;
  }

}
