/*
 * Plugs into the service-types extension so that a request for the types-import command is served
 * by C2XSD2MessageCommand, which also builds message definitions. Every other command class goes
 * to the superclass unchanged.
 */
package com.ibm.etools.msg.c2msg.command;

import com.ibm.etools.ctc.plugin.types.ServiceTypesExtension;
import com.ibm.etools.ctc.plugin.types.api.IServiceTypesImportCommand;
import com.ibm.etools.ctc.resources.api.IServiceResourceCommand;

import org.eclipse.core.runtime.CoreException;

public class C2XSDTypesAndMessageExtension extends ServiceTypesExtension {

	public static final String copyright = "Licensed Material - Property of Exampleco 5724-E11, 5724-E26 (c)Copyright Exampleco 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Exampleco.";

	public void initialize() throws CoreException {

	}

	public IServiceResourceCommand createCommand(Class commandClass) throws CoreException {
		
		// This is an identity test on the Class object, so only the exact interface is redirected.
		if (commandClass == IServiceTypesImportCommand.class)
		{
			return super.createCommand(C2XSD2MessageCommand.class);
		}
		else
		{
			return super.createCommand(commandClass);
		}
	}
}
