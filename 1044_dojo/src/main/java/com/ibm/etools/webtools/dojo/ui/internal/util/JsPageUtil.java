package com.ibm.etools.webtools.dojo.ui.internal.util;

import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;
import com.ibm.etools.webtools.dojo.core.DojoModelUtils;

import org.eclipse.wst.jsdt.core.dom.ASTNode;
import org.eclipse.wst.jsdt.web.core.javascript.IJsTranslation;

/**
 * <p>
 * Java script content utility for the pages.
 * </p>
 * 
 * 
 */
public class JsPageUtil extends PageUtil {
	/**
	 * Returns the AST node for the given page.
	 *
	 * Delegates to the method of the same name in the Dojo core
	 * project.
	 * 
	 * @param pageModel the HTMLEditDomain containing the script source
	 * 
	 * @return the AST node for java script.
	 */
	public static ASTNode getASTForPage(HTMLEditDomain pageModel) {
		// Delegates to Dojo core using the edit domain's active model.
		return DojoModelUtils.getASTForPage(pageModel.getActiveModel());
	}
	
	/**
	 * Returns the JsTranslation for a given page.
	 *
	 * Delegates to the method of the same name in the Dojo core
	 * project.
	 * 
	 * @param pageModel the HTMLEditDomain containing the script source
	 * 
	 * @return the JsTranslation with javascript information.
	 */
	public static IJsTranslation getJsTranslationForPage(HTMLEditDomain pageModel) {
		// Delegates to Dojo core using the edit domain's active model.
		return DojoModelUtils.getJsTranslationForPage(pageModel.getActiveModel());
	}
}
