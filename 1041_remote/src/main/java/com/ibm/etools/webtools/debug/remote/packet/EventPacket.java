package com.ibm.etools.webtools.debug.remote.packet;

import com.ibm.json.java.JSONObject;

import java.util.Map;

/** A notice from the remote debugger (onBreak, onContextCreated, ...), named by its "event" member. */
public class EventPacket extends Packet {

	public static final String TYPE_EVENT = "event"; //$NON-NLS-1$

	EventPacket(JSONObject json, Map<String, String> headers) {
		super(json, headers);
	}

	public String getEventName() {
		return (String) json.get(TYPE_EVENT);
	}

	/** The event's "data" member (a map for the events the debugger sends), or null. */
	public Object getData() {
		return json.get("data"); //$NON-NLS-1$
	}
}
