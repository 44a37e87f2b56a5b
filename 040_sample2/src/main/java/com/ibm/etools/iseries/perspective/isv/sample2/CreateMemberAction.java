package com.ibm.etools.iseries.perspective.isv.sample2;

import com.ibm.etools.iseries.perspective.internal.util.DialogUtil;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesContainer;
import com.ibm.etools.iseries.perspective.model.AbstractISeriesNativeObject;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeMemberBasicUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeMemberUtil;
import com.ibm.etools.iseries.perspective.model.util.ISeriesNativeObjectBasicUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

import org.eclipse.core.resources.IFolder;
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
 * Sample action to test createMember API
 */
public class CreateMemberAction implements IObjectActionDelegate {

	// The current selection
	private AbstractISeriesNativeObject selectedNativeObject = null;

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
			// Runs inside the workspace operation, so all resource changes made by createOutput
			// are batched into one workspace change.
			protected void execute(IProgressMonitor monitor)
				throws CoreException {
				// Every call in createOutput casts the stored selection to
				// AbstractISeriesContainer, so a selection that is not a container fails here with
				// a ClassCastException.
				createOutput(monitor);
			}
		};			

		// The operation runs on the UI thread (fork false) and can be cancelled; any failure or
		// cancellation, including errors from createOutput, is caught and dropped without a
		// message.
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
    // An empty selection keeps the previously chosen object, so a later run still acts on it.
    if (arg1.isEmpty())
      return;
		if (arg1 instanceof IStructuredSelection)
		{
      // Only the first element of a multi-selection is used, and the cast throws if that element
      // is not an AbstractISeriesNativeObject.
      selectedNativeObject = (AbstractISeriesNativeObject) ((IStructuredSelection)arg1).getFirstElement();
		}
		else
		{
			// A non-structured selection is cast directly, which succeeds only if the selection
			// object itself is a native object.
			selectedNativeObject = (AbstractISeriesNativeObject)arg1;
		}
	}

	/**
	 * This method is the call back for the IRunnableWithProgress
	 */
	public void createOutput(IProgressMonitor monitor) throws CoreException {
		// USE API TO CREATE SOURCE MEMBER IN SRCPF		
		// test case 1: create a simple RPG member
		ISeriesNativeMemberUtil.createMember("DEFAULT.rpg", (IFolder)((AbstractISeriesContainer) selectedNativeObject).getBaseIContainer(), new Properties(), null, null);
		//test case 2: create with a special property
		ISeriesNativeMemberUtil.createMember("DEFAULT2.rpg", (IFolder)((AbstractISeriesContainer) selectedNativeObject).getBaseIContainer(), ISeriesNativeObjectBasicUtil.getDefaultSourceFileProperties(), null, null);
		//test case 3: create with a special property and an additional custom property
		Properties memberProperties = ISeriesNativeMemberBasicUtil.getSourceMemberProperties(1000L, "last_edit_time=10, myString=testing ISV");
		// The custom key is set explicitly on top of the properties built from the description
		// string.
		memberProperties.setProperty("com.ibm.etools.iseries.perspective.isv.sample1.myString", "testing ISV");
		// Members are created in order, so a failing create stops the rest because the
		// CoreException propagates.
		ISeriesNativeMemberUtil.createMember("CUSTOM.rpg", (IFolder)((AbstractISeriesContainer) selectedNativeObject).getBaseIContainer(), memberProperties, null, null);
		//test case 4: create a member with a bad name
		ISeriesNativeMemberUtil.createMember("\"badName.rpg", (IFolder)((AbstractISeriesContainer) selectedNativeObject).getBaseIContainer(), memberProperties, null, null);     
	}
}
