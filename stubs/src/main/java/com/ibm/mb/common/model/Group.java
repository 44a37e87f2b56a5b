/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

/** A group of pattern parameters shown together on one page section. */
public class Group
{
    protected Parameters parameters;
    protected String id;
    protected TranslatableText displayName;
    protected TranslatableText description;
    protected Boolean expand;

    public Parameters getParameters()
    {
        return parameters;
    }

    public String getId()
    {
        return id;
    }

    public TranslatableText getDisplayName()
    {
        return displayName;
    }

    public TranslatableText getDescription()
    {
        return description;
    }

    /** Whether the group's section starts expanded (it does unless told otherwise). */
    public boolean isExpand()
    {
        return expand == null ? true : expand.booleanValue();
    }
}
