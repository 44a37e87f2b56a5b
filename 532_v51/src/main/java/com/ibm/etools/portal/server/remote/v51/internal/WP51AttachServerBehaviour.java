/*
 * Supplies the 5.1 attach server behaviour, inheriting all logic from the WP5 behaviour unchanged.
 */
package com.ibm.etools.portal.server.remote.v51.internal;

import com.ibm.etools.portal.server.remote.common.internal.WP5AttachServerBehaviour;

public class WP51AttachServerBehaviour extends WP5AttachServerBehaviour {
}
