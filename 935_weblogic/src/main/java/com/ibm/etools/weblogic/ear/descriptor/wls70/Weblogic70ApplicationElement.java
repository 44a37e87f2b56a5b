package com.ibm.etools.weblogic.ear.descriptor.wls70;

import com.ibm.etools.weblogic.ear.descriptor.WeblogicApplicationElement;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

/**
 * An implementation of a weblogic-application.xml element for WebLogic 7.0, or wls70, version.
 */
public class Weblogic70ApplicationElement extends WeblogicApplicationElement
{

	/**
	 * @param project
	 */
	public Weblogic70ApplicationElement(IProject project)
	{
		super(project);
	}

	public DocType getDocType()
	{
		// The root name from getName() becomes the doctype name, paired with the 7.0 public id and
		// DTD location.
		return new DocType(getName(), WEBLOGIC_APP_70_PUBLIC, WEBLOGIC_APP_70_DTD);
	}

}
