/*
 * Root element of the bean deployment descriptor; on construction it stores the project's EJB jar
 * model in ejbJar for subclasses to build content from.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.ejb.EJBJar;
import com.ibm.etools.ejb.ejbproject.EJBNatureRuntime;
import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

import org.eclipse.core.resources.IProject;

public abstract class WeblogicEjbJarElement
	extends AbstractElement
	implements IWeblogicEjbJarConstants {

	protected EJBJar ejbJar;

	public WeblogicEjbJarElement(IProject project) {
		super(WEBLOGIC_EJB_JAR);
		ejbJar = EJBNatureRuntime.getRuntime(project).getEJBJar();
	}

}
