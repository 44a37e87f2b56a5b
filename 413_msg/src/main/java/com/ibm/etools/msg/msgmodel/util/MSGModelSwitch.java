/*
 * Dispatches an EMF object to a handler method chosen by its EClass, so a subclass can override
 * only the handlers it needs. doSwitch(EObject) takes the object's EClass. If that class belongs
 * to the shared MSGModelPackage, its integer classifier ID picks a branch; otherwise the first
 * supertype is tried in turn. Each branch casts the object and calls handlers from the most
 * specific type outward, stops at the first non-null result and ends with defaultCase. Every
 * handler here returns null, so an instance with no overrides returns null for any input. The
 * package reference is a static field that the first constructor call fills in.
 */
package com.ibm.etools.msg.msgmodel.util;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRBaseLogicalModelextension;
import com.ibm.etools.msg.coremodel.MRBaseModelElement;
import com.ibm.etools.msg.coremodel.MRBaseRep;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.msgmodel.MRBaseTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRBaseXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFAggregateRep;
import com.ibm.etools.msg.msgmodel.MRCWFAttributeRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFBaseRep;
import com.ibm.etools.msg.msgmodel.MRCWFBinaryRep;
import com.ibm.etools.msg.msgmodel.MRCWFDateTimeRep;
import com.ibm.etools.msg.msgmodel.MRCWFElementRep;
import com.ibm.etools.msg.msgmodel.MRCWFExternalDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFFloatRep;
import com.ibm.etools.msg.msgmodel.MRCWFInclusionRep;
import com.ibm.etools.msg.msgmodel.MRCWFIntegerRep;
import com.ibm.etools.msg.msgmodel.MRCWFLengthInfo;
import com.ibm.etools.msg.msgmodel.MRCWFMessageRep;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRCWFNumberRep;
import com.ibm.etools.msg.msgmodel.MRCWFPackedDecimalRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleRep;
import com.ibm.etools.msg.msgmodel.MRCWFSimpleTD;
import com.ibm.etools.msg.msgmodel.MRCWFStringRep;
import com.ibm.etools.msg.msgmodel.MRCWFStructureRep;
import com.ibm.etools.msg.msgmodel.MRLangAttributeRep;
import com.ibm.etools.msg.msgmodel.MRLangElementRep;
import com.ibm.etools.msg.msgmodel.MRLangInclusionRep;
import com.ibm.etools.msg.msgmodel.MRLangMessageRep;
import com.ibm.etools.msg.msgmodel.MRLangStructureRep;
import com.ibm.etools.msg.msgmodel.MRMSGLogicalModelExtension;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRNamespacePreference;
import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;
import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLInclusionRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLStructureRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.RepeatRefMixin;
import com.ibm.etools.typedescriptor.AggregateInstanceTD;
import com.ibm.etools.typedescriptor.BaseTDType;
import com.ibm.etools.typedescriptor.BinaryTD;
import com.ibm.etools.typedescriptor.ExternalDecimalTD;
import com.ibm.etools.typedescriptor.FloatTD;
import com.ibm.etools.typedescriptor.InstanceTDBase;
import com.ibm.etools.typedescriptor.IntegerTD;
import com.ibm.etools.typedescriptor.NumberTD;
import com.ibm.etools.typedescriptor.PackedDecimalTD;
import com.ibm.etools.typedescriptor.SimpleInstanceTD;
import com.ibm.etools.typedescriptor.StringTD;

import java.util.List;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EModelElement;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;

/**
 * Callers use a subclass that overrides some case methods. The Object returned is whatever the
 * first overriding handler along a branch's chain produces, or defaultCase's value when none
 * produces a result.
 */
public class MSGModelSwitch {
	/**
	 * Shared by every instance and set to MSGModelPackage.eINSTANCE by the first constructor to
	 * run. The constructor sets it before any instance exists, so it is non-null whenever doSwitch
	 * runs. doSwitch(EClass, EObject) compares an EClass's container against it by identity, so it
	 * must hold the package singleton itself.
	 */
	protected static MSGModelPackage modelPackage;

	public MSGModelSwitch() {
		// Only the first construction assigns the field. Later constructions see it non-null and
		// leave it alone; the value would be the same singleton in any case.
		if (modelPackage == null) {
			modelPackage = MSGModelPackage.eINSTANCE;
		}
	}

	/**
	 * Public entry point. The object's own EClass starts the lookup, so a null argument fails with
	 * a NullPointerException at eClass() before any handler runs. The result is the first non-null
	 * handler result, or defaultCase's result, which is null unless overridden.
	 */
	public Object doSwitch(EObject theEObject) {
		return doSwitch(theEObject.eClass(), theEObject);
	}

	/**
	 * Climbs the class hierarchy until it reaches a class owned by MSGModelPackage. For example,
	 * take an EClass from another package whose first supertype is MRCWFIntegerRep's EClass. It
	 * goes up one level, then takes classifier-ID branch 0, so the object is handled as an
	 * MRCWFIntegerRep.
	 */
	protected Object doSwitch(EClass theEClass, EObject theEObject) {
		// Identity test on the containing package. Only classes declared directly in
		// MSGModelPackage use their classifier ID here, because IDs are numbered per package and
		// an ID from another package would select an unrelated branch.
		if (theEClass.eContainer() == modelPackage) {
			return doSwitch(theEClass.getClassifierID(), theEObject);
		}
		else {
			// Only the first supertype is followed. A class whose MSGModelPackage ancestor can be
			// reached only through a later supertype is never matched here, and ends at
			// defaultCase when the first-supertype chain runs out.
			List eSuperTypes = theEClass.getESuperTypes();
			// An EClass with no supertypes ends the climb with defaultCase. Otherwise the method
			// recurses on the first supertype, one level per call.
			return (eSuperTypes.isEmpty() ? defaultCase(theEObject)
					: doSwitch((EClass) eSuperTypes.get(0), theEObject));
		}
	}

	/**
	 * Maps each MSGModelPackage classifier ID to a branch that casts the object to that class and
	 * tries handlers in a fixed order. Each handler is guarded by result == null, so the first
	 * non-null result wins and later handlers are never called. The cast assumes the ID matches
	 * the object's class; a mismatched ID passed in by a subclass throws ClassCastException.
	 * Because null means not handled, a handler cannot give null as a real answer: returning null
	 * just passes control to the next handler.
	 */
	protected Object doSwitch(int classifierID, EObject theEObject) {
		// classifier IDs of the classes in MSGModelPackage
		switch (classifierID) {
			// The integer branch alternates between this package's types and the typedescriptor
			// types, running from IntegerTD down to BaseTDType and then MRCWFSimpleTD. For
			// example, a subclass that overrides only caseNumberTD gets its value here after
			// caseMRCWFIntegerRep, caseIntegerTD and caseMRCWFNumberRep all return null.
			case 0: {
				MRCWFIntegerRep mrcwfIntegerRep = (MRCWFIntegerRep) theEObject;
				Object result = caseMRCWFIntegerRep(mrcwfIntegerRep);
				if (result == null) result = caseIntegerTD(mrcwfIntegerRep);
				if (result == null) result = caseMRCWFNumberRep(mrcwfIntegerRep);
				if (result == null) result = caseNumberTD(mrcwfIntegerRep);
				if (result == null) result = caseMRCWFBaseNumberRep(mrcwfIntegerRep);
				if (result == null) result = caseBaseTDType(mrcwfIntegerRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfIntegerRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Strings and binaries (next branch) share MRCWFLengthInfo. Unlike the numeric
			// branches, they try MRCWFSimpleTD before BaseTDType, so a subclass overriding both
			// gets the MRCWFSimpleTD result for these two types.
			case 1: {
				MRCWFStringRep mrcwfStringRep = (MRCWFStringRep) theEObject;
				Object result = caseMRCWFStringRep(mrcwfStringRep);
				if (result == null) result = caseStringTD(mrcwfStringRep);
				if (result == null) result = caseMRCWFLengthInfo(mrcwfStringRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfStringRep);
				if (result == null) result = caseBaseTDType(mrcwfStringRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same order as the string branch, with BinaryTD in place of StringTD.
			case 2: {
				MRCWFBinaryRep mrcwfBinaryRep = (MRCWFBinaryRep) theEObject;
				Object result = caseMRCWFBinaryRep(mrcwfBinaryRep);
				if (result == null) result = caseBinaryTD(mrcwfBinaryRep);
				if (result == null) result = caseMRCWFLengthInfo(mrcwfBinaryRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfBinaryRep);
				if (result == null) result = caseBaseTDType(mrcwfBinaryRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Floats skip the MRCWFNumberRep and NumberTD layers that the integer and decimal
			// branches pass through. An override of caseNumberTD or caseMRCWFNumberRep is
			// therefore never reached for an MRCWFFloatRep.
			case 3: {
				MRCWFFloatRep mrcwfFloatRep = (MRCWFFloatRep) theEObject;
				Object result = caseMRCWFFloatRep(mrcwfFloatRep);
				if (result == null) result = caseFloatTD(mrcwfFloatRep);
				if (result == null) result = caseMRCWFBaseNumberRep(mrcwfFloatRep);
				if (result == null) result = caseBaseTDType(mrcwfFloatRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfFloatRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The three message-set branches differ only in their first handler. All then fall
			// through MRMessageSetWireFormatRep, MRMessageSetRep and the shared model-element
			// chain that ends at EModelElement.
			case 4: {
				MRXMLMessageSetRep mrxmlMessageSetRep = (MRXMLMessageSetRep) theEObject;
				Object result = caseMRXMLMessageSetRep(mrxmlMessageSetRep);
				if (result == null)
					result = caseMRMessageSetWireFormatRep(mrxmlMessageSetRep);
				if (result == null) result = caseMRMessageSetRep(mrxmlMessageSetRep);
				if (result == null) result = caseMRBaseModelElement(mrxmlMessageSetRep);
				if (result == null) result = caseMRBase(mrxmlMessageSetRep);
				if (result == null) result = caseENamedElement(mrxmlMessageSetRep);
				if (result == null) result = caseEModelElement(mrxmlMessageSetRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Reaches the same shared handlers as the XML message-set branch above. Code that must
			// treat every wire format alike therefore belongs in caseMRMessageSetWireFormatRep.
			case 5: {
				MRCWFMessageSetRep mrcwfMessageSetRep = (MRCWFMessageSetRep) theEObject;
				Object result = caseMRCWFMessageSetRep(mrcwfMessageSetRep);
				if (result == null)
					result = caseMRMessageSetWireFormatRep(mrcwfMessageSetRep);
				if (result == null) result = caseMRMessageSetRep(mrcwfMessageSetRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfMessageSetRep);
				if (result == null) result = caseMRBase(mrcwfMessageSetRep);
				if (result == null) result = caseENamedElement(mrcwfMessageSetRep);
				if (result == null) result = caseEModelElement(mrcwfMessageSetRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Like the two branches above. An override of caseMRTDSMessageSetRep here takes
			// precedence over caseMRMessageSetWireFormatRep, but for TDS sets only.
			case 6: {
				MRTDSMessageSetRep mrtdsMessageSetRep = (MRTDSMessageSetRep) theEObject;
				Object result = caseMRTDSMessageSetRep(mrtdsMessageSetRep);
				if (result == null)
					result = caseMRMessageSetWireFormatRep(mrtdsMessageSetRep);
				if (result == null) result = caseMRMessageSetRep(mrtdsMessageSetRep);
				if (result == null) result = caseMRBaseModelElement(mrtdsMessageSetRep);
				if (result == null) result = caseMRBase(mrtdsMessageSetRep);
				if (result == null) result = caseENamedElement(mrtdsMessageSetRep);
				if (result == null) result = caseEModelElement(mrtdsMessageSetRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Structure branches go from their own case to MRStructureRep and MRBaseRep, then to
			// the common tail shared by most representation branches: MRBaseModelElement, MRBase,
			// ENamedElement, EModelElement.
			case 7: {
				MRCWFStructureRep mrcwfStructureRep = (MRCWFStructureRep) theEObject;
				Object result = caseMRCWFStructureRep(mrcwfStructureRep);
				if (result == null) result = caseMRStructureRep(mrcwfStructureRep);
				if (result == null) result = caseMRBaseRep(mrcwfStructureRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfStructureRep);
				if (result == null) result = caseMRBase(mrcwfStructureRep);
				if (result == null) result = caseENamedElement(mrcwfStructureRep);
				if (result == null) result = caseEModelElement(mrcwfStructureRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The TDS structure branch inserts RepeatRefMixin between MRStructureRep and
			// MRBaseRep. An override of caseRepeatRefMixin therefore answers for TDS structures
			// unless caseMRTDSStructureRep or caseMRStructureRep already did.
			case 8: {
				MRTDSStructureRep mrtdsStructureRep = (MRTDSStructureRep) theEObject;
				Object result = caseMRTDSStructureRep(mrtdsStructureRep);
				if (result == null) result = caseMRStructureRep(mrtdsStructureRep);
				if (result == null) result = caseRepeatRefMixin(mrtdsStructureRep);
				if (result == null) result = caseMRBaseRep(mrtdsStructureRep);
				if (result == null) result = caseMRBaseModelElement(mrtdsStructureRep);
				if (result == null) result = caseMRBase(mrtdsStructureRep);
				if (result == null) result = caseENamedElement(mrtdsStructureRep);
				if (result == null) result = caseEModelElement(mrtdsStructureRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The XML structure branch follows the plain structure pattern, with no mixin step.
			case 9: {
				MRXMLStructureRep mrxmlStructureRep = (MRXMLStructureRep) theEObject;
				Object result = caseMRXMLStructureRep(mrxmlStructureRep);
				if (result == null) result = caseMRStructureRep(mrxmlStructureRep);
				if (result == null) result = caseMRBaseRep(mrxmlStructureRep);
				if (result == null) result = caseMRBaseModelElement(mrxmlStructureRep);
				if (result == null) result = caseMRBase(mrxmlStructureRep);
				if (result == null) result = caseENamedElement(mrxmlStructureRep);
				if (result == null) result = caseEModelElement(mrxmlStructureRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Element branches pass through MRElementRep after their own case. The XML and TDS
			// element branches below first insert a shared base rep.
			case 10: {
				MRCWFElementRep mrcwfElementRep = (MRCWFElementRep) theEObject;
				Object result = caseMRCWFElementRep(mrcwfElementRep);
				if (result == null) result = caseMRElementRep(mrcwfElementRep);
				if (result == null) result = caseMRBaseRep(mrcwfElementRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfElementRep);
				if (result == null) result = caseMRBase(mrcwfElementRep);
				if (result == null) result = caseENamedElement(mrcwfElementRep);
				if (result == null) result = caseEModelElement(mrcwfElementRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// All message branches (IDs 11, 12, 21, 28) go through caseMRMessageRep before
			// MRBaseRep.
			case 11: {
				MRXMLMessageRep mrxmlMessageRep = (MRXMLMessageRep) theEObject;
				Object result = caseMRXMLMessageRep(mrxmlMessageRep);
				if (result == null) result = caseMRMessageRep(mrxmlMessageRep);
				if (result == null) result = caseMRBaseRep(mrxmlMessageRep);
				if (result == null) result = caseMRBaseModelElement(mrxmlMessageRep);
				if (result == null) result = caseMRBase(mrxmlMessageRep);
				if (result == null) result = caseENamedElement(mrxmlMessageRep);
				if (result == null) result = caseEModelElement(mrxmlMessageRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same chain as the XML message branch, except for the first handler.
			case 12: {
				MRTDSMessageRep mrtdsMessageRep = (MRTDSMessageRep) theEObject;
				Object result = caseMRTDSMessageRep(mrtdsMessageRep);
				if (result == null) result = caseMRMessageRep(mrtdsMessageRep);
				if (result == null) result = caseMRBaseRep(mrtdsMessageRep);
				if (result == null) result = caseMRBaseModelElement(mrtdsMessageRep);
				if (result == null) result = caseMRBase(mrtdsMessageRep);
				if (result == null) result = caseENamedElement(mrtdsMessageRep);
				if (result == null) result = caseEModelElement(mrtdsMessageRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Inclusion branches (IDs 13, 16, 17, 31) go through caseMRInclusionRep. Only the TDS
			// one also reaches caseRepeatRefMixin.
			case 13: {
				MRCWFInclusionRep mrcwfInclusionRep = (MRCWFInclusionRep) theEObject;
				Object result = caseMRCWFInclusionRep(mrcwfInclusionRep);
				if (result == null) result = caseMRInclusionRep(mrcwfInclusionRep);
				if (result == null) result = caseMRBaseRep(mrcwfInclusionRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfInclusionRep);
				if (result == null) result = caseMRBase(mrcwfInclusionRep);
				if (result == null) result = caseENamedElement(mrcwfInclusionRep);
				if (result == null) result = caseEModelElement(mrcwfInclusionRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// MRBaseXMLElementRep comes before MRElementRep here. The XML attribute branch (ID 34)
			// tries the same base before MRAttributeRep, so one override of
			// caseMRBaseXMLElementRep covers both XML elements and XML attributes.
			case 14: {
				MRXMLElementRep mrxmlElementRep = (MRXMLElementRep) theEObject;
				Object result = caseMRXMLElementRep(mrxmlElementRep);
				if (result == null) result = caseMRBaseXMLElementRep(mrxmlElementRep);
				if (result == null) result = caseMRElementRep(mrxmlElementRep);
				if (result == null) result = caseMRBaseRep(mrxmlElementRep);
				if (result == null) result = caseMRBaseModelElement(mrxmlElementRep);
				if (result == null) result = caseMRBase(mrxmlElementRep);
				if (result == null) result = caseENamedElement(mrxmlElementRep);
				if (result == null) result = caseEModelElement(mrxmlElementRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Parallel to the XML element branch. caseMRBaseTDSElementRep is shared with the TDS
			// attribute branch (ID 35) and is tried before caseMRElementRep.
			case 15: {
				MRTDSElementRep mrtdsElementRep = (MRTDSElementRep) theEObject;
				Object result = caseMRTDSElementRep(mrtdsElementRep);
				if (result == null) result = caseMRBaseTDSElementRep(mrtdsElementRep);
				if (result == null) result = caseMRElementRep(mrtdsElementRep);
				if (result == null) result = caseMRBaseRep(mrtdsElementRep);
				if (result == null) result = caseMRBaseModelElement(mrtdsElementRep);
				if (result == null) result = caseMRBase(mrtdsElementRep);
				if (result == null) result = caseENamedElement(mrtdsElementRep);
				if (result == null) result = caseEModelElement(mrtdsElementRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// XML inclusion has no mixin step, unlike the TDS inclusion branch that follows.
			case 16: {
				MRXMLInclusionRep mrxmlInclusionRep = (MRXMLInclusionRep) theEObject;
				Object result = caseMRXMLInclusionRep(mrxmlInclusionRep);
				if (result == null) result = caseMRInclusionRep(mrxmlInclusionRep);
				if (result == null) result = caseMRBaseRep(mrxmlInclusionRep);
				if (result == null) result = caseMRBaseModelElement(mrxmlInclusionRep);
				if (result == null) result = caseMRBase(mrxmlInclusionRep);
				if (result == null) result = caseENamedElement(mrxmlInclusionRep);
				if (result == null) result = caseEModelElement(mrxmlInclusionRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// MRInclusionRep comes ahead of RepeatRefMixin, so for TDS inclusions an
			// inclusion-level override wins over a mixin-level one, the same as in the TDS
			// structure branch.
			case 17: {
				MRTDSInclusionRep mrtdsInclusionRep = (MRTDSInclusionRep) theEObject;
				Object result = caseMRTDSInclusionRep(mrtdsInclusionRep);
				if (result == null) result = caseMRInclusionRep(mrtdsInclusionRep);
				if (result == null) result = caseRepeatRefMixin(mrtdsInclusionRep);
				if (result == null) result = caseMRBaseRep(mrtdsInclusionRep);
				if (result == null) result = caseMRBaseModelElement(mrtdsInclusionRep);
				if (result == null) result = caseMRBase(mrtdsInclusionRep);
				if (result == null) result = caseENamedElement(mrtdsInclusionRep);
				if (result == null) result = caseEModelElement(mrtdsInclusionRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The simple-rep branch interleaves SimpleInstanceTD, MRCWFBaseRep and InstanceTDBase
			// before the model-element tail. The aggregate branch (ID 24) has the same shape with
			// AggregateInstanceTD, so caseInstanceTDBase and caseMRCWFBaseRep cover both.
			case 18: {
				MRCWFSimpleRep mrcwfSimpleRep = (MRCWFSimpleRep) theEObject;
				Object result = caseMRCWFSimpleRep(mrcwfSimpleRep);
				if (result == null) result = caseSimpleInstanceTD(mrcwfSimpleRep);
				if (result == null) result = caseMRCWFBaseRep(mrcwfSimpleRep);
				if (result == null) result = caseInstanceTDBase(mrcwfSimpleRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfSimpleRep);
				if (result == null) result = caseMRBase(mrcwfSimpleRep);
				if (result == null) result = caseENamedElement(mrcwfSimpleRep);
				if (result == null) result = caseEModelElement(mrcwfSimpleRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Single-handler branches (IDs 19, 36, 39, 42) go straight to defaultCase when their
			// handler returns null. They never reach the EModelElement tail.
			case 19: {
				MRCWFSimpleTD mrcwfSimpleTD = (MRCWFSimpleTD) theEObject;
				Object result = caseMRCWFSimpleTD(mrcwfSimpleTD);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// After their own case, date/time reps reach only MRCWFSimpleTD, skipping BaseTDType.
			case 20: {
				MRCWFDateTimeRep mrcwfDateTimeRep = (MRCWFDateTimeRep) theEObject;
				Object result = caseMRCWFDateTimeRep(mrcwfDateTimeRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfDateTimeRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Same message chain as IDs 11, 12 and 28.
			case 21: {
				MRCWFMessageRep mrcwfMessageRep = (MRCWFMessageRep) theEObject;
				Object result = caseMRCWFMessageRep(mrcwfMessageRep);
				if (result == null) result = caseMRMessageRep(mrcwfMessageRep);
				if (result == null) result = caseMRBaseRep(mrcwfMessageRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfMessageRep);
				if (result == null) result = caseMRBase(mrcwfMessageRep);
				if (result == null) result = caseENamedElement(mrcwfMessageRep);
				if (result == null) result = caseEModelElement(mrcwfMessageRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// External and packed decimals (next branch) follow the integer branch's order
			// exactly, with ExternalDecimalTD or PackedDecimalTD in IntegerTD's place.
			case 22: {
				MRCWFExternalDecimalRep mrcwfExternalDecimalRep = (MRCWFExternalDecimalRep) theEObject;
				Object result = caseMRCWFExternalDecimalRep(mrcwfExternalDecimalRep);
				if (result == null) result = caseExternalDecimalTD(mrcwfExternalDecimalRep);
				if (result == null) result = caseMRCWFNumberRep(mrcwfExternalDecimalRep);
				if (result == null) result = caseNumberTD(mrcwfExternalDecimalRep);
				if (result == null) result = caseMRCWFBaseNumberRep(mrcwfExternalDecimalRep);
				if (result == null) result = caseBaseTDType(mrcwfExternalDecimalRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfExternalDecimalRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Only the second handler differs from the external-decimal branch above.
			case 23: {
				MRCWFPackedDecimalRep mrcwfPackedDecimalRep = (MRCWFPackedDecimalRep) theEObject;
				Object result = caseMRCWFPackedDecimalRep(mrcwfPackedDecimalRep);
				if (result == null) result = casePackedDecimalTD(mrcwfPackedDecimalRep);
				if (result == null) result = caseMRCWFNumberRep(mrcwfPackedDecimalRep);
				if (result == null) result = caseNumberTD(mrcwfPackedDecimalRep);
				if (result == null) result = caseMRCWFBaseNumberRep(mrcwfPackedDecimalRep);
				if (result == null) result = caseBaseTDType(mrcwfPackedDecimalRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfPackedDecimalRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Aggregates share the MRCWFBaseRep and InstanceTDBase steps with the simple-rep
			// branch, but have no MRCWFSimpleTD step.
			case 24: {
				MRCWFAggregateRep mrcwfAggregateRep = (MRCWFAggregateRep) theEObject;
				Object result = caseMRCWFAggregateRep(mrcwfAggregateRep);
				if (result == null) result = caseAggregateInstanceTD(mrcwfAggregateRep);
				if (result == null) result = caseMRCWFBaseRep(mrcwfAggregateRep);
				if (result == null) result = caseInstanceTDBase(mrcwfAggregateRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfAggregateRep);
				if (result == null) result = caseMRBase(mrcwfAggregateRep);
				if (result == null) result = caseENamedElement(mrcwfAggregateRep);
				if (result == null) result = caseEModelElement(mrcwfAggregateRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// MRCWFBaseRep goes straight to the model-element tail, with no typedescriptor
			// handlers.
			case 25: {
				MRCWFBaseRep mrcwfBaseRep = (MRCWFBaseRep) theEObject;
				Object result = caseMRCWFBaseRep(mrcwfBaseRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfBaseRep);
				if (result == null) result = caseMRBase(mrcwfBaseRep);
				if (result == null) result = caseENamedElement(mrcwfBaseRep);
				if (result == null) result = caseEModelElement(mrcwfBaseRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The base-number and number-rep branches (IDs 26, 27) end at MRCWFSimpleTD and then
			// defaultCase. Unlike the concrete numeric branches, they have no BaseTDType step.
			case 26: {
				MRCWFBaseNumberRep mrcwfBaseNumberRep = (MRCWFBaseNumberRep) theEObject;
				Object result = caseMRCWFBaseNumberRep(mrcwfBaseNumberRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfBaseNumberRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 27: {
				MRCWFNumberRep mrcwfNumberRep = (MRCWFNumberRep) theEObject;
				Object result = caseMRCWFNumberRep(mrcwfNumberRep);
				if (result == null) result = caseMRCWFBaseNumberRep(mrcwfNumberRep);
				if (result == null) result = caseMRCWFSimpleTD(mrcwfNumberRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The Lang branches (IDs 28 to 32) take the same shapes as their CWF counterparts, one
			// for each kind: message, structure, element, inclusion and attribute.
			case 28: {
				MRLangMessageRep mrLangMessageRep = (MRLangMessageRep) theEObject;
				Object result = caseMRLangMessageRep(mrLangMessageRep);
				if (result == null) result = caseMRMessageRep(mrLangMessageRep);
				if (result == null) result = caseMRBaseRep(mrLangMessageRep);
				if (result == null) result = caseMRBaseModelElement(mrLangMessageRep);
				if (result == null) result = caseMRBase(mrLangMessageRep);
				if (result == null) result = caseENamedElement(mrLangMessageRep);
				if (result == null) result = caseEModelElement(mrLangMessageRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 29: {
				MRLangStructureRep mrLangStructureRep = (MRLangStructureRep) theEObject;
				Object result = caseMRLangStructureRep(mrLangStructureRep);
				if (result == null) result = caseMRStructureRep(mrLangStructureRep);
				if (result == null) result = caseMRBaseRep(mrLangStructureRep);
				if (result == null) result = caseMRBaseModelElement(mrLangStructureRep);
				if (result == null) result = caseMRBase(mrLangStructureRep);
				if (result == null) result = caseENamedElement(mrLangStructureRep);
				if (result == null) result = caseEModelElement(mrLangStructureRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 30: {
				MRLangElementRep mrLangElementRep = (MRLangElementRep) theEObject;
				Object result = caseMRLangElementRep(mrLangElementRep);
				if (result == null) result = caseMRElementRep(mrLangElementRep);
				if (result == null) result = caseMRBaseRep(mrLangElementRep);
				if (result == null) result = caseMRBaseModelElement(mrLangElementRep);
				if (result == null) result = caseMRBase(mrLangElementRep);
				if (result == null) result = caseENamedElement(mrLangElementRep);
				if (result == null) result = caseEModelElement(mrLangElementRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 31: {
				MRLangInclusionRep mrLangInclusionRep = (MRLangInclusionRep) theEObject;
				Object result = caseMRLangInclusionRep(mrLangInclusionRep);
				if (result == null) result = caseMRInclusionRep(mrLangInclusionRep);
				if (result == null) result = caseMRBaseRep(mrLangInclusionRep);
				if (result == null) result = caseMRBaseModelElement(mrLangInclusionRep);
				if (result == null) result = caseMRBase(mrLangInclusionRep);
				if (result == null) result = caseENamedElement(mrLangInclusionRep);
				if (result == null) result = caseEModelElement(mrLangInclusionRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The attribute branches (IDs 32 to 35) converge on caseMRAttributeRep. The XML and
			// TDS ones first try their shared base reps.
			case 32: {
				MRLangAttributeRep mrLangAttributeRep = (MRLangAttributeRep) theEObject;
				Object result = caseMRLangAttributeRep(mrLangAttributeRep);
				if (result == null) result = caseMRAttributeRep(mrLangAttributeRep);
				if (result == null) result = caseMRBaseRep(mrLangAttributeRep);
				if (result == null) result = caseMRBaseModelElement(mrLangAttributeRep);
				if (result == null) result = caseMRBase(mrLangAttributeRep);
				if (result == null) result = caseENamedElement(mrLangAttributeRep);
				if (result == null) result = caseEModelElement(mrLangAttributeRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 33: {
				MRCWFAttributeRep mrcwfAttributeRep = (MRCWFAttributeRep) theEObject;
				Object result = caseMRCWFAttributeRep(mrcwfAttributeRep);
				if (result == null) result = caseMRAttributeRep(mrcwfAttributeRep);
				if (result == null) result = caseMRBaseRep(mrcwfAttributeRep);
				if (result == null) result = caseMRBaseModelElement(mrcwfAttributeRep);
				if (result == null) result = caseMRBase(mrcwfAttributeRep);
				if (result == null) result = caseENamedElement(mrcwfAttributeRep);
				if (result == null) result = caseEModelElement(mrcwfAttributeRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 34: {
				MRXMLAttributeRep mrxmlAttributeRep = (MRXMLAttributeRep) theEObject;
				Object result = caseMRXMLAttributeRep(mrxmlAttributeRep);
				if (result == null) result = caseMRBaseXMLElementRep(mrxmlAttributeRep);
				if (result == null) result = caseMRAttributeRep(mrxmlAttributeRep);
				if (result == null) result = caseMRBaseRep(mrxmlAttributeRep);
				if (result == null) result = caseMRBaseModelElement(mrxmlAttributeRep);
				if (result == null) result = caseMRBase(mrxmlAttributeRep);
				if (result == null) result = caseENamedElement(mrxmlAttributeRep);
				if (result == null) result = caseEModelElement(mrxmlAttributeRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 35: {
				MRTDSAttributeRep mrtdsAttributeRep = (MRTDSAttributeRep) theEObject;
				Object result = caseMRTDSAttributeRep(mrtdsAttributeRep);
				if (result == null) result = caseMRBaseTDSElementRep(mrtdsAttributeRep);
				if (result == null) result = caseMRAttributeRep(mrtdsAttributeRep);
				if (result == null) result = caseMRBaseRep(mrtdsAttributeRep);
				if (result == null) result = caseMRBaseModelElement(mrtdsAttributeRep);
				if (result == null) result = caseMRBase(mrtdsAttributeRep);
				if (result == null) result = caseENamedElement(mrtdsAttributeRep);
				if (result == null) result = caseEModelElement(mrtdsAttributeRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Namespace preferences have no parent handler in this switch, so only their own case
			// or defaultCase can answer.
			case 36: {
				MRNamespacePreference mrNamespacePreference = (MRNamespacePreference) theEObject;
				Object result = caseMRNamespacePreference(mrNamespacePreference);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The two base reps (IDs 37, 38) go straight to MRBaseRep and the common tail.
			case 37: {
				MRBaseTDSElementRep mrBaseTDSElementRep = (MRBaseTDSElementRep) theEObject;
				Object result = caseMRBaseTDSElementRep(mrBaseTDSElementRep);
				if (result == null) result = caseMRBaseRep(mrBaseTDSElementRep);
				if (result == null) result = caseMRBaseModelElement(mrBaseTDSElementRep);
				if (result == null) result = caseMRBase(mrBaseTDSElementRep);
				if (result == null) result = caseENamedElement(mrBaseTDSElementRep);
				if (result == null) result = caseEModelElement(mrBaseTDSElementRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			case 38: {
				MRBaseXMLElementRep mrBaseXMLElementRep = (MRBaseXMLElementRep) theEObject;
				Object result = caseMRBaseXMLElementRep(mrBaseXMLElementRep);
				if (result == null) result = caseMRBaseRep(mrBaseXMLElementRep);
				if (result == null) result = caseMRBaseModelElement(mrBaseXMLElementRep);
				if (result == null) result = caseMRBase(mrBaseXMLElementRep);
				if (result == null) result = caseENamedElement(mrBaseXMLElementRep);
				if (result == null) result = caseEModelElement(mrBaseXMLElementRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The length-info branch runs its own case and then defaultCase.
			case 39: {
				MRCWFLengthInfo mrcwfLengthInfo = (MRCWFLengthInfo) theEObject;
				Object result = caseMRCWFLengthInfo(mrcwfLengthInfo);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// The wire-format base reuses the message-set tail, with no format-specific first
			// handler.
			case 40: {
				MRMessageSetWireFormatRep mrMessageSetWireFormatRep = (MRMessageSetWireFormatRep) theEObject;
				Object result = caseMRMessageSetWireFormatRep(mrMessageSetWireFormatRep);
				if (result == null) result = caseMRMessageSetRep(mrMessageSetWireFormatRep);
				if (result == null) result = caseMRBaseModelElement(mrMessageSetWireFormatRep);
				if (result == null) result = caseMRBase(mrMessageSetWireFormatRep);
				if (result == null) result = caseENamedElement(mrMessageSetWireFormatRep);
				if (result == null) result = caseEModelElement(mrMessageSetWireFormatRep);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Logical-model extensions try a second handler, typed from the coremodel package,
			// before defaultCase. They never reach the EModelElement tail.
			case 41: {
				MRMSGLogicalModelExtension mrmsgLogicalModelExtension = (MRMSGLogicalModelExtension) theEObject;
				Object result = caseMRMSGLogicalModelExtension(mrmsgLogicalModelExtension);
				if (result == null) result = caseMRBaseLogicalModelextension(mrmsgLogicalModelExtension);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// On its own, RepeatRefMixin reaches only its own handler.
			case 42: {
				RepeatRefMixin repeatRefMixin = (RepeatRefMixin) theEObject;
				Object result = caseRepeatRefMixin(repeatRefMixin);
				if (result == null) result = defaultCase(theEObject);
				return result;
			}
			// Any ID outside 0 to 42 goes straight to defaultCase without a cast.
			default:
				return defaultCase(theEObject);
		}
	}

	/**
	 * Every handler below returns null, meaning not handled, so dispatch without overrides always
	 * falls through to defaultCase. A branch calls its own class's handler first, so overriding
	 * this one handles MRCWFIntegerRep objects ahead of every parent handler.
	 */
	public Object caseMRCWFIntegerRep(MRCWFIntegerRep object) {
		return null;
	}

	public Object caseMRCWFStringRep(MRCWFStringRep object) {
		return null;
	}

	public Object caseMRCWFBinaryRep(MRCWFBinaryRep object) {
		return null;
	}

	public Object caseMRCWFFloatRep(MRCWFFloatRep object) {
		return null;
	}

	public Object caseMRXMLMessageSetRep(MRXMLMessageSetRep object) {
		return null;
	}

	public Object caseMRCWFMessageSetRep(MRCWFMessageSetRep object) {
		return null;
	}

	public Object caseMRTDSMessageSetRep(MRTDSMessageSetRep object) {
		return null;
	}

	public Object caseMRCWFStructureRep(MRCWFStructureRep object) {
		return null;
	}

	public Object caseMRTDSStructureRep(MRTDSStructureRep object) {
		return null;
	}

	public Object caseMRXMLStructureRep(MRXMLStructureRep object) {
		return null;
	}

	public Object caseMRCWFElementRep(MRCWFElementRep object) {
		return null;
	}

	public Object caseMRXMLMessageRep(MRXMLMessageRep object) {
		return null;
	}

	public Object caseMRTDSMessageRep(MRTDSMessageRep object) {
		return null;
	}

	public Object caseMRCWFInclusionRep(MRCWFInclusionRep object) {
		return null;
	}

	public Object caseMRXMLElementRep(MRXMLElementRep object) {
		return null;
	}

	public Object caseMRTDSElementRep(MRTDSElementRep object) {
		return null;
	}

	public Object caseMRXMLInclusionRep(MRXMLInclusionRep object) {
		return null;
	}

	public Object caseMRTDSInclusionRep(MRTDSInclusionRep object) {
		return null;
	}

	public Object caseMRCWFSimpleRep(MRCWFSimpleRep object) {
		return null;
	}

	/**
	 * Reached from ten branches (IDs 0 to 3, 19, 20, 22, 23, 26, 27). In all but the string and
	 * binary branches it is the last handler before defaultCase; in those two, BaseTDType follows
	 * it.
	 */
	public Object caseMRCWFSimpleTD(MRCWFSimpleTD object) {
		return null;
	}

	public Object caseMRCWFDateTimeRep(MRCWFDateTimeRep object) {
		return null;
	}

	public Object caseMRCWFMessageRep(MRCWFMessageRep object) {
		return null;
	}

	public Object caseMRCWFExternalDecimalRep(MRCWFExternalDecimalRep object) {
		return null;
	}

	public Object caseMRCWFPackedDecimalRep(MRCWFPackedDecimalRep object) {
		return null;
	}

	public Object caseMRCWFAggregateRep(MRCWFAggregateRep object) {
		return null;
	}

	public Object caseMRCWFBaseRep(MRCWFBaseRep object) {
		return null;
	}

	/**
	 * Reached from the integer, float, external-decimal, packed-decimal, number-rep and
	 * base-number branches (IDs 0, 3, 22, 23, 26, 27).
	 */
	public Object caseMRCWFBaseNumberRep(MRCWFBaseNumberRep object) {
		return null;
	}

	public Object caseMRCWFNumberRep(MRCWFNumberRep object) {
		return null;
	}

	public Object caseMRLangMessageRep(MRLangMessageRep object) {
		return null;
	}

	public Object caseMRLangStructureRep(MRLangStructureRep object) {
		return null;
	}

	public Object caseMRLangElementRep(MRLangElementRep object) {
		return null;
	}

	public Object caseMRLangInclusionRep(MRLangInclusionRep object) {
		return null;
	}

	public Object caseMRLangAttributeRep(MRLangAttributeRep object) {
		return null;
	}

	public Object caseMRCWFAttributeRep(MRCWFAttributeRep object) {
		return null;
	}

	public Object caseMRXMLAttributeRep(MRXMLAttributeRep object) {
		return null;
	}

	public Object caseMRTDSAttributeRep(MRTDSAttributeRep object) {
		return null;
	}

	/**
	 * Only branch 36 calls this handler.
	 */
	public Object caseMRNamespacePreference(MRNamespacePreference object) {
		return null;
	}

	public Object caseMRBaseTDSElementRep(MRBaseTDSElementRep object) {
		return null;
	}

	public Object caseMRBaseXMLElementRep(MRBaseXMLElementRep object) {
		return null;
	}

	public Object caseMRCWFLengthInfo(MRCWFLengthInfo object) {
		return null;
	}

	/**
	 * Called by IDs 4, 5, 6 and 40, so it is the narrowest handler common to all message-set wire
	 * formats.
	 */
	public Object caseMRMessageSetWireFormatRep(MRMessageSetWireFormatRep object) {
		return null;
	}

	public Object caseMRMSGLogicalModelExtension(MRMSGLogicalModelExtension object) {
		return null;
	}

	/**
	 * Called by IDs 8, 17 and 42.
	 */
	public Object caseRepeatRefMixin(RepeatRefMixin object) {
		return null;
	}

	/**
	 * Called only by the numeric, string and binary branches (IDs 0 to 3, 22, 23). Date/time and
	 * base-number reps never reach it.
	 */
	public Object caseBaseTDType(BaseTDType object) {
		return null;
	}

	public Object caseNumberTD(NumberTD object) {
		return null;
	}

	public Object caseIntegerTD(IntegerTD object) {
		return null;
	}

	public Object caseStringTD(StringTD object) {
		return null;
	}

	public Object caseBinaryTD(BinaryTD object) {
		return null;
	}

	public Object caseFloatTD(FloatTD object) {
		return null;
	}

	/**
	 * In every branch that reaches the model-element tail, this is the last handler before
	 * defaultCase. The numeric, date/time and length-info branches never call it, so it does not
	 * catch every object.
	 */
	public Object caseEModelElement(EModelElement object) {
		return null;
	}

	public Object caseENamedElement(ENamedElement object) {
		return null;
	}

	public Object caseMRBase(MRBase object) {
		return null;
	}

	public Object caseMRBaseModelElement(MRBaseModelElement object) {
		return null;
	}

	public Object caseMRMessageSetRep(MRMessageSetRep object) {
		return null;
	}

	/**
	 * Called by the structure, element, message, inclusion and attribute branches and by the two
	 * base reps (IDs 37, 38). It is not called for MRCWFBaseRep or for its simple and aggregate
	 * subtypes.
	 */
	public Object caseMRBaseRep(MRBaseRep object) {
		return null;
	}

	public Object caseMRStructureRep(MRStructureRep object) {
		return null;
	}

	public Object caseMRElementRep(MRElementRep object) {
		return null;
	}

	public Object caseMRMessageRep(MRMessageRep object) {
		return null;
	}

	public Object caseMRInclusionRep(MRInclusionRep object) {
		return null;
	}

	/**
	 * Called only by the simple-rep and aggregate branches (IDs 18, 24).
	 */
	public Object caseInstanceTDBase(InstanceTDBase object) {
		return null;
	}

	public Object caseSimpleInstanceTD(SimpleInstanceTD object) {
		return null;
	}

	public Object caseExternalDecimalTD(ExternalDecimalTD object) {
		return null;
	}

	public Object casePackedDecimalTD(PackedDecimalTD object) {
		return null;
	}

	public Object caseAggregateInstanceTD(AggregateInstanceTD object) {
		return null;
	}

	public Object caseMRAttributeRep(MRAttributeRep object) {
		return null;
	}

	/**
	 * Only branch 41 calls this, after caseMRMSGLogicalModelExtension returns null.
	 */
	public Object caseMRBaseLogicalModelextension(MRBaseLogicalModelextension object) {
		return null;
	}

	/**
	 * Final fallback for every branch, for unknown IDs, and for classes whose first-supertype
	 * chain never reaches MSGModelPackage. Returning null here makes doSwitch return null.
	 * Overriding it gives every unhandled object a common answer.
	 */
	public Object defaultCase(EObject object) {
		return null;
	}
}
