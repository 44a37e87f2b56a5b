package com.ibm.etools.umlx.cobol.model;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The <b>Package</b> for the model: the meta objects for each class, each feature of each class
 * and each enum of the COBOL generation model.
 *
 * @see com.ibm.etools.umlx.cobol.model.ModelFactory
 * @model kind="package"
 * @generated
 */
public interface ModelPackage extends EPackage {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	String eNAME = "model"; //$NON-NLS-1$

	String eNS_URI = "http:///com/ibm/etools/umlx/cobol/model.ecore"; //$NON-NLS-1$

	String eNS_PREFIX = "com.ibm.etools.umlx.cobol.model"; //$NON-NLS-1$

	ModelPackage eINSTANCE = com.ibm.etools.umlx.cobol.model.impl.ModelPackageImpl.init();

	int DATA = 0;

	int DATA__DEPTH = 0;

	int DATA__NAME = 1;

	int DATA__OCCURS = 2;

	int DATA__REDEFINES = 3;

	int DATA__USAGE = 4;

	int DATA__TO_COPY_BOOK = 5;

	int DATA_FEATURE_COUNT = 6;

	int RECORD = 1;

	int RECORD__DEPTH = 0;

	int RECORD__NAME = 1;

	int RECORD__OCCURS = 2;

	int RECORD__REDEFINES = 3;

	int RECORD__USAGE = 4;

	int RECORD__TO_COPY_BOOK = 5;

	int RECORD__INNER = 6;

	int RECORD_FEATURE_COUNT = 7;

	int ELEMENT = 2;

	int ELEMENT__DEPTH = 0;

	int ELEMENT__NAME = 1;

	int ELEMENT__OCCURS = 2;

	int ELEMENT__REDEFINES = 3;

	int ELEMENT__USAGE = 4;

	int ELEMENT__TO_COPY_BOOK = 5;

	int ELEMENT__ELEMENT_TYPE = 6;

	int ELEMENT__VALUE = 7;

	int ELEMENT__EDITED_PICTURE = 8;

	int ELEMENT_FEATURE_COUNT = 9;

	int RESOURCE = 3;

	int RESOURCE__LOGICAL_NAME = 0;

	int RESOURCE__DATA_STRUCTURE = 1;

	int RESOURCE_FEATURE_COUNT = 2;

	int FILE = 4;

	int FILE__LOGICAL_NAME = 0;

	int FILE__DATA_STRUCTURE = 1;

	int FILE__PHYSICAL_NAME = 2;

	int FILE__TYPE = 3;

	int FILE_FEATURE_COUNT = 4;

	int STATEMENT = 5;

	int STATEMENT_FEATURE_COUNT = 0;

	int SEQUENCE = 6;

	int SEQUENCE__NAME = 0;

	int SEQUENCE__STATEMENT = 1;

	int SEQUENCE_FEATURE_COUNT = 2;

	int SWITCH = 7;

	int SWITCH__PARAMETRE = 0;

	int SWITCH__CASE = 1;

	int SWITCH__DEFAULT = 2;

	int SWITCH_FEATURE_COUNT = 3;

	int CLOSE = 8;

	int CLOSE__RESOURCE = 0;

	int CLOSE_FEATURE_COUNT = 1;

	int OPEN = 9;

	int OPEN__RESOURCE = 0;

	int OPEN__MODE = 1;

	int OPEN__REVERSE = 2;

	int OPEN_FEATURE_COUNT = 3;

	int CALL = 10;

	int CALL__CALLED_PROGRAM = 0;

	int CALL__PARAM = 1;

	int CALL_FEATURE_COUNT = 2;

	int IF = 11;

	int IF__COND = 0;

	int IF__THEN = 1;

	int IF__ELSE = 2;

	int IF_FEATURE_COUNT = 3;

	int CONDITIONAL = 12;

	int CONDITIONAL__ACTION = 0;

	int CONDITIONAL_FEATURE_COUNT = 1;

	int COND_SEQ = 13;

	int COND_SEQ__COND = 0;

	int COND_SEQ__SEQ = 1;

	int COND_SEQ_FEATURE_COUNT = 2;

	int LOOP = 14;

	int LOOP__BODY = 0;

	int LOOP__CONDITION = 1;

	int LOOP_FEATURE_COUNT = 2;

	int MOVE = 15;

	int MOVE_FEATURE_COUNT = 0;

	int PERFORM = 16;

	int PERFORM__PARAGRAPH = 0;

	int PERFORM_FEATURE_COUNT = 1;

	int READ = 17;

	int READ__RESOURCE = 0;

	int READ_FEATURE_COUNT = 1;

	int WRITE = 18;

	int WRITE__RESOURCE = 0;

	int WRITE_FEATURE_COUNT = 1;

	int DELETE = 19;

	int DELETE__RESOURCE = 0;

	int DELETE_FEATURE_COUNT = 1;

	int TEXT = 20;

	int TEXT__CONTENT = 0;

	int TEXT__COMMENT = 1;

	int TEXT_FEATURE_COUNT = 2;

	int COBOL_UNIT_ROOT = 21;

	int COBOL_UNIT_ROOT__PROGRAM = 0;

	int COBOL_UNIT_ROOT_FEATURE_COUNT = 1;

	int WORKING_STORAGE = 22;

	int WORKING_STORAGE__WORKING_DATA = 0;

	int WORKING_STORAGE_FEATURE_COUNT = 1;

	int LOCAL_STORAGE = 23;

	int LOCAL_STORAGE__LOCAL_DATA = 0;

	int LOCAL_STORAGE_FEATURE_COUNT = 1;

	int LINKAGE = 24;

	int LINKAGE__LINKAGE_DATA = 0;

	int LINKAGE_FEATURE_COUNT = 1;

	int PROGRAM = 25;

	int PROGRAM_FEATURE_COUNT = 0;

	int WHILE = 26;

	int WHILE__BODY = 0;

	int WHILE__CONDITION = 1;

	int WHILE_FEATURE_COUNT = 2;

	int UNTIL = 27;

	int UNTIL__BODY = 0;

	int UNTIL__CONDITION = 1;

	int UNTIL_FEATURE_COUNT = 2;

	int LABEL = 28;

	int LABEL__NAME = 0;

	int LABEL_FEATURE_COUNT = 1;

	int GOTO = 29;

	int GOTO__LABEL = 0;

	int GOTO_FEATURE_COUNT = 1;

	int FILE_TYPE = 30;

	int OPEN_MODE = 31;

	EClass getData();

	EAttribute getData_Depth();

	EAttribute getData_Name();

	EAttribute getData_Occurs();

	EReference getData_Redefines();

	EAttribute getData_Usage();

	EAttribute getData_ToCopyBook();

	EClass getRecord();

	EReference getRecord_Inner();

	EClass getElement();

	EAttribute getElement_ElementType();

	EAttribute getElement_Value();

	EAttribute getElement_EditedPicture();

	EClass getResource();

	EAttribute getResource_LogicalName();

	EReference getResource_DataStructure();

	EClass getFile();

	EAttribute getFile_PhysicalName();

	EAttribute getFile_Type();

	EClass getStatement();

	EClass getSequence();

	EAttribute getSequence_Name();

	EReference getSequence_Statement();

	EClass getSwitch();

	EAttribute getSwitch_Parametre();

	EAttribute getSwitch_Case();

	EAttribute getSwitch_Default();

	EClass getClose();

	EReference getClose_Resource();

	EClass getOpen();

	EReference getOpen_Resource();

	EAttribute getOpen_Mode();

	EAttribute getOpen_Reverse();

	EClass getCall();

	EAttribute getCall_CalledProgram();

	EAttribute getCall_Param();

	EClass getIf();

	EAttribute getIf_Cond();

	EReference getIf_Then();

	EReference getIf_Else();

	EClass getConditional();

	EReference getConditional_Action();

	EClass getCondSeq();

	EAttribute getCondSeq_Cond();

	EReference getCondSeq_Seq();

	EClass getLoop();

	EReference getLoop_Body();

	EAttribute getLoop_Condition();

	EClass getMove();

	EClass getPerform();

	EAttribute getPerform_Paragraph();

	EClass getRead();

	EReference getRead_Resource();

	EClass getWrite();

	EReference getWrite_Resource();

	EClass getDelete();

	EReference getDelete_Resource();

	EClass getText();

	EAttribute getText_Content();

	EAttribute getText_Comment();

	EClass getCobolUnitRoot();

	EReference getCobolUnitRoot_Program();

	EClass getWorkingStorage();

	EReference getWorkingStorage_WorkingData();

	EClass getLocalStorage();

	EReference getLocalStorage_LocalData();

	EClass getLinkage();

	EReference getLinkage_LinkageData();

	EClass getProgram();

	EClass getWhile();

	EClass getUntil();

	EClass getLabel();

	EAttribute getLabel_Name();

	EClass getGoto();

	EReference getGoto_Label();

	EEnum getFileType();

	EEnum getOpenMode();

	ModelFactory getModelFactory();

	interface Literals {

		EClass DATA = eINSTANCE.getData();

		EAttribute DATA__DEPTH = eINSTANCE.getData_Depth();

		EAttribute DATA__NAME = eINSTANCE.getData_Name();

		EAttribute DATA__OCCURS = eINSTANCE.getData_Occurs();

		EReference DATA__REDEFINES = eINSTANCE.getData_Redefines();

		EAttribute DATA__USAGE = eINSTANCE.getData_Usage();

		EAttribute DATA__TO_COPY_BOOK = eINSTANCE.getData_ToCopyBook();

		EClass RECORD = eINSTANCE.getRecord();

		EReference RECORD__INNER = eINSTANCE.getRecord_Inner();

		EClass ELEMENT = eINSTANCE.getElement();

		EAttribute ELEMENT__ELEMENT_TYPE = eINSTANCE.getElement_ElementType();

		EAttribute ELEMENT__VALUE = eINSTANCE.getElement_Value();

		EAttribute ELEMENT__EDITED_PICTURE = eINSTANCE.getElement_EditedPicture();

		EClass RESOURCE = eINSTANCE.getResource();

		EAttribute RESOURCE__LOGICAL_NAME = eINSTANCE.getResource_LogicalName();

		EReference RESOURCE__DATA_STRUCTURE = eINSTANCE.getResource_DataStructure();

		EClass FILE = eINSTANCE.getFile();

		EAttribute FILE__PHYSICAL_NAME = eINSTANCE.getFile_PhysicalName();

		EAttribute FILE__TYPE = eINSTANCE.getFile_Type();

		EClass STATEMENT = eINSTANCE.getStatement();

		EClass SEQUENCE = eINSTANCE.getSequence();

		EAttribute SEQUENCE__NAME = eINSTANCE.getSequence_Name();

		EReference SEQUENCE__STATEMENT = eINSTANCE.getSequence_Statement();

		EClass SWITCH = eINSTANCE.getSwitch();

		EAttribute SWITCH__PARAMETRE = eINSTANCE.getSwitch_Parametre();

		EAttribute SWITCH__CASE = eINSTANCE.getSwitch_Case();

		EAttribute SWITCH__DEFAULT = eINSTANCE.getSwitch_Default();

		EClass CLOSE = eINSTANCE.getClose();

		EReference CLOSE__RESOURCE = eINSTANCE.getClose_Resource();

		EClass OPEN = eINSTANCE.getOpen();

		EReference OPEN__RESOURCE = eINSTANCE.getOpen_Resource();

		EAttribute OPEN__MODE = eINSTANCE.getOpen_Mode();

		EAttribute OPEN__REVERSE = eINSTANCE.getOpen_Reverse();

		EClass CALL = eINSTANCE.getCall();

		EAttribute CALL__CALLED_PROGRAM = eINSTANCE.getCall_CalledProgram();

		EAttribute CALL__PARAM = eINSTANCE.getCall_Param();

		EClass IF = eINSTANCE.getIf();

		EAttribute IF__COND = eINSTANCE.getIf_Cond();

		EReference IF__THEN = eINSTANCE.getIf_Then();

		EReference IF__ELSE = eINSTANCE.getIf_Else();

		EClass CONDITIONAL = eINSTANCE.getConditional();

		EReference CONDITIONAL__ACTION = eINSTANCE.getConditional_Action();

		EClass COND_SEQ = eINSTANCE.getCondSeq();

		EAttribute COND_SEQ__COND = eINSTANCE.getCondSeq_Cond();

		EReference COND_SEQ__SEQ = eINSTANCE.getCondSeq_Seq();

		EClass LOOP = eINSTANCE.getLoop();

		EReference LOOP__BODY = eINSTANCE.getLoop_Body();

		EAttribute LOOP__CONDITION = eINSTANCE.getLoop_Condition();

		EClass MOVE = eINSTANCE.getMove();

		EClass PERFORM = eINSTANCE.getPerform();

		EAttribute PERFORM__PARAGRAPH = eINSTANCE.getPerform_Paragraph();

		EClass READ = eINSTANCE.getRead();

		EReference READ__RESOURCE = eINSTANCE.getRead_Resource();

		EClass WRITE = eINSTANCE.getWrite();

		EReference WRITE__RESOURCE = eINSTANCE.getWrite_Resource();

		EClass DELETE = eINSTANCE.getDelete();

		EReference DELETE__RESOURCE = eINSTANCE.getDelete_Resource();

		EClass TEXT = eINSTANCE.getText();

		EAttribute TEXT__CONTENT = eINSTANCE.getText_Content();

		EAttribute TEXT__COMMENT = eINSTANCE.getText_Comment();

		EClass COBOL_UNIT_ROOT = eINSTANCE.getCobolUnitRoot();

		EReference COBOL_UNIT_ROOT__PROGRAM = eINSTANCE.getCobolUnitRoot_Program();

		EClass WORKING_STORAGE = eINSTANCE.getWorkingStorage();

		EReference WORKING_STORAGE__WORKING_DATA = eINSTANCE.getWorkingStorage_WorkingData();

		EClass LOCAL_STORAGE = eINSTANCE.getLocalStorage();

		EReference LOCAL_STORAGE__LOCAL_DATA = eINSTANCE.getLocalStorage_LocalData();

		EClass LINKAGE = eINSTANCE.getLinkage();

		EReference LINKAGE__LINKAGE_DATA = eINSTANCE.getLinkage_LinkageData();

		EClass PROGRAM = eINSTANCE.getProgram();

		EClass WHILE = eINSTANCE.getWhile();

		EClass UNTIL = eINSTANCE.getUntil();

		EClass LABEL = eINSTANCE.getLabel();

		EAttribute LABEL__NAME = eINSTANCE.getLabel_Name();

		EClass GOTO = eINSTANCE.getGoto();

		EReference GOTO__LABEL = eINSTANCE.getGoto_Label();

		EEnum FILE_TYPE = eINSTANCE.getFileType();

		EEnum OPEN_MODE = eINSTANCE.getOpenMode();

	}

} //ModelPackage
