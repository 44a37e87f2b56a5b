/*
 * Declares the factory contract a parser uses to build ESQL syntax trees and report parse
 * problems. Nearly every get method takes child nodes or token text plus a begPos/endPos pair and
 * returns one typed node, so the tree is built bottom-up: children are made first and passed into
 * their parent's call. For the list types, the first parameter has the list's own type and the
 * second an element type, so the previous call's result can be passed back in as child0 to grow a
 * list one element per call. The remaining methods create and record ParseProblem objects, manage
 * a frame stack, and hand the factory its parser and starting correlation names.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.builder.ParseProblem;

import java.math.BigDecimal;
import java.util.Hashtable;

public interface ISyntaxNodeFactory
{
	public static final String copyright =
		"Licensed Material - Property of ExampleCo 5724-E11, 5724-E26 (c)" +
		"Copyright ExampleCo Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - " +
		"Use,duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleCo Corp.";
		
	/**
	 * The five getParseProblem overloads differ only in what they anchor the problem to: a numeric
	 * problemID alone, an existing SyntaxNode, a node plus message parameters, or an ID plus an
	 * explicit severity. Creating a problem here does not record it; that is a separate call to
	 * addError.
	 */
	ParseProblem getParseProblem(int problemID, int begPos, int endPos);

	/**
	 * Takes no problemID, so the kind of problem must come from the node or from the
	 * implementation.
	 */
	ParseProblem getParseProblem(SyntaxNode node, int begPos, int endPos);
	
	/**
	 * Takes endPos but no begPos, unlike the other overloads, so the start of the span comes from
	 * the node. The parms strings are passed with the ID, presumably to fill in the message text.
	 */
	ParseProblem getParseProblem(SyntaxNode node, int problemID, String[] parms, int endPos);
	
	ParseProblem getParseProblem(int problemID, int severity, int begPos, int endPos);
	
	ParseProblem getParseProblem(SyntaxNode node, int problemID, int begPos, int endPos);
	
	/**
	 * Returns nothing, so a caller learns nothing back from recording a problem; objects from any
	 * getParseProblem overload can be passed here.
	 */
	void addError(ParseProblem parseProblem);

	/**
	 * Binary operator methods like this one take two Expression operands in the order the caller
	 * passes them, so an implementation can keep operand order for non-commutative cases such as
	 * Minus or Divide.
	 */
	And getAnd(Expression child0, Expression child1, int begPos, int endPos);
	
	AsBitstreamQualifier getAsBitstreamQualifier(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	/**
	 * All eight children are typed only as SyntaxNode, so the compiler cannot check which node
	 * kind goes in which slot. Callers must keep the positional order the implementation expects.
	 */
	AsBitstreamFunction getAsBitstreamFunction(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, SyntaxNode child5, SyntaxNode child6, SyntaxNode child7, int begPos, int endPos);
	
	Assignment getAssignment(LeftValue child0, Expression child1, int begPos, int endPos);

	/**
	 * Differs from the two-argument form by a KeyWord between the target and the value.
	 */
	Assignment getAssignment(LeftValue child0, KeyWord child1, Expression child2, int begPos, int endPos);

	Attach getAttach(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	/**
	 * The leading text0 string comes before the three expressions; NotBetween uses the same shape.
	 */
	Between getBetween(String text0, Expression child1, Expression child2, Expression child3, int begPos, int endPos);

	BIT getBit(String text0, int begPos, int endPos);
	
	BitStreamParser getBitStreamParser(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, SyntaxNode child5, int begPos, int endPos);
	
	BLOB getBlob(String text0, int begPos, int endPos);

	/**
	 * getBOOL and getBoolean have identical signatures and both return BOOL. The value is an int
	 * rather than a boolean, so the mapping from numbers to truth values is fixed by the
	 * implementation, not by this interface.
	 */
	BOOL getBOOL(int value, int begPos, int endPos);
	
	BOOL getBoolean(int value, int begPos, int endPos);
	
	BuildProblem getBuildProblem(String text0, int begPos, int endPos);
	
	Case getCase(Expression child0, WhenThenList child1, Expression child2, int begPos, int endPos);

	CaseStatement getCaseStatement(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	Cast getCast(Expression child0, DataType child1, SyntaxNode child2, int begPos, int endPos);

	CastEncoding getCastEncoding(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	CHAR getChar(String text0, int begPos, int endPos);

	ColumnNameList getColumnNameList(ColumnNameList child0, Identifier child1, int begPos, int endPos);

	CommaSepExprList getCommaSepExprList(CommaSepExprList child0, Expression child1, int begPos, int endPos);
	
	/**
	 * Only a span is passed, with no comment text, so a node built here carries positions but no
	 * content of its own.
	 */
	Comment getComment(int begPos, int endPos);
	
	CompaundStatement getCompaundStatement(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, int begPos, int endPos);

	Concatenate getConcatenate(Expression child0, Expression child1, int begPos, int endPos);
	
	ConstantDefinition getConstantDefinition(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, int begPos, int endPos);
	
	ConstantDefinitionList getConstantDefinitionList(ConstantDefinitionList child0, ConstantDefinition child1, int begPos, int endPos);

	ContainedExpression getContainedExpression(Expression child0, int begPos, int endPos);
	
	Correlation getCorrelation(SyntaxNode child0, int begPos, int endPos);
	
	Create getCreate(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, SyntaxNode child5, int begPos, int endPos);
	
	CreateOptions getCreateOptions(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	/**
	 * The current date and time methods take only a span, because these nodes have no operands.
	 */
	CurrentDate getCurrentDate(int begPos, int endPos);
	
	CurrentGMTDate getCurrentGMTDate(int begPos, int endPos);
	
	CurrentGMTTime getCurrentGMTTime(int begPos, int endPos);
	
	CurrentGMTTimestamp getCurrentGMTTimestamp(int begPos, int endPos);
	
	CurrentTime getCurrentTime(int begPos, int endPos);
	
	CurrentTimestamp getCurrentTimestamp(int begPos, int endPos);
	
	DataType getDataType(String text0, Expression child1, Expression child2, int begPos, int endPos);

	/**
	 * Year, month and day arrive as separate ints. Nothing in the signature restricts their
	 * ranges, so a value such as month 13 is not stopped by the type system.
	 */
	DATE getDate(int year, int month, int day, int begPos, int endPos);
	
	/**
	 * Precision and scale are passed apart from the BigDecimal, which has a scale of its own. For
	 * new BigDecimal("12.50") the scale is 2 and the precision 4; the ints passed here need not
	 * agree with those.
	 */
	DECIMAL getDecimal(BigDecimal number, int precision, int scale, int begPos, int endPos);
	
	Declare getDeclare(Identifier child0, KeyWord child1, int begPos, int endPos);

	/**
	 * Untyped overload of getDeclare; the first form takes an Identifier and a KeyWord only.
	 */
	Declare getDeclare(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	Delete getDelete(LeftValue child0, Correlation child1, WhereClause child2, int begPos, int endPos);
	
	Detach getDetach(LeftValue child0, int begPos, int endPos);
	
	Divide getDivide(Expression child0, Expression child1, int begPos, int endPos);

	DynamicModifier getDynamicModifier(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);

	Equal getEqual(Expression child0, Expression child1, int begPos, int endPos);
	
	ElseClause getElseClause(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);

	ElseClauseList getElseClauseList(ElseClauseList child0, ElseClause child1, int begPos, int endPos);

	ErrorExpr getErrorExpr(int begPos, int endPos);

	ESQLResource getESQLResource(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	EsqlContents getEsqlContents(EsqlContents child0, SyntaxNode child1, int begPos, int endPos);

	Eval getEval(Expression child0, int begPos, int endPos);
	
	Exists getExists(String text0, SelectFromList child1, WhereClause child2, int begPos, int endPos);
	
	ExprListBuiltInFunction getExprListBuiltInFunction(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList child0, Expression child1, Correlation child2, int begPos, int endPos);
	
	ExternalProcedureCall getExternalProcedureCall(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	Extract getExtract(String text0, Expression child1, int begPos, int endPos);
	
	/**
	 * Takes a name and an argument list; isFactoryDefinedMethod tests a call string, so a caller
	 * can check a name there before building this node.
	 */
	FactoryDefinedMethod getFactoryDefinedMethod(String text0, CommaSepExprList child1, int begPos, int endPos);
	
	FieldSpecification getFieldSpecification(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	FieldType getFieldType(SymbolicConstantList child0, int begPos, int endPos);

	FirstTerm getFirstTerm(FieldType child0, Identifier child1, int begPos, int endPos);
	
	/**
	 * The literal is already converted to a double, so any rounding from the source text happens
	 * before this call.
	 */
	FLOAT getFloat(double num, int begPos, int endPos);
	
	ForStatement getForStatement(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);

	From getFrom(LeftValue child0, int begPos, int endPos);
	
	Function getFunction(String text0, int begPos, int endPos);
	
	GreaterThan getGreaterThan(Expression child0, Expression child1, int begPos, int endPos);
	
	GreaterThanOrEqual getGreaterThanOrEqual(Expression child0, Expression child1, int begPos, int endPos);
	
	Identifier getIdentifier(String text0, int begPos, int endPos);
	
	IdentifierList getIdentifierList(IdentifierList child0, Identifier child1, int begPos, int endPos);
	
	IfThenElse getIfThenElse(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, int begPos, int endPos);

	/**
	 * Typed overload of getIfThenElse: a condition plus then and else statement lists, where the
	 * other form takes four untyped children.
	 */
	IfThenElse getIfThenElse(Expression child0, StatementList child1, StatementList child2, int begPos, int endPos);

	ImportStatement getImportStatement(SyntaxNode child0, int begPos, int endPos);	

	In getIn(Expression child0, CommaSepExprList child1, int begPos, int endPos);

	IndexExpression getIndexExpression(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, int begPos, int endPos);
	
	Insert getInsert(LeftValue child0, ColumnNameList child1, CommaSepExprList child2, int begPos, int endPos);
	
	/**
	 * Accepts a long, so integer literals up to 64 bits can be passed without narrowing.
	 */
	INT getInteger(long num, int begPos, int endPos);
		
	INTERVAL getInterval(String text0, int begPos, int endPos);
	
	IntervalQualifier getIntervalQualifier(String categoryValue, int begPos, int endPos);

	IntervalExpression getIntervalExpression(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	IsBoolean getIsBoolean(Expression child0, Expression child1, int begPos, int endPos);
	
	IsNotBoolean getIsNotBoolean(Expression child0, BOOL child1, int begPos, int endPos);

	IsNotNull getIsNotNull(Expression child0, int begPos, int endPos);

	IsNull getIsNull(Expression child0, int begPos, int endPos);

	Item getItem(Expression child0, Correlation child1, int begPos, int endPos);
	
	IterateStatement getIterateStatement(SyntaxNode child0, int begPos, int endPos);
	
	KeyWord getKeyWord(String text0, int begPos, int endPos);

	LeaveStatement getLeaveStatement(SyntaxNode child0, int begPos, int endPos);
	
	LeftValue getLeftValue(Identifier child0, PathComponentList child1, int begPos, int endPos);

	LessThan getLessThan(Expression child0, Expression child1, int begPos, int endPos);

	LessThanOrEqual getLessThanOrEqual(Expression child0, Expression child1, int begPos, int endPos);

	Like getLike(Expression child0, Expression child1, Expression child2, int begPos, int endPos);

	LIST getList(CommaSepExprList child0, int begPos, int endPos);

	LocalTimeZone getLocalTimeZone(int begPos, int endPos);
	
	LoopStatement getLoopStatement(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	Minus getMinus(Expression child0, Expression child1, int begPos, int endPos);
	
	ModuleContents getModuleContents(ModuleContents child0, Expression child1, int begPos, int endPos);
	
	ModuleDefinition getModuleDefinition(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	DatabaseModuleDefinition getDatabaseModuleDefinition(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);

	ComputeModuleDefinition getComputeModuleDefinition(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);

	FilterModuleDefinition getFilterModuleDefinition(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	Move getMove(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	MsgDelete getMsgDelete(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	NameClause getNameClause(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);

	NotBetween getNotBetween(String text0, Expression child1, Expression child2, Expression child3, int begPos, int endPos);
	
	NotEqual getNotEqual(Expression child0, Expression child1, int begPos, int endPos);
	
	NotIn getNotIn(Expression child0, CommaSepExprList child1, int begPos, int endPos);
	
	NotLike getNotLike(Expression child0, Expression child1, Expression child2, int begPos, int endPos);

	NULL getNull(int begPos, int endPos);

	Or getOr(Expression child0, Expression child1, int begPos, int endPos);

	Overlay getOverlay(Expression child0, Expression child1, Expression child2, Expression child3, int begPos, int endPos);
	
	ParamDecl getParamDecl(KeyWord child0, Identifier child1, int begPos, int endPos);

	ParamDecl getParamDecl(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, SyntaxNode child5, int begPos, int endPos);

	ParamDeclList getParamDeclList(ParamDeclList child0, ParamDecl child1, int begPos, int endPos);
	
	PassThru getPassthru(CommaSepExprList child0, int begPos, int endPos);

	/**
	 * The two PathComponentList overloads extend a path either with a FirstTerm and SecondTerm
	 * pair or with a single PathElement.
	 */
	PathComponentList getPathComponentList(PathComponentList child0, FirstTerm child1, SecondTerm child2, int begPos, int endPos);
	
	PathComponentList getPathComponentList(PathComponentList child0, PathElement child1, int begPos, int endPos);
	
	PathElement getPathElement(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, int begPos, int endPos);
	
	ReferenceTypeList getReferenceTypeList(ReferenceTypeList child0, ExpressionList child1, int begPos, int endPos);

	ReferenceTypePath getReferenceTypePath(ReferenceTypePath child0, Expression child1, int begPos, int endPos);
	
	PathList getPathList(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	Plus getPlus(Expression child0, Expression child1, int begPos, int endPos);
	
	/**
	 * Position comes in a two-expression and a four-expression form; the extra operands are passed
	 * after the first two.
	 */
	Position getPosition(Expression child0, Expression child1, int begPos, int endPos);

	Position getPosition(Expression child0, Expression child1, Expression child2, Expression child3, int begPos, int endPos);

	Punctuation getPunctuation(String text, int begPos, int endPos);
	
	/**
	 * Takes only a span; the node gets no children from this call.
	 */
	PropagateStatement getPropagateStatement(int begPos, int endPos);

	QualifierExpression getQualifierExpression(KeyWord child0, Expression child1, int begPos, int endPos);
	
	Quantified getQuantified(String text0, TableReferenceList child1, Expression child2, int begPos, int endPos);
	
	RepeatStatement getRepeatStatement(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, int begPos, int endPos);
	
	RepeatSuffix getRepeatSuffix(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	ResourceName getResourceName(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	Return getReturn(Expression child0, int begPos, int endPos);
	
	Routine getRoutine(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);

	/**
	 * Typed form of getRoutineList that appends one Routine; the overload below takes untyped
	 * children.
	 */
	RoutineList getRoutineList(RoutineList child0, Routine child1, int begPos, int endPos);	

	RoutineList getRoutineList(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	RoutineProblem getRoutineProblem(int begPos, int endPos);
	
	RoutineSignature getRoutineSignature(Identifier child0, ParamDeclList child1, KeyWord child2, int begPos, int endPos);
	
	ROW getRow(RowList child0, int begPos, int endPos);
	
	/**
	 * Each call adds one row entry made of an expression, an identifier and a FieldType, after the
	 * RowList built so far.
	 */
	RowList getRowList(RowList child0, Expression child1, Identifier child2, FieldType child3, int begPos, int endPos);
	
	SchemaComponentList getSchemaComponentList(SchemaComponentList child0, Identifier child1, int begPos, int endPos);
	
	SchemaDeclaration getSchemaDeclaration(SyntaxNode child0, int begPos, int endPos);
	
	SecondTerm getSecondTerm(Expression child0, int begPos, int endPos);

	Select getSelect(SyntaxNode child0, SelectFromList child1, WhereClause child2, int begPos, int endPos);
	
	SelectCount getSelectCount(SyntaxNode child0, int begPos, int endPos);
	
	SelectFromList getSelectFromList(SelectFromList child0, LeftValue child1, Correlation child2, int begPos, int endPos);
	
	SelectMax getSelectMax(Expression child0, int begPos, int endPos);
	
	SelectMin getSelectMin(Expression child0, int begPos, int endPos);

	SelectSum getSelectSum(Expression child0, int begPos, int endPos);

	SpaceClause getSpaceClause(SyntaxNode child0, int begPos, int endPos);
	
	StatementList getStatementList(StatementList child0, Expression child1, int begPos, int endPos);
	
	StatementList getStatementList(StatementList child0, CompaundStatement child1, int begPos, int endPos);
	
	StringOperandList getStringOperandList(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);

	Substring getSubstring(Expression child0, Expression child1, Expression child2, int begPos, int endPos);

	SymbolicConstantList getSymbolicConstantList(SymbolicConstantList child0, Identifier child1, int begPos, int endPos);
	
	TableReferenceList getTableReferenceList(TableReferenceList child0, LeftValue child1, Correlation child2, int begPos, int endPos);

	TheSelect getTheSelect(Select child0, int begPos, int endPos);
	
	ThrowStatement getThrowStatement(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, int begPos, int endPos);
	
	ThrowQualifierClause getThrowQualifierClause(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, int begPos, int endPos);
	
	ThrowException getThrowException(SyntaxNode child0, int begPos, int endPos);
	
	/**
	 * The time parts arrive as separate numbers, the last as a double, so fractional values pass
	 * through unrounded by the signature.
	 */
	TIME getTime(int h, int m, int s, double f, int begPos, int endPos);
	
	Times getTimes(Expression child0, Expression child1, int begPos, int endPos);

	/**
	 * Same layout as getTime with the date parts first; no range checks are implied by the int
	 * types.
	 */
	TIMESTAMP getTimestamp(int y, int m, int d, int hh, int mm, int ss, double f, int begPos, int endPos);
	
	/**
	 * Maps a string to a string and builds no node, so it takes no span.
	 */
	String getTranslatedString(String text0);

	Trim getTrim(KeyWord child0, Expression child1, Expression child2, int begPos, int endPos);

	TypeClause getTypeClause(SyntaxNode child0, int begPos, int endPos);

	TypeNameSuffix getTypeNameSuffix(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, SyntaxNode child3, SyntaxNode child4, int begPos, int endPos);
	
	UDRCall getUDRCall(SyntaxNode child0, SyntaxNode child1, int begPos, int endPos);
	
	UnaryMinus getUnaryMinus(Expression child0, int begPos, int endPos);

	UnaryNot getUnaryNot(Expression child0, int begPos, int endPos);
	
	UnaryPlus getUnaryPlus(Expression child0, int begPos, int endPos);
	
	Update getUpdate(LeftValue child0, Correlation child1, UpdateAssignmentList child2, WhereClause child3, int begPos, int endPos);
	
	UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList child0, LeftValue child1, Expression child2, int begPos, int endPos);

	UuidasBlob getUuidasBlob(SyntaxNode child0, int begPos, int endPos);
	
	UuidAsChar getUuidAsChar(SyntaxNode child0, int begPos, int endPos);
	
	Values getValues(Expression child0, Expression child1, Expression child2, int begPos, int endPos);
	
	WhenThenList getWhenThenList(WhenThenList child0, Expression child1, Expression child2, int begPos, int endPos);
	
	WhereClause getWhereClause(Expression child0, int begPos, int endPos);
	
	While getWhile(SyntaxNode child0, SyntaxNode child1, SyntaxNode child2, int begPos, int endPos);
	
	/**
	 * Returns only a yes or no for a call string and creates nothing; it pairs with
	 * getFactoryDefinedMethod.
	 */
	boolean isFactoryDefinedMethod(String callString);
	
	/**
	 * newStack, pushStackFrame and popStackFrame take no arguments and return nothing, so all
	 * frame state is held by the implementation. The interface does not enforce that pushes and
	 * pops are balanced.
	 */
	void newStack();
	
	void popStackFrame();
	
	void pushStackFrame();
	
	/**
	 * Gives the factory a reference back to the parser that calls it, so both objects hold each
	 * other.
	 */
	void setSqlParser(SqlParser sqlParser);
	
	/**
	 * The Hashtable is a raw type, so the compiler checks neither key nor value types. Hashtable
	 * itself rejects null keys and values.
	 */
	void setInitialCorrelationNames(Hashtable  corrNames);
		
	// Compare labels for syntactic equality
	public boolean compareLabels(String labelOne, String labelTwo) ;

}
