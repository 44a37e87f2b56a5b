/*
 * Routes command creation for a service-types extension: a request for the types-import command is
 * answered with the inherited creation of Cobol2XSD2MessageCommand, and any other command type
 * goes to the inherited lookup unchanged; initialization does nothing.
 */
package com.ibm.etools.msg.cobol2msg.command;

import com.ibm.etools.ctc.plugin.types.ServiceTypesExtension;
import com.ibm.etools.ctc.plugin.types.api.IServiceTypesImportCommand;
import com.ibm.etools.ctc.resources.api.IServiceResourceCommand;

import org.eclipse.core.runtime.CoreException;

public class Cobol2XSDTypesAndMessageExtension extends ServiceTypesExtension {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	public void initialize() throws CoreException {
		// do nothing
	}

	public IServiceResourceCommand createCommand(Class commandType) throws CoreException {
		
		// This compares Class objects by identity, so only the exact import interface is
		// redirected; any subtype or implementing class passed in takes the default path.
		if(commandType == IServiceTypesImportCommand.class) {
			return super.createCommand(Cobol2XSD2MessageCommand.class); // import requests are served by the COBOL-to-message command
		} else return super.createCommand(commandType);
		
	}

}
