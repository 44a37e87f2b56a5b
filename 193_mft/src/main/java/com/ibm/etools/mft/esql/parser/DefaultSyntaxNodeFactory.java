/*
 * Builds the nodes of the ESQL syntax tree for the parser and stamps most of them with the XMI id
 * on top of a private id stack. Comments that begin with a fixed marker push a new id; most nodes
 * only peek at it, while assignment, CASE, DELETE, ELSE, IF, INSERT, UPDATE and WHILE nodes pop
 * it, so an id stays in force until one of those statements takes it. List builders either create
 * a list or extend the one passed in, and widen its token range to cover the new item. A stack of
 * hashtables tracks correlation names per scope: newStack seeds it, a declaration adds to the top
 * frame, and building SELECT, EXISTS or UPDATE pops a frame. setSqlParser must run before
 * getComment or addError, and newStack must run before any declaration or frame pop.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

public class DefaultSyntaxNodeFactory implements ISyntaxNodeFactory {

	public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Seed for the bottom correlation frame. newStack pushes a clone of this table, so names
   * declared later go into the clone and leave this table unchanged; replace it through
   * setInitialCorrelationNames before newStack for the change to take effect.
   */
  Hashtable initialCorrelationNames;

  /** Holds correlation names referred to in this statement */
  Stack stackFrames;

  /** Holds any error messages from the parser */
  Vector sqlErrors;

  /**
   * Set by setSqlParser. getComment reads the source text from it, so comments cannot be built
   * before a parser is attached.
   */
  SqlParser sqlParser;

  /**
   * XMI ids taken from marker comments. Child nodes are built before the statement that contains
   * them, so children peek at the id and the enclosing statement node pops it afterwards.
   */
  protected Stack xmiIdStack = new Stack();

  /**
   * Called only from getComment in this class, when a comment carries the marker prefix.
   */
  protected void pushXmiId(String id) {
	  xmiIdStack.push(id);
  }

  /**
   * Returns null rather than letting Stack throw EmptyStackException. A statement built with no
   * marker comment in force therefore gets a null id.
   */
  protected String popXmiId() {
    if (xmiIdStack.isEmpty()) {
      return null;
    } else {
      return (String) xmiIdStack.pop();
    }
  }

  /**
   * Returns null on an empty stack, so nodes created before any marker comment is seen carry a
   * null id instead of failing.
   */
  protected String peekXmiId() {
    if (xmiIdStack.isEmpty()) {
      return null;
    } else {
      return (String) xmiIdStack.peek();
    }
  }

  /**
   * Only the initial-name table is created here. stackFrames and sqlErrors stay null until
   * newStack and setSqlParser are called.
   */
  public DefaultSyntaxNodeFactory() {
	initialCorrelationNames = new Hashtable();
  }

  /**
   * These getParseProblem overloads peek at the id and do not consume it, so reporting a problem
   * does not change the id that later nodes receive.
   */
  public ParseProblem getParseProblem(int text1, int start, int end) {
  	return new ParseProblem(peekXmiId(), text1, start, end);
  }

  public ParseProblem getParseProblem(SyntaxNode text1, int start, int end) {
  	return new ParseProblem(peekXmiId(), text1, start, end);
  }

  public ParseProblem getParseProblem(SyntaxNode code, int start, String[] text1, int end) {
  	return new ParseProblem(peekXmiId(), code, start, text1, end);
  }

  public ParseProblem getParseProblem(int code, int start, int line, int end) {
  	return new ParseProblem(peekXmiId(), code, start, line, end);
  }

  public ParseProblem getParseProblem(SyntaxNode code, int start, int line, int end) {
  	return new ParseProblem(peekXmiId(), code, start, line, end);
  }

  /**
   * Appends to the vector taken from the parser in setSqlParser, so the parser sees the error
   * directly; a NullPointerException follows if no parser was set.
   */
  public void addError(ParseProblem pe) {
  	sqlErrors.addElement(pe);
  }

  public And getAnd(Expression text1, Expression right, int start, int end) {
  	return new And(peekXmiId(),text1, right, start, end);
  }

  public AsBitstreamQualifier getAsBitstreamQualifier(SyntaxNode sep, SyntaxNode left, int start, int end) {
  	return new AsBitstreamQualifier(peekXmiId(),sep, left, start, end);
  }

  public AsBitstreamFunction getAsBitstreamFunction(SyntaxNode bitstream, SyntaxNode left, SyntaxNode qualifier, SyntaxNode domain_qualifier, SyntaxNode bitorder, SyntaxNode alignment, SyntaxNode encoding, SyntaxNode bitorder1, int start, int end) {
  	return new AsBitstreamFunction(peekXmiId(),bitstream, left, qualifier, domain_qualifier, bitorder, alignment, encoding, bitorder1, start, end);
  }

  /**
   * Pops the id rather than peeking. For example, if a marker comment pushed "a1", the expression
   * nodes inside the assignment were built first and carry "a1", then this pop removes it, and the
   * next statement gets the id beneath it or null.
   */
  public Assignment getAssignment(LeftValue text1, Expression operat, int start, int end) {
  	return new Assignment(popXmiId(),text1, operat, start, end);
  }

  /**
   * Same consuming pop as the two-operand form. A second assignment after one marker comment
   * therefore does not reuse that comment's id.
   */
  public Assignment getAssignment(LeftValue text1, KeyWord operat, Expression right, int start, int end) {
  	return new Assignment(popXmiId(),text1, operat, right, start, end);
  }

  public Attach getAttach(SyntaxNode text1, SyntaxNode left, SyntaxNode as, int start, int end) {
  	return new Attach(peekXmiId(),text1, left, as, start, end);
  }

  public Between getBetween(String text1, Expression right, Expression p3, Expression p4, int start, int end) {
  	return new Between(peekXmiId(),text1, right, p3, p4, start, end);
  }

  public BIT getBit(String text1, int start, int end) {
  	return new BIT(peekXmiId(),text1, start, end);
  }

  public BitStreamParser getBitStreamParser(SyntaxNode bitstream, SyntaxNode part, SyntaxNode messagedomain, SyntaxNode messageset, SyntaxNode logicalformat, SyntaxNode messagetype, int start, int end) {
  	return new BitStreamParser(peekXmiId(),bitstream, part, messagedomain, messageset, logicalformat, messagetype, start, end);
  }

  public BLOB getBlob(String text1, int start, int end) {
  	return new BLOB(peekXmiId(),text1, start, end);
  }

  /**
   * Produces the same BOOL node as getBoolean below; the two names lead to one constructor.
   */
  public BOOL getBOOL(int text1, int start, int end) {
  	return new BOOL(peekXmiId(),text1, start, end);
  }

  public BOOL getBoolean(int text1, int start, int end) {
  	return new BOOL(peekXmiId(),text1, start, end);
  }

  public BuildProblem getBuildProblem(String text1, int start, int end) {
  	return new BuildProblem(peekXmiId(),text1, start, end);
  }

  public Case getCase(Expression code, WhenThenList text1, Expression expression, int start, int end) {
  	return new Case(peekXmiId(),code, text1, expression, start, end);
  }

  /**
   * Pops the id like the other statement builders, after its children have already peeked at it.
   */
  public CaseStatement getCaseStatement(SyntaxNode text1, SyntaxNode label, SyntaxNode end1, int start, int end) {
  	return new CaseStatement(popXmiId(),text1, label, end1, start, end);
  }

  public Cast getCast(Expression text1, DataType left, SyntaxNode as, int start, int end) {
  	return new Cast(peekXmiId(),text1, left, as, start, end);
  }

  public CastEncoding getCastEncoding(SyntaxNode text1, SyntaxNode left, SyntaxNode as, int start, int end) {
  	return new CastEncoding(peekXmiId(),text1, left, as, start, end);
  }

  public CHAR getChar(String text1, int start, int end) {
  	return new CHAR(peekXmiId(),text1, start, end);
  }

  /**
   * Accumulates the list. A null first argument starts a new list over [start, end], and the new
   * item is appended. The range then grows to the smallest start and the largest end seen.
   * Example: a list over 10..20 given an item at 22..30 keeps start 10 and moves end to 30. The
   * same pattern is used by the other list builders below.
   */
  public ColumnNameList getColumnNameList(ColumnNameList text1, Identifier p2, int start, int end) {
	if (text1 == null){
		text1 = new ColumnNameList(start, end);
	}
	text1.addElement( p2);
	// Without this widening and the one below, a list would keep the span of its first item, and
	// problem positions reported against the list would not cover later items.
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  /**
   * Same accumulate-and-widen pattern, used for argument and value lists such as those passed to
   * IN, LIST and INSERT.
   */
  public CommaSepExprList getCommaSepExprList(CommaSepExprList text1, Expression p2, int start, int end) {
	if (text1 == null){
		text1 = new CommaSepExprList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  /**
   * regionMatches returns false instead of throwing when the comment is shorter than the marker,
   * so short or ordinary comments just fall through and get the current id.
   */
  public Comment getComment(int start, int end) {
  	String s = null;
	String parseString = sqlParser.parseString;
	// A comment carrying an XMI id marker pushes that id for the nodes that follow.
	if (parseString.regionMatches(start, "--$IBM_WBIMB_XMIID=", 0, "--$IBM_WBIMB_XMIID=".length())) {
		// The id runs from just after the marker to the comment's end offset, so end must not be
		// less than start plus the marker length.
		s = parseString.substring(start + "--$IBM_WBIMB_XMIID=".length(), end);
		int i = s.indexOf("#");
		// The cut happens only when '#' is past index 0. Example: "abc#x" becomes "abc", but
		// "#abc" is kept whole because indexOf returns 0.
		if (i > 0) s = s.substring(0, i); // Drop everything from the '#' on.
		pushXmiId(s);
	}
  	// Peeks after the possible push, so a marker comment is itself stamped with the id it
  	// introduces.
  	return new Comment(peekXmiId(),start, end);
  }

  /**
   * A body that is already a StatementList is used as it is. Any other node is wrapped in a new
   * one-element StatementList over this statement's range. A body that is neither a StatementList
   * nor an Expression fails the cast with ClassCastException.
   */
  public CompaundStatement getCompaundStatement(SyntaxNode text1, SyntaxNode label, SyntaxNode p3, SyntaxNode target, SyntaxNode p5, int start, int end) {
	StatementList stmtList;
    if (p3 instanceof StatementList) {
    	stmtList = (StatementList) p3;
    } else {
    	stmtList = getStatementList(null, (Expression)p3, start, end);
    }
  	return new CompaundStatement(peekXmiId(),text1, label, stmtList, target, p5, start, end);
  }

  public Concatenate getConcatenate(Expression text1, Expression right, int start, int end) {
  	return new Concatenate(peekXmiId(),text1, right, start, end);
  }

  public ConstantDefinition getConstantDefinition(SyntaxNode text1, SyntaxNode add_option, SyntaxNode alias, SyntaxNode keyWord, SyntaxNode p5, int start, int end) {
  	return new ConstantDefinition(peekXmiId(),text1, add_option, alias, keyWord, p5, start, end);
  }

  /**
   * Same accumulate-and-widen pattern as getColumnNameList, applied to constant definitions.
   */
  public ConstantDefinitionList getConstantDefinitionList(ConstantDefinitionList text1, ConstantDefinition p2, int start, int end) {
	if (text1 == null){
		text1 = new ConstantDefinitionList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public ContainedExpression getContainedExpression(Expression text1, int start, int end) {
  	return new ContainedExpression(peekXmiId(),text1, start, end);
  }

  public Correlation getCorrelation(SyntaxNode text1, int start, int end) {
  	return new Correlation(peekXmiId(),text1, start, end);
  }

  public Create getCreate(SyntaxNode keyWord, SyntaxNode table, SyntaxNode name, SyntaxNode options, SyntaxNode default1, SyntaxNode primary, int start, int end) {
  	return new Create(peekXmiId(),keyWord, table, name, options, default1, primary, start, end);
  }

  public CreateOptions getCreateOptions(SyntaxNode options, SyntaxNode no, SyntaxNode path, int start, int end) {
  	return new CreateOptions(peekXmiId(),options, no, path, start, end);
  }

  public CurrentDate getCurrentDate(int start, int end) {
  	return new CurrentDate(peekXmiId(),start, end);
  }

  public CurrentGMTDate getCurrentGMTDate(int start, int end) {
  	return new CurrentGMTDate(peekXmiId(),start, end);
  }

  public CurrentGMTTime getCurrentGMTTime(int start, int end) {
  	return new CurrentGMTTime(peekXmiId(),start, end);
  }

  public CurrentGMTTimestamp getCurrentGMTTimestamp(int start, int end) {
  	return new CurrentGMTTimestamp(peekXmiId(),start, end);
  }

  public CurrentTime getCurrentTime(int start, int end) {
  	return new CurrentTime(peekXmiId(),start, end);
  }

  public CurrentTimestamp getCurrentTimestamp(int start, int end) {
  	return new CurrentTimestamp(peekXmiId(),start, end);
  }

  public DataType getDataType(String text1, Expression left, Expression right, int start, int end) {
  	return new DataType(peekXmiId(),text1, left, right, start, end);
  }

  public DATE getDate(int text1, int text2, int text3, int start, int end) {
  	return new DATE(peekXmiId(),text1, text2, text3, start, end);
  }

  public DECIMAL getDecimal(BigDecimal text1, int start, int end, int radix, int scale) {
  	return new DECIMAL(peekXmiId(),text1, start, end, radix, scale);
  }

  /**
   * Before registering the name, this checks whether the name is already a correlation name in any
   * frame, not only the innermost one. A name declared in an outer scope is therefore reported
   * again when it is redeclared inside a nested one.
   */
  public Declare getDeclare(Identifier text1, KeyWord type, int start, int end) {
  	Declare declare = new Declare(peekXmiId(),text1, type, null, start, end);
  	String name = text1.getId();

	  if (isCorrelationName(name)) {
	  	MessageFormat.format(getTranslatedString("ESQL0041"), name);
	  	// A clash is reported as problem 41 carrying the name, through Scopes rather than
	  	// addError. Names that ModuleDefinition treats as database state indicators are exempt
	  	// from the report.
	  	if (! ModuleDefinition.isDbStateIndicator(name))
		  	Scopes.addBuildError(new ParseProblem(peekXmiId(),text1, 41, new String[] { name }, 2));
	  } else
		((Hashtable)stackFrames.peek()).put(name, getLeftValue(text1, null, text1.getTokenStart(), text1.getTokenEnd()));

  	return declare;
  }

  public Declare getDeclare(SyntaxNode text1, SyntaxNode constant, SyntaxNode fixed_length, int start, int end) {
  	return new Declare(peekXmiId(),text1, constant, fixed_length, start, end);
  }

  /**
   * Consumes the current id like the other statement builders.
   */
  public Delete getDelete(LeftValue text1, Correlation p2, WhereClause p3, int start, int end) {
  	return new Delete(popXmiId(),text1, p2, p3, start, end);
  }

  public Detach getDetach(LeftValue text1, int start, int end) {
  	return new Detach(peekXmiId(),text1, start, end);
  }

  public Divide getDivide(Expression text1, Expression right, int start, int end) {
  	return new Divide(peekXmiId(),text1, right, start, end);
  }

  public DynamicModifier getDynamicModifier(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	return new DynamicModifier(peekXmiId(),text1, p2, start, end);
  }

  public Equal getEqual(Expression text1, Expression right, int start, int end) {
  	return new Equal(peekXmiId(),text1, right, start, end);
  }

  /**
   * Consumes the id, so each ELSE clause takes the id pushed for it, and the IF built after it
   * pops the next one.
   */
  public ElseClause getElseClause(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	return new ElseClause(popXmiId(),text1, p2, start, end);
  }

  /**
   * Same accumulate-and-widen pattern as getColumnNameList, for ELSE/ELSEIF clauses.
   */
  public ElseClauseList getElseClauseList(ElseClauseList text1, ElseClause p2, int start, int end) {
	if (text1 == null){
		text1 = new ElseClauseList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public ErrorExpr getErrorExpr(int start, int end) {
  	return new ErrorExpr(peekXmiId(),start, end);
  }

  public ESQLResource getESQLResource(SyntaxNode p1, SyntaxNode text1, SyntaxNode p3, int start, int end) {
  	return new ESQLResource(peekXmiId(),p1, text1, p3, start, end);
  }

  /**
   * Only Routine, ModuleDefinition and CompaundStatement nodes, including their subclasses, are
   * stored. Any other node is dropped, but its range is still folded into the contents' span
   * below.
   */
  public EsqlContents getEsqlContents(EsqlContents text1, SyntaxNode p2, int start, int end) {
	if (text1 == null) {
		text1 = new EsqlContents(start, end);
	}
	if (p2 instanceof Routine ||
		p2 instanceof ModuleDefinition ||
		p2 instanceof CompaundStatement) {
		text1.addElement(p2);
	}
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public Eval getEval(Expression text1, int start, int end) {
  	return new Eval(peekXmiId(),text1, start, end);
  }

  /**
   * Closes the correlation scope of the subquery. The pop needs a matching pushStackFrame from the
   * parser when the subquery started; popping past the seeded frame throws EmptyStackException.
   */
  public Exists getExists(String text1, SelectFromList p2, WhereClause p3, int start, int end) {
	Exists exists = new Exists(peekXmiId(),text1, p2, p3, start, end);
	Object checkCorrelation = null;
	popStackFrame();

  	return exists;
  }

  public ExprListBuiltInFunction getExprListBuiltInFunction(SyntaxNode prefix, SyntaxNode text1, int start, int end) {
  	return new ExprListBuiltInFunction(peekXmiId(),prefix, text1, start, end);
  }

  /**
   * Stores two slots per item, the expression and then its correlation, which may be absent.
   * Readers of the list must step through it in pairs.
   */
  public ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList text1, Expression p2, Correlation add_option, int start, int end) {
	if (text1 == null){
		text1 = new ExpressionAsColumnNameList(start, end);
	}
	text1.addElement( p2);
	text1.addElement( add_option);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public ExternalProcedureCall getExternalProcedureCall(SyntaxNode text1, SyntaxNode parameterList, int start, int end) {
  	return new ExternalProcedureCall(peekXmiId(),text1, parameterList, start, end);
  }

  public Extract getExtract(String text1, Expression right, int start, int end) {
  	return new Extract(peekXmiId(),text1, right, start, end);
  }

  public FactoryDefinedMethod getFactoryDefinedMethod(String text1, CommaSepExprList p2, int start, int end) {
  	return new FactoryDefinedMethod(peekXmiId(),text1, p2, start, end);
  }

  public FieldSpecification getFieldSpecification(SyntaxNode text1, SyntaxNode start1, SyntaxNode range, int start, int end) {
  	return new FieldSpecification(peekXmiId(),text1, start1, range, start, end);
  }

  public FieldType getFieldType(SymbolicConstantList text1, int start, int end) {
  	return new FieldType(peekXmiId(),text1, start, end);
  }

  public FirstTerm getFirstTerm(FieldType text1, Identifier p2, int start, int end) {
  	return new FirstTerm(peekXmiId(),text1, p2, start, end);
  }

  public FLOAT getFloat(double text1, int start, int end) {
  	return new FLOAT(peekXmiId(),text1, start, end);
  }

  public ForStatement getForStatement(SyntaxNode text1, SyntaxNode p2, SyntaxNode stmtlist, int start, int end) {
  	return new ForStatement(peekXmiId(),text1, p2, stmtlist, start, end);
  }

  public From getFrom(LeftValue text1, int start, int end) {
  	return new From(peekXmiId(),text1, start, end);
  }

  public Function getFunction(String text1, int start, int end) {
  	return new Function(peekXmiId(),text1, start, end);
  }

  public GreaterThan getGreaterThan(Expression text1, Expression right, int start, int end) {
  	return new GreaterThan(peekXmiId(),text1, right, start, end);
  }

  public GreaterThanOrEqual getGreaterThanOrEqual(Expression text1, Expression right, int start, int end) {
  	return new GreaterThanOrEqual(peekXmiId(),text1, right, start, end);
  }

  /**
   * Identifiers peek at the id, so a declared name and the LeftValue that getDeclare registers for
   * it share the id that is current at declaration time.
   */
  public Identifier getIdentifier(String text1, int start, int end) {
  	return new Identifier(peekXmiId(),text1, start, end);
  }

  /**
   * Same accumulate-and-widen pattern as getColumnNameList, for plain identifier lists.
   */
  public IdentifierList getIdentifierList(IdentifierList text1, Identifier p2, int start, int end) {
	if (text1 == null){
		text1 = new IdentifierList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  /**
   * Both IfThenElse overloads pop the id, consuming the marker that precedes the IF.
   */
  public IfThenElse getIfThenElse(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, SyntaxNode p4, int start, int end) {
	  return new IfThenElse(popXmiId(),text1, p2, p3, p4, start, end);
  }

  public IfThenElse getIfThenElse(Expression text1, StatementList p2, StatementList p3, int start, int end) {
	  return new IfThenElse(popXmiId(),text1, p2, p3, start, end);
  }

  public ImportStatement getImportStatement(SyntaxNode text1, int start, int end) {
  	return new ImportStatement(peekXmiId(),text1, start, end);
  }

  public In getIn(Expression text1, CommaSepExprList p2, int start, int end) {
  	return new In(peekXmiId(),text1, p2, start, end);
  }

  public IndexExpression getIndexExpression(SyntaxNode text1, SyntaxNode start1, SyntaxNode p3, SyntaxNode end1, int start, int end) {
  	return new IndexExpression(peekXmiId(),text1, start1, p3, end1, start, end);
  }

  /**
   * Consumes the id after the target, column list and value list have peeked at it.
   */
  public Insert getInsert(LeftValue text1, ColumnNameList p2, CommaSepExprList source, int start, int end) {
  	return new Insert(popXmiId(),text1, p2, source, start, end);
  }

  public INT getInteger(long text1, int start, int end) {
  	return new INT(peekXmiId(),text1, start, end);
  }

  public INTERVAL getInterval(String text1, int start, int end) {
  	return new INTERVAL(peekXmiId(),text1, start, end);
  }

  public IntervalQualifier getIntervalQualifier(String text1, int start, int end) {
  	return new IntervalQualifier(peekXmiId(),text1, start, end);
  }

  public IntervalExpression getIntervalExpression(SyntaxNode left1, SyntaxNode right1, int start, int end) {
  	return new IntervalExpression(peekXmiId(),left1, right1, start, end);
  }

  public IsBoolean getIsBoolean(Expression text1, Expression p2, int start, int end) {
  	return new IsBoolean(peekXmiId(),text1, p2, start, end);
  }

  public IsNotBoolean getIsNotBoolean(Expression text1, BOOL right, int start, int end) {
  	return new IsNotBoolean(peekXmiId(),text1, right, start, end);
  }

  public IsNotNull getIsNotNull(Expression text1, int start, int end) {
  	return new IsNotNull(peekXmiId(),text1, start, end);
  }

  public IsNull getIsNull(Expression text1, int start, int end) {
  	return new IsNull(peekXmiId(),text1, start, end);
  }

  public Item getItem(Expression text1, Correlation type, int start, int end) {
  	return new Item(peekXmiId(),text1, type, start, end);
  }

  public IterateStatement getIterateStatement(SyntaxNode text1, int start, int end) {
  	return new IterateStatement(peekXmiId(),text1, start, end);
  }

  public KeyWord getKeyWord(String text1, int start, int end) {
  	return new KeyWord(peekXmiId(),text1, start, end);
  }

  public LeaveStatement getLeaveStatement(SyntaxNode text1, int start, int end) {
  	return new LeaveStatement(peekXmiId(),text1, start, end);
  }

  /**
   * Also used inside this class: getDeclare registers the LeftValue it returns as a frame entry,
   * and getUpdate uses it to rebuild qualified assignment targets.
   */
  public LeftValue getLeftValue(Identifier text1, PathComponentList p2, int start, int end) {
  	return new LeftValue(peekXmiId(),text1, p2, start, end);
  }

  public LessThan getLessThan(Expression text1, Expression right, int start, int end) {
  	return new LessThan(peekXmiId(),text1, right, start, end);
  }

  public LessThanOrEqual getLessThanOrEqual(Expression text1, Expression right, int start, int end) {
  	return new LessThanOrEqual(peekXmiId(),text1, right, start, end);
  }

  public Like getLike(Expression text1, Expression right, Expression escape, int start, int end) {
  	return new Like(peekXmiId(),text1, right, escape, start, end);
  }

  public LIST getList(CommaSepExprList text1, int start, int end) {
  	return new LIST(peekXmiId(),text1, start, end);
  }

  public LocalTimeZone getLocalTimeZone(int start, int end) {
  	return new LocalTimeZone(peekXmiId(),start, end);
  }

  public LoopStatement getLoopStatement(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, int start, int end) {
  	return new LoopStatement(peekXmiId(),text1, p2, p3, start, end);
  }

  public Minus getMinus(Expression text1, Expression right, int start, int end) {
  	return new Minus(peekXmiId(),text1, right, start, end);
  }

  /**
   * Same accumulate-and-widen pattern as getColumnNameList, for the members of a module.
   */
  public ModuleContents getModuleContents(ModuleContents text1, Expression p2, int start, int end) {
	if (text1 == null){
		text1 = new ModuleContents(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public ModuleDefinition getModuleDefinition(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	return new ModuleDefinition(peekXmiId(),text1, p2, start, end);
  }

  public DatabaseModuleDefinition getDatabaseModuleDefinition(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	return new DatabaseModuleDefinition(peekXmiId(),text1, p2, start, end);
  }

  public ComputeModuleDefinition getComputeModuleDefinition(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	return new ComputeModuleDefinition(peekXmiId(),text1, p2, start, end);
  }

  public FilterModuleDefinition getFilterModuleDefinition(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	return new FilterModuleDefinition(peekXmiId(),text1, p2, start, end);
  }

  public Move getMove(SyntaxNode text1, SyntaxNode target, SyntaxNode name, int start, int end) {
  	return new Move(peekXmiId(),text1, target, name, start, end);
  }

  public MsgDelete getMsgDelete(SyntaxNode text1, SyntaxNode target, SyntaxNode name, int start, int end) {
  	return new MsgDelete(peekXmiId(),text1, target, name, start, end);
  }

  public NameClause getNameClause(SyntaxNode text1, SyntaxNode left, SyntaxNode result, int start, int end) {
  	return new NameClause(peekXmiId(),text1, left, result, start, end);
  }

  public NotBetween getNotBetween(String text1, Expression right, Expression p3, Expression p4, int start, int end) {
  	return new NotBetween(peekXmiId(),text1, right, p3, p4, start, end);
  }

  public NotEqual getNotEqual(Expression text1, Expression right, int start, int end) {
  	return new NotEqual(peekXmiId(),text1, right, start, end);
  }

  public NotIn getNotIn(Expression text1, CommaSepExprList p2, int start, int end) {
  	return new NotIn(peekXmiId(),text1, p2, start, end);
  }

  public NotLike getNotLike(Expression text1, Expression right, Expression escape, int start, int end) {
  	return new NotLike(peekXmiId(),text1, right, escape, start, end);
  }

  public NULL getNull(int start, int end) {
  	return new NULL(peekXmiId(),start, end);
  }

  public Or getOr(Expression text1, Expression right, int start, int end) {
  	return new Or(peekXmiId(),text1, right, start, end);
  }

  public Overlay getOverlay(Expression text1, Expression right, Expression p3, Expression p4, int start, int end) {
  	return new Overlay(peekXmiId(),text1, right, p3, p4, start, end);
  }

  public ParamDecl getParamDecl(KeyWord text1, Identifier p2, int start, int end) {
  	return new ParamDecl(peekXmiId(),start, end);
  }

  public ParamDecl getParamDecl(SyntaxNode text1, SyntaxNode p2, SyntaxNode left, SyntaxNode add_option, SyntaxNode aliasList, SyntaxNode p6, int start, int end) {
  	return new ParamDecl(peekXmiId(),text1, p2, left, add_option, aliasList, p6, start, end);
  }

  /**
   * Same accumulate-and-widen pattern as getColumnNameList, for routine parameters.
   */
  public ParamDeclList getParamDeclList(ParamDeclList text1, ParamDecl p2, int start, int end) {
	if (text1 == null){
		text1 = new ParamDeclList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public PassThru getPassthru(CommaSepExprList text1, int start, int end) {
  	return new PassThru(peekXmiId(),text1, start, end);
  }

  /**
   * Appends the first term and then the second term, giving two slots per path step. The overload
   * below appends a single PathElement per step.
   */
  public PathComponentList getPathComponentList(PathComponentList text1, FirstTerm p2, SecondTerm p3, int start, int end) {
	if (text1 == null){
		text1 = new PathComponentList(start, end);
	}
	text1.addElement( p2);
	text1.addElement( p3);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public PathComponentList getPathComponentList(PathComponentList text1, PathElement p2, int start, int end) {
	if (text1 == null){
		text1 = new PathComponentList(start, end);
	}
	text1.addElement(p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public PathElement getPathElement(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, SyntaxNode p4, int start, int end) {
  	return new PathElement(peekXmiId(),text1, p2, p3, p4, start, end);
  }

  /**
   * Same accumulate-and-widen pattern as getColumnNameList; each entry is a whole ExpressionList.
   */
  public ReferenceTypeList getReferenceTypeList(ReferenceTypeList text1, ExpressionList p2, int start, int end) {
	if (text1 == null){
		text1 = new ReferenceTypeList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public ReferenceTypePath getReferenceTypePath(ReferenceTypePath text1, Expression p2, int start, int end) {
	if (text1 == null){
		text1 = new ReferenceTypePath(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  /**
   * Accepts any SyntaxNode but casts to PathList. A non-null argument of another type throws
   * ClassCastException. getResourceName and getStringOperandList follow the same rule.
   */
  public PathList getPathList(SyntaxNode text1, SyntaxNode p2, int start, int end) {
	if (text1 == null){
		text1 = new PathList(start, end);
	}
	((PathList)(text1)).addElement( p2);
	if (text1.getTokenStart() > start)
		((PathList)(text1)).setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		((PathList)(text1)).setTokenEnd(end);
	return (PathList) text1;
  }

  public Plus getPlus(Expression text1, Expression right, int start, int end) {
  	return new Plus(peekXmiId(),text1, right, start, end);
  }

  public Position getPosition(Expression text1, Expression p2, int start, int end) {
  	return new Position(peekXmiId(),text1, p2, start, end);
  }

  public Position getPosition(Expression text1, Expression p2, Expression right, Expression p4, int start, int end) {
  	return new Position(peekXmiId(),text1, p2, right, p4, start, end);
  }

  public Punctuation getPunctuation(String text1, int start, int end) {
  	return new Punctuation(peekXmiId(),text1, start, end);
  }

  public PropagateStatement getPropagateStatement(int start, int end) {
  	return new PropagateStatement(peekXmiId(),start, end);
  }

  public QualifierExpression getQualifierExpression(KeyWord text1, Expression p2, int start, int end) {
  	return new QualifierExpression(peekXmiId(),text1, p2, start, end);
  }

  public Quantified getQuantified(String text1, TableReferenceList p2, Expression p3, int start, int end) {
  	return new Quantified(peekXmiId(),text1, p2, p3, start, end);
  }

  public RepeatStatement getRepeatStatement(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, SyntaxNode p4, int start, int end) {
  	return new RepeatStatement(peekXmiId(),text1, p2, p3, p4, start, end);
  }

  public RepeatSuffix getRepeatSuffix(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	return new RepeatSuffix(peekXmiId(),text1, p2, start, end);
  }

  public ResourceName getResourceName(SyntaxNode text1, SyntaxNode p2, int start, int end) {
	if (text1 == null){
		text1 = new ResourceName(start, end);
	}
	((ResourceName)(text1)).addElement( p2);
	if (text1.getTokenStart() > start)
		((ResourceName)(text1)).setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		((ResourceName)(text1)).setTokenEnd(end);
	return (ResourceName) text1;
  }

  public Return getReturn(Expression text1, int start, int end) {
  	return new Return(peekXmiId(),text1, start, end);
  }

  /**
   * Chooses the Routine form from the node types. A signature with a compound body gives a routine
   * with a body, and a signature with a ResourceName gives one bound to that resource. Any other
   * pairing, including null arguments, falls through to a Routine that holds only its range.
   */
  public Routine getRoutine(SyntaxNode text1, SyntaxNode p2, int start, int end) {
  	if (text1 instanceof RoutineSignature && p2 instanceof CompaundStatement)
  		return new Routine(peekXmiId(),(RoutineSignature)text1, (CompaundStatement)p2, start, end);
  	if (p2 instanceof CompaundStatement && text1 instanceof RoutineSignature)
  		return new Routine(peekXmiId(),(RoutineSignature) text1, (CompaundStatement) p2, start, end);
  	if (p2 instanceof ResourceName && text1 instanceof RoutineSignature)
  		return new Routine(peekXmiId(),(RoutineSignature)text1, (ResourceName) p2, start, end);
  	return new Routine(peekXmiId(),start, end); // Other alternatives are not supported.
  }

  public RoutineList getRoutineList(RoutineList text1, Routine p2, int start, int end) {
	if (text1 == null){
		text1 = new RoutineList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  /**
   * Delegates to the typed overload. If only p2 fails the cast, the list comes back unchanged, or
   * a new empty one if it was null, and p2 is not added. If text1 is not a RoutineList, the cast
   * on the return line throws again and the exception propagates.
   */
  public RoutineList getRoutineList(SyntaxNode text1, SyntaxNode p2, int start, int end) {
	try {
		return getRoutineList((RoutineList) text1, (Routine) p2, start, end);
	}
	catch (ClassCastException e) {
		if (text1 == null){
			text1 = new RoutineList(start, end);
		}
		return (RoutineList) text1;
	}
  }

  public RoutineProblem getRoutineProblem(int start, int end) {
  	return new RoutineProblem(peekXmiId(),start, end);
  }

  public RoutineSignature getRoutineSignature(Identifier text1, ParamDeclList p2, KeyWord p3, int start, int end) {
  	return new RoutineSignature(peekXmiId(),text1, p2, p3, start, end);
  }

  public ROW getRow(RowList text1, int start, int end) {
  	return new ROW(peekXmiId(),text1, start, end);
  }

  /**
   * Stores three slots per field: the value expression, its name and its field type.
   */
  public RowList getRowList(RowList text1, Expression p2, Identifier p3, FieldType p4, int start, int end) {
	if (text1 == null){
		text1 = new RowList(start, end);
	}
	text1.addElement( p2);
	text1.addElement( p3);
	text1.addElement( p4);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public SchemaComponentList getSchemaComponentList(SchemaComponentList text1, Identifier p2, int start, int end) {
	if (text1 == null){
		text1 = new SchemaComponentList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public SchemaDeclaration getSchemaDeclaration(SyntaxNode text1, int start, int end) {
  	return new SchemaDeclaration(peekXmiId(),text1, start, end);
  }

  public SecondTerm getSecondTerm(Expression text1, int start, int end) {
  	return new SecondTerm(peekXmiId(),text1, start, end);
  }

  /**
   * Builds the SELECT, then closes its correlation scope. This relies on the parser having pushed
   * a frame when the SELECT began.
   */
  public Select getSelect(SyntaxNode text1, SelectFromList p2, WhereClause p3, int start, int end) {
	Select select = new Select(peekXmiId(),text1, p2, p3, start, end);
	popStackFrame();
  	return select;
  }

  public SelectCount getSelectCount(SyntaxNode text1, int start, int end) {
  	return new SelectCount(peekXmiId(),text1, start, end);
  }

  /**
   * Pairs each FROM item with its correlation in consecutive slots. substituteForSelect reads them
   * back through getLeftValue(i) and getCorrelation(i).
   */
  public SelectFromList getSelectFromList(SelectFromList text1, LeftValue p2, Correlation add_option, int start, int end) {
	if (text1 == null){
		text1 = new SelectFromList(start, end);
	}
	text1.addElement( p2);
	
	text1.addElement( add_option);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public SelectMax getSelectMax(Expression text1, int start, int end) {
  	return new SelectMax(peekXmiId(),text1, start, end);
  }

  public SelectMin getSelectMin(Expression text1, int start, int end) {
  	return new SelectMin(peekXmiId(),text1, start, end);
  }

  public SelectSum getSelectSum(Expression text1, int start, int end) {
  	return new SelectSum(peekXmiId(),text1, start, end);
  }

  public SpaceClause getSpaceClause(SyntaxNode text1, int start, int end) {
  	return new SpaceClause(peekXmiId(),text1, start, end);
  }

  /**
   * Appends a statement. The CompaundStatement overload below goes through insertStatement
   * instead, so nested blocks are placed however that method decides.
   */
  public StatementList getStatementList(StatementList text1, Expression p2, int start, int end) {
	if (text1 == null){
		text1 = new StatementList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public StatementList getStatementList(StatementList text1, CompaundStatement p2, int start, int end) {
	if (text1 == null){
		text1 = new StatementList(start, end);
	}
	text1.insertStatement(p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public StringOperandList getStringOperandList(SyntaxNode text1, SyntaxNode p2, int start, int end) {
	if (text1 == null){
		text1 = new StringOperandList(start, end);
	}
	((StringOperandList)(text1)).addElement( p2);
	if (text1.getTokenStart() > start)
		((StringOperandList)(text1)).setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		((StringOperandList)(text1)).setTokenEnd(end);
	return (StringOperandList) text1;
  }

  public Substring getSubstring(Expression text1, Expression left, Expression right, int start, int end) {
  	return new Substring(peekXmiId(),text1, left, right, start, end);
  }

  /**
   * Same accumulate-and-widen pattern as getColumnNameList, for the symbolic constants inside a
   * field type.
   */
  public SymbolicConstantList getSymbolicConstantList(SymbolicConstantList text1, Identifier p2, int start, int end) {
	if (text1 == null){
		text1 = new SymbolicConstantList(start, end);
	}
	text1.addElement( p2);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  /**
   * Same target-plus-correlation pairing as getSelectFromList, used for the table list of
   * quantified predicates.
   */
  public TableReferenceList getTableReferenceList(TableReferenceList text1, LeftValue p2, Correlation add_option, int start, int end) {
	if (text1 == null){
		text1 = new TableReferenceList(start, end);
	}
	text1.addElement( p2);
	text1.addElement( add_option);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public TheSelect getTheSelect(Select text1, int start, int end) {
  	return new TheSelect(peekXmiId(),text1, start, end);
  }

  public ThrowStatement getThrowStatement(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, SyntaxNode p4, SyntaxNode p5, int start, int end) {
  	return new ThrowStatement(peekXmiId(),text1, p2, p3, p4, p5, start, end);
  }

  public ThrowQualifierClause getThrowQualifierClause(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, SyntaxNode p4, int start, int end) {
  	return new ThrowQualifierClause(peekXmiId(),text1, p2, p3, p4, start, end);
  }

  public ThrowException getThrowException(SyntaxNode text1, int start, int end) {
  	return new ThrowException(peekXmiId(),text1, start, end);
  }

  public TIME getTime(int text1, int text2, int start, double minute, int second, int third) {
  	return new TIME(peekXmiId(),text1, text2, start, minute, second, third);
  }

  public Times getTimes(Expression text1, Expression right, int start, int end) {
  	return new Times(peekXmiId(),text1, right, start, end);
  }

  public TIMESTAMP getTimestamp(int text1, int text2, int start, int minute, int second, int third, double hour, int fifth, int sixth) {
  	return new TIMESTAMP(peekXmiId(),text1, text2, start, minute, second, third, hour, fifth, sixth);
  }

  /**
   * Returns the key unchanged, so getDeclare receives "ESQL0041" itself unless a subclass
   * overrides this method to look up text.
   */
  public String getTranslatedString(String text) {
  	return text;
  }

  public Trim getTrim(KeyWord text1, Expression left, Expression right, int start, int end) {
  	return new Trim(peekXmiId(),text1, left, right, start, end);
  }

  public TypeClause getTypeClause(SyntaxNode text1, int start, int end) {
  	return new TypeClause(peekXmiId(),text1, start, end);
  }

  public TypeNameSuffix getTypeNameSuffix(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, SyntaxNode p4, SyntaxNode p5, int start, int end) {
  	return new TypeNameSuffix(peekXmiId(),text1, p2, p3, p4, p5, start, end);
  }

  public UDRCall getUDRCall(SyntaxNode text1, SyntaxNode parameterList, int start, int end) {
  	return new UDRCall(peekXmiId(),text1, parameterList, start, end);
  }

  public UnaryMinus getUnaryMinus(Expression text1, int start, int end) {
  	return new UnaryMinus(peekXmiId(),text1, start, end);
  }

  public UnaryNot getUnaryNot(Expression text1, int start, int end) {
  	return new UnaryNot(peekXmiId(),text1, start, end);
  }

  public UnaryPlus getUnaryPlus(Expression text1, int start, int end) {
  	return new UnaryPlus(peekXmiId(),text1, start, end);
  }

  /**
   * Pops the id first, so the NameClause and PathElement nodes built later in this method get
   * whatever id lies beneath it. The target and assignment list must be non-null, because both are
   * dereferenced before any check.
   */
  public Update getUpdate(LeftValue text1, Correlation p2, UpdateAssignmentList p3, WhereClause p4, int start, int end) {
	  Update update = new Update(popXmiId(),text1, p2, p3, p4, start, end);
	    int pass = 0;
		int n = p3.getEntryCount();
		// n counts assignments. The rewrite below writes entry j's replacement at vector index
		// m*j, so m has to equal the number of vector slots per assignment for it to overwrite
		// entry j's target.
		int m = p3.getEntryData().length;
		Identifier i = text1.getId();
		PathComponentList pathList = text1.getTerms();
		int count = 0;
		if (pathList != null)
			count = pathList.getEntryCount();
		if (count != 0) {
			PathElement first = pathList.getFirstTerm(0);
			// Unqualified assignment targets get the update target's path prepended.
			if ((first != null || pass != 0) && first != null && first.getId() != null) {
				for (int j = 0; j < n; j++) {
					LeftValue v = p3.getLeftValue(j);
					// Targets that already have path terms are kept. Only a bare name is qualified
					// with the UPDATE target.
					if (v.getTerms() == null) {
						Identifier id = v.getId();

						int start1 = v.getTokenStart();
						int end1 = v.getTokenEnd();
						NameClause nc = new NameClause(peekXmiId(),null, null, id, start1, end1);
						PathElement element = new PathElement(peekXmiId(), null, null, nc, null, start1, end1);

						// Example: with target id T and terms [a], a bare target x becomes a
						// LeftValue with id T and a path built by getNewPathComponentList from [a]
						// and a new element naming x.
						v = getLeftValue(i, PathComponentList.getNewPathComponentList(text1.getTerms(), element, start1, end1), start1, end1);
						p3.vec.setElementAt(v, m * j);
					}
				}
			}
		}
		// With no correlation clause, or a correlation without a path, the expressions and WHERE
		// clause are left untouched.
		if (p2 != null) {
			LeftValue correlationPath = p2.getPath();
			if (correlationPath != null) {

				// Only the right-hand expressions and the WHERE clause are rewritten here; the
				// assignment targets were handled by the block above.
				for (int j = 0; j < n; j++) {
					Expression expr = p3.getExpression(j);
					if (expr != null)
						subst(expr, correlationPath, text1);
				}
				if (p4 != null)
					subst(p4, correlationPath, text1);
			}
		}

		// Ends the UPDATE's correlation scope after the rewrites, mirroring getSelect and
		// getExists.
		popStackFrame();
	  return update;
  }

  /**
   * Stores target then expression for each assignment, the layout that getUpdate relies on when it
   * reads targets and expressions by entry index.
   */
  public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList text1, LeftValue p2, Expression p3, int start, int end) {
	if (text1 == null){
		text1 = new UpdateAssignmentList(start, end);
	}
	text1.addElement( p2);
	text1.addElement( p3);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public UuidasBlob getUuidasBlob(SyntaxNode text1, int start, int end) {
  	return new UuidasBlob(peekXmiId(),text1, start, end);
  }

  public UuidAsChar getUuidAsChar(SyntaxNode text1, int start, int end) {
  	return new UuidAsChar(peekXmiId(),text1, start, end);
  }

  public Values getValues(Expression text1, Expression p2, Expression right, int start, int end) {
  	return new Values(peekXmiId(),text1, p2, right, start, end);
  }

  /**
   * Stores each WHEN condition directly followed by its THEN result, so the list alternates
   * condition and result.
   */
  public WhenThenList getWhenThenList(WhenThenList text1, Expression p2, Expression right, int start, int end) {
	if (text1 == null){
		text1 = new WhenThenList(start, end);
	}
	text1.addElement( p2);
	text1.addElement( right);
	if (text1.getTokenStart() > start)
		text1.setTokenStart(start);
	
	if (text1.getTokenEnd() < end)
		text1.setTokenEnd(end);
	return text1;
  }

  public WhereClause getWhereClause(Expression text1, int start, int end) {
  	return new WhereClause(peekXmiId(),text1, start, end);
  }

  /**
   * Pops the id like the other statement builders.
   */
  public While getWhile(SyntaxNode text1, SyntaxNode p2, SyntaxNode p3, int start, int end) {
  	return new While(popXmiId(),text1, p2, p3, start, end);
  }

  /**
   * Enumerates frames from the bottom of the stack and returns at the first match, so a name
   * counts as taken if any open scope declared it. A NullPointerException follows if newStack has
   * not run.
   */
  final protected boolean isCorrelationName(String text1) {
	for (Enumeration e = stackFrames.elements(); e.hasMoreElements();)
		if (((Hashtable)e.nextElement()).containsKey(text1))
			return true;
	return false;
  }

  /**
   * Reports no factory methods in this class; a subclass that adds them is expected to override
   * this check.
   */
  public boolean isFactoryDefinedMethod(String text1) {
	return false; // Override for new factory.
  }

  public void newStack() {
	stackFrames = new Stack();
	// The clone is shallow: frames get their own key set, but the values are shared with the
	// initial table.
	stackFrames.push(initialCorrelationNames.clone());
  }

  public void popStackFrame() {
	// Stack.pop throws EmptyStackException once the seeded frame is gone, so every call here needs
	// a matching push or the initial frame.
	stackFrames.pop();
  }

  public void pushStackFrame() {
	stackFrames.push(new Hashtable());
  }

  public void setSqlParser(SqlParser parser) {
	  sqlParser = parser;
	  // Keeps a reference to the parser's own error vector, so errors added here and by the parser
	  // land in one list.
	  sqlErrors = parser.sqlErrors;
  }

  /**
   * Use this to provide the initial correlation names but you must do this before the new stack is created
   */
  public void setInitialCorrelationNames(Hashtable hash) {
	 initialCorrelationNames = hash;
  }

	/**
	 * Walks an expression tree and renames references. Example: with id C and substVal D.[a,b], a
	 * reference C.[y] becomes D.[a,b,y]. Lists are walked element by element; any other Expression
	 * is walked through its property getters. A null or non-Expression node does nothing, because
	 * both instanceof tests fail.
	 */
	private void subst (SyntaxNode node, Identifier id, LeftValue substVal) {

		if (node instanceof ExpressionList) {
			ExpressionList list = (ExpressionList) node;
			int size = list.size();
			for (int i=0; i<size; i++) {
				Expression expr = (Expression) list.elementAt(i);
				if (expr != null)
					subst(expr, id, substVal);
			}
		} else if (node instanceof Expression) {
			if (node instanceof LeftValue) {

				LeftValue lv = (LeftValue) node;
				Identifier idCandidate = lv.getId();
				if (idCandidate.getId().equals(id.getId())) {
					// The identifier object is shared with substVal, not copied.
					lv.id = substVal.getId();

					ExpressionList pathSub = substVal.getTerms();
					ExpressionList pathExp = lv.getTerms();
					// Inserting from the last term to the first at index 0 keeps the original
					// order. Example: [a,b] into [y] gives [b,y], then [a,b,y].
					if (pathSub != null)
						for (int m = pathSub.size()-1; m>=0; m--)
							pathExp.vec.insertElementAt(pathSub.elementAt(m),0);
				}
			}

			// A null getter array ends the walk at this node, after any rename has already been
			// applied.
			Method methods [] = ((Expression) node).getPropertyGetters();
			if (methods == null)
				return;
			for (int i = 0; i < methods.length; i++) {

				Method method = methods [i];
				try {
					// A null argument array means the getter is called with no arguments. Child
					// nodes are reached through whatever the getters return, so any child not
					// exposed by a getter is skipped.
					Object propertyValue = method.invoke(node, null);
					if (propertyValue instanceof SyntaxNode) {
						SyntaxNode propertyExp = (SyntaxNode) propertyValue;
						subst (propertyExp, id, substVal);
					}
				}
				catch (Exception e) {
					// A failing getter is logged, and the walk goes on with the next getter
					// instead of abandoning the tree.
					EsqlUtil.logError(e);
				}
			}

		}
	}


	/**
	 * Same reflective walk as the overload above, but it matches on the identifier of
	 * sourceLeftValue. It renames only when both identifiers are present, so references without an
	 * id are skipped instead of failing.
	 */
	private void subst (SyntaxNode node, LeftValue sourceLeftValue, LeftValue destinationLeftValue) {

		if (node instanceof ExpressionList) {
			ExpressionList list = (ExpressionList) node;
			int size = list.size();
			for (int i=0; i<size; i++) {
				Expression expr = (Expression) list.elementAt(i);
				if (expr != null)
					subst(expr, sourceLeftValue, destinationLeftValue);
			}
		} else if (node instanceof Expression) {
			if (node instanceof LeftValue) {

				LeftValue lv = (LeftValue) node;
				Identifier oldId = lv.getId();
				Identifier id = sourceLeftValue.getId();
				if (id != null && oldId != null && oldId.getId().equals(id.getId())) {
					lv.id = destinationLeftValue.getId();

					// The destination's terms are prepended in their original order, as in the
					// overload above. Example: destination terms [t] and reference terms [f] give
					// [t,f].
					ExpressionList pathSub = destinationLeftValue.getTerms();
					ExpressionList pathExp = lv.getTerms();
					if (pathSub != null)
						for (int m = pathSub.size()-1; m>=0; m--)
							pathExp.vec.insertElementAt(pathSub.elementAt(m),0);
				}
			}

			Method methods [] = ((Expression) node).getPropertyGetters();
			if (methods == null)
				return;
			for (int i = 0; i < methods.length; i++) {

				Method method = methods [i];
				try {
					Object propertyValue = method.invoke(node, null);
					if (propertyValue instanceof SyntaxNode) {
						SyntaxNode propertyExp = (SyntaxNode) propertyValue;
						subst (propertyExp, sourceLeftValue, destinationLeftValue);
					}
				}
				catch (Exception e) {
					EsqlUtil.logError(e);
				}
			}

		}
	}

  /**
   * Resolves FROM correlations. For each item i whose correlation has a path, references to that
   * correlation in the original value, the WHERE clause and the later FROM items are rewritten to
   * item i's LeftValue.
   */
  private void substituteForSelect(SelectFromList slist, WhereClause wlist, SyntaxNode origLval) {
		int n = slist.getEntryCount();
		for (int i = 0; i < n; i++) {
			LeftValue id = slist.getLeftValue(i);
			Correlation c = slist.getCorrelation(i);
			if (c != null) {
				LeftValue correlationPath = c.getPath();
				if (correlationPath != null) {
					if (origLval != null)
						subst(origLval, correlationPath, id);
					// A null WHERE clause is harmless, since subst ignores a node that is neither
					// a list nor an expression.
					subst(wlist, correlationPath, id);

					// Only items after i are rewritten, so a FROM item can refer to an earlier
					// correlation but not to a later one.
					for (int j=i+1;j<n;j++) {
						LeftValue checkId = slist.getLeftValue(j);
						subst(checkId, correlationPath, id);
					}
				  }
			}
		}

  }

  /*
   * Compares two labels ignoring case; a label also matches the other one
   * enclosed in double quotes.
   */
  public boolean compareLabels(String first, String second) {
	  // Quotes are added only once. Example: "Lbl" matches "\"lbl\"", but "\"\"Lbl\"\"" matches
	  // neither form. A null first label throws NullPointerException.
	  if (first.equalsIgnoreCase(second)) {
		  return true;
	  }
	  else if (("\"" + first + "\"").equalsIgnoreCase(second)) { //$NON-NLS-2$ //$NON-NLS-1$
		  return true; // The second is the first in quotes.
	  }
	  else if (first.equalsIgnoreCase("\"" + second + "\"")) { //$NON-NLS-2$ //$NON-NLS-1$
		  return true; // The first is the second in quotes.
	  }
	  return false;
  }

}
