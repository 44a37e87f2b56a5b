package com.ibm.etools.attrview;

/**
 * Attributes view framework: the selection the attributes view shows (for the web page editor a
 * NodeSelection: the selected nodes of a document), handed to the pages' node list pickers. The
 * built callers read its members through NodeSelection, so it declares none of its own; the
 * editor-context and data members the attribute pages call come with the rest of the framework.
 */
public interface AVSelection {
}
