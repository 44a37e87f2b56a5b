package com.ibm.etools.systems.filters.ui;

import com.ibm.etools.systems.core.ISystemConstants;
import com.ibm.etools.systems.core.ISystemMessages;
import com.ibm.etools.systems.core.SystemBasePlugin;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.ui.ISystemMessageLine;
import com.ibm.etools.systems.core.ui.ISystemValidator;
import com.ibm.etools.systems.core.messages.SystemMessage;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.ValidatorFilterName;
import com.ibm.etools.systems.core.ui.WorkWithList;
import com.ibm.etools.systems.core.ui.WorkWithListListener;
import com.ibm.etools.systems.core.ui.actions.SystemBaseDialogAction;
import com.ibm.etools.systems.core.ui.dialogs.SystemPromptDialog;
import com.ibm.etools.systems.filters.SystemFilter;
import com.ibm.etools.systems.filters.SystemFilterContainer;
import com.ibm.etools.systems.filters.SystemFilterPool;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManager;
import com.ibm.etools.systems.filters.SystemFilterPoolReferenceManagerProvider;
import com.ibm.etools.systems.filters.gen.SystemFilterGen;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterBaseNewFilterStringAction;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterDefaultNewFilterStringAction;
import com.ibm.etools.systems.filters.ui.actions.SystemFilterDefaultUpdateFilterStringAction;

import java.util.EventObject;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;

/**
 * Standalone visual form for prompting for filter name and associated filter strings.
 * Can also be used for updating filter name and filter strings.
 */
public class SystemFilterForm 
         implements Listener, SelectionListener,
                    WorkWithListListener, ISystemConstants, ISystemMessages
{
	public static final String copyright = "(c) Copyright Sample Vendor 2002.";
	/**
	 * Values for the updateMode flag of createContents: false creates a new filter, true updates
	 * an existing one.
	 */
	public final static boolean CREATE_MODE = false;
	public final static boolean UPDATE_MODE = true;
	protected ResourceBundle rb;
	// widgets
	protected SystemBaseDialogAction chgAction;
	/**
	 * After construction this is never null, because setAddActions substitutes a single default
	 * new-string action.
	 */
	protected SystemBaseDialogAction[] addActions;
	protected SystemFilterDefaultNewFilterStringAction dftNewAction;
	protected SystemFilterDefaultUpdateFilterStringAction dftChgAction;
	protected Label labelAlias, labelFilter, labelFilterPool, labelFilterPoolValue;	
	protected Text textAlias;
	protected Combo comboFilterPools;
	protected WorkWithList  filterStringList;
	protected ISystemMessageLine msgLine;
	/**
	 * Default limit for the name field. doInitializeFields replaces it with the validator's
	 * maximum unless setAliasNameLength was called.
	 */
	private int aliasNameLength = 100;
	private boolean aliasNameLengthSet = false;
	private int filterStringLength = 1000;
	private IInputValidator aliasValidator;
	/**
	 * Parallel to poolsToSelectFrom: entry i validates names for pool i.
	 */
	private IInputValidator[] nameValidators;
	private IInputValidator filterStringValidator;
    protected Vector defaultStrings;
    protected String defaultAlias;
	protected Object caller; // WizardPage or SystemPromptDialog, or some other caller in future
	protected boolean caseSensitiveStrings = false;
	protected boolean allowDuplicateStrings = false;
	protected SystemFilterPool parentPool = null;
	protected SystemFilterPool[] poolsToSelectFrom = null;
	protected SystemFilterPoolReferenceManager refMgr = null;
	protected SystemFilterPoolReferenceManagerProvider refProvider = null;
	protected String type = null;
	
	protected String poolPrompt;
	protected String poolTip;
	protected String namePrompt;
	protected String nameTip;
	protected String listLabel;
	protected String listTip;

	private boolean initDone = false;
	private boolean contentsCreated = false;
	private String errorMessage = null;
	
	protected boolean callerInstanceOfWizardPage;
	protected boolean callerInstanceOfSystemPromptDialog;

	/**
	 * Constructor
	 * @param msgLine, a class implementing ISystemMessageLine that this sub-panel
	 *  can use to display error messages. Typically this would be the host wizard
	 *   or dialog framework, calling createContents. However, if this sub-panel is nested
	 *   within a SystemPromptDialog with wizard support, it won't get a chance to be
	 *   so might need to provide its own.
	 * @param caller the creator of this form.
	 * @param parentPool the one pool that will be selected by default. 
	 */
	public SystemFilterForm(ISystemMessageLine msgLine, Object caller, SystemFilterPool parentPool)
	{
		this(msgLine, caller, parentPool, null, null);
	}		

	/**
	 * Constructor with new and change actions
	 * @param msgLine, a class implementing ISystemMessageLine that this sub-panel
	 *  can use to display error messages. Typically this would be the host wizard
	 *   or dialog framework, calling createContents. However, if this sub-panel is nested
	 *   within a SystemPromptDialog with wizard support, it won't get a chance to be
	 *   so might need to provide its own.
	 * @param caller the creator of this form.
	 * @param parentPool the one pool that will be selected by default. 
	 * @param addActions the list of strategies for adding new filter strings.
	 * @param chgAction the strategy for changing a filter string.
	 */
	public SystemFilterForm(ISystemMessageLine msgLine, Object caller, 
	                        SystemFilterPool parentPool, 
	                        SystemBaseDialogAction[] addActions,
	                        SystemBaseDialogAction chgAction)
	{
		this.msgLine = msgLine;	
		this.caller = caller;
		this.parentPool = parentPool;
		// The pool's case and duplicate rules apply until initializeInputFields replaces them with
		// the edited filter's own.
		if (parentPool != null)
		{
		  caseSensitiveStrings = parentPool.areStringsCaseSensitive();
		  allowDuplicateStrings = parentPool.supportsDuplicateFilterStrings();
		}		
		callerInstanceOfWizardPage 		= caller instanceof WizardPage;
		callerInstanceOfSystemPromptDialog 	= caller instanceof SystemPromptDialog;
		
		rb = SystemPlugin.getResourceBundle();
		
		setAddActions(addActions);
		setChgAction(chgAction);
		// ResourceBundle.getString throws MissingResourceException if a key is absent, so
		// construction fails on a bundle lacking these keys.
		poolPrompt = rb.getString("com.ibm.etools.systems.ui.filterParentPool.label"); //$NON-NLS-1$
		poolTip = rb.getString("com.ibm.etools.systems.ui.filterParentPool.tooltip"); //$NON-NLS-1$
		namePrompt = rb.getString("com.ibm.etools.systems.ui.filteralias.label"); //$NON-NLS-1$
		nameTip = rb.getString("com.ibm.etools.systems.ui.filteralias.tooltip"); //$NON-NLS-1$
		listLabel = rb.getString("com.ibm.etools.systems.ui.filterstrings.label"); //$NON-NLS-1$
		listTip = rb.getString("com.ibm.etools.systems.ui.filterstrings.tooltip"); //$NON-NLS-1$
	}
		
    /**
     * Must be called before createContents, because the prompt is read only when the label is
     * built. A null tip keeps the default tooltip.
     */
    public void setParentPoolPromptLabel(String label, String tip)
    {
    	poolPrompt = label;
    	if (tip != null)
    	  poolTip = tip;
    }
    
    public void setNamePromptLabel(String label, String tip)
    {
    	namePrompt = label;
    	if (tip != null)
    	  nameTip = tip;
    }

    public void setListLabel(String label, String tip)
    {
    	listLabel = label;
    	if (tip != null)
    	  listTip = tip;
    }
    
	/**
	 * Optional method used to override the default message line object passed in
	 * the constructor.
	 * This sub-panel will use this sub-panel for display errors to the user.
	 */
	public void setMessageLine(ISystemMessageLine msgLine)
	{
		this.msgLine = msgLine;
	}
	
	public void setSystemFilterPoolReferenceManager(SystemFilterPoolReferenceManager refMgr)
	{
		this.refMgr = refMgr;
	}
	
	public void setSystemFilterPoolReferenceManagerProvider(SystemFilterPoolReferenceManagerProvider provider)
	{
		this.refProvider = provider;
	}

	/**
	 * Call this if you want to allow user to select the parent pool, if there is more than one.
	 * Else, that will be the one taken from the constructor call only.
	 * If no pool was given on the constructor, the first pool in the list becomes the parent pool.
	 * This also must be called before the dialog area is created.
	 */
	public void setAllowFilterPoolSelection(SystemFilterPool[] poolsToSelectFrom, IInputValidator[] nameValidators)
	{
		this.poolsToSelectFrom = poolsToSelectFrom;
		this.nameValidators = nameValidators;
		// Only fills in a missing parent pool. A pool given to the constructor stays the default
		// even if it is not in the list.
		if ((poolsToSelectFrom != null) && (poolsToSelectFrom.length > 0) && (parentPool == null))
		{
			this.parentPool = poolsToSelectFrom[0];
		  caseSensitiveStrings = parentPool.areStringsCaseSensitive();
		  allowDuplicateStrings = parentPool.supportsDuplicateFilterStrings();
		}
	}
	
	/**
	 * Set the type of filter being edited.
	 */
	public void setType(String type)
	{
		this.type = type;
	}

	// return non-null if there is a duplicate...
	protected String checkForDuplicates()
	{
		// Checks every ordered pair, so the cost is O(n squared). Returns the first string that
		// has an equal elsewhere: ["a","b","A"] compared case-insensitively gives "a". An empty or
		// single-item list gives null.
		String[] strings = filterStringList.getListItemArray();
		String duplicate = null;
		boolean noDupes = true;
		for (int idx=0; noDupes && (idx<strings.length); idx++)
		  for (int ydx=0; noDupes && (ydx<strings.length); ydx++)
		    if ((idx != ydx) && 
		    	compareFilterStrings(caseSensitiveStrings,strings[idx],strings[ydx]))
		    {
		      noDupes = false;
		      duplicate = strings[idx];
		    }
		return duplicate;
	}
	
	/**
	 * Determine if the two filter strings are the same.
	 * This makes use of the given case sensitivity flag.
	 */
	public boolean compareFilterStrings(boolean caseSensitive, String filterString1, String filterString2)
	{
		// Neither string may be null, since filterString1 is dereferenced in both branches.
		boolean cs = caseSensitive;
		if (cs)
		  return filterString1.equals(filterString2);
		else
		  return filterString1.equalsIgnoreCase(filterString2);
	}
    
    public Control createContents(Composite parent, boolean updateMode)
    {
	    // Set first so that a later initializeInputFields call fills the widgets directly instead
	    // of only storing defaults.
	    contentsCreated = true;
	    int nbrColumns = 2;

		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
        ((GridLayout)composite_prompts.getLayout()).marginWidth = 0;

		labelFilterPool = SystemWidgetHelpers.createLabel(composite_prompts, poolPrompt);		
    	labelFilterPool.setToolTipText(poolTip);
		if (poolsToSelectFrom != null)
		{
    	    comboFilterPools = SystemWidgetHelpers.createReadonlyCombo(composite_prompts, null, rb, poolTip);
    	    String[] poolNames = new String[poolsToSelectFrom.length];    	    
    	    // Stays 0 if parentPool is not in the list, so the first pool is shown.
    	    int selectIndex = 0;
    	    for (int idx=0; idx<poolNames.length; idx++)
    	    {
    	      SystemFilterPool pool = poolsToSelectFrom[idx];
    	      if (pool == parentPool)
    	        selectIndex = idx;
      	      // Shown as manager name, a dot, then pool name, so same-named pools of different
      	      // managers stay distinct.
      	      poolNames[idx] = pool.getSystemFilterPoolManager().getName() + "." + pool.getName(); //$NON-NLS-1$     	      
    	    }    	    
    	    comboFilterPools.setItems(poolNames);
    	    comboFilterPools.select(selectIndex);
    	    comboFilterPools.clearSelection();
    	    comboFilterPools.addSelectionListener(this);
    	    // Starts with the first pool's validator when none was set explicitly. nameValidators
    	    // must then hold at least one entry.
    	    if ((aliasValidator == null) && (nameValidators !=null))
    	      aliasValidator = nameValidators[0];
		}    		   
		else
		{
    	    // Without a pool list, parentPool must be non-null or getName fails below.
    	    labelFilterPoolValue = SystemWidgetHelpers.createLabel(composite_prompts, ""); //$NON-NLS-1$
        	labelFilterPoolValue.setToolTipText(poolTip);
	        labelFilterPoolValue.setText(parentPool.getName());		    
		}		

		labelAlias = SystemWidgetHelpers.createLabel(composite_prompts, namePrompt);		
    	labelAlias.setToolTipText(nameTip);
	    textAlias = SystemWidgetHelpers.createTextField(composite_prompts, this);
     	textAlias.setToolTipText(nameTip);
				
		Composite c = composite_prompts;
		int visual_style;
		boolean wantWWmsgLine = false;
		boolean wantWWstyleMenu = true;
		if ((addActions == null) && (chgAction == null)) // user didn't supply any actions
		{
		  filterStringList = new WorkWithList(c, listLabel, 1, 
		                                      null, null, wantWWmsgLine, wantWWstyleMenu);				
		  filterStringList.setHorizontalSpan(2);
		  filterStringList.setToolTipText(listTip);
		  filterStringList.setMessageLine(msgLine);
		}
		else
		{
		  // Style 4 is used for exactly one add action, and 5 for any other count.
		  visual_style = 1;
		  if (addActions != null)
		  {
		    if (addActions.length == 1)
		      visual_style = 4;
		    else
		      visual_style = 5;
		  }
		  filterStringList = new WorkWithList(c, listLabel, visual_style, 
		                                      addActions, chgAction, wantWWmsgLine, wantWWstyleMenu);				
		  filterStringList.setHorizontalSpan(2);
		  filterStringList.setToolTipText(listTip);
		  filterStringList.setMessageLine(msgLine);		  		  
		}
		((GridData)filterStringList.getListControl().getLayoutData()).grabExcessHorizontalSpace = true;
		((GridData)filterStringList.getListControl().getLayoutData()).grabExcessVerticalSpace = true;
		((GridData)filterStringList.getListControl().getLayoutData()).widthHint = 300;		 
		filterStringList.addListListener(this);
		textAlias.setFocus();
		// Runs once here. Later initializeInputFields calls reinitialize on their own through
		// contentsCreated.
		if (!initDone)
	      doInitializeFields();		    
	    // The listener is added only after defaults are loaded, so setting the initial name does
	    // not run validation and post an error before the user types.
	    textAlias.addModifyListener(
	    	new ModifyListener(){
		      public void modifyText(ModifyEvent e){
		     	validateAliasNameInput();
		      }
	    	}
	    );		      
	    return composite_prompts;		
    }
    
    public void widgetDefaultSelected(SelectionEvent event)
    {
    }
        
    public void widgetSelected(SelectionEvent event)
    {
	    Object src = ((EventObject)event).getSource();
	    if (src == comboFilterPools)
	    {     	    
    	  int selection = comboFilterPools.getSelectionIndex();
    	  // The index is -1 when nothing is selected, in which case the current validator is kept.
    	  if ((selection >= 0) && (nameValidators != null))
    	    aliasValidator = nameValidators[selection];
    	  verify();
		  setPageComplete();
	    }	    
    }        

    /**
     * Any change to the list re-validates the whole form and updates the host's completion state.
     */
    public void listChanged(List wwList)
    {
      verify();
      setPageComplete();
    }        
    
    /**
     * Return the control that should get the initial focus.
     */
    public Control getInitialFocusControl()
    {
    	return textAlias;
    }
    
    /**
     * Initialize the input fields based off the information provided by the
     * given filter.
     * <p>
     * This information is only used/displayed if updating an existing object.
     */
    public void initializeInputFields(SystemFilter filter)
    {
    	defaultAlias = ((SystemFilterGen)filter).getName();
    	// set before the test in case contents not created yet when form created
    	defaultStrings = filter.getFilterStringsVector();
    	// The filter's own case and duplicate rules override those taken from the pool.
    	caseSensitiveStrings = filter.areStringsCaseSensitive();
      allowDuplicateStrings = filter.supportsDuplicateFilterStrings();
    	if (contentsCreated)
        {
    	  doInitializeFields();
        }
    }
    private void doInitializeFields()
    {
    	// initialize the data
        if (defaultAlias != null)
          textAlias.setText(defaultAlias);
        // An explicit setAliasNameLength wins. A validator maximum of -1 means no limit, which
        // leaves the current length in place.
        if (!aliasNameLengthSet && (aliasValidator!=null) && (aliasValidator instanceof ISystemValidator))
        {
        	int limit = ((ISystemValidator)aliasValidator).getMaximumNameLength();
        	if (limit != -1)
        	  aliasNameLength = limit;
        }
        textAlias.setTextLimit(aliasNameLength);       
        if (defaultStrings != null)
        {
          filterStringList.setList(defaultStrings);
        }
        filterStringList.setTextLimit(filterStringLength);
        filterStringList.setCaseSensitive(caseSensitiveStrings);
        
        if (addActions != null)
          for (int idx=0; idx<addActions.length; idx++)
          {
        	// Only SystemFilterBaseNewFilterStringAction instances receive the provider; other
        	// actions are logged and left unchanged.
        	if (addActions[idx] instanceof SystemFilterBaseNewFilterStringAction)
        	  ((SystemFilterBaseNewFilterStringAction)addActions[idx]).setSystemFilterPoolReferenceManagerProvider(refProvider);
        	else
        	  SystemBasePlugin.logDebugMessage(this.getClass().getName(),"Given non-conforming New Filter String action");
          }
        if (chgAction != null)
        {
          // Only the default update action receives the provider.
          if (chgAction instanceof SystemFilterDefaultUpdateFilterStringAction)
            ((SystemFilterDefaultUpdateFilterStringAction)chgAction).setSystemFilterPoolReferenceManagerProvider(refProvider);
        }
        // Lets the host enable Finish or Next for prefilled update data without any user input.
        setPageComplete();
        initDone = true;
    }
    
    /**
     * Performs validation, showing the first error found on the message line.
     * @return true if there are no errors.
     */
    public boolean verify()
    {
	    String errMsg = null;
	    SystemMessage errMsgObj = null;
	    Control controlInError = null;
	    
	    msgLine.clearErrorMessage();
	    
        boolean allowNested = true;
        if (parentPool != null)
          allowNested = parentPool.supportsNestedFilters();

        // A pool without nested filter support requires at least one filter string.
        if (!allowNested && (filterStringList.getListCount()==0))
        {
        	errMsgObj = SystemPlugin.getPluginMessage("RSEG1045");
        	errMsg = errMsgObj.getLevelOneText();
        	controlInError = filterStringList.getListControl();
        }
	    if (errMsg == null)
	    {
          // This call also writes its own result to the message line, which verify overwrites
          // below.
          errMsg = validateAliasNameInput();
          controlInError = textAlias;
	    }
	    
	    if (errMsg == null)
	    {
		  errMsg = filterStringList.isValid();
		  controlInError = filterStringList.getListControl();
	    }

        // Skipped when the pool or filter allows duplicate strings.
        if ((errMsg == null) && !allowDuplicateStrings)
        {
          String duplicate = checkForDuplicates();
          if (duplicate != null)
          {
          	errMsgObj = SystemPlugin.getPluginMessage("RSEG1048").makeSubstitution(duplicate);
        	errMsg = errMsgObj.getLevelOneText();
        	controlInError = filterStringList.getListControl();
          }
        }
	    		
	    // A SystemMessage object is preferred over its level-one text, so the message line
	    // receives the full message.
	    if (errMsgObj != null)
	    {
	      if (controlInError != null)
	        controlInError.setFocus();	      
		  msgLine.setErrorMessage(errMsgObj);
	    }
	    else if (errMsg !=null)
	    {
	      if (controlInError != null)
	        controlInError.setFocus();	      
		  msgLine.setErrorMessage(errMsg);
	    }
        if (errMsg == null)
	      return true;
	    else
	      return false;
    }
	
	/**
	 * Return the filter name entered.
	 * Just a shortcut to textAlias.getText().trim();
	 * @return the new filter name. 
	 */
	public String getAliasName()
	{	
		String s = textAlias.getText().trim();
		return s;
    }

	/**
	 * Return the filter strings entered, using a Vector.
	 * @return a Vector of filter strings.
	 */
	public Vector getFilterStrings()
	{
		Vector strings = filterStringList.getListItems();
		return strings;
	}

	/**
	 * Return the filter strings entered, using an array of Strings. 
	 * @return an array of filter strings.
	 */
	public String[] getFilterStringsArray()
	{
		String[] strings = filterStringList.getListItemArray();
		return strings;
	}
	
	/**
	 * If the pool selection is allowed, then return the selected pool.
	 * Otherwise return the parent pool.
	 */
	public SystemFilterPool getParentSystemFilterPool()
	{
		// The combo exists only when a pool list was given before createContents.
		if (comboFilterPools != null)
		{
			int selection = comboFilterPools.getSelectionIndex();
			// No selection falls back to the first pool rather than indexing with -1.
			if (selection < 0)
				selection = 0;
			return (poolsToSelectFrom[selection]);
		}
		return parentPool;
	}
	
	/** 
	 * Return the type of object being edited.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Listener callback; the event is not acted on.
	 */
	public void handleEvent(Event e)
	{
		Widget widget = e.widget;
	}
	
	/**
	 * Set the alias name length. Default value is 100.
	 */
	public void setAliasNameLength(int max)
	{
		aliasNameLength = max;
		// Stops a validator's maximum length from overriding this value in doInitializeFields.
		aliasNameLengthSet = true;
		if (textAlias != null)
			textAlias.setTextLimit(max);
	}
	
	/**
	 * Set the validator for the alias name entered. This provides the isValid method that returns an error
	 * message or null, for testing real-time validity.
	 */
	public void setAliasNameValidator(IInputValidator v)
	{
		aliasValidator = v;
	}
	
	/**
	 * Set the add actions for the filter strings list.
	 * If null is given, then a single default new filter string action is used.
	 */
	public void setAddActions(SystemBaseDialogAction[] suppliedAddActions)
	{	
		addActions = suppliedAddActions;	
		// Null gives a single default action, so addActions is never null afterwards.
		if (addActions == null)
		{
			addActions = new SystemBaseDialogAction[1];
			dftNewAction = new SystemFilterDefaultNewFilterStringAction(null);
			addActions[0] = dftNewAction;
		}
		// After createContents the list is updated at once; before that, the array is used when
		// the list is built.
		if (filterStringList != null)
		  filterStringList.setAddActions(addActions);
	}
	/**
	 * Set the change action for the filter strings list.
	 * If null is given, then a default update filter string action is used.
	 */
	public void setChgAction(SystemBaseDialogAction suppliedChgAction)
	{		
		chgAction = suppliedChgAction;
		// Null gives a default update action.
		if (chgAction == null)
		{
			SystemFilterDefaultUpdateFilterStringAction dftChgAction = new SystemFilterDefaultUpdateFilterStringAction(null);
			chgAction = dftChgAction;
		}		
		if (filterStringList != null)
		  filterStringList.setChangeAction(chgAction);
	}	
	
	/**
	 * Set the filter string length. Default value is 1000.
	 */
	public void setFilterStringLength(int max)
	{
		filterStringLength = max;
		if (filterStringList != null)
			filterStringList.setTextLimit(max);
	}
	
	/**
	 * Set the validator for the filter strings entered. This provides the isValid method that returns an error
	 * message or null, for testing real-time validity.
	 */
	public void setFilterStringValidator(IInputValidator v)
	{
		filterStringValidator = v;
	}
	
	protected String validateAliasNameInput()
	{
		// Reset on each call so that a cleared error no longer keeps the page incomplete.
		errorMessage = null;
		if (aliasValidator != null)
			errorMessage = aliasValidator.isValid(textAlias.getText());
		// Must follow the assignment of errorMessage, which isPageComplete reads.
		setPageComplete();
		if (errorMessage != null)
		    msgLine.setErrorMessage(errorMessage);		
		else
		    msgLine.clearErrorMessage();	
		    
		return errorMessage;			
	}
	
	/**
	 * Complete means no name error, a non-blank trimmed name, and at least one string when the
	 * pool lacks nested filter support. List validity and duplicates are checked only by verify.
	 */
	public boolean isPageComplete()
	{
		boolean pageComplete = false;
		if (errorMessage == null)
		  pageComplete = getAliasName().length() > 0;
		if (pageComplete && (parentPool != null))
		{
		  boolean allowNested = true;
          allowNested = parentPool.supportsNestedFilters();
		  if (!allowNested && (filterStringList.getListCount()==0))
		    pageComplete = false;
		}
		return pageComplete;
	}

	public void setPageComplete()
	{
		setPageComplete(isPageComplete());
	}

	protected void setPageComplete(boolean complete)
	{
	  // Callers other than WizardPage or SystemPromptDialog receive no completion signal.
	  if (callerInstanceOfWizardPage)
	    ((WizardPage)caller).setPageComplete(complete);
	  else if (callerInstanceOfSystemPromptDialog)
	    ((SystemPromptDialog)caller).setPageComplete(complete);	  	    
	}
	
    /**
     * Builds a name validator that rejects names already used in the container.
     */
    public static IInputValidator getFilterNameValidator(SystemFilterContainer container, SystemFilter filter)
    {
    	// restrict duplicate names to be unique...
          Vector v = container.getSystemFilterNames();
          // The edited filter's own name is removed, so keeping that name unchanged is not
          // reported as a duplicate.
          if (filter != null)
            v.removeElement(((SystemFilterGen)filter).getName());
        ValidatorFilterName aliasNameValidator = new ValidatorFilterName(v);
        return aliasNameValidator;
    }

}
