/*
 * Runs from the command line to make a running workspace write a stack trace log. main checks that
 * the given workspace path exists. runStackReportForWorkspace then reads the port number from
 * stackTool.properties under that workspace's .metadata directory, where the server side stores
 * the port it bound at startup. runStackReport sends the command as one line to that port on the
 * loopback address. All failures are reported on the console and never thrown to the caller.
 */
package com.ibm.etools.stacktool.client;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Properties;

public class Client {

	public static final int DEAFULT_PORT_NUMBER = 9000;
	/**
	 * Must match the file name the server side writes under the workspace's .metadata directory;
	 * the client only reads it.
	 */
	public static final String STACKTOOL_PROPERTIES = "stackTool.properties"; //$NON-NLS-1$
	public static final String STACKTOOL_PORTNUM_PROP = "portNumber"; //$NON-NLS-1$
	public static final String WORKSPACELIST_PROP = "workspaceList"; //$NON-NLS-1$
	public static final String WORKSPACE_DELIMITER_TXT = "|"; //$NON-NLS-1$
	/**
	 * Regular-expression form of the pipe delimiter, escaped because a bare | means alternation in
	 * a regex.
	 */
	public static final String WORKSPACE_DELIMITER_REG = "\\|"; //$NON-NLS-1$
	public static final String METADATA_DIR = ".metadata"; //$NON-NLS-1$

	/**
	 * Requires the workspace to contain a .metadata directory, then loads the properties file from
	 * it. Only a positive parsed port is passed on to runStackReport. A missing properties file
	 * prints a message instead of throwing.
	 */
	private static void runStackReportForWorkspace(String command, String currentWorkspace) {
		File metadataDir = new File(currentWorkspace + "/" + METADATA_DIR); //$NON-NLS-1$
		if (metadataDir == null || !(metadataDir.exists())) {
			System.out.println("The input workspace " + currentWorkspace + " is not a valid workspace"); //$NON-NLS-1$ //$NON-NLS-2$
			return;
		}
		FileInputStream in = null;
		Properties props = new Properties();
		try {
			in = new FileInputStream(currentWorkspace + "/" + METADATA_DIR + "/" + STACKTOOL_PROPERTIES); //$NON-NLS-1$ //$NON-NLS-2$
			if (in != null) {
				props.load(in);
			}
			String portNum = props.getProperty(STACKTOOL_PORTNUM_PROP);
			if (portNum != null) {
				System.out.println(STACKTOOL_PORTNUM_PROP + " = " + portNum); //$NON-NLS-1$
				// An empty value is skipped silently. A value such as "53124" parses to 53124 and
				// is used because it is above zero.
				if (portNum.length() > 0) {
					int portNumber = -1;
					portNumber = Integer.parseInt(portNum);
					if (portNumber > 0) {
						runStackReport(command, portNumber);
					}
				}
			}
		} catch (FileNotFoundException e) {
			System.out.println("The stack trace tool proerties file " + STACKTOOL_PROPERTIES + " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
					in = null;
				}
			} catch (IOException e) {}
		}
	}

	/**
	 * Needs exactly two arguments, the command and an existing workspace path; otherwise it prints
	 * usage or an error and sends nothing.
	 */
	public static void main(String[] args) {

		if (args.length == 2) {
			String command = args[0];
			System.out.println("command = " + command); //$NON-NLS-1$
			String workspace = args[1];
			File f = new File(workspace);
			if (f != null && f.exists()) {
				runStackReportForWorkspace(command, workspace);
			} else {
				System.out.println("The input workspace " + workspace + " does not exist. The absolute path of the workspace must be specified e.g. \"C:\\Documents and Settings\\user\\IBM\\rationalsdp\\workspace\"."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		} else {
			System.out.println("Usage: Client generatestack [\"Workspace Full Path\"]"); //$NON-NLS-1$
		}
	}

	/**
	 * Connects to the local port and sends the command with an auto-flushing println; no reply is
	 * read from the server.
	 */
	private static void runStackReport(String command, int portNum) {

		Socket socket = null;
		PrintWriter out = null;
		BufferedReader in = null;

		try {
			// getByName(null) resolves to the loopback address, matching the server, which binds
			// only to loopback.
			socket = new Socket(InetAddress.getByName(null), portNum);
			out = new PrintWriter(socket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
			out.println(command);
			System.out.println("A stack trace log is generated under your workspace successfully."); //$NON-NLS-1$
			out.flush();

		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Shutting down output first signals end of stream, so the server's readLine loop gets
			// null after the command line and stops reading.
			try {
				if (socket != null) {
					socket.shutdownOutput();
				}
			} catch (IOException e) {
				//Do nothing
			}
			try {
				if (in != null) {
					in.close();
					in = null;
				}
			} catch (IOException e) {
				//Do nothing
			}
			try {
				if (out != null) {
					out.close();
					out = null;
				}
			} catch (Exception e) {
				//Do nothing
			}
			try {
				if (socket != null) {
					socket.close();
					socket = null;
				}
			} catch (IOException e) {
				//Do nothing
			}
		}
	}
}
