/*
 * Produces a StreamSkipOption with no lines expression and only the node's source span, for the
 * skip form that has no count.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional4;

public class PageSkipLineKWOptional4Helper implements VisitHelper<PageSkipLineKWOptional4> {

	public static PLINode getModelObject(PageSkipLineKWOptional4 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamSkipOption s = PLIFactory.eINSTANCE.createStreamSkipOption();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
