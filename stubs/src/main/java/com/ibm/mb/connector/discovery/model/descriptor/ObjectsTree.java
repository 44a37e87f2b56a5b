/*
 * Stand-in for the maker's connector discovery framework (com.ibm.mb.connector.discovery; served by no
 * registry and held by no part). Only the members the project calls are present.
 */
package com.ibm.mb.connector.discovery.model.descriptor;

/** How a definition's discovered objects tree is edited: the class of its custom tree editor, if any. */
public class ObjectsTree
{
    protected String customEditor;

    public String getCustomEditor() { return customEditor; }
    public void setCustomEditor(String value) { this.customEditor = value; }
}
