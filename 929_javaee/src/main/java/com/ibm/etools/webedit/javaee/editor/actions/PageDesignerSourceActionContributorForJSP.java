/*
 * Gives the page designer's source view the JSP editor's action contributor, and accepts only
 * models that are JSP or Facelet-family documents. isValid decides whether it applies, and
 * getActionContributor builds a new contributor on each call.
 */
package com.ibm.etools.webedit.javaee.editor.actions;

import com.ibm.etools.webedit.common.utils.ModelTypeUtil;
import com.ibm.etools.webedit.editor.actions.IPageDesignerSourceActionContributor;

import org.eclipse.jst.jsp.ui.internal.editor.ActionContributorJSP;
import org.eclipse.wst.sse.ui.internal.actions.ActionContributor;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

@SuppressWarnings("restriction")
public class PageDesignerSourceActionContributorForJSP implements IPageDesignerSourceActionContributor {

	public ActionContributor getActionContributor() {
		return new ActionContributorJSP();
	}

	public boolean isValid(IDOMModel model) {
		if (model == null) return false;
		if (!ModelTypeUtil.isJsp(model) && !ModelTypeUtil.isFaceletFamily(model))
			return false;
		return true;
	}
}
