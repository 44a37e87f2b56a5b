/*
 * Runs a socket handshake that links an interactive job on the host to a defined connection. The
 * int-key overload reads a 4-byte CCSID and passes it to the byte-array overload. That overload
 * reads the job name, then the connection name. It checks that the caller's address belongs to the
 * connection's host, then checks the connection has no interactive job yet. It connects, reads a
 * LIBRARY/QUEUE data queue name, attaches the job and notifies listeners. Each step answers with a
 * 4-byte binary return code, and all text is decoded with the CCSID.
 */
package com.ibm.etools.iseries.subsystems.qsys.comm;

import com.ibm.as400.access.AS400Bin4;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.etools.iseries.comm.interfaces.ISeriesTCPIPNetworkInterface;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;

public class RSEInteractiveJobHandler implements ISystemCommunicationsDaemonHandler
{
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003."; //$NON-NLS-1$

	public static int REQUEST_KEY = 1742699028;

	/**
	 * Set by every constructor call, so getInstance returns whichever instance was built last,
	 * creating one only if none exists.
	 */
	private static RSEInteractiveJobHandler instance = null;
	private Vector listeners = new Vector();
	private static final Integer RC_ERROR = new Integer(-1);
	private static final Integer RC_OK = new Integer(0);
	/**
	 * These codes are sent to the peer as 4-byte binary integers through bin4.
	 */
	private static final Integer RC_OK_512 = new Integer(512);
	private static final Integer RC_CONNECTION_NOT_DEFINED = new Integer(1);
	private static final Integer RC_CONNECT_FAILED = new Integer(2);
	private static final Integer RC_INVALID_HOSTNAME = new Integer(3);
	private static final Integer RC_ALREADY_ASSOCIATED = new Integer(4);

	AS400Bin4 bin4 = new AS400Bin4();

	public RSEInteractiveJobHandler() 
	{
		instance = this;
	}
	public static synchronized RSEInteractiveJobHandler getInstance()
	{
		if (instance == null) 
		{
			instance = new RSEInteractiveJobHandler();
		}
		return instance;
	}

	public void handleRequest(Socket socket, byte[] ccsidArray) 
	{

		boolean error = false;
		String jobName;
		String connectionName;
		String dataQueueName;

		AS400Text converter = null;
		byte[] input = new byte[256];
		int readCount =0;
		int pos;
		int ccsid;
		boolean equal;

		InetAddress host; 
		IBMiConnection connection; 
		InputStream in = null;
		OutputStream out = null;

		try 
		{
			in = socket.getInputStream();
			out = socket.getOutputStream();
			
			ccsid = bin4.toInt(ccsidArray);
			// Any negative value read from the 4 bytes, such as -1, is replaced by 65535 before it
			// is used for text conversion.
			if (ccsid < 0) ccsid = 65535; // negative CCSID falls back to 65535
			
			// 512 is the first reply, sent before any data is read; later steps acknowledge with
			// 0.
			out.write(bin4.toBytes(RC_OK_512));
			readCount = in.read(input);
			// Each read takes at most 256 bytes, and the converter is sized to the count actually
			// read, so stale bytes left in the buffer are not decoded.
			converter = new AS400Text(readCount, ccsid); 
			jobName = (String)converter.toObject(input);
			out.write(bin4.toBytes(RC_OK));

			readCount = in.read(input);
			converter = new AS400Text(readCount, ccsid); 
			connectionName = (String)converter.toObject(input);
			// An unknown name is answered with code 1, and the finally block then closes the
			// socket.
			connection = IBMiConnection.getConnection(connectionName);
			if (connection == null)
			{
				QSYSSubSystemPlugin.logWarning("RSEInteractiveJobHandler:  " +
				            "Connection name " + connectionName + " not defined."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

				out.write(bin4.toBytes(RC_CONNECTION_NOT_DEFINED));
			}
			else 
			{
				// Verify the host name 
				host = InetAddress.getByName(connection.getHostName()); 
				// A direct match with the host's resolved address skips the interface search
				// below.
				equal = socket.getInetAddress().equals(host);
				if (equal == false)
				{
					boolean found = false;
					try 
					{
						List networkInterfaceList = connection.getQSYSJobSubSystem().listNetworkInterfaces();
						if (networkInterfaceList != null) 
						{ 
							String hostIP; 
							
							hostIP = socket.getInetAddress().getHostAddress(); 
							// Compares the caller's dotted address string with each interface
							// address of the connection and stops at the first match.
							for (int j=0; !found && (j < networkInterfaceList.size()); j++) 
							{ 
								ISeriesTCPIPNetworkInterface netint = (ISeriesTCPIPNetworkInterface)networkInterfaceList.get(j); 
								if (netint.getTCPIPAddress().equals(hostIP)) { found = true; } 
							}
					 	}
					}
					catch (Exception dce)
					{
						// A failure to list interfaces is only logged, so the caller is treated as
						// not found and gets code 3.
						QSYSSubSystemPlugin.logError("RSEInteractiveJobHandler: Error retrieving network interface list", dce); //$NON-NLS-1$
					}

					if (!found)
					{
						QSYSSubSystemPlugin.logWarning("RSEInteractiveJobHandler:  " +					              
								"Connection name " + connectionName + " hostname does not match."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						out.write(bin4.toBytes(RC_INVALID_HOSTNAME));
						error = true;
					}
				}
				// The error flag makes sure only one failure code is sent after the connection
				// name.
				if (!error)
				{
					// check whether the connection is already associated with an interactive job
					if(connection.isConnected() && 
							connection.getCommandSubSystem().isInteractiveJobAvailable())
					{
						QSYSSubSystemPlugin.logWarning("RSEInteractiveJobHandler:  " +					              
							"Connection name " + connectionName + " already associated with interactive job."); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						out.write(bin4.toBytes(RC_ALREADY_ASSOCIATED));
						error = true;
					}
				}
				if (!error)
				{
					boolean connected = false;
					// A connect that throws is treated the same as one that returns false, and
					// both send code 2.
					try {connected = connection.connect();} catch (SystemMessageException exc) { QSYSSubSystemPlugin.logError("RSEInteractiveJobHandler.handleRequest", exc); connected = false;}
					if (connected == false)
					{
						out.write(bin4.toBytes(RC_CONNECT_FAILED));
					}
					else
					{
						out.write(bin4.toBytes(RC_OK));

						readCount = in.read(input);
						converter = new AS400Text(readCount, ccsid); 
						dataQueueName = (String)converter.toObject(input);
						// For "MYLIB/MYQ", pos is 5, and the two halves become the path
						// "/QSYS.LIB/MYLIB.LIB/MYQ.DTAQ".
						pos = dataQueueName.indexOf('/');
						// convert LIBRARY/QUEUE into an IFS path of the data queue
						dataQueueName = QSYSObjectPathName.toPath(dataQueueName.substring(0,pos), dataQueueName.substring(pos+1),"DTAQ"); //$NON-NLS-1$
						connection.getCommandSubSystem().attachInteractiveJob(jobName, dataQueueName);
						out.write(bin4.toBytes(RC_OK));
						
						// Event type 1 is sent to every registered listener with the connection's
						// host, only after the attach succeeds.
						fireInteractiveJobEvent(1, connection.getHost());
					}
				}
				if (in != null) in.close();
				if (out != null) out.close(); 
				socket.close();
			} 
		}
		catch (IOException e) 
		{
			// Socket I/O failures end the exchange without a return code, and the finally block
			// still closes the streams and the socket.
			QSYSSubSystemPlugin.logError("RSEInteractiveJobHandler, IOException occured while connecting to iSeries", e); //$NON-NLS-1$
		}
		finally 
		{
			// clean up
			try 
			{
				if (in != null) in.close();
				if (out != null) out.close(); 
				socket.close();
			}
			catch (IOException e) 
			{
				QSYSSubSystemPlugin.logError("RSEInteractiveJobHandler, Error closing socket", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * The request key is not read here. The first 4 bytes on the socket are taken as the CCSID,
	 * and the socket is closed here only if that read fails.
	 */
	@Override
	public void handleRequest(Socket socket, int requestKey) 
	{
		try
		{
			InputStream in = socket.getInputStream();
			byte[] byteArray = new byte[4];
			in.read(byteArray);
			handleRequest(socket, byteArray);

		}
		catch (IOException e)
		{
			QSYSSubSystemPlugin.logError("RSEInteractiveJobHandler.handleRequest", e);
			try
			{
				socket.close();
			}
			catch (IOException ioex) 
			{
				QSYSSubSystemPlugin.logError("RSEInteractiveJobHandler, Error closing socket", ioex); //$NON-NLS-1$
			}
		}
	}

	public void addInteractiveJobListener(IInteractiveJobListener listener)
	{
		// Adding a listener that is already registered has no effect, so each listener gets one
		// call per event.
		if (!listeners.contains(listener))
		{
			listeners.add(listener);
		}
	}
	
	public void removeInteractiveJobListener(IInteractiveJobListener listener)
	{
		listeners.remove(listener);
	}
			
	public void fireInteractiveJobEvent(int eventType, IHost connection)
	{
		InteractiveJobEvent e = new InteractiveJobEvent(eventType, connection);
		// Notifies from a snapshot array, so a listener that adds or removes listeners during the
		// call does not change this loop.
		Object[] items = listeners.toArray();
		for (int loop = 0; loop < items.length; loop++)
		{
			((IInteractiveJobListener)items[loop]).eventOccured(e);
		}
	}
}
