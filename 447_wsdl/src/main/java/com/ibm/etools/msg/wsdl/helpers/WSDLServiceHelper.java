/*
 * Collects WSDL services from a definition and, recursively, from the definitions it imports, and
 * finds the service that owns a given port. Both public lookups pass a visited list into the
 * recursive getAllServicesInDefinition, which records each imported definition before descending
 * so import cycles end. Definitions and ports are cast to the Eclipse WST model to reach imports
 * and enclosing definitions.
 */
package com.ibm.etools.msg.wsdl.helpers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;

import org.eclipse.wst.wsdl.Import;

public class WSDLServiceHelper {

	private static WSDLServiceHelper fInstance = new WSDLServiceHelper();

	protected WSDLServiceHelper() {

	}

	public static WSDLServiceHelper getInstance() {
		return fInstance;
	}

	/**
	 * Seeds the visited list with the root definition so an import leading back to it is not
	 * parsed again.
	 */
	public List<Service> getAllServicesInDefinition(Definition originalWSDLDefinition) {
		List importedModelReferences = new ArrayList();
		importedModelReferences.add(originalWSDLDefinition);
		return getAllServicesInDefinition(originalWSDLDefinition, importedModelReferences);
	}

	/**
	 * A null definition yields an empty list. The caller's list is extended in place, and a
	 * definition's own services come before those of its imports.
	 */
	public List<Service> getAllServicesInDefinition(Definition originalWSDLDefinition, List<Definition> alreadyParsedModelReferences) {

		List allServices = new ArrayList();
		if (originalWSDLDefinition == null)
			return allServices;

		Map services = originalWSDLDefinition.getServices();

		// add the services of this definition
		Iterator serviceIter = services.values().iterator();
		while (serviceIter.hasNext()) {
			Service service = (Service) serviceIter.next();
			allServices.add(service);
		}

		// recursively retrieve services from all imported definitions
		Iterator importIter = ((org.eclipse.wst.wsdl.Definition) originalWSDLDefinition).getEImports().iterator();
		while (importIter.hasNext()) {
			Import importElement = (Import) importIter.next();
			if ((importElement.getEDefinition() != null) && !alreadyParsedModelReferences.contains(importElement.getEDefinition())) {
				alreadyParsedModelReferences.add(importElement.getEDefinition());
				List importedServices = getAllServicesInDefinition(importElement.getDefinition(), alreadyParsedModelReferences);
				allServices.addAll(importedServices);
			}
		}
		return allServices;
	}

	/**
	 * Searches the port's enclosing definition and its imports and returns the first service whose
	 * ports contain an equal port, or null.
	 */
	public Service getServiceOfPort(Port existingPort) {
		if (existingPort == null)
			return null;
		List seenModels = new ArrayList();
		seenModels.add(((org.eclipse.wst.wsdl.Port) existingPort).getEnclosingDefinition());
		List allServicesInDefinition = getAllServicesInDefinition(((org.eclipse.wst.wsdl.Port) existingPort).getEnclosingDefinition(), seenModels);
		for (Iterator iterator = allServicesInDefinition.iterator(); iterator.hasNext();) {
			Service service = (Service) iterator.next();
			Iterator iterator2 = service.getPorts().values().iterator();
			while (iterator2.hasNext()) {
				Object port = iterator2.next();
				if (port.equals(existingPort))
					return service;
			}
		}
		return null;
	}
}
