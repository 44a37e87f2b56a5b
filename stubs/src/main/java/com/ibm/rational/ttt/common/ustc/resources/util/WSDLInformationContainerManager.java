/*
 * Stand-in for the maker's functional tester Generic Service Client (com.ibm.rational.ttt.*, com.ibm.rational.test.lt.*),
 * which no registry serves. Only the members the project calls are present; there is no tester editor here.
 */
package com.ibm.rational.ttt.common.ustc.resources.util;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

import com.ibm.rational.test.lt.models.wscore.datamodel.configuration.WSDLInformationContainer;

/** The tester's models of imported WSDL files. */
public class WSDLInformationContainerManager {
	private static final WSDLInformationContainerManager INSTANCE = new WSDLInformationContainerManager();

	public static WSDLInformationContainerManager getInstance() {
		return INSTANCE;
	}

	/** The model of the WSDL file: none here, as the tester's WSDL reader is not present. */
	public WSDLInformationContainer getWSDLInformationContainerFor(IFile wsdl, IProgressMonitor monitor) {
		return null;
	}
}
