package com.ibm.etools.iseries.rse.ui.view.objtable;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import java.lang.reflect.InvocationTargetException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.internal.ui.SystemResources;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemPreferencesManager;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.internal.model.SystemNewConnectionPromptObject;
import org.eclipse.rse.ui.messages.ISystemMessageLine;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.validators.ValidatorConnectionName;
import org.eclipse.rse.ui.validators.ValidatorFileName;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Link;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;

/**
 * Body of a page that prompts for a host name.
 * It allows the user to type a host name or select one via combo.<br>
 *  The connection name is derived from the host name.
 */
public class NewIbmiEasyConnectionForm implements Listener, SelectionListener, Runnable, IRunnableWithProgress
{		
	/**
	 * The host combo is also the field that gets focus and shows every error. The connection name
	 * has no control of its own and is kept in connectionName.
	 */
	protected IHost conn;	
	protected Label 	labelHostName;
	protected Combo 	textHostName;
	protected Button verifyHostNameCB;
	private   String connectionName = ""; //$NON-NLS-1$
		
	protected ISystemValidator[] 		nameValidators;
	protected ISystemValidator 	hostValidator;
	private ISystemValidator fileNameValidator;

	protected ISystemMessageLine msgLine;	
	protected NewIbmiEasyConnectionWizardMainPage caller;
	protected String defaultConnectionName, defaultHostName;
	protected boolean userPickedVerifyHostnameCB = false;
    protected int hostNameLength  = 100;
    protected int connectionNameLength = 100;
    protected boolean contentsCreated = false;
    protected String originalHostName = null;
    		
    /**
     * Constructor
     */
    public NewIbmiEasyConnectionForm(ISystemMessageLine msgLine, NewIbmiEasyConnectionWizardMainPage caller)
    {
    	this.msgLine = msgLine;
    	this.caller = caller;
    	this.fileNameValidator = new ValidatorFileName();
    }
    
    /**
     * Set a different message line
     */
    public void setMessageLine(ISystemMessageLine msgLine)
    {
    	this.msgLine = msgLine;    	
    }   
    
    /**
     * Set the connection name validators, one per active profile.
	 */
	public void setConnectionNameValidators(ISystemValidator[] v) 
	{
		nameValidators = v;
	}
	
    /**
    * Set the host name validator.
    */
    public void setHostNameValidator(ISystemValidator v) 
    {
        hostValidator = v;
    }
    
    /**
     * Fill in fields from a currently selected existing connection
     */    
    public void setCurrentlySelectedConnection(IHost connection)
    {
    	if (connection != null)
    	 initializeInputFields(connection, false);
    }
    
    /**
     * Tell us the connection we are to work with.
     * We remember its initial name and hostname, and we initialize fields with these.
     */
    public void initializeInputFields(IHost conn) 
    {
    	initializeInputFields(conn, true);
    } 
    /**
     * Tell us the connection we are to work with.
     * We remember its initial name and hostname, and we initialize fields with these.
     */
    public void initializeInputFields(IHost conn, boolean updateMode) 
    {
    	this.conn = conn;
    	
    	// The defaults are always stored. The widgets are filled only once the controls exist;
    	// before that, createContents applies them through doInitializeFields.
    	defaultConnectionName = conn.getAliasName();
    	defaultHostName = conn.getHostName();
    	
    	if (contentsCreated)
    	 doInitializeFields();            	
    } 

    /**
     * Set the default host name. The fields are only updated if the controls have been created.
     */
    public void setHostName(String name)
    {
    	this.defaultHostName = name;
    	if (contentsCreated)
    	{
    		textHostName.setText(name!=null ? name : "");
    		// A null name is shown and stored as an empty string, so later trims and length checks
    		// never see null.
    		this.connectionName = name!=null ? name : "";
        	verify(false);
    	}
    }
   
	/**
	 * Returns true if all the current page is complete, allowing Finish.
	 */
	public boolean isPageComplete() 
    {    	
    	boolean pageComplete = false;
    	
    	if (errorMessage == null) 
    	{ 
    		// Finish is allowed only when no error is pending and the trimmed host name is
    		// non-empty. This needs textHostName to have been created.
    		pageComplete = (getHostName().length() > 0);
    	}
		return pageComplete;		    	
    }
    
    /**
     * This is only to be called when errorMessage is null.
     * It checks if the connection name is properly unique.
     */
    public boolean isConnectionUnique()
    {
    	int selectedProfile = 0;
    	
    	if (selectedProfile < 0) selectedProfile = 0; // profile not selected yet
        ISystemValidator nameValidator = null;
        // Only the validator at index 0 is used, so with several active profiles only the first
        // profile's aliases count.
        if ((nameValidators != null) && (nameValidators.length > 0)) nameValidator = nameValidators[selectedProfile];

        if (nameValidator != null) errorMessage = nameValidator.validate(connectionName);        	
        if (errorMessage != null)
        	return false;
        else
        	return true;
    }
    
	/**
	 * Verify page result is valid given current field contents, and set an appropriate message.
	 * @return true if verification passed, false otherwise.
	 */
    public boolean verify(boolean okPressed) 
    {
    	boolean ok = true;
    	Control controlInError = null;
    	if (msgLine!=null)
    	  msgLine.clearErrorMessage();
    	// The host name is validated only when no error is already pending and the combo exists.
    	if ((errorMessage == null) && (textHostName != null))
    	{
    		errorMessage = validateHostNameInput();
    		if (errorMessage != null)
    		  controlInError = textHostName;
    	}
    	
    	if (errorMessage != null)
    	{
    		errorMessage = validateConnectionNameInput(false);
    		if (errorMessage != null)
    		  controlInError = textHostName;
    	}
    	    		
    	// ping test   	  	    	
		if ((errorMessage == null) && okPressed && (textHostName != null) && verifyHostNameCB.getSelection())
		{						
			currentHostName = textHostName.getText().trim();
			if (currentHostName.length() > 0)
			{
				// The message is loaded once and reused. run(IProgressMonitor) needs it for the
				// task name.
				if (verifyingHostName == null) verifyingHostName = RSEUIPlugin.getPluginMessage("RSEG1221"); //$NON-NLS-1$
				IRunnableContext irc = getRunnableContext();
				try 	
				{
				 	// The lookup is forked and cancelable. The context calls run(IProgressMonitor)
				 	// on this form.
				 	irc.run(true, true, this);
				} catch (InterruptedException ex) 
				{ 
					// Cancelling fails verification without setting a message.
					ok = false;
					controlInError = textHostName;
				} catch (InvocationTargetException ex) 
				{
					// run(IProgressMonitor) wraps an unresolved host in InvocationTargetException.
					// The reported error names the host that was tried.
					errorMessage = RSEUIPlugin.getPluginMessage("RSEG1220");					 //$NON-NLS-1$ 
    				errorMessage.makeSubstitution(currentHostName);
    				controlInError = textHostName;
				}				
			} 								
		}				
    		    	    			
		if (ok && (errorMessage == null) && okPressed)
		{
    		// If the name still equals the starting alias, the in-use check is skipped. This keeps
    		// an unchanged name from clashing with itself.
    		if (!connectionName.equals(defaultConnectionName))                                        
			ok = ValidatorConnectionName.validateNameNotInUse(connectionName, caller.getShell());                    
    		//else connectionName is unchanged. no need to verify if it is unique
    		controlInError = textHostName;
		}
					
    	// The verify checkbox choice is saved as a preference only when verification passes.
    	if (ok && (errorMessage == null))
    	   SystemPreferencesManager.setVerifyConnection(verifyHostNameCB.getSelection());
    	else
    	{
    		ok = false;
    		if (okPressed && (controlInError != null))
    		  controlInError.setFocus();    	    		    
    		showErrorMessage(errorMessage);    		
    	}
    	return ok;
    }
    
    
    /**
     * Return the runnable context used for background processing.
     */
    protected IRunnableContext getRunnableContext()
    {
    	// in a wizard, this is perfect!
    	// in a window, should override this method to get correct runnable context.
    	return ((WizardPage)caller).getWizard().getContainer();
    }
    
    /**
     * Get the data entered for the system connection name, without verification.
     */
    public String getConnectionName()
    {
    	return connectionName;
    }        

    /**
     * Get the data entered for the host name, without verification.
     */
    public String getHostName()
    {
    	return textHostName.getText().trim();
    }

      
    /**
     * Create the fields for this prompt area
     */
	public Control createContents(Composite parent, boolean updateMode, String parentHelpId)
	{
		String   temp = null;
		int nbrColumns = 2;
		
		// INNER PANEL
		Composite composite_prompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);	
   	    SystemWidgetHelpers.setCompositeHelp(
   	    	composite_prompts, parentHelpId);	

		// Spacer line
		SystemWidgetHelpers.createLabel(composite_prompts, " ", nbrColumns);
		
		// -------------------------
		// HOST NAME FIELD
		// -------------------------				
		temp = SystemWidgetHelpers.appendColon(SystemResources.RESID_CONNECTION_HOSTNAME_LABEL);		
		labelHostName = SystemWidgetHelpers.createLabel(composite_prompts,temp);
		labelHostName.setToolTipText(SystemResources.RESID_CONNECTION_HOSTNAME_TIP);
		// Populate this combo with the list of previously defined hosts of the IBM i system type.
		IRSESystemType defaultSystemType = RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries");		
		textHostName = createHostNameCombo_OTV(composite_prompts, null, defaultSystemType);
		textHostName.setToolTipText(SystemResources.RESID_CONNECTION_HOSTNAME_TIP);		
		SystemWidgetHelpers.setHelp(textHostName, "org.eclipse.rse.ui.ccon0004"); //$NON-NLS-1$
		
		SystemWidgetHelpers.createLabel(composite_prompts, " ", nbrColumns); //$NON-NLS-1$

		// -------------------------
		// VERIFY HOST NAME CHECKBOX
		// -------------------------				
		verifyHostNameCB = SystemWidgetHelpers.createCheckBox(composite_prompts, nbrColumns, 
		                     null, SystemResources.RESID_CONNECTION_VERIFYHOSTNAME_LABEL,
		                     SystemResources.RESID_CONNECTION_VERIFYHOSTNAME_TOOLTIP);
		verifyHostNameCB.setSelection(SystemPreferencesManager.getVerifyConnection());
		
    SystemWidgetHelpers.createLabel(composite_prompts, " ", nbrColumns); //$NON-NLS-1$
    
    Link proxyLink = new Link(composite_prompts, 0);
    proxyLink.setText("<A>" + IBMiUIResources.RESID_NEW_CONNECTION_PROPERTIES_LABEL + "</A>");
    proxyLink.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent evt) {
        
        // The parent shell is taken before the wizard closes, so the fuller connection prompt has
        // a live shell to open on.
        final Shell shell = caller.getWizard().getContainer().getShell().getParent().getShell();
        getHostName();
        
        caller.getWizard().getContainer().getShell().close();        
        promptNewIbmiConnectionComplex(shell);
      }
    });
		
		textHostName.setFocus();
		// Each edit revalidates the host first, because that step derives the connection name the
		// second check validates.
		textHostName.addModifyListener(new ModifyListener() {public void modifyText(ModifyEvent e) {validateHostNameInput();validateConnectionNameInput(false);}});
        verifyHostNameCB.addSelectionListener(this);

        // contentsCreated is set only after the fields are filled. Until then, setHostName and
        // initializeInputFields just store defaults.
        doInitializeFields();	
        contentsCreated = true;
		return composite_prompts;
	}	

	/**
	 * Create the host name combo control. This populates the list from previously defined hosts of the same type
	 */
	public static Combo createHostNameCombo_OTV(org.eclipse.swt.widgets.Composite parent, org.eclipse.swt.widgets.Listener listener, IRSESystemType systemType) {
		Combo combo = SystemWidgetHelpers.createCombo(parent, listener, SystemResources.RESID_CONNECTION_HOSTNAME_TIP);

		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		String[] hostNames = sr.getHostNames(systemType);
		// With no known hosts, the combo is left empty and nothing is selected.
		if (hostNames.length > 0) {
			combo.setItems(hostNames);
			combo.select(0);
		}

		return combo;
	}
	
	
	/**
	 * Return control to receive initial focus
	 */
	public Control getInitialFocusControl()
	{
		return textHostName;
	}

	/**
	 * Listener routine for all SWT change and modify events
	 */
	public void handleEvent(Event evt) 
	{
		// No-op
	}    

	/**
	 * Called when default button pressed (hitting Enter)
	 */
	public void widgetDefaultSelected(SelectionEvent event) {}

	/**
	 * SelectionListener interface method
	 */
	public void widgetSelected(SelectionEvent event) 
	{
		Object src = event.getSource();

		if (src == verifyHostNameCB) // verify host name checkbox selected
		{
			userPickedVerifyHostnameCB = true;		
			// Unticking the verify box dismisses only the host-lookup error. Other errors stay.
			if (!verifyHostNameCB.getSelection() && (errorMessage!=null) && (errorMessage == RSEUIPlugin.getPluginMessage("RSEG1220")))				 
			{
				errorMessage = null;
				if (msgLine!=null)
				  msgLine.clearErrorMessage();
        		setPageComplete();				
			}	
		} 
	}
	
	// -----------------------------------
	// VALIDATION METHODS
	// -----------------------------------

	/**
	 * Initialize the fields.
	 */
	private void doInitializeFields()
	{
		// An explicit default host wins over the first combo item.
		if (defaultHostName != null)
		  textHostName.setText(defaultHostName);    	
		else if (textHostName.getItemCount() > 0)
          textHostName.select(0);		// select first item in the combo
		// The text limit is 100 characters (hostNameLength).
		textHostName.setTextLimit(hostNameLength);
		textHostName.clearSelection();
    	verify(false);    		
	}
	
	
    protected SystemMessage verifyingHostName;       
    protected SystemMessage errorMessage = null;
    
    /**
     * Verify connection name input
	 */
	protected SystemMessage validateConnectionNameInput(boolean userTyped)
	{		
		  errorMessage = null;

		  int selectedProfile = 0;                			                
		  ISystemValidator nameValidator = null;
		  if ((nameValidators != null) && (nameValidators.length > 0)) nameValidator = nameValidators[selectedProfile];
		  
		  if (nameValidator != null) {
			  errorMessage = nameValidator.validate(connectionName);        	
		  }
		  if (errorMessage == null) {
			  errorMessage = fileNameValidator.validate(connectionName);
		  }

		  showErrorMessage(errorMessage);
		  setPageComplete();
		
		  return errorMessage;
	}
	protected void internalSetConnectionName(String name)
	{
		connectionName = name;	
	}
	
	protected SystemMessage validateHostNameInput()
	{		
		String hostName = textHostName.getText().trim();
		
		// the connection name is derived from the host name
		String newConnectionName = hostName.replace(':', '_');
		
	    internalSetConnectionName(newConnectionName);

		errorMessage = null;
    	// When a host validator is set, it alone decides, including for an empty name.
    	if (hostValidator != null)
    	{
        	errorMessage = hostValidator.validate(hostName);  
        }
        else if (getHostName().length() == 0)
        {
        	errorMessage = RSEUIPlugin.getPluginMessage("RSEG1024"); //$NON-NLS-1$
        }
    	            	
		showErrorMessage(errorMessage);
		setPageComplete();
		
		return errorMessage;		
	}
	
	
    /**
     * Update the completion state of the calling wizard page.
     */
    public void setPageComplete() 
    {
    	boolean complete = isPageComplete();
        ((WizardPage)caller).setPageComplete(complete);
    }    
    
    
    protected String currentHostName = null;	
	public void run() 
	{
		verify(false);		
	}
	public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException 
	{
		// A total of -1 means the amount of work is unknown, so the progress bar is indeterminate.
		pm.beginTask(verifyingHostName.getLevelOneText(), -1);		
	    try {
			// Only the resolution is tested; the resolved address is discarded.
			InetAddress.getByName(currentHostName);
		} catch (UnknownHostException exc) {
			pm.done();
            throw new InvocationTargetException(exc);
		}
		pm.done();
	}
	
	
	/**
	 * Utility method to set and show the error message
	 */
	private void showErrorMessage(SystemMessage msg)
	{
		if (msgLine != null) 
		{		   		  
	  	  if (msg != null)
	    	 msgLine.setErrorMessage(msg);
	  	  else
	  	  	 msgLine.clearErrorMessage();
		}
		else
		{
			SystemBasePlugin.logDebugMessage(this.getClass().getName(), "MSGLINE NULL. TRYING TO WRITE MSG "+msg); //$NON-NLS-1$
		}		  
	}




  /**
   * Return the connection name validator for a given connection
   */
  public static ISystemValidator getConnectionNameValidator(IHost conn)
  {
    ISystemProfile profile = conn.getSystemProfile();
    Vector v = RSECorePlugin.getTheSystemRegistry().getHostAliasNames(profile);                
    // The connection's own alias is removed, so keeping its current name is not reported as a
    // duplicate.
    v.removeElement(conn.getAliasName()); // remove ourself!
    ValidatorConnectionName connNameValidator = new ValidatorConnectionName(v);
    return connNameValidator;
  }
  /**
   * Return the connection name validator for a given profile
   */
  public static ISystemValidator getConnectionNameValidator(ISystemProfile profile)
  {
    Vector v = RSECorePlugin.getTheSystemRegistry().getHostAliasNames(profile);
    ValidatorConnectionName connNameValidator = new ValidatorConnectionName(v);
    return connNameValidator;
  }
  
  /**
   * Return the connection name validators that allow for duplicates across profiles.
   * This generates a validator for each active profile.
   */
  public static ISystemValidator[] getConnectionNameValidators()
  {
    ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
    ISystemProfile profiles[] = sr.getSystemProfileManager().getActiveSystemProfiles();
    // There is one validator per active profile, in the order the profiles are returned.
    ISystemValidator connNameValidators[] = new ISystemValidator[profiles.length];
    for (int idx=0; idx<profiles.length; idx++)
    {
      Vector v = sr.getHostAliasNames(profiles[idx]);
      connNameValidators[idx] = new ValidatorConnectionName(v);      
    }
    return connNameValidators;
  }
  
  public static void promptNewIbmiConnectionComplex(Shell shell)
  {
    SystemNewConnectionPromptObject connPrompt = new SystemNewConnectionPromptObject();      
          
    // The full prompt is restricted to the IBM i system type.
    IRSESystemType systemTypes[] = { RSECorePlugin.getTheCoreRegistry().getSystemTypeById("org.eclipse.rse.systemtype.iseries") }; //$NON-NLS-1$        
   
    if (connPrompt != null)
    {
      connPrompt.setSystemTypes(systemTypes);
      connPrompt.run(shell);
    }
  }

}
