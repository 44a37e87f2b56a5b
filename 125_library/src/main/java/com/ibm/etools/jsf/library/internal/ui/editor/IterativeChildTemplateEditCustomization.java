/*
 * Edit customization delegating to the registry entry edit.template.iterative.child.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

public class IterativeChildTemplateEditCustomization extends
		AbstractDelegatingCustomizationObject {
	public IterativeChildTemplateEditCustomization() {
		super("edit.template.iterative.child");
	}
}
