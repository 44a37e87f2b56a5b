package com.ibm.etools.iseries.subsystems.qsys.commands;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.CommandCall;
import com.ibm.as400.access.SystemValue;
import com.ibm.etools.iseries.comm.interfaces.ISeriesJobName;
import com.ibm.etools.iseries.connectorservice.ToolboxConnectorService;
import com.ibm.etools.iseries.services.qsys.QSYSServiceSystemMessage;
import com.ibm.etools.iseries.services.qsys.api.IQSYSJob;
import com.ibm.etools.iseries.services.qsys.commands.IQSYSBatchCommandMonitor;
import com.ibm.etools.iseries.services.qsys.commands.IQSYSInteractiveJobStatusMonitor;
import com.ibm.etools.iseries.services.qsys.commands.QSYSBatchCommandMonitor;
import com.ibm.etools.iseries.services.qsys.commands.QSYSCommandService;
import com.ibm.etools.iseries.services.qsys.commands.QSYSInteractiveJobStatusMonitor;
import com.ibm.etools.iseries.services.qsys.internal.QSYSDebugHoldJobInfo;
import com.ibm.etools.iseries.subsystems.qsys.QSYSAbstractSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.api.ISeriesMessage;
import com.ibm.etools.iseries.subsystems.qsys.api.SystemCommunicationsDaemon;
import com.ibm.etools.iseries.subsystems.qsys.comm.InteractiveJobSystemMessageHelper;
import com.ibm.etools.iseries.subsystems.qsys.comm.RSEInteractiveJobHandler;
import com.ibm.etools.iseries.subsystems.qsys.jobs.JobTicket;
import com.ibm.etools.iseries.subsystems.qsys.jobs.JobTicketManager;
import com.ibm.etools.iseries.subsystems.qsys.objects.IInitialLibraryListEntry;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.objects.IQSYSSubSystemCommandExecutionProperties;
import com.ibm.etools.iseries.subsystems.qsys.objects.InitialLibraryListEntry;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystem;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClStatement;
import com.ibm.etools.iseries.subsystems.qsys.prompter.ClUtilities;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompter;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompterFactory;
import com.ibm.etools.iseries.subsystems.qsys.prompter.PrompterManager;
import com.ibm.etools.iseries.subsystems.qsys.splf.ShowCommandSplfResults;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;
import com.ibm.etools.iseries.util.IBMIQSYSEventFileCommandDetector;
import com.ibm.etools.iseries.util.ISeriesMiscUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.events.ISystemResourceChangeEvent;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.model.IProperty;
import org.eclipse.rse.core.model.IPropertySet;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.model.SystemMessageObject;
import org.eclipse.rse.core.subsystems.CommunicationsEvent;
import org.eclipse.rse.core.subsystems.ICommunicationsListener;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.IRemoteSystemEnvVar;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.internal.subsystems.shells.subsystems.RemoteSystemEnvVar;
import org.eclipse.rse.internal.subsystems.shells.subsystems.SystemRemoteCommand;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.core.model.ISystemRemoteCommand;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Command subsystem for running CL commands on the remote system, either in the
 * server job, in batch, multithreaded or in an attached interactive job.
 */
public class QSYSCommandSubSystem extends QSYSAbstractSubSystem implements IQSYSCommandSubSystem, IQSYSSubSystemCommandExecutionProperties, ICommunicationsListener {
	public static final int RUN_IN_BATCH = 1;
	public static final int RUN_IN_INTERACTIVE = 2;
	public static final int RUN_IN_RSESERVER = 3;
	public static final int RUN_IN_RSESERVERMULTITHREADED = 4;

	public static final String RUN_IN_BATCH_CMD_PREFIX = "*BATCH "; //$NON-NLS-1$
	public static final String RUN_IN_INTERACTIVE_CMD_PREFIX = "*INTER "; //$NON-NLS-1$
	public static final String RUN_IN_RSESERVER_CMD_PREFIX = ""; //$NON-NLS-1$
	public static final String RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX = "*MULTI "; //$NON-NLS-1$

	public static final String SBM_JOB_PARMS_EDEFAULT = null;
	private static final String INTERNAL_JOB_DESCRIPTION_EDEFAULT = null;
	private static final String INTERNAL_SBMJOB_PARMS_EDEFAULT = null;
	private static final boolean INTERNAL_RUN_IN_BATCH_EDEFAULT = false;
	private static final boolean INTERNAL_COMPILE_IN_BATCH_EDEFAULT = false;
	private static final boolean INTERNAL_REPLACE_OBJECT_EDEFAULT = false;
	private static final String INTERNAL_OBJECT_LIBRARY_EDEFAULT = null;

	private static final String SHOWSPLF_CMD_MARKER = "*SHOWSPLF"; //$NON-NLS-1$

	// internal instance attributes
	private String internalJobDescription = INTERNAL_JOB_DESCRIPTION_EDEFAULT;
	private static final String JOB_DESC_PROP = "job_description"; //$NON-NLS-1$
	private boolean internalSBMJOBParmsESet = false;

	private String internalSBMJOBParms = INTERNAL_SBMJOB_PARMS_EDEFAULT;
	private static final String SBM_JOB_PROP = "sbm_job_parm"; //$NON-NLS-1$
	private boolean internalRunInBatch = false;
	private static final String RUN_BATCH_PROP = "run_in_batch"; //$NON-NLS-1$
	private boolean internalCompileInBatch = false;
	private static final String COMPILE_BATCH_PROP = "compile_in_batch"; //$NON-NLS-1$
	private boolean internalReplaceObject = false;
	private static final String REPLACE_OBJ_PROP = "replace_object"; //$NON-NLS-1$
	private String internalObjectLibrary = INTERNAL_OBJECT_LIBRARY_EDEFAULT;
	private static final String OBJ_LIB_PROP = "object_library"; //$NON-NLS-1$
	private static final String EXIT_STATUS_MSG = "EXIT"; //$NON-NLS-1$
	private InteractiveJob interactiveJob;
	
	private String jobASPName = null;
	
	private static String CMD_EXECUTION_VARS = "ExecutionVariables"; //$NON-NLS-1$
	private static String CMD_ENV_VARS = "EnvironmentVariables"; //$NON-NLS-1$

	private static String INITIAL_LIB_LIST = "InitialLibraryList"; //$NON-NLS-1$
	private static String INITIAL_LIB_VARS = "InitialLibraryVars"; //$NON-NLS-1$
	private static String INITIAL_LIB_COMMAND = "InitialCommand"; //$NON-NLS-1$
	private static String INITIAL_LIB_CURLIB = "CurrentLibrary"; //$NON-NLS-1$
	private static String CODE_ALIAS = "CODEAlias"; //$NON-NLS-1$
		
	// Event file handling
	private IBMIQSYSEventFileCommandDetector eventFileCmdDetector = IBMIQSYSEventFileCommandDetector.getDefaultEventFileDetector(); 
	public boolean eventFileTrace = false;
	private boolean showEventsFile = true;
	private static final Object lockObj = new Object();
	
	
	// Waits until a batch or multithreaded command is done and then processes
	// and logs its results. The thread ends when its work is done.
	private class CheckBatchCommandThread extends Thread {
		
		private IQSYSBatchCommandMonitor batchCommandMonitor = null;
		private QSYSCommandSubSystem subsystem = null;
		private boolean isBatch = true;
		private boolean forceRemove = false;
		
		public CheckBatchCommandThread(QSYSCommandSubSystem subsystem, String command, IQSYSBatchCommandMonitor batchCommandMonitor, boolean isBatch){
			this.batchCommandMonitor = batchCommandMonitor;
			this.subsystem = subsystem;
			this.isBatch = isBatch;
		}

		@Override
		public void run(){
			// Polls every 100 ms until the monitor reports completion or setForceRemove(true) is
			// called, for example after a disconnect.
			while (!batchCommandMonitor.isDone() && !forceRemove){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}
			
			// A forced stop skips result processing, so a command cut off by a disconnect is never
			// logged.
			if (!forceRemove){
				subsystem.processBatchCommandResults(batchCommandMonitor.getCommandName(), batchCommandMonitor, isBatch);
			}
			
			// Removes itself from the subsystem's list; removeCheckBatchCommandThreads works on a
			// clone of that list because of this concurrent removal.
			checkBatchCommandThreads.remove(this);
		}
	
		/**
		 * Stops this thread from waiting for the 
		 * BatchCommandMonitor to become done.
		 * @param flag to stop waiting
		 */
		public void setForceRemove(boolean flag)
		{
			forceRemove = flag;
		}
	}

	private class CheckInteractiveJobStatusThread extends Thread {

		private IQSYSInteractiveJobStatusMonitor commandMonitor = null;
		private QSYSCommandSubSystem subsystem = null;

		public CheckInteractiveJobStatusThread(QSYSCommandSubSystem subsystem, IQSYSInteractiveJobStatusMonitor interactiveJobStatusMonitor) {
			this.commandMonitor = interactiveJobStatusMonitor;
			this.subsystem = subsystem;
		}

		@Override
		public void run(){
			while (!commandMonitor.isDone()){
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
				}
			}

			String msg = commandMonitor.getMessage();
			// Only the EXIT status releases the job. The data queue is not written here because
			// the job has already ended on its own side.
			if (msg != null && msg.equals(EXIT_STATUS_MSG)) {
				subsystem.releaseInteractiveJob(false);
				RSEInteractiveJobHandler.getInstance().fireInteractiveJobEvent(3, subsystem.getHost());
			}

		}
	}


	private String sbmJobParms = SBM_JOB_PARMS_EDEFAULT;
	private boolean sbmJobParmsESet = false;

	private Vector<String> cmdHistory = new Vector<String>();
	private Vector<ISystemRemoteCommand> cmdLog = new Vector<ISystemRemoteCommand>();
	private boolean listeningToCommEvents = false;

	private QSYSCommandService service = null;

	private IRemoteCommandContext commandContext;

	private String finalFilterString; // filter string after resolution of environment variables

	private String finalFilterStringWithoutHiddenParms; // filter string after resolution of environment variables with hidden parameter values removed

	private boolean currentCommandBatch = false;
	private boolean currentCommandMultithread = false;

	private ArrayList<CheckBatchCommandThread> checkBatchCommandThreads = new ArrayList<CheckBatchCommandThread>();


	/**
	 * Constructor
	 */
	public QSYSCommandSubSystem(IHost host, IConnectorService connectorService)
	{
		super(host, connectorService);
		service = new QSYSCommandService((IToolboxSessionProvider)connectorService);
		//This RemoteCommandContext is passed to each ISeriesMessage created from command results.
		commandContext = new RemoteCommandContext(this);
	}

	/**
	 * Each prefix is compared against the start of the upper-cased command; "GO " keeps its blank
	 * so that longer names beginning with GO do not match.
	 */
	public static final String[] INTERACTIVE_CMD_PREFIXES = {"GO ", "EDT", "STR", "WRK"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ $NON-NLS-4$


	// To create an interactive job is very expensive, so we have this static helper method to determine if the command is interactive.
	/* A command is interactive if it starts with a prefix from the INTERACTIVE_CMD_PREFIXES array, except for
	 * STR...SVR commands and STRSEU with OPTION(6).
	 *  
	 * (nl)
	 * Any command that starts with DSP, will also be tested for whether it an interactive command. Examples are DSPJRN and DSPMSG, which ask for
	 * more parameters when executed with no parameter values. The exception to the rule is a DSP command with the OUTPUT(*PRINT) or OUTFILE parameters.
	 * 
	 */
	public static boolean isInteractiveCommand(String commandString){
		
		boolean interactive = false;

		// Matching is case-insensitive and ignores surrounding blanks, because the text is
		// upper-cased and trimmed first.
		commandString = commandString.toUpperCase().trim();
		
		// A leading '?' is allowed, so strip this off for the test
		if (commandString.length() > 1) {
			// The '?' is stripped only when something follows it, so a lone "?" stays as it is and
			// matches no prefix.
			if (commandString.charAt(0) == '?') { 
				commandString = commandString.substring(1);
			}
		}

		int idx = 0;
		
		// Begin by checking our command prefixes to see if they match a known
		// interactive command prefix...
		while ((interactive == false) && (idx < INTERACTIVE_CMD_PREFIXES.length)) {
			// The loop stops at the first prefix that matches; the order of the prefixes only
			// affects speed.
			interactive = commandString.startsWith(INTERACTIVE_CMD_PREFIXES[idx]);
			idx++;
		}
		
		// One of our known interactive command prefixes has been found.
		if (interactive) {
			
			String commandName;
			
			// Extract the command name...
			int idx1 = commandString.indexOf(" "); //$NON-NLS-1$
			
			if (idx1 == -1) {
				commandName = commandString;
			}
			else {
				commandName = commandString.substring(0, idx1);
			}
			
			// Some START commands are not interactive...
			if (commandName.startsWith("STR") && commandName.endsWith("SVR")) { //$NON-NLS-1$ //$NON-NLS-2$
				interactive = false;
			}
			
			// If we contain the OPTION(6) token, then... 
			if (commandName.equals("STRSEU") && commandString.indexOf(" OPTION(6)") > 0) {
				interactive = false;
			}
		}

		// If we are still not interactive, then look for command that start with DSP 
		if (interactive == false) {
			// A DSP command is treated as interactive unless its output is sent to an outfile or
			// to print; for example, "DSPMSG" is interactive but "DSPMSG OUTPUT(*PRINT)" is not.
			interactive = commandString.startsWith("DSP") && (commandString.indexOf("OUTFILE(") == -1) && (commandString.indexOf("OUTPUT(*PRINT)") == -1); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ 
		}
		
		// This rule applies last, so the spooled-file marker overrides every earlier rule that
		// made the command interactive.
		if (interactive && commandString.contains(SHOWSPLF_CMD_MARKER)) {
			// can't run each 'batch' command in its own interactive job
			// because everything runs in the same pthread... and
			// hence the same system job
			interactive = false;
		}
		
		return interactive;
		
	}

	/**
	 * This method resolves the filter string as command string for immediate execution, if the
	 * double-click preference allows it.
	 * @return the result messages
	 */
	protected Object[] internalResolveFilterString(String filterString, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {

		Object[] children = (Object[]) null;
		boolean preferenceDoubleClick = true;
		// When the double-click preference is off, a message object is returned instead and the
		// command is never sent.
		preferenceDoubleClick = QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.commanddoubleclick"); 

		if (preferenceDoubleClick)
		{
			children = internalRunCommand(filterString, null, monitor);
		} else {
			//no double-click action, give some appropriate error message
			children = new SystemMessageObject[1];
			SystemMessage msg = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
					"EVFM1004", 4, //$NON-NLS-1$
					QSYSCommandResources.MSG_CMD_NOT_RUN);

			children[0] = new SystemMessageObject(msg, 3, null); 
		}

		return children;
	}

	/**
	 * This method resolves the filter string as command string for immediate execution. 
	 * @return the result messages
	 */
	public Object[] internalRunCommand(String cmd, Object context, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		return internalRunCommand(cmd, context, false, monitor);
	}

	
	/**
	 * This method resolves the filter string as command string for immediate execution. 
	 * @return the result messages
	 */
	public Object[] internalRunCommand(String cmd, Object context, boolean interpretOutput, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		Object[] results = (Object[]) null;
		ISeriesMessage[] msgObjs = (ISeriesMessage[]) null;

		String executedCmd = null;

		boolean showSplf = false;
		String showSplfTime = null; 
		
		// In offline mode the command is only logged with a connection error and is never run.
		if (isOffline())
		{
			SystemMessageObject[] msg = new SystemMessageObject[1];
			
			String errorMessageID = "RSEC3001"; //$NON-NLS-1$
			String messageString = NLS.bind(QSYSCommandResources.MSG_OFFLINE_CANT_CONNECT, this.getConnectorService().getHostName());
			msg[0] = new SystemMessageObject(new SystemMessage(errorMessageID.substring(0, 3), "C", errorMessageID.substring(3), 'E', messageString, ""), //$NON-NLS-1$ //$NON-NLS-2$
					2, null);
			
			// And that command/message should be logged
			logCommand(cmd, msg);
			
			return msg; 
		}
		
		// Attempt to signon, which shows the signon dialog if not yet connected
		try {
			IHost host = getHost();	
			IBMiConnection connect400 = IBMiConnection.getConnection(host);
			connect400.connect();
		} catch (Exception e) {		
			e.printStackTrace();
			SystemMessage[] msg = new SystemMessage[1];					
			msg[0] = new SimpleSystemMessage(
					"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
					69,
					QSYSResources.MSG_COMM_CONNECTION_ERROR,
					QSYSResources.MSG_COMM_CONNECTION_ERROR_DETAILS);
		}

		
		QSYSEventFileInformation evfInfo = null;
		msgObjs = (ISeriesMessage[]) null;
		boolean needToLogCommand = true;
		
		// check for an events file first...
		cmd = cmd.trim();	
		printEventFileTrace("shell = "+this.getShell()+", interactive? "+isCmdInteractive(cmd)+", batch? "+isCmdBatch(cmd), false);
		// Event-file detection runs only for commands without a *BATCH or *INTER prefix; for batch
		// commands the event file name comes from the batch monitor instead.
		if (!isCmdBatch(cmd) && !isCmdInteractive(cmd)) { 
		    if (this.eventFileCmdDetector == null) this.eventFileCmdDetector = IBMIQSYSEventFileCommandDetector.getDefaultEventFileDetector(); 
			
			String evfMbrName = this.eventFileCmdDetector.getEventFileMemberName(cmd);
			printEventFileTrace("getEventFileMemberName(cmd) = "+evfMbrName, false); 
			if (evfMbrName != null) {		
				evfInfo = new QSYSEventFileInformation(this, cmd, evfMbrName);
				try
				{
					printEventFileTrace("Writing lda...", false); 
					// The LDA is written before the command runs so that it can be read back
					// afterwards by readLDA. If writing fails, evfInfo is cleared and the command
					// runs without event-file handling.
					evfInfo.writeLDA(cmd, evfMbrName);
				} 
				catch (SystemMessageException exc)
				{
					evfInfo = null;
					printEventFileTrace("Writing lda failed! " + exc.getMessage(), true);
					displayAsyncMsg(exc);
				}
			}
		}
		
		Object[] resultsFromService = (Object[])null;
		
		try {
			
			executedCmd = cmd;
			
			boolean interactive = false;
			
			String upperFilterString = cmd.toUpperCase();
			
			//
			// Special marker requesting the spooled files produced by the command to be shown.
			//
			if (upperFilterString.indexOf(SHOWSPLF_CMD_MARKER) != -1){
				//Need to show Spooled file for this command
				showSplf = true;
				//get the current time...
				try {
					IHost host = getHost();
					IBMiConnection connect400 = IBMiConnection.getConnection(host);
					AS400 sys = connect400.getAS400ToolboxObject();
					// QDATETIME is read twice with clear() between the reads, so the second read
					// comes from the system and not from a cached value. The time marks which
					// spooled files to show.
					SystemValue sysval = new SystemValue(sys, "QDATETIME"); //$NON-NLS-1$
					showSplfTime = (String)sysval.getValue();
					sysval.clear();
					showSplfTime = (String)sysval.getValue();
					
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			
			
			//
			//Special command syntax in which the command to be executed is prefixed by *INTER should be
			//run in an interactive job.
			if (upperFilterString.startsWith(RUN_IN_INTERACTIVE_CMD_PREFIX)){
				interactive = true;				
				//We need to remove the *INTER prefix from the actual command.
				cmd = cmd.substring(RUN_IN_INTERACTIVE_CMD_PREFIX.length());
				upperFilterString = upperFilterString.substring(RUN_IN_INTERACTIVE_CMD_PREFIX.length());
			}
			
			if (interactive){
			
				executedCmd = produceFinalCommandString(monitor, cmd, interactive);

				// An empty or null result here means the user cancelled the prompt, so nothing is
				// run or logged.
				if (executedCmd == null || executedCmd.trim().length() == 0) {
					// user canceled the run of this command
					return new Object[0];
				}
								
				// The unprompted cmd is what gets sent; executedCmd is only used for the history
				// and the log.
				resultsFromService = runInteractiveCommand(cmd);
				
				//Because we are returning an Object[] we collect the SystemMessageObjects
				//and wrap any plain SystemMessages into SystemMessageObjects
				ArrayList<Object> messageObjects = new ArrayList<Object>();
				
				for (int i = 0; i<resultsFromService.length; i++) {
					if (resultsFromService[i] instanceof SystemMessageObject) {
						messageObjects.add(resultsFromService[i]);
					}
					else if (resultsFromService[i] instanceof SystemMessage) {
						SystemMessage thisMessage = (SystemMessage) resultsFromService[i];
						messageObjects.add(new SystemMessageObject(thisMessage, 2, null));
					}
				}
				
				results = messageObjects.toArray(new Object[messageObjects.size()]);
				
			}
			else {
			
				executedCmd = produceFinalCommandString(monitor, cmd);
				
				// An empty string means the prompt was cancelled, so nothing is sent; results
				// stays null in that case.
				if (executedCmd.length() > 0)
				{
					resultsFromService = runCommandInService(executedCmd);
					
					//Note that when running a command this may return an empty array, so check for both null and empty
					ArrayList<Object> messageObjects = new ArrayList<Object>(); 
					if(resultsFromService!= null && resultsFromService.length!=0){ 
						for (int i = 0; i<resultsFromService.length; i++) {
							if (resultsFromService[i] instanceof QSYSServiceSystemMessage) {
								QSYSServiceSystemMessage thisMessage = (QSYSServiceSystemMessage) resultsFromService[i];
								ISeriesMessage iseriesMsg = new ISeriesMessage(thisMessage);
								iseriesMsg.setRemoteCommandContext(commandContext);
								messageObjects.add(iseriesMsg);
							}
						}
						msgObjs = (ISeriesMessage[]) messageObjects.toArray(new ISeriesMessage[messageObjects.size()]);
						results = (Object[]) messageObjects.toArray(new Object[messageObjects.size()]);
					}
					//client has successfully sent command, log that command was sent and returned with NO messages
					else{
						String messageString = NLS.bind(
								QSYSResources.MSG_CMD_COMPLETED, ""); //$NON-NLS-1$
						SystemMessage msg = new SimpleSystemMessage(
								"com.ibm.etools.iseries.subsystems.qsys",	"EVFM1008", 1, //$NON-NLS-1$ //$NON-NLS-2$
								messageString, "");
						results = new SystemMessageObject[1];
						results[0] = new SystemMessageObject(msg, 2, null); 
						// no need to log anything here, multithread 'command' has already been logged to commandLog and will only have a single
						// messageObject as a result
						if (isCmdMultithread(cmd)) needToLogCommand = false; 
					}
				}
					
			}
			
			updateCommandHistory(executedCmd);
		}
		catch (InterruptedException exc) {
			throw exc;
		}
		catch (Exception exc) {
			// Any failure other than an interrupt is wrapped so that callers only have to handle
			// the two exceptions this method declares.
			throw new InvocationTargetException(exc);			
		}
		
		if (resultsFromService!=null && resultsFromService.length > 0 ) {
			// If we have service messages as the return of the command...
			if (resultsFromService[0] instanceof QSYSServiceSystemMessage) {
				// These messages replace any ISeriesMessage objects built earlier, but entries are
				// filled only for commands that are neither multithreaded nor interactive. For the
				// excluded commands the array remains full of nulls.
				msgObjs = new ISeriesMessage[resultsFromService.length];
				
				// can't do this for multithreaded or interactive commands
				if (!isCmdMultithread(cmd) && !isCmdInteractive(cmd)) { 				
					for (int idx = 0; idx < resultsFromService.length; idx++) {
						msgObjs[idx] = new ISeriesMessage((QSYSServiceSystemMessage)resultsFromService[idx]);
						// to immediately add the job to the Job Status view
						if (msgObjs[idx].getMessageID().equals("CPC1221")) { 
							addJobToJobStatusView(executedCmd, msgObjs[idx].getSubmittedJobInformation());
						}
					}
				}
			}
		}
		
		if (evfInfo == null) {
			if(msgObjs!=null) {
				if (needToLogCommand) logCommand(executedCmd, msgObjs);
				results = msgObjs;				
			}
			else if ((executedCmd.length()>0 || results != null) && needToLogCommand) {			
				logCommand(executedCmd, results);
			}
		}
		else {
			
			try
			{
				// read LDA to see if an error happened...
				printEventFileTrace("...reading LDA... ", false); 
				// A true result from readLDA means an events file was produced. Its name is then
				// attached to the log entry, and the events file is shown when that option is on.
				if(evfInfo.readLDA())
				{
					
					if (msgObjs != null) {
						if (needToLogCommand) logCommand(executedCmd, msgObjs, evfInfo.getEventsFileName(), null);
						results = msgObjs;
					}
					else if ((executedCmd.length()>0 || results != null) && needToLogCommand) {
						logCommand(executedCmd, results, evfInfo.getEventsFileName(), null);
					}
					
					printEventFileTrace("...showing events file... ", false); 
					
					if (showEventsFile) 
						fireEvent(new SystemResourceChangeEvent(evfInfo, 160, null));
				}
				else {
					
					if (msgObjs != null) {
						if (needToLogCommand) logCommand(executedCmd, msgObjs);
						results = msgObjs;
					}
					else if ((executedCmd.length()>0 || results != null) && needToLogCommand) {
						logCommand(executedCmd, results);
					}
					
					printEventFileTrace("...Reading LDA returned false! ", true); 
				}
			}
			catch (SystemMessageException exc)
			{
				// This path always logs, without checking needToLogCommand.
				if (msgObjs != null) {
					logCommand(executedCmd, msgObjs);
					results = msgObjs;
				}
				else if (executedCmd.length()>0 || results != null) {
					logCommand(executedCmd, results);
				}
				printEventFileTrace("Error reading LDA: " + exc.getMessage(), true); 
				displayAsyncMsg(exc);
			}
		}
		
		if(showSplf){
			ShowCommandSplfResults.openResults(this, showSplfTime);
		}
		
		return results;
	}

	/**
	 * Return a string containing the command log as a series of lines
	 */
	public String getCommandLogAsString()
	{
		StringBuffer text = new StringBuffer();

		if ((cmdLog != null) && (cmdLog.size() > 0))
		{
			int size = cmdLog.size();

			for (int i = 0; i < size; i++)
			{
				// The log holds SystemRemoteCommand objects, because both logCommand overloads
				// only add that type.
				SystemRemoteCommand cmd = (SystemRemoteCommand) cmdLog.elementAt(i);

				text.append(cmd);
				text.append('\n');
			}
		}

		return text.toString();
	}

	/**
	 * Returns the most recent command in the command log
	 */
	public SystemRemoteCommand getLastCommand()
	{
		SystemRemoteCommand cmd = null;

		if ((cmdLog != null) && (cmdLog.size() > 0))
			cmd = (SystemRemoteCommand) cmdLog.elementAt(cmdLog.size() - 1);

		return cmd;
	}

	/**
	 * Return every command in the command log starting from the given index 
	 */
	public ISystemRemoteCommand[] getCommandsFrom(int index)
	{
		List<ISystemRemoteCommand> commands = new ArrayList<ISystemRemoteCommand>();

		// An index at or past the end gives an empty array; a negative index throws from subList.
		if (cmdLog != null && index < cmdLog.size()) 
			commands.addAll(cmdLog.subList(index, cmdLog.size()));

		ISystemRemoteCommand[] result = new ISystemRemoteCommand[commands.size()]; 
		commands.toArray(result);

		return result;
	}

	/**
	 * Clears the command log
	 */
	public void clearCommandLog()
	{
		cmdLog.clear();
	}



	/**
	 * Prompt the given command.
	 * @param command The command to be prompted.
	 */
	public String promptCommand(String command)
	{
		return promptCommand(command, true, true);
	}

	public String promptCommand(String command, boolean usePromptOverrideProgram)
	{
		return promptCommand(command, usePromptOverrideProgram, true);
	}

	/**
	 * Prompt the given command.
	 * @param command The command to be prompted.
	 * @param usePromptOverrideProgram Allow use of prompt override program to be disabled
	 * @param execute flag indicating whether this command will be immediately executed
	 * @return the prompted command, or an empty string if prompting was not successful
	 */
	public String promptCommand(String command, boolean usePromptOverrideProgram, boolean execute) {

		try {
			// Attempt to signon, which shows the signon dialog if not yet connected
			IHost host = getHost();
			IBMiConnection connect400 = IBMiConnection.getConnection(host);
			connect400.connect();
		}
		catch(Exception e){
			// There was an exception attempting a connection, we cannot prompt the command without
			// the connection being made
			e.printStackTrace();
			return command;
		}
		
		//
		// Prompt the command that the user has selected. 
		try {

			boolean replaceReplaced = false;
			boolean doReplace = false;

			//User replacement for REPLACE(&R)
			command = command.trim();
			if (command.indexOf("REPLACE(&R)") != -1) { //$NON-NLS-1$
				getQSYSObjectSubSystem();
				doReplace = getReplaceObject();
				// REPLACE(&R) is replaced with the object-replace setting before prompting so that
				// the prompter sees a real value. After a successful prompt it is restored below.
				command = SystemMessage.sub(command, "REPLACE(&R)", "REPLACE(*" + (doReplace?"YES":"NO") + ")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				replaceReplaced = true;
			}

			//No prompt override program for CHGMNU and CHGNWSD
			String commandUpper = command.toUpperCase();
			// The prompt override program is always turned off for CHGMNU and CHGNWSD.
			if (commandUpper.startsWith("CHGMNU ") || commandUpper.startsWith("CHGNWSD ")) { //$NON-NLS-1$ //$NON-NLS-2$
				usePromptOverrideProgram = false;
			}

			StringBuffer commentBuffer = new StringBuffer();
			// The comments are taken out before prompting and added back after a successful
			// prompt.
			ClUtilities.getCommandWithoutComments(command, commentBuffer, false);
			String comment = commentBuffer.toString();

			//
			// Prompt the command...
			IQSYSPrompterFactory qsysPrompterFactory = PrompterManager.getInstance().getPrompterFactory();
			IQSYSPrompter prompter = qsysPrompterFactory.createPrompter();
			prompter.setConnection(IBMiConnection.getConnection(getHost()));

			command = prompter.promptCommand(command, usePromptOverrideProgram, execute);

			// A non-zero return code means the prompt was not completed
			int rc = prompter.getCLReturnCode();

			// Any nonzero return code turns the command into an empty string, which callers treat
			// as a cancel.
			if (rc == 0) {
				command += " " + comment; //$NON-NLS-1$
				// Apply REPLACE sub
				if (replaceReplaced) {
					// &R is restored only when the prompted value still matches the setting. A
					// value the user changed during the prompt is kept literally.
					if (command.indexOf("REPLACE(") != -1) { //$NON-NLS-1$
						if (command.indexOf("REPLACE(*YES)") != -1){ //$NON-NLS-1$
							// Replace was prompted on, reset from *YES to &R in command if replace == true
							if (doReplace) command = SystemMessage.sub(command, "REPLACE(*YES)", "REPLACE(&R)"); //$NON-NLS-1$ //$NON-NLS-2$
						}else{ // replace was prompted with *NO
							if (!doReplace) {
								command = SystemMessage.sub(command, "REPLACE(*NO)", "REPLACE(&R)");
							}
						}
					}else{ // no replace parm at all after prompting
						command += " REPLACE(&R)"; //$NON-NLS-1$
					}
				}
			} else {
				// An exception raised while prompting is caught below and returns whatever command
				// holds at that point.
				command = ""; //$NON-NLS-1$
			}

		}
		catch (Exception e) {
			QSYSSubSystemPlugin.logError("promptCommand", e);	 //$NON-NLS-1$
		}
		return command;
	}

	/**
	* Notify other plugins
	*/
	protected void fireEvent(ISystemResourceChangeEvent event)
	{
		RSECorePlugin.getTheSystemRegistry().fireEvent(event);
	}

	/**
	 * Log an explanation as a comment in the command log
	 */
	public void logExplanation(String explanation)
	{
		// format the command
		String command = "/* " + explanation + " */";	 //$NON-NLS-1$ //$NON-NLS-2$

		// log an empty message list
		ISeriesMessage[] messages = new ISeriesMessage[0];
		logCommand(command, messages);
	}

	/**
	 * Create a command record and fire an "extended output" event
	 */
	private void logCommand(String cmd, ISeriesMessage[] msgs)
	{
		logCommand(cmd, msgs, null, null);
	}

	private void logCommand(String cmd, ISeriesMessage[] msgs, String eventsFileName, ISeriesJobName jobName)
	{
		
		// Hidden parameter values are removed before the command is stored in the log or shown.
		String executedCmdWithoutHiddenParameters = ClUtilities.getCommandStringWithoutHiddenParameters(cmd);
		SystemRemoteCommand rmtCmd = new SystemRemoteCommand(executedCmdWithoutHiddenParameters, msgs, this);
		rmtCmd.setInfo(eventsFileName);
		rmtCmd.setObject(jobName);
		((Vector) cmdLog).add((Object) rmtCmd);
		fireEvent(new SystemResourceChangeEvent((Object) rmtCmd, 110, null));
	}



	/**
	 * Create a command record and fire an "extended output" event
	 */
	protected void logCommand(String cmd, Object[] msgs)
	{
		logCommand(cmd, msgs, null, null);
	}

	private void logCommand(String cmd, Object[] msgs, String eventsFileName, ISeriesJobName jobName)
	{
		
		String executedCmdWithoutHiddenParameters = ClUtilities.getCommandStringWithoutHiddenParameters(cmd);
		String[] strMsgs = new String[msgs == null ? 0 : msgs.length];
		for (int i=0;i<strMsgs.length;i++) {
			if (msgs[i] instanceof SystemMessageObject) {
				strMsgs[i] = ((SystemMessageObject) msgs[i]).getMessage(); 
			}
			else {
				// Any element that is neither a message object nor a String makes this cast throw.
				strMsgs[i] = (String) msgs[i];
			}				
		}
		SystemRemoteCommand rmtCmd = new SystemRemoteCommand(executedCmdWithoutHiddenParameters, strMsgs, this);
		rmtCmd.setInfo(eventsFileName);
		rmtCmd.setObject(jobName);
		((Vector) cmdLog).add((Object) rmtCmd);
		fireEvent(new SystemResourceChangeEvent((Object) rmtCmd, 110, null));
	}

	private class DisplayCmdLogRunnable implements Runnable
	{
		private QSYSCommandSubSystem _parentSubSystem;

		public DisplayCmdLogRunnable(QSYSCommandSubSystem parentSubSystem)
		{
			super();
			_parentSubSystem = parentSubSystem;
		}

		public void run() {
			IWorkbenchWindow win = RSEUIPlugin.getActiveWorkbenchWindow();
			win.getShell().isVisible();
		}
	}

	private void showCmdLogView()
	{
		DisplayCmdLogRunnable run = new DisplayCmdLogRunnable(this);
		Display.getDefault().asyncExec(run);
	}

	private boolean isCmdInteractive(String cmd) {
		return cmd.startsWith(RUN_IN_INTERACTIVE_CMD_PREFIX);
	}
	
	private boolean isCmdBatch(String cmd) {
		return cmd.startsWith(RUN_IN_BATCH_CMD_PREFIX);
	}
	
	private boolean isCmdMultithread(String cmd){
		return cmd.startsWith(RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX);
	}
	
	
	private String produceFinalCommandString(IProgressMonitor monitor, String filterString) {
		return produceFinalCommandString(monitor, filterString, false); 
	}
	
	
	//
	// method handles batch option (including sbmjob) and checks for prompting
	// returns the final command string for execution...
	//
	@SuppressWarnings("unchecked")
	private String produceFinalCommandString(IProgressMonitor monitor, String filterString, boolean ifInteractiveCommand)
	{
		// Find if the user has requested for running the command in batch (with *BATCH prefix),
		// interactive (with *INTER prefix) or multithreaded (with *MULTI prefix)
		currentCommandBatch = false;
		boolean sbmjob = false;
		boolean prompt = false;
		boolean interactive = ifInteractiveCommand;
		currentCommandMultithread = false;

		String upperFilterString;
		//We need to skip over the leading '?'
		if (filterString.charAt(0) == '?') { //$NON-NLS-1$
			upperFilterString = filterString.toUpperCase().substring(1);
		}
		else {
			upperFilterString = filterString.toUpperCase();			
		}
	
		// Only one run-style prefix is recognised, and it must come right after any leading '?'.
		// The '?' is skipped for matching only, while filterString is cut by the prefix length
		// alone.
		if (upperFilterString.startsWith(RUN_IN_BATCH_CMD_PREFIX))
		{
			currentCommandBatch = true;
			filterString = filterString.substring(RUN_IN_BATCH_CMD_PREFIX.length());
			upperFilterString = upperFilterString.substring(RUN_IN_BATCH_CMD_PREFIX.length());
		}
		else if (upperFilterString.startsWith(RUN_IN_INTERACTIVE_CMD_PREFIX))
		{
			interactive = true;
			filterString = filterString.substring(RUN_IN_INTERACTIVE_CMD_PREFIX.length());
			upperFilterString = upperFilterString.substring(RUN_IN_INTERACTIVE_CMD_PREFIX.length());
		}
		else if (upperFilterString.startsWith(RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX))
		{
			currentCommandMultithread = true;
			filterString = filterString.substring(RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX.length());
			upperFilterString = upperFilterString.substring(RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX.length());
		}

		if (monitor != null)
			monitor.subTask(filterString);
		
		try {
			
			// Check if the command needs to be prompted
			ClStatement statement = new ClStatement(filterString);
			if (statement.needsPrompting()) {
		 	        prompt = true;
			}
		}
		catch(Exception e) {		
			e.printStackTrace();
		}
		
		// A command that is already SBMJOB counts as batch, but it is not wrapped in a second
		// SBMJOB below.
		if (upperFilterString.indexOf("SBMJOB ") == 0) { //$NON-NLS-1$
			currentCommandBatch = true;
			sbmjob = true;
		}
		
		if (interactive){
			// Interactive commands need a prompt override character for prompting to occur.
			if (prompt) {
				// Only add the prompt override character if prompting would be required and if the user hasn't already added the '?'
				if (!filterString.trim().startsWith("?")) //$NON-NLS-1$
					filterString = "?" + filterString;	 //$NON-NLS-1$
			}
			return filterString;
		}
		
		if (currentCommandBatch && sbmjob) {
			IRemoteSystemEnvVar[] envvars = this.getEnvironmentVariableList();
			// CPYENVVAR(*YES) is added only when environment variables exist and the user has not
			// given the parameter, so the submitted job inherits them.
			if ((envvars != null) && (envvars.length > 0) && (filterString.indexOf(" CPYENVVAR") == -1)) { //$NON-NLS-1$
				filterString = filterString + " CPYENVVAR(*YES)"; 
			}
		}
		
		if (monitor != null)
			monitor.subTask(filterString);

		// make the command string final: first prompt, then batch handling
		if (prompt) {				
			filterString = promptCommand(filterString);
		}
		
		if ((currentCommandBatch == true) && (sbmjob == false))	{					
		    // first calculate the job description, if any
			String jobd = getJobDescription();
			
		    String parms = getSBMJOBParms();				
			    
            // For example, "CRTBNDRPG PGM(A/B)" with job description "MYLIB/MYJOBD" becomes
            // "SBMJOB CMD(CRTBNDRPG PGM(A/B)) JOBD(MYLIB/MYJOBD)" followed by the SBMJOB
            // parameters.
            filterString = "SBMJOB " + "CMD(" + filterString + ")";					         //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
            
            if ((jobd != null) && (jobd.length()>0)) {
				filterString = filterString + " JOBD(" + jobd + ")"; //$NON-NLS-1$ //$NON-NLS-2$
			}

			if ((parms != null) && (parms.length()>0)) {
				filterString = filterString + " " + parms;  //$NON-NLS-1$
			}
		}
				
		return filterString;
	}

	private void updateCommandHistory(String executedCmd) 
	{
		executedCmd = ClUtilities.getCommandStringWithoutHiddenParameters(executedCmd);
		
		if (executedCmd.length()>0)
		{
			// The history is newest-first with no duplicates. A repeat of an older command moves
			// it to the front, and a repeat of the newest command is ignored.
			if (cmdHistory.size() == 0) // Command history is empty; add command, regardless of what it is.
				cmdHistory.add(executedCmd);
			else if (!cmdHistory.firstElement().equals(executedCmd)) // Only add command to history if it's different to previous command.
			{
				cmdHistory.remove(executedCmd);
				cmdHistory.add(0, executedCmd);
			}     	
		}
	}

	/**
	 * This method runs a command on the service which can either be batch, multithreaded
	 * or a normal command.
	 */
	private Object[] runCommandInService(String filterString) throws InterruptedException {
		Object[] results = (Object[])null;

		if (filterString.length() > 0)
		{
			String commandName = null;
			
			boolean msgHelp = QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.commandmessagehelp"); //$NON-NLS-1$
			// The service command name depends on two things: whether the command is multithreaded
			// and whether the message-help preference is on.
			if (currentCommandMultithread && msgHelp)
				commandName = "C_COMMAND_MULTITHREADED"; //$NON-NLS-1$
			else if (currentCommandMultithread && !msgHelp)
				commandName = "C_COMMAND_MULTITHREADED_NOHELP"; //$NON-NLS-1$
			else if (!currentCommandMultithread && msgHelp)
				commandName = "C_COMMAND"; //$NON-NLS-1$
			else
				commandName = "C_COMMAND_NOHELP"; //$NON-NLS-1$

			IQSYSBatchCommandMonitor batchCommandMonitor = null;
			
			// Batch and multithreaded commands are watched by a thread that processes their results when done.
			if (currentCommandBatch || currentCommandMultithread){
			
				CheckBatchCommandThread checkBatchCommandThread = null;
				batchCommandMonitor = new QSYSBatchCommandMonitor(); 
				batchCommandMonitor.setCommandName(filterString);
				
				checkBatchCommandThread = new CheckBatchCommandThread(this, filterString, batchCommandMonitor, currentCommandBatch);
				checkBatchCommandThreads.add(checkBatchCommandThread);
				checkBatchCommandThread.start();
			}
				
			// The listener lets a disconnect release the interactive job and stop the batch
			// watcher threads.
			this.getConnectorService().addCommunicationsListener(this); 

			results =  service.handleCommand(commandName, filterString, null, batchCommandMonitor);

		}
		else
			QSYSSubSystemPlugin.logError("ERROR:  runCommandInService: command filter == null");	 //$NON-NLS-1$

		return results;
	}

	public Object[] runInteractiveCommand(String command){
		return runInteractiveCommand(command, false); 
	}
	
	public Object[] runInteractiveCommand(String command, boolean queueCommand){
		//No interactive job is attached, so tell the user it isn't available.
		if (interactiveJob == null){
			
			SystemCommunicationsDaemon daemon = SystemCommunicationsDaemon.getInstance();
			if (!daemon.isRunning()) {
				daemon.startDaemon();
			}
			
			InteractiveJobSystemMessageHelper msgHelper = InteractiveJobSystemMessageHelper.getInteractiveJobNotAvailableHelper(getHost());
			Display.getDefault().syncExec(msgHelper);	

			//The user has cancelled this prompting due to pressing of a button.
			if (msgHelper.getButtonPressedId() != -1) {
				SystemMessageObject[] children = new SystemMessageObject[1];

				String connectionName = getHostAliasName();
				String msgText = NLS.bind(QSYSCommandResources.MSG_CMD_NO_INTJOB, connectionName);
				String msgDetails = QSYSCommandResources.MSG_CMD_NO_INTJOB_DETAILS; 
				SystemMessage msg = new SimpleSystemMessage(
						"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFM1010", 1, //$NON-NLS-1$
						msgText,
						msgDetails);
				children[0] = new SystemMessageObject(msg, 2, null);
				return children;						
			}
		
		}
		//If the attached interactive job is busy and the command was not requested to be queued,
		//then do not run the command.
		else if (!queueCommand && interactiveJob.isInteractiveJobBusy()){
			
			InteractiveJobSystemMessageHelper msgHelper = InteractiveJobSystemMessageHelper.getInteractiveJobBusyHelper(getHost());
			Display.getDefault().syncExec(msgHelper);	
			
			//The user has cancelled this prompting due to pressing of a button.	
			if (msgHelper.getButtonPressedId() != -1) {
				SystemMessageObject[] children = new SystemMessageObject[1];

				String msgText = QSYSCommandResources.MSG_CMD_INTJOB_BUSY;
				String msgDetails = QSYSCommandResources.MSG_CMD_INTJOB_BUSY_DETAILS;
				SystemMessage msg = new SimpleSystemMessage(
						"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFM1009", 1, //$NON-NLS-1$
						msgText,
						msgDetails);
				children[0] = new SystemMessageObject(msg, 2, null);
				return children;
			}
			
			//If since accepting the prompt for MSG_CMD_INTJOB_BUSY we are no longer connected then
			else if (!isInteractiveJobAvailable()){
				
				SystemMessageObject[] children = new SystemMessageObject[1];

				String msgText = QSYSCommandResources.MSG_COMM_IJOB_DISCONNECTED;
				String msgDetails = QSYSCommandResources.MSG_COMM_IJOB_DISCONNECTED_DETAILS;
				SystemMessage msg = new SimpleSystemMessage(
						"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
						"EVFC5003", 1, //$NON-NLS-1$
						msgText,
						msgDetails);
				children[0] = new SystemMessageObject(msg, 2, null);
				return children;
			}
			
		}

		return interactiveJob.runCommand(command);

	}

	/**
	 * Run the command, resolving the *BATCH, *INTER and *MULTI prefixes.
	 * @param command the command string to resolve and run
	 * @param interpretOutput passed on to internalRunCommand
	 * @param monitor progress monitor, can be null
	 * @return an array of objects representing the messages sent back
	 * @see #runCommand(String)
	 * @see #runCommand(String, int)
	 */
	public Object[] runCommand(String command, Object context, boolean interpretOutput, IProgressMonitor monitor) throws Exception {
		Object[] results = internalRunCommand(command, context, interpretOutput, monitor);
		return results;
	}

	public Object[] runCommand(String command, Object context, IProgressMonitor monitor) throws Exception {
		return runCommand(command, context, true, monitor);
	}
	
	/**
	 * Run the command in the given job environment.
	 * 
	 * @param command the command string to resolve and run
	 * @param jobEnv RUN_IN_BATCH, RUN_IN_INTERACTIVE, RUN_IN_RSESERVER, etc
	 */
	public Object[] runCommand(String command, int jobEnv) throws Exception { 
		
		// package the run style as a prefix of the command
		if (jobEnv == RUN_IN_BATCH) {
			command = RUN_IN_BATCH_CMD_PREFIX + command;
		}
		else if (jobEnv == RUN_IN_INTERACTIVE) {
			command = RUN_IN_INTERACTIVE_CMD_PREFIX + command;
		}
		// RUN_IN_RSESERVER prefix is an empty string and does not need to be prepended
		else if (jobEnv == RUN_IN_RSESERVERMULTITHREADED) {
			command = RUN_IN_RSESERVERMULTITHREADED_CMD_PREFIX + command;
		}
		
		// An unknown jobEnv, or RUN_IN_RSESERVER, runs the command with no prefix in the server
		// job.
		return runCommand(command);
	}

	/**
	 * Run the command (no monitor) -- WARNING: don't use this in a dialog
	 */
	public Object[] runCommand(String command) throws Exception
	{
		return runCommand(command, null, false, null);
	}


	/**
	 * Returns this command subsystem.
	 */
	public ISubSystem getCmdSubSystem() {
		return this;
	}
	
	/**
	 * Return the first IQSYSObjectSubSystem instance for the given connection.
	 */ 
	public IQSYSObjectSubSystem getQSYSObjectSubSystem()
	{
		IHost host = this.getHost();				
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(host);		
		// Returns the first match in registry order, or null when the host has no such subsystem.
		for (int i=0; i < sses.length; ++i) {
		if (sses[i] instanceof IQSYSObjectSubSystem) {
			IQSYSObjectSubSystem subSystem = (IQSYSObjectSubSystem) sses[i];
			return subSystem;
		}
		}
		return null;
	}

	/**
	 * Return the first QSYSObjectSubSystem instance for the given connection.
	 */
	public ISubSystem getObjectSubSystem()
	{
		IHost host = this.getHost();
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		ISubSystem[] sses = sr.getSubSystems(host);
		for (int i=0; i < sses.length; ++i) {
		if (sses[i] instanceof QSYSObjectSubSystem) {
			QSYSObjectSubSystem subSystem = (QSYSObjectSubSystem) sses[i];
			return subSystem;
		}
		}
		return null;
	}
	
	/**
	 * Logs the results of a finished batch or multithreaded command and shows its
	 * events file, if any.
	 */
	public void processBatchCommandResults(String cmd, IQSYSBatchCommandMonitor commandMonitor, boolean isBatch) {
		
		QSYSSubSystemPlugin.logInfo("Processing Batch Command Results " + cmd); //$NON-NLS-1$
		
		SystemMessageObject[] cmdDoneMsg = new SystemMessageObject[1];
		String messageString = null;
		String jobInfo = commandMonitor.getJobInfo();
		if(isBatch){
			messageString = NLS.bind(QSYSResources.MSG_CMD_COMPLETED, ""); //$NON-NLS-1$
		}else{
			messageString = NLS.bind(QSYSResources.RESID_CMDFILTER_MULTITHREADSUCC, jobInfo);
		}
		SystemMessage msg = new SimpleSystemMessage(
				"com.ibm.etools.iseries.subsystems.qsys", //$NON-NLS-1$
				"EVFM1008", 1, //$NON-NLS-1$
				messageString, ""); //$NON-NLS-1$
		cmdDoneMsg[0] = new SystemMessageObject(msg, 2, null);
		
		//Multithreaded commands are logged here as well
		if(!isBatch){
			// A multithreaded command is logged here once with its completion text, and then again
			// below together with its messages.
			logCommand(cmd, cmdDoneMsg);
		}
		
		if (commandMonitor != null) {
			Vector<ISeriesMessage> resultMessages = new Vector<ISeriesMessage>();
			String eventsFileName = commandMonitor.getEventFileName();						
			Vector<Object> messages = commandMonitor.getMessages();
			if ((messages != null) && (messages.size() != 0)) {
				int numMsgs = messages.size();
				for (int i = 0; i<numMsgs; i++) {
					Object thisMessage = messages.get(i);
					if (thisMessage instanceof QSYSServiceSystemMessage) {
						ISeriesMessage iseriesMsg = new ISeriesMessage((QSYSServiceSystemMessage) thisMessage);
						iseriesMsg.setRemoteCommandContext(commandContext);
						resultMessages.add(iseriesMsg);
					}
				}
			}
			ISeriesJobName jobName = null;
			if (jobInfo != null) jobName = new ISeriesJobName(jobInfo, true);
			
			ISeriesMessage[] msgObjs = (ISeriesMessage[]) null;
			msgObjs = (ISeriesMessage[]) resultMessages.toArray(new ISeriesMessage[resultMessages.size()]);
			if ((msgObjs != null) && (msgObjs.length > 0)) {
				logCommand(cmd, msgObjs, eventsFileName, jobName);
			}
			// If there's no results, put a run-completed message in the log
			else logCommand(cmd, cmdDoneMsg, eventsFileName, jobName);
	
			// show the events file if it has been saved and if the user wants to do so
			if (showEventsFile && eventsFileName != null && !eventsFileName.toUpperCase().startsWith("QTEMP/")) { 
				// processBatchCommandResults may be called by several threads at the same time; so synchronize
				synchronized (lockObj) {
						QSYSEventFileInformation evfInfo = new QSYSEventFileInformation(this, cmd);
				        evfInfo.setEventFile(eventsFileName);

				        printEventFileTrace("...showing events file... ", false);
						fireEvent(new SystemResourceChangeEvent(evfInfo, 160, null));
				}
			}
		}
		else{
			logCommand(cmd, cmdDoneMsg);
		}
	}

	/**
	 * Returns a list of command strings executed in this session.
	 */
	public String[] getExecutedCommands() {
		String[] cmds = (String[]) null;
		if (cmdHistory.size()>0) {
			cmds = new String[cmdHistory.size()];
			for (int i = 0; i < cmds.length; i++) {
				cmds[i] = (String) cmdHistory.get(i);
			}
		}
		return cmds;
	}

	/**
	 * Overridden to clear the command log
	 */
	public void uninitializeSubSystem(IProgressMonitor monitor) {
		super.uninitializeSubSystem(null);
		cmdLog.clear();
	}

	/**
	 * Get the job description specified by user.
	 */
	public String getJobDescription()
	{
		String jobd;

		if(isSetInternalJobDescription())
		{
			IPropertySet pset = getExecutionVariables();
			// The value in the property set takes priority over the cached field and is copied
			// into it.
			internalJobDescription =  pset.getProperty(JOB_DESC_PROP).getValue();
			jobd = this.getInternalJobDescription();
		}
		else
		{
			IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
			jobd = store.getString("com.ibm.etools.iseries.subsystems.qsys.jobd");	 //$NON-NLS-1$
		}
		
		if (jobd == null) jobd = ""; //$NON-NLS-1$
		
		if (jobd.equals("*LIBL/*USRPRF")) { //$NON-NLS-1$
			jobd = "*USRPRF"; //$NON-NLS-1$
		}

		return jobd;
	}

	/**
	 * Clears the job description setting
	 */
	public void unsetInternalJobDescription()
	{
		internalJobDescription = INTERNAL_JOB_DESCRIPTION_EDEFAULT;
		IPropertySet pset = getExecutionVariables();
		pset.removeProperty(JOB_DESC_PROP);
	}

	/**
	 * Returns true if the internal value is set
	 */
	public boolean isSetInternalJobDescription()
	{
		IPropertySet pset = getExecutionVariables();
		return (pset.getProperty(JOB_DESC_PROP) != null);
	}

	/**
	 * Overridden to allow client to toggle this attribute
	 */
	public void setInternalJobDescription(String newInternalJobDescription)
	{
		internalJobDescription = newInternalJobDescription;
		IPropertySet pset = getExecutionVariables();
		pset.addProperty(JOB_DESC_PROP, internalJobDescription);
	}

	/**
	 * Returns the job description internal value
	 */
	public String getInternalJobDescription()
	{
		if(isSetInternalJobDescription())
		{
			IPropertySet pset = getExecutionVariables();
			internalJobDescription = pset.getProperty(JOB_DESC_PROP).getValue();
		}

		return this.internalJobDescription;
	}
	
	/**
	 * Returns the SBMJOB parms from the subsystem settings, or from plugin preferences if not set.
	 */
	public String getSBMJOBParms()
	{
		String parms;

		if(isSetInternalSBMJOBParms())
		{
			parms = this.getInternalSBMJOBParms();
		}
		else
		{
			IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
			parms = store.getString("com.ibm.etools.iseries.subsystems.qsys.sbmjob.parms");	 //$NON-NLS-1$
		}

		if (parms == null) parms = ""; //$NON-NLS-1$
		return parms;
	}

	
	public boolean isSetInternalRunInBatch() {	
		IPropertySet propertySet = getExecutionVariables();
		return (propertySet.getProperty(RUN_BATCH_PROP) != null);
	}

	
	/** 
	 * Returns the internal value if set, the value from plugin preferences otherwise
	 */
	public boolean getRunInBatch() {
		
		if (isSetInternalRunInBatch()) {
			IPropertySet propertySet = getExecutionVariables();			
			IProperty runInBatchProp = propertySet.getProperty(RUN_BATCH_PROP);
			// The stored string is parsed with Boolean rules, so any value other than "true", in
			// any case, reads as false.
			internalRunInBatch = new Boolean(runInBatchProp.getValue()).booleanValue();	
			return this.isInternalRunInBatch();
		}
		else
		{
			IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
			return store.getBoolean("com.ibm.etools.iseries.subsystems.qsys.run.batch");	 //$NON-NLS-1$
		}
	}


	/**
	 * Returns the value of the 'Run In Batch' attribute.
	 */
	public boolean isInternalRunInBatch()
	{
		return internalRunInBatch;
	}
	
	/**
	 * Returns the internal value if set, the value from plugin preferences otherwise
	 */
	public boolean getCompileInBatch()
	{
		if (isSetInternalCompileInBatch()){
			IPropertySet propertySet = getExecutionVariables();
			internalCompileInBatch = new Boolean(propertySet.getProperty(COMPILE_BATCH_PROP).getValue()).booleanValue();
			return this.isInternalCompileInBatch();
		}
		else
		{
			IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
			return store.getBoolean("com.ibm.etools.iseries.subsystems.qsys.compile.batch");	 //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the value of the 'Compile In Batch' attribute.
	 */
	public boolean isInternalCompileInBatch()
	{
		return internalCompileInBatch;
	}

	/**
	 * Clears the compile in batch setting
	 */
	 public void unsetInternalCompileInBatch()
	 {
		internalCompileInBatch = INTERNAL_COMPILE_IN_BATCH_EDEFAULT;
		IPropertySet propertySet = getExecutionVariables();
		propertySet.removeProperty(COMPILE_BATCH_PROP);	
	 }
	
	 
	/** 
	 * Returns true if the internal value is set
	 */	 
	 public boolean isSetInternalCompileInBatch()
	 {
		IPropertySet propertySet = getExecutionVariables();
		return (propertySet.getProperty(COMPILE_BATCH_PROP) != null);
	 }
	 
	
	
	public boolean getReplaceObject() {
		if (isSetInternalReplaceObject()) {
			IPropertySet propertySet = getExecutionVariables();			
			IProperty replaceObjProp = propertySet.getProperty(REPLACE_OBJ_PROP);
			internalReplaceObject = new Boolean(replaceObjProp.getValue()).booleanValue();			
			return this.isInternalReplaceObject();
		}else{
			IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
			return store.getBoolean("com.ibm.etools.iseries.subsystems.qsys.compile.replace");	 //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns the value of the 'Replace Object' attribute.
	 */
	public boolean isInternalReplaceObject()
	{
		return internalReplaceObject;
	}


	/**
	 * Overridden to allow client to toggle this attribute
	 */
	public void setInternalReplaceObject(boolean newInternalReplaceObject)
	{
		internalReplaceObject = newInternalReplaceObject;
		IPropertySet propertySet = getExecutionVariables();
		propertySet.addProperty(REPLACE_OBJ_PROP, String.valueOf(internalReplaceObject));
	}

	
	/**
	 * Clears the replace object setting
	 */
	 public void unsetInternalReplaceObject()
	 {
		internalReplaceObject = INTERNAL_REPLACE_OBJECT_EDEFAULT;
		IPropertySet propertySet = getExecutionVariables();
		propertySet.removeProperty(REPLACE_OBJ_PROP);
	 }
	 
	/** 
	 * Returns true if the internal value is set
	 */	 
	 public boolean isSetInternalReplaceObject()
	 {
		IPropertySet propertySet = getExecutionVariables();
		return (propertySet.getProperty(REPLACE_OBJ_PROP) != null);
	 }

	 
	public String getObjectLibrary() {		
		String objl;
		
		if (isSetInternalObjectLibrary())
			objl = this.getInternalObjectLibrary();
		else
		{
			IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
			objl = store.getString("com.ibm.etools.iseries.subsystems.qsys.compile.target");	 //$NON-NLS-1$
		}

		if (objl == null) objl = ""; //$NON-NLS-1$
		return objl;
	}
	 
	/**
	 * Returns the object library internal value
	 */
	public String getInternalObjectLibrary()
	{
		if(isSetInternalObjectLibrary())
		{
			IPropertySet pset = getExecutionVariables();
			internalObjectLibrary = pset.getProperty(OBJ_LIB_PROP).getValue();
		}
		
		return this.internalObjectLibrary;
	}

	/**
	 * Overridden to allow client to toggle this attribute
	 */
	public void setInternalObjectLibrary(String newInternalObjectLibrary)
	{
		internalObjectLibrary = newInternalObjectLibrary;
		IPropertySet pset = getExecutionVariables();
		pset.addProperty(OBJ_LIB_PROP, internalObjectLibrary);
	}

	
	/**
	 * Clears the object library setting
	 */
	 public void unsetInternalObjectLibrary()
	 {
		internalObjectLibrary = INTERNAL_OBJECT_LIBRARY_EDEFAULT;
		IPropertySet pset = getExecutionVariables();
		pset.removeProperty(OBJ_LIB_PROP);
	 }


	/** 
	 * Returns true if the internal value is set
	 */	 
	 public boolean isSetInternalObjectLibrary()
	 {
		IPropertySet propertySet = getExecutionVariables();
		return (propertySet.getProperty(OBJ_LIB_PROP) != null);
	 }
	 
	

	/**
	 * Returns the sbmJobParms internal value
	 */
	public String getInternalSBMJOBParms()
	{
		if(this.isSetInternalSBMJOBParms())
		{
			IPropertySet pset = getExecutionVariables();
			internalSBMJOBParms = pset.getProperty(SBM_JOB_PROP).getValue();
		}
		
		return this.internalSBMJOBParms;
	}

	/**
	 * Overridden to allow client to toggle this attribute
	 */
	public void setInternalSBMJOBParms(String newInternalSBMJOBParms)
	{
		internalSBMJOBParms = newInternalSBMJOBParms;
		IPropertySet pset = getExecutionVariables();
		pset.addProperty(SBM_JOB_PROP, internalSBMJOBParms);
	}

	/**
	 * Clears the sbmJobParms setting
	 */
	public void unsetInternalSBMJOBParms()
	{
		internalSBMJOBParms = INTERNAL_SBMJOB_PARMS_EDEFAULT;
		internalSBMJOBParmsESet = false;
		
		IPropertySet pset = getExecutionVariables();
		pset.removeProperty(SBM_JOB_PROP);
	}

	/**
	 * Returns true if the internal value is set
	 */	 
	public boolean isSetInternalSBMJOBParms()
	{
		IPropertySet pset = getExecutionVariables();
		return (pset.getProperty(SBM_JOB_PROP) != null);
	}

	/**
	 * Overridden to allow client to toggle this attribute
	 */
	public void setInternalRunInBatch(boolean newinternalRunInBatch)
	{
		internalRunInBatch = newinternalRunInBatch;
		
		IPropertySet pset = getExecutionVariables();
		pset.addProperty(RUN_BATCH_PROP, String.valueOf(internalRunInBatch));
	}

	/**
	 * Clears the run in batch setting
	 */
	public void unsetInternalRunInBatch()
	{
		internalRunInBatch = false;
		IPropertySet pset = getExecutionVariables();
		pset.removeProperty(RUN_BATCH_PROP);
	}

	/**
	 * Overridden to allow client to toggle this attribute
	 */
	public void setInternalCompileInBatch(boolean newinternalCompileInBatch)
	{
		internalCompileInBatch = newinternalCompileInBatch;
		IPropertySet propertySet = getExecutionVariables();
		propertySet.addProperty(COMPILE_BATCH_PROP, String.valueOf(internalCompileInBatch));
	}

	 
	/** 
	 * Convenience method for getting the Properties associated with this subsystem
	 */	 
	 private IPropertySet getExecutionVariables() {
		  // The property set is created on first use, so callers never receive null.
		  IPropertySet cmdExecutionVariables = getPropertySet(CMD_EXECUTION_VARS);
		  if (cmdExecutionVariables == null) cmdExecutionVariables = createPropertySet(CMD_EXECUTION_VARS);
		  return cmdExecutionVariables;
	 }
	 
	public String getInvalidEnvironmentVariableNameCharacters() { 
		return "= ";
	}
	
	public IRemoteSystemEnvVar[] getEnvironmentVariableList() {
		IPropertySet envVars = this.getEnvVars();
		String[] keys = envVars.getPropertyKeys();
		IRemoteSystemEnvVar[] envl = new RemoteSystemEnvVar[keys.length];
		for (int i=0;i<keys.length;i++) {
			envl[i] = new RemoteSystemEnvVar();
			envl[i].setName(keys[i]);
			envl[i].setValue(envVars.getPropertyValue(keys[i]));
		}
		return envl;
	}
	
	public IRemoteSystemEnvVar getEnvironmentVariable(String name) {				
		IPropertySet envVars = this.getEnvVars();			
		String[] keys = envVars.getPropertyKeys();
		for (int i=0;i<keys.length;i++) {
			if (name.equals(keys[i])) {
				IRemoteSystemEnvVar env = new RemoteSystemEnvVar();
				env.setName(keys[i]);
				env.setValue(envVars.getPropertyValue(keys[i]));
				return env;
			}
		}		
		return null;
	}

	/**
	 * Convenience method returning environment variable *VALUE* for the given name
	 */
	public String getEnvironmentVariableValue(String name) {

		IPropertySet envVars = this.getEnvVars();			
		String[] keys = envVars.getPropertyKeys();
		for (int i=0;i<keys.length;i++) {
			if (name.equals(keys[i])) {
				String value = (String) envVars.getPropertyValue(name);
				return value;
			}
		}		
		return null;
	}
	
	
	/**
	 * Convenience method that returns the environment variables as an array of 
	 * "NAME=VALUE" strings (where "VALUE" can contain the substring "="...).
	 */
	public String[] getEnvVarsAsStringArray()
	{
		IPropertySet envVars = this.getEnvVars();
		String[] keys = envVars.getPropertyKeys();
		String[] result = new String[keys.length];
		
		
		for (int i=0;i<keys.length;i++) {
			String name = keys[i];
			result[i] = name + "=" + envVars.getPropertyValue(name);  //$NON-NLS-1$
		}		
		return result;
	}
		
	/** 
	 * Convenience method for getting the Properties associated with the environment variables
	 */
	public IPropertySet getEnvVars() {
		IPropertySet envVars = getPropertySet(CMD_ENV_VARS);
		if (envVars == null) envVars = createPropertySet(CMD_ENV_VARS);
		return envVars;
	}
	
	/**
	 * Set the environment variables and save the subsystem. 
	 */ 
	public void setEnvironmentVariableList(String[] envVarNames, String[] envVarValues) {
		// The old set is removed so that names not in the new arrays are dropped. The values array
		// must be at least as long as the names array.
		this.removePropertySet(CMD_ENV_VARS);
		IPropertySet initEVL = getEnvVars();	
		if (envVarNames != null) {
			for (int idx = 0; idx < envVarNames.length; idx++) {
				initEVL.addProperty(envVarNames[idx], envVarValues[idx]);
			}
		}
		try 
		{
		    if (this.getSubSystemConfiguration() != null)
		      this.getSubSystemConfiguration().saveSubSystem(this);
		}
		catch (Exception exc)
		{
			SystemBasePlugin.logError("Error saving command subsystem after setting env var entries", exc); //$NON-NLS-1$
		}
	}
	
	/**
	 * Returns true if the interactive job is responding to a command
	 * @see #releaseInteractiveJob(boolean)
	 */
	public boolean isInteractiveJobBusy() {		
		if (isInteractiveJobAvailable())
			return interactiveJob.isInteractiveJobBusy();
		else return false;
	}

	/**
	 * Returns true if there is an attached interactive job available
	 * to respond to a command
	 */
	public boolean isInteractiveJobAvailable() {		
		if (interactiveJob != null)
			return true;
		else return false;
	}

	/**
	 * @see #isInteractiveJobBusy()
	 */
	public boolean releaseInteractiveJob(boolean writeToDataQ){
		
		// The job ticket is removed and the field is cleared even when no release is written to
		// the data queue.
		if (interactiveJob != null){
			
			if (writeToDataQ){
				service.releaseIJob(interactiveJob.getDataQName());
			}
			
			if (interactiveJob.getJobTicket() != null) {
				JobTicketManager.getDefault().remove(interactiveJob.getJobTicket());
			}

			interactiveJob = null;	
		}
		
	
		return true;
	}
	
	
	/**
	 * Attaches the given interactive job, returns 0 on success and 1 if a job is already attached.
	 * @see #isInteractiveJobBusy()
	 */
	public int attachInteractiveJob(String jobName, String queueName) {
		
		// Only one interactive job can be attached at a time; a second attach returns 1 and
		// changes nothing.
		if (interactiveJob == null){

			IQSYSInteractiveJobStatusMonitor interactiveJobStatusMonitor = null;
			CheckInteractiveJobStatusThread checkInteractiveJobStatusThread = null;

			interactiveJobStatusMonitor = new QSYSInteractiveJobStatusMonitor();
			
			checkInteractiveJobStatusThread = new CheckInteractiveJobStatusThread(this, interactiveJobStatusMonitor);
			
			// The status thread is started before the queue is associated so that it is already
			// polling when status updates arrive.
			checkInteractiveJobStatusThread.start();
		
			service.associateIJob(queueName,interactiveJobStatusMonitor);
						
			interactiveJob = new InteractiveJob(jobName, queueName, this, service);
	
			
			//Run the initial Library List for this Subsystem		
			IInitialLibraryListEntry[] libl = this.getInitialSystemLibraryList();
			if (libl != null) {
				for (int loop = 0; loop < libl.length; loop++) {
					String cmd = "ADDLIBLE " + libl[loop].getLibrary() + " " + libl[loop].getPosition(); //$NON-NLS-1$ //$NON-NLS-2$
					// Initial commands are queued so that they are sent even if the newly attached
					// job reports busy.
					runInteractiveCommand(cmd, true);
				}
			}
			
			//Execute the initial current library command
			String curlib = getInitialCurlib();
			if ((curlib != null) && !curlib.trim().equals("") && !curlib.equals(QSYSResources.RESID_COMMUNICATIONS_USRPRF)) { //$NON-NLS-1$
				runInteractiveCommand("CHGCURLIB " + curlib, true); //$NON-NLS-1$
			}

			//Execute the initial command
			String initCmd = getInitialCommand();
			if ((initCmd != null) && !initCmd.trim().equals("")){ //$NON-NLS-1$
				runInteractiveCommand(initCmd, true);
			}

			//Set the environment variables in the interactive job as well
			IRemoteSystemEnvVar[] envVars = getEnvironmentVariableList();
			if ((envVars != null) && envVars.length > 0) 
			{	
				for (int idx = 0; idx < envVars.length; idx++) {
					
					String name = ISeriesMiscUtil.addApostrophesIfRequired(envVars[idx].getName());
					String value = ISeriesMiscUtil.addApostrophesIfRequired(envVars[idx].getValue());	
					
					runInteractiveCommand("ADDENVVAR ENVVAR(" + name + ") VALUE(" + value + ") REPLACE(*YES)", true); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}

			this.getConnectorService().addCommunicationsListener(this); 
			
			try {									
				// The job name must have the form name/user/number; for example,
				// "QPADEV0001/USER1/123456". A malformed name only loses the Job Status entry,
				// because the error is caught and logged.
				StringTokenizer tokenizer = new StringTokenizer(jobName, "/"); //$NON-NLS-1$
				String jobname = tokenizer.nextToken();
				String jobuser = tokenizer.nextToken();
				String jobnumber = tokenizer.nextToken();
				IBMiConnection connect400 = IBMiConnection.getConnection(getHost());
				IQSYSJob job = connect400.getQSYSJob(jobnumber, jobuser, jobname, new NullProgressMonitor());
				if (job != null) {																			
					JobTicket ticket = new JobTicket(connect400.getQSYSJobSubSystem(), job, QSYSResources.RESID_COMMUNICATIONS_INTERACTIVE, null);
					// The ticket is not persisted, because the interactive job belongs to this
					// session only.
					ticket.setPersistJob(false);
					if (JobTicketManager.getDefault().add(ticket)) {
						interactiveJob.setJobTicket(ticket);
					}
				}							
				else QSYSSubSystemPlugin.logError("CmdSubSystemImpl.attachInteractiveJob: job not found " + jobName); //$NON-NLS-1$
	
			}
			catch (Exception e) {
				QSYSSubSystemPlugin.logError("Error adding interactive job to JobTicketManager",e); //$NON-NLS-1$
									
			}
			
			return 0;
		}else{
			return 1;
		}
		
	}
	
	/** 
	 * Convenience method for getting the Properties associated with the initial library settings
	 */
	private IPropertySet getInitialLibrarySettings() {
		  IPropertySet initialLibraries = getPropertySet(INITIAL_LIB_VARS);
		  if (initialLibraries == null) initialLibraries = createPropertySet(INITIAL_LIB_VARS);
		  return initialLibraries;
	 }

	/**
	 * Returns the command that should be executed when logging onto this system. Can return null if none
	 */
	public String getInitialCommand(){
		IProperty property = getInitialLibrarySettings().getProperty(INITIAL_LIB_COMMAND);
		if (property != null) return property.getValue();
		return null;
	}
		
	/**
	 * Returns the current library for this job. Can return null
	 */
	public String getInitialCurlib(){
		IProperty property = getInitialLibrarySettings().getProperty(INITIAL_LIB_CURLIB);
		if (property != null) return property.getValue();
		return null;
	}
	
	/** 
	 * Convenience method for getting the Properties associated with the initial library list
	 */
	private IPropertySet getInitialLibraryList() {
		  IPropertySet initialLibraries = getPropertySet(INITIAL_LIB_LIST);
		  if (initialLibraries == null) initialLibraries = createPropertySet(INITIAL_LIB_LIST);
		  return initialLibraries;
	 }
	
	/**
	 * Getter method, returning an array of IInitialLibraryListEntry
	 * @see IInitialLibraryListEntry
	 */
	public IInitialLibraryListEntry[] getInitialSystemLibraryList() {
		IPropertySet initialLibraries = getInitialLibraryList();
		String[] keys = initialLibraries.getPropertyKeys();
		String[] keysInOrder = new String[keys.length];
		String[] positionsInOrder = new String[keys.length];
		// Each stored position value carries the library's index in front of its '*' keyword,
		// written by setInitialSystemLibraryList; for example "2*LAST" places the library at slot
		// 2 with position "*LAST". A value with no digits before the '*' keeps the slot of its
		// property key.
		IInitialLibraryListEntry[] libs  = new IInitialLibraryListEntry[keys.length];
		
		for (int i = 0; i < keys.length; i++) {

			String position = (String) initialLibraries.getPropertyValue(keys[i]);
			int indexOfStart = position.indexOf("*"); //$NON-NLS-1$
			if (indexOfStart <= 0) { // positions that are empty or at the beginning won't contain the digit order
				keysInOrder[i] = keys[i];
				positionsInOrder[i] = position;
			}
			else {				
				String orderString = position.substring(0, indexOfStart);
				String realPosition = position.substring(indexOfStart); // the rest of the string is the '*POSITION' 
				int order = -1;
				try {
					order = Integer.parseInt(orderString);
				}
				catch (NumberFormatException nfe) {
					QSYSSubSystemPlugin.logError("QSYSCommandSubsystem#getInitialSystemLibraryList: cannot get order of the library list!", nfe);
					keysInOrder[i] = keys[i];
					positionsInOrder[i] = realPosition;
				}
				// The library is placed at the slot named by its digit prefix, so property key
				// order does not matter. When parsing failed, order is still -1 here, so this
				// store throws instead of keeping the fallback set in the catch block.
				keysInOrder[order] = keys[i];
				positionsInOrder[order] = realPosition;
			}
		}
		
		for (int i = 0; i < keysInOrder.length; i++) {
			libs[i] = new InitialLibraryListEntry();
			libs[i].setLibrary(keysInOrder[i]);
			libs[i].setPosition(positionsInOrder[i]);
		}
		
		return libs;
	}
	
	/**
	 * Sets the current library for this job. 
	 */
	public void setCurlib(String newCurlib){
		IPropertySet initialSettings = getInitialLibrarySettings();
		initialSettings.addProperty(INITIAL_LIB_CURLIB, newCurlib);
	}
	
	/**
	 * Sets the command to run when connecting to this subsystem
	 */
	public void setInitialCommand(String cmd){
		IPropertySet initialSettings = getInitialLibrarySettings();
		initialSettings.addProperty(INITIAL_LIB_COMMAND, cmd);
	}
		
	/**
	 * Setter method; each position is stored prefixed with the index of its library
	 */
	public void setInitialSystemLibraryList(String[] libraries, String[] positions) 
	{
		// The whole set is dropped first so that libraries absent from the new list do not survive
		// from the old one.
		removePropertySet(INITIAL_LIB_LIST);
		IPropertySet initialLibraries = getInitialLibraryList();
		if (libraries != null) 
		{
			for (int i = 0; i < libraries.length; i++)
			{
				// Prefixes the position with the library's index so getInitialSystemLibraryList
				// can restore the order; for example, index 3 with "*FIRST" is stored as
				// "3*FIRST". The positions array must be at least as long as the libraries array.
				String thisPosition = i + positions[i];
				initialLibraries.addProperty(libraries[i], thisPosition);	
			}
		}
		return;
	}

	/* Called by initializeSubSystem
	 * To run the initial library list
	 */
	public Object[] runInitialLibraryList(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		Object[] msgs = (Object[]) null;
		
		IInitialLibraryListEntry[] libl = getInitialSystemLibraryList();
		if (libl != null) {
			for (int loop = 0; loop < libl.length; loop++) {
				String cmd = "ADDLIBLE " + libl[loop].getLibrary() + " " + libl[loop].getPosition(); //$NON-NLS-1$ //$NON-NLS-2$
				msgs = internalRunCommand(cmd, null, monitor);
			}
		}
		
		return msgs;
	}
	
	/**
	 * Called by superclass when connected to subsystem
	 * 
	 * Issues any commands that need running on bring-up
	 * 
	 */
	public void initializeSubSystem(IProgressMonitor monitor) throws SystemMessageException 	{
		// Library list, current library, current directory, initial command, then environment
		// variables, in this order, because later commands may depend on the library list.
		// Failures are swallowed so that connecting still succeeds.
		try {
			super.initializeSubSystem(monitor);
		} catch (SystemMessageException e) {
			throw e;
		} catch (Exception e) { // the base (RSE stand-in) declares Exception
			throw new SystemMessageException(new SimpleSystemMessage(QSYSSubSystemPlugin.PLUGIN_ID, org.eclipse.core.runtime.IStatus.ERROR, String.valueOf(e.getMessage())));
		}
		try {
			runInitialLibraryList(monitor);
			
			String curlib = this.getInitialCurlib();
			if ((curlib != null) && !curlib.trim().equals("") && !curlib.equals(QSYSCommandResources.RESID_COMMUNICATIONS_USRPRF)) { //$NON-NLS-1$
				internalRunCommand("CHGCURLIB " + curlib, null, monitor);	 //$NON-NLS-1$
			}
						
			runInitialCurrentDirectoy(monitor);
			
			String initCmd = this.getInitialCommand();
			if ((initCmd != null) && !initCmd.trim().equals("")) //$NON-NLS-1$
				internalRunCommand(initCmd, null, monitor);
			// set the environment variables in the server job
			IRemoteSystemEnvVar[] envVars = this.getEnvironmentVariableList();
			if ((envVars != null) && envVars.length > 0) 
			{	
				for (int idx = 0; idx < envVars.length; idx++) {
					
					String name = ISeriesMiscUtil.addApostrophesIfRequired(envVars[idx].getName());
					String value = ISeriesMiscUtil.addApostrophesIfRequired(envVars[idx].getValue());	
					
					internalRunCommand("ADDENVVAR ENVVAR(" + name + ") VALUE(" + value + ") REPLACE(*YES)", null, monitor); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		}
		catch (InterruptedException exc){
		}
		catch (InvocationTargetException exc) {
		}
		

	}
	
	/**
	 * Changes the current directory of the server job to the home directory.
	 */
	public void runInitialCurrentDirectoy(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		try {
		  String dir = getConnectorService().getHomeDirectory();
		  CommandCall command = new CommandCall(((ToolboxConnectorService)getConnectorService()).getAS400());			
		  // The home directory is put inside quotes; a quote inside the path would end the string
		  // early.
		  if (!command.run("CHGCURDIR DIR('" + dir +"')")) {	 //$NON-NLS-1$ //$NON-NLS-2$		 		
			// Report the errors
			AS400Message[] msgs = command.getMessageList();		
			for (int i = 0; i < msgs.length; i++) {
				QSYSSubSystemPlugin.logWarning("Error setting current library: " + msgs[i].getID() + ": " + msgs[i].getText());			 //$NON-NLS-1$ //$NON-NLS-2$
			}		
		  }
		}
		catch (Exception e) {
			QSYSSubSystemPlugin.logError("Unexpected error setting current directory.", e);			 //$NON-NLS-1$
		}
	}
	
	public String getOldCODEAlias() {
		IPropertySet propertySet = this.getPropertySet(CODE_ALIAS);
		if (propertySet == null) return null; 
		return	propertySet.getPropertyValue(CODE_ALIAS);	
	}
	
	
	public void setOldCODEAlias(String alias) {
        IPropertySet propertySet = getPropertySet(CODE_ALIAS);
        if (propertySet == null) {
        	propertySet = createPropertySet(CODE_ALIAS);
        }
        else {
        	String oldAlias = propertySet.getPropertyValue(CODE_ALIAS);
        	// no change
        	if ((oldAlias != null) && oldAlias.equals(alias)) return;
        }
		propertySet.addProperty(CODE_ALIAS, alias);	
		try 
		{
		    if (this.getSubSystemConfiguration() != null)
		      this.getSubSystemConfiguration().saveSubSystem(this);
		}
		catch (Exception exc)
		{
			SystemBasePlugin.logError("Error saving command subsystem after setting CODE alias", exc); //$NON-NLS-1$
		}
	}		
	
	private void printEventFileTrace(String msg, boolean log) {
      if (this.eventFileTrace) {
	    System.out.println(msg);
      }
      if (log) QSYSSubSystemPlugin.logInfo(msg);
	}

	public void communicationsStateChange(CommunicationsEvent commEvent) {
	
		// 3: disconnected
		if (commEvent.getState() == 3){
			releaseInteractiveJob(true);
			service.removeJobWatchers();
			this.removeCheckBatchCommandThreads();
			this.getConnectorService().removeCommunicationsListener(this);
		}	
		
	}
	
	public boolean isPassiveCommunicationsListener() {
		return true;
	}
	
	
	private IBMIQSYSEventFileCommandDetector getEventFileCommandDetector() {				
		if (eventFileCmdDetector == null) eventFileCmdDetector = IBMIQSYSEventFileCommandDetector.getDefaultEventFileDetector();
		return eventFileCmdDetector;
	}
	
	// to add the job associated with a particular command immediately to the Job Status View
	private void addJobToJobStatusView(String cmd, ISeriesJobName jobName) {
		if ((jobName == null) || (cmd == null)) return; 
		
		String task = null;
		
		if (getEventFileCommandDetector().supportsEventFiles(cmd)) {		
		
			// to add a batch compile job to the JobStatus view
			if (QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.batchcompile.jobmonitor")) { 
				task = QSYSCommandResources.RESID_JOBMONITOR_BATCHCOMPILETYPE;					
			}
			
		}
		else {
						
			// to add a batch command job to the JobStatus view
			if (QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("com.ibm.etools.iseries.subsystems.qsys.batchpgm.jobmonitor")) {
				cmd = cmd.toUpperCase();
				// CALL commands to QRBPGMBLD or QRBRUNCL are left out of the batch-program
				// category and get no ticket here.
				if (cmd.indexOf("CALL ") != -1) { //$NON-NLS-1$ // could also be a batch compile...
					if ((cmd.indexOf("QRBPGMBLD") == -1)  && // check the subcommands to CALL //$NON-NLS-1$
						(cmd.indexOf("QRBRUNCL") == -1)) {	 //$NON-NLS-1$					
						task = QSYSCommandResources.RESID_JOBMONITOR_BATCHPGMTYPE;					
					}
				}
				else {
					task = QSYSCommandResources.RESID_JOBMONITOR_BATCHCMDTYPE;				
				}			
			}
			
		}
		
		if (task != null) {
			// to trigger the child nodes of the Job Object node 
			fireEvent(new SystemResourceChangeEvent(null, 161, null));
			
			JobTicket ticket = new JobTicket(
					                   IBMiConnection.getConnection(this.getHost()).getQSYSJobSubSystem(), 
					                   jobName.getNumber(), 
					                   jobName.getUser(), 
					                   jobName.getName(),
					                   task, null);
			JobTicketManager.getDefault().add(ticket);			
		}
													             
	}

	
	public boolean isShowEventsFile() {
		return showEventsFile;
	}

	public void setShowEventsFile(boolean showEventsFile) {
		this.showEventsFile = showEventsFile;
	}

	/**
	 * See interface
	 */
	public int getDebugRouterListeningPortNumber() throws SystemMessageException {
		if (this.isOffline())
		{
			return -1;
		}
		
		// Attempt to signon, which shows the signon dialog if not yet connected
		try {
			IHost host = getHost();
			IBMiConnection connect400 = IBMiConnection.getConnection(host);
			connect400.connect();
		} catch (Exception e) {
			e.printStackTrace();
			return -1;
		}
		
		int portNumber = service.getDebugRouterPortNumberCommand();
		
		return portNumber;		
	}
	
	
	
	/**
	 * See interface
	 */
	public String getInteractiveJobName() {
		if (interactiveJob == null){
			return null;
		}
		else{
			return interactiveJob.getJobName();
		}
	}

	/**
	 * See interface
	 */
	public QSYSDebugHoldJobInfo runThreadedApplication(String destinationName,
			               							String programName,
			               							String programParameters) throws SystemMessageException {
		if (this.isOffline())
		{
			return null;
		}
		
		// Attempt to signon, which shows the signon dialog if not yet connected
		try {
			IHost host = getHost();	
		    IBMiConnection connect400 = IBMiConnection.getConnection(host);
		    connect400.connect();
		} catch (Exception e) {
			QSYSSubSystemPlugin.logError("QSYSCommandSubSystem#runThreadedApplication()", e); //$NON-NLS-1$
			return null;
		}
		
		return (QSYSDebugHoldJobInfo) service.debugSpawnAndHoldCommnad(destinationName, programName, programParameters);
		
	} 
	
	/**
	 * See interface
	 */
	public int releaseThreadedApplication(String qualifiedJobName, String messageQueue, String messageKey) throws SystemMessageException {
		 if (this.isOffline())
		 {
			return -1;
		 }
		 
		// Attempt to signon, which shows the signon dialog if not yet connected
			try {
		    IHost host = getHost();	
		    IBMiConnection connect400 = IBMiConnection.getConnection(host);
		    connect400.connect();
			} catch (Exception e) {
			QSYSSubSystemPlugin.logError("QSYSCommandSubSystem#runThreadedApplication()", e); //$NON-NLS-1$
			return -1;
			}
			
		 int retCode = service.debugReleaseHeldJob(qualifiedJobName, messageQueue, messageKey);
		 return retCode;
	 }
	
	public void removeCheckBatchCommandThreads()
	{
		@SuppressWarnings("unchecked")
		ArrayList<CheckBatchCommandThread> cloneList = (ArrayList<CheckBatchCommandThread>)checkBatchCommandThreads.clone();
		
		// Setting the flag only stops the threads; each thread removes itself from the original
		// list when it exits.
		for (int i = 0; i < cloneList.size(); i++)
		{
			cloneList.get(i).setForceRemove(true);
		}
		
		cloneList.clear();
	}


	protected void addResolvedFilterStringObjects(Vector allChildrenSoFar,
			Object[] childrenForThisFilterString, String[] allFilterStrings, int currFilterStringIndex) 
	{
		//Messages with the same text as an already resolved message are made distinct
		//by appending a space to their level one text. The field is not accessible,
		//so it is set through reflection.
		if (!allChildrenSoFar.isEmpty())
		{
			for (int j = 0; j < childrenForThisFilterString.length; j++)
			{
				Object newChild = childrenForThisFilterString[j];
				if (newChild instanceof ISeriesMessage)
				{
					for (int i = 0; i < allChildrenSoFar.size(); i++)
					{
						Object existingChild = allChildrenSoFar.get(i);
						if (existingChild instanceof ISeriesMessage)
						{
							ISeriesMessage msg1 = (ISeriesMessage)existingChild;
							ISeriesMessage msg2 = (ISeriesMessage)newChild;
							// Each duplicate compare adds one more space, so a message matching
							// several earlier messages gains several trailing blanks.
							if (msg1.getMessage().equals(msg2.getMessage())){
								SystemMessage sMsg2 = (SystemMessage)msg2.getSystemMessage();
								
								try {
									Class cls = sMsg2.getClass().getSuperclass();
									// The field is looked up on the superclass of the runtime
									// message class. A missing field or denied access is ignored,
									// and the duplicate is left unchanged.
									Field field = cls.getDeclaredField("level1WS");
									field.setAccessible(true);
									try {
										field.set(sMsg2, sMsg2.getLevelOneText() + ' ');
									} 
									catch (IllegalArgumentException e) {} 
									catch (IllegalAccessException e) {}
								} 
								catch (SecurityException e) {} 
								catch (NoSuchFieldException e) {
								}
							}
						}
					}
				}
			}
		}

		super.addResolvedFilterStringObjects(allChildrenSoFar, childrenForThisFilterString, allFilterStrings, currFilterStringIndex); 
	}
	/**
	 * Returns the user preferences IFS directory from the service
	 * @return user preferences IFS directory
	 */
	public String getUserPreferencesIFSDirectory() {
		return service.getUserPreferencesIFSDirectory();
	}
	
	public String getServerJobASPName() {
		// The ASP name is cached after the first successful lookup. A failure returns null without
		// caching, so the next call tries again.
		if (jobASPName != null) return jobASPName;
		try {
		  verifyConnected(null, true);
		  jobASPName = service.getJobASPName();
		}
		catch (SystemMessageException exc) {
			return null;
		}
		return jobASPName;
	}
}
