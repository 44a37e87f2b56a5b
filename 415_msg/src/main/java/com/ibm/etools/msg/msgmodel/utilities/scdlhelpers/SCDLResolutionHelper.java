package com.ibm.etools.msg.msgmodel.utilities.scdlhelpers;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.wbit.al.WIDArchiveArtifactLoaderAdapter;
import com.ibm.wbit.al.WIDArtifactLoaderAdapter;
import com.ibm.wsspi.al.ArtifactLoader;
import com.ibm.wsspi.sca.scdl.wsdl.impl.WSDLPortTypeImpl;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.PortType;
import javax.wsdl.Service;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xml.type.internal.QName;

/**
 * Helper APIs for resolving artifacts from SCDL. The resolution APIs are context sensitive, and require a valid Resource in a validated and
 * loaded Project before the resolution operation will succeed.
 */
public class SCDLResolutionHelper {

	/**
	 * File extension passed to the artifact loader when querying for data binding configurations,
	 * in place of "wsdl" for interfaces, ports and services.
	 */
	protected static final String DATA_BINDING_CONFIGURATION_EXTENSION = "bcfg";

	/**
	 * get the authority from the zip
	 * 
	 * @param resolvedSCDLPath
	 * @return String
	 */
	protected static String getAuthorityForZip(IPath resolvedSCDLPath) {
		// The archive authority is derived from the file path, so register and deregister compute
		// the same key for the same path and stay paired.
		return URI.createURI(WIDArchiveArtifactLoaderAdapter
				.getArchiveURIAuthorityForFilePath(resolvedSCDLPath.toFile().getPath())).authority();
	}

	/**
	 * Registers the archive at this path with the archive loader under its derived authority; a
	 * null path, or one with no file form, is ignored. Call disposeArchiveLocatorFor with the same
	 * path to remove it.
	 */
	public static void setupArchiveLocatorFor(IPath resolvedSCDLPath) {
		if (resolvedSCDLPath == null || resolvedSCDLPath.toFile() == null) {
			return;
		}

		WIDArchiveArtifactLoaderAdapter.INSTANCE.registerArchive(getAuthorityForZip(resolvedSCDLPath),
				resolvedSCDLPath.toFile().getPath());
	}

	/**
	 * Removes the registration made by setupArchiveLocatorFor for this path; null input is ignored
	 * as it is there.
	 */
	public static void disposeArchiveLocatorFor(IPath resolvedSCDLPath) {
		if (resolvedSCDLPath == null || resolvedSCDLPath.toFile() == null) {
			return;
		}

		WIDArchiveArtifactLoaderAdapter.INSTANCE.deRegisterArchive(getAuthorityForZip(resolvedSCDLPath));
	}

	/**
	 * Resolve a PortType, returning its path (absolute, relative to workspace) if the receiver is wired to a WSDL interface. This requires
	 * that resolution occurred in the context of a resource in a validated project, and is thus only meaningful on a resolved and loaded
	 * SCDL.
	 * 
	 * @param portType
	 * @param contextResource a validated resource in a valid and validated project.
	 * @return IPath representing the resource containing the PortType, or null if the receiver is not wired ot a WSDL interface, or if the
	 * containing resource could not be resolved.
	 */
	public static IPath resolveWSDLForInterface(WSDLPortTypeImpl portType, Resource contextResource) {
		ArtifactLoader artifactLoader = null;
		// A context resource whose URI starts with "archive" resolves through the archive loader;
		// any other URI uses the workspace loader. contextResource must not be null, since its URI
		// is read unguarded.
		if (contextResource.getURI().toString().startsWith("archive")) {
			artifactLoader = WIDArchiveArtifactLoaderAdapter.INSTANCE;
		} else {
			artifactLoader = WIDArtifactLoaderAdapter.INSTANCE;
		}
		if (artifactLoader == null) {
			return null;
		}

		// The interface's port type is cast to the EMF QName, so a port type held in any other
		// form throws ClassCastException here.
		return locateWSDLDefinitionForInterface(artifactLoader, (QName) portType.getPortType(), contextResource);
	}

	protected static IPath locateWSDLDefinitionForInterface(ArtifactLoader artifactLoader, QName portTypeQName,
			Object contextResource) {
		// Candidates are found by namespace only; each one is then loaded to check whether it
		// really declares the port type. With several matching files, the first in the loader's
		// iteration order wins.
		Collection interfaceLocations = artifactLoader
				.queryURLs("wsdl", portTypeQName.getNamespaceURI(), contextResource);
		if (interfaceLocations == null || interfaceLocations.size() == 0) {
			return null;
		}

		// The EMF QName is converted to the javax form used as key in the WSDL Definition's port
		// type map.
		javax.xml.namespace.QName targetPortTypeQName = SCDLHelper.getQNameForWSDLComparison(portTypeQName);
		Iterator iter = interfaceLocations.iterator();
		while (iter.hasNext()) {
			IPath endpointPath = new Path((String) iter.next());
			PortType interfacePortType = locatePortType(endpointPath, targetPortTypeQName);
			if (interfacePortType != null) {
				return endpointPath;
			}
		}

		return null;
	}

	public static PortType locatePortType(IPath interfacePath, javax.xml.namespace.QName portTypeQName) {
		if (interfacePath == null || portTypeQName == null) {
			return null;
		}

		// Each call loads the WSDL at the path, so scanning many candidates costs one load per
		// file until a match.
		Definition interfaceDef = (Definition) DeployableWSDLHelper.loadWSDL(interfacePath);
		Map interfaceMap = interfaceDef.getPortTypes();
		if (interfaceMap != null) {
			if (interfaceMap.containsKey(portTypeQName)) {
				PortType portType = (PortType) interfaceMap.get(portTypeQName);
				return portType;
			}
		}

		return null;
	}

	/**
	 * Given a JAXWSPort (via QName), find the WSDL Port defining it (if any), and return its path (absolute, relative to the workspace).
	 * This requires the context resource to be in a valid and loaded project.
	 * 
	 * @param jaxwsPortQName
	 * @param contextResource
	 * @return IPath of the WSDL containing the indicated Port, or null if no WSDL contains the port.
	 */
	public static IPath resolveWSDLForPort(QName jaxwsPortQName, Resource contextResource) {
		ArtifactLoader artifactLoader = null;
		if (contextResource.getURI().toString().startsWith("archive")) {
			artifactLoader = WIDArchiveArtifactLoaderAdapter.INSTANCE;
		} else {
			artifactLoader = WIDArtifactLoaderAdapter.INSTANCE;
		}
		if (artifactLoader == null) {
			return null;
		}

		return locateWSDLDefinitionForPort(artifactLoader, jaxwsPortQName, contextResource);
	}

	protected static IPath locateWSDLDefinitionForPort(ArtifactLoader artifactLoader, QName portQName, Object contextResource) {
		Collection portLocations = artifactLoader
				.queryURLs("wsdl", portQName.getNamespaceURI(), contextResource);
		if (portLocations == null || portLocations.size() == 0) {
			return null;
		}

		// Unlike the port type and service lookups, no conversion is done here, because locatePort
		// compares namespace and local part as strings.
		Iterator iter = portLocations.iterator();
		while (iter.hasNext()) {
			IPath endpointPath = new Path((String) iter.next());
			Port endpointPort = locatePort(endpointPath, portQName);
			if (endpointPort != null) {
				return endpointPath;
			}
		}

		return null;
	}

	/**
	 * Matches a port whose name equals the QName's local part inside any service whose namespace
	 * equals the QName's namespace; the first such port found is returned.
	 */
	public static Port locatePort(IPath endpointPath, QName portQName) {
		if (endpointPath == null || portQName == null) {
			return null;
		}

		Definition endpointDef = (Definition) DeployableWSDLHelper.loadWSDL(endpointPath);
		Iterator serviceIter = endpointDef.getServices().values().iterator();
		while (serviceIter.hasNext()) {
			Service service = (Service) serviceIter.next();
			Iterator portIter = service.getPorts().keySet().iterator();
			while (portIter.hasNext()) {
				String portName = (String) portIter.next();
				// Ports are keyed by plain name, so the namespace check uses the enclosing
				// service's QName. A port named "P" in services from two namespaces resolves
				// according to which namespace the QName carries.
				if (portName.equals(portQName.getLocalPart())
						&& service.getQName().getNamespaceURI().equals(portQName.getNamespaceURI())) {
					Port port = (Port) service.getPorts().get(portName);
					return port;
				}
			}
		}

		return null;
	}

	/**
	 * Given a JAXWSService (via QName), find the WSDL Service defining it (if any), and return its path (absolute, relative to the
	 * workspace). This requires the context resource to be in a valid and loaded project.
	 * 
	 * @param jaxwsServiceQName
	 * @param contextResource
	 * @return IPath of the WSDL containing the indicated Service, or null if no WSDL contains the service.
	 */
	public static IPath resolveWSDLForService(QName jaxwsServiceQName, Resource contextResource) {
		ArtifactLoader artifactLoader = null;
		if (contextResource.getURI().toString().startsWith("archive")) {
			artifactLoader = WIDArchiveArtifactLoaderAdapter.INSTANCE;
		} else {
			artifactLoader = WIDArtifactLoaderAdapter.INSTANCE;
		}
		if (artifactLoader == null) {
			return null;
		}

		return locateWSDLDefinitionForService(artifactLoader, jaxwsServiceQName, contextResource);
	}

	protected static IPath locateWSDLDefinitionForService(ArtifactLoader artifactLoader, QName serviceQName,
			Object contextResource) {

		Collection serviceLocations = artifactLoader
				.queryURLs("wsdl", serviceQName.getNamespaceURI(), contextResource);
		if (serviceLocations == null || serviceLocations.size() == 0) {
			return null;
		}

		// Converted to the javax QName so it can be compared with Service.getQName through equals.
		javax.xml.namespace.QName targetServiceQName = SCDLHelper.getQNameForWSDLComparison(serviceQName);
		Iterator iter = serviceLocations.iterator();
		while (iter.hasNext()) {
			IPath endpointPath = new Path((String) iter.next());
			Service endpointService = locateService(endpointPath, targetServiceQName);
			if (endpointService != null) {
				return endpointPath;
			}
		}

		return null;
	}

	public static Service locateService(IPath servicePath, javax.xml.namespace.QName serviceQName) {
		if (servicePath == null || serviceQName == null) {
			return null;
		}

		Definition serviceDef = (Definition) DeployableWSDLHelper.loadWSDL(servicePath);
		Iterator serviceIter = serviceDef.getServices().values().iterator();
		while (serviceIter.hasNext()) {
			Service service = (Service) serviceIter.next();
			if (service.getQName().equals(serviceQName)) {
				return service;
			}
		}

		return null;
	}

	/**
	 * Given a DataBinding (via QName), find the Databinding (if any), and return its path (absolute, relative to the workspace). This
	 * requires the context resource to be in a valid and loaded project.
	 * 
	 * @param dataBindingQName
	 * @param contextResource
	 * @return IPath of the Databinding, or null if not found.
	 */
	public static IPath resolveDataBindingType(QName dataBindingQName, Resource contextResource) {
		ArtifactLoader artifactLoader = null;
		if (contextResource.getURI().toString().startsWith("archive")) {
			artifactLoader = WIDArchiveArtifactLoaderAdapter.INSTANCE;
		} else {
			artifactLoader = WIDArtifactLoaderAdapter.INSTANCE;
		}
		if (artifactLoader == null) {
			return null;
		}

		return resolveDataBindingType(artifactLoader, dataBindingQName, contextResource);
	}

	/**
	 * Looks up binding configuration files by namespace. With one candidate it is returned without
	 * checking its name; with several, the first whose file name starts with the local part is
	 * preferred.
	 */
	protected static IPath resolveDataBindingType(ArtifactLoader artifactLoader, QName dataBindingQName, Object contextResource) {
		Collection bindingLocations = artifactLoader.queryURLs(DATA_BINDING_CONFIGURATION_EXTENSION, dataBindingQName
				.getNamespaceURI(), contextResource);

		// if we didn't find any BCs matching the QName's namespace
		if (bindingLocations == null || bindingLocations.size() == 0) {
			return null;
		}
		// if we found only one BC matching the QName's namespace, return it
		if (bindingLocations.size() == 1) {
			// A single candidate is returned even if its file name does not relate to the local
			// part.
			return new Path((String) bindingLocations.toArray()[0]);
		}

		// else we found more than one, see if one name-matches the QName.
		IPath bindingPath;
		Iterator iter = bindingLocations.iterator();
		while (iter.hasNext()) {
			bindingPath = new Path((String) iter.next());
			// This is a prefix test, so local part "Order" also matches "OrderBinding.bcfg" or
			// "Orders.bcfg", whichever comes first.
			if (bindingPath.lastSegment().startsWith(dataBindingQName.getLocalPart())) {
				return bindingPath;
			}
			// With no name match, the last candidate is returned, so with two or more candidates
			// this method never reaches the final null.
			if (!iter.hasNext()) {
				// if there are no more BC's to look through, return the last one
				// FIXME: is there a better way to resolve this? Right now, this
				// just returns the last BC in the list that matched the QName's
				// namespace.
				return bindingPath;
			}
		}

		return null;
	}

}
