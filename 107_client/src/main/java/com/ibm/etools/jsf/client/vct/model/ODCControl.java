package com.ibm.etools.jsf.client.vct.model;

import org.w3c.dom.Node;

/**
 * A client (ODC) control on the page: the model a visualizer or attributes view builds over the
 * control's tag. (Written for the build: in no part; only the member its callers use. The
 * control models implement it through AbstractODCControl.) client34: setFocus, which AbstractODCControl.setFocusToChild calls.
 */
public interface ODCControl {
	/** The control's tag in the page. */
	Node getNode();

	/** Puts the editor's selection on this control's tag. */
	void setFocus();
}
