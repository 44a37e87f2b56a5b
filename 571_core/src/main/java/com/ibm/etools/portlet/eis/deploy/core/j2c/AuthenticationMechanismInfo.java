/*
 * Plain holder for a mechanism's description, type and credentionInterface strings.
 */
package com.ibm.etools.portlet.eis.deploy.core.j2c;

public class AuthenticationMechanismInfo {
    public String description;
    public String type;
    public String credentionInterface;
}
