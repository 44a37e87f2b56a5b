/*
 * Builds a model ByToCondition with both TO and BY from a repeat-condition node with two
 * expressions. The roles are the reverse of RepeatConditionOptional3Helper: getExpression4 feeds
 * TO and getExpression feeds BY. Each part is translated, checked for null and linked both ways
 * before the source location is copied.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional4;

import org.eclipse.core.runtime.Assert;

public class RepeatConditionOptional4Helper implements VisitHelper<RepeatConditionOptional4> {
	public static PLINode getModelObject(RepeatConditionOptional4 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ByToCondition condition = PLIFactory.eINSTANCE.createByToCondition();
		// getExpression4 is read as the TO bound here, not as BY. Swapping the getters would swap
		// the bounds in the model.
		IExpression astTo = node.getExpression4();
		Expression to = TranslateUtils.transformExpression(astTo, info, visitor);
		// A null TO fails the assertion before the BY expression is translated.
		Assert.isNotNull(to);
		to.setParent(condition);
		condition.setTo(to);
		// getExpression supplies BY for this node shape.
		IExpression astBy = node.getExpression();
		Expression by = TranslateUtils.transformExpression(astBy, info, visitor);
		Assert.isNotNull(by);
		by.setParent(condition);
		condition.setBy(by);
		TranslateUtils.setLocationAttributes(node, condition);
		
		return condition;
	}
}
