package com.ibm.etools.webtools.debug.remote.server;

import com.ibm.etools.webtools.debug.remote.RemoteWebDebugPlugin;
import com.ibm.etools.webtools.debug.remote.packet.Packet;
import com.ibm.etools.webtools.debug.remote.packet.RequestPacket;
import com.ibm.etools.webtools.debug.remote.packet.ResponsePacket;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The HTTP side of the remote debug connection (registered at /REMOTE_WEB_DEBUG): the browser GETs
 * the next queued request packet and POSTs back the response packets.
 */
public class Servlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	/** How long a GET waits for a request to hand out, in msec. */
	static final long POLL_TIMEOUT = 2000;

	protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		RequestPacket request = null;
		try {
			request = RemoteWebDebugPlugin.getDefault().getRequestQueue().poll(POLL_TIMEOUT, TimeUnit.MILLISECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (request == null) {
			resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
			return;
		}
		resp.setContentType("application/json; charset=UTF-8"); //$NON-NLS-1$
		resp.getWriter().print(request.toJSON());
	}

	protected void doPost(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
		StringBuilder text = new StringBuilder();
		BufferedReader reader = req.getReader();
		for (String line; (line = reader.readLine()) != null;) {
			text.append(line).append('\n');
		}
		Packet packet = Packet.fromJSON(text.toString());
		if (!(packet instanceof ResponsePacket)) {
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "not a response packet"); //$NON-NLS-1$
			return;
		}
		RemoteWebDebugPlugin.getDefault().getResponseQueue().responseReceived((ResponsePacket) packet);
		resp.setStatus(HttpServletResponse.SC_ACCEPTED);
	}
}
