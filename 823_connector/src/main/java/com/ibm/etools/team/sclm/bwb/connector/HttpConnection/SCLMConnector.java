/*
 * Carries one SCLM request over HTTP. connect builds an HttpURLConnection from the host, port and
 * connection properties and sets a Basic authorization header. Callers then write the request with
 * a doPut variant and read the reply with a doGet variant, all on that same shared connection.
 * Replies and failures are folded into the shared SCLMOperation's info, all-info and message
 * buffers and its return code, and are echoed to the SCLM log. setMonitor must be called before
 * connect, since nearly every method polls or reports through the monitor, and end stops the log
 * and drops the connection.
 */
package com.ibm.etools.team.sclm.bwb.connector.HttpConnection;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTransformProperties;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnector;
import com.ibm.etools.team.sclm.bwb.connector.plugin.SCLMHttpConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamConstants;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.SCLMLog;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;
import com.ibm.misc.BASE64Encoder;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.PasswordAuthentication;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Properties;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Holds at most one live connection at a time, because connect disconnects any earlier one before
 * opening the next.
 */
public class SCLMConnector implements ISCLMConnector, SCLMTeamConstants {
	public static final String copyright = "Licensed Materials - Property of Example Vendor 5655-R37 (C) Copyright Example Vendor 2005, 2006 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	/**
	 * Kept after connect so handleIOException can print the target address when no connection
	 * object exists.
	 */
	private URL url = null;
	/**
	 * Replaced by connect; disconnected by checkCancel, disconnect, end and getResponse's
	 * runtime-failure path, but only connect sets it to null.
	 */
	private HttpURLConnection con = null;
	/**
	 * Chunk size for copying file bodies in both directions.
	 */
	final static int BUFF_SIZE = 1024;

	IProgressMonitor monitor = null;
	private SCLMLog sclmLog;
	private SCLMOperation operation;
	/**
	 * Set true by getResponse before its helper thread starts and cleared in that thread's finally
	 * block; the calling thread loops on it.
	 */
	private boolean waitingForResponse = false;
	/**
	 * Opened by the helper thread in getResponse, then read line by line and closed by
	 * doGet(Properties).
	 */
	private BufferedReader response = null;
	/**
	 * Milliseconds slept between cancel checks while waiting for a reply, so a cancel or a reply
	 * is noticed within about one second.
	 */
	private static long CANCEL_TEST_INTERVAL = 1000;
	/**
	 * Written by getResponse's helper thread and read by the calling thread once
	 * waitingForResponse turns false.
	 */
	private IOException callException = null;
	/**
	 * When true, calls and raw response lines are echoed to the console.
	 */
	private boolean DEBUG = false;
	
	/**
	 * Starts the log under the operation's name with a fresh log. It installs a JVM-wide default
	 * Authenticator whose override returns the base java.net.Authenticator result, which is null,
	 * so no prompt supplies credentials. Authentication instead rests on the Authorization header
	 * set in connect.
	 */
	public SCLMConnector(SCLMOperation theOp) throws SCLMException {
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.ConnectorCreate")); //$NON-NLS-1$ //$NON-NLS-2$
		operation = theOp;
		sclmLog = SCLMLog.getLog();
		sclmLog.setStartLog(true);
		sclmLog.start(theOp.getName());
		Authenticator.setDefault(new Authenticator() {
			  protected PasswordAuthentication getPasswordAuthentication() {
			    return super.getPasswordAuthentication();
			  }
		});
	}

	/**
	 * Same as the one-argument constructor, except that the caller decides whether the log starts
	 * afresh.
	 */
	public SCLMConnector(SCLMOperation theOp, boolean newLogAction) throws SCLMException {
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.ConnectorCreate")); //$NON-NLS-1$ //$NON-NLS-2$
		operation = theOp;
		sclmLog = SCLMLog.getLog();
		sclmLog.setStartLog(newLogAction);
		sclmLog.start(theOp.getName());
		Authenticator.setDefault(new Authenticator() {
			  protected PasswordAuthentication getPasswordAuthentication() {
			    return super.getPasswordAuthentication();
			  }
		});
	}

	/**
	 * Must run before connect, end or any transfer, because those dereference the monitor without
	 * a null check.
	 */
	public void setMonitor(IProgressMonitor theMonitor) {
		monitor = theMonitor;
	}

	public void connect(Properties sclmProperties) throws SCLMException, InterruptedException {
		// Uses "/BWBCALL" as the default service path.
		connect(sclmProperties, "/BWBCALL");
	}

	/**
	 * Prepares the connection but sends nothing, because HttpURLConnection only contacts the
	 * server when a stream or the response code is requested. An IOException is recorded through
	 * handleIOException and rethrown as SCLMException. A port that fails to parse becomes the
	 * InvalidPort error.
	 */
	public void connect(Properties sclmProperties, String serviceName)
	        throws SCLMException, InterruptedException {
		if(DEBUG){
			System.err.println("SCLM http connect(properties, "+serviceName+")");
		}
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.Connect")); //$NON-NLS-1$ //$NON-NLS-2$
		try {
			String serviceNamePathElement = convertFolder(serviceName);			
			monitor.subTask(NLS.getString("SCLMConnector.EstablishConnection")); //$NON-NLS-1$
			sclmLog.println(NLS.getString("SCLMConnector.EstablishConnection")); //$NON-NLS-1$
			
			sclmLog.println(NLS.getString("SCLMConnector.HostLoc") + ": " + sclmProperties.getProperty("host")); //$NON-NLS-1$ //$NON-NLS-2$
			sclmLog.println(NLS.getString("SCLMConnector.HostPort") + ": " + sclmProperties.getProperty("port")); //$NON-NLS-1$ //$NON-NLS-2$
			sclmLog.println(NLS.getString("SCLM.UserName") + ": " + sclmProperties.getProperty("user")); //$NON-NLS-1$ //$NON-NLS-2$
			checkCancel();
			// Drops a connection left over from an earlier call so only one is live.
			if (con != null) {
				con.disconnect();
				con = null;
			}
			String connectionType = sclmProperties.getProperty("connection"); //$NON-NLS-1$
			String server = sclmProperties.getProperty("host"); //$NON-NLS-1$
			// The trim lets " 8080 " parse to 8080; text such as "80a" goes to the
			// NumberFormatException branch.
			int port = Integer.parseInt(sclmProperties.getProperty("port").trim()); //$NON-NLS-1$

			if (SCLMHttpConnectorPlugin.getDefault().isDebugging()) {
			  SCLMHttpConnectorPlugin.log(IStatus.INFO,"connect: ", connectionType+", "+server+", "+String.valueOf(port)+", "+serviceNamePathElement);
			}
			url = new URL(connectionType, server, port, serviceNamePathElement);
			con = (HttpURLConnection) url.openConnection();
			checkCancel();

			String cred = sclmProperties.getProperty("user") + ":" //$NON-NLS-1$ //$NON-NLS-2$
				+ sclmProperties.getProperty("password"); //$NON-NLS-1$
			BASE64Encoder encoder = new BASE64Encoder();
			// Worked example: user "u" and password "p" give cred "u:p", bytes 0x75 0x3A 0x70,
			// which encode to "dTpw", so the header reads "Basic dTpw". getBytes uses the platform
			// charset, so non-ASCII credentials depend on it.
			String encoding = "Basic " + encoder.encode(cred.getBytes()); //$NON-NLS-1$
			con.setRequestProperty("Authorization", encoding); //$NON-NLS-1$
			con.setAllowUserInteraction(false);
			con.setUseCaches(false);
			con.setDoInput(true);
			// Output is enabled here so doPut can obtain the request body stream later; input is
			// enabled for the doGet variants.
			con.setDoOutput(true);
			checkCancel();
			monitor.worked(1);
		} catch (IOException e) {
			handleIOException(e, sclmProperties);
			// A null con means openConnection never returned, so there is no response code to
			// report.
			if (con == null) {
				throw new SCLMException(Status.ERROR, NLS.getString("SCLM.conErr"), e); //$NON-NLS-1$
			}
			try {
				// Reading the response code can itself fail, so it sits in its own try. Code and
				// message are joined with no separator, so 401 and "Unauthorized" give
				// "401Unauthorized".
				throw new SCLMException(Status.ERROR, String.valueOf(con.getResponseCode()) + con.getResponseMessage(), e);
			} catch (IOException ioe) {			
			  throw new SCLMException(Status.ERROR,NLS.getString("SCLM.conErr"), ioe); //$NON-NLS-1$
			}
		} catch (NumberFormatException nfe) {
			throw new SCLMException(Status.ERROR, NLS.getString("SCLM.InvalidPort"), nfe); //$NON-NLS-1$
		}
	}

	/*********************************************************************************************
	 * 
	 * Convert an SCLM folder name to URL flavor
	 * 
	 */
	private String convertFolder(String folder) {
	    // Escape '#', '$' and '@', which can't appear unescaped in the URL path.
	   String cvt = ""; //$NON-NLS-1$
	   
	   // A null folder yields an empty path element.
	   if (folder==null) return cvt;

	   // Worked example: "A#B@C" becomes "A%23B%40C"; all other characters are copied unchanged.
	   for(int i=0; i<folder.length(); i++){
	      char ch = folder.charAt(i);
	      if (ch=='#') cvt = cvt + "%23"; //$NON-NLS-1$
	      else if (ch=='$') cvt = cvt + "%24"; //$NON-NLS-1$
	      else if (ch=='@') cvt = cvt + "%40"; //$NON-NLS-1$	      
	      else cvt = cvt + ch;
	   }
	   
	   return cvt;
	}
	/**
	 * Writes the request body: key=value pairs in Hashtable enumeration order, which is
	 * unspecified, then any JCL between JOBCARD tags, then the raw MEMDATA text. Nothing is read
	 * back here; a doGet call reads the reply. A cancel while writing sets RC 8 and returns
	 * normally instead of propagating.
	 */
	public void doPut(Properties func) throws SCLMException, InterruptedException {
		if(DEBUG){
			System.err.println("SCLM http doPut(Properties "+func.toString()+")");
		}
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.doPut")); //$NON-NLS-1$ //$NON-NLS-2$		
		PrintWriter out = null;
		
		try {
			monitor.subTask(NLS.getString("SCLMConnector.PutOperation")); //$NON-NLS-1$
			sclmLog.println(NLS.getString("SCLMConnector.PutOperation") + " " + SCLMTeamPlugin.formatDate()); //$NON-NLS-1$ //$NON-NLS-2$
			checkCancel();

			out = new PrintWriter(con.getOutputStream());

			Enumeration e = func.keys();
			Object key = null;
			while (e.hasMoreElements()) {
				key = e.nextElement();
				// These two keys are written after the pairs as whole blocks, not as key=value
				// text.
				if (key.equals("MEMDATA")) continue; // Handled at end
				if (key.equals("JCL")) continue;     // Handled at end
				// The separator depends on whether another key follows: keys a=1 and b=2 give
				// "a=1&b=2\n".
				out.print(key + "=" + func.get(key) //$NON-NLS-1$
				    + (e.hasMoreElements() ? '&' : '\n'));				
			}
			
			String jcl = (String)func.get("JCL");
			if (jcl != null) {
			  out.println("<JOBCARD>");
			  out.println(jcl);
			  out.println("</JOBCARD>");
			}
			
			// MEMDATA must be a StringBuffer; any other type throws ClassCastException, which the
			// generic branch turns into SCLMException.
			StringBuffer stBuf = (StringBuffer) func.get("MEMDATA"); //$NON-NLS-1$
			if (stBuf != null) {
				out.print(stBuf.toString());
			}
			checkCancel();
		} catch (InterruptedException iex) {
			operation.setRC(8);
		} catch (IOException ioe) {
			handleIOException(ioe, func);
			throw new SCLMException(Status.ERROR,ioe);
		} catch (Exception ex) {
			SCLMHttpConnectorPlugin.log(IStatus.ERROR,"doPut", ex);
			throw new SCLMException(Status.ERROR,ex);			
		} finally {
			// Runs on every path; closing the writer flushes and ends the body before the reply is
			// read.
			monitor.worked(1);
			if (out != null) {
				out.flush();
				out.close();
			}
		}
	}

	/**
	 * Uploads a file as a PUT with an octet-stream body. When bidi support is enabled and the
	 * operation requires it, the file is first transformed into the operation's bidi file, that
	 * file is sent, and then it is deleted. The HTTP status is checked in finally: a non-2xx code
	 * is logged and appended to the message, but not thrown.
	 */
	public void doPut(File inFile) throws SCLMException, InterruptedException {
		if(DEBUG){
			System.err.println("SCLM http doPut(File "+inFile.getAbsoluteFile()+")");
		}
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.doPutFile")); //$NON-NLS-1$ //$NON-NLS-2$
		FileInputStream fis = null;
		DataOutputStream out = null;
		boolean isBidiTransformRequired = false;
		boolean doTransform = false;
		File bidiFile = null;
		BidiTransformProperties bidiProps = null;
		// Reads the bidi switch from the plugin's SCLM data before any I/O; a non-null property
		// set that declines the transform is only logged.
		if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
			// Check if Bidi transform is required
			bidiProps = operation.getBidiProperties();
			if (bidiProps != null && bidiProps.isBidiTransformRequired()) {
				isBidiTransformRequired = true;
				bidiFile = bidiProps.getBidiFile();   				
			} else {
				if (bidiProps != null) {
					sclmLog.println(NLS.getString("BidiTransformMessages.isNotUsed") + bidiProps.getMessage());
				}
			}
		}

		try {
			monitor.subTask(NLS.getString("SCLMConnector.UploadFile") + ": " //$NON-NLS-1$ //$NON-NLS-2$
			    + inFile.getName());
			sclmLog.println(NLS.getString("SCLMConnector.UploadFile") + " " //$NON-NLS-1$ //$NON-NLS-2$
			    + SCLMTeamPlugin.formatDate());
			checkCancel();

			byte[] buf = new byte[BUFF_SIZE];
						
			// Method and content type must be set before getOutputStream opens the request.
			con.setRequestMethod("PUT"); //$NON-NLS-1$
			con.setRequestProperty("Content-Type", "application/octet-stream"); //$NON-NLS-1$
			out = new DataOutputStream(con.getOutputStream());
			String bidiMsg = ""; //$NON-NLS-1$
			if (isBidiTransformRequired) {				
				try {
					// If the transform throws, doTransform stays false and the original file is
					// uploaded instead.
					bidiMsg = BidiTools.doBidiTransform(inFile, bidiFile, bidiProps);
					doTransform = true;
				} catch (Exception e) {
					bidiMsg = NLS.getString("BidiTransformMessages.failed"); //$NON-NLS-1$
					SCLMHttpConnectorPlugin.log(IStatus.ERROR, bidiMsg, e);
				}	
				sclmLog.println(bidiMsg);
			}
			int nbytes = 0;
			// Reads from the transformed copy only when the transform succeeded.
			fis = new FileInputStream(doTransform?bidiFile: inFile);
			while ((nbytes = fis.read(buf)) != -1) {
				out.write(buf, 0, nbytes);
			}
			checkCancel();
		} catch (IOException ioe) {
			handleIOException(ioe, null);
			throw new SCLMException(Status.ERROR, NLS.getString("SCLMConnector.ErrUplFile") //$NON-NLS-1$
			    + inFile.getName(), ioe);
		} catch (Exception ex) {
			throw new SCLMException(Status.ERROR, NLS.getString("SCLMConnector.ErrUplFile") //$NON-NLS-1$
					    + inFile.getName(), ex);
			
		}

		finally {
			monitor.worked(1);
			try {
				if (fis != null)
					fis.close();
				if (out != null) {
					out.flush();
					out.close();
				}
				// Remove the temp file if it was created.
				if ((doTransform) && (bidiFile != null)) bidiFile.delete();
				// Reading the status after closing the body sends the request and waits for the
				// reply. For example 404 appends "HTTP Response Code 404:Not Found".
				int rc = con.getResponseCode();
				if (rc < 200 || rc >= 300) { // Anything that doesn't satisfy a 2xx
					String exStr = "HTTP Response Code " + rc + ":" + con.getResponseMessage(); //$NON-NLS-1$ //$NON-NLS-2$
					sclmLog.println(exStr);
					operation.getMessage().append(exStr + "\n"); //$NON-NLS-1$
				}
			} catch (IOException ioe) {
				handleIOException(ioe, null);
			}
		}
	}

	/**
	 * Waits for the reply through getResponse, then parses it line by line. Lines between info or
	 * report start and end markers go to info. Within those blocks, RC= lines set the return code
	 * and MSG: lines go to the message buffer, with BWB codes translated. Lines outside the blocks
	 * reach only all-info and the log. A final non-2xx HTTP status throws.
	 */
	public void doGet(Properties func) throws SCLMException, InterruptedException {
		if(DEBUG){
			System.err.println("SCLM http doGet(Properties "+func.toString()+")");
		}
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.doGet")); //$NON-NLS-1$ //$NON-NLS-2$
		sclmLog.println(NLS.getString("SCLMConnector.GetOperation") + " " //$NON-NLS-1$ //$NON-NLS-2$
		    + SCLMTeamPlugin.formatDate());
		checkCancel();
		monitor.subTask(NLS.getString("SCLMConnector.Wait")); //$NON-NLS-1$
		try {
			getResponse();
		} catch (IOException ioe) {
			handleIOException(ioe, func);
			monitor.worked(1);
			throw new SCLMException(ioe);
		}
		checkCancel();
		try {
			monitor.subTask(NLS.getString("SCLMConnector.GetOperation")); //$NON-NLS-1$
			String inputLine;
			boolean infoOrReport = false;
			while ((inputLine = response.readLine()) != null) {
				if (DEBUG) {
				  System.out.println(inputLine);
				}
				// Markers are matched trimmed and case-insensitively, in either the tag form or
				// the tilde form, and the marker lines themselves go only to the log and all-info.
				if(this.isInfoStart(inputLine) || this.isReportStart(inputLine)){
					sclmLog.println(inputLine);
					operation.getAllInfo().append(inputLine + "\n");					
					infoOrReport = true;
					continue;
				}
				else if(this.isInfoEnd(inputLine) || this.isReportEnd(inputLine)){
					sclmLog.println(inputLine);
					operation.getAllInfo().append(inputLine + "\n");					
					infoOrReport = false;
					continue;
				}
				else if(infoOrReport){
					sclmLog.println(inputLine);
					if (inputLine.startsWith("RC=")) { //$NON-NLS-1$
						try {
						  operation.getAllInfo().append(inputLine + "\n");
							inputLine = inputLine.trim();
							// For example "RC=4" sets RC 4; "RC=abc" only logs a warning and
							// leaves the earlier RC, and a later RC= line overrides an earlier
							// one.
							String rc = inputLine.substring("RC=".length(), inputLine.length());
							operation.setRC(Integer.parseInt(rc));
						} catch (NumberFormatException nfe) {
							SCLMTeamPlugin.log(Status.WARNING, nfe.toString(), nfe);
						}
						continue; // continue processing info/report
					} else if (inputLine.startsWith("MSG:")) { //$NON-NLS-1$
						operation.getAllInfo().append(inputLine + "\n");
						inputLine = inputLine.substring("MSG:".length(), inputLine.length()); //$NON-NLS-1$ //$NON-NLS-2$
						inputLine = inputLine.trim();
						String[] splitStr = inputLine.trim().split(" ");
						// Worked example: "MSG: BWB00123 text" splits to "BWB00123", which matches
						// five digits and is replaced by the code plus its NLS text, dropping the
						// rest of the line; "BWB1234" has four digits and is kept as sent.
						if (splitStr[0].matches("BWB[0-9]{5}")) {
							if(DEBUG){
								System.out.println(">> Original..... "+inputLine);
							}
							inputLine = splitStr[0] + " " + NLS.getString(splitStr[0]);
							if(DEBUG){
								System.out.println(">> Translated... "+inputLine);
							}							
						}
						else{
							if(DEBUG){
								System.out.println(">> Not Xlated... "+inputLine);
							}
						}
						// Now that we have converted the message we can output it
						operation.getMessage().append(inputLine + "\n"); //$NON-NLS-1$
						continue; // continue processing info/report
					}
					// Plain lines inside a block are the only ones that reach the info buffer.
					operation.getInfo().append(inputLine + "\n"); //$NON-NLS-1$
					operation.getAllInfo().append(inputLine + "\n");
				} else {
					operation.getAllInfo().append(inputLine + "\n");
					sclmLog.println(inputLine);
					continue;
				}
				
			}
			// Closed here and again in finally; closing an already closed BufferedReader does
			// nothing.
			response.close();

			checkCancel();
			int rc = con.getResponseCode();
			sclmLog.println("http rc = " + rc); //$NON-NLS-1$
			operation.getAllInfo().append("http rc = " + rc + "\n");			
			// For example 500 throws an SCLM.IOError message with "HTTP RC 500". That
			// SCLMException is not an IOException, so it skips the catch below.
			if (rc >= 200 && rc < 300) { // Anything that satisfies a 2xx ok
				checkCancel();
				return;
			} else {
				String errorMessage = NLS.getFormattedString("SCLM.IOError", "HTTP RC " //$NON-NLS-1$ //$NON-NLS-2$
				        + String.valueOf(rc));
				throw new SCLMException(new IOException(errorMessage));
			}			

		} catch (IOException ioe) {
			handleIOException(ioe, func);
			throw new SCLMException(ioe);
		} finally {
			monitor.worked(1);
			if (response != null) {
				try {
					response.close();
				} catch (IOException eee) {
				}
			}
		}
	}

	/**
	 * Records a failure on the operation. It sets RC 8, writes the exception class, message and
	 * cause to info, and adds host- or socket-specific text to the message. If a connection exists
	 * it also copies the server's error body. Last, it scans the whole accumulated info for
	 * password texts; because it scans the whole buffer, text left there by earlier failures in
	 * the same operation also matches.
	 */
	private void handleIOException(IOException ioe, Properties sclmProperties) {
		 SCLMHttpConnectorPlugin.log(Status.ERROR, NLS.getFormattedString("SCLM.IOError",  //$NON-NLS-1$
			    ioe.getClass().getName()), ioe);
		operation.getInfo().append(NLS.getString("SCLMConnector.ErrCommunication") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		operation.setRC(8);
		if (ioe.getLocalizedMessage() != null) {
			sclmLog.println(ioe.getMessage());
		}
		if (ioe instanceof UnknownHostException) {
			operation.getMessage().append(NLS.getString("SCLMConnector.UnknownHost") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		} else if (ioe instanceof SocketException) {
			operation.getMessage().append(NLS.getString("SCLMConnector.SocketException") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
		} 
		operation.getInfo().append(ioe.getClass().getName() + ":  ");
		operation.getInfo().append(ioe.getLocalizedMessage());
		operation.getAllInfo().append(ioe.toString());
		if (ioe.getCause() != null) {
			operation.getInfo().append(ioe.getCause().getLocalizedMessage());
		  operation.getAllInfo().append(ioe.getCause().toString());
		}
		if (con != null) {
		  // Append whatever the server sent on the error stream
		  try {
		    // getErrorStream is null when the server sent no error body; chunks of 1000 bytes are
		    // decoded with the platform charset.
		    InputStream in = con.getErrorStream();	
		    if(in != null){
			    BufferedInputStream bin = new BufferedInputStream(in);
			    byte buf[] = new byte[1000];
			    int length = -1;
			    while((length = bin.read(buf, 0, buf.length)) != -1) {
			      String string = new String(buf, 0, length);
    		    operation.getInfo().append(string);
				  operation.getAllInfo().append(string);
			    }
		    }
		  } catch (Exception e) {
	      operation.getInfo().append(e.getLocalizedMessage());
		  }
		} else {
		  operation.getInfo().append(NLS.getString("SCLM.conErr") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
	    if (url != null) {
	      String urlText = url.toExternalForm();
	      operation.getInfo().append(urlText);
	    }			
		}
		// An expired password keeps RC 8 and adds its own message.
		if (operation.getInfo().toString().indexOf("IMW0236E Access denied - password expired") != -1) { //$NON-NLS-1$
			sclmLog.println("Password expired!");
			operation.getMessage().append(NLS.getString("SCLMConnector.ExpiredPassword") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
			operation.setRC(8);
		}
		else if (operation.getInfo().toString().indexOf("IMW0237I Password changed.") != -1) { //$NON-NLS-1$
			if (sclmProperties != null) {
				String password = null;
				password = sclmProperties.getProperty("password");
				// Takes the new password from between the first and last slash: "old/new/" has
				// slashes at 3 and 7, giving "new", which is stored back into the properties.
				int firstIndex = password.indexOf('/');
				int lastIndex = password.lastIndexOf('/');
				if ((firstIndex != -1) && (lastIndex != -1)) {
					// A single slash, or none, leaves RC 8.
					if (firstIndex != lastIndex) {
						password = password.substring(firstIndex + 1, lastIndex);
						// Save the password
						sclmProperties.setProperty("password", password);
						sclmLog.println("Password changed!");
						operation.getMessage().append(NLS.getString("SCLMConnector.PasswordChanged") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
						DialogThread dt = new DialogThread(NLS.getString("PasswordChange.Title"), //$NON-NLS-1$
								NLS.getString("PasswordChange.Desc"), MessageDialog.INFORMATION); //$NON-NLS-1$
						// syncExec blocks until the dialog has run on the display thread; RC is
						// then reset to 0 because the change succeeded.
						Display.getDefault().syncExec(dt);
						operation.setRC(0);
					} else operation.setRC(8);
				}
			} else operation.setRC(8);
		}
		else {
			// Any other failure gets the generic communication message.
			operation.getMessage().append(NLS.getString("SCLMConnector.ErrCommunication") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
			operation.setRC(8);
		}
	}

	/**
	 * getInputStream blocks until the server answers, so it runs on a helper thread while this
	 * thread checks for cancel every CANCEL_TEST_INTERVAL. A runtime failure disconnects and is
	 * wrapped as an IOException. A stored exception is reported through handleIOException and
	 * rethrown.
	 */
	private void getResponse() throws IOException, InterruptedException {
		waitingForResponse = true;
		Thread t = new Thread() {
			public void run() {
				callException = null;
				try {
					SCLMConnector.this.response = new BufferedReader(
					    new InputStreamReader(con.getInputStream()));
				} catch (IOException ioe) {
					callException = ioe;					
				} catch (Exception ex) {
					try {
						if (con != null) con.disconnect();
					} catch (Exception e) {					
					}
					callException = new IOException(ex.getLocalizedMessage());					
				} finally {
					waitingForResponse = false;
				}
			}
		};
		t.start();
		// A reply is noticed up to one interval after it arrives; a cancel throws
		// InterruptedException out of this loop.
		while (waitingForResponse) {
			// check and see if we got cancelled while waiting
			checkCancel();
			// free some cycles to get the work done
			Thread.sleep(CANCEL_TEST_INTERVAL);
		}
		if (callException != null) {
			handleIOException(callException, null);
			throw callException;
		}
	}
	
	/**
	 * Downloads the reply body into outFile, or into the bidi file when a transform is required,
	 * then transforms that file into outFile. A non-2xx status throws SCLMException, which is not
	 * caught here. FileNotFoundException, which the JDK raises for 404-style replies and which an
	 * unopenable local file also raises, sets RC to the HTTP code. Other IOExceptions are recorded
	 * but not rethrown.
	 */
	public void doGet(File outFile) throws SCLMException, InterruptedException {
		if(DEBUG){
			System.err.println("SCLM http doGet(File "+outFile.getAbsoluteFile()+")");
		}
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.doGetFile")); //$NON-NLS-1$ //$NON-NLS-2$
		FileOutputStream fos = null;
		BufferedInputStream in = null;
		boolean isBidiTransformRequired = false;
		boolean doTransform = false;
		File bidiFile = null;
		BidiTransformProperties bidiProps = null;

		try {
			monitor.subTask(NLS.getString("SCLMConnector.DownloadFile") + ": " //$NON-NLS-1$ //$NON-NLS-2$
			    + outFile.getName());
			sclmLog.println(NLS.getString("SCLMConnector.DownloadFile") + " " //$NON-NLS-1$ //$NON-NLS-2$
			    + SCLMTeamPlugin.formatDate());
			checkCancel();
			byte[] buf = new byte[BUFF_SIZE];
			
			// Check if Bidi transform is required				
			if (SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
				bidiProps = operation.getBidiProperties();
				if (bidiProps != null && bidiProps.isBidiTransformRequired()) {							
					isBidiTransformRequired = true;
					bidiFile = bidiProps.getBidiFile();
				} else {
					if (bidiProps != null) {
						sclmLog.println(NLS.getString("BidiTransformMessages.isNotUsed") + bidiProps.getMessage());
					}
				}
			}
			// The local file is opened before the request, so a bad path fails before anything is
			// sent.
			fos = new FileOutputStream(isBidiTransformRequired?bidiFile:outFile);
			con.setRequestMethod("GET"); //$NON-NLS-1$
			con.setRequestProperty("Content-Type", "application/octet-stream"); //$NON-NLS-1$
			in = new BufferedInputStream(con.getInputStream(), BUFF_SIZE);

			checkCancel();
			int nbytes = 0;
			while ((nbytes = in.read(buf)) != -1) {
				fos.write(buf, 0, nbytes);
			}
			int rc = con.getResponseCode();
			sclmLog.println("http rc = " + rc); //$NON-NLS-1$
			if (rc < 200 || rc >= 300) { // Anything outside 2xx is bad
				throw new SCLMException(Status.ERROR, "HTTP Response Code " + rc + ":" + con.getResponseMessage()); //$NON-NLS-1$ //$NON-NLS-2$
			}
		  checkCancel();
		  // Set only after a complete 2xx download, so a failed transfer leaves the temporary file
		  // untransformed.
		  if (isBidiTransformRequired) doTransform = true; 
		} catch (FileNotFoundException fnfEx) {
			try {
  			operation.getInfo().append(fnfEx.getLocalizedMessage() + "\n");
				operation.getInfo().append(NLS.getString("SCLMConnector.ConfigErr") + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
				operation.getAllInfo().append(fnfEx.toString());
				operation.getMessage().append(con.getResponseMessage() + "\n");			 //$NON-NLS-2$
				// RC becomes the HTTP code itself, for example 404, not 8.
				operation.setRC(con.getResponseCode());
				sclmLog.println("http rc = " + con.getResponseCode() + ":" + con.getResponseMessage());
  		} catch (IOException ioEx) {
				operation.getInfo().append(NLS.getString("SCLMConnector.ErrCommunication"));
				operation.getInfo().append(ioEx.getMessage());				
  		}
		} catch (IOException ioe) {
			handleIOException(ioe, null);
		}
		finally {
			monitor.worked(1);
			try {
				if (in != null)
					in.close();
				if (fos != null) {
					fos.flush();
					fos.close();
				}
			} catch (IOException e) {
			}
		}		
		// Runs after the streams are closed, so the bidi file is fully written before it is read.
		if (doTransform) {
			String bidiMsgString = ""; //$NON-NLS-1$
			try {
				bidiMsgString = BidiTools.doBidiTransform(bidiFile, outFile, bidiProps);
			} catch (IOException ioEx) {
				bidiMsgString = NLS.getString("BidiTransformMessages.failed"); //$NON-NLS-1$
				SCLMHttpConnectorPlugin.log(IStatus.ERROR, "doGet", bidiMsgString); //$NON-NLS-1$
				handleIOException(ioEx,null);
			} catch (Exception e) {
				bidiMsgString = NLS.getString("BidiTransformMessages.failed"); //$NON-NLS-1$
			}
			sclmLog.println(bidiMsgString);
		}
	}

	/**
	 * Leaves con set, so a later connect disconnects it again harmlessly.
	 */
	public void disconnect() {
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.Disconnect")); //$NON-NLS-1$ //$NON-NLS-2$
		if (con != null)
			con.disconnect();
	}

	/**
	 * Logs a cancellation if one happened, then stops the log and disconnects; the monitor must be
	 * set.
	 */
	public void end() {
		TraceHelper.trace("Trace", NLS.getString("SCLMConnector.End")); //$NON-NLS-1$ //$NON-NLS-2$
		if (monitor.isCanceled()) {
			sclmLog.println(operation.getName() + " " + NLS.getString("SCLM.Cancelled")); //$NON-NLS-1$ //$NON-NLS-2$
		}		
		sclmLog.stop();
		if (con != null)
			con.disconnect();
	}

	/**
	 * Disconnects before throwing, so a caller that catches the exception has no live connection
	 * left.
	 */
	public void checkCancel() throws InterruptedException {
		if (monitor.isCanceled()) {
			if (con != null)
				con.disconnect();
			throw new InterruptedException();
		}
	}
	
	/**
	 * "  <dtinfo> " matches because the line is trimmed and compared without case; the three
	 * helpers below follow the same rule.
	 */
	private boolean isInfoStart(String line){
		if(line.trim().equalsIgnoreCase("<DTINFO>")){
			return true;
		}
		else if(line.trim().equalsIgnoreCase("~~ INFO START ~~")){
			return true;
		}			
		return false;
	}
	
	private boolean isInfoEnd(String line){
		if(line.trim().equalsIgnoreCase("</DTINFO>")){
			return true;
		}		
		else if(line.trim().equalsIgnoreCase("~~ INFO END ~~")){
			return true;
		}		
		return false;
	}
	
	private boolean isReportStart(String line){
		if(line.trim().equalsIgnoreCase("<DTREPORT>")){
			return true;
		}		
		else if(line.trim().equalsIgnoreCase("~~ REPORT START ~~")){
			return true;
		}		
		return false;		
	}
	
	private boolean isReportEnd(String line){
		if(line.trim().equalsIgnoreCase("</DTREPORT>")){
			return true;
		}
		else if(line.trim().equalsIgnoreCase("~~ REPORT END ~~")){
			return true;
		}		
		return false;
	}
}
