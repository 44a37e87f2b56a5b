/*
 * Builds a ByToCondition from the parsed TO clause of a repeat condition, filling in only its TO
 * expression.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.RepeatConditionOptional0;

import org.eclipse.core.runtime.Assert;

/**
 * Translate AST node to ByToCondition
 */
public class RepeatConditionOptional0Helper implements VisitHelper<RepeatConditionOptional0> {

	public static PLINode getModelObject(RepeatConditionOptional0 node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		// AST: RepeatConditionOptional = 'TO' Expression;
		ByToCondition by = PLIFactory.eINSTANCE.createByToCondition();
		
		// Only the to part is filled here. Any other part of the ByToCondition is left as the
		// factory creates it.
		IExpression astExpression = node.getExpression();
		Expression to = TranslateUtils.transformExpression(astExpression, info, visitor);
		// A TO expression that does not translate stops with AssertionFailedException. Otherwise
		// it becomes a child of the condition before it is stored.
		Assert.isNotNull(to);
		to.setParent(by);
		by.setTo(to);
		
		// The location is copied from this AST node itself.
		TranslateUtils.setLocationAttributes(node, by);
		return by;
	}

}
