package com.ibm.etools.msg.coremodel.modelwalker;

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
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MRSimpleType;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * <p>Provides call back for Model Walker clients.</p>
 */
public interface IMXSDModelListener {
	
	/**
	 * Interface fields are implicitly public, static and final, so every implementing listener
	 * inherits this constant; it carries no behaviour and is never read by the walker callbacks
	 * declared below.
	 */
	final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with IBM Corp."; //$NON-NLS-1$

	/*
	 * Callbacks external clients will implement.
	 */

	/**
	 * Return Objects from callbacks if you want to enable
	 * notification of end of recursion. Otherwise return null.
	 * During end recursion callback, clients need to handle any cleanup actions needed 
	 */
	public Object handleRecursion(RecursionAnalysis mrGroupRefDetails);
	
	/** Returns the status of the callback. */
	public Object handleSchema(MRMsgCollection collection, XSDSchema schema);

	/** Returns the status of the callback. */
	public Object handleMessage(MRMessage mrMessageRef);

	/** Returns the status of the callback. */
	public Object handleSchemaDirective(XSDSchemaDirective xsdSchDirective);

	/** Returns the status of the callback. */
	public Object handleGlobalElement(XSDElementDeclaration xsdElem, MRGlobalElement gElement);
	
	/** Returns the status of the callback. */
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration xsdLocalElem, MRLocalElement lElement);

	/** Returns the status of the callback. */
	public Object handleLocalElement(XSDElementDeclaration xsdLocalElem, MRLocalElement gElement);
	
	/** Returns the status of the callback. */
	public Object handleWildCardElement(XSDWildcard wildcard);

	/** Returns the status of the callback. */
	public Object handleElementRef(XSDElementDeclaration xsdLocalElem, MRElementRef gElement);

	/** Returns the status of the callback. */
	public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttr, MRGlobalAttribute globalAttr);

	/** Returns the status of the callback. */
	public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttr, MRLocalAttribute globalAttr);
	
	/** Returns the status of the callback. */
	public Object handleWildCardAttribute(XSDWildcard wc);

	/** Returns the status of the callback. */
	public Object handleAttributeRef(XSDAttributeDeclaration xsdAttr, MRAttributeRef globalAttr);

	/** Returns the status of the callback. */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition xsdSimple, MRSimpleType mrSimple);

	/** Returns the status of the callback. */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition xsdSimple, MRSimpleType mrSimple);

	/** Returns the status of the callback. */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition xsdComplex, MRComplexType mrComplex);

	/** Returns the status of the callback. */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition xsdComplex, MRComplexType mrComplex);

	/** Returns the status of the callback. */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition xsdAttributeGroup, MRAttributeGroup mrAttributeGr);

	/** Returns the status of the callback. */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition xsdAttributeGroup, MRAttributeGroupRef mrAttributeGr);

	/** Returns the status of the callback. */
	public Object handleGlobalGroup(XSDModelGroupDefinition xsdModelGroupDef, MRGlobalGroup mrModelGroupDef);

	/** Returns the status of the callback. */
	public Object handleGroupRef(XSDModelGroupDefinition xsdModelGroupDef, MRGroupRef mrModelGroupDefRef);

	/** Returns the status of the callback. */
	public Object handleLocalGroup(XSDModelGroup xsdModelGroup, MRLocalGroup mrLocalGroup); 
	
	
} // end of interface
