package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventUpdater;
import com.ibm.sse.model.IStructuredModel;

/**
 * Event updater that also carries the structured model it edits.
 */
public interface IEventUpdaterWithModel extends IEventUpdater {
	void setEventEditorModel(IStructuredModel model);
	IStructuredModel getEventEditorModel();
}
