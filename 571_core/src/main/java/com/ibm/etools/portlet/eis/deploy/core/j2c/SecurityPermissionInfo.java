/*
 * Holds one security permission's description and specification string, kept in
 * ResourceAdapterInfo.
 */
package com.ibm.etools.portlet.eis.deploy.core.j2c;

public class SecurityPermissionInfo {
    public String description;
    public String securityPermissionSpec;
}
