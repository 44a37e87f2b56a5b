package com.ibm.etools.msg.msgvalidation.impl;

import com.ibm.etools.msg.msgvalidation.MRRuleCoExistKind;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleCoExistenceConstraints;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessage;
import com.ibm.etools.msg.msgvalidation.MRRuleDeployMessageSet;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRuleMessageLevel;
import com.ibm.etools.msg.msgvalidation.MRRuleType;
import com.ibm.etools.msg.msgvalidation.MRRuleValidValues;
import com.ibm.etools.msg.msgvalidation.MRRuleValueConstraint;
import com.ibm.etools.msg.msgvalidation.MRRuleValueRangeConstraint;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployCoExistence;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployDependentElements;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployMultiElement;
import com.ibm.etools.msg.msgvalidation.MRRulesDeployValidValues;
import com.ibm.etools.msg.msgvalidation.MSGValidationFactory;
import com.ibm.etools.msg.msgvalidation.MSGValidationPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class MSGValidationFactoryImpl extends EFactoryImpl implements MSGValidationFactory {
	/**
	 * Creates an instance of the factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MSGValidationFactoryImpl() {
		super();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public EObject create(EClass eClass) {
		// the cases are the classifier IDs of the model's concrete classes
		switch (eClass.getClassifierID()) {
		case 0:
			return createMRRuleCoExistence();
		case 1:
			return createMRRuleMessageCoExistence();
		case 3:
			return createMRRuleValueConstraint();
		case 4:
			return createMRRuleValueRangeConstraint();
		case 5:
			return createMRRuleCoExistenceConstraints();
		case 9:
			return createMRRuleType();
		case 10:
			return createMRRulesDeployCoExistence();
		case 11:
			return createMRRulesDeployMultiElement();
		case 12:
			return createMRRulesDeployDependentElements();
		case 13:
			return createMRRuleDeployMessage();
		case 14:
			return createMRRuleDeployMessageSet();
		case 15:
			return createMRRuleValidValues();
		case 16:
			return createMRRulesDeployValidValues();
		case 17:
			return createMRRuleMessageLevel();
		default:
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
		case 18: {
			MRRuleCoExistKind result = MRRuleCoExistKind.get(initialValue);
			if (result == null) {
				throw new IllegalArgumentException(
						"The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
			}
			return result;
		}
		default:
			throw new IllegalArgumentException(
					"The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
		case 18:
			return instanceValue == null ? null : instanceValue.toString();
		default:
			throw new IllegalArgumentException(
					"The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleCoExistence createMRRuleCoExistence() {
		MRRuleCoExistenceImpl mrRuleCoExistence = new MRRuleCoExistenceImpl();
		return mrRuleCoExistence;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleMessageCoExistence createMRRuleMessageCoExistence() {
		MRRuleMessageCoExistenceImpl mrRuleMessageCoExistence = new MRRuleMessageCoExistenceImpl();
		return mrRuleMessageCoExistence;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleValueConstraint createMRRuleValueConstraint() {
		MRRuleValueConstraintImpl mrRuleValueConstraint = new MRRuleValueConstraintImpl();
		return mrRuleValueConstraint;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleValueRangeConstraint createMRRuleValueRangeConstraint() {
		MRRuleValueRangeConstraintImpl mrRuleValueRangeConstraint = new MRRuleValueRangeConstraintImpl();
		return mrRuleValueRangeConstraint;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleCoExistenceConstraints createMRRuleCoExistenceConstraints() {
		MRRuleCoExistenceConstraintsImpl mrRuleCoExistenceConstraints = new MRRuleCoExistenceConstraintsImpl();
		return mrRuleCoExistenceConstraints;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleType createMRRuleType() {
		MRRuleTypeImpl mrRuleType = new MRRuleTypeImpl();
		return mrRuleType;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRulesDeployCoExistence createMRRulesDeployCoExistence() {
		MRRulesDeployCoExistenceImpl mrRulesDeployCoExistence = new MRRulesDeployCoExistenceImpl();
		return mrRulesDeployCoExistence;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRulesDeployMultiElement createMRRulesDeployMultiElement() {
		MRRulesDeployMultiElementImpl mrRulesDeployMultiElement = new MRRulesDeployMultiElementImpl();
		return mrRulesDeployMultiElement;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRulesDeployDependentElements createMRRulesDeployDependentElements() {
		MRRulesDeployDependentElementsImpl mrRulesDeployDependentElements = new MRRulesDeployDependentElementsImpl();
		return mrRulesDeployDependentElements;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleDeployMessage createMRRuleDeployMessage() {
		MRRuleDeployMessageImpl mrRuleDeployMessage = new MRRuleDeployMessageImpl();
		return mrRuleDeployMessage;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleDeployMessageSet createMRRuleDeployMessageSet() {
		MRRuleDeployMessageSetImpl mrRuleDeployMessageSet = new MRRuleDeployMessageSetImpl();
		return mrRuleDeployMessageSet;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleValidValues createMRRuleValidValues() {
		MRRuleValidValuesImpl mrRuleValidValues = new MRRuleValidValuesImpl();
		return mrRuleValidValues;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRulesDeployValidValues createMRRulesDeployValidValues() {
		MRRulesDeployValidValuesImpl mrRulesDeployValidValues = new MRRulesDeployValidValuesImpl();
		return mrRulesDeployValidValues;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MRRuleMessageLevel createMRRuleMessageLevel() {
		MRRuleMessageLevelImpl mrRuleMessageLevel = new MRRuleMessageLevelImpl();
		return mrRuleMessageLevel;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public MSGValidationPackage getMSGValidationPackage() {
		return (MSGValidationPackage) getEPackage();
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static MSGValidationPackage getPackage() {
		return MSGValidationPackage.eINSTANCE;
	}

} //MSGValidationFactoryImpl
