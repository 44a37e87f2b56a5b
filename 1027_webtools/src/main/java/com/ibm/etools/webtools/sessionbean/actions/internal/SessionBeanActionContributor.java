/*
 * Supplies a palette action only for the id "SessionBean.wsc". On a JSF page it returns a
 * NewSessionBeanAction with generate-UI on; on any other page it shows an information dialog and
 * returns null. Every other id returns null with no dialog.
 */
package com.ibm.etools.webtools.sessionbean.actions.internal;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

public class SessionBeanActionContributor implements ActionContributor {

/**
 * The editor passed in is ignored; getAction looks up the active edit domain through ActionUtil
 * each time instead.
 */
public void setEditor(IEditorPart arg0) {
}

	public IAction getAction(String actionId) {
		IAction ret = null;
		if (actionId.equals("SessionBean.wsc")) { //$NON-NLS-1$
			if (JsfComponentUtil.isJsfPage(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument())) ret = new NewSessionBeanAction(true);
			else{
				MessageDialog.openInformation(ActionUtil.getActiveHTMLEditDomain().getDialogParent(), null, ResourceHandler.Not_Valid_For_JSP_2);
			}
		}
		return ret;
	}	

}
