/*
 * Callback for security events, which SecurityElement fires to each registered listener.
 */
package com.ibm.etools.wdt.server.core.security;

import com.ibm.etools.wdt.server.core.security.events.AbstractSecurityEvent;

public interface ISecurityEventListener {
	public void handleSecurityEvent(AbstractSecurityEvent event);
}
