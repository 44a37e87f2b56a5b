/*
 * Base for job-log actions that keeps the workbench selection and, on demand, turns its first
 * element into a connected connection and a job name split into name, user and number.
 * selectionChanged only stores the selection. A subclass run calls getJobInformation, then
 * isValidObjectSelected, then reads the protected fields. An element is accepted only if it has a
 * remote adapter, its connection can be opened, the system supports CBE and its remote type is
 * JOB. A failed connection or an unsupported system is reported in a dialog.
 */
package com.ibm.etools.iseries.logging.adapter.integration.actions;

import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.iseries.logging.adapter.IISeriesLogAdapterConstant;
import com.ibm.etools.iseries.logging.adapter.integration.IISeriesLogIntegrationConstant;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationPlugin;
import com.ibm.etools.iseries.logging.adapter.integration.ISeriesLogIntegrationUtil;
import com.ibm.etools.systems.core.messages.SystemMessageException;
import com.ibm.etools.systems.core.ui.view.ISystemRemoteElementAdapter;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * The UI interface to support importing job log from an iSeries host to
 * local file system.
 */

public class JobLogConvertBaseActionDelegate implements IActionDelegate,
                                                        IISeriesLogAdapterConstant,
                                                        IISeriesLogIntegrationConstant {

  public static final String      copyright         = "(c) Copyright IBM Corporation 2005.";                        //$NON-NLS-1$

  /**
   * The three job fields are written only when a JOB name is parsed, and getJobInformation never
   * clears them, so they keep earlier values when a later call stops before parsing.
   */
  protected String                jobName           = null;
  protected String                jobUser           = null;
  protected String                jobNumber         = null;
  /**
   * fileFolder, fileName and hostName are never assigned in this class; subclasses fill them
   * before building the wizard.
   */
  protected String                fileFolder        = null;
  protected String                fileName          = null;
  protected String                hostName          = null;
  /**
   * Assigned as soon as the first element has an adapter, before the CBE and type checks, so it
   * can point at a system whose selection was then rejected.
   */
  protected ISeriesConnection   iSeriesConnection = null;
  protected ISelection            currentSelection  = null;
  protected String                selectedObjectType = null;
  protected String                selectedObjectName = null;
  /**
   * Starts true, so a caller that checks validity without calling getJobInformation first still
   * goes ahead.
   */
  protected boolean               validObjectSelected = true;
  protected String                logParserID = "com.ibm.etools.iseries.logging.adapter.ISeriesJobLogParser"; //$NON-NLS-1$

  public JobLogConvertBaseActionDelegate() {
    super();
  }

  /**
   * Subclasses override this method.
   */
  public void run(IAction action) {
  }

  /*
   * (non-Javadoc)
   * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction,
   * org.eclipse.jface.viewers.ISelection)
   */
  public void selectionChanged(IAction action, ISelection selection) {
    // Only stores the selection; connecting and validating are deferred until the action runs, so
    // selection changes make no remote calls.
    currentSelection = selection;
  }

  /**
   * @return Valid selected object or not?
   */
  protected boolean isValidObjectSelected() {
    return validObjectSelected;
  }

  /**
   * Retrieve the selected job names and log-parser name
   * @return true if job name is valid.
   */
  protected boolean getJobInformation() {


    // Reset on every call so that a name and type from a previous selection cannot leak into this
    // run.
    selectedObjectType = null;
    selectedObjectName = null;
    validObjectSelected = true;

    // A selection that is not structured, including null, skips all checks and returns true with
    // the flag still true.
    if (currentSelection instanceof IStructuredSelection) {
      validObjectSelected = setSelectedObjectsAttributes((IStructuredSelection)currentSelection);
      if (!validObjectSelected) {
        return false;
      }
      // setSelectedObjectsAttributes returns true only after storing a JOB name, so this branch is
      // taken only when the adapter's getName gave null or an empty string.
      if (selectedObjectName == null || selectedObjectName.length() == 0) {
        return true;
      }
      // ISeriesJobName splits the qualified name from the adapter into the separate name, user and
      // number parts that the wizard and the job checks take.
      ISeriesJobName qualifiedJobName = new ISeriesJobName(selectedObjectName);
      jobName = qualifiedJobName.getName();
      jobUser = qualifiedJobName.getUser();
      jobNumber = qualifiedJobName.getNumber();
    }

    return true;

  }

  /**
   * Connect to the system of the first selected object and record it if it is a job.
   * @param selection The structure selection object.
   * @return true if selection is valid.
   */
  protected boolean setSelectedObjectsAttributes(IStructuredSelection selection) {

    // Returns false for a null or empty selection without showing any message.
    if (selection == null) {
      return false;
    }

    Object[] selectedObjects = selection.toArray();
    if (selectedObjects.length == 0) {
      return false;
    }

    // Only the first element is examined; any other selected elements are ignored.
    Object selectedObject = selectedObjects[0];

    ISystemRemoteElementAdapter selectedObjectRemoteAdapter = ISeriesLogIntegrationPlugin.getRemoteAdapter(selectedObject);
    
    // Verify that remote adapter is not null
    if (selectedObjectRemoteAdapter != null) {

      // Create a qualified connection object
      String tempProfileName  = selectedObjectRemoteAdapter.getSubSystem(selectedObject).getSystemProfileName();       
      String tempConnectionName = selectedObjectRemoteAdapter.getSubSystem(selectedObject).getSystemConnectionName();
      // The connection is looked up by profile name and connection name, both taken from the
      // element's subsystem.
      iSeriesConnection = ISeriesConnection.getConnection(tempProfileName, tempConnectionName);

      // Must have a connected connection object
      if (!iSeriesConnection.isConnected()) {
        // Connects only if the connection is not already connected; a failure shows a dialog and
        // rejects the selection.
        try {
          iSeriesConnection.connect();
        } catch (SystemMessageException e) {
          MessageDialog.openInformation(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
              ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
              ISeriesLogIntegrationPlugin.getResourceString(e.getLocalizedMessage()));
          return false;
        }
      }

      // CBE must be supported
      if (!ISeriesLogIntegrationUtil.CBESupported(iSeriesConnection)) {
        // A system without CBE support is rejected with an information dialog, even if the element
        // is a job.
        MessageDialog.openInformation(ISeriesLogIntegrationPlugin.getActiveWorkbenchShell(),
                                      ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.widget.messageDialogTitle"), //$NON-NLS-1$
                                      ISeriesLogIntegrationPlugin.getResourceString("com.ibm.etools.iseries.logging.adapter.integration.ui.info.V5R4Required")); //$NON-NLS-1$
        return false;
      }

      // Retrieve the object type.
      String thisSelectedObjectType = selectedObjectRemoteAdapter.getRemoteType(selectedObject);
      // Exact, case-sensitive match; any other remote type falls through to false with no message
      // and leaves selectedObjectName null.
      if (thisSelectedObjectType.equals("JOB")) { //$NON-NLS-1$
        selectedObjectName = selectedObjectRemoteAdapter.getName(selectedObject);
        selectedObjectType = thisSelectedObjectType;
        return true;
      }

    }
    
    // Reached when the element has no remote adapter or is not a JOB.
    return false;

  }

}
