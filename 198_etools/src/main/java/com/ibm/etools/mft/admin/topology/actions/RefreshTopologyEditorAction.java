/*
 * Refreshes the Topology editor's model, first asking the user to confirm when the editor has
 * unsaved changes. The refresh runs inside a progress monitor through AdminConsolePluginUtil. The
 * background image reset is posted to the UI thread, while the model refresh runs under the
 * model's lock.
 */
package com.ibm.etools.mft.admin.topology.actions;

import com.ibm.etools.mft.admin.actions.IApplicableAction;
import com.ibm.etools.mft.admin.actions.IUiActionsConstants;
import com.ibm.etools.mft.admin.model.IMBDANavigObjectConstants;
import com.ibm.etools.mft.admin.topology.model.TopologyModel;
import com.ibm.etools.mft.admin.util.AdminConsolePluginUtil;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Refreshes Topology Editor
 */
public class RefreshTopologyEditorAction extends AbstractTopologyEditorSelectionAction implements IUiActionsConstants, IApplicableAction
{
	public static final String copyright = "Licensed Material - Property of Example Corp " + "5724-E11, 5724-E26 " +
									"(c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. " +
									"US Government Users Restricted Rights - Use," +
									"duplication or disclosure restricted by GSA ADP Schedule Contract " +
									"with Example Corp.";

	/** 
     * Creates an instance of RefreshTopologyEditorAction
     * @param part IWorkbenchPart
     */

    public RefreshTopologyEditorAction(IWorkbenchPart part)
    {
    	super(part,"RefreshTopologyEditorAction"); //$NON-NLS-1$
    }

    /**
     * The run method. Call the model to perform refresh of the Topology
     * @see org.eclipse.jface.action.IAction#run()
     */
    public final void run(){

   		final TopologyModel model = getTopologyModel();
		boolean doit=true;
		// If the editor has unsaved edits, cancelling the confirmation leaves doit false and
		// nothing is refreshed; a clean editor refreshes without asking.
		if(getTopologyEditor().isDirty()){

			doit = MessageDialog.openConfirm(null, 
				MBDA_REFRESH_EDITOR_DIALOG_TITLE, 
				MBDA_REFRESH_EDITOR_DIALOG_MESSAGE);
		}
		// A null model also skips the refresh.
		if (doit && model != null){

			AdminConsolePluginUtil.performInMonitor(null,
				true,
				false,
				new IRunnableWithProgress(){

					/**
					 * Run the refresh in a monitor.
					 */
					public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException{
						model.setProgressMonitor(monitor);
						monitor.beginTask(IMBDANavigObjectConstants.USER_REFRESH_EDITOR, 100);
						// A third of the 100 units is reported at once, and the rest is not
						// reported before done ends the task.
						monitor.worked(33);
						// asyncExec queues the image reset on the UI thread and returns, so the
						// reset may run before or after model.refresh.
						Display.getDefault().asyncExec(new Runnable() {
							public void run() {
								getTopologyEditor().revertBackgroundImage();
							}
						});
						// Other code that synchronizes on the same model waits until this refresh
						// finishes.
						synchronized(model){
							model.refresh();
						}
						monitor.done();
					}
				}				
			);
		}
    }

}
