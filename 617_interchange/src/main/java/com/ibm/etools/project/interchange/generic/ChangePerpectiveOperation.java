/*
 * Switches the workbench to the perspective with a given ID as a WTPOperation, so it can be
 * appended after other operations. The switch runs on the UI thread through syncExec. Any
 * WorkbenchException raised there is carried back in a one-element array and rethrown on the
 * calling thread once syncExec returns.
 */
package com.ibm.etools.project.interchange.generic;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IPerspectiveDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.WorkbenchException;
import org.eclipse.ui.activities.WorkbenchActivityHelper;

public class ChangePerpectiveOperation extends WTPOperation {
	private String perspectiveID;
	
	public ChangePerpectiveOperation(String perspectiveID){
		super();
		this.perspectiveID = perspectiveID;
	}

	protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		IWorkbench workbench = PlatformUI.getWorkbench(); 
		// An array lets the anonymous Runnable hand its exception back to the enclosing method.
		final CoreException[] coreException = new CoreException[1]; 
		workbench.getDisplay().syncExec(new Runnable() {
			public void run() {
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow(); 
				IWorkbenchPage page = window.getActivePage();
				// With no active page, the workspace root becomes the input of the new
				// perspective.
				Object o = page != null ? page.getInput() : ResourcesPlugin.getWorkspace().getRoot(); 
				IPerspectiveDescriptor perspectiveDescriptor = workbench.getPerspectiveRegistry().findPerspectiveWithId(perspectiveID);
				// An unknown ID makes the operation do nothing and raise no error.
				if (perspectiveDescriptor != null){
					// Enables any activities tied to the perspective so that it can be shown.
					WorkbenchActivityHelper.allowUseOf(perspectiveDescriptor);
					try {
						workbench.showPerspective(perspectiveID, window, (IAdaptable)o);
					} catch (WorkbenchException e) {
						coreException[0] = e;
					}
				}
			}
		});
		// syncExec has returned by now, so the slot holds the final outcome; WorkbenchException is
		// a CoreException.
		if (coreException[0] != null){
			throw coreException[0];
		}
	}

}
