package com.ibm.etools.webtools.debug.remote.packet;

import com.ibm.json.java.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One Crossfire protocol packet: a JSON object ("seq", "type" and the fields of its kind) sent after
 * CRLF-terminated "name:value" header lines (at least Content-Length, the body's length in bytes).
 */
public abstract class Packet {

	public static final String CONTENT_LENGTH = "Content-Length"; //$NON-NLS-1$
	public static final String SEQ = "seq"; //$NON-NLS-1$
	public static final String TYPE = "type"; //$NON-NLS-1$
	public static final String CONTEXT_ID = "context_id"; //$NON-NLS-1$

	protected final JSONObject json;
	private final Map<String, String> headers = new LinkedHashMap<String, String>();

	protected Packet(JSONObject json, Map<String, String> headers) {
		this.json = json;
		if (headers != null) {
			for (Map.Entry<String, String> e : headers.entrySet()) {
				// the reader keeps the blank after the colon; the value is stored without it
				this.headers.put(e.getKey().trim(), e.getValue() == null ? "" : e.getValue().trim()); //$NON-NLS-1$
			}
		}
	}

	public static Packet fromJSON(String text) {
		return fromJSON(text, null);
	}

	/**
	 * The packet the JSON text describes, by its "type": event, response or request; null when the
	 * text is no JSON object or names no known type.
	 */
	public static Packet fromJSON(String text, Map<String, String> headers) {
		JSONObject json;
		try {
			json = JSONObject.parse(text);
		} catch (IOException e) {
			return null;
		}
		Object type = json.get(TYPE);
		if (EventPacket.TYPE_EVENT.equals(type)) {
			return new EventPacket(json, headers);
		} else if (ResponsePacket.TYPE_RESPONSE.equals(type)) {
			return new ResponsePacket(json, headers);
		} else if (RequestPacket.TYPE_REQUEST.equals(type)) {
			return new RequestPacket(json, headers);
		}
		return null;
	}

	public String toJSON() {
		try {
			return json.serialize();
		} catch (IOException e) {
			return "{}"; //$NON-NLS-1$
		}
	}

	/**
	 * The header lines, "name:value", without line ends; Content-Length is that of the JSON body as
	 * sent now (UTF-8 bytes).
	 */
	public String[] getHeaderStrings() {
		Map<String, String> all = new LinkedHashMap<String, String>(headers);
		try {
			all.put(CONTENT_LENGTH, Integer.toString(toJSON().getBytes("UTF-8").length)); //$NON-NLS-1$
		} catch (UnsupportedEncodingException e) {
			all.put(CONTENT_LENGTH, Integer.toString(toJSON().length()));
		}
		String[] lines = new String[all.size()];
		int i = 0;
		for (Map.Entry<String, String> e : all.entrySet()) {
			lines[i++] = e.getKey() + ":" + e.getValue(); //$NON-NLS-1$
		}
		return lines;
	}

	public String getHeader(String name) {
		return headers.get(name);
	}

	public void setHeader(String name, String value) {
		headers.put(name, value);
	}

	/** A top-level member of the packet's JSON object. */
	public Object getProperty(String name) {
		return json.get(name);
	}

	public long getSeq() {
		Object seq = json.get(SEQ);
		return seq instanceof Number ? ((Number) seq).longValue() : -1;
	}

	public String getType() {
		return (String) json.get(TYPE);
	}

	public String getContextId() {
		Object id = json.get(CONTEXT_ID);
		return id == null ? null : id.toString();
	}

	public String toString() {
		return toJSON();
	}
}
