/*
 * Gathers the log text for adding one JAR to a broker archive in two byte buffers, one for the
 * user and one for service details. After construction and start, the caller appends status lines
 * through updateUserLog, updateServiceLog and addElapsedTime. generateUserLog and
 * generateServiceLog then write the buffers out. Write failures on those streams go to the FFDC
 * trace and are not rethrown.
 */
package com.ibm.etools.mft.jcn.java.compiler;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.jcn.JCNToolingPlugin;
import com.ibm.etools.mft.uri.URIPlugin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.logging.Level;

import org.eclipse.core.runtime.IStatus;

public class JarCompilerLog implements BARConstants, IBARNLConstants {

	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft 2002, 2006 - All Rights Reserved. US Government "
	+ "Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	/**
	 * Message keys looked up through JCNToolingPlugin when the elapsed time is formatted.
	 */
	public static final String JAR_BAR_ELAPSED_TIME = "JarCompiler.BAR.elapsed.time";	
	public static final String JAR_BAR_SECONDS = "JarCompiler.BAR.seconds";
	
	private ByteBuffer serviceLogBuffer;
	private ByteBuffer userLogBuffer;
	private String fileName;
	/**
	 * Holds the construction time in milliseconds until addElapsedTime replaces it with the
	 * elapsed seconds.
	 */
	private double timeInSeconds; 

	private BARPlugin barPlugin = BARPlugin.getInstance();
		
	/**
	 * Constructor.
	 * @param name Name of the file being added.
	 */
	public JarCompilerLog(String name) {
		fileName = name;
		userLogBuffer = new ByteBuffer(0);
		serviceLogBuffer = new ByteBuffer(0);
		timeInSeconds = (new Date()).getTime();
	}
	
	/**
	 * 
	 * Writes the processing message for this JAR file to the user log.
	 */
	public void start() {
		// String.getBytes here and below uses the platform default charset.
		byte[] s = ("\n" + barPlugin.getString("BrokerArchiveFile.processingfile") + " " + fileName + "." ).getBytes();
		userLogBuffer.append(s,s.length);		
	}

	/**
	 * 	
	 * Writes the service log buffer to the given stream.
	 * 
	 */
	public void generateServiceLog(OutputStream stream) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "generateServiceLog", new Object[]{stream});		
		try {
			// Writes every byte collected so far; this does not clear the buffer.
			stream.write(serviceLogBuffer.getBytes());
		} catch (IOException ioe) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), ioe);
		}	
		TraceFactory.eINSTANCE.exit(this.getClass(), "generateServiceLog");		
	}

	public void updateServiceLog(int additionState, String msg) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "updateServiceLog", new Object[]{ new Integer(additionState),msg});		
		
		// OK appends a success line and ignores msg; ERROR appends a failure line and then msg if
		// it is not null; any other state adds nothing.
		if (additionState == IStatus.OK) {
			String message = "\n" + barPlugin.getString("BrokerArchiveFile.success", new String[] { fileName } ) + "\n"; 
			byte[] s = message.getBytes();
			serviceLogBuffer.append(s, s.length);
		} else if (additionState == IStatus.ERROR) {
			String message = "\n" + barPlugin.getString("BrokerArchiveFile.failure", new String[] { fileName } ) + "\n"; 
			byte[] s = message.getBytes();
			serviceLogBuffer.append(s, s.length);
			if(msg != null) {
				s = (msg+"\n").getBytes();
				serviceLogBuffer.append(s, s.length);
			}
		} else if (additionState == IStatus.INFO) {
			String message = "\n" + msg + "\n"; 
			byte[] s = message.getBytes();
			// The INFO branch passes the message bytes to setBuffer, whereas every other branch
			// here and in updateUserLog uses append.
			serviceLogBuffer.setBuffer(s);
		}
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "updateServiceLog");		
	}

	public void updateServiceLog(Exception ex, String msg) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "updateSvcLogWithException", new Object[]{msg,ex});		
		
		// msg must not be null, because getBytes is called on it directly.
		serviceLogBuffer.append(msg.getBytes(), msg.getBytes().length);
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		new PrintStream(os);
		// The exception and message also go to the URI plugin trace at FINEST level.
		URIPlugin.writeTrace(Level.FINEST.intValue(), msg, ex);
		byte[] s = os.toByteArray();
		serviceLogBuffer.append(s, s.length);
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "updateSvcLogWithException");		
	}

	public void generateUserLog(OutputStream stream) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "generateUserLog", new Object[]{stream});		
		try {
			stream.write(userLogBuffer.getBytes());
		} catch (IOException ioe) {
			TraceFactory.eINSTANCE.FFDC(this.getClass(), ioe);
		}
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "generateUserLog");
		return;
	}
	
	/**
	 * 
	 * Writes the time elapsed since construction to the user log.
	 */
	public void addElapsedTime() {
	
		// Example: constructed at 1000 ms and called at 3500 ms gives (3500 - 1000) / 1000.0 = 2.5
		// seconds.
		timeInSeconds = (((new Date()).getTime()) - timeInSeconds) / 1000.0d;
		// The pattern "####.####" keeps at most four decimals and drops trailing zeros, so 2.5
		// prints as "2.5" and 3.0 prints as "3".
		byte[] timeElapsed = (JCNToolingPlugin.getString(JAR_BAR_ELAPSED_TIME) + " " +  new DecimalFormat("####.####").format(timeInSeconds) + " " + JCNToolingPlugin.getString(JAR_BAR_SECONDS) + "." + "\n").getBytes();
		userLogBuffer.append(timeElapsed, timeElapsed.length);
	}
	
	public void updateUserLog(int additionState, String msg) {
		TraceFactory.eINSTANCE.entry(this.getClass(), "updateUserLog", new Object[]{ new Integer(additionState),msg});		
		// Mirrors updateServiceLog: OK ignores msg, ERROR adds msg on its own line when it is not
		// null, INFO appends msg between newlines, and other states add nothing.
		if (additionState == IStatus.OK) {
		String message = "\n" + barPlugin.getString("BrokerArchiveFile.success", new String[] { fileName } );
			byte[] s = (message + "\n" ).getBytes();
			userLogBuffer.append(s, s.length);
		} else if (additionState == IStatus.ERROR) {
			String message = "\n" + barPlugin.getString("BrokerArchiveFile.failure", new String[] { fileName } );
			byte[] s = (message + "\n" ).getBytes();
			userLogBuffer.append(s, s.length);
			if(msg != null) {
				s = (msg+"\n").getBytes();
				userLogBuffer.append(s, s.length);
			}
		} else if (additionState == IStatus.INFO) {
			String message = "\n" + msg + "\n"; 
			byte[] s = message.getBytes();
			userLogBuffer.append(s, s.length);
		} 
		
		TraceFactory.eINSTANCE.exit(this.getClass(), "updateUserLog");		
	}	
}
