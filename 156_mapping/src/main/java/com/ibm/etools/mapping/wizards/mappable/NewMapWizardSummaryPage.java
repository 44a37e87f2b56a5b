package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;

import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IFile;

/**
 * <p>
 * Summary page for the New Map wizard.
 * 
 */
public class NewMapWizardSummaryPage extends AbstractSummaryWizardPage {

  public static final String copyright = "Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

  /*------------------------------------------------
    Constructors, life-cycle and interaction methods
   ------------------------------------------------*/

  /**
   * Create the summary page.
   * 
   * @param name
   *            Name of the wizard page.
   */
  public NewMapWizardSummaryPage(String name, IFile filehandle) {
    super(name, filehandle);

    // The listener is stored for the superclass to register; it must be assigned during
    // construction.
    fWizardListener = new WizardListener();
  }

  /*-----------------------
    Methods for page setup.
   -----------------------*/

  /**
   * Return the file summary for the new map file.
   * 
   * @param filehandle The file handle for the new map file.
   * @return The file summary, or empty string if file isn't specified.
   */
  protected String getFileSummary(IFile filehandle) {
    if (filehandle == null) {
      // An empty string keeps the summary line blank until the file page yields a valid handle.
      return ""; //$NON-NLS-1$
    }

    return getStringWithSubstitutions("SummaryWizardPage.CreateNew.filename", //$NON-NLS-1$
      new String[] { filehandle.getName(), filehandle.getParent().getName() });
  }

  /*----------------------------------------------------------------
   * Methods for working with local wizard pages that are interested 
   * in wizard data updates, but are external to the wizard.
   * ---------------------------------------------------------------*/

  /**
   * Listen for wizard pages events and respond accordingly.
   */
  class WizardListener implements IMappableWizardListener {

    /*
     * @see com.ibm.etools.mapping.wizards.mappable.IMappableWizardListener#updatePageContent(com.ibm.etools.mapping.wizards.mappable.MappableWizardEvent)
     */
    public void updatePageContent(MappableWizardEvent event) {
      IMappableWizard wizardData = event.wizardData;
      switch (event.type) {
        case 1 : // file change
          // The project summary is rebuilt here too because it depends on the map file's project.
          IFile filehandle = wizardData.getMapFile();
          fFileSummary = getFileSummary(filehandle);
          fProjectSummary =
            getProjectReferenceSummary(filehandle, wizardData.getMappableProjectContainers());
          break;

        case 3 : // operation kind change
        case 4 : // database operation kind change
          OperationKind operationKind = wizardData.getOperationKind();
          fMapKindSummary =
            getMapKindSummary(operationKind, wizardData.getSourceProxies(), wizardData
              .getTargetProxies());
          break;

        case 5 : // source or target selection change
          List sourceElements = wizardData.getSourceProxies();
          List targetElements = wizardData.getTargetProxies();
          fMapKindSummary =
            getMapKindSummary(wizardData.getOperationKind(), sourceElements, targetElements);

          fAddSourceSummary = getNewSourceSummary(sourceElements);
          fAddTargetSummary = getNewTargetSummary(targetElements);
          Set projectContainers = wizardData.getMappableProjectContainers();
          fProjectSummary = getProjectReferenceSummary(wizardData.getMapFile(), projectContainers);

          break;

        default :
          break;
      }
      // The whole summary text is rebuilt after every event, including ones no case handles.
      fSummaryText.setText(getSummary());
    }
  }
}
