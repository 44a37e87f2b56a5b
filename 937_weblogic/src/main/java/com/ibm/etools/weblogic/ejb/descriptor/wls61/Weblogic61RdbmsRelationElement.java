/*
 * The relation element of the 6.1 RDBMS descriptor, built from an EJB relation or existing XML; it
 * fixes the path to its column map and supplies the 6.1 factory.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.ejb.EJBRelation;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicCmpRdbmsDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsElementFactory;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicRdbmsRelationElement;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.Element;

public class Weblogic61RdbmsRelationElement extends WeblogicRdbmsRelationElement {
public Weblogic61RdbmsRelationElement(WeblogicCmpRdbmsDescriptor desc, EJBRelation rel) {
	super(desc, rel);
}
public Weblogic61RdbmsRelationElement(WeblogicCmpRdbmsDescriptor desc, Element element) {
	super(desc, element);
}
public org.eclipse.core.runtime.IPath getRelativeColumnMapPath() {
	// A single-segment relative path holding only the tag name column-map.
	return new Path("column-map"); 
}
protected WeblogicRdbmsElementFactory getElementFactory() {
	return Weblogic61RdbmsElementFactory.getInstance();
}
}
