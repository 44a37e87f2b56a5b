/*
 * Adds a connect button to the inherited connection page; pressing it loads the database model for
 * the chosen connection and moves the wizard on. connect() first resets cached state on the
 * method, statement and notebook pages of the owning SQLWizardPages, then creates an RDBConnection
 * and runs the inherited runnable in the wizard container. The page counts as complete only while
 * rdbcon yields a database and validatePage passes, unless setPageNeeded(false) has made the page
 * optional. Other pages receive the loaded result through getRDBDatabase and getConnection.
 */
package com.ibm.etools.sqlwizard;

import com.ibm.etools.rdblib.RDBConnectionAPI;
import com.ibm.etools.rdblib.RDBPlugin;
import com.ibm.etools.rdbschema.RDBConnection;
import com.ibm.etools.rdbschema.RDBDatabase;
import com.ibm.etools.rsc.core.ui.RSCCoreUIPlugin;
import com.ibm.etools.sqlwizard.plugin.SQLWizardPlugin;

import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * The Connection Wizard page.  Extends NewConnectionWizardPage class from RSCCore
 * project.  Allows the user to pick a connection from the list and hook up to the 
 * database.
*/
public class NewConnectionWizardPage extends com.ibm.etools.rsc.core.ui.wizards.NewConnectionWizardPage 
{

	public static final String copyright = "(c) Copyright Acme Widgets 2001, 2002.";

    /**
     * Set only in createControl and null before that, which is why determinePageCompletion and
     * handleEvent check it first.
     */
    private Button button;
    /**
     * Package-visible connection whose first database is this page's result. Null means nothing is
     * loaded, and clearConnection and the connect failure path both reset it to null.
     */
    RDBConnection rdbcon = null;

	public NewConnectionWizardPage(String name) 
	{
		super(name);
    }

    private void clearConnection() 
    {
    	rdbcon = null;
    } 
    /**
     * Returns true when a database was loaded. The wizard must be a SQLWizardPages, or the casts
     * below throw ClassCastException. Cached model, statement and notebook state is cleared before
     * connecting, so no page keeps data from the previous connection.
     */
    protected boolean connect()
    {
    	// This is the connection Event
        clearConnection();
		
		// Clear Cached Data when we press a new connection
        ((SQLWizardPages)getWizard()).getMethodPage().setRDBDatabase(null);
        ((SQLWizardPages)getWizard()).getMethodPage().setSQLModel(null);
        ((SQLWizardPages)getWizard()).getStatementPage().clearOriginalStatement();
        ((SQLWizardPages)getWizard()).getNotebookPage().setNotebookUsed(false);
        ((SQLWizardPages)getWizard()).getMethodPage().setEnableSelectionOfMethod(true);
        
        try
        {
		     	  // run(false, true, ...) runs the work without forking a thread and allows
		     	  // cancelling. Any exception raised here or by the runnable is handled by the
		     	  // catch below.
		     	  rdbcon = RSCCoreUIPlugin.getRSCCoreUIPlugin().getRDBSchemaFactory().createRDBConnection();
	              ((IRunnableContext)getWizard().getContainer()).run(false, true, getRunnable(rdbcon, true));
	              // The connection is removed from RDBConnectionAPI after loading, but rdbcon is
	              // kept, so its database is still reachable through getRDBDatabase.
	              RDBConnectionAPI.getInstance().removeConnection(rdbcon); 
        } catch (Exception e)
        {
              // Nulling rdbcon makes isDatabaseLoaded false, so the page stays incomplete after an
              // error.
              rdbcon = null;
              MessageDialog.openError((Shell)null,
                                      ((RDBPlugin)RSCCoreUIPlugin.getRSCCoreUIPlugin()).
                                      getResourceBundle().getString("CUI_WIZARD_ERRTITLE_UI_"),
                                      e.getMessage());
         
       }
	  // Both page completion and the automatic jump to the next page require a loaded database.
	  setPageComplete(isDatabaseLoaded());
	  if (isDatabaseLoaded())
	  {
	      getContainer().showPage(getNextPage());
	  }
      return isDatabaseLoaded();
	    	
    }
    public void createControl(Composite parent)
    {
        super.createControl(parent);
        Composite wizardParent = (Composite) getControl();
        

        // Empty labels used as spacers before the connect button
        Label labelId0 = new Label(wizardParent, SWT.NONE);
        labelId0.setText(""); 
        Label labelId = new Label(wizardParent, SWT.NONE);
        labelId.setText(""); 
        Label labelId2 = new Label(wizardParent, SWT.NONE);
        labelId2.setText(""); 
        
        button = new Button(wizardParent, SWT.PUSH);
        button.setText(SQLWizardPlugin.getPlugin().getResourceBundle().getString("_UI_CONNECTDB"));
		button.setEnabled(true);		
		
		SelectionAdapter connectListener = new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				connect();
			}
		};
		button.addSelectionListener(connectListener);
        WorkbenchHelp.setHelp(button, ContextIds.CONNECTION_PAGE_CONNECT_PB);

		// The page starts incomplete; only a successful connect or setPageNeeded(false) can
		// complete it.
		setPageComplete(false);	
	}
    
    boolean pageNeeded = true;
    
    /**
     * Passing false marks the page complete at once, so the wizard can move past it without
     * connecting. Passing true does not reset completion.
     */
    public void setPageNeeded(boolean useConnection)
    {
        pageNeeded = useConnection;
    	if (!useConnection)
    	{
    		setPageComplete(true);
    	}    	
    }
    
    /**
     * @see org.eclipse.jface.wizard.WizardPage#isPageComplete()
     */
    public boolean isPageComplete() {
        // When the page is needed, both the model-and-validation check and the flag stored through
        // setPageComplete must hold.
        if (pageNeeded)
        	return determinePageCompletion() && super.isPageComplete();
        else
        {
        	// The optional path also stores true, so later reads of the stored flag agree with
        	// this result.
        	setPageComplete(true);
            return true;
        }
    }
    
    /**
     * If validation fails and the controls exist, the connect button is disabled and the loaded
     * connection is dropped. A database loaded earlier therefore stops counting once the fields
     * become invalid.
     */
    protected boolean determinePageCompletion() {
    	
    	setErrorMessage(null);
        boolean validationResult = validatePage();
        
        if (!validationResult)
        {
            if (button != null)
            {
                button.setEnabled(false);
                clearConnection();
            }
        }
        return isDatabaseLoaded() && validatePage();

    }

    /**
     * Takes the first element of the connection's database list. An empty list makes next() throw
     * NoSuchElementException instead of returning null.
     */
    public RDBDatabase getRDBDatabase(){
    	if (rdbcon != null)
    	{
    	   return (RDBDatabase) ((List)rdbcon.getDatabase()).iterator().next();
    	}
    	return null;
    }
    
    /**
     * Runs after the inherited field handling, so the connect button is enabled exactly when the
     * current fields pass validatePage.
     */
    public void handleEvent(Event event){
    	super.handleEvent(event);
    	if (button != null)
    	{
    		button.setEnabled(validatePage());
    	}
    }
    
    protected boolean isDatabaseLoaded()
    {
    	if (getRDBDatabase() != null)
    	{
    		return true;
    	}
    	else {
    		return false;
    	}
    }
    public RDBConnection getConnection()
    {
    	return rdbcon;
    }
    

}
