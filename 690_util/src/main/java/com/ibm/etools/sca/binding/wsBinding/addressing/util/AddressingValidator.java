package com.ibm.etools.sca.binding.wsBinding.addressing.util;

import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingFactory;
import com.ibm.etools.sca.binding.wsBinding.addressing.AddressingPackage;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedQName;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedURI;
import com.ibm.etools.sca.binding.wsBinding.addressing.AttributedUnsignedLong;
import com.ibm.etools.sca.binding.wsBinding.addressing.DocumentRoot;
import com.ibm.etools.sca.binding.wsBinding.addressing.EndpointReference;
import com.ibm.etools.sca.binding.wsBinding.addressing.Metadata;
import com.ibm.etools.sca.binding.wsBinding.addressing.ProblemAction;
import com.ibm.etools.sca.binding.wsBinding.addressing.ReferenceParameters;
import com.ibm.etools.sca.binding.wsBinding.addressing.RelatesTo;
import com.ibm.etools.sca.binding.wsBinding.addressing.Relationship;

import java.util.Collection;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc -->
 * The <b>Validator</b> for the model.
 * <!-- end-user-doc -->
 * @see com.ibm.etools.sca.binding.wsBinding.addressing.AddressingPackage
 * @generated
 */
public class AddressingValidator extends EObjectValidator {
	/**
	 * The shared validator instance.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final AddressingValidator INSTANCE = new AddressingValidator();

	/**
	 * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see org.eclipse.emf.common.util.Diagnostic#getSource()
	 * @see org.eclipse.emf.common.util.Diagnostic#getCode()
	 * @generated
	 */
	public static final String DIAGNOSTIC_SOURCE = "com.ibm.etools.sca.binding.wsBinding.addressing";

	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants in a derived class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected static final int DIAGNOSTIC_CODE_COUNT = GENERATED_DIAGNOSTIC_CODE_COUNT;

	/**
	 * The cached validator for xml types.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected XMLTypeValidator xmlTypeValidator;

	/**
	 * Creates an instance of the switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public AddressingValidator() {
		super();
		xmlTypeValidator = XMLTypeValidator.INSTANCE;
	}

	/**
	 * Returns the package of this validator switch.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EPackage getEPackage() {
	  return AddressingPackage.eINSTANCE;
	}

	/**
	 * Calls <code>validateXXX</code> for the corresponding classifier of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map<Object, Object> context) {
	  switch (classifierID) {
	    case 0:
	      return validateAttributedQName((AttributedQName)value, diagnostics, context);
	    case 1:
	      return validateAttributedUnsignedLong((AttributedUnsignedLong)value, diagnostics, context);
	    case 2:
	      return validateAttributedURI((AttributedURI)value, diagnostics, context);
	    case 3:
	      return validateDocumentRoot((DocumentRoot)value, diagnostics, context);
	    case 4:
	      return validateEndpointReference((EndpointReference)value, diagnostics, context);
	    case 5:
	      return validateMetadata((Metadata)value, diagnostics, context);
	    case 6:
	      return validateProblemAction((ProblemAction)value, diagnostics, context);
	    case 7:
	      return validateReferenceParameters((ReferenceParameters)value, diagnostics, context);
	    case 8:
	      return validateRelatesTo((RelatesTo)value, diagnostics, context);
	    case 9:
	      return validateRelationship((Relationship)value, diagnostics, context);
	    case 10:
	      return validateFaultCodes((QName)value, diagnostics, context);
	    case 11:
	      return validateFaultCodesOpenEnum((QName)value, diagnostics, context);
	    case 12:
	      return validateRelationshipObject((Relationship)value, diagnostics, context);
	    case 13:
	      return validateRelationshipOpenEnum(value, diagnostics, context);
	    default:
	      return true;
	  }
	}

	/**
	 * Validates the AttributedQName object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateAttributedQName(AttributedQName attributedQName, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(attributedQName, diagnostics, context);
	}

	/**
	 * Validates the AttributedUnsignedLong object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateAttributedUnsignedLong(AttributedUnsignedLong attributedUnsignedLong, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(attributedUnsignedLong, diagnostics, context);
	}

	/**
	 * Validates the AttributedURI object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateAttributedURI(AttributedURI attributedURI, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(attributedURI, diagnostics, context);
	}

	/**
	 * Validates the DocumentRoot object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateDocumentRoot(DocumentRoot documentRoot, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
	}

	/**
	 * Validates the EndpointReference object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateEndpointReference(EndpointReference endpointReference, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(endpointReference, diagnostics, context);
	}

	/**
	 * Validates the Metadata object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateMetadata(Metadata metadata, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(metadata, diagnostics, context);
	}

	/**
	 * Validates the ProblemAction object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateProblemAction(ProblemAction problemAction, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(problemAction, diagnostics, context);
	}

	/**
	 * Validates the ReferenceParameters object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateReferenceParameters(ReferenceParameters referenceParameters, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(referenceParameters, diagnostics, context);
	}

	/**
	 * Validates the RelatesTo object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateRelatesTo(RelatesTo relatesTo, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return validate_EveryDefaultConstraint(relatesTo, diagnostics, context);
	}

	/**
	 * Validates the Relationship object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateRelationship(Relationship relationship, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the FaultCodes object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateFaultCodes(QName faultCodes, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = validateFaultCodes_Enumeration(faultCodes, diagnostics, context);
		return result;
	}

	/**
	 * The allowed values of the Enumeration constraint of '<em>Fault Codes</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final Collection<Object> FAULT_CODES__ENUMERATION__VALUES =
		wrapEnumerationValues(
			new Object[] {
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}InvalidAddressingHeader"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}InvalidAddress"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}InvalidEPR"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}InvalidCardinality"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}MissingAddressInEPR"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}DuplicateMessageID"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}ActionMismatch"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}MessageAddressingHeaderRequired"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}DestinationUnreachable"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}ActionNotSupported"),
				AddressingFactory.eINSTANCE.createFromString(AddressingPackage.eINSTANCE.getFaultCodes(), "{http://www.w3.org/2005/08/addressing}EndpointUnavailable")
			});
	/**
	 * Validates the Enumeration constraint of '<em>Fault Codes</em>'.
	 */
	public boolean validateFaultCodes_Enumeration(QName faultCodes, DiagnosticChain diagnostics, Map<Object, Object> context) {
	  boolean result = FAULT_CODES__ENUMERATION__VALUES.contains(faultCodes);
	  if (!result && diagnostics != null) reportEnumerationViolation(AddressingPackage.Literals.FAULT_CODES, faultCodes, FAULT_CODES__ENUMERATION__VALUES, diagnostics, context);
	  return result;
	}

	/**
	 * Validates the FaultCodesOpenEnum object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateFaultCodesOpenEnum(QName faultCodesOpenEnum, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = validateFaultCodesOpenEnum_MemberTypes(faultCodesOpenEnum, diagnostics, context);
		return result;
	}

	/**
	 * Validates the MemberTypes constraint of '<em>Fault Codes Open Enum</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateFaultCodesOpenEnum_MemberTypes(QName faultCodesOpenEnum, DiagnosticChain diagnostics, Map<Object, Object> context) {
		if (diagnostics != null) {
			BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
			if (AddressingPackage.Literals.FAULT_CODES.isInstance(faultCodesOpenEnum) && 
					validateFaultCodes(faultCodesOpenEnum, tempDiagnostics, context)) {
				return true;
			} else if (XMLTypePackage.Literals.QNAME.isInstance(faultCodesOpenEnum) && 
					xmlTypeValidator.validateQName(faultCodesOpenEnum, tempDiagnostics, context)) {
				return true;
			}
			for (Diagnostic diagnostic : tempDiagnostics.getChildren()) {
				diagnostics.add(diagnostic);
			}
			return false;
		} else {
			if (AddressingPackage.Literals.FAULT_CODES.isInstance(faultCodesOpenEnum) && 
					validateFaultCodes(faultCodesOpenEnum, null, context)) {
				return true;
			} else if (XMLTypePackage.Literals.QNAME.isInstance(faultCodesOpenEnum) && 
					xmlTypeValidator.validateQName(faultCodesOpenEnum, null, context)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Validates the RelationshipObject object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateRelationshipObject(Relationship relationshipObject, DiagnosticChain diagnostics, Map<Object, Object> context) {
		return true;
	}

	/**
	 * Validates the RelationshipOpenEnum object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateRelationshipOpenEnum(Object relationshipOpenEnum, DiagnosticChain diagnostics, Map<Object, Object> context) {
		boolean result = validateRelationshipOpenEnum_MemberTypes(relationshipOpenEnum, diagnostics, context);
		return result;
	}

	/**
	 * Validates the MemberTypes constraint of '<em>Relationship Open Enum</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateRelationshipOpenEnum_MemberTypes(Object relationshipOpenEnum, DiagnosticChain diagnostics, Map<Object, Object> context) {
		if (diagnostics != null) {
			BasicDiagnostic tempDiagnostics = new BasicDiagnostic();
			if (AddressingPackage.Literals.RELATIONSHIP.isInstance(relationshipOpenEnum) && 
					validateRelationship((Relationship)relationshipOpenEnum, tempDiagnostics, context)) {
				return true;
			} else if (XMLTypePackage.Literals.ANY_URI.isInstance(relationshipOpenEnum) && 
					xmlTypeValidator.validateAnyURI((String)relationshipOpenEnum, tempDiagnostics, context)) {
				return true;
			}
			for (Diagnostic diagnostic : tempDiagnostics.getChildren()) {
				diagnostics.add(diagnostic);
			}
			return false;
		} else {
			if (AddressingPackage.Literals.RELATIONSHIP.isInstance(relationshipOpenEnum) && 
					validateRelationship((Relationship)relationshipOpenEnum, null, context)) {
				return true;
			} else if (XMLTypePackage.Literals.ANY_URI.isInstance(relationshipOpenEnum) && 
					xmlTypeValidator.validateAnyURI((String)relationshipOpenEnum, null, context)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns the resource locator that will be used to fetch messages for this validator's diagnostics.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
	  return super.getResourceLocator();
	}

} // AddressingValidator
