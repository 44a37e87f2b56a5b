package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.IIBMiHistoryKeys;
import com.ibm.etools.iseries.rse.ui.actions.select.IIBMiSelectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectLibraryAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;

import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * A composite prompt that prompts for library names.
 * It consists of a label and an editable combo used to
 * contain and validate the input of a simple name. The combo is intended to
 * maintain a history of prior inputs. Also visible is a "Browse" button
 * for browsing for a library.
 * <p>
 * It expects to pass a connection to the Browse Libraries action to
 * retrieve library information.
 * <p>
 * This additionally includes a simple library validator.
 * Note the label and tooltip defaults can be changed with setLibraryPromptLabel
 * and setToolTipText.
 * <p>
 * Objects of this class are intended to be used in wizard pages and dialogs, although
 * they can be used anywhere.
 * <p>
 * The constructors take a parent composite as well as
 * booleans indicating whether generic and special library names are allowed.
 * When not allowed, the prompt label is changed accordingly.
 * <br>
 * The library name can be retrieved as follows:
 * <br>
 * <code>libname = libraryPrompt.getLibraryName()</code> 
 * </p>
 *
 * @see SystemHistoryCombo
 * @see IBMiUIResources#RESID_PROMPT_LIB_LABEL
 * @see IBMiUIResources#RESID_PROMPT_LIB_TOOLTIP
 * @see IBMiUIResources#RESID_PROMPT_LIB_BROWSEBUTTON_LABEL
 * @see IBMiUIResources#RESID_PROMPT_LIB_BROWSEBUTTON_TOOLTIP
 * @see IBMiUIResources#RESID_PROMPT_LIB_SIMPLE_LABEL
 * @see IBMiUIResources#RESID_PROMPT_LIB_SIMPLE_TOOLTIP
 * @see QSYSSelectLibraryAction
 */
public class QSYSLibraryPrompt extends QSYSBasePrompt implements ISelectionProvider, IIBMiHistoryKeys 
{

	public static final String copyright =
	  "(c) Copyright IBM Corporation 2002, 2003.";


    protected boolean allowGeneric = true;
    protected boolean allowLibl = true;
    protected boolean allowCurLib = true;
    protected IQSYSLibraryPromptListener listener = null;
    protected ValidatorIBMiLibrary libValidator = null;


    /**
     * Constructor. By default, generic library names are allowed.
     */
    public QSYSLibraryPrompt(Composite parent)
    {
        this(parent, SWT.NONE, true, true);
    }

    /**
     * Constructor. By default, generic library names are allowed.
     */
    public QSYSLibraryPrompt(Composite parent, int style)
    {
        this(parent, style, true, true);
    }

    /**
     * Constructor that allows the caller to control special and generic library names
     * versus only simple names (no generics, no special names).
     */
    public QSYSLibraryPrompt(Composite parent, int style, boolean allowSpecialAndGenericLibs) 
    {
         this(parent, style, allowSpecialAndGenericLibs, null);
    }

    /**
     * Constructor that allows the caller to control special and generic library names
     * versus only simple names (no generics, no special names).
     * @param historyKey the history key used to store the history of this prompt, or null for a default key
     */
    public QSYSLibraryPrompt(Composite parent, int style, boolean allowSpecialAndGenericLibs, String historyKey) 
    {
		// The default history key depends on the flag, so simple-name prompts and generic prompts
		// keep separate histories and neither offers entries the other would reject.
		super(parent, style, (historyKey == null) ? (allowSpecialAndGenericLibs ? "com.ibm.etools.iseries.rse.ui.generic.lib" : "com.ibm.etools.iseries.rse.ui.libNoCurlib") : historyKey, "", "", "", "");
		if (allowSpecialAndGenericLibs)
		{
          setPromptLabel(IBMiUIResources.RESID_PROMPT_LIB_LABEL);
          setToolTipText(IBMiUIResources.RESID_PROMPT_LIB_TOOLTIP);
		}
		else
		{
		  setPromptLabel(IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_LABEL);
		  setToolTipText(IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_TOOLTIP);
		}
    setBrowseButtonLabel(IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_LABEL);
    setBrowseButtonToolTipText(IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_TOOLTIP);
        // This must stay before init: init and populateCombo read allowCurLib to pick the special
        // names and validator rules. The other constructors leave it at its initial true.
        allowCurLib = allowSpecialAndGenericLibs;
		// Both flags get the same value, so a prompt built this way allows either all of generics,
		// *LIBL and *CURLIB, or none of them.
		init(allowSpecialAndGenericLibs, allowSpecialAndGenericLibs);		
    }
    
    /**
     * Constructor that allows the caller to control generic names and *LIBL.
     */
    public QSYSLibraryPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl) 
    {
        this(parent, style, allowGeneric, allowLibl, null);
    }

    /**
     * Constructor that allows the caller to control generic names and *LIBL.
     * @param historyKey the history key used to store the history of this prompt, or null for a default key
     */
    public QSYSLibraryPrompt(Composite parent, int style, boolean allowGeneric, boolean allowLibl, String historyKey) 
    {
		// Without a history key, the key follows the same rules as the combo contents: generic,
		// non-generic with *LIBL, or non-generic without *LIBL.
		super(parent, style, 
			(historyKey == null) ? (allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.lib" 
													: (allowLibl ? "com.ibm.etools.iseries.rse.ui.lib" : "com.ibm.etools.iseries.rse.ui.libnolibl")) : historyKey, "", "", "", "");
		if (allowGeneric)
		{
          setPromptLabel(IBMiUIResources.RESID_PROMPT_LIB_LABEL);
          setToolTipText(IBMiUIResources.RESID_PROMPT_LIB_TOOLTIP);
		}
		else
		{
		  setPromptLabel(IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_LABEL);
		  setToolTipText(IBMiUIResources.RESID_PROMPT_LIB_SIMPLE_TOOLTIP);
		}
        setBrowseButtonLabel(IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_LABEL);
        setBrowseButtonToolTipText(IBMiUIResources.RESID_PROMPT_LIB_BROWSEBUTTON_TOOLTIP); 
		init(allowGeneric, allowLibl);
    }
    
	/**
	 * Set the library change listener to track changes of the prompt.
	 */
	public void setLibraryChangeListener(IQSYSLibraryPromptListener listener)
	{
		// Each call adds one more modify listener to the combo, so calling this twice validates
		// twice per keystroke. Passing null leaves validation running with no one notified.
		this.listener = listener;
	      promptCombo.addModifyListener(new ModifyListener() {
	    	  public void modifyText(ModifyEvent e) {
	    		  validateLibInput();
	    	  }
	      });
	}

	
	/**
	 * Remove the library change listener.
	 */
	public void removeLibraryChangeListener()
	{
		// Only the callback is cleared. The modify listener added by setLibraryChangeListener
		// stays on the combo and keeps validating.
		this.listener = null;
	}

	/**
	 * Sets the default connection to use for browsing.
	 */
	public void setDefaultConnection(IHost defaultConnection)
	{
		super.setDefaultConnection(defaultConnection);
	}
	
	/**
	 * Sets the only connection to use. The browse dialog
	 * is targeted only on this system.
	 * @param onlyConnection IHost to set
	 */
	public void setIHost(IHost onlyConnection)
	{
		super.setHost(onlyConnection);
	}
	
	/**
	 * Set the label of the library prompt
	 */
	public void setLibraryPromptLabel(String label)
	{
		super.setPromptLabel(label);
	}
	
	/**
	 * Return simple text value of the library name that the user entered
	 * or selected.
	 * @return the library name
	 */
	public String getLibraryName()
	{
		return getText();
	}
    
    /**
     * Sets the library name programmatically
     * @param name the library name
     */
    public void setLibraryName(String name) {
        setText(name);
    }
    
	/**
	 * Set the validator used for the library name
	 */
	public void setLibraryValidator(ValidatorIBMiLibrary libValidator)
	{
		this.libValidator = libValidator;
	}
	
	/**
	 * Return the validator used for the library name
	 */
	public ValidatorIBMiLibrary getLibraryValidator()
	{
		return this.libValidator;	
	}
	    
	/**
	 * The constructors call this after the labels are set. It sets the combo contents, the text
	 * limit and the validator from the flags, so changing the flags later does not rebuild any of
	 * these.
	 */
	private void init(boolean allowGeneric, boolean allowLibl)
	{
        populateCombo(promptCombo, allowGeneric, allowLibl);
		// A library name is at most 10 characters, so the combo refuses longer input.
		promptCombo.setTextLimit(10);
		this.allowGeneric = allowGeneric;
		this.allowLibl = allowLibl;
		// Generic prompts use the validator's default rules. Otherwise generics are rejected, and
		// special names are rejected too only when neither *LIBL nor *CURLIB is allowed.
		if (allowGeneric)
           libValidator = new ValidatorIBMiLibrary();
        else
        {
           libValidator = new ValidatorIBMiLibrary(false, false);
           if (!allowLibl && !allowCurLib)
             libValidator.setSpecialNamesAllowed(false);
        }
	}
	
	/**
	 * Returns true if this prompt allows generic names
	 */
	public boolean allowsGeneric()
	{
      return allowGeneric;
	}

	/**
	 * Overridable method to create the action object for the Browse library action. 
	 * By default this instantiates a QSYSSelectLibraryAction.
	 * @param shell - the shell for this widget. Perhaps some sub-class needs to access this.
	 * @param defaultConnection - the same connection passed into setDefaultConnection
	 * @param onlyConnection - the same param passed into setDefaultConnection
	 * @return action to invoke when the Browse button is pressed.
	 */
   protected IIBMiSelectAction getBrowseAction(Shell shell, IHost defaultConnection, boolean onlyConnection)
   {
   	  QSYSSelectLibraryAction action = new QSYSSelectLibraryAction(shell);
   	  // With no connection, the action keeps its own default and the user picks one in the dialog.
   	  // onlyConnection locks the dialog to the given system instead of just preselecting it.
   	  if (defaultConnection != null)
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
     * Populate the simple name text field's pull-down with the special
     * library names that apply to the allowed kinds of names.
     */
    protected void populateCombo(SystemHistoryCombo combo, boolean allowGeneric, boolean allowLibl)
    {
      String[] items = null;
      // The special-name list narrows step by step: the full list for generics, then the
      // non-generic list, then the list without *LIBL. If *CURLIB is also disallowed, the list is
      // empty.
      if (allowGeneric)
      {
        items = IBMiWidgetHelpers.specialLibs;
      }
      else
      {
      	if (allowLibl)
      	  items = IBMiWidgetHelpers.specialLibsNonGeneric;
      	else if (allowCurLib)
      	  items = IBMiWidgetHelpers.specialLibsNonGenericNonLibl;
      	else
      	  items = new String[0];
      }
      combo.setDefaultHistory(items);
      // This selects the first default entry so the prompt starts with a special name. With an
      // empty list, nothing is selected.
      combo.select(0);
      combo.clearTextSelection();
    }



    /**
     * Add selection adapter listener to the "Browse" button
     */ 
    protected void addOurButtonSelectionListener()
    {
      // A new action is built on every click, so connection changes made after construction are
      // picked up by the next browse.
      SelectionListener selectionListener = new SelectionAdapter() {
        public void widgetSelected(SelectionEvent event)
        {
          // create the dialog to browse for libraries.
          browseAction =
            getBrowseAction(getShell(), defaultConnection, onlyConnection);
          browseAction.setShowPropertySheet(true, false);
           // set the library filter on the dialog
          ISeriesObjectFilterString libFilter = new ISeriesObjectFilterString();
          // Libraries are objects of type *LIB in QSYS, so this filter lists libraries and nothing
          // else.
          libFilter.setLibrary("QSYS");
          libFilter.setObjectType("*LIB");
          browseAction.addFilter(libFilter.toString());
       
          // use any text that the user had already entered as the filter.
          String libNameFilter = getLibraryName();
          // Text already typed, generic or not, narrows the library list. An empty prompt browses
          // every library.
          if (libNameFilter.length() > 0)
            browseAction.addLibraryFilter(libNameFilter);
          
          // run the dialog to browse for libraries.
          browseAction.run();
			    // get the selected library name and, if present, set the text widget to that
			    // value so that it is used instead of the one that the user had originally
			    // entered.
          String name = browseAction.getSelectedName();
          // A null name means nothing was chosen, and the typed text is kept.
          if (name != null)
             promptCombo.setText(name);
           }
	  };                      
			browseButton.addSelectionListener(selectionListener);
    }

	/**
	 * Validate the current library name entered. Return a non-null SystemMessage
	 * if it is invalid, null if it is valid. 
	 * @return SystemMessage null or a message that indicates why the input value
	 * is not valid.
	 */
	public SystemMessage validateLibInput()
	{
	    // While changes are being ignored, the listener is not told and the input counts as valid.
	    if (ignoreChanges)
	    	return null;
		SystemMessage errorMessage = null;
		
		String libInput = getText();
      	
		if (libValidator != null)
		 errorMessage = libValidator.validate(libInput);
      	        	
		// The listener is called on success too, with null, so it can clear an earlier error.
		if (listener != null)
		  listener.libraryNameChanged(errorMessage);	

		return errorMessage;
	}        	
}
