/*
 * Builds a model AssignmentStatement from any of four plain assignment AST forms or from a
 * compound assignment. getModelObject collects every target reference and then picks the operator,
 * which is ASSIGN unless the node is a CompoundStatement. It then translates the source expression
 * and attaches an optional BY clause: BY NAME for forms 1 and 3, BY DIMACROSS for form 2, and none
 * for form 0 or compound statements. The private getters dispatch on the concrete AST class and
 * fall back to CompoundStatement when none of the four forms match. Each child is parented to the
 * statement before it is added, and the location is set last.
 */
package com.ibm.etools.pli.application.translate.helper;

import com.ibm.etools.pli.application.model.pli.AssignByDimacross;
import com.ibm.etools.pli.application.model.pli.AssignByName;
import com.ibm.etools.pli.application.model.pli.AssignOperator;
import com.ibm.etools.pli.application.model.pli.AssignmentStatement;
import com.ibm.etools.pli.application.model.pli.Expression;
import com.ibm.etools.pli.application.model.pli.PLIFactory;
import com.ibm.etools.pli.application.model.pli.PLINode;
import com.ibm.etools.pli.application.model.pli.Reference;
import com.ibm.etools.pli.application.translate.PLITranslateException;
import com.ibm.etools.pli.application.translate.TranslateUtils;
import com.ibm.etools.pli.application.translate.TranslationInformation;
import com.ibm.etools.pli.application.translate.VisitHelper;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ASTNode;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AbstractVisitor;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp0;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp1;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp2;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp3;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp4;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp5;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp6;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp7;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp8;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundAssignOp9;
import com.ibm.systemz.pl1.editor.core.parser.Ast.CompoundStatement;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ICompoundAssignOp;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IExpression;
import com.ibm.systemz.pl1.editor.core.parser.Ast.IReference;
import com.ibm.systemz.pl1.editor.core.parser.Ast.ReferenceList;

import lpg.runtime.ILexStream;
import lpg.runtime.IToken;

import org.eclipse.core.runtime.Assert;

public class AssignmentStatementHelper implements VisitHelper<ASTNode> {

	private AssignmentStatementHelper() {
		
	}
	
	/**
	 * A null result for any target or for the source trips an assertion, so a partially filled
	 * statement is never returned.
	 */
	public static PLINode getModelObject(final ASTNode node, final TranslationInformation info,
			final AbstractVisitor visitor) throws PLITranslateException {
		// Precondition: it cannot be a directive assignment statement because
		// it needs to be transformed to a different class (and handled by
		// another visit helper class).
		Assert.isTrue(node instanceof AssignmentStatement0 ||
				node instanceof AssignmentStatement1 ||
				node instanceof AssignmentStatement2 ||
				node instanceof AssignmentStatement3 ||
				node instanceof CompoundStatement);

		final AssignmentStatement s = PLIFactory.eINSTANCE.createAssignmentStatement();

		final ReferenceList refList = getReferenceList(node);
		// Targets keep the AST order, so a multiple assignment such as A, B = 0 yields targets [A,
		// B].
		for (int i = 0; i < refList.size(); ++i) {
			final IReference astRef = refList.getReferenceAt(i);
			final Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
			Assert.isNotNull(ref);
			ref.setParent(s);
			s.getTargets().add(ref);
		}

		if (node instanceof CompoundStatement) {
			final CompoundStatement compoundStatement = (CompoundStatement)node;
			// The compound operator class decides the model operator, for example += becoming
			// ADDASSIGN through resolveOperator.
			s.setOperator(resolveOperator(compoundStatement.getCompoundAssignOp()));
		}
		else {
			s.setOperator(AssignOperator.ASSIGN);
		}
		
		final IExpression astExp = getExpression(node);
		
		final Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		Assert.isNotNull(exp);
		exp.setParent(s);
		s.setSource(exp);

		// Form 0 and compound statements leave the BY clause unset.
		setByClause(node, s, info, visitor);
		
		TranslateUtils.setLocationAttributes(node, s);
		
		return s;
	}
	
	/**
	 * The precondition in getModelObject limits the node types, so the final else is reached only
	 * by CompoundStatement; any other type reaching it would fail the cast.
	 */
	private static ReferenceList getReferenceList(final ASTNode node) {
		if (node instanceof AssignmentStatement0) {
			final AssignmentStatement0 as0 = (AssignmentStatement0)node;
			return as0.getReferenceRepeatable();
		}
		if (node instanceof AssignmentStatement1) {
			final AssignmentStatement1 as1 = (AssignmentStatement1)node;
			return as1.getReferenceRepeatable();
		}
		if (node instanceof AssignmentStatement2) {
			final AssignmentStatement2 as2 = (AssignmentStatement2)node;
			return as2.getReferenceRepeatable();
		}
		if (node instanceof AssignmentStatement3) {
			final AssignmentStatement3 as3 = (AssignmentStatement3)node;
			return as3.getReferenceRepeatable();
		}
		else {
			return ((CompoundStatement)node).getReferenceRepeatable();
		}
	}
	
	/**
	 * Uses the same dispatch order and CompoundStatement fallback as getReferenceList, so the
	 * targets and the source always come from the same form.
	 */
	private static IExpression getExpression(final ASTNode node) {
		if (node instanceof AssignmentStatement0) {
			final AssignmentStatement0 as0 = (AssignmentStatement0)node;
			return as0.getExpression();
		}
		if (node instanceof AssignmentStatement1) {
			final AssignmentStatement1 as1 = (AssignmentStatement1)node;
			return as1.getExpression();
		}
		if (node instanceof AssignmentStatement2) {
			final AssignmentStatement2 as2 = (AssignmentStatement2)node;
			return as2.getExpression();
		}
		if (node instanceof AssignmentStatement3) {
			final AssignmentStatement3 as3 = (AssignmentStatement3)node;
			return as3.getExpression();
		}
		else {
			return ((CompoundStatement)node).getExpression();
		}
	}
	
	/**
	 * Maps by AST operator class rather than by operator text; a null op matches none of the
	 * instanceof tests and falls through to ASSIGN.
	 */
	private static AssignOperator resolveOperator(final ICompoundAssignOp op) {
		if (op instanceof CompoundAssignOp0) {
			return AssignOperator.ADDASSIGN;
		}
		if (op instanceof CompoundAssignOp1) {
			return AssignOperator.SUBTRACTASSIGN;
		}
		if (op instanceof CompoundAssignOp2) {
			return AssignOperator.MULTIPLYASSIGN;
		}
		if (op instanceof CompoundAssignOp3) {
			return AssignOperator.DIVIDEASSIGN;
		}
		if (op instanceof CompoundAssignOp4) {
			return AssignOperator.ORASSIGN;
		}
		if (op instanceof CompoundAssignOp5) {
			return AssignOperator.ANDASSIGN;
		}
		if (op instanceof CompoundAssignOp6) {
			return AssignOperator.CONCATENATEASSIGN;
		}
		if (op instanceof CompoundAssignOp7) {
			return AssignOperator.EXPONENTIATEASSIGN;
		}
		if (op instanceof CompoundAssignOp8) {
			return AssignOperator.XORASSIGN;
		}
		if (op instanceof CompoundAssignOp9) {
			return AssignOperator.XORASSIGN;
		}
		
		// default operator used just to avoid having to initialize to null.  Should not happen.
		return AssignOperator.ASSIGN;
	}

	/**
	 * Form 1 spans from the BY token to the end of its name node, while form 3 takes both ends
	 * from its single byname node.
	 */
	private static void setByClause(final ASTNode node, final AssignmentStatement s,
			final TranslationInformation info, final AbstractVisitor visitor) throws PLITranslateException {
		if (node instanceof AssignmentStatement1) {
			final AssignmentStatement1 as1 = (AssignmentStatement1)node;
			setByNameClause(s, as1.getby().getLeftIToken(), as1.getname().getRightIToken(), as1.getname());
		}
		else if (node instanceof AssignmentStatement2) {
			final AssignmentStatement2 as2 = (AssignmentStatement2)node;
			setByDimacrossClause(s, as2, info, visitor);
		}
		else if (node instanceof AssignmentStatement3) {
			final AssignmentStatement3 as3 = (AssignmentStatement3)node;
			setByNameClause(s, as3.getbyname().getLeftIToken(), as3.getbyname().getRightIToken(), as3.getbyname());
		}
	}
	
	/**
	 * The DIMACROSS index is translated like any other expression and parented to the clause, and
	 * the clause spans from the BY token through the closing parenthesis.
	 */
	private static void setByDimacrossClause(final AssignmentStatement s, final AssignmentStatement2 as2,
			final TranslationInformation info, final AbstractVisitor visitor) throws PLITranslateException {
		final AssignByDimacross byDimacross = PLIFactory.eINSTANCE.createAssignByDimacross();
		
		final IExpression astIndex = as2.getExpression8();
		final Expression index = TranslateUtils.transformExpression(astIndex, info, visitor);
		Assert.isNotNull(index);
		index.setParent(byDimacross);
		byDimacross.setIndex(index);
		
		setLocationFromTokens(as2.getby().getLeftIToken(), as2.getRIGHTPAREN().getRightIToken(), byDimacross);

		byDimacross.setParent(s);
		s.setByClause(byDimacross);
	}
	
	/**
	 * setLocationAttributes runs first and setLocationFromTokens then overwrites the lines and
	 * columns, so the begin or end file from locationSource survives only when the matching token
	 * has no lex stream.
	 */
	private static void setByNameClause(final AssignmentStatement s, final IToken lt, final IToken rt, final ASTNode locationSource) {
		final AssignByName byName = PLIFactory.eINSTANCE.createAssignByName();
		TranslateUtils.setLocationAttributes(locationSource, byName);
		setLocationFromTokens(lt, rt, byName);

		byName.setParent(s);
		s.setByClause(byName);
	}

	/**
	 * Begin comes from the start of the left token, and end comes from the end line and column of
	 * the right token, so the range covers every token between the two inclusive.
	 */
	private static void setLocationFromTokens(final IToken lt, final IToken rt, final PLINode target) {
		final ILexStream ltStream = lt.getILexStream();
		// A token without a lex stream leaves the file unchanged, but lines and columns are always
		// written.
		if (ltStream != null) {
			target.setBeginFile(ltStream.getFileName());
		}
		target.setBeginLine(lt.getLine());
		target.setBeginColumn(lt.getColumn());
		
		final ILexStream rtStream = rt.getILexStream();
		if (rtStream != null) {
			target.setEndFile(rtStream.getFileName());
		}
		target.setEndLine(rt.getEndLine());
		target.setEndColumn(rt.getEndColumn());
	}
}
