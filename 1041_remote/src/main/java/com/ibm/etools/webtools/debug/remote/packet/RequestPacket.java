package com.ibm.etools.webtools.debug.remote.packet;

import com.ibm.json.java.JSONObject;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** A command to the remote debugger; each new request takes the next sequence number. */
public class RequestPacket extends Packet {

	public static final String TYPE_REQUEST = "request"; //$NON-NLS-1$
	public static final String COMMAND = "command"; //$NON-NLS-1$
	public static final String ARGUMENTS = "arguments"; //$NON-NLS-1$

	private static final AtomicLong nextSeq = new AtomicLong(1);

	/**
	 * @param contextId the debuggee context, or null for commands without one
	 * @param args the command's arguments, or null for none
	 */
	public RequestPacket(String contextId, String command, Map<String, Object> args) {
		super(new JSONObject(), null);
		json.put(SEQ, Long.valueOf(nextSeq.getAndIncrement()));
		json.put(TYPE, TYPE_REQUEST);
		json.put(COMMAND, command);
		if (contextId != null) {
			json.put(CONTEXT_ID, contextId);
		}
		JSONObject arguments = new JSONObject();
		if (args != null) {
			arguments.putAll(args);
		}
		json.put(ARGUMENTS, arguments);
	}

	RequestPacket(JSONObject json, Map<String, String> headers) {
		super(json, headers);
	}

	public String getCommand() {
		return (String) json.get(COMMAND);
	}

	public Map getArguments() {
		return (Map) json.get(ARGUMENTS);
	}
}
