/*
 * Caches facts read from one parsed WSDL file in a single shared instance: port type names, the
 * default port type and its binding, their operations, and the services and ports that use a
 * binding. validate() parses a file with a lazily built validator and stores the parsed data.
 * Every lazy getter reads that stored data, so validate or setWsdlData must run before any of
 * them. Callers call clearData first, then validate, then the getters, so values from an earlier
 * file never mix with the current one. Services and ports are found by walking the services of the
 * definition that encloses the default binding.
 */
package com.ibm.etools.mft.patterns.utils;

import com.ibm.etools.mft.flow.wsdlUtilities.WSDLDropOnFlowCanvasUserData;
import com.ibm.etools.mft.flow.wsdlUtilities.WSDLFileValidator;

import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.wsdl.Binding;
import org.eclipse.wst.wsdl.Port;
import org.eclipse.wst.wsdl.PortType;
import org.eclipse.wst.wsdl.Service;

public class WSDLValidationHelper {

	/**
	 * Parsed data for the current WSDL, set by validate or setWsdlData. The getters that
	 * dereference it throw NullPointerException while it is unset.
	 */
	private WSDLDropOnFlowCanvasUserData wsdlData;

	/**
	 * This field and the ones below it are filled on first request and kept until clearData. Null
	 * means not yet computed, so a getter whose result is null recomputes on every call.
	 */
	private String[] portTypeNames;

	private String defaultPortTypeName;

	private Binding defaultBinding;

	private PortType defaultPortType;

	private List<Object> bindingOperations;

	private List<Object> portTypeOperations;

	private Service service;

	private Port port;

	/**
	 * Created eagerly. Every caller shares this one object, so cached values outlive a single
	 * caller until clearData runs.
	 */
	private static WSDLValidationHelper instance = new WSDLValidationHelper();

	private WSDLFileValidator wsdlValidator;

	public static WSDLValidationHelper getInstance() {
		return instance;
	}

	public void setWsdlData(WSDLDropOnFlowCanvasUserData wsdlData) {
		this.wsdlData = wsdlData;
	}

	public String[] getPortTypeNames() {
		if (portTypeNames == null) {
			portTypeNames = wsdlData.getAllPortTypes();
		}
		return portTypeNames;
	}

	/**
	 * The operation list is fetched before the null check, so it is requested even for a null
	 * binding. The result is true only for a non-null binding with at least one operation.
	 */
	public boolean bindingIsValid(Binding binding) {
		List bindingAndPortTypeOperations = WSDLDropOnFlowCanvasUserData.getBindingAndPortTypeOperations(binding);
		if (binding != null && bindingAndPortTypeOperations != null && bindingAndPortTypeOperations.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * Returns null, not an empty list, when the binding fails bindingIsValid.
	 */
	public List<javax.wsdl.Port> getPortsForBinding(Binding binding) {
		if (bindingIsValid(binding)) {
			return wsdlData.getPortsForBinding(binding);
		}
		return null;
	}

	/**
	 * Picks the first listed port. For example, ports [A, B] give "A". Returns null for an invalid
	 * binding or an empty list.
	 */
	public String getDefaultPortName(Binding binding) {
		List portsForBinding = getPortsForBinding(binding);
		if (portsForBinding != null && !portsForBinding.isEmpty()) {
			return ((javax.wsdl.Port) portsForBinding.get(0)).getName();
		}
		return null;
	}

	public String getDefaultPortTypeName() {
		if (defaultPortTypeName == null) {
			// The index selects from the port type names array. For example, names ["P1", "P2"]
			// with index 1 cache "P2".
			int firstIndexofPortTypeWithBinding = wsdlData.firstIndexofPortTypeWithBinding();
			defaultPortTypeName = getPortTypeNames()[firstIndexofPortTypeWithBinding];
		}
		return defaultPortTypeName;
	}

	public Binding getDefaultBinding() {
		if (defaultBinding == null) {
			// Uses the first displayable binding of the default port type. Both calls reuse the
			// cached name.
			int firstIndexofDisplayableBinding = wsdlData.firstIndexofDisplayableBinding(getDefaultPortTypeName());
			defaultBinding = wsdlData.getBindingForPortType(getDefaultPortTypeName(), firstIndexofDisplayableBinding);
		}
		return defaultBinding;
	}

	/**
	 * Same lookup as getDefaultBinding, but for any port type and without caching.
	 */
	public Binding getBinding(String portTypeName) {
		int firstIndexofDisplayableBinding = wsdlData.firstIndexofDisplayableBinding(portTypeName);
		return wsdlData.getBindingForPortType(portTypeName, firstIndexofDisplayableBinding);
	}

	public List<Object> getBindingOperations(Binding binding) {
		if (bindingOperations == null) {
			bindingOperations = WSDLDropOnFlowCanvasUserData.getBindingAndPortTypeOperations(binding);
		}
		return bindingOperations;
	}

	public PortType getDefaultPortType() {
		if (defaultPortType == null) {
			// Depends on getDefaultBinding being non-null.
			defaultPortType = (PortType) getDefaultBinding().getPortType();
		}
		return defaultPortType;
	}

	public List<Object> getPortTypeOperations() {
		if (portTypeOperations == null) {
			portTypeOperations = getDefaultPortType().getOperations();
		}
		return portTypeOperations;
	}

	public List<Object> getBindingOperations() {
		return getBindingOperations(getDefaultBinding());
	}

	public boolean bindingHasOperation() {
		if (getBindingOperations() != null && getBindingOperations().size() > 0) {
			return true;
		}
		return false;

	}

	public boolean portTypeHasOperation() {
		if (getPortTypeOperations() != null && getPortTypeOperations().size() > 0) {
			return true;
		}
		return false;
	}

	public String getTargetNamespace() {
		return wsdlData.getTargetNamespaceForWSDL();
	}

	/**
	 * Also drops the validator, so the next validate builds a new one.
	 */
	public void clearData() {
		portTypeNames = null;
		defaultPortTypeName = null;
		defaultBinding = null;
		defaultPortType = null;
		bindingOperations = null;
		portTypeOperations = null;
		wsdlData = null;
		port = null;
		service = null;
		wsdlValidator = null;
	}

	public boolean validate(IFile wsdlFile) {
		WSDLFileValidator wsdlValidator = getWSDLValidator();
		// The data is stored even when validation returns false, so the getters still work on a
		// file that failed validation.
		boolean validWSDL = wsdlValidator.validateWSDLFile(wsdlFile, false, true);
		setWsdlData(wsdlValidator.getWSDLData());
		return validWSDL;

	}

	public WSDLFileValidator getWSDLValidator() {
		if (wsdlValidator == null) {
			wsdlValidator = new WSDLFileValidator(false);
		}
		return wsdlValidator;
	}

	public Port getPort(Binding binding) {
		// Searches the definition that encloses the default binding, not the argument's
		// definition. Returns null if there is no default binding or no port matches.
		if (getDefaultBinding() != null) {
			Map services = getDefaultBinding().getEnclosingDefinition().getServices();
			if (services != null) {
				for (Object key : services.keySet()) {
					Service service = (Service) services.get(key);
					Map ports = service.getPorts();
					if (ports != null) {
						for (Object k : ports.keySet()) {
							Port port = (Port) ports.get(k);

							// Returns the first match in map iteration order. That order decides
							// the result when several ports share the binding.
							if (port.getBinding().equals(binding)) {
								return port;
							}
						}
					}
				}
			}
		}
		return null;
	}

	public String getServiceName(Binding binding) {
		Service service = getService(binding);
		if (service != null) {
			// Only the local part of the service QName is returned, without its namespace.
			return service.getQName().getLocalPart();
		}
		return null;
	}

	/**
	 * Walks the same way as getPort, but returns the service that contains the matching port.
	 */
	public Service getService(Binding binding) {
		if (getDefaultBinding() != null) {
			Map services = getDefaultBinding().getEnclosingDefinition().getServices();
			if (services != null) {
				for (Object key : services.keySet()) {
					Service service = (Service) services.get(key);
					Map ports = service.getPorts();
					if (ports != null) {
						for (Object k : ports.keySet()) {
							Port port = (Port) ports.get(k);

							if (port.getBinding().equals(binding)) {
								return service;
							}
						}
					}
				}
			}
		}
		return null;
	}

}
