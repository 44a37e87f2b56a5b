package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiModule;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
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

/**
 * Prompt for a library, a program object and a module inside it; the module row is added below the
 * inherited library and object rows.
 */
public class QSYSModulePrompt 
	   extends QSYSProgramObjectPrompt 
       implements ISelectionProvider, IIBMiHistoryKeys, IIBMiProgramPromptTypes 
{
    
	public static final String copyright = "(c) Copyright Sample Vendor Inc. 2002, 2003.";

    protected Label promptModuleLabel   = null;
    protected SystemHistoryCombo promptModuleCombo   = null;
    protected Button browseModuleButton       = null;
    protected ISeriesObjectFilterString moduleFilterString;
    
    protected ValidatorIBMiObject moduleValidator = null; 
    protected IQSYSSelectObjectAction browseModuleAction;

	public QSYSModulePrompt(Composite parent, int pgmType)
	{
		this(parent, SWT.NULL, true, true, pgmType);
	}

	/**
	 * Constructor with a style, allowing generics and *LIBL
	 */
	public QSYSModulePrompt(Composite parent, int style, int pgmType)
	{
		this(parent, style, true, true, pgmType);
	}

	/**
	 * Constructor supporting *LIBL and generics setting
	 */
	public QSYSModulePrompt(Composite parent, 
	                        int style, 
	                        boolean allowGeneric,
	                        boolean allowLibl,
	                        int pgmType
	                       )
	{
		// The superclass builds the library and object widgets first, so this constructor only
		// appends the module row beneath them.
		super(parent, style, allowGeneric, allowLibl);
		String modLabel = (allowGeneric) ?
			IBMiUIResources.RESID_PROMPT_MODULE_ROOT_LABEL : 
			IBMiUIResources.RESID_PROMPT_MODULE_SIMPLE_ROOT_LABEL;
		String modTooltip = (allowGeneric) ?
			IBMiUIResources.RESID_PROMPT_MODULE_ROOT_TOOLTIP :
			IBMiUIResources.RESID_PROMPT_MODULE_SIMPLE_ROOT_TOOLTIP;
		String brwsLabel = IBMiUIResources.RESID_PROMPT_MODULE_BROWSEBUTTON_ROOT_LABEL;
		String brwsTooltip = IBMiUIResources.RESID_PROMPT_MODULE_BROWSEBUTTON_ROOT_TOOLTIP;
		
		// *** Module Text Area ***
		// First have dummy control that spans all three columns
		Label fillerzzz = new Label(this, SWT.NONE|SWT.HORIZONTAL);
		GridData filler1Data = new GridData();		
		filler1Data.horizontalSpan = 3;
		fillerzzz.setLayoutData(filler1Data);

		promptModuleLabel = SystemWidgetHelpers.createLabel(this, modLabel);		
		// Generic and non-generic prompts use separate history keys, so entries such as "*" saved
		// by one never show up in the other.
		promptModuleCombo = createHistoryCombo(this,
	               allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.module" :
	                              "com.ibm.etools.iseries.rse.ui.module",
	                              false);
		promptModuleCombo.setToolTipText(modTooltip);
		((GridData)promptModuleCombo.getLayoutData()).widthHint = 320;
		
		
		browseModuleButton = createPushButton(this, brwsLabel);
		browseModuleButton.setToolTipText(brwsTooltip);		
		((GridData)browseModuleButton.getLayoutData()).horizontalAlignment = GridData.FILL;
		addModuleButtonSelectionListener();
		
		// Must run after the combo exists, since init fills it, sets its text limit and picks the
		// validator.
		init(allowGeneric);
	}

	public void setModuleChangeListener(IQSYSModulePromptListener listener)
	{		
		// The modify listener is attached only here, so without a listener set, typing in the
		// module combo triggers no validation.
		super.setObjectChangeListener(listener);
		
		promptModuleCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateModuleInput();
		}});
	}

	/**
	 * Return the widget representing the module combo.
	 */
	public SystemHistoryCombo getModuleCombo()
	{
		return this.promptModuleCombo;
	}

	/**
	 * Get the name of the module the user entered
	 */
	public String getModuleName()
	{
		// Trimmed and upper-cased, so " mymod " is returned as "MYMOD"; an empty combo gives "".
		String name = promptModuleCombo.getText().trim();		
		name = NlsUtil.toUpperCase(name);
		return name;
	}

	/**
	 * Set the name of the module to display
	 */
	public void setModuleName(String name)
	{
		promptModuleCombo.setText(name);
	}
	
	/**
	 * Return the widget representing the module combo push button.
	 * Useful for checking its enabled state.
	 */
	public Button getModuleBrowseButton()
	{
		return browseModuleButton;
	}

	/**
	 * Set the module combo items
	 */
	public void setModuleItems(String[] items)
	{
		promptModuleCombo.setItems(items);
	}

	/**
	 * Return the module combo items
	 */
	public String[] getModuleItems()
	{
		return promptModuleCombo.getItems();
	}
	
	/**
	 * Method to enable or gray out all widgets in this composite
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		promptModuleCombo.setEnabled(enabled);
		if (browseModuleButton != null)
		  browseModuleButton.setEnabled(enabled);
	}
	
	/**
	 * Call this to pass a system connection to this composite.
	 */
	public void setSystemConnection(IHost onlyConnection)
	{
		super.setSystemConnection(onlyConnection);		
		// Browse-button enabling follows the connection only when there is no new-connection
		// choice; with no connection the button is greyed.
		if (!showNewConnection)
		{
			if (browseModuleButton!=null)
			   browseModuleButton.setEnabled(onlyConnection!=null);
        }
	}
	
	/**
	 * Set the label for the module prompt
	 */
	public void setModulePromptLabel(String label)
	{
		// Adds a trailing colon only when it is missing, so "Module" and "Module:" both show as
		// "Module:"; a null label throws.
		if (!label.endsWith(":"))
		  promptModuleLabel.setText(label+":");		
		else
          promptModuleLabel.setText(label);		
          
	}

	public void setModuleToolTipText(String tip)
	{		
		promptModuleLabel.setToolTipText(tip);
		promptModuleCombo.setToolTipText(tip);
	}
	
	public void setModuleBrowseButtonToolTipText(String tip)
	{		
		if (browseModuleButton != null)
		  browseModuleButton.setToolTipText(tip);
	}
	
	/**
	 * Set focus to my prompt widget
	 */
	public boolean setModuleFocus()
	{		
		return promptModuleCombo.setFocus();
	}
	
	/**
	 * Set focus to my browse button (if not null)
	 */
	public void setModuleBrowseButtonFocus()
	{		
		if (browseModuleButton != null)
		  browseModuleButton.setFocus();
	}

	/**
	 * Add a selection listener to this module prompt.
	 * This does not include the browse button's selections, so the caller should also add a listener to the browse button.
	 */
	public void addSelectionListener(SelectionListener listener)
	{
		super.addSelectionListener(listener);		
		promptModuleCombo.addSelectionListener(listener);
	}
	
	/**
	 * Remove a selection listener from the module prompt.
	 * This does not include the browse button's selections, so the caller should also remove herself from the browse button.
	 */
	public void removeSelectionListener(SelectionListener listener)
	{
		super.removeSelectionListener(listener);		
		promptModuleCombo.removeSelectionListener(listener);
	}
	
	/**
	 * Add a selection listener to the browse button of the module prompt.
	 */
	public void addBrowseButtonSelectionListener(SelectionListener listener)
	{
		super.addBrowseButtonSelectionListener(listener);		
		if (browseModuleButton != null)
		  browseModuleButton.addSelectionListener(listener);
	}
	
	/**
	 * Remove a selection listener to the browse button of the module prompt.
	 */
	public void removeBrowseButtonSelectionListener(SelectionListener listener)
	{
		super.removeBrowseButtonSelectionListener(listener);		
		if (browseModuleButton != null)
		  browseModuleButton.removeSelectionListener(listener);
	}
	
    /**
     * Add a modify listener to the module combo
     */
    public void addModuleModifyListener(ModifyListener listener)
    {    	
      promptModuleCombo.addModifyListener(listener);
    }

    /**
     * Remove a modify listener from the module combo
     */
    public void removeModuleModifyListener(ModifyListener listener)
    {
      promptModuleCombo.removeModifyListener(listener);
    }
    
	/**
	 * Save the histories of the text fields
	 */
	public void updateHistory()
	{
		super.updateHistory();
		
		promptModuleCombo.updateHistory();
	}
	
	/**
	 * Set the validator for module names
	 */
	public void setModuleValidator(ValidatorIBMiObject objValidator)
	{
		moduleValidator = objValidator;		
	}
	
	// ------------
	// BASIC LOGIC
	// ------------
	private void init(boolean allowGeneric)
	{
		populateModuleCombo(promptModuleCombo, allowGeneric);
		// Ten characters is the most the combo accepts.
		promptModuleCombo.setTextLimit(10);		
		if (allowGeneric) {	
		  // The no-argument validator is used for generic input, while the (false, false) form is
		  // used when generics are off.
		  moduleValidator = new ValidatorIBMiModule();
		}
		else {
		  moduleValidator = new ValidatorIBMiModule(false, false);
		}
	}
	
	/**
	 * For getting an action to browse the modules.
	 */
	protected IQSYSSelectObjectAction getModuleBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		QSYSSelectObjectAction action;
		
		action = new QSYSSelectObjectAction(shell,
		         IBMiUIResources.ACTION_SELECT_OBJ_LABEL,
		         IBMiUIResources.ACTION_SELECT_OBJ_LABEL,
		         4096
		        );

		if (defaultConnection!=null)
		{
			if (onlyConnection)
				action.setSystemConnection(defaultConnection);
			else
			    action.setDefaultConnection(defaultConnection);
		}
        action.setShowYourLibrariesPrompt(false);		
		return action;
	}
	
    /** 
     * Called from constructor to fill the contents of the module combo.
     */
    protected void populateModuleCombo(SystemHistoryCombo combo, boolean allowGeneric)
    {
    	// Only generic prompts get "*" as default history; otherwise the select("*") below has no
    	// such item to pick.
    	String[] items = null;
    	if (allowGeneric)
    	{
		   items = new String[1];
		   items[0] = "*";
    	}
	   
	   if (items != null)
	     combo.setDefaultHistory(items);	
	   
	   combo.select("*");
	   combo.clearTextSelection();
    }
    
	protected void addModuleButtonSelectionListener()
	{
		SelectionListener selectionListener = new SelectionAdapter()
		{
				  
			public void widgetSelected(SelectionEvent event)
			{
				// A new browse action is built on every click, so filters added below never pile
				// up across clicks.
				browseModuleAction = getModuleBrowseAction(getShell(), defaultConnection, onlyConnection);
		        browseModuleAction.setShowPropertySheet(true, false);
				
				String orgLibName = getLibraryName();
 			    String orgProgramName = getActiveProgramObjectName();
				String moduleNameFilter = getModuleName();
				
				// Different kind of validation required in generic, single and liblOK mode.
				// If have a generic library name like A*, only the library filter is added.
				
				boolean libNameGeneric = orgLibName.indexOf('*') >= 0
				      && validateLibInput() == null;
				
				boolean objNameGeneric = orgProgramName.indexOf('*') >= 0
				      && validateObjInput() == null;

				boolean moduleNameGeneric = moduleNameFilter.indexOf('*') >= 0
				      && validateModuleInput() == null;
				
				// With no library entered, no filter is added and the dialog opens unfiltered.
				if (orgLibName.length()>0) {
                    browseModuleAction.addLibraryFilter(orgLibName);	                
                    // A generic library such as "A*" gets only the library filter; the object
                    // filter is added only for a specific library with a program name.
                    if (!libNameGeneric && orgProgramName.length()>0) {
                    	
                    	// Uses the inherited object filter string; the module branches below use
                    	// this class's own module filter string.
                    	if (objNameGeneric) {
                    	  ISeriesObjectFilterString ofs = getObjectFilterString();
                    	  ofs.setLibrary(orgLibName);
                    	  ofs.setObject(orgProgramName);
                    	  browseModuleAction.addObjectFilter(ofs.toString());                    		
                    	}
                    	else if (moduleNameGeneric) {
                        	ISeriesObjectFilterString mfs = getModuleFilterString();
                        	mfs.setLibrary(orgLibName);
                        	mfs.setObject(orgProgramName);
                        	browseModuleAction.addObjectFilter(mfs.toString());                    		                    		
                    	}
                    	else {
                        	ISeriesObjectFilterString mfs = getModuleFilterString();
                        	mfs.setLibrary(orgLibName);
                        	mfs.setObject(orgProgramName);                    		
                        	browseModuleAction.addObjectFilter(mfs.toString());                    		                    		
                    		// Auto-expand depth 1 is set only when the browse is locked to a
                    		// single connection.
                    		if (defaultConnection!=null && onlyConnection)
                    		  if (browseModuleAction instanceof QSYSSelectObjectAction)
                    		    ((QSYSSelectObjectAction)browseModuleAction).setAutoExpandDepth(1);
                    	}
                    }
				}

				// run() is expected to block until the dialog closes; the results are read right
				// after.
				browseModuleAction.run();

				// fetch what user selected
				if (!browseModuleAction.wasCancelled())
				{
					String name;					
					name = browseModuleAction.getSelectedName();
					if (name!=null)
					   promptModuleCombo.setText(name);	
					
					// This cast assumes getModuleBrowseAction returns a QSYSSelectObjectAction,
					// which it always does here; an override returning another type would fail
					// here.
					name = ((QSYSSelectObjectAction)browseModuleAction).getSelectedObjectName();			
					
					// Object name may not be set if user just picks file from the list! 
				    if (name != null && !name.equals(orgProgramName))
						getActiveProgramObjectCombo().setText(name);
					
					name = ((QSYSSelectObjectAction)browseModuleAction).getSelectedLibraryName();					
					// Library name may not be set if user just picks file from the list! 
				    if (name != null && !name.equals(orgLibName))
						promptCombo.setText(name);
				}
			}
		};
		
		browseModuleButton.addSelectionListener(selectionListener);
	}
		    
	protected ISeriesObjectFilterString getModuleFilterString()
	{
		// Created lazily once and reused, so its library and object values stay from the previous
		// browse until overwritten.
		if (moduleFilterString == null) {
			moduleFilterString = new ISeriesObjectFilterString();   		
		}
		return moduleFilterString;
	}
    
    
    // OVERRIDES
    
    public SystemMessage validateLibInput()
    {    	
    	SystemMessage errorMessage = super.validateLibInput();    	
		
		return errorMessage;    	
    }

    public SystemMessage validateObjInput()
    {
    	SystemMessage errorMessage = super.validateObjInput();    	
		
		return errorMessage;
    }
        
    
    public SystemMessage validateModuleInput()
    {
        // While ignoreChanges is set, validation is skipped and the listener is not told.
        if (ignoreChanges) return null;
        
        SystemMessage errorMessage = null;

        String moduleInput = getModuleName();

	    if (moduleValidator != null)
		  errorMessage = moduleValidator.validate(moduleInput);
    	
	    // The listener is told on every check, with a null message when the name is valid or no
	    // validator is set.
	    if (listener != null && (listener instanceof IQSYSModulePromptListener))
	        ((IQSYSModulePromptListener)listener).moduleNameChanged(errorMessage);
	
	    return errorMessage;
    }

}
