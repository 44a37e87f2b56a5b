/*
 * Puts a saved message onto an MQ queue, either from a numbered history menu entry or through a
 * direct call to the static run. runWithEvent reads the history number from the action's text and
 * maps it to a workspace path through EnqueueDropDownAction. It loads that file into an
 * EnqueueMessageModel and hands its queue manager, queue, header and body to the static run. The
 * static run connects, opens the queue, puts the message, then closes and disconnects. Each step
 * shows MQ failures through RADMessagesUtil instead of throwing, and a success dialog follows a
 * completed put.
 */
package com.ibm.etools.mft.rad.enqueue.actions;

import com.ibm.etools.mft.rad.RADMessagesUtil;
import com.ibm.etools.mft.rad.RADPlugin;
import com.ibm.etools.mft.rad.enqueue.model.EnqueueMessageModel;
import com.ibm.etools.mft.rad.enqueue.model.MQHeader;
import com.ibm.etools.mft.util.MFTAbstractUIPlugin;
import com.ibm.mq.MQException;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

public class DeployMessageAction
    extends Action
    implements IWorkbenchWindowActionDelegate {
	public static final String copyright = //$NON-NLS-1$
	
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
			
	/**
	 * Shared by all instances and fetched once, when the class loads, from the plugin instance.
	 */
	private static ResourceBundle fBundle =((MFTAbstractUIPlugin) RADPlugin.getInstance()).getResourceBundle();
	private IWorkbenchWindow window;
    /**
     * Resource key passed as the dialog title to every detailed-exception report in this class.
     */
    private static final String EXCEPTION_TITLE = "Plugin.name"; //$NON-NLS-1$
 

    /**
     * Stops at the first missing piece. If there is no queue manager, nothing else runs. A null
     * queue skips the put but still reaches close and disconnect, which both ignore null.
     * historyFileName is used only in error text.
     */
    public static void run(
        String queueManagerName,
        String queueName,
        MQHeader headerData,
        byte[] messageData,
        String historyFileName) {
        MQQueueManager queueManager = getQueueManager(queueManagerName);
        if (queueManager != null) {
            // Target access and put option
            MQQueue queue = getQueue(queueManager, queueName, 17, historyFileName);
            if (queue != null) {
                putMessage(
                    queueManager,
                    queue,
                    headerData,
                    messageData,
                    queueManagerName,
                    queueName,
                    historyFileName);
            }
            // Runs whether or not putMessage ran, so a queue that was opened but not written to
            // still gets its close call.
            closeQueue(queue, queueManagerName, queueName, historyFileName);
            disconnectQueueManager(
                queueManager,
                queueManagerName,
                queueName,
                historyFileName);
        }
    }

    /**
     * Returns null instead of a shell when there is no workbench or no active window.
     * MessageDialog then gets a null parent.
     */
    public static Shell getActiveWorkbenchShell() {
        	IWorkbench workbench = getWorkbench();
        if (workbench == null) {
            return null;
        }
        IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
        if (window == null) {
            return null;
        }
        return window.getShell();
    }

    public static IWorkbench getWorkbench() {
        return PlatformUI.getWorkbench();
    }

    public DeployMessageAction() {
    }

    /**
     * @see IWorkbenchWindowActionDelegate#dispose()
     */
    public void dispose() {
    }

    /**
     * @see IWorkbenchWindowActionDelegate#init(IWorkbenchWindow)
     */
    public void init(IWorkbenchWindow window) {
        // The window is used only as the parent for the missing-file error. If init was never
        // called, that error is not shown and the method simply returns.
        this.window = window;
    }

    /**
     * @see IActionDelegate#run(IAction)
     */
    public void run(IAction action) {
        // Calls Action's runWithEvent, not the override below, so the history lookup in this
        // class's runWithEvent is not reached from this entry point.
        super.runWithEvent(null);
    }

    /**
     * @see IActionDelegate#selectionChanged(IAction, ISelection)
     */
    public void selectionChanged(IAction action, ISelection selection) {
    }

    /**
     * @see Action#runWithEvent(Event)
     */
    public void runWithEvent(Event event) {
        String text = getText();
        if (text == null) {
            return;
        }
        // The history number must be the second character of the text. A menu label "&2 a.enq"
        // gives "2", and the toolbar's " 1 " gives "1". A non-digit there makes parseInt throw.
        int index = Integer.parseInt(text.substring(1, 2));
        // Numbers 1 to 3 map to history slots 0 to 2. A number outside that range makes the array
        // lookup throw.
        String historyFileName = EnqueueDropDownAction.getHistoryFileName(index);
        // Null when that history slot has not been filled yet.
        if (historyFileName == null) {
            return;
        }
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        // The stored history value is a workspace full path such as "/proj/a.enq", so it resolves
        // against the workspace root.
        IFile file = root.getFile(new Path(historyFileName));
        if (file == null || !file.exists()) {
            String title = fBundle.getString("Enqueue.error"); //$NON-NLS-1$
            // The error message names only the last path segment of the missing file.
            String[] substitutions = { file.getName()};
            String msg = MessageFormat.format(fBundle.getString("Enqueue.error.missingFile"), (Object[]) substitutions); //$NON-NLS-1$
            if (window != null) {
                MessageDialog.openError(window.getShell(), title, msg);
            }
            return;
        }
        // load() must run before the getters below, which read what it parsed from the file.
        EnqueueMessageModel model = new EnqueueMessageModel(file);
        model.load();
        run(
            model.getQueueManagerName(),
            model.getQueueName(),
            model.getMQHeader(),
            model.getMessage(),
            historyFileName);
    }

    /**
     * @see Action#run()
     */
    public void run() {
        super.run();
    }

    /**
     * Shows the error and returns null when the connection fails; run checks for null before going
     * on.
     */
    private static MQQueueManager getQueueManager(String queueManagerName) {
        MQQueueManager queueMgr = null;
        try {
            queueMgr = new MQQueueManager(queueManagerName);
        } catch (MQException ex) {
            RADMessagesUtil.displayWithDetailedException(
                893,
                new Object[] { queueManagerName },
                new Object[] {},
                ex,
                EXCEPTION_TITLE);
        }
        return queueMgr;
    }

    /**
     * Returns null when queueMgr is null or accessQueue fails. The failure report shows a resource
     * label and the history file path.
     */
    private static MQQueue getQueue(
        MQQueueManager queueMgr,
        String queueName,
        int queueAccessType,
        String filePath) {
       
        MQQueue queue = null;
        if (queueMgr != null) {
            try {
                queue = queueMgr.accessQueue(queueName, queueAccessType);
            } catch (MQException ex) {
                String labelName = fBundle.getString("EnqueueEditor.General.qNameMissing"); //$NON-NLS-1$
                
                RADMessagesUtil.displayWithDetailedException(
                    887,
                    new Object[] { labelName,filePath},
                    new Object[] {filePath},
                    ex,
                    EXCEPTION_TITLE);
            }
        }
        return queue;
    }

    /**
     * Disconnect failures are reported with the same message number as close and put failures,
     * using the queue and manager names.
     */
    private static void disconnectQueueManager(
        MQQueueManager queueMgr,
        String queueManagerName,
        String queueName,
        String filePath) {
        if (queueMgr != null) {
            try {
                queueMgr.disconnect();
            } catch (MQException e) {
                RADMessagesUtil.displayWithDetailedException(
                    896,
                    new Object[] {queueName, queueManagerName },
                    new Object[] {filePath},
                    e,
                    EXCEPTION_TITLE);
            }
        }
    }

    private static void closeQueue(
        MQQueue queue,
        String queueManagerName,
        String queueName,
        String filePath) {
        if (queue != null) {
            try {
                queue.close();
            } catch (MQException e) {
                RADMessagesUtil.displayWithDetailedException(
                    896,
                    new Object[] { queueName, queueManagerName },
                    new Object[] { filePath},
                    e,
                    EXCEPTION_TITLE);
            }
        }
    }

    /**
     * The header object carries the whole MQ message: it is cleared, the body bytes are written
     * into it, and it is put. On success this method itself closes the queue, disconnects, and
     * shows the success text formatted with the queue name. When messageData is null the put is
     * skipped, but close, disconnect and the success dialog still happen. IOException from write
     * is posted without exception details, while MQException is shown with them.
     */
    private static void putMessage(
        MQQueueManager queueMgr,
        MQQueue queue,
        MQHeader mqHeader,
        byte[] messageData,
        String queueManagerName,
        String queueName,
        String filePath ) {
        MQPutMessageOptions opts = new MQPutMessageOptions();

        try {
            if (messageData != null) {
                // Clearing first keeps bytes from an earlier write from staying ahead of the new
                // body.
                mqHeader.clearMessage();
                mqHeader.write(messageData);
                queue.put(mqHeader, opts);
            }
            queue.close();
            queueMgr.disconnect();
            MessageDialog.openInformation(
                DeployMessageAction.getActiveWorkbenchShell(),
                fBundle.getString("EnqueueEditor.General.successTitle"), //$NON-NLS-1$
                MessageFormat.format(
                    fBundle.getString("EnqueueEditor.General.successMessage"), //$NON-NLS-1$
                    new String[] { queueName }));
        } catch (IOException ex) {
            RADMessagesUtil.postErrorMessage(
                896,
                new Object[] { queueName, queueManagerName },
                new Object[] {filePath},
                "Plugin.name");	//$NON-NLS-1$	  
        } catch (MQException e) {
            RADMessagesUtil.displayWithDetailedException(
                896,
                new Object[] { queueName, queueManagerName },
                new Object[] {filePath},
                e,
                "Plugin.name");	//$NON-NLS-1$
        }
    }
}
