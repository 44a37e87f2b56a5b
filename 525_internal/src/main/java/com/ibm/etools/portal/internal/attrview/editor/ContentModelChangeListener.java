/*
 * Declares a single callback, modelChanged, that receives an attributes-view event.
 */
package com.ibm.etools.portal.internal.attrview.editor;

import com.ibm.etools.attrview.AVEvent;

public interface ContentModelChangeListener 
{
	public abstract void modelChanged(AVEvent event);
}
