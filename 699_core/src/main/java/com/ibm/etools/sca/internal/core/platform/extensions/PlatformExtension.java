/*
 * Holds a platform extension's descriptive fields, which are filled through setters after
 * construction with an ID. It also creates the model factory lazily from the model configuration
 * element. isValid checks that the required fields and the model element are present before the
 * extension is used. configureOn creates a handler from the optional handler element and passes it
 * a CONFIGURE event. The shown subclasses only add a constructor.
 */
package com.ibm.etools.sca.internal.core.platform.extensions;

import com.ibm.etools.sca.internal.core.Activator;
import com.ibm.etools.sca.internal.core.Trace;
import com.ibm.etools.sca.internal.core.platform.PlatformObject;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A JavaBean-style implementation of IPlatformExtension.
 * <p>
 */
public abstract class PlatformExtension extends PlatformObject implements IPlatformExtension {

	private String name;
	private String description;
	private String elementName;
	private String namespaceURI;
	private String modelPrefix;
	private String modelURI;
	private String modelClassName;
	private IModelExtensionFactory factory;
	/**
	 * Source of the factory, through its "factory" attribute. isValid requires it, and getFactory
	 * reads it without a null check.
	 */
	private IConfigurationElement modelConfigurationElement;
	/**
	 * Optional. When null, configureOn does nothing and toString reports the listener class as
	 * null.
	 */
	private IConfigurationElement handlerConfigurationElement;
	private String smallIconURL;

	public PlatformExtension(String id) {
		super(id);
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getElementName() {
		return elementName;
	}

	public String getNamespaceURI() {
		return namespaceURI;
	}

	public String getModelPrefix() {
		return modelPrefix;
	}
	
	public String getModelURI() {
		return modelURI;
	}
	
	public String getModelClassName() {
		return modelClassName;
	}
	
	/**
	 * Synchronized, so concurrent first calls create one factory. If creation throws, the error is
	 * only traced and null is returned. The field then stays null, so the next call tries again.
	 */
	public synchronized IModelExtensionFactory getFactory() {
		if (this.factory == null) {
			try {
				factory = (IModelExtensionFactory) modelConfigurationElement.createExecutableExtension("factory");
			} catch (CoreException e) {
				if (Trace.MODEL) {
					Activator.getTrace().trace(null, "Couldn't create IModelExtensionFactory", e);
				}
			}
		}
		return factory;
	}
	
	public String getSmallIconURL() {
		return smallIconURL;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setDescription(String description) {
	this.description = description;
	}
	
	public void setElementName(String elementName) {
		this.elementName = elementName;
	}
	
	public void setNamespaceURI(String namespaceURI) {
		this.namespaceURI = namespaceURI;
	}
	
	public void setModelPrefix(String modelPrefix) {
		this.modelPrefix = modelPrefix;
	}
	
	public void setModelURI(String modelURI) {
		this.modelURI = modelURI;
	}
	
	public void setModelClassName(String modelClassName) {
		this.modelClassName = modelClassName;
	}
	
	public void setModelConfigurationElement(IConfigurationElement element) {
		this.modelConfigurationElement = element;
	}
	
	public void setHandlerConfigurationElement(IConfigurationElement element) {
		this.handlerConfigurationElement = element;
	}
	
	public void setSmallIconURL(String smallIconURL) {
		this.smallIconURL = smallIconURL;
	}
	
	/**
	 * Description, handler element, small icon and factory are optional. For the rest, an empty
	 * string counts as missing just like null. For example, modelPrefix "" makes the extension
	 * invalid.
	 */
	public boolean isValid() {
		if (name == null || name.isEmpty()) return false;
		if (elementName == null || elementName.isEmpty()) return false;
		if (elementName == null || namespaceURI == null) return false;
		if (elementName.isEmpty() || namespaceURI.isEmpty()) return false;
		if (modelPrefix == null || modelPrefix.isEmpty()) return false;
		if (modelURI == null || modelURI.isEmpty()) return false;
		if (modelClassName == null || modelClassName.isEmpty()) return false;
		if (modelConfigurationElement == null) return false;
		return true;
	}
	
	public void configureOn(IProject project, IProgressMonitor progressMonitor) throws CoreException {
		if (handlerConfigurationElement == null) {
			return;
		}
		// A new handler instance is created from the "class" attribute on every call and is not
		// cached. A CoreException from creating it, or from handle, goes to the caller.
		final IPlatformExtensionEventHandler handler = 
			(IPlatformExtensionEventHandler) handlerConfigurationElement.createExecutableExtension("class");
		
		final PlatformExtensionEvent event =
			new PlatformExtensionEvent(IPlatformExtensionEvent.Kind.CONFIGURE, this, project);
		
		handler.handle(event, progressMonitor);
	}
	
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		// Uses the platform line separator so each field prints on its own line.
		final String NEW_LINE = System.getProperty("line.separator"); //$NON-NLS-1$
		buffer.append(NEW_LINE);
		buffer.append(getClass().getName());
		buffer.append(NEW_LINE);
		buffer.append("ID = "); //$NON-NLS-1$
		buffer.append(super.toString());
		buffer.append(NEW_LINE);
		buffer.append("name = "); //$NON-NLS-1$
		buffer.append(getName());
		buffer.append(NEW_LINE);
		buffer.append("description = "); //$NON-NLS-1$
		buffer.append(getDescription());
		buffer.append(NEW_LINE);
		buffer.append("element name = "); //$NON-NLS-1$
		buffer.append(getElementName());
		buffer.append(NEW_LINE);
		buffer.append("element namespace = "); //$NON-NLS-1$
		buffer.append(getNamespaceURI());
		buffer.append(NEW_LINE);
		buffer.append("model package prefix = "); //$NON-NLS-1$
		buffer.append(getModelPrefix());
		buffer.append(NEW_LINE);
		buffer.append("model package URI = "); //$NON-NLS-1$
		buffer.append(getModelURI());
		buffer.append(NEW_LINE);
		buffer.append("model class name = "); //$NON-NLS-1$
		buffer.append(getModelClassName());
		buffer.append(NEW_LINE);
		buffer.append("factory class = "); //$NON-NLS-1$
		buffer.append(getFactoryClassName());
		buffer.append(NEW_LINE);
		buffer.append("event listener class = "); //$NON-NLS-1$
		buffer.append(getListenerClassName());
		buffer.append(NEW_LINE);
		buffer.append("small icon URL = "); //$NON-NLS-1$
		buffer.append(getSmallIconURL());
		return buffer.toString();
	}

	/**
	 * Reads the attribute text instead of calling getFactory, so toString creates nothing and also
	 * works before the elements are set.
	 */
	private String getFactoryClassName() {
		return modelConfigurationElement != null ? modelConfigurationElement.getAttribute("factory") : null;
	}

	private String getListenerClassName() {
		return handlerConfigurationElement != null ? handlerConfigurationElement.getAttribute("class") : null;
	}
}
