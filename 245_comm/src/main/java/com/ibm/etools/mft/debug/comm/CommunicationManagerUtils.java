/*
 * Static helpers that turn debugger actions into messages and send them to one debug engine. An
 * action becomes a DebugCommand named by a fixed string, with its arguments stored as values; a
 * query becomes a DebugInfo carrying a request-parameter map. Either one is wrapped in a
 * DebugEnvelope with the caller's descriptor and given to the CommunicationManager singleton for
 * the target EngineID. Overloads that take an engine name look the EngineID up in EngineIDManager
 * and then delegate. An unknown name yields null, and that null is passed on unchanged.
 */
package com.ibm.etools.mft.debug.comm;

import com.ibm.etools.mft.debug.comm.jdi.ICommandSenderListener;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;
import com.ibm.wbi.debug.channel.WBIVersionNumberException;
import com.ibm.wbi.debug.messages.DebugCommand;
import com.ibm.wbi.debug.messages.DebugInfo;
import com.ibm.etools.mft.debug.logger.Logger;

import java.util.HashMap;

public class CommunicationManagerUtils {
	private static final String copyright = "Licensed Material - Property of Examplesoft "
			+ " 5724-I66 (C) Copyright Examplesoft Ltd 2005, 2011 - All Rights Reserved."
			+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure "
			+ "restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	/**
	 * Shared by every sender here; failures to build an envelope are logged only at debug level.
	 */
	static Logger logger = Logger.getLogger(CommunicationManagerUtils.class);

	/**
	 * Key names used inside command values and request maps. These fields are not final, so
	 * assigning one changes the key used by every later message. GDC_THREAD and THREAD hold the
	 * same text, so both end up under one key on the engine side.
	 */
	public static String BREAKPOINT_TYPE = "BreakpointType";
	public static String ENABLED = "enabled";
	public static String GDC_THREAD = "thread";
	public static String GDC_DEBUGVARIABLE = "variable";
	public static String HITCOUNT = "count";
	public static String LINK_NAME = "name";
	public static String PIID = "piid";
	public static String PROCESS_TYPE = "ProcessType";

	/**
	 * Element kinds; NODE also serves as the map key for node or instance identifiers in commands
	 * and queries.
	 */
	public static String LINK = "link";
	public static String NODE = "node";
	public static String SOURCE = "source";
	public static String TARGET = "target";

	/**
	 * SOURCE_TYPE is a request-map key; the constants after it are plain value strings.
	 */
	public static String SOURCE_TYPE = "sourceType";
	public static String START = "START";
	public static String SKIP = "SKIP";
	public static String CASE_CONDITION = "CASE_CONDITION";
	public static String JOIN_TRUE = "JOIN_TRUE";
	public static String JOIN_FALSE = "JOIN_FALSE";
	public static String JOIN = "JOIN";
	public static String LINK_TRANSITION_CONDITION = "LINK_TRANSITION_CONDITION";
	public static String COMPLETED = "COMPLETED";
	public static String FAILED = "FAILED";
	
	/**
	 * Key names with an SF_ prefix, used for stack-frame fields.
	 */
	public static String SF_CLASS_NAME = "className";
	public static String SF_METHOD_NAME = "methodName";
	public static String SF_SOURCE_NODE = "sourceNode";
	public static String SF_TARGET_NODE = "targetNode";
	public static String SF_LINE_NUMBER = "lineNo";
	public static String SF_LANGUAGE = "language";

	public static String JDIThread_ID = "jdiThreadID";
	
	public static String THREAD = "thread";
	public static String KEY = "key";
	public static String CLASS = "class";
	public static String METHOD = "method";

	/**
	 * Capitalised variants of the class, method and line keys, kept separate from the lower-case
	 * CLASS and METHOD used in stack-frame queries.
	 */
	public static String CLASS_NAME = "ClassName";
	public static String METHOD_NAME = "MethodName";
	public static String LINE_NUMBER = "LineNumber";
	public static String DISPLAY_NAME = "DisplayName";
	public static String LANGUAGE = "Language";

	/**
	 * Key under which sendStepOut stores the caller's thread key.
	 */
	public static String THREAD_KEY = "sourceThreadKey";
	

	/**
	 * Common send path for every message except sendEndDebug. The object may be a DebugCommand or
	 * a DebugInfo, and it is sent as the envelope's payload without any checks.
	 */
	public static void sendGenericMessage(EngineID eid,
			WBIDebugDescriptor descriptor, Object obj) {
		try {
			// Building the envelope can throw WBIVersionNumberException; in that case nothing is
			// sent.
			DebugEnvelope debugEnvelope = new DebugEnvelope(descriptor, obj);
			CommunicationManager.getInstance().sendMessage(eid, debugEnvelope);
		} catch (WBIVersionNumberException e) {
			// The caller gets no signal that the message was dropped; only a debug log entry
			// records it.
			logger.debug(e);
		}
	}

	public static void sendGenericMessage(String engineName,
			WBIDebugDescriptor descriptor, Object obj) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendGenericMessage(eid, descriptor, obj);
	}

	/**
	 * Sends a bare DEBUG_START command with no values.
	 */
	public static void sendStartDebug(EngineID eid,
			WBIDebugDescriptor descriptor) {

		sendGenericMessage(eid, descriptor, new DebugCommand(
				"DEBUG_START"));
	}

	public static void sendStartDebug(String engineName,
			WBIDebugDescriptor descriptor) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendStartDebug(eid, descriptor);
	}

	/**
	 * Sends a bare DEBUG_END through the listener-less path; sendEndDebug sends the same command
	 * but can attach an ICommandSenderListener.
	 */
	public static void sendStopDebug(EngineID eid,
			WBIDebugDescriptor descriptor) {
		sendGenericMessage(eid, descriptor, new DebugCommand("DEBUG_END"));
	}

	public static void sendStopDebug(String engineName,
			WBIDebugDescriptor descriptor) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendStopDebug(eid, descriptor);
	}

	/**
	 * The second string goes under the NODE key, not a PIID key.
	 */
	public static void sendResume(EngineID eid,
			WBIDebugDescriptor descriptor, String piid, String pipiid) {
		DebugCommand command = new DebugCommand("RESUME_THREAD");
		command.setValue(PIID, piid);
		command.setValue(NODE, pipiid);
		sendGenericMessage(eid, descriptor, command);
	}

	/**
	 * Adds the Integer thread id under GDC_THREAD. For example, sendResume(eid, d, "p1", 7, "n2")
	 * sends RESUME_THREAD with piid=p1, thread=7 and node=n2.
	 */
	public static void sendResume(EngineID eid,
			WBIDebugDescriptor descriptor, String piid, Integer pipiid, String pipiid2) {
		DebugCommand command = new DebugCommand("RESUME_THREAD");
		command.setValue(PIID, piid);
		command.setValue(GDC_THREAD, pipiid);
		command.setValue(NODE, pipiid2);
		sendGenericMessage(eid, descriptor, command);
	}

	public static void sendResume(String engineName,
			WBIDebugDescriptor descriptor, String piid, String pipiid) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendResume(eid, descriptor, piid, pipiid);
	}

	/**
	 * Same value layout as sendResume, but the command name is STEP_IN.
	 */
	public static void sendStepInto(EngineID eid,
			WBIDebugDescriptor descriptor, String piid, String pipiid) {
		DebugCommand command = new DebugCommand("STEP_IN");
		command.setValue(PIID, piid);
		command.setValue(NODE, pipiid);
		sendGenericMessage(eid, descriptor, command);
	}

	/**
	 * Like the four-argument form, plus the thread id under GDC_THREAD ("thread").
	 */
	public static void sendStepInto(EngineID eid,
			WBIDebugDescriptor descriptor, String piid, Integer pipiid, String pipiid2) {
		DebugCommand command = new DebugCommand("STEP_IN");
		command.setValue(PIID, piid);
		command.setValue(GDC_THREAD, pipiid);
		command.setValue(NODE, pipiid2);
		sendGenericMessage(eid, descriptor, command);
	}

	public static void sendStepInto(String engineName,
			WBIDebugDescriptor descriptor, String piid, String pipiid) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendStepInto(eid, descriptor, piid, pipiid);
	}

	/**
	 * Same value layout as sendStepInto, but the command name is STEP_OVER.
	 */
	public static void sendStepOver(EngineID eid,
			WBIDebugDescriptor descriptor, String piid, String pipiid) {
		DebugCommand command = new DebugCommand("STEP_OVER");
		command.setValue(PIID, piid);
		command.setValue(NODE, pipiid);
		sendGenericMessage(eid, descriptor, command);
	}

	public static void sendStepOver(EngineID eid,
			WBIDebugDescriptor descriptor, String piid, Integer pipiid, String pipiid2) {
		DebugCommand command = new DebugCommand("STEP_OVER");
		command.setValue(PIID, piid);
		command.setValue(GDC_THREAD, pipiid);
		command.setValue(NODE, pipiid2);
		sendGenericMessage(eid, descriptor, command);
	}

	public static void sendStepOver(String engineName,
			WBIDebugDescriptor descriptor, String piid, String pipiid) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendStepOver(eid, descriptor, piid, pipiid);
	}
	
	/**
	 * The argument order differs from the other step commands. The first string goes under PIID,
	 * the second under NODE, the Integer under GDC_THREAD, and threadKey under THREAD_KEY. The
	 * command name is STEP_OUT_JAVA.
	 */
	public static void sendStepOut(EngineID eid,
			WBIDebugDescriptor descriptor, String pipiid, Integer threadId, String pipiid2, String threadKey) {
		DebugCommand command = new DebugCommand("STEP_OUT_JAVA");
		command.setValue(PIID, pipiid);
		command.setValue(NODE, pipiid2);
		command.setValue(GDC_THREAD, threadId);
		command.setValue(THREAD_KEY, threadKey);

		sendGenericMessage(eid, descriptor, command);
	}	

	/**
	 * TERMINATE_PROCESS carries only the piid value.
	 */
	public static void sendStopProcess(EngineID eid,
			WBIDebugDescriptor descriptor, String piid) {
		DebugCommand command = new DebugCommand("TERMINATE_PROCESS");
		command.setValue(PIID, piid);
		sendGenericMessage(eid, descriptor, command);
	}

	public static void sendStopProcess(String engineName,
			WBIDebugDescriptor descriptor, String piid) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendStopProcess(eid, descriptor, piid);
	}

	/**
	 * The process type narrows the REMOVE_ALL_BREAKPOINTS command; the two-argument overload sends
	 * it with no values at all.
	 */
	public static void sendRemoveAllBP(EngineID eid,
			WBIDebugDescriptor descriptor, String processType) {
		DebugCommand command = new DebugCommand("REMOVE_ALL_BREAKPOINTS");
		command.setValue(PROCESS_TYPE, processType);
		sendGenericMessage(eid, descriptor, command);

	}

	public static void sendRemoveAllBP(EngineID eid,
			WBIDebugDescriptor descriptor) {
		sendGenericMessage(eid, descriptor, new DebugCommand(
				"REMOVE_ALL_BREAKPOINTS"));
	}

	public static void sendRemoveAllBP(String engineName,
			WBIDebugDescriptor descriptor, String processType) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendRemoveAllBP(eid, descriptor, processType);
	}

	/**
	 * The message text is stored under the literal key "string", not one of the constants above.
	 */
	public static void sendPrintln(EngineID eid,
			WBIDebugDescriptor descriptor, String msg) {
		DebugCommand command = new DebugCommand("PRINT_STRING");
		command.setValue("string", msg);
		sendGenericMessage(eid, descriptor, command);

	}

	public static void sendPrintln(String engineName,
			WBIDebugDescriptor descriptor, String msg) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendPrintln(eid, descriptor, msg);
	}

	/**
	 * Builds the envelope itself rather than calling sendGenericMessage, so it can pass the
	 * listener to the three-argument sendMessage. A version exception is handled the same way: it
	 * is logged and nothing is sent.
	 */
	public static void sendEndDebug(EngineID eid,
			WBIDebugDescriptor descriptor, ICommandSenderListener listener) {
		try {
			DebugCommand command = new DebugCommand("DEBUG_END");
			DebugEnvelope debugEnvelope = new DebugEnvelope(descriptor, command);
			CommunicationManager.getInstance().sendMessage(eid, debugEnvelope,
					listener);
		} catch (WBIVersionNumberException e) {
			logger.debug(e);
		}

	}

	public static void sendEndDebug(String engineName,
			WBIDebugDescriptor descriptor, ICommandSenderListener listener) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendEndDebug(eid, descriptor, listener);
	}

	/**
	 * Passes a null listener.
	 */
	public static void sendEndDebug(EngineID eid,
			WBIDebugDescriptor descriptor) {
		sendEndDebug(eid, descriptor, null);
	}

	public static void sendEndDebug(String engineName,
			WBIDebugDescriptor descriptor) {

		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendEndDebug(eid, descriptor, null);
	}

	/**
	 * Sends a query with no request parameters; requestName alone identifies it.
	 */
	public static void sendQuery(EngineID eid,
			WBIDebugDescriptor descriptor, String requestName) {
		DebugInfo debugInfo = new DebugInfo(requestName);
		sendGenericMessage(eid, descriptor, debugInfo);
	}

	public static void sendQuery(String engineName,
			WBIDebugDescriptor descriptor, String requestName) {
		EngineID eid = EngineIDManager.getInstance()
				.getEngineID(engineName);
		sendQuery(eid, descriptor, requestName);
	}

	/**
	 * The piid argument is stored under NODE ("node"), not PIID. processType and sourceType go
	 * under their own keys. Despite its local name, the map holds request parameters and is
	 * attached with setRequestParam.
	 */
	public static void sendQuery(EngineID eid,
			WBIDebugDescriptor descriptor, String requestName,
			String processType, String piid, String sourceType) {
		DebugInfo debugInfo = new DebugInfo(requestName);
		HashMap reply = new HashMap();
		reply.put(CommunicationManagerUtils.PROCESS_TYPE, processType);
		reply.put(CommunicationManagerUtils.NODE, piid);
		reply.put(CommunicationManagerUtils.SOURCE_TYPE, sourceType);
		debugInfo.setRequestParam(reply);
		sendGenericMessage(eid, descriptor, debugInfo);
	}

	public static void sendQuery(String engineName,
			WBIDebugDescriptor descriptor, String requestName,
			String processType, String piid, String sourceType) {
		EngineID eid = EngineIDManager.getInstance().getEngineID(engineName);
		sendQuery(eid, descriptor, requestName, processType, piid, sourceType);
	}
	
	/**
	 * Always uses the request name BPEL_STACK_FRAME. The five arguments are stored under thread,
	 * key, class, method and jdiThreadID.
	 */
	public static void sendQueryStackFrame(EngineID eid,
			WBIDebugDescriptor descriptor, String thread, String key, String className, 
			String methodName, String jdiThreadID) {
		DebugInfo debugInfo = new DebugInfo("BPEL_STACK_FRAME");
		HashMap reply = new HashMap();
		reply.put(CommunicationManagerUtils.THREAD, thread);		
		reply.put(CommunicationManagerUtils.KEY, key);		
		reply.put(CommunicationManagerUtils.CLASS, className);
		reply.put(CommunicationManagerUtils.METHOD, methodName);
		reply.put(CommunicationManagerUtils.JDIThread_ID, jdiThreadID);
		debugInfo.setRequestParam(reply);
		sendGenericMessage(eid, descriptor, debugInfo);		
	}

	public static void sendQueryStackFrame(String engineName,
			WBIDebugDescriptor descriptor, String thread, String key, String className, 
			String methodName, String jdiThreadID) {
		EngineID eid = EngineIDManager.getInstance().getEngineID(engineName);
		sendQueryStackFrame(eid, descriptor, thread, key, className, methodName, jdiThreadID);
	}
	
	/**
	 * Request name "WBI Stack Frame", with only the thread and a JDI thread id. The id is typed
	 * Object and stored as given.
	 */
	public static void sendQueryWBIStackFrame(EngineID eid,
			WBIDebugDescriptor descriptor, String thread, Object jdiThreadID) {
		DebugInfo debugInfo = new DebugInfo("WBI Stack Frame");
		HashMap reply = new HashMap();
		reply.put(CommunicationManagerUtils.THREAD, thread);
		reply.put(CommunicationManagerUtils.JDIThread_ID, jdiThreadID);
		debugInfo.setRequestParam(reply);
		sendGenericMessage(eid, descriptor, debugInfo);
	}	
}
