/*
 * Per-language handling of removing, creating, updating and action-only updating of an event. Each
 * method receives the event, an actions list and a structured model, and create and update also
 * take the new script text.
 */
package com.ibm.etools.qev.model.impl;

import com.ibm.etools.qev.model.IEvent;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;

import java.util.ArrayList;

public interface ILanguageSpecificUpdater {
	
	public void doRemove(IEvent event, ArrayList actions, IStructuredModel model);
	public void doCreate(IEvent event, String newEventScript, ArrayList actions, IStructuredModel model);
	public void doUpdate(IEvent event, String newEventScript, ArrayList actions, IStructuredModel model);
	public void doUpdateActionsOnly(IEvent event, ArrayList actions, IStructuredModel model);

}
