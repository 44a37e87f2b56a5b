/*
 * Finds the TDS-specific physical reps of message model objects: elements, attributes, inclusions,
 * messages, structures and a complex type's attribute structure. Each lookup hands three things to
 * the inherited generic lookup: the object's generic rep, the concrete TDS rep Class and the TDS
 * message set rep. It then casts the result to the TDS type. The rep getters return null for a
 * null model object. The helper getters always build a helper, passing a null rep when the object
 * is null. Each TDS Class is resolved by name on first use and cached in a static field shared by
 * every instance.
 */
package com.ibm.etools.msg.utilities.rephelpers;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRMsgCollectionPhysicalRepHelper;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBaseAttribute;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.msgmodel.MRTDSAttributeRep;
import com.ibm.etools.msg.msgmodel.MRTDSElementRep;
import com.ibm.etools.msg.msgmodel.MRTDSInclusionRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSStructureRep;

public class MRTDSPhysicalRepHelper extends MRMsgCollectionPhysicalRepHelper {

	public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Vendor 2002, 2004 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP Schedule " //$NON-NLS-1$
			+ "Contract with Example Vendor."; //$NON-NLS-1$

	public MRTDSPhysicalRepHelper(MRMsgCollection mrMsgCollection) {
		super(mrMsgCollection);
	}

	/**
	 * Cached MRTDSElementRep Class, null until the first element lookup assigns it; both element
	 * methods share it.
	 */
	private static Class mrtdsElementRepClass;

	public MRTDSElementRep getMRTDSElementRep(MRBaseElement baseElement,
			MRTDSMessageSetRep mrTDSMessageSetRep) {
		// A null element yields null instead of a rep.
		if (baseElement == null)
			return null;
		// The conditional expression assigns the cache while it reads it, so later calls skip
		// loadClass and use the field.
		MRElementRep result = super.getMRElementRep(baseElement
				.getMRElementRep(), mrtdsElementRepClass == null ? mrtdsElementRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSElementRep") : mrtdsElementRepClass, mrTDSMessageSetRep); //$NON-NLS-1$
		if (result != null) {
			return (MRTDSElementRep) result;
		}
		return null;
	}

	public MRTDSElementRepHelper getMRTDSElementRepHelper(
			MRBaseElement baseElement, MRTDSMessageSetRep mrTDSMessageSetRep) {
		// Stays null for a null element, yet a helper is still returned, so callers never get null
		// back.
		MRElementRep elementRep = null;
		if (baseElement != null) {
			elementRep = super.getMRElementRep(baseElement.getMRElementRep(),
					mrtdsElementRepClass == null ? mrtdsElementRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSElementRep") : mrtdsElementRepClass, mrTDSMessageSetRep); //$NON-NLS-1$

		}
		return new MRTDSElementRepHelper((MRTDSElementRep) elementRep,
				mrTDSMessageSetRep);
	}

	/**
	 * Cached MRTDSAttributeRep Class, filled lazily by the attribute helper lookup.
	 */
	private static Class mrtdsAttributeRepClass;

	public MRTDSAttributeRepHelper getMRTDSAttributeRepHelper(
			MRBaseAttribute baseAttribute, MRTDSMessageSetRep mrTDSMessageSetRep) {
		MRAttributeRep attributeRep = null;
		if (baseAttribute != null) {
			attributeRep = super.getMRAttributeRep(baseAttribute
					.getMRAttributeRep(), mrtdsAttributeRepClass == null ? mrtdsAttributeRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSAttributeRep") : mrtdsAttributeRepClass, mrTDSMessageSetRep); //$NON-NLS-1$
		}
		return new MRTDSAttributeRepHelper(
				(MRTDSAttributeRep) attributeRep, mrTDSMessageSetRep);
	}

	/**
	 * Cached MRTDSInclusionRep Class, shared by the inclusion rep and inclusion helper lookups.
	 */
	private static Class mrtdsInclusionRepClass;

	public MRTDSInclusionRep getMRTDSInclusionRep(
			MRBaseInclude baseOrTDSInclude, MRTDSMessageSetRep msgset) {
		if (baseOrTDSInclude == null)
			return null;
		MRInclusionRep result = super.getMRInclusionRep(baseOrTDSInclude
				.getMRInclusionRep(), mrtdsInclusionRepClass == null ? mrtdsInclusionRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep") : mrtdsInclusionRepClass, msgset); //$NON-NLS-1$
		// A null result from the superclass passes through unchanged; any other result must be an
		// MRTDSInclusionRep or the cast fails.
		return result != null ? (MRTDSInclusionRep) result : null;
	}

	public MRTDSInclusionRepHelper getMRTDSInclusionRepHelper(
			MRBaseInclude baseInclude, MRTDSMessageSetRep mrTDSMessageSetRep) {
		MRInclusionRep inclusionRep = null;
		if (baseInclude != null) {
			inclusionRep = super.getMRInclusionRep(baseInclude
					.getMRInclusionRep(), mrtdsInclusionRepClass == null ? mrtdsInclusionRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep") : mrtdsInclusionRepClass, mrTDSMessageSetRep); //$NON-NLS-1$
		}
		return new MRTDSInclusionRepHelper((MRTDSInclusionRep) inclusionRep,
				mrTDSMessageSetRep);
	}

	/**
	 * Cached MRTDSMessageRep Class, shared by the message rep and message helper lookups.
	 */
	private static Class mrtdsMessageRepClass;

	public MRTDSMessageRep getMRTDSMessageRep(MRMessage message,
			MRTDSMessageSetRep mrTDSMessageSetRep) {
		if (message == null)
			return null;
		MRMessageRep result = super.getMRMessageRep(message.getMRMessageRep(), mrtdsMessageRepClass == null ? mrtdsMessageRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSMessageRep") : mrtdsMessageRepClass, mrTDSMessageSetRep); //$NON-NLS-1$
		return result != null ? (MRTDSMessageRep) result : null;
	}

	public MRTDSMessageRepHelper getMRTDSMessageRepHelper(MRMessage message,
			MRTDSMessageSetRep mrTDSMessageSetRep) {
		MRMessageRep messageRep = null;
		if (message != null) {
			messageRep = super.getMRMessageRep(message.getMRMessageRep(),
					mrtdsMessageRepClass == null ? mrtdsMessageRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSMessageRep") : mrtdsMessageRepClass, mrTDSMessageSetRep); //$NON-NLS-1$
		}
		return new MRTDSMessageRepHelper((MRTDSMessageRep) messageRep,
				mrTDSMessageSetRep);
	}

	/**
	 * Cached MRTDSStructureRep Class, shared by the structure helper and the attribute structure
	 * helper.
	 */
	private static Class mrtdsStructureRepClass;

	public MRTDSStructureRepHelper getMRTDSStructureRepHelper(
			MRBaseStructure baseStructure, MRTDSMessageSetRep mrTDSMessageSetRep) {
		MRStructureRep structureRep = null;
		if (baseStructure != null) {
			structureRep = super.getMRStructureRep(baseStructure
					.getMRStructureRep(), mrtdsStructureRepClass == null ? mrtdsStructureRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSStructureRep") : mrtdsStructureRepClass, mrTDSMessageSetRep); //$NON-NLS-1$
		}
		// With a null rep, the MRTDSStructureRepHelper constructor creates a fresh rep, seeded
		// from the message set rep when one is given.
		return new MRTDSStructureRepHelper(
				(MRTDSStructureRep) structureRep, mrTDSMessageSetRep);
	}

	/**
	 * Reads the complex type's attribute structure rep, not a structure's own rep, but resolves it
	 * to the same TDS structure rep type.
	 */
	public MRTDSStructureRepHelper getMRTDSAttrStructRepHelper(
			MRComplexType complexType, MRTDSMessageSetRep mrTDSMessageSetRep) {
		MRStructureRep attrStructRep = null;
		if (complexType != null) {
			attrStructRep = super.getMRStructureRep(complexType
					.getAttrStructRep(), mrtdsStructureRepClass == null ? mrtdsStructureRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSStructureRep") : mrtdsStructureRepClass, mrTDSMessageSetRep); //$NON-NLS-1$
		}
		return new MRTDSStructureRepHelper(
				(MRTDSStructureRep) attrStructRep, mrTDSMessageSetRep);
	}
	
    /*
     * Resolves a class by name; a missing class is reported as an error.
     */
    static Class loadClass(String name) {
        // Class.forName is used with the class's fully qualified name.
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException cnfe) {
            // The checked ClassNotFoundException becomes an Error that keeps its message, so none
            // of the lookup methods has to declare it.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }

}
