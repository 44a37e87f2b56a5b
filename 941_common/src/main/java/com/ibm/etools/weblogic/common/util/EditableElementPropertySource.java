/*
 * Presents an IElement to the Eclipse properties view as a read-only source. It offers no property
 * descriptors and no editable value, reports every property as unset, and ignores reset and set
 * requests.
 */
package com.ibm.etools.weblogic.common.util;

import com.ibm.wtp.server.core.IElement;

import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

public class EditableElementPropertySource implements IPropertySource {

	protected IElement element;
	
	public EditableElementPropertySource(IElement element) {
		super();
		this.element = element;
	}

	/*
	 * @see IPropertySource#getEditableValue()
	 */
	public Object getEditableValue() {
		return null;
	}

	/*
	 * @see IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor[] getPropertyDescriptors() {
		return null;
	}

	/*
	 * @see IPropertySource#getPropertyValue(Object)
	 */
	public Object getPropertyValue(Object id) {
		// Only this one id gets an answer, the element's name; any other id, including null, gives
		// null.
		if ("org.eclipse.jface.text".equals(id)) //$NON-NLS-1$
			return element.getName();

		return null;
	}

	/*
	 * @see IPropertySource#isPropertySet(Object)
	 */
	public boolean isPropertySet(Object id) {
		return false;
	}

	/*
	 * @see IPropertySource#resetPropertyValue(Object)
	 */
	public void resetPropertyValue(Object id) {

	}

	/*
	 * @see IPropertySource#setPropertyValue(Object, Object)
	 */
	public void setPropertyValue(Object id, Object value) {

	}

}
