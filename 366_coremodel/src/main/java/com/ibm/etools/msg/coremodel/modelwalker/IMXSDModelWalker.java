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
 * Principal interface for all the walker classes.
 * <p>
 * A walker walks an <code>MXSD</code> model and notifies its registered
 * <code>IMXSDModelListener</code>'s.
 */
public interface IMXSDModelWalker {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - " + //$NON-NLS-1$
	"All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Registers an <code>IMXSDModelListener</code> with this walker.
	 * 
	 * @param listener 
	 */
	public abstract void register(IMXSDModelListener listener);

	/**
	 * De-registers an <code>IMXSDModelListener</code> with this walker.
	 * 
	 * @param listener 
	 */
	public abstract void deRegister(IMXSDModelListener listener);

	/**
	 * Returns the list of currently registered <code>IMXSDModelListener</code> with this walker.
	 * 
	 * @return list of currently registered listeners
	 */
	public abstract List getRegisteredListeners();

	/**
	 * Walks the model.
	 * 
	 * @see IMXSDModelListener
	 */
	public abstract void walk();

	/**
	 * Walks the <code>XSDSchemaDirective</code>'s.
	 */
	public abstract void walkSchemaDirectives();

	/**
	 * Walks the <code>MRMessage</code>'s.
	 */
	public abstract void walkMessages();

	/**
	 * Walks an <code>MRMessage</code>.
	 * 
	 * @param msgMessage to walk
	 */
	public abstract void walkMessage(MRMessage msgMessage);

	/**
	 * Walks the global elements.
	 */
	public abstract void walkGlobalElements();

	/**
	 * Walks the global attributes.
	 */
	public abstract void walkGlobalAttributes();

	/**
	 * Walks the global attribute groups.
	 */
	public abstract void walkGlobalAttributeGroups();

	/**
	 * Walks the global groups.
	 */
	public abstract void walkGlobalGroups();

	/**
	 * Walks the global complex types.
	 */
	public abstract void walkGlobalComplexTypes();

	/**
	 * Walks the global simple types.
	 */
	public abstract void walkGlobalSimpleTypes();

	/**
	 * Walks the <code>XSDAttributeGroupDefinition</code>.
	 *
	 * @param attributeGroup to walk
	 */
	public abstract void walkAttributeGroup(XSDAttributeGroupDefinition attributeGroup);

	/**
	 * Walks the <code>XSDModelGroupDefinition</code>.
	 *
	 * @param group to walk
	 */
	public abstract void walkGroup(XSDModelGroupDefinition group);

	/**
	 * Walks the <code>XSDTypeDefinition</code>.
	 *
	 * @param type to walk
	 */
	public abstract void walkType(XSDTypeDefinition type);

	/**
	 * Walks the <code>XSDModelGroup</code>.
	 *
	 * @param modelGroup to walk
	 */
	public abstract void walkModelGroup(XSDModelGroup modelGroup);

	/**
	 * Walks the <code>XSDParticle</code>.
	 *
	 * @param particle to walk
	 */
	public abstract void walkParticle(XSDParticle particle);

	/**
	 * Walks the <code>XSDElementDeclaration</code>.
	 *
	 * @param element to walk
	 */
	public abstract void walkElement(XSDElementDeclaration element);

	/**
	 * Walks the <code>XSDAttributeDeclaration</code>.
	 *
	 * @param attribute to walk
	 */
	public abstract void walkAttribute(XSDAttributeDeclaration attribute);

	/**
	 * Walks the <code>XSDWildcard</code> element.
	 *
	 * @param wildcard to walk
	 */
	public abstract void walkWildCardElement(XSDWildcard wildcard);

	/**
	 * Walks the <code>XSDWildcard</code> attribute.
	 *
	 * @param wildcard to walk
	 */
	public abstract void walkWildCardAttribute(XSDWildcard wildcard);

	/**
	 * Walks the <code>XSDAttributeGroupContent</code>.
	 *
	 * @param agContents to walk
	 */
	public abstract void walkAttributeGroupContents(XSDAttributeGroupContent agContents);
}
