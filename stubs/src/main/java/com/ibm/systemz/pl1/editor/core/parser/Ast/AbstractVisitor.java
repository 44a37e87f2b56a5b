/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a Visitor of every node whose
 * visits each report to unimplementedVisitor and walk on. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public abstract class AbstractVisitor implements Visitor {
	public abstract void unimplementedVisitor(String s);

	public boolean preVisit(lpg.runtime.IAst element) {
		return true;
	}

	public void postVisit(lpg.runtime.IAst element) {
	}

	public boolean visit(ASTNodeToken n) {
		unimplementedVisitor("visit(ASTNodeToken)");
		return true;
	}

	public void endVisit(ASTNodeToken n) {
		unimplementedVisitor("endVisit(ASTNodeToken)");
	}

	public boolean visit(AbsoluteFilenameList n) {
		unimplementedVisitor("visit(AbsoluteFilenameList)");
		return true;
	}

	public void endVisit(AbsoluteFilenameList n) {
		unimplementedVisitor("endVisit(AbsoluteFilenameList)");
	}

	public boolean visit(ActivateDirective n) {
		unimplementedVisitor("visit(ActivateDirective)");
		return true;
	}

	public void endVisit(ActivateDirective n) {
		unimplementedVisitor("endVisit(ActivateDirective)");
	}

	public boolean visit(ActivatePart0 n) {
		unimplementedVisitor("visit(ActivatePart0)");
		return true;
	}

	public void endVisit(ActivatePart0 n) {
		unimplementedVisitor("endVisit(ActivatePart0)");
	}

	public boolean visit(ActivatePart1 n) {
		unimplementedVisitor("visit(ActivatePart1)");
		return true;
	}

	public void endVisit(ActivatePart1 n) {
		unimplementedVisitor("endVisit(ActivatePart1)");
	}

	public boolean visit(ActivatePart2 n) {
		unimplementedVisitor("visit(ActivatePart2)");
		return true;
	}

	public void endVisit(ActivatePart2 n) {
		unimplementedVisitor("endVisit(ActivatePart2)");
	}

	public boolean visit(ActivatePartList n) {
		unimplementedVisitor("visit(ActivatePartList)");
		return true;
	}

	public void endVisit(ActivatePartList n) {
		unimplementedVisitor("endVisit(ActivatePartList)");
	}

	public boolean visit(AlignmentAttributes n) {
		unimplementedVisitor("visit(AlignmentAttributes)");
		return true;
	}

	public void endVisit(AlignmentAttributes n) {
		unimplementedVisitor("endVisit(AlignmentAttributes)");
	}

	public boolean visit(AllocateAttribute0 n) {
		unimplementedVisitor("visit(AllocateAttribute0)");
		return true;
	}

	public void endVisit(AllocateAttribute0 n) {
		unimplementedVisitor("endVisit(AllocateAttribute0)");
	}

	public boolean visit(AllocateAttribute1 n) {
		unimplementedVisitor("visit(AllocateAttribute1)");
		return true;
	}

	public void endVisit(AllocateAttribute1 n) {
		unimplementedVisitor("endVisit(AllocateAttribute1)");
	}

	public boolean visit(AllocateAttribute2 n) {
		unimplementedVisitor("visit(AllocateAttribute2)");
		return true;
	}

	public void endVisit(AllocateAttribute2 n) {
		unimplementedVisitor("endVisit(AllocateAttribute2)");
	}

	public boolean visit(AllocateAttribute3 n) {
		unimplementedVisitor("visit(AllocateAttribute3)");
		return true;
	}

	public void endVisit(AllocateAttribute3 n) {
		unimplementedVisitor("endVisit(AllocateAttribute3)");
	}

	public boolean visit(AllocateAttribute4 n) {
		unimplementedVisitor("visit(AllocateAttribute4)");
		return true;
	}

	public void endVisit(AllocateAttribute4 n) {
		unimplementedVisitor("endVisit(AllocateAttribute4)");
	}

	public boolean visit(AllocateAttribute5 n) {
		unimplementedVisitor("visit(AllocateAttribute5)");
		return true;
	}

	public void endVisit(AllocateAttribute5 n) {
		unimplementedVisitor("endVisit(AllocateAttribute5)");
	}

	public boolean visit(AllocateAttributes0 n) {
		unimplementedVisitor("visit(AllocateAttributes0)");
		return true;
	}

	public void endVisit(AllocateAttributes0 n) {
		unimplementedVisitor("endVisit(AllocateAttributes0)");
	}

	public boolean visit(AllocateAttributes1 n) {
		unimplementedVisitor("visit(AllocateAttributes1)");
		return true;
	}

	public void endVisit(AllocateAttributes1 n) {
		unimplementedVisitor("endVisit(AllocateAttributes1)");
	}

	public boolean visit(AllocateControlledPart0 n) {
		unimplementedVisitor("visit(AllocateControlledPart0)");
		return true;
	}

	public void endVisit(AllocateControlledPart0 n) {
		unimplementedVisitor("endVisit(AllocateControlledPart0)");
	}

	public boolean visit(AllocateControlledPart1 n) {
		unimplementedVisitor("visit(AllocateControlledPart1)");
		return true;
	}

	public void endVisit(AllocateControlledPart1 n) {
		unimplementedVisitor("endVisit(AllocateControlledPart1)");
	}

	public boolean visit(AllocateControlledPart2 n) {
		unimplementedVisitor("visit(AllocateControlledPart2)");
		return true;
	}

	public void endVisit(AllocateControlledPart2 n) {
		unimplementedVisitor("endVisit(AllocateControlledPart2)");
	}

	public boolean visit(AllocateControlledPart3 n) {
		unimplementedVisitor("visit(AllocateControlledPart3)");
		return true;
	}

	public void endVisit(AllocateControlledPart3 n) {
		unimplementedVisitor("endVisit(AllocateControlledPart3)");
	}

	public boolean visit(AllocateControlledPartList n) {
		unimplementedVisitor("visit(AllocateControlledPartList)");
		return true;
	}

	public void endVisit(AllocateControlledPartList n) {
		unimplementedVisitor("endVisit(AllocateControlledPartList)");
	}

	public boolean visit(AllocateStatement n) {
		unimplementedVisitor("visit(AllocateStatement)");
		return true;
	}

	public void endVisit(AllocateStatement n) {
		unimplementedVisitor("endVisit(AllocateStatement)");
	}

	public boolean visit(AnswerStatement n) {
		unimplementedVisitor("visit(AnswerStatement)");
		return true;
	}

	public void endVisit(AnswerStatement n) {
		unimplementedVisitor("endVisit(AnswerStatement)");
	}

	public boolean visit(AnyTokenExceptPercent n) {
		unimplementedVisitor("visit(AnyTokenExceptPercent)");
		return true;
	}

	public void endVisit(AnyTokenExceptPercent n) {
		unimplementedVisitor("endVisit(AnyTokenExceptPercent)");
	}

	public boolean visit(AnyTokenExceptPercentList n) {
		unimplementedVisitor("visit(AnyTokenExceptPercentList)");
		return true;
	}

	public void endVisit(AnyTokenExceptPercentList n) {
		unimplementedVisitor("endVisit(AnyTokenExceptPercentList)");
	}

	public boolean visit(Area0 n) {
		unimplementedVisitor("visit(Area0)");
		return true;
	}

	public void endVisit(Area0 n) {
		unimplementedVisitor("endVisit(Area0)");
	}

	public boolean visit(Area1 n) {
		unimplementedVisitor("visit(Area1)");
		return true;
	}

	public void endVisit(Area1 n) {
		unimplementedVisitor("endVisit(Area1)");
	}

	public boolean visit(Area2 n) {
		unimplementedVisitor("visit(Area2)");
		return true;
	}

	public void endVisit(Area2 n) {
		unimplementedVisitor("endVisit(Area2)");
	}

	public boolean visit(Area3 n) {
		unimplementedVisitor("visit(Area3)");
		return true;
	}

	public void endVisit(Area3 n) {
		unimplementedVisitor("endVisit(Area3)");
	}

	public boolean visit(AssemblerKW0 n) {
		unimplementedVisitor("visit(AssemblerKW0)");
		return true;
	}

	public void endVisit(AssemblerKW0 n) {
		unimplementedVisitor("endVisit(AssemblerKW0)");
	}

	public boolean visit(AssemblerKW1 n) {
		unimplementedVisitor("visit(AssemblerKW1)");
		return true;
	}

	public void endVisit(AssemblerKW1 n) {
		unimplementedVisitor("endVisit(AssemblerKW1)");
	}

	public boolean visit(AssertClause0 n) {
		unimplementedVisitor("visit(AssertClause0)");
		return true;
	}

	public void endVisit(AssertClause0 n) {
		unimplementedVisitor("endVisit(AssertClause0)");
	}

	public boolean visit(AssertClause1 n) {
		unimplementedVisitor("visit(AssertClause1)");
		return true;
	}

	public void endVisit(AssertClause1 n) {
		unimplementedVisitor("endVisit(AssertClause1)");
	}

	public boolean visit(AssertClause2 n) {
		unimplementedVisitor("visit(AssertClause2)");
		return true;
	}

	public void endVisit(AssertClause2 n) {
		unimplementedVisitor("endVisit(AssertClause2)");
	}

	public boolean visit(AssertClause3 n) {
		unimplementedVisitor("visit(AssertClause3)");
		return true;
	}

	public void endVisit(AssertClause3 n) {
		unimplementedVisitor("endVisit(AssertClause3)");
	}

	public boolean visit(AssertClause4 n) {
		unimplementedVisitor("visit(AssertClause4)");
		return true;
	}

	public void endVisit(AssertClause4 n) {
		unimplementedVisitor("endVisit(AssertClause4)");
	}

	public boolean visit(AssertStatement n) {
		unimplementedVisitor("visit(AssertStatement)");
		return true;
	}

	public void endVisit(AssertStatement n) {
		unimplementedVisitor("endVisit(AssertStatement)");
	}

	public boolean visit(AssignableKW0 n) {
		unimplementedVisitor("visit(AssignableKW0)");
		return true;
	}

	public void endVisit(AssignableKW0 n) {
		unimplementedVisitor("endVisit(AssignableKW0)");
	}

	public boolean visit(AssignableKW1 n) {
		unimplementedVisitor("visit(AssignableKW1)");
		return true;
	}

	public void endVisit(AssignableKW1 n) {
		unimplementedVisitor("endVisit(AssignableKW1)");
	}

	public boolean visit(AssignmentDirective0 n) {
		unimplementedVisitor("visit(AssignmentDirective0)");
		return true;
	}

	public void endVisit(AssignmentDirective0 n) {
		unimplementedVisitor("endVisit(AssignmentDirective0)");
	}

	public boolean visit(AssignmentDirective1 n) {
		unimplementedVisitor("visit(AssignmentDirective1)");
		return true;
	}

	public void endVisit(AssignmentDirective1 n) {
		unimplementedVisitor("endVisit(AssignmentDirective1)");
	}

	public boolean visit(AssignmentStatement0 n) {
		unimplementedVisitor("visit(AssignmentStatement0)");
		return true;
	}

	public void endVisit(AssignmentStatement0 n) {
		unimplementedVisitor("endVisit(AssignmentStatement0)");
	}

	public boolean visit(AssignmentStatement1 n) {
		unimplementedVisitor("visit(AssignmentStatement1)");
		return true;
	}

	public void endVisit(AssignmentStatement1 n) {
		unimplementedVisitor("endVisit(AssignmentStatement1)");
	}

	public boolean visit(AssignmentStatement2 n) {
		unimplementedVisitor("visit(AssignmentStatement2)");
		return true;
	}

	public void endVisit(AssignmentStatement2 n) {
		unimplementedVisitor("endVisit(AssignmentStatement2)");
	}

	public boolean visit(AssignmentStatement4 n) {
		unimplementedVisitor("visit(AssignmentStatement4)");
		return true;
	}

	public void endVisit(AssignmentStatement4 n) {
		unimplementedVisitor("endVisit(AssignmentStatement4)");
	}

	public boolean visit(AttachStatement0 n) {
		unimplementedVisitor("visit(AttachStatement0)");
		return true;
	}

	public void endVisit(AttachStatement0 n) {
		unimplementedVisitor("endVisit(AttachStatement0)");
	}

	public boolean visit(AttachStatement1 n) {
		unimplementedVisitor("visit(AttachStatement1)");
		return true;
	}

	public void endVisit(AttachStatement1 n) {
		unimplementedVisitor("endVisit(AttachStatement1)");
	}

	public boolean visit(AttachStatement2 n) {
		unimplementedVisitor("visit(AttachStatement2)");
		return true;
	}

	public void endVisit(AttachStatement2 n) {
		unimplementedVisitor("endVisit(AttachStatement2)");
	}

	public boolean visit(AttachStatement3 n) {
		unimplementedVisitor("visit(AttachStatement3)");
		return true;
	}

	public void endVisit(AttachStatement3 n) {
		unimplementedVisitor("endVisit(AttachStatement3)");
	}

	public boolean visit(AttributeGroupAOptional n) {
		unimplementedVisitor("visit(AttributeGroupAOptional)");
		return true;
	}

	public void endVisit(AttributeGroupAOptional n) {
		unimplementedVisitor("endVisit(AttributeGroupAOptional)");
	}

	public boolean visit(AttributeGroupCOptional0 n) {
		unimplementedVisitor("visit(AttributeGroupCOptional0)");
		return true;
	}

	public void endVisit(AttributeGroupCOptional0 n) {
		unimplementedVisitor("endVisit(AttributeGroupCOptional0)");
	}

	public boolean visit(AttributeGroupCOptional1 n) {
		unimplementedVisitor("visit(AttributeGroupCOptional1)");
		return true;
	}

	public void endVisit(AttributeGroupCOptional1 n) {
		unimplementedVisitor("endVisit(AttributeGroupCOptional1)");
	}

	public boolean visit(AttributeGroupCOptional2 n) {
		unimplementedVisitor("visit(AttributeGroupCOptional2)");
		return true;
	}

	public void endVisit(AttributeGroupCOptional2 n) {
		unimplementedVisitor("endVisit(AttributeGroupCOptional2)");
	}

	public boolean visit(AttributeOptional0 n) {
		unimplementedVisitor("visit(AttributeOptional0)");
		return true;
	}

	public void endVisit(AttributeOptional0 n) {
		unimplementedVisitor("endVisit(AttributeOptional0)");
	}

	public boolean visit(AttributeOptional1 n) {
		unimplementedVisitor("visit(AttributeOptional1)");
		return true;
	}

	public void endVisit(AttributeOptional1 n) {
		unimplementedVisitor("endVisit(AttributeOptional1)");
	}

	public boolean visit(AttributeOptional2 n) {
		unimplementedVisitor("visit(AttributeOptional2)");
		return true;
	}

	public void endVisit(AttributeOptional2 n) {
		unimplementedVisitor("endVisit(AttributeOptional2)");
	}

	public boolean visit(AttributeRepeatableList n) {
		unimplementedVisitor("visit(AttributeRepeatableList)");
		return true;
	}

	public void endVisit(AttributeRepeatableList n) {
		unimplementedVisitor("endVisit(AttributeRepeatableList)");
	}

	public boolean visit(AttributesList n) {
		unimplementedVisitor("visit(AttributesList)");
		return true;
	}

	public void endVisit(AttributesList n) {
		unimplementedVisitor("endVisit(AttributesList)");
	}

	public boolean visit(BasicReference n) {
		unimplementedVisitor("visit(BasicReference)");
		return true;
	}

	public void endVisit(BasicReference n) {
		unimplementedVisitor("endVisit(BasicReference)");
	}

	public boolean visit(BasicStatement n) {
		unimplementedVisitor("visit(BasicStatement)");
		return true;
	}

	public void endVisit(BasicStatement n) {
		unimplementedVisitor("endVisit(BasicStatement)");
	}

	public boolean visit(BasicStatementList n) {
		unimplementedVisitor("visit(BasicStatementList)");
		return true;
	}

	public void endVisit(BasicStatementList n) {
		unimplementedVisitor("endVisit(BasicStatementList)");
	}

	public boolean visit(BeginBlock n) {
		unimplementedVisitor("visit(BeginBlock)");
		return true;
	}

	public void endVisit(BeginBlock n) {
		unimplementedVisitor("endVisit(BeginBlock)");
	}

	public boolean visit(BeginOptionName0 n) {
		unimplementedVisitor("visit(BeginOptionName0)");
		return true;
	}

	public void endVisit(BeginOptionName0 n) {
		unimplementedVisitor("endVisit(BeginOptionName0)");
	}

	public boolean visit(BeginOptionName1 n) {
		unimplementedVisitor("visit(BeginOptionName1)");
		return true;
	}

	public void endVisit(BeginOptionName1 n) {
		unimplementedVisitor("endVisit(BeginOptionName1)");
	}

	public boolean visit(BeginOptionName2 n) {
		unimplementedVisitor("visit(BeginOptionName2)");
		return true;
	}

	public void endVisit(BeginOptionName2 n) {
		unimplementedVisitor("endVisit(BeginOptionName2)");
	}

	public boolean visit(BeginOptionName3 n) {
		unimplementedVisitor("visit(BeginOptionName3)");
		return true;
	}

	public void endVisit(BeginOptionName3 n) {
		unimplementedVisitor("endVisit(BeginOptionName3)");
	}

	public boolean visit(BeginOptionName4 n) {
		unimplementedVisitor("visit(BeginOptionName4)");
		return true;
	}

	public void endVisit(BeginOptionName4 n) {
		unimplementedVisitor("endVisit(BeginOptionName4)");
	}

	public boolean visit(BeginOptionName5 n) {
		unimplementedVisitor("visit(BeginOptionName5)");
		return true;
	}

	public void endVisit(BeginOptionName5 n) {
		unimplementedVisitor("endVisit(BeginOptionName5)");
	}

	public boolean visit(BeginOptionName6 n) {
		unimplementedVisitor("visit(BeginOptionName6)");
		return true;
	}

	public void endVisit(BeginOptionName6 n) {
		unimplementedVisitor("endVisit(BeginOptionName6)");
	}

	public boolean visit(BeginOptionName7 n) {
		unimplementedVisitor("visit(BeginOptionName7)");
		return true;
	}

	public void endVisit(BeginOptionName7 n) {
		unimplementedVisitor("endVisit(BeginOptionName7)");
	}

	public boolean visit(BeginOptionNameList n) {
		unimplementedVisitor("visit(BeginOptionNameList)");
		return true;
	}

	public void endVisit(BeginOptionNameList n) {
		unimplementedVisitor("endVisit(BeginOptionNameList)");
	}

	public boolean visit(BeginStatement0 n) {
		unimplementedVisitor("visit(BeginStatement0)");
		return true;
	}

	public void endVisit(BeginStatement0 n) {
		unimplementedVisitor("endVisit(BeginStatement0)");
	}

	public boolean visit(BeginStatement1 n) {
		unimplementedVisitor("visit(BeginStatement1)");
		return true;
	}

	public void endVisit(BeginStatement1 n) {
		unimplementedVisitor("endVisit(BeginStatement1)");
	}

	public boolean visit(BeginStatement2 n) {
		unimplementedVisitor("visit(BeginStatement2)");
		return true;
	}

	public void endVisit(BeginStatement2 n) {
		unimplementedVisitor("endVisit(BeginStatement2)");
	}

	public boolean visit(BinaryKW0 n) {
		unimplementedVisitor("visit(BinaryKW0)");
		return true;
	}

	public void endVisit(BinaryKW0 n) {
		unimplementedVisitor("endVisit(BinaryKW0)");
	}

	public boolean visit(BinaryKW1 n) {
		unimplementedVisitor("visit(BinaryKW1)");
		return true;
	}

	public void endVisit(BinaryKW1 n) {
		unimplementedVisitor("endVisit(BinaryKW1)");
	}

	public boolean visit(Bounds0 n) {
		unimplementedVisitor("visit(Bounds0)");
		return true;
	}

	public void endVisit(Bounds0 n) {
		unimplementedVisitor("endVisit(Bounds0)");
	}

	public boolean visit(Bounds1 n) {
		unimplementedVisitor("visit(Bounds1)");
		return true;
	}

	public void endVisit(Bounds1 n) {
		unimplementedVisitor("endVisit(Bounds1)");
	}

	public boolean visit(Bounds2 n) {
		unimplementedVisitor("visit(Bounds2)");
		return true;
	}

	public void endVisit(Bounds2 n) {
		unimplementedVisitor("endVisit(Bounds2)");
	}

	public boolean visit(Bounds3 n) {
		unimplementedVisitor("visit(Bounds3)");
		return true;
	}

	public void endVisit(Bounds3 n) {
		unimplementedVisitor("endVisit(Bounds3)");
	}

	public boolean visit(Bounds4 n) {
		unimplementedVisitor("visit(Bounds4)");
		return true;
	}

	public void endVisit(Bounds4 n) {
		unimplementedVisitor("endVisit(Bounds4)");
	}

	public boolean visit(BoundsList n) {
		unimplementedVisitor("visit(BoundsList)");
		return true;
	}

	public void endVisit(BoundsList n) {
		unimplementedVisitor("endVisit(BoundsList)");
	}

	public boolean visit(BufferedKW0 n) {
		unimplementedVisitor("visit(BufferedKW0)");
		return true;
	}

	public void endVisit(BufferedKW0 n) {
		unimplementedVisitor("endVisit(BufferedKW0)");
	}

	public boolean visit(BufferedKW1 n) {
		unimplementedVisitor("visit(BufferedKW1)");
		return true;
	}

	public void endVisit(BufferedKW1 n) {
		unimplementedVisitor("endVisit(BufferedKW1)");
	}

	public boolean visit(CallArgument n) {
		unimplementedVisitor("visit(CallArgument)");
		return true;
	}

	public void endVisit(CallArgument n) {
		unimplementedVisitor("endVisit(CallArgument)");
	}

	public boolean visit(CallArgumentList n) {
		unimplementedVisitor("visit(CallArgumentList)");
		return true;
	}

	public void endVisit(CallArgumentList n) {
		unimplementedVisitor("endVisit(CallArgumentList)");
	}

	public boolean visit(CallStatement0 n) {
		unimplementedVisitor("visit(CallStatement0)");
		return true;
	}

	public void endVisit(CallStatement0 n) {
		unimplementedVisitor("endVisit(CallStatement0)");
	}

	public boolean visit(CallStatement1 n) {
		unimplementedVisitor("visit(CallStatement1)");
		return true;
	}

	public void endVisit(CallStatement1 n) {
		unimplementedVisitor("endVisit(CallStatement1)");
	}

	public boolean visit(CallStatement2 n) {
		unimplementedVisitor("visit(CallStatement2)");
		return true;
	}

	public void endVisit(CallStatement2 n) {
		unimplementedVisitor("endVisit(CallStatement2)");
	}

	public boolean visit(CancelThreadStatement n) {
		unimplementedVisitor("visit(CancelThreadStatement)");
		return true;
	}

	public void endVisit(CancelThreadStatement n) {
		unimplementedVisitor("endVisit(CancelThreadStatement)");
	}

	public boolean visit(CicsDFHRESPmacro n) {
		unimplementedVisitor("visit(CicsDFHRESPmacro)");
		return true;
	}

	public void endVisit(CicsDFHRESPmacro n) {
		unimplementedVisitor("endVisit(CicsDFHRESPmacro)");
	}

	public boolean visit(CicsDFHVALUEmacro n) {
		unimplementedVisitor("visit(CicsDFHVALUEmacro)");
		return true;
	}

	public void endVisit(CicsDFHVALUEmacro n) {
		unimplementedVisitor("endVisit(CicsDFHVALUEmacro)");
	}

	public boolean visit(CloseStatement n) {
		unimplementedVisitor("visit(CloseStatement)");
		return true;
	}

	public void endVisit(CloseStatement n) {
		unimplementedVisitor("endVisit(CloseStatement)");
	}

	public boolean visit(CodedArithmeticData0 n) {
		unimplementedVisitor("visit(CodedArithmeticData0)");
		return true;
	}

	public void endVisit(CodedArithmeticData0 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData0)");
	}

	public boolean visit(CodedArithmeticData1 n) {
		unimplementedVisitor("visit(CodedArithmeticData1)");
		return true;
	}

	public void endVisit(CodedArithmeticData1 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData1)");
	}

	public boolean visit(CodedArithmeticData2 n) {
		unimplementedVisitor("visit(CodedArithmeticData2)");
		return true;
	}

	public void endVisit(CodedArithmeticData2 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData2)");
	}

	public boolean visit(CodedArithmeticData3 n) {
		unimplementedVisitor("visit(CodedArithmeticData3)");
		return true;
	}

	public void endVisit(CodedArithmeticData3 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData3)");
	}

	public boolean visit(CodedArithmeticData4 n) {
		unimplementedVisitor("visit(CodedArithmeticData4)");
		return true;
	}

	public void endVisit(CodedArithmeticData4 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData4)");
	}

	public boolean visit(CodedArithmeticData5 n) {
		unimplementedVisitor("visit(CodedArithmeticData5)");
		return true;
	}

	public void endVisit(CodedArithmeticData5 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData5)");
	}

	public boolean visit(CodedArithmeticData6 n) {
		unimplementedVisitor("visit(CodedArithmeticData6)");
		return true;
	}

	public void endVisit(CodedArithmeticData6 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData6)");
	}

	public boolean visit(CodedArithmeticData7 n) {
		unimplementedVisitor("visit(CodedArithmeticData7)");
		return true;
	}

	public void endVisit(CodedArithmeticData7 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData7)");
	}

	public boolean visit(CodedArithmeticData8 n) {
		unimplementedVisitor("visit(CodedArithmeticData8)");
		return true;
	}

	public void endVisit(CodedArithmeticData8 n) {
		unimplementedVisitor("endVisit(CodedArithmeticData8)");
	}

	public boolean visit(CompilerOptionsList n) {
		unimplementedVisitor("visit(CompilerOptionsList)");
		return true;
	}

	public void endVisit(CompilerOptionsList n) {
		unimplementedVisitor("endVisit(CompilerOptionsList)");
	}

	public boolean visit(ComplexKW0 n) {
		unimplementedVisitor("visit(ComplexKW0)");
		return true;
	}

	public void endVisit(ComplexKW0 n) {
		unimplementedVisitor("endVisit(ComplexKW0)");
	}

	public boolean visit(ComplexKW1 n) {
		unimplementedVisitor("visit(ComplexKW1)");
		return true;
	}

	public void endVisit(ComplexKW1 n) {
		unimplementedVisitor("endVisit(ComplexKW1)");
	}

	public boolean visit(CompoundAssignOp0 n) {
		unimplementedVisitor("visit(CompoundAssignOp0)");
		return true;
	}

	public void endVisit(CompoundAssignOp0 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp0)");
	}

	public boolean visit(CompoundAssignOp1 n) {
		unimplementedVisitor("visit(CompoundAssignOp1)");
		return true;
	}

	public void endVisit(CompoundAssignOp1 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp1)");
	}

	public boolean visit(CompoundAssignOp2 n) {
		unimplementedVisitor("visit(CompoundAssignOp2)");
		return true;
	}

	public void endVisit(CompoundAssignOp2 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp2)");
	}

	public boolean visit(CompoundAssignOp3 n) {
		unimplementedVisitor("visit(CompoundAssignOp3)");
		return true;
	}

	public void endVisit(CompoundAssignOp3 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp3)");
	}

	public boolean visit(CompoundAssignOp4 n) {
		unimplementedVisitor("visit(CompoundAssignOp4)");
		return true;
	}

	public void endVisit(CompoundAssignOp4 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp4)");
	}

	public boolean visit(CompoundAssignOp5 n) {
		unimplementedVisitor("visit(CompoundAssignOp5)");
		return true;
	}

	public void endVisit(CompoundAssignOp5 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp5)");
	}

	public boolean visit(CompoundAssignOp6 n) {
		unimplementedVisitor("visit(CompoundAssignOp6)");
		return true;
	}

	public void endVisit(CompoundAssignOp6 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp6)");
	}

	public boolean visit(CompoundAssignOp7 n) {
		unimplementedVisitor("visit(CompoundAssignOp7)");
		return true;
	}

	public void endVisit(CompoundAssignOp7 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp7)");
	}

	public boolean visit(CompoundAssignOp8 n) {
		unimplementedVisitor("visit(CompoundAssignOp8)");
		return true;
	}

	public void endVisit(CompoundAssignOp8 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp8)");
	}

	public boolean visit(CompoundAssignOp9 n) {
		unimplementedVisitor("visit(CompoundAssignOp9)");
		return true;
	}

	public void endVisit(CompoundAssignOp9 n) {
		unimplementedVisitor("endVisit(CompoundAssignOp9)");
	}

	public boolean visit(CompoundStatement n) {
		unimplementedVisitor("visit(CompoundStatement)");
		return true;
	}

	public void endVisit(CompoundStatement n) {
		unimplementedVisitor("endVisit(CompoundStatement)");
	}

	public boolean visit(Condition0 n) {
		unimplementedVisitor("visit(Condition0)");
		return true;
	}

	public void endVisit(Condition0 n) {
		unimplementedVisitor("endVisit(Condition0)");
	}

	public boolean visit(Condition1 n) {
		unimplementedVisitor("visit(Condition1)");
		return true;
	}

	public void endVisit(Condition1 n) {
		unimplementedVisitor("endVisit(Condition1)");
	}

	public boolean visit(Condition10 n) {
		unimplementedVisitor("visit(Condition10)");
		return true;
	}

	public void endVisit(Condition10 n) {
		unimplementedVisitor("endVisit(Condition10)");
	}

	public boolean visit(Condition11 n) {
		unimplementedVisitor("visit(Condition11)");
		return true;
	}

	public void endVisit(Condition11 n) {
		unimplementedVisitor("endVisit(Condition11)");
	}

	public boolean visit(Condition12 n) {
		unimplementedVisitor("visit(Condition12)");
		return true;
	}

	public void endVisit(Condition12 n) {
		unimplementedVisitor("endVisit(Condition12)");
	}

	public boolean visit(Condition13 n) {
		unimplementedVisitor("visit(Condition13)");
		return true;
	}

	public void endVisit(Condition13 n) {
		unimplementedVisitor("endVisit(Condition13)");
	}

	public boolean visit(Condition14 n) {
		unimplementedVisitor("visit(Condition14)");
		return true;
	}

	public void endVisit(Condition14 n) {
		unimplementedVisitor("endVisit(Condition14)");
	}

	public boolean visit(Condition15 n) {
		unimplementedVisitor("visit(Condition15)");
		return true;
	}

	public void endVisit(Condition15 n) {
		unimplementedVisitor("endVisit(Condition15)");
	}

	public boolean visit(Condition16 n) {
		unimplementedVisitor("visit(Condition16)");
		return true;
	}

	public void endVisit(Condition16 n) {
		unimplementedVisitor("endVisit(Condition16)");
	}

	public boolean visit(Condition17 n) {
		unimplementedVisitor("visit(Condition17)");
		return true;
	}

	public void endVisit(Condition17 n) {
		unimplementedVisitor("endVisit(Condition17)");
	}

	public boolean visit(Condition18 n) {
		unimplementedVisitor("visit(Condition18)");
		return true;
	}

	public void endVisit(Condition18 n) {
		unimplementedVisitor("endVisit(Condition18)");
	}

	public boolean visit(Condition2 n) {
		unimplementedVisitor("visit(Condition2)");
		return true;
	}

	public void endVisit(Condition2 n) {
		unimplementedVisitor("endVisit(Condition2)");
	}

	public boolean visit(Condition3 n) {
		unimplementedVisitor("visit(Condition3)");
		return true;
	}

	public void endVisit(Condition3 n) {
		unimplementedVisitor("endVisit(Condition3)");
	}

	public boolean visit(Condition4 n) {
		unimplementedVisitor("visit(Condition4)");
		return true;
	}

	public void endVisit(Condition4 n) {
		unimplementedVisitor("endVisit(Condition4)");
	}

	public boolean visit(Condition5 n) {
		unimplementedVisitor("visit(Condition5)");
		return true;
	}

	public void endVisit(Condition5 n) {
		unimplementedVisitor("endVisit(Condition5)");
	}

	public boolean visit(Condition6 n) {
		unimplementedVisitor("visit(Condition6)");
		return true;
	}

	public void endVisit(Condition6 n) {
		unimplementedVisitor("endVisit(Condition6)");
	}

	public boolean visit(Condition7 n) {
		unimplementedVisitor("visit(Condition7)");
		return true;
	}

	public void endVisit(Condition7 n) {
		unimplementedVisitor("endVisit(Condition7)");
	}

	public boolean visit(Condition8 n) {
		unimplementedVisitor("visit(Condition8)");
		return true;
	}

	public void endVisit(Condition8 n) {
		unimplementedVisitor("endVisit(Condition8)");
	}

	public boolean visit(Condition9 n) {
		unimplementedVisitor("visit(Condition9)");
		return true;
	}

	public void endVisit(Condition9 n) {
		unimplementedVisitor("endVisit(Condition9)");
	}

	public boolean visit(ConditionKW0 n) {
		unimplementedVisitor("visit(ConditionKW0)");
		return true;
	}

	public void endVisit(ConditionKW0 n) {
		unimplementedVisitor("endVisit(ConditionKW0)");
	}

	public boolean visit(ConditionKW1 n) {
		unimplementedVisitor("visit(ConditionKW1)");
		return true;
	}

	public void endVisit(ConditionKW1 n) {
		unimplementedVisitor("endVisit(ConditionKW1)");
	}

	public boolean visit(ConditionList n) {
		unimplementedVisitor("visit(ConditionList)");
		return true;
	}

	public void endVisit(ConditionList n) {
		unimplementedVisitor("endVisit(ConditionList)");
	}

	public boolean visit(ConditionPrefix0 n) {
		unimplementedVisitor("visit(ConditionPrefix0)");
		return true;
	}

	public void endVisit(ConditionPrefix0 n) {
		unimplementedVisitor("endVisit(ConditionPrefix0)");
	}

	public boolean visit(ConditionPrefix1 n) {
		unimplementedVisitor("visit(ConditionPrefix1)");
		return true;
	}

	public void endVisit(ConditionPrefix1 n) {
		unimplementedVisitor("endVisit(ConditionPrefix1)");
	}

	public boolean visit(ConnectedKW0 n) {
		unimplementedVisitor("visit(ConnectedKW0)");
		return true;
	}

	public void endVisit(ConnectedKW0 n) {
		unimplementedVisitor("endVisit(ConnectedKW0)");
	}

	public boolean visit(ConnectedKW1 n) {
		unimplementedVisitor("visit(ConnectedKW1)");
		return true;
	}

	public void endVisit(ConnectedKW1 n) {
		unimplementedVisitor("endVisit(ConnectedKW1)");
	}

	public boolean visit(CopyKWOptional0 n) {
		unimplementedVisitor("visit(CopyKWOptional0)");
		return true;
	}

	public void endVisit(CopyKWOptional0 n) {
		unimplementedVisitor("endVisit(CopyKWOptional0)");
	}

	public boolean visit(CopyKWOptional1 n) {
		unimplementedVisitor("visit(CopyKWOptional1)");
		return true;
	}

	public void endVisit(CopyKWOptional1 n) {
		unimplementedVisitor("endVisit(CopyKWOptional1)");
	}

	public boolean visit(DataAttributesList n) {
		unimplementedVisitor("visit(DataAttributesList)");
		return true;
	}

	public void endVisit(DataAttributesList n) {
		unimplementedVisitor("endVisit(DataAttributesList)");
	}

	public boolean visit(DataList n) {
		unimplementedVisitor("visit(DataList)");
		return true;
	}

	public void endVisit(DataList n) {
		unimplementedVisitor("endVisit(DataList)");
	}

	public boolean visit(DataListItemList n) {
		unimplementedVisitor("visit(DataListItemList)");
		return true;
	}

	public void endVisit(DataListItemList n) {
		unimplementedVisitor("endVisit(DataListItemList)");
	}

	public boolean visit(DataListList n) {
		unimplementedVisitor("visit(DataListList)");
		return true;
	}

	public void endVisit(DataListList n) {
		unimplementedVisitor("endVisit(DataListList)");
	}

	public boolean visit(DataSpecificationOptional0 n) {
		unimplementedVisitor("visit(DataSpecificationOptional0)");
		return true;
	}

	public void endVisit(DataSpecificationOptional0 n) {
		unimplementedVisitor("endVisit(DataSpecificationOptional0)");
	}

	public boolean visit(DataSpecificationOptional1 n) {
		unimplementedVisitor("visit(DataSpecificationOptional1)");
		return true;
	}

	public void endVisit(DataSpecificationOptional1 n) {
		unimplementedVisitor("endVisit(DataSpecificationOptional1)");
	}

	public boolean visit(DataSpecificationOptional2 n) {
		unimplementedVisitor("visit(DataSpecificationOptional2)");
		return true;
	}

	public void endVisit(DataSpecificationOptional2 n) {
		unimplementedVisitor("endVisit(DataSpecificationOptional2)");
	}

	public boolean visit(DataSpecificationOptional3 n) {
		unimplementedVisitor("visit(DataSpecificationOptional3)");
		return true;
	}

	public void endVisit(DataSpecificationOptional3 n) {
		unimplementedVisitor("endVisit(DataSpecificationOptional3)");
	}

	public boolean visit(DataSpecificationOptional4 n) {
		unimplementedVisitor("visit(DataSpecificationOptional4)");
		return true;
	}

	public void endVisit(DataSpecificationOptional4 n) {
		unimplementedVisitor("endVisit(DataSpecificationOptional4)");
	}

	public boolean visit(DeactivateDirective n) {
		unimplementedVisitor("visit(DeactivateDirective)");
		return true;
	}

	public void endVisit(DeactivateDirective n) {
		unimplementedVisitor("endVisit(DeactivateDirective)");
	}

	public boolean visit(DecimalKW0 n) {
		unimplementedVisitor("visit(DecimalKW0)");
		return true;
	}

	public void endVisit(DecimalKW0 n) {
		unimplementedVisitor("endVisit(DecimalKW0)");
	}

	public boolean visit(DecimalKW1 n) {
		unimplementedVisitor("visit(DecimalKW1)");
		return true;
	}

	public void endVisit(DecimalKW1 n) {
		unimplementedVisitor("endVisit(DecimalKW1)");
	}

	public boolean visit(DeclareDirPart0 n) {
		unimplementedVisitor("visit(DeclareDirPart0)");
		return true;
	}

	public void endVisit(DeclareDirPart0 n) {
		unimplementedVisitor("endVisit(DeclareDirPart0)");
	}

	public boolean visit(DeclareDirPart1 n) {
		unimplementedVisitor("visit(DeclareDirPart1)");
		return true;
	}

	public void endVisit(DeclareDirPart1 n) {
		unimplementedVisitor("endVisit(DeclareDirPart1)");
	}

	public boolean visit(DeclareDirPart2 n) {
		unimplementedVisitor("visit(DeclareDirPart2)");
		return true;
	}

	public void endVisit(DeclareDirPart2 n) {
		unimplementedVisitor("endVisit(DeclareDirPart2)");
	}

	public boolean visit(DeclareDirPart3 n) {
		unimplementedVisitor("visit(DeclareDirPart3)");
		return true;
	}

	public void endVisit(DeclareDirPart3 n) {
		unimplementedVisitor("endVisit(DeclareDirPart3)");
	}

	public boolean visit(DeclareDirPartList n) {
		unimplementedVisitor("visit(DeclareDirPartList)");
		return true;
	}

	public void endVisit(DeclareDirPartList n) {
		unimplementedVisitor("endVisit(DeclareDirPartList)");
	}

	public boolean visit(DeclareDirective n) {
		unimplementedVisitor("visit(DeclareDirective)");
		return true;
	}

	public void endVisit(DeclareDirective n) {
		unimplementedVisitor("endVisit(DeclareDirective)");
	}

	public boolean visit(DeclareKeyword0 n) {
		unimplementedVisitor("visit(DeclareKeyword0)");
		return true;
	}

	public void endVisit(DeclareKeyword0 n) {
		unimplementedVisitor("endVisit(DeclareKeyword0)");
	}

	public boolean visit(DeclareKeyword1 n) {
		unimplementedVisitor("visit(DeclareKeyword1)");
		return true;
	}

	public void endVisit(DeclareKeyword1 n) {
		unimplementedVisitor("endVisit(DeclareKeyword1)");
	}

	public boolean visit(DeclareKeyword2 n) {
		unimplementedVisitor("visit(DeclareKeyword2)");
		return true;
	}

	public void endVisit(DeclareKeyword2 n) {
		unimplementedVisitor("endVisit(DeclareKeyword2)");
	}

	public boolean visit(DeclareKeyword3 n) {
		unimplementedVisitor("visit(DeclareKeyword3)");
		return true;
	}

	public void endVisit(DeclareKeyword3 n) {
		unimplementedVisitor("endVisit(DeclareKeyword3)");
	}

	public boolean visit(DeclareParameter0 n) {
		unimplementedVisitor("visit(DeclareParameter0)");
		return true;
	}

	public void endVisit(DeclareParameter0 n) {
		unimplementedVisitor("endVisit(DeclareParameter0)");
	}

	public boolean visit(DeclareParameter1 n) {
		unimplementedVisitor("visit(DeclareParameter1)");
		return true;
	}

	public void endVisit(DeclareParameter1 n) {
		unimplementedVisitor("endVisit(DeclareParameter1)");
	}

	public boolean visit(DeclareParameterList n) {
		unimplementedVisitor("visit(DeclareParameterList)");
		return true;
	}

	public void endVisit(DeclareParameterList n) {
		unimplementedVisitor("endVisit(DeclareParameterList)");
	}

	public boolean visit(DeclarePart0 n) {
		unimplementedVisitor("visit(DeclarePart0)");
		return true;
	}

	public void endVisit(DeclarePart0 n) {
		unimplementedVisitor("endVisit(DeclarePart0)");
	}

	public boolean visit(DeclarePart1 n) {
		unimplementedVisitor("visit(DeclarePart1)");
		return true;
	}

	public void endVisit(DeclarePart1 n) {
		unimplementedVisitor("endVisit(DeclarePart1)");
	}

	public boolean visit(DeclarePartList n) {
		unimplementedVisitor("visit(DeclarePartList)");
		return true;
	}

	public void endVisit(DeclarePartList n) {
		unimplementedVisitor("endVisit(DeclarePartList)");
	}

	public boolean visit(DeclareStatement n) {
		unimplementedVisitor("visit(DeclareStatement)");
		return true;
	}

	public void endVisit(DeclareStatement n) {
		unimplementedVisitor("endVisit(DeclareStatement)");
	}

	public boolean visit(DefaultPart0 n) {
		unimplementedVisitor("visit(DefaultPart0)");
		return true;
	}

	public void endVisit(DefaultPart0 n) {
		unimplementedVisitor("endVisit(DefaultPart0)");
	}

	public boolean visit(DefaultPart1 n) {
		unimplementedVisitor("visit(DefaultPart1)");
		return true;
	}

	public void endVisit(DefaultPart1 n) {
		unimplementedVisitor("endVisit(DefaultPart1)");
	}

	public boolean visit(DefaultPart2 n) {
		unimplementedVisitor("visit(DefaultPart2)");
		return true;
	}

	public void endVisit(DefaultPart2 n) {
		unimplementedVisitor("endVisit(DefaultPart2)");
	}

	public boolean visit(DefaultPart3 n) {
		unimplementedVisitor("visit(DefaultPart3)");
		return true;
	}

	public void endVisit(DefaultPart3 n) {
		unimplementedVisitor("endVisit(DefaultPart3)");
	}

	public boolean visit(DefaultPartList n) {
		unimplementedVisitor("visit(DefaultPartList)");
		return true;
	}

	public void endVisit(DefaultPartList n) {
		unimplementedVisitor("endVisit(DefaultPartList)");
	}

	public boolean visit(DefaultStatement n) {
		unimplementedVisitor("visit(DefaultStatement)");
		return true;
	}

	public void endVisit(DefaultStatement n) {
		unimplementedVisitor("endVisit(DefaultStatement)");
	}

	public boolean visit(DefaultValueAttr n) {
		unimplementedVisitor("visit(DefaultValueAttr)");
		return true;
	}

	public void endVisit(DefaultValueAttr n) {
		unimplementedVisitor("endVisit(DefaultValueAttr)");
	}

	public boolean visit(DefineAliasStatement n) {
		unimplementedVisitor("visit(DefineAliasStatement)");
		return true;
	}

	public void endVisit(DefineAliasStatement n) {
		unimplementedVisitor("endVisit(DefineAliasStatement)");
	}

	public boolean visit(DefineOrdinalStatement0 n) {
		unimplementedVisitor("visit(DefineOrdinalStatement0)");
		return true;
	}

	public void endVisit(DefineOrdinalStatement0 n) {
		unimplementedVisitor("endVisit(DefineOrdinalStatement0)");
	}

	public boolean visit(DefineOrdinalStatement1 n) {
		unimplementedVisitor("visit(DefineOrdinalStatement1)");
		return true;
	}

	public void endVisit(DefineOrdinalStatement1 n) {
		unimplementedVisitor("endVisit(DefineOrdinalStatement1)");
	}

	public boolean visit(DefineStructureStatement n) {
		unimplementedVisitor("visit(DefineStructureStatement)");
		return true;
	}

	public void endVisit(DefineStructureStatement n) {
		unimplementedVisitor("endVisit(DefineStructureStatement)");
	}

	public boolean visit(DefinedPosition0 n) {
		unimplementedVisitor("visit(DefinedPosition0)");
		return true;
	}

	public void endVisit(DefinedPosition0 n) {
		unimplementedVisitor("endVisit(DefinedPosition0)");
	}

	public boolean visit(DefinedPosition1 n) {
		unimplementedVisitor("visit(DefinedPosition1)");
		return true;
	}

	public void endVisit(DefinedPosition1 n) {
		unimplementedVisitor("endVisit(DefinedPosition1)");
	}

	public boolean visit(DefinedPosition2 n) {
		unimplementedVisitor("visit(DefinedPosition2)");
		return true;
	}

	public void endVisit(DefinedPosition2 n) {
		unimplementedVisitor("endVisit(DefinedPosition2)");
	}

	public boolean visit(DefinedPosition3 n) {
		unimplementedVisitor("visit(DefinedPosition3)");
		return true;
	}

	public void endVisit(DefinedPosition3 n) {
		unimplementedVisitor("endVisit(DefinedPosition3)");
	}

	public boolean visit(DefinedPosition4 n) {
		unimplementedVisitor("visit(DefinedPosition4)");
		return true;
	}

	public void endVisit(DefinedPosition4 n) {
		unimplementedVisitor("endVisit(DefinedPosition4)");
	}

	public boolean visit(DelayStatement n) {
		unimplementedVisitor("visit(DelayStatement)");
		return true;
	}

	public void endVisit(DelayStatement n) {
		unimplementedVisitor("endVisit(DelayStatement)");
	}

	public boolean visit(DeleteStatement0 n) {
		unimplementedVisitor("visit(DeleteStatement0)");
		return true;
	}

	public void endVisit(DeleteStatement0 n) {
		unimplementedVisitor("endVisit(DeleteStatement0)");
	}

	public boolean visit(DeleteStatement1 n) {
		unimplementedVisitor("visit(DeleteStatement1)");
		return true;
	}

	public void endVisit(DeleteStatement1 n) {
		unimplementedVisitor("endVisit(DeleteStatement1)");
	}

	public boolean visit(DeleteStatement2 n) {
		unimplementedVisitor("visit(DeleteStatement2)");
		return true;
	}

	public void endVisit(DeleteStatement2 n) {
		unimplementedVisitor("endVisit(DeleteStatement2)");
	}

	public boolean visit(DescrList n) {
		unimplementedVisitor("visit(DescrList)");
		return true;
	}

	public void endVisit(DescrList n) {
		unimplementedVisitor("endVisit(DescrList)");
	}

	public boolean visit(DetachStatement n) {
		unimplementedVisitor("visit(DetachStatement)");
		return true;
	}

	public void endVisit(DetachStatement n) {
		unimplementedVisitor("endVisit(DetachStatement)");
	}

	public boolean visit(DimensionAttribute n) {
		unimplementedVisitor("visit(DimensionAttribute)");
		return true;
	}

	public void endVisit(DimensionAttribute n) {
		unimplementedVisitor("endVisit(DimensionAttribute)");
	}

	public boolean visit(DisplayStatement n) {
		unimplementedVisitor("visit(DisplayStatement)");
		return true;
	}

	public void endVisit(DisplayStatement n) {
		unimplementedVisitor("endVisit(DisplayStatement)");
	}

	public boolean visit(DisplayStatement0 n) {
		unimplementedVisitor("visit(DisplayStatement0)");
		return true;
	}

	public void endVisit(DisplayStatement0 n) {
		unimplementedVisitor("endVisit(DisplayStatement0)");
	}

	public boolean visit(DisplayStatement1 n) {
		unimplementedVisitor("visit(DisplayStatement1)");
		return true;
	}

	public void endVisit(DisplayStatement1 n) {
		unimplementedVisitor("endVisit(DisplayStatement1)");
	}

	public boolean visit(DoBlock n) {
		unimplementedVisitor("visit(DoBlock)");
		return true;
	}

	public void endVisit(DoBlock n) {
		unimplementedVisitor("endVisit(DoBlock)");
	}

	public boolean visit(DoDirectiveStatement0 n) {
		unimplementedVisitor("visit(DoDirectiveStatement0)");
		return true;
	}

	public void endVisit(DoDirectiveStatement0 n) {
		unimplementedVisitor("endVisit(DoDirectiveStatement0)");
	}

	public boolean visit(DoDirectiveStatement1 n) {
		unimplementedVisitor("visit(DoDirectiveStatement1)");
		return true;
	}

	public void endVisit(DoDirectiveStatement1 n) {
		unimplementedVisitor("endVisit(DoDirectiveStatement1)");
	}

	public boolean visit(DoDirectiveType20 n) {
		unimplementedVisitor("visit(DoDirectiveType20)");
		return true;
	}

	public void endVisit(DoDirectiveType20 n) {
		unimplementedVisitor("endVisit(DoDirectiveType20)");
	}

	public boolean visit(DoDirectiveType21 n) {
		unimplementedVisitor("visit(DoDirectiveType21)");
		return true;
	}

	public void endVisit(DoDirectiveType21 n) {
		unimplementedVisitor("endVisit(DoDirectiveType21)");
	}

	public boolean visit(DoDirectiveType22 n) {
		unimplementedVisitor("visit(DoDirectiveType22)");
		return true;
	}

	public void endVisit(DoDirectiveType22 n) {
		unimplementedVisitor("endVisit(DoDirectiveType22)");
	}

	public boolean visit(DoDirectiveType23 n) {
		unimplementedVisitor("visit(DoDirectiveType23)");
		return true;
	}

	public void endVisit(DoDirectiveType23 n) {
		unimplementedVisitor("endVisit(DoDirectiveType23)");
	}

	public boolean visit(DoDirectiveType3 n) {
		unimplementedVisitor("visit(DoDirectiveType3)");
		return true;
	}

	public void endVisit(DoDirectiveType3 n) {
		unimplementedVisitor("endVisit(DoDirectiveType3)");
	}

	public boolean visit(DoDirectiveType40 n) {
		unimplementedVisitor("visit(DoDirectiveType40)");
		return true;
	}

	public void endVisit(DoDirectiveType40 n) {
		unimplementedVisitor("endVisit(DoDirectiveType40)");
	}

	public boolean visit(DoDirectiveType41 n) {
		unimplementedVisitor("visit(DoDirectiveType41)");
		return true;
	}

	public void endVisit(DoDirectiveType41 n) {
		unimplementedVisitor("endVisit(DoDirectiveType41)");
	}

	public boolean visit(DoDirectiveTypeSkip n) {
		unimplementedVisitor("visit(DoDirectiveTypeSkip)");
		return true;
	}

	public void endVisit(DoDirectiveTypeSkip n) {
		unimplementedVisitor("endVisit(DoDirectiveTypeSkip)");
	}

	public boolean visit(DoStatement n) {
		unimplementedVisitor("visit(DoStatement)");
		return true;
	}

	public void endVisit(DoStatement n) {
		unimplementedVisitor("endVisit(DoStatement)");
	}

	public boolean visit(DoType20 n) {
		unimplementedVisitor("visit(DoType20)");
		return true;
	}

	public void endVisit(DoType20 n) {
		unimplementedVisitor("endVisit(DoType20)");
	}

	public boolean visit(DoType21 n) {
		unimplementedVisitor("visit(DoType21)");
		return true;
	}

	public void endVisit(DoType21 n) {
		unimplementedVisitor("endVisit(DoType21)");
	}

	public boolean visit(DoType22 n) {
		unimplementedVisitor("visit(DoType22)");
		return true;
	}

	public void endVisit(DoType22 n) {
		unimplementedVisitor("endVisit(DoType22)");
	}

	public boolean visit(DoType23 n) {
		unimplementedVisitor("visit(DoType23)");
		return true;
	}

	public void endVisit(DoType23 n) {
		unimplementedVisitor("endVisit(DoType23)");
	}

	public boolean visit(DoType3 n) {
		unimplementedVisitor("visit(DoType3)");
		return true;
	}

	public void endVisit(DoType3 n) {
		unimplementedVisitor("endVisit(DoType3)");
	}

	public boolean visit(DoType40 n) {
		unimplementedVisitor("visit(DoType40)");
		return true;
	}

	public void endVisit(DoType40 n) {
		unimplementedVisitor("endVisit(DoType40)");
	}

	public boolean visit(DoType41 n) {
		unimplementedVisitor("visit(DoType41)");
		return true;
	}

	public void endVisit(DoType41 n) {
		unimplementedVisitor("endVisit(DoType41)");
	}

	public boolean visit(EditPart n) {
		unimplementedVisitor("visit(EditPart)");
		return true;
	}

	public void endVisit(EditPart n) {
		unimplementedVisitor("endVisit(EditPart)");
	}

	public boolean visit(EditPartList n) {
		unimplementedVisitor("visit(EditPartList)");
		return true;
	}

	public void endVisit(EditPartList n) {
		unimplementedVisitor("endVisit(EditPartList)");
	}

	public boolean visit(ElementaryExpression n) {
		unimplementedVisitor("visit(ElementaryExpression)");
		return true;
	}

	public void endVisit(ElementaryExpression n) {
		unimplementedVisitor("endVisit(ElementaryExpression)");
	}

	public boolean visit(ElseBlock n) {
		unimplementedVisitor("visit(ElseBlock)");
		return true;
	}

	public void endVisit(ElseBlock n) {
		unimplementedVisitor("endVisit(ElseBlock)");
	}

	public boolean visit(ElseDirective0 n) {
		unimplementedVisitor("visit(ElseDirective0)");
		return true;
	}

	public void endVisit(ElseDirective0 n) {
		unimplementedVisitor("endVisit(ElseDirective0)");
	}

	public boolean visit(ElseDirective1 n) {
		unimplementedVisitor("visit(ElseDirective1)");
		return true;
	}

	public void endVisit(ElseDirective1 n) {
		unimplementedVisitor("endVisit(ElseDirective1)");
	}

	public boolean visit(ElseStatement n) {
		unimplementedVisitor("visit(ElseStatement)");
		return true;
	}

	public void endVisit(ElseStatement n) {
		unimplementedVisitor("endVisit(ElseStatement)");
	}

	public boolean visit(EndDirective0 n) {
		unimplementedVisitor("visit(EndDirective0)");
		return true;
	}

	public void endVisit(EndDirective0 n) {
		unimplementedVisitor("endVisit(EndDirective0)");
	}

	public boolean visit(EndDirective1 n) {
		unimplementedVisitor("visit(EndDirective1)");
		return true;
	}

	public void endVisit(EndDirective1 n) {
		unimplementedVisitor("endVisit(EndDirective1)");
	}

	public boolean visit(EndStatement0 n) {
		unimplementedVisitor("visit(EndStatement0)");
		return true;
	}

	public void endVisit(EndStatement0 n) {
		unimplementedVisitor("endVisit(EndStatement0)");
	}

	public boolean visit(EndStatement1 n) {
		unimplementedVisitor("visit(EndStatement1)");
		return true;
	}

	public void endVisit(EndStatement1 n) {
		unimplementedVisitor("endVisit(EndStatement1)");
	}

	public boolean visit(Entry0 n) {
		unimplementedVisitor("visit(Entry0)");
		return true;
	}

	public void endVisit(Entry0 n) {
		unimplementedVisitor("endVisit(Entry0)");
	}

	public boolean visit(Entry1 n) {
		unimplementedVisitor("visit(Entry1)");
		return true;
	}

	public void endVisit(Entry1 n) {
		unimplementedVisitor("endVisit(Entry1)");
	}

	public boolean visit(Entry2 n) {
		unimplementedVisitor("visit(Entry2)");
		return true;
	}

	public void endVisit(Entry2 n) {
		unimplementedVisitor("endVisit(Entry2)");
	}

	public boolean visit(EntryStOptionName0 n) {
		unimplementedVisitor("visit(EntryStOptionName0)");
		return true;
	}

	public void endVisit(EntryStOptionName0 n) {
		unimplementedVisitor("endVisit(EntryStOptionName0)");
	}

	public boolean visit(EntryStOptionName1 n) {
		unimplementedVisitor("visit(EntryStOptionName1)");
		return true;
	}

	public void endVisit(EntryStOptionName1 n) {
		unimplementedVisitor("endVisit(EntryStOptionName1)");
	}

	public boolean visit(EntryStOptionName10 n) {
		unimplementedVisitor("visit(EntryStOptionName10)");
		return true;
	}

	public void endVisit(EntryStOptionName10 n) {
		unimplementedVisitor("endVisit(EntryStOptionName10)");
	}

	public boolean visit(EntryStOptionName11 n) {
		unimplementedVisitor("visit(EntryStOptionName11)");
		return true;
	}

	public void endVisit(EntryStOptionName11 n) {
		unimplementedVisitor("endVisit(EntryStOptionName11)");
	}

	public boolean visit(EntryStOptionName12 n) {
		unimplementedVisitor("visit(EntryStOptionName12)");
		return true;
	}

	public void endVisit(EntryStOptionName12 n) {
		unimplementedVisitor("endVisit(EntryStOptionName12)");
	}

	public boolean visit(EntryStOptionName13 n) {
		unimplementedVisitor("visit(EntryStOptionName13)");
		return true;
	}

	public void endVisit(EntryStOptionName13 n) {
		unimplementedVisitor("endVisit(EntryStOptionName13)");
	}

	public boolean visit(EntryStOptionName14 n) {
		unimplementedVisitor("visit(EntryStOptionName14)");
		return true;
	}

	public void endVisit(EntryStOptionName14 n) {
		unimplementedVisitor("endVisit(EntryStOptionName14)");
	}

	public boolean visit(EntryStOptionName15 n) {
		unimplementedVisitor("visit(EntryStOptionName15)");
		return true;
	}

	public void endVisit(EntryStOptionName15 n) {
		unimplementedVisitor("endVisit(EntryStOptionName15)");
	}

	public boolean visit(EntryStOptionName16 n) {
		unimplementedVisitor("visit(EntryStOptionName16)");
		return true;
	}

	public void endVisit(EntryStOptionName16 n) {
		unimplementedVisitor("endVisit(EntryStOptionName16)");
	}

	public boolean visit(EntryStOptionName17 n) {
		unimplementedVisitor("visit(EntryStOptionName17)");
		return true;
	}

	public void endVisit(EntryStOptionName17 n) {
		unimplementedVisitor("endVisit(EntryStOptionName17)");
	}

	public boolean visit(EntryStOptionName18 n) {
		unimplementedVisitor("visit(EntryStOptionName18)");
		return true;
	}

	public void endVisit(EntryStOptionName18 n) {
		unimplementedVisitor("endVisit(EntryStOptionName18)");
	}

	public boolean visit(EntryStOptionName19 n) {
		unimplementedVisitor("visit(EntryStOptionName19)");
		return true;
	}

	public void endVisit(EntryStOptionName19 n) {
		unimplementedVisitor("endVisit(EntryStOptionName19)");
	}

	public boolean visit(EntryStOptionName2 n) {
		unimplementedVisitor("visit(EntryStOptionName2)");
		return true;
	}

	public void endVisit(EntryStOptionName2 n) {
		unimplementedVisitor("endVisit(EntryStOptionName2)");
	}

	public boolean visit(EntryStOptionName20 n) {
		unimplementedVisitor("visit(EntryStOptionName20)");
		return true;
	}

	public void endVisit(EntryStOptionName20 n) {
		unimplementedVisitor("endVisit(EntryStOptionName20)");
	}

	public boolean visit(EntryStOptionName21 n) {
		unimplementedVisitor("visit(EntryStOptionName21)");
		return true;
	}

	public void endVisit(EntryStOptionName21 n) {
		unimplementedVisitor("endVisit(EntryStOptionName21)");
	}

	public boolean visit(EntryStOptionName22 n) {
		unimplementedVisitor("visit(EntryStOptionName22)");
		return true;
	}

	public void endVisit(EntryStOptionName22 n) {
		unimplementedVisitor("endVisit(EntryStOptionName22)");
	}

	public boolean visit(EntryStOptionName23 n) {
		unimplementedVisitor("visit(EntryStOptionName23)");
		return true;
	}

	public void endVisit(EntryStOptionName23 n) {
		unimplementedVisitor("endVisit(EntryStOptionName23)");
	}

	public boolean visit(EntryStOptionName24 n) {
		unimplementedVisitor("visit(EntryStOptionName24)");
		return true;
	}

	public void endVisit(EntryStOptionName24 n) {
		unimplementedVisitor("endVisit(EntryStOptionName24)");
	}

	public boolean visit(EntryStOptionName25 n) {
		unimplementedVisitor("visit(EntryStOptionName25)");
		return true;
	}

	public void endVisit(EntryStOptionName25 n) {
		unimplementedVisitor("endVisit(EntryStOptionName25)");
	}

	public boolean visit(EntryStOptionName26 n) {
		unimplementedVisitor("visit(EntryStOptionName26)");
		return true;
	}

	public void endVisit(EntryStOptionName26 n) {
		unimplementedVisitor("endVisit(EntryStOptionName26)");
	}

	public boolean visit(EntryStOptionName27 n) {
		unimplementedVisitor("visit(EntryStOptionName27)");
		return true;
	}

	public void endVisit(EntryStOptionName27 n) {
		unimplementedVisitor("endVisit(EntryStOptionName27)");
	}

	public boolean visit(EntryStOptionName28 n) {
		unimplementedVisitor("visit(EntryStOptionName28)");
		return true;
	}

	public void endVisit(EntryStOptionName28 n) {
		unimplementedVisitor("endVisit(EntryStOptionName28)");
	}

	public boolean visit(EntryStOptionName3 n) {
		unimplementedVisitor("visit(EntryStOptionName3)");
		return true;
	}

	public void endVisit(EntryStOptionName3 n) {
		unimplementedVisitor("endVisit(EntryStOptionName3)");
	}

	public boolean visit(EntryStOptionName4 n) {
		unimplementedVisitor("visit(EntryStOptionName4)");
		return true;
	}

	public void endVisit(EntryStOptionName4 n) {
		unimplementedVisitor("endVisit(EntryStOptionName4)");
	}

	public boolean visit(EntryStOptionName5 n) {
		unimplementedVisitor("visit(EntryStOptionName5)");
		return true;
	}

	public void endVisit(EntryStOptionName5 n) {
		unimplementedVisitor("endVisit(EntryStOptionName5)");
	}

	public boolean visit(EntryStOptionName6 n) {
		unimplementedVisitor("visit(EntryStOptionName6)");
		return true;
	}

	public void endVisit(EntryStOptionName6 n) {
		unimplementedVisitor("endVisit(EntryStOptionName6)");
	}

	public boolean visit(EntryStOptionName7 n) {
		unimplementedVisitor("visit(EntryStOptionName7)");
		return true;
	}

	public void endVisit(EntryStOptionName7 n) {
		unimplementedVisitor("endVisit(EntryStOptionName7)");
	}

	public boolean visit(EntryStOptionName8 n) {
		unimplementedVisitor("visit(EntryStOptionName8)");
		return true;
	}

	public void endVisit(EntryStOptionName8 n) {
		unimplementedVisitor("endVisit(EntryStOptionName8)");
	}

	public boolean visit(EntryStOptionName9 n) {
		unimplementedVisitor("visit(EntryStOptionName9)");
		return true;
	}

	public void endVisit(EntryStOptionName9 n) {
		unimplementedVisitor("endVisit(EntryStOptionName9)");
	}

	public boolean visit(EntryStOptionNameList n) {
		unimplementedVisitor("visit(EntryStOptionNameList)");
		return true;
	}

	public void endVisit(EntryStOptionNameList n) {
		unimplementedVisitor("endVisit(EntryStOptionNameList)");
	}

	public boolean visit(EntryStOptionsOptional n) {
		unimplementedVisitor("visit(EntryStOptionsOptional)");
		return true;
	}

	public void endVisit(EntryStOptionsOptional n) {
		unimplementedVisitor("endVisit(EntryStOptionsOptional)");
	}

	public boolean visit(EntryStatement n) {
		unimplementedVisitor("visit(EntryStatement)");
		return true;
	}

	public void endVisit(EntryStatement n) {
		unimplementedVisitor("endVisit(EntryStatement)");
	}

	public boolean visit(EntryStatementClauseList n) {
		unimplementedVisitor("visit(EntryStatementClauseList)");
		return true;
	}

	public void endVisit(EntryStatementClauseList n) {
		unimplementedVisitor("endVisit(EntryStatementClauseList)");
	}

	public boolean visit(Environment0 n) {
		unimplementedVisitor("visit(Environment0)");
		return true;
	}

	public void endVisit(Environment0 n) {
		unimplementedVisitor("endVisit(Environment0)");
	}

	public boolean visit(Environment1 n) {
		unimplementedVisitor("visit(Environment1)");
		return true;
	}

	public void endVisit(Environment1 n) {
		unimplementedVisitor("endVisit(Environment1)");
	}

	public boolean visit(EnvironmentAttributeList n) {
		unimplementedVisitor("visit(EnvironmentAttributeList)");
		return true;
	}

	public void endVisit(EnvironmentAttributeList n) {
		unimplementedVisitor("endVisit(EnvironmentAttributeList)");
	}

	public boolean visit(EnvironmentKeyword0 n) {
		unimplementedVisitor("visit(EnvironmentKeyword0)");
		return true;
	}

	public void endVisit(EnvironmentKeyword0 n) {
		unimplementedVisitor("endVisit(EnvironmentKeyword0)");
	}

	public boolean visit(EnvironmentKeyword1 n) {
		unimplementedVisitor("visit(EnvironmentKeyword1)");
		return true;
	}

	public void endVisit(EnvironmentKeyword1 n) {
		unimplementedVisitor("endVisit(EnvironmentKeyword1)");
	}

	public boolean visit(EnvironmentName n) {
		unimplementedVisitor("visit(EnvironmentName)");
		return true;
	}

	public void endVisit(EnvironmentName n) {
		unimplementedVisitor("endVisit(EnvironmentName)");
	}

	public boolean visit(ExecCicsStatement0 n) {
		unimplementedVisitor("visit(ExecCicsStatement0)");
		return true;
	}

	public void endVisit(ExecCicsStatement0 n) {
		unimplementedVisitor("endVisit(ExecCicsStatement0)");
	}

	public boolean visit(ExecCicsStatement1 n) {
		unimplementedVisitor("visit(ExecCicsStatement1)");
		return true;
	}

	public void endVisit(ExecCicsStatement1 n) {
		unimplementedVisitor("endVisit(ExecCicsStatement1)");
	}

	public boolean visit(ExecDliStatement0 n) {
		unimplementedVisitor("visit(ExecDliStatement0)");
		return true;
	}

	public void endVisit(ExecDliStatement0 n) {
		unimplementedVisitor("endVisit(ExecDliStatement0)");
	}

	public boolean visit(ExecDliStatement1 n) {
		unimplementedVisitor("visit(ExecDliStatement1)");
		return true;
	}

	public void endVisit(ExecDliStatement1 n) {
		unimplementedVisitor("endVisit(ExecDliStatement1)");
	}

	public boolean visit(ExecSqlStatement0 n) {
		unimplementedVisitor("visit(ExecSqlStatement0)");
		return true;
	}

	public void endVisit(ExecSqlStatement0 n) {
		unimplementedVisitor("endVisit(ExecSqlStatement0)");
	}

	public boolean visit(ExecSqlStatement1 n) {
		unimplementedVisitor("visit(ExecSqlStatement1)");
		return true;
	}

	public void endVisit(ExecSqlStatement1 n) {
		unimplementedVisitor("endVisit(ExecSqlStatement1)");
	}

	public boolean visit(ExitStatement n) {
		unimplementedVisitor("visit(ExitStatement)");
		return true;
	}

	public void endVisit(ExitStatement n) {
		unimplementedVisitor("endVisit(ExitStatement)");
	}

	public boolean visit(ExportsOptional0 n) {
		unimplementedVisitor("visit(ExportsOptional0)");
		return true;
	}

	public void endVisit(ExportsOptional0 n) {
		unimplementedVisitor("endVisit(ExportsOptional0)");
	}

	public boolean visit(ExportsOptional1 n) {
		unimplementedVisitor("visit(ExportsOptional1)");
		return true;
	}

	public void endVisit(ExportsOptional1 n) {
		unimplementedVisitor("endVisit(ExportsOptional1)");
	}

	public boolean visit(ExpressionOptional n) {
		unimplementedVisitor("visit(ExpressionOptional)");
		return true;
	}

	public void endVisit(ExpressionOptional n) {
		unimplementedVisitor("endVisit(ExpressionOptional)");
	}

	public boolean visit(ExpressionOrStarList n) {
		unimplementedVisitor("visit(ExpressionOrStarList)");
		return true;
	}

	public void endVisit(ExpressionOrStarList n) {
		unimplementedVisitor("endVisit(ExpressionOrStarList)");
	}

	public boolean visit(ExpressionsList n) {
		unimplementedVisitor("visit(ExpressionsList)");
		return true;
	}

	public void endVisit(ExpressionsList n) {
		unimplementedVisitor("endVisit(ExpressionsList)");
	}

	public boolean visit(ExternalKW0 n) {
		unimplementedVisitor("visit(ExternalKW0)");
		return true;
	}

	public void endVisit(ExternalKW0 n) {
		unimplementedVisitor("endVisit(ExternalKW0)");
	}

	public boolean visit(ExternalKW1 n) {
		unimplementedVisitor("visit(ExternalKW1)");
		return true;
	}

	public void endVisit(ExternalKW1 n) {
		unimplementedVisitor("endVisit(ExternalKW1)");
	}

	public boolean visit(FetchPart0 n) {
		unimplementedVisitor("visit(FetchPart0)");
		return true;
	}

	public void endVisit(FetchPart0 n) {
		unimplementedVisitor("endVisit(FetchPart0)");
	}

	public boolean visit(FetchPart1 n) {
		unimplementedVisitor("visit(FetchPart1)");
		return true;
	}

	public void endVisit(FetchPart1 n) {
		unimplementedVisitor("endVisit(FetchPart1)");
	}

	public boolean visit(FetchPart2 n) {
		unimplementedVisitor("visit(FetchPart2)");
		return true;
	}

	public void endVisit(FetchPart2 n) {
		unimplementedVisitor("endVisit(FetchPart2)");
	}

	public boolean visit(FetchPartList n) {
		unimplementedVisitor("visit(FetchPartList)");
		return true;
	}

	public void endVisit(FetchPartList n) {
		unimplementedVisitor("endVisit(FetchPartList)");
	}

	public boolean visit(FetchStatement n) {
		unimplementedVisitor("visit(FetchStatement)");
		return true;
	}

	public void endVisit(FetchStatement n) {
		unimplementedVisitor("endVisit(FetchStatement)");
	}

	public boolean visit(FigurativeConstant n) {
		unimplementedVisitor("visit(FigurativeConstant)");
		return true;
	}

	public void endVisit(FigurativeConstant n) {
		unimplementedVisitor("endVisit(FigurativeConstant)");
	}

	public boolean visit(FileDeclAttribute0 n) {
		unimplementedVisitor("visit(FileDeclAttribute0)");
		return true;
	}

	public void endVisit(FileDeclAttribute0 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute0)");
	}

	public boolean visit(FileDeclAttribute1 n) {
		unimplementedVisitor("visit(FileDeclAttribute1)");
		return true;
	}

	public void endVisit(FileDeclAttribute1 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute1)");
	}

	public boolean visit(FileDeclAttribute2 n) {
		unimplementedVisitor("visit(FileDeclAttribute2)");
		return true;
	}

	public void endVisit(FileDeclAttribute2 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute2)");
	}

	public boolean visit(FileDeclAttribute3 n) {
		unimplementedVisitor("visit(FileDeclAttribute3)");
		return true;
	}

	public void endVisit(FileDeclAttribute3 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute3)");
	}

	public boolean visit(FileDeclAttribute4 n) {
		unimplementedVisitor("visit(FileDeclAttribute4)");
		return true;
	}

	public void endVisit(FileDeclAttribute4 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute4)");
	}

	public boolean visit(FileDeclAttribute5 n) {
		unimplementedVisitor("visit(FileDeclAttribute5)");
		return true;
	}

	public void endVisit(FileDeclAttribute5 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute5)");
	}

	public boolean visit(FileDeclAttribute6 n) {
		unimplementedVisitor("visit(FileDeclAttribute6)");
		return true;
	}

	public void endVisit(FileDeclAttribute6 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute6)");
	}

	public boolean visit(FileDeclAttribute7 n) {
		unimplementedVisitor("visit(FileDeclAttribute7)");
		return true;
	}

	public void endVisit(FileDeclAttribute7 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute7)");
	}

	public boolean visit(FileDeclAttribute8 n) {
		unimplementedVisitor("visit(FileDeclAttribute8)");
		return true;
	}

	public void endVisit(FileDeclAttribute8 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute8)");
	}

	public boolean visit(FileDeclAttribute9 n) {
		unimplementedVisitor("visit(FileDeclAttribute9)");
		return true;
	}

	public void endVisit(FileDeclAttribute9 n) {
		unimplementedVisitor("endVisit(FileDeclAttribute9)");
	}

	public boolean visit(FileDeclAttributeList n) {
		unimplementedVisitor("visit(FileDeclAttributeList)");
		return true;
	}

	public void endVisit(FileDeclAttributeList n) {
		unimplementedVisitor("endVisit(FileDeclAttributeList)");
	}

	public boolean visit(FileKWOptional0 n) {
		unimplementedVisitor("visit(FileKWOptional0)");
		return true;
	}

	public void endVisit(FileKWOptional0 n) {
		unimplementedVisitor("endVisit(FileKWOptional0)");
	}

	public boolean visit(FileKWOptional1 n) {
		unimplementedVisitor("visit(FileKWOptional1)");
		return true;
	}

	public void endVisit(FileKWOptional1 n) {
		unimplementedVisitor("endVisit(FileKWOptional1)");
	}

	public boolean visit(FileName n) {
		unimplementedVisitor("visit(FileName)");
		return true;
	}

	public void endVisit(FileName n) {
		unimplementedVisitor("endVisit(FileName)");
	}

	public boolean visit(FileNameList n) {
		unimplementedVisitor("visit(FileNameList)");
		return true;
	}

	public void endVisit(FileNameList n) {
		unimplementedVisitor("endVisit(FileNameList)");
	}

	public boolean visit(FileOptions0 n) {
		unimplementedVisitor("visit(FileOptions0)");
		return true;
	}

	public void endVisit(FileOptions0 n) {
		unimplementedVisitor("endVisit(FileOptions0)");
	}

	public boolean visit(FileOptions1 n) {
		unimplementedVisitor("visit(FileOptions1)");
		return true;
	}

	public void endVisit(FileOptions1 n) {
		unimplementedVisitor("endVisit(FileOptions1)");
	}

	public boolean visit(FileOptions10 n) {
		unimplementedVisitor("visit(FileOptions10)");
		return true;
	}

	public void endVisit(FileOptions10 n) {
		unimplementedVisitor("endVisit(FileOptions10)");
	}

	public boolean visit(FileOptions2 n) {
		unimplementedVisitor("visit(FileOptions2)");
		return true;
	}

	public void endVisit(FileOptions2 n) {
		unimplementedVisitor("endVisit(FileOptions2)");
	}

	public boolean visit(FileOptions3 n) {
		unimplementedVisitor("visit(FileOptions3)");
		return true;
	}

	public void endVisit(FileOptions3 n) {
		unimplementedVisitor("endVisit(FileOptions3)");
	}

	public boolean visit(FileOptions4 n) {
		unimplementedVisitor("visit(FileOptions4)");
		return true;
	}

	public void endVisit(FileOptions4 n) {
		unimplementedVisitor("endVisit(FileOptions4)");
	}

	public boolean visit(FileOptions5 n) {
		unimplementedVisitor("visit(FileOptions5)");
		return true;
	}

	public void endVisit(FileOptions5 n) {
		unimplementedVisitor("endVisit(FileOptions5)");
	}

	public boolean visit(FileOptions6 n) {
		unimplementedVisitor("visit(FileOptions6)");
		return true;
	}

	public void endVisit(FileOptions6 n) {
		unimplementedVisitor("endVisit(FileOptions6)");
	}

	public boolean visit(FileOptions7 n) {
		unimplementedVisitor("visit(FileOptions7)");
		return true;
	}

	public void endVisit(FileOptions7 n) {
		unimplementedVisitor("endVisit(FileOptions7)");
	}

	public boolean visit(FileOptions8 n) {
		unimplementedVisitor("visit(FileOptions8)");
		return true;
	}

	public void endVisit(FileOptions8 n) {
		unimplementedVisitor("endVisit(FileOptions8)");
	}

	public boolean visit(FileOptions9 n) {
		unimplementedVisitor("visit(FileOptions9)");
		return true;
	}

	public void endVisit(FileOptions9 n) {
		unimplementedVisitor("endVisit(FileOptions9)");
	}

	public boolean visit(FileOptionsGroup n) {
		unimplementedVisitor("visit(FileOptionsGroup)");
		return true;
	}

	public void endVisit(FileOptionsGroup n) {
		unimplementedVisitor("endVisit(FileOptionsGroup)");
	}

	public boolean visit(FileOptionsGroupList n) {
		unimplementedVisitor("visit(FileOptionsGroupList)");
		return true;
	}

	public void endVisit(FileOptionsGroupList n) {
		unimplementedVisitor("endVisit(FileOptionsGroupList)");
	}

	public boolean visit(FileOptionsList n) {
		unimplementedVisitor("visit(FileOptionsList)");
		return true;
	}

	public void endVisit(FileOptionsList n) {
		unimplementedVisitor("endVisit(FileOptionsList)");
	}

	public boolean visit(FixedPrecisionSpecification n) {
		unimplementedVisitor("visit(FixedPrecisionSpecification)");
		return true;
	}

	public void endVisit(FixedPrecisionSpecification n) {
		unimplementedVisitor("endVisit(FixedPrecisionSpecification)");
	}

	public boolean visit(FloatPrecisionSpecification n) {
		unimplementedVisitor("visit(FloatPrecisionSpecification)");
		return true;
	}

	public void endVisit(FloatPrecisionSpecification n) {
		unimplementedVisitor("endVisit(FloatPrecisionSpecification)");
	}

	public boolean visit(FlushStatement n) {
		unimplementedVisitor("visit(FlushStatement)");
		return true;
	}

	public void endVisit(FlushStatement n) {
		unimplementedVisitor("endVisit(FlushStatement)");
	}

	public boolean visit(ForceAttribute n) {
		unimplementedVisitor("visit(ForceAttribute)");
		return true;
	}

	public void endVisit(ForceAttribute n) {
		unimplementedVisitor("endVisit(ForceAttribute)");
	}

	public boolean visit(ForceOption n) {
		unimplementedVisitor("visit(ForceOption)");
		return true;
	}

	public void endVisit(ForceOption n) {
		unimplementedVisitor("endVisit(ForceOption)");
	}

	public boolean visit(ForceOptionList n) {
		unimplementedVisitor("visit(ForceOptionList)");
		return true;
	}

	public void endVisit(ForceOptionList n) {
		unimplementedVisitor("endVisit(ForceOptionList)");
	}

	public boolean visit(FormatItem0 n) {
		unimplementedVisitor("visit(FormatItem0)");
		return true;
	}

	public void endVisit(FormatItem0 n) {
		unimplementedVisitor("endVisit(FormatItem0)");
	}

	public boolean visit(FormatItem1 n) {
		unimplementedVisitor("visit(FormatItem1)");
		return true;
	}

	public void endVisit(FormatItem1 n) {
		unimplementedVisitor("endVisit(FormatItem1)");
	}

	public boolean visit(FormatItem10 n) {
		unimplementedVisitor("visit(FormatItem10)");
		return true;
	}

	public void endVisit(FormatItem10 n) {
		unimplementedVisitor("endVisit(FormatItem10)");
	}

	public boolean visit(FormatItem11 n) {
		unimplementedVisitor("visit(FormatItem11)");
		return true;
	}

	public void endVisit(FormatItem11 n) {
		unimplementedVisitor("endVisit(FormatItem11)");
	}

	public boolean visit(FormatItem12 n) {
		unimplementedVisitor("visit(FormatItem12)");
		return true;
	}

	public void endVisit(FormatItem12 n) {
		unimplementedVisitor("endVisit(FormatItem12)");
	}

	public boolean visit(FormatItem13 n) {
		unimplementedVisitor("visit(FormatItem13)");
		return true;
	}

	public void endVisit(FormatItem13 n) {
		unimplementedVisitor("endVisit(FormatItem13)");
	}

	public boolean visit(FormatItem14 n) {
		unimplementedVisitor("visit(FormatItem14)");
		return true;
	}

	public void endVisit(FormatItem14 n) {
		unimplementedVisitor("endVisit(FormatItem14)");
	}

	public boolean visit(FormatItem2 n) {
		unimplementedVisitor("visit(FormatItem2)");
		return true;
	}

	public void endVisit(FormatItem2 n) {
		unimplementedVisitor("endVisit(FormatItem2)");
	}

	public boolean visit(FormatItem3 n) {
		unimplementedVisitor("visit(FormatItem3)");
		return true;
	}

	public void endVisit(FormatItem3 n) {
		unimplementedVisitor("endVisit(FormatItem3)");
	}

	public boolean visit(FormatItem4 n) {
		unimplementedVisitor("visit(FormatItem4)");
		return true;
	}

	public void endVisit(FormatItem4 n) {
		unimplementedVisitor("endVisit(FormatItem4)");
	}

	public boolean visit(FormatItem5 n) {
		unimplementedVisitor("visit(FormatItem5)");
		return true;
	}

	public void endVisit(FormatItem5 n) {
		unimplementedVisitor("endVisit(FormatItem5)");
	}

	public boolean visit(FormatItem6 n) {
		unimplementedVisitor("visit(FormatItem6)");
		return true;
	}

	public void endVisit(FormatItem6 n) {
		unimplementedVisitor("endVisit(FormatItem6)");
	}

	public boolean visit(FormatItem7 n) {
		unimplementedVisitor("visit(FormatItem7)");
		return true;
	}

	public void endVisit(FormatItem7 n) {
		unimplementedVisitor("endVisit(FormatItem7)");
	}

	public boolean visit(FormatItem8 n) {
		unimplementedVisitor("visit(FormatItem8)");
		return true;
	}

	public void endVisit(FormatItem8 n) {
		unimplementedVisitor("endVisit(FormatItem8)");
	}

	public boolean visit(FormatItem9 n) {
		unimplementedVisitor("visit(FormatItem9)");
		return true;
	}

	public void endVisit(FormatItem9 n) {
		unimplementedVisitor("endVisit(FormatItem9)");
	}

	public boolean visit(FormatItemList n) {
		unimplementedVisitor("visit(FormatItemList)");
		return true;
	}

	public void endVisit(FormatItemList n) {
		unimplementedVisitor("endVisit(FormatItemList)");
	}

	public boolean visit(FormatList0 n) {
		unimplementedVisitor("visit(FormatList0)");
		return true;
	}

	public void endVisit(FormatList0 n) {
		unimplementedVisitor("endVisit(FormatList0)");
	}

	public boolean visit(FormatList1 n) {
		unimplementedVisitor("visit(FormatList1)");
		return true;
	}

	public void endVisit(FormatList1 n) {
		unimplementedVisitor("endVisit(FormatList1)");
	}

	public boolean visit(FormatListList n) {
		unimplementedVisitor("visit(FormatListList)");
		return true;
	}

	public void endVisit(FormatListList n) {
		unimplementedVisitor("endVisit(FormatListList)");
	}

	public boolean visit(FormatStatement n) {
		unimplementedVisitor("visit(FormatStatement)");
		return true;
	}

	public void endVisit(FormatStatement n) {
		unimplementedVisitor("endVisit(FormatStatement)");
	}

	public boolean visit(FreeBasedPart n) {
		unimplementedVisitor("visit(FreeBasedPart)");
		return true;
	}

	public void endVisit(FreeBasedPart n) {
		unimplementedVisitor("endVisit(FreeBasedPart)");
	}

	public boolean visit(FreeBasedPartList n) {
		unimplementedVisitor("visit(FreeBasedPartList)");
		return true;
	}

	public void endVisit(FreeBasedPartList n) {
		unimplementedVisitor("endVisit(FreeBasedPartList)");
	}

	public boolean visit(FreeBasedVarSt n) {
		unimplementedVisitor("visit(FreeBasedVarSt)");
		return true;
	}

	public void endVisit(FreeBasedVarSt n) {
		unimplementedVisitor("endVisit(FreeBasedVarSt)");
	}

	public boolean visit(FreeControlledVarSt n) {
		unimplementedVisitor("visit(FreeControlledVarSt)");
		return true;
	}

	public void endVisit(FreeControlledVarSt n) {
		unimplementedVisitor("endVisit(FreeControlledVarSt)");
	}

	public boolean visit(GenericAsterisk n) {
		unimplementedVisitor("visit(GenericAsterisk)");
		return true;
	}

	public void endVisit(GenericAsterisk n) {
		unimplementedVisitor("endVisit(GenericAsterisk)");
	}

	public boolean visit(GenericAsteriskList n) {
		unimplementedVisitor("visit(GenericAsteriskList)");
		return true;
	}

	public void endVisit(GenericAsteriskList n) {
		unimplementedVisitor("endVisit(GenericAsteriskList)");
	}

	public boolean visit(GenericAttribute0 n) {
		unimplementedVisitor("visit(GenericAttribute0)");
		return true;
	}

	public void endVisit(GenericAttribute0 n) {
		unimplementedVisitor("endVisit(GenericAttribute0)");
	}

	public boolean visit(GenericAttribute1 n) {
		unimplementedVisitor("visit(GenericAttribute1)");
		return true;
	}

	public void endVisit(GenericAttribute1 n) {
		unimplementedVisitor("endVisit(GenericAttribute1)");
	}

	public boolean visit(GenericAttribute2 n) {
		unimplementedVisitor("visit(GenericAttribute2)");
		return true;
	}

	public void endVisit(GenericAttribute2 n) {
		unimplementedVisitor("endVisit(GenericAttribute2)");
	}

	public boolean visit(GenericDescriptor0 n) {
		unimplementedVisitor("visit(GenericDescriptor0)");
		return true;
	}

	public void endVisit(GenericDescriptor0 n) {
		unimplementedVisitor("endVisit(GenericDescriptor0)");
	}

	public boolean visit(GenericDescriptor1 n) {
		unimplementedVisitor("visit(GenericDescriptor1)");
		return true;
	}

	public void endVisit(GenericDescriptor1 n) {
		unimplementedVisitor("endVisit(GenericDescriptor1)");
	}

	public boolean visit(GenericDescriptor2 n) {
		unimplementedVisitor("visit(GenericDescriptor2)");
		return true;
	}

	public void endVisit(GenericDescriptor2 n) {
		unimplementedVisitor("endVisit(GenericDescriptor2)");
	}

	public boolean visit(GenericDescriptorAttribute0 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute0)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute0 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute0)");
	}

	public boolean visit(GenericDescriptorAttribute1 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute1)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute1 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute1)");
	}

	public boolean visit(GenericDescriptorAttribute2 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute2)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute2 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute2)");
	}

	public boolean visit(GenericDescriptorAttribute3 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute3)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute3 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute3)");
	}

	public boolean visit(GenericDescriptorAttribute4 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute4)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute4 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute4)");
	}

	public boolean visit(GenericDescriptorAttribute5 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute5)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute5 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute5)");
	}

	public boolean visit(GenericDescriptorAttribute6 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute6)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute6 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute6)");
	}

	public boolean visit(GenericDescriptorAttribute7 n) {
		unimplementedVisitor("visit(GenericDescriptorAttribute7)");
		return true;
	}

	public void endVisit(GenericDescriptorAttribute7 n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttribute7)");
	}

	public boolean visit(GenericDescriptorAttributeList n) {
		unimplementedVisitor("visit(GenericDescriptorAttributeList)");
		return true;
	}

	public void endVisit(GenericDescriptorAttributeList n) {
		unimplementedVisitor("endVisit(GenericDescriptorAttributeList)");
	}

	public boolean visit(GenericDescriptorList n) {
		unimplementedVisitor("visit(GenericDescriptorList)");
		return true;
	}

	public void endVisit(GenericDescriptorList n) {
		unimplementedVisitor("endVisit(GenericDescriptorList)");
	}

	public boolean visit(GenericReference n) {
		unimplementedVisitor("visit(GenericReference)");
		return true;
	}

	public void endVisit(GenericReference n) {
		unimplementedVisitor("endVisit(GenericReference)");
	}

	public boolean visit(GenericReferenceList n) {
		unimplementedVisitor("visit(GenericReferenceList)");
		return true;
	}

	public void endVisit(GenericReferenceList n) {
		unimplementedVisitor("endVisit(GenericReferenceList)");
	}

	public boolean visit(GetAttributes n) {
		unimplementedVisitor("visit(GetAttributes)");
		return true;
	}

	public void endVisit(GetAttributes n) {
		unimplementedVisitor("endVisit(GetAttributes)");
	}

	public boolean visit(GetAttributesList n) {
		unimplementedVisitor("visit(GetAttributesList)");
		return true;
	}

	public void endVisit(GetAttributesList n) {
		unimplementedVisitor("endVisit(GetAttributesList)");
	}

	public boolean visit(GetStatement n) {
		unimplementedVisitor("visit(GetStatement)");
		return true;
	}

	public void endVisit(GetStatement n) {
		unimplementedVisitor("endVisit(GetStatement)");
	}

	public boolean visit(GotoDirective0 n) {
		unimplementedVisitor("visit(GotoDirective0)");
		return true;
	}

	public void endVisit(GotoDirective0 n) {
		unimplementedVisitor("endVisit(GotoDirective0)");
	}

	public boolean visit(GotoDirective1 n) {
		unimplementedVisitor("visit(GotoDirective1)");
		return true;
	}

	public void endVisit(GotoDirective1 n) {
		unimplementedVisitor("endVisit(GotoDirective1)");
	}

	public boolean visit(GotoStatement n) {
		unimplementedVisitor("visit(GotoStatement)");
		return true;
	}

	public void endVisit(GotoStatement n) {
		unimplementedVisitor("endVisit(GotoStatement)");
	}

	public boolean visit(Handle n) {
		unimplementedVisitor("visit(Handle)");
		return true;
	}

	public void endVisit(Handle n) {
		unimplementedVisitor("endVisit(Handle)");
	}

	public boolean visit(HexGraphicBitCharLiteral0 n) {
		unimplementedVisitor("visit(HexGraphicBitCharLiteral0)");
		return true;
	}

	public void endVisit(HexGraphicBitCharLiteral0 n) {
		unimplementedVisitor("endVisit(HexGraphicBitCharLiteral0)");
	}

	public boolean visit(HexGraphicBitCharLiteral1 n) {
		unimplementedVisitor("visit(HexGraphicBitCharLiteral1)");
		return true;
	}

	public void endVisit(HexGraphicBitCharLiteral1 n) {
		unimplementedVisitor("endVisit(HexGraphicBitCharLiteral1)");
	}

	public boolean visit(IdentifierDescription0 n) {
		unimplementedVisitor("visit(IdentifierDescription0)");
		return true;
	}

	public void endVisit(IdentifierDescription0 n) {
		unimplementedVisitor("endVisit(IdentifierDescription0)");
	}

	public boolean visit(IdentifierDescription1 n) {
		unimplementedVisitor("visit(IdentifierDescription1)");
		return true;
	}

	public void endVisit(IdentifierDescription1 n) {
		unimplementedVisitor("endVisit(IdentifierDescription1)");
	}

	public boolean visit(Identifiers n) {
		unimplementedVisitor("visit(Identifiers)");
		return true;
	}

	public void endVisit(Identifiers n) {
		unimplementedVisitor("endVisit(Identifiers)");
	}

	public boolean visit(IdentifiersList n) {
		unimplementedVisitor("visit(IdentifiersList)");
		return true;
	}

	public void endVisit(IdentifiersList n) {
		unimplementedVisitor("endVisit(IdentifiersList)");
	}

	public boolean visit(IfBlock n) {
		unimplementedVisitor("visit(IfBlock)");
		return true;
	}

	public void endVisit(IfBlock n) {
		unimplementedVisitor("endVisit(IfBlock)");
	}

	public boolean visit(IfDirective0 n) {
		unimplementedVisitor("visit(IfDirective0)");
		return true;
	}

	public void endVisit(IfDirective0 n) {
		unimplementedVisitor("endVisit(IfDirective0)");
	}

	public boolean visit(IfDirective1 n) {
		unimplementedVisitor("visit(IfDirective1)");
		return true;
	}

	public void endVisit(IfDirective1 n) {
		unimplementedVisitor("endVisit(IfDirective1)");
	}

	public boolean visit(IfElseBlock n) {
		unimplementedVisitor("visit(IfElseBlock)");
		return true;
	}

	public void endVisit(IfElseBlock n) {
		unimplementedVisitor("endVisit(IfElseBlock)");
	}

	public boolean visit(IfStatement n) {
		unimplementedVisitor("visit(IfStatement)");
		return true;
	}

	public void endVisit(IfStatement n) {
		unimplementedVisitor("endVisit(IfStatement)");
	}

	public boolean visit(IncludeDirective0 n) {
		unimplementedVisitor("visit(IncludeDirective0)");
		return true;
	}

	public void endVisit(IncludeDirective0 n) {
		unimplementedVisitor("endVisit(IncludeDirective0)");
	}

	public boolean visit(IncludeDirective1 n) {
		unimplementedVisitor("visit(IncludeDirective1)");
		return true;
	}

	public void endVisit(IncludeDirective1 n) {
		unimplementedVisitor("endVisit(IncludeDirective1)");
	}

	public boolean visit(IncludeDirective2 n) {
		unimplementedVisitor("visit(IncludeDirective2)");
		return true;
	}

	public void endVisit(IncludeDirective2 n) {
		unimplementedVisitor("endVisit(IncludeDirective2)");
	}

	public boolean visit(IncludeDirective3 n) {
		unimplementedVisitor("visit(IncludeDirective3)");
		return true;
	}

	public void endVisit(IncludeDirective3 n) {
		unimplementedVisitor("endVisit(IncludeDirective3)");
	}

	public boolean visit(IncludeDirective4 n) {
		unimplementedVisitor("visit(IncludeDirective4)");
		return true;
	}

	public void endVisit(IncludeDirective4 n) {
		unimplementedVisitor("endVisit(IncludeDirective4)");
	}

	public boolean visit(IncludeDirective5 n) {
		unimplementedVisitor("visit(IncludeDirective5)");
		return true;
	}

	public void endVisit(IncludeDirective5 n) {
		unimplementedVisitor("endVisit(IncludeDirective5)");
	}

	public boolean visit(IncludeDirective6 n) {
		unimplementedVisitor("visit(IncludeDirective6)");
		return true;
	}

	public void endVisit(IncludeDirective6 n) {
		unimplementedVisitor("endVisit(IncludeDirective6)");
	}

	public boolean visit(IncludeDirective7 n) {
		unimplementedVisitor("visit(IncludeDirective7)");
		return true;
	}

	public void endVisit(IncludeDirective7 n) {
		unimplementedVisitor("endVisit(IncludeDirective7)");
	}

	public boolean visit(IndforAttribute n) {
		unimplementedVisitor("visit(IndforAttribute)");
		return true;
	}

	public void endVisit(IndforAttribute n) {
		unimplementedVisitor("endVisit(IndforAttribute)");
	}

	public boolean visit(InitToVaryingType0 n) {
		unimplementedVisitor("visit(InitToVaryingType0)");
		return true;
	}

	public void endVisit(InitToVaryingType0 n) {
		unimplementedVisitor("endVisit(InitToVaryingType0)");
	}

	public boolean visit(InitToVaryingType1 n) {
		unimplementedVisitor("visit(InitToVaryingType1)");
		return true;
	}

	public void endVisit(InitToVaryingType1 n) {
		unimplementedVisitor("endVisit(InitToVaryingType1)");
	}

	public boolean visit(InitacrossAttr n) {
		unimplementedVisitor("visit(InitacrossAttr)");
		return true;
	}

	public void endVisit(InitacrossAttr n) {
		unimplementedVisitor("endVisit(InitacrossAttr)");
	}

	public boolean visit(InitialAttr0 n) {
		unimplementedVisitor("visit(InitialAttr0)");
		return true;
	}

	public void endVisit(InitialAttr0 n) {
		unimplementedVisitor("endVisit(InitialAttr0)");
	}

	public boolean visit(InitialAttr1 n) {
		unimplementedVisitor("visit(InitialAttr1)");
		return true;
	}

	public void endVisit(InitialAttr1 n) {
		unimplementedVisitor("endVisit(InitialAttr1)");
	}

	public boolean visit(InitialAttr2 n) {
		unimplementedVisitor("visit(InitialAttr2)");
		return true;
	}

	public void endVisit(InitialAttr2 n) {
		unimplementedVisitor("endVisit(InitialAttr2)");
	}

	public boolean visit(InitialAttr3 n) {
		unimplementedVisitor("visit(InitialAttr3)");
		return true;
	}

	public void endVisit(InitialAttr3 n) {
		unimplementedVisitor("endVisit(InitialAttr3)");
	}

	public boolean visit(InitialAttribute0 n) {
		unimplementedVisitor("visit(InitialAttribute0)");
		return true;
	}

	public void endVisit(InitialAttribute0 n) {
		unimplementedVisitor("endVisit(InitialAttribute0)");
	}

	public boolean visit(InitialAttribute1 n) {
		unimplementedVisitor("visit(InitialAttribute1)");
		return true;
	}

	public void endVisit(InitialAttribute1 n) {
		unimplementedVisitor("endVisit(InitialAttribute1)");
	}

	public boolean visit(InscanDirective0 n) {
		unimplementedVisitor("visit(InscanDirective0)");
		return true;
	}

	public void endVisit(InscanDirective0 n) {
		unimplementedVisitor("endVisit(InscanDirective0)");
	}

	public boolean visit(InscanDirective1 n) {
		unimplementedVisitor("visit(InscanDirective1)");
		return true;
	}

	public void endVisit(InscanDirective1 n) {
		unimplementedVisitor("endVisit(InscanDirective1)");
	}

	public boolean visit(InscanDirective2 n) {
		unimplementedVisitor("visit(InscanDirective2)");
		return true;
	}

	public void endVisit(InscanDirective2 n) {
		unimplementedVisitor("endVisit(InscanDirective2)");
	}

	public boolean visit(InscanDirective3 n) {
		unimplementedVisitor("visit(InscanDirective3)");
		return true;
	}

	public void endVisit(InscanDirective3 n) {
		unimplementedVisitor("endVisit(InscanDirective3)");
	}

	public boolean visit(InternalKW0 n) {
		unimplementedVisitor("visit(InternalKW0)");
		return true;
	}

	public void endVisit(InternalKW0 n) {
		unimplementedVisitor("endVisit(InternalKW0)");
	}

	public boolean visit(InternalKW1 n) {
		unimplementedVisitor("visit(InternalKW1)");
		return true;
	}

	public void endVisit(InternalKW1 n) {
		unimplementedVisitor("endVisit(InternalKW1)");
	}

	public boolean visit(Item n) {
		unimplementedVisitor("visit(Item)");
		return true;
	}

	public void endVisit(Item n) {
		unimplementedVisitor("endVisit(Item)");
	}

	public boolean visit(ItemList n) {
		unimplementedVisitor("visit(ItemList)");
		return true;
	}

	public void endVisit(ItemList n) {
		unimplementedVisitor("endVisit(ItemList)");
	}

	public boolean visit(ItemRepeatableList n) {
		unimplementedVisitor("visit(ItemRepeatableList)");
		return true;
	}

	public void endVisit(ItemRepeatableList n) {
		unimplementedVisitor("endVisit(ItemRepeatableList)");
	}

	public boolean visit(IterateDirective0 n) {
		unimplementedVisitor("visit(IterateDirective0)");
		return true;
	}

	public void endVisit(IterateDirective0 n) {
		unimplementedVisitor("endVisit(IterateDirective0)");
	}

	public boolean visit(IterateDirective1 n) {
		unimplementedVisitor("visit(IterateDirective1)");
		return true;
	}

	public void endVisit(IterateDirective1 n) {
		unimplementedVisitor("endVisit(IterateDirective1)");
	}

	public boolean visit(IterateStatement0 n) {
		unimplementedVisitor("visit(IterateStatement0)");
		return true;
	}

	public void endVisit(IterateStatement0 n) {
		unimplementedVisitor("endVisit(IterateStatement0)");
	}

	public boolean visit(IterateStatement1 n) {
		unimplementedVisitor("visit(IterateStatement1)");
		return true;
	}

	public void endVisit(IterateStatement1 n) {
		unimplementedVisitor("endVisit(IterateStatement1)");
	}

	public boolean visit(IterationItem0 n) {
		unimplementedVisitor("visit(IterationItem0)");
		return true;
	}

	public void endVisit(IterationItem0 n) {
		unimplementedVisitor("endVisit(IterationItem0)");
	}

	public boolean visit(IterationItem1 n) {
		unimplementedVisitor("visit(IterationItem1)");
		return true;
	}

	public void endVisit(IterationItem1 n) {
		unimplementedVisitor("endVisit(IterationItem1)");
	}

	public boolean visit(IterationSpecification0 n) {
		unimplementedVisitor("visit(IterationSpecification0)");
		return true;
	}

	public void endVisit(IterationSpecification0 n) {
		unimplementedVisitor("endVisit(IterationSpecification0)");
	}

	public boolean visit(IterationSpecification1 n) {
		unimplementedVisitor("visit(IterationSpecification1)");
		return true;
	}

	public void endVisit(IterationSpecification1 n) {
		unimplementedVisitor("endVisit(IterationSpecification1)");
	}

	public boolean visit(JSONAttribute0 n) {
		unimplementedVisitor("visit(JSONAttribute0)");
		return true;
	}

	public void endVisit(JSONAttribute0 n) {
		unimplementedVisitor("endVisit(JSONAttribute0)");
	}

	public boolean visit(JSONAttribute1 n) {
		unimplementedVisitor("visit(JSONAttribute1)");
		return true;
	}

	public void endVisit(JSONAttribute1 n) {
		unimplementedVisitor("endVisit(JSONAttribute1)");
	}

	public boolean visit(JSONAttribute2 n) {
		unimplementedVisitor("visit(JSONAttribute2)");
		return true;
	}

	public void endVisit(JSONAttribute2 n) {
		unimplementedVisitor("endVisit(JSONAttribute2)");
	}

	public boolean visit(JSONAttribute3 n) {
		unimplementedVisitor("visit(JSONAttribute3)");
		return true;
	}

	public void endVisit(JSONAttribute3 n) {
		unimplementedVisitor("endVisit(JSONAttribute3)");
	}

	public boolean visit(Label n) {
		unimplementedVisitor("visit(Label)");
		return true;
	}

	public void endVisit(Label n) {
		unimplementedVisitor("endVisit(Label)");
	}

	public boolean visit(LabelAttr0 n) {
		unimplementedVisitor("visit(LabelAttr0)");
		return true;
	}

	public void endVisit(LabelAttr0 n) {
		unimplementedVisitor("endVisit(LabelAttr0)");
	}

	public boolean visit(LabelAttr1 n) {
		unimplementedVisitor("visit(LabelAttr1)");
		return true;
	}

	public void endVisit(LabelAttr1 n) {
		unimplementedVisitor("endVisit(LabelAttr1)");
	}

	public boolean visit(LabelAttr2 n) {
		unimplementedVisitor("visit(LabelAttr2)");
		return true;
	}

	public void endVisit(LabelAttr2 n) {
		unimplementedVisitor("endVisit(LabelAttr2)");
	}

	public boolean visit(LabelList n) {
		unimplementedVisitor("visit(LabelList)");
		return true;
	}

	public void endVisit(LabelList n) {
		unimplementedVisitor("endVisit(LabelList)");
	}

	public boolean visit(LabelReference n) {
		unimplementedVisitor("visit(LabelReference)");
		return true;
	}

	public void endVisit(LabelReference n) {
		unimplementedVisitor("endVisit(LabelReference)");
	}

	public boolean visit(LabeledPreprocStatement n) {
		unimplementedVisitor("visit(LabeledPreprocStatement)");
		return true;
	}

	public void endVisit(LabeledPreprocStatement n) {
		unimplementedVisitor("endVisit(LabeledPreprocStatement)");
	}

	public boolean visit(LeaveDirective0 n) {
		unimplementedVisitor("visit(LeaveDirective0)");
		return true;
	}

	public void endVisit(LeaveDirective0 n) {
		unimplementedVisitor("endVisit(LeaveDirective0)");
	}

	public boolean visit(LeaveDirective1 n) {
		unimplementedVisitor("visit(LeaveDirective1)");
		return true;
	}

	public void endVisit(LeaveDirective1 n) {
		unimplementedVisitor("endVisit(LeaveDirective1)");
	}

	public boolean visit(LeaveStatement0 n) {
		unimplementedVisitor("visit(LeaveStatement0)");
		return true;
	}

	public void endVisit(LeaveStatement0 n) {
		unimplementedVisitor("endVisit(LeaveStatement0)");
	}

	public boolean visit(LeaveStatement1 n) {
		unimplementedVisitor("visit(LeaveStatement1)");
		return true;
	}

	public void endVisit(LeaveStatement1 n) {
		unimplementedVisitor("endVisit(LeaveStatement1)");
	}

	public boolean visit(Level n) {
		unimplementedVisitor("visit(Level)");
		return true;
	}

	public void endVisit(Level n) {
		unimplementedVisitor("endVisit(Level)");
	}

	public boolean visit(LikeAttr n) {
		unimplementedVisitor("visit(LikeAttr)");
		return true;
	}

	public void endVisit(LikeAttr n) {
		unimplementedVisitor("endVisit(LikeAttr)");
	}

	public boolean visit(LineDirective n) {
		unimplementedVisitor("visit(LineDirective)");
		return true;
	}

	public void endVisit(LineDirective n) {
		unimplementedVisitor("endVisit(LineDirective)");
	}

	public boolean visit(LocateStatement n) {
		unimplementedVisitor("visit(LocateStatement)");
		return true;
	}

	public void endVisit(LocateStatement n) {
		unimplementedVisitor("endVisit(LocateStatement)");
	}

	public boolean visit(LocateStatementClauses0 n) {
		unimplementedVisitor("visit(LocateStatementClauses0)");
		return true;
	}

	public void endVisit(LocateStatementClauses0 n) {
		unimplementedVisitor("endVisit(LocateStatementClauses0)");
	}

	public boolean visit(LocateStatementClauses1 n) {
		unimplementedVisitor("visit(LocateStatementClauses1)");
		return true;
	}

	public void endVisit(LocateStatementClauses1 n) {
		unimplementedVisitor("endVisit(LocateStatementClauses1)");
	}

	public boolean visit(LocateStatementClauses2 n) {
		unimplementedVisitor("visit(LocateStatementClauses2)");
		return true;
	}

	public void endVisit(LocateStatementClauses2 n) {
		unimplementedVisitor("endVisit(LocateStatementClauses2)");
	}

	public boolean visit(LocateStatementClausesList n) {
		unimplementedVisitor("visit(LocateStatementClausesList)");
		return true;
	}

	public void endVisit(LocateStatementClausesList n) {
		unimplementedVisitor("endVisit(LocateStatementClausesList)");
	}

	public boolean visit(LocatesAttribute n) {
		unimplementedVisitor("visit(LocatesAttribute)");
		return true;
	}

	public void endVisit(LocatesAttribute n) {
		unimplementedVisitor("endVisit(LocatesAttribute)");
	}

	public boolean visit(LocationReference0 n) {
		unimplementedVisitor("visit(LocationReference0)");
		return true;
	}

	public void endVisit(LocationReference0 n) {
		unimplementedVisitor("endVisit(LocationReference0)");
	}

	public boolean visit(LocationReference1 n) {
		unimplementedVisitor("visit(LocationReference1)");
		return true;
	}

	public void endVisit(LocationReference1 n) {
		unimplementedVisitor("endVisit(LocationReference1)");
	}

	public boolean visit(LocationReference2 n) {
		unimplementedVisitor("visit(LocationReference2)");
		return true;
	}

	public void endVisit(LocationReference2 n) {
		unimplementedVisitor("endVisit(LocationReference2)");
	}

	public boolean visit(LocationReference3 n) {
		unimplementedVisitor("visit(LocationReference3)");
		return true;
	}

	public void endVisit(LocationReference3 n) {
		unimplementedVisitor("endVisit(LocationReference3)");
	}

	public boolean visit(LocatorQualifier n) {
		unimplementedVisitor("visit(LocatorQualifier)");
		return true;
	}

	public void endVisit(LocatorQualifier n) {
		unimplementedVisitor("endVisit(LocatorQualifier)");
	}

	public boolean visit(LocatorSign0 n) {
		unimplementedVisitor("visit(LocatorSign0)");
		return true;
	}

	public void endVisit(LocatorSign0 n) {
		unimplementedVisitor("endVisit(LocatorSign0)");
	}

	public boolean visit(LoopConditionOptional0 n) {
		unimplementedVisitor("visit(LoopConditionOptional0)");
		return true;
	}

	public void endVisit(LoopConditionOptional0 n) {
		unimplementedVisitor("endVisit(LoopConditionOptional0)");
	}

	public boolean visit(LoopConditionOptional1 n) {
		unimplementedVisitor("visit(LoopConditionOptional1)");
		return true;
	}

	public void endVisit(LoopConditionOptional1 n) {
		unimplementedVisitor("endVisit(LoopConditionOptional1)");
	}

	public boolean visit(LoopConditionOptional2 n) {
		unimplementedVisitor("visit(LoopConditionOptional2)");
		return true;
	}

	public void endVisit(LoopConditionOptional2 n) {
		unimplementedVisitor("endVisit(LoopConditionOptional2)");
	}

	public boolean visit(LoopConditionOptional3 n) {
		unimplementedVisitor("visit(LoopConditionOptional3)");
		return true;
	}

	public void endVisit(LoopConditionOptional3 n) {
		unimplementedVisitor("endVisit(LoopConditionOptional3)");
	}

	public boolean visit(LowerBound n) {
		unimplementedVisitor("visit(LowerBound)");
		return true;
	}

	public void endVisit(LowerBound n) {
		unimplementedVisitor("endVisit(LowerBound)");
	}

	public boolean visit(MacroArgList n) {
		unimplementedVisitor("visit(MacroArgList)");
		return true;
	}

	public void endVisit(MacroArgList n) {
		unimplementedVisitor("endVisit(MacroArgList)");
	}

	public boolean visit(MacroArgsList n) {
		unimplementedVisitor("visit(MacroArgsList)");
		return true;
	}

	public void endVisit(MacroArgsList n) {
		unimplementedVisitor("endVisit(MacroArgsList)");
	}

	public boolean visit(MacroAttributeList n) {
		unimplementedVisitor("visit(MacroAttributeList)");
		return true;
	}

	public void endVisit(MacroAttributeList n) {
		unimplementedVisitor("endVisit(MacroAttributeList)");
	}

	public boolean visit(MacroCall0 n) {
		unimplementedVisitor("visit(MacroCall0)");
		return true;
	}

	public void endVisit(MacroCall0 n) {
		unimplementedVisitor("endVisit(MacroCall0)");
	}

	public boolean visit(MacroCall1 n) {
		unimplementedVisitor("visit(MacroCall1)");
		return true;
	}

	public void endVisit(MacroCall1 n) {
		unimplementedVisitor("endVisit(MacroCall1)");
	}

	public boolean visit(MacroDoBlock n) {
		unimplementedVisitor("visit(MacroDoBlock)");
		return true;
	}

	public void endVisit(MacroDoBlock n) {
		unimplementedVisitor("endVisit(MacroDoBlock)");
	}

	public boolean visit(MacroElseBlock n) {
		unimplementedVisitor("visit(MacroElseBlock)");
		return true;
	}

	public void endVisit(MacroElseBlock n) {
		unimplementedVisitor("endVisit(MacroElseBlock)");
	}

	public boolean visit(MacroIdentifiers n) {
		unimplementedVisitor("visit(MacroIdentifiers)");
		return true;
	}

	public void endVisit(MacroIdentifiers n) {
		unimplementedVisitor("endVisit(MacroIdentifiers)");
	}

	public boolean visit(MacroIfBlock n) {
		unimplementedVisitor("visit(MacroIfBlock)");
		return true;
	}

	public void endVisit(MacroIfBlock n) {
		unimplementedVisitor("endVisit(MacroIfBlock)");
	}

	public boolean visit(MacroIfElseBlock n) {
		unimplementedVisitor("visit(MacroIfElseBlock)");
		return true;
	}

	public void endVisit(MacroIfElseBlock n) {
		unimplementedVisitor("endVisit(MacroIfElseBlock)");
	}

	public boolean visit(MacroOtherwiseBlock n) {
		unimplementedVisitor("visit(MacroOtherwiseBlock)");
		return true;
	}

	public void endVisit(MacroOtherwiseBlock n) {
		unimplementedVisitor("endVisit(MacroOtherwiseBlock)");
	}

	public boolean visit(MacroProcedureBlock n) {
		unimplementedVisitor("visit(MacroProcedureBlock)");
		return true;
	}

	public void endVisit(MacroProcedureBlock n) {
		unimplementedVisitor("endVisit(MacroProcedureBlock)");
	}

	public boolean visit(MacroProgramBlock n) {
		unimplementedVisitor("visit(MacroProgramBlock)");
		return true;
	}

	public void endVisit(MacroProgramBlock n) {
		unimplementedVisitor("endVisit(MacroProgramBlock)");
	}

	public boolean visit(MacroSelectBlock n) {
		unimplementedVisitor("visit(MacroSelectBlock)");
		return true;
	}

	public void endVisit(MacroSelectBlock n) {
		unimplementedVisitor("endVisit(MacroSelectBlock)");
	}

	public boolean visit(MacroWhenBlock n) {
		unimplementedVisitor("visit(MacroWhenBlock)");
		return true;
	}

	public void endVisit(MacroWhenBlock n) {
		unimplementedVisitor("endVisit(MacroWhenBlock)");
	}

	public boolean visit(MinorStructureAttributesList n) {
		unimplementedVisitor("visit(MinorStructureAttributesList)");
		return true;
	}

	public void endVisit(MinorStructureAttributesList n) {
		unimplementedVisitor("endVisit(MinorStructureAttributesList)");
	}

	public boolean visit(MinorStructures0 n) {
		unimplementedVisitor("visit(MinorStructures0)");
		return true;
	}

	public void endVisit(MinorStructures0 n) {
		unimplementedVisitor("endVisit(MinorStructures0)");
	}

	public boolean visit(MinorStructures1 n) {
		unimplementedVisitor("visit(MinorStructures1)");
		return true;
	}

	public void endVisit(MinorStructures1 n) {
		unimplementedVisitor("endVisit(MinorStructures1)");
	}

	public boolean visit(MinorStructuresList n) {
		unimplementedVisitor("visit(MinorStructuresList)");
		return true;
	}

	public void endVisit(MinorStructuresList n) {
		unimplementedVisitor("endVisit(MinorStructuresList)");
	}

	public boolean visit(MinorStructuresOptional n) {
		unimplementedVisitor("visit(MinorStructuresOptional)");
		return true;
	}

	public void endVisit(MinorStructuresOptional n) {
		unimplementedVisitor("endVisit(MinorStructuresOptional)");
	}

	public boolean visit(NodeReference n) {
		unimplementedVisitor("visit(NodeReference)");
		return true;
	}

	public void endVisit(NodeReference n) {
		unimplementedVisitor("endVisit(NodeReference)");
	}

	public boolean visit(NonAssignableKW0 n) {
		unimplementedVisitor("visit(NonAssignableKW0)");
		return true;
	}

	public void endVisit(NonAssignableKW0 n) {
		unimplementedVisitor("endVisit(NonAssignableKW0)");
	}

	public boolean visit(NonAssignableKW1 n) {
		unimplementedVisitor("visit(NonAssignableKW1)");
		return true;
	}

	public void endVisit(NonAssignableKW1 n) {
		unimplementedVisitor("endVisit(NonAssignableKW1)");
	}

	public boolean visit(NonConnectedKW0 n) {
		unimplementedVisitor("visit(NonConnectedKW0)");
		return true;
	}

	public void endVisit(NonConnectedKW0 n) {
		unimplementedVisitor("endVisit(NonConnectedKW0)");
	}

	public boolean visit(NonConnectedKW1 n) {
		unimplementedVisitor("visit(NonConnectedKW1)");
		return true;
	}

	public void endVisit(NonConnectedKW1 n) {
		unimplementedVisitor("endVisit(NonConnectedKW1)");
	}

	public boolean visit(NonDataAttributes0 n) {
		unimplementedVisitor("visit(NonDataAttributes0)");
		return true;
	}

	public void endVisit(NonDataAttributes0 n) {
		unimplementedVisitor("endVisit(NonDataAttributes0)");
	}

	public boolean visit(NonDataAttributes1 n) {
		unimplementedVisitor("visit(NonDataAttributes1)");
		return true;
	}

	public void endVisit(NonDataAttributes1 n) {
		unimplementedVisitor("endVisit(NonDataAttributes1)");
	}

	public boolean visit(NonDataAttributes10 n) {
		unimplementedVisitor("visit(NonDataAttributes10)");
		return true;
	}

	public void endVisit(NonDataAttributes10 n) {
		unimplementedVisitor("endVisit(NonDataAttributes10)");
	}

	public boolean visit(NonDataAttributes11 n) {
		unimplementedVisitor("visit(NonDataAttributes11)");
		return true;
	}

	public void endVisit(NonDataAttributes11 n) {
		unimplementedVisitor("endVisit(NonDataAttributes11)");
	}

	public boolean visit(NonDataAttributes12 n) {
		unimplementedVisitor("visit(NonDataAttributes12)");
		return true;
	}

	public void endVisit(NonDataAttributes12 n) {
		unimplementedVisitor("endVisit(NonDataAttributes12)");
	}

	public boolean visit(NonDataAttributes13 n) {
		unimplementedVisitor("visit(NonDataAttributes13)");
		return true;
	}

	public void endVisit(NonDataAttributes13 n) {
		unimplementedVisitor("endVisit(NonDataAttributes13)");
	}

	public boolean visit(NonDataAttributes14 n) {
		unimplementedVisitor("visit(NonDataAttributes14)");
		return true;
	}

	public void endVisit(NonDataAttributes14 n) {
		unimplementedVisitor("endVisit(NonDataAttributes14)");
	}

	public boolean visit(NonDataAttributes15 n) {
		unimplementedVisitor("visit(NonDataAttributes15)");
		return true;
	}

	public void endVisit(NonDataAttributes15 n) {
		unimplementedVisitor("endVisit(NonDataAttributes15)");
	}

	public boolean visit(NonDataAttributes16 n) {
		unimplementedVisitor("visit(NonDataAttributes16)");
		return true;
	}

	public void endVisit(NonDataAttributes16 n) {
		unimplementedVisitor("endVisit(NonDataAttributes16)");
	}

	public boolean visit(NonDataAttributes17 n) {
		unimplementedVisitor("visit(NonDataAttributes17)");
		return true;
	}

	public void endVisit(NonDataAttributes17 n) {
		unimplementedVisitor("endVisit(NonDataAttributes17)");
	}

	public boolean visit(NonDataAttributes18 n) {
		unimplementedVisitor("visit(NonDataAttributes18)");
		return true;
	}

	public void endVisit(NonDataAttributes18 n) {
		unimplementedVisitor("endVisit(NonDataAttributes18)");
	}

	public boolean visit(NonDataAttributes19 n) {
		unimplementedVisitor("visit(NonDataAttributes19)");
		return true;
	}

	public void endVisit(NonDataAttributes19 n) {
		unimplementedVisitor("endVisit(NonDataAttributes19)");
	}

	public boolean visit(NonDataAttributes2 n) {
		unimplementedVisitor("visit(NonDataAttributes2)");
		return true;
	}

	public void endVisit(NonDataAttributes2 n) {
		unimplementedVisitor("endVisit(NonDataAttributes2)");
	}

	public boolean visit(NonDataAttributes20 n) {
		unimplementedVisitor("visit(NonDataAttributes20)");
		return true;
	}

	public void endVisit(NonDataAttributes20 n) {
		unimplementedVisitor("endVisit(NonDataAttributes20)");
	}

	public boolean visit(NonDataAttributes21 n) {
		unimplementedVisitor("visit(NonDataAttributes21)");
		return true;
	}

	public void endVisit(NonDataAttributes21 n) {
		unimplementedVisitor("endVisit(NonDataAttributes21)");
	}

	public boolean visit(NonDataAttributes3 n) {
		unimplementedVisitor("visit(NonDataAttributes3)");
		return true;
	}

	public void endVisit(NonDataAttributes3 n) {
		unimplementedVisitor("endVisit(NonDataAttributes3)");
	}

	public boolean visit(NonDataAttributes4 n) {
		unimplementedVisitor("visit(NonDataAttributes4)");
		return true;
	}

	public void endVisit(NonDataAttributes4 n) {
		unimplementedVisitor("endVisit(NonDataAttributes4)");
	}

	public boolean visit(NonDataAttributes5 n) {
		unimplementedVisitor("visit(NonDataAttributes5)");
		return true;
	}

	public void endVisit(NonDataAttributes5 n) {
		unimplementedVisitor("endVisit(NonDataAttributes5)");
	}

	public boolean visit(NonDataAttributes6 n) {
		unimplementedVisitor("visit(NonDataAttributes6)");
		return true;
	}

	public void endVisit(NonDataAttributes6 n) {
		unimplementedVisitor("endVisit(NonDataAttributes6)");
	}

	public boolean visit(NonDataAttributes7 n) {
		unimplementedVisitor("visit(NonDataAttributes7)");
		return true;
	}

	public void endVisit(NonDataAttributes7 n) {
		unimplementedVisitor("endVisit(NonDataAttributes7)");
	}

	public boolean visit(NonDataAttributes8 n) {
		unimplementedVisitor("visit(NonDataAttributes8)");
		return true;
	}

	public void endVisit(NonDataAttributes8 n) {
		unimplementedVisitor("endVisit(NonDataAttributes8)");
	}

	public boolean visit(NonDataAttributes9 n) {
		unimplementedVisitor("visit(NonDataAttributes9)");
		return true;
	}

	public void endVisit(NonDataAttributes9 n) {
		unimplementedVisitor("endVisit(NonDataAttributes9)");
	}

	public boolean visit(NonvaryingKW0 n) {
		unimplementedVisitor("visit(NonvaryingKW0)");
		return true;
	}

	public void endVisit(NonvaryingKW0 n) {
		unimplementedVisitor("endVisit(NonvaryingKW0)");
	}

	public boolean visit(NonvaryingKW1 n) {
		unimplementedVisitor("visit(NonvaryingKW1)");
		return true;
	}

	public void endVisit(NonvaryingKW1 n) {
		unimplementedVisitor("endVisit(NonvaryingKW1)");
	}

	public boolean visit(NoprintDirective n) {
		unimplementedVisitor("visit(NoprintDirective)");
		return true;
	}

	public void endVisit(NoprintDirective n) {
		unimplementedVisitor("endVisit(NoprintDirective)");
	}

	public boolean visit(NoteDirective n) {
		unimplementedVisitor("visit(NoteDirective)");
		return true;
	}

	public void endVisit(NoteDirective n) {
		unimplementedVisitor("endVisit(NoteDirective)");
	}

	public boolean visit(NoteDirective0 n) {
		unimplementedVisitor("visit(NoteDirective0)");
		return true;
	}

	public void endVisit(NoteDirective0 n) {
		unimplementedVisitor("endVisit(NoteDirective0)");
	}

	public boolean visit(NoteDirective1 n) {
		unimplementedVisitor("visit(NoteDirective1)");
		return true;
	}

	public void endVisit(NoteDirective1 n) {
		unimplementedVisitor("endVisit(NoteDirective1)");
	}

	public boolean visit(NoteDirective2 n) {
		unimplementedVisitor("visit(NoteDirective2)");
		return true;
	}

	public void endVisit(NoteDirective2 n) {
		unimplementedVisitor("endVisit(NoteDirective2)");
	}

	public boolean visit(NoteDirective3 n) {
		unimplementedVisitor("visit(NoteDirective3)");
		return true;
	}

	public void endVisit(NoteDirective3 n) {
		unimplementedVisitor("endVisit(NoteDirective3)");
	}

	public boolean visit(NullDirective0 n) {
		unimplementedVisitor("visit(NullDirective0)");
		return true;
	}

	public void endVisit(NullDirective0 n) {
		unimplementedVisitor("endVisit(NullDirective0)");
	}

	public boolean visit(NullDirective1 n) {
		unimplementedVisitor("visit(NullDirective1)");
		return true;
	}

	public void endVisit(NullDirective1 n) {
		unimplementedVisitor("endVisit(NullDirective1)");
	}

	public boolean visit(NullStatement n) {
		unimplementedVisitor("visit(NullStatement)");
		return true;
	}

	public void endVisit(NullStatement n) {
		unimplementedVisitor("endVisit(NullStatement)");
	}

	public boolean visit(NumberConstant0 n) {
		unimplementedVisitor("visit(NumberConstant0)");
		return true;
	}

	public void endVisit(NumberConstant0 n) {
		unimplementedVisitor("endVisit(NumberConstant0)");
	}

	public boolean visit(NumberConstant1 n) {
		unimplementedVisitor("visit(NumberConstant1)");
		return true;
	}

	public void endVisit(NumberConstant1 n) {
		unimplementedVisitor("endVisit(NumberConstant1)");
	}

	public boolean visit(NumberConstant2 n) {
		unimplementedVisitor("visit(NumberConstant2)");
		return true;
	}

	public void endVisit(NumberConstant2 n) {
		unimplementedVisitor("endVisit(NumberConstant2)");
	}

	public boolean visit(NumberConstantList n) {
		unimplementedVisitor("visit(NumberConstantList)");
		return true;
	}

	public void endVisit(NumberConstantList n) {
		unimplementedVisitor("endVisit(NumberConstantList)");
	}

	public boolean visit(NumericPictureData n) {
		unimplementedVisitor("visit(NumericPictureData)");
		return true;
	}

	public void endVisit(NumericPictureData n) {
		unimplementedVisitor("endVisit(NumericPictureData)");
	}

	public boolean visit(Offset0 n) {
		unimplementedVisitor("visit(Offset0)");
		return true;
	}

	public void endVisit(Offset0 n) {
		unimplementedVisitor("endVisit(Offset0)");
	}

	public boolean visit(Offset1 n) {
		unimplementedVisitor("visit(Offset1)");
		return true;
	}

	public void endVisit(Offset1 n) {
		unimplementedVisitor("endVisit(Offset1)");
	}

	public boolean visit(OnStatement0 n) {
		unimplementedVisitor("visit(OnStatement0)");
		return true;
	}

	public void endVisit(OnStatement0 n) {
		unimplementedVisitor("endVisit(OnStatement0)");
	}

	public boolean visit(OnStatement1 n) {
		unimplementedVisitor("visit(OnStatement1)");
		return true;
	}

	public void endVisit(OnStatement1 n) {
		unimplementedVisitor("endVisit(OnStatement1)");
	}

	public boolean visit(OnStatement2 n) {
		unimplementedVisitor("visit(OnStatement2)");
		return true;
	}

	public void endVisit(OnStatement2 n) {
		unimplementedVisitor("endVisit(OnStatement2)");
	}

	public boolean visit(OnStatement3 n) {
		unimplementedVisitor("visit(OnStatement3)");
		return true;
	}

	public void endVisit(OnStatement3 n) {
		unimplementedVisitor("endVisit(OnStatement3)");
	}

	public boolean visit(OnStatementBlock n) {
		unimplementedVisitor("visit(OnStatementBlock)");
		return true;
	}

	public void endVisit(OnStatementBlock n) {
		unimplementedVisitor("endVisit(OnStatementBlock)");
	}

	public boolean visit(OpenStatement n) {
		unimplementedVisitor("visit(OpenStatement)");
		return true;
	}

	public void endVisit(OpenStatement n) {
		unimplementedVisitor("endVisit(OpenStatement)");
	}

	public boolean visit(OptionalAnswerColumnOption n) {
		unimplementedVisitor("visit(OptionalAnswerColumnOption)");
		return true;
	}

	public void endVisit(OptionalAnswerColumnOption n) {
		unimplementedVisitor("endVisit(OptionalAnswerColumnOption)");
	}

	public boolean visit(OptionalAnswerControlOption0 n) {
		unimplementedVisitor("visit(OptionalAnswerControlOption0)");
		return true;
	}

	public void endVisit(OptionalAnswerControlOption0 n) {
		unimplementedVisitor("endVisit(OptionalAnswerControlOption0)");
	}

	public boolean visit(OptionalAnswerControlOption1 n) {
		unimplementedVisitor("visit(OptionalAnswerControlOption1)");
		return true;
	}

	public void endVisit(OptionalAnswerControlOption1 n) {
		unimplementedVisitor("endVisit(OptionalAnswerControlOption1)");
	}

	public boolean visit(OptionalAnswerControlOption2 n) {
		unimplementedVisitor("visit(OptionalAnswerControlOption2)");
		return true;
	}

	public void endVisit(OptionalAnswerControlOption2 n) {
		unimplementedVisitor("endVisit(OptionalAnswerControlOption2)");
	}

	public boolean visit(OptionalAnswerMarginsOption0 n) {
		unimplementedVisitor("visit(OptionalAnswerMarginsOption0)");
		return true;
	}

	public void endVisit(OptionalAnswerMarginsOption0 n) {
		unimplementedVisitor("endVisit(OptionalAnswerMarginsOption0)");
	}

	public boolean visit(OptionalAnswerMarginsOption1 n) {
		unimplementedVisitor("visit(OptionalAnswerMarginsOption1)");
		return true;
	}

	public void endVisit(OptionalAnswerMarginsOption1 n) {
		unimplementedVisitor("endVisit(OptionalAnswerMarginsOption1)");
	}

	public boolean visit(OptionalBoundsRepeatable n) {
		unimplementedVisitor("visit(OptionalBoundsRepeatable)");
		return true;
	}

	public void endVisit(OptionalBoundsRepeatable n) {
		unimplementedVisitor("endVisit(OptionalBoundsRepeatable)");
	}

	public boolean visit(OptionalDESC n) {
		unimplementedVisitor("visit(OptionalDESC)");
		return true;
	}

	public void endVisit(OptionalDESC n) {
		unimplementedVisitor("endVisit(OptionalDESC)");
	}

	public boolean visit(OptionalLength0 n) {
		unimplementedVisitor("visit(OptionalLength0)");
		return true;
	}

	public void endVisit(OptionalLength0 n) {
		unimplementedVisitor("endVisit(OptionalLength0)");
	}

	public boolean visit(OptionalLength1 n) {
		unimplementedVisitor("visit(OptionalLength1)");
		return true;
	}

	public void endVisit(OptionalLength1 n) {
		unimplementedVisitor("endVisit(OptionalLength1)");
	}

	public boolean visit(OptionalROUTCDE n) {
		unimplementedVisitor("visit(OptionalROUTCDE)");
		return true;
	}

	public void endVisit(OptionalROUTCDE n) {
		unimplementedVisitor("endVisit(OptionalROUTCDE)");
	}

	public boolean visit(OptionalReply n) {
		unimplementedVisitor("visit(OptionalReply)");
		return true;
	}

	public void endVisit(OptionalReply n) {
		unimplementedVisitor("endVisit(OptionalReply)");
	}

	public boolean visit(OptionalTextClause n) {
		unimplementedVisitor("visit(OptionalTextClause)");
		return true;
	}

	public void endVisit(OptionalTextClause n) {
		unimplementedVisitor("endVisit(OptionalTextClause)");
	}

	public boolean visit(Ordinal0 n) {
		unimplementedVisitor("visit(Ordinal0)");
		return true;
	}

	public void endVisit(Ordinal0 n) {
		unimplementedVisitor("endVisit(Ordinal0)");
	}

	public boolean visit(Ordinal1 n) {
		unimplementedVisitor("visit(Ordinal1)");
		return true;
	}

	public void endVisit(Ordinal1 n) {
		unimplementedVisitor("endVisit(Ordinal1)");
	}

	public boolean visit(OrdinalValueList n) {
		unimplementedVisitor("visit(OrdinalValueList)");
		return true;
	}

	public void endVisit(OrdinalValueList n) {
		unimplementedVisitor("endVisit(OrdinalValueList)");
	}

	public boolean visit(OrdinalValueListList n) {
		unimplementedVisitor("visit(OrdinalValueListList)");
		return true;
	}

	public void endVisit(OrdinalValueListList n) {
		unimplementedVisitor("endVisit(OrdinalValueListList)");
	}

	public boolean visit(OtherwiseBlock n) {
		unimplementedVisitor("visit(OtherwiseBlock)");
		return true;
	}

	public void endVisit(OtherwiseBlock n) {
		unimplementedVisitor("endVisit(OtherwiseBlock)");
	}

	public boolean visit(OtherwiseClause n) {
		unimplementedVisitor("visit(OtherwiseClause)");
		return true;
	}

	public void endVisit(OtherwiseClause n) {
		unimplementedVisitor("endVisit(OtherwiseClause)");
	}

	public boolean visit(OtherwiseDirective n) {
		unimplementedVisitor("visit(OtherwiseDirective)");
		return true;
	}

	public void endVisit(OtherwiseDirective n) {
		unimplementedVisitor("endVisit(OtherwiseDirective)");
	}

	public boolean visit(OtherwiseKeyword0 n) {
		unimplementedVisitor("visit(OtherwiseKeyword0)");
		return true;
	}

	public void endVisit(OtherwiseKeyword0 n) {
		unimplementedVisitor("endVisit(OtherwiseKeyword0)");
	}

	public boolean visit(OtherwiseKeyword1 n) {
		unimplementedVisitor("visit(OtherwiseKeyword1)");
		return true;
	}

	public void endVisit(OtherwiseKeyword1 n) {
		unimplementedVisitor("endVisit(OtherwiseKeyword1)");
	}

	public boolean visit(P1BinaryExpression n) {
		unimplementedVisitor("visit(P1BinaryExpression)");
		return true;
	}

	public void endVisit(P1BinaryExpression n) {
		unimplementedVisitor("endVisit(P1BinaryExpression)");
	}

	public boolean visit(P1InfixOperators n) {
		unimplementedVisitor("visit(P1InfixOperators)");
		return true;
	}

	public void endVisit(P1InfixOperators n) {
		unimplementedVisitor("endVisit(P1InfixOperators)");
	}

	public boolean visit(P2BinaryExpression n) {
		unimplementedVisitor("visit(P2BinaryExpression)");
		return true;
	}

	public void endVisit(P2BinaryExpression n) {
		unimplementedVisitor("endVisit(P2BinaryExpression)");
	}

	public boolean visit(P2InfixOperators0 n) {
		unimplementedVisitor("visit(P2InfixOperators0)");
		return true;
	}

	public void endVisit(P2InfixOperators0 n) {
		unimplementedVisitor("endVisit(P2InfixOperators0)");
	}

	public boolean visit(P2InfixOperators1 n) {
		unimplementedVisitor("visit(P2InfixOperators1)");
		return true;
	}

	public void endVisit(P2InfixOperators1 n) {
		unimplementedVisitor("endVisit(P2InfixOperators1)");
	}

	public boolean visit(P3BinaryExpression n) {
		unimplementedVisitor("visit(P3BinaryExpression)");
		return true;
	}

	public void endVisit(P3BinaryExpression n) {
		unimplementedVisitor("endVisit(P3BinaryExpression)");
	}

	public boolean visit(P3InfixOperators0 n) {
		unimplementedVisitor("visit(P3InfixOperators0)");
		return true;
	}

	public void endVisit(P3InfixOperators0 n) {
		unimplementedVisitor("endVisit(P3InfixOperators0)");
	}

	public boolean visit(P3InfixOperators1 n) {
		unimplementedVisitor("visit(P3InfixOperators1)");
		return true;
	}

	public void endVisit(P3InfixOperators1 n) {
		unimplementedVisitor("endVisit(P3InfixOperators1)");
	}

	public boolean visit(P4BinaryExpression n) {
		unimplementedVisitor("visit(P4BinaryExpression)");
		return true;
	}

	public void endVisit(P4BinaryExpression n) {
		unimplementedVisitor("endVisit(P4BinaryExpression)");
	}

	public boolean visit(P4InfixOperators n) {
		unimplementedVisitor("visit(P4InfixOperators)");
		return true;
	}

	public void endVisit(P4InfixOperators n) {
		unimplementedVisitor("endVisit(P4InfixOperators)");
	}

	public boolean visit(P5BinaryExpression n) {
		unimplementedVisitor("visit(P5BinaryExpression)");
		return true;
	}

	public void endVisit(P5BinaryExpression n) {
		unimplementedVisitor("endVisit(P5BinaryExpression)");
	}

	public boolean visit(P5InfixOperators0 n) {
		unimplementedVisitor("visit(P5InfixOperators0)");
		return true;
	}

	public void endVisit(P5InfixOperators0 n) {
		unimplementedVisitor("endVisit(P5InfixOperators0)");
	}

	public boolean visit(P5InfixOperators1 n) {
		unimplementedVisitor("visit(P5InfixOperators1)");
		return true;
	}

	public void endVisit(P5InfixOperators1 n) {
		unimplementedVisitor("endVisit(P5InfixOperators1)");
	}

	public boolean visit(P5InfixOperators2 n) {
		unimplementedVisitor("visit(P5InfixOperators2)");
		return true;
	}

	public void endVisit(P5InfixOperators2 n) {
		unimplementedVisitor("endVisit(P5InfixOperators2)");
	}

	public boolean visit(P5InfixOperators3 n) {
		unimplementedVisitor("visit(P5InfixOperators3)");
		return true;
	}

	public void endVisit(P5InfixOperators3 n) {
		unimplementedVisitor("endVisit(P5InfixOperators3)");
	}

	public boolean visit(P5InfixOperators4 n) {
		unimplementedVisitor("visit(P5InfixOperators4)");
		return true;
	}

	public void endVisit(P5InfixOperators4 n) {
		unimplementedVisitor("endVisit(P5InfixOperators4)");
	}

	public boolean visit(P5InfixOperators5 n) {
		unimplementedVisitor("visit(P5InfixOperators5)");
		return true;
	}

	public void endVisit(P5InfixOperators5 n) {
		unimplementedVisitor("endVisit(P5InfixOperators5)");
	}

	public boolean visit(P5InfixOperators6 n) {
		unimplementedVisitor("visit(P5InfixOperators6)");
		return true;
	}

	public void endVisit(P5InfixOperators6 n) {
		unimplementedVisitor("endVisit(P5InfixOperators6)");
	}

	public boolean visit(P5InfixOperators7 n) {
		unimplementedVisitor("visit(P5InfixOperators7)");
		return true;
	}

	public void endVisit(P5InfixOperators7 n) {
		unimplementedVisitor("endVisit(P5InfixOperators7)");
	}

	public boolean visit(P5InfixOperators8 n) {
		unimplementedVisitor("visit(P5InfixOperators8)");
		return true;
	}

	public void endVisit(P5InfixOperators8 n) {
		unimplementedVisitor("endVisit(P5InfixOperators8)");
	}

	public boolean visit(P6BinaryExpression n) {
		unimplementedVisitor("visit(P6BinaryExpression)");
		return true;
	}

	public void endVisit(P6BinaryExpression n) {
		unimplementedVisitor("endVisit(P6BinaryExpression)");
	}

	public boolean visit(P6InfixOperators n) {
		unimplementedVisitor("visit(P6InfixOperators)");
		return true;
	}

	public void endVisit(P6InfixOperators n) {
		unimplementedVisitor("endVisit(P6InfixOperators)");
	}

	public boolean visit(P7BinaryExpression n) {
		unimplementedVisitor("visit(P7BinaryExpression)");
		return true;
	}

	public void endVisit(P7BinaryExpression n) {
		unimplementedVisitor("endVisit(P7BinaryExpression)");
	}

	public boolean visit(P7InfixOperators0 n) {
		unimplementedVisitor("visit(P7InfixOperators0)");
		return true;
	}

	public void endVisit(P7InfixOperators0 n) {
		unimplementedVisitor("endVisit(P7InfixOperators0)");
	}

	public boolean visit(P7InfixOperators1 n) {
		unimplementedVisitor("visit(P7InfixOperators1)");
		return true;
	}

	public void endVisit(P7InfixOperators1 n) {
		unimplementedVisitor("endVisit(P7InfixOperators1)");
	}

	public boolean visit(P7InfixOperators2 n) {
		unimplementedVisitor("visit(P7InfixOperators2)");
		return true;
	}

	public void endVisit(P7InfixOperators2 n) {
		unimplementedVisitor("endVisit(P7InfixOperators2)");
	}

	public boolean visit(PackageBlock n) {
		unimplementedVisitor("visit(PackageBlock)");
		return true;
	}

	public void endVisit(PackageBlock n) {
		unimplementedVisitor("endVisit(PackageBlock)");
	}

	public boolean visit(PackageOptionName0 n) {
		unimplementedVisitor("visit(PackageOptionName0)");
		return true;
	}

	public void endVisit(PackageOptionName0 n) {
		unimplementedVisitor("endVisit(PackageOptionName0)");
	}

	public boolean visit(PackageOptionName1 n) {
		unimplementedVisitor("visit(PackageOptionName1)");
		return true;
	}

	public void endVisit(PackageOptionName1 n) {
		unimplementedVisitor("endVisit(PackageOptionName1)");
	}

	public boolean visit(PackageOptionName2 n) {
		unimplementedVisitor("visit(PackageOptionName2)");
		return true;
	}

	public void endVisit(PackageOptionName2 n) {
		unimplementedVisitor("endVisit(PackageOptionName2)");
	}

	public boolean visit(PackageOptionName3 n) {
		unimplementedVisitor("visit(PackageOptionName3)");
		return true;
	}

	public void endVisit(PackageOptionName3 n) {
		unimplementedVisitor("endVisit(PackageOptionName3)");
	}

	public boolean visit(PackageOptionName4 n) {
		unimplementedVisitor("visit(PackageOptionName4)");
		return true;
	}

	public void endVisit(PackageOptionName4 n) {
		unimplementedVisitor("endVisit(PackageOptionName4)");
	}

	public boolean visit(PackageOptionName5 n) {
		unimplementedVisitor("visit(PackageOptionName5)");
		return true;
	}

	public void endVisit(PackageOptionName5 n) {
		unimplementedVisitor("endVisit(PackageOptionName5)");
	}

	public boolean visit(PackageOptionName6 n) {
		unimplementedVisitor("visit(PackageOptionName6)");
		return true;
	}

	public void endVisit(PackageOptionName6 n) {
		unimplementedVisitor("endVisit(PackageOptionName6)");
	}

	public boolean visit(PackageOptionNameList n) {
		unimplementedVisitor("visit(PackageOptionNameList)");
		return true;
	}

	public void endVisit(PackageOptionNameList n) {
		unimplementedVisitor("endVisit(PackageOptionNameList)");
	}

	public boolean visit(PackageOptionsOptional0 n) {
		unimplementedVisitor("visit(PackageOptionsOptional0)");
		return true;
	}

	public void endVisit(PackageOptionsOptional0 n) {
		unimplementedVisitor("endVisit(PackageOptionsOptional0)");
	}

	public boolean visit(PackagePhraseList n) {
		unimplementedVisitor("visit(PackagePhraseList)");
		return true;
	}

	public void endVisit(PackagePhraseList n) {
		unimplementedVisitor("endVisit(PackagePhraseList)");
	}

	public boolean visit(PackageStart0 n) {
		unimplementedVisitor("visit(PackageStart0)");
		return true;
	}

	public void endVisit(PackageStart0 n) {
		unimplementedVisitor("endVisit(PackageStart0)");
	}

	public boolean visit(PackageStart1 n) {
		unimplementedVisitor("visit(PackageStart1)");
		return true;
	}

	public void endVisit(PackageStart1 n) {
		unimplementedVisitor("endVisit(PackageStart1)");
	}

	public boolean visit(PageDirective n) {
		unimplementedVisitor("visit(PageDirective)");
		return true;
	}

	public void endVisit(PageDirective n) {
		unimplementedVisitor("endVisit(PageDirective)");
	}

	public boolean visit(PageSkipLineKWOptional0 n) {
		unimplementedVisitor("visit(PageSkipLineKWOptional0)");
		return true;
	}

	public void endVisit(PageSkipLineKWOptional0 n) {
		unimplementedVisitor("endVisit(PageSkipLineKWOptional0)");
	}

	public boolean visit(PageSkipLineKWOptional1 n) {
		unimplementedVisitor("visit(PageSkipLineKWOptional1)");
		return true;
	}

	public void endVisit(PageSkipLineKWOptional1 n) {
		unimplementedVisitor("endVisit(PageSkipLineKWOptional1)");
	}

	public boolean visit(PageSkipLineKWOptional2 n) {
		unimplementedVisitor("visit(PageSkipLineKWOptional2)");
		return true;
	}

	public void endVisit(PageSkipLineKWOptional2 n) {
		unimplementedVisitor("endVisit(PageSkipLineKWOptional2)");
	}

	public boolean visit(PageSkipLineKWOptional3 n) {
		unimplementedVisitor("visit(PageSkipLineKWOptional3)");
		return true;
	}

	public void endVisit(PageSkipLineKWOptional3 n) {
		unimplementedVisitor("endVisit(PageSkipLineKWOptional3)");
	}

	public boolean visit(PageSkipLineKWOptional4 n) {
		unimplementedVisitor("visit(PageSkipLineKWOptional4)");
		return true;
	}

	public void endVisit(PageSkipLineKWOptional4 n) {
		unimplementedVisitor("endVisit(PageSkipLineKWOptional4)");
	}

	public boolean visit(ParameterAttributes0 n) {
		unimplementedVisitor("visit(ParameterAttributes0)");
		return true;
	}

	public void endVisit(ParameterAttributes0 n) {
		unimplementedVisitor("endVisit(ParameterAttributes0)");
	}

	public boolean visit(ParameterAttributes1 n) {
		unimplementedVisitor("visit(ParameterAttributes1)");
		return true;
	}

	public void endVisit(ParameterAttributes1 n) {
		unimplementedVisitor("endVisit(ParameterAttributes1)");
	}

	public boolean visit(ParameterAttributes10 n) {
		unimplementedVisitor("visit(ParameterAttributes10)");
		return true;
	}

	public void endVisit(ParameterAttributes10 n) {
		unimplementedVisitor("endVisit(ParameterAttributes10)");
	}

	public boolean visit(ParameterAttributes2 n) {
		unimplementedVisitor("visit(ParameterAttributes2)");
		return true;
	}

	public void endVisit(ParameterAttributes2 n) {
		unimplementedVisitor("endVisit(ParameterAttributes2)");
	}

	public boolean visit(ParameterAttributes3 n) {
		unimplementedVisitor("visit(ParameterAttributes3)");
		return true;
	}

	public void endVisit(ParameterAttributes3 n) {
		unimplementedVisitor("endVisit(ParameterAttributes3)");
	}

	public boolean visit(ParameterAttributes4 n) {
		unimplementedVisitor("visit(ParameterAttributes4)");
		return true;
	}

	public void endVisit(ParameterAttributes4 n) {
		unimplementedVisitor("endVisit(ParameterAttributes4)");
	}

	public boolean visit(ParameterAttributes5 n) {
		unimplementedVisitor("visit(ParameterAttributes5)");
		return true;
	}

	public void endVisit(ParameterAttributes5 n) {
		unimplementedVisitor("endVisit(ParameterAttributes5)");
	}

	public boolean visit(ParameterAttributes6 n) {
		unimplementedVisitor("visit(ParameterAttributes6)");
		return true;
	}

	public void endVisit(ParameterAttributes6 n) {
		unimplementedVisitor("endVisit(ParameterAttributes6)");
	}

	public boolean visit(ParameterAttributes7 n) {
		unimplementedVisitor("visit(ParameterAttributes7)");
		return true;
	}

	public void endVisit(ParameterAttributes7 n) {
		unimplementedVisitor("endVisit(ParameterAttributes7)");
	}

	public boolean visit(ParameterAttributes8 n) {
		unimplementedVisitor("visit(ParameterAttributes8)");
		return true;
	}

	public void endVisit(ParameterAttributes8 n) {
		unimplementedVisitor("endVisit(ParameterAttributes8)");
	}

	public boolean visit(ParameterAttributes9 n) {
		unimplementedVisitor("visit(ParameterAttributes9)");
		return true;
	}

	public void endVisit(ParameterAttributes9 n) {
		unimplementedVisitor("endVisit(ParameterAttributes9)");
	}

	public boolean visit(ParameterAttributesList n) {
		unimplementedVisitor("visit(ParameterAttributesList)");
		return true;
	}

	public void endVisit(ParameterAttributesList n) {
		unimplementedVisitor("endVisit(ParameterAttributesList)");
	}

	public boolean visit(ParameterDescr0 n) {
		unimplementedVisitor("visit(ParameterDescr0)");
		return true;
	}

	public void endVisit(ParameterDescr0 n) {
		unimplementedVisitor("endVisit(ParameterDescr0)");
	}

	public boolean visit(ParameterDescr1 n) {
		unimplementedVisitor("visit(ParameterDescr1)");
		return true;
	}

	public void endVisit(ParameterDescr1 n) {
		unimplementedVisitor("endVisit(ParameterDescr1)");
	}

	public boolean visit(ParameterDescr2 n) {
		unimplementedVisitor("visit(ParameterDescr2)");
		return true;
	}

	public void endVisit(ParameterDescr2 n) {
		unimplementedVisitor("endVisit(ParameterDescr2)");
	}

	public boolean visit(ParameterKW0 n) {
		unimplementedVisitor("visit(ParameterKW0)");
		return true;
	}

	public void endVisit(ParameterKW0 n) {
		unimplementedVisitor("endVisit(ParameterKW0)");
	}

	public boolean visit(ParameterKW1 n) {
		unimplementedVisitor("visit(ParameterKW1)");
		return true;
	}

	public void endVisit(ParameterKW1 n) {
		unimplementedVisitor("endVisit(ParameterKW1)");
	}

	public boolean visit(ParametersOptional0 n) {
		unimplementedVisitor("visit(ParametersOptional0)");
		return true;
	}

	public void endVisit(ParametersOptional0 n) {
		unimplementedVisitor("endVisit(ParametersOptional0)");
	}

	public boolean visit(Pl1SourceProgram n) {
		unimplementedVisitor("visit(Pl1SourceProgram)");
		return true;
	}

	public void endVisit(Pl1SourceProgram n) {
		unimplementedVisitor("endVisit(Pl1SourceProgram)");
	}

	public boolean visit(Pl1SourceProgramList n) {
		unimplementedVisitor("visit(Pl1SourceProgramList)");
		return true;
	}

	public void endVisit(Pl1SourceProgramList n) {
		unimplementedVisitor("endVisit(Pl1SourceProgramList)");
	}

	public boolean visit(Pointer n) {
		unimplementedVisitor("visit(Pointer)");
		return true;
	}

	public void endVisit(Pointer n) {
		unimplementedVisitor("endVisit(Pointer)");
	}

	public boolean visit(PopDirective n) {
		unimplementedVisitor("visit(PopDirective)");
		return true;
	}

	public void endVisit(PopDirective n) {
		unimplementedVisitor("endVisit(PopDirective)");
	}

	public boolean visit(PrecisionOptional n) {
		unimplementedVisitor("visit(PrecisionOptional)");
		return true;
	}

	public void endVisit(PrecisionOptional n) {
		unimplementedVisitor("endVisit(PrecisionOptional)");
	}

	public boolean visit(PrecisionSpecification0 n) {
		unimplementedVisitor("visit(PrecisionSpecification0)");
		return true;
	}

	public void endVisit(PrecisionSpecification0 n) {
		unimplementedVisitor("endVisit(PrecisionSpecification0)");
	}

	public boolean visit(PrecisionSpecification1 n) {
		unimplementedVisitor("visit(PrecisionSpecification1)");
		return true;
	}

	public void endVisit(PrecisionSpecification1 n) {
		unimplementedVisitor("endVisit(PrecisionSpecification1)");
	}

	public boolean visit(Prefix n) {
		unimplementedVisitor("visit(Prefix)");
		return true;
	}

	public void endVisit(Prefix n) {
		unimplementedVisitor("endVisit(Prefix)");
	}

	public boolean visit(PrefixOp n) {
		unimplementedVisitor("visit(PrefixOp)");
		return true;
	}

	public void endVisit(PrefixOp n) {
		unimplementedVisitor("endVisit(PrefixOp)");
	}

	public boolean visit(PrefixOperators0 n) {
		unimplementedVisitor("visit(PrefixOperators0)");
		return true;
	}

	public void endVisit(PrefixOperators0 n) {
		unimplementedVisitor("endVisit(PrefixOperators0)");
	}

	public boolean visit(PrefixOperators1 n) {
		unimplementedVisitor("visit(PrefixOperators1)");
		return true;
	}

	public void endVisit(PrefixOperators1 n) {
		unimplementedVisitor("endVisit(PrefixOperators1)");
	}

	public boolean visit(PrintDirective n) {
		unimplementedVisitor("visit(PrintDirective)");
		return true;
	}

	public void endVisit(PrintDirective n) {
		unimplementedVisitor("endVisit(PrintDirective)");
	}

	public boolean visit(ProcedureBlock n) {
		unimplementedVisitor("visit(ProcedureBlock)");
		return true;
	}

	public void endVisit(ProcedureBlock n) {
		unimplementedVisitor("endVisit(ProcedureBlock)");
	}

	public boolean visit(ProcedureOptionName0 n) {
		unimplementedVisitor("visit(ProcedureOptionName0)");
		return true;
	}

	public void endVisit(ProcedureOptionName0 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName0)");
	}

	public boolean visit(ProcedureOptionName1 n) {
		unimplementedVisitor("visit(ProcedureOptionName1)");
		return true;
	}

	public void endVisit(ProcedureOptionName1 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName1)");
	}

	public boolean visit(ProcedureOptionName10 n) {
		unimplementedVisitor("visit(ProcedureOptionName10)");
		return true;
	}

	public void endVisit(ProcedureOptionName10 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName10)");
	}

	public boolean visit(ProcedureOptionName11 n) {
		unimplementedVisitor("visit(ProcedureOptionName11)");
		return true;
	}

	public void endVisit(ProcedureOptionName11 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName11)");
	}

	public boolean visit(ProcedureOptionName12 n) {
		unimplementedVisitor("visit(ProcedureOptionName12)");
		return true;
	}

	public void endVisit(ProcedureOptionName12 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName12)");
	}

	public boolean visit(ProcedureOptionName13 n) {
		unimplementedVisitor("visit(ProcedureOptionName13)");
		return true;
	}

	public void endVisit(ProcedureOptionName13 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName13)");
	}

	public boolean visit(ProcedureOptionName14 n) {
		unimplementedVisitor("visit(ProcedureOptionName14)");
		return true;
	}

	public void endVisit(ProcedureOptionName14 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName14)");
	}

	public boolean visit(ProcedureOptionName15 n) {
		unimplementedVisitor("visit(ProcedureOptionName15)");
		return true;
	}

	public void endVisit(ProcedureOptionName15 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName15)");
	}

	public boolean visit(ProcedureOptionName16 n) {
		unimplementedVisitor("visit(ProcedureOptionName16)");
		return true;
	}

	public void endVisit(ProcedureOptionName16 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName16)");
	}

	public boolean visit(ProcedureOptionName17 n) {
		unimplementedVisitor("visit(ProcedureOptionName17)");
		return true;
	}

	public void endVisit(ProcedureOptionName17 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName17)");
	}

	public boolean visit(ProcedureOptionName18 n) {
		unimplementedVisitor("visit(ProcedureOptionName18)");
		return true;
	}

	public void endVisit(ProcedureOptionName18 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName18)");
	}

	public boolean visit(ProcedureOptionName19 n) {
		unimplementedVisitor("visit(ProcedureOptionName19)");
		return true;
	}

	public void endVisit(ProcedureOptionName19 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName19)");
	}

	public boolean visit(ProcedureOptionName2 n) {
		unimplementedVisitor("visit(ProcedureOptionName2)");
		return true;
	}

	public void endVisit(ProcedureOptionName2 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName2)");
	}

	public boolean visit(ProcedureOptionName20 n) {
		unimplementedVisitor("visit(ProcedureOptionName20)");
		return true;
	}

	public void endVisit(ProcedureOptionName20 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName20)");
	}

	public boolean visit(ProcedureOptionName21 n) {
		unimplementedVisitor("visit(ProcedureOptionName21)");
		return true;
	}

	public void endVisit(ProcedureOptionName21 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName21)");
	}

	public boolean visit(ProcedureOptionName22 n) {
		unimplementedVisitor("visit(ProcedureOptionName22)");
		return true;
	}

	public void endVisit(ProcedureOptionName22 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName22)");
	}

	public boolean visit(ProcedureOptionName23 n) {
		unimplementedVisitor("visit(ProcedureOptionName23)");
		return true;
	}

	public void endVisit(ProcedureOptionName23 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName23)");
	}

	public boolean visit(ProcedureOptionName24 n) {
		unimplementedVisitor("visit(ProcedureOptionName24)");
		return true;
	}

	public void endVisit(ProcedureOptionName24 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName24)");
	}

	public boolean visit(ProcedureOptionName25 n) {
		unimplementedVisitor("visit(ProcedureOptionName25)");
		return true;
	}

	public void endVisit(ProcedureOptionName25 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName25)");
	}

	public boolean visit(ProcedureOptionName26 n) {
		unimplementedVisitor("visit(ProcedureOptionName26)");
		return true;
	}

	public void endVisit(ProcedureOptionName26 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName26)");
	}

	public boolean visit(ProcedureOptionName27 n) {
		unimplementedVisitor("visit(ProcedureOptionName27)");
		return true;
	}

	public void endVisit(ProcedureOptionName27 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName27)");
	}

	public boolean visit(ProcedureOptionName28 n) {
		unimplementedVisitor("visit(ProcedureOptionName28)");
		return true;
	}

	public void endVisit(ProcedureOptionName28 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName28)");
	}

	public boolean visit(ProcedureOptionName29 n) {
		unimplementedVisitor("visit(ProcedureOptionName29)");
		return true;
	}

	public void endVisit(ProcedureOptionName29 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName29)");
	}

	public boolean visit(ProcedureOptionName3 n) {
		unimplementedVisitor("visit(ProcedureOptionName3)");
		return true;
	}

	public void endVisit(ProcedureOptionName3 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName3)");
	}

	public boolean visit(ProcedureOptionName30 n) {
		unimplementedVisitor("visit(ProcedureOptionName30)");
		return true;
	}

	public void endVisit(ProcedureOptionName30 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName30)");
	}

	public boolean visit(ProcedureOptionName31 n) {
		unimplementedVisitor("visit(ProcedureOptionName31)");
		return true;
	}

	public void endVisit(ProcedureOptionName31 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName31)");
	}

	public boolean visit(ProcedureOptionName32 n) {
		unimplementedVisitor("visit(ProcedureOptionName32)");
		return true;
	}

	public void endVisit(ProcedureOptionName32 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName32)");
	}

	public boolean visit(ProcedureOptionName33 n) {
		unimplementedVisitor("visit(ProcedureOptionName33)");
		return true;
	}

	public void endVisit(ProcedureOptionName33 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName33)");
	}

	public boolean visit(ProcedureOptionName34 n) {
		unimplementedVisitor("visit(ProcedureOptionName34)");
		return true;
	}

	public void endVisit(ProcedureOptionName34 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName34)");
	}

	public boolean visit(ProcedureOptionName35 n) {
		unimplementedVisitor("visit(ProcedureOptionName35)");
		return true;
	}

	public void endVisit(ProcedureOptionName35 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName35)");
	}

	public boolean visit(ProcedureOptionName36 n) {
		unimplementedVisitor("visit(ProcedureOptionName36)");
		return true;
	}

	public void endVisit(ProcedureOptionName36 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName36)");
	}

	public boolean visit(ProcedureOptionName37 n) {
		unimplementedVisitor("visit(ProcedureOptionName37)");
		return true;
	}

	public void endVisit(ProcedureOptionName37 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName37)");
	}

	public boolean visit(ProcedureOptionName38 n) {
		unimplementedVisitor("visit(ProcedureOptionName38)");
		return true;
	}

	public void endVisit(ProcedureOptionName38 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName38)");
	}

	public boolean visit(ProcedureOptionName39 n) {
		unimplementedVisitor("visit(ProcedureOptionName39)");
		return true;
	}

	public void endVisit(ProcedureOptionName39 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName39)");
	}

	public boolean visit(ProcedureOptionName4 n) {
		unimplementedVisitor("visit(ProcedureOptionName4)");
		return true;
	}

	public void endVisit(ProcedureOptionName4 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName4)");
	}

	public boolean visit(ProcedureOptionName5 n) {
		unimplementedVisitor("visit(ProcedureOptionName5)");
		return true;
	}

	public void endVisit(ProcedureOptionName5 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName5)");
	}

	public boolean visit(ProcedureOptionName6 n) {
		unimplementedVisitor("visit(ProcedureOptionName6)");
		return true;
	}

	public void endVisit(ProcedureOptionName6 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName6)");
	}

	public boolean visit(ProcedureOptionName7 n) {
		unimplementedVisitor("visit(ProcedureOptionName7)");
		return true;
	}

	public void endVisit(ProcedureOptionName7 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName7)");
	}

	public boolean visit(ProcedureOptionName8 n) {
		unimplementedVisitor("visit(ProcedureOptionName8)");
		return true;
	}

	public void endVisit(ProcedureOptionName8 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName8)");
	}

	public boolean visit(ProcedureOptionName9 n) {
		unimplementedVisitor("visit(ProcedureOptionName9)");
		return true;
	}

	public void endVisit(ProcedureOptionName9 n) {
		unimplementedVisitor("endVisit(ProcedureOptionName9)");
	}

	public boolean visit(ProcedureOptionNameList n) {
		unimplementedVisitor("visit(ProcedureOptionNameList)");
		return true;
	}

	public void endVisit(ProcedureOptionNameList n) {
		unimplementedVisitor("endVisit(ProcedureOptionNameList)");
	}

	public boolean visit(ProcedureOptions n) {
		unimplementedVisitor("visit(ProcedureOptions)");
		return true;
	}

	public void endVisit(ProcedureOptions n) {
		unimplementedVisitor("endVisit(ProcedureOptions)");
	}

	public boolean visit(ProcedureStartClause0 n) {
		unimplementedVisitor("visit(ProcedureStartClause0)");
		return true;
	}

	public void endVisit(ProcedureStartClause0 n) {
		unimplementedVisitor("endVisit(ProcedureStartClause0)");
	}

	public boolean visit(ProcedureStartClause1 n) {
		unimplementedVisitor("visit(ProcedureStartClause1)");
		return true;
	}

	public void endVisit(ProcedureStartClause1 n) {
		unimplementedVisitor("endVisit(ProcedureStartClause1)");
	}

	public boolean visit(ProcedureStartClause2 n) {
		unimplementedVisitor("visit(ProcedureStartClause2)");
		return true;
	}

	public void endVisit(ProcedureStartClause2 n) {
		unimplementedVisitor("endVisit(ProcedureStartClause2)");
	}

	public boolean visit(ProcedureStartClauseList n) {
		unimplementedVisitor("visit(ProcedureStartClauseList)");
		return true;
	}

	public void endVisit(ProcedureStartClauseList n) {
		unimplementedVisitor("endVisit(ProcedureStartClauseList)");
	}

	public boolean visit(ProcedureStatement n) {
		unimplementedVisitor("visit(ProcedureStatement)");
		return true;
	}

	public void endVisit(ProcedureStatement n) {
		unimplementedVisitor("endVisit(ProcedureStatement)");
	}

	public boolean visit(ProcedureStatement0 n) {
		unimplementedVisitor("visit(ProcedureStatement0)");
		return true;
	}

	public void endVisit(ProcedureStatement0 n) {
		unimplementedVisitor("endVisit(ProcedureStatement0)");
	}

	public boolean visit(ProcedureStatement1 n) {
		unimplementedVisitor("visit(ProcedureStatement1)");
		return true;
	}

	public void endVisit(ProcedureStatement1 n) {
		unimplementedVisitor("endVisit(ProcedureStatement1)");
	}

	public boolean visit(ProcessDirective0 n) {
		unimplementedVisitor("visit(ProcessDirective0)");
		return true;
	}

	public void endVisit(ProcessDirective0 n) {
		unimplementedVisitor("endVisit(ProcessDirective0)");
	}

	public boolean visit(ProcessDirective1 n) {
		unimplementedVisitor("visit(ProcessDirective1)");
		return true;
	}

	public void endVisit(ProcessDirective1 n) {
		unimplementedVisitor("endVisit(ProcessDirective1)");
	}

	public boolean visit(ProcessDirective2 n) {
		unimplementedVisitor("visit(ProcessDirective2)");
		return true;
	}

	public void endVisit(ProcessDirective2 n) {
		unimplementedVisitor("endVisit(ProcessDirective2)");
	}

	public boolean visit(ProcessDirective3 n) {
		unimplementedVisitor("visit(ProcessDirective3)");
		return true;
	}

	public void endVisit(ProcessDirective3 n) {
		unimplementedVisitor("endVisit(ProcessDirective3)");
	}

	public boolean visit(ProcessDirectiveList n) {
		unimplementedVisitor("visit(ProcessDirectiveList)");
		return true;
	}

	public void endVisit(ProcessDirectiveList n) {
		unimplementedVisitor("endVisit(ProcessDirectiveList)");
	}

	public boolean visit(ProgramBlock n) {
		unimplementedVisitor("visit(ProgramBlock)");
		return true;
	}

	public void endVisit(ProgramBlock n) {
		unimplementedVisitor("endVisit(ProgramBlock)");
	}

	public boolean visit(ProgramControlData0 n) {
		unimplementedVisitor("visit(ProgramControlData0)");
		return true;
	}

	public void endVisit(ProgramControlData0 n) {
		unimplementedVisitor("endVisit(ProgramControlData0)");
	}

	public boolean visit(ProgramControlData1 n) {
		unimplementedVisitor("visit(ProgramControlData1)");
		return true;
	}

	public void endVisit(ProgramControlData1 n) {
		unimplementedVisitor("endVisit(ProgramControlData1)");
	}

	public boolean visit(ProgramControlData2 n) {
		unimplementedVisitor("visit(ProgramControlData2)");
		return true;
	}

	public void endVisit(ProgramControlData2 n) {
		unimplementedVisitor("endVisit(ProgramControlData2)");
	}

	public boolean visit(ProgramControlData3 n) {
		unimplementedVisitor("visit(ProgramControlData3)");
		return true;
	}

	public void endVisit(ProgramControlData3 n) {
		unimplementedVisitor("endVisit(ProgramControlData3)");
	}

	public boolean visit(ProgramControlData4 n) {
		unimplementedVisitor("visit(ProgramControlData4)");
		return true;
	}

	public void endVisit(ProgramControlData4 n) {
		unimplementedVisitor("endVisit(ProgramControlData4)");
	}

	public boolean visit(ProgramControlData5 n) {
		unimplementedVisitor("visit(ProgramControlData5)");
		return true;
	}

	public void endVisit(ProgramControlData5 n) {
		unimplementedVisitor("endVisit(ProgramControlData5)");
	}

	public boolean visit(ProgramControlData6 n) {
		unimplementedVisitor("visit(ProgramControlData6)");
		return true;
	}

	public void endVisit(ProgramControlData6 n) {
		unimplementedVisitor("endVisit(ProgramControlData6)");
	}

	public boolean visit(ProgramControlData8 n) {
		unimplementedVisitor("visit(ProgramControlData8)");
		return true;
	}

	public void endVisit(ProgramControlData8 n) {
		unimplementedVisitor("endVisit(ProgramControlData8)");
	}

	public boolean visit(PushDirective n) {
		unimplementedVisitor("visit(PushDirective)");
		return true;
	}

	public void endVisit(PushDirective n) {
		unimplementedVisitor("endVisit(PushDirective)");
	}

	public boolean visit(PutAttributes n) {
		unimplementedVisitor("visit(PutAttributes)");
		return true;
	}

	public void endVisit(PutAttributes n) {
		unimplementedVisitor("endVisit(PutAttributes)");
	}

	public boolean visit(PutAttributesList n) {
		unimplementedVisitor("visit(PutAttributesList)");
		return true;
	}

	public void endVisit(PutAttributesList n) {
		unimplementedVisitor("endVisit(PutAttributesList)");
	}

	public boolean visit(PutStatement n) {
		unimplementedVisitor("visit(PutStatement)");
		return true;
	}

	public void endVisit(PutStatement n) {
		unimplementedVisitor("endVisit(PutStatement)");
	}

	public boolean visit(QualifiedReference0 n) {
		unimplementedVisitor("visit(QualifiedReference0)");
		return true;
	}

	public void endVisit(QualifiedReference0 n) {
		unimplementedVisitor("endVisit(QualifiedReference0)");
	}

	public boolean visit(QualifiedReference1 n) {
		unimplementedVisitor("visit(QualifiedReference1)");
		return true;
	}

	public void endVisit(QualifiedReference1 n) {
		unimplementedVisitor("endVisit(QualifiedReference1)");
	}

	public boolean visit(QualifyBlock n) {
		unimplementedVisitor("visit(QualifyBlock)");
		return true;
	}

	public void endVisit(QualifyBlock n) {
		unimplementedVisitor("endVisit(QualifyBlock)");
	}

	public boolean visit(QualifyStatement n) {
		unimplementedVisitor("visit(QualifyStatement)");
		return true;
	}

	public void endVisit(QualifyStatement n) {
		unimplementedVisitor("endVisit(QualifyStatement)");
	}

	public boolean visit(RangeSpec0 n) {
		unimplementedVisitor("visit(RangeSpec0)");
		return true;
	}

	public void endVisit(RangeSpec0 n) {
		unimplementedVisitor("endVisit(RangeSpec0)");
	}

	public boolean visit(RangeSpec1 n) {
		unimplementedVisitor("visit(RangeSpec1)");
		return true;
	}

	public void endVisit(RangeSpec1 n) {
		unimplementedVisitor("endVisit(RangeSpec1)");
	}

	public boolean visit(RangeSpecList n) {
		unimplementedVisitor("visit(RangeSpecList)");
		return true;
	}

	public void endVisit(RangeSpecList n) {
		unimplementedVisitor("endVisit(RangeSpecList)");
	}

	public boolean visit(ReadAttributeOptions0 n) {
		unimplementedVisitor("visit(ReadAttributeOptions0)");
		return true;
	}

	public void endVisit(ReadAttributeOptions0 n) {
		unimplementedVisitor("endVisit(ReadAttributeOptions0)");
	}

	public boolean visit(ReadAttributeOptions1 n) {
		unimplementedVisitor("visit(ReadAttributeOptions1)");
		return true;
	}

	public void endVisit(ReadAttributeOptions1 n) {
		unimplementedVisitor("endVisit(ReadAttributeOptions1)");
	}

	public boolean visit(ReadAttributeOptions2 n) {
		unimplementedVisitor("visit(ReadAttributeOptions2)");
		return true;
	}

	public void endVisit(ReadAttributeOptions2 n) {
		unimplementedVisitor("endVisit(ReadAttributeOptions2)");
	}

	public boolean visit(ReadAttributeOptions3 n) {
		unimplementedVisitor("visit(ReadAttributeOptions3)");
		return true;
	}

	public void endVisit(ReadAttributeOptions3 n) {
		unimplementedVisitor("endVisit(ReadAttributeOptions3)");
	}

	public boolean visit(ReadAttributeOptions4 n) {
		unimplementedVisitor("visit(ReadAttributeOptions4)");
		return true;
	}

	public void endVisit(ReadAttributeOptions4 n) {
		unimplementedVisitor("endVisit(ReadAttributeOptions4)");
	}

	public boolean visit(ReadAttributeOptions5 n) {
		unimplementedVisitor("visit(ReadAttributeOptions5)");
		return true;
	}

	public void endVisit(ReadAttributeOptions5 n) {
		unimplementedVisitor("endVisit(ReadAttributeOptions5)");
	}

	public boolean visit(ReadAttributeOptionsList n) {
		unimplementedVisitor("visit(ReadAttributeOptionsList)");
		return true;
	}

	public void endVisit(ReadAttributeOptionsList n) {
		unimplementedVisitor("endVisit(ReadAttributeOptionsList)");
	}

	public boolean visit(ReadStatement n) {
		unimplementedVisitor("visit(ReadStatement)");
		return true;
	}

	public void endVisit(ReadStatement n) {
		unimplementedVisitor("endVisit(ReadStatement)");
	}

	public boolean visit(RealFormatItem0 n) {
		unimplementedVisitor("visit(RealFormatItem0)");
		return true;
	}

	public void endVisit(RealFormatItem0 n) {
		unimplementedVisitor("endVisit(RealFormatItem0)");
	}

	public boolean visit(RealFormatItem1 n) {
		unimplementedVisitor("visit(RealFormatItem1)");
		return true;
	}

	public void endVisit(RealFormatItem1 n) {
		unimplementedVisitor("endVisit(RealFormatItem1)");
	}

	public boolean visit(RealFormatItem2 n) {
		unimplementedVisitor("visit(RealFormatItem2)");
		return true;
	}

	public void endVisit(RealFormatItem2 n) {
		unimplementedVisitor("endVisit(RealFormatItem2)");
	}

	public boolean visit(RealFormatItem3 n) {
		unimplementedVisitor("visit(RealFormatItem3)");
		return true;
	}

	public void endVisit(RealFormatItem3 n) {
		unimplementedVisitor("endVisit(RealFormatItem3)");
	}

	public boolean visit(RealFormatItem4 n) {
		unimplementedVisitor("visit(RealFormatItem4)");
		return true;
	}

	public void endVisit(RealFormatItem4 n) {
		unimplementedVisitor("endVisit(RealFormatItem4)");
	}

	public boolean visit(RealFormatItem5 n) {
		unimplementedVisitor("visit(RealFormatItem5)");
		return true;
	}

	public void endVisit(RealFormatItem5 n) {
		unimplementedVisitor("endVisit(RealFormatItem5)");
	}

	public boolean visit(Reference0 n) {
		unimplementedVisitor("visit(Reference0)");
		return true;
	}

	public void endVisit(Reference0 n) {
		unimplementedVisitor("endVisit(Reference0)");
	}

	public boolean visit(Reference1 n) {
		unimplementedVisitor("visit(Reference1)");
		return true;
	}

	public void endVisit(Reference1 n) {
		unimplementedVisitor("endVisit(Reference1)");
	}

	public boolean visit(Reference2 n) {
		unimplementedVisitor("visit(Reference2)");
		return true;
	}

	public void endVisit(Reference2 n) {
		unimplementedVisitor("endVisit(Reference2)");
	}

	public boolean visit(ReferenceList n) {
		unimplementedVisitor("visit(ReferenceList)");
		return true;
	}

	public void endVisit(ReferenceList n) {
		unimplementedVisitor("endVisit(ReferenceList)");
	}

	public boolean visit(ReinitStatement n) {
		unimplementedVisitor("visit(ReinitStatement)");
		return true;
	}

	public void endVisit(ReinitStatement n) {
		unimplementedVisitor("endVisit(ReinitStatement)");
	}

	public boolean visit(ReleaseStatement0 n) {
		unimplementedVisitor("visit(ReleaseStatement0)");
		return true;
	}

	public void endVisit(ReleaseStatement0 n) {
		unimplementedVisitor("endVisit(ReleaseStatement0)");
	}

	public boolean visit(ReleaseStatement1 n) {
		unimplementedVisitor("visit(ReleaseStatement1)");
		return true;
	}

	public void endVisit(ReleaseStatement1 n) {
		unimplementedVisitor("endVisit(ReleaseStatement1)");
	}

	public boolean visit(RepeatConditionOptional0 n) {
		unimplementedVisitor("visit(RepeatConditionOptional0)");
		return true;
	}

	public void endVisit(RepeatConditionOptional0 n) {
		unimplementedVisitor("endVisit(RepeatConditionOptional0)");
	}

	public boolean visit(RepeatConditionOptional1 n) {
		unimplementedVisitor("visit(RepeatConditionOptional1)");
		return true;
	}

	public void endVisit(RepeatConditionOptional1 n) {
		unimplementedVisitor("endVisit(RepeatConditionOptional1)");
	}

	public boolean visit(RepeatConditionOptional2 n) {
		unimplementedVisitor("visit(RepeatConditionOptional2)");
		return true;
	}

	public void endVisit(RepeatConditionOptional2 n) {
		unimplementedVisitor("endVisit(RepeatConditionOptional2)");
	}

	public boolean visit(RepeatConditionOptional3 n) {
		unimplementedVisitor("visit(RepeatConditionOptional3)");
		return true;
	}

	public void endVisit(RepeatConditionOptional3 n) {
		unimplementedVisitor("endVisit(RepeatConditionOptional3)");
	}

	public boolean visit(RepeatConditionOptional4 n) {
		unimplementedVisitor("visit(RepeatConditionOptional4)");
		return true;
	}

	public void endVisit(RepeatConditionOptional4 n) {
		unimplementedVisitor("endVisit(RepeatConditionOptional4)");
	}

	public boolean visit(RepeatConditionOptional5 n) {
		unimplementedVisitor("visit(RepeatConditionOptional5)");
		return true;
	}

	public void endVisit(RepeatConditionOptional5 n) {
		unimplementedVisitor("endVisit(RepeatConditionOptional5)");
	}

	public boolean visit(RepeatConditionOptional6 n) {
		unimplementedVisitor("visit(RepeatConditionOptional6)");
		return true;
	}

	public void endVisit(RepeatConditionOptional6 n) {
		unimplementedVisitor("endVisit(RepeatConditionOptional6)");
	}

	public boolean visit(ReplaceDirective n) {
		unimplementedVisitor("visit(ReplaceDirective)");
		return true;
	}

	public void endVisit(ReplaceDirective n) {
		unimplementedVisitor("endVisit(ReplaceDirective)");
	}

	public boolean visit(Reserved0 n) {
		unimplementedVisitor("visit(Reserved0)");
		return true;
	}

	public void endVisit(Reserved0 n) {
		unimplementedVisitor("endVisit(Reserved0)");
	}

	public boolean visit(Reserved1 n) {
		unimplementedVisitor("visit(Reserved1)");
		return true;
	}

	public void endVisit(Reserved1 n) {
		unimplementedVisitor("endVisit(Reserved1)");
	}

	public boolean visit(ReservesOptional0 n) {
		unimplementedVisitor("visit(ReservesOptional0)");
		return true;
	}

	public void endVisit(ReservesOptional0 n) {
		unimplementedVisitor("endVisit(ReservesOptional0)");
	}

	public boolean visit(ReservesOptional1 n) {
		unimplementedVisitor("visit(ReservesOptional1)");
		return true;
	}

	public void endVisit(ReservesOptional1 n) {
		unimplementedVisitor("endVisit(ReservesOptional1)");
	}

	public boolean visit(ResignalStatement n) {
		unimplementedVisitor("visit(ResignalStatement)");
		return true;
	}

	public void endVisit(ResignalStatement n) {
		unimplementedVisitor("endVisit(ResignalStatement)");
	}

	public boolean visit(ReturnStatement0 n) {
		unimplementedVisitor("visit(ReturnStatement0)");
		return true;
	}

	public void endVisit(ReturnStatement0 n) {
		unimplementedVisitor("endVisit(ReturnStatement0)");
	}

	public boolean visit(ReturnStatement1 n) {
		unimplementedVisitor("visit(ReturnStatement1)");
		return true;
	}

	public void endVisit(ReturnStatement1 n) {
		unimplementedVisitor("endVisit(ReturnStatement1)");
	}

	public boolean visit(ReturnsAttribute0 n) {
		unimplementedVisitor("visit(ReturnsAttribute0)");
		return true;
	}

	public void endVisit(ReturnsAttribute0 n) {
		unimplementedVisitor("endVisit(ReturnsAttribute0)");
	}

	public boolean visit(ReturnsAttribute1 n) {
		unimplementedVisitor("visit(ReturnsAttribute1)");
		return true;
	}

	public void endVisit(ReturnsAttribute1 n) {
		unimplementedVisitor("endVisit(ReturnsAttribute1)");
	}

	public boolean visit(ReturnsAttribute2 n) {
		unimplementedVisitor("visit(ReturnsAttribute2)");
		return true;
	}

	public void endVisit(ReturnsAttribute2 n) {
		unimplementedVisitor("endVisit(ReturnsAttribute2)");
	}

	public boolean visit(ReturnsAttribute3 n) {
		unimplementedVisitor("visit(ReturnsAttribute3)");
		return true;
	}

	public void endVisit(ReturnsAttribute3 n) {
		unimplementedVisitor("endVisit(ReturnsAttribute3)");
	}

	public boolean visit(ReturnsAttributeList n) {
		unimplementedVisitor("visit(ReturnsAttributeList)");
		return true;
	}

	public void endVisit(ReturnsAttributeList n) {
		unimplementedVisitor("endVisit(ReturnsAttributeList)");
	}

	public boolean visit(ReturnsOptional n) {
		unimplementedVisitor("visit(ReturnsOptional)");
		return true;
	}

	public void endVisit(ReturnsOptional n) {
		unimplementedVisitor("endVisit(ReturnsOptional)");
	}

	public boolean visit(RevertStatement n) {
		unimplementedVisitor("visit(RevertStatement)");
		return true;
	}

	public void endVisit(RevertStatement n) {
		unimplementedVisitor("endVisit(RevertStatement)");
	}

	public boolean visit(RewriteClauses0 n) {
		unimplementedVisitor("visit(RewriteClauses0)");
		return true;
	}

	public void endVisit(RewriteClauses0 n) {
		unimplementedVisitor("endVisit(RewriteClauses0)");
	}

	public boolean visit(RewriteClauses1 n) {
		unimplementedVisitor("visit(RewriteClauses1)");
		return true;
	}

	public void endVisit(RewriteClauses1 n) {
		unimplementedVisitor("endVisit(RewriteClauses1)");
	}

	public boolean visit(RewriteClauses2 n) {
		unimplementedVisitor("visit(RewriteClauses2)");
		return true;
	}

	public void endVisit(RewriteClauses2 n) {
		unimplementedVisitor("endVisit(RewriteClauses2)");
	}

	public boolean visit(RewriteClausesList n) {
		unimplementedVisitor("visit(RewriteClausesList)");
		return true;
	}

	public void endVisit(RewriteClausesList n) {
		unimplementedVisitor("endVisit(RewriteClausesList)");
	}

	public boolean visit(RewriteStatement n) {
		unimplementedVisitor("visit(RewriteStatement)");
		return true;
	}

	public void endVisit(RewriteStatement n) {
		unimplementedVisitor("endVisit(RewriteStatement)");
	}

	public boolean visit(SQLType n) {
		unimplementedVisitor("visit(SQLType)");
		return true;
	}

	public void endVisit(SQLType n) {
		unimplementedVisitor("endVisit(SQLType)");
	}

	public boolean visit(ScopeAttribute n) {
		unimplementedVisitor("visit(ScopeAttribute)");
		return true;
	}

	public void endVisit(ScopeAttribute n) {
		unimplementedVisitor("endVisit(ScopeAttribute)");
	}

	public boolean visit(SelectBlock n) {
		unimplementedVisitor("visit(SelectBlock)");
		return true;
	}

	public void endVisit(SelectBlock n) {
		unimplementedVisitor("endVisit(SelectBlock)");
	}

	public boolean visit(SelectDirectiveStatement0 n) {
		unimplementedVisitor("visit(SelectDirectiveStatement0)");
		return true;
	}

	public void endVisit(SelectDirectiveStatement0 n) {
		unimplementedVisitor("endVisit(SelectDirectiveStatement0)");
	}

	public boolean visit(SelectDirectiveStatement1 n) {
		unimplementedVisitor("visit(SelectDirectiveStatement1)");
		return true;
	}

	public void endVisit(SelectDirectiveStatement1 n) {
		unimplementedVisitor("endVisit(SelectDirectiveStatement1)");
	}

	public boolean visit(SelectStatement n) {
		unimplementedVisitor("visit(SelectStatement)");
		return true;
	}

	public void endVisit(SelectStatement n) {
		unimplementedVisitor("endVisit(SelectStatement)");
	}

	public boolean visit(SequentialKW0 n) {
		unimplementedVisitor("visit(SequentialKW0)");
		return true;
	}

	public void endVisit(SequentialKW0 n) {
		unimplementedVisitor("endVisit(SequentialKW0)");
	}

	public boolean visit(SequentialKW1 n) {
		unimplementedVisitor("visit(SequentialKW1)");
		return true;
	}

	public void endVisit(SequentialKW1 n) {
		unimplementedVisitor("endVisit(SequentialKW1)");
	}

	public boolean visit(Sign0 n) {
		unimplementedVisitor("visit(Sign0)");
		return true;
	}

	public void endVisit(Sign0 n) {
		unimplementedVisitor("endVisit(Sign0)");
	}

	public boolean visit(Sign1 n) {
		unimplementedVisitor("visit(Sign1)");
		return true;
	}

	public void endVisit(Sign1 n) {
		unimplementedVisitor("endVisit(Sign1)");
	}

	public boolean visit(SignalStatement n) {
		unimplementedVisitor("visit(SignalStatement)");
		return true;
	}

	public void endVisit(SignalStatement n) {
		unimplementedVisitor("endVisit(SignalStatement)");
	}

	public boolean visit(SignedIntegerLiteral n) {
		unimplementedVisitor("visit(SignedIntegerLiteral)");
		return true;
	}

	public void endVisit(SignedIntegerLiteral n) {
		unimplementedVisitor("endVisit(SignedIntegerLiteral)");
	}

	public boolean visit(SkipDirective0 n) {
		unimplementedVisitor("visit(SkipDirective0)");
		return true;
	}

	public void endVisit(SkipDirective0 n) {
		unimplementedVisitor("endVisit(SkipDirective0)");
	}

	public boolean visit(SkipDirective1 n) {
		unimplementedVisitor("visit(SkipDirective1)");
		return true;
	}

	public void endVisit(SkipDirective1 n) {
		unimplementedVisitor("endVisit(SkipDirective1)");
	}

	public boolean visit(SkipKWOptional0 n) {
		unimplementedVisitor("visit(SkipKWOptional0)");
		return true;
	}

	public void endVisit(SkipKWOptional0 n) {
		unimplementedVisitor("endVisit(SkipKWOptional0)");
	}

	public boolean visit(SkipKWOptional1 n) {
		unimplementedVisitor("visit(SkipKWOptional1)");
		return true;
	}

	public void endVisit(SkipKWOptional1 n) {
		unimplementedVisitor("endVisit(SkipKWOptional1)");
	}

	public boolean visit(Specification n) {
		unimplementedVisitor("visit(Specification)");
		return true;
	}

	public void endVisit(Specification n) {
		unimplementedVisitor("endVisit(Specification)");
	}

	public boolean visit(SpecificationList n) {
		unimplementedVisitor("visit(SpecificationList)");
		return true;
	}

	public void endVisit(SpecificationList n) {
		unimplementedVisitor("endVisit(SpecificationList)");
	}

	public boolean visit(StopStatement n) {
		unimplementedVisitor("visit(StopStatement)");
		return true;
	}

	public void endVisit(StopStatement n) {
		unimplementedVisitor("endVisit(StopStatement)");
	}

	public boolean visit(StorageAttributes0 n) {
		unimplementedVisitor("visit(StorageAttributes0)");
		return true;
	}

	public void endVisit(StorageAttributes0 n) {
		unimplementedVisitor("endVisit(StorageAttributes0)");
	}

	public boolean visit(StorageAttributes1 n) {
		unimplementedVisitor("visit(StorageAttributes1)");
		return true;
	}

	public void endVisit(StorageAttributes1 n) {
		unimplementedVisitor("endVisit(StorageAttributes1)");
	}

	public boolean visit(StorageAttributes2 n) {
		unimplementedVisitor("visit(StorageAttributes2)");
		return true;
	}

	public void endVisit(StorageAttributes2 n) {
		unimplementedVisitor("endVisit(StorageAttributes2)");
	}

	public boolean visit(StorageAttributes3 n) {
		unimplementedVisitor("visit(StorageAttributes3)");
		return true;
	}

	public void endVisit(StorageAttributes3 n) {
		unimplementedVisitor("endVisit(StorageAttributes3)");
	}

	public boolean visit(StorageAttributes4 n) {
		unimplementedVisitor("visit(StorageAttributes4)");
		return true;
	}

	public void endVisit(StorageAttributes4 n) {
		unimplementedVisitor("endVisit(StorageAttributes4)");
	}

	public boolean visit(StorageAttributes5 n) {
		unimplementedVisitor("visit(StorageAttributes5)");
		return true;
	}

	public void endVisit(StorageAttributes5 n) {
		unimplementedVisitor("endVisit(StorageAttributes5)");
	}

	public boolean visit(StorageAttributes6 n) {
		unimplementedVisitor("visit(StorageAttributes6)");
		return true;
	}

	public void endVisit(StorageAttributes6 n) {
		unimplementedVisitor("endVisit(StorageAttributes6)");
	}

	public boolean visit(StringAttribute0 n) {
		unimplementedVisitor("visit(StringAttribute0)");
		return true;
	}

	public void endVisit(StringAttribute0 n) {
		unimplementedVisitor("endVisit(StringAttribute0)");
	}

	public boolean visit(StringAttribute1 n) {
		unimplementedVisitor("visit(StringAttribute1)");
		return true;
	}

	public void endVisit(StringAttribute1 n) {
		unimplementedVisitor("endVisit(StringAttribute1)");
	}

	public boolean visit(StringConstant0 n) {
		unimplementedVisitor("visit(StringConstant0)");
		return true;
	}

	public void endVisit(StringConstant0 n) {
		unimplementedVisitor("endVisit(StringConstant0)");
	}

	public boolean visit(StringConstant1 n) {
		unimplementedVisitor("visit(StringConstant1)");
		return true;
	}

	public void endVisit(StringConstant1 n) {
		unimplementedVisitor("endVisit(StringConstant1)");
	}

	public boolean visit(StructDescrPart0 n) {
		unimplementedVisitor("visit(StructDescrPart0)");
		return true;
	}

	public void endVisit(StructDescrPart0 n) {
		unimplementedVisitor("endVisit(StructDescrPart0)");
	}

	public boolean visit(StructDescrPart1 n) {
		unimplementedVisitor("visit(StructDescrPart1)");
		return true;
	}

	public void endVisit(StructDescrPart1 n) {
		unimplementedVisitor("endVisit(StructDescrPart1)");
	}

	public boolean visit(StructureKW0 n) {
		unimplementedVisitor("visit(StructureKW0)");
		return true;
	}

	public void endVisit(StructureKW0 n) {
		unimplementedVisitor("endVisit(StructureKW0)");
	}

	public boolean visit(StructureKW1 n) {
		unimplementedVisitor("visit(StructureKW1)");
		return true;
	}

	public void endVisit(StructureKW1 n) {
		unimplementedVisitor("endVisit(StructureKW1)");
	}

	public boolean visit(StructureNodeList n) {
		unimplementedVisitor("visit(StructureNodeList)");
		return true;
	}

	public void endVisit(StructureNodeList n) {
		unimplementedVisitor("endVisit(StructureNodeList)");
	}

	public boolean visit(SubscriptOrArgumentList0 n) {
		unimplementedVisitor("visit(SubscriptOrArgumentList0)");
		return true;
	}

	public void endVisit(SubscriptOrArgumentList0 n) {
		unimplementedVisitor("endVisit(SubscriptOrArgumentList0)");
	}

	public boolean visit(SubscriptOrArgumentList1 n) {
		unimplementedVisitor("visit(SubscriptOrArgumentList1)");
		return true;
	}

	public void endVisit(SubscriptOrArgumentList1 n) {
		unimplementedVisitor("endVisit(SubscriptOrArgumentList1)");
	}

	public boolean visit(SuppressAttribute n) {
		unimplementedVisitor("visit(SuppressAttribute)");
		return true;
	}

	public void endVisit(SuppressAttribute n) {
		unimplementedVisitor("endVisit(SuppressAttribute)");
	}

	public boolean visit(SuppressOption0 n) {
		unimplementedVisitor("visit(SuppressOption0)");
		return true;
	}

	public void endVisit(SuppressOption0 n) {
		unimplementedVisitor("endVisit(SuppressOption0)");
	}

	public boolean visit(SuppressOption1 n) {
		unimplementedVisitor("visit(SuppressOption1)");
		return true;
	}

	public void endVisit(SuppressOption1 n) {
		unimplementedVisitor("endVisit(SuppressOption1)");
	}

	public boolean visit(SuppressOption2 n) {
		unimplementedVisitor("visit(SuppressOption2)");
		return true;
	}

	public void endVisit(SuppressOption2 n) {
		unimplementedVisitor("endVisit(SuppressOption2)");
	}

	public boolean visit(SuppressOption3 n) {
		unimplementedVisitor("visit(SuppressOption3)");
		return true;
	}

	public void endVisit(SuppressOption3 n) {
		unimplementedVisitor("endVisit(SuppressOption3)");
	}

	public boolean visit(SuppressOption4 n) {
		unimplementedVisitor("visit(SuppressOption4)");
		return true;
	}

	public void endVisit(SuppressOption4 n) {
		unimplementedVisitor("endVisit(SuppressOption4)");
	}

	public boolean visit(SuppressOption5 n) {
		unimplementedVisitor("visit(SuppressOption5)");
		return true;
	}

	public void endVisit(SuppressOption5 n) {
		unimplementedVisitor("endVisit(SuppressOption5)");
	}

	public boolean visit(SuppressOptionList n) {
		unimplementedVisitor("visit(SuppressOptionList)");
		return true;
	}

	public void endVisit(SuppressOptionList n) {
		unimplementedVisitor("endVisit(SuppressOptionList)");
	}

	public boolean visit(TokenStatement n) {
		unimplementedVisitor("visit(TokenStatement)");
		return true;
	}

	public void endVisit(TokenStatement n) {
		unimplementedVisitor("endVisit(TokenStatement)");
	}

	public boolean visit(Type0 n) {
		unimplementedVisitor("visit(Type0)");
		return true;
	}

	public void endVisit(Type0 n) {
		unimplementedVisitor("endVisit(Type0)");
	}

	public boolean visit(Type1 n) {
		unimplementedVisitor("visit(Type1)");
		return true;
	}

	public void endVisit(Type1 n) {
		unimplementedVisitor("endVisit(Type1)");
	}

	public boolean visit(UnalignedKW0 n) {
		unimplementedVisitor("visit(UnalignedKW0)");
		return true;
	}

	public void endVisit(UnalignedKW0 n) {
		unimplementedVisitor("endVisit(UnalignedKW0)");
	}

	public boolean visit(UnalignedKW1 n) {
		unimplementedVisitor("visit(UnalignedKW1)");
		return true;
	}

	public void endVisit(UnalignedKW1 n) {
		unimplementedVisitor("endVisit(UnalignedKW1)");
	}

	public boolean visit(UnaryExpression n) {
		unimplementedVisitor("visit(UnaryExpression)");
		return true;
	}

	public void endVisit(UnaryExpression n) {
		unimplementedVisitor("endVisit(UnaryExpression)");
	}

	public boolean visit(UnbufferedKW0 n) {
		unimplementedVisitor("visit(UnbufferedKW0)");
		return true;
	}

	public void endVisit(UnbufferedKW0 n) {
		unimplementedVisitor("endVisit(UnbufferedKW0)");
	}

	public boolean visit(UnbufferedKW1 n) {
		unimplementedVisitor("visit(UnbufferedKW1)");
		return true;
	}

	public void endVisit(UnbufferedKW1 n) {
		unimplementedVisitor("endVisit(UnbufferedKW1)");
	}

	public boolean visit(UpperBound n) {
		unimplementedVisitor("visit(UpperBound)");
		return true;
	}

	public void endVisit(UpperBound n) {
		unimplementedVisitor("endVisit(UpperBound)");
	}

	public boolean visit(ValueAttr n) {
		unimplementedVisitor("visit(ValueAttr)");
		return true;
	}

	public void endVisit(ValueAttr n) {
		unimplementedVisitor("endVisit(ValueAttr)");
	}

	public boolean visit(ValueList n) {
		unimplementedVisitor("visit(ValueList)");
		return true;
	}

	public void endVisit(ValueList n) {
		unimplementedVisitor("endVisit(ValueList)");
	}

	public boolean visit(ValueListFrom n) {
		unimplementedVisitor("visit(ValueListFrom)");
		return true;
	}

	public void endVisit(ValueListFrom n) {
		unimplementedVisitor("endVisit(ValueListFrom)");
	}

	public boolean visit(ValueRange n) {
		unimplementedVisitor("visit(ValueRange)");
		return true;
	}

	public void endVisit(ValueRange n) {
		unimplementedVisitor("endVisit(ValueRange)");
	}

	public boolean visit(Varying4KW0 n) {
		unimplementedVisitor("visit(Varying4KW0)");
		return true;
	}

	public void endVisit(Varying4KW0 n) {
		unimplementedVisitor("endVisit(Varying4KW0)");
	}

	public boolean visit(Varying4KW1 n) {
		unimplementedVisitor("visit(Varying4KW1)");
		return true;
	}

	public void endVisit(Varying4KW1 n) {
		unimplementedVisitor("endVisit(Varying4KW1)");
	}

	public boolean visit(VaryingKW0 n) {
		unimplementedVisitor("visit(VaryingKW0)");
		return true;
	}

	public void endVisit(VaryingKW0 n) {
		unimplementedVisitor("endVisit(VaryingKW0)");
	}

	public boolean visit(VaryingKW1 n) {
		unimplementedVisitor("visit(VaryingKW1)");
		return true;
	}

	public void endVisit(VaryingKW1 n) {
		unimplementedVisitor("endVisit(VaryingKW1)");
	}

	public boolean visit(VaryingType n) {
		unimplementedVisitor("visit(VaryingType)");
		return true;
	}

	public void endVisit(VaryingType n) {
		unimplementedVisitor("endVisit(VaryingType)");
	}

	public boolean visit(VaryingzKW0 n) {
		unimplementedVisitor("visit(VaryingzKW0)");
		return true;
	}

	public void endVisit(VaryingzKW0 n) {
		unimplementedVisitor("endVisit(VaryingzKW0)");
	}

	public boolean visit(VaryingzKW1 n) {
		unimplementedVisitor("visit(VaryingzKW1)");
		return true;
	}

	public void endVisit(VaryingzKW1 n) {
		unimplementedVisitor("endVisit(VaryingzKW1)");
	}

	public boolean visit(WaitStatement n) {
		unimplementedVisitor("visit(WaitStatement)");
		return true;
	}

	public void endVisit(WaitStatement n) {
		unimplementedVisitor("endVisit(WaitStatement)");
	}

	public boolean visit(WhenBlock n) {
		unimplementedVisitor("visit(WhenBlock)");
		return true;
	}

	public void endVisit(WhenBlock n) {
		unimplementedVisitor("endVisit(WhenBlock)");
	}

	public boolean visit(WhenClause0 n) {
		unimplementedVisitor("visit(WhenClause0)");
		return true;
	}

	public void endVisit(WhenClause0 n) {
		unimplementedVisitor("endVisit(WhenClause0)");
	}

	public boolean visit(WhenClause1 n) {
		unimplementedVisitor("visit(WhenClause1)");
		return true;
	}

	public void endVisit(WhenClause1 n) {
		unimplementedVisitor("endVisit(WhenClause1)");
	}

	public boolean visit(WhenDirective n) {
		unimplementedVisitor("visit(WhenDirective)");
		return true;
	}

	public void endVisit(WhenDirective n) {
		unimplementedVisitor("endVisit(WhenDirective)");
	}

	public boolean visit(WhenStatement n) {
		unimplementedVisitor("visit(WhenStatement)");
		return true;
	}

	public void endVisit(WhenStatement n) {
		unimplementedVisitor("endVisit(WhenStatement)");
	}

	public boolean visit(WriteClauses0 n) {
		unimplementedVisitor("visit(WriteClauses0)");
		return true;
	}

	public void endVisit(WriteClauses0 n) {
		unimplementedVisitor("endVisit(WriteClauses0)");
	}

	public boolean visit(WriteClauses1 n) {
		unimplementedVisitor("visit(WriteClauses1)");
		return true;
	}

	public void endVisit(WriteClauses1 n) {
		unimplementedVisitor("endVisit(WriteClauses1)");
	}

	public boolean visit(WriteClauses2 n) {
		unimplementedVisitor("visit(WriteClauses2)");
		return true;
	}

	public void endVisit(WriteClauses2 n) {
		unimplementedVisitor("endVisit(WriteClauses2)");
	}

	public boolean visit(WriteClauses3 n) {
		unimplementedVisitor("visit(WriteClauses3)");
		return true;
	}

	public void endVisit(WriteClauses3 n) {
		unimplementedVisitor("endVisit(WriteClauses3)");
	}

	public boolean visit(WriteClausesList n) {
		unimplementedVisitor("visit(WriteClausesList)");
		return true;
	}

	public void endVisit(WriteClausesList n) {
		unimplementedVisitor("endVisit(WriteClausesList)");
	}

	public boolean visit(WriteStatement n) {
		unimplementedVisitor("visit(WriteStatement)");
		return true;
	}

	public void endVisit(WriteStatement n) {
		unimplementedVisitor("endVisit(WriteStatement)");
	}

	public boolean visit(XDefineAliasStatement n) {
		unimplementedVisitor("visit(XDefineAliasStatement)");
		return true;
	}

	public void endVisit(XDefineAliasStatement n) {
		unimplementedVisitor("endVisit(XDefineAliasStatement)");
	}

	public boolean visit(XDefineOrdinalStatement0 n) {
		unimplementedVisitor("visit(XDefineOrdinalStatement0)");
		return true;
	}

	public void endVisit(XDefineOrdinalStatement0 n) {
		unimplementedVisitor("endVisit(XDefineOrdinalStatement0)");
	}

	public boolean visit(XDefineOrdinalStatement1 n) {
		unimplementedVisitor("visit(XDefineOrdinalStatement1)");
		return true;
	}

	public void endVisit(XDefineOrdinalStatement1 n) {
		unimplementedVisitor("endVisit(XDefineOrdinalStatement1)");
	}

	public boolean visit(XDefineStructureStatement n) {
		unimplementedVisitor("visit(XDefineStructureStatement)");
		return true;
	}

	public void endVisit(XDefineStructureStatement n) {
		unimplementedVisitor("endVisit(XDefineStructureStatement)");
	}

	public boolean visit(XMLAttribute0 n) {
		unimplementedVisitor("visit(XMLAttribute0)");
		return true;
	}

	public void endVisit(XMLAttribute0 n) {
		unimplementedVisitor("endVisit(XMLAttribute0)");
	}

	public boolean visit(XMLAttribute1 n) {
		unimplementedVisitor("visit(XMLAttribute1)");
		return true;
	}

	public void endVisit(XMLAttribute1 n) {
		unimplementedVisitor("endVisit(XMLAttribute1)");
	}

	public boolean visit(XMLAttribute2 n) {
		unimplementedVisitor("visit(XMLAttribute2)");
		return true;
	}

	public void endVisit(XMLAttribute2 n) {
		unimplementedVisitor("endVisit(XMLAttribute2)");
	}

	public boolean visit(XMLAttribute3 n) {
		unimplementedVisitor("visit(XMLAttribute3)");
		return true;
	}

	public void endVisit(XMLAttribute3 n) {
		unimplementedVisitor("endVisit(XMLAttribute3)");
	}

}
