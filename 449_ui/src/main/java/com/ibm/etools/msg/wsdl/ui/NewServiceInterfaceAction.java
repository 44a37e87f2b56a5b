/*
 * Creates a WSDL interface file named after a service project and opens it in the graphical
 * interface editor. run builds the file handle, generates the file inside a
 * WorkspaceModifyOperation shown in a progress dialog and, if a workbench window is active, opens
 * the editor and selects the file. The project must be given through the two-argument constructor
 * or setServiceProject before run.
 */
package com.ibm.etools.msg.wsdl.ui;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.wsdl.ui.internal.utils.IEUtil;
import com.ibm.wbit.model.utils.NamespaceUtils;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.osgi.util.TextProcessor;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Creates a new Interface (WSDL) named after the service project and opens it.
 *
 */
public class NewServiceInterfaceAction extends Action {
	
	/**
	 * Must be set before run, which reads it on its first line.
	 */
	private IProject serviceProject;
	private Shell parentShell;

	public NewServiceInterfaceAction(Shell parentShell) {
		this.parentShell = parentShell;
	}
	
	public NewServiceInterfaceAction(Shell parentShell, IProject serviceProject) {
		this.parentShell = parentShell;
		this.serviceProject = serviceProject;
	}
	
	/**
	 * @param serviceProject The serviceProject to set.
	 */
	public void setServiceProject(IProject serviceProject) {
		this.serviceProject = serviceProject;
	}

	public void run() {
		// Create handle for new Interface (WSDL)
		IPath interfacePath = serviceProject.getFullPath().append(serviceProject.getName()).addFileExtension("wsdl");
		// For a project named Orders the path is /Orders/Orders.wsdl, in the project root; getFile
		// only builds a handle and creates nothing yet.
		final IFile wsdlFileHandle = ResourcesPlugin.getWorkspace().getRoot().getFile(interfacePath);
	
		// Create generation operation.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation() {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				try { 
					monitor.beginTask(wsdlFileHandle.getName(), 100);
					generateWSDL(wsdlFileHandle);
					if (wsdlFileHandle != null && wsdlFileHandle.exists()) {
						wsdlFileHandle.refreshLocal(0, new NullProgressMonitor());
					}
				} catch ( Exception e) {
					// Wrapping puts each failure into the checked exception that
					// ProgressMonitorDialog.run rethrows, and finally still closes the task.
					throw new InvocationTargetException(e);
				} finally {
					monitor.done();
				}
			};
		}; 
	
		try {
			// fork=true runs op off the UI thread and cancelable=true allows cancelling; an
			// exception from it skips opening the editor.
			new ProgressMonitorDialog(parentShell).run(true,true,op);
			IWorkbenchWindow window = WorkbenchUtil.getActiveWorkbenchWindow();
	        if (window != null) {
	        	window.getActivePage().openEditor(
	    			   new FileEditorInput(wsdlFileHandle)
	    				{
	    					public String getToolTipText() {
	    						// Shows the relative path, e.g. Orders/Orders.wsdl; TextProcessor
	    						// keeps the slashes in order under right-to-left locales.
	    						return TextProcessor.process(this.getFile().getFullPath().makeRelative().toString());
	    					}	    				
	    				}
	    				, "com.ibm.etools.msg.wsdl.ui.graphicaleditor.InterfaceEditor"); //$NON-NLS-1$
	        	
	    		WorkbenchUtil.selectAndReveal(wsdlFileHandle);    		
	        }
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (CoreException e){
		} catch (Exception e){
			e.printStackTrace();
		}
	}

	
	private void generateWSDL(IFile wf) throws CoreException, Exception {
		IEUtil.createEmptyWsdlInterface(serviceProject.getName(),
				NamespaceUtils.convertNamespaceToUri("http://" + serviceProject.getName()),
				wf.getFullPath());
	}
}
