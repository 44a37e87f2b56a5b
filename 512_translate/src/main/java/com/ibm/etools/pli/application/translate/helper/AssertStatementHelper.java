/*
 * Builds the model AssertStatement for an AST assert statement. The clause is sent back to the
 * visitor by its concrete type so the matching clause visit runs. That visit is expected to record
 * the clause's model object in info's model mapping, which is read back right after and attached
 * as the statement's assert type. An optional text clause becomes the display expression, and
 * location attributes are set last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AssertType;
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertClause4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssertStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IAssertClause;
import com.ibm.systemz.pl1.editor.core.parser.Ast.OptionalTextClause;

public class AssertStatementHelper implements VisitHelper<AssertStatement> {

	public static PLINode getModelObject(AssertStatement node,
			TranslationInformation info, AbstractVisitor visitor)
			throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.AssertStatement assertStatement = PLIFactory.eINSTANCE
				.createAssertStatement();
		IAssertClause clause = node.getAssertClause();
		// Each branch casts to the concrete clause type so that the visit overload for that type
		// is selected; a clause of any other type is not visited at all.
		if (clause instanceof AssertClause0) {
			visitor.visit((AssertClause0) clause);
		} else if (clause instanceof AssertClause1) {
			visitor.visit((AssertClause1) clause);
		} else if (clause instanceof AssertClause2) {
			visitor.visit((AssertClause2) clause);
		} else if (clause instanceof AssertClause3) {
			visitor.visit((AssertClause3) clause);
		} else if (clause instanceof AssertClause4) {
			visitor.visit((AssertClause4) clause);
		}
		// The lookup must follow the visit. If the mapping has no entry for the clause, or holds
		// something other than an AssertType, the statement is left without an assert type instead
		// of failing.
		PLINode assertType = (PLINode) info.getModelMapping().get(
				(ASTNode) clause);

		if (assertType instanceof AssertType) {
			assertType.setParent(assertStatement);
			assertStatement.setAssertType((AssertType) assertType);
		}
		OptionalTextClause textClause = node.getOptionalTextClause();
		// The text clause is optional; without it no display expression is set.
		if(textClause != null) {
			Expression displayExp = TranslateUtils.transformExpression(
					textClause.getExpression(), info, visitor);
			displayExp.setParent(assertStatement);
			assertStatement.setDisplayExpression(displayExp);
		}
		TranslateUtils.setLocationAttributes(node, assertStatement);
		return assertStatement;
	}

}
