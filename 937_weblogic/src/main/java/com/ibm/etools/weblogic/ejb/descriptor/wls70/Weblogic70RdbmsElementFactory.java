/*
 * A singleton factory that builds WebLogic 7.0 RDBMS descriptor elements for jars, beans and
 * relations, each from either an EJB model object or a parsed JDOM element. Jar and relation
 * elements are always the 7.0 kinds. Bean creation checks the source first: a bean from an EJB 1.1
 * jar, or an element whose document declares the WebLogic 6.0.0 EJB 1.1 RDBMS DTD, is handed to
 * the 6.1 factory, and every other bean becomes a 7.0 element. The 7.0 jar and relation element
 * classes return this same shared instance from getElementFactory.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.weblogic.ejb.descriptor.IWeblogicCmpRdbmsConstants;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsJarElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;
import com.ibm.etools.weblogic.ejb.descriptor.wls61.Weblogic61RdbmsElementFactory;

import org.jdom.DocType;
import org.jdom.Element;

/**
 * Factory for creating Weblogic 7.0 RDBMS elements.
 */
public class Weblogic70RdbmsElementFactory extends WeblogicRdbmsElementFactory implements IWeblogicCmpRdbmsConstants {

	// cached instance
	private static Weblogic70RdbmsElementFactory instance = new Weblogic70RdbmsElementFactory();

	// private constructor to disable explicit instantiation
	private Weblogic70RdbmsElementFactory() {
		// Being private, this constructor runs only once, when the static field is initialised, so
		// every caller shares that one instance.
		super();
	}
	
	/**
	 * @see WeblogicRdbmsElementFactory#createRdbmsJarElement(WeblogicCmpRdbmsDescriptor, EJBJar)
	 */
	public WeblogicRdbmsJarElement createRdbmsJarElement(WeblogicCmpRdbmsDescriptor descriptor, EJBJar jar) {
		return new Weblogic70RdbmsJarElement(descriptor, jar);
	}

	/**
	 * @see WeblogicRdbmsElementFactory#createRdbmsJarElement(WeblogicCmpRdbmsDescriptor, Element)
	 */
	public WeblogicRdbmsJarElement createRdbmsJarElement(WeblogicCmpRdbmsDescriptor descriptor, Element element) {
		return new Weblogic70RdbmsJarElement(descriptor, element);
	}

	/**
	 * @see WeblogicRdbmsElementFactory#createRdbmsBeanElement(WeblogicCmpRdbmsDescriptor, ContainerManagedEntity)
	 */
	public WeblogicRdbmsBeanElement createRdbmsBeanElement(WeblogicCmpRdbmsDescriptor descriptor, ContainerManagedEntity bean) {
		// The cast needs the ContainerManagedEntity to also be an EnterpriseBean, or it throws
		// ClassCastException; the jar's descriptor version then chooses between the 6.1 and 7.0
		// bean element.
		if (((EnterpriseBean)bean).getEjbJar().isVersion1_1Descriptor())
			return Weblogic61RdbmsElementFactory.getInstance().createRdbmsBeanElement(descriptor, bean);
		else
			return new Weblogic70RdbmsBeanElement(descriptor, bean);
	}
	
	/**
	 * @see WeblogicRdbmsElementFactory#createRdbmsBeanElement(WeblogicCmpRdbmsDescriptor, Element)
	 */
	public WeblogicRdbmsBeanElement createRdbmsBeanElement(WeblogicCmpRdbmsDescriptor descriptor, Element element) {
		// The element must belong to a document, because a detached JDOM element has no document
		// to ask for a DocType.
		DocType docType = element.getDocument().getDocType();
		// A document with no DocType, or with any other public ID, gets a 7.0 bean element; only
		// this exact 6.0.0 EJB 1.1 ID is routed to the 6.1 factory.
		if (docType != null && docType.getPublicID().equals("-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB 1.1 RDBMS Persistence//EN"))
			return Weblogic61RdbmsElementFactory.getInstance().createRdbmsBeanElement(descriptor, element, true);
		else
			return new Weblogic70RdbmsBeanElement(descriptor, element);
	}
	
	/**
	 * @see WeblogicRdbmsElementFactory#createRdbmsRelationElement(WeblogicCmpRdbmsDescriptor, EJBRelation)
	 */	
	public WeblogicRdbmsRelationElement createRdbmsRelationElement(WeblogicCmpRdbmsDescriptor descriptor, EJBRelation relation) {
		// Unlike beans, relations get no version check and are always built as 7.0 elements.
		return new Weblogic70RdbmsRelationElement(descriptor, relation);
	}
	
	/**
	 * @see WeblogicRdbmsElementFactory#createRdbmsRelationElement(WeblogicCmpRdbmsDescriptor, Element)
	 */	
	public WeblogicRdbmsRelationElement createRdbmsRelationElement(WeblogicCmpRdbmsDescriptor descriptor, Element element) {
		return new Weblogic70RdbmsRelationElement(descriptor, element);
	}
		
	/**
	 * Returns the cached instance.
	 * 
	 * @return the cached instance
	 */
	public static Weblogic70RdbmsElementFactory getInstance() {
		// The instance is created eagerly when the class loads, so this needs no locking and never
		// returns null.
		return instance;	}

}
