package com.ibm.etools.server.core.model;

/**
 * Something a server configuration deploys: an enterprise application, a module, a project.
 */
public interface IDeployable {
}
