package com.ibm.etools.portlet.eis.core;

import com.ibm.etools.webtools.eis.connect.Connection;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;

/**
 * Turns an EIS connection of one EIS type into the JCA connection properties that the deployed
 * connection factory gets. Implementations are contributed per eisType to the connectionInterpreters
 * extension point of the EIS deploy core bundle.
 */
public interface IConnectionInterpreter {

	/**
	 * @param connection the connection of this interpreter's EIS type
	 * @return the connection properties, keyed by property name
	 */
	public Map createConnectionProperties(Connection connection) throws CoreException;
}
