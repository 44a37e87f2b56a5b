/*
 * Declares the EMF metadata of the dev part of the DDS model. It gives the namespace constants,
 * integer feature IDs for display records, field positions and help content, and accessors for
 * each class, reference, attribute, enumeration and data type. Reflective EMF code and change
 * notifications use these to identify a feature without calling its typed getter. The factory that
 * builds the objects is reached from here as well.
 */
package com.ibm.etools.iseries.dds.dom.dev;

import com.ibm.etools.iseries.dds.dom.dev.impl.DevPackageImpl;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * The package of the DDS model's dev classes: their metadata, feature IDs and factory.
 */
public interface DevPackage extends EPackage {

	/**
	 * The name, namespace URI and prefix identify this package in EMF's package registry and in
	 * serialized models, so changing them stops stored models from resolving to these classes.
	 */
	String eNAME = "dev"; //$NON-NLS-1$
	String eNS_URI = "http:///com/ibm/etools/iseries/dds/dom/dev.ecore"; //$NON-NLS-1$
	String eNS_PREFIX = "ibm.dds.dev"; //$NON-NLS-1$
	/**
	 * Obtained once from DevPackageImpl.init() when the interface is first used; every reference
	 * to DevPackage.eINSTANCE shares it.
	 */
	DevPackage eINSTANCE = DevPackageImpl.init();

	/**
	 * The feature IDs of a display record, declared out of order but covering 0 to 11 with no gap
	 * or repeat. EMF uses an ID as the index of a feature within its class, so each number must
	 * match the feature order in the metamodel.
	 */
	int DSPF_RECORD__ANNOTATION_CONTAINER = 1;
	int DSPF_RECORD__COMMENT_CONTAINER = 2;
	int DSPF_RECORD__FIELDS = 6;
	int DSPF_RECORD__FILE = 5;
	int DSPF_RECORD__HELP_SPECS = 8;
	int DSPF_RECORD__IN_ERROR = 0;
	int DSPF_RECORD__KEYWORD_CONTAINER = 3;
	int DSPF_RECORD__LINE = 4;
	int DSPF_RECORD__NAME = 7;
	int DSPF_RECORD__TYPE = 11;
	int DSPF_RECORD__WINDOW24X80 = 9;
	int DSPF_RECORD__WINDOW27X132 = 10;
	/**
	 * The field position IDs run from 0 to 4, and the help content IDs below run from 0 to 7, each
	 * without a gap.
	 */
	int FIELD_POSITION__CONDITION = 2;
	int FIELD_POSITION__IN_ERROR = 0;
	int FIELD_POSITION__LINE = 1;
	int FIELD_POSITION__SPEC_COL = 4;
	int FIELD_POSITION__SPEC_ROW = 3;
	int HELP_CONTENT__CONDITION = 7;
	int HELP_CONTENT__DDS_STRING = 2;
	int HELP_CONTENT__ID = 4;
	int HELP_CONTENT__IMPLICIT = 6;
	int HELP_CONTENT__INHERITED = 5;
	int HELP_CONTENT__IN_ERROR = 0;
	int HELP_CONTENT__PARMS = 3;
	int HELP_CONTENT__SOURCE_LOCATION = 1;

	/**
	 * Each getX returns the EClass of a model type. Each getX_Y returns the reference or attribute
	 * Y of that type, for reflective get, set and notification checks.
	 */
	EClass getConditionableKeyword();

	EClass getIConditionable();

	EClass getDeviceFileLevel();

	EReference getDeviceFileLevel_Groups();

	EReference getDeviceFileLevel_IndicatorSets();

	EClass getDeviceField();

	EReference getDeviceField_SampleText();

	EReference getDeviceField_Positions();

	EAttribute getDeviceField_DisplayLength();

	EClass getDspfField();

	EAttribute getDspfField_KeyboardShift();

	EAttribute getDspfField_SFLMSGFieldType();

	EClass getDspfFileLevel();

	EAttribute getDspfFileLevel_PrimaryDszName();

	EAttribute getDspfFileLevel_PrimaryDsz();

	EAttribute getDspfFileLevel_SecondaryDszName();

	EAttribute getDspfFileLevel_SecondaryDsz();

	EClass getDspfRecord();

	EReference getDspfRecord_HelpSpecs();

	EReference getDspfRecord_Window24x80();

	EReference getDspfRecord_Window27x132();

	EAttribute getDspfRecord_Type();

	EClass getHelpSpecification();

	EReference getHelpSpecification_OrphanIndicatorCondition();

	EReference getHelpSpecification_Content();

	EReference getHelpSpecification_HelpArea24x80();

	EReference getHelpSpecification_HelpArea27x132();

	EAttribute getHelpSpecification_Boundary();

	EAttribute getHelpSpecification_Exclude();

	EClass getIndicatorCondition();

	EReference getIndicatorCondition_SourceLocation();

	EAttribute getIndicatorCondition_IndicatorExpression();

	EClass getHelpContent();

	EClass getIPositionable();

	EClass getConstantField();

	EReference getConstantField_DefiningKeyword();

	EReference getConstantField_Positions();

	EClass getDisplaySizeCondition();

	EReference getDisplaySizeCondition_Line();

	EAttribute getDisplaySizeCondition_Index();

	EAttribute getDisplaySizeCondition_Negated();

	EClass getCondition();

	EClass getPrtfConstant();

	EClass getIPosition();

	EClass getDeviceRecord();

	EClass getFieldPosition();

	EReference getFieldPosition_Line();

	EReference getFieldPosition_Condition();

	EAttribute getFieldPosition_SpecRow();

	EAttribute getFieldPosition_SpecCol();

	EClass getDspfFieldPosition();

	EClass getPrtfFieldPosition();

	EClass getPrtfField();

	EClass getPrtfFileLevel();

	EClass getIPositionableField();

	EClass getPrtfRecord();

	EClass getDspfConstant();

	EClass getDisplaySizeConditionableKeyword();

	EClass getCoordinate();

	EAttribute getCoordinate_Row();

	EAttribute getCoordinate_Col();

	EClass getIDeviceField();

	EClass getIDspfField();

	EClass getCheckAttributes();

	EClass getDisplayAttributes();

	EClass getConditionContainer();

	EReference getConditionContainer_Condition();

	/**
	 * The enumerations come next, then BitSet registered as a data type, which lets a feature hold
	 * indicator states.
	 */
	EEnum getDevice();

	EEnum getRecordType();

	EEnum getWindowType();

	EEnum getHelpAreaType();

	EEnum getKeyboardShift();

	EEnum getSFLMSGFieldType();

	EDataType getBitSet();

	/**
	 * Returns the factory that creates instances of the classes described here.
	 */
	DevFactory getDevFactory();

}
