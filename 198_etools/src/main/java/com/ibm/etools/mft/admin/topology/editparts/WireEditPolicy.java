/*
 * Answers GEF's delete request for a wire with a command chosen by the kind of connection the host
 * wire part reports. The host is always cast to WireEditPart, so this policy only works when
 * installed on wire parts.
 */
package com.ibm.etools.mft.admin.topology.editparts;

import com.ibm.etools.mft.admin.topology.model.BABrokerBrokerDeleteConnectionCommand;
import com.ibm.etools.mft.admin.topology.model.BACollectiveBrokerDeleteConnectionCommand;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/** Deletes a wire of the topology diagram: the broker-to-broker or collective-to-broker connection. */
public class WireEditPolicy extends ConnectionEditPolicy {

	protected Command getDeleteCommand(GroupRequest request) {
		WireEditPart wire = (WireEditPart) getHost();
		// Any wire that does not report a broker-to-broker connection gets the
		// collective-to-broker command.
		if (wire.isBrokerBrokerConnection())
			return new BABrokerBrokerDeleteConnectionCommand(wire, false);
		return new BACollectiveBrokerDeleteConnectionCommand(wire, false);
	}
}
