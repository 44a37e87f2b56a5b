package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiProgram;
import com.ibm.etools.iseries.util.NlsUtil;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Widget;

/**
 * This widget is a <i>composite</i> that contains everything needed to prompt for an
 * IBM i program object name (can be a *PGM object or a *SRVPGM object), even with library
 * name. It has:
 * <ul>
 * <li>A label before the library prompt
 * <li>An editable combo box for the library name
 * <li>A "browse" button that runs the select library dialog
 * <li>Radio buttons to choose between a program and a service program
 * <li>An editable combo box for the program name and one for the service program name
 * <li>"browse" buttons that run the select object dialog
 * <li>Support for *LIBL and *CURLIB
 * <li>Optional Support for generic library names, or non-generic names.
 * <li>Support for library history, and object history
 * <li>Assists for invoking browse library and object dialogs for validation of input
 * </ul>
 * By default, upon a click on a browse button, it automatically runs the library or object selection
 * dialog, filtered by the current library name.
 */
public class QSYSProgramObjectPrompt extends QSYSBasePrompt
                                     implements ISelectionProvider, IIBMiHistoryKeys {

	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

	// Supported Object Types
	public static final String PGM = "*PGM";
	public static final String SRVPGM = "*SRVPGM";


	// Special Library Names
	public static final String LIBL   = "*LIBL";
	public static final String CURLIB = "*CURLIB";
	



	// GUI Fields
	protected Button         programRadioButton     = null;
	protected Button         serviceProgramRadioButton     = null;
    protected Label             promptProgramLabel    = null;
    protected SystemHistoryCombo promptProgramCombo    = null;
    protected Button         browseProgramButton    = null;
    protected Label             promptServiceProgramLabel    = null;
    protected SystemHistoryCombo promptServiceProgramCombo    = null;
    protected Button         browseServiceProgramButton    = null;



	// Listener to resource changes
	protected IQSYSObjectPromptListener listener = null;

	// True if this combo supports generic library names.
	protected boolean allowGeneric = true;
	protected boolean allowLibl    = true;
	protected boolean allowEmpty   = false;
	

	// String array containing the allowable object types
	protected String[] objTypes;

	// FilterString used for external access.
	protected ISeriesObjectFilterString filterString;

	/*
	 * Validators used to check user input.
	 */
	protected ValidatorIBMiObject libValidator  = null;
	protected ValidatorIBMiProgram pgmValidator   = null;
	
	/**
	 * Constructor with parent, using default style bits and default labels.
	 */
	public QSYSProgramObjectPrompt(Composite parent) {
		this(parent, SWT.NULL, true, true);
	}

	/**
	 * Constructor with parent and style bits, using default labels.
	 */
	public QSYSProgramObjectPrompt(Composite parent, int style) {
		this(parent, style, true, true);
	}

	/**
	 * Constructor with parent and style bits
	 * @param parent The parent composite
	 * @param style The createstyle bit mask
	 * @param generic Whether the library prompt should accept generic names or not
	 * @param libl Whether the library prompt should have *LIBL and *CURLIB
	 */
	public QSYSProgramObjectPrompt(Composite parent, int style, boolean generic, boolean libl) {
		super(parent,
		      style, 
				generic ? "com.ibm.etools.iseries.rse.ui.generic.lib" : libl ? "com.ibm.etools.iseries.rse.ui.lib" : "com.ibm.etools.iseries.rse.ui.libnolibl", //$NON-NLS-1$
				generic ? IBMiUIResources.RESID_PROMPT_LIB_LABEL : IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_LABEL,
				generic ? IBMiUIResources.RESID_PROMPT_LIB_TOOLTIP : IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_TOOLTIP,
				IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_LABEL,
				IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_TOOLTIP);
		           
	    // The object widgets are created before init() because init() populates, limits and
	    // attaches listeners to the program and service program combos, which must already exist.
	    createObjectWidgets(generic);
		// This constructor always passes allowEmpty as false, so the validators built in init()
		// reject an empty library or object name.
		init(generic, libl, false);
		
 	}

	/**
	 * Constructor with parent and style bits
	 * @param parent The parent composite
	 * @param style The createstyle bit mask
	 * @param generic Whether the library prompt should accept generic names or not
	 * @param libl Whether the library prompt should have *LIBL and *CURLIB
	 * @param allowEmpty Whether the library can be empty or not
	 */
	public QSYSProgramObjectPrompt(Composite parent, int style, boolean generic, boolean libl, boolean allowEmpty) {
		super(parent,
		      style,
				generic ? "com.ibm.etools.iseries.rse.ui.generic.lib" : libl ? "com.ibm.etools.iseries.rse.ui.lib" : "com.ibm.etools.iseries.rse.ui.libnolibl", //$NON-NLS-1$
				generic ? IBMiUIResources.RESID_PROMPT_LIB_LABEL : IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_LABEL,
				generic ? IBMiUIResources.RESID_PROMPT_LIB_TOOLTIP : IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_TOOLTIP,
				IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_LABEL,
				IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_TOOLTIP);
		           
	    // The object widgets are created before init() because init() populates and wires the
	    // program and service program combos.
	    createObjectWidgets(generic);
		init(generic, libl, allowEmpty);
 	}	

	/**
	 * Set the listener to be used upon a change to the object
	 * and / or library names in their respective combos
	 */
	public void setObjectChangeListener(IQSYSObjectPromptListener listener) {
		// Only one listener is kept; setting another replaces the previous one.
		this.listener = listener;
	}

	/**
	 * Removes the current object change listener
	 */
	public void removeObjectChangeListener() {
		listener = null;
	}

	/**
	 * Overrided method
	 * @param defaultConnection connection to make the default
	 */
	public void setDefaultConnection(IHost defaultConnection) {
		super.setDefaultConnection(defaultConnection);
	}

	/**
	 * Overrided method
	 * @param onlyConnection connection to set for both the default and to be the only (locked in) selection
	 */
	public void setSystemConnection(IHost onlyConnection) {
		super.setHost(onlyConnection);
	}



	/**
	 * Return the library combo. Use this to set the viewer input and/or default selection
	 * @return The library combo box.
	 */
	public SystemHistoryCombo getLibraryCombo() {
		return promptCombo;
	}
	
    

	/**
	 * Return the program combo. Use this to set the viewer input and/or default selection
	 * @return The program combo box.
	 */
	public SystemHistoryCombo getProgramCombo() {
		return promptProgramCombo;
	}
	
	/**
	 * Return the service program combo. Use this to set the viewer input and/or default selection
	 * @return The service program combo box.
	 */
	public SystemHistoryCombo getServiceProgramCombo() {
		return promptServiceProgramCombo;
	}
	/**
	 * Return the active program or service program combo. Use this to set the viewer input and/or default selection
	 * @return The program or service program combo box.
	 */
	public SystemHistoryCombo getActiveProgramObjectCombo() {
		
		// The program button is tested first; when neither button is on, null is returned.
		if (programRadioButton.getSelection()) {
			return promptProgramCombo;
		} else if (serviceProgramRadioButton.getSelection()) {
			return promptServiceProgramCombo;
		} else {
			return null; // this should never occur
		}

	}
	
	/**
	 * Return the program button
	 * @return True if user selected the program radio button
	 */
	public boolean isProgramRadioButtonSelected() {
		return programRadioButton.getSelection();
	}

	/**
	 * Return the service program button
	 * @return True if user selected the service program radio button
	 */
	public boolean isServiceProgramRadioButtonSelected() {
		return serviceProgramRadioButton.getSelection();
	}

	/**
	 * Return the active program or service program object type. 
	 * Returns the type of object selected.
	 * @return The program type or service program type..
	 */
	public String getActiveProgramObjectType() {
		
		if (programRadioButton.getSelection()) {
			return PGM;
		} else if (serviceProgramRadioButton.getSelection()) {
			return SRVPGM;
		} else {
			// PGM is the fallback type when neither radio button is selected.
			return PGM; // this should never occur
		}
	}

	/**
	 * Return the selected library name
	 * @return The selected library name.
	 */
	public String getLibraryName() {
		return getText();
	}

    /**
     * Programmatically set the library name
     */
    public void setLibraryName(String name) {
       setText(name);
    }
    
	/**
	 * Return the active program or service program object name
	 * Returns the active program or service program object selected.
	 * @return The active program or service program object name..
	 */
	public String getActiveProgramObjectName() {
		String name = null;
		if (programRadioButton.getSelection()) {
			name = promptProgramCombo.getText().trim();
		} else if (serviceProgramRadioButton.getSelection()) {
			name = promptServiceProgramCombo.getText().trim();
		} 
		// Name stays null only when neither radio button is selected.
		if (name == null) return null;
		// The name is upper-cased through NlsUtil, so "mypgm" is returned as "MYPGM".
		name = NlsUtil.toUpperCase(name);
        return name;
	}

	/**
	 * Programmatically set the active program or service program object name
	 */
	public void setActiveProgramObjectName(String name) {
		
		// When neither radio button is selected, the name is silently dropped.
		if (programRadioButton.getSelection()) {
			 promptProgramCombo.setText(name);
		} else if (serviceProgramRadioButton.getSelection()) {
			 promptServiceProgramCombo.setText(name);
		} 
	}


	/**
	 * Set the object types that this widget will accept. This is a list of strings
	 * where each string is one IBM i object type, for example, <code>*PGM</code>.
	 * The types are stored on the filter string returned by <code>getObjectFilterString()</code>.
	 */
	public void setObjectTypes(String[] types) {
		// The types are stored on the filter string only; the objTypes field is left unchanged.
		ISeriesObjectFilterString ofs = getObjectFilterString();
		ofs.setObjectTypes(types);
	}



	/**
	 * Return the library and object name together as library/object
	 * Returns null if object name not specified
	 * @return The selected library and object name.
	 */
	public String getQualifiedName() {

		String libraryName = getLibraryName();
		String programObjectName = getActiveProgramObjectName();
		// *LIBL, *CURLIB and an empty library are left out of the qualified form; for example,
		// *LIBL with MYPGM gives "MYPGM", while MYLIB with MYPGM gives "MYLIB/MYPGM".
		if (libraryName == null || libraryName.length() == 0
			|| libraryName.equals(LIBL) || libraryName.equals(CURLIB)) { 
			if (programObjectName == null || programObjectName.length() == 0) return null;
			return programObjectName;
		} 
		// A real library with no object name returns the library alone, for example "MYLIB".
		if (programObjectName == null || programObjectName.length() == 0) return libraryName;
		return libraryName + '/' + programObjectName;
		
		
	}

	/**
	 * Return the library browse push button
	 * @return The library browse push button
	 */
	public Button getLibraryBrowseButton() {
		return super.getBrowseButton();
	}

	/**
	 * Return the active program or service program object browse push button
	 * @return The active program or service program object browse push button
	 */
	public Button getAcriveProgramObjectBrowseButton() {
		// This returns the browse button of the kind chosen by the radio buttons.
		if (programRadioButton.getSelection()) {
			return browseProgramButton;
		} else if (serviceProgramRadioButton.getSelection()) {
			return browseServiceProgramButton;
		} else {
			return null; // this should never occur
		}
	}

	/**
	 * Programmatically set the contents of the library combo box
	 */
	public void setLibraryItems(String[] items) {
		super.setItems(items);
	}
    
	/**
	 * Programmatically set the contents of the active program or service program object combo box
	 */
	public void setActiveProgramObjectItems(String[] items) {
		if (programRadioButton.getSelection()) {
			promptProgramCombo.setItems(items);
		} else if (serviceProgramRadioButton.getSelection()) {
			promptServiceProgramCombo.setItems(items);
		} 
	}
	/**
	 * Get the contents of the active program or service program object combo box
	 */
	public String[] getActiveProgramObjectItems() {
		if (programRadioButton.getSelection()) {
			return promptProgramCombo.getItems();
		} else if (serviceProgramRadioButton.getSelection()) {
			return promptServiceProgramCombo.getItems();
		} 
		// A null result means neither radio button is selected.
		return null;
	}
    
	/**
	 * Enable or disable the program prompt and all underlying controls. Call this when turning this prompt on or off.
	 * @param enabled True if to enable, false if to disable
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
	}

	/**
	 * Programmatically set the label next to the library prompt.
	 */
	public void setLibraryPromptLabel(String label) {
		super.setPromptLabel(label);
	}
    
	/**
	 * Programmatically set the label next to the object prompt.
	 * This does nothing. Groups are used
	 */
	public void setObjectPromptLabel(String label) {
	}
    
	/**
	 * Return the label that is beside the library combo.  Use this to hide or show the label.
	 */
	public Label getLibraryPromptLabel() {
		return super.getPromptLabel();
	}
    
	/**
	 * Return the labels that are beside the program or service program object combos.  Use this to hide or show the label.
	 */
	public Label getObjectPromptLabel() {
		if (programRadioButton.getSelection()) {
			return promptProgramLabel;
		} else if (serviceProgramRadioButton.getSelection()) {
			return promptServiceProgramLabel;
		} 
		return null;
	}
    
	/**
	 * Programmatically set the tool tip text over the library combo control.
	 */
	public void setLibraryToolTipText(String tip) {
		super.setToolTipText(tip);
	}
    
	/**
	 * Programmatically set the tool tip text over the active object combo control.
	 * This does nothing.
	 */
	public void setObjectToolTipText(String tip) {
	}
    
	/**
	 * Programmatically set the tool tip text over the library browse button
	 */
	public void setLibraryBrowseButtonToolTipText(String tip) {
		super.setBrowseButtonToolTipText(tip);
	}
    
	/**
	 * Programmatically set the tool tip text over the active object browse button.
	 * This does nothing.
	 */
	public void setObjectBrowseButtonToolTipText(String tip) {
	}
    
	/**
	 * Programmatically move focus to this library combo control
	 */
	public boolean setLibraryFocus() {
		return super.setFocus();
	}
    
	/**
	 * Programmatically move focus to this program or service program object combo control
	 */
	public boolean setActiveProgramObjectFocus() {
		if (programRadioButton.getSelection()) {
			return promptProgramCombo.setFocus();
		} else if (serviceProgramRadioButton.getSelection()) {
			return promptServiceProgramCombo.setFocus();
		} 
		// False is returned when neither radio button is selected.
		return false;
	}
    
	/**
	 * Programmatically move focus to this library browse button
	 */
	public void setLibraryBrowseButtonFocus() {
		super.setBrowseButtonFocus();
	}
    
	/**
	 * Programmatically move focus to this object browse button
	 */
	public void setObjectBrowseButtonFocus() {
		if (programRadioButton.getSelection()) {
			// These null checks let a subclass omit a browse button.
			if (browseProgramButton != null) {
				browseProgramButton.setFocus();
			}
		} else if (serviceProgramRadioButton.getSelection()) {
			if (browseServiceProgramButton != null) {
				browseServiceProgramButton.setFocus();
			}
		}
	}
    
	/**
	 * Add the passed listener to the list of library and active program or service program object name
	 */
	public void addSelectionListener(SelectionListener listener) {
		super.addSelectionListener(listener);
		// The listener is added to both object combos, so it fires for the inactive combo as well.
		promptProgramCombo.addSelectionListener(listener);
		promptServiceProgramCombo.addSelectionListener(listener);
	}
    
	/**
	 * Remove the passed listener from the list of library and active program or service program object name
	 */
	public void removeSelectionListener(SelectionListener listener) {
		super.removeSelectionListener(listener);
		promptProgramCombo.removeSelectionListener(listener);
		promptServiceProgramCombo.removeSelectionListener(listener);
	}
    
	/**
	 * Add the passed listener to the list of radio button selections
	 */
	public void addRadioButtonsSelectionListener(SelectionListener listener) {
		programRadioButton.addSelectionListener(listener);
		serviceProgramRadioButton.addSelectionListener(listener);
	}
    
	/**
	 * Remove the passed listener from the list of radio button selections
	 */
	public void removeRadioButtonSelectionListener(SelectionListener listener) {
		programRadioButton.removeSelectionListener(listener);
		serviceProgramRadioButton.removeSelectionListener(listener);
	}
    
	/**
	 * Add the passed listener to the list of browse button selections (library and active program or service program object)
	 */
	public void addBrowseButtonSelectionListener(SelectionListener listener) {
		super.addBrowseButtonSelectionListener(listener);
		// The same listener is added to both object browse buttons, not only to the active one.
		if (browseProgramButton != null) {
			browseProgramButton.addSelectionListener(listener);
		}
		if (browseServiceProgramButton != null) {
			browseServiceProgramButton.addSelectionListener(listener);
		}
	}   
	/**
	 * Remove the passed listener from the list of browse button selections (library and active program or service program object)
	 */
	public void removeBrowseButtonSelectionListener(SelectionListener listener) {
		super.removeBrowseButtonSelectionListener(listener);
		if (browseProgramButton != null) {
			browseProgramButton.removeSelectionListener(listener);
		}
		if (browseServiceProgramButton != null) {
			browseServiceProgramButton.removeSelectionListener(listener);
		}
	}
	
	/**
	 * Add the passed listener to the list of library name changes
	 */
	public void addLibraryModifyListener(ModifyListener listener) {
		super.addModifyListener(listener);
	}
    
	/**
	 * Add the passed listener to the list of active program or service program name changes
	 */
	public void addObjectModifyListener(ModifyListener listener) {
		// Modify listeners go on both object combos, so changes are reported whichever kind is
		// active.
		promptProgramCombo.addModifyListener(listener);
		promptServiceProgramCombo.addModifyListener(listener);
	}
    
	/**
	 * Remove the passed listener from the list of library name changes
	 */
	public void removeLibraryModifyListener(ModifyListener listener) {
		super.removeModifyListener(listener);
	}
    
	/**
	 * Remove the passed listener from the list of active program or service program object name changes
	 */
	public void removeObjectModifyListener(ModifyListener listener) {
		promptProgramCombo.removeModifyListener(listener);
		promptServiceProgramCombo.removeModifyListener(listener);
	}
    
	/**
	 * Update the library and active program or service program object combo histories with the current selections.
	 * Typically called by a dialog upon the ok button being pressed.
	 */
	public void updateHistory() {
		super.updateHistory();
		// Only the active object combo's history is updated; the inactive combo's text is not
		// recorded.
		getActiveProgramObjectCombo().updateHistory();
	}

	/**
	 * Set the library validator. Typically called by a dialog to provide a program-specific
	 * validator to this widget, so as to verify input against dialog business logic.
	 */
	public void setLibraryValidator(ValidatorIBMiObject libValidator) {
		this.libValidator = libValidator;
	}
        
	/**
	 * Set the object validator. Typically called by a dialog to provide a program-specific
	 * validator to this widget, so as to verify input against dialog business logic.
	 */
	public void setObjectValidator(ValidatorIBMiProgram pgmValidator) {
		this.pgmValidator = pgmValidator;
	}

    /**
	 * Create the radio buttons, combos and browse buttons for the program and service program prompts.
     */
	protected void createObjectWidgets(boolean generic)
	{
	  	// These blank labels indent each combo beneath its radio button in the three-column group.
	  	String indentingString = "               "; 
		((GridData)super.getBrowseButton().getLayoutData()).horizontalAlignment=GridData.FILL;
		((GridData)getCombo().getLayoutData()).widthHint=320;

        String objectLabel = generic ? IBMiUIResources.RESID_PROMPT_OBJ_LABEL : IBMiUIResources.RESID_PROMPT_OBJ_SIMPLE_LABEL;
        String objectToolTip = generic ? IBMiUIResources.RESID_PROMPT_OBJ_TOOLTIP : IBMiUIResources.RESID_PROMPT_OBJ_SIMPLE_TOOLTIP;
        String objectBrowseButtonLabel = IBMiUIResources.RESID_PROMPT_OBJ_BROWSEBUTTON_LABEL;
        String objectBrowseButtonToolTip = IBMiUIResources.RESID_PROMPT_OBJ_BROWSEBUTTON_TOOLTIP;
        String programHistoryKey = generic ? "com.ibm.etools.iseries.rse.ui.generic.pgm" : "com.ibm.etools.iseries.rse.ui.pgm";			 //$NON-NLS-1$
        String serviceProgramHistoryKey = generic ? "com.ibm.etools.iseries.rse.ui.generic.srvpgm" : "com.ibm.etools.iseries.rse.ui.srvpgm";			 //$NON-NLS-1$

		// Program Object Group
		Composite programObjectGroup = SystemWidgetHelpers.createComposite(this, 1, 3, false, null, SWT.NONE, -1);
		((GridData)programObjectGroup.getLayoutData()).horizontalSpan = 3;

		// Program button
		programRadioButton = SystemWidgetHelpers.createRadioButton(programObjectGroup, null, 
			IBMiUIResources.RESID_SELECTPROGRAM_PROMPT_LABEL,
			IBMiUIResources.RESID_SELECTPROGRAM_PROMPT_TOOLTIP);
		((GridData)programRadioButton.getLayoutData()).horizontalSpan = 3;

		// Program object
        SystemWidgetHelpers.createLabel(programObjectGroup, indentingString, 1, false);
		// The history key differs between generic and non-generic mode, so the two modes keep
		// separate histories.
		promptProgramCombo = createHistoryCombo(programObjectGroup, programHistoryKey, false);
		((GridData)promptProgramCombo.getLayoutData()).widthHint=320;
		promptProgramCombo.setToolTipText(objectToolTip);

		browseProgramButton = createPushButton(programObjectGroup, objectBrowseButtonLabel);
		browseProgramButton.setToolTipText(objectBrowseButtonToolTip);
		((GridData)browseProgramButton.getLayoutData()).horizontalAlignment=GridData.FILL;
				
		// Service Program button
		serviceProgramRadioButton = SystemWidgetHelpers.createRadioButton(programObjectGroup, null, 
			IBMiUIResources.RESID_SELECTSRVPGM_PROMPT_LABEL,
			IBMiUIResources.RESID_SELECTSRVPGM_PROMPT_TOOLTIP);
		((GridData)serviceProgramRadioButton.getLayoutData()).horizontalSpan = 3;

		// Service program object
        SystemWidgetHelpers.createLabel(programObjectGroup, indentingString, 1, false);
		promptServiceProgramCombo = createHistoryCombo(programObjectGroup, serviceProgramHistoryKey, false);
		((GridData)promptServiceProgramCombo.getLayoutData()).widthHint=320;
		promptServiceProgramCombo.setToolTipText(objectToolTip);

		browseServiceProgramButton = createPushButton(programObjectGroup, objectBrowseButtonLabel);
		browseServiceProgramButton.setToolTipText(objectBrowseButtonToolTip);
		((GridData)browseServiceProgramButton.getLayoutData()).horizontalAlignment=GridData.FILL;

		// One adapter serves both radio buttons and both browse buttons, and tells them apart by
		// comparing the event source with each field.
		SelectionAdapter selctionAdapter = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				Widget source = event.widget;				
				if (source==programRadioButton) 
				{
					enableProgramPrompt();
				}
				else if (source==serviceProgramRadioButton) 
				{
					enableServiceProgramPrompt();
				}
				else if (source==browseProgramButton) 
				{
					// 512 selects programs in the object dialog
					IQSYSSelectObjectAction action = getObjectBrowseAction(getShell(), defaultConnection, onlyConnection, 512);
					// The target combo is passed explicitly, so the selected name lands in the
					// combo whose browse button was pressed.
					handleBrowseButtonSelectionEvent(action, promptProgramCombo);					
				}
				else if (source==browseServiceProgramButton) 
				{
					// 1024 selects service programs in the object dialog
					IQSYSSelectObjectAction action = getObjectBrowseAction(getShell(), defaultConnection, onlyConnection, 1024);
					handleBrowseButtonSelectionEvent(action, promptServiceProgramCombo);
				}
			}
		};
		programRadioButton.addSelectionListener(selctionAdapter);		
		serviceProgramRadioButton.addSelectionListener(selctionAdapter);		
		browseProgramButton.addSelectionListener(selctionAdapter); 
		browseServiceProgramButton.addSelectionListener(selctionAdapter); 
		
		// The program prompt starts selected, so exactly one radio button is on before any getter
		// that branches on the radio state can be called.
		enableProgramPrompt();		

 }
 	/**
     * Enable program prompt group which includes the radio button, and corresponding prompt and button.
	 */
	public void enableProgramPrompt()
	{

		// Both radio states are set together, so the getters that test programRadioButton first
		// and serviceProgramRadioButton second always find one of them true.
		programRadioButton.setSelection(true);
		serviceProgramRadioButton.setSelection(false);
		
		// Only the combo and browse button of the selected kind stay enabled; the other pair is
		// disabled but keeps its text.
		promptProgramCombo.setEnabled(true);
		browseProgramButton.setEnabled(true);
		
		promptServiceProgramCombo.setEnabled(false);
		browseServiceProgramButton.setEnabled(false);
		
	}
 	/**
     * Enable service program prompt group which includes the radio button, and corresponding prompt and button.
	 */
	public void enableServiceProgramPrompt()
	{
		// This mirrors enableProgramPrompt with the roles swapped.
		programRadioButton.setSelection(false);
		serviceProgramRadioButton.setSelection(true);
		
		promptServiceProgramCombo.setEnabled(true);
		browseServiceProgramButton.setEnabled(true);
		
		promptProgramCombo.setEnabled(false);
		browseProgramButton.setEnabled(false);
	}
	/*
	 * Common initialization code
	 * @param generic True if to accept generic library names
	 */
	protected void init(boolean generic, boolean libl, boolean allowEmpty) {
		
		// The library combo comes from the base class constructor, so it already exists when
		// init() runs.
		this.populateLibraryCombo(promptCombo, generic, libl);
		
		// A text limit of 10 keeps typed library and object names within ten characters; the same
		// limit is applied to both object combos below.
		promptCombo.setTextLimit(10);
		
		this.populateProgramObjectCombo(promptProgramCombo, generic);
		promptProgramCombo.setTextLimit(10);

		this.populateProgramObjectCombo(promptServiceProgramCombo, generic);
		promptServiceProgramCombo.setTextLimit(10);
		
		// The flags are recorded after the combos are populated; populateLibraryCombo receives
		// generic and libl as parameters rather than reading these fields.
		allowGeneric = generic;
		allowLibl    = libl;
		
		//work out the type of validator to use for input validation.
		if (!allowEmpty && generic) {
			this.libValidator  = new ValidatorIBMiLibrary(false, true);
			this.pgmValidator  = new ValidatorIBMiProgram(false, true);
		}
		else if ((allowEmpty && !generic)) {
			this.libValidator  = new ValidatorIBMiLibrary(true, false);
			this.pgmValidator  = new ValidatorIBMiProgram(true, false);
		}
		else if ((allowEmpty && generic)) {
			this.libValidator  = new ValidatorIBMiLibrary(true, true);
			this.pgmValidator  = new ValidatorIBMiProgram(true, true);
		}
		else {
			this.libValidator  = new ValidatorIBMiLibrary(false, false);
			this.pgmValidator  = new ValidatorIBMiProgram(false, false);
		}
		
		// Every edit to the library text re-runs validation and notifies the registered
		// IQSYSObjectPromptListener, if there is one.
		promptCombo.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent evt) {
				validateLibInput();			
			}			
		});
		
		// Both object combos share validateObjInput, which reads only the combo chosen by the
		// radio buttons.
		promptProgramCombo.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent evt) {
				validateObjInput();
			}
			
		});

		promptServiceProgramCombo.addModifyListener(new ModifyListener() {
			
			public void modifyText(ModifyEvent evt) {
				validateObjInput();
			}
			
		});
	    
	}

  	/**
	 * Create a select library dialog and set it up for the library prompt.
	 * @param shell Parent shell
	 * @param defaultConnection The default connection to use in the dialog
	 * @param onlyConnection True if only one connection allowed.
	 * @return The action
     */
	protected IIBMiSelectAction getBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		 // The onlyConnection flag chooses between locking the dialog to one connection and merely
		 // preselecting it.
		 QSYSSelectLibraryAction action = new QSYSSelectLibraryAction(shell);
		 if (defaultConnection != null) {
			 // Set the system connection. This is setting it for the default system in the popup.
			 // There is a separate call for the only system connection that will cause removal of
			 // other connections.
			 if (onlyConnection) {
				 action.setSystemConnection(defaultConnection);
			 }
			 else {
				 action.setDefaultConnection(defaultConnection);
			 }
		 }
		 
		return action;		
 	}

  	/**
	 * Create a select object dialog action for the given program type.
	 * <p>
	 * Override this for your own special dialog, or to set the connection differently
	 *
	 * @param shell Parent shell
	 * @param defaultConnection The default connection to use in the dialog
	 * @param onlyConnection True if only one connection allowed.
	 * @param programType The kind of program object the dialog selects
	 * @return An action that will launch the desired dialog
     */
	protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection, int programType)
	{
		 QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell, IBMiUIResources.ACTION_SELECT_OBJ_LABEL, IBMiUIResources.ACTION_SELECT_OBJ_LABEL, programType);
		 if (defaultConnection != null) {
			 // Set the system connection. This is setting it for the default system in the popup.
			 // There is a separate call for the only system connection that will cause removal of
			 // other connections.
			 if (onlyConnection) {
				 action.setSystemConnection(defaultConnection);
			 }
			 else {
				 action.setDefaultConnection(defaultConnection);
			 }			 
		 }
		 // The "your libraries" prompt is turned off in the object dialog as well as the library
		 // dialog.
		 action.setShowYourLibrariesPrompt(false);
		 return action;
 	}

   /**
	 * Method to populate library combo.
	 *
     */
	protected void populateLibraryCombo(SystemHistoryCombo combo, boolean generic, boolean libl)
	{
		// Set special library label on the combo
	    String[] items = (String[])null;
		if (generic) {
			items = IBMiWidgetHelpers.specialLibs;
		}
		else {			
			if (libl) {
				items = IBMiWidgetHelpers.specialLibsNonGeneric;
			}
			else {
				items = IBMiWidgetHelpers.specialLibsNonGenericNonLibl;
			}
		}
		combo.setDefaultHistory(items);

		// This selects the first default history entry, so the library combo starts with the first
		// special library value for the chosen mode.
		combo.select(0);
		combo.clearTextSelection();
	}

    /**
	 * Method to populate program object combo.
	 *
     */
	protected void populateProgramObjectCombo(SystemHistoryCombo combo, boolean generic)
	{
		// Set special program label on the combo
	    String[] items = (String[])null;
		// Only generic mode offers "*" as a default history entry; in non-generic mode no default
		// history is set.
		if (generic) {
			items = new String[1];
			items[0] = "*"; 
		}
		if (items != null)
		  combo.setDefaultHistory(items);

		// "*" is selected even when it is not among the combo's items in non-generic mode.
		combo.select("*");
		combo.clearTextSelection();
	}


	/**
	 * Overridden to run the select library dialog, filtered by the current library name.
	 */
	protected void addOurButtonSelectionListener()
	{
		SelectionListener selectionListener = new SelectionAdapter()
		{
			public void widgetSelected(SelectionEvent event)
			{
				// A new browse action is built on every click, so connection changes made since
				// the last click take effect.
				browseAction = getBrowseAction(getShell(), defaultConnection, onlyConnection);
				browseAction.setShowPropertySheet(true, false);
				// Turn off "My System Libraries"
				browseAction.setShowYourLibrariesPrompt(false);
				// Set Library filter string
				String libNameFilter = getLibraryName();
				// The current library text, including a special value such as *LIBL, is passed
				// through unchanged as the dialog filter.
				if (libNameFilter.length() > 0 ) {
					browseAction.addLibraryFilter(libNameFilter);
				}
				browseAction.run();
				String name = browseAction.getSelectedName();
				// A null name leaves the library combo untouched.
				if (name != null)
					promptCombo.setText(name);
			}
		};
		browseButton.addSelectionListener(selectionListener);
	}   

	/**
	 * Handle a browse (program) button selection.
     */
	protected void handleBrowseButtonSelectionEvent(IQSYSSelectObjectAction action,
			SystemHistoryCombo programObjectCombo)
	{
		action.setShowPropertySheet(true, false);
		// The library name is captured before the dialog runs, so that afterwards the library
		// combo is overwritten only when the dialog returns a different library.
		String orgLibName = getLibraryName();
		getActiveProgramObjectName();
		// An empty library name adds no filter, so the dialog opens unfiltered.
		if (orgLibName.length() > 0) {
			action.addLibraryFilter(orgLibName);
		}
		action.run();

		// After a cancel neither combo is changed, even if the action holds a previous selection.
		if (!action.wasCancelled()) {
			String name = action.getSelectedName();
			if (name != null)
				programObjectCombo.setText(name);
			name = action.getSelectedLibraryName();
			if (name != null) {
				// Setting the library text fires its modify listener and revalidates it, so this
				// is skipped when the name is unchanged.
				if (!name.equals(orgLibName))
					promptCombo.setText(name);
			}
		}
	}

	/**
	 * Test if a name is a special name, such as *ALL, *ALLUSR, *LIBL, *CURLIB etc.
	 * This implementation treats no name as special.
	 * @param nameWithAsterisk Name to be tested
	 * @return True if a special name.
	 */
	protected boolean isSpecialName(String nameWithAsterisk) {
		return false;
	}	

	/**
	 * Prepares this Group to return specific object types.
	 * <p>
	 * The format of types is up to the subclass. The base class
	 * always returns null.
	 * <p>
	 * If this method returns null, the assumption is that this class
	 * cannot deal with object types (at least for the current qualification).
	 */
	protected String[] getObjectTypes() {
		return null;
	}

	/**
	 * Return the object filter string, creating it on first use.
	 */
	protected ISeriesObjectFilterString getObjectFilterString() {
		// The filter string is created lazily and reused, so object types set through
		// setObjectTypes persist between calls.
		if (filterString == null) {
			filterString = new ISeriesObjectFilterString();
		}
		return filterString;
	}
		/**
	 * Perform validation on this combo box.
	 * Validates library name only
	 *
	 * @return A message or null if valid
	 */
	public SystemMessage validateLibInput()
	{
		// While the base class sets ignoreChanges, validation is skipped and the listener is not
		// notified.
		if (ignoreChanges) return null;

		SystemMessage errorMessage = null;
		
		// With no validator, the listener is still notified, and it receives a null message.
		if (libValidator != null)
			errorMessage = libValidator.validate(getLibraryName());

		if (listener != null)
			listener.libraryNameChanged(errorMessage);
		return errorMessage;
	}

	/**
	 * Perform validation on this combo box.
	 * Validates object name only
	 *
	 * @return A message or null if valid
	 */
	public SystemMessage validateObjInput()
	{
		if (ignoreChanges) return null;
		
		SystemMessage errorMessage = null;

		// The name is already trimmed and upper-cased, so the validator never sees lower-case or
		// padded input.
		String objInput = getActiveProgramObjectName();

		//do any required validation on input.
		if (pgmValidator != null && !isSpecialName(objInput))
			errorMessage = pgmValidator.validate(objInput);

		if (listener != null)
			listener.objectNameChanged(errorMessage);
		return errorMessage;
	}

}
