/*
 * Extends the DOM DocumentStyle interface with a path giving the style base location.
 */
package com.ibm.etools.webedit.common.utils;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.stylesheets.DocumentStyle;

public interface DocumentStyleHTML extends DocumentStyle {
	IPath getStyleBaseLocation();
}
