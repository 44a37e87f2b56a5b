package com.ibm.msl.mapping.xml.node;

import com.ibm.msl.mapping.node.DataContentNode;

/** Stand-in for the mapping engine's XML content node (com.ibm.msl.mapping, not available): a content node over an XSD component. */
public interface XMLDataContentNode extends DataContentNode {
}
