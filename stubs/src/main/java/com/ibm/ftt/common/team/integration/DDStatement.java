/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.common.team.integration;

public class DDStatement
{
    private String ddName;
    private DDElement[] datasets = new DDElement[0];

    public void setDDName(String ddName) { this.ddName = ddName; }
    public String getDDName() { return ddName; }
    public void setDatasets(DDElement[] datasets) { this.datasets = datasets; }
    public DDElement[] getDatasets() { return datasets; }
}
