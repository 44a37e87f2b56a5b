package com.ibm.msl.mapping.node;

/**
 * Stand-in for the mapping engine's node model type RootNode (com.ibm.msl.mapping, not available): the root node of a
 * mappable tree; its object is the resource's top model object (e.g. an XSDSchema).
 */
public interface RootNode extends EObjectNode {
}
