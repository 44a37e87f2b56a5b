/*
 * Builds the 6.1 jar element for a project and can fill it with one default child for each
 * enterprise bean in the jar.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls61;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEjbJarElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEntBeanElement;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.jdom.Element;

public class Weblogic61EjbJarElement extends WeblogicEjbJarElement {
	public Weblogic61EjbJarElement(IProject project) {
		super(project);
	}

	public void addDefaultContents() {

		List enterpriseBeans = ejbJar.getEnterpriseBeans();
		for (int i = 0; i < enterpriseBeans.size(); i++) {
			EnterpriseBean bean = (EnterpriseBean) enterpriseBeans.get(i);
			WeblogicEntBeanElement enterpriseBeanElement = new Weblogic61EntBeanElement(bean, bean.isVersion1_X());
			// Each child is filled in before it is appended, in the order getEnterpriseBeans
			// returns; an empty bean list leaves this element unchanged.
			enterpriseBeanElement.addDefaultContents(); // stuff added per EJB
			((Element) this).addContent(enterpriseBeanElement);
		}

	}
}
