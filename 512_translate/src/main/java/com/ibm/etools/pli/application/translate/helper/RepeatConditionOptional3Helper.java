/*
 * Builds a model ByToCondition from a repeat-condition node with two expressions. The node's
 * getExpression result becomes TO and its getExpression4 result becomes BY. Each is translated
 * through the shared visitor, checked for null and linked both ways to the condition before the
 * location is copied.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.ByToCondition;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional3;

import org.eclipse.core.runtime.Assert;

public class RepeatConditionOptional3Helper implements VisitHelper<RepeatConditionOptional3> {
	public static PLINode getModelObject(RepeatConditionOptional3 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ByToCondition condition = PLIFactory.eINSTANCE.createByToCondition();
		// Here the first getter supplies the TO bound; RepeatConditionOptional4Helper maps the
		// same getters the other way round.
		IExpression astTo = node.getExpression();
		Expression to = TranslateUtils.transformExpression(astTo, info, visitor);
		// Each half is asserted on its own, so a failed TO stops translation before BY is even
		// converted.
		Assert.isNotNull(to);
		to.setParent(condition);
		condition.setTo(to);
		// The second expression becomes BY, giving a condition with both TO and BY filled.
		IExpression astBy = node.getExpression4();
		Expression by = TranslateUtils.transformExpression(astBy, info, visitor);
		Assert.isNotNull(by);
		by.setParent(condition);
		condition.setBy(by);
		TranslateUtils.setLocationAttributes(node, condition);
		
		return condition;
	}
}
