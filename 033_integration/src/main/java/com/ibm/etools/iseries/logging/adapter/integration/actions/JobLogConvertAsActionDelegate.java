package com.ibm.etools.iseries.logging.adapter.integration.actions;

import com.ibm.etools.iseries.logging.adapter.ISeriesLogUtil;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationPlugin;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationUtil;
import com.ibm.etools.iseries.logging.adapter.integration.ui.ISeriesLogImportWizard;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.subsystems.IRemoteFile;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.custom.BusyIndicator;

/**
 * The UI interface to support importing job log from an iSeries host to
 * local file system.
 */

public class JobLogConvertAsActionDelegate extends JobLogConvertBaseActionDelegate {

  public static final String  copyright    = "(c) Copyright IBM Corporation 2005."; //$NON-NLS-1$

  public JobLogConvertAsActionDelegate() {
    super();
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
   */
  public void run(IAction action) {

    getJobInformation();
    if (!isValidObjectSelected()) {
      return;
    }
    
    // Checks the job in any status, so ended jobs whose logs remain still pass.
    if (!ISeriesLogIntegrationUtil.isJobExist(iSeriesConnection, jobName, jobUser, jobNumber)) {
      String[] replacement = new String[1];
      replacement[0] = new StringBuffer(String.valueOf(jobName)).append("/").append(jobUser).append("/").append(jobNumber).toString(); //$NON-NLS-1$ //$NON-NLS-2$
      MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                              ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                              ISeriesLogUtil.addReplacementText(ISeriesLogIntegrationPlugin
                                  .getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.jobDoesNotExist"), replacement)); //$NON-NLS-1$
      return;
    }

    BusyIndicator.showWhile(null, new Runnable() {

      /*
       * (non-Javadoc)
       * @see java.lang.Runnable#run()
       */
      public void run() {

        StringBuffer candidateFileName = null;

        // See if the target system has the RACRouter started
        boolean localMode = getLocalMode();
        // A remote import needs the RASTART job active on the host; local mode skips this because
        // the log is downloaded instead.
        if (!localMode && !ISeriesLogIntegrationUtil.isRACRouterStarted(iSeriesConnection)) {
          MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                                  ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                                  ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.ACNotRun")); //$NON-NLS-1$
          return;
        }

        // See if file location specified in the preference page is valid
        fileFolder = getDefaultFileFolder();
        // An empty or blank preference is rejected before any remote or local file work starts.
        if (fileFolder.trim().equals("")) { //$NON-NLS-1$
          MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                                  ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                                  ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder")); //$NON-NLS-1$
          return;
        }

        // Make sure the remote folder exists and is writable
        if (!localMode) {
          try {

            IRemoteFile remoteLogDumpFolder =
              iSeriesConnection.getISeriesIFSFileSubSystem().getRemoteFileObject(fileFolder.trim());
            if (!remoteLogDumpFolder.exists()) {
              // Missing remote folders are created, intermediate levels included, before the write
              // check.
              iSeriesConnection.getISeriesIFSFileSubSystem().createFolders(remoteLogDumpFolder);
            }

            if (!remoteLogDumpFolder.canWrite()) {
              MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                                      ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                                      ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileFolder")); //$NON-NLS-1$
              return;
            }

          } catch (SystemMessageException e) {
            MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                                    ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                                    e.getLocalizedMessage());
            // The failure is both shown to the user and written to the plug-in log.
            ISeriesLogIntegrationPlugin.logError(e.getLocalizedMessage(), e);
            return;
          }
        }

        // See if the generated file name and the folder are valid
        candidateFileName = ISeriesLogIntegrationUtil.generateFileBaseName(jobName, jobUser, jobNumber);
        // Local folders must contain a colon, such as a drive letter, and remote folders must not,
        // so a folder that does not match the mode is rejected.
        if (!validLogFileSettings(fileFolder, candidateFileName.toString(), localMode)) {
          MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                                  ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                                  ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.invalidFileName")); //$NON-NLS-1$
          return;
        }

        // Download job log to local if running in local mode
        if (localMode) {

          try {
            if (!ISeriesLogIntegrationUtil.downloadLog(iSeriesConnection, jobName, jobUser, jobNumber, fileFolder,
                                                       candidateFileName)) {
              // The download reports cancel and failure only as false; no message is shown for
              // them.
              return;
            }
            fileName = candidateFileName.toString();
            // After a local download the wizard reads the file from this machine rather than the
            // iSeries host.
            hostName = "localhost"; //$NON-NLS-1$
          } catch (Exception e) {
            MessageDialog.openError(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                                    ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                                    ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.error.fileNotCreated"));  //$NON-NLS-1$
            return;
          }

        }
        else {
          fileName = candidateFileName.toString();
        }

        // Start the import wizard
        ISeriesLogImportWizard wizard =
          new ISeriesLogImportWizard(hostName, jobName, jobUser, jobNumber, fileFolder, fileName, logParserID,
                                     iSeriesConnection);
        // Starts the import directly, without opening the wizard dialog.
        wizard.startLogImport();

      }
    });

  }

  /**
   * Retrieve the default log file location specified by the preference page.
   * @return File location directory.
   */
  protected String getDefaultFileFolder() {

    IPreferenceStore preferenceStore = ISeriesLogIntegrationPlugin.getDefault().getPreferenceStore();
    // Returns the store's default, an empty string when unset, which run treats as an invalid
    // folder.
    return preferenceStore.getString("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.defaultFolder.preference"); //$NON-NLS-1$

  }

  /**
   * Verified if the log file settings are valid.
   * @param fileFolder File location directory.
   * @param fileName Log file name.
   * @param localMode Work in local mode.
   * @return true if values are valid.
   */
  protected boolean validLogFileSettings(String fileFolder, String fileName, boolean localMode) {

    if (fileFolder.trim().equals("") || fileName.trim().equals("")) { //$NON-NLS-1$ //$NON-NLS-2$
      return false;
    }
    if (localMode && fileFolder.trim().indexOf(":") == -1) { //$NON-NLS-1$
      return false;
    }
    else if (!localMode && fileFolder.trim().indexOf(":") != -1) { //$NON-NLS-1$
      return false;
    }

    return true;

  }

  /**
   * Running in local mode or not.
   * @return true if running in the local mode.
   */
  protected boolean getLocalMode() {

    IPreferenceStore preferenceStore = ISeriesLogIntegrationPlugin.getDefault().getPreferenceStore();
    // Defaults to false, meaning remote mode, when the preference was never set.
    return preferenceStore.getBoolean("com.ibm.etools.iseries.logging.adapter.integration.ui.preference.local.preference"); //$NON-NLS-1$

  }

}
