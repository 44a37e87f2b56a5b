/*
 * Launch shortcut that hands workspace resources to the server tooling's Run on Server action.
 * Both launch entry points ignore the mode and end in runOnMBS. runOnMBS builds a map naming the
 * launchable adapter and the client found by the two ids below, then builds and runs the action
 * for one element.
 */
package com.ibm.etools.webtools.doh.ui.internal.launch;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.wst.server.core.internal.ServerPlugin;
import org.eclipse.wst.server.ui.actions.RunOnServerAction;
import org.eclipse.wst.server.ui.internal.actions.RunOnServerActionDelegate;

/**
 * The right-click action for 'Run As>Run on server' for doh tests.
 * 
 * 
 */
public class LaunchSingleFileShortcut implements ILaunchShortcut {

	/**
	 * Id passed to ServerPlugin.findLaunchableAdapter; it must match the id under which the DOH
	 * launchable adapter is registered.
	 */
	private static final String LAUNCAHBLE_ADAPTER_DELEGATE_ID = "com.ibm.etools.webtools.doh.launch.DohLaunchableAdapter"; //$NON-NLS-1$

	/**
	 * Id passed to ServerPlugin.findClient to select the DOH client for the run.
	 */
	private static final String CLIENT_DELEGATE_ID = "com.ibm.etools.webtools.doh.launch.client"; //$NON-NLS-1$

	public LaunchSingleFileShortcut() {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.debug.ui.ILaunchShortcut#launch(org.eclipse.jface.viewers.ISelection
	 * , java.lang.String)
	 */
	public void launch(ISelection selection, String mode) {
		// need to get a file resource.
		IStructuredSelection structSel = (IStructuredSelection) selection;

		// Each selected element gets its own action, so selecting three files starts three
		// separate runs; the cast above assumes a structured selection.
		for (Iterator<?> iter = structSel.iterator(); iter.hasNext();) {
			Object sel = (Object) iter.next();
			runOnMBS(sel);
		}
	}

	@Override
	public void launch(IEditorPart editor, String mode) {
		IEditorInput input = editor.getEditorInput();
		// An editor whose input is not a workspace file launches nothing.
		if (input instanceof IFileEditorInput) {
			IFileEditorInput fei = (IFileEditorInput) input;
			IFile file = fei.getFile();
			runOnMBS(file);
		}
	}

	/**
	 * Execute RunOnServer action.
	 * 
	 * @param selection
	 *            - should be an IFile.
	 */
	private static void runOnMBS(Object selection) {
		HashMap<String, Object> map = new HashMap<String, Object> ();
		// These two map entries tell the action which launchable adapter and which client to use
		// for this run.
		map.put(RunOnServerActionDelegate.ROS_LAUNCHABLE, ServerPlugin.findLaunchableAdapter(LAUNCAHBLE_ADAPTER_DELEGATE_ID));
		map.put(RunOnServerActionDelegate.ROS_CLIENT, ServerPlugin.findClient(CLIENT_DELEGATE_ID));
		IAction runOnServerAction = new RunOnServerAction (selection, map);
		runOnServerAction.run();
	}
}
