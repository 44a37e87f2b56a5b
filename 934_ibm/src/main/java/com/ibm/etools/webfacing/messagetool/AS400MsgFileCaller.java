/*
 * Static helpers that fetch the text of messages from a message file on an iSeries system: each
 * resolves the named connection to a Toolbox AS400 object, hands it to a new QMHRTVM instance and
 * returns the Vector that instance produces. Any exception along the way is logged through WFTrace
 * and turns into a null return, so callers must check for null.
 */
package com.ibm.etools.webfacing.messagetool;

import com.ibm.as400.access.AS400;
import com.ibm.etools.iseries.core.api.ISeriesConnection;
import com.ibm.etools.webfacing.WFTrace;

import java.util.Vector;

import org.eclipse.swt.widgets.Display;

/**
 * Retrieves messages from a message file through QMHRTVM.
 */
public class AS400MsgFileCaller 
{

	/**
	 * The private constructor keeps the class from being instantiated, so it is used only through
	 * its static methods.
	 */
	private AS400MsgFileCaller()
	{
		super();
	}
	
	public static Vector getAllMessages(String connectionName, String library, String messageFile)
	{	
		try 
		{
			ISeriesConnection conn = ISeriesConnection.getConnection(connectionName);
			// Display.getCurrent() is null off the SWT UI thread, so calling from another thread
			// throws here and the method returns null.
			AS400 sys = conn.getAS400ToolboxObject(Display.getCurrent().getActiveShell());
			QMHRTVM Q = new QMHRTVM(sys);
			Vector v = Q.getAllMsgs(library, messageFile);
			return v;
		}
		catch (Exception e)
		{
			WFTrace.logError("AS400MsgFileCaller.getAllMessages()", e);
			return null;
		}
	}

	public static Vector getControlFileMessages(String connectionName, String library, String messageFile, String[] msgIDs)
	{
		try
		{
			ISeriesConnection conn = ISeriesConnection.getConnection(connectionName);
			AS400 sys = conn.getAS400ToolboxObject(Display.getCurrent().getActiveShell());
			QMHRTVM Q = new QMHRTVM(sys);
			// Unlike getAllMessages, only the messages named in msgIDs are requested.
			Vector v = Q.getListOfMsgs(library, messageFile, msgIDs);
			return v;
		}
		catch (Exception e)
		{
			WFTrace.logError("AS400MsgFileCaller.getControlFileMessages()", e);
			return null;
		}
	}
}
