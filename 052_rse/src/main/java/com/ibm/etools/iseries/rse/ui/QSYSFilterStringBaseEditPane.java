package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.widgets.IBMiConnectionCombo;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.SubSystem;
import org.eclipse.rse.internal.ui.actions.SystemTestFilterStringAction;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.filters.SystemFilterStringEditPane;
import org.eclipse.rse.ui.wizards.ISystemWizard;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Base class for all filter string edit panes for IBM i-specific filter types
 */
public class QSYSFilterStringBaseEditPane
             extends SystemFilterStringEditPane
             implements SelectionListener
{
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003.";

    protected ISystemWizard callerWizard; // wizard is the container, or null
    protected SystemPromptDialog callerDialog;// dialog is the container, or null
	
    protected IBMiConnectionCombo conn400Combo;
    protected boolean calledFromVerify;
    
    // options
    protected boolean wantConnectionPrompt;
    protected IHost defaultConn;

	/**
	 * When used in a dialog
	 */
	public QSYSFilterStringBaseEditPane (Shell shell)
	{
		super(shell);
	}

	/**
	 * When used in a wizard
	 */
	public QSYSFilterStringBaseEditPane (Shell shell, ISystemWizard wizard)
	{
		super(shell);
		setCallerWizard(wizard);
	}
	/**
     * Call this if you are using this page in a wizard container
     */
	public void setCallerWizard(ISystemWizard wizard)
	{
		callerWizard = wizard;
	}
    /**
     * Call this if you are using this page in a dialog container
     */
	public void setCallerDialog(SystemPromptDialog dialog)
	{
		callerDialog = dialog;
	}
    /**
     * Call this with true if you want a prompt box in this edit pane prompting for a connection.
     * @param show true for a connection combo.
     * @param defaultConnection the host that is the default selected choice
     */
	public void setShowConnectionPrompt(boolean show, IHost defaultConnection)
	{
		wantConnectionPrompt = show;
		defaultConn = defaultConnection;
	}
	/**
	 * When used in a dialog
	 */
	public QSYSFilterStringBaseEditPane (Shell shell, SystemPromptDialog dialog)
	{
		super(shell);
		setCallerDialog(dialog);
	}
	
	/**
	 * Hook method to do work after you have initialized the display. 
	 * First calls resetFields to initialize to input model (which is specific to what you are prompting for);
	 * second calls doInitializeISeriesFields to initialize any subclass work.
	 */
	protected void doInitializeFields() 
	{
		// A missing subsystem is only logged here; initialization continues, and processTest later
		// refuses to run without it.
		if (refProvider == null)
			IBMiRSEPlugin.logWarning("Programming Error: input subsystem is not set");
		// Reset comes first so subclass initialization starts from default widget values rather
		// than leftovers.
		resetFields();
		doInitializeISeriesFields();
	}
	
	/**
	 * Hook method to do work after you have reset the display. 
	 * Calls doResetISeriesFields to initialize any subclass work.
	 */
	protected void resetFields() 
	{
		doResetISeriesFields();
	}
	
    /**
     * Override of parent.
     * Used to indicate if this is being used to modify an existing filter. Normally not overridden
     */
	public void setChangeFilterMode(boolean changeMode)
	{
		super.setChangeFilterMode(changeMode);
	}

	/**
	 * Create the contents of this edit pane. Abstract in parent.
	 * This implementation calls createISeriesContents, so you are encouraged to make your customization
	 *  by overriding that method.
	 * @see #createISeriesContents(Composite)
	 */
	public Control createContents(Composite parent) 
	{
		Composite parentComposite = parent;
		
		// Only with the connection prompt is an extra one-column composite added, holding the
		// combo, a separator and then the subclass contents.
		if (wantConnectionPrompt) {
			parentComposite = SystemWidgetHelpers.createTightComposite(parent, 1);
		    
	        IBMiConnection iConnection = null;
	        if (defaultConn != null) {
	        	iConnection = IBMiConnection.getConnection(defaultConn);
	        }
		    conn400Combo = new IBMiConnectionCombo(parentComposite, iConnection, true);
		    // When a default host was given, the combo may pick a different or first available
		    // host, so defaultConn is replaced with what the combo actually shows; it may become
		    // null if the combo has none.
		    defaultConn = conn400Combo.getHost();
		    conn400Combo.addSelectionListener(this);
		    
			// create visual separator
			addSeparatorLine(parentComposite, 1);		
		}

		// The shell is taken from the composite the contents go into, so later dialogs opened from
		// this pane are parented correctly.
		shell = parentComposite.getShell();
		// Subclass contents are built before connectionChanged is fired, so an override of
		// connectionChanged can reach the subclass widgets.
		Control ctrl = createISeriesContents(parentComposite);

		//Initialize conn400Combo properly
		if (wantConnectionPrompt  && defaultConn != null) {
			connectionChanged(defaultConn);
		}
		return ctrl;
	}
	/**
	 * Create the contents of this edit pane. 
	 * Override this for your IBM i-specific filter type
	 */
	public Control createISeriesContents(Composite parent) 
	{
		return super.createContents(parent);
	}
    /**
     * Set initial input fields. Hook method to do work after you have initialized the display. 
     */
	protected void doInitializeISeriesFields() 
	{		
	}
	
    /**
     * Reset input fields. Hook method to do work after you have reset the display. 
     */
	protected void doResetISeriesFields() 
	{		
	}
	
    /**
     * Set the fields if this panel to complete or incomplete. Override required for your fields.
     */
    protected boolean areFieldsComplete()
    {
      // Completeness is decided wholly by the subclass hook, whose default returns false.
      boolean complete = areISeriesFieldsComplete();
      return complete;
    }
    
    /**
     * Set the fields if this panel to complete or incomplete. Override required for your fields.
     */
    protected boolean areISeriesFieldsComplete()
    {
      boolean complete = false;
      return complete;
    }	
  
    /**
     * Verify the user's inputs. If bad, return an error message and set focus on the first bad field.
     * If all OK return null. Override is required for your particular fields.
     * Override required for your fields, but first call this.
     */   
    public SystemMessage verify()
    {
        errorMessage = null;
        Control controlInError = null;
        // turn off firing change events based on widgets changing, in case they invoke verify.
        skipEventFiring = true; 
        calledFromVerify = true;

        controlInError = verifyISeries();                
        // Focus moves only when there is both a message and a control to blame.
        if ((errorMessage != null) && (controlInError != null))
        	controlInError.setFocus();            
                                      
        skipEventFiring = false;
        calledFromVerify = false;
        fireChangeEvent(errorMessage);
        return errorMessage;                                      
    }
    
    /**
     * Verify the IBM i-specific inputs. If bad, return an error message and set focus on the first bad field.
     * If all good return null. Override is required for your particular fields.
     */
    protected Control verifyISeries()
    {
    	return null;
    }

    // -------------------
    // NOTIFICATION HOOKS
    // -------------------

    /**
     * Get notified when you change the library name in the REL prompt
     */
    public void libraryNameChanged(SystemMessage errorMessage)
    {
      this.errorMessage = errorMessage;
      fireChangeEvent(errorMessage);
    }
    /**
     * Get notified if you change the file name in the REL prompt
     */
    public void objectNameChanged(SystemMessage errorMessage)
    {
      this.errorMessage = errorMessage;
      fireChangeEvent(errorMessage);
    }    
    /**
     * Get notified if you change the member name in the REL prompt
     */
    public void memberNameChanged(SystemMessage errorMessage)
    {
      this.errorMessage = errorMessage;
      fireChangeEvent(errorMessage);
    }    
    
    
    /*
     * @see SelectionListener#widgetSelected(SelectionEvent)
     * This event handler method is called when radio buttons are pushed
     */
    public void widgetSelected(SelectionEvent event) {     
        // Only selections from the connection combo are handled here; every other source goes to
        // the parent handler.
        if (conn400Combo != null && event.getSource() == conn400Combo.getCombo())
        	connectionChanged(conn400Combo.getHost());
        else
        	super.widgetSelected(event);                  
    }
    
    /**
     * No-op hook called with the newly selected host, and once after createContents when a default
     * host exists.
     */
    protected void connectionChanged(IHost connection) {
    	//Subclasses override it
    }
    
    /**
     * This is called when the Test button is pressed. It should form a filter string
     * from the user choices and perform the test by calling the appropriate
     * test action.
     */
    public void processTest(Shell shell)
    {
        if (refProvider==null)
        {
          IBMiRSEPlugin.logWarning("Programming Error: input subsystem is not set");
          System.out.println("Programming Error: input subsystem is not set");
          return;
        }
    	// The current change state is backed up before verify fires its own event, and restored at
    	// the end on every path that gets past the null check.
    	fireBackupChangeEvent();
        if (verify()==null)
        {
        	// The test tries to connect first; a failed connect is ignored, and the test action
        	// then reports its own result.
        	if (defaultConn != null) {
	        	IBMiConnection ibmiConn = IBMiConnection.getConnection(defaultConn);
	        	if (!ibmiConn.isConnected()) {
	        		try {
	        			ibmiConn.connect();
	        		} catch (SystemMessageException e) {
	        		}
	        	}
        	}
        	
    	    SystemTestFilterStringAction testAction = new SystemTestFilterStringAction(getShell());
    	    testAction.setSubSystem((SubSystem)refProvider);
    	    testAction.setFilterString(getFilterString());
    	    try {
    	      testAction.run();
    	    } catch (Exception exc) {
    	      // A failing test is shown as a change event with the exception text substituted, not
    	      // thrown to the caller.
    	      SystemMessage msg = RSEUIPlugin.getPluginMessage("RSEO1012");
    	      msg.makeSubstitution(exc.getLocalizedMessage());
    	      fireChangeEvent(msg);
    	    }    	
        } 
        else
        {
            System.out.println("Test failed as verify returned an error");
        }
        
    	fireRestoreChangeEvent();
    }
    
    /**
     * The combo selection, when a combo exists, wins over the host passed to
     * setShowConnectionPrompt.
     */
    public IHost getSystemConnection()
    {
    	if (conn400Combo != null)
    		return conn400Combo.getHost();
    	return defaultConn;
    }

}
