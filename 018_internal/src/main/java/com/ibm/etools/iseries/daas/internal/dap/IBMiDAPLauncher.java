/*
 * Turns a DAP launch request into an IBM i batch debug session. launch validates the arguments and
 * reuses or creates a cached connection, checked against a SHA-256 digest of the password. It then
 * checks the debug router, saves and starts a launch configuration, and blocks on a one-count
 * latch. handleDebugEvents releases the latch when the DAASDebugTarget for that configuration is
 * created or terminates. Engine errors and messages are forwarded to the DAP session as output
 * events, and the first thread suspend replays breakpoint requests queued in the session.
 */
package com.ibm.etools.iseries.daas.internal.dap;

import com.ibm.debug.pdt.daas.internal.application.DAASDebugTarget;
import com.ibm.debug.pdt.daas.internal.application.IDAASDebugTarget;
import com.ibm.debug.pdt.daas.internal.application.Messages;
import com.ibm.debug.pdt.daas.internal.application.TraceUtils;
import com.ibm.debug.pdt.daas.internal.dap.DAPSession;
import com.ibm.debug.pdt.daas.internal.dap.arguments.DAPLaunchRequestArguments;
import com.ibm.debug.pdt.daas.internal.dap.events.DAPOutputEvent;
import com.ibm.debug.pdt.daas.internal.dap.model.DAPMessage;
import com.ibm.debug.pdt.daas.internal.dap.requests.AbstractDAPSetBreakpointsRequest;
import com.ibm.debug.pdt.daas.internal.dap.requests.DAPLaunchRequest;
import com.ibm.debug.pdt.internal.core.model.DebugEngine;
import com.ibm.debug.pdt.internal.core.model.DebugEngineCommandLogResponseEvent;
import com.ibm.debug.pdt.internal.core.model.DebugEngineTerminatedEvent;
import com.ibm.debug.pdt.internal.core.model.ErrorOccurredEvent;
import com.ibm.debug.pdt.internal.core.model.IDebugEngineEventListener;
import com.ibm.debug.pdt.internal.core.model.MessageReceivedEvent;
import com.ibm.debug.pdt.internal.core.model.ModelStateReadyEvent;
import com.ibm.debug.pdt.internal.core.model.ProcessAddedEvent;
import com.ibm.etools.iseries.debug.core.AS400DebugPlugin;
import com.ibm.etools.iseries.debug.internal.core.AS400DebugResources;
import com.ibm.etools.iseries.debug.internal.core.IDEALServerDetector;
import com.ibm.etools.iseries.services.core.IBMiConnection;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;
import org.eclipse.debug.core.IDebugEventSetListener;
import org.eclipse.debug.core.ILaunchConfiguration;
import org.eclipse.debug.core.ILaunchConfigurationType;
import org.eclipse.debug.core.ILaunchConfigurationWorkingCopy;
import org.eclipse.debug.core.ILaunchManager;
import org.eclipse.debug.core.model.IThread;
import org.eclipse.osgi.util.NLS;

/**
 * Class to launch ILE application using IDEAL Debug Application.
 *
 */
@SuppressWarnings("restriction")
public class IBMiDAPLauncher implements IDebugEventSetListener, IDebugEngineEventListener, IIBMiDAPConstants {

	/**
	 * Completed by generateSBMJobCommand as library/program followed by "))".
	 */
	private static final String SBMJOB_COMMAND_PREFIX = "SBMJOB CMD(CALL PGM("; //$NON-NLS-1$
	private static final String IDEAL_BATCH_APPLICATION = "com.ibm.etools.iseries.debug.batchDAASApplication"; //$NON-NLS-1$
	
	private static final String TYPE_PGM = "*PGM"; //$NON-NLS-1$
	private static final String TYPE_SRVPGM = "*SRVPGM"; //$NON-NLS-1$
	/**
	 * Unless this system property equals "false" in any case, the host is forced to "localhost".
	 */
	private static final String PROPERTY_LOCAL_ONLY = "ibmidebug.localonly"; //$NON-NLS-1$
	
	/**
	 * Static and concurrent, so digests outlive single launcher instances; one SHA-256 digest is
	 * kept per server_user key, never the password itself.
	 */
	private static final Map<String, byte[]> fPasswordDigests = new ConcurrentHashMap<String, byte[]>();
	
	private DAPLaunchRequest fRequest;
	private DAPSession fDapSession;
    /**
     * Created anew in each launch; counted down by the CREATE or TERMINATE handler while launch
     * waits on it.
     */
    private CountDownLatch fLatch;
    private ILaunchConfiguration fLaunchConfiguration;
	private IDAASDebugTarget fDebugTarget = null;
	
	/**
	 * Once true, this launcher does not replay pending breakpoint requests again.
	 */
	private boolean fHitFirstThreadSuspend = false;
	
	public IBMiDAPLauncher(DAPLaunchRequest request) {
		fRequest = request;
		fDapSession = request.getDAPSession();
	}

	
	public IDAASDebugTarget launch() {

		// Validation stores its error on the request, so returning null lets the caller report
		// that message.
		boolean result = validateLaunchParameters();
		if(!result) {
			return null;
		}
		
		DAPLaunchRequestArguments arguments = fRequest.getArguments();
		String launchType = getLaunchType(arguments);
		if(!launchType.equals(DEBUGGER_TYPE)) {
			return null;
		}
		
		String hostName = getISeriesHost(arguments);
		String userId = getUser(arguments);
		String password = getPassword(arguments);
		String programName = getProgram(arguments);
		String libraryName = getLibrary(arguments);
		String startBatchJobCommand = getStartBatchJobCommand(arguments);
		boolean isUpdateProductionFiles = isUpdateProductionFiles(arguments);
		
		// Created before the listener is registered and the launch starts, so any event can count
		// it down.
		fLatch = new CountDownLatch(1);
		
		// Check connection cache
		IBMiConnectionManager connectionManager = IBMiConnectionManager.getDefault();
		IBMiConnection connection = connectionManager.getConnection(hostName, userId);
		String connKey = hostName + "_" + userId; //$NON-NLS-1$
		// A cached connection whose stored digest is missing or differs from this password is
		// disconnected and dropped. MessageDigest.isEqual compares the digests in constant time.
		byte[] passwordDigest = digestPassword(password);
		if(connection != null) {
			byte[] cachedDigest = fPasswordDigests.get(connKey);
			if(cachedDigest == null || !MessageDigest.isEqual(cachedDigest, passwordDigest)) {
				connection.getAS400().disconnectAllServices();
				connectionManager.removeConnection(hostName, userId);
				connection = null;
			}
		}
		if(connection == null) {
			//Create the host
			connection = IBMiConnection.createConnection(hostName, userId, password);
			connectionManager.storeConnectionMap(hostName, userId, connection);
			fPasswordDigests.put(connKey, passwordDigest);
		} 
		else {
			//Clean up the service job
			connection.getAS400().disconnectAllServices();
		}

		// Connect
		try {
			// A SystemMessageException is sent as an output event, set as the request message and
			// logged before the launch gives up.
			result = connection.connect();
		} catch (SystemMessageException sme) {
			fDapSession.process(new DAPOutputEvent(fDapSession, sme.toString(), true));
			fRequest.setMessage(new DAPMessage(sme.toString(), false));
			AS400DebugPlugin.logError(sme);
			return null;
		}

		// Check debugrouter
		boolean debugRouterStarted = IDEALServerDetector.isDebugrouterStarted(connection);
		// This check runs before the debug event listener is registered, so this exit has no
		// listener to remove.
		if(!debugRouterStarted) {
			System.out.println(AS400DebugResources.DEBBUGROUTER_NOTSTARTED);
			fRequest.setMessage(new DAPMessage(AS400DebugResources.DEBBUGROUTER_NOTSTARTED, false));
			fDapSession.process(new DAPOutputEvent(fDapSession, AS400DebugResources.DEBBUGROUTER_NOTSTARTED, false));
			return null;
		}

		// Register debug event listener
		DebugPlugin.getDefault().addDebugEventListener(this);

		// Perform launch
		ILaunchConfigurationType type = DebugPlugin.getDefault().getLaunchManager().getLaunchConfigurationType(IDEAL_BATCH_APPLICATION);
		// The listener is registered before launching so the new target's CREATE event is not
		// missed; both catch blocks remove it again.
		try {
			// A null container keeps the configuration locally in workspace metadata rather than
			// in a project.
			ILaunchConfigurationWorkingCopy copy = type.newInstance(null, newLaunchConfigurationName(programName));
			copy.setAttribute("com.ibm.etools.systems.as400.debug.ui.connection.connectionName.", connection.getConnectionName()); //$NON-NLS-1$
			copy.setAttribute("com.ibm.etools.systems.as400.debug.ui.debugProgram.name.", programName); //$NON-NLS-1$
			copy.setAttribute("com.ibm.etools.systems.as400.debug.ui.debugProgram.library.", libraryName); //$NON-NLS-1$
			copy.setAttribute("com.ibm.etools.systems.as400.debug.ui.debugProgram.type.", TYPE_PGM); //$NON-NLS-1$
			
			// A missing or blank command is replaced by a generated one, e.g. "SBMJOB CMD(CALL
			// PGM(MYLIB/MYPGM))".
			if(startBatchJobCommand == null || startBatchJobCommand.trim().isEmpty()) {
				startBatchJobCommand = generateSBMJobCommand(programName, libraryName); 
			}
			copy.setAttribute("com.ibm.etools.systems.as400.debug.ui.launchCommand.LaunchCommandName", startBatchJobCommand); //$NON-NLS-1$
			
			// The attribute is written only when true and is otherwise left absent.
			if(isUpdateProductionFiles) {
				copy.setAttribute("com.ibm.etools.systems.as400.debug.ui.checkBox.updateProductionFiles.", isUpdateProductionFiles); //$NON-NLS-1$
			}
				
	
	  		// The saved configuration is kept because handleDebugEvent matches events against it
	  		// by identity.
	  		fLaunchConfiguration = copy.doSave();
			fLaunchConfiguration.launch(ILaunchManager.DEBUG_MODE, null);
		  	// Blocks the calling thread with no timeout until a CREATE or TERMINATE event for this
		  	// launch arrives.
		  	fLatch.await();
		  	
		} catch (CoreException ex) {
			String message = ex.getMessage();
			if(message != null && message.trim().length() > 0) {
				fRequest.setMessage(new DAPMessage(message, false));
			}
			
			// Remove listener
			DebugPlugin.getDefault().removeDebugEventListener(this);
	  		
	  		return null;
	  	} catch (InterruptedException ex) {
	  		// Remove listener
			DebugPlugin.getDefault().removeDebugEventListener(this);
	  		
	  		return null;
	  	}
		
		// A target already terminated when launch resumes is reported as a failure with the
		// DBGM0001 message.
		if(fDebugTarget != null && fDebugTarget.isTerminated()) {
			fDebugTarget = null;
			fRequest.setMessage(new DAPMessage(IBMiDAPMessages.DBGM0001, false));
		}
		
		return fDebugTarget;
	}
	
	/**
	 * Checks host, program and library in that order and reports only the first one that is blank.
	 * It returns true only when arguments exist and the request carries no message, including one
	 * set before this call.
	 */
	private boolean validateLaunchParameters() {
		
		DAPLaunchRequestArguments arguments = fRequest.getArguments();
		if(arguments != null) {
			String host = arguments.getPropertyAsString(HOST);
			String programName = arguments.getPropertyAsString("program"); //$NON-NLS-1$
			String libraryName = arguments.getPropertyAsString(LIBRARY);
			
			if(host == null || host.trim().isEmpty()) {
				fRequest.setMessage(new DAPMessage(NLS.bind(Messages.EQARD1013, HOST), true));
			}
			else if(programName == null || programName.trim().isEmpty()) {
				fRequest.setMessage(new DAPMessage(NLS.bind(Messages.EQARD1013, "program"), true)); //$NON-NLS-1$
			}
			else if(libraryName == null || libraryName.trim().isEmpty()) {
				fRequest.setMessage(new DAPMessage(NLS.bind(Messages.EQARD1013, LIBRARY), true));
			}
		}
		else {
			return false;
		}
		
		return (fRequest.getMessage() == null ? true : false);
	}
	
	/**
	 * Resolution order: localhost unless the local-only property is "false". Otherwise
	 * iseriesHost, falling back to host, then "localhost" if that name resolves to this machine's
	 * address. A name that cannot be resolved is returned unchanged.
	 */
	private String getISeriesHost(DAPLaunchRequestArguments arguments) {
		
        try {
        	String localOnlyProp = System.getProperty(PROPERTY_LOCAL_ONLY);
        	// A SecurityException from reading the property is ignored, and the host is then taken
        	// from the arguments.
        	if(localOnlyProp == null || !localOnlyProp.equalsIgnoreCase("false")) { //$NON-NLS-1$
        		return "localhost"; //$NON-NLS-1$
        	}
        }
        catch(SecurityException ex) {
        	// NOP
        }
        
        String iseriesHost = arguments.getPropertyAsString(ISERIES_HOST);
		if(iseriesHost == null || iseriesHost.trim().isEmpty()) {
			iseriesHost = arguments.getPropertyAsString(HOST);
		}
		
		try {
			InetAddress localIP = InetAddress.getLocalHost();
			InetAddress hostIP = InetAddress.getByName(iseriesHost);
			if(!localIP.equals(hostIP)) {
				return iseriesHost;
			}
			else {
				return "localhost"; //$NON-NLS-1$
			}
		} catch (UnknownHostException ex) {
			return iseriesHost;
		}
	}
	
	private String getUser(DAPLaunchRequestArguments arguments) {
		return arguments.getPropertyAsString("user"); //$NON-NLS-1$
	}

	/**
	 * The argument holds Base64 text; the decoded bytes become a string in the platform default
	 * charset.
	 */
	private String getPassword(DAPLaunchRequestArguments arguments) {
		String encodedPassword = arguments.getPropertyAsString("password"); //$NON-NLS-1$
		byte[] decodedBytes = Base64.getDecoder().decode(encodedPassword);
		String password = new String(decodedBytes);
		return password;
	}
	
	/**
	 * Hashes the UTF-8 bytes of the password. Java platforms are required to support SHA-256, so
	 * the checked exception is rethrown unchecked.
	 */
	private static byte[] digestPassword(String password) {
		try {
			return MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)); //$NON-NLS-1$
		} catch (NoSuchAlgorithmException ex) {
			throw new IllegalStateException(ex);
		}
	}
	
	private String getLibrary(DAPLaunchRequestArguments arguments) {
		return arguments.getPropertyAsString(LIBRARY);
	}
	
	private String getProgram(DAPLaunchRequestArguments arguments) {
		return arguments.getPropertyAsString("program"); //$NON-NLS-1$
	}
	
	private String getStartBatchJobCommand(DAPLaunchRequestArguments arguments) {
		return arguments.getPropertyAsString(START_BATCH_JOB_COMMAND);
	}
	
	private String getLaunchType(DAPLaunchRequestArguments arguments) {
		return arguments.getPropertyAsString("type"); //$NON-NLS-1$
	}
	
	private boolean isUpdateProductionFiles(DAPLaunchRequestArguments arguments) {
		return arguments.getPropertyAsBoolean(UPDATE_PRODUCTION_FILES);
	}
	
	/**
	 * If "MYPGM (Batch)" exists it tries "MYPGM_1 (Batch)", then "MYPGM_2 (Batch)", until a name
	 * is free.
	 */
	private String newLaunchConfigurationName(String programName) throws CoreException {

		ILaunchManager manager= DebugPlugin.getDefault().getLaunchManager();

		String configName = programName + " (Batch)"; //$NON-NLS-1$
		int count = 1;
		while (manager.isExistingLaunchConfigurationName(configName)) {
			configName = programName + '_' + String.valueOf(count) + " (Batch)"; //$NON-NLS-1$
			count++;
		}
		
		return configName;
	}	
	
	/**
	 * Library "MYLIB" and program "MYPGM" give "SBMJOB CMD(CALL PGM(MYLIB/MYPGM))".
	 */
	private String generateSBMJobCommand(String programName, String libraryName) {
		return SBMJOB_COMMAND_PREFIX + libraryName + "/" + programName + "))"; //$NON-NLS-1$
	}

	@Override
	public void handleDebugEvents(DebugEvent[] events) {

		for (DebugEvent event : events) {
			handleDebugEvent(event);
		}
	}	
    
	/**
	 * Handles three cases: creation of this launch's target, termination of the tracked target,
	 * and a thread suspend within this launch.
	 */
	private void handleDebugEvent(DebugEvent event) {
		
		Object source = event.getSource();
	    int kind = event.getKind();
		
		// Identity comparison with fLaunchConfiguration ignores targets created by other launches.
		if (source instanceof DAASDebugTarget && kind == DebugEvent.CREATE && ((DAASDebugTarget)source).getLaunch().getLaunchConfiguration() == fLaunchConfiguration) {
	    	
	    	DAASDebugTarget target = (DAASDebugTarget)source;
	    	fDebugTarget = target;
	    	// The session gets the target before the latch opens, so launch returns a target
	    	// already attached to the session.
	    	fRequest.getDAPSession().setDebugTarget(target);
	    	DebugEngine engine = fDebugTarget.getDebugEngine();
	    	if (engine != null) {
	    		// Subscribes to engine events so that errorOccurred and messageReceived can feed
	    		// the DAP session.
	    		engine.addEventListener(this);
	    	}
	    	
	    	fLatch.countDown();  	
	    	
		} else if (source == fDebugTarget && kind == DebugEvent.TERMINATE) {

			// A termination while launch is still waiting means the launch failed; releasing the
			// latch unblocks it, and the target's last error text becomes the request message.
			if(fLatch.getCount() > 0) {
				fLatch.countDown();
				
				DAASDebugTarget target = (DAASDebugTarget)source;
				String lastErrorText = target.getLastErrorText();
				if(lastErrorText != null && !lastErrorText.isEmpty()) {
					fRequest.setMessage(new DAPMessage(lastErrorText, true));
				}
			}
	    	// Clearing the tracked target and configuration, then removing the listener, makes
	    	// later events for this launch no-ops.
	    	fDebugTarget = null;
			fLaunchConfiguration = null;
					
			// Remove listener
			DebugPlugin.getDefault().removeDebugEventListener(this);
			
		} else if (source instanceof IThread && kind == DebugEvent.SUSPEND &&
				((IThread)source).getLaunch().getLaunchConfiguration() == fLaunchConfiguration) {
			// Breakpoint requests queued before the program first stopped are processed once, then
			// the list is cleared so they are not reprocessed.
			if(!fHitFirstThreadSuspend) {
				fHitFirstThreadSuspend = true;
				// Process pending setBreakpoint request
				List<AbstractDAPSetBreakpointsRequest> pendingBPrequests = fRequest.getDAPSession().getPendingBreakpointRequests();
				if(pendingBPrequests != null && !pendingBPrequests.isEmpty()) {
					for(AbstractDAPSetBreakpointsRequest r: pendingBPrequests) {
						r.process(false);
					}
					pendingBPrequests.clear();
				}
			}
		}
	}
	
	
	@Override
	public void commandLogResponse(DebugEngineCommandLogResponseEvent event) {
	}

	@Override
	public void debugEngineTerminated(DebugEngineTerminatedEvent event) {
	}

	@Override
	public void processAdded(ProcessAddedEvent event) {
	}

	/**
	 * Each non-empty error is traced, printed and sent as output; one starting with "DBGP0004I "
	 * also becomes the request message.
	 */
	@Override
	public void errorOccurred(ErrorOccurredEvent event) {
		
		String message = event.getMessage();
		if(message != null && !message.isEmpty()) {
			TraceUtils.logError(message);
			System.out.println(message);
			fDapSession.process(new DAPOutputEvent(fDapSession, message, true));
			
			if(message.startsWith("DBGP0004I ")) {  //$NON-NLS-1$
				fRequest.setMessage(new DAPMessage(message, false));
			}
		}
	}

	@Override
	public void messageReceived(MessageReceivedEvent event) {
		
		String message = event.getMessage();
		// Messages starting with "DBGP0004E " are dropped; every other non-empty message is traced
		// as a warning and sent as output.
		if(message != null && !message.isEmpty() && !(message.startsWith("DBGP0004E "))) {  //$NON-NLS-1$
			TraceUtils.logWarning(message);
			System.out.println(message);
			fDapSession.process(new DAPOutputEvent(fDapSession, message, true));
		}
	}

	@Override
	public void modelStateChanged(ModelStateReadyEvent event) {
	}
}
