package com.ibm.etools.iseries.rse.ui.dialogs.cmds;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.widgets.IQSYSLibraryPromptListener;
import com.ibm.etools.iseries.rse.ui.widgets.QSYSLibraryPrompt;

import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * General Change Current Library sub-Dialog.
 * <p>
 * This dialog is mainly used to encapsulate the library prompt.
 */
public class QSYSChgCurLibDialog
       extends SystemPromptDialog
       implements IIBMiConstants, SelectionListener, IQSYSLibraryPromptListener
{

	private QSYSLibraryPrompt entryLibPrompt = null;
	private IHost             connection;
	private Label             commandSoFar;
	private SystemMessage     errorMessage     = null;
	
	private String inpCurLib, newCurLib, commandString;

	/**
	 * Constructor for change current library dialog
	 */
	public QSYSChgCurLibDialog(Shell shell, IHost connection)
	{		
		super(shell, IBMiUIResources.RESID_CHGCURLIB_TITLE);
		this.connection = connection;
		setHelp("com.ibm.etools.iseries.rse.ui.dccl0000");
	}

  /**
   * Return the control to set initial focus to. We suggest the library name
   */
  protected Control getInitialFocusControl()
  {
    return entryLibPrompt;
  }

	/**
	 * Set current library.
	 */
	public void setCurrentLibrary(String lib)
	{
		inpCurLib = lib;
		if (entryLibPrompt != null)
			entryLibPrompt.setText(lib);
	}		
	/** Sets the library entry (the library list view's name for setCurrentLibrary). */
	public void setLibraryEntry(String lib) { setCurrentLibrary(lib); }
	
  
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
		entryLibPrompt.setLibraryPromptLabel(IBMiUIResources.RESID_CHGCURLIB_LIBRARY_LABEL);
		entryLibPrompt.setToolTipText(IBMiUIResources.RESID_CHGCURLIB_LIBRARY_TOOLTIP);
		entryLibPrompt.showBrowseButton(true);
		entryLibPrompt.setHost(connection);
		((GridData)entryLibPrompt.getLayoutData()).horizontalSpan=nbrColumns;		
		
    addFillerLine(composite_prompts, nbrColumns);
    addFillerLine(composite_prompts, nbrColumns);
    addSeparatorLine(composite_prompts, nbrColumns);    		
    commandSoFar = SystemWidgetHelpers.createCommandStatusLine(composite_prompts, nbrColumns, 2);    

    // ------------------------------
    // populate widgets...
    // ------------------------------
	  
	  if (inpCurLib != null)
		  entryLibPrompt.setText(inpCurLib);
	  
    // ------------------------------
    // listeners...
    // ------------------------------
	  
	  entryLibPrompt.setLibraryChangeListener(this);
	  
	  buildCommandString();
	  setPageComplete(isPageComplete());

		return composite_prompts;
	}

	/**
	 * SelectionListener interface
	 */
	public void widgetSelected(SelectionEvent event)
	{
	  // No widget registers this dialog as a selection listener, so this only refreshes the
	  // command line if one is added later.
	  buildCommandString();
	  setPageComplete(isPageComplete());
	}

	/**
	 * SelectionListener interface
	 */
	public void widgetDefaultSelected(SelectionEvent event)
	{
	}


	/**
	 * Refresh the simulated command string control
	 */
	protected String buildCommandString()
	{
		// Example: library MYLIB gives "CHGCURLIB CURLIB(MYLIB)".
		String cmd = "CHGCURLIB CURLIB(";
		cmd+=entryLibPrompt.getText()+")";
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
		// Also stores the trimmed name, which libraryNameChanged reads right after this call.
		newCurLib = entryLibPrompt.getText().trim();
		// special library value we support
	  if (newCurLib.equalsIgnoreCase("*CRTDFT"))
	  {
	    errorMessage = null;
	    clearErrorMessage();
	    return true;
	  }
		boolean ok = ((errorMessage == null) && (newCurLib.length() > 0));
    // Unchanged input is not complete, so the user must pick a different current library; the
    // comparison is case-sensitive.
    if (ok && (inpCurLib != null))
    	ok = !newCurLib.equals(inpCurLib);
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
		errorMessage = msg;
		buildCommandString();
		if (msg==null)
			clearErrorMessage();
		else
			setErrorMessage(msg);
		setPageComplete(isPageComplete());
		// Runs after setPageComplete so the "already current" message replaces any cleared error;
		// it relies on newCurLib having been set by isPageComplete.
		if (newCurLib.equals(inpCurLib))
			setErrorMessage(NLS.bind(IBMiUIResources.RESID_CHGCURLIB_EXISTING,newCurLib));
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
		
		newCurLib = entryLibPrompt.getText().trim();
    // special library value we support
    if (!newCurLib.equalsIgnoreCase("*CRTDFT"))
      entryLibPrompt.validateLibInput();
		setPageComplete(errorMessage == null);
		
		if (errorMessage == null)
		{
			// The returned library is untrimmed, overriding the trimmed value set above.
			newCurLib = entryLibPrompt.getText();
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
	public String getCurrentLibrary()
	{
		return newCurLib;
	}


}
