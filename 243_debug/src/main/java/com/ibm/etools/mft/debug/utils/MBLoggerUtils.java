/*
 * Formats debugger messages sent to or received from an engine as multi-line text and writes each
 * one at debug level through one shared logger. Both public entry points branch on the message's
 * runtime type. Each builds a header with the command or request type and the engine name, picks a
 * data payload and passes both to logMessageAndData. Null engine ids and null messages are logged
 * with placeholder text.
 */
package com.ibm.etools.mft.debug.utils;

import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.command.core.SourceDebugInfo;
import com.ibm.etools.mft.debug.internal.logger.Logger;
import com.ibm.wbi.debug.messages.DebugCommand;
import com.ibm.wbi.debug.messages.DebugException;
import com.ibm.wbi.debug.messages.DebugInfo;
import com.ibm.wbi.debug.messages.DebugPauseEvent;
import com.ibm.wbi.debug.messages.DebugRuntimeEvent;
import com.ibm.wbi.debug.messages.ExtendedDebugNodeElement;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public class MBLoggerUtils {

	static public final String copyright = 
		 "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)" +
		 "Copyright Examplesoft 2002, 2012 - All Rights Reserved. " +
		 "US Government Users Restricted Rights - Use," + 
		 "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";	

	/**
	 * One logger, keyed to this class, is shared by every logging path here.
	 */
	static Logger logger = Logger.getLogger(MBLoggerUtils.class);
	
	public static void logIncomingMessage(EngineID eid_, Object msg_) {
		
		// get engineID name
		String eidStr = (eid_ != null) ? eid_.getName() : "Null EngineID";
		
		if(msg_ instanceof DebugCommand) {
			// Debug command log properties
			String cmdType = ((DebugCommand) msg_).getCommand();
			String clogMsg = "INCOMING COMMAND :" +
				"\n\t Debug Command Type = " + cmdType + 
				"\n\t EngineID = " + eidStr;
			String cdata = null;
			// For DEBUG_START, the acknowledgement is read as a List of String arrays. In each
			// array, the first entry is a main flow and the rest are its subflows; for example
			// {"M","S1"} adds "MainFlow: M" and then an indented "SubFlow: S1".
			if(cmdType.equals("DEBUG_START")){
				Object resObj = ((DebugCommand) msg_).getAcknowledgement();
				if(resObj instanceof List){
					List retList = (List)resObj;
					// An empty list is logged as no deployed flows. An acknowledgement that is not
					// a List leaves cdata null, so no Data line is written.
					if(retList == null || retList.size()==0){
						cdata = "\n\t\tNo deployed flow is found. The broker did not get flow deployed flownames.";
					}
				
					for(int i=0; retList != null && i<retList.size(); i++){
						String[] flows = (String[])retList.get(i);
						for(int j=0; j<flows.length; j++){								
							if(j==0){
								// its a mainflow name
								cdata = (cdata == null ? "" : cdata) + "\n\t\tMainFlow: " + flows[j]; 
							}else{
								// must be subflow
								cdata = (cdata == null ? "" : cdata) + "\n\t\t\tSubFlow: " + flows[j]; 
							}
						}		
					}					
				}
				logMessageAndData(clogMsg, cdata);
			} else {
				Object resObj = ((DebugCommand) msg_).getAcknowledgement();
				// Other commands log the acknowledgement's string form, or no Data line when it is
				// null.
				logMessageAndData(clogMsg, ((resObj != null) ? resObj.toString() : null));
			}
			
		} else if(msg_ instanceof DebugInfo) {
			// Debug info log properties		
			Object cparams = (Object)((DebugInfo)msg_).getRequestParam();
			Object data = (Object)((DebugInfo)msg_).getAnswer();
			String infoCmdType = ((DebugInfo)msg_).getRequestType();
						
			String clogMsg = "INCOMING COMMAND:  " + 
				"\n\t DebugInfo Request Type = " + infoCmdType + 
				"\n\t EngineID = " + eidStr;
			
			String cdata = "";
			if(cparams!=null){
				// Request parameters come first, then the answer is appended in string form. When
				// both are null, the Data line is empty.
				cdata = "\n\tParams: " + cparams.toString();
			} 
			cdata += (data!=null)?data:"";
			logMessageAndData(clogMsg, cdata);
			
		} else if(msg_ instanceof DebugPauseEvent){
			DebugPauseEvent pauseEvent = (DebugPauseEvent)msg_;
			DebugRuntimeEvent topStackFrame = pauseEvent.getTopStackFrame();
			ExtendedDebugNodeElement dne = (topStackFrame != null) ? (ExtendedDebugNodeElement)topStackFrame.getNode() : null;
			SourceDebugInfo sdi = (dne != null) ? (SourceDebugInfo)dne.getObjectValue("SOURCE_DEBUG_INFO") : null;
						
			String clogMsg = "INCOMING COMMAND:  " + 
				"\n\t DPE Situation Type = " +  pauseEvent.getSituationType() + 
				"\n\t DPE Plugin = " + ((topStackFrame != null) ? topStackFrame.getPluginID() : null) + 
				"\n\t EngineID = " + eidStr;
			
			String cdata = (sdi != null) ? sdi.toString() : " No data";
			// The data for a pause event is the top frame's node in string form, or a single space
			// when there is no node.
			logMessageAndData(clogMsg, (dne != null) ? dne.toString() : " ");

		} else if(msg_ instanceof DebugException) {
			DebugException dex = (DebugException)msg_;

			String clogMsg = "INCOMING COMMAND:  " + 
				"\n\t Command Type = Debug Exception " +
				"\n\t EngineID = " + eidStr;
			logMessageAndData(clogMsg, dex.getMessage());

		} else if(msg_!=null){
			// Unknown type of command
			String clogMsg = "INCOMING COMMAND :" +
				"\n\t Unknown = " + msg_.getClass().toString() + 
				"\n\t EngineID = " + eidStr;
			logMessageAndData(clogMsg, msg_.toString());
		} else {
			logMessageAndData("INCOMING COMMAND :Message is null", null);
		}
	}

	public static void logOutgoingMessage(EngineID eid_, final Object msg_) {
		
		// get engineID name
		String eidStr = (eid_ != null) ? eid_.getName() : "Null EngineID";
		
		if(msg_ instanceof DebugCommand) {
			// Debug command log properties
			Object cparams = (Object)((DebugCommand)msg_).getValue("GENERIC_OBJECT");
			String cmdType = ((DebugCommand) msg_).getCommand();
			String clogMsg = "OUTGOING COMMAND :" +
				"\n\t Command Type = " + cmdType + 
				"\n\t EngineID = " + eidStr ;
			String cdata = getDisplayString(cparams);
			logMessageAndData(clogMsg, cdata);
			
		} else if(msg_ instanceof DebugInfo) {
			// Debug info log properties		
			Object cparams = (Object)((DebugInfo)msg_).getRequestParam();
			String infoCmdType = ((DebugInfo)msg_).getRequestType();
						
			String clogMsg = "OUTGOING COMMAND:  " + 
				"\n\t DebugInfo Request Type = " + infoCmdType + 
				"\n\t EngineID = " + eidStr;
			
			// Outgoing info requests log only their parameters, since no answer exists yet.
			String cdata = (cparams!=null)?cparams.toString():"";
			logMessageAndData(clogMsg, cdata);
			
		} else if(msg_!=null){
			// Unknown type of command
			String clogMsg = "OUTGOING COMMAND :" +
				"\n\t Unknown = " + msg_.getClass().toString() + 
				"\n\t EngineID = " + eidStr;
			logMessageAndData(clogMsg, msg_.toString());
		}else {
			logMessageAndData("OUTGOING COMMAND :Message is null", null);
		}
	}

	private static void logMessageAndData(String msg_, String data_) {
		// A null header is logged as "Empty". A null data value leaves out the Data line, and
		// every entry ends with a newline.
		String msg = "Empty";
		if(msg_ != null) {
			msg = msg_;
		} 
		if(data_ != null) {
			msg += "\n\t Data = "+ data_;
		}		
		msg += "\n";
		logger.debug(msg);
	}
	
	/**
	 * Gives one line per collection element or one "key = value" line per map entry, in iteration
	 * order. Anything else uses toString. Null gives null, while an empty collection or map gives
	 * "".
	 */
	private static String getDisplayString(Object obj_) {
		String result = null;
		if(obj_ instanceof Collection) {
			result = "";
			Collection c = (Collection)obj_;
			Object[] array = c.toArray();
			for (int i = 0; i < array.length; i++) {
				// Each element must be non-null, since toString is called on it.
				result += "\n\t\t" + array[i].toString(); 
			}
		} else if(obj_ instanceof Map) {
			result = "";
			Map m = (Map)obj_;
			Object[] keys = m.keySet().toArray();
			for (int i = 0; i < keys.length; i++) {
				Object val = m.get(keys[i]);				
				// Each key and each value must be non-null, since toString is called on both.
				result += "\n\t\t" + keys[i].toString() + " = " + val.toString();
			}
		} else if(obj_ != null) {
			result = obj_.toString();
		}		
		return result;
	}

}
