/*
 * A project's WebLogic 7.0 weblogic-ejb-jar descriptor, with a fixed 7.0 DOCTYPE. It creates the
 * 7.0 jar and entity-bean elements and passes each bean its own EJB 1.x flag.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEjbJarElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEntBeanElement;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

public class Weblogic70EJBJarDescriptor extends WeblogicEJBJarDescriptor {

public Weblogic70EJBJarDescriptor(IProject project) {
	super(project, "wls70"); //$NON-NLS-1$
}
public DocType getDocType() {
	// Unlike the RDBMS descriptor, the DOCTYPE here does not depend on the jar version.
	return new DocType("weblogic-ejb-jar", "-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN", //$NON-NLS-1$ //$NON-NLS-2$
		"http://www.bea.com/servers/wls700/dtd/weblogic-ejb-jar.dtd"); //$NON-NLS-1$
}
public WeblogicEjbJarElement createEjbJarElement() {
	return new Weblogic70EjbJarElement(getProject());
}
public WeblogicEntBeanElement createEntBeanElement(EnterpriseBean bean) {
	// The flag comes from the bean itself, so 1.x and later beans can share one jar.
	boolean is1x = ((EnterpriseBean) bean).isVersion1_X();
	return new Weblogic70EntBeanElement(bean, is1x);
}
}
