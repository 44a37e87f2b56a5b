/*
 * Converts a loop-condition node that holds one expression into a LoopCondition whose while
 * expression is that expression, translated. The expression is translated with the shared info and
 * visitor, checked for null, parented to the condition and stored, and the condition's source
 * location is set last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.LoopCondition;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional0;

import org.eclipse.core.runtime.Assert;

/**
 * Represents semantic model class
 * @see com.ibm.etools.pli.application.model.pli.LoopCondition
 */
public class LoopConditionOptional0Helper implements VisitHelper<LoopConditionOptional0> {
	public static PLINode getModelObject(LoopConditionOptional0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		LoopCondition condition = PLIFactory.eINSTANCE.createLoopCondition();
		IExpression astWhile = node.getExpression();
		Expression whileExpression = TranslateUtils.transformExpression(astWhile, info, visitor);
		// If the expression cannot be translated, translation stops with an assertion failure
		// rather than producing a condition with no while expression.
		Assert.isNotNull(whileExpression);
		whileExpression.setParent(condition);
		condition.setWhile(whileExpression);
		TranslateUtils.setLocationAttributes(node, condition);
		return condition;
	}
}
