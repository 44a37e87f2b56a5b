/*
 * Stand-in for the z/OS projects, resources and services framework of the maker's z/OS tooling
 * (com.ibm.ftt.*), which no registry serves. Only the members the project calls are present; no
 * z/OS host is reachable here.
 */
package com.ibm.ftt.common.team.integration;

public class DDElement
{
    private String dsn;

    public void setDSN(String dsn) { this.dsn = dsn; }
    public String getDSN() { return dsn; }
}
