/*
 * Drop command that NewSessionBeanAction creates. On drop it asks for the project build to
 * complete, builds the session bean wizard with the inherited display-UI flag, sets the
 * initialization style on the wizard's data from the page model, and then opens the wizard in a
 * dialog.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.actions;

import com.ibm.etools.jsf.pagecode.java.tasks.AddJavaBeanMethodTask;
import com.ibm.etools.jsf.pagecode.jsf.support.dialogs.PublicMonitorWizardDialog;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.pagedatamodel.wizards.Util;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.wizard.AbstractJavaJSFDropCommand;
import com.ibm.etools.webtools.services.ui.internal.MethodInvokingJBData;
import com.ibm.etools.webtools.services.ui.internal.sessionbean.wizard.SBWizard;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class SessionBeanDropCommand extends AbstractJavaJSFDropCommand {
    public SessionBeanDropCommand(HTMLEditDomain editDomain, String modelId){
    	super(editDomain, modelId);
    }

    /**
     * The Method Invoking data items have their own style for 
     * initialization, taken from the page's model.
     */
 	private void calculateInitializationStyle(MethodInvokingJBData md){
    	// Null wizard data is skipped, so the dialog still opens but no initialization style is
    	// set.
    	if (md != null){
    		IDOMModel xmlModel = getHTMLEditDomain().getModel();
    		byte iStyle = AddJavaBeanMethodTask.DEFAULT_HELPER.getInitializationStyle(xmlModel);
			md.setInitializationStyle(iStyle);
    	}
    }

	public void handleDrop() {
        Util.ensureBuildComplete(JsfProjectUtil.getProject(), false);
		SBWizard drgWizard = new SBWizard(fIsDisplayUI);
		MethodInvokingJBData jbData = drgWizard.getWizardData();
		// The style is set on the wizard data before the dialog is created, so the wizard's pages
		// see it from the start.
		calculateInitializationStyle(jbData);	
		WizardDialog dialog= new PublicMonitorWizardDialog(getHTMLEditDomain().getDialogParent(),drgWizard);
		dialog.setTitle(ResourceHandler.SBWizard);
		// create() builds the dialog's controls and open() shows it; the value open returns is not
		// used.
		dialog.create();
		dialog.open();
	}
}
