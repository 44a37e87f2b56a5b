/*
 * Builds the Main tab of a remote Java launch configuration: the RSE host, the debug connection
 * mode and ports, an optional workspace project, the main class, the remote working directory, and
 * the stop-in-main and terminate-JVM options. The launch dialog calls createControl to build the
 * widgets, setDefaults to fill a new working copy from preferences and the current workbench
 * selection, initializeFrom to copy a configuration into the widgets, performApply to write the
 * widgets back, and isValid to check the saved attributes. The debug widgets exist only when the
 * dialog runs in debug mode, and the code reads or writes them only behind isDebugMode checks or
 * from their own listeners. Choosing a class on the remote system stores a pending classpath entry
 * in classpathToBeAdded, which the next performApply appends and then clears. While its shell
 * lives, the tab also acts as the RSE runnable context, so remote operations report progress in
 * its embedded progress part.
 */
package com.ibm.etools.systems.launch.remoteJava.ui;

import com.ibm.etools.systems.launch.LaunchPlugin;
import com.ibm.etools.systems.launch.UniversalLaunchUtil;
import com.ibm.etools.systems.launch.remoteJava.IUniversalJavaLaunchConstants;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchPlugin;
import com.ibm.etools.systems.launch.remoteJava.RemoteJavaLaunchResources;
import com.ibm.etools.systems.launch.remoteJava.UniversalJavaLaunchUtil;
import com.ibm.etools.systems.launch.sourceLookup.RemoteSourceContainerDialog;

import java.lang.reflect.InvocationTargetException;
import java.util.Vector;

import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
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
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.core.JavaProject;
import org.eclipse.jdt.launching.IJavaLaunchConfigurationConstants;
import org.eclipse.jdt.ui.IJavaElementSearchConstants;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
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
import org.eclipse.rse.internal.subsystems.files.core.IJavaLanguageUtility;
import org.eclipse.rse.services.clientserver.archiveutils.ArchiveHandlerManager;
import org.eclipse.rse.subsystems.files.core.model.RemoteFileUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemActionViewerFilter;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.validators.SystemNumericVerifyListener;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;
import org.eclipse.ui.dialogs.SelectionDialog;

/**
 * Implements IRunnableContext so RSE can run operations against this tab's progress part, and
 * Listener so the auto-detect port checkbox, created with this tab as its listener, reports to
 * handleEvent.
 */
public class UniversalJavaMainTab extends AbstractLaunchConfigurationTab implements IUniversalJavaLaunchConstants, IRunnableContext, Listener {
	//connection info
	private IHost connection = null;
	/**
	 * Holds the host the user picked; its selection listener refreshes the dialog so the change
	 * reaches performApply and isValid.
	 */
	private SystemHostCombo connectionCombo = null;
	//checkbox and/or radio to decide how to connect
	private Button debugAttachButton, debugListenButton;
	/**
	 * True means the debugger attaches to a JVM port on the host; false means the debugger listens
	 * on a local IP and port. Set by the radio listeners and initializeFrom, and saved by
	 * performApply only in debug mode.
	 */
	private boolean debugAttachMode = true;
	/**
	 * When selected, remoteAttachPort is disabled, both in handleEvent and in initializeFrom.
	 */
	private Button automaticPortCheckBox;
	private Label remoteAttachPortLabel;
	private Text remoteAttachPort;
	private Label localListenIPLabel;
	private Text localListenIP;
	private Label localListenPortLabel;
	private Text localListenPort;
	// project combo box and browse button
	private Button projectCheckBox;
	/**
	 * Enabled and disabled together with projectText and projectBrowseButton by
	 * setProjectWidgetsEnablement.
	 */
	private Label projectLable;
	private Text projectText;
	private Button projectBrowseButton;
	// main class combo box and browse button
	private Text classText;
	private Button classBrowseButton;
	private Button classCreateButton;
	// working directory text box and browse button
	private Text workingDirText;
	private Button workingDirBrowseButton;
	//for java specific api
	private IJavaLanguageUtility utility;
	private Button allowTerminateJVMCheckBox;
	private Button stopInMainCheckBox;
	/**
	 * Raised at the start of initializeFrom and lowered at its end, also after a CoreException has
	 * been caught there.
	 */
	private boolean isInit = false;
	/**
	 * Set by browseJavaClassFromRSE to the classpath entry derived from the chosen class;
	 * performApply appends it once and resets it to null, so each remote browse adds at most one
	 * entry.
	 */
	private String classpathToBeAdded = null;

	// set when the project checkbox is turned on
	private boolean needUpdateSourceLocation = false;

	// name of the RSE temporary files project, excluded from project selection
	private static String RSETEMPPROJECT = "RemoteSystemsTempFiles";
	/**
	 * True when initializeFrom could not resolve a host from the saved profile and alias; isValid
	 * checks it before anything else.
	 */
	private boolean noConnection = false;
	//for run with progress
	private ProgressMonitorPart progressMonitorPart = null;

	/**
	 * @see ILaunchConfigurationTab#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		// The outer composite has a single column, so each section spans one column and the
		// sections stack vertically.
		int parentSpan = 1;
		int layoutCompositeNumberOfColumns = 1;
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);

		((GridData) layoutComposite.getLayoutData()).horizontalAlignment = GridData.FILL;
		((GridData) layoutComposite.getLayoutData()).verticalAlignment = GridData.BEGINNING;

		// The outer composite must be registered as the tab's control before getShell is used
		// later in this method, because the tab's shell is found through its control.
		setControl(layoutComposite);

		//vertical spacer
		createVerticalSpacer(layoutComposite, 3);
		int connectionCompositeNumberOfColumns = 1;
		Composite connectionComposite = SystemWidgetHelpers.createComposite(layoutComposite, parentSpan, connectionCompositeNumberOfColumns, false, null, -1, -1);
		// The combo lists hosts of every valid system type; its selection listener only refreshes
		// the dialog, and performApply reads the chosen host directly from the combo.
		connectionCombo = new SystemHostCombo(connectionComposite, SWT.NONE, SystemWidgetHelpers.getValidSystemTypes(null), null, true);
		connectionCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});

		createVerticalSpacer(layoutComposite, 1);

		// The connection type group, ports and radios are built only in debug mode; in run mode
		// these fields stay null, which is why initializeFrom and performApply guard every access
		// with isDebugMode.
		if (isDebugMode()) {
			//add a group for various connection type
			Group connectTypeGroup = SystemWidgetHelpers.createGroupComposite(layoutComposite, 7, RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE);

			//attach option
			debugAttachButton = createRadioButton(connectTypeGroup, RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_ATTACH);
			((GridData) debugAttachButton.getLayoutData()).horizontalSpan = 4;
			// Keeps debugAttachMode and the listen radio in step with the attach radio and hides
			// the local listen IP and port widgets while attach mode is selected.
			debugAttachButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					debugAttachMode = debugAttachButton.getSelection();
					debugListenButton.setSelection(!debugAttachMode);
					localListenPortLabel.setVisible(!debugAttachMode);
					localListenPort.setVisible(!debugAttachMode);
					localListenIPLabel.setVisible(!debugAttachMode);
					localListenIP.setVisible(!debugAttachMode);
					updateLaunchConfigurationDialog();
				}
			});
			//listen for the port on the host
			remoteAttachPortLabel = new Label(connectTypeGroup, 1);
			remoteAttachPortLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_ATTACH_PORT);
			remoteAttachPort = new Text(connectTypeGroup, SWT.BORDER);
			// 9001 is the default attach port; initializeFrom and performApply fall back to the
			// same number.
			remoteAttachPort.setText("9001");
			// The numeric verify listener limits typed input to digits, so parseInt in
			// performApply usually succeeds; an empty field still fails to parse and falls back to
			// 9001.
			remoteAttachPort.addVerifyListener(new SystemNumericVerifyListener());
			remoteAttachPort.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent evt) {
					updateLaunchConfigurationDialog();
				}
			});
			// Passing this tab as the listener routes checkbox events to handleEvent, which
			// enables or disables the port field.
			automaticPortCheckBox = SystemWidgetHelpers.createCheckBox(connectTypeGroup, RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_ATTACH_AUTOMATICALLY_DETECT_PORT, this);
			//listen option
			debugListenButton = createRadioButton(connectTypeGroup, RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_LISTEN);
			// The listen radio delegates to handleDebugModeChanged, which derives the mode from
			// this radio and updates the visibility of both sides.
			debugListenButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					handleDebugModeChanged();
					updateLaunchConfigurationDialog();
				}
			});
			localListenIPLabel = new Label(connectTypeGroup, 1);
			localListenIPLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_LISTEN_IP);
			localListenIP = new Text(connectTypeGroup, SWT.BORDER);
			localListenIP.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent evt) {
					updateLaunchConfigurationDialog();
				}
			});
			// The IP field spans two of the group's seven columns and grows horizontally.
			GridData gd = new GridData(GridData.FILL_HORIZONTAL);
			gd.horizontalSpan = 2;
			localListenIP.setLayoutData(gd);
			//for the port on the local side
			localListenPortLabel = new Label(connectTypeGroup, 1);
			localListenPortLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CONNECTION_TYPE_LISTEN_PORT);
			localListenPort = new Text(connectTypeGroup, SWT.BORDER);
			// 8003 is the default local listen port, matching the defaults in setDefaults and
			// initializeFrom.
			localListenPort.setText("8003");
			localListenPort.addVerifyListener(new SystemNumericVerifyListener());
			localListenPort.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent evt) {
					updateLaunchConfigurationDialog();
				}
			});
		}
		//create a composite and add a checkbox into it to decide if this launch has an associated project, or no project but from local
		// or remote directly
		Composite projectComposite = new Composite(layoutComposite, SWT.NONE);
		GridLayout myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		projectComposite.setLayout(myLayout);
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		projectComposite.setLayoutData(gd);
		// add a checkbox for the user specifying an associated project 
		projectCheckBox = createCheckButton(projectComposite, RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_CHECK_LABEL);
		projectCheckBox.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_CHECK_TOOLTIP);
		// Toggling the checkbox enables or disables the project widgets and refreshes the dialog
		// so the new state is applied and validated.
		projectCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				handleProjectCheckBoxChanged();
				updateLaunchConfigurationDialog();
			}
		});

		projectLable = new Label(projectComposite, SWT.NONE);
		projectLable.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_LABEL);
		gd = new GridData();
		gd.horizontalSpan = 2;
		projectLable.setLayoutData(gd);
		projectText = new Text(projectComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		projectText.setLayoutData(gd);
		projectText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
		projectText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_TOOLTIP);
		
		// Opens a list of the workspace Java projects, without the RSE temporary project, and
		// copies the chosen name into projectText.
		projectBrowseButton = createPushButton(projectComposite, RemoteJavaLaunchResources.BROWSEPROMPT, null); // new browse dialog
		projectBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_TOOLTIP);
		projectBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				browseJavaProject();
			}
		});

		createVerticalSpacer(layoutComposite, 1);

		// create a composite and add a label into it to specify main class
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

		classText = new Text(classComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		classText.setLayoutData(gd);
		classText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_TOOLTIP);
		// Each edit refreshes the dialog so performApply saves the trimmed class name and isValid
		// rechecks that it is not empty.
		classText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});

		classBrowseButton = createPushButton(classComposite, RemoteJavaLaunchResources.BROWSEPROMPT, null); // new browse dialog
		classBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_TOOLTIP);
		// The browse source is chosen at click time: a JDT main-type search when the project box
		// is checked, otherwise a remote file browse on the selected host.
		classBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				browseJavaClass();
			}
		});
		createVerticalSpacer(layoutComposite, 1);

		// create a composite and add a label on the top as well as a text and a browse button for the working dir
		Composite workingPathComposite = new Composite(layoutComposite, SWT.NONE);
		myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		workingPathComposite.setLayout(myLayout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		workingPathComposite.setLayoutData(gd);

		// add the label
		Label directoryLabel = new Label(workingPathComposite, SWT.NONE);
		directoryLabel.setText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_WORKINGDIR_LABEL);
		gd = new GridData();
		gd.horizontalSpan = 2;
		directoryLabel.setLayoutData(gd);

		workingDirText = new Text(workingPathComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		workingDirText.setLayoutData(gd);
		workingDirText.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_WORKINGDIR_TOOLTIP);
		// Routed through modifyWorkingPath, which only refreshes the dialog.
		workingDirText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent evt) {
				modifyWorkingPath();
			}
		});

		workingDirBrowseButton = createPushButton(workingPathComposite, RemoteJavaLaunchResources.BROWSEPROMPT, null); //$NON-NLS-1$
		workingDirBrowseButton.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_WORKINGDIR_BROWSE_TOOLTIP);
		// Opens a remote folder chooser rooted at the current text, or at "/" when the text is
		// empty.
		workingDirBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				browseWorkingPath();
			}
		});

		createVerticalSpacer(layoutComposite, 1);

		// Builds nothing in run mode, because createStopInMainComposite returns early there.
		createStopInMainComposite(layoutComposite);

		// Holds the terminate-JVM checkbox in its own two-column composite.
		Composite optionComposite = new Composite(layoutComposite, SWT.NONE);
		myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		optionComposite.setLayout(myLayout);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		optionComposite.setLayoutData(gd);

		// add check button allows to terminate the JVM when the thread that started it completes
		allowTerminateJVMCheckBox = createCheckButton(optionComposite, RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_TERMINATEJVM_LABEL);
		allowTerminateJVMCheckBox.setToolTipText(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_TERMINATEJVM_TOOLTIP);
		allowTerminateJVMCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
		// Checked by default, like the AllowTerminateJVM default in setDefaults; initializeFrom
		// overwrites it from the configuration.
		allowTerminateJVMCheckBox.setSelection(true);

		// progress monitor part
		GridLayout pmlayout = new GridLayout();
		pmlayout.numColumns = 1;
		// This part is what getProgressMonitor returns and what run passes to ModalContext, so RSE
		// operations show their progress inside this tab.
		progressMonitorPart = new ProgressMonitorPart(layoutComposite, pmlayout, SWT.DEFAULT);
		progressMonitorPart.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		progressMonitorPart.setVisible(true);

		// let RSE run its operations with this tab's progress monitor
		if (RSECorePlugin.isTheSystemRegistryActive()) {
			// The dispose listener below clears this registration when the shell closes, so RSE
			// does not keep running work in a context whose progress part is gone.
			RSEUIPlugin.getTheSystemRegistryUI().setRunnableContext(getShell(), this);

			getShell().addDisposeListener(new DisposeListener() {
				public void widgetDisposed(DisposeEvent e) {
					RSEUIPlugin.getTheSystemRegistryUI().clearRunnableContext();
				}

			});
		}

		//set context-sensitive help
		SystemWidgetHelpers.setCompositeHelp(layoutComposite, "com.ibm.etools.systems.launch.remoteJava.remotejava_tab_main");
	}

	/**
	 * Builds the debug-only stop-in-main checkbox, checked by default; in run mode it returns
	 * without creating anything, leaving stopInMainCheckBox null.
	 */
	private void createStopInMainComposite(Composite layoutComposite) {
		if (!isDebugMode())
			return;

		int stopInMainCompositeNumberOfColumns = 2;
		Composite stopInMainComposite = SystemWidgetHelpers.createComposite(layoutComposite, stopInMainCompositeNumberOfColumns, 2, false, null, 0, 0);

		String label = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_STOPINMAIN_LABEL;
		String tooltip = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_STOPINMAIN_TOOLTIP;
		stopInMainCheckBox = SystemWidgetHelpers.createCheckBox(stopInMainComposite, null, label, tooltip);
		stopInMainCheckBox.setSelection(true);
		stopInMainCheckBox.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				updateLaunchConfigurationDialog();
			}
		});
	}

	/**
	 * Compares the launch dialog's mode with the debug mode case-insensitively; the same test
	 * gates widget creation and every read or write of debug attributes, so those attributes are
	 * only touched when their widgets exist.
	 */
	private boolean isDebugMode() {

		if (getLaunchConfigurationDialog().getMode().equalsIgnoreCase(ILaunchManager.DEBUG_MODE))
			return true;
		else
			return false;
	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#setDefaults(ILaunchConfigurationWorkingCopy)
	 */
	public void setDefaults(ILaunchConfigurationWorkingCopy configuration) {
		//for connection
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
		// Empty profile and alias names mean no connection; initializeFrom then sets noConnection
		// but shows no error, because it only reports a missing host when the alias is not blank.
		configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
		// initialize project checkbox to true
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true);
		// by default, "use the same source paths and classpath as the project"
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);
		// New configurations use the project's own classpath and source path; performApply sets
		// these flags true again whenever a project is associated.
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_SOURCE_PATH, true);
		// for java specific
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
		// Empty project and main type fail isValid until a prefill below or the user fills them.
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "");
		//for working directory
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ".");
		// The working directory defaults to "." and is marked for inclusion in the classpath.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true);
		//for port
		IPreferenceStore preferenceStore = RemoteJavaLaunchPlugin.getDefault().getPreferenceStore();
		// Only the portSpecify value turns auto detection off and copies the preferred port
		// number; any other value of the port group preference leaves the port to be detected
		// automatically.
		String preferenceHostPortSpecification = preferenceStore.getString("com.ibm.etools.systems.launch.remoteJava.preference.portGroup");
		//decide if the port will be automatically detected or provided by the user
		if (preferenceHostPortSpecification.equals("com.ibm.etools.systems.launch.remoteJava.preference.portSpecify")) {
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", false);
			int preferenceHostPort = preferenceStore.getInt("com.ibm.etools.systems.launch.remoteJava.preference.port");
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", preferenceHostPort);
		} else {
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", true);
		}
		//for main page
		if (isDebugMode()) {
			// Stop-in-main comes from the preference only in debug mode; run-mode configurations
			// get no such attribute here.
			boolean preferenceStopInMain = preferenceStore.getBoolean("com.ibm.etools.systems.launch.remoteJava.preference.stopInMain");
			configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, preferenceStopInMain);
		}
		//for remote attach mode, which may be remote attach or local listen
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteAttachMode", true);
		// Default listen address and port for listen mode, stored as strings.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenIP", "localhost");
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenPort", "8003");
		//default to allow terminate JVM when java process completes
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", true);

		// With no workbench selection, the configuration keeps only the defaults set above.
		IStructuredSelection workbenchSelection = LaunchPlugin.getActiveWorkbenchSelection();
		if (workbenchSelection == null) {
			return;
		}
		Object firstSelection = workbenchSelection.getFirstElement();
		// An RSE adapter for the selection means a remote element is selected, so the RSE prefill
		// is tried; otherwise the selected objects are searched as JDT elements.
		ISystemRemoteElementAdapter systemRemoteFileAdapter = UniversalLaunchUtil.getRSESelection(workbenchSelection);
		if (systemRemoteFileAdapter != null) {
			prefillDefaultFromRSE(workbenchSelection, systemRemoteFileAdapter, configuration);
		} else {
			prefillDefaultFormJDT(workbenchSelection.toArray(), configuration);
		}

	}

	/**
	 * to prefill default values from JDT selection
	 */
	private void prefillDefaultFormJDT(Object[] objects, ILaunchConfigurationWorkingCopy configuration) {

		// Marks the configuration as having a project even when no type is found, leaving the
		// project name empty.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true);
		// Searches the selected objects for classes and interfaces; only the first type found
		// supplies the project name and the fully qualified main type.
		IType[] types = UniversalJavaLaunchUtil.searchJavaTypes(objects, IJavaElementSearchConstants.CONSIDER_CLASSES_AND_INTERFACES);
		if (types != null && types.length > 0) {
			IType type = types[0];
			configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, type.getJavaProject().getElementName());
			configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, type.getFullyQualifiedName());
		}

	}

	/**
	 * prefill using currently selected RSESelection
	 * must be an IRemoteFile for a .class object
	 */
	private void prefillDefaultFromRSE(IStructuredSelection selection, ISystemRemoteElementAdapter systemRemoteFileAdapter, ILaunchConfigurationWorkingCopy configuration) {
		// Only the first selected element counts, and it must be an IRemoteFile whose remote
		// subtype is "class", compared case-insensitively; anything else leaves the defaults
		// untouched.
		Object selectedObject = selection.getFirstElement();
		if (selectedObject instanceof IRemoteFile) {
			if ("class".equalsIgnoreCase(systemRemoteFileAdapter.getRemoteSubType(selectedObject))) {
				IRemoteFile remoteFile = (IRemoteFile) selectedObject;
				//if the java object is not executable, don't init the launch configuration
				if (!remoteFile.isExecutable()) {
					return;
				}
				// The main type is the qualified class name computed from the remote file.
				String typeName = UniversalJavaLaunchUtil.getQualifiedClassName(remoteFile);
				String defaultClasspath = null;
				String defaultWorkingDir = null;

				// The parent is used only in the archive branch, where its path and name become
				// the classpath entry and its parent path the working directory.
				IRemoteFile parent = UniversalLaunchUtil.getRealParentRemoteFile(remoteFile);
				boolean isWindows = UniversalLaunchUtil.isLocalWindows(remoteFile.getHost());
				//for archive, need to add the parent archive to the classpath directly
				boolean isVirtual = ArchiveHandlerManager.isVirtual(remoteFile.getAbsolutePath());
				if (isVirtual) {
					defaultClasspath = UniversalJavaLaunchUtil.getPathAndName(parent);
					//set working dir to the first level of parent of archive
					if (!isWindows) {
						// On non-Windows hosts the working directory is built by prefixing the
						// file's separator to the parent path returned without its root.
						defaultWorkingDir = remoteFile.getSeparator() + parent.getParentNoRoot();
					} else {
						defaultWorkingDir = parent.getParentPath();
					}
				} else if (!isWindows) {
					// For a plain file the classpath entry is derived from the parent path, the
					// qualified type name and the host's separator character.
					defaultClasspath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(remoteFile.getParentNoRoot(), typeName, remoteFile.getSeparatorChar(), isWindows);
					//for non-windows set it to the first level of parent
					defaultWorkingDir = remoteFile.getSeparator() + remoteFile.getParentNoRoot();
				}
				else {
					defaultClasspath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(remoteFile.getParentPath(), typeName, remoteFile.getSeparatorChar(), isWindows);
					//for windows use the parent path directly
					defaultWorkingDir = remoteFile.getParentPath();
				}

				// If a helper returned null, both the classpath and the working directory fall
				// back to the file's root.
				if (defaultClasspath == null) {
					defaultClasspath = remoteFile.getRoot();
				}
				if (defaultWorkingDir == null) {
					defaultWorkingDir = remoteFile.getRoot();
				}
				//set values to the configuration
				configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", false);
				configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", remoteFile.getHost().getSystemProfileName());
				configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", remoteFile.getHost().getAliasName());

				// The working directory chosen above is stored next to the main type before the
				// classpath entry is appended.
				configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, typeName);
				configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", defaultWorkingDir);
				//add this classpath to existing classpath as a new entry
				UniversalJavaLaunchUtil.appendClasspath(defaultClasspath, configuration);
			}
		}
	}

	/**
	 * Initialize widgets' value 
	 */
	public void initializeFrom(ILaunchConfiguration configuration) {
		// Flags that widgets are being filled from a configuration rather than edited by the user.
		isInit = true;
		needUpdateSourceLocation = false;
		String systemConnectionProfileName = null;
		String systemConnectionAliasName = null;
		try {
			// for connection
			systemConnectionProfileName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
			systemConnectionAliasName = configuration.getAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", "");
			// Resolves the host by profile and alias; when none is found noConnection is set, and
			// the error is shown only for a non-blank alias, so an empty alias from setDefaults
			// gives no message.
			connection = UniversalLaunchUtil.getSystemConnection(systemConnectionProfileName, systemConnectionAliasName);
			if (connection == null) {
				noConnection = true;
				if (systemConnectionAliasName != null && systemConnectionAliasName.trim().length() > 0){
					setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_LAUNCH_NO_RSECONNECTION_FOUND+": "+systemConnectionAliasName);
				}
			} else {
				noConnection = false;
			}

			// for host port
			if (isDebugMode()) {
				// Attach mode and auto detection both default to true when the attributes are
				// absent.
				debugAttachMode = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteAttachMode", true);
				boolean isAutoPort = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", true);
				try {
					// If the port cannot be read as an int, the catch leaves the port text
					// unchanged, so it keeps 9001 or whatever it last showed.
					int attachPort = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", 9001);
					remoteAttachPort.setText("" + attachPort);
				} catch (Exception e) {
					//for default port settings
				}
				// The attach side, meaning the auto-detect checkbox and the host port, is visible
				// only in attach mode; the listen IP and port are visible only in listen mode.
				debugAttachButton.setSelection(debugAttachMode);
				debugListenButton.setSelection(!debugAttachMode);
				automaticPortCheckBox.setVisible(debugAttachMode);
				remoteAttachPortLabel.setVisible(debugAttachMode);
				remoteAttachPort.setVisible(debugAttachMode);
				localListenIP.setVisible(!debugAttachMode);
				localListenIPLabel.setVisible(!debugAttachMode);
				localListenPort.setVisible(!debugAttachMode);
				localListenPortLabel.setVisible(!debugAttachMode);

				// With auto detection on, the attach port text is disabled, as handleEvent does on
				// a checkbox click.
				automaticPortCheckBox.setSelection(isAutoPort);
				remoteAttachPort.setEnabled(!isAutoPort);

				localListenIP.setText(configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenIP", "localhost"));
				localListenPort.setText(configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenPort", "8003"));
			}
			//for java specific
			boolean hasAssociatedProject = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true);
			String projectName = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, ""); //$NON-NLS-1$
			String mainType = configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, ""); //$NON-NLS-1$
			configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROGRAM_ARGUMENTS, "");
			configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_VM_ARGUMENTS, "");
			//initialize working directory
			String workingPath = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", ""); //$NON-NLS-1$
			configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectoryInClassPath", true);
			//initialize allow terminate JVM option
			boolean allowTerminateJVM = configuration.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", true);
			//update values to widgets
			connectionCombo.select(connection);
			//update project name 
			setProjectWidgetsEnablement(hasAssociatedProject);
			// Without a project the field keeps whatever text it already held, now disabled, and
			// performApply still saves that text as the project name.
			if (hasAssociatedProject) {
				projectText.setText(projectName);
			}
			//update main type
			classText.setText(mainType);
			// An empty working directory loaded here will fail isValid.
			workingDirText.setText(workingPath);
			allowTerminateJVMCheckBox.setSelection(allowTerminateJVM);
			// Stop-in-main defaults to true when the attribute is absent, which is the case for
			// configurations created in run mode.
			if (isDebugMode()) {
				stopInMainCheckBox.setSelection(configuration.getAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, true));
			}
		} catch (CoreException excp) {
			// A CoreException stops the copying at the failing read; widgets after that point keep
			// their earlier values.
			excp.printStackTrace();
		}
		// Reached after a caught exception too, since the catch does not rethrow.
		isInit = false;
	}

	/**
	 * A single flag drives the checkbox selection and the enablement of the label, text and browse
	 * button, so they never disagree; used by initializeFrom and the checkbox handler.
	 */
	private void setProjectWidgetsEnablement(boolean enabled) {
		if (enabled) {
			projectCheckBox.setSelection(true);
			projectLable.setEnabled(true);
			projectText.setEnabled(true);
			projectBrowseButton.setEnabled(true);
		} else {
			projectCheckBox.setSelection(false);
			projectLable.setEnabled(false);
			projectText.setEnabled(false);
			projectBrowseButton.setEnabled(false);
		}

	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#performApply(ILaunchConfigurationWorkingCopy)
	 */
	public void performApply(ILaunchConfigurationWorkingCopy configuration) {
		// for connection
		IHost systemConnection = connectionCombo.getHost();
		// With no host selected, empty names are stored, which initializeFrom later resolves to no
		// connection.
		if (systemConnection == null){
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", "");
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName","");
		}
		else {
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionProfileName", systemConnection.getSystemProfileName());
			configuration.setAttribute("com.ibm.etools.systems.launch.attr.SystemConnectionAliasName", systemConnection.getAliasName());
		}
		//save port
		if (isDebugMode()) {
			// The debug attributes are written only in debug mode, so a run-mode apply leaves any
			// saved ports and mode unchanged.
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AutoHostJDWPPort", automaticPortCheckBox.getSelection());
			String attachPortText = remoteAttachPort.getText();
			// Falls back to 9001 when the text does not parse, for example when it is empty or its
			// digits overflow an int.
			int attachPort = 9001;
			try {
				attachPort = Integer.parseInt(attachPortText);
			} catch (Exception e) {
			}
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HostJDWPPort", attachPort);
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteAttachMode", debugAttachMode);
			// The listen port is stored as raw text, unlike the attach port, which is stored as an
			// int.
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenPort", localListenPort.getText());
			configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.RemoteListenIP", localListenIP.getText());
		}
		//for java specific content
		boolean hasAssociatedProject = projectCheckBox.getSelection();
		// Saved from the checkbox so isValid knows whether to check the project name.
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", hasAssociatedProject);
		// by default, "use the same source paths and classpath as the project"
		if (hasAssociatedProject) {
			// When the project box is unchecked these flags are left at their stored values
			// instead of being reset.
			configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_CLASSPATH, true);
			configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_DEFAULT_SOURCE_PATH, true);
		}
		// Project and class names are trimmed, so text of only spaces is saved as empty and fails
		// isValid.
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, projectText.getText().trim());
		configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, classText.getText().trim());
		// for working directory
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", workingDirText.getText().trim());
		
		//save the allow terminate JVM option
		configuration.setAttribute("com.ibm.etools.systems.launch.remoteJava.attr.AllowTerminateJVM", allowTerminateJVMCheckBox.getSelection());
		//save the stop in main info
		if (isDebugMode()) {
			// Copies the checkbox state; the attribute is only written in debug mode, where the
			// checkbox exists.
			if (stopInMainCheckBox.getSelection()) {
				configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, true);
			} else {
				configuration.setAttribute(IJavaLaunchConfigurationConstants.ATTR_STOP_IN_MAIN, false);
			}
		}
		
		//get classpath if existed, add the new to the classpath
		if (classpathToBeAdded != null) {
			// Appended and then cleared, so a later apply does not add the same entry a second
			// time.
			UniversalJavaLaunchUtil.appendClasspath(classpathToBeAdded, configuration);
			classpathToBeAdded = null;
		}
	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#isValid(ILaunchConfiguration)
	 */
	public boolean isValid(ILaunchConfiguration launchConfig) {
		// An unresolved connection ends the check here, before the messages are cleared, so the
		// not-found error set by initializeFrom stays visible.
		if (noConnection){
			return noConnection;
		}
		// clear error message first
		setErrorMessage(null);
		setMessage(null);
		try {
			// Validation reads the saved attributes, not the widgets, in this order: project, main
			// type, working directory; the first failure sets its message and returns false.
			boolean hasAssociatedProject = launchConfig.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.HasAssociatedProject", true);
			//if it has associated project, check on the project name 
			if (hasAssociatedProject) {
				String projectName = launchConfig.getAttribute(IJavaLaunchConfigurationConstants.ATTR_PROJECT_NAME, "");
				// The project name is checked only when a project is associated; the remote-class
				// path skips this check.
				if (!checkProjectName(projectName)) {
					setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_PROJECT);
					return false;
				}
			}

			//the main type must be specified
			String mainType = launchConfig.getAttribute(IJavaLaunchConfigurationConstants.ATTR_MAIN_TYPE_NAME, "");
			// Comparing to "" ignoring case is the same as testing for an empty string;
			// performApply trims first, so spaces alone also fail.
			if (mainType.equalsIgnoreCase("")) {
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_TYPE);
				return false;
			}
			String workingDirectory = launchConfig.getAttribute("com.ibm.etools.systems.launch.remoteJava.attr.WorkingDirectory", "");
			// The working directory must be non-empty; whether the remote folder exists is not
			// checked.
			if (workingDirectory.equalsIgnoreCase("")) {
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_WORKINGDIR);
				return false;
			}
		} catch (CoreException e) {
			// A failed attribute read shows a generic message, logs the exception and reports the
			// tab as invalid.
			setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_MSG_ERR_EXCEPTION);
			RemoteJavaLaunchPlugin.logError("Failed to retrieve information from launch configuration", e);
			return false;
		}
		return true;
	}

	/**
	 * check if the project name exists
	 */
	private boolean checkProjectName(String projectName) {
		// An empty name fails, and a non-empty name passes only if a workspace project with that
		// name exists, whether or not it is a Java project; for example "Foo" with no such project
		// gives false.
		if (projectName.length() > 0) {
			if (!(ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).exists())) {
				return false;
			}
		} else {
			return false;
		}
		return true;
	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#canSave()
	 */
	public boolean canSave() {
		// Saving is always allowed, even while isValid reports an error.
		return true;
	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#launched(org.eclipse.debug.core.ILaunch)
	 */
	public void launched(ILaunch launch) {
		//do nothing here
	}

	/**
	 * @see ILaunchConfigurationTab#getName()
	 */
	public String getName() {
		// Tab title from the resource strings.
		return RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_LABEL;
	}

	/* (non-Javadoc)
	 * @see ILaunchConfigurationTab#getImage()
	 */
	public Image getImage() {
		// Tab icon looked up by key in the plugin's image registry.
		return RemoteJavaLaunchPlugin.getDefault().getImage("com.ibm.etools.systems.launch.remoteJava.full/obj16/tab_main.icon");
	}

	/**
	 * A cancelled dialog returns null and leaves the text alone; otherwise setting the text fires
	 * its modify listener, which refreshes the dialog.
	 */
	private void browseJavaProject() {
		IJavaProject project = chooseJavaProject();
		if (project == null) {
			return;
		}
		String projectName = project.getElementName();
		projectText.setText(projectName);
	}

	/**
	 * Re-applies the enablement from the checkbox's new state.
	 */
	private void handleProjectCheckBoxChanged() {
		setProjectWidgetsEnablement(projectCheckBox.getSelection());
		//record this change in case of apply (since no change will happen 
		// to the configuration, the program will not call apply by default)
		//record this change to determine if need update source location
		if (projectCheckBox.getSelection()) {
			// Only a check sets this flag; an uncheck leaves it as it was.
			needUpdateSourceLocation = true;
		}
	}

	/**
	 * Derives attach mode as the opposite of the listen radio, keeps the attach radio in step, and
	 * shows only the widgets of the chosen side.
	 */
	private void handleDebugModeChanged() {
		debugAttachMode = !debugListenButton.getSelection();
		debugAttachButton.setSelection(debugAttachMode);
		automaticPortCheckBox.setVisible(debugAttachMode);
		remoteAttachPortLabel.setVisible(debugAttachMode);
		remoteAttachPort.setVisible(debugAttachMode);
		localListenPortLabel.setVisible(!debugAttachMode);
		localListenPort.setVisible(!debugAttachMode);
		localListenIPLabel.setVisible(!debugAttachMode);
		localListenIP.setVisible(!debugAttachMode);
	}

	/** 
	 * try to remove the RSE temp archive project from this selection dialog
	 * if this is a temp rse project, it should not be used by others
	 */
	protected IJavaProject chooseJavaProject() {
		// Collects the projects that may be offered before copying them into an array for the
		// dialog.
		Vector tmpProjects = new Vector();
		IJavaProject[] projects;
		try {
			IJavaProject[] allProjects = JavaCore.create(getWorkspaceRoot()).getJavaProjects();
			for (int i = 0; i < allProjects.length; i++) {
				// Only instances of the internal JavaProject class are kept, and the RSE temporary
				// project is dropped by an exact name match.
				if (allProjects[i] instanceof JavaProject) {
					if (!((JavaProject)allProjects[i]).getElementName().equals(RSETEMPPROJECT)) {
						tmpProjects.add(allProjects[i]);
					}
				}
			}

			// An empty vector gives an empty array, so the dialog opens with nothing to choose.
			if (tmpProjects.size() == 0) {
				projects = new IJavaProject[0];
			} else {
				projects = new IJavaProject[tmpProjects.size()];
				for (int i = 0; i < tmpProjects.size(); i++) {
					projects[i] = (IJavaProject) tmpProjects.get(i);
				}
			}
		} catch (JavaModelException e) {
			// A Java model failure also gives an empty list instead of an error.
			projects = new IJavaProject[0];
		}
		ILabelProvider labelProvider = new JavaElementLabelProvider(JavaElementLabelProvider.SHOW_DEFAULT);
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(getShell(), labelProvider);
		dialog.setTitle(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_DIALOG_LABEL);
		dialog.setMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_PROJECT_BROWSE_DIALOG_TOOLTIP);
		dialog.setElements(projects);
		// Preselects the project currently named in the text field, if it is not empty.
		IJavaProject javaProject = getJavaProject();
		if (javaProject != null) {
			dialog.setInitialSelections(new Object[] { javaProject });
		}
		// OK returns the first chosen project; cancel returns null.
		if (dialog.open() == ElementListSelectionDialog.OK) {
			return (IJavaProject) dialog.getFirstResult();
		}
		return null;
	}

	/**
	 * Root of the current workspace, used to build the Java model.
	 */
	private IWorkspaceRoot getWorkspaceRoot() {
		return ResourcesPlugin.getWorkspace().getRoot();
	}

	/**
	 * Returns a handle for the trimmed project name, or null when the name is empty;
	 * browseJavaClassFromProject checks exists() before using it as a search scope.
	 */
	protected IJavaProject getJavaProject() {
		String projectName = projectText.getText().trim();
		if (projectName.length() < 1) {
			return null;
		}
		return getJavaModel().getJavaProject(projectName);
	}

	/**
	 * Convenience method to get the workspace java model
	 */
	private IJavaModel getJavaModel() {
		// Builds the Java model over the workspace root.
		return JavaCore.create(getWorkspaceRoot());
	}

	/**
	 * Open a dialog allowing user to view and select an existed Java Class.
	 */
	protected void browseJavaClass() {
		//if there is a selected project,  browse all main types under this project
		if (projectCheckBox.getSelection()) {
			// A checked project box means classes come from a JDT search.
			browseJavaClassFromProject();
		}
		//otherwise, browse the remote system starting at the working dir
		else {
			// An unchecked box means classes come from the remote file system of the selected
			// host.
			browseJavaClassFromRSE();
		}
	}

	/**
	 * browse Java Class from the RSE
	 */
	protected void browseJavaClassFromRSE() {
		// Uses the host currently selected in the combo, not the connection field set by
		// initializeFrom.
		IHost connection = connectionCombo.getHost();
		IRemoteFileSubSystem fss = RemoteFileUtility.getFileSubSystem(connection);
		// Connects synchronously with a null progress monitor if needed; a failed connect shows an
		// error and ends the browse.
		if (!fss.isConnected())
			try {
				fss.connect(new NullProgressMonitor(), false);
			} catch (Exception e) {
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_CONNECTION_FAILED);
				return;
			}
		// Browsing starts at the working directory text, or at "/" when it is empty.
		String rootFolder = workingDirText.getText().trim();
		if (rootFolder.equalsIgnoreCase("")) {
			rootFolder = "/";
		}
		String dialogLabel = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_LABEL;
		String dialogTooltip = RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_TOOPTIP;
		SystemSelectRemoteFileAction action = new SystemSelectRemoteFileAction(RemoteJavaLaunchPlugin.getActiveWorkbenchShell(), dialogLabel, dialogTooltip);
		action.setRootFolder(connectionCombo.getHost(), rootFolder);
		SystemActionViewerFilter filter = new SystemActionViewerFilter();
		Class[] types = { IRemoteFile.class };
		// The filter keeps executable Java files plus directories and archives, so the user can
		// navigate into folders and archive contents.
		filter.addFilterCriterion(types, "classification", "*executable(java:*)*");
		filter.addFilterCriterion(types, "isDirectory", "true");
		filter.addFilterCriterion(types, "isArchive", "true");

		action.setCustomViewerFilter(filter);
		action.run();
		IRemoteFile result = action.getSelectedFile();
		// A cancelled dialog returns null and changes nothing.
		if (result == null) {
			return;
		}

		// A non-executable pick reports an error only when the class field is still empty;
		// otherwise the current class is kept silently.
		if (!result.isExecutable()) {
			//if the class text is empty, provide this error message
			if (classText.getText().trim().equals("")) {
				setErrorMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_ERR_INVALID_MAIN_SELECTION);
			}
			return;
		}
		// From here the classpath entry and working directory are derived exactly as in
		// prefillDefaultFromRSE.
		String typeName = UniversalJavaLaunchUtil.getQualifiedClassName(result);

		String defaultClasspath = null;
		String defaultWorkingDir = null;

		IRemoteFile parent = UniversalLaunchUtil.getRealParentRemoteFile(result);
		boolean isWindows = UniversalLaunchUtil.isLocalWindows(result.getHost());
		//for archive, need to add the parent archive to the classpath directly
		boolean isVirtual = ArchiveHandlerManager.isVirtual(result.getAbsolutePath());
		// A class inside an archive puts the archive itself on the classpath.
		if (isVirtual) {
			defaultClasspath = UniversalJavaLaunchUtil.getPathAndName(parent);
			//set working dir to the first level of parent of archive
			if (!isWindows) {
				defaultWorkingDir = result.getSeparator() + parent.getParentNoRoot();
			} else {
				defaultWorkingDir = parent.getParentPath();
			}
		} else if (!isWindows) {
			// Non-Windows hosts: classpath from the parent path without its root, working
			// directory from the separator plus that path.
			defaultClasspath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(result.getParentNoRoot(), typeName, result.getSeparatorChar(), isWindows);
			//for non-windows set it to the first level of parent
			defaultWorkingDir = result.getSeparator() + result.getParentNoRoot();
		} else {
			// Windows hosts use the full parent path for both the classpath calculation and the
			// working directory.
			defaultClasspath = UniversalJavaLaunchUtil.getAbsolutePathWithoutPackage(result.getParentPath(), typeName, result.getSeparatorChar(), isWindows);
			//for windows use the parent path directly
			defaultWorkingDir = result.getParentPath();
		}

		// Either value falls back to the file's root when a helper returned null.
		if (defaultClasspath == null) {
			defaultClasspath = result.getRoot();
		}
		if (defaultWorkingDir == null) {
			defaultWorkingDir = result.getRoot();
		}
		// appended to the configuration's classpath on the next apply
		classpathToBeAdded = defaultClasspath;
		// Setting the texts fires their modify listeners, which refresh the dialog; the next
		// performApply then saves them and appends the pending classpath entry.
		classText.setText(typeName);
		workingDirText.setText(defaultWorkingDir);
	}

	/**
	 * browse java class that has main method defined under project sourcepath
	 * 
	 */
	protected void browseJavaClassFromProject() {
		// The search is limited to the named project if it exists, otherwise it covers the whole
		// workspace.
		IJavaProject javaProject = getJavaProject();
		IJavaSearchScope searchScope = null;
		if (javaProject != null && javaProject.exists()) {
			searchScope = SearchEngine.createJavaSearchScope(new IJavaElement[] { javaProject }, false);
		} else {
			searchScope = SearchEngine.createWorkspaceScope();
		}
		// only find main for java classes
		int constraints = IJavaElementSearchConstants.CONSIDER_CLASSES;
		// The shell parents the main-type dialog, and the launch dialog serves as its runnable
		// context for the search.
		Shell shell = getShell();

		// Offers classes with a main method only, starting with the current class text as the
		// filter.
		SelectionDialog dialog = JavaUI.createMainTypeDialog(shell, getLaunchConfigurationDialog(), searchScope, constraints, false, classText.getText());
		dialog.setTitle(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_LABEL);
		dialog.setMessage(RemoteJavaLaunchResources.REMOTEJAVA_TABS_MAIN_CLASS_BROWSE_DIALOG_TOOPTIP);
		// Cancel leaves both text fields unchanged.
		if (dialog.open() == Window.CANCEL) {
			return;
		}
		Object[] results = dialog.getResult();
		// An empty or null result also changes nothing.
		if ((results == null) || (results.length < 1)) {
			return;
		}
		// Only the first result is used; the project text is set from the type's project, so a
		// type found in a workspace-wide search also switches the project name.
		IType type = (IType) results[0];
		if (type != null) {
			classText.setText(type.getFullyQualifiedName());
			javaProject = type.getJavaProject();
			projectText.setText(javaProject.getElementName());
		}
	}

	//
	// ---------------
	// action methods 
	// ---------------
	protected void modifyWorkingPath() {
		// Refreshes the dialog so the edited path is applied and validated.
		updateLaunchConfigurationDialog();
	}

	/**
	 * browse the remote system for a working directory
	 */
	protected void browseWorkingPath() {
		// Starts at the current text, or at "/" when the text is empty.
		String workingPath = workingDirText.getText();
		if (workingPath.length() == 0) {
			workingPath = "/";
		}

		IHost systemConnection = connectionCombo.getHost();
		// Opens a remote folder dialog on the selected host starting at that path.
		RemoteSourceContainerDialog dialog = new RemoteSourceContainerDialog(getShell(), 43104, 0, false, false, systemConnection, workingPath);
		IRemoteFile[] result = dialog.open();
		// Only the first selected folder is used; a cancel or empty result leaves the field alone.
		if (result != null && result.length > 0) {
			workingDirText.setText(result[0].getAbsolutePath());
			updateLaunchConfigurationDialog();
		}
	}

	protected void updateLaunchConfigurationDialog() {
		// Passes the call through to the base class.
		super.updateLaunchConfigurationDialog();
	}

	//Respond to checkbox events
	public void handleEvent(Event evt) {
		// Only the auto-detect port checkbox is handled; events from other widgets are ignored.
		Widget source = evt.widget;
		//for debug checkbox 
		if (source == automaticPortCheckBox) {
			boolean automaticPortDetect = automaticPortCheckBox.getSelection();
			// Auto detection disables manual entry of the attach port, matching the state set in
			// initializeFrom.
			remoteAttachPort.setEnabled(!automaticPortDetect);
		}
	}
	
	/**
	 * Runs the given runnable in this context using the specified fork and cancelable modes. 
	 * @see org.eclipse.jface.operation.IRunnableContext#run(boolean, boolean, org.eclipse.jface.operation.IRunnableWithProgress)
	 * 
	 */
	public void run(boolean fork, boolean cancelable, IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
		// use ModalContext here for RSE implementation 
		ModalContext.run(runnable, fork, getProgressMonitor(), getShell().getDisplay());
	}

	/**
	 * Returns the progress monitor which should be used for displaying progress of the async services. 
	 */
	protected IProgressMonitor getProgressMonitor() {
		// Returns the progress part built by createControl; it is null until createControl has
		// run.
		return progressMonitorPart;
	}
	
	/**
	 * Cancels the progress part so any operation still running through run sees cancellation; the
	 * null check covers a tab whose controls were never created.
	 */
	public void dispose() {
		if (progressMonitorPart != null){
			progressMonitorPart.setCanceled(true);
		}
	}
}
