package com.ibm.etools.adm;

import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;

import java.util.ArrayList;

/**
 * Publishes to and reads from remote deployment systems. No z/OS system can be reached from here
 * (a plain stand-in for the host): every deployment is answered with return code 8 and a message
 * naming the system.
 */
public class ApplicationDeploymentManager {

	public static final int RC_NO_CONNECTION = 8;

	/** The deployment system of the given connection alias and kind. */
	public IADMDeploymentSystem getDeploymentSystem(final String alias, final String type) {
		return new IADMDeploymentSystem() {
			public String getName() {
				return alias;
			}

			public String getType() {
				return type;
			}
		};
	}

	/** Runs the deployment; answers one response per destination. */
	public ArrayList publish(ADMDeployment deployment) {
		IADMDeploymentSystem system = deployment.getDestination().getDeploymentSystem();
		ArrayList responses = new ArrayList();
		responses.add(new ADMDeploymentResponse(RC_NO_CONNECTION, null, "No connection to " + system.getName() //$NON-NLS-1$
				+ " (" + system.getType() + "): no z/OS system is reachable for " + deployment.getDestination())); //$NON-NLS-1$ //$NON-NLS-2$
		return responses;
	}
}
