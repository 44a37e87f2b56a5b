package com.ibm.etools.msg.coremodel.modelwalker;

import com.ibm.etools.msg.coremodel.MRMessage;

import java.util.List;

import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.XSDWildcard;

/**
 * <p>Model walker interface.</p>
 */
public interface IMXSDModelWalker {
	
	/**
	 * Implicitly public static final, like every interface field; walkers implementing this
	 * interface inherit it, and MXSDModelWalker declares its own field of the same name, which
	 * hides this one when referenced through that class.
	 */
	final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 " + //$NON-NLS-1$
			"(c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. " + //$NON-NLS-1$
			"US Government Users Restricted Rights - " + //$NON-NLS-1$
			"Use,duplication or disclosure restricted by GSA ADP Schedule " + //$NON-NLS-1$
			"Contract with IBM Corp."; //$NON-NLS-1$
	
	/** Register for model walker callbacks */
	public void register(IMXSDModelListener listener);
	
	/** Deregister for model walker callbacks */
	public void deRegister(IMXSDModelListener listener);
	
	/** List of registered listeners */
	public List getRegisteredListeners();
	
	/** Start walking the model. */
	public void walk();
	
	/** Walk thru Schema directives */
	public void walkSchemaDirectives();
	
	/** Walk thru Messages */
	public void walkMessages();

	/** Walk thru a Message */
	public void walkMessage(MRMessage message);

	/** Walk thru Global Elements */
	public void walkGlobalElements();

	/** Walk thru Global Attributes */
	public void walkGlobalAttributes();

	/** Walk thru Global AttributeGroups */
	public void walkGlobalAttributeGroups();

	/** Walk thru an AttributeGroup */
	public void walkAttributeGroup(XSDAttributeGroupDefinition attrGroupDef);

	/** Walk thru Global ComplexTypes */
	public void walkGlobalComplexTypes();

	/** Walk thru Global SimpleTypes */
	public void walkGlobalSimpleTypes();

	/** Walk thru Global Groups */
	public void walkGlobalGroups();
	
	/** Walk thru a Group */
	public void walkGroup(XSDModelGroupDefinition modelGroup);
	
	/** Walk thru a Type */
	public void walkType(XSDTypeDefinition type);

	/** Walk thru a Model Group */
	public void walkModelGroup(XSDModelGroup modelGroup);

	/** Walk thru an XSDParticle */
	public void walkParticle(XSDParticle particle);
	
	/** Walk thru a Wild Card Element */
	public void walkWildCardElement(XSDWildcard wildcard);

	/** Walk thru an Element */
	public void walkElement(XSDElementDeclaration ele);

	/** Walk thru AttributeGroupContents */
	public void walkAttributeGroupContents(XSDAttributeGroupContent grContent);

	/** Walk thru an Attribute */
	public void walkAttribute(XSDAttributeDeclaration attribute);

	/** Walk thru a Wild Card Attribute */
	public void walkWildCardAttribute(XSDWildcard attribute);

} // end of interface
