package com.ibm.etools.iseries.services.qsys.jobs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.as400.access.JobLog;
import com.ibm.as400.access.ProgramCall;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.as400.access.SystemValue;
import com.ibm.as400.data.ProgramCallDocument;
import com.ibm.etools.iseries.comm.ISeriesConvertEditCode;
import com.ibm.etools.iseries.comm.ISeriesListEditDescriptions;
import com.ibm.etools.iseries.comm.ISeriesRetreiveCDRAInfo;
import com.ibm.etools.iseries.comm.ISeriesRetrieveSortSeqTable;
import com.ibm.etools.iseries.comm.ListNetworkInterfaces;
import com.ibm.etools.iseries.comm.filters.ISeriesJobFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditDescriptionsInfo;
import com.ibm.etools.iseries.comm.interfaces.IISeriesEditMask;
import com.ibm.etools.iseries.comm.interfaces.IISeriesSortSequenceTable;
import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.comm.interfaces.ISeriesTCPIPNetworkInterface;
import com.ibm.etools.iseries.services.qsys.QSYSAbstractService;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobDefinitionProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobFactory;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobInternationalProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobRunProperties;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJobStatusProperties;
import com.ibm.etools.iseries.services.qsys.internal.RSEUtilWrapper;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import org.eclipse.rse.ui.SystemBasePlugin;

/**
 * Implementation of the IQSYSJobService methods for jobs on the host.
 *
 */
public class QSYSJobService extends QSYSAbstractService implements
		IQSYSJobService {
	private IQSYSJobFactory factory;

	/**
	 * Worker thread to call PCML program
	 */
	public class PCMLCallThread extends AbstractQueryThread {
		private ProgramCallDocument _pcml;
		private String _programName;
		private boolean _result = false;

		public PCMLCallThread(ProgramCallDocument pcml, String programName) {
			super();
			_pcml = pcml;
			_programName = programName;
		}

		/**
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			try {
				// Exceptions are stored, not thrown; callers must read getException. _isDone is
				// set on both paths before notifying, so a waiter never sees completion without
				// it.
				_result = _pcml.callProgram(_programName);
			} catch (Exception e) {
				_exception = e;
			}
			_isDone = true;
			notifyCompletion();
		}

		/**
		 * @return Returns the result of the program call.
		 */
		public boolean getResult() {
			return _result;
		}

	}

	/**
	 * Worker thread to query jobs via Java Toolbox
	 */
	public class QueryJobsViaToolboxThread extends AbstractQueryThread {
		private JobList _jobList;
		private Enumeration<?> _results;

		public QueryJobsViaToolboxThread(JobList jobList) {
			super();
			_jobList = jobList;
		}

		/**
		 * @see java.lang.Runnable#run()
		 */
		@Override
		public void run() {
			try {
				_results = _jobList.getJobs();
			} catch (Exception e) {
				_exception = e;
			}
			_isDone = true;
			notifyCompletion();
		}

		/**
		 * @return Returns the results.
		 */
		public Enumeration getResults() {
			return _results;
		}

	}

	/**
	 * Wraps the QueryJobsViaToolboxThread utility methods. Call the runnable
	 * directly if the wait time setting is 0; otherwise, run the thread and
	 * poll for results while monitoring the progress monitor for a cancel.
	 *
	 * @param monitor
	 *            Progress monitor for canceling operation
	 * @return Null if canceled; the results of the operation otherwise.
	 */
	public Enumeration doThreadedOperation(QueryJobsViaToolboxThread thread,
			IProgressMonitor monitor) {
		// With a wait time of 0 or less, the query runs on the caller's thread and cannot be
		// canceled part-way. Otherwise the monitor is checked again each time waitForCompletion
		// returns.
		if (_queryWaitTime > 0) {
			thread.start();
			while (!thread.isDone() && !monitor.isCanceled()) {
				thread.waitForCompletion();
			}

			// handle cancel
			if (monitor.isCanceled()) {
				// The worker is interrupted only if it is still running. Any result it produces
				// later is discarded.
				if (!thread.isDone()) {
					thread.interrupt();
				}
				return null;
			}
		} else {
			thread.run();
		}

		return thread.getResults();
	}

	/**
	 * Wraps the PCMLCallThread utility methods. Call the runnable directly if
	 * the wait time setting is 0; otherwise, run the thread and poll for
	 * results while monitoring the progress monitor for a cancel.
	 *
	 * @param monitor
	 *            Progress monitor for canceling operation
	 * @return False if canceled; the result of the operation otherwise.
	 */
	public boolean doThreadedOperation(PCMLCallThread thread,
			IProgressMonitor monitor) {
		if (_queryWaitTime > 0) {
			thread.start();
			while (!thread.isDone() && !monitor.isCanceled()) {
				thread.waitForCompletion();
			}

			// handle cancel
			if (monitor.isCanceled()) {
				if (!thread.isDone()) {
					thread.interrupt();
				}
				return false;
			}
		} else {
			thread.run();
		}

		return thread.getResult();
	}

	/**
	 * create an instance of QSYSJobService with the specified toolbox
	 * session
	 * provider.
	 *
	 * @param toolboxProvider
	 */
	public QSYSJobService(IToolboxSessionProvider toolboxProvider) {
		super(toolboxProvider);
	}

	public IQSYSJob[] listJobs(ISeriesJobFilterString filter,
			IProgressMonitor monitor) throws SystemMessageException,
			InterruptedException {
		return listJobs(filter, getDefaultFactory(), monitor);
	}

	public IQSYSJob[] listJobs(ISeriesJobFilterString filter,
			IQSYSJobFactory factory, IProgressMonitor monitor)
			throws SystemMessageException, InterruptedException {
		IProgressMonitor pm = monitor;

		// use a dummy monitor if none was given
		if (pm == null) {
			pm = new NullProgressMonitor();
		}

		// There are two stages. The host program call runs first, and any exception from it,
		// SystemMessageException included, is only logged and leads to the toolbox stage. A null
		// result from stage 1 also leads to the toolbox stage unless the monitor was canceled.
		try {
			IQSYSJob[] result = null;

			// Step 1: Try the host support function to get the job list
			try {
				result = lookupJobsByHostService(filter, factory, pm);
			} catch (Exception cause) {
				SystemBasePlugin.logError("QSYSJobService.listJobs("
						+ filter + ")", cause);
				result = null;
			}

			// if getJobList was successful, return
			if (result != null)
				return result;

			// if canceled, return now
			if (pm.isCanceled()) {
				return null;
			}

			// Step 2: Try the toolbox support classes to get the job list
			return lookupJobsByToolbox(filter, factory, pm);
		} catch (SystemMessageException errSysMsg) {
			// pass these back to the GUI caller for special handling
			throw errSysMsg;
		} catch (Exception cause) {
			handleError("QSYSJobService.listJobs(" + filter + ")",
					filter, cause);
		}
		return null;
	}

	/**
	 * Returns a list of IQSYSJob objects using the Java toolbox support
	 * classes
	 *
	 * @param fsObj
	 *            Job filter
	 * @param factory
	 *            Object factory
	 * @param monitor
	 *            Monitor for feedback on an operation
	 * @return List of IQSYSJob objects.
	 * @exception Exception
	 *                Generic error handler
	 */
	private IQSYSJob[] lookupJobsByToolbox(ISeriesJobFilterString fsObj,
			IQSYSJobFactory factory, IProgressMonitor monitor) throws Exception {
		IProgressMonitor pm = monitor;

		// use a dummy monitor if none was given
		if (pm == null) {
			pm = new NullProgressMonitor();
		}

		AS400 sys = sessionProvider.getAS400();

		// With no session, this returns an empty array rather than failing.
		if (sys == null) {
			return new IQSYSJob[0];
		}

		JobList jobList = new JobList(sys);
		String name = fsObj.getName();
		// "*" means no criterion for that field.
		if (!name.equals("*")) {
			// job name
			jobList.addJobSelectionCriteria(1, name);
		}

		String user = fsObj.getUser();
		if (!(user.equals("*"))) {
			// user name
			if (user.equals("*CURRENT"))
				jobList.addJobSelectionCriteria(2,
						"*CURRENT");
			else
				jobList.addJobSelectionCriteria(2, user);
		}

		String number = fsObj.getNumber();
		if (!(number.equals("*")))
			// job number
			jobList.addJobSelectionCriteria(3, number);

		// If any job status then use an _unqualified JobSelection, i.e.,
		// the following modifications
		if (!(fsObj.getAnyStatus())) {
			// Exclude active jobs if not selected
			if (!(fsObj.getActiveStatus()))
				jobList.addJobSelectionCriteria(5, Boolean.FALSE);

			// Exclude job queue jobs if not selected
			if (!(fsObj.getJobqStatus()))
				jobList.addJobSelectionCriteria(6, Boolean.FALSE);

			// Exclude output queue jobs if not selected
			if (!(fsObj.getOutqStatus()))
				jobList.addJobSelectionCriteria(7, Boolean.FALSE);
		}

		// Sort by: subsystem, name
		jobList.addJobAttributeToSortOn(11006, true);
		jobList.addJobAttributeToSortOn(11002, true);

		// With toolbox, we only return the three sequential scans (JOBQ,
		// ACTIVE, OUTQ) if no Current User or Subsystem needs to
		// be filtered.
		// So we need to extract the filter strings and set a combination
		// of these to allow us to post-filter, if necessary.

		String currUser = null, subsys = null;
		// This is set only when active jobs are included and a current-user or subsystem filter is
		// present. The job list query itself does not apply these two filters.
		boolean filterActive = false; // Indicates filter needs to occur,should

		// the
		// job status be ACTIVE
		if ((fsObj.getAnyStatus()) || fsObj.getActiveStatus()) {
			currUser = fsObj.getCurrUser();
			subsys = fsObj.getSubSys();

			if (currUser != null || subsys != null) // at least 1is a filter
			{
				filterActive = true;
			}

			// resolve *CURRENT value for filter string
			if (currUser != null) {
				// resolve the *CURRENT user
				if (currUser.equals("*CURRENT"))
					currUser = sys.getUserId();
			}
		}

		// Run the query via a worker thread because this method could take a
		// long time
		QueryJobsViaToolboxThread thread = new QueryJobsViaToolboxThread(jobList);
		Enumeration enumer = doThreadedOperation(thread, pm);
		if (pm.isCanceled()) {
			if (!thread.isDone()) {
				thread.interrupt();
			}
		}

		// handle cancel
		if (enumer == null) {
			jobList.close();
			return new IQSYSJob[0];
		}

		// getLength is only a capacity hint, since post-filtering can drop entries.
		List<IQSYSJob> result = new ArrayList<IQSYSJob>(jobList.getLength());
		// A cancel during enumeration ends the loop early, and the jobs collected so far are still
		// returned.
		while (enumer.hasMoreElements() && !pm.isCanceled()) {
			Job j = (Job) enumer.nextElement();
			IQSYSJob job = factory.createJob();
			job.setJobName(j.getName());
			job.setJobNumber(j.getNumber());
			job.setUserName(j.getUser());
			String status = trim(j.getStatus());
			job.setStatus(status);
			String jobType = trim(j.getType());
			job.setJobType(jobType);
			job.setDateEntered(j.getJobEnterSystemDate());

			// current user
			String jobCurrentUser = trim((String) j
					.getValue(305));
			job.setCurrentUser(jobCurrentUser);
			String jobSubsystem = j.getSubsystem();
			// Jobs without a subsystem get a single blank, so they never match a named subsystem
			// filter.
			if (jobSubsystem == null || jobSubsystem.length() == 0) {
				jobSubsystem = " ";
			} else {
				// convert IFS path to IBM i path
				if (jobSubsystem.indexOf('/') >= 0) {
					// For example, "/QSYS.LIB/QINTER.SBS" becomes "QINTER.SBS" and then "QINTER".
					jobSubsystem = jobSubsystem
							.substring(jobSubsystem.lastIndexOf('/') + 1); // strip
																			// off
																			// /QSYS.LIB/
					jobSubsystem = jobSubsystem.substring(0,
							jobSubsystem.indexOf('.')); // strip off .SBS
				}
			}
			job.setSubsystem(jobSubsystem);

			// Do filtering if necessary
			if (filterActive && "*ACTIVE".equals(status)) // job status type ==
															// ACTIVE
			{
				// Only active jobs are post-filtered; jobs in other statuses always pass. A
				// current-user filter drops the job unless it is "*" or equals the job's current
				// user. Any non-null subsystem filter, even "*", drops jobs of type "M". A
				// subsystem filter other than "*" also drops jobs whose subsystem differs,
				// including the " " placeholder.
				if (((currUser != null && !currUser.equals("*")) && !currUser
						.equals(jobCurrentUser))
						|| (subsys != null
								&& ((!subsys.equals("*") && !subsys
										.equals(jobSubsystem)) || ("M"
									.equals(jobType)))))
					continue; // don't add as did not pass filter criteria
			}

			// add job to the list
			result.add(job);
		}

		// close toolbox resources.
		jobList.close();

		return result.toArray(new IQSYSJob[result.size()]);
	}

	/**
	 * Returns a list of IQSYSJob objects by using a host service program
	 * call
	 *
	 * @param fsObj
	 *            Job filter
	 * @param factory
	 *            Object factory
	 * @param monitor
	 *            Monitor for feedback on an operation
	 * @return List of IQSYSJob objects.
	 * @exception Exception
	 *                Generic error handler
	 */
	private IQSYSJob[] lookupJobsByHostService(ISeriesJobFilterString fsObj,
			IQSYSJobFactory factory, IProgressMonitor monitor) throws Exception {
		IProgressMonitor pm = monitor;

		// use a dummy monitor if none was given
		if (pm == null) {
			pm = new NullProgressMonitor();
		}

		AS400 sys = sessionProvider.getAS400();
		// A fixed 30-character filter record: job name in 0-9, user in 10-19, job number in 20-25,
		// then one switch each at 26 (any status), 27 (active), 28 (job queue) and 29 (output
		// queue). Switches default to '0'. Each replace overwrites exactly as many blanks as the
		// value has characters, so the record stays 30 long while a value fits its field; "*ALL"
		// in the name field leaves positions 4-9 blank.
		StringBuilder buffer = new StringBuilder("                          0000");
		String name = fsObj.getName();

		if (!(name.equals("*"))) {
			buffer.replace(0, 0 + name.length(), name);
		} else {
			buffer.replace(0, 4, "*ALL");
		}

		String user = fsObj.getUser();
		if (!(user.equals("*"))) {
			if (user.equals("*CURRENT")) {
				user = sys.getUserId();
				// The host program gets literal values, so *CURRENT is replaced by the session's
				// user id.
				buffer.replace(10, 10 + user.length(), user); // Convert
																// *CURRENT in
																// filter to user
																// name for call
																// parameter
			} else {
				buffer.replace(10, 10 + user.length(), user);
			}
		} else {
			buffer.replace(10, 14, "*ALL");
		}
		String number = fsObj.getNumber();

		if (!(number.equals("*"))) {
			buffer.replace(20, 20 + number.length(), number);
		} else {
			buffer.replace(20, 24, "*ALL");
		}

		if (!fsObj.getAnyStatus()) {
			if (fsObj.getActiveStatus()) {
				buffer.replace(27, 28, "1");
			}

			if (fsObj.getJobqStatus()) {
				buffer.replace(28, 29, "1");
			}

			if (fsObj.getOutqStatus()) {
				buffer.replace(29, 30, "1");
			}
		} else // One of the job status keys was set to "*", so set the 'Any
		// Status' switch
		{
			buffer.replace(26, 27, "1");
		}

		// Add in the filtering for Current User and Subsystem Name
		String currUser = fsObj.getCurrUser();
		String subsys = fsObj.getSubSys();

		// resolve the current user to their user name
		if (currUser != null) {
			// resolve the *CURRENT user
			if (currUser.equals("*CURRENT"))
				currUser = sys.getUserId();
		}

		// "*" followed by nine blanks, ten characters. It is left as is when the filter is null,
		// and a shorter value overwrites only its own length of it.
		StringBuilder strbufCurrUser = new StringBuilder("*         ");
		StringBuilder strbufSubSys = new StringBuilder("*         ");

		if (currUser != null)
			strbufCurrUser.replace(0, 0 + currUser.length(), currUser);

		if (subsys != null)
			strbufSubSys.replace(0, 0 + subsys.length(), subsys);

		// Set the values for the checkLen call

		ProgramCallDocument pcml = new ProgramCallDocument(sys,
				"com.ibm.etools.iseries.services.qsys.jobs.qrseutils",
				this.getClass().getClassLoader());
		// The same document is called twice. QRSEUTILS_checkLen gets the byte count that sizes the
		// receiver of QRSEUTILS_RetrieveJobList, and both calls are passed identical filter
		// values.
		String programName = "QRSEUTILS_checkLen";

		pcml.setValue(programName + ".jobFilter", buffer.toString());
		pcml.setValue(programName + ".currentUserProfileFilter", strbufCurrUser
				.toString());
		pcml.setValue(programName + ".subSystemNameFilter", strbufSubSys
				.toString());

		// Call the program
		try {
			PCMLCallThread thread = new PCMLCallThread(pcml, programName);
			// Returning null on cancel relies on listJobs re-checking the monitor so that it does
			// not fall back to the toolbox.
			boolean callResult = doThreadedOperation(thread, pm);
			if (pm.isCanceled()) {
				return null;
			}

			// check for Exception
			Exception thrownEx = thread.getException();
			if (thrownEx != null) {
				handleError(
						"QSYSJobService#lookupJobsByHostService: Error calling QRSEUTILS_checkLen",
						fsObj, thrownEx);
				return null;
			}

			if (!callResult) {
				AS400Message msgs[] = pcml.getMessageList(programName);
				for (int m = 0; m < msgs.length; m++) {
					// log the cause of the error
					SystemBasePlugin.logError("QSYSJobService.lookupJobsByHostService("
							+ programName + "): " + msgs[m].getID() + ": "
							+ msgs[m].getText());
				}
				return null;
			}
		} catch (Exception cause) {
			handleError(
					"QSYSJobService#lookupJobsByHostService: Error calling QRSEUTILS_checkLen",
					fsObj, cause);
			return null;
		}

		int bytesReturned = pcml.getIntValue(programName
				+ ".receiverInfo.bytesReturned");

		// Now populate the pcml doc for the RetrieveJobList PCML program
		// call

		programName = "QRSEUTILS_RetrieveJobList";

		// This is the byte count reported by checkLen.
		pcml.setIntValue(programName + ".receiverLen", bytesReturned);
		pcml.setValue(programName + ".jobFilter", buffer.toString());
		pcml.setValue(programName + ".currentUserProfileFilter", strbufCurrUser
				.toString());
		pcml.setValue(programName + ".subSystemNameFilter", strbufSubSys
				.toString());
		// The entry count is reset before the call so that a stale value from an earlier use is
		// not read back.
		pcml.setValue(programName + ".receiverInfo.numberJobEntries", 0);

		try {
			// Run call on background thread to allow canceling.
			PCMLCallThread thread = new PCMLCallThread(pcml, programName);
			// This second call polls inline instead of using doThreadedOperation. An interrupt of
			// the calling thread is turned into a cancel: the monitor is marked canceled, the
			// worker is interrupted, and the loop exits with null.
			if (_queryWaitTime > 0) {
				thread.start();
				while (!thread.isDone() && !pm.isCanceled()) {
					try {
						Thread.sleep(_queryWaitTime);
					} catch (InterruptedException e1) {
						pm.setCanceled(true);
						thread.interrupt(); // cancel the thread if possible
					}
				}

				if (pm.isCanceled()) {
					if (!thread.isDone()) {
						thread.interrupt();
					}
					return null;
				}
			} else {
				thread.run();
			}

			// check for Exception
			Exception thrownEx = thread.getException();
			if (thrownEx != null) {
				handleError(
						"QSYSJobService#lookupJobsByHostService: Error calling QRSEUTILS_RetrieveJobList",
						null, thrownEx);
				return null;
			}

			// OK. Proceed
			boolean callResult = thread.getResult();
			if (!callResult) {
				AS400Message msgs[] = pcml.getMessageList(programName);
				// Every failed call returns null, with or without messages, so the caller falls
				// back to the toolbox.
				if (msgs != null) {
					for (int m = 0; m < msgs.length; m++) {
						// log the cause of the error
						SystemBasePlugin
								.logError("QSYSJobService.lookupJobsByHostService("
										+ programName + "): "
										+ msgs[m].getID() + ": "
										+ msgs[m].getText());
					}
					return null;
				}
				return null;
			}
		} catch (Exception cause) {
			handleError(
					"QSYSJobService#lookupJobsByHostService: Error calling QRSEUTILS_RetrieveJobList",
					null, cause);
			return null;
		}

		// A single-element index array is reused to address each receiver entry in turn.
		int[] indices = new int[1];
		int numberEntries = pcml.getIntValue(programName
				+ ".receiverInfo.numberJobEntries");
		bytesReturned = pcml.getIntValue(programName
				+ ".receiverInfo.bytesReturned");

		// The array is sized exactly to the entry count from the second call, so a count of 0
		// yields an empty array and not null.
		IQSYSJob[] result = new IQSYSJob[numberEntries];
		for (int i = 0; i < numberEntries; i++) {
			// Step 1: grab the data from PCML:
			indices[0] = i;
			IQSYSJob job = factory.createJob();

			job.setJobName(pcml.getValue(programName + ".receiver.jobName",
					indices).toString());
			job.setUserName(pcml.getValue(programName + ".receiver.userName",
					indices).toString());
			job.setJobNumber(pcml.getValue(programName + ".receiver.jobNumber",
					indices).toString());
			// If any of these values fails, the job keeps its name, user and number, stays in the
			// result, and the error is logged.
			try {
				job.setStatus(trim(pcml.getValue(programName
						+ ".receiver.jobStatus", indices).toString()));
				job.setSubsystem(trim(pcml.getValue(programName
						+ ".receiver.subsystem", indices).toString()));
				job.setCurrentUser(trim(pcml.getValue(programName
						+ ".receiver.curuserprofile", indices).toString()));
				job.setJobType(trim(pcml.getValue(programName
						+ ".receiver.jobtype", indices).toString()));

				String entertime = pcml.getValue(
						programName + ".receiver.entertime", indices)
						.toString();
				if (entertime.length() != 0) {
					// The first character of entertime goes into the pattern unchanged. A digit
					// there is not a pattern letter, so SimpleDateFormat treats it as literal text
					// that must match and skips it, and the remaining 12 characters are read as
					// yyMMddHHmmss. For example, a value starting with '1' gives the pattern
					// "1yyMMddHHmmss". The two-digit year is placed by SimpleDateFormat's usual
					// century window.
					String formatStr = Character.valueOf(entertime.charAt(0))
							+ "yyMMddHHmmss";

					SimpleDateFormat inputFormat = new SimpleDateFormat(
							formatStr);
					job.setDateEntered(inputFormat.parse(entertime));
				}
			} catch (Exception cause) {
				SystemBasePlugin
						.logError(
								"Error extracting properties in QSYSJobService.lookupJobsByHostService",
								cause);
			}

			// Step 2: Put it into the job object
			result[i] = job;
		}
		return result;
	}

	public List<ISeriesTCPIPNetworkInterface> handleQueryNetworkInterfaces()
			throws SystemMessageException {
		List<ISeriesTCPIPNetworkInterface> list = null;
		ListNetworkInterfaces api = null;

		try {
			AS400 sys = sessionProvider.getAS400();
			api = new ListNetworkInterfaces(sys);
			list = api.retrieveInterfaceList();
		} catch (Exception e) {
			handleError("QSYSJobService.handleQueryNetworkInterfaces", null, e);
			// list is still null here when retrieval failed. The finally block deletes the user
			// space on both paths.
			return list;
		} finally {
			// be a good host citizen and release the user space
			if (api != null) {
				api.deleteUserSpace();
			}
		}

		return list;
	}

	/**
	 * Trims the passed value, or returns a single blank if it is null or
	 * empty.
	 *
	 * @param value
	 *            String to trim
	 * @return trimmed string or a single blank
	 */
	private String trim(String value) {
		// Setters never receive null from this method. A whitespace-only value trims to "", not "
		// ".
		if (value == null || value.length() == 0)
			return " ";
		else
			return value.trim();
	}

	private IQSYSJobFactory getDefaultFactory() {
		// Created on first use and reused afterwards.
		if (factory == null) {
			factory = new QSYSHostJobFactory();
		}

		return factory;
	}

	/**
	 * Get a IQSYSJob for the current job that is servicing your requests.
	 *
	 * @param factory
	 *            Object factory
	 * @param monitor
	 *            for canceling the operation or null
	 * @return null if not found, or IQSYSJob for the current job
	 */
	public IQSYSJob getServerJob(IQSYSJobFactory factory,
			IProgressMonitor monitor) throws SystemMessageException {
		ProgramCall pc = new ProgramCall(sessionProvider.getAS400());
		try {
			Job serverJob = pc.getServerJob();
			ISeriesJobFilterString filter = new ISeriesJobFilterString();
			filter.setName(serverJob.getName());
			filter.setUser(serverJob.getUser());
			filter.setNumber(serverJob.getNumber());
			IQSYSJob[] jobs = listJobs(filter, factory, monitor);
			// The filter names a single job, so only the first match is used.
			if (jobs != null && jobs.length > 0) {
				return jobs[0];
			} else {
				SystemBasePlugin
						.logError("QSYSJobService.getServerJob server job not found: "
								+ filter.toString());
				return null;
			}
		} catch (SystemMessageException e) {
			throw e;
		} catch (Exception e) {
			handleError("QSYSJobService.getServerJob", null, e);
			return null;
		}
	}

	/**
	 * Retrieve the properties from the server for this job and fill in our
	 * IQSYSJob object model.
	 *
	 * @param targetJob
	 *            the job object to fill in
	 * @param monitor
	 *            progress monitor for cancellation, can be null
	 */
	public void setAllJobProperties(IQSYSJob targetJob, IProgressMonitor monitor)
			throws SystemMessageException {
		try {
			AS400 sys = sessionProvider.getAS400();
			// Property sets are filled in order: international, status, definition, run. A failure
			// reports through handleError and leaves the later sets unassigned.
			Job job = new Job(sys, targetJob.getJobName(), targetJob
					.getUserName(), targetJob.getJobNumber());
			IQSYSJobInternationalProperties ip = getJobInternationalProperties(job);
			targetJob.setInternationalProperties(ip);
			IQSYSJobStatusProperties sp = getJobStatusProperties(job);
			targetJob.setStatusProperties(sp);
			targetJob.setDefinitionProperties(getJobDefinitionProperties(job));
			targetJob.setRunProperties(getJobRunProperties(job));
		} catch (Exception e) {
			handleError("QSYSJobService.setAllJobProperties: "
					+ targetJob.getAbsoluteName(), null, e);
		}
		return;
	}

	/**
	 * Fill in the job definition property set for the given job object.
	 * Presumes the job object is already assigned.
	 *
	 * @param job
	 * @return job definition properties filled in
	 */
	private IQSYSJobDefinitionProperties getJobDefinitionProperties(Job job)
			throws Exception {
		IQSYSJobDefinitionProperties jdp = new QSYSHostJobDefinitionProperties();
		String temp;
		jdp.setOutputQueue(convertObjectPath(((String) job.getValue(1501))));
		jdp.setOutputQueuePriority(((String) job.getValue(1502)));
		jdp.setPrinter(((String) job.getValue(1603)));
		jdp.setPrinterText(((String) job.getValue(1602)));
		jdp.setPrintKeyFormat(((String) job.getValue(1601)));
		jdp.setRoutingData(((String) job.getValue(1803)));
		jdp.setCurrentSystemPool((Integer) job
				.getValue(307));

		jdp.setTimeSliceEndPool(((String) job
				.getValue(2003)));

		jdp.setProductReturnCode((Integer) job
				.getValue(1605));
		jdp.setUserReturnCode((Integer) job.getValue(2102));
		jdp.setProgramReturnCode((Integer) job.getValue(1606));
		jdp.setSwtichSettings(((String) job.getValue(1006)));
		jdp.setBreakMessageHandling(((String) job
				.getValue(201)));
		jdp.setStatusMessageHandling(((String) job
				.getValue(1902)));
		jdp.setInquiryMessageReply(((String) job
				.getValue(901)));
		jdp.setEndSeverity((Integer) job.getValue(501));
		jdp.setLogCLPrograms(((String) job.getValue(1203)));

		jdp.setLoggingLevel(((String) job.getValue(1202)));
		jdp.setLoggingSeverity((Integer) job
				.getValue(1204));
		jdp.setLoggingText(((String) job.getValue(1205)));
		jdp.setMessageQueueMaxSize((Integer) job
				.getValue(1008));
		jdp.setMessageQueueAction(((String) job
				.getValue(1007)));
		jdp.setDeviceRecoveryAction(((String) job
				.getValue(410)));
		temp = (String) job.getValue(408);
		// Only the exact value "*KEEP" enables this; null or anything else gives false.
		if ("*KEEP".equals(temp))
			jdp.setKeepDDMConnectionsAlive(true);
		else
			jdp.setKeepDDMConnectionsAlive(false);

		temp = (String) job.getValue(1001);
		jdp.setAccountingCode(temp);
		return jdp;
	}

	/**
	 * Fill in the job international property set for the given job object.
	 * Presumes the job object is already assigned.
	 *
	 * @param job
	 * @return job international properties filled in
	 */
	private IQSYSJobInternationalProperties getJobInternationalProperties(
			Job job) throws Exception {
		IQSYSJobInternationalProperties ip = new QSYSHostJobInternationalProperties();

		ip.setDateFormat(((String) job.getValue(405)));

		ip.setDateSeparator(((String) job.getValue(406)));
		ip.setTimeSeparator(((String) job.getValue(2001)));
		ip.setDecimalFormat(((String) job.getValue(413)));

		ip.setLanguageID(((String) job.getValue(1201)));
		ip.setCountryID(((String) job.getValue(303)));

		String temp;

		temp = (String) job
				.getValue(1901);
		temp = convertObjectPath(temp);
		ip.setSortSequenceTable(temp);

		ip.setCCSID((Integer) job.getValue(302));
		ip.setDefaultCCSID((Integer) job.getValue(412));

		temp = (String) job.getValue(407);
		// Only "1" marks the job as DBCS capable.
		if ("1".equals(temp))
			ip.setDBCSCapable(true);
		else
			ip.setDBCSCapable(false);

		return ip;
	}

	/**
	 * Fill in the job run property set for the given job object. Presumes the
	 * job object is already assigned.
	 *
	 * @param job
	 * @return job run properties, filled in only for active jobs
	 */
	private IQSYSJobRunProperties getJobRunProperties(Job job) throws Exception {
		IQSYSJobRunProperties rp = new QSYSHostJobRunProperties();
		String temp;
		temp = (String) job.getValue(11003);
		// For any status other than "*ACTIVE", the run properties are returned with their
		// defaults.
		if ("*ACTIVE".equals(temp)) {
			rp.setRunPriority((Integer) job.getValue(1802));
			rp.setTimeSlice((Integer) job.getValue(2002));

			temp = (String) job.getValue(1604);
			if ("*YES".equals(temp))
				rp.setEligibleForPurge(true);
			else
				rp.setEligibleForPurge(false);

			rp.setDefaultWiatTime((Integer) job
					.getValue(409));
			rp.setMaxCPUTime((Integer) job.getValue(1302));
			rp.setCPUTimeUsed((Integer) job.getValue(304));
			rp.setMaxTempStorage((Integer) job
					.getValue(1303));
			rp.setTempStorageUsed((Integer) job
					.getValue(2004));
			rp.setThreadCount((Integer) job.getValue(2008));
			rp.setAuxiliaryIORequests((Integer) job
					.getValue(1401));
			rp.setInteractiveTransactions((Integer) job
					.getValue(1402));
			rp.setTotalResponseTime((Integer) job
					.getValue(1801));
		}
		return rp;
	}

	/**
	 * Fill in the job status property set for the given job object. Presumes
	 * the job object is already assigned.
	 *
	 * @param job
	 * @return job status properties filled in
	 */
	private IQSYSJobStatusProperties getJobStatusProperties(Job job)
			throws Exception {
		IQSYSJobStatusProperties sp = new QSYSHostjobStatusProperties();
		String temp;
		temp = job.getStatus(); // using status instead of value
		if ("*ACTIVE".equals(temp)) {
			temp = (String) job.getValue(101);
			sp.setActiveStatus(temp);
		}
		sp.setCurrentUser((String) job.getValue(305));

		sp
				.setType(((String) job
						.getValue(11005)));
		sp
				.setSubType(((String) job
						.getValue(11004)));
		sp.setDateEntered(job.getJobEnterSystemDate());
		sp.setDateStarted(job.getJobActiveDate());

		temp = (String) job.getValue(1906);
		temp = convertObjectPath(temp);
		sp.setSubSystem(temp);
		sp.setSystemPool((Integer) job.getValue(1907));

		temp = (String) job.getValue(1003);
		temp = convertObjectPath(temp);
		sp.setJobDescription(temp);
		temp = (String) job.getValue(1904);
		sp.setSubmittedJobName(temp);

		temp = (String) job.getValue(10006);
		sp.setSubmittedJobUser(temp);

		temp = (String) job.getValue(10005);
		sp.setSubmittedJobNumber(temp);

		sp.setControlledEnd(((String) job.getValue(502)));

		return sp;
	}

	/**
	 * Converts a 20 character object and library name into a library/object
	 * path.
	 *
	 * @param temp
	 * @return library/object path, or the input if it cannot be converted
	 */
	private String convertObjectPath(String temp) {
		// Null, empty and special values starting with '*' are returned unchanged, as is any value
		// not exactly 20 characters long. For example, "OBJ       LIB       " becomes "LIB/OBJ".
		if (temp == null || temp.length() <= 0 || '*' == temp.charAt(0))
			return temp;

		if (temp.length() != 20)
			return temp;

		try {
			// library name is in the last 10 characters, object name in the
			// first 10
			StringBuilder tempsb = new StringBuilder(temp
					.substring(10, 20).trim());
			tempsb.append('/');
			tempsb.append(temp.substring(0, 10).trim());
			return tempsb.toString();
		} catch (Exception e) {
			SystemBasePlugin
					.logError(
							"QSYSJobService.convertIFSPathToQSYSPath: error parsing IFS path "
									+ temp, e);
			return temp;
		}
	}

	/**
	 * Returns a job log for a given job
	 *
	 * @param jobName
	 *            Job name
	 * @param monitor
	 *            Optional progress monitor, can be NULL
	 * @return List of message lines or empty list if none or job not found
	 */
	public List<String> handleDisplayJobLog(String jobName, String userName,
			String jobNumber, IProgressMonitor monitor)
			throws SystemMessageException {
		AS400 sys = sessionProvider.getAS400();
		ISeriesJobName ajn = new ISeriesJobName(jobName, userName, jobNumber);
		ArrayList<String> messageTextList = new ArrayList<String>();
		JobLog job = new JobLog(sys, ajn.getName(), ajn.getUser(), ajn
				.getNumber());
		if (job != null) {
			try {
				Enumeration msgList = job.getMessages();
				while (msgList.hasMoreElements()) {
					QueuedMessage log = (QueuedMessage) msgList.nextElement();
					if (log != null) {
						// skip null entries
						messageTextList.add(log.toString());
					}
				}
				// If reading fails part-way, the messages gathered before the failure are returned
				// after handleError.
				return messageTextList;
			} catch (Exception e) {
				handleError("QSYSJobService.handleDisplayJobLog: " + jobName
						+ "/" + userName + "/" + jobNumber + "/", null, e);
			}
		} else {
			SystemBasePlugin.logWarning("QSYSJobService.handleDisplayJobLog: "
					+ "job not found: " + jobName + "/" + userName + "/"
					+ jobNumber + "/");
		}
		return messageTextList;
	}

	public String getEnvironmentVaraible(String variableName)
			throws SystemMessageException {
		try {
			AS400 sys = sessionProvider.getAS400();
			RSEUtilWrapper rseutils = new RSEUtilWrapper(sys);
			return rseutils.getEnvironmentVariable(variableName);
		} catch (Exception e) {
			handleError("QSYSJobService.getEnvironmentVaraible: "
					+ variableName, null, e);
			// Null is returned when the lookup fails and handleError returns.
			return null;
		}
	}

	public String getSystemInfoProperty(String propertyName)
			throws SystemMessageException {
		try {

			// "VRM" is answered from the session as a decimal integer string; every other name is
			// read as a system value.
			if ("VRM".equals(propertyName)) {
				return Integer.toString(sessionProvider.getAS400().getVRM());
			} else {
				SystemValue sysValue = new SystemValue(sessionProvider.getAS400(), propertyName);
				Object obj = sysValue.getValue();
				return obj.toString();
			}
		} catch (Exception e) {
			handleError("QSYSJobService.getSystemInfoProperty: "
					+ propertyName, null, e);
		}
		return null;
	}

	public IISeriesSortSequenceTable getSortSequenceTable(String table,
			String library, String langID, int ccsid)
			throws SystemMessageException {
		try {
			AS400 sys = sessionProvider.getAS400();
			ISeriesRetrieveSortSeqTable retrieveSST = new ISeriesRetrieveSortSeqTable(
					sys);
			return (retrieveSST.getSortSequenceTable(table, library, langID,
					ccsid));
		} catch (Exception e) {
			handleError("QSYSJobService.getSortSequenceTable: " + library
					+ "/" + table + "(" + langID + ":" + ccsid + ")", null, e);
			// Null is returned when retrieval fails and handleError returns.
			return null;
		}

	}

	public IISeriesEditDescriptionsInfo getEditDescriptions()
			throws SystemMessageException {
		try {
			AS400 sys = sessionProvider.getAS400();
			ISeriesListEditDescriptions listFunction = new ISeriesListEditDescriptions(
					sys);
			return listFunction.getEditCodeInformation();
		} catch (Exception e) {
			handleError("QSYSJobService.getEditDescriptions", null, e);
			return null;
		}

	}

	public IISeriesEditMask getEditMask(char editcode, char fillchar,
			int precision, int decimals) throws SystemMessageException {
		try {
			AS400 sys = sessionProvider.getAS400();
			ISeriesConvertEditCode converter = new ISeriesConvertEditCode(sys);
			return converter.createEditMask(editcode, fillchar, precision,
					decimals);
		} catch (Exception e) {
			handleError("QSYSJobService.getEditMask: editcode = " + editcode
					+ " fillchar = " + fillchar + " precision = " + precision
					+ " decimals = " + decimals, null, e);
			return null;
		}

	}

	public int getEncodingScheme(int ccsid) throws SystemMessageException {
		try {
			AS400 sys = sessionProvider.getAS400();
			ISeriesRetreiveCDRAInfo retreiveCDRAInfo = new ISeriesRetreiveCDRAInfo(
					sys);
			return retreiveCDRAInfo.getEncodingScheme(ccsid);
		} catch (Exception e) {
			handleError("QSYSJobService.getEncodingScheme: ccsid = " + ccsid, null, e);
			// -1 is returned on failure.
			return -1;
		}
	}

	public boolean handleEndJob(String jobName, boolean immediately)
			throws SystemMessageException {
		AS400 sys = sessionProvider.getAS400();
		ISeriesJobName ajn = new ISeriesJobName(jobName);
		Job job = new Job(sys, ajn.getName(), ajn.getUser(), ajn.getNumber());
		try {
			if (immediately) {
				// An immediate end checks every 200 ms, up to 10 times (about 2 seconds), and
				// returns false if the end is not confirmed. A controlled end returns true without
				// waiting.
				job.end(0);
				for (int i = 0; i < 10; i++) {
					if (jobHasEnded(job)) {
						return true;
					}
					Thread.sleep(200);
				}
				return false;
			} else {
				job.end(-1);
			}
		} catch (Exception e) {
			handleError("QSYSJobService.handleEndJob: " + jobName, null, e);
		}
		// This is also reached after handleError, so a failed end returns true if handleError
		// returns.
		return true;
	}

	/**
	 * Check if job has ended
	 *
	 * @param job
	 *            Job to check
	 * @return true if job has ended, false otherwise
	 * @throws Exception
	 *             Generic error handler
	 */
	private boolean jobHasEnded(Job job) throws Exception {
		// status and active job status
		int jobinfo[] = { 11003,
				101 };
		// Only the two attributes read below are loaded. A job counts as ended once it is on an
		// output queue, or when it is active with status "END " including the trailing blank.
		job.loadInformation(jobinfo);
		if ("*OUTQ".equals(job.getStatus()))
			return true;
		if ("*ACTIVE".equals(job.getStatus())) {
			if ("END ".equals(job.getValue(101))) {
				return true;
			}
		}
		return false;
	}

}
