package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.rdz.license.RDzLicenseRequest;
import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocationPage;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmType;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmProjectInfoParser;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.LogonOperation;
import com.ibm.etools.team.sclm.bwb.operations.OperationWrapperOperation;
import com.ibm.etools.team.sclm.bwb.operations.PrjValuesOperation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.pages.ProjectInfoPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Fields and code to make all SCLM UI actions can use.
 * <p>
 * This class is shared by several classes
 * in this package to contain fields and 
 * logic that are common across all the different classes.
*/

public class SCLMCoreActions
{
	public static final String copyright = 
		"Licensed Materials - Property of IBM " + //$NON-NLS-1$
		"5724-T07(C) Copyright IBM Corp. 2009" +  //$NON-NLS-1$ 
		" All Rights Reserved." +   //$NON-NLS-1$
		" US Government Users Restricted Rights - Use, duplication or" +  //$NON-NLS-1$
		" disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
		" Contract with IBM Corp."; //$NON-NLS-1$ 
	//
	protected Properties           connection = null;
	protected SCLMFunctionProperties funcProps       = null;
	//
	/**
	 * The resource the action is executed on
	 */
	protected IResource        resource = null;
	/**
	 * A secondary reference to a resource.
	 */
	protected IResource        resourceRef = null;
	//
	/**
	 * Current connection to operate against when executing actions and operations
	 */
	protected ISCLMLocation location = null;
	// selected development group
	protected String selectedDevGroup = null;
	protected final IAdaptable[] EMPTY_ARRAY = new IAdaptable[0];
	//
	/** 
	 * Serialize the refreshProjectInformation method so that only one thread of execution at a time can
	 * refresh a project.  Ensures that the same project information will not be gathered and 
	 * parsed multiple times at the same time.
	 */
	protected ILock refreshLock = Job.getJobManager().newLock();

	/**
	 * Constructor
	 * @param resource the resource associated to the action
	 */
	public SCLMCoreActions(IResource resource){
		this.resource = resource;
	}
	
	/**
	 * Allows the caller to set the location BEFORE the user logs on.
	 * This is useful when the caller knows the location which the user should log on to.
	 * 
	 * @param loc location to use
	 * @return true if the user did not log on, false if they did
	 */
	public boolean noLogon(ISCLMLocation loc){
		location = loc;
		return noLogon();
	}
	
	/**
	 * Log on and, if the user logged on, refresh the project information for that location.
    *
    * @return true if the user did not log on, false if they did
	 */
	public boolean noLogon(){
		// Get the RDz license
		try {
			RDzLicenseRequest.getRDzLicense(SCLMTeamPlugin.getDefault(),
			"com.ibm.etools.team.sclm.bwb.feature", "2.1.0", false); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (CoreException e) {
			// A missing license is rethrown unchecked, so the rest of noLogon (trace, logon,
			// refresh) never runs without one.
			throw new RuntimeException(e.getStatus().getMessage());
		}

		traceEntry("noLogon");//$NON-NLS-1$
		ISCLMLocation loc = getLogonLocation();
		if (loc != null) {
			// refresh project info for this location
			this.refreshProjectInformation(loc);
		}
		// Returns true when no location could be logged on, so callers read true as "not logged
		// on".
		if (loc == null)
			return true;
		return false;
	}
	
	/**
	 * Refresh project information for the specified connection, if it corresponds to any of the refreshable projects
	 */
	public void refreshProjectInformation(ISCLMLocation loc) {
		PrjValuesOperation operation = null;
		try {
		    if_refresh:{
			   // Waits at most 30000 ms (30 seconds) for the refresh lock; on timeout the whole
			   // refresh is skipped, and the finally block still calls release.
			   if (!refreshLock.acquire(30000L)){
			       break if_refresh; // timed out or abandoned (locked all this time)
			   }
			   if (!SCLMTeamPlugin.isFirstTimeInfoGathered())
					SCLMTeamPlugin.gatherFirstTimeInfo();
	
			   PreferenceStore prop = SCLMTeamPlugin.getSCLMData();
			   if (prop.getBoolean("enable project information refresh")){ //$NON-NLS-1$
			       if (this.getLogonLocation() == null){
			           break if_refresh; // unable to logon - do not attempt refresh
			       }
				   List<String[]> projectsToRefresh = SclmResourceManager.getProjectsToRefresh();
				   Iterator<String[]> iter = projectsToRefresh.iterator();
				   while (iter.hasNext()) {
				       String projectNames[] = iter.next();
				       // Each entry from getProjectsToRefresh is read as [0] and [1] project names
				       // passed to getProjectInformation, and [2] a location key; fewer than three
				       // elements throws ArrayIndexOutOfBoundsException.
				       ISCLMLocation location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(projectNames[2]);
				       SclmProject project = SclmResourceManager.getProjectInformation(projectNames[0], projectNames[1], location, false);
				       String locationAsString = project.getLocation();
				       ISCLMConnectorPlugin connector = SCLMTeamPlugin.getConnectionPlugin();
				       ISCLMLocation parsedLocation = connector.createLocationFromString(locationAsString);
					   // Only projects whose stored location string parses to a location equal to
					   // loc are refreshed; projects on other connections are left unchanged.
					   if ((parsedLocation != null) && parsedLocation.equals(loc)) {
						   // Logon location matches one of location strings being
						   // attempted to be refreshed, so pick up project information.
						   if (SCLMTeamPlugin.getDefault().isDebugging()) {
						       SCLMTeamPlugin.log(1, "SCLMUIAction.RefreshProjectInformation", "Refreshing project info for " + parsedLocation); //$NON-NLS-1$ //$NON-NLS-2$
						   }
						   operation = new PrjValuesOperation(projectNames[0], projectNames[1], parsedLocation);
						   boolean rc = SCLMUIAction.executeOperationInWorkbench(operation);
						   // A user cancel stops the whole loop, and the clear and save steps
						   // below are skipped, so the refresh list is kept for a later attempt.
						   if (operation.isCancelled()){
						       loc = null;
						       break if_refresh;
						   }
						   // Project data is copied only when the operation ran and returned RC 0;
						   // any warning or error leaves the cached project as it was.
						   if (rc && operation.getRC() == 0) {
								ProjectInformation projInfo = new ProjectInformation(operation, parsedLocation);
								project.setLocation(parsedLocation.toString());
								project = SclmProjectInfoParser.copyProjectInformation(projInfo, project);
						   }
					   }
				   }
				   // Clear the filters to refresh list
				   SclmResourceManager.clearFiltersToRefresh();
				   // save the filter to trees hashmaps
				   SclmResourceManager.save();
			   }
		    }
		} catch (InterruptedException ie){ // interrupted while waiting, cancel a running operation
		    // Only an operation that was already created is cancelled; an interrupt during acquire
		    // leaves operation null.
		    if (operation != null)
		        operation.cancel();
		} finally {
		    // Runs on every exit path, including a failed acquire and the early breaks out of
		    // if_refresh, so the release count follows every acquire attempt.
		    refreshLock.release();
		}
	}

	/**
	 * This gets a location and a logon.
	 * If the user does not select a logon, null is returned.
	 */
	public ISCLMLocation getLogonLocation(){
		ISCLMLocation result = null;
		SCLMTeamPlugin.log(1, "getLogonLocation", getClass().getName()); //$NON-NLS-1$
		// Get the connection data
		ISCLMConnections connections = SCLMTeamPlugin.getConnections();
		if (connections == null)
			return null;
		try {
			// Get location
			if (this.resource != null)
				location = SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(this.resource);
			if (location == null){
				ISCLMConnectorPlugin conPlugin = SCLMTeamPlugin.getConnectionPlugin();
				if (conPlugin == null){
					SCLMTeamPlugin.log(4, NLS.getString("SCLM.LogonFailed"), //$NON-NLS-1$
						NLS.getString("SCLMTeamPlugin.noCon")); //$NON-NLS-1$
					this.failedMessage(NLS.getString("SCLM.LogonFailed"),  //$NON-NLS-1$
						NLS.getString("SCLMTeamPlugin.noCon")); //$NON-NLS-1$
					this.putEndTraceMessage();
					return null;
				}
				// Open a location dialog and ask for location info
				ISCLMLocationPage locationPage = conPlugin.getLocationPage(false);
				SCLMDialog locationDialog = new SCLMDialog(Display.getDefault().getActiveShell(),locationPage);
				int openResult = locationDialog.open();
				// Any dialog result other than 0 (OK) is a cancel, and null is returned with no
				// logon attempt.
				if (openResult != 0){
					this.putEndTraceMessage();
					return null;
				}
				// Obtain the ISCLMLocation from the dialog
				location  = locationPage.getLocation();
			}
			// See if already logged on this location
			if (connections.hasLogon(location) == true){
				result = location;
				return result;
			}
		}catch (Exception e){
			SCLMTeamPlugin.log(4,"getLogonLocation", e); //$NON-NLS-1$
			if(connections != null && location != null)
				connections.remove(location);
			this.failedMessage(NLS.getString("SCLM.LogonFailed"), e.getLocalizedMessage()); //$NON-NLS-1$
			return result;
		}

		PreferenceStore prop = SCLMTeamPlugin.getSCLMData();
		int transport = prop.getInt("transport mechanism"); //$NON-NLS-1$
		// The argument false asks for normal logon credentials; true, used below after an
		// expired-password reply, asks for a password change.
		boolean getLogonResult = connections.getLogon(location, false);
		try {
			// Logon to location
			while (getLogonResult == true){
				connection = connections.getConnection(location);
				SCLMTeamPlugin.log(1,
						"getLogonLocation :: " + //$NON-NLS-1$
						getClass().getName(), "Initiating LogonOperation for " + location.toString()); //$NON-NLS-1$
				OperationWrapperOperation operation = new OperationWrapperOperation(location, LogonOperation.class);
				boolean rc = SCLMUIAction.executeOperationInWorkbench(operation);
				if (operation.isCancelled()){
					if(connections != null && location != null)
						connections.remove(location);
					return null;
				}
				// log on worked
				if (rc){

					// The version check runs only when the logon info contains "SCLM Developer".
					// The text after the first "=" and the plugin version are both cut at their
					// last '.', so 1.2.3 and 1.2.7 compare equal as 1.2. A value with no '.' makes
					// substring throw, which the catch below reports as a logon failure.
					String versionInfo = operation.getInfo().toString().trim();

					//检查版本兼容性
					if(versionInfo.indexOf("SCLM Developer")!=-1){
						String pluginVersion = SCLMTeamPlugin.getVersion();
						pluginVersion = pluginVersion.substring(0, pluginVersion.lastIndexOf('.'));
				
						String serverVersion = versionInfo.substring(versionInfo.indexOf("=")+1, versionInfo.length());
						serverVersion = serverVersion.substring(0,serverVersion.lastIndexOf('.'));
						if(!serverVersion.equals(pluginVersion)){
							String message = NLS.getString("PluginVer") + " " + pluginVersion + ".*\n" + NLS.getString("ServerVer") + " " +  serverVersion + ".*";
							MessageDialog.openWarning(getShell(), NLS.getString("SCLM.WrongVer"), NLS.getString("WrongVersion.message")+"\n\n" + message);
						}
					}
					result = location;
					return result;
				}
				// Retry, expired-password and retry-dialog handling apply only to transport 0; any
				// other transport ends the loop after one failed attempt.
				if (transport != 0){
					getLogonResult = false;
					continue;
				}
				// RC is set to 8 so the failed logon operation counts as an error (8 or above) for
				// anything that reads its RC.
				operation.setRC(8);
				StringBuffer opMsg = operation.getMessage();
				// Password was expired - change it
				if (opMsg.toString().indexOf(NLS.getString("SCLMConnector.ExpiredPassword")) != -1){
					getLogonResult = connections.getLogon(location, true);
					continue;
				}
				String errMsg = NLS.getString("SCLM.LogonFailed") + "\n" + opMsg.toString() + NLS.getString("SCLM.RetryQuestion"); //$NON-NLS-1$ //$NON-NLS-2$
				boolean retry = MessageDialog.openQuestion(SCLMCoreActions.getShell(), NLS.getString("SCLM.Error"), errMsg); //$NON-NLS-1$
				if (!retry)
				   return result;
				getLogonResult = connections.getLogon(location,false);
			} // end while
		}catch (Exception e){
			SCLMTeamPlugin.log(4,"getLogonLocation", e); //$NON-NLS-1$
			if(connections != null && location != null)
				connections.remove(location);
			this.failedMessage(NLS.getString("SCLM.LogonFailed"), e.getLocalizedMessage()); //$NON-NLS-1$
			return result;
		}

		// Reached only when the loop ends without success or an explicit return, such as a
		// declined credential prompt or a non-zero transport. The user is told, and the failed
		// location is removed from connections.
		Display.getDefault().syncExec(new Runnable() {
		    public void run(){
				MessageDialog.openInformation(SCLMCoreActions.getShell(), 
									   NLS.getString("SCLM.Error"), 
									   NLS.getString("SCLM.noLogonMsg"));
		    }
		}
		);
		if (connections != null && location != null)
			connections.remove(location);
		return null;
	}// end getLogonLocation

	public String getSelectedDevGroup() {
		return selectedDevGroup;
	}
	
	public ProjectInfoPage showProjectInfoPage(String projectName, ISCLMLocation loc, String projectDefinition, String developmentGroup){
		this.traceEntry("showProjectInfoPage"); //$NON-NLS-1$
		ProjectInfoPage infoPage =new ProjectInfoPage(loc, projectName);
		SCLMDialog dialog = new SCLMDialog(getShell(), infoPage);
		int openResult = dialog.open();
		// A cancelled dialog returns null before traceExit, so the exit trace is written only on
		// OK.
		if (openResult != 0)
			return null;
		this.traceExit("showProjectInfoPage"); //$NON-NLS-1$
		return infoPage;
	}
	
	/**
	 * Run an operation in another thread.
	 * If the operation was cancelled by a user or
	 * the operation fails, return false.
	 *
	 * @param operation The operation to execute.
	 * @return true when the operation was successful (return code below 8).
	 */
	public boolean executeOperation(final SCLMOperation operation){

		// An operation that is already cancelled is not run again, and auto-build is not suspended
		// for it.
		if (operation.isCancelled())
			return false;

		// Auto-build is suspended for the whole run and restored in finally to the state returned
		// here, even on cancel or error.
		boolean isAutoBuilding = ResourceOperations.suspendAutoBuilding();

		ProgressMonitorDialog progressDialog = SCLMTeamPlugin.getOrCreateProgressDialog();
		WorkspaceModifyOperation runnable = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor)
					throws CoreException, InvocationTargetException, InterruptedException {
				try {
					TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.OperationBegin", //$NON-NLS-1$
							operation.getName()));
					operation.setMonitor(monitor);
					
					operation.execute(monitor);
					
					TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.OperationEnd", //$NON-NLS-1$
							operation.getName()));
				} catch (Exception e) {
					// Exceptions from the operation are printed and swallowed here, so
					// progressDialog.run does not throw for them. Success is then judged only from
					// the operation RC.
					e.printStackTrace();
					
					return; // return from this run
				} finally {
					monitor.done();
				}
			}
		};

		try{

			progressDialog.run(true, true, runnable);
			// RC 1 to 7 is a warning: it is logged and a task entry is added, but the operation
			// still succeeds. RC 8 or above is a failure and returns false.
			if ((operation.getRC() != 0) && (operation.getRC() < 8)){
				SCLMTeamPlugin.log(2, NLS.getString("SCLM.OperFailed"), operation.getName() + ":  " + operation.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				SCLMTeamPlugin.addEntryToTaskList(null,
					operation.getName() + ": " + NLS.getString("SCLMOperation.WithWarningsMsg"), //$NON-NLS-1$ //$NON-NLS-2$
					1); 
			}
			else if (operation.getRC() >= 8){
				SCLMTeamPlugin.log(4, NLS.getString("SCLM.OperFailed"), operation.getName() + ":  " + operation.getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
				SCLMTeamPlugin.addEntryToTaskList(null,
					operation.getName() + ": " + NLS.getString("SCLMOperation.FailureMsg"), //$NON-NLS-1$ //$NON-NLS-2$
					1); 
			}
			if (operation.getRC() >= 8)
				return false;
			else
				operation.setSuccess(true);
		}
		catch (InvocationTargetException ite){
			// Expose target exception
			SCLMTeamPlugin.log(4, operation.getName(), ite);
			Throwable target = ite.getTargetException();
			this.failedMessage(operation.getName(), ite.getLocalizedMessage() + "\n" + target.getLocalizedMessage()); //$NON-NLS-1$
			return false;
		} // end catch
		
		catch (InterruptedException ie){
			// Operation was canceled
			operation.setCancelled(true);
			String message = operation.getName() + NLS.getString("SCLM.Cancelled"); //$NON-NLS-1$
			if (operation.hasConnection())
				message += "\n" + NLS.getString("SCLM.CancelWarn");	//$NON-NLS-1$ //$NON-NLS-2$
			Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
			if (shell != null)
				MessageDialog.openInformation(shell, NLS.getString("SCLM.Cancelled"), message); //$NON-NLS-1$
			SCLMTeamPlugin.log(1, operation.getName(), ie.getLocalizedMessage());
			return false;
		} // end catch
		finally{
			// end() runs on every path, including failures and cancel.
			operation.end();
			// put auto-building back to original state
			ResourceOperations.resumeAutoBuilding(isAutoBuilding);
		}
		return true;
	}// end execute

	/**
	 * Returns the resourceRef.
	 * @return IResource
	 */
	public IResource getResourceRef() {
		return resourceRef;
	}

	/**
	 * Returns the resource.
	 * @return IResource
	 */
	public IResource getResource() {
		return resource;
	}

	/**
	 * Sets the resource.
	 * @param resource The resource to set
	 */
	public void setResource(IResource resource) {
		this.resource = resource;
	}

	/**
	 * Sets the resourceRef.
	 * @param ref The resource reference to set
	 */
	public void setResourceRef(IResource ref) {
		resourceRef = ref;
	}

	/**
	 * Returns the resources contained in a folder or project.
	 * 
	 * @param element The input element
	 * @return Array of Objects
	 */
	public Object[] getContainerMembers(IAdaptable element) {
		Object results[] = EMPTY_ARRAY;
		// Type is checked on the runtime class, not adapted; other element types return the empty
		// array. A null element throws NullPointerException.
		if (IContainer.class.isAssignableFrom(element.getClass())) {
			try {
				results = ((IContainer)element).members();
			} catch (CoreException e) {
				// A failed members() call is logged, and the empty array is returned.
				SCLMTeamPlugin.log(4, "getContainerMembers "+NLS.getString("SCLM.Failed"), e); //$NON-NLS-1$ //$NON-NLS-2$
				return results;
			}
		} else if (TreeElement.class.isAssignableFrom(element.getClass())) {
			results = ((TreeElement)element).getChildren();
		}
		return results;
	}

	// global message methods
	public void cancelMessage(String action){
		try{
			MessageDialog.openInformation(getShell(),
					IDialogConstants.CANCEL_LABEL,
					action + " " + NLS.getString("SCLM.Cancelled")); 		 //$NON-NLS-1$ //$NON-NLS-2$
		}catch (Exception e){
			SCLMTeamPlugin.log(4, getClass().getName(), e);
		}
	}

	public void failedMessage(String operation){
		failedMessage(operation, null);
	}
	
	static public void failedMessage(Object source, String opName, String details) {
		final Shell shell = getShell();
		final String msgTitle = NLS.getString("SCLM.Error");//$NON-NLS-1$
		final String msg = NLS.getString("SCLM.FailedMsg") +"\n\n" + opName
			+ (details != null ? ("\n"+details) : ""); //$NON-NLS-1$
		try{
			// The dialog is queued with asyncExec, so this returns at once and works from non-UI
			// threads. The shell is captured before queueing.
			Display.getDefault().asyncExec(new Runnable(){
				public void run()
				{
					MessageDialog.openError(shell, msgTitle, msg);
				}
			}
			);
		}catch (Exception e){
			SCLMTeamPlugin.log(4, source.getClass().getName(), e);
		}
        
	}

	public void failedMessage(String opName, String details) {
		failedMessage(this, opName, details);
	}

	public void putBeginTraceMessage(){
		TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.ActionBegin", //$NON-NLS-1$
				getClass().getName()));
	}

	public void putEndTraceMessage(){
		TraceHelper.trace(SCLMTeamPlugin.ID, this, 3, NLS.getFormattedString("TraceHelper.ActionEnd",//$NON-NLS-1$
				getClass().getName()));
	}

	public ISCLMLocation getLocation() {
		return location;
	}

	public void setLocation(ISCLMLocation location) {
		this.location = location;
	}

	
	/**
	 * Sets the connection properties.
	 *
	 * @param connection the connection properties.
	 */
	public void setConnection(Properties connection)
	{
		this.connection = connection;
	}


	public Properties getConnection()
	{
		return connection;
	}

	
	/**
	 * Sets the function properties.
	 *
	 * @param fp the function properties.
	 */
	public void setFunctionProperties(SCLMFunctionProperties fp)
	{
		this.funcProps = fp;
	}
	/**
	 * Common shell to be used for message dialogs
	 *
	 * @return Shell active shell
	 */
	public static Shell getShell()
	{
		return SCLMTeamPlugin.getActiveWorkbenchShell();
	}
	
	/**
	 * Find the LRECL and RECFM attributes in the operation response and store them on the type
	 */
	public void getLreclFromResponse(SCLMOperation operation, String templateName, SclmProject projInfo) {
		String[] allInfo = operation.getAllInfo().toString().split("\\n"); //$NON-NLS-1$
		int lrecl = 0;
		String recfm = ""; //$NON-NLS-1$
		boolean inInfo = false;
		// getTypeByName must find templateName; if it returns null, the setters below throw once a
		// value was found.
		SclmType type = projInfo.getTypeByName(templateName);
		for (int idx=0; idx<allInfo.length; idx++) {
			// LRECL and RECFM are taken only from lines between the <DTINFO> and </DTINFO>
			// markers. The startsWith tests use the untrimmed line, so indented keys are skipped.
			if (!inInfo && allInfo[idx].trim().equals("<DTINFO>")) //$NON-NLS-1$
				inInfo = true;
			else if (inInfo && allInfo[idx].trim().equals("</DTINFO>")) //$NON-NLS-1$
				inInfo = false;
			if (inInfo && allInfo[idx].startsWith("LRECL=")) { //$NON-NLS-1$
				String[] parts = allInfo[idx].trim().split("="); //$NON-NLS-1$
				if (parts.length > 1)
					lrecl = Integer.parseInt(parts[1]);
			}
			if (inInfo && allInfo[idx].startsWith("RECFM=")) { //$NON-NLS-1$
				String[] parts = allInfo[idx].trim().split("="); //$NON-NLS-1$
				if (parts.length > 1)
					recfm = parts[1].substring(0, 1);
			}
		}
		// Zero means no LRECL was found, so the type's existing length is kept.
		if (lrecl > 0)
			type.setRecordLength(lrecl);
		if (isNonEmptyString(recfm))
			type.setRecordFormat(recfm);
	}

	/**
	 * Delete the remote edit files of the given members
	 * 
	 * @param list members whose remote edit files are deleted
	 */
	public void deleteRemoteEditMembers(List<SclmMember> list) {
		Iterator<SclmMember> iter = list.iterator();
		while (iter.hasNext()) {
			SclmMember member = iter.next();
			IFile file = ResourceOperations.findRemoteEditFile(member);
			if (file == null) continue;
			// Synchronize the file with the file system
			SynchronizeWithLocalFileSystem.synch(file);
			if (file.exists()) {
				try {
					// force=true deletes even when the workspace is out of sync with the file
					// system. A failure is logged, and the loop goes on to the next member.
					file.delete(true, new NullProgressMonitor());
				} catch (Exception e) {
					SCLMTeamPlugin.log(4, NLS.getString("Unlock.TmpFileDeleteFailed"), e); //$NON-NLS-1$
				}
			}
		}
	}

	static public final boolean isEmptyString(String value){
		return !isNonEmptyString(value);
	}

	
	static public final boolean isNonEmptyString(String value){
		if (value != null)
			if (value.trim().length() > 0)
				return true;
			else
				return false;
		else
			return false;
	}
	
	/**
	 * Case-insensitive, and null, empty and blank strings all count as equal to each other, e.g.
	 * null and "  " are equal.
	 */
	static public final boolean areStringsEqual(String first, String second){
		boolean eq = false;
		if (isNonEmptyString(first))
			eq = first.equalsIgnoreCase(second);
		else
			eq = isEmptyString(second);
		return eq;
	}
	
	protected void traceEntry(String name){
		if (SCLMTeamPlugin.getDefault().isDebugging()){
			SCLMTeamPlugin.log(1, "Entry", name);//$NON-NLS-1$
		}
	}

	protected void traceExit(String name){
		if (SCLMTeamPlugin.getDefault().isDebugging()){
			SCLMTeamPlugin.log(1, "Exit", name); //$NON-NLS-1$
		}
	}

}
