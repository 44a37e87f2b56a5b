/*
 * Own gap (the validation framework's workbench helper, held by no part): written for 1019_util's
 * WASV5ConfigHelper, with the members its callers use.
 */
package com.ibm.etools.validate;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IAdaptable;

/**
 * The validator's view of the workbench: the project being validated and the models a validator
 * asks for by symbolic name, each loaded by a no-argument method of the helper registered for that
 * name.
 */
public abstract class AWorkbenchHelper {

	private final Map modelMethods = new HashMap();

	private IProject project;

	public AWorkbenchHelper() {
		super();
	}

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	/** Binds a symbolic model name to the name of this helper's public no-argument method that loads it. */
	public void registerModel(String symbolicName, String methodName) {
		modelMethods.put(symbolicName, methodName);
	}

	/** Loads the model registered under the name; null when none is registered or its method fails. */
	public Object loadModel(String symbolicName) {
		String methodName = (String) modelMethods.get(symbolicName);
		if (methodName == null)
			return null;
		try {
			Method method = getClass().getMethod(methodName, new Class[0]);
			return method.invoke(this, new Object[0]);
		} catch (Exception e) {
			return null;
		}
	}

	/** The text that names the object in a message: the resource's full path, else the object's text. */
	public String getDescription(Object object) {
		if (object == null)
			return ""; //$NON-NLS-1$
		IResource resource = getResource(object);
		if (resource != null)
			return resource.getFullPath().toString();
		return object.toString();
	}

	/** The file the object is, or adapts to; null otherwise. */
	public IFile getFile(Object object) {
		if (object instanceof IFile)
			return (IFile) object;
		if (object instanceof IAdaptable)
			return (IFile) ((IAdaptable) object).getAdapter(IFile.class);
		return null;
	}

	/** The resource the object is, else the file it stands for, else the project being validated. */
	public IResource getResource(Object object) {
		if (object instanceof IResource)
			return (IResource) object;
		IFile file = getFile(object);
		if (file != null)
			return file;
		return project;
	}

	/** The resource's workspace path as a portable string (the name validation messages use); null for no resource. */
	public String getPortableName(IResource resource) {
		return resource == null ? null : resource.getFullPath().toString();
	}
}
