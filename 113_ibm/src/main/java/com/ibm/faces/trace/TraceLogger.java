package com.ibm.faces.trace;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;

import javax.faces.context.FacesContext;

// TraceLogger is responsible for creating a socket when jsf-trace.jar is present and
// logs the data that is sent to it. It is also responsible for checking if logging
// is enabled (by checking the context parameter "com.ibm.faces.trace.ENABLED" in web.xml).
public class TraceLogger {
	private static Socket socket = null;
	private static Boolean enabled = null;
	private static String host = null;
	private static String port = null;

	
	public static void log (String msg) {
		msg = "<JSFTRACE>\n"+msg+"</JSFTRACE>\n";
		
		if (socket == null) {
			socket = createSocket();
		}
				
		try {
			socket.getOutputStream().write(msg.getBytes("UTF-8"));
		} 
		catch (Exception e) {
		}
	}
	
	private static Socket createSocket () {
		try {
			if (host == null) {
				host = "127.0.0.1";
				port = "4444";
				String initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.HOST");
				if (initParam != null && initParam.length() > 0) {
					host = initParam;
				}
				initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.PORT");
				if (initParam != null && initParam.length() > 0) {
					port = initParam;
				}
			}
			
			System.out.print("JSFTrace: Creating socket... ");

			socket = new Socket(host, Integer.valueOf(port));
			socket.setSendBufferSize(10000);
			
			System.out.println("done");
			
			// wait for the receiver to send CLOSE (or disconnect), then drop the socket
			Thread thread = new Thread() {
				public void run() {
					try {
						BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
						String inputLine;
						while ((inputLine = in.readLine()) != null) {
							if (inputLine.equals("CLOSE")) {
								break;
							}
						}
						
						System.out.print("JSFTrace: Closing socket... ");
						
						in.close();
						socket.close();
						socket = null;
					} 
					catch (Exception e) {
					}
				}
			};
			thread.start();
		} 
		catch (Exception e) {
		}
		
		
		return socket;
	}
	
	public static boolean isEnabled () {
		if (enabled == null) {
			// if initParameter is not specified, default to true
			// this allows users to run the trace with just jsf-trace.jar
			// without specifying anything in web.xml
			enabled = true;
			String initParam = FacesContext.getCurrentInstance().getExternalContext().getInitParameter("com.ibm.faces.trace.ENABLED");
			if (initParam != null && initParam.equals("false")) {
				enabled = false;
			}
		}

		return enabled;
	}
}
