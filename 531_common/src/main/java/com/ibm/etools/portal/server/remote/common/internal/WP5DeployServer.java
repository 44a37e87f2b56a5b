/*
 * Subclass of WP5AttachServer that adds only a deploy server type identifier.
 */
package com.ibm.etools.portal.server.remote.common.internal;

public class WP5DeployServer extends WP5AttachServer {
	public static final String TYPE_ID = "com.ibm.websphere.portal.v5.server.deploy";
}
