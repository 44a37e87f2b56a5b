package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSMsgFilePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSObjectPrompt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The Main (first) page of the New IBMi Message File wizard
 *
 */
public class NewQSYSMsgFileWizardMainPage
       extends AbstractNewQSYSObjectWizardMainPage
{

  /**
   * The main page adds only the message-file prompt and the CRTMSGF command start; SIZE and CCSID
   * come from the advanced page.
   */
  public static final java.lang.String copyright = "(c) Copyright Acme Vendor 2002, 2003.";

  /**
   * Constructor for NewQSYSMsgFileWizardMainPage
   */
  public NewQSYSMsgFileWizardMainPage
    (Wizard parentWizard, IHost aConnection)
  {
    super(parentWizard, aConnection, "NewQSYSMsgFileMainPage",
	IBMiUIResources.RESID_CRTMSGF_PAGE1_TITLE,
	IBMiUIResources.RESID_CRTMSGF_PAGE1_DESCRIPTION,
	"wnmf1000");
  }


  // ======================
  // OVERRIDDEN METHODS
  // ======================

  /**
   * Overridable method to provide the "Text" label prefix.
   */
  protected String getTextLabel()
  {
    return IBMiUIResources.RESID_CRTMSGF_TEXT_PREFIX_LABEL;
  }

  /**
   * Overridable method to provide the "Text" tooltip text.
   */
  protected String getTextTooltip()
  {
    return IBMiUIResources.RESID_CRTMSGF_TEXT_PREFIX_TOOLTIP;
  }


  // ==============
  // GUI COMPONENTS
  // ==============

  /**
   * Returns the object prompt portion of the page.
   */
  protected QSYSBasePrompt getObjectPrompt
    (Composite composite_prompts,
     int nbrColumns)
  {
    // Message File prompt
    QSYSObjectPrompt entryObjPrompt =
      new QSYSMsgFilePrompt(composite_prompts, 0, false, false);
    // The default library and object labels are replaced with message-file wording.
    entryObjPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_CRTMSGF_LIBRARY_PREFIX_LABEL);
    entryObjPrompt.setLibraryToolTipText(IBMiUIResources.RESID_CRTMSGF_LIBRARY_PREFIX_TOOLTIP);
    entryObjPrompt.setObjectPromptLabel(IBMiUIResources.RESID_CRTMSGF_FILE_PREFIX_LABEL);
    entryObjPrompt.setObjectToolTipText(IBMiUIResources.RESID_CRTMSGF_FILE_PREFIX_TOOLTIP);

    // return entry object prompt
    return entryObjPrompt;
  }

  /**
   * Populates the various controls on this page.
   */
  protected void populateControls
    (Composite composite_prompts,
     int nbrColumns)
  {
    // nothing to do
  }

  /**
   * Finishes the initialization of the various controls on this page.
   */
  protected void prepareControls()
  {
    // nothing to do
  }

  /**
   * Finishes the sizing of the various controls on this page.
   */
  protected void sizeControls
    (Composite composite_prompts,
     int nbrColumns)
  {
    // nothing to do
  }

  /**
   * Overridable method to get command starting string.
   */
  protected String getCommandStart()
  {
    // Left open so the rest of the command can add the qualified name and the closing parenthesis.
    return "CRTMSGF MSGF(";
  }

  /**
   * Overridable method to build portion of command after CRTMSGF
   */
  protected String buildCommandStringDelta()
  {
    // No extra parameters come from this page.
    return null;
  }

  /**
   * Validates the page; returns the control in error,
   * or null if there is none.
   */
  protected Control performFinishValidation()
  {
    // The nested object prompt is not checked here, and this page never reports an error.
    return null;
  }

  /**
   * Checks that current page contents are
   * complete for purposes of going to next page.
   */
  protected boolean internalIsPageComplete()
  {
    return true;
  }

}
