package com.ibm.etools.server.tools.model;

import org.eclipse.core.resources.IProject;

/**
 * The studio's early server tooling core (no part holds it): finds the project that holds a
 * model object, so that the server tools can run or publish it.
 */
public interface IObjectLocator {

	IProject getProject(Object object);
}
