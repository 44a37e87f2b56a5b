/*
 * Sets up and runs the EJB session-service selection flow for a visual editor. createEJBModel
 * fills an EJBReferenceSelectionModel with the project and compilation unit, and createWizard
 * wraps that model in a GreenThreadSessionServiceSelectionWizard. Both addServiceLocatorManagerJAR
 * and doExtendedOperations read the project back from the same model property, so createEJBModel
 * must run first. The first reports failures in dialogs and the second only logs them.
 * getWorkingCopyProvider separately looks up the working copy provider through an edit part's edit
 * domain.
 */
package com.ibm.etools.jve.j2ee.ejb;

import com.ibm.etools.ejb.ui.insertions.AddServiceLocatorManagerJAROperation;
import com.ibm.etools.ejb.ui.insertions.wizards.EJBReferenceSelectionModel;
import com.ibm.etools.ejb.ui.nls.EJBUIResourceHandler;
import com.ibm.etools.jve.internal.jfc.sdo.InternalJfcSdoMessages;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.gef.EditPart;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.ProgressMonitorPart;
import org.eclipse.ve.internal.cde.core.EditDomain;
import org.eclipse.ve.internal.java.codegen.core.JavaSourceTranslator;
import org.eclipse.ve.internal.java.codegen.util.IWorkingCopyProvider;
import org.eclipse.ve.internal.java.core.JavaVEPlugin;
import org.eclipse.wst.common.frameworks.internal.operations.IHeadlessRunnableWithProgress;

public class EJBSessionServiceWizardWrapper {
	   /**
	    * Prepare for the launching of the EJB wizard
	    */
		public EJBReferenceSelectionModel createEJBModel(IProject project, ICompilationUnit cu){
			// Properties are keyed by plain strings, so the project key set here must match the
			// key that the two JAR methods read later.
			EJBReferenceSelectionModel ejbModel = new EJBReferenceSelectionModel();
			
			// perform some preparation on the model
			ejbModel.setProperty("J2EEReferenceSnippetDataModel.project", project);
			ejbModel.setProperty("J2EEReferenceSnippetDataModel.selectedCompilationUnit",cu);
			ejbModel.setBooleanProperty("EJBReferenceSelectionModel.showCreates", true);
			// show the EJB references and not their respective Homes
			ejbModel.setProperty("EJBReferenceSelectionModel.useHome", Boolean.FALSE);	
			
			return ejbModel;
		}
		
	    /**
	     * Create an instance of the wizard that will display ejb selection pages
	     */
		public GreenThreadSessionServiceSelectionWizard createWizard(EJBReferenceSelectionModel ejbModel){
			GreenThreadSessionServiceSelectionWizard wiz = null;
			
			// A null model yields a null wizard, so callers must check the result before using it.
			if (ejbModel != null) {
				wiz = new GreenThreadSessionServiceSelectionWizard(ejbModel);
				wiz.setWindowTitle(EJBUIResourceHandler.getString(EJBUIResourceHandler.SESSION_SERVICE_TITLE));
			   
			}
		  
			return wiz;
		}

		public void addServiceLocatorManagerJAR(EJBReferenceSelectionModel ejbModel, ProgressMonitorPart mon){
			if(ejbModel == null)
				return;
			
			IHeadlessRunnableWithProgress op = null;
			// The cast relies on createEJBModel having stored an IProject under this key. A null
			// project leaves op null, and the method then does nothing.
			IProject modelProject = (IProject) ejbModel.getProperty("J2EEReferenceSnippetDataModel.project");
			if(modelProject != null)
			op = new AddServiceLocatorManagerJAROperation(modelProject);
			
			if(op != null){
				String dlgTitle = InternalJfcSdoMessages.getString("EJBSessionServiceWizardWrapper.AddServiceLocatorManagerJAR.Title"); //$NON-NLS-1$
				// The dialog title doubles as the default message, so the error dialog always has
				// text even when no exception message exists.
				String errMsg = dlgTitle;
				
				try {
					op.run(mon);
				}catch (InvocationTargetException ivt){
					// build an error message
					// lets try for the "inner exception" first
					if(ivt.getTargetException() != null
							&& ivt.getTargetException().getMessage() != null)
					errMsg = ivt.getTargetException().getMessage();
					// else keep the dialog title as the message
					
					MessageDialog.openError(null, dlgTitle, errMsg);				
					// openError is modal, so this log entry is written only after the user closes
					// the dialog.
					JavaVEPlugin.log(ivt);
				}catch (InterruptedException ie){
					// Uses the interruption's own message when it has one, and otherwise a
					// localized fallback.
					if(ie.getMessage() != null)
						errMsg = ie.getMessage();
					else
						errMsg = InternalJfcSdoMessages.getString("EJBSessionServiceWizardWrapper.AddServiceLocatorManagerJAR.InterruptError"); //$NON-NLS-1$
					
					MessageDialog.openError(null, dlgTitle, errMsg);
					JavaVEPlugin.log(ie);
				}
			}
		}
		
		public void doExtendedOperations(EJBReferenceSelectionModel ejbModel){
			if(ejbModel == null)
				return;
			
			// The list holds at most one operation, so the loop runs zero or one time.
			List extendedOperations = new ArrayList();
			IProject modelProject = (IProject) ejbModel.getProperty("J2EEReferenceSnippetDataModel.project");
			
			IHeadlessRunnableWithProgress op = null;
			
			if(modelProject != null){
				op = new AddServiceLocatorManagerJAROperation(modelProject);
				extendedOperations.add(op);
			}
			
			for (int i = 0; i < extendedOperations.size(); i++) {
				op = (IHeadlessRunnableWithProgress) extendedOperations.get(i);
				
				// Each operation gets a fresh monitor that reports no progress. Failures are only
				// logged, with no dialog shown.
				NullProgressMonitor npm = new NullProgressMonitor();
				try {
					op.run(npm);
				}catch (InvocationTargetException ivt){
					// just log their errors, we can't recover from anything...
					JavaVEPlugin.log(ivt);
				}catch (InterruptedException ie){
					JavaVEPlugin.log(ie);
				}				
			}
			
		}
		
		
		/*
		 *  Returns the working copy provider of the edit part's Java source translator, or null
		 */
		protected IWorkingCopyProvider getWorkingCopyProvider(EditPart editPart){
			IWorkingCopyProvider wcp;
			// The translator is stored in the edit domain's data under this key. instanceof is
			// false for null, so a missing entry or another builder type returns null.
			Object mb = EditDomain.getEditDomain(editPart).getData("IDiagramModelBuilder");
			if(mb instanceof JavaSourceTranslator){
				JavaSourceTranslator st = (JavaSourceTranslator)mb;
				wcp = st.getWorkingCopyProvider();
				return wcp;
			}
			return null;
		}		
}
