/*
 * Builds the syntax tree for the ESQL migration parser. Most get methods wrap their operand nodes
 * and a token range into one new node, while the list builders grow a list one entry at a time:
 * they create it on the first call and widen its token range to cover each entry. The factory also
 * keeps a stack of correlation-name frames. newStack seeds the stack with a copy of the initial
 * names and pushStackFrame opens a frame; getSelect, getExists and getUpdate each close one when
 * they build their node, so each of those calls must follow a matching push. getUpdate rewrites
 * the update's assignments and conditions in place, using a reflective tree walk in subst.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Most node constructors here get null as their first argument, and the token range arrives as the
 * last two ints. Many methods name these startPos and length, but the list builders compare the
 * second value with getTokenEnd, so in practice it acts as an end offset rather than a count.
 */
public class DefaultSyntaxNodeFactory implements ISyntaxNodeFactory {

	/**
	 * Correlation names known before any query opens a frame. newStack copies this table into the
	 * bottom frame, so replacing it later through setInitialCorrelationNames only affects stacks
	 * started afterwards.
	 */
	Hashtable initialCorrelationNames = new Hashtable();
	/**
	 * Frames of correlation names, innermost on top. It stays null until newStack runs, so
	 * pushStackFrame, popStackFrame, isCorrelationName and the builders that pop a frame all need
	 * newStack to have been called first.
	 */
	Stack stackFrames;
	/**
	 * Error list shared with the parser through setSqlParser, or replaced by setErrorList;
	 * whichever of the two ran last decides which list is held.
	 */
	Vector sqlErrors;
	/**
	 * Parser bound by setSqlParser; the same call also takes that parser's error list into
	 * sqlErrors.
	 */
	SqlMigrationParser sqlParser;

public final static String copyright = 
	"Licensed Material - Property of Acme Software Ltd 5724-E11, 5724-E26 (c)Copyright Acme Software Ltd 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software Ltd";

/**
 * Function nodes such as this one, and Ceiling, Floor, Length, Lower, Sqrt and the bit operators,
 * are built without the leading null argument that most other nodes receive.
 */
public Abs getAbs(Expression valExpr, int startPos, int length) {
	return new Abs(valExpr, startPos, length);
}

/**
 * Unlike the other binary builders, the two ints are named start1 and start2; both are forwarded
 * unchanged as the node's range.
 */
public And getAnd(Expression exp1, Expression exp2, int start1, int start2) {
	return new And(null, exp1, exp2, start1, start2);
}

/**
 * This overload has no keyword; the overload below also carries a KeyWord node between the target
 * and the value.
 */
public Assignment getAssignment(LeftValue leftExpr, Expression expr3, int startPos, int length) {
	return new Assignment(null, leftExpr, expr3, startPos, length);
}

public AsBitstreamQualifier getAsBitstreamQualifier(SyntaxNode cces, SyntaxNode blobOrText, int start, int end) {
	return new AsBitstreamQualifier(null, cces, blobOrText, start, end);
}

/**
 * None of the eight operands is inspected here. They go to the node in the order received,
 * followed by the token range.
 */
public AsBitstreamFunction getAsBitstreamFunction(
	SyntaxNode valExpr,
	SyntaxNode byteOrderExpr,
	SyntaxNode typeExpr,
	SyntaxNode alignmentExpr,
	SyntaxNode scaleExpr,
	SyntaxNode floatModelExpr,
	SyntaxNode codedCharSetIdExpr,
	SyntaxNode encodingExpr,
	int tokenStart,
	int tokenEnd) {
	return new AsBitstreamFunction(null, 
		valExpr,
		byteOrderExpr,
		typeExpr,
		alignmentExpr,
		scaleExpr,
		floatModelExpr,
		codedCharSetIdExpr,
		encodingExpr,
		tokenStart,
		tokenEnd);
}

/**
 * Keyword form of the assignment. The KeyWord sits between the target and the assigned expression
 * in the constructor call.
 */
public Assignment getAssignment(
	LeftValue leftVal,
	KeyWord key,
	Expression expr,
	int startPos,
	int length) {
	return new Assignment(null, leftVal, key, expr, startPos, length);
}

public Attach getAttach(SyntaxNode tableName, SyntaxNode fileName, SyntaxNode options, int startPos, int length) {
	return new Attach(null, tableName, fileName, options, startPos, length);
}

/**
 * The left operand arrives as a String while both range bounds are Expressions; getNotBetween
 * takes the same shape and builds the negated node.
 */
public Between getBetween(
	String leftOp,
	Expression rightOp,
	Expression between1Op,
	Expression between2Op,
	int tokenStart,
	int tokenEnd) {
	return new Between(null, leftOp, rightOp, between1Op, between2Op, tokenStart, tokenEnd);
}

public BIT getBit(String val, int startPos, int length) {
	return new BIT(null, val, startPos, length);
}
public BitAnd getBitAnd(Expression exp, CommaSepExprList expList, int startPos, int length) {
	return new BitAnd(exp, expList, startPos, length);
}

public BitNot getBitNot(Expression exp, int startPos, int length) {
	return new BitNot(exp, startPos, length);
}

public BitOr getBitOr(Expression exp, CommaSepExprList expList, int startPos, int length) {
	return new BitOr(exp, expList, startPos, length);
}

public Bitstream getBitstream(LeftValue scce, int startPos, int length) {
	return new Bitstream(scce, startPos, length);
}

/**
 * Like getAsBitstreamFunction, this builder forwards its operand nodes untouched and in order,
 * ending with blobOrText before the range.
 */
public BitStreamParser getBitStreamParser(
	SyntaxNode valExpr,
	SyntaxNode byteOrderExpr,
	SyntaxNode typeExpr,
	SyntaxNode alignmentExpr,
	SyntaxNode scaleExpr,
	SyntaxNode blobOrText,
	int tokenStart,
	int tokenEnd) {
	return new BitStreamParser(null, 
		valExpr,
		byteOrderExpr,
		typeExpr,
		alignmentExpr,
		scaleExpr,
		blobOrText,
		tokenStart,
		tokenEnd);
}

public BitXor getBitXor(Expression exp1, Expression exp2, int start1, int start2) {
	return new BitXor(exp1, exp2, start1, start2);
}

public BLOB getBlob(String bloblit, int startPos, int length) {
	return new BLOB(null, bloblit, startPos, length);
}

/**
 * getBOOL and getBoolean build the same node from the same arguments, so either entry point yields
 * an identical BOOL for a given value.
 */
public BOOL getBOOL(int val, int startPos, int length) {
	return new BOOL(null, val, startPos, length);
}

public BOOL getBoolean(int val, int startPos, int length) {
	return new BOOL(null, val, startPos, length);
}

public BuildProblem getBuildProblem(String problemText, int startPos, int length) {
	return new BuildProblem(problemText, startPos, length);
}

public Cardinality getCardinality(Expression tableRef, int startPos, int length) {
	return new Cardinality(tableRef, startPos, length);
}

/**
 * The CASE node receives its WHEN/THEN pairs as one WhenThenList, built beforehand through
 * getWhenThenList.
 */
public Case getCase(Expression expr, WhenThenList whenThenList, Expression elseExpr, int startPos, int length) {
	return new Case(null, expr, whenThenList, elseExpr, startPos, length);
}

public CaseStatement getCaseStatement(SyntaxNode whenExpr, SyntaxNode thenStmntLst, SyntaxNode elseClause, int startPos, int length) {
	return new CaseStatement(null, whenExpr, thenStmntLst, elseClause, startPos, length);
}

public Cast getCast(Expression valExpr, DataType dataType, SyntaxNode charset, int startPos, int length) {
	return new Cast(null, valExpr, dataType, charset, startPos, length);
}

public CastEncoding getCastEncoding(SyntaxNode encoding, SyntaxNode valExpr, SyntaxNode typeExpr, int startPos, int length) {
	return new CastEncoding(null, encoding, valExpr, typeExpr, startPos, length);
}

public Ceiling getCeiling(Expression exp, int startPos, int length) {
	return new Ceiling(exp, startPos, length);
}

public CHAR getChar(String charLit, int startPos, int length) {
	return new CHAR(null, charLit, startPos, length);
}

public Coalesce getCoalesce(CommaSepExprList expList, int startPos, int length) {
	return new Coalesce(expList, startPos, length);
}

/**
 * Accumulates column names. A null list starts a new one with this range, the identifier is
 * appended, and the range only ever widens. For a list spanning 10 to 20, a name at 5 to 30 moves
 * the start to 5 and the end to 30, while a name at 12 to 18 leaves both as they were.
 */
public ColumnNameList getColumnNameList(
	ColumnNameList columnNameList,
	Identifier identifier,
	int startPos,
	int length) {
	if (columnNameList == null) {
		columnNameList = new ColumnNameList(startPos, length);
	}
	columnNameList.addElement(identifier);
	// Keep the smallest start seen so far, so the list covers its earliest entry even if entries
	// arrive out of source order.
	if (columnNameList.getTokenStart() > startPos) {
		columnNameList.setTokenStart(startPos);
	}
	if (columnNameList.getTokenEnd() < length) {
		columnNameList.setTokenEnd(length);
	}
	return columnNameList;
}

/**
 * Builds the argument lists taken by getCoalesce, getIn, getNotIn, getList, getPassthru and
 * getFactoryDefinedMethod. Each call appends one expression and widens the range in the same way
 * as the other list builders.
 */
public CommaSepExprList getCommaSepExprList(
	CommaSepExprList commaSepExprList,
	Expression expression,
	int startPos,
	int length) {
	if (commaSepExprList == null) {
		commaSepExprList = new CommaSepExprList(startPos, length);
	}
	commaSepExprList.addElement(expression);
	if (commaSepExprList.getTokenStart() > startPos) {
		commaSepExprList.setTokenStart(startPos);
	}
	if (commaSepExprList.getTokenEnd() < length) {
		commaSepExprList.setTokenEnd(length);
	}
	return commaSepExprList;
}

/**
 * A comment node carries only its token range.
 */
public Comment getComment(int startPos, int length) {
	return new Comment(startPos, length);
}

/**
 * Normalises the body to a StatementList: a list that is already built is used as it is, while a
 * single statement is wrapped into a new one-entry list over the compound's own range. cces must
 * therefore be a StatementList, an Expression or null; any other type fails the cast with
 * ClassCastException, and null becomes a list holding one null entry.
 */
public CompaundStatement getCompaundStatement(
	SyntaxNode label,
	SyntaxNode declareClause,
	SyntaxNode cces,
	SyntaxNode handlerClause,
	SyntaxNode labelDup,
	int startPos,
	int length) {
	StatementList statementList;
	if (cces instanceof StatementList) {
		statementList = (StatementList) cces;
	} else {
		// Wrapping here means the CompaundStatement constructor always receives a StatementList,
		// whichever form the parser produced.
		statementList = getStatementList(null, (Expression) cces, startPos, length);
	}
	return new CompaundStatement(null, label, declareClause, statementList, handlerClause, labelDup, startPos, length);
}

public Concatenate getConcatenate(Expression l, Expression r, int startPos, int length) {
	return new Concatenate(null, l, r, startPos, length);
}

public ConstantDefinition getConstantDefinition(
	SyntaxNode identifier,
	SyntaxNode constant,
	SyntaxNode equals,
	SyntaxNode constVal,
	SyntaxNode terminator,
	int tokenStart,
	int tokenEnd) {
	return new ConstantDefinition(null, identifier, constant, equals, constVal, terminator, tokenStart, tokenEnd);
}

/**
 * Appends one constant definition per call, creating the list when it is null and widening the
 * range to the smallest start and largest end seen.
 */
public ConstantDefinitionList getConstantDefinitionList(
	ConstantDefinitionList constantDefinitionList,
	ConstantDefinition def,
	int tokenStart,
	int tokenEnd) {
	if (constantDefinitionList == null) {
		constantDefinitionList = new ConstantDefinitionList(tokenStart, tokenEnd);
	}
	constantDefinitionList.addElement(def);
	if (constantDefinitionList.getTokenStart() > tokenStart) {
		constantDefinitionList.setTokenStart(tokenStart);
	}
	if (constantDefinitionList.getTokenEnd() < tokenEnd) {
		constantDefinitionList.setTokenEnd(tokenEnd);
	}
	return constantDefinitionList;
}

public ContainedExpression getContainedExpression(Expression dce, int startPos, int length) {
	return new ContainedExpression(null, dce, startPos, length);
}

public Correlation getCorrelation(SyntaxNode asIdentifier, int startPos, int length) {
	return new Correlation(null, asIdentifier, startPos, length);
}

public Create getCreate(
	SyntaxNode tablekey,
	SyntaxNode optionsList,
	SyntaxNode id,
	SyntaxNode select,
	SyntaxNode philocPath,
	SyntaxNode spaceClause,
	int startPos,
	int length) {
	return new Create(null, tablekey, optionsList, id, select, philocPath, spaceClause, startPos, length);
}

public CreateOptions getCreateOptions(SyntaxNode typeClause, SyntaxNode nameClause, SyntaxNode spaceClause, int startPos, int length) {
	return new CreateOptions(null, typeClause, nameClause, spaceClause, startPos, length);
}
/**
 * The current date and time constants take nothing but a token range.
 */
public CurrentDate getCurrentDate(int startPos, int length) {
	return new CurrentDate(startPos, length);
}

public CurrentGMTDate getCurrentGMTDate(int startPos, int length) {
	return new CurrentGMTDate(startPos, length);
}

public CurrentGMTTime getCurrentGMTTime(int startPos, int length) {
	return new CurrentGMTTime(startPos, length);
}

public CurrentGMTTimestamp getCurrentGMTTimestamp(int startPos, int length) {
	return new CurrentGMTTimestamp(startPos, length);
}

public CurrentTime getCurrentTime(int startPos, int length) {
	return new CurrentTime(startPos, length);
}

public CurrentTimestamp getCurrentTimestamp(int startPos, int length) {
	return new CurrentTimestamp(startPos, length);
}

/**
 * The length and srid operands are nodes of their own and are passed through untouched next to the
 * type name.
 */
public DataType getDataType(
	String typeName,
	Expression length,
	Expression srid,
	int tokenStart,
	int tokenEnd) {
	return new DataType(null, typeName, length, srid, tokenStart, tokenEnd);
}

public DATE getDate(int y, int m, int d, int tokenStart, int tokenEnd) {
	return new DATE(null, y, m, d, tokenStart, tokenEnd);
}

/**
 * The two int parameters are forwarded as they are, placed between the literal value and the token
 * range.
 */
public DECIMAL getDecimal(BigDecimal decLit, int param1, int param2, int tokenStart, int tokenEnd) {
	return new DECIMAL(null, decLit, param1, param2, tokenStart, tokenEnd);
}

/**
 * Declare from a single identifier and keyword, with null in the slot the other overload uses for
 * an initial value. id must be non-null, since getId is called on it.
 */
public Declare getDeclare(Identifier id, KeyWord key, int startPos, int length) {
	Declare declare = new Declare(null, id, key, null, startPos, length);
	id.getId();
	return declare;
}

/**
 * General declaration form: an identifier list, a type reference and an optional initial value,
 * all forwarded without inspection.
 */
public Declare getDeclare(SyntaxNode idList, SyntaxNode typeRef, SyntaxNode initialValue, int startPos, int length) {
	return new Declare(null, idList, typeRef, initialValue, startPos, length);
}

public Delete getDelete(
	LeftValue leftVal,
	Correlation asPart,
	WhereClause whereClause,
	int startPos,
	int length) {
	return new Delete(null, leftVal, asPart, whereClause, startPos, length);
}

public Detach getDetach(LeftValue leftVal, int startPos, int length) {
	return new Detach(null, leftVal, startPos, length);
}

public Divide getDivide(Expression exp1, Expression exp2, int startPos, int length) {
	return new Divide(null, exp1, exp2, startPos, length);
}

public DynamicModifier getDynamicModifier(SyntaxNode keyString, SyntaxNode scce, int startPos, int length) {
	return new DynamicModifier(null, keyString, scce, startPos, length);
}

public Equal getEqual(Expression exp1, Expression exp2, int startPos, int length) {
	return new Equal(null, exp1, exp2, startPos, length);
}

public ElseClause getElseClause(SyntaxNode elseKeyword, SyntaxNode statementList, int startPos, int length) {
	return new ElseClause(null, elseKeyword, statementList, startPos, length);
}

/**
 * Appends one else clause per call; a null list starts a fresh one, and its range grows to cover
 * every clause added.
 */
public ElseClauseList getElseClauseList(
	ElseClauseList elseClauseList,
	ElseClause elseClause,
	int startPos,
	int length) {
	if (elseClauseList == null) {
		elseClauseList = new ElseClauseList(startPos, length);
	}
	elseClauseList.addElement(elseClause);
	if (elseClauseList.getTokenStart() > startPos) {
		elseClauseList.setTokenStart(startPos);
	}
	if (elseClauseList.getTokenEnd() < length) {
		elseClauseList.setTokenEnd(length);
	}
	return elseClauseList;
}

/**
 * Error expression node carrying only a token range.
 */
public ErrorExpr getErrorExpr(int startPos, int length) {
	return new ErrorExpr(startPos, length);
}

public ESQLResource getESQLResource(SyntaxNode resourceName, SyntaxNode sccs, SyntaxNode routine, int startPos, int length) {
	return new ESQLResource(null, resourceName, sccs, routine, startPos, length);
}

/**
 * Only Routine and CompaundStatement contents are stored in the entries. Any other node, or null,
 * is dropped, but its range still widens the list, so stray top-level items fall inside the range
 * while being absent from the entries.
 */
public EsqlContents getEsqlContents(EsqlContents esqlContents, SyntaxNode contents, int startPos, int length) {
	if (esqlContents == null) {
		esqlContents = new EsqlContents(startPos, length);
	}

	if (contents instanceof Routine || contents instanceof CompaundStatement) {
		esqlContents.addElement(contents);
	}

	// Range widening runs even when the content was filtered out above.
	if (esqlContents.getTokenStart() > startPos) {
		esqlContents.setTokenStart(startPos);
	}
	if (esqlContents.getTokenEnd() < length) {
		esqlContents.setTokenEnd(length);
	}
	return esqlContents;
}

public Eval getEval(Expression ev, int startPos, int length) {
	return new Eval(null, ev, startPos, length);
}

/**
 * Builds the EXISTS node, then closes the frame that was opened for its subquery. The pop comes
 * after construction and throws EmptyStackException if no frame is left.
 */
public Exists getExists(String exists, SelectFromList selectFromList, WhereClause whereClause, int startPos, int length) {
	Exists ex = new Exists(null, exists, selectFromList, whereClause, startPos, length);
	Object o = null;
	// Pairs with the pushStackFrame made when the subquery began. Without it, any names in that
	// frame would stay visible to isCorrelationName after the subquery ends.
	popStackFrame();
	return ex;
}

/**
 * Each entry takes two slots, the expression and then its correlation; both are appended even when
 * the correlation is null. In a list built only through this method, slot 2k holds the k-th
 * expression and slot 2k+1 holds its correlation.
 */
public ExpressionAsColumnNameList getExpressionAsColumnNameList(
	ExpressionAsColumnNameList expressionAsColumnNameList,
	Expression expression,
	Correlation correlation,
	int startPos,
	int length) {
	if (expressionAsColumnNameList == null) {
		expressionAsColumnNameList = new ExpressionAsColumnNameList(startPos, length);
	}
	expressionAsColumnNameList.addElement(expression);
	expressionAsColumnNameList.addElement(correlation);
	if (expressionAsColumnNameList.getTokenStart() > startPos) {
		expressionAsColumnNameList.setTokenStart(startPos);
	}
	if (expressionAsColumnNameList.getTokenEnd() < length) {
		expressionAsColumnNameList.setTokenEnd(length);
	}
	return expressionAsColumnNameList;
}

public ExternalProcedureCall getExternalProcedureCall(SyntaxNode bucStringLit, SyntaxNode cceList, int startPos, int length) {
	return new ExternalProcedureCall(null, bucStringLit, cceList, startPos, length);
}

public Extract getExtract(String field, Expression fromCP, int startPos, int length) {
	return new Extract(null, field, fromCP, startPos, length);
}

/**
 * isFactoryDefinedMethod answers false for every name in this factory, but this builder still
 * produces the node when asked.
 */
public FactoryDefinedMethod getFactoryDefinedMethod(String id, CommaSepExprList commaSepExprList, int startPos, int length) {
	return new FactoryDefinedMethod(null, id, commaSepExprList, startPos, length);
}

public FieldName getFieldName(Expression id, int startPos, int length) {
	return new FieldName(id, startPos, length);
}

public FieldSpecification getFieldSpecification(SyntaxNode fieldName, SyntaxNode name, SyntaxNode fieldSpec, int tokenStart, int tokenEnd) {
	return new FieldSpecification(null, fieldName, name, fieldSpec, tokenStart, tokenEnd);
}

public FieldType getFieldType(SymbolicConstantList list, int tokenStart, int tokenEnd) {
	return new FieldType(null, list, tokenStart, tokenEnd);
}

/**
 * Pairs an optional field type with an identifier to form the first term of a path component.
 */
public FirstTerm getFirstTerm(FieldType fieldType, Identifier identifier, int startPos, int length) {
	return new FirstTerm(null, fieldType, identifier, startPos, length);
}

public FLOAT getFloat(double val, int startPos, int length) {
	return new FLOAT(null, val, startPos, length);
}

public Floor getFloor(Expression exp, int startPos, int length) {
	return new Floor(exp, startPos, length);
}

public ForStatement getForStatement(SyntaxNode label, SyntaxNode forClause, SyntaxNode lbl2, int startPos, int length) {
	return new ForStatement(null, label, forClause, lbl2, startPos, length);
}

public From getFrom(LeftValue leftVal, int startPos, int length) {
	return new From(null, leftVal, startPos, length);
}

public Function getFunction(String funcCall, int startPos, int length) {
	return new Function(null, funcCall, startPos, length);
}

public GreaterThan getGreaterThan(Expression expr, Expression expr2, int startPos, int length) {
	return new GreaterThan(null, expr, expr2, startPos, length);
}

public GreaterThanOrEqual getGreaterThanOrEqual(Expression expr, Expression expr2, int startPos, int length) {
	return new GreaterThanOrEqual(null, expr, expr2, startPos, length);
}

/**
 * Identifiers hold their text as given; no case folding or quote handling happens here.
 */
public Identifier getIdentifier(String s, int startPos, int length) {
	return new Identifier(null, s, startPos, length);
}

/**
 * Appends one identifier per call to a list that is created on demand, widening the list's range
 * to the extremes of all the entries.
 */
public IdentifierList getIdentifierList(
	IdentifierList identifierList,
	Identifier identifier,
	int startPos,
	int length) {
	if (identifierList == null) {
		identifierList = new IdentifierList(startPos, length);
	}
	identifierList.addElement(identifier);
	if (identifierList.getTokenStart() > startPos) {
		identifierList.setTokenStart(startPos);
	}
	if (identifierList.getTokenEnd() < length) {
		identifierList.setTokenEnd(length);
	}
	return identifierList;
}

/**
 * Keyword-based form: the condition, THEN part and else clause are generic nodes.
 */
public IfThenElse getIfThenElse(SyntaxNode keyword, SyntaxNode cccs, SyntaxNode thenStatement, SyntaxNode elseClause, int startPos, int length) {
	return new IfThenElse(null, keyword, cccs, thenStatement, elseClause, startPos, length);
}

/**
 * Typed form taking ready-made statement lists for both branches.
 */
public IfThenElse getIfThenElse(Expression cccs, StatementList thenStatementList, StatementList elseStatementList, int startPos, int length) {
	return new IfThenElse(null, cccs, thenStatementList, elseStatementList, startPos, length);
}

public ImportStatement getImportStatement(SyntaxNode import_string, int startPos, int length) {
	return new ImportStatement(null, import_string, startPos, length);
}

public In getIn(Expression left, CommaSepExprList exprList, int startPos, int length) {
	return new In(null, left, exprList, startPos, length);
}

public IndexExpression getIndexExpression(SyntaxNode correlationName, SyntaxNode cces, SyntaxNode indexingExpression, SyntaxNode indexExpression, int startPos, int length) {
	return new IndexExpression(null, correlationName, cces, indexingExpression, indexExpression, startPos, length);
}

public Insert getInsert(LeftValue leftVal, ColumnNameList columnNameList, CommaSepExprList exprList, int startPos, int length) {
	return new Insert(null, leftVal, columnNameList, exprList, startPos, length);
}

/**
 * Integer literals are carried as a long value.
 */
public INT getInteger(long val, int startPos, int length) {
	return new INT(null, val, startPos, length);
}

public INTERVAL getInterval(String inter, int startPos, int length) {
	return new INTERVAL(null, inter, startPos, length);
}

public IntervalQualifier getIntervalQualifier(String intervalName, int startPos, int length) {
	return new IntervalQualifier(null, intervalName, startPos, length);
}

public IntervalExpression getIntervalExpression(SyntaxNode literalExpression, SyntaxNode intervalQualifier, int startPos, int length) {
	return new IntervalExpression(null, literalExpression, intervalQualifier, startPos, length);
}

public IsBoolean getIsBoolean(Expression orig, Expression bool, int startPos, int length) {
	return new IsBoolean(null, orig, bool, startPos, length);
}

/**
 * This negated form takes a BOOL literal, whereas getIsBoolean accepts any Expression as its
 * boolean operand.
 */
public IsNotBoolean getIsNotBoolean(Expression orig, BOOL bool, int startPos, int length) {
	return new IsNotBoolean(null, orig, bool, startPos, length);
}

public IsNotNull getIsNotNull(Expression left, int startPos, int length) {
	return new IsNotNull(null, left, startPos, length);
}

public IsNull getIsNull(Expression left, int startPos, int length) {
	return new IsNull(null, left, startPos, length);
}

public Item getItem(Expression id, Correlation correlation, int startPos, int length) {
	return new Item(null, id, correlation, startPos, length);
}

public IterateStatement getIterateStatement(SyntaxNode label, int startPos, int length) {
	return new IterateStatement(null, label, startPos, length);
}

public KeyWord getKeyWord(String keyword, int startPos, int length) {
	return new KeyWord(null, keyword, startPos, length);
}

public LastMove getLastMove(LeftValue leftVal, int startPos, int length) {
	return new LastMove(leftVal, startPos, length);
}

public LeaveStatement getLeaveStatement(SyntaxNode label, int startPos, int length) {
	return new LeaveStatement(null, label, startPos, length);
}

/**
 * getUpdate also calls this method to build the qualified replacement for a bare assignment
 * target.
 */
public LeftValue getLeftValue(Identifier id, PathComponentList pathComponentList, int startPos, int length) {
	return new LeftValue(null, id, pathComponentList, startPos, length);
}

public Length getLength(Expression lenCP, int startPos, int length) {
	return new Length(lenCP, startPos, length);
}

public LessThan getLessThan(Expression left, Expression right, int startPos, int length) {
	return new LessThan(null, left, right, startPos, length);
}

public LessThanOrEqual getLessThanOrEqual(Expression left, Expression right, int startPos, int length) {
	return new LessThanOrEqual(null, left, right, startPos, length);
}

public Like getLike(Expression left, Expression pattern, Expression escape, int startPos, int length) {
	return new Like(null, left, pattern, escape, startPos, length);
}

public LIST getList(CommaSepExprList exprList, int startPos, int length) {
	return new LIST(null, exprList, startPos, length);
}

public LocalTimeZone getLocalTimeZone(int startPos, int length) {
	return new LocalTimeZone(startPos, length);
}

public LoopStatement getLoopStatement(SyntaxNode label, SyntaxNode loopClause, SyntaxNode lbl2, int startPos, int length) {
	return new LoopStatement(null, label, loopClause, lbl2, startPos, length);
}

public Lower getLower(Expression s, int startPos, int length) {
	return new Lower(s, startPos, length);
}

public LTrim getLTrim(Expression s, int startPos, int length) {
	return new LTrim(s, startPos, length);
}

public Minus getMinus(Expression exp1, Expression exp2, int startPos, int length) {
	return new Minus(null, exp1, exp2, startPos, length);
}

public Mod getMod(Expression exp1, Expression exp2, int startPos, int length) {
	return new Mod(exp1, exp2, startPos, length);
}

public Move getMove(SyntaxNode scce1, SyntaxNode rccesp, SyntaxNode optionalScce2, int startPos, int length) {
	return new Move(null, scce1, rccesp, optionalScce2, startPos, length);
}

public MsgDelete getMsgDelete(SyntaxNode leftVal, SyntaxNode options, SyntaxNode someExpr, int startPos, int length) {
	return new MsgDelete(null, leftVal, options, someExpr, startPos, length);
}

public NameClause getNameClause(SyntaxNode nameKeyword, SyntaxNode equals, SyntaxNode scce, int startPos, int length) {
	return new NameClause(null, nameKeyword, equals, scce, startPos, length);
}

public NotBetween getNotBetween(
	String leftOp,
	Expression rightOp,
	Expression between1Op,
	Expression between2Op,
	int tokenStart,
	int tokenEnd) {
	return new NotBetween(null, leftOp, rightOp, between1Op, between2Op, tokenStart, tokenEnd);
}

public NotEqual getNotEqual(Expression left, Expression right, int startPos, int length) {
	return new NotEqual(null, left, right, startPos, length);
}

public NotIn getNotIn(Expression left, CommaSepExprList exprList, int startPos, int length) {
	return new NotIn(null, left, exprList, startPos, length);
}

public NotLike getNotLike(Expression left, Expression pattern, Expression escape, int startPos, int length) {
	return new NotLike(null, left, pattern, escape, startPos, length);
}

public NULL getNull(int startPos, int length) {
	return new NULL(startPos, length);
}

public NullIf getNullIf(Expression left, Expression right, int startPos, int length) {
	return new NullIf(left, right, startPos, length);
}

public Or getOr(Expression exp1, Expression exp2, int startPos, int length) {
	return new Or(null, exp1, exp2, startPos, length);
}

/**
 * In this method the last int is named endPos, and length is the node for the OVERLAY length
 * operand, not a token count.
 */
public Overlay getOverlay(Expression s1, Expression s2, Expression start, Expression length, int startPos, int endPos) {
	return new Overlay(null, s1, s2, start, length, startPos, endPos);
}

public ParamDecl getParamDecl(KeyWord key, Identifier identifier, int startPos, int length) {
	return new ParamDecl(null, startPos, length);
}

public ParamDecl getParamDecl(SyntaxNode inOut, SyntaxNode typeName, SyntaxNode name, SyntaxNode defaultClause, SyntaxNode castToCodedCharSetId, SyntaxNode castToEncoding, int startPos, int length) {
	return new ParamDecl(null, inOut, typeName, name, defaultClause, castToCodedCharSetId, castToEncoding, startPos, length);
}

/**
 * Appends one parameter declaration per call. The first call, with a null list, creates it over
 * the first declaration's range.
 */
public ParamDeclList getParamDeclList(ParamDeclList paramDeclList, ParamDecl paramDecl, int startPos, int length) {
	if (paramDeclList == null) {
		paramDeclList = new ParamDeclList(startPos, length);
	}
	paramDeclList.addElement(paramDecl);
	if (paramDeclList.getTokenStart() > startPos) {
		paramDeclList.setTokenStart(startPos);
	}
	if (paramDeclList.getTokenEnd() < length) {
		paramDeclList.setTokenEnd(length);
	}
	return paramDeclList;
}

public PassThru getPassthru(CommaSepExprList exprList, int startPos, int length) {
	return new PassThru(null, exprList, startPos, length);
}

/**
 * Adds a FirstTerm and a SecondTerm as two consecutive entries, so one call grows the list by two
 * slots whether or not either term is null.
 */
public PathComponentList getPathComponentList(
	PathComponentList pathComponentList,
	FirstTerm firstTerm,
	SecondTerm secondTerm,
	int startPos,
	int length) {
	if (pathComponentList == null) {
		pathComponentList = new PathComponentList(startPos, length);
	}
	pathComponentList.addElement(firstTerm);
	pathComponentList.addElement(secondTerm);
	if (pathComponentList.getTokenStart() > startPos) {
		pathComponentList.setTokenStart(startPos);
	}
	if (pathComponentList.getTokenEnd() < length) {
		pathComponentList.setTokenEnd(length);
	}
	return pathComponentList;
}

/**
 * Adds a single PathElement per call. getUpdate later reads the first entry as a PathElement, so
 * lists built this way are what it expects.
 */
public PathComponentList getPathComponentList(
	PathComponentList pathComponentList,
	PathElement pathElement,
	int startPos,
	int length) {
	if (pathComponentList == null) {
		pathComponentList = new PathComponentList(startPos, length);
	}
	pathComponentList.addElement(pathElement);
	if (pathComponentList.getTokenStart() > startPos) {
		pathComponentList.setTokenStart(startPos);
	}
	if (pathComponentList.getTokenEnd() < length) {
		pathComponentList.setTokenEnd(length);
	}
	return pathComponentList;
}

public PathElement getPathElement(SyntaxNode key, SyntaxNode expressionPath, SyntaxNode nameClause, SyntaxNode lvbe, int startPos, int length) {
	return new PathElement(null, key, expressionPath, nameClause, lvbe, startPos, length);
}

/**
 * Appends one reference type path per call, widening the range as for the other list builders.
 */
public ReferenceTypeList getReferenceTypeList(ReferenceTypeList referenceTypeList, ExpressionList referenceTypePath, int startPos, int length) {
	if (referenceTypeList == null) {
		referenceTypeList = new ReferenceTypeList(startPos, length);
	}
	referenceTypeList.addElement(referenceTypePath);
	if (referenceTypeList.getTokenStart() > startPos) {
		referenceTypeList.setTokenStart(startPos);
	}
	if (referenceTypeList.getTokenEnd() < length) {
		referenceTypeList.setTokenEnd(length);
	}
	return referenceTypeList;
}

/**
 * Collects path expressions into one reference type path, creating it when the path is null.
 */
public ReferenceTypePath getReferenceTypePath(ReferenceTypePath referenceTypePath, Expression path, int startPos, int length) {
	if (referenceTypePath == null) {
		referenceTypePath = new ReferenceTypePath(startPos, length);
	}
	referenceTypePath.addElement(path);
	if (referenceTypePath.getTokenStart() > startPos) {
		referenceTypePath.setTokenStart(startPos);
	}
	if (referenceTypePath.getTokenEnd() < length) {
		referenceTypePath.setTokenEnd(length);
	}
	return referenceTypePath;
}

/**
 * Because the parameters are typed SyntaxNode, a non-null pathList must actually be a PathList, or
 * the casts throw ClassCastException. The range checks read getTokenStart and getTokenEnd through
 * SyntaxNode before the casts.
 */
public PathList getPathList(SyntaxNode pathList, SyntaxNode path, int startPos, int length) {
	if (pathList == null) {
		pathList = new PathList(startPos, length);
	}
	((PathList)pathList).addElement(path);
	if (pathList.getTokenStart() > startPos) {
		((PathList)pathList).setTokenStart(startPos);
	}
	if (pathList.getTokenEnd() < length) {
		((PathList)pathList).setTokenEnd(length);
	}
	return (PathList)pathList;
}

public Plus getPlus(Expression exp1, Expression exp2, int startPos, int length) {
	return new Plus(null, exp1, exp2, startPos, length);
}

public Position getPosition(Expression s1, Expression s2, int startPos, int length) {
	return new Position(null, s1, s2, startPos, length);
}

/**
 * POSITION with its FROM and REPEAT expressions, either of which may be null.
 */
public Position getPosition(Expression s1, Expression s2, Expression from, Expression repeat, int startPos, int length) {
	return new Position(null, s1, s2, from, repeat, startPos, length);
}

public Punctuation getPunctuation(String char_literal, int startPos, int length) {
	return new Punctuation(null, char_literal, startPos, length);
}

public PropagateStatement getPropagateStatement(int startPos, int length) {
	return new PropagateStatement(startPos, length);
}

public QualifierExpression getQualifierExpression(KeyWord key, Expression exp, int startPos, int length) {
	return new QualifierExpression(null, key, exp, startPos, length);
}

/**
 * The comparison operator arrives as a String with the table reference list and the reference
 * expression.
 */
public Quantified getQuantified(String leftOp, TableReferenceList tableRefList, Expression tableRef, int startPos, int length) {
	return new Quantified(null, leftOp, tableRefList, tableRef, startPos, length);
}

public RepeatStatement getRepeatStatement(
	SyntaxNode label,
	SyntaxNode statementList,
	SyntaxNode repeatSuffix,
	SyntaxNode label2,
	int startPos,
	int length) {
	return new RepeatStatement(null, label, statementList, repeatSuffix, label2, startPos, length);
}

public RepeatSuffix getRepeatSuffix(SyntaxNode until, SyntaxNode scce, int startPos, int length) {
	return new RepeatSuffix(null, until, scce, startPos, length);
}

/**
 * Same untyped pattern as getPathList: a non-null resourceName must be a ResourceName instance.
 * Each identifier becomes one more part of the name.
 */
public ResourceName getResourceName(SyntaxNode resourceName, SyntaxNode identifier, int startPos, int length) {
	if (resourceName == null) {
		resourceName = new ResourceName(startPos, length);
	}
	((ResourceName)resourceName).addElement(identifier);
	if (resourceName.getTokenStart() > startPos) {
		((ResourceName)resourceName).setTokenStart(startPos);
	}
	if (resourceName.getTokenEnd() < length) {
		((ResourceName)resourceName).setTokenEnd(length);
	}
	return (ResourceName)resourceName;
}

public Return getReturn(Expression returnStatement, int startPos, int length) {
	return new Return(null, returnStatement, startPos, length);
}

public Round getRound(Expression cces, Expression numDigits, int startPos, int length) {
	return new Round(cces, numDigits, startPos, length);
}

/**
 * A full routine needs a RoutineSignature entry point together with either a CompaundStatement
 * body or a ResourceName, and the type tests choose the matching Routine constructor. For example,
 * a signature with a ResourceName fails the first two tests and takes the third branch.
 */
public Routine getRoutine(SyntaxNode entryPoint, SyntaxNode sccs, int startPos, int length) {
	if (entryPoint instanceof RoutineSignature && sccs instanceof CompaundStatement) {
		RoutineSignature routineSignature = (RoutineSignature) entryPoint;
		return new Routine(null, routineSignature, (CompaundStatement) sccs, startPos, length);
	} else if (sccs instanceof CompaundStatement && entryPoint instanceof RoutineSignature) {
		CompaundStatement compoundStatement = (CompaundStatement) sccs;
		return new Routine(null, (RoutineSignature) entryPoint, compoundStatement, startPos, length);
	} else if (sccs instanceof ResourceName && entryPoint instanceof RoutineSignature) {
		ResourceName resourceName = (ResourceName) sccs;
		return new Routine(null, (RoutineSignature) entryPoint, resourceName, startPos, length);
	}
	// no signature with a body or resource name: empty routine
	return new Routine(null, startPos, length);
}

/**
 * Appends one routine per call, creating the list when it is null and widening its range to cover
 * the new routine.
 */
public RoutineList getRoutineList(RoutineList routineList, Routine routine, int startPos, int length) {
	if (routineList == null) {
		routineList = new RoutineList(startPos, length);
	}
	routineList.addElement(routine);
	if (routineList.getTokenStart() > startPos) {
		routineList.setTokenStart(startPos);
	}
	if (routineList.getTokenEnd() < length) {
		routineList.setTokenEnd(length);
	}
	return routineList;
}

/**
 * Untyped entry point that delegates to the typed builder. If routine is not a Routine, the cast
 * throws and the handler returns the list without the new entry, or a new empty list when none was
 * passed. A null routine casts without error and is appended as it is.
 */
public RoutineList getRoutineList(SyntaxNode routineList, SyntaxNode routine, int startPos, int length) {
	try {
		return getRoutineList((RoutineList)routineList, (Routine)routine, startPos, length);
	} catch (ClassCastException e) {
		// not a routine: leave the list unchanged
		if (routineList == null) {
			routineList = new RoutineList(startPos, length);
		}
		return (RoutineList)routineList;

	}
}

public RoutineProblem getRoutineProblem(int startPos, int length) {
	return new RoutineProblem(null, startPos, length);
}

public RoutineSignature getRoutineSignature(
	Identifier identifier,
	ParamDeclList paramDeclList,
	KeyWord key,
	int startPos,
	int length) {
	return new RoutineSignature(null, identifier, paramDeclList, key, startPos, length);
}

public ROW getRow(RowList rowList, int startPos, int length) {
	return new ROW(null, rowList, startPos, length);
}

/**
 * Each row entry takes three slots: the value expression, the column name and the field type,
 * appended in that order even when the latter two are null.
 */
public RowList getRowList(RowList rowList, Expression simpleExpr, Identifier colName, FieldType typeName, int startPos, int length) {
	if (rowList == null) {
		rowList = new RowList(startPos, length);
	}
	rowList.addElement(simpleExpr);
	rowList.addElement(colName);
	rowList.addElement(typeName);
	if (rowList.getTokenStart() > startPos) {
		rowList.setTokenStart(startPos);
	}
	if (rowList.getTokenEnd() < length) {
		rowList.setTokenEnd(length);
	}
	return rowList;
}

public RTrim getRTrim(Expression s, int startPos, int length) {
	return new RTrim(s, startPos, length);
}

public SameField getSameField(LeftValue leftVal1, LeftValue leftVal2, int startPos, int length) {
	return new SameField(leftVal1, leftVal2, startPos, length);
}

/**
 * Appends one schema name component per call, widening the range to the smallest start and largest
 * end seen.
 */
public SchemaComponentList getSchemaComponentList(
	SchemaComponentList schemaComponentList,
	Identifier identifier,
	int startPos,
	int length) {
	if (schemaComponentList == null) {
		schemaComponentList = new SchemaComponentList(startPos, length);
	}
	schemaComponentList.addElement(identifier);
	if (schemaComponentList.getTokenStart() > startPos) {
		schemaComponentList.setTokenStart(startPos);
	}
	if (schemaComponentList.getTokenEnd() < length) {
		schemaComponentList.setTokenEnd(length);
	}
	return schemaComponentList;
}

public SchemaDeclaration getSchemaDeclaration(SyntaxNode schemaString, int startPos, int length) {
	return new SchemaDeclaration(null, schemaString, startPos, length);
}

public SecondTerm getSecondTerm(Expression cces, int startPos, int length) {
	return new SecondTerm(null, cces, startPos, length);
}

/**
 * Builds the SELECT node and then closes the frame opened for it; like getExists, it needs a frame
 * left on the stack to pop.
 */
public Select getSelect(SyntaxNode theselect, SelectFromList selectFromList, WhereClause whereClause, int startPos, int length) {
	Select sel = new Select(null, theselect, selectFromList, whereClause, startPos, length);
	popStackFrame();
	return sel;
}

public SelectCount getSelectCount(SyntaxNode all, int startPos, int length) {
	return new SelectCount(null, all, startPos, length);
}

/**
 * Each FROM entry takes two slots, the table reference and then its correlation, which may be
 * null.
 */
public SelectFromList getSelectFromList(
	SelectFromList selectFromList,
	LeftValue leftVal,
	Correlation correlation,
	int startPos,
	int length) {
	if (selectFromList == null) {
		selectFromList = new SelectFromList(startPos, length);
	}
	selectFromList.addElement(leftVal);
	selectFromList.addElement(correlation);
	if (selectFromList.getTokenStart() > startPos) {
		selectFromList.setTokenStart(startPos);
	}
	if (selectFromList.getTokenEnd() < length) {
		selectFromList.setTokenEnd(length);
	}
	return selectFromList;
}

public SelectMax getSelectMax(Expression exp, int startPos, int length) {
	return new SelectMax(null, exp, startPos, length);
}

public SelectMin getSelectMin(Expression exp, int startPos, int length) {
	return new SelectMin(null, exp, startPos, length);
}

public SelectSum getSelectSum(Expression exp, int startPos, int length) {
	return new SelectSum(null, exp, startPos, length);
}

public SpaceClause getSpaceClause(SyntaxNode spaceKeyword, int startPos, int length) {
	return new SpaceClause(null, spaceKeyword, startPos, length);
}

public Sqrt getSqrt(Expression exp, int startPos, int length) {
	return new Sqrt(exp, startPos, length);
}

/**
 * Appends the statement with addElement, at the end of the list.
 */
public StatementList getStatementList(StatementList statementList, Expression cces, int startPos, int length) {
	if (statementList == null) {
		statementList = new StatementList(startPos, length);
	}
	statementList.addElement(cces);
	if (statementList.getTokenStart() > startPos) {
		statementList.setTokenStart(startPos);
	}
	if (statementList.getTokenEnd() < length) {
		statementList.setTokenEnd(length);
	}
	return statementList;
}

/**
 * This overload adds compound statements through insertStatement rather than addElement, so where
 * the statement lands is decided by StatementList.
 */
public StatementList getStatementList(
	StatementList statementList,
	CompaundStatement statement,
	int startPos,
	int length) {
	if (statementList == null) {
		statementList = new StatementList(startPos, length);
	}
	statementList.insertStatement(statement);
	if (statementList.getTokenStart() > startPos) {
		statementList.setTokenStart(startPos);
	}
	if (statementList.getTokenEnd() < length) {
		statementList.setTokenEnd(length);
	}
	return statementList;
}

/**
 * Same untyped pattern as getPathList: a non-null stringOperandList must be a StringOperandList,
 * or the casts fail.
 */
public StringOperandList getStringOperandList(SyntaxNode stringOperandList, SyntaxNode scce2, int startPos, int length) {
	if (stringOperandList == null) {
		stringOperandList = new StringOperandList(startPos, length);
	}
	((StringOperandList)stringOperandList).addElement(scce2);
	if (stringOperandList.getTokenStart() > startPos) {
		((StringOperandList)stringOperandList).setTokenStart(startPos);
	}
	if (stringOperandList.getTokenEnd() < length) {
		((StringOperandList)stringOperandList).setTokenEnd(length);
	}
	return (StringOperandList)stringOperandList;
}

public Substring getSubstring(Expression cp, Expression startCP, Expression len, int startPos, int length) {
	return new Substring(null, cp, startCP, len, startPos, length);
}

/**
 * Appends one symbolic constant per call; getFieldType wraps the finished list.
 */
public SymbolicConstantList getSymbolicConstantList(
	SymbolicConstantList symbolicConstantList,
	Identifier identifier,
	int startPos,
	int length) {
	if (symbolicConstantList == null) {
		symbolicConstantList = new SymbolicConstantList(startPos, length);
	}
	symbolicConstantList.addElement(identifier);
	if (symbolicConstantList.getTokenStart() > startPos) {
		symbolicConstantList.setTokenStart(startPos);
	}
	if (symbolicConstantList.getTokenEnd() < length) {
		symbolicConstantList.setTokenEnd(length);
	}
	return symbolicConstantList;
}

/**
 * Each table reference takes two slots, the reference and then its correlation, both appended even
 * when the correlation is null.
 */
public TableReferenceList getTableReferenceList(
	TableReferenceList tableReferenceList,
	LeftValue leftVal,
	Correlation corr,
	int startPos,
	int length) {
	if (tableReferenceList == null) {
		tableReferenceList = new TableReferenceList(startPos, length);
	}
	tableReferenceList.addElement(leftVal);
	tableReferenceList.addElement(corr);
	if (tableReferenceList.getTokenStart() > startPos) {
		tableReferenceList.setTokenStart(startPos);
	}
	if (tableReferenceList.getTokenEnd() < length) {
		tableReferenceList.setTokenEnd(length);
	}
	return tableReferenceList;
}

/**
 * Wraps a Select whose frame getSelect has already closed, so no further pop happens here.
 */
public TheSelect getTheSelect(Select select, int startPos, int length) {
	return new TheSelect(null, select, startPos, length);
}

public ThrowStatement getThrowStatement(
	SyntaxNode throwClause,
	SyntaxNode statementList,
	SyntaxNode typeClause,
	SyntaxNode nameClause,
	SyntaxNode valueClause,
	int startPos,
	int length) {
	return new ThrowStatement(null, 
		throwClause,
		statementList,
		typeClause,
		nameClause,
		valueClause,
		startPos,
		length);
}

public ThrowQualifierClause getThrowQualifierClause(
	SyntaxNode statement,
	SyntaxNode type,
	SyntaxNode name,
	SyntaxNode value,
	int startPos,
	int length) {
	return new ThrowQualifierClause(null, statement, type, name, value, startPos, length);
}

public ThrowException getThrowException(SyntaxNode throwStatement, int startPos, int length) {
	return new ThrowException(null, throwStatement, startPos, length);
}

/**
 * Seconds have their fraction passed separately as a double.
 */
public TIME getTime(int hour, int min, int sec, double fraction, int tokenStart, int tokenEnd) {
	return new TIME(null, hour, min, sec, fraction, tokenStart, tokenEnd);
}

public Times getTimes(Expression exp1, Expression exp2, int startPos, int length) {
	return new Times(null, exp1, exp2, startPos, length);
}

public TIMESTAMP getTimestamp(int year, int month, int day, int hour, int min, int sec, double fracSec, int tokenStart, int tokenEnd) {
	return new TIMESTAMP(null, year, month, day, hour, min, sec, fracSec, tokenStart, tokenEnd);
}

/**
 * Returns its argument exactly as given; this factory performs no translation.
 */
public String getTranslatedString(String string) {
	return string;
}

public Trim getTrim(KeyWord key, Expression fromCP, Expression sourceCP, int startPos, int length) {
	return new Trim(null, key, fromCP, sourceCP, startPos, length);
}

public Truncate getTruncate(Expression exp, Expression numDigits, int startPos, int length) {
	return new Truncate(exp, numDigits, startPos, length);
}

public TypeClause getTypeClause(SyntaxNode typeKeyword, int startPos, int length) {
	return new TypeClause(null, typeKeyword, startPos, length);
}

public TypeConstant getTypeConstant(Expression scce, int startPos, int length) {
	return new TypeConstant(scce, startPos, length);
}

public TypeNameSuffix getTypeNameSuffix(SyntaxNode typeClause, SyntaxNode nameClause, SyntaxNode spaceClause, SyntaxNode thEncoding, SyntaxNode caToCodedCharSetId, int startPos, int length) {
	return new TypeNameSuffix(null, typeClause, nameClause, spaceClause, thEncoding, caToCodedCharSetId, startPos, length);
}

public UDRCall getUDRCall(SyntaxNode libNameAndUdrName, SyntaxNode commalSepExprList, int startPos, int length) {
	return new UDRCall(null, libNameAndUdrName, commalSepExprList, startPos, length);
}

public UnaryMinus getUnaryMinus(Expression operand, int startPos, int length) {
	return new UnaryMinus(null, operand, startPos, length);
}

public UnaryNot getUnaryNot(Expression operand, int startPos, int length) {
	return new UnaryNot(null, operand, startPos, length);
}

public UnaryPlus getUnaryPlus(Expression operand, int startPos, int length) {
	return new UnaryPlus(null, operand, startPos, length);
}

/**
 * Builds the UPDATE node and then rewrites its parts in place. If the target has a path whose
 * first element has an identifier, each bare assignment target is qualified with that path. If the
 * correlation has a path, that path is replaced by the target throughout the assigned expressions
 * and the WHERE clause. Finally the UPDATE's frame is closed. leftVal and updateAssignmentList
 * must be non-null.
 */
public Update getUpdate(
	LeftValue leftVal,
	Correlation asPart,
	UpdateAssignmentList updateAssignmentList,
	WhereClause whereClause,
	int startPos,
	int length) {
	// The node is built before the rewrites below, which change the assignment list and the
	// expression nodes passed in rather than building new ones.
	Update answer =
		new Update(null, leftVal, asPart, updateAssignmentList, whereClause, startPos, length);
	int i;
	int nrows = 0;
	int ncols = 0;
	int vectorMultiple = 0;
	LeftValue replacedLeftValue = null;
	LeftValue l = null;
	int pathComponents = 0;
	PathComponentList terms = null;
	PathElement term;
	Correlation corr;

	// Row count and row width of the assignment list; the width gives the stride used to locate
	// each row's target below.
	nrows = updateAssignmentList.getEntryCount();
	ncols = updateAssignmentList.getEntryData().length;
	Identifier id = leftVal.getId();
	pathComponents = 0;
	// A target with no path (null terms) counts as zero components, which skips the qualification
	// step entirely.
	terms = leftVal.getTerms();
	if (terms != null) {
		pathComponents = terms.getEntryCount();
	}
	if (pathComponents != 0) {
		// Only the first path element is examined; whether it carries an identifier decides if
		// bare targets get qualified.
		term = (PathElement) terms.getFirstTerm(0);
		if ((term != null) || (vectorMultiple != 0)) {
			if (term != null) {
				if (term.getId() != null) {
					// Walks every assignment row, but only targets without a path of their own are
					// replaced; targets that already have a path are left as written.
					for (i = 0; i < nrows; i++) {
						replacedLeftValue =
							(LeftValue) updateAssignmentList.getLeftValue(i);
						if (replacedLeftValue.getTerms() == null) {
							// unqualified target: prefix it with the path of the updated value
							Identifier id1 = replacedLeftValue.getId();
							// The new NameClause, PathElement and LeftValue all take the bare
							// target's token range, so the qualified target keeps the source range
							// of the one it replaces.
							int start = replacedLeftValue.getTokenStart();
							int length2 = replacedLeftValue.getTokenEnd();
							NameClause nameC = new NameClause(null, null, null, id1, start, length2);
							term = new PathElement(null, null, null, nameC, null, start, length2);
							// The replacement uses the updated value's identifier and a path list
							// built from the updated value's terms plus the new element naming the
							// bare target. For a target T.A and a bare target X, the result has
							// identifier T, a path taken from A, and then an element for X.
							replacedLeftValue =
								getLeftValue(
									id,
									PathComponentList.getNewPathComponentList(
										leftVal.getTerms(),
										term,
										start,
										length2),
									start,
									length2);
							// Row i's target sits at vector index i * ncols. With a width of 2,
							// the third row (i = 2) is written at index 4, which overwrites the
							// bare LeftValue in place.
							updateAssignmentList.vec.setElementAt(
								replacedLeftValue,
								i * ncols);
						}
					}
				}
			}
		}
	}

	// With a correlation path present, every LeftValue in the assigned expressions and the WHERE
	// clause whose identifier matches that path's identifier is renamed to the target and given
	// the target's path in front. The assignment targets themselves are not substituted here.
	if (asPart != null) {
		corr = asPart;
		l = corr.getPath();
		if (l != null)
			{
			for (i = 0; i < nrows; i++) {
				Expression expression = updateAssignmentList.getExpression(i);
				if (expression != null) {
					subst(expression, l, leftVal);
				}
			}
			// A missing WHERE clause is simply skipped.
			if (whereClause != null) {
				subst(whereClause, l, leftVal);
			}
		}
	}
	// Closes the frame opened for this UPDATE, only after all rewriting is done; it throws
	// EmptyStackException if no frame is left.
	popStackFrame();
	return answer;
}

private void substituteForSelect(SelectFromList selctFromList, WhereClause whereClause, SyntaxNode selectList){
	   LeftValue namespaceLV=null, leftVal;
	   int tuplesInUpdate=selctFromList.getEntryCount();
	   Correlation corr; 
	   for( int i = 0; i < tuplesInUpdate; i ++)
		   {
		   leftVal=(LeftValue)selctFromList.getLeftValue(i);
		   corr=(Correlation)selctFromList.getCorrelation(i);
		   if(corr!=null)
			   {
			   namespaceLV = corr.getPath();
			   if( namespaceLV!=null){
				  // replace the correlation path by the table reference in the later parts
				  if(selectList!=null){
					  subst(selectList,namespaceLV,leftVal);
				  	}
				  subst(whereClause,namespaceLV,leftVal);
				  for( int j = (i+1); j < tuplesInUpdate; j ++)
						{
					  	subst(selctFromList.getLeftValue(j),namespaceLV,leftVal);
						}
				}
				}
		   }
	   }

/**
 * Case-insensitive label match that also accepts either side wrapped in double quotes, so Loop1
 * matches LOOP1 and also the quoted form of loop1, in either direction. Two quoted labels compare
 * directly. pathElement must be non-null, since it is wrapped in a StringBuffer by the third test,
 * and a null expected fails at the first test.
 */
public boolean compareLabels(String expected, String pathElement) {
	if (expected.equalsIgnoreCase(pathElement)) return true;
	else if ((new StringBuffer(expected).insert(0, "\"").append("\"")).toString().equalsIgnoreCase(pathElement)) return true;
	else if (expected.equalsIgnoreCase((new StringBuffer(pathElement).insert(0, "\"").append("\"")).toString())) return true;
	else return false;
}

/**
 * Each assignment takes two slots, the target and then its value. getUpdate reads these back per
 * row through getLeftValue and getExpression.
 */
public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList updateAssignmentList, LeftValue leftValue, Expression expression, int startPos, int endPos) {
	if (updateAssignmentList == null) {
		updateAssignmentList = new UpdateAssignmentList(startPos, endPos);
	}
	updateAssignmentList.addElement(leftValue);
	updateAssignmentList.addElement(expression);
	if (updateAssignmentList.getTokenStart() > startPos) {
		updateAssignmentList.setTokenStart(startPos);
	}
	if (updateAssignmentList.getTokenEnd() < endPos) {
		updateAssignmentList.setTokenEnd(endPos);
	}
	return updateAssignmentList;
}

public Upper getUpper(Expression expression, int startPos, int endPos) {
	return new Upper(expression, startPos, endPos);
}

public UuidasBlob getUuidasBlob(SyntaxNode valExpr, int startPos, int endPos) {
	return new UuidasBlob(null, valExpr, startPos, endPos);
}

public UuidAsChar getUuidAsChar(SyntaxNode valExpr, int startPos, int endPos) {
	return new UuidAsChar(null, valExpr, startPos, endPos);
}

/**
 * Source, index and path operands are forwarded to the node without inspection.
 */
public Values getValues(Expression source, Expression idx, Expression path, int startPos, int endPos) {
	return new Values(null, source, idx, path, startPos, endPos);
}

/**
 * Each CASE branch takes two slots, the WHEN expression followed by its THEN expression, appended
 * even when either is null.
 */
public WhenThenList getWhenThenList(
	WhenThenList whenThenList,
	Expression when,
	Expression then,
	int startPos,
	int length) {
	if (whenThenList == null) {
		whenThenList = new WhenThenList(startPos, length);
	}
	whenThenList.addElement(when);
	whenThenList.addElement(then);
	if (whenThenList.getTokenStart() > startPos) {
		whenThenList.setTokenStart(startPos);
	}
	if (whenThenList.getTokenEnd() < length) {
		whenThenList.setTokenEnd(length);
	}
	return whenThenList;
}

public WhereClause getWhereClause(Expression whereClause, int startPos, int length) {
	return new WhereClause(null, whereClause, startPos, length);
}

public While getWhile(SyntaxNode label, SyntaxNode whileClause, SyntaxNode label2, int startPos, int length) {
	return new While(null, label, whileClause, label2, startPos, length);
}

/**
 * Searches every frame, from the bottom frame of initial names upward, and answers true as soon as
 * one frame contains the name. Lookup uses Hashtable keys, so a String key must match exactly,
 * including case.
 */
protected final boolean isCorrelationName(String identifier) {
	Enumeration stack = stackFrames.elements();
	while (stack.hasMoreElements()) {
		Hashtable frame = (Hashtable) stack.nextElement();
		if (frame.containsKey(identifier))
			return true;
	}
	return false;
}

public ExprListBuiltInFunction getExprListBuiltInFunction(SyntaxNode functionName, SyntaxNode expr, int startPos, int length) {
	return new ExprListBuiltInFunction(null, functionName, expr, startPos, length);
}

/**
 * Adds a routine or declaration to the module's contents, starting the list when mc is null; the
 * list's range grows to cover the new entry.
 */
public ModuleContents getModuleContents(ModuleContents mc, Expression expr, int startPos, int length) {
	if (mc == null) {
		mc = new ModuleContents(startPos, length);
	}
	// The expression is appended whatever its type, unlike getEsqlContents, which keeps only
	// routines and compound statements.
	mc.addElement(expr);
	if (mc.getTokenStart() > startPos) {
		mc.setTokenStart(startPos);
	}
	if (mc.getTokenEnd() < length) {
		mc.setTokenEnd(length);
	}
	return mc;
}

public ModuleDefinition getModuleDefinition(SyntaxNode idString, SyntaxNode expr, int startPos, int length) {
	return new ModuleDefinition(null, idString, expr, startPos, length);
}

public DatabaseModuleDefinition getDatabaseModuleDefinition(SyntaxNode idString, SyntaxNode expr, int startPos, int length) {
	return new DatabaseModuleDefinition(null, idString, expr, startPos, length);
}

public ComputeModuleDefinition getComputeModuleDefinition(SyntaxNode idString, SyntaxNode expr, int startPos, int length) {
	return new ComputeModuleDefinition(null, idString, expr, startPos, length);
}

public FilterModuleDefinition getFilterModuleDefinition(SyntaxNode idString, SyntaxNode expr, int startPos, int length) {
	return new FilterModuleDefinition(null, idString, expr, startPos, length);
}

/**
 * The parser's error list becomes the one this factory reports into.
 */
public void setSqlParser(SqlMigrationParser sqlParser) {
	this.sqlParser = sqlParser;
	// The list is read once, when the parser is set; a later setErrorList replaces the field
	// without touching the parser.
	this.sqlErrors = sqlParser.getSqlErrors();
}

/**
 * Answers false for every candidate in this factory.
 */
public boolean isFactoryDefinedMethod(String callCandidate){
	return false;
}

/**
 * Starts a fresh stack whose bottom frame is a shallow copy of the initial correlation names, so
 * names added to that frame do not reach initialCorrelationNames. Any earlier stack is dropped
 * together with its frames.
 */
public void newStack(){
	stackFrames = new Stack();
	stackFrames.push(initialCorrelationNames.clone());
}

/**
 * Removes the innermost frame. Once the bottom frame has been popped as well, any further pop
 * throws EmptyStackException.
 */
public void popStackFrame(){
	stackFrames.pop();
}

/**
 * Opens an empty frame for a nested query. getSelect, getExists and getUpdate each perform the
 * matching pop themselves.
 */
public void pushStackFrame() {
	stackFrames.push(new Hashtable());
}

/**
 * Replaces the error list outright, including one taken from the parser earlier.
 */
public void setErrorList(Vector errorList) {
	this.sqlErrors = errorList;
}

/**
 * Takes effect at the next newStack; stacks already started keep their own copy of the old table.
 */
public void setInitialCorrelationNames(Hashtable correlationNames) {
	this.initialCorrelationNames = correlationNames;
}

private void subst(SyntaxNode expression, Identifier leftIdentifier, LeftValue  rightLeftValue  ){
   Object o=null;
   if(expression instanceof ExpressionList){
   	ExpressionList el=(ExpressionList)expression;
   	for(int i=0; i<el.size(); i++){
   		Expression se = (Expression)el.elementAt(i);
   		if(se!=null)
			subst( (Expression)se, leftIdentifier, rightLeftValue );
   		}
   	return;
	}
   if(expression instanceof Expression){
	   if(expression instanceof LeftValue){
    	     LeftValue el=(LeftValue)expression;
			Identifier ex=el.getId();
			if( ex.getId().equals(leftIdentifier.getId()) ){
	    		  el.id=rightLeftValue.getId();
				ExpressionList rtvl = (ExpressionList)rightLeftValue.getTerms();
				ExpressionList lvl = (ExpressionList)el.getTerms();
				if(rtvl!=null){
					// prepend the replacement's path to this value's path
					for( int kk= (rtvl.size()-1); kk >= 0; kk--){
						Object oo=rtvl.elementAt(kk);
						lvl.vec.insertElementAt(oo,0);
					}
				}
			}
		}
	   // recurse into the child nodes
	   Method m[]=((Expression)expression).getPropertyGetters();
	   if(m!=null)
	   for(int jj=0; jj<m.length; jj++){
		Method m2=m[jj];
		try {
			if((o=m2.invoke(expression, null ))instanceof SyntaxNode){
				subst((SyntaxNode)o, leftIdentifier, rightLeftValue );
				}
		} catch(Exception e){EsqlMigrationUtil.logError(e);}
	   	}	
	   return;
	}
}

/**
 * Walks a syntax tree and substitutes one path for another. Every LeftValue whose identifier
 * matches the pattern's identifier is renamed to the replacement's identifier and gets the
 * replacement's path spliced in front of its own. getUpdate calls this with the correlation path
 * as the pattern and the update target as the replacement.
 */
private void subst(SyntaxNode expression, LeftValue leftIdentifier, LeftValue  rightLeftValue  ){
   Object o=null;
   // Lists are walked element by element. Each non-null element must be an Expression, and the
   // list node itself gets no property walk.
   if(expression instanceof ExpressionList){
   	ExpressionList el=(ExpressionList)expression;
   	for(int i=0; i<el.size(); i++){
   	  	Expression se = (Expression)el.elementAt(i);
	   	if(se!=null)
	    	subst( (Expression)se, leftIdentifier, rightLeftValue );
   		}
   	return;
	}
   // A node that is neither a list nor an Expression is left untouched and not descended into.
   if(expression instanceof Expression){
	   if(expression instanceof LeftValue){
		 LeftValue el=(LeftValue)expression;
			Identifier ex=el.getId();
			Identifier p=leftIdentifier.getId();
			// Identifiers match when their getId values are equal. A LeftValue without an
			// identifier, or a pattern without one, never matches.
			if( p!=null && ex != null && ex.getId().equals(p.getId()) ){
	    		  // The value is renamed first; the replacement's path is then spliced in front of
	    		  // this value's own path.
	    		  el.id=rightLeftValue.getId();
				ExpressionList rtvl = (ExpressionList)rightLeftValue.getTerms();
				ExpressionList lvl = (ExpressionList)el.getTerms();
				if(rtvl!=null){
					// prepend the replacement's path to this value's path
					for( int kk= (rtvl.size()-1); kk >= 0; kk--){
						// Inserting at index 0 from the last element backwards keeps the original
						// order. With a replacement path [A, B] and an own path [C], the first
						// insert gives [B, C] and the second gives [A, B, C].
						Object oo=rtvl.elementAt(kk);
						lvl.vec.insertElementAt(oo,0);
					}
				}
			} 
	   
	   }
	   // recurse into the child nodes
	   Method m[]=((Expression)expression).getPropertyGetters();
	   // A node without property getters is treated as a leaf, and the walk stops there.
	   if(m!=null)
	   for(int jj=0; jj<m.length; jj++){
		Method m2=m[jj];
		// A getter that throws is logged through EsqlMigrationUtil.logError and skipped, so one
		// failing property does not stop the walk over the rest.
		try {
			// Each getter is invoked with no arguments, and every result that is a SyntaxNode,
			// lists included, is walked in turn. A LeftValue that has just been rewritten still
			// has its own children visited.
			if((o=m2.invoke(expression, null ))instanceof SyntaxNode){
				subst((SyntaxNode)o, leftIdentifier, rightLeftValue );
				}
		} catch(Exception e){EsqlMigrationUtil.logError(e);}
		}	
	   return;
	}
}

}
