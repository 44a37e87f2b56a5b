package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectLibraryAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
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
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * The widget that prompts you for an iSeries object, by name and containing library name.
 */
public class QSYSObjectPrompt
			extends QSYSBasePrompt
            implements IIBMiConstants, ISelectionProvider, IIBMiHistoryKeys
{

	public static final String copyright =
		"(c) Copyright Acme Widgets Ltd. 2002, 2003."; //$NON-NLS-1$
	protected Label promptObjectLabel = null;
	protected SystemHistoryCombo promptObjectCombo = null;
	protected Button browseObjectButton = null;
	protected IQSYSObjectPromptListener listener = null;
	protected boolean allowGeneric = true;
	protected boolean allowLibl = true;
	protected String[] objTypes;
	protected ISeriesObjectFilterString filterString;
	protected ValidatorIBMiLibrary libValidator = null;
	protected ValidatorIBMiObject objValidator = null;
	protected IQSYSSelectObjectAction browseObjectAction = null;
	protected String historyKey;
	protected String libHistoryKey;
	protected String objectName, libName;
	/**
	 * Constructor for QSYSObjectPrompt.
	 * @param parent
	 */
	public QSYSObjectPrompt(Composite parent) {
		this(parent, SWT.NULL, true, true);
	}
	/**
	 * Constructor for QSYSObjectPrompt.
	 * @param parent
	 * @param style
	 */
	public QSYSObjectPrompt(Composite parent, int style) {

		this(parent, style, true, true);
	}
	/**
	 * Constructor for QSYSObjectPrompt.
	 * @param parent
	 * @param style
	 * @param allowGeneric true if generic names and *CURLIB and *LIBL allowed.
	 * @param allowLibl true if *CURLIB and *LIBL allowed.
	 */
	public QSYSObjectPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl) {
		this(parent, style, allowGeneric, allowLibl, null,null);
	}
	/**
	 * Constructor for QSYSObjectPrompt with history persistence.
	 * <p>
	 * This constructor is identical to {@link #QSYSObjectPrompt(Composite, int, boolean, boolean)},
	 * but has two additional parameters for the history keys.
	 * 
	 * @param parent
	 * @param style
	 * @param allowGeneric true if generic names and *CURLIB and *LIBL allowed.
	 * @param allowLibl true if *CURLIB and *LIBL allowed.
	 * @param libraryHistoryKey the history key uniquely identifying the library history to persist,
	 *  or <code>null</code> for default persistence key.
	 * @param objectHistoryKey the history key uniquely identifying the object history to persist,
	 *  or <code>null</code> for default persistence key
	 */
	public QSYSObjectPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl, String libraryHistoryKey, String objectHistoryKey) {
		
		// The library history key defaults by mode so that generic, *LIBL-allowed and plain
		// library histories never share entries: generic uses the generic key, otherwise
		// *LIBL-allowed uses the lib key, otherwise the no-*LIBL key. allowGeneric takes
		// precedence over allowLibl.
		super(parent, style, 
		      libraryHistoryKey == null ? 
		        (allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.lib" : allowLibl ? "com.ibm.etools.iseries.rse.ui.lib" : "com.ibm.etools.iseries.rse.ui.libnolibl")
		        : libraryHistoryKey,
		      allowGeneric ? IBMiUIResources.RESID_PROMPT_LIB_LABEL : IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_LABEL,
		      allowGeneric ? IBMiUIResources.RESID_PROMPT_LIB_TOOLTIP : IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_TOOLTIP,
		      IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_LABEL, 
		  	  IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_TOOLTIP);
		  	  
		// libHistoryKey keeps the caller's value, which may be null, and populateLibraryCombo
		// relies on that null to decide whether to seed default special libraries.
		libHistoryKey = libraryHistoryKey;
		// Object history is split between generic and non-generic modes so that history entries
		// containing "*" do not appear where generic names are not allowed.
		historyKey = objectHistoryKey == null ? (allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.obj" : "com.ibm.etools.iseries.rse.ui.obj") : objectHistoryKey;
		// The object widgets must exist before init, because init populates, limits and attaches
		// listeners to promptObjectCombo. Both calls run from the constructor, so overrides of
		// these methods see subclass fields not yet initialised.
		createObjectWidgets(allowGeneric);
		init(allowGeneric, allowLibl);
	}

	/**
	 * Registers the given listener for object name change events.
	 * @param listener the listener of object name change events
	 */
	public void setObjectChangeListener(IQSYSObjectPromptListener listener) {
		this.listener = listener;
	}
	/**
	 * Removes the listener for object name change events.
	 */
	public void removeObjectChangeListener() {
		listener = null;
	}
	/**
	 * Set the default connection to choose when a new system connection is 
	 *  requested.
	 */
	public void setDefaultConnection(IHost defaultConnection)
	{
		super.setDefaultConnection(defaultConnection);
	}
	/**
	 * Returns the library combo.
	 * @return the library combo widget
	 */
	public SystemHistoryCombo getLibraryCombo() {
		return promptCombo;
	}

	/**
	 * Returns the object combo.
	 * @return the object combo widget
	 */
	public SystemHistoryCombo getObjectCombo() {
		return promptObjectCombo;
	}
	/**
	 * Return text from the library portion of the widget.
	 */
	public String getLibraryName() {
		return getText();
	}
	
	/**
	 * Set or clear the library portion of the widget.
	 */
	public void setLibraryName(String name) {
		setText(name);
		// Records the name as already seen, so the modify event from setText only re-validates
		// when the text differs, or when it is empty.
		libName = name;
	}
	/**
	 * Return text from the object portion of the widget, trimmed and in upper case.
	 */
	public String getObjectName() {
		// Returned value is trimmed and upper-cased. getQualifiedName and validateObjInput compare
		// against this form, not the raw combo text.
		String name = promptObjectCombo.getText().trim();
		name = NlsUtil.toUpperCase(name);
		return name;
	}
	
	/**
	 * Set or clear the object portion of the widget.
	 */
	public void setObjectName(String name) {
		promptObjectCombo.setText(name);
		// The stored last-seen value is the raw argument, not the normalised form, so lower-case
		// input can still count as a change at the next validation.
		objectName = name;
		promptObjectCombo.clearTextSelection();
	}
			
	/**
	 * Set new Object Types 
	 * when an object prompt has already been created and the
	 * object types array has just been set
	 */
	public void setObjectTypes(String[] types) {
		// Changes the shared filter string used by the object browse. It has no effect on browses
		// when getObjectTypes returns types, because those overwrite it.
		ISeriesObjectFilterString ofs = getObjectFilterString();
		ofs.setObjectTypes(types);
	}	
	/**
	 * Obtain the full object name: "lib/obj"
	 */
	public String getQualifiedName() {
		// There is no check for empty parts: with both fields blank the result is "/".
		return getLibraryName() + "/" + getObjectName(); //$NON-NLS-1$
	}

	/**
	 * Returns the library browse button.
	 * 
	 * @return the library browse button widget
	 */
	public Button getLibraryBrowseButton() {
		return super.getBrowseButton();
	}
	
	/**
	 * Returns the object browse button.
	 * 
	 * @return the object browse button widget
	 */
	public Button getObjectBrowseButton() {
		return browseObjectButton;
	}

	/**
	 * Set the content assist items for the library prompt.
	 * @param items the array of items to populate the popup list
	 */
	public void setLibraryItems(String[] items) {
		super.setItems(items);
	}

	/**
	 * Set the content assist items for the object prompt.
	 * @param items the array of items to populate the popup list
	 */
	public void setObjectItems(String[] items) {
		promptObjectCombo.setItems(items);
	}

	/**
	 * Get the content assist items for the object prompt.
	 * The results are suitable for passing to setItems at a later stage.
	 *
	 * @return array of items in the pop-down list
	 */
	public String[] getObjectItems() {
		return promptObjectCombo.getItems();
	}

	/**
	 * Restrict user to only this connection.
	 */
	public void setSystemConnection(IHost onlyConnection)
	{
		super.setHost(onlyConnection);
		// The object browse button is only tied to the connection when new connections cannot be
		// created. With a null connection and no new-connection option, browsing has nowhere to
		// go, so the button is disabled.
		if (!showNewConnection && (browseObjectButton != null))
			browseObjectButton.setEnabled(onlyConnection != null);

	}	
	/**
	 * Override of base method to also enable/disable object prompt
	 */
	public void setEnabled(boolean enable) {
		super.setEnabled(enable);
		promptObjectCombo.setEnabled(enable);
		if (browseObjectButton != null)
			browseObjectButton.setEnabled(enable);
	}

	/**
	 * Set the label for the library combo box.
	 * Apply NLS to the string before passing it in here!
	 */
	public void setLibraryPromptLabel(String label)
	{
		super.setPromptLabel(label);
	}	

	/**
	 * Set the label for the object combo box.
	 * Apply NLS to the string before passing it in here!
	 */
	public void setObjectPromptLabel(String label)
	{
		promptObjectLabel.setText(label);
	}	
	
	/**
	 * Return the Label widget for the library combo box.
	 */
	public Label getLibraryPromptLabel()
	{
		return super.getPromptLabel();
	}
	
	/**
	 * Return the Label widget for the object combo box.
	 */
	public Label getObjectPromptLabel()
	{
		return promptObjectLabel;
	}	
	
	/**
	 * Set the tool tip text of the library combo box field
	 */
	public void setLibraryToolTipText(String tip)
	{
		super.setToolTipText(tip);
	}

	/**
	 * Set the tool tip text of the object combo box field
	 */
	public void setObjectToolTipText(String tip)
	{
		promptObjectLabel.setToolTipText(tip);		
		promptObjectCombo.setToolTipText(tip);
	}
	
	/**
	 * Set the tool tip text of the library browse button
	 */
	public void setLibraryBrowseButtonToolTipText(String tip)	
	{
		super.setBrowseButtonToolTipText(tip);
	}
	
	/**
	 * Set the tool tip text of the object browse button
	 */
	public void setObjectBrowseButtonToolTipText(String tip)	
	{
		if (browseObjectButton != null)
			browseObjectButton.setToolTipText(tip);
	}	
	
	/**
	 * Set focus into the library prompt
	 */
	public boolean setLibraryFocus()
	{
		return super.setFocus();
	}
	
	/**
	 * Set focus into the object prompt
	 */
	public boolean setObjectFocus()
	{
		return promptObjectCombo.setFocus();
	}	
	
	/**
	 * Set focus into the library prompt's browse button
	 */
	public void setLibraryBrowseButtonFocus()
	{
		super.setBrowseButtonFocus();
	}
	
	/**
	 * Set focus into the object prompt's browse button
	 */
	public void setObjectBrowseButtonFocus()
	{
		if (browseObjectButton != null)
			browseObjectButton.setFocus();
	}

	/**
	 * Add widget-selected listener to both combo boxes
	 */
	public void addSelectionListener(SelectionListener listener)
	{
		super.addSelectionListener(listener);
		promptObjectCombo.addSelectionListener(listener);
	}
	
	/**
	 * Remove widget-selected listener from both combo boxes
	 */
	public void removeSelectionListener(SelectionListener listener)
	{
		super.removeSelectionListener(listener);
		promptObjectCombo.removeSelectionListener(listener);
	}

	/**
	 * Add widget-selected listener to the library and object browse buttons
	 */
	public void addBrowseButtonSelectionListener(SelectionListener listener)
	{
		super.addBrowseButtonSelectionListener(listener);
		if (browseObjectButton != null)
			browseObjectButton.addSelectionListener(listener);
	}
	
	/**
	 * Remove widget-selected listener from the library and object browse buttons
	 */
	public void removeBrowseButtonSelectionListener(SelectionListener listener)
	{
		super.removeBrowseButtonSelectionListener(listener);
		if (browseObjectButton != null)
			browseObjectButton.removeSelectionListener(listener);
	}		
	/**
	 * Add modify listener to the library combo box
	 */
	public void addLibraryModifyListener(org.eclipse.swt.events.ModifyListener listener)
	{
		super.addModifyListener(listener);
	}				
	
	/**
	 * Add modify listener to the object combo box
	 */
	public void addObjectModifyListener(org.eclipse.swt.events.ModifyListener listener)
	{
		promptObjectCombo.addModifyListener(listener);
	}				

	/**
	 * Remove modify listener from the library combo box
	 */
	public void removeLibraryModifyListener(org.eclipse.swt.events.ModifyListener listener)
	{
		super.removeModifyListener(listener);
	}				
	
	/**
	 * Remove modify listener from the object combo box
	 */
	public void removeObjectModifyListener(org.eclipse.swt.events.ModifyListener listener)
	{
		promptObjectCombo.removeModifyListener(listener);
	}		
	
	/**
	 * Save the content of the library and object combo box, when persistence enabled
	 */
	public void updateHistory()
	{
		super.updateHistory();
		promptObjectCombo.updateHistory();
	}	

	/**
	 * Set or change the validator used to validate library names
	 */
	public void setLibraryValidator(ValidatorIBMiLibrary libValidator)
	{
		this.libValidator = libValidator;
	}		

	/**
	 * Set or change the validator used to validate object names
	 */
	public void setObjectValidator(ValidatorIBMiObject objValidator)
	{
		this.objValidator = objValidator;
	}		

	// ------------------------------ 
	// METHODS THAT CAN BE OVERRIDDEN
	// ------------------------------
	
	/**
	 * Create the widgets that prompt for the object name, and a Browse button.
	 * This method can be overridden to further add more widgets in the same row.
	 */
	protected void createObjectWidgets(boolean allowGeneric) 
	{
		String label = allowGeneric ? IBMiUIResources.RESID_PROMPT_OBJ_LABEL : IBMiUIResources.RESID_PROMPT_OBJ_SIMPLE_LABEL;
		String tooltip = allowGeneric ? IBMiUIResources.RESID_PROMPT_OBJ_TOOLTIP : IBMiUIResources.RESID_PROMPT_OBJ_SIMPLE_TOOLTIP;
		String browseLabel = IBMiUIResources.RESID_PROMPT_OBJ_BROWSEBUTTON_LABEL;
		String browseTooltip = IBMiUIResources.RESID_PROMPT_OBJ_BROWSEBUTTON_TOOLTIP;
		
		// create prompting widgets
		
		// object combobox label
		promptObjectLabel = SystemWidgetHelpers.createLabel(this, label);
		
		// object combobox cell
		promptObjectCombo = createHistoryCombo(this, historyKey, false);
		promptObjectCombo.setToolTipText(tooltip);
				
		// object browse button
		browseObjectButton = createPushButton(this, browseLabel);
		browseObjectButton.setToolTipText(browseTooltip);		
		addObjectButtonSelectionListener();
	}

	/**
	 * Sets up both combos once at creation: seeds defaults, limits text to 10 characters and picks
	 * validators by mode. It then hooks validation to every text change. Validators set here
	 * replace any set earlier through setLibraryValidator or setObjectValidator.
	 */
	protected void init(boolean allowGeneric, boolean allowLibl) {
		
		populateLibraryCombo(promptCombo, allowGeneric, allowLibl);
		populateObjectCombo(promptObjectCombo, allowGeneric);

		// library and object names are at most 10 chars
		promptCombo.setTextLimit(10);	
		promptObjectCombo.setTextLimit(10);
		
		this.allowGeneric = allowGeneric;
		this.allowLibl = allowLibl;
		// In generic mode the validators are built with their no-argument constructors. Otherwise
		// both get (false, false), which the non-generic mode relies on to reject generic and
		// special names.
		if (allowGeneric) {
			libValidator = new ValidatorIBMiLibrary();
			objValidator = new ValidatorIBMiObject();
		}
		else {
			libValidator = new ValidatorIBMiLibrary(false, false);
			objValidator = new ValidatorIBMiObject(false, false);
		}
			
		promptCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateLibInput();			}
			});
		
		promptObjectCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateObjInput();
			}
		});
	}

	public boolean allowsGeneric() {
		return allowGeneric;
	}
	
	/**
	 * Override of base class method to create the right action
	 */
	protected IIBMiSelectAction getBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		QSYSSelectLibraryAction action = new QSYSSelectLibraryAction(shell);			
		if (defaultConnection != null)
			if (onlyConnection)
				action.setSystemConnection(defaultConnection);
			else
				action.setDefaultConnection(defaultConnection);
		return action;
	}
	
	protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
	{
		QSYSSelectObjectAction action = new QSYSSelectObjectAction(shell);			
		if (defaultConnection != null)
			if (onlyConnection)
				action.setSystemConnection(defaultConnection);
			else
				action.setDefaultConnection(defaultConnection);
		// Hides the your-libraries prompt because the library is already taken from the library
		// combo.
		action.setShowYourLibrariesPrompt(false);
		return action;		
	}			
	
	/**
	 * Populate the specified history combo with library-related history data.
	 * Subclasses can override to provide their own initialization.
	 * <p>
	 * This method is only called when the widget is created.
	 */
	protected void populateLibraryCombo(SystemHistoryCombo combo, boolean allowGeneric, boolean allowLibl)
	{
		String[] items = null;
		// Defaults are chosen in order: generic lists, then *LIBL-allowed lists, then the plain
		// list. The plain list is only used when no custom history key was given, so a
		// caller-supplied key gets no seeded items.
		if (allowGeneric)
			items = IBMiWidgetHelpers.specialLibs;	
		else if (allowLibl)
			items = IBMiWidgetHelpers.specialLibsNonGeneric;
		else if (libHistoryKey == null)
			items = IBMiWidgetHelpers.specialLibsNonGenericNonLibl;	
		if (items != null)
		{
	      combo.setDefaultHistory(items);
	      // Selects the first default item so the field starts filled; clearing the selection
	      // stops the first keystroke from replacing that text.
	      combo.select(0);
	      combo.clearTextSelection();
		}	      
	}
	
	protected void populateObjectCombo(SystemHistoryCombo combo, boolean allowGeneric)
	{
		String[] items = null;
		if (allowGeneric)
		{
			items = new String[1];
			items[0] = "*";
		}	
		// The "*" default is only seeded in generic mode, but select("*") runs either way. In
		// non-generic mode that only has an effect if "*" is already among the items.
		if (items != null)
	      combo.setDefaultHistory(items);
	    combo.select("*"); //$NON-NLS-1$
	    combo.clearTextSelection();
	}
	
	/**
	 * Add a widget selected listener to our "..." button
	 */
	protected void addOurButtonSelectionListener()
	{
		SelectionListener selectionListener = 
		new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent event)
			{
				// A fresh action is built on every click so it picks up the current connection
				// settings and the library text typed so far.
				browseAction = getBrowseAction(getShell(), defaultConnection, onlyConnection);
				browseAction.setShowPropertySheet(true, false);
                browseAction.setShowYourLibrariesPrompt(false);
				String libNameFilter = getLibraryName();
				// A blank library field adds no filter, so the dialog opens unfiltered.
				if (libNameFilter.length() > 0)
				  browseAction.addLibraryFilter(libNameFilter);					
				browseAction.run();
				String name = browseAction.getSelectedName();
				if (name != null)
				  promptCombo.setText(name);
			}
		};
		browseButton.addSelectionListener(selectionListener);	
	}
	
	/**
	 * Add a widget selected listener to our "..." object button
	 */
	protected void addObjectButtonSelectionListener()
	{
		SelectionListener selectionListener = 
		new SelectionAdapter() 
		{
			public void widgetSelected(SelectionEvent event)
			{
				// The object dialog honours showNewConnection, while the library dialog hides the
				// your-libraries prompt instead.
				browseObjectAction = getObjectBrowseAction(getShell(), defaultConnection, onlyConnection);
				browseObjectAction.setShowPropertySheet(true, false);
				browseObjectAction.setShowNewConnectionPrompt(showNewConnection);
				String orgLibName = getLibraryName();
				String orgObjName = getObjectName();
				if (orgLibName.length() > 0)
				{
					browseObjectAction.addLibraryFilter(orgLibName);
					// A name counts as generic when it contains an asterisk and isSpecialName does
					// not claim it. Since isSpecialName returns false by default, a value such as
					// "*LIBL" is treated as generic here unless a subclass overrides it.
					boolean libNameGeneric = orgLibName.indexOf('*') >= 0 && !isSpecialName(orgLibName);				
					boolean objNameGeneric = orgObjName.indexOf('*') >= 0 && !isSpecialName(orgObjName);
					// only if library name is not generic can we filter by parts in the name
					if (!libNameGeneric && (orgObjName.length() > 0))
					{
						// The filter string is the shared, lazily created instance, so library,
						// object and types set here persist into later browses and into
						// setObjectTypes calls. The object part is only set for generic object
						// names, so a previous generic value can remain when the current name is
						// specific.
						ISeriesObjectFilterString ofs = getObjectFilterString();
						ofs.setLibrary(orgLibName);
						if (objNameGeneric)
							ofs.setObject(orgObjName);

						String[] objectTypes = getObjectTypes();
						if (objectTypes != null)
							ofs.setObjectTypes(objectTypes);
						
						browseObjectAction.addObjectFilter(ofs.toString());
					}
				}
				browseObjectAction.run();
				// On cancel neither combo is touched. The library combo is only rewritten when the
				// chosen library differs from the text before browsing, which avoids a needless
				// modify event and re-validation.
				if (!browseObjectAction.wasCancelled())
				{				    
					String name = browseObjectAction.getSelectedName();
					if (name != null)
					  promptObjectCombo.setText(name);
					name = browseObjectAction.getSelectedLibraryName();
					if (name != null)
					  if (!name.equals(orgLibName))
				 	    promptCombo.setText(name);
				}
			}
		};
		browseObjectButton.addSelectionListener(selectionListener);	
	}	
	
	/**
	 * Return true if this is not a generic name (no asterisks) but a special name like *CURLIB, *ALLUSR etc.
	 * By default no name is treated as special.
	 */
	protected boolean isSpecialName(String nameWithAsterisk)
	{
		return false;
	}	
	
	/*
	 * Returns the types that we would like to restrict the objects we display.
	 * By default, we return null as we wish no restrictions.
	 */	
	protected String[] getObjectTypes() {
		return null;	
	}	
	/*
	 * returns the filter string object so it can be chopped and diced
	 */
	protected ISeriesObjectFilterString getObjectFilterString() {
		if (filterString == null) 
		{
			filterString = new ISeriesObjectFilterString();
		}
		return filterString;
	}
	
	/**
	 * Library check runs only when the text differs from the last seen value, or when it is empty,
	 * so clearing the field always re-reports even if it was already empty. It updates libName
	 * before validating, and the listener hears the result (null when valid or when no validator
	 * is set). Returns null without checking while ignoreChanges is set.
	 */
	public SystemMessage validateLibInput() {
		if (ignoreChanges)
			return null;
		SystemMessage errorMessage = null;
		String libInput = getLibraryName();
		if (!libInput.equals(libName) || libInput.equalsIgnoreCase(""))
		{
			libName = libInput;
			if (libValidator != null)
				errorMessage = libValidator.validate(libInput);
			if (listener != null) {
				listener.libraryNameChanged(errorMessage);
			}
		}
		return errorMessage;
	}

	/**
	 * Object check runs only when the trimmed, upper-cased text differs from the last seen value;
	 * unlike the library check, an unchanged empty value is not re-reported. Names that
	 * isSpecialName accepts skip the validator, so the listener gets a null message for them.
	 */
	public SystemMessage validateObjInput() {
		if (ignoreChanges)
			return null;
		SystemMessage errorMessage = null;
		String objInput = getObjectName();
		if (!objInput.equals(objectName))
		{
			objectName = objInput;
			if ((objValidator != null) && !isSpecialName(objInput))
				errorMessage = objValidator.validate(objInput);
			if (listener != null) {
				listener.objectNameChanged(errorMessage);
			}
		}
		return errorMessage;
	}	
}
