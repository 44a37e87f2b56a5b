/*
 * Turns a parser repeat-condition node that carries one expression into a model ByToCondition.
 * Only the BY part is filled; the TO part is not set here. The expression is translated first,
 * then hung under the new condition, and the source location is copied last.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional1;

import org.eclipse.core.runtime.Assert;

public class RepeatConditionOptional1Helper implements VisitHelper<RepeatConditionOptional1> {
	public static PLINode getModelObject(RepeatConditionOptional1 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		ByToCondition condition = PLIFactory.eINSTANCE.createByToCondition();
		IExpression astBy = node.getExpression();
		// Translation uses the same info and visitor, so nested parts of the expression are
		// converted in the same pass.
		Expression by = TranslateUtils.transformExpression(astBy, info, visitor);
		// A null result fails the Eclipse assertion instead of producing a condition with no BY
		// expression.
		Assert.isNotNull(by);
		by.setParent(condition);
		// The child gets its parent link and the condition gets its BY reference, so the tree can
		// be walked both ways.
		condition.setBy(by);
		TranslateUtils.setLocationAttributes(node, condition);
		
		return condition;
	}
}
