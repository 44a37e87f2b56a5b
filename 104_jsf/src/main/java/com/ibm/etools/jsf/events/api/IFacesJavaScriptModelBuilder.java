package com.ibm.etools.jsf.events.api;

import com.ibm.etools.qev.model.adapters.EventsNodeAdapter;
import com.ibm.etools.qev.model.impl.ITagEventModelBuilder;

/**
 * Written for the build (in no part): a client-side (JavaScript) event builder of JSF tags, contributed on
 * com.ibm.etools.jsf.facesJSEventBuilder and asked by FacesClientSideEventModelBuilder for each node.
 */
public interface IFacesJavaScriptModelBuilder extends ITagEventModelBuilder {

	/** True when this builder has events to contribute for the node of the adapter. */
	boolean canContribute(EventsNodeAdapter adapter);
}
