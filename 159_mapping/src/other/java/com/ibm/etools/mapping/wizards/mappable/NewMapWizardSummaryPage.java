package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.maplang.OperationKind;

import java.util.List;

import org.eclipse.core.resources.IFile;

/**
 * This page displays summary information about the message map for users to review prior to map
 * creation.
 */
public class NewMapWizardSummaryPage extends AbstractSummaryWizardPage {
  /**
   * Last page: shows what will be created and refreshes its text after each wizard event.
   */
  public static final String copyright =
    "Licensed Material - Property of IBM " + //$NON-NLS-1$
    "5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - " + //$NON-NLS-1$
    "Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
    "Contract with IBM Corp."; //$NON-NLS-1$


  /**
   * Constructor. The page is initialized with the associated wizard listener.
   * @param pageName The page name.
   * @param mapFile The map file handle.
   */
  public NewMapWizardSummaryPage(String pageName, IFile mapFile) {
    super(pageName, mapFile);
    // Created here so the summary text is refreshed when selections or kinds change.
    fWizardListener = new WizardListener();
  }

  /*
   * (non-Javadoc)
   * @see com.ibm.etools.mapping.wizards.mappable.AbstractSummaryWizardPage#getFileSummary(org.eclipse.core.resources.IFile)
   */
  protected String getFileSummary(IFile mapFile) {
    // Cannot summarize if the map file handle is null.
    String summary;
    // An empty summary while the handle is null, which happens until project and name are both
    // filled in.
    if (mapFile == null) {
      summary = ""; //$NON-NLS-1$
    } else {
      // Replace '{0}' with the map's filename and '{1}' with the parent container's name.
      String[] values = {mapFile.getName(), mapFile.getParent().getName()};
      summary = getStringWithSubstitutions("SummaryWizardPage.CreateNew.filename", values); //$NON-NLS-1$
    }

    return summary;
  }


  class WizardListener implements IMappableWizardListener {
    public void updatePageContent(MappableWizardEvent event) {
      IMappableWizard wizard = event.wizardData;

      switch (event.type) {
      // Type 5 is a selection change. Project references depend on the map file and the chosen
      // containers, so they are recomputed as well.
      case 5:
        List sources = wizard.getSourceProxies();
        List targets = wizard.getTargetProxies();
        fMapKindSummary = getMapKindSummary(wizard.getOperationKind(), sources, targets);
        fAddSourceSummary = getNewSourceSummary(sources);
        fAddTargetSummary = getNewTargetSummary(targets);
        fProjectSummary = getProjectReferenceSummary(wizard.getMapFile(),
          wizard.getMappableProjectContainers());
        break;

      // A file change can move the map into another project, so the project summary is refreshed
      // with the file line.
      case 1:
        IFile mapFile = wizard.getMapFile();
        fFileSummary = getFileSummary(mapFile);
        fProjectSummary = getProjectReferenceSummary(mapFile, wizard.getMappableProjectContainers());
        break;

      case 4:
      case 3:
        OperationKind operationKind = wizard.getOperationKind();
        fMapKindSummary = getMapKindSummary(operationKind, wizard.getSourceProxies(),
          wizard.getTargetProxies());
        break;

      default:
        break;
      }

      // Runs for every event, including ones not listed above, and rebuilds the whole text.
      fSummaryText.setText(getSummary());
    }
  }
}
