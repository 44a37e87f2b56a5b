/*
 * Checks an XSD simple type definition from an EMF model and returns lists of task-list
 * diagnostics describing what is wrong with it. validateSimpleTypeDefinition is the main entry
 * point and runs its checks in stages: optional reference-resolution checks, then name and
 * circularity checks, then checks for the type's variety (facet checks for atomic types,
 * structural checks for list and union types), then the final-attribute check. It stops at the
 * first stage that reports anything. Each facet validator climbs a similar ladder (applicability,
 * duplicates, lexical value, fixed base value, consistency with sibling and base facets) and
 * mostly returns at the first failing step. validateValue checks one literal against the effective
 * facets and is reused for enumeration values; the class is a lazily created singleton holding no
 * other state.
 */
package com.ibm.etools.msg.validation.logical.mxsd;

import com.ibm.etools.msg.coremodel.helpers.IXSDModelConstants;
import com.ibm.etools.msg.coremodel.utilities.MRSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.PrimitiveSimpleTypeMapper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.ITaskListMessages;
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
import org.eclipse.emf.ecore.xml.type.InvalidDatatypeValueException;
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

public class SimpleTypeDefinitionValidator extends ConcreteComponentValidator {

	public static final String copyright = "Licensed Material - Property of Example Vendor " //$NON-NLS-1$
			+ "5724-E11, 5724-E26 (c)Copyright Example Vendor 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

	/**
	 * Shared instance, created on the first call to getInstance; the constructor is private, so
	 * getInstance is the way to obtain a validator.
	 */
	private static SimpleTypeDefinitionValidator fInstance;

	private SimpleTypeDefinitionValidator() {

	}

	/**
	 * Creates the instance on first use and returns that same object on every later call.
	 */
	public static SimpleTypeDefinitionValidator getInstance() {
		if (fInstance == null)
			fInstance = new SimpleTypeDefinitionValidator();
		return fInstance;
	}

	/**
	 * Finds references that did not resolve to a real type: an item type or union member whose
	 * eContainer is null counts as unresolved. One error is added for each such reference, on top
	 * of the base-type errors from validateBaseTypeIntegrity. Null member entries are skipped. A
	 * list type with an unresolved item type and no base errors yields exactly one diagnostic.
	 */
	public List validateIntegrity(XSDSimpleTypeDefinition simpleTypeDefinition) {
		List msgList = new ArrayList();
		msgList.addAll(validateBaseTypeIntegrity(simpleTypeDefinition));

		XSDTypeDefinition itemTypeDefinition = simpleTypeDefinition.getItemTypeDefinition();
		if (itemTypeDefinition != null && itemTypeDefinition.eContainer() == null) {
			Object[] msgArgs = {getSimpleTypeName(simpleTypeDefinition), itemTypeDefinition.getName()};
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.S_TYPE_ITEM_UNRESOLVED_ITEM, msgArgs));
		}

		for (Iterator iter = simpleTypeDefinition.getMemberTypeDefinitions().iterator(); iter.hasNext();) {
			XSDTypeDefinition memberType = (XSDTypeDefinition) iter.next();
			if (memberType != null && memberType.eContainer() == null) {
				Object[] msgArgs = {getSimpleTypeName(simpleTypeDefinition), memberType.getName()};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.S_TYPE_UNION_UNRESOLVED_MEMBER, msgArgs));
			}
		}

		return msgList;
	}

	/**
	 * Runs the checks in stages and returns as soon as a stage reports anything, so later checks
	 * never see a type that failed an earlier stage. With integrityCheck false, the
	 * unresolved-reference stage is skipped. strict is passed down to the variety checks, where it
	 * turns on extra restrictions. An empty result means the type passed every stage that ran.
	 */
	public List validateSimpleTypeDefinition(XSDSimpleTypeDefinition simpleTypeDefinition, boolean integrityCheck,
			boolean strict) {
		List msgList = new ArrayList();

		if (integrityCheck) {
			msgList.addAll(validateIntegrity(simpleTypeDefinition));
		}

		// Any integrity diagnostic ends validation here, so the remaining checks work only on
		// types whose references all resolved.
		if (!msgList.isEmpty()) {
			return msgList;
		}

		// Only global types have their name checked. The helper returns null for an acceptable
		// name and a message text otherwise, and that text becomes the diagnostic.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isGlobalSimpleType(simpleTypeDefinition)) {
			String valid = XMLUtilityValidation.getInstance().isValidSimpleTypeDefinitionName(simpleTypeDefinition.getName());
			if (valid != null) {
				msgList.add(new EMFObjectDiagnostic(simpleTypeDefinition, valid, 2, DiagnosticFactory.getLineNumber(simpleTypeDefinition)));
			}
		}

		// A circular definition is reported with an empty second message argument. Like a bad
		// name, it keeps the variety checks below from running.
		if (XSDHelper.getSimpleTypeDefinitionHelper().isCircular(simpleTypeDefinition)) {
			String name = simpleTypeDefinition.getName() != null ? simpleTypeDefinition.getName() : "";
			Object[] msgArgs = {name, ""};
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition, ITaskListMessages.CT_PROPS_CORRECT_3, msgArgs));
		}

		// Atomic types get the full facet ladder, and list and union types get the structural
		// checks instead. A variety that matches none of the three adds nothing.
		if (msgList.isEmpty()) {
			if (XSDVariety.ATOMIC_LITERAL.equals(simpleTypeDefinition.getVariety())) {
				msgList.addAll(validateFacets(simpleTypeDefinition, strict));
			}
			else if (XSDVariety.LIST_LITERAL.equals(simpleTypeDefinition.getVariety())) {
				msgList.addAll(validateListSimpleTypeDefinition(simpleTypeDefinition, strict));
			}
			else if (XSDVariety.UNION_LITERAL.equals(simpleTypeDefinition.getVariety())) {
				msgList.addAll(validateUnionSimpleTypeDefinition(simpleTypeDefinition, strict));
			}
		}

		// The final-attribute check runs last, and only when every earlier stage was silent.
		if (msgList.isEmpty()) {
			msgList.addAll(validateSimpleTypeFinalAttribute(simpleTypeDefinition));
		}
		return msgList;
	}

	// Reports base, item or member types whose final attribute prohibits this kind of derivation
	private List validateSimpleTypeFinalAttribute(XSDSimpleTypeDefinition simpleTypeDefinition) {
		List errorMsgs = new ArrayList();

		EList typeList = null;
		// Which referenced types get tested depends on the variety: union members for a union, the
		// item type for a list, and the base type for anything else.
		XSDVariety var = simpleTypeDefinition.getVariety();
		if (var.equals(XSDVariety.UNION_LITERAL))
			typeList = simpleTypeDefinition.getMemberTypeDefinitions();
		else if (var.equals(XSDVariety.LIST_LITERAL)) {
			//This is to make sure the typeList is not null
			typeList = new BasicEList();
			if (simpleTypeDefinition.getItemTypeDefinition() != null)
				typeList.add(simpleTypeDefinition.getItemTypeDefinition());
		}
		else {
			//This is to make sure the typeList is not null
			typeList = new BasicEList();
			if (simpleTypeDefinition.getBaseTypeDefinition() != null)
				typeList.add(simpleTypeDefinition.getBaseTypeDefinition());
		}

		// Each referenced type with a non-empty final list is asked, through listProhibits,
		// whether it blocks this variety. Every blocking type adds its own error, naming the
		// derived type, the variety, the blocking type and the final value that blocks it.
		for (Iterator iter = typeList.iterator(); iter.hasNext();) {
			XSDSimpleTypeDefinition simpleType = (XSDSimpleTypeDefinition) iter.next();
			if (simpleType != null) {
				EList finalList = simpleType.getFinal();
				if (finalList == null || finalList.size() == 0)
					continue;

				XSDSimpleFinal finalVal = listProhibits(finalList, var);
				if (finalVal != null) {
					Object[] msgArgs = {simpleTypeDefinition.getName() != null ? simpleTypeDefinition.getName() : "",
							var.toString(), simpleType.getName() != null ? simpleType.getName() : "",
							finalVal.toString()};

					errorMsgs.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.S_TYPE_INVALID_BASE_FINAL, msgArgs));
				}
			}
		}

		return errorMsgs;
	}

	/**
	 * Returns the final value that blocks deriving a type of the given variety, or null when
	 * nothing blocks it or var is null. The list, union and restriction entries each set one bit
	 * (1, 2, 4) and each blocks only its matching variety. For final {list} and var UNION nothing
	 * matches, so the result is null. For final {list, union, restriction} and var UNION, union
	 * matches and the bitmask reaches 7, so the result becomes ALL.
	 */
	private XSDSimpleFinal listProhibits(EList finalList, XSDVariety var) {
		int bitmask = 0;
		XSDSimpleFinal prohibits = null;
		if (var != null) {
			for (Iterator iter = finalList.iterator(); iter.hasNext();) {
				XSDSimpleFinal simpleFinal = (XSDSimpleFinal) iter.next();
				// An explicit all blocks every variety. A later matching entry in the same list
				// may replace it with a more specific value, but the result stays non-null either
				// way.
				if (simpleFinal.equals(XSDSimpleFinal.ALL_LITERAL))
					prohibits = XSDSimpleFinal.ALL_LITERAL;
				else if (simpleFinal.equals(XSDSimpleFinal.LIST_LITERAL)) {
					bitmask |= 1;
					if (var.equals(XSDVariety.LIST_LITERAL))
						prohibits = XSDSimpleFinal.LIST_LITERAL;
				}
				else if (simpleFinal.equals(XSDSimpleFinal.UNION_LITERAL)) {
					if (var.equals(XSDVariety.UNION_LITERAL))
						prohibits = XSDSimpleFinal.UNION_LITERAL;
					bitmask |= 2;
				}
				else if (simpleFinal.equals(XSDSimpleFinal.RESTRICTION_LITERAL)) {
					if (var.equals(XSDVariety.ATOMIC_LITERAL))
						prohibits = XSDSimpleFinal.RESTRICTION_LITERAL;
					bitmask |= 4;
				}
			}

			// All three flags together are treated like an explicit all, replacing any specific
			// match found in the loop.
			if (bitmask == 7)
				prohibits = XSDSimpleFinal.ALL_LITERAL;

		}
		return prohibits;
	}

	/**
	 * Checks the structure of a list type. Its item type may not itself be a list, nor a union
	 * that directly contains an anonymous list. In strict mode, pattern or enumeration facets on
	 * the list draw a warning. Non-list input and a missing or unresolved item type return an
	 * empty list; unresolved items are reported by validateIntegrity instead.
	 */
	public List validateListSimpleTypeDefinition(XSDSimpleTypeDefinition listSimpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (!XSDVariety.LIST_LITERAL.equals(listSimpleTypeDefinition.getVariety()))
			return msgList;

		XSDSimpleTypeDefinition itemType = listSimpleTypeDefinition.getItemTypeDefinition();
		if (itemType == null || itemType.eContainer() == null)
			return msgList;

		// Item type is an anonymous list.
		if (XSDVariety.LIST_LITERAL.equals(itemType.getVariety())) {
			// When the list-typed item is a restriction, the message names its base type rather
			// than the item itself.
			boolean isRestriction = XSDHelper.getSimpleTypeDefinitionHelper().isRestriction(itemType);
			Object[] msgArgs = {getSimpleTypeName(listSimpleTypeDefinition),
					getSimpleTypeName(isRestriction ? itemType.getBaseTypeDefinition() : itemType)};
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(listSimpleTypeDefinition,
					ITaskListMessages.S_TYPE_ITEM_TYPE_LIST, msgArgs));
		}

		// Item type is anonymous union and the union contains list
		if (XSDVariety.UNION_LITERAL.equals(itemType.getVariety()) && itemType != null) {
			// Only the simple types contained in the union are scanned, and each one that is a
			// list adds its own error naming the outer list, the union and the nested list.
			for (Object aContent : itemType.getContents()) {
				if (aContent instanceof XSDSimpleTypeDefinition) {
					XSDSimpleTypeDefinition st = (XSDSimpleTypeDefinition) aContent;
					if (XSDVariety.LIST_LITERAL.equals(st.getVariety())) {
						Object[] msgArgs = {getSimpleTypeName(listSimpleTypeDefinition), getSimpleTypeName(itemType),
								getSimpleTypeName(st)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(listSimpleTypeDefinition,
								ITaskListMessages.S_TYPE_ITEM_TYPE_LIST_CONTAIN_UNION, msgArgs));
					}
				}
			}
		}

		// In strict mode, pattern or enumeration facets on a list type produce one warning, not an
		// error, however many such facets there are.
		if (strict && (!listSimpleTypeDefinition.getPatternFacets().isEmpty()
				|| !listSimpleTypeDefinition.getEnumerationFacets().isEmpty())) {
			Object[] msgArgs = {getSimpleTypeName(listSimpleTypeDefinition)};
			msgList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(listSimpleTypeDefinition,
					ITaskListMessages.S_TYPE_ITEM_TYPE_LIST_CONTAIN_FACET, msgArgs));
		}

		return msgList;
	}

	/**
	 * Checks a union type. In strict mode it warns about pattern or enumeration facets on the
	 * union, and about two members that share a built-in base type. Non-union input returns an
	 * empty list, and with strict false nothing is ever reported.
	 */
	public List validateUnionSimpleTypeDefinition(XSDSimpleTypeDefinition unionSimpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (!XSDVariety.UNION_LITERAL.equals(unionSimpleTypeDefinition.getVariety()))
			return msgList;

		if (strict && (!unionSimpleTypeDefinition.getPatternFacets().isEmpty()
				|| !unionSimpleTypeDefinition.getEnumerationFacets().isEmpty())) {
			Object[] msgArgs = {getSimpleTypeName(unionSimpleTypeDefinition)};
			msgList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(unionSimpleTypeDefinition,
					ITaskListMessages.S_TYPE_ITEM_TYPE_UNION_CONTAIN_FACET, msgArgs));
		}

		// There should be no two members that directly derived from the same builtin base type.
		if (strict) {
			EList memberTypes = unionSimpleTypeDefinition.getMemberTypeDefinitions();
			if (!memberTypes.isEmpty()) {
				// Each member is mapped to its built-in base type, and HashSet.add returns false
				// the second time a base is seen. Two members both restricting the same built-in
				// type therefore trigger the warning. The loop breaks after the first clash, so at
				// most one warning results even when several bases repeat.
				HashSet inheritedTypes = new HashSet();
				for (Object aMemberType : memberTypes) {
					if (aMemberType instanceof XSDSimpleTypeDefinition) {
						XSDSimpleTypeDefinition memberType = XSDHelper.getSimpleTypeDefinitionHelper()
								.getBuiltInBaseSimpleType((XSDSimpleTypeDefinition) aMemberType);
						if (memberType != null && !inheritedTypes.add(memberType)) {
							Object[] msgArgs = {getSimpleTypeName(unionSimpleTypeDefinition),
									getSimpleTypeName(memberType)};
							msgList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(unionSimpleTypeDefinition,
									ITaskListMessages.S_TYPE_UNION_CONTAINS_TWO_DERIVED_FROM_SAME, msgArgs));
							break;
						}
					}
				}
			}
		}

		return msgList;
	}

	/**
	 * Returns true as soon as any facet in the type's facet contents fails isFacetNotApplicable;
	 * null input yields false. Every entry of getFacetContents is cast to XSDConstrainingFacet.
	 */
	public boolean hasNotApplicableFacets(XSDSimpleTypeDefinition simpleTypeDefinition) {
		if (simpleTypeDefinition == null)
			return false;

		EList facetList = simpleTypeDefinition.getFacetContents();
		for (Iterator iter = facetList.iterator(); iter.hasNext();) {
			XSDConstrainingFacet element = (XSDConstrainingFacet) iter.next();
			if (isFacetNotApplicable(simpleTypeDefinition, element) != null)
				return true;
		}

		return false;
	}

	/**
	 * True when getDuplciateFacets finds at least one surplus facet among the ten facet kinds it
	 * examines.
	 */
	public boolean hasDuplciateFacets(XSDSimpleTypeDefinition simpleTypeDefinition) {
		return !getDuplciateFacets(simpleTypeDefinition).isEmpty();
	}

	/**
	 * Runs the single validator chosen by the numeric facetType code and returns that validator's
	 * own list. A code not listed in the switch, such as 6 or 8, returns the empty list created
	 * here. Enumeration and pattern checks cannot be reached through this switch. Only the range,
	 * whiteSpace and totalDigits validators receive strict.
	 */
	public List validateConstrainingFacet(XSDSimpleTypeDefinition simpleTypeDefinition, int facetType, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null)
			return msgList;

		switch (facetType) {
			case 9:
				msgList = validateLengthFacet(simpleTypeDefinition);
				break;
			case 10:
				msgList = validateMinLengthFacet(simpleTypeDefinition);
				break;
			case 11:
				msgList = validateMaxLengthFacet(simpleTypeDefinition);
				break;

			case 1:
				msgList = validateMaxInclusiveFacet(simpleTypeDefinition, strict);
				break;
			case 3:
				msgList = validateMaxExclusiveFacet(simpleTypeDefinition, strict);
				break;
			case 2:
				msgList = validateMinInclusiveFacet(simpleTypeDefinition, strict);
				break;
			case 4:
				msgList = validateMinExclusiveFacet(simpleTypeDefinition, strict);
				break;
			case 5:
				msgList = validateWhiteSpaceFacet(simpleTypeDefinition, strict);
				break;

			case 7:
				msgList = validateTotalDigitsFacet(simpleTypeDefinition, strict);
				break;
			case 0:
				msgList = validateFractionDigitsFacet(simpleTypeDefinition);
				break;
		}
		return msgList;

	}

	/**
	 * Runs every facet validator in turn and joins their results, so here one failing facet does
	 * not hide problems in another. Each validator returns an empty list when its facet is absent,
	 * so a type with no facets yields an empty list.
	 */
	public List validateFacets(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		msgList.addAll(validateLengthFacet(simpleTypeDefinition));
		msgList.addAll(validateMaxLengthFacet(simpleTypeDefinition));
		msgList.addAll(validateMinLengthFacet(simpleTypeDefinition));
		msgList.addAll(validateWhiteSpaceFacet(simpleTypeDefinition, strict));

		msgList.addAll(validateMaxInclusiveFacet(simpleTypeDefinition, strict));
		msgList.addAll(validateMaxExclusiveFacet(simpleTypeDefinition, strict));
		msgList.addAll(validateMinExclusiveFacet(simpleTypeDefinition, strict));
		msgList.addAll(validateMinInclusiveFacet(simpleTypeDefinition, strict));

		msgList.addAll(validateTotalDigitsFacet(simpleTypeDefinition, strict));
		msgList.addAll(validateFractionDigitsFacet(simpleTypeDefinition));

		msgList.addAll(validateEnumerationFacets(simpleTypeDefinition, strict));
		msgList.addAll(validatePatternFacets(simpleTypeDefinition, strict));
		return msgList;
	}

	/**
	 * Asks the helper whether this facet kind is allowed on the type. Returns an error naming the
	 * facet and the type's URI when it is not, and null when it is allowed or the type is null.
	 * Each facet validator calls this first, so an inapplicable facet is reported once and not
	 * checked further.
	 */
	public MSGDiagnostic isFacetNotApplicable(XSDSimpleTypeDefinition simpleTypeDefinition,
			XSDConstrainingFacet constrainingFacet) {
		if (simpleTypeDefinition == null)
			return null;

		if (!XSDHelper.getSimpleTypeDefinitionHelper().canHaveXSDFacet(constrainingFacet, simpleTypeDefinition)) {
			Object[] msgArgs = {constrainingFacet.getFacetName(), getSimpleTypeURI(simpleTypeDefinition)};
			return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.NOT_APPLICABLE_FACET, msgArgs);
		}
		return null;
	}

	/**
	 * Collects the surplus facets themselves, not diagnostics. For each of ten facet kinds, it
	 * gathers every facet of that class and removes the one returned by the type's own getter,
	 * leaving only the extras. With two maxLength facets, one remains in the result. Enumeration
	 * and pattern facets are not examined. A null type returns null rather than an empty list.
	 */
	public List getDuplciateFacets(XSDSimpleTypeDefinition simpleTypeDefinition) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null)
			return null;

		List facetList = getConstrainingFacets(simpleTypeDefinition, XSDMinLengthFacet.class);
		facetList.remove(simpleTypeDefinition.getMinLengthFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDMaxLengthFacet.class);
		facetList.remove(simpleTypeDefinition.getMaxLengthFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDLengthFacet.class);
		facetList.remove(simpleTypeDefinition.getLengthFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDMaxInclusiveFacet.class);
		facetList.remove(simpleTypeDefinition.getMaxInclusiveFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDMinInclusiveFacet.class);
		facetList.remove(simpleTypeDefinition.getMinInclusiveFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDMaxExclusiveFacet.class);
		facetList.remove(simpleTypeDefinition.getMaxExclusiveFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDMinExclusiveFacet.class);
		facetList.remove(simpleTypeDefinition.getMinExclusiveFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDTotalDigitsFacet.class);
		facetList.remove(simpleTypeDefinition.getTotalDigitsFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDFractionDigitsFacet.class);
		facetList.remove(simpleTypeDefinition.getFractionDigitsFacet());
		msgList.addAll(facetList);

		facetList = getConstrainingFacets(simpleTypeDefinition, XSDWhiteSpaceFacet.class);
		facetList.remove(simpleTypeDefinition.getWhiteSpaceFacet());
		msgList.addAll(facetList);

		return msgList;
	}

	/**
	 * Builds one DUPLICATE_FACET_ERROR for each facet in facetList other than constrainingFacet,
	 * compared by identity. With three maxLength facets and the first one passed in, two errors
	 * result. With a single facet, the list stays empty.
	 */
	private List getDuplicateFacetError(XSDSimpleTypeDefinition simpleTypeDefinition,
			XSDConstrainingFacet constrainingFacet, List facetList) {
		List msgList = new ArrayList();

		for (Iterator iter = facetList.iterator(); iter.hasNext();) {
			XSDConstrainingFacet element = (XSDConstrainingFacet) iter.next();
			if (element != constrainingFacet) {
				String translatedFacetName = XSDHelper.getSimpleTypeDefinitionHelper()
						.getTranslatedFacetName(element);

				Object[] msgArgs = {getSimpleTypeURI(simpleTypeDefinition), translatedFacetName};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.DUPLICATE_FACET_ERROR, msgArgs));
			}
		}

		return msgList;
	}

	/**
	 * Filters the type's own facet contents to instances of the given class. The returned list is
	 * new, so callers can remove entries from it without touching the model.
	 */
	private List getConstrainingFacets(XSDSimpleTypeDefinition simpleTypeDefinition, Class type) {
		List facetList = new ArrayList();

		EList list = simpleTypeDefinition.getFacetContents();
		for (Iterator iter = list.iterator(); iter.hasNext();) {
			XSDFacet element = (XSDFacet) iter.next();
			if (type.isInstance(element))
				facetList.add(element);
		}

		return facetList;
	}

	/**
	 * Validates the length facet: it must be applicable, appear only once, be a valid whole number
	 * and match any fixed base value. An invalid number does not return at once here, so its error
	 * and any fixed-value error are reported together before stopping. Then length alongside
	 * minLength or maxLength is an error, and any effective base length must equal this one. A
	 * type without a length facet or base type returns an empty list.
	 */
	public List validateLengthFacet(XSDSimpleTypeDefinition simpleTypeDefinition) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getLengthFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDLengthFacet lengthFacet = simpleTypeDefinition.getLengthFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, lengthFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		// Duplicates are counted against the facet returned by getLengthFacet, so each extra
		// length facet adds one error, and the value checks below are skipped.
		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, lengthFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDLengthFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		String lengthValue = lengthFacet.getLexicalValue();
		if (!PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(lengthValue)) {
			// The largest int, 2147483647, is passed as the upper bound quoted in the message; the
			// other whole-number facets do the same.
			String max = new Integer(Integer.MAX_VALUE).toString();
			Object[] msgArgs = {"length", lengthFacet.getLexicalValue(), max, getSimpleTypeURI(simpleTypeDefinition)};
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.INVALID_POSITIVE_INT, msgArgs));
		}

		//has some invalid fixed restriction field
		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, lengthFacet));

		// Any value or fixed-value error stops the method here, so the combination and base checks
		// below only ever see a well-formed number.
		if (!msgList.isEmpty())
			return msgList;

		XSDMinLengthFacet minLengthFacet = simpleTypeDefinition.getMinLengthFacet();
		XSDMaxLengthFacet maxLengthFacet = simpleTypeDefinition.getMaxLengthFacet();

		// length must not be combined with minLength or maxLength
		if (minLengthFacet != null || maxLengthFacet != null) {
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.LENGTH_MINLENGTH_MAXLENGTH));

		}

		// The base's effective length, as the helper resolves it, must equal this one. For length
		// 5 over a base length of 8, isEqual fails and LENGTH_VALID_RESTRICTION is added, quoting
		// the base type's URI.
		XSDLengthFacet baseLength = XSDHelper.getSimpleTypeDefinitionHelper()
				.getEffectiveLengthFacet(baseType);

		if (baseLength != null) {
			if (!PrimitiveTypeValidator.getInstance().isEqual(lengthFacet.getLexicalValue(),
					baseLength.getLexicalValue())) {
				Object[] msgArgs = {lengthFacet.getLexicalValue(), baseLength.getLexicalValue(),
						getSimpleTypeURI(baseType)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.LENGTH_VALID_RESTRICTION, msgArgs));
			}
		}

		return msgList;
	}

	/**
	 * Validates maxLength along the same ladder, returning at the first failing step. The last
	 * check rejects a value greater than the base's effective maxLength. For example, maxLength 20
	 * over a base maxLength of 10 is an error, while 10 or less passes.
	 */
	public List validateMaxLengthFacet(XSDSimpleTypeDefinition simpleTypeDefinition) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getMaxLengthFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDMaxLengthFacet maxLengthFacet = simpleTypeDefinition.getMaxLengthFacet();

		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, maxLengthFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, maxLengthFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDMaxLengthFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		//has invalid value error
		if (!PrimitiveTypeValidator.getInstance()
				.isValidPosWholeNumber(maxLengthFacet.getLexicalValue())) {
			String max = new Integer(Integer.MAX_VALUE).toString();
			Object[] msgArgs = {"maxLength", maxLengthFacet.getLexicalValue(), max,
					getSimpleTypeURI(simpleTypeDefinition)};

			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.INVALID_POSITIVE_INT, msgArgs));
			return msgList;
		}

		//has some invalid fixed restriction field
		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, maxLengthFacet));

		if (!msgList.isEmpty())
			return msgList;

		XSDMaxLengthFacet baseFacet = XSDHelper.getSimpleTypeDefinitionHelper()
				.getEffectiveMaxLengthFacet(baseType);

		if (baseFacet != null) {
			if (PrimitiveTypeValidator.getInstance().isGreaterThan(maxLengthFacet.getLexicalValue(),
					baseFacet.getLexicalValue())) {
				Object[] msgArgs = {maxLengthFacet.getLexicalValue(), baseFacet.getLexicalValue(),
						getSimpleTypeURI(baseType)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.MAXLENGTH_VALID_RESTRICTION, msgArgs));
			}
		}

		return msgList;
	}

	/**
	 * Validates minLength, returning at the first failing step. Beyond the shared steps, minLength
	 * must be no greater than this type's own maxLength, and then no smaller than the base's
	 * effective minLength. minLength 5 with maxLength 3 fails the first check. minLength 2 over a
	 * base minLength of 4 fails the second.
	 */
	public List validateMinLengthFacet(XSDSimpleTypeDefinition simpleTypeDefinition) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getMinLengthFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDMinLengthFacet minLengthFacet = simpleTypeDefinition.getMinLengthFacet();
		XSDMaxLengthFacet maxLengthFacet = simpleTypeDefinition.getMaxLengthFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, minLengthFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, minLengthFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDMinLengthFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		//has invalid value error
		if (!PrimitiveTypeValidator.getInstance()
				.isValidPosWholeNumber(minLengthFacet.getLexicalValue())) {
			String max = new Integer(Integer.MAX_VALUE).toString();
			Object[] msgArgs = {"minLength", minLengthFacet.getLexicalValue(), max,
					getSimpleTypeURI(simpleTypeDefinition)};
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.INVALID_POSITIVE_INT, msgArgs));

			return msgList;
		}

		//has some invalid fixed restriction field
		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, minLengthFacet));

		if (!msgList.isEmpty())
			return msgList;

		//minLength less than or equal to maxLength validation
		if (maxLengthFacet != null) {
			if (!PrimitiveTypeValidator.getInstance()
					.isLessThanOrEqualTo(minLengthFacet.getLexicalValue(), maxLengthFacet.getLexicalValue())) {
				Object[] msgArgs = {minLengthFacet.getLexicalValue(), maxLengthFacet.getLexicalValue(),
						getSimpleTypeURI(simpleTypeDefinition)};

				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.MINLENGTH_LESS_THAN_EQUAL_TO_MAXLENGTH, msgArgs));
				return msgList;
			}
		}

		XSDMinLengthFacet baseFacet = XSDHelper.getSimpleTypeDefinitionHelper()
				.getEffectiveMinLengthFacet(baseType);

		if (baseFacet != null) {
			if (PrimitiveTypeValidator.getInstance().isLessThan(minLengthFacet.getLexicalValue(),
					baseFacet.getLexicalValue())) {
				Object[] msgArgs = {minLengthFacet.getLexicalValue(), baseFacet.getLexicalValue(),
						getSimpleTypeURI(baseType)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.MINLENGTH_VALID_RESTRICTION, msgArgs));

				return msgList;
			}
		}

		return msgList;
	}

	/**
	 * Validates whiteSpace: it must be applicable, appear only once, be one of
	 * IXSDModelConstants.XSDWhiteSpace, and match any fixed base value. A missing base type does
	 * not stop the method; only the base comparison is skipped. In strict mode, a facet that
	 * passed every check still gets WHITESPACE_FACET_NOT_SUPPORTED, so in strict mode any
	 * whiteSpace facet yields at least one error.
	 */
	public List validateWhiteSpaceFacet(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getWhiteSpaceFacet() == null)
			return msgList;

		XSDWhiteSpaceFacet whiteSpaceFacet = simpleTypeDefinition.getWhiteSpaceFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, whiteSpaceFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, whiteSpaceFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDWhiteSpaceFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		// An unknown value reuses the ENUMERATION_VALID message, with the allowed values joined
		// into one string by WorkbenchUtil.
		if (!PrimitiveTypeValidator.getInstance().contains(whiteSpaceFacet.getLexicalValue(),
				IXSDModelConstants.XSDWhiteSpace)) {
			Object[] msgArgs = {whiteSpaceFacet.getFacetName(), whiteSpaceFacet.getLexicalValue(),
					WorkbenchUtil.convertStringArrayToString(IXSDModelConstants.XSDWhiteSpace),
					getSimpleTypeURI(simpleTypeDefinition)};

			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.ENUMERATION_VALID, msgArgs));
			return msgList;
		}

		//has some invalid fixed restriction field
		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, whiteSpaceFacet));

		if (!msgList.isEmpty())
			return msgList;

		if (baseType != null) {
			XSDWhiteSpaceFacet baseFacet = baseType.getWhiteSpaceFacet();

			if (baseFacet != null && whiteSpaceFacet.getLexicalValue() != null) {
				String whiteSpace = whiteSpaceFacet.getLexicalValue();
				String baseWhiteSpace = baseFacet.getLexicalValue();

				// A derived value may not be looser than the base value. With base collapse, both
				// replace and preserve are errors; with base replace, preserve is an error. Any
				// value under a preserve base passes.
				if (("replace".equals(whiteSpace) || "preserve".equals(whiteSpace))
						&& "collapse".equals(baseWhiteSpace)) {
					Object[] msgArgs = {whiteSpace, baseWhiteSpace, getSimpleTypeURI(baseType)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.WHITESPACE_VALID_RESTRICTION, msgArgs));
				}
				else if ("preserve".equals(whiteSpace) && "replace".equals(baseWhiteSpace)) {
					Object[] msgArgs = {whiteSpace, baseWhiteSpace, getSimpleTypeURI(baseType)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.WHITESPACE_VALID_RESTRICTION, msgArgs));
				}
			}
		}

		//When strict is enabled, the whiteSpace facet is not supported.
		if (strict && msgList.isEmpty()) {
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.WHITESPACE_FACET_NOT_SUPPORTED, getSimpleTypeURI(simpleTypeDefinition)));
		}

		return msgList;
	}

	/**
	 * Validates maxInclusive. After the shared steps, it finds the base's primitive type and
	 * checks the literal with that type's implementer, reporting a year 0000 date apart from other
	 * bad literals. It then compares the value with this type's effective lower bound, and finally
	 * with the base's effective upper bound. When the base has no primitive type, only the earlier
	 * steps apply.
	 */
	public List validateMaxInclusiveFacet(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getMaxInclusiveFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDMaxInclusiveFacet maxInclusiveFacet = simpleTypeDefinition.getMaxInclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, maxInclusiveFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, maxInclusiveFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDMaxInclusiveFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		// A base facet of this kind marked fixed must be matched before any range checks; a
		// mismatch ends the method.
		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, maxInclusiveFacet));

		if (!msgList.isEmpty())
			return msgList;

		// The primitive ancestor picks the implementer used to parse and compare literals, so
		// ordering follows that type's rules rather than plain string order.
		XSDSimpleTypeDefinition primitive = PrimitiveSimpleTypeMapper.getInstance()
				.getPrimitiveTypeDefinition(baseType);

		if (primitive != null) {
			XSDAnySimpleType datatype = null;
			datatype = XSDSimpleTypeRegister.getTypeImplementer(primitive.getName());

			if (!datatype.isValidLiteral(maxInclusiveFacet.getLexicalValue())) {
				// A literal that fails because its year is 0000 gets YEAR_0000_DATE_WARNING with
				// the translated facet name. Any other bad literal gets DATA_TYPE_VALID, naming
				// the primitive type.
				if (datatype.isYear0000(maxInclusiveFacet.getLexicalValue())) {
					Object[] msgArgs = {
							XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(maxInclusiveFacet)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.YEAR_0000_DATE_WARNING, msgArgs));
				}
				else {
					Object[] msgArgs = {maxInclusiveFacet.getFacetName(), maxInclusiveFacet.getLexicalValue(),
							getSimpleTypeURI(primitive)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.DATA_TYPE_VALID, msgArgs));
				}
				return msgList;
			}

			MSGDiagnostic error = null;
			// The implementer may add its own checks on the literal, which strict can tighten. Its
			// diagnostic is re-pointed at this type so it is listed against the type being
			// validated.
			if ((error = datatype.isValidLiteralExtension(maxInclusiveFacet.getLexicalValue(), strict)) != null) {
				if (error instanceof EMFObjectDiagnostic)
					((EMFObjectDiagnostic) error).setPrimaryComponent(simpleTypeDefinition);
				msgList.add(error);
				return msgList;
			}

			// compareValues(min, max) above 0 means the lower bound lies above this maximum.
			// minInclusive 10 with maxInclusive 5 fails. minExclusive 5 with maxInclusive 5 also
			// fails, because the equal case (value 0) is rejected for an exclusive lower bound. A
			// bound whose own literal is invalid is skipped rather than compared.
			XSDMinFacet minValue = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(simpleTypeDefinition);
			if (minValue != null) {
				if (datatype.isValidLiteral(minValue.getLexicalValue())) {
					int value = datatype.compareValues(minValue.getLexicalValue(),
							maxInclusiveFacet.getLexicalValue());

					if (value > 0 && minValue.isInclusive()) {
						Object[] msgArgs = {maxInclusiveFacet.getLexicalValue(), minValue.getLexicalValue(),
								getSimpleTypeURI(minValue)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MAXINCLUSIVE_GT_EQ_MININCLUSIVE, msgArgs));
						return msgList;
					}
					else if (value >= 0 && minValue.isExclusive()) {
						Object[] msgArgs = {maxInclusiveFacet.getLexicalValue(), minValue.getLexicalValue(),
								getSimpleTypeURI(minValue)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MAXINCLUSIVE_GT_MINEXCLUSIVE, msgArgs));
						return msgList;
					}
				}
			}

			// The new maximum may not exceed the base's effective upper bound. maxInclusive 200
			// over a base maximum of 100 gives LESS_THAN_OR_EQUAL_RESTRICTION_ERROR, quoting where
			// that base bound is declared.
			XSDMaxFacet maxValue = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveMaxFacet(baseType);
			if (maxValue != null) {
				if (datatype.isValidLiteral(maxValue.getLexicalValue())) {
					int value = datatype.compareValues(maxInclusiveFacet.getLexicalValue(),
							maxValue.getLexicalValue());

					if (value > 0) {
						Object[] msgArgs = {"maxInclusive", maxInclusiveFacet.getLexicalValue(),
								maxValue.getLexicalValue(), getSimpleTypeURI(maxValue)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.LESS_THAN_OR_EQUAL_RESTRICTION_ERROR, msgArgs));
					}
				}
			}

		}

		return msgList;
	}

	/**
	 * Validates maxExclusive with the same ladder as maxInclusive, plus two rules. maxInclusive
	 * and maxExclusive may not appear together. In strict mode, the facet is accepted only on
	 * types that MRSimpleTypeMapper maps to INTEGER.
	 */
	public List validateMaxExclusiveFacet(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getMaxExclusiveFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDMaxExclusiveFacet maxExclusiveFacet = simpleTypeDefinition.getMaxExclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, maxExclusiveFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, maxExclusiveFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDMaxExclusiveFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, maxExclusiveFacet));

		if (!msgList.isEmpty())
			return msgList;

		// Having both upper-bound facets is reported once, before either value is examined.
		if (simpleTypeDefinition.getMaxInclusiveFacet() != null) {
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.MAXINCLUSIVE_MAXEXCLUSIVE));
			return msgList;
		}

		XSDSimpleTypeDefinition primitive = PrimitiveSimpleTypeMapper.getInstance()
				.getPrimitiveTypeDefinition(baseType);

		if (primitive != null) {
			XSDAnySimpleType datatype = null;
			// The implementer is looked up in XSDSimpleTypeRegister by the primitive type's name.
			datatype = XSDSimpleTypeRegister.getTypeImplementer(primitive.getName());

			if (!datatype.isValidLiteral(maxExclusiveFacet.getLexicalValue())) {
				if (datatype.isYear0000(maxExclusiveFacet.getLexicalValue())) {
					Object[] msgArgs = {
							XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(maxExclusiveFacet)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.YEAR_0000_DATE_WARNING, msgArgs));
				}
				else {
					Object[] msgArgs = {maxExclusiveFacet.getFacetName(), maxExclusiveFacet.getLexicalValue(),
							getSimpleTypeURI(primitive)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.DATA_TYPE_VALID, msgArgs));
				}
				return msgList;
			}

			MSGDiagnostic error = null;
			if ((error = datatype.isValidLiteralExtension(maxExclusiveFacet.getLexicalValue(), strict)) != null) {
				if (error instanceof EMFObjectDiagnostic)
					((EMFObjectDiagnostic) error).setPrimaryComponent(simpleTypeDefinition);
				msgList.add(error);
				return msgList;
			}

			// Equality works the other way round here. minInclusive 5 with maxExclusive 5 fails,
			// because value 0 is rejected for an inclusive lower bound. minExclusive 5 with
			// maxExclusive 5 passes, and minExclusive 6 fails.
			XSDMinFacet min = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(simpleTypeDefinition);
			if (min != null) {
				if (datatype.isValidLiteral(min.getLexicalValue())) {
					int value = datatype.compareValues(min.getLexicalValue(),
							maxExclusiveFacet.getLexicalValue());

					if (value >= 0 && min.isInclusive()) {
						Object[] msgArgs = {maxExclusiveFacet.getLexicalValue(), min.getLexicalValue(),
								getSimpleTypeURI(min)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MAXEXCLUSIVE_GT_MININCLUSIVE, msgArgs));
						return msgList;
					}
					else if (value > 0 && min.isExclusive()) {
						Object[] msgArgs = {maxExclusiveFacet.getLexicalValue(), min.getLexicalValue(),
								getSimpleTypeURI(min)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MAXEXCLUSIVE_GT_EQ_MINEXCLUSIVE, msgArgs));
						return msgList;
					}
				}
			}

			// maxExclusive may not exceed the base's effective maximum; 200 over a base bound of
			// 100 is an error.
			XSDMaxFacet max = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxFacet(baseType);
			if (max != null) {
				if (datatype.isValidLiteral(max.getLexicalValue())) {
					int value = datatype.compareValues(maxExclusiveFacet.getLexicalValue(),
							max.getLexicalValue());

					if (value > 0) {
						Object[] msgArgs = {"maxExclusive", maxExclusiveFacet.getLexicalValue(),
								max.getLexicalValue(), getSimpleTypeURI(max)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.LESS_THAN_OR_EQUAL_RESTRICTION_ERROR, msgArgs));
					}
				}
			}
		}

		// In strict mode exclusive facets are only supported for integer types
		if (strict) {
			// The MRM simple type comes back from MRSimpleTypeMapper as a string. Any value other
			// than INTEGER gives an error naming this type and its built-in base.
			if (!"INTEGER".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleTypeDefinition))) {
				XSDSimpleTypeDefinition baseTypeDef = XSDHelper.getSimpleTypeDefinitionHelper()
						.getBuiltInBaseSimpleType(simpleTypeDefinition);
				Object[] msgArgs = {getSimpleTypeURI(simpleTypeDefinition), getSimpleTypeURI(baseTypeDef)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.EXCLUSIVE_FACET_NOT_SUPPORTED_FOR_NON_INT, msgArgs));
				return msgList;
			}
		}
		return msgList;
	}

	/**
	 * Validates minExclusive, mirroring validateMaxExclusiveFacet. minInclusive and minExclusive
	 * may not appear together. The value is compared with this type's effective upper bound, then
	 * with the base's effective lower bound. The strict INTEGER rule applies only when no other
	 * error was found.
	 */
	public List validateMinExclusiveFacet(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getMinExclusiveFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDMinExclusiveFacet minExclusiveFacet = simpleTypeDefinition.getMinExclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, minExclusiveFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, minExclusiveFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDMinExclusiveFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, minExclusiveFacet));

		if (!msgList.isEmpty())
			return msgList;

		if (simpleTypeDefinition.getMinInclusiveFacet() != null) {
			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.MININCLUSIVE_MINEXCLUSIVE));
			return msgList;
		}

		XSDSimpleTypeDefinition primitive = PrimitiveSimpleTypeMapper.getInstance()
				.getPrimitiveTypeDefinition(baseType);

		if (primitive != null) {
			XSDAnySimpleType datatype = null;
			datatype = XSDSimpleTypeRegister.getTypeImplementer(primitive.getName());

			if (!datatype.isValidLiteral(minExclusiveFacet.getLexicalValue())) {
				if (datatype.isYear0000(minExclusiveFacet.getLexicalValue())) {
					Object[] msgArgs = {
							XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(minExclusiveFacet)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.YEAR_0000_DATE_WARNING, msgArgs));
				}
				else {
					Object[] msgArgs = {minExclusiveFacet.getFacetName(), minExclusiveFacet.getLexicalValue(),
							getSimpleTypeURI(primitive)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.DATA_TYPE_VALID, msgArgs));
				}
				return msgList;
			}

			MSGDiagnostic error = null;
			if ((error = datatype.isValidLiteralExtension(minExclusiveFacet.getLexicalValue(), strict)) != null) {
				if (error instanceof EMFObjectDiagnostic)
					((EMFObjectDiagnostic) error).setPrimaryComponent(simpleTypeDefinition);
				msgList.add(error);
				return msgList;
			}

			// minExclusive 10 fails against maxInclusive 10 (value 0) and against maxExclusive 9
			// (value above 0). Against maxExclusive 10 it passes.
			XSDMaxFacet max = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMaxFacet(simpleTypeDefinition);
			if (max != null) {
				if (datatype.isValidLiteral(max.getLexicalValue())) {
					int value = datatype.compareValues(minExclusiveFacet.getLexicalValue(),
							max.getLexicalValue());

					if (value >= 0 && max.isInclusive()) {
						Object[] msgArgs = {minExclusiveFacet.getLexicalValue(), max.getLexicalValue(),
								getSimpleTypeURI(max)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MINEXCLUSIVE_LT_MAXINCLUSIVE, msgArgs));
						return msgList;
					}
					else if (value > 0 && max.isExclusive()) {
						Object[] msgArgs = {minExclusiveFacet.getLexicalValue(), max.getLexicalValue(),
								getSimpleTypeURI(max)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MINEXCLUSIVE_LT_EQ_MAXEXCLUSIVE, msgArgs));
						return msgList;
					}
				}
			}

			// The new minimum may not fall below the base's effective lower bound. minExclusive 0
			// over a base minimum of 5 gives GREATER_THAN_OR_EQUAL_RESTRICTION_ERROR.
			XSDMinFacet min = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(baseType);
			if (min != null) {
				if (datatype.isValidLiteral(min.getLexicalValue())) {
					int value = datatype.compareValues(minExclusiveFacet.getLexicalValue(),
							min.getLexicalValue());

					if (value < 0) {
						Object[] msgArgs = {"minExclusive", minExclusiveFacet.getLexicalValue(),
								min.getLexicalValue(), getSimpleTypeURI(min)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.GREATER_THAN_OR_EQUAL_RESTRICTION_ERROR, msgArgs));
						return msgList;
					}
				}
			}
		}

		// In strict mode exclusive facets are only supported for integer types
		if (strict && msgList.isEmpty()) {
			if (!"INTEGER".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleTypeDefinition))) {
				XSDSimpleTypeDefinition baseTypeDef = XSDHelper.getSimpleTypeDefinitionHelper()
						.getBuiltInBaseSimpleType(simpleTypeDefinition);
				Object[] msgArgs = {getSimpleTypeURI(simpleTypeDefinition), getSimpleTypeURI(baseTypeDef)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.EXCLUSIVE_FACET_NOT_SUPPORTED_FOR_NON_INT, msgArgs));
				return msgList;
			}
		}

		return msgList;
	}

	/**
	 * Validates minInclusive: the shared ladder, then this type's effective upper bound, then the
	 * base's effective lower bound. It has no strict rule, and it does not check for a
	 * minExclusive sibling; validateMinExclusiveFacet reports that pair.
	 */
	public List validateMinInclusiveFacet(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getMinInclusiveFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDMinInclusiveFacet minInclusiveFacet = simpleTypeDefinition.getMinInclusiveFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, minInclusiveFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, minInclusiveFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDMinInclusiveFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, minInclusiveFacet));

		if (!msgList.isEmpty())
			return msgList;

		XSDSimpleTypeDefinition primitive = PrimitiveSimpleTypeMapper.getInstance()
				.getPrimitiveTypeDefinition(baseType);

		XSDAnySimpleType datatype = null;
		if (primitive != null) {
			datatype = XSDSimpleTypeRegister.getTypeImplementer(primitive.getName());

			if (!datatype.isValidLiteral(minInclusiveFacet.getLexicalValue())) {
				if (datatype.isYear0000(minInclusiveFacet.getLexicalValue())) {
					Object[] msgArgs = {
							XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(minInclusiveFacet)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.YEAR_0000_DATE_WARNING, msgArgs));
				}
				else {
					Object[] msgArgs = {minInclusiveFacet.getFacetName(), minInclusiveFacet.getLexicalValue(),
							getSimpleTypeURI(primitive)};
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.DATA_TYPE_VALID, msgArgs));
				}
				return msgList;
			}

			MSGDiagnostic error = null;
			if ((error = datatype.isValidLiteralExtension(minInclusiveFacet.getLexicalValue(), strict)) != null) {
				if (error instanceof EMFObjectDiagnostic)
					((EMFObjectDiagnostic) error).setPrimaryComponent(simpleTypeDefinition);
				msgList.add(error);
				return msgList;
			}

			// minInclusive 10 fails against maxInclusive 9, and also against maxExclusive 10,
			// because an exclusive maximum rejects the equal case.
			XSDMaxFacet max = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveMaxFacet(simpleTypeDefinition);
			if (max != null) {
				if (datatype.isValidLiteral(max.getLexicalValue())) {
					int value = datatype.compareValues(minInclusiveFacet.getLexicalValue(),
							max.getLexicalValue());

					if (value > 0 && max.isInclusive()) {
						Object[] msgArgs = {minInclusiveFacet.getLexicalValue(), max.getLexicalValue(),
								getSimpleTypeURI(max)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MININCLUSIVE_LT_EQ_MAXINCLUSIVE, msgArgs));
						return msgList;
					}
					else if (value >= 0 && max.isExclusive()) {
						Object[] msgArgs = {minInclusiveFacet.getLexicalValue(), max.getLexicalValue(),
								getSimpleTypeURI(max)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.MININCLUSIVE_LT_MAXEXCLUSIVE, msgArgs));
						return msgList;
					}
				}
			}

			// minInclusive 3 over a base minimum of 5 fails, while 5 or more passes.
			XSDMinFacet min = XSDHelper.getSimpleTypeDefinitionHelper().getEffectiveMinFacet(baseType);

			if (min != null) {
				if (datatype.isValidLiteral(min.getLexicalValue())) {
					int value = datatype.compareValues(minInclusiveFacet.getLexicalValue(),
							min.getLexicalValue());

					if (value < 0) {
						Object[] msgArgs = {"minInclusive", minInclusiveFacet.getLexicalValue(),
								min.getLexicalValue(), getSimpleTypeURI(min)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.GREATER_THAN_OR_EQUAL_RESTRICTION_ERROR, msgArgs));
						return msgList;
					}

				}
			}
		}
		return msgList;
	}

	/**
	 * Validates totalDigits: it must be applicable, appear only once, be a valid positive integer,
	 * match any fixed base value, and be no larger than the base's own totalDigits. Its value
	 * check uses isValidPositiveInteger, while the length and fractionDigits facets use
	 * isValidPosWholeNumber. A missing base type only skips the base comparison.
	 */
	public List validateTotalDigitsFacet(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getTotalDigitsFacet() == null)
			return msgList;

		XSDTotalDigitsFacet totalDigitsFacet = simpleTypeDefinition.getTotalDigitsFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, totalDigitsFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, totalDigitsFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDTotalDigitsFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		//has invalid value error
		if (!PrimitiveTypeValidator.getInstance()
				.isValidPositiveInteger(totalDigitsFacet.getLexicalValue())) {
			String max = new Integer(Integer.MAX_VALUE).toString();

			Object[] msgArgs = {"totalDigits", totalDigitsFacet.getLexicalValue(), max,
					getSimpleTypeURI(simpleTypeDefinition)};

			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.INVALID_POSITIVE_INT, msgArgs));
			return msgList;
		}

		//has some invalid fixed restriction field
		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, totalDigitsFacet));

		if (!msgList.isEmpty())
			return msgList;

		// Only the base type's own totalDigits facet is read, through its getter. totalDigits 12
		// over a base value of 10 gives TOTALDIGITS_VALID_RESTRICTION.
		if (baseType != null && baseType.getTotalDigitsFacet() != null
				&& totalDigitsFacet.getLexicalValue() != null) {
			XSDTotalDigitsFacet parentTotalDigitsFacet = baseType.getTotalDigitsFacet();

			if (PrimitiveTypeValidator.getInstance().isGreaterThan(totalDigitsFacet.getLexicalValue(),
					parentTotalDigitsFacet.getLexicalValue())) {
				Object[] msgArgs = {totalDigitsFacet.getLexicalValue(), parentTotalDigitsFacet.getLexicalValue(),
						getSimpleTypeURI(baseType)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.TOTALDIGITS_VALID_RESTRICTION, msgArgs));
				return msgList;
			}
		}

		// In strict mode totalDigits is not supported for integer types
		if (strict) {
			// This is a warning rather than an error, unlike the strict exclusive-facet rule, and
			// it is reached only if every earlier step passed.
			if ("INTEGER".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleTypeDefinition))) {
				XSDSimpleTypeDefinition baseTypeDef = XSDHelper.getSimpleTypeDefinitionHelper()
						.getBuiltInBaseSimpleType(simpleTypeDefinition);
				Object[] msgArgs = {getSimpleTypeURI(simpleTypeDefinition), getSimpleTypeURI(baseTypeDef)};
				msgList.add(DiagnosticFactory.createWarningEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.TOTAL_DIGITS_FACET_NOT_SUPPORTED_FOR_INT_TYPE, msgArgs));
				return msgList;
			}
		}

		return msgList;
	}

	/**
	 * Validates fractionDigits. Its order differs from the other validators: the comparison with
	 * the base's effective fractionDigits comes before the fixed-value check, and this type's own
	 * totalDigits is checked last. A base fractionDigits that is not itself a valid whole number
	 * is ignored.
	 */
	public List validateFractionDigitsFacet(XSDSimpleTypeDefinition simpleTypeDefinition) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getFractionDigitsFacet() == null
				|| simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDFractionDigitsFacet fractionDigitsFacet = simpleTypeDefinition.getFractionDigitsFacet();
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, fractionDigitsFacet);
		if (msg != null) {
			msgList.add(msg);
			return msgList;
		}

		List dupFacetList = getDuplicateFacetError(simpleTypeDefinition, fractionDigitsFacet,
				getConstrainingFacets(simpleTypeDefinition, XSDFractionDigitsFacet.class));

		//has duplicate error
		if (!dupFacetList.isEmpty()) {
			msgList.addAll(dupFacetList);
			return msgList;
		}

		//has invalid value error
		if (!PrimitiveTypeValidator.getInstance()
				.isValidPosWholeNumber(fractionDigitsFacet.getLexicalValue())) {
			String max = new Integer(Integer.MAX_VALUE).toString();

			String facetName = XSDHelper.getSimpleTypeDefinitionHelper()
					.getTranslatedFacetName(fractionDigitsFacet);

			Object[] msgArgs = {facetName, fractionDigitsFacet.getLexicalValue(), max,
					getSimpleTypeURI(simpleTypeDefinition)};

			msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
					ITaskListMessages.INVALID_POSITIVE_INT, msgArgs));
			return msgList;
		}

		XSDFractionDigitsFacet baseFacet = XSDHelper.getSimpleTypeDefinitionHelper()
				.getEffectiveFractionDigitsFacet(baseType);

		// fractionDigits 4 over a base fractionDigits of 2 fails isLessThanOrEqualTo and gives
		// FRACTION_DIG_VAL_GT_PARENT_FRACTION_DIG_VAL. The message names the type that holds the
		// base facet.
		if (baseFacet != null
				&& PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(baseFacet.getLexicalValue())) {
			if (!PrimitiveTypeValidator.getInstance().isLessThanOrEqualTo(fractionDigitsFacet.getLexicalValue(),
					baseFacet.getLexicalValue())) {
				Object[] msgArgs = {fractionDigitsFacet.getLexicalValue(), baseFacet.getLexicalValue(),
						getSimpleTypeURI(baseFacet)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.FRACTION_DIG_VAL_GT_PARENT_FRACTION_DIG_VAL, msgArgs));
				return msgList;
			}
		}

		//has some invalid fixed restriction field
		msgList.addAll(validateFixedRestriction(simpleTypeDefinition, fractionDigitsFacet));

		if (!msgList.isEmpty())
			return msgList;

		//fractionDigits less than or equal to totalDigits validation
		if (simpleTypeDefinition.getTotalDigitsFacet() != null) {
			XSDTotalDigitsFacet totalDigitsFacet = simpleTypeDefinition.getTotalDigitsFacet();

			// fractionDigits 3 with totalDigits 2 on the same type is rejected, while equal values
			// pass.
			if (PrimitiveTypeValidator.getInstance().isGreaterThan(fractionDigitsFacet.getLexicalValue(),
					totalDigitsFacet.getLexicalValue())) {
				Object[] msgArgs = {fractionDigitsFacet.getLexicalValue(), totalDigitsFacet.getLexicalValue(),
						getSimpleTypeURI(simpleTypeDefinition)};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.FRACTIONDIGITS_LESS_THAN_EQUAL_TO_TOTALDIGITS, msgArgs));
				return msgList;
			}
		}

		return msgList;
	}

	/**
	 * Checks one literal, such as an enumeration value, against the type's effective facets.
	 * Returns the first problem found, or null when the value passes or the type or its base is
	 * missing. The order is: literal validity for the primitive (per item for list bases),
	 * implementer extension checks, lower bound, upper bound, length or minLength/maxLength,
	 * totalDigits, then fractionDigits. facetName only labels the messages.
	 */
	public MSGDiagnostic validateValue(XSDSimpleTypeDefinition simpleTypeDefinition, String facetName, String value,
			boolean strict) {
		if (simpleTypeDefinition == null || simpleTypeDefinition.getBaseTypeDefinition() == null) {
			return null;
		}

		//validate each element if its base is a list type
		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();
		XSDSimpleTypeDefinition primitive = PrimitiveSimpleTypeMapper.getInstance()
				.getPrimitiveTypeDefinition(baseType);
		if (primitive != null) {
			XSDAnySimpleType datatype = XSDSimpleTypeRegister.getTypeImplementer(primitive.getName());

			boolean isListValue = false;

			boolean invalidListVariable = false;
			// When the base is a list, the value is split on single whitespace characters and each
			// token is checked against the item type. The first bad token marks the whole value
			// invalid, so "1 2 x" over a list of integers fails on x.
			if (baseType.getItemTypeDefinition() != null) {
				isListValue = true;
				String[] listvalues = value.split("\\s");
				for (String listval : listvalues) {
					if (!baseType.getItemTypeDefinition().isValidLiteral(listval)) {
						invalidListVariable = true;
						break;
					}
				}
			}
			// For a non-list base, the whole value must be a valid literal of the primitive type.
			// isYear0000 may throw InvalidDatatypeValueException, and that case falls back to the
			// general DATA_TYPE_VALID message.
			if ((!isListValue && !datatype.isValidLiteral(value)) || invalidListVariable) {
				try {
					if (datatype.isYear0000(value)) {
						Object[] msgArgs = {facetName};
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.YEAR_0000_DATE_WARNING, msgArgs);
					}
					else {
						Object[] msgArgs = {facetName, value, getSimpleTypeURI(primitive)};
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.DATA_TYPE_VALID, msgArgs);
					}
				}
				catch (InvalidDatatypeValueException e) {
					Object[] msgArgs = {facetName, value, getSimpleTypeURI(primitive)};
					return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.DATA_TYPE_VALID, msgArgs);
				}
			}

			MSGDiagnostic error = null;
			// Implementer extension checks run before any facet comparison. Their diagnostic is
			// re-pointed at this type and returned as the result.
			if ((error = datatype.isValidLiteralExtension(value, strict)) != null) {
				if (error instanceof EMFObjectDiagnostic)
					((EMFObjectDiagnostic) error).setPrimaryComponent(simpleTypeDefinition);
				return error;
			}

			//value must respect the effective min facet
			XSDMinFacet min = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveMinFacet(simpleTypeDefinition);

			if (min != null) {
				// The bound's literal is validated by the primitive type definition, while the
				// comparison uses the implementer. With minInclusive 10, value 9 gives
				// VALUE_GT_EQ_ERROR. With minExclusive 10, value 10 gives VALUE_GT_ERROR.
				if (primitive.isValidLiteral(min.getLexicalValue())) {
					int flag = datatype.compareValues(value, min.getLexicalValue());

					Object[] msgArgs = {facetName, value, min.getLexicalValue()};
					if (min.isInclusive() && flag < 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.VALUE_GT_EQ_ERROR, msgArgs);
					}
					if (min.isExclusive() && flag <= 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.VALUE_GT_ERROR, msgArgs);
					}
				}
			}

			//value length
			int valueLength = 0;
			// How length is measured depends on the type. For hexBinary it counts bytes, so "0AFF"
			// has length 2. For a list type it counts whitespace-separated items, so "a b c" has
			// length 3. Otherwise it counts characters. A null value keeps length 0.
			if (value != null) {
				valueLength = isBaseTypeHexBinary(simpleTypeDefinition) == true ? value.length() / 2
						: value.length();
				if (simpleTypeDefinition.getItemTypeDefinition() != null)
					valueLength = value.split("\\s").length;
			}

			//value must respect the effective max facet
			XSDMaxFacet max = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveMaxFacet(simpleTypeDefinition);
			if (max != null) {
				// With maxInclusive 100, value 101 gives VALUE_LT_EQ_ERROR. With maxExclusive 100,
				// value 100 gives VALUE_LT_ERROR.
				if (primitive.isValidLiteral(max.getLexicalValue())) {
					int flag = datatype.compareValues(value, max.getLexicalValue());

					Object[] msgArgs = {facetName, value, max.getLexicalValue()};

					if (max.isInclusive() && flag > 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.VALUE_LT_EQ_ERROR, msgArgs);
					}
					if (max.isExclusive() && flag >= 0) {
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.VALUE_LT_ERROR, msgArgs);
					}
				}
			}

			//length, otherwise minLength and maxLength
			XSDLengthFacet length = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveLengthFacet(simpleTypeDefinition);

			// A valid effective length takes precedence, and minLength and maxLength are consulted
			// only when there is none. Length 4 against a three-character value gives
			// VALUE_LENGTH_NOT_EQUAL_ERROR.
			if (length != null
					&& PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(length.getLexicalValue())) {
				if (new Integer(length.getLexicalValue()).intValue() != valueLength) {
					Object[] msgArgs = {facetName, value, length.getLexicalValue()};
					return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
							ITaskListMessages.VALUE_LENGTH_NOT_EQUAL_ERROR, msgArgs);
				}
			}
			else {
				XSDMinLengthFacet minl = XSDHelper.getSimpleTypeDefinitionHelper()
						.getEffectiveMinLengthFacet(simpleTypeDefinition);
				XSDMaxLengthFacet maxl = XSDHelper.getSimpleTypeDefinitionHelper()
						.getEffectiveMaxLengthFacet(simpleTypeDefinition);

				// The range is enforced when both minLength and maxLength are present and valid
				// whole numbers. With minLength 2 and maxLength 5, lengths 1 and 6 fail while 2
				// through 5 pass.
				if (minl != null && maxl != null
						&& PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(minl.getLexicalValue())
						&& PrimitiveTypeValidator.getInstance().isValidPosWholeNumber(maxl.getLexicalValue())) {
					int min1 = new Integer(minl.getLexicalValue());
					int max1 = new Integer(maxl.getLexicalValue());

					if (valueLength > max1 || valueLength < min1) {
						Object[] msgArgs = {facetName, value, minl.getLexicalValue(), maxl.getLexicalValue()};
						return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.VALUE_LENGTH_RANGE_ERROR, msgArgs);
					}
				}
			}

			XSDTotalDigitsFacet totalDigits = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveTotalDigits(simpleTypeDefinition);

			// Digits are counted from the unscaled value without its sign. "123.45" has unscaled
			// value 12345, five digits, so totalDigits 4 rejects it. "-0.05" has unscaled value 5,
			// one digit. Values that are not valid decimals skip this check.
			if (totalDigits != null) {
				if (PrimitiveTypeValidator.getInstance().isValidPositiveInteger(totalDigits.getLexicalValue())) {
					Integer totalDigitObj = new Integer(totalDigits.getLexicalValue());
					if (PrimitiveTypeValidator.getInstance().isValidBigDecimal(value)) {
						if (new BigDecimal(value).unscaledValue().abs().toString().length() > totalDigitObj
								.intValue()) {

							Object[] msgArgs = {facetName, value, totalDigitObj,
									getSimpleTypeURI(totalDigits)};
							return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
									ITaskListMessages.VALUE_TOTAL_DIGITS_ERROR, msgArgs);
						}
					}
				}
			}

			XSDFractionDigitsFacet fractionDigits = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveFractionDigitsFacet(simpleTypeDefinition);

			if (fractionDigits != null) {
				if (PrimitiveTypeValidator.getInstance()
						.isValidPosWholeNumber(fractionDigits.getLexicalValue())) {
					Integer fractionObj = new Integer(fractionDigits.getLexicalValue());
					if (PrimitiveTypeValidator.getInstance().isValidBigDecimal(value)) {
						// scale() counts the fractional digits as written, so "1.50" has scale 2
						// and fails fractionDigits 1.
						if (new BigDecimal(value).scale() > fractionObj.intValue()) {
							Object[] msgArgs = {facetName, value, fractionObj,
									getSimpleTypeURI(fractionDigits)};
							return DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
									ITaskListMessages.VALUE_FRACTION_DIGITS_ERROR, msgArgs);
						}
					}
				}
			}
		}
		return null;
	}

	/**
	 * Validates enumeration values. When the type has enumerations and also a user-defined min or
	 * max bound, one informational diagnostic is added first. Each enumeration is then checked for
	 * applicability and its value run through validateValue. An enumeration whose parsed value
	 * list is null or empty gets ENUMERATION_HAS_NO_VALUE. Problems are collected for every
	 * enumeration rather than stopping at the first.
	 */
	public List validateEnumerationFacets(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		if (!(simpleTypeDefinition.getEnumerationFacets().isEmpty())) {
			XSDMaxFacet maxFacet = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveUserDefinedMaxFacet(simpleTypeDefinition);
			XSDMinFacet minFacet = XSDHelper.getSimpleTypeDefinitionHelper()
					.getEffectiveUserDefinedMinFacet(simpleTypeDefinition);

			if ((maxFacet != null) || (minFacet != null)) {
				Object[] msgArgs = {getSimpleTypeURI(simpleTypeDefinition)};
				// Only one such diagnostic is added, however many enumerations the type has.
				msgList.add(DiagnosticFactory.createEMFObjectDiagnostic(simpleTypeDefinition, 0,
						ITaskListMessages.ENUM_MIN_MAX_INCLUSIVE_EXCLUSIVE_INFO, msgArgs));
			}
		}

		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		for (Iterator iter = simpleTypeDefinition.getEnumerationFacets().iterator(); iter.hasNext();) {
			XSDEnumerationFacet enumerationFacet = (XSDEnumerationFacet) iter.next();

			MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, enumerationFacet);
			if (msg != null) {
				msgList.add(msg);
				continue;
			}

			MSGDiagnostic error = null;
			if ((error = validateValue(simpleTypeDefinition,
					XSDHelper.getSimpleTypeDefinitionHelper().getTranslatedFacetName(enumerationFacet),
					enumerationFacet.getLexicalValue(), strict)) != null) {
				msgList.add(error);
			}
			else {
				// Only values that passed validateValue reach this check. The no-value error is
				// attached to the enumeration facet itself rather than to the type.
				if (enumerationFacet.getValue() == null || enumerationFacet.getValue().size() == 0) {
					msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(enumerationFacet,
							ITaskListMessages.ENUMERATION_HAS_NO_VALUE, simpleTypeDefinition.getName()));
				}
			}
		}
		return msgList;
	}

	/**
	 * Validates each pattern: applicability, then compilation through isValidPatternFacet, then,
	 * in strict mode, a rule that patterns are accepted only on types MRSimpleTypeMapper maps to
	 * STRING. The strict error ends the method, so it is reported once however many patterns
	 * exist. A pattern that failed to compile does not trigger it.
	 */
	public List validatePatternFacets(XSDSimpleTypeDefinition simpleTypeDefinition, boolean strict) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || simpleTypeDefinition.getBaseTypeDefinition() == null)
			return msgList;

		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();

		for (Iterator iter = simpleTypeDefinition.getPatternFacets().iterator(); iter.hasNext();) {
			XSDPatternFacet element = (XSDPatternFacet) iter.next();
			boolean isValidPatternFacet = true;

			MSGDiagnostic msg = isFacetNotApplicable(simpleTypeDefinition, element);
			if (msg != null) {
				msgList.add(msg);
				continue;
			}

			// A pattern that does not compile is reported, and the loop carries on to the next
			// pattern.
			if (!isValidPatternFacet(element)) {
				Object[] msgArgs = {getSimpleTypeURI(simpleTypeDefinition), element.getLexicalValue()};
				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.PATTERN_FACET_NOT_VALID_REGEX, msgArgs));

				isValidPatternFacet = false;
			}

			if (isValidPatternFacet && strict
					&& !"STRING".equals(MRSimpleTypeMapper.getInstance().getMRMSimpleType(simpleTypeDefinition))) {

				XSDSimpleTypeDefinition baseTypeDef = XSDHelper.getSimpleTypeDefinitionHelper()
						.getBuiltInBaseSimpleType(simpleTypeDefinition);
				Object[] msgArgs = {getSimpleTypeURI(simpleTypeDefinition), getSimpleTypeName(baseTypeDef)};

				msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
						ITaskListMessages.PATTERN_FACET_NOT_SUPPORTED_FOR_NON_INT, msgArgs));
				return msgList;
			}
		}

		return msgList;
	}

	/**
	 * Returns true when the pattern compiles with Xerces RegularExpression under the option string
	 * "X" and every backslash escape passes checkPatternForCharEscapes. A null pattern, a
	 * ParseException or any other exception gives false.
	 */
	public boolean isValidPatternFacet(XSDPatternFacet patternFacet) {
		List msgList = new ArrayList();
		RegularExpression pattern = null;

		String patternStr = patternFacet.getLexicalValue();

		if (patternStr == null)
			return false;

		try {
			pattern = new RegularExpression(patternStr, "X");
			msgList.add(pattern);
			checkPatternForCharEscapes(patternStr);
		}
		catch (ParseException e) {
			return false;
		}
		catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Walks the pattern and, at each backslash, moves to the next character and requires it to be
	 * an accepted escape letter, throwing otherwise. Because the escaped character is consumed, a
	 * doubled backslash counts as one escape and does not start another. The pattern \d{3} passes,
	 * \q throws, and a lone trailing backslash throws because nothing follows it.
	 */
	private static void checkPatternForCharEscapes(String pattern) throws Exception {
		int length = pattern.length();
		char ch;
		char patternChars[] = new char[length];
		pattern.getChars(0, length, patternChars, 0);

		for (int i = 0; i < length; i++) {
			ch = patternChars[i];
			if (ch == '\\') {
				i++;
				if (i < length) {
					ch = patternChars[i];
					if (isValidCharEscape(ch)) {
						continue;
					}
				}

				throw new Exception("Invalid char escape in pattern");

			}
		}
	}

	/**
	 * Lists the characters accepted after a backslash: n, r and t, the backslash and the regex
	 * metacharacters, and the class escapes s, i, c, d, w and p with their upper-case forms. Any
	 * other character, such as q, returns false.
	 */
	private static boolean isValidCharEscape(char ch) {
		boolean retBool = false;
		switch (ch) {

			case 'n':
			case 'r':
			case 't':
			case '\\':
			case '|':
			case '.':
			case '?':
			case '*':
			case '+':
			case '(':
			case ')':
			case '{':
			case '}':
			case '-':
			case '[':
			case ']':
			case '^':
			case 's':
			case 'S':
			case 'i':
			case 'I':
			case 'c':
			case 'C':
			case 'd':
			case 'D':
			case 'w':
			case 'W':
			case 'p':
			case 'P':
				retBool = true;
		}
		return retBool;
	}

	/**
	 * Enforces fixed facets of the base. For each base facet of the same EMF class as fixedFacet
	 * that is marked fixed, the two lexical values must be equal according to the base type's
	 * equalValues. The first mismatch returns a single FACET_FIXED_VALID_RESTRICTION error. With a
	 * fixed base maxLength of 10, a derived maxLength of 8 is rejected and 10 passes. A null type,
	 * facet or base type yields an empty list.
	 */
	private List validateFixedRestriction(XSDSimpleTypeDefinition simpleTypeDefinition, XSDFixedFacet fixedFacet) {
		List msgList = new ArrayList();

		if (simpleTypeDefinition == null || fixedFacet == null)
			return msgList;

		XSDSimpleTypeDefinition baseType = simpleTypeDefinition.getBaseTypeDefinition();
		if (baseType == null)
			return msgList;

		for (Iterator iter = baseType.getFacets().iterator(); iter.hasNext();) {
			XSDFacet element = (XSDFacet) iter.next();
			if (element instanceof XSDFixedFacet) {
				XSDFixedFacet baseFixedFacet = (XSDFixedFacet) element;

				if (fixedFacet.eClass() == baseFixedFacet.eClass() && baseFixedFacet.isFixed()) {
					if (!baseType.equalValues(fixedFacet.getLexicalValue(), baseFixedFacet.getLexicalValue())) {
						Object[] msgArgs = {fixedFacet.getLexicalValue(), baseFixedFacet.getLexicalValue(),
								fixedFacet.getFacetName(), getSimpleTypeURI(baseType)};
						msgList.add(DiagnosticFactory.createErrorEMFObjectDiagnostic(simpleTypeDefinition,
								ITaskListMessages.FACET_FIXED_VALID_RESTRICTION, msgArgs));
						return msgList;
					}
				}
			}
		}
		return msgList;
	}

	public String getSimpleTypeName(XSDSimpleTypeDefinition simpleTypeDefinition) {
		// a named type without a parent uses its own name; inline types use the display name
		if (simpleTypeDefinition != null && simpleTypeDefinition.eContainer() == null && simpleTypeDefinition.getName() != null
				&& !"".equals(simpleTypeDefinition.getName()))
			return simpleTypeDefinition.getName();
		else {
			// A named type that has a container also takes this branch, as does any type with a
			// null or empty name.
			return XSDHelper.getComplexTypeDefinitionHelper().getTypeDisplayName(null, simpleTypeDefinition, false);
		}
	}

	/**
	 * Forms namespace#name for messages, using an empty namespace when there is none, so a type
	 * named Price without a target namespace gives "#Price". getTargetNamespace is called on the
	 * argument first, so the argument must not be null.
	 */
	public String getSimpleTypeURI(XSDSimpleTypeDefinition simpleTypeDefinition) {
		String ns = simpleTypeDefinition.getTargetNamespace() != null
				? simpleTypeDefinition.getTargetNamespace()
				: "";

		return ns + "#" + getSimpleTypeName(simpleTypeDefinition);
	}

	// get the URI of simple type via facet
	public String getSimpleTypeURI(XSDConstrainingFacet facet) {
		// The facet's container is taken as the type that owns it; a facet held by anything else,
		// or detached, yields an empty string. Range and digit messages use this to name where an
		// effective bound was declared.
		if (facet.eContainer() instanceof XSDSimpleTypeDefinition) {
			XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) facet.eContainer();
			String ns = type.getTargetNamespace() != null ? type.getTargetNamespace() : "";

			return ns + "#" + getSimpleTypeName(type);
		}

		return "";
	}

	/**
	 * Compares the type's built-in base with the schema's built-in hexBinary by identity.
	 * validateValue uses the result to count hexBinary lengths in bytes, two characters each.
	 */
	public boolean isBaseTypeHexBinary(XSDSimpleTypeDefinition simpleTypeDefinition) {
		return (XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInBaseSimpleType(simpleTypeDefinition) == XSDHelper
				.getSimpleTypeDefinitionHelper()
				.getBuiltInSimpleType(simpleTypeDefinition.getSchema(), "hexBinary"));
	}

}
