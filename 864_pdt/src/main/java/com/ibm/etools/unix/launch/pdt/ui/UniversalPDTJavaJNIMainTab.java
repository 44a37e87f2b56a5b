/*
 * Builds the main tab of a launch configuration for running a Java main class on a remote host,
 * either from a workspace project or from a class file browsed on the host. createControl lays out
 * the connection combo, the project and project-context check boxes, the main class and working
 * directory fields, the option check boxes and a progress monitor part. setDefaults writes
 * starting attributes and prefills them from the workbench selection, initializeFrom copies stored
 * attributes into the widgets, and performApply writes the widgets back. isValid then checks the
 * stored attributes. The stop-in-main and don't-attach check boxes exist only in debug mode, so
 * every method that touches them first checks isDebugMode, and classpathToBeAdded carries a
 * classpath entry from a remote class browse to the next performApply.
 */
package com.ibm.etools.unix.launch.pdt.ui;

import com.ibm.etools.systems.contexts.model.IRemoteContext;
import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchUtil;
import com.ibm.etools.systems.launch.sourceLookup.RemoteSourceContainerDialog;
import com.ibm.etools.systems.projects.core.ProjectsCorePlugin;
import com.ibm.etools.systems.projects.core.model.IRemoteProjectManager;
import com.ibm.etools.systems.projects.core.model.RemoteProjectManagerManager;
import com.ibm.etools.unix.launch.pdt.PDTLaunchPlugin;
import com.ibm.etools.unix.launch.pdt.RSEPDTResources;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.variables.VariablesPlugin;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.ui.AbstractLaunchConfigurationTab;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaModel;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.operation.ModalContext;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.files.ui.actions.SystemSelectRemoteFileAction;
import org.eclipse.rse.services.clientserver.archiveutils.ArchiveHandlerManager;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.widgets.SystemHostCombo;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.ui.model.WorkbenchLabelProvider;

/**
 *  The Main tab for the UniversalPDTJavaJNI launch configuration.
 *
 */
public class UniversalPDTJavaJNIMainTab 
  extends AbstractLaunchConfigurationTab 
  implements IUniversalJavaLaunchConstants, IRunnableContext  
{
   
    /**
     * Host resolved in initializeFrom or taken from the project's remote context; performApply
     * ignores this field and reads the combo's host instead.
     */
    private IHost connection = null; 
    /**
     * Created in createControl and used unchecked by most other methods, so createControl must run
     * before initializeFrom, performApply or any browse action.
     */
    private SystemHostCombo connectionCombo = null;

    /**
     * When checked and the project has a remote context, the connection comes from that context
     * and the combo is locked; performApply then stores the alias as a variable.
     */
    protected Button _useProjectContextCheckBox;
    /**
     * Mirrors the HasAssociatedProject attribute; toggling it runs setProjectWidgetsEnablement.
     */
    private Button _projectCheckBox;
    private Label _projectLabel;
    private Text _projectText;
    private Button _projectBrowseButton;
    private Text classText;
    private Button classBrowseButton;
    private Text workingDirText;
    private Button workingDirBrowseButton;
    /**
     * Created only in debug mode, so it stays null in run mode and every access is guarded by
     * isDebugMode.
     */
    private Button _dontAttachToJVM;    
    private Button allowTerminateJVMCheckBox;
    /**
     * Created by createStopInMainComposite only in debug mode; null otherwise.
     */
    private Button stopInMainCheckBox;

    // the classpath to be added for this custom launcher
    // it is determined when a java class is selected.
    private String classpathToBeAdded = null;
    
    /**
     * Workspace project name that getProjects leaves out of the project chooser.
     */
    private static String RSETEMPPROJECT = "RemoteSystemsTempFiles"; //$NON-NLS-1$
    
    // no connection
    private boolean noConnection = false;  

    // Progress monitor.
    private ProgressMonitorPart progressMonitorPart = null;

    
    
    /**
     * Creates the SWT controls for this tab.
     * @param parent the parent composite
     */
    public void createControl(Composite parent) 
    {
    	
        // Span the connection composite takes inside the one-column outer layout.
        int parentSpan = 1;
        int layoutCompositeNumberOfColumns = 1;
        
        Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);
        ((GridData)layoutComposite.getLayoutData()).horizontalAlignment = GridData.FILL;
        ((GridData)layoutComposite.getLayoutData()).verticalAlignment = GridData.BEGINNING;
        // Registers the outer composite as the tab's control; getShell resolves through this
        // control, so this must happen before the registry setup near the end of this method.
        setControl(layoutComposite);

        // A spacer spanning three columns separates the connection row from the top of the tab.
        createVerticalSpacer(layoutComposite, 3);
     
        int connectionCompositeNumberOfColumns = 2;
        Composite connectionComposite = 
          SystemWidgetHelpers.createComposite(layoutComposite, 
                                              parentSpan, 
                                              connectionCompositeNumberOfColumns, 
                                              false, 
                                              null, 
                                              -1, 
                                              -1);
        // Combo of hosts whose system types SystemWidgetHelpers reports as valid; performApply
        // reads its selected host directly.
        connectionCombo = 
          new SystemHostCombo(connectionComposite, 
                              SWT.NONE,
                              SystemWidgetHelpers.getValidSystemTypes(null),
                              null,
                              true);

        // Picking a host only refreshes the dialog; the choice is written out in performApply.
        connectionCombo.addSelectionListener
          (new SelectionAdapter() 
           {
               public void widgetSelected(SelectionEvent evt) 
                 {
                     updateLaunchConfigurationDialog();
                 }
           });

        createVerticalSpacer(layoutComposite, 1);
        
        // JAVA PROJECT
        
        Composite useProjectComposite = new Composite(layoutComposite, SWT.NONE);
        // Four columns with zero margins keep the two check boxes flush with the rows below.
        GridLayout myLayout = new GridLayout();
        myLayout.numColumns = 4;
        myLayout.marginHeight = 0;
        myLayout.marginWidth = 0;
        useProjectComposite.setLayout(myLayout);
        GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        useProjectComposite.setLayoutData(gd);

        // Unchecking this disables the project row and the context check box through
        // setProjectWidgetsEnablement.
        _projectCheckBox =
    	   createCheckButton(useProjectComposite,
    			             RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_CHECK_LABEL);
        _projectCheckBox.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_CHECK_TOOLTIP);
        _projectCheckBox.addSelectionListener(new SelectionAdapter() {
    	   public void widgetSelected(SelectionEvent evt) {
	           handleJavaProjectCheckBoxChanged();
	           updateLaunchConfigurationDialog();
    	   }
        });
        
        
        // Context check box
        
        _useProjectContextCheckBox = 
           createCheckButton(useProjectComposite, 
        		             RSEPDTResources.REMOTEPDT_TABS_MAIN_USE_CURRENT_CONTEXT);

        // Each check box takes one of the four columns.
        gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
        gd.horizontalSpan = 1;
        _useProjectContextCheckBox.setLayoutData(gd);
        

	    // Switches the connection source and rewrites the working directory between plain and
	    // variable form, then refreshes.
	    _useProjectContextCheckBox.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent evt) {
	            handleUseProjectContextCheckBoxChanged();
	    		updateLaunchConfigurationDialog();
	        }
	    });
	    
		
        // Project row: the label spans all four columns, the text takes two and the browse button
        // one.
        Composite projectComposite = new Composite(layoutComposite, SWT.NONE);    

        myLayout = new GridLayout();
        myLayout.numColumns = 4;
        myLayout.marginHeight = 0;
        myLayout.marginWidth = 0;
        projectComposite.setLayout(myLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        projectComposite.setLayoutData(gd);
        
        // Project label and text box.
        _projectLabel = new Label(projectComposite, SWT.NONE);
        _projectLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_LABEL);
        gd = new GridData();
        gd.horizontalSpan = 4;
        _projectLabel.setLayoutData(gd);

        // Holds the project name; getProject trims it, while browseJavaClassFromProject and the
        // context alias in performApply use it untrimmed.
        _projectText =  new Text(projectComposite, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        gd.horizontalSpan = 2;
        _projectText.setLayoutData(gd);
        _projectText.setLayoutData(gd);
        // Each keystroke refreshes the dialog so the new name is applied and re-validated.
        _projectText.addModifyListener(new ModifyListener() {
        public void modifyText(ModifyEvent evt) {
        	updateLaunchConfigurationDialog();
	    }
	 });        	
        
        _projectText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_TOOLTIP);
        
        // Opens chooseProject through browseProject; a cancelled dialog leaves the field
        // unchanged.
        _projectBrowseButton = createPushButton(projectComposite, RemoteJavaLaunchResources.BROWSEPROMPT, null);
        _projectBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_TOOLTIP);
	    _projectBrowseButton.addSelectionListener(new SelectionAdapter() {
		        public void widgetSelected(SelectionEvent evt) {
		            browseProject();
		        }
		    });  
               
        
        createVerticalSpacer(layoutComposite, 1);

        // Main class row: the text fills the first column and the browse button takes the second.
        Composite classComposite = new Composite(layoutComposite, SWT.NONE);
        
        myLayout = new GridLayout();
        myLayout.numColumns = 2;
        myLayout.marginHeight = 0;
        myLayout.marginWidth = 0;
        classComposite.setLayout(myLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        classComposite.setLayoutData(gd);
        
        Label classLabel = new Label(classComposite, SWT.NONE);
        classLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_LABEL);
        gd = new GridData();
        gd.horizontalSpan = 2;
        classLabel.setLayoutData(gd);
        
        // Holds the fully qualified main type name; performApply stores it trimmed and isValid
        // rejects it when empty.
        classText =  new Text(classComposite, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        classText.setLayoutData(gd);
        classText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_TOOLTIP);
        classText.addModifyListener(new ModifyListener() {
    	public void modifyText(ModifyEvent evt) {
    		updateLaunchConfigurationDialog();
    	}
        });

        
        classBrowseButton = createPushButton(classComposite, RemoteJavaLaunchResources.BROWSEPROMPT, null);
        classBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_TOOLTIP);
        // browseJavaClass decides between a JDT type search and a remote file browse.
        classBrowseButton.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent evt) {
        	browseJavaClass();
            }
        });         
        
        createVerticalSpacer(layoutComposite, 1);

        Composite workingPathComposite = new Composite(layoutComposite, SWT.NONE);
        
        myLayout = new GridLayout();
        myLayout.numColumns = 2;
        myLayout.marginHeight = 0;
        myLayout.marginWidth = 0;
        workingPathComposite.setLayout(myLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        workingPathComposite.setLayoutData(gd);
        
        Label directoryLabel = new Label(workingPathComposite, SWT.NONE);
        directoryLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_WORKINGDIR_LABEL);
        gd = new GridData();
        gd.horizontalSpan = 2;
        directoryLabel.setLayoutData(gd);
        
        // Remote working directory; it can also hold a ${remote_path:...} form written by the
        // project-context handler.
        workingDirText =  new Text(workingPathComposite, SWT.SINGLE | SWT.BORDER);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        workingDirText.setLayoutData(gd);
        workingDirText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_WORKINGDIR_TOOLTIP);
        // Routed through modifyWorkingPath, which subclasses may override; here it only refreshes.
        workingDirText.addModifyListener(new ModifyListener() {
	    	public void modifyText(ModifyEvent evt) {
	    		modifyWorkingPath();
	    	}
        });

        // Opens a remote folder dialog on the currently selected host, starting at the typed path
        // or at "/".
        workingDirBrowseButton = createPushButton(workingPathComposite, RemoteJavaLaunchResources.BROWSEPROMPT, null);
        workingDirBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_WORKINGDIR_BROWSE_TOOLTIP);
        workingDirBrowseButton.addSelectionListener(new SelectionAdapter() {
        public void widgetSelected(SelectionEvent evt) {
        	browseWorkingPath();
            }
        });  

        createVerticalSpacer(layoutComposite, 1); 
        
        // "Stop in main" checkbox
        createStopInMainComposite(layoutComposite);
        
        // the miscellaneous composite
        Composite optionComposite = new Composite(layoutComposite, SWT.NONE);        
        // Two-column row holding the terminate option and, in debug mode, the don't-attach option.
        myLayout = new GridLayout();
        myLayout.numColumns = 2;
        myLayout.marginHeight = 0;
        myLayout.marginWidth = 0;
        optionComposite.setLayout(myLayout);
        gd = new GridData(GridData.FILL_HORIZONTAL);
        optionComposite.setLayoutData(gd);
        
        // allow for terminate the JVM
        allowTerminateJVMCheckBox = 
           createCheckButton(optionComposite, RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_TERMINATEJVM_LABEL);
        allowTerminateJVMCheckBox.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_TERMINATEJVM_TOOLTIP);        
	    allowTerminateJVMCheckBox.addSelectionListener(new SelectionAdapter() {
	        public void widgetSelected(SelectionEvent evt) {
	    		updateLaunchConfigurationDialog();
	        }
	    });
	    // Checked until initializeFrom overwrites it from the AllowTerminateJVM attribute, which
	    // defaults to true.
	    allowTerminateJVMCheckBox.setSelection(true);
	    
        // see if we need to show the dont attach option in the UI.
	    if (isDebugMode()) {
           // Only built in debug mode, matching the guards in initializeFrom and performApply.
           _dontAttachToJVM = 
	   	      createCheckButton(optionComposite,
	  		          	        RSEPDTResources.REMOTEPDT_TABS_MAIN_JVM_DONT_ATTACH_LABEL);
               
	       _dontAttachToJVM.setToolTipText(RSEPDTResources.REMOTEPDT_TABS_MAIN_JVM_DONT_ATTACH_TOOLTIP);	    
	       _dontAttachToJVM.addSelectionListener(new SelectionAdapter() {
	          public void widgetSelected(SelectionEvent evt) {
	    	    updateLaunchConfigurationDialog();
	          }
	       });
	       // Starts unchecked; initializeFrom loads the DontAttachToJVM attribute, defaulting to
	       // false.
	       _dontAttachToJVM.setSelection(false);	       
	    }
	    
	    // Progress monitor
        GridLayout pmlayout = new GridLayout();
        pmlayout.numColumns = 1;
        // Serves as the IProgressMonitor that run() hands to ModalContext.
        progressMonitorPart = new ProgressMonitorPart(layoutComposite, pmlayout, SWT.DEFAULT);
        progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        progressMonitorPart.setVisible(true);
        
        
        // register this tab as the runnable context of the system registry while the shell lives
        if (RSECorePlugin.isTheSystemRegistryActive())
        {    
       	    // While installed, registry operations use this tab's run() and therefore its progress
       	    // monitor part.
       	    RSEUIPlugin.getTheSystemRegistryUI().setRunnableContext(getShell(), this);
        	// Clearing is tied to shell disposal rather than to this tab's dispose(), so the
        	// context stays set until the dialog shell closes.
        	getShell().addDisposeListener(new DisposeListener()
        	                              {
        	                                public void widgetDisposed(DisposeEvent e)
        	                                {
        	                             	  RSEUIPlugin.getTheSystemRegistryUI().clearRunnableContext();
        	                                }
        	                              });
        }
	    
	    
        // Attaches the help context id to the whole tab.
        SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.unix.launch.pdt.remotepdt_javajni_tab_main" ); //$NON-NLS-1$
    }
    
    /**
     * Return an IRemoteContext object for the given project.
     * @return IRemoteContext object for the given project.
     */
    protected IRemoteContext getRemoteContext()
    {
    	// Returns null when the project field is empty, when no remote project manager handles the
    	// project, or when the manager has no context for it; performApply and the context handler
    	// rely on that null.
    	IRemoteContext rc = null;
    	IProject project = getProject();
        
    	if (project != null)
    	{
    	   IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
    	   if (mgr != null)
    	   {
    		   rc = mgr.getRemoteContext(project);
    	   }
    	}
    	
    	return rc;
    }


	/**
	 * Builds the stop-in-main check box in its own composite, only for debug launches.
	 */
	private void createStopInMainComposite(Composite layoutComposite) 
	{
		// In run mode nothing is built and stopInMainCheckBox stays null.
		if (!isDebugMode()) return;

		int stopInMainCompositeNumberOfColumns = 2;
		Composite stopInMainComposite = SystemWidgetHelpers.createComposite
		  (layoutComposite,
		   stopInMainCompositeNumberOfColumns,
		   2,
		   false,
		   null,
		   0,
		   0);
		  
		String label = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_STOPINMAIN_LABEL;
		String tooltip = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_STOPINMAIN_TOOLTIP;

		stopInMainCheckBox = SystemWidgetHelpers.createCheckBox(stopInMainComposite, null, label, tooltip);
		
		// Checked at creation; initializeFrom replaces this with ATTR_STOP_IN_MAIN, defaulting to
		// true, while setDefaults takes the value from a plugin preference.
		stopInMainCheckBox.setSelection(true);
		
		stopInMainCheckBox.addSelectionListener
		   (new SelectionAdapter() 
		   {
		     public void widgetSelected(SelectionEvent evt) 
		     {
		      updateLaunchConfigurationDialog();
		     }
		   });
	    
	}       
    
	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#setDefaults(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) 
	{
		// provide the default values
		
		// no connection profile
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		// Empty profile and alias make initializeFrom find no host and set noConnection, without
		// an error message.
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// do we have a Java project
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true); //$NON-NLS-1$
		
		
		// provide the default classpath and source path
		
	    configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);		
        // Both JDT default flags start true; performApply sets them again only while a project is
        // associated.
        configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_SOURCE_PATH, true);
		
        // no project
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
		// Separate project attribute for a non-Java project name; initializeFrom and isValid fall
		// back to it when the JDT project name is empty.
		configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", ""); //$NON-NLS-1$ //$NON-NLS-2$
		
		// no Java main class set
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "");
		// "." keeps the working directory non-empty, so isValid's working directory check passes
		// on a fresh configuration.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "."); //$NON-NLS-1$ //$NON-NLS-2$
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true); //$NON-NLS-1$ 
		// Termination of the remote JVM is allowed by default.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", true); //$NON-NLS-1$ 
		
		// Debug-only attributes: stop-in-main follows the plugin preference, and attaching to the
		// JVM stays on by default.
		if (isDebugMode()) {
			IPreferenceStore preferenceStore = RemoteJavaLaunchPlugin.getDefault().getPreferenceStore();
			boolean preferenceStopInMain = preferenceStore.getBoolean("com.ibm.etools.systems.launch.remoteJava.preference.stopInMain"); //$NON-NLS-1$
			configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, preferenceStopInMain);
		    configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DontAttachToJVM", false); //$NON-NLS-1$
		}
		
        // Without an active selection the defaults above are final.
        IStructuredSelection workbenchSelection = LaunchPlugin.getActiveWorkbenchSelection();
        if (workbenchSelection == null) return;
        
        workbenchSelection.getFirstElement();
        ISystemRemoteElementAdapter systemRemoteFileAdapter = null;
        // A non-null adapter means the first selected element is an RSE remote element, which
        // takes precedence over a JDT type search.
        systemRemoteFileAdapter = UniversalLaunchUtil.getRSESelection(workbenchSelection);
        
        if (systemRemoteFileAdapter != null)
        	prefillDefaultFromRSE(workbenchSelection, systemRemoteFileAdapter, configuration);
        else
           prefillDefaultFormJDT(workbenchSelection.toArray(), configuration);         
	}
	
    /**
     * Prefill from selected Java types (JDT)
     * @param objects the selected objects
     * @param configuration the configuration to fill
     */
    private void prefillDefaultFormJDT(Object[] objects, ILaunchConfigurationWorkingCopy configuration) 
    {
		// Marks the configuration as project based, since the type found below belongs to a Java
		// project.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true); //$NON-NLS-1$
		// Searches the selected objects for Java types using the flag value 24; only the first
		// type found is used.
		IType[] types = UniversalJavaLaunchUtil.searchJavaTypes(objects, 24);        
        
        // A null or empty result leaves the project and main type at the empty defaults.
        if ((types != null) &&  (types.length > 0)) {        	
        	IType type = types[0];        	
        	
        	// set the JDT project and the select java type
    	    configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, type.getJavaProject().getElementName());      	       
            configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, type.getFullyQualifiedName()); 
            
            return; 
        }            
	}	
	
    /**
     * Prefill from selected RSE resource.
     * @param selection the workbench selection
     * @param systemRemoteFileAdapter the adapter of the selected remote element
     * @param configuration the configuration to fill
     */
    private void prefillDefaultFromRSE(IStructuredSelection selection,
                                         ISystemRemoteElementAdapter systemRemoteFileAdapter,
                                         ILaunchConfigurationWorkingCopy configuration)
    {
    	// Only the first selected element is considered.
    	Object selectedObject = selection.getFirstElement();

    	// Accepts only remote files whose adapter reports the sub-type "class", compared without
    	// regard to case; any other element leaves the defaults.
    	if ( selectedObject instanceof IRemoteFile 
        	 && "class".equalsIgnoreCase(systemRemoteFileAdapter.getRemoteSubType(selectedObject))) 
        { 
    	   IRemoteFile remoteFile = (IRemoteFile)selectedObject;
    	   // A class file not reported as executable is ignored entirely, so the connection is not
    	   // set either.
    	   if ( !remoteFile.isExecutable()) return;
    	   
    	   // a selection from RSE has no associated project
    	   configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", false); //$NON-NLS-1$
    	   
    	   // set the connection for the config    	   
    	   configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", remoteFile.getHost().getSystemProfileName()); //$NON-NLS-1$
           // initializeFrom resolves the host again from this profile and alias pair.
           configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", remoteFile.getHost().getAliasName()); //$NON-NLS-1$
           
    	   // the Java main class
    	   String mainClass = UniversalJavaLaunchUtil.getQualifiedClassName(remoteFile); 
    	   // The qualified class name also feeds the classpath computation below.
    	   configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, mainClass);
    	   
    	   // figure out the absolute path for the given path and set that as the default
    	   // classpath.
    	   String absPath = null;              
           
           String workingDir = null;
           
           // For a file inside an archive the real parent is used as the archive itself, whose
           // path forms the classpath entry.
           IRemoteFile realParent = UniversalLaunchUtil.getRealParentRemoteFile(remoteFile);
        
           // figure out if the Java file is on windows
    	   boolean isWindows = UniversalLaunchUtil.isLocalWindows(remoteFile.getHost());           
           
    	   // see if it is virtual
    	   boolean isVirtual = ArchiveHandlerManager.isVirtual(remoteFile.getAbsolutePath());
    	   

           // Inside an archive the archive becomes the classpath entry and its folder the working
           // directory; otherwise the class file's folder, with the package removed, becomes the
           // classpath entry and the folder itself the working directory.
           if (isVirtual)
           {
              // use the containing archive as the classpath
           	  absPath = UniversalJavaLaunchUtil.getPathAndName(realParent);
              // On non-Windows hosts getParentNoRoot lacks the leading root, so the separator is
              // prefixed: a parent of home/u/app with separator / gives /home/u/app.
              if (!isWindows)
              {
             	 // must add the separatorChar at the beginning of the path
            	 workingDir = remoteFile.getSeparator() + realParent.getParentNoRoot();
              }
              else
         	     workingDir = realParent.getParentPath();
           }                 
           else 
           {
           	 // Same rule for a plain class file: the separator is prefixed to the rootless parent
           	 // path before it becomes the working directory.
           	 if (!isWindows)
             {
           	    // must add the separatorChar at the beginning of the path
                absPath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(remoteFile.getParentNoRoot(), mainClass, remoteFile.getSeparatorChar(), isWindows);
           	    workingDir = remoteFile.getSeparator() + remoteFile.getParentNoRoot();
             }      
           	 else 
            {
               // On Windows hosts the full parent path, root included, is used as is.
               absPath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(remoteFile.getParentPath(), mainClass, remoteFile.getSeparatorChar(), isWindows);   
               workingDir = remoteFile.getParentPath();
            }
           }    
                     
           // default the classpath entry to the root path
           if (absPath == null)
             absPath = remoteFile.getRoot();
           
           
           // default the working directory to the root path
           if (workingDir == null)
        	   workingDir = remoteFile.getRoot();
           

    	   // set the working directory

    	   configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", workingDir); //$NON-NLS-1$
    	   	   
           // add the path to the classpath   
           UniversalJavaLaunchUtil.appendClasspath(absPath, configuration);
        }  
    }	
    

    /* (non-Javadoc)
     * @see org.eclipse.debug.ui.ILaunchConfigurationTab#initializeFrom(org.eclipse.debug.core.ILaunchConfiguration)
     */
	public void initializeFrom(ILaunchConfiguration configuration) 
	{
	  // Any CoreException from reading attributes ends the whole method silently, leaving the
	  // remaining widgets with their previous values.
	  try {	
		// Profile and alias together identify the host; both default to empty.
		String connProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");  //$NON-NLS-1$ //$NON-NLS-2$
		String aliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");  //$NON-NLS-1$ //$NON-NLS-2$

		// Do some special substitution without causing any prompting for values
		try {
			// Resolves variables such as the ${remote_connection:<project>} alias that
			// performApply writes in project-context mode; if substitution fails, the alias is
			// used unresolved.
			aliasName = VariablesPlugin.getDefault().getStringVariableManager().performStringSubstitution(aliasName);
		} catch (CoreException ce) {}
		// Returns null when no host matches the profile and alias.
		this.connection = UniversalLaunchUtil.getSystemConnection(connProfileName, aliasName);
		// While noConnection is set, isValid returns early, so this error message is not cleared
		// by validation.
		if (connection == null) {
			noConnection = true;
			// An empty alias, as written by setDefaults, sets the flag without showing an error.
			if (aliasName != null && aliasName.trim().length() > 0) {
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_NO_RSECONNECTION_FOUND + ": " + aliasName); //$NON-NLS-1$
			}
		} else {
			noConnection = false;
		}
		
		// Defaults to true when the attribute is absent, matching setDefaults.
		boolean hasAssociatedProject = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true); //$NON-NLS-1$
		String projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");  //$NON-NLS-1$
		// . .if not set, try assoc project
		if (projectName.length()==0) {
		  // performApply stores a name here only when it is not an existing Java project, so
		  // exactly one of the two attributes normally holds it.
		  projectName = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", ""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		String mainType = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, ""); //$NON-NLS-1$ 
		String workingPath = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ""); //$NON-NLS-1$ //$NON-NLS-2$
		configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true); //$NON-NLS-1$
		// Defaults to true when absent.
		boolean allowTerminateJVM = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", true); //$NON-NLS-1$
		
		
		// select the connection in the combo
		connectionCombo.select(connection);
		
		// Enable appropriate widgets based on the hasAssociatedProject flag.		       		

		setProjectWidgetsEnablement(hasAssociatedProject);
		

		// Filled only when a project is associated and named; it gates the project-context branch
		// below.
		IProject project = null;
        IRemoteContext context = null; 
        
		// see if we have a recorded Java Project. If so, populate the RSE connection combo with the associated
		// remote connection information.
		if ((hasAssociatedProject) && (projectName.length() > 0)) {
			// The project field is filled only here, after setProjectWidgetsEnablement has already
			// read it.
			_projectText.setText(projectName);
			
			// A workspace handle is returned whether or not the project exists; the manager lookup
			// decides if a context is available.
			project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);

			if (project != null) 
			{
				// Get the remote context object
                IRemoteProjectManager mgr = ProjectsCorePlugin.getRemoteProjectManager(project);
                if (mgr != null)
                {
                	// The context's host replaces the connection only when profile and alias found
                	// nothing; noConnection keeps the value set above.
                	context = mgr.getRemoteContext(project);
                	// If we have a remote context and no connection was found,
                	// use the context's host as the connection.
                	
                	if (context != null)
                	{
					   if (connection == null)
					     connection = context.getHost();
                	}
                }				
			}
			// Overrides the enablement setProjectWidgetsEnablement derived from hasRemoteContext,
			// enabling the check box whenever a project name is present.
			_useProjectContextCheckBox.setEnabled(true);

			
			_useProjectContextCheckBox.setEnabled(true);
		}		
		else {
			// no associated project, so the context checkbox is greyed out
			_useProjectContextCheckBox.setEnabled(false);
		}
		
		// determine from attr whether to enable this checkbox
		boolean useContext = configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false); //$NON-NLS-1$
		// Context mode is restored only if it was saved and a context was found; the host is then
		// looked up again using the context's connection name, and the combo is locked.
		if (useContext && (context != null)) 
		{
			_useProjectContextCheckBox.setSelection(true);
			connection = UniversalLaunchUtil.getSystemConnection(connProfileName, context.getConnectionName());

			connectionCombo.select(connection);
			connectionCombo.setEnabled(false);
		}
		else
		   _useProjectContextCheckBox.setSelection(false);		
					
		// Text fields are filled last; their modify listeners refresh the dialog.
		classText.setText(mainType);
		workingDirText.setText(workingPath);
		allowTerminateJVMCheckBox.setSelection(allowTerminateJVM);
		
		// Both check boxes exist only in debug mode; stop-in-main defaults to true here when the
		// attribute is missing.
		if (isDebugMode()) {
		   _dontAttachToJVM.setSelection(configuration.getAttribute("com.ibm.etools.unix.launch.pdt.attr.DontAttachToJVM", false)); //$NON-NLS-1$
		   stopInMainCheckBox.setSelection(configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, true));
		}
		
	  } catch (CoreException e) {
      }            
	}


	

	/**
	 * Enable or disable UI widgets based on if we have an associated Java project
	 * @param enabled - whether or not we have associated Java project
	 */
	private void setProjectWidgetsEnablement(boolean enabled) {
	    // The context check box is enabled only if the project's manager reports a remote context,
	    // and the combo is locked whenever one exists. getProject reads the project field, which
	    // initializeFrom fills only after calling this method, so there it sees the name shown
	    // before.
	    if (enabled) {
	    	_projectCheckBox.setSelection(true);
			_projectLabel.setEnabled(true);
			_projectText.setEnabled(true);
			_projectBrowseButton.setEnabled(true);
			boolean reallyEnabled = false;
			
			IProject project = getProject();
			if (project != null)
			{
				IRemoteProjectManager mgr = RemoteProjectManagerManager.getInstance().getRemoteProjectManagerFor(project);
				if (mgr != null)
				{
					reallyEnabled = mgr.hasRemoteContext(project);
				}
			}
			_useProjectContextCheckBox.setEnabled(reallyEnabled);
			// When a context exists the combo stays disabled even if the context check box is
			// unchecked.
			connectionCombo.setEnabled(!reallyEnabled);
		} else {
			_projectCheckBox.setSelection(false);
			_projectLabel.setEnabled(false);
			_projectText.setEnabled(false);
			_projectBrowseButton.setEnabled(false);
			// enabled is false in this branch, so the context check box is disabled; the combo
			// keeps whatever enablement it had.
			_useProjectContextCheckBox.setEnabled(enabled);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#performApply(org.eclipse.debug.core.ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {  
		// A null host writes empty profile and alias, which initializeFrom treats as no
		// connection.
		IHost systemConnection = connectionCombo.getHost();
		if (systemConnection == null) 
		{
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", ""); //$NON-NLS-1$ //$NON-NLS-2$
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", ""); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		else 
		{ 
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", systemConnection.getSystemProfileName()); //$NON-NLS-1$
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", systemConnection.getAliasName()); //$NON-NLS-1$
		}

		// save the state of the java project flag
		boolean hasAssociatedProject = _projectCheckBox.getSelection();
		// Saved from the check box; when it is unchecked, the JDT default flags below keep their
		// stored values.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", hasAssociatedProject); //$NON-NLS-1$
		// add the extra attributes used by the JDT
		if (hasAssociatedProject) {
	      configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);
	      configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_SOURCE_PATH, true);
		}
		
		boolean useContext = _useProjectContextCheckBox.getSelection();
		// In context mode, when a context is found, the alias written above is replaced by a
		// variable. For project "myproj" it becomes ${remote_connection:myproj}, which
		// initializeFrom resolves through string substitution.
		if (useContext) {
			
			// If no context is found, the flag is stored as false even though the check box is
			// checked.
			IRemoteContext context = getRemoteContext();
			if (context != null)
			{
				configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", true); //$NON-NLS-1$
				systemConnection = context.getHost();
				configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", systemConnection.getSystemProfileName()); //$NON-NLS-1$
				configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "${remote_connection:" + _projectText.getText() + "}"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			else
				configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false); //$NON-NLS-1$
		}
		else
			configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.UseCurrentProjectContext", false); //$NON-NLS-1$

		// The name is trimmed here, while the context alias above uses the untrimmed text.
		String projectName = _projectText.getText().trim();
		// see if projectName really corresponds to a Java project
		IJavaProject jprj = null;
		if (projectName!=null && projectName.length()>0)
		{
		  jprj = getJavaModel().getJavaProject(projectName);
		}
		
		// An existing Java project goes into the JDT attribute and clears the other one; any other
		// name, including an empty one, goes into the second attribute and clears the JDT one. An
		// empty name therefore leaves both attributes empty.
		if (jprj != null && jprj.exists()) {
		  configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, projectName);
		  configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project",""); //$NON-NLS-1$ //$NON-NLS-2$
		}
		else {
		  // this is not a Java project, but could be an assoc Remote Project
		  configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.Project",projectName); //$NON-NLS-1$
		  configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME,""); //$NON-NLS-1$
		}
		
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, classText.getText().trim());
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", workingDirText.getText().trim()); //$NON-NLS-1$
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", allowTerminateJVMCheckBox.getSelection()); //$NON-NLS-1$
		
		// The debug-only check boxes are read only when they exist.
		if (isDebugMode()) {
		   // the dontAttachJVM is only applicable for Debug mode
		   configuration.setAttribute("com.ibm.etools.unix.launch.pdt.attr.DontAttachToJVM", _dontAttachToJVM.getSelection()); //$NON-NLS-1$
		   configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, stopInMainCheckBox.getSelection());
		}

		// The classpath entry chosen by the last remote class browse is appended once and then
		// cleared, so later applies do not add it again.
		if (classpathToBeAdded != null)
		{
			UniversalJavaLaunchUtil.appendClasspath(classpathToBeAdded, configuration);
			classpathToBeAdded = null;
		}
	}

	


	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#isValid(org.eclipse.debug.core.ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) 
	{
		// With no resolved host this returns true at once, skipping all checks and leaving any
		// message set by initializeFrom.
		if (noConnection) return noConnection;
		
        // Clears old messages before checking, so only the first failing check is reported.
        setErrorMessage(null);
		setMessage(null);
		try 
		{
	
			// verify the validity of the Java project
			boolean hasAssociatedProject = launchConfig.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true); //$NON-NLS-1$
			// The project is checked only while the configuration is project based; the name comes
			// from the JDT attribute or, when that is empty, from the second project attribute.
			if (hasAssociatedProject) {
				String projectName = launchConfig.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");  //$NON-NLS-1$
				// . .if not set, try assoc project
				if (projectName.length()==0) {
			 	  projectName = launchConfig.getAttribute("com.ibm.etools.unix.launch.pdt.attr.Project", ""); //$NON-NLS-1$ //$NON-NLS-2$
				}

				// Accepts any existing workspace project, Java or not.
				if (!checkProjectName(projectName)) {
					setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_PROJECT);
					return false;
				} 
			}
			
			String mainType = launchConfig.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, ""); //$NON-NLS-1$
			
			// Equivalent to an emptiness test; performApply stores the value trimmed, so a field
			// of only blanks also fails here.
			if (mainType.equalsIgnoreCase("")) //$NON-NLS-1$
			{
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_TYPE);
				return false;
			}
			
			// the working directory must not be empty
	    
			String workingDirectory = launchConfig.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ""); //$NON-NLS-1$ //$NON-NLS-2$
				
			// Same emptiness rule for the working directory, which setDefaults starts at ".".
			if (workingDirectory.equalsIgnoreCase("")) //$NON-NLS-1$
			{
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_WORKINGDIR);
				return false;
			}
	  }
	  catch (CoreException e) 
	  {
	  		// Shows a generic error and logs the cause; the tab is invalid until the attributes
	  		// can be read.
	  		setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION);
	  		RemoteJavaLaunchPlugin.logError("Failed to retrieve information from launch configuration", e); //$NON-NLS-1$
	  		return false;
	  }
	  
	  return true;
	}

	/**
	 * Check for a valid project setting.
	 * 
	 * @param projectName the project name (name can be Java or Remote project)
	 * @return boolean - whether or not we have a valid project
	 */
	private boolean checkProjectName(String projectName) {
		// An empty name or a name with no existing workspace project fails the check.
		if (projectName.length() > 0) {
     	  if (!(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName)).exists()) return false;
			
		  return true;
		}
		else {
		  return false;
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// Saving is always allowed, even when isValid reports an error.
		return true;
	}

	/* (non-Javadoc)
	  * @see org.eclipse.debug.ui.ILaunchConfigurationTab#launched(org.eclipse.debug.core.ILaunch)
	 */
	public void launched(ILaunch launch) {
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		// Tab title shared with the remote Java resources.
		return RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_LABEL;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.debug.ui.ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		// Tab icon looked up by key in the remote Java plugin's image registry.
		return RemoteJavaLaunchPlugin.getDefault().getImage( "com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_main.icon" ); //$NON-NLS-1$
	}

	// **************************** implementations of TAB's listener methods *********************************

	/**
	 * Choose a project.
	 */
	protected IProject chooseProject() {  
	   
	   // Any exception is logged and treated like a cancelled dialog, so callers see null.
	   try {
		 // Offers every workspace project except the temporary-files project.
		 IProject[] projects = getProjects();
		 ILabelProvider labelProvider = new WorkbenchLabelProvider();
		 
		 ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
		 dialog.setTitle(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_BROWSE_DIALOG_LABEL); 
         dialog.setMessage(RSEPDTResources.REMOTEPDT_TABS_MAIN_PROJECT_BROWSE_DIALOG_TOOLTIP);
		 dialog.setElements(projects);
		 
		 // Preselects the project currently named in the text field, if any.
		 IProject cProject = getProject();
		 if (cProject != null) {
		 	dialog.setInitialSelections(new Object[] { cProject });
		 }
		 if (dialog.open() != Window.OK) {
		 	return null;
		 }
		 // First result of a single-project choice; OK with nothing chosen yields null.
		 return (IProject) dialog.getFirstResult();
    } catch (Exception e) {
	   SystemBasePlugin.logError("UniversalPDTMainTab choose project", e); //$NON-NLS-1$
	   return null;
    }
  }

    /**
     * IRunnableContext entry used by the system registry while this tab is registered; the
     * runnable runs through ModalContext with this tab's progress part as monitor, and the
     * cancelable flag is not passed on.
     */
    public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) 
              throws InvocationTargetException, InterruptedException
    {
      	  // getShell works only after createControl has set the control.
      	  ModalContext.run(runnable, fork, getProgressMonitor(), getShell().getDisplay());
    }

    /**
     * Returns the progress part created in createControl, or null before that.
     */
    protected IProgressMonitor getProgressMonitor()
    {
    	return progressMonitorPart;
    }
    
	/*
	 * @see AbstractLaunchConfigurationTab#dispose()
	 */
	public void dispose() 
	{
		// Marks the progress part as canceled so a runnable that polls the monitor can stop when
		// the tab goes away.
		if (progressMonitorPart != null)
		{
			progressMonitorPart.setCanceled(true);
		}
	}
  
  /**
   * Show a project selection dialog.
   */
  private void browseProject() {
    // Null means the dialog was cancelled or failed; the field is left as it was.
    IProject project = chooseProject();
    if (project == null) {
    	return;
    }
    String projectName = project.getName();
    _projectText.setText(projectName);
    
    // Enables the context check box for any chosen project without asking the manager whether a
    // context exists.
    _useProjectContextCheckBox.setEnabled(true);
    // If context mode is already on, the handler re-runs so the host follows the new project; it
    // also toggles the working directory form, un-variablizing a path that is already variable.
    if (_useProjectContextCheckBox.getSelection())
    {
    	handleUseProjectContextCheckBoxChanged();
    }
    
  }


  /**
   * Handles changes to the check box to use the current project context.
   */
  protected void handleUseProjectContextCheckBoxChanged() 
  {
  	// Called from the check box listener and from browseProject.
  	boolean selected = _useProjectContextCheckBox.getSelection(); 

	if (selected)
	{
	    IRemoteContext context = getRemoteContext();
	    // Without a context the combo stays usable and keeps its current host.
	    if (context != null)
	    { 
		  connection = context.getHost();	 
		  connectionCombo.select(connection);
		  connectionCombo.setEnabled(false);
	    }
	    else
	    {
	  	  connectionCombo.setEnabled(true);
	    }
	}
	else
	{
	   connectionCombo.setEnabled(true);
	}
	
	// Any time we toggle the "Use current project context" checkbox, 
	// we also need to update the related paths (only once). This happens both when we
	// change from checked to unchecked and back again.
    String originalPath = workingDirText.getText();
    
  // Only paths starting with the ${remote_path: prefix count as variable paths.
  boolean hasVariable = originalPath.startsWith( "${remote_path:" ); //$NON-NLS-1$
  
  // Checked with a plain path: the path is rewritten in variable form from the project and
  // context. A path already starting with the prefix is converted back to plain form whatever the
  // check box state, so toggling on and off alternates the two forms. Unchecked with a plain path:
  // nothing changes.
  if ( (hasVariable==false) && selected) {
    IProject project = getProject();
    IRemoteContext context = getRemoteContext();
    // The project may be null here when the project field is empty.
    String updatedPath = PDTLaunchPlugin.variablizePath(project, context, originalPath);
    // The field is set only on a real change, so the modify listener does not fire needlessly.
    if (!updatedPath.equals(originalPath))
    {
    	workingDirText.setText(updatedPath);
    }
  } else if (hasVariable){
    IRemoteContext context = getRemoteContext();
    String updatedPath = PDTLaunchPlugin.unVariablizePath(context, originalPath);
    if (!updatedPath.equals(originalPath))
    {
    	workingDirText.setText(updatedPath);
    }
  }
  	
  }


  /**
   * Handles changes to the check box to use the current Java project.
   */
  private void handleJavaProjectCheckBoxChanged() {
    setProjectWidgetsEnablement(_projectCheckBox.getSelection());
  }  



  /**
   * Get all projects.
   */
  protected IProject[] getProjects() {
	// Counts the kept projects so toArray receives an array of exactly the right size.
	int actualProjectSize = 0;	
    ArrayList list = new ArrayList();
	IWorkspaceRoot root = SystemBasePlugin.getWorkspaceRoot();
	IProject[] availableProjects = root.getProjects();
	
        for (int i = 0; i < availableProjects.length; i++ ) {
        	
            // Skips null entries and the temporary-files project.
            if ( (availableProjects[i] != null) &&
                 (!availableProjects[i].getName().equals(RSETEMPPROJECT))) {
                actualProjectSize++;  
                list.add(availableProjects[i]);                
            }
        }
    return (IProject[])list.toArray(new IProject[actualProjectSize]);
  }

  
  /**
   * Returns the workspace root
   */
  private IWorkspaceRoot getWorkspaceRoot() {
     // Workspace root used to build the Java model.
     return ResourcesPlugin.getWorkspace().getRoot();
  }
  
  /**
   * Returns a handle to the project named by the project name text field
   * @return project handle
   */
  protected IProject getProject() {
     // Trims the field; a non-empty name yields a handle even when no such project exists.
     String projectName = _projectText.getText().trim();
     if (projectName.length() > 0) {
     	return ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
     } else {
        return null;
     }
  }
  
  
  /**
   * Invoke the "Select Java Class for Main Type" dialog
   */  
  protected void browseJavaClass() {
  	boolean isJavaProject = false;
  	
  	// The JDT type search is used only when this selection is reported and a Java project handle
  	// is obtained; otherwise the remote browse runs.
  	boolean projectSelected = _projectBrowseButton.getSelection();
  	if (projectSelected)
  	{
  		IJavaProject javaProject = null;
        String projectName = _projectText.getText();
        if (projectName.length() > 0) {
        	
          javaProject = getJavaModel().getJavaProject(projectName);
        }  
        
        isJavaProject = javaProject != null; 		
  	}

  	// Chooses between searching workspace types and browsing class files on the selected host.
  	if (isJavaProject)
  	{
  		browseJavaClassFromProject();
  	}
  	else
  	{
  		browseJavaClassFromRSE();
  	}
  	
  }
  
  protected void browseJavaClassFromRSE()
  {
  	// get the connection
    IHost connection = connectionCombo.getHost();
    // Uses the file subsystem of the combo's current host, connecting synchronously without a
    // progress display if it is not yet connected.
    IRemoteFileSubSystem fss = RemoteFileUtility.getFileSubSystem(connection);
    if (fss.isConnected() == false) {
    	try {
    		fss.connect(new NullProgressMonitor(), false);
    	} catch (Exception e) {
    		// A failed connect shows an error and leaves all fields unchanged.
    		setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_CONNECTION_FAILED);
    		return;
    	}
    }
    
    // start the dialog from the working directory
    String rootFolder = workingDirText.getText().trim();
    // An empty working directory makes the browse start at "/".
    if (rootFolder.equalsIgnoreCase("")) //$NON-NLS-1$
      rootFolder = "/"; //$NON-NLS-1$
  	    
	String l = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_LABEL;
	String t = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_TOOPTIP;
	SystemSelectRemoteFileAction action = new SystemSelectRemoteFileAction(RemoteJavaLaunchPlugin.getActiveWorkbenchShell(), l, t);
	// The dialog opens rooted at the working directory on the combo's current host.
	action.setRootFolder(connectionCombo.getHost(), rootFolder);
	
	SystemActionViewerFilter filter = new SystemActionViewerFilter();
	Class[] types = new Class[] {IRemoteFile.class};	
	// Shows executable Java files and also folders and archives, so the user can navigate down to
	// a class inside them.
	filter.addFilterCriterion(types, "classification", "*executable(java:*)*"); //$NON-NLS-1$ //$NON-NLS-2$
	filter.addFilterCriterion(types,"isDirectory","true"); //$NON-NLS-1$ //$NON-NLS-2$
	filter.addFilterCriterion(types,"isArchive","true"); //$NON-NLS-1$ //$NON-NLS-2$
	action.setCustomViewerFilter(filter);
	
	// launch the dialog
	action.run();
	
	// Null means the dialog was cancelled.
	IRemoteFile result = action.getSelectedFile();
	if (result == null) {
	  return;
	}

	// only an executable selection is accepted
	if (!result.isExecutable())
	{
      // A non-executable choice is rejected; the error shows only while no main class is set,
      // otherwise the earlier class is kept silently.
      if (classText.getText().trim().equals("")) //$NON-NLS-1$
	     setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_SELECTION);

      return;
	}
	
	// get the Java class path
	String mainClass = UniversalJavaLaunchUtil.getQualifiedClassName(result);
   
   // model the path of the Java class with respect to its package path
   String absPath = null;              
      
   String workingDir = null;

   // Same path derivation as prefillDefaultFromRSE: an archive's path or the folder without the
   // package for the classpath, and the matching folder for the working directory.
   IRemoteFile realParent = UniversalLaunchUtil.getRealParentRemoteFile(result);

   // figure out if the Java file is on windows
   boolean isWindows = UniversalLaunchUtil.isLocalWindows(result.getHost());
   
   // see if it is virtual
   boolean isVirtual = ArchiveHandlerManager.isVirtual(result.getAbsolutePath());


   // Inside an archive the archive is the classpath entry and its parent folder the working
   // directory.
   if (isVirtual)
   {
   	// use the containing archive as the classpath
    absPath = UniversalJavaLaunchUtil.getPathAndName(realParent);
    // Non-Windows parents come without the root, so the separator is prefixed.
    if (!isWindows)
    {
    	  // must add the separatorChar at the beginning of the path
          workingDir = result.getSeparator() + realParent.getParentNoRoot();
    }
    else
    	workingDir = realParent.getParentPath();
   }
   else
   {
   	// Plain class files use their own folder, with the package path removed for the classpath
   	// entry.
   	if (!isWindows)
       {
   	      // must add the separatorChar at the beginning of the path
           absPath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(result.getParentNoRoot(), mainClass, result.getSeparatorChar(), isWindows);
          workingDir = result.getSeparator() + result.getParentNoRoot();
     }      
       else 
     {
       // Windows parent paths already include the root.
       absPath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(result.getParentPath(), mainClass, result.getSeparatorChar(), isWindows);
       
       workingDir = result.getParentPath();
     }  
   }
             
   // default the classpath entry to the root path
   if (absPath == null)
      absPath = result.getRoot();
   

   // default the working directory to the root path
   if (workingDir == null)
      workingDir = result.getRoot();
   

   // the classpath entry is appended on the next apply
   classpathToBeAdded = absPath;
   
   // Both setText calls fire the modify listeners, which refresh the dialog.
   classText.setText(mainClass);
   workingDirText.setText(workingDir);		
   }

  /**
   * Java model over the workspace root, used to obtain Java project handles by name.
   */
  private IJavaModel getJavaModel() {
   return JavaCore.create(getWorkspaceRoot());
  }


  protected void browseJavaClassFromProject()
  {
	  // get a handle to the relevant project
	  IJavaProject javaProject = null;
	  // The name is used untrimmed here, unlike in getProject.
	  String projectName = _projectText.getText();
	  if (projectName.length() > 0) {
	  	javaProject = getJavaModel().getJavaProject(projectName);
	  }

	  IJavaSearchScope searchScope = null;
	  // An existing Java project limits the search to that project alone, without the projects it
	  // references; otherwise the whole workspace is searched.
	  if (javaProject != null && javaProject.exists()) {
		searchScope= SearchEngine.createJavaSearchScope(new IJavaElement[]{javaProject}, false);
	  }
	  else {
		// no Java project -> search the whole workspace
		searchScope= SearchEngine.createWorkspaceScope(); 	
	  }
	  
	  // Style flags passed unchanged to the main type dialog.
	  int constraints = 8;
	  SelectionDialog dialog;
	  // use generic static method
	  Shell shell = getShell();
	  // Single-selection dialog that uses the launch dialog as its runnable context and starts
	  // filtered by the current class text.
	  dialog = JavaUI.createMainTypeDialog(shell, 
		 getLaunchConfigurationDialog(), searchScope, constraints, false,  classText.getText());
	  dialog.setTitle(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_LABEL);
	  dialog.setMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_TOOPTIP);
		
	  // Only an explicit cancel returns here; other return codes fall through to the result check.
	  if (dialog.open() == Window.CANCEL) {
	  return;
	  }

	  // A null or empty result leaves both fields unchanged.
	  Object[] results = dialog.getResult();
	  if ((results == null) || (results.length < 1)) {
	   return;
	  }
	  IType type = (IType)results[0];
	  if (type != null) {
	  	classText.setText(type.getFullyQualifiedName());
	  	
	  	// set the Java project name according to the classpath chosen
	  	javaProject = type.getJavaProject();
	  	// The project field follows the chosen type's project, which fires its modify listener and
	  	// refreshes the dialog.
	  	_projectText.setText(javaProject.getElementName());
	  }
   }	
  
  
/**
 * Called when the EDIT field gets modified
 */
protected void modifyWorkingPath()
{
   // Hook for subclasses; here a working directory edit only refreshes the dialog.
   updateLaunchConfigurationDialog();
}  
  
  /**
   * Invoke the "Get working path" dialog
   */
  protected void browseWorkingPath()
  {
  	// An empty field makes the folder dialog start at "/".
  	String workingPath = workingDirText.getText();
  	if (workingPath.length() == 0){
  		workingPath = "/"; //$NON-NLS-1$
  	}
  	  	
  	// The folder dialog browses the combo's current host, which may be null if none is selected.
  	IHost systemConnection = connectionCombo.getHost(); 
  	
  	
// Remote folder chooser built with fixed style flags, starting at the current or default path.
RemoteSourceContainerDialog dialog  =
	     new RemoteSourceContainerDialog(getShell(), 
	      43104, 0, false, false, systemConnection, workingPath);		


	  IRemoteFile[] result = dialog.open();
	  if (result != null && result.length > 0) 
	  {
	  	  
	  	  // Only the first selected folder is used; its absolute path replaces the field.
	  	  String folder = result[0].getAbsolutePath();	 

	  	  workingDirText.setText(folder);
	  	  updateLaunchConfigurationDialog();
	  }
  }

  
  /**
   * Checks to see if we are in Debug mode
   */
  
  private boolean isDebugMode()
  {
    // Compares the dialog's mode with the debug mode id, ignoring case; every other mode counts as
    // run mode. createControl and the later methods must see the same mode, since the debug-only
    // widgets are created only when this is true.
    if (getLaunchConfigurationDialog().getMode().equalsIgnoreCase(ILaunchManager.DEBUG_MODE))
      return true;
    else
      return false;
    
  }
  
	
	
/**
 * Update all the buttons and other interesting widgets
 */	
	
protected void updateLaunchConfigurationDialog() {
	// Kept as an override point; it only delegates to the base tab.
	super.updateLaunchConfigurationDialog();
}


}
