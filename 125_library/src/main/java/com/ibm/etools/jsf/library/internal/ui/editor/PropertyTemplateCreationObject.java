/*
 * Creation object delegating to the registry entry create.template.property.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

public class PropertyTemplateCreationObject extends AbstractDelegatingCreationObject {
	public PropertyTemplateCreationObject() {
		super("create.template.property");
	}
}
