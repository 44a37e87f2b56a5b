package com.ibm.etools.typedescriptor.util;

import com.ibm.etools.typedescriptor.AddressTD;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.ArrayTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.Bi_DirectionStringTD;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.DateTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.UnicodeExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.PlatformCompilerInfo;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;
import com.ibm.etools.typedescriptor.TypeDescriptorPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;

/**
 * The <b>Switch</b> for the model's inheritance hierarchy.
 * It supports the call {@link #doSwitch(EObject) doSwitch(object)}
 * to invoke the <code>caseXXX</code> method for each class of the model,
 * starting with the actual class of the object
 * and proceeding up the inheritance hierarchy
 * until a non-null result is returned,
 * which is the result of the switch.
 * @see com.ibm.etools.typedescriptor.TypeDescriptorPackage
 */
public class TypeDescriptorSwitch {
	public static final String copyright = "Licensed Material - Property of Example Corp. <<PART NUMBER - 5724-D15>> (C) Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * The cached model package
	 */
	protected static TypeDescriptorPackage modelPackage;

	/**
	 * Creates an instance of the switch.
	 */
	public TypeDescriptorSwitch() {
		if (modelPackage == null) {
			modelPackage = TypeDescriptorPackage.eINSTANCE;
		}
	}

	/**
	 * Calls <code>caseXXX</code> for each class of the model until one returns a non null result; it yields that result.
	 * @return the first non-null result returned by a <code>caseXXX</code> call.
	 */
	public Object doSwitch(EObject theEObject) {
		// theEObject must not be null, because eClass is called on it before any check.
		EClass theEClass = theEObject.eClass();
		// Classes from other packages may reuse the same classifier IDs, so the switch runs only
		// for classes directly contained in this package.
		if (theEClass.eContainer() == modelPackage) {
			// cases are the classifier IDs of the concrete classes
			switch (theEClass.getClassifierID()) {
				case 0: {
					AggregateInstanceTD aggregateInstanceTD = (AggregateInstanceTD)theEObject;
					Object result = caseAggregateInstanceTD(aggregateInstanceTD);
					// Aggregate instances fall back to the InstanceTDBase case before the default
					// case.
					if (result == null) result = caseInstanceTDBase(aggregateInstanceTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// ArrayTD has no modelled supertype here, so the only fallback is the default
				// case.
				case 1: {
					ArrayTD arrayTD = (ArrayTD)theEObject;
					Object result = caseArrayTD(arrayTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 3: {
					PlatformCompilerInfo platformCompilerInfo = (PlatformCompilerInfo)theEObject;
					Object result = casePlatformCompilerInfo(platformCompilerInfo);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 5: {
					FloatTD floatTD = (FloatTD)theEObject;
					Object result = caseFloatTD(floatTD);
					if (result == null) result = caseBaseTDType(floatTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 6: {
					StringTD stringTD = (StringTD)theEObject;
					Object result = caseStringTD(stringTD);
					if (result == null) result = caseBaseTDType(stringTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 7: {
					AddressTD addressTD = (AddressTD)theEObject;
					Object result = caseAddressTD(addressTD);
					if (result == null) result = caseBaseTDType(addressTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// Bi_DirectionStringTD falls straight through to the default case and never
				// reaches caseStringTD or caseBaseTDType.
				case 9: {
					Bi_DirectionStringTD bi_DirectionStringTD = (Bi_DirectionStringTD)theEObject;
					Object result = caseBi_DirectionStringTD(bi_DirectionStringTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 10: {
					SimpleInstanceTD simpleInstanceTD = (SimpleInstanceTD)theEObject;
					Object result = caseSimpleInstanceTD(simpleInstanceTD);
					if (result == null) result = caseInstanceTDBase(simpleInstanceTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 11: {
					BinaryTD binaryTD = (BinaryTD)theEObject;
					Object result = caseBinaryTD(binaryTD);
					if (result == null) result = caseBaseTDType(binaryTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 12: {
					DateTD dateTD = (DateTD)theEObject;
					Object result = caseDateTD(dateTD);
					if (result == null) result = caseBaseTDType(dateTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 13: {
					IntegerTD integerTD = (IntegerTD)theEObject;
					// Number types check three levels: for example, an IntegerTD tries
					// caseIntegerTD, then caseNumberTD, then caseBaseTDType, then the default
					// case.
					Object result = caseIntegerTD(integerTD);
					if (result == null) result = caseNumberTD(integerTD);
					if (result == null) result = caseBaseTDType(integerTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 14: {
					PackedDecimalTD packedDecimalTD = (PackedDecimalTD)theEObject;
					Object result = casePackedDecimalTD(packedDecimalTD);
					if (result == null) result = caseNumberTD(packedDecimalTD);
					if (result == null) result = caseBaseTDType(packedDecimalTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 15: {
					ExternalDecimalTD externalDecimalTD = (ExternalDecimalTD)theEObject;
					Object result = caseExternalDecimalTD(externalDecimalTD);
					if (result == null) result = caseNumberTD(externalDecimalTD);
					if (result == null) result = caseBaseTDType(externalDecimalTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				case 32: {
					UnicodeExternalDecimalTD unicodeExternalDecimalTD = (UnicodeExternalDecimalTD)theEObject;
					Object result = caseUnicodeExternalDecimalTD(unicodeExternalDecimalTD);
					if (result == null) result = caseNumberTD(unicodeExternalDecimalTD);
					if (result == null) result = caseBaseTDType(unicodeExternalDecimalTD);
					if (result == null) result = defaultCase(theEObject);
					return result;
				}
				// IDs with no case, such as 2, 4 and 8, go straight to the default case without
				// any cast.
				default: return defaultCase(theEObject);
			}
		}
		else return defaultCase(theEObject);
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Aggregate Instance TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Aggregate Instance TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAggregateInstanceTD(AggregateInstanceTD object) {
		// A subclass overrides this case to return a non-null value; doing so stops the walk, so
		// supertype cases are not called for that object.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Array TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Array TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseArrayTD(ArrayTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Instance TD Base</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Instance TD Base</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseInstanceTDBase(InstanceTDBase object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Platform Compiler Info</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Platform Compiler Info</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePlatformCompilerInfo(PlatformCompilerInfo object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Number TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Number TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseNumberTD(NumberTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Float TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Float TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseFloatTD(FloatTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>String TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>String TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseStringTD(StringTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Address TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Address TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseAddressTD(AddressTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Base TD Type</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Base TD Type</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseBaseTDType(BaseTDType object) {
		// Shared fallback for the float, string, address, binary, date and number types, so it is
		// reached only when their own cases return null.
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Bi Direction String TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Bi Direction String TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseBi_DirectionStringTD(Bi_DirectionStringTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Simple Instance TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Simple Instance TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseSimpleInstanceTD(SimpleInstanceTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Binary TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Binary TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseBinaryTD(BinaryTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Date TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Date TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseDateTD(DateTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Integer TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Integer TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseIntegerTD(IntegerTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>Packed Decimal TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>Packed Decimal TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object casePackedDecimalTD(PackedDecimalTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>External Decimal TD</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>External Decimal TD</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object caseUnicodeExternalDecimalTD(UnicodeExternalDecimalTD object) {
		return null;
	}

	public Object caseExternalDecimalTD(ExternalDecimalTD object) {
		return null;
	}

	/**
	 * Returns the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * This implementation returns null;
	 * returning a non-null result will terminate the switch, but this is the last case anyway.
	 * @param object the target of the switch.
	 * @return the result of interpreting the object as an instance of '<em>EObject</em>'.
	 * @see #doSwitch(org.eclipse.emf.ecore.EObject) doSwitch(EObject)
	 */
	public Object defaultCase(EObject object) {
		// Last stop for every path through doSwitch, so by default doSwitch returns null for any
		// object no case handles.
		return null;
	}

} //TypeDescriptorSwitch
