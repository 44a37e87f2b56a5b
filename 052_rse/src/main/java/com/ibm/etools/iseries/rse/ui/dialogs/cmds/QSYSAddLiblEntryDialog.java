package com.ibm.etools.iseries.rse.ui.dialogs.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSLibraryPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSLibraryPrompt;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Add Library List Entry dialog.
 * <p>
 * It prompts exactly for the following:
 * <ul>
 * <li>Additional library name.
 * <li>
 * <p>
 * Position into library list: at the beginning, at the end, before, after, or replace
 * <p>
 * Reference library name, dependent on above choice.
 * </ul>
 * <p>
 * If the library name is invalid, this will cause the whole prompt to be invalid.
 * <p>
 * If a reference library is required and not provided, this will cause the whole prompt to be invalid.
 */
public class QSYSAddLiblEntryDialog
       extends SystemPromptDialog
       implements IIBMiConstants, SelectionListener, IQSYSLibraryPromptListener
{

	private QSYSLibraryPrompt entryLibPrompt = null;
	private IHost        connection;
	private Composite        group;
	private Button           startRB, endRB, afterRB, beforeRB, replaceRB;
	private Label            commandSoFar;
	
	private Label            refLibPromptLabel = null;
	private Combo            refLibCombo   	  = null;
	private SystemMessage    errorMessage     = null;
    private String[]         usrLibl;
	private String inpAddLib;
	private String inpRefLib;
	/**
	 * -1 means no position was preset; createInner then selects the first position.
	 */
	private int                    inpPosition = -1;
	
	private String addedLib, refdLib, position, commandString;

  public static final int POSITION_LAST           = 0;
  public static final int POSITION_FIRST          = 1;
  public static final int POSITION_AFTER          = 2;
  public static final int POSITION_BEFORE         = 3;
  public static final int POSITION_REPLACE        = 4;

	/**
	 * Constructor for general library list dialog
	 */
	public QSYSAddLiblEntryDialog(Shell shell, IHost connection)
	{		
		super(shell, IBMiUIResources.RESID_ADDLIBLE_TITLE);
		this.connection = connection;
		setHelp("com.ibm.etools.iseries.rse.ui.dall0000");
	}

  // --------------------------------------------------
  // pre-set values on dialog before being populated...
  // --------------------------------------------------

	/**
	 * Return the control to set initial focus to. We suggest the library name
	 */
  protected Control getInitialFocusControl()
  {
    return entryLibPrompt;
  }

	/**
	 * Set library list for selection in reference library combo.
	 */
	public void setUserLibraryList(String[] libs)
	{
		// Kept so createInner can fill the combo later and processOK can reject libraries already
		// in the list.
		usrLibl = libs;
		if (refLibCombo != null)
		{
			refLibCombo.setItems(libs);
			refLibCombo.select(0);
		}
	}

	/**
	 * Set additional library.
	 */
	public void setAdditionalLibrary(String lib)
	{
		inpAddLib = lib;
		if (entryLibPrompt != null)
			entryLibPrompt.setText(lib);
	}		
	
	/**
	 * Set reference library.
	 */
	public void setReferenceLibrary(String lib)
	{
		inpRefLib = lib;
		if (refLibCombo != null)
			refLibCombo.setText(lib);
	}



  /**
   * Set position of additional library entry in the library list.
   */
  public void setPosition(int pos)
  {
  	inpPosition = pos;  	
  	// Widgets exist only after createInner; before that the value is kept in inpPosition and
  	// applied when the dialog is built.
  	if (startRB != null)
  		preSelectPosition(pos);
  }

  
	/**
	 * Creates and returns the content area for this dialog page.
	 *  Creates the widgets using widget factory.
	 * @param parent the parent composite
	 * @return the content area control
	 */
	protected Control createInner(Composite parent)
	{
		int nbrColumns = 2;
		
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout)composite_prompts.getLayout()).marginWidth=0;

		entryLibPrompt = new QSYSLibraryPrompt(composite_prompts,0,false);
		entryLibPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_ADDLIBLE_ADDLIBRARY_LABEL);
		entryLibPrompt.setToolTipText(IBMiUIResources.RESID_ADDLIBLE_ADDLIBRARY_TOOLTIP);
		entryLibPrompt.showBrowseButton(true);
		entryLibPrompt.setHost(connection);
		((GridData)entryLibPrompt.getLayoutData()).horizontalSpan=nbrColumns;		

		int nbrGroupColumns = 3;
		group = SystemWidgetHelpers.createGroupComposite(composite_prompts, nbrGroupColumns, IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_LABEL);
		((GridData)group.getLayoutData()).horizontalSpan=nbrColumns;
		group.setToolTipText(IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_TOOLTIP);
    startRB = SystemWidgetHelpers.createRadioButton(group,null,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_START_LABEL,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_START_TOOLTIP);     
    endRB = SystemWidgetHelpers.createRadioButton(group,null,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_END_LABEL,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_END_TOOLTIP);
    SystemWidgetHelpers.createLabel(group," ");
    afterRB=SystemWidgetHelpers.createRadioButton(group,null,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_AFTER_LABEL,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_AFTER_TOOLTIP);
    beforeRB=SystemWidgetHelpers.createRadioButton(group,null,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_BEFORE_LABEL,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_BEFORE_TOOLTIP);
    replaceRB=SystemWidgetHelpers.createRadioButton(group,null,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_REPLACE_LABEL,IBMiUIResources.RESID_ADDLIBLE_GROUP_POSITION_REPLACE_TOOLTIP);
    
		Composite refLibComposite = group;
		int refLibComboSpan = nbrGroupColumns-1;
		refLibPromptLabel = SystemWidgetHelpers.createLabel(refLibComposite, IBMiUIResources.RESID_ADDLIBLE_REFLIBRARY_PROMPT_LABEL,IBMiUIResources.RESID_ADDLIBLE_REFLIBRARY_PROMPT_TOOLTIP);
		refLibCombo = SystemWidgetHelpers.createReadonlyCombo(refLibComposite, null, IBMiUIResources.RESID_ADDLIBLE_REFLIBRARY_PROMPT_TOOLTIP);
		((GridData)refLibCombo.getLayoutData()).horizontalSpan = refLibComboSpan;		
		
    addFillerLine(composite_prompts, nbrColumns);
    addFillerLine(composite_prompts, nbrColumns);
    addSeparatorLine(composite_prompts, nbrColumns);    		
    commandSoFar = SystemWidgetHelpers.createCommandStatusLine(composite_prompts, nbrColumns, 2);    

    // ------------------------------
    // populate widgets...
    // ------------------------------
	  
	  if (usrLibl != null)
	  {
	    refLibCombo.setItems(usrLibl);
	  	refLibCombo.select(0);
	  }
	  
    if (inpAddLib != null)
    	entryLibPrompt.setText(inpAddLib);

    if (inpRefLib != null)
    {
      String[] items = refLibCombo.getItems();
      boolean match = false;
      int idx = -1;
      // Case-sensitive match against the combo items, unlike the case-insensitive duplicate check
      // in processOK.
      for (idx=0; !match && idx<items.length; idx++)
       if (items[idx].equals(inpRefLib))      
         match = true;
      // The loop increments idx once more after the match is found, so the matching item sits at
      // idx-1; with no match the text is set directly, which a read-only combo may not display.
      if (match)
        refLibCombo.select(idx-1);
      else
        refLibCombo.setText(inpRefLib);    	
    }
    
    if (inpPosition != -1)
    	preSelectPosition(inpPosition);
    else
    	preSelectPosition(1);
	  
    // ------------------------------
    // listeners...
    // ------------------------------
	  
	  startRB.addSelectionListener(this);	  
    endRB.addSelectionListener(this);	  
    afterRB.addSelectionListener(this);	  
	  beforeRB.addSelectionListener(this);	  
	  replaceRB.addSelectionListener(this);	  
    refLibCombo.addSelectionListener(this);
	  entryLibPrompt.setLibraryChangeListener(this);
	  
	  buildCommandString();
	  setPageComplete(isPageComplete());

		return composite_prompts;
	}

  /**
   * Selects the radio button for one of the POSITION_ constants and enables the reference library
   * only for after, before and replace. An unknown value selects no button but still enables the
   * reference library.
   */
  private void preSelectPosition(int position)
  {
  	boolean enableRefLib = true;
  	switch(position)
  	{
	    case POSITION_LAST:
	    	endRB.setSelection(true);
	    	enableRefLib = false;
    		break;
	    case POSITION_FIRST:
	    	startRB.setSelection(true);
	    	enableRefLib = false;
    		break;
	    case POSITION_AFTER:
	    	afterRB.setSelection(true);
    		break;
	    case POSITION_BEFORE:
	    	beforeRB.setSelection(true);
    		break;
	    case POSITION_REPLACE:
	    	replaceRB.setSelection(true);
    		break;
    	default:
    		break;
  	}
	  enableReferenceLibrary(enableRefLib);
  }
  
  /**
   * Maps the selected radio button to its ADDLIBLE position keyword; returns an empty string if
   * none is selected.
   */
  private String internalSetPosition()
  {
  	position = "";
    if (endRB.getSelection())
      position = "*LAST";
    else if (startRB.getSelection())
      position = "*FIRST";
    else if (afterRB.getSelection())
      position = "*AFTER";
    else if (beforeRB.getSelection())
      position = "*BEFORE";
    else if (replaceRB.getSelection())
      position = "*REPLACE";
    return position;
  }  
  
	/**
	 * SelectionListener interface
	 */
	public void widgetSelected(SelectionEvent event)
	{
		Object src = event.getSource();
	  // Starts from the current enablement so a selection from the reference combo itself leaves
	  // it unchanged.
	  boolean enableRefLib = refLibCombo.isEnabled();

		if (src == startRB)
			enableRefLib = false;
		else if (src == endRB)
		  enableRefLib = false;
	  else if (src == afterRB)
			enableRefLib = true;
	  else if (src == beforeRB)
			enableRefLib = true;
	  else if (src == replaceRB)
			enableRefLib = true;
	  
	  enableReferenceLibrary(enableRefLib);
	  buildCommandString();
	  setPageComplete(isPageComplete());
	}

	/**
	 * SelectionListener interface
	 */
	public void widgetDefaultSelected(SelectionEvent event)
	{
	}

	
	private void enableReferenceLibrary(boolean enable)
	{
	  refLibPromptLabel.setEnabled(enable);
	  refLibCombo.setEnabled(enable);
	}
	
	/**
	 * Refresh the simulated command string control
	 */
	protected String buildCommandString()
	{
		// Example: library MYLIB placed after QGPL gives "ADDLIBLE LIB(MYLIB) POSITION(*AFTER
		// QGPL)".
		String cmd = "ADDLIBLE LIB(";
		cmd+=entryLibPrompt.getText()+") POSITION(";

    if (endRB.getSelection())
      cmd+="*LAST)";
    else if (startRB.getSelection())
      cmd+="*FIRST)";
    else if (afterRB.getSelection())
      cmd+="*AFTER "+refLibCombo.getText()+")";
    else if (beforeRB.getSelection())
      cmd+="*BEFORE "+refLibCombo.getText()+")";
    else if (replaceRB.getSelection())
      cmd+="*REPLACE "+refLibCombo.getText()+")";
        
		commandSoFar.setText(cmd);
		commandString = cmd;
		return cmd;
	}

	/**
	 * Return true if the page is complete.
	 * <p>
	 * Override only if you need to check more than just this field for
	 * enabling or disabling the Finish button.
	 * @return true if the page is complete sufficient for the Finish button to be enabled.
	 */
	public boolean isPageComplete()
	{
		// A reference library is required only for positions that are relative to another entry.
		boolean ok = ((errorMessage == null) && (entryLibPrompt.getText().trim().length() > 0));
		if (ok && (afterRB.getSelection() || beforeRB.getSelection() || replaceRB.getSelection()))
			ok = refLibCombo.getText().trim().length() > 0;
		return ok;
	}

	// -------------------------
	// IQSYSLIBRARYPROMPTLISTENER INTERFACE METHODS...
	// -------------------------

	/**
	 * Listener callback used when input library name is changed.
	 */
	@Override
	public void libraryNameChanged(SystemMessage msg)
	{
		// The prompt's validation result is stored so isPageComplete and processOK can see it.
		errorMessage = msg;
		buildCommandString();
		if (msg==null)
			clearErrorMessage();
		else
			setErrorMessage(msg);
		setPageComplete(isPageComplete());
	}

  // ---------------------------------
  // METHODS FOR PROCESSING FORM DATA
  // ---------------------------------

	/**
	 * Called when OK button pressed.
	 * @return boolean indicating if the dialog can be closed
	 */
	@Override
	protected boolean processOK()
	{
		boolean close = false;
		errorMessage = null;
		clearErrorMessage();
		
		// validateLibInput is expected to report back through libraryNameChanged, which sets
		// errorMessage; the checks below rely on that having happened before they run.
		entryLibPrompt.validateLibInput();
		
		if ((errorMessage==null) && (afterRB.getSelection() || beforeRB.getSelection() || replaceRB.getSelection()))
		{
			if (refLibCombo.getText().trim().length()==0)
			{
	      String msgTxt = IBMiUIResources.RESID_MSG_REFLIB_REQUIRED;
	      String msgDetails = NLS.bind(IBMiUIResources.RESID_MSG_REFLIB_REQUIRED_DETAILS, internalSetPosition());
	      errorMessage = new SimpleSystemMessage("EVFC9140", IStatus.ERROR, msgTxt, msgDetails);
	      refLibCombo.setFocus();
	      setErrorMessage(errorMessage);
			}
		}
		
		// Replace is exempt because replacing a library with one already in the list is not
		// treated as a duplicate here; the check only runs once setUserLibraryList has supplied a
		// list.
		if ((errorMessage==null) && !replaceRB.getSelection() && (usrLibl!=null))
		{
			String addLib = entryLibPrompt.getText().trim();
			boolean match = false;
			for (int idx=0; !match && idx<usrLibl.length; idx++)
			{				
				// Comparison ignores case and uses the trimmed name, so " mylib" matches "MYLIB".
				match = addLib.equalsIgnoreCase(usrLibl[idx]);
			}
			if (match)
			{
	      String msgTxt     = NLS.bind(IBMiUIResources.RESID_MSG_LIBL_ALREADYONLIBL, addLib);
				String msgDetails = IBMiUIResources.RESID_MSG_LIBL_ALREADYONLIBL_DETAILS;
	      errorMessage = new SimpleSystemMessage("EVFC9141", IStatus.ERROR, msgTxt, msgDetails);
				entryLibPrompt.setFocus();
				setErrorMessage(errorMessage);
			}
		}
		// Finish is enabled again only when both checks above passed.
		setPageComplete(errorMessage == null);
		
		if (errorMessage == null)
		{
		  // Sets the position field so getPosition returns a value only after a successful OK.
		  internalSetPosition();
		  // The added library is returned untrimmed, unlike the reference library on the next
		  // line.
		  addedLib = entryLibPrompt.getText();
		  refdLib = refLibCombo.getText().trim();			
		  entryLibPrompt.updateHistory();
		}
		
		close = (errorMessage == null);		
		return close;
	}

	/**
	 * After the user presses OK, this is the simulated command.
	 */
	public String getCommandString()
	{
		return commandString;
	}

	/**
	 * After the user presses OK, call this to get their input 
	 */
	public String getAddedLibrary()
	{
		return addedLib;
	}


	/**
	 * After the user presses OK, call this to get their reference library.
	 */
	public String getReferenceLibrary()
	{
		return refdLib;
	}


	/**
	 * After the user presses OK, call this to get the position.
	 * Returned value is one of the following five values:
	 * *LAST
	 * *FIRST
	 * *AFTER
	 * *BEFORE
	 * *REPLACE
	 */
	public String getPosition()
	{
		return position;
	}


}
