/*
 * Picks the concrete physical rep class (CWF, XML or TDS) that matches a message set rep's format,
 * then hands it to the inherited overloads that take an explicit rep class, to create-and-add or
 * get-or-create reps for messages, inclusions, structures and elements. The createMR*Rep methods
 * go the other way: given a rep class, they build a fresh rep that is not attached to any message
 * set, either straight from the model factory or through a format-specific helper. All instances
 * share the Class objects, which are looked up by name on first use and cached in static fields.
 * Unrecognised formats or classes give null rather than an exception.
 */
package com.ibm.etools.msg.msgmodel.utilities.rephelpers;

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
import com.ibm.etools.msg.coremodel.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.MRCWFMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRTDSMessageSetRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.msgmodel.MSGModelPackage;

import org.eclipse.xsd.XSDTypeDefinition;

/**
 * Utility class for various physical representation layer operations against a msg collection
 * 
 *
 */
public class MRMsgCollectionPhysicalRepHelper extends MRBasePhysicalRepHelper {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	
	/* 
	 * Factory object cached in a member field
	 */
	MSGModelFactory fMSGModelFactory = MSGModelPackage.eINSTANCE.getMSGModelFactory();
	
	/**
	 * The collection goes only to the base helper; this class keeps no other per-instance state
	 * besides the factory field.
	 */
	public MRMsgCollectionPhysicalRepHelper(MRMsgCollection collection){
		super(collection);
	}

	/**
	 * Final, so subclasses cannot supply a different factory through this accessor.
	 */
	public final MSGModelFactory getMSGModelFactory(){
		return fMSGModelFactory;
	}

	/**
	 * The instanceof tests run in CWF, XML, TDS order and the first match wins. For example, an
	 * MRXMLMessageSetRep selects MRXMLMessageRep, which then goes to the inherited three-argument
	 * overload. A null messageSetRep fails every instanceof test.
	 */
	public final MRMessageRep createAndAddMRMessageRep(MRMessageSetRep messageSetRep, MRMessage message)
	{
		Class newMRMessageRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep) {			
			// Lazy cache: on the first call the ternary assigns the static field and also uses the
			// assigned value, and later calls reuse it. Nothing synchronises this, so concurrent
			// first calls may each do the lookup; Class.forName returns the same Class object each
			// time.
			newMRMessageRepClass = (cwfMessageRepClass == null ? (cwfMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFMessageRep")) : cwfMessageRepClass);
		}	else if (messageSetRep instanceof MRXMLMessageSetRep) {
			newMRMessageRepClass = (xmlMessageRepClass == null ? (xmlMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : xmlMessageRepClass);
		}	else if (messageSetRep instanceof MRTDSMessageSetRep) {
			newMRMessageRepClass = (tdsMessageRepClass == null ? (tdsMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSMessageRep")) : tdsMessageRepClass);
		}	
		// Reached only when messageSetRep is none of the three formats. A missing class never gets
		// here, because classForName throws instead of returning null. The model is left untouched
		// and the caller gets null.
		if ( newMRMessageRepClass == null ) {
			return null;
		}
		return createAndAddMRMessageRep(messageSetRep, message, newMRMessageRepClass);
	}
	/**
	 * Chooses the class exactly as createAndAddMRMessageRep does; the only difference is that it
	 * delegates to the inherited get-or-create overload.
	 */
	public final MRMessageRep getOrCreateMRMessageRep(MRMessageSetRep messageSetRep, MRMessage message)
	{
		Class newMRMessageRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep) {			
			newMRMessageRepClass = (cwfMessageRepClass == null ? (cwfMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFMessageRep")) : cwfMessageRepClass);
		}	else if (messageSetRep instanceof MRXMLMessageSetRep) {
			newMRMessageRepClass = (xmlMessageRepClass == null ? (xmlMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : xmlMessageRepClass);
		}	else if (messageSetRep instanceof MRTDSMessageSetRep) {
			newMRMessageRepClass = (tdsMessageRepClass == null ? (tdsMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSMessageRep")) : tdsMessageRepClass);
		}	
		if ( newMRMessageRepClass == null ) {
			return null;
		}
		return getOrCreateMRMessageRep(messageSetRep, message, newMRMessageRepClass);
	}

	/**
	 * Same three-way format dispatch, keyed to the inclusion rep classes. It returns null for any
	 * other message set rep type.
	 */
	public final MRInclusionRep createAndAddMRInclusionRep(MRMessageSetRep messageSetRep, MRBaseInclude include)
	{
		Class newMRInclusionRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep) {			
			newMRInclusionRepClass = (cwfInclusionRepClass == null ? (cwfInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : cwfInclusionRepClass);
		}	else if (messageSetRep instanceof MRXMLMessageSetRep) {
			newMRInclusionRepClass = (xmlInclusionRepClass == null ? (xmlInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : xmlInclusionRepClass);
		}	else if (messageSetRep instanceof MRTDSMessageSetRep) {
			newMRInclusionRepClass = (tdsInclusionRepClass == null ? (tdsInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep")) : tdsInclusionRepClass);
		}	
		if ( newMRInclusionRepClass == null ) {
			return null;
		}
		return createAndAddMRInclusionRep(messageSetRep, include, newMRInclusionRepClass);
	}
	/**
	 * Get-or-create counterpart of createAndAddMRInclusionRep, using the same class selection.
	 */
	public final MRInclusionRep getOrCreateMRInclusionRep(MRMessageSetRep messageSetRep, MRBaseInclude include)
	{
		Class newMRInclusionRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep) {			
			newMRInclusionRepClass = (cwfInclusionRepClass == null ? (cwfInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : cwfInclusionRepClass);
		}	else if (messageSetRep instanceof MRXMLMessageSetRep) {
			newMRInclusionRepClass = (xmlInclusionRepClass == null ? (xmlInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : xmlInclusionRepClass);
		}	else if (messageSetRep instanceof MRTDSMessageSetRep) {
			newMRInclusionRepClass = (tdsInclusionRepClass == null ? (tdsInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep")) : tdsInclusionRepClass);
		}	
		if ( newMRInclusionRepClass == null ) {
			return null;
		}
		return getOrCreateMRInclusionRep(messageSetRep, include, newMRInclusionRepClass);
	}

	/**
	 * Structure version of the dispatch. It covers only CWF, XML and TDS, so the Lang structure
	 * class handled in createMRStructureRep is never chosen here.
	 */
	public final MRStructureRep createAndAddMRStructureRep(MRMessageSetRep messageSetRep, MRBaseStructure mrBaseStructure)
	{
		Class newMRStructureRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep) {			
			newMRStructureRepClass = (cwfStructureRepClass == null ? (cwfStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFStructureRep")) : cwfStructureRepClass);
		}	else if (messageSetRep instanceof MRXMLMessageSetRep) {
			newMRStructureRepClass = (xmlStructureRepClass == null ? (xmlStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLStructureRep")) : xmlStructureRepClass);
		}	else if (messageSetRep instanceof MRTDSMessageSetRep) {
			newMRStructureRepClass = (tdsStructureRepClass == null ? (tdsStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : tdsStructureRepClass);
		}	
		if ( newMRStructureRepClass == null ) {
			return null;
		}
		return createAndAddMRStructureRep(messageSetRep, mrBaseStructure, newMRStructureRepClass);
	}
	/**
	 * Get-or-create counterpart of createAndAddMRStructureRep, using the same class selection.
	 */
	public final MRStructureRep getOrCreateMRStructureRep(MRMessageSetRep messageSetRep, MRBaseStructure mrBaseStructure)
	{
		Class newMRStructureRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep) {			
			newMRStructureRepClass = (cwfStructureRepClass == null ? (cwfStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFStructureRep")) : cwfStructureRepClass);
		}	else if (messageSetRep instanceof MRXMLMessageSetRep) {
			newMRStructureRepClass = (xmlStructureRepClass == null ? (xmlStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLStructureRep")) : xmlStructureRepClass);
		}	else if (messageSetRep instanceof MRTDSMessageSetRep) {
			newMRStructureRepClass = (tdsStructureRepClass == null ? (tdsStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : tdsStructureRepClass);
		}	
		if ( newMRStructureRepClass == null ) {
			return null;
		}
		return getOrCreateMRStructureRep(messageSetRep, mrBaseStructure, newMRStructureRepClass);
	}

	/**
	 * Element version of the dispatch. The extra xsdBaseType is not used in choosing the class; it
	 * is passed through to the four-argument overload after the class argument.
	 */
	public final MRElementRep createAndAddMRElementRep(MRMessageSetRep messageSetRep, MRBaseElement mrBaseElement, XSDTypeDefinition xsdBaseType)
	{
		Class newMRElementRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep)
		{			
			newMRElementRepClass = (cwfElementRepClass == null ? (cwfElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFElementRep")) : cwfElementRepClass);
		}
		else if (messageSetRep instanceof MRXMLMessageSetRep)
		{			
			newMRElementRepClass = (xmlElementRepClass == null ? (xmlElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLElementRep")) : xmlElementRepClass);
		}	
		else if (messageSetRep instanceof MRTDSMessageSetRep)
		{			
			newMRElementRepClass = (tdsElementRepClass == null ? (tdsElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSElementRep")) : tdsElementRepClass);
		}	
		if ( newMRElementRepClass == null ) {
			return null;
		}
		return createAndAddMRElementRep(messageSetRep, mrBaseElement, newMRElementRepClass, xsdBaseType);
	}
	/**
	 * Get-or-create counterpart of createAndAddMRElementRep; xsdBaseType is passed through in the
	 * same position.
	 */
	public final MRElementRep getOrCreateMRElementRep(MRMessageSetRep messageSetRep, MRBaseElement mrBaseElement, XSDTypeDefinition xsdBaseType)
	{
		Class newMRElementRepClass = null;
		if (messageSetRep instanceof MRCWFMessageSetRep)
		{			
			newMRElementRepClass = (cwfElementRepClass == null ? (cwfElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFElementRep")) : cwfElementRepClass);
		}
		else if (messageSetRep instanceof MRXMLMessageSetRep)
		{			
			newMRElementRepClass = (xmlElementRepClass == null ? (xmlElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLElementRep")) : xmlElementRepClass);
		}	
		else if (messageSetRep instanceof MRTDSMessageSetRep)
		{			
			newMRElementRepClass = (tdsElementRepClass == null ? (tdsElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSElementRep")) : tdsElementRepClass);
		}	
		if ( newMRElementRepClass == null ) {
			return null;
		}
		return getOrCreateMRElementRep(messageSetRep, mrBaseElement, newMRElementRepClass, xsdBaseType);
	}

	/*
	 * Creates a new element rep of the given rep class, or null if the class is not known.
	 */
	public final MRElementRep createMRElementRep(Class mrElementRepClass, XSDTypeDefinition xsdBaseType)
	{
		// Compares Class objects with ==, so only the exact cached class matches; a subclass or a
		// class from another loader falls through to null. The CWF branch builds the rep from the
		// factory alone and ignores xsdBaseType.
		if ( mrElementRepClass == (cwfElementRepClass == null ? (cwfElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFElementRep")) : cwfElementRepClass) )
		{
			// If we are dealing with a CWF element, quick return:
			return MSGModelPackage.eINSTANCE.getMSGModelFactory().createMRCWFElementRep();
		}
		else if ( mrElementRepClass == (xmlElementRepClass == null ? (xmlElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLElementRep")) : xmlElementRepClass) )
		{
			// If we are dealing with a XML element, quick return:
			MRElementRep mrElementRep = null;
			// Both the rep and the message set rep are null, so the rep comes back with no message
			// set behind it, and xsdBaseType is the only input. In the same package, the TDS
			// attribute helper reacts to a null rep by creating one with base defaults, and it
			// skips message set defaults when the message set rep is null.
			MRXMLElementRepHelper mrXMLElementRepHelper = new MRXMLElementRepHelper(null,null,xsdBaseType);
			mrElementRep = mrXMLElementRepHelper.getMRXMLElementRep();
			
			return mrElementRep;
		}
		else if ( mrElementRepClass == (tdsElementRepClass == null ? (tdsElementRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSElementRep")) : tdsElementRepClass) )
		{
			// If we are dealing with a TDS element, quick return:
			MRElementRep mrElementRep = null;
			// Same pattern as the XML branch, using the TDS element helper and passing the base
			// type through.
			MRTDSElementRepHelper tdsElementRepHelper = new MRTDSElementRepHelper(null,null,xsdBaseType);
			mrElementRep = tdsElementRepHelper.getMRTDSElementRep();
			
			return mrElementRep;
		}
		else
		{
			// Any class other than the three element rep classes, including null, ends up here.
			return null;
		}
	}	
	
	/*
	 * Creates a new message rep of the given rep class, or null if the class is not known.
	 */
	public final MRMessageRep createMRMessageRep(Class mrMessageRepClass)
	{
		// Same exact-identity matching as createMRElementRep. Message reps need no base type, so
		// the helpers get only nulls.
		if ( mrMessageRepClass == (cwfMessageRepClass == null ? (cwfMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFMessageRep")) : cwfMessageRepClass) )
		{
			// If we are dealing with a CWF message, quick return:
			return MSGModelPackage.eINSTANCE.getMSGModelFactory().createMRCWFMessageRep();
		}
		else if ( mrMessageRepClass == (xmlMessageRepClass == null ? (xmlMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLMessageRep")) : xmlMessageRepClass) )
		{
			// If we are dealing with a XML message, quick return:
			MRMessageRep mrMessageRep = null;
			// Null rep and null message set rep, so the helper supplies a new rep that is not yet
			// owned by any message set.
			MRXMLMessageRepHelper mrXMLMessageRepHelper = new MRXMLMessageRepHelper(null,null);
			mrMessageRep = mrXMLMessageRepHelper.getMRXMLMessageRep();
			
			return mrMessageRep;
		}
		else if ( mrMessageRepClass == (tdsMessageRepClass == null ? (tdsMessageRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSMessageRep")) : tdsMessageRepClass) )
		{
			// If we are dealing with a TDS message, quick return:
			MRMessageRep mrMessageRep = null;
			// TDS message reps are built through a helper in the same way as XML ones.
			MRTDSMessageRepHelper mrTDSMessageRepHelper = new MRTDSMessageRepHelper(null,null);
			mrMessageRep = mrTDSMessageRepHelper.getMRTDSMessageRep();
			
			return mrMessageRep;
		}
		else
		{
			// Returned for any class that is not one of the three message rep classes.
			return null;
		}
	}	

	/*
	 * Creates a new inclusion rep of the given rep class, or null if the class is not known.
	 */
	public final MRInclusionRep createMRInclusionRep(Class mrInclusionRepClass)
	{
		// Unlike the CWF branches for messages, elements and structures, the CWF inclusion is
		// built through a helper rather than directly from the factory.
		if ( mrInclusionRepClass == (cwfInclusionRepClass == null ? (cwfInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFInclusionRep")) : cwfInclusionRepClass) )
		{
			// If we are dealing with a CWF inclusion, quick return:
			MRCWFInclusionRepHelper mrCWFInclusionRepHelper = new MRCWFInclusionRepHelper(null,null);
			MRInclusionRep mrInclusionRep = mrCWFInclusionRepHelper.getMRCWFInclusionRep();
			
			return mrInclusionRep;
		}
		else if ( mrInclusionRepClass == (xmlInclusionRepClass == null ? (xmlInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLInclusionRep")) : xmlInclusionRepClass) )
		{
			// If we are dealing with a XML inclusion, quick return:
			MRInclusionRep mrInclusionRep = null;
			// The XML inclusion helper gets null rep and null message set rep, the same way as the
			// other helper-built branches.
			MRXMLInclusionRepHelper mrXMLInclusionRepHelper = new MRXMLInclusionRepHelper(null,null);
			mrInclusionRep = mrXMLInclusionRepHelper.getMRXMLInclusionRep();
			
			return mrInclusionRep;
		}
		else if ( mrInclusionRepClass == (tdsInclusionRepClass == null ? (tdsInclusionRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSInclusionRep")) : tdsInclusionRepClass) )
		{
			// If we are dealing with a TDS inclusion, quick return:
			MRInclusionRep mrInclusionRep = null;
			// The TDS inclusion helper is built with the same null arguments.
			MRTDSInclusionRepHelper mrTDSInclusionRepHelper = new MRTDSInclusionRepHelper(null,null);
			mrInclusionRep = mrTDSInclusionRepHelper.getMRTDSInclusionRep();
			
			return mrInclusionRep;
		}
		else
		{
			// Returned for any class that is not one of the three inclusion rep classes.
			return null;
		}
	}	

	/*
	 * Creates a new structure rep of the given rep class, or null if the class is not known.
	 */
	public final MRStructureRep createMRStructureRep(Class mrStructureRepClass) 
	{
		// This is the only creator with a fourth case: MRLangStructureRep is checked last and
		// built straight from the factory.
		if ( mrStructureRepClass == (cwfStructureRepClass == null ? (cwfStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRCWFStructureRep")) : cwfStructureRepClass) )
		{
			// If we are dealing with a CWF structure, quick return:
			return MSGModelPackage.eINSTANCE.getMSGModelFactory().createMRCWFStructureRep();
		}
		else if ( mrStructureRepClass == (xmlStructureRepClass == null ? (xmlStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRXMLStructureRep")) : xmlStructureRepClass) )
		{
			// If we are dealing with a XML structure, quick return:
			MRStructureRep mrStructureRep = null;
			// The XML structure helper gets null rep and null message set rep, so the structure
			// comes back unattached.
			MRXMLStructureRepHelper mrXMLStructureRepHelper = new MRXMLStructureRepHelper(null,null);
			mrStructureRep = mrXMLStructureRepHelper.getMRXMLStructureRep();
			
			return mrStructureRep;
		}
		else if ( mrStructureRepClass == (tdsStructureRepClass == null ? (tdsStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRTDSStructureRep")) : tdsStructureRepClass) )
		{
			// If we are dealing with a TDS structure, quick return:
			MRStructureRep mrStructureRep = null;
			// TDS structures follow the same helper pattern as the XML branch.
			MRTDSStructureRepHelper mrTDSStructureRepHelper = new MRTDSStructureRepHelper(null,null);
			mrStructureRep = mrTDSStructureRepHelper.getMRTDSStructureRep();
			
			return mrStructureRep;
		}
		else if ( mrStructureRepClass == (langStructureRepClass == null ? (langStructureRepClass = classForName("com.ibm.etools.msg.msgmodel.MRLangStructureRep")) : langStructureRepClass) )
		{
			// If we are dealing with a Lang structure, quick return:
			return MSGModelPackage.eINSTANCE.getMSGModelFactory().createMRLangStructureRep();
		}
		else
		{
			// Returned for any class that is not one of the four structure rep classes.
			return null;
		}
	}	
	
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error that callers
	 * need not declare. A missing model class therefore aborts the call instead of producing a
	 * null result, and the failed lookup leaves the cache field null, so the next call tries
	 * again.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException cnf) {
			throw new NoClassDefFoundError(cnf.getMessage());
		}
	}
	
///////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////Class constants//////////////////////////////////////////////////
///////////////////////////////////////////////////////////////////////////////////////////
	
	/**
	 * Class constants for calculated classes.
	 *
	 */
	static Class cwfMessageRepClass = null;
	/**
	 * The static cache fields hold the message rep classes. They are null until the first lookup
	 * and are shared by every instance; being package-private, other classes in this package can
	 * also read or set them.
	 */
	static Class xmlMessageRepClass = null;
	static Class tdsMessageRepClass = null;
	
	/**
	 * Cached inclusion rep classes, filled on demand by the inclusion dispatch and create methods.
	 */
	static Class cwfInclusionRepClass = null;
	static Class xmlInclusionRepClass = null;
	static Class tdsInclusionRepClass = null;
	
	/**
	 * Cached structure rep classes, shared by the structure dispatch methods and
	 * createMRStructureRep.
	 */
	static Class cwfStructureRepClass = null;
	static Class xmlStructureRepClass = null;
	static Class tdsStructureRepClass = null;
	
	/**
	 * Cached element rep classes, shared by the element dispatch methods and createMRElementRep.
	 */
	static Class cwfElementRepClass = null;
	static Class xmlElementRepClass = null;
	static Class tdsElementRepClass = null;

	/**
	 * Read or filled only in createMRStructureRep's fourth branch.
	 */
	static Class langStructureRepClass = null;
		
}
