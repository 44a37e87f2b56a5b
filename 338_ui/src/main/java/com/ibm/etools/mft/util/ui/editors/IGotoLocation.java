package com.ibm.etools.mft.util.ui.editors;

/**
 * A place inside a file that an ILocationEditor can go to: elements shown in views (an operation of
 * a service, a node of a flow, ...) adapt to it, and the object it gives is passed to the editor's
 * gotoLocation.
 */
public interface IGotoLocation {

	/** The location handed to ILocationEditor.gotoLocation. */
	Object getLocationObject();
}
