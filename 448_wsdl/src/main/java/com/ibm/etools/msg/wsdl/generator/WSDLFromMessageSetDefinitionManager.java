/*
 * Builds WSDL definition objects from options that describe a message set's operations, then
 * writes them to workspace or external files. A caller constructs it with options, an XSD
 * generation helper and a report, runs genDefinitions or genDefinitionsExternal, and only then
 * saveDefinitions, because saving reads the resources those methods fill in. File format 1 yields
 * three definitions (interface, binding, service) joined by imports; any other format yields one
 * definition that the three definition fields share. Namespace prefixes come from the root schemas
 * of the operations' messages, with clashing prefixes renamed, and most steps add an info entry to
 * the report.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.WSDLFactory;
import org.eclipse.wst.wsdl.internal.impl.WSDLFactoryImpl;
import org.eclipse.xsd.XSDSchema;

public class WSDLFromMessageSetDefinitionManager {

	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";//$NON-NLS-1$
	/**
	 * Trace component used only by getNamespacePrefixURIPairs, to log the final
	 * prefix-to-namespace pairs.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(WSDLFromMessageSetDefinitionManager.class, "WBIMessageModel");//$NON-NLS-1$

	/**
	 * Used by getInlinedXSDSchemaIncludesImports to turn a message set schema file into the path
	 * of its generated XSD.
	 */
	private XSDGenerationHelper fXSDGenerationHelper;
	private WSDLFromMessageSetOptions fOptions;

	// REPORT
	private IMSGReport fReport;

	/**
	 * Filled by the generation methods. In the combined format only fServiceResource is set while
	 * all three definition fields hold one object, which is why the getters below redirect to the
	 * service fields.
	 */
	private Resource fInterfaceResource;
	private Definition fInterfaceDefinition;
	private Resource fBindingResource;
	private Definition fBindingDefinition;
	private Resource fServiceResource;
	private Definition fServiceDefinition;

	/**
	 * Selectors passed to genSingleFileDefinition to choose which definition field receives the
	 * new definition.
	 */
	final int INTERFACE = 0;
	final int BINDING = 1;
	final int SERVICE = 2;
	static final int SINGLE = 0;
	static final int MULTIPLE = 1;

	/**
	 * Creates the empty definitions; the later cast to the WST Definition type when adding to a
	 * resource works because the objects come from this factory.
	 */
	WSDLFactory fWSDLFactory = new WSDLFactoryImpl();
	ExtensionRegistry extensionRegistry;

	/**
	 * Leaves fOptions, fReport and the helper null, so the generation, save and schema methods
	 * need the three-argument constructor.
	 */
	WSDLFromMessageSetDefinitionManager() {
		super();
	}

	/**
	 * Only stores the collaborators; nothing is generated until genDefinitions or
	 * genDefinitionsExternal runs.
	 */
	public WSDLFromMessageSetDefinitionManager(WSDLFromMessageSetOptions options, XSDGenerationHelper xsdGenerationHelper, IMSGReport report) {
		super();

		fOptions = options;
		fReport = report;
		fXSDGenerationHelper = xsdGenerationHelper;
	}

	/**
	 * Generates the WSDL definition objects for a given
	 * WSDLFromMessageSetOptions object.
	 * 
	 * @param monitor
	 * @throws Exception
	 */
	public void genDefinitions(IProgressMonitor monitor) throws Exception {
		IFile interfaceFile = fOptions.getInterfaceFile();
		IFile bindingFile = fOptions.getBindingFile();
		IFile serviceFile = fOptions.getServiceFile();
		// Format 1 creates interface, binding and service in that order; the import steps must
		// come last because they read the binding and service definitions through the getters.
		// Only the interface receives the message set prefixes; binding and service get a null
		// map, so they carry just tns and the fixed prefixes.
		if (fOptions.getFileFormat() == 1) {
			// interface
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_INTERFACE_FILE, interfaceFile.getFullPath().toOSString());
			fInterfaceResource = genSingleFileDefinition(monitor, interfaceFile.getFullPath(), "", getNamespacePrefixURIPairs(), INTERFACE, false);//$NON-NLS-1$
			// binding
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_BINDING_FILE, bindingFile.getFullPath().toOSString());
			fBindingResource = genSingleFileDefinition(monitor, bindingFile.getFullPath(), "Binding", null, BINDING, false);//$NON-NLS-1$
			// service
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, serviceFile.getFullPath().toOSString());
			fServiceResource = genSingleFileDefinition(monitor, serviceFile.getFullPath(), "Service", null, SERVICE, false);//$NON-NLS-1$
			// imports from Binding
			genBindingImports();
			// imports from Service
			genServiceImports();
		} else {
			// interface, binding, service
			Map definitionMap = new HashMap();
			// A single-entry map; genMultipleFileDefinition returns inside its first loop pass, so
			// only this one entry is ever turned into a definition.
			definitionMap.put("interface", getNamespacePrefixURIPairs());//$NON-NLS-1$
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, serviceFile.getFullPath().toOSString());
			// In the combined format only the service file is created and it holds everything.
			fServiceResource = genMultipleFileDefinition(monitor, serviceFile.getFullPath(), definitionMap, false);
		}
	}

	/**
	 * Generates the WSDL definition objects for a given
	 * WSDLFromMessageSetOptions object, targeting WSDL files outside the
	 * workspace. Existing external files are deleted first.
	 * 
	 * @param monitor
	 * @throws Exception
	 */
	public void genDefinitionsExternal(IProgressMonitor monitor) throws Exception {
		File externalInterfaceFile = fOptions.getExternalInterfaceFile();
		File externalBindingFile = fOptions.getExternalBindingFile();
		File externalServiceFile = fOptions.getExternalServiceFile();
		// report
		if (externalInterfaceFile.exists()) {
			externalInterfaceFile.delete();
			fReport.addInfo(IWSDLMSGModelNLConstants.DELETING_OLD_INTERFACE_FILE, externalInterfaceFile.getAbsolutePath());
		}
		if (externalBindingFile.exists()) {
			externalBindingFile.delete();
			fReport.addInfo(IWSDLMSGModelNLConstants.DELETING_OLD_BINDING_FILE, externalBindingFile.getAbsolutePath());
		}
		if (externalServiceFile.exists()) {
			externalServiceFile.delete();
			fReport.addInfo(IWSDLMSGModelNLConstants.DELETING_OLD_SERVICE_FILE, externalServiceFile.getAbsolutePath());
		}
		if (fOptions.getFileFormat() == 1) {
			// interface
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_INTERFACE_FILE, externalInterfaceFile.getAbsolutePath());
			// The absolute OS path is wrapped as an IPath, and external=true makes the resource be
			// created on a java.io.File instead of a workspace file.
			fInterfaceResource = genSingleFileDefinition(monitor, new Path(externalInterfaceFile.getAbsolutePath()), "", getNamespacePrefixURIPairs(), INTERFACE, true);
			// binding
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_BINDING_FILE, externalBindingFile.getAbsolutePath());
			fBindingResource = genSingleFileDefinition(monitor, new Path(externalBindingFile.getAbsolutePath()), "Binding", null, BINDING, true);//$NON-NLS-1$
			// service
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, externalServiceFile.getAbsolutePath());
			fServiceResource = genSingleFileDefinition(monitor, new Path(externalServiceFile.getAbsolutePath()), "Service", null, SERVICE, true);//$NON-NLS-1$
			// imports from Binding
			genBindingImports();
			// imports from Service
			genServiceImports();
		} else {
			Map definitionMap = new HashMap();
			definitionMap.put("interface", getNamespacePrefixURIPairs());//$NON-NLS-1$
			// interface, binding, service
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, externalServiceFile.getAbsolutePath());
			fServiceResource = genMultipleFileDefinition(monitor, new Path(externalServiceFile.getAbsolutePath()), definitionMap, true);
		}
	}

	/**
	 * Creates a single definition holding the interface, binding and service.
	 * 
	 * @param monitor
	 * @param path
	 * @param definitionMap
	 * @param external
	 * @return
	 */
	private Resource genMultipleFileDefinition(IProgressMonitor monitor, IPath path, Map definitionMap, boolean external) {
		// Stays null and is returned as null only when definitionMap has no keys.
		Resource resource = null;
		Iterator namespaceQualifierMapIt = definitionMap.keySet().iterator();
		while (namespaceQualifierMapIt.hasNext()) {
			String qualifier = (String) namespaceQualifierMapIt.next();
			HashMap map = new HashMap();
			// A null map value leaves an empty map, so only tns and the fixed prefixes are added.
			Object nextObject = definitionMap.get(qualifier);
			if (nextObject != null)
				map = (HashMap) nextObject;
			String wsdlDefName = fOptions.getDefinitionName();
			fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_NAME, path.lastSegment(), wsdlDefName);
			String wsdlDefTNS = fOptions.getTargetNamespace();
			fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_TNS, path.lastSegment(), wsdlDefTNS);
			// This loop only writes report entries; the renaming in it changes the reported text,
			// not the definition.
			int oldtnsCount = 1;
			for (String key : (Set<String>) map.keySet()) {
				String value = (String) map.get(key);
				// Example: entry tns=urn:a with target namespace urn:b is reported as
				// oldtns1=urn:a, since tns is reserved for the target namespace.
				if (key == null || (key.equals("tns") && wsdlDefTNS != null && !value.equals(wsdlDefTNS))) { //$NON-NLS-1$
					// don't use the tns prefix if it is for another
					// namespace
					key = new StringBuilder("oldtns").append(oldtnsCount++).toString(); //$NON-NLS-1$
				}
				fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), new StringBuilder(String.valueOf(key)).append("=").append(value).toString());//$NON-NLS-1$
			}
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// Workspace output gets a resource on an IFile; external output gets one on a
			// java.io.File at the same path.
			if (!external) {
				IFile definitionFile = workspaceRoot.getFile(path);
				resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(definitionFile, null);
			}
			else {
				File definitionFile = new File(path.toOSString());
				resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(definitionFile, null);
			}

			Definition definition = fWSDLFactory.createDefinition();
			// With no target namespace neither the target namespace nor the tns prefix is set.
			if (wsdlDefTNS != null) {
				definition.setTargetNamespace(wsdlDefTNS);
				definition.addNamespace("tns", wsdlDefTNS);//$NON-NLS-1$
			}

			// The definition name is used as both namespace URI and local part of the QName.
			definition.setQName(new QName(wsdlDefName, wsdlDefName));
			// The definition becomes the resource's first content object, which saveDefinitions
			// later reads with get(0).
			resource.getContents().add((org.eclipse.wst.wsdl.Definition) definition);
			// add namespaces found in mset
			int oldtnsEntryCount = 1;
			if (map != null) {
				for (Map.Entry<String, String> entry : (Set<Map.Entry>) map.entrySet()) {
					// don't add tns duplicate namespace definition entries (if
					// one already exists)
					if (entry.getKey() != null && !(entry.getKey().equals("tns") && wsdlDefTNS != null && !entry.getValue().equals(wsdlDefTNS))) { //$NON-NLS-1$
						if ("".equals(entry.getKey())) { //$NON-NLS-1$
							definition.addNamespace(new StringBuilder("oldtns").append(oldtnsEntryCount++).toString(), entry.getValue()); //$NON-NLS-1$
						}
						else {
							definition.addNamespace(entry.getKey(), entry.getValue());
						}
					}
					else {
						definition.addNamespace(new StringBuilder("oldtns").append(oldtnsEntryCount++).toString(), entry.getValue()); //$NON-NLS-1$
					}
				}
			}
			// add namespaces required by extensions (including JMS binding)
			if (fOptions.getSOAPOverJMSBindingOptions() != null) {
				fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "jms=http://schemas.xmlsoap.org/soap/jms");//$NON-NLS-1$
				WSDLUtil.addJMSNamespace(definition);
			}
			// add the soap namespace
			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "soap=http://schemas.xmlsoap.org/wsdl/soap/");//$NON-NLS-1$
			WSDLUtil.addSOAPNamespace(definition);
			// add the xsd namespace
			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "xsd=http://www.w3.org/2001/XMLSchema");//$NON-NLS-1$
			WSDLUtil.addXSDNamespace(definition);
			// add the wsdl namespace
			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "wsdl=http://schemas.xmlsoap.org/wsdl/");//$NON-NLS-1$
			WSDLUtil.addWSDLNamespace(definition);
			if (fOptions.getDocumentation() != null) {
				WSDLUtil.addDocumentation(definition, fOptions.getDocumentation());
			}
			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_INTERFACE_FILE, path.toOSString());
			// One definition serves as interface, binding and service, so the getters resolve to
			// the same object in this format.
			fInterfaceDefinition = definition;
			fBindingDefinition = definition;
			fServiceDefinition = definition;
			// Returns after the first key, leaving any further keys unprocessed.
			return resource;
		}
		return resource;
	}

	public Definition getBindingDefinition() {
		// In any format other than 1 the binding lives in the combined service definition.
		if (fOptions.getFileFormat() != 1) {
			return fServiceDefinition;
		}
		return fBindingDefinition;
	}

	public Definition getInterfaceDefinition() {
		// In any format other than 1 the interface lives in the combined service definition.
		if (fOptions.getFileFormat() != 1) {
			return fServiceDefinition;
		}
		return fInterfaceDefinition;
	}

	public Resource getInterfaceResource() {
		// In any format other than 1 only the service resource exists, so it is returned as the
		// interface resource.
		if (fOptions.getFileFormat() != 1) {
			return fServiceResource;
		}
		return fInterfaceResource;
	}

	/**
	 * Set in both formats, so no redirection is needed.
	 */
	public Definition getServiceDefinition() {	
		return fServiceDefinition;
	}

	private Resource genSingleFileDefinition(IProgressMonitor monitor, IPath path, String defNameSuffix, HashMap map, int definitionType, boolean external) throws Exception {

		// Binding and service callers pass null, which becomes an empty map so the loops below run
		// zero times.
		if (map == null)
			map = new HashMap();
		// String.valueOf turns a null name into "null"; example: name Orders with suffix Binding
		// gives OrdersBinding, and the interface uses an empty suffix.
		String wsdlDefName = new StringBuilder(String.valueOf(fOptions.getDefinitionName())).append(defNameSuffix).toString();
		fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_NAME, path.lastSegment(), wsdlDefName);
		String wsdlDefTNS = fOptions.getTargetNamespace();
		fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_TNS, path.lastSegment(), wsdlDefTNS);

		// Reports the prefixes as they stand, before the tns renaming below.
		for (String key : (Set<String>) map.keySet()) {
			String value = (String) map.get(key);
			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), new StringBuilder(String.valueOf(key)).append("=").append(value).toString());//$NON-NLS-1$
		}
		IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
		Resource resource = null;
		if (!external) {
			IFile definitionFile = workspaceRoot.getFile(path);
			resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(definitionFile, null);
		}
		else {
			File definitionFile = new File(path.toOSString());
			resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(definitionFile, null);
		}
		Definition definition = fWSDLFactory.createDefinition();
		if (wsdlDefTNS != null) {
			definition.setTargetNamespace(wsdlDefTNS);
			definition.addNamespace("tns", wsdlDefTNS);//$NON-NLS-1$
		}

		definition.setQName(new QName(wsdlDefName, wsdlDefName));
		resource.getContents().add((org.eclipse.wst.wsdl.Definition) definition);
		// add namespaces
		if (map != null) {
			int oldtnsCount = 1;
			for (Map.Entry<String, String> entry : (Set<Map.Entry>) map.entrySet()) {
				// Any tns entry is added as oldtns1, oldtns2 and so on, whatever its value, so it
				// does not take over the tns prefix bound to the target namespace above.
				if (!entry.getKey().equals("tns")) { //$NON-NLS-1$
					definition.addNamespace(entry.getKey(), entry.getValue());
				}
				else {
					definition.addNamespace(new StringBuilder("oldtns").append(oldtnsCount++).toString(), entry.getValue()); //$NON-NLS-1$
				}
			}
		}
		// add namespaces required by extensions (including JMS binding)
		if (fOptions.getSOAPOverJMSBindingOptions() != null) {
			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "jms=http://schemas.xmlsoap.org/soap/jms");//$NON-NLS-1$
			WSDLUtil.addJMSNamespace(definition);
		}
		// add the soap namespace
		fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "soap=http://schemas.xmlsoap.org/wsdl/soap/");//$NON-NLS-1$
		WSDLUtil.addSOAPNamespace(definition);
		// add the xsd namespace
		fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "xsd=http://www.w3.org/2001/XMLSchema");//$NON-NLS-1$
		WSDLUtil.addXSDNamespace(definition);
		// add the wsdl namespace
		fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "wsdl=http://schemas.xmlsoap.org/wsdl/");//$NON-NLS-1$
		WSDLUtil.addWSDLNamespace(definition);

		if (fOptions.getDocumentation() != null) {
			WSDLUtil.addDocumentation(definition, fOptions.getDocumentation());
		}

		// set the right definition object based on the type
		if (definitionType == INTERFACE) {
			fInterfaceDefinition = definition;
		} else if (definitionType == BINDING) {
			fBindingDefinition = definition;
		} else if (definitionType == SERVICE) {
			fServiceDefinition = definition;
		}
		return resource;
	}

	/**
	 * Requires a generation method to have run first, since it reads the first content of each
	 * resource. The flag alone picks the targets: workspace files with saveEMFFile, or external
	 * files with exportEMFFile; format 1 writes three files, any other format writes only the
	 * service file.
	 */
	public void saveDefinitions(IProgressMonitor monitor) throws Exception {
		ResourceSetHelper resourceHelper = fOptions.getResourceSetHelper();
		if (fOptions.isToExportWSDLFile() == false) {
			if (fOptions.getFileFormat() == 1) {
				resourceHelper.saveEMFFile(monitor, (EObject) fInterfaceResource.getContents().get(0), fOptions.getInterfaceFile(), 1);
				resourceHelper.saveEMFFile(monitor, (EObject) fBindingResource.getContents().get(0), fOptions.getBindingFile(), 1);
				resourceHelper.saveEMFFile(monitor, (EObject) fServiceResource.getContents().get(0), fOptions.getServiceFile(), 1);
			} else {
				resourceHelper.saveEMFFile(monitor, (EObject) fServiceResource.getContents().get(0), fOptions.getServiceFile(), 1);
			}
		} else {
			if (fOptions.getFileFormat() == 1) {
				resourceHelper.exportEMFFile(monitor, (EObject) fInterfaceResource.getContents().get(0), fOptions.getExternalInterfaceFile(), 1);
				resourceHelper.exportEMFFile(monitor, (EObject) fBindingResource.getContents().get(0), fOptions.getExternalBindingFile(), 1);
				resourceHelper.exportEMFFile(monitor, (EObject) fServiceResource.getContents().get(0), fOptions.getExternalServiceFile(), 1);
			} else {
				resourceHelper.exportEMFFile(monitor, (EObject) fServiceResource.getContents().get(0), fOptions.getExternalServiceFile(), 1);
			}
		}

	}

	/**
	 * Looks through the MRMessage objects in the operations to be created.
	 * 
	 * @return HashMap of prefixes and namespaces from its MSETs
	 */
	protected HashMap getNamespacePrefixURIPairs() {
		// Keyed by namespace first, so each namespace appears once; a later message with the same
		// namespace replaces its prefix with that schema's prefix.
		HashMap namespaceURIedPrefixMap = new HashMap();
		Iterator itWSDLOperationsOptions = fOptions.getWSDLOperations().iterator();
		while (itWSDLOperationsOptions.hasNext()) {
			WSDLOperationOptions operationOptions = (WSDLOperationOptions) itWSDLOperationsOptions.next();
			for (MRMessage msg : operationOptions.getAllMessages()) {
				XSDSchema generatedSchema = WSDLUtil.getRootSchema(msg);
				// Messages with no root schema, or whose schema has no target namespace,
				// contribute no prefix.
				if (generatedSchema != null) {
					String targetNamespace = generatedSchema.getTargetNamespace();
					if (targetNamespace != null) {
						namespaceURIedPrefixMap.put(targetNamespace, XSDHelper.getSchemaHelper().getTargetNamespacePrefix(generatedSchema));
					}
				}
			}
		}
		HashMap prefixedNamespaceMap = new HashMap();
		// Inverts to prefix-to-namespace; put returns the namespace a clashing prefix displaced.
		// Example: A and B both use prefix p; p→A is stored, then p→B returns A, which is stored
		// as Q1→A. Which namespace keeps p depends on HashMap iteration order.
		for (String nameSpaceStr : (Set<String>) namespaceURIedPrefixMap.keySet()) {
			// check for duplicates of prefixes
			String dupePrefix = (String) prefixedNamespaceMap.put((String) namespaceURIedPrefixMap.get(nameSpaceStr), nameSpaceStr);
			// Handle duplicates, give the displaced namespace a new Qn prefix
			if (dupePrefix != null) {
				// If the displaced namespace's new Qn key is later claimed by a schema prefix,
				// that clash is handled the same way and gets the next free Qn.
				prefixedNamespaceMap.put(getUniquePrefix(prefixedNamespaceMap), dupePrefix);
			}
		}
		// for debugging
		tc.info("Namespace (prefix,URI) pairs");//$NON-NLS-1$
		for (String key : (Set<String>) prefixedNamespaceMap.keySet()) {
			tc.info(new StringBuilder("Key = ").append(key).append(" Value = ").append((String) prefixedNamespaceMap.get(key)).toString());//$NON-NLS-1$
		}

		return prefixedNamespaceMap;
	}

	/**
	 * Returns the first "Q" + number prefix that is not yet a key of the map.
	 * 
	 * @return String
	 */
	private String getUniquePrefix(HashMap map) {
		// With a null map no candidate is tried and this initial value is returned; the only
		// caller always passes a map.
		String suffix = "";//$NON-NLS-1$
		int count = 1;
		if (map != null) {
			do {
				// Tries Q1, Q2 and so on; example: with keys Q1 and Q2 present, returns Q3.
				suffix = new StringBuilder("Q").append(String.valueOf(count++)).toString();
			} while (map.containsKey(suffix));
		}

		return suffix;
	}

	/**
	 * The binding definition imports the interface definition, with a location computed from the
	 * binding and interface file paths and the shared target namespace; only called in format 1,
	 * after both definitions exist.
	 */
	private void genBindingImports() {
		// import the interface WSDL
		Import xsdImport = getBindingDefinition().createImport();
		xsdImport.setLocationURI(WSDLUtil.getSchemaLocation(fOptions.getBindingFilePath(), fOptions.getInterfaceFilePath()));
		xsdImport.setNamespaceURI(fOptions.getTargetNamespace());
		getBindingDefinition().addImport(xsdImport);
	}

	/**
	 * The service definition imports the binding definition in the same way, giving a chain from
	 * service to binding to interface.
	 */
	private void genServiceImports() {
		// import the binding WSDL
		Import wsdlImport = getServiceDefinition().createImport();
		wsdlImport.setLocationURI(WSDLUtil.getSchemaLocation(fOptions.getServiceFilePath(), fOptions.getBindingFilePath()));
		wsdlImport.setNamespaceURI(fOptions.getTargetNamespace());
		getServiceDefinition().addImport(wsdlImport);
	}

	/**
	 * Kinds passed to DependingSchema to mark a schema as included or imported.
	 */
	static int INCLUDE = 0;
	static int IMPORT = 1;

	/**
	 * Collects one DependingSchema per distinct root schema of the operations' messages: an
	 * include when the schema has no target namespace or the WSDL's own, otherwise an import that
	 * also carries the schema's namespace.
	 */
	public HashSet getInlinedXSDSchemaIncludesImports() {
		HashSet allDependingSchemas = new HashSet();
		HashSet dependingIncludesSchemas = new HashSet();		
		HashSet dependingImportsSchemas = new HashSet();
		Iterator itWSDLOperationsOptions = null;
		// Schema locations are computed relative to the interface file path and point at the
		// generated XSD for each schema file.
		IPath operationsFilePath = fOptions.getInterfaceFilePath();
		itWSDLOperationsOptions = fOptions.getWSDLOperations().iterator();
		while (itWSDLOperationsOptions.hasNext()) {
			WSDLOperationOptions operationOptions = (WSDLOperationOptions) itWSDLOperationsOptions.next();
			for (MRMessage msg : operationOptions.getAllMessages()) {
				XSDSchema generatedSchema = WSDLUtil.getRootSchema(msg);
				if (generatedSchema != null) {
					String targetNamespace = generatedSchema.getTargetNamespace();
					// A targetNamespace equal to the WSDL definition's
					// targetNamespace means an include instead of an import
					if (targetNamespace == null || targetNamespace.equals(fOptions.getTargetNamespace())) {
						// The per-kind schema sets stop a schema shared by several messages from
						// being processed twice.
						if (dependingIncludesSchemas.contains(generatedSchema) == false) {
							dependingIncludesSchemas.add(generatedSchema);
							IFile file = MSGResourceHelper.getIFileFromEMFObject(generatedSchema);
							// With file format 2 the schema is recorded as seen but nothing is
							// added, so the returned set stays empty in that format.
							if (fOptions.getFileFormat() != 2) {
								String schemaPathName = WSDLUtil.getSchemaLocation(operationsFilePath, getXSDGenerationHelper().getGeneratedXSDPathFromMXSDFile(file));
								// A schema with no workspace file or no computable location is
								// skipped.
								if ((file != null) && (schemaPathName != null)) {
									DependingSchema newDS = new DependingSchema(INCLUDE, schemaPathName, null);
									if (allDependingSchemas.contains(newDS) == false) {
										allDependingSchemas.add(newDS);
									}
								}
							}
						}
					}
					else {
						if (dependingImportsSchemas .contains(generatedSchema) == false) {
							dependingImportsSchemas.add(generatedSchema);
							IFile file = MSGResourceHelper.getIFileFromEMFObject(generatedSchema);

							if (fOptions.getFileFormat() != 2) {
								String schemaPathName = WSDLUtil.getSchemaLocation(operationsFilePath, getXSDGenerationHelper().getGeneratedXSDPathFromMXSDFile(file));
								if ((file != null) && (schemaPathName != null)) {
									// Imports keep the schema's target namespace; includes pass
									// null because they share the WSDL's namespace.
									DependingSchema newDS = new DependingSchema(IMPORT, schemaPathName, targetNamespace);
									if (allDependingSchemas.contains(newDS) == false) {
										allDependingSchemas.add(newDS);
									}
								}
							}
						}
					}
				}
			}
		}
		return allDependingSchemas;
	}

	public XSDGenerationHelper getXSDGenerationHelper() {
		return fXSDGenerationHelper;
	}

	/**
	 * Used by both generation methods to reach the resource set helper that creates each resource.
	 */
	public WSDLFromMessageSetOptions getWSDLFromMessageSetOptions() {
		return fOptions;
	}

}
