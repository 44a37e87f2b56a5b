package com.ibm.etools.mfs.impl;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EDataStructure;
import com.ibm.etools.emf.ecore.EGeneralizableElement;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructure;
import com.ibm.etools.emf.ecore.EcorePackage;
import com.ibm.etools.emf.ecore.InternalEClassifier;
import com.ibm.etools.emf.ecore.impl.EPackageImpl;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.mfs.MFSPackage;

import java.util.List;

/**
 * Each MFS class is built in steps: createX makes the EClass and its own indexed features,
 * addInheritedFeaturesX appends the inherited ones, initClassX names it, initLinksX registers it
 * and fills its feature lists, and initFeatureX types each feature. addInheritedFeaturesX casts
 * the class field, so createX must have run first.
 */
public class MFSPackageImpl extends EPackageImpl implements MFSPackage, EPackage
{
	private EcorePackage ePackage = null;
	private EClass 
		classMfsCursor = null,
		classMfsDevice = null,
		classMfsDeviceField = null,
		classMfsDevicePage = null;
	private boolean isInitializedMfsCursor = false;
	private boolean isInitializedMfsDevice = false;
	private boolean isInitializedMfsDeviceField = false;
	
	/**
	 * Adds nothing, so MFSCursor gets no label or comments features.
	 */
	protected EClass addInheritedFeaturesMFSCursor()
	{
		return classMfsCursor;
	}	
	
	protected EClass initClassMFSCursor()
	{
		
		// This local shadows the ePackage field. Meta object 2 is the same one that
		// createMFSCursor-style methods pass to eCreateInstance to make EClass instances.
		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");
	
		initClass(
			classMfsCursor,
			(EClass)ePackage.getEMetaObject(2),		// CLASS=2
			com.ibm.etools.mfs.MFSCursor.class,
			"MFSCursor", 
			"com.ibm.etools.mfs");
		return classMfsCursor;
	}
	
	protected EClass initLinksMFSCursor()
	{
		// A repeat call returns at once, so classMfsCursor and its features are registered only
		// once.
		if(isInitializedMfsCursor)
		{	return classMfsCursor;}
		isInitializedMfsCursor = true;
		// Unlike MFSDevice and MFSDeviceField, no supertype is added here and
		// initLinksMFSStatement is not called.
		getEMetaObjects().add(classMfsCursor);
		// device cursor attributes
		((EDataStructure) classMfsCursor).getEAttributes().add(getMFSCursor_Position());
		//device cursor references
		((EStructure) classMfsCursor).getEReferences().add(getMFSCursor_DeviceField());
	
		return classMfsCursor;
	}
	
	private EAttribute 
		initFeatureMFSCursorPosition()
	{
		EAttribute attrMfsCursor_Position = getMFSCursor_Position();
		initStructuralFeature(
			attrMfsCursor_Position,
			getMFSPosition(),
			"position",
			"MFSCursor",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsCursor_Position;
	}
	
	private EReference 
		initFeatureMFSCursorDeviceField()
	{
		// The same DeviceField type is also the target of the MFSDevice references systemMessage,
		// pen and card.
		EReference refMfsCursor_DeviceField = getMFSCursor_DeviceField();
		initStructuralFeature(
			refMfsCursor_DeviceField,
			getMFSDeviceField(),
			"deviceField",
			"MFSCursor",
			"com.ibm.etools.mfs",
			false, false, false, true);
		initReference(refMfsCursor_DeviceField, null, true ,false);
		return refMfsCursor_DeviceField;
	}
	
	protected EClass createMFSDevice()
	{
		// Later calls return the existing EClass, so features are created and indexed only once.
		// This reads the ePackage field, which must already hold the ecore package. The local in
		// initClassMFSDevice shadows the field and does not set it.
		if(classMfsDevice != null)
		{	return classMfsDevice;}
		// instance ids of the ecore package: 2 = EClass, 0 = EAttribute, 29 = EReference
		classMfsDevice = (EClass) ePackage.eCreateInstance(2);
		//attributes
		EAttribute attrMfsDevice_DefaultSystemControlArea = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_DefaultSystemControlArea, "defaultSystemControlArea", 0);
		EAttribute attrMfsDevice_Features = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Features, "features", 1);
		EAttribute attrMfsDevice_FunctionKeyList = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_FunctionKeyList, "functionKeyList", 2);
		EAttribute attrMfsDevice_PageFormat = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_PageFormat, "pageFormat", 3);
		EAttribute attrMfsDevice_Substitution = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Substitution, "substitution", 4);
		EAttribute attrMfsDevice_Type = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Type, "type", 5);
		EAttribute attrMfsDevice_Width = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevice).addEFeature(attrMfsDevice_Width, "width", 6);
		//references
		EReference refMfsDevice_SystemMessage = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_SystemMessage, "systemMessage", 7);
		EReference refMfsDevice_Pen = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_Pen, "pen", 8);
		EReference refMfsDevice_Divisions = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_Divisions, "divisions", 9);
		EReference refMfsDevice_Card = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevice).addEFeature(refMfsDevice_Card, "card", 10);
		
		return classMfsDevice;
	}
	
	/**
	 * The inherited label and comments take indices 11 and 12, straight after the own features
	 * 0..10 from createMFSDevice. Adding an own feature there means moving these two up by one.
	 */
	protected EClass addInheritedFeaturesMFSDevice()
	{
		//init attributes label,comments
		((InternalEClassifier) classMfsDevice).addEFeature(getMFSStatement_Label(), "label", 11);
		((InternalEClassifier) classMfsDevice).addEFeature(getMFSStatement_Comments(), "comments", 12);
		return classMfsDevice;
	}
	
	protected EClass initClassMFSDevice()
	{
		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");	

		initClass(
			classMfsDevice,
			(EClass)ePackage.getEMetaObject(2),		// CLASS=2
			com.ibm.etools.mfs.MFSDevice.class,
			"MFSDevice", 
			"com.ibm.etools.mfs");			
		return classMfsDevice;
	}

	
	protected EClass initLinksMFSDevice()
	{
		// The flag is set before any work. A re-entrant call, including one made during
		// initLinksMFSStatement, returns at once instead of adding classMfsDevice and its features
		// to the lists a second time.
		if(isInitializedMfsDevice)
		{	return classMfsDevice;}
		isInitializedMfsDevice = true;
		//this extends MFSStatement
		initLinksMFSStatement();
		((EGeneralizableElement) classMfsDevice).getESuper().add(
			getEMetaObject(24));
		
		getEMetaObjects().add(classMfsDevice);
		// get attributes
		List deviceAttrs = ((EDataStructure) classMfsDevice).getEAttributes();
		
		// These are added in the same order as indices 0..6 in createMFSDevice. The references
		// below follow as 7..10.
		deviceAttrs.add(getMFSDevice_DefaultSystemControlArea());
		deviceAttrs.add(getMFSDevice_Features());
		deviceAttrs.add(getMFSDevice_FunctionKeyList());
		deviceAttrs.add(getMFSDevice_PageFormat());
		deviceAttrs.add(getMFSDevice_Substitution());
		deviceAttrs.add(getMFSDevice_Type());
		deviceAttrs.add(getMFSDevice_Width());
		//and the same for references
		List deviceRefs = ((EStructure) classMfsDevice).getEReferences();
		deviceRefs.add(getMFSDevice_SystemMessage());
		deviceRefs.add(getMFSDevice_Pen());
		deviceRefs.add(getMFSDevice_Divisions());
		deviceRefs.add(getMFSDevice_Card());
		
		return classMfsDevice;
	}
	
	//attribute inits below
	private EAttribute 
		initFeatureMFSDeviceDefaultSystemControlArea()
	{
		EAttribute attrMfsDevice_DefaultSystemControlArea = getMFSDevice_DefaultSystemControlArea();
		// The feature name and owner name must match the name given to addEFeature in
		// createMFSDevice and the name given to initClass.
		initStructuralFeature(
			attrMfsDevice_DefaultSystemControlArea,
			(EClassifier)ePackage.getEMetaObject(48),
			"defaultSystemControlArea",
			"MFSDevice",
			"com.ibm.etools.mfs",false,false,false,true);
		return attrMfsDevice_DefaultSystemControlArea;
	}
	
	private EAttribute
		initFeatureMFSDeviceFeatures()
	{
		EAttribute attrMfsDevice_Features = getMFSDevice_Features();
		initStructuralFeature(
			attrMfsDevice_Features,											// get type MFSFeatures
			getMFSFeatures(),
			"features",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDevice_Features;
	}
	
	private EAttribute
		initFeatureMFSDeviceFunctionKeyList()
		{
		EAttribute attrMfsDevice_FunctionKeyList = getMFSDevice_FunctionKeyList();
		initStructuralFeature(
			attrMfsDevice_FunctionKeyList,								// get type MFSFunctionKeyList
			getMFSFunctionKeyList(),
			"functionKeyList",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		
		return attrMfsDevice_FunctionKeyList;
		}
	
	private EAttribute
		initFeatureMFSDevicePageFormat()
	{
		EAttribute attrMfsDevice_PageFormat = getMFSDevice_PageFormat();
		initStructuralFeature(
			attrMfsDevice_PageFormat,										// get type MFSPageFormat
			getMFSPageFormat(),
			"pageFormat",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDevice_PageFormat;
	}
	
	private EAttribute 
		initFeatureMFSDeviceSubstitution()
	{
		EAttribute attrMfsDevice_Substitution = getMFSDevice_Substitution();
		initStructuralFeature(
			attrMfsDevice_Substitution,
			(EClassifier)ePackage.getEMetaObject(48),
			"substitution",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDevice_Substitution;
	}
	
	private EAttribute
		initFeatureMFSDeviceType()
	{
		EAttribute attrMfsDevice_Type = getMFSDevice_Type();
		initStructuralFeature(
			attrMfsDevice_Type,
			(EClassifier)ePackage.getEMetaObject(48),
			"type",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDevice_Type;
	}
	
	private EAttribute
		initFeatureMFSDeviceWidth()
	{
		EAttribute attrMfsDevice_Width = getMFSDevice_Width();
		initStructuralFeature(
			attrMfsDevice_Width,
			(EClassifier)ePackage.getEMetaObject(42),
			"width",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDevice_Width;
	}
	
	//references init
	private EReference
		initFeatureMFSDeviceSystemMessage()
	{
		// systemMessage and divisions pass true as the first flag, where the other features here
		// pass false.
		EReference refMfsDevice_SystemMessage = getMFSDevice_SystemMessage();
		initStructuralFeature(
			refMfsDevice_SystemMessage,
			getMFSDeviceField(),
			"systemMessage",
			"MFSDevice",
			"com.ibm.etools.mfs",
			true, false, false, true);
		initReference(refMfsDevice_SystemMessage, null, true, false);
		return refMfsDevice_SystemMessage;
	}
	
	private EReference
		initFeatureMFSDevicePen()
	{		
		EReference refMfsDevice_Pen = getMFSDevice_Pen();
		initStructuralFeature(
			refMfsDevice_Pen,
			getMFSDeviceField(),
			"pen",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		initReference(refMfsDevice_Pen, null, true, false);
		return refMfsDevice_Pen;
	}
	
	private EReference
		initFeatureMFSDeviceDivisions()
	{
		EReference refMfsDevice_Divisions = getMFSDevice_Divisions();
		initStructuralFeature(
			refMfsDevice_Divisions,
			getMFSDivision(),
			"divisions",
			"MFSDevice",
			"com.ibm.etools.mfs",
			true, false, false, true);
		// divisions is the only reference here that passes true as the last initReference
		// argument.
		initReference(refMfsDevice_Divisions, null,true,true);
		return refMfsDevice_Divisions;
	}
	private EReference 												//refer from Device class to DeviceField -"Card"
		initFeatureMFSDeviceCard()
	{
		EReference refMfsDevice_Card = getMFSDevice_Card();
		initStructuralFeature(
			refMfsDevice_Card,
			getMFSDeviceField(),
			"card",
			"MFSDevice",
			"com.ibm.etools.mfs",
			false, false, false, true);
		initReference(refMfsDevice_Card, null,true,false);
		return refMfsDevice_Card;
	}
	
	protected EClass createMFSDeviceField()
	{
		// Later calls return the existing EClass. Like createMFSDevice, this needs the ePackage
		// field to be non-null.
		if(classMfsDeviceField != null)
		{	return classMfsDeviceField;}
		classMfsDeviceField =
			(EClass) ePackage.eCreateInstance(2);
		//attributes
		EAttribute attrMfsDeviceField_Attributes = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Attributes, "attributes", 0);
		EAttribute attrMfsDeviceField_ExtendedAttributes = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_ExtendedAttributes, "extendedAttributes", 1);
		EAttribute attrMfsDeviceField_Length = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Length, "length", 2);
		EAttribute attrMfsDeviceField_Password = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Password, "password", 3);
		EAttribute attrMfsDeviceField_Pen = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Pen, "pen", 4);
		EAttribute attrMfsDeviceField_Position = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Position, "position", 5);
		EAttribute attrMfsDeviceField_Value = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDeviceField).addEFeature(attrMfsDeviceField_Value, "value", 6);
		//link
		EReference refMfsDeviceField_OperatorControlTable = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDeviceField).addEFeature(refMfsDeviceField_OperatorControlTable, "operatorControlTable", 7);
		return classMfsDeviceField;
	}
	
	/**
	 * The inherited label and comments take indices 8 and 9, straight after the own features 0..7
	 * from createMFSDeviceField. Adding an own feature there means moving these two up by one.
	 */
	protected EClass addInheritedFeaturesMFSDeviceField()
	{
		//init attributes label,comments
		((InternalEClassifier) classMfsDeviceField).addEFeature(getMFSStatement_Label(), "label", 8);
		((InternalEClassifier) classMfsDeviceField).addEFeature(getMFSStatement_Comments(), "comments", 9);
		return classMfsDeviceField;
	}
	
	protected EClass initClassMFSDeviceField()
	{
		EcorePackage ePackage = 
			(EcorePackage) RefRegister.getPackage("ecore.xmi");	

		initClass(
			classMfsDeviceField,
			(EClass)ePackage.getEMetaObject(2),		// CLASS=2
			com.ibm.etools.mfs.MFSDeviceField.class,
			"MFSDeviceField", 
			"com.ibm.etools.mfs");			
		return classMfsDeviceField;
	}
	
	protected EClass initLinksMFSDeviceField()
	{
	// The flag is set before any work, so a repeat or re-entrant call cannot register
	// classMfsDeviceField or its features twice.
	if(isInitializedMfsDeviceField)
	{	return classMfsDeviceField;}
		isInitializedMfsDeviceField = true;
		// Statement links are set up before this class is made a subtype, so the supertype is
		// complete when it is linked in.
		initLinksMFSStatement();
		//this extends MFSStatement
		((EGeneralizableElement) classMfsDeviceField).getESuper().add(
			getEMetaObject(24));
		getEMetaObjects().add(classMfsDeviceField);
		
		List deviceFldAtrrs = ((EDataStructure) classMfsDeviceField).getEAttributes();
		// These are added in the order of indices 0..6 in createMFSDeviceField. The one reference
		// is index 7.
		deviceFldAtrrs.add(getMFSDeviceField_Attributes());
		deviceFldAtrrs.add(getMFSDeviceField_ExtendedAttributes());
		deviceFldAtrrs.add(getMFSDeviceField_Length());
		deviceFldAtrrs.add(getMFSDeviceField_Password());
		deviceFldAtrrs.add(getMFSDeviceField_Pen());
		deviceFldAtrrs.add(getMFSDeviceField_Position());
		deviceFldAtrrs.add(getMFSDeviceField_Value());
		//and the same for references
		((EStructure) classMfsDeviceField).getEReferences().add(getMFSDeviceField_OperatorControlTable());
		return classMfsDeviceField;
	}
	
	//MFSAttributes inits below - for MFSDeviceField
	private EAttribute initFeatureMFSDeviceFieldAttributes()
	{
		EAttribute attrMfsDeviceField_Attributes = getMFSDeviceField_Attributes();
		initStructuralFeature(
			attrMfsDeviceField_Attributes,
			getMFSAttributes(),
			"attributes",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Attributes;
	}
	
	private EAttribute initFeatureMFSDeviceFieldExtendedAttributes()
	{
		EAttribute attrMfsDeviceField_ExtendedAttributes = getMFSDeviceField_ExtendedAttributes();
		initStructuralFeature(
			attrMfsDeviceField_ExtendedAttributes,
			getMFSExtendedAttributes(),
			"extendedAttributes",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_ExtendedAttributes;
	}
	
	private EAttribute initFeatureMFSDeviceFieldLength()
	{
		EAttribute attrMfsDeviceField_Length = getMFSDeviceField_Length();
		initStructuralFeature(
			attrMfsDeviceField_Length,
			(EClassifier)ePackage.getEMetaObject(42),
			"length",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Length;
	}
	
	private EAttribute initFeatureMFSDeviceFieldPassword()
	{
		EAttribute attrMfsDeviceField_Password = getMFSDeviceField_Password();
		initStructuralFeature(
			attrMfsDeviceField_Password,
			(EClassifier)ePackage.getEMetaObject(37),
			"password",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDeviceField_Password;
	}
	
	private EAttribute initFeatureMFSDeviceFieldPen()
	{
		// This "pen" is an attribute typed by getMFSPen. The "pen" of MFSDevice is a separate
		// reference to MFSDeviceField.
		EAttribute attrMfsDeviceField_Pen = getMFSDeviceField_Pen();
		initStructuralFeature(
			attrMfsDeviceField_Pen,
			getMFSPen(),
			"pen",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
		return attrMfsDeviceField_Pen;
	}
	
	private EAttribute initFeatureMFSDeviceFieldPosition()
	{
		EAttribute attrMfsDeviceField_Position = getMFSDeviceField_Position();
		initStructuralFeature(
			attrMfsDeviceField_Position,
			getMFSPosition(),
			"position",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Position;
	}
	
	private EAttribute initFeatureMFSDeviceFieldValue()
	{
		EAttribute attrMfsDeviceField_Value = getMFSDeviceField_Value();
		initStructuralFeature(
			attrMfsDeviceField_Value,
			(EClassifier)ePackage.getEMetaObject(48),
			"value",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
	
		return attrMfsDeviceField_Value;
	}
	
	//for MFSDeviceField, MFSTable
	private EReference initFeatureMFSDeviceFieldOperatorControlTable()
	{		
		EReference refMfsDeviceField_OperatorControlTable = getMFSDeviceField_OperatorControlTable();
		initStructuralFeature(
			refMfsDeviceField_OperatorControlTable,
			getMFSTable(),
			"operatorControlTable",
			"MFSDeviceField",
			"com.ibm.etools.mfs",
			false, false, false, true);
		initReference(refMfsDeviceField_OperatorControlTable, null,true,false);
		return refMfsDeviceField_OperatorControlTable;
	}
	
	protected EClass 
		createMFSDevicePage()
	{
		// Later calls return the existing EClass. Like createMFSDevice, this needs the ePackage
		// field to be non-null.
		if(classMfsDevicePage != null)
		{	return classMfsDevicePage;}
		classMfsDevicePage =
			(EClass) ePackage.eCreateInstance(2);
		//attributes
		EAttribute attrMfsDevicePage_Fill = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevicePage).addEFeature(attrMfsDevicePage_Fill, "fill", 0);
		EAttribute attrMfsDevicePage_MultiplePhysicalPageInput = (EAttribute) ePackage.eCreateInstance(0);
		((InternalEClassifier) classMfsDevicePage).addEFeature(attrMfsDevicePage_MultiplePhysicalPageInput, "multiplePhysicalPageInput", 1);
		
		//links
		EReference refMfsDevicePage_PhysicalPages = (EReference) ePackage.eCreateInstance(29);
		((InternalEClassifier) classMfsDevicePage).addEFeature(refMfsDevicePage_PhysicalPages, "physicalPages", 2);
		return classMfsDevicePage;
	}
	
	/**
	 * The inherited label and comments take indices 3 and 4, straight after the own features 0..2
	 * from createMFSDevicePage.
	 */
	protected EClass addInheritedFeaturesMFSDevicePage()
	{
		//init attributes label,comments
		((InternalEClassifier) classMfsDevicePage).addEFeature(getMFSStatement_Label(), "label", 3);
		((InternalEClassifier) classMfsDevicePage).addEFeature(getMFSStatement_Comments(), "comments", 4);
		return classMfsDevicePage;
	}
}
