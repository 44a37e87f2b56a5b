package com.ibm.etools.jsf.client.vct.model;

import org.w3c.dom.Node;

/**
 * A client (ODC) control on the page: the model a visualizer or attributes view builds over the
 * control's tag. (Written for the build: in no part; only the member its callers use. The
 * control models implement it through AbstractODCControl.) client34: setFocus, which AbstractODCControl.setFocusToChild calls; B107: setNode, the child list and updateDocument, which the attributes pages call on it.
 */
public interface ODCControl {
	/** The control's tag in the page. */
	Node getNode();

	/** Puts the editor's selection on this control's tag. */
	void setFocus();

	/** Attaches the control to its tag (ODCWebServiceModelFactory.attachNewModel). */
	void setNode(Node node);

	/** The child controls (converters, columns, panels ...), in page order. */
	int getNumberOfChildren();

	ODCControl getChild(int index);

	void addChild(ODCControl child);

	ODCControl removeChild(int index);

	/** Writes the control's pending changes (and its children's) into the page. */
	void updateDocument();
}
