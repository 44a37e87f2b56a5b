package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsJarElement;

import org.jdom.Element;

/**
 * Weblogic 7.0 RDBMS descriptor element.
 */
public class Weblogic70RdbmsJarElement extends WeblogicRdbmsJarElement {

	/**
	 * Constructor for Weblogic70RdbmsJarElement.
	 * 
	 * @param descriptor the parent descriptor
	 * @param ejbJar the corresponding EJBJar
	 */
	public Weblogic70RdbmsJarElement(WeblogicCmpRdbmsDescriptor descriptor, EJBJar ejbJar) {
		super(descriptor, ejbJar);
	}
	
	/**
	 * Constructor for Weblogic70RdbmsJarElement.
	 * 
	 * @param descriptor the parent descriptor
	 * @param element the corresponding element
	 */
	public Weblogic70RdbmsJarElement(WeblogicCmpRdbmsDescriptor descriptor, Element element) {
		super(descriptor, element);
	}

	/**
	 * @see WeblogicRdbmsJarElement#getElementFactory()
	 */
	protected WeblogicRdbmsElementFactory getElementFactory() {
		// Child elements built from this jar element come from the 7.0 factory, which may still
		// hand back 6.1 bean elements for EJB 1.1 content.
		return Weblogic70RdbmsElementFactory.getInstance();
	}

}
