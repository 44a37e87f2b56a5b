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
 * A listener interface for receiving events
 * generated while walking an MXSD model. This interface contains methods which
 * are called by an <code>IMXSDModelWalker</code>.
 * 
 * @see IMXSDModelWalker
 */
public interface IMXSDModelListener {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
	"All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Handles receiving a recursion analysis. Processing of the <code>RecursionAnalysis</code> will vary depending
	 * on the type of walker and listener used.
	 * 
	 * @param recursionAnalysis the recursion analysis
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleRecursion(RecursionAnalysis recursionAnalysis);

	/**
	 * Handles receiving event for a schema.
	 * 
	 * @param msgCollection to which the schema belongs
	 * @param mxsdSchema being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleSchema(MRMsgCollection msgCollection, XSDSchema mxsdSchema);

	/**
	 * Handles receiving event for a message.
	 * 
	 * @param msgMessage being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleMessage(MRMessage msgMessage);

	/**
	 * Handles receiving event for a schema directive.
	 * 
	 * @param schemaDirective being walked, <code>XSDInclude</code>, <code>XSDImport</code> or <code>XSDRedefine</code>
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleSchemaDirective(XSDSchemaDirective schemaDirective);

	/**
	 * Handles receiving event for a global element.
	 * 
	 * @param globalElement being walked
	 * @param msgGlobalElement corresponding to the global element being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleGlobalElement(XSDElementDeclaration globalElement, MRGlobalElement msgGlobalElement);

	/**
	 * Handles receiving event for an element that logically has a local complex type that
	 * is derived from an MRM complex type.
	 * 
	 * @param localElementWithMRMBaseType element being walked
	 * @param msgLocalElement corresponding to the local element being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleLocalElementWithMRMBaseType(XSDElementDeclaration localElementWithMRMBaseType, MRLocalElement msgLocalElement);

	/**
	 * Handles receiving event for a local element.
	 * 
	 * @param localElement being walked
	 * @param msgLocalElement corresponding to the local element being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleLocalElement(XSDElementDeclaration localElement, MRLocalElement msgLocalElement);

	/**
	 * Handles receiving event for an element wild card.
	 * 
	 * @param elementWildcard being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleWildCardElement(XSDWildcard elementWildcard);

	/**
	 * Handles receiving event for an element reference.
	 * 
	 * @param elementRef being walked
	 * @param msgElementRef corresponding to the element reference being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleElementRef(XSDElementDeclaration elementRef, MRElementRef msgElementRef);

	/**
	 * Handles receiving event for a global attribute.
	 * 
	 * @param globalAttribute being walked
	 * @param msgGlobalAttribute corresponding to the global attribute being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleGlobalAttribute(XSDAttributeDeclaration globalAttribute, MRGlobalAttribute msgGlobalAttribute);

	/**
	 * Handles receiving event for a local attribute.
	 * 
	 * @param localAttribute being walked
	 * @param msgLocalAttribute corresponding to the local attribute being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleLocalAttribute(XSDAttributeDeclaration localAttribute, MRLocalAttribute msgLocalAttribute);

	/**
	 * Handles receiving event for an attribute wild card.
	 * 
	 * @param attributeWildcard being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleWildCardAttribute(XSDWildcard attributeWildcard);

	/**
	 * Handles receiving event for an attribute reference.
	 * 
	 * @param attributeRef being walked
	 * @param msgAttributeRef corresponding to the attribute reference being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleAttributeRef(XSDAttributeDeclaration attributeRef, MRAttributeRef msgAttributeRef);

	/**
	 * Handles receiving event for a global simple type.
	 * 
	 * @param globalSimpleType being walked
	 * @param msgSimpleType corresponding to the global simple type being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleGlobalSimpleType(XSDSimpleTypeDefinition globalSimpleType, MRSimpleType msgSimpleType);

	/**
	 * Handles receiving event for a local simple type.
	 * 
	 * @param anonymousSimpleType being walked
	 * @param msgSimpleType corresponding to the local simple type being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleAnonymousSimpleType(XSDSimpleTypeDefinition anonymousSimpleType, MRSimpleType msgSimpleType);

	/**
	 * Handles receiving event for a global complex type.
	 * 
	 * @param globalComplexType being walked
	 * @param msgComplexType corresponding to the global complex type being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleGlobalComplexType(XSDComplexTypeDefinition globalComplexType, MRComplexType msgComplexType);

	/**
	 * Handles receiving event for a local complex type.
	 * 
	 * @param anonymousComplexType being walked
	 * @param msgComplexType corresponding to the local complex type being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleAnonymousComplexType(XSDComplexTypeDefinition anonymousComplexType, MRComplexType msgComplexType);

	/**
	 * Handles receiving event for a global attribute group.
	 * 
	 * @param globalAttributeGroup being walked
	 * @param msgAttributeGroup corresponding to the global attribute group being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleGlobalAttributeGroup(XSDAttributeGroupDefinition globalAttributeGroup, MRAttributeGroup msgAttributeGroup);

	/**
	 * Handles receiving event for an attribute group reference.
	 * 
	 * @param attributeGroupRef being walked
	 * @param msgAttributeGroupRef corresponding to the attribute group reference being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleAttributeGroupRef(XSDAttributeGroupDefinition attributeGroupRef, MRAttributeGroupRef msgAttributeGroupRef);

	/**
	 * Handles receiving event for a global group.
	 * 
	 * @param globalGroup being walked
	 * @param msgGlobalGroup corresponding to the global group being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleGlobalGroup(XSDModelGroupDefinition globalGroup, MRGlobalGroup msgGlobalGroup);

	/**
	 * Handles receiving event for a group reference.
	 * 
	 * @param groupRef being walked
	 * @param msgGlobalRef corresponding to the group reference being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleGroupRef(XSDModelGroupDefinition groupRef, MRGroupRef msgGlobalRef);

	/**
	 * Handles receiving event for a local group.
	 * 
	 * @param localGroup being walked
	 * @param msgLocalGroup corresponding to the local group being walked
	 * 
	 * @return Object specific to the listener
	 */
	public Object handleLocalGroup(XSDModelGroup localGroup, MRLocalGroup msgLocalGroup);
}
