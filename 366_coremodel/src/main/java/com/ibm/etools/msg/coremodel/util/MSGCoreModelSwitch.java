/*
 * Dispatches an object of the MR core model to type-specific callback methods and returns the
 * first non-null value one of them produces, so a subclass can handle each model type by
 * overriding only the callbacks it needs. The public doSwitch takes the object's EClass. A class
 * owned by the package held in the static modelPackage field is dispatched on its classifier ID. A
 * class from another package is replaced by its first supertype until an owned class, or a class
 * with no supertypes, is reached. The integer switch casts the object to the type that ID names,
 * calls that type's case method, then its supertypes' case methods in a fixed order, and finally
 * defaultCase. Every case method and defaultCase here returns null, so an instance with no
 * overrides returns null for every input.
 */
package com.ibm.etools.msg.coremodel.util;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseRef;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRCLanguageBinding;
import com.ibm.etools.msg.coremodel.MRCobolLanguageBinding;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRDocumentation;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessageSetDomain;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRMessageSetLanguageBinding;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRRuleBase;
import com.ibm.etools.msg.coremodel.MRRuleMessageLevelBase;
import com.ibm.etools.msg.coremodel.MRRuleMultipleElement;
import com.ibm.etools.msg.coremodel.MRRuleSchemaLevelBase;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * Each case method returns null in this class, so results come only from overrides in a subclass.
 * The value from the first override reached that yields non-null becomes the doSwitch result, and
 * a null from an override means the object is not handled at that level, so dispatch moves on to
 * the next, more general type.
 */
public class MSGCoreModelSwitch {
	/**
	 * Static, so one value is shared by every instance of this class and its subclasses. It is
	 * compared by identity against each EClass's container to decide whether the classifier-ID
	 * switch applies.
	 */
	protected static MSGCoreModelPackage modelPackage;

	/**
	 * Sets the shared package only while it is still null, so the first construction fixes it and
	 * later constructions leave it unchanged. Because the dispatch methods are instance methods, a
	 * constructor has always run before the identity test reads the field.
	 */
	public MSGCoreModelSwitch() {
		if (modelPackage == null) {
			modelPackage = MSGCoreModelPackage.eINSTANCE;
		}
	}

	/**
	 * Entry point. The object must be non-null, since eClass() is called on it directly and a null
	 * argument ends in a NullPointerException. Dispatch starts from the object's runtime EClass,
	 * not from the declared type of the caller's variable, so a caller holding the object as a
	 * plain EObject still reaches the most specific case method.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * The EClass is passed separately from the object so the recursion can step up through
	 * supertypes while the object handed to the callbacks stays the same.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// An EClass is contained by the EPackage that declares it, so this identity test holds
		// only for classes of this package. Only for those classes is the classifier ID meaningful
		// to the integer switch below.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		} else {
			// For a class from another package, only the first listed supertype is followed.
			// Example: a foreign class whose supertype list is [A, B], with A from this package,
			// is dispatched on A's classifier ID alone, and B and its case methods play no part.
			List<EClass> eSuperTypes = theEClass.getESuperTypes();
			// A class with no supertypes ends the walk at defaultCase without any typed case
			// method running. Each recursive call moves one level up the first-supertype chain
			// until an owned class or a root is met.
			return
				eSuperTypes.isEmpty() ?
					defaultCase(theEObject) :
					doSwitch(eSuperTypes.get(0), theEObject);
		}
	}

	// Tries the case methods from the most specific type upward until one returns non-null.
	protected Object doSwitch(int classifierID, EObject theEObject) {
		switch (classifierID) {
			// The cast matches only when the ID came from the object's own class or one of its
			// supertypes through the method above. A caller in a subclass that passes an unrelated
			// ID gets a ClassCastException here. Once a callback returns non-null, the checks that
			// follow are skipped. For example, an override of caseMRBase is not called for an
			// MRAttributeGroup when caseMRAttributeGroup or caseMRBaseModelElement has already
			// answered.
			case 0: {
				MRAttributeGroup mrAttributeGroup = (MRAttributeGroup)theEObject;
				Object result = caseMRAttributeGroup(mrAttributeGroup);
				if (result == null) result = caseMRBaseModelElement(mrAttributeGroup);
				if (result == null) result = caseMRBase(mrAttributeGroup);
				if (result == null) result = caseENamedElement(mrAttributeGroup);
				if (result == null) result = caseEModelElement(mrAttributeGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 1: {
				MRAttributeGroupRef mrAttributeGroupRef = (MRAttributeGroupRef)theEObject;
				Object result = caseMRAttributeGroupRef(mrAttributeGroupRef);
				if (result == null) result = caseMRBaseModelElement(mrAttributeGroupRef);
				if (result == null) result = caseMRBase(mrAttributeGroupRef);
				if (result == null) result = caseENamedElement(mrAttributeGroupRef);
				if (result == null) result = caseEModelElement(mrAttributeGroupRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Unlike most cases, caseMRBaseInclude sits between caseMRBaseModelElement and
			// caseMRBase, and caseEModelElement is tried before caseENamedElement. A subclass
			// overriding both caseMRBaseInclude and caseMRBase therefore gets the include result
			// for attribute references. Cases 10, 14 and 40 use the same order.
			case 2: {
				MRAttributeRef mrAttributeRef = (MRAttributeRef)theEObject;
				Object result = caseMRAttributeRef(mrAttributeRef);
				if (result == null) result = caseMRBaseRef(mrAttributeRef);
				if (result == null) result = caseMRBaseModelElement(mrAttributeRef);
				if (result == null) result = caseMRBaseInclude(mrAttributeRef);
				if (result == null) result = caseMRBase(mrAttributeRef);
				if (result == null) result = caseEModelElement(mrAttributeRef);
				if (result == null) result = caseENamedElement(mrAttributeRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 3: {
				MRAttributeRep mrAttributeRep = (MRAttributeRep)theEObject;
				Object result = caseMRAttributeRep(mrAttributeRep);
				if (result == null) result = caseMRBaseRep(mrAttributeRep);
				if (result == null) result = caseMRBaseModelElement(mrAttributeRep);
				if (result == null) result = caseMRBase(mrAttributeRep);
				if (result == null) result = caseENamedElement(mrAttributeRep);
				if (result == null) result = caseEModelElement(mrAttributeRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The MRBase case consults no MRBaseModelElement callback; only MRBase and the two
			// Ecore element callbacks are tried before the default.
			case 4: {
				MRBase mrBase = (MRBase)theEObject;
				Object result = caseMRBase(mrBase);
				if (result == null) result = caseENamedElement(mrBase);
				if (result == null) result = caseEModelElement(mrBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 5: {
				MRBaseAttribute mrBaseAttribute = (MRBaseAttribute)theEObject;
				Object result = caseMRBaseAttribute(mrBaseAttribute);
				if (result == null) result = caseMRBaseModelElement(mrBaseAttribute);
				if (result == null) result = caseMRBase(mrBaseAttribute);
				if (result == null) result = caseENamedElement(mrBaseAttribute);
				if (result == null) result = caseEModelElement(mrBaseAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Only the type's own callback and defaultCase are tried, so generic overrides such as
			// caseMRBase or caseEModelElement never see this type. Cases 9, 20, 34, 37, 45 and 46
			// follow the same two-step pattern.
			case 6: {
				MRBaseAuxiliaryInfo mrBaseAuxiliaryInfo = (MRBaseAuxiliaryInfo)theEObject;
				Object result = caseMRBaseAuxiliaryInfo(mrBaseAuxiliaryInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 7: {
				MRBaseElement mrBaseElement = (MRBaseElement)theEObject;
				Object result = caseMRBaseElement(mrBaseElement);
				if (result == null) result = caseMRBaseModelElement(mrBaseElement);
				if (result == null) result = caseMRBase(mrBaseElement);
				if (result == null) result = caseENamedElement(mrBaseElement);
				if (result == null) result = caseEModelElement(mrBaseElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 8: {
				MRBaseModelElement mrBaseModelElement = (MRBaseModelElement)theEObject;
				Object result = caseMRBaseModelElement(mrBaseModelElement);
				if (result == null) result = caseMRBase(mrBaseModelElement);
				if (result == null) result = caseENamedElement(mrBaseModelElement);
				if (result == null) result = caseEModelElement(mrBaseModelElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 9: {
				MRBaseModelElementAuxiliaryInfo mrBaseModelElementAuxiliaryInfo = (MRBaseModelElementAuxiliaryInfo)theEObject;
				Object result = caseMRBaseModelElementAuxiliaryInfo(mrBaseModelElementAuxiliaryInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 10: {
				MRBaseRef mrBaseRef = (MRBaseRef)theEObject;
				Object result = caseMRBaseRef(mrBaseRef);
				if (result == null) result = caseMRBaseModelElement(mrBaseRef);
				if (result == null) result = caseMRBaseInclude(mrBaseRef);
				if (result == null) result = caseMRBase(mrBaseRef);
				if (result == null) result = caseEModelElement(mrBaseRef);
				if (result == null) result = caseENamedElement(mrBaseRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 11: {
				MRBaseRep mrBaseRep = (MRBaseRep)theEObject;
				Object result = caseMRBaseRep(mrBaseRep);
				if (result == null) result = caseMRBaseModelElement(mrBaseRep);
				if (result == null) result = caseMRBase(mrBaseRep);
				if (result == null) result = caseENamedElement(mrBaseRep);
				if (result == null) result = caseEModelElement(mrBaseRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 12: {
				MRBaseStructure mrBaseStructure = (MRBaseStructure)theEObject;
				Object result = caseMRBaseStructure(mrBaseStructure);
				if (result == null) result = caseMRBaseModelElement(mrBaseStructure);
				if (result == null) result = caseMRBase(mrBaseStructure);
				if (result == null) result = caseENamedElement(mrBaseStructure);
				if (result == null) result = caseEModelElement(mrBaseStructure);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// A complex type walks three levels of MR callbacks before the Ecore ones. Example:
			// with only caseMRBaseStructure overridden to return a value, caseMRComplexType yields
			// null, the structure override's value is returned, and caseMRBase is never called.
			case 13: {
				MRComplexType mrComplexType = (MRComplexType)theEObject;
				Object result = caseMRComplexType(mrComplexType);
				if (result == null) result = caseMRBaseStructure(mrComplexType);
				if (result == null) result = caseMRBaseModelElement(mrComplexType);
				if (result == null) result = caseMRBase(mrComplexType);
				if (result == null) result = caseENamedElement(mrComplexType);
				if (result == null) result = caseEModelElement(mrComplexType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 14: {
				MRElementRef mrElementRef = (MRElementRef)theEObject;
				Object result = caseMRElementRef(mrElementRef);
				if (result == null) result = caseMRBaseRef(mrElementRef);
				if (result == null) result = caseMRBaseModelElement(mrElementRef);
				if (result == null) result = caseMRBaseInclude(mrElementRef);
				if (result == null) result = caseMRBase(mrElementRef);
				if (result == null) result = caseEModelElement(mrElementRef);
				if (result == null) result = caseENamedElement(mrElementRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 15: {
				MRStructureRep mrStructureRep = (MRStructureRep)theEObject;
				Object result = caseMRStructureRep(mrStructureRep);
				if (result == null) result = caseMRBaseRep(mrStructureRep);
				if (result == null) result = caseMRBaseModelElement(mrStructureRep);
				if (result == null) result = caseMRBase(mrStructureRep);
				if (result == null) result = caseENamedElement(mrStructureRep);
				if (result == null) result = caseEModelElement(mrStructureRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 16: {
				MRSimpleType mrSimpleType = (MRSimpleType)theEObject;
				Object result = caseMRSimpleType(mrSimpleType);
				if (result == null) result = caseMRBaseModelElement(mrSimpleType);
				if (result == null) result = caseMRBase(mrSimpleType);
				if (result == null) result = caseENamedElement(mrSimpleType);
				if (result == null) result = caseEModelElement(mrSimpleType);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Local groups put caseMRBaseInclude right after caseMRBaseStructure and ahead of
			// caseMRBaseModelElement, and they try caseEModelElement before caseMRBase. Global
			// groups in case 30 skip caseMRBaseInclude altogether, so an include override answers
			// for local groups but not for global ones.
			case 17: {
				MRLocalGroup mrLocalGroup = (MRLocalGroup)theEObject;
				Object result = caseMRLocalGroup(mrLocalGroup);
				if (result == null) result = caseMRBaseStructure(mrLocalGroup);
				if (result == null) result = caseMRBaseInclude(mrLocalGroup);
				if (result == null) result = caseMRBaseModelElement(mrLocalGroup);
				if (result == null) result = caseEModelElement(mrLocalGroup);
				if (result == null) result = caseMRBase(mrLocalGroup);
				if (result == null) result = caseENamedElement(mrLocalGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 18: {
				MRElementRep mrElementRep = (MRElementRep)theEObject;
				Object result = caseMRElementRep(mrElementRep);
				if (result == null) result = caseMRBaseRep(mrElementRep);
				if (result == null) result = caseMRBaseModelElement(mrElementRep);
				if (result == null) result = caseMRBase(mrElementRep);
				if (result == null) result = caseENamedElement(mrElementRep);
				if (result == null) result = caseEModelElement(mrElementRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The include type tries caseEModelElement but not caseENamedElement or caseMRBase, so
			// overrides of those two never see an object dispatched on this ID.
			case 19: {
				MRBaseInclude mrBaseInclude = (MRBaseInclude)theEObject;
				Object result = caseMRBaseInclude(mrBaseInclude);
				if (result == null) result = caseEModelElement(mrBaseInclude);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 20: {
				MRDocumentation mrDocumentation = (MRDocumentation)theEObject;
				Object result = caseMRDocumentation(mrDocumentation);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 21: {
				MRMessageRep mrMessageRep = (MRMessageRep)theEObject;
				Object result = caseMRMessageRep(mrMessageRep);
				if (result == null) result = caseMRBaseRep(mrMessageRep);
				if (result == null) result = caseMRBaseModelElement(mrMessageRep);
				if (result == null) result = caseMRBase(mrMessageRep);
				if (result == null) result = caseENamedElement(mrMessageRep);
				if (result == null) result = caseEModelElement(mrMessageRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 22: {
				MRInclusionRep mrInclusionRep = (MRInclusionRep)theEObject;
				Object result = caseMRInclusionRep(mrInclusionRep);
				if (result == null) result = caseMRBaseRep(mrInclusionRep);
				if (result == null) result = caseMRBaseModelElement(mrInclusionRep);
				if (result == null) result = caseMRBase(mrInclusionRep);
				if (result == null) result = caseENamedElement(mrInclusionRep);
				if (result == null) result = caseEModelElement(mrInclusionRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 23: {
				MRMessageSetRep mrMessageSetRep = (MRMessageSetRep)theEObject;
				Object result = caseMRMessageSetRep(mrMessageSetRep);
				if (result == null) result = caseMRBaseModelElement(mrMessageSetRep);
				if (result == null) result = caseMRBase(mrMessageSetRep);
				if (result == null) result = caseENamedElement(mrMessageSetRep);
				if (result == null) result = caseEModelElement(mrMessageSetRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 24: {
				MRMsgCollection mrMsgCollection = (MRMsgCollection)theEObject;
				Object result = caseMRMsgCollection(mrMsgCollection);
				if (result == null) result = caseMRBase(mrMsgCollection);
				if (result == null) result = caseENamedElement(mrMsgCollection);
				if (result == null) result = caseEModelElement(mrMsgCollection);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 25: {
				MRMessage mrMessage = (MRMessage)theEObject;
				Object result = caseMRMessage(mrMessage);
				if (result == null) result = caseMRBaseModelElement(mrMessage);
				if (result == null) result = caseMRBase(mrMessage);
				if (result == null) result = caseENamedElement(mrMessage);
				if (result == null) result = caseEModelElement(mrMessage);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 26: {
				MRGlobalElement mrGlobalElement = (MRGlobalElement)theEObject;
				Object result = caseMRGlobalElement(mrGlobalElement);
				if (result == null) result = caseMRBaseElement(mrGlobalElement);
				if (result == null) result = caseMRBaseModelElement(mrGlobalElement);
				if (result == null) result = caseMRBase(mrGlobalElement);
				if (result == null) result = caseENamedElement(mrGlobalElement);
				if (result == null) result = caseEModelElement(mrGlobalElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				MRGlobalAttribute mrGlobalAttribute = (MRGlobalAttribute)theEObject;
				Object result = caseMRGlobalAttribute(mrGlobalAttribute);
				if (result == null) result = caseMRBaseAttribute(mrGlobalAttribute);
				if (result == null) result = caseMRBaseModelElement(mrGlobalAttribute);
				if (result == null) result = caseMRBase(mrGlobalAttribute);
				if (result == null) result = caseENamedElement(mrGlobalAttribute);
				if (result == null) result = caseEModelElement(mrGlobalAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Local attributes, like local elements in case 29, add caseMRBaseInclude after their
			// base attribute callback. Global attributes in case 27 and global elements in case 26
			// do not, so an include override separates local from global declarations.
			case 28: {
				MRLocalAttribute mrLocalAttribute = (MRLocalAttribute)theEObject;
				Object result = caseMRLocalAttribute(mrLocalAttribute);
				if (result == null) result = caseMRBaseAttribute(mrLocalAttribute);
				if (result == null) result = caseMRBaseInclude(mrLocalAttribute);
				if (result == null) result = caseMRBaseModelElement(mrLocalAttribute);
				if (result == null) result = caseEModelElement(mrLocalAttribute);
				if (result == null) result = caseMRBase(mrLocalAttribute);
				if (result == null) result = caseENamedElement(mrLocalAttribute);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				MRLocalElement mrLocalElement = (MRLocalElement)theEObject;
				Object result = caseMRLocalElement(mrLocalElement);
				if (result == null) result = caseMRBaseElement(mrLocalElement);
				if (result == null) result = caseMRBaseInclude(mrLocalElement);
				if (result == null) result = caseMRBaseModelElement(mrLocalElement);
				if (result == null) result = caseEModelElement(mrLocalElement);
				if (result == null) result = caseMRBase(mrLocalElement);
				if (result == null) result = caseENamedElement(mrLocalElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30: {
				MRGlobalGroup mrGlobalGroup = (MRGlobalGroup)theEObject;
				Object result = caseMRGlobalGroup(mrGlobalGroup);
				if (result == null) result = caseMRBaseStructure(mrGlobalGroup);
				if (result == null) result = caseMRBaseModelElement(mrGlobalGroup);
				if (result == null) result = caseMRBase(mrGlobalGroup);
				if (result == null) result = caseENamedElement(mrGlobalGroup);
				if (result == null) result = caseEModelElement(mrGlobalGroup);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31: {
				MRMessageCategoryMember mrMessageCategoryMember = (MRMessageCategoryMember)theEObject;
				Object result = caseMRMessageCategoryMember(mrMessageCategoryMember);
				if (result == null) result = caseMRBase(mrMessageCategoryMember);
				if (result == null) result = caseENamedElement(mrMessageCategoryMember);
				if (result == null) result = caseEModelElement(mrMessageCategoryMember);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 32: {
				MRMessageSet mrMessageSet = (MRMessageSet)theEObject;
				Object result = caseMRMessageSet(mrMessageSet);
				if (result == null) result = caseMRBase(mrMessageSet);
				if (result == null) result = caseENamedElement(mrMessageSet);
				if (result == null) result = caseEModelElement(mrMessageSet);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 33: {
				MRMessageCategory mrMessageCategory = (MRMessageCategory)theEObject;
				Object result = caseMRMessageCategory(mrMessageCategory);
				if (result == null) result = caseMRBaseModelElement(mrMessageCategory);
				if (result == null) result = caseMRBase(mrMessageCategory);
				if (result == null) result = caseENamedElement(mrMessageCategory);
				if (result == null) result = caseEModelElement(mrMessageCategory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 34: {
				MRHistory mrHistory = (MRHistory)theEObject;
				Object result = caseMRHistory(mrHistory);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The message set ID reaches caseENamedElement and caseEModelElement without passing
			// through caseMRBase or caseMRBaseModelElement.
			case 35: {
				MRMessageSetID mrMessageSetID = (MRMessageSetID)theEObject;
				Object result = caseMRMessageSetID(mrMessageSetID);
				if (result == null) result = caseENamedElement(mrMessageSetID);
				if (result == null) result = caseEModelElement(mrMessageSetID);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Language bindings fall back to caseMRMessageSetRep, not to caseMRBaseRep. Overrides
			// written for element, attribute or structure representations therefore do not apply
			// here, and neither do they apply to the message set representation in case 23.
			case 36: {
				MRMessageSetLanguageBinding mrMessageSetLanguageBinding = (MRMessageSetLanguageBinding)theEObject;
				Object result = caseMRMessageSetLanguageBinding(mrMessageSetLanguageBinding);
				if (result == null) result = caseMRMessageSetRep(mrMessageSetLanguageBinding);
				if (result == null) result = caseMRBaseModelElement(mrMessageSetLanguageBinding);
				if (result == null) result = caseMRBase(mrMessageSetLanguageBinding);
				if (result == null) result = caseENamedElement(mrMessageSetLanguageBinding);
				if (result == null) result = caseEModelElement(mrMessageSetLanguageBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 37: {
				MRMessageSetAuxiliaryInfo mrMessageSetAuxiliaryInfo = (MRMessageSetAuxiliaryInfo)theEObject;
				Object result = caseMRMessageSetAuxiliaryInfo(mrMessageSetAuxiliaryInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Example: a subclass overriding only caseMRMessageSetLanguageBinding to return
			// "bound" gets "bound" for a COBOL binding, because caseMRCobolLanguageBinding returns
			// null first and the chain moves on. Case 39 gives the C binding the same fallback
			// path.
			case 38: {
				MRCobolLanguageBinding mrCobolLanguageBinding = (MRCobolLanguageBinding)theEObject;
				Object result = caseMRCobolLanguageBinding(mrCobolLanguageBinding);
				if (result == null) result = caseMRMessageSetLanguageBinding(mrCobolLanguageBinding);
				if (result == null) result = caseMRMessageSetRep(mrCobolLanguageBinding);
				if (result == null) result = caseMRBaseModelElement(mrCobolLanguageBinding);
				if (result == null) result = caseMRBase(mrCobolLanguageBinding);
				if (result == null) result = caseENamedElement(mrCobolLanguageBinding);
				if (result == null) result = caseEModelElement(mrCobolLanguageBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 39: {
				MRCLanguageBinding mrCLanguageBinding = (MRCLanguageBinding)theEObject;
				Object result = caseMRCLanguageBinding(mrCLanguageBinding);
				if (result == null) result = caseMRMessageSetLanguageBinding(mrCLanguageBinding);
				if (result == null) result = caseMRMessageSetRep(mrCLanguageBinding);
				if (result == null) result = caseMRBaseModelElement(mrCLanguageBinding);
				if (result == null) result = caseMRBase(mrCLanguageBinding);
				if (result == null) result = caseENamedElement(mrCLanguageBinding);
				if (result == null) result = caseEModelElement(mrCLanguageBinding);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 40: {
				MRGroupRef mrGroupRef = (MRGroupRef)theEObject;
				Object result = caseMRGroupRef(mrGroupRef);
				if (result == null) result = caseMRBaseRef(mrGroupRef);
				if (result == null) result = caseMRBaseModelElement(mrGroupRef);
				if (result == null) result = caseMRBaseInclude(mrGroupRef);
				if (result == null) result = caseMRBase(mrGroupRef);
				if (result == null) result = caseEModelElement(mrGroupRef);
				if (result == null) result = caseENamedElement(mrGroupRef);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The rule types form a separate chain that ends at caseMRRuleBase and then the Ecore
			// callbacks, with no MRBase callback anywhere along it.
			case 41: {
				MRRuleSchemaLevelBase mrRuleSchemaLevelBase = (MRRuleSchemaLevelBase)theEObject;
				Object result = caseMRRuleSchemaLevelBase(mrRuleSchemaLevelBase);
				if (result == null) result = caseMRRuleBase(mrRuleSchemaLevelBase);
				if (result == null) result = caseENamedElement(mrRuleSchemaLevelBase);
				if (result == null) result = caseEModelElement(mrRuleSchemaLevelBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 42: {
				MRRuleBase mrRuleBase = (MRRuleBase)theEObject;
				Object result = caseMRRuleBase(mrRuleBase);
				if (result == null) result = caseENamedElement(mrRuleBase);
				if (result == null) result = caseEModelElement(mrRuleBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 43: {
				MRRuleMessageLevelBase mrRuleMessageLevelBase = (MRRuleMessageLevelBase)theEObject;
				Object result = caseMRRuleMessageLevelBase(mrRuleMessageLevelBase);
				if (result == null) result = caseMRRuleBase(mrRuleMessageLevelBase);
				if (result == null) result = caseENamedElement(mrRuleMessageLevelBase);
				if (result == null) result = caseEModelElement(mrRuleMessageLevelBase);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Three rule levels are tried: multiple element, then schema-level base, then rule
			// base. Message-level rules in case 43 share only caseMRRuleBase with this chain, so
			// an override of caseMRRuleSchemaLevelBase does not affect them.
			case 44: {
				MRRuleMultipleElement mrRuleMultipleElement = (MRRuleMultipleElement)theEObject;
				Object result = caseMRRuleMultipleElement(mrRuleMultipleElement);
				if (result == null) result = caseMRRuleSchemaLevelBase(mrRuleMultipleElement);
				if (result == null) result = caseMRRuleBase(mrRuleMultipleElement);
				if (result == null) result = caseENamedElement(mrRuleMultipleElement);
				if (result == null) result = caseEModelElement(mrRuleMultipleElement);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 45: {
				MRBaseLogicalModelextension mrBaseLogicalModelextension = (MRBaseLogicalModelextension)theEObject;
				Object result = caseMRBaseLogicalModelextension(mrBaseLogicalModelextension);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 46: {
				MRMessageSetDomain mrMessageSetDomain = (MRMessageSetDomain)theEObject;
				Object result = caseMRMessageSetDomain(mrMessageSetDomain);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID outside 0 to 46 reaches defaultCase without any typed callback running.
			default: return defaultCase(theEObject);
		}
	}

	/**
	 * Returning null marks the type as not handled, so dispatch continues to the next callback
	 * listed for the object's classifier ID. An override that returns a value stops the chain.
	 * Because null cannot be told apart from "not handled", an override cannot return null as a
	 * real answer.
	 */
	public Object caseMRAttributeGroup(MRAttributeGroup object) {
		return null;
	}

	public Object caseMRAttributeGroupRef(MRAttributeGroupRef object) {
		return null;
	}

	public Object caseMRAttributeRef(MRAttributeRef object) {
		return null;
	}

	public Object caseMRAttributeRep(MRAttributeRep object) {
		return null;
	}

	/**
	 * Listed for many classifier IDs but not for the auxiliary info, documentation, history,
	 * include, message set ID, rule, logical model extension or domain types. A catch-all override
	 * here does not cover those types.
	 */
	public Object caseMRBase(MRBase object) {
		return null;
	}

	public Object caseMRBaseAttribute(MRBaseAttribute object) {
		return null;
	}

	public Object caseMRBaseAuxiliaryInfo(MRBaseAuxiliaryInfo object) {
		return null;
	}

	public Object caseMRBaseElement(MRBaseElement object) {
		return null;
	}

	/**
	 * Called for the MR types that also reach caseMRBase, except MRBase itself (ID 4),
	 * MRMsgCollection, MRMessageCategoryMember and MRMessageSet, which skip it.
	 */
	public Object caseMRBaseModelElement(MRBaseModelElement object) {
		return null;
	}

	public Object caseMRBaseModelElementAuxiliaryInfo(MRBaseModelElementAuxiliaryInfo object) {
		return null;
	}

	public Object caseMRBaseRef(MRBaseRef object) {
		return null;
	}

	public Object caseMRBaseRep(MRBaseRep object) {
		return null;
	}

	public Object caseMRBaseStructure(MRBaseStructure object) {
		return null;
	}

	public Object caseMRComplexType(MRComplexType object) {
		return null;
	}

	public Object caseMRElementRef(MRElementRef object) {
		return null;
	}

	public Object caseMRStructureRep(MRStructureRep object) {
		return null;
	}

	public Object caseMRSimpleType(MRSimpleType object) {
		return null;
	}

	public Object caseMRLocalGroup(MRLocalGroup object) {
		return null;
	}

	public Object caseMRElementRep(MRElementRep object) {
		return null;
	}

	/**
	 * Reached from references (IDs 2, 10, 14, 40), local groups, local attributes, local elements
	 * and the include type itself. Its place in the chain varies: for references it comes after
	 * caseMRBaseModelElement, but for the local types it comes before it.
	 */
	public Object caseMRBaseInclude(MRBaseInclude object) {
		return null;
	}

	public Object caseMRDocumentation(MRDocumentation object) {
		return null;
	}

	public Object caseMRMessageRep(MRMessageRep object) {
		return null;
	}

	public Object caseMRInclusionRep(MRInclusionRep object) {
		return null;
	}

	/**
	 * Fallback for IDs 23, 36, 38 and 39. For the COBOL and C bindings it is tried only after
	 * caseMRMessageSetLanguageBinding has returned null.
	 */
	public Object caseMRMessageSetRep(MRMessageSetRep object) {
		return null;
	}

	public Object caseMRMsgCollection(MRMsgCollection object) {
		return null;
	}

	public Object caseMRMessage(MRMessage object) {
		return null;
	}

	public Object caseMRGlobalElement(MRGlobalElement object) {
		return null;
	}

	public Object caseMRGlobalAttribute(MRGlobalAttribute object) {
		return null;
	}

	public Object caseMRLocalAttribute(MRLocalAttribute object) {
		return null;
	}

	public Object caseMRLocalElement(MRLocalElement object) {
		return null;
	}

	public Object caseMRGlobalGroup(MRGlobalGroup object) {
		return null;
	}

	public Object caseMRMessageCategoryMember(MRMessageCategoryMember object) {
		return null;
	}

	public Object caseMRMessageSet(MRMessageSet object) {
		return null;
	}

	public Object caseMRMessageCategory(MRMessageCategory object) {
		return null;
	}

	public Object caseMRHistory(MRHistory object) {
		return null;
	}

	public Object caseMRMessageSetID(MRMessageSetID object) {
		return null;
	}

	public Object caseMRMessageSetLanguageBinding(MRMessageSetLanguageBinding object) {
		return null;
	}

	public Object caseMRMessageSetAuxiliaryInfo(MRMessageSetAuxiliaryInfo object) {
		return null;
	}

	public Object caseMRCobolLanguageBinding(MRCobolLanguageBinding object) {
		return null;
	}

	public Object caseMRCLanguageBinding(MRCLanguageBinding object) {
		return null;
	}

	public Object caseMRGroupRef(MRGroupRef object) {
		return null;
	}

	public Object caseMRRuleSchemaLevelBase(MRRuleSchemaLevelBase object) {
		return null;
	}

	/**
	 * The last MR-specific fallback for all four rule types, IDs 41 to 44, before the Ecore
	 * callbacks.
	 */
	public Object caseMRRuleBase(MRRuleBase object) {
		return null;
	}

	public Object caseMRRuleMessageLevelBase(MRRuleMessageLevelBase object) {
		return null;
	}

	public Object caseMRRuleMultipleElement(MRRuleMultipleElement object) {
		return null;
	}

	public Object caseMRBaseLogicalModelextension(MRBaseLogicalModelextension object) {
		return null;
	}

	public Object caseMRMessageSetDomain(MRMessageSetDomain object) {
		return null;
	}

	/**
	 * In the reference and local-type chains it comes before caseENamedElement or caseMRBase;
	 * elsewhere it is the last typed callback before defaultCase. The auxiliary info,
	 * documentation, history, logical model extension and domain types never reach it.
	 */
	public Object caseEModelElement(EModelElement object) {
		return null;
	}

	/**
	 * Not reached for the include type (ID 19), even though that type reaches caseEModelElement.
	 */
	public Object caseENamedElement(ENamedElement object) {
		return null;
	}

	/**
	 * Last resort for every classifier ID and for foreign classes without supertypes. Its result,
	 * null here, is returned as is, so with no overrides doSwitch returns null for every object.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
