/*
 * Builds a MarginAnswerOption from one of two AST margin variants. Both variants supply a left
 * margin through getExpression, and variant 1 also supplies a right margin through getExpression5.
 * Each expression is translated with TranslateUtils, checked for null, linked to the option as its
 * parent and stored. After that the option receives the node's source location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.MarginAnswerOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerMarginsOption0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalAnswerMarginsOption1;

import org.eclipse.core.runtime.Assert;

public class AnswerMarginsOptionHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Assert.isTrue(node instanceof OptionalAnswerMarginsOption0
				|| node instanceof OptionalAnswerMarginsOption1);
		MarginAnswerOption option = PLIFactory.eINSTANCE.createMarginAnswerOption();
		// The ternary picks the left expression from whichever variant arrived; both casts rely on
		// the assertion above having limited the node to these two types.
		IExpression leftAstExp = (node instanceof OptionalAnswerMarginsOption0) ?
				        ((OptionalAnswerMarginsOption0)node).getExpression() :
				        ((OptionalAnswerMarginsOption1)node).getExpression();
		Expression leftExp = TranslateUtils.transformExpression(leftAstExp, info, visitor);
		Assert.isNotNull(leftExp);
		leftExp.setParent(option);
		option.setLeftMargin(leftExp);
		// Only variant 1 has a second expression, so a variant 0 node leaves the right margin
		// unset and carries just the left margin.
		if (node instanceof OptionalAnswerMarginsOption1) {
			IExpression rightAstExp = ((OptionalAnswerMarginsOption1) node).getExpression5();
			Expression rightExp = TranslateUtils.transformExpression(rightAstExp, info, visitor);
			Assert.isNotNull(rightExp);
			rightExp.setParent(option);
			option.setRightMargin(rightExp);
		}
		TranslateUtils.setLocationAttributes(node, option);
		return option;
	}

}
