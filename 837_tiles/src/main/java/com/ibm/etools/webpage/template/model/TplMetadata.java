/*
 * Marker type for a template metadata node that adds no members to TplNode.
 */
package com.ibm.etools.webpage.template.model;

public interface TplMetadata extends TplNode {
}
