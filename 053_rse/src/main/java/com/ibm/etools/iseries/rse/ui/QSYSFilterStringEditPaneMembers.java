package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectMemberTypeAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberText;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberType;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSMemberPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSMemberPrompt;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.rse.ui.wizards.ISystemWizard;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;

/**
 * An edit pane to allow for entry of filter strings for IBM i members.
 * Features:
 * <ul>
 * <li>Library/file(member)-text/type entry
 * <li>Validation of all input
 * <li>Support for multiple member types that are exclusive
 * <li>Source/data file cbs
 * </ul>
 */
public class QSYSFilterStringEditPaneMembers extends QSYSFilterStringBaseEditPane implements IQSYSMemberPromptListener, ModifyListener {
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	// GUI WIDGETS...
	protected QSYSMemberPrompt entryLibFileMbr;
	protected Button srcCB, dtaCB;
	private List typesList;
	private Label onlyTypeLabel, moreTypesButtonFiller1, moreTypesButtonFiller2;
	private Button addButton, rmvButton, chgButton, selectOnlyTypeButton, selectTypeButton, moreTypesButton;
	private Composite rightComposite;
	private Composite typesComposite;
	private Composite composite_prompts;
	// END GUI WIDGETS
	
	// Life time state variables
	private boolean errorsPending;
	private boolean changesMade;
	private boolean showMoreTypesButton; // true shows a single type field with a More Types... button instead of the type list
	private boolean callerSetShowMoreTypesButton;
	
	private SystemHistoryCombo onlyTypeCombo;
	private SystemHistoryCombo typeCombo;

	// GUI Widgets
	private SystemHistoryCombo memberTextCombo;

	private ValidatorIBMiMemberText mbrTextValidator = new ValidatorIBMiMemberText();
	private ValidatorIBMiMemberType mbrTypeValidator = new ValidatorIBMiMemberType(true); // true...ok to specify generic types
	private QSYSSelectMemberTypeAction selectMemberTypeAction = null;
	private boolean inputMode = false;
	private static final int TYPE_WIDTH = 110;

	/**
	 * Constructor.
	 * @param parent The shell for dialogs
	 */
	public QSYSFilterStringEditPaneMembers(Shell parent) {
		super(parent);
	}

	/**
	 * Constructor. Used for new wizards
	 * @param parent The shell for dialogs
	 * @param wizard Parent wizard
	 */
	public QSYSFilterStringEditPaneMembers(Shell parent, ISystemWizard wizard) {
		super(parent, wizard);
	}

	/**
	 * Constructor. Used for new prompting dialogs
	 * @param parent The shell for dialogs
	 * @param dialog Prompt dialog used for showing messages
	 */
	public QSYSFilterStringEditPaneMembers(Shell parent, SystemPromptDialog dialog) {
		super(parent, dialog);
	}
	
	/**
	 * Constructor. Used for new prompting dialogs
	 * @param parent The shell for dialogs
	 * @param dialog Prompt dialog used for showing messages
	 * @param showMoreTypesButton If true, then UI built with just one type field and a More Types... button. 
	 * If false, then UI built with list of types and type-selection/edit fields.
	 */
	public QSYSFilterStringEditPaneMembers(Shell parent, SystemPromptDialog dialog, boolean showMoreTypesButton) {
		this(parent, dialog);
		setShowMoreTypesButton(showMoreTypesButton);
	}

	/**
	 * Set whether or not to show the More Types... button.
	 * If this is not called, the default is as follows:
	 * <ul>
	 * <li>in change filter mode -> no
	 * <li>for other cases -> yes
	 * </ul>
	 * @param show true to show the More Types... button, false to not.
	 */
	public void setShowMoreTypesButton(boolean show) {
		showMoreTypesButton = show;
		callerSetShowMoreTypesButton = true;

	}

	/**
	 * Creates the composite which will contain the pane's GUI's
	 */
	@Override
	public Control createISeriesContents(Composite parent) {
		// A D D   C O M P O S I T E S
		if (!callerSetShowMoreTypesButton) {
			// If the caller never chose a layout, editing an existing filter shows the full type
			// list and creating a new filter shows the compact single-type field.
			showMoreTypesButton = !changeFilterMode; // should show more types only if not change mode
		}
		int nbrColumns = 1;
		composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout) composite_prompts.getLayout()).marginWidth = 0;
		
		// E N T R Y   L I B R A R Y - F I L E - M E M B E R
		entryLibFileMbr = new QSYSMemberPrompt(composite_prompts, 8);
		entryLibFileMbr.showBrowseButton(true);

		// M E M B E R   T E X T
		SystemWidgetHelpers.createLabel(entryLibFileMbr, IBMiUIResources.RESID_MBRFILTER_MEMBERTEXT_LABEL);
		memberTextCombo = SystemWidgetHelpers.createHistoryCombo(entryLibFileMbr, null, "com.ibm.etools.iseries.rse.ui.generic.mbrtext", false, IBMiUIResources.RESID_MBRFILTER_MEMBERTEXT_TOOLTIP); //$NON-NLS-1$
		((GridData)memberTextCombo.getLayoutData()).horizontalSpan = 2;
		memberTextCombo.setDefaultHistory(new String[] { "*", "*BLANK"  }); //$NON-NLS-1$ //$NON-NLS-2$

		// O N L Y   B R O W S E   M E M B E R   T Y P E   B U T T O N  
		if (showMoreTypesButton) {
			onlyTypeLabel = SystemWidgetHelpers.createLabel(entryLibFileMbr, IBMiUIResources.RESID_MBRFILTER_ONLYTYPE_LABEL);
			onlyTypeCombo = SystemWidgetHelpers.createHistoryCombo(entryLibFileMbr, null, "com.ibm.etools.iseries.rse.ui.generic.mbrtype", false, IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_TOOLTIP); //$NON-NLS-1$
			onlyTypeCombo.setDefaultHistory(new String[] { "*" }); //$NON-NLS-1$
			selectOnlyTypeButton = SystemWidgetHelpers.createPushButton(entryLibFileMbr, null, IBMiUIResources.RESID_MBRFILTER_TYPEBROWSE_BUTTON_LABEL, IBMiUIResources.RESID_MBRFILTER_TYPEBROWSE_BUTTON_TOOLTIP);
			onlyTypeCombo.setTextLimit(10);
	
			moreTypesButtonFiller1 = SystemWidgetHelpers.createLabel(entryLibFileMbr, ""); //$NON-NLS-1$
			moreTypesButton = SystemWidgetHelpers.createPushButton(entryLibFileMbr, null, IBMiUIResources.RESID_MBRFILTER_MORETYPES_BUTTON_LABEL, IBMiUIResources.RESID_MBRFILTER_MORETYPES_BUTTON_TOOLTIP);
			moreTypesButtonFiller2 = SystemWidgetHelpers.createLabel(entryLibFileMbr, ""); //$NON-NLS-1$
		}

		// S R C   A N D   D T A   C H E C K   B O X   E N T R Y
		Composite composite_cbs = SystemWidgetHelpers.createComposite(composite_prompts, 2);
		((GridLayout) composite_cbs.getLayout()).marginWidth = 0;
		((GridData) composite_cbs.getLayoutData()).horizontalSpan = nbrColumns;
		((GridData) composite_cbs.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData) composite_cbs.getLayoutData()).horizontalAlignment = GridData.FILL;
		srcCB = SystemWidgetHelpers.createCheckBox(composite_cbs, IBMiUIResources.RESID_MBRFILTER_SRCFILES_LABEL, null);
		srcCB.setToolTipText(IBMiUIResources.RESID_MBRFILTER_SRCFILES_TOOLTIP);
		dtaCB = SystemWidgetHelpers.createCheckBox(composite_cbs, IBMiUIResources.RESID_MBRFILTER_DTAFILES_LABEL, null);
		dtaCB.setToolTipText(IBMiUIResources.RESID_MBRFILTER_DTAFILES_TOOLTIP);

		// M B R   T Y P E S   E N T R Y
		if (!showMoreTypesButton) {
			createTypesComposite();
		}

		// reset defaults, as well have a few needed objects not created earlier
		resetFields();

		// Default settings
		doInitializeFields();

		// A D D   L I S T E N E R S
		entryLibFileMbr.setMemberChangeListener(this);
		memberTextCombo.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent e) {
				// inputMode is true while fields are being filled from a filter string or reset to
				// defaults, so those programmatic updates are not validated or announced.
				if (!inputMode) {
					errorMessage = validateMbrTextInput();
					fireChangeEvent(errorMessage);
				}
			}
		});
		srcCB.addSelectionListener(this);
		dtaCB.addSelectionListener(this);
		if (showMoreTypesButton) {
			onlyTypeCombo.addModifyListener(this);
			selectOnlyTypeButton.addSelectionListener(this);
			moreTypesButton.addSelectionListener(this);
		} else {
			addTypesCompositeListeners();
		}
		// E N D   O F   L I S T E N E R S

		return composite_prompts;
	}

	// Creates list of member types and related controls
	private void createTypesComposite()	{

		int nbrColumns = ((GridLayout) composite_prompts.getLayout()).numColumns;
		
		typesComposite = SystemWidgetHelpers.createFlushComposite(composite_prompts, 2);
		((GridData) typesComposite.getLayoutData()).horizontalSpan = nbrColumns;

		// T Y P E    L I S T    B O X   ...........................................................................................
		typesList = SystemWidgetHelpers.createListBox(typesComposite, null, false,	IBMiUIResources.RESID_MBRFILTER_TYPES_LABEL, IBMiUIResources.RESID_MBRFILTER_TYPES_TOOLTIP);
		SystemWidgetHelpers.getLastLabel();
		((GridData) typesList.getLayoutData()).heightHint = 100;
		((GridData) typesList.getLayoutData()).widthHint = TYPE_WIDTH;

		rightComposite = SystemWidgetHelpers.createFlushComposite(typesComposite, 1);

		// The top-right composite is a get-this-composite-down-to-the-labels-line thing
		Composite topRightComposite = SystemWidgetHelpers.createFlushComposite(rightComposite, 1);
		((GridData) typesComposite.getLayoutData()).grabExcessVerticalSpace = false;
		SystemWidgetHelpers.createLabel(topRightComposite, ""); //$NON-NLS-1$

		// The bottom-right composite contains the buttons and combo
		Composite buttonsComposite = SystemWidgetHelpers.createTightComposite(rightComposite, 1);

		// T Y P E(S) L A B E L   ...........................................................................................
		SystemWidgetHelpers.createLabel(buttonsComposite, IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_LABEL);

		// T Y P E   P R O M P T   .........................................................................................
		Composite typeComboComposite = SystemWidgetHelpers.createTightComposite(buttonsComposite, 2);
		typeCombo = SystemWidgetHelpers.createHistoryCombo(typeComboComposite, null, "com.ibm.etools.iseries.rse.ui.generic.mbrtype", false, IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_TOOLTIP); //$NON-NLS-1$
		typeCombo.setDefaultHistory(new String[] { "*" }); //$NON-NLS-1$
		typeCombo.setAutoUpperCase(true);
		((GridData)typeCombo.getLayoutData()).widthHint = TYPE_WIDTH;
		selectTypeButton = SystemWidgetHelpers.createPushButton(typeComboComposite, null, IBMiUIResources.ACTION_SELECT_MBRTYPE_LABEL, IBMiUIResources.ACTION_SELECT_MBRTYPE_TOOLTIP);
		typeCombo.setTextLimit(10);

		// M B R   T Y P E S   A D D   B U T T O N   .....................................................................
		addButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null, IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_TOOLTIP);

		// M B R   T Y P E S   C H A N G E   B U T T O N   ................................................................
		chgButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null, IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_TOOLTIP);

		// M B R   T Y P E S   R E M O V E   B U T T O N   ...................................................................

		rmvButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null, IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_TOOLTIP);

		// S E T   H E L P   F O R   T Y P E S   C O M P O S I T E			
		if (callerDialog != null) {
			callerDialog.setHelp(typesComposite, "com.ibm.etools.iseries.rse.ui.wwmt0000"); //$NON-NLS-1$
		} else {
			SystemWidgetHelpers.setHelp(typesComposite, "com.ibm.etools.iseries.rse.ui.wwmt0000"); //$NON-NLS-1$
		}
	}
	// Add listeners to the type list and its related controls
	private void addTypesCompositeListeners() {
		typesList.addSelectionListener(this);
		typeCombo.addModifyListener(this);
		addButton.addSelectionListener(this);
		chgButton.addSelectionListener(this);
		rmvButton.addSelectionListener(this);
		selectTypeButton.addSelectionListener(this);
	}

	@Override
	protected void setIgnoreChanges(boolean ignoreChanges) {
		super.setIgnoreChanges(ignoreChanges);
		if (entryLibFileMbr != null) {
			entryLibFileMbr.setIgnoreChanges(ignoreChanges);
		}
	}
	/*
	 * Enable/Disable the types maint buttons depending upon current state...
	 */
	private void enableButtons()
	{
		// The Add, Change and Remove buttons exist only in list mode.
		if (typeCombo == null)
			return;

		boolean enableAdd = false;
		boolean selected = false;
		// Enable the chg button if something was selected, no errors are pending
		// and changes have been made to the current member type entry
		// Enable the add button if we're not in error-pending mode
		// (no need to consider input mode since enabling it when in input
		// mode is safe)
		if (!errorsPending) { 
			String type = typeCombo.getText().trim();
			if (type.length() > 0) {
				enableAdd = true;
			}
		}

		addButton.setEnabled(enableAdd);

		// Enable the remove button if something is selected (even if in input mode...
		// safe to enable)
		selected = (typesList.getSelectionCount() > 0);
		rmvButton.setEnabled(selected);

		// Change needs a selection, an edit made since that selection, and no pending type error.
		chgButton.setEnabled(selected && changesMade && !errorsPending);
	}

	public Control getInitialFocusControl() {
		return entryLibFileMbr.getCombo();
	}


	/**
	 * Resets fields in dialog to passed strings. inputFilterString could be null in which case the
	 * fields are left as they are
	 */
	@Override
	protected void doInitializeISeriesFields() {
		ISeriesMemberFilterString mbrFilterString = null;
		if (inputFilterString != null) {
			mbrFilterString = new ISeriesMemberFilterString(inputFilterString);
		}
		// The following conditional is needed because this method
		// may be called when the page comes up but before it has been
		// brought to the "top" of the tab folder, and in that case
		// some of the fields won't have been created.
		if (entryLibFileMbr == null) {
			return;
		}
		if (mbrFilterString != null) {
			// inputMode suppresses the member text listener while the stored filter is loaded into
			// the fields.
			inputMode = true;
			entryLibFileMbr.setLibraryName(mbrFilterString.getLibrary());
			entryLibFileMbr.setFileName(mbrFilterString.getFile());
			entryLibFileMbr.setMemberName(mbrFilterString.getMember());
			memberTextCombo.setText(mbrFilterString.getMemberText());
			String[] types = mbrFilterString.getMemberTypeArray();
			// typesList is null in single-type mode. When the stored filter has no types, "*" (all
			// types) is shown.
			if (typesList != null) { // could be hidden initially
				if ((types != null) && (types.length != 0)) {
					typesList.setItems(types);
				} else {
					typesList.setItems(new String[] { "*" }); // no list and no all types means "*" //$NON-NLS-1$
				}
			}

			String objType = mbrFilterString.getObjectType();
			// An object type of "PF*" with no suffix means both source and data files, so both
			// boxes are checked.
			srcCB.setSelection((objType.indexOf("-SRC") >= 0) || objType.equals("PF*")); //$NON-NLS-1$ //$NON-NLS-2$
			dtaCB.setSelection((objType.indexOf("-DTA") >= 0) || objType.equals("PF*")); //$NON-NLS-1$ //$NON-NLS-2$
			boolean enableCheckBoxes = mbrFilterString.getFile().indexOf("*") >= 0; //$NON-NLS-1$
			srcCB.setEnabled(enableCheckBoxes);
			dtaCB.setEnabled(enableCheckBoxes);

			inputMode = false;
		}

		if (refProvider != null) {
			entryLibFileMbr.setSystemConnection((((SubSystem)refProvider).getHost()));	
		}
	}

	/**
	 * Reset all fields in the dialog to default values
	 */
	@Override
	protected void doResetISeriesFields() {
		// inputMode is set before the null check, so if the widgets do not exist yet it stays true
		// and the member text listener stays muted until a later reset completes.
		inputMode = true;
		// The following conditional is needed because this method
		// may be called when the page comes up but before it has been
		// brought to the "top" of the tab folder, and in that case
		// some of the fields won't have been created.
		if (entryLibFileMbr == null) {
			return;
		}
		entryLibFileMbr.setLibraryName(""); //$NON-NLS-1$
		entryLibFileMbr.setFileName("*"); //$NON-NLS-1$

		entryLibFileMbr.setMemberName("*"); //$NON-NLS-1$
		memberTextCombo.setText("*"); //$NON-NLS-1$
		boolean enableCheckBoxes = entryLibFileMbr.getFileName().indexOf("*") >= 0;  //$NON-NLS-1$
		srcCB.setSelection(false);
		dtaCB.setSelection(false);
		// With a generic file name "*", the reset selects source files only, which also satisfies
		// the rule that at least one box is checked.
		if (enableCheckBoxes) {
			srcCB.setSelection(true); // default to source files
		}
		srcCB.setEnabled(enableCheckBoxes);
		dtaCB.setEnabled(enableCheckBoxes);
		if (showMoreTypesButton) {
			onlyTypeCombo.setText("*"); //$NON-NLS-1$
		}
		if (typesComposite != null) { // could be hidden initially
			typeCombo.setText("*"); //$NON-NLS-1$
			typesList.setItems(new String[] { "*" }); //$NON-NLS-1$
		}
		changesMade = false;
		errorsPending = false;
		inputMode = false; 
		enableButtons();
	}

	/**
	 * Test if all fields are non-blank.
	 */
	@Override
	protected boolean areISeriesFieldsComplete() {
		if (entryLibFileMbr == null) {
			return false;
		}
		boolean pageComplete = false;
		if (errorMessage == null) {
			pageComplete = (((entryLibFileMbr.getLibraryName().length() > 0) && (entryLibFileMbr.getObjectName().length() > 0) && (entryLibFileMbr.getMemberName().length() > 0) && (memberTextCombo.getText().length() > 0)));
		}
		if (pageComplete && showMoreTypesButton) {
			pageComplete = onlyTypeCombo.getText().trim().length() > 0;
		}
		return pageComplete;
	}

	/**
	 * Verify new filter string data entered by user
	 * @return the Control in error, if any, else null
	 */
	@Override
	protected Control verifyISeries() {
		Control controlInError = null;
		// validateLibInput's return value is not stored; errorMessage is then tested as it was
		// left by earlier handlers.
		entryLibFileMbr.validateLibInput();
		// Look for lib prompt error
		if (errorMessage != null) {
			controlInError = entryLibFileMbr.getCombo();
		} else {
			errorMessage = entryLibFileMbr.validateObjInput();
			if (errorMessage != null) {
				controlInError = entryLibFileMbr.getObjectCombo();
			} else {
				errorMessage = entryLibFileMbr.validateMbrInput();
				if (errorMessage != null) {
					controlInError = entryLibFileMbr.getMemberCombo();
				}
			}
		}

		if (errorMessage == null) { // no errors 
			// If ambiguous file specified, then user must select either src, dta, or both
			String fileInput = entryLibFileMbr.getFileName();
			boolean srcSelected = srcCB.getSelection();
			boolean dtaSelected = dtaCB.getSelection();
			// For a generic file name, at least one of source or data must be chosen, since the
			// object type is built from the two boxes.
			if (fileInput.indexOf("*") >= 0) { //$NON-NLS-1$
				if (!srcSelected && !dtaSelected) { // is ambiguous so neither checkbox selected
					String msgTxt = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED;
					String msgDetails = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED_DETAILS;
					errorMessage = new SimpleSystemMessage("EVFF1016", 4, msgTxt, msgDetails); //$NON-NLS-1$
					controlInError = srcCB;
				}
			}
		}

		// If there are no errors yet, validate the member type field (showMoreTypesButton must be true in that case) .
		if (errorMessage == null && showMoreTypesButton) {
			String mbrType = onlyTypeCombo.getText().trim();
			errorMessage = mbrTypeValidator.validate(mbrType);
			if (errorMessage != null) {
				controlInError = onlyTypeCombo.getCombo();
			}
		}

		if (errorMessage == null) { // no errors anywhere
			entryLibFileMbr.updateHistory();
		}
		return controlInError;
	}

	/**
	 * Return the data entered into this wizard page.
	 * @return A fully qualified, concatenated filter string, or the input filter string if the fields have not been created.
	 */
	@Override
	public String getFilterString() {
		if (entryLibFileMbr != null) {
			String libInput = entryLibFileMbr.getLibraryName();
			String fileInput = entryLibFileMbr.getObjectName();
			String mbrInput = entryLibFileMbr.getMemberName();
			// Member text is upper-cased with NlsUtil rather than String.toUpperCase, so the
			// conversion is the one that utility defines for this text.
			String mbrTextInput = NlsUtil.toUpperCase(memberTextCombo.getText().trim());

			boolean srcSelected = srcCB.getSelection();
			boolean dtaSelected = dtaCB.getSelection();
			ISeriesMemberFilterString fs = new ISeriesMemberFilterString();
			fs.setLibrary(libInput);
			fs.setFile(fileInput);
			fs.setMember(mbrInput);
			fs.setMemberText(mbrTextInput);
			if (showMoreTypesButton) {
				fs.setMemberType(onlyTypeCombo.getText().trim().toUpperCase());
			} else {
				fs.setMemberTypes(typesList.getItems());
			}
			// Set filter string object type based on settings of src and dta checkboxes (if either was involved)
			if (fileInput.indexOf("*") >= 0) { //$NON-NLS-1$
				String objtype = "*FILE:PF*"; //$NON-NLS-1$
				if (srcSelected && !dtaSelected) {
					objtype += "-SRC"; //$NON-NLS-1$
				} else if (dtaSelected && !srcSelected) {
					objtype += "-DTA"; //$NON-NLS-1$
				}
				/*else neither selected objtype is *FILE:PF*  */
				fs.setObjectType(objtype);
			}

			// The following is needed in order to force uppercase to be applied
			//to all fields, even those the user has not touched
			boolean oldIgnoreChanges = ignoreChanges;
			setIgnoreChanges(true);
			entryLibFileMbr.setLibraryName(libInput);
			entryLibFileMbr.setObjectName(fileInput);
			entryLibFileMbr.setMemberName(mbrInput);
			memberTextCombo.setText(mbrTextInput);
			if (showMoreTypesButton) {
				onlyTypeCombo.setText(onlyTypeCombo.getText().trim().toUpperCase());
			}
			setIgnoreChanges(oldIgnoreChanges);			

			return fs.toString();
		}
		return inputFilterString;
	}

	/* -----------------------------------------------------*/
	/* MODIFYTEXT EVENT HANDLER                             */
	/* -----------------------------------------------------*/
	@Override
	public void modifyText(ModifyEvent event) {
		if (ignoreChanges) {
			return;
		}

		Object src = event.getSource();
		// Each modify event starts with no error. Only the type combos are validated here; the
		// other fields report through their own listeners.
		errorMessage = null;
		if ((typeCombo != null && src == typeCombo.getCombo()) || 
			(onlyTypeCombo != null && src == onlyTypeCombo.getCombo()))	{
			changesMade = true;
			String mbrType;
			if (typeCombo != null && src == typeCombo.getCombo()) {
				mbrType = typeCombo.getText().trim();
			} else {
				mbrType = onlyTypeCombo.getText().trim(); 
			}
			errorMessage = mbrTypeValidator.validate(mbrType);
		}

		// errorsPending only matters in list mode, where it disables Add and Change. In
		// single-type mode it stays false and the error is reported only through fireChangeEvent.
		errorsPending = (typesComposite != null) && (errorMessage != null); // typesComposite may be null

		// Enable(or disable) all buttons as appropriate
		enableButtons();

		// In all cases, when a change occurs you must inform the listeners
		fireChangeEvent(errorMessage);
	}


	/* ----------------------------------------------*/
	/* WIDGET EVENT HANDLER                          */
	/* ----------------------------------------------*/
	@Override
	public void widgetSelected(SelectionEvent event) {
		Object src = event.getSource();
		errorMessage = null;

		if (src == selectTypeButton || src == selectOnlyTypeButton) {
			// Create the action lazily
			if (selectMemberTypeAction == null) {
				selectMemberTypeAction = new QSYSSelectMemberTypeAction(shell);
			}
			selectMemberTypeAction.run();
			if (!selectMemberTypeAction.wasCancelled()) {
				String mbrType = selectMemberTypeAction.getMemberType();
				// Set the type entry field
				if (src == selectTypeButton) {
					typeCombo.setText(mbrType);
				} else {
					onlyTypeCombo.setText(mbrType);
				}
				changesMade = true;
			}
		} else if (src == srcCB || src == dtaCB) {
			verify();
		} else if (src == typesList) {
			if (typesList.getSelectionCount() > 0) {
				String selected = typesList.getSelection()[0];
				// ignoreChanges is set so that copying the selection into typeCombo does not count
				// as an edit. changesMade is then cleared, so Change stays disabled until the user
				// edits the copied value.
				ignoreChanges = true;
				typeCombo.setText(selected);
				ignoreChanges = false;
			}
			changesMade = false;
		} else if (src == addButton) {
			// Types are upper-cased before validation and before being added, so the duplicate
			// check in validateNewType matches the stored form; typing "rpgle" against an existing
			// "RPGLE" is rejected as not unique.
			String newType = typeCombo.getText().trim().toUpperCase();
			if (validateNewType(newType, false)) {// false means add mode
				typesList.add(newType);
				typeCombo.updateHistory(true);
				fireChangeEvent(errorMessage);
			}
			else {
				// Returning here skips enableButtons() at the end of the method, so the button
				// states and the rejected text stay as they were while the error is shown.
				return; // error is already in errorMessage so return immediately to force new value to remain selected (no enableButtons())
			}
		} else if (src == rmvButton) {
			// Remove is only enabled when something is selected, so getSelectionIndex() is not -1
			// here.
			typesList.remove(typesList.getSelectionIndex()); 
			// an empty list means all types
			if (typesList.getItemCount() == 0) {
				typesList.add("*");   		//$NON-NLS-1$
			}
   		    fireChangeEvent(errorMessage);
		} else if (src == chgButton) {
			// We've checked changesMade already...
			// Get new type from entry field and verify uniqueness and validity
			// then update the selected item with it
			int currIdx = typesList.getSelectionIndex();
			// With no selection there is nothing to replace; the event is ignored and the buttons
			// are left unchanged.
			if (currIdx == -1){
				return;
			}
			String newType = typeCombo.getText().trim().toUpperCase();
			if (validateNewType(newType, true)) {// true means change mode
				typesList.setItem(currIdx, newType);
				typeCombo.updateHistory(true);
				fireChangeEvent(errorMessage);
			} else {
				return; // error is already in errorMessage so return immediately to force new value to remain selected (no enableButtons())
			}
		} else if (src == moreTypesButton) { // Convert from single type to type list mode
			// Switching to list mode carries over the single type typed so far. With "rpgle" the
			// list becomes "RPGLE"; with an invalid type the list stays as built and the raw text
			// is put in the new type field for correction.
			String mbrType = onlyTypeCombo.getText().trim();
			errorMessage = mbrTypeValidator.validate(mbrType);
			// Regardless of validity, create the types list composite so the user can at least fix it
			createTypesComposite();
			if (errorMessage == null) {
				typesList.setItems(new String[] { mbrType.toUpperCase() } );
				errorsPending = false;
				changesMade = false;
			} else { // Show the type as it was entered in entry field
				// ignoreChanges is set so that filling typeCombo does not run modifyText, which
				// would clear and revalidate errorMessage and reset errorsPending.
				ignoreChanges = true;
				typeCombo.setText(mbrType.toUpperCase());
				typeCombo.setFocus(); // set focus error problem with more types button
				errorsPending = true;
				changesMade = true;
				ignoreChanges = false;
				fireChangeEvent(errorMessage);
			}
			// Listeners are attached only after the list has been filled, so the setup does not
			// raise selection or modify events.
			addTypesCompositeListeners();
			// And now dispose of the existing single type selection/entry field
	
			onlyTypeLabel.dispose();
			onlyTypeCombo.dispose();
			selectOnlyTypeButton.dispose();
			moreTypesButtonFiller1.dispose();
			moreTypesButton.dispose();
			moreTypesButtonFiller2.dispose();
			onlyTypeLabel = null;
			onlyTypeCombo = null;
			selectOnlyTypeButton = null;
			moreTypesButtonFiller1 = null;
			moreTypesButton = null;
			moreTypesButtonFiller2 = null;

			showMoreTypesButton = false;
			// New controls were added to a composite that is already shown, so the layout and the
			// size of the containing wizard or dialog must be recomputed to display them.
			composite_prompts.layout(true); // Visual adjustments
			if (callerWizard != null) {
				callerWizard.updateSize(); // Ask for parent composite to redo packing if it's a wizard
			} else if (callerDialog != null) { 
				Shell shell = callerDialog.getShell();
				shell.setSize(shell.computeSize(-1, -1, true));
			}
			if (errorMessage != null) {
				typeCombo.setFocus();
			} else {
				entryLibFileMbr.setLibraryFocus();
			}
		} else { // let super take care of it...
			super.widgetSelected(event);
		}

		// Enable(or disable) all buttons as appropriate
		enableButtons();
	}


	/**
	 * Validate the entered new type against the existing list of types and the
	 * general validation rules for type fields.
	 * Set errorMessage if a problem is found.
	 */
	private boolean validateNewType(String newType, boolean changeMode) {
		errorMessage =  null;
		boolean ok = true;

		// "*ALL" is treated as "*" for the checks below. The value that is stored is the caller's
		// string, so "*ALL" can still appear in the list, which is why step 5 looks for both
		// spellings.
		if (newType.equals("*ALL")) {//$NON-NLS-1$
			newType = "*"; //$NON-NLS-1$
		}
		String type = newType;

		// 1. Check uniqueness. This applies in either add or change mode. (Format validation
		// may take care of this anyway, unless *all thrown into the mix
		if (typesList.indexOf(type) >= 0) {
			ok = false;
		}

		// 2. In add mode, we can't add '*' if the list already has entries
		// (since they should be removed before adding '*').
		// In this case, alter the type to point to the first entry instead.
		// (even though an error will be displayed)
		if (ok) {
			if (!changeMode) {
				if (newType.equals("*")) //$NON-NLS-1$
				{
					// Adding "*" to a non-empty list is rejected. The message names the first
					// existing entry.
					if (typesList.getItemCount() > 0)
					{
						type = typesList.getItem(0);
						ok = false;
					}
				}
			}
		}

		// 3. In change mode, we can't change anything to '*' if there are
		// other types in the list already (since all types should be removed
		// before adding '*').
		// In this case, alter the new type to point to anything else in the
		// list (since the one selected for update should not be
		// the '*'.
		if (ok) {
			if (changeMode) {
				if (newType.equals("*")) //$NON-NLS-1$
				{
					// In change mode, replacing an item with "*" is only allowed when it is the
					// sole item in the list.
					if (typesList.getItemCount() > 1) {
						type = typesList.getItem(0);
						ok = false;
					}
				}
			}
		}

		// 4. Finally, validate the format of the type
		if (ok) {
			errorMessage = mbrTypeValidator.validate(newType);
			if (errorMessage != null) {
				ok = false;
			}
		}

		// 5. If no errors yet then, silently delete a "*ALL" or a "*"
		// from the list in add mode
		if (ok && !changeMode) {
			int allIndex = typesList.indexOf("*"); //$NON-NLS-1$
			if (allIndex == -1)
					allIndex = typesList.indexOf("*ALL"); //$NON-NLS-1$
			if (allIndex != -1)
			{
				typesList.remove(allIndex);
			}
		}

		// Set the error message if there was a problem
		if (!ok) {
			// Every failure in steps 1 to 3 reports the not-unique message naming type. A format
			// failure in step 4 also lands here and replaces the validator's message.
			String msgTxt = NLS.bind(IBMiUIResources.MSG_MBRTYPE_NOTUNIQUE, type);
			String msgDetails = NLS.bind(IBMiUIResources.MSG_MBRTYPE_NOTUNIQUE_DETAILS, type);
			errorMessage = new SimpleSystemMessage("EVFF1019", 4, msgTxt, msgDetails); //$NON-NLS-1$
			fireChangeEvent(errorMessage);
		}
		return ok;// no syntax or semantic errors
	}
	
	@Override
	public void objectNameChanged(SystemMessage errorMessage) {
		// When the filename changes...
		// Enable the check boxes if filename has a generic in it
		String objInput = entryLibFileMbr.getFileName();
		boolean enableCheckBoxes = objInput.indexOf("*") >= 0; //$NON-NLS-1$
		srcCB.setEnabled(enableCheckBoxes);
		dtaCB.setEnabled(enableCheckBoxes);
		// The source/data check is only added when the prompt reported no error of its own, so an
		// earlier error is never overwritten.
		if (errorMessage == null) {
			if (enableCheckBoxes && !srcCB.getSelection() && !dtaCB.getSelection()) {
				String msgTxt = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED;
				String msgDetails = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED_DETAILS;
				errorMessage = new SimpleSystemMessage("EVFF1016", 4, msgTxt, msgDetails); //$NON-NLS-1$
			}
		}
		super.objectNameChanged(errorMessage);
	}
	
	@Override
	protected void connectionChanged(IHost host) {
		if (entryLibFileMbr != null) {
			entryLibFileMbr.setSystemConnection(host);
			// Browsing needs a connection, so the browse buttons are disabled when host is null.
			entryLibFileMbr.getLibraryBrowseButton().setEnabled(host != null);	
			entryLibFileMbr.getObjectBrowseButton().setEnabled(host != null);
			entryLibFileMbr.getMemberBrowseButton().setEnabled(host != null);
		}
	}
	
	
	/**
	 * Get a default filter name based on current contents. For a member it would be of the form:
	 *  lll/ff(mmm)-mbrtxt
	 * @return the default filter name
	 */
	public String getDefaultFilterName()
	{ 
		// Parts that are blank are left out. For example, lib "MYLIB", file "QRPGSRC", member "*"
		// and text "" give "MYLIB/QRPGSRC(*)".
		String defaultFilterName = "";
		if (entryLibFileMbr != null) {

			String libName = entryLibFileMbr.getLibraryName().trim();
			if (libName.length()>0) 
			  defaultFilterName = libName;
				
			String objName = entryLibFileMbr.getFileName().trim();
			if (objName.length()>0)
				defaultFilterName += '/' + objName;
			
			String memName = entryLibFileMbr.getMemberName().trim();
			if (memName.length()>0)
				defaultFilterName += '(' + memName +')';

  		    if (this.memberTextCombo != null) {
               String memText = this.memberTextCombo.getText().trim();
               if (memText.length()>0)
            	   defaultFilterName += '-' + memText;
			}
		}
		return defaultFilterName;
	}
	
	private SystemMessage validateMbrTextInput() {
		// Text set while changes are ignored is not validated and yields no error.
		if (ignoreChanges) {
			return null;
		}
		SystemMessage errorMessage = null;

		String mbrInput = NlsUtil.toUpperCase(memberTextCombo.getText().trim());
		if (mbrTextValidator != null) {
			errorMessage = mbrTextValidator.validate(mbrInput);
		}
		return errorMessage;
	}

}
