/*
 * Adapts the generic user-action subsystem to QSYS hosts: it runs commands on the host's command
 * subsystem with a batch/interactive option, writes the selected names into a temporary member,
 * and resolves iSeries substitution variables. collectNamesQSYS stores its inputs in the run_*
 * fields and hands this object to a progress dialog, which calls run() on the same object. run()
 * creates the temp member and records it in tempMemberObj, which
 * printTestActionInvokeOnceInformation later reads. The run_* fields must therefore be set before
 * the dialog runs. Subclasses supply getHost, which runCommand uses to find the connection.
 */
package com.ibm.etools.iseries.rse.ui.uda;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.ResourceTypeUtil;
import com.ibm.etools.iseries.rse.ui.resources.CachedQSYSRemoteMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSResource;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSCommandSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.ISystemProfile;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDAEditPaneHoster;
import org.eclipse.rse.internal.useractions.ui.uda.ISystemUDTreeView;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionEditPane;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionElement;
import org.eclipse.rse.internal.useractions.ui.uda.SystemUDActionSubsystem;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.shells.core.subsystems.IRemoteCmdSubSystem;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * User Action Subsystem for a particular host and one or more iSeries objects
 */
public abstract class QSYSUDActionSubsystem extends SystemUDActionSubsystem implements IRunnableWithProgress {

	public static final String Copyright = "(C) Copyright Sample Vendor 2002, 2008.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Set by run() only when the temp member is created, and reset to null at the start of each
	 * collectNamesQSYS call, so null means the last collection failed or has not happened yet.
	 */
	private IQSYSMember tempMemberObj;

	// user-specified attributes - values defined on editpane, read as attributes
	public static final String ATTR_RUNENV = "RunEnv"; //$NON-NLS-1$

	/**
	 * Allowed values of the RunEnv attribute; runCommand maps batch to option 1, interactive to 2,
	 * and normal (or any other value) to 3.
	 */
	public static final String RUNENV_NORMAL = "normal"; //$NON-NLS-1$
	public static final String RUNENV_BATCH = "batch"; //$NON-NLS-1$
	public static final String RUNENV_INTERACTIVE = "interactive"; //$NON-NLS-1$

	/**
	 * Library and file of the temp member that holds collected names; the member itself is named
	 * after the command subsystem's user id, and &ML, &MF and &MM expand to these three parts.
	 */
	public static final String TEMPMBR_LIB = "QRSETEMP"; //$NON-NLS-1$
	public static final String TEMPMBR_FILE = "QRSESELECT"; //$NON-NLS-1$

	// messages returned by the last command run
	protected Object[] msgs;

	/**
	 * Constructor
	 */
	public QSYSUDActionSubsystem() {
		super();
	}

	/**
	 * The subsystem, configuration and profile arguments are not used; the pane is built only from
	 * this subsystem, the hosting frame and the tree view.
	 */
	public SystemUDActionEditPane getCustomUDActionEditPane(ISubSystem ss, ISubSystemConfiguration ssc, ISystemProfile profile, ISystemUDAEditPaneHoster editPaneFrame, ISystemUDTreeView treeView) {
		return new QSYSUDActionEditPane(this, editPaneFrame, treeView);
	}

	// ---------------------------------------------------------------------------------------------------------
	// Pick up attribute values specific to iSeries and use to override what the native layer uses...
	// ---------------------------------------------------------------------------------------------------------

	protected boolean runCommand(Shell shell, SystemUDActionElement action, String cmdString, IRemoteCmdSubSystem cmdSubSystem, Object context, Viewer viewer) {
		// Stays false when cmdSubSystem is null; that argument is only tested for null, and the
		// command itself runs on the command subsystem of the connection found through
		// getHost(context).
		boolean ok = false;

		if (cmdSubSystem != null) {
			// override iSeries specifics: 1 = batch, 2 = interactive, 3 = both
			String runEnv = action.getAttribute(ATTR_RUNENV, RUNENV_NORMAL);
			// Default 3 covers "normal" and any unrecognized attribute value; for example, "batch"
			// becomes 1 and "interactive" becomes 2.
			int runEnvOption = 3;
			if (runEnv.equals(RUNENV_BATCH)) {
				runEnvOption = 1;
			}
			else if (runEnv.equals(RUNENV_INTERACTIVE)) {
				runEnvOption = 2;
			}

			// The outer catch handles failure to look up the connection, and the inner catch
			// handles failure of the command itself; both log the error, show it, and return
			// false.
			try {
				IBMiConnection conn = IBMiConnection.getConnection(getHost(context));
				try {
					// msgs is replaced only when runCommand returns normally, so after a failure
					// it still holds the previous command's messages.
					msgs = conn.getCommandSubSystem().runCommand(cmdString, runEnvOption);
					ok = true;
				} catch (Exception e) {
					IBMiRSEPlugin.logError("Run IFS UserAction", e); //$NON-NLS-1$
					SystemMessageDialog.displayExceptionMessage(shell, e);
					ok = false;
				}
			} catch (Exception e) {
				IBMiRSEPlugin.logError("RunUserAction", e); //$NON-NLS-1$
				SystemMessageDialog.displayExceptionMessage(shell, e);
				ok = false;
			}

		}
		return ok;
	}

	// Use ? as the prompt command: it prompts the command, and if the command can't be
	// prompted the error message shows up in the output.
	protected String promptCommand(Shell shell, String command) {
		// For example "DSPLIB" becomes "? DSPLIB", while "?DSPLIB" or "? DSPLIB" is returned
		// unchanged, so the prefix is never doubled.
		if (!command.startsWith("?")) { //$NON-NLS-1$
			return "? " + command; //$NON-NLS-1$
		}
		return command;
	}

	// ---------------------------------------------------------------------------------------------------------
	// Override to collect names all into one big allmember/allobject variable
	// ---------------------------------------------------------------------------------------------------------

	// Collect the names the QSYS way, into a temporary member.
	protected Object collectNames(Shell shell, Iterator elements, StringBuffer collectedNames) {
		return collectNamesQSYS(shell, elements, collectedNames);
	}

	protected Object collectNamesQSYS(Shell shell, Iterator elements, StringBuffer collectedNames) {
		// Only the first selected object decides which connection and command subsystem are used
		// for the whole selection.
		Object firstSelectedObject = null;
		Vector allNames = new Vector();
		while (elements.hasNext()) {
			Object selectedObject = elements.next();
			if (firstSelectedObject == null) {
				firstSelectedObject = selectedObject;
			}
			// Names are collected as absolute names in iteration order, which becomes the line
			// order in the temp member.
			allNames.add(getRemoteAdapter(selectedObject).getAbsoluteName(selectedObject));
		}
		String[] tempMbrContents = new String[allNames.size()];
		for (int idx = 0; idx < tempMbrContents.length; idx++) {
			tempMbrContents[idx] = (String) allNames.elementAt(idx);
		}
		IBMiConnection conn400 = IBMiConnection.getConnection(getCommandSubSystem(firstSelectedObject).getHost());
		IRunnableContext runnableContext = getRunnableContext(shell);
		try {
			ISubSystem cmdSubsystem = getCommandSubSystem(firstSelectedObject);
			// run(IProgressMonitor) receives only a monitor, so its inputs travel through these
			// fields and must be assigned before runnableContext.run calls back into this object.
			run_operation = OPERATION_UPLOADTEMPFILE;
			run_shell = shell;
			run_conn400 = conn400;
			run_cmdss = cmdSubsystem;
			run_tempMbrContents = tempMbrContents;
			tempMemberObj = null; // reset it for this invokation
			// fork=false runs run() on the calling thread, and cancelable=false keeps the progress
			// dialog from offering cancel; the call returns only after the member is written or
			// creation has failed.
			runnableContext.run(false, false, this);
			// Returning the first selected object signals success to the caller; every failure
			// path falls through to return null.
			if (tempMemberObj != null) {
				return firstSelectedObject;
			}
		} catch (InvocationTargetException exc) {
			// run() wraps the SystemMessageException thrown while creating the temp member
			Throwable realExc = exc.getTargetException();
			if (realExc instanceof SystemMessageException) {
				SystemMessageDialog.displayErrorMessage(shell, ((SystemMessageException) realExc).getSystemMessage());
			}
			else if (realExc instanceof Exception) {
				SystemMessageDialog.displayExceptionMessage(shell, (Exception) realExc);
			}
		} catch (InterruptedException e) {
		}
		return null;
	}

	/**
	 * Operation selector for run(); only OPERATION_UPLOADTEMPFILE is handled, and any other value
	 * makes run() do nothing.
	 */
	private int run_operation;
	private static final int OPERATION_UPLOADTEMPFILE = 1;

	private Shell run_shell;
	private IBMiConnection run_conn400;
	private ISubSystem run_cmdss;
	private String[] run_tempMbrContents;

	public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		// -1 equals IProgressMonitor.UNKNOWN, so the dialog shows indeterminate progress.
		int totalWorkUnits = -1; // unknown!
		if (run_operation == OPERATION_UPLOADTEMPFILE) {
			try {
				// the temp member is named after the user id
				String mbrName = run_cmdss.getUserId();
				// For user id USER1 this yields QRSETEMP/QRSESELECT(USER1), the name shown in the
				// progress message.
				String fullName = TEMPMBR_LIB + "/" + TEMPMBR_FILE + "(" + mbrName + ")"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				String msg = "Saving " + fullName + "..."; //$NON-NLS-1$ //$NON-NLS-2$
				monitor.beginTask(msg, totalWorkUnits);

				tempMemberObj = CachedQSYSRemoteMember.createTempMember(run_shell, run_conn400, TEMPMBR_LIB, TEMPMBR_FILE, mbrName, run_tempMbrContents);
				monitor.done();
			} catch (SystemMessageException exc) {
				// done() is called on both the success and the failure path; the
				// SystemMessageException is wrapped because run may only throw
				// InvocationTargetException, and collectNamesQSYS unwraps it to display the
				// message.
				monitor.done();
				throw new InvocationTargetException(exc);
			}
		}
	}

	/**
	 * Protected hook supplying the context that collectNamesQSYS runs the upload in; by default a
	 * ProgressMonitorDialog parented to the given shell.
	 */
	protected IRunnableContext getRunnableContext(Shell rshell) {
		IRunnableContext dlg = new ProgressMonitorDialog(rshell);
		return dlg;
	}

	// ---------------------------------------------------------------------------------------------------------
	// Override to extend QRSETEMP system and substitution variables
	// ---------------------------------------------------------------------------------------------------------

	protected void printTestActionInvokeOnceInformation(Shell shell, PrintWriter writer) {
		// Appends the temp member's contents to the test output line by line, reading them from
		// the local copy obtained through the cached member's access.
		writer.println();
		if (tempMemberObj == null) {
			writer.println("Temp member empty. Something failed!"); //$NON-NLS-1$
		}
		else {
			writer.println("Contents of temp member " + tempMemberObj.getFullName() + ": "); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				IFile localFile = new CachedQSYSRemoteMember(tempMemberObj).getAccess().getLocalResource();
				InputStream stream = localFile.getContents();
				BufferedReader lineReader = new BufferedReader(new InputStreamReader(stream));
				String nextLine = lineReader.readLine();
				while (nextLine != null) {
					writer.println(nextLine);
					nextLine = lineReader.readLine();
				}
				lineReader.close();
			} catch (SystemMessageException exc) {
				SystemMessageDialog.displayErrorMessage(shell, exc.getSystemMessage());
			} catch (Exception exc) {
				SystemMessageDialog.displayExceptionMessage(shell, exc);
			}
		}
	}

	/**
	 * Returns null; the collected names are reachable instead through the temp member that &ML,
	 * &MF and &MM address.
	 */
	protected String getAllNamesSubstitutionVariable() {
		return null;
	}

	/**
	 * Names are delimited with a single quote.
	 */
	protected char getNameDelimiter() {
		return '\''; // this is iseries specific
	}

	/**
	 * Reports offline only when a subsystem exists and is itself offline; with no subsystem the
	 * answer is false.
	 */
	public boolean getWorkingOfflineMode() {
		ISubSystem subSystem = getSubsystem();
		if (subSystem != null) {
			return subSystem.isOffline();
		}
		return false;
	}

	/**
	 * Return iSeries-specific substitution values
	 */
	public String getSubstitutionValue(String subvar, Object context) {

		// &B yields J for job action subsystems; otherwise a library with a '-' in its subtype
		// gives X, any other library L, a member M, another object O, and any other context J.
		if (subvar.equals("&B")) { //$NON-NLS-1$
			//&B works for library, file and member resources; jobs return J
			if (this instanceof JobUDActionSubsystem)
				return "J"; //$NON-NLS-1$

			// The blank default is always overwritten, because every branch below assigns a
			// letter.
			String listType = " "; //$NON-NLS-1$
			if (ResourceTypeUtil.isLibrary(context)) {
				//check for src library
				String subtype = ((IQSYSLibrary) context).getSubType();
				if (subtype != null && subtype.indexOf('-') >= 0) {
					listType = "X"; //$NON-NLS-1$
				}
				else {
					listType = "L"; //$NON-NLS-1$
				}
			}
			else if (ResourceTypeUtil.isMember(context)) {
				listType = "M"; //$NON-NLS-1$
			}
			else if (ResourceTypeUtil.isObject(context)) {
				listType = "O"; //$NON-NLS-1$
			}
			else {
				listType = "J"; //$NON-NLS-1$
			}
			return listType;
		}
		else if (subvar.equals("&C")) { //$NON-NLS-1$
			//Cannot translate this to anything but a replacement
			return currentAction.toString();
		}

		else if (subvar.equals("&E")) { //$NON-NLS-1$

			// &E, &P and &R turn the command subsystem's boolean settings into *YES or *NO.
			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			return cmdSubsystem.getRunInBatch() ? "*YES" : "*NO"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (subvar.equals("&ISJ")) { //$NON-NLS-1$

			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			return cmdSubsystem.getSBMJOBParms();
		}
		else if (subvar.equals("&P")) { //$NON-NLS-1$

			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			return cmdSubsystem.getCompileInBatch() ? "*YES" : "*NO"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (subvar.equals("&R")) { //$NON-NLS-1$

			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			return cmdSubsystem.getReplaceObject() ? "*YES" : "*NO"; //$NON-NLS-1$ //$NON-NLS-2$
		}
		else if (subvar.equals("&O")) { //$NON-NLS-1$

			String objlib = getCommandSubsystem(context).getObjectLibrary();
			// *SRCLIB is replaced with the selected resource's own library, except in job action
			// subsystems, where the context is not cast to a resource.
			if (objlib.equals("*SRCLIB") && !(this instanceof JobUDActionSubsystem)) { //$NON-NLS-1$
				objlib = ((IQSYSResource) context).getLibrary();
			}
			return objlib;
		}
		else if (subvar.equals("&G") || subvar.equals("&H") || subvar.equals("&J")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			String jobd = cmdSubsystem.getJobDescription();
			// &J returns the whole job description, &G the part before the slash, and &H the part
			// after it; for example, "MYLIB/MYJOBD" gives MYLIB and MYJOBD, while "MYJOBD" gives
			// *LIBL and MYJOBD.
			int slashIdx = jobd.indexOf('/');
			if (subvar.equals("&J")) { //$NON-NLS-1$
				return jobd;
			}
			else if (subvar.equals("&G")) { //$NON-NLS-1$
				if (slashIdx >= 0) {
					return jobd.substring(0, slashIdx);
				}
				return "*LIBL"; //$NON-NLS-1$
			}
			else {
				if (slashIdx >= 0) {
					return jobd.substring(slashIdx + 1);
				}
				return jobd;
			}
		}
		else if (subvar.equals("&N")) { //$NON-NLS-1$

			// Resources give their name; any other context is cast to a job and gives its full job
			// name.
			if (context instanceof IQSYSResource) {
				return ((IQSYSResource) context).getName();
			}
			return ((IQSYSJob) context).getFullJobName();
		}
		else if (subvar.equals("&U")) { //$NON-NLS-1$

			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			// &U takes the user id from the connection, whereas &MM takes it from the command
			// subsystem, the same source run() uses to name the temp member.
			IBMiConnection conn = IBMiConnection.getConnection(cmdSubsystem.getHost());
			return conn.getUserID();
		}
		else if (subvar.equals("&ML")) { //$NON-NLS-1$

			return TEMPMBR_LIB;
		}
		else if (subvar.equals("&MF")) { //$NON-NLS-1$

			return TEMPMBR_FILE;
		}
		else if (subvar.equals("&MM")) { //$NON-NLS-1$

			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			return cmdSubsystem.getUserId();
		}
		else if (subvar.equals("&Z")) { //$NON-NLS-1$
			QSYSCommandSubSystem cmdSubsystem = getCommandSubsystem(context);
			// &Z expands to the host name of the command subsystem.
			return cmdSubsystem.getHostName();
		}
		else {
			// Any variable not handled above is passed to the inherited resolver together with the
			// current action.
			return internalGetSubstitutionValue(currentAction, subvar, context);
		}
	}

	/**
	 * Get iSeries command subsystem from the job or object context
	 * @param context
	 * @return the command subsystem, or null if the context is neither an object nor a job
	 */
	public QSYSCommandSubSystem getCommandSubsystem(Object context) {
		// Resources reach their command subsystem through the remote object context and jobs
		// through the remote job context; each result is cast to QSYSCommandSubSystem.
		if (context instanceof IQSYSResource)
			return (QSYSCommandSubSystem) ((IRemoteObjectContextProvider) context).getRemoteObjectContext().getObjectSubsystem().getCmdSubSystem();
		else
			if (context instanceof IQSYSJob)
				return (QSYSCommandSubSystem) ((IRemoteJobContextProvider) context).getRemoteJobContext().getJobSubsystem().getCmdSubSystem();
			else
				return null;
	}

	/**
	 * Fixed OS type string identifying this subsystem as the QSYS variant.
	 */
	public String getOSType() {
		return "IBMiQSYS"; //$NON-NLS-1$
	}

	/**
	 * Supplies the host that runCommand uses to obtain the IBMiConnection for the given context.
	 */
	public abstract IHost getHost(Object context);
}
