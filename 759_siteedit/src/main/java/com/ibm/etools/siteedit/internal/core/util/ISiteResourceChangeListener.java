package com.ibm.etools.siteedit.internal.core.util;

import org.eclipse.core.resources.IResource;

/**
 * Implemented by site editors that need to reload a resource after another editor has replaced its
 * content.
 */
public interface ISiteResourceChangeListener {
	/**
	 * Called when the content of the given resource has been replaced.
	 * 
	 * @param file The resource whose content has been replaced.
	 */
	void handleContentReplaced(IResource file);
}
