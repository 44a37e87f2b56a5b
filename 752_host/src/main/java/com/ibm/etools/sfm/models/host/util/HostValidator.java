package com.ibm.etools.sfm.models.host.util;

import com.ibm.etools.sfm.models.host.CodePageKey;
import com.ibm.etools.sfm.models.host.Description;
import com.ibm.etools.sfm.models.host.DocumentRoot;
import com.ibm.etools.sfm.models.host.HostConnection;
import com.ibm.etools.sfm.models.host.HostPackage;
import com.ibm.etools.sfm.models.host.OtherParameters;
import com.ibm.etools.sfm.models.host.Parameter;
import com.ibm.etools.sfm.models.host.SecurityProtocol;

import java.util.Collection;
import java.util.Map;

import org.eclipse.emf.common.util.DiagnosticChain;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.util.EObjectValidator;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeUtil;
import org.eclipse.emf.ecore.xml.type.util.XMLTypeValidator;

/**
 * <!-- begin-user-doc --> The <b>Validator</b> for the model. <!-- end-user-doc -->
 * @see com.ibm.etools.sfm.models.host.HostPackage
 * @generated
 */
public class HostValidator extends EObjectValidator {
	public static final String copyright = "Licensed Materials - Property of Acme AIMCSFM00 (C) Copyright Acme 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme."; //$NON-NLS-1$

	public static final HostValidator INSTANCE = new HostValidator();

	/**
	 * A constant for the {@link org.eclipse.emf.common.util.Diagnostic#getSource() source} of diagnostic {@link org.eclipse.emf.common.util.Diagnostic#getCode() codes} from this package.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @see org.eclipse.emf.common.util.Diagnostic#getSource()
	 * @see org.eclipse.emf.common.util.Diagnostic#getCode()
	 * @generated
	 */
	public static final String DIAGNOSTIC_SOURCE = "com.ibm.etools.sfm.models.host"; //$NON-NLS-1$

	/**
	 * A constant with a fixed name that can be used as the base value for additional hand written constants.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	private static final int GENERATED_DIAGNOSTIC_CODE_COUNT = 0;

	/**
	 * The cached base package validator.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	protected XMLTypeValidator xmlTypeValidator = XMLTypeValidator.INSTANCE;

	/**
	 * Creates an instance of the validator.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public HostValidator() {
		super();
	}

	/**
	 * Returns the package of this validator switch.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	protected EPackage getEPackage() {
	  return HostPackage.eINSTANCE;
	}

    /**
     * Calls <code>validateXXX</code> for the corresponding classifier of the model.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    protected boolean validate(int classifierID, Object value, DiagnosticChain diagnostics, Map context) {
		switch (classifierID) {
			case 0:
				return validateDescription((Description)value, diagnostics, context);
			case 1:
				return validateDocumentRoot((DocumentRoot)value, diagnostics, context);
			case 2:
				return validateHostConnection((HostConnection)value, diagnostics, context);
			case 3:
				return validateOtherParameters((OtherParameters)value, diagnostics, context);
			case 4:
				return validateParameter((Parameter)value, diagnostics, context);
			case 5:
				return validateCodePageKey(value, diagnostics, context);
			case 6:
				return validateSecurityProtocol(value, diagnostics, context);
			case 7:
				return validateCodePage((String)value, diagnostics, context);
			case 8:
				return validateCodePageKeyObject((CodePageKey)value, diagnostics, context);
			case 9:
				return validateConnectionTimeout(((Integer)value).intValue(), diagnostics, context);
			case 10:
				return validateConnectionTimeoutObject((Integer)value, diagnostics, context);
			case 11:
				return validatePort(((Integer)value).intValue(), diagnostics, context);
			case 12:
				return validatePortObject((Integer)value, diagnostics, context);
			case 13:
				return validateScreenSize((String)value, diagnostics, context);
			case 14:
				return validateSecurityProtocolObject((SecurityProtocol)value, diagnostics, context);
			case 15:
				return validateSessionType((String)value, diagnostics, context);
			default:
				return true;
		}
    }

	/**
	 * Validates the Every Default Constraint constraint of '<em>Description</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateDescription(Description description, DiagnosticChain diagnostics, Map context) {
		return validate_EveryDefaultConstraint(description, diagnostics, context);
	}
	
	/**
     * Validates the Every Default Constraint constraint of '<em>Document Root</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
     */
    public boolean validateDocumentRoot(DocumentRoot documentRoot, DiagnosticChain diagnostics, Map context) {
    	return validate_EveryDefaultConstraint(documentRoot, diagnostics, context);
    }

	/**
	 * Validates the Every Default Constraint constraint of '<em>Host Connection</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateHostConnection(HostConnection hostConnection, DiagnosticChain diagnostics, Map context) {
		return validate_EveryDefaultConstraint(hostConnection, diagnostics, context);
	}
	
	/**
	 * Validates the Every Default Constraint constraint of '<em>Other Parameters</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateOtherParameters(OtherParameters otherParameters, DiagnosticChain diagnostics, Map context) {
		return validate_EveryDefaultConstraint(otherParameters, diagnostics, context);
	}

	/**
	 * Validates the Every Default Constraint constraint of '<em>Parameter</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateParameter(Parameter parameter, DiagnosticChain diagnostics, Map context) {
		return validate_EveryDefaultConstraint(parameter, diagnostics, context);
	}

	/**
	 * Validates '<em>Code Page Key</em>'; every value is accepted.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateCodePageKey(Object codePageKey, DiagnosticChain diagnostics, Map context) {
		return true;
	}

	/**
	 * Validates '<em>Security Protocol</em>'; every value is accepted.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateSecurityProtocol(Object securityProtocol, DiagnosticChain diagnostics, Map context) {
		return true;
	}

	/**
	 * Validates '<em>Code Page</em>' against its enumeration.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validateCodePage(String codePage, DiagnosticChain diagnostics, Map context) {
		return validateCodePage_Enumeration(codePage, diagnostics, context);
	}

	/**
	 * Validates the Enumeration constraint of '<em>Code Page</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateCodePage_Enumeration(String codePage, DiagnosticChain diagnostics, Map context) {
		boolean result = CODE_PAGE__ENUMERATION__VALUES.contains(codePage);
		if (!result && diagnostics != null)
			reportEnumerationViolation(HostPackage.eINSTANCE.getCodePage(), codePage, CODE_PAGE__ENUMERATION__VALUES, diagnostics, context);
	return result;
}

	/**
	 * The allowed values of the '<em>Code Page</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final Collection CODE_PAGE__ENUMERATION__VALUES = wrapEnumerationValues(new Object[] {"037"
		,"273"
		,"274"
		,"275"
		,"277"
		,"278"
		,"280"
		,"284"
		,"285"
		,"297"
		,"420"
		,"424"
		,"500"
		,"803"
		,"838"
		,"870"
		,"871"
		,"875"
		,"924"
		,"930"
		,"933"
		,"939"
		,"1025"
		,"1026"
		,"1047"
		,"1112"
		,"1122"
		,"1123"
		,"1137"
		,"1140"
		,"1141"
		,"1142"
		,"1143"
		,"1144"
		,"1145"
		,"1146"
		,"1147"
		,"1148"
		,"1149"
		,"1153"
		,"1154"
		,"1155"
		,"1156"
		,"1157"
		,"1158"
		,"1160"
		,"1364"
		,"1371"
		,"1388"
		,"1390"
		,"1399"
	});

	/**
	 * Validates '<em>Code Page Key Object</em>'; every value is accepted.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validateCodePageKeyObject(CodePageKey codePageKeyObject, DiagnosticChain diagnostics, Map context) {
		return true;
	}

	/**
     * The minimum value of the '<em>Connection Timeout</em>' data type.
     * @generated
     */
    public static final int CONNECTION_TIMEOUT__MIN__VALUE = 0;
    
    /**
     * The maximum value of the '<em>Connection Timeout</em>' data type.
     * @generated
     */
    public static final int CONNECTION_TIMEOUT__MAX__VALUE = Integer.MAX_VALUE;

    /**
	 * Validates the Min and Max constraints of '<em>Connection Timeout</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validateConnectionTimeout(int transmissionTimeout, DiagnosticChain diagnostics, Map context) {
		boolean result = validateConnectionTimeout_Min(transmissionTimeout, diagnostics, context);
		if (result || diagnostics != null) result &= validateConnectionTimeout_Max(transmissionTimeout, diagnostics, context);
		return result;
	}

	/**
     * Validates the Min constraint of '<em>Connection Timeout</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateConnectionTimeout_Min(int transmissionTimeout, DiagnosticChain diagnostics, Map context) {
    	boolean result = transmissionTimeout >= CONNECTION_TIMEOUT__MIN__VALUE;
		if (!result && diagnostics != null) 
			reportMinViolation(HostPackage.eINSTANCE.getConnectionTimeout(), new Integer(transmissionTimeout), new Integer(CONNECTION_TIMEOUT__MIN__VALUE), true, diagnostics, context);
		return result;
    }
    
    /**
     * Validates the Max constraint of '<em>Connection Timeout</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateConnectionTimeout_Max(int transmissionTimeout, DiagnosticChain diagnostics, Map context) {
    	boolean result = transmissionTimeout <= CONNECTION_TIMEOUT__MAX__VALUE;
		if (!result && diagnostics != null) 
			reportMaxViolation(HostPackage.eINSTANCE.getConnectionTimeout(), new Integer(transmissionTimeout), new Integer(CONNECTION_TIMEOUT__MAX__VALUE), true, diagnostics, context);
		return result;
    }
    
    /**
	 * Validates the Min and Max constraints of '<em>Connection Timeout Object</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validateConnectionTimeoutObject(Integer integerObject, DiagnosticChain diagnostics, Map context) {
		boolean result = validateConnectionTimeout_Min(integerObject, diagnostics, context);
		if (result || diagnostics != null) result &= validateConnectionTimeout_Max(integerObject, diagnostics, context);
		return result;
	}	    

	/**
     * The minimum value of the '<em>Port</em>' data type.
     * @generated
     */
    public static final int PORT__MIN__VALUE = 1;
    
    /**
     * The maximum value of the '<em>Port</em>' data type.
     * @generated
     */
    public static final int PORT__MAX__VALUE = 65535;

    /**
	 * Validates the Min and Max constraints of '<em>Port</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validatePort(int port, DiagnosticChain diagnostics, Map context) {
		boolean result = validatePort_Min(port, diagnostics, context);
		if (result || diagnostics != null) result &= validatePort_Max(port, diagnostics, context);
		return result;
	}

	/**
     * Validates the Min constraint of '<em>Port</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePort_Min(int port, DiagnosticChain diagnostics, Map context) {
    	boolean result = port >= PORT__MIN__VALUE;
		if (!result && diagnostics != null) 
			reportMinViolation(HostPackage.eINSTANCE.getPort(), new Integer(port), new Integer(PORT__MIN__VALUE), true, diagnostics, context);
		return result;
    }
    
    /**
     * Validates the Max constraint of '<em>Port</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validatePort_Max(int port, DiagnosticChain diagnostics, Map context) {
    	boolean result = port <= PORT__MAX__VALUE;
		if (!result && diagnostics != null) 
			reportMaxViolation(HostPackage.eINSTANCE.getPort(), new Integer(port), new Integer(PORT__MAX__VALUE), true, diagnostics, context);
		return result;
    }

    /**
	 * Validates the Min and Max constraints of '<em>Port Object</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validatePortObject(Integer port, DiagnosticChain diagnostics, Map context) {
		boolean result = validatePort_Min(port, diagnostics, context);
		if (result || diagnostics != null) result &= validatePort_Max(port, diagnostics, context);
		return result;
	}	    

    /**
	 * Validates '<em>Screen Size</em>' against its pattern.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validateScreenSize(String screenSize, DiagnosticChain diagnostics, Map context) {
		return validateScreenSize_Pattern(screenSize, diagnostics, context);
	}

	/**
     * Validates the Pattern constraint of '<em>Screen Size</em>'.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    public boolean validateScreenSize_Pattern(String screenSize, DiagnosticChain diagnostics, Map context) {
		return validatePattern(HostPackage.eINSTANCE.getScreenSize(), screenSize, SCREEN_SIZE__PATTERN__VALUES, diagnostics, context);
    }

    /**
     * The pattern constraints of the '<em>Screen Size</em>' data type.
     * @generated
     */
    
	public static final EValidator.PatternMatcher [][] SCREEN_SIZE__PATTERN__VALUES = {
		{XMLTypeUtil.createPatternMatcher("24[xX]80|32[xX]80|43[xX]80|27[xX]132")}
	};

	/**
	 * Validates '<em>Security Protocol Object</em>'; every value is accepted.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated NOT
	 */
	public boolean validateSecurityProtocolObject(SecurityProtocol securityProtocolObject, DiagnosticChain diagnostics, Map context) {
		return true;
	}
	
	/**
	 * Validates '<em>Session Type</em>' against its enumeration.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated NOT
	 */
	public boolean validateSessionType(String sessionType, DiagnosticChain diagnostics, Map context) {
		return validateSessionType_Enumeration(sessionType, diagnostics, context);
	}

	/**
	 * Validates the Enumeration constraint of '<em>Session Type</em>'.
	 * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
	 * @generated
	 */
	public boolean validateSessionType_Enumeration(String sessionType, DiagnosticChain diagnostics, Map context) {
		boolean result = SESSION_TYPE__ENUMERATION__VALUES.contains(sessionType);
		if (!result && diagnostics != null)
			reportEnumerationViolation(HostPackage.eINSTANCE.getSessionType(), sessionType, SESSION_TYPE__ENUMERATION__VALUES, diagnostics, context);
	return result;
}

	/**
	 * The allowed values of the '<em>Session Type</em>' data type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public static final Collection SESSION_TYPE__ENUMERATION__VALUES = wrapEnumerationValues(new Object[] {"3270"
		,"3270E"
		,"5250"
	});

} //HostValidator
