/*
 * Listens on a loopback server socket in its own thread and answers a "generatestack" command by
 * dumping every live thread's stack into a timestamped log under the workspace .metadata
 * directory. getInstance lazily creates the single instance. start(int) binds the socket before
 * starting the thread, so getPortNum and shutdown are only usable after it. Connections are
 * handled one at a time inside run's endless loop.
 */
package com.ibm.etools.stacktool.server;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;

public class Server extends Thread {

	private static Server instance;
	/**
	 * Null until start(int) binds it.
	 */
	private ServerSocket serverSocket;

	public static Server getInstance() {

		if (instance == null) {
			instance = new Server();
		}
		return instance;
	}

	private Server() {
		super("Command Server"); //$NON-NLS-1$
	}

	public void run() {

		while (true) {
			try {
				Socket s = serverSocket.accept();
				InputStreamReader rdr = new InputStreamReader(s.getInputStream());

				// Wait for some data...
				while (!rdr.ready()) {
					try {
						sleep(1000);
					} catch (InterruptedException e) {
					}
				}

				BufferedReader buffRdr = new BufferedReader(rdr);
				String temp = ""; //$NON-NLS-1$

				Vector<String> fromClient = new Vector<String>();
				// Reads until end of stream or a blank line, splitting each line on whitespace.
				// For example, "generatestack extra" yields [generatestack, extra], and only the
				// first token is checked, case-insensitively.
				while ((temp = buffRdr.readLine()) != null && !temp.trim().equals("")) { //$NON-NLS-1$
					StringTokenizer st = new StringTokenizer(temp.trim());
					while (st.hasMoreTokens()) {
						fromClient.add(st.nextToken());
					}
				}

				if (fromClient.size() > 0) {
					String command = fromClient.get(0);
					if (command.equalsIgnoreCase("generatestack")) { //$NON-NLS-1$
						generateStackTrace();
					}
				}
				// Closing the reader also closes the accepted socket, because closing a socket's
				// stream closes the socket.
				rdr.close();

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds a yyyyMMdd_HHmmss stamp from the current local time, or returns an empty string if
	 * anything fails.
	 */
	private String getDateAndTime() {
		try {
			Calendar cal = Calendar.getInstance();

			String year = cal.get(Calendar.YEAR) + ""; //$NON-NLS-1$

			// Calendar months are zero-based, so January (0) becomes 1 before padding.
			String month = (cal.get(Calendar.MONTH) + 1) + ""; //$NON-NLS-1$
			if (month.length() < 2) {
				// 0 + month is string concatenation that prefixes "0", so 9 becomes "09".
				month = 0 + month;
			}

			String day = cal.get(Calendar.DAY_OF_MONTH) + ""; //$NON-NLS-1$
			if (day.length() < 2) {
				day = 0 + day;
			}

			String hour = cal.get(Calendar.HOUR_OF_DAY) + ""; //$NON-NLS-1$
			if (hour.length() < 2) {
				hour = 0 + hour;
			}

			String min = cal.get(Calendar.MINUTE) + ""; //$NON-NLS-1$
			if (min.length() < 2) {
				min = 0 + min;
			}

			String sec = cal.get(Calendar.SECOND) + ""; //$NON-NLS-1$
			if (sec.length() < 2) {
				sec = 0 + sec;
			}

			String date = year + month + day;
			String time = hour + min + sec;
			return date + "_" + time; //$NON-NLS-1$
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ""; //$NON-NLS-1$
	}

	/**
	 * Each thread's toString is written on one line, followed by its frames, each indented by two
	 * tabs and ended with CRLF.
	 */
	private void generateStackTrace() {
		IPath workspace = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		workspace = workspace.append(".metadata"); //$NON-NLS-1$
		try {
			String fileName = "stacktrace" + getDateAndTime() + ".log"; //$NON-NLS-1$ //$NON-NLS-2$
			BufferedWriter wtr = new BufferedWriter(new FileWriter(workspace.append(fileName).toOSString()));
			Map<Thread, StackTraceElement[]> map = Thread.getAllStackTraces();
			Iterator<Thread> iter = map.keySet().iterator();
			while (iter.hasNext()) {
				Thread thread = iter.next();
				wtr.write(thread.toString());
				wtr.write("\r\n"); //$NON-NLS-1$
				
				// Frames are taken from the thread at this moment, not from the map's snapshot.
				StackTraceElement[] elements = thread.getStackTrace(); 
				for (int i=0; i< elements.length; i++){
					wtr.write("\t\t"); //$NON-NLS-1$
					wtr.write(elements[i].toString());
					wtr.write("\r\n"); //$NON-NLS-1$
				}
			}
			wtr.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start(int port)
		throws IOException {
		// Port 0 lets the system choose a free port, which getPortNum then reports; a backlog of 0
		// selects the default queue length.
		serverSocket = new ServerSocket(port, 0, InetAddress.getByName(null));
		// Thread.start, which runs run() on the new thread.
		start();
	}

	public int getPortNum() {
		return serverSocket.getLocalPort();
	}

	public void shutdown() {
		try {
			// Closing the socket makes a pending accept in run throw an IOException.
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}
}
