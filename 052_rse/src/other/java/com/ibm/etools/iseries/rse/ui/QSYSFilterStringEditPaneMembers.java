package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectMemberTypeAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMemberType;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSMemberPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSMemberPrompt;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.rse.ui.wizards.ISystemWizard;
import org.eclipse.swt.SWT;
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
 * Able to prompt for/edit iSeries (traditional) member filter strings, which consist
 *  of library/file/members names/types
 */
public class QSYSFilterStringEditPaneMembers extends QSYSFilterStringBaseEditPane
	implements IQSYSMemberPromptListener, ModifyListener
{
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$

	protected QSYSMemberPrompt entryLibFileMbr;
	protected Button srcCB;
	protected Button dtaCB;
	// multiple types widgets:
	private List typesList;
	private Label onlyTypeLabel;
	private Label moreTypesButtonFiller1;
	private Label moreTypesButtonFiller2;
	private Button addButton, rmvButton, chgButton, selectOnlyTypeButton, selectTypeButton, moreTypesButton;
	private Composite rightComposite, typesComposite;
	private Composite composite_prompts;
	private boolean errorsPending, changesMade;
	private boolean showMoreTypesButton, callerSetShowMoreTypesButton;
	private SystemHistoryCombo onlyTypeCombo;
	private SystemHistoryCombo typeCombo;
	private ValidatorIBMiMemberType mbrTypeValidator = new ValidatorIBMiMemberType(true);
	private QSYSSelectMemberTypeAction selectMemberTypeAction = null;

	private static final int TYPE_WIDTH = 110;

	/**
	 * Constructor to use when creating a read-only version of this composite
	 */
	public QSYSFilterStringEditPaneMembers(Shell shell)
	{
		super(shell);
	}

	/**
	 * Constructor to use when rendering as part of the composite for a wizard page
	 */
	public QSYSFilterStringEditPaneMembers(Shell shell, ISystemWizard wizard)
	{
		super(shell, wizard);
	}

	/**
	 * Constructor to use when rendering as part of a prompting dialog
	 */
	public QSYSFilterStringEditPaneMembers(Shell shell, SystemPromptDialog dialog)
	{
		super(shell, dialog);
	}

	/**
	 * Constructor to use when rendering as part of a prompting dialog
	 * @param shell The shell itself
	 * @param dialog The prompt dialog this page/pane is embedded in. Can be null if creating a wizard page
	 * @param showMoreTypesButton If true shows more-types button. If false, does an immediate more-types
	 */
	public QSYSFilterStringEditPaneMembers(Shell shell, SystemPromptDialog dialog, boolean showMoreTypesButton)
	{
		this(shell, dialog);
		setShowMoreTypesButton(showMoreTypesButton);
	}

	/**
	 * Controls if we show the more-types button or not.
	 * This MUST be called before createContents gets called
	 */
	public void setShowMoreTypesButton(boolean show)
	{
		this.showMoreTypesButton = show;
		callerSetShowMoreTypesButton = true;
	}

	public Control createISeriesContents(Composite parent)
	{
		// A caller's explicit choice wins; otherwise new filters start with the single-type prompt
		// and changed filters go straight to the full types list.
		if (!callerSetShowMoreTypesButton)
			showMoreTypesButton = !changeFilterMode;

		int nbrColumns = 1;
		composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth = 0;

		// create prompt for iSeries lib/file/member names...
		entryLibFileMbr = new QSYSMemberPrompt(composite_prompts, 8);
		entryLibFileMbr.showBrowseButton(true);
		// if showMoreTypesButton is true, prompt for a single member type,
		// with a button to switch to a list of multiple types
		if (showMoreTypesButton)
		{
			this.onlyTypeLabel = SystemWidgetHelpers.createLabel(entryLibFileMbr, IBMiUIResources.RESID_MBRFILTER_ONLYTYPE_LABEL);
			this.onlyTypeCombo = SystemWidgetHelpers.createHistoryCombo(entryLibFileMbr, null, "com.ibm.etools.iseries.rse.ui.generic.mbrtype", false, //$NON-NLS-1$
				IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_TOOLTIP);
			onlyTypeCombo.setDefaultHistory(new String[] { "*" }); //$NON-NLS-1$
			this.selectOnlyTypeButton = SystemWidgetHelpers.createPushButton(entryLibFileMbr, null,
				IBMiUIResources.RESID_MBRFILTER_TYPEBROWSE_BUTTON_LABEL, IBMiUIResources.RESID_MBRFILTER_TYPEBROWSE_BUTTON_TOOLTIP);
			onlyTypeCombo.setTextLimit(10);
			this.moreTypesButtonFiller1 = SystemWidgetHelpers.createLabel(entryLibFileMbr, ""); //$NON-NLS-1$
			this.moreTypesButton = SystemWidgetHelpers.createPushButton(entryLibFileMbr, null,
				IBMiUIResources.RESID_MBRFILTER_MORETYPES_BUTTON_LABEL, IBMiUIResources.RESID_MBRFILTER_MORETYPES_BUTTON_TOOLTIP);
			this.moreTypesButtonFiller2 = SystemWidgetHelpers.createLabel(entryLibFileMbr, ""); //$NON-NLS-1$
		}

		Composite composite_cbs = SystemWidgetHelpers.createComposite(composite_prompts, 2);
		((GridLayout)composite_cbs.getLayout()).marginWidth = 0;
		((GridData)composite_cbs.getLayoutData()).horizontalSpan = nbrColumns;
		((GridData)composite_cbs.getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)composite_cbs.getLayoutData()).horizontalAlignment = GridData.FILL;
		srcCB = SystemWidgetHelpers.createCheckBox(composite_cbs, IBMiUIResources.RESID_MBRFILTER_SRCFILES_LABEL, null);
		srcCB.setToolTipText(IBMiUIResources.RESID_MBRFILTER_SRCFILES_TOOLTIP);
		dtaCB = SystemWidgetHelpers.createCheckBox(composite_cbs, IBMiUIResources.RESID_MBRFILTER_DTAFILES_LABEL, null);
		dtaCB.setToolTipText(IBMiUIResources.RESID_MBRFILTER_DTAFILES_TOOLTIP);

		if (!showMoreTypesButton)
			createTypesComposite();

		// Reset runs before initialize so defaults are in place and then overwritten by any input
		// filter string.
		resetFields();
		doInitializeFields(); // need to do this against actual widgets

		// add listeners...
		entryLibFileMbr.setMemberChangeListener(this);
		srcCB.addSelectionListener(this);
		dtaCB.addSelectionListener(this);
		if (showMoreTypesButton)
		{
			onlyTypeCombo.addModifyListener(this);
			this.selectOnlyTypeButton.addSelectionListener(this);
			this.moreTypesButton.addSelectionListener(this);
		}
		else
			addTypesCompositeListeners();

		// return area to caller...
		return composite_prompts;
	}

	private void createTypesComposite()
	{
		int nbrColumns = ((GridLayout)composite_prompts.getLayout()).numColumns;

		// create composite that will contain the types widgets...
		typesComposite = SystemWidgetHelpers.createFlushComposite(composite_prompts, 2);
		((GridData)typesComposite.getLayoutData()).horizontalSpan = nbrColumns;
		typesList = SystemWidgetHelpers.createListBox(typesComposite, null, false,
			IBMiUIResources.RESID_MBRFILTER_TYPES_LABEL, IBMiUIResources.RESID_MBRFILTER_TYPES_TOOLTIP);

		SystemWidgetHelpers.getLastLabel();
		((GridData)typesList.getLayoutData()).heightHint = 100;
		((GridData)typesList.getLayoutData()).widthHint = TYPE_WIDTH;

		rightComposite = SystemWidgetHelpers.createFlushComposite(typesComposite, 1);
		Composite topRightComposite = SystemWidgetHelpers.createFlushComposite(rightComposite, 1);
		
		((GridData)typesComposite.getLayoutData()).grabExcessVerticalSpace = false;
		SystemWidgetHelpers.createLabel(topRightComposite, ""); //$NON-NLS-1$

		Composite buttonsComposite = SystemWidgetHelpers.createTightComposite(rightComposite, 1);
		SystemWidgetHelpers.createLabel(buttonsComposite, IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_LABEL);
		
		Composite typeComboComposite = SystemWidgetHelpers.createTightComposite(buttonsComposite, 2);
		
		typeCombo = SystemWidgetHelpers.createHistoryCombo(typeComboComposite, null, "com.ibm.etools.iseries.rse.ui.generic.mbrtype", false, //$NON-NLS-1$
			IBMiUIResources.RESID_UDT_TYPES_COMBO_TYPE_MBR_TOOLTIP);
		typeCombo.setDefaultHistory(new String[] { "*" }); //$NON-NLS-1$
		typeCombo.setAutoUpperCase(true);
		((GridData)typeCombo.getLayoutData()).widthHint = 110;
		selectTypeButton = SystemWidgetHelpers.createPushButton(typeComboComposite, null,
				IBMiUIResources.ACTION_SELECT_MBRTYPE_LABEL, IBMiUIResources.ACTION_SELECT_MBRTYPE_TOOLTIP);
		typeCombo.setTextLimit(10);
		
		addButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null,
				IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_ADD_TOOLTIP);
		chgButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null,
				IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_CHG_TOOLTIP);
		rmvButton = SystemWidgetHelpers.createPushButton(buttonsComposite, null,
				IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_LABEL, IBMiUIResources.RESID_UDT_TYPES_BUTTON_RMV_TOOLTIP);
		
		if (callerDialog != null)
			callerDialog.setHelp(typesComposite, "com.ibm.etools.iseries.rse.ui.wwmt0000"); //$NON-NLS-1$
		else
			SystemWidgetHelpers.setHelp(typesComposite, "com.ibm.etools.iseries.rse.ui.wwmt0000"); //$NON-NLS-1$
	}

	private void addTypesCompositeListeners()
	{
		typesList.addSelectionListener(this);
		typeCombo.addModifyListener(this);
		addButton.addSelectionListener(this);
		chgButton.addSelectionListener(this);
		rmvButton.addSelectionListener(this);
		selectTypeButton.addSelectionListener(this);
	}

	protected void setIgnoreChanges(boolean ignoreChanges)
	{
		super.setIgnoreChanges(ignoreChanges);
		if (entryLibFileMbr != null)
			entryLibFileMbr.setIgnoreChanges(ignoreChanges);
	}

	private void enableButtons()
	{
		// Without the types composite none of these buttons exist.
		if (typeCombo == null)
			return;
		// Add needs non-blank, error-free combo text; change also needs a selection and an edit
		// since that selection was made.
		boolean enableAdd = (!errorsPending) && typeCombo.getText().trim().length() > 0;
		addButton.setEnabled(enableAdd);

		boolean selected = (typesList.getSelectionCount() > 0);
		rmvButton.setEnabled(selected);
		chgButton.setEnabled(selected && changesMade && !errorsPending);
	}

	public Control getInitialFocusControl()
	{
		return entryLibFileMbr.getCombo();
	}

	protected void doInitializeISeriesFields()
	{
		ISeriesMemberFilterString mbrFilterString = null;

		if (inputFilterString != null)
			mbrFilterString = new ISeriesMemberFilterString(inputFilterString);

		if (entryLibFileMbr == null)
			return;

		if (mbrFilterString != null)
		{
			entryLibFileMbr.setLibraryName(mbrFilterString.getLibrary());
			entryLibFileMbr.setFileName(mbrFilterString.getFile());
			entryLibFileMbr.setMemberName(mbrFilterString.getMember());

			String[] types = mbrFilterString.getMemberTypeArray();
			if (typesList != null)
			{
				// An empty or absent type array is shown as "*" so the list is never empty,
				// matching the rule kept by the remove button.
				if (types == null || (types.length == 0))
				    typesList.setItems(new String[] {"*"});//$NON-NLS-1$
				else 
					typesList.setItems(types);
			}
			
			String objType = mbrFilterString.getObjectType();
			// "PF*" with no -SRC or -DTA suffix means both kinds of file, so both boxes are
			// checked.
			srcCB.setSelection((objType.indexOf("-SRC") >= 0) || objType.equals("PF*")); //$NON-NLS-1$ //$NON-NLS-2$
			dtaCB.setSelection((objType.indexOf("-DTA") >= 0) || objType.equals("PF*")); //$NON-NLS-1$ //$NON-NLS-2$
			// The source/data checkboxes only matter for a generic file name, that is one
			// containing "*".
			boolean enableCheckBoxes = mbrFilterString.getFile().indexOf("*") >= 0; //$NON-NLS-1$
			srcCB.setEnabled(enableCheckBoxes);
			dtaCB.setEnabled(enableCheckBoxes);
		}

		if (refProvider != null)
			entryLibFileMbr.setSystemConnection(((SubSystem)refProvider).getHost());
	}

	protected void doResetISeriesFields()
	{
		if (entryLibFileMbr == null)
			return;

		entryLibFileMbr.setLibraryName(""); //$NON-NLS-1$
		entryLibFileMbr.setFileName("*");  //$NON-NLS-1$
	    entryLibFileMbr.setMemberName("*");  //$NON-NLS-1$

	    boolean enableCheckBoxes = entryLibFileMbr.getFileName().indexOf("*") >= 0;//$NON-NLS-1$

		  // the checkboxes only apply when the file name is generic
		srcCB.setSelection(false);
		dtaCB.setSelection(false);
		// After reset the file name is "*", so source files are preselected and the filter starts
		// valid.
		if (enableCheckBoxes)
			srcCB.setSelection(true);
		  srcCB.setEnabled(enableCheckBoxes);
		  dtaCB.setEnabled(enableCheckBoxes);

		if (showMoreTypesButton)
		    onlyTypeCombo.setText("*"); //$NON-NLS-1$
		if (typesComposite != null)
		{		
		    typeCombo.setText("*"); //$NON-NLS-1$
		    typesList.setItems(new String[] {"*"});//$NON-NLS-1$
		}
		changesMade = false;
		errorsPending = false;
		enableButtons();
	}

	protected boolean areISeriesFieldsComplete()
	{
		if (entryLibFileMbr == null)
			return false;

		boolean pageComplete = false;

		if (errorMessage == null)
		{
			pageComplete = entryLibFileMbr.getLibraryName().length() > 0 &&
						   entryLibFileMbr.getObjectName().length() > 0 &&
				  		   entryLibFileMbr.getMemberName().length() > 0;
		}
		// In single-type mode a blank type also leaves the page incomplete.
		if (pageComplete && showMoreTypesButton)
		    pageComplete = onlyTypeCombo.getText().trim().length() > 0;
		
		return pageComplete;
	}

	protected Control verifyISeries()
	{
	    // Decide which member prompt field to give focus to in the case of null or invalid.
	    Control controlInError = null;

		// validate library name
		entryLibFileMbr.validateLibInput(); 
		// validateLibInput's result is not assigned, so this check relies on errorMessage as it
		// already stands.
		if (errorMessage != null)
		{
		    controlInError = entryLibFileMbr.getCombo();
		}
		else
		{
			this.errorMessage = entryLibFileMbr.validateObjInput();
			if (this.errorMessage != null)
			{
			    controlInError = entryLibFileMbr.getObjectCombo();
			}
			else
			{			
				this.errorMessage = entryLibFileMbr.validateMbrInput();
				if (this.errorMessage != null)
				{
				    controlInError = entryLibFileMbr.getMemberCombo();
				}
			}
		}
		
		// The checks stop at the first failure; controlInError names the field that should get
		// focus.
		if ((errorMessage == null))
		{
		  // we have to check this after the library name is verified
		  String fileInput = entryLibFileMbr.getFileName();
		  boolean srcSelected = srcCB.getSelection();
		  boolean dtaSelected = dtaCB.getSelection();

		  // With a generic file name at least one of source or data must be checked, otherwise the
		  // filter would select no files.
		  if ((fileInput.indexOf("*") >= 0) &&  //$NON-NLS-1$
		      !srcSelected && !dtaSelected) 
		  {
		    // error - "File types were not selected!";
			    String msgTxt = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED;
			    String msgDetails = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED_DETAILS;
			    this.errorMessage = new SimpleSystemMessage("EVFF1016", //$NON-NLS-1$
			    	4, msgTxt, msgDetails);
		    controlInError = srcCB;
		  }			
		}
		
	    if (errorMessage == null)
	    {
	    	if (showMoreTypesButton)
	    	{
                errorMessage = mbrTypeValidator.validate(onlyTypeCombo.getText().trim());   
                if (errorMessage != null)
                {
    				controlInError = onlyTypeCombo.getCombo();
                }
	    	}
	    }
	    
	    // History is saved only when all fields pass.
	    if (errorMessage == null)
			entryLibFileMbr.updateHistory(); // save selected 
			
		return controlInError;
	}

	public String getFilterString()
	{
		if (entryLibFileMbr != null)
		{
			String libInput = entryLibFileMbr.getLibraryName();
			String fileInput = entryLibFileMbr.getObjectName();
			String mbrInput = entryLibFileMbr.getMemberName();
			boolean srcSelected = srcCB.getSelection();
			boolean dtaSelected = dtaCB.getSelection();

			ISeriesMemberFilterString fs = new ISeriesMemberFilterString();
			fs.setLibrary(libInput);
			fs.setFile(fileInput);
			fs.setMember(mbrInput);
			
			if (showMoreTypesButton)
			{
			    fs.setMemberType(onlyTypeCombo.getText().trim().toUpperCase());	
			}
			else {
				fs.setMemberTypes(typesList.getItems());
			}
			// The object type is only set for generic file names; with both boxes checked it stays
			// "*FILE:PF*", with one it gains "-SRC" or "-DTA", e.g. "*FILE:PF*-SRC".
			if (fileInput.indexOf("*") >= 0) //$NON-NLS-1$
			{
			  String objtype = "*FILE";//$NON-NLS-1$
			  objtype += ":PF*";//$NON-NLS-1$

			  // restrict to source or data files if only one checkbox is selected
			  if (srcSelected && !dtaSelected)
			    objtype += "-SRC";//$NON-NLS-1$
			  else
				if (dtaSelected && !srcSelected)
			      objtype += "-DTA";//$NON-NLS-1$
			  fs.setObjectType(objtype);
			}
			
			// we set the widgets to accurate values, in case caller trusts their contents.
			boolean oldIgnoreChanges = ignoreChanges;
			setIgnoreChanges(true);
			entryLibFileMbr.setLibraryName(libInput);
			entryLibFileMbr.setObjectName(fileInput);
			entryLibFileMbr.setMemberName(mbrInput);
			if (showMoreTypesButton)
			    onlyTypeCombo.setText(onlyTypeCombo.getText().trim().toUpperCase());
			setIgnoreChanges(oldIgnoreChanges);

			return fs.toString();
		}
		else
			return inputFilterString;
	}
	
	public void modifyText(ModifyEvent event)
	{
		if (ignoreChanges)
			return;
		Object src = event.getSource();
		errorMessage = null;
		if ((typeCombo != null && src == typeCombo.getCombo()) ||
		    (onlyTypeCombo != null && src == onlyTypeCombo.getCombo()))
		{
		    changesMade = true;
			String mbrType = null;
			if (typeCombo != null && src == typeCombo.getCombo())
			{
				mbrType = typeCombo.getText().trim();
			}
			else
			{
			    mbrType = onlyTypeCombo.getText().trim();
			}
			errorMessage = mbrTypeValidator.validate(mbrType);
		}
		// Pending errors only gate the add and change buttons, so they are tracked only once the
		// types list exists.
		errorsPending = ((typesComposite != null) && (errorMessage != null));
		enableButtons();
		fireChangeEvent(errorMessage);		
	}

	/**
	 * Handle all button clicks here.
	 */
	public void widgetSelected(SelectionEvent event)
	{
		Object src = event.getSource();
		errorMessage = null;
		
		if (src == this.selectTypeButton || src == this.selectOnlyTypeButton)
		{
			if (selectMemberTypeAction == null)
				selectMemberTypeAction = new QSYSSelectMemberTypeAction(shell);

			selectMemberTypeAction.run();
			if (!selectMemberTypeAction.wasCancelled())
			{
				String mbrType = selectMemberTypeAction.getMemberType();
				if (src == selectTypeButton)
				    typeCombo.setText(mbrType);
				else
				    onlyTypeCombo.setText(mbrType);
				changesMade = true;
			}
		} 
		else if (src == srcCB || src == dtaCB)
		{
			verify();
		}
		else if (src == typesList)
		{
			if (typesList.getSelectionCount() > 0)
			{
				// get selected type value, and display it in pullout
					String selected = typesList.getSelection()[0];
				// Copying the selection into the combo is not a user edit, so it must not mark
				// changes or trigger validation.
				ignoreChanges = true; // not a modify event
				typeCombo.setText(selected);
				ignoreChanges = false;
			}
			// A fresh selection has no edits yet, so the change button stays disabled until the
			// combo is modified.
			changesMade = false;
		}
		else if (src == addButton)
		{
			String newType = typeCombo.getText().trim().toUpperCase();
			if (!validateNewType(newType, false))
			{
				// something was wrong with the value of the type
				return;
			}
			typesList.add(newType);
			typeCombo.updateHistory(true);
			fireChangeEvent(errorMessage);
		}
		else if (src == rmvButton)
		{
			// Remove is enabled only when an item is selected; if the list becomes empty "*" is
			// put back, so the filter always has at least one type.
			typesList.remove(typesList.getSelectionIndex());
			if (typesList.getItemCount() == 0)
				typesList.add("*"); //$NON-NLS-1$
			fireChangeEvent(errorMessage);
		}
		else if (src == chgButton)
		{
			// make sure we have a selected item
			int currIdx = typesList.getSelectionIndex();
			if (currIdx == -1)
			{
				// This should never happen because the
				// chgButton is enabled ONLY when there
				// are items selected
				return;
			}
			// now, make sure the replacement text is valid
			// in level of uniqueness
			String newType = typeCombo.getText().trim().toUpperCase();
			if (!validateNewType(newType, true))
			{
				// something was wrong with the value of the type
				return;
			}
			typesList.setItem(currIdx, newType);
			typeCombo.updateHistory(true);
			fireChangeEvent(errorMessage);
		}
		else if (src == moreTypesButton)
		{
			// Switching to the multi-type list is one-way: the single-type widgets are disposed
			// and nulled and showMoreTypesButton is cleared, so later code takes the list
			// branches. The combo value is carried over as the first list item when valid, or left
			// in the new combo with errors pending when not.
			String mbrType = this.onlyTypeCombo.getText().trim();
			this.errorMessage = mbrTypeValidator.validate(mbrType);
			createTypesComposite();
			if (errorMessage == null)
			{
				this.typesList.setItems(new String[] {mbrType.toUpperCase()});
				this.errorsPending = false;
				this.changesMade = false;
			}
			else
			{
				// ignoreChanges is raised so setting the combo text does not run modifyText, which
				// would clear errorMessage and the pending-error state set here.
				ignoreChanges = true;
				this.typeCombo.setText(mbrType.toUpperCase());
				this.typeCombo.setFocus();
				this.errorsPending = true;
				this.changesMade = true;
				this.ignoreChanges = false;
				this.fireChangeEvent(this.errorMessage);
			}
			addTypesCompositeListeners();
			
			this.onlyTypeLabel.dispose();
			this.onlyTypeCombo.dispose();
			this.selectOnlyTypeButton.dispose();
			this.moreTypesButtonFiller1.dispose();
			this.moreTypesButton.dispose();
			this.moreTypesButtonFiller2.dispose();
			this.onlyTypeLabel = null;
			this.onlyTypeCombo = null;
			this.selectOnlyTypeButton = null;
			this.moreTypesButtonFiller1 = null;
			this.moreTypesButton = null;
			this.moreTypesButtonFiller2 = null;
			this.showMoreTypesButton = false;
			// The pane grows after adding the types composite, so the wizard or the dialog shell
			// is resized to fit the new controls.
			composite_prompts.layout(true);
			if (callerWizard != null)
			{
				callerWizard.updateSize();
			}
			else if (callerDialog != null)
			{
				Shell shell = callerDialog.getShell();
				shell.setSize(shell.computeSize(SWT.DEFAULT, SWT.DEFAULT, true));
			}
			if (this.errorMessage != null)
				this.typeCombo.setFocus();
			else this.entryLibFileMbr.setLibraryFocus();
		}
		else
			super.widgetSelected(event);
		enableButtons();
	}

	private boolean validateNewType(String newType, boolean changeMode)
	{
		errorMessage = null;
		boolean ok = true;

		// "*ALL" is folded to "*" before the duplicate and all-types checks, so both spellings
		// count as the same value; the list itself only receives "*ALL" if the caller passed it
		// unchanged.
		if (newType.equals("*ALL"))//$NON-NLS-1$
			newType = "*";//$NON-NLS-1$

		String type = newType;

		// A duplicate is rejected in both add and change mode, so changing an item to its own
		// current value also fails as not unique.
		if (typesList.indexOf(type) >= 0)
		{
			// this type already appears in the list, so no point in
			// adding it...
			ok = false;
		}

		// In add mode "*" is refused whenever the list already holds any item, because "all types"
		// cannot sit beside other types; the reported type then becomes the first list item, so
		// the not-unique message names it.
		if (ok && !changeMode && (newType.equals("*") && (typesList.getItemCount() >  0)))
		{
			// '*' means "all types", so we can't add "all types"
			// when there is already a existing list of types.
			// In change mode, we have not added/deleted a type yet
			// so we don't have a problem until we need TWO items.
			type = typesList.getItem(0);
			ok = false;
		}
		
		// In change mode a single item may be replaced by "*", since the list still ends with one
		// entry; only a list of two or more items rejects the change.
		if (ok && changeMode && (newType.equals("*") && (typesList.getItemCount() >  1)))
		{
			// '*' means "all types", so we can't change to "all types"
			// when there is already a multi-valued list of types.
			type = typesList.getItem(0);
			ok = false;
		}

		if (ok)
		{
			// ensure new value is a valid member type (return value of null is okay here!)
			errorMessage = mbrTypeValidator.validate(newType);
			if (errorMessage != null)
			{
				ok = false;
			}
		}

		// Adding a real type removes a "*" entry (or "*ALL" if no "*" is present), so a list that
		// started as ["*"] becomes just the new type, e.g. ["*"] plus "RPGLE" gives ["RPGLE"].
		// Only the first match is removed.
		if (ok && !changeMode)
		{
			// must be in add mode, with a valid new UNIQUE type
			// that is NOT *ALL.  If *ALL was in the list, we must
			// remove it...
			int allIndex = typesList.indexOf("*"); //$NON-NLS-1$
			if (allIndex == -1)
				allIndex = typesList.indexOf("*ALL"); //$NON-NLS-1$
			if (allIndex != -1)
				typesList.remove(allIndex);		
		}

		// Every rejection, including a validator failure, ends here and replaces errorMessage with
		// the not-unique message, so the validator's own text is never shown from this method.
		if (!ok)
		{
			String msgTxt = NLS.bind(IBMiUIResources.MSG_MBRTYPE_NOTUNIQUE, type);
			String msgDetails = NLS.bind(IBMiUIResources.MSG_MBRTYPE_NOTUNIQUE_DETAILS, type);
			errorMessage = new SimpleSystemMessage("EVFF1019", 4, msgTxt, msgDetails); //$NON-NLS-1$
			fireChangeEvent(errorMessage);
		}

		return ok;
	}

	// --------------------------------
	// IQSYSMemberPromptListener method
	// --------------------------------

	/**
	 * Called when the name field changes to enable/disable the 
	 * type checkboxes if source/data types apply
	 */
	public void objectNameChanged(SystemMessage errorMessage)
	{
		String objInput = entryLibFileMbr.getFileName(); // file input
	  // An object-name change re-derives the checkbox state and, with a generic name, reports that
	  // no file kind is selected before passing the message on.
	  boolean enableCheckBoxes = objInput.indexOf("*") >= 0; //$NON-NLS-1$
	  srcCB.setEnabled(enableCheckBoxes);
	  dtaCB.setEnabled(enableCheckBoxes);
		if  (errorMessage == null)
		{
		  if  (enableCheckBoxes)
		  {
			  if (!srcCB.getSelection() && !dtaCB.getSelection())
			  {
			    String msgTxt = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED;
			    String msgDetails = IBMiUIResources.MSG_MBR_SRCDTAREQUIRED_DETAILS;
			    errorMessage = new SimpleSystemMessage("EVFF1016", //$NON-NLS-1$
			    	4, msgTxt, msgDetails);
			  }
		  }
		}
		super.objectNameChanged(errorMessage);
	}

	protected void connectionChanged(IHost connection)
	{
		if (entryLibFileMbr != null)
		{
			entryLibFileMbr.setSystemConnection(connection);
			// Browse buttons need a connection, so they are disabled when it is null.
			entryLibFileMbr.getLibraryBrowseButton().setEnabled(connection != null);
			entryLibFileMbr.getObjectBrowseButton().setEnabled(connection != null);
			entryLibFileMbr.getMemberBrowseButton().setEnabled(connection != null);
		}
	}

	/**
	 * The name is built as lib/file(member), e.g. "MYLIB/QRPGLESRC(*)"; empty parts are skipped.
	 */
	public String getDefaultFilterName()
	{
		String defaultFilterName = ""; //$NON-NLS-1$
		if (entryLibFileMbr != null)
		{
			String libName = entryLibFileMbr.getLibraryName().trim();
			if (libName.length() > 0)
				defaultFilterName = libName;
			String objName = entryLibFileMbr.getFileName().trim();
			if (objName.length() > 0)
				defaultFilterName += '/' + objName;
			String memName = entryLibFileMbr.getMemberName().trim();
			if (memName.length() > 0)
				defaultFilterName = defaultFilterName + '(' + memName + ')';
		}
		return defaultFilterName;
	}
}
