/*
 * Converts a WHEN statement into its model form. Each expression in the statement's list is
 * translated through TranslateUtils and appended, in order, to the model statement's expression
 * list. The node's source location is copied last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ExpressionsList;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.WhenStatement;

import org.eclipse.core.runtime.Assert;

public class WhenStatementHelper implements VisitHelper<WhenStatement> {

	public static PLINode getModelObject(WhenStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.WhenStatement s = PLIFactory.eINSTANCE
				.createWhenStatement();
		
		ExpressionsList expList = node.getExpressionRepeatable();
		// Order is kept: for a list of size 3, AST expressions 0, 1 and 2 become model entries 0,
		// 1 and 2. An empty list gives a statement with no expressions.
		for (int i = 0; i < expList.size(); i++) {
			// The cast assumes every element of this list is an expression node.
			IExpression astExp = (IExpression) expList.getExpressionsAt(i);
			Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
			// A failed translation stops the whole statement with an assertion error instead of
			// adding a null entry.
			Assert.isNotNull(exp);
			// Each expression is parented to the statement before it is added, so every entry in
			// the list points back to its owner.
			exp.setParent(s);
			s.getExpressions().add(exp);
		}
		
		TranslateUtils.setLocationAttributes(node, s);
		return s;
	}

}
