package com.ibm.etools.mft.eou.wizards.sampleprepwiz;

import com.ibm.etools.mft.eou.EouPlugin;
import com.ibm.etools.mft.eou.widgets.EouSampleList;
import com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultCfgWizPgOne;
import com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultCfgWizPgThree;
import com.ibm.etools.mft.eou.wizards.defaultcfgwiz.DefaultConfigCreatingWizard;
import com.ibm.samplegallery.SampleGalleryAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.FileEditorInput;

/**
 * 
 * Wizard class for importing and deploying sample resources
 *  
 */
public class SamplePrepWiz extends DefaultConfigCreatingWizard implements INewWizard {
	
	public final static String copyright = "Licensed Material - Property of IBM \n" + //$NON-NLS-1$
	"5648-C63 (c) Copyright IBM Corp. 2002, 2006 - All Rights Reserved. \n" + //$NON-NLS-1$
	"US Government Users Restricted Rights - Use, duplication or disclosure \n" + //$NON-NLS-1$
	"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/*************************************************************************/
	// Static members for NLS and logs
	/*************************************************************************/
	private static final String nlPageKey = "SamplePrepWiz."; //$NON-NLS-1$
	public static String winTitle;

	/*************************************************************************/
	// Variables that keep track of various wizard information
	// defaults may be setup here
	/*************************************************************************/
	// Plug-in id of the sample chosen when launched from help
	private String samplePluginID;

	// substitutions, etc in other pages of wizards as well as in the dynamic
	// eos extensions
	private int port;
	private String host;
	private String queueMgr;

	// Action of this wizard
	public static final int IMPORT = 0;
	public static final int IMPORTANDDEPLOY = 1;
	public static final int REMOVEFROMBROKER = 2;
	public static final int REMOVECOMPLETE = 3;
	
	private int action = IMPORTANDDEPLOY;
	
	// Task completion
	public static final int INCOMPLETE = 0;
	public static final int SUCCESS = 1;
	public static final int FAIL = 2;
	public static final int CANCEL = 3;
	private int taskCompletion = INCOMPLETE;
					
	// Flag indicating if config checking has been done
	private boolean configChecked = false;
						
	// Indicates how the buttons for this wizard should be enabled
	private boolean bImportAndDeploy = true;
	private boolean bRemoveFromBroker = true;
	private boolean bRemoveComplete = true;
					
	private final static String nlWizKey = "SamplePrepWiz."; //$NON-NLS-1$
	private final static String PMNTR_MSG_ERRDLG_NLKEY = "progress_monitor_msg_errdlg_title"; //$NON-NLS-1$
	private final static String PMNTR_MSG_MSGDLG_NLKEY = "progress_monitor_msg_msgdlg_title"; //$NON-NLS-1$
	private final static String PMNTR_MSG_MSGDLG_MSG_NLKEY = "progress_monitor_msg_msgdlg_msg"; //$NON-NLS-1$
	
	// flag to indicate if we are launched from help
	private boolean launchedFromHelp = false;
		
	private boolean createDC = false;
	/**
	 * Standard Constructor
	 *  
	 */                       
	public SamplePrepWiz() {
		// winTitle is static, so each new wizard overwrites the title for every instance; init
		// reads it when setting the window title.
		winTitle = getResourceString(nlPageKey+"name"); //$NON-NLS-1$

		// Read substitutions etc for administration parameters
		queueMgr = getResourceString(nlPageKey+"defaultQueueManagerName"); //$NON-NLS-1$
		host = getResourceString(nlPageKey+"defaultIPHost"); //$NON-NLS-1$
		// Throws NumberFormatException if the resource bundle's defaultPort value is not a plain
		// decimal integer, so construction fails.
		port = Integer.parseInt(getResourceString(nlPageKey+"defaultPort")); //$NON-NLS-1$
		
		// Open a log file for this wizard using the specified resource bundle key
		// for the log filename.
		openLogFile("Sample Preparation Wizard logger", nlPageKey+"logFileName"); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	/**
	 * Constructor which is called when launched from context sensitive help 
	 * @param launchedFromHelp flag to indicate if launched from help
	 * @param samplePlugIn Plug in id of the sample
	 * @param action for the sample prep wizard
	 */
	public SamplePrepWiz(boolean launchedFromHelp, String samplePlugIn, int action) {
		// Runs the default constructor first so the title, connection defaults and log file are
		// set before the help-supplied sample and action are applied.
		this();
		// The sample id is kept only if a matching sample extension is registered; otherwise
		// samplePluginID stays null and getChosenSamplePluginID returns null when launched from
		// help.
		setSamplePluginID(samplePlugIn);
		// An action outside IMPORT..REMOVECOMPLETE is ignored and the default IMPORTANDDEPLOY
		// stays.
		setAction(action);
		this.launchedFromHelp = launchedFromHelp;
	}

	
	/**
	 * This method should be called by the workbench as part of the
	 * work of this class being an implementation class of the IWorkbenchWizard
	 * interface.
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
		this.workbench = workbench;
		setTitleBarColor(new RGB(0, 0, 0));
		setWindowTitle(winTitle);
		setNeedsProgressMonitor(true);
	}

	public String getNLWizardKey() {
		return nlWizKey;
	}
	
	public void logAction(String aMessage){
		IStatus myStatus = EouPlugin.getEouInstance().getStatus(
				IStatus.INFO,	aMessage, null);
		taskLog.write(5, myStatus);
	}
	
	@Override
	public void addPages() {
		//disable the wizard if need be
		if(isWizardDisabled()) return;
		
        // use descriptor if available otherwise pass null since
		// dialogs have fall-back value for each page if desc is null
		ImageDescriptor img;
		// A NullPointerException from the lookup is treated as "no image", and every page is then
		// added without a banner image.
		try{
			img = EouPlugin.getEouInstance()
									.getImageDescriptor("full/wizban/msgbroksample_wiz.gif"); //$NON-NLS-1$
		}catch(NullPointerException e){
			img = null;
		}
		
		// The default configuration pages come first only when isWizardDisabled decided the
		// configuration is absent but can be created.
		if(createDC){
			//add page for database configuration when creating the default configuration
			SamplePrepWizPgTwo p1 = (SamplePrepWizPgTwo)
				plugin.getInstanceOf("sampleprepwizpgtwo", SamplePrepWizPgTwo.class); //$NON-NLS-1$
		
			// If the first configuration page cannot be obtained, the two pages after it are
			// skipped as well.
			if (p1 != null) {
				p1.setPageSettings(null, standalone);
				if (img != null) {
					p1.setImageDescriptor(img);
				}

				// add page to wizard
				addPage(p1);
	
				// add page for server configuration
				DefaultCfgWizPgOne p2 = (DefaultCfgWizPgOne)
					plugin.getInstanceOf("defaultcfgwizardpgone", DefaultCfgWizPgOne.class); //$NON-NLS-1$
				
				if (p2 != null) {
					p2.setPageSettings(null, standalone);
					if (img != null) {
						p2.setImageDescriptor(img);
					}
				
					// add page to wizard
					addPage(p2);
				}
	
				// add page for config summary/completion
				DefaultCfgWizPgThree p3 = (DefaultCfgWizPgThree)
				plugin.getInstanceOf("defaultcfgwizardpgthree", DefaultCfgWizPgThree.class); //$NON-NLS-1$
				
				if (p3 != null) {
					p3.setPageSettings(null, standalone);
					if (img != null) {
						p3.setImageDescriptor(img);
					}
					// add page to wizard
					addPage(p3);
				}
			}
		}
		// From help the sample is already chosen, so the gallery page is left out and
		// getChosenSamplePluginID uses samplePluginID instead of that page's control.
		if(!launchedFromHelp){
			// add gallery page for first step in preparing samples required to
			// deploy
			SamplePrepWizPgOne p4 = (SamplePrepWizPgOne)
			plugin.getInstanceOf("sampleprepwizpgone", SamplePrepWizPgOne.class); //$NON-NLS-1$
			
			if (p4 != null) {
				p4.setPageSettings(null, standalone);
				if (img != null) {
					p4.setImageDescriptor(img);
				}
				//add page to wizard
				addPage(p4);
			}
		}

		// add page for sample preparation info             
		SamplePrepWizPgThree p5 = (SamplePrepWizPgThree)
			plugin.getInstanceOf("sampleprepwizpgthree", SamplePrepWizPgThree.class); //$NON-NLS-1$
		
		if (p5 != null) {
			p5.setPageSettings(null, standalone);
			if (img != null) {
				p5.setImageDescriptor(img);
			}
			//add page to wizard
			addPage(p5);
		}

		// add page for taskDeployDisclaimerPage             
		SamplePrepWizPgFour p6 = (SamplePrepWizPgFour)
			plugin.getInstanceOf("sampleprepwizpgfour", SamplePrepWizPgFour.class); //$NON-NLS-1$
		
		if (p6 != null) {
			p6.setPageSettings(null, standalone);
			if (img != null) {
				p6.setImageDescriptor(img);
			}
			//add page to wizard
			addPage(p6);
		}
		
		// add page for summary of actions
		SamplePrepWizPgFive p7 = (SamplePrepWizPgFive)
			plugin.getInstanceOf("sampleprepwizpgfive", SamplePrepWizPgFive.class); //$NON-NLS-1$
		
		if (p7 != null) {
			p7.setPageSettings(null, standalone);
			if (img != null) {
				p7.setImageDescriptor(img);
			}
			
			//add page to wizard
			addPage(p7);
		}

	}
	
	/**
	 * Is this wizard launched from embedded help
	 * @return
	 */
	public boolean isLaunchedFromHelp() {
		return launchedFromHelp;
	}

	/**
	 * set the Sample action for this wizard class
	 * @param action
	 */
	public void setAction(int action){
		// Values other than the four action constants are ignored and the current action is kept.
		if(action == IMPORT || action == IMPORTANDDEPLOY || action == REMOVEFROMBROKER || action == REMOVECOMPLETE)
			this.action = action;		
	}
	
	/**
	 * get the Sample action for this wizard class
	 * @return
	 */
	public int getAction(){
		return action;
	}
		
	public void setImportAndDeploy(boolean b){
		bImportAndDeploy = b;
	}

	public boolean canImportAndDeploy(){
		return bImportAndDeploy;
	}

	public boolean canRemoveFromBroker(){
		return bRemoveFromBroker;
	}
	
	public boolean canRemoveComplete() {
		return bRemoveComplete;
	}
	public void setTaskCompletion(int completion){
		// Values other than the four completion constants are ignored and the current state is
		// kept.
		if(completion == INCOMPLETE || completion == SUCCESS ||
		   completion == CANCEL || completion == FAIL)
			taskCompletion = completion;
	}
	
	public int getTaskCompletion(){
		return taskCompletion;
	}

	/**
	 * Sets the id of the sample for this wizard if a sample extension
	 * is registered under that id
	 */

	public void setSamplePluginID(String samplePluginID) {
		//Initial check to make sure files exist for this sample
		IExtension[] myExtensions = Platform.getExtensionRegistry().getExtensionPoint("com.ibm.etools.mft.eou.sample").getExtensions(); //$NON-NLS-1$
		
		//Check each eou.sample extension; if there are none to match the input id we need to return
		boolean sampleRegFound = false;
		for(int i = 0; i < myExtensions.length; i++){
			// Matches on the contributing namespace; a null samplePluginID makes compareTo throw
			// NullPointerException.
			if(myExtensions[i].getNamespace().compareTo(samplePluginID)==0){
				sampleRegFound = true;
				break;
			}
		}
		// With no match the field keeps its previous value, which may be null.
		if(sampleRegFound) this.samplePluginID = samplePluginID;
		else return;
	}

	public String getChosenSamplePluginID() {
		if(this.launchedFromHelp){
          return samplePluginID;
        }else{
		// Needs the gallery page from addPages; with no page control or no selection this can fail
		// or return null.
		EouSampleList gallSelection = (EouSampleList) getPageControl("SamplePrepWizPgOne.sampleGallery"); //$NON-NLS-1$
        return gallSelection.getSelection();
        }
	}

	/**
	 * @return IPport for connect
	 */
	public int getHostPort(){
		return port;
	}

	/**
	 * sets IPport for connect
	 * @param port
	 */
	public void setHostPort(int port) {
		
		this.port = port;
	}

	/**
	 * @return IP host name for connect
	 */
	public String getHostName(){
		return host;
	}

	/**
	 * set IP host name for connect
	 * @param host
	 */
	public void setHostName(String host) {
		
		this.host = host;
	}
	
	/**
	 * @return name of queue manager for connect
	 */
	public String getQueueManagerName(){
		return queueMgr;
	}


	/**
	 * sets name of queue manager for connect
	 *
	 */
	public void setQueueManagerName(String queueMgr) {
		
		this.queueMgr = queueMgr;
	}

	public boolean performFinish() {

		// if the task completed successfully open the perspective and
		// the sample's files, then launch the sample gallery
		if(getTaskCompletion()==SUCCESS){
			// display Broker Development perspective 
			try {
				IWorkbenchWindow
					window = this.workbench.getActiveWorkbenchWindow();
				IWorkbenchPage
					page = workbench.showPerspective("com.ibm.etools.mft.perspectives.BrokerDevelopmentPerspective", //$NON-NLS-1$
											  		 window);
				IEditorPart e;

				// query EOU extension point for files to open in editors
				String strProjAndFileName;
				String strEditor;
				// The chosen id is used as the namespace whose extensions list the files to open
				// after a successful task.
				IExtension[] myExtensionName = Platform.getExtensionRegistry().getExtensions(this.getChosenSamplePluginID());
				IConfigurationElement[] children = null;

				//cycle through number of declared extensions
				for(int k = 0; k < myExtensionName.length; k++){
					// If several sampleProject extensions exist, the last one wins; only the first
					// element's first openFileGroup is read.
					if(myExtensionName[k].getExtensionPointUniqueIdentifier().compareToIgnoreCase("com.ibm.etools.mft.eou.sampleProject") == 0){ //$NON-NLS-1$
						children = myExtensionName[k].getConfigurationElements()[0].getChildren("openFileGroup")[0].getChildren("openFile"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
										
				// for each file in list open the file
				IFile file =  null;
				// children stays null when no sampleProject extension is found; the
				// NullPointerException here lands in the catch below and simply skips opening
				// files.
				for(int i = 0; i < children.length; i++){
					strProjAndFileName = children[i].getAttribute("projectAndFileName"); //$NON-NLS-1$
					strEditor = children[i].getAttribute("editor"); //$NON-NLS-1$
					file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(strProjAndFileName));
					// Files missing from the workspace are skipped, so the rest of the list still
					// opens.
					if(file != null && file.exists()){
						e = page.openEditor(new FileEditorInput(file), strEditor);
						if (e != null) page.bringToTop(e);
					}
				}
			}
			catch (Exception e) {
				// deliberately ignore it because we dont care if this could not
				// be opened
			}
			
			//Now launch the sample gallery
			//
			if(this.getAction() == IMPORTANDDEPLOY ||
			   this.getAction() == IMPORT){
				
				// open a modeless window and bring it to the front
				final ModelessWindow sampleDeploymentStatusClass = new ModelessWindow(
						getShell(), 0);
				// The modeless window's shell is created in its constructor, so it exists here
				// without calling open().
				Shell sampleDeploymentStatusShell = sampleDeploymentStatusClass.getShell();
				sampleDeploymentStatusShell.forceActive();

				SampleGalleryAction allSamplesAction =
					new com.ibm.samplegallery.SampleGalleryAction();

				// The gallery opens on this sample only when an id is known; otherwise it opens
				// unfiltered.
				if(this.getChosenSamplePluginID()!=null) {
					allSamplesAction.setInitializationString(this.getChosenSamplePluginID());
				}
	    		allSamplesAction.run();
	    		
			}
		}
		// Always true, so the wizard closes whether or not the task succeeded.
		return true;
	}
	
	/*
	 * Determine if the default configuration can be created on the system
	 * 
	 * @return true if the default configuration can be created otherwise false
	 */
    private boolean canCreateDefaultConfig(){
    	//get userid
    	String user = System.getProperty("user.name"); //$NON-NLS-1$
    	
    	//see if pwd is already stored
    	Object currPwd = this.getComboList(-4, null);
    	
    	//if it (pwd stored in setup dlg) exists and
    	//the user is a validated DC user userid.
    	boolean bCanCreate = (currPwd != null && ((Boolean)currPwd).booleanValue());

    	// if user can create default configuration
    	if(bCanCreate) 
    		// test if DB2 is installed
        	return isDatabaseInstalled();

    	//otherwise the default configuration cannot be created
    	return false;
    }
    
	/*
	 * Check if the wizard needs to be displayed at all.
	 * 
	 * @return true if wizard needs to be disabled else false
	 */
    public boolean isWizardDisabled(){
    	boolean bDisableWizard = false;
    	
    	// if just deal with instructions, enable wizard
    	if(getAction() == IMPORT) return bDisableWizard;
    			
		// Refreshes the default configuration state before it is read below.
		findDefaultConfig();
		getDefaultConfigState();
		
		// 1: default configuration absent
		if(getDefaultConfigState() == 1){

			// if importing and deploying
			if(getAction() == IMPORTANDDEPLOY){
				
				// if the config can be created
				if(canCreateDefaultConfig()) {
					// turn on logic to create DC
					createDC = true;

					// disable the remove radio buttons
					bRemoveFromBroker = false;
					// Creating the default configuration is only offered with import and deploy,
					// so the remove choices are turned off.
					bRemoveComplete = false;
				}else{
				
					// otherwise disable default config (downgrade to imports only)
					setAction(IMPORT);
					
					// disable import&deploy and remove from broker radios for downgrade
					bImportAndDeploy = false;
					bRemoveFromBroker = false;
					bRemoveComplete = false;
				
					// if launched from help... report downgrade to Imports only
					if(launchedFromHelp){
						// The message tells apart a missing database from a user who is not
						// validated, since either one makes canCreateDefaultConfig false.
						if(isDatabaseInstalled())
							MessageDialog.openInformation(getShell(),
									 	  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
									 	  getResourceString(nlPageKey+"error_dlg_cannotCreateDefaultConfigSoDownGradeMsg"));//$NON-NLS-1$
						else
							MessageDialog.openInformation(getShell(),
								  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
								  getResourceString(nlPageKey+"error_dlg_cannotCreateDefaultConfigDB2SoDownGradeMsg"));//$NON-NLS-1$
					}
				}
			// otherwise not importing and configuration can't be found 
			// disabling the wizard
			}else{
				
				// report not found for default configuration and remove from broker, if selected
				MessageDialog.openInformation(getShell(),
							  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
							  getResourceString(nlPageKey+"error_dlg_defaultConfigNotFoundRemovingMsg"));//$NON-NLS-1$

				// Removing needs an existing default configuration, so with none the wizard is not
				// shown at all.
				bDisableWizard = true;
			}
			
		// 2: runtimes absent
		}else if(getDefaultConfigState() == 2){ 
			// if importing and deploying
			if(getAction() == IMPORTANDDEPLOY){
				
				// downgrade to Imports only
				setAction(IMPORT);			
				
				// disable import&deploy and remove from broker radios for downgrade
				bImportAndDeploy = false;
				// Deploy and remove need the runtimes, so only the import choice stays enabled.
				bRemoveFromBroker = false;
				bRemoveComplete = false;
				
				// if launched from help and the runtimes don't exist
				if(launchedFromHelp)
					// downgrade to Imports only
					MessageDialog.openInformation(getShell(),
										  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
										  getResourceString(nlPageKey+"error_dlg_runtimeNotFoundForDCSoDownGradeMsg"));//$NON-NLS-1$
			
			// otherwise not importing
			}else{
				
				// report runtime not found
				MessageDialog.openInformation(getShell(),
								  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
								  getResourceString(nlPageKey+"error_dlg_runtimeNotFoundForDCMsg"));//$NON-NLS-1$

				// Without runtimes a remove action cannot run, so the wizard is disabled.
				bDisableWizard = true;
			}			
		// 0: runtimes not found
		}else if(getDefaultConfigState() == 0){			
			// if importing and deploying
			if(getAction() == IMPORTANDDEPLOY){
			
				// otherwise disable default config (downgrade to imports only)
				setAction(IMPORT);
				
				// disable import&deploy and remove from broker radios for downgrade
				bImportAndDeploy = false;
				bRemoveFromBroker = false;
				bRemoveComplete = false;
				
				// downgrade to Imports only
				if(launchedFromHelp)
					MessageDialog.openInformation(getShell(),
							 	  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
							 	  getResourceString(nlPageKey+"error_dlg_runtimeNotFoundSoDownGradeMsg"));//$NON-NLS-1$
			
			// otherwise not importing
			}else{
				
				// report runtime not found
				MessageDialog.openInformation(getShell(),
								  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
								  getResourceString(nlPageKey+"error_dlg_runtimeNotFoundMsg"));//$NON-NLS-1$

				// Without runtimes a remove action cannot run, so the wizard is disabled.
				bDisableWizard = true;
			}
			
		}else{
			// check if DB2 is installed
			boolean bDB2Installed = isDatabaseInstalled();
			
			// if DB2 installed...
			if(bDB2Installed){
				
				// if we've made it this far, then the wizard stays enabled
				
			}else{
				// if importing and deploying
				if(getAction() == IMPORTANDDEPLOY){
					
					// downgrade to Imports only
					setAction(IMPORT);			
					
					// disable import&deploy and remove from broker radios for downgrade
					bImportAndDeploy = false;
					// Deploying needs the database, so only importing stays available.
					bRemoveFromBroker = false;
					bRemoveComplete = false;
					
					// if launched from help and DB2 doesn't exist
					if(launchedFromHelp)
						// downgrade to Imports only
						MessageDialog.openInformation(getShell(),
											  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
											  getResourceString(nlPageKey+"error_dlg_DB2NotFoundSoDownGradeMsg"));//$NON-NLS-1$
				
				// otherwise not importing
				}else{
					
					// report DB2 not found
					MessageDialog.openInformation(getShell(),
									  getResourceString("DefaultCfgWiz.error_dlg_title"),//$NON-NLS-1$
									  getResourceString(nlPageKey+"error_dlg_DB2NotFoundMsg"));//$NON-NLS-1$

					// Remove actions without the database cannot run, so the wizard is disabled.
					bDisableWizard = true;
				}
								
			}
		}

		
		// True only for remove actions whose prerequisites are missing; import-and-deploy is
		// downgraded to IMPORT instead of being disabled.
		return bDisableWizard;
    }

	/*
	 * Window whose shell is created immediately with the given style
	 */
	private final class ModelessWindow extends Window {
		private Shell shell;

		public ModelessWindow(Shell parentShell, int style) {
			super(parentShell);
			setShellStyle(style);
			// Creates the shell right away so the caller can activate it without opening the
			// window.
			this.shell = createShell();
		}

		public Shell getShell() {
			return shell;
		}
	}
}
