package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EEnumLiteral;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.mfs.MFSPackage;

/**
 * Package implementation for the MFS model. Each EClass and EEnum is built by its create method on
 * the first call to its accessor and then cached in a field. Feature accessors go through the
 * class accessor, so asking for any feature also creates its owning class if it does not exist
 * yet.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage 
{

/**
 * This section holds EClasses instantiated on demand.
 */

// ECLASSES
private EClass classMfsExtendedAttributes = null;
private EClass classMfsFeatures = null;
private EClass classMfsFormat = null;
private EClass classMfsFunctionKey = null;
private EClass classMfsFunctionKeyList = null;
private EClass classMfsIfCondition = null;
private EClass classMfsLogicalPage = null;
private EClass classMfsLogicalPageCondition = null;
private EClass classMfsMessage = null;
private EClass classMfsMessageField = null;
private EClass classMfsOutlining = null;
private EClass classMfsPageFormat = null;
private EClass classMfsPassword = null;
private EClass classMfsPen = null;
private EClass classMfsPhysicalPage = null;
private EClass classMfsPosition = null;
private EClass classMfsSegment = null;
private EClass classMfsStatement = null;
private EClass classMfsTable = null;

// *******************************************************************
// ACCESSOR METHODS
// *******************************************************************

/** 
 * Accessor method for class MFSExtendedAttributes
 */
public EClass getMFSExtendedAttributes() {
	// The class is built only while the field is still null; every later call returns the same
	// cached EClass.
	if (classMfsExtendedAttributes == null) {
		classMfsExtendedAttributes = createMFSExtendedAttributes();
	}
	return classMfsExtendedAttributes;
}
/** 
 * Accessor method for attribute Color in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Color () {
	// The first argument is the feature's zero-based position within MFSExtendedAttributes, and
	// the second, 7, is shared by every feature of this class. The third argument is the same for
	// every accessor in this file. Each position must match the feature order in the model. If an
	// accessor points at a reference instead of an attribute, the cast throws ClassCastException.
	return (EAttribute)getMFSExtendedAttributes().getEFeature(0,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute ExtendedGraphicCharacterSet in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_ExtendedGraphicCharacterSet () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(1,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Highlighting in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Highlighting () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(2,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Mixed in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Mixed () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(3,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Outlining in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Outlining () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(4,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute ProgrammedSymbol in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_ProgrammedSymbol () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(5,7, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Validation in class MFSExtendedAttributes
 */
public EAttribute getMFSExtendedAttributes_Validation () {
	return (EAttribute)getMFSExtendedAttributes().getEFeature(6,7, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFeatures
 */
public EClass getMFSFeatures() {
	if (classMfsFeatures == null) {
		classMfsFeatures = createMFSFeatures();
	}
	return classMfsFeatures;
}
/** 
 * Accessor method for attribute Card in class MFSFeatures
 */
public EAttribute getMFSFeatures_Card () {
	// Each class has its own second argument, one higher than the class before it in this file. It
	// is 7 for MFSExtendedAttributes and 8 here, running up to 25 for MFSTable and 26 to 28 for
	// the enumerations.
	return (EAttribute)getMFSFeatures().getEFeature(0,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute DataEntryKeyboard in class MFSFeatures
 */
public EAttribute getMFSFeatures_DataEntryKeyboard () {
	return (EAttribute)getMFSFeatures().getEFeature(1,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute FunctionKeys in class MFSFeatures
 */
public EAttribute getMFSFeatures_FunctionKeys () {
	return (EAttribute)getMFSFeatures().getEFeature(2,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Group in class MFSFeatures
 */
public EAttribute getMFSFeatures_Group () {
	return (EAttribute)getMFSFeatures().getEFeature(3,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Ignore in class MFSFeatures
 */
public EAttribute getMFSFeatures_Ignore () {
	return (EAttribute)getMFSFeatures().getEFeature(4,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute LineLength in class MFSFeatures
 */
public EAttribute getMFSFeatures_LineLength () {
	return (EAttribute)getMFSFeatures().getEFeature(5,8, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Pen in class MFSFeatures
 */
public EAttribute getMFSFeatures_Pen () {
	return (EAttribute)getMFSFeatures().getEFeature(6,8, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFormat
 */
public EClass getMFSFormat() {
	if (classMfsFormat == null) {
		classMfsFormat = createMFSFormat();
	}
	return classMfsFormat;
}
/** 
 * Accessor method for reference Devices in class MFSFormat
 */
public EReference getMFSFormat_Devices () {
	// Devices is the only feature of MFSFormat and takes position 0.
	return (EReference)getMFSFormat().getEFeature(0,9, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFunctionKey
 */
public EClass getMFSFunctionKey() {
	if (classMfsFunctionKey == null) {
		classMfsFunctionKey = createMFSFunctionKey();
	}
	return classMfsFunctionKey;
}
/** 
 * Accessor method for attribute ControlFunction in class MFSFunctionKey
 */
public EAttribute getMFSFunctionKey_ControlFunction () {
	return (EAttribute)getMFSFunctionKey().getEFeature(0,10, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Literal in class MFSFunctionKey
 */
public EAttribute getMFSFunctionKey_Literal () {
	return (EAttribute)getMFSFunctionKey().getEFeature(1,10, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSFunctionKeyList
 */
public EClass getMFSFunctionKeyList() {
	if (classMfsFunctionKeyList == null) {
		classMfsFunctionKeyList = createMFSFunctionKeyList();
	}
	return classMfsFunctionKeyList;
}
/**
 * Accessor method for reference deviceField in class MFSFunctionKeyList
 */
public EReference getMFSFunctionKeyList_DeviceField () {
	// MFSFunctionKeyList has no attributes, so its first reference takes position 0.
	return (EReference)getMFSFunctionKeyList().getEFeature(0,11, "MFS.xmi"); 
}
/**
 * Accessor method for reference functionKeys in class MFSFunctionKeyList
 */
public EReference getMFSFunctionKeyList_FunctionKeys () {
	return (EReference)getMFSFunctionKeyList().getEFeature(1,11, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSIfCondition
 */
public EClass getMFSIfCondition() {
	if (classMfsIfCondition == null) {
		classMfsIfCondition = createMFSIfCondition();
	}
	return classMfsIfCondition;
}
/** 
 * Accessor method for attribute Action in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Action () {
	return (EAttribute)getMFSIfCondition().getEFeature(0,12, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Operator in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Operator () {
	return (EAttribute)getMFSIfCondition().getEFeature(1,12, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Type in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Type () {
	return (EAttribute)getMFSIfCondition().getEFeature(2,12, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Value in class MFSIfCondition
 */
public EAttribute getMFSIfCondition_Value () {
	return (EAttribute)getMFSIfCondition().getEFeature(3,12, "MFS.xmi"); 
}
/**
 * Accessor method for reference nextCondition in class MFSIfCondition
 */
public EReference getMFSIfCondition_NextCondition () {
	// NextCondition follows the four attributes Action, Operator, Type and Value, which take
	// positions 0 to 3.
	return (EReference)getMFSIfCondition().getEFeature(4,12, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSLogicalPage
 */
public EClass getMFSLogicalPage() {
	if (classMfsLogicalPage == null) {
		classMfsLogicalPage = createMFSLogicalPage();
	}
	return classMfsLogicalPage;
}
/** 
 * Accessor method for attribute Condition in class MFSLogicalPage
 */
public EAttribute getMFSLogicalPage_Condition () {
	return (EAttribute)getMFSLogicalPage().getEFeature(0,13, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute PromptValue in class MFSLogicalPage
 */
public EAttribute getMFSLogicalPage_PromptValue () {
	return (EAttribute)getMFSLogicalPage().getEFeature(1,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference password in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_Password () {
	// Positions 0 and 1 hold the attributes Condition and PromptValue, so the references of
	// MFSLogicalPage start at 2 and run through 6.
	return (EReference)getMFSLogicalPage().getEFeature(2,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference prompt in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_Prompt () {
	return (EReference)getMFSLogicalPage().getEFeature(3,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference devicePages in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_DevicePages () {
	return (EReference)getMFSLogicalPage().getEFeature(4,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference segments in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_Segments () {
	return (EReference)getMFSLogicalPage().getEFeature(5,13, "MFS.xmi"); 
}
/**
 * Accessor method for reference nextMessage in class MFSLogicalPage
 */
public EReference getMFSLogicalPage_NextMessage () {
	return (EReference)getMFSLogicalPage().getEFeature(6,13, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSLogicalPageCondition
 */
public EClass getMFSLogicalPageCondition() {
	if (classMfsLogicalPageCondition == null) {
		classMfsLogicalPageCondition = createMFSLogicalPageCondition();
	}
	return classMfsLogicalPageCondition;
}
/** 
 * Accessor method for attribute Offset in class MFSLogicalPageCondition
 */
public EAttribute getMFSLogicalPageCondition_Offset () {
	return (EAttribute)getMFSLogicalPageCondition().getEFeature(0,14, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Operator in class MFSLogicalPageCondition
 */
public EAttribute getMFSLogicalPageCondition_Operator () {
	return (EAttribute)getMFSLogicalPageCondition().getEFeature(1,14, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Value in class MFSLogicalPageCondition
 */
public EAttribute getMFSLogicalPageCondition_Value () {
	return (EAttribute)getMFSLogicalPageCondition().getEFeature(2,14, "MFS.xmi"); 
}
/**
 * Accessor method for reference messageField in class MFSLogicalPageCondition
 */
public EReference getMFSLogicalPageCondition_MessageField () {
	return (EReference)getMFSLogicalPageCondition().getEFeature(3,14, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSMessage
 */
public EClass getMFSMessage() {
	if (classMfsMessage == null) {
		classMfsMessage = createMFSMessage();
	}
	return classMfsMessage;
}
/** 
 * Accessor method for attribute Fill in class MFSMessage
 */
public EAttribute getMFSMessage_Fill () {
	return (EAttribute)getMFSMessage().getEFeature(0,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Ignore in class MFSMessage
 */
public EAttribute getMFSMessage_Ignore () {
	return (EAttribute)getMFSMessage().getEFeature(1,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Option in class MFSMessage
 */
public EAttribute getMFSMessage_Option () {
	return (EAttribute)getMFSMessage().getEFeature(2,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Paging in class MFSMessage
 */
public EAttribute getMFSMessage_Paging () {
	return (EAttribute)getMFSMessage().getEFeature(3,15, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Type in class MFSMessage
 */
public EAttribute getMFSMessage_Type () {
	return (EAttribute)getMFSMessage().getEFeature(4,15, "MFS.xmi"); 
}
/**
 * Accessor method for reference logicalPages in class MFSMessage
 */
public EReference getMFSMessage_LogicalPages () {
	return (EReference)getMFSMessage().getEFeature(5,15, "MFS.xmi"); 
}
/**
 * Accessor method for reference format in class MFSMessage
 */
public EReference getMFSMessage_Format () {
	return (EReference)getMFSMessage().getEFeature(6,15, "MFS.xmi"); 
}
/**
 * Accessor method for reference nextMessage in class MFSMessage
 */
public EReference getMFSMessage_NextMessage () {
	return (EReference)getMFSMessage().getEFeature(7,15, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSMessageField
 */
public EClass getMFSMessageField() {
	if (classMfsMessageField == null) {
		classMfsMessageField = createMFSMessageField();
	}
	return classMfsMessageField;
}
/** 
 * Accessor method for attribute Attributes in class MFSMessageField
 */
public EAttribute getMFSMessageField_Attributes () {
	return (EAttribute)getMFSMessageField().getEFeature(0,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Exit in class MFSMessageField
 */
public EAttribute getMFSMessageField_Exit () {
	return (EAttribute)getMFSMessageField().getEFeature(1,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute ExtendedAttributes in class MFSMessageField
 */
public EAttribute getMFSMessageField_ExtendedAttributes () {
	return (EAttribute)getMFSMessageField().getEFeature(2,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Fill in class MFSMessageField
 */
public EAttribute getMFSMessageField_Fill () {
	return (EAttribute)getMFSMessageField().getEFeature(3,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute FirstByte in class MFSMessageField
 */
public EAttribute getMFSMessageField_FirstByte () {
	return (EAttribute)getMFSMessageField().getEFeature(4,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Justify in class MFSMessageField
 */
public EAttribute getMFSMessageField_Justify () {
	return (EAttribute)getMFSMessageField().getEFeature(5,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Length in class MFSMessageField
 */
public EAttribute getMFSMessageField_Length () {
	return (EAttribute)getMFSMessageField().getEFeature(6,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Literal in class MFSMessageField
 */
public EAttribute getMFSMessageField_Literal () {
	return (EAttribute)getMFSMessageField().getEFeature(7,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute SystemControlArea in class MFSMessageField
 */
public EAttribute getMFSMessageField_SystemControlArea () {
	return (EAttribute)getMFSMessageField().getEFeature(8,16, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute SystemLiteral in class MFSMessageField
 */
public EAttribute getMFSMessageField_SystemLiteral () {
	return (EAttribute)getMFSMessageField().getEFeature(9,16, "MFS.xmi"); 
}
/**
 * Accessor method for reference deviceFields in class MFSMessageField
 */
public EReference getMFSMessageField_DeviceFields () {
	// In every class the references come after all of its attributes, so DeviceFields sits at 10,
	// after the ten attributes at 0 through 9. Adding an attribute shifts every reference position
	// that follows it, and each of those accessors must be renumbered.
	return (EReference)getMFSMessageField().getEFeature(10,16, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSOutlining
 */
public EClass getMFSOutlining() {
	if (classMfsOutlining == null) {
		classMfsOutlining = createMFSOutlining();
	}
	return classMfsOutlining;
}
/** 
 * Accessor method for attribute Left in class MFSOutlining
 */
public EAttribute getMFSOutlining_Left () {
	return (EAttribute)getMFSOutlining().getEFeature(0,17, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Over in class MFSOutlining
 */
public EAttribute getMFSOutlining_Over () {
	return (EAttribute)getMFSOutlining().getEFeature(1,17, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Right in class MFSOutlining
 */
public EAttribute getMFSOutlining_Right () {
	return (EAttribute)getMFSOutlining().getEFeature(2,17, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Under in class MFSOutlining
 */
public EAttribute getMFSOutlining_Under () {
	return (EAttribute)getMFSOutlining().getEFeature(3,17, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPageFormat
 */
public EClass getMFSPageFormat() {
	if (classMfsPageFormat == null) {
		classMfsPageFormat = createMFSPageFormat();
	}
	return classMfsPageFormat;
}
/** 
 * Accessor method for attribute PrintLines in class MFSPageFormat
 */
public EAttribute getMFSPageFormat_PrintLines () {
	// PrintLines comes before LineFormat, so the positions follow the model's order even where it
	// is not alphabetical. Keep this order when editing rather than sorting the accessors.
	return (EAttribute)getMFSPageFormat().getEFeature(0,18, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute LineFormat in class MFSPageFormat
 */
public EAttribute getMFSPageFormat_LineFormat () {
	return (EAttribute)getMFSPageFormat().getEFeature(1,18, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPassword
 */
public EClass getMFSPassword() {
	if (classMfsPassword == null) {
		classMfsPassword = createMFSPassword();
	}
	return classMfsPassword;
}
/**
 * Accessor method for reference PasswordFields in class MFSPassword
 */
public EReference getMFSPassword_PasswordFields () {
	// MFSPassword has only this reference, so it takes position 0.
	return (EReference)getMFSPassword().getEFeature(0,19, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPen
 */
public EClass getMFSPen() {
	if (classMfsPen == null) {
		classMfsPen = createMFSPen();
	}
	return classMfsPen;
}
/** 
 * Accessor method for attribute ControlFunction in class MFSPen
 */
public EAttribute getMFSPen_ControlFunction () {
	return (EAttribute)getMFSPen().getEFeature(0,20, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Literal in class MFSPen
 */
public EAttribute getMFSPen_Literal () {
	return (EAttribute)getMFSPen().getEFeature(1,20, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPhysicalPage
 */
public EClass getMFSPhysicalPage() {
	if (classMfsPhysicalPage == null) {
		classMfsPhysicalPage = createMFSPhysicalPage();
	}
	return classMfsPhysicalPage;
}
/** 
 * Accessor method for attribute Cursor in class MFSPhysicalPage
 */
public EAttribute getMFSPhysicalPage_Cursor () {
	return (EAttribute)getMFSPhysicalPage().getEFeature(0,21, "MFS.xmi"); 
}
/**
 * Accessor method for reference DeviceFields in class MFSPhysicalPage
 */
public EReference getMFSPhysicalPage_DeviceFields () {
	return (EReference)getMFSPhysicalPage().getEFeature(1,21, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSPosition
 */
public EClass getMFSPosition() {
	if (classMfsPosition == null) {
		classMfsPosition = createMFSPosition();
	}
	return classMfsPosition;
}
/** 
 * Accessor method for attribute Row in class MFSPosition
 */
public EAttribute getMFSPosition_Row () {
	// Row is position 0 and Column is position 1. Swapping them would hand back the wrong
	// attribute with no exception, because the cast only checks that both are EAttributes, not
	// which one.
	return (EAttribute)getMFSPosition().getEFeature(0,22, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Column in class MFSPosition
 */
public EAttribute getMFSPosition_Column () {
	return (EAttribute)getMFSPosition().getEFeature(1,22, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSSegment
 */
public EClass getMFSSegment() {
	if (classMfsSegment == null) {
		classMfsSegment = createMFSSegment();
	}
	return classMfsSegment;
}
/** 
 * Accessor method for attribute Exit in class MFSSegment
 */
public EAttribute getMFSSegment_Exit () {
	return (EAttribute)getMFSSegment().getEFeature(0,23, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Graphic in class MFSSegment
 */
public EAttribute getMFSSegment_Graphic () {
	return (EAttribute)getMFSSegment().getEFeature(1,23, "MFS.xmi"); 
}
/**
 * Accessor method for reference MessageFields in class MFSSegment
 */
public EReference getMFSSegment_MessageFields () {
	return (EReference)getMFSSegment().getEFeature(2,23, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSStatement
 */
public EClass getMFSStatement() {
	if (classMfsStatement == null) {
		classMfsStatement = createMFSStatement();
	}
	return classMfsStatement;
}
/** 
 * Accessor method for attribute Label in class MFSStatement
 */
public EAttribute getMFSStatement_Label () {
	return (EAttribute)getMFSStatement().getEFeature(0,24, "MFS.xmi"); 
}
/** 
 * Accessor method for attribute Comments in class MFSStatement
 */
public EAttribute getMFSStatement_Comments () {
	return (EAttribute)getMFSStatement().getEFeature(1,24, "MFS.xmi"); 
}
/** 
 * Accessor method for class MFSTable
 */
public EClass getMFSTable() {
	if (classMfsTable == null) {
		classMfsTable = createMFSTable();
	}
	return classMfsTable;
}
/**
 * Accessor method for reference conditions in class MFSTable
 */
public EReference getMFSTable_Conditions () {
	return (EReference)getMFSTable().getEFeature(0,25, "MFS.xmi"); 
}
/**
 * This section holds EEnums instantiated on demand.
 */
// *******************************************************************
// ENUMERATIONS
// *******************************************************************

// EENUM
private EEnum classMfsColor = null;
/**
 * The enumerations use the same on-demand pattern as the EClasses above. Each field stays null
 * until its accessor first runs.
 */
private EEnum classMfsCompression = null;
private EEnum classMfsConditionOperator = null;
private EEnum classMfsConditionType = null;

/** 
 * Accessor method for EEnum MFSColor
 */
public EEnum getMFSColor() {
	if (classMfsColor == null) {
		classMfsColor = createMFSColor();
	}
	return classMfsColor;
}
/** 
 * Accessor method for enumeration literal Blue in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Blue () {
	// Enumeration literals are looked up through the same getEFeature call as class features. The
	// first argument is the literal's position in MFSColor, from 0 for Blue to 7 for Neutral. The
	// cast throws ClassCastException if the entry at that position is not an EEnumLiteral.
	return (EEnumLiteral)getMFSColor().getEFeature(0,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Red in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Red () {
	return (EEnumLiteral)getMFSColor().getEFeature(1,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Green in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Green () {
	return (EEnumLiteral)getMFSColor().getEFeature(2,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Pink in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Pink () {
	return (EEnumLiteral)getMFSColor().getEFeature(3,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Turquoise in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Turquoise () {
	return (EEnumLiteral)getMFSColor().getEFeature(4,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Yellow in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Yellow () {
	return (EEnumLiteral)getMFSColor().getEFeature(5,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Default in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Default () {
	// Default sits at position 6, after the six named colours, rather than first, and only Neutral
	// follows it.
	return (EEnumLiteral)getMFSColor().getEFeature(6,26, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Neutral in EEnum MFSColor
 */
public EEnumLiteral getMFSColor_Neutral () {
	return (EEnumLiteral)getMFSColor().getEFeature(7,26, "MFS.xmi"); 
}
/** 
 * Accessor method for EEnum MFSCompression
 */
public EEnum getMFSCompression() {
	if (classMfsCompression == null) {
		classMfsCompression = createMFSCompression();
	}
	return classMfsCompression;
}
/** 
 * Accessor method for enumeration literal Fixed in EEnum MFSCompression
 */
public EEnumLiteral getMFSCompression_Fixed () {
	return (EEnumLiteral)getMFSCompression().getEFeature(0,27, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal Short in EEnum MFSCompression
 */
public EEnumLiteral getMFSCompression_Short () {
	return (EEnumLiteral)getMFSCompression().getEFeature(1,27, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal All in EEnum MFSCompression
 */
public EEnumLiteral getMFSCompression_All () {
	return (EEnumLiteral)getMFSCompression().getEFeature(2,27, "MFS.xmi"); 
}
/** 
 * Accessor method for EEnum MFSConditionOperator
 */
public EEnum getMFSConditionOperator() {
	if (classMfsConditionOperator == null) {
		classMfsConditionOperator = createMFSConditionOperator();
	}
	return classMfsConditionOperator;
}
/** 
 * Accessor method for enumeration literal Equal in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_Equal () {
	// The operator literals run from Equal at 0 to LessThanOrEqual at 5, with each strict
	// comparison placed just before its "or equal" variant.
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(0,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal NotEqual in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_NotEqual () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(1,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal GreaterThan in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_GreaterThan () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(2,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal GreaterThanOrEqual in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_GreaterThanOrEqual () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(3,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal LessThan in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_LessThan () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(4,28, "MFS.xmi"); 
}
/** 
 * Accessor method for enumeration literal LessThanOrEqual in EEnum MFSConditionOperator
 */
public EEnumLiteral getMFSConditionOperator_LessThanOrEqual () {
	return (EEnumLiteral)getMFSConditionOperator().getEFeature(5,28, "MFS.xmi"); 
}
/** 
 * Accessor method for EEnum MFSConditionType
 */
public EEnum getMFSConditionType() {
	if (classMfsConditionType == null) {
		classMfsConditionType = createMFSConditionType();
	}
	return classMfsConditionType;
}
}
