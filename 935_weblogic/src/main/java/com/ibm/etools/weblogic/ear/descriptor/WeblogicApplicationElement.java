/*
 * Root weblogic-application element whose default children are ejb, xml (holding a nested
 * parser-factory) and security, added in that order. Subclasses supply the DOCTYPE for their
 * server version.
 */
package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.ear.earproject.EAREditModel;
import com.ibm.etools.weblogic.internal.descriptor.AbstractElement;

import org.eclipse.core.resources.IProject;
import org.jdom.DocType;

/**
 * Generic implementation of the necessary structure
 * within a weblogic-application.xml document
 */
public abstract class WeblogicApplicationElement extends AbstractElement implements IWeblogicApplicationConstants
{
	protected EAREditModel earModel;
	public WeblogicApplicationElement(IProject project)
	{
		super(WEBLOGIC_APPLICATION);
	}
	/**
	 * Read by the descriptor's createDefaultDocument when it wraps this element in a Document.
	 */
	public abstract DocType getDocType();
	public void addDefaultContents()
	{
		addContent(new WeblogicEJBElement());
		addContent(new WeblogicXMLElement());
		addContent(new WeblogicSecurityElement());
	}
}
