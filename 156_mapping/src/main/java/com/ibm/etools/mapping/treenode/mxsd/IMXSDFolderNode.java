package com.ibm.etools.mapping.treenode.mxsd;

/**
 * Marks a message tree node that only groups other nodes (a folder); it adds no segment to the
 * paths of the mappables below it.
 */
public interface IMXSDFolderNode {
}
