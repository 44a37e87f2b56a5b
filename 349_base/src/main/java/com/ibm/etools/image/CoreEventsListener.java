package com.ibm.etools.image;

import com.ibm.etools.image.event.AttributeChangedEvent;
import com.ibm.etools.image.event.ChildrenAddedEvent;
import com.ibm.etools.image.event.ChildrenChangedEvent;
import com.ibm.etools.image.event.ChildrenRemovedEvent;
import com.ibm.etools.image.event.HandleAddedToImage;
import com.ibm.etools.image.event.HandleChangedEvent;
import com.ibm.etools.image.event.HandleRemovedFromImageEvent;
import com.ibm.etools.image.event.NameChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceChangedEvent;
import com.ibm.etools.image.extensible.HandleResourceReplacedEvent;

/**
 * Empty handlers for the core handle events; subclasses override those they care about.
 */
public class CoreEventsListener implements IHandleListener {
	public void handleUpdate(HandleChangedEvent event) {
	}

	public void handleUpdate(AttributeChangedEvent event) {
	}

	public void handleUpdate(NameChangedEvent event) {
	}

	public void handleUpdate(ChildrenChangedEvent event) {
	}

	public void handleUpdate(ChildrenAddedEvent event) {
	}

	public void handleUpdate(ChildrenRemovedEvent event) {
	}

	public void handleUpdate(HandleAddedToImage event) {
	}

	public void handleUpdate(HandleRemovedFromImageEvent event) {
	}

	public void handleUpdate(HandleResourceChangedEvent event) {
	}

	public void handleUpdate(HandleResourceReplacedEvent event) {
	}
}
