package com.ibm.etools.sca.internal.ws.core.model;

import com.ibm.etools.sca.internal.core.model.ISCAArtifact;

import java.util.List;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.wsdl.Definition;

/**
 * Represents services and ports within a WSDL file stored within an SCA project.
 * These are the result of abstraction, and are not resources themself.
 * 
 */
public interface ISCAWSDLDocument extends ISCAArtifact<Definition> {

	/**
	 * The unique identifier for this type of SCA artifact.
	 */
	String TYPE_ID = "com.ibm.etools.sca.core.interface.wsdl"; //$NON-NLS-1$
	
	/**
	 * Returns the WSDL document Namespace
	 * 
	 * @return The namespace String (unescaped)
	 */
	public String getNamespaceURI();
			
	/**
	 * Gets the full list of services exported by the WSDL document.
	 * 
	 * @return A list of services found in the WSDL document.
	 */
	public List<String> getServices();
	
	/**
	 * Gets the full list of ports exported by the specified service.
	 * 
	 * @param service
	 *            The name of the service from which to get the list of ports.
	 * @return A list of ports exported by the specified service.
	 */
	public List<String> getPorts(String service);

	/**
	 * @return The local names of the bindings found in the WSDL document.  
	 */
	public List<String> getBindings();

	/**
	 * @return The local names of the port types found in the WSDL document.
	 */
	public List<String> getPortTypes();

	/**
	 * @return Returns The URI if it's a remote artifact, or null if it's a local one. 
	 */
	public URI getRemoteURI();
	
	/**
	 * Reloads the document from its source; whether anything happens depends on the
	 * implementation.
	 */
	public void refresh(IProgressMonitor monitor) throws CoreException;
}
