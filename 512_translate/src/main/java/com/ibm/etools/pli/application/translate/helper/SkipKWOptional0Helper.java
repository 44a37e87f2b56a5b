/*
 * Builds a StreamSkipOption model node from a SkipKWOptional0 AST node that carries an expression.
 * getModelObject translates that expression with TranslateUtils.transformExpression and attaches
 * it as the option's lines value. It then sets the option's location attributes from the AST node
 * and returns it.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.StreamSkipOption;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.SkipKWOptional0;

import org.eclipse.core.runtime.Assert;

/**
 * A helper class to transform the AST elements of a PL/I program to the
 * simplified model
 */
public class SkipKWOptional0Helper implements
		VisitHelper<SkipKWOptional0> {

	public static PLINode getModelObject(SkipKWOptional0 node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {

		StreamSkipOption s = PLIFactory.eINSTANCE.createStreamSkipOption();

		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// If the translation gives null, the Eclipse assertion fails here, so the option is never
		// returned without a lines expression.
		Assert.isNotNull(exp);
		// The parent link is set by hand as well as the setLines reference, so the expression
		// points back to the option.
		exp.setParent(s);
		s.setLines(exp);

		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
		
	}

}
