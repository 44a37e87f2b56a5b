/*
 * Builds WSDL definitions for a message set and saves them to workspace files or to external
 * files. genDefinitions or genDefinitionsExternal must run first, and what it builds depends on
 * the single-file option. In single-file mode it creates one definition in the service file that
 * serves as interface, binding and service. Otherwise it creates three definitions in separate
 * resources: the binding imports the interface and the service imports the binding. Each
 * definition gets the target namespace as tns, the message schemas' prefix-to-namespace pairs, and
 * the SOAP, XSD, WSDL and optional JMS namespaces. saveDefinitions then writes the first content
 * object of each resource, and getInlinedXSDSchemaIncludesImports lists the generated schemas that
 * the interface must include or import.
 */
package com.ibm.etools.msg.wsdl.generator;

import com.ibm.etools.msg.coremodel.MRMessageCategoryMember;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.msgmodel.utilities.MRMessageCategoryHelper;
import com.ibm.etools.msg.msgmodel.utilities.resource.MSGResourceHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.util.WSDLUtil;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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

public class WSDLFromMessageSetDefinitionManager602 extends WSDLFromMessageSetDefinitionManager {

	public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";//$NON-NLS-1$

	/**
	 * Used only to trace the final namespace prefix pairs built by getNamespacePrefixURIPairs.
	 */
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(WSDLFromMessageSetDefinitionManager602.class,
			"WBIMessageModel"); //$NON-NLS-1$

	/**
	 * Maps message set schema files to their generated XSD paths;
	 * getInlinedXSDSchemaIncludesImports uses these paths to work out include and import
	 * locations.
	 */
	private XSDGenerationHelper fXSDGenerationHelper;

	private WSDLFromMessageSetOptions602 fOptions;

	/**
	 * Receives an info message for each file created or deleted, each definition name and target
	 * namespace set, and each namespace added.
	 */
	private IMSGReport fReport;

	/**
	 * Resource Interface that is either single file or multiple depending upon options
	 */
	private Resource fInterfaceResource;

	/**
	 * Interface WSDL
	 */
	private Definition fInterfaceDefinition;
	/**
	 * Binding WSDL
	 */
	private Resource fBindingResource;

	/**
	 * In single-file mode this is the same object as fServiceDefinition, because
	 * genMultipleFileDefinition assigns one definition to all three fields.
	 */
	private Definition fBindingDefinition;

	/**
	 * Service WSDL
	 */
	private Resource fServiceResource;
	private Definition fServiceDefinition;

	/**
	 * Kinds passed to DependingSchema: INCLUDE for schemas sharing the WSDL target namespace,
	 * IMPORT for the rest.
	 */
	static int INCLUDE = 0;
	static int IMPORT = 1;

	/**
	 * Passed as the type argument of genSingleFileDefinition to choose which definition field
	 * receives the new definition.
	 */
	final int INTERFACE = 0;
	final int BINDING = 1;
	final int SERVICE = 2;

	static final int SINGLE = 0;
	static final int MULTIPLE = 1;

	/**
	 * The Eclipse WST factory is used because its definitions are EMF objects that can be added to
	 * a Resource's contents.
	 */
	WSDLFactory fWSDLFactory = new WSDLFactoryImpl();

	ExtensionRegistry extensionRegistry;

	/**
	 * @param options
	 * @param xsdGenerationHelper
	 * @param report
	 */
	public WSDLFromMessageSetDefinitionManager602(WSDLFromMessageSetOptions602 options, XSDGenerationHelper xsdGenerationHelper, IMSGReport report) {
		super();
		fOptions = options;
		fReport = report;
		fXSDGenerationHelper = xsdGenerationHelper;
	}

	public void genDefinitions(IProgressMonitor pm) throws Exception {

		// The workspace files come from the options; only their full paths are used to create the
		// resources and to log.
		IFile iInterfaceFile = fOptions.getInterfaceFile();
		IFile iBindingFile = fOptions.getBindingFile();
		IFile iServiceFile = fOptions.getServiceFile();

		HashMap namespaceMappings = null;

		// Multi-file mode creates three resources. Only the interface definition receives the
		// message schema namespaces; binding and service get null, which genSingleFileDefinition
		// replaces with an empty map.
		if (!fOptions.isSingleFileOption()) {

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_INTERFACE_FILE, iInterfaceFile.getFullPath().toOSString());

			namespaceMappings = getNamespacePrefixURIPairs();

			fInterfaceResource = genSingleFileDefinition(pm, iInterfaceFile.getFullPath(), "", namespaceMappings, INTERFACE, false); //$NON-NLS-1$

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_BINDING_FILE, iBindingFile.getFullPath().toOSString());
			fBindingResource = genSingleFileDefinition(pm, iBindingFile.getFullPath(), "Binding", null, BINDING, false); //$NON-NLS-1$

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, iServiceFile.getFullPath().toOSString());
			fServiceResource = genSingleFileDefinition(pm, iServiceFile.getFullPath(), "Service", null, SERVICE, false); //$NON-NLS-1$

			// Must follow the three creations, because genBindingImports reads fBindingDefinition
			// and genServiceImports reads fServiceDefinition, and each import points at a
			// definition created above.
			genBindingImports();
			genServiceImports();

		} else {

			// genMultipleFileDefinition reads only the first key of this map, so the single
			// "interface" entry carries all the message schema namespaces.
			Map fileToNamespaceMappingsMap = new HashMap();

			fileToNamespaceMappingsMap.put("interface", getNamespacePrefixURIPairs()); //$NON-NLS-1$

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, iServiceFile.getFullPath().toOSString());
			fServiceResource = genMultipleFileDefinition(pm, iServiceFile.getFullPath(), fileToNamespaceMappingsMap, false);

		}

	}

	public void genDefinitionsExternal(IProgressMonitor pm) throws Exception {

		File eInterfaceFile = fOptions.getExternalInterfaceFile();
		File eBindingFile = fOptions.getExternalBindingFile();
		File eServiceFile = fOptions.getExternalServiceFile();

		// Existing external files are removed before regeneration, and the report records each
		// removal.
		if (eInterfaceFile.exists()) {
			eInterfaceFile.delete();
			fReport.addInfo(IWSDLMSGModelNLConstants.DELETING_OLD_INTERFACE_FILE, eInterfaceFile.getAbsolutePath());
		}

		if (eBindingFile.exists()) {
			eBindingFile.delete();
			fReport.addInfo(IWSDLMSGModelNLConstants.DELETING_OLD_BINDING_FILE, eBindingFile.getAbsolutePath());
		}

		if (eServiceFile.exists()) {
			eServiceFile.delete();
			fReport.addInfo(IWSDLMSGModelNLConstants.DELETING_OLD_SERVICE_FILE, eServiceFile.getAbsolutePath());
		}

		// Same two modes as genDefinitions. The absolute OS path is wrapped in a Path here and
		// turned back into a File inside the generator, because isExternal is true.
		if (!fOptions.isSingleFileOption()) {

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_INTERFACE_FILE, eInterfaceFile.getAbsolutePath());
			fInterfaceResource = genSingleFileDefinition(pm, new Path(eInterfaceFile.getAbsolutePath()), "", getNamespacePrefixURIPairs(), INTERFACE, true); //$NON-NLS-1$

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_BINDING_FILE, eBindingFile.getAbsolutePath());
			fBindingResource = genSingleFileDefinition(pm, new Path(eBindingFile.getAbsolutePath()), "Binding", null, BINDING, true); //$NON-NLS-1$

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, eServiceFile.getAbsolutePath());
			fServiceResource = genSingleFileDefinition(pm, new Path(eServiceFile.getAbsolutePath()), "Service", null, SERVICE, true); //$NON-NLS-1$

			genBindingImports();
			genServiceImports();

		} else {

			Map fileToNamespaceMappingsMap = new HashMap();

			fileToNamespaceMappingsMap.put("interface", getNamespacePrefixURIPairs()); //$NON-NLS-1$

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_SERVICE_FILE, eServiceFile.getAbsolutePath());
			fServiceResource = genMultipleFileDefinition(pm, new Path(eServiceFile.getAbsolutePath()), fileToNamespaceMappingsMap, true);

		}

	}
	
	

	/**
	 * @param pm
	 * @param iPath
	 * @param fileToNamespaceMappingsMap
	 * @param isExternal
	 */
	private Resource genMultipleFileDefinition(IProgressMonitor pm, IPath iPath, Map fileToNamespaceMappingsMap, boolean isExternal) {

		// Stays null, and is returned as null, when the map has no keys; in that case no
		// definition field is set either.
		Resource resource = null;

		/*
		 * Assumed there will only be one key
		 */
		Iterator i = fileToNamespaceMappingsMap.keySet().iterator();
		if (i.hasNext()) {

			/*
			 * Get the one next value which should be "interface"
			 */
			String fileKey = (String) i.next();

			// If the key has no value, the empty map leaves only the tns, SOAP, XSD, WSDL and
			// optional JMS namespaces on the definition.
			HashMap namespaces = new HashMap();
			Object value = fileToNamespaceMappingsMap.get(fileKey);

			if (value != null) {
				namespaces = (HashMap) value;
			}

			// No suffix is appended, unlike genSingleFileDefinition, since this one definition
			// plays the interface, binding and service roles.
			String definitionName = fOptions.getDefinitionName();
			fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_NAME, iPath.lastSegment(), definitionName);
			String targetNamespace = fOptions.getTargetNamespace();
			fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_TNS, iPath.lastSegment(), targetNamespace);

			// Log the namespaces
			for (Iterator itr = namespaces.keySet().iterator(); itr.hasNext();) {
				String prefix = (String) itr.next();
				String uri = (String) namespaces.get(prefix);
				fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, iPath.lastSegment(), prefix + "=" + uri); //$NON-NLS-1$
			}

			IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
			// Workspace generation creates the resource for an IFile under the workspace root;
			// external generation creates it for a java.io.File at the same OS path.
			if (!isExternal) {
				IFile interfaceFile = root.getFile(iPath);
				resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(interfaceFile, null);
			} else {
				File externalInterface = new File(iPath.toOSString());
				resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(externalInterface, null);
			}

			Definition def = fWSDLFactory.createDefinition();
			if (targetNamespace != null) {
				def.setTargetNamespace(targetNamespace);
				def.addNamespace("tns", targetNamespace); //$NON-NLS-1$
			}

			// The definition name is used as both the namespace URI and the local part of the
			// QName.
			def.setQName(new QName(definitionName, definitionName));
			// Adding the definition first makes it content index 0, which saveDefinitions later
			// casts and saves.
			resource.getContents().add((org.eclipse.wst.wsdl.Definition) def);

			/*
			 * Add the message nmespaces which may also have targetNamespace
			 */
			if (namespaces != null) {
				// Message schema prefixes are added after tns.
				Iterator mappings = namespaces.entrySet().iterator();
				while (mappings.hasNext()) {
					Map.Entry entry = (Map.Entry) mappings.next();
					def.addNamespace((String) entry.getKey(), (String) entry.getValue());
				}
			}

			/* JMS Binding */

			if (fOptions.getSOAPOverJMSBindingOptions() != null) {

				fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, iPath.lastSegment(), "jms=http://schemas.xmlsoap.org/soap/jms"); //$NON-NLS-1$
				WSDLUtil.addJMSNamespace(def);

			}

			/*
			 * Bindings NS
			 */

			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, iPath.lastSegment(), "soap=http://schemas.xmlsoap.org/wsdl/soap/"); //$NON-NLS-1$
			WSDLUtil.addSOAPNamespace(def);

			/*
			 * XSD NS
			 */

			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, iPath.lastSegment(), "xsd=http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
			WSDLUtil.addXSDNamespace(def);

			/*
			 * WSDL NS
			 */

			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, iPath.lastSegment(), "wsdl=http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$

			WSDLUtil.addWSDLNamespace(def);

			if (fOptions.getDocumentation() != null) {
				WSDLUtil.addDocumentation(def, fOptions.getDocumentation());
			}

			fReport.addInfo(IWSDLMSGModelNLConstants.CREATING_NEW_INTERFACE_FILE, iPath.toOSString());
			// All three fields hold the same object, so every definition getter returns it in this
			// mode.
			fInterfaceDefinition = def;
			fBindingDefinition = def;
			fServiceDefinition = def;

		}

		return resource;

	}

	public Definition getBindingDefinition() {
		// In single-file mode the service definition is returned; it is the same object
		// genMultipleFileDefinition stored in every field.
		if (fOptions.isSingleFileOption()) {
			return fServiceDefinition;
		}

		return fBindingDefinition;
	}

	public Definition getInterfaceDefinition() {
		if (fOptions.isSingleFileOption()) {
			return fServiceDefinition;
		}

		return fInterfaceDefinition;
	}

	public Resource getInterfaceResource() {

		// In single-file mode fInterfaceResource is never assigned, so the shared service resource
		// is returned instead.
		if (fOptions.isSingleFileOption()) {
			return fServiceResource;
		}
		return fInterfaceResource;

	}

	public Definition getServiceDefinition() {
		return fServiceDefinition;
	}

	/**
	 * @param pm
	 * @param path
	 * @param suffix
	 * @param nameSpaceMappings
	 * @param type
	 * @param isExternal
	 * @throws Exception
	 */
	private Resource genSingleFileDefinition(final IProgressMonitor pm, final IPath path, final String suffix, HashMap nameSpaceMappings, final int type, final boolean isExternal) throws Exception {

		// Binding and service callers pass null; an empty map lets the logging and mapping loops
		// below run without a null check.
		if (nameSpaceMappings == null) {
			nameSpaceMappings = new HashMap();
		}

		// For example, a definition name "Orders" with suffix "Binding" gives "OrdersBinding"; the
		// interface passes "" and keeps "Orders".
		String definitionName = fOptions.getDefinitionName() + suffix;
		fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_NAME, path.lastSegment(), definitionName);
		String targetNamespace = fOptions.getTargetNamespace();
		fReport.addInfo(IWSDLMSGModelNLConstants.SET_WSDL_DEF_TNS, path.lastSegment(), targetNamespace);

		// Log the namespaces
		for (Iterator i = nameSpaceMappings.keySet().iterator(); i.hasNext();) {
			String prefix = (String) i.next();
			String uri = (String) nameSpaceMappings.get(prefix);
			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), prefix + "=" + uri); //$NON-NLS-1$
		}

		// Create Resource
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		Resource resource = null;
		// Workspace generation resolves the path as an IFile under the workspace root; external
		// generation treats it as an OS file path.
		if (!isExternal) {
			IFile interfaceFile = root.getFile(path);
			resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(interfaceFile, null);
		} else {
			File externalInterface = new File(path.toOSString());
			resource = getWSDLFromMessageSetOptions().getMessageSetHelper().getResourceSetHelper().createResource(externalInterface, null);
		}

		/*
		 * First create the definition.
		 */
		Definition def;

		def = fWSDLFactory.createDefinition();

		// A null target namespace leaves the definition without a target namespace and without a
		// tns prefix.
		if (targetNamespace != null) {
			def.setTargetNamespace(targetNamespace);
			def.addNamespace("tns", targetNamespace); //$NON-NLS-1$
		}

		def.setQName(new QName(definitionName, definitionName));
		// The cast to the WST Definition is needed to add it to the EMF resource; being added
		// first makes it contents index 0 for saveDefinitions.
		resource.getContents().add((org.eclipse.wst.wsdl.Definition) def);

		/*
		 * Add the message nmespaces which may also have targetNamespace
		 */
		if (nameSpaceMappings != null) {
			Iterator mappings = nameSpaceMappings.entrySet().iterator();
			while (mappings.hasNext()) {
				Map.Entry entry = (Map.Entry) mappings.next();
				def.addNamespace((String) entry.getKey(), (String) entry.getValue());
			}
		}

		/* JMS Binding */

		if (fOptions.getSOAPOverJMSBindingOptions() != null) {

			fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "jms=http://schemas.xmlsoap.org/soap/jms"); //$NON-NLS-1$
			WSDLUtil.addJMSNamespace(def);

		}

		/*
		 * Bindings NS
		 */

		fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "soap=http://schemas.xmlsoap.org/wsdl/soap/"); //$NON-NLS-1$
		WSDLUtil.addSOAPNamespace(def);

		/*
		 * XSD NS
		 */

		fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "xsd=http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$
		WSDLUtil.addXSDNamespace(def);

		/*
		 * WSDL NS
		 */

		fReport.addInfo(IWSDLMSGModelNLConstants.ADDING_NAMESPACE, path.lastSegment(), "wsdl=http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$

		WSDLUtil.addWSDLNamespace(def);

		if (fOptions.getDocumentation() != null) {
			WSDLUtil.addDocumentation(def, fOptions.getDocumentation());
		}

		// Any other type value sets no field, but the resource is still returned.
		if (type == INTERFACE) {
			fInterfaceDefinition = def;

		} else if (type == BINDING) {
			fBindingDefinition = def;

		} else if (type == SERVICE) {
			fServiceDefinition = def;
		}

		return resource;

	}

	/**
	 * Save all of the WSDL
	 */
	public void saveDefinitions(IProgressMonitor pm) throws Exception {

		ResourceSetHelper rsHelper = fOptions.getMessageSetHelper().getResourceSetHelper();

		// The export flag chooses between saving to the workspace IFiles and exporting to the
		// external Files. The same flag and single-file option must hold as when the definitions
		// were generated, or the resources read here may be null.
		if (!fOptions.isToExportWSDLFile()) {

			if (!fOptions.isSingleFileOption()) {
				// Index 0 is the definition each generator added to its resource.
				rsHelper.saveEMFFile(pm, (EObject) fInterfaceResource.getContents().get(0), fOptions.getInterfaceFile(), 1);
				rsHelper.saveEMFFile(pm, (EObject) fBindingResource.getContents().get(0), fOptions.getBindingFile(), 1);
				rsHelper.saveEMFFile(pm, (EObject) fServiceResource.getContents().get(0), fOptions.getServiceFile(), 1);

			} else {
				rsHelper.saveEMFFile(pm, (EObject) fServiceResource.getContents().get(0), fOptions.getServiceFile(), 1);
			}
		} else {

			if (!fOptions.isSingleFileOption()) {
				rsHelper.exportEMFFile(pm, (EObject) fInterfaceResource.getContents().get(0), fOptions.getExternalInterfaceFile(), 1);
				rsHelper.exportEMFFile(pm, (EObject) fBindingResource.getContents().get(0), fOptions.getExternalBindingFile(), 1);
				rsHelper.exportEMFFile(pm, (EObject) fServiceResource.getContents().get(0), fOptions.getExternalServiceFile(), 1);

			} else {
				rsHelper.exportEMFFile(pm, (EObject) fServiceResource.getContents().get(0), fOptions.getExternalServiceFile(), 1);
			}
		}
	}

	/**
	 * Create a hash map comprised of namespace prefix to URI pairs
	 * 
	 * @return HashMap
	 */
	protected HashMap getNamespacePrefixURIPairs() {

		// Keyed by namespace URI so each namespace appears once. If several schemas share a URI,
		// the prefix of the last one processed wins.
		HashMap tnsMap = new HashMap();
		List mcHelpers = fOptions.getMessageCategoryHelpers();
		Iterator it = mcHelpers.iterator();
		while (it.hasNext()) {
			MRMessageCategoryHelper mcHelper = (MRMessageCategoryHelper) it.next();

			MSGResourceHelper.getIFileFromEMFObject(mcHelper.getMRMessageCategory());

			// Inputs, outputs and faults are handled alike: each member's root schema is looked
			// up, members without one are skipped, and only schemas with a target namespace
			// contribute.
			MRMessageCategoryMember[] inputsArray = mcHelper.getWSDLInputs();
			for (int i = 0; i < inputsArray.length; i++) {

				XSDSchema xsdSchema = WSDLUtil.getRootSchema(inputsArray[i]);

				if (xsdSchema == null) {
					continue;
				}

				String targetNamespace = xsdSchema.getTargetNamespace();
				String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(xsdSchema);
				if (targetNamespace != null) {
					tnsMap.put(targetNamespace, prefix);
				}

			}

			/*
			 * Outputs
			 */
			MRMessageCategoryMember[] outputsArray = mcHelper.getWSDLOutputs();

			for (int i = 0; i < outputsArray.length; i++) {

				XSDSchema xsdSchema = WSDLUtil.getRootSchema(outputsArray[i]);

				if (xsdSchema == null) {
					continue;
				}

				String targetNamespace = xsdSchema.getTargetNamespace();
				String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(xsdSchema);
				if (targetNamespace != null) {
					tnsMap.put(targetNamespace, prefix);
				}

			}

			/*
			 * Fault
			 */
			Iterator faultsItr = mcHelper.getWSDLFaults().iterator();

			while (faultsItr.hasNext()) {
				MRMessageCategoryMember faultMcmm = (MRMessageCategoryMember) faultsItr.next();

				XSDSchema xsdSchema = WSDLUtil.getRootSchema(faultMcmm);

				if (xsdSchema == null) {
					continue;
				}

				String targetNamespace = xsdSchema.getTargetNamespace();
				String prefix = XSDHelper.getSchemaHelper().getTargetNamespacePrefix(xsdSchema);
				if (targetNamespace != null) {
					tnsMap.put(targetNamespace, prefix);
				}

			}
		}

		/*
		 * At this point we have a map with URI Key to Prefix. We need to flip this to a Prefix to URI key mapping and also ensure uniqueness.
		 */

		HashMap correctMap = new HashMap();
		// Flips to prefix-to-URI. When two URIs share a prefix, the later one takes it and the
		// displaced URI gets a generated prefix. Example: urn:a->ns1 and urn:b->ns1 give
		// ns1->urn:a, then putting ns1->urn:b returns urn:a, which is stored under Q1.
		Iterator an = tnsMap.keySet().iterator();
		while (an.hasNext()) {
			String uri = (String) an.next();
			String prefix = (String) tnsMap.get(uri);

			// HashMap iteration order is not defined, so which of two clashing URIs keeps the
			// original prefix is not fixed.
			String replaced = (String) correctMap.put(prefix, uri);
			if (replaced != null) {
				/*
				 * "store the replaced uri with a generated prefix
				 */
				correctMap.put(getUniquePrefix(correctMap), replaced);
			}

		}

		/*
		 * Simple Debug information
		 */
		tc.info("Namespace (prefix,URI) pairs"); //$NON-NLS-1$
		// Each final prefix and URI pair is written to the trace component.
		for (Iterator t = correctMap.keySet().iterator(); t.hasNext();) {
			String key = (String) t.next();
			tc.info("Key = " + key + " Value = " + (String) correctMap.get(key)); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return correctMap;

	}

	/**
	 * Generates a unique namespace prefix in the format "Q" + 'number'
	 * 
	 * @param map
	 * @return String
	 */
	private String getUniquePrefix(HashMap map) {

		// A null map yields the empty string, since the loop never runs.
		String prefix = ""; //$NON-NLS-1$
		int number = 1;

		if (map != null) {
			// Counts up from 1 until a free key is found; with Q1 and Q2 already taken it returns
			// Q3.
			do {
				prefix = "Q" + String.valueOf(number++); //$NON-NLS-1$
			} while (map.containsKey(prefix));
		}
		return prefix;
	}

	private void genBindingImports() {

		// Only called in multi-file mode after all definitions exist. The import location comes
		// from WSDLUtil.getSchemaLocation using the binding and interface file paths, and the
		// namespace is the shared target namespace.
		Import i = getBindingDefinition().createImport();
		i.setLocationURI(WSDLUtil.getSchemaLocation(fOptions.getBindingFilePath(), fOptions.getInterfaceFilePath()));
		i.setNamespaceURI(fOptions.getTargetNamespace());
		getBindingDefinition().addImport(i);

	}

	private void genServiceImports() {

		// Same pattern as genBindingImports, pointing the service definition at the binding file.
		Import i = getServiceDefinition().createImport();
		i.setLocationURI(WSDLUtil.getSchemaLocation(fOptions.getServiceFilePath(), fOptions.getBindingFilePath()));
		i.setNamespaceURI(fOptions.getTargetNamespace());
		getServiceDefinition().addImport(i);

	}

	/**
	 * @return Returns a set of DependingSchema objects
	 */
	public HashSet getInlinedXSDSchemaIncludesImports() {

		// includes and imports track schemas already handled so each root schema is processed
		// once. includesImports holds the result, deduplicated by DependingSchema equality.
		HashSet includesImports = new HashSet();
		HashSet includes = new HashSet();
		HashSet imports = new HashSet();

		IPath interfaceFilePath = fOptions.getInterfaceFilePath();
		/*
		 * Loop to get the includes
		 */

		for (Iterator i = fOptions.getMessageCategoryHelpers().iterator(); i.hasNext();) {

			MRMessageCategoryHelper mcHelper = (MRMessageCategoryHelper) i.next();

			// Each member's root schema is classified by its target namespace. A schema with no
			// namespace or with the WSDL target namespace becomes an include; any other namespace
			// makes it an import.
			List modelItems = (List) mcHelper.getWSDLMRMessageCategoryMember();

			for (Iterator u = modelItems.iterator(); u.hasNext();) {

				XSDSchema schema = WSDLUtil.getRootSchema((MRMessageCategoryMember) u.next());

				if (schema != null) {
					String targetNamespace = schema.getTargetNamespace();

					/*
					 * Here we can use the targetNamespace for determining if it's an include or import
					 */

					if (targetNamespace == null || targetNamespace.equals(fOptions.getTargetNamespace())) {
						/* Only add top-level schemas */
						if (!includes.contains(schema)) {

							// Marked as handled before the location check, so a schema that yields
							// no location is not retried for a later member.
							includes.add(schema);

							IFile file = MSGResourceHelper.getIFileFromEMFObject(schema);

							// The location is worked out relative to the interface file path,
							// since the interface definition carries the inlined schema
							// references.
							IPath targetPath = getXSDGenerationHelper().getGeneratedXSDPathFromMXSDFile(file);
							String schemaLocation = WSDLUtil.getSchemaLocation(interfaceFilePath, targetPath);

							/*
							 * Only add if it has a value
							 */
							if (file != null && schemaLocation != null) {
								// Includes carry no namespace because they share the WSDL target
								// namespace or have none.
								DependingSchema dp = new DependingSchema(INCLUDE, schemaLocation, null);
								if (!includesImports.contains(dp)) {
									includesImports.add(dp);

								}
							}

						}
					} else { /* It is an Import as it has a namespace and it is not top-level */

						if (!imports.contains(schema)) {

							imports.add(schema);

							IFile file = MSGResourceHelper.getIFileFromEMFObject(schema);

							IPath targetPath = getXSDGenerationHelper().getGeneratedXSDPathFromMXSDFile(file);
							String schemaLocation = WSDLUtil.getSchemaLocation(interfaceFilePath, targetPath);

							/*
							 * Only add if it has a value
							 */
							if (file != null && schemaLocation != null) {
								// Imports carry the schema's own target namespace alongside its
								// location.
								DependingSchema dp = new DependingSchema(IMPORT, schemaLocation, targetNamespace);
								if (!includesImports.contains(dp)) {
									includesImports.add(dp);

								}
							}
						}

					}
				}
			}
		}
		return includesImports;
	}

	/**
	 * @return Returns the xsdGenerationHelper.
	 */
	public XSDGenerationHelper getXSDGenerationHelper() {
		return fXSDGenerationHelper;
	}

	/**
	 * @return Returns the options.
	 */
	public WSDLFromMessageSetOptions602 getWSDLFromMessageSetOptions() {
		// The generator methods use this to reach the message set's resource set helper when
		// creating resources.
		return fOptions;
	}

}
