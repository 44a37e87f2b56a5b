/*
 * Receives problems found by ProducerImpl: invalid endpoint URLs, producer faults on registration
 * or service description calls, and endpoints that gave no response.
 */
package com.ibm.etools.portal.internal.wsrp;

import com.ibm.etools.portal.internal.wsrp.types.Fault;

public interface WSRPFaultHandler {

	public void handleInvalidURL(String url);

	public void handleRegistrationFault(Fault fault);

	public void handleServiceDescriptionFault(Fault fault);

	public void handleCannotGetResponse(String url);

}
