/*
 * Translates assert compare clauses into an AssertCompareType. It holds translated actual and
 * expected expressions and, for the AssertClause4 variant, a comparison operation expression. Both
 * variants share the actual and expected steps, and only the operation is conditional. Each
 * translated expression is stored in the model object and then linked back with setParent, and
 * location attributes are applied last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AssertCompareType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

public class AssertCompareClauseHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		AssertCompareType assertType = null;
		IExpression actual = null, expected = null, operation = null;
		// The caller must pass an AssertClause3 or AssertClause4; no other type creates a model
		// object, and assertType would then still be null when setActual is reached.
		if (node instanceof AssertClause3) {
			assertType = PLIFactory.eINSTANCE.createAssertCompareType();
			actual = ((AssertClause3) node).getActual();
			expected = ((AssertClause3) node).getExpected();
		} else if (node instanceof AssertClause4) {
			assertType = PLIFactory.eINSTANCE.createAssertCompareType();
			actual = ((AssertClause4) node).getActual();
			expected = ((AssertClause4) node).getExpected();
			operation = ((AssertClause4) node).getCompareOp();
		}
		Expression pamActual = TranslateUtils.transformExpression(actual, info,
				visitor);
		assertType.setActual(pamActual);
		pamActual.setParent(assertType);
		Expression pamExpected = TranslateUtils.transformExpression(expected,
				info, visitor);
		assertType.setExpected(pamExpected);
		pamExpected.setParent(assertType);
		Expression pamOperation = null;
		// The operation is translated only when the clause had a comparison operator, so for
		// AssertClause3 the operation slot stays unset.
		if (operation != null) {
			pamOperation = TranslateUtils.transformExpression(operation, info,
					visitor);
			assertType.setOperation(pamOperation);
			pamOperation.setParent(assertType);
		}
		TranslateUtils.setLocationAttributes(node, assertType);
		return assertType;
	}

}
