/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.model.descriptor;

import com.ibm.mb.common.model.Groups;
import com.ibm.mb.common.model.TranslatableText;

/** The property groups of one discovery step, with the step's name and description. */
public class DiscoveryGroup
{
    protected TranslatableText displayName;
    protected TranslatableText description;
    protected Groups groups;

    public TranslatableText getDisplayName() { return displayName; }
    public void setDisplayName(TranslatableText value) { this.displayName = value; }
    public TranslatableText getDescription() { return description; }
    public void setDescription(TranslatableText value) { this.description = value; }
    public Groups getGroups() { return groups; }
    public void setGroups(Groups value) { this.groups = value; }
}
