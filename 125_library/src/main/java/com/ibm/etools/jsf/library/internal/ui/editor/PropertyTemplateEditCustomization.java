/*
 * Edit customization delegating to the registry entry edit.template.property.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

public class PropertyTemplateEditCustomization extends
		AbstractDelegatingCustomizationObject {
	public PropertyTemplateEditCustomization() {
		super("edit.template.property");
	}
}
