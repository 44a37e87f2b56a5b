/*
 * Builds the WebLogic 6.1 variants of the RDBMS jar, bean and relation elements as one shared
 * singleton. Each element can be built from an EJB model object or wrap an existing JDOM element.
 * For a bean read from XML, it learns whether the descriptor is EJB 1.1 from the document's
 * DOCTYPE public ID.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.ejb.ContainerManagedEntity;
import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.weblogic.ejb.descriptor.IWeblogicCmpRdbmsConstants;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsBeanElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsJarElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;

import org.jdom.DocType;
import org.jdom.Element;

public class Weblogic61RdbmsElementFactory extends WeblogicRdbmsElementFactory implements IWeblogicCmpRdbmsConstants {

	/**
	 * Created when the class loads; with the private constructor, getInstance always hands back
	 * this one object.
	 */
	private static Weblogic61RdbmsElementFactory instance = new Weblogic61RdbmsElementFactory();
/**
 * Weblogic61RdbmsElementFactory constructor.
 */
private Weblogic61RdbmsElementFactory() {
	super();
}
public WeblogicRdbmsJarElement createRdbmsJarElement(WeblogicCmpRdbmsDescriptor desc, EJBJar ejbJar) {
	return new Weblogic61RdbmsJarElement(desc, ejbJar);
}
public WeblogicRdbmsJarElement createRdbmsJarElement(WeblogicCmpRdbmsDescriptor desc, Element element) {
	return new Weblogic61RdbmsJarElement(desc, element);
}
public WeblogicRdbmsBeanElement createRdbmsBeanElement(WeblogicCmpRdbmsDescriptor desc, ContainerManagedEntity entity) {
	return new Weblogic61RdbmsBeanElement(desc, entity);
}
public WeblogicRdbmsBeanElement createRdbmsBeanElement(WeblogicCmpRdbmsDescriptor desc, Element element) {
	// The version comes from the owning document's DOCTYPE. A missing DOCTYPE or a missing public
	// ID counts as not 1.x.
	DocType docType  = element.getDocument().getDocType();
	String is1x = docType == null ? null : docType.getPublicID(); 
	// Only this exact 6.0.0 EJB 1.1 public ID gives true. The 7.0.0 ID written by
	// Weblogic70CmpRdbmsDescriptor gives false.
	boolean isVersion1x = is1x == null ? false : is1x.equals("-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB 1.1 RDBMS Persistence//EN");
	return new Weblogic61RdbmsBeanElement(desc, element, isVersion1x);
}
/**
 * Used when the caller already knows the version, so the DOCTYPE is not read.
 */
public WeblogicRdbmsBeanElement createRdbmsBeanElement(WeblogicCmpRdbmsDescriptor desc, Element element, boolean is1x) {
	return new Weblogic61RdbmsBeanElement(desc, element, is1x);
}
public WeblogicRdbmsRelationElement createRdbmsRelationElement(WeblogicCmpRdbmsDescriptor desc, EJBRelation rel) {
	return new Weblogic61RdbmsRelationElement(desc, rel);
}
public WeblogicRdbmsRelationElement createRdbmsRelationElement(WeblogicCmpRdbmsDescriptor desc, Element element) {
	return new Weblogic61RdbmsRelationElement(desc, element);
}
/**
 * The single shared factory used by all the 6.1 element classes.
 */
public static Weblogic61RdbmsElementFactory getInstance() {
	return instance;
}
}
