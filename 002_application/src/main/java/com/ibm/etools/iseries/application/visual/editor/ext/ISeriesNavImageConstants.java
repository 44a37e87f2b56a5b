/*
 * Holds the bundle-relative path of the action's icon.
 */
package com.ibm.etools.iseries.application.visual.editor.ext;

public interface ISeriesNavImageConstants {

	String ACTION_ICON = "icons/view16/systemnavigator_view.gif"; //$NON-NLS-1$
	
}
