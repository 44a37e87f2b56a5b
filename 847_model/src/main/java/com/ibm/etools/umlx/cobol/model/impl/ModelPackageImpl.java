package com.ibm.etools.umlx.cobol.model.impl;

import com.ibm.etools.umlx.cobol.model.*;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 *
 * @generated
 */
public class ModelPackageImpl extends EPackageImpl implements ModelPackage {
	public static final String copyright = "Licensed Materials - Property of Example Corp\r\n\"Restricted Materials of Example Corp\"\r\n\r\n5724-T07 Example Workbench\r\n(C) Copyright Example Corp. 2008.   All rights reserved.\r\n\r\nU.S. Government Users Restricted Rights - Use, duplication \r\nor disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	private EClass dataEClass = null;

	private EClass recordEClass = null;

	private EClass elementEClass = null;

	private EClass resourceEClass = null;

	private EClass fileEClass = null;

	private EClass statementEClass = null;

	private EClass sequenceEClass = null;

	private EClass switchEClass = null;

	private EClass closeEClass = null;

	private EClass openEClass = null;

	private EClass callEClass = null;

	private EClass ifEClass = null;

	private EClass conditionalEClass = null;

	private EClass condSeqEClass = null;

	private EClass loopEClass = null;

	private EClass moveEClass = null;

	private EClass performEClass = null;

	private EClass readEClass = null;

	private EClass writeEClass = null;

	private EClass deleteEClass = null;

	private EClass textEClass = null;

	private EClass cobolUnitRootEClass = null;

	private EClass workingStorageEClass = null;

	private EClass localStorageEClass = null;

	private EClass linkageEClass = null;

	private EClass programEClass = null;

	private EClass whileEClass = null;

	private EClass untilEClass = null;

	private EClass labelEClass = null;

	private EClass gotoEClass = null;

	private EEnum fileTypeEEnum = null;

	private EEnum openModeEEnum = null;

	private ModelPackageImpl() {
		super(eNS_URI, ModelFactory.eINSTANCE);
	}

	private static boolean isInited = false;

	public static ModelPackage init() {
		if (isInited) return (ModelPackage)EPackage.Registry.INSTANCE.getEPackage(ModelPackage.eNS_URI);

		// Obtain or create and register package
		ModelPackageImpl theModelPackage = (ModelPackageImpl)(EPackage.Registry.INSTANCE.getEPackage(eNS_URI) instanceof ModelPackageImpl ? EPackage.Registry.INSTANCE.getEPackage(eNS_URI) : new ModelPackageImpl());

		isInited = true;

		// Create package meta-data objects
		theModelPackage.createPackageContents();

		// Initialize created meta-data
		theModelPackage.initializePackageContents();

		// Mark meta-data to indicate it can't be changed
		theModelPackage.freeze();

		EPackage.Registry.INSTANCE.put(ModelPackage.eNS_URI, theModelPackage);
		return theModelPackage;
	}

	public EClass getData() {
		return dataEClass;
	}

	public EAttribute getData_Depth() {
		return (EAttribute)dataEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getData_Name() {
		return (EAttribute)dataEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getData_Occurs() {
		return (EAttribute)dataEClass.getEStructuralFeatures().get(2);
	}

	public EReference getData_Redefines() {
		return (EReference)dataEClass.getEStructuralFeatures().get(3);
	}

	public EAttribute getData_Usage() {
		return (EAttribute)dataEClass.getEStructuralFeatures().get(4);
	}

	public EAttribute getData_ToCopyBook() {
		return (EAttribute)dataEClass.getEStructuralFeatures().get(5);
	}

	public EClass getRecord() {
		return recordEClass;
	}

	public EReference getRecord_Inner() {
		return (EReference)recordEClass.getEStructuralFeatures().get(0);
	}

	public EClass getElement() {
		return elementEClass;
	}

	public EAttribute getElement_ElementType() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getElement_Value() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getElement_EditedPicture() {
		return (EAttribute)elementEClass.getEStructuralFeatures().get(2);
	}

	public EClass getResource() {
		return resourceEClass;
	}

	public EAttribute getResource_LogicalName() {
		return (EAttribute)resourceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getResource_DataStructure() {
		return (EReference)resourceEClass.getEStructuralFeatures().get(1);
	}

	public EClass getFile() {
		return fileEClass;
	}

	public EAttribute getFile_PhysicalName() {
		return (EAttribute)fileEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getFile_Type() {
		return (EAttribute)fileEClass.getEStructuralFeatures().get(1);
	}

	public EClass getStatement() {
		return statementEClass;
	}

	public EClass getSequence() {
		return sequenceEClass;
	}

	public EAttribute getSequence_Name() {
		return (EAttribute)sequenceEClass.getEStructuralFeatures().get(0);
	}

	public EReference getSequence_Statement() {
		return (EReference)sequenceEClass.getEStructuralFeatures().get(1);
	}

	public EClass getSwitch() {
		return switchEClass;
	}

	public EAttribute getSwitch_Parametre() {
		return (EAttribute)switchEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getSwitch_Case() {
		return (EAttribute)switchEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getSwitch_Default() {
		return (EAttribute)switchEClass.getEStructuralFeatures().get(2);
	}

	public EClass getClose() {
		return closeEClass;
	}

	public EReference getClose_Resource() {
		return (EReference)closeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getOpen() {
		return openEClass;
	}

	public EReference getOpen_Resource() {
		return (EReference)openEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getOpen_Mode() {
		return (EAttribute)openEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getOpen_Reverse() {
		return (EAttribute)openEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCall() {
		return callEClass;
	}

	public EAttribute getCall_CalledProgram() {
		return (EAttribute)callEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCall_Param() {
		return (EAttribute)callEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIf() {
		return ifEClass;
	}

	public EAttribute getIf_Cond() {
		return (EAttribute)ifEClass.getEStructuralFeatures().get(0);
	}

	public EReference getIf_Then() {
		return (EReference)ifEClass.getEStructuralFeatures().get(1);
	}

	public EReference getIf_Else() {
		return (EReference)ifEClass.getEStructuralFeatures().get(2);
	}

	public EClass getConditional() {
		return conditionalEClass;
	}

	public EReference getConditional_Action() {
		return (EReference)conditionalEClass.getEStructuralFeatures().get(0);
	}

	public EClass getCondSeq() {
		return condSeqEClass;
	}

	public EAttribute getCondSeq_Cond() {
		return (EAttribute)condSeqEClass.getEStructuralFeatures().get(0);
	}

	public EReference getCondSeq_Seq() {
		return (EReference)condSeqEClass.getEStructuralFeatures().get(1);
	}

	public EClass getLoop() {
		return loopEClass;
	}

	public EReference getLoop_Body() {
		return (EReference)loopEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getLoop_Condition() {
		return (EAttribute)loopEClass.getEStructuralFeatures().get(1);
	}

	public EClass getMove() {
		return moveEClass;
	}

	public EClass getPerform() {
		return performEClass;
	}

	public EAttribute getPerform_Paragraph() {
		return (EAttribute)performEClass.getEStructuralFeatures().get(0);
	}

	public EClass getRead() {
		return readEClass;
	}

	public EReference getRead_Resource() {
		return (EReference)readEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWrite() {
		return writeEClass;
	}

	public EReference getWrite_Resource() {
		return (EReference)writeEClass.getEStructuralFeatures().get(0);
	}

	public EClass getDelete() {
		return deleteEClass;
	}

	public EReference getDelete_Resource() {
		return (EReference)deleteEClass.getEStructuralFeatures().get(0);
	}

	public EClass getText() {
		return textEClass;
	}

	public EAttribute getText_Content() {
		return (EAttribute)textEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getText_Comment() {
		return (EAttribute)textEClass.getEStructuralFeatures().get(1);
	}

	public EClass getCobolUnitRoot() {
		return cobolUnitRootEClass;
	}

	public EReference getCobolUnitRoot_Program() {
		return (EReference)cobolUnitRootEClass.getEStructuralFeatures().get(0);
	}

	public EClass getWorkingStorage() {
		return workingStorageEClass;
	}

	public EReference getWorkingStorage_WorkingData() {
		return (EReference)workingStorageEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLocalStorage() {
		return localStorageEClass;
	}

	public EReference getLocalStorage_LocalData() {
		return (EReference)localStorageEClass.getEStructuralFeatures().get(0);
	}

	public EClass getLinkage() {
		return linkageEClass;
	}

	public EReference getLinkage_LinkageData() {
		return (EReference)linkageEClass.getEStructuralFeatures().get(0);
	}

	public EClass getProgram() {
		return programEClass;
	}

	public EClass getWhile() {
		return whileEClass;
	}

	public EClass getUntil() {
		return untilEClass;
	}

	public EClass getLabel() {
		return labelEClass;
	}

	public EAttribute getLabel_Name() {
		return (EAttribute)labelEClass.getEStructuralFeatures().get(0);
	}

	public EClass getGoto() {
		return gotoEClass;
	}

	public EReference getGoto_Label() {
		return (EReference)gotoEClass.getEStructuralFeatures().get(0);
	}

	public EEnum getFileType() {
		return fileTypeEEnum;
	}

	public EEnum getOpenMode() {
		return openModeEEnum;
	}

	public ModelFactory getModelFactory() {
		return (ModelFactory)getEFactoryInstance();
	}

	private boolean isCreated = false;

	public void createPackageContents() {
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		dataEClass = createEClass(DATA);
		createEAttribute(dataEClass, DATA__DEPTH);
		createEAttribute(dataEClass, DATA__NAME);
		createEAttribute(dataEClass, DATA__OCCURS);
		createEReference(dataEClass, DATA__REDEFINES);
		createEAttribute(dataEClass, DATA__USAGE);
		createEAttribute(dataEClass, DATA__TO_COPY_BOOK);

		recordEClass = createEClass(RECORD);
		createEReference(recordEClass, RECORD__INNER);

		elementEClass = createEClass(ELEMENT);
		createEAttribute(elementEClass, ELEMENT__ELEMENT_TYPE);
		createEAttribute(elementEClass, ELEMENT__VALUE);
		createEAttribute(elementEClass, ELEMENT__EDITED_PICTURE);

		resourceEClass = createEClass(RESOURCE);
		createEAttribute(resourceEClass, RESOURCE__LOGICAL_NAME);
		createEReference(resourceEClass, RESOURCE__DATA_STRUCTURE);

		fileEClass = createEClass(FILE);
		createEAttribute(fileEClass, FILE__PHYSICAL_NAME);
		createEAttribute(fileEClass, FILE__TYPE);

		statementEClass = createEClass(STATEMENT);

		sequenceEClass = createEClass(SEQUENCE);
		createEAttribute(sequenceEClass, SEQUENCE__NAME);
		createEReference(sequenceEClass, SEQUENCE__STATEMENT);

		switchEClass = createEClass(SWITCH);
		createEAttribute(switchEClass, SWITCH__PARAMETRE);
		createEAttribute(switchEClass, SWITCH__CASE);
		createEAttribute(switchEClass, SWITCH__DEFAULT);

		closeEClass = createEClass(CLOSE);
		createEReference(closeEClass, CLOSE__RESOURCE);

		openEClass = createEClass(OPEN);
		createEReference(openEClass, OPEN__RESOURCE);
		createEAttribute(openEClass, OPEN__MODE);
		createEAttribute(openEClass, OPEN__REVERSE);

		callEClass = createEClass(CALL);
		createEAttribute(callEClass, CALL__CALLED_PROGRAM);
		createEAttribute(callEClass, CALL__PARAM);

		ifEClass = createEClass(IF);
		createEAttribute(ifEClass, IF__COND);
		createEReference(ifEClass, IF__THEN);
		createEReference(ifEClass, IF__ELSE);

		conditionalEClass = createEClass(CONDITIONAL);
		createEReference(conditionalEClass, CONDITIONAL__ACTION);

		condSeqEClass = createEClass(COND_SEQ);
		createEAttribute(condSeqEClass, COND_SEQ__COND);
		createEReference(condSeqEClass, COND_SEQ__SEQ);

		loopEClass = createEClass(LOOP);
		createEReference(loopEClass, LOOP__BODY);
		createEAttribute(loopEClass, LOOP__CONDITION);

		moveEClass = createEClass(MOVE);

		performEClass = createEClass(PERFORM);
		createEAttribute(performEClass, PERFORM__PARAGRAPH);

		readEClass = createEClass(READ);
		createEReference(readEClass, READ__RESOURCE);

		writeEClass = createEClass(WRITE);
		createEReference(writeEClass, WRITE__RESOURCE);

		deleteEClass = createEClass(DELETE);
		createEReference(deleteEClass, DELETE__RESOURCE);

		textEClass = createEClass(TEXT);
		createEAttribute(textEClass, TEXT__CONTENT);
		createEAttribute(textEClass, TEXT__COMMENT);

		cobolUnitRootEClass = createEClass(COBOL_UNIT_ROOT);
		createEReference(cobolUnitRootEClass, COBOL_UNIT_ROOT__PROGRAM);

		workingStorageEClass = createEClass(WORKING_STORAGE);
		createEReference(workingStorageEClass, WORKING_STORAGE__WORKING_DATA);

		localStorageEClass = createEClass(LOCAL_STORAGE);
		createEReference(localStorageEClass, LOCAL_STORAGE__LOCAL_DATA);

		linkageEClass = createEClass(LINKAGE);
		createEReference(linkageEClass, LINKAGE__LINKAGE_DATA);

		programEClass = createEClass(PROGRAM);

		whileEClass = createEClass(WHILE);

		untilEClass = createEClass(UNTIL);

		labelEClass = createEClass(LABEL);
		createEAttribute(labelEClass, LABEL__NAME);

		gotoEClass = createEClass(GOTO);
		createEReference(gotoEClass, GOTO__LABEL);

		// Create enums
		fileTypeEEnum = createEEnum(FILE_TYPE);
		openModeEEnum = createEEnum(OPEN_MODE);
	}

	private boolean isInitialized = false;

	public void initializePackageContents() {
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Add supertypes to classes
		recordEClass.getESuperTypes().add(this.getData());
		elementEClass.getESuperTypes().add(this.getData());
		fileEClass.getESuperTypes().add(this.getResource());
		sequenceEClass.getESuperTypes().add(this.getStatement());
		switchEClass.getESuperTypes().add(this.getStatement());
		closeEClass.getESuperTypes().add(this.getStatement());
		openEClass.getESuperTypes().add(this.getStatement());
		callEClass.getESuperTypes().add(this.getStatement());
		ifEClass.getESuperTypes().add(this.getStatement());
		conditionalEClass.getESuperTypes().add(this.getStatement());
		loopEClass.getESuperTypes().add(this.getStatement());
		moveEClass.getESuperTypes().add(this.getStatement());
		performEClass.getESuperTypes().add(this.getStatement());
		readEClass.getESuperTypes().add(this.getStatement());
		writeEClass.getESuperTypes().add(this.getStatement());
		deleteEClass.getESuperTypes().add(this.getStatement());
		textEClass.getESuperTypes().add(this.getStatement());
		whileEClass.getESuperTypes().add(this.getLoop());
		untilEClass.getESuperTypes().add(this.getLoop());
		labelEClass.getESuperTypes().add(this.getStatement());
		gotoEClass.getESuperTypes().add(this.getStatement());

		// Initialize classes and features; add operations and parameters
		initEClass(dataEClass, Data.class, "Data", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getData_Depth(), ecorePackage.getEString(), "depth", null, 0, 1, Data.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getData_Name(), ecorePackage.getEString(), "name", null, 0, 1, Data.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getData_Occurs(), ecorePackage.getEIntegerObject(), "occurs", null, 0, 1, Data.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getData_Redefines(), this.getData(), null, "redefines", null, 0, 1, Data.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getData_Usage(), ecorePackage.getEString(), "usage", null, 0, 1, Data.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getData_ToCopyBook(), ecorePackage.getEBoolean(), "toCopyBook", "false", 0, 1, Data.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(recordEClass, Record.class, "Record", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getRecord_Inner(), this.getData(), null, "inner", null, 0, -1, Record.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(elementEClass, Element.class, "Element", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getElement_ElementType(), ecorePackage.getEString(), "elementType", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_Value(), ecorePackage.getEString(), "value", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getElement_EditedPicture(), ecorePackage.getEString(), "editedPicture", null, 0, 1, Element.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(resourceEClass, Resource.class, "Resource", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getResource_LogicalName(), ecorePackage.getEString(), "logicalName", null, 0, 1, Resource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getResource_DataStructure(), this.getRecord(), null, "dataStructure", null, 0, -1, Resource.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(fileEClass, File.class, "File", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getFile_PhysicalName(), ecorePackage.getEString(), "physicalName", null, 0, 1, File.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getFile_Type(), this.getFileType(), "type", "Indexed", 0, 1, File.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(statementEClass, Statement.class, "Statement", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(sequenceEClass, Sequence.class, "Sequence", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSequence_Name(), ecorePackage.getEString(), "name", null, 0, 1, Sequence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getSequence_Statement(), this.getStatement(), null, "statement", null, 0, -1, Sequence.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(switchEClass, Switch.class, "Switch", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getSwitch_Parametre(), ecorePackage.getEString(), "parametre", null, 0, 1, Switch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSwitch_Case(), ecorePackage.getEString(), "case", null, 0, -1, Switch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getSwitch_Default(), ecorePackage.getEString(), "default", null, 0, 1, Switch.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(closeEClass, Close.class, "Close", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getClose_Resource(), this.getResource(), null, "resource", null, 0, 1, Close.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(openEClass, Open.class, "Open", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getOpen_Resource(), this.getResource(), null, "resource", null, 0, 1, Open.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getOpen_Mode(), this.getOpenMode(), "mode", "Input", 0, 1, Open.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getOpen_Reverse(), ecorePackage.getEBoolean(), "reverse", "false", 0, 1, Open.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(callEClass, Call.class, "Call", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getCall_CalledProgram(), ecorePackage.getEString(), "calledProgram", null, 0, 1, Call.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getCall_Param(), ecorePackage.getEString(), "param", null, 0, -1, Call.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(ifEClass, If.class, "If", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getIf_Cond(), ecorePackage.getEString(), "cond", null, 0, 1, If.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getIf_Then(), this.getStatement(), null, "then", null, 0, 1, If.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getIf_Else(), this.getStatement(), null, "else", null, 0, 1, If.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(conditionalEClass, Conditional.class, "Conditional", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getConditional_Action(), this.getCondSeq(), null, "action", null, 0, -1, Conditional.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(condSeqEClass, CondSeq.class, "CondSeq", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getCondSeq_Cond(), ecorePackage.getEString(), "cond", null, 0, 1, CondSeq.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEReference(getCondSeq_Seq(), this.getSequence(), null, "seq", null, 0, 1, CondSeq.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(loopEClass, Loop.class, "Loop", IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getLoop_Body(), this.getStatement(), null, "body", null, 0, -1, Loop.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getLoop_Condition(), ecorePackage.getEString(), "condition", null, 0, 1, Loop.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(moveEClass, Move.class, "Move", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(performEClass, Perform.class, "Perform", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getPerform_Paragraph(), ecorePackage.getEString(), "paragraph", null, 0, 1, Perform.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(readEClass, Read.class, "Read", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getRead_Resource(), this.getResource(), null, "resource", null, 0, 1, Read.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(writeEClass, Write.class, "Write", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getWrite_Resource(), this.getResource(), null, "resource", null, 0, 1, Write.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(deleteEClass, Delete.class, "Delete", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getDelete_Resource(), this.getResource(), null, "resource", null, 0, 1, Delete.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(textEClass, Text.class, "Text", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getText_Content(), ecorePackage.getEString(), "content", null, 0, 1, Text.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$
		initEAttribute(getText_Comment(), ecorePackage.getEBoolean(), "comment", "false", 0, 1, Text.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$ //$NON-NLS-2$

		initEClass(cobolUnitRootEClass, CobolUnitRoot.class, "CobolUnitRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getCobolUnitRoot_Program(), this.getProgram(), null, "program", null, 0, -1, CobolUnitRoot.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(workingStorageEClass, WorkingStorage.class, "WorkingStorage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getWorkingStorage_WorkingData(), this.getData(), null, "workingData", null, 0, -1, WorkingStorage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(localStorageEClass, LocalStorage.class, "LocalStorage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getLocalStorage_LocalData(), this.getData(), null, "localData", null, 0, -1, LocalStorage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(linkageEClass, Linkage.class, "Linkage", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getLinkage_LinkageData(), this.getData(), null, "linkageData", null, 0, -1, Linkage.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(programEClass, Program.class, "Program", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(whileEClass, While.class, "While", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(untilEClass, Until.class, "Until", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$

		initEClass(labelEClass, Label.class, "Label", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEAttribute(getLabel_Name(), ecorePackage.getEString(), "name", null, 0, 1, Label.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		initEClass(gotoEClass, Goto.class, "Goto", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS); //$NON-NLS-1$
		initEReference(getGoto_Label(), this.getLabel(), null, "label", null, 0, 1, Goto.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_COMPOSITE, IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED); //$NON-NLS-1$

		// Initialize enums and add enum literals
		initEEnum(fileTypeEEnum, FileType.class, "FileType"); //$NON-NLS-1$
		addEEnumLiteral(fileTypeEEnum, FileType.INDEXED_LITERAL);
		addEEnumLiteral(fileTypeEEnum, FileType.LINE_SEQUENTIAL_LITERAL);
		addEEnumLiteral(fileTypeEEnum, FileType.RELATIVE_LITERAL);
		addEEnumLiteral(fileTypeEEnum, FileType.SEQUENTIAL_LITERAL);
		addEEnumLiteral(fileTypeEEnum, FileType.QSAM_LITERAL);

		initEEnum(openModeEEnum, OpenMode.class, "OpenMode"); //$NON-NLS-1$
		addEEnumLiteral(openModeEEnum, OpenMode.INPUT_LITERAL);
		addEEnumLiteral(openModeEEnum, OpenMode.OUTPUT_LITERAL);
		addEEnumLiteral(openModeEEnum, OpenMode.INPUT_OUTPUT_LITERAL);
		addEEnumLiteral(openModeEEnum, OpenMode.EXTEND_LITERAL);

		// Create resource
		createResource(eNS_URI);
	}

} //ModelPackageImpl
