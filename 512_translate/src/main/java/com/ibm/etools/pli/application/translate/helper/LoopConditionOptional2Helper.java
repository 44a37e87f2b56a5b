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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional2;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class LoopConditionOptional2Helper implements
		VisitHelper<LoopConditionOptional2> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            the AST node represented a LoopConditionOptional2
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(LoopConditionOptional2 astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Both WHILE and UNTIL are filled here; WHILE is translated before UNTIL.
		LoopCondition lc = PLIFactory.eINSTANCE.createLoopCondition();
		// In this node getExpression() holds WHILE and getExpression7() holds UNTIL, which is the
		// reverse of LoopConditionOptional3.
		IExpression astWhile = ((LoopConditionOptional2) astNode)
				.getExpression();
		Expression wh = TranslateUtils.transformExpression(astWhile, info,
				visitor);
		// A null translation of either expression fails the assertion before the condition is
		// returned.
		Assert.isNotNull(wh);
		wh.setParent(lc);
		lc.setWhile(wh);
		// Swapping getExpression() and getExpression7() here would silently exchange the WHILE and
		// UNTIL tests.
		IExpression astUntil = ((LoopConditionOptional2) astNode)
				.getExpression7();
		Expression unt = TranslateUtils.transformExpression(astUntil, info,
				visitor);
		Assert.isNotNull(unt);
		unt.setParent(lc);
		lc.setUntil(unt);
		// Location covers the whole node, spanning both conditions.
		TranslateUtils.setLocationAttributes(astNode, lc);
		return lc;
	}

}
