/*
 * Builds one model AssignmentStatement from any of five parser node forms: plain, BY NAME with a
 * separate name token, BY DIMACROSS with an index, a single BYNAME keyword, or a compound operator
 * statement. Targets and the right-hand expression are read through type-specific getters,
 * translated with TranslateUtils, and linked by setting both the child's parent and the
 * statement's field. The operator follows from the node kind and, for compound forms, from the
 * operator node's class. Any BY clause gets a span built from token positions, and the statement's
 * own location is set last.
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
import com.ibm.systemz.pl1.editor.core.parser.Ast.AssignmentStatement4;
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

public class AssignmentStatementHelper implements VisitHelper<ASTNode>
{
	public static PLINode getModelObject(ASTNode node, TranslationInformation info, AbstractVisitor visitor) throws PLITranslateException
	{
		// Precondition: any other node kind fails here with an Eclipse assertion failure rather
		// than later with a ClassCastException in the conditional chains below.
		Assert.isTrue(node instanceof AssignmentStatement0 || node instanceof AssignmentStatement1 || node instanceof AssignmentStatement2 ||
				node instanceof AssignmentStatement4 || node instanceof CompoundStatement);

		AssignmentStatement s = PLIFactory.eINSTANCE.createAssignmentStatement();

		// Each parser form exposes its targets through its own getter, so the chain tests the
		// kinds in turn; the final branch casts to CompoundStatement, which the assertion above
		// leaves as the only remaining kind.
		ReferenceList refList = node instanceof AssignmentStatement0 ? ((AssignmentStatement0)node).getReferenceRepeatable() :
			node instanceof AssignmentStatement1 ? ((AssignmentStatement1)node).getReferenceRepeatable() :
			node instanceof AssignmentStatement2 ? ((AssignmentStatement2)node).getReferenceRepeatable() :
			node instanceof AssignmentStatement4 ? ((AssignmentStatement4)node).getReferenceRepeatable() :
				((CompoundStatement)node).getReferenceRepeatable();


		// Targets keep source order: a multiple assignment such as A, B = 0 yields A at index 0
		// and B at index 1.
		for (int i = 0; i < refList.size(); ++i)
		{
			IReference astRef = (IReference)refList.getReferenceAt(i);

			Reference ref = TranslateUtils.transformReference(astRef, info, visitor);
			// A reference that fails to translate stops the build here rather than adding null to
			// the targets.
			Assert.isNotNull(ref);

			// Both directions of the link are set: the parent pointer here and the containment
			// list on the next line.
			ref.setParent(s);
			s.getTargets().add(ref);
		}

		// Only the compound form carries an operator node, and each of its classes maps to one
		// AssignOperator; the other four forms get plain ASSIGN.
		if (node instanceof CompoundStatement)
		{
			ICompoundAssignOp op = ((CompoundStatement)node).getCompoundAssignOp();

			if (op instanceof CompoundAssignOp0)
				s.setOperator(AssignOperator.ADDASSIGN);

			else if (op instanceof CompoundAssignOp1)
				s.setOperator(AssignOperator.SUBTRACTASSIGN);

			else if (op instanceof CompoundAssignOp2)
				s.setOperator(AssignOperator.MULTIPLYASSIGN);

			else if (op instanceof CompoundAssignOp3)
				s.setOperator(AssignOperator.DIVIDEASSIGN);

			else if (op instanceof CompoundAssignOp4)
				s.setOperator(AssignOperator.ORASSIGN);

			else if (op instanceof CompoundAssignOp5)
				s.setOperator(AssignOperator.ANDASSIGN);

			else if (op instanceof CompoundAssignOp6)
				s.setOperator(AssignOperator.CONCATENATEASSIGN);

			else if (op instanceof CompoundAssignOp7)
				s.setOperator(AssignOperator.EXPONENTIATEASSIGN);

			else if (op instanceof CompoundAssignOp8)
				s.setOperator(AssignOperator.XORASSIGN);

			else if (op instanceof CompoundAssignOp9)
				s.setOperator(AssignOperator.XORASSIGN);
		}
		else
			s.setOperator(AssignOperator.ASSIGN);

		// all elements of assignment statement have expression on the right side
		IExpression astExp = node instanceof AssignmentStatement0 ? ((AssignmentStatement0)node).getExpression() :
			node instanceof AssignmentStatement1 ? ((AssignmentStatement1)node).getExpression() :
			node instanceof AssignmentStatement2 ? ((AssignmentStatement2)node).getExpression() :
			node instanceof AssignmentStatement4 ? ((AssignmentStatement4)node).getExpression() :
				((CompoundStatement)node).getExpression();

		// The source is translated after the targets, with the same info and visitor, and must not
		// be null.
		Expression exp = TranslateUtils.transformExpression(astExp, info, visitor);
		Assert.isNotNull(exp);

		exp.setParent(s);
		s.setSource(exp);

		// Only the three BY forms get a BY clause; plain and compound statements leave it unset.
		if (node instanceof AssignmentStatement1)
		{
			AssignByName byName = PLIFactory.eINSTANCE.createAssignByName();
			// This first gives the clause the name node's location; the begin fields are then
			// overwritten from the BY token, so the span runs from BY through the name.
			TranslateUtils.setLocationAttributes(((AssignmentStatement1)node).getname(), byName);

			IToken lt = ((AssignmentStatement1)node).getby().getLeftIToken();
			IToken rt = ((AssignmentStatement1)node).getname().getRightIToken();

			// The file name is copied only when the token has a lex stream; otherwise the value
			// from the earlier location call stays.
			ILexStream ltStream = lt.getILexStream();
			if (ltStream != null)
				byName.setBeginFile(ltStream.getFileName());

			byName.setBeginLine(lt.getLine());
			byName.setBeginColumn(lt.getColumn());

			ILexStream rtStream = rt.getILexStream();
			if (rtStream != null)
				byName.setEndFile(rtStream.getFileName());

			// Begin uses the left token's start and end uses the right token's end, so a clause
			// whose BY starts at column 10 and whose name ends at column 16 spans columns 10 to
			// 16.
			byName.setEndLine(rt.getEndLine());
			byName.setEndColumn(rt.getEndColumn());

			byName.setParent(s);

			s.setByClause(byName);
		}
		else if (node instanceof AssignmentStatement2)
		{
			// No location call precedes this block, so the span comes wholly from the BY token and
			// the closing parenthesis, and a file field is not set when its stream is null.
			AssignByDimacross byDimacross = PLIFactory.eINSTANCE.createAssignByDimacross();

			// The dimension index inside the parentheses is translated like any other expression
			// and parented to the clause, not to the statement.
			IExpression astIndex = ((AssignmentStatement2)node).getExpression8();
			Expression index = TranslateUtils.transformExpression(astIndex, info, visitor);
			Assert.isNotNull(index);

			index.setParent(byDimacross);
			byDimacross.setIndex(index);

			IToken lt = ((AssignmentStatement2)node).getby().getLeftIToken();
			IToken rt = ((AssignmentStatement2)node).getRIGHTPAREN().getRightIToken();

			ILexStream ltStream = lt.getILexStream();
			if (ltStream != null)
				byDimacross.setBeginFile(ltStream.getFileName());

			byDimacross.setBeginLine(lt.getLine());
			byDimacross.setBeginColumn(lt.getColumn());

			ILexStream rtStream = rt.getILexStream();
			if (rtStream != null)
				byDimacross.setEndFile(rtStream.getFileName());

			byDimacross.setEndLine(rt.getEndLine());
			byDimacross.setEndColumn(rt.getEndColumn());

			byDimacross.setParent(s);

			s.setByClause(byDimacross);
		}
		else if (node instanceof AssignmentStatement4)
		{
			AssignByName byName = PLIFactory.eINSTANCE.createAssignByName();
			TranslateUtils.setLocationAttributes(((AssignmentStatement4)node).getbyname(), byName);

			// Here one keyword node supplies both tokens, so begin and end come from its own first
			// and last tokens.
			IToken lt = ((AssignmentStatement4)node).getbyname().getLeftIToken();
			IToken rt = ((AssignmentStatement4)node).getbyname().getRightIToken();

			ILexStream ltStream = lt.getILexStream();
			if (ltStream != null)
				byName.setBeginFile(ltStream.getFileName());

			byName.setBeginLine(lt.getLine());
			byName.setBeginColumn(lt.getColumn());

			ILexStream rtStream = rt.getILexStream();
			if (rtStream != null)
				byName.setEndFile(rtStream.getFileName());

			byName.setEndLine(rt.getEndLine());
			byName.setEndColumn(rt.getEndColumn());

			byName.setParent(s);

			s.setByClause(byName);
		}

		// The statement's own location is set last and spans the whole parser node.
		TranslateUtils.setLocationAttributes(node, s);

		return s;
	}
}
