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
    protected Actions actions;
    protected Boolean generateDocumentation;
    protected Boolean visible;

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
    public Actions getActions()
    {
        return actions;
    }

    /** Whether the group is written into generated documentation (it is not unless told otherwise). */
    public boolean isGenerateDocumentation()
    {
        return generateDocumentation == null ? false : generateDocumentation.booleanValue();
    }

    /** Whether the group is shown (it is unless told otherwise). */
    public boolean isVisible()
    {
        return visible == null ? true : visible.booleanValue();
    }

    public void setParameters(Parameters value) { this.parameters = value; }
    public void setId(String value) { this.id = value; }
    public void setDisplayName(TranslatableText value) { this.displayName = value; }
    public void setDescription(TranslatableText value) { this.description = value; }
    public void setExpand(Boolean value) { this.expand = value; }
    public void setActions(Actions value) { this.actions = value; }
    public void setGenerateDocumentation(Boolean value) { this.generateDocumentation = value; }
    public void setVisible(Boolean value) { this.visible = value; }
}
