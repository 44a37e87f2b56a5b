package com.ibm.etools.pli.application.model.pli;

import com.ibm.etools.pli.application.model.pli.impl.PLIPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PLIPackage extends EPackage {
    PLIPackage eINSTANCE = PLIPackageImpl.init();

    public interface Literals {

        EReference BINARY_EXPRESSION__RIGHT = eINSTANCE.getBinaryExpression_Right();

        EClass EXPONENTIATION_EXPRESSION = eINSTANCE.getExponentiationExpression();

        EClass MULTIPLICATION_EXPRESSION = eINSTANCE.getMultiplicationExpression();

        EClass DIVISION_EXPRESSION = eINSTANCE.getDivisionExpression();

        EClass ADDITION_EXPRESSION = eINSTANCE.getAdditionExpression();

        EClass SUBTRACTION_EXPRESSION = eINSTANCE.getSubtractionExpression();

        EClass CONCATENATION_EXPRESSION = eINSTANCE.getConcatenationExpression();

        EClass LESS_THAN_EXPRESSION = eINSTANCE.getLessThanExpression();

        EClass NOT_LESS_THAN_EXPRESSION = eINSTANCE.getNotLessThanExpression();

        EClass LESS_THAN_OR_EQUAL_EXPRESSION = eINSTANCE.getLessThanOrEqualExpression();

        EClass EQUALS_EXPRESSION = eINSTANCE.getEqualsExpression();

        EClass NOT_EQUALS_EXPRESSION = eINSTANCE.getNotEqualsExpression();

        EClass LESS_THAN_OR_GREATER_THAN_EXPRESSION = eINSTANCE.getLessThanOrGreaterThanExpression();

        EClass GREATER_THAN_OR_EQUAL_EXPRESSION = eINSTANCE.getGreaterThanOrEqualExpression();

        EClass GREATER_THAN_EXPRESSION = eINSTANCE.getGreaterThanExpression();

        EClass NOT_GREATER_THAN_EXPRESSION = eINSTANCE.getNotGreaterThanExpression();

        EClass AND_EXPRESSION = eINSTANCE.getAndExpression();

        EClass XOR_EXPRESSION = eINSTANCE.getXorExpression();

        EClass OR_EXPRESSION = eINSTANCE.getOrExpression();

        EClass PREFIX_OPERATOR = eINSTANCE.getPrefixOperator();

        EAttribute PREFIX_OPERATOR__TYPE = eINSTANCE.getPrefixOperator_Type();

        EClass INFIX_OPERATOR = eINSTANCE.getInfixOperator();

        EAttribute INFIX_OPERATOR__TYPE = eINSTANCE.getInfixOperator_Type();

        EClass MACRO_PROCEDURE_STATEMENT = eINSTANCE.getMacroProcedureStatement();

        EReference MACRO_PROCEDURE_STATEMENT__PARAMETERS = eINSTANCE.getMacroProcedureStatement_Parameters();

        EAttribute MACRO_PROCEDURE_STATEMENT__STATEMENT = eINSTANCE.getMacroProcedureStatement_Statement();

        EReference MACRO_PROCEDURE_STATEMENT__RETURNS = eINSTANCE.getMacroProcedureStatement_Returns();

        EClass MACRO_ACTIVATE_STATEMENT = eINSTANCE.getMacroActivateStatement();

        EReference MACRO_ACTIVATE_STATEMENT__ACTIVATE_PARTS = eINSTANCE.getMacroActivateStatement_ActivateParts();

        EClass ACTIVATE_PART = eINSTANCE.getActivatePart();

        EReference ACTIVATE_PART__IDENTIFIER = eINSTANCE.getActivatePart_Identifier();

        EAttribute ACTIVATE_PART__OPTION = eINSTANCE.getActivatePart_Option();

        EClass MACRO_RETURN_STATEMENT = eINSTANCE.getMacroReturnStatement();

        EReference MACRO_RETURN_STATEMENT__EXPRESSION = eINSTANCE.getMacroReturnStatement_Expression();

        EClass MACRO_ANSWER_STATEMENT = eINSTANCE.getMacroAnswerStatement();

        EReference MACRO_ANSWER_STATEMENT__EXPRESSION = eINSTANCE.getMacroAnswerStatement_Expression();

        EReference MACRO_ANSWER_STATEMENT__CONTROL_OPTION = eINSTANCE.getMacroAnswerStatement_ControlOption();

        EReference MACRO_ANSWER_STATEMENT__COLUMN = eINSTANCE.getMacroAnswerStatement_Column();

        EReference MACRO_ANSWER_STATEMENT__MARGINS = eINSTANCE.getMacroAnswerStatement_Margins();

        EClass ANSWER_CONTROL_OPTION = eINSTANCE.getAnswerControlOption();

        EClass COLUMN_ANSWER_OPTION = eINSTANCE.getColumnAnswerOption();

        EReference COLUMN_ANSWER_OPTION__EXPRESSION = eINSTANCE.getColumnAnswerOption_Expression();

        EClass PAGE_ANSWER_OPTION = eINSTANCE.getPageAnswerOption();

        EClass MARGIN_ANSWER_OPTION = eINSTANCE.getMarginAnswerOption();

        EReference MARGIN_ANSWER_OPTION__LEFT_MARGIN = eINSTANCE.getMarginAnswerOption_LeftMargin();

        EReference MARGIN_ANSWER_OPTION__RIGHT_MARGIN = eINSTANCE.getMarginAnswerOption_RightMargin();

        EClass SKIP_ANSWER_OPTION = eINSTANCE.getSkipAnswerOption();

        EReference SKIP_ANSWER_OPTION__LINES = eINSTANCE.getSkipAnswerOption_Lines();

        EClass MACRO_CALL_STATEMENT = eINSTANCE.getMacroCallStatement();

        EReference MACRO_CALL_STATEMENT__SUBROUTINE = eINSTANCE.getMacroCallStatement_Subroutine();

        EReference MACRO_CALL_STATEMENT__ARGUMENTS = eINSTANCE.getMacroCallStatement_Arguments();

        EClass MACRO_ASSIGNMENT_STATEMENT = eINSTANCE.getMacroAssignmentStatement();

        EReference MACRO_ASSIGNMENT_STATEMENT__TARGET = eINSTANCE.getMacroAssignmentStatement_Target();

        EReference MACRO_ASSIGNMENT_STATEMENT__SOURCE = eINSTANCE.getMacroAssignmentStatement_Source();

        EClass MACRO_DEACTIVATE_STATEMENT = eINSTANCE.getMacroDeactivateStatement();

        EReference MACRO_DEACTIVATE_STATEMENT__IDENTIFIERS = eINSTANCE.getMacroDeactivateStatement_Identifiers();

        EClass MACRO_DECLARE_STATEMENT = eINSTANCE.getMacroDeclareStatement();

        EReference MACRO_DECLARE_STATEMENT__PARTS = eINSTANCE.getMacroDeclareStatement_Parts();

        EClass MACRO_DECLARE_PART = eINSTANCE.getMacroDeclarePart();

        EReference MACRO_DECLARE_PART__ITEM = eINSTANCE.getMacroDeclarePart_Item();

        EReference MACRO_DECLARE_PART__BOUNDS = eINSTANCE.getMacroDeclarePart_Bounds();

        EReference MACRO_DECLARE_PART__ATTRIBUTES = eINSTANCE.getMacroDeclarePart_Attributes();

        EClass MACRO_DECLARE_PART_ITEM = eINSTANCE.getMacroDeclarePartItem();

        EClass MACRO_FACTORED_DECLARE_PART_ITEM = eINSTANCE.getMacroFactoredDeclarePartItem();

        EReference MACRO_FACTORED_DECLARE_PART_ITEM__PARTS = eINSTANCE.getMacroFactoredDeclarePartItem_Parts();

        EClass MACRO_DO_STATEMENT = eINSTANCE.getMacroDoStatement();

        EReference MACRO_DO_STATEMENT__TYPE = eINSTANCE.getMacroDoStatement_Type();

        EClass MACRO_DO_TYPE_SKIP = eINSTANCE.getMacroDoTypeSkip();

        EClass MACRO_END_STATEMENT = eINSTANCE.getMacroEndStatement();

        EReference MACRO_END_STATEMENT__LABEL = eINSTANCE.getMacroEndStatement_Label();

        EClass MACRO_GO_TO_STATEMENT = eINSTANCE.getMacroGoToStatement();

        EReference MACRO_GO_TO_STATEMENT__LABEL = eINSTANCE.getMacroGoToStatement_Label();

        EClass MACRO_IF_STATEMENT = eINSTANCE.getMacroIfStatement();

        EReference MACRO_IF_STATEMENT__EXPRESSION = eINSTANCE.getMacroIfStatement_Expression();

        EClass MACRO_ELSE_STATEMENT = eINSTANCE.getMacroElseStatement();

        EClass MACRO_ITERATE_STATEMENT = eINSTANCE.getMacroIterateStatement();

        EReference MACRO_ITERATE_STATEMENT__LABEL = eINSTANCE.getMacroIterateStatement_Label();

        EClass MACRO_LEAVE_STATEMENT = eINSTANCE.getMacroLeaveStatement();

        EReference MACRO_LEAVE_STATEMENT__LABEL = eINSTANCE.getMacroLeaveStatement_Label();

        EClass MACRO_NULL_STATEMENT = eINSTANCE.getMacroNullStatement();

        EClass MACRO_SELECT_STATEMENT = eINSTANCE.getMacroSelectStatement();

        EReference MACRO_SELECT_STATEMENT__EXPRESSION = eINSTANCE.getMacroSelectStatement_Expression();

        EClass MACRO_WHEN_STATEMENT = eINSTANCE.getMacroWhenStatement();

        EReference MACRO_WHEN_STATEMENT__EXPRESSIONS = eINSTANCE.getMacroWhenStatement_Expressions();

        EClass MACRO_OTHERWISE_STATEMENT = eINSTANCE.getMacroOtherwiseStatement();

        EClass MACRO_REPLACE_STATEMENT = eINSTANCE.getMacroReplaceStatement();

        EReference MACRO_REPLACE_STATEMENT__IDENTIFIER = eINSTANCE.getMacroReplaceStatement_Identifier();

        EReference MACRO_REPLACE_STATEMENT__BY = eINSTANCE.getMacroReplaceStatement_By();

        EClass MACRO_INCLUDE_STATEMENT = eINSTANCE.getMacroIncludeStatement();

        EReference MACRO_INCLUDE_STATEMENT__INCLUDES = eINSTANCE.getMacroIncludeStatement_Includes();

        EClass INCLUDABLE = eINSTANCE.getIncludable();

        EClass MEMBER_INCLUDABLE = eINSTANCE.getMemberIncludable();

        EAttribute MEMBER_INCLUDABLE__MEMBER = eINSTANCE.getMemberIncludable_Member();

        EClass DD_NAME_INCLUDABLE = eINSTANCE.getDDNameIncludable();

        EAttribute DD_NAME_INCLUDABLE__DD_NAME = eINSTANCE.getDDNameIncludable_DdName();

        EAttribute DD_NAME_INCLUDABLE__MEMBER = eINSTANCE.getDDNameIncludable_Member();

        EClass ABSOLUTE_INCLUDABLE = eINSTANCE.getAbsoluteIncludable();

        EReference ABSOLUTE_INCLUDABLE__ABSOLUTE_PATH = eINSTANCE.getAbsoluteIncludable_AbsolutePath();

        EClass MACRO_XINCLUDE_STATEMENT = eINSTANCE.getMacroXIncludeStatement();

        EReference MACRO_XINCLUDE_STATEMENT__INCLUDES = eINSTANCE.getMacroXIncludeStatement_Includes();

        EClass MACRO_INSCAN_STATEMENT = eINSTANCE.getMacroInscanStatement();

        EReference MACRO_INSCAN_STATEMENT__FILENAME = eINSTANCE.getMacroInscanStatement_Filename();

        EClass MACRO_XINSCAN_STATEMENT = eINSTANCE.getMacroXInscanStatement();

        EReference MACRO_XINSCAN_STATEMENT__FILENAME = eINSTANCE.getMacroXInscanStatement_Filename();

        EClass MACRO_NOTE_STATEMENT = eINSTANCE.getMacroNoteStatement();

        EReference MACRO_NOTE_STATEMENT__MESSAGE = eINSTANCE.getMacroNoteStatement_Message();

        EReference MACRO_NOTE_STATEMENT__CODE = eINSTANCE.getMacroNoteStatement_Code();

        EClass LINE_DIRECTIVE = eINSTANCE.getLineDirective();

        EReference LINE_DIRECTIVE__LINE_NUMBER = eINSTANCE.getLineDirective_LineNumber();

        EReference LINE_DIRECTIVE__FILE_SPECIFICATION = eINSTANCE.getLineDirective_FileSpecification();

        EClass NO_PRINT_DIRECTIVE = eINSTANCE.getNoPrintDirective();

        EClass PAGE_DIRECTIVE = eINSTANCE.getPageDirective();

        EClass POP_DIRECTIVE = eINSTANCE.getPopDirective();

        EClass PRINT_DIRECTIVE = eINSTANCE.getPrintDirective();

        EClass PUSH_DIRECTIVE = eINSTANCE.getPushDirective();

        EClass SKIP_DIRECTIVE = eINSTANCE.getSkipDirective();

        EReference SKIP_DIRECTIVE__LINES = eINSTANCE.getSkipDirective_Lines();

        EClass EXEC_STATEMENT = eINSTANCE.getExecStatement();

        EAttribute EXEC_STATEMENT__STATEMENT_CODE = eINSTANCE.getExecStatement_StatementCode();

        EClass EXEC_CICS_STATEMENT = eINSTANCE.getExecCicsStatement();

        EClass EXEC_DLI_STATEMENT = eINSTANCE.getExecDliStatement();

        EClass EXEC_SQL_STATEMENT = eINSTANCE.getExecSqlStatement();

        EClass MACRO_REFERENCE_STATEMENT = eINSTANCE.getMacroReferenceStatement();

        EReference MACRO_REFERENCE_STATEMENT__MACRO_REFERENCE = eINSTANCE.getMacroReferenceStatement_MacroReference();

        EClass REINIT_STATEMENT = eINSTANCE.getReinitStatement();

        EReference REINIT_STATEMENT__REFERENCE = eINSTANCE.getReinitStatement_Reference();

        EClass JSON_NAME_ATTRIBUTE = eINSTANCE.getJSONNameAttribute();

        EReference JSON_NAME_ATTRIBUTE__NAME = eINSTANCE.getJSONNameAttribute_Name();

        EClass FORCE_ATTRIBUTE = eINSTANCE.getForceAttribute();

        EAttribute FORCE_ATTRIBUTE__OPTIONS = eINSTANCE.getForceAttribute_Options();

        EClass QUALIFY_STATEMENT = eINSTANCE.getQualifyStatement();

        EClass QUALIFY_BLOCK = eINSTANCE.getQualifyBlock();

        EReference QUALIFY_BLOCK__QUALIFY_STATEMENT = eINSTANCE.getQualifyBlock_QualifyStatement();

        EReference QUALIFY_BLOCK__CONTENTS = eINSTANCE.getQualifyBlock_Contents();

        EReference QUALIFY_BLOCK__END_STATEMENT = eINSTANCE.getQualifyBlock_EndStatement();

        EClass XDEFINE_ALIAS_STATEMENT = eINSTANCE.getXDefineAliasStatement();

        EReference XDEFINE_ALIAS_STATEMENT__NAME = eINSTANCE.getXDefineAliasStatement_Name();

        EReference XDEFINE_ALIAS_STATEMENT__ATTRIBUTES = eINSTANCE.getXDefineAliasStatement_Attributes();

        EClass XDEFINE_ORDINAL_STATEMENT = eINSTANCE.getXDefineOrdinalStatement();

        EReference XDEFINE_ORDINAL_STATEMENT__NAME = eINSTANCE.getXDefineOrdinalStatement_Name();

        EReference XDEFINE_ORDINAL_STATEMENT__VALUES = eINSTANCE.getXDefineOrdinalStatement_Values();

        EReference XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE = eINSTANCE.getXDefineOrdinalStatement_PrecisionAttribute();

        EReference XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE = eINSTANCE.getXDefineOrdinalStatement_SignAttribute();

        EClass XDEFINE_STRUCTURE_STATEMENT = eINSTANCE.getXDefineStructureStatement();

        EReference XDEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS = eINSTANCE.getXDefineStructureStatement_StructureParts();

        EClass EXPRESSION_LIST_ATTRIBUTE = eINSTANCE.getExpressionListAttribute();

        EReference EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS = eINSTANCE.getExpressionListAttribute_Expressions();

        EClass XML_NAME_ATTRIBUTE = eINSTANCE.getXMLNameAttribute();

        EReference XML_NAME_ATTRIBUTE__NAME = eINSTANCE.getXMLNameAttribute_Name();

        EClass INITACROSS_ATTRIBUTE = eINSTANCE.getInitacrossAttribute();

        EReference INITACROSS_ATTRIBUTE__ITEM_LIST = eINSTANCE.getInitacrossAttribute_ItemList();

        EClass INITIAL_ITEM_LIST = eINSTANCE.getInitialItemList();

        EReference INITIAL_ITEM_LIST__ITEMS = eINSTANCE.getInitialItemList_Items();

        EClass XDECLARE_STATEMENT = eINSTANCE.getXDeclareStatement();

        EReference XDECLARE_STATEMENT__PARTS = eINSTANCE.getXDeclareStatement_Parts();

        EEnum LITERAL_TYPE = eINSTANCE.getLiteralType();

        EEnum CONDITION_NAME = eINSTANCE.getConditionName();

        EEnum PACKAGE_OPTION_TYPE = eINSTANCE.getPackageOptionType();

        EEnum ATTRIBUTE_TYPE = eINSTANCE.getAttributeType();

        EEnum ENTRY_OPTION_TYPE = eINSTANCE.getEntryOptionType();

        EEnum SUPPRESS_OPTION = eINSTANCE.getSuppressOption();

        EEnum PROCEDURE_OPTION_TYPE = eINSTANCE.getProcedureOptionType();

        EEnum BEGIN_OPTION_TYPE = eINSTANCE.getBeginOptionType();

        EEnum ASSIGN_OPERATOR = eINSTANCE.getAssignOperator();

        EEnum FORMAT_ITEM_TYPE = eINSTANCE.getFormatItemType();

        EEnum PREFIX_OPERATOR_TYPE = eINSTANCE.getPrefixOperatorType();

        EEnum INFIX_OPERATOR_TYPE = eINSTANCE.getInfixOperatorType();

        EEnum ACTIVATE_OPTION = eINSTANCE.getActivateOption();

        EEnum FORCE_OPTION = eINSTANCE.getForceOption();

    }
}
