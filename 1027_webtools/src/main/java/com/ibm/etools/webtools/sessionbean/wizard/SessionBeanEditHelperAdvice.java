/*
 * Turns creation of a session bean data element on a JSP page into a wizard run.
 * getBeforeCreateCommand returns null unless the requested element type id matches ID and the
 * container is a JSP. Otherwise it returns a command that, when executed, builds an SBDataModel
 * for that page and fills in the compilation unit and project from the page's Java model. The
 * command then opens SBDataJSFWizard in a dialog. Its result is OK when the dialog closes with OK
 * and cancelled otherwise.
 */
package com.ibm.etools.webtools.sessionbean.wizard;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.java.internal.webmodel.AbstractJsfModelCommand;
import com.ibm.etools.webtools.codebehind.jsf.support.CBJavaBeanUtil;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.sessionbean.data.internal.SBDataModel;

import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gmf.runtime.common.core.command.CommandResult;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.emf.type.core.edithelper.AbstractEditHelperAdvice;
import org.eclipse.gmf.runtime.emf.type.core.requests.CreateElementRequest;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;

public class SessionBeanEditHelperAdvice extends AbstractEditHelperAdvice  {
	
	/**
	 * Element type id this advice answers to; requests for any other type fall through with a null
	 * command.
	 */
	private static String ID = "webmodel.data.javabean.sessionbean"; //$NON-NLS-1$
	
	protected ICommand getBeforeCreateCommand(final CreateElementRequest request) {
		
		// Standard Create New from JPD.  Simply check to ensure we're creating the right object and go.
		AbstractJsfModelCommand command = null;
		EObject object = request.getContainer();
		
		if ( ID.equals( request.getElementType().getId() ) && (object instanceof JSP)) {
			final JSP jsp = (JSP) object;
			command = new AbstractJsfModelCommand(request.getLabel()) {
				protected CommandResult doExecuteWithResult(IProgressMonitor monitor, IAdaptable info) {
					// Need to create the model & data to handover to the wizard
					SBDataModel dataModel = new SBDataModel(true, jsp);
					initializeModelDefaults(dataModel);
					IWizard wizard = new SBDataJSFWizard(dataModel);
					PublicMonitorWizardDialog dialog = new PublicMonitorWizardDialog(getShell(info), wizard);
					dialog.create();
					// Any return code other than OK, including closing the window, counts as a
					// cancel.
					CommandResult result = (dialog.open() == IDialogConstants.OK_ID) ?  CommandResult.newOKCommandResult() : CommandResult.newCancelledCommandResult();
					return result;
				}
		
				private void initializeModelDefaults(SBDataModel dataModel) {	
					// Defaults are filled in only when no compilation unit was set already, so a
					// preset value is kept.
					if (!dataModel.isSet("J2EEReferenceSnippetDataModel.selectedCompilationUnit")) { //$NON-NLS-1$
						HTMLEditDomain editDomain = dataModel.getJBData().getEditDomain();
						JavaModel jModel = null;
						try {
							IDOMDocument doc = editDomain.getActiveModel().getDocument();		
							jModel = CBJavaBeanUtil.getCBModel(doc);
							if ( jModel != null ) {
								IType type = jModel.getType();
								// The type is read again after preparing the compilation unit, so
								// the unit comes from the type as it stands after preparation.
								jModel.prepareCompilationUnit(null);
								type = jModel.getType();
								ICompilationUnit cu = type.getCompilationUnit();
								if (cu != null) {
									dataModel.setProperty("J2EEReferenceSnippetDataModel.selectedCompilationUnit", cu); //$NON-NLS-1$
								}
								// The project is set whenever a Java model was found, even if it
								// yielded no compilation unit.
								dataModel.setProperty("J2EEReferenceSnippetDataModel.project", JsfProjectUtil.getProjectForPage(doc)); //$NON-NLS-1$
							}
						} finally {
							// The Java model is released on every path, including exceptions
							// thrown by the lookups above.
							if (jModel != null) {
								jModel.release();
							}
						}
					}
				}
			};
			// Lets the command decide whether it can execute based on the target page.
			command.initCanExecute(jsp);
		}
		
		return command;
	}
}
