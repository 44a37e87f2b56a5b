/*
 * Declares a single lookup that maps an input object to style items.
 */
package com.ibm.etools.webedit.editor.internal.attrview.style;

public interface StyleItemProvider {

	Object[] getStyleItems(Object input);
	
}
