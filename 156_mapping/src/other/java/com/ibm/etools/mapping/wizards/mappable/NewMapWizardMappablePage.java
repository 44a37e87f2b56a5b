package com.ibm.etools.mapping.wizards.mappable;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Composite;

/**
 * <p>
 * Mappable selection page for the new map wizard.
 */
public class NewMapWizardMappablePage extends AbstractMappablesWizardPage {

  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /*----------------------------------------------
    Constructors, life-cycle and interaction methods
   ----------------------------------------------*/

  public NewMapWizardMappablePage(String name) {
    super(name);
  }

  /**
   * Do any initializing after we create the wizard page's control.
   * 
   * @param page The parent composite.
   */
  public void createControl(Composite page) {
    // The listener is registered only once the control exists, so map and operation kind changes
    // made earlier are not replayed to this page.
    super.createControl(page);

    ((NewMapWizard)getWizard()).addMappableWizardListener(new WizardListener());
  }

  /**
   * Add the source and target selection listeners.
   * 
   * @param page The parent composite.
   */
  public void createContent(Composite page) {
    super.createContent(page);

    addSourceViewerSelectionListener(new SourceChangeListener());
    addTargetViewerSelectionListener(new TargetChangeListener());
  }

  /*-------------------------
    Methods for page updates.
   -------------------------*/

  /**
   * Return whether the current source and target selection is valid for the
   * selected operation kind and map kind.
   * 
   * @return <code>true</code> if a selection is valid, <code>false</code> otherwise.
   */
  protected boolean validateSelection() {

    // Reference to the wizard.
    IMappableWizard wizard = (IMappableWizard)getWizard();

    // Check validity according to the appropriate operation kind value.
    switch (wizard.getOperationKind().getValue()) {
      // These operation kind values never accept a selection from this page.
      case 0 :
      case 3 :
      case 6 :
      case 8 :
        return false;

        // Rule: for message assembly 0-1 sources and at least 1 target,
        // otherwise exactly 1 target.
      case 1 :
      case 4 :
      case 7 :
      case 9 :
        // In message assembly mode an empty source selection is accepted, but not more than one
        // source.
        if (((IMappableWizard)getWizard()).getMapKind().isMapMessageAssembly()) {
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

        // Rule: for message assembly exactly 1 source, otherwise at least 1 source;
        // at least 1 target in both cases.
      case 2 :
      case 5 :
        if (((IMappableWizard)getWizard()).getMapKind().isMapMessageAssembly()) {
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
        break;

      // Values not listed accept any selection, including none.
      default :
        break;
    }
    return true;
  }

  /*------------------------
   * Selection Listeners.
   * -----------------------*/

  /**
   * Source viewer change selection listener.
   */
  class SourceChangeListener extends SourceTreeSelectionChangedListener {
    /**
     * Respond to source selection changes, passing the source selections, along
     * with their associated project containers, to the wizard.
     * 
     * @param anArg0 The selection changed event.
     */
    public void selectionChanged(SelectionChangedEvent anArg0) {

      // Non-structured selections are ignored and leave the wizard's previous source list in
      // place.
      if (anArg0.getSelection() instanceof IStructuredSelection) {
        ((NewMapWizard)getWizard()).setSelectedSourceMappables(getSourceSelectedMappables(),
          getSourceMappableProjects());
      }
    }
  }

  /**
   * Target viewer change selection listener.
   */
  class TargetChangeListener extends TargetTreeSelectionChangedListener {
    /**
     * Respond to target selection changes, passing the target selections, along
     * with their associated project containers, to the wizard.
     * 
     * @param anArg0 The selection changed event.
     */
    public void selectionChanged(SelectionChangedEvent anArg0) {

      if (anArg0.getSelection() instanceof IStructuredSelection) {
        ((NewMapWizard)getWizard()).setSelectedTargetMappables(fTargetSelectedMappables,
          getTargetMappableProjects());
      }
    }
  }

  /**
   * Wizard changes listener.
   */
  class WizardListener implements IMappableWizardListener {
    public void updatePageContent(MappableWizardEvent event) {

      // File and selection events are ignored here; only kind changes alter which mappables the
      // page offers.
      switch (event.type) {
        case 2 : // map kind change
          handleMapKindChange(event.wizardData.getMapKind());
          break;

        case 3 : // operation kind change
        // A database operation kind change is treated like an operation kind change, since it
        // reuses the same handler.
        case 4 : // database operation kind change
          handleOperationKindChange(event.wizardData.getOperationKind());
          break;

        default :
          break;
      }
    }
  }
}
