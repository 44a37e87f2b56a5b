/*
 * The jar-level element of the 6.1 RDBMS descriptor, built from the EJB jar model or from existing
 * XML; beyond the base class it only supplies the 6.1 factory.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsJarElement;

import org.jdom.Element;

public class Weblogic61RdbmsJarElement extends WeblogicRdbmsJarElement {

public Weblogic61RdbmsJarElement(WeblogicCmpRdbmsDescriptor desc, EJBJar ejbJar){
	super(desc, ejbJar);
}

public Weblogic61RdbmsJarElement(WeblogicCmpRdbmsDescriptor desc, Element element){
	super(desc, element);
}

/**
 * Hands the base class the shared 6.1 factory singleton.
 */
protected WeblogicRdbmsElementFactory getElementFactory() {
	return Weblogic61RdbmsElementFactory.getInstance();
}
}
