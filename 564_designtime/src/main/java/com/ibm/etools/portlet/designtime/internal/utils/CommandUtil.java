package com.ibm.etools.portlet.designtime.internal.utils;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webedit.common.utils.ActionUtil;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.ranges.Range;

public class CommandUtil {

	/**
	 * Checks whether portal action can be executed or not.
	 * The model must be a JSF page and the current selection must be collapsed.
	 */
	public static boolean canUsePortalCommand(IDOMModel model) {
		if(model == null)
			return false;
		
		 if(!JsfComponentUtil.isJsfPage(model.getDocument()))
			 return false;
		 
		// Assumes an active HTML edit domain exists; this method does not guard against a null
		// domain.
		HTMLEditDomain domain = ActionUtil.getActiveHTMLEditDomain();
		Range range = domain.getSelectionMediator().getRange();
		// A null range or a range spanning content both disable the command; only a caret position
		// enables it.
		if (range != null && range.getCollapsed() )
			return true;
		else
			return false;
	}
	
}
