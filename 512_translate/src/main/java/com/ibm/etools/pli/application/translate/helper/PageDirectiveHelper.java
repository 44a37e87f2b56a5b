/*
 * Maps a page directive AST node to a model PageDirective and sets only its source location on it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageDirective;

public class PageDirectiveHelper implements VisitHelper<PageDirective> {

	public static PLINode getModelObject(PageDirective node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// The model type is written fully qualified because the imported AST type has the same
		// simple name.
		com.ibm.etools.pli.application.model.pli.PageDirective s = PLIFactory.eINSTANCE.createPageDirective();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
