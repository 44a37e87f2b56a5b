/*
 * Turns configuration-manager errors and responses into Eclipse status dialogs. Each entry point
 * looks up situation and reason texts from Messages for a message number. It builds a MultiStatus
 * with the reason as its message, merges one child Status per exception or log entry into it, and
 * opens it through AdminConsolePluginUtil with the situation text as the main message. When there
 * are no children to list, the displayError methods fall back to the message-number form of
 * openError.
 */
package com.ibm.etools.mft.admin.model.cmp;

import com.ibm.broker.config.proxy.LogEntry;
import com.ibm.etools.mft.admin.model.BAWorkbenchModel;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;
import com.ibm.etools.mft.util.Messages;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class CMPMessageReporter 
{
	public static final String copyright = 
				"Licensed Material - Property of Acme Software 5724-E11, 5724-E26 (c)Copyright Acme Software 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

	/**
	 * Set both by lazy creation in getInstance and by every constructor call, so the most recently
	 * constructed reporter is the one handed out.
	 */
	private static CMPMessageReporter uniqueInstance;
	
	public static CMPMessageReporter getInstance()
	{
		if (uniqueInstance == null)
		{
			uniqueInstance = new CMPMessageReporter();
		}
		return uniqueInstance;
	}

	public CMPMessageReporter() {
		super();
		uniqueInstance = this;
	}

	/**
	 * Both overloads only take the queue manager name from the model or controller and defer to
	 * displayError(CMPAPIException, String).
	 */
	public void displayError(CMPAPIException e, ICMPModel model) {
		displayError(e, model.getQueueManagerName());
	}

	public void displayError(CMPAPIException e, AOAdapterControler controler) {
		displayError(e, controler.getQueueManagerName());
	}

	/**
	 * The queue name is the only argument for the situation text, while the reason text gets both
	 * the queue name and the port.
	 */
	public void displayError(CMPAPIProxyLoggedException e, CMPConnectionParameters parameters) {
		String queueName = parameters.getQueueName();
		
		String[] messageArgument = new String[1];
		messageArgument[0] = queueName;

		String[] messageSituationArguments = new String[2];
		messageSituationArguments[0] = queueName;
		messageSituationArguments[1] = parameters.getPort();

		// With an underlying CMP exception, e itself becomes the single child, so its message and
		// throwable travel with the status.
		if (e.getCMPException() != null) {
			String messageReasonText = Messages.getInstance().getReason(e.getMessageNumber(), messageSituationArguments);
			String userMessage = Messages.getInstance().getSituation(e.getMessageNumber(), messageArgument);

			MultiStatus status = new MultiStatus(AdminConsolePluginUtil.getPluginId(), IStatus.ERROR, messageReasonText, null);
			List exceptions = new ArrayList();
			exceptions.add(e);
			addChildrenStatus(status, exceptions);

			AdminConsolePluginUtil.openError(status, userMessage, getExceptionTitle());
		} 
		else {
			AdminConsolePluginUtil.openError(e.getMessageNumber(), messageArgument, messageSituationArguments);
		}
	}

	/**
	 * Three cases are checked in order. An exception wrapping a CMP exception gets a dialog with e
	 * as its child. A property-not-initialized exception with log entries gets one child per
	 * entry. Anything else, including that exception with a null or empty entry list, gets the
	 * plain message-number dialog.
	 */
	public void displayError(CMPAPIException e, String qMName) 
	{
		String[] messageArgument = new String[1];
		messageArgument[0] = qMName;
		
		String[] messageSituationArguments = new String[1];
		messageSituationArguments[0] = qMName;
		
		if(e.getCMPException()!=null)
		{
			String userMessage = Messages.getInstance().getSituation(e.getMessageNumber(), messageArgument);
			String messageReasonText = Messages.getInstance().getReason(e.getMessageNumber(), messageSituationArguments);
			
			MultiStatus status = new MultiStatus(AdminConsolePluginUtil.getPluginId(), 
												IStatus.ERROR, 
												messageReasonText, 
												null);
	
			List exceptions = new ArrayList();
			
			exceptions.add(e);
			addChildrenStatus(status, exceptions);
	
			AdminConsolePluginUtil.openError(status, userMessage, getExceptionTitle());
		}
		else if (e instanceof CMPAPIPropertyNotInitializedException)
		{
			String userMessage = Messages.getInstance().getSituation(e.getMessageNumber(), messageArgument);
			String messageReasonText = Messages.getInstance().getReason(e.getMessageNumber(), messageSituationArguments);
			
			MultiStatus status = new MultiStatus(AdminConsolePluginUtil.getPluginId(), 
												IStatus.ERROR, 
												messageReasonText, 
												null);
			List bipMessages = ((CMPAPIPropertyNotInitializedException)e).getBipMessages();
			if (bipMessages != null && !bipMessages.isEmpty())
			{
				addChildStatus(status, bipMessages);
				AdminConsolePluginUtil.openError(status, userMessage, getExceptionTitle());
			}
			else
			{
				AdminConsolePluginUtil.openError(e.getMessageNumber(), messageArgument, messageSituationArguments);
			}
			
		}
		else
		{
			AdminConsolePluginUtil.openError(e.getMessageNumber(), messageArgument, messageSituationArguments);
		}
	}

	/**
	 * Can open two dialogs: exceptions first, then log entries. bipMessages must not be null,
	 * because isEmpty is called on it unchecked. An empty list skips the second dialog whatever
	 * the response says.
	 */
	public void displayCMPReturns(ICMPModel model, BAWorkbenchModel modelBA, 
			ArrayList exceptions, ArrayList bipMessages, CMPResponse response) 
	{
		displayExceptions(model, exceptions);

		if (bipMessages.isEmpty()) {
			return;
		}

		displayBIPMessages(model, modelBA, bipMessages, response);
	}
	
	/**
	 * A null or empty list opens nothing. The message number is fixed at 900 and does not depend
	 * on any response.
	 */
	private void displayExceptions(ICMPModel model, ArrayList exceptions) 
	{
		if (exceptions != null && !exceptions.isEmpty()) 
		{
			int messageNumber = 900;
			
			String qMName = model.getQueueManagerName();

			String[] messageArgument = new String[1];
			messageArgument[0] = qMName;
			
			String mainMessage = Messages.getInstance().getSituation(messageNumber, messageArgument);
			
			String[] messageSituationArguments = new String[1];
			messageSituationArguments[0] = qMName;
			String text = Messages.getInstance().getReason(messageNumber, messageSituationArguments);
			
			MultiStatus status = new MultiStatus(AdminConsolePluginUtil.getPluginId(), 
												IStatus.ERROR, 
												text, 
												null);
			
			addChildrenStatus(status, exceptions);
	
			AdminConsolePluginUtil.openError(status, mainMessage, getBIPTitle());

		}
	}

	/**
	 * The MultiStatus starts at the response severity, but merging a more severe child raises it.
	 * The dialog kind depends only on response.isSuccess(), so a successful response with an
	 * error-level entry still opens an information dialog.
	 */
	private void displayBIPMessages(ICMPModel model, BAWorkbenchModel modelBA, 
			ArrayList bipMessages, CMPResponse response) 
	{
		int messageNumber = getMsgNum(response, modelBA);
		
		int severity = getSeverity(response);
		
		String qMName = model.getQueueManagerName();
		String[] messageArgument = new String[1];
		messageArgument[0] = qMName;

		String mainMessage = Messages.getInstance().getSituation(messageNumber, messageArgument);
		
		String[] messageSituationArguments = new String[1];
		messageSituationArguments[0] = qMName;
		String text = Messages.getInstance().getReason(messageNumber, messageSituationArguments);
		
		MultiStatus status = new MultiStatus(AdminConsolePluginUtil.getPluginId(), 
											severity, 
											text, 
											null);
				
		addChildrenStatus(status, bipMessages, response);

		if (response.isSuccess())
		{
			AdminConsolePluginUtil.openInformation(status, mainMessage, getBIPTitle());
		}
		else
		{
			AdminConsolePluginUtil.openError(status, mainMessage, getBIPTitle());
		}
	}

	/**
	 * An unknown completion code gives 875 and a failure asks the workbench model for its number.
	 * A success, or a null code, keeps 892.
	 */
	private int getMsgNum(CMPResponse response, BAWorkbenchModel modelBA) 
	{
		int messageNumber = 892;
		
		if (response.isUnknown())
		{
			messageNumber = 875;
		}
		else if (response.isFailure())
		{		
			messageNumber = modelBA.getFailureMsgNumber();
		}
		
		return messageNumber;
	}

	/**
	 * A null completion code matches neither check and yields INFO.
	 */
	private int getSeverity(CMPResponse response) 
	{
		int severity = IStatus.INFO;
		
		if(response.isUnknown() || response.isFailure())
			severity = IStatus.ERROR;
		
		return severity;
	}

	/**
	 * Each element must be a LogEntry. Every entry becomes an ERROR child carrying its detail
	 * text, whatever the entry's own level.
	 */
	private void addChildStatus(MultiStatus status, List bipMessages) 
	{
		Iterator iter = bipMessages.iterator();
		LogEntry entry;
		while (iter.hasNext()) 
		{
			entry = (LogEntry) iter.next();
			IStatus addStatus = new Status(IStatus.ERROR, AdminConsolePluginUtil.getPluginId(), IStatus.ERROR, entry.getDetail(), null);
			status.merge(addStatus);
		}			
	}
	/**
	 * Each element must be a CMPAPIException or the cast throws ClassCastException. The child
	 * keeps the exception as its throwable and uses its message as the text.
	 */
	private void addChildrenStatus(MultiStatus status, List exceptions) 
	{
		Iterator iter = exceptions.iterator();
		Throwable exceptionObject = null;
		while (iter.hasNext()) 
		{
			exceptionObject = (CMPAPIException) iter.next();
			IStatus addStatus = new Status(IStatus.ERROR, AdminConsolePluginUtil.getPluginId(), IStatus.ERROR, exceptionObject.getMessage(), exceptionObject);
			status.merge(addStatus);
		}			
	}

	/**
	 * The list holds CMPResponse objects, each carrying its own LogEntryAdapter list, not log
	 * entries themselves.
	 */
	private void addChildrenStatus(MultiStatus status, ArrayList bipMessages, CMPResponse response) 
	{
		int severityBIP;
		Iterator iterEntries;

		// Becomes true once any response has a non-empty entry list, even if every entry is
		// informational.
		boolean foundBIPError = false; //for default not found logic
		
		int severity = getSeverity(response);
		
		//severity is updated based on BIP severity level found	
		Iterator iter = bipMessages.iterator();
		while (iter.hasNext()) 
		{
			List aBIPArray = ((CMPResponse) iter.next()).getBipMessages();
			
			if (aBIPArray != null && !aBIPArray.isEmpty())
			{
				iterEntries = aBIPArray.iterator();
				foundBIPError = true;
				while (iterEntries.hasNext())
				{
					LogEntryAdapter entry = (LogEntryAdapter) iterEntries.next();
	
					// A level other than 0, 1 or 2 leaves severity unchanged. Such an entry
					// therefore inherits the previous entry's level, or the response severity if
					// it is the first: entries at levels 2 then 7 both become ERROR children.
					severityBIP = entry.getSeverity();
		
					// BIP levels: 0 information, 1 warning, 2 error
					switch (severityBIP)
					{
						case 0:
							severity = IStatus.INFO;
							break;
						case 1:
							severity = IStatus.WARNING;
							break;
						case 2:
							severity = IStatus.ERROR;
							break;
					}
					String errorMessage = entry.getDetail();
			
		
					IStatus addStatus = new Status(	severity, AdminConsolePluginUtil.getPluginId(), 
									severity, errorMessage, null);
					status.merge(addStatus);
				}
			}
		}			

		//default message if nothing found and CC is not success 
		if (!foundBIPError)
		{
			// With no entries anywhere, severity was never changed. A failed or unknown response
			// still gets one ERROR child with the fixed no-additional-information text, and a
			// successful one gets none.
			if(response.isUnknown() || response.isFailure())
			{
				IStatus addStatus = new Status(	severity, 
												AdminConsolePluginUtil.getPluginId(), 
												severity, 
												ICMPModelConstants.NO_ADDITIONAL_INFORMATION, 
												null);
	
				status.merge(addStatus);
			}
		}
	}

	
	/**
	 * Both title methods return the same plugin title; being protected, either can be overridden
	 * by a subclass.
	 */
	protected String getBIPTitle() {
		return AdminConsolePluginUtil.getTitleMessagePlugin();
	}

	protected String getExceptionTitle() {
		return AdminConsolePluginUtil.getTitleMessagePlugin();
	}

}
