/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web, Struts and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.commands.support;

/** One resource (file, link, class...) a command touches, with the text shown for it. */
public class ResourceDescriptor {
	private final Object resource;
	private String displayText;

	public ResourceDescriptor(Object resource) {
		this.resource = resource;
	}

	public Object getResource() {
		return resource;
	}

	public String getDisplayText() {
		return displayText != null ? displayText : String.valueOf(resource);
	}

	public void setDisplayText(String displayText) {
		this.displayText = displayText;
	}
}
