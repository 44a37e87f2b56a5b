/*
 * Palette hook that maps the id "SessionBean.wsc" to a NewSessionBeanAction with UI generation on,
 * but only when the active editor holds a JSF page. Otherwise it shows an information dialog and
 * returns null, and any other id returns null with no dialog.
 */
package com.ibm.etools.webtools.services.ui.internal.sessionbean.actions;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

public class SessionBeanActionContributor implements ActionContributor {
	
	/**
	 * @see com.ibm.etools.webedit.palette.ActionContributor#getAction(String)
	 */

	public IAction getAction(String actionId) {
		NewSessionBeanAction retVal = null;
		if (actionId.equals("SessionBean.wsc")) {//$NON-NLS-1$
			// The page is checked when the action is requested, so the dialog appears before any
			// action exists or runs.
			if (JsfComponentUtil.isJsfPage(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument())){
				retVal = new NewSessionBeanAction(true);
			} else {
				MessageDialog.openInformation(ActionUtil.getActiveHTMLEditDomain().getDialogParent(),null,
						ResourceHandler.Not_Valid_For_JSP_2); //Session Bean invalid in this page
			}	
		}
		return retVal;
	}

	/**
	 * @see com.ibm.etools.webedit.palette.ActionContributor#setEditor(IEditorPart)
	 */
	public void setEditor(IEditorPart arg0) {
	}

}
