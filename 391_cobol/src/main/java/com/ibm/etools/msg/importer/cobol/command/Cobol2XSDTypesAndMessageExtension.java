/*
 * Plugs a COBOL importer into the service types extension, keeping the superclass behaviour except
 * that requests for the generic types import command are redirected to Cobol2XSD2MessageCommand.
 */
package com.ibm.etools.msg.importer.cobol.command;

import com.ibm.etools.ctc.plugin.types.ServiceTypesExtension;
import com.ibm.etools.ctc.plugin.types.api.IServiceTypesImportCommand;
import com.ibm.etools.ctc.resources.api.IServiceResourceCommand;

import org.eclipse.core.runtime.CoreException;

public class Cobol2XSDTypesAndMessageExtension extends ServiceTypesExtension {

    public static final String copyright =
    "Licensed Material - Property of IBM "
        + "5724-E11, 5724-E26 "
        + "(c)Copyright IBM Corp. 2002, 2005 - "
        + "All Rights Reserved. "
        + "US Government Users Restricted Rights - "
        + "Use,duplication or disclosure restricted by GSA "
        + "ADP Schedule Contract with IBM Corp.";


	public Cobol2XSDTypesAndMessageExtension() {
		super();
	}

	/**
	 * Left empty, so initialization adds nothing beyond what the superclass provides.
	 */
	public void initialize() throws CoreException {
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.ctc.plugin.types.ServiceTypesExtension#createCommand(java.lang.Class)
	 */
	public IServiceResourceCommand createCommand(Class commandType)
		throws CoreException {
		// Only a request for exactly IServiceTypesImportCommand is swapped, because the check
		// compares class identity; any other type, including a subinterface, is passed unchanged
		// to the superclass.
		if (commandType == IServiceTypesImportCommand.class)
			return super.createCommand(Cobol2XSD2MessageCommand.class);
		return super.createCommand(commandType);
	}

}
