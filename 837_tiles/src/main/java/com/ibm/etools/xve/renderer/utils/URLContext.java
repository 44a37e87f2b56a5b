package com.ibm.etools.xve.renderer.utils;

import org.eclipse.core.runtime.IPath;

/**
 * The bases a rendered page's URLs are resolved against: the link base (the BASE href when the
 * page has one), the page's own location, and the location of the file that holds the markup.
 */
public interface URLContext {
	public IPath getLinkBase();
	public IPath getPageBase();
	public IPath getFileBase();
}
