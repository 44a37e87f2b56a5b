/*
 * Creation object delegating to the registry entry create.template.childtags.
 */
package com.ibm.etools.jsf.library.internal.ui.editor;

public class ChildTagsTemplateCreationObject extends AbstractDelegatingCreationObject {
	public ChildTagsTemplateCreationObject() {
		super("create.template.childtags");
	}
}
