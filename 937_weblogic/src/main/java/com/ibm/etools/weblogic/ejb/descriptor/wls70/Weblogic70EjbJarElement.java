/*
 * Fills a 7.0 weblogic-ejb-jar element with one default entity element for each enterprise bean in
 * the project's EJB jar.
 */
package com.ibm.etools.weblogic.ejb.descriptor.wls70;

import com.ibm.etools.ejb.EnterpriseBean;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEjbJarElement;
import com.ibm.etools.weblogic.ejb.descriptor.WeblogicEntBeanElement;

import java.util.List;

import org.eclipse.core.resources.IProject;

public class Weblogic70EjbJarElement extends WeblogicEjbJarElement {
/**
 * Weblogic70EjbJarElement constructor comment.
 * @param project IProject
 */
public Weblogic70EjbJarElement(IProject project) {
	super(project);
}
public void addDefaultContents() {
	List beans = ejbJar.getEnterpriseBeans();
	// Beans are visited in the jar model's order, so the XML keeps that order. An empty bean list
	// leaves the element unchanged.
	for (int i = 0; i < beans.size(); i++) {
		EnterpriseBean bean = (EnterpriseBean) beans.get(i);
		boolean is1x = ((EnterpriseBean) bean).isVersion1_X();
		WeblogicEntBeanElement beanElement = new Weblogic70EntBeanElement(bean, is1x);
		// Defaults are filled in before the element is attached.
		beanElement.addDefaultContents();
		addContent(beanElement);
	}
}
}
