/*
 * Validates XML Schema simple type definitions and returns each problem as a list of diagnostics,
 * using message keys such as TASK126. validateSimpleTypeDefinition is the main entry point. It
 * runs the integrity checks on referenced types, the name check, the circularity check, then
 * checks that depend on the variety (atomic facets, list, union) and finally the final attribute
 * of the base types. Each stage runs only while the earlier stages have produced nothing. Each
 * facet validator works through a fixed sequence: applicability, duplicates, the lexical value,
 * fixed facets on the base type, sibling facets, and limits inherited from the base type. Most of
 * them return as soon as one step reports a problem. validateValue checks a single literal against
 * the primitive type and effective facets; enumeration checking reuses it. The class keeps no
 * state apart from its lazily created singleton.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.PrimitiveSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.SimpleTypeDefinitionHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.PrimitiveTypeValidator;
import com.ibm.etools.msg.validation.XMLUtilityValidation;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;
import com.ibm.etools.msg.validation.type.XSDAnySimpleType;
import com.ibm.etools.msg.validation.type.XSDSimpleTypeRegister;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.xerces.impl.xpath.regex.ParseException;
import org.apache.xerces.impl.xpath.regex.RegularExpression;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.xsd.XSDConstrainingFacet;
import org.eclipse.xsd.XSDEnumerationFacet;
import org.eclipse.xsd.XSDFacet;
import org.eclipse.xsd.XSDFixedFacet;
import org.eclipse.xsd.XSDFractionDigitsFacet;
import org.eclipse.xsd.XSDLengthFacet;
import org.eclipse.xsd.XSDMaxExclusiveFacet;
import org.eclipse.xsd.XSDMaxFacet;
import org.eclipse.xsd.XSDMaxInclusiveFacet;
import org.eclipse.xsd.XSDMaxLengthFacet;
import org.eclipse.xsd.XSDMinExclusiveFacet;
import org.eclipse.xsd.XSDMinFacet;
import org.eclipse.xsd.XSDMinInclusiveFacet;
import org.eclipse.xsd.XSDMinLengthFacet;
import org.eclipse.xsd.XSDPatternFacet;
import org.eclipse.xsd.XSDSimpleFinal;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTotalDigitsFacet;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDVariety;
import org.eclipse.xsd.XSDWhiteSpaceFacet;

/**
 * One shared instance is handed out by getInstance. Every method works only on its arguments and
 * the helper singletons it calls, so the instance itself carries no data between calls.
 */
public class SimpleTypeDefinitionValidator extends ConcreteComponentValidator {

	/**
	 * Public licence string constant; no validation logic reads it.
	 */
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	// the singleton instance
	private static SimpleTypeDefinitionValidator fInstance = null;

	/**
	 * The constructor is private, so getInstance is the only way to obtain the validator.
	 */
	private SimpleTypeDefinitionValidator() {
		super();
	}

	/**
	 * Returns the shared validator, creating it on first use.
	 * 
	 * @return SimpleTypeDefinitionValidator Value.
	 */
	public static SimpleTypeDefinitionValidator getInstance() {
		// The instance is created on the first call, and every later call returns that same
		// object.
		if (fInstance == null)
			fInstance = new SimpleTypeDefinitionValidator();
		return fInstance;
	}

	/**
	 * Checks the base type and that the item and member types referenced by the simple type
	 * are resolved.
	 * 
	 * @param simpleType
	 * @return the list of diagnostics
	 */
	public List validateIntegrity(XSDSimpleTypeDefinition simpleType) {
		// Diagnostics from the base-type integrity check come first, followed by the item-type and
		// member-type problems, in that order.
		List /* MSGDiagnostic */ result = new ArrayList();

		result.addAll(validateBaseTypeIntegrity(simpleType));

		XSDTypeDefinition itemType = simpleType.getItemTypeDefinition();
		// An item type with no EMF container is treated as an unresolved reference. It produces
		// TASK126, with the simple type's display name and the item type's name as parameters.
		if (itemType != null && itemType.eContainer() == null) {
			Object[] parms = {getSimpleTypeName(simpleType), itemType.getName()};
			result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK126", parms)); //$NON-NLS-1$
		}

		// Each member type of a union is checked the same way, and every unresolved member adds
		// its own TASK146. Two unresolved members therefore give two diagnostics.
		List memberTypes = simpleType.getMemberTypeDefinitions();

		Iterator iter = memberTypes.iterator();

		while (iter.hasNext()) {
			XSDTypeDefinition memberType = (XSDTypeDefinition) iter.next();
			if (memberType != null && memberType.eContainer() == null) {
				Object[] parms = {getSimpleTypeName(simpleType), memberType.getName()};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK146", parms)); //$NON-NLS-1$
			}
		}

		return result;
	}

	/**
	 * Validates the simple type: integrity (optional), name, circularity, variety specific
	 * checks and the final attribute of its base types.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType, boolean validateIntegrity) {
		// Diagnostics build up in a single list, and several of the later stages run only while
		// that list is still empty.
		List /* MSGDiagnostic */ result = new ArrayList();

		// The caller decides whether to check integrity. With false, unresolved references are not
		// reported here, and the later stages run on whatever the model holds.
		if (validateIntegrity) {
			result.addAll(validateIntegrity(simpleType));
		}

		// Any integrity problem ends validation at once, because the later checks read the base,
		// item and member types that were just found unresolved.
		if (!result.isEmpty()) {
			return result;
		}

		// Only global simple types have their name checked.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(simpleType)) {
			// The name check returns an error message string, or null when the name is acceptable.
			// A non-null message is wrapped directly in an EMFObjectDiagnostic instead of going
			// through DiagnosticFactory.
			String xmlNameError = XMLUtilityValidation.getInstance().isValidSimpleTypeDefinitionName(simpleType.getName());
			if (xmlNameError != null) {
				result.add(new EMFObjectDiagnostic(simpleType, xmlNameError, 2));
			}
		}

		// Check circularity
		SimpleTypeDefinitionHelper simpleTypeHelper = XSDHelper.getSimpleTypeDefinitionHelper();

		// A circular derivation gives TASK208. Its first parameter is the type's name, or an empty
		// string for an anonymous type, and its second parameter is always empty.
		if (simpleTypeHelper.isCircular(simpleType)) {
			Object parms[] = {simpleType.getName() != null ? simpleType.getName() : "", ""}; //$NON-NLS-1$ //$NON-NLS-2$
			result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK208", parms)); //$NON-NLS-1$
		}

		// The variety checks run only when the name and circularity checks found nothing. An
		// atomic type gets the full set of facet validators; list and union types get their own
		// structural checks.
		if (result.isEmpty()) {
			if (XSDVariety.ATOMIC_LITERAL.equals(simpleType.getVariety())) {
				// Handle atomic variety
				result.addAll(this.validateFacets(simpleType));
			} else if (XSDVariety.LIST_LITERAL.equals(simpleType.getVariety())) {
				// Handle Variety list
				result.addAll(this.validateListSimpleTypeDefinition(simpleType));
			} else if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
				// Handle Variety union
				result.addAll(this.validateUnionSimpleTypeDefinition(simpleType));
			}
		}

		// Check simpleTypeFinal
		if (result.isEmpty()) {
			// The final-attribute check is the last stage, and it runs only when every earlier
			// stage produced no diagnostic.
			result.addAll(this.validateSimpleTypeFinalAttribute(simpleType));
		}

		return result;
	}

	/**
	 * Checks that the final property of each base, item or member type does not prohibit the
	 * variety of this simple type.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	private List validateSimpleTypeFinalAttribute(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// The types whose final property matters depend on the variety: the member types for a
		// union, the single item type for a list, and otherwise the base type.
		XSDVariety simpleTypeVariety = simpleType.getVariety();
		EList baseTypeDefinitions = null;

		if (simpleTypeVariety.equals(XSDVariety.UNION_LITERAL)) {
			baseTypeDefinitions = simpleType.getMemberTypeDefinitions();
		} else if (simpleTypeVariety.equals(XSDVariety.LIST_LITERAL)) {
			// A fresh BasicEList is built for the list and restriction cases so that the loop
			// below can handle all three cases the same way. A missing item type or base type
			// leaves the list empty, so nothing is reported.
			baseTypeDefinitions = new BasicEList();
			if (simpleType.getItemTypeDefinition() != null) {
				baseTypeDefinitions.add(simpleType.getItemTypeDefinition());
			}
		} else { // restriction
			baseTypeDefinitions = new BasicEList();
			if (simpleType.getBaseTypeDefinition() != null) {
				baseTypeDefinitions.add(simpleType.getBaseTypeDefinition());
			}
		}

		Iterator definitionsIterator = baseTypeDefinitions.iterator();
		while (definitionsIterator.hasNext()) {
			// The cast assumes that every collected entry is a simple type definition. Null
			// entries are skipped one line further down.
			XSDSimpleTypeDefinition baseTypeDefinition = (XSDSimpleTypeDefinition) definitionsIterator.next();
			if (baseTypeDefinition != null) {
				EList finalList = baseTypeDefinition.getFinal();
				// An empty final list prohibits nothing, so listProhibits is not called for it.
				if (finalList != null && finalList.size() != 0) {
					XSDSimpleFinal offendingFinal = listProhibits(finalList, simpleTypeVariety);
					if (offendingFinal != null) {
						Object parms[] = {simpleType.getName() != null ? simpleType.getName() : "", //$NON-NLS-1$
								simpleTypeVariety.toString(), baseTypeDefinition.getName() != null ? baseTypeDefinition.getName() : "", //$NON-NLS-1$
								offendingFinal.toString()};
						// One TASK330 is produced per offending base type. Its parameters are this
						// type's name, its variety, the base type's name and the final value that
						// blocks the derivation.
						result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK330", parms)); //$NON-NLS-1$
					}
				}
			}
		}
		return result;
	}

	/**
	 * Returns the final value in the list that prohibits derivation of the given variety, or
	 * null if none does. A list containing list, union and restriction counts as "all".
	 * 
	 * @param finalList
	 *            Value.
	 * @param variety
	 *            Value.
	 * @return XSDSimpleFinal Value.
	 */
	private XSDSimpleFinal listProhibits(EList finalList, XSDVariety variety) {
		// A null variety always gives null. Otherwise the whole list is scanned, and a later
		// matching entry replaces the value set by an earlier one.
		XSDSimpleFinal ret = null;
		if (variety != null) {
			Iterator i = finalList.iterator();
			// Bit flags record which individual final values were seen: list sets 0x1, union sets
			// 0x2 and restriction sets 0x4.
			byte b = 0;
			while (i.hasNext()) {
				XSDSimpleFinal simpleFinal = (XSDSimpleFinal) i.next();
				if (simpleFinal.equals(XSDSimpleFinal.ALL_LITERAL)) {
					// An explicit "all" entry is reported whatever the variety is, until a later
					// matching entry replaces it.
					ret = XSDSimpleFinal.ALL_LITERAL;
				} else if (simpleFinal.equals(XSDSimpleFinal.LIST_LITERAL)) {
					b = (byte) (b | 0x1);
					if (variety.equals(XSDVariety.LIST_LITERAL)) {
						ret = XSDSimpleFinal.LIST_LITERAL;
					}
				} else if (simpleFinal.equals(XSDSimpleFinal.UNION_LITERAL)) {
					if (variety.equals(XSDVariety.UNION_LITERAL)) {
						ret = XSDSimpleFinal.UNION_LITERAL;
					}
					b = (byte) (b | 0x2);
				} else if (simpleFinal.equals(XSDSimpleFinal.RESTRICTION_LITERAL)) {
					// The restriction final blocks derivation of an atomic type. Example:
					// final={restriction} with ATOMIC variety returns RESTRICTION_LITERAL, while
					// final={list} with UNION variety returns null.
					if (variety.equals(XSDVariety.ATOMIC_LITERAL)) {
						ret = XSDSimpleFinal.RESTRICTION_LITERAL;
					}
					b = (byte) (b | 0x4);
				}
			}
			// When all three flags are set, the list counts as "all". Example: final={list, union,
			// restriction} with ATOMIC variety first sets RESTRICTION, then b becomes 0x7, so
			// ALL_LITERAL is returned.
			if (b == 0x7) {
				ret = XSDSimpleFinal.ALL_LITERAL;
			}
			return ret;
		}
		return ret;
	}

	/**
	 * Validates a simple type of list variety.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateListSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();
		// This method can be called on its own, so it checks the variety itself and returns an
		// empty list for anything that is not a list type.
		if (XSDVariety.LIST_LITERAL.equals(simpleType.getVariety())) {
			XSDSimpleTypeDefinition itemType = simpleType.getItemTypeDefinition();
			// Only an item type that has a container is inspected. An unresolved item type is left
			// to the integrity check.
			if (itemType != null && itemType.eContainer() != null) {
				// A list whose item type is itself a list gives TASK125, with both display names
				// as parameters.
				if (XSDVariety.LIST_LITERAL.equals(itemType.getVariety())) {
					Object[] parms = {getSimpleTypeName(simpleType), getSimpleTypeName(itemType)};
					result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK125", parms)); //$NON-NLS-1$
				}

				if (XSDVariety.UNION_LITERAL.equals(itemType.getVariety())) {
					if (itemType != null) {
						// For an item type of union variety, the simple types contained in that
						// union are scanned. Each one of list variety adds a separate TASK128, so
						// several can be reported.
						EList unionContents = itemType.getContents();

						Iterator iter = unionContents.iterator();
						while (iter.hasNext()) {
							Object item = iter.next();
							if (item instanceof XSDSimpleTypeDefinition) {
								XSDSimpleTypeDefinition itemType2 = (XSDSimpleTypeDefinition) item;
								if (XSDVariety.LIST_LITERAL.equals(itemType2.getVariety())) {
									Object[] parms = {getSimpleTypeName(simpleType), getSimpleTypeName(itemType), getSimpleTypeName(itemType2)};
									result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK128", //$NON-NLS-1$
											parms));
								}
							}
						}
					}
				}

				// A pattern or enumeration facet on a list type gives the warning TASK129. This is
				// independent of the item-type errors above, so both kinds can appear together.
				if (!simpleType.getPatternFacets().isEmpty() || !simpleType.getEnumerationFacets().isEmpty()) {
					Object[] parms = {getSimpleTypeName(simpleType)};
					result.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(simpleType, "TASK129", parms)); //$NON-NLS-1$
				}
			}
		}

		return result;
	}

	/**
	 * Validates a simple type of union variety.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateUnionSimpleTypeDefinition(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();
		// Types that are not unions return an empty list, which allows this method to be called
		// directly.
		if (XSDVariety.UNION_LITERAL.equals(simpleType.getVariety())) {
			// warning as Pattern Facet and enumeration Facet can not be defined
			// for UNION variety
			if (!simpleType.getPatternFacets().isEmpty() || !simpleType.getEnumerationFacets().isEmpty()) {
				Object[] parms = {getSimpleTypeName(simpleType)};
				result.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(simpleType, "TASK147", parms)); //$NON-NLS-1$
			}

			EList contents = simpleType.getMemberTypeDefinitions();
			if (!contents.isEmpty()) {
				// Warn once about member types sharing the same built-in base type
				EList unionContents = contents;

				// The set holds the built-in base type of each member seen so far. Set.add returns
				// false when that base was already added by an earlier member.
				HashSet set = new HashSet();

				Iterator iter = unionContents.iterator();
				while (iter.hasNext()) {
					Object item = iter.next();
					if (item instanceof XSDSimpleTypeDefinition) {
						XSDSimpleTypeDefinition baseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType((XSDSimpleTypeDefinition) item);

						if (baseType != null) {
							// The first repeated built-in base adds TASK148, naming that base's
							// primitive type, and the loop stops. Example: two members that both
							// derive from the same built-in type produce exactly one warning,
							// however many further repeats follow.
							if (!set.add(baseType)) {
								Object[] parms = {getSimpleTypeName(simpleType), getSimpleTypeName(baseType.getPrimitiveTypeDefinition())};
								result.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(simpleType, "TASK148", //$NON-NLS-1$
										parms));
								break;
							}
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Tells whether the simple type has a facet that does not apply to it.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return boolean Value.
	 */
	public boolean hasNotApplicableFacets(XSDSimpleTypeDefinition simpleType) {
		// A null type has no facets, so false is returned.
		if (simpleType == null) {
			return false;
		}
		// Only facets defined directly on the type are examined. The scan stops at the first facet
		// that isFacetNotApplicable rejects.
		for (Iterator facets = simpleType.getFacetContents().iterator(); facets.hasNext();) {
			XSDConstrainingFacet facet = (XSDConstrainingFacet) facets.next();

			if (isFacetNotApplicable(simpleType, facet) != null) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Tells whether the simple type defines a facet more than once.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return boolean Value.
	 */
	public boolean hasDuplciateFacets(XSDSimpleTypeDefinition simpleType) {
		// The result is true when at least one facet of a kind appears beyond the effective facet
		// of that kind.
		return !getDuplciateFacets(simpleType).isEmpty();
	}

	/**
	 * Validates a single facet of the simple type, selected by its number.
	 * 
	 * @param simpleType
	 *            Value.
	 * @param facetName
	 *            Value.
	 * @return List Value.
	 */
	public List validateConstrainingFacet(XSDSimpleTypeDefinition simpleType, int facetName) {
		List result = new ArrayList();
		if (simpleType == null) {
			return result;
		}
		// The integer selects the validator. The values 0 to 5, 7 and 9 to 11 each call one facet
		// validator, and any other value returns the empty list. The variable is replaced by the
		// validator's list, so the diagnostics are not merged with anything else.
		switch (facetName) {
			case 0:
				result = validateFractionDigitsFacet(simpleType);
				break;
			case 1:
				result = validateMaxInclusiveFacet(simpleType);
				break;
			case 2:
				result = validateMinInclusiveFacet(simpleType);
				break;
			case 3:
				result = validateMaxExclusiveFacet(simpleType);
				break;
			case 4:
				result = validateMinExclusiveFacet(simpleType);
				break;
			case 5:
				result = validateWhiteSpaceFacet(simpleType);
				break;
			case 7:
				result = validateTotalDigitsFacet(simpleType);
				break;
			case 9:
				result = validateLengthFacet(simpleType);
				break;
			case 10:
				result = validateMinLengthFacet(simpleType);
				break;
			case 11:
				result = validateMaxLengthFacet(simpleType);
				break;
			default:
				break;
		}
		return result;
	}

	/**
	 * Validates all facets of the simple type.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateFacets(XSDSimpleTypeDefinition simpleType) {
		// Every facet validator runs, whatever the others report, and their lists are joined in
		// this order. Each validator returns an empty list when its facet is absent.
		List result = new ArrayList();
		result.addAll(validateLengthFacet(simpleType));
		result.addAll(validateMaxLengthFacet(simpleType));
		result.addAll(validateMinLengthFacet(simpleType));
		result.addAll(validateWhiteSpaceFacet(simpleType));
		result.addAll(validateMaxInclusiveFacet(simpleType));
		result.addAll(validateMaxExclusiveFacet(simpleType));
		result.addAll(validateMinExclusiveFacet(simpleType));
		result.addAll(validateMinInclusiveFacet(simpleType));
		result.addAll(validateTotalDigitsFacet(simpleType));
		result.addAll(validateFractionDigitsFacet(simpleType));
		result.addAll(validateEnumerationFacets(simpleType));
		result.addAll(validatePatternFacets(simpleType));
		return result;
	}

	/**
	 * Returns an error if the facet cannot be used on the simple type, otherwise null.
	 * 
	 * @param simpleType
	 *            Value.
	 * @param facet
	 *            Value.
	 * @return MSGDiagnostic Value.
	 */
	public MSGDiagnostic isFacetNotApplicable(XSDSimpleTypeDefinition simpleType, XSDConstrainingFacet facet) {
		if (simpleType == null) {
			return null;
		}
		// The applicability rule belongs to the helper's canHaveXSDFacet. When it rejects the
		// facet, TASK250 names the facet and the type as "namespace#name".
		if (!XSDHelper.getSimpleTypeDefinitionHelper().canHaveXSDFacet(facet, simpleType)) {
			Object[] parms = {facet.getFacetName(), getSimpleTypeURI(simpleType)};
			return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK250", parms); //$NON-NLS-1$
		}
		return null;
	}

	/**
	 * Returns the facets that are defined in addition to the effective facet of the same kind.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value, or null if the simple type is null.
	 */
	public List getDuplciateFacets(XSDSimpleTypeDefinition simpleType) {
		// For each listed facet kind, every facet of that class defined directly on the type is
		// gathered, and the one the model treats as effective is taken out. Whatever is left
		// counts as an extra. Enumeration and pattern facets are not checked here.
		List errors = new ArrayList();

		if (simpleType == null) {
			return null;
		}

		List facets = null;

		// minLength
		facets = getConstrainingFacets(simpleType, XSDMinLengthFacet.class);
		// List.remove takes out only the first element equal to the effective facet. Example: two
		// maxLength facets on a type leave one entry in the result.
		facets.remove(simpleType.getMinLengthFacet());
		errors.addAll(facets);

		// maxLength
		facets = getConstrainingFacets(simpleType, XSDMaxLengthFacet.class);
		facets.remove(simpleType.getMaxLengthFacet());
		errors.addAll(facets);

		// length
		facets = getConstrainingFacets(simpleType, XSDLengthFacet.class);
		facets.remove(simpleType.getLengthFacet());
		errors.addAll(facets);

		// maxInclusive
		facets = getConstrainingFacets(simpleType, XSDMaxInclusiveFacet.class);
		facets.remove(simpleType.getMaxInclusiveFacet());
		errors.addAll(facets);

		// minInclusive
		facets = getConstrainingFacets(simpleType, XSDMinInclusiveFacet.class);
		facets.remove(simpleType.getMinInclusiveFacet());
		errors.addAll(facets);

		// maxExclusive
		facets = getConstrainingFacets(simpleType, XSDMaxExclusiveFacet.class);
		facets.remove(simpleType.getMaxExclusiveFacet());
		errors.addAll(facets);

		// minExclusive
		facets = getConstrainingFacets(simpleType, XSDMinExclusiveFacet.class);
		facets.remove(simpleType.getMinExclusiveFacet());
		errors.addAll(facets);

		// totalDigits
		facets = getConstrainingFacets(simpleType, XSDTotalDigitsFacet.class);
		facets.remove(simpleType.getTotalDigitsFacet());
		errors.addAll(facets);

		// fractionDigits
		facets = getConstrainingFacets(simpleType, XSDFractionDigitsFacet.class);
		facets.remove(simpleType.getFractionDigitsFacet());
		errors.addAll(facets);

		// whiteSpace
		facets = getConstrainingFacets(simpleType, XSDWhiteSpaceFacet.class);
		facets.remove(simpleType.getWhiteSpaceFacet());
		errors.addAll(facets);

		return errors;
	}

	/**
	 * Returns an error for every facet in the list other than the given one.
	 * 
	 * @param simpleType
	 *            Value.
	 * @param facet
	 *            Value.
	 * @param facets
	 *            Value.
	 * @return List Value.
	 */
	private List getDuplicateFacetError(XSDSimpleTypeDefinition simpleType, XSDConstrainingFacet facet, List facets) {
		// Facets are compared by reference. Every facet in the list other than the given one
		// produces a TASK280 that carries the translated facet name, so two extra copies give two
		// errors.
		List errors = new ArrayList();

		Iterator iter = facets.iterator();
		while (iter.hasNext()) {
			XSDConstrainingFacet dup = (XSDConstrainingFacet) iter.next();
			if (dup != facet) {
				String facetName = XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(dup);
				Object[] parms = {getSimpleTypeURI(simpleType), facetName};
				errors.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK280", parms)); //$NON-NLS-1$
			}
		}

		return errors;
	}

	/**
	 * Returns the facets defined directly on the simple type that are instances of the given
	 * class.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	private List getConstrainingFacets(XSDSimpleTypeDefinition simpleType, Class facetClass) {
		List result = new ArrayList();

		// Only facets held in the type's own facet contents are scanned. The class test uses
		// isInstance, so subclasses of the requested facet class match as well.
		for (Iterator iter = simpleType.getFacetContents().iterator(); iter.hasNext();) {
			XSDFacet facet = (XSDFacet) iter.next();
			if (facetClass.isInstance(facet)) {
				result.add(facet);
			}
		}

		return result;
	}

	/**
	 * Validates the length facet: applicability, duplicates, a non-negative whole number
	 * value, fixed restriction, no minLength or maxLength beside it and equality with the
	 * base type's length.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateLengthFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a length facet and a base type.
		if (simpleType == null || simpleType.getLengthFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDLengthFacet lengthFacet = simpleType.getLengthFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
		MSGDiagnostic diagnostic = null;

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, lengthFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 6.
		List facets = getConstrainingFacets(simpleType, XSDLengthFacet.class);

		// Duplicate length facets are reported, and then validation stops before the value is
		// examined.
		List dups = getDuplicateFacetError(simpleType, lengthFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 2.
		String value = lengthFacet.getLexicalValue();
		// The value must pass the whole-number test. The message shows Integer.MAX_VALUE, which is
		// "2147483647", as the upper bound.
		if (!PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(value)) {
			String maxValue = (new Integer(Integer.MAX_VALUE)).toString(); // $NON-NLS-1$
			Object[] parms = {"length", lengthFacet.getLexicalValue(), maxValue, getSimpleTypeURI(simpleType)}; //$NON-NLS-1$
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK256", parms); //$NON-NLS-1$
			result.add(diagnostic);
		}

		// 3.
		result.addAll(validateFixedRestriction(simpleType, lengthFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 4.
		XSDMinLengthFacet xsdMinLengthFacet = simpleType.getMinLengthFacet();
		XSDMaxLengthFacet xsdMaxLengthFacet = simpleType.getMaxLengthFacet();
		// A length facet next to minLength or maxLength on the same type gives TASK251. Validation
		// goes on, so the base-length check can add a second error.
		if (xsdMinLengthFacet != null || xsdMaxLengthFacet != null) {
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK251"); //$NON-NLS-1$
			result.add(diagnostic);
		}

		// 5.
		XSDLengthFacet baseTypeLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveLengthFacet(baseType);
		// The length must equal the base type's effective length. Example: length 5 against an
		// inherited length of 8 gives TASK252.
		if (baseTypeLengthFacet != null && !PrimitiveTypeValidator.getInstance().isEqual(lengthFacet.getLexicalValue(), baseTypeLengthFacet.getLexicalValue())) {
			Object[] parms = {lengthFacet.getLexicalValue(), baseTypeLengthFacet.getLexicalValue(), getSimpleTypeURI(baseType)};
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK252", parms); //$NON-NLS-1$
			result.add(diagnostic);
		}

		return result;
	}

	/**
	 * Validates the maxLength facet: applicability, duplicates, a non-negative whole number
	 * value, fixed restriction and that it does not exceed the base type's maxLength.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateMaxLengthFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a maxLength facet and a base type.
		if (simpleType == null || simpleType.getMaxLengthFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDMaxLengthFacet maxLengthFacet = simpleType.getMaxLengthFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, maxLengthFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 3.
		List facets = getConstrainingFacets(simpleType, XSDMaxLengthFacet.class);

		List dups = getDuplicateFacetError(simpleType, maxLengthFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 2.
		if (!PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(maxLengthFacet.getLexicalValue())) {

			String maxValue = (new Integer(Integer.MAX_VALUE)).toString(); // $NON-NLS-1$
			Object[] parms = {"maxLength", maxLengthFacet.getLexicalValue(), maxValue, getSimpleTypeURI(simpleType)}; //$NON-NLS-1$
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK256", parms); //$NON-NLS-1$
			result.add(diagnostic);

			return result; // Can't do further validation of facet value
		}

		// 4.
		result.addAll(validateFixedRestriction(simpleType, maxLengthFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 5.
		XSDMaxLengthFacet baseTypeMaxLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxLengthFacet(baseType);
		// maxLength may equal the inherited maxLength but must not exceed it. Example: 20 against
		// a base maxLength of 10 gives TASK259, and 10 against 10 passes.
		if (baseTypeMaxLengthFacet != null && PrimitiveTypeValidator.getInstance().isGreaterThan(maxLengthFacet.getLexicalValue(), baseTypeMaxLengthFacet.getLexicalValue())) {
			Object[] parms = {maxLengthFacet.getLexicalValue(), baseTypeMaxLengthFacet.getLexicalValue(), getSimpleTypeURI(baseType)};
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK259", parms); //$NON-NLS-1$
			result.add(diagnostic);
		}

		return result;
	}

	/**
	 * Validates the minLength facet: applicability, duplicates, a non-negative whole number
	 * value, fixed restriction, that it does not exceed maxLength and that it is not below
	 * the base type's minLength.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateMinLengthFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a minLength facet and a base type. The type's own
		// maxLength is read now for the comparison further down.
		if (simpleType == null || simpleType.getMinLengthFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDMinLengthFacet minLengthFacet = simpleType.getMinLengthFacet();
		XSDMaxLengthFacet maxLengthFacet = simpleType.getMaxLengthFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, minLengthFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 5.
		List facets = getConstrainingFacets(simpleType, XSDMinLengthFacet.class);

		List dups = getDuplicateFacetError(simpleType, minLengthFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 2.
		if (!PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(minLengthFacet.getLexicalValue())) {
			String maxValue = (new Integer(Integer.MAX_VALUE)).toString(); // $NON-NLS-1$
			Object[] parms = {"minLength", minLengthFacet.getLexicalValue(), maxValue, getSimpleTypeURI(simpleType)}; //$NON-NLS-1$
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK256", parms); //$NON-NLS-1$
			result.add(diagnostic);

			return result; // Can't do further checks, and should not proceed
		}

		// 3.
		result.addAll(validateFixedRestriction(simpleType, minLengthFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 4.
		if (maxLengthFacet != null && !PrimitiveTypeValidator.getInstance().isLessThanOrEqualTo(minLengthFacet.getLexicalValue(), maxLengthFacet.getLexicalValue())) {
			Object[] parms = {minLengthFacet.getLexicalValue(), maxLengthFacet.getLexicalValue(), getSimpleTypeURI(simpleType)};
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK260", parms); //$NON-NLS-1$
			result.add(diagnostic);

			return result;
		}

		// 6.
		XSDMinLengthFacet baseTypeMinLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinLengthFacet(baseType);
		// minLength must not fall below the base type's effective minLength. Example: 1 against an
		// inherited 2 gives TASK261.
		if (baseTypeMinLengthFacet != null && PrimitiveTypeValidator.getInstance().isLessThan(minLengthFacet.getLexicalValue(), baseTypeMinLengthFacet.getLexicalValue())) {
			Object[] parms = {minLengthFacet.getLexicalValue(), baseTypeMinLengthFacet.getLexicalValue(), getSimpleTypeURI(baseType)};
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK261", parms); //$NON-NLS-1$
			result.add(diagnostic);

			return result;
		}

		return result;
	}

	/**
	 * Validates the whiteSpace facet: applicability, duplicates, one of "preserve", "replace"
	 * or "collapse", fixed restriction and that it is not weaker than the base type's
	 * whiteSpace. When all checks pass, a TASK277W diagnostic is reported.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateWhiteSpaceFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Unlike the other facet validators, this one does not require a base type. The base type
		// is tested only at the strength comparison.
		if (simpleType == null || simpleType.getWhiteSpaceFacet() == null) {
			return result;
		}

		XSDWhiteSpaceFacet whiteSpaceFacet = simpleType.getWhiteSpaceFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		// 1
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, whiteSpaceFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 4
		List facets = getConstrainingFacets(simpleType, XSDWhiteSpaceFacet.class);

		List dups = getDuplicateFacetError(simpleType, whiteSpaceFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 2
		if (!PrimitiveTypeValidator.getInstance().contains(whiteSpaceFacet.getLexicalValue(), IXSDModelConstants.XSDWhiteSpace)) {
			Object[] parms = {whiteSpaceFacet.getFacetName(), whiteSpaceFacet.getLexicalValue(),
					WorkbenchUtil.convertStringArrayToString(IXSDModelConstants.XSDWhiteSpace), getSimpleTypeURI(simpleType)};

			result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK258", parms)); //$NON-NLS-1$

			return result;
		}

		// 3
		result.addAll(validateFixedRestriction(simpleType, whiteSpaceFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 5
		if (baseType != null && baseType.getWhiteSpaceFacet() != null && whiteSpaceFacet.getLexicalValue() != null) {
			XSDWhiteSpaceFacet baseTypeWhiteSpaceFacet = baseType.getWhiteSpaceFacet();

			String whiteSpaceValue = whiteSpaceFacet.getLexicalValue();
			String baseWhiteSpaceValue = baseTypeWhiteSpaceFacet.getLexicalValue();

			// The order from weakest to strongest is preserve, replace, collapse, and a derived
			// type may not weaken its base. Example: base collapse with derived replace gives
			// TASK262, and base replace with derived collapse passes.
			if (("replace".equals(whiteSpaceValue) || "preserve".equals(whiteSpaceValue)) && "collapse".equals(baseWhiteSpaceValue)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				Object[] parms = {whiteSpaceValue, baseWhiteSpaceValue, getSimpleTypeURI(baseType)};
				MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK262", parms); //$NON-NLS-1$
				result.add(diagnostic);

				return result;

			} else if ("preserve".equals(whiteSpaceValue) && "replace".equals(baseWhiteSpaceValue)) { //$NON-NLS-1$ //$NON-NLS-2$
				Object[] parms = {whiteSpaceValue, baseWhiteSpaceValue, getSimpleTypeURI(baseType)};
				MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK262", parms); //$NON-NLS-1$
				result.add(diagnostic);

				return result;
			}
		}

		// Every earlier failure has already returned, so the list is always empty at this point. A
		// whiteSpace facet that passes every check still produces one TASK277W. As a result,
		// whenever the facet is present, the returned list is never empty.
		if (result.isEmpty()) {
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK277W", //$NON-NLS-1$
					getSimpleTypeURI(simpleType));
			result.add(diagnostic);

			return result;
		}

		return result;
	}

	/**
	 * Validates the maxInclusive facet: applicability, duplicates, fixed restriction, a valid
	 * literal of the primitive type, consistency with the effective minimum facet and that it
	 * does not exceed the base type's maximum.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateMaxInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a maxInclusive facet and a base type.
		if (simpleType == null || simpleType.getMaxInclusiveFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDMaxInclusiveFacet maxInclusiveFacet = simpleType.getMaxInclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		MSGDiagnostic diagnostic = null;

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, maxInclusiveFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 4.
		List facets = getConstrainingFacets(simpleType, XSDMaxInclusiveFacet.class);

		List dups = getDuplicateFacetError(simpleType, maxInclusiveFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 5.
		result.addAll(validateFixedRestriction(simpleType, maxInclusiveFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// Get primitive datatype.
		XSDSimpleTypeDefinition primitiveType = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(baseType);

		if (primitiveType != null) {
			// The register supplies the object that parses and compares literals of this primitive
			// type by its name.
			XSDAnySimpleType xsdAnySimpleType = XSDSimpleTypeRegister.getTypeImplementer(primitiveType.getName());

			if (!xsdAnySimpleType.isValidLiteral(maxInclusiveFacet.getLexicalValue())) {
				// An invalid literal that the implementer recognises as a year 0000 gets TASK288W
				// in place of the general TASK263.
				if (xsdAnySimpleType.isYear0000(maxInclusiveFacet.getLexicalValue())) {
					Object[] parms = {XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(maxInclusiveFacet)};
					diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK288W", parms); //$NON-NLS-1$

					result.add(diagnostic);

					return result;
				}

				Object[] parms = {maxInclusiveFacet.getFacetName(), maxInclusiveFacet.getLexicalValue(), getSimpleTypeURI(primitiveType)};
				diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK263", parms); //$NON-NLS-1$

				result.add(diagnostic);

				return result;
			}

			// A literal can be valid and still fail the implementer's extra checks. The diagnostic
			// that comes back is re-pointed at this simple type before it is returned.
			if ((diagnostic = xsdAnySimpleType.isValidLiteralExtension(maxInclusiveFacet.getLexicalValue())) != null) {
				if (diagnostic instanceof EMFObjectDiagnostic) {
					((EMFObjectDiagnostic) diagnostic).setPrimaryComponent(simpleType);
				}
				result.add(diagnostic);

				return result;
			}

			// 2.
			XSDMinFacet minFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(simpleType);

			if (minFacet != null) {
				// A minimum whose literal does not parse is ignored here; its own validator
				// reports it.
				if (xsdAnySimpleType.isValidLiteral(minFacet.getLexicalValue())) {
					int compare = xsdAnySimpleType.compareValues(minFacet.getLexicalValue(), maxInclusiveFacet.getLexicalValue());

					// An inclusive minimum above the maximum gives TASK268 (for example
					// minInclusive 10 with maxInclusive 5). An exclusive minimum equal to or above
					// it gives TASK269 (minExclusive 5 with maxInclusive 5 leaves no allowed
					// value).
					if (compare > 0 && minFacet.isInclusive()) {
						Object[] parms = {maxInclusiveFacet.getLexicalValue(), minFacet.getLexicalValue(), getSimpleTypeURI(minFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK268", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					} else if (compare >= 0 && minFacet.isExclusive()) {
						Object[] parms = {maxInclusiveFacet.getLexicalValue(), minFacet.getLexicalValue(), getSimpleTypeURI(minFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK269", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					}
				}
			}

			// Must not exceed the base type's maximum
			XSDMaxFacet parentMaxFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxFacet(baseType);

			if (parentMaxFacet != null) {
				if (xsdAnySimpleType.isValidLiteral(parentMaxFacet.getLexicalValue())) {
					int compare = xsdAnySimpleType.compareValues(maxInclusiveFacet.getLexicalValue(), parentMaxFacet.getLexicalValue());

					if (compare > 0) {
						Object[] parms = {"maxInclusive", maxInclusiveFacet.getLexicalValue(), parentMaxFacet.getLexicalValue(), //$NON-NLS-1$
								getSimpleTypeURI(parentMaxFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK253", parms); //$NON-NLS-1$

						result.add(diagnostic);
					}
				}
			}
		}

		return result;
	}

	/**
	 * Validates the maxExclusive facet: applicability, duplicates, fixed restriction, no
	 * maxInclusive beside it, a valid literal of the primitive type, consistency with the
	 * effective minimum facet, that it does not exceed the base type's maximum, and reports
	 * TASK278W when the type does not map to INTEGER.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateMaxExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a maxExclusive facet and a base type.
		if (simpleType == null || simpleType.getMaxExclusiveFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDMaxExclusiveFacet maxExclusiveFacet = simpleType.getMaxExclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		MSGDiagnostic diagnostic = null;

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, maxExclusiveFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 4.
		List facets = getConstrainingFacets(simpleType, XSDMaxExclusiveFacet.class);

		List dups = getDuplicateFacetError(simpleType, maxExclusiveFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 5.
		result.addAll(validateFixedRestriction(simpleType, maxExclusiveFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 6.
		if (simpleType.getMaxInclusiveFacet() != null) {
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK265"); //$NON-NLS-1$
			result.add(diagnostic);

			return result;
		}

		// Get primitive datatype.
		XSDSimpleTypeDefinition primitiveType = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(baseType);

		if (primitiveType != null) {
			XSDAnySimpleType xsdAnySimpleType = XSDSimpleTypeRegister.getTypeImplementer(primitiveType.getName());

			if (!xsdAnySimpleType.isValidLiteral(maxExclusiveFacet.getLexicalValue())) {
				if (xsdAnySimpleType.isYear0000(maxExclusiveFacet.getLexicalValue())) {
					Object[] parms = {XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(maxExclusiveFacet)};
					diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK288W", parms); //$NON-NLS-1$

					result.add(diagnostic);

					return result;
				}

				Object[] parms = {maxExclusiveFacet.getFacetName(), maxExclusiveFacet.getLexicalValue(), getSimpleTypeURI(primitiveType)};
				diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK263", parms); //$NON-NLS-1$

				result.add(diagnostic);

				return result;
			}

			if ((diagnostic = xsdAnySimpleType.isValidLiteralExtension(maxExclusiveFacet.getLexicalValue())) != null) {
				if (diagnostic instanceof EMFObjectDiagnostic) {
					((EMFObjectDiagnostic) diagnostic).setPrimaryComponent(simpleType);
				}
				result.add(diagnostic);

				return result;
			}

			// 2.
			XSDMinFacet minFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(simpleType);

			if (minFacet != null) {
				if (xsdAnySimpleType.isValidLiteral(minFacet.getLexicalValue())) {
					// An inclusive minimum must be below the exclusive maximum: minInclusive 5
					// with maxExclusive 5 gives TASK267. An exclusive minimum above the maximum
					// gives TASK266.
					int compare = xsdAnySimpleType.compareValues(minFacet.getLexicalValue(), maxExclusiveFacet.getLexicalValue());

					if (compare >= 0 && minFacet.isInclusive()) {
						Object[] parms = {maxExclusiveFacet.getLexicalValue(), minFacet.getLexicalValue(), getSimpleTypeURI(minFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK267", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					} else if (compare > 0 && minFacet.isExclusive()) {
						Object[] parms = {maxExclusiveFacet.getLexicalValue(), minFacet.getLexicalValue(), getSimpleTypeURI(minFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK266", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					}
				}
			}

			// Must not exceed the base type's maximum
			XSDMaxFacet parentMaxFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxFacet(baseType);

			if (parentMaxFacet != null) {
				if (xsdAnySimpleType.isValidLiteral(parentMaxFacet.getLexicalValue())) {
					// A maxExclusive greater than the base type's effective maximum adds TASK253.
					// Validation carries on, so the INTEGER check can add a second diagnostic.
					int compare = xsdAnySimpleType.compareValues(maxExclusiveFacet.getLexicalValue(), parentMaxFacet.getLexicalValue());

					if (compare > 0) {
						Object[] parms = {"maxExclusive", maxExclusiveFacet.getLexicalValue(), parentMaxFacet.getLexicalValue(), //$NON-NLS-1$
								getSimpleTypeURI(parentMaxFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK253", parms); //$NON-NLS-1$

						result.add(diagnostic);
					}
				}
			}
		}

		// Additional validation
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType);

		if (!"INTEGER".equals(mrmType)) { //$NON-NLS-1$
			XSDSimpleTypeDefinition validBaseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
			Object[] parms = {getSimpleTypeURI(simpleType), getSimpleTypeURI(validBaseType)};
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK278W", //$NON-NLS-1$
					parms);
			result.add(diagnostic);

			return result;
		}

		return result;
	}

	/**
	 * Validates the minExclusive facet: applicability, duplicates, fixed restriction, no
	 * minInclusive beside it, a valid literal of the primitive type, consistency with the
	 * effective maximum facet, that it is not below the base type's minimum, and reports
	 * TASK278W when the type does not map to INTEGER.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateMinExclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a minExclusive facet and a base type.
		if (simpleType == null || simpleType.getMinExclusiveFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDMinExclusiveFacet minExclusiveFacet = simpleType.getMinExclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		MSGDiagnostic diagnostic = null;

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, minExclusiveFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 4.
		List facets = getConstrainingFacets(simpleType, XSDMinExclusiveFacet.class);

		List dups = getDuplicateFacetError(simpleType, minExclusiveFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 5.
		result.addAll(validateFixedRestriction(simpleType, minExclusiveFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 6.
		if (simpleType.getMinInclusiveFacet() != null) {
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK264"); //$NON-NLS-1$
			result.add(diagnostic);

			return result;
		}

		// Get primitive datatype.
		XSDSimpleTypeDefinition primitiveType = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(baseType);

		if (primitiveType != null) {
			XSDAnySimpleType xsdAnySimpleType = XSDSimpleTypeRegister.getTypeImplementer(primitiveType.getName());

			if (!xsdAnySimpleType.isValidLiteral(minExclusiveFacet.getLexicalValue())) {
				if (xsdAnySimpleType.isYear0000(minExclusiveFacet.getLexicalValue())) {
					Object[] parms = {XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(minExclusiveFacet)};
					diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK288W", parms); //$NON-NLS-1$

					result.add(diagnostic);

					return result;
				}

				Object[] parms = {minExclusiveFacet.getFacetName(), minExclusiveFacet.getLexicalValue(), getSimpleTypeURI(primitiveType)};
				diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK263", parms); //$NON-NLS-1$

				result.add(diagnostic);

				return result;
			}

			if ((diagnostic = xsdAnySimpleType.isValidLiteralExtension(minExclusiveFacet.getLexicalValue())) != null) {
				if (diagnostic instanceof EMFObjectDiagnostic) {
					((EMFObjectDiagnostic) diagnostic).setPrimaryComponent(simpleType);
				}
				result.add(diagnostic);

				return result;
			}

			// 2.
			XSDMaxFacet maxFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxFacet(simpleType);

			if (maxFacet != null) {
				if (xsdAnySimpleType.isValidLiteral(maxFacet.getLexicalValue())) {
					// Here the minimum is the first operand. Against an inclusive maximum,
					// minExclusive must be strictly below it: 10 with maxInclusive 10 gives
					// TASK271. Against an exclusive maximum, a greater value gives TASK270.
					int compare = xsdAnySimpleType.compareValues(minExclusiveFacet.getLexicalValue(), maxFacet.getLexicalValue());

					if (compare >= 0 && maxFacet.isInclusive()) {
						Object[] parms = {minExclusiveFacet.getLexicalValue(), maxFacet.getLexicalValue(), getSimpleTypeURI(maxFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK271", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					} else if (compare > 0 && maxFacet.isExclusive()) {
						Object[] parms = {minExclusiveFacet.getLexicalValue(), maxFacet.getLexicalValue(), getSimpleTypeURI(maxFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK270", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					}
				}
			}

			// Must not be below the base type's minimum
			XSDMinFacet parentMinFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(baseType);

			// minExclusive below the base type's effective minimum gives TASK254. Unlike the max
			// side, this returns, so the INTEGER check is not reached in that case.
			if (parentMinFacet != null) {
				if (xsdAnySimpleType.isValidLiteral(parentMinFacet.getLexicalValue())) {
					int compare = xsdAnySimpleType.compareValues(minExclusiveFacet.getLexicalValue(), parentMinFacet.getLexicalValue());

					if (compare < 0) {
						Object[] parms = {"minExclusive", minExclusiveFacet.getLexicalValue(), parentMinFacet.getLexicalValue(), //$NON-NLS-1$
								getSimpleTypeURI(parentMinFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK254", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					}
				}
			}
		}

		// Additional validation
		String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType);

		// Any mapping other than "INTEGER" adds TASK278W, just as for maxExclusive.
		if (!"INTEGER".equals(mrmType)) { //$NON-NLS-1$
			XSDSimpleTypeDefinition validBaseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
			Object[] parms = {getSimpleTypeURI(simpleType), getSimpleTypeURI(validBaseType)};
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK278W", //$NON-NLS-1$
					parms);
			result.add(diagnostic);

			return result;
		}

		return result;
	}

	/**
	 * Validates the minInclusive facet: applicability, duplicates, fixed restriction, a valid
	 * literal of the primitive type, consistency with the effective maximum facet and that it
	 * is not below the base type's minimum.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateMinInclusiveFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a minInclusive facet and a base type.
		if (simpleType == null || simpleType.getMinInclusiveFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDMinInclusiveFacet minInclusiveFacet = simpleType.getMinInclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, minInclusiveFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 4.
		List facets = getConstrainingFacets(simpleType, XSDMinInclusiveFacet.class);

		List dups = getDuplicateFacetError(simpleType, minInclusiveFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 5.
		result.addAll(validateFixedRestriction(simpleType, minInclusiveFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// Get primitive datatype.
		XSDSimpleTypeDefinition primitiveType = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(baseType);

		MSGDiagnostic diagnostic = null;

		if (primitiveType != null) {
			XSDAnySimpleType xsdAnySimpleType = XSDSimpleTypeRegister.getTypeImplementer(primitiveType.getName());

			if (!xsdAnySimpleType.isValidLiteral(minInclusiveFacet.getLexicalValue())) {
				if (xsdAnySimpleType.isYear0000(minInclusiveFacet.getLexicalValue())) {
					Object[] parms = {XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(minInclusiveFacet)};
					diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK288W", parms); //$NON-NLS-1$

					result.add(diagnostic);

					return result;
				}

				Object[] parms = {minInclusiveFacet.getFacetName(), minInclusiveFacet.getLexicalValue(), getSimpleTypeURI(primitiveType)};
				diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK263", parms); //$NON-NLS-1$

				result.add(diagnostic);

				return result;
			}

			if ((diagnostic = xsdAnySimpleType.isValidLiteralExtension(minInclusiveFacet.getLexicalValue())) != null) {
				if (diagnostic instanceof EMFObjectDiagnostic) {
					((EMFObjectDiagnostic) diagnostic).setPrimaryComponent(simpleType);
				}
				result.add(diagnostic);

				return result;
			}

			// 2.
			XSDMaxFacet maxFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxFacet(simpleType);

			if (maxFacet != null) {
				if (xsdAnySimpleType.isValidLiteral(maxFacet.getLexicalValue())) {
					// Against an inclusive maximum, minInclusive must not be above it: 11 with
					// maxInclusive 10 gives TASK272. Against an exclusive maximum it must be
					// strictly below: 10 with maxExclusive 10 gives TASK273.
					int compare = xsdAnySimpleType.compareValues(minInclusiveFacet.getLexicalValue(), maxFacet.getLexicalValue());

					if (compare > 0 && maxFacet.isInclusive()) {
						Object[] parms = {minInclusiveFacet.getLexicalValue(), maxFacet.getLexicalValue(), getSimpleTypeURI(maxFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK272", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					} else if (compare >= 0 && maxFacet.isExclusive()) {
						Object[] parms = {minInclusiveFacet.getLexicalValue(), maxFacet.getLexicalValue(), getSimpleTypeURI(maxFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK273", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					}
				}
			}

			// Must not be below the base type's minimum
			XSDMinFacet parentMinFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(baseType);

			if (parentMinFacet != null) {
				if (xsdAnySimpleType.isValidLiteral(parentMinFacet.getLexicalValue())) {
					// minInclusive below the base type's effective minimum gives TASK254. An equal
					// value passes.
					int compare = xsdAnySimpleType.compareValues(minInclusiveFacet.getLexicalValue(), parentMinFacet.getLexicalValue());

					if (compare < 0) {
						Object[] parms = {"minInclusive", minInclusiveFacet.getLexicalValue(), parentMinFacet.getLexicalValue(), //$NON-NLS-1$
								getSimpleTypeURI(parentMinFacet)};
						diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK254", parms); //$NON-NLS-1$

						result.add(diagnostic);

						return result;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Validates the totalDigits facet: applicability, duplicates, a positive integer value,
	 * fixed restriction and that it does not exceed the base type's totalDigits.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateTotalDigitsFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// A base type is not required here. Without one, the base comparison below is skipped, and
		// validateFixedRestriction finds no base facets.
		if (simpleType == null || simpleType.getTotalDigitsFacet() == null) {
			return result;
		}

		XSDTotalDigitsFacet totalDigitsFacet = simpleType.getTotalDigitsFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();
		MSGDiagnostic diagnostic = null;

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, totalDigitsFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 6.
		List facets = getConstrainingFacets(simpleType, XSDTotalDigitsFacet.class);

		List dups = getDuplicateFacetError(simpleType, totalDigitsFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 2.
		if (!PrimitiveTypeValidator.getInstance().isValidPositiveInteger(totalDigitsFacet.getLexicalValue())) {
			String maxValue = (new Integer(Integer.MAX_VALUE)).toString(); // $NON-NLS-1$
			Object[] parms = {"totalDigits", totalDigitsFacet.getLexicalValue(), maxValue, getSimpleTypeURI(simpleType)}; //$NON-NLS-1$
			diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK256", parms); //$NON-NLS-1$
			result.add(diagnostic);

			return result; // Can't perform other validation
		}

		// 3.
		result.addAll(validateFixedRestriction(simpleType, totalDigitsFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 4.
		if (baseType != null && baseType.getTotalDigitsFacet() != null && totalDigitsFacet.getLexicalValue() != null) {
			XSDTotalDigitsFacet baseTypeTotalDigitsFacet = baseType.getTotalDigitsFacet();

			if (PrimitiveTypeValidator.getInstance().isGreaterThan(totalDigitsFacet.getLexicalValue(), baseTypeTotalDigitsFacet.getLexicalValue())) {
				Object[] parms = {totalDigitsFacet.getLexicalValue(), baseTypeTotalDigitsFacet.getLexicalValue(), getSimpleTypeURI(baseType)};
				result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK257", parms)); //$NON-NLS-1$

				return result;
			}
		}

		return result;
	}

	/**
	 * Validates the fractionDigits facet: applicability, duplicates, a non-negative whole
	 * number value, that it does not exceed the base type's fractionDigits, fixed restriction
	 * and that it does not exceed totalDigits.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateFractionDigitsFacet(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked unless the type has a fractionDigits facet and a base type.
		if (simpleType == null || simpleType.getFractionDigitsFacet() == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		XSDFractionDigitsFacet fractionDigitsFacet = simpleType.getFractionDigitsFacet();
		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		// 1.
		MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, fractionDigitsFacet);
		if (naFacet != null) {
			result.add(naFacet);
			return result;
		}

		// 6.
		List facets = getConstrainingFacets(simpleType, XSDFractionDigitsFacet.class);

		List dups = getDuplicateFacetError(simpleType, fractionDigitsFacet, facets);
		if (!dups.isEmpty()) {
			result.addAll(dups);
			return result;
		}

		// 2.
		if (!PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(fractionDigitsFacet.getLexicalValue())) {

			String maxValue = (new Integer(Integer.MAX_VALUE)).toString(); // $NON-NLS-1$

			// In contrast to the length facets, which use a fixed literal, this message uses the
			// translated facet name as its label.
			String fractionDigitsLabel = XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(fractionDigitsFacet);

			Object[] parms = {fractionDigitsLabel, fractionDigitsFacet.getLexicalValue(), maxValue, getSimpleTypeURI(simpleType)};
			MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK256", parms); //$NON-NLS-1$
			result.add(diagnostic);

			return result; // Can't perform other validation.
		}

		// 3.
		XSDFractionDigitsFacet parentFractionDigits = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveFractionDigitsFacet(baseType);

		if (parentFractionDigits != null) {
			// An inherited value that is not a whole number is skipped rather than compared.
			if (PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(parentFractionDigits.getLexicalValue())) {
				if (!PrimitiveTypeValidator.getInstance().isLessThanOrEqualTo(fractionDigitsFacet.getLexicalValue(), parentFractionDigits.getLexicalValue())) {
					Object[] parms = {fractionDigitsFacet.getLexicalValue(), parentFractionDigits.getLexicalValue(),
							getSimpleTypeURI(parentFractionDigits)};
					result.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK289", parms)); //$NON-NLS-1$

					return result;
				}
			}
		}

		// 4.
		result.addAll(validateFixedRestriction(simpleType, fractionDigitsFacet));
		if (!result.isEmpty()) {
			return result;
		}

		// 5.
		if (simpleType.getTotalDigitsFacet() != null) {
			XSDTotalDigitsFacet totalDigitsFacet = simpleType.getTotalDigitsFacet();

			// fractionDigits must not exceed the type's own totalDigits. Example: 5 with
			// totalDigits 3 gives TASK275. Equal values pass.
			if (PrimitiveTypeValidator.getInstance().isGreaterThan(fractionDigitsFacet.getLexicalValue(), totalDigitsFacet.getLexicalValue())) {
				Object[] parms = {fractionDigitsFacet.getLexicalValue(), totalDigitsFacet.getLexicalValue(), getSimpleTypeURI(simpleType)};
				MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK275", parms); //$NON-NLS-1$
				result.add(diagnostic);

				return result;
			}
		}

		return result;
	}

	/**
	 * Checks a literal value against the simple type's primitive type and effective facets.
	 * 
	 * @param simpleType
	 *            Value.
	 * @param valueOwnerName
	 *            Value.
	 * @param lexicalValue
	 *            Value.
	 * @return the first diagnostic found, or null if the value is valid
	 */
	public MSGDiagnostic validateValue(XSDSimpleTypeDefinition simpleType, String valueOwnerName, String lexicalValue) {
		// Checks run in order, and the first one that fails is returned as the only diagnostic.
		// Null means the literal passed every check, or that there was no base type or primitive
		// type to check it against.
		if (simpleType == null || simpleType.getBaseTypeDefinition() == null) {
			return null;
		}

		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		// Get primitive datatype.
		XSDSimpleTypeDefinition primitiveType = PrimitiveSimpleTypeMapper.getInstance().getPrimitiveTypeDefinition(baseType);

		if (primitiveType != null) {
			MSGDiagnostic diagnostic = null;
			XSDAnySimpleType xsdAnySimpleType = XSDSimpleTypeRegister.getTypeImplementer(primitiveType.getName());

			// The literal must first parse as the primitive type. The facet comparisons below rely
			// on compareValues, which needs parsable input.
			if (!xsdAnySimpleType.isValidLiteral(lexicalValue)) {
				if (xsdAnySimpleType.isYear0000(lexicalValue)) {
					Object[] parms = {valueOwnerName};
					return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK288W", parms); //$NON-NLS-1$
				}

				Object[] parms = {valueOwnerName, lexicalValue, getSimpleTypeURI(primitiveType)};

				return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK263", parms); //$NON-NLS-1$
			}

			if ((diagnostic = xsdAnySimpleType.isValidLiteralExtension(lexicalValue)) != null) {
				if (diagnostic instanceof EMFObjectDiagnostic) {
					((EMFObjectDiagnostic) diagnostic).setPrimaryComponent(simpleType);
				}
				return diagnostic;
			}

			XSDMinFacet minFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(simpleType);

			if (minFacet != null) {
				// Bound literals are tested with the schema model's own isValidLiteral on the
				// primitive type, rather than with the register's implementer used for the value
				// itself.
				if (primitiveType.isValidLiteral(minFacet.getLexicalValue())) {
					int comp = xsdAnySimpleType.compareValues(lexicalValue, minFacet.getLexicalValue());

					Object[] parms = {valueOwnerName, lexicalValue, minFacet.getLexicalValue()};

					// Example: with minInclusive 10, value 9 gives TASK285. With minExclusive 10,
					// value 10 gives TASK284. Value 11 passes both.
					if (minFacet.isInclusive() && comp < 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK285", parms); //$NON-NLS-1$
					} else if (minFacet.isExclusive() && comp <= 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK284", parms); //$NON-NLS-1$
					}
				}
			}

			XSDMaxFacet maxFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxFacet(simpleType);

			if (maxFacet != null) {
				if (primitiveType.isValidLiteral(maxFacet.getLexicalValue())) {
					int comp = xsdAnySimpleType.compareValues(lexicalValue, maxFacet.getLexicalValue());

					Object[] parms = {valueOwnerName, lexicalValue, maxFacet.getLexicalValue()};

					// Example: with maxInclusive 100, value 101 gives TASK283. With maxExclusive
					// 100, value 100 gives TASK282.
					if (maxFacet.isInclusive() && comp > 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK283", parms); //$NON-NLS-1$
					} else if (maxFacet.isExclusive() && comp >= 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK282", parms); //$NON-NLS-1$
					}
				}
			}

			XSDLengthFacet lengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveLengthFacet(
					simpleType);

			// A usable length facet wins, and the literal's String.length must match it exactly.
			// Example: length 3 with "abcd" gives TASK294.
			if (lengthFacet != null && PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(lengthFacet.getLexicalValue())) {
				int lenghtFacetValue = (new Integer(lengthFacet.getLexicalValue())).intValue();

				if (lenghtFacetValue != lexicalValue.length()) {
					Object[] parms = {valueOwnerName, lexicalValue, lengthFacet.getLexicalValue()};
					return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK294", parms); //$NON-NLS-1$
				}
			} else {
				XSDMinLengthFacet minLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinLengthFacet(
						simpleType);

				XSDMaxLengthFacet maxLengthFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxLengthFacet(
						simpleType);

				if (minLengthFacet != null && maxLengthFacet != null && PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(minLengthFacet.getLexicalValue())
						&& PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(maxLengthFacet.getLexicalValue())) {
					int minLenghtFacetValue = (new Integer(minLengthFacet.getLexicalValue())).intValue();
					int maxLenghtFacetValue = (new Integer(maxLengthFacet.getLexicalValue())).intValue();

					if (lexicalValue.length() > maxLenghtFacetValue || lexicalValue.length() < minLenghtFacetValue) {
						Object[] parms = {valueOwnerName, lexicalValue, minLengthFacet.getLexicalValue(), maxLengthFacet.getLexicalValue()};
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK295", parms); //$NON-NLS-1$
					}
				}
			}

			// totalDigits counts the digits of the unscaled BigDecimal value, ignoring sign.
			// Example: "-123.45" has unscaled value -12345, which is 5 digits, so totalDigits 4
			// gives TASK287. Trailing zeros count, so "1.50" has 3.
			XSDTotalDigitsFacet totalDigits = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveTotalDigits(simpleType);
			if (totalDigits != null && PrimitiveTypeValidator.getInstance().isValidPositiveInteger(totalDigits.getLexicalValue())) {
				Integer totalDigitsValue = new Integer(totalDigits.getLexicalValue());
				// Literals that do not parse as a BigDecimal skip both digit checks.
				if (PrimitiveTypeValidator.getInstance().isValidBigDecimal(lexicalValue)) {
					BigDecimal bigDecimal = new BigDecimal(lexicalValue);
					if (bigDecimal.unscaledValue().abs().toString().length() > totalDigitsValue.intValue()) {
						Object[] parms = {valueOwnerName, lexicalValue, totalDigitsValue, getSimpleTypeURI(totalDigits)};
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK287", parms); //$NON-NLS-1$
					}
				}
			}

			XSDFractionDigitsFacet fractionDigits = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveFractionDigitsFacet(simpleType);
			if (fractionDigits != null && PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(fractionDigits.getLexicalValue())) {
				Integer fractionDigitsValue = new Integer(fractionDigits.getLexicalValue());
				if (PrimitiveTypeValidator.getInstance().isValidBigDecimal(lexicalValue)) {
					BigDecimal bigDecimal = new BigDecimal(lexicalValue);
					// fractionDigits is compared with the BigDecimal scale. Example: "1.50" has
					// scale 2, so fractionDigits 1 gives TASK286.
					if (bigDecimal.scale() > fractionDigitsValue.intValue()) {
						Object[] parms = {valueOwnerName, lexicalValue, fractionDigitsValue, getSimpleTypeURI(fractionDigits)};
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK286", parms); //$NON-NLS-1$
					}
				}
			}

			return null;
		}

		return null;
	}

	/**
	 * Validates the enumeration facets: reports user defined bounds beside enumerations, and
	 * checks each enumeration for applicability and against the type's value rules.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validateEnumerationFacets(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		// Nothing is checked without a base type. This matters because validateValue relies on the
		// base type to find the primitive type.
		if (simpleType == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		if (!simpleType.getEnumerationFacets().isEmpty()) {
			// When any enumeration exists next to a user-defined maximum or minimum facet, one
			// TASK290 is added. It is built with the general factory call rather than the error or
			// warning helpers.
			XSDMaxFacet maxFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveUserDefinedMaxFacet(simpleType);
			XSDMinFacet minFacet = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveUserDefinedMinFacet(simpleType);

			if (maxFacet != null || minFacet != null) {
				Object[] parms = {getSimpleTypeURI(simpleType)};
				MSGDiagnostic diagnostic = DiagnosticFactory.createEMFObjectDiagnostic(simpleType, 0, "TASK290", parms); //$NON-NLS-1$
				result.add(diagnostic);
			}
		}

		simpleType.getBaseTypeDefinition();

		// Every enumeration is checked. Each one adds either its applicability error or the single
		// diagnostic validateValue returns, so there is at most one diagnostic per enumeration.
		for (Iterator enumerations = simpleType.getEnumerationFacets().iterator(); enumerations.hasNext();) {
			XSDEnumerationFacet facet = (XSDEnumerationFacet) enumerations.next();

			MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, facet);
			// The translated facet name takes the place of the value owner's name, so the value
			// messages refer to the enumeration itself.
			if (naFacet == null) {
				MSGDiagnostic diagnostic = validateValue(simpleType, XSDHelper.getSimpleTypeDefinitionHelper()
						.getTranslatedFacetName(facet), facet.getLexicalValue());

				if (diagnostic != null) {
					result.add(diagnostic);
				}
			} else {
				result.add(naFacet);
			}
		}

		return result;
	}

	/**
	 * Validates the pattern facets: applicability, a valid regular expression, and reports
	 * TASK279W when the type does not map to STRING.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return List Value.
	 */
	public List validatePatternFacets(XSDSimpleTypeDefinition simpleType) {
		List result = new ArrayList();

		if (simpleType == null || simpleType.getBaseTypeDefinition() == null) {
			return result;
		}

		simpleType.getBaseTypeDefinition();

		// Patterns are checked in order. An inapplicable facet or an unparsable expression is
		// recorded, and the loop moves on to the next pattern.
		for (Iterator patterns = simpleType.getPatternFacets().iterator(); patterns.hasNext();) {
			XSDPatternFacet facet = (XSDPatternFacet) patterns.next();

			boolean isValidFacet = true;

			MSGDiagnostic naFacet = isFacetNotApplicable(simpleType, facet);

			if (naFacet == null) {
				// A pattern that cannot be parsed gives TASK281, carrying the type and the
				// offending expression, and skips the mapping check for that pattern.
				if (!isValidPatternFacet(facet)) {
					Object[] parms = {getSimpleTypeURI(simpleType), facet.getLexicalValue()};
					MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK281", //$NON-NLS-1$
							parms);
					result.add(diagnostic);

					isValidFacet = false;
				}

				if (isValidFacet) {
					String mrmType = MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleType);

					// The first valid pattern on a type whose mapping is not "STRING" adds
					// TASK279W and ends the method. So at most one TASK279W is reported, and later
					// patterns are not examined.
					if (!"STRING".equals(mrmType)) { //$NON-NLS-1$
						XSDSimpleTypeDefinition validBaseType = XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleType);
						Object[] parms = {getSimpleTypeURI(simpleType), getSimpleTypeName(validBaseType)};
						MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK279W", //$NON-NLS-1$
								parms);
						result.add(diagnostic);

						return result;
					}
				}
			} else {
				result.add(naFacet);
			}
		}

		return result;
	}

	/**
	 * Tells whether the pattern facet holds a regular expression that can be parsed.
	 * 
	 * @param patternFacet
	 *            Value.
	 * @return boolean Value.
	 */
	public boolean isValidPatternFacet(XSDPatternFacet patternFacet) {
		List patterns = new ArrayList();
		// A facet without a lexical value is treated as invalid.
		String lexicalValue = patternFacet.getLexicalValue();

		if (lexicalValue != null) {
			try {
				// The "X" option makes the Xerces RegularExpression parse the value in XML Schema
				// regular expression syntax. A ParseException means the pattern is invalid, and
				// the method returns false.
				patterns.add(new RegularExpression(lexicalValue, "X")); //$NON-NLS-1$

				return true;
			} catch (ParseException e) {
				return false;
			}
		}

		return false;
	}

	/**
	 * Checks that the facet does not change the value of a fixed facet of the same kind on the
	 * base type.
	 * 
	 * @param simpleType
	 *            Value.
	 * @param fixedFacet
	 *            Value.
	 * @return List Value.
	 */
	private List validateFixedRestriction(XSDSimpleTypeDefinition simpleType, XSDFixedFacet fixedFacet) {
		List result = new ArrayList();

		// Either argument being null yields an empty list.
		if (simpleType == null || fixedFacet == null) {
			return result;
		}

		XSDSimpleTypeDefinition baseType = simpleType.getBaseTypeDefinition();

		if (baseType != null) {
			// The base type's facets are scanned for one of the same EClass, so only a fixed facet
			// of the same kind, such as maxLength against maxLength, is compared.
			for (Iterator facets = baseType.getFacets().iterator(); facets.hasNext();) {
				XSDFacet facet = (XSDFacet) facets.next();

				if (facet instanceof XSDFixedFacet) {
					XSDFixedFacet xsdFixedFacet = (XSDFixedFacet) facet;

					if (fixedFacet.eClass() == xsdFixedFacet.eClass()) {
						if (xsdFixedFacet.isFixed()) {
							// Values are compared with the base type's equalValues rather than as
							// strings. Example: a base maxLength of 10 marked fixed, with a
							// derived 12, gives TASK276, and the method returns at the first
							// mismatch.
							if (!baseType.equalValues(fixedFacet.getLexicalValue(), xsdFixedFacet.getLexicalValue())) {
								Object[] parms = {fixedFacet.getLexicalValue(), xsdFixedFacet.getLexicalValue(), fixedFacet.getFacetName(),
										getSimpleTypeURI(baseType)};
								MSGDiagnostic diagnostic = DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleType, "TASK276", //$NON-NLS-1$
										parms);
								result.add(diagnostic);

								return result;
							}
						}
					}
				}
			}
		}

		return result;
	}

	/**
	 * Returns the name used for the simple type in messages.
	 * 
	 * @param simpleType
	 *            Value.
	 * @return String Value.
	 */
	public String getSimpleTypeName(XSDSimpleTypeDefinition simpleType) {
		// The stored name is used directly only for a type with no container and a non-empty name.
		// In every other case, including null, the complex type helper's display name is used.
		if (simpleType != null && simpleType.eContainer() == null && simpleType.getName() != null && !"".equals(simpleType.getName())) { //$NON-NLS-1$
			return simpleType.getName();
		}

		return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(null, simpleType, false);
	}

	/**
	 * Returns the simple type as "targetNamespace#name".
	 * 
	 * @param simpleType
	 *            Value.
	 * @return String Value.
	 */
	public String getSimpleTypeURI(XSDSimpleTypeDefinition simpleType) {
		// A missing target namespace becomes an empty string. Example: namespace "ns" and name
		// "Amount" give "ns#Amount", and no namespace gives "#Amount".
		String targetNamespace = simpleType.getTargetNamespace() != null ? simpleType.getTargetNamespace() : ""; //$NON-NLS-1$

		return (new StringBuilder(String.valueOf(targetNamespace))).append("#").append(getSimpleTypeName(simpleType)).toString(); //$NON-NLS-1$
	}

	/**
	 * Returns the simple type containing the facet as "targetNamespace#name", or an empty
	 * string if the facet is not contained in a simple type.
	 * 
	 * @param facet
	 *            Value.
	 * @return String Value.
	 */
	public String getSimpleTypeURI(XSDConstrainingFacet facet) {
		// Bound facets are often inherited from a base type, so messages name the type that
		// actually holds the facet. A facet not held by a simple type gives an empty string.
		if (facet.eContainer() instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) facet.eContainer();
			String targetNamespace = simpleType.getTargetNamespace() != null ? simpleType.getTargetNamespace() : ""; //$NON-NLS-1$

			return (new StringBuilder(String.valueOf(targetNamespace))).append("#").append(getSimpleTypeName(simpleType)).toString(); //$NON-NLS-1$
		}

		return ""; //$NON-NLS-1$
	}

}
