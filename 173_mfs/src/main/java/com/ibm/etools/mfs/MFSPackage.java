package com.ibm.etools.mfs;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;

/**
 * The package of the MFS model, registered under "MFS.xmi" (see MFSPackageImpl.init()). Gives the
 * meta-objects of the model: one EClass per model class, one EEnum per code enumeration, and the
 * attributes and references the model objects read and set through it.
 */
public interface MFSPackage extends EPackage {
	String copyright = "(c) Copyright Example Vendor 2003."; //$NON-NLS-1$

	MFSFactory getMFSFactory();

	EClass getMFSAttributes();
	EAttribute getMFSAttributes_AttributeBytes();
	EAttribute getMFSAttributes_Detectable();
	EAttribute getMFSAttributes_Intensity();
	EAttribute getMFSAttributes_Modified();
	EAttribute getMFSAttributes_Numeric();
	EAttribute getMFSAttributes_Protected();
	EAttribute getMFSAttributes_Strip();

	EEnum getMFSColor();

	EEnum getMFSCompression();

	EEnum getMFSConditionOperator();

	EEnum getMFSConditionType();

	EEnum getMFSControlFunction();

	EClass getMFSCursor();
	EReference getMFSCursor_DeviceField();
	EAttribute getMFSCursor_Position();

	EEnum getMFSDetectability();

	EClass getMFSDevice();

	EClass getMFSDeviceField();
	EAttribute getMFSDeviceField_Attributes();
	EAttribute getMFSDeviceField_ExtendedAttributes();
	EAttribute getMFSDeviceField_Length();
	EReference getMFSDeviceField_OperatorControlTable();
	EAttribute getMFSDeviceField_Password();
	EAttribute getMFSDeviceField_Pen();
	EAttribute getMFSDeviceField_Position();
	EAttribute getMFSDeviceField_Value();

	EClass getMFSDevicePage();
	EAttribute getMFSDevicePage_Fill();
	EAttribute getMFSDevicePage_MultiplePhysicalPageInput();
	EReference getMFSDevicePage_PhysicalPages();

	EReference getMFSDevice_Card();
	EAttribute getMFSDevice_DefaultSystemControlArea();
	EReference getMFSDevice_Divisions();
	EAttribute getMFSDevice_Features();
	EAttribute getMFSDevice_FunctionKeyList();
	EAttribute getMFSDevice_PageFormat();
	EReference getMFSDevice_Pen();
	EAttribute getMFSDevice_Substitution();
	EReference getMFSDevice_SystemMessage();
	EAttribute getMFSDevice_Type();
	EAttribute getMFSDevice_Width();

	EClass getMFSDivision();
	EAttribute getMFSDivision_Compression();
	EReference getMFSDivision_DevicePages();
	EAttribute getMFSDivision_Type();

	EClass getMFSExit();
	EAttribute getMFSExit_Number();
	EAttribute getMFSExit_Vector();

	EClass getMFSExtendedAttributes();
	EAttribute getMFSExtendedAttributes_Color();
	EAttribute getMFSExtendedAttributes_ExtendedGraphicCharacterSet();
	EAttribute getMFSExtendedAttributes_Highlighting();
	EAttribute getMFSExtendedAttributes_Mixed();
	EAttribute getMFSExtendedAttributes_Outlining();
	EAttribute getMFSExtendedAttributes_ProgrammedSymbol();
	EAttribute getMFSExtendedAttributes_Validation();

	EClass getMFSFeatures();
	EAttribute getMFSFeatures_Card();
	EAttribute getMFSFeatures_DataEntryKeyboard();
	EAttribute getMFSFeatures_FunctionKeys();
	EAttribute getMFSFeatures_Group();
	EAttribute getMFSFeatures_Ignore();
	EAttribute getMFSFeatures_LineLength();
	EAttribute getMFSFeatures_Pen();

	EClass getMFSFormat();

	EEnum getMFSFormatType();

	EReference getMFSFormat_Devices();

	EClass getMFSFunctionKey();

	EClass getMFSFunctionKeyList();
	EReference getMFSFunctionKeyList_DeviceField();
	EReference getMFSFunctionKeyList_FunctionKeys();

	EAttribute getMFSFunctionKey_ControlFunction();
	EAttribute getMFSFunctionKey_Literal();

	EEnum getMFSHighlighting();

	EClass getMFSIfCondition();
	EAttribute getMFSIfCondition_Action();
	EReference getMFSIfCondition_NextCondition();
	EAttribute getMFSIfCondition_Operator();
	EAttribute getMFSIfCondition_Type();
	EAttribute getMFSIfCondition_Value();

	EEnum getMFSIntensity();

	EEnum getMFSJustification();

	EEnum getMFSLineFormat();

	EClass getMFSLogicalPage();

	EClass getMFSLogicalPageCondition();
	EReference getMFSLogicalPageCondition_MessageField();
	EAttribute getMFSLogicalPageCondition_Offset();
	EAttribute getMFSLogicalPageCondition_Operator();
	EAttribute getMFSLogicalPageCondition_Value();

	EAttribute getMFSLogicalPage_Condition();
	EReference getMFSLogicalPage_DevicePages();
	EReference getMFSLogicalPage_NextMessage();
	EReference getMFSLogicalPage_Password();
	EReference getMFSLogicalPage_Prompt();
	EAttribute getMFSLogicalPage_PromptValue();
	EReference getMFSLogicalPage_Segments();

	EClass getMFSMessage();

	EClass getMFSMessageField();
	EAttribute getMFSMessageField_Attributes();
	EReference getMFSMessageField_DeviceFields();
	EAttribute getMFSMessageField_Exit();
	EAttribute getMFSMessageField_ExtendedAttributes();
	EAttribute getMFSMessageField_Fill();
	EAttribute getMFSMessageField_FirstByte();
	EAttribute getMFSMessageField_Justify();
	EAttribute getMFSMessageField_Length();
	EAttribute getMFSMessageField_Literal();
	EAttribute getMFSMessageField_SystemControlArea();
	EAttribute getMFSMessageField_SystemLiteral();

	EEnum getMFSMessageType();

	EAttribute getMFSMessage_Fill();
	EReference getMFSMessage_Format();
	EAttribute getMFSMessage_Ignore();
	EReference getMFSMessage_LogicalPages();
	EReference getMFSMessage_NextMessage();
	EAttribute getMFSMessage_Option();
	EAttribute getMFSMessage_Paging();
	EAttribute getMFSMessage_Type();

	EClass getMFSOutlining();
	EAttribute getMFSOutlining_Left();
	EAttribute getMFSOutlining_Over();
	EAttribute getMFSOutlining_Right();
	EAttribute getMFSOutlining_Under();

	EClass getMFSPageFormat();
	EAttribute getMFSPageFormat_LineFormat();
	EAttribute getMFSPageFormat_PrintLines();

	EClass getMFSPassword();
	EReference getMFSPassword_PasswordFields();

	EClass getMFSPen();
	EAttribute getMFSPen_ControlFunction();
	EAttribute getMFSPen_Literal();

	EClass getMFSPhysicalPage();
	EAttribute getMFSPhysicalPage_Cursor();
	EReference getMFSPhysicalPage_DeviceFields();

	EClass getMFSPosition();
	EAttribute getMFSPosition_Column();
	EAttribute getMFSPosition_Row();

	EClass getMFSSegment();
	EAttribute getMFSSegment_Exit();
	EAttribute getMFSSegment_Graphic();
	EReference getMFSSegment_MessageFields();

	EClass getMFSStatement();
	EAttribute getMFSStatement_Comments();
	EAttribute getMFSStatement_Label();

	EEnum getMFSSystemLiteral();

	EClass getMFSTable();
	EReference getMFSTable_Conditions();

	EEnum getMFSValidation();
}
