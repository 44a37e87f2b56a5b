/*
 * Declares a factory for building the nodes of a parsed syntax tree, with one `get` method per
 * node kind that takes the node's parts and returns a typed node. Every `get` method except
 * `getTranslatedString` ends with the two ints `start` and `end`, which go along with the parts.
 * List-shaped nodes are grown by methods that take the list built so far plus one more element and
 * return a list of that type. The factory also carries parse-wide state: a stack of frames
 * controlled by `pushStackFrame`, `popStackFrame` and `newStack`, the parser set through
 * `setSqlParser`, and an initial table of correlation names.
 */
package com.ibm.etools.mft.esql.migration.parser;

import java.math.BigDecimal;
import java.util.Hashtable;

public interface ISyntaxNodeFactory {
    /**
     * Fields of an interface are implicitly public, static and final, so this string is one
     * constant shared by every implementation and plays no part in building nodes.
     */
    String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
    
    /**
     * `getAnd`, like the other binary builders (`Or`, `Plus`, `Minus`, `Times`, `Divide`,
     * `Concatenate` and the comparisons), takes the left operand first and the right second.
     * Swapping them changes the result for order-sensitive operators such as `Minus` and `Divide`.
     */
    public And getAnd(Expression left, Expression right, int start, int end);
    
    /**
     * Both parts are typed only as `SyntaxNode`, so the compiler cannot check which node kind the
     * caller hands over for the string or the ccsid.
     */
    public AsBitstreamQualifier getAsBitstreamQualifier(SyntaxNode str, SyntaxNode ccsid, int start, int end);
    
    /**
     * All eight parts share the type `SyntaxNode` and are told apart only by position. Passing
     * them in the wrong order still compiles, so callers must keep exactly this sequence.
     */
    public AsBitstreamFunction getAsBitstreamFunction(SyntaxNode expr, SyntaxNode hex, 
            SyntaxNode mask, SyntaxNode lenencoding, SyntaxNode alias, SyntaxNode ccsid,
            SyntaxNode txtoptions, SyntaxNode bwomodifier, int start, int end);
    
    /**
     * The two `getAssignment` overloads differ only by the extra `KeyWord` placed between the
     * target and the value in the second form.
     */
    public Assignment getAssignment(LeftValue assignmentTarget, Expression value, int start, int end);
    public Assignment getAssignment(LeftValue assignmentTarget, KeyWord assignmentTarget2, Expression value, int start, int end);
    
    public Attach getAttach(SyntaxNode path, SyntaxNode field, SyntaxNode rightValue, int start, int end);
    
    /**
     * Has the same parameter list as `getNotBetween`, so the two forms differ only in the node
     * type returned.
     */
    public Between getBetween(String str, Expression a, Expression b, Expression c, int start, int end);
    
    public BIT getBit(String value, int start, int end);
    
    public BitStreamParser getBitStreamParser(SyntaxNode operand,SyntaxNode type,SyntaxNode format,SyntaxNode lengthSpec,SyntaxNode alias,SyntaxNode ccsid, int start, int end);
    
    public BLOB getBlob(String value, int start, int end);
    
    /**
     * `getBOOL` and `getBoolean` have identical parameters and both return `BOOL`. The truth value
     * arrives as an int rather than a Java boolean.
     */
    public BOOL getBOOL(int value, int start, int end);
    
    public BOOL getBoolean(int value, int start, int end);
    
    /**
     * Builds a problem node from a message string. `getErrorExpr` and `getRoutineProblem` instead
     * take nothing but the span.
     */
    public BuildProblem getBuildProblem(String str, int start, int end);
    
    /**
     * The expression form of CASE takes typed parts (a `WhenThenList` and an else `Expression`),
     * while `getCaseStatement` below takes the same three roles as untyped `SyntaxNode`s.
     */
    public Case getCase(Expression expr, WhenThenList when, Expression elseexpr, int start, int end);

    public CaseStatement getCaseStatement(SyntaxNode expression, SyntaxNode when, SyntaxNode elseClause, int start, int end);

    public Cast getCast(Expression expr1, DataType db, SyntaxNode expr2, int start, int end);
   
    public CastEncoding getCastEncoding(SyntaxNode ccsidOrUnit, SyntaxNode castexpr, SyntaxNode inputtypemodifier, int start, int end);  
    
    public CHAR getChar(String value, int start, int end);
    
    /**
     * First of the list accumulators: the existing list and one new element go in, and a list of
     * the same type comes back. Other methods with a `vect` parameter follow this shape.
     */
    public ColumnNameList getColumnNameList(ColumnNameList vect, Identifier ident, int start, int end);
    
    public CommaSepExprList getCommaSepExprList(CommaSepExprList vect, Expression expr, int start, int end);
    
    public Comment getComment(int start, int end);
   
    /**
     * Takes five untyped parts in the fixed order label, declarations, variables, statements,
     * handlers. The spelling of the type and method names is part of the contract implementers
     * must match.
     */
    public CompaundStatement getCompaundStatement(SyntaxNode label, SyntaxNode declerations, SyntaxNode variables, SyntaxNode statements, SyntaxNode handlers, int start, int end);
   
    public Concatenate getConcatenate(Expression left, Expression right, int start, int end); 
    
    public ConstantDefinition getConstantDefinition(SyntaxNode idString,
            SyntaxNode charset,
            SyntaxNode initialValue,
            SyntaxNode type, SyntaxNode suffix, int start, int end);
    
    public ConstantDefinitionList getConstantDefinitionList(ConstantDefinitionList vect, ConstantDefinition ed, int start, int end);
    
    public ContainedExpression getContainedExpression(Expression expr, int start,int end);
    
    public Correlation getCorrelation(SyntaxNode alias, int start, int end);
    
    public Create getCreate(SyntaxNode expr1, SyntaxNode columnNameList, SyntaxNode expr2, SyntaxNode createOptions, SyntaxNode large, SyntaxNode origin, int start, int end);
    
    public CreateOptions getCreateOptions(SyntaxNode securityClass, SyntaxNode nodeGroupName, SyntaxNode tablespaceClause, int start, int end);
    
    public CurrentDate getCurrentDate(int start, int end);
    
    public CurrentGMTDate getCurrentGMTDate(int start, int end);
    
    public CurrentGMTTime getCurrentGMTTime(int start, int end);
    
    public CurrentGMTTimestamp getCurrentGMTTimestamp(int start, int end);
    
    public CurrentTime getCurrentTime(int start, int end);
    
    public CurrentTimestamp getCurrentTimestamp(int start, int end);
    
    /**
     * A data type is built from its type name plus optional-looking length and decimals
     * expressions, both typed as `Expression`.
     */
    public DataType getDataType(String str, Expression length, Expression decimals, int start, int end);
    
    /**
     * Dates are built from three separate ints rather than a parsed string. `getTime` and
     * `getTimestamp` likewise take separate fields plus a double fraction of a second.
     */
    public DATE getDate(int year, int month, int day, int start, int end);
    
    /**
     * Precision and scale are passed as ints alongside the `BigDecimal` value, separately from the
     * scale the `BigDecimal` itself carries.
     */
    public DECIMAL getDecimal(BigDecimal value, int precision, int scale, int start, int end);
    
    /**
     * The two `getDeclare` overloads differ in shape: three untyped parts here, and a typed
     * `Identifier` plus `KeyWord` in the next one.
     */
    public Declare getDeclare(SyntaxNode leftValue, SyntaxNode betweenStuff, SyntaxNode expr, int start, int end);
    
    public Declare getDeclare (Identifier declerationTarget, KeyWord decleration, int start, int end);
    
    public Delete getDelete(LeftValue assignmentTarget, Correlation table, WhereClause expr2, int start, int end);
    
    public Detach getDetach(LeftValue lv, int start, int end);
    
    public Divide getDivide(Expression left, Expression right, int start, int end);
    
    public DynamicModifier getDynamicModifier(SyntaxNode modifier, SyntaxNode expr, int start, int end);
    
    public Equal getEqual(Expression left, Expression right, int start, int end);
    
    public ElseClause getElseClause(SyntaxNode condition, SyntaxNode statements, int start, int end);
    
    public ElseClauseList getElseClauseList(ElseClauseList vect, ElseClause ec, int start, int end);
    
    public ErrorExpr getErrorExpr(int start, int end);

    public ESQLResource getESQLResource(SyntaxNode expr1, SyntaxNode quid,SyntaxNode expr2, int start, int end);
    
    /**
     * The contents accumulator here adds a `SyntaxNode`, whereas `getModuleContents` adds only an
     * `Expression`.
     */
    public EsqlContents getEsqlContents(EsqlContents mc, SyntaxNode expr,
            int start, int end);
    
    public Eval getEval(Expression expr, int start, int end);
    
    public Exists getExists(String str, SelectFromList selectFromList, WhereClause whereClause, int start, int end);
    
    public ExprListBuiltInFunction getExprListBuiltInFunction(SyntaxNode functionName, SyntaxNode expr, int start, int end);
    
    public ExpressionAsColumnNameList getExpressionAsColumnNameList(ExpressionAsColumnNameList vect, Expression expr, Correlation alias, int start, int end);
    
    public ExternalProcedureCall getExternalProcedureCall(SyntaxNode functionName, SyntaxNode expr, int start, int end);
    
    public Extract getExtract(String type, Expression expr, int start, int end);
   
    /**
     * The method is named by a plain String with its arguments as a `CommaSepExprList`.
     * `isFactoryDefinedMethod` takes a String of the same kind.
     */
    public FactoryDefinedMethod getFactoryDefinedMethod(String functionName, CommaSepExprList arguments, int start, int end);

    public FieldSpecification getFieldSpecification(SyntaxNode identifer, SyntaxNode dataType, SyntaxNode constantExpr, int start, int end);
    
    public FieldType getFieldType(SymbolicConstantList symConstList, int start, int end);
    
    public FirstTerm getFirstTerm(FieldType hasField, Identifier type, int start, int end);
    
    public FLOAT getFloat(double value, int start, int end);
    
    public ForStatement getForStatement(SyntaxNode label, SyntaxNode expr1, SyntaxNode statements, int start, int end);
    
    public From getFrom(LeftValue lv, int start, int end);
    
    public Function getFunction(String functionName, int start, int end);
    
    public GreaterThan getGreaterThan(Expression left, Expression right, int start, int end);
    
    public GreaterThanOrEqual getGreaterThanOrEqual(Expression left, Expression right, int start, int end);
    
    /**
     * `Identifier`'s constructor also needs an xmiid string that this method does not take, so
     * each implementation has to supply that value itself.
     */
    public Identifier getIdentifier(String id, int start, int end);
    
    public IdentifierList getIdentifierList(IdentifierList vect, Identifier ident, int start, int end);

    /**
     * Matches `IfThenElse`'s untyped constructor, which keeps each part only if it has the
     * expected type; a part of any other type leaves that field null.
     */
    public IfThenElse getIfThenElse(SyntaxNode expr, SyntaxNode statements, SyntaxNode rules, SyntaxNode block, int start, int end);
    
    /**
     * Matches `IfThenElse`'s typed constructor, which takes no else-if clause list, so the node
     * built this way has no `ElseClauseList`.
     */
    public IfThenElse getIfThenElse(Expression expr1, StatementList ifStatements, StatementList elseStatements, int start, int end);
    
    public ImportStatement getImportStatement(SyntaxNode expr1, int start, int end);
    
    public In getIn(Expression operand, CommaSepExprList expr2, int start, int end);
    
    public IndexExpression getIndexExpression(SyntaxNode pathName, SyntaxNode expr, SyntaxNode rules, SyntaxNode path, int start, int end);
    
    public Insert getInsert(LeftValue lv, ColumnNameList leftParenthesis, CommaSepExprList rightParenthesis, int start, int end);
    
    /**
     * Integer literals arrive as a long and float literals as a double, so the values have those
     * ranges when they reach the node.
     */
    public INT getInteger(long value, int start, int end);
    
    public INTERVAL getInterval(String value, int start, int end);
    
    public IntervalQualifier getIntervalQualifier(String firstTo, int start, int end); 
    public IntervalExpression getIntervalExpression(SyntaxNode intervalValue, SyntaxNode firstIntervalQualifier, int start, int end);

    /**
     * The operand types are asymmetric: `getIsBoolean` accepts any `Expression` for the boolean
     * type, while `getIsNotBoolean` requires a `BOOL`.
     */
    public IsBoolean getIsBoolean(Expression operand, Expression booleanType, int start, int end);
    
    public IsNotBoolean getIsNotBoolean(Expression operand, BOOL booleanType, int start, int end);
    
    public IsNotNull getIsNotNull(Expression operand, int start, int end);
    
    public IsNull getIsNull(Expression operand, int start, int end);   
    
    public Item getItem(Expression expr, Correlation correlation, int start, int end);
    
    public IterateStatement getIterateStatement(SyntaxNode label, int start, int end);
    
    public KeyWord getKeyWord(String str, int start, int end);
    
    public LeaveStatement getLeaveStatement(SyntaxNode label, int start, int end);
    
    /**
     * A left value is built from a leading `Identifier` and the `PathComponentList` that follows
     * it.
     */
    public LeftValue getLeftValue(Identifier pathName, PathComponentList path, int start, int end);
    
    public LessThan getLessThan(Expression left, Expression right, int start, int end);
    
    public LessThanOrEqual getLessThanOrEqual(Expression left, Expression right, int start, int end);
    
    public Like getLike(Expression arg1, Expression arg2, Expression arg3, int start, int end);
    
    public LIST getList(CommaSepExprList expr, int start, int end);
    
    public LocalTimeZone getLocalTimeZone(int start, int end);
    
    /**
     * Takes label, expression, statements in that order. `getWhile` orders the same kinds of part
     * as expression, label, statements, so arguments must not be copied between the two calls
     * unchanged.
     */
    public LoopStatement getLoopStatement(SyntaxNode label, SyntaxNode expr, SyntaxNode statements, int start, int end);
    
    public Minus getMinus(Expression left, Expression right, int start, int end);
    
    public ModuleContents getModuleContents(ModuleContents mc, Expression expr,
            int start, int end);
    
    /**
     * The four module-definition builders (this one, database, compute and filter) share one
     * parameter list and differ only in the node type returned.
     */
    public ModuleDefinition getModuleDefinition(SyntaxNode idString, SyntaxNode expr, int start, int end);
    
    public DatabaseModuleDefinition getDatabaseModuleDefinition(SyntaxNode idString, SyntaxNode expr, int start, int end);

    public ComputeModuleDefinition getComputeModuleDefinition(SyntaxNode idString, SyntaxNode expr, int start, int end);

    public FilterModuleDefinition getFilterModuleDefinition(SyntaxNode idString, SyntaxNode expr, int start, int end);

    public Move getMove(SyntaxNode expr1, SyntaxNode correlationCol, SyntaxNode expr2, int start, int end);

    public MsgDelete getMsgDelete(SyntaxNode table, SyntaxNode correlation, SyntaxNode expr, int start, int end);
    
    public NameClause getNameClause(SyntaxNode expr0, SyntaxNode expr1, SyntaxNode expr2, int start, int end);
    
    public NotBetween getNotBetween(String str, Expression a, Expression b, Expression c, int start, int end);
    
    public NotEqual getNotEqual(Expression left, Expression right, int start, int end);
    
    public NotIn getNotIn(Expression operand, CommaSepExprList expr2, int start, int end);
    
    public NotLike getNotLike(Expression arg1, Expression arg2, Expression arg3, int start, int end);
    
    public NULL getNull(int start, int end);

    public Or getOr(Expression left, Expression right, int start, int end);

    public Overlay getOverlay(Expression arg0, Expression arg1, Expression arg2, Expression arg3, int start, int end);
    
    /**
     * The two `getParamDecl` overloads are six untyped parts here, and a typed `KeyWord` mode plus
     * `Identifier` name in the next one.
     */
    public ParamDecl getParamDecl(SyntaxNode modifier, SyntaxNode expr, SyntaxNode path, SyntaxNode columnNameList, SyntaxNode bwomodifier, SyntaxNode suffix, int start, int end);
    
    public ParamDecl getParamDecl(KeyWord mode, Identifier name, int start, int end);

    public ParamDeclList getParamDeclList(ParamDeclList vect, ParamDecl pd, int start, int end);
    
    public PassThru getPassthru(CommaSepExprList expr, int start, int end);
    
    /**
     * The path list grows either by a `FirstTerm`/`SecondTerm` pair (this overload) or by a single
     * `PathElement` (the next one).
     */
    public PathComponentList getPathComponentList(PathComponentList vect, FirstTerm code, SecondTerm src, int start, int end);

    public PathComponentList getPathComponentList(PathComponentList vect, PathElement pathElement, int start, int end);
    
    public PathElement getPathElement(SyntaxNode expr0, SyntaxNode expr1, SyntaxNode expr2, SyntaxNode expr3, int start, int end);
    
    public ReferenceTypeList getReferenceTypeList(ReferenceTypeList vect, ExpressionList rt, int start, int end);

    public ReferenceTypePath getReferenceTypePath(ReferenceTypePath vect, Expression rt, int start, int end);
    
    public PathList getPathList(SyntaxNode expr0, SyntaxNode expr1, int start, int end);
    
    public Plus getPlus(Expression left, Expression right, int start, int end);
    
    /**
     * `Position` comes in a two-argument form and a four-argument form.
     */
    public Position getPosition(Expression arg0, Expression arg1, int start, int end);
    
    public Position getPosition(Expression arg0, Expression arg1, Expression arg2, Expression arg3, int start, int end);
    
    public Punctuation getPunctuation(String str, int start, int end);
    
    public PropagateStatement getPropagateStatement(int start, int end);
    
    public QualifierExpression getQualifierExpression(KeyWord utcorlocal, Expression timevalue, int start, int end);

    public Quantified getQuantified(String str, TableReferenceList table, Expression expr, int start, int end);
    
    /**
     * Takes four untyped parts in the order label, statements, expression, value.
     */
    public RepeatStatement getRepeatStatement(SyntaxNode label, SyntaxNode statements, SyntaxNode expression, SyntaxNode value, int start, int end);
    
    public RepeatSuffix getRepeatSuffix(SyntaxNode leftParenthesis, SyntaxNode expression, int start, int end);
    
    public ResourceName getResourceName(SyntaxNode schemaID, SyntaxNode fileName, int start, int end);

    public Return getReturn(Expression expr, int start, int end);
    
    public Routine getRoutine(SyntaxNode routineSignature, SyntaxNode routineSource, int start, int end);

    /**
     * If a call's arguments have the static types `RoutineList` and `Routine`, Java picks this
     * typed overload as more specific. It picks the `SyntaxNode` one only when the static types
     * are less specific.
     */
    public RoutineList getRoutineList(RoutineList vect, Routine routine, int start, int end);
    public RoutineList getRoutineList(SyntaxNode vect, SyntaxNode routine, int start, int end);
    
    public RoutineProblem getRoutineProblem(int start, int end);
    
    public RoutineSignature getRoutineSignature(Identifier routineName,ParamDeclList routineName2, KeyWord inOut, int start, int end);
    
    public ROW getRow(RowList rowlist, int start, int end);
    
    public RowList getRowList(RowList vect, Expression expr, Identifier ident, FieldType fieldType, int start, int end);
    
    public SchemaComponentList getSchemaComponentList(SchemaComponentList vect, Identifier ident, int start, int end);
    
    public SchemaDeclaration getSchemaDeclaration(SyntaxNode expr, int start, int end);
    
    public SecondTerm getSecondTerm(Expression code, int start, int end);
    
    public Select getSelect(SyntaxNode selectRules, SelectFromList selectFromList, WhereClause whereClause, int start, int end);
    
    public SelectCount getSelectCount(SyntaxNode expr, int start, int end);
    
    public SelectFromList getSelectFromList(SelectFromList vect, LeftValue lv, Correlation correlation, int start, int end);
    
    public SelectMax getSelectMax(Expression expr, int start, int end);
    
    public SelectMin getSelectMin(Expression expr, int start, int end);
    
    public SelectSum getSelectSum(Expression expr, int start, int end);
    
    public SpaceClause getSpaceClause(SyntaxNode expr1,int start, int end);
    
    /**
     * Which `getStatementList` overload runs is decided at compile time by the static type of the
     * second argument: `Expression` here, `CompaundStatement` in the next.
     */
    public StatementList getStatementList(StatementList sl, Expression expr, int start, int end);
    
    public StatementList getStatementList(StatementList sl, CompaundStatement expr, int start, int end);
    
    public StringOperandList getStringOperandList(SyntaxNode expr1, SyntaxNode callList, int start, int end);
    
    public Substring getSubstring(Expression arg0, Expression arg1, Expression arg2, int start, int end);
    
    public SymbolicConstantList getSymbolicConstantList(SymbolicConstantList vect, Identifier ident, int start, int end);
    
    public TableReferenceList getTableReferenceList(TableReferenceList vect, LeftValue table, Correlation alias, int start, int end);
    
    public TheSelect getTheSelect(Select expr, int start, int end);
    
    /**
     * `getThrowStatement` takes one more trailing part (`suffixexp`) than
     * `getThrowQualifierClause`. Otherwise their first five parameters line up.
     */
    public ThrowStatement getThrowStatement(SyntaxNode expression,
                                            SyntaxNode commaExp,
                                            SyntaxNode type,
                                            SyntaxNode prefixexp,
                                            SyntaxNode suffixexp, int start, int end);

    public ThrowQualifierClause getThrowQualifierClause(SyntaxNode expression, SyntaxNode commaExp,
            SyntaxNode type, SyntaxNode prefixexp, int start, int end);

    public ThrowException getThrowException(SyntaxNode expression, int start, int end);

    public TIME getTime(int hour, int minute, int second, double fraction, int start, int end);
    
    public Times getTimes(Expression left, Expression right, int start, int end);
    
    public TIMESTAMP getTimestamp(int year, int month, int day, int hour, int minute, int second, double fraction, int start, int end);
    
    /**
     * The only method here that returns a plain String rather than a node, and the only `get`
     * method without a span.
     */
    public String getTranslatedString(String str);
    
    public Trim getTrim(KeyWord arg0, Expression arg1, Expression arg2, int start, int end);

    public TypeClause getTypeClause(SyntaxNode fieldname, int start, int end);

    public TypeNameSuffix getTypeNameSuffix(SyntaxNode suffix0, SyntaxNode suffix1, SyntaxNode suffix2, SyntaxNode suffix3, SyntaxNode suffix4, int start, int end);

 
    public UDRCall getUDRCall(SyntaxNode name, SyntaxNode expr, int start, int end);
    
    public UnaryMinus getUnaryMinus(Expression expr, int start, int end);

    public UnaryNot getUnaryNot(Expression expr, int start, int end);
    
    public UnaryPlus getUnaryPlus(Expression expr, int start, int end);
    
    public Update getUpdate(LeftValue assignmentTarget, Correlation table, UpdateAssignmentList expr2, WhereClause expr3, int start, int end);
    
    /**
     * Each step adds one target/value pair to the growing assignment list that `getUpdate` takes.
     */
    public UpdateAssignmentList getUpdateAssignmentList(UpdateAssignmentList vect, LeftValue assignmentTarget, Expression value, int start, int end);

    public UuidasBlob getUuidasBlob(SyntaxNode operand, int start, int end);

    public UuidAsChar getUuidAsChar(SyntaxNode operand, int start, int end) ;
    
    public Values getValues(Expression arg0, Expression arg1, Expression arg2, int start, int end); 
    
    public WhenThenList getWhenThenList(WhenThenList vect, Expression when, Expression then, int start, int end);
    
    public WhereClause getWhereClause(Expression expr, int start, int end);

    /**
     * Parameter order is expression, label, statements, unlike the label-first order of
     * `getLoopStatement` and `getForStatement`.
     */
    public While getWhile(SyntaxNode expr, SyntaxNode label, SyntaxNode statements, int start, int end);
    
    // Signals the start of a new stack frame
    public void pushStackFrame();
    
    // Signals the end of the current stack frame
    public void popStackFrame();
    
    // Resets the stack
    public void newStack();
    
    /**
     * Gives the factory the parser object of type `SqlMigrationParser`, so the factory holds a
     * reference back to it.
     */
    public void setSqlParser(SqlMigrationParser sqlParser);
    
    /**
     * Takes a raw `Hashtable` of correlation names, without generic types, so entries are not
     * type-checked.
     */
    public void setInitialCorrelationNames(Hashtable correlationNames);

    // Compares two (possibly NULL) labels.
    public boolean compareLabels(String label1, String label2);
    
	/**
	 * Returns a boolean for a single String. It takes the same kind of name string that
	 * `getFactoryDefinedMethod` receives.
	 */
	public boolean isFactoryDefinedMethod(final String s);
}
