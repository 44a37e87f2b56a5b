/*
 * An event updater that also holds a structured model, set and read back through the paired
 * accessors.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEventUpdater;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

public interface IEventUpdaterWithModel extends IEventUpdater {
	void setEventEditorModel(IStructuredModel model);
	IStructuredModel getEventEditorModel();
}
