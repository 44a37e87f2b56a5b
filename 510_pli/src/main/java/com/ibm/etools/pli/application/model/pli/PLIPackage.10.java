package com.ibm.etools.pli.application.model.pli;

import com.ibm.etools.pli.application.model.pli.impl.PLIPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model.
 * 
 * <!-- end-user-doc -->
 */
public interface PLIPackage extends EPackage {
  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   */
  PLIPackage eINSTANCE = PLIPackageImpl
      .init();

  /**
   * <!-- begin-user-doc --> Defines literals for the meta objects that
   * represent
   * <ul>
   * <li>each class,</li>
   * <li>each feature of each class,</li>
   * <li>each operation of each class,</li>
   * <li>each enum,</li>
   * <li>and each data type</li>
   * </ul>
   * 
   * <!-- end-user-doc -->
   * 
   */
  public interface Literals {
    final EAttribute RANGE_START_END__RANGE_START = eINSTANCE
        .getRangeStartEnd_RangeStart();
    final EAttribute RANGE_START_END__RANGE_END = eINSTANCE
        .getRangeStartEnd_RangeEnd();
    final EClass DELAY_STATEMENT = eINSTANCE.getDelayStatement();
    final EReference DELAY_STATEMENT__EXPRESSION = eINSTANCE
        .getDelayStatement_Expression();
    final EClass DELETE_STATEMENT = eINSTANCE.getDeleteStatement();
    final EReference DELETE_STATEMENT__FILE_REFERENCE = eINSTANCE
        .getDeleteStatement_FileReference();
    final EReference DELETE_STATEMENT__KEY = eINSTANCE
        .getDeleteStatement_Key();
    final EClass DETACH_STATEMENT = eINSTANCE.getDetachStatement();
    final EReference DETACH_STATEMENT__THREAD = eINSTANCE
        .getDetachStatement_Thread();
    final EClass DISPLAY_STATEMENT = eINSTANCE.getDisplayStatement();
    final EReference DISPLAY_STATEMENT__EXPRESSION = eINSTANCE
        .getDisplayStatement_Expression();
    final EReference DISPLAY_STATEMENT__REPLY = eINSTANCE
        .getDisplayStatement_Reply();
    final EReference DISPLAY_STATEMENT__ROUTCDE = eINSTANCE
        .getDisplayStatement_Routcde();
    final EReference DISPLAY_STATEMENT__DESC = eINSTANCE
        .getDisplayStatement_Desc();
    final EClass EXIT_STATEMENT = eINSTANCE.getExitStatement();
    final EClass FETCH_STATEMENT = eINSTANCE.getFetchStatement();
    final EReference FETCH_STATEMENT__PARTS = eINSTANCE
        .getFetchStatement_Parts();
    final EClass FETCH_PART = eINSTANCE.getFetchPart();
    final EReference FETCH_PART__ENTRY = eINSTANCE.getFetchPart_Entry();
    final EReference FETCH_PART__SET = eINSTANCE.getFetchPart_Set();
    final EReference FETCH_PART__TITLE = eINSTANCE.getFetchPart_Title();
    final EClass RELEASE_STATEMENT = eINSTANCE.getReleaseStatement();
    final EClass RELEASE_ENTRY_STATEMENT = eINSTANCE
        .getReleaseEntryStatement();
    final EReference RELEASE_ENTRY_STATEMENT__ENTRIES = eINSTANCE
        .getReleaseEntryStatement_Entries();
    final EClass RELEASE_ALL_STATEMENT = eINSTANCE.getReleaseAllStatement();
    final EClass FORMAT_STATEMENT = eINSTANCE.getFormatStatement();
    final EReference FORMAT_STATEMENT__FORMAT_ITEMS = eINSTANCE
        .getFormatStatement_FormatItems();
    final EClass FORMAT_ITEM = eINSTANCE.getFormatItem();
    final EReference FORMAT_ITEM__ITERATION_FACTOR = eINSTANCE
        .getFormatItem_IterationFactor();
    final EAttribute FORMAT_ITEM__TYPE = eINSTANCE.getFormatItem_Type();
    final EClass FIELD_WIDTH_FORMAT_ITEM = eINSTANCE
        .getFieldWidthFormatItem();
    final EReference FIELD_WIDTH_FORMAT_ITEM__FIELD_WIDTH = eINSTANCE
        .getFieldWidthFormatItem_FieldWidth();
    final EClass CFORMAT_ITEM = eINSTANCE.getCFormatItem();
    final EReference CFORMAT_ITEM__REAL_FORMAT_ITEM = eINSTANCE
        .getCFormatItem_RealFormatItem();
    final EClass COLUMN_FORMAT_ITEM = eINSTANCE.getColumnFormatItem();
    final EReference COLUMN_FORMAT_ITEM__CHARACTER_POSITION = eINSTANCE
        .getColumnFormatItem_CharacterPosition();
    final EClass EFORMAT_ITEM = eINSTANCE.getEFormatItem();
    final EReference EFORMAT_ITEM__FRACTIONAL_DIGITS = eINSTANCE
        .getEFormatItem_FractionalDigits();
    final EReference EFORMAT_ITEM__SIGNIFICANT_DIGITS = eINSTANCE
        .getEFormatItem_SignificantDigits();
    final EClass FFORMAT_ITEM = eINSTANCE.getFFormatItem();
    final EReference FFORMAT_ITEM__FRACTIONAL_DIGITS = eINSTANCE
        .getFFormatItem_FractionalDigits();
    final EReference FFORMAT_ITEM__SCALING_FACTOR = eINSTANCE
        .getFFormatItem_ScalingFactor();
    final EClass LINE_FORMAT_ITEM = eINSTANCE.getLineFormatItem();
    final EReference LINE_FORMAT_ITEM__LINE_NUMBER = eINSTANCE
        .getLineFormatItem_LineNumber();
    final EClass PFORMAT_ITEM = eINSTANCE.getPFormatItem();
    final EReference PFORMAT_ITEM__PIC_SPECIFICATION = eINSTANCE
        .getPFormatItem_PicSpecification();
    final EClass RFORMAT_ITEM = eINSTANCE.getRFormatItem();
    final EReference RFORMAT_ITEM__LABEL_REFERENCE = eINSTANCE
        .getRFormatItem_LabelReference();
    final EClass SKIP_FORMAT_ITEM = eINSTANCE.getSkipFormatItem();
    final EReference SKIP_FORMAT_ITEM__RELATIVE_LINE = eINSTANCE
        .getSkipFormatItem_RelativeLine();
    final EClass FORMAT_LIST_FORMAT_ITEM = eINSTANCE
        .getFormatListFormatItem();
    final EReference FORMAT_LIST_FORMAT_ITEM__FORMAT_ITEMS = eINSTANCE
        .getFormatListFormatItem_FormatItems();
    final EClass FREE_STATEMENT = eINSTANCE.getFreeStatement();
    final EReference FREE_STATEMENT__FREE_OPTIONS = eINSTANCE
        .getFreeStatement_FreeOptions();
    final EClass FREE_OPTION = eINSTANCE.getFreeOption();
    final EReference FREE_OPTION__VARIABLE = eINSTANCE
        .getFreeOption_Variable();
    final EClass FREE_BASED_OPTION = eINSTANCE.getFreeBasedOption();
    final EReference FREE_BASED_OPTION__IN = eINSTANCE
        .getFreeBasedOption_In();
    final EClass GET_STATEMENT = eINSTANCE.getGetStatement();
    final EReference GET_STATEMENT__DATA_SPECIFICATION = eINSTANCE
        .getGetStatement_DataSpecification();
    final EClass GET_STRING_STATEMENT = eINSTANCE.getGetStringStatement();
    final EReference GET_STRING_STATEMENT__STRING = eINSTANCE
        .getGetStringStatement_String();
    final EClass GET_FILE_STATEMENT = eINSTANCE.getGetFileStatement();
    final EReference GET_FILE_STATEMENT__FILE = eINSTANCE
        .getGetFileStatement_File();
    final EReference GET_FILE_STATEMENT__COPY = eINSTANCE
        .getGetFileStatement_Copy();
    final EReference GET_FILE_STATEMENT__SKIP = eINSTANCE
        .getGetFileStatement_Skip();
    final EClass PUT_STATEMENT = eINSTANCE.getPutStatement();
    final EReference PUT_STATEMENT__DATA_SPECIFICATION = eINSTANCE
        .getPutStatement_DataSpecification();
    final EClass PUT_STRING_STATEMENT = eINSTANCE.getPutStringStatement();
    final EReference PUT_STRING_STATEMENT__STRING = eINSTANCE
        .getPutStringStatement_String();
    final EClass PUT_FILE_STATEMENT = eINSTANCE.getPutFileStatement();
    final EReference PUT_FILE_STATEMENT__FILE = eINSTANCE
        .getPutFileStatement_File();
    final EReference PUT_FILE_STATEMENT__CONTROL_OPTION = eINSTANCE
        .getPutFileStatement_ControlOption();
    final EClass STREAM_FILE_OPTION = eINSTANCE.getStreamFileOption();
    final EReference STREAM_FILE_OPTION__FILE = eINSTANCE
        .getStreamFileOption_File();
    final EClass STREAM_COPY_OPTION = eINSTANCE.getStreamCopyOption();
    final EReference STREAM_COPY_OPTION__FILE = eINSTANCE
        .getStreamCopyOption_File();
    final EClass STREAM_CONTROL_OPTION = eINSTANCE.getStreamControlOption();
    final EClass STREAM_SKIP_OPTION = eINSTANCE.getStreamSkipOption();
    final EReference STREAM_SKIP_OPTION__LINES = eINSTANCE
        .getStreamSkipOption_Lines();
    final EClass STREAM_LINE_OPTION = eINSTANCE.getStreamLineOption();
    final EReference STREAM_LINE_OPTION__LINE = eINSTANCE
        .getStreamLineOption_Line();
    final EClass STREAM_PAGE_OPTION = eINSTANCE.getStreamPageOption();
    final EReference STREAM_PAGE_OPTION__LINE_OPTION = eINSTANCE
        .getStreamPageOption_LineOption();
    final EClass DATA_LIST_ITEM = eINSTANCE.getDataListItem();
    final EClass EXPRESSION_DATA_LIST_ITEM = eINSTANCE
        .getExpressionDataListItem();
    final EReference EXPRESSION_DATA_LIST_ITEM__EXPRESSION = eINSTANCE
        .getExpressionDataListItem_Expression();
    final EClass DO_TYPE3_DATA_LIST_ITEM = eINSTANCE
        .getDoType3DataListItem();
    final EReference DO_TYPE3_DATA_LIST_ITEM__ITEM = eINSTANCE
        .getDoType3DataListItem_Item();
    final EReference DO_TYPE3_DATA_LIST_ITEM__ITEMS = eINSTANCE
        .getDoType3DataListItem_Items();
    final EReference DO_TYPE3_DATA_LIST_ITEM__DO_SPECIFICATION = eINSTANCE
        .getDoType3DataListItem_DoSpecification();
    final EClass DATA_SPECIFICATION = eINSTANCE.getDataSpecification();
    final EClass DATA_DATA_SPECIFICATION = eINSTANCE
        .getDataDataSpecification();
    final EReference DATA_DATA_SPECIFICATION__ITEMS = eINSTANCE
        .getDataDataSpecification_Items();
    final EClass LIST_DATA_SPECIFICATION = eINSTANCE
        .getListDataSpecification();
    final EReference LIST_DATA_SPECIFICATION__ITEMS = eINSTANCE
        .getListDataSpecification_Items();
    final EClass EDIT_DATA_SPECIFICATION = eINSTANCE
        .getEditDataSpecification();
    final EReference EDIT_DATA_SPECIFICATION__DATA_FORMAT_SPECS = eINSTANCE
        .getEditDataSpecification_DataFormatSpecs();
    final EClass DATA_LIST_FORMAT_LIST_SPECIFICATIONS = eINSTANCE
        .getDataListFormatListSpecifications();
    final EReference DATA_LIST_FORMAT_LIST_SPECIFICATIONS__DATA_ITEMS = eINSTANCE
        .getDataListFormatListSpecifications_DataItems();
    final EReference DATA_LIST_FORMAT_LIST_SPECIFICATIONS__FORMAT_ITEMS = eINSTANCE
        .getDataListFormatListSpecifications_FormatItems();
    final EClass GO_TO_STATEMENT = eINSTANCE.getGoToStatement();
    final EReference GO_TO_STATEMENT__LABEL = eINSTANCE
        .getGoToStatement_Label();
    final EClass ITERATE_STATEMENT = eINSTANCE.getIterateStatement();
    final EReference ITERATE_STATEMENT__LABEL = eINSTANCE
        .getIterateStatement_Label();
    final EClass LEAVE_STATEMENT = eINSTANCE.getLeaveStatement();
    final EReference LEAVE_STATEMENT__LABEL = eINSTANCE
        .getLeaveStatement_Label();
    final EClass LOCATE_STATEMENT = eINSTANCE.getLocateStatement();
    final EReference LOCATE_STATEMENT__BASED_VARIABLE = eINSTANCE
        .getLocateStatement_BasedVariable();
    final EReference LOCATE_STATEMENT__FILE = eINSTANCE
        .getLocateStatement_File();
    final EReference LOCATE_STATEMENT__SET = eINSTANCE
        .getLocateStatement_Set();
    final EReference LOCATE_STATEMENT__KEY_FROM = eINSTANCE
        .getLocateStatement_KeyFrom();
    final EClass NULL_STATEMENT = eINSTANCE.getNullStatement();
    final EClass READ_STATEMENT = eINSTANCE.getReadStatement();
    final EReference READ_STATEMENT__FILE = eINSTANCE
        .getReadStatement_File();
    final EReference READ_STATEMENT__DATA_TRANSMISSION_OPTION = eINSTANCE
        .getReadStatement_DataTransmissionOption();
    final EClass DATA_TRANSMISSION_OPTION = eINSTANCE
        .getDataTransmissionOption();
    final EClass INTO_KEY_OPTION = eINSTANCE.getIntoKeyOption();
    final EClass SET_KEY_OPTION = eINSTANCE.getSetKeyOption();
    final EClass WRITE_KEY_OPTION = eINSTANCE.getWriteKeyOption();
    final EClass FROM_OPTION = eINSTANCE.getFromOption();
    final EReference FROM_OPTION__FROM = eINSTANCE.getFromOption_From();
    final EClass IGNORE_OPTION = eINSTANCE.getIgnoreOption();
    final EReference IGNORE_OPTION__EXPRESSION = eINSTANCE
        .getIgnoreOption_Expression();
    final EClass INTO_OPTION = eINSTANCE.getIntoOption();
    final EReference INTO_OPTION__INTO = eINSTANCE.getIntoOption_Into();
    final EReference INTO_OPTION__KEY_OPTION = eINSTANCE
        .getIntoOption_KeyOption();
    final EClass KEY_OPTION = eINSTANCE.getKeyOption();
    final EReference KEY_OPTION__KEY = eINSTANCE.getKeyOption_Key();
    final EClass KEY_TO_OPTION = eINSTANCE.getKeyToOption();
    final EReference KEY_TO_OPTION__KEY_TO = eINSTANCE
        .getKeyToOption_KeyTo();
    final EClass KEY_FROM_OPTION = eINSTANCE.getKeyFromOption();
    final EReference KEY_FROM_OPTION__KEY_FROM = eINSTANCE
        .getKeyFromOption_KeyFrom();
    final EClass SET_OPTION = eINSTANCE.getSetOption();
    final EReference SET_OPTION__SET = eINSTANCE.getSetOption_Set();
    final EReference SET_OPTION__KEY = eINSTANCE.getSetOption_Key();
    final EClass WRITE_STATEMENT = eINSTANCE.getWriteStatement();
    final EReference WRITE_STATEMENT__FILE = eINSTANCE
        .getWriteStatement_File();
    final EReference WRITE_STATEMENT__FROM = eINSTANCE
        .getWriteStatement_From();
    final EReference WRITE_STATEMENT__KEY_OPTION = eINSTANCE
        .getWriteStatement_KeyOption();
    final EClass REWRITE_STATEMENT = eINSTANCE.getRewriteStatement();
    final EReference REWRITE_STATEMENT__FILE = eINSTANCE
        .getRewriteStatement_File();
    final EReference REWRITE_STATEMENT__FROM = eINSTANCE
        .getRewriteStatement_From();
    final EReference REWRITE_STATEMENT__KEY = eINSTANCE
        .getRewriteStatement_Key();
    final EClass REVERT_STATEMENT = eINSTANCE.getRevertStatement();
    final EReference REVERT_STATEMENT__CONDITIONS = eINSTANCE
        .getRevertStatement_Conditions();
    final EClass SIGNAL_STATEMENT = eINSTANCE.getSignalStatement();
    final EReference SIGNAL_STATEMENT__CONDITION = eINSTANCE
        .getSignalStatement_Condition();
    final EClass RESIGNAL_STATEMENT = eINSTANCE.getResignalStatement();
    final EClass RETURN_STATEMENT = eINSTANCE.getReturnStatement();
    final EReference RETURN_STATEMENT__EXPRESSION = eINSTANCE
        .getReturnStatement_Expression();
    final EClass STOP_STATEMENT = eINSTANCE.getStopStatement();
    final EClass WAIT_STATEMENT = eINSTANCE.getWaitStatement();
    final EReference WAIT_STATEMENT__THREAD = eINSTANCE
        .getWaitStatement_Thread();
    final EClass IMPLICIT_BUILTIN_DECLARATION = eINSTANCE
        .getImplicitBuiltinDeclaration();
    final EAttribute IMPLICIT_BUILTIN_DECLARATION__NAME = eINSTANCE
        .getImplicitBuiltinDeclaration_Name();
    final EClass IMPLICIT_DECLARATION = eINSTANCE.getImplicitDeclaration();
    final EAttribute IMPLICIT_DECLARATION__NAME = eINSTANCE
        .getImplicitDeclaration_Name();
    final EClass SIMPLE_REFERENCE = eINSTANCE.getSimpleReference();
    final EReference SIMPLE_REFERENCE__SUBSCRIPTS_OR_ARGUMENTS = eINSTANCE
        .getSimpleReference_SubscriptsOrArguments();
    final EClass DOT_QUALIFIED_REFERENCE = eINSTANCE
        .getDotQualifiedReference();
    final EReference DOT_QUALIFIED_REFERENCE__STRUCTURE = eINSTANCE
        .getDotQualifiedReference_Structure();
    final EReference DOT_QUALIFIED_REFERENCE__MEMBER = eINSTANCE
        .getDotQualifiedReference_Member();
    final EClass LOCATOR_QUALIFIED_REFERENCE = eINSTANCE
        .getLocatorQualifiedReference();
    final EReference LOCATOR_QUALIFIED_REFERENCE__LOCATOR = eINSTANCE
        .getLocatorQualifiedReference_Locator();
    final EReference LOCATOR_QUALIFIED_REFERENCE__BASED_VARIABLE = eINSTANCE
        .getLocatorQualifiedReference_BasedVariable();
    final EClass HANDLE_QUALIFIED_REFERENCE = eINSTANCE
        .getHandleQualifiedReference();
    final EReference HANDLE_QUALIFIED_REFERENCE__HANDLE = eINSTANCE
        .getHandleQualifiedReference_Handle();
    final EReference HANDLE_QUALIFIED_REFERENCE__TYPED_STRUCTURE = eINSTANCE
        .getHandleQualifiedReference_TypedStructure();
    final EClass UNARY_EXPRESSION = eINSTANCE.getUnaryExpression();
    final EReference UNARY_EXPRESSION__PREFIX_OPERATOR = eINSTANCE
        .getUnaryExpression_PrefixOperator();
    final EReference UNARY_EXPRESSION__EXPRESSION = eINSTANCE
        .getUnaryExpression_Expression();
    final EClass PARENTHESIZED_EXPRESSION = eINSTANCE
        .getParenthesizedExpression();
    final EReference PARENTHESIZED_EXPRESSION__EXPRESSION = eINSTANCE
        .getParenthesizedExpression_Expression();
    final EClass BINARY_EXPRESSION = eINSTANCE.getBinaryExpression();
    final EReference BINARY_EXPRESSION__LEFT = eINSTANCE
        .getBinaryExpression_Left();
    final EReference BINARY_EXPRESSION__INFIX_OPERATOR = eINSTANCE
        .getBinaryExpression_InfixOperator();

  }

}
