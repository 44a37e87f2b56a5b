/*
 * Builds the nodes of an ESQL syntax tree as COBOL-specific node classes. Each factory method
 * overridden here from DefaultSyntaxNodeFactory returns a COBOL-prefixed subclass of the node type
 * it declares, so a tree built through this factory uses those subclasses wherever these builders
 * are called. Leaf and expression builders construct their node directly and tag it with an id
 * from peekXmiId. The statement builders for assignment, case statement, delete, else clause, if,
 * insert, update and while take popXmiId instead. List builders only supply an empty COBOL list on
 * the first call and leave the element itself to the inherited method, so a list grows across
 * repeated calls that pass it back in. The factory keeps no mutable state of its own; the id
 * handling lives in the inherited peekXmiId and popXmiId.
 */
package com.ibm.etools.sfm.cia.esql.cobol;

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
import com.ibm.etools.mft.esql.parser.UnaryMinus;
import com.ibm.etools.mft.esql.parser.UnaryNot;
import com.ibm.etools.mft.esql.parser.UnaryPlus;
import com.ibm.etools.mft.esql.parser.Update;
import com.ibm.etools.mft.esql.parser.UpdateAssignmentList;
import com.ibm.etools.mft.esql.parser.WhenThenList;
import com.ibm.etools.mft.esql.parser.WhereClause;
import com.ibm.etools.mft.esql.parser.While;

import java.math.BigDecimal;

/**
 * Every node the overrides return gets the trailing pair of int arguments unchanged; getSelect
 * names them startLine and endLine, and none of the methods checks or adjusts them.
 */
public class CobolFactory extends DefaultSyntaxNodeFactory {

	private static final String copyright = "Licensed Material - Property of Example Corp \n"
		+ "Example Adapter Builder Version 1.0 - 5639-L40 \n"
		+ "(C) Copyright Example Corp. 2000 - All Rights Reserved. \n"
		+ "US Government Users Restricted Rights - Use, duplication or disclosure \n"
		+ "restricted by GSA ADP Schedule Contract with Example Corp.";
		
	/**
	 * Needs no setup beyond the base constructor, because the class declares no instance fields.
	 */
	public CobolFactory() {
		super();
	}
	/**
	 * The binary operator builders, such as this one, getOr, getPlus, getTimes and the
	 * comparisons, share one shape: the left operand e1 first, then e2, then the span.
	 */
	public And getAnd(Expression e1, Expression e2, int sl, int el) {
		return new COBOLAnd(peekXmiId(), e1, e2, sl, el);
	}   
	/**
	 * One of the statement builders that take popXmiId rather than peekXmiId; a new statement
	 * builder should follow the same split as its neighbours.
	 */
	public Assignment getAssignment(LeftValue lv, Expression e, int sl, int el) {
		return new COBOLAssignment(popXmiId(), lv, e, sl, el);
	}
	/**
	 * Overload that carries a KeyWord between the target and the value; it takes its id with
	 * popXmiId, the same way as the two-argument form.
	 */
	public Assignment getAssignment(LeftValue lv, KeyWord kw, Expression e, int sl, int el) {
		return new COBOLAssignment(popXmiId(), lv, kw, e, sl, el);
	}
	/**
	 * The type String is passed to the node exactly as given; getNotBetween builds the negated
	 * form with the same argument order.
	 */
	public Between getBetween(String type, Expression e, Expression e1, Expression e2, int sl, int el) {
		return new COBOLBetween(peekXmiId(), type, e, e1, e2, sl, el);
	}   
	public BIT getBit(String value, int sl, int el) {
		return new COBOLBIT(peekXmiId(), value, sl, el);
	}
	public BLOB getBlob(String value, int sl, int el) {
		return new COBOLBLOB(peekXmiId(), value, sl, el);
	}
	/**
	 * The boolean arrives as an int and is stored as that int; no mapping to true or false happens
	 * here.
	 */
	public BOOL getBoolean(int value, int sl, int el) {
		return new COBOLBOOL(peekXmiId(), value, sl, el);
	}
	/**
	 * The expression form of CASE takes peekXmiId, while getCaseStatement, the statement form,
	 * takes popXmiId.
	 */
	public Case getCase(Expression e, WhenThenList wtl, Expression ec, int sl, int el) {
		return new COBOLCase(peekXmiId(), e, wtl, ec, sl, el);
	}
	/**
	 * Here sl is the statement-list node and sl1 is the start line, unlike most builders, where sl
	 * is a line number; keep the argument order when editing.
	 */
	public CaseStatement getCaseStatement(SyntaxNode e1, SyntaxNode wtl, SyntaxNode sl, int sl1, int el) {
		return new COBOLCaseStatement(popXmiId(), e1, wtl, sl, sl1, el);
	}
	public Cast getCast(Expression e, DataType dt, SyntaxNode e1, int sl, int el) {
		return new COBOLCast(peekXmiId(), e, dt, e1, sl, el);
	}
	public CHAR getChar(String value, int sl, int el) {
		return new COBOLCHAR(peekXmiId(), value, sl, el);
	}
	public ColumnNameList getColumnNameList(ColumnNameList cnl, Identifier i, int sl, int el) {
		if (cnl == null)	{
			cnl = new COBOLColumnNameList(sl, el);
		}
		return super.getColumnNameList(cnl, i, sl, el);
	}
	/**
	 * Uses the same lazy creation as getColumnNameList. getIn, getNotIn, getList and getPassThru
	 * take the lists built here as a single argument.
	 */
	public CommaSepExprList getCommaSepExprList(CommaSepExprList csel, Expression e, int sl, int el) {
		if (csel == null) {
			csel = new COBOLCommaSepExprList(sl, el);
		}
		return super.getCommaSepExprList(csel, e, sl, el);
	}
	public Concatenate getConcatenate(Expression e1, Expression e2, int sl, int el) {
		return new COBOLConcatenate(peekXmiId(), e1, e2, sl, el);
	}
	public ConstantDefinition getConstantDefinition(SyntaxNode m, SyntaxNode sem, SyntaxNode i, SyntaxNode dt, SyntaxNode  e, int sl, int el) {
		return new COBOLConstantDefinition(peekXmiId(), m, sem, i, dt, e, sl, el);
	}
	/**
	 * The statement-list argument is named sl here, while sl1 and el are the span. A non-list
	 * argument is cast to Expression and wrapped through this class's own getStatementList, so the
	 * wrapper is a COBOLStatementList with the same span. An argument that is neither a
	 * StatementList nor an Expression throws ClassCastException at the cast. A null argument takes
	 * the else branch, because instanceof is false for null.
	 */
	public CompaundStatement getCompaundStatement(SyntaxNode b, SyntaxNode p, SyntaxNode sl, SyntaxNode l, SyntaxNode ap, int sl1, int el) {
		StatementList sl2;
		// A single statement is wrapped into a statement list
		if(sl instanceof StatementList) {
			sl2 = (StatementList) sl;
		}
		else {
			sl2 = getStatementList(null, (Expression)sl, sl1, el);
		}
		// Takes peekXmiId, unlike the statement builders that use popXmiId; the node always
		// receives sl2, never the raw argument.
		return new COBOLCompaundStatement(peekXmiId(), b, p, sl2, l, ap, sl1, el);
	}
	public ContainedExpression getContainedExpression(Expression e, int sl, int el) {
		return new COBOLContainedExpression(peekXmiId(), e, sl, el);
	}
	public Correlation getCorrelation(Identifier i, int sl, int el) {
		return new COBOLCorrelation(peekXmiId(), i, sl, el);
	}
	/**
	 * The current date and time builders, including the GMT variants, hold no operands and need
	 * only the span.
	 */
	public CurrentDate getCurrentDate(int sl, int el) {
		return new COBOLCurrentDate(peekXmiId(), sl, el);
	}
	public CurrentGMTDate getCurrentGMTDate(int sl, int el) {
		return new COBOLCurrentGMTDate(peekXmiId(), sl, el);
	}
	public CurrentGMTTime getCurrentGMTTime(int sl, int el) {
		return new COBOLCurrentGMTTime(peekXmiId(), sl, el);
	}
	public CurrentGMTTimestamp getCurrentGMTTimestamp(int sl, int el) {
		return new COBOLCurrentGMTTimestamp(peekXmiId(), sl, el);
	}
	public CurrentTime getCurrentTime(int sl, int el) {
		return new COBOLCurrentTime(peekXmiId(), sl, el);
	}
	public CurrentTimestamp getCurrentTimestamp(int sl, int el) {
		return new COBOLCurrentTimestamp(peekXmiId(), sl, el);
	}
	/**
	 * The primitive type name pdt and the two expressions l and d go to the node as given; nothing
	 * is checked here.
	 */
	public DataType getDataType(String pdt, Expression l, Expression d, int sl, int el) {
		return new COBOLDataType(peekXmiId(), pdt, l, d, sl, el);
	}
	/**
	 * Year, month and day are stored as given; nothing here checks ranges, so a month of 13 would
	 * pass through.
	 */
	public DATE getDate(int y, int m, int d, int sl, int el) {
		return new COBOLDATE(peekXmiId(), y, m, d, sl, el);
	}
	/**
	 * Precision and scale are passed alongside value rather than read from the BigDecimal here.
	 */
	public DECIMAL getDecimal(BigDecimal value, int precision, int scale, int sl, int el) {
		return new COBOLDECIMAL(peekXmiId(), value, precision, scale, sl, el);
	}
	/**
	 * Takes peekXmiId, although getDelete and the other statement builders take popXmiId.
	 */
	public Declare getDeclare(Identifier name, KeyWord kw, int sl, int el) {
		return new COBOLDeclare(peekXmiId(), name, kw, sl, el);
	}
	/**
	 * Takes popXmiId, like getInsert and getUpdate.
	 */
	public Delete getDelete(LeftValue lv, Correlation c, WhereClause wc, int sl, int el) {
		return new COBOLDelete(popXmiId(), lv, c, wc, sl, el);
	}
	public Divide getDivide(Expression e1, Expression e2, int sl, int el) {
		return new COBOLDivide(peekXmiId(), e1, e2, sl, el);
	}
	/**
	 * As in getCaseStatement, sl is a node and sl1 is the start line.
	 */
	public ElseClause getElseClause(SyntaxNode wtl, SyntaxNode sl, int sl1, int el) {
		return new COBOLElseClause(popXmiId(), wtl, sl, sl1, el);
	}
	/**
	 * Uses the same lazy creation as the other list builders; the first call's sl and el give the
	 * new COBOLElseClauseList its span.
	 */
	public ElseClauseList getElseClauseList(ElseClauseList ecl, ElseClause ec, int sl, int el) {
		if(ecl == null) {
			ecl = new COBOLElseClauseList(sl, el);
		}
		return super.getElseClauseList(ecl, ec, sl, el);
	}
	public Equal getEqual(Expression e1, Expression e2, int sl, int el) {
		return new COBOLEqual(peekXmiId(), e1, e2, sl, el);
	}
	/**
	 * Eval takes peekXmiId, unlike the statement builders that use popXmiId.
	 */
	public Eval getEval(Expression e, int sl, int el) {
		return new COBOLEval(peekXmiId(), e, sl, el);
	}
	/**
	 * The not argument is a String passed to the node unchanged; this method does not interpret
	 * it.
	 */
	public Exists getExists(String not, SelectFromList sfl, WhereClause wc, int sl, int el) {
		return new COBOLExists(peekXmiId(), not, sfl, wc, sl, el);
	}
	/**
	 * Here el is the argument-list node and el1 is the end line, so the usual meaning of el does
	 * not hold in this method.
	 */
	public ExprListBuiltInFunction getExprListBuiltInFunction(SyntaxNode bif, SyntaxNode el, int sl, int el1) {
		return new COBOLExprListBuiltInFunction(peekXmiId(), bif, el, sl, el1);
	}
	/**
	 * Uses the same lazy creation as the other list builders, with the expression and its
	 * correlation c passed together to the inherited method.
	 */
	public ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList eacnl, Expression e, Correlation c, int sl, int el) {
		if (eacnl == null) {
			eacnl = new COBOLExpressionAsColumnNameList(sl, el);
		}
		return super.getExpressionAsColumnNameList(eacnl, e, c, sl, el);
	}
	public Extract getExtract(String ef, Expression e, int sl, int el) {
		return new COBOLExtract(peekXmiId(), ef, e, sl, el);
	}
	public FieldType getFieldType(SymbolicConstantList scl, int sl, int el) {
		return new COBOLFieldType(peekXmiId(), scl, sl, el);
	}
	/**
	 * The parameter named i is the FieldType and ft is the Identifier; go by the declared types,
	 * not the names.
	 */
	public FirstTerm getFirstTerm(FieldType i, Identifier ft, int sl, int el) {
		return new COBOLFirstTerm(peekXmiId(), i, ft, sl, el);
	}
	public FLOAT getFloat(double value, int sl, int el) {
		return new COBOLFLOAT(peekXmiId(), value, sl, el);
	}
	public Function getFunction(String text, int sl, int el) {
		return new COBOLFunction(peekXmiId(), text, sl, el);
	}
	public GreaterThan getGreaterThan(Expression e1, Expression e2, int sl, int el) {
		return new COBOLGreaterThan(peekXmiId(), e1, e2, sl, el);
	}
	public GreaterThanOrEqual getGreaterThanOrEqual(Expression e1, Expression e2, int sl, int el) {
		return new COBOLGreaterThanOrEqual(peekXmiId(), e1, e2, sl, el);
	}
	public Identifier getIdentifier(String text, int sl, int el) {
		return new COBOLIdentifier(peekXmiId(), text, sl, el);
	}
	/**
	 * Typed three-part form with a condition, a then-list and an else-list; both overloads take
	 * popXmiId.
	 */
	public IfThenElse getIfThenElse(Expression bc, StatementList csl, StatementList esl, int sl, int el) {
		return new COBOLIfThenElse(popXmiId(), bc, csl, esl, sl, el);
	}
	/**
	 * Untyped form that also carries the else-clause list ecl between the then-list and the
	 * else-list.
	 */
	public IfThenElse getIfThenElse(SyntaxNode bc, SyntaxNode csl, SyntaxNode ecl, SyntaxNode esl, int sl, int el) {
		return new COBOLIfThenElse(popXmiId(), bc, csl, ecl, esl, sl, el);
	}
	public In getIn(Expression left, CommaSepExprList right, int sl, int el) {
		return new COBOLIn(peekXmiId(), left, right, sl, el);
	}
	/**
	 * Four nodes l, i, e and r are passed in this order; changing the order here would put them in
	 * different constructor slots.
	 */
	public IndexExpression getIndexExpression(SyntaxNode l, SyntaxNode i, SyntaxNode e, SyntaxNode r, int sl, int el) {
		return new COBOLIndexExpression(peekXmiId(), l, i, e, r, sl, el);
	}
	/**
	 * The column list cnl and the value list cel are passed as separate lists; nothing here
	 * compares their lengths.
	 */
	public Insert getInsert(LeftValue lv, ColumnNameList cnl, CommaSepExprList cel, int sl, int el) {
		return new COBOLInsert(popXmiId(), lv, cnl, cel, sl, el);
	}

	/**
	 * The literal arrives as a long, so values outside the int range are not narrowed here.
	 */
	public INT getInteger(long value, int sl, int el) {
		return new COBOLINT(peekXmiId(), value, sl, el);
	}
	public INTERVAL getInterval(String interval, int sl, int el) {
		return new COBOLINTERVAL(peekXmiId(), interval, sl, el);
	}
	public IntervalQualifier getIntervalQualifier(String iq, int sl, int el) {
		return new COBOLIntervalQualifier(peekXmiId(), iq, sl, el);
	}
	public IsNotNull getIsNotNull(Expression e, int sl, int el) {
		return new COBOLIsNotNull(peekXmiId(), e, sl, el);
	}
	public IsNull getIsNull(Expression e, int sl, int el) {
		return new COBOLIsNull(peekXmiId(), e, sl, el);
	}
	public Item getItem(Expression e, Correlation c, int sl, int el) {
		return new COBOLItem(peekXmiId(), e, c, sl, el);
	}
	/**
	 * Keyword nodes built here are what getAssignment, getDeclare, getRoutineSignature and getTrim
	 * accept as their KeyWord argument.
	 */
	public KeyWord getKeyWord(String text, int sl, int el) {
		return new COBOLKeyWord(peekXmiId(), text, sl, el);
	}
	/**
	 * Pairs a leading Identifier with the PathComponentList built by getPathComponentList.
	 */
	public LeftValue getLeftValue(Identifier i, PathComponentList fst, int sl, int el) {
		return new COBOLLeftValue(peekXmiId(), i, fst, sl, el);
	}
	public LessThan getLessThan(Expression e1, Expression e2, int sl, int el) {
		return new COBOLLessThan(peekXmiId(), e1, e2, sl, el);
	}
	public LessThanOrEqual getLessThanOrEqual(Expression e1, Expression e2, int sl, int el) {
		return new COBOLLessThanOrEqual(peekXmiId(), e1, e2, sl, el);
	}
	public Like getLike(Expression e, Expression e1, Expression e2, int sl, int el) {
		return new COBOLLike(peekXmiId(), e, e1, e2, sl, el);
	}
	public LIST getList(CommaSepExprList csel, int sl, int el) {
		return new COBOLLIST(peekXmiId(), csel, sl, el);
	}
	public LocalTimeZone getLocalTimeZone(int sl, int el) {
		return new COBOLLocalTimeZone(peekXmiId(), sl, el);
	}
	public Minus getMinus(Expression e1, Expression e2, int sl, int el) {
		return new COBOLMinus(peekXmiId(), e1, e2, sl, el);
	}
	/**
	 * Mirrors getBetween with the same argument order.
	 */
	public NotBetween getNotBetween(String type, Expression e, Expression e1, Expression e2, int sl, int el) {
		return new COBOLNotBetween(peekXmiId(), type, e, e1, e2, sl, el);
	}
	public NotEqual getNotEqual(Expression e1, Expression e2, int sl, int el) {
		return new COBOLNotEqual(peekXmiId(), e1, e2, sl, el);
	}
	public NotIn getNotIn(Expression left, CommaSepExprList right, int sl, int el) {
		return new COBOLNotIn(peekXmiId(), left, right, sl, el);
	}
	public NotLike getNotLike(Expression e, Expression e1, Expression e2, int sl, int el) {
		return new COBOLNotLike(peekXmiId(), e, e1, e2, sl, el);
	}
	public NULL getNull(int sl, int el) {
		return new COBOLNULL(peekXmiId(), sl, el);
	}
	public Or getOr(Expression e1, Expression e2, int sl, int el) {
		return new COBOLOr(peekXmiId(), e1, e2, sl, el);
	}
	/**
	 * Takes the source e, the replacement p, the start f and forLength in this order.
	 */
	public Overlay getOverlay(Expression e, Expression p, Expression f, Expression forLength, int sl, int el) {
		return new COBOLOverlay(peekXmiId(), e, p, f, forLength, sl, el);
	}
	public PassThru getPassThru(CommaSepExprList csel, int sl, int el) {
		return new COBOLPassThru(peekXmiId(), csel, sl, el);
	}
	/**
	 * Either overload may start the list, since both create a COBOLPathComponentList when pl is
	 * null; a list started by one can be passed to the other.
	 */
	public PathComponentList getPathComponentList(PathComponentList pl, FirstTerm ft, SecondTerm st, int sl, int el) {
		if ( pl == null) {
			pl = new COBOLPathComponentList(sl, el);
		}
		return super.getPathComponentList(pl, ft, st, sl, el);
	}
	/**
	 * The PathElement variant of the same lazy creation.
	 */
	public PathComponentList getPathComponentList(PathComponentList pl, PathElement pe, int sl, int el) {
		if ( pl == null) {
			pl = new COBOLPathComponentList(sl, el);
		}
		return super.getPathComponentList(pl, pe, sl, el);
	}
	public PathElement getPathElement(SyntaxNode ol, SyntaxNode i, SyntaxNode c, SyntaxNode cl, int sl, int el) {
		return new COBOLPathElement(peekXmiId(), ol, i, c, cl, sl, el);
	}
	public Plus getPlus(Expression e1, Expression e2, int sl, int el) {
		return new COBOLPlus(peekXmiId(), e1, e2, sl, el);
	}
	/**
	 * The needle comes first, as in the parameter names; swapping the arguments here would invert
	 * the search.
	 */
	public Position getPosition(Expression needle, Expression haystack, int sl, int el) {
		return new COBOLPosition(peekXmiId(), needle, haystack, sl, el);
	}
	/**
	 * The quantifier text is passed as a raw String next to the table references and the
	 * expression.
	 */
	public Quantified getQuantified(String text, TableReferenceList trl, Expression e, int sl, int el) {
		return new COBOLQuantified(peekXmiId(), text, trl, e, sl, el);
	}
	public RoutineSignature getRoutineSignature(Identifier i, ParamDeclList pdl, KeyWord kw, int sl, int el) {
		return new COBOLRoutineSignature(peekXmiId(), i, pdl, kw, sl, el);
	}
	public ROW getRow(RowList rl, int sl, int el) {
		return new COBOLROW(peekXmiId(), rl, sl, el);
	}
	/**
	 * Uses the same lazy creation as the other list builders, passing an expression, an identifier
	 * and a field type per call to the inherited method.
	 */
	public RowList getRowList(RowList rl, Expression e, Identifier i, FieldType fp, int sl, int el) {
		if ( rl == null) {
			rl = new COBOLRowList(sl, el);
		}
		return super.getRowList(rl, e, i, fp, sl, el);
	}
	public SecondTerm getSecondTerm(Expression e, int sl, int el) {
		return new COBOLSecondTerm(peekXmiId(), e, sl, el);
	}
	public SelectCount getSelectCount(Expression e, int sl, int el) {
		return new COBOLSelectCount(peekXmiId(), e, sl, el);
	}
	public SelectFromList getSelectFromList(SelectFromList sfl, LeftValue lv, Correlation c, int sl, int el) {
		if (sfl == null) {
			sfl = new COBOLSelectFromList(sl, el);
		}
		return super.getSelectFromList(sfl, lv, c, sl, el);
	}
	public SelectMax getSelectMax(Expression e, int sl, int el) {
		return new COBOLSelectMax(peekXmiId(), e, sl, el);
	}
	public SelectMin getSelectMin(Expression e, int sl, int el) {
		return new COBOLSelectMin(peekXmiId(), e, sl, el);
	}
	public SelectSum getSelectSum(Expression e, int sl, int el) {
		return new COBOLSelectSum(peekXmiId(), e, sl, el);
	}
	/**
	 * getCompaundStatement calls this overload with a null list to wrap a single statement, which
	 * is why it must create the list itself.
	 */
	public StatementList getStatementList(StatementList sl1, Expression e, int sl, int el) {
		if( sl1 == null) {
			sl1 = new COBOLStatementList(sl, el);
		}
		return super.getStatementList(sl1, e, sl, el);
	}
	/**
	 * Overload for a CompaundStatement element; a list started by either overload can be passed to
	 * the other.
	 */
	public StatementList getStatementList(StatementList sl1, CompaundStatement cs, int sl, int el) {
		if( sl1 == null) {
			sl1 = new COBOLStatementList(sl, el);
		}
		return super.getStatementList(sl1, cs, sl, el);
	}
	public Substring getSubstring(Expression e, Expression i, Expression f, int sl, int el) {
		return new COBOLSubstring(peekXmiId(), e, i, f, sl, el);
	}
	/**
	 * Lists built here are what getFieldType takes as its SymbolicConstantList.
	 */
	public SymbolicConstantList getSymbolicConstantList(SymbolicConstantList scl, Identifier i, int sl, int el) {
		if (scl == null) {
			scl = new COBOLSymbolicConstantList(sl, el);
		}
		return super.getSymbolicConstantList(scl, i, sl, el);
	}
	/**
	 * The list parameter is named cel here. The if has no braces, so only the creation depends on
	 * the null check, and the inherited call runs on every call.
	 */
	public TableReferenceList getTableReferenceList(TableReferenceList cel, LeftValue lv, Correlation c, int sl, int el) {
		if (cel == null)
			cel = new COBOLTableReferenceList(sl, el);
		return super.getTableReferenceList(cel, lv, c, sl, el);
	}
	public TheSelect getTheSelect(Select s, int sl, int el) {
		return new COBOLTheSelect(peekXmiId(), s, sl, el);
	}
	/**
	 * The fraction of a second is a double, separate from the whole seconds.
	 */
	public TIME getTime(int hour, int minute, int second, double fraction, int sl, int el) {
		return new COBOLTIME(peekXmiId(), hour, minute, second, fraction, sl, el);
	}
	public Times getTimes(Expression left, Expression right, int sl, int el) {
		return new COBOLTimes(peekXmiId(), left, right, sl, el);
	}
	/**
	 * Same shape as getTime, preceded by year, month and day; none of the fields is range-checked
	 * here.
	 */
	public TIMESTAMP getTimestamp(int y, int m, int d, int h, int min, int s, double sf, int sl, int el) {
		return new COBOLTIMESTAMP(peekXmiId(), y, m, d, h, min, s, sf, sl, el);
	}
	/**
	 * The trim KeyWord comes first, then the trim character tc and the source expression se.
	 */
	public Trim getTrim(KeyWord trim, Expression tc, Expression se, int sl, int el) {
		return new COBOLTrim(peekXmiId(), trim, tc, se, sl, el);
	}
	public UnaryMinus getUnaryMinus(Expression e, int sl, int el) {
		return new COBOLUnaryMinus(peekXmiId(), e, sl, el);
	}
	public UnaryNot getUnaryNot(Expression e, int sl, int el) {
		return new COBOLUnaryNot(peekXmiId(), e, sl, el);
	}
	public UnaryPlus getUnaryPlus(Expression e, int sl, int el) {
		return new COBOLUnaryPlus(peekXmiId(), e, sl, el);
	}
	/**
	 * Takes popXmiId and passes the assignment list ual built by getUpdateAssignmentList.
	 */
	public Update getUpdate(LeftValue lv, Correlation c, UpdateAssignmentList ual, WhereClause wc, int sl, int el) {
		return new COBOLUpdate(popXmiId(), lv, c, ual, wc, sl, el);
	}
	/**
	 * Each call passes one target and value pair lv and e to the inherited method; the first call
	 * creates the COBOLUpdateAssignmentList.
	 */
	public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList ual, LeftValue lv, Expression e, int sl, int el) {
		if(ual == null) {
			ual = new COBOLUpdateAssignmentList(sl, el);
		}
		return super.getUpdateAssignmentList(ual, lv, e, sl, el);
	}
	/**
	 * Each call passes one pair e1 and e2; getCase takes the resulting list as wtl.
	 */
	public WhenThenList getWhenThenList(WhenThenList wtl, Expression e1, Expression e2, int sl, int el) {
		if (wtl == null) {
			wtl = new COBOLWhenThenList(sl, el);
		}
		return super.getWhenThenList(wtl, e1, e2, sl, el);
	}
	public WhereClause getWhereClause(Expression e, int sl, int el) {
		return new COBOLWhereClause(peekXmiId(), e, sl, el);
	}
	/**
	 * While takes popXmiId, like the other statement builders, and gets its body as a
	 * StatementList csl.
	 */
	public While getWhile(SyntaxNode l, Expression e, StatementList csl, int sl, int el) {
		return new COBOLWhile(popXmiId(), l, e, csl, sl, el);
	}

	/**
	 * The select node takes peekXmiId, like the other expression nodes; getTheSelect takes the
	 * result as its Select argument.
	 */
	public Select getSelect(SyntaxNode allSome, SelectFromList selectList, WhereClause wc, int startLine, int endLine) {
		return new COBOLSelect(peekXmiId(), allSome, selectList, wc, startLine, endLine);
	}
}
