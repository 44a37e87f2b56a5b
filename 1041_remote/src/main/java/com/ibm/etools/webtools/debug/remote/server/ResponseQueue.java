package com.ibm.etools.webtools.debug.remote.server;

import com.ibm.etools.webtools.debug.remote.RemoteWebDebugPlugin;
import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;

import java.util.HashMap;
import java.util.Map;

/**
 * Responses from the remote debugger, kept by the sequence number of the request they answer until
 * the sender of that request takes them.
 */
public class ResponseQueue {

	private final Map<Long, ResponsePacket> responses = new HashMap<Long, ResponsePacket>();

	/**
	 * Puts the request on the plug-in's request queue (a transport writes it out) and waits up to
	 * timeout msec for its response; null when none came in time.
	 */
	public static ResponsePacket sendRequest(RequestPacket request, long timeout) {
		RemoteWebDebugPlugin plugin = RemoteWebDebugPlugin.getDefault();
		if (plugin == null) {
			return null;
		}
		ResponseQueue queue = plugin.getResponseQueue();
		plugin.getRequestQueue().add(request);
		return queue.waitForResponse(request.getSeq(), timeout);
	}

	public synchronized void responseReceived(ResponsePacket response) {
		responses.put(Long.valueOf(response.getRequestSeq()), response);
		notifyAll();
	}

	/** Takes the response to request seq, waiting up to timeout msec for it; null if none came. */
	public synchronized ResponsePacket waitForResponse(long seq, long timeout) {
		long end = System.currentTimeMillis() + timeout;
		Long key = Long.valueOf(seq);
		while (!responses.containsKey(key)) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				return null;
			}
			try {
				wait(left);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return null;
			}
		}
		return responses.remove(key);
	}

	/** Drops the responses nobody took (the connection is gone). */
	public synchronized void flush() {
		responses.clear();
		notifyAll();
	}
}
