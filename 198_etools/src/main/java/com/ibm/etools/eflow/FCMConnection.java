/*
 * Concrete connection kind that adds nothing to TerminalToTerminalLink; EflowFactory creates it.
 */
package com.ibm.etools.eflow;

public interface FCMConnection extends TerminalToTerminalLink {

}
