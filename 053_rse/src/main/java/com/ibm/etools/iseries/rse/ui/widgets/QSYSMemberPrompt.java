package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectMemberAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectMemberAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.util.NlsUtil;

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
 * A composite prompt that prompts for member names. This prompt
 * builds off of the QSYSFilePrompt, and adds a third name
 * with a label and a tooltip. That is, the member name.
 * <p>
 * Additionally, a new Browse button has been added to browse for members.
 * <p>
 * Objects of this class are intended to be used in wizard pages and dialogs, although
 * they can be used anywhere.
 * <p>
 * The constructors take a parent composite as well as a
 * boolean indicating whether generic library and object names are allowed.
 * When not allowed, the prompt label is changed accordingly.
 * <p>
 * Note the label and tooltip defaults can be changed with setMemberPromptLabel
 * and setMemberToolTipText
 * </p>
 *
 * @see QSYSFilePrompt
 * @see IBMiUIResources#RESID_PROMPT_MBR_GENERIC_LABEL
 * @see IBMiUIResources#RESID_PROMPT_MBR_GENERIC_TOOLTIP
 * @see IBMiUIResources#RESID_PROMPT_MBR_SIMPLE_LABEL
 * @see IBMiUIResources#RESID_PROMPT_MBR_SIMPLE_TOOLTIP
 * @see IBMiUIResources#RESID_PROMPT_MBR_BROWSEBUTTON_LABEL
 * @see IBMiUIResources#RESID_PROMPT_MBR_BROWSEBUTTON_TOOLTIP
 * @see QSYSSelectMemberAction
 */
public class QSYSMemberPrompt extends QSYSFilePrompt
{

    public static String copyright="\u00A9 Copyright IBM Corp 2002, 2008."; 

    protected Label promptMemberLabel = null;
    protected SystemHistoryCombo promptMemberCombo = null;
    protected Button browseMemberButton = null;
    
    protected String[] mbrTypes;
    protected ISeriesMemberFilterString mbrFilterString;
    
	protected ValidatorIBMiObject mbrValidator = null;
	protected IQSYSSelectMemberAction browseMemberAction = null;

    /**
     * Constructor. Generic library names and generic file names are allowed by default.
     */
    public QSYSMemberPrompt(Composite parent, int fileType)
    {
        this(parent, SWT.NONE, true, true, fileType);
    }
    /**
     * Constructor. Generic library names and generic file names are allowed by default.
     */
    public QSYSMemberPrompt(Composite parent, int style, int fileType)
    {
        this(parent, style, true, true, fileType);
    }
    /**
     * Constructor that allows the caller to control generic names and *LIBL.
     */
    public QSYSMemberPrompt(Composite parent, int style, boolean allowGeneric,
                           boolean allowLibl, int fileType)                       
    {
        super(parent, style, allowGeneric, allowLibl, fileType);
        String rbLabel = allowGeneric ? IBMiUIResources.RESID_PROMPT_MBR_GENERIC_LABEL : IBMiUIResources.RESID_PROMPT_MBR_SIMPLE_LABEL;
        String rbLabelTooltip = allowGeneric ? IBMiUIResources.RESID_PROMPT_MBR_GENERIC_TOOLTIP : IBMiUIResources.RESID_PROMPT_MBR_SIMPLE_TOOLTIP;
        String rbBrowse = IBMiUIResources.RESID_PROMPT_MBR_BROWSEBUTTON_LABEL;
        String rbBrowseTooltip = IBMiUIResources.RESID_PROMPT_MBR_BROWSEBUTTON_TOOLTIP;
		String historyKey = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.mbr" : "com.ibm.etools.iseries.rse.ui.mbr";

        promptMemberLabel = SystemWidgetHelpers.createLabel(this, rbLabel);
        promptMemberCombo = createHistoryCombo(this, historyKey, false);
        promptMemberCombo.setToolTipText(rbLabelTooltip);
        
        browseMemberButton = createPushButton(this,rbBrowse);
        browseMemberButton.setToolTipText(rbBrowseTooltip);
        addMemberButtonSelectionListener();
        
        // Physical files of any kind are the default object types for the file browse. Subclasses
        // or callers may narrow this later.
        setObjectTypes(new String[] {"*FILE:PF*"}); // default object type
        // This must come after promptMemberCombo is created, because init fills and limits that
        // combo.
        init(allowGeneric);
    }

	/**
	 * Set the member change listener to track changes of the prompt.
	 */
	public void setMemberChangeListener(IQSYSMemberPromptListener listener)
	{
		// Member events go through the inherited object-change listener field, which
		// validateMbrInput casts back. Each call adds another modify listener to the member combo.
		super.setObjectChangeListener(listener);
        promptMemberCombo.addModifyListener(new ModifyListener() {
    	  public void modifyText(ModifyEvent e) {
    		  validateMbrInput();
    	  }
        });
	}

    /**
     * Return member combo box
     */
    public SystemHistoryCombo getMemberCombo() {
        return promptMemberCombo;
    }
    
	/**
	 * Return simple text value of the member name that the user entered
	 * or selected.
	 * @return the member name that was entered/selected, in CAPS
	 */
	public String getMemberName()
	{
		// Surrounding blanks are dropped and the name is upper-cased with the NLS helper.
		// Validation and browse filters therefore always see the upper-case form, not the raw
		// text.
		String name = promptMemberCombo.getText().trim();
		name = NlsUtil.toUpperCase(name);
		return name;
	}
	
	/**
	 * Sets the member name programmatically.
	 * @param name the member name to set
	 */
	public void setMemberName(String name) {
	    promptMemberCombo.setText(name);
	}
	
	/**
	 * Sets the types of members to show in the Member Browser
	 * @param types
	 */
	public void setMemberTypes(String[] types) {
	    // The filter string is shared and kept (see getMemberFilterString), so these types also
	    // apply to every later member browse filter built from it.
	    ISeriesMemberFilterString mfs = getMemberFilterString();
	    mfs.setMemberTypes(types);
	}
	
	/**
	 * Return the member Browse button that is on this prompt
	 */
	public Button getMemberBrowseButton()
	{
		return browseMemberButton;
	}
	
	/**
	 * Set the member name combo items
	 */
	public void setMemberItems(String[] items)
	{
		promptMemberCombo.setItems(items);
	}
	

	/**
	 * Return the member name combo items
	 */
	public String[] getMemberItems()
	{
		return promptMemberCombo.getItems();
	}
	
	/**
	 * Enable or disable all the member field widgets
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		promptMemberCombo.setEnabled(enabled);
        if (browseMemberButton!=null)
          browseMemberButton.setEnabled(enabled);		
	}
    
    /**
     * Overrides super, since the browse member button is affected by whether the connection is known.
     */
    public void setSystemConnection(IHost onlyConnection)
    {
    	super.setSystemConnection(onlyConnection);
    	// When the new-connection choice is hidden, a member browse needs a fixed system, so the
    	// button is usable only while a connection is set.
    	if (!showNewConnection && browseMemberButton != null)
    	  browseMemberButton.setEnabled(onlyConnection != null);
    }
	
	
	/**
	 * Set the member prompt's label string
	 */
	public void setMemberPromptLabel(String label)
	{
		// This always ends the label with a colon, e.g. "Member" becomes "Member:". A null label
		// is not accepted here.
		if (!label.endsWith(":"))
          promptMemberLabel.setText(label+":");
        else
          promptMemberLabel.setText(label);
	}
	
	/** Set the member prompt's label string as given (no colon is added; "" leaves the label blank). */
	public void setMemberPromptLabel_WithoutColon(String label)
	{
		promptMemberLabel.setText(label);
	}

	/** Size the library, file and member entry fields to hold the given number of characters. */
	public void setCharWidthHint(int chars)
	{
		org.eclipse.swt.graphics.GC gc = new org.eclipse.swt.graphics.GC(promptMemberCombo);
		int width = chars * gc.getFontMetrics().getAverageCharWidth() + 20; // + room for the drop-down arrow
		gc.dispose();
		for (SystemHistoryCombo combo : new SystemHistoryCombo[] {getLibraryCombo(), getObjectCombo(), promptMemberCombo})
			if (combo != null && combo.getLayoutData() instanceof org.eclipse.swt.layout.GridData)
				((org.eclipse.swt.layout.GridData)combo.getLayoutData()).widthHint = width;
	}

	/**
	 * Set the member prompt's tooltip text
	 */
	public void setMemberToolTipText(String tip)
	{
		promptMemberLabel.setToolTipText(tip);
		promptMemberCombo.setToolTipText(tip);	
	}

	/**
	 * Set the member Browse push button's tooltip text
	 */
	public void setMemberBrowseButtonToolTipText(String tip)
	{
		if (browseMemberButton != null)
		  browseMemberButton.setToolTipText(tip);
	}
	
	public boolean setMemberFocus(){
		return promptMemberCombo.setFocus();
	}
	
	public void setMemberBrowseButtonFocus(){
		if(browseMemberButton != null)
			browseMemberButton.setFocus();
	}
	
	/**
	 * Add a listener for selection events in the combos of this prompt,
	 * including the member name combo.
	 */
	public void addSelectionListener(SelectionListener listener)
	{
		super.addSelectionListener(listener);
		promptMemberCombo.addSelectionListener(listener);
	}		
	
	/**
	 * Remove a listener for selection events from the combos of this prompt,
	 * including the member name combo.
	 */
	public void removeSelectionListener(SelectionListener listener)
	{
		super.removeSelectionListener(listener);
		promptMemberCombo.removeSelectionListener(listener);
	}	
	
	/**
	 * Add a listener for selection in the Browse buttons.
	 */
	public void addBrowseButtonSelectionListener(SelectionListener listener)
	{
		super.addBrowseButtonSelectionListener(listener);
		if (browseMemberButton != null)
		  browseMemberButton.addSelectionListener(listener);
	}		
	
	/**
	 * Remove a listener for selection events in the Browse buttons.
	 */
	public void removeBrowseButtonSelectionListener(SelectionListener listener)
	{
		super.removeBrowseButtonSelectionListener(listener);
		if (browseMemberButton != null)
		  browseMemberButton.removeSelectionListener(listener);
	}		
		
	/**
	 * Add a modify listener for changes to the text value of the member name combo
	 */
	public void addMemberModifyListener(ModifyListener listener)
	{
		promptMemberCombo.addModifyListener(listener);
	}
	
	/**
	 * Remove a modify listener for changes to the text value of the member name combo
	 */
	public void removeMemberModifyListener(ModifyListener listener)
	{
		promptMemberCombo.removeModifyListener(listener);
	}
	
	/**
	 * Add current editable text values to the history and the drop-down choice lists.
	 * This is typically invoked when the user presses the Finish or OK button, but this
	 * can be invoked by any program.
	 */
	public void updateHistory()
	{
		super.updateHistory();
		promptMemberCombo.updateHistory();
	}
	
	/**
	 * Set the validator used for the member name
	 */
	public void setMemberValidator(ValidatorIBMiObject mbrValidator)
	{
		this.mbrValidator = mbrValidator;
	}
	
	private void init(boolean allowGeneric)
	{
        populateMemberCombo(promptMemberCombo, allowGeneric);
		// A member name is at most 10 characters, the same limit as library names.
		promptMemberCombo.setTextLimit(10);
        // Generic prompts accept names such as ABC*. Otherwise both generic and special names are
        // rejected.
        if (allowGeneric)
           mbrValidator = new ValidatorIBMiMember();
        else
           mbrValidator = new ValidatorIBMiMember(false, false);        
	}
	
	/**
	 * Overridable method to create the action object for the Browse member action. 
	 * By default this instantiates a QSYSSelectMemberAction.
	 * @param shell - the shell for this widget. Perhaps some sub-class needs to access this.
	 * @param defaultConnection - the same connection passed into setDefaultConnection
	 * @param onlyConnection - the same param passed into setDefaultConnection
	 * @return action to invoke when the member Browse button is pressed.
	 */
   protected IQSYSSelectMemberAction getMemberBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
   {
   	  QSYSSelectMemberAction action = new QSYSSelectMemberAction(shell);
   	  if (defaultConnection != null)
   	  {
   	  	if (onlyConnection)
   	  	  action.setSystemConnection(defaultConnection);
   	  	else
   	  	  action.setDefaultConnection(defaultConnection);
   	  }
   	  // The fileType check below restricts browsing to source or data physical files. Any other
   	  // value leaves the action's file type unchanged.
   	  action.setShowYourLibrariesPrompt(false);
   	  // restrict browsing to source files (2) or data files (4)
   	  if (this.fileType == 2)
   	  	action.setFileType("*FILE:PF-SRC");
   	  else if (this.fileType == 4)
   	  	action.setFileType("*FILE:PF-DTA");
   	  return action;
   }
	
    /**
     * Populate the member name text field's pull-down with the special
     * word, which is just "*".
     */
    protected void populateMemberCombo(SystemHistoryCombo combo, boolean allowGeneric)
    {
      String[] items = null;
      // Only generic prompts get "*" (all members) as a default. A simple prompt gets no default
      // history, and select(0) then picks only what the saved history holds.
      if (allowGeneric)
      {
      	items = new String[1];
      	items[0] = "*";
      }
      if (items != null)
      	combo.setDefaultHistory(items);
      combo.select(0);
      combo.clearTextSelection();
    }


    /**
     * Add selection adapter listener to the member "Browse" button
     */ 
    protected void addMemberButtonSelectionListener()
    {
      SelectionListener selectionListener = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent event)
        {
          // create the dialog to browse for members.
          browseMemberAction =
            getMemberBrowseAction(getShell(), defaultConnection, onlyConnection);
          browseMemberAction.setShowPropertySheet(true, false);
       
          // The typed values are saved before the dialog runs so that, afterwards, only a file or
          // library that differs from them is written back.
          String orgLibName = getLibraryName();
          String orgFileName = getObjectName();
          String mbrNameFilter = getMemberName();
		  boolean libNameGeneric = (orgLibName.indexOf('*') >= 0);
		  boolean objNameGeneric = (orgFileName.indexOf('*') >= 0);
		  boolean mbrNameGeneric = (mbrNameFilter.indexOf('*') >= 0);
		  
          // The library text always narrows the library list. File and member filters are added
          // only under a specific (non-generic) library, and only when a file name is given.
          if (orgLibName.length() > 0)
          {
            browseMemberAction.addLibraryFilter(orgLibName);
			if (!libNameGeneric)
			{
              if (orgFileName.length() > 0)
              {		
			    // A generic file name lists matching files. A generic member under a specific file
			    // lists matching members. Otherwise all members of that file are listed.
			    if (objNameGeneric)
			    {
				  ISeriesObjectFilterString ofs = getObjectFilterString();
				  ofs.setLibrary(orgLibName);
				  ofs.setObject(orgFileName);
				  browseMemberAction.addFileFilter(ofs.toString());
			    }
			    else if (mbrNameGeneric)
			    {
			      ISeriesMemberFilterString mfs = getMemberFilterString();
				  mfs.setLibrary(orgLibName);
				  mfs.setFile(orgFileName);
				  mfs.setMember(mbrNameFilter);
				  browseMemberAction.addMemberFilter(mfs.toString());
			    }
			    else
			    {
			      ISeriesMemberFilterString mfs = getMemberFilterString();
				  mfs.setLibrary(orgLibName);
				  mfs.setFile(orgFileName);
				  mfs.setMember("*");
				  browseMemberAction.addMemberFilter(mfs.toString());
				  // Auto-expanding one level is safe only when the library, file and single
				  // connection are all fixed, so the one file opens straight to its members.
				  if (defaultConnection!=null && onlyConnection && (browseMemberAction instanceof QSYSSelectMemberAction))
		            ((QSYSSelectMemberAction)browseMemberAction).setAutoExpandDepth(1);
			    };
              }
			}
          }
          
          // run the dialog to browse for members.
          browseMemberAction.run();
          // On cancel, all three combos keep what the user typed.
          if (browseMemberAction.wasCancelled())
          	return;
			    // get the selected member name and, if present, set the text widget to that
			    // value so that it is used instead of the one that the user had originally
			    // entered.
          String name = browseMemberAction.getSelectedName();
          if (name != null)
             promptMemberCombo.setText(name);           	
           	 
           	 // file might be different!
           	name = ((QSYSSelectMemberAction)browseMemberAction).getSelectedFileName();
           	// The file and library combos are updated only when the selection differs from the
           	// saved text, so a matching value does not fire their modify listeners again.
           	if ((name != null) && !name.equals(orgFileName))
           	  promptObjectCombo.setText(name);
             
           	 // library might be different!
           	name = ((QSYSSelectMemberAction)browseMemberAction).getSelectedLibraryName();
           	if ((name != null) && !name.equals(orgLibName))
           	  promptCombo.setText(name);
           }
	  };                      
			browseMemberButton.addSelectionListener(selectionListener);
    }


    /**
     * Return a blank filter string for use with member filters.
     * Sub-classes might need to override to return a derived class
     */
    protected ISeriesMemberFilterString getMemberFilterString()
    {
    	// The filter string is created lazily once and reused. Each browse overwrites its library,
    	// file and member, but member types set through setMemberTypes stay.
    	if (mbrFilterString == null)
      	  mbrFilterString = new ISeriesMemberFilterString();
      	return mbrFilterString;
    }

    /**
     * Validates the library name entered.
     * When valid, a call to {@link #getLibraryName()} will return its name.
     */
    public SystemMessage validateLibInput()
    {
    	SystemMessage errorMessage = super.validateLibInput();
    	return errorMessage;
    }
    
	/**
	 * Validates the file name entered.
	 * When valid, a call to {@link #getObjectName()} will return its name.
	 */ 
	public SystemMessage validateObjInput()
	{
		SystemMessage errorMessage = super.validateObjInput();
		return errorMessage;
	}
        	
	/**
	 * Validate the current member name entered. Return a non-null SystemMessage
	 * if it is invalid, null if it is valid. 
	 * @return SystemMessage null or a message that indicates why the input value
	 * is not valid.
	 */
	public SystemMessage validateMbrInput()
	{
	    // While changes are being ignored, no listener is notified and the input counts as valid.
	    if (ignoreChanges)
	    	return null;
		SystemMessage errorMessage = null;
		
		String mbrInput = getMemberName();
      	
		if (mbrValidator != null)
		 errorMessage = mbrValidator.validate(mbrInput);
      	        	
		// Only a member-prompt listener gets member events. A plain object listener set through
		// the superclass is skipped.
		if (listener != null && listener instanceof IQSYSMemberPromptListener)
		  ((IQSYSMemberPromptListener)listener).memberNameChanged(errorMessage);	

		return errorMessage;
	}        	


}
