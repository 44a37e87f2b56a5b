package com.ibm.etools.sca.internal.ws.core.model.impl;

import com.ibm.etools.sca.internal.core.model.SCAArtifact;
import com.ibm.etools.sca.internal.ws.core.Activator;
import com.ibm.etools.sca.internal.ws.core.Trace;
import com.ibm.etools.sca.internal.ws.core.factories.WSDLModelLocatorAdapterFactory;
import com.ibm.etools.sca.internal.ws.core.factories.XSDSchemaLocationResolverAdapterFactory;
import com.ibm.etools.sca.internal.ws.core.model.ISCAWSDLDocument;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

/**
 * Represents services and ports within a WSDL file stored within an SCA project.
 * These are the result of abstraction, and are not resources themself.
 * 
 */
public class SCAWSDLDocument extends SCAArtifact<Definition> implements ISCAWSDLDocument {	
	
	// the child artifacts
	private String namespace = null;
	private Map<String, List<String>> servicesAndPorts = null;
	private List<String> bindings =  null;
	private List<String> portTypes = null;
	protected SoftReference<Definition> wsdlDefinitionRef = null;

	/**
	 * Creates a new SCA WSDL Document for the specified IResource
	 * 
	 * @param resource resource for the WSDL file
	 */
	public SCAWSDLDocument(IResource resource) {
		this(resource.getProject(), resource);
	}
	
	/**
	 * Creates a new SCA WSDL Document for the specified IFile
	 * 
	 * @param project The parent project
	 * @param resource The WSDL resource
	 */
	protected SCAWSDLDocument(IProject project, IResource resource) {
		super(project, resource);
		if (Trace.MODEL)
			Activator.getTrace().traceEntry(null, new Object[] {project, resource});
	}

	public URI getRemoteURI() {
		// normally is not a remote deployment
		return null;
	}
	
	/**
	 * @return Returns the WSDL document Namespace
	 * 
	 * @return The namespace String (unescaped)
	 */
	public String getNamespaceURI() {
		// The namespace is read once and cached; a missing target namespace is stored as "" so it
		// is not reloaded. A load failure is logged and returns null without caching.
		String temp = namespace;
		if(temp == null) {
			
			try {
				Definition wsdl = (Definition) getModelObject();
				namespace = temp = wsdl.getTargetNamespace();
				if(temp == null) {
					temp = ""; //$NON-NLS-1$
					namespace = temp;
				}
			} catch (CoreException e) {
				Activator.log(new Status(
						IStatus.INFO,
						Activator.PLUGIN_ID,
						e.getMessage()));
			}
		}
		return temp;
	}
		
	private Map<String, List<String>> getServicesAndPorts() 
	{
		Map<String, List<String>> temp = servicesAndPorts;
		if(temp == null) 
		{
			// The map is cached before loading, so after a load failure the partial or empty
			// result is kept until invalidate(true).
			servicesAndPorts = temp = new Hashtable<String, List<String>>();
			try 
			{
				Definition internalWSDL = getInternalModel();
				List<Service> wsdlServices = internalWSDL.getEServices();
				for (Service nextService : wsdlServices)
				{
					EList<?> wsdlPorts = nextService.getEPorts();
					List<String> nextPortNames = new ArrayList<String>();
					for (Object nextObj : wsdlPorts)
					{
						Port nextPort = (Port) nextObj;
						String nextPortName = nextPort.getName();
						nextPortNames.add(nextPortName);
					}
					QName nextServiceQName = nextService.getQName();
					String nextServiceLocalName = nextServiceQName.getLocalPart();
					temp.put(nextServiceLocalName, nextPortNames);
				}
			} 
			catch (Exception e) 
			{
				Activator.log(new Status(
						IStatus.INFO,
						Activator.PLUGIN_ID,
						e.getMessage()));
			}
		}
		return temp;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.ws.core.model.ISCAWSDLDocument#getServices()
	 */
	public List<String> getServices()
	{
		Map<String, List<String>> services = getServicesAndPorts();
		return new ArrayList<String>(services.keySet());
	}

	
	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.ws.core.model.ISCAWSDLDocument#getPorts(java.lang.String)
	 */
	public List<String> getPorts(String serviceName)
	{
		Map<String, List<String>> services = getServicesAndPorts();
		// An unknown service gives a fresh empty list; a known one gives the cached list itself,
		// so changes by the caller alter the cache.
		if (!services.containsKey(serviceName)) return new ArrayList<String>();

		return services.get(serviceName);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.ws.core.model.ISCAWSDLDocument#getBindings()
	 */
	@SuppressWarnings("unchecked")
	public List<String> getBindings() {
		List<String> temp = bindings;
		if(temp == null) {
			bindings = temp = new ArrayList<String>();
			try {
				Definition internalWSDL = getInternalModel();
				EList<Binding> wsdlBindings = internalWSDL.getEBindings();
				for (Binding nextBinding : wsdlBindings) {
					QName nextBindingQName = nextBinding.getQName();
					String nextBindingName = nextBindingQName.getLocalPart();
					temp.add(nextBindingName);
				}
			} catch (Exception e) {
				Activator.log(new Status(
						IStatus.INFO,
						Activator.PLUGIN_ID,
						e.getMessage()));
			}
		}
		return temp;
	}
			

	/* (non-Javadoc)
	 * @see com.ibm.etools.sca.internal.ws.core.model.ISCAWSDLDocument#getPortTypes()
	 */
	@SuppressWarnings("unchecked")
	public List<String> getPortTypes() {
		List<String> temp = portTypes;
		if(temp == null) {
			portTypes = temp = new ArrayList<String>();
			try {
				Definition internalWSDL = getInternalModel();
				EList<PortType> wsdlPortTypes = internalWSDL.getEPortTypes();
				for (PortType nextPortType : wsdlPortTypes) {
					QName nextPortTypeQName = nextPortType.getQName();
					String nextPortTypeName = nextPortTypeQName.getLocalPart();
					temp.add(nextPortTypeName);
				}
			} catch (Exception e) {
				Activator.log(new Status(
						IStatus.INFO,
						Activator.PLUGIN_ID,
						e.getMessage()));
			}
		}
		return temp;
	}	

	/**
	 * Invalidates the cached WSDL definition and, if requested, all state derived from it.
	 * 
	 * @param bindingTypeChanged
	 *            Indicates if the derived state is reset as well.
	 */
	public synchronized void invalidate(boolean bindingTypeChanged) {
		// Always reset the soft reference on invalidation
		wsdlDefinitionRef = null;

		if (bindingTypeChanged) {
			// Reset additional transient state
			namespace = null;
			servicesAndPorts = null;
			bindings = null;
			portTypes = null;
		}
	}

	public void refresh(IProgressMonitor monitor) throws CoreException {
		// a local document has nothing to refresh
	}
	
	/**
	 * {@inheritDoc}
	 */
	@SuppressWarnings("unchecked")
	protected Definition loadModelObject() throws CoreException {
		URI uri = null;
		IResource res2 = getResource();
		if (null != res2 ) {
			String uriInfo = res2.getFullPath().toString();
			uri = URI.createPlatformResourceURI(uriInfo,true);
		}

		return loadDefinition(uri);
	}
	
	protected Definition loadDefinition(URI uri) throws CoreException {
		ResourceSet resource = new ResourceSetImpl();
		EList<AdapterFactory> adapterFactories = resource.getAdapterFactories();
		WSDLModelLocatorAdapterFactory wsdlf = new WSDLModelLocatorAdapterFactory();
		adapterFactories.add(wsdlf);
		XSDSchemaLocationResolverAdapterFactory xsdf = new XSDSchemaLocationResolverAdapterFactory();
		adapterFactories.add(xsdf);
		Map<String, Boolean> loadOptions = new HashMap<String, Boolean>();
		// These options make the load keep going on errors and skip recording source locations.
		loadOptions.put("CONTINUE_ON_LOAD_ERROR", Boolean.TRUE); //$NON-NLS-1$
		loadOptions.put("USE_EXTENSION_FACTORIES", Boolean.TRUE); //$NON-NLS-1$
		loadOptions.put("TRACK_LOCATION", Boolean.FALSE); //$NON-NLS-1$
		resource.getLoadOptions().putAll(loadOptions);
		
		try {		
			WSDLResourceImpl wsdlResource = (WSDLResourceImpl)resource.getResource(uri, true);
					
			Definition definition = wsdlResource.getDefinition();
			
			return definition;
		}catch(Exception e) {
			// Any failure, including a null URI or a non-WSDL resource, is wrapped as an
			// INFO-level CoreException.
			throw new CoreException(new Status(IStatus.INFO,
					Activator.PLUGIN_ID,NLS.bind(WSDLArtifactMessages.ERR_LOAD_ARTIFACT, uri), e));
		}
	}
	
	private synchronized Definition getWSDLDefinition() {
		return (wsdlDefinitionRef == null) ? null : wsdlDefinitionRef.get();
	}
		
	/**
	 * @return The internal model for this artifact.
	 * @throws CoreException
	 *             if the internal model cannot be retrieved for this SCA
	 *             artifact.
	 */
	protected Definition getInternalModel() throws CoreException {
		// Load if needed
		Definition model = getWSDLDefinition();
		// The soft reference lets the definition be reclaimed under memory pressure, and it is
		// then reloaded here.
		if (model == null) {
			model = loadModelObject();
			// This assignment is made outside the synchronized methods, so concurrent callers may
			// each load the definition.
			wsdlDefinitionRef = new SoftReference<Definition>(model);
		}
		return model;
	}
}
