package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;

import org.jdom.Element;

/**
 * Creator of xml element model objects.
 */
public abstract class WeblogicRdbmsElementFactory
{

/**
 * Create a WeblogicRdbmsJarElement from the parent descriptor.
 * 
 * @param descriptor   Parent WebLogic CMP/RDBMS descriptor.
 * @param ejbJar       Parent EJB jar.
 *
 * @return WeblogicRdbmsJarElement
 */
public abstract WeblogicRdbmsJarElement createRdbmsJarElement( WeblogicCmpRdbmsDescriptor descriptor, EJBJar ejbJar );

/**
 * Create a WeblogicRdbmsJarElement from an existing <weblogic-rdbms-jar> element.
 *
 * @param descriptor Parent WebLogic CMP/RDBMS descriptor.
 * @param element    JDOM element for the <weblogic-rdbms-jar>.
 */
public abstract WeblogicRdbmsJarElement createRdbmsJarElement( WeblogicCmpRdbmsDescriptor descriptor, Element element );

/**
 * Create a WeblogicRdbmsBeanElement from the parent descriptor.
 * 
 * @param descriptor Parent WebLogic CMP/RDBMS descriptor.
 * @param bean       Parent EJB. 
 *
 * @return WeblogicRdbmsBeanElement
 */
public abstract WeblogicRdbmsBeanElement createRdbmsBeanElement( WeblogicCmpRdbmsDescriptor descriptor, ContainerManagedEntity bean );

/**
 * Create a WeblogicRdbmsBeanElement from an existing <weblogic-rdbms-bean> element.
 * 
 * @param descriptor Parent WebLogic CMP/RDBMS descriptor.
 * @param element    JDOM element for the <weblogic-rdbms-bean>.
 */
public abstract WeblogicRdbmsBeanElement createRdbmsBeanElement( WeblogicCmpRdbmsDescriptor descriptor, Element element );

/**
 * Create a WeblogicRdbmsRelationElement from the parent descriptor.
 * 
 * @param descriptor  Parent WebLogic CMP/RDBMS descriptor.
 * @param ejbRelation Parent EJB Relation. 
 */
public abstract WeblogicRdbmsRelationElement createRdbmsRelationElement( WeblogicCmpRdbmsDescriptor descriptor, EJBRelation ejbRelation );

/**
 * Create a WeblogicRdbmsRelationElement from an existing relation element.
 *
 * @param descriptor Parent WebLogic CMP/RDBMS descriptor.
 * @param element    JDOM element for the relation.
 */
public abstract WeblogicRdbmsRelationElement createRdbmsRelationElement( WeblogicCmpRdbmsDescriptor descriptor, Element element );

}
