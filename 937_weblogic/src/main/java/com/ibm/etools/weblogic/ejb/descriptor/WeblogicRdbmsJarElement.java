package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.Relationships;
import org.eclipse.emf.ecore.ENamedElement;

import java.util.List;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

/**
 * XML element model object. Represents a <weblogic-rdbms-jar> within a WebLogic CMP/RDBMS descriptor.
 */
public abstract class WeblogicRdbmsJarElement extends WeblogicRdbmsAbstractElement
{

/**
 * WeblogicRdbmsJarElement constructor.
 *   
 * @param  descriptor The parent descriptor.
 * @param  ejbJar     The EJB Jar.
 */
public WeblogicRdbmsJarElement( WeblogicCmpRdbmsDescriptor descriptor, EJBJar ejbJar )
{
	super( descriptor, null );
	// This runs inside the constructor, before subclass fields are initialized. A subclass
	// getElementFactory or createRdbms*Element must not rely on the subclass's own fields.
	initializeDefaultXmlElement( ejbJar );
}

/**
 * WeblogicRdbmsJarElement constructor.
 *   
 * @param  descriptor The parent descriptor.
 * @param  element    The JDOM element for this xml element.
 */
public WeblogicRdbmsJarElement( WeblogicCmpRdbmsDescriptor descriptor, Element element )
{
	super( descriptor, element );
}

/**
 * Return the WeblogicRdbmsBeanElement model object for the specified ejb.
 *
 * @param  ejbName The EJB's name (i.e. the <ejb-name> of the <weblogic-rdbms-bean>).
 * @return WeblogicRdbmsBeanElement
 */
public WeblogicRdbmsBeanElement getBeanElement( String ejbName )
{
	IPath bean_name_path = new Path( "weblogic-rdbms-bean" ).append( "ejb-name" );
	// Lookup only, so a missing bean gives null and the XML is never changed.
	Element bean_element = WeblogicRdbmsHelper.safeGetChildWithChildText( xmlElement, bean_name_path, ejbName, false );
	if ( bean_element != null )
	{
		// A new model object is built on every call, sharing the same JDOM element. Listeners
		// added to an earlier wrapper are not on this one.
		return getElementFactory().createRdbmsBeanElement( getDescriptor(), bean_element );
	}
	return null;
}

/**
 * Set the xml for the specified WeblogicRdbmsBeanElement.
 *
 * @param ejbName           The <ejb-name> of the <weblogic-rdbms-bean>.
 * @param rdbmsBeanElement  The model object.
 */
public void setBeanElement( String ejbName, WeblogicRdbmsBeanElement rdbmsBeanElement )
{
	IPath bean_name_path = new Path( "weblogic-rdbms-bean" ).append( "ejb-name" );
	Element bean_element = WeblogicRdbmsHelper.safeGetChildWithChildText( xmlElement, bean_name_path, ejbName, false );

	if ( bean_element != null )
	{
		// An existing entry with the same ejb-name is removed. The replacement is appended at the
		// end, so the bean order can change.
		xmlElement.removeContent( bean_element );
	}

	// JDOM refuses an element that already has a parent, so the bean element passed in must be
	// detached.
	xmlElement.addContent( rdbmsBeanElement.getXmlElement() );

	getDescriptor().makeDirty();
}

/**
 * Return the WeblogicRdbmsRelationElement model object for the specified relation name.
 */
public WeblogicRdbmsRelationElement getRelationElement( String relationName )
{
	IPath relationPath = new Path( "weblogic-relationship-role" ).append( "relation-name" );
	// Looks up the <weblogic-relationship-role> whose <relation-name> matches, without creating
	// anything.
	Element rdbmsRelationElement = WeblogicRdbmsHelper.safeGetChildWithChildText( xmlElement, relationPath, relationName, false );
	if ( rdbmsRelationElement != null )
	{
		return getElementFactory().createRdbmsRelationElement( getDescriptor(), rdbmsRelationElement );
	}
	return null;
}

/**
 * Set the xml for the specified WeblogicRdbmsRelationElement.
 *
 * @param relationName     The <relation-name> of the <weblogic-relationship-role>.
 * @param rdbmsRelElement  The model object.
 */
public void setRelationElement( String relationName, WeblogicRdbmsRelationElement rdbmsRelElement )
{
	IPath relationPath = new Path( "weblogic-relationship-role" ).append( "relation-name" );
	Element rdbmsRelationElement = WeblogicRdbmsHelper.safeGetChildWithChildText( xmlElement, relationPath, relationName, false );

	if ( rdbmsRelationElement != null )
	{
		// As with beans, the old entry is removed and the new one is appended last.
		xmlElement.removeContent( rdbmsRelationElement );
	}

	xmlElement.addContent( rdbmsRelElement.getXmlElement() );
	getDescriptor().makeDirty();
}

/**
 * Initialize the JDOM element and model objects for this descriptor.
 */
protected void initializeDefaultXmlElement( EJBJar ejbJar )
{
	// First, initialize the jar element.
	xmlElement = new Element( "weblogic-rdbms-jar" );

	List beans = ejbJar.getContainerManagedBeans();
	// Beans are added in the order the jar lists its container-managed beans.
	for ( int i = 0; i < beans.size(); i++ )
	{
		ContainerManagedEntity containerManagedEntity = (ContainerManagedEntity)beans.get( i );
		setBeanElement( ((ENamedElement)containerManagedEntity).getName(), getElementFactory().createRdbmsBeanElement( getDescriptor(), containerManagedEntity ) );
	}

	// EJB 1.1 descriptors get bean entries only, with no relationship roles.
	if ( ejbJar.isVersion1_1Descriptor() ) return;

	Relationships relationships = ejbJar.getRelationshipList();
	// A jar without a relationship list gets bean entries only.
	if ( relationships == null ) return;

	List relations = relationships.getEjbRelations();
	for ( int i = 0; i < relations.size(); i++ )
	{
		EJBRelation relation = (EJBRelation)relations.get( i );
		setRelationElement( relation.getName(), getElementFactory().createRdbmsRelationElement( getDescriptor(), relation ) );
	}

}
}
