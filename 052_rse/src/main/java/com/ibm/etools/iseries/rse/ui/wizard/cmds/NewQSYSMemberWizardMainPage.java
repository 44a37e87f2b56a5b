package com.ibm.etools.iseries.rse.ui.wizard.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberType;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSMemberPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSBasePrompt;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSMemberPrompt;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;

import org.eclipse.jface.wizard.Wizard;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Widget;

/**
 * This is the main wizard page for the New Member wizard.
 * The main page consists of
 *  1. Library, file and member prompts
 *  2. Member type
 *  3. Description
 */
public class NewQSYSMemberWizardMainPage
	extends AbstractNewQSYSObjectWizardMainPage implements IQSYSMemberPromptListener, ModifyListener
{

	public static final String copyright = "(c) Copyright Sample Vendor 2002, 2003."; //$NON-NLS-1$

	protected SystemHistoryCombo mbrTypeCombo;
	protected List mbrTypesList;
	private ValidatorIBMiMemberType validatorAS400MemberType;

	// presets set by caller of wizard...
	private String inpMbr, inpType;
	private String newMbr, newType;

	private boolean srcFile = true, srcFileSet = false;

	/**
	 * Constructor for NewSourceMember
	 * @param wizard.
	 * @param connection - RSE connection.
	 */
	public NewQSYSMemberWizardMainPage(Wizard wizard, IHost connection)
	{
		super(wizard, connection, "NewQSYSSrcMbr", //$NON-NLS-1$
			IBMiUIResources.RESID_ADDPFM_PAGE1_TITLE, 
			IBMiUIResources.RESID_ADDPFM_PAGE1_DESCRIPTION,
			"wnm10000"); //$NON-NLS-1$
		// The member type validator is built once and reused for every keystroke in the type
		// combo.
		validatorAS400MemberType = new ValidatorIBMiMemberType(false);
	}

	/**
	 * Return typed reference to the member combo prompt widget
	 */
	protected QSYSMemberPrompt getMemberPrompt()
	{
		// getObjectPrompt always returns a QSYSMemberPrompt, so this cast holds once the controls
		// are created; before that it returns null.
		return (QSYSMemberPrompt) entryObjPrompt;
	}

	/**
	 * Override of parent, to return the first control to set focus to.
	 */
	protected Control getInitialFocusControl()
	{
		return getMemberPrompt().getMemberCombo();
	}

	/**
	 * Override to handle case when connection is blank...we disable certain prompt options
	 */
	public void setConnection(IHost connection)
	{
		super.setConnection(connection);
		if (entryObjPrompt != null)
		{
			QSYSMemberPrompt entryMbrPrompt = getMemberPrompt();
			// The parent may disable the browse buttons when the connection is blank; once a
			// connection is set, member browsing is turned back on.
			entryMbrPrompt.getMemberBrowseButton().setEnabled(true); // invert enablement (we disable if no connection)
		}
	}

	/**
	 * Allows user to pre-set the default file name input.
	 */
	public void setFileName(String file)
	{
		super.setObjectName(file);
	}

	/**
	 * Allows user to set to use source file prompting or phys file prompting
	 */
	public void setIsSourceFile(boolean isSrcFile)
	{
		this.srcFile = isSrcFile;
		// Only read in getObjectPrompt, so it takes effect only when called before the controls
		// are created.
		this.srcFileSet = true;
		// set in member prompt before creation
	}

	/**
	 * Allows user to pre-set default member name input
	 */
	public void setMemberName(String mbr)
	{
		// Kept so prepareControls can apply it if the prompt does not exist yet.
		inpMbr = mbr;
		if (getMemberPrompt() != null)
			getMemberPrompt().setMemberName(mbr);
	}

	/**
	 * Allows user to pre-set default source type input
	 */
	public void setMemberType(String mbrtype)
	{
		// Stored for prepareControls, because the combo may not exist yet and then
		// selectMemberType does nothing.
		inpType = mbrtype;
		selectMemberType(mbrtype);
	}

	private void selectMemberType(String type)
	{
		if ((mbrTypeCombo != null) && (type != null))
		{
			int selIdx = -1;
			String[] types = mbrTypeCombo.getItems();
			if (types != null)
			{
				// Stops at the first exact, case-sensitive match; if there is none, the text is
				// typed in so the user can still enter a custom type.
				for (int idx = 0; (selIdx == -1) && (idx < types.length); idx++)
				{
					if (types[idx].equals(type))
						selIdx = idx;
				}
			}
			if (selIdx > -1)
				mbrTypeCombo.select(selIdx);
			else
				mbrTypeCombo.setText(type);
		}
	}

	/**
	 * Allows user to pre-set default member text input
	 */
	public void setMemberText(String mbrtext)
	{
		super.setObjectText(mbrtext);
	}

	/**
	 * Query method, to return the source file the user selected
	 */
	public String getFileName()
	{
		return super.getObjectName();
	}

	/**
	 * Query method, to return the user's chosen member name.
	 */
	public String getMemberName()
	{
		// Null until performFinishValidation passes.
		return newMbr;
	}

	/**
	 * Query method, to return the chosen member type
	 */
	public String getMemberType()
	{
		return newType;
	}

	/**
	 * Query method, to return the member text entered
	 */
	public String getMemberText()
	{
		return super.getObjectText();
	}

	// ------------------
	// WIDGET LISTENERS
	// ------------------

	/**
	 * Method invoked if something happens in any one of the widgets
	 * in the listener list. We override to handle member type selections.
	 */
	public void handleEvent(Event e)
	{
		Widget source = e.widget;
		if (source == mbrTypesList)
		{
			// Only the first selected entry is used, since the list acts as a picker for the
			// combo.
			selectMemberType(mbrTypesList.getSelection()[0]);
			clearErrorMessage();
			buildCommandString();
			this.setPageComplete(isPageComplete());
		}
		else
			super.handleEvent(e); // let parent handle
	}

	/**
	 * Called by local member prompt if the member name changes
	 */
	public void memberNameChanged(SystemMessage error)
	{
		// Stored so that isPageComplete in the parent can see the current member error.
		errorMessage = error;
		buildCommandString();
		if (error == null)
			clearErrorMessage();
		else
			setErrorMessage(error); // will automatically turn true page complete to false
		this.setPageComplete(isPageComplete());
	}

	/**
	 * Called when text of member type combo is changed
	 */
	public void modifyText(ModifyEvent event)
	{
		Object src = event.getSource();
		if (src == mbrTypeCombo.getCombo())
		{
			// The error is set after updating completeness, so the message shown matches the
			// latest type text.
			errorMessage = validateMemberType();
			this.buildCommandString();
			this.setPageComplete(isPageComplete());
			setErrorMessage(errorMessage);
		}
	}

	// ----------------------------------
	// ERROR VALIDATION ROUTINES...
	// ----------------------------------

	/**
	 * Validate source member type
	 */
	protected SystemMessage validateMemberType()
	{
		// Validated in upper case, the same form written into the command and stored by
		// performFinishValidation.
		String typeInput = mbrTypeCombo.getText().trim().toUpperCase();
		errorMessage = validatorAS400MemberType.validate(typeInput);
		return errorMessage;
	}

	// ----------------------------
	// ABSTRACT METHODS FROM PARENT
	// ----------------------------

	/**
	 * Build the full command string given all we know at this point.
	 * We override the parent's method since our add command has
	 * optional parameters.
	 */
	protected String buildCommandString()
	{
		// add action with optional srctype and text parms

		String srcType = ""; //$NON-NLS-1$
		String mbrType = mbrTypeCombo.getText().trim().toUpperCase();
		// *BLANK means no source type, so the SRCTYPE parameter is left out entirely.
		if (!mbrType.equals("*BLANK")) //$NON-NLS-1$
			srcType = " SRCTYPE(" + mbrType + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		String cmd = "ADDPFM FILE(" + getMemberPrompt().getLibraryName() + "/" + getMemberPrompt().getFileName() + ") MBR(" //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		+ getMemberPrompt().getMemberName() + ")" + srcType; //$NON-NLS-1$
		// only add text if some was entered
		String text = entryObjText.getText().trim();
		try
		{
			// ClSyntax.quote is called with a length of 25; if it throws, the trimmed text is used
			// unquoted.
			text = ClSyntax.quote(25, text);
		}
		catch (SystemMessageException e)
		{
		}
		// Empty text adds no TEXT parameter at all.
		if (text.length() > 0)
			cmd += " TEXT(" + text + ")"; //$NON-NLS-1$ //$NON-NLS-2$
		commandSoFar.setText(cmd);
		commandString = cmd;
		return cmd;
	}

	/**
	 * Return label text for entry object text combo.
	 */
	protected String getTextLabel()
	{
		return IBMiUIResources.RESID_ADDPFM_TEXT_PREFIX_LABEL;
	}

	/**
	 * Return label tool tip text for entry object text combo.
	 */
	protected String getTextTooltip()
	{
		return IBMiUIResources.RESID_ADDPFM_TEXT_PREFIX_TOOLTIP;
	}

	/**
	 * Return the object prompt widget for this page: a library/file/member prompt,
	 * filtered to source files, non-source files or all files.
	 */
	protected QSYSBasePrompt getObjectPrompt(Composite composite_prompts, int numColumns)
	{
		// 8, 2 and 4 are the prompt's file-type filters: all files, source files and non-source
		// files.
		int fileType = 8; // default to all files
		if (srcFileSet)
			fileType = srcFile ? 2 : 4; // source files : non-source files
		QSYSMemberPrompt entryMbrPrompt = new QSYSMemberPrompt(composite_prompts, SWT.NULL, false, false, fileType);
		entryMbrPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_ADDPFM_LIBRARY_PREFIX_LABEL);
		entryMbrPrompt.setLibraryToolTipText(IBMiUIResources.RESID_ADDPFM_LIBRARY_PREFIX_TOOLTIP);
		entryMbrPrompt.setFilePromptLabel(IBMiUIResources.RESID_ADDPFM_FILE_PREFIX_LABEL);
		entryMbrPrompt.setFileToolTipText(IBMiUIResources.RESID_ADDPFM_FILE_PREFIX_TOOLTIP);
		entryMbrPrompt.setMemberPromptLabel(IBMiUIResources.RESID_ADDPFM_MBR_PREFIX_LABEL);
		entryMbrPrompt.setMemberToolTipText(IBMiUIResources.RESID_ADDPFM_MBR_PREFIX_TOOLTIP);
		return entryMbrPrompt;
	}

	/**
	 * Populate controls specific to this widget.
	 * Here we prompt for the member type.
	 */
	protected void populateControls(Composite composite_prompts, int nbrColumns)
	{
		// Member Type prompt (history/combo)
		SystemWidgetHelpers.createLabel(composite_prompts, IBMiUIResources.RESID_ADDPFM_TYPE_PREFIX_LABEL);
		mbrTypeCombo = SystemWidgetHelpers.createHistoryCombo(composite_prompts, null, "com.ibm.etools.iseries.rse.ui.mbrtype", false, IBMiUIResources.RESID_ADDPFM_TYPE_PREFIX_TOOLTIP); //$NON-NLS-1$
		mbrTypeCombo.setWidthHint(100);
		// A member type is at most 10 characters.
		mbrTypeCombo.setTextLimit(10);

		// Member Type multi-column list
		SystemWidgetHelpers.createLabel(composite_prompts, ""); //$NON-NLS-1$
		mbrTypesList = IBMiWidgetHelpers.createMbrTypeList(composite_prompts, this, 
			IBMiUIResources.RESID_MBRFILTER_TYPES_HEADING_ROOT_LABEL, nbrColumns-1);
		mbrTypesList.setToolTipText(IBMiUIResources.RESID_MBRFILTER_TYPES_HEADING_ROOT_TOOLTIP);
	}

	/**
	 * Do anything on the widgets you need to do after creating the main controls.
	 */
	protected void prepareControls()
	{
		if (connection == null)
			getMemberPrompt().getMemberBrowseButton().setEnabled(false); // invert enablement (we disable if no connection)
		// When the wizard was opened on a given object and the wizard asks for it, the file cannot
		// be changed.
		if ((inpObj != null) && getOurWizard().disableContainerPrompts())
		{
			getMemberPrompt().getFileCombo().setEnabled(false);
			getMemberPrompt().getFileBrowseButton().setEnabled(false);
		}
		if (inpMbr != null)
			getMemberPrompt().setMemberName(inpMbr);
		if (inpType != null)
			selectMemberType(inpType);

		// register the listeners
		getMemberPrompt().setMemberChangeListener(this);
		mbrTypeCombo.addModifyListener(this);
	}

	/**
	 * Do anything on the widgets you need to do after sizing the main controls.
	 * The implementation here does nothing.
	 */
	protected void sizeControls(Composite composite_prompts, int nbrColumns)
	{
	}

	/**
	 * Return a "command string start". This is the literal text we construct the command from.
	 */
	protected String getCommandStart()
	{
		return "ADDPFM FILE("; //$NON-NLS-1$
	}

	/**
	 * Construct an extra syntax segment of the command string delta, that the super-class
	 * could not. Returns null as this is not applicable here.
	 */
	protected String buildCommandStringDelta()
	{
		String delta = null;
		return delta;
	}

	/**
	 * Perform validation of entire page on finish.
	 * 
	 * @return null if no errors found, or a control in error state if an error was found.
	 */
	protected Control performFinishValidation()
	{
		Control controlInError = null;
		// The member name is checked first; only the first control in error is reported.
		if (getMemberPrompt().validateMbrInput() != null)
			controlInError = getMemberPrompt().getMemberCombo();
		else if (validateMemberType() != null)
			controlInError = mbrTypeCombo.getCombo();
		if (controlInError == null)
		{
			newMbr = getMemberPrompt().getMemberName();
			newType = mbrTypeCombo.getText().trim().toUpperCase();
			// Successful types are saved to the combo history and offered on later use.
			mbrTypeCombo.updateHistory(); // save in drop-down upon success
		}
		return controlInError;
	}

	/**
	 * Internal test to see if the page is complete. This is not visible to
	 * users of the wizard. It is used to determine the completeness of
	 * the page so that the next and finish button can be enabled or disabled.
	 */
	protected boolean internalIsPageComplete()
	{
		// check that member name and member type are supplied...
		String m = getMemberPrompt().getMemberName();
		String t = mbrTypeCombo.getText().trim();
		// Only checks that both fields are non-empty; the format is validated elsewhere.
		if ((m.length() > 0) && (t.length() > 0))
			return true;
		else
			return false;
	}

}
