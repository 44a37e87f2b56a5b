package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.coremodel.rephelpers.MRBaseMessageSetRepHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind;
import com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.List;

/**
 * <p>
 * This class provides helper methods for classes which implement {@link MRMessageSetRep}.
 * </p>
 * 
 */
public class MRMessageSetRepHelper extends MRBaseMessageSetRepHelper {

	/**
	 * The copyright string.
	 */
	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2003 - All Rights Reserved. US Government Users" //$NON-NLS-1$
			+ " Restricted Rights - Use,duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * CTOR
	 * 
	 * @param mrms The message set for which this class provides utility methods.
	 */
	public MRMessageSetRepHelper(MRMessageSet mrms) {
		super(mrms);
	}

	/**
	 * Method for creating {@link MRMessageSetRep}.
	 * 
	 * @param mrClass A class reference to a valid representation class.
	 * @return A new, unnamed Message Set representation object, or null if the class is not a known representation class
	 */
	protected final MRMessageSetRep createMRMessageSetRep(Class mrClass) {
		MRMessageSetRep rr = null;
		// Classes are compared by identity, so a subclass or interface other than these three
		// exact types falls through and null is returned.
		if (mrClass == MRCWFMessageSetRep.class) {
			rr = MSGModelPackage.eINSTANCE.getMSGModelFactory().createMRCWFMessageSetRep();
		}
		else if (mrClass == MRXMLMessageSetRep.class) {
			rr = MSGModelPackage.eINSTANCE.getMSGModelFactory().createMRXMLMessageSetRep();
		}
		else if (mrClass == MRTDSMessageSetRep.class) {
			rr = MSGModelPackage.eINSTANCE.getMSGModelFactory().createMRTDSMessageSetRep();
		}
		return rr;
	}

	/**
	 * Create an {@link MRXMLMessageSetRep} object and set its defaults.<br>
	 * If the {@link MRXMLMessageSetRep} cannot be created for any reason, null will be returned.
	 * 
	 * @param repName The name to give to the representation.
	 * @return The {@link MRXMLMessageSetRep} that was created.
	 */
	public MRXMLMessageSetRep createMRXMLMessageSetRep(String repName) {
		MRXMLMessageSetRep rr = null;
		// The cast is safe because createMRMessageSetRep returns an MRXMLMessageSetRep whenever it
		// is given that class and the result is not null.
		MRMessageSetRep temp = createMRMessageSetRep(MRXMLMessageSetRep.class);
		if (temp != null) {
			rr = (MRXMLMessageSetRep) temp;
			setMRXMLMessageSetRepDefaults(rr, repName);
		}
		return rr;
	}

	/**
	 * Get the {@link List} of {@link MRXMLMessageSetRep} objects.
	 * 
	 * @return the list
	 */
	public List getMRXMLMessageSetRep() {
		return getMRMessageSetRep(MRXMLMessageSetRep.class);
	}

	/**
	 * Get the {@link MRXMLMessageSetRep} object with the specified name.
	 * 
	 * @param name The name of the {@link MRXMLMessageSetRep} to locate.
	 * @return The {@link MRXMLMessageSetRep} with the specified name, or null if there is none.
	 */
	public MRXMLMessageSetRep getMRXMLMessageSetRep(String name) {
		MRXMLMessageSetRep mxmsr = null;
		// The result is null when no XML representation has the given name; the cast only happens
		// on a non-null match.
		MRMessageSetRep temp = getMRMessageSetRep(MRXMLMessageSetRep.class, name);
		if (temp != null) {
			mxmsr = (MRXMLMessageSetRep) temp;
		}
		return mxmsr;
	}

	/**
	 * Set the representation defaults for the MRXMLMessageSetRep attributes
	 * 
	 * @param mrXMLMessageSetRep The representation whose unset attributes receive defaults
	 * @param name The name to give to the representation
	 */
	public void setMRXMLMessageSetRepDefaults(MRXMLMessageSetRep mrXMLMessageSetRep, String name) {

		// Generate the DOCTYPE IDs
		String doctypeID = MSGMessageSetUtils.getMessageSetIDString(fMRMessageSet.getCurrentMessageSetId());
		// The name is tested against null rather than with an isSet check, so an existing name,
		// even an empty one, is kept and the name argument is ignored.
		if (mrXMLMessageSetRep.getName() == null) {
			mrXMLMessageSetRep.setName(name);
		}
		if (!mrXMLMessageSetRep.isSetTimeZoneID()) {
			mrXMLMessageSetRep.setTimeZoneID("0"); //$NON-NLS-1$
		}
		if (!mrXMLMessageSetRep.isSetDoctypeSystemID()) {
			mrXMLMessageSetRep.setDoctypeSystemID("www.mrmnames.net/" + doctypeID); //$NON-NLS-1$
		}
		if (!mrXMLMessageSetRep.isSetDoctypePublicID()) {
			mrXMLMessageSetRep.setDoctypePublicID(doctypeID);
		}
		// Versioning support is only enabled by default when namespaces are not enabled
		if (!mrXMLMessageSetRep.isSetEnableVersioningSupport() && !fMRMessageSet.isNamespacesEnabled()) {
			mrXMLMessageSetRep.setEnableVersioningSupport(true);
		}
		if (!mrXMLMessageSetRep.isSetSuppressDOCTYPE()) {
			// The DOCTYPE is suppressed by default, so the system and public IDs set above are
			// stored but only take effect once a user turns suppression off.
			mrXMLMessageSetRep.setSuppressDOCTYPE(true);
		}
		if (!mrXMLMessageSetRep.isSetRootTagName()) {
			// The root tag name is set explicitly to an empty string so that the attribute counts
			// as set instead of remaining unset.
			mrXMLMessageSetRep.setRootTagName(""); //$NON-NLS-1$
		}
	}

	/**
	 * Create an {@link MRTDSMessageSetRep} object and set its defaults.<br>
	 * If the {@link MRTDSMessageSetRep} cannot be created for any reason, null will be returned.
	 * 
	 * @param repName The name to give to the representation.
	 * @return The {@link MRTDSMessageSetRep} that was created.
	 */
	public MRTDSMessageSetRep createMRTDSMessageSetRep(String repName) {
		// Delegates with "Unknown" as the messaging standard; if MRTDSMessageSetDefaults does not
		// accept that string, this overload returns null.
		return createMRTDSMessageSetRep(repName, "Unknown"); //$NON-NLS-1$
	}

	/**
	 * Create an {@link MRTDSMessageSetRep} object and set its defaults.<br>
	 * If the {@link MRTDSMessageSetRep} cannot be created for any reason, null will be returned.
	 * 
	 * @param repName The name to give to the representation.
	 * @param messagingStandard The messaging standard to use for initial attribute settings.
	 * @return The {@link MRTDSMessageSetRep} that was created.
	 */
	public MRTDSMessageSetRep createMRTDSMessageSetRep(String repName, String messagingStandard) {
		MRTDSMessageSetRep rr = null;
		MRMessageSetRep temp = createMRMessageSetRep(MRTDSMessageSetRep.class);
		// A standard that MRTDSMessageSetDefaults does not recognise yields null even though a
		// representation was created; the new object is then discarded, so no half-initialised TDS
		// representation ever escapes this method.
		if (temp != null && MRTDSMessageSetDefaults.getInstance().isValidMessagingStandard(messagingStandard)) {
			rr = (MRTDSMessageSetRep) temp;
			setMRTDSMessageSetRepDefaults(rr, repName, messagingStandard);
		}
		return rr;
	}

	/**
	 * Get the {@link List} of {@link MRTDSMessageSetRep} objects.
	 * 
	 * @return the list
	 */
	public List getMRTDSMessageSetRep() {
		return getMRMessageSetRep(MRTDSMessageSetRep.class);
	}

	/**
	 * Get the {@link MRTDSMessageSetRep} object with the specified name.
	 * 
	 * @param name The name of the {@link MRTDSMessageSetRep} to locate.
	 * @return The {@link MRTDSMessageSetRep} with the specified name, or null if there is none.
	 */
	public MRTDSMessageSetRep getMRTDSMessageSetRep(String name) {
		MRTDSMessageSetRep mxmsr = null;
		// The result is null when no TDS representation has the given name.
		MRMessageSetRep temp = getMRMessageSetRep(MRTDSMessageSetRep.class, name);
		if (temp != null) {
			mxmsr = (MRTDSMessageSetRep) temp;
		}
		return mxmsr;
	}

	/**
	 * Set the representation defaults for the MRTDSMessageSetRep attributes
	 * 
	 * @param mrTDSMessageSetRep The representation whose unset attributes receive defaults
	 * @param repName The name to give to the representation
	 * @param messagingStandard One of the known messaging standards returned from {@link MRTDSMessageSetDefaults}
	 */
	public void setMRTDSMessageSetRepDefaults(MRTDSMessageSetRep mrTDSMessageSetRep, String repName, String messagingStandard) {

		// Every attribute below is filled only when it is still unset, so calling this on a
		// representation read from an existing model keeps the user's choices and only fills gaps.
		// The order of the checks does not matter because each one touches a different attribute.
		if (mrTDSMessageSetRep.getName() == null) {
			mrTDSMessageSetRep.setName(repName);
		}
		if (!mrTDSMessageSetRep.isSetMessagingStandard()) {
			// The messaging standard and every per-standard default come from the same string, so
			// the stored kind and the separator, CCSID and other values stay consistent with one
			// another.
			mrTDSMessageSetRep.setMessagingStandard(MRMessagingStandardKind.get(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetDefaultCCSID()) {
			mrTDSMessageSetRep.setDefaultCCSID(MRTDSMessageSetDefaults.getInstance().getDefaultCCSID(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetGroupIndicator()) {
			mrTDSMessageSetRep.setGroupIndicator(MRTDSMessageSetDefaults.getInstance().getGroupIndicator(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetGroupTerminator()) {
			mrTDSMessageSetRep.setGroupTerminator(MRTDSMessageSetDefaults.getInstance().getGroupTerminator(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetTagDataSeparator()) {
			mrTDSMessageSetRep.setTagDataSeparator(MRTDSMessageSetDefaults.getInstance().getTagDataSeparator(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetDelimiter()) {
			mrTDSMessageSetRep.setDelimiter(MRTDSMessageSetDefaults.getInstance().getDelimiter(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetCenturyWindow()) {
			mrTDSMessageSetRep.setCenturyWindow(MRTDSMessageSetDefaults.getInstance().getCenturyWindow(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetDecimalPoint()) {
			mrTDSMessageSetRep.setDecimalPoint(MRTDSMessageSetDefaults.getInstance().getDecimalPoint(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetEscapeCharacter()) {
			mrTDSMessageSetRep.setEscapeCharacter(MRTDSMessageSetDefaults.getInstance().getEscapeCharacter(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetReservedChars()) {
			mrTDSMessageSetRep.setReservedChars(MRTDSMessageSetDefaults.getInstance().getReservedChars(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetInputCompressionTechnique()) {
			mrTDSMessageSetRep.setInputCompressionTechnique(MRTDSMessageSetDefaults.getInstance().getInputCompressionTechnique(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetOutputCompressionTechnique()) {
			mrTDSMessageSetRep.setOutputCompressionTechnique(MRTDSMessageSetDefaults.getInstance().getOutputCompressionTechnique(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetTrimFixLengthString()) {
			mrTDSMessageSetRep.setTrimFixLengthString(MRTDSMessageSetDefaults.getInstance().getTrimFixLengthString(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetTagLength()) {
			mrTDSMessageSetRep.setTagLength(MRTDSMessageSetDefaults.getInstance().getTagLength(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetBooleanTrueRepresentation()) {
			mrTDSMessageSetRep.setBooleanTrueRepresentation(MRTDSMessageSetDefaults.getInstance().getBooleanTrueRepresentation(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetBooleanFalseRepresentation()) {
			mrTDSMessageSetRep.setBooleanFalseRepresentation(MRTDSMessageSetDefaults.getInstance().getBooleanFalseRepresentation(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetBooleanNullRepresentation()) {
			mrTDSMessageSetRep.setBooleanNullRepresentation(MRTDSMessageSetDefaults.getInstance().getBooleanNullRepresentation(messagingStandard));
		}
		if (!mrTDSMessageSetRep.isSetTimeZoneID()) {
			// The time zone is "0" whatever the messaging standard, matching the XML and CWF
			// defaults.
			mrTDSMessageSetRep.setTimeZoneID("0"); //$NON-NLS-1$
		}
	}

	/**
	 * Create an {@link MRCWFMessageSetRep} object and set its defaults.<br>
	 * If the {@link MRCWFMessageSetRep} cannot be created for any reason, null will be returned.
	 * 
	 * @param repName The name to give to the representation.
	 * @return The {@link MRCWFMessageSetRep} that was created.
	 */
	public MRCWFMessageSetRep createMRCWFMessageSetRep(String repName) {
		MRCWFMessageSetRep rr = null;
		// Unlike the TDS path, creation here depends on nothing but the factory, so the result is
		// null only if the factory returns null.
		MRMessageSetRep temp = createMRMessageSetRep(MRCWFMessageSetRep.class);
		if (temp != null) {
			rr = (MRCWFMessageSetRep) temp;
			setMRCWFMessageSetRepDefaults(rr, repName);
		}
		return rr;
	}

	/**
	 * Get the {@link List} of {@link MRCWFMessageSetRep} objects.
	 * 
	 * @return the list
	 */
	public List getMRCWFMessageSetRep() {
		return getMRMessageSetRep(MRCWFMessageSetRep.class);
	}

	/**
	 * Get the {@link MRCWFMessageSetRep} object with the specified name.
	 * 
	 * @param name The name of the {@link MRCWFMessageSetRep} to locate.
	 * @return The {@link MRCWFMessageSetRep} with the specified name, or null if there is none.
	 */
	public MRCWFMessageSetRep getMRCWFMessageSetRep(String name) {
		MRCWFMessageSetRep mrCWFMessageSetRep = null;
		// The result is null when no CWF representation has the given name.
		MRMessageSetRep temp = getMRMessageSetRep(MRCWFMessageSetRep.class, name);
		if (temp != null) {
			mrCWFMessageSetRep = (MRCWFMessageSetRep) temp;
		}
		return mrCWFMessageSetRep;
	}

	/**
	 * Set the representation defaults for the MRCWFMessageSetRep attributes
	 * 
	 * @param mrCWFMessageSetRep The representation whose unset attributes receive defaults
	 * @param repName The name to give to the representation
	 */
	public void setMRCWFMessageSetRepDefaults(MRCWFMessageSetRep mrCWFMessageSetRep, String repName) {
		// As with the other representations, only attributes that are still unset receive
		// defaults.
		if (mrCWFMessageSetRep.getName() == null) {
			mrCWFMessageSetRep.setName(repName);
		}
		if (!mrCWFMessageSetRep.isSetDaysInFirstWeekOfTheYear()) {
			// By default the first week of the year is the one containing at least four days, and
			// weeks start on Monday.
			mrCWFMessageSetRep.setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind.FOUR_LITERAL);
		}
		if (!mrCWFMessageSetRep.isSetFirstDayOfWeek()) {
			mrCWFMessageSetRep.setFirstDayOfWeek(MRDayOfTheWeekKind.MONDAY_LITERAL);
		}
		if (!mrCWFMessageSetRep.isSetTimeZoneID()) {
			mrCWFMessageSetRep.setTimeZoneID("0"); //$NON-NLS-1$
		}
	}

}
