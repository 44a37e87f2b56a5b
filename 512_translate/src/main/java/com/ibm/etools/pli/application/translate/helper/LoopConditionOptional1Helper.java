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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional1;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class LoopConditionOptional1Helper implements
		VisitHelper<LoopConditionOptional1> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            the AST node represented a LoopConditionOptional1
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(LoopConditionOptional1 astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// This helper fills only the UNTIL side of the loop condition; the WHILE side is left
		// unset.
		LoopCondition lc = PLIFactory.eINSTANCE.createLoopCondition();
		IExpression astUntil = ((LoopConditionOptional1) astNode)
				.getExpression();
		// The single expression of a LoopConditionOptional1 node is taken as the UNTIL condition.
		Expression unt = TranslateUtils.transformExpression(astUntil, info,
				visitor);
		// The assertion fails here if the expression cannot be translated, so no LoopCondition is
		// returned with an empty UNTIL.
		Assert.isNotNull(unt);
		// The parent link and the containment setter are both set, so the expression is reachable
		// from the condition and can walk back up to it.
		unt.setParent(lc);
		lc.setUntil(unt);
		// Location is copied from the whole AST node, not from the expression alone.
		TranslateUtils.setLocationAttributes(astNode, lc);
		return lc;
	}

}
