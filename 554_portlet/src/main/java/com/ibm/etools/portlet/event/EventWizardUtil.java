/*
 * Holds the shared state of an event wizard: the module, the selected portlet's id and display
 * name, and an optional DOM model. Setting a default portlet fills in the id and name through a
 * fresh EventStdPortletEnabler. It can also name the project's Java source folder.
 */
package com.ibm.etools.portlet.event;

import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class EventWizardUtil {
	/**
	 * Replaced each time getEventPortletEnabler is called.
	 */
	private EventStdPortletEnabler fEnabler;
	private IVirtualComponent fModule;
	private IDOMModel fModel;
	private String fPortletId;
	private String fPortletName;
	public EventWizardUtil(IVirtualComponent module)
	{
		fModule= module;
	}

	/**
	 * Creates a new enabler on every call rather than reusing the previous one.
	 */
	public EventStdPortletEnabler getEventPortletEnabler()
	{
		fEnabler = new EventStdPortletEnabler(fModule);
		return fEnabler;
	}
	public IVirtualComponent getModule()
	{
		return fModule;
	}
	
	public String getPortletId()
	{
		return fPortletId;
		
	}
	
	public void setPortletId(String portletId)
	{
		fPortletId = portletId;
	}

	public String getPortletName()
	{
		return fPortletName;
	}
	
	/**
	 * Inputs that are not PortletType, null included, are ignored, and the stored id and name are
	 * left as they were.
	 */
	public void setDefaultPortlet(
			EObject defaultPortlet) {
		if (defaultPortlet instanceof PortletType)
			setDefaultPortlet((PortletType)defaultPortlet);
	}

	/**
	 * Stores the portlet id and its display name, chosen by the enabler's language rules.
	 */
	public void setDefaultPortlet(
			PortletType defaultPortlet) {
		if (defaultPortlet != null) {
			EventStdPortletEnabler provider = getEventPortletEnabler();
			fPortletId = Portlet20Util.getPortletId(defaultPortlet);
			fPortletName = provider.getPortletName(defaultPortlet);
		}

	}
	/**
	 * Returns the name of the first source container's folder; a JavaModelException gives "src"
	 * instead.
	 */
	public String getJavaSourceFolder(IProject project)
	{
		IContainer targetRootFolder = null;
		try {
			targetRootFolder = (IFolder) J2EEProjectUtilities.getSourceContainers(project)[0].getUnderlyingResource();
		} catch (JavaModelException e) {
			return "src"; //$NON-NLS-1$
		}
		return targetRootFolder.getName();
		
	}
	/**
	 * The DOM model is stored for later callers and is not used in this class.
	 */
	public void setIDOMModel(IDOMModel model) {
		fModel = model;
	}

	public IDOMModel getIDOMModel() {
		return fModel;
	}

}
