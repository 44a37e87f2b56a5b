/*
 * Turns a parser repeat-condition node with one expression into a model RepeatCondition that holds
 * the translated expression. The expression is converted through the shared visitor, linked both
 * ways to the condition, and the node's source location is copied onto the result.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.RepeatCondition;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional2;

import org.eclipse.core.runtime.Assert;

public class RepeatConditionOptional2Helper implements VisitHelper<RepeatConditionOptional2> {
	public static PLINode getModelObject(RepeatConditionOptional2 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		RepeatCondition condition = PLIFactory.eINSTANCE.createRepeatCondition();
		IExpression astExp = node.getExpression();
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// A null translation fails the Eclipse assertion here, so a RepeatCondition is never
		// returned without its expression.
		Assert.isNotNull(exp);
		// The parent link and the child reference are both set, so the child can reach the
		// condition and the condition can reach the child.
		exp.setParent(condition);
		condition.setExpression(exp);
		TranslateUtils.setLocationAttributes(node, condition);
		
		return condition;
	}
}
