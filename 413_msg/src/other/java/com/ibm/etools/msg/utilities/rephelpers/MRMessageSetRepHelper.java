/*
 * Finds, creates and fills in defaults for the XML, TDS and CWF reps of one message set. Lookups
 * walk the set's rep list, filtering by class with isInstance, matching by name, or both. The
 * three rep classes are looked up by name on first use and cached in static fields shared by all
 * instances. The create methods build a new rep from the model factory and then apply defaults.
 * The defaulting methods set only properties that are not yet set, so existing values survive, and
 * none of these methods adds the new rep to the message set.
 */
package com.ibm.etools.msg.utilities.rephelpers;

import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRDayOfTheWeekKind;
import com.ibm.etools.msg.msgmodel.MRDaysInFirstWeekKind;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.MRMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRMessageSetWireFormatRep;
import com.ibm.etools.msg.msgmodel.MRMessagingStandardKind;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.utilities.msgmodel.MRBaseHelper;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MRMessageSetRepHelper extends MRBaseHelper {

	public static final String copyright =
"Licensed Material - Property of Acme Systems 5724-E11, 5724-E26 " +
"(c)Copyright Acme Systems 2002, 2004 - All Rights Reserved. US Government Users " +
"Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule " +
"Contract with Acme Systems.";

	/**
	 * May be null. The lookups return empty or null in that case, but the two-argument
	 * isDuplicateMRMessageSetRep and setMRXMLMessageSetRepDefaults use it without checking.
	 */
	protected MRMessageSet fMRMessageSet;

	
	public MRMessageSetRepHelper(MRMessageSet aMRMessageSet) {
		fMRMessageSet = aMRMessageSet;
	}


	/**
	 * Always returns a new list and never null; it is empty when there is no message set. Items
	 * keep the order of the set's list, and subclasses of the given class also match.
	 */
	public final List getMRMessageSetRep(Class aMRMessageSetRepClass) {
		List anMRMessageSetRepList = new ArrayList();

		if (getMRMessageSet() == null) return anMRMessageSetRepList;

		Object anMRMessageSetRep;
		for (Iterator iter = getMRMessageSet().getMRMessageSetRep().iterator(); iter.hasNext();) {
			anMRMessageSetRep = iter.next();
			if (aMRMessageSetRepClass.isInstance(anMRMessageSetRep)) {
				anMRMessageSetRepList.add(anMRMessageSetRep);
			}
		}
		return anMRMessageSetRepList;
	}


	/**
	 * Searches reps of every kind and returns the first whose name matches. A null name or a
	 * missing message set gives null.
	 */
	public final MRMessageSetRep getMRMessageSetRep(String aMRMessageSetRepName) {
		if (getMRMessageSet() == null) return null;
		if (aMRMessageSetRepName == null) return null;

		MRMessageSetRep anMRMessageSetRep;
		for (Iterator iter = getMRMessageSet().getMRMessageSetRep().iterator(); iter.hasNext();) {
			anMRMessageSetRep = (MRMessageSetRep)iter.next();
		    if (aMRMessageSetRepName.equals(anMRMessageSetRep.getName())) {
		    	return anMRMessageSetRep;
		    }
		}
		return null;
	}


	/**
	 * Same name match as the public overload, but only among reps of the given class. For example,
	 * an XML rep named "A" is not found when the TDS class is passed.
	 */
	private final MRMessageSetRep getMRMessageSetRep(Class aMRMessageSetRepClass, String aName) {
		if (aName == null) return null;

		MRMessageSetRep anMRMessageSetRep;
		for (Iterator iter = getMRMessageSetRep(aMRMessageSetRepClass).iterator(); iter.hasNext();) {
			anMRMessageSetRep = (MRMessageSetRep)iter.next();
		    if (aName.equals(anMRMessageSetRep.getName())) {
		    	return anMRMessageSetRep;
		    }
		}
		return null;
	}


	/**
	 * Compares class objects by identity, so only the exact interface objects for CWF, XML or TDS
	 * create a rep; any other class gives null. Each test looks up and caches its class before
	 * comparing, so matching the TDS class also loads the CWF and XML classes.
	 */
	private final MRMessageSetRep createMRMessageSetRep(Class aMRMessageSetRepClass) {
		if (aMRMessageSetRepClass == (cwfMessageSetRepClass == null ?
				cwfMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep") :
				cwfMessageSetRepClass))
			return getMSGModelFactory().createMRCWFMessageSetRep();
		else if (aMRMessageSetRepClass == (xmlMessageSetRepClass == null ?
				xmlMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep") :
				xmlMessageSetRepClass))
			return getMSGModelFactory().createMRXMLMessageSetRep();
		else if (aMRMessageSetRepClass == (tdsMessageSetRepClass == null ?
				tdsMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep") :
				tdsMessageSetRepClass))
			return getMSGModelFactory().createMRTDSMessageSetRep();

		else return null;
	}


	public MRMessageSet getMRMessageSet() {
		return fMRMessageSet;
	}

	
	/**
	 * Counts the rep being renamed as a duplicate of its own current name; for that case, use the
	 * overload that excludes a given rep.
	 */
	public boolean isDuplicateMRMessageSetRep(String aName) {
		return (getMRMessageSetRep(aName) != null);
	}


	/**
	 * The given rep is excluded by identity, so keeping a rep's own name is not a duplicate. Reps
	 * with a null name are skipped, and a null aName is never a duplicate.
	 */
	public boolean isDuplicateMRMessageSetRep(MRMessageSetRep aMRMessageSetRep, String aName) {
		if (aName == null) return false;

		MRMessageSetRep anMRMessageSetRep;
		for (Iterator iter = fMRMessageSet.getMRMessageSetRep().iterator(); iter.hasNext();) {
			anMRMessageSetRep = (MRMessageSetRep)iter.next();
			if (anMRMessageSetRep.getName() != null &&
			    anMRMessageSetRep.getName().equals(aName) &&
			    anMRMessageSetRep != aMRMessageSetRep)
				return true;
		}
		return false;
	}


	/**
	 * Returns a new, detached XML rep with defaults applied; the caller must attach it to the
	 * message set.
	 */
	public MRXMLMessageSetRep createMRXMLMessageSetRep(String aDefaultName) {
		MRXMLMessageSetRep anMRXMLMessageSetRep = null;
		MRMessageSetRep anMRMessageSetRep = createMRMessageSetRep(xmlMessageSetRepClass == null ?
			(xmlMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) :
				xmlMessageSetRepClass);
		if (anMRMessageSetRep != null) {
			anMRXMLMessageSetRep = (MRXMLMessageSetRep) anMRMessageSetRep;
			
			setMRXMLMessageSetRepDefaults(anMRXMLMessageSetRep, aDefaultName);
		}
		return anMRXMLMessageSetRep;
	}


	/**
	 * Each call builds a fresh list, so changing it does not change the message set.
	 */
	public List getMRXMLMessageSetRep() {
		return getMRMessageSetRep(xmlMessageSetRepClass == null ?
									(xmlMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) :
								xmlMessageSetRepClass);
	}


	public MRXMLMessageSetRep getMRXMLMessageSetRep(String aMRXMLMessageSetRepName) {
		MRMessageSetRep anMRMessageSetRep = 
			getMRMessageSetRep(xmlMessageSetRepClass == null ?
											(xmlMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep")) :
											xmlMessageSetRepClass, 
			                     aMRXMLMessageSetRepName);
		return (anMRMessageSetRep != null ? (MRXMLMessageSetRep)anMRMessageSetRep : null);
	}


	public void setMRXMLMessageSetRepDefaults(MRXMLMessageSetRep anMRXMLMessageSetRep, String aDefaultName) {
		// The ID string is computed once and feeds both doctype IDs, so a missing message set
		// fails here even when both IDs are already set.
		String aMSID = MessageSetUtils.getMessageSetIDString(fMRMessageSet.getCurrentMessageSetId());

		if (anMRXMLMessageSetRep.getName() == null)
			anMRXMLMessageSetRep.setName(aDefaultName);
		// The cast reaches the time zone property from the wire-format supertype; an unset zone
		// becomes "0".
		if (((MRMessageSetWireFormatRep)anMRXMLMessageSetRep).isSetTimeZoneID() == false) 
			((MRMessageSetWireFormatRep)anMRXMLMessageSetRep).setTimeZoneID("0");
		if (anMRXMLMessageSetRep.isSetDoctypeSystemID() == false)
		  anMRXMLMessageSetRep.setDoctypeSystemID("www.msgsets.example/" + aMSID);
		if (anMRXMLMessageSetRep.isSetDoctypePublicID() == false)
		  anMRXMLMessageSetRep.setDoctypePublicID(aMSID);
		// Versioning support is switched on only when it is unset and namespaces are disabled; if
		// namespaces are enabled, it is left unset.
		if ((anMRXMLMessageSetRep.isSetEnableVersioningSupport() == false) && (this.fMRMessageSet.isNamespacesEnabled() == false))
		  anMRXMLMessageSetRep.setEnableVersioningSupport(true);
	}


	public MRTDSMessageSetRep createMRTDSMessageSetRep(String aDefaultName) {
		// Uses "Unknown" as the messaging standard, which still has to pass the validity check in
		// the two-argument overload.
		return createMRTDSMessageSetRep(aDefaultName, "Unknown");
	}


	public MRTDSMessageSetRep createMRTDSMessageSetRep(String aDefaultName, String amessagingStandard) {
		MRTDSMessageSetRep anMRTDSMessageSetRep = null;
		MRMessageSetRep anMRMessageSetRep = createMRMessageSetRep(tdsMessageSetRepClass == null ?
			(tdsMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) :
				tdsMessageSetRepClass);
		// If MRTDSMessageSetDefaults rejects the messaging standard, the newly created rep is
		// dropped and null is returned.
		if (anMRMessageSetRep != null && (MRTDSMessageSetDefaults.getInstance().isValidMessagingStandard(amessagingStandard))) {
			anMRTDSMessageSetRep = (MRTDSMessageSetRep) anMRMessageSetRep;
			
			setMRTDSMessageSetRepDefaults(anMRTDSMessageSetRep, aDefaultName, amessagingStandard);
		}
		
		
		return anMRTDSMessageSetRep;
	}


	/**
	 * Returns a new list holding only the TDS reps.
	 */
	public List getMRTDSMessageSetRep() {
		return getMRMessageSetRep(tdsMessageSetRepClass == null ?
			(tdsMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) :
				tdsMessageSetRepClass);
	}


	public MRTDSMessageSetRep getMRTDSMessageSetRep(String aMRTDSMessageSetRepName) {
		MRMessageSetRep anMRMessageSetRep = 
			getMRMessageSetRep(tdsMessageSetRepClass == null ?
					(tdsMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep")) :
						tdsMessageSetRepClass,
			                     aMRTDSMessageSetRepName);
		return (anMRMessageSetRep != null ? (MRTDSMessageSetRep)anMRMessageSetRep : null);
	}


	/**
	 * Apart from the name and the time zone, each unset property takes the value
	 * MRTDSMessageSetDefaults gives for this messaging standard, and properties already set are
	 * kept. The standard itself is stored only if none is set yet, so the other defaults can come
	 * from a different standard than the one stored.
	 */
	public void setMRTDSMessageSetRepDefaults(MRTDSMessageSetRep anMRTDSMessageSetRep, String aDefaultName, String amessagingStandard) {
		if (anMRTDSMessageSetRep.getName() == null)
				anMRTDSMessageSetRep.setName(aDefaultName);
		
		if (anMRTDSMessageSetRep.isSetMessagingStandard() == false)
				anMRTDSMessageSetRep.setMessagingStandard(MRMessagingStandardKind.get(amessagingStandard));
				
			if (anMRTDSMessageSetRep.isSetDefaultCCSID() == false)
				anMRTDSMessageSetRep.setDefaultCCSID(MRTDSMessageSetDefaults.getInstance().getDefaultCCSID(amessagingStandard));
				
			if ((anMRTDSMessageSetRep.isSetGroupIndicator() == false))
				anMRTDSMessageSetRep.setGroupIndicator(MRTDSMessageSetDefaults.getInstance().getGroupIndicator(amessagingStandard));

			if ((anMRTDSMessageSetRep.isSetGroupTerminator() == false))
				anMRTDSMessageSetRep.setGroupTerminator(MRTDSMessageSetDefaults.getInstance().getGroupTerminator(amessagingStandard));

			if ((anMRTDSMessageSetRep.isSetTagDataSeparator() == false)) 
				anMRTDSMessageSetRep.setTagDataSeparator(MRTDSMessageSetDefaults.getInstance().getTagDataSeparator(amessagingStandard));
				
			if (anMRTDSMessageSetRep.isSetDelimiter() == false)
				anMRTDSMessageSetRep.setDelimiter(MRTDSMessageSetDefaults.getInstance().getDelimiter(amessagingStandard));
			// Century window lives on the wire-format supertype, which is why the cast is needed.
			if (((MRMessageSetWireFormatRep)anMRTDSMessageSetRep).isSetCenturyWindow() == false) 
				((MRMessageSetWireFormatRep)anMRTDSMessageSetRep).setCenturyWindow(MRTDSMessageSetDefaults.getInstance().getCenturyWindow(amessagingStandard));
			
			if (anMRTDSMessageSetRep.isSetDecimalPoint() == false)
				anMRTDSMessageSetRep.setDecimalPoint(MRTDSMessageSetDefaults.getInstance().getDecimalPoint(amessagingStandard));
				
			if (anMRTDSMessageSetRep.isSetEscapeCharacter() == false) 
				anMRTDSMessageSetRep.setEscapeCharacter(MRTDSMessageSetDefaults.getInstance().getEscapeCharacter(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetReservedChars() == false) 
				anMRTDSMessageSetRep.setReservedChars(MRTDSMessageSetDefaults.getInstance().getReservedChars(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetInputCompressionTechnique() == false) 
				anMRTDSMessageSetRep.setInputCompressionTechnique(MRTDSMessageSetDefaults.getInstance().getInputCompressionTechnique(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetOutputCompressionTechnique() == false) 
				anMRTDSMessageSetRep.setOutputCompressionTechnique(MRTDSMessageSetDefaults.getInstance().getOutputCompressionTechnique(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetTrimFixLengthString() == false)
				anMRTDSMessageSetRep.setTrimFixLengthString(MRTDSMessageSetDefaults.getInstance().getTrimFixLengthString(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetTagLength() == false) 
				anMRTDSMessageSetRep.setTagLength(MRTDSMessageSetDefaults.getInstance().getTagLength(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetBooleanTrueRepresentation() == false) 
				anMRTDSMessageSetRep.setBooleanTrueRepresentation(MRTDSMessageSetDefaults.getInstance().getBooleanTrueRepresentation(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetBooleanFalseRepresentation() == false) 
				anMRTDSMessageSetRep.setBooleanFalseRepresentation(MRTDSMessageSetDefaults.getInstance().getBooleanFalseRepresentation(amessagingStandard));
			if (anMRTDSMessageSetRep.isSetBooleanNullRepresentation() == false) 
				anMRTDSMessageSetRep.setBooleanNullRepresentation(MRTDSMessageSetDefaults.getInstance().getBooleanNullRepresentation(amessagingStandard));
			// The time zone defaults to "0" whatever the messaging standard.
			if (((MRMessageSetWireFormatRep)anMRTDSMessageSetRep).isSetTimeZoneID() == false) 
				((MRMessageSetWireFormatRep)anMRTDSMessageSetRep).setTimeZoneID("0");

	}

	/**
	 * Unlike the TDS variant, no argument is validated, so this returns null only when the factory
	 * branch does not match.
	 */
	public MRCWFMessageSetRep createMRCWFMessageSetRep(String aDefaultName) {
		MRCWFMessageSetRep anMRCWFMessageSetRep = null;
		MRMessageSetRep anMRMessageSetRep = createMRMessageSetRep(cwfMessageSetRepClass == null ?
			(cwfMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) :
				cwfMessageSetRepClass);
		if (anMRMessageSetRep != null) {
			anMRCWFMessageSetRep = (MRCWFMessageSetRep) anMRMessageSetRep;
			setMRCWFMessageSetRepDefaults(anMRCWFMessageSetRep, aDefaultName);
		}
		return anMRCWFMessageSetRep;
	}


	public List getMRCWFMessageSetRep() {
		return getMRMessageSetRep(cwfMessageSetRepClass == null ?
				(cwfMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) :
					cwfMessageSetRepClass);
	}


	/**
	 * Only CWF reps are searched, so an XML or TDS rep with the same name is not returned.
	 */
	public MRCWFMessageSetRep getMRCWFMessageSetRep(String aMRCWFMessageSetRepName) {
		MRMessageSetRep anMRMessageSetRep = 
			getMRMessageSetRep(cwfMessageSetRepClass == null ?
					(cwfMessageSetRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep")) :
						cwfMessageSetRepClass,
			                     aMRCWFMessageSetRepName);
		return (anMRMessageSetRep != null ? (MRCWFMessageSetRep)anMRMessageSetRep :
			                                null);
	}


	/**
	 * When unset, the first week of the year defaults to four days, the first day of the week to
	 * Monday and the time zone to "0"; the name is set only when null.
	 */
	public void setMRCWFMessageSetRepDefaults(MRCWFMessageSetRep anMRCWFMessageSetRep, String aDefaultName) {
		if (anMRCWFMessageSetRep.getName() == null)
			anMRCWFMessageSetRep.setName(aDefaultName);
	    if (((MRMessageSetWireFormatRep)anMRCWFMessageSetRep).isSetDaysInFirstWeekOfTheYear() == false)
	    	((MRMessageSetWireFormatRep)anMRCWFMessageSetRep).setDaysInFirstWeekOfTheYear(MRDaysInFirstWeekKind.FOUR_LITERAL);
	    if (((MRMessageSetWireFormatRep)anMRCWFMessageSetRep).isSetFirstDayOfWeek() == false)
	    	((MRMessageSetWireFormatRep)anMRCWFMessageSetRep).setFirstDayOfWeek(MRDayOfTheWeekKind.MONDAY_LITERAL);
	    if (((MRMessageSetWireFormatRep)anMRCWFMessageSetRep).isSetTimeZoneID() == false) 
	    	((MRMessageSetWireFormatRep)anMRCWFMessageSetRep).setTimeZoneID("0");
	}

	// Lazily resolved MRCWFMessageSetRep class
	static Class cwfMessageSetRepClass;


	// Loads a class by name, rethrowing a missing class as NoClassDefFoundError
	static Class classForName(String className) {
	       
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// Throwing an unchecked Error lets the lazy-lookup expressions in field accesses and
			// arguments call this method inline.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	

	// Lazily resolved MRXMLMessageSetRep class
	static Class xmlMessageSetRepClass;

	// Lazily resolved MRTDSMessageSetRep class
	static Class tdsMessageSetRepClass;	
}
