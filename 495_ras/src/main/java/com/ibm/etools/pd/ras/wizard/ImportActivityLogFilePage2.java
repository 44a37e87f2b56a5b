/*
 * Provides the wizard page that asks for the WAS home directory and the activity log file path.
 * Each time the wizard asks whether the page is complete, it checks whether the host entered on
 * the previous page resolves to this machine, and enables the two browse buttons only in that
 * case. Text edits and browse results recompute completion: the activity path is always required,
 * and the WAS home is required only for a local host. finish saves non-blank values to the plugin
 * preference store, and createControl reads them back into the fields the next time the page is
 * built.
 */
package com.ibm.etools.pd.ras.wizard;

import com.ibm.etools.logging.was.WASConstants;
import com.ibm.etools.pd.ras.RASPlugin;
import com.ibm.etools.pd.ras.RASPluginImages;
import com.ibm.etools.pd.ras.help.ContextIds;
import com.ibm.etools.pd.ras.util.GridUtil;

import java.io.File;
import java.net.InetAddress;

import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.dialogs.WizardDataTransferPage;
import org.eclipse.ui.help.WorkbenchHelp;

public class ImportActivityLogFilePage2 extends WizardDataTransferPage implements Listener, ModifyListener {

	private static final String kCBIBMCopyright = "Example Confidential OCO Source Materials 5724-D14 (c) Copyright Example Corp. 2002";
	private Text wasHomeText, activityPathText;
	private Button wasHomeBrowseButton, activityBrowseButton;
	/**
	 * Stays false until loadHost finds that the chosen host is this machine; false makes the WAS
	 * home optional.
	 */
	private boolean isLocal = false;
	/**
	 * Last directory picked in the WAS home dialog; it is the dialog's start folder when the text
	 * field is blank.
	 */
	private String lastWasHome="";
	private Shell shell;
  /**
   * Set true only while loadHost runs setPageComplete, so that a nested isPageComplete call does
   * not loop back into loadHost.
   */
  private boolean hostLoaded = false;

	public ImportActivityLogFilePage2(IWorkbench aWorkbench, IStructuredSelection currentSelection) {
		super("com.ibm.etools.pd.ras.wizard.ImportActivityLogFilePage2");
		this.setTitle(RASPlugin.getResourceString("STR_IMPORT_WASLOG_LOC_TITLE"));
		this.setDescription(RASPlugin.getResourceString("STR_IMPORT_WASLOG_LOC_DESC"));
		this.setImageDescriptor(RASPluginImages.getImageDescriptor("importactivitylog_wiz.gif"));
		shell = aWorkbench.getActiveWorkbenchWindow().getShell();
	}
  
  public boolean isPageComplete() {
    // Running the host check on every query picks up a host that was changed on the previous page,
    // because loadHost resets the flag when it returns.
    if (!hostLoaded)
      loadHost();
    return super.isPageComplete();
  }
  
  /**
   * Determines whether the host chosen on the previous page is this machine
   * and enables the browse buttons only in that case.
   */
  private void loadHost() {
    boolean isLocal1 = false;
    try {
      // Any failure leaves the page treated as remote, for example a host name that does not
      // resolve or a previous page that is not ImportActivityLogFilePage1. InetAddress.equals
      // compares IP addresses.
      InetAddress host = InetAddress.getByName(((ImportActivityLogFilePage1)getPreviousPage()).getHost());
      InetAddress localhost = InetAddress.getLocalHost();
      isLocal1 = host.equals(localhost);
    }
    catch (Exception e) {}
    this.isLocal = isLocal1;
    if (isLocal == false) {
      activityBrowseButton.setEnabled(false);
      wasHomeBrowseButton.setEnabled(false);
    } else {
      activityBrowseButton.setEnabled(true);
      wasHomeBrowseButton.setEnabled(true);  
    }
    // guard against re-entry through isPageComplete()
    hostLoaded = true;
    setPageComplete(determinePageCompletion());
    // Reset so that the next isPageComplete query runs the host check again.
    hostLoaded = false;
  }
	
	protected boolean allowNewContainerName() {
		return true;
	}
	
	/**
	 * Creates the page control.
	 * 
	 * @param parent  
	 *          org.eclipse.swt.widgets.Composite
	 */
	public void createControl(Composite parent) {

		Composite workArea = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		workArea.setLayout(layout);
		workArea.setLayoutData(GridUtil.createFill());
		
    createSourceGroup(workArea);
    // Stored preference values, when non-empty, replace whatever these steps put in the fields.
    restoreWidgetValues();	
    updateWidgetEnablements();
    setPageComplete(determinePageCompletion());
    
    IPreferenceStore store = RASPlugin.getDefault().getPreferenceStore();
    String activity = store.getString(WASConstants.WAS_ACTIVITY_LOG_PATH);
    if(activity != null && !activity.equals(""))
    	activityPathText.setText(activity);
    String javaHome = store.getString("WAS_HOME");
    if(javaHome != null && !javaHome.equals(""))
    	wasHomeText.setText(javaHome);
    
    setControl(workArea);
		// The page starts out incomplete. The real state is computed when isPageComplete next runs
		// loadHost.
		setPageComplete(false);
	}

	
	/**
	 * Create the group for creating the root directory of the import 
	 * 
   * @param aWorkArea  the parent composite
	 */
	protected void createSourceGroup(Composite aWorkArea) {

	  Composite aWasHomeComposite = new Composite(aWorkArea, SWT.NONE);
    GridLayout aWasHomeLayout = new GridLayout();
    aWasHomeLayout.numColumns = 3;
    aWasHomeComposite.setLayout(aWasHomeLayout);
    aWasHomeComposite.setLayoutData(GridUtil.createHorizontalFill());

    Label aWasHomeLabel = new Label(aWasHomeComposite, SWT.NONE);
    aWasHomeLabel.setText(RASPlugin.getResourceString("LOG_ANALYZER_BASE_PREF_PAGE_WAS_HOME_LABEL"));
    		
		wasHomeText = new Text(aWasHomeComposite, SWT.BORDER);
    wasHomeText.setLayoutData(GridUtil.createHorizontalFill());
		wasHomeText.addModifyListener(this);

    // creating Browse WAS Home button
    wasHomeBrowseButton = new Button(aWasHomeComposite, SWT.PUSH);
    wasHomeBrowseButton.setText(RASPlugin.getResourceString("STR_IMPORT_WASLOG_BROWSE1"));
		wasHomeBrowseButton.addListener(SWT.Selection, this);
    
    Label aActivityPathLabel = new Label(aWasHomeComposite, SWT.NONE);
    aActivityPathLabel.setText(RASPlugin.getResourceString("STR_IMPORT_WASLOG_LOC_PATH"));
    
    activityPathText = new Text(aWasHomeComposite, SWT.BORDER);
    // Initial text. It stays only if the preference store has no non-empty value for the same key.
    activityPathText.setText(WASConstants.WAS_ACTIVITY_LOG_PATH);
    
    // changing GridData for activity Log Path field
    activityPathText.setLayoutData (GridUtil.createHorizontalFill());
		activityPathText.addModifyListener(this);

    // creating Browse activity Log Path button
    activityBrowseButton = new Button(aWasHomeComposite, SWT.PUSH);
    activityBrowseButton.setText(RASPlugin.getResourceString("STR_IMPORT_WASLOG_BROWSE2"));
		activityBrowseButton.addListener(SWT.Selection, this);
	
		// set help for controls
		WorkbenchHelp.setHelp(wasHomeText, ContextIds.IMPORT_WASLOG_WAS_HOME);
		WorkbenchHelp.setHelp(activityPathText, ContextIds.IMPORT_WASLOG_LOG_FILE);
	}
	
	public String getActivityPath() {
	  return activityPathText.getText().trim();
	}
	
	public String getWasHomePath() {
	  return wasHomeText.getText().trim();
	}
	
	/**
	 * Stores only non-blank trimmed values, so an empty field never wipes a saved preference.
	 * Always returns true.
	 */
	public boolean finish() {
		if(wasHomeText.getText().trim().length() > 0)
			RASPlugin.getDefault().getPreferenceStore().setValue("WAS_HOME", wasHomeText.getText().trim());
		if(activityPathText.getText().trim().length() > 0)
			RASPlugin.getDefault().getPreferenceStore().setValue(WASConstants.WAS_ACTIVITY_LOG_PATH, activityPathText.getText().trim());
	  return true;
	}

	public void handleEvent(Event event) {
		if(event.widget == activityBrowseButton) {
      FileDialog dialog = new FileDialog(activityPathText.getShell());
      
      dialog.setFilterPath(activityPathText.getText().trim());
      String filterExt[] = {"*.log", "*.*"}; //$NON-NLS-2$ //$NON-NLS-1$
      dialog.setFilterExtensions(filterExt); 

      // A cancelled dialog leaves getFileName empty, so the field keeps its old text.
      dialog.open();
           
      String fileSelected = dialog.getFileName();  
      if(fileSelected != null && !fileSelected.trim().equals(""))
      	activityPathText.setText(dialog.getFilterPath().concat(File.separator).concat(fileSelected)); 		
		} else if(event.widget == wasHomeBrowseButton) {
			DirectoryDialog dialog = new DirectoryDialog(wasHomeText.getShell());
			dialog.setMessage(RASPlugin.getResourceString("STR_IMPORT_WASLOG_LOC_BROWSE_WASHOME"));
			// The dialog starts from the typed WAS home, or else from the last directory picked.
			if(wasHomeText.getText().trim().length() > 0) 
				dialog.setFilterPath(wasHomeText.getText().trim());
			else if(lastWasHome.trim().length() > 0)
				dialog.setFilterPath(lastWasHome.trim());
			String directory = dialog.open();
			if (directory != null && !directory.trim().equals("")) { //$NON-NLS-1$
				wasHomeText.setText(directory);
				lastWasHome = directory;	
			}
		}
    // The same rule as validateSourceGroup. For example, with a remote host, an empty WAS home and
    // the path a.log, the page is complete. With a local host, the WAS home must also be
    // non-blank.
    setPageComplete(((!wasHomeText.getText().trim().equals("") || isLocal == false) && !activityPathText.getText().trim().equals("")));
	}
	
  public void modifyText(ModifyEvent aModifyEvent) {
	// Both text fields share this listener, so every keystroke or programmatic setText re-runs
	// validation through determinePageCompletion.
	setPageComplete(determinePageCompletion());
  }

	/**
	 * Checks that the activity log path is given, and for a local host also
	 * the WAS home, and returns whether the page may complete.
	 */
	protected boolean validateSourceGroup() {
		// Clears any earlier error first. A false result only blocks completion and shows no
		// message.
		setErrorMessage(null);
		if((isLocal == true && wasHomeText.getText().trim().equals("")) || activityPathText.getText().trim().equals(""))
			return false;
		return true;
	}
	
}
