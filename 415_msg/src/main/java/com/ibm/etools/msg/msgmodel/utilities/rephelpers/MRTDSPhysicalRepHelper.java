/*
 * Maps a base model object (element, attribute, inclusion, message, structure, or a complex type's
 * attribute structure) to its TDS physical representation for a given TDS message set rep. It
 * either returns the raw rep or wraps it in a helper. Each method passes the object's generic rep
 * reference, a TDS rep Class object and the message set rep to a lookup inherited from
 * MRMsgCollectionPhysicalRepHelper, then casts the result. The Class objects sit in static fields
 * shared by all instances and are loaded by name through loadClass the first time a method needs
 * them. The raw getters return null for null input; the helper getters always build a helper.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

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

/**
 *This class helps to access and create various wrappers of MRTDSElementRep, MRTDSInclusionRep,
 *MRTDSMessageRep, MRTDSStructureRep, MRTDSAttributeRep. It obtains the EReference
 *directly from the MRBaseElement/MRBaseAttribute/MRBaseInclude/MRBaseStructure/MRMessage and casts it to appropriate element
 *and returns the corresponding wrapper object.
 *
 */
public class MRTDSPhysicalRepHelper
	extends MRMsgCollectionPhysicalRepHelper {
/**
 * The message collection goes to the superclass, whose lookup methods every getter below relies
 * on.
 */
public MRTDSPhysicalRepHelper(MRMsgCollection aMRMsgCollection) {
    super(aMRMsgCollection);
}

	
	
	
	/**
	 * Cached MRTDSElementRep class, loaded on first use.
	 */
	static Class mrtdsElementRepClass;

    /**
     * Returns null when the element is null or the inherited lookup yields null; otherwise the
     * found rep is cast to the TDS type, so a rep of another type would raise ClassCastException.
     */
    public MRTDSElementRep getMRTDSElementRep(MRBaseElement mrBaseElement, MRTDSMessageSetRep messageSetRep) {
        if (mrBaseElement == null) {
            return null;
        }
        MRElementRep baseElementRep;

        // The class object is shared with getMRTDSElementRepHelper, so whichever method runs first
        // loads it and the other reuses it.
        if (mrtdsElementRepClass == null) {
            mrtdsElementRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSElementRep");
        }

        // The inherited lookup receives the element's own rep reference, not the element itself,
        // together with the TDS class to select and the message set rep.
        baseElementRep = super.getMRElementRep(mrBaseElement.getMRElementRep(), mrtdsElementRepClass, messageSetRep);
        if (baseElementRep != null) {
            return (MRTDSElementRep) baseElementRep;
        }
        return null;
    }


	/**
	 * getMRTDSAttributeRepHelper
	 */
    public MRTDSAttributeRepHelper getMRTDSAttributeRepHelper(MRBaseAttribute mrBaseAttribute, MRTDSMessageSetRep messageSetRep) {
        MRAttributeRep baseAttRep = null;
        if (mrBaseAttribute != null) {
            if (mrtdsAttributeRepClass == null) {
                mrtdsAttributeRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSAttributeRep");
            }
            baseAttRep = super.getMRAttributeRep(mrBaseAttribute.getMRAttributeRep(), mrtdsAttributeRepClass, messageSetRep);
        }
        // A helper is returned in every case, never null; a null attribute or a null lookup result
        // passes null to the MRTDSAttributeRepHelper constructor.
        return new MRTDSAttributeRepHelper((MRTDSAttributeRep) baseAttRep, messageSetRep);
    }

	/**
	 * Only getMRTDSAttributeRepHelper uses this class object and loads it lazily.
	 */
	static Class mrtdsAttributeRepClass;


	/**
	 *getMRTDSElementRepHelper
	 */

    public MRTDSElementRepHelper getMRTDSElementRepHelper(MRBaseElement mrBaseElement, MRTDSMessageSetRep messageSetRep) {
        MRElementRep baseElementRep = null;
        if (mrBaseElement != null) {
            if (mrtdsElementRepClass == null) {
                mrtdsElementRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSElementRep");
            }
            baseElementRep = super.getMRElementRep(mrBaseElement.getMRElementRep(), mrtdsElementRepClass, messageSetRep);
        }
        // Like the attribute variant, this always returns a new helper, which wraps null when the
        // element is null or the lookup finds nothing.
        return new MRTDSElementRepHelper((MRTDSElementRep) baseElementRep, messageSetRep);
    }


	
	/**
	 * Cached MRTDSInclusionRep class, loaded on first use.
	 */
	static Class mrtdsInclusionRepClass;

    /**
     * Follows the same null rules as getMRTDSElementRep: a null include or an empty lookup gives
     * null.
     */
    public MRTDSInclusionRep getMRTDSInclusionRep(MRBaseInclude mrBaseInclude, MRTDSMessageSetRep messageSetRep) {
        if (mrBaseInclude == null) {
            return null;
        }

        MRInclusionRep baseIncludeRep;

        if (mrtdsInclusionRepClass == null) {
            mrtdsInclusionRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep");
        }
        // Uses the include's inclusion rep reference and the inclusion class that is shared with
        // getMRTDSInclusionRepHelper.
        baseIncludeRep = super.getMRInclusionRep(mrBaseInclude.getMRInclusionRep(), mrtdsInclusionRepClass, messageSetRep);
        if (baseIncludeRep != null) {
            return (MRTDSInclusionRep) baseIncludeRep;
        }
        return null;
    }



	/**
	 *getMRTDSInclusionRepHelper
	 */
    public MRTDSInclusionRepHelper getMRTDSInclusionRepHelper(MRBaseInclude mrBaseInclude, MRTDSMessageSetRep messageSetRep) {
        MRInclusionRep baseInclude = null;
        if (mrBaseInclude != null) {
            if (mrtdsInclusionRepClass == null) {
                mrtdsInclusionRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep");
            }
            baseInclude = super.getMRInclusionRep(mrBaseInclude.getMRInclusionRep(), mrtdsInclusionRepClass, messageSetRep);
        }
        // Always returns a fresh helper, with null inside when there was no include or no matching
        // rep.
        return new MRTDSInclusionRepHelper((MRTDSInclusionRep) baseInclude, messageSetRep);
    }


	/**
	 * Cached MRTDSMessageRep class, loaded on first use.
	 */
	static Class mrtdsMessageRepClass;

    /**
     * A null message gives null; otherwise the method returns the inherited message-rep lookup
     * result cast to MRTDSMessageRep.
     */
    public MRTDSMessageRep getMRTDSMessageRep(MRMessage mrAbstractMessage, MRTDSMessageSetRep messageSetRep) {
        if (mrAbstractMessage == null) {
            return null;
        }
        MRMessageRep baseMsgRep;

        if (mrtdsMessageRepClass == null) {
            mrtdsMessageRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSMessageRep");
        }
        baseMsgRep = super.getMRMessageRep(mrAbstractMessage.getMRMessageRep(), mrtdsMessageRepClass, messageSetRep);
        if (baseMsgRep != null) {
            return (MRTDSMessageRep) baseMsgRep;
        }
        return null;
    }
	
	
	/**
	 *getMRTDSMessageRepHelper
	 */
    public MRTDSMessageRepHelper getMRTDSMessageRepHelper(MRMessage mrMessage, MRTDSMessageSetRep messageSetRep) {
        MRMessageRep baseMessageRep = null;
        if (mrMessage != null) {
            if (mrtdsMessageRepClass == null) {
                mrtdsMessageRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSMessageRep");
            }
            baseMessageRep = super.getMRMessageRep(mrMessage.getMRMessageRep(), mrtdsMessageRepClass, messageSetRep);
        }
        return new MRTDSMessageRepHelper((MRTDSMessageRep) baseMessageRep, messageSetRep);
    }


	
	
	
	/**
	 * Cached MRTDSStructureRep class, loaded on first use.
	 */
	static Class mrtdsStructureRepClass;

    /**
     * Structures have no raw getter here, only helpers. The MRTDSStructureRepHelper constructor
     * creates a default rep, and applies message set defaults, whenever the rep it receives is
     * null.
     */
    public MRTDSStructureRepHelper getMRTDSStructureRepHelper(MRBaseStructure mrBaseStructure, MRTDSMessageSetRep messageSetRep) {
        MRStructureRep baseStructureRep = null;
        if (mrBaseStructure != null) {
            if (mrtdsStructureRepClass == null) {
                mrtdsStructureRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSStructureRep");
            }
            baseStructureRep =
                super.getMRStructureRep(
                    mrBaseStructure.getMRStructureRep(),
                    mrtdsStructureRepClass,
                    messageSetRep);
        }
        return new MRTDSStructureRepHelper((MRTDSStructureRep) baseStructureRep, messageSetRep);
    }


	
	

	/**
	 * getMRTDSAttrStructRepHelper
	 */
    public MRTDSStructureRepHelper getMRTDSAttrStructRepHelper(
        MRComplexType mrComplexType,
        MRTDSMessageSetRep messageSetRep) {
        // Looks up the complex type's attribute structure rep rather than a base structure's rep,
        // using the same structure class as getMRTDSStructureRepHelper.
        MRStructureRep baseStructureRep = null;
        if (mrComplexType != null) {
            if (mrtdsStructureRepClass == null) {
                mrtdsStructureRepClass = loadClass("com.ibm.etools.msg.msgmodel.MRTDSStructureRep");
            }
            baseStructureRep =
                super.getMRStructureRep(mrComplexType.getAttrStructRep(), mrtdsStructureRepClass, messageSetRep);
        }
        // For a null complex type the helper creates its own default structure rep.
        return new MRTDSStructureRepHelper((MRTDSStructureRep) baseStructureRep, messageSetRep);
	}



	/**
	 * Loads a class by name.
	 */
	static private Class loadClass(String className)
	{
		try
		{
			// Class.forName resolves the name with the class loader that defined this helper
			// class.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			// A missing class is rethrown as an Error carrying the original message, so callers
			// need no checked handling. The static field stays unassigned, so the next call tries
			// again.
			throw (new NoClassDefFoundError(e.getMessage()));
		}

	}

}
