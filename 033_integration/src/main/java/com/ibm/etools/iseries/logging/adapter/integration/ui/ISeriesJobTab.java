package com.ibm.etools.iseries.logging.adapter.integration.ui;

import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.core.ui.widgets.ISeriesConnectionCombo;
import com.ibm.etools.iseries.logging.adapter.ISeriesLogUtil;
import com.ibm.etools.iseries.logging.adapter.integration.IISeriesLogIntegrationConstant;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationPlugin;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationUtil;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.ui.SystemWidgetHelpers;
import com.ibm.etools.systems.core.ui.widgets.SystemHistoryCombo;
import com.ibm.etools.systems.files.ui.widgets.SystemRemoteFolderCombo;
import com.ibm.etools.systems.subsystems.IRemoteFile;

import java.util.ResourceBundle;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * This is the iSeries job selection part for the log view.
 */
public class ISeriesJobTab implements IISeriesLogIntegrationConstant
{
	public static final String copyright =
		"(c) Copyright Sample Vendor 2005."; //$NON-NLS-1$

	private ISeriesConnectionCombo iSeriesConnectionCombo = null;
	private ISeriesConnection iSeriesConnection = null;
	
	private ISeriesJobNameForm iSeriesJobNameForm = null;
	private SystemRemoteFolderCombo folderCombo = null;
	private SystemHistoryCombo fileNameCombo = null;

	private Button localModeCheckbox = null;
	private String logCacheHostName = null;

	private String version = "Default"; //$NON-NLS-1$
	private boolean existingLogFileOption = false;
	private static final int shortHistory = 5;
	
	private String jobName = null;
	private String jobUser = null;
	private String jobNumber = null;
	
	private String fileFolder = null;
	private String fileName = null;
	private Boolean localMode = null;
	
	private String defaultFolderInPreference = null;
	private boolean defaultModeInPreference = false;
	
	private boolean useGeneratedName = true;
	

	/**
	 * Constructor
	 * @param iSeriesConnection the iSeries connection to initialize this tab with 
	 */
	public ISeriesJobTab(ISeriesConnection iSeriesConnection)
	{
		this(iSeriesConnection, null, null, null, null, null, null);
	}

	/**
	 * Constructor
	 * @param iSeriesConnection the iSeries connection to initialize this tab with 
	 * @param jobName Job name initial value. Can be null.
	 * @param jobUser Job user initial value. Can be null.
	 * @param jobNumber Job number initial value. Can be null.
	 */
	public ISeriesJobTab(
		ISeriesConnection iSeriesConnection,
		String jobName,
		String jobUser,
		String jobNumber)
	{
		this(iSeriesConnection, jobName, jobUser, jobNumber, null, null, null);
	}

	/**
	 * Constructor.
	 * 
	 * @param iSeriesConnection 
	 * @param jobName Job name initial value. Can be null.
	 * @param jobUser Job user initial value. Can be null.
	 * @param jobNumber Job number initial value. Can be null.
	 * @param fileFolder Log file folder default value. Can be null.
	 * @param fileName Log file name default value. Can be null. 
	 * @param localMode Whether to download the log. Can be null.
	 */
	public ISeriesJobTab(
		ISeriesConnection iSeriesConnection,
		String jobName,
		String jobUser,
		String jobNumber,
		String fileFolder,
		String fileName,
		Boolean localMode)
	{
		super();
		this.iSeriesConnection = iSeriesConnection;
		
		this.jobName = jobName;
		this.jobUser = jobUser;
		this.jobNumber = jobNumber;
		this.fileFolder = fileFolder;
		this.fileName = fileName;
		this.localMode = localMode;
	}

	// ---------------------------------------
	// Widget creation and initialization
	// ---------------------------------------

	/**
	 * Creates the components of this tab.
	 */
	public Composite createControl(Composite parent)
	{
		ResourceBundle rb = ISeriesLogIntegrationPlugin.getResourceBundle();

		// Create layout composite
		int layoutCompositeNumberOfColumns = 1;
		Composite layoutComposite = SystemWidgetHelpers.createComposite(parent, layoutCompositeNumberOfColumns);
		
		// Connection selection part
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite, 10);
		int connectionCompositeNumberOfColumns = 1;
		boolean connectionBoarder = false;
		Composite connectionComposite = SystemWidgetHelpers.createComposite(layoutComposite, layoutCompositeNumberOfColumns, connectionCompositeNumberOfColumns, connectionBoarder, null, -1, -1);
		iSeriesConnectionCombo = new ISeriesConnectionCombo(connectionComposite);
		iSeriesConnectionCombo.select(iSeriesConnection);
		((GridData)iSeriesConnectionCombo.getLayoutData()).horizontalSpan = layoutCompositeNumberOfColumns;
		iSeriesConnectionCombo.addSelectionListener(
			new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					connectionUpdated();
					}
		});

		// Job name, user, and number part
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite, 10);
		// The job form is built with the connection from the constructor, and connectionUpdated
		// later keeps it in step with the combo's choice.
		iSeriesJobNameForm = new ISeriesJobNameForm(iSeriesConnection);
		jobNameFormComposite = iSeriesJobNameForm.createContents(layoutComposite);
		((GridData)jobNameFormComposite.getLayoutData()).horizontalSpan = layoutCompositeNumberOfColumns;

		// Log file part
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite, 10);
		int numberOfColumns = 3;
		Composite logFileComposite =
			SystemWidgetHelpers.createGroupComposite(
				layoutComposite, numberOfColumns,
				ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.logFile.group.label")); //$NON-NLS-1$
		logFileComposite.setToolTipText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.logFile.group.tooltip")); //$NON-NLS-1$

		// Local mode checkbox
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite, 5);
		localModeCheckbox = SystemWidgetHelpers.createCheckBox(
				logFileComposite, 
				1, 
				null, 
				rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.label"), //$NON-NLS-1$
				rb.getString(
				"com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.tooltip") //$NON-NLS-1$
				);
		localModeCheckbox.addSelectionListener(
				new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						updateDownloadMode();
					}
				});
		// Folder and file name
		ISeriesLogIntegrationUtil.createVerticalSpacer(layoutComposite, 8);
		folderCombo = SystemWidgetHelpers.createFolderCombo(logFileComposite, 
				null, 
				3, 
				null,
				false);
		folderCombo.setToolTipText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.logFile.folder.tooltip")); //$NON-NLS-1$
		folderCombo.setBrowseButtonToolTipText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.logFile.folder.browse.tooltip")); //$NON-NLS-1$
		folderCombo.setShowNewConnectionPrompt(false);
		folderCombo.setSystemConnection(iSeriesConnection.getSystemConnection());
		
		folderCombo.addModifyListener(
				new ModifyListener() {
					public void modifyText(
						ModifyEvent e) {
						updateFolderInput();
					}
				});
		
		SystemWidgetHelpers.createLabel(
			logFileComposite,
			rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.logFile.name.label"), //$NON-NLS-1$
			rb.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.logFile.name.tooltip") //$NON-NLS-1$
		);
		fileNameCombo = new SystemHistoryCombo(
			logFileComposite, 
			4,
			"com.ibm.etools.iseries.core.generic.fld", //$NON-NLS-1$
			shortHistory, 
			false);		
		// The width settings are applied only when the combo uses GridData, leaving any other
		// layout data unchanged.
		Object fileLayoutData = fileNameCombo.getLayoutData();
		if (fileLayoutData instanceof GridData)
		{
			((GridData)fileLayoutData).widthHint = 280;
			((GridData)fileLayoutData).grabExcessHorizontalSpace = true;
		}
		fileNameCombo.setToolTipText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.logFile.name.tooltip")); //$NON-NLS-1$
		fileNameCombo.addModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updateFileInput();
			}
		});

		//initialize widget values
		initialize();
		
		// Register listeners with the JobForm object
		iSeriesJobNameForm.addJobInfoModifyListener(new ModifyListener()
		{
			public void modifyText(ModifyEvent e)
			{
				updateJobInfo();
			}
		});
		
		return layoutComposite;
	}
	
	private Control jobNameFormComposite = null;
	
	// UI event listeners
	
	private void connectionUpdated()
	{
		iSeriesConnection = iSeriesConnectionCombo.getISeriesConnection();
		
		if (iSeriesJobNameForm != null)
		{
			iSeriesJobNameForm.setConnection(iSeriesConnection);
		}
		
		// The CBE support check needs a live connection, so a disconnected selection is accepted
		// silently and is checked again in finish.
		if (iSeriesConnection.isConnected())
		{
			if(!(ISeriesLogIntegrationUtil.CBESupported(iSeriesConnection)))
			{
				MessageDialog.openError(
					ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
					ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
					ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.info.V5R4Required")); //$NON-NLS-1$
				return;
			}
		}	
	}

	// Widgets listeners
	
	protected void updateFolderInput()
	{
		// The folder and file name fields follow the combo text through these listeners, trimmed,
		// and the getters return these fields.
		fileFolder = folderCombo.getText().trim();
	}
	
	protected void updateFileInput()
	{
		fileName = fileNameCombo.getText().trim();
	}
	
	protected void updateDownloadMode()
	{
		// Switching the download option also moves the folder combo between the local connection
		// and the iSeries connection, so browsing matches the mode.
		if (getDownloadOption()) // Download is checked
		{
			logCacheHostName = "localhost"; //$NON-NLS-1$

			if (folderCombo != null)
			{
				folderCombo.setSystemConnection(ISeriesLogIntegrationUtil.getLocalConnection());
			}
			
			// When the preference default is not set for download, a fixed local folder is used;
			// otherwise the preference folder is used.
			if (!defaultModeInPreference)
			{
				//@TODO Get temp directory from local machine
				setFolder("c:\\tmp\\iserieslog");  //$NON-NLS-1$
			}
			else 
			{
				setFolder(defaultFolderInPreference);
			}
		}
		else // Download is not checked
		{
			if (folderCombo != null)
			{
				folderCombo.setSystemConnection(iSeriesConnection.getSystemConnection());
			}
			
			// For remote mode the choice is the reverse of the local branch: the fixed remote
			// folder goes with the preference flag and the preference folder without it.
			if (defaultModeInPreference)
			{
				setFolder("/tmp/iserieslog"); //$NON-NLS-1$
			}
			else 
			{
				setFolder(defaultFolderInPreference);
			}
		}
	}
	
	protected void updateJobInfo()
	{
		// The file name follows changes to the job fields only while the generated-name option is
		// on; once set from a fixed name or turned off it is left alone.
		if (useGeneratedName)
		{
			setFileName(ISeriesLogIntegrationUtil.generateFileBaseName(getJobName(), getJobUser(), getJobNumber()).toString());
		}
	}
	
	// initializations
	
	/**
	 * Initializes the widgets with the given values or the preference defaults.
	 */
	public void initialize()
	{
		IPreferenceStore preferenceStore = ISeriesLogIntegrationPlugin.getDefault().getPreferenceStore();
		
		// set job information
		if ((jobName != null) && (iSeriesJobNameForm != null))
		{
			iSeriesJobNameForm.setJobName(jobName);
		}

		if ((jobUser != null) && (iSeriesJobNameForm != null))
		{
			iSeriesJobNameForm.setJobUser(jobUser);
		}

		if ((jobNumber != null) && (iSeriesJobNameForm != null))
		{
			iSeriesJobNameForm.setJobNumber(jobNumber);
		}
		
		// set file folder default value
		if (fileFolder != null)
		{
			setFolder(fileFolder);
		}
		else
		{
			defaultFolderInPreference = preferenceStore.getString(
					"com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFolder.preference"); //$NON-NLS-1$
			
			setFolder(defaultFolderInPreference);
		}

		// set file name default value
		if (fileName != null)
		{
			setFileName(fileName);
		}
		else
		{
			// useGeneratedName is read from the preference only when no file name was passed in,
			// so a passed name keeps the default true.
			useGeneratedName = preferenceStore.getBoolean(
					"com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFileName.preference"); //$NON-NLS-1$
			
			if (useGeneratedName)
			{
				setFileName(ISeriesLogIntegrationUtil.generateFileBaseName(jobName, jobUser, jobNumber).toString());
			}
			else
			{
				setFileName(""); //$NON-NLS-1$
			}
		}

		// set download mode
		if (localMode != null)
		{
			// Setting the checkbox programmatically does not fire the selection listener, so the
			// combo's connection and folder stay as set above.
			setDownloadOption(localMode);
		}
		else
		{
			defaultModeInPreference = preferenceStore.getBoolean(
					"com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.preference"); //$NON-NLS-1$
			
			setDownloadOption(defaultModeInPreference);
		}
		
	}

	/**
	 * Checks whether all the fields currently contain valid data.
	 */
	public boolean isValid()
	{
		return true;
	}
	
	/**
	 * Validates the input and, depending on the download option, prepares the remote
	 * log folder or downloads the log locally.
	 */
	public boolean finish()
	{
		//	Connect to server
		if (!iSeriesConnection.isConnected())
		{
			try
			{
				iSeriesConnection.connect();
			}
			catch (SystemMessageException e)
			{
				MessageDialog.openError(
						ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
						ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
						e.getLocalizedMessage());
				return false;
			}
		}

		// The CBE check is repeated here because connectionUpdated only runs it when the newly
		// selected connection is already connected.
		if(!(ISeriesLogIntegrationUtil.CBESupported(iSeriesConnection)))
		{
			MessageDialog.openError(
				ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
				ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
				ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.info.V5R4Required")); //$NON-NLS-1$
			return false;
		}
		
		// Verify critical data fields 

		String errorMsg = null;
		boolean isInvalideJobInfo = false; 
		// The name, user and number are checked in that order and checking stops at the first
		// failure, so errorMsg holds that field's message.
		errorMsg = ISeriesLogIntegrationUtil.validateJobName (getJobName());
		if (errorMsg == null) // Job name is valid
		{
			 errorMsg = ISeriesLogIntegrationUtil.validateJobName (getJobUser());
			 if (errorMsg == null)
			 {
				 errorMsg = ISeriesLogIntegrationUtil.validateJobName (getJobNumber());
				 if (errorMsg != null)
				 {
					 isInvalideJobInfo = true;
				 }
			 }
			 else
			 {
				 isInvalideJobInfo = true;
			 }
 		}
		else
		{
			isInvalideJobInfo = true;
		}
		
		// An invalid field shows its error, but the checks that follow still run; only the later
		// checks return false.
		if (isInvalideJobInfo)
		{
			MessageDialog.openError(
					ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
					ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
					errorMsg);
		}

		// Generic ("*") job name, user or number does not identify a single job
		if ((getJobName().trim().equalsIgnoreCase("*")) //$NON-NLS-1$
			|| (getJobUser().trim().equalsIgnoreCase("*")) //$NON-NLS-1$
			|| (getJobNumber().trim().equalsIgnoreCase("*"))) //$NON-NLS-1$
		{
			String[] replacement = new String[1];
			replacement[0] = new StringBuffer(getJobName()).append("/").append(getJobUser()).append("/").append(getJobNumber()).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			MessageDialog.openError(
				ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
				ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
				ISeriesLogUtil.addReplacementText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.notUniqueJobName"),replacement)); //$NON-NLS-1$
			if (jobNameFormComposite != null)
			{ 
				jobNameFormComposite.setFocus();
			}
			return false; 
		}
		else
		{
			// Verify that the job exists
			if (!ISeriesLogIntegrationUtil.isJobExist(iSeriesConnection, getJobName().trim(), getJobUser().trim(), getJobNumber().trim()))
			{
				String[] replacement = new String[1];
				replacement[0] = new StringBuffer(getJobName()).append("/").append(getJobUser()).append("/").append(getJobNumber()).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				MessageDialog.openError(
						ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
						ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
						ISeriesLogUtil.addReplacementText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.jobDoesNotExist"),replacement)); //$NON-NLS-1$
				if (jobNameFormComposite != null)
				{ 
					jobNameFormComposite.setFocus();
				}
				return false; 
			}
			
			if (getFolder().trim().equals("")) //$NON-NLS-1$
			{
				MessageDialog.openError(
						ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
						ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
						ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder")); //$NON-NLS-1$
				folderCombo.setFocus();
				return false;
			}

			if (getFileName().trim().equals("")) //$NON-NLS-1$
			{
				MessageDialog.openError(
						ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
						ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
						ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileName")); //$NON-NLS-1$
				fileNameCombo.setFocus();
				return false;
			}

			//		 Verify if the folder where to download the log is compatible with the request
			//        If downloading the log, the folder has to be a local folder (Windows)
			if (getDownloadOption())
			{
				 // Test whether the folder is on the local machine. We do so based on the disk
				// drive.
				 if (getFolder().indexOf(":") == -1)
				 {
					MessageDialog.openError(
							ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.localFolderRequired")); //$NON-NLS-1$
					folderCombo.setFocus();
					return false;
				 }
			}
			else // The file folder needs to be on the remote AS/400 to save the joblog
			{
				// Saving the log on the remote system requires the RAC router to be running on
				// that connection, so this is checked before any folder checks.
				if (!ISeriesLogIntegrationUtil.isRACRouterStarted(iSeriesConnection))
				{
					MessageDialog.openError(
							ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.ACNotRun")); //$NON-NLS-1$
					return false;
				}

				// Test whether the folder is on the local machine. We do so based on the disk
				// drive.
				 if (getFolder().indexOf(":") != -1) //$NON-NLS-1$
				 {
					MessageDialog.openError(
							ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.remoteFolderRequired")); //$NON-NLS-1$
					folderCombo.setFocus();
					return false;
				 }
			}
		}

//		Verify if the folder where to download the log is compatible with the request
		// If downloading the log, the folder has to be a local folder (Windows).
		// If remote folder, the folder has to be on the AS400.
		if (!getDownloadOption())
		{
			try
			{
				String folder = getFolder();
				if (folder.indexOf("\\") != -1) //$NON-NLS-1$
				{
					folder = folder.replace('\\', '/');
					setFolder(folder);
				}

				// The folder path is normalised to forward slashes first, so the remote lookup
				// below always sees a path such as "/tmp/iserieslog" even when it was typed as
				// "\tmp\iserieslog".
				IRemoteFile remoteLogFolder = iSeriesConnection.getISeriesIFSFileSubSystem().getRemoteFileObject(getFolder());
				if (!remoteLogFolder.exists())
				{
					// We positively create a directory on the remote system. 
					iSeriesConnection.getISeriesIFSFileSubSystem().createFolders(remoteLogFolder);
					// When the folder had to be created it cannot already hold the log file, so
					// success is returned here without the existence and overwrite checks that
					// follow.
					return true;
				}
				else
				{
					// Folder already exist. We need to verify type and permission to it
					if (!remoteLogFolder.isDirectory() || !remoteLogFolder.canWrite())
					{ 
						MessageDialog.openError(
							ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
							ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder")); //$NON-NLS-1$
						return false;
					}
				}

				// Folder exists, let's verify whether the file already exists
				IRemoteFile remoteLogFile = iSeriesConnection.getISeriesIFSFileSubSystem().getRemoteFileObject(new StringBuffer(getFolder()).append("/").append(getFileName()).toString()); //$NON-NLS-1$
				if(!remoteLogFile.exists())
				{
					// File does not exist yet
					return true;
				}
					
				//  File exists. We will always asks for permission to replace the file. There is no preference 
				//  setting for that right now.
				
				String msg = null;
				String[] replacement = new String[1];
				replacement[0] = getFileName();
				msg = ISeriesLogIntegrationUtil.addReplacementText(ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.info.fileExists"),replacement); //$NON-NLS-1$
				// An existing remote file is only replaced after the user confirms it; answering
				// no returns focus to the file name so a new name can be entered.
				boolean replace = MessageDialog.openQuestion(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), msg); //$NON-NLS-1$

				if (replace)
				{
					return true;
				}
				else
				{ 
					fileNameCombo.setFocus();
					return false;
				}
			} catch (SystemMessageException e)
			{
				MessageDialog.openError(
						ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(), 
						ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
						e.getLocalizedMessage());
				folderCombo.setFocus();
				return false;
			}
		}
		else // Saving the joblog locally
		{
			// Save the log locally
			boolean downloadStatus = false;
			// The file name goes in as a StringBuffer because downloadLog may change it in place,
			// and a changed name is written back to the combo afterwards.
			StringBuffer candidateFileName = new StringBuffer(getFileName());

			try {
				downloadStatus = ISeriesLogIntegrationUtil.downloadLog (
						getISeriesConnection(), 
						getJobName(),
						getJobUser(),
				 		getJobNumber(),
				 		getFolder(),
				 		candidateFileName
				);
				
				// The trimmed candidate is compared with the current name, so a change made only
				// in surrounding whitespace does not overwrite the field.
				if (!candidateFileName.toString().trim().equals(getFileName()))
				{
					setFileName(candidateFileName.toString());
				}
			}
			catch (Exception e)
			{
				
			}
			
			// Any exception raised during the download leaves downloadStatus false, so the tab
			// then reports failure through this return and shows no message of its own.
			if(!downloadStatus)
			{
				return false;
			}
		}
		
		return true;
	}
	
	
	// initializers
	
	public void setFolder(String fileFolder)
	{
		if (folderCombo != null)
		{
			folderCombo.setText(fileFolder);
		}
	}
	
	public void setFileName(String fileName)
	{
		if (fileNameCombo != null)
		{
			fileNameCombo.setText(fileName);
		}
	}
	
	public void setDownloadOption(boolean localMode)
	{
		if (localModeCheckbox != null)
		{
			localModeCheckbox.setSelection(localMode);
		}
	}
	
	// Accessors
	
	public ISeriesConnection getISeriesConnection()
	{
		return iSeriesConnection;
	}
	
	public String getFolder()
	{
		return fileFolder;
	}
	
	public String getFileName()
	{
		return fileName;
	}
	
	/**
	 * The checkbox decides once it exists; before that the constructor value is used, and last of
	 * all the local mode preference.
	 */
	public boolean getDownloadOption()
	{
		if (localModeCheckbox != null)
		{
			return localModeCheckbox.getSelection();
		}
		
		if (localMode != null)
		{
			return localMode.booleanValue();
		}
		
		return ISeriesLogIntegrationPlugin.getDefault().getPreferenceStore().getBoolean(
		"com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.preference"); //$NON-NLS-1$	
	}
	
	/**
	 * Once the form exists the job values always come from it; the constructor values are used
	 * only before createControl.
	 */
	public String getJobName()
	{
		if (iSeriesJobNameForm != null)
		{
			return iSeriesJobNameForm.getJobName();
		}
		
		return jobName;
	}
	
	public String getJobUser()
	{
		if (iSeriesJobNameForm != null)
		{
			return iSeriesJobNameForm.getJobUser();
		}
		
		return jobUser;
	}
	
	public String getJobNumber()
	{
		if (iSeriesJobNameForm != null)
		{
			return iSeriesJobNameForm.getJobNumber();
		}
		
		return jobNumber;
	}
	
	/**
	 * Returns either a DNS or IP number
	 */
	public String getLogCacheHost()
	{
		if (getDownloadOption()) // Download is checked
		{
			return "localhost"; //$NON-NLS-1$
		}
		else
		{
		    return iSeriesConnection.getHostName();
		}
	}
}
