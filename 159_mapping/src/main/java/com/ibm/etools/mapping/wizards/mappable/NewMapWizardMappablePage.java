/*
 * Lets the user pick source and target mappables for a new map, passes every selection change to
 * NewMapWizard, and checks the selection counts against the current operation kind and map kind.
 * The page registers with the wizard when its control is created, so it hears map kind and
 * operation kind events. It sends selections back through setSelectedSourceMappables and
 * setSelectedTargetMappables.
 */
package com.ibm.etools.mapping.wizards.mappable;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

public class NewMapWizardMappablePage extends AbstractMappablesWizardPage {

  public static final String copyright =
    "Licensed Material - Property of IBM " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$


  /**
   * @param pageName The page name.
   */
  public NewMapWizardMappablePage(String pageName) {
    super(pageName);
  }


  /**
   * Requires the wizard to be a NewMapWizard; the listener added here acts only on event types 2,
   * 3 and 4.
   */
  public void createControl(Composite parent) {
    super.createControl(parent);
    ((NewMapWizard) getWizard()).addMappableWizardListener(new WizardListener());
  }

  public void createContent(Composite parent) {
    super.createContent(parent);
    addSourceViewerSelectionListener(new SourceChangeListener());
    addTargetViewerSelectionListener(new TargetChangeListener());
  }

  /**
   * Operation kind values 0, 3, 6 and 8 never pass. For 1, 4, 7 and 9, a message assembly map
   * needs at most one source message and at least one target, and any other map needs exactly one
   * target.
   */
  protected boolean validateSelection() {
    IMappableWizard wizard = (IMappableWizard) getWizard();
    switch (wizard.getOperationKind().getValue()) {
    case 0:
    case 3:
    case 6:
    case 8:
      return false;
    case 1:
    case 4:
    case 7:
    case 9:
      if (wizard.getMapKind().isMapMessageAssembly()) {
        if (fSourceSelectedMsgMappables.size() > 1) {
          return false;
        }

        if (fTargetSelectedMappables.size() < 1) {
          return false;
        }
      } else {
        if (fTargetSelectedMappables.size() != 1) {
          return false;
        }
      }
      break;
    // A message assembly map needs exactly one source message and any other map at least one; both
    // need at least one target, and the case then falls through the empty default to return true.
    case 2:
    case 5:
      if (wizard.getMapKind().isMapMessageAssembly()) {
        if (fSourceSelectedMsgMappables.size() != 1) {
          return false;
        }
      } else {
        if (fSourceSelectedMsgMappables.size() < 1) {
          return false;
        }
      }

      if (fTargetSelectedMappables.size() < 1) {
        return false;
      }
    default:
    }

    return true;
  }


  /**
   * Sends the current target list and its projects to the wizard whenever the viewer reports a
   * structured selection.
   */
  class TargetChangeListener extends TargetTreeSelectionChangedListener {
    public void selectionChanged(SelectionChangedEvent event) {
      ISelection selection = event.getSelection();

      if (selection instanceof IStructuredSelection) {
        ((NewMapWizard) getWizard()).setSelectedTargetMappables(fTargetSelectedMappables,
          getTargetMappableProjects());
      }
    }
  }

  class SourceChangeListener extends SourceTreeSelectionChangedListener {
    public void selectionChanged(SelectionChangedEvent event) {
      ISelection selection = event.getSelection();

      if (selection instanceof IStructuredSelection) {
        ((NewMapWizard) getWizard()).setSelectedSourceMappables(getSourceSelectedMappables(),
          getSourceMappableProjects());
      }
    }
  }

  class WizardListener implements IMappableWizardListener {
    public void updatePageContent(MappableWizardEvent event) {
      // Type 2 passes the new map kind on, and types 3 and 4 both pass the current operation kind
      // on, since either value can change what the viewers offer.
      switch (event.type) {
      case 2:
        handleMapKindChange(event.wizardData.getMapKind());
        break;

      case 3:
      case 4:
        handleOperationKindChange(event.wizardData.getOperationKind());
        break;

      default:
        break;
      }
    }
  }
}
