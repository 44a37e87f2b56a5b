/*
 * WebLogic 7.0 descriptor. Its version string "wls70" also serves as the output folder, so the
 * file resolves to wls70/weblogic-application.xml in the project, with a root element that carries
 * the 7.0 DOCTYPE.
 */
package com.ibm.etools.weblogic.ear.descriptor.wls70;

import com.ibm.etools.weblogic.ear.descriptor.WeblogicApplicationDescriptor;
import com.ibm.etools.weblogic.ear.descriptor.WeblogicApplicationElement;

import org.eclipse.core.resources.IProject;

/**
 * A WebLogic Application Descriptor of type 7.0, or "wls70".
 */
public class Weblogic70ApplicationDescriptor extends WeblogicApplicationDescriptor
{
	public Weblogic70ApplicationDescriptor(IProject project)
	{
		super(project, "wls70");
	}

	public WeblogicApplicationElement createApplicationElement()
	{
		return new Weblogic70ApplicationElement(getProject());
	}


}
