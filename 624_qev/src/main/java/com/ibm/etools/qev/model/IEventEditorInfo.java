package com.ibm.etools.qev.model;

import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IEditorInput;

/**
 * This interface is used to provide access
 * to information relating to the script section
 * of an event. In particular, the editor that 
 * may contain the styled text source for the event
 * script. This information is optional as an event
 * may not be scripted.
 */
public interface IEventEditorInfo {
	/**
	 * Editor input holding the styled text source of the event script.
	 */
	public IEditorInput getEditorInput();
	/**
	 * Annotation model paired with the editor input above.
	 */
	public IAnnotationModel getAnnotationModel();	
}
