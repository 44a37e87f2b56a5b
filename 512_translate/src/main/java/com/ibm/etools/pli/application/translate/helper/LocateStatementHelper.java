/*
 * Translates a LOCATE statement into its model form: first the based-variable reference, then each
 * optional clause in the order written. Three clause kinds are handled: a file clause wrapped in a
 * FileReferenceClause, a SET reference stored directly on the statement, and a KEYFROM expression
 * wrapped in a KeyFromOption; a clause of any other kind adds nothing. Each child is parented to
 * its container, and each translated reference is given the location of its own AST reference node
 * after translation.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.FileReferenceClause;
import com.ibm.etools.pli.application.model.pli.KeyFromOption;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ILocateStatementClauses;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocateStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocateStatementClauses0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocateStatementClauses1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocateStatementClauses2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.LocateStatementClausesList;

public class LocateStatementHelper implements VisitHelper<LocateStatement> {
	public static PLINode getModelObject(LocateStatement node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException {
		com.ibm.etools.pli.application.model.pli.LocateStatement statement = PLIFactory.eINSTANCE.createLocateStatement();
		TranslateUtils.setLocationAttributes(node, statement);
		Reference basedVariable = TranslateUtils.transformReference(node.getReference(), info, visitor);
		// The location is taken from the reference's AST node after translation, so the model
		// reference carries exactly that node's span.
		TranslateUtils.setLocationAttributes((ASTNode) node.getReference(), basedVariable);
		statement.setBasedVariable(basedVariable);
		basedVariable.setParent(statement);
		LocateStatementClausesList list = node.getLocateStatementClausesRepeatable();
		// Clauses are walked by index in source order, and an empty list leaves the file, SET and
		// KEYFROM fields unset.
		for (int i = 0; i < list.size(); i++) {
			ILocateStatementClauses clause = list.getLocateStatementClausesAt(i);
			if(clause instanceof LocateStatementClauses0) {
				LocateStatementClauses0 clause0 = (LocateStatementClauses0)clause;
				// The wrapper takes the location of the whole clause, while the reference inside
				// it takes the location of just the reference.
				FileReferenceClause fileReferenceClause = PLIFactory.eINSTANCE.createFileReferenceClause();
				TranslateUtils.setLocationAttributes(clause0, fileReferenceClause);
				fileReferenceClause.setParent(statement);
				statement.setFile(fileReferenceClause);
				Reference fileReference = TranslateUtils.transformReference(clause0.getReference(), info, visitor);
				TranslateUtils.setLocationAttributes((ASTNode) clause0.getReference(), fileReference);
				fileReferenceClause.setFileReference(fileReference);
				fileReference.setParent(fileReferenceClause);
			}
			else if(clause instanceof LocateStatementClauses1) {
				LocateStatementClauses1 clause1 = (LocateStatementClauses1)clause;
				Reference setReference = TranslateUtils.transformReference(clause1.getReference(), info, visitor);
				TranslateUtils.setLocationAttributes((ASTNode) clause1.getReference(), setReference);
				// The SET reference has no wrapper node and hangs directly off the statement.
				statement.setSet(setReference);
				setReference.setParent(statement);
			}
			else if(clause instanceof LocateStatementClauses2) {
				LocateStatementClauses2 clause2 = (LocateStatementClauses2)clause;
				KeyFromOption keyFromOption = PLIFactory.eINSTANCE.createKeyFromOption();
				TranslateUtils.setLocationAttributes(clause2, keyFromOption);
				// Only the expression comes from the clause, and the KeyFromOption wrapper keeps
				// the location of the whole clause.
				Expression expression = TranslateUtils.transformExpression(clause2.getExpression(), info, visitor);
				expression.setParent(keyFromOption);
				keyFromOption.setKeyFrom(expression);
				keyFromOption.setParent(statement);
				statement.setKeyFrom(keyFromOption);
			}
		}
		return statement;
	}
}
