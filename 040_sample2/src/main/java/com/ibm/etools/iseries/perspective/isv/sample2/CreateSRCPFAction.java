package com.ibm.etools.iseries.perspective.isv.sample2;

import com.ibm.etools.iseries.perspective.internal.util.DialogUtil;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesProject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectBasicUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Sample action to test createSRCPF API
 */
public class CreateSRCPFAction implements IObjectActionDelegate {

	// The current selection
	private AbstractISeriesProject selectedProject = null;

	/**
	 * @see IObjectActionDelegate#setActivePart(IAction, IWorkbenchPart)
	 */
	public void setActivePart(IAction arg0, IWorkbenchPart arg1) {
	}

	/**
	 * @see IObjectActionDelegate#run(IAction)
	 */
	public void run(IAction action) {
		
		// define actual operation for creating the objects
		WorkspaceModifyOperation op =
			new WorkspaceModifyOperation() {
			// Runs inside the workspace operation, so all source physical files created in
			// createOutput are batched into one workspace change.
			protected void execute(IProgressMonitor monitor)
				throws CoreException {
				// Uses selectedProject as stored; it stays null until a non-empty selection has
				// been seen.
				createOutput(monitor);
			}
		};			

		// Runs on the UI thread and is cancellable; every exception, including one thrown by
		// createSRCPF, is swallowed silently.
		try {
			// make this work off a progress monitor dialog.
			new ProgressMonitorDialog(DialogUtil.getActiveShell()).run(
				false, true, op);
		} catch (InterruptedException interruptedexception) {
		} catch (InvocationTargetException invocationexception) {
		} catch (Exception e) {
		}

		
	}

	/**
	 * @see IObjectActionDelegate#selectionChanged(IAction, ISelection)
	 */
	public void selectionChanged(IAction arg0, ISelection arg1) {
    // An empty selection leaves the earlier project in place.
    if (arg1.isEmpty())
      return;
		if (arg1 instanceof IStructuredSelection)
		{
      // Only the first selected element is used, and the cast throws if it is not an
      // AbstractISeriesProject.
      selectedProject = (AbstractISeriesProject) ((IStructuredSelection)arg1).getFirstElement();
		}
		else
		{
			// A non-structured selection is cast directly and succeeds only if it is itself a
			// project.
			selectedProject = (AbstractISeriesProject)arg1;
		}
	}

	/**
	 * This method is the call back for the IRunnableWithProgress
	 */
	public void createOutput(IProgressMonitor monitor) throws CoreException {
		// USE API TO CREATE SOURCE PHYSICAL FILES IN THE PROJECT
		
		//test case 1: create a simple src pf with no properties		
		ISeriesNativeObjectUtil.createSRCPF("DEFAULT1", selectedProject.getBaseIProject(), new Properties(), null, null);
		//test case 2: create a simple src pf with a special property
		ISeriesNativeObjectUtil.createSRCPF("DEFAULT2", selectedProject.getBaseIProject(), ISeriesNativeObjectBasicUtil.getDefaultSourceFileProperties(), null, null);
		//test case 3: create a src pf with custom properties
		Properties srcpfProperties = ISeriesNativeObjectBasicUtil.getSourceFileProperties(37, 112, false, "custom description, with ccsid=37, rl=112, igcdata=false");
		// The values passed in (37, 112, false) match the figures quoted in the description text.
		ISeriesNativeObjectUtil.createSRCPF("CUSTOMSRCP", selectedProject.getBaseIProject(), srcpfProperties, null, null);  
		//test case 4: trying to create a srcpf with a missing required property
		Properties missingProperties = new Properties();
		// Only the ccsid key is set, so the required properties beyond it are absent.
		missingProperties.setProperty("com.ibm.etools.iseries.perspective.srcpf-ccsid", "5");
		// If this call throws, the bad-name case that follows is never reached.
		ISeriesNativeObjectUtil.createSRCPF("misSRCPF", selectedProject.getBaseIProject(), missingProperties, null, null);
		//test case 5: create a simple src pf with a bad name
		missingProperties.setProperty("com.ibm.etools.iseries.perspective.srcpf-ccsid", "5");
		// Reuses the same incomplete property set, so this call lacks the same properties as the
		// call before it.
		ISeriesNativeObjectUtil.createSRCPF("\"badSRCPFName", selectedProject.getBaseIProject(), missingProperties, null, null);
		
	}
}
