package com.ibm.etools.webtools.debug.server;

import com.ibm.etools.webtools.debug.FireclipsePlugin;
import com.ibm.etools.webtools.debug.IStringAcceptor;
import com.ibm.etools.webtools.debug.IStringOfferer;

import java.util.Properties;
import java.util.concurrent.TimeoutException;

import javax.servlet.ServletContext;

import org.eclipse.core.runtime.Platform;

/**
 * Nanolet which serves update notifications to the FirebugMonitor Extension.
 * <p/>
 * <p/>
 * This Nanolet takes references to a pipe which supplies it strings containing
 * update information, as well as a pipe where it puts the version string of
 * the connected browser.
 * 
 */

public class UpdateNotificationNanolet extends Nanolet {

	private static boolean debug() {
		String opt = "com.ibm.etools.webtools.debug/debug/server";
		String value = Platform.getDebugOption(opt);
		return FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
	}

	private static boolean traceHeartbeat() {
		String opt = "com.ibm.etools.webtools.debug/debug/heartbeatTrace";
		String value = Platform.getDebugOption(opt);
		return FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
	}

	private static String timeoutMessage = "{command: \"heartbeat\"}";

	/**
	 * get timeout message. Normally, this is a heartbeat.
	 * 
	 * @return timeout message or null if the heartbeat is disabled by the
	 *         noHeartbeat debug option
	 */
	public static String getTimeoutMessage() {
		String opt = "com.ibm.etools.webtools.debug/debug/noHeartbeat";
		String value = Platform.getDebugOption(opt);
		boolean disableHeatbeatOnTimeout = 
				FireclipsePlugin.getInstance() != null
				&& FireclipsePlugin.getInstance().isDebugging()
				&& "true".equalsIgnoreCase(value);
		return disableHeatbeatOnTimeout?null:timeoutMessage;
	}

	private IStringOfferer update_offerer; // Pipe supplying update commands
											// for the browser monitor
	private IStringAcceptor version_acceptor; // Pipe receiving the firebug
												// version from the browser monitor

	/**
	 * constructor.
	 * 
	 * @param update_offerer
	 *            a pipe from which this Nanolet takes strings (commands) which
	 *            are sent to the monitoring extension.
	 * 
	 * @param version_acceptor
	 *            a pipe into which the version string sent by the monitoring
	 *            extension is put.
	 */
	public UpdateNotificationNanolet(ServletContext context,
			IStringOfferer update_offerer, IStringAcceptor version_acceptor) {
		super("Update Notifications", context);
		this.update_offerer = update_offerer;
		this.version_acceptor = version_acceptor;
	}

	/**
	 * Records the incoming version message from the monitor, then waits for a
	 * command from update_offerer and sends it back. On a timeout the timeout
	 * message is sent and the version is reset to the empty string.
	 * 
	 * @param uri
	 *            ignored
	 * @param path
	 *            ignored
	 * @param method
	 *            ignored
	 * @param header
	 *            ignored
	 * @param param
	 *            ignored
	 * @param content
	 *            version of firebug sent by the monitor
	 */
	@Override
	public Response serve(String uri, String path, String method,
			Properties header, Properties param, String content) {
		if (debug()) {
			if (traceHeartbeat()) {
				System.out
						.println("UpdateNotificationNanolet Waiting for updates");
			}

			Thread.currentThread().setName("UpdateNotification Listener");
		}

		setVersion(content); // set version, we have a new monitor

		String message; // message to return in the response
		try {
			message = update_offerer.take();
		} catch (TimeoutException e) {
			message = e.getMessage(); // time out produces a heartbeat
			setVersion("");
		}

		if (traceHeartbeat()) {
			System.out.println("UpdateNotificationNanolet sending " + message);
		}
		Response r = new Response(200, MIME_PLAINTEXT, message);
		return r;
	}

	/**
	 * set version in plugin, clear the version pipe, and put the version
	 * into it.
	 * 
	 * @param version
	 *            version to set. Empty after a timeout.
	 */
	private void setVersion(String version) {
		FireclipsePlugin.getInstance().setConnectedFirebugVersion(version);
		synchronized (version_acceptor) {
			version_acceptor.clear();
			version_acceptor.put(version);
		}

	}
}
