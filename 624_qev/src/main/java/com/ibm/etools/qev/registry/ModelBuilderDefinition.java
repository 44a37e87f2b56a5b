package com.ibm.etools.qev.registry;

import com.ibm.etools.qev.Debug;
import com.ibm.etools.qev.model.impl.ITagEventModelBuilder;

import java.util.ArrayList;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;

/**
 * ModelBuilderDefinition
 */
 
public class ModelBuilderDefinition {
    private String builderClassName;
    private String builderID;
	/**
	 * URIs keep insertion order; addURI does not de-duplicate, only setTaglibURI does.
	 */
	private ArrayList URIs = new ArrayList();
    private IConfigurationElement configurationElement;
	
	/**
	 * Constructor for ModelBuilderDefinition.
	 */
	public ModelBuilderDefinition() {
		super();
	}

	/**
	 * @return Returns the builder class name.
	 */
	public String getBuilderClassName() {
		return builderClassName;
	}

	/**
	 * @return Returns the modelBuilderID.
	 */
	public String getBuilderID() {
		return builderID;
	}

	/**
	 * Returns an iterator that traverses over the collection of
	 * URIs related to the model builder.
	 */
	public Iterator getURIs() {
		return URIs.iterator();
	}

	/**
	 * Adds a URI for the model builder.
	 */
	public void addURI(String newURI) {
		URIs.add(newURI);
	}
	
	/**
	 * Checks to see if the model builder has a relationship to the specified URI.
	 * True if yes, false otherwise.
	 */
	public boolean containsURIMapping(String URI) {
		return URIs.contains(URI);
	}

	/**
	 * Backwards compatible access to the first taglib URI. 
	 */
	public String getTaglibURI() {
		// Throws NoSuchElementException when no URI has been added, and returns whichever URI was
		// added first.
		Iterator i = getURIs();
		return (String)i.next();
	}
		
	/**
	 * @param builderClassName The builder class name to set.
	 */
	public void setBuilderClassName(String builderClassName) {
		this.builderClassName = builderClassName;
	}

	/**
	 * @param builderID The modelBuilderID to set.
	 */
	public void setBuilderID(String builderID) {
		this.builderID = builderID;
	}

	/**
	 * Maintained for backwards compatibility; adds the URI if not yet mapped.
	 */
	public void setTaglibURI(String taglibURI) {
		// Skipping an already mapped URI keeps repeated calls from listing the same URI twice.
		if (!containsURIMapping(taglibURI)) {
			addURI(taglibURI);
		}
	}
	
	/**
	 * Returns the configuration element that originated this model builder.
	 */
	public IConfigurationElement getConfigurationElement() {
		return this.configurationElement;
	}

	/**
	 * Sets the configuration element.
	 */
	public void setConfigurationElement(IConfigurationElement  element) {
		this.configurationElement = element;
	}
	
	/**
	 * Instantiates a model builder definition found in the extension registry.
	 */
	public ITagEventModelBuilder createModelBuilder() {
		// The class name only gates creation; the instance comes from the configuration element's
		// "class" attribute.
		if (getBuilderClassName() == null) {
			return null;
		}
		ITagEventModelBuilder modelBuilder = null;
		try {
			modelBuilder = (ITagEventModelBuilder) getConfigurationElement().createExecutableExtension("class");	 //$NON-NLS-1$;
		}
		catch (CoreException e) {
			// A CoreException is logged and null is returned, the same result as having no class
			// name.
			Debug.logException("Unable to create model builder: " + getBuilderID(), e);
		}
		return modelBuilder;
	}
}
