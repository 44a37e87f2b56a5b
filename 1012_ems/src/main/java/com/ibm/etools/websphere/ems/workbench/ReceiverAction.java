package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.operations.CMMCodeUpdateOperation;
import com.ibm.etools.websphere.ems.operations.CMMResourceRefUpdateOperation;
import com.ibm.etools.websphere.ems.operations.ReceiverUpdateOperation;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * Runs code generation for the receiving bean's class, remote and local interfaces, then adds any
 * resource reference it needs.
 */
public class ReceiverAction extends CMMAction
{	
	/** Standard encoded copyright info. */
	private static final String copyright = 
		"(c) Copyright IBM Corporation 2002.";

	public ReceiverAction(String label, EJBEditModel editModel, CMMModel cmmModel, SummaryPage lastPage) {
		super(label);
		super.model = cmmModel;
		super.lastPage = lastPage;
		super.editModel = editModel;
		
	}

	public void run()
  {
  	//get the shell
  	J2EEUIPlugin.getActiveWorkbenchWindow().getShell();
  	// The generated method bodies are stored in the model before any operation is built, since the
  	// operations read from it.
  	ReceiverCodeGenerator.setGeneratedMethodsBody(model); 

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
	 * Returns the operation for the bean class (1), remote interface (2)
	 * or local interface (3), or <code>null</code> if there is nothing to generate.
	 */
	protected CMMCodeUpdateOperation getCodeGenerationOperation(int container) {
		CMMCodeUpdateOperation operation = null;
		JavaClass activeClass = null;
		Collection methodSignatures = null;
		IJavaProject project = null;

		project = J2EEEditorUtility.getJavaProject(model.receivingProject);
		// The bean class is always generated, even with an empty method list, while the interfaces
		// are skipped when they are absent or have no methods.
		if (container == 1) {
			activeClass = model.receivingBean.getEjbClass();
			methodSignatures = model.receiverGeneratedMethods;
		} else if (container == 2) {
			if (model.rbHasRemote) {
				activeClass = model.receivingBean.getRemoteInterface();
				methodSignatures = model.receiverRemoteMethods;
				// An empty remote method list means there is nothing to add, so no operation is
				// created.
				if (methodSignatures.isEmpty())
					return null;

			}
			else
				return null;
				
		} else if (container == 3) { 
			if (model.rbHasLocal) {
				activeClass = model.receivingBean.getLocalInterface();
				methodSignatures = model.receiverLocalMethods;
				if (methodSignatures.isEmpty())
					return null;
			}
			else
				return null;
		}
		// Any container value other than 1 to 3 leaves activeClass and methodSignatures null here.
		operation = new ReceiverUpdateOperation(activeClass, methodSignatures, project, editModel, model, lastPage, container);
		
		return operation;
	}
	
	/**
	 * Create a new resource ref update operation for the receiving bean
	 * when an interaction port name is used.
	 */
	protected CMMResourceRefUpdateOperation getResourceUpdateOperation() {
		CMMResourceRefUpdateOperation operation = null;
		// A resource reference is added only when an interaction port name is used; otherwise null
		// is returned.
		if (model.useIPName) {
			//we need to add a resource ref for that client
			operation = new CMMResourceRefUpdateOperation(model.ipName, model.receivingBean, model.receivingProject, false, model.iPortJNDIName);
		}
		return operation;
	}

	/**
	 * run the generating code operations for the receiver method
	 */
	protected void runReceiverOperations(IProgressMonitor progressMonitor) throws CoreException {
		// All steps run inside one workspace runnable, with containers processed in the order 1,
		// 2, 3 and the reference update last.
		IWorkspaceRunnable op = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) {

				try {
					WorkspaceModifyOperation codeGenerationOperation;
					WorkspaceModifyOperation resourceUpdateOperation;

					// Update the method signatures and method body for the beans 
					codeGenerationOperation = getCodeGenerationOperation(1);
					if (codeGenerationOperation != null)
						codeGenerationOperation.run(monitor);
						
					// Update remote methods if required
					codeGenerationOperation = getCodeGenerationOperation(2);
					if (codeGenerationOperation != null)
						codeGenerationOperation.run(monitor);

					// Update local methods if required
					codeGenerationOperation = getCodeGenerationOperation(3);
					if (codeGenerationOperation != null)
						codeGenerationOperation.run(monitor);
						
					//update the references for the receiving bean
					resourceUpdateOperation = getResourceUpdateOperation();
					if (resourceUpdateOperation != null)
						resourceUpdateOperation.run(monitor);
						

				} catch (InvocationTargetException e) {						
						processException(e);						
				} catch (InterruptedException e) {
					processException(e);
				} catch (Throwable e) {
					// The first failure skips every remaining step and is reported on the summary
					// page.
					processException(e);
				}
			}
		};
		
		CmmPlugin.getWorkspace().run(op, progressMonitor);
	}


}
