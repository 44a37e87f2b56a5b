/*
 * Deploy variant of the 5.1 attach server that adds only its server type id.
 */
package com.ibm.etools.portal.server.remote.v51.internal;

public class WP51DeployServer extends WP51AttachServer {

    public final static String SERVERID = "com.ibm.websphere.portal.v51.server.deploy.base";
    

}
