package com.ibm.etools.pli.application.model.pli;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface PLIPackage extends EPackage {
	int QUALIFY_BLOCK__BEGIN_FILE = 0;

	int QUALIFY_BLOCK__END_FILE = 1;

	int QUALIFY_BLOCK__BEGIN_LINE = 2;

	int QUALIFY_BLOCK__END_LINE = 3;

	int QUALIFY_BLOCK__BEGIN_COLUMN = 4;

	int QUALIFY_BLOCK__END_COLUMN = 5;

	int QUALIFY_BLOCK__PARENT = 6;

	int QUALIFY_BLOCK__QUALIFY_STATEMENT = 7;

	int QUALIFY_BLOCK__CONTENTS = 8;

	int QUALIFY_BLOCK__END_STATEMENT = 9;

	int QUALIFY_BLOCK_FEATURE_COUNT = 10;

	int QUALIFY_STATEMENT__PARENT = 8;

	int QUALIFY_STATEMENT_FEATURE_COUNT = 9;

	int XDEFINE_ALIAS_STATEMENT__BEGIN_FILE = 0;

	int XDEFINE_ALIAS_STATEMENT__END_FILE = 1;

	int XDEFINE_ALIAS_STATEMENT__BEGIN_LINE = 2;

	int XDEFINE_ALIAS_STATEMENT__END_LINE = 3;

	int XDEFINE_ALIAS_STATEMENT__BEGIN_COLUMN = 4;

	int XDEFINE_ALIAS_STATEMENT__END_COLUMN = 5;

	int XDEFINE_ALIAS_STATEMENT__PARENT = 6;

	int XDEFINE_ALIAS_STATEMENT__NAME = 7;

	int XDEFINE_ALIAS_STATEMENT__ATTRIBUTES = 8;

	int XDEFINE_ALIAS_STATEMENT_FEATURE_COUNT = 9;

	int XDEFINE_ORDINAL_STATEMENT__BEGIN_FILE = 0;

	int XDEFINE_ORDINAL_STATEMENT__END_FILE = 1;

	int XDEFINE_ORDINAL_STATEMENT__BEGIN_LINE = 2;

	int XDEFINE_ORDINAL_STATEMENT__END_LINE = 3;

	int XDEFINE_ORDINAL_STATEMENT__BEGIN_COLUMN = 4;

	int XDEFINE_ORDINAL_STATEMENT__END_COLUMN = 5;

	int XDEFINE_ORDINAL_STATEMENT__PARENT = 6;

	int XDEFINE_ORDINAL_STATEMENT__NAME = 7;

	int XDEFINE_ORDINAL_STATEMENT__VALUES = 8;

	int XDEFINE_ORDINAL_STATEMENT__PRECISION_ATTRIBUTE = 9;

	int XDEFINE_ORDINAL_STATEMENT__SIGN_ATTRIBUTE = 10;

	int XDEFINE_ORDINAL_STATEMENT_FEATURE_COUNT = 11;

	int XDEFINE_STRUCTURE_STATEMENT__BEGIN_FILE = 0;

	int XDEFINE_STRUCTURE_STATEMENT__END_FILE = 1;

	int XDEFINE_STRUCTURE_STATEMENT__BEGIN_LINE = 2;

	int XDEFINE_STRUCTURE_STATEMENT__END_LINE = 3;

	int XDEFINE_STRUCTURE_STATEMENT__BEGIN_COLUMN = 4;

	int XDEFINE_STRUCTURE_STATEMENT__END_COLUMN = 5;

	int XDEFINE_STRUCTURE_STATEMENT__PARENT = 6;

	int XDEFINE_STRUCTURE_STATEMENT__STRUCTURE_PARTS = 7;

	int XDEFINE_STRUCTURE_STATEMENT_FEATURE_COUNT = 8;

	int EXPRESSION_LIST_ATTRIBUTE__BEGIN_FILE = 0;

	int EXPRESSION_LIST_ATTRIBUTE__END_FILE = 1;

	int EXPRESSION_LIST_ATTRIBUTE__BEGIN_LINE = 2;

	int EXPRESSION_LIST_ATTRIBUTE__END_LINE = 3;

	int EXPRESSION_LIST_ATTRIBUTE__BEGIN_COLUMN = 4;

	int EXPRESSION_LIST_ATTRIBUTE__END_COLUMN = 5;

	int EXPRESSION_LIST_ATTRIBUTE__PARENT = 6;

	int EXPRESSION_LIST_ATTRIBUTE__TYPE = 7;

	int EXPRESSION_LIST_ATTRIBUTE__EXPRESSIONS = 8;

	int EXPRESSION_LIST_ATTRIBUTE_FEATURE_COUNT = 9;

	int XML_NAME_ATTRIBUTE__BEGIN_FILE = 0;

	int XML_NAME_ATTRIBUTE__END_FILE = 1;

	int XML_NAME_ATTRIBUTE__BEGIN_LINE = 2;

	int XML_NAME_ATTRIBUTE__END_LINE = 3;

	int XML_NAME_ATTRIBUTE__BEGIN_COLUMN = 4;

	int XML_NAME_ATTRIBUTE__END_COLUMN = 5;

	int XML_NAME_ATTRIBUTE__PARENT = 6;

	int XML_NAME_ATTRIBUTE__TYPE = 7;

	int XML_NAME_ATTRIBUTE__NAME = 8;

	int XML_NAME_ATTRIBUTE_FEATURE_COUNT = 9;

	int LITERAL_TYPE = 320;

	int CONDITION_NAME = 321;

	int PACKAGE_OPTION_TYPE = 322;

	int ATTRIBUTE_TYPE = 323;

	int ENTRY_OPTION_TYPE = 324;

	int SUPPRESS_OPTION = 325;

	int PROCEDURE_OPTION_TYPE = 326;

	int BEGIN_OPTION_TYPE = 327;

	int ASSIGN_OPERATOR = 328;

	int FORMAT_ITEM_TYPE = 329;

	int PREFIX_OPERATOR_TYPE = 330;

	int INFIX_OPERATOR_TYPE = 331;

	int ACTIVATE_OPTION = 332;

	int FORCE_OPTION = 333;

	public EClass getPLINode();

	public EAttribute getPLINode_BeginFile();

	public EAttribute getPLINode_EndFile();

	public EAttribute getPLINode_BeginLine();

	public EAttribute getPLINode_EndLine();

	public EAttribute getPLINode_BeginColumn();

	public EAttribute getPLINode_EndColumn();

	public EReference getPLINode_Parent();

	public EClass getStructureNode();

	public EClass getProgramStructureNode();

	public EReference getProgramStructureNode_Contents();

	public EClass getMacroProgramStructureNode();

	public EReference getMacroProgramStructureNode_Contents();

	public EClass getNodeReference();

	public EReference getNodeReference_Node();

	public EClass getSourceFile();

	public EAttribute getSourceFile_Name();

	public EClass getProgramSourceFile();

	public EReference getProgramSourceFile_ProcessDirectives();

	public EReference getProgramSourceFile_Statements();

	public EReference getProgramSourceFile_MacroStructure();

	public EReference getProgramSourceFile_PliStructure();

	public EReference getProgramSourceFile_ResolvedIncludeStatements();

	public EClass getProcessDirective();

	public EAttribute getProcessDirective_CompilerOptions();

	public EClass getPackageBlock();

	public EReference getPackageBlock_PackageStatement();

	public EReference getPackageBlock_Contents();

	public EReference getPackageBlock_EndStatement();

	public EClass getProcedureBlock();

	public EReference getProcedureBlock_ProcedureStatement();

	public EReference getProcedureBlock_Contents();

	public EReference getProcedureBlock_EndStatement();

	public EClass getBeginBlock();

	public EReference getBeginBlock_BeginStatement();

	public EReference getBeginBlock_Contents();

	public EReference getBeginBlock_EndStatement();

	public EClass getDoGroup();

	public EReference getDoGroup_DoStatement();

	public EReference getDoGroup_Contents();

	public EReference getDoGroup_EndStatement();

	public EClass getIfElseCompoundStatement();

	public EReference getIfElseCompoundStatement_IfStatement();

	public EReference getIfElseCompoundStatement_ThenUnit();

	public EReference getIfElseCompoundStatement_ElseStatement();

	public EReference getIfElseCompoundStatement_ElseUnit();

	public EClass getSelectGroup();

	public EReference getSelectGroup_SelectStatement();

	public EReference getSelectGroup_Whens();

	public EReference getSelectGroup_Otherwise();

	public EReference getSelectGroup_EndStatement();

	public EClass getWhenCompoundStatement();

	public EReference getWhenCompoundStatement_WhenStatement();

	public EReference getWhenCompoundStatement_Unit();

	public EClass getOtherwiseCompoundStatement();

	public EReference getOtherwiseCompoundStatement_OtherwiseStatement();

	public EReference getOtherwiseCompoundStatement_Unit();

	public EClass getOnCompoundStatement();

	public EReference getOnCompoundStatement_OnStatement();

	public EReference getOnCompoundStatement_Unit();

	public EClass getMacroProcedureBlock();

	public EReference getMacroProcedureBlock_ProcedureStatement();

	public EReference getMacroProcedureBlock_Contents();

	public EReference getMacroProcedureBlock_EndStatement();

	public EClass getMacroDoGroup();

	public EReference getMacroDoGroup_DoStatement();

	public EReference getMacroDoGroup_Contents();

	public EReference getMacroDoGroup_EndStatement();

	public EClass getMacroIfElseCompoundStatement();

	public EReference getMacroIfElseCompoundStatement_IfStatement();

	public EReference getMacroIfElseCompoundStatement_ThenUnit();

	public EReference getMacroIfElseCompoundStatement_ElseStatement();

	public EReference getMacroIfElseCompoundStatement_ElseUnit();

	public EClass getMacroSelectGroup();

	public EReference getMacroSelectGroup_SelectStatement();

	public EReference getMacroSelectGroup_Whens();

	public EReference getMacroSelectGroup_Otherwise();

	public EReference getMacroSelectGroup_EndStatement();

	public EClass getMacroWhenCompoundStatement();

	public EReference getMacroWhenCompoundStatement_WhenStatement();

	public EReference getMacroWhenCompoundStatement_Unit();

	public EClass getMacroOtherwiseCompoundStatement();

	public EReference getMacroOtherwiseCompoundStatement_OtherwiseStatement();

	public EReference getMacroOtherwiseCompoundStatement_Unit();

	public EClass getExpression();

	public EClass getAsterisk();

	public EClass getReference();

	public EReference getReference_Declaration();

	public EClass getLiteral();

	public EAttribute getLiteral_Value();

	public EAttribute getLiteral_Type();

	public EClass getConditionPrefix();

	public EReference getConditionPrefix_Conditions();

	public EClass getCondition();

	public EAttribute getCondition_ConditionName();

	public EReference getCondition_Reference();

	public EClass getConditionPrefixable();

	public EReference getConditionPrefixable_ConditionPrefixes();

	public EClass getLabelPrefix();

	public EReference getLabelPrefix_Labels();

	public EClass getLabel();

	public EAttribute getLabel_Name();

	public EAttribute getLabel_Subscripts();

	public EClass getLabelPrefixable();

	public EReference getLabelPrefixable_LabelPrefix();

	public EClass getPackageStatement();

	public EReference getPackageStatement_Label();

	public EReference getPackageStatement_Exports();

	public EReference getPackageStatement_Reserves();

	public EReference getPackageStatement_Options();

	public EClass getExports();

	public EClass getExportsAll();

	public EClass getExportsProcedureList();

	public EReference getExportsProcedureList_Procedures();

	public EClass getProcedureListItem();

	public EReference getProcedureListItem_ProcedureName();

	public EReference getProcedureListItem_EnvironmentName();

	public EClass getReserves();

	public EClass getReservesAll();

	public EClass getReservesVariableList();

	public EReference getReservesVariableList_Variables();

	public EClass getPackageOption();

	public EAttribute getPackageOption_Type();

	public EClass getProcedureStatement();

	public EReference getProcedureStatement_Parameters();

	public EReference getProcedureStatement_Returns();

	public EReference getProcedureStatement_Options();

	public EAttribute getProcedureStatement_Recursive();

	public EReference getProcedureStatement_ScopeAttribute();

	public EReference getProcedureStatement_SuppressAttribute();

	public EClass getAttribute();

	public EAttribute getAttribute_Type();

	public EClass getMacroReferenceAttribute();

	public EReference getMacroReferenceAttribute_Reference();

	public EClass getReferableLengthAttribute();

	public EReference getReferableLengthAttribute_Length();

	public EReference getReferableLengthAttribute_Refer();

	public EClass getPictureAttribute();

	public EReference getPictureAttribute_PicSpecification();

	public EClass getPrecisionSpecAttribute();

	public EAttribute getPrecisionSpecAttribute_Digits();

	public EAttribute getPrecisionSpecAttribute_ScalingFactor();

	public EClass getDimensionAttribute();

	public EReference getDimensionAttribute_Bounds();

	public EClass getBounds();

	public EReference getBounds_LowerBound();

	public EReference getBounds_UpperBound();

	public EClass getBound();

	public EReference getBound_Expression();

	public EReference getBound_Refer();

	public EClass getLevel();

	public EAttribute getLevel_Level();

	public EClass getEntryAttribute();

	public EReference getEntryAttribute_ParameterDescriptions();

	public EClass getParameterDescription();

	public EReference getParameterDescription_Bounds();

	public EReference getParameterDescription_Attributes();

	public EClass getNonStructureParameterDescription();

	public EReference getNonStructureParameterDescription_Asterisk();

	public EClass getStructureParameterDescription();

	public EReference getStructureParameterDescription_Level();

	public EClass getTypeReferencingAttribute();

	public EReference getTypeReferencingAttribute_TypeReference();

	public EClass getLabelAttribute();

	public EReference getLabelAttribute_LabelConstants();

	public EClass getAttributeListAttribute();

	public EReference getAttributeListAttribute_Attributes();

	public EClass getVariableReferencingAttribute();

	public EReference getVariableReferencingAttribute_Variable();

	public EClass getDefinedAttribute();

	public EReference getDefinedAttribute_Variable();

	public EReference getDefinedAttribute_Position();

	public EClass getISubDefinedAttribute();

	public EReference getISubDefinedAttribute_Variable();

	public EAttribute getISubDefinedAttribute_ISubExpression();

	public EClass getInitialAttribute();

	public EClass getInitialValueAttribute();

	public EReference getInitialValueAttribute_Items();

	public EClass getInitialCallAttribute();

	public EReference getInitialCallAttribute_CallRef();

	public EReference getInitialCallAttribute_Arguments();

	public EClass getInitialToAttribute();

	public EReference getInitialToAttribute_Attributes();

	public EReference getInitialToAttribute_Items();

	public EClass getInitialItem();

	public EReference getInitialItem_ItemContent();

	public EClass getIterationSpecification();

	public EReference getIterationSpecification_IterationFactor();

	public EReference getIterationSpecification_IterationItem();

	public EClass getBasedAttribute();

	public EReference getBasedAttribute_Locator();

	public EClass getEnvironmentAttribute();

	public EAttribute getEnvironmentAttribute_Characteristics();

	public EClass getExternalAttribute();

	public EReference getExternalAttribute_EnvironmentName();

	public EClass getGenericAttribute();

	public EReference getGenericAttribute_EntryWhenReferences();

	public EReference getGenericAttribute_EntryOtherwiseReference();

	public EClass getEntryWhenReference();

	public EReference getEntryWhenReference_Entry();

	public EReference getEntryWhenReference_Descriptors();

	public EClass getGenericDescriptor();

	public EClass getGenericDescriptorAny();

	public EClass getGenericDescriptorAttributes();

	public EReference getGenericDescriptorAttributes_Bounds();

	public EReference getGenericDescriptorAttributes_Attributes();

	public EClass getEntryOtherwiseReference();

	public EReference getEntryOtherwiseReference_Entry();

	public EClass getOptionsAttribute();

	public EReference getOptionsAttribute_Options();

	public EClass getEntryOption();

	public EAttribute getEntryOption_EntryOptionType();

	public EClass getLinkageOption();

	public EAttribute getLinkageOption_Linkage();

	public EClass getNoMapOption();

	public EReference getNoMapOption_Parameters();

	public EClass getValueAttribute();

	public EReference getValueAttribute_Expression();

	public EClass getDateAttribute();

	public EReference getDateAttribute_Pattern();

	public EClass getReservedAttribute();

	public EAttribute getReservedAttribute_Imported();

	public EClass getSuppressAttribute();

	public EAttribute getSuppressAttribute_Options();

	public EClass getProcedureOption();

	public EAttribute getProcedureOption_ProcedureOptionType();

	public EClass getEntryStatement();

	public EReference getEntryStatement_Parameters();

	public EReference getEntryStatement_Returns();

	public EReference getEntryStatement_Options();

	public EReference getEntryStatement_ScopeAttribute();

	public EClass getBeginStatement();

	public EReference getBeginStatement_Options();

	public EClass getBeginOption();

	public EAttribute getBeginOption_Type();

	public EClass getDoStatement();

	public EReference getDoStatement_Type();

	public EClass getDoType();

	public EClass getDoType1();

	public EClass getDoType2();

	public EReference getDoType2_LoopCondition();

	public EClass getLoopCondition();

	public EReference getLoopCondition_While();

	public EReference getLoopCondition_Until();

	public EClass getDoType3();

	public EReference getDoType3_Reference();

	public EReference getDoType3_Specifications();

	public EClass getDoSpecification();

	public EReference getDoSpecification_Expression();

	public EReference getDoSpecification_RepetitionCondition();

	public EReference getDoSpecification_LoopCondition();

	public EClass getRepetitionCondition();

	public EClass getByToCondition();

	public EReference getByToCondition_By();

	public EReference getByToCondition_To();

	public EClass getUpThruCondition();

	public EReference getUpThruCondition_Expression();

	public EClass getDownThruCondition();

	public EReference getDownThruCondition_Expression();

	public EClass getRepeatCondition();

	public EReference getRepeatCondition_Expression();

	public EClass getDoType4();

	public EClass getIfStatement();

	public EReference getIfStatement_Expression();

	public EClass getElseStatement();

	public EClass getSelectStatement();

	public EReference getSelectStatement_Expression();

	public EClass getWhenStatement();

	public EReference getWhenStatement_Expressions();

	public EClass getOtherwiseStatement();

	public EClass getEndStatement();

	public EReference getEndStatement_Label();

	public EClass getOnStatement();

	public EReference getOnStatement_Conditions();

	public EAttribute getOnStatement_Snap();

	public EClass getOnStatementSystemUnit();

	public EClass getAllocateStatement();

	public EReference getAllocateStatement_Allocations();

	public EClass getAllocation();

	public EReference getAllocation_Variable();

	public EReference getAllocation_Options();

	public EClass getAllocateOptions();

	public EClass getControlledAllocateOptions();

	public EReference getControlledAllocateOptions_Level();

	public EReference getControlledAllocateOptions_Dimension();

	public EReference getControlledAllocateOptions_Attributes();

	public EClass getBasedAllocateOptions();

	public EReference getBasedAllocateOptions_In();

	public EReference getBasedAllocateOptions_Set();

	public EClass getAssertStatement();

	public EReference getAssertStatement_AssertType();

	public EReference getAssertStatement_DisplayExpression();

	public EClass getAssertType();

	public EClass getAssertFalseType();

	public EReference getAssertFalseType_TestExpression();

	public EClass getAssertTrueType();

	public EReference getAssertTrueType_TestExpression();

	public EClass getAssertUnreachableType();

	public EClass getAssertCompareType();

	public EReference getAssertCompareType_Actual();

	public EReference getAssertCompareType_Expected();

	public EReference getAssertCompareType_Operation();

	public EClass getAssignmentStatement();

	public EReference getAssignmentStatement_Targets();

	public EAttribute getAssignmentStatement_Operator();

	public EReference getAssignmentStatement_Source();

	public EReference getAssignmentStatement_ByClause();

	public EClass getAssignByClause();

	public EClass getAssignByName();

	public EClass getAssignByDimacross();

	public EReference getAssignByDimacross_Index();

	public EClass getAttachStatement();

	public EReference getAttachStatement_Entry();

	public EReference getAttachStatement_Thread();

	public EAttribute getAttachStatement_Environment();

	public EClass getCallStatement();

	public EReference getCallStatement_Subroutine();

	public EReference getCallStatement_Arguments();

	public EClass getCancelThreadStatement();

	public EReference getCancelThreadStatement_Thread();

	public EClass getFileClause();

	public EClass getFileReferenceClause();

	public EReference getFileReferenceClause_FileReference();

	public EClass getAllFilesClause();

	public EClass getCloseStatement();

	public EReference getCloseStatement_FileClauses();

	public EClass getFlushStatement();

	public EReference getFlushStatement_FileClause();

	public EClass getOpenStatement();

	public EReference getOpenStatement_OpenGroups();

	public EClass getOpenOptionsGroup();

	public EReference getOpenOptionsGroup_FileReference();

	public EReference getOpenOptionsGroup_Attributes();

	public EReference getOpenOptionsGroup_Title();

	public EReference getOpenOptionsGroup_LineSize();

	public EReference getOpenOptionsGroup_PageSize();

	public EClass getDeclareStatement();

	public EReference getDeclareStatement_Parts();

	public EClass getDeclarePart();

	public EReference getDeclarePart_Level();

	public EReference getDeclarePart_Item();

	public EReference getDeclarePart_Bounds();

	public EReference getDeclarePart_Attributes();

	public EClass getDeclarePartItem();

	public EClass getPLIName();

	public EAttribute getPLIName_Name();

	public EClass getFactoredDeclarePartItem();

	public EReference getFactoredDeclarePartItem_Parts();

	public EClass getDefineAliasStatement();

	public EReference getDefineAliasStatement_Name();

	public EReference getDefineAliasStatement_Attributes();

	public EClass getDefineOrdinalStatement();

	public EReference getDefineOrdinalStatement_Name();

	public EReference getDefineOrdinalStatement_Values();

	public EReference getDefineOrdinalStatement_PrecisionAttribute();

	public EReference getDefineOrdinalStatement_SignAttribute();

	public EClass getOrdinalValue();

	public EReference getOrdinalValue_MemberName();

	public EReference getOrdinalValue_Value();

	public EClass getDefineStructureStatement();

	public EReference getDefineStructureStatement_StructureParts();

	public EClass getStructurePart();

	public EReference getStructurePart_Level();

	public EReference getStructurePart_StructurePartItem();

	public EReference getStructurePart_Bounds();

	public EReference getStructurePart_Attributes();

	public EClass getStructurePartItem();

	public EClass getFactoredStructurePartItem();

	public EReference getFactoredStructurePartItem_Parts();

	public EClass getDefaultStatement();

	public EReference getDefaultStatement_Clauses();

	public EClass getDefaultClause();

}
