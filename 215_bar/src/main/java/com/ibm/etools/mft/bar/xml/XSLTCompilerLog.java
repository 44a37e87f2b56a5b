/*
 * Gathers log text for one archived file in two in-memory byte buffers, one for the user log and
 * one for the service log, and writes a buffer out when asked. The generate methods add a
 * localized success or failure line naming the file, then write the whole buffer to the given
 * stream. updateSvcLogWithException adds a message and a stack trace to the service buffer without
 * writing it. Because each write sends everything gathered so far, the caller records details
 * first and generates logs afterwards.
 */
package com.ibm.etools.mft.bar.xml;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.IBARNLConstants;
import com.ibm.etools.mft.bar.model.ByteBuffer;
import com.ibm.etools.mft.bar.trace.TraceFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import org.eclipse.core.runtime.IStatus;

public class XSLTCompilerLog implements BARConstants, IBARNLConstants {

	public static final String copyright =
    "Licensed Material - Property of IBM 5724-E11, 5724-E26 " +
    "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use," +
    "duplication or disclosure restricted by GSA ADP " +
    "Schedule Contract with IBM Corp.";    

	/**
	 * Both buffers start empty and only grow, because nothing in this class clears them.
	 */
	private ByteBuffer serviceLogBuffer;
	private ByteBuffer userLogBuffer;
	private String fileName;
	private BARPlugin barPlugin;
	
	public XSLTCompilerLog(String fileName){
		barPlugin = BARPlugin.getInstance();
		this.fileName = fileName;
		userLogBuffer = new ByteBuffer(0);
		serviceLogBuffer = new ByteBuffer(0);
	}

	/**
	 * Adds the success line for OK, or the failure line and any msg for ERROR, to the service
	 * buffer; any other status adds nothing but still writes what is already held.
	 */
	public void generateServiceLog(OutputStream serviceLogStream,int status, String msg)
	{
		TraceFactory.eINSTANCE.entry(getClass(), "generateServiceLog", //$NON-NLS-1$
		new Object[] {serviceLogStream, new Integer(status),msg});

		if (status == IStatus.OK)
		{
			String success_msg = '\n' + barPlugin.getString("BrokerArchiveFile.success", //$NON-NLS-1$
				new String[] {fileName}) + '\n';

			// getBytes uses the platform default charset, so the bytes written depend on where the
			// tool runs.
			byte[] success_array = success_msg.getBytes();
			serviceLogBuffer.append(success_array, success_array.length);
		}
		else if (status == IStatus.ERROR)
		{
			String failure_msg = '\n' + barPlugin.getString("BrokerArchiveFile.failure", //$NON-NLS-1$
				new String[] {fileName}) + '\n';

			byte[] failure_array = failure_msg.getBytes();
			serviceLogBuffer.append(failure_array, failure_array.length);

			if (msg != null)
			{
				String serviceLogMsg = msg + '\n';
				byte[] servicelog_array = serviceLogMsg.getBytes();
				serviceLogBuffer.append(servicelog_array, servicelog_array.length);
			}

		}
		// The whole service buffer is written, including text added earlier such as a stack trace;
		// a write failure is only reported through FFDC and never rethrown.
		try
		{
			serviceLogStream.write(serviceLogBuffer.getBytes());
		}
		catch (IOException ioe)
		{
			TraceFactory.eINSTANCE.FFDC(getClass(), ioe);
		}
		TraceFactory.eINSTANCE.exit(getClass(), "generateServiceLog"); //$NON-NLS-1$
	}

	
	/**
	 * Adds a success or failure line for the file to the user buffer, then writes the whole user
	 * buffer to the stream.
	 */
	public void generateUserLog(OutputStream userLogStream,int status, String msg)
	{
		TraceFactory.eINSTANCE.entry(getClass(), "generateUserLog", //$NON-NLS-1$
		new Object[] {userLogStream, new Integer(status),msg});
		
		if (status == IStatus.OK)
		{
			String success_msg = '\n' + barPlugin.getString("BrokerArchiveFile.success", //$NON-NLS-1$
				new String[] {fileName}) + '\n';

			byte[] success_array = success_msg.getBytes();
			userLogBuffer.append(success_array, success_array.length);
		}
		else if (status == IStatus.ERROR)
		{
			String failure_msg = '\n' + barPlugin.getString("BrokerArchiveFile.failure", //$NON-NLS-1$
				new String[] {fileName}) + '\n';

			byte[] failure_array = failure_msg.getBytes();
			userLogBuffer.append(failure_array, failure_array.length);

			if (msg != null)
			{
				String serviceLogMsg = msg + '\n';
				byte[] uselog_array = serviceLogMsg.getBytes();
				serviceLogBuffer.append(uselog_array, uselog_array.length);
			}

		}
		// A failed write is reported through FFDC and swallowed, so the caller sees no exception.
		try
		{
			userLogStream.write(userLogBuffer.getBytes());
		}
		catch (IOException ioe)
		{
			TraceFactory.eINSTANCE.FFDC(getClass(), ioe);
		}
		TraceFactory.eINSTANCE.exit(getClass(), "generateUserLog"); //$NON-NLS-1$
	}


	/**
	 * Appends msg and the exception's full stack trace to the service buffer only, so the text
	 * reaches a stream only when generateServiceLog runs later.
	 */
	public void updateSvcLogWithException(String msg, Exception e)
	{
		TraceFactory.eINSTANCE.entry(getClass(), "updateSvcLogWithException", new Object[] {msg,e}); //$NON-NLS-1$
		serviceLogBuffer.append(msg.getBytes(), msg.getBytes().length);

		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// The stack trace is captured as bytes through a PrintStream over an in-memory stream, so
		// it can be appended like the other text.
		e.printStackTrace(new PrintStream(stream));
		byte[] stackTrace = stream.toByteArray();
		serviceLogBuffer.append(stackTrace, stackTrace.length);
		TraceFactory.eINSTANCE.exit(getClass(), "updateSvcLogWithException"); //$NON-NLS-1$

	}
}
