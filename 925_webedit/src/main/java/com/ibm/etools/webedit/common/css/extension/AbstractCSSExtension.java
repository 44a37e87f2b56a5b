package com.ibm.etools.webedit.common.css.extension;

import java.net.URL;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Node;

/**
 * Abstract adapter class for CSSExtension. It implements an empty method to let
 * a user write only necessary ones.
 */
public abstract class AbstractCSSExtension implements CSSExtension {

	/**
	 * @return IPath getDefaultStyleSheet
	 */
	public IPath getDefaultStyleSheet() {
		// Each default here returns null; a subclass overrides only the queries it answers.
		return null;
	}
			
	/**
	 * @return URL getDefaultStyleSheetURL
	 */
	public URL getDefaultStyleSheetURL() {
		return null;
	}
	
	/**
	 * @return String getDefaultStyleSheetName
	 */
	public String getDefaultStyleSheetName() {
		return null;
	}
	
	/**
	 * @param targetNode
	 * @param classNames
	 * @return String[] filterStyleClasses
	 */
	public String[] filterStyleClasses(Node targetNode, String[] classNames) {
		// Returns null rather than classNames unchanged, so an extension that filters classes must
		// override this.
		return null;
	}
}
