package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

/**
 * Weblogic 7.0 RDBMS descriptor element.
 */
public class Weblogic70RdbmsRelationElement extends WeblogicRdbmsRelationElement {

	/**
	 * Constructor for Weblogic70RdbmsRelationElement.
	 * 
	 * @param descriptor the parent descriptor
	 * @param relation the corresponding EJBRelation
	 */
	public Weblogic70RdbmsRelationElement(WeblogicCmpRdbmsDescriptor descriptor, EJBRelation relation) {
		super(descriptor, relation);
	}

	/**
	 * Constructor for Weblogic70RdbmsRelationElement.
	 * 
	 * @param descriptor the parent descriptor
	 * @param element the element
	 */
	public Weblogic70RdbmsRelationElement(WeblogicCmpRdbmsDescriptor descriptor, Element element) {
		super(descriptor, element);
	}
	
	/**
	 * @see WeblogicRdbmsRelationElement#getRelativeColumnMapPath()
	 */
	public IPath getRelativeColumnMapPath() {
		// In 7.0 descriptors column-map sits under relationship-role-map, giving the relative path
		// relationship-role-map/column-map.
		return new Path("relationship-role-map").append("column-map");
	}

	/**
	 * @see WeblogicRdbmsRelationElement#getElementFactory()
	 */
	protected WeblogicRdbmsElementFactory getElementFactory() {
		// Relation children are created by the 7.0 factory, matching the jar element.
		return Weblogic70RdbmsElementFactory.getInstance();
	}

}
