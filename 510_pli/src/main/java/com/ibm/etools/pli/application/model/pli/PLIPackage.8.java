package com.ibm.etools.pli.application.model.pli;

import com.ibm.etools.pli.application.model.pli.impl.PLIPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

@SuppressWarnings("nls")
public interface PLIPackage extends EPackage
{
	/**
	 * The singleton instance of the package.
	 * @generated
	 */
	PLIPackage eINSTANCE = PLIPackageImpl.init();

	/**
	 * Part of a default clause
	 * @generated
	 */
	EReference getDefaultClause_Bounds();

	/**
	 * Part of a default clause
	 * @generated
	 */
	EReference getDefaultClause_Attributes();

	/**
	 * A descriptors default clause
	 * @generated
	 */
	EClass getDefaultDescriptorsClause();

	/**
	 * A range default clause
	 * @generated
	 */
	EClass getDefaultRangeClause();

	/**
	 * Range list
	 * @generated
	 */
	EReference getDefaultRangeClause_Ranges();

	/**
	 * A factored default clause
	 * @generated
	 */
	EClass getFactoredDefaultClause();

	/**
	 * Clauses in a factored default
	 * @generated
	 */
	EReference getFactoredDefaultClause_FactoredClauses();

	/**
	 * A default value for an attribute
	 * @generated
	 */
	EClass getDefaultValueAttribute();

	/**
	 * Value attribute lists
	 * @generated
	 */
	EReference getDefaultValueAttribute_AttributeLists();

	/**
	 * A list of value attributes
	 * @generated
	 */
	EClass getValueAttributeList();

	/**
	 * Attributes
	 * @generated
	 */
	EReference getValueAttributeList_Attributes();

	/**
	 * A range
	 * @generated
	 */
	EClass getRange();

	/**
	 * A single range
	 * @generated
	 */
	EClass getRangePrefix();

	/**
	 * The single range
	 * @generated
	 */
	EAttribute getRangePrefix_RangePrefix();

	/**
	 * A range with a start and end bound
	 * @generated
	 */
	EClass getRangeStartEnd();

	/**
	 * The left side of the range
	 * 
	 * @see #getRangeStartEnd()
	 * @generated
	 */
	EAttribute getRangeStartEnd_RangeStart();

	/**
	 * The right side of the range
	 * 
	 * @see #getRangeStartEnd()
	 * @generated
	 */
	EAttribute getRangeStartEnd_RangeEnd();

	/**
	 * DELAY statement
	 * @generated
	 */
	EClass getDelayStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getDelayStatement_Expression();

	/**
	 * DELETE statement
	 * @generated
	 */
	EClass getDeleteStatement();

	/**
	 * File
	 * @generated
	 */
	EReference getDeleteStatement_FileReference();

	/**
	 * Key option
	 * @generated
	 */
	EReference getDeleteStatement_Key();

	/**
	 * DETACH statement
	 * @generated
	 */
	EClass getDetachStatement();

	/**
	 * Thread
	 * @generated
	 */
	EReference getDetachStatement_Thread();

	/**
	 * DISPLAY statement
	 * @generated
	 */
	EClass getDisplayStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getDisplayStatement_Expression();

	/**
	 * REPLY option
	 * @generated
	 */
	EReference getDisplayStatement_Reply();

	/**
	 * ROUTCDE option
	 * @generated
	 */
	EReference getDisplayStatement_Routcde();

	/**
	 * DESC option
	 * @generated
	 */
	EReference getDisplayStatement_Desc();

	/**
	 * EXIT statement
	 * @generated
	 */
	EClass getExitStatement();

	/**
	 * FETCH statement
	 * @generated
	 */
	EClass getFetchStatement();

	/**
	 * FETCH parts
	 * @generated
	 */
	EReference getFetchStatement_Parts();

	/**
	 * single FETCH part
	 * @generated
	 */
	EClass getFetchPart();

	/**
	 * Entry
	 * @generated
	 */
	EReference getFetchPart_Entry();

	/**
	 * Set
	 * @generated
	 */
	EReference getFetchPart_Set();

	/**
	 * Title
	 * @generated
	 */
	EReference getFetchPart_Title();

	/**
	 * RELEASE statement
	 * @generated
	 */
	EClass getReleaseStatement();

	/**
	 * RELEASE entry statement
	 * @generated
	 */
	EClass getReleaseEntryStatement();

	/**
	 * Entries
	 * @generated
	 */
	EReference getReleaseEntryStatement_Entries();

	/**
	 * RELEASE ALL
	 * @generated
	 */
	EClass getReleaseAllStatement();

	/**
	 * FORMAT statement
	 * @generated
	 */
	EClass getFormatStatement();

	/**
	 * Format items
	 * @generated
	 */
	EReference getFormatStatement_FormatItems();

	/**
	 * Format item
	 * @generated
	 */
	EClass getFormatItem();

	/**
	 * Iteration factor
	 * @generated
	 */
	EReference getFormatItem_IterationFactor();

	/**
	 * The format item type
	 * @generated
	 */
	EAttribute getFormatItem_Type();

	/**
	 * Format item with width
	 * @generated
	 */
	EClass getFieldWidthFormatItem();

	/**
	 * Field width
	 * @generated
	 */
	EReference getFieldWidthFormatItem_FieldWidth();

	/**
	 * C format item
	 * @generated
	 */
	EClass getCFormatItem();

	/**
	 * Real format item
	 * @generated
	 */
	EReference getCFormatItem_RealFormatItem();

	/**
	 * Column format item
	 * @generated
	 */
	EClass getColumnFormatItem();

	/**
	 * Character position
	 * @generated
	 */
	EReference getColumnFormatItem_CharacterPosition();

	/**
	 * E format item
	 * @generated
	 */
	EClass getEFormatItem();

	/**
	 * Fractional digits
	 * @generated
	 */
	EReference getEFormatItem_FractionalDigits();

	/**
	 * Significant digits
	 * @generated
	 */
	EReference getEFormatItem_SignificantDigits();

	/**
	 * F Format item
	 * @generated
	 */
	EClass getFFormatItem();

	/**
	 * Fractional digits
	 * @generated
	 */
	EReference getFFormatItem_FractionalDigits();

	/**
	 * Scaling factor
	 * @generated
	 */
	EReference getFFormatItem_ScalingFactor();

	/**
	 * LINE format item
	 * @generated
	 */
	EClass getLineFormatItem();

	/**
	 * Line number
	 * @generated
	 */
	EReference getLineFormatItem_LineNumber();

	/**
	 * P Format item
	 * @generated
	 */
	EClass getPFormatItem();

	/**
	 * Picture specification
	 * @generated
	 */
	EReference getPFormatItem_PicSpecification();

	/**
	 * R format item
	 * @generated
	 */
	EClass getRFormatItem();

	/**
	 * R format label
	 * @generated
	 */
	EReference getRFormatItem_LabelReference();

	/**
	 * SKIP format item
	 * @generated
	 */
	EClass getSkipFormatItem();

	/**
	 * Relative line
	 * @generated
	 */
	EReference getSkipFormatItem_RelativeLine();

	/**
	 * (format list) format item
	 * @generated
	 */
	EClass getFormatListFormatItem();

	/**
	 * Format items
	 * @generated
	 */
	EReference getFormatListFormatItem_FormatItems();

	/**
	 * FREE statement
	 * @generated
	 */
	EClass getFreeStatement();

	/**
	 * FREE options
	 * @generated
	 */
	EReference getFreeStatement_FreeOptions();

	/**
	 * FREE option
	 * @generated
	 */
	EClass getFreeOption();

	/**
	 * Variable
	 * @generated
	 */
	EReference getFreeOption_Variable();

	/**
	 * Based option (FREE)
	 * @generated
	 */
	EClass getFreeBasedOption();

	/**
	 * IN option
	 * @generated
	 */
	EReference getFreeBasedOption_In();

	/**
	 * GET statement
	 * @generated
	 */
	EClass getGetStatement();

	/**
	 * Data Specification
	 * @generated
	 */
	EReference getGetStatement_DataSpecification();

	/**
	 * GET STRING statement
	 * @generated
	 */
	EClass getGetStringStatement();

	/**
	 * STRING option
	 * @generated
	 */
	EReference getGetStringStatement_String();

	/**
	 * GET FILE statement
	 * @generated
	 */
	EClass getGetFileStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getGetFileStatement_File();

	/**
	 * Copy option
	 * @generated
	 */
	EReference getGetFileStatement_Copy();

	/**
	 * Skip option
	 * @generated
	 */
	EReference getGetFileStatement_Skip();

	/**
	 * PUT statement
	 * @generated
	 */
	EClass getPutStatement();

	/**
	 * Data Specification
	 * @generated
	 */
	EReference getPutStatement_DataSpecification();

	/**
	 * PUT STRING statement
	 * @generated
	 */
	EClass getPutStringStatement();

	/**
	 * STRING option
	 * @generated
	 */
	EReference getPutStringStatement_String();

	/**
	 * PUT FILE statement
	 * @generated
	 */
	EClass getPutFileStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getPutFileStatement_File();

	/**
	 * Control options
	 * @generated
	 */
	EReference getPutFileStatement_ControlOption();

	/**
	 * FILE(file ref)
	 * @generated
	 */
	EClass getStreamFileOption();

	/**
	 * Stream file
	 * @generated
	 */
	EReference getStreamFileOption_File();

	/**
	 * COPY(file ref) stream
	 * @generated
	 */
	EClass getStreamCopyOption();

	/**
	 * File
	 * @generated
	 */
	EReference getStreamCopyOption_File();

	/**
	 * Stream control option (SKIP, LINE, PAGE)
	 * @generated
	 */
	EClass getStreamControlOption();

	/**
	 * SKIP(expr) stream
	 * @generated
	 */
	EClass getStreamSkipOption();

	/**
	 * Number of lines
	 * @generated
	 */
	EReference getStreamSkipOption_Lines();

	/**
	 * LINE(expr) stream
	 * @generated
	 */
	EClass getStreamLineOption();

	/**
	 * Line number
	 * @generated
	 */
	EReference getStreamLineOption_Line();

	/**
	 * PAGE(line opt) stream
	 * @generated
	 */
	EClass getStreamPageOption();

	/**
	 * LINE option
	 * @generated
	 */
	EReference getStreamPageOption_LineOption();

	/**
	 * Data List Item
	 * @generated
	 */
	EClass getDataListItem();

	/**
	 * Expression data list item
	 * @generated
	 */
	EClass getExpressionDataListItem();

	/**
	 * Expression
	 * @generated
	 */
	EReference getExpressionDataListItem_Expression();

	/**
	 * Do type 3
	 * @generated
	 */
	EClass getDoType3DataListItem();

	/**
	 * Iteration item
	 * @generated
	 */
	EReference getDoType3DataListItem_Item();

	/**
	 * Sub list
	 * @generated
	 */
	EReference getDoType3DataListItem_Items();

	/**
	 * DO specification
	 * @generated
	 */
	EReference getDoType3DataListItem_DoSpecification();

	/**
	 * Data Specification
	 * @generated
	 */
	EClass getDataSpecification();

	/**
	 * DATA Data Specification
	 * @generated
	 */
	EClass getDataDataSpecification();

	/**
	 * Items
	 * @generated
	 */
	EReference getDataDataSpecification_Items();

	/**
	 * LIST Data Specification
	 * @generated
	 */
	EClass getListDataSpecification();

	/**
	 * Items
	 * @generated
	 */
	EReference getListDataSpecification_Items();

	/**
	 * EDIT data specification
	 * @generated
	 */
	EClass getEditDataSpecification();

	/**
	 * Data Format specs
	 * @generated
	 */
	EReference getEditDataSpecification_DataFormatSpecs();

	/**
	 * Data list Format list specifications
	 * @generated
	 */
	EClass getDataListFormatListSpecifications();

	/**
	 * Data list items
	 * @generated
	 */
	EReference getDataListFormatListSpecifications_DataItems();

	/**
	 * Format List items
	 * @generated
	 */
	EReference getDataListFormatListSpecifications_FormatItems();

	/**
	 * GO TO (GOTO) statement
	 * @generated
	 */
	EClass getGoToStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getGoToStatement_Label();

	/**
	 * ITERATE statement
	 * @generated
	 */
	EClass getIterateStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getIterateStatement_Label();

	/**
	 * LEAVE statement
	 * @generated
	 */
	EClass getLeaveStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getLeaveStatement_Label();

	/**
	 * LOCATE statement
	 * @generated
	 */
	EClass getLocateStatement();

	/**
	 * Based reference
	 * @generated
	 */
	EReference getLocateStatement_BasedVariable();

	/**
	 * File option
	 * @generated
	 */
	EReference getLocateStatement_File();

	/**
	 * SET option
	 * @generated
	 */
	EReference getLocateStatement_Set();

	/**
	 * KEYFROM option
	 * @generated
	 */
	EReference getLocateStatement_KeyFrom();

	/**
	 * NULL statement
	 * @generated
	 */
	EClass getNullStatement();

	/**
	 * READ statement
	 * @generated
	 */
	EClass getReadStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getReadStatement_File();

	/**
	 * Data Transmission option
	 * @generated
	 */
	EReference getReadStatement_DataTransmissionOption();

	/**
	 * Data transmission option
	 * @generated
	 */
	EClass getDataTransmissionOption();

	/**
	 * INTO KEY option
	 * @generated
	 */
	EClass getIntoKeyOption();

	/**
	 * SET KEY option
	 * @generated
	 */
	EClass getSetKeyOption();

	/**
	 * WRITE key option
	 * @generated
	 */
	EClass getWriteKeyOption();

	/**
	 * FROM option
	 * @generated
	 */
	EClass getFromOption();

	/**
	 * FROM reference
	 * @generated
	 */
	EReference getFromOption_From();

	/**
	 * IGNORE option
	 * @generated
	 */
	EClass getIgnoreOption();

	/**
	 * Expression
	 * @generated
	 */
	EReference getIgnoreOption_Expression();

	/**
	 * INTO option
	 * @generated
	 */
	EClass getIntoOption();

	/**
	 * INTO
	 * @generated
	 */
	EReference getIntoOption_Into();

	/**
	 * key option
	 * @generated
	 */
	EReference getIntoOption_KeyOption();

	/**
	 * KEY option
	 * @generated
	 */
	EClass getKeyOption();

	/**
	 * Key
	 * @generated
	 */
	EReference getKeyOption_Key();

	/**
	 * KEYTO option
	 * @generated
	 */
	EClass getKeyToOption();

	/**
	 * KEYTO
	 * @generated
	 */
	EReference getKeyToOption_KeyTo();

	/**
	 * KEYFROM option
	 * @generated
	 */
	EClass getKeyFromOption();

	/**
	 * KEYFROM
	 * @generated
	 */
	EReference getKeyFromOption_KeyFrom();

	/**
	 * SET option
	 * @generated
	 */
	EClass getSetOption();

	/**
	 * Set
	 * @generated
	 */
	EReference getSetOption_Set();

	/**
	 * Key
	 * @generated
	 */
	EReference getSetOption_Key();

	/**
	 * WRITE statement
	 * @generated
	 */
	EClass getWriteStatement();

	/**
	 * File option
	 * @generated
	 */
	EReference getWriteStatement_File();

	/**
	 * FROM option
	 * @generated
	 */
	EReference getWriteStatement_From();

	/**
	 * KEY option
	 * @generated
	 */
	EReference getWriteStatement_KeyOption();

	/**
	 * REWRITE statement
	 * @generated
	 */
	EClass getRewriteStatement();

	/**
	 * File
	 * @generated
	 */
	EReference getRewriteStatement_File();

	/**
	 * From
	 * @generated
	 */
	EReference getRewriteStatement_From();

	/**
	 * KEY option
	 * @generated
	 */
	EReference getRewriteStatement_Key();

	/**
	 * REVERT statement
	 * @generated
	 */
	EClass getRevertStatement();

	/**
	 * Conditions
	 * @generated
	 */
	EReference getRevertStatement_Conditions();

	/**
	 * SIGNAL statement
	 * @generated
	 */
	EClass getSignalStatement();

	/**
	 * Condition
	 * @generated
	 */
	EReference getSignalStatement_Condition();

	/**
	 * RESIGNAL statement
	 * @generated
	 */
	EClass getResignalStatement();

	/**
	 * RETURN statement
	 * @generated
	 */
	EClass getReturnStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getReturnStatement_Expression();

	/**
	 * STOP statement
	 * @generated
	 */
	EClass getStopStatement();

	/**
	 * WAIT statement
	 * @generated
	 */
	EClass getWaitStatement();

	/**
	 * Thread
	 * @generated
	 */
	EReference getWaitStatement_Thread();

	/**
	 * Implicit builtin name
	 * @generated
	 */
	EClass getImplicitBuiltinDeclaration();

	/**
	 * Builtin name
	 * @generated
	 */
	EAttribute getImplicitBuiltinDeclaration_Name();

	/**
	 * Implicit declaration of a variable name
	 * @generated
	 */
	EClass getImplicitDeclaration();

	/**
	 * Implicit declared variable name
	 * @generated
	 */
	EAttribute getImplicitDeclaration_Name();

	/**
	 * Simple reference
	 * @generated
	 */
	EClass getSimpleReference();

	/**
	 * Subscripts or arguments
	 * @generated
	 */
	EReference getSimpleReference_SubscriptsOrArguments();

	/**
	 * Dot qualified reference
	 * @generated
	 */
	EClass getDotQualifiedReference();

	/**
	 * Prefix reference
	 * @generated
	 */
	EReference getDotQualifiedReference_Structure();

	/**
	 * Member reference
	 * @generated
	 */
	EReference getDotQualifiedReference_Member();

	/**
	 * Locator qualified reference
	 * @generated
	 */
	EClass getLocatorQualifiedReference();

	/**
	 * Locator reference
	 * @generated
	 */
	EReference getLocatorQualifiedReference_Locator();

	/**
	 * Based variable reference
	 * @generated
	 */
	EReference getLocatorQualifiedReference_BasedVariable();

	/**
	 * Handle qualified reference
	 * @generated
	 */
	EClass getHandleQualifiedReference();

	/**
	 * Handle reference
	 * @generated
	 */
	EReference getHandleQualifiedReference_Handle();

	/**
	 * Typed structure reference
	 * @generated
	 */
	EReference getHandleQualifiedReference_TypedStructure();

	/**
	 * Unary expression
	 * @generated
	 */
	EClass getUnaryExpression();

	/**
	 * Prefix operators
	 * @generated
	 */
	EReference getUnaryExpression_PrefixOperator();

	/**
	 * Expression
	 * @generated
	 */
	EReference getUnaryExpression_Expression();

	/**
	 * (expression)
	 * @generated
	 */
	EClass getParenthesizedExpression();

	/**
	 * Expression
	 * @generated
	 */
	EReference getParenthesizedExpression_Expression();

	/**
	 * Binary expression
	 * @generated
	 */
	EClass getBinaryExpression();

	/**
	 * Left hand side expression
	 * @generated
	 */
	EReference getBinaryExpression_Left();

	/**
	 * Infix operator
	 * @generated
	 */
	EReference getBinaryExpression_InfixOperator();

	/**
	 * Right hand side expression
	 * @generated
	 */
	EReference getBinaryExpression_Right();

	/**
	 * **
	 * @generated
	 */
	EClass getExponentiationExpression();

	/**
	 * *
	 * @generated
	 */
	EClass getMultiplicationExpression();

	/**
	 * /
	 * @generated
	 */
	EClass getDivisionExpression();

	/**
	 * +
	 * @generated
	 */
	EClass getAdditionExpression();

	/**
	 * -
	 * @generated
	 */
	EClass getSubtractionExpression();

	/**
	 * ||
	 * @generated
	 */
	EClass getConcatenationExpression();

	/**
	 * <
	 * @generated
	 */
	EClass getLessThanExpression();

	/**
	 * ^<
	 * @generated
	 */
	EClass getNotLessThanExpression();

	/**
	 * <=
	 * @generated
	 */
	EClass getLessThanOrEqualExpression();

	/**
	 * =
	 * @generated
	 */
	EClass getEqualsExpression();

	/**
	 * ^=
	 * @generated
	 */
	EClass getNotEqualsExpression();

	/**
	 * <>
	 * @generated
	 */
	EClass getLessThanOrGreaterThanExpression();

	/**
	 * >=
	 * @generated
	 */
	EClass getGreaterThanOrEqualExpression();

	/**
	 * >
	 * @generated
	 */
	EClass getGreaterThanExpression();

	/**
	 * ^>
	 * @generated
	 */
	EClass getNotGreaterThanExpression();

	/**
	 * &
	 * @generated
	 */
	EClass getAndExpression();

	/**
	 * ^
	 * @generated
	 */
	EClass getXorExpression();

	/**
	 * |
	 * @generated
	 */
	EClass getOrExpression();

	/**
	 * Prefix operators
	 * @generated
	 */
	EClass getPrefixOperator();

	/**
	 * Prefix operator
	 * @generated
	 */
	EAttribute getPrefixOperator_Type();

	/**
	 * Infix operators
	 * @generated
	 */
	EClass getInfixOperator();

	/**
	 * Infix operator
	 * @generated
	 */
	EAttribute getInfixOperator_Type();

	/**
	 * %PROCEDURE statement
	 * @generated
	 */
	EClass getMacroProcedureStatement();

	/**
	 * Procedure parameters
	 * @generated
	 */
	EReference getMacroProcedureStatement_Parameters();

	/**
	 * STATEMENT option
	 * @generated
	 */
	EAttribute getMacroProcedureStatement_Statement();

	/**
	 * RETURNS option
	 * @generated
	 */
	EReference getMacroProcedureStatement_Returns();

	/**
	 * %ACTIVATE statement
	 * @generated
	 */
	EClass getMacroActivateStatement();

	/**
	 * Activate parts
	 * @generated
	 */
	EReference getMacroActivateStatement_ActivateParts();

	/**
	 * Activate part
	 * @generated
	 */
	EClass getActivatePart();

	/**
	 * Identifier
	 * @generated
	 */
	EReference getActivatePart_Identifier();

	/**
	 * Activate option
	 * @generated
	 */
	EAttribute getActivatePart_Option();

	/**
	 * %RETURN statement
	 * @generated
	 */
	EClass getMacroReturnStatement();

	/**
	 * (expression)
	 * @generated
	 */
	EReference getMacroReturnStatement_Expression();

	/**
	 * %ANSWER statement
	 * @generated
	 */
	EClass getMacroAnswerStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroAnswerStatement_Expression();

	/**
	 * Control option
	 * @generated
	 */
	EReference getMacroAnswerStatement_ControlOption();

	/**
	 * Column option
	 * @generated
	 */
	EReference getMacroAnswerStatement_Column();

	/**
	 * Margins option
	 * @generated
	 */
	EReference getMacroAnswerStatement_Margins();

	/**
	 * Control option
	 * @generated
	 */
	EClass getAnswerControlOption();

	/**
	 * Column(expr)
	 * @generated
	 */
	EClass getColumnAnswerOption();

	/**
	 * Column expression
	 * @generated
	 */
	EReference getColumnAnswerOption_Expression();

	/**
	 * Page
	 * @generated
	 */
	EClass getPageAnswerOption();

	/**
	 * Margins(left, right)
	 * @generated
	 */
	EClass getMarginAnswerOption();

	/**
	 * Left margin
	 * @generated
	 */
	EReference getMarginAnswerOption_LeftMargin();

	/**
	 * right margin
	 * @generated
	 */
	EReference getMarginAnswerOption_RightMargin();

	/**
	 * Skip(expr)
	 * @generated
	 */
	EClass getSkipAnswerOption();

	/**
	 * Number of lines
	 * @generated
	 */
	EReference getSkipAnswerOption_Lines();

	/**
	 * CALL (macro) statement
	 * @generated
	 */
	EClass getMacroCallStatement();

	/**
	 * Subroutine
	 * @generated
	 */
	EReference getMacroCallStatement_Subroutine();

	/**
	 * Arguments
	 * @generated
	 */
	EReference getMacroCallStatement_Arguments();

	/**
	 * Assignment statement
	 * @generated
	 */
	EClass getMacroAssignmentStatement();

	/**
	 * Target
	 * @generated
	 */
	EReference getMacroAssignmentStatement_Target();

	/**
	 * Source
	 * @generated
	 */
	EReference getMacroAssignmentStatement_Source();

	/**
	 * Deactivate statement
	 * @generated
	 */
	EClass getMacroDeactivateStatement();

	/**
	 * Identifiers
	 * @generated
	 */
	EReference getMacroDeactivateStatement_Identifiers();

	/**
	 * %DECLARE statement
	 * @generated
	 */
	EClass getMacroDeclareStatement();

	/**
	 * Declare parts
	 * @generated
	 */
	EReference getMacroDeclareStatement_Parts();

	/**
	 * Macro declare part
	 * @generated
	 */
	EClass getMacroDeclarePart();

	/**
	 * Macro declare item
	 * @generated
	 */
	EReference getMacroDeclarePart_Item();

	/**
	 * Bounds
	 * @generated
	 */
	EReference getMacroDeclarePart_Bounds();

	/**
	 * Attributes
	 * @generated
	 */
	EReference getMacroDeclarePart_Attributes();

	/**
	 * Macro declare part item
	 * @generated
	 */
	EClass getMacroDeclarePartItem();

	/**
	 * Macro factored declare part item
	 * @generated
	 */
	EClass getMacroFactoredDeclarePartItem();

	/**
	 * Factored parts
	 * @generated
	 */
	EReference getMacroFactoredDeclarePartItem_Parts();

	/**
	 * %DO statement
	 * @generated
	 */
	EClass getMacroDoStatement();

	/**
	 * Do type
	 * @generated
	 */
	EReference getMacroDoStatement_Type();

	/**
	 * Do type skip (%DO;)
	 * @generated
	 */
	EClass getMacroDoTypeSkip();

	/**
	 * %END statement
	 * @generated
	 */
	EClass getMacroEndStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroEndStatement_Label();

	/**
	 * %GOTO statement
	 * @generated
	 */
	EClass getMacroGoToStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroGoToStatement_Label();

	/**
	 * %IF statement
	 * @generated
	 */
	EClass getMacroIfStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroIfStatement_Expression();

	/**
	 * %ELSE statement
	 * @generated
	 */
	EClass getMacroElseStatement();

	/**
	 * %ITERATE statement
	 * @generated
	 */
	EClass getMacroIterateStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroIterateStatement_Label();

	/**
	 * %LEAVE statement
	 * @generated
	 */
	EClass getMacroLeaveStatement();

	/**
	 * Label
	 * @generated
	 */
	EReference getMacroLeaveStatement_Label();

	/**
	 * %NULL statement
	 * @generated
	 */
	EClass getMacroNullStatement();

	/**
	 * %SELECT statement
	 * @generated
	 */
	EClass getMacroSelectStatement();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroSelectStatement_Expression();

	/**
	 * %WHEN statement
	 * @generated
	 */
	EClass getMacroWhenStatement();

	/**
	 * Expressions
	 * @generated
	 */
	EReference getMacroWhenStatement_Expressions();

	/**
	 * %OTHERWISE statement
	 * @generated
	 */
	EClass getMacroOtherwiseStatement();

	/**
	 * %REPLACE statement
	 * @generated
	 */
	EClass getMacroReplaceStatement();

	/**
	 * Macro identifier
	 * @generated
	 */
	EReference getMacroReplaceStatement_Identifier();

	/**
	 * Expression
	 * @generated
	 */
	EReference getMacroReplaceStatement_By();

	/**
	 * %INCLUDE statement
	 * @generated
	 */
	EClass getMacroIncludeStatement();

	/**
	 * Include files
	 * @generated
	 */
	EReference getMacroIncludeStatement_Includes();

	/**
	 * Include file info
	 * @generated
	 */
	EClass getIncludable();

	/**
	 * Member include
	 * @generated
	 */
	EClass getMemberIncludable();

	/**
	 * Member
	 * @generated
	 */
	EAttribute getMemberIncludable_Member();

	/**
	 * DD name include
	 * @generated
	 */
	EClass getDDNameIncludable();

	/**
	 * DD name
	 * @generated
	 */
	EAttribute getDDNameIncludable_DdName();

	/**
	 * Member
	 * @generated
	 */
	EAttribute getDDNameIncludable_Member();

	/**
	 * Absolute path include
	 * @generated
	 */
	EClass getAbsoluteIncludable();

	/**
	 * Absolute path
	 * @generated
	 */
	EReference getAbsoluteIncludable_AbsolutePath();

	/**
	 * %XINCLUDE statement
	 * @generated
	 */
	EClass getMacroXIncludeStatement();

	/**
	 * Include files
	 * @generated
	 */
	EReference getMacroXIncludeStatement_Includes();

	/**
	 * %INSCAN statement
	 * @generated
	 */
	EClass getMacroInscanStatement();

	/**
	 * Filename
	 * @generated
	 */
	EReference getMacroInscanStatement_Filename();

	/**
	 * %XINSCAN statement
	 * @generated
	 */
	EClass getMacroXInscanStatement();

	/**
	 * Filename
	 * @generated
	 */
	EReference getMacroXInscanStatement_Filename();

	/**
	 * %NOTE
	 * @generated
	 */
	EClass getMacroNoteStatement();

	/**
	 * message
	 * @generated
	 */
	EReference getMacroNoteStatement_Message();

	/**
	 * code
	 * @generated
	 */
	EReference getMacroNoteStatement_Code();

	/**
	 * Line directive
	 * @generated
	 */
	EClass getLineDirective();

	/**
	 * Line number
	 * @generated
	 */
	EReference getLineDirective_LineNumber();

	/**
	 * Filename spec
	 * @generated
	 */
	EReference getLineDirective_FileSpecification();

	/**
	 * No print directive
	 * @generated
	 */
	EClass getNoPrintDirective();

	/**
	 * Page directive
	 * @generated
	 */
	EClass getPageDirective();

	/**
	 * Pop directive
	 * @generated
	 */
	EClass getPopDirective();

	/**
	 * Print directive
	 * @generated
	 */
	EClass getPrintDirective();

	/**
	 * Push directive
	 * @generated
	 */
	EClass getPushDirective();

	/**
	 * Skip directive
	 * @generated
	 */
	EClass getSkipDirective();

	/**
	 * Number of lines
	 * @generated
	 */
	EReference getSkipDirective_Lines();

	/**
	 * EXEC statement
	 * @generated
	 */
	EClass getExecStatement();

	/**
	 * EXEC statement code
	 * @generated
	 */
	EAttribute getExecStatement_StatementCode();

	/**
	 * EXEC CICS statement
	 * @generated
	 */
	EClass getExecCicsStatement();

	/**
	 * EXEC DLI statement
	 * @generated
	 */
	EClass getExecDliStatement();

	/**
	 * EXEC SQL statement
	 * @generated
	 */
	EClass getExecSqlStatement();

	/**
	 * A macro invocation
	 * @generated
	 */
	EClass getMacroReferenceStatement();

	/**
	 * Macro reference text
	 * @generated
	 */
	EReference getMacroReferenceStatement_MacroReference();

	/**
	 * REINIT statement
	 * @generated
	 */
	EClass getReinitStatement();

	/**
	 * REINIT reference
	 * @generated
	 */
	EReference getReinitStatement_Reference();

	/**
	 * JSONNAME attribute
	 * @generated
	 */
	EClass getJSONNameAttribute();

	/**
	 * Name
	 * @generated
	 */
	EReference getJSONNameAttribute_Name();

	/**
	 * Force attribute
	 * @generated
	 */
	EClass getForceAttribute();

	/**
	 * Force options
	 * @generated
	 */
	EAttribute getForceAttribute_Options();

	/**
	 * QUALIFY statement
	 * @generated
	 */
	EClass getQualifyStatement();

	/**
	 * QUALIFY ... END statement block
	 * @generated
	 */
	EClass getQualifyBlock();

	/**
	 * QUALIFY statement
	 * @generated
	 */
	EReference getQualifyBlock_QualifyStatement();

	/**
	 * QUALIFY block contents
	 * @generated
	 */
	EReference getQualifyBlock_Contents();

	/**
	 * END statement
	 * @generated
	 */
	EReference getQualifyBlock_EndStatement();

	/**
	 * XDEFINE ALIAS statement
	 * @generated
	 */
	EClass getXDefineAliasStatement();

	/**
	 * Alias
	 * @generated
	 */
	EReference getXDefineAliasStatement_Name();

	/**
	 * Alias attributes
	 * @generated
	 */
	EReference getXDefineAliasStatement_Attributes();

	/**
	 * XDEFINE ORDINAL statement
	 * @generated
	 */
	EClass getXDefineOrdinalStatement();

	/**
	 * ordinal name
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_Name();

	/**
	 * ordinal values
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_Values();

	/**
	 * Precision attribute
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_PrecisionAttribute();

	/**
	 * Sign attribute
	 * @generated
	 */
	EReference getXDefineOrdinalStatement_SignAttribute();

	/**
	 * XDEFINE STRUCTURE statement
	 * @generated
	 */
	EClass getXDefineStructureStatement();

	/**
	 * Structure members
	 * @generated
	 */
	EReference getXDefineStructureStatement_StructureParts();

	/**
	 * An attribute with a list of expressions
	 * @generated
	 */
	EClass getExpressionListAttribute();

	/**
	 * a list of expressions
	 * @generated
	 */
	EReference getExpressionListAttribute_Expressions();

	/**
	 * XMLNAME attribute
	 * @generated
	 */
	EClass getXMLNameAttribute();

	/**
	 * Name
	 * @generated
	 */
	EReference getXMLNameAttribute_Name();

	/**
	 * INITACROSS attribute
	 * @generated
	 */
	EClass getInitacrossAttribute();

	/**
	 * initialization items
	 * @generated
	 */
	EReference getInitacrossAttribute_ItemList();

	/**
	 * Initial item list
	 * @generated
	 */
	EClass getInitialItemList();

	/**
	 * Items
	 * @generated
	 */
	EReference getInitialItemList_Items();

	/**
	 * XDECLARE statement
	 * @generated
	 */
	EClass getXDeclareStatement();

	/**
	 * XDECLARE parts
	 * @generated
	 */
	EReference getXDeclareStatement_Parts();

	/**
	 * Type of literal in an expression
	 * 
	 * @generated
	 */
	EEnum getLiteralType();

	/**
	 * @generated
	 */
	EEnum getConditionName();

	/**
	 * Package options
	 * 
	 * @generated
	 */
	EEnum getPackageOptionType();

	/**
	 * Attributes
	 * 
	 * @generated
	 */
	EEnum getAttributeType();

	/**
	 * Entry attribute options
	 * 
	 * @generated
	 */
	EEnum getEntryOptionType();

	/**
	 * @generated
	 */
	EEnum getSuppressOption();

	/**
	 * Procedure options
	 * 
	 * @generated
	 */
	EEnum getProcedureOptionType();

	/**
	 * Begin statement options
	 * 
	 * @generated
	 */
	EEnum getBeginOptionType();

	/**
	 * Assignment operators
	 * 
	 * @generated
	 */
	EEnum getAssignOperator();

	/**
	 * Unique types of format items
	 * 
	 * @generated
	 */
	EEnum getFormatItemType();

	/**
	 * Prefix operators
	 * 
	 * @generated
	 */
	EEnum getPrefixOperatorType();

	/**
	 * Infix operators
	 * 
	 * @generated
	 */
	EEnum getInfixOperatorType();

	/**
	 * @generated
	 */
	EEnum getActivateOption();

	/**
	 * @generated
	 */
	EEnum getForceOption();

	/**
	 * Gets the factory for this package.
	 * 
	 * @return the factory for this package
	 * 
	 * @generated
	 */
	PLIFactory getPLIFactory();

	/**
	 * A constants class holding literals for PL/I
	 * @generated
	 */
	public interface Literals
	{
		/**
		 * PL/I Node
		 * @generated
		 */
		EClass PLI_NODE = eINSTANCE.getPLINode();

		/**
		 * Begin file
		 * @generated
		 */
		EAttribute PLI_NODE__BEGIN_FILE = eINSTANCE.getPLINode_BeginFile();

		/**
		 * End file
		 * @generated
		 */
		EAttribute PLI_NODE__END_FILE = eINSTANCE.getPLINode_EndFile();

		/**
		 * Begin line
		 * @generated
		 */
		EAttribute PLI_NODE__BEGIN_LINE = eINSTANCE.getPLINode_BeginLine();

		/**
		 * end line
		 * @generated
		 */
		EAttribute PLI_NODE__END_LINE = eINSTANCE.getPLINode_EndLine();

		/**
		 * Begin column
		 * @generated
		 */
		EAttribute PLI_NODE__BEGIN_COLUMN = eINSTANCE.getPLINode_BeginColumn();

		/**
		 * end column
		 * @generated
		 */
		EAttribute PLI_NODE__END_COLUMN = eINSTANCE.getPLINode_EndColumn();

		/**
		 * Parent node
		 * @generated
		 */
		EReference PLI_NODE__PARENT = eINSTANCE.getPLINode_Parent();

		/**
		 * A structure node
		 * @generated
		 */
		EClass STRUCTURE_NODE = eINSTANCE.getStructureNode();

		/**
		 * A program structure node
		 * @generated
		 */
		EClass PROGRAM_STRUCTURE_NODE = eINSTANCE.getProgramStructureNode();

		/**
		 * Block contents
		 * @generated
		 */
		EReference PROGRAM_STRUCTURE_NODE__CONTENTS = eINSTANCE.getProgramStructureNode_Contents();

		/**
		 * A macro program structure node
		 * @generated
		 */
		EClass MACRO_PROGRAM_STRUCTURE_NODE = eINSTANCE.getMacroProgramStructureNode();

		/**
		 * Macro block contents
		 * @generated
		 */
		EReference MACRO_PROGRAM_STRUCTURE_NODE__CONTENTS = eINSTANCE.getMacroProgramStructureNode_Contents();

		/**
		 * A common reference to a node
		 * @generated
		 */
		EClass NODE_REFERENCE = eINSTANCE.getNodeReference();

		/**
		 * Target node
		 * @generated
		 */
		EReference NODE_REFERENCE__NODE = eINSTANCE.getNodeReference_Node();

		/**
		 * A source file
		 * @generated
		 */
		EClass SOURCE_FILE = eINSTANCE.getSourceFile();

		/**
		 * The name of the file
		 * @generated
		 */
		EAttribute SOURCE_FILE__NAME = eINSTANCE.getSourceFile_Name();

		/**
		 * A program source file
		 * @generated
		 */
		EClass PROGRAM_SOURCE_FILE = eINSTANCE.getProgramSourceFile();

		/**
		 * Process directives
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__PROCESS_DIRECTIVES = eINSTANCE.getProgramSourceFile_ProcessDirectives();

		/**
		 * The program's statements and blocks
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__STATEMENTS = eINSTANCE.getProgramSourceFile_Statements();

		/**
		 * MACRO program structure
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__MACRO_STRUCTURE = eINSTANCE.getProgramSourceFile_MacroStructure();

		/**
		 * PL/I program structure
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__PLI_STRUCTURE = eINSTANCE.getProgramSourceFile_PliStructure();

		/**
		 * Resolved INCLUDE statements
		 * 
		 * @generated
		 */
		EReference PROGRAM_SOURCE_FILE__RESOLVED_INCLUDE_STATEMENTS = eINSTANCE.getProgramSourceFile_ResolvedIncludeStatements();

		/**
		 * A process directive
		 * @generated
		 */
		EClass PROCESS_DIRECTIVE = eINSTANCE.getProcessDirective();

		/**
		 * Compiler options PROCESS directive
		 * @generated
		 */
		EAttribute PROCESS_DIRECTIVE__COMPILER_OPTIONS = eINSTANCE.getProcessDirective_CompilerOptions();

		/**
		 * PACKAGE program object
		 * @generated
		 */
		EClass PACKAGE_BLOCK = eINSTANCE.getPackageBlock();

		/**
		 * PACKAGE statement
		 * @generated
		 */
		EReference PACKAGE_BLOCK__PACKAGE_STATEMENT = eINSTANCE.getPackageBlock_PackageStatement();

		/**
		 * PACKAGE block contents
		 * @generated
		 */
		EReference PACKAGE_BLOCK__CONTENTS = eINSTANCE.getPackageBlock_Contents();

		/**
		 * END statement
		 * @generated
		 */
		EReference PACKAGE_BLOCK__END_STATEMENT = eINSTANCE.getPackageBlock_EndStatement();

		/**
		 * PROCEDURE program object
		 * @generated
		 */
		EClass PROCEDURE_BLOCK = eINSTANCE.getProcedureBlock();

		/**
		 * PROCEDURE statement
		 * @generated
		 */
		EReference PROCEDURE_BLOCK__PROCEDURE_STATEMENT = eINSTANCE.getProcedureBlock_ProcedureStatement();

		/**
		 * Procedure block contents
		 * @generated
		 */
		EReference PROCEDURE_BLOCK__CONTENTS = eINSTANCE.getProcedureBlock_Contents();

		/**
		 * END statement
		 * @generated
		 */
		EReference PROCEDURE_BLOCK__END_STATEMENT = eINSTANCE.getProcedureBlock_EndStatement();

		/**
		 * Begin block
		 * @generated
		 */
		EClass BEGIN_BLOCK = eINSTANCE.getBeginBlock();

		/**
		 * BEGIN statement
		 * @generated
		 */
		EReference BEGIN_BLOCK__BEGIN_STATEMENT = eINSTANCE.getBeginBlock_BeginStatement();

		/**
		 * BEGIN block contents
		 * @generated
		 */
		EReference BEGIN_BLOCK__CONTENTS = eINSTANCE.getBeginBlock_Contents();

		/**
		 * END statement
		 * @generated
		 */
		EReference BEGIN_BLOCK__END_STATEMENT = eINSTANCE.getBeginBlock_EndStatement();

		/**
		 * A statement group and its contents
		 * 
		 * @generated
		 */
		EClass DO_GROUP = eINSTANCE.getDoGroup();

		/**
		 * DO statement
		 * 
		 * @generated
		 */
		EReference DO_GROUP__DO_STATEMENT = eINSTANCE.getDoGroup_DoStatement();

		/**
		 * DO block contents
		 * 
		 * @generated
		 */
		EReference DO_GROUP__CONTENTS = eINSTANCE.getDoGroup_Contents();

		/**
		 * END statement
		 * 
		 * @generated
		 */
		EReference DO_GROUP__END_STATEMENT = eINSTANCE.getDoGroup_EndStatement();

		/**
		 * IF {@code <expression>} THEN ....[ELSE ...] statement
		 * @generated
		 */
		EClass IF_ELSE_COMPOUND_STATEMENT = eINSTANCE.getIfElseCompoundStatement();

		/**
		 * IF statement
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__IF_STATEMENT = eINSTANCE.getIfElseCompoundStatement_IfStatement();

		/**
		 * THEN unit
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__THEN_UNIT = eINSTANCE.getIfElseCompoundStatement_ThenUnit();

		/**
		 * ELSE statement
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__ELSE_STATEMENT = eINSTANCE.getIfElseCompoundStatement_ElseStatement();

		/**
		 * ELSE unit
		 * @generated
		 */
		EReference IF_ELSE_COMPOUND_STATEMENT__ELSE_UNIT = eINSTANCE.getIfElseCompoundStatement_ElseUnit();

		/**
		 * Select group
		 * @generated
		 */
		EClass SELECT_GROUP = eINSTANCE.getSelectGroup();

		/**
		 * SELECT statement
		 * @generated
		 */
		EReference SELECT_GROUP__SELECT_STATEMENT = eINSTANCE.getSelectGroup_SelectStatement();

		/**
		 * WHEN clauses
		 * @generated
		 */
		EReference SELECT_GROUP__WHENS = eINSTANCE.getSelectGroup_Whens();

		/**
		 * OTHERWISE clause
		 * @generated
		 */
		EReference SELECT_GROUP__OTHERWISE = eINSTANCE.getSelectGroup_Otherwise();

	}

}
