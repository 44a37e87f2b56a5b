package com.ibm.etools.iseries.application.visual.editor.ext;

/**
 * Warning limits and preference keys for hiding the warnings
 */
public interface IISeriesNavConstants {
	
	/**
	 * Selection size at which a warning is shown; HIDE_SELECTION_WARNING is the key for turning it
	 * off.
	 */
	int SELECTION_WARNING_LIMIT = 10;
	
	/**
	 * Model size at which a warning is shown; HIDE_MODELSIZE_WARNING is the key for turning it
	 * off.
	 */
	int MODELSIZE_WARNING_LIMIT = 50;
	
	String HIDE_SELECTION_WARNING = "hideSelectionWarning"; //$NON-NLS-1$
	
	String HIDE_MODELSIZE_WARNING = "hideModelSizeWarning"; //$NON-NLS-1$	
	
}
