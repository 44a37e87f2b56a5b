package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSCCSIDPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSCCSIDPrompt;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.ValidatorIntegerRangeInput;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * The Advanced Options page of the New IBMi Message File wizard
 */
public class NewQSYSMsgFileWizardAdvPage
       extends AbstractNewQSYSObjectWizardAdvPage
       implements IQSYSCCSIDPromptListener
{

  public static final java.lang.String copyright = "(c) Copyright Acme Vendor 2002, 2003.";

  // the CCSID prompt edit combo
  private QSYSCCSIDPrompt ccsidCombo;

  // the SIZE prompt edit combos
  private Combo sizeInitialCombo;
  /**
   * The increment combo is enabled only while the initial count is not *CMDDFT, and the
   * max-increment combo only while the increment is not *CMDDFT as well.
   */
  private Combo sizeIncrementCombo;
  private Combo sizeMaxIncrCombo;

  // CCSID input value passed to this page
  private String inpCCSID;

  // CCSID input value from this page
  private String newCCSID;

  // Integer validator
  private ValidatorIntegerRangeInput intValidator =
    new ValidatorIntegerRangeInput(0, 32767);

  // special value used for max increments
  public static final String NOMAX = "*NOMAX";

  // values for SIZE max increment combo
  public static final String [] MAXINCR_VALUES =
    {"*CMDDFT", NOMAX};

  /**
   * Constructor for NewQSYSMsgFileWizardAdvPage
   */
  public NewQSYSMsgFileWizardAdvPage
    (Wizard parentWizard, IHost aConnection)
  {
    super(parentWizard, aConnection, "NewQSYSMsgFileAdvPage",
	IBMiUIResources.RESID_CRTMSGF_PAGE2_TITLE,
	IBMiUIResources.RESID_CRTMSGF_PAGE2_DESCRIPTION,
	"wnmf2000");
  }

  /**
   * Sets the CCSID, and shows it in the CCSID prompt if that already exists.
   */
  public void setCCSID(String ccsid)
  {
    // Kept so prepareControls can apply it when this is called before the controls exist.
    inpCCSID = ccsid; // save CCSID for prepareControls
    if (ccsidCombo != null)
      ccsidCombo.setText(ccsid);
  }

  /**
   * Returns the CCSID saved when the page was finished.
   * @returns the CCSID as a String
   */
  public String getCCSID()
  {
    // Null until performFinishValidation has run, because only that method sets it.
    return newCCSID;
  }


  // ===============================
  // IQSYSCCSIDPromptListener METHOD
  // ===============================

  /**
   * Listener for CCSID changes
   */
  public void ccsidChanged(SystemMessage error)
  {
    // save message
    errorMessage = error;

    // rebuild command string
    buildCommandString();

    // set error message and finish state
    setErrorMessage(error);
    // The error is stored before the command string is rebuilt so that isPageComplete sees the new
    // CCSID state.
    setPageComplete(isPageComplete());
  }

  /**
   * Validates SIZE initial record count entry field
   */
  public SystemMessage validateSizeInitialInput()
  {
    // Cleared first, so *CMDDFT leaves no error behind from an earlier numeric entry.
    errorMessage = null;

    // initial record count
    String sizeInitial = sizeInitialCombo.getText().trim();
    // Any text other than *CMDDFT, including an empty field, is checked by the integer validator.
    if (!sizeInitial.equalsIgnoreCase("*CMDDFT"))
    {
      // enable the two record increment combos
      sizeIncrementCombo.setEnabled(true);
      // Needed because re-enabling the increment must leave the max combo disabled while the
      // increment is still *CMDDFT.
      String sizeIncrement = sizeIncrementCombo.getText().trim();

      // enable max record increment only if increment isn't *CMDDFT
      sizeMaxIncrCombo.setEnabled(!sizeIncrement.equalsIgnoreCase("*CMDDFT"));

      // validate initial size
      errorMessage = intValidator.validate(sizeInitial);
    }
    else
    {
      // disable the two record increment combos
      sizeIncrementCombo.setEnabled(false);
      // Disabling does not reset their text, so buildCommandStringDelta also skips them whenever
      // the initial count is *CMDDFT.
      sizeMaxIncrCombo.setEnabled(false);
    }

    // set error message
    setErrorMessage(errorMessage);

    // set command string
    buildCommandString();

    // enable Finish button
    setPageComplete(isPageComplete());

    return errorMessage;
  }

  /**
   * Validates SIZE record increment count entry field
   */
  public SystemMessage validateSizeIncrementInput()
  {
    // This check does not look at the initial count, so it can re-enable the max combo even while
    // the increment combo is disabled.
    errorMessage = null;

    // increment value
    String sizeIncrement = sizeIncrementCombo.getText().trim();
    if (!sizeIncrement.equalsIgnoreCase("*CMDDFT"))
    {
      // enable the max record increment combo
      sizeMaxIncrCombo.setEnabled(true);

      // validate increment
      errorMessage = intValidator.validate(sizeIncrement);
    }
    else
    {
      // disable the max record increment combo
      sizeMaxIncrCombo.setEnabled(false);
    }

    // set error message
    setErrorMessage(errorMessage);

    // set command string
    buildCommandString();

    // enable Finish button
    setPageComplete(isPageComplete());

    return errorMessage;
  }

  /**
   * Validates SIZE maximum record increment count entry field
   */
  public SystemMessage validateSizeMaxIncrementInput()
  {
    errorMessage = null;

    // max increment value
    String sizeMaxIncrement = sizeMaxIncrCombo.getText().trim();
    // *NOMAX is accepted as-is and passed straight into the SIZE parameter.
    if (!sizeMaxIncrement.equalsIgnoreCase("*CMDDFT") &&
        !sizeMaxIncrement.equalsIgnoreCase(NOMAX))
    {
      // validate max increment
      errorMessage = intValidator.validate(sizeMaxIncrement);
    }

    // set error message
    setErrorMessage(errorMessage);

    // set command string
    buildCommandString();

    // enable Finish button
    setPageComplete(isPageComplete());

    return errorMessage;
  }


  // ==============
  // GUI COMPONENTS
  // ==============


  /**
   * Populates the various controls on this page.
   */
  protected void populateControls
    (Composite composite_prompts,
     int nbrColumns)
  {
    // CCSID label and edit combo
    ccsidCombo = new QSYSCCSIDPrompt(composite_prompts, 0,
                                     true, nbrColumns-2);

    // adjust span to match CCSID prompt
    ((GridData)ccsidCombo.getLayoutData()).horizontalSpan = nbrColumns;

    // create Size group-box
    int nbrSizeColumns = 2;
    // The group spans the full row, so the three SIZE combos sit below the CCSID prompt rather
    // than beside it.
    Composite sizeGroup = SystemWidgetHelpers.createGroupComposite(
                                       composite_prompts, nbrSizeColumns,
                                           IBMiUIResources.RESID_CRTMSGF_SIZE_GROUP_PREFIX_LABEL);
    ((GridData)sizeGroup.getLayoutData()).grabExcessVerticalSpace = false;
    ((GridData)sizeGroup.getLayoutData()).verticalAlignment = GridData.CENTER;
    ((GridData)sizeGroup.getLayoutData()).horizontalSpan = nbrColumns;
    sizeGroup.setToolTipText(IBMiUIResources.RESID_CRTMSGF_SIZE_GROUP_PREFIX_TOOLTIP);

    // SIZE initial record count label and edit combo
    sizeInitialCombo = SystemWidgetHelpers.createLabeledCombo(sizeGroup,
                                     null,
                                     IBMiUIResources.RESID_CRTMSGF_SIZE_INIT_PREFIX_LABEL,
                                     IBMiUIResources.RESID_CRTMSGF_SIZE_INIT_PREFIX_TOOLTIP);
    // A text limit of 7 fits every 5-digit value up to 32767 and also the 7-character *CMDDFT and
    // *NOMAX.
    sizeInitialCombo.setItems(CMDDFT_ARRAY);

    // SIZE record increment label and edit combo
    sizeIncrementCombo = SystemWidgetHelpers.createLabeledCombo(sizeGroup,
                                     null,
                                     IBMiUIResources.RESID_CRTMSGF_SIZE_INCR_PREFIX_LABEL,
                                     IBMiUIResources.RESID_CRTMSGF_SIZE_INCR_PREFIX_TOOLTIP);
    sizeIncrementCombo.setItems(CMDDFT_ARRAY);

    // SIZE maximum record increment label and edit combo
    sizeMaxIncrCombo = SystemWidgetHelpers.createLabeledCombo(sizeGroup,
                                     null,
                                     IBMiUIResources.RESID_CRTMSGF_SIZE_MAX_PREFIX_LABEL,
                                     IBMiUIResources.RESID_CRTMSGF_SIZE_MAX_PREFIX_TOOLTIP);
    // Only this combo offers *NOMAX in its list.
    sizeMaxIncrCombo.setItems(MAXINCR_VALUES);

    // set default values
    sizeInitialCombo.setText("*CMDDFT");
    sizeIncrementCombo.setText("*CMDDFT");
    // These setText calls run before prepareControls adds the modify listeners, so they trigger no
    // validation.
    sizeMaxIncrCombo.setText("*CMDDFT");
    sizeInitialCombo.setTextLimit(7);
    sizeIncrementCombo.setTextLimit(7);
    sizeMaxIncrCombo.setTextLimit(7);

    // disable the two increment combos
    sizeIncrementCombo.setEnabled(false);
    sizeMaxIncrCombo.setEnabled(false);
  }

  /**
   * Finishes the initialization of the various controls on this page.
   */
  protected void prepareControls()
  {
    // set CCSID prompt value if already provided
    if (inpCCSID != null)
      ccsidCombo.setText(inpCCSID);

    // support CCSID name validation
    ccsidCombo.setCCSIDChangeListener(this);

    // support SIZE initial record count modification
    sizeInitialCombo.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // update error message as needed
        validateSizeInitialInput();
      }
    });

    // support SIZE record increment count modification
    sizeIncrementCombo.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // update error message as needed
        validateSizeIncrementInput();
      }
    });

    // support SIZE max record increment count modification
    sizeMaxIncrCombo.addModifyListener(new ModifyListener()
    {
      public void modifyText(ModifyEvent e)
      {
        // update error message as needed
        validateSizeMaxIncrementInput();
      }
    });
  }

  /**
   * Finishes the sizing of the various controls on this page.
   */
  protected void sizeControls
    (Composite composite_prompts,
     int nbrColumns)
  {
    // make label width the width of the auth combo button
    if (nbrColumns > 2)
      ccsidCombo.setFillerLabelWidthHint(autCombo.getBrowseButton());
  }

  /**
   * Builds the SIZE and CCSID portion of the CRTMSGF command.
   */
  protected String buildCommandStringDelta()
  {
    String cmdStringDelta = null;

    // SIZE parameter
    String s = sizeInitialCombo.getText().trim();
    // SIZE values are positional, so each later value is added only when the one before it is
    // given, for example "SIZE(10 5 *NOMAX)".
    if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
    {
      cmdStringDelta = "SIZE(" + s;

      s = sizeIncrementCombo.getText().trim();
      if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
      {
        cmdStringDelta += (" " + s);

        s = sizeMaxIncrCombo.getText().trim();
        if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
          cmdStringDelta += (" " + s);
      }

      // add closing parenthesis
      cmdStringDelta += ")";
    }

    // CCSID parameter
    s = ccsidCombo.getText();
    // The CCSID text is not trimmed here, unlike the SIZE values; the trailing space is part of
    // the string this method returns.
    if (!s.equalsIgnoreCase("*CMDDFT") && s.length() > 0)
    {
      if (cmdStringDelta == null)
        cmdStringDelta = "CCSID(" + s + ") ";
      else
        cmdStringDelta += "CCSID(" + s + ") ";
    }

    // return the rest of the finished command string
    return cmdStringDelta;
  }

  /**
   * Validates the page; returns the first control in error,
   * or null if there is none.
   */
  public Control performFinishValidation()
  {
    // Fields are checked in screen order and the first failure stops the chain; each check also
    // updates the page message and combo enablement.
    Control controlInError = null;


    // This local hides the errorMessage field of the same name.
    SystemMessage errorMessage = validateSizeInitialInput();
    if (errorMessage != null)
      controlInError = sizeInitialCombo;
    else
    {
      errorMessage = validateSizeIncrementInput();
      if (errorMessage != null)
        controlInError = sizeIncrementCombo;
      else
      {
        errorMessage = validateSizeMaxIncrementInput();
        if (errorMessage != null)
          controlInError = sizeMaxIncrCombo;
        else
        {
          errorMessage = ccsidCombo.validateCCSIDInput();
          if (errorMessage != null)
            controlInError = ccsidCombo.getCombo();
        }
      }
    }

    // Save the new command prompt CCSID value
    newCCSID = ccsidCombo.getText();

    // newCCSID is saved even when a control is in error.
    return controlInError;
  }

  /**
   * Checks that current page contents are
   * complete for purposes of going to next page.
   */
  public boolean internalIsPageComplete()
  {
    String s1 = ccsidCombo.getText().trim();
    String s2 = sizeInitialCombo.getText().trim();
    String s3 = sizeIncrementCombo.getText().trim();
    String s4 = sizeMaxIncrCombo.getText().trim();

    // Empty fields make the page incomplete without an error message; range errors are handled by
    // the validate methods instead.
    if (s1.length() == 0 || s2.length() == 0 ||
        s3.length() == 0 || s4.length() == 0)
      return false;
    else
      return true;
  }

}
