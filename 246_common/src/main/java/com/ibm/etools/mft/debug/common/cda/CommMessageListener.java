package com.ibm.etools.mft.debug.common.cda;

import com.ibm.etools.mft.debug.comm.CommunicationManagerUtils;
import com.ibm.etools.mft.debug.comm.EngineID;
import com.ibm.etools.mft.debug.comm.IWBIDebugListener;
import com.ibm.etools.mft.debug.common.CommonDebugDescriptor;
import com.ibm.etools.mft.debug.logger.Logger;
import com.ibm.wbi.debug.channel.DebugEnvelope;
import com.ibm.wbi.debug.channel.WBIDebugDescriptor;
import com.ibm.wbi.debug.messages.DebugInfo;
import com.ibm.wbi.debug.messages.DebugPauseEvent;

import java.util.HashMap;

import org.eclipse.debug.core.DebugEvent;
import org.eclipse.debug.core.DebugPlugin;

/**
 * callback for responding to comm manager message events that come in from the runtime.
 * 
 *
 */
public class CommMessageListener implements IWBIDebugListener {

	Logger logger = new Logger(CommMessageListener.class);
	private static CommMessageListener messageListener = null;
	/**
	 * Keys are the attached engines and values are the last envelope received, which is null until
	 * the first message; containsKey therefore tells whether an engine is attached.
	 */
	private HashMap lastMessage = new HashMap();
	private CommMessageListener () {
	}
	
	public static CommMessageListener getInstance() {
		if (messageListener==null) {
			messageListener = new CommMessageListener();
		}
		return messageListener;
	}
	
	/** 
	 * Define the debug descriptor that will be used by CDA plugins. 
	 * @return The descriptor instance. 
	 */ 
	public WBIDebugDescriptor getWBIDebugDescriptor()
	{ 
		return CommonDebugDescriptor.getInstance();
	}
	
	/**
	 * Debugging has been started against the given engine, start communication
	 * and any additional processing required for this engine.
	 * 
	 * @param e ID of the engine that has debugging enabled
	 */
	public void addEngine (EngineID e) {
		
		logger.debug ("CDA: engine added, e=" + e.getName());
		lastMessage.put (e, null);

		// start debug is only sent when the java property WBI_CDA_START_DEBUG is set
		if (System.getProperty("WBI_CDA_START_DEBUG") != null) 		
			CommunicationManagerUtils.sendStartDebug(e, getWBIDebugDescriptor());

	}
	/**
	 * Debugging has ended against the given engine, end communication
	 * and any additional processing required for this engine.
	 * 
	 * @param e ID of the engine that has debugging enabled
	 */
	public void removeEngine (EngineID e) {
		if (e==null) return;
		// clean up
		
		logger.debug ("CDA: engine removed, e=" + e.getName());
		lastMessage.remove (e);
	}
	
	/**
	 * receive a new message from a particular engine
	 * 
	 * @param eId ID of the engine that has the new message
	 * @param de the message
	 */
	public void newMessage (EngineID eId, DebugEnvelope de) {
		
		// The message is stored before it is inspected, so every message is recorded, including
		// ones that are not stack-frame replies.
		this.storeLastMessage (eId, de);
		
		Object message = de.getMessage();
		if (message instanceof DebugInfo) {
			DebugInfo info = (DebugInfo) message;
			String requestId = info.getRequestType();
			
			// Only stack-frame replies carry a thread ID, and that ID is taken as an EventShunt ID
			// to find the waiting shunt.
			if ((requestId.equals("BPEL_STACK_FRAME")) ||
			    (requestId.equals ("WBI Stack Frame"))) {
				// find the shunt for the thread and fire its events
				HashMap params = (HashMap)info.getRequestParam();
				Integer threadID = (Integer) params.get(CommunicationManagerUtils.JDIThread_ID); 
				EventShunt shunt = EventShuntYard.getEvent (threadID);
				
				if (shunt != null) {
					
					Object ans = info.getAnswer();
					// Any answer that is not a pause event is stored as null, but the shunt still
					// becomes complete and its events are fired.
					if (!( ans instanceof DebugPauseEvent )) ans = null;
					shunt.setDebugPauseEvent((DebugPauseEvent)ans);
					
					DebugEvent [] dev = shunt.getDebugEvents();
					DebugPlugin.getDefault().fireDebugEventSet(dev);
		
				}	
			}
		
		}

	}
	
	/**
	 * Store the last message received from the given engine.
	 * 
	 * @param eId
	 * @param de
	 */
	private void storeLastMessage (EngineID eId, DebugEnvelope de) {
		lastMessage.put (eId, de);
	}
	
	public DebugEnvelope getLastMessage (EngineID eId) {
		return (DebugEnvelope)lastMessage .get(eId);
	}
	
	/**
	 * is the given engine currently being debugged. 
	 * 
	 * @param eId engine to be tested.
	 * @return true if the engine is currently being debugged
	 */
	public boolean isAttached (EngineID eId) {
		return lastMessage.containsKey(eId);
	}
	
	/**
	 * is the current engine available/responding
	 * 
	 * @param e the engine to be tested
	 * @return always true
	 */
	public boolean isResponding (EngineID e) {
		return true;
	}
	
}
