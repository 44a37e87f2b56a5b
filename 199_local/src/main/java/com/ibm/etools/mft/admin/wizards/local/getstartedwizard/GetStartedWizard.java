package com.ibm.etools.mft.admin.wizards.local.getstartedwizard;

import com.ibm.etools.mft.admin.wizards.local.EouPlugin;
import com.ibm.etools.mft.admin.wizards.local.EouSAlone;
import com.ibm.etools.mft.admin.wizards.local.EouWizard;
import com.ibm.etools.mft.admin.wizards.local.operations.OperationsUtil;
import com.ibm.etools.mft.admin.wizards.local.validating.ValidatingPage;
import com.ibm.etools.mft.util.Messages;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.help.WorkbenchHelp;

/**
 * Wizard that gathers service and database accounts, broker domain, broker and project settings
 * over seven pages, then runs an OS-specific runnable to carry out the setup.
 */
public class GetStartedWizard extends EouWizard implements INewWizard {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 "
            + "(c)Copyright Examplesoft 2002, 2003 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft.";

	private String winTitle;
	private String nlRootKey;
	
    private PageIntroduction pageIntroduction;
    private PageWMQIUserAccount pageWMQIUserAccount;
    private PageDB2UserAccount pageDB2UserAccount;
    private PageBrokerDomain pageBrokerDomain;
    private PageBroker pageBroker;
    private PageWMQIProject pageWMQIProject;
    private PageSummary pageSummary;

	private com.ibm.etools.mft.admin.wizards.local.operations.OperationsUtil commandlineutil = null;
    private GetStartedWizardRunnable runnable  = null;


	//Progress dialog message key definitions
		
	private static final String PMNTR_MSG_RNTM_FAIL1_NLKEY = "progress_monitor_msg_runtime_fail1";				//$NON-NLS-1$
	private static final String PMNTR_MSG_RNTM_FAIL2_NLKEY = "progress_monitor_msg_runtime_fail2";				//$NON-NLS-1$
    private static final String PMNTR_MSG_RNTM_FAIL3_NLKEY = "progress_monitor_msg_runtime_fail3";              //$NON-NLS-1$
    private static final String PMNTR_MSG_RNTM_FAIL4_NLKEY = "progress_monitor_msg_runtime_fail4";              //$NON-NLS-1$
	private static final String PMNTR_MSG_ERRDLG_NLKEY 	   = "progress_monitor_msg_errdlg_title";               //$NON-NLS-1$
	private static final String PMNTR_MSG_MSGDLG_NLKEY = "progress_monitor_msg_msgdlg_title";										//$NON-NLS-1$
	private static final String PMNTR_MSG_MSGDLG_MSG_NLKEY = "progress_monitor_msg_msgdlg_msg";										//$NON-NLS-1$

    /**
	 * This constructor will be used to instantiate an IWizard from a plugin wizard entry.
	 */
	public GetStartedWizard() {
		String className = this.getClass().getName();
		
		// Key prefix is the simple class name plus a dot, e.g. "GetStartedWizard." for this class;
		// subclasses get their own prefix.
		nlRootKey = className.substring(className.lastIndexOf('.') + 1, className.length()) +  "."; //$NON-NLS-1$


		//Initialise plugin for later resource provision
		
        try {
            // Must run before the resource lookup below, which reads strings through the plugin.
            plugin = EouPlugin.getInstance();
        }
        catch(CoreException ex) {
        	// The constructor continues after this, so the title lookup still runs.
        	EouPlugin.reportErrToDialog(getShell(), ex.getStatus());
        }
        
        winTitle = getWizardResourceString("integrated.name"); //$NON-NLS-1$
	}
	
	
	
	
	/**
	 * This constructor will be used to instantiate an IWizard from a standalone wizard entry.
	 */
	public GetStartedWizard(EouSAlone parent, boolean showSummary) {
		
        super(parent, showSummary);

		String className = this.getClass().getName();

		nlRootKey = className.substring(className.lastIndexOf('.') + 1, className.length()) +  "."; //$NON-NLS-1$
			        
        // The standalone entry takes its title from a different key than the workbench entry.
        winTitle = getWizardResourceString("standalone.name");	//$NON-NLS-1$

	}
	
	/**
	 * Sets the title bar colour, the wizard window title and the progress monitor use.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
    	// Colour, title and progress monitor are set here rather than in the constructors, so both
    	// entry paths must call init before the dialog opens.
    	setTitleBarColor(new RGB( 0, 0, 0 ) );
		setWindowTitle(winTitle);
		setNeedsProgressMonitor(true);
	}


	

		
	
	/**
	 * 
	 * 
	 * @see com.ibm.etools.mft.admin.wizards.local.EouWizard#getNLWizardKey()
	 */
	
	public String getNLWizardKey() {
		return nlRootKey;
	}


	/**
	 * 
	 * 
	 * @see com.ibm.etools.mft.admin.wizards.local.EouWizard#getResourceString(String)
	 */
	
	public String getResourceString(String key) {
		return plugin.getResourceString(key);
	}


    /**
     * Override to define the <code>IWizard</code>'s internal pages.
     * 
     * @see org.eclipse.jface.wizard.IWizard#addPages()
     */

	public void addPages() {
		
        // Page order here is the order the user steps through; each title key is built from the
        // page name plus ".title".
        pageIntroduction = new PageIntroduction(getWizardResourceString(ValidatingPage.createPageName(PageIntroduction.class.getName()) + ".title"), null);		//$NON-NLS-1$
        addPage(pageIntroduction);
 
		pageWMQIUserAccount = new PageWMQIUserAccount(getWizardResourceString(ValidatingPage.createPageName(PageWMQIUserAccount.class.getName()) + ".title"), null);		//$NON-NLS-1$
        addPage(pageWMQIUserAccount);
 
		pageDB2UserAccount = new PageDB2UserAccount(getWizardResourceString(ValidatingPage.createPageName(PageDB2UserAccount.class.getName()) + ".title"), null);		//$NON-NLS-1$
        addPage(pageDB2UserAccount);
 
		pageBrokerDomain = new PageBrokerDomain(getWizardResourceString(ValidatingPage.createPageName(PageBrokerDomain.class.getName()) + ".title"), null);		//$NON-NLS-1$
        addPage(pageBrokerDomain);
 
		pageBroker = new PageBroker(getWizardResourceString(ValidatingPage.createPageName(PageBroker.class.getName()) + ".title"), null);		//$NON-NLS-1$
        addPage(pageBroker);
 
		pageWMQIProject = new PageWMQIProject(getWizardResourceString(ValidatingPage.createPageName(PageWMQIProject.class.getName()) + ".title"), null);		//$NON-NLS-1$
        addPage(pageWMQIProject);
 
		pageSummary = new PageSummary(getWizardResourceString(ValidatingPage.createPageName(PageSummary.class.getName()) + ".title"), null);		//$NON-NLS-1$
        addPage(pageSummary);
	}


	
    /**
     * Override to perform the finishing processing for the wizard.
     * 
     * @see org.eclipse.jface.wizard.IWizard#performFinish()
     * @see GetStartedWizardRunnable
     * 
     * @return <code>false</code> if the run was interrupted, otherwise <code>true</code>.
     */
	
	public boolean performFinish() {

		//Define and run the modal progress dialog

        
    	//Lazy instantiation

		runnable = getRunnable();
		
	    // Runs forked and cancellable; the runnable reports failure by throwing, and each case
	    // below ends the wizard differently.
	    try {
			getContainer().run(true, true, runnable);
		
	    }
	    
		catch (InvocationTargetException e) {
            
        	//Aborts the 'standalone' application running the wizard

    		if (standalone) {
    			EouSAlone.exitWizard();
    		}
		
			//A serious condition has been encountered (such as failure to read a resource); it is logged and an error dialog is posted.
			
	        Throwable ex = e.getTargetException();
	        
	        //Set up resource arrays here because both conditionals need to use them
			Object [] pluginNames = new Object[] { ((Plugin) plugin).getBundle().getSymbolicName() };
			
			// The arguments describe the InvocationTargetException wrapper, not the target
			// exception that is logged.
			Object [] messageParms = new Object[] { e.getClass().getName(),
        											e.getMessage(),
										   			getWizardResourceString(PMNTR_MSG_RNTM_FAIL2_NLKEY)
										 			};
        	
        	IStatus errStatus;

        	//If runnable threw a CoreException use its status for the log and the dialog, otherwise report the throwable to the log and use the resulting status	        	
			
        	if (ex instanceof CoreException) {
				errStatus = ((CoreException)ex).getStatus();

				((Plugin) plugin).getLog().log(errStatus);
			}
			else {
				// Non-core throwables are logged under this wizard's key prefix, and the returned
				// status feeds the error dialog.
				errStatus = plugin.reportErrToLog(nlRootKey + PMNTR_MSG_RNTM_FAIL1_NLKEY, ex);
			}


        	UtilityPlugin.getInstance().postError(864,
												getWizardResourceString(PMNTR_MSG_ERRDLG_NLKEY),
												pluginNames,
												messageParms,
												ex,
												errStatus
												);
            // Returns true so the wizard closes even after a serious failure.
            return true;
        }
        
		catch (InterruptedException e) {
			
			//In 'standalone' mode the interruption is not reported
    		
    		if (standalone) {
    			// Returning false keeps the wizard open without a dialog.
    			return false;
    		}

    		//Set up resource arrays here because if and else conditionals need to use them
			Object [] pluginNames = new Object[] { ((Plugin) plugin).getBundle().getSymbolicName() };
	        
			Object [] messageParms = new Object[] { runnable.getCurrentTaskDescription(),
					getWizardResourceString(PMNTR_MSG_RNTM_FAIL2_NLKEY),
					""
				};	//$NON-NLS-1$
				
			String situation;
			String reason;
        	
    		// An interruption means either a task failed or the run was cancelled after the last
    		// task that succeeded.
    		if (!runnable.getTaskSucceeded()) {
    			
    			//If task failed - tell user which and capture the output
    			
    			String toolOutput = runnable.getTaskOutput();
    			
    			// Uses a placeholder message when the tool printed nothing, so the reason text is
    			// never blank.
    			if (toolOutput.length() == 0) {
    				toolOutput = getWizardResourceString(PMNTR_MSG_RNTM_FAIL4_NLKEY);
    			}

    			Object [] messageParms1 = new Object[] { runnable.getCurrentTaskDescription(),
						getWizardResourceString(PMNTR_MSG_RNTM_FAIL3_NLKEY),
						toolOutput
						};
    			
				situation = Messages.getInstance().getSituation(865, pluginNames);
				reason = Messages.getInstance().getReason(865, messageParms1);

				//Persist to the error log and post to dialog
				
				plugin.reportErrToLog(situation, new InterruptedException(reason));
				
	        	UtilityPlugin.getInstance().postError(865,
						getWizardResourceString(PMNTR_MSG_ERRDLG_NLKEY),
						pluginNames,
						messageParms,
						null
						);
	        } 
    		
    		else {		//Else task succeeded but the broker setup wasn't completed
    			
    			//If task succeeded then inform user which task last completed
    			
    			messageParms[0] = runnable.getLastSuccessfulTaskDescription();

				// Element 0 is overwritten with the last successful task so message 866 names
				// where setup stopped.
				situation = Messages.getInstance().getSituation(866, pluginNames);
				reason = Messages.getInstance().getReason(866, messageParms);
				
				//Persist to log as a warning
				
				plugin.reportWrnToLog(situation, new OperationCanceledException(reason));
				
	        	UtilityPlugin.getInstance().postError(866,
						getWizardResourceString(PMNTR_MSG_ERRDLG_NLKEY),
						pluginNames,
						messageParms,
						null
						);
    		}
        	// Clearing completion on the summary page disables Finish until the user revisits it.
        	pageSummary.setPageComplete(false);
        	return false;
		}

		//The wizard has successfully completed processing; exit first if running as a standalone wizard

		if (standalone) {
			// In standalone mode the application exits before the confirmation dialog is shown.
			EouSAlone.exitWizard();
		}
		MessageDialog.openInformation(getShell(),
							    getWizardResourceString(PMNTR_MSG_MSGDLG_NLKEY),
							    getWizardResourceString(PMNTR_MSG_MSGDLG_MSG_NLKEY));	    
		return true;
	}
	

	/**
	 *  This method lazily instantiates a GetStartedWizardRunnable.
	 *  
	 *  @return GetStartedWizardRunnable
	 */
    
	private GetStartedWizardRunnable getRunnable() {
	
		// Created once and reused; if creation fails, the error is reported and null is returned,
		// so a later call retries.
		if (runnable == null) {
			try {

				runnable = (GetStartedWizardRunnable) getOsDependantExtensionForClass("com.ibm.etools.mft.admin.wizards.local", "getstartedwizardrunnable", GetStartedWizardRunnable.class);

				runnable.setWizard(this);
			} catch (Exception e) {
				String situation = Messages.getInstance().getSituation(906, null);
				plugin.reportErrToLog(situation, e);
				String [] s = new String [] {"com.ibm.etools.mft.admin.wizards.local" + ".runnable"}; //$NON-NLS-1$ //$NON-NLS-2$
				UtilityPlugin.getInstance().postError(906,
					getWizardResourceString("progress_monitor_msg_errdlg_title"),
					null,
					s,
					(Throwable) e
					);
			} //End of try
		}
		
		return runnable;
	
	}

	public PageBroker getPageBroker() {
		return pageBroker;
	}
	
	public PageBrokerDomain getPageBrokerDomain() {
		return pageBrokerDomain;
	}
	
	public PageDB2UserAccount getPageDB2UserAccount() {
		return pageDB2UserAccount;
		
	}
	
	public PageIntroduction getPageIntroduction() {
		return pageIntroduction;
	}
	
	public PageSummary getPageSummary() {
		return pageSummary;
	}
	
	public PageWMQIProject getPageWMQIProject() {
		return pageWMQIProject;
	}
	
	public PageWMQIUserAccount getPageWMQIUserAccount() {
		return pageWMQIUserAccount;
	}

	public String getWinTitle() {
		return winTitle;
	}
	
	/**
	 * Returns the first configuration element named after the extension point whose "os"
	 * attribute, lower-cased, equals the running OS and whose class is assignable to cls; if cls
	 * is null, the first OS match is taken. Returns null when nothing matches, and elements with
	 * no "os" attribute are skipped.
	 */
	static public Object getOsDependantExtensionForClass (String pluginId, String extension_point, Class cls) throws CoreException {
		IConfigurationElement[] cf = Platform.getExtensionRegistry().getConfigurationElementsFor(pluginId,extension_point);
		
		Object obj = null;

    	String currOS = Platform.getOS();									//Get the OS indicator
		
		for (int i = 0; i < cf.length; i++) {
		    if (cf[i].getName().equals(extension_point)) {
				String str = cf[i].getAttribute("os");
				
				if (str != null) {
					if(str.toLowerCase().compareTo(currOS) == 0) {
		    			obj = cf[i].createExecutableExtension("class");		//$NON-NLS-1$
		    			if(cls != null) {
		    				// A match of the wrong type is discarded and the search goes on to
		    				// later elements.
		    				if(!cls.isAssignableFrom(obj.getClass())) {
		    					obj = null;
		    				}
		    				else { //The created object is of the requested type - use it.
		    					break;
		    				}
		    			}
		    			else { //A class has not been specified then provide any class - use first one.
		    				break;
		    			}
					}
				}
			}
		}
		
		
		return obj;
	}

	/**
	 * Created once, OS-specific, and given the plugin as its resource provider; reports an error
	 * and returns null if creation fails.
	 */
	public OperationsUtil getOperationsUtil() {
		
		if (commandlineutil == null) {
			try {

				commandlineutil = (OperationsUtil) getOsDependantExtensionForClass("com.ibm.etools.mft.admin.wizards.local", "operationsutil", OperationsUtil.class);

				commandlineutil.setResourceProvider(plugin);
				
			} catch (Exception e) {
				String situation = Messages.getInstance().getSituation(906, null);
				plugin.reportErrToLog(situation, e);
				String [] s = new String [] {"com.ibm.etools.mft.admin.wizards.local" + ".runnable"}; //$NON-NLS-1$ //$NON-NLS-2$
				UtilityPlugin.getInstance().postError(906,
					getWizardResourceString("progress_monitor_msg_errdlg_title"),
					null,
					s,
					(Throwable) e
					);
			} //End of try
		}
		
		return commandlineutil;
	
	}
	
	
	

	/**
	 * Copies the page entries into the operations utility, which the setup run reads, then writes
	 * a readable summary. Must run before finishing so the parameters are filled in.
	 */
	public void summariseChoices(StyledText textSummary) {

        //Summarise user entries

        OperationsUtil util = getOperationsUtil();

		// The setup always targets the local host.
		util.setParameter("hostname", "localhost");
		      
		//Mode 1 means a new user account is to be created
		boolean isServiceNewUser = (pageWMQIUserAccount.userAccountWidget.getMode() == 1);
    	util.setParameter("serviceuserid", pageWMQIUserAccount.userAccountWidget.getText_UserName().getText());
		util.setParameter("servicepassword", pageWMQIUserAccount.userAccountWidget.getText_Password1().getText());
		util.setParameter("serviceusernew", String.valueOf(isServiceNewUser));
		
		boolean isDBNewUser;
		
		// With shared accounts the database user is the service user and is never treated as new,
		// whatever the DB2 page shows.
		if (pageWMQIUserAccount.checkbox_ShareAccounts.button.getSelection()) {
			isDBNewUser = false;
	   		util.setParameter("databaseuserid", pageWMQIUserAccount.userAccountWidget.getText_UserName().getText());
    		util.setParameter("databasepassword", pageWMQIUserAccount.userAccountWidget.getText_Password1().getText());
		}
		else {
			isDBNewUser = (pageDB2UserAccount.userAccountWidget.getMode() == 1);
	   		util.setParameter("databaseuserid", pageDB2UserAccount.userAccountWidget.getText_UserName().getText());
    		util.setParameter("databasepassword", pageDB2UserAccount.userAccountWidget.getText_Password1().getText());
		}

		util.setParameter("databaseusernew", String.valueOf(isDBNewUser));

		util.setParameter("queuemgrport", pageBrokerDomain.field_QMPort.getText());
		util.setParameter("queuemgrname", pageBrokerDomain.field_QM.getText());
		util.setParameter("configmgrdatabasename", pageBrokerDomain.field_DB.getText());

		util.setParameter("domainname", pageBrokerDomain.field_Domain.getText());

		util.setParameter("brokername", pageBroker.field_BrokerName.getText());
		util.setParameter("brokerdatabasename", pageBroker.field_BrokerDB.getText());

		util.setParameter("projectname", pageWMQIProject.field_ProjectName.getText());	
		util.setParameter("connectionname", pageWMQIProject.field_ConnectionName.getText());	


		// The summary labels read values back from the utility, so they show exactly what was
		// stored; entries of a single space give blank lines between sections.
		String[] summaryLabels = new String[]{
				pageWMQIUserAccount.getPageResourceString("title"),
				pageWMQIUserAccount.getPageResourceString(isServiceNewUser ? "newuseraccount" : "existinguseraccount") + ": " + util.getParameter("serviceuserid"),
				" ",
				pageDB2UserAccount.getPageResourceString("title"),
				pageDB2UserAccount.getPageResourceString(isDBNewUser ? "newuseraccount" : "existinguseraccount") + ": " + util.getParameter("databaseuserid"),
				" ",	
				pageBrokerDomain.getPageResourceString("title"),
				pageBrokerDomain.getPageResourceString("label_for_domain_field") + util.getParameter("domainname"),
				pageBrokerDomain.getPageResourceString("label_for_qmgrname_field") + util.getParameter("queuemgrname"),
				pageBrokerDomain.getPageResourceString("label_for_qmgrport_field") + util.getParameter("queuemgrport"),
				pageBrokerDomain.getPageResourceString("label_for_dbname_field") + util.getParameter("configmgrdatabasename"),
				" ",
				pageBroker.getPageResourceString("title"),
				pageBroker.getPageResourceString("label_for_brkrname_field") + util.getParameter("brokername"),
				pageBroker.getPageResourceString("label_for_qmgrname_field") + util.getParameter("queuemgrname"),
				pageBroker.getPageResourceString("label_for_datasourcename_field") + util.getParameter("brokerdatabasename")
		};
    					
		// Clearing first keeps repeated visits to the summary from appending a second copy.
		textSummary.setText("");
		for(int i=0; i < summaryLabels.length; i++ ){
			textSummary.append(summaryLabels[i]);
			textSummary.append(textSummary.getLineDelimiter());
		}

	}
	
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// create the context-sensitive help
		WorkbenchHelp.setHelp(getShell(), "com.ibm.etools.mft.admin.wizards.local.GettingStartedWizard");
	}
}
