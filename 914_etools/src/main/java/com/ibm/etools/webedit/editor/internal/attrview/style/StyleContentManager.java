/*
 * Extends the style page manager contract with a getter for the content provider that supplies
 * style content.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

import com.ibm.etools.webedit.common.internal.attrview.StylePageManager;

import org.eclipse.jface.viewers.IStructuredContentProvider;

public interface StyleContentManager extends StylePageManager {
	public IStructuredContentProvider getStyleContentProvider();
}
