/*
 * Checks one element's or attribute's TDS physical settings against its resolved simple type and
 * the message set's TDS representation, and returns a list of diagnostics. The static validate
 * method first resolves the simple type. It then reads settings through either the element helper
 * or the attribute helper and maps the type to an integer logical type. Finally it runs a series
 * of independent checks, each gated on that integer. Every diagnostic is attached to the feature
 * and tagged with the message set's name, and its first two substitutions are the set name and the
 * feature name.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ecore.ENamedElement;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.utilities.msgmodel.WMQI21Helper;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRBaseTDSElementRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSAttributeRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRTDSElementRepHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.TaskListMessages;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.List;

/**
 * Validates the TDS physical representation of an XSDFeature.
 * 
 * 
 */

class MRTDSFeatureRepValidator {
	public static final String copyright = "Licensed Material - Property of Northwind Systems 5724-E11, 5724-E26 (c)Copyright Northwind Systems 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Systems.";

	/**
	 * Precondition: rep must be an MRTDSElementRepHelper when xsdFeature is an
	 * XSDElementDeclaration and an MRTDSAttributeRepHelper otherwise, because the branches below
	 * cast it without a check. Checks never stop at the first failure, so one feature can produce
	 * several diagnostics.
	 */
	static List validate(XSDFeature xsdFeature, MRBaseTDSElementRepHelper rep, MRTDSMessageSetRep tdsMessageSetRep) {
		List result = new ArrayList();
		new MRValidationHelper();

		XSDSimpleTypeDefinition startingSimpleType = null;

		//Resolve simple type
		startingSimpleType = MRValidationHelper.resolveSimpleType(xsdFeature);
		// When no simple type with a valid built-in base is found, an empty list is returned
		// rather than null, so callers can always add the result to their own lists.
		if (startingSimpleType == null)return result;

		String directivePrefix = null;
		String embeddedEncodingNull = null;
		String sElementFeatureName = null;
		String sDirectivePrefix = null;
		// The encoding null mode and the interpret element value are only reachable through the
		// element or attribute subtype. Padding, render, precision and the encoding null value
		// come through the shared base helper further down.
		if( xsdFeature instanceof XSDElementDeclaration ) {
			MRTDSElementRepHelper element = (MRTDSElementRepHelper)rep;
			embeddedEncodingNull = element.getStringEncodingNull(startingSimpleType);
			directivePrefix = element.getMRTDSElementRep().getStringInterpretElementValue();

			XSDElementDeclaration element2 = (XSDElementDeclaration)xsdFeature;
			boolean isMRMBaseType = WMQI21Helper.getInstance().hasMRMMBaseType(element2);
			boolean isMRMEmbeddedType = WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element2);
			// Picks the message key for the label that becomes the third substitution of the
			// render diagnostics. If an element has an MRM base type, it gets that key even when
			// it is also an MRM embedded simple type.
			if( isMRMBaseType ) {
				sElementFeatureName = TaskListMessages.getInstance().getString("TASK500.4"); 
				sDirectivePrefix = sElementFeatureName;
			}
			else if( isMRMEmbeddedType ) {
				sElementFeatureName = TaskListMessages.getInstance().getString("TASK500.3"); 
				sDirectivePrefix = sElementFeatureName;
			}
			else {
				sElementFeatureName = TaskListMessages.getInstance().getString("TASK500.1"); 
				sDirectivePrefix = sElementFeatureName;
			}
		}
		else {
			MRTDSAttributeRepHelper attribute = (MRTDSAttributeRepHelper)rep;
			embeddedEncodingNull = attribute.getStringEncodingNull(startingSimpleType);
			directivePrefix = attribute.getMRTDSAttributeRep().getStringInterpretElementValue();

			sElementFeatureName = TaskListMessages.getInstance().getString("TASK500.2"); 
			sDirectivePrefix = sElementFeatureName;
		}

		//Resolve logical simple type
		String logicalBIType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(startingSimpleType);
		// This integer decides every check that follows. The comparisons below use the raw values
		// returned by mapLogicalTypeToInt, so they must change along with that mapping.
		int logicalType = MSDPhysicalFormatValidator.mapLogicalTypeToInt(logicalBIType);

		// Logical type 3 needs an interpret element value unless the messaging standard is Unknown
		if(logicalType == 3 && !(tdsMessageSetRep.getStringMessagingStandard().equals("Unknown")) && 
				null == directivePrefix ){
			Object[] substitutions = new Object[3];
			substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();;
			substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
			substitutions[2] = "Unknown";
			// This diagnostic is added only when all three conditions hold. For example, a type
			// that maps to 3, a messaging standard of "TLOG" and no interpret element value give
			// one TASK573.
			result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK573", substitutions));
		}

		//Validate padding character
		if (logicalType != 4 && logicalType != 6) { 
			String paddingCharacter = rep.getPaddingCharacter(startingSimpleType);
			if (paddingCharacter != null && !paddingCharacter.equals("")) { 
				if (!MSDPhysicalFormatValidator.validatePaddingCharacter(paddingCharacter)) { 
					Object[] substitutions = new Object[2];
					substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
					substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
					result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK531", substitutions));
				}
			}
		}

		//Validate render
		if (logicalType != 4) {
			String sRender = rep.getRender(startingSimpleType); 
			String sMessagingStandard = tdsMessageSetRep.getStringMessagingStandard();
			if (sRender == null || !(sRender.equals("Characters") || sRender.equals("MessagingStandardAlternate"))) { 
				Object[] substitutions = new Object[3];
				substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
				substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
				substitutions[2] = sDirectivePrefix;
				result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK624", substitutions));
			}
			else if (sRender.equals("MessagingStandardAlternate")) { 
				if (!sMessagingStandard.equals("TLOG")) { 
					Object[] substitutions = new Object[3];
					substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
					substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
					substitutions[2] = sDirectivePrefix;
					result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK620", substitutions));
				}
				else {//check padding char
					String paddingCharacter = rep.getPaddingCharacter(startingSimpleType);
					if (paddingCharacter != null && !paddingCharacter.equals("")) { 
						if (!MSDPhysicalFormatValidator.validateTLOGPaddingCharacter(paddingCharacter)) { 
							Object[] substitutions = new Object[3];
							substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
							substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
							substitutions[2] = sDirectivePrefix;
							result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK621", substitutions));
						}
					}			
				}
			}
		}

		//Validate virtualDecimalPoint and precision
		Integer precisionInteger = rep.getPrecision();
		// Covers logical types 5 and 2 with a precision set. A precision of -3 passes here, but -4
		// gives TASK563. Any non-zero virtual decimal point gives TASK564, separately from the
		// precision test.
		if ((logicalType == 5 || logicalType == 2) && precisionInteger != null) {
			if (precisionInteger.intValue() < -3) {
				Object[] substitutions = new Object[2];
				substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
				substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
				result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK563", substitutions));
			}

			Integer virtualDecimalPointInteger = rep.getVirtualDecimalPoint();
			if (virtualDecimalPointInteger != null && virtualDecimalPointInteger.intValue() != 0) { 
				Object[] substitutions = new Object[2];
				substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
				substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
				result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK564", substitutions));
			}
		}

		//Validate precision
		if (logicalType != 2 && precisionInteger != null && precisionInteger.intValue() == -3) { 
			Object[] substitutions = new Object[3];
			substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
			substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
			substitutions[2] = logicalBIType;
			result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK589", substitutions));//Error
		}

		//Validate encodingNull
		if (logicalType != 4 && logicalType != 6){
			String embeddedEncodingNullValue = rep.getEncodingNullValue(startingSimpleType);
			if (embeddedEncodingNull != null && embeddedEncodingNullValue != null) {
				// With "NullPadFill", the value must be the empty string; any other text gives
				// TASK547.
				if (embeddedEncodingNull.equals("NullPadFill")) { 
					if (!embeddedEncodingNullValue.equals("")) { 
						Object[] substitutions = new Object[2];
						substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
						substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
						result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK547", substitutions));
					}
				}
				else if (embeddedEncodingNull.equals("NullLiteralValue")) { 
					//can be anything
				}
				else if (embeddedEncodingNull.equals("NullLogicalValue")) { 
					// Under "NullLogicalValue", type 1 values must pass isValidInteger (TASK548),
					// type 2 values isValidFloat (TASK549) and type 5 values isValidDecimal
					// (TASK550). Other types add nothing.
					switch (logicalType) {
					case 1:
						if (!PrimitiveTypeValidator.getInstance().isValidInteger(embeddedEncodingNullValue)) { 
							Object[] substitutions = new Object[2];
							substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
							substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
							result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK548", substitutions));
						}
						break;

					case 2:
						if (!PrimitiveTypeValidator.getInstance().isValidFloat(embeddedEncodingNullValue)) { 
							Object[] substitutions = new Object[2];
							substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
							substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
							result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK549", substitutions));
						}
						break;

					case 5:
						if (!PrimitiveTypeValidator.getInstance().isValidDecimal(embeddedEncodingNullValue)) { 
							Object[] substitutions = new Object[2];
							substitutions[0] = ((ENamedElement)tdsMessageSetRep).getName();
							substitutions[1] = ((XSDNamedComponent)xsdFeature).getName();
							result.add( DiagnosticFactory.createPhysicalRepDiagnostic(xsdFeature, 2, ((ENamedElement)tdsMessageSetRep).getName(), "TASK550", substitutions));
						}
						break;

					//All other types can be anything
					default :
					}//switch
				}//if NullLogicalValue
			}//yes encodingNull and encodingNullValue
		}//logical type check

		return result;
	}
}
