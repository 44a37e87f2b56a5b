package com.ibm.etools.iseries.dds.dom.dev.util;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.dom.IDdsElement;
import com.ibm.etools.iseries.dds.dom.INamedDdsElement;
import com.ibm.etools.iseries.dds.dom.ISourceLocatable;
import com.ibm.etools.iseries.dds.dom.IValidatableDdsElement;
import com.ibm.etools.iseries.dds.dom.IVisitableDdsElement;
import com.ibm.etools.iseries.dds.dom.Keyword;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.CheckAttributes;
import com.ibm.etools.iseries.dds.dom.dev.Condition;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.ConditionableKeyword;
import com.ibm.etools.iseries.dds.dom.dev.ConstantField;
import com.ibm.etools.iseries.dds.dom.dev.Coordinate;
import com.ibm.etools.iseries.dds.dom.dev.DevPackage;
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
import com.ibm.etools.iseries.dds.dom.dev.HelpContent;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IConditionable;
import com.ibm.etools.iseries.dds.dom.dev.IDeviceField;
import com.ibm.etools.iseries.dds.dom.dev.IDspfField;
import com.ibm.etools.iseries.dds.dom.dev.IPosition;
import com.ibm.etools.iseries.dds.dom.dev.IPositionable;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfConstant;
import com.ibm.etools.iseries.dds.dom.dev.PrtfField;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFieldPosition;
import com.ibm.etools.iseries.dds.dom.dev.PrtfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.PrtfRecord;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> The <b>Switch</b> that provides the type-safe ability
 * to invoke the matching <code>caseXXX</code> method for each class of the
 * model's inheritance hierarchy, starting with the actual class of the object.
 * <!-- end-user-doc -->
 * 
 * @see com.ibm.etools.iseries.dds.dom.dev.DevPackage
 * @generated
 */
public class DevSwitch 
{

	public static final String copyright = "\u0020(\u0063) Copyright IBM Corp 2005. All rights reserved.";

	/**
	 * The cached model package <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected static DevPackage modelPackage;

	/**
	 * Creates an instance of the switch. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
	public DevSwitch() {
		if (modelPackage == null) {
			modelPackage = DevPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			List eSuperTypes = theEClass.getESuperTypes();
			return eSuperTypes.isEmpty() ? defaultCase(theEObject) : doSwitch(
					(EClass) eSuperTypes.get(0), theEObject);
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns
	 * a non null result; it yields that result. <!-- begin-user-doc
	 * --> <!-- end-user-doc -->
	 * 
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 * @generated
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
		case 0: {
			ConditionableKeyword conditionableKeyword = (ConditionableKeyword) theEObject;
			Object result = caseConditionableKeyword(conditionableKeyword);
			if (result == null) {
				result = caseKeyword(conditionableKeyword);
			}
			if (result == null) {
				result = caseConditionContainer(conditionableKeyword);
			}
			if (result == null) {
				result = caseParmContainer(conditionableKeyword);
			}
			if (result == null) {
				result = caseINamedDdsElement(conditionableKeyword);
			}
			if (result == null) {
				result = caseIConditionable(conditionableKeyword);
			}
			if (result == null) {
				result = caseKeywordParmComposite(conditionableKeyword);
			}
			if (result == null) {
				result = caseIDdsElement(conditionableKeyword);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(conditionableKeyword);
			}
			if (result == null) {
				result = caseISourceLocatable(conditionableKeyword);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(conditionableKeyword);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 4: {
			DspfField dspfField = (DspfField) theEObject;
			Object result = caseDspfField(dspfField);
			if (result == null) {
				result = caseDeviceField(dspfField);
			}
			if (result == null) {
				result = caseIDspfField(dspfField);
			}
			if (result == null) {
				result = caseNamedField(dspfField);
			}
			if (result == null) {
				result = caseIDeviceField(dspfField);
			}
			if (result == null) {
				result = caseField(dspfField);
			}
			if (result == null) {
				result = caseINamedDdsElement(dspfField);
			}
			if (result == null) {
				result = caseIPositionableField(dspfField);
			}
			if (result == null) {
				result = caseConditionContainer(dspfField);
			}
			if (result == null) {
				result = caseDdsStatement(dspfField);
			}
			if (result == null) {
				result = caseIDdsElement(dspfField);
			}
			if (result == null) {
				result = caseIPositionable(dspfField);
			}
			if (result == null) {
				result = caseIConditionable(dspfField);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(dspfField);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(dspfField);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 5: {
			DspfFileLevel dspfFileLevel = (DspfFileLevel) theEObject;
			Object result = caseDspfFileLevel(dspfFileLevel);
			if (result == null) {
				result = caseDeviceFileLevel(dspfFileLevel);
			}
			if (result == null) {
				result = caseFileLevel(dspfFileLevel);
			}
			if (result == null) {
				result = caseDdsStatement(dspfFileLevel);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(dspfFileLevel);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(dspfFileLevel);
			}
			if (result == null) {
				result = caseIDdsElement(dspfFileLevel);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 6: {
			DspfRecord dspfRecord = (DspfRecord) theEObject;
			Object result = caseDspfRecord(dspfRecord);
			if (result == null) {
				result = caseDeviceRecord(dspfRecord);
			}
			if (result == null) {
				result = caseIPositionable(dspfRecord);
			}
			if (result == null) {
				result = caseRecord(dspfRecord);
			}
			if (result == null) {
				result = caseDdsStatement(dspfRecord);
			}
			if (result == null) {
				result = caseINamedDdsElement(dspfRecord);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(dspfRecord);
			}
			if (result == null) {
				result = caseIDdsElement(dspfRecord);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(dspfRecord);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 7: {
			HelpSpecification helpSpecification = (HelpSpecification) theEObject;
			Object result = caseHelpSpecification(helpSpecification);
			if (result == null) {
				result = caseDdsStatement(helpSpecification);
			}
			if (result == null) {
				result = caseIPositionable(helpSpecification);
			}
			if (result == null) {
				result = caseIConditionable(helpSpecification);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(helpSpecification);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(helpSpecification);
			}
			if (result == null) {
				result = caseIDdsElement(helpSpecification);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 8: {
			IndicatorCondition indicatorCondition = (IndicatorCondition) theEObject;
			Object result = caseIndicatorCondition(indicatorCondition);
			if (result == null) {
				result = caseCondition(indicatorCondition);
			}
			if (result == null) {
				result = caseISourceLocatable(indicatorCondition);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(indicatorCondition);
			}
			if (result == null) {
				result = caseIDdsElement(indicatorCondition);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 12: {
			DisplaySizeCondition displaySizeCondition = (DisplaySizeCondition) theEObject;
			Object result = caseDisplaySizeCondition(displaySizeCondition);
			if (result == null) {
				result = caseCondition(displaySizeCondition);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(displaySizeCondition);
			}
			if (result == null) {
				result = caseIDdsElement(displaySizeCondition);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 14: {
			PrtfConstant prtfConstant = (PrtfConstant) theEObject;
			Object result = casePrtfConstant(prtfConstant);
			if (result == null) {
				result = caseConstantField(prtfConstant);
			}
			if (result == null) {
				result = caseField(prtfConstant);
			}
			if (result == null) {
				result = caseIDeviceField(prtfConstant);
			}
			if (result == null) {
				result = caseDdsStatement(prtfConstant);
			}
			if (result == null) {
				result = caseIPositionableField(prtfConstant);
			}
			if (result == null) {
				result = caseConditionContainer(prtfConstant);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(prtfConstant);
			}
			if (result == null) {
				result = caseIPositionable(prtfConstant);
			}
			if (result == null) {
				result = caseIConditionable(prtfConstant);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(prtfConstant);
			}
			if (result == null) {
				result = caseIDdsElement(prtfConstant);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 17: {
			FieldPosition fieldPosition = (FieldPosition) theEObject;
			Object result = caseFieldPosition(fieldPosition);
			if (result == null) {
				result = caseIPosition(fieldPosition);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(fieldPosition);
			}
			if (result == null) {
				result = caseIDdsElement(fieldPosition);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 18: {
			DspfFieldPosition dspfFieldPosition = (DspfFieldPosition) theEObject;
			Object result = caseDspfFieldPosition(dspfFieldPosition);
			if (result == null) {
				result = caseFieldPosition(dspfFieldPosition);
			}
			if (result == null) {
				result = caseIPosition(dspfFieldPosition);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(dspfFieldPosition);
			}
			if (result == null) {
				result = caseIDdsElement(dspfFieldPosition);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 19: {
			PrtfFieldPosition prtfFieldPosition = (PrtfFieldPosition) theEObject;
			Object result = casePrtfFieldPosition(prtfFieldPosition);
			if (result == null) {
				result = caseFieldPosition(prtfFieldPosition);
			}
			if (result == null) {
				result = caseIPosition(prtfFieldPosition);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(prtfFieldPosition);
			}
			if (result == null) {
				result = caseIDdsElement(prtfFieldPosition);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 20: {
			PrtfField prtfField = (PrtfField) theEObject;
			Object result = casePrtfField(prtfField);
			if (result == null) {
				result = caseDeviceField(prtfField);
			}
			if (result == null) {
				result = caseNamedField(prtfField);
			}
			if (result == null) {
				result = caseIDeviceField(prtfField);
			}
			if (result == null) {
				result = caseField(prtfField);
			}
			if (result == null) {
				result = caseINamedDdsElement(prtfField);
			}
			if (result == null) {
				result = caseIPositionableField(prtfField);
			}
			if (result == null) {
				result = caseConditionContainer(prtfField);
			}
			if (result == null) {
				result = caseDdsStatement(prtfField);
			}
			if (result == null) {
				result = caseIDdsElement(prtfField);
			}
			if (result == null) {
				result = caseIPositionable(prtfField);
			}
			if (result == null) {
				result = caseIConditionable(prtfField);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(prtfField);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(prtfField);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 21: {
			PrtfFileLevel prtfFileLevel = (PrtfFileLevel) theEObject;
			Object result = casePrtfFileLevel(prtfFileLevel);
			if (result == null) {
				result = caseDeviceFileLevel(prtfFileLevel);
			}
			if (result == null) {
				result = caseFileLevel(prtfFileLevel);
			}
			if (result == null) {
				result = caseDdsStatement(prtfFileLevel);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(prtfFileLevel);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(prtfFileLevel);
			}
			if (result == null) {
				result = caseIDdsElement(prtfFileLevel);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 23: {
			PrtfRecord prtfRecord = (PrtfRecord) theEObject;
			Object result = casePrtfRecord(prtfRecord);
			if (result == null) {
				result = caseDeviceRecord(prtfRecord);
			}
			if (result == null) {
				result = caseRecord(prtfRecord);
			}
			if (result == null) {
				result = caseDdsStatement(prtfRecord);
			}
			if (result == null) {
				result = caseINamedDdsElement(prtfRecord);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(prtfRecord);
			}
			if (result == null) {
				result = caseIDdsElement(prtfRecord);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(prtfRecord);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 24: {
			DspfConstant dspfConstant = (DspfConstant) theEObject;
			Object result = caseDspfConstant(dspfConstant);
			if (result == null) {
				result = caseConstantField(dspfConstant);
			}
			if (result == null) {
				result = caseIDspfField(dspfConstant);
			}
			if (result == null) {
				result = caseField(dspfConstant);
			}
			if (result == null) {
				result = caseIDeviceField(dspfConstant);
			}
			if (result == null) {
				result = caseDdsStatement(dspfConstant);
			}
			if (result == null) {
				result = caseIPositionableField(dspfConstant);
			}
			if (result == null) {
				result = caseConditionContainer(dspfConstant);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(dspfConstant);
			}
			if (result == null) {
				result = caseIPositionable(dspfConstant);
			}
			if (result == null) {
				result = caseIConditionable(dspfConstant);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(dspfConstant);
			}
			if (result == null) {
				result = caseIDdsElement(dspfConstant);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 25: {
			DisplaySizeConditionableKeyword displaySizeConditionableKeyword = (DisplaySizeConditionableKeyword) theEObject;
			Object result = caseDisplaySizeConditionableKeyword(displaySizeConditionableKeyword);
			if (result == null) {
				result = caseConditionableKeyword(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseKeyword(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseConditionContainer(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseParmContainer(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseINamedDdsElement(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseIConditionable(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseKeywordParmComposite(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseIDdsElement(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseIVisitableDdsElement(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseISourceLocatable(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = caseIValidatableDdsElement(displaySizeConditionableKeyword);
			}
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 26: {
			Coordinate coordinate = (Coordinate) theEObject;
			Object result = caseCoordinate(coordinate);
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 29: {
			CheckAttributes checkAttributes = (CheckAttributes) theEObject;
			Object result = caseCheckAttributes(checkAttributes);
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		case 30: {
			DisplayAttributes displayAttributes = (DisplayAttributes) theEObject;
			Object result = caseDisplayAttributes(displayAttributes);
			if (result == null) {
				result = defaultCase(theEObject);
			}
			return result;
		}
		default:
			return defaultCase(theEObject);
		}
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Conditionable Keyword</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Conditionable Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConditionableKeyword(ConditionableKeyword object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IConditionable</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IConditionable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIConditionable(IConditionable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Device File Level</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Device File Level</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDeviceFileLevel(DeviceFileLevel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Device Field</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Device Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDeviceField(DeviceField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Dspf Field</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Dspf Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDspfField(DspfField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Dspf File Level</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Dspf File Level</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDspfFileLevel(DspfFileLevel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Dspf Record</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Dspf Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDspfRecord(DspfRecord object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Help Specification</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Help Specification</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHelpSpecification(HelpSpecification object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Indicator Condition</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Indicator Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIndicatorCondition(IndicatorCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Help Content</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Help Content</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseHelpContent(HelpContent object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IPositionable</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IPositionable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIPositionable(IPositionable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Constant Field</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Constant Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConstantField(ConstantField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Display Size Condition</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Display Size Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDisplaySizeCondition(DisplaySizeCondition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Condition</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Condition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCondition(Condition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Prtf Constant</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Prtf Constant</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePrtfConstant(PrtfConstant object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IPosition</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IPosition</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIPosition(IPosition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Device Record</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Device Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDeviceRecord(DeviceRecord object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Field Position</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Field Position</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFieldPosition(FieldPosition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Dspf Field Position</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Dspf Field Position</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDspfFieldPosition(DspfFieldPosition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Prtf Field Position</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Prtf Field Position</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePrtfFieldPosition(PrtfFieldPosition object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Prtf Field</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Prtf Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePrtfField(PrtfField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Prtf File Level</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Prtf File Level</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePrtfFileLevel(PrtfFileLevel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IPositionable Field</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IPositionable Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIPositionableField(IPositionableField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Prtf Record</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Prtf Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object casePrtfRecord(PrtfRecord object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Dspf Constant</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Dspf Constant</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDspfConstant(DspfConstant object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Display Size Conditionable Keyword</em>'. <!-- begin-user-doc
	 * --> This implementation returns null; returning a non-null result will
	 * terminate the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Display Size Conditionable Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDisplaySizeConditionableKeyword(DisplaySizeConditionableKeyword object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Coordinate</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Coordinate</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCoordinate(Coordinate object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IDevice Field</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IDevice Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDeviceField(IDeviceField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IDspf Field</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IDspf Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDspfField(IDspfField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Check Attributes</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Check Attributes</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseCheckAttributes(CheckAttributes object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Display Attributes</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Display Attributes</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDisplayAttributes(DisplayAttributes object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Condition Container</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Condition Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseConditionContainer(ConditionContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IDds Element</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IDds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIDdsElement(IDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IValidatable Dds Element</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IValidatable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIValidatableDdsElement(IValidatableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>IVisitable Dds Element</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>IVisitable Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseIVisitableDdsElement(IVisitableDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>ISource Locatable</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>ISource Locatable</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseISourceLocatable(ISourceLocatable object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Parm Container</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Parm Container</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseParmContainer(ParmContainer object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>INamed Dds Element</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>INamed Dds Element</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseINamedDdsElement(INamedDdsElement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Keyword Parm Composite</em>'. <!-- begin-user-doc --> This
	 * implementation returns null; returning a non-null result will terminate
	 * the switch. <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Keyword Parm Composite</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseKeywordParmComposite(KeywordParmComposite object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Keyword</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Keyword</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseKeyword(Keyword object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Dds Statement</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Dds Statement</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseDdsStatement(DdsStatement object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>File Level</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>File Level</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseFileLevel(FileLevel object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Field</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseField(Field object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Named Field</em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Named Field</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseNamedField(NamedField object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em>Record</em>'. <!-- begin-user-doc --> This implementation returns
	 * null; returning a non-null result will terminate the switch. <!--
	 * end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>Record</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object caseRecord(Record object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of
	 * '<em><b>EObject</b></em>'. <!-- begin-user-doc --> This implementation
	 * returns null; returning a non-null result will terminate the switch.
	 * <!-- end-user-doc -->
	 * 
	 * @param object
	 *            the target of the switch.
	 * @return the result of interpreting the object as an instance of
	 *         '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 * @generated
	 */
	public Object defaultCase(EObject object) {
		return null;
	}

} // DevSwitch
