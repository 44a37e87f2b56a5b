package com.ibm.etools.webtools.debug.remote.packet;

import com.ibm.json.java.JSONObject;

import java.util.Map;

/** The remote debugger's answer to the request whose sequence number it carries as "request_seq". */
public class ResponsePacket extends Packet {

	public static final String TYPE_RESPONSE = "response"; //$NON-NLS-1$

	ResponsePacket(JSONObject json, Map<String, String> headers) {
		super(json, headers);
	}

	public long getRequestSeq() {
		Object seq = json.get("request_seq"); //$NON-NLS-1$
		return seq instanceof Number ? ((Number) seq).longValue() : -1;
	}

	public String getCommand() {
		return (String) json.get(RequestPacket.COMMAND);
	}

	/** The response's body; an empty map when it has none. */
	public Map getBody() {
		Object body = json.get("body"); //$NON-NLS-1$
		return body instanceof Map ? (Map) body : new JSONObject();
	}

	public boolean wasSuccessful() {
		return Boolean.TRUE.equals(json.get("success")); //$NON-NLS-1$
	}

	public boolean isRunning() {
		return Boolean.TRUE.equals(json.get("running")); //$NON-NLS-1$
	}
}
