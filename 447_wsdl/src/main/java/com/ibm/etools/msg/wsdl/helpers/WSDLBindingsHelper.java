package com.ibm.etools.msg.wsdl.helpers;

import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Binding;
import com.ibm.xwt.wsdl.binding.soap12.SOAP12Body;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.BindingOperation;
import javax.wsdl.Definition;
import javax.wsdl.Port;
import javax.wsdl.Service;
import javax.wsdl.extensions.ExtensibilityElement;
import javax.wsdl.extensions.soap.SOAPBinding;
import javax.wsdl.extensions.soap.SOAPBody;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;

public class WSDLBindingsHelper {

	/**
	 * A single shared instance is created eagerly; the protected constructor still allows
	 * subclasses.
	 */
	private static WSDLBindingsHelper fInstance = new WSDLBindingsHelper();

	protected WSDLBindingsHelper() {
		super();
	}

	public static WSDLBindingsHelper getInstance() {
		return fInstance;
	}

	/**
	 * @param def definition
	 * @return the set of all available Bindings declared in the definition or its imported definitions or if none,
	 *         declared in a service clause of the specified definition
	 */
	public Vector<Binding> getAllAvailableBindings(Definition def) {
		// Service ports are consulted only when no binding is declared in the definition or its
		// imports, so declared bindings always take precedence.
		Vector<Binding> bindings = getBindings(def, true, null);
		if (bindings.isEmpty()) bindings = getWSDLBindingsForWSDLServiceClauses(def);
		return bindings;
	}

	/**
	 * @param def definition
	 * @return the list of Bindings declared (or imported) within the specified WSDL definition
	 */
	private Vector<Binding> getBindings(Definition def, boolean bRecurseImports, HashSet<Definition> visitedDefs) {

		// One visited set is shared across the whole recursion; a definition reached twice through
		// different imports contributes its bindings only once.
		if (visitedDefs == null)
			visitedDefs = new HashSet<Definition>();

		Vector<Binding> bindings = new Vector<Binding>();

		// A definition already visited yields an empty list, so import cycles end here.
		if (visitedDefs.contains(def))
			return bindings;

		// mark as visited
		visitedDefs.add(def);

		if ((def != null) && (def.getBindings() != null)) {
			for (Iterator bindingMaper = def.getBindings().values().iterator(); bindingMaper.hasNext();) {
				Binding binding = (Binding) bindingMaper.next();
				// Bindings with no port type are left out.
				if (binding.getPortType() != null) bindings.add(binding);
			}
		}

		// With recursion off, only bindings declared directly in this definition are returned.
		if (!bRecurseImports) {
			return bindings;
		}

		// check any definitions attached to any imports
		if (!(def instanceof org.eclipse.wst.wsdl.Definition))
			return bindings;

		for (Iterator i = ((org.eclipse.wst.wsdl.Definition) def).getEImports().iterator(); i.hasNext();) {
			Import imp = (Import) i.next();
			if (imp.getEDefinition() != null && !visitedDefs.contains(imp.getEDefinition())) {
				bindings.addAll(getBindings(imp.getEDefinition(), true, visitedDefs));
			}
		}

		return bindings;
	}

	/**
	 * @return true if the definition or any of its imports has one or more SOAPJMS bindings
	 */
	public boolean hasOneOrMoreSOAPJMSBinding(Definition rootWsdlDefinition) {
		// Imports are searched, but the service-port fallback of getAllAvailableBindings is not
		// used here.
		Vector<Binding> allAvailableSoapJmsBindings = getBindings(rootWsdlDefinition, true, null);

		for (Binding binding : allAvailableSoapJmsBindings) {
			if (isSOAPJMSBinding(binding)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Collects the binding of every port of every service in this definition only; imported
	 * definitions are not searched. A binding used by two ports appears twice.
	 */
	Vector<Binding> getWSDLBindingsForWSDLServiceClauses(Definition aDefinition) {
		Vector<Binding> bindings = new Vector<Binding>();

		// for each service found in the definition..
		for (Object oService : aDefinition.getServices().values()) {
			if (oService instanceof Service) {
				Service aService = (Service) oService;

				// iterate over each port defined by the service..
				for (Object oPort : aService.getPorts().values()) {
					if (oPort instanceof Port) {

						// and get it's Bindings..
						Port aPort = (Port) oPort;
						Binding b = aPort.getBinding();
						if (b != null)
							bindings.addElement(b);
					}
				}
			}
		}
		return bindings;
	}

	public List getHTTP11or12bindings(Definition def) {

		ArrayList list = new ArrayList();
		Vector availableBindings = getAllAvailableBindings(def);
		for (Iterator regWSBMaps = availableBindings.iterator(); regWSBMaps.hasNext();) {
			Binding binding = (Binding) regWSBMaps.next();
			if (isHTTP11or12binding(binding)) {
				list.add(binding);
			}
		}
		return list;
	}

	public List getSupportedBindings(Definition def) {
		ArrayList list = new ArrayList();
		Vector availableBindings = getAllAvailableBindings(def);
		for (Iterator regWSBMaps = availableBindings.iterator(); regWSBMaps.hasNext();) {
			Binding binding = (Binding) regWSBMaps.next();
			// A binding qualifies if its transport is SOAP over HTTP 1.1, HTTP 1.2 or JMS.
			if (isHTTP11or12binding(binding) || isSOAPJMSBinding(binding)) {
				list.add(binding);
			}
		}
		return list;
	}

	public boolean isHTTP11or12binding(Binding binding) {
		if (isHTTP11Binding(binding) || isHTTP12Binding(binding)) {
			return true;
		}
		return false;
	}

	/**
	 * Keeps only bindings found in this definition or its imports whose local name appears in the
	 * imported-binding names and whose transport is SOAP over HTTP 1.1 or 1.2.
	 */
	public List<org.eclipse.wst.wsdl.Binding> getImportedHTTP11or12bindings(Definition def) {
		List<org.eclipse.wst.wsdl.Binding> list = new ArrayList<org.eclipse.wst.wsdl.Binding>();
		// The cast requires a WST definition; a plain javax.wsdl definition throws
		// ClassCastException.
		List list1 = DeployableWSDLHelper.getImportedBindings((org.eclipse.wst.wsdl.Definition) def);
		List list2 = getAllBindings((org.eclipse.wst.wsdl.Definition) def, null);
		// If either list is null or empty the result is an empty list.
		if (list1 == null || list1.size() == 0 || list2 == null || list2.size() == 0)
			return list;
		org.eclipse.wst.wsdl.Binding binding;
		for (int i = 0; i < list2.size(); i++) {
			binding = (org.eclipse.wst.wsdl.Binding) list2.get(i);
			if (isHTTP11or12binding(binding) && isImportedBinding(list1, binding)) {
				list.add(binding);
			}
		}

		return list;
	}

	/**
	 * This Method will return all the import binding present in the WSDL defintion that is passed as 
	 * parameter.
	 * @param def
	 * @return
	 */
	public List<org.eclipse.wst.wsdl.Binding> getAllImportedBindings(Definition def) {
		List<org.eclipse.wst.wsdl.Binding> boundWSBinding = new ArrayList<org.eclipse.wst.wsdl.Binding>();
		List<String> list1 = DeployableWSDLHelper.getImportedBindings((org.eclipse.wst.wsdl.Definition) def);
		List list2 = getAllBindings((org.eclipse.wst.wsdl.Definition) def, null);

		if (list1 == null || list1.size() == 0 || list2 == null || list2.size() == 0)
			return boundWSBinding;

		org.eclipse.wst.wsdl.Binding binding;
		for (int i = 0; i < list2.size(); i++) {
			binding = (org.eclipse.wst.wsdl.Binding) list2.get(i);
			if (isImportedBinding(list1, binding)) {
				boundWSBinding.add(binding);
			}
		}

		return boundWSBinding;
	}

	/**
	 * Matching is by local name only, so bindings with the same local part in different namespaces
	 * both count as imported.
	 */
	private boolean isImportedBinding(List<String> list, Binding wsbinding) {
		String s = wsbinding.getQName().getLocalPart();
		// A binding with no local name never matches.
		if (s == null)
			return false;
		String y = null;
		for (int i = 0; i < list.size(); i++) {
			y = list.get(i);
			if (y != null && y.equals(s)) {
				return true;
			}
		}

		return false;
	}

	private List<Binding> getAllBindings(org.eclipse.wst.wsdl.Definition aDefinition,
			HashSet<Definition> visitedDefs) {
		if (aDefinition == null)
			return new ArrayList<Binding>();

		if (visitedDefs == null)
			visitedDefs = new HashSet<Definition>();

		// A definition already visited returns an empty list, which ends import cycles.
		if (visitedDefs.contains(aDefinition))
			return new ArrayList<Binding>();

		// mark as visited
		visitedDefs.add(aDefinition);

		// Own bindings are read without import recursion, because imports are walked below with
		// this method's own visited set.
		List<Binding> bindings = getBindings(aDefinition, false, null);

		EList imports = null;
		org.eclipse.wst.wsdl.Import theImport;
		org.eclipse.wst.wsdl.Definition importedDefinition;
		List importedBindings = null;
		imports = aDefinition.getEImports();

		for (int i = 0; i < imports.size(); i++) {

			theImport = (org.eclipse.wst.wsdl.Import) imports.get(i);

			importedDefinition = theImport.getEDefinition();

			// if this is not already visited
			if (!visitedDefs.contains(importedDefinition)) {
				importedBindings = getAllBindings(importedDefinition, visitedDefs);
				bindings.addAll(importedBindings);
			}
		}

		return bindings;
	}

	/**
	 * @param adefinitions
	 * @param selectedBindingName the string name to be matched against.
	 * @return returns the definition of the first binding whose name matches the string passed
	 */
	public Definition getWsdlDefinitionForSelectedBinding(Vector adefinitions, String selectedBindingName) {

		// Non-definition entries in the vector are skipped.
		for (int i = 0; i < adefinitions.size(); i++) {

			// get a definition from the list
			Object o = adefinitions.elementAt(i);
			if (!(o instanceof Definition))
				continue;

			Definition def = (Definition) o;
			Binding binding;
			// get the collection of bindings
			Collection bindings = def.getBindings().values();

			// iterate through it
			for (Iterator itBindings = bindings.iterator(); itBindings.hasNext();) {
				binding = (Binding) itBindings.next();

				// if we find the definition containing the binding with the same name, return it
				if (binding.getQName().getLocalPart().equals(selectedBindingName))
					return def;
			}
		}

		// Null means no definition in the vector declares a binding of that name.
		return null;
	}

	/**
	 * Gets the root definition containing the specified binding
	 * 
	 * @param binding
	 * @return
	 */
	public Definition getRootDefinitionContainingBinding(Binding binding) {
		Definition rootDefinition = null;

		boolean hasAnImportInThisResource = false;
		org.eclipse.wst.wsdl.Definition rootDef = null;
		org.eclipse.wst.wsdl.Definition workingDefinition = ((org.eclipse.wst.wsdl.Binding) binding)
				.getEnclosingDefinition();
		// The search walks every resource in the resource set of the binding's enclosing
		// definition, so only definitions already loaded into that set can be found as importers.
		EList<Resource> resources = workingDefinition.eResource().getResourceSet().getResources();

		// Definitions already climbed to are skipped on later passes, which stops an import cycle
		// such as A imports B and B imports A from looping forever.
		List<org.eclipse.wst.wsdl.Definition> prevDefs = new ArrayList<org.eclipse.wst.wsdl.Definition>();

		// Each pass looks for one loaded WSDL definition that imports the current working
		// definition and, if found, climbs to it; the loop ends on the first pass that finds no
		// importer.
		do {

			rootDef = null;
			hasAnImportInThisResource = false;

			for (Iterator<Resource> resNumber = resources.iterator(); resNumber.hasNext();) {

				if (rootDef != null)
					break;

				Resource res = (Resource) resNumber.next();

				if (res instanceof WSDLResourceImpl) {

					EList<?> defs = res.getContents();
					if (defs == null)
						continue;

					if (defs.size() > 0 && defs.get(0) instanceof Definition) {
						org.eclipse.wst.wsdl.Definition nextWSDLDef = (org.eclipse.wst.wsdl.Definition) defs.get(0);

						// A definition is never taken as its own importer.
						if (nextWSDLDef.equals(workingDefinition) == false) {

							if (prevDefs.contains(nextWSDLDef))
								continue;

							if (nextWSDLDef.getEImports() == null)
								continue;

							if (nextWSDLDef.getEImports().size() > 0) {

								EList<?> imports = nextWSDLDef.getEImports();

								// The loop stops at the first import that points at the working
								// definition, so one importer per pass is enough.
								for (Iterator<?> theNum = imports.iterator(); theNum.hasNext()
										&& hasAnImportInThisResource == false;) {

									Import myImport = (org.eclipse.wst.wsdl.Import) theNum.next();

									if (myImport.getDefinition() != null) {

										if (myImport.getDefinition().equals(workingDefinition)) {
											rootDef = nextWSDLDef;
											prevDefs.add(rootDef);
											hasAnImportInThisResource = true;
										}
									}
								}
							}
						}
					}
				}
			}

			if (rootDef != null) {
				workingDefinition = rootDef;
			}

		} while (rootDef != null);

		// With no importer found, the binding's own enclosing definition is the result.
		rootDefinition = workingDefinition;

		return rootDefinition;
	}

	/**
	 * Return the list of ports that reference the specified binding, by iterating through all
	 * services of the root definition containing the binding
	 * 
	 * @param binding
	 * @return
	 */
	public List<Port> getPortsReferencingBinding(Binding binding) {

		List<Port> ports = new ArrayList<Port>();

		if (binding == null)
			return ports;

		// Ports are searched only in the services reachable from the topmost importing definition,
		// not in every loaded definition.
		Definition rootDefinition = getRootDefinitionContainingBinding(binding);
		List<Service> allDefinitionServices = WSDLServiceHelper.getInstance()
				.getAllServicesInDefinition(rootDefinition);

		Iterator<Service> services = allDefinitionServices.iterator();
		while (services.hasNext()) {
			Service service = (Service) services.next();
			Iterator<Port> servicePorts = service.getPorts().values().iterator();
			while (servicePorts.hasNext()) {
				Port port = (Port) servicePorts.next();
				// Comparing from the binding side means a port with no binding never matches.
				if (binding.equals(port.getBinding())) {
					ports.add(port);
				}
			}
		}

		return ports;
	}

	/**
	 * Return true if the specified binding is a SOAP 11 binding
	 * 
	 * @param binding
	 * @return
	 */
	public boolean isSOAP11(Binding binding) {
		boolean ret = false;
		if (binding != null) {
			String soapVersionNamespace = getSOAPVersionNamespace(binding);
			ret = isSOAP11Namespace(soapVersionNamespace);
		}
		return ret;
	}

	/**
	 * Return true if the namespace string passed in is a SOAP 11 namespace. Note: it is expected
	 * that the string will be trim and null check prior to being passed to this method
	 */
	public boolean isSOAP11Namespace(String namespace) {
		boolean ret = false;
		// The second value is the SOAP over HTTP transport URI, which is what
		// getSOAPVersionNamespace returns for a SOAP 1.1 binding element.
		if (namespace.equalsIgnoreCase("http://schemas.xmlsoap.org/wsdl/soap/") || //$NON-NLS-1$
				namespace.equalsIgnoreCase("http://schemas.xmlsoap.org/soap/http")) { //$NON-NLS-1$
			ret = true;
		}
		return ret;
	}

	/**
	 * Return true if the specified binding is a HTTP 11 binding
	 * 
	 * @param binding
	 * @return
	 */
	public boolean isHTTP11Binding(Binding binding) {

		// The transport URI is already trimmed, so surrounding whitespace in the WSDL does not
		// prevent a match; case must match exactly.
		String s = getSOAPTransportURI(binding);
		if (s != null)
			return s.equals("http://schemas.xmlsoap.org/soap/http"); //$NON-NLS-1$

		return false;
	}

	/**
	 * Return true if the specified binding is a SOAP over JMS binding
	 * 
	 * @param binding
	 * @return
	 */
	public boolean isSOAPJMSBinding(Binding binding) {

		if (binding != null) {
			String s = getSOAPTransportURI(binding);

			if (s != null) {
				// Three transport URIs are accepted as SOAP over JMS; any other value, or no SOAP
				// binding element, gives false.
				if (s.equals("http://www.w3.org/2008/07/soap/bindings/JMS/") || //$NON-NLS-1$
						s.equals("http://schemas.xmlsoap.org/soap/jms") || //$NON-NLS-1$
						s.equals("http://www.w3.org/2010/soapjms/")) { //$NON-NLS-1$
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Return the first HTTP 1.1 binding found in the specified Object that is of type
	 * javax.wsdl.Definition
	 * 
	 * @param def the definition of interest.
	 * @return
	 */
	public Binding getHTTP11binding(Definition def) {

		Vector availableBindings = getAllAvailableBindings(def);

		for (Iterator regWSBMaps = availableBindings.iterator(); regWSBMaps.hasNext();) {
			Binding binding = (Binding) regWSBMaps.next();
			if (isHTTP11Binding(binding)) {
				return binding;
			}
		}
		// Null means no available binding uses the SOAP over HTTP 1.1 transport.
		return (Binding) null;
	}

	/**
	 * Return a List of all HTTP 1.1 bindings found in the specified Object that is of type
	 * javax.wsdl.Definition
	 * 
	 * @param def definition do look
	 * @return
	 */
	public List<Binding> getHTTP11bindings(Definition def) {
		List<Binding> returnedBindings = new ArrayList<Binding>();
		Vector availableBindings = getAllAvailableBindings(def);

		for (Iterator regWSBMaps = availableBindings.iterator(); regWSBMaps.hasNext();) {
			Binding binding = (Binding) regWSBMaps.next();
			if (isHTTP11Binding(binding)) {
				returnedBindings.add(binding);
			}
		}

		return returnedBindings;
	}

	/**
	 * Return a List of all SOAP over JMS bindings found in the specified Object that is of type
	 * javax.wsdl.Definition
	 * 
	 * @param def definition to look
	 * @return
	 */
	public List<Binding> getSOAPJMSBindings(Definition def) {
		List<Binding> returnedBindings = new ArrayList<Binding>();
		Vector availableBindings = getAllAvailableBindings(def);

		for (Iterator regWSBMaps = availableBindings.iterator(); regWSBMaps.hasNext();) {
			Binding binding = (Binding) regWSBMaps.next();
			if (isSOAPJMSBinding(binding)) {
				returnedBindings.add(binding);
			}
		}

		return returnedBindings;
	}

	/**
	 * Return true if the specified binding is a SOAP12 binding
	 * 
	 * @param binding
	 * @return
	 */
	public boolean isSOAP12(Binding binding) {
		boolean ret = false;
		if (binding != null) {
			String soapVersionNamespace = getSOAPVersionNamespace(binding);
			ret = isSOAP12Namespace(soapVersionNamespace);
		}
		return ret;
	}

	/**
	 * Return true if the namespace string passed in is a SOAP 12 namespace. Note: it is expected
	 * that the string will be trim and null check prior to being passed to this method
	 */
	public boolean isSOAP12Namespace(String namespace) {
		// The namespace must be non-null; a null argument throws NullPointerException.
		boolean ret = false;
		if (namespace.equals("http://schemas.xmlsoap.org/wsdl/soap12/") || //$NON-NLS-1$
				namespace.equals("http://www.w3.org/2003/06/wsdl/soap12/") || //$NON-NLS-1$
				namespace.equals("http://www.w3.org/2003/05/soap/bindings/HTTP/")) { //$NON-NLS-1$
			ret = true;
		}
		return ret;
	}

	/**
	 * Return true if the specified binding is a HTTP 12 binding
	 * 
	 * @param binding
	 * @return
	 */
	public boolean isHTTP12Binding(Binding binding) {
		String s = getSOAPTransportURI(binding);
		if ((s != null && "http://www.w3.org/2003/05/soap/bindings/HTTP/".equals(s))
				|| "http://www.w3.org/2002/12/soap/bindings/HTTP/".equals(s)) {
			return true;
		}

		return false;
	}

	/**
	 * Return the first HTTP 1.2 binding found in the specified Object that is of type
	 * javax.wsdl.Definition
	 * 
	 * @param def definition to look
	 * @return
	 */
	public Binding getHTTP12Binding(Definition def) {
		Vector availableBindings = getAllAvailableBindings(def);

		for (Iterator regWSBMaps = availableBindings.iterator(); regWSBMaps.hasNext();) {
			Binding binding = (Binding) regWSBMaps.next();
			if (isHTTP12Binding(binding)) {
				return binding;
			}
		}
		// Null means no available binding uses a SOAP 1.2 HTTP transport.
		return (Binding) null;
	}

	/**
	 * Return a List of all HTTP 1.2 bindings found in the specified Object that is of type
	 * javax.wsdl.Definition
	 * 
	 * @param def definition to look
	 * @return
	 */
	public List<Binding> getHTTP12Bindings(Definition def) {
		List<Binding> returnedBindings = new ArrayList<Binding>();
		Vector availableBindings = getAllAvailableBindings(def);

		for (Iterator regWSBMaps = availableBindings.iterator(); regWSBMaps.hasNext();) {
			Binding binding = (Binding) regWSBMaps.next();
			if (isHTTP12Binding(binding)) {
				returnedBindings.add(binding);
			}
		}

		return returnedBindings;
	}

	/**
	 * Return the SOAP version namespace in the specified binding, or the empty string if none could
	 * be found.
	 * 
	 * @param b
	 * @return
	 */
	public String getSOAPVersionNamespace(Binding b) {
		// Starts as the empty string so callers such as isSOAP11 can pass the result straight to
		// the namespace checks when the binding has no SOAP element.
		String rc = "";
		List listExtElements = b.getExtensibilityElements();
		Object aExtElement = null;
		for (Iterator exElements = listExtElements.iterator(); exElements.hasNext();) {
			aExtElement = exElements.next();
			// Only the first SOAP or SOAP12 binding element is used. For SOAP 1.1 the transport
			// URI stands in for the version, while for SOAP 1.2 the element's own namespace is
			// used.
			if (aExtElement instanceof SOAPBinding) {
				rc = ((SOAPBinding) aExtElement).getTransportURI();
				break;
			}
			if (aExtElement instanceof SOAP12Binding) {
				rc = ((SOAP12Binding) aExtElement).getElement().getNamespaceURI();
				break;
			}
		}
		return rc;
	}

	/**
	 * Return the trimmed transport URI of the first SOAP or SOAP12 binding element of the specified
	 * binding, or null if none could be found.
	 * 
	 * @param b
	 * @return
	 */
	public String getSOAPTransportURI(Binding b) {
		// Null means the binding has no SOAP or SOAP12 binding element.
		String rc = null;
		List listExtElements = b.getExtensibilityElements();
		Object aExtElement = null;
		for (Iterator exElements = listExtElements.iterator(); exElements.hasNext();) {
			aExtElement = exElements.next();
			if (aExtElement instanceof SOAPBinding) {
				rc = ((SOAPBinding) aExtElement).getTransportURI();
				break;
			}
			if (aExtElement instanceof SOAP12Binding) {
				rc = ((SOAP12Binding) aExtElement).getTransportURI();
				break;
			}
		}
		// Trimming makes a URI written with surrounding whitespace compare equal in the transport
		// checks.
		if (rc != null)
			rc = rc.trim();
		return rc;
	}

	/**
	 * Return true if an extensibility element of SOAPBody or SOAP12Body exists in an operation of
	 * the specified Binding, and the use attribute of the SOAP(12)Body is set to "encoded"
	 * 
	 * @param b
	 * @return
	 */
	public boolean hasEncodedUse(Binding b) {

		// Returns true as soon as any operation's input or output body declares encoded use,
		// compared without regard to case; faults are not inspected.
		List listBindingOperations = b.getBindingOperations();
		Object aBindingOperation = null;
		for (Iterator bindingOperations = listBindingOperations.iterator(); bindingOperations.hasNext();) {
			aBindingOperation = bindingOperations.next();
			if (aBindingOperation instanceof BindingOperation) {
				BindingOperation xBindingOperation = (BindingOperation) aBindingOperation;

				// check binding input element, which will contain an extensibility element of
				// either SOAPBody or SOAP12Body
				if (xBindingOperation.getBindingInput() != null) {
					List bindingInputExtElements = xBindingOperation.getBindingInput().getExtensibilityElements();
					Object aBindingInputExtElement = null;
					for (Iterator bindingInputs = bindingInputExtElements.iterator(); bindingInputs.hasNext();) {
						aBindingInputExtElement = bindingInputs.next();
						if (aBindingInputExtElement instanceof SOAPBody) {
							String use = ((SOAPBody) aBindingInputExtElement).getUse();
							if ("encoded".equalsIgnoreCase(use)) {
								return true;
							}
						} else if (aBindingInputExtElement instanceof SOAP12Body) {
							String use = ((SOAP12Body) aBindingInputExtElement).getUse();
							if ("encoded".equalsIgnoreCase(use)) { //$NON-NLS-1$
								return true;
							}
						}
					}
				}

				// check binding output element, which may contain an extensibility element of either
				// SOAPBody or SOAP12Body
				if (xBindingOperation.getBindingOutput() != null) {
					List bindingOutputExtElements = xBindingOperation.getBindingOutput().getExtensibilityElements();
					Object aBindingOutputExtElement = null;
					for (Iterator bindingOutputs = bindingOutputExtElements.iterator(); bindingOutputs.hasNext();) {
						aBindingOutputExtElement = bindingOutputs.next();
						if (aBindingOutputExtElement instanceof SOAPBody) {
							String use = ((SOAPBody) aBindingOutputExtElement).getUse();
							if ("encoded".equalsIgnoreCase(use)) { //$NON-NLS-1$
								return true;
							}
						} else if (aBindingOutputExtElement instanceof SOAP12Body) {
							String use = ((SOAP12Body) aBindingOutputExtElement).getUse();
							if ("encoded".equalsIgnoreCase(use)) { //$NON-NLS-1$
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * This Method will return all the import HTTP 11 or HTTP 12 binding and Imported SOAPJMs
	 * bindings present in the WSDL definition that is passed as parameter.
	 * @param def
	 * @return
	 */
	public List<org.eclipse.wst.wsdl.Binding> getSupportedImportedBindings(Definition def) {
		List<org.eclipse.wst.wsdl.Binding> boundWSBinding = new ArrayList<org.eclipse.wst.wsdl.Binding>();
		List listImportedBinding = DeployableWSDLHelper.getImportedBindings((org.eclipse.wst.wsdl.Definition) def);
		List list2 = getAllBindings((org.eclipse.wst.wsdl.Definition) def, null);
		if (listImportedBinding == null || listImportedBinding.size() == 0 || list2 == null || list2.size() == 0) {
			return boundWSBinding;
		}
		org.eclipse.wst.wsdl.Binding binding;
		for (int i = 0; i < list2.size(); i++) {
			binding = (org.eclipse.wst.wsdl.Binding) list2.get(i);
			if (isHTTP11or12binding(binding) && isImportedBinding(listImportedBinding, binding)) {
				boundWSBinding.add(binding);
			} else if (isSOAPJMSBinding(binding) && isImportedBinding(listImportedBinding, binding)) {
				boundWSBinding.add(binding);
			} else {
				boundWSBinding.add(binding);
			}
		}
		return boundWSBinding;
	}

	/**
	 * Indicates if the supplied ExtensibilityElement is RPC style
	 * @param ext
	 * @return <b>true</b> if <i>ext</i> is RPC style
	 */
	public boolean isRPCStyle(ExtensibilityElement ext) {
		//first check SOAP binding style
		if (ext instanceof SOAPBinding) {
			SOAPBinding soapBinding = (SOAPBinding) ext;
			// The style must be exactly lower-case rpc.
			if (soapBinding.getStyle() != null && soapBinding.getStyle().equals("rpc")) //$NON-NLS-1$
				return true;
		} else if (ext instanceof SOAP12Binding) {
			SOAP12Binding soap12Binding = (SOAP12Binding) ext;
			if (soap12Binding.getStyle() != null && soap12Binding.getStyle().equals("rpc")) //$NON-NLS-1$
				return true;
		}
		return false;
	}
}
