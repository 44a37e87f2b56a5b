/*
 * Adapts a server resource to the Eclipse property-source interface so that only two property ids
 * give a value: the text id gives the element's name and the image id gives its image descriptor.
 * Every other method returns null or false, or does nothing, so the property sheet can neither
 * list nor edit anything.
 */
package com.ibm.etools.websphere.tools;

import com.ibm.etools.server.tools.model.IElement;
import com.ibm.etools.server.tools.model.IServerResource;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * Element property source.
 */
public class EditableElementPropertySource implements IPropertySource {
	public final static String copyright = "(c) Copyright IBM Corporation 2001.";

	/**
	 * Read by getPropertyValue, which also treats it as an IElement.
	 */
	protected IServerResource element;

	public EditableElementPropertySource(IServerResource element) {
		super();
		this.element = element;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		return null;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#getPropertyValue(Object)
	 */
	public Object getPropertyValue(Object id) {
		// Because equals is called on the string constant, a null id falls through to null instead
		// of throwing. The element must also implement IElement, or either branch throws
		// ClassCastException.
		if ("org.eclipse.jface.text".equals(id)) {
			return ((IElement) element).getName();
		} else if ("org.eclipse.jface.image".equals(id))
			return ((IElement) element).getImageDescriptor();
		return null;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#isPropertySet(Object)
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#resetPropertyValue(Object)
	 */
	public void resetPropertyValue(Object id) {
	}

	/**
	 * @see org.eclipse.ui.views.properties.IPropertySource#setPropertyValue(Object, Object)
	 */
	public void setPropertyValue(Object id, Object value) {
	}
}
