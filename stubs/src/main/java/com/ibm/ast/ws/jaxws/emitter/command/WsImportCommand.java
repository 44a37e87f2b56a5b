/* Stand-in for the application server's JAX-WS emitter of the maker's web services tools (com.ibm.ast.ws.jaxws.emitter): no application server runtime here. */
package com.ibm.ast.ws.jaxws.emitter.command;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/** Runs the server runtime's wsimport on a WSDL document; here there is no application server runtime, so it answers with an error. */
public class WsImportCommand {
	private String serverFactoryId;
	private String outputSrcLocation;
	private IProject project;
	private String wsdlURI;
	private String targetPackage;
	private boolean extendedInformation;

	public void setServerFactoryId(String serverFactoryId) { this.serverFactoryId = serverFactoryId; }
	public void setOutputSrcLocation(String outputSrcLocation) { this.outputSrcLocation = outputSrcLocation; }
	public void setProject(IProject project) { this.project = project; }
	public void setWsdlURI(String wsdlURI) { this.wsdlURI = wsdlURI; }
	public void setTargetPackage(String targetPackage) { this.targetPackage = targetPackage; }
	public void generateExtendedInformation(boolean extendedInformation) { this.extendedInformation = extendedInformation; }

	public IStatus execute(IProgressMonitor monitor, IAdaptable info) {
		return new Status(IStatus.ERROR, "devtools.stubs", "The wsimport of the application server runtime " + serverFactoryId + " is not available here: " + wsdlURI + " was not compiled.");
	}
}
