package com.ibm.etools.remote.search.ui.util;

import com.ibm.etools.remote.search.Messages;
import com.ibm.tpf.connectionmgr.browse.BrowseAreaChangeEvent;
import com.ibm.tpf.connectionmgr.browse.BrowseAreaManager;
import com.ibm.tpf.connectionmgr.browse.BrowseValidator;
import com.ibm.tpf.connectionmgr.browse.ILocationChangeHandler;
import com.ibm.tpf.connectionmgr.browse.IMessageChangeHandler;
import com.ibm.tpf.connectionmgr.core.ConnectionPlugin;
import com.ibm.tpf.util.AbstractTPFPlugin;
import com.ibm.tpf.util.CommonControls;
import com.ibm.tpf.util.ExtendedString;
import com.ibm.tpf.util.SystemMessagePackage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.views.properties.IPropertyDescriptor;

public class SaveRemoteIndexSearchResultsToFileDialog extends TitleAreaDialog implements 
  Listener, IMessageChangeHandler, ILocationChangeHandler
{
	private static final int I_CASE_BAD_LINEONLY_FIELDS = -2;
	private static final int I_CASE_BAD_FIELDS = -1;
	
	private static final String S_DIALOG_TITLE = Messages.SaveSearchResultsToFileDialog_dialogTitle;
	
	private static final String S_GENERAL_INSTRUCTION = Messages.SaveSearchResultsToFileDialog_generalInstructions;
	
	private static final String S_LOCATION_HEADER = Messages.SaveSearchResultsToFileDialog_locationHeader;
	private static final String S_LOCATION_PROMPT = Messages.SaveSearchResultsToFileDialog_locationPrompt;
	private static final String S_BROWSE = Messages.SaveSearchResultsToFileDialog_browseButton;
	
	private static final String S_INCLUDE_PROMPT = Messages.SaveSearchResultsToFileDialog_includeLabel;
	private static final String S_INCLUDE_ALL_RADIO = Messages.SaveSearchResultsToFileDialog_includeAllRadio;
	private static final String S_INCLUDE_SELECTION_RADIO = Messages.SaveSearchResultsToFileDialog_includeSelectionRadio;
	
	private static final String S_DATA_FORMAT_HEADER = Messages.SaveSearchResultsToFileDialog_dataFormatHeader;
	private static final String S_FILES_ONLY_RADIO = Messages.SaveSearchResultsToFileDialog_filesOnlyRadio;
	private static final String S_LIST_LINES_RADIO = Messages.SaveSearchResultsToFileDialog_listLinesRadio;
	private static final String S_FIELD_SEPARATOR_PROMPT = Messages.SaveSearchResultsToFileDialog_fieldSeparatorPrompt;
	private static final String S_SPACE_RADIO = Messages.SaveSearchResultsToFileDialog_tabRadioButton;
	private static final String S_OTHER_RADIO = Messages.SaveSearchResultsToFileDialog_otherRadioButton;

	private static final String S_FIELD_INCLUDE_PROMPT = Messages.SaveSearchResultsToFileDialog_fieldsToIncludePrompt;
	private static final String S_NAME_FIELD = Messages.SaveSearchResultsToFileDialog_nameCheckbox;
	private static final String S_FIELD_PREFIX_PROMPT = Messages.SaveSearchResultsToFileDialog_prefixPrompt;
	private static final String S_LINE_NUMBER_FIELD = Messages.SaveSearchResultsToFileDialog_lineNumberCheckbox;
	private static final String S_LINE_TEXT_FIELD = Messages.SaveSearchResultsToFileDialog_lineTextCheckbox;
	private static final String S_RESTORE_DEFAULTS = Messages.SaveSearchResultsToFileDialog_restoreDefaultsButton;
	private static final String S_DEFAULT_NAME_PREFIX = Messages.SaveSearchResultsToFileDialog_defaultNamePrefix;
	private static final String S_DEFAULT_LINE_NUMBER_PREFIX = Messages.SaveSearchResultsToFileDialog_defaultLineNumbersPrefix;	   
	private static final String S_DEFAULT_LINE_TEXT_PREFIX = Messages.SaveSearchResultsToFileDialog_defaultLineTextPrefix;

	SystemMessage SM_NO_FIELDS_SELECTED = 
		new SystemMessage(Messages.SaveSearchResultsToFileDialog_errorTitle, "", "", 'E', //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	Messages.SaveSearchResultsToFileDialog_noFieldError_l1, Messages.SaveSearchResultsToFileDialog_noFieldError_l2);

	SystemMessage SM_NO_LINE_FIELDS_SELECTED = 
		new SystemMessage(Messages.SaveSearchResultsToFileDialog_errorTitle, "", "", 'E', //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	Messages.SaveSearchResultsToFileDialog_noLinesError_l1, Messages.SaveSearchResultsToFileDialog_noLinesError_l2);
		

  	// SWT widgets...
  	Text fileNameEntryField;
  	Button browseFileNameButton;
	Button allMessagesRadioButton;
  	Button selectedMessagesRadioButton;
  	Button tabRadioButton;
  	Button otherRadioButton; // the button to allow the user to enter another
							// delimiter
  	Text otherSeparatorEntryField;
	Button filesOnlyRadio; // a button to indicate that the list should just
							// contain files and not lines
	Button listResultsRadio;
  	List<Button> entryButtons;
  	List<Text> entryText;
	List<Label> entryLabels;
	Button includeNameCheckbox;
	Button includeLineNumbersCheckbox;
	Button includeLineTextCheckbox;
  	Text namePrefixEntry;
	Text lineNumbersPrefixEntry;
	Text lineTextPrefixEntry;
	Button restoreDefaultsButton;

	// local information holders
	int selectionCount = 0; // number of selected messages
	boolean filesOnly = false; // is the list for files only?
   
	// the manager for the file browse button
	BrowseAreaManager outputFileBrowseManager;

	// the information object to be saved to
	SaveRemoteIndexSearchInformation information;
	private IDialogSettings dialogSettings;
  	
    /**
     * @param shell the parent shell
     */
    public SaveRemoteIndexSearchResultsToFileDialog(Shell shell, int selectionCount, boolean filesOnly, SaveRemoteIndexSearchInformation info){
		super(shell);
	    this.selectionCount = selectionCount;
		this.filesOnly = filesOnly;
	    information = info;
	    
	    IDialogSettings dset = AbstractTPFPlugin.getBaseDefault().getDialogSettings();
      	// The section is looked up by the class name and may be absent on first use;
      	// createContents loads settings only when this is non-null.
      	dialogSettings = dset.getSection(this.getClass().toString());
      	
    }

  
    /**
     * @return the information object being used for the save operation
     */
    public SaveRemoteIndexSearchInformation getInformation()
    {
      return information;
    }
    
    /**
     * Override this method in order to provide a new element to the dialog button bar
     * @see org.eclipse.jface.dialogs.Dialog#createButtonBar(org.eclipse.swt.widgets.Composite)
     */
    @Override
    protected Control createButtonBar(Composite parent)
    {
    	Composite buttonBar = CommonControls.createComposite(parent, 2);
    	Control control = super.createButtonBar(buttonBar); // do the default processing (the OK and Cancel buttons)
    	// The OK/Cancel bar is told not to grab space while the restore defaults button is added,
    	// then grabs it again so both share the two-column row.
    	GridData gridData = (GridData)control.getLayoutData();
    	gridData.grabExcessHorizontalSpace = false;
    	
    	// add the restore defaults button
		restoreDefaultsButton = CommonControls.createButton(buttonBar,S_RESTORE_DEFAULTS);
		restoreDefaultsButton.addListener(SWT.Selection, this);
		
		gridData.grabExcessHorizontalSpace = true;
		return control;
    }

    /**
     * Populate the area under the message area
     * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
     */
    protected Control createDialogArea(Composite parent)
    {
		Composite main = CommonControls.createComposite(parent);
       	setTitle(S_DIALOG_TITLE);
       	getShell().setText(S_DIALOG_TITLE);
       	setTitleImage(ConnectionPlugin.getDefault().getImage("com.ibm.zos.systems.core.report_wiz_ban.gifIcon")); //$NON-NLS-1$  			
       	
       	// now add the output location fields...
       	Composite outputFileEntryArea = CommonControls.createGroup(main, S_LOCATION_HEADER, 3);
   
		CommonControls.createLabel(outputFileEntryArea, S_LOCATION_PROMPT);
       	fileNameEntryField = CommonControls.createTextField(outputFileEntryArea, 1);
       	browseFileNameButton = CommonControls.createPushButton(outputFileEntryArea, S_BROWSE);

       	// group where the user selects what messages to use        
       	Composite messageSelectionArea = CommonControls.createGroup(main, S_INCLUDE_PROMPT);
       	allMessagesRadioButton = CommonControls.createRadioButton(messageSelectionArea, S_INCLUDE_ALL_RADIO);
		allMessagesRadioButton.addListener(SWT.Selection,this);
       	// The number of selected messages is put into the radio label.
       	String substitutdedMessage = ExtendedString.substituteOneVariable(S_INCLUDE_SELECTION_RADIO, "" + selectionCount); //$NON-NLS-1$
       	selectedMessagesRadioButton = CommonControls.createRadioButton(messageSelectionArea, substitutdedMessage);
		selectedMessagesRadioButton.addListener(SWT.Selection,this);      
       	
       	// group where the user specifies what data is to be written to the file
       	Composite dataFormatArea = CommonControls.createGroup(main, S_DATA_FORMAT_HEADER);
		// add choice for files only
		filesOnlyRadio = CommonControls.createRadioButton(dataFormatArea, S_FILES_ONLY_RADIO);
		filesOnlyRadio.addListener(SWT.Selection, this);
		listResultsRadio = CommonControls.createRadioButton(dataFormatArea, S_LIST_LINES_RADIO);
		listResultsRadio.addListener(SWT.Selection, this);
      	// group with controls to specify the field separator
      	Composite fieldSeparatorArea = CommonControls.createGroup(main, S_FIELD_SEPARATOR_PROMPT, 2);
      	// a radio button for tabs
      	tabRadioButton = CommonControls.createRadioButton(fieldSeparatorArea, S_SPACE_RADIO);
		tabRadioButton.addListener(SWT.Selection,this);
		// An empty label fills the second column of the tab row so the other radio and its entry
		// field start on the next row together.
		CommonControls.createLabel(fieldSeparatorArea, ""); // dummy position to get the field position correct //$NON-NLS-1$
		// a radio button and associated entry field for other field-delimeter
		otherRadioButton = CommonControls.createRadioButton(fieldSeparatorArea, S_OTHER_RADIO);
		otherRadioButton.addListener(SWT.Selection,this);
		otherSeparatorEntryField = CommonControls.createTextField(fieldSeparatorArea, 1);
       	
        // group with controls to specify the fields to include in the file
        List<IPropertyDescriptor> descriptors = information.getProperties();
        entryButtons = new ArrayList<Button>();
        entryText = new ArrayList<Text>();
        entryLabels = new ArrayList<Label>();
        Composite fieldSelectionArea = CommonControls.createGroup(main, S_FIELD_INCLUDE_PROMPT, 3);
                
		// checkbox and entry field for name
		includeNameCheckbox = CommonControls.createCheckbox(fieldSelectionArea,S_NAME_FIELD);
		includeNameCheckbox.addListener(SWT.Selection, this);
		CommonControls.createLabel(fieldSelectionArea, S_FIELD_PREFIX_PROMPT);
		namePrefixEntry = CommonControls.createTextField(fieldSelectionArea, 1);		
		
		// a checkbox and an entry field for each property
        Label label;
		Text prefixEntry;
		for (IPropertyDescriptor desc : descriptors)
        {
			Button includeCheckbox = CommonControls.createCheckbox(fieldSelectionArea,desc.getDisplayName());
			includeCheckbox.addListener(SWT.Selection,this);
        	includeCheckbox.setEnabled(true);
        	includeCheckbox.setSelection(true); // default
        	entryButtons.add(includeCheckbox);
        	
        	// add the text entry for the prefix to the field
        	label = CommonControls.createLabel(fieldSelectionArea,S_FIELD_PREFIX_PROMPT);
            entryLabels.add(label);
            prefixEntry = CommonControls.createTextField(fieldSelectionArea, 1);
            // This prefix is overwritten by setPageDefaults once the contents are created.
            prefixEntry.setText(desc.getDisplayName());
            entryText.add(prefixEntry);
        }
		
		// next, add the line number fields
		includeLineNumbersCheckbox = CommonControls.createCheckbox(fieldSelectionArea, S_LINE_NUMBER_FIELD);
		includeLineNumbersCheckbox.addListener(SWT.Selection, this);
		CommonControls.createLabel(fieldSelectionArea,S_FIELD_PREFIX_PROMPT);
		lineNumbersPrefixEntry = CommonControls.createTextField(fieldSelectionArea, 1);

		// next, add the line text fields
		includeLineTextCheckbox = CommonControls.createCheckbox(fieldSelectionArea, S_LINE_TEXT_FIELD);
		includeLineTextCheckbox.addListener(SWT.Selection, this);
		CommonControls.createLabel(fieldSelectionArea,S_FIELD_PREFIX_PROMPT);
		lineTextPrefixEntry = CommonControls.createTextField(fieldSelectionArea, 1);
  		
        hookBrowseButton();

		PlatformUI.getWorkbench().getHelpSystem().setHelp(parent, "com.ibm.etools.remote.search.SaveSearchResultsToFileDialog"); //$NON-NLS-1$
		
		Dialog.applyDialogFont(main); //set the font
		return main;
	}
    
	/**
	 * Initialize the screen based on the existing values
	 */
	protected void loadDialogSettings(){  			    	  	
    	
		// With nothing selected the selected-messages radio stays disabled, so the saved
		// all/selected choice is only restored when there is a selection.
		if (selectionCount>0){
			
			boolean allMessages = dialogSettings.getBoolean("allMessagesRadio"); //$NON-NLS-1$
			allMessagesRadioButton.setSelection(allMessages);
			selectedMessagesRadioButton.setSelection(!allMessages);		
		}
		
		boolean filesOnly = dialogSettings.getBoolean("filesOnlyRadio"); //$NON-NLS-1$
	    filesOnlyRadio.setSelection(filesOnly);
		listResultsRadio.setSelection(!filesOnly);
			
		String separator = dialogSettings.get("fieldSeparator"); //$NON-NLS-1$
		// A stored tab means the tab radio; any other value, including an empty string, selects
		// the other radio and goes into its entry field.
		if (separator.equals("\t")) //$NON-NLS-1$
		{
			tabRadioButton.setSelection(true);
			otherRadioButton.setSelection(false);
			otherSeparatorEntryField.setText(""); //$NON-NLS-1$
			otherSeparatorEntryField.setEnabled(false);
		}
		else
		{
			tabRadioButton.setSelection(false);
			otherRadioButton.setSelection(true);
			otherSeparatorEntryField.setText(separator);
			otherSeparatorEntryField.setEnabled(true);
		}		
		
		// now retrieve the properties from the dialog settings
		// if none saved or a saved name is not among the passed in properties, just leave the dialog at the defaults
		boolean hasSameProperties = true;
		// Saved values are restored only if every saved name is among the current property names;
		// otherwise the defaults set in setPageDefaults stay.
		String[] properties = dialogSettings.getArray("properties"); //$NON-NLS-1$
		List<String> propertyNames = new ArrayList<String>(); 
		for (IPropertyDescriptor descriptor : information.getProperties())
		{
			propertyNames.add(descriptor.getDisplayName()); 
		}
		
		if (properties!=null && properties.length>0){
			for (String property : properties)
			{
				if (! propertyNames.contains(property))
				{
					// no match
					hasSameProperties = false;
					break;
				}
			}			
		}
		else
		{
			// none saved
			hasSameProperties = false;
		}
			
		// Saved entries are applied by position, so entry i is assumed to still be the same
		// property as when it was saved.
		if (hasSameProperties){
			// now load up the check boxes and values
			for (int i=0; i<properties.length; i++)
			{
				entryText.get(i).setText(dialogSettings.get( "propertyPrefixEntry" + i)); //$NON-NLS-1$
				entryButtons.get(i).setSelection(dialogSettings.getBoolean("propertyCheckbox" + i));   			 //$NON-NLS-1$
			}
				
			includeNameCheckbox.setSelection(dialogSettings.getBoolean("includeNameCheckbox")); //$NON-NLS-1$
			namePrefixEntry.setText(dialogSettings.get("namePrefixEntry")); //$NON-NLS-1$		
			includeLineNumbersCheckbox.setSelection(dialogSettings.getBoolean("includeLineNumbersCheckbox")); //$NON-NLS-1$
			lineNumbersPrefixEntry.setText(dialogSettings.get("lineNumbersPrefixEntry")); //$NON-NLS-1$
			includeLineTextCheckbox.setSelection(dialogSettings.getBoolean("includeLineTextCheckbox")); //$NON-NLS-1$
			lineTextPrefixEntry.setText(dialogSettings.get("lineTextPrefixEntry")); //$NON-NLS-1$
		}
		
		// enable the fields based on the settings
		validateLineEntryFields();
	}
    
    /**
	 * Save the dialog settings to the current dialog settings
	 */
	protected void saveDialogSettings(){
		
		IDialogSettings dset = AbstractTPFPlugin.getBaseDefault().getDialogSettings();
      	// addNewSection replaces any earlier section of the same name, so keys that are not
      	// written again here do not carry over from the last save.
      	dialogSettings = dset.addNewSection(this.getClass().toString());
		
      	// save the allMessages button
    	dialogSettings.put("allMessagesRadio",allMessagesRadioButton.getSelection());   //$NON-NLS-1$
    	
    	dialogSettings.put("filesOnlyRadio", filesOnlyRadio.getSelection()); //$NON-NLS-1$
  
		if (tabRadioButton.getSelection())
			dialogSettings.put("fieldSeparator", "\t"); //$NON-NLS-1$ //$NON-NLS-2$
		else			
			dialogSettings.put("fieldSeparator",otherSeparatorEntryField.getText()); 		 //$NON-NLS-1$
		
		
    	dialogSettings.put("namePrefixEntry", namePrefixEntry.getText()); //$NON-NLS-1$
		
		dialogSettings.put("includeNameCheckbox", includeNameCheckbox.getSelection()); //$NON-NLS-1$
	
		// save the list results button
		dialogSettings.put("listResultsRadio", listResultsRadio.getSelection()); //$NON-NLS-1$
  
		// save the line numbers information
		dialogSettings.put("includeLineNumbersCheckbox",includeLineNumbersCheckbox.getSelection()); //$NON-NLS-1$
		dialogSettings.put("includeLineTextCheckbox",includeLineTextCheckbox.getSelection()); //$NON-NLS-1$
		dialogSettings.put("lineNumbersPrefixEntry", lineNumbersPrefixEntry.getText()); //$NON-NLS-1$
		dialogSettings.put("lineTextPrefixEntry", lineTextPrefixEntry.getText()); //$NON-NLS-1$				
		
		// store the properties so that we know we're looking at the same list --> have to store the property names to make this work later
		List<IPropertyDescriptor> properties = information.getProperties();
		String[] propertyNames = null;
		// must handle saving empty properties list
		if (properties != null && properties.size() > 0)
		{
			propertyNames = new String[information.getProperties().size()];
			for (int i=0; i<properties.size(); i++)
			{
				propertyNames[i] = properties.get(i).getDisplayName();
			}			
		}
		// Property names are stored in descriptor order; loadDialogSettings uses them to decide
		// whether the indexed propertyPrefixEntryN and propertyCheckboxN values below still fit
		// the current properties. With no properties the array is null, and loading then keeps the
		// defaults.
		dialogSettings.put("properties", propertyNames); //$NON-NLS-1$
		// Index i here must match index i in the descriptor list, since the prefix fields and
		// checkboxes were built in that same order.
		for (int i=0; i<entryButtons.size(); i++){
			dialogSettings.put( "propertyPrefixEntry" + i, entryText.get(i).getText()); //$NON-NLS-1$
			dialogSettings.put( "propertyCheckbox" + i, entryButtons.get(i).getSelection()); //$NON-NLS-1$
		}
		
	}	
    
    /**
     * Override this method in order to initialize the widget values after the widgets
     * have been created on the screen
     * @see org.eclipse.jface.dialogs.Dialog#createContents(org.eclipse.swt.widgets.Composite)	
     */
    @Override
    protected Control createContents(Composite parent){
		Control result = super.createContents(parent);
		
	    
	    // Order matters: defaults first, then the saved settings overwrite them, then the enabled
	    // states are derived from whatever ended up selected.
	    setPageDefaults(); // set the entry defaults 
	    
	    if (dialogSettings!=null)
	     	loadDialogSettings(); // these override the defaults 
	    		    
	    validateLineEntryFields(); // set proper enabled state
	    
	    // initialize the header region information
		setMessage(S_GENERAL_INSTRUCTION);
		
		// disable the OK button from the start
		updateButtonStatus(false);
		
		return result;
	}          

    /**
     * Set up the input validator and then set up the callbacks
     */
    private void hookBrowseButton(){
        // The browse manager reports its errors and location changes back to this dialog, and both
        // lead to validatePage.
        BrowseValidator validator = new BrowseValidator(2);    	
    	validator.setPermissionRequriements(2);    	
    	outputFileBrowseManager = new BrowseAreaManager(
    			fileNameEntryField, browseFileNameButton,validator, this);
        outputFileBrowseManager.setLocationChangeHandler(this);
    }

    /**
     * Set up the defaults for this page.<br>
     * The defaults are,<br>
     * All included<br>
     * prefixes the same as the field names<br>
     * tabs separator
     */
    private void setPageDefaults(){
    	
    	// all messages selected by default
    	allMessagesRadioButton.setSelection(true);
    	selectedMessagesRadioButton.setSelection(false); 
    	// the default selection is the tab radio button
    	tabRadioButton.setSelection(true);
    	otherRadioButton.setSelection(false);
		
		includeNameCheckbox.setSelection(true); // default
		namePrefixEntry.setEnabled(true);
		namePrefixEntry.setText(S_DEFAULT_NAME_PREFIX);
		
		// we default to list results if possible
		listResultsRadio.setSelection(!filesOnly); // if selected the files only radio automatically defaults to false
		
		includeLineNumbersCheckbox.setSelection(true);
		lineNumbersPrefixEntry.setEnabled(true);
		lineNumbersPrefixEntry.setText(S_DEFAULT_LINE_NUMBER_PREFIX);
		
		includeLineTextCheckbox.setSelection(true);
		lineTextPrefixEntry.setEnabled(true);
		lineTextPrefixEntry.setText(S_DEFAULT_LINE_TEXT_PREFIX);
		otherRadioButton.setSelection(false);
	    otherSeparatorEntryField.setEnabled(false);
	    // With no selected messages the selected-messages choice is not offered.
	    if (selectionCount<=0){
	    	selectedMessagesRadioButton.setEnabled(false);
	    }
    	  	
    	// default the check boxes and entry fields
	    for (int i=0; i<entryText.size(); i++){
	    	// The default prefix is the checkbox label followed by ": ", which replaces the
	    	// display name set when the field was built.
	    	entryText.get(i).setText(entryButtons.get(i).getText() + ": "); //$NON-NLS-1$
	    	entryText.get(i).setEnabled(true);
	    	entryButtons.get(i).setSelection(true);
	    }
   
    }  
    
    /**
     * Enable and disable the line output fields based on the current 
     * selections for messages and line output
     */
    private void validateLineEntryFields(){
    	
    	// disable the listResultsButton if we are being asked for filesOnly
    	listResultsRadio.setEnabled(!filesOnly);
		
		// When the dialog was opened for files only, the files-only choice is forced and list
		// results cannot be chosen, whatever the saved settings say.
		if (filesOnly){
			
			filesOnlyRadio.setSelection(filesOnly);
			listResultsRadio.setSelection(!filesOnly);
		}
		else{
			if (listResultsRadio.getSelection()){
				// listing results, so clear the files only selection
				filesOnlyRadio.setSelection(false);				
			}
		}
    	
		if (!filesOnlyRadio.getSelection() && !listResultsRadio.getSelection() && !filesOnly )
			listResultsRadio.setSelection(filesOnly);
    		
		// lines fields are only active if we aren't doing files only
    	boolean enabled =  listResultsRadio.getSelection() && !filesOnly;
    	includeLineNumbersCheckbox.setEnabled(enabled);
		lineNumbersPrefixEntry.setEnabled(enabled  && includeLineNumbersCheckbox.getSelection());
		includeLineTextCheckbox.setEnabled(enabled);
		lineTextPrefixEntry.setEnabled(enabled  && includeLineTextCheckbox.getSelection());    	
    } 

    private void validatePage(){
    	SystemMessagePackage errorMsg = null;
    	boolean buttonStatus = true;
    	// check the fields to include...
    	
    	int fieldSelectionValid = isFieldSelectionValid();
    	// A location error from the browse area takes precedence over field selection errors.
    	if (outputFileBrowseManager!=null && outputFileBrowseManager.getCurrentError()!=null){
    		errorMsg = outputFileBrowseManager.getCurrentError();
    		buttonStatus = false;
    	}
    	else if (fieldSelectionValid == I_CASE_BAD_FIELDS){
    		errorMsg = new SystemMessagePackage (SM_NO_FIELDS_SELECTED, null);
    		errorMsg.setUserResponsibilityStatus(2);
    		buttonStatus = false;
    	} // in this case, we can use the files only location as a means of saving the messages, so the message
    	// only appears
    	else if (fieldSelectionValid == I_CASE_BAD_LINEONLY_FIELDS){
    		errorMsg = new SystemMessagePackage(SM_NO_LINE_FIELDS_SELECTED, null);
    		errorMsg.setUserResponsibilityStatus(2);
    	}
    	
    	// An empty file name disables OK without showing an error.
    	if (fileNameEntryField.getText().isEmpty()){
    		buttonStatus = false;
    	}
    	if (errorMsg != null){
    		errorMsg.displayInTitleAreaDialog(this);    		
    	}
    	else{
    		setMessage(S_GENERAL_INSTRUCTION);
    	}
		updateButtonStatus(buttonStatus);
    }
    
    /* (non-Javadoc)
     * @see org.eclipse.jface.dialogs.Dialog#okPressed()
     */
    @Override
    protected void okPressed()
    {
    	// save the values, then go on normal processing
    	saveDialogSettings();
    	saveValues();
    	super.okPressed();
    }
    
    /**
     * Transfer the values from the screen to the information object
     */
    private void saveValues(){
    	
    	// general fields
    	information.setIncludeAllMessages(allMessagesRadioButton.getSelection());
    	information.setUseTab(tabRadioButton.getSelection());
    	information.setOtherSeparator(otherSeparatorEntryField.getText() == null ? "" : otherSeparatorEntryField.getText()); //$NON-NLS-1$
    	information.setListResults(listResultsRadio.getSelection());
    	
    	// prefix and on/off fields
    	information.setIncludeName(includeNameCheckbox.getSelection());
		information.setIncludeLineNumbers(includeLineNumbersCheckbox.getSelection());
		information.setIncludeLineText(includeLineTextCheckbox.getSelection());
		information.setNamePrefix(namePrefixEntry.getText() == null ? "" : namePrefixEntry.getText()); //$NON-NLS-1$
		information.setLineNumbersPrefix(lineNumbersPrefixEntry.getText() == null ? "" : lineNumbersPrefixEntry.getText());  //$NON-NLS-1$
		information.setLineTextPrefix(lineTextPrefixEntry.getText() == null ? "" : lineTextPrefixEntry.getText()); //$NON-NLS-1$
    	
    	// prefer the resolved connection path over the entered file name
    	if (outputFileBrowseManager!=null && outputFileBrowseManager.getSelectedConnectionPath()!=null){
    		information.setOutputFile(outputFileBrowseManager.getSelectedConnectionPath());
    	}
    	else
    		information.setOutputFileName(fileNameEntryField.getText());
    	
    	// With neither line field checked, list results is turned off even if its radio is
    	// selected, matching the message-only case in validatePage.
    	if (!includeLineNumbersCheckbox.getSelection() && !includeLineTextCheckbox.getSelection())
    	{
    		// no line fields are checked, so turn off listing results regardless of what is entered
    		information.setListResults(false);
    	}
    	
    	// now save the prefixes and the properties 
    	List<String> prefixes = new ArrayList<String>();
    	// Only prefixes whose checkbox is enabled are kept, in property order; the checked state
    	// does not matter here.
    	for (int i=0; i<entryButtons.size(); i++)
    		if (entryButtons.get(i).isEnabled())
    			prefixes.add(entryText.get(i).getText());
    	information.setPrefixes(prefixes);

    	// Unchecked properties are removed from the list returned by getProperties, matched by
    	// display name, removing only the first match for each.
    	List<IPropertyDescriptor> descriptors = information.getProperties();
    	for (int i=0; i<entryButtons.size(); i++)
    		if (!entryButtons.get(i).getSelection()){
    			// need to eliminate this property...
    			String descName = entryButtons.get(i).getText();
    			for (int j=0; j< descriptors.size(); j++)
    			{
    				if (descriptors.get(j).getDisplayName().equals(descName))
    				{
    					descriptors.remove(j);
    					break;
    				}    				
    			}    			
    		}
    	information.setProperties(descriptors);

    }
    
    // set the OK button state
    private void updateButtonStatus(boolean enable)
    {
        // The OK button may not exist yet or may already be disposed when this runs.
        if ((getButton(IDialogConstants.OK_ID) != null)  && !getButton(IDialogConstants.OK_ID).isDisposed()) {
            getButton(IDialogConstants.OK_ID).setEnabled(enable);
        }
    }
    
	private int isFieldSelectionValid()
	{
		// Returns 1 when valid, I_CASE_BAD_FIELDS when neither the name nor any property is
		// checked, and I_CASE_BAD_LINEONLY_FIELDS when results are listed with neither line field
		// checked. The second check is made only if the first passed.
		int valid = 1;
		// make sure at least one field has it's entry
		int count = 0;
		for (Button button : entryButtons)
		{
			if (button.getSelection())
				count++;
		}
		
		if (count<1 && !includeNameCheckbox.getSelection())
			valid = I_CASE_BAD_FIELDS;		
		
		// now, we need to check for the case where we have multiple lines, then
		// we must require that at lest one of the line number or line text fields to be selected
		
		if (valid>0 && listResultsRadio.getSelection() && !(includeLineNumbersCheckbox.getSelection() || 
				includeLineTextCheckbox.getSelection()))
		{
			valid = I_CASE_BAD_LINEONLY_FIELDS;
		}
		// it is up to the calling method to display appropriate messages.		
		return valid;		
		
	}
	
  
	/*
	* Handle a state change on the location by revalidating the page
	*/
	public void handleLocationChange(BrowseAreaChangeEvent event_details)	{
		// Location and message changes are handled the same way, by revalidating the page.
		handleMessageChange(event_details);
	}

	/*
	* Handle a state change by revalidating the page and synching the OK button
	*/
	public void handleMessageChange(BrowseAreaChangeEvent event_details){
		validatePage();
	}


	/**
	 * Handle selection events on the buttons in order to allow for the 
	 * correct interaction if check boxes and radio buttons on the dialog
	 * logically go together.
	 */	
	public void handleEvent(Event event){
		
		// Radio pairs are kept exclusive by hand, because each pair sits in a group with other
		// controls.
		if (event.widget != null)	{
			 Widget widget = event.widget;
			 if (widget.equals(allMessagesRadioButton) && allMessagesRadioButton.getSelection()){
				selectedMessagesRadioButton.setSelection(false);
			 }
			 else if (widget.equals(selectedMessagesRadioButton)&& selectedMessagesRadioButton.getSelection()){
				allMessagesRadioButton.setSelection(false);
			 }
			 else if (widget.equals(tabRadioButton) && tabRadioButton.getSelection()){
				 otherRadioButton.setSelection(false);
				 otherSeparatorEntryField.setEnabled(false);
			 }
			 else if (widget.equals(otherRadioButton) && otherRadioButton.getSelection()){
				 tabRadioButton.setSelection(false);
				 otherSeparatorEntryField.setEnabled(true);
			 }
			 else if (widget.equals(includeNameCheckbox)) {
				 namePrefixEntry.setEnabled(includeNameCheckbox.getSelection());
			 }
			 else if (widget.equals(includeLineNumbersCheckbox)){
				 lineNumbersPrefixEntry.setEnabled(includeLineNumbersCheckbox.getSelection());
			 }
			 else if (widget.equals(includeLineTextCheckbox)){
				 lineTextPrefixEntry.setEnabled(includeLineTextCheckbox.getSelection());
			 }
			 else if (widget.equals(filesOnlyRadio) || widget.equals(listResultsRadio)) {
				 validateLineEntryFields();
			 }
			 else if (widget.equals(restoreDefaultsButton))
			 {
				 // Restoring defaults also re-applies the files-only rules and refreshes the
				 // messages and OK state.
				 setPageDefaults(); // set the entry defaults 
				 validateLineEntryFields();
				 validatePage();
			 }
			 else{ 
				 // loop through all of the check boxes to identify the correct button/text field pair
				 for (int i=0; i<entryButtons.size(); i++)
					 if (widget.equals(entryButtons.get(i)))
					 {
						 entryText.get(i).setEnabled(entryButtons.get(i).getSelection());
						 break; // found our button. Processing is now complete
					 }
			 }
			 // Every handled selection ends by revalidating, so the message area and OK button
			 // follow each change.
			 validatePage(); // update the page now 
			 
		}
	}

}
