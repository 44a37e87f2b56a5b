/*
 * Base for the QSYS services: it keeps the session provider and a query wait time, and it offers a
 * thread type whose completion callers poll. handleError always ends by throwing a
 * SystemMessageException, after logging and after the provider's network-error handling. It builds
 * that exception in one of three ways. For an API error-code exception it uses that exception's
 * ID. For a tagged toolbox message it cuts the ID and text out of the exception string. For a CPF
 * code it loads the text from the QCPFMSG message file and fills in the &n substitution values
 * from the rest of the exception text.
 */
package com.ibm.etools.iseries.services.qsys;

import com.ibm.as400.access.AS400Message;
import com.ibm.as400.access.MessageFile;
import com.ibm.etools.iseries.comm.ISeriesAPIErrorCodeException;
import com.ibm.etools.iseries.comm.ISeriesListObjects;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.services.qsys.rse.SimpleSystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessage;
import com.ibm.etools.iseries.services.qsys.rse.SystemMessageException;
import com.ibm.etools.iseries.toolbox.IToolboxSessionProvider;

import java.util.List;
import java.util.StringTokenizer;

import org.eclipse.osgi.util.NLS;

public class QSYSAbstractService {
	public static String copyright = "(C) Copyright IBM Corp 2008.";
	
	/**
	 * Supplies the AS400 connection and network-error handling for handleError and for subclasses.
	 */
	protected IToolboxSessionProvider sessionProvider = null;
		
	/**
	 * Upper bound for each waitForCompletion call; the constructor may replace the 200 ms default.
	 */
	protected int _queryWaitTime = 200; // wait time in millis
	
	/**
	 * Inner, non-static class, so waitForCompletion reads the enclosing service's current
	 * _queryWaitTime. Nothing here sets _isDone or _exception; they stay false and null unless a
	 * subclass assigns them.
	 */
	public abstract class AbstractQueryThread extends Thread {
			protected boolean _isDone = false;
			protected Exception _exception = null;
			
			public boolean isDone() {
				return _isDone;
			}
			
			public synchronized void notifyCompletion() {
				notifyAll();
			}
			
			/**
			 * Returns after a notifyCompletion call or after the wait time, whichever comes first,
			 * and it does not say which, so callers must check isDone and loop. A wait time of 0
			 * waits until notified; a negative one makes wait throw IllegalArgumentException.
			 */
			public synchronized void waitForCompletion() {
				try {
					wait(_queryWaitTime);
				}
				catch(InterruptedException e) {
				}
			}
			
			public Exception getException() {
				return _exception;
			}
		}

	public QSYSAbstractService(IToolboxSessionProvider sessionProvider) {
		this.sessionProvider = sessionProvider;
		
		// the wait time can be overridden by a system property
		String sWaitTime = System.getProperty("ibmi.query.wait.time");
		if (sWaitTime != null && sWaitTime.length() > 0) {
			try {
				// A value that does not parse, such as "abc", is ignored and 200 stays; "500"
				// gives 500.
				_queryWaitTime = Integer.parseInt(sWaitTime);
			}
			catch(Exception e) {
				
			}
		}
		
	}

	/**
	 * Logs the given exception and rethrows it as a SystemMessageException
	 * @param logMessage text to log
	 * @param filter filter the failed request was for, or null
	 * @param e exception to handle
	 * @exception SystemMessageException always
	 */
	protected void handleError(String logMessage, ISeriesAbstractFilterString filter, Exception e) throws SystemMessageException
	{
		// toString is used rather than getMessage so that the class name and message are both
		// searched for message codes.
		String sExceptionText = e.toString();
		
		// object and library not found errors are only logged as warnings
		if (sExceptionText != null && (sExceptionText.indexOf("CPF9810") != -1 || sExceptionText.indexOf("CPF9812") != -1 || sExceptionText.indexOf("CPF2443") != -1))
			QSYSServicesPlugin.logWarning(logMessage + ": " + sExceptionText);
		else
			QSYSServicesPlugin.logError(logMessage,e); 
		
		// The provider gets the first chance to handle the error. If it throws a
		// SystemMessageException, that exception replaces the one built below. Any other failure
		// is ignored so that handling continues.
		try {		
			sessionProvider.handleNetworkError(e);
		}
		catch(SystemMessageException e2) {
			throw e2;
		}
		catch(Exception e2) {
		}
		
		// API error-code exceptions carry their own ID and text, so they map straight to a
		// severity-4 message.
		if (e instanceof ISeriesAPIErrorCodeException)
			throw new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.services.qsys", ((ISeriesAPIErrorCodeException)e).getID(), 
					4, ((ISeriesAPIErrorCodeException)e).getMessage(), ""));
		else
		{
			String sErrorMessage = null;
			String sErrorMessageID = null;
			
			// search for catch-all tag from toolbox
			int idx = sExceptionText.indexOf("MSG:");
			if(idx != -1)
			{
				// Assumes at least 14 characters follow the start of the tag: the 7-character ID
				// is taken from offsets 5 to 11 and the text from offset 14 onward.
				sErrorMessage = sExceptionText.substring(idx+14);
				sErrorMessageID = sExceptionText.substring(idx + 5, idx + 12);
			}
			else {
			
			    // look up the CPF message text in QCPFMSG and fill in its substitution values
				idx = sExceptionText.indexOf("CPF");
				if(idx != -1)
				{
					try
					{
						// Finds which library on the library list holds QCPFMSG and reads from
						// that copy. If no copy is found, or the copy is the one in QSYS, it uses
						// the QSYS path.
						MessageFile messageFile = new MessageFile(sessionProvider.getAS400());
						ISeriesListObjects listobj = new ISeriesListObjects(sessionProvider.getAS400());
						ISeriesObjectFilterString mfobj = new ISeriesObjectFilterString("*LIBL/QCPFMSG OBJTYPE(*MSGF)");
						List mfList = listobj.getListBrief(mfobj);
						if(mfList.size() > 0){
							String libName = ((IISeriesHostObjectBrief)mfList.get(0)).getLibrary();
			        		if(!libName.equalsIgnoreCase("QSYS"))
				   		    	messageFile.setPath("/QSYS.LIB/" + libName + ".LIB/QCPFMSG.MSGF");
						   	else
				   		    	messageFile.setPath("/QSYS.LIB/QCPFMSG.MSGF");
				   		}
				   		else
				   		    messageFile.setPath("/QSYS.LIB/QCPFMSG.MSGF");
				        
				        // Assumes the 7 characters at idx form the message ID, as in a code like
				        // CPF9810.
				        AS400Message message = messageFile.getMessage(sExceptionText.substring(idx,idx+7));
						sErrorMessage = message.getText();
						sErrorMessageID = message.getID();
						// The tokens after the code are the substitution values. Token n replaces
						// the first "&n" in the text; for example, with text "Object &1 in &2."
						// and remainder " A B" the result is "Object A in B.".
						sExceptionText = sExceptionText.substring(idx+7);
						StringTokenizer st = new StringTokenizer(sExceptionText);
						int i = 1;
						while (st.hasMoreTokens()) {
							String sToken = (String) st.nextToken();
							int iIndex = sErrorMessage.indexOf("&" + i);
							if (iIndex != -1)
							sErrorMessage = sErrorMessage.substring(0, iIndex) + sToken + sErrorMessage.substring(iIndex + 2);
							i++;
						}
					}
					catch (Exception e2)
					{
						// Any lookup failure falls back to the inner exception's text. If it
						// happens before the ID is read, the ID stays null and the generic
						// list-retrieval message is built below.
						QSYSServicesPlugin.logError(logMessage + "(inner exception)",e2); 
						sErrorMessage = e2.toString();
					}

				}
				else
				{
					sErrorMessage = e.getMessage();
				}
			}
			
		    SystemMessage msg;
		
			// If an ID was found, the text becomes the message itself. Otherwise the generic
			// list-retrieval message is used, bound to the filter when one is given, and the error
			// text becomes its second-level text.
			if (sErrorMessageID != null)
				msg = new SimpleSystemMessage("com.ibm.etools.iseries.services.qsys", sErrorMessageID, 4, sErrorMessage, "");
			else {
				String msgText;
				if (filter != null)
					msgText = NLS.bind(QSYSServiceMessages.MSG_LISTRETRIEVAL_FAILED, filter.toString());
				else
					msgText = QSYSServiceMessages.MSG_LISTRETRIEVAL_FAILED;
				
			    msg = new SimpleSystemMessage("com.ibm.etools.iseries.services.qsys", IQSYSServicesMessageIDs.MSG_LISTRETRIEVAL_FAILED, 4, msgText, sErrorMessage);
			}
			
			throw new SystemMessageException(msg);
		}
	}
}
