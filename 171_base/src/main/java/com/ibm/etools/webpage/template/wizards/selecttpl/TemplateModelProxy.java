package com.ibm.etools.webpage.template.wizards.selecttpl;

import org.eclipse.core.runtime.IPath;

/**
 * The page template chosen for generated pages, kept by MdlVisitorContext for the generators; it stands
 * for the template file at its location.
 */
public class TemplateModelProxy {

	private final IPath location;

	public TemplateModelProxy(IPath location) {
		this.location = location;
	}

	public IPath getLocation() {
		return location;
	}
}
