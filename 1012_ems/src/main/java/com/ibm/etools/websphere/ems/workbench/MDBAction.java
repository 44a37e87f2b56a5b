package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.operations.CMMCodeUpdateOperation;
import com.ibm.etools.websphere.ems.operations.CMMEJBRefUpdateOperation;
import com.ibm.etools.websphere.ems.operations.MDBUpdateOperation;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Runs the MDB code generation followed by the reference updates for the destination and exception
 * destination beans.
 */
public class MDBAction extends CMMAction
{	
	/** Standard encoded copyright info. */
	private static final String copyright = 
		"(c) Copyright IBM Corporation 2002.";

	public MDBAction(String label, EJBEditModel editModel, CMMModel cmmModel, SummaryPage summaryPage) {
		super(label);
		super.model = cmmModel;
		super.lastPage = summaryPage;
		super.editModel = editModel;
	}

	public void run()
  {
  	//get the shell
  	J2EEUIPlugin.getActiveWorkbenchWindow().getShell();

    // No progress is shown; the operations report to a monitor nobody observes.
    NullProgressMonitor monitor = new NullProgressMonitor();

    try {
    	  
          // Failures inside the runnable are handled there; only a CoreException from the
          // workspace run itself reaches this catch.
          runReceiverOperations(monitor);

    } catch (CoreException e) {
      processException(e);
    }
  }

	/**
	 * The container argument is ignored; the MDB always has a single bean class operation.
	 */
	protected CMMCodeUpdateOperation getCodeGenerationOperation(int container) {
		CMMCodeUpdateOperation operation = null;
		IJavaProject project = null;

		JavaClass activeClass = null;

		project = J2EEEditorUtility.getJavaProject(model.mdbProject);
		activeClass = model.mdbBean.getEjbClass();
		operation = new MDBUpdateOperation(activeClass, project, editModel, model, lastPage);
		
		return operation;
	}
	
	/**
	 * Create a new EJB refs update operation to update the destination ejb's links
	 * might need to generate remote methods refs or local methods refs
	 */
	protected CMMEJBRefUpdateOperation getResourceUpdateOperation() {
		CMMEJBRefUpdateOperation operation = null;
		// When the MDB handles the message in its own method no reference is needed, so null is
		// returned.
		if (!model.ownMethod) {
			// Both branches pass the same values and differ only in the final flag, true for
			// remote references and false for local ones.
			if (model.callRemoteMethod) {
				operation =
					new CMMEJBRefUpdateOperation(
						model,
						model.ejbRef,
						"Session",
						model.ejbHome,
						model.ejbRemote,
						model.ejbLink,
						model.ejbDescription,
						true);
						
			} else {
				operation =
					new CMMEJBRefUpdateOperation(
						model,
						model.ejbRef,
						"Session",
						model.ejbHome,
						model.ejbRemote,
						model.ejbLink,
						model.ejbDescription,
						false);

			}
		}
		return operation;
	}
	/**
	 * Create a new EJB refs update operation to update the exception destination ejb's links
	 * might need to generate remote methods refs or local methods refs
	 */
	protected CMMEJBRefUpdateOperation getExceptionResourceUpdateOperation() {
		// When requests are received there is no exception destination reference to update.
		if (model.receiveRequests)
			return null;
			
		CMMEJBRefUpdateOperation operation = null;
		// As with the main destination, the final flag is true for remote and false for local
		// references.
		if (!model.exceptionOwnMethod) {
			if (model.exceptionCallRemoteMethod) {
				operation =
					new CMMEJBRefUpdateOperation(
						model,
						model.exceptionEjbRef,
						"Session",
						model.exceptionEjbHome,
						model.exceptionEjbRemote,
						model.exceptionEjbLink,
						model.exceptionEjbDescription,
						true);
						
			} else {
				operation =
					new CMMEJBRefUpdateOperation(
						model,
						model.exceptionEjbRef,
						"Session",
						model.exceptionEjbHome,
						model.exceptionEjbRemote,
						model.exceptionEjbLink,
						model.exceptionEjbDescription,
						false);
			}
		}
		return operation;
	}


	/**
	 * Runs the code generation and reference update operations for the MDB
	 * as one workspace operation.
	 */
	protected void runReceiverOperations(IProgressMonitor progressMonitor) throws CoreException {
		// Wrapping all steps in one workspace runnable batches their resource changes into a
		// single workspace operation.
		IWorkspaceRunnable op = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) {
				try {
					WorkspaceModifyOperation codeGenerationOperation;
					WorkspaceModifyOperation resourceUpdateOperation;
					WorkspaceModifyOperation exceptionResourceUpdateOperation;

					// Update the method signatures and method body for the MDB
					codeGenerationOperation = getCodeGenerationOperation(0);
					// Order matters: code is generated first, then the references are updated.
					if (codeGenerationOperation != null)
						codeGenerationOperation.run(monitor);

					//update the references for the receiving bean
					resourceUpdateOperation = getResourceUpdateOperation();
					if (resourceUpdateOperation != null)
						resourceUpdateOperation.run(monitor);

					//update the references for the exception receiving bean					
					exceptionResourceUpdateOperation = getExceptionResourceUpdateOperation();
					if (exceptionResourceUpdateOperation != null)
						exceptionResourceUpdateOperation.run(monitor);
					
					
				} catch (InvocationTargetException e) {						
					processException(e);						
				} catch (InterruptedException e) {
					processException(e);
				} catch (Throwable e) {
					// Any failure stops the remaining steps, and each one is reported the same way
					// on the summary page.
					processException(e);
				}
			}
		};
		
		CmmPlugin.getWorkspace().run(op, progressMonitor);
	}


}
