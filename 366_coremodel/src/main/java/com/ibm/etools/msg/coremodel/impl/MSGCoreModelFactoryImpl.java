/*
 * Factory that maps classifier IDs of the core message model package to new objects and converts
 * its enumerated data types to and from text. create switches on the EClass classifier ID and
 * calls the matching createX method, each of which just constructs the implementation class.
 * createFromString and convertToString handle only the enum data types numbered 46 to 53, parsing
 * through each enum's static get lookup and printing through toString. Any other ID throws
 * IllegalArgumentException, so the numbers in these switches must stay in step with the package's
 * classifier numbering.
 */
package com.ibm.etools.msg.coremodel.impl;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRBaseAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRBaseModelElementAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRCLanguageBinding;
import com.ibm.etools.msg.coremodel.MRCobolLanguageBinding;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRCompositionKind;
import com.ibm.etools.msg.coremodel.MRContentKind;
import com.ibm.etools.msg.coremodel.MRDocumentation;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRHistory;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageCategory;
import com.ibm.etools.msg.coremodel.MRMessageCategoryKind;
import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.MRMessageCategoryUsageKind;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetAuxiliaryInfo;
import com.ibm.etools.msg.coremodel.MRMessageSetID;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRObjectStatusKind;
import com.ibm.etools.msg.coremodel.MRRuleMultiElementKind;
import com.ibm.etools.msg.coremodel.MRRuleMultipleElement;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.coremodel.MRWSDLRoleKind;
import com.ibm.etools.msg.coremodel.MRWSDLRoleUsageKind;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.MSGCoreModelPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class MSGCoreModelFactoryImpl extends EFactoryImpl implements MSGCoreModelFactory {
	/**
	 * Called reflectively, for example while a resource is loaded, to instantiate a metaclass from
	 * its classifier ID. IDs with no case, such as 3 to 5, 7, 8, 10 to 12, 15, 36 and anything
	 * above 44, fall through to the exception. A metaclass without a case here therefore cannot be
	 * created through this method, even when it belongs to the package.
	 */
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case 0: return createMRAttributeGroup();
			case 1: return createMRAttributeGroupRef();
			case 2: return createMRAttributeRef();
			case 6: return createMRBaseAuxiliaryInfo();
			case 9: return createMRBaseModelElementAuxiliaryInfo();
			case 13: return createMRComplexType();
			case 14: return createMRElementRef();
			case 16: return createMRSimpleType();
			case 17: return createMRLocalGroup();
			case 20: return createMRDocumentation();
			case 24: return createMRMsgCollection();
			case 25: return createMRMessage();
			case 26: return createMRGlobalElement();
			case 27: return createMRGlobalAttribute();
			case 28: return createMRLocalAttribute();
			case 29: return createMRLocalElement();
			case 30: return createMRGlobalGroup();
			case 31: return createMRMessageCategoryMember();
			case 32: return createMRMessageSet();
			case 33: return createMRMessageCategory();
			case 34: return createMRHistory();
			case 35: return createMRMessageSetID();
			case 37: return createMRMessageSetAuxiliaryInfo();
			case 38: return createMRCobolLanguageBinding();
			case 39: return createMRCLanguageBinding();
			case 40: return createMRGroupRef();
			case 44: return createMRRuleMultipleElement();
			default:
				// Reached for every ID not listed above. For example, an EClass with ID 15 ends
				// here, and its name appears in the message.
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Parses a stored attribute value for one of the eight enum data types. Each case asks the
	 * enum's static get for the constant matching the text and rejects a null result, so unknown
	 * text raises an exception instead of yielding null.
	 */
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			// Each case sits in its own block so that the local variable result can be declared
			// again, with a different enum type, in every case.
			case 46: {
				MRCompositionKind result = MRCompositionKind.get(initialValue);
				// Example: text that matches no MRCompositionKind constant makes get return null,
				// and this line throws with both the text and the data type name in the message.
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 47: {
				MRContentKind result = MRContentKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 48: {
				MRObjectStatusKind result = MRObjectStatusKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 49: {
				MRMessageCategoryKind result = MRMessageCategoryKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 50: {
				MRWSDLRoleKind result = MRWSDLRoleKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 51: {
				MRRuleMultiElementKind result = MRRuleMultiElementKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 52: {
				MRMessageCategoryUsageKind result = MRMessageCategoryUsageKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			case 53: {
				MRWSDLRoleUsageKind result = MRWSDLRoleUsageKind.get(initialValue);
				if (result == null) throw new IllegalArgumentException("The value '" + initialValue + "' is not a valid enumerator of '" + eDataType.getName() + "'");
				return result;
			}
			// Only IDs 46 to 53 are handled; any other data type ID lands here, whatever its
			// value.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Inverse of createFromString for the same eight IDs. Each enum value is written with its
	 * toString, and a null value comes back as null rather than throwing.
	 */
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			// All eight cases share one body; they are listed separately so that any ID outside 46
			// to 53 still reaches the default and is refused.
			case 46:
				return instanceValue == null ? null : instanceValue.toString();
			case 47:
				return instanceValue == null ? null : instanceValue.toString();
			case 48:
				return instanceValue == null ? null : instanceValue.toString();
			case 49:
				return instanceValue == null ? null : instanceValue.toString();
			case 50:
				return instanceValue == null ? null : instanceValue.toString();
			case 51:
				return instanceValue == null ? null : instanceValue.toString();
			case 52:
				return instanceValue == null ? null : instanceValue.toString();
			case 53:
				return instanceValue == null ? null : instanceValue.toString();
			// Mirrors createFromString, so a data type that cannot be parsed is also refused for
			// output.
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	/**
	 * Each createX method only calls the implementation's no-argument constructor and returns the
	 * result typed as the interface, with no further setup here. create reaches this one for
	 * classifier ID 0.
	 */
	public MRAttributeGroup createMRAttributeGroup() {
		MRAttributeGroupImpl mrAttributeGroup = new MRAttributeGroupImpl();
		return mrAttributeGroup;
	}

	public MRAttributeGroupRef createMRAttributeGroupRef() {
		MRAttributeGroupRefImpl mrAttributeGroupRef = new MRAttributeGroupRefImpl();
		return mrAttributeGroupRef;
	}

	public MRAttributeRef createMRAttributeRef() {
		MRAttributeRefImpl mrAttributeRef = new MRAttributeRefImpl();
		return mrAttributeRef;
	}

	public MRBaseAuxiliaryInfo createMRBaseAuxiliaryInfo() {
		MRBaseAuxiliaryInfoImpl mrBaseAuxiliaryInfo = new MRBaseAuxiliaryInfoImpl();
		return mrBaseAuxiliaryInfo;
	}

	public MRBaseModelElementAuxiliaryInfo createMRBaseModelElementAuxiliaryInfo() {
		MRBaseModelElementAuxiliaryInfoImpl mrBaseModelElementAuxiliaryInfo = new MRBaseModelElementAuxiliaryInfoImpl();
		return mrBaseModelElementAuxiliaryInfo;
	}

	/**
	 * create reaches this method for ID 13; callers may also use it directly to skip the switch.
	 */
	public MRComplexType createMRComplexType() {
		MRComplexTypeImpl mrComplexType = new MRComplexTypeImpl();
		return mrComplexType;
	}

	public MRElementRef createMRElementRef() {
		MRElementRefImpl mrElementRef = new MRElementRefImpl();
		return mrElementRef;
	}

	public MRSimpleType createMRSimpleType() {
		MRSimpleTypeImpl mrSimpleType = new MRSimpleTypeImpl();
		return mrSimpleType;
	}

	public MRLocalGroup createMRLocalGroup() {
		MRLocalGroupImpl mrLocalGroup = new MRLocalGroupImpl();
		return mrLocalGroup;
	}

	public MRDocumentation createMRDocumentation() {
		MRDocumentationImpl mrDocumentation = new MRDocumentationImpl();
		return mrDocumentation;
	}

	public MRMsgCollection createMRMsgCollection() {
		MRMsgCollectionImpl mrMsgCollection = new MRMsgCollectionImpl();
		return mrMsgCollection;
	}

	public MRMessage createMRMessage() {
		MRMessageImpl mrMessage = new MRMessageImpl();
		return mrMessage;
	}

	public MRGlobalElement createMRGlobalElement() {
		MRGlobalElementImpl mrGlobalElement = new MRGlobalElementImpl();
		return mrGlobalElement;
	}

	public MRGlobalAttribute createMRGlobalAttribute() {
		MRGlobalAttributeImpl mrGlobalAttribute = new MRGlobalAttributeImpl();
		return mrGlobalAttribute;
	}

	public MRLocalAttribute createMRLocalAttribute() {
		MRLocalAttributeImpl mrLocalAttribute = new MRLocalAttributeImpl();
		return mrLocalAttribute;
	}

	public MRLocalElement createMRLocalElement() {
		MRLocalElementImpl mrLocalElement = new MRLocalElementImpl();
		return mrLocalElement;
	}

	public MRGlobalGroup createMRGlobalGroup() {
		MRGlobalGroupImpl mrGlobalGroup = new MRGlobalGroupImpl();
		return mrGlobalGroup;
	}

	public MRMessageCategoryMember createMRMessageCategoryMember() {
		MRMessageCategoryMemberImpl mrMessageCategoryMember = new MRMessageCategoryMemberImpl();
		return mrMessageCategoryMember;
	}

	/**
	 * create reaches this method for ID 32.
	 */
	public MRMessageSet createMRMessageSet() {
		MRMessageSetImpl mrMessageSet = new MRMessageSetImpl();
		return mrMessageSet;
	}

	public MRMessageCategory createMRMessageCategory() {
		MRMessageCategoryImpl mrMessageCategory = new MRMessageCategoryImpl();
		return mrMessageCategory;
	}

	public MRHistory createMRHistory() {
		MRHistoryImpl mrHistory = new MRHistoryImpl();
		return mrHistory;
	}

	public MRMessageSetID createMRMessageSetID() {
		MRMessageSetIDImpl mrMessageSetID = new MRMessageSetIDImpl();
		return mrMessageSetID;
	}

	public MRMessageSetAuxiliaryInfo createMRMessageSetAuxiliaryInfo() {
		MRMessageSetAuxiliaryInfoImpl mrMessageSetAuxiliaryInfo = new MRMessageSetAuxiliaryInfoImpl();
		return mrMessageSetAuxiliaryInfo;
	}

	public MRCobolLanguageBinding createMRCobolLanguageBinding() {
		MRCobolLanguageBindingImpl mrCobolLanguageBinding = new MRCobolLanguageBindingImpl();
		return mrCobolLanguageBinding;
	}

	public MRCLanguageBinding createMRCLanguageBinding() {
		MRCLanguageBindingImpl mrCLanguageBinding = new MRCLanguageBindingImpl();
		return mrCLanguageBinding;
	}

	public MRGroupRef createMRGroupRef() {
		MRGroupRefImpl mrGroupRef = new MRGroupRefImpl();
		return mrGroupRef;
	}

	/**
	 * create reaches this method for ID 44, the highest classifier ID that create handles.
	 */
	public MRRuleMultipleElement createMRRuleMultipleElement() {
		MRRuleMultipleElementImpl mrRuleMultipleElement = new MRRuleMultipleElementImpl();
		return mrRuleMultipleElement;
	}

	/**
	 * Returns the package this factory instance is attached to. The cast assumes that package is
	 * the core model package and throws ClassCastException if it is some other package.
	 */
	public MSGCoreModelPackage getMSGCoreModelPackage() {
		return (MSGCoreModelPackage)getEPackage();
	}

	/**
	 * Static access to the package singleton, usable without a factory instance. Unlike
	 * getMSGCoreModelPackage, it does not depend on which package this factory is attached to.
	 */
	public static MSGCoreModelPackage getPackage() {
		return MSGCoreModelPackage.eINSTANCE;
	}

} //MSGCoreModelFactoryImpl
