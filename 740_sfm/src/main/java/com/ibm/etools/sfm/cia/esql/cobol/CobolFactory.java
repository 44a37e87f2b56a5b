package com.ibm.etools.sfm.cia.esql.cobol;

import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.mft.esql.parser.And;
import com.ibm.etools.mft.esql.parser.Assignment;
import com.ibm.etools.mft.esql.parser.BIT;
import com.ibm.etools.mft.esql.parser.BLOB;
import com.ibm.etools.mft.esql.parser.BOOL;
import com.ibm.etools.mft.esql.parser.Between;
import com.ibm.etools.mft.esql.parser.CHAR;
import com.ibm.etools.mft.esql.parser.Case;
import com.ibm.etools.mft.esql.parser.CaseStatement;
import com.ibm.etools.mft.esql.parser.Cast;
import com.ibm.etools.mft.esql.parser.ColumnNameList;
import com.ibm.etools.mft.esql.parser.CommaSepExprList;
import com.ibm.etools.mft.esql.parser.CompaundStatement;
import com.ibm.etools.mft.esql.parser.Concatenate;
import com.ibm.etools.mft.esql.parser.ConstantDefinition;
import com.ibm.etools.mft.esql.parser.ContainedExpression;
import com.ibm.etools.mft.esql.parser.Correlation;
import com.ibm.etools.mft.esql.parser.CurrentDate;
import com.ibm.etools.mft.esql.parser.CurrentGMTDate;
import com.ibm.etools.mft.esql.parser.CurrentGMTTime;
import com.ibm.etools.mft.esql.parser.CurrentGMTTimestamp;
import com.ibm.etools.mft.esql.parser.CurrentTime;
import com.ibm.etools.mft.esql.parser.CurrentTimestamp;
import com.ibm.etools.mft.esql.parser.DATE;
import com.ibm.etools.mft.esql.parser.DECIMAL;
import com.ibm.etools.mft.esql.parser.DataType;
import com.ibm.etools.mft.esql.parser.Declare;
import com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory;
import com.ibm.etools.mft.esql.parser.Delete;
import com.ibm.etools.mft.esql.parser.Divide;
import com.ibm.etools.mft.esql.parser.ElseClause;
import com.ibm.etools.mft.esql.parser.ElseClauseList;
import com.ibm.etools.mft.esql.parser.Equal;
import com.ibm.etools.mft.esql.parser.Eval;
import com.ibm.etools.mft.esql.parser.Exists;
import com.ibm.etools.mft.esql.parser.ExprListBuiltInFunction;
import com.ibm.etools.mft.esql.parser.Expression;
import com.ibm.etools.mft.esql.parser.ExpressionAsColumnNameList;
import com.ibm.etools.mft.esql.parser.Extract;
import com.ibm.etools.mft.esql.parser.FLOAT;
import com.ibm.etools.mft.esql.parser.FieldType;
import com.ibm.etools.mft.esql.parser.FirstTerm;
import com.ibm.etools.mft.esql.parser.Function;
import com.ibm.etools.mft.esql.parser.GreaterThan;
import com.ibm.etools.mft.esql.parser.GreaterThanOrEqual;
import com.ibm.etools.mft.esql.parser.INT;
import com.ibm.etools.mft.esql.parser.INTERVAL;
import com.ibm.etools.mft.esql.parser.Identifier;
import com.ibm.etools.mft.esql.parser.IfThenElse;
import com.ibm.etools.mft.esql.parser.In;
import com.ibm.etools.mft.esql.parser.IndexExpression;
import com.ibm.etools.mft.esql.parser.Insert;
import com.ibm.etools.mft.esql.parser.IntervalQualifier;
import com.ibm.etools.mft.esql.parser.IsNotNull;
import com.ibm.etools.mft.esql.parser.IsNull;
import com.ibm.etools.mft.esql.parser.Item;
import com.ibm.etools.mft.esql.parser.KeyWord;
import com.ibm.etools.mft.esql.parser.LIST;
import com.ibm.etools.mft.esql.parser.LeftValue;
import com.ibm.etools.mft.esql.parser.LessThan;
import com.ibm.etools.mft.esql.parser.LessThanOrEqual;
import com.ibm.etools.mft.esql.parser.Like;
import com.ibm.etools.mft.esql.parser.LocalTimeZone;
import com.ibm.etools.mft.esql.parser.Minus;
import com.ibm.etools.mft.esql.parser.NULL;
import com.ibm.etools.mft.esql.parser.NotBetween;
import com.ibm.etools.mft.esql.parser.NotEqual;
import com.ibm.etools.mft.esql.parser.NotIn;
import com.ibm.etools.mft.esql.parser.NotLike;
import com.ibm.etools.mft.esql.parser.Or;
import com.ibm.etools.mft.esql.parser.Overlay;
import com.ibm.etools.mft.esql.parser.ParamDeclList;
import com.ibm.etools.mft.esql.parser.PassThru;
import com.ibm.etools.mft.esql.parser.PathComponentList;
import com.ibm.etools.mft.esql.parser.PathElement;
import com.ibm.etools.mft.esql.parser.Plus;
import com.ibm.etools.mft.esql.parser.Position;
import com.ibm.etools.mft.esql.parser.Quantified;
import com.ibm.etools.mft.esql.parser.ROW;
import com.ibm.etools.mft.esql.parser.RoutineSignature;
import com.ibm.etools.mft.esql.parser.RowList;
import com.ibm.etools.mft.esql.parser.SecondTerm;
import com.ibm.etools.mft.esql.parser.Select;
import com.ibm.etools.mft.esql.parser.SelectCount;
import com.ibm.etools.mft.esql.parser.SelectFromList;
import com.ibm.etools.mft.esql.parser.SelectMax;
import com.ibm.etools.mft.esql.parser.SelectMin;
import com.ibm.etools.mft.esql.parser.SelectSum;
import com.ibm.etools.mft.esql.parser.StatementList;
import com.ibm.etools.mft.esql.parser.Substring;
import com.ibm.etools.mft.esql.parser.SymbolicConstantList;
import com.ibm.etools.mft.esql.parser.SyntaxNode;
import com.ibm.etools.mft.esql.parser.TIME;
import com.ibm.etools.mft.esql.parser.TIMESTAMP;
import com.ibm.etools.mft.esql.parser.TableReferenceList;
import com.ibm.etools.mft.esql.parser.TheSelect;
import com.ibm.etools.mft.esql.parser.Times;
import com.ibm.etools.mft.esql.parser.Trim;
import com.ibm.etools.mft.esql.parser.UDRCall;
import com.ibm.etools.mft.esql.parser.UnaryMinus;
import com.ibm.etools.mft.esql.parser.UnaryNot;
import com.ibm.etools.mft.esql.parser.UnaryPlus;
import com.ibm.etools.mft.esql.parser.Update;
import com.ibm.etools.mft.esql.parser.UpdateAssignmentList;
import com.ibm.etools.mft.esql.parser.UuidAsChar;
import com.ibm.etools.mft.esql.parser.UuidasBlob;
import com.ibm.etools.mft.esql.parser.WhenThenList;
import com.ibm.etools.mft.esql.parser.WhereClause;
import com.ibm.etools.mft.esql.parser.While;

import java.math.BigDecimal;

/**
 * Syntax node factory that creates the COBOL variants of the ESQL parse tree nodes.
 */
public class CobolFactory extends DefaultSyntaxNodeFactory
{
	private static final String	copyright	= "Licensed Materials - Property of Example Corp 5655-F25 5639-L40 AIMCSFM00 5724T07(C) Copyright Example Corp. 2000, 2008 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	/** code page to use for conversions */
	private int	codepage = 0;

	/**
	 * 
	 * Constructor for CobolFactory.
	 */
	public CobolFactory(int theCodepage)
	{
		codepage = theCodepage;
	}

	/**
	 * Constructor for CobolFactory.
	 * 
	 * @param theTrans
	 *            - screen whose codepage is used; when null the codepage is left at its default.
	 */
	public CobolFactory(int theCodepage, xmlScreen theTrans)
	{
		if (theTrans != null)
		{
			// The screen's codepage takes precedence, and theCodepage is not stored by this
			// constructor. When theTrans is null, codepage keeps its field default of 0.
			codepage = new Integer(theTrans.getCodePage()).intValue();
		}
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public And getAnd(Expression lhs, Expression rhs, // left hand expression, right hand expression
			int tokenStart, int tokenEnd)
	{
		COBOLAnd retValue = new COBOLAnd(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		// Logical, comparison, assignment and CHAR nodes receive the factory codepage. Other node
		// types get none, so adding a codepage-dependent node means adding a setCodePage call here
		// too.
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Assignment
	 * @param lval
	 *            LeftValue
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Assignment getAssignment(LeftValue lval, Expression expr, int tokenStart, int tokenEnd)
	{
		// Statement nodes (assignment, delete, insert, update, if, while, case statement, else
		// clause) take their id with popXmiId, while expression nodes use peekXmiId. Keep this
		// split when adding factory methods.
		COBOLAssignment retValue = new COBOLAssignment(popXmiId(), lval, expr, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * getAssignment
	 * 
	 * @param lval
	 * @param setQualifier
	 * @param expr
	 * @param tokenStart
	 * @param tokenEnd
	 * @return
	 */
	public Assignment getAssignment(LeftValue lval, KeyWord setQualifier, Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLAssignment retValue = new COBOLAssignment(popXmiId(), lval, setQualifier, expr, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param testExpr
	 *            Expression
	 * @param lower
	 *            Expression
	 * @param upper
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Between getBetween(String symmetry, Expression testExpr, Expression lower, Expression upper, int tokenStart, int tokenEnd)
	{
		COBOLBetween retValue = new COBOLBetween(peekXmiId(), symmetry, testExpr, lower, upper, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param bits
	 *            String
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public BIT getBit(String bits, int tokenStart, int tokenEnd)
	{
		COBOLBIT retValue = new COBOLBIT(peekXmiId(), bits, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param hexits
	 *            String
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public BLOB getBlob(String hexits, int tokenStart, int tokenEnd)
	{
		COBOLBLOB retValue = new COBOLBLOB(peekXmiId(), hexits, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Bool
	 * @param val
	 *            int
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public BOOL getBOOL(int val, int tokenStart, int tokenEnd)
	{
		// getBOOL simply delegates, so both names yield the same COBOLBOOL node.
		return getBoolean(val, tokenStart, tokenEnd);
	}

	/**
	 * 
	 * @return Bool
	 * @param val
	 *            int
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public BOOL getBoolean(int val, int tokenStart, int tokenEnd)
	{
		COBOLBOOL retValue = new COBOLBOOL(peekXmiId(), val, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param caseExpr
	 *            Expression
	 * @param when
	 *            WhenThenList
	 * @param elseExpr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Case getCase(Expression caseExpr, WhenThenList when, Expression elseExpr, int tokenStart, int tokenEnd)
	{
		COBOLCase retValue = new COBOLCase(peekXmiId(), caseExpr, when, elseExpr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param caseExpression
	 *            SyntaxNode
	 * @param caseClauseList
	 *            SyntaxNode
	 * @param elseList
	 *            SyntaxNode
	 * @param start
	 *            int
	 * @param end
	 *            int
	 */
	public CaseStatement getCaseStatement(SyntaxNode caseExpression, SyntaxNode caseClauseList, SyntaxNode elseList, int start, int end)
	{
		COBOLCaseStatement retValue = new COBOLCaseStatement(popXmiId(), caseExpression, caseClauseList, elseList, start, end);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param castExpr
	 *            Expression
	 * @param dt
	 *            DataType
	 * @param castEncoding
	 *            SyntaxNode
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Cast getCast(Expression castExpr, DataType dt, SyntaxNode castEncoding, int tokenStart, int tokenEnd)
	{
		COBOLCast retValue = new COBOLCast(peekXmiId(), castExpr, dt, castEncoding, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param val
	 *            String
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public CHAR getChar(String val, int tokenStart, int tokenEnd)
	{
		COBOLCHAR retValue = new COBOLCHAR(peekXmiId(), val, tokenStart, tokenEnd);
		// Character literals need the codepage; note that this setter is spelled setCodepage,
		// unlike setCodePage on the operator nodes.
		retValue.setCodepage(this.codepage);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLColumnNameList. Overrides getColumnNameList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getColumnNameList
	 */
	@Override
	public ColumnNameList getColumnNameList(ColumnNameList colNameList, Identifier id, int startOffset, int endOffset)
	{
		if (colNameList == null)
		{
			// A null list means this is the first item, so a COBOL list is created here. The
			// superclass then appends to it, and the whole chain stays the COBOL subtype. The same
			// pattern is used by every list method below.
			colNameList = new COBOLColumnNameList(startOffset, endOffset);
		}

		// call the superclass to get the list
		colNameList = super.getColumnNameList(colNameList, id, startOffset, endOffset);

		return colNameList;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLCommaSepExprList. Overrides getCommaSepExprList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getCommaSepExprList
	 */
	@Override
	public CommaSepExprList getCommaSepExprList(CommaSepExprList exprList, Expression expr, int startOffset, int endOffset)
	{
		if (exprList == null)
		{
			exprList = new COBOLCommaSepExprList(startOffset, endOffset);
		}

		// call the superclass to get the list
		return super.getCommaSepExprList(exprList, expr, startOffset, endOffset);
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Concatenate getConcatenate(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLConcatenate retValue = new COBOLConcatenate(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param nameKW
	 *            SyntaxNode as name
	 * @param namespaceKW
	 *            SyntaxNode as name space
	 * @param idList
	 *            SyntaxNode
	 * @param type
	 *            SyntaxNode
	 * @param literal
	 *            SyntaxNode as a literal
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public ConstantDefinition getConstantDefinition(SyntaxNode nameKW, SyntaxNode namespaceKW, SyntaxNode idList, SyntaxNode type,
	        SyntaxNode literal, int tokenStart, int tokenEnd)
	{
		COBOLConstantDefinition retValue = new COBOLConstantDefinition(peekXmiId(), nameKW, namespaceKW, idList, type, literal, tokenStart,
		        tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param label
	 *            SyntaxNode as label
	 * @param beginKW
	 *            SyntaxNode as "BEGIN"
	 * @param statement
	 *            SyntaxNode as a "StatementList" or a single statement expression
	 * @param endKW
	 *            SyntaxNode as "END"
	 * @param labId
	 *            SyntaxNode as closing label
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public CompaundStatement getCompaundStatement(SyntaxNode label, SyntaxNode beginKW, SyntaxNode statement, SyntaxNode endKW,
	        SyntaxNode labId, int tokenStart, int tokenEnd)
	{
		StatementList statementList;

		if (statement instanceof StatementList)
		{
			statementList = (StatementList) statement;
		}
		else
		{
			// A single statement is wrapped in a new COBOL statement list, so the compound node
			// always holds a StatementList. Any other non-list node must be an Expression, or this
			// cast throws ClassCastException.
			statementList = getStatementList(null, (Expression) statement, tokenStart, tokenEnd);
		}
		return new COBOLCompaundStatement(peekXmiId(), label, beginKW, statementList, endKW,
		        labId, tokenStart, tokenEnd);
	}

	/**
	 * 
	 * @return Expression
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public ContainedExpression getContainedExpression(Expression expr, int tokenStart, int tokenEnd)
	{
		return new COBOLContainedExpression(peekXmiId(), expr, tokenStart, tokenEnd);
	}

	/**
	 * 
	 * @return Correlation
	 * @param theName
	 *            Identifier
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Correlation getCorrelation(Identifier theName, int tokenStart, int tokenEnd)
	{
		COBOLCorrelation retValue = new COBOLCorrelation(peekXmiId(), theName, tokenStart, tokenEnd);
		return retValue;
	}

	public CurrentDate getCurrentDate(int tokenStart, int tokenEnd)
	{
		COBOLCurrentDate retValue = new COBOLCurrentDate(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	public CurrentGMTDate getCurrentGMTDate(int tokenStart, int tokenEnd)
	{
		COBOLCurrentGMTDate retValue = new COBOLCurrentGMTDate(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	public CurrentGMTTime getCurrentGMTTime(int tokenStart, int tokenEnd)
	{
		COBOLCurrentGMTTime retValue = new COBOLCurrentGMTTime(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	public CurrentGMTTimestamp getCurrentGMTTimestamp(int tokenStart, int tokenEnd)
	{
		COBOLCurrentGMTTimestamp retValue = new COBOLCurrentGMTTimestamp(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	public CurrentTime getCurrentTime(int tokenStart, int tokenEnd)
	{
		COBOLCurrentTime retValue = new COBOLCurrentTime(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	public CurrentTimestamp getCurrentTimestamp(int tokenStart, int tokenEnd)
	{
		COBOLCurrentTimestamp retValue = new COBOLCurrentTimestamp(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return DataType
	 * @param theName
	 *            String
	 * @param arg1
	 *            Expression
	 * @param arg2
	 *            Expression
	 * @param tokenStart
	 * @param tokenEnd
	 */
	public DataType getDataType(String theName, Expression arg1, Expression arg2, int tokenStart, int tokenEnd)
	{
		COBOLDataType retValue = new COBOLDataType(peekXmiId(), theName, arg1, arg2, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public DATE getDate(int year, int month, int day, int tokenStart, int tokenEnd)
	{
		COBOLDATE retValue = new COBOLDATE(peekXmiId(), year, month, day, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param val
	 *            BigDecimal
	 * @param precision
	 *            int
	 * @param scale
	 *            int
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public DECIMAL getDecimal(BigDecimal val, int precision, int scale, int tokenStart, int tokenEnd)
	{
		COBOLDECIMAL retValue = new COBOLDECIMAL(peekXmiId(), val, precision, scale, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Create a Declare
	 * 
	 * @param theId
	 *            - name of the variable
	 * @param KW
	 * @param tokenStart
	 *            - location
	 * @param tokenEnd
	 * @return Statement - type declare
	 */
	public Declare getDeclare(Identifier theId, KeyWord KW, int tokenStart, int tokenEnd)
	{
		COBOLDeclare retValue = new COBOLDeclare(peekXmiId(), theId, KW, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Statement
	 * @param lval
	 *            LeftValue
	 * @param correlation
	 *            Correlation
	 * @param where
	 *            WhereClause
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Delete getDelete(LeftValue lval, Correlation correlation, WhereClause where, int tokenStart, int tokenEnd)
	{
		COBOLDelete retValue = new COBOLDelete(popXmiId(), lval, correlation, where, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Divide getDivide(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLDivide retValue = new COBOLDivide(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param elseIfExpr
	 *            SyntaxNode
	 * @param elseIfStmtList
	 *            SyntaxNode
	 * @param start
	 *            int
	 * @param end
	 *            int
	 */
	public ElseClause getElseClause(SyntaxNode elseIfExpr, SyntaxNode elseIfStmtList, int start, int end)
	{
		COBOLElseClause retValue = new COBOLElseClause(popXmiId(), elseIfExpr, elseIfStmtList, start, end);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLElseClauseList. Overrides getElseClauseList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getElseClauseList
	 */
	@Override
	public ElseClauseList getElseClauseList(ElseClauseList clauses, ElseClause clause, int startOffset, int endOffset)
	{
		if (clauses == null)
		{
			clauses = new COBOLElseClauseList(startOffset, endOffset);
		}

		// call the superclass to get the list
		clauses = super.getElseClauseList(clauses, clause, startOffset, endOffset);

		return clauses;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Equal getEqual(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLEqual retValue = new COBOLEqual(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Eval
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Eval getEval(Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLEval retValue = new COBOLEval(peekXmiId(), expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param theSymmetry
	 *            String
	 * @param selFromList
	 *            SelectFromList
	 * @param where
	 *            WhereClause
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Exists getExists(String theSymmetry, SelectFromList selFromList, WhereClause where, int tokenStart, int tokenEnd)
	{
		COBOLExists retValue = new COBOLExists(peekXmiId(), theSymmetry, selFromList, where, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param functionName
	 *            SyntaxNode
	 * @param epressionList
	 *            SyntaxNode
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public ExprListBuiltInFunction getExprListBuiltInFunction(SyntaxNode functionName, SyntaxNode epressionList, // an epression list
			int tokenStart, int tokenEnd)
	{
		return new COBOLExprListBuiltInFunction(peekXmiId(), functionName, epressionList, tokenStart, tokenEnd);
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLExpressionAsColumnNameList. Overrides getExpressionAsColumnNameList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getExpressionAsColumnNameList
	 */
	@Override
	public ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList list, Expression expr, Correlation colName,
	        int startOffset, int endOffset)
	{
		if (list == null)
		{
			list = new COBOLExpressionAsColumnNameList(startOffset, endOffset);
		}

		// call the superclass to get the list
		list = super.getExpressionAsColumnNameList(list, expr, colName, startOffset, endOffset);

		return list;
	}

	/**
	 * 
	 * @return Expression
	 * @param qualifier
	 *            String
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Extract getExtract(String qualifier, Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLExtract retValue = new COBOLExtract(peekXmiId(), qualifier, expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param sc
	 *            SymbolicConstantList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public FieldType getFieldType(SymbolicConstantList sc, int tokenStart, int tokenEnd)
	{
		COBOLFieldType retValue = new COBOLFieldType(peekXmiId(), sc, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * This method returns a com.ibm.etools.sfm.cia.esql.cobol.COBOLFirstTerm object.
	 * 
	 * @param fieldType
	 * @param id
	 * @param tokenStart
	 * @param tokenEnd
	 * @return
	 */
	public FirstTerm getFirstTerm(FieldType fieldType, Identifier id, int tokenStart, int tokenEnd)
	{
		COBOLFirstTerm retValue = new COBOLFirstTerm(peekXmiId(), fieldType, id, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param val
	 *            double
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public FLOAT getFloat(double val, int tokenStart, int tokenEnd)
	{
		COBOLFLOAT retValue = new COBOLFLOAT(peekXmiId(), val, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param functionName
	 *            String
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Function getFunction(String functionName, int tokenStart, int tokenEnd)
	{
		COBOLFunction retValue = new COBOLFunction(peekXmiId(), functionName, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public GreaterThan getGreaterThan(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLGreaterThan retValue = new COBOLGreaterThan(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public GreaterThanOrEqual getGreaterThanOrEqual(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLGreaterThanOrEqual retValue = new COBOLGreaterThanOrEqual(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLIdentifier
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getIdentifier
	 */
	public Identifier getIdentifier(String id, int startOffset, int endOffset)
	{
		COBOLIdentifier retValue = new COBOLIdentifier(peekXmiId(), id, startOffset, endOffset);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLIdentifier
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getIdentifier
	 */
	public Identifier getIdentifier(String id, int startOffset, int endOffset, String mappingId)
	{
		COBOLIdentifier retValue = new COBOLIdentifier(peekXmiId(), id, startOffset, endOffset);
		// This is the same as the three-argument form, plus the mapping name. Path elements later
		// copy that name from their name node.
		retValue.setMappingName(mappingId);
		return retValue;
	}

	/**
	 * 
	 * @param expr
	 *            Expression
	 * @param ifs
	 *            StatementList
	 * @param elses
	 *            StatementList
	 * @param s
	 *            int
	 * @param e
	 *            int
	 */
	public IfThenElse getIfThenElse(Expression expr, StatementList ifs, StatementList elses, int s, int e)
	{
		COBOLIfThenElse retValue = new COBOLIfThenElse(popXmiId(), expr, ifs, elses, s, e);
		return retValue;
	}

	public IfThenElse getIfThenElse(SyntaxNode expr, SyntaxNode ifs, SyntaxNode elseIfs, SyntaxNode elses, int start, int end)
	{
		COBOLIfThenElse retValue = new COBOLIfThenElse(popXmiId(), expr, ifs, elseIfs, elses, start, end);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param testExpr
	 *            Expression
	 * @param exprList
	 *            CommaSepExprList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public In getIn(Expression testExpr, CommaSepExprList exprList, int tokenStart, int tokenEnd)
	{
		COBOLIn retValue = new COBOLIn(peekXmiId(), testExpr, exprList, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param gtKW
	 *            SyntaxNode
	 * @param ltKW
	 *            SyntaxNode
	 * @param lastKW
	 *            SyntaxNode
	 * @param expression
	 *            SyntaxNode
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public IndexExpression getIndexExpression(SyntaxNode gtKW, SyntaxNode ltKW, SyntaxNode lastKW, SyntaxNode expression, int tokenStart,
	        int tokenEnd)
	{
		COBOLIndexExpression retValue = new COBOLIndexExpression(peekXmiId(), gtKW, ltKW, lastKW, expression, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param lval
	 *            LeftValue
	 * @param nameList
	 *            ColumnNameList
	 * @param exprList
	 *            CommaSepExprList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Insert getInsert(LeftValue lval, ColumnNameList nameList, CommaSepExprList exprList, int tokenStart, int tokenEnd)
	{
		COBOLInsert retValue = new COBOLInsert(popXmiId(), lval, nameList, exprList, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a COBOLInt.
	 * 
	 * @param val
	 *            the integer value
	 * @param tokenStart
	 *            the token position in the string
	 * @param tokenEnd
	 *            the ending of the token in the string
	 */
	public INT getInteger(long val, int tokenStart, int tokenEnd)
	{
		COBOLINT retValue = new COBOLINT(peekXmiId(), val, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a COBOLInterval.
	 * 
	 * @param qualifier
	 *            the interval qualifier
	 * @param tokenStart
	 *            the token position in the string
	 * @param tokenEnd
	 *            the ending of the token in the string
	 */
	public INTERVAL getInterval(String qualifier, int tokenStart, int tokenEnd)
	{
		COBOLINTERVAL retValue = new COBOLINTERVAL(peekXmiId(), qualifier, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLIntervalQualifier
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getIntervalQualifier
	 */
	public IntervalQualifier getIntervalQualifier(String qualifier, int tokenStart, int tokenEnd)
	{
		COBOLIntervalQualifier retValue = new COBOLIntervalQualifier(peekXmiId(), qualifier, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public IsNotNull getIsNotNull(Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLIsNotNull retValue = new COBOLIsNotNull(peekXmiId(), expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public IsNull getIsNull(Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLIsNull retValue = new COBOLIsNull(peekXmiId(), expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLItem
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getItem
	 */
	public Item getItem(Expression expr, Correlation dt, int startOffset, int endOffset)
	{
		COBOLItem retValue = new COBOLItem(peekXmiId(), expr, dt, startOffset, endOffset);
		return retValue;
	}

	/**
	 * Create a keyword
	 * 
	 * @param keyword
	 *            the keyword
	 * @param start
	 *            int
	 * @param end
	 *            int
	 * @return KeyWord
	 */
	public KeyWord getKeyWord(String keyword, int start, int end)
	{
		return new COBOLKeyWord(peekXmiId(), keyword, start, end);
	}

	/**
	 * 
	 * @return LeftValue
	 * @param id
	 *            Identifier
	 * @param terms
	 *            PathComponentList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public LeftValue getLeftValue(Identifier id, PathComponentList terms, int tokenStart, int tokenEnd)
	{
		COBOLLeftValue retValue = new COBOLLeftValue(peekXmiId(), id, terms, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public LessThan getLessThan(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLLessThan retValue = new COBOLLessThan(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public LessThanOrEqual getLessThanOrEqual(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLLessThanOrEqual retValue = new COBOLLessThanOrEqual(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param escExpr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Like getLike(Expression lhs, Expression rhs, Expression escExpr, int tokenStart, int tokenEnd)
	{
		COBOLLike retValue = new COBOLLike(peekXmiId(), lhs, rhs, escExpr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param argList
	 *            CommaSepExprList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public LIST getList(CommaSepExprList argList, int tokenStart, int tokenEnd)
	{
		COBOLLIST retValue = new COBOLLIST(peekXmiId(), argList, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * This method returns a com.ibm.etools.sfm.cia.esql.cobol.COBOLLocalTimeZone object.
	 * 
	 * @param tokenStart
	 * @param tokenEnd
	 * @return
	 */
	public LocalTimeZone getLocalTimeZone(int tokenStart, int tokenEnd)
	{
		COBOLLocalTimeZone retValue = new COBOLLocalTimeZone(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Minus getMinus(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLMinus retValue = new COBOLMinus(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param testExpr
	 *            Expression
	 * @param lower
	 *            Expression
	 * @param upper
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public NotBetween getNotBetween(String symmetry, Expression testExpr, Expression lower, Expression upper, int tokenStart, int tokenEnd)
	{
		COBOLNotBetween retValue = new COBOLNotBetween(peekXmiId(), symmetry, testExpr, lower, upper, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public NotEqual getNotEqual(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLNotEqual retValue = new COBOLNotEqual(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param testExpr
	 *            Expression
	 * @param exprList
	 *            CommaSepExprList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public NotIn getNotIn(Expression testExpr, CommaSepExprList exprList, int tokenStart, int tokenEnd)
	{
		COBOLNotIn retValue = new COBOLNotIn(peekXmiId(), testExpr, exprList, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param escExpr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public NotLike getNotLike(Expression lhs, Expression rhs, Expression escExpr, int tokenStart, int tokenEnd)
	{
		COBOLNotLike retValue = new COBOLNotLike(peekXmiId(), lhs, rhs, escExpr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public NULL getNull(int tokenStart, int tokenEnd)
	{
		COBOLNULL retValue = new COBOLNULL(peekXmiId(), tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Or getOr(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLOr retValue = new COBOLOr(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		retValue.setCodePage(codepage);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param target
	 *            Expression
	 * @param source
	 *            Expression
	 * @param from
	 *            Expression
	 * @param length
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Overlay getOverlay(Expression target, Expression source, Expression from, Expression length, int tokenStart, int tokenEnd)
	{
		COBOLOverlay retValue = new COBOLOverlay(peekXmiId(), target, source, from, length, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return PassThru
	 * @param exprList
	 *            CommaSepExprList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public PassThru getPassThru(CommaSepExprList exprList, int tokenStart, int tokenEnd)
	{
		COBOLPassThru retValue = new COBOLPassThru(peekXmiId(), exprList, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLPathComponentList. Overrides getPathComponentList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getPathComponentList
	 */
	@Override
	public PathComponentList getPathComponentList(PathComponentList lvalCompList, FirstTerm first, SecondTerm second, int startOffset,
	        int endOffset)
	{
		if (lvalCompList == null)
		{
			lvalCompList = new COBOLPathComponentList(startOffset, endOffset);
		}

		// call the superclass to get the list
		lvalCompList = super.getPathComponentList(lvalCompList, first, second, startOffset, endOffset);

		return lvalCompList;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLPathComponentList. Overrides getPathComponentList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getPathComponentList
	 */
	@Override
	public PathComponentList getPathComponentList(PathComponentList list, PathElement element, int startOffset, int endOffset)
	{
		if (list == null)
		{
			list = new COBOLPathComponentList(startOffset, endOffset);
		}

		// call the superclass to get the list
		list = super.getPathComponentList(list, element, startOffset, endOffset);
		// The list takes the mapping name of the element just appended, so after several calls it
		// reflects the last element only. A null element throws NullPointerException here.
		list.setMappingName(element.getMappingName());

		return list;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLPathElement.
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getPathElement
	 */
	public PathElement getPathElement(SyntaxNode type, SyntaxNode space, SyntaxNode name, SyntaxNode index, int tokenStart, int tokenEnd)
	{
		COBOLPathElement retValue = new COBOLPathElement(peekXmiId(), type, space, name, index, tokenStart, tokenEnd);
		// The node built for name must not be null, because its mapping name is copied onto the
		// path element.
		retValue.setMappingName(name.getMappingName());
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Plus getPlus(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLPlus retValue = new COBOLPlus(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param searchString
	 *            Expression
	 * @param sourceString
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Position getPosition(Expression searchString, Expression sourceString, int tokenStart, int tokenEnd)
	{
		COBOLPosition retValue = new COBOLPosition(peekXmiId(), searchString, sourceString, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param symmetry
	 *            String
	 * @param tableList
	 *            TableReferenceList
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Quantified getQuantified(String symmetry, TableReferenceList tableList, Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLQuantified retValue = new COBOLQuantified(peekXmiId(), symmetry, tableList, expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param routineName
	 *            Identifier
	 * @param arguments
	 *            ParamDeclList
	 * @param returnType
	 *            KeyWord
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public RoutineSignature getRoutineSignature(Identifier routineName, ParamDeclList arguments, KeyWord returnType, int tokenStart,
	        int tokenEnd)
	{
		COBOLRoutineSignature retValue = new COBOLRoutineSignature(peekXmiId(), routineName, arguments, returnType, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param rowExpr
	 *            RowList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public ROW getRow(RowList rowExpr, int tokenStart, int tokenEnd)
	{
		COBOLROW retValue = new COBOLROW(peekXmiId(), rowExpr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLRowList. Overrides getRowList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getRowList
	 */
	@Override
	public RowList getRowList(RowList rowList, Expression rowExpr, Identifier id, FieldType fieldType, int startOffset, int endOffset)
	{
		if (rowList == null)
		{
			rowList = new COBOLRowList(startOffset, endOffset);
		}

		// call the superclass to get the list
		rowList = super.getRowList(rowList, rowExpr, id, fieldType, startOffset, endOffset);

		return rowList;
	}

	/**
	 * This method creates a second term.
	 * 
	 * @param expr
	 * @param tokenStart
	 * @param tokenEnd
	 * @return
	 */
	public SecondTerm getSecondTerm(Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLSecondTerm retValue = new COBOLSecondTerm(peekXmiId(), expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLSelectCount.
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getSelectCount
	 */
	public SelectCount getSelectCount(Expression expr, int startOffset, int endOffset)
	{
		COBOLSelectCount retValue = new COBOLSelectCount(peekXmiId(), expr, startOffset, endOffset);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLSelectFromList. Overrides getSelectFromList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getSelectFromList
	 */
	@Override
	public SelectFromList getSelectFromList(SelectFromList selFromList, LeftValue lval, Correlation correlation, int startOffset,
	        int endOffset)
	{
		if (selFromList == null)
		{
			selFromList = new COBOLSelectFromList(startOffset, endOffset);
		}

		// call the superclass to get the list
		selFromList = super.getSelectFromList(selFromList, lval, correlation, startOffset, endOffset);

		return selFromList;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLSelectMax.
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getSelectMax
	 */
	public SelectMax getSelectMax(Expression expr, int startOffset, int endOffset)
	{
		COBOLSelectMax retValue = new COBOLSelectMax(peekXmiId(), expr, startOffset, endOffset);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLSelectMin.
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getSelectMin
	 */
	public SelectMin getSelectMin(Expression expr, int startOffset, int endOffset)
	{
		COBOLSelectMin retValue = new COBOLSelectMin(peekXmiId(), expr, startOffset, endOffset);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLSelectSum.
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getSelectSum
	 */
	public SelectSum getSelectSum(Expression expr, int startOffset, int endOffset)
	{
		COBOLSelectSum retValue = new COBOLSelectSum(peekXmiId(), expr, startOffset, endOffset);
		return retValue;
	}

	/**
	 * 
	 * @param statements
	 *            StatementList
	 * @param statement
	 *            Expression
	 * @param startOffset
	 *            int
	 * @param endOffset
	 *            int
	 */
	@Override
	public StatementList getStatementList(StatementList statements, Expression statement, int startOffset, int endOffset)
	{
		if (statements == null)
		{
			// Creating the COBOL list before delegating keeps statement lists of the COBOL type.
			// getCompaundStatement relies on this when it wraps a single statement.
			statements = new COBOLStatementList(startOffset, endOffset);
		}

		// call the superclass to get the list
		statements = super.getStatementList(statements, statement, startOffset, endOffset);

		return statements;
	}

	/**
	 * 
	 * @param statements
	 *            StatementList
	 * @param statement
	 *            CompaundStatement
	 * @param startOffset
	 *            int
	 * @param endOffset
	 *            int
	 */
	@Override
	public StatementList getStatementList(StatementList statements, CompaundStatement statement, int startOffset, int endOffset)
	{
		if (statements == null)
		{
			statements = new COBOLStatementList(startOffset, endOffset);
		}

		// call the superclass to get the list
		statements = super.getStatementList(statements, statement, startOffset, endOffset);

		return statements;
	}

	/**
	 * 
	 * @return Expression
	 * @param value
	 *            Expression
	 * @param source
	 *            Expression
	 * @param length
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Substring getSubstring(Expression value, Expression source, Expression length, int tokenStart, int tokenEnd)
	{
		COBOLSubstring retValue = new COBOLSubstring(peekXmiId(), value, source, length, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLSymbolicConstantList. Overrides getSymbolicConstantList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getSymbolicConstantList
	 */
	@Override
	public SymbolicConstantList getSymbolicConstantList(SymbolicConstantList sc, Identifier symbolicConstant, int startOffset, int endOffset)
	{
		if (sc == null)
		{
			sc = new COBOLSymbolicConstantList(startOffset, endOffset);
		}

		// call the superclass to get the list
		sc = super.getSymbolicConstantList(sc, symbolicConstant, startOffset, endOffset);

		return sc;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLTableReferenceList. Overrides getTableReferenceList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getTableReferenceList
	 */
	@Override
	public TableReferenceList getTableReferenceList(TableReferenceList tableList, LeftValue lval, Correlation correlation, int startOffset,
	        int endOffset)
	{
		if (tableList == null)
		{
			tableList = new COBOLTableReferenceList(startOffset, endOffset);
		}

		// call the superclass to get the list
		tableList = super.getTableReferenceList(tableList, lval, correlation, startOffset, endOffset);

		return tableList;
	}

	/**
	 * 
	 * @return Expression
	 * @param expr
	 *            Select
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public TheSelect getTheSelect(Select expr, int tokenStart, int tokenEnd)
	{
		COBOLTheSelect retValue = new COBOLTheSelect(peekXmiId(), expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param hour
	 *            int
	 * @param minute
	 *            int
	 * @param second
	 *            int
	 * @param fraction
	 *            double
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public TIME getTime(int hour, int minute, int second, double fraction, int tokenStart, int tokenEnd)
	{
		COBOLTIME retValue = new COBOLTIME(peekXmiId(), hour, minute, second, fraction, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param lhs
	 *            Expression
	 * @param rhs
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Times getTimes(Expression lhs, Expression rhs, int tokenStart, int tokenEnd)
	{
		COBOLTimes retValue = new COBOLTimes(peekXmiId(), lhs, rhs, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param year
	 *            int
	 * @param month
	 *            int
	 * @param day
	 *            int
	 * @param hour
	 *            int
	 * @param minute
	 *            int
	 * @param second
	 *            int
	 * @param fraction
	 *            double
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public TIMESTAMP getTimestamp(int year, int month, int day, int hour, int minute, int second, double fraction, int tokenStart,
	        int tokenEnd)
	{
		COBOLTIMESTAMP retValue = new COBOLTIMESTAMP(peekXmiId(), year, month, day, hour, minute, second, fraction, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param trimSpec
	 *            KeyWord as a "TrimSpecification" key word
	 * @param toTrim
	 *            Expression as a trim character
	 * @param from
	 *            Expression as "source"
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public Trim getTrim(KeyWord trimSpec, Expression toTrim, Expression from, int tokenStart, int tokenEnd)
	{
		COBOLTrim retValue = new COBOLTrim(peekXmiId(), trimSpec, toTrim, from, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param routineName
	 *            SyntaxNode
	 * @param arguments
	 *            SyntaxNode
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public UDRCall getUDRCall(SyntaxNode routineName, SyntaxNode arguments, int tokenStart, int tokenEnd)
	{
		COBOLUDRCall retValue = new COBOLUDRCall(peekXmiId(), routineName, arguments, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param operand
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public UnaryMinus getUnaryMinus(Expression operand, int tokenStart, int tokenEnd)
	{
		COBOLUnaryMinus retValue = new COBOLUnaryMinus(peekXmiId(), operand, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param op
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public UnaryNot getUnaryNot(Expression op, int tokenStart, int tokenEnd)
	{
		COBOLUnaryNot retValue = new COBOLUnaryNot(peekXmiId(), op, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Expression
	 * @param operand
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public UnaryPlus getUnaryPlus(Expression operand, int tokenStart, int tokenEnd)
	{
		COBOLUnaryPlus retValue = new COBOLUnaryPlus(peekXmiId(), operand, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return Statement
	 * @param lval
	 *            LeftValue
	 * @param correlation
	 *            Correlation
	 * @param assignList
	 *            UpdateAssignmentList
	 * @param where
	 *            WhereClause
	 * @param startOffset
	 *            int
	 * @param endOffset
	 *            int
	 */
	public Update getUpdate(LeftValue lval, Correlation correlation, UpdateAssignmentList assignList, WhereClause where, int startOffset,
	        int endOffset)
	{
		COBOLUpdate retValue = new COBOLUpdate(popXmiId(), lval, correlation, assignList, where, startOffset, endOffset);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLUpdateAssignmentList. Overrides getUpdateAssignmentList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getUpdateAssignmentList
	 */
	@Override
	public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList assignList, LeftValue lval, Expression expr, int startOffset,
	        int endOffset)
	{
		if (assignList == null)
		{
			assignList = new COBOLUpdateAssignmentList(startOffset, endOffset);
		}

		// call the superclass to get the list
		assignList = super.getUpdateAssignmentList(assignList, lval, expr, startOffset, endOffset);

		return assignList;
	}

	/**
	 * 
	 * @return UuidasBlob
	 * @param argument
	 *            SyntaxNode
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public UuidasBlob getUuidasBlob(SyntaxNode argument, int tokenStart, int tokenEnd)
	{
		COBOLUuidasBlob retValue = new COBOLUuidasBlob(peekXmiId(), argument, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @return UuidAsChar
	 * @param argument
	 *            SyntaxNode
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public UuidAsChar getUuidAsChar(SyntaxNode argument, int tokenStart, int tokenEnd)
	{
		COBOLUuidAsChar retValue = new COBOLUuidAsChar(peekXmiId(), argument, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * Return a com.ibm.etools.sfm.cia.esql.cobol.COBOLWhenThenList. Overrides getWhenThenList in
	 * com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory
	 * 
	 * @see com.ibm.etools.mft.esql.parser.DefaultSyntaxNodeFactory#getWhenThenList
	 */
	@Override
	public WhenThenList getWhenThenList(WhenThenList clause, Expression matchExpr, Expression matchAction, int startOffset, int endOffset)
	{
		if (clause == null)
		{
			clause = new COBOLWhenThenList(startOffset, endOffset);
		}

		// call the superclass to get the list
		clause = super.getWhenThenList(clause, matchExpr, matchAction, startOffset, endOffset);

		return clause;
	}

	/**
	 * 
	 * @param expr
	 *            Expression
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public WhereClause getWhereClause(Expression expr, int tokenStart, int tokenEnd)
	{
		COBOLWhereClause retValue = new COBOLWhereClause(peekXmiId(), expr, tokenStart, tokenEnd);
		return retValue;
	}

	/**
	 * 
	 * @param label
	 *            SyntaxNode
	 * @param expr
	 *            Expression
	 * @param ss
	 *            StatementList
	 * @param tokenStart
	 *            int
	 * @param tokenEnd
	 *            int
	 */
	public While getWhile(SyntaxNode label, Expression expr, StatementList ss, int tokenStart, int tokenEnd)
	{
		COBOLWhile retValue = new COBOLWhile(popXmiId(), label, expr, ss, tokenStart, tokenEnd);
		return retValue;
	}
	
    /**
     * Return a select Statement
     * 
     * @param selClause SyntaxNode
     * @param from SelectFromList
     * @param where The WhereClause
     * @param startOffset Start Location
     * @param endOffset End Location
     * @return the generated Select
     */
    public Select getSelect(SyntaxNode selClause, 
            SelectFromList from, WhereClause where, 
            int startOffset, int endOffset) {
        COBOLSelect retValue = new COBOLSelect(peekXmiId(), selClause,
                from, where, startOffset, endOffset);
       return retValue;
    }

}
