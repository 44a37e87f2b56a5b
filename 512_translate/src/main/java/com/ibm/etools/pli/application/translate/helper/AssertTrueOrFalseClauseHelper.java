/*
 * Translates AssertClause0 into an AssertTrueType and AssertClause1 into an AssertFalseType, each
 * holding the translated test expression. The model object is held as Object because each of the
 * two types is set through its own cast. After the expression is stored, it is linked back to the
 * clause object, and the clause gets the node's location.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AssertFalseType;
import com.ibm.etools.pli.application.model.pli.AssertTrueType;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;

public class AssertTrueOrFalseClauseHelper implements VisitHelper<ASTNode> {

	public static PLINode getModelObject(ASTNode node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		Object clauseObject = null;
		IExpression assertExp = null;
		// Callers must pass AssertClause0 or AssertClause1; any other node leaves both
		// clauseObject and assertExp null.
		if (node instanceof AssertClause0) {
			clauseObject = PLIFactory.eINSTANCE.createAssertTrueType();
			assertExp = ((AssertClause0) node).getExpression();
		} else if (node instanceof AssertClause1) {
			clauseObject = PLIFactory.eINSTANCE.createAssertFalseType();
			assertExp = ((AssertClause1) node).getExpression();
		}
		Expression pamAssertExp = TranslateUtils.transformExpression(assertExp, info,
				visitor);
		// The instanceof check replays the choice made above: an AssertClause0 yields a true type,
		// and everything else is treated as a false type.
		if (clauseObject instanceof AssertTrueType) {
			((AssertTrueType) clauseObject).setTestExpression(pamAssertExp);
		} else {
			((AssertFalseType) clauseObject).setTestExpression(pamAssertExp);
		}
		pamAssertExp.setParent((PLINode) clauseObject);
		TranslateUtils.setLocationAttributes(node, (PLINode) clauseObject);
		return (PLINode) clauseObject;
	}
}
