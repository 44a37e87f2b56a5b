/*
 * Saves a model object supplied by a subclass as an EMF resource in the workspace. store() first
 * checks that the name and folder are not empty. It then gets the project's resource set through
 * WorkbenchResourceHelper and asks the subclass for the URI string (getFullName) and the root
 * object (getRootEObject). The root object goes into an existing or new resource for that URI,
 * which is added to the set and saved. Because the update rule starts as "NUD", load() does
 * nothing.
 */
package com.ibm.etools.jef.builder.xsd;

import com.ibm.etools.jef.engine.JefException;
import com.ibm.etools.jef.engine.JefPlugin;
import com.ibm.etools.jef.engine.ManagedBuilder;
import com.ibm.etools.jef.engine.Visitor;
import com.ibm.etools.jef.engine.VisitorContext;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.osgi.framework.Bundle;

/**
 * This abstract class support EMF based File save
 * 
 */
public abstract class EMFBuilder implements ManagedBuilder 
{
	public static final String copyright = "(c) Copyright Example Vendor 2002, 2003, 2004.";
	//for msg
	static final Bundle XSD_RESOURCE = JefPlugin.getDefault().getBundle();
	
	protected String name;
	protected String projectName;
	protected String folderName;
	protected String description = null;

	protected String updateRule;
	protected VisitorContext visitorContext = null;

	//  Warn file gen if file exists.
	protected boolean warningIfExist = true;

	/**
	 * The update rule starts as "NUD". Callers can change it afterwards through setUpdateRule.
	 */
	public EMFBuilder(String projectName, String folderName, String name)
	{
		setName(name);
		setProjectName(projectName);
		setFolderName(folderName);
		setUpdateRule("NUD");
	}

	private void setName(String name)
	{
		this.name = name;
	}
	private void setProjectName(String projectName)
	{
		this.projectName = projectName;
	}
	private void setFolderName(String folderName)
	{
		this.folderName = folderName;
	}
	public final String getDescription() {
		return description;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public String getName() {
		return name;
	}
	/**
	 * The id is only the bare name, so two builders with the same name but different projects or
	 * folders get equal ids.
	 */
	public final Object objectId() {
		return getName();
	}

	public String getUpdateRule() {
		return updateRule;
	}
	public void setUpdateRule(String updateRule) {
		this.updateRule = updateRule;
	}
	public VisitorContext getVisitorContext() {
		return visitorContext;
	}
	public void setVisitorContext(VisitorContext context) {
		visitorContext = context;
	}	
	public boolean getWarningIfExist() {
		return warningIfExist;
	}
 	public void setWarningIfExist(boolean warningIfExist) {
 		this.warningIfExist=warningIfExist;
 	}
 	public final boolean hasReconciliation() {
		return false;
	}
	public void load() throws JefException{
		//do nothing, no need to load, it always "NUD"
	}
	/**
	 * checkFile runs first so that an empty name or folder is reported before any resource is
	 * created.
	 */
	public void store() throws JefException {
		checkFile();
		Resource resource = createEMFResource(getName());
		saveResource(resource);
	}
	
	/**
	 * name and folderName must not be null. length() on a null value throws NullPointerException
	 * before any error message is raised.
	 */
	private void checkFile() throws JefException	{
		if (name.length() == 0) {
			Visitor.raiseError("MsgBaseName", getName(), folderName, XSD_RESOURCE, null);
		}
		if (folderName.length() == 0) {
			Visitor.raiseError("MsgDirectory", getName(), folderName, XSD_RESOURCE, null);
		}
	}
	
	private static ResourceSet getResourceSet(IProject proj)
	{
		return WorkbenchResourceHelper.getResourceSet(proj);
	}

	protected Resource createResource(EObject input, String uriString, ResourceSet set)
	{
		// If the set already holds a resource for this URI, input is appended to that resource's
		// existing contents and does not replace them.
		Resource res = WorkbenchResourceHelper.getExistingOrCreateResource(URI.createURI(uriString), set);		
		res.getContents().add(input);
		return res;
	}
	
	public abstract String getFullName();
	
	protected abstract EObject getRootEObject();
	private Resource createEMFResource(String name)
	 {
		// projectName picks the project whose resource set is used. The resource URI itself comes
		// only from getFullName.
		IProject proj = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		ResourceSet resourceSet = getResourceSet(proj);
		String fullName = getFullName();
		EList resources = resourceSet.getResources();
		EObject ourRootObject = getRootEObject();
		Resource res = createResource(ourRootObject,fullName, resourceSet);
		resources.add(res);
		return res;
	}


	/**
	 * save(null) saves with default options. Any exception is printed to System.err and swallowed,
	 * so store() returns normally even when the file was not written.
	 */
	private void saveResource(Resource oresource) {
		// Save the contents of the resource to the file system.
		try	{
			oresource.save(null);
		}
		catch (Exception e)	{
			e.printStackTrace(System.err);
		}
	}

}
