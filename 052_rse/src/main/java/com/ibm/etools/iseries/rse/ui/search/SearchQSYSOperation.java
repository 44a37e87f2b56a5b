/*
 * Runs a background job that searches source file members on one or more remote connections with
 * the FNDSTRPDM command and collects the matches into a shared SearchResultInputElement. For each
 * target (the library, file, member and connection at the same index of four parallel arrays), run
 * resolves the connection's current library through getCurrLibrary. It then removes the EVFEVENT
 * event member there, or creates the EVFEVENT file if it is missing. Next it runs the command
 * built by makeCommandString, which writes its matches to that member, and finally downloads the
 * member and passes it to a SearchFilterEventsFileParser. The per-target work is serialized across
 * all instances by a static lock. The outcome is recorded in runResult (null, CANCELED, a
 * SystemMessage or an ISeriesMessage), which after the loop decides which dialog appears and
 * whether the search view receives the results.
 */
package com.ibm.etools.iseries.rse.ui.search;

import com.ibm.as400.access.ServerStartupException;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.QSYSEditableRemoteSourceFileMember;
import com.ibm.etools.iseries.rse.ui.resources.QSYSTempFileListener;
import com.ibm.etools.iseries.rse.util.clprompter.ClSyntax;
import com.ibm.etools.iseries.services.qsys.api.IQSYSFile;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.internal.ui.view.search.SystemSearchUI;
import org.eclipse.rse.internal.ui.view.search.SystemSearchViewPart;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.internal.Workbench;

/**
 * Eclipse job whose constructor calls setUser(true); each target consumes four progress units, and
 * the job reports errors through UI-thread dialogs instead of through its returned status.
 */
public class SearchQSYSOperation extends Job {
	public static final String Copyright = " \u00a9  Copyright Acme Software 2003, 2010." ; //$NON-NLS-1$

	// Input parameters
	private String searchString;        // input string to be searched pattern
	/**
	 * When true, makeCommandString wraps the quoted search string in single quotes if it is not
	 * already enclosed, and appends CASE(*MATCH); otherwise it appends CASE(*IGNORE).
	 */
	private boolean isCaseSensitive;   // true = need to adjust the quotes on search string
	private IBMiConnection currConnection;
	/**
	 * The four target arrays are read by the same index; targetLibs.length sets the number of
	 * searches, so the other arrays must be at least that long.
	 */
	private Object[] targetLibs;          // library names
	private Object[] targetFiles;         // file names
	/**
	 * A member name of "*" searches every member, becoming MBR(*ALL) in the command and omitting
	 * the parentheses in the progress text.
	 */
	private Object[] targetMbrs;          // member names
	/**
	 * Only element 0 is read when mixedConnection is false; otherwise each index supplies the
	 * connection for that target.
	 */
	private Object[] targetConns;           // connections
	private int columnSelection;       // 1: whole record; 2: start to end column; 3: start column to end of record; other: no COL parameter
	private int startColumn;     // start column           
	private int endColumn;       // end column
	/**
	 * Set at the start of run from targetLibs.length; values above 1 enable per-index progress
	 * text, skipping of some host messages, and the continue-or-stop question.
	 */
	private int numberOfSearches;        // indicate the number of iSeries calls
	/**
	 * Shared with the parser, which adds matches; run reads its child count for progress text and
	 * marks it truncated when a search is skipped or ends on a host message.
	 */
	private SearchResultInputElement resultSet;
	/**
	 * Starts true and is checked only when no runResult was recorded, in which case the search
	 * view is opened with resultSet.
	 */
	private boolean showResult = true;
	/**
	 * Holds the latest error built in run or getCurrLibrary; it is always copied into runResult,
	 * which is what the end of run inspects.
	 */
	private SystemMessage message = null;
	/**
	 * Null on success, CANCELED on cancel or interrupt, a SystemMessage for local failures, or an
	 * ISeriesMessage when the host's own message ends the search.
	 */
	private Object runResult = null;
	private String taskMainText;
	private String taskIndexText;
	/**
	 * Progress template containing {0} and {1}; run replaces {1} with the total count in place and
	 * splits the remainder on {0}.
	 */
	private String taskIndexTextAsReceived;
	/**
	 * These statics are filled by the first constructor call only, because that block runs only
	 * while progMonitorSearching is still null.
	 */
	private static String progMonitorSearching; // for search progress monitor
	private static String progMonitorSearchingBeforeText; // text before the library name
	private static String progMonitorSearchingAfterText; // end text 
	private static String progMonitorSearchingFiles;
	private static String progMonitorSearchingMbrs;
	private static String progMonitorSearchingMix;
	private static String progMonitorRunning;
	private static String progMonitorGetting;
	private static String progMonitorParsing;
	public static final String CANCELED = "canceled"; //$NON-NLS-1$
	/**
	 * Created by the first parse call and reused by every later call on this job.
	 */
	private SearchFilterEventsFileParser parser;
	/**
	 * Name of the current library on currConnection; the EVFEVENT file that receives the command
	 * output lives in this library.
	 */
	private String curLibName;
	private boolean mixedConnection;
	private boolean fromSearchAction;

	// internal variables needed
	boolean stop = true;
	/**
	 * Static, so the remove–search–read sequence of one target never interleaves with that of
	 * another instance in the same JVM.
	 */
	private static Object lock = new Object();

	/**
	 * Unlike the block in the constructor, these two texts are reassigned by every construction.
	 */
	private static String oneMatchText;
	private static String moreThanOneMatchText;

	/**
	 * Shows a question dialog built from a fixed unexpected-error message; stop becomes the
	 * negation of the answer, so a positive answer lets run skip the failed target and carry on.
	 */
	protected class runnableErrorMessage implements Runnable {
		public void run() {
			SystemMessage msg = new SimpleSystemMessage("EVFF9008", IStatus.ERROR, IBMiUIResources.MSG_SEARCH_UNEXPECTED_ERROR, IBMiUIResources.MSG_SEARCH_UNEXPECTED_ERROR_DETAILS); //$NON-NLS-1$
			msg.setIndicator('Q');
			SystemMessageDialog dialog = new SystemMessageDialog(Workbench.getInstance().getActiveWorkbenchWindow().getShell(), msg);
			stop = !dialog.openQuestionNoException();				
		}
	}
	
	/**
	 * Shows the given message as an error dialog; its indicator is forced to 'E' before display,
	 * and run invokes it through syncExec, so the job waits until the dialog is closed.
	 */
	private class runnableSpecificErrorMessage implements Runnable {
		private SystemMessage errmsg;

		public runnableSpecificErrorMessage(SystemMessage msg) {
			errmsg=msg;
		}
		
		public void run() {
			errmsg.setIndicator('E');
			SystemMessageDialog dialog = new SystemMessageDialog(Workbench.getInstance().getActiveWorkbenchWindow().getShell(), errmsg);
			dialog.open();				
		}
	}
	
	/**
	 * Stores the inputs, orders the column range, fills the shared progress strings on first use
	 * and picks the progress template from doingMbrSearch and doingFileSearch.
	 */
	public SearchQSYSOperation( // mixedConnection: targets may be on different connections
			String searchString,
			boolean isCaseSensitive,
			Object[] targetLibs,
			Object[] targetFiles,
			Object[] targetMbrs,
			Object[] targetConns,
			int columnSelection,
			int startColumn,
			int endColumn,
			SearchResultInputElement resultSet,
			boolean doingMbrSearch,
			boolean doingFileSearch,
			boolean mixedConnection,
			boolean fromSearchAction) {
		super(IBMiUIResources.RESID_SEARCH_PROGMONITOR_DIALOG_TITLE);
		int subIdx;
		this.searchString = searchString;
		this.isCaseSensitive = isCaseSensitive;
		this.targetLibs = targetLibs;
		this.targetFiles = targetFiles;
		this.targetMbrs = targetMbrs;
		this.targetConns = targetConns;
		this.columnSelection = columnSelection;
		this.mixedConnection = mixedConnection;
		this.fromSearchAction = fromSearchAction;

		// defensive coding
		if (endColumn == -1 || endColumn >= startColumn) {
			this.startColumn = startColumn;
			this.endColumn = endColumn;
		}
		else {
			this.startColumn = endColumn;
			this.endColumn = startColumn;
		}		
		this.resultSet = resultSet;

		// The searching resource must contain {0}; the text before and after it is kept so run can
		// place the library, file and member between them.
		if (progMonitorSearching == null) {   // need to set statics, only create these once
			progMonitorSearching = IBMiUIResources.RESID_SEARCH_PROGMONITOR_SEARCHING;// for search progress monitor
			subIdx = progMonitorSearching.indexOf("{0}"); //$NON-NLS-1$
			progMonitorSearchingBeforeText = progMonitorSearching.substring(0, subIdx); //text before the library name
			progMonitorSearchingAfterText = progMonitorSearching.substring(subIdx + 3); // end text
			progMonitorSearchingFiles = IBMiUIResources.RESID_SEARCH_PROGMONITOR_SEARCHING_FILES;
			progMonitorSearchingMbrs = IBMiUIResources.RESID_SEARCH_PROGMONITOR_SEARCHING_MBRS;
			progMonitorSearchingMix = IBMiUIResources.RESID_SEARCH_PROGMONITOR_SEARCHING_MIX;
			progMonitorRunning = IBMiUIResources.RESID_SEARCH_PROGMONITOR_RUNNING;
			progMonitorGetting = IBMiUIResources.RESID_SEARCH_PROGMONITOR_GETTING;
			progMonitorParsing = IBMiUIResources.RESID_SEARCH_PROGMONITOR_PARSING;
		}
		// Both flags select the mixed template; file-only selects the files template; any other
		// combination, including neither flag, falls through to the members template.
		if (doingMbrSearch && doingFileSearch) {
			// mix of both member and file
			taskIndexTextAsReceived = progMonitorSearchingMix;
		}
		else if (doingFileSearch) {
			// file only
			taskIndexTextAsReceived = progMonitorSearchingFiles;
		}
		else {
			// member only
			taskIndexTextAsReceived = progMonitorSearchingMbrs;
		}

		// local statics
		oneMatchText = IBMiUIResources.RESID_SEARCH_VIEW_RESULTS_ONLY_ONE_MATCH;
		moreThanOneMatchText = IBMiUIResources.RESID_SEARCH_VIEW_RESULTS_MORE_THAN_ONE_MATCH;   
		// Marks the job as user-initiated in the Eclipse jobs API, so its progress is presented to
		// the user.
		this.setUser(true);
		return;
	}

	/**
	 * Drives every target through four steps: clear the event member, run FNDSTRPDM, check the
	 * host messages, then fetch and parse the event member. An error or a terminating message ends
	 * the loop, and the final dialog or search-view update is chosen from runResult.
	 */
	protected IStatus run(IProgressMonitor monitor) {
		boolean terminateSearch = false;
		String gap;
		// Separates the target text from the step text in subtasks: a newline when the job was
		// started from the search action, three spaces otherwise.
		if (fromSearchAction) {
			gap = "\n"; //$NON-NLS-1$
		}
		else {
			gap = "   "; //$NON-NLS-1$
		}
		String taskIndexBeforeText = ""; //$NON-NLS-1$
		String taskIndexAfterText = ""; //$NON-NLS-1$
		// start monitoring
		numberOfSearches = targetLibs.length;
		int subIdx;
		// Example with 3 targets and the template "{0} of {1}": the {1} substitution gives "{0} of
		// 3", the split gives "" and " of 3", and the second iteration then shows "2 of 3".
		if (numberOfSearches > 1) {
			subIdx = taskIndexTextAsReceived.indexOf("{1}"); //$NON-NLS-1$
			taskIndexTextAsReceived = taskIndexTextAsReceived.substring(0, subIdx) + numberOfSearches +
					taskIndexTextAsReceived.substring(subIdx + 3);
			subIdx = taskIndexTextAsReceived.indexOf("{0}"); //$NON-NLS-1$
			taskIndexBeforeText = taskIndexTextAsReceived.substring(0, subIdx);
			taskIndexAfterText = taskIndexTextAsReceived.substring(subIdx + 3);
		}
		// Four units per target: after the removal step, after the command, after the message
		// check and after the member fetch; a skipped target adds its last two units explicitly so
		// the total still matches.
		monitor.beginTask("", 4 * numberOfSearches); //$NON-NLS-1$
		IBMiConnection connection = null;
		// With one shared connection the current library is resolved once; a null result ends the
		// job with CANCEL_STATUS before any search or dialog.
		if (!mixedConnection) { // all same connection
			connection = (IBMiConnection)targetConns[0]; // just get first one
			curLibName = getCurrLibrary(connection); // save off the current library name
			if (curLibName == null) {
				monitor.done();
				return Status.CANCEL_STATUS;
			}
		}
		boolean displayMatchNumber = true;		
		for (int idx = 0; idx < numberOfSearches; idx++) { // loop through all members
			if (mixedConnection) { // if the connection is different, set the new current library name 
				connection = (IBMiConnection)targetConns[idx]; 
				// getCurrLibrary stores its argument in currConnection, so this reference
				// comparison re-resolves the library only when the connection object changes
				// between targets.
				if (connection != currConnection) { // connection has been switched, new current library needed
					curLibName = getCurrLibrary(connection);
					if (curLibName == null) {
						monitor.done();					
						return Status.CANCEL_STATUS;
					}
				}
			}
			
			// Example: MYLIB, QSRC and "*" give "MYLIB/QSRC" between the before and after texts,
			// while member M1 gives "MYLIB/QSRC(M1)".
			if (targetMbrs[idx].equals("*")) { //$NON-NLS-1$
				taskMainText = progMonitorSearchingBeforeText + targetLibs[idx] + "/" + //$NON-NLS-1$ 
				targetFiles[idx] + progMonitorSearchingAfterText;
			}
			else {
				taskMainText = progMonitorSearchingBeforeText + targetLibs[idx] + "/" + //$NON-NLS-1$
				targetFiles[idx] + "(" + targetMbrs[idx] + ")" + progMonitorSearchingAfterText;//$NON-NLS-2$
			}
			if (numberOfSearches > 1) {
				taskIndexText = taskIndexBeforeText + (idx+1) + taskIndexAfterText;
				taskMainText = taskMainText + " - " + taskIndexText; //$NON-NLS-1$
			}
			monitor.subTask(taskMainText);   // Searching lib1 /member1
			// Built fresh for each target from the same search string, column and case settings.
			String commandString = makeCommandString((String)targetLibs[idx], (String)targetFiles[idx], (String)targetMbrs[idx]);
			Object[] result = null;
			IBMiRSEPlugin.logInfo("SearchQSYSOperation.run cs="+commandString);	//$NON-NLS-1$

				synchronized(lock) {
					// 1. RMVM EVFEVENT
					IQSYSMember member = null;
					// A SystemMessageException here means the member or file is missing; member
					// stays null, so the removal step below is skipped and only file creation is
					// attempted.
					try {
						member = connection.getMember(curLibName, "EVFEVENT", "EVFEVENT", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf cl="+curLibName);	//$NON-NLS-1$
					} catch (SystemMessageException e) { // if the member or file does not exist, then we get this exception
						IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf sme="+e);	//$NON-NLS-1$
						member = null;
						
						try {
							//create the event file 
							IQSYSFile eventFile = connection.getFile(curLibName, "EVFEVENT", null); //$NON-NLS-1$
							IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf ef="+eventFile);	//$NON-NLS-1$
							
							if (eventFile == null) {//file does not exist
								//create the file
								String crtEventFileCmd = "CRTPF (" + curLibName + "/EVFEVENT) RCDLEN(300) MAXMBRS(*NOMAX)";//$NON-NLS-1$ //$NON-NLS-2$

								result = connection.getCommandSubSystem().runCommand(crtEventFileCmd);

								for (int i=0; result != null && i < result.length; i++) {
									if (result[i] instanceof ISeriesMessage)
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf r1="+((ISeriesMessage)result[i]).getMessageID()+((ISeriesMessage)result[i]).getMessageText());	//$NON-NLS-1$
									else if (result[i] instanceof SystemMessageObject)
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf r1="+((SystemMessageObject)result[i]).getSystemMessage().getFullMessageID()+((SystemMessageObject)result[i]).getSystemMessage().getLevelOneText()+((SystemMessageObject)result[i]).getSystemMessage().getLevelTwoText());	//$NON-NLS-1$
									else
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf r1="+result[i].toString());	//$NON-NLS-1$
								}
							}
						} catch (SystemMessageException e1) {
							IBMiRSEPlugin.logError("SystemMessageException when creating event file"+curLibName, e1);	//$NON-NLS-1$
						} catch (Exception e2) {// case where no event file in curr library
							IBMiRSEPlugin.logError("Exception when creating event file in "+curLibName, e2);	//$NON-NLS-1$
						}		
					} catch (InterruptedException ie) {
						IBMiRSEPlugin.logError("SearchQSYSOperation.run remove eventf ie="+ie);	//$NON-NLS-1$
					}

					// An existing event member is removed before the search so the parser later
					// reads only this search's output.
					try {  // events file exists, we got it
						if (member != null && member.exists()) {
							QSYSEditableRemoteSourceFileMember editableMember = new QSYSEditableRemoteSourceFileMember(member);
							IBMiRSEPlugin.logInfo("SearchQSYSOperation.deleting member2"); //$NON-NLS-1$
							IFile file = editableMember.getLocalResource();
							// parse adds the downloaded copy to the temp-file listener's ignore
							// list, so it is taken off that list before the local copy is deleted.
							QSYSTempFileListener.getListener().removeIgnoreFile(file);
							IBMiRSEPlugin.logInfo("SearchQSYSOperation.deleting member2.5="+file);	//$NON-NLS-1$
							if (file!=null) {
								// IResource.delete with force false and no progress monitor.
								file.delete(false, null);//delete from local as well
							}
							IBMiRSEPlugin.logInfo("SearchQSYSOperation.deleting member3");	//$NON-NLS-1$
							String deleteEventFileCmd = "RMVM FILE(" + curLibName + "/EVFEVENT) MBR(EVFEVENT)";//$NON-NLS-1$ //$NON-NLS-2$

							result = connection.getCommandSubSystem().runCommand(deleteEventFileCmd);

							IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf rnull="+(result==null));	//$NON-NLS-1$
							// An empty message list skips the check; otherwise every message is
							// scanned for CPC7309, and if none is found the member is treated as
							// locked, a locked-file error is recorded and the break leaves the
							// target loop.
							if (result.length>0) {
								Object o = null;
								IBMiRSEPlugin.logInfo("SearchQSYSOperation.run: *** process the result messages after the RMVM command, and result.length is " + result.length);  //$NON-NLS-1$
								// a successful RMVM reports CPC7309
								for (int i=0; result != null && i < result.length; i++) {
									if (result[i] instanceof ISeriesMessage) {
										ISeriesMessage msg = (ISeriesMessage)result[i];
										String id = msg.getMessageID();
										if ( id.equals("CPC7309") ) { //$NON-NLS-1$
											IBMiRSEPlugin.logInfo("SearchQSYSOperation.run: found the result message we are looking for: id = CPC7309"); //$NON-NLS-1$
											o = result[i];
										}
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf r2="+((ISeriesMessage)result[i]).getMessageID()+((ISeriesMessage)result[i]).getMessageText());	//$NON-NLS-1$	
									}
									else if (result[i] instanceof SystemMessageObject)
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf r2="+((SystemMessageObject)result[i]).getSystemMessage().getFullMessageID()+((SystemMessageObject)result[i]).getSystemMessage().getLevelOneText()+((SystemMessageObject)result[i]).getSystemMessage().getLevelTwoText());	//$NON-NLS-1$
									else
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf r2="+result[i].toString());	//$NON-NLS-1$
								}
								IBMiRSEPlugin.logInfo("SearchQSYSOperation.run: *** finish processing the result messages after the RMVM command, and result.length is " + result.length);  //$NON-NLS-1$
								if (o == null) { // the events file member could not be removed, so it is locked
									IBMiRSEPlugin.logInfo("*** SearchQSYSOperation.run: did not find the result message (id=CPC7309) for RMVM "); //$NON-NLS-1$
									// The first argument fills in the member name and the second
									// the qualified file path in the locked-file text.
									String msgtext = NLS.bind(IBMiUIResources.MSG_SEARCH_EVENTFILE_LOCKED,"EVFEVENT", curLibName + "/EVFEVENT");
									message = new SimpleSystemMessage("EVFF9007", IStatus.ERROR, msgtext, IBMiUIResources.MSG_SEARCH_EVENTFILE_LOCKED_DETAILS); //$NON-NLS-1$
									runResult = message;
									IBMiRSEPlugin.logInfo("SearchQSYSOperation.run remove eventf msg="+message);	//$NON-NLS-1$
									break;
								}
								else {
									IBMiRSEPlugin.logInfo("SearchQSYSOperation.deleting member1"); //$NON-NLS-1$
								}
							}
						}
						monitor.worked(1); // first file processed
						monitor.subTask(taskMainText + gap + progMonitorRunning);   // Searching lib1 / member1 <gap> Running FNDSTRPDM command
						// The search results go to the event file because the command ends with
						// PARM(*EVENTF); the returned array holds only status messages, which are
						// logged here.
						result = connection.getCommandSubSystem().runCommand(commandString);
						for (int i=0; result != null && i < result.length; i++) {
							if (result[i] instanceof ISeriesMessage)
								IBMiRSEPlugin.logInfo("SearchQSYSOperation.run run search r3="+((ISeriesMessage)result[i]).getMessageID()+((ISeriesMessage)result[i]).getMessageText());	//$NON-NLS-1$
							else if (result[i] instanceof SystemMessageObject)
								IBMiRSEPlugin.logInfo("SearchQSYSOperation.run run search r3="+((SystemMessageObject)result[i]).getSystemMessage().getFullMessageID()+((SystemMessageObject)result[i]).getSystemMessage().getLevelOneText()+((SystemMessageObject)result[i]).getSystemMessage().getLevelTwoText());	//$NON-NLS-1$
							else
								IBMiRSEPlugin.logInfo("SearchQSYSOperation.run run search r3="+result[i].toString());	//$NON-NLS-1$
						}
						monitor.worked(1); // command run complete
						if (result.length > 0) {
							Object firstResult = result[0];
							// Only the first entry decides this branch: a SystemMessageObject
							// whose type is not 2 is wrapped as an unexpected error and ends the
							// loop.
							if (firstResult instanceof SystemMessageObject) {
								SystemMessageObject msg = (SystemMessageObject)result[0];
								if (msg.getType() != 2) {
									message = new SimpleSystemMessage("EVFF8002", IStatus.ERROR, IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED, NLS.bind(IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED_DETAILS, msg.getMessage())); //$NON-NLS-1$
									message.setIndicator('U');
									runResult = message;
									IBMiRSEPlugin.logInfo("SearchQSYSOperation.run check result rr="+runResult);	//$NON-NLS-1$
									break;
								}
							}
							else if (firstResult instanceof ISeriesMessage) {
								ISeriesMessage msg=(ISeriesMessage)firstResult;
								String id = msg.getMessageID().trim();
								for (int i = 0; i < result.length; i++) {
									msg = (ISeriesMessage)result[i];
									id = msg.getMessageID().trim();
									if (id.length() > 0 && !isIgnoreMessage(id)) { // use the first non-ignored message id
										break;
									}
								}
								if (!isIgnoreMessage(id)) {
									// These ids skip only the current target when there are
									// several targets; with a single target they fall through to
									// the branches below, where stop stays true, so the message
									// ends the search and is shown.
									if ((id.equals("PDM0582") || id.equals("PDM0006") || id.equals("PDM0007") || id.equals("PDM0552") || id.equals("PDM0551")) // $NON-NLS-7 $NON-NLS-6$ $NON-NLS-5$ $NON-NLS-4$ $NON-NLS-3$ $NON-NLS-2$ $NON-NLS-1$
											&& numberOfSearches > 1) {
										monitor.worked(1);// skip the rest of this search and go on with the next one
										monitor.worked(1);
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run ignored msg im="+id);	//$NON-NLS-1$
										continue;
									} else if (isEventFileAtMaxRecords(id)) {
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run msg bm="+id);	//$NON-NLS-1$
										runResult = msg;
										displayMatchNumber = false;
										break;
									}
									else if (!isSearchTerminatingError(id)) {
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run msg bm="+id);	//$NON-NLS-1$
										// Reset before the optional question, so a single-target
										// search always stops on this message while a multi-target
										// search follows the user's answer.
										stop = true;
										if (numberOfSearches > 1 && !isSearchTerminatingError(id)) { // ask the user whether to go on
											Display.getDefault().syncExec(new runnableErrorMessage());						
										}									
										if (stop) {
											runResult = msg;
											displayMatchNumber = false;
											break;
										}
										else {
											monitor.worked(1);
											monitor.worked(1);
											// A skipped target marks the result set as truncated
											// and adds the two units left for this target.
											resultSet.setTruncated(true);
											continue;
										}
									}
									else { // terminating error
										IBMiRSEPlugin.logInfo("SearchQSYSOperation.run msg bm="+id);	//$NON-NLS-1$
										runResult = msg;
										displayMatchNumber = false;
										terminateSearch = true;
									}
								}
							}
						}
						monitor.worked(1); // result got back
						monitor.subTask(taskMainText + gap + progMonitorGetting);   // Searching lib1 / member1 <gap> Getting search results
						// get the result file
						member = connection.getMember(curLibName, "EVFEVENT", "EVFEVENT", null); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						IBMiRSEPlugin.logInfo("SearchQSYSOperation.run retrieve events file="+member);	//$NON-NLS-1$
						monitor.worked(1); // result file retrieved
						// Cancellation is checked only here, once per target after the fetch;
						// CANCELED later opens the search view with the matches gathered so far.
						if (monitor.isCanceled()) {
							runResult = CANCELED;
							break;
						}
						if (member != null) {
							// The count comes from earlier targets, since this target has not been
							// parsed yet; for example 3 gives the parsing text plus three spaces
							// plus the many-matches text with {0} replaced by 3.
							int numberOfMatches = resultSet.getNumOfChildren();
							String progressText = taskMainText + gap + progMonitorParsing; // Searching lib1 / member1 <gap> Parsing search results
							if (numberOfMatches > 0) {
								if (numberOfMatches > 1) {
									progressText = progressText + "   " + SystemMessage.sub(moreThanOneMatchText, "{0}", new Integer(numberOfMatches).toString()); //$NON-NLS-1$ //$NON-NLS-2$
								}
								else {
									progressText = progressText + oneMatchText;
								}
							}
							monitor.subTask(progressText);
							IBMiRSEPlugin.logInfo("SearchQSYSOperation.run parsing eventf...");	//$NON-NLS-1$
							// A null monitor is passed, so the download is not reported on the
							// job's progress monitor.
							parse(member, null, connection); // parse the events file
							IBMiRSEPlugin.logInfo("SearchQSYSOperation.run parsing complete");	//$NON-NLS-1$
						}
						// Only a terminating message reaches this point with terminateSearch true;
						// it then falls through to the break below instead of continuing.
						if (!terminateSearch) {
							continue; // go on with the next search
						}
					} catch (SystemMessageException e) {
						// Each catch records runResult and ends the loop through the break below;
						// an interrupt counts as a cancel and leaves the match count displayed.
						displayMatchNumber = false;
						runResult = e.getSystemMessage();
						IBMiRSEPlugin.logError("SearchQSYSOperation.run sme1="+e.getSystemMessage(), e);	//$NON-NLS-1$
					} catch (InterruptedException e) {
						runResult = CANCELED;
						IBMiRSEPlugin.logInfo("SearchQSYSOperation.run Interrupted="+e.toString());	//$NON-NLS-1$
					} catch (ServerStartupException e) {
						displayMatchNumber = false;
						// The connection's startup return code is put into the detail text of the
						// unexpected-error message.
						String subv = e.toString() + ". Return code: " + e.getReturnCode() + ". See ToolBox documentation for more information or try different user id";
						message = new SimpleSystemMessage("EVFF8002", IStatus.ERROR, IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED, NLS.bind(IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED_DETAILS, subv)); //$NON-NLS-1$
						message.setIndicator('U');
						runResult = message;
						IBMiRSEPlugin.logError("ServerStartupException when running FNDSTRPDM command. Return code: " + e.getReturnCode() + ". See ToolBox documentation for more information or try different user id", e);	//$NON-NLS-1$
					} catch (Exception e) {
						displayMatchNumber = false;
						message = new SimpleSystemMessage("EVFF8002", IStatus.ERROR, IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED, NLS.bind(IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED_DETAILS, e.toString())); //$NON-NLS-1$
						message.setIndicator('U');
						runResult = message;
						IBMiRSEPlugin.logError("Exception when running FNDSTRPDM command", e);	//$NON-NLS-1$
					}
					// stop searching after an error or a terminating message
					break;
				}
		}
		// A count of 0 also uses the many-matches text, with {0} replaced by 0; the one-second
		// sleep keeps the last subtask visible before monitor.done.
		if (displayMatchNumber) {
			// Display number of matches found after the performance of each search
			int numberOfMatches = resultSet.getNumOfChildren();
			String progressText;
			if (numberOfMatches == 1) {
				progressText = oneMatchText;
			}
			else {
				progressText = SystemMessage.sub(moreThanOneMatchText, "{0}", new Integer(numberOfMatches).toString()); //$NON-NLS-1$
			}
			monitor.subTask(progressText);
			try {
				Thread.sleep(1000); // wait a second so progress monitor can pick up last msg
			}catch (InterruptedException ie) {
				IBMiRSEPlugin.logError("SearchQSYSOperation.run thread.sleep() ie="+ie);	//$NON-NLS-1$
			}
		}
		if (runResult != null) {
			if (runResult instanceof SystemMessage){
				// Every SystemMessage except the one with full id EVFC9104 is shown as an error;
				// no search-view update is made on this path.
				if (!((SystemMessage)runResult).getFullMessageID().equals("EVFC9104")){
					Display.getDefault().syncExec(new runnableSpecificErrorMessage((SystemMessage)runResult));
				}
			}
			else if (runResult instanceof ISeriesMessage) {
				ISeriesMessage msg = (ISeriesMessage)runResult;
				// The event-file-full and max-records cases replace the host text with fixed texts
				// but keep the host help; any other host message is shown as received.
				if (isEventFileFullError(msg.getMessageID())) {
					SystemMessage sysMsg = new SystemMessage("RSE", "O", "1002", 'E', IBMiUIResources.MSG_SEARCH_EVENTFILE_FULL, msg.getMessageHelp());
					Display.getDefault().syncExec(new runnableSpecificErrorMessage(sysMsg));
				}
				else if (isEventFileAtMaxRecords(msg.getMessageID())) {
					SystemMessage sysMsg = new SystemMessage("RSE", "O", "1002", 'E', IBMiUIResources.MSG_SEARCH_EVENTFILE_MAX_RECORDS, msg.getMessageHelp());						
					Display.getDefault().syncExec(new runnableSpecificErrorMessage(sysMsg));
				}
				else {						
					SystemMessage sysMsg = new SystemMessage("RSE", "O", "1002", 'E', msg.getMessageText(), msg.getMessageHelp());
					Display.getDefault().syncExec(new runnableSpecificErrorMessage(sysMsg));
				}
				// After an ISeriesMessage error, the matches found so far are still shown and
				// marked truncated; asyncExec lets the job finish without waiting for the view.
				resultSet.setTruncated(true);
				// show the partial results
				Display.getDefault().asyncExec(new Runnable() {
					public void run() {
						SystemSearchViewPart searchView = SystemSearchUI.getInstance().activateSearchResultView();
						searchView.addSearchResult(resultSet);
					}
				});
			}
			else if (runResult instanceof String) { // canceled
				String status = (String)runResult;
				if (status.equals(CANCELED)){
					Display.getDefault().asyncExec(new Runnable() {
						public void run() {
							SystemSearchViewPart searchView = SystemSearchUI.getInstance().activateSearchResultView();
							searchView.addSearchResult(resultSet);
						}
					});
				}					
			}
		}
		else if (showResult) {
			Display.getDefault().asyncExec(new Runnable() {
				public void run() {
					SystemSearchViewPart searchView = SystemSearchUI.getInstance().activateSearchResultView();
					searchView.addSearchResult(resultSet);
				}
			});
		}
		// The job returns OK_STATUS here even after an error or cancel; callers learn the outcome
		// from getRunResult.
		monitor.done();
		return Status.OK_STATUS;		
	}
	
	
	
	private boolean isIgnoreMessage(String id) {
		// Host messages listed here, and an empty id, do not count as errors when run chooses the
		// message that decides how a search ended.
		boolean result = id.equals("PDM0594") //$NON-NLS-1$ 
			|| id.equals("PDM0575")  //$NON-NLS-1$ 
			|| id.equals("CPF427D")  //$NON-NLS-1$ 
			|| id.equals("CPI2420")  //$NON-NLS-1$ 
			|| id.equals("CPI2421")  //$NON-NLS-1$
			|| id.equals("CPI2417")  //$NON-NLS-1$
			|| id.equals("CPF4058")  //$NON-NLS-1$
			|| id.equals("CPI433A")  //$NON-NLS-1$
			|| id.equals("CPF4404")  //$NON-NLS-1$
			|| id.length()==0;
		return result;
		
	}
	
	/**
	 * @param id message id
	 * @return true for terminating error, or false for non-terminating error, i.e., default
	 */
	protected boolean isSearchTerminatingError(String id) {
		// CPF4903 and CPF5018 are also the event-file-full ids, so a full event file ends the
		// search; MCH3601 is terminating without being treated as file-full.
		if (id.equals("CPF4903")
				|| id.equals("MCH3601")
				|| id.equals("CPF5018")) {
			return true;
		}
		return false;
	}
	/**
	 * A subset of the terminating ids, used only to choose the event-file-full text in the final
	 * dialog.
	 */
	protected boolean isEventFileFullError(String id) {
		if (id.equals("CPF4903") || id.equals("CPF5018")) {
			return true;
		}
		return false;
	}
	/**
	 * Checked in run before the terminating test, so MCH1210 ends the loop without parsing that
	 * target's event file.
	 */
	protected boolean isEventFileAtMaxRecords(String id) {
		if (id.equals("MCH1210")) {
			return true;
		}
		return false;
	}
	
	/**
	 * Assembles the command for one target. Example: case-insensitive, MYLIB, QSRC, "*", column
	 * choice 1 gives FNDSTRPDM STRING(<quoted text>) FILE(MYLIB/QSRC) MBR(*ALL) OPTION(*NONE)
	 * COL(1 *RCDLEN) CASE(*IGNORE) PRTRCDS(*ALL *CHAR) PARM(*EVENTF).
	 */
	private String makeCommandString(String libraryName, String fileName, String memberName) {
		StringBuffer buffer = new StringBuffer();
		buffer.append("FNDSTRPDM"); //$NON-NLS-1$
		try {
			// for X'xxxx' format, need to skip this
			if (searchString.length() <= 2 || (searchString.charAt(0) != 'X' && searchString.charAt(0) != 'x')
					|| searchString.charAt(1) != '\'' || searchString.charAt(searchString.length()-1) != '\'') {
				// A string that is longer than two characters, starts with X or x followed by a
				// quote, and ends in a quote is passed through unchanged as a hex literal; any
				// other string is quoted and written back to the searchString field.
				searchString = ClSyntax.quote(3, searchString);
				if (isCaseSensitive) {
					if ( !(searchString.startsWith("'") && searchString.endsWith("'"))) { //$NON-NLS-2$ //$NON-NLS-1$
						searchString = "'" + searchString + '\''; //$NON-NLS-1$ // put the quotes around
					}
				}
			}
			buffer.append(" STRING(" + searchString + ")");   //$NON-NLS-1$ //$NON-NLS-2$
		} catch (SystemMessageException e) {
			IBMiRSEPlugin.logWarning("SearchQSYSOperation.makeCommandString "+e.toString()+" ss="+searchString);	//$NON-NLS-1$ //$NON-NLS-2$
			// If quoting fails, the raw string is wrapped in single quotes so the command can
			// still be built.
			buffer.append(" STRING('" + searchString + "')");  //$NON-NLS-1$ //$NON-NLS-2$
		}
		buffer.append(" FILE(" + libraryName + "/" + fileName + ")");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		if (memberName.equals("*")) { //$NON-NLS-1$
			buffer.append(" MBR(*ALL)"); //$NON-NLS-1$
		}
		else {
			buffer.append(" MBR(" + memberName + ")"); //$NON-NLS-1$ //$NON-NLS-2$
		}
		buffer.append(" OPTION(*NONE)");   //$NON-NLS-1$
		// Example: choice 2 with start 10 and end 40 gives COL(10 40); choice 3 with start 5 gives
		// COL(5 *RCDLEN); any other value adds no COL parameter.
		if (columnSelection == 1) {
			buffer.append(" COL(1 *RCDLEN)"); // whole record //$NON-NLS-1$
		} else if (columnSelection == 2) {
			buffer.append(" COL(" + startColumn + " " + endColumn + ")"); // start column to end column //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		} else if (columnSelection == 3) {
			buffer.append(" COL(" + startColumn + " *RCDLEN)"); // search all columns from startColumn to the end of the record //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		if (isCaseSensitive) {
			buffer.append(" CASE(*MATCH)");   //$NON-NLS-1$
		}
		else {
			buffer.append(" CASE(*IGNORE)"); //$NON-NLS-1$
		}
		buffer.append(" PRTRCDS(*ALL *CHAR)");    //$NON-NLS-1$
		buffer.append(" PARM(*EVENTF)");   //$NON-NLS-1$
		return buffer.toString();
	}
	/**
	 * Downloads the event member to a local resource, adds it to the temp-file listener's ignore
	 * list and passes it to the parser. Each exception is logged and rethrown, so run's catches
	 * record it in runResult.
	 */
	private void parse(IQSYSMember member, IProgressMonitor monitor, IBMiConnection connection) throws Exception {

		try {
			QSYSEditableRemoteSourceFileMember editableMember = new QSYSEditableRemoteSourceFileMember(member);
			IBMiRSEPlugin.logInfo("SearchQSYSOperation.parse mbr="+editableMember);      //$NON-NLS-1$ 
			editableMember.download(monitor, true);//this does the download
			IFile file = editableMember.getLocalResource();

			QSYSTempFileListener.getListener().addIgnoreFile(file); // ignore temp

			IBMiRSEPlugin.logInfo("SearchQSYSOperation.parse file="+file);  //$NON-NLS-1$
			// The parser is created once with the first file, result set and connection; on reuse
			// it is given the new file, result set and connection only when targets may be on
			// different connections.
			if (parser == null) { // first time
				parser = new SearchFilterEventsFileParser(file, resultSet, mixedConnection);
				parser.setISeriesConnection(connection);			
			}
			else { // reused
				if (mixedConnection) {  // mixed connection
					parser.setEvfFile(file);
					parser.setSearchResultSet(resultSet);
					parser.setISeriesConnection(connection);
				}
			}
			IBMiRSEPlugin.logInfo("SearchQSYSOperation.parse parser="+parser);  //$NON-NLS-1$
			
			parser.parse();
			
			IBMiRSEPlugin.logInfo("SearchQSYSOperation.parse parser complete.");   //$NON-NLS-1$
		}
		catch (SystemMessageException e) {
			IBMiRSEPlugin.logError("SystemMessageException when downloading search event file "+member.toString(), e); //$NON-NLS-1$
			throw e;
		}
		catch (ServerStartupException e) {
			IBMiRSEPlugin.logError("ServerStartupException when downloading search event file "+member.toString()+" Return code: " + e.getReturnCode(), e); //$NON-NLS-1$
			throw e; 
		} catch (Exception e) {
			IBMiRSEPlugin.logError("Exception when downloading search event file "+member.toString(), e); //$NON-NLS-1$
			throw e;
		}
	}

	/**
	 * Returns the flag showResult indicating whether to show the result in the search view.
	 * @return true if show the search result and false if the search result should NOT be shown 
	 */
	public boolean getShowResult() {
		return showResult;
	}

	/**
	 * Returns the object to indicate the status
	 * @return null - success; CANCELED - canceled; SystemMessage or ISeriesMessage - error
	 */
	public Object getRunResult() {
		// Meaningful once the job has finished; run sets it, and it is left null only when every
		// target completed without an error, cancel or host message.
		return runResult;
	}

	/**
	 * Connects and returns the name of the connection's *CURLIB library, or null on failure.
	 * currConnection is set first, so run's connection comparison sees this connection even when
	 * the call fails.
	 */
	private String getCurrLibrary(IBMiConnection connection) {
		currConnection = connection;
		try {
			connection.connect();
		} catch (SystemMessageException e) {
			IBMiRSEPlugin.logError("Exception when checking connection", e);	//$NON-NLS-1$
			// A connect failure returns null without recording runResult; run then ends with
			// CANCEL_STATUS.
			return null;
		}
		IQSYSLibrary currLibrary;
		try {
			currLibrary = connection.getLibrary("*CURLIB", null);
		} catch (SystemMessageException e) {
			// The exception's own message is kept when present and otherwise wrapped as an
			// unexpected error; either way it becomes runResult.
			message = e.getSystemMessage();
			if (message == null) {
				message = new SimpleSystemMessage("EVFF8002", IStatus.ERROR, IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED, NLS.bind(IBMiUIResources.RESID_MSG_UNEXPCTED_UNEXPECTED_DETAILS, e.toString())); //$NON-NLS-1$
				message.setIndicator('U');
			}
			runResult = message;
			IBMiRSEPlugin.logError("Exception when locating current library", e);	//$NON-NLS-1$
			return null;
		} catch (InterruptedException e) {
			return null;
		}
		return currLibrary.getName();
	}


}
