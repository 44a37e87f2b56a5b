/*
 * Runs CL commands on the host through the host access library and returns the resulting messages
 * as arrays of message objects. handleCommand picks the route by request name: a direct
 * CommandCall, a command written to an interactive job's keyed data queue, or a spawned
 * multithreaded program. SBMJOB commands are rewritten to call QRSEEXEC with an IFS log file path.
 * When the submit message carries the new job's identity, a JobWatcher thread polls that job until
 * it ends, turns the log file or a message queue into messages, and completes the caller's batch
 * command monitor. Several pieces of state live across calls: the cached QRSEEXEC check, the
 * cached ASP group name, the interactive listener (set by associateIJob, which must come first)
 * and the list of running watchers.
 */
package com.ibm.etools.iseries.services.qsys.commands;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Exception;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.AS400SecurityException;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.DataQueue;
import com.ibm.as400.access.IFSFile;
import com.ibm.as400.access.IFSFileInputStream;
import com.ibm.as400.access.IllegalObjectTypeException;
import com.ibm.as400.access.Job;
import com.ibm.as400.access.JobList;
import com.ibm.as400.access.KeyedDataQueue;
import com.ibm.as400.access.MessageQueue;
import com.ibm.as400.access.QueuedMessage;
import com.ibm.as400.access.User;
import com.ibm.etools.iseries.comm.ISeriesListObjects;
import com.ibm.etools.iseries.comm.ISeriesRetreiveASPGroupName;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.services.qsys.IQSYSCommandService;
import com.ibm.etools.iseries.services.qsys.QSYSAbstractService;
import com.ibm.etools.iseries.services.qsys.QSYSServiceMessages;
import com.ibm.etools.iseries.services.qsys.QSYSServiceSystemMessage;
import com.ibm.etools.iseries.services.qsys.QSYSServicesPlugin;
import com.ibm.etools.iseries.services.qsys.internal.QSYSDebugHoldJobInfo;
import com.ibm.etools.iseries.services.qsys.internal.RSEUtilWrapper;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;
import com.ibm.etools.iseries.util.ISeriesCodepageConverter;
import com.ibm.etools.iseries.util.NlsUtil;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import com.ibm.etools.iseries.services.qsys.rse.SimpleSystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

/**
 * The QSYSCommandService uses the Command Call class to run an AS400Command
 * in the target host.
 *  <p>
 */
public class QSYSCommandService extends QSYSAbstractService implements IQSYSCommandService
{
	public static String copyright = "\u00a9 Copyright IBM Corp 2008."; //$NON-NLS-1$

	/**
	 * Cached answer of canInvokeBatchCommand; it is only meaningful once checkedCanInvokeBatch is
	 * true.
	 */
	private boolean canInvokeBatch = true;
	/**
	 * Set after the first host lookup, so the QRSEEXEC check runs at most once per service
	 * instance and its result is reused afterwards, even if the lookup failed.
	 */
	private boolean checkedCanInvokeBatch = false;
	public static final String UTF8ENCODING = "UTF-8"; //$NON-NLS-1$
	
	/**
	 * Created by associateIJob and cleared by releaseIJob; runInteractiveCommand and releaseIJob
	 * dereference it, so an interactive job must be associated before either is used.
	 */
	private InteractiveJobFeedbackListener _iJobFeedbackListener;

	/**
	 * Writes the 4-byte binary command id that heads each entry put on the interactive job's keyed
	 * data queue.
	 */
	private AS400Bin4 bin4 = new AS400Bin4();
	
	/**
	 * Watchers add themselves here in watchJob before they start and remove themselves at the end
	 * of run, so the list holds only watchers still polling.
	 */
	private ArrayList<JobWatcher> jobWatchers = new ArrayList<JobWatcher>();
	
	/**
	 * Filled by getJobASPName; null means the name has not yet been retrieved, so the next call
	 * queries the host again.
	 */
	private String jobASPName = null;
	
	/**
	 * Background thread that polls one job, identified by name, user and number, about once a
	 * second until it finishes, then fills the shared monitor. The first constructor selects
	 * log-file mode; the second selects message-queue mode.
	 */
	private class JobWatcher extends Thread
	{
		private String jobName;
		private String jobUser;
		private String jobNumber;
		private AS400 as400;
		private IFSFile logfile;
		private IQSYSBatchCommandMonitor batchCommandMonitor;
		/**
		 * Used only in message-queue mode; messageKey is stored but run passes it on without
		 * reading it in processMultithreadedMessage.
		 */
		private String messageQueue = null;
		private String messageKey = null;
		/**
		 * Chooses the reporting path in run: false reads and deletes the QRSEEXEC log file, true
		 * scans the message queue for messages sent by the watched job.
		 */
		private boolean watchMultithread = false;
		private boolean withHelp = false;
		/**
		 * Set from another thread by removeJobWatchers; it is only checked between poll rounds and
		 * before reporting, so a forced watcher stops after its current sleep and reports nothing.
		 */
		private boolean forceRemove = false;
		
		/**
		 * Log-file mode: logfile is the IFS file that QRSEEXEC was told to write, and
		 * processBatchLogFile reads it when the job is done.
		 */
		public JobWatcher(AS400 as400, String jobname, String jobuser, String jobnumber, IFSFile logfile, IQSYSBatchCommandMonitor batchCommandMonitor)
		{
			this.as400 = as400;
			this.jobName = jobname;
			this.jobUser = jobuser;
			this.jobNumber = jobnumber;
			this.logfile = logfile;
			this.batchCommandMonitor = batchCommandMonitor;
		}
		
		/**
		 * Message-queue mode, used for spawned multithreaded programs whose messages go to the
		 * given queue path instead of a log file.
		 */
		public JobWatcher(AS400 as400, String jobname, String jobuser, String jobnumber, String messageQueue,
						  String messageKey, boolean withHelp, IQSYSBatchCommandMonitor batchCommandMonitor)
		{
			this.as400 = as400;
			this.jobName = jobname;
			this.jobUser = jobuser;
			this.jobNumber = jobnumber;
			this.messageQueue = messageQueue;
			this.messageKey = messageKey;
			this.batchCommandMonitor = batchCommandMonitor;
			this.withHelp = withHelp;
			this.watchMultithread = true;
		}
		
		/**
		 * Polls until the job has a completion status, drops out of the job list, or is force
		 * removed, then reports unless force removed. A lookup that fails with either of the two
		 * message IDs checked in the catch is treated like a finished job, so output is still
		 * processed. Any other failure is only logged and the monitor is left untouched.
		 */
		public void run()
		{
			try
			{
				// The Job gives the completion status; the JobList with the same name, user and
				// number is used only to see whether the job is still listed.
				Job job = new Job(as400, jobName, jobUser, jobNumber);
				JobList jobList = new JobList(as400);
				jobList.setName(jobName);
				jobList.setUser(jobUser);
				jobList.setNumber(jobNumber);
				
				String status = getCompletionStatus(job);
				String jobStatus = job.getStatus();
				
				QSYSServicesPlugin.logInfo("QSYSCommandService#JobWatcher " //$NON-NLS-1$
							+ " - job being watched " + jobName + " " + jobUser + " " + jobNumber + //$NON-NLS-1$ //$NON-NLS-2$	//$NON-NLS-3$
							" with status " + status + ", jobstatus " + jobStatus + //$NON-NLS-1$	//$NON-NLS-2$
							", joblist length " + jobList.getLength()); //$NON-NLS-1$

				// A single blank from getCompletionStatus means the job has not completed. A list
				// length of 0 means the host no longer lists the job, which also ends the loop.
				while (status.equals(" ") && jobList.getLength() > 0 && forceRemove == false) //$NON-NLS-1$
				{
					sleep(1000);
					job.loadInformation();
					jobList.load();
					status = getCompletionStatus(job);
					jobStatus = job.getStatus();
					QSYSServicesPlugin.logInfo("QSYSCommandService#JobWatcher " //$NON-NLS-1$
							+ " - job being watched " + jobName + " " + jobUser + " " + jobNumber + //$NON-NLS-1$ //$NON-NLS-2$	//$NON-NLS-3$
							" with status " + status + ", jobstatus " + jobStatus + //$NON-NLS-1$	//$NON-NLS-2$
							", joblist length " + jobList.getLength()); //$NON-NLS-1$
				}
				
				// A forced removal skips reporting entirely, so the monitor is never marked done
				// by this watcher.
				if (forceRemove == false)
				{
					if( watchMultithread == false )
						processBatchLogFile(logfile, batchCommandMonitor, jobName + "/" + jobUser + "/" + jobNumber ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					else
					{
						processMultithreadedMessage( batchCommandMonitor, jobName, jobUser, jobNumber, messageQueue, messageKey, withHelp );
					}
				}
			}
			catch (AS400Exception e)
			{
				// These IDs come from the Job or JobList calls when the job can no longer be
				// found; the watcher reports as though it had finished.
				if (e.getAS400Message().getID().equals("CPF3C53")  //$NON-NLS-1$
						|| e.getAS400Message().getID().equals("CPF3C52"))  //$NON-NLS-1$
				{
					if( watchMultithread == false )
						processBatchLogFile(logfile, batchCommandMonitor, jobName + "/" + jobUser + "/" + jobNumber ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
					else
					{
						processMultithreadedMessage(batchCommandMonitor, jobName, jobUser, jobNumber, messageQueue,
													messageKey, withHelp);
					}

					QSYSServicesPlugin.logInfo("QSYSCommandService#JobWatcher - job not found " + jobName + " " + jobUser + " " + jobNumber + " assuming done" ); //$NON-NLS-1$	// $NON-NLS-2$	// $NON-NLS-3$	// $NON-NLS-4$
				}
				else
				{
					QSYSServicesPlugin.logError("QSYSCommandService#JobWatcher", e); //$NON-NLS-1$
				}
			}
			catch (Exception e1)
			{
				QSYSServicesPlugin.logError("QSYSCommandService#JobWatcher", e1); //$NON-NLS-1$
			}
			// Reached after every outcome, including logged errors, so the watcher list never
			// keeps a thread that has stopped.
			jobWatchers.remove(this);
		}
		
		/**
		 * Only raises the flag; it does not interrupt the sleep, so the thread notices it on its
		 * next loop test.
		 */
		public void setForceRemove(boolean flag)
		{
			forceRemove = flag;
		}

		/**
		 * Update the command monitor (which is shared with caller) with
		 * messages, job info, etc.
		 * @param logfile the iFS file to read from
		 * @param batchCommandMonitor the batch command monitor
		 * @param jobName the full job name on which to display
		 */
		private void processBatchLogFile(IFSFile logfile, IQSYSBatchCommandMonitor batchCommandMonitor, String jobName)
		{
			Vector<Object> messages = new Vector<Object>();
			Vector<QSYSBatchMessage> batchMessages = new Vector<QSYSBatchMessage>();
			String commandString = batchCommandMonitor.getCommandName();
			String eventFileName = null;
			String jobInfo = null;			
			ISeriesCodepageConverter converter = null;
			
			try
			{
				// With no readable log file the method returns before filling the monitor, and the
				// file is not deleted.
				if( logfile == null )
					return;
				
				if( logfile.exists() == false || logfile.isFile() == false )
					return;
				
				// The file's own CCSID drives the converter, so the log text is decoded from the
				// host code page into UTF-8 bytes and then into a Java string.
				int ccsid = logfile.getCCSID();
				
				QSYSServicesPlugin.logInfo( "QSYSCommandService.processBatchLogFile(): logfile " + logfile.getName() + " ccsid " + ccsid ); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				converter = new ISeriesCodepageConverter(ccsid, sessionProvider.getAS400());
			}
			catch (IOException e)
			{
				QSYSServicesPlugin.logError("QSYSCommandService.processBatchLogFile: Error checking IFSFile", e); //$NON-NLS-1$
			}
			
			try
			{				
				// Read the log file
				int BUFFER_SIZE = 200000;
				// The file is read in chunks of at most BUFFER_SIZE bytes while available()
				// reports data. Each chunk is converted on its own and appended to logContents.
				byte[]	buffer = new byte[BUFFER_SIZE];
				BufferedInputStream bufInputStream = new BufferedInputStream(new IFSFileInputStream(logfile), BUFFER_SIZE);
				int available = bufInputStream.available();
				String logContents = new String(""); //$NON-NLS-1$

				while (available > 0)
				{
					int numToRead = available < BUFFER_SIZE ? available : BUFFER_SIZE;
					int bytesRead = bufInputStream.read(buffer, 0, numToRead);
					if (bytesRead == -1)
						break;
										
					byte[] convBytes = converter.convHostBytesToClientBytes(buffer, 0, bytesRead, UTF8ENCODING);
					logContents += new String(convBytes, UTF8ENCODING);
					available = bufInputStream.available();
				}
				
				// Parse out the messages, job and event info
				StringTokenizer tokenizer = new StringTokenizer(logContents, "\n\r\f"); //$NON-NLS-1$
				QSYSBatchMessage msg = null;
				
				while (tokenizer.hasMoreTokens())
				{
					int severity = 0;
					String msgId = null;					
					String msgText = null;
					String help = ""; //$NON-NLS-1$
					
					String linein = tokenizer.nextToken();
					QSYSServicesPlugin.logInfo("QSYSCommandService#JobWatcher: processBatchLogFile: linein is " + linein); //$NON-NLS-1$
					if (linein.length() > 0)
					{
						if (linein.charAt(0) == '<')
						{							
							// Help lines are attached only after at least one message exists; a
							// help line seen before any message is dropped.
							if (linein.charAt(1) == '<' && msg != null)
							{
								/*
								 * Help goes with the last message parsed
								 */
								if( batchMessages != null && batchMessages.size() > 0 )
								{
									QSYSBatchMessage lastBatchMessage = (QSYSBatchMessage)batchMessages.get(batchMessages.size()-1);
									help = linein.substring(2);
									lastBatchMessage.setHelp(help);
								}
							}
							else // a new message was found
							{
								// Message lines have a fixed layout. For "<30 CPF9801 Object not
								// found", substring(1,3) gives "30" (severity 30), substring(4,11)
								// gives the 7-character ID "CPF9801", and substring(12) gives the
								// text "Object not found".
								severity = Integer.parseInt( linein.substring(1,3) );
								msgId = linein.substring(4,11);
								msgText = linein.substring(12);

								msg = new QSYSBatchMessage(msgText, "", msgId, 0, severity ); //$NON-NLS-1$									
								batchMessages.add(msg);
							}
						}
						else if (linein.charAt(0) == '>')
							commandString = linein.substring(1);
						else
						{
							if (linein.length() > 1)
								eventFileName = linein;
						}
					}
				}
				// jobInfo is set only when the whole read and parse succeeded; after an IO or
				// security error the monitor receives null job info.
				jobInfo = jobName;
			}
			catch (AS400SecurityException e1)
			{
				QSYSServicesPlugin.logError("QSYSCommandService.processBatchLogFile(): Error creating IFSFileInputStream", e1); //$NON-NLS-1$
			}
			catch (IOException e)
			{
				QSYSServicesPlugin.logError("QSYSCommandService.processBatchLogFile(): Error creating IFSFileInputStream", e); //$NON-NLS-1$
			}
			
    		// Delete the log file!
    		try
    		{
    			// The log file is deleted whether or not reading succeeded, so each log can be
    			// reported only once.
    			logfile.delete();
    		}
    		catch (IOException e)
			{
				QSYSServicesPlugin.logError("QSYSCommandService.processBatchLogFile(): Error deleting IFSFileInputStream", e); //$NON-NLS-1$
			}
    		
			
			/* Now store the messages to the command monitor */
			for( int i = 0; i < batchMessages.size(); i++ )
			{
				String systemMessageID = null;			
				char ind = ' ';

				QSYSBatchMessage thisBatchMessage = batchMessages.get(i);
				systemMessageID = thisBatchMessage.getMessageID();
				ind = 'I';		
				
				QSYSServiceSystemMessage msg = 
					new QSYSServiceSystemMessage(systemMessageID, "", "", ind, thisBatchMessage.getMessage(), thisBatchMessage.getMessageHelp()); //$NON-NLS-1$ 	//$NON-NLS-2$	//$NON-NLS-3$	//$NON-NLS-4$
				String batchMessageID = (String)thisBatchMessage.getMessageID();
				msg.setMessageID(batchMessageID);
				msg.setMessageSeverityInt(thisBatchMessage.getSeverity());
				msg.setMessageTypeInt(thisBatchMessage.getType());
				messages.add(msg);
			}
			
			// All results are handed to the monitor together at the end; messages may be empty but
			// is never null on this path.
			batchCommandMonitor.setDone(true);
			batchCommandMonitor.setCommandName(commandString);
			batchCommandMonitor.setEventFileName(eventFileName);
			batchCommandMonitor.setJobInfo(jobInfo);
			batchCommandMonitor.setMessages(messages);
		}
		
		/**
		 * Loads the whole queue and keeps only messages whose sender job name, user and number all
		 * match the watched job, ignoring case. The first CPI2404 from that job is skipped, and
		 * help is loaded on request except for CPF1241. messages stays null when nothing matches,
		 * and the monitor receives that null.
		 */
		private void processMultithreadedMessage( IQSYSBatchCommandMonitor batchCommandMonitor, String jobName, String jobUser, 
												  String jobNumber, String messageQueueName, String messageKey, boolean withHelp )
		{
			Vector<Object> messages = null;
	    	AS400 system = QSYSCommandService.this.sessionProvider.getAS400();

			MessageQueue messageQueue = new MessageQueue(system, messageQueueName);
			
			try
			{
				messageQueue.load();
				
				QueuedMessage[] messageList = null;
				QueuedMessage queuedMessage = null;
				String msgText = null;
				int severity   = -1;
				int msgType    = -1;
				String msgId   = null;
				String help = null;
				String senderJobName = null;
				String senderJobNumber = null;
				String senderUserName = null;
				boolean CPI2404Skipped = false;
				
				// The message list is fetched only after load() has run on the queue, and the loop
				// scans every entry it returns.
				messageList = messageQueue.getMessages(-1, 0);
				for( int i = 0; i < messageList.length; i++ )
				{
					queuedMessage = messageList[i];
					senderJobName = queuedMessage.getFromJobName();
					senderJobNumber = queuedMessage.getFromJobNumber();
					senderUserName = queuedMessage.getUser();
					
					if( senderJobName.equalsIgnoreCase(jobName) &&
						senderUserName.equalsIgnoreCase(jobUser) &&
						senderJobNumber.equalsIgnoreCase(jobNumber) )
					{
						msgId = queuedMessage.getID();
						severity = queuedMessage.getSeverity();
						msgType = queuedMessage.getType();
						msgText = queuedMessage.getText();
						
						// Only the first matching CPI2404 is dropped; any later CPI2404 from the
						// same job is reported like other messages.
						if( msgId.equalsIgnoreCase("CPI2404") && CPI2404Skipped == false ) //$NON-NLS-1$
						{
							CPI2404Skipped = true;
						}
						else
						{
							if( withHelp && !msgId.equalsIgnoreCase("CPF1241") ) //$NON-NLS-1$
							{
								// Failures while loading help are swallowed, so a message is still
								// reported when its help cannot be read.
								try
								{
									queuedMessage.load();
									help = queuedMessage.getHelp();
									
								}
								catch (Exception e) {}												
							}
							
							char ind = ' ';
							
							// Types in this fixed set are marked informational ('I'), and every
							// other type is marked 'E'; getSystemMessage uses the same set.
							if( msgType == 1 ||
								msgType == 4 ||
								msgType == 21 ||
								msgType == 22 ||
								msgType == 23 ||
								msgType == 24 ||
								msgType == 25 )
							{
								ind = 'I';	
							}
							else
							{
								ind = 'E';
							}
							
							QSYSServiceSystemMessage msg = new QSYSServiceSystemMessage(msgId, "", "", ind, msgText, help); //$NON-NLS-1$ 	//$NON-NLS-2$	//$NON-NLS-3$	//$NON-NLS-4$
							msg.setMessageID(msgId);
							msg.setMessageSeverityInt(severity);
							msg.setMessageTypeInt(msgType);

							if( messages == null )
								messages = new Vector<Object>();
							
							messages.add(msg);
						}
					}
				}
				
				messageQueue.close();
			}
			catch (Exception excp)
			{
				QSYSServicesPlugin.logError("QSYSCommandService.processBatchLogFile(): Error processing message queue", excp); //$NON-NLS-1$
			}			

			// Builds "name/user/number", for example MYJOB, USER1 and 012345 give
			// "MYJOB/USER1/012345", matching the format used in log-file mode.
			StringBuilder builder = new StringBuilder(jobName);
			builder.append('/');
			builder.append(jobUser);
			builder.append('/');
			builder.append(jobNumber);
			String jobInfo = builder.toString();
			batchCommandMonitor.setJobInfo(jobInfo);
			
			batchCommandMonitor.setDone(true);
			batchCommandMonitor.setMessages(messages);
		}

		/**
		 * Retries once a second for as long as the host answers with CPF3C54, and rethrows any
		 * other AS400Exception to run. The returned value is whatever the Job reports, and run
		 * treats a single blank as still running.
		 */
		private String getCompletionStatus(Job job) throws AS400Exception, Exception
		{
			String status = " "; //$NON-NLS-1$
			boolean statusChecked = false;
			while( !statusChecked )
			{
				try
				{
					status = job.getCompletionStatus();
					statusChecked = true;
				}
				catch( AS400Exception e )
				{
					if (e.getAS400Message().getID().equals("CPF3C54"))  //$NON-NLS-1$
					{
						QSYSServicesPlugin.logInfo("QSYSCommandService#JobWatcher - job not ready, retrying " + e); //$NON-NLS-1$
						sleep(1000);
					}
					else
						throw e;
				}
			}
			
			return status;
		}
	}
	
	/**
	 * Constructor to provide back-end access to QSYS Command service
	 */
	public QSYSCommandService(IToolboxSessionProvider toolboxProvider)
	{
		super(toolboxProvider);
	}
	
	/**
	 * Maps request names to routes. C_COMMAND and C_COMMAND_NOHELP run a plain command with or
	 * without message help; C_IJOB_RUNPGM and C_IJOB_RELEASE work on an interactive job; the two
	 * MULTITHREADED names go to spawnMultithreadedProgram. An unknown name returns null.
	 */
	public Object[] handleCommand(String name, String commandString, String[] parameters, IQSYSBatchCommandMonitor commandMonitor)
	{
		boolean multithreaded = false;
		boolean cmd = false;
		boolean help = true;
		Object[] results = null;

		if (name.equals("C_COMMAND")) //$NON-NLS-1$
		{
			cmd = true;
			multithreaded = false;
			help = true;
		}
		else if (name.equals("C_COMMAND_NOHELP")) //$NON-NLS-1$
		{
			cmd = true;
			multithreaded = false;
			help = false;
		}

		if (cmd)
		{
			// If it is a normal command, invoke it now
			results = invokeAS400Command(commandString, multithreaded, help, commandMonitor);
		}
		else if (name.equals("C_IJOB_RUNPGM")) //$NON-NLS-1$
		{
			// if interactive resource
			// parm[0] is the dataqueue name from the resource
			String dataQueueName = parameters[0]; 
			results = runInteractiveCommand(commandString, dataQueueName, commandMonitor);
		}
		else if (name.equals("C_IJOB_RELEASE")) //$NON-NLS-1$
		{
			results = releaseIJob(commandString);
		}
		else if (name.equals("C_COMMAND_MULTITHREADED")) //$NON-NLS-1$
		{
			cmd = true;
			multithreaded = true;
			help = true;
			results = spawnMultithreadedProgram(commandString, help, commandMonitor);
		}
		else if (name.equals("C_COMMAND_MULTITHREADED_NOHELP")) //$NON-NLS-1$
		{
			cmd = true;
			multithreaded = true;
			help = false;
			results = spawnMultithreadedProgram(commandString, help, commandMonitor);
		}
	
		return results;
	}
	
	/**
	 * Returns -1 on any failure, after giving sessionProvider a chance to react to a network
	 * error; errors from that handler are ignored.
	 */
	public int getDebugRouterPortNumberCommand()
	{
		int portNumber = -1;
		
		try
		{
			RSEUtilWrapper rseUtil = new RSEUtilWrapper(sessionProvider
					.getAS400());
			portNumber = rseUtil.getDebugRouterPortNumber();
			return portNumber;
		}
		catch (Exception e)
		{
			QSYSServicesPlugin.logError(
					"QSYSCommandService#getDebugRouterPortNumberCommand()", e); //$NON-NLS-1$
			try // Something went wrong, see if we need to notify the user
			{
				sessionProvider.handleNetworkError(e);
			}
			catch (Exception e1) { // don't care
			}
	    	return -1;
	    }
	}
	
	/**
	 * Invoke the AS400 command
	 * If it is an SBMJOB command, subsequently watch the output in the command monitor
	 *  @param subject string text of command
	 *  @param multithreaded whether the desired job for the command is multithreaded
	 *  @param withHelp whether the command should attempt to return message help
	 *  @param batchCommandMonitor the standard IQSYSBatchCommandMonitor
	 */
	private Object[] invokeAS400Command(String subject, boolean multithreaded, boolean withHelp, IQSYSBatchCommandMonitor batchCommandMonitor)
	{
		// A command starting with "SBMJOB " (any case, trailing blank required) is rewritten to
		// run through QRSEEXEC so its messages land in a log file the watcher can read. When
		// QRSEEXEC is absent, a single EVFC2040 message is returned and nothing runs.
		String cmd = subject;
		ArrayList<Object> results = new ArrayList<Object>();
		boolean batch = false;
		IFSFile batchCmdLog = null;
		
		// If this (batch) job, use the monitor to check on termination */
		if (cmd.toUpperCase().startsWith("SBMJOB ")) //$NON-NLS-1$
		{
			if (canInvokeBatchCommand())
			{
				batch = true;
				// Creates a fresh, uniquely numbered SBM*.log file in the user's IFS directory;
				// its absolute path is embedded in the rewritten command.
				batchCmdLog = getNewFile("SBM", "log");				 //$NON-NLS-1$	//$NON-NLS-2$
				cmd = buildBatchCmdString(cmd, batchCmdLog.getAbsolutePath());
				QSYSServicesPlugin.logInfo("invokeAS400Command: Batch Command: " + cmd); //$NON-NLS-1$
			}
			else
			{
				String message = QSYSServiceMessages.MSG_COMM_PTF_MISSING;
				String messageDetails = QSYSServiceMessages.MSG_COMM_PTF_MISSING_DETAILS;
				SystemMessage msg = new SimpleSystemMessage(
						"com.ibm.etools.iseries.services.qsys", "EVFC2040", //$NON-NLS-1$	//$NON-NLS-2$
						4, message, messageDetails);
				results.add(msg);
				Object[] resultArray = results.toArray(new Object[results.size()]);
				return resultArray;					
			}
		}
		
		// Run it
		AS400 system = sessionProvider.getAS400();
		CommandCall command = new CommandCall(system);
		command.setMessageOption(2);
		try
		{
			// True only for the multithreaded route, which marks the call as thread safe for the
			// library.
			command.setThreadSafe(multithreaded);
			int ccsid = system.getCcsid();
			// For the Japanese CCSIDs handled in convertCommand, every backslash becomes a yen
			// sign before the command is sent.
			cmd = convertCommand(cmd, ccsid);
			
			// A false result is only logged; the host messages gathered below still explain the
			// failure to the caller.
			if (!command.run(cmd))
			{
				// Note that there was a problem
				QSYSServicesPlugin.logInfo("invokeAS400Command: command.run( cmd ) != true"); //$NON-NLS-1$
			}
			// Show messages
			AS400Message[] messagelist = command.getMessageList();
			for (int i = 0; i < messagelist.length; i++)
			{
				AS400Message message = messagelist[i];
				// Messages that fail this test are dropped entirely, so they never reach
				// getSystemMessage.
				if (message.getType() == 4 && message.getText().length() == 0 && message.getID().trim().length() == 0)
				{
					// Don't list an informational message with no id or text
				}
				else
				{
					// getSystemMessage can return null for a message with no ID and no text, so
					// the result array may contain null entries.
					SystemMessage msg = getSystemMessage(message, withHelp);
					results.add(msg);
					String msgId = message.getID();
					// A watcher is started only for a rewritten SBMJOB whose CPC1221 message
					// yields the submitted job's name, user and number; only then is the monitor
					// filled later.
					if (batch && msg instanceof QSYSServiceSystemMessage && msgId.equals("CPC1221")) //$NON-NLS-1$
					{
						ISeriesJobName jobInfo = ((QSYSServiceSystemMessage)msg).getSubmittedJobInformation();
						if (jobInfo != null)
							watchJob(jobInfo.getName(), jobInfo.getUser(), jobInfo.getNumber(), batchCmdLog, batchCommandMonitor );
					}
				}
			}
		}
		catch (Exception e)
		{
			// A network error handler that throws a SystemMessageException supplies the reported
			// message. Otherwise a generic error message is built from the command text and the
			// exception.
			QSYSServicesPlugin.logError("invokeAS400Command: Command error: " + e, e); //$NON-NLS-1$			
			SystemMessage msg = null;
			try // Something went wrong, see if we need to notify the user
			{
				sessionProvider.handleNetworkError(e);
			}
			catch (SystemMessageException e2)
			{
				msg = e2.getSystemMessage();
			}
			catch (Exception e1) { // don't care
			}
			if (msg == null)
				msg = new SystemMessage("iseries.error", //$NON-NLS-1$
					"I", "", 'E', //$NON-NLS-1$ //$NON-NLS-2$
					"Command " + command.getCommand() + " " + cmd + " Exception: " + e, ""); //$NON-NLS-1$ //$NON-NLS-2$	//$NON-NLS-3$	//$NON-NLS-4$
			results.add(msg);
		}
		Object[] resultArray = results.toArray(new Object[results.size()]);
		return resultArray;
	}
	
	/**
	 * Converts one host message into a message object, loading its full details first; a load
	 * failure is only logged and the fields are read anyway. Returns null when both text and ID
	 * are empty. Any other exception becomes a generic error message instead of propagating.
	 */
	private SystemMessage getSystemMessage(AS400Message as400Message, boolean withHelp)
	{
		try
		{
			String msgText;
			String msgId;
			
			try {
				as400Message.load(); 
			} 
			catch (Exception e) {
				QSYSServicesPlugin.logWarning("QSYSCommandService.getSystemMessage: as400Message.load() error: " + e); //$NON-NLS-1$
			}
			int severity   = as400Message.getSeverity();
			int msgType    = as400Message.getType();
			msgId          = as400Message.getID();
			msgText        = as400Message.getText();
			byte[] subData = as400Message.getSubstitutionData();
			String help    = ""; //$NON-NLS-1$
			
			// When a message has no text and no ID but carries substitution data, that data is
			// decoded with the job CCSID and used as the text, and the ID is cleared.
			if (msgText.length() == 0 && msgId.trim().length() == 0 && subData != null && subData.length > 0) {
				AS400 as400 = sessionProvider.getAS400();
			    ISeriesCodepageConverter converter = new ISeriesCodepageConverter(as400);
				try {
					msgText = converter.convHostBytesToClientString(as400.getCcsid(), subData);
				} catch (UnsupportedEncodingException e) { }
				msgId = ""; // don't expect anything anyway //$NON-NLS-1$
			}
			
			if (msgText.length() == 0 && msgId.trim().length() == 0) {
				QSYSServicesPlugin.logError("getSystemMessage: Message returned is empty"); //$NON-NLS-1$
				return null;
			}

			QSYSServicesPlugin.logInfo("getSystemMessage: " + as400Message.toString()); //$NON-NLS-1$
			
			if (withHelp)
			{
				help = as400Message.getHelp();
				if (msgId != null && msgId.equalsIgnoreCase("CPFAC11")) { //$NON-NLS-1$
					// Only the first NUL character in CPFAC11 help is replaced; for example help
					// "ab\0cd" becomes "ab cd", while a second NUL would stay.
					int indexOfProblemChar = help.indexOf((char)0);
					if (indexOfProblemChar > -1) {
					  help = help.substring(0, indexOfProblemChar) + " " + help.substring(indexOfProblemChar+1); //$NON-NLS-1$
					}
				}
			}

			// Same type-to-indicator rule as processMultithreadedMessage: the listed types are
			// 'I', all others 'E'.
			char ind = ' ';
			
			if( msgType == 1 ||
				msgType == 4 ||
				msgType == 21 ||
				msgType == 22 ||
				msgType == 23 ||
				msgType == 24 ||
				msgType == 25 )
			{
				ind = 'I';	
			}
			else
			{
				ind = 'E';
			}
			
			QSYSServiceSystemMessage msg = 
				new QSYSServiceSystemMessage(msgId, "", "", ind, msgText, help); //$NON-NLS-1$ 	//$NON-NLS-2$
			msg.setMessageID(msgId);
			msg.setMessageSeverityInt(severity);
			msg.setMessageTypeInt(msgType);
			return msg;
		}
		catch (Exception e)
		{
			QSYSServicesPlugin.logError("getSystemMessage: Command error: " + e, e); //$NON-NLS-1$			

			SystemMessage msg = null;
			msg = new SystemMessage("iseries.error", //$NON-NLS-1$
			"I", "", 'E', //$NON-NLS-1$	//$NON-NLS-2$
			" Exception: " + e, ""); //$NON-NLS-1$	//$NON-NLS-2$
			return msg;
		}
	}
	
	 /**
	   * This method returns true or false depending on if the QRSEEXEC program
	   * exists on the host.
	   * In order to detect this, the program objects in QDEVTOOLS are listed.
	   *  @return true if QRSEEXEC is in QDEVTOOLS; false if not
	   */
	  private boolean canInvokeBatchCommand() {
		  
		  // Lists QDEVTOOLS/QRSEEXEC as a program object. A non-empty result means batch commands
		  // can be rewritten, while an empty list or any listing error counts as unavailable for
		  // the rest of this instance's life.
		  if (!checkedCanInvokeBatch)
		  {
		      ISeriesObjectFilterString fsobj = new ISeriesObjectFilterString("QDEVTOOLS/QRSEEXEC OBJTYPE(*PGM:*)"); //$NON-NLS-1$
		      ISeriesListObjects listobj = new ISeriesListObjects(sessionProvider.getAS400());
		      List hostList = null;
		      
		      try {
		    	  hostList = listobj.getListBrief(fsobj);
		      } catch (Exception exc) {
		    	  hostList = null;
		      }
		      
		      canInvokeBatch = (hostList != null && !(hostList.isEmpty()));
		      checkedCanInvokeBatch = true;		      
		  }
		  
		  return (canInvokeBatch);
	  }
	  
	  /**
	   * Pulls the command out of the first top-level parenthesis pair of the SBMJOB text and wraps
	   * it in a QRSEEXEC call with the log path. For "SBMJOB CMD(DLTF FILE(A)) JOB(X)", the first
	   * '(' is at 10, the nested pair raises and lowers counter, and the ')' at 23 ends it. That
	   * gives baseCmd "DLTF FILE(A)" and parameters " JOB(X)".
	   */
	  private String buildBatchCmdString(String cmd, String logfilename)
	  {
	    String baseCmd = null;
	    String SBMJOBparms = null;
	    String batchCmdString = null;
	    
		int cmdStart     = 0; 
		int cmdEnd       = 0;
		int index        = 0;
		int counter      = 0;
		int cmdLength    = cmd.length();
		boolean inSingleQuote = false;
		boolean inDoubleQuote = false;
	    
	    //Strip out the SBMJOB command itself, leaving the PGM CL command
		while (cmdEnd <= 0 && index < cmdLength) {
			index++;
			char currChar = ' ';
			if (index < cmdLength) {
				currChar = cmd.charAt(index);
			}
			if (currChar == '(' && !inSingleQuote && !inDoubleQuote) {
				if (cmdStart == 0) {
	               cmdStart = index;
				} else {
					counter++;
				}
			}
			else if (currChar == ')' && !inSingleQuote && !inDoubleQuote) {
				if (counter == 0) {
				   cmdEnd = index;
				} else {
					counter--;
				}
			}
			else if (currChar == '\'' && !inDoubleQuote) {
				inSingleQuote = !inSingleQuote;
			}
			else if (currChar == '\"' && !inSingleQuote) {
				inDoubleQuote = !inDoubleQuote;
			}
		}
		
		// Without a matching ')', the command runs to the end of the string and SBMJOBparms stays
		// null.
		if (cmdEnd == 0) {
			cmdEnd = cmdLength;
		}
		baseCmd = cmd.substring(cmdStart + 1, cmdEnd);
		if (cmdEnd != cmdLength) {
		   SBMJOBparms = cmd.substring(cmdEnd + 1);
		}
	    
	    //The command is passed as a quoted parameter, so double-up all the single quotes in it.
	    //For example, INZPFM FILE(FOO) SRCFILE(FUBAR) STRNUM('1234.5678')
	    //becomes INZPFM FILE(FOO) SRCFILE(FUBAR) STRNUM(''1234.5678'').
	    //Double-quotes are not processed.
	    int quoteindex = baseCmd.indexOf('\'');
	    // numquotes shifts each insert to account for quotes already added. For "A('x')" the
	    // quotes at 2 and 4 are doubled by inserting at 2 and then 5, giving "A(''x'')".
	    if (quoteindex >= 0) {
	      int numquotes = 0;
	      StringBuffer buf = new StringBuffer(baseCmd);
	      while (quoteindex >= 0) {
	    	  buf.insert(quoteindex + numquotes, '\'');
	    	  numquotes++;
	    	  quoteindex = baseCmd.indexOf('\'', quoteindex + 1);
	      }
	      baseCmd = buf.toString();
	    }

	    // Systems before version 5 call QRSEEXEC in QCODE, later ones in QDEVTOOLS
	    int systemVersion = 5;
	    try {
	    	systemVersion = sessionProvider.getAS400().getVersion();
	    } catch (AS400SecurityException e) { // don't care
	    } catch (IOException e) { } // don't care
	    
	    if (systemVersion < 5) {
	    	batchCmdString = "SBMJOB CMD(CALL QCODE/QRSEEXEC PARM('" +  //$NON-NLS-1$
	    		     		 logfilename +
	    		     		 "' '" + //$NON-NLS-1$
	    					 baseCmd + "')) " + //$NON-NLS-1$
	    					 SBMJOBparms;
	    } else {
	    	batchCmdString = "SBMJOB CMD(CALL QDEVTOOLS/QRSEEXEC PARM('" +  //$NON-NLS-1$
	    		     		 logfilename +
	    		     		 "' '" + //$NON-NLS-1$
	    					 baseCmd + "')) " + //$NON-NLS-1$
	    					 SBMJOBparms;	    	
	    }
	    // If the codepage is 5026 then convert all characters to upper case 
		
		int ccsid = sessionProvider.getAS400().getCcsid();
		// Under CCSID 5026 the whole rewritten command is upper-cased, including the embedded log
		// file path and any quoted values.
		if (ccsid == 5026) // 5026: dbcs katakana 
			batchCmdString = NlsUtil.toUpperCase(batchCmdString);
						
	    return batchCmdString;
	  }
	  
	  /**
	   * Tries names prefix + zero padding + number + "." + suffix, counting up from 1 until one
	   * does not exist, then creates it with the system CCSID. "SBM" and 1 give "SBM00001.log",
	   * and 12 gives "SBM00012.log". synchronized stops two callers on this instance from claiming
	   * the same name.
	   */
	  public synchronized IFSFile getNewFile(String prefix, String suffix)
	  {
		  // Base file name has 8 characters before appending a suffix */
		  String zeros   = new String("00000000"); //$NON-NLS-1$
		  String userDir = getUserPreferencesIFSDirectory();
	      int    num     = 1;
		  int    initialLength = 0;
		  IFSFile   file = null;
		  String name    = prefix;
		  boolean  fileCreated = false;
		  try
		  {
			  while (!fileCreated)
			  {
				  String numStr = Integer.toString(num);
				  initialLength = prefix.length() + numStr.length();
				  if (initialLength < 8)
					 name = prefix + zeros.substring(1, 8-initialLength + 1) + numStr;
				  else
					  name = prefix + numStr;
				  name = name + "." + suffix; //$NON-NLS-1$
				  
				  // Check if file exists, if not create it
				  AS400 as400 = sessionProvider.getAS400();
				  file = new IFSFile(as400, userDir, name);
				  if (!file.exists())
				  {
					  file.createNewFile();
					  file.setCCSID(file.getSystem().getCcsid());
					  fileCreated = true;
				  }
				  num++;
			  }
		  }
		  catch (IOException e)
		  {
			  // After an IO error the last IFSFile object built is returned, which may not have
			  // been created, or null if none was built.
			  QSYSServicesPlugin.logError("QSYSCommandService.getNewFile() Prefix:" + prefix + " Suffix:" + suffix, e); //$NON-NLS-1$	//$NON-NLS-2$
		  }
		  return file;
	  }
	  
	  /**
	   * Appends ".eclipse/RSE/" to the user's home directory and creates it if missing. For
	   * example "/home/USER1" yields "/home/USER1/.eclipse/RSE/". If the home directory cannot be
	   * read it starts from "", giving "/.eclipse/RSE/". Returns null on any other failure.
	   */
	  public String getUserPreferencesIFSDirectory()
	  {
		  AS400 as400 = sessionProvider.getAS400();
		  String IFSDirectory = null;
		  try {
			User user = new User(as400, as400.getUserId());
			String homeDirectory = ""; //$NON-NLS-1$
			try {
			  homeDirectory = user.getHomeDirectory();
			} catch (Exception e) {
				QSYSServicesPlugin.logError("QSYSCommandService.getUserPreferencesIFSDirectory", e); //$NON-NLS-1$
			}
					
			// Assurance the homeDirectory is in UNIX slash format
			if (homeDirectory.length() == 0 || homeDirectory.charAt(homeDirectory.length() - 1) != '/') {
				homeDirectory += "/"; //$NON-NLS-1$
			}
			homeDirectory += ".eclipse"  + "/" + "RSE" + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			IFSFile userDir = new IFSFile(as400, homeDirectory);
			try {
				if (!userDir.exists()) {
					userDir.mkdirs();
				}
				IFSDirectory = userDir.getAbsolutePath();
			} catch (SecurityException e) {
			  IFSDirectory = null;
			  QSYSServicesPlugin.logError("QSYSCommandService.getUserPreferencesIFSDirectory, security exception " + e);  //$NON-NLS-1$
			}
		  } catch (Exception e) {
			  IFSDirectory = null;
			  QSYSServicesPlugin.logError("QSYSCommandService::getUserPreferencesIFSDirectory exception ", e);	  //$NON-NLS-1$
		  }
		  return IFSDirectory;
	  }

	
	// Watch this job for completion
	private void watchJob(String name, String user, String number, IFSFile logfile,
						  IQSYSBatchCommandMonitor batchCommandMonitor)
	{
			// The watcher is added to the list before start so its own removal at the end of run
			// always finds it.
			JobWatcher jWatcher = new JobWatcher(sessionProvider.getAS400(), name, user, number, logfile, batchCommandMonitor);
			jobWatchers.add(jWatcher);
			jWatcher.start();
	}
	
	private void watchJob(String name, String user, String number, String messageQueue, String messageKey,
						  boolean withHelp, IQSYSBatchCommandMonitor batchCommandMonitor)
	{
			// Message-queue mode: the thread reports through processMultithreadedMessage instead
			// of a log file.
			JobWatcher jWatcher = new JobWatcher(sessionProvider.getAS400(), name, user, number, messageQueue,
												 messageKey, withHelp, batchCommandMonitor);
			jobWatchers.add(jWatcher);
			jWatcher.start();
	}

	/**
	 * Registers the monitor with the interactive listener to get a command id, then writes one
	 * keyed entry under the listener's server key. The entry is a 4-byte binary id followed by the
	 * command text. Results come back asynchronously through the listener, so null is returned on
	 * success.
	 */
	private Object[] runInteractiveCommand(String commandString, String dataQName, IQSYSBatchCommandMonitor commandMonitor)
	{
		Object[] results = null;			
		int cmdID = 0;
		// Need to push command to Host Machine using a DataQueue
		AS400 system = sessionProvider.getAS400();
		try
		{
			cmdID = _iJobFeedbackListener.monitorCommand(commandMonitor);
			KeyedDataQueue dataQ = new KeyedDataQueue(system, dataQName);
			// The converter and the byte array are both sized by the string length, so "WRKACTJOB"
			// (9 characters) produces a 13-byte entry.
			AS400Text converter = new AS400Text(commandString.length(), system); // single byte
			
			final int CMD_HEADER_LEN = 4;
			// a multi-byte command will have a different size array than the converter
			// so using the string length for the converter is not accurate
			byte[] msg = new byte[CMD_HEADER_LEN + commandString.length()];
			// get a unique id to send so we can use asynchronous commands
			bin4.toBytes(cmdID, msg);
			// put the command after the id
			converter.toBytes(commandString, msg, CMD_HEADER_LEN);
			dataQ.write(_iJobFeedbackListener.getServerKey(), msg);
		}
		catch (IllegalObjectTypeException e) {
			// PTF error
			QSYSServicesPlugin.logError("QSYSCommandService#runInteractiveCommand(): Interactive job PTF missing", e); //$NON-NLS-1$
			
			// need to EXIT the interactive job, using a plain DataQueue
			try
			{
				// The job cannot take keyed entries here, so a plain "EXIT" is sent on a non-keyed
				// queue and the monitor is completed with the "iseries.missingPTF" marker.
				DataQueue dataQ = new DataQueue(system, dataQName);
				AS400Text converter = new AS400Text(4, system);
				dataQ.write(converter.toBytes("EXIT")); //$NON-NLS-1$
			}
			catch( Exception e1 ) {
				QSYSServicesPlugin.logError("QSYSCommandService#runInteractiveCommand(): Interactive job:" +  //$NON-NLS-1$
											   "  error sending old command format to data queue", e1 ); //$NON-NLS-1$
			}
			
			Vector<Object> messages = new Vector<Object>();
			messages.add("iseries.missingPTF"); //$NON-NLS-1$
			commandMonitor.setMessages(messages);
			commandMonitor.setDone(true);
		}
		catch (Exception e)
		{
			QSYSServicesPlugin.logError("QSYSCommandService#runInteractiveCommand(): Error accessing DataQueue", e); //$NON-NLS-1$
									
			// Stop monitoring the failed command
			_iJobFeedbackListener.removeCommand(cmdID);

			Vector<Object> messages = new Vector<Object>();
			messages.add("iseries.apierror"); //$NON-NLS-1$
			commandMonitor.setMessages(messages);
			commandMonitor.setDone(true);
					
			try // Something went wrong, see if we need to notify the user
			{
				sessionProvider.handleNetworkError(e);
			}
			catch (SystemMessageException e2)
			{
				// Error strings are returned only when the network error handler throws; if it
				// returns normally, the method returns null like a success.
				return new String[] {e2.getSystemMessage().getLevelOneText(), e2.getSystemMessage()
						.getLevelTwoText()};
			}
			catch (Exception e1)
			{
				return new String[] {e.getLocalizedMessage()};
			}
		}
		return results;
	}

	/**
	 * Starts a listener thread on the given data queue that reports interactive job status to the
	 * monitor; it replaces the previous listener reference, if any.
	 */
	public void associateIJob(String dataQName, IQSYSInteractiveJobStatusMonitor interactiveJobStatusMonitor)
	{
		// Start a feedback listener to capture the job completion and failure messages
		_iJobFeedbackListener = new InteractiveJobFeedbackListener(sessionProvider.getAS400(), dataQName, interactiveJobStatusMonitor);
		_iJobFeedbackListener.start();
	}

	/**
	 * Sends EXIT with command id 0 to the interactive job under the listener's server key. It then
	 * clears the listener's commands, interrupts it and drops the reference, so another
	 * associateIJob is needed before further interactive use. Returns null on success or error
	 * strings on failure.
	 */
	public Object[] releaseIJob(String dataQName)
	{
		Object[] results = null;

		try
		{
			// Send EXIT to the interactive job through the data queue
			AS400 system = sessionProvider.getAS400();
			KeyedDataQueue dataQ = new KeyedDataQueue(system, dataQName);
			// The EXIT text is encoded with CCSID 37 rather than the job CCSID. It fills bytes 4
			// to 7 of the 9-byte entry, and the last byte stays zero.
			AS400Text converter = new AS400Text(4, 37, system);
			final int CMD_HEADER_LEN = 4;
			final String EXIT_CMD = "EXIT";  		   //$NON-NLS-1$
			// fixed length msg = "EXIT"
			byte[] msg = new byte[9];
			bin4.toBytes(0,msg); // cmdID not needed
			converter.toBytes(EXIT_CMD, msg, CMD_HEADER_LEN);
			dataQ.write(_iJobFeedbackListener.getServerKey(), msg);

			// Remove data queue resources on client
			_iJobFeedbackListener.cleanUpCommands();
			_iJobFeedbackListener.interrupt();
			_iJobFeedbackListener = null;
		}
		catch (Exception e)
		{
			QSYSServicesPlugin.logError("QSYSCommandService#releaseIJob Error accessing DataQueue", e); //$NON-NLS-1$
			try // Something went wrong, see if we need to notify the user
			{
				sessionProvider.handleNetworkError(e);
			}
			catch (SystemMessageException e2)
			{
				return new String[] {e2.getSystemMessage().getLevelOneText(), e2.getSystemMessage()
						.getLevelTwoText()};
			}
			catch (Exception e1)
			{
				return new String[] {e.getLocalizedMessage()};
			}
	    }
		return results;
	}
	
	/**
	 * Asks the helper to spawn and hold the program with default settings. Only if that returns
	 * null does it retry with the job's ASP group name, when one exists and is not blank. An
	 * exception from the first attempt goes straight to the outer catch, so no retry happens and
	 * null is returned.
	 */
	public QSYSDebugHoldJobInfo debugSpawnAndHoldCommnad( String destinationName, 
					      String programName, String programParameters ) {

			RSEUtilWrapper rseUtil = new RSEUtilWrapper(sessionProvider.getAS400());
			QSYSDebugHoldJobInfo jobInfo = null;
			
			try
			{
				jobInfo = rseUtil.spawnAndHoldThreadedApplication( destinationName, 
											programName, programParameters );
				if( jobInfo == null )
				{
					String ASPName = null;
					
					try { 
						ASPName = getJobASPName(); 
					} catch ( SystemMessageException e ) {
						ASPName = null;
					}
					
					if(ASPName != null && ASPName.trim().length() > 0)
					{
						try
						{
							jobInfo = rseUtil.spawnAndHoldThreadedApplication( ASPName, destinationName, 
													programName, programParameters );
						}
						catch( SystemMessageException e )
						{
							QSYSServicesPlugin.logError("QSYSCommandService#debugSpawnAndHoldCommnad", e); //$NON-NLS-1$
						}
					}
				}
			}
			catch (Exception e)
			{
				QSYSServicesPlugin.logError("QSYSCommandService#debugSpawnAndHoldCommnad", e); //$NON-NLS-1$

			}

			return jobInfo;
	}
		
	/**
	 * Parses the command and runs *CMD forms through invokeAS400Command as thread safe. Other
	 * forms are spawned as threaded programs, with one retry using the ASP group name if the first
	 * attempt fails or returns null. Each failed attempt adds an error message to the results. On
	 * success a message-queue watcher completes the monitor later, and the returned array is
	 * empty.
	 */
	public Object[] spawnMultithreadedProgram(String command, boolean withHelp,
											  IQSYSBatchCommandMonitor commandMonitor)
	{
		ArrayList<Object> results = new ArrayList<Object>();
		Vector<String> programAttributes;

		programAttributes = parseUserCommand(command);
		
		// Index 0 of parseUserCommand's result is the type; 1, 2 and 3 are library, program name
		// and parameter string.
		if( ((String)programAttributes.get(0)).equalsIgnoreCase("*CMD") ) //$NON-NLS-1$
			return invokeAS400Command(command, true, withHelp, commandMonitor);

		RSEUtilWrapper rseUtil = new RSEUtilWrapper(sessionProvider.getAS400());
		QSYSDebugHoldJobInfo jobInfo = null;

		try
		{
			jobInfo = rseUtil.spawnThreadedApplication( programAttributes.get(1), programAttributes.get(2),
														programAttributes.get(3) );
		}
		catch( Exception e )
		{
			QSYSServicesPlugin.logError("QSYSCommandService#spawnMultithreadedProgram", e); //$NON-NLS-1$
			
			SystemMessage msg = 
					new SystemMessage("iseries.error", //$NON-NLS-1$
						"I", "", 'E', //$NON-NLS-1$	//$NON-NLS-2$
					 "Command " + command + " Exception: " + e, ""); //$NON-NLS-1$ //$NON-NLS-2$	//$NON-NLS-3$
			results.add(msg);
			
		}

		if( jobInfo == null )
		{
			String ASPName = null;
			
			try { ASPName = getJobASPName(); } catch ( SystemMessageException e ) { ASPName = null; }
			
			if(ASPName != null && ASPName.trim().length() > 0)
			{
				try
				{
					jobInfo = rseUtil.spawnThreadedApplication( ASPName, programAttributes.get(1),
																programAttributes.get(2), programAttributes.get(3) );
				}
				catch( Exception e )
				{
					QSYSServicesPlugin.logError("QSYSCommandService#spawnMultithreadedProgram", e); //$NON-NLS-1$
					
					SystemMessage msg = 
							new SystemMessage("iseries.error", //$NON-NLS-1$
								"I", "", 'E', //$NON-NLS-1$	//$NON-NLS-2$
							 "Command " + command + " Exception: " + e, ""); //$NON-NLS-1$ //$NON-NLS-2$	//$NON-NLS-3$
					results.add(msg);
				}
			}
		}

		if ( jobInfo != null )
		{
			String rawMessageQueueName = jobInfo.getMessageQueue();

			// The raw queue name is 10 characters of queue followed by the library, each
			// blank-padded. "MYQ       MYLIB     " becomes "/QSYS.LIB/MYLIB.LIB/MYQ.MSGQ".
			String messageQueueName = "/QSYS.LIB/" + rawMessageQueueName.substring(10).trim() + ".LIB/" + //$NON-NLS-1$ //$NON-NLS-2$
									  rawMessageQueueName.substring(0,10).trim() + ".MSGQ"; //$NON-NLS-1$
			
			ISeriesJobName fullJobName = new ISeriesJobName( jobInfo.getQualifiedJobName() );
			
			String name = fullJobName.getNumber();
			String user = fullJobName.getUser();
			String number = fullJobName.getName();

			watchJob(name, user, number, messageQueueName, " ", withHelp, commandMonitor ); //$NON-NLS-1$
		}

		Object[] resultArray = results.toArray(new Object[results.size()]);

		return resultArray;
	}
	
	/**
	 * Returns the helper's code, or -1 if it throws; the error is logged under the
	 * debugSpawnAndHoldCommnad tag.
	 */
	public int debugReleaseHeldJob( String qualifiedJobName, String messageQueue, String messageKey )
	{
		RSEUtilWrapper rseUtil = new RSEUtilWrapper(sessionProvider.getAS400());    	
		int rc = -1;
		
		try
		{
			rc = rseUtil.releaseThreadJob( qualifiedJobName, messageQueue, messageKey );
		}
		catch (Exception e)
		{
			QSYSServicesPlugin.logError("QSYSCommandService#debugSpawnAndHoldCommnad", e); //$NON-NLS-1$

		}
		
		return rc;		
	}
	
	/**
	 * Iterates over a copy because watchers remove themselves from jobWatchers on their own
	 * threads. It only raises each flag; the watchers finish on their next loop test without
	 * filling their monitors.
	 */
	public void removeJobWatchers()
	{
		
		ArrayList<JobWatcher> cloneList = (ArrayList<JobWatcher>)jobWatchers.clone();
		for( int i = 0; i < cloneList.size(); i++ )
		{
			cloneList.get(i).setForceRemove(true);
		}
		cloneList.clear();
	}
	
	/**
	 * The name is cached after the first non-null result, while a null result leaves the next call
	 * to ask the host again. Failures go to handleError; callers in this class treat a thrown
	 * SystemMessageException as having no ASP name.
	 */
	public String getJobASPName() throws SystemMessageException
	{
		if(jobASPName != null)
			return jobASPName;
		
		try
		{
			ISeriesRetreiveASPGroupName retreiveASPGroupName = new ISeriesRetreiveASPGroupName(sessionProvider.getAS400());
			jobASPName = retreiveASPGroupName.getASPGroupName();
		}
		catch (Exception e)
		{
			handleError("QSYSJobService.getJobASPName ", null, e); //$NON-NLS-1$
		}
		return jobASPName;
	}

	/**
	 * Returns [type, library, program, parameters]. "CALL PGM(MYLIB/MYPGM) PARM('A' 'B')" gives
	 * [*PGM, MYLIB, MYPGM, 'A' 'B']. "CALL MYPGM X Y" gives [*PGM, *LIBL, MYPGM, X Y]. "DSPLIB
	 * QGPL" gives [*CMD, *LIBL, DSPLIB, ""]. A single word with no blank is also *CMD.
	 */
	private Vector<String> parseUserCommand( String commandString )
	{
		String programObjectFullName = null;
		String programDestination = null;
		String programName = null;
		String programParameters = null;
		String programType = "*PGM"; //$NON-NLS-1$

		int firstBlankIndex = commandString.indexOf( ' ' );
		
		if( -1 == firstBlankIndex )
		{//The command is just the program name, no arguments
			programObjectFullName = commandString;
			programType = "*CMD"; //$NON-NLS-1$
		}
		else
		{
			String commandBeginning = commandString.substring( 0, firstBlankIndex ).trim();
			String remainderOfCommand = commandString.substring( firstBlankIndex + 1 ).trim();
			int programNameEndBlankIndex = remainderOfCommand.indexOf( ' ' );
			
			// The match is exact and case-sensitive, so "call" is treated as a *CMD and run as an
			// ordinary command.
			if (commandBeginning.equals("CALL")) //$NON-NLS-1$
			{
				// Parse from the CALL command
				if( remainderOfCommand.startsWith("PGM(")) //$NON-NLS-1$
				{//The format is: CALL PGM(programName) PARM(parm1 parm2 ...)
					String programNameString = remainderOfCommand.substring(4).trim();
					int closingParenthesisIndex = programNameString.indexOf(')');
					String programObjectNameString = programNameString.substring(0, closingParenthesisIndex).trim();
					
					programObjectFullName = programObjectNameString;
												
					programParameters = getProgramParametersFromPARM(programNameString.substring(closingParenthesisIndex).trim());
				}
				else
				{//The format is: CALL program parm1 parm2...
					if( -1 == programNameEndBlankIndex )
						programObjectFullName = remainderOfCommand;
					else
					{
						String programObjectNameString = remainderOfCommand.substring(0, programNameEndBlankIndex);
						programObjectFullName = programObjectNameString;
						programParameters = getProgramParametersFromPARM(remainderOfCommand.substring(programNameEndBlankIndex).trim());
						// With no PARM( keyword, everything after the program name is passed as
						// the parameter string as is.
						if( programParameters == null )
							programParameters = remainderOfCommand.substring(programNameEndBlankIndex).trim();
					}
				}
			}
			else
			{
				// Treat the command as a *CMD
				programObjectFullName = commandBeginning;
				programType = "*CMD"; //$NON-NLS-1$
			}
		}
		
		
		int slashIndex = programObjectFullName.indexOf('/');
		
		// A leading slash (index 0) is treated like no library, so the whole string becomes the
		// program name resolved through *LIBL.
		if( slashIndex <= 0 )
		{
			programDestination = "*LIBL"; //$NON-NLS-1$
			programName = programObjectFullName;
		}

		else
		{
			programDestination = programObjectFullName.substring(0,slashIndex);
			programName = programObjectFullName.substring(slashIndex+1);
		}
		
		Vector<String> programAttributes = new Vector<String>();
		programAttributes.add(programType);
		programAttributes.add(programDestination);
		programAttributes.add(programName);
		if (programParameters == null)
		{
			programAttributes.add(""); //$NON-NLS-1$
		}
		else
		{
			programAttributes.add(programParameters);
		}
		
		return programAttributes;
	}
	
	/**
	 * Returns the trimmed text between the first "PARM(" and the next ')', or null if either is
	 * missing. For "PARM('A' 'B')" the ')' is 12 characters past the start, giving substring(5,12)
	 * = "'A' 'B'"; a ')' inside a value ends the parameters early.
	 */
	private String getProgramParametersFromPARM(String inputString)
	{
		String programParameters;

		int startIndexOfPARM = inputString.indexOf("PARM("); //$NON-NLS-1$
		
		if( -1 == startIndexOfPARM )
			return null;
		
		int endIndexOfPARM = inputString.substring(startIndexOfPARM).indexOf(')');
		
		if( -1 == endIndexOfPARM )
			return null;
		
		// endIndexOfPARM is relative to the start of "PARM("
		programParameters = inputString.substring(startIndexOfPARM+5, startIndexOfPARM+endIndexOfPARM).trim();
		
		return programParameters;
	}
	
	private String convertCommand(String command, int ccsid)
	{
		char oldChar;
		char newChar;
		
		// For Japanese CCSIDs the backslash is replaced by the yen sign.
		// 5035: katakana/kanji, shift-out
		// 5026:  japanese katakana shift-in
		// 1399: AS/400 Japanese euc Host
		if (ccsid == 5035 || ccsid == 5026 || ccsid == 1399)
		{
			oldChar = 0x005c; // backslash
			newChar = 0x00a5; // this is a YEN
			command = command.replace(oldChar, newChar);
		}
		return command;
	}
}
