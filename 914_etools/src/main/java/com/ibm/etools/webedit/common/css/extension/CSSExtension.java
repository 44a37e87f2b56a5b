/*
 * Declares a default style sheet lookup by path, URL and name, plus filtering of style class
 * arrays for a given DOM node.
 */
package com.ibm.etools.webedit.common.css.extension;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;

public interface CSSExtension {
	public IPath getDefaultStyleSheet();
	public URL getDefaultStyleSheetURL();
	public String getDefaultStyleSheetName();
	public String[] filterStyleClasses(Node node, String[] classes);
}
