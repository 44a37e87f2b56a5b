/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): the visitor of the PL/I syntax
 * tree: a visit and an endVisit for every node kind. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public interface Visitor extends lpg.runtime.IAstVisitor {
	boolean visit(ASTNodeToken n);

	void endVisit(ASTNodeToken n);

	boolean visit(AbsoluteFilenameList n);

	void endVisit(AbsoluteFilenameList n);

	boolean visit(ActivateDirective n);

	void endVisit(ActivateDirective n);

	boolean visit(ActivatePart0 n);

	void endVisit(ActivatePart0 n);

	boolean visit(ActivatePart1 n);

	void endVisit(ActivatePart1 n);

	boolean visit(ActivatePart2 n);

	void endVisit(ActivatePart2 n);

	boolean visit(ActivatePartList n);

	void endVisit(ActivatePartList n);

	boolean visit(AlignmentAttributes n);

	void endVisit(AlignmentAttributes n);

	boolean visit(AllocateAttribute0 n);

	void endVisit(AllocateAttribute0 n);

	boolean visit(AllocateAttribute1 n);

	void endVisit(AllocateAttribute1 n);

	boolean visit(AllocateAttribute2 n);

	void endVisit(AllocateAttribute2 n);

	boolean visit(AllocateAttribute3 n);

	void endVisit(AllocateAttribute3 n);

	boolean visit(AllocateAttribute4 n);

	void endVisit(AllocateAttribute4 n);

	boolean visit(AllocateAttribute5 n);

	void endVisit(AllocateAttribute5 n);

	boolean visit(AllocateAttributes0 n);

	void endVisit(AllocateAttributes0 n);

	boolean visit(AllocateAttributes1 n);

	void endVisit(AllocateAttributes1 n);

	boolean visit(AllocateControlledPart0 n);

	void endVisit(AllocateControlledPart0 n);

	boolean visit(AllocateControlledPart1 n);

	void endVisit(AllocateControlledPart1 n);

	boolean visit(AllocateControlledPart2 n);

	void endVisit(AllocateControlledPart2 n);

	boolean visit(AllocateControlledPart3 n);

	void endVisit(AllocateControlledPart3 n);

	boolean visit(AllocateControlledPartList n);

	void endVisit(AllocateControlledPartList n);

	boolean visit(AllocateStatement n);

	void endVisit(AllocateStatement n);

	boolean visit(AnswerStatement n);

	void endVisit(AnswerStatement n);

	boolean visit(AnyTokenExceptPercent n);

	void endVisit(AnyTokenExceptPercent n);

	boolean visit(AnyTokenExceptPercentList n);

	void endVisit(AnyTokenExceptPercentList n);

	boolean visit(Area0 n);

	void endVisit(Area0 n);

	boolean visit(Area1 n);

	void endVisit(Area1 n);

	boolean visit(Area2 n);

	void endVisit(Area2 n);

	boolean visit(Area3 n);

	void endVisit(Area3 n);

	boolean visit(AssemblerKW0 n);

	void endVisit(AssemblerKW0 n);

	boolean visit(AssemblerKW1 n);

	void endVisit(AssemblerKW1 n);

	boolean visit(AssertClause0 n);

	void endVisit(AssertClause0 n);

	boolean visit(AssertClause1 n);

	void endVisit(AssertClause1 n);

	boolean visit(AssertClause2 n);

	void endVisit(AssertClause2 n);

	boolean visit(AssertClause3 n);

	void endVisit(AssertClause3 n);

	boolean visit(AssertClause4 n);

	void endVisit(AssertClause4 n);

	boolean visit(AssertStatement n);

	void endVisit(AssertStatement n);

	boolean visit(AssignableKW0 n);

	void endVisit(AssignableKW0 n);

	boolean visit(AssignableKW1 n);

	void endVisit(AssignableKW1 n);

	boolean visit(AssignmentDirective0 n);

	void endVisit(AssignmentDirective0 n);

	boolean visit(AssignmentDirective1 n);

	void endVisit(AssignmentDirective1 n);

	boolean visit(AssignmentStatement0 n);

	void endVisit(AssignmentStatement0 n);

	boolean visit(AssignmentStatement1 n);

	void endVisit(AssignmentStatement1 n);

	boolean visit(AssignmentStatement2 n);

	void endVisit(AssignmentStatement2 n);

	boolean visit(AssignmentStatement4 n);

	void endVisit(AssignmentStatement4 n);

	boolean visit(AttachStatement0 n);

	void endVisit(AttachStatement0 n);

	boolean visit(AttachStatement1 n);

	void endVisit(AttachStatement1 n);

	boolean visit(AttachStatement2 n);

	void endVisit(AttachStatement2 n);

	boolean visit(AttachStatement3 n);

	void endVisit(AttachStatement3 n);

	boolean visit(AttributeGroupAOptional n);

	void endVisit(AttributeGroupAOptional n);

	boolean visit(AttributeGroupCOptional0 n);

	void endVisit(AttributeGroupCOptional0 n);

	boolean visit(AttributeGroupCOptional1 n);

	void endVisit(AttributeGroupCOptional1 n);

	boolean visit(AttributeGroupCOptional2 n);

	void endVisit(AttributeGroupCOptional2 n);

	boolean visit(AttributeOptional0 n);

	void endVisit(AttributeOptional0 n);

	boolean visit(AttributeOptional1 n);

	void endVisit(AttributeOptional1 n);

	boolean visit(AttributeOptional2 n);

	void endVisit(AttributeOptional2 n);

	boolean visit(AttributeRepeatableList n);

	void endVisit(AttributeRepeatableList n);

	boolean visit(AttributesList n);

	void endVisit(AttributesList n);

	boolean visit(BasicReference n);

	void endVisit(BasicReference n);

	boolean visit(BasicStatement n);

	void endVisit(BasicStatement n);

	boolean visit(BasicStatementList n);

	void endVisit(BasicStatementList n);

	boolean visit(BeginBlock n);

	void endVisit(BeginBlock n);

	boolean visit(BeginOptionName0 n);

	void endVisit(BeginOptionName0 n);

	boolean visit(BeginOptionName1 n);

	void endVisit(BeginOptionName1 n);

	boolean visit(BeginOptionName2 n);

	void endVisit(BeginOptionName2 n);

	boolean visit(BeginOptionName3 n);

	void endVisit(BeginOptionName3 n);

	boolean visit(BeginOptionName4 n);

	void endVisit(BeginOptionName4 n);

	boolean visit(BeginOptionName5 n);

	void endVisit(BeginOptionName5 n);

	boolean visit(BeginOptionName6 n);

	void endVisit(BeginOptionName6 n);

	boolean visit(BeginOptionName7 n);

	void endVisit(BeginOptionName7 n);

	boolean visit(BeginOptionNameList n);

	void endVisit(BeginOptionNameList n);

	boolean visit(BeginStatement0 n);

	void endVisit(BeginStatement0 n);

	boolean visit(BeginStatement1 n);

	void endVisit(BeginStatement1 n);

	boolean visit(BeginStatement2 n);

	void endVisit(BeginStatement2 n);

	boolean visit(BinaryKW0 n);

	void endVisit(BinaryKW0 n);

	boolean visit(BinaryKW1 n);

	void endVisit(BinaryKW1 n);

	boolean visit(Bounds0 n);

	void endVisit(Bounds0 n);

	boolean visit(Bounds1 n);

	void endVisit(Bounds1 n);

	boolean visit(Bounds2 n);

	void endVisit(Bounds2 n);

	boolean visit(Bounds3 n);

	void endVisit(Bounds3 n);

	boolean visit(Bounds4 n);

	void endVisit(Bounds4 n);

	boolean visit(BoundsList n);

	void endVisit(BoundsList n);

	boolean visit(BufferedKW0 n);

	void endVisit(BufferedKW0 n);

	boolean visit(BufferedKW1 n);

	void endVisit(BufferedKW1 n);

	boolean visit(CallArgument n);

	void endVisit(CallArgument n);

	boolean visit(CallArgumentList n);

	void endVisit(CallArgumentList n);

	boolean visit(CallStatement0 n);

	void endVisit(CallStatement0 n);

	boolean visit(CallStatement1 n);

	void endVisit(CallStatement1 n);

	boolean visit(CallStatement2 n);

	void endVisit(CallStatement2 n);

	boolean visit(CancelThreadStatement n);

	void endVisit(CancelThreadStatement n);

	boolean visit(CicsDFHRESPmacro n);

	void endVisit(CicsDFHRESPmacro n);

	boolean visit(CicsDFHVALUEmacro n);

	void endVisit(CicsDFHVALUEmacro n);

	boolean visit(CloseStatement n);

	void endVisit(CloseStatement n);

	boolean visit(CodedArithmeticData0 n);

	void endVisit(CodedArithmeticData0 n);

	boolean visit(CodedArithmeticData1 n);

	void endVisit(CodedArithmeticData1 n);

	boolean visit(CodedArithmeticData2 n);

	void endVisit(CodedArithmeticData2 n);

	boolean visit(CodedArithmeticData3 n);

	void endVisit(CodedArithmeticData3 n);

	boolean visit(CodedArithmeticData4 n);

	void endVisit(CodedArithmeticData4 n);

	boolean visit(CodedArithmeticData5 n);

	void endVisit(CodedArithmeticData5 n);

	boolean visit(CodedArithmeticData6 n);

	void endVisit(CodedArithmeticData6 n);

	boolean visit(CodedArithmeticData7 n);

	void endVisit(CodedArithmeticData7 n);

	boolean visit(CodedArithmeticData8 n);

	void endVisit(CodedArithmeticData8 n);

	boolean visit(CompilerOptionsList n);

	void endVisit(CompilerOptionsList n);

	boolean visit(ComplexKW0 n);

	void endVisit(ComplexKW0 n);

	boolean visit(ComplexKW1 n);

	void endVisit(ComplexKW1 n);

	boolean visit(CompoundAssignOp0 n);

	void endVisit(CompoundAssignOp0 n);

	boolean visit(CompoundAssignOp1 n);

	void endVisit(CompoundAssignOp1 n);

	boolean visit(CompoundAssignOp2 n);

	void endVisit(CompoundAssignOp2 n);

	boolean visit(CompoundAssignOp3 n);

	void endVisit(CompoundAssignOp3 n);

	boolean visit(CompoundAssignOp4 n);

	void endVisit(CompoundAssignOp4 n);

	boolean visit(CompoundAssignOp5 n);

	void endVisit(CompoundAssignOp5 n);

	boolean visit(CompoundAssignOp6 n);

	void endVisit(CompoundAssignOp6 n);

	boolean visit(CompoundAssignOp7 n);

	void endVisit(CompoundAssignOp7 n);

	boolean visit(CompoundAssignOp8 n);

	void endVisit(CompoundAssignOp8 n);

	boolean visit(CompoundAssignOp9 n);

	void endVisit(CompoundAssignOp9 n);

	boolean visit(CompoundStatement n);

	void endVisit(CompoundStatement n);

	boolean visit(Condition0 n);

	void endVisit(Condition0 n);

	boolean visit(Condition1 n);

	void endVisit(Condition1 n);

	boolean visit(Condition10 n);

	void endVisit(Condition10 n);

	boolean visit(Condition11 n);

	void endVisit(Condition11 n);

	boolean visit(Condition12 n);

	void endVisit(Condition12 n);

	boolean visit(Condition13 n);

	void endVisit(Condition13 n);

	boolean visit(Condition14 n);

	void endVisit(Condition14 n);

	boolean visit(Condition15 n);

	void endVisit(Condition15 n);

	boolean visit(Condition16 n);

	void endVisit(Condition16 n);

	boolean visit(Condition17 n);

	void endVisit(Condition17 n);

	boolean visit(Condition18 n);

	void endVisit(Condition18 n);

	boolean visit(Condition2 n);

	void endVisit(Condition2 n);

	boolean visit(Condition3 n);

	void endVisit(Condition3 n);

	boolean visit(Condition4 n);

	void endVisit(Condition4 n);

	boolean visit(Condition5 n);

	void endVisit(Condition5 n);

	boolean visit(Condition6 n);

	void endVisit(Condition6 n);

	boolean visit(Condition7 n);

	void endVisit(Condition7 n);

	boolean visit(Condition8 n);

	void endVisit(Condition8 n);

	boolean visit(Condition9 n);

	void endVisit(Condition9 n);

	boolean visit(ConditionKW0 n);

	void endVisit(ConditionKW0 n);

	boolean visit(ConditionKW1 n);

	void endVisit(ConditionKW1 n);

	boolean visit(ConditionList n);

	void endVisit(ConditionList n);

	boolean visit(ConditionPrefix0 n);

	void endVisit(ConditionPrefix0 n);

	boolean visit(ConditionPrefix1 n);

	void endVisit(ConditionPrefix1 n);

	boolean visit(ConnectedKW0 n);

	void endVisit(ConnectedKW0 n);

	boolean visit(ConnectedKW1 n);

	void endVisit(ConnectedKW1 n);

	boolean visit(CopyKWOptional0 n);

	void endVisit(CopyKWOptional0 n);

	boolean visit(CopyKWOptional1 n);

	void endVisit(CopyKWOptional1 n);

	boolean visit(DataAttributesList n);

	void endVisit(DataAttributesList n);

	boolean visit(DataList n);

	void endVisit(DataList n);

	boolean visit(DataListItemList n);

	void endVisit(DataListItemList n);

	boolean visit(DataListList n);

	void endVisit(DataListList n);

	boolean visit(DataSpecificationOptional0 n);

	void endVisit(DataSpecificationOptional0 n);

	boolean visit(DataSpecificationOptional1 n);

	void endVisit(DataSpecificationOptional1 n);

	boolean visit(DataSpecificationOptional2 n);

	void endVisit(DataSpecificationOptional2 n);

	boolean visit(DataSpecificationOptional3 n);

	void endVisit(DataSpecificationOptional3 n);

	boolean visit(DataSpecificationOptional4 n);

	void endVisit(DataSpecificationOptional4 n);

	boolean visit(DeactivateDirective n);

	void endVisit(DeactivateDirective n);

	boolean visit(DecimalKW0 n);

	void endVisit(DecimalKW0 n);

	boolean visit(DecimalKW1 n);

	void endVisit(DecimalKW1 n);

	boolean visit(DeclareDirPart0 n);

	void endVisit(DeclareDirPart0 n);

	boolean visit(DeclareDirPart1 n);

	void endVisit(DeclareDirPart1 n);

	boolean visit(DeclareDirPart2 n);

	void endVisit(DeclareDirPart2 n);

	boolean visit(DeclareDirPart3 n);

	void endVisit(DeclareDirPart3 n);

	boolean visit(DeclareDirPartList n);

	void endVisit(DeclareDirPartList n);

	boolean visit(DeclareDirective n);

	void endVisit(DeclareDirective n);

	boolean visit(DeclareKeyword0 n);

	void endVisit(DeclareKeyword0 n);

	boolean visit(DeclareKeyword1 n);

	void endVisit(DeclareKeyword1 n);

	boolean visit(DeclareKeyword2 n);

	void endVisit(DeclareKeyword2 n);

	boolean visit(DeclareKeyword3 n);

	void endVisit(DeclareKeyword3 n);

	boolean visit(DeclareParameter0 n);

	void endVisit(DeclareParameter0 n);

	boolean visit(DeclareParameter1 n);

	void endVisit(DeclareParameter1 n);

	boolean visit(DeclareParameterList n);

	void endVisit(DeclareParameterList n);

	boolean visit(DeclarePart0 n);

	void endVisit(DeclarePart0 n);

	boolean visit(DeclarePart1 n);

	void endVisit(DeclarePart1 n);

	boolean visit(DeclarePartList n);

	void endVisit(DeclarePartList n);

	boolean visit(DeclareStatement n);

	void endVisit(DeclareStatement n);

	boolean visit(DefaultPart0 n);

	void endVisit(DefaultPart0 n);

	boolean visit(DefaultPart1 n);

	void endVisit(DefaultPart1 n);

	boolean visit(DefaultPart2 n);

	void endVisit(DefaultPart2 n);

	boolean visit(DefaultPart3 n);

	void endVisit(DefaultPart3 n);

	boolean visit(DefaultPartList n);

	void endVisit(DefaultPartList n);

	boolean visit(DefaultStatement n);

	void endVisit(DefaultStatement n);

	boolean visit(DefaultValueAttr n);

	void endVisit(DefaultValueAttr n);

	boolean visit(DefineAliasStatement n);

	void endVisit(DefineAliasStatement n);

	boolean visit(DefineOrdinalStatement0 n);

	void endVisit(DefineOrdinalStatement0 n);

	boolean visit(DefineOrdinalStatement1 n);

	void endVisit(DefineOrdinalStatement1 n);

	boolean visit(DefineStructureStatement n);

	void endVisit(DefineStructureStatement n);

	boolean visit(DefinedPosition0 n);

	void endVisit(DefinedPosition0 n);

	boolean visit(DefinedPosition1 n);

	void endVisit(DefinedPosition1 n);

	boolean visit(DefinedPosition2 n);

	void endVisit(DefinedPosition2 n);

	boolean visit(DefinedPosition3 n);

	void endVisit(DefinedPosition3 n);

	boolean visit(DefinedPosition4 n);

	void endVisit(DefinedPosition4 n);

	boolean visit(DelayStatement n);

	void endVisit(DelayStatement n);

	boolean visit(DeleteStatement0 n);

	void endVisit(DeleteStatement0 n);

	boolean visit(DeleteStatement1 n);

	void endVisit(DeleteStatement1 n);

	boolean visit(DeleteStatement2 n);

	void endVisit(DeleteStatement2 n);

	boolean visit(DescrList n);

	void endVisit(DescrList n);

	boolean visit(DetachStatement n);

	void endVisit(DetachStatement n);

	boolean visit(DimensionAttribute n);

	void endVisit(DimensionAttribute n);

	boolean visit(DisplayStatement n);

	void endVisit(DisplayStatement n);

	boolean visit(DisplayStatement0 n);

	void endVisit(DisplayStatement0 n);

	boolean visit(DisplayStatement1 n);

	void endVisit(DisplayStatement1 n);

	boolean visit(DoBlock n);

	void endVisit(DoBlock n);

	boolean visit(DoDirectiveStatement0 n);

	void endVisit(DoDirectiveStatement0 n);

	boolean visit(DoDirectiveStatement1 n);

	void endVisit(DoDirectiveStatement1 n);

	boolean visit(DoDirectiveType20 n);

	void endVisit(DoDirectiveType20 n);

	boolean visit(DoDirectiveType21 n);

	void endVisit(DoDirectiveType21 n);

	boolean visit(DoDirectiveType22 n);

	void endVisit(DoDirectiveType22 n);

	boolean visit(DoDirectiveType23 n);

	void endVisit(DoDirectiveType23 n);

	boolean visit(DoDirectiveType3 n);

	void endVisit(DoDirectiveType3 n);

	boolean visit(DoDirectiveType40 n);

	void endVisit(DoDirectiveType40 n);

	boolean visit(DoDirectiveType41 n);

	void endVisit(DoDirectiveType41 n);

	boolean visit(DoDirectiveTypeSkip n);

	void endVisit(DoDirectiveTypeSkip n);

	boolean visit(DoStatement n);

	void endVisit(DoStatement n);

	boolean visit(DoType20 n);

	void endVisit(DoType20 n);

	boolean visit(DoType21 n);

	void endVisit(DoType21 n);

	boolean visit(DoType22 n);

	void endVisit(DoType22 n);

	boolean visit(DoType23 n);

	void endVisit(DoType23 n);

	boolean visit(DoType3 n);

	void endVisit(DoType3 n);

	boolean visit(DoType40 n);

	void endVisit(DoType40 n);

	boolean visit(DoType41 n);

	void endVisit(DoType41 n);

	boolean visit(EditPart n);

	void endVisit(EditPart n);

	boolean visit(EditPartList n);

	void endVisit(EditPartList n);

	boolean visit(ElementaryExpression n);

	void endVisit(ElementaryExpression n);

	boolean visit(ElseBlock n);

	void endVisit(ElseBlock n);

	boolean visit(ElseDirective0 n);

	void endVisit(ElseDirective0 n);

	boolean visit(ElseDirective1 n);

	void endVisit(ElseDirective1 n);

	boolean visit(ElseStatement n);

	void endVisit(ElseStatement n);

	boolean visit(EndDirective0 n);

	void endVisit(EndDirective0 n);

	boolean visit(EndDirective1 n);

	void endVisit(EndDirective1 n);

	boolean visit(EndStatement0 n);

	void endVisit(EndStatement0 n);

	boolean visit(EndStatement1 n);

	void endVisit(EndStatement1 n);

	boolean visit(Entry0 n);

	void endVisit(Entry0 n);

	boolean visit(Entry1 n);

	void endVisit(Entry1 n);

	boolean visit(Entry2 n);

	void endVisit(Entry2 n);

	boolean visit(EntryStOptionName0 n);

	void endVisit(EntryStOptionName0 n);

	boolean visit(EntryStOptionName1 n);

	void endVisit(EntryStOptionName1 n);

	boolean visit(EntryStOptionName10 n);

	void endVisit(EntryStOptionName10 n);

	boolean visit(EntryStOptionName11 n);

	void endVisit(EntryStOptionName11 n);

	boolean visit(EntryStOptionName12 n);

	void endVisit(EntryStOptionName12 n);

	boolean visit(EntryStOptionName13 n);

	void endVisit(EntryStOptionName13 n);

	boolean visit(EntryStOptionName14 n);

	void endVisit(EntryStOptionName14 n);

	boolean visit(EntryStOptionName15 n);

	void endVisit(EntryStOptionName15 n);

	boolean visit(EntryStOptionName16 n);

	void endVisit(EntryStOptionName16 n);

	boolean visit(EntryStOptionName17 n);

	void endVisit(EntryStOptionName17 n);

	boolean visit(EntryStOptionName18 n);

	void endVisit(EntryStOptionName18 n);

	boolean visit(EntryStOptionName19 n);

	void endVisit(EntryStOptionName19 n);

	boolean visit(EntryStOptionName2 n);

	void endVisit(EntryStOptionName2 n);

	boolean visit(EntryStOptionName20 n);

	void endVisit(EntryStOptionName20 n);

	boolean visit(EntryStOptionName21 n);

	void endVisit(EntryStOptionName21 n);

	boolean visit(EntryStOptionName22 n);

	void endVisit(EntryStOptionName22 n);

	boolean visit(EntryStOptionName23 n);

	void endVisit(EntryStOptionName23 n);

	boolean visit(EntryStOptionName24 n);

	void endVisit(EntryStOptionName24 n);

	boolean visit(EntryStOptionName25 n);

	void endVisit(EntryStOptionName25 n);

	boolean visit(EntryStOptionName26 n);

	void endVisit(EntryStOptionName26 n);

	boolean visit(EntryStOptionName27 n);

	void endVisit(EntryStOptionName27 n);

	boolean visit(EntryStOptionName28 n);

	void endVisit(EntryStOptionName28 n);

	boolean visit(EntryStOptionName3 n);

	void endVisit(EntryStOptionName3 n);

	boolean visit(EntryStOptionName4 n);

	void endVisit(EntryStOptionName4 n);

	boolean visit(EntryStOptionName5 n);

	void endVisit(EntryStOptionName5 n);

	boolean visit(EntryStOptionName6 n);

	void endVisit(EntryStOptionName6 n);

	boolean visit(EntryStOptionName7 n);

	void endVisit(EntryStOptionName7 n);

	boolean visit(EntryStOptionName8 n);

	void endVisit(EntryStOptionName8 n);

	boolean visit(EntryStOptionName9 n);

	void endVisit(EntryStOptionName9 n);

	boolean visit(EntryStOptionNameList n);

	void endVisit(EntryStOptionNameList n);

	boolean visit(EntryStOptionsOptional n);

	void endVisit(EntryStOptionsOptional n);

	boolean visit(EntryStatement n);

	void endVisit(EntryStatement n);

	boolean visit(EntryStatementClauseList n);

	void endVisit(EntryStatementClauseList n);

	boolean visit(Environment0 n);

	void endVisit(Environment0 n);

	boolean visit(Environment1 n);

	void endVisit(Environment1 n);

	boolean visit(EnvironmentAttributeList n);

	void endVisit(EnvironmentAttributeList n);

	boolean visit(EnvironmentKeyword0 n);

	void endVisit(EnvironmentKeyword0 n);

	boolean visit(EnvironmentKeyword1 n);

	void endVisit(EnvironmentKeyword1 n);

	boolean visit(EnvironmentName n);

	void endVisit(EnvironmentName n);

	boolean visit(ExecCicsStatement0 n);

	void endVisit(ExecCicsStatement0 n);

	boolean visit(ExecCicsStatement1 n);

	void endVisit(ExecCicsStatement1 n);

	boolean visit(ExecDliStatement0 n);

	void endVisit(ExecDliStatement0 n);

	boolean visit(ExecDliStatement1 n);

	void endVisit(ExecDliStatement1 n);

	boolean visit(ExecSqlStatement0 n);

	void endVisit(ExecSqlStatement0 n);

	boolean visit(ExecSqlStatement1 n);

	void endVisit(ExecSqlStatement1 n);

	boolean visit(ExitStatement n);

	void endVisit(ExitStatement n);

	boolean visit(ExportsOptional0 n);

	void endVisit(ExportsOptional0 n);

	boolean visit(ExportsOptional1 n);

	void endVisit(ExportsOptional1 n);

	boolean visit(ExpressionOptional n);

	void endVisit(ExpressionOptional n);

	boolean visit(ExpressionOrStarList n);

	void endVisit(ExpressionOrStarList n);

	boolean visit(ExpressionsList n);

	void endVisit(ExpressionsList n);

	boolean visit(ExternalKW0 n);

	void endVisit(ExternalKW0 n);

	boolean visit(ExternalKW1 n);

	void endVisit(ExternalKW1 n);

	boolean visit(FetchPart0 n);

	void endVisit(FetchPart0 n);

	boolean visit(FetchPart1 n);

	void endVisit(FetchPart1 n);

	boolean visit(FetchPart2 n);

	void endVisit(FetchPart2 n);

	boolean visit(FetchPartList n);

	void endVisit(FetchPartList n);

	boolean visit(FetchStatement n);

	void endVisit(FetchStatement n);

	boolean visit(FigurativeConstant n);

	void endVisit(FigurativeConstant n);

	boolean visit(FileDeclAttribute0 n);

	void endVisit(FileDeclAttribute0 n);

	boolean visit(FileDeclAttribute1 n);

	void endVisit(FileDeclAttribute1 n);

	boolean visit(FileDeclAttribute2 n);

	void endVisit(FileDeclAttribute2 n);

	boolean visit(FileDeclAttribute3 n);

	void endVisit(FileDeclAttribute3 n);

	boolean visit(FileDeclAttribute4 n);

	void endVisit(FileDeclAttribute4 n);

	boolean visit(FileDeclAttribute5 n);

	void endVisit(FileDeclAttribute5 n);

	boolean visit(FileDeclAttribute6 n);

	void endVisit(FileDeclAttribute6 n);

	boolean visit(FileDeclAttribute7 n);

	void endVisit(FileDeclAttribute7 n);

	boolean visit(FileDeclAttribute8 n);

	void endVisit(FileDeclAttribute8 n);

	boolean visit(FileDeclAttribute9 n);

	void endVisit(FileDeclAttribute9 n);

	boolean visit(FileDeclAttributeList n);

	void endVisit(FileDeclAttributeList n);

	boolean visit(FileKWOptional0 n);

	void endVisit(FileKWOptional0 n);

	boolean visit(FileKWOptional1 n);

	void endVisit(FileKWOptional1 n);

	boolean visit(FileName n);

	void endVisit(FileName n);

	boolean visit(FileNameList n);

	void endVisit(FileNameList n);

	boolean visit(FileOptions0 n);

	void endVisit(FileOptions0 n);

	boolean visit(FileOptions1 n);

	void endVisit(FileOptions1 n);

	boolean visit(FileOptions10 n);

	void endVisit(FileOptions10 n);

	boolean visit(FileOptions2 n);

	void endVisit(FileOptions2 n);

	boolean visit(FileOptions3 n);

	void endVisit(FileOptions3 n);

	boolean visit(FileOptions4 n);

	void endVisit(FileOptions4 n);

	boolean visit(FileOptions5 n);

	void endVisit(FileOptions5 n);

	boolean visit(FileOptions6 n);

	void endVisit(FileOptions6 n);

	boolean visit(FileOptions7 n);

	void endVisit(FileOptions7 n);

	boolean visit(FileOptions8 n);

	void endVisit(FileOptions8 n);

	boolean visit(FileOptions9 n);

	void endVisit(FileOptions9 n);

	boolean visit(FileOptionsGroup n);

	void endVisit(FileOptionsGroup n);

	boolean visit(FileOptionsGroupList n);

	void endVisit(FileOptionsGroupList n);

	boolean visit(FileOptionsList n);

	void endVisit(FileOptionsList n);

	boolean visit(FixedPrecisionSpecification n);

	void endVisit(FixedPrecisionSpecification n);

	boolean visit(FloatPrecisionSpecification n);

	void endVisit(FloatPrecisionSpecification n);

	boolean visit(FlushStatement n);

	void endVisit(FlushStatement n);

	boolean visit(ForceAttribute n);

	void endVisit(ForceAttribute n);

	boolean visit(ForceOption n);

	void endVisit(ForceOption n);

	boolean visit(ForceOptionList n);

	void endVisit(ForceOptionList n);

	boolean visit(FormatItem0 n);

	void endVisit(FormatItem0 n);

	boolean visit(FormatItem1 n);

	void endVisit(FormatItem1 n);

	boolean visit(FormatItem10 n);

	void endVisit(FormatItem10 n);

	boolean visit(FormatItem11 n);

	void endVisit(FormatItem11 n);

	boolean visit(FormatItem12 n);

	void endVisit(FormatItem12 n);

	boolean visit(FormatItem13 n);

	void endVisit(FormatItem13 n);

	boolean visit(FormatItem14 n);

	void endVisit(FormatItem14 n);

	boolean visit(FormatItem2 n);

	void endVisit(FormatItem2 n);

	boolean visit(FormatItem3 n);

	void endVisit(FormatItem3 n);

	boolean visit(FormatItem4 n);

	void endVisit(FormatItem4 n);

	boolean visit(FormatItem5 n);

	void endVisit(FormatItem5 n);

	boolean visit(FormatItem6 n);

	void endVisit(FormatItem6 n);

	boolean visit(FormatItem7 n);

	void endVisit(FormatItem7 n);

	boolean visit(FormatItem8 n);

	void endVisit(FormatItem8 n);

	boolean visit(FormatItem9 n);

	void endVisit(FormatItem9 n);

	boolean visit(FormatItemList n);

	void endVisit(FormatItemList n);

	boolean visit(FormatList0 n);

	void endVisit(FormatList0 n);

	boolean visit(FormatList1 n);

	void endVisit(FormatList1 n);

	boolean visit(FormatListList n);

	void endVisit(FormatListList n);

	boolean visit(FormatStatement n);

	void endVisit(FormatStatement n);

	boolean visit(FreeBasedPart n);

	void endVisit(FreeBasedPart n);

	boolean visit(FreeBasedPartList n);

	void endVisit(FreeBasedPartList n);

	boolean visit(FreeBasedVarSt n);

	void endVisit(FreeBasedVarSt n);

	boolean visit(FreeControlledVarSt n);

	void endVisit(FreeControlledVarSt n);

	boolean visit(GenericAsterisk n);

	void endVisit(GenericAsterisk n);

	boolean visit(GenericAsteriskList n);

	void endVisit(GenericAsteriskList n);

	boolean visit(GenericAttribute0 n);

	void endVisit(GenericAttribute0 n);

	boolean visit(GenericAttribute1 n);

	void endVisit(GenericAttribute1 n);

	boolean visit(GenericAttribute2 n);

	void endVisit(GenericAttribute2 n);

	boolean visit(GenericDescriptor0 n);

	void endVisit(GenericDescriptor0 n);

	boolean visit(GenericDescriptor1 n);

	void endVisit(GenericDescriptor1 n);

	boolean visit(GenericDescriptor2 n);

	void endVisit(GenericDescriptor2 n);

	boolean visit(GenericDescriptorAttribute0 n);

	void endVisit(GenericDescriptorAttribute0 n);

	boolean visit(GenericDescriptorAttribute1 n);

	void endVisit(GenericDescriptorAttribute1 n);

	boolean visit(GenericDescriptorAttribute2 n);

	void endVisit(GenericDescriptorAttribute2 n);

	boolean visit(GenericDescriptorAttribute3 n);

	void endVisit(GenericDescriptorAttribute3 n);

	boolean visit(GenericDescriptorAttribute4 n);

	void endVisit(GenericDescriptorAttribute4 n);

	boolean visit(GenericDescriptorAttribute5 n);

	void endVisit(GenericDescriptorAttribute5 n);

	boolean visit(GenericDescriptorAttribute6 n);

	void endVisit(GenericDescriptorAttribute6 n);

	boolean visit(GenericDescriptorAttribute7 n);

	void endVisit(GenericDescriptorAttribute7 n);

	boolean visit(GenericDescriptorAttributeList n);

	void endVisit(GenericDescriptorAttributeList n);

	boolean visit(GenericDescriptorList n);

	void endVisit(GenericDescriptorList n);

	boolean visit(GenericReference n);

	void endVisit(GenericReference n);

	boolean visit(GenericReferenceList n);

	void endVisit(GenericReferenceList n);

	boolean visit(GetAttributes n);

	void endVisit(GetAttributes n);

	boolean visit(GetAttributesList n);

	void endVisit(GetAttributesList n);

	boolean visit(GetStatement n);

	void endVisit(GetStatement n);

	boolean visit(GotoDirective0 n);

	void endVisit(GotoDirective0 n);

	boolean visit(GotoDirective1 n);

	void endVisit(GotoDirective1 n);

	boolean visit(GotoStatement n);

	void endVisit(GotoStatement n);

	boolean visit(Handle n);

	void endVisit(Handle n);

	boolean visit(HexGraphicBitCharLiteral0 n);

	void endVisit(HexGraphicBitCharLiteral0 n);

	boolean visit(HexGraphicBitCharLiteral1 n);

	void endVisit(HexGraphicBitCharLiteral1 n);

	boolean visit(IdentifierDescription0 n);

	void endVisit(IdentifierDescription0 n);

	boolean visit(IdentifierDescription1 n);

	void endVisit(IdentifierDescription1 n);

	boolean visit(Identifiers n);

	void endVisit(Identifiers n);

	boolean visit(IdentifiersList n);

	void endVisit(IdentifiersList n);

	boolean visit(IfBlock n);

	void endVisit(IfBlock n);

	boolean visit(IfDirective0 n);

	void endVisit(IfDirective0 n);

	boolean visit(IfDirective1 n);

	void endVisit(IfDirective1 n);

	boolean visit(IfElseBlock n);

	void endVisit(IfElseBlock n);

	boolean visit(IfStatement n);

	void endVisit(IfStatement n);

	boolean visit(IncludeDirective0 n);

	void endVisit(IncludeDirective0 n);

	boolean visit(IncludeDirective1 n);

	void endVisit(IncludeDirective1 n);

	boolean visit(IncludeDirective2 n);

	void endVisit(IncludeDirective2 n);

	boolean visit(IncludeDirective3 n);

	void endVisit(IncludeDirective3 n);

	boolean visit(IncludeDirective4 n);

	void endVisit(IncludeDirective4 n);

	boolean visit(IncludeDirective5 n);

	void endVisit(IncludeDirective5 n);

	boolean visit(IncludeDirective6 n);

	void endVisit(IncludeDirective6 n);

	boolean visit(IncludeDirective7 n);

	void endVisit(IncludeDirective7 n);

	boolean visit(IndforAttribute n);

	void endVisit(IndforAttribute n);

	boolean visit(InitToVaryingType0 n);

	void endVisit(InitToVaryingType0 n);

	boolean visit(InitToVaryingType1 n);

	void endVisit(InitToVaryingType1 n);

	boolean visit(InitacrossAttr n);

	void endVisit(InitacrossAttr n);

	boolean visit(InitialAttr0 n);

	void endVisit(InitialAttr0 n);

	boolean visit(InitialAttr1 n);

	void endVisit(InitialAttr1 n);

	boolean visit(InitialAttr2 n);

	void endVisit(InitialAttr2 n);

	boolean visit(InitialAttr3 n);

	void endVisit(InitialAttr3 n);

	boolean visit(InitialAttribute0 n);

	void endVisit(InitialAttribute0 n);

	boolean visit(InitialAttribute1 n);

	void endVisit(InitialAttribute1 n);

	boolean visit(InscanDirective0 n);

	void endVisit(InscanDirective0 n);

	boolean visit(InscanDirective1 n);

	void endVisit(InscanDirective1 n);

	boolean visit(InscanDirective2 n);

	void endVisit(InscanDirective2 n);

	boolean visit(InscanDirective3 n);

	void endVisit(InscanDirective3 n);

	boolean visit(InternalKW0 n);

	void endVisit(InternalKW0 n);

	boolean visit(InternalKW1 n);

	void endVisit(InternalKW1 n);

	boolean visit(Item n);

	void endVisit(Item n);

	boolean visit(ItemList n);

	void endVisit(ItemList n);

	boolean visit(ItemRepeatableList n);

	void endVisit(ItemRepeatableList n);

	boolean visit(IterateDirective0 n);

	void endVisit(IterateDirective0 n);

	boolean visit(IterateDirective1 n);

	void endVisit(IterateDirective1 n);

	boolean visit(IterateStatement0 n);

	void endVisit(IterateStatement0 n);

	boolean visit(IterateStatement1 n);

	void endVisit(IterateStatement1 n);

	boolean visit(IterationItem0 n);

	void endVisit(IterationItem0 n);

	boolean visit(IterationItem1 n);

	void endVisit(IterationItem1 n);

	boolean visit(IterationSpecification0 n);

	void endVisit(IterationSpecification0 n);

	boolean visit(IterationSpecification1 n);

	void endVisit(IterationSpecification1 n);

	boolean visit(JSONAttribute0 n);

	void endVisit(JSONAttribute0 n);

	boolean visit(JSONAttribute1 n);

	void endVisit(JSONAttribute1 n);

	boolean visit(JSONAttribute2 n);

	void endVisit(JSONAttribute2 n);

	boolean visit(JSONAttribute3 n);

	void endVisit(JSONAttribute3 n);

	boolean visit(Label n);

	void endVisit(Label n);

	boolean visit(LabelAttr0 n);

	void endVisit(LabelAttr0 n);

	boolean visit(LabelAttr1 n);

	void endVisit(LabelAttr1 n);

	boolean visit(LabelAttr2 n);

	void endVisit(LabelAttr2 n);

	boolean visit(LabelList n);

	void endVisit(LabelList n);

	boolean visit(LabelReference n);

	void endVisit(LabelReference n);

	boolean visit(LabeledPreprocStatement n);

	void endVisit(LabeledPreprocStatement n);

	boolean visit(LeaveDirective0 n);

	void endVisit(LeaveDirective0 n);

	boolean visit(LeaveDirective1 n);

	void endVisit(LeaveDirective1 n);

	boolean visit(LeaveStatement0 n);

	void endVisit(LeaveStatement0 n);

	boolean visit(LeaveStatement1 n);

	void endVisit(LeaveStatement1 n);

	boolean visit(Level n);

	void endVisit(Level n);

	boolean visit(LikeAttr n);

	void endVisit(LikeAttr n);

	boolean visit(LineDirective n);

	void endVisit(LineDirective n);

	boolean visit(LocateStatement n);

	void endVisit(LocateStatement n);

	boolean visit(LocateStatementClauses0 n);

	void endVisit(LocateStatementClauses0 n);

	boolean visit(LocateStatementClauses1 n);

	void endVisit(LocateStatementClauses1 n);

	boolean visit(LocateStatementClauses2 n);

	void endVisit(LocateStatementClauses2 n);

	boolean visit(LocateStatementClausesList n);

	void endVisit(LocateStatementClausesList n);

	boolean visit(LocatesAttribute n);

	void endVisit(LocatesAttribute n);

	boolean visit(LocationReference0 n);

	void endVisit(LocationReference0 n);

	boolean visit(LocationReference1 n);

	void endVisit(LocationReference1 n);

	boolean visit(LocationReference2 n);

	void endVisit(LocationReference2 n);

	boolean visit(LocationReference3 n);

	void endVisit(LocationReference3 n);

	boolean visit(LocatorQualifier n);

	void endVisit(LocatorQualifier n);

	boolean visit(LocatorSign0 n);

	void endVisit(LocatorSign0 n);

	boolean visit(LoopConditionOptional0 n);

	void endVisit(LoopConditionOptional0 n);

	boolean visit(LoopConditionOptional1 n);

	void endVisit(LoopConditionOptional1 n);

	boolean visit(LoopConditionOptional2 n);

	void endVisit(LoopConditionOptional2 n);

	boolean visit(LoopConditionOptional3 n);

	void endVisit(LoopConditionOptional3 n);

	boolean visit(LowerBound n);

	void endVisit(LowerBound n);

	boolean visit(MacroArgList n);

	void endVisit(MacroArgList n);

	boolean visit(MacroArgsList n);

	void endVisit(MacroArgsList n);

	boolean visit(MacroAttributeList n);

	void endVisit(MacroAttributeList n);

	boolean visit(MacroCall0 n);

	void endVisit(MacroCall0 n);

	boolean visit(MacroCall1 n);

	void endVisit(MacroCall1 n);

	boolean visit(MacroDoBlock n);

	void endVisit(MacroDoBlock n);

	boolean visit(MacroElseBlock n);

	void endVisit(MacroElseBlock n);

	boolean visit(MacroIdentifiers n);

	void endVisit(MacroIdentifiers n);

	boolean visit(MacroIfBlock n);

	void endVisit(MacroIfBlock n);

	boolean visit(MacroIfElseBlock n);

	void endVisit(MacroIfElseBlock n);

	boolean visit(MacroOtherwiseBlock n);

	void endVisit(MacroOtherwiseBlock n);

	boolean visit(MacroProcedureBlock n);

	void endVisit(MacroProcedureBlock n);

	boolean visit(MacroProgramBlock n);

	void endVisit(MacroProgramBlock n);

	boolean visit(MacroSelectBlock n);

	void endVisit(MacroSelectBlock n);

	boolean visit(MacroWhenBlock n);

	void endVisit(MacroWhenBlock n);

	boolean visit(MinorStructureAttributesList n);

	void endVisit(MinorStructureAttributesList n);

	boolean visit(MinorStructures0 n);

	void endVisit(MinorStructures0 n);

	boolean visit(MinorStructures1 n);

	void endVisit(MinorStructures1 n);

	boolean visit(MinorStructuresList n);

	void endVisit(MinorStructuresList n);

	boolean visit(MinorStructuresOptional n);

	void endVisit(MinorStructuresOptional n);

	boolean visit(NodeReference n);

	void endVisit(NodeReference n);

	boolean visit(NonAssignableKW0 n);

	void endVisit(NonAssignableKW0 n);

	boolean visit(NonAssignableKW1 n);

	void endVisit(NonAssignableKW1 n);

	boolean visit(NonConnectedKW0 n);

	void endVisit(NonConnectedKW0 n);

	boolean visit(NonConnectedKW1 n);

	void endVisit(NonConnectedKW1 n);

	boolean visit(NonDataAttributes0 n);

	void endVisit(NonDataAttributes0 n);

	boolean visit(NonDataAttributes1 n);

	void endVisit(NonDataAttributes1 n);

	boolean visit(NonDataAttributes10 n);

	void endVisit(NonDataAttributes10 n);

	boolean visit(NonDataAttributes11 n);

	void endVisit(NonDataAttributes11 n);

	boolean visit(NonDataAttributes12 n);

	void endVisit(NonDataAttributes12 n);

	boolean visit(NonDataAttributes13 n);

	void endVisit(NonDataAttributes13 n);

	boolean visit(NonDataAttributes14 n);

	void endVisit(NonDataAttributes14 n);

	boolean visit(NonDataAttributes15 n);

	void endVisit(NonDataAttributes15 n);

	boolean visit(NonDataAttributes16 n);

	void endVisit(NonDataAttributes16 n);

	boolean visit(NonDataAttributes17 n);

	void endVisit(NonDataAttributes17 n);

	boolean visit(NonDataAttributes18 n);

	void endVisit(NonDataAttributes18 n);

	boolean visit(NonDataAttributes19 n);

	void endVisit(NonDataAttributes19 n);

	boolean visit(NonDataAttributes2 n);

	void endVisit(NonDataAttributes2 n);

	boolean visit(NonDataAttributes20 n);

	void endVisit(NonDataAttributes20 n);

	boolean visit(NonDataAttributes21 n);

	void endVisit(NonDataAttributes21 n);

	boolean visit(NonDataAttributes3 n);

	void endVisit(NonDataAttributes3 n);

	boolean visit(NonDataAttributes4 n);

	void endVisit(NonDataAttributes4 n);

	boolean visit(NonDataAttributes5 n);

	void endVisit(NonDataAttributes5 n);

	boolean visit(NonDataAttributes6 n);

	void endVisit(NonDataAttributes6 n);

	boolean visit(NonDataAttributes7 n);

	void endVisit(NonDataAttributes7 n);

	boolean visit(NonDataAttributes8 n);

	void endVisit(NonDataAttributes8 n);

	boolean visit(NonDataAttributes9 n);

	void endVisit(NonDataAttributes9 n);

	boolean visit(NonvaryingKW0 n);

	void endVisit(NonvaryingKW0 n);

	boolean visit(NonvaryingKW1 n);

	void endVisit(NonvaryingKW1 n);

	boolean visit(NoprintDirective n);

	void endVisit(NoprintDirective n);

	boolean visit(NoteDirective n);

	void endVisit(NoteDirective n);

	boolean visit(NoteDirective0 n);

	void endVisit(NoteDirective0 n);

	boolean visit(NoteDirective1 n);

	void endVisit(NoteDirective1 n);

	boolean visit(NoteDirective2 n);

	void endVisit(NoteDirective2 n);

	boolean visit(NoteDirective3 n);

	void endVisit(NoteDirective3 n);

	boolean visit(NullDirective0 n);

	void endVisit(NullDirective0 n);

	boolean visit(NullDirective1 n);

	void endVisit(NullDirective1 n);

	boolean visit(NullStatement n);

	void endVisit(NullStatement n);

	boolean visit(NumberConstant0 n);

	void endVisit(NumberConstant0 n);

	boolean visit(NumberConstant1 n);

	void endVisit(NumberConstant1 n);

	boolean visit(NumberConstant2 n);

	void endVisit(NumberConstant2 n);

	boolean visit(NumberConstantList n);

	void endVisit(NumberConstantList n);

	boolean visit(NumericPictureData n);

	void endVisit(NumericPictureData n);

	boolean visit(Offset0 n);

	void endVisit(Offset0 n);

	boolean visit(Offset1 n);

	void endVisit(Offset1 n);

	boolean visit(OnStatement0 n);

	void endVisit(OnStatement0 n);

	boolean visit(OnStatement1 n);

	void endVisit(OnStatement1 n);

	boolean visit(OnStatement2 n);

	void endVisit(OnStatement2 n);

	boolean visit(OnStatement3 n);

	void endVisit(OnStatement3 n);

	boolean visit(OnStatementBlock n);

	void endVisit(OnStatementBlock n);

	boolean visit(OpenStatement n);

	void endVisit(OpenStatement n);

	boolean visit(OptionalAnswerColumnOption n);

	void endVisit(OptionalAnswerColumnOption n);

	boolean visit(OptionalAnswerControlOption0 n);

	void endVisit(OptionalAnswerControlOption0 n);

	boolean visit(OptionalAnswerControlOption1 n);

	void endVisit(OptionalAnswerControlOption1 n);

	boolean visit(OptionalAnswerControlOption2 n);

	void endVisit(OptionalAnswerControlOption2 n);

	boolean visit(OptionalAnswerMarginsOption0 n);

	void endVisit(OptionalAnswerMarginsOption0 n);

	boolean visit(OptionalAnswerMarginsOption1 n);

	void endVisit(OptionalAnswerMarginsOption1 n);

	boolean visit(OptionalBoundsRepeatable n);

	void endVisit(OptionalBoundsRepeatable n);

	boolean visit(OptionalDESC n);

	void endVisit(OptionalDESC n);

	boolean visit(OptionalLength0 n);

	void endVisit(OptionalLength0 n);

	boolean visit(OptionalLength1 n);

	void endVisit(OptionalLength1 n);

	boolean visit(OptionalROUTCDE n);

	void endVisit(OptionalROUTCDE n);

	boolean visit(OptionalReply n);

	void endVisit(OptionalReply n);

	boolean visit(OptionalTextClause n);

	void endVisit(OptionalTextClause n);

	boolean visit(Ordinal0 n);

	void endVisit(Ordinal0 n);

	boolean visit(Ordinal1 n);

	void endVisit(Ordinal1 n);

	boolean visit(OrdinalValueList n);

	void endVisit(OrdinalValueList n);

	boolean visit(OrdinalValueListList n);

	void endVisit(OrdinalValueListList n);

	boolean visit(OtherwiseBlock n);

	void endVisit(OtherwiseBlock n);

	boolean visit(OtherwiseClause n);

	void endVisit(OtherwiseClause n);

	boolean visit(OtherwiseDirective n);

	void endVisit(OtherwiseDirective n);

	boolean visit(OtherwiseKeyword0 n);

	void endVisit(OtherwiseKeyword0 n);

	boolean visit(OtherwiseKeyword1 n);

	void endVisit(OtherwiseKeyword1 n);

	boolean visit(P1BinaryExpression n);

	void endVisit(P1BinaryExpression n);

	boolean visit(P1InfixOperators n);

	void endVisit(P1InfixOperators n);

	boolean visit(P2BinaryExpression n);

	void endVisit(P2BinaryExpression n);

	boolean visit(P2InfixOperators0 n);

	void endVisit(P2InfixOperators0 n);

	boolean visit(P2InfixOperators1 n);

	void endVisit(P2InfixOperators1 n);

	boolean visit(P3BinaryExpression n);

	void endVisit(P3BinaryExpression n);

	boolean visit(P3InfixOperators0 n);

	void endVisit(P3InfixOperators0 n);

	boolean visit(P3InfixOperators1 n);

	void endVisit(P3InfixOperators1 n);

	boolean visit(P4BinaryExpression n);

	void endVisit(P4BinaryExpression n);

	boolean visit(P4InfixOperators n);

	void endVisit(P4InfixOperators n);

	boolean visit(P5BinaryExpression n);

	void endVisit(P5BinaryExpression n);

	boolean visit(P5InfixOperators0 n);

	void endVisit(P5InfixOperators0 n);

	boolean visit(P5InfixOperators1 n);

	void endVisit(P5InfixOperators1 n);

	boolean visit(P5InfixOperators2 n);

	void endVisit(P5InfixOperators2 n);

	boolean visit(P5InfixOperators3 n);

	void endVisit(P5InfixOperators3 n);

	boolean visit(P5InfixOperators4 n);

	void endVisit(P5InfixOperators4 n);

	boolean visit(P5InfixOperators5 n);

	void endVisit(P5InfixOperators5 n);

	boolean visit(P5InfixOperators6 n);

	void endVisit(P5InfixOperators6 n);

	boolean visit(P5InfixOperators7 n);

	void endVisit(P5InfixOperators7 n);

	boolean visit(P5InfixOperators8 n);

	void endVisit(P5InfixOperators8 n);

	boolean visit(P6BinaryExpression n);

	void endVisit(P6BinaryExpression n);

	boolean visit(P6InfixOperators n);

	void endVisit(P6InfixOperators n);

	boolean visit(P7BinaryExpression n);

	void endVisit(P7BinaryExpression n);

	boolean visit(P7InfixOperators0 n);

	void endVisit(P7InfixOperators0 n);

	boolean visit(P7InfixOperators1 n);

	void endVisit(P7InfixOperators1 n);

	boolean visit(P7InfixOperators2 n);

	void endVisit(P7InfixOperators2 n);

	boolean visit(PackageBlock n);

	void endVisit(PackageBlock n);

	boolean visit(PackageOptionName0 n);

	void endVisit(PackageOptionName0 n);

	boolean visit(PackageOptionName1 n);

	void endVisit(PackageOptionName1 n);

	boolean visit(PackageOptionName2 n);

	void endVisit(PackageOptionName2 n);

	boolean visit(PackageOptionName3 n);

	void endVisit(PackageOptionName3 n);

	boolean visit(PackageOptionName4 n);

	void endVisit(PackageOptionName4 n);

	boolean visit(PackageOptionName5 n);

	void endVisit(PackageOptionName5 n);

	boolean visit(PackageOptionName6 n);

	void endVisit(PackageOptionName6 n);

	boolean visit(PackageOptionNameList n);

	void endVisit(PackageOptionNameList n);

	boolean visit(PackageOptionsOptional0 n);

	void endVisit(PackageOptionsOptional0 n);

	boolean visit(PackagePhraseList n);

	void endVisit(PackagePhraseList n);

	boolean visit(PackageStart0 n);

	void endVisit(PackageStart0 n);

	boolean visit(PackageStart1 n);

	void endVisit(PackageStart1 n);

	boolean visit(PageDirective n);

	void endVisit(PageDirective n);

	boolean visit(PageSkipLineKWOptional0 n);

	void endVisit(PageSkipLineKWOptional0 n);

	boolean visit(PageSkipLineKWOptional1 n);

	void endVisit(PageSkipLineKWOptional1 n);

	boolean visit(PageSkipLineKWOptional2 n);

	void endVisit(PageSkipLineKWOptional2 n);

	boolean visit(PageSkipLineKWOptional3 n);

	void endVisit(PageSkipLineKWOptional3 n);

	boolean visit(PageSkipLineKWOptional4 n);

	void endVisit(PageSkipLineKWOptional4 n);

	boolean visit(ParameterAttributes0 n);

	void endVisit(ParameterAttributes0 n);

	boolean visit(ParameterAttributes1 n);

	void endVisit(ParameterAttributes1 n);

	boolean visit(ParameterAttributes10 n);

	void endVisit(ParameterAttributes10 n);

	boolean visit(ParameterAttributes2 n);

	void endVisit(ParameterAttributes2 n);

	boolean visit(ParameterAttributes3 n);

	void endVisit(ParameterAttributes3 n);

	boolean visit(ParameterAttributes4 n);

	void endVisit(ParameterAttributes4 n);

	boolean visit(ParameterAttributes5 n);

	void endVisit(ParameterAttributes5 n);

	boolean visit(ParameterAttributes6 n);

	void endVisit(ParameterAttributes6 n);

	boolean visit(ParameterAttributes7 n);

	void endVisit(ParameterAttributes7 n);

	boolean visit(ParameterAttributes8 n);

	void endVisit(ParameterAttributes8 n);

	boolean visit(ParameterAttributes9 n);

	void endVisit(ParameterAttributes9 n);

	boolean visit(ParameterAttributesList n);

	void endVisit(ParameterAttributesList n);

	boolean visit(ParameterDescr0 n);

	void endVisit(ParameterDescr0 n);

	boolean visit(ParameterDescr1 n);

	void endVisit(ParameterDescr1 n);

	boolean visit(ParameterDescr2 n);

	void endVisit(ParameterDescr2 n);

	boolean visit(ParameterKW0 n);

	void endVisit(ParameterKW0 n);

	boolean visit(ParameterKW1 n);

	void endVisit(ParameterKW1 n);

	boolean visit(ParametersOptional0 n);

	void endVisit(ParametersOptional0 n);

	boolean visit(Pl1SourceProgram n);

	void endVisit(Pl1SourceProgram n);

	boolean visit(Pl1SourceProgramList n);

	void endVisit(Pl1SourceProgramList n);

	boolean visit(Pointer n);

	void endVisit(Pointer n);

	boolean visit(PopDirective n);

	void endVisit(PopDirective n);

	boolean visit(PrecisionOptional n);

	void endVisit(PrecisionOptional n);

	boolean visit(PrecisionSpecification0 n);

	void endVisit(PrecisionSpecification0 n);

	boolean visit(PrecisionSpecification1 n);

	void endVisit(PrecisionSpecification1 n);

	boolean visit(Prefix n);

	void endVisit(Prefix n);

	boolean visit(PrefixOp n);

	void endVisit(PrefixOp n);

	boolean visit(PrefixOperators0 n);

	void endVisit(PrefixOperators0 n);

	boolean visit(PrefixOperators1 n);

	void endVisit(PrefixOperators1 n);

	boolean visit(PrintDirective n);

	void endVisit(PrintDirective n);

	boolean visit(ProcedureBlock n);

	void endVisit(ProcedureBlock n);

	boolean visit(ProcedureOptionName0 n);

	void endVisit(ProcedureOptionName0 n);

	boolean visit(ProcedureOptionName1 n);

	void endVisit(ProcedureOptionName1 n);

	boolean visit(ProcedureOptionName10 n);

	void endVisit(ProcedureOptionName10 n);

	boolean visit(ProcedureOptionName11 n);

	void endVisit(ProcedureOptionName11 n);

	boolean visit(ProcedureOptionName12 n);

	void endVisit(ProcedureOptionName12 n);

	boolean visit(ProcedureOptionName13 n);

	void endVisit(ProcedureOptionName13 n);

	boolean visit(ProcedureOptionName14 n);

	void endVisit(ProcedureOptionName14 n);

	boolean visit(ProcedureOptionName15 n);

	void endVisit(ProcedureOptionName15 n);

	boolean visit(ProcedureOptionName16 n);

	void endVisit(ProcedureOptionName16 n);

	boolean visit(ProcedureOptionName17 n);

	void endVisit(ProcedureOptionName17 n);

	boolean visit(ProcedureOptionName18 n);

	void endVisit(ProcedureOptionName18 n);

	boolean visit(ProcedureOptionName19 n);

	void endVisit(ProcedureOptionName19 n);

	boolean visit(ProcedureOptionName2 n);

	void endVisit(ProcedureOptionName2 n);

	boolean visit(ProcedureOptionName20 n);

	void endVisit(ProcedureOptionName20 n);

	boolean visit(ProcedureOptionName21 n);

	void endVisit(ProcedureOptionName21 n);

	boolean visit(ProcedureOptionName22 n);

	void endVisit(ProcedureOptionName22 n);

	boolean visit(ProcedureOptionName23 n);

	void endVisit(ProcedureOptionName23 n);

	boolean visit(ProcedureOptionName24 n);

	void endVisit(ProcedureOptionName24 n);

	boolean visit(ProcedureOptionName25 n);

	void endVisit(ProcedureOptionName25 n);

	boolean visit(ProcedureOptionName26 n);

	void endVisit(ProcedureOptionName26 n);

	boolean visit(ProcedureOptionName27 n);

	void endVisit(ProcedureOptionName27 n);

	boolean visit(ProcedureOptionName28 n);

	void endVisit(ProcedureOptionName28 n);

	boolean visit(ProcedureOptionName29 n);

	void endVisit(ProcedureOptionName29 n);

	boolean visit(ProcedureOptionName3 n);

	void endVisit(ProcedureOptionName3 n);

	boolean visit(ProcedureOptionName30 n);

	void endVisit(ProcedureOptionName30 n);

	boolean visit(ProcedureOptionName31 n);

	void endVisit(ProcedureOptionName31 n);

	boolean visit(ProcedureOptionName32 n);

	void endVisit(ProcedureOptionName32 n);

	boolean visit(ProcedureOptionName33 n);

	void endVisit(ProcedureOptionName33 n);

	boolean visit(ProcedureOptionName34 n);

	void endVisit(ProcedureOptionName34 n);

	boolean visit(ProcedureOptionName35 n);

	void endVisit(ProcedureOptionName35 n);

	boolean visit(ProcedureOptionName36 n);

	void endVisit(ProcedureOptionName36 n);

	boolean visit(ProcedureOptionName37 n);

	void endVisit(ProcedureOptionName37 n);

	boolean visit(ProcedureOptionName38 n);

	void endVisit(ProcedureOptionName38 n);

	boolean visit(ProcedureOptionName39 n);

	void endVisit(ProcedureOptionName39 n);

	boolean visit(ProcedureOptionName4 n);

	void endVisit(ProcedureOptionName4 n);

	boolean visit(ProcedureOptionName5 n);

	void endVisit(ProcedureOptionName5 n);

	boolean visit(ProcedureOptionName6 n);

	void endVisit(ProcedureOptionName6 n);

	boolean visit(ProcedureOptionName7 n);

	void endVisit(ProcedureOptionName7 n);

	boolean visit(ProcedureOptionName8 n);

	void endVisit(ProcedureOptionName8 n);

	boolean visit(ProcedureOptionName9 n);

	void endVisit(ProcedureOptionName9 n);

	boolean visit(ProcedureOptionNameList n);

	void endVisit(ProcedureOptionNameList n);

	boolean visit(ProcedureOptions n);

	void endVisit(ProcedureOptions n);

	boolean visit(ProcedureStartClause0 n);

	void endVisit(ProcedureStartClause0 n);

	boolean visit(ProcedureStartClause1 n);

	void endVisit(ProcedureStartClause1 n);

	boolean visit(ProcedureStartClause2 n);

	void endVisit(ProcedureStartClause2 n);

	boolean visit(ProcedureStartClauseList n);

	void endVisit(ProcedureStartClauseList n);

	boolean visit(ProcedureStatement n);

	void endVisit(ProcedureStatement n);

	boolean visit(ProcedureStatement0 n);

	void endVisit(ProcedureStatement0 n);

	boolean visit(ProcedureStatement1 n);

	void endVisit(ProcedureStatement1 n);

	boolean visit(ProcessDirective0 n);

	void endVisit(ProcessDirective0 n);

	boolean visit(ProcessDirective1 n);

	void endVisit(ProcessDirective1 n);

	boolean visit(ProcessDirective2 n);

	void endVisit(ProcessDirective2 n);

	boolean visit(ProcessDirective3 n);

	void endVisit(ProcessDirective3 n);

	boolean visit(ProcessDirectiveList n);

	void endVisit(ProcessDirectiveList n);

	boolean visit(ProgramBlock n);

	void endVisit(ProgramBlock n);

	boolean visit(ProgramControlData0 n);

	void endVisit(ProgramControlData0 n);

	boolean visit(ProgramControlData1 n);

	void endVisit(ProgramControlData1 n);

	boolean visit(ProgramControlData2 n);

	void endVisit(ProgramControlData2 n);

	boolean visit(ProgramControlData3 n);

	void endVisit(ProgramControlData3 n);

	boolean visit(ProgramControlData4 n);

	void endVisit(ProgramControlData4 n);

	boolean visit(ProgramControlData5 n);

	void endVisit(ProgramControlData5 n);

	boolean visit(ProgramControlData6 n);

	void endVisit(ProgramControlData6 n);

	boolean visit(ProgramControlData8 n);

	void endVisit(ProgramControlData8 n);

	boolean visit(PushDirective n);

	void endVisit(PushDirective n);

	boolean visit(PutAttributes n);

	void endVisit(PutAttributes n);

	boolean visit(PutAttributesList n);

	void endVisit(PutAttributesList n);

	boolean visit(PutStatement n);

	void endVisit(PutStatement n);

	boolean visit(QualifiedReference0 n);

	void endVisit(QualifiedReference0 n);

	boolean visit(QualifiedReference1 n);

	void endVisit(QualifiedReference1 n);

	boolean visit(QualifyBlock n);

	void endVisit(QualifyBlock n);

	boolean visit(QualifyStatement n);

	void endVisit(QualifyStatement n);

	boolean visit(RangeSpec0 n);

	void endVisit(RangeSpec0 n);

	boolean visit(RangeSpec1 n);

	void endVisit(RangeSpec1 n);

	boolean visit(RangeSpecList n);

	void endVisit(RangeSpecList n);

	boolean visit(ReadAttributeOptions0 n);

	void endVisit(ReadAttributeOptions0 n);

	boolean visit(ReadAttributeOptions1 n);

	void endVisit(ReadAttributeOptions1 n);

	boolean visit(ReadAttributeOptions2 n);

	void endVisit(ReadAttributeOptions2 n);

	boolean visit(ReadAttributeOptions3 n);

	void endVisit(ReadAttributeOptions3 n);

	boolean visit(ReadAttributeOptions4 n);

	void endVisit(ReadAttributeOptions4 n);

	boolean visit(ReadAttributeOptions5 n);

	void endVisit(ReadAttributeOptions5 n);

	boolean visit(ReadAttributeOptionsList n);

	void endVisit(ReadAttributeOptionsList n);

	boolean visit(ReadStatement n);

	void endVisit(ReadStatement n);

	boolean visit(RealFormatItem0 n);

	void endVisit(RealFormatItem0 n);

	boolean visit(RealFormatItem1 n);

	void endVisit(RealFormatItem1 n);

	boolean visit(RealFormatItem2 n);

	void endVisit(RealFormatItem2 n);

	boolean visit(RealFormatItem3 n);

	void endVisit(RealFormatItem3 n);

	boolean visit(RealFormatItem4 n);

	void endVisit(RealFormatItem4 n);

	boolean visit(RealFormatItem5 n);

	void endVisit(RealFormatItem5 n);

	boolean visit(Reference0 n);

	void endVisit(Reference0 n);

	boolean visit(Reference1 n);

	void endVisit(Reference1 n);

	boolean visit(Reference2 n);

	void endVisit(Reference2 n);

	boolean visit(ReferenceList n);

	void endVisit(ReferenceList n);

	boolean visit(ReinitStatement n);

	void endVisit(ReinitStatement n);

	boolean visit(ReleaseStatement0 n);

	void endVisit(ReleaseStatement0 n);

	boolean visit(ReleaseStatement1 n);

	void endVisit(ReleaseStatement1 n);

	boolean visit(RepeatConditionOptional0 n);

	void endVisit(RepeatConditionOptional0 n);

	boolean visit(RepeatConditionOptional1 n);

	void endVisit(RepeatConditionOptional1 n);

	boolean visit(RepeatConditionOptional2 n);

	void endVisit(RepeatConditionOptional2 n);

	boolean visit(RepeatConditionOptional3 n);

	void endVisit(RepeatConditionOptional3 n);

	boolean visit(RepeatConditionOptional4 n);

	void endVisit(RepeatConditionOptional4 n);

	boolean visit(RepeatConditionOptional5 n);

	void endVisit(RepeatConditionOptional5 n);

	boolean visit(RepeatConditionOptional6 n);

	void endVisit(RepeatConditionOptional6 n);

	boolean visit(ReplaceDirective n);

	void endVisit(ReplaceDirective n);

	boolean visit(Reserved0 n);

	void endVisit(Reserved0 n);

	boolean visit(Reserved1 n);

	void endVisit(Reserved1 n);

	boolean visit(ReservesOptional0 n);

	void endVisit(ReservesOptional0 n);

	boolean visit(ReservesOptional1 n);

	void endVisit(ReservesOptional1 n);

	boolean visit(ResignalStatement n);

	void endVisit(ResignalStatement n);

	boolean visit(ReturnStatement0 n);

	void endVisit(ReturnStatement0 n);

	boolean visit(ReturnStatement1 n);

	void endVisit(ReturnStatement1 n);

	boolean visit(ReturnsAttribute0 n);

	void endVisit(ReturnsAttribute0 n);

	boolean visit(ReturnsAttribute1 n);

	void endVisit(ReturnsAttribute1 n);

	boolean visit(ReturnsAttribute2 n);

	void endVisit(ReturnsAttribute2 n);

	boolean visit(ReturnsAttribute3 n);

	void endVisit(ReturnsAttribute3 n);

	boolean visit(ReturnsAttributeList n);

	void endVisit(ReturnsAttributeList n);

	boolean visit(ReturnsOptional n);

	void endVisit(ReturnsOptional n);

	boolean visit(RevertStatement n);

	void endVisit(RevertStatement n);

	boolean visit(RewriteClauses0 n);

	void endVisit(RewriteClauses0 n);

	boolean visit(RewriteClauses1 n);

	void endVisit(RewriteClauses1 n);

	boolean visit(RewriteClauses2 n);

	void endVisit(RewriteClauses2 n);

	boolean visit(RewriteClausesList n);

	void endVisit(RewriteClausesList n);

	boolean visit(RewriteStatement n);

	void endVisit(RewriteStatement n);

	boolean visit(SQLType n);

	void endVisit(SQLType n);

	boolean visit(ScopeAttribute n);

	void endVisit(ScopeAttribute n);

	boolean visit(SelectBlock n);

	void endVisit(SelectBlock n);

	boolean visit(SelectDirectiveStatement0 n);

	void endVisit(SelectDirectiveStatement0 n);

	boolean visit(SelectDirectiveStatement1 n);

	void endVisit(SelectDirectiveStatement1 n);

	boolean visit(SelectStatement n);

	void endVisit(SelectStatement n);

	boolean visit(SequentialKW0 n);

	void endVisit(SequentialKW0 n);

	boolean visit(SequentialKW1 n);

	void endVisit(SequentialKW1 n);

	boolean visit(Sign0 n);

	void endVisit(Sign0 n);

	boolean visit(Sign1 n);

	void endVisit(Sign1 n);

	boolean visit(SignalStatement n);

	void endVisit(SignalStatement n);

	boolean visit(SignedIntegerLiteral n);

	void endVisit(SignedIntegerLiteral n);

	boolean visit(SkipDirective0 n);

	void endVisit(SkipDirective0 n);

	boolean visit(SkipDirective1 n);

	void endVisit(SkipDirective1 n);

	boolean visit(SkipKWOptional0 n);

	void endVisit(SkipKWOptional0 n);

	boolean visit(SkipKWOptional1 n);

	void endVisit(SkipKWOptional1 n);

	boolean visit(Specification n);

	void endVisit(Specification n);

	boolean visit(SpecificationList n);

	void endVisit(SpecificationList n);

	boolean visit(StopStatement n);

	void endVisit(StopStatement n);

	boolean visit(StorageAttributes0 n);

	void endVisit(StorageAttributes0 n);

	boolean visit(StorageAttributes1 n);

	void endVisit(StorageAttributes1 n);

	boolean visit(StorageAttributes2 n);

	void endVisit(StorageAttributes2 n);

	boolean visit(StorageAttributes3 n);

	void endVisit(StorageAttributes3 n);

	boolean visit(StorageAttributes4 n);

	void endVisit(StorageAttributes4 n);

	boolean visit(StorageAttributes5 n);

	void endVisit(StorageAttributes5 n);

	boolean visit(StorageAttributes6 n);

	void endVisit(StorageAttributes6 n);

	boolean visit(StringAttribute0 n);

	void endVisit(StringAttribute0 n);

	boolean visit(StringAttribute1 n);

	void endVisit(StringAttribute1 n);

	boolean visit(StringConstant0 n);

	void endVisit(StringConstant0 n);

	boolean visit(StringConstant1 n);

	void endVisit(StringConstant1 n);

	boolean visit(StructDescrPart0 n);

	void endVisit(StructDescrPart0 n);

	boolean visit(StructDescrPart1 n);

	void endVisit(StructDescrPart1 n);

	boolean visit(StructureKW0 n);

	void endVisit(StructureKW0 n);

	boolean visit(StructureKW1 n);

	void endVisit(StructureKW1 n);

	boolean visit(StructureNodeList n);

	void endVisit(StructureNodeList n);

	boolean visit(SubscriptOrArgumentList0 n);

	void endVisit(SubscriptOrArgumentList0 n);

	boolean visit(SubscriptOrArgumentList1 n);

	void endVisit(SubscriptOrArgumentList1 n);

	boolean visit(SuppressAttribute n);

	void endVisit(SuppressAttribute n);

	boolean visit(SuppressOption0 n);

	void endVisit(SuppressOption0 n);

	boolean visit(SuppressOption1 n);

	void endVisit(SuppressOption1 n);

	boolean visit(SuppressOption2 n);

	void endVisit(SuppressOption2 n);

	boolean visit(SuppressOption3 n);

	void endVisit(SuppressOption3 n);

	boolean visit(SuppressOption4 n);

	void endVisit(SuppressOption4 n);

	boolean visit(SuppressOption5 n);

	void endVisit(SuppressOption5 n);

	boolean visit(SuppressOptionList n);

	void endVisit(SuppressOptionList n);

	boolean visit(TokenStatement n);

	void endVisit(TokenStatement n);

	boolean visit(Type0 n);

	void endVisit(Type0 n);

	boolean visit(Type1 n);

	void endVisit(Type1 n);

	boolean visit(UnalignedKW0 n);

	void endVisit(UnalignedKW0 n);

	boolean visit(UnalignedKW1 n);

	void endVisit(UnalignedKW1 n);

	boolean visit(UnaryExpression n);

	void endVisit(UnaryExpression n);

	boolean visit(UnbufferedKW0 n);

	void endVisit(UnbufferedKW0 n);

	boolean visit(UnbufferedKW1 n);

	void endVisit(UnbufferedKW1 n);

	boolean visit(UpperBound n);

	void endVisit(UpperBound n);

	boolean visit(ValueAttr n);

	void endVisit(ValueAttr n);

	boolean visit(ValueList n);

	void endVisit(ValueList n);

	boolean visit(ValueListFrom n);

	void endVisit(ValueListFrom n);

	boolean visit(ValueRange n);

	void endVisit(ValueRange n);

	boolean visit(Varying4KW0 n);

	void endVisit(Varying4KW0 n);

	boolean visit(Varying4KW1 n);

	void endVisit(Varying4KW1 n);

	boolean visit(VaryingKW0 n);

	void endVisit(VaryingKW0 n);

	boolean visit(VaryingKW1 n);

	void endVisit(VaryingKW1 n);

	boolean visit(VaryingType n);

	void endVisit(VaryingType n);

	boolean visit(VaryingzKW0 n);

	void endVisit(VaryingzKW0 n);

	boolean visit(VaryingzKW1 n);

	void endVisit(VaryingzKW1 n);

	boolean visit(WaitStatement n);

	void endVisit(WaitStatement n);

	boolean visit(WhenBlock n);

	void endVisit(WhenBlock n);

	boolean visit(WhenClause0 n);

	void endVisit(WhenClause0 n);

	boolean visit(WhenClause1 n);

	void endVisit(WhenClause1 n);

	boolean visit(WhenDirective n);

	void endVisit(WhenDirective n);

	boolean visit(WhenStatement n);

	void endVisit(WhenStatement n);

	boolean visit(WriteClauses0 n);

	void endVisit(WriteClauses0 n);

	boolean visit(WriteClauses1 n);

	void endVisit(WriteClauses1 n);

	boolean visit(WriteClauses2 n);

	void endVisit(WriteClauses2 n);

	boolean visit(WriteClauses3 n);

	void endVisit(WriteClauses3 n);

	boolean visit(WriteClausesList n);

	void endVisit(WriteClausesList n);

	boolean visit(WriteStatement n);

	void endVisit(WriteStatement n);

	boolean visit(XDefineAliasStatement n);

	void endVisit(XDefineAliasStatement n);

	boolean visit(XDefineOrdinalStatement0 n);

	void endVisit(XDefineOrdinalStatement0 n);

	boolean visit(XDefineOrdinalStatement1 n);

	void endVisit(XDefineOrdinalStatement1 n);

	boolean visit(XDefineStructureStatement n);

	void endVisit(XDefineStructureStatement n);

	boolean visit(XMLAttribute0 n);

	void endVisit(XMLAttribute0 n);

	boolean visit(XMLAttribute1 n);

	void endVisit(XMLAttribute1 n);

	boolean visit(XMLAttribute2 n);

	void endVisit(XMLAttribute2 n);

	boolean visit(XMLAttribute3 n);

	void endVisit(XMLAttribute3 n);

}
