/*
 * Produces a StreamPageOption that carries only the node's source span, with no line option
 * attached, unlike the form that also holds a line expression.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamPageOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.PageSkipLineKWOptional2;

public class PageSkipLineKWOptional2Helper implements VisitHelper<PageSkipLineKWOptional2> {

	public static PLINode getModelObject(PageSkipLineKWOptional2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		StreamPageOption s = PLIFactory.eINSTANCE.createStreamPageOption();
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
