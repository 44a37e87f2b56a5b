/*
 * Turns a parser repeat-condition node with one expression into a model UpThruCondition that holds
 * the translated expression. The expression is converted through the shared visitor, asserted
 * non-null, linked both ways to the condition, and the node's source location is copied onto the
 * result.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.UpThruCondition;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional5;

import org.eclipse.core.runtime.Assert;

public class RepeatConditionOptional5Helper implements
		VisitHelper<RepeatConditionOptional5> {
	public static PLINode getModelObject(RepeatConditionOptional5 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		UpThruCondition condition = PLIFactory.eINSTANCE.createUpThruCondition();
		IExpression astExp = node.getExpression();
		// The expression is translated with the caller's info and visitor, so any nested nodes in
		// it are converted by the same pass.
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		// A null result fails the Eclipse assertion, so no UpThruCondition is returned without its
		// expression.
		Assert.isNotNull(exp);
		exp.setParent(condition);
		condition.setExpression(exp);
		TranslateUtils.setLocationAttributes(node, condition);
		
		return condition;
	}
}
