/*
 * Supplies the 6.1 variant of the EJB jar descriptor: its DocType, plus factories that build the
 * jar element and the per-bean elements from the 6.1 classes.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEJBJarDescriptor;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEjbJarElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEntBeanElement;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

public class Weblogic61EJBJarDescriptor extends WeblogicEJBJarDescriptor {
	public Weblogic61EJBJarDescriptor(IProject project) {
		super(project, "wls61");
	}

	public DocType getDocType() {
		String name = "weblogic-ejb-jar";
		String publicID = "-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN";
		String systemID = "http://www.bea.com/servers/wls600/dtd/weblogic-ejb-jar.dtd";

		return new DocType(name, publicID, systemID);
	}

	public WeblogicEjbJarElement createEjbJarElement() {
		return new Weblogic61EjbJarElement(getProject());
	}

	/**
	 * The bean's own version flag is passed along so the bean element can choose the 1.x or the
	 * later persistence settings for that bean.
	 */
	public WeblogicEntBeanElement createEntBeanElement(EnterpriseBean bean) {
		boolean isVersion1X = bean.isVersion1_X();
		return new Weblogic61EntBeanElement(bean, isVersion1X);
	}
}
