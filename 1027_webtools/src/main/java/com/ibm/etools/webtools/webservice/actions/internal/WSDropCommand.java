/*
 * A drop command that opens the web-services JSF wizard. It asks Util.ensureBuildComplete about
 * the JSF project and then creates a WSDataJSFWizard with the display-UI flag held by the
 * superclass. It gives the wizard data the page's initialization style and opens the wizard in a
 * dialog parented on the edit domain.
 */
package com.ibm.etools.webtools.webservice.actions.internal;

import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.codebehind.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.MethodInvokingJBData;
import com.ibm.etools.webtools.codebehind.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.wizard.AbstractJavaJSFDropCommand;
import com.ibm.etools.webtools.webservice.wizard.WSDataJSFWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class WSDropCommand extends AbstractJavaJSFDropCommand {
	
	public WSDropCommand(HTMLEditDomain editDomain, String codeGenModelId) {
		super(editDomain, codeGenModelId);	
	}

	public  void handleDrop() {
		// Runs before the wizard is constructed, so the wizard is built only after this call
		// returns.
		Util.ensureBuildComplete(JsfProjectUtil.getProject(), false);
		WSDataJSFWizard bh = new WSDataJSFWizard(fIsDisplayUI);
		MethodInvokingJBData data = bh.getWizardData();
		
		// Has to happen before the dialog opens so the wizard data already carries the style; null
		// data is skipped.
		calculateInitializationStyle(data);
		
		
		WizardDialog iwd = new PublicMonitorWizardDialog(getHTMLEditDomain().getDialogParent(), bh);
		iwd.setTitle(ResourceHandler.WSDropCommand_Web_Services_JSF_Wizard_1);
		// create() builds the dialog's controls; open() then shows it.
		iwd.create();
		iwd.open();
	}
	
	private void calculateInitializationStyle(MethodInvokingJBData data){
		if (data != null){
			IDOMModel domModel = getHTMLEditDomain().getModel();
			// The default helper derives the style byte from the page's DOM model; the value is
			// passed through unchanged.
			byte style = AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(domModel);
			data.setInitializationStyle(style);
		}
	} 
}
