/*
 * Builds a StreamSkipOption model node for a SkipKWOptional1 AST node, which getModelObject treats
 * as having no expression. Only the location attributes are set from the AST node. Unlike
 * SkipKWOptional0Helper, no lines expression is attached, and info and visitor are not used.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.SkipKWOptional1;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class SkipKWOptional1Helper implements
		VisitHelper<SkipKWOptional1> {

	public static PLINode getModelObject(SkipKWOptional1 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		StreamSkipOption s = PLIFactory.eINSTANCE.createStreamSkipOption();
		
		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
		
	}

}
