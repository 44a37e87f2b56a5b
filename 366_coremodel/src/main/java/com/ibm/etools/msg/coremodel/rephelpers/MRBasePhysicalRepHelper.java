package com.ibm.etools.msg.coremodel.rephelpers;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBaseElement;
import com.ibm.etools.msg.coremodel.MRBaseInclude;
import com.ibm.etools.msg.coremodel.MRBaseStructure;
import com.ibm.etools.msg.coremodel.MRElementRep;
import com.ibm.etools.msg.coremodel.MRInclusionRep;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMessageRep;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRStructureRep;
import com.ibm.etools.msg.coremodel.helpers.MRBaseHelper;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;

import java.util.Iterator;
import java.util.List;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Finds or creates the physical reps that hold one message set rep's settings on a message,
 * inclusion, structure or element. The create hooks at the end return null here and must be
 * overridden by subclasses.
 */
public class MRBasePhysicalRepHelper extends MRBaseHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	protected MRMsgCollection fMRMsgCollection;
	protected MRMapperHelper fMRMapperHelper;

	/**
	 * Constructor for MRBasePhysicalRepHelper. All helpers should have a
	 * single parameter constructor.
	 */
	public MRBasePhysicalRepHelper(MRMsgCollection parent) {
		fMRMsgCollection = parent;
		// Built once from the collection passed in; a null parent is passed through as is.
		fMRMapperHelper = new MRMapperHelper(fMRMsgCollection);
	}

	/**
	 * Returns the MRMsgFile model from the methods of this Helper.
	 */
	public MRMsgCollection getMRMsgFile() {
		return fMRMsgCollection;
	}

	/**
	 * Method getMRMapperHelper.
	 * @return MRMapperHelper
	 */
	public MRMapperHelper getMRMapperHelper() {
		return fMRMapperHelper;
	}

	/**
	 * Search the existing LIST of MRAttributeRep for one of the given class
	 * that has the same defaults as the MRMessageSetRep
	 * @param values
	 * @param klass
	 * @param mrMessageSetRep
	 * @return MRAttributeRep
	 */
	public final MRAttributeRep
		getMRAttributeRep(
			List values,
			Class klass,
			MRMessageSetRep mrMessageSetRep) {

		MRAttributeRep mRGS = null;

		// Reps are matched by the message set rep's name stored as their default rep. A null name
		// means nothing can match, so the method returns null.
		String name = mrMessageSetRep.getName();
		if (name != null) {
			try {
				Iterator iter = values.iterator();
				while (iter.hasNext()) {
					Object next = iter.next();
					if (klass.isInstance(next)) {
						mRGS = (MRAttributeRep) next;
						// klass.isInstance guards the cast only if klass is a subtype of
						// MRAttributeRep. A wider klass makes the cast fail, the exception is
						// swallowed and the search ends with null.
						if (name.equals(mRGS.getMessageSetDefaultRep())) {
							return mRGS;
						}
					}
				}
			} catch (Exception ce) {
				// do nothing
			}
		}

		return null;
	}

	/**
	 * Search the existing LIST of MRElementRep for one of the given class
	 * that has the same defaults as the MRMessageSetRep
	 * @param values
	 * @param klass
	 * @param mrMessageSetRep
	 * @return MRElementRep
	 */
	public final MRElementRep getMRElementRep(
		List values,
		Class klass,
		MRMessageSetRep mrMessageSetRep) {

		MRElementRep mRGS = null;

		String name = mrMessageSetRep.getName();
		if (name != null) {
			try {
				Iterator iter = values.iterator();
				while (iter.hasNext()) {
					Object next = iter.next();
					if (klass.isInstance(next)) {
						mRGS = (MRElementRep) next;
						// The name is compared on the left side, so a rep with a null default rep
						// never matches.
						if (name.equals(mRGS.getMessageSetDefaultRep())) {
							return mRGS;
						}
					}
				}
			} catch (Exception ce) {
				// do nothing
			}
		}

		return null;
	}

	/**
	 * Search the existing LIST of MRInclusionRep for one of the given class
	 * that has the same defaults as the MRMessageSetRep
	 * @param values
	 * @param klass
	 * @param mrMessageSetRep
	 * @return MRInclusionRep
	 */
	public final MRInclusionRep getMRInclusionRep(
		List values,
		Class klass,
		MRMessageSetRep mrMessageSetRep) {

		MRInclusionRep mRGS = null;

		String name = mrMessageSetRep.getName();
		if (name != null) {
			try {
				Iterator iter = values.iterator();
				while (iter.hasNext()) {
					Object next = iter.next();
					if (klass.isInstance(next)) {
						mRGS = (MRInclusionRep) next;
						if (name.equals(mRGS.getMessageSetDefaultRep())) {
							return mRGS;
						}
					}
				}
			} catch (Exception ce) {
				// do nothing
			}
		}

		return null;
	}

	/**
	 * Search the existing LIST of MRMessageRep for one of the given class
	 * that has the same defaults as the MRMessageSetRep
	 *
	 * @param aList
	 * @param klass
	 * @param aRep
	 * @return MRMessageRep
	 */
	public final MRMessageRep getMRMessageRep(
		List aList,
		Class klass,
		MRMessageSetRep aRep) {

		MRMessageRep repToCheck = null;

		String name = aRep.getName();
		if (name != null) {
			try {
				Iterator iter = aList.iterator();
				while (iter.hasNext()) {
					Object next = iter.next();
					if (klass.isInstance(next)) {
						repToCheck = (MRMessageRep) next;
						if (name.equals(repToCheck.getMessageSetDefaultRep())) {
							return repToCheck;
						}
					}
				}
			} catch (Exception ce) {
				// do nothing
			}
		}

		return null;

	}

	/**
	 * Search the existing LIST of MRStructureRep for one of the given class
	 * that has the same defaults as the MRMessageSetRep
	 *
	 * @param aList
	 * @param klass
	 * @param aRep
	 * @return MRStructureRep
	 */
	public final MRStructureRep getMRStructureRep(
		List aList,
		Class klass,
		MRMessageSetRep aRep) {

		MRStructureRep reptocheck = null;

		String name = aRep.getName();
		if (name != null) {
			try {
				Iterator iter = aList.iterator();
				while (iter.hasNext()) {
					Object next = iter.next();
					if (klass.isInstance(next)) {
						reptocheck = (MRStructureRep) next;
						if (name
							.equals(reptocheck.getMessageSetDefaultRep())) {
							return reptocheck;
						}
					}
				}
			} catch (Exception ce) {
				// do nothing
			}
		}

		return null;

	}

	public final MRMessageRep getOrCreateMRMessageRep(
		MRMessageSetRep aMRMessageSetRep,
		MRMessage aMRMessage,
		Class aClass) {

		if (aMRMessage == null) {
			return null;
		}

		List aList = (List) aMRMessage.getMRMessageRep();

		// If it already has a matching MRMessageRep at this "level"
		// don't create one, just use the existing one
		MRMessageRep aMRMessageRep =
			getMRMessageRep(aList, aClass, aMRMessageSetRep);

		if (aMRMessageRep != null) {
			return aMRMessageRep;
		}

		// A null aMRMessageSetRep reaches the lookup above, which reads its name and fails before
		// the create step is reached.
		aMRMessageRep =
			createAndAddMRMessageRep(aMRMessageSetRep, aMRMessage, aClass);

	
		return aMRMessageRep;

	}

	public final MRInclusionRep getOrCreateMRInclusionRep(
		MRMessageSetRep aMRMessageSetRep,
		MRBaseInclude aMRBaseInclude,
		Class aClass) {

		if (aMRBaseInclude == null) {
			return null;
		}

		List aList = (List) aMRBaseInclude.getMRInclusionRep();

		// If it already has a matching MRInclusionRep at this "level"
		// don't create one, just use the existing one
		MRInclusionRep aMRInclusionRep =
			getMRInclusionRep(aList, aClass, aMRMessageSetRep);

		if (aMRInclusionRep != null) {
			return aMRInclusionRep;
		}

		aMRInclusionRep =
			createAndAddMRInclusionRep(
				aMRMessageSetRep,
				aMRBaseInclude,
				aClass);

		return aMRInclusionRep;

	}

	public final MRStructureRep getOrCreateMRStructureRep(
		MRMessageSetRep aMRMessageSetRep,
		MRBaseStructure aMRBaseStructure,
		Class aClass) {

		if (aMRBaseStructure == null) {
			return null;
		}

		List aList = (List) aMRBaseStructure.getMRStructureRep();

		// If it already has a matching MRStructureRep at this "level"
		// don't create one, just use the existing one
		MRStructureRep aMRStructureRep =
			getMRStructureRep(aList, aClass, aMRMessageSetRep);

		if (aMRStructureRep != null) {
			return aMRStructureRep;
		}

		aMRStructureRep =
			createAndAddMRStructureRep(
				aMRMessageSetRep,
				aMRBaseStructure,
				aClass);

		return aMRStructureRep;

	}

	public final MRElementRep getOrCreateMRElementRep(
		MRMessageSetRep aMRMessageSetRep,
		MRBaseElement aMRBaseElement,
		Class aClass,
		XSDTypeDefinition xsdTypeForRestrictions) {

		if (aMRBaseElement == null) {
			return null;
		}

		List aList = (List) aMRBaseElement.getMRElementRep();

		// If it already has a matching MRElementRep at this "level"
		// don't create one, just use the existing one
		MRElementRep aMRElementRep =
			getMRElementRep(aList, aClass, aMRMessageSetRep);

		if (aMRElementRep != null) {
			return aMRElementRep;
		}

		aMRElementRep =
			createAndAddMRElementRep(
				aMRMessageSetRep,
				aMRBaseElement,
				aClass,
				xsdTypeForRestrictions);

		return aMRElementRep;

	}

	public final MRMessageRep createAndAddMRMessageRep(
		MRMessageSetRep aMRMessageSetRep,
		MRMessage aMRMessage,
		Class aClass) {

		if (aMRMessage == null) {
			return null;
		}

		// If a subclass does not override the hook, the result here is null and the next steps
		// fail with a NullPointerException.
		MRMessageRep aMRMessageRep = createMRMessageRep(aClass);

		// Apply the message set defaults
		if (aMRMessageSetRep != null) {
			aMRMessageRep.setMessageSetDefaults(aMRMessageSetRep);
		}

		// add MRMessageRep to MRMessage
		aMRMessage.getMRMessageRep().add(aMRMessageRep);

		return aMRMessageRep;

	}

	public final MRInclusionRep createAndAddMRInclusionRep(
		MRMessageSetRep aMRMessageSetRep,
		MRBaseInclude aMRBaseInclude,
		Class aClass) {

		if (aMRBaseInclude == null) {
			return null;
		}

		// Same order as for messages: create, then apply defaults, then attach to the owner.
		MRInclusionRep aMRInclusionRep = createMRInclusionRep(aClass);

		// Apply the message set defaults
		if (aMRMessageSetRep != null) {
			aMRInclusionRep.setMessageSetDefaults(aMRMessageSetRep);
		}

		// add MRInclusionRep to MRBaseInclude
		aMRBaseInclude.getMRInclusionRep().add(aMRInclusionRep);

		return aMRInclusionRep;
	}

	public final MRStructureRep createAndAddMRStructureRep(
		MRMessageSetRep aMRMessageSetRep,
		MRBaseStructure aMRBaseStructure,
		Class aClass) {

		if (aMRBaseStructure == null) {
			return null;
		}

		MRStructureRep aMRStructureRep = createMRStructureRep(aClass);

		// Apply the message set defaults
		if (aMRMessageSetRep != null) {
			aMRStructureRep.setMessageSetDefaults(aMRMessageSetRep);
		}

		// add MRStructureRep to MRBaseStructure
		aMRBaseStructure.getMRStructureRep().add(aMRStructureRep);

		return aMRStructureRep;
	}

	public final MRElementRep createAndAddMRElementRep(
		MRMessageSetRep aMRMessageSetRep,
		MRBaseElement aMRBaseElement,
		Class aClass,
		XSDTypeDefinition xsdTypeForRestrictions) {

		if (aMRBaseElement == null) {
			return null;
		}

		// The XSD type is passed to the subclass factory when the rep is created; this class does
		// not look at it itself.
		MRElementRep aMRElementRep =
			createMRElementRep(aClass, xsdTypeForRestrictions);

		// Apply the message set defaults
		if (aMRMessageSetRep != null) {
			aMRElementRep.setMessageSetDefaults(aMRMessageSetRep);
		}

		// add MRElementRep to MRBaseElement
		aMRBaseElement.getMRElementRep().add(aMRElementRep);

		return aMRElementRep;
	}

	/**
	 * Overridden by subclasses to create the physical rep.
	 */
	public MRStructureRep createMRStructureRep(Class aClass) {
		
		// The base helper has no physical format, so every create method returns null unless a
		// subclass overrides it.
		return null;
	}

	/**
	 * Overridden by subclasses to create the physical rep.
	 */
	public MRInclusionRep createMRInclusionRep(Class aClass) {
		
		return null;
	}

	/**
	 * Overridden by subclasses to create the physical rep.
	 */
	public MRMessageRep createMRMessageRep(Class aClass) {
		
		return null;
	}

	/**
	 * Overridden by subclasses to create the physical rep.
	 */
	public MRElementRep createMRElementRep(Class aClass,
		XSDTypeDefinition xsdTypeForRestrictions) {
		
		return null;
	}
}
