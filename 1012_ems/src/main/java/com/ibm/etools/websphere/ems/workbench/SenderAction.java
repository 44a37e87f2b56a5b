package com.ibm.etools.websphere.ems.workbench;

import com.ibm.etools.ejb.ejbproject.EJBEditModel;
import com.ibm.etools.j2ee.ui.J2EEEditorUtility;
import com.ibm.etools.j2ee.ui.plugin.J2EEUIPlugin;
import com.ibm.etools.java.JavaClass;
import com.ibm.etools.websphere.ems.CmmPlugin;
import com.ibm.etools.websphere.ems.operations.CMMCodeUpdateOperation;
import com.ibm.etools.websphere.ems.operations.CMMEJBRefUpdateOperation;
import com.ibm.etools.websphere.ems.operations.CMMResourceRefUpdateOperation;
import com.ibm.etools.websphere.ems.operations.MDBUpdateOperation;
import com.ibm.etools.websphere.ems.operations.ReceiverUpdateOperation;
import com.ibm.etools.websphere.ems.operations.SenderUpdateOperation;
import com.ibm.etools.websphere.ems.util.ReceiverCodeGenerator;
import com.ibm.etools.websphere.ems.util.SenderCodeGenerator;
import com.ibm.etools.websphere.ems.wizards.CMMModel;
import com.ibm.etools.websphere.ems.wizards.SummaryPage;

import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Drives the code and deployment descriptor updates for a messaging setup, choosing the set of
 * operations by the code passed to the constructor.
 */
public class SenderAction extends CMMAction {

    private static final String copyright =
        "(c) Copyright Example Vendor 2002.";
    /**
     * Selects which operations run() performs: 1, 4 or 5. Any other value makes run() do nothing.
     */
    protected int code;
    /**
     * Only the six-argument constructor sets this; with the five-argument one it stays null, and
     * it is handed as is to the MDB and receiver operations.
     */
    protected EJBEditModel receiverEjbModel; //this is for a model that resides in another project

    public SenderAction(
        String title,
        EJBEditModel ejbEditModel,
        CMMModel model,
        SummaryPage lastPage,
        int code) {

        super(title);
        this.model = model;
        this.code = code;
        this.lastPage = lastPage;
        this.editModel = ejbEditModel; //this can belong to either a sending or recieving bean
    }

    public SenderAction(
        String title,
        EJBEditModel ejbEditModel,
        EJBEditModel receiverEjbEditModel,
        CMMModel model,
        SummaryPage lastPage,
        int code) {

        // Chaining first means the shared fields are set the same way by both constructors before
        // the receiver model is added.
        this(title, ejbEditModel, model, lastPage, code);
        this.receiverEjbModel = receiverEjbEditModel;

    }

    public void run() {

        // The returned shell is not kept; the line only touches the active workbench window.
        J2EEUIPlugin.getActiveWorkbenchWindow().getShell();
        // Never assigned or used.
        IProgressMonitor localMonitor = null;
        // A NullProgressMonitor is passed to the workspace, so no progress is reported and nothing
        // can be cancelled from the UI.
        NullProgressMonitor monitor = new NullProgressMonitor();

		//First do the body for the generated methods so that when I subsequently call getCodeGenerationOperation, the
		//checkGeneratedMethods method picks up the body.
		SenderCodeGenerator.setGeneratedMethodsBody(model);	

		//only obtains an iterator over the remote interface's implemented interfaces; nothing is changed
		List implInterfacesS = (List) model.sendingBean.getRemoteInterface().getImplementsInterfaces();
		// The iterator is discarded; the cast above would still fail if the interfaces were not a
		// List.
		implInterfacesS.iterator();

		//code 1 updates the sending bean only, 4 also updates the mdb bean,
		//5 also updates the receiving bean.
		
		if (code == 1) {
			try {	             
				runSenderOperations(monitor);
			} catch (org.eclipse.core.runtime.CoreException e) {
				super.processException(e);
			}
		} 

		// The code checks are separate ifs, not an else chain, but since each compares the same
		// field to a different value at most one branch runs.
		if (code == 4) {
			try {	             
				runSBMDBOperations(monitor);
			} catch (org.eclipse.core.runtime.CoreException e) {
				super.processException(e);
			}
		} 

		if (code == 5) {
			// The receiver bodies must be set before runSBRBOperations so that
			// getRBCodeGenerationOperation picks them up, just as the sender bodies are set first
			// above.
			ReceiverCodeGenerator.setGeneratedMethodsBody(model);
			try {	             
				runSBRBOperations(monitor);
			} catch (org.eclipse.core.runtime.CoreException e) {
				super.processException(e);
			}
		} 

	}


	/**
	 * Builds the sender-side update for one bean part: 1 is the EJB class, 2 the remote interface,
	 * 3 the local interface. Returns null when that part has nothing to generate. Any other part
	 * value builds an operation with a null class and methods.
	 */
	protected CMMCodeUpdateOperation getCodeGenerationOperation(int beanPart) {

		JavaClass owningClass = null;
		Collection generatedMethods = null;
		IJavaProject javaProject =
			J2EEEditorUtility.getJavaProject(model.sendingProject);

		//If this is an ejbClass interface call, then use getEjbClass();
		//and the genMethodList

		if (beanPart == 1) {

			owningClass = model.sendingBean.getEjbClass();
			generatedMethods = model.generatedMethods;
		} else

		if (beanPart == 2) {

			if (!model.sbHasRemote)
				return null;

			owningClass = model.sendingBean.getRemoteInterface();

			//If the bean has EJB Class level methods that are remote, 
			//then include it here. Otherwise, if there is 
			//nothing at all, then don't support this interface.

			generatedMethods = model.remoteMethods;
			
			// An empty remote method list still yields an operation when a late reply is handled
			// and its method is not yet generated, so that method can be added.
			if (generatedMethods.isEmpty()){

				if(
				   !(model.handleLateReply) || 
				   (model.lateReplyMethodAlreadyGenerated == true)
				){
					return null;
				}//end if

			}//end if

		} else
		 if (beanPart == 3) {

			if (!model.sbHasLocal)
				return null;

			owningClass = model.sendingBean.getLocalInterface();
			generatedMethods = model.localMethods;

			if (generatedMethods.isEmpty()){

				if(
				   !(model.handleLateReply) ||
				   (model.lateReplyMethodAlreadyGenerated == true)
				){
					return null;
				}//end if	
			
			}//end if

		}

		// Uses the inherited edit model, which may belong to either the sending or the receiving
		// bean.
		return new SenderUpdateOperation(
			owningClass,
			generatedMethods,
			javaProject, 
            super.editModel, //if this is a server-2-server scenario, then 
								//we have to pass either the sending ejb model
								//or the receive ejb model
			super.model,
			lastPage, 
			beanPart);
	}

	/**
	 * beanPart is ignored; the MDB operation always targets the MDB bean's EJB class in the MDB
	 * project.
	 */
	protected CMMCodeUpdateOperation getMDBCodeGenerationOperation(int beanPart){

		JavaClass owningClass = null;

		IJavaProject javaProject = J2EEEditorUtility.getJavaProject(model.mdbProject);
		
		owningClass = model.mdbBean.getEjbClass();
		
		return new MDBUpdateOperation(
			owningClass,
			javaProject, 
			receiverEjbModel,
			super.model,
			lastPage);
	}

	/**
	 * Receiver counterpart of getCodeGenerationOperation. Unlike the sender side, an empty remote
	 * or local method list always returns null, as there is no late-reply exception here.
	 */
	protected CMMCodeUpdateOperation getRBCodeGenerationOperation(int beanPart) {

		JavaClass owningClass = null;
		Collection generatedMethods = null;
		IJavaProject javaProject =
			J2EEEditorUtility.getJavaProject(model.receivingProject);

		//If this is an ejbClass interface call, then use getEjbClass();
		//and the genMethodList

		if (beanPart == 1) {

			owningClass = model.receivingBean.getEjbClass();
			generatedMethods = model.receiverGeneratedMethods;
		} else

		if (beanPart == 2) {

			if (!model.rbHasRemote)
				return null;
			owningClass = model.receivingBean.getRemoteInterface();

			//If the bean has EJB Class level methods that are remote, 
			//then include it here. Otherwise, if there is 
			//nothing at all, then don't support this interface.

			generatedMethods = model.receiverRemoteMethods;

			// No late-reply exception on the receiving side, so an empty list means no remote
			// update.
			if (generatedMethods.isEmpty())
				return null;

		} else
		 if (beanPart == 3) {

			if (!model.rbHasLocal)
				return null;

			owningClass = model.receivingBean.getLocalInterface();
			generatedMethods = model.receiverLocalMethods;
			
		
			if (generatedMethods.isEmpty())
				return null;
		}

		return new ReceiverUpdateOperation(
			owningClass,
			generatedMethods,
			javaProject, 
            receiverEjbModel, //if this is a server-2-server scenario, then 
								//we have to pass either the sending ejb model
								//or the receive ejb model
			super.model,
			lastPage,
			beanPart);
	}


	/**
	 * Returns the resource reference update for the output port (sender) or input port (receiver),
	 * or null when that port name is not in use.
	 */
	protected CMMResourceRefUpdateOperation getResourceUpdateOperation(boolean isSender) {

		if (isSender) {

			if (model.useOPName)
				return new CMMResourceRefUpdateOperation(
					model.opName,
					model.sendingBean,
					model.sendingProject,
					true,
					model.oPortJNDIName);
		} else {
			if (model.useIPName)
				return new CMMResourceRefUpdateOperation(
					model.ipName,
					model.receivingBean,
					model.receivingProject,
					false,
					model.iPortJNDIName);
		}

		return null;
	}

	/**
	 * Returns null when the bean calls its own method; otherwise adds an EJB reference whose last
	 * argument is true for remote and false for local.
	 */
	protected CMMEJBRefUpdateOperation getEjbResourceUpdateOperation(){
		
		if(!(model.ownMethod)){

			if(model.callRemoteMethod) {
				return new CMMEJBRefUpdateOperation(model, 
										   model.ejbRef, 
										   "Session",//don't hard code this 
										   model.ejbHome, 
										   model.ejbRemote, 
										   model.ejbLink, 
										   model.ejbDescription,
										   true); //remote call

			}else{
	
				return new CMMEJBRefUpdateOperation(model, 
										   model.ejbRef, 
										   "Session",//don't hard code this 
										   model.ejbHome, 
										   model.ejbRemote, 
										   model.ejbLink, 
										   model.ejbDescription,
										   false); //local call



			}//end if

		}//end if

		return null;

	}

	
	/**
	 * All updates run inside one workspace runnable so their resource changes are batched. The
	 * order is EJB class, remote, local, then the sending resource reference.
	 */
	protected void runSenderOperations(IProgressMonitor monitor)
		throws CoreException {
		IWorkspaceRunnable action = new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) {

				// Any failure stops the remaining steps and is handed to processException, so only
				// CoreExceptions raised by the workspace run itself reach run().
				try {
					CMMCodeUpdateOperation codeUpdateOperationEJBClass =
						getCodeGenerationOperation(1); //ejb class
					if (codeUpdateOperationEJBClass != null)
						codeUpdateOperationEJBClass.run(m);

					CMMCodeUpdateOperation codeUpdateOperationRemote =
						getCodeGenerationOperation(2); //remote
					if (codeUpdateOperationRemote != null)
						codeUpdateOperationRemote.run(m);

					CMMCodeUpdateOperation codeUpdateOperationLocal =
						getCodeGenerationOperation(3); //local
					if (codeUpdateOperationLocal != null)
						codeUpdateOperationLocal.run(m);

					CMMResourceRefUpdateOperation resourceUpdateOperation =
						getResourceUpdateOperation(true);//sending side
					if (resourceUpdateOperation != null)
						resourceUpdateOperation.run(m);

				} catch (java.lang.reflect.InvocationTargetException x3) {
					processException(x3);
				} catch (java.lang.InterruptedException x4) {
					processException(x4);
				} catch (java.lang.Throwable x2) {
					processException(x2);
				}

			}

		};

        CmmPlugin.getWorkspace().run(action, monitor);
	}

	/**
	 * Same sender steps as runSenderOperations, then the MDB class and, when needed, the EJB
	 * reference.
	 */
	protected void runSBMDBOperations(IProgressMonitor monitor)
		throws CoreException {
		IWorkspaceRunnable action = new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) {

				try {
					CMMCodeUpdateOperation codeUpdateOperationEJBClass =
						getCodeGenerationOperation(1); //ejb class
					if (codeUpdateOperationEJBClass != null)
						codeUpdateOperationEJBClass.run(m);

					CMMCodeUpdateOperation codeUpdateOperationRemote =
						getCodeGenerationOperation(2); //remote
					if (codeUpdateOperationRemote != null)
						codeUpdateOperationRemote.run(m);

					CMMCodeUpdateOperation codeUpdateOperationLocal =
						getCodeGenerationOperation(3); //local
					if (codeUpdateOperationLocal != null)
						codeUpdateOperationLocal.run(m);

					CMMResourceRefUpdateOperation resourceUpdateOperation =
						getResourceUpdateOperation(true);//sending side
					if (resourceUpdateOperation != null)
						resourceUpdateOperation.run(m);

					//mdb stuff
					CMMCodeUpdateOperation codeUpdateOperationMDBClass =
						getMDBCodeGenerationOperation(0);
					if (codeUpdateOperationMDBClass != null)
						codeUpdateOperationMDBClass.run(m);

					//ejb resource update for remote method.
					CMMEJBRefUpdateOperation ejbRefUpdateOperation = 
						getEjbResourceUpdateOperation();
					if (ejbRefUpdateOperation != null) 
						ejbRefUpdateOperation.run(m);

				} catch (java.lang.reflect.InvocationTargetException x3) {
					processException(x3);
				} catch (java.lang.InterruptedException x4) {
					processException(x4);
				} catch (java.lang.Throwable x2) {
					processException(x2);
				}

			}

		};

        CmmPlugin.getWorkspace().run(action, monitor);
	}

	/**
	 * The sender steps run first, then the same sequence on the receiving bean, ending with the
	 * input port reference.
	 */
	protected void runSBRBOperations(IProgressMonitor monitor)
		throws CoreException {
		IWorkspaceRunnable action = new IWorkspaceRunnable() {
			public void run(IProgressMonitor m) {

				try {
					CMMCodeUpdateOperation codeUpdateOperationEJBClass =
						getCodeGenerationOperation(1); //ejb class
					if (codeUpdateOperationEJBClass != null)
						codeUpdateOperationEJBClass.run(m);

					CMMCodeUpdateOperation codeUpdateOperationRemote =
						getCodeGenerationOperation(2); //remote
					if (codeUpdateOperationRemote != null)
						codeUpdateOperationRemote.run(m);

					CMMCodeUpdateOperation codeUpdateOperationLocal =
						getCodeGenerationOperation(3); //local
					if (codeUpdateOperationLocal != null)
						codeUpdateOperationLocal.run(m);

					CMMResourceRefUpdateOperation resourceUpdateOperationOP =
						getResourceUpdateOperation(true);
					if (resourceUpdateOperationOP != null)
						resourceUpdateOperationOP.run(m);


					//receiving side support
					CMMCodeUpdateOperation rbCodeUpdateOperationEJBClass =
						getRBCodeGenerationOperation(1); //ejb class
					if (rbCodeUpdateOperationEJBClass != null)
						rbCodeUpdateOperationEJBClass.run(m);

					CMMCodeUpdateOperation rbCodeUpdateOperationRemote =
						getRBCodeGenerationOperation(2); //remote
					if (rbCodeUpdateOperationRemote != null)
						rbCodeUpdateOperationRemote.run(m);

					CMMCodeUpdateOperation rbCodeUpdateOperationLocal =
						getRBCodeGenerationOperation(3); //local
					if (rbCodeUpdateOperationLocal != null)
						rbCodeUpdateOperationLocal.run(m);

					CMMResourceRefUpdateOperation resourceUpdateOperationIP =
						getResourceUpdateOperation(false);
					if (resourceUpdateOperationIP != null){
						resourceUpdateOperationIP.run(m);
					}
				} catch (java.lang.reflect.InvocationTargetException x3) {
					processException(x3);
				} catch (java.lang.InterruptedException x4) {
					processException(x4);
				} catch (java.lang.Throwable x2) {
					processException(x2);
				}

			}

		};

        CmmPlugin.getWorkspace().run(action, monitor);
	}
}
