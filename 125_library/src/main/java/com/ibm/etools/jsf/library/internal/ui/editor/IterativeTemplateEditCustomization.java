/*
 * Edit customization delegating to the registry entry edit.template.iterative.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

public class IterativeTemplateEditCustomization extends
		AbstractDelegatingCustomizationObject {
	public IterativeTemplateEditCustomization() {
		super("edit.template.iterative");
	}
}
