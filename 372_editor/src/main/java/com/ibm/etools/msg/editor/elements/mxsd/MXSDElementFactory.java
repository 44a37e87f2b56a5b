/*
 * Maps each schema or message-model object to a new tree node of the matching class.
 * createMXSDElement handles identity constraints itself and passes other objects to a fresh
 * MXSDSwitchHandler, which calls back one of the handle methods here. Each handler only constructs
 * an empty node bound to the domain model. createMXSDElement then stores the original object in
 * that node as its data. Only handleLocalElement inspects its arguments, to choose between two
 * node classes.
 */
package com.ibm.etools.msg.editor.elements.mxsd;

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
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDSwitchHandler;
import com.ibm.etools.msg.editor.model.MXSDDomainModel;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.WMQI21Helper;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDIdentityConstraintDefinition;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * This class is used to create new child elements for some given model object. <br />
 * 
 * The model object is passed through an MXSDSwitchHandler, which calls back the matching
 * handler method of this listener; that method creates the node of the matching kind. <br />
 */
public class MXSDElementFactory extends AbstractMXSDShallowModelListener {
	public static final String copyright = "Licensed Material - Property of Acme 5724-E11, 5724-E26 (c)Copyright Acme Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp."; //$NON-NLS-1$

	/**
	 * Domain model passed to every node this factory creates.
	 */
	private MXSDDomainModel fDomainModel;

	public MXSDElementFactory(MXSDDomainModel domainModel) {
		// The superclass listener is built on the root schema of the same domain model.
		super(domainModel.getRootSchema());
		fDomainModel = domainModel;
	}

	/**
	 * Create the correct kind of node for the given XSDObject. <br />
	 * @param obj the XSDObject
	 * @return the created MSGElement, or null if no node kind matches the object
	 */
	public MXSDElementImpl createMXSDElement(Object obj) {
		// A new switch handler is built and registered on every call, so dispatch calls back the
		// handle methods of this factory.
		MXSDSwitchHandler handler = new MXSDSwitchHandler(fDomainModel.getRootSchema());
		handler.register(this);
		Object result = null;
		// Identity constraints get their node directly, before and instead of switch-handler
		// dispatch.
		if (obj instanceof XSDIdentityConstraintDefinition) {
			result = new IdentityConstraintNode(fDomainModel);
		} else {
			// For any other object, the result is whatever the handle method chosen by the handler
			// returns.
			result = handler.handleMXSDObject(obj);
		}
		// Only MXSDElementImpl results are accepted; any other result, including null, makes the
		// method return null.
		if (result instanceof MXSDElementImpl) {
			MXSDElementImpl element = (MXSDElementImpl) result;
			// Handlers build nodes without data, so setting it here is what lets node getters such
			// as getModelGroup cast their data.
			element.setData(obj);
			return element;
		}
		return null;
	}

	/**
	 * Anonymous complex and simple types map to the local type node classes.
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		return new LocalComplexTypeNode(fDomainModel);
	}

	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
		return new LocalSimpleTypeNode(fDomainModel);
	}

	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attrGroupRef, MRAttributeGroupRef mrAttributeGroupRef) {
		return new AttributeGroupRefNode(fDomainModel);
	}

	public Object handleAttributeRef(XSDAttributeDeclaration attribute, MRAttributeRef mrAttributeRef) {
		return new AttributeRefNode(fDomainModel);
	}

	public Object handleElementRef(XSDElementDeclaration element, MRElementRef mrElementRef) {
		return new ElementRefNode(fDomainModel);
	}

	/**
	 * Global declarations, groups and types each map to their own global node class.
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration attribute, MRGlobalAttribute mrGlobalAttribute) {
		return new GlobalAttributeNode(fDomainModel);
	}

	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition attrGroup, MRAttributeGroup mrGlobalAttributeGroup) {
		return new GlobalAttributeGroupNode(fDomainModel);
	}

	public Object handleGlobalComplexType(XSDComplexTypeDefinition complexType, MRComplexType mrComplexType) {
		return new GlobalComplexTypeNode(fDomainModel);
	}

	public Object handleGlobalElement(XSDElementDeclaration element, MRGlobalElement mrGlobalElement) {
		return new GlobalElementNode(fDomainModel);
	}

	public Object handleGlobalGroup(XSDModelGroupDefinition group, MRGlobalGroup mrGlobalGroup) {
		return new GlobalGroupNode(fDomainModel);
	}

	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition simpleType, MRSimpleType mrSimpleType) {
		return new GlobalSimpleTypeNode(fDomainModel);
	}

	public Object handleGroupRef(XSDModelGroupDefinition group, MRGroupRef mrGlobalRef) {
		return new GroupRefNode(fDomainModel);
	}

	public Object handleLocalAttribute(XSDAttributeDeclaration attribute, MRLocalAttribute mrLocalAttribute) {
		return new LocalAttributeNode(fDomainModel);
	}

	public Object handleLocalElement(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		// A local element that WMQI21Helper reports as an MRM embedded simple type gets an
		// MRMEmbeddedSimpleTypeNode; every other local element gets a LocalElementNode.
		if (WMQI21Helper.getInstance().isMRMEmbeddedSimpleType(element))
			return new MRMEmbeddedSimpleTypeNode(fDomainModel);
		return new LocalElementNode(fDomainModel);
	}
	
	
	/**
	 * Elements dispatched as having an MRM base type get their own node class instead of
	 * LocalElementNode.
	 */
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration element, MRLocalElement mrLocalElement) {
		return new LocalElementWithMRMBaseTypeNode(fDomainModel);
	}

	public Object handleLocalGroup(XSDModelGroup group, MRLocalGroup mrLocalGroup) {
		return new LocalGroupNode(fDomainModel);
	}

	/**
	 * The message itself becomes the node's data, which MRMessageNode.getMRMessage casts back.
	 */
	public Object handleMessage(MRMessage message) {
		return new MRMessageNode(fDomainModel);
	}

	/**
	 * Attribute and element wildcards produce different node classes even though both arrive as
	 * XSDWildcard.
	 */
	public Object handleWildCardAttribute(XSDWildcard wildCardAttribute) {
		return new AnyAttributeNode(fDomainModel);
	}

	public Object handleWildCardElement(XSDWildcard wildCardElement) {
		return new AnyElementNode(fDomainModel);
	}
}
