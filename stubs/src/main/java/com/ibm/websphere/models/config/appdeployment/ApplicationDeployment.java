/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.appdeployment), the
 * maker's: the deployment of one enterprise application on the server, which the configuration editor's commands
 * pass back to the server configuration to name the application whose start weights and class loader modes change.
 */
package com.ibm.websphere.models.config.appdeployment;

public interface ApplicationDeployment {
}
