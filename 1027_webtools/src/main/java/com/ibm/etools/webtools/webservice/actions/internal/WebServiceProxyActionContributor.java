package com.ibm.etools.webtools.webservice.actions.internal;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

public class WebServiceProxyActionContributor implements ActionContributor {

	/**
	 * No direct editor support.
	 */
	public void setEditor(IEditorPart newEditor) {
		// intentionally left empty
	}

	/**
	 * Returns a new web services action for the web service palette id on a
	 * JSF page; on other pages shows a message and returns null.
	 */
	public IAction getAction(String actionId) {
		IAction ret = null;
	
		// Only this palette id yields an action; any other id returns null without a message.
		if (actionId.equals("JavaBeanPageDataNode.wsc")){ //$NON-NLS-1$
			// Checks for a JSF page up front, so on a non-JSF page the user sees the message now
			// and gets no action.
			if (JsfComponentUtil.isJsfPage(com.ibm.etools.webedit.common.utils.ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument())) {
				ret = new NewWebServicesAction(true);
			} else {		
				MessageDialog.openInformation(ActionUtil.getActiveHTMLEditDomain().getDialogParent(),null, ResourceHandler.Not_Valid_For_JSP_1);
			}
		} 	  			
		return ret;
	}
}
