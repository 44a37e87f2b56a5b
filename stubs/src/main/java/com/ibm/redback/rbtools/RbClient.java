/*
 * Stand-in for the U2 RedBack tools (com.ibm.redback.rbtools), the maker's: a client of a RedBack
 * server. No RedBack server can be had, so this client speaks a plain line exchange over TCP with
 * the host:port it is given: it sends "LOGIN <module> <user> <password>" (answered "OK"),
 * "RBOITEMS <module>" and "RBOCLASS <module> <name>", each answered by one line holding a dynamic
 * array. Failures leave the client unconnected and the answers empty.
 */
package com.ibm.redback.rbtools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class RbClient {

	private Socket socket;
	private BufferedReader in;
	private PrintWriter out;
	private String module;

	/** Connects to url ("host:port") and logs in to the module; the outcome is told by hasConnection. */
	public void doConnection(String url, String module, String userId, String password) {
		close();
		int colon = url.lastIndexOf(':');
		try {
			socket = new Socket(url.substring(0, colon), Integer.parseInt(url.substring(colon + 1)));
			socket.setSoTimeout(10000);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
			out = new PrintWriter(new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8), true);
			this.module = module;
			if (!"OK".equals(request("LOGIN " + module + " " + userId + " " + password))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				close();
		} catch (IOException | RuntimeException e) {
			close();
		}
	}

	public boolean hasConnection() {
		return socket != null;
	}

	/** The business objects of the module, one per value; "" when not connected. */
	public String getRBOItems() {
		return request("RBOITEMS " + module); //$NON-NLS-1$
	}

	/** The definition of the business object class (see RbRBOClass); "" when not connected. */
	public String getRBOClass(String name) {
		return request("RBOCLASS " + module + " " + name); //$NON-NLS-1$ //$NON-NLS-2$
	}

	private String request(String line) {
		if (out == null)
			return ""; //$NON-NLS-1$
		out.println(line);
		try {
			String answer = in.readLine();
			return answer == null ? "" : answer; //$NON-NLS-1$
		} catch (IOException e) {
			close();
			return ""; //$NON-NLS-1$
		}
	}

	private void close() {
		try {
			if (socket != null)
				socket.close();
		} catch (IOException e) {
			// closing anyway
		}
		socket = null;
		in = null;
		out = null;
	}
}
