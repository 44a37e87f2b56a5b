/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.model.descriptor;

import com.ibm.mb.common.model.TranslatableText;

/** A node of a discovery definition's search tree. */
public class ConfigurableNode
{
    protected String id;
    protected TranslatableText displayName;

    public String getId() { return id; }
    public void setId(String value) { this.id = value; }
    public TranslatableText getDisplayName() { return displayName; }
    public void setDisplayName(TranslatableText value) { this.displayName = value; }
}
