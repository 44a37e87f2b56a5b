package com.ibm.etools.sca.internal.core.platform.extensions;

import com.ibm.etools.sca.internal.core.platform.IPlatformObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A platform extension provides model objects that can be used as extensions to the SCA model. A well-formed platform
 * extension instance has a unique ID, a name, a description, and an extensibility element name, namespace, model class
 * name, factory, and callback class (optional). The factory and callback classes are instantiated when externally when
 * requested.
 */
public interface IPlatformExtension extends IPlatformObject {

	/**
	 * @return The human readable name of the platform extension.
	 * <p>
	 */
	public String getName();

	/**
	 * @return The human readable description of the platform extension.
	 * <p>
	 */
	public String getDescription();

	/**
	 * @return The name of the extensibility element represented by the platform extension.
	 * <p>
	 */
	public String getElementName();

	/**
	 * @return The namespace of the extensibility element represented by the platform extension.
	 * <p>
	 */
	public String getNamespaceURI();

	/**
	 * @return The model prefix of the platform extension.
	 * <p>
	 */
	public String getModelPrefix();
	
	/**
	 * @return The model URI of the platform extension.
	 * <p>
	 */
	public String getModelURI();
	
	/**
	 * @return The name of the model class represented by the platform extension.
	 * <p>
	 */
	public String getModelClassName();
	
	/**
	 * @return An implementation of the IModelExtensionFactory interface which can be used to create the model class 
	 * represented by this platform extension.
	 * <p>
	 */
	public IModelExtensionFactory getFactory();

	/**
	 * @return The URL for the small icon.
	 */
	public String getSmallIconURL();
	
	/**
	 * Called by the platform when this platform extension is installed on an SCA content.
	 * <p>
	 * If there is no platorm extension event handler for this extension, the method does nothing.
	 */
	public void configureOn(IProject project, IProgressMonitor progressMonitor) throws CoreException;
}
