package com.ibm.etools.iseries.dds.util;

import org.eclipse.hyades.logging.events.cbe.CommonBaseEvent;
import org.eclipse.hyades.logging.events.cbe.ComponentIdentification;
import org.eclipse.hyades.logging.events.cbe.CompletionException;
import org.eclipse.hyades.logging.events.cbe.ContentHandler;
import org.eclipse.hyades.logging.events.cbe.EventFactory;

/**
 * Completes the events the DDS plug-in logs: each gets the plug-in as its source component and a
 * creation time, unless it already has them.
 */
public class CBELoggingTemplateContentHandler implements ContentHandler {

	public void completeEvent(CommonBaseEvent event) throws CompletionException {
		if (event.getSourceComponentId() == null) {
			ComponentIdentification id = EventFactory.eINSTANCE.createComponentIdentification();
			id.setComponent(DdsPlugin.Implementation.PLUGIN_ID);
			id.setSubComponent("DDS"); //$NON-NLS-1$
			event.setSourceComponentId(id);
		}
		if (!event.isSetCreationTime()) {
			event.setCreationTimeAsLong(System.currentTimeMillis());
		}
	}
}
