package com.ibm.etools.attrview;

/**
 * Attributes view framework: the selection the attributes view shows (for the web page editor a
 * NodeSelection: the selected nodes of a document), with the editor context it was taken from.
 */
public interface AVSelection {
	AVEditorContextProvider getEditorContextProvider();
}
