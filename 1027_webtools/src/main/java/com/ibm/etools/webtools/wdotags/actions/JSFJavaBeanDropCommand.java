/*
 * Opens a wizard that adds a bean to the active JSP page. execute picks the path from the
 * isManagedBean flag. Managed-bean mode goes straight to handleDrop. Page-code mode first passes
 * the page-code confirmation, and switches a page whose language is "none" to "java" before
 * calling handleDrop. handleDrop finds the JSP model for the active file and builds a data model
 * from it. It then opens the managed-bean or page-code wizard in a dialog that is at least 500
 * pixels wide.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.pagecode.internal.ui.PageCodeConfirmation;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.JSFJavaBeanDataModel;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.jsf.pagecode.jsf.wizards.internal.JSFManagedBeanWizard;
import com.ibm.etools.jsf.pagecode.jsf.wizards.internal.JSFPageCodeBeanWizard;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.model.WebModelCreationException;
import com.ibm.etools.webtools.model.api.JSP;
import com.ibm.etools.webtools.model.api.WebModel;
import com.ibm.etools.webtools.model.util.ModelUtil;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.wizard.AbstractJavaJSFDropCommand;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.wizard.IWizard;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JSFJavaBeanDropCommand extends AbstractJavaJSFDropCommand {

	/**
	 * Minimum dialog width in pixels; a shell that is already wider keeps its own width.
	 */
	private static final int SIZING_WIZARD_WIDTH = 500;

	/**
	 * Stays false when the two-argument constructor is used, which selects the page-code bean
	 * wizard.
	 */
	private boolean isManagedBean = false;

	public JSFJavaBeanDropCommand(HTMLEditDomain editDomain,
			String codeGenModelId) {
		super(editDomain, codeGenModelId);
	}


	public JSFJavaBeanDropCommand(HTMLEditDomain editDomain,
			String codeGenModelId, boolean isManagedBean) {
		super(editDomain, codeGenModelId);
		this.isManagedBean = isManagedBean;
	}
	
	/**
	 * Opens the managed bean or page code bean wizard for the active JSP.
	 */
	@Override
	protected void handleDrop() {

		IDOMModel activeModel = fEditDomain.getActiveModel();
		IFile file = ModelUtil.getFileFor(activeModel);
		JSP jsp = null;
		try {
			WebModel webModel = ModelUtil.getModel(file);
			jsp = (JSP) webModel.getJSP(file);
		}
		catch (WebModelCreationException e) {
			e.printStackTrace();
		}
		JSFJavaBeanDataModel dataModel = new JSFJavaBeanDataModel(jsp);
		dataModel.setManagedBean(isManagedBean);

		IWizard wizard = null;
		if (isManagedBean){
			// fIsDisplayUI is the inherited flag the actions set through setDisplayUI before
			// returning this command.
			wizard = new JSFManagedBeanWizard(this.fIsDisplayUI, dataModel);
		}
		else {
			wizard = new JSFPageCodeBeanWizard(this.fIsDisplayUI, dataModel);
		}
		
		PublicMonitorWizardDialog dlg = new PublicMonitorWizardDialog(
				fEditDomain.getDialogParent(), wizard);
		// create must run before getShell so a sized shell exists; a 420-pixel-wide shell becomes
		// 500 wide, a 640-pixel one stays 640, and the height is unchanged.
		dlg.create();
		dlg.getShell().setSize(Math.max(SIZING_WIZARD_WIDTH,
				dlg.getShell().getSize().x), dlg.getShell().getSize().y);
		dlg.open();
	}

	@Override
	public void execute() {

		
		if (isManagedBean){
			handleDrop();
		}
		else {
			// doc stays null when there is no active model and is passed as is to the confirmation
			// check.
			IDOMDocument doc = null;
			IDOMModel model = fEditDomain.getActiveModel();
			if (model != null){
				doc = (IDOMDocument)model.getDocument();
			}
			
			//Make sure the page code support is ok.
			if (PageCodeConfirmation.isPageCodeOK(getShell(), doc))
			{
				
				// Only a page with no code-behind language is switched; any other language is left
				// as it is.
				if (PageCodeConfirmation.getLanguage(doc).equals("none")) //$NON-NLS-1$
				{
					//auto-switch to Java
					CodeBehindUtil.switchDocumentLanguageCode(doc, "java"); //$NON-NLS-1$
				}
                handleDrop();                                            
				
			}
		}
	}

}
