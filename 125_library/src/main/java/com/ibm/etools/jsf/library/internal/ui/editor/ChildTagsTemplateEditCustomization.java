/*
 * Edit customization delegating to the registry entry edit.template.childtags.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

public class ChildTagsTemplateEditCustomization extends AbstractDelegatingCustomizationObject {
	public ChildTagsTemplateEditCustomization() {
		super("edit.template.childtags");
	}	
}
