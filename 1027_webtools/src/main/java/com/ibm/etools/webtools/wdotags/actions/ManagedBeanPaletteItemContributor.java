/*
 * Supplies palette actions for the managed bean item. Only the id "JSFManagedBean.wsc" on a JSF
 * page yields an action, created in palette mode. On a non-JSF page it shows an information dialog
 * and returns null.
 */
package com.ibm.etools.webtools.wdotags.actions;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.utils.ActionUtil;
import com.ibm.etools.webedit.palette.ActionContributor;
import com.ibm.etools.webtools.pagedataview.javabean.codebehind.nls.ResourceHandler;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IEditorPart;

public class ManagedBeanPaletteItemContributor implements ActionContributor {
	public void setEditor(IEditorPart editor) {
	}

	public IAction getAction(String actionId) 
	{
		InsertFacesManagedBeanAction baseAction = null;
		
		// Any other action id falls through and returns null.
		if(actionId.equals("JSFManagedBean.wsc"))
		{
			// Passing true marks the action as palette-invoked, so its command displays the wizard
			// UI.
			if (JsfComponentUtil.isJsfPage(ActionUtil.getActiveHTMLEditDomain().getActiveModel().getDocument()))
				baseAction = new InsertFacesManagedBeanAction(true);
			else
				MessageDialog.openInformation(ActionUtil.getActiveHTMLEditDomain().getDialogParent(), null, ResourceHandler.ManagedBeanPaletteItemContributor_0);
		}
		return baseAction;
	}

}
