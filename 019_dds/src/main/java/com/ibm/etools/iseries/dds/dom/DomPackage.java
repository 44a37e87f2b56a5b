/*
 * Describes a data model of DDS source to the Eclipse Modeling Framework. The interface gives an
 * integer id to every classifier and to every structural feature within a classifier. It also
 * declares getters that return the matching EClass, EAttribute, EReference, EEnum and EDataType
 * metaobjects. The int and String constants are compile-time constants, so callers that read them
 * do not load the package. Reading eINSTANCE is what runs DomPackageImpl.init() and yields the one
 * shared package object that the getters are called on. Where one classifier repeats another's
 * feature layout, its ids start with the same numbers and continue from the other's feature count.
 */
package com.ibm.etools.iseries.dds.dom;

import com.ibm.etools.iseries.dds.dom.impl.DomPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * Extending EPackage lets EMF's package registry and serialized models find this model through
 * eNS_URI. The package is then handled like any other EMF package, while the ids and getters below
 * expose this model's own classes and features.
 */
public interface DomPackage extends EPackage{
	/**
	 * The package copyright.
	 */
	String copyright = " (c) Copyright Sample Software Ltd 2005. All rights reserved."; //$NON-NLS-1$
	
	/**
	 * The package name.
	 */
	String eNAME = "dom"; //$NON-NLS-1$

	/**
	 * The package namespace URI.
	 */
	String eNS_URI = "http:///com/ibm/etools/iseries/dds/dom.ecore"; //$NON-NLS-1$

	/**
	 * The package namespace name.
	 */
	String eNS_PREFIX = "ibm.dds"; //$NON-NLS-1$

	/**
	 * The singleton instance of the package.
	 */
	DomPackage eINSTANCE = DomPackageImpl.init();

	/**
	 * Classifier ids are unique and fill 0 to 61 with no gaps. Classes take 0–36, enums 37–45 and
	 * data types 46–61. A new classifier therefore needs a free number, and a getter of the kind
	 * that suits its block.
	 */
	int DDS_LINE = 17;
	int DDS_STATEMENT = 16;
	int FILE_LEVEL = 0;
	int RECORD = 1;
	int FIELD = 13;
	int NAMED_FIELD = 2;
	int PARM_CONTAINER = 32;
	int KEYWORD = 3;
	int IDDS_ELEMENT = 21;
	/**
	 * A feature count of 0 means the element interface adds no features. Any class whose layout
	 * starts from it begins numbering at 0.
	 */
	int IDDS_ELEMENT_FEATURE_COUNT = 0;
	int IVALIDATABLE_DDS_ELEMENT = 22;
	/**
	 * IN_ERROR sits at id 0 here and at id 0 in every statement, keyword, parm and comment layout
	 * below. Code that switches on 0 for the error flag therefore reads the same slot across all
	 * of them.
	 */
	int IVALIDATABLE_DDS_ELEMENT__IN_ERROR = 0;
	int IVALIDATABLE_DDS_ELEMENT_FEATURE_COUNT = 1;
	int IVISITABLE_DDS_ELEMENT = 20;
	int IVISITABLE_DDS_ELEMENT__IN_ERROR = 0;
	int IVISITABLE_DDS_ELEMENT_FEATURE_COUNT = 1;
	/**
	 * DDS_STATEMENT owns ids 0–4, and its count of 5 is always one past the last id. FILE_LEVEL
	 * and RECORD below copy these five ids before adding their own.
	 */
	int DDS_STATEMENT__IN_ERROR = 0;
	int DDS_STATEMENT__ANNOTATION_CONTAINER = 1;
	int DDS_STATEMENT__COMMENT_CONTAINER = 2;
	int DDS_STATEMENT__KEYWORD_CONTAINER = 3;
	int DDS_STATEMENT__LINE = 4;
	int DDS_STATEMENT_FEATURE_COUNT = 5;
	/**
	 * FILE_LEVEL repeats DDS_STATEMENT's ids 0–4 unchanged, then adds records, model and bottom
	 * comments at 5–7. That gives FILE_LEVEL_FEATURE_COUNT = 8.
	 */
	int FILE_LEVEL__IN_ERROR = 0;
	int FILE_LEVEL__ANNOTATION_CONTAINER = 1;
	int FILE_LEVEL__COMMENT_CONTAINER = 2;
	int FILE_LEVEL__KEYWORD_CONTAINER = 3;
	int FILE_LEVEL__LINE = 4;
	int FILE_LEVEL__RECORDS = 5;
	int FILE_LEVEL__MODEL = 6;
	int FILE_LEVEL__BOTTOM_COMMENTS = 7;
	int FILE_LEVEL_FEATURE_COUNT = 8;
	/**
	 * RECORD keeps the same first five ids as FILE_LEVEL, but its own ids 5–7 (file, fields, name)
	 * mean something different. Id 5 must be read against the classifier it belongs to.
	 */
	int RECORD__IN_ERROR = 0;
	int RECORD__ANNOTATION_CONTAINER = 1;
	int RECORD__COMMENT_CONTAINER = 2;
	int RECORD__KEYWORD_CONTAINER = 3;
	int RECORD__LINE = 4;
	int RECORD__FILE = 5;
	int RECORD__FIELDS = 6;
	int RECORD__NAME = 7;
	int RECORD_FEATURE_COUNT = 8;
	int FIELD__IN_ERROR = 0;
	int FIELD__ANNOTATION_CONTAINER = 1;
	int FIELD__COMMENT_CONTAINER = 2;
	int FIELD__KEYWORD_CONTAINER = 3;
	int FIELD__LINE = 4;
	int FIELD__RECORD = 5;
	int FIELD_FEATURE_COUNT = 6;
	/**
	 * NAMED_FIELD copies FIELD's six ids (0–5). Its own features therefore begin at 6, which
	 * equals FIELD_FEATURE_COUNT, and run to 13, giving a count of 14.
	 */
	int NAMED_FIELD__IN_ERROR = 0;
	int NAMED_FIELD__ANNOTATION_CONTAINER = 1;
	int NAMED_FIELD__COMMENT_CONTAINER = 2;
	int NAMED_FIELD__KEYWORD_CONTAINER = 3;
	int NAMED_FIELD__LINE = 4;
	int NAMED_FIELD__RECORD = 5;
	int NAMED_FIELD__DATA_LENGTH = 6;
	int NAMED_FIELD__DECIMAL_POSITION = 7;
	int NAMED_FIELD__REFERENCE = 8;
	int NAMED_FIELD__NAME = 9;
	int NAMED_FIELD__TYPE = 10;
	int NAMED_FIELD__USAGE = 11;
	int NAMED_FIELD__REFERENCE_FIELD = 12;
	int NAMED_FIELD__DATA_TYPE_SHIFT_CHAR = 13;
	int NAMED_FIELD_FEATURE_COUNT = 14;
	/**
	 * KEYWORD_PARM_COMPOSITE heads the parm layouts. Its ids 0–2 (error flag, source location, DDS
	 * string) open PARM_CONTAINER, KEYWORD, PARM_LEAF, RESERVED_WORD_PARM and PARM_EXPRESSION.
	 */
	int KEYWORD_PARM_COMPOSITE = 6;
	int KEYWORD_PARM_COMPOSITE__IN_ERROR = 0;
	int KEYWORD_PARM_COMPOSITE__SOURCE_LOCATION = 1;
	int KEYWORD_PARM_COMPOSITE__DDS_STRING = 2;
	int KEYWORD_PARM_COMPOSITE_FEATURE_COUNT = 3;
	/**
	 * PARM_CONTAINER adds PARMS at 3, right after the composite's three ids.
	 */
	int PARM_CONTAINER__IN_ERROR = 0;
	int PARM_CONTAINER__SOURCE_LOCATION = 1;
	int PARM_CONTAINER__DDS_STRING = 2;
	int PARM_CONTAINER__PARMS = 3;
	int PARM_CONTAINER_FEATURE_COUNT = 4;
	/**
	 * KEYWORD repeats PARM_CONTAINER's ids 0–3, so PARMS is id 3 here as well. Its own id,
	 * inherited and implicit flags follow at 4–6.
	 */
	int KEYWORD__IN_ERROR = 0;
	int KEYWORD__SOURCE_LOCATION = 1;
	int KEYWORD__DDS_STRING = 2;
	int KEYWORD__PARMS = 3;
	int KEYWORD__ID = 4;
	int KEYWORD__INHERITED = 5;
	int KEYWORD__IMPLICIT = 6;
	int KEYWORD_FEATURE_COUNT = 7;
	/**
	 * KEYWORD_CONTAINER numbers its features on its own. KEYWORDS is 1 and DDS_STATEMENT is 2,
	 * after the shared error flag at 0.
	 */
	int KEYWORD_CONTAINER = 4;
	int KEYWORD_CONTAINER__IN_ERROR = 0;
	int KEYWORD_CONTAINER__KEYWORDS = 1;
	int KEYWORD_CONTAINER__DDS_STATEMENT = 2;
	int KEYWORD_CONTAINER_FEATURE_COUNT = 3;
	int DDS_COMMENT = 5;
	int DDS_COMMENT__IN_ERROR = 0;
	int DDS_COMMENT__LINE = 1;
	int DDS_COMMENT_FEATURE_COUNT = 2;
	/**
	 * PARM_LEAF continues the composite layout with decorator type at 3 and raw value at 4.
	 * RESERVED_WORD_PARM later reuses all five ids.
	 */
	int PARM_LEAF = 7;
	int PARM_LEAF__IN_ERROR = 0;
	int PARM_LEAF__SOURCE_LOCATION = 1;
	int PARM_LEAF__DDS_STRING = 2;
	int PARM_LEAF__DECORATOR_TYPE = 3;
	int PARM_LEAF__RAW_VALUE = 4;
	int PARM_LEAF_FEATURE_COUNT = 5;
	int COMMENT_CONTAINER = 8;
	int COMMENT_CONTAINER__IN_ERROR = 0;
	int COMMENT_CONTAINER__COMMENTS = 1;
	int COMMENT_CONTAINER_FEATURE_COUNT = 2;
	/**
	 * SPECIAL_COMMENT repeats DDS_COMMENT's error flag and line (0–1), then adds continuation
	 * lines, id and annotation at 2–4.
	 */
	int SPECIAL_COMMENT = 9;
	int SPECIAL_COMMENT__IN_ERROR = 0;
	int SPECIAL_COMMENT__LINE = 1;
	int SPECIAL_COMMENT__CONTINUATION_LINES = 2;
	int SPECIAL_COMMENT__ID = 3;
	int SPECIAL_COMMENT__ANNOTATION = 4;
	int SPECIAL_COMMENT_FEATURE_COUNT = 5;
	int ANNOTATION_CONTAINER = 10;
	int ANNOTATION_CONTAINER__IN_ERROR = 0;
	int ANNOTATION_CONTAINER__DDS_STATEMENT = 1;
	int ANNOTATION_CONTAINER__ANNOTATIONS = 2;
	int ANNOTATION_CONTAINER_FEATURE_COUNT = 3;
	/**
	 * REFERENCE has no error flag. Its ids 0–7 start with REFERENCING_FIELD. DB_REFERENCE and
	 * SOURCE_REFERENCE both open with the same eight.
	 */
	int REFERENCE = 25;
	int REFERENCE__REFERENCING_FIELD = 0;
	int REFERENCE__SPECIFIED_RECORD_NAME = 1;
	int REFERENCE__RESOLVED_RECORD_NAME = 2;
	int REFERENCE__FIELD_NAME = 3;
	int REFERENCE__STATUS = 4;
	int REFERENCE__OVERRIDE_TYPE = 5;
	int REFERENCE__OVERRIDE_LENGTH = 6;
	int REFERENCE__OVERRIDE_DECIMALS = 7;
	int REFERENCE_FEATURE_COUNT = 8;
	/**
	 * DB_REFERENCE repeats REFERENCE's ids 0–7 and adds database, field, library and REF-related
	 * features at 8–12. That makes 13 in all.
	 */
	int DB_REFERENCE = 11;
	int DB_REFERENCE__REFERENCING_FIELD = 0;
	int DB_REFERENCE__SPECIFIED_RECORD_NAME = 1;
	int DB_REFERENCE__RESOLVED_RECORD_NAME = 2;
	int DB_REFERENCE__FIELD_NAME = 3;
	int DB_REFERENCE__STATUS = 4;
	int DB_REFERENCE__OVERRIDE_TYPE = 5;
	int DB_REFERENCE__OVERRIDE_LENGTH = 6;
	int DB_REFERENCE__OVERRIDE_DECIMALS = 7;
	int DB_REFERENCE__DATABASE_FILE = 8;
	int DB_REFERENCE__REFERENCED_FIELD = 9;
	int DB_REFERENCE__RESOLVED_LIBRARY = 10;
	int DB_REFERENCE__FILE_FROM_REF = 11;
	int DB_REFERENCE__RECORD_FROM_REF = 12;
	int DB_REFERENCE_FEATURE_COUNT = 13;
	/**
	 * LENGTH holds one feature, VALUE, at id 0. INHERITED_LENGTH keeps VALUE at 0 and adds two
	 * more.
	 */
	int LENGTH = 12;
	int LENGTH__VALUE = 0;
	int LENGTH_FEATURE_COUNT = 1;
	/**
	 * DDS_MODEL numbers its seven features 0–6. FILE_LEVEL and SOURCE_LINES are both references
	 * held by the model.
	 */
	int DDS_MODEL = 14;
	int DDS_MODEL__SOURCE_FILE_INFO = 0;
	int DDS_MODEL__FILE_LEVEL = 1;
	int DDS_MODEL__SOURCE_LINES = 2;
	int DDS_MODEL__ERROR_CONTAINER = 3;
	int DDS_MODEL__HAS_SOURCE = 4;
	int DDS_MODEL__DDS_TYPE = 5;
	int DDS_MODEL__SELF_HEALING = 6;
	int DDS_MODEL_FEATURE_COUNT = 7;
	/**
	 * These classifier ids are declared ahead of their feature ids, which appear further down. A
	 * classifier's constants need not be adjacent.
	 */
	int OBJECT_NAME = 15;
	int LINE_CONTAINER = 18;
	int SOURCE_LOCATION = 19;
	int RESERVED_WORD_PARM = 24;
	int LINE_SEGMENT = 26;
	int INHERITED_LENGTH = 27;
	int PARM_EXPRESSION = 28;
	int SOURCE_FILE_INFO = 30;
	int LOCAL_FILE_INFO = 29;
	int ISERIES_MEMBER_INFO = 31;
	/**
	 * OBJECT_NAME holds two attributes, library at 0 and object at 1.
	 */
	int OBJECT_NAME__LIBRARY = 0;
	int OBJECT_NAME__OBJECT = 1;
	int OBJECT_NAME_FEATURE_COUNT = 2;
	int DDS_LINE__SEQUENCE_NUMBER = 0;
	int DDS_LINE__DATE_STAMP = 1;
	int DDS_LINE__TRAILING_COMMENT = 2;
	int DDS_LINE__DATA_AREA = 3;
	int DDS_LINE__LINE_INDEX = 4;
	int DDS_LINE_FEATURE_COUNT = 5;
	/**
	 * LINE_CONTAINER keeps its lines at 0 and three settings (sequence numbers, CCSID, maintaining
	 * sequence numbers) at 1–3.
	 */
	int LINE_CONTAINER__LINES = 0;
	int LINE_CONTAINER__HAS_SEQUENCE_NUMBERS = 1;
	int LINE_CONTAINER__CCSID = 2;
	int LINE_CONTAINER__MAINTAIN_SEQUENCE_NUMBERS = 3;
	int LINE_CONTAINER_FEATURE_COUNT = 4;
	int SOURCE_LOCATION__SEGMENTS = 0;
	int SOURCE_LOCATION_FEATURE_COUNT = 1;
	int SOURCE_REFERENCE = 33;
	int ERROR_CONTAINER = 34;
	int COMPILE_ERROR = 35;
	int ISOURCE_LOCATABLE = 36;
	int INAMED_DDS_ELEMENT = 23;
	int INAMED_DDS_ELEMENT_FEATURE_COUNT = 0;
	/**
	 * RESERVED_WORD_PARM repeats PARM_LEAF's ids 0–4 and adds ID at 5, giving a count of 6.
	 */
	int RESERVED_WORD_PARM__IN_ERROR = 0;
	int RESERVED_WORD_PARM__SOURCE_LOCATION = 1;
	int RESERVED_WORD_PARM__DDS_STRING = 2;
	int RESERVED_WORD_PARM__DECORATOR_TYPE = 3;
	int RESERVED_WORD_PARM__RAW_VALUE = 4;
	int RESERVED_WORD_PARM__ID = 5;
	int RESERVED_WORD_PARM_FEATURE_COUNT = 6;
	/**
	 * LINE_SEGMENT holds a line, a first character and a length at 0–2.
	 */
	int LINE_SEGMENT__LINE = 0;
	int LINE_SEGMENT__FIRST_CHARACTER = 1;
	int LINE_SEGMENT__LENGTH = 2;
	int LINE_SEGMENT_FEATURE_COUNT = 3;
	/**
	 * INHERITED_LENGTH shares VALUE at 0 with LENGTH, then adds increment at 1 and referenced
	 * value at 2.
	 */
	int INHERITED_LENGTH__VALUE = 0;
	int INHERITED_LENGTH__INCREMENT = 1;
	int INHERITED_LENGTH__REFERENCED_VALUE = 2;
	int INHERITED_LENGTH_FEATURE_COUNT = 3;
	/**
	 * PARM_EXPRESSION repeats PARM_CONTAINER's ids 0–3, including PARMS at 3, and adds
	 * EXPRESSION_ID at 4.
	 */
	int PARM_EXPRESSION__IN_ERROR = 0;
	int PARM_EXPRESSION__SOURCE_LOCATION = 1;
	int PARM_EXPRESSION__DDS_STRING = 2;
	int PARM_EXPRESSION__PARMS = 3;
	int PARM_EXPRESSION__EXPRESSION_ID = 4;
	int PARM_EXPRESSION_FEATURE_COUNT = 5;
	/**
	 * SOURCE_FILE_INFO owns ids 0–8. LOCAL_FILE_INFO adds PATH_NAME at 9 for a count of 10.
	 * ISERIES_MEMBER_INFO instead uses 9–11 for source PF, member and member type, for a count of
	 * 12.
	 */
	int SOURCE_FILE_INFO__DESCRIPTION_META_DATA = 0;
	int SOURCE_FILE_INFO__CCSID = 1;
	int SOURCE_FILE_INFO__DDS_TYPE = 2;
	int SOURCE_FILE_INFO__DESCRIPTION = 3;
	int SOURCE_FILE_INFO__CONNECTION = 4;
	int SOURCE_FILE_INFO__CONNECTION_NAME = 5;
	int SOURCE_FILE_INFO__HOST_JOB_INFO = 6;
	int SOURCE_FILE_INFO__NAME = 7;
	int SOURCE_FILE_INFO__TIMESTAMP = 8;
	int SOURCE_FILE_INFO_FEATURE_COUNT = 9;
	int LOCAL_FILE_INFO__DESCRIPTION_META_DATA = 0;
	int LOCAL_FILE_INFO__CCSID = 1;
	int LOCAL_FILE_INFO__DDS_TYPE = 2;
	int LOCAL_FILE_INFO__DESCRIPTION = 3;
	int LOCAL_FILE_INFO__CONNECTION = 4;
	int LOCAL_FILE_INFO__CONNECTION_NAME = 5;
	int LOCAL_FILE_INFO__HOST_JOB_INFO = 6;
	int LOCAL_FILE_INFO__NAME = 7;
	int LOCAL_FILE_INFO__TIMESTAMP = 8;
	int LOCAL_FILE_INFO__PATH_NAME = 9;
	int LOCAL_FILE_INFO_FEATURE_COUNT = 10;
	int ISERIES_MEMBER_INFO__DESCRIPTION_META_DATA = 0;
	int ISERIES_MEMBER_INFO__CCSID = 1;
	int ISERIES_MEMBER_INFO__DDS_TYPE = 2;
	int ISERIES_MEMBER_INFO__DESCRIPTION = 3;
	int ISERIES_MEMBER_INFO__CONNECTION = 4;
	int ISERIES_MEMBER_INFO__CONNECTION_NAME = 5;
	int ISERIES_MEMBER_INFO__HOST_JOB_INFO = 6;
	int ISERIES_MEMBER_INFO__NAME = 7;
	int ISERIES_MEMBER_INFO__TIMESTAMP = 8;
	int ISERIES_MEMBER_INFO__SOURCE_PF = 9;
	int ISERIES_MEMBER_INFO__MEMBER = 10;
	int ISERIES_MEMBER_INFO__MEMBER_TYPE = 11;
	int ISERIES_MEMBER_INFO_FEATURE_COUNT = 12;
	/**
	 * SOURCE_REFERENCE repeats REFERENCE's ids 0–7. It uses 8 and 9 for referenced field and
	 * resolved record, so its id 8 differs from DB_REFERENCE's id 8.
	 */
	int SOURCE_REFERENCE__REFERENCING_FIELD = 0;
	int SOURCE_REFERENCE__SPECIFIED_RECORD_NAME = 1;
	int SOURCE_REFERENCE__RESOLVED_RECORD_NAME = 2;
	int SOURCE_REFERENCE__FIELD_NAME = 3;
	int SOURCE_REFERENCE__STATUS = 4;
	int SOURCE_REFERENCE__OVERRIDE_TYPE = 5;
	int SOURCE_REFERENCE__OVERRIDE_LENGTH = 6;
	int SOURCE_REFERENCE__OVERRIDE_DECIMALS = 7;
	int SOURCE_REFERENCE__REFERENCED_FIELD = 8;
	int SOURCE_REFERENCE__RESOLVED_RECORD = 9;
	int SOURCE_REFERENCE_FEATURE_COUNT = 10;
	/**
	 * ERROR_CONTAINER has one feature, ERRORS, at 0.
	 */
	int ERROR_CONTAINER__ERRORS = 0;
	int ERROR_CONTAINER_FEATURE_COUNT = 1;
	/**
	 * COMPILE_ERROR numbers location, element, message id, message data and timestamp 0–4.
	 */
	int COMPILE_ERROR__LOCATION = 0;
	int COMPILE_ERROR__ELEMENT = 1;
	int COMPILE_ERROR__MESSAGE_ID = 2;
	int COMPILE_ERROR__MESSAGE_DATA = 3;
	int COMPILE_ERROR__TIMESTAMP = 4;
	int COMPILE_ERROR_FEATURE_COUNT = 5;
	/**
	 * ISOURCE_LOCATABLE, like IDDS_ELEMENT and INAMED_DDS_ELEMENT, adds no features, so its count
	 * is 0.
	 */
	int ISOURCE_LOCATABLE_FEATURE_COUNT = 0;
	/**
	 * Enum ids fill 37–45, though they are declared out of numeric order. The EEnum getters near
	 * the end of the interface return these nine enums.
	 */
	int DDS_LEVEL = 42;
	int DECORATOR_TYPE = 43;
	int USAGE = 44;
	int PARM_NAME = 45;
	int FIELD_TYPE = 37;
	int DDS_TYPE = 38;
	int KEYWORD_ID = 40;
	int RESERVED_WORD_ID = 41;
	int REF_STATUS = 39;
	/**
	 * Data type ids fill 46–61 in scattered order. Each one matches an EDataType getter at the end
	 * of the interface.
	 */
	int INPUT_STREAM = 54;
	int NUMBER_FORMAT_EXCEPTION = 56;
	int CALENDAR = 57;
	int SORTED_LIST = 58;
	int IO_EXCEPTION = 59;
	int REFERENCE_RESOLVING_VISITOR = 60;
	int STRING_ARRAY = 61;
	int ELIST = 50;
	int ITERATOR = 51;
	int CONNECTION = 48;
	int HOST_JOB_INFO_REF = 46;
	int IVISITOR = 47;
	int CONNECTION_FACTORY = 49;
	int URI = 53;
	int OBJECT = 52;
	int OUTPUT_STREAM = 55;
	
	/**
	 * A getter named after a type returns its EClass. A getter named Type_Feature returns the
	 * feature whose id is the matching TYPE__FEATURE constant. The return type follows the
	 * feature's kind: EAttribute for plain values, EReference for links to other model objects.
	 */
	EClass getFileLevel();
	EReference getFileLevel_Records();
	EReference getFileLevel_Model();
	EReference getFileLevel_BottomComments();
	EClass getRecord();
	EAttribute getRecord_Name();
	EReference getRecord_File();
	EReference getRecord_Fields();
	EClass getNamedField();
	EAttribute getNamedField_Type();
	EAttribute getNamedField_Usage();
	EAttribute getNamedField_ReferenceField();
	EAttribute getNamedField_DataTypeShiftChar();
	EAttribute getNamedField_Name();
	EReference getNamedField_DataLength();
	EReference getNamedField_DecimalPosition();
	EReference getNamedField_Reference();
	EClass getKeyword();
	EAttribute getKeyword_Id();
	EAttribute getKeyword_Inherited();
	EAttribute getKeyword_Implicit();
	EClass getKeywordContainer();
	EReference getKeywordContainer_Keywords();
	EReference getKeywordContainer_DdsStatement();
	EClass getDdsComment();
	EReference getDdsComment_Line();
	EClass getKeywordParmComposite();
	EAttribute getKeywordParmComposite_DdsString();
	EReference getKeywordParmComposite_SourceLocation();
	EClass getSourceReference();
	EReference getSourceReference_ReferencedField();
	EReference getSourceReference_ResolvedRecord();
	EClass getErrorContainer();
	EReference getErrorContainer_Errors();
	EClass getCompileError();
	EAttribute getCompileError_MessageId();
	EAttribute getCompileError_MessageData();
	EAttribute getCompileError_Timestamp();
	/**
	 * These two return EClass objects that have no features of their own, since their feature
	 * counts are 0.
	 */
	EClass getISourceLocatable();
	EClass getINamedDdsElement();
	EReference getCompileError_Location();
	EReference getCompileError_Element();
	EClass getParmLeaf();
	EAttribute getParmLeaf_DecoratorType();
	EAttribute getParmLeaf_RawValue();
	EClass getCommentContainer();
	EReference getCommentContainer_Comments();
	EClass getSpecialComment();
	EAttribute getSpecialComment_Id();
	EAttribute getSpecialComment_Annotation();
	EClass getAnnotationContainer();
	EReference getAnnotationContainer_DdsStatement();
	EReference getAnnotationContainer_Annotations();
	/**
	 * This getter belongs with the SPECIAL_COMMENT group above and matches
	 * SPECIAL_COMMENT__CONTINUATION_LINES, id 2.
	 */
	EReference getSpecialComment_ContinuationLines();
	EClass getDBReference();
	EAttribute getDBReference_FileFromREF();
	EAttribute getDBReference_RecordFromREF();
	EReference getDBReference_DatabaseFile();
	EAttribute getDBReference_ResolvedLibrary();
	EReference getDBReference_ReferencedField(); 
	EClass getLength();
	EAttribute getLength_Value();
	EClass getField();
	EReference getField_Record();
	EClass getDdsModel();
	EAttribute getDdsModel_DdsType();
	EAttribute getDdsModel_SelfHealing();
	EAttribute getDdsModel_HasSource();
	EReference getDdsModel_FileLevel();
	EReference getDdsModel_SourceFileInfo();
	EReference getDdsModel_SourceLines();
	EReference getDdsModel_ErrorContainer();
	EClass getObjectName();
	EAttribute getObjectName_Library();
	EAttribute getObjectName_Object();
	EClass getDdsStatement();
	EReference getDdsStatement_AnnotationContainer();
	EReference getDdsStatement_CommentContainer();
	EReference getDdsStatement_KeywordContainer();
	EReference getDdsStatement_Line();
	EClass getDdsLine();
	EAttribute getDdsLine_SequenceNumber();
	EAttribute getDdsLine_DateStamp();
	EAttribute getDdsLine_TrailingComment();
	EAttribute getDdsLine_DataArea();
	EAttribute getDdsLine_LineIndex();
	EClass getLineContainer();
	EAttribute getLineContainer_HasSequenceNumbers();
	EAttribute getLineContainer_Ccsid();
	EAttribute getLineContainer_MaintainSequenceNumbers();
	EReference getLineContainer_Lines();
	EClass getSourceLocation();
	EReference getSourceLocation_Segments();
	EClass getIVisitableDdsElement();
	EClass getParmContainer();
	EReference getParmContainer_Parms();
	EClass getIDdsElement();
	/**
	 * The InError attribute returned here is the id-0 error flag that many layouts above begin
	 * with.
	 */
	EClass getIValidatableDdsElement();
	EAttribute getIValidatableDdsElement_InError();
	EClass getReservedWordParm();
	EAttribute getReservedWordParm_Id();
	EClass getReference();
	EAttribute getReference_Status();
	EAttribute getReference_OverrideType();
	EAttribute getReference_OverrideLength();
	EAttribute getReference_OverrideDecimals();
	EAttribute getReference_SpecifiedRecordName();
	EAttribute getReference_ResolvedRecordName();
	EAttribute getReference_FieldName();
	EReference getReference_ReferencingField();
	EClass getLineSegment();
	EAttribute getLineSegment_FirstCharacter();
	EAttribute getLineSegment_Length();
	EReference getLineSegment_Line();
	EClass getInheritedLength();
	EAttribute getInheritedLength_Increment();
	EAttribute getInheritedLength_ReferencedValue();
	EClass getParmExpression();
	EAttribute getParmExpression_ExpressionId();
	EClass getLocalFileInfo();
	EAttribute getLocalFileInfo_PathName();
	EClass getSourceFileInfo();
	EAttribute getSourceFileInfo_Ccsid();
	EAttribute getSourceFileInfo_DdsType();
	EAttribute getSourceFileInfo_Description();
	EAttribute getSourceFileInfo_Connection();
	EAttribute getSourceFileInfo_ConnectionName();
	EAttribute getSourceFileInfo_HostJobInfo();
	EAttribute getSourceFileInfo_Name();
	EAttribute getSourceFileInfo_Timestamp();
	EReference getSourceFileInfo_DescriptionMetaData();
	EClass getISeriesMemberInfo();
	EAttribute getISeriesMemberInfo_MemberType();
	EReference getISeriesMemberInfo_SourcePf();
	EAttribute getISeriesMemberInfo_Member();
	/**
	 * These EEnum getters correspond to classifier ids 37–45.
	 */
	EEnum getDdsLevel();
	EEnum getDecoratorType();
	EEnum getUsage();
	EEnum getParmName();
	EEnum getFieldType();
	EEnum getDdsType();
	EEnum getKeywordId();
	EEnum getReservedWordId();
	EEnum getRefStatus();
	/**
	 * These EDataType getters correspond to classifier ids 46–61. They let model attributes carry
	 * these values as data types of their own.
	 */
	EDataType getInputStream();
	EDataType getNumberFormatException();
	EDataType getCalendar();
	EDataType getSortedList();
	EDataType getIOException();
	EDataType getReferenceResolvingVisitor();
	EDataType getStringArray();
	EDataType getEList();
	EDataType getIterator();
	EDataType getConnection();
	EDataType getHostJobInfoRef();
	EDataType getIVisitor();
	EDataType getConnectionFactory();
	EDataType getURI();
	EDataType getObject();
	EDataType getOutputStream();
	/**
	 * Returns the package's factory as a DomFactory, the counterpart that creates instances of the
	 * classes described here.
	 */
	DomFactory getDomFactory();

	public static final String LOGGER_NAME = "com.ibm.etools.iseries.dds.dom"; //$NON-NLS-1$;

}
