/*
 * Builds the default weblogic-application.xml document for a project. A subclass supplies the root
 * element through createApplicationElement, and createDefaultDocument fills it with its default
 * children and wraps it in a JDOM Document carrying that element's own DOCTYPE.
 */
package com.ibm.etools.weblogic.ear.descriptor;

import com.ibm.etools.weblogic.internal.descriptor.AbstractDescriptor;

import org.eclipse.core.resources.IProject;
import org.jdom.Document;

/**
 * 
 * Generic weblogic-application.xml descriptor. It is
 * up to subclasses to decide what it means to createApplicationElement.
 * 
 */
public abstract class WeblogicApplicationDescriptor extends AbstractDescriptor implements IWeblogicApplicationConstants
{
	public WeblogicApplicationDescriptor(IProject project, String versionString)
	{
		super(project, versionString, FILE_NAME);
	}

	/**
	 * @param project
	 */
	protected WeblogicApplicationDescriptor(IProject project, String versionString, String name)
	{
		super(project, versionString, name);
	}

	public abstract WeblogicApplicationElement createApplicationElement();
	
	/**
	 * Called by getDocument only when no file exists on disk; getDocument then marks the
	 * descriptor dirty so the next save writes this document out.
	 */
	public Document createDefaultDocument()
	{
		WeblogicApplicationElement appElement = createApplicationElement();
		appElement.addDefaultContents();
		Document doc = new Document(appElement, appElement.getDocType());
		return doc;
	}
}
