/*
 * Opens a dequeue dialog and keeps the shared history current, and separately reads one message
 * from a queue. runWithEvent may prefill a DequeueModel from DequeueDropDownAction's static
 * history, opens the dialog, and records the chosen queue manager and queue there unless the
 * dialog is cancelled. GetMQMessageContent connects, opens the queue for input, waits for one
 * message and returns its bytes, or null after reporting a failure through RADMessagesUtil.
 */
package com.ibm.etools.mft.rad.dequeue.actions;

import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.dequeue.dialog.DequeueDialog;
import com.ibm.etools.mft.rad.dequeue.dialog.DequeueModel;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;
import java.util.ResourceBundle;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Event;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/** 
 * Runs the Advanced Dequeue dialog and reads messages from a queue.
 */
public class GetMessageAction extends Action implements IWorkbenchWindowActionDelegate {

	public static final String copyright = 
	"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " + //$NON-NLS-1
	"(c)Copyright Acme Systems 2002, 2003 - " + //$NON-NLS-1
	"All Rights Reserved. " + //$NON-NLS-1
	"US Government Users Restricted Rights - " + //$NON-NLS-1
	"Use,duplication or disclosure restricted by GSA " + //$NON-NLS-1
	"ADP Schedule Contract with Acme Systems."; //$NON-NLS-1

	private ResourceBundle bundle;  

	/**
	 * Passed as the title argument to every error report in GetMQMessageContent.
	 */
	private static final String EXCEPTION_TITLE = "Plugin.name"; //$NON-NLS-1
	
	public GetMessageAction() {
		MFTAbstractUIPlugin plugin = (MFTAbstractUIPlugin)RADPlugin.getInstance();
		bundle = plugin.getResourceBundle();
	}

	public void dispose() {		
	}

	public void init(IWorkbenchWindow window) {
	}

	public void run(IAction action) {
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	/** 
	 * Run for the toolbar item. Execute the Advanced Dequeue dialog.
	 */
	public void runWithEvent(Event event)
	{
		DequeueModel m = new DequeueModel();

		// If a history entry was run
		String actionText = getText();
		// The action text must hold at least one character, since its last character is read.
		char lastCharacter = actionText.charAt(actionText.length() -1);
		if ((lastCharacter == '1') || (lastCharacter == '2') || (lastCharacter == '3')) {
			// A final digit of 1 to 3 selects a history slot; text ending in "2" gives histIndex
			// 2, which the history getters map to historyList[1].
			int histIndex =
				Integer.parseInt(
				actionText.substring(actionText.length() - 1));
			m.setQueueManagerName(DequeueDropDownAction.getQueueManagerFromHistory(histIndex));
			m.setQueueName(DequeueDropDownAction.getQueueFromHistory(histIndex));
		}

		// initialize the dialog
		DequeueDialog dequeueDlg = new DequeueDialog(
			PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),m);
		dequeueDlg.open();
		// Any return code other than CANCEL records the model's pair; addToHistory shifts older
		// entries down one slot and drops the third.
		if (dequeueDlg.getReturnCode() != Window.CANCEL) {
			// add queue to confighistory array	
			DequeueDropDownAction.addToHistory(dequeueDlg.getModel().getQueueManagerName(), dequeueDlg.getModel().getQueueName());
		}
	}



	
	/** 
	 * Get the contents of the message from the specified queue manager/queue-name
	 */
	public static byte[] GetMQMessageContent(String qmgrName, 
										String queueName)
	{
		MQQueueManager		qmgr;
		MQQueue				queue;
		MQGetMessageOptions gmo;
		MQMessage			getMsg;
		byte[]              bmsg = null;

		try {

			// connect to the queue manager
			try {
				// If the connection fails, message 893 is shown with the queue manager name and
				// null is returned before any queue is opened.
				qmgr = new MQQueueManager(qmgrName);
			} catch (MQException e) {
				Object[] errArgs = new Object[]{qmgrName};
				RADMessagesUtil.displayWithDetailedException(
					893,
					errArgs, new Object[0], e, EXCEPTION_TITLE);
				return null;
			}

			// open our queue
			queue = qmgr.accessQueue(queueName,
					MQC.MQOO_INPUT_AS_Q_DEF, null, null, null);

			getMsg = new MQMessage();

			gmo = new MQGetMessageOptions();
		    // MQGMO_WAIT makes get block for a message, and MQGMO_FAIL_IF_QUIESCING makes it fail
		    // if the queue manager is quiescing.
		    gmo.options = MQC.MQGMO_FAIL_IF_QUIESCING | MQC.MQGMO_WAIT;

			try {
				queue.get(getMsg, gmo);
			} catch (MQException e) {
				Object[] errArgs = new Object[]{queueName, qmgrName};
				RADMessagesUtil.displayWithDetailedException(
					917,
					new Object[0], errArgs, e, EXCEPTION_TITLE);
			
			}
				// read all the data in
			int msgLen = getMsg.getDataLength();			
			// A zero-length message leaves bmsg null, so the caller gets null just as on failure.
			if (msgLen > 0) {
			    bmsg = new byte[msgLen];
				getMsg.readFully(bmsg);
			    getMsg.messageId = null;
			    getMsg.correlationId = null;
			}
			// clean up
			queue.close();
			qmgr.disconnect(); 
		}
		catch (MQException e) {
			Object[] errArgs = new Object[]{queueName, qmgrName};
			RADMessagesUtil.displayWithDetailedException(
				916,
				new Object[0], errArgs, e, EXCEPTION_TITLE);
			return null;
		}
		catch (IOException e) {
			RADMessagesUtil.postErrorOnException(e, EXCEPTION_TITLE);
			return null;
		}
		return bmsg;
	}


}
