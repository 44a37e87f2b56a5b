/*
 * Checks the fixed-length (CWF) physical settings of one element or attribute against its resolved
 * simple type and returns a list of task-list diagnostics. `validate` first collects the settings
 * shared with struct reps through `validateCommon`. It then maps the helper's physical type name
 * to an int and runs a series of switch blocks on that int: length count ranges, length-reference
 * rules, allowed length units and signedness. After those come checks on string justification,
 * null encoding, the virtual decimal point and the padding character. It throws `InconsistentType`
 * when the physical type does not fit the logical type, and that discards any diagnostics gathered
 * so far.
 */
package com.ibm.etools.msg.validation.physical;

import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.utilities.rephelpers.MRCWFInclusionRepHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.DiagnosticFactory;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.TaskListMessages;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

import java.util.ArrayList;
import java.util.List;

class MRCWFInclusionRepValidator {
	public static final String copyright = "Licensed Material - Property of Examplesoft 5724-E11, 5724-E26 (c)Copyright Examplesoft Inc. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Validates the CWF physical properties of an inclusion rep.
	 * 
	 * @param element
	 *            - The local element declaration associated with the MRCWF
	 *            inclusion rep
	 * @param elementReference
	 *            - The element declaration pointed to by the XSD concrete
	 *            representation of the inclusion rep
	 * @param helper
	 *            - the MRCWFInclusionRepHelper that helps in accessing the
	 *            MRCWFInclusionRep
	 * @param rep
	 *            - the CWF message set representation
	 * @throws InconsistentType
	 *             if the physical type does not fit the logical type
	 */
	static List validate(final XSDFeature element, final XSDFeature elementReference, final MRCWFInclusionRepHelper helper, final MRCWFMessageSetRep rep) throws InconsistentType {

		//
		// Skip features whose type is no longer contained anywhere
		//
		List emptyList = new ArrayList();
		// A type whose model object has no container yields an empty list at once, before any
		// helper property is read.
		if (((RefBaseObject) element.getType()).refContainer() == null) {
			return emptyList;
		}

		// Common diagnostics are attached to `elementReference` but named with the local element's
		// name; every later check adds to this same list.
		List diagnostics = validateCommon(element.getName(), elementReference, helper, rep);

		//
		// The remaining checks need the resolved simple type
		//

		final MRValidationHelper mrValidationUtility = new MRValidationHelper();

		// Without a resolvable simple type, none of the type-specific checks can run, so only the
		// common diagnostics are returned.
		final XSDSimpleTypeDefinition theType = mrValidationUtility.resolveSimpleType(element);

		XSDFeature lengthReferenceElem;

		if (theType == null)
			return diagnostics;

		final String aType = helper.getMRCWFPhysicalType(theType);

		// The int found here selects the case in every switch below, so the same type name always
		// follows one path through all of them.
		final int physicalType = MSDPhysicalFormatValidator.mapPhysicalTypeToInt(aType);

		final String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(theType);
		final String logicalType = mrmType;

		// Throwing here drops the diagnostics already produced by `validateCommon`; the caller
		// receives only the exception.
		if (!MSDPhysicalFormatValidator.validateMRMTypeConsistency(logicalType, physicalType)) {
			throw new InconsistentType();
		}

		final Integer lengthCountInteger = helper.getLengthCount(theType);

		// An unset count becomes 0, but each check below tests `lengthCountInteger` for null
		// first, so this default is never reported as a zero length.
		final int lengthCount = lengthCountInteger == null ? 0 : lengthCountInteger.intValue();

		lengthReferenceElem = helper.getLengthReference();

		final String lengthUnits = helper.getLengthUnits();

		final Boolean signed = helper.getSigned(theType);

		final String signOrientation = helper.getSignOrientation();

		final String stringJustification = helper.getStringJustification(theType);

		Object[] args = null;

		// EndOfBitStream units may have any length or length count.
		if (!"EndOfBitStream".equals(lengthUnits)) {

			// Checks the length count for each physical type: which counts are allowed, whether a
			// count must be set, and when zero gets its own warning.
			switch (physicalType) {

				case 1 :

					// The count must be set and be exactly 1, 2, 4 or 8; for example, a count of 3
					// or no count gives TASK518 with the allowed list "1, 2, 4, 8".
					if (lengthCountInteger == null || (lengthCount != 8 && lengthCount != 4 && lengthCount != 2 && lengthCount != 1)) {
						args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType), "1, 2, 4, 8" }; //$NON-NLS-1$
						diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK518", args)); //$NON-NLS-1$
					}

					break;

				case 2 :

					// The same rule with a narrower set: only 4 or 8 pass.
					if (lengthCountInteger == null || (lengthCount != 8 && lengthCount != 4)) {
						args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType), "4, 8" }; //$NON-NLS-1$
						diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK518", args)); //$NON-NLS-1$
					}

					break;

				case 3 :
					// An unset count is accepted here; the second switch then requires a length
					// reference instead.
					if (lengthCountInteger != null) {
						if (mrmType.equals("DATETIME")) { //$NON-NLS-1$
						
					// For DATETIME, values above 256 or below 0 give TASK545. Zero lies inside
					// that range, so it reaches the else branch and gets the TASK702W error
					// diagnostic instead; for example, 300 gives TASK545 and 0 gives TASK702W.
					if (lengthCount < 0 || lengthCount > 256) {
								args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
								diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK545", args)); //$NON-NLS-1$
							}
							else if (lengthCount == 0) {
								args = new Object[] { rep.getName(), element.getName() };
								diagnostics.add(DiagnosticFactory.createErrorPhysicalRepDiagnostic(elementReference, rep.getName(),
										"TASK702W", args)); //$NON-NLS-1$
							}
						} 
						else {
							// Other logical types have no upper bound, only a lower one: a
							// negative count gives TASK537 and zero gives TASK702W.
							if (lengthCount < 0) {
								args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
								diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK537", args)); //$NON-NLS-1$
							}
							else if (lengthCount == 0) {
								args = new Object[] { rep.getName(), element.getName() };
								diagnostics.add(DiagnosticFactory.createErrorPhysicalRepDiagnostic(elementReference, rep.getName(),
										"TASK702W", args)); //$NON-NLS-1$
							}
						}
					}
					break;
				case 7 :

					// Same lower-bound-only rule as the non-DATETIME branch above.
					if (lengthCountInteger != null) {
						if (lengthCount < 0) {
							args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
							diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK537", args)); //$NON-NLS-1$
						}
						else if (lengthCount == 0) {
							args = new Object[] { rep.getName(), element.getName() };
							diagnostics.add(DiagnosticFactory.createErrorPhysicalRepDiagnostic(elementReference, rep.getName(),
									"TASK702W", args)); //$NON-NLS-1$
						}
					}
					break;

				case 8 :
				case 9 :

					// Both types require a count; the message arguments list three enum strings
					// rather than the element's own type.
					if (lengthCountInteger == null) {
						args = new Object[] {
								rep.getName(),
								element.getName(),
								MSGUtilitiesPlugin.getMSGMOFEnumString("PackedDecimal"), //$NON-NLS-1$
								MSGUtilitiesPlugin.getMSGMOFEnumString("ExtendedDecimal"), //$NON-NLS-1$
								MSGUtilitiesPlugin.getMSGMOFEnumString("EndOfBitStream") }; //$NON-NLS-1$
						diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK524", args)); //$NON-NLS-1$
					}
					else {

						if (physicalType == 8) {
							// Zero is tested before the range checks, so a count of 0 always gives
							// TASK702W, even though 0 lies inside the 0..19 and 0..256 ranges
							// reported by TASK525.
							if (lengthCount == 0) {
								args = new Object[] { rep.getName(), element.getName() };

								diagnostics.add(DiagnosticFactory.createErrorPhysicalRepDiagnostic(elementReference, rep.getName(),
										"TASK702W", args)); //$NON-NLS-1$
							}

							//
							// Integers have a smaller allowed length range
							//
							else if (mrmType.equals("INTEGER")) { //$NON-NLS-1$
								// INTEGER values allow at most 19; for example, 20 gives TASK525
								// with bounds "0" and "19", while other logical types allow up to
								// 256.
								if ((lengthCount < 0) || (lengthCount > 19)) {
									args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType), "0", "19" }; //$NON-NLS-1$
									diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK525", args)); //$NON-NLS-1$
								}
							}
							else {
								if ((lengthCount < 0) || (lengthCount > 256)) {
									args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType), "0", "256" }; //$NON-NLS-1$
									diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK525", args)); //$NON-NLS-1$
								}
							}
						}
						else {
							// The other type in this case needs a count from 1 to 10, and zero is
							// reported through TASK525 rather than TASK702W.
							if ((lengthCount < 1) || (lengthCount > 10)) {
								args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType), "1", "10" }; //$NON-NLS-1$
								diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK525", args)); //$NON-NLS-1$
							}
						}
					}
					break;

				default :
					break;
			}
		}

		// EndOfBitStream units may have any length or length count.
		if (!"EndOfBitStream".equals(lengthUnits)) {

			// For the types in cases 3 and 7, a length reference and a length count are mutually
			// exclusive. Having both gives TASK519 and having neither gives TASK520. A count alone
			// has already been checked above.
			switch (physicalType) {

				case 3 :
				case 7 :
					if (lengthReferenceElem != null && lengthCountInteger != null) {
						args = new Object[] { rep.getName(), element.getName() };
						diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK519", args)); //$NON-NLS-1$
					}
					else
						if (lengthReferenceElem == null && lengthCountInteger == null) {
							args = new Object[] { rep.getName(), element.getName() };
							diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK520", args)); //$NON-NLS-1$
						}
						else
							if (lengthReferenceElem != null) {

								lengthReferenceElem.getResolvedFeature();

								// The referenced length field must be one of the integer elements,
								// or for attributes one of the integer attributes, found above the
								// feature and in the same scope; otherwise TASK606 or TASK604 is
								// reported.
								if (elementReference instanceof XSDElementDeclaration) {

									List candidateElements = XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope((XSDElementDeclaration) elementReference);

									if (!candidateElements.contains(lengthReferenceElem)) {
										diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep
												.getName(), "TASK606", new Object[] { rep.getName(), element.getName() })); //$NON-NLS-1$
									}

								}
								else {
									List candidateAttributes = XSDHelper.getAttributeDeclarationHelper().getAllIntegerAttributesAboveAndInTheSameScope(
											(XSDAttributeDeclaration) elementReference);
									if (!candidateAttributes.contains(lengthReferenceElem)) {
										args = new Object[] { rep.getName(), element.getName() };
										diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK604", args)); //$NON-NLS-1$
									}
								}
							}
					break;
				default :
					break;
			}
		}

		// Checks the allowed length units. The default branch sits in the middle, but later cases
		// are still matched by value, so 7, 3, 4, 5, 6, 9, 11 and 12 never reach it.
		switch (physicalType) {

			case 1 :
				// With a DECIMAL logical type, this case skips the unit check entirely; any other
				// logical type falls through to the default's Bytes-only rule.
				if (mrmType.equals("DECIMAL")) { //$NON-NLS-1$
					break;
				}
				// fall through

			default :

				// EndOfBitStream units may be used for any property.
				if (lengthUnits == null
						|| (!lengthUnits.equals("Bytes") && !lengthUnits.equals("EndOfBitStream"))) { //$NON-NLS-1$ //$NON-NLS-2$
					args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
					diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK521", args)); //$NON-NLS-1$
				}

				break;

			case 7 :
				// Non-DATETIME values accept only Bytes or EndOfBitStream. DATETIME values fall
				// through and also accept Characters and CharacterUnits.
				if (!mrmType.equals("DATETIME")) { //$NON-NLS-1$
					if (lengthUnits == null
							|| (!lengthUnits.equals("Bytes") && !lengthUnits.equals("EndOfBitStream"))) { //$NON-NLS-1$ //$NON-NLS-2$
						args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
						diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK521", args)); //$NON-NLS-1$
					}
					break;
				}
				// DATETIME values are checked like the types below
				// fall through

			case 3 :
			case 4 :
			case 5 :
			case 6 :

				// A unit outside Bytes, Characters, CharacterUnits and EndOfBitStream, or no unit
				// at all, gives TASK522.
				if (lengthUnits == null
						|| ((!lengthUnits.equals("Bytes") && !lengthUnits.equals("Characters")) //$NON-NLS-1$ //$NON-NLS-2$
								&& (!lengthUnits.equals("CharacterUnits")) && !lengthUnits.equals("EndOfBitStream"))) { //$NON-NLS-1$ //$NON-NLS-2$
					args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
					diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK522", args)); //$NON-NLS-1$
				}

				break;

			case 9 :
			case 11 :
			case 12 :

				// These types accept any length units.
				break;
		}

		// The sign checks run only when the helper says sign applies to this simple type.
		if (helper.isSignedApplicable(theType)) {
			switch (physicalType) {

				case 3 :
				case 4 :
				case 5 :
				case 6 :
				case 7 :
				case 10 :

					// For these types the sign must be set explicitly to false; an unset value
					// counts as signed and gives TASK526.
					if (signed == null || signed == true) {
						args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
						diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK526", args)); //$NON-NLS-1$
					}

					break;

				case 8 :

					// Accepted when the sign is false, or when it is true and the orientation is
					// one of the four listed values. This also means that a true sign reaching the
					// inner test always has a non-null orientation. An unset sign, or a true sign
					// with another orientation, gives TASK527.
					if (signed != null
							&& (signed == false || (signOrientation != null && (signOrientation.equals("leading") || signOrientation.equals("trailing") //$NON-NLS-1$ //$NON-NLS-2$
									|| signOrientation.equals("leadingSeparate") || signOrientation.equals("trailingSeparate"))))) { //$NON-NLS-1$ //$NON-NLS-2$

						//
						// Warn for a signed EBCDIC integer that uses a custom sign value.
						//
						if (signed && (signOrientation.equals("leadingSeparate") || signOrientation //$NON-NLS-1$
								.equals("trailingSeparate"))) { //$NON-NLS-1$
							// Only a true sign with a separate orientation and a custom EBCDIC
							// sign setting triggers TASK709W. It is created with 1 instead of the
							// 2 used everywhere else.
							if (helper.isSignEBCDICCustom()) {
								args = new Object[] { rep.getName(), element.getName() };
								diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 1, rep.getName(), "TASK709W", args)); //$NON-NLS-1$
							}
						}
					}
					else {
						args = new Object[] { rep.getName(), element.getName(), MSGUtilitiesPlugin.getMSGMOFEnumString(aType) };
						diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK527", args)); //$NON-NLS-1$
					}

					break;

				default :

					break;
			}
		}

		if (helper.isStringJustificationApplicable(theType)) {
			// The justification value is read before this guard but is checked only when
			// justification applies to the type.
			if (!MSDPhysicalFormatValidator.validateStringJustification(stringJustification)) {
				args = new Object[] { rep.getName(), element.getName() };
				diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK529", args)); //$NON-NLS-1$
			}
		}

		if (helper.isEncodingNullApplicable(theType)) {
			final String encodingNull = helper.getEncodingNull(theType);

			if (encodingNull != null) {
				if (helper.isEncodingNullValueApplicable(theType)) {
					String encodingNullValue = helper.getEncodingNullValue(theType);

					if (encodingNullValue == null) {
						// An absent null value is treated as empty text. It therefore passes the
						// NullPadFill rule and is handed as "" to the number validators below.
						encodingNullValue = "";
					}

					// NullPadFill must not carry a value; any non-empty value gives TASK547.
					if (encodingNull.equals("NullPadFill")) { //$NON-NLS-1$
						if (!encodingNullValue.equals("")) {
							args = new Object[] { rep.getName(), element.getName() };
							diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK547", args)); //$NON-NLS-1$
						}
					}
					else
						if (encodingNull.equals("NullLogicalValue")) { //$NON-NLS-1$
							// The null value must parse as the logical type: integer, float and
							// decimal are checked through TASK548, TASK549 and TASK550, and other
							// logical types are not checked.
							switch (MSDPhysicalFormatValidator.mapLogicalTypeToInt(mrmType)) {

								case 1 :
									if (!PrimitiveTypeValidator.getInstance().isValidInteger(encodingNullValue)) {
										args = new Object[] { rep.getName(), element.getName() };
										diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK548", args)); //$NON-NLS-1$
									}
									break;
								case 2 :
									if (!PrimitiveTypeValidator.getInstance().isValidFloat(encodingNullValue)) {
										args = new Object[] { rep.getName(), element.getName() };
										diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK549", args)); //$NON-NLS-1$
									}
									break;
								case 5 :
									if (!PrimitiveTypeValidator.getInstance().isValidDecimal(encodingNullValue)) {
										args = new Object[] { rep.getName(), element.getName() };
										diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK550", args)); //$NON-NLS-1$
									}
									break;
								default :
									break;
							}
						}
						else
							if (encodingNull.equals("NullLiteralValue")) { //$NON-NLS-1$
								// Nothing
							}
							else
								if (encodingNull.equals("NullLiteralFill")) { //$NON-NLS-1$
									// A literal fill value must pass the same padding-character
									// rule used for the padding property below.
									if (!MSDPhysicalFormatValidator.validatePaddingCharacter(encodingNullValue)) {
										args = new Object[] { rep.getName(), element.getName() };
										diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK623", args)); //$NON-NLS-1$
									}
								}
				}
			}
		}

		if (helper.isVirtualDecimalPointApplicable(theType)) {
			final Integer virtualDecimalPointInteger = helper.getVirtualDecimalPoint();

			if (virtualDecimalPointInteger != null) {

				final int virtualDecimalPoint = virtualDecimalPointInteger.intValue();

				// An unset decimal point is skipped; a set one must lie within -99..99, so for
				// example 100 gives TASK530.
				if (virtualDecimalPoint < -99 || virtualDecimalPoint > 99) {
					args = new Object[] { rep.getName(), element.getName(), aType, String.valueOf(-99), String.valueOf(99) };

					diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK530", args)); //$NON-NLS-1$
				}
			}
		}

		if (helper.isPaddingCharacterApplicable(theType)) {
			// The padding character is checked only when the type uses one, and a failure gives
			// TASK531.
			if (!MSDPhysicalFormatValidator.validatePaddingCharacter(helper.getPaddingCharacter(theType))) {
				args = new Object[] { rep.getName(), element.getName() };
				diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementReference, 2, rep.getName(), "TASK531", args)); //$NON-NLS-1$
			}
		}

		return diagnostics;
	}

	/**
	 * This method checks the common properties of the struct rep and the
	 * inclusion rep
	 * 
	 */
	public static List validateCommon(final String aName, final XSDFeature elementOrAttribute, final MRCWFInclusionRepHelper helper, final MRCWFMessageSetRep rep) {

		// Builds a fresh list of diagnostics for the properties that struct and inclusion reps
		// share. `validate` then extends this list, so the caller owns the returned list.
		List diagnostics = new ArrayList();

		// An unset string byte alignment is reported as TASK528; no particular value is required.
		if (helper.getStringByteAlignment() == null) {
			Object[] args = new Object[] { rep.getName(), aName };
			diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementOrAttribute, 2, rep.getName(), "TASK528", args)); //$NON-NLS-1$
		}

		Object[] args = null;

		final Integer skipCountLeadingInteger = helper.getSkipCountLeading();

		// An unset skip count defaults to 0, which is in range. A set count must lie within
		// 0..999999999; for example, -1 gives TASK608 and the trailing count gives TASK609.
		final int skipCountLeading = (skipCountLeadingInteger == null) ? 0 : skipCountLeadingInteger.intValue();

		if (skipCountLeading < 0 || skipCountLeading > 999999999) {
			args = new Object[] { rep.getName(), aName, String.valueOf(0), String.valueOf(999999999) };

			diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementOrAttribute, 2, rep.getName(), "TASK608", args)); //$NON-NLS-1$
		}

		final Integer skipCountTrailingInteger = helper.getSkipCountTrailing();

		final int skipCountTrailing = (skipCountTrailingInteger == null) ? 0 : skipCountTrailingInteger.intValue();

		if (skipCountTrailing < 0 || skipCountTrailing > 999999999) {
			args = new Object[] { rep.getName(), aName, String.valueOf(0), String.valueOf(999999999) };

			diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementOrAttribute, 2, rep.getName(), "TASK609", args)); //$NON-NLS-1$
		}

		final Integer repeatCountInteger = helper.getRepeatCount(elementOrAttribute);

		final int repeatCount = repeatCountInteger == null ? 0 : repeatCountInteger.intValue();

		final XSDFeature repeatRef = helper.getRepeatRef();

		// Repeat count and repeat reference are mutually exclusive, and setting both gives
		// TASK544. A count on its own only has to be non-negative. A reference on its own must
		// name an integer element or attribute above the feature and in the same scope. Having
		// neither is not reported here.
		if (repeatRef != null && repeatCountInteger != null) {
			args = new Object[] { rep.getName(), aName };
			diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementOrAttribute, 2, rep.getName(), "TASK544", args)); //$NON-NLS-1$
		}
		else
			if (repeatCountInteger != null) {
				if (repeatCount < 0) {
					args = new Object[] { rep.getName(), aName };
					diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementOrAttribute, 2, rep.getName(), "TASK543", args)); //$NON-NLS-1$
				}
			}
			else
				if (repeatRef != null) {
					repeatRef.getResolvedFeature();

					// Both branches report TASK619 and differ only in the scope-search helper and
					// in the message text taken from TASK500.1 or TASK500.2.
					if (elementOrAttribute instanceof XSDElementDeclaration) {
						List candidateElements = XSDHelper.getXSDGeneralUtil().getAllIntegerElementsAboveAndInTheSameScope((XSDElementDeclaration) elementOrAttribute);
						if (!candidateElements.contains(repeatRef)) {
							diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementOrAttribute, 2, rep.getName(), "TASK619",
									new Object[] { rep.getName(), aName, TaskListMessages.getInstance().getString("TASK500.1") }));
						}
					}
					else {
						List candidateAttributes = XSDHelper.getAttributeDeclarationHelper().getAllIntegerAttributesAboveAndInTheSameScope(
								(XSDAttributeDeclaration) elementOrAttribute);
						if (!candidateAttributes.contains(repeatRef)) {
							diagnostics.add(DiagnosticFactory.createPhysicalRepDiagnostic(elementOrAttribute, 2, rep.getName(), "TASK619",
									new Object[] {rep.getName(), aName, TaskListMessages.getInstance().getString("TASK500.2") }));
						}
					}
				}

		return diagnostics;
	}
}
