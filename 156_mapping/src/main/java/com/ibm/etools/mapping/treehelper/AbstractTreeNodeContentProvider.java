package com.ibm.etools.mapping.treehelper;

/**
 * Marks the content providers that tree nodes use to walk the model children of their model
 * object; each tree kind adds the walk methods its nodes call.
 */
public interface AbstractTreeNodeContentProvider {
}
