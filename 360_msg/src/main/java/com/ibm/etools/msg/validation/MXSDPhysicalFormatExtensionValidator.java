/*
 * Pairs message model objects (messages, elements, attributes, types and groups, global, local and
 * referenced) with their XSD components, giving one validate method per pairing that returns a raw
 * List of results. The constructor keeps the message set helper and resolves the message set cache
 * for that helper's folder through the shared cache manager. Each validate method builds a new
 * list and returns it empty; none reads its arguments or the stored fields.
 */
package com.ibm.etools.msg.validation;

import com.ibm.etools.msg.coremodel.MRAttributeGroup;
import com.ibm.etools.msg.coremodel.MRAttributeGroupRef;
import com.ibm.etools.msg.coremodel.MRAttributeRef;
import com.ibm.etools.msg.coremodel.MRComplexType;
import com.ibm.etools.msg.coremodel.MRElementRef;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRGlobalGroup;
import com.ibm.etools.msg.coremodel.MRGroupRef;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRLocalGroup;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRSimpleType;
import com.ibm.etools.msg.msgmodel.utilities.cache.IMessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;

public class MXSDPhysicalFormatExtensionValidator {

	public static final String copyright = "Licensed Material - Property of Example Corp. (c) Copyright Example Corp. All Rights Reserved.";

	/**
	 * Message set helper passed to the constructor; its folder selects the cache held in the next
	 * field.
	 */
	private MSGMessageSetHelper fMessageSetHelper;
	/**
	 * Resolved once at construction, so it stays the cache for the folder the helper reported at
	 * that moment.
	 */
	private IMessageSetCache fMessageSetCache;

	public MXSDPhysicalFormatExtensionValidator(MSGMessageSetHelper msgMsgSetHelper) {
		fMessageSetHelper = msgMsgSetHelper;
		// The helper must be non-null, since its folder is read here; a null helper makes this
		// line throw a NullPointerException before the cache is looked up.
		fMessageSetCache = MessageSetCacheManager.getInstance().getMessageSetCache(fMessageSetHelper.getMessageSetFolder());
	}

	/**
	 * validate an MRMessage
	 * 
	 * @param mrMessage	MRMessage
	 * @return List			of results
	 */
	public List validateMRMessage(MRMessage mrMessage) {
		// A new list per call means a caller can add to the returned results without touching
		// lists returned by other calls; here it comes back empty.
		List results = new ArrayList();
		return results;
	}

	/**
	 * Like every validate method below, this takes the XSD declaration first and the model object
	 * second, and returns a new empty list.
	 */
	public List validateMRGlobalElement(XSDElementDeclaration xsdDecl, MRGlobalElement mrGlobalElement) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRLocalElement(XSDElementDeclaration xsdDecl, MRLocalElement mrLocalElement) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRElementRef(XSDElementDeclaration xsdDecl, MRElementRef mrElementRef) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRAttributeRef(XSDAttributeDeclaration xsdDecl, MRAttributeRef mrAttributeRef) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRLocalAttribute(XSDAttributeDeclaration xsdDecl, MRLocalAttribute mrLocalAttribute) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRComplexType(XSDComplexTypeDefinition xsdDef, MRComplexType mrComplexType) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRGlobalAttribute(XSDAttributeDeclaration xsdDecl, MRGlobalAttribute mrGlobalAttribute) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRAttributeGroup(XSDAttributeGroupDefinition xsdDef, MRAttributeGroup mrAttributeGroup) {
		List results = new ArrayList();
		return results;
	}

	/**
	 * Takes the same argument types as validateMRLocalElement and likewise returns an empty list.
	 */
	public List validateLocalElementWithMRMBaseType(XSDElementDeclaration xsdDecl, MRLocalElement mrLocalElement) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRAttributeGroupRef(XSDAttributeGroupDefinition xsdDef, MRAttributeGroupRef mrAttributeGroupRef) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRSimpleType(XSDSimpleTypeDefinition xsdDef, MRSimpleType mrSimpleType) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRGlobalGroup(XSDModelGroupDefinition xsdDef, MRGlobalGroup mrGlobalGroup) {
		List results = new ArrayList();
		return results;
	}

	public List validateMRGroupRef(XSDModelGroupDefinition xsdDef, MRGroupRef mrGroupRef) {
		List results = new ArrayList();
		return results;
	}

	/**
	 * Unlike the global group and group reference methods, this takes an XSDModelGroup rather than
	 * an XSDModelGroupDefinition, since a local group is passed as the model group itself.
	 */
	public List validateMRLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup) {
		List results = new ArrayList();
		return results;
	}

}
