/*
 * Stand-in for the maker's pattern configuration model com.ibm.mb.common.model (JAXB-generated, served by
 * no registry and held by no part). Only the types and members the project calls are present.
 */
package com.ibm.mb.common.model;

/** Where a document (such as a connector's description) is: its plug-in and the path inside it. */
public class Specification
{
    protected String pluginId;
    protected String relativePath;

    public String getPluginId() { return pluginId; }
    public void setPluginId(String value) { this.pluginId = value; }
    public String getRelativePath() { return relativePath; }
    public void setRelativePath(String value) { this.relativePath = value; }
}
