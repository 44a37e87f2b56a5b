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
import com.ibm.systemz.pl1.editor.core.parser.Ast.LoopConditionOptional3;

import org.eclipse.core.runtime.Assert;

/**
 * This is a class to transform the AST node object into target PLI model
 * object according to Helper paradigm.
 * 
 */
public class LoopConditionOptional3Helper implements
		VisitHelper<LoopConditionOptional3> {

	/**
	 * Retrieve the PLI model object represented by the given AST node.
	 * 
	 * @param astNode
	 *            the AST node represented a LoopConditionOptional3
	 * @param info
	 * @param visitor
	 * @return
	 * @throws PLITranslateException
	 */
	public static PLINode getModelObject(LoopConditionOptional3 astNode,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		// Here the WHILE expression is getExpression7() and the UNTIL
		// expression is getExpression().
		LoopCondition lc = PLIFactory.eINSTANCE.createLoopCondition();
		// This accessor order is the opposite of LoopConditionOptional2, where getExpression()
		// holds WHILE; the two helpers must not be merged without keeping that difference.
		IExpression astWhile = ((LoopConditionOptional3) astNode)
				.getExpression7();
		Expression wh = TranslateUtils.transformExpression(astWhile, info,
				visitor);
		// The assertion stops translation if the WHILE expression yields no model object.
		Assert.isNotNull(wh);
		wh.setParent(lc);
		lc.setWhile(wh);
		// UNTIL is read from getExpression() in this node, so it may sit before WHILE in the
		// source text.
		IExpression astUntil = ((LoopConditionOptional3) astNode)
				.getExpression();
		Expression unt = TranslateUtils.transformExpression(astUntil, info,
				visitor);
		// The same null check applies to UNTIL; a condition with only one side never comes out of
		// this method.
		Assert.isNotNull(unt);
		unt.setParent(lc);
		lc.setUntil(unt);
		TranslateUtils.setLocationAttributes(astNode, lc);
		return lc;
	}

}
