/*
 * Builds and exposes the Ecore metamodel for the device-file part of the dds object model: the
 * classes, references, attributes, operations and enums that describe display and printer files,
 * records, fields, positions, conditions and help specifications. Callers get the single instance
 * through init(), which finds or creates this package and its sibling packages. It then runs every
 * package's createPackageContents() before any package's initializePackageContents(), so
 * cross-package supertypes and reference targets exist before anything is wired. The first phase
 * allocates empty classifiers and feature slots; the second names them and sets supertypes, types,
 * bounds and operation signatures. Feature getters read by position in each class's local feature
 * list, so they depend on the order of the create calls.
 */
package com.ibm.etools.iseries.dds.dom.dev.impl;

import com.ibm.etools.iseries.dds.dom.annotation.impl.AnnotationPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.impl.DbPackageImpl;
import com.ibm.etools.iseries.dds.dom.db.kwd.impl.DbkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.CheckAttributes;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.DevFactory;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceField;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DeviceRecord;
import com.ibm.etools.iseries.dds.dom.dev.DisplayAttributes;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeCondition;
import com.ibm.etools.iseries.dds.dom.dev.DisplaySizeConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.DspfConstant;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.DspfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.FieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.HelpAreaType;
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.KeyboardShift;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;
import com.ibm.etools.iseries.dds.dom.dev.RecordType;
import com.ibm.etools.iseries.dds.dom.dev.SFLMSGFieldType;
import com.ibm.etools.iseries.dds.dom.dev.WindowType;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.impl.DspkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.dev.prtkwd.impl.PrtkwdPackageImpl;
import com.ibm.etools.iseries.dds.dom.impl.DomPackageImpl;

import java.util.BitSet;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EOperation;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * Holds the metamodel objects in private fields and hands them out through the DevPackage getters;
 * the EPackageImpl base supplies the createEClass, initEClass, addEOperation and similar helpers
 * used in the two setup phases.
 */
public class DevPackageImpl extends EPackageImpl implements DevPackage {
	public static final String copyright = " (c) Copyright Example Corp 2005. All rights reserved."; //$NON-NLS-1$

	/**
	 * Each classifier field stays null until createPackageContents() runs, so every getter below
	 * returns null on an instance that has not been through that phase; after it they are never
	 * reassigned, because the isCreated guard stops a second pass.
	 */
	private EClass conditionableKeywordEClass = null;
	private EClass iConditionableEClass = null;
	private EClass deviceFileLevelEClass = null;
	private EClass deviceFieldEClass = null;
	private EClass dspfFieldEClass = null;
	private EClass dspfFileLevelEClass = null;
	private EClass dspfRecordEClass = null;
	private EClass helpSpecificationEClass = null;
	private EClass indicatorConditionEClass = null;
	private EClass helpContentEClass = null;
	private EClass iPositionableEClass = null;
	private EClass constantFieldEClass = null;
	private EClass displaySizeConditionEClass = null;
	private EClass conditionEClass = null;
	private EClass prtfConstantEClass = null;
	private EClass iPositionEClass = null;
	private EClass deviceRecordEClass = null;
	private EClass fieldPositionEClass = null;
	private EClass dspfFieldPositionEClass = null;
	private EClass prtfFieldPositionEClass = null;
	private EClass prtfFieldEClass = null;
	private EClass prtfFileLevelEClass = null;
	private EClass iPositionableFieldEClass = null;
	private EClass prtfRecordEClass = null;
	private EClass dspfConstantEClass = null;
	private EClass displaySizeConditionableKeywordEClass = null;
	private EClass coordinateEClass = null;
	private EClass iDeviceFieldEClass = null;
	private EClass iDspfFieldEClass = null;
	private EClass checkAttributesEClass = null;
	private EClass displayAttributesEClass = null;
	private EClass conditionContainerEClass = null;
			
	/**
	 * The enums and the BitSet data type follow the same rule: allocated once in
	 * createPackageContents() and only given literals or an instance class later, in
	 * initializePackageContents().
	 */
	private EEnum deviceEEnum = null;
	private EEnum recordTypeEEnum = null;
	private EEnum windowTypeEEnum = null;
	private EEnum helpAreaTypeEEnum = null;
	private EEnum keyboardShiftEEnum = null;
	private EEnum sflmsgFieldTypeEEnum = null;
	private EDataType bitSetEDataType = null;

	/**
	 * Private, so within this code only init() constructs the package; the base constructor
	 * receives the namespace URI and the factory singleton that getDevFactory() later casts back.
	 */
	private DevPackageImpl() {
		super("http:///com/ibm/etools/iseries/dds/dom/dev.ecore", DevFactory.eINSTANCE); //$NON-NLS-1$
	}

	/**
	 * Static flag shared by the whole class rather than per instance; once true, init() answers
	 * from the global package registry instead of building anything.
	 */
	private static boolean isInited = false;
	/**
	 * Returns the dev package, building the related packages on the first call. The steps run in a
	 * fixed order: find or create each package, create contents for all of them, initialize
	 * contents for all of them, then freeze this one. Every later call takes the early return on
	 * the first line.
	 */
	public static DevPackage init() {
		// A repeat call does no work and returns whatever the registry holds under this package's
		// URI, cast to DevPackage.
		if (isInited) return (DevPackage)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore"); //$NON-NLS-1$
	
		// Reuses an instance already registered under the URI when it is a DevPackageImpl,
		// otherwise makes a new one; the registry is consulted twice, once for the instanceof test
		// and once for the value.
		DevPackageImpl theDevPackage = (DevPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") instanceof DevPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev.ecore") : new DevPackageImpl()); //$NON-NLS-1$ //$NON-NLS-2$

		// Set before the sibling packages are touched below: if resolving any of them leads back
		// into init(), the nested call returns at the first line instead of creating a second dev
		// package and recursing without end.
		isInited = true;
		
		// Each sibling package is taken from the registry when a matching implementation is
		// registered there, and otherwise from that class's eINSTANCE field; the same pattern
		// repeats for dspkwd, prtkwd, db, db kwd and annotation.
		DomPackageImpl theDomPackage = (DomPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") instanceof DomPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore") : DomPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") instanceof DspkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore") : DspkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") instanceof PrtkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore") : PrtkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DbPackageImpl theDbPackage = (DbPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") instanceof DbPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db.ecore") : DbPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		DbkwdPackageImpl theDbkwdPackage = (DbkwdPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") instanceof DbkwdPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/db/kwd.ecore") : DbkwdPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)(EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") instanceof AnnotationPackageImpl ? EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore") : AnnotationPackageImpl.eINSTANCE); //$NON-NLS-1$ //$NON-NLS-2$

		// All packages allocate their classifiers before any package wires them, because
		// initializePackageContents() reads EClass objects owned by other packages, such as the
		// dom Keyword used as a supertype; initializing one package before another had created its
		// contents would hand it null handles.
		theDevPackage.createPackageContents();
		theDomPackage.createPackageContents();
		theDspkwdPackage.createPackageContents();
		thePrtkwdPackage.createPackageContents();
		theDbPackage.createPackageContents();
		theDbkwdPackage.createPackageContents();
		theAnnotationPackage.createPackageContents();

		// Second phase, in the same package order as the first. This package's isInitialized flag
		// makes a repeat of its own call a no-op.
		theDevPackage.initializePackageContents();
		theDomPackage.initializePackageContents();
		theDspkwdPackage.initializePackageContents();
		thePrtkwdPackage.initializePackageContents();
		theDbPackage.initializePackageContents();
		theDbkwdPackage.initializePackageContents();
		theAnnotationPackage.initializePackageContents();

		// Only the dev package is frozen here; the siblings are left as they are. freeze() marks
		// the finished metamodel as no longer expected to change, so no classifier should be added
		// to it afterwards.
		theDevPackage.freeze();

		return theDevPackage;
	}

	
	/**
	 * The classifier getters only return the handles filled by createPackageContents(); they do no
	 * lookup and no lazy creation.
	 */
	public EClass getConditionableKeyword() {
		return conditionableKeywordEClass;
	}

	public EClass getIConditionable() {
		return iConditionableEClass;
	}

	
	public EClass getDeviceFileLevel() {
		return deviceFileLevelEClass;
	}

	
	/**
	 * Feature getters index the class's own feature list, not its inherited features. Index 0 is
	 * the first create call made for deviceFileLevelEClass in createPackageContents(), the one
	 * given ID 8; reordering those create calls changes what every getter here returns.
	 */
	public EReference getDeviceFileLevel_Groups() {
		return (EReference)deviceFileLevelEClass.getEStructuralFeatures().get(0);
	}

	
	/**
	 * Index 1 is the second feature created for DeviceFileLevel (ID 9); the cast to EReference
	 * holds only because that call is createEReference.
	 */
	public EReference getDeviceFileLevel_IndicatorSets() {
		return (EReference)deviceFileLevelEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDeviceField() {
		return deviceFieldEClass;
	}

	
	/**
	 * DeviceField creates three features with IDs 15, 16 and 17; they land at local indices 0, 1
	 * and 2, which is why sampleText, positions and displayLength are read at 0, 1 and 2.
	 */
	public EReference getDeviceField_SampleText() {
		return (EReference)deviceFieldEClass.getEStructuralFeatures().get(0);
	}

	
	public EReference getDeviceField_Positions() {
		return (EReference)deviceFieldEClass.getEStructuralFeatures().get(1);
	}

	
	/**
	 * The EAttribute cast matches the third create call for DeviceField, a createEAttribute; if a
	 * cast here and the matching create call disagreed, the getter would throw ClassCastException
	 * when called.
	 */
	public EAttribute getDeviceField_DisplayLength() {
		return (EAttribute)deviceFieldEClass.getEStructuralFeatures().get(2);
	}

	public EClass getDspfField() {
		return dspfFieldEClass;
	}

	
	/**
	 * keyboardShift and SFLMSGFieldType are the two attributes created for DspfField, with IDs 18
	 * and 19, in that order.
	 */
	public EAttribute getDspfField_KeyboardShift() {
		return (EAttribute)dspfFieldEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getDspfField_SFLMSGFieldType() {
		return (EAttribute)dspfFieldEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDspfFileLevel() {
		return dspfFileLevelEClass;
	}

	
	/**
	 * DspfFileLevel has four attributes with IDs 10 to 13, read here at indices 0 to 3 in the
	 * order primaryDszName, primaryDsz, secondaryDszName, secondaryDsz.
	 */
	public EAttribute getDspfFileLevel_PrimaryDszName() {
		return (EAttribute)dspfFileLevelEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getDspfFileLevel_PrimaryDsz() {
		return (EAttribute)dspfFileLevelEClass.getEStructuralFeatures().get(1);
	}

	
	public EAttribute getDspfFileLevel_SecondaryDszName() {
		return (EAttribute)dspfFileLevelEClass.getEStructuralFeatures().get(2);
	}

	
	public EAttribute getDspfFileLevel_SecondaryDsz() {
		return (EAttribute)dspfFileLevelEClass.getEStructuralFeatures().get(3);
	}

	public EClass getDspfRecord() {
		return dspfRecordEClass;
	}

	
	/**
	 * DspfRecord mixes kinds: three references (IDs 8 to 10) are created first, then the type
	 * attribute (ID 11), so index 3 is the only one cast to EAttribute.
	 */
	public EReference getDspfRecord_HelpSpecs() {
		return (EReference)dspfRecordEClass.getEStructuralFeatures().get(0);
	}

	
	public EReference getDspfRecord_Window24x80() {
		return (EReference)dspfRecordEClass.getEStructuralFeatures().get(1);
	}

	
	public EReference getDspfRecord_Window27x132() {
		return (EReference)dspfRecordEClass.getEStructuralFeatures().get(2);
	}

	
	public EAttribute getDspfRecord_Type() {
		return (EAttribute)dspfRecordEClass.getEStructuralFeatures().get(3);
	}

	public EClass getHelpSpecification() {
		return helpSpecificationEClass;
	}

	
	/**
	 * HelpSpecification has six local features: four references at indices 0 to 3, then the
	 * boundary and exclude attributes at 4 and 5.
	 */
	public EReference getHelpSpecification_OrphanIndicatorCondition() {
		return (EReference)helpSpecificationEClass.getEStructuralFeatures().get(0);
	}

	
	public EReference getHelpSpecification_Content() {
		return (EReference)helpSpecificationEClass.getEStructuralFeatures().get(1);
	}

	
	public EReference getHelpSpecification_HelpArea24x80() {
		return (EReference)helpSpecificationEClass.getEStructuralFeatures().get(2);
	}

	
	public EReference getHelpSpecification_HelpArea27x132() {
		return (EReference)helpSpecificationEClass.getEStructuralFeatures().get(3);
	}

	
	public EAttribute getHelpSpecification_Boundary() {
		return (EAttribute)helpSpecificationEClass.getEStructuralFeatures().get(4);
	}

	
	public EAttribute getHelpSpecification_Exclude() {
		return (EAttribute)helpSpecificationEClass.getEStructuralFeatures().get(5);
	}

	public EClass getIndicatorCondition() {
		return indicatorConditionEClass;
	}

	
	/**
	 * IndicatorCondition has the sourceLocation reference (ID 1) at index 0 and the
	 * indicatorExpression attribute (ID 2) at index 1.
	 */
	public EReference getIndicatorCondition_SourceLocation() {
		return (EReference)indicatorConditionEClass.getEStructuralFeatures().get(0);
	}

	
	public EAttribute getIndicatorCondition_IndicatorExpression() {
		return (EAttribute)indicatorConditionEClass.getEStructuralFeatures().get(1);
	}

	public EClass getHelpContent() {
		return helpContentEClass;
	}

	public EClass getIPositionable() {
		return iPositionableEClass;
	}

	public EClass getConstantField() {
		return constantFieldEClass;
	}

	/**
	 * ConstantField declares its own positions reference apart from DeviceField's, so
	 * ConstantField_Positions and DeviceField_Positions are distinct EReference objects even
	 * though they have the same name, type and flags.
	 */
	public EReference getConstantField_DefiningKeyword() {
		return (EReference)constantFieldEClass.getEStructuralFeatures().get(0);
	}

	public EReference getConstantField_Positions() {
		return (EReference)constantFieldEClass.getEStructuralFeatures().get(1);
	}

	public EClass getDisplaySizeCondition() {
		return displaySizeConditionEClass;
	}

	/**
	 * DisplaySizeCondition has the line reference at index 0, then the index and negated
	 * attributes at 1 and 2.
	 */
	public EReference getDisplaySizeCondition_Line() {
		return (EReference)displaySizeConditionEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getDisplaySizeCondition_Index() {
		return (EAttribute)displaySizeConditionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getDisplaySizeCondition_Negated() {
		return (EAttribute)displaySizeConditionEClass.getEStructuralFeatures().get(2);
	}

	public EClass getCondition() {
		return conditionEClass;
	}

	public EClass getPrtfConstant() {
		return prtfConstantEClass;
	}

	public EClass getIPosition() {
		return iPositionEClass;
	}

	public EClass getDeviceRecord() {
		return deviceRecordEClass;
	}

	public EClass getFieldPosition() {
		return fieldPositionEClass;
	}

	/**
	 * FieldPosition has two references followed by the specRow and specCol attributes, read at
	 * indices 0 to 3.
	 */
	public EReference getFieldPosition_Line() {
		return (EReference)fieldPositionEClass.getEStructuralFeatures().get(0);
	}

	public EReference getFieldPosition_Condition() {
		return (EReference)fieldPositionEClass.getEStructuralFeatures().get(1);
	}

	public EAttribute getFieldPosition_SpecRow() {
		return (EAttribute)fieldPositionEClass.getEStructuralFeatures().get(2);
	}
	
	public EAttribute getFieldPosition_SpecCol() {
		return (EAttribute)fieldPositionEClass.getEStructuralFeatures().get(3);
	}
	
	public EClass getDspfFieldPosition() {
		return dspfFieldPositionEClass;
	}

	public EClass getPrtfFieldPosition() {
		return prtfFieldPositionEClass;
	}

	public EClass getPrtfField() {
		return prtfFieldEClass;
	}

	public EClass getPrtfFileLevel() {
		return prtfFileLevelEClass;
	}

	public EClass getIPositionableField() {
		return iPositionableFieldEClass;
	}

	public EClass getPrtfRecord() {
		return prtfRecordEClass;
	}

	public EClass getDspfConstant() {
		return dspfConstantEClass;
	}

	public EClass getDisplaySizeConditionableKeyword() {
		return displaySizeConditionableKeywordEClass;
	}

	public EClass getCoordinate() {
		return coordinateEClass;
	}

	/**
	 * Coordinate is given no supertypes in initializePackageContents(), and its two attributes use
	 * IDs 0 and 1, the same numbers as their local indices.
	 */
	public EAttribute getCoordinate_Row() {
		return (EAttribute)coordinateEClass.getEStructuralFeatures().get(0);
	}

	public EAttribute getCoordinate_Col() {
		return (EAttribute)coordinateEClass.getEStructuralFeatures().get(1);
	}

	public EClass getIDeviceField() {
		return iDeviceFieldEClass;
	}

	public EClass getIDspfField() {
		return iDspfFieldEClass;
	}

	public EClass getCheckAttributes() {
		return checkAttributesEClass;
	}

	public EClass getDisplayAttributes() {
		return displayAttributesEClass;
	}

	public EClass getConditionContainer() {
		return conditionContainerEClass;
	}

	/**
	 * ConditionContainer has a single local feature; classes that inherit from it, such as
	 * ConditionableKeyword and IDeviceField, share this same EReference among their inherited
	 * features rather than owning a copy.
	 */
	public EReference getConditionContainer_Condition() {
		return (EReference)conditionContainerEClass.getEStructuralFeatures().get(0);
	}

	/**
	 * The enum getters return handles whose literals are only added near the end of
	 * initializePackageContents().
	 */
	public EEnum getDevice() {
		return deviceEEnum;
	}

	public EEnum getRecordType() {
		return recordTypeEEnum;
	}

	public EEnum getWindowType() {
		return windowTypeEEnum;
	}

	public EEnum getHelpAreaType() {
		return helpAreaTypeEEnum;
	}

	public EEnum getKeyboardShift() {
		return keyboardShiftEEnum;
	}

	public EEnum getSFLMSGFieldType() {
		return sflmsgFieldTypeEEnum;
	}

	/**
	 * Returns the data type through which java.util.BitSet values, such as the indState parameter
	 * of IndicatorCondition.isSatisfiedBy, appear in the metamodel.
	 */
	public EDataType getBitSet() {
		return bitSetEDataType;
	}

	/**
	 * Casts the factory given to the base constructor; the private constructor passes
	 * DevFactory.eINSTANCE, so the cast holds for any instance made by init().
	 */
	public DevFactory getDevFactory() {
		return (DevFactory)getEFactoryInstance();
	}

	/**
	 * Per-instance guard for the first phase, separate from the static isInited used by init().
	 */
	private boolean isCreated = false;

	/**
	 * First setup phase. It allocates each classifier with its classifier ID and, right after each
	 * class, that class's empty feature slots with their feature IDs; names, types and bounds are
	 * filled in later by initializePackageContents().
	 */
	public void createPackageContents() {
		// The flag is set before any work, so a repeated call returns at once and never allocates
		// a second set of classifiers.
		if (isCreated) return;
		isCreated = true;

		// Classifier IDs run 0 to 31 for classes, 32 to 37 for enums and 38 for BitSet, each used
		// once, in the order the fields are assigned below.
		conditionableKeywordEClass = createEClass(0);

		iConditionableEClass = createEClass(1);

		deviceFileLevelEClass = createEClass(2);
		// The order of create calls under each class fixes the local index that the feature
		// getters above rely on; a new feature must be appended here and read at the matching
		// index in its getter.
		createEReference(deviceFileLevelEClass, 8);
		createEReference(deviceFileLevelEClass, 9);

		deviceFieldEClass = createEClass(3);
		createEReference(deviceFieldEClass, 15);
		createEReference(deviceFieldEClass, 16);
		createEAttribute(deviceFieldEClass, 17);

		dspfFieldEClass = createEClass(4);
		createEAttribute(dspfFieldEClass, 18);
		createEAttribute(dspfFieldEClass, 19);

		dspfFileLevelEClass = createEClass(5);
		createEAttribute(dspfFileLevelEClass, 10);
		createEAttribute(dspfFileLevelEClass, 11);
		createEAttribute(dspfFileLevelEClass, 12);
		createEAttribute(dspfFileLevelEClass, 13);

		// DspfRecord's feature IDs 8 to 11 reuse numbers also given to DeviceFileLevel and
		// DspfFileLevel features; feature IDs belong to a single class, so the same number in
		// different classes causes no clash.
		dspfRecordEClass = createEClass(6);
		createEReference(dspfRecordEClass, 8);
		createEReference(dspfRecordEClass, 9);
		createEReference(dspfRecordEClass, 10);
		createEAttribute(dspfRecordEClass, 11);

		helpSpecificationEClass = createEClass(7);
		createEReference(helpSpecificationEClass, 5);
		createEReference(helpSpecificationEClass, 6);
		createEReference(helpSpecificationEClass, 7);
		createEReference(helpSpecificationEClass, 8);
		createEAttribute(helpSpecificationEClass, 9);
		createEAttribute(helpSpecificationEClass, 10);

		indicatorConditionEClass = createEClass(8);
		createEReference(indicatorConditionEClass, 1);
		createEAttribute(indicatorConditionEClass, 2);

		helpContentEClass = createEClass(9);

		iPositionableEClass = createEClass(10);

		constantFieldEClass = createEClass(11);
		createEReference(constantFieldEClass, 7);
		createEReference(constantFieldEClass, 8);

		displaySizeConditionEClass = createEClass(12);
		createEReference(displaySizeConditionEClass, 1);
		createEAttribute(displaySizeConditionEClass, 2);
		createEAttribute(displaySizeConditionEClass, 3);

		conditionEClass = createEClass(13);

		prtfConstantEClass = createEClass(14);

		iPositionEClass = createEClass(15);

		deviceRecordEClass = createEClass(16);

		fieldPositionEClass = createEClass(17);
		// FieldPosition creates its two references before its two attributes, and the getters'
		// casts follow that order.
		createEReference(fieldPositionEClass, 1);
		createEReference(fieldPositionEClass, 2);
		createEAttribute(fieldPositionEClass, 3);
		createEAttribute(fieldPositionEClass, 4);

		dspfFieldPositionEClass = createEClass(18);

		prtfFieldPositionEClass = createEClass(19);

		prtfFieldEClass = createEClass(20);

		prtfFileLevelEClass = createEClass(21);

		iPositionableFieldEClass = createEClass(22);

		prtfRecordEClass = createEClass(23);

		dspfConstantEClass = createEClass(24);

		displaySizeConditionableKeywordEClass = createEClass(25);

		coordinateEClass = createEClass(26);
		createEAttribute(coordinateEClass, 0);
		createEAttribute(coordinateEClass, 1);

		iDeviceFieldEClass = createEClass(27);

		iDspfFieldEClass = createEClass(28);

		checkAttributesEClass = createEClass(29);

		displayAttributesEClass = createEClass(30);

		conditionContainerEClass = createEClass(31);
		createEReference(conditionContainerEClass, 0);

		// The enums come after all the classes and before the data type, continuing the classifier
		// ID sequence without gaps.
		deviceEEnum = createEEnum(32);
		recordTypeEEnum = createEEnum(33);
		windowTypeEEnum = createEEnum(34);
		helpAreaTypeEEnum = createEEnum(35);
		keyboardShiftEEnum = createEEnum(36);
		sflmsgFieldTypeEEnum = createEEnum(37);
	
		bitSetEDataType = createEDataType(38);
	}

	/**
	 * Per-instance guard for the second phase, checked independently of isCreated.
	 */
	private boolean isInitialized = false;

	/**
	 * Second setup phase, meant to run after createPackageContents() on this package and its
	 * siblings. It sets the package name, prefix and URI and nests the two keyword packages. It
	 * then declares supertypes and, class by class, sets the Java interface, the feature types and
	 * bounds, and the operation signatures, and finally fills the enums and the data type.
	 */
	public void initializePackageContents() {
		if (isInitialized) return;
		// Set first, so a repeat call does not add supertypes, operations or literals a second
		// time; those lists would otherwise gain duplicate entries.
		isInitialized = true;

		setName("dev"); //$NON-NLS-1$
		setNsPrefix("ibm.dds.dev"); //$NON-NLS-1$
		// Same URI as the one passed to the constructor, so lookups by URI and the package's own
		// nsURI agree.
		setNsURI("http:///com/ibm/etools/iseries/dds/dom/dev.ecore"); //$NON-NLS-1$

		// Plain casts with no fallback, unlike init(): each sibling must already be registered
		// under its URI when this method runs.
		DspkwdPackageImpl theDspkwdPackage = (DspkwdPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/dspkwd.ecore"); //$NON-NLS-1$
		PrtkwdPackageImpl thePrtkwdPackage = (PrtkwdPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/dev/prtkwd.ecore"); //$NON-NLS-1$
		DomPackageImpl theDomPackage = (DomPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom.ecore"); //$NON-NLS-1$
		// The annotation package supplies the WrittenRecord, RecordGroup, IndicatorSet and
		// SampleData types used by operations and references below.
		AnnotationPackageImpl theAnnotationPackage = (AnnotationPackageImpl)EPackage.Registry.INSTANCE.getEPackage("http:///com/ibm/etools/iseries/dds/dom/annotation.ecore"); //$NON-NLS-1$

		// The display and printer keyword packages become subpackages of dev; dom and annotation
		// are only referenced, not nested.
		getESubpackages().add(theDspkwdPackage);
		getESubpackages().add(thePrtkwdPackage);

		// Ecore allows several supertypes per class. ConditionableKeyword is both a dom Keyword
		// and a ConditionContainer, so through ConditionContainer it also gains the condition
		// reference and IConditionable's operations.
		conditionableKeywordEClass.getESuperTypes().add(theDomPackage.getKeyword());
		conditionableKeywordEClass.getESuperTypes().add(this.getConditionContainer());
		deviceFileLevelEClass.getESuperTypes().add(theDomPackage.getFileLevel());
		// DeviceField takes its data from dom NamedField and its positioning and conditioning from
		// IDeviceField, which in turn extends Field, IPositionableField and ConditionContainer
		// further down.
		deviceFieldEClass.getESuperTypes().add(theDomPackage.getNamedField());
		deviceFieldEClass.getESuperTypes().add(this.getIDeviceField());
		// DspfField inherits DeviceField's sampleText, positions and displayLength and adds the
		// IDspfField attribute getters.
		dspfFieldEClass.getESuperTypes().add(this.getDeviceField());
		dspfFieldEClass.getESuperTypes().add(this.getIDspfField());
		dspfFileLevelEClass.getESuperTypes().add(this.getDeviceFileLevel());
		dspfRecordEClass.getESuperTypes().add(this.getDeviceRecord());
		dspfRecordEClass.getESuperTypes().add(this.getIPositionable());
		// HelpSpecification is a dom statement that is also positionable and conditionable, so it
		// carries the IPositionable move and resize operations as well as IConditionable's
		// isActive.
		helpSpecificationEClass.getESuperTypes().add(theDomPackage.getDdsStatement());
		helpSpecificationEClass.getESuperTypes().add(this.getIPositionable());
		helpSpecificationEClass.getESuperTypes().add(this.getIConditionable());
		indicatorConditionEClass.getESuperTypes().add(this.getCondition());
		// HelpContent declares no features of its own; everything it stores comes through
		// ConditionableKeyword.
		helpContentEClass.getESuperTypes().add(this.getConditionableKeyword());
		// ConstantField reaches dom Field both directly and through IDeviceField, and it does not
		// extend DeviceField, so constants and named fields share only the IDeviceField side.
		constantFieldEClass.getESuperTypes().add(theDomPackage.getField());
		constantFieldEClass.getESuperTypes().add(this.getIDeviceField());
		displaySizeConditionEClass.getESuperTypes().add(this.getCondition());
		// Condition is the common base of IndicatorCondition and DisplaySizeCondition, and through
		// dom interfaces it is validatable and tied to a source location.
		conditionEClass.getESuperTypes().add(theDomPackage.getIValidatableDdsElement());
		conditionEClass.getESuperTypes().add(theDomPackage.getISourceLocatable());
		prtfConstantEClass.getESuperTypes().add(this.getConstantField());
		deviceRecordEClass.getESuperTypes().add(theDomPackage.getRecord());
		fieldPositionEClass.getESuperTypes().add(this.getIPosition());
		fieldPositionEClass.getESuperTypes().add(theDomPackage.getIValidatableDdsElement());
		// Display and printer positions both specialize FieldPosition; neither adds a feature, and
		// only DspfFieldPosition adds operations.
		dspfFieldPositionEClass.getESuperTypes().add(this.getFieldPosition());
		prtfFieldPositionEClass.getESuperTypes().add(this.getFieldPosition());
		prtfFieldEClass.getESuperTypes().add(this.getDeviceField());
		prtfFileLevelEClass.getESuperTypes().add(this.getDeviceFileLevel());
		iPositionableFieldEClass.getESuperTypes().add(this.getIPositionable());
		prtfRecordEClass.getESuperTypes().add(this.getDeviceRecord());
		dspfConstantEClass.getESuperTypes().add(this.getConstantField());
		dspfConstantEClass.getESuperTypes().add(this.getIDspfField());
		displaySizeConditionableKeywordEClass.getESuperTypes().add(this.getConditionableKeyword());
		// IDeviceField gathers the roles that DeviceField and ConstantField share: a dom Field
		// that can be positioned and can hold a condition.
		iDeviceFieldEClass.getESuperTypes().add(theDomPackage.getField());
		iDeviceFieldEClass.getESuperTypes().add(this.getIPositionableField());
		iDeviceFieldEClass.getESuperTypes().add(this.getConditionContainer());
		iDspfFieldEClass.getESuperTypes().add(this.getIDeviceField());
		// ConditionContainer extends IConditionable, which links keywords and fields to the
		// isConditioned, getCondition, setCondition and isActive operations.
		conditionContainerEClass.getESuperTypes().add(this.getIConditionable());

		// The three flags after the name are abstract, interface and a third flag;
		// ConditionableKeyword is neither abstract nor an interface, so it can be instantiated.
		initEClass(conditionableKeywordEClass, ConditionableKeyword.class, "ConditionableKeyword", false, false, true); //$NON-NLS-1$

		// IConditionable is both abstract and an interface, so it can only be mixed into other
		// classes; its operations exist here only as signatures.
		initEClass(iConditionableEClass, IConditionable.class, "IConditionable", true, true, true); //$NON-NLS-1$
		// Each addEOperation stores the new operation in op so the following addEParameter calls
		// attach to it, and op is simply overwritten by the next operation; a null return type, as
		// for setCondition, declares a void operation.
		EOperation op = addEOperation(iConditionableEClass, ecorePackage.getEBoolean(), "isConditioned");
		op = addEOperation(iConditionableEClass, null, "setCondition");
		addEParameter(op, this.getCondition(), "condition");
		op = addEOperation(iConditionableEClass, this.getCondition(), "getCondition");
		op = addEOperation(iConditionableEClass, ecorePackage.getEBoolean(), "isActive");
		addEParameter(op, theAnnotationPackage.getWrittenRecord(), "stateAtWrite");

		initEClass(deviceFileLevelEClass, DeviceFileLevel.class, "DeviceFileLevel", true, false, true); //$NON-NLS-1$
		// groups is unbounded (upper -1), containment, unique and ordered, with RecordGroup's
		// fileLevel reference as its opposite, so adding a group here also sets that group's
		// fileLevel back pointer.
		initEReference(getDeviceFileLevel_Groups(), theAnnotationPackage.getRecordGroup(), theAnnotationPackage.getRecordGroup_FileLevel(), "groups", null, 0, -1, DeviceFileLevel.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// indicatorSets has the same flags as groups but no opposite, so no back reference from
		// IndicatorSet is declared here.
		initEReference(getDeviceFileLevel_IndicatorSets(), theAnnotationPackage.getIndicatorSet(), null, "indicatorSets", null, 0, -1, DeviceFileLevel.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// getRecordGroup takes a group name and returns a RecordGroup; the lookup itself is coded
		// in the implementation class.
		op = addEOperation(deviceFileLevelEClass, theAnnotationPackage.getRecordGroup(), "getRecordGroup");
		addEParameter(op, ecorePackage.getEString(), "name");

		initEClass(deviceFieldEClass, DeviceField.class, "DeviceField", true, false, true); //$NON-NLS-1$
		// sampleText is many-valued but not containment, so the SampleData objects are only
		// pointed at, not owned through this reference.
		initEReference(getDeviceField_SampleText(), theAnnotationPackage.getSampleData(), null, "sampleText", null, 0, -1, DeviceField.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		// positions is containment but not unique (the seventh flag is false), so the list does
		// not reject equal entries.
		initEReference(getDeviceField_Positions(), this.getFieldPosition(), null, "positions", null, 0, -1, DeviceField.class, false, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		// displayLength is transient and volatile: it is not saved with the model and has no
		// stored field, so its value comes from code in the implementation class.
		initEAttribute(getDeviceField_DisplayLength(), ecorePackage.getEInt(), "displayLength", null, 0, 1, DeviceField.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$
		// formatData and createDefaultData are declared as signatures only; their behaviour lives
		// in the DeviceField implementation.
		op = addEOperation(deviceFieldEClass, ecorePackage.getEString(), "formatData");
		addEParameter(op, ecorePackage.getEString(), "data");
		op = addEOperation(deviceFieldEClass, ecorePackage.getEString(), "createDefaultData");

		initEClass(dspfFieldEClass, DspfField.class, "DspfField", false, false, true); //$NON-NLS-1$
		// keyboardShift is transient but not volatile: the object keeps the value, but it is left
		// out when the model is saved.
		initEAttribute(getDspfField_KeyboardShift(), this.getKeyboardShift(), "keyboardShift", null, 0, 1, DspfField.class, true, false, true, false, false, true, false, true); //$NON-NLS-1$
		// SFLMSGFieldType is unsettable (fourth flag true), so an attribute that was never set can
		// be told apart from one set to the enum's default literal.
		initEAttribute(getDspfField_SFLMSGFieldType(), this.getSFLMSGFieldType(), "SFLMSGFieldType", null, 0, 1, DspfField.class, false, false, true, true, false, true, false, true); //$NON-NLS-1$
		op = addEOperation(dspfFieldEClass, ecorePackage.getEBoolean(), "isSFLMSGField");

		initEClass(dspfFileLevelEClass, DspfFileLevel.class, "DspfFileLevel", false, false, true); //$NON-NLS-1$
		// Defaults are given as literal strings: primaryDszName defaults to *DS3 and primaryDsz to
		// Device's DSZ_24X80 literal. All four attributes are transient and volatile, so none of
		// them is saved with the model.
		initEAttribute(getDspfFileLevel_PrimaryDszName(), ecorePackage.getEString(), "primaryDszName", "*DS3", 0, 1, DspfFileLevel.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getDspfFileLevel_PrimaryDsz(), this.getDevice(), "primaryDsz", "DSZ_24X80", 0, 1, DspfFileLevel.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		initEAttribute(getDspfFileLevel_SecondaryDszName(), ecorePackage.getEString(), "secondaryDszName", null, 0, 1, DspfFileLevel.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getDspfFileLevel_SecondaryDsz(), this.getDevice(), "secondaryDsz", "null", 0, 1, DspfFileLevel.class, true, true, true, false, false, true, false, true); //$NON-NLS-1$ //$NON-NLS-2$
		op = addEOperation(dspfFileLevelEClass, ecorePackage.getEBoolean(), "isSecondaryDszSpecified");

		initEClass(dspfRecordEClass, DspfRecord.class, "DspfRecord", false, false, true); //$NON-NLS-1$
		// helpSpecs is DspfRecord's only containment reference; the two window references are
		// transient, volatile and do not resolve proxies, so they hold no stored link of their
		// own.
		initEReference(getDspfRecord_HelpSpecs(), this.getHelpSpecification(), null, "helpSpecs", null, 0, -1, DspfRecord.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getDspfRecord_Window24x80(), theDspkwdPackage.getWINDOW(), null, "window24x80", null, 0, 1, DspfRecord.class, true, true, true, false, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getDspfRecord_Window27x132(), theDspkwdPackage.getWINDOW(), null, "window27x132", null, 0, 1, DspfRecord.class, true, true, true, false, false, false, false, false, true); //$NON-NLS-1$
		// type is an ordinary persisted enum attribute using RecordType.
		initEAttribute(getDspfRecord_Type(), this.getRecordType(), "type", null, 0, 1, DspfRecord.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// The window operations take a Device argument to pick a window, while the fixed SLNO
		// queries below take no arguments.
		op = addEOperation(dspfRecordEClass, this.getWindowType(), "getWindowType");
		op = addEOperation(dspfRecordEClass, theDspkwdPackage.getWINDOW(), "getWindow");
		addEParameter(op, this.getDevice(), "idx");
		op = addEOperation(dspfRecordEClass, null, "setWindow");
		addEParameter(op, this.getDevice(), "idx");
		addEParameter(op, theDspkwdPackage.getWINDOW(), "newInfo");
		op = addEOperation(dspfRecordEClass, theDspkwdPackage.getWINDOW(), "getDefinitionWindow");
		addEParameter(op, this.getDevice(), "device");
		op = addEOperation(dspfRecordEClass, ecorePackage.getEBoolean(), "isFixedSlnoSpecified");
		op = addEOperation(dspfRecordEClass, ecorePackage.getEInt(), "getFixedSlnoIncrement");

		initEClass(helpSpecificationEClass, HelpSpecification.class, "HelpSpecification", false, false, true); //$NON-NLS-1$
		// orphanIndicatorCondition is contained by the help specification, while content only
		// points at a HelpContent keyword without owning it.
		initEReference(getHelpSpecification_OrphanIndicatorCondition(), this.getIndicatorCondition(), null, "orphanIndicatorCondition", null, 0, 1, HelpSpecification.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getHelpSpecification_Content(), this.getHelpContent(), null, "content", null, 0, 1, HelpSpecification.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		// The two help-area references repeat the transient, volatile shape of the record's window
		// references and are paired with getHelpArea and setHelpArea, which take a Device.
		initEReference(getHelpSpecification_HelpArea24x80(), theDspkwdPackage.getHLPARA(), null, "helpArea24x80", null, 0, 1, HelpSpecification.class, true, true, true, false, false, false, false, false, true); //$NON-NLS-1$
		initEReference(getHelpSpecification_HelpArea27x132(), theDspkwdPackage.getHLPARA(), null, "helpArea27x132", null, 0, 1, HelpSpecification.class, true, true, true, false, false, false, false, false, true); //$NON-NLS-1$
		// boundary and exclude are persisted booleans with no default string, so they start at the
		// EBoolean default of false.
		initEAttribute(getHelpSpecification_Boundary(), ecorePackage.getEBoolean(), "boundary", null, 0, 1, HelpSpecification.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getHelpSpecification_Exclude(), ecorePackage.getEBoolean(), "exclude", null, 0, 1, HelpSpecification.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		op = addEOperation(helpSpecificationEClass, theDspkwdPackage.getHLPARA(), "getHelpArea");
		addEParameter(op, this.getDevice(), "idx");
		op = addEOperation(helpSpecificationEClass, null, "setHelpArea");
		addEParameter(op, this.getDevice(), "idx");
		addEParameter(op, theDspkwdPackage.getHLPARA(), "newArea");

		initEClass(indicatorConditionEClass, IndicatorCondition.class, "IndicatorCondition", false, false, true); //$NON-NLS-1$
		// sourceLocation is contained; indicatorExpression is volatile but not transient, so it is
		// still saved although its value is supplied by code rather than a stored field.
		initEReference(getIndicatorCondition_SourceLocation(), theDomPackage.getSourceLocation(), null, "sourceLocation", null, 0, 1, IndicatorCondition.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getIndicatorCondition_IndicatorExpression(), ecorePackage.getEString(), "indicatorExpression", null, 0, 1, IndicatorCondition.class, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// getBitSet() already returns a usable object here even though initEDataType runs at the
		// end of this method, because the data type was allocated in the first phase.
		op = addEOperation(indicatorConditionEClass, ecorePackage.getEBoolean(), "isSatisfiedBy");
		addEParameter(op, this.getBitSet(), "indState");

		// HelpContent is abstract; path, object and offset are exposed only as get/set operations,
		// so they do not appear among its structural features.
		initEClass(helpContentEClass, HelpContent.class, "HelpContent", true, false, true); //$NON-NLS-1$
		op = addEOperation(helpContentEClass, ecorePackage.getEString(), "getPath");
		op = addEOperation(helpContentEClass, null, "setPath");
		addEParameter(op, ecorePackage.getEString(), "path");
		op = addEOperation(helpContentEClass, ecorePackage.getEString(), "getObject");
		op = addEOperation(helpContentEClass, null, "setObject");
		addEParameter(op, ecorePackage.getEString(), "object");
		op = addEOperation(helpContentEClass, ecorePackage.getEString(), "getOffset");
		op = addEOperation(helpContentEClass, null, "setOffset");
		addEParameter(op, ecorePackage.getEString(), "offset");

		// getPosition is declared twice, with and without a Device argument, and Ecore keeps both;
		// move, resize and moveAndResize all end with a Device and a synchAllDevices flag.
		initEClass(iPositionableEClass, IPositionable.class, "IPositionable", true, true, true); //$NON-NLS-1$
		op = addEOperation(iPositionableEClass, this.getIPosition(), "getPosition");
		addEParameter(op, this.getDevice(), "device");
		op = addEOperation(iPositionableEClass, this.getIPosition(), "getPosition");
		op = addEOperation(iPositionableEClass, null, "move");
		addEParameter(op, ecorePackage.getEInt(), "x");
		addEParameter(op, ecorePackage.getEInt(), "y");
		addEParameter(op, this.getDevice(), "device");
		addEParameter(op, ecorePackage.getEBoolean(), "synchAllDevices");
		op = addEOperation(iPositionableEClass, null, "resize");
		addEParameter(op, ecorePackage.getEInt(), "width");
		addEParameter(op, ecorePackage.getEInt(), "height");
		addEParameter(op, this.getDevice(), "device");
		addEParameter(op, ecorePackage.getEBoolean(), "synchAllDevices");
		op = addEOperation(iPositionableEClass, null, "moveAndResize");
		addEParameter(op, ecorePackage.getEInt(), "x");
		addEParameter(op, ecorePackage.getEInt(), "y");
		addEParameter(op, ecorePackage.getEInt(), "width");
		addEParameter(op, ecorePackage.getEInt(), "height");
		addEParameter(op, this.getDevice(), "device");
		addEParameter(op, ecorePackage.getEBoolean(), "synchAllDevices");
		op = addEOperation(iPositionableEClass, null, "setPosition");
		addEParameter(op, this.getIPosition(), "position");

		// ConstantField is abstract; PrtfConstant and DspfConstant are its concrete subclasses in
		// this package.
		initEClass(constantFieldEClass, ConstantField.class, "ConstantField", true, false, true); //$NON-NLS-1$
		// definingKeyword points at a ConditionableKeyword without owning it; positions repeats
		// DeviceField's containment, non-unique shape.
		initEReference(getConstantField_DefiningKeyword(), this.getConditionableKeyword(), null, "definingKeyword", null, 0, 1, ConstantField.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getConstantField_Positions(), this.getFieldPosition(), null, "positions", null, 0, -1, ConstantField.class, false, false, true, true, false, false, false, false, true); //$NON-NLS-1$
		op = addEOperation(constantFieldEClass, ecorePackage.getEString(), "getDisplayedText");
		op = addEOperation(constantFieldEClass, ecorePackage.getEBoolean(), "isDefiningKeyword");
		addEParameter(op, theDomPackage.getKeyword(), "keyword");
		op = addEOperation(constantFieldEClass, ecorePackage.getEBoolean(), "isTextConstant");
		op = addEOperation(constantFieldEClass, ecorePackage.getEBoolean(), "isDateConstant");
		op = addEOperation(constantFieldEClass, ecorePackage.getEBoolean(), "isMessageConstant");
		op = addEOperation(constantFieldEClass, ecorePackage.getEBoolean(), "isTimeConstant");

		initEClass(displaySizeConditionEClass, DisplaySizeCondition.class, "DisplaySizeCondition", false, false, true); //$NON-NLS-1$
		// line has lower and upper bound 1, so a DisplaySizeCondition is declared to reference
		// exactly one DdsLine, without owning it.
		initEReference(getDisplaySizeCondition_Line(), theDomPackage.getDdsLine(), null, "line", null, 1, 1, DisplaySizeCondition.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getDisplaySizeCondition_Index(), this.getDevice(), "index", null, 0, 1, DisplaySizeCondition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getDisplaySizeCondition_Negated(), ecorePackage.getEBoolean(), "negated", null, 0, 1, DisplaySizeCondition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		// DisplaySizeCondition declares isSatisfiedBy taking a Device, alongside the isSatisfiedBy
		// taking a WrittenRecord that it inherits from Condition.
		op = addEOperation(displaySizeConditionEClass, ecorePackage.getEBoolean(), "isSatisfiedBy");
		addEParameter(op, this.getDevice(), "dev");

		// Condition is abstract; its only declared operation tests it against a written-record
		// context from the annotation package.
		initEClass(conditionEClass, Condition.class, "Condition", true, false, true); //$NON-NLS-1$
		op = addEOperation(conditionEClass, ecorePackage.getEBoolean(), "isSatisfiedBy");
		addEParameter(op, theAnnotationPackage.getWrittenRecord(), "writeContext");

		initEClass(prtfConstantEClass, PrtfConstant.class, "PrtfConstant", false, false, true); //$NON-NLS-1$
		op = addEOperation(prtfConstantEClass, ecorePackage.getEBoolean(), "isPageConstant");

		// IPosition is an interface with no structural features; row, column and device are
		// exposed only through operations, and its move takes deltaX and deltaY rather than
		// absolute coordinates.
		initEClass(iPositionEClass, IPosition.class, "IPosition", true, true, true); //$NON-NLS-1$
		op = addEOperation(iPositionEClass, this.getDisplaySizeCondition(), "getDisplaySizeCondition");
		op = addEOperation(iPositionEClass, ecorePackage.getEInt(), "getRow");
		op = addEOperation(iPositionEClass, null, "setRow");
		addEParameter(op, ecorePackage.getEInt(), "newRow");
		op = addEOperation(iPositionEClass, ecorePackage.getEInt(), "getCol");
		op = addEOperation(iPositionEClass, null, "setCol");
		addEParameter(op, ecorePackage.getEInt(), "newCol");
		op = addEOperation(iPositionEClass, this.getDevice(), "getDevice");
		op = addEOperation(iPositionEClass, null, "setDevice");
		addEParameter(op, this.getDevice(), "newDevice");
		op = addEOperation(iPositionEClass, null, "move");
		addEParameter(op, ecorePackage.getEInt(), "deltaX");
		addEParameter(op, ecorePackage.getEInt(), "deltaY");

		// DeviceRecord's move, resize and moveAndResize mirror IPositionable's but take the item
		// to act on as the first parameter; getFieldsOrderedByPosition returns the dom SortedList
		// type.
		initEClass(deviceRecordEClass, DeviceRecord.class, "DeviceRecord", true, false, true); //$NON-NLS-1$
		op = addEOperation(deviceRecordEClass, null, "move");
		addEParameter(op, this.getIPositionable(), "item");
		addEParameter(op, ecorePackage.getEInt(), "x");
		addEParameter(op, ecorePackage.getEInt(), "y");
		addEParameter(op, this.getDevice(), "device");
		addEParameter(op, ecorePackage.getEBoolean(), "synchAllDevices");
		op = addEOperation(deviceRecordEClass, null, "resize");
		addEParameter(op, this.getIPositionable(), "item");
		addEParameter(op, ecorePackage.getEInt(), "width");
		addEParameter(op, ecorePackage.getEInt(), "height");
		addEParameter(op, this.getDevice(), "device");
		addEParameter(op, ecorePackage.getEBoolean(), "synchAllDevices");
		op = addEOperation(deviceRecordEClass, null, "moveAndResize");
		addEParameter(op, this.getIPositionable(), "item");
		addEParameter(op, ecorePackage.getEInt(), "x");
		addEParameter(op, ecorePackage.getEInt(), "y");
		addEParameter(op, ecorePackage.getEInt(), "width");
		addEParameter(op, ecorePackage.getEInt(), "height");
		addEParameter(op, this.getDevice(), "device");
		addEParameter(op, ecorePackage.getEBoolean(), "synchAllDevices");
		op = addEOperation(deviceRecordEClass, theDomPackage.getSortedList(), "getFieldsOrderedByPosition");

		// condition is 1..1 and containment, so each FieldPosition owns exactly one
		// DisplaySizeCondition, while line is an optional reference that does not own its DdsLine.
		initEClass(fieldPositionEClass, FieldPosition.class, "FieldPosition", false, false, true); //$NON-NLS-1$
		initEReference(getFieldPosition_Line(), theDomPackage.getDdsLine(), null, "line", null, 0, 1, FieldPosition.class, false, false, true, false, false, false, true, false, true); //$NON-NLS-1$
		initEReference(getFieldPosition_Condition(), this.getDisplaySizeCondition(), null, "condition", null, 1, 1, FieldPosition.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$
		// specRow and specCol are stored as strings, unlike Coordinate's int row and col, and sit
		// beside the isRelativeRow and isRelativeColumn queries.
		initEAttribute(getFieldPosition_SpecRow(), ecorePackage.getEString(), "specRow", null, 0, 1, FieldPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getFieldPosition_SpecCol(), ecorePackage.getEString(), "specCol", null, 0, 1, FieldPosition.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		op = addEOperation(fieldPositionEClass, ecorePackage.getEBoolean(), "isRelativeColumn");
		op = addEOperation(fieldPositionEClass, ecorePackage.getEBoolean(), "isRelativeRow");

		initEClass(dspfFieldPositionEClass, DspfFieldPosition.class, "DspfFieldPosition", false, false, true); //$NON-NLS-1$
		// DspfFieldPosition adds only a row getter and setter named for SLNO; it declares no
		// stored feature.
		op = addEOperation(dspfFieldPositionEClass, ecorePackage.getEInt(), "getRowWithSlno");
		op = addEOperation(dspfFieldPositionEClass, null, "setRowWithSlno");
		addEParameter(op, ecorePackage.getEInt(), "row");

		// PrtfFieldPosition, PrtfField, PrtfFileLevel and PrtfRecord are concrete but add neither
		// features nor operations here; each differs from its base only by type.
		initEClass(prtfFieldPositionEClass, PrtfFieldPosition.class, "PrtfFieldPosition", false, false, true); //$NON-NLS-1$

		initEClass(prtfFieldEClass, PrtfField.class, "PrtfField", false, false, true); //$NON-NLS-1$

		initEClass(prtfFileLevelEClass, PrtfFileLevel.class, "PrtfFileLevel", false, false, true); //$NON-NLS-1$

		// This setPosition takes row, column and Device, while IPositionable.setPosition takes an
		// IPosition; getFieldPosition is again declared with and without a Device.
		initEClass(iPositionableFieldEClass, IPositionableField.class, "IPositionableField", true, true, true); //$NON-NLS-1$
		op = addEOperation(iPositionableFieldEClass, null, "setPosition");
		addEParameter(op, ecorePackage.getEInt(), "row");
		addEParameter(op, ecorePackage.getEInt(), "col");
		addEParameter(op, this.getDevice(), "device");
		op = addEOperation(iPositionableFieldEClass, this.getFieldPosition(), "getFieldPosition");
		op = addEOperation(iPositionableFieldEClass, this.getFieldPosition(), "getFieldPosition");
		addEParameter(op, this.getDevice(), "device");
		op = addEOperation(iPositionableFieldEClass, this.getIPositionableField(), "getPreviousField");
		op = addEOperation(iPositionableFieldEClass, ecorePackage.getEBoolean(), "isSecondaryPositionSpecified");

		initEClass(prtfRecordEClass, PrtfRecord.class, "PrtfRecord", false, false, true); //$NON-NLS-1$

		initEClass(dspfConstantEClass, DspfConstant.class, "DspfConstant", false, false, true); //$NON-NLS-1$
		// DspfConstant adds three boolean kind queries to the ones ConstantField already declares.
		op = addEOperation(dspfConstantEClass, ecorePackage.getEBoolean(), "isHtmlConstant");
		op = addEOperation(dspfConstantEClass, ecorePackage.getEBoolean(), "isUserConstant");
		op = addEOperation(dspfConstantEClass, ecorePackage.getEBoolean(), "isSystemConstant");

		initEClass(displaySizeConditionableKeywordEClass, DisplaySizeConditionableKeyword.class, "DisplaySizeConditionableKeyword", false, false, true); //$NON-NLS-1$
		// DisplaySizeConditionableKeyword declares its display-size condition accessors and
		// setDevice as operations only; its one stored feature is the condition inherited through
		// ConditionContainer.
		op = addEOperation(displaySizeConditionableKeywordEClass, this.getDisplaySizeCondition(), "getDisplaySizeCondition");
		op = addEOperation(displaySizeConditionableKeywordEClass, null, "setDisplaySizeCondition");
		addEParameter(op, this.getDisplaySizeCondition(), "newDisplaySizeCondition");
		op = addEOperation(displaySizeConditionableKeywordEClass, null, "setDevice");
		addEParameter(op, this.getDevice(), "newDevice");

		// Coordinate is a concrete class with two int attributes and no supertypes.
		initEClass(coordinateEClass, Coordinate.class, "Coordinate", false, false, true); //$NON-NLS-1$
		initEAttribute(getCoordinate_Row(), ecorePackage.getEInt(), "row", null, 0, 1, Coordinate.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$
		initEAttribute(getCoordinate_Col(), ecorePackage.getEInt(), "col", null, 0, 1, Coordinate.class, false, false, true, false, false, true, false, true); //$NON-NLS-1$

		// IDeviceField declares nothing of its own; it serves as a type grouping the roles it
		// inherits.
		initEClass(iDeviceFieldEClass, IDeviceField.class, "IDeviceField", true, true, true); //$NON-NLS-1$

		initEClass(iDspfFieldEClass, IDspfField.class, "IDspfField", true, true, true); //$NON-NLS-1$
		// IDspfField exposes check and display attributes as operations returning those two
		// classes, which themselves declare nothing here.
		op = addEOperation(iDspfFieldEClass, this.getCheckAttributes(), "getCheckAttributes");
		op = addEOperation(iDspfFieldEClass, this.getDisplayAttributes(), "getDisplayAttributes");

		initEClass(checkAttributesEClass, CheckAttributes.class, "CheckAttributes", false, false, true); //$NON-NLS-1$

		initEClass(displayAttributesEClass, DisplayAttributes.class, "DisplayAttributes", false, false, true); //$NON-NLS-1$

		// condition is optional (0..1) and contained, so each container owns at most one
		// Condition.
		initEClass(conditionContainerEClass, ConditionContainer.class, "ConditionContainer", true, true, true); //$NON-NLS-1$
		initEReference(getConditionContainer_Condition(), this.getCondition(), null, "condition", null, 0, 1, ConditionContainer.class, false, false, true, true, false, false, true, false, true); //$NON-NLS-1$

		// The order of these calls sets the order of each enum's literal list; the literals
		// themselves, names and values included, come from the Java enum classes.
		initEEnum(deviceEEnum, Device.class, "Device"); //$NON-NLS-1$
		addEEnumLiteral(deviceEEnum, Device.DSZ_BOTH_LITERAL);
		addEEnumLiteral(deviceEEnum, Device.DSZ_24X80_LITERAL);
		addEEnumLiteral(deviceEEnum, Device.DSZ_27X132_LITERAL);
		addEEnumLiteral(deviceEEnum, Device.PRT_LITERAL);
		addEEnumLiteral(deviceEEnum, Device.WEB_LITERAL);

		// RecordType has seven literals and is the type of DspfRecord.type.
		initEEnum(recordTypeEEnum, RecordType.class, "RecordType"); //$NON-NLS-1$
		addEEnumLiteral(recordTypeEEnum, RecordType.DEFAULT_LITERAL);
		addEEnumLiteral(recordTypeEEnum, RecordType.SFLCTL_LITERAL);
		addEEnumLiteral(recordTypeEEnum, RecordType.SFLMSGCTL_LITERAL);
		addEEnumLiteral(recordTypeEEnum, RecordType.SFL_LITERAL);
		addEEnumLiteral(recordTypeEEnum, RecordType.SFLMSG_LITERAL);
		addEEnumLiteral(recordTypeEEnum, RecordType.MNUBAR_LITERAL);
		addEEnumLiteral(recordTypeEEnum, RecordType.USRDFN_LITERAL);

		// WindowType is the return type of DspfRecord.getWindowType.
		initEEnum(windowTypeEEnum, WindowType.class, "WindowType"); //$NON-NLS-1$
		addEEnumLiteral(windowTypeEEnum, WindowType.WT_NONE_LITERAL);
		addEEnumLiteral(windowTypeEEnum, WindowType.WT_WINDOW_LITERAL);
		addEEnumLiteral(windowTypeEEnum, WindowType.WT_PULLDOWN_LITERAL);

		initEEnum(helpAreaTypeEEnum, HelpAreaType.class, "HelpAreaType"); //$NON-NLS-1$
		addEEnumLiteral(helpAreaTypeEEnum, HelpAreaType.RECTANGLE_LITERAL);
		addEEnumLiteral(helpAreaTypeEEnum, HelpAreaType.FIELD_NAME_LITERAL);
		addEEnumLiteral(helpAreaTypeEEnum, HelpAreaType.FIELD_ID_LITERAL);
		addEEnumLiteral(helpAreaTypeEEnum, HelpAreaType.RECORD_LITERAL);
		addEEnumLiteral(helpAreaTypeEEnum, HelpAreaType.NONE_LITERAL);

		// KeyboardShift has nine literals and types DspfField.keyboardShift.
		initEEnum(keyboardShiftEEnum, KeyboardShift.class, "KeyboardShift"); //$NON-NLS-1$
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.ALPHANUMERIC_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.ALPHABETIC_ONLY_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.NUMERIC_ONLY_CHAR_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.KATAKANA_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.NUMERIC_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.INHIBIT_KEYBOARD_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.DIGITS_ONLY_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.SIGNED_NUMERIC_LITERAL);
		addEEnumLiteral(keyboardShiftEEnum, KeyboardShift.NUMERIC_ONLY_LITERAL);

		// SFLMSGFieldType types the unsettable attribute of the same name on DspfField.
		initEEnum(sflmsgFieldTypeEEnum, SFLMSGFieldType.class, "SFLMSGFieldType"); //$NON-NLS-1$
		addEEnumLiteral(sflmsgFieldTypeEEnum, SFLMSGFieldType.SFLMSGKEY_LITERAL);
		addEEnumLiteral(sflmsgFieldTypeEEnum, SFLMSGFieldType.SFLPGMQ_LITERAL);

		// BitSet maps to java.util.BitSet and is registered as serializable (fourth argument
		// true).
		initEDataType(bitSetEDataType, java.util.BitSet.class, "BitSet", true, false); //$NON-NLS-1$
	}
}
