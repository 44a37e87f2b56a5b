package com.ibm.etools.patterns.model.edit;

import com.ibm.etools.patterns.model.edit.event.IPOVEditorEvent;

/**
 * Told of the changes of a pattern parameter (POV) editor.
 */
public interface IPOVEditorListener {

	void editorChanged(IPOVEditorEvent event);
}
