package com.ibm.etools.msg.generator.wizards.wsdl.export;

import com.ibm.etools.mft.navigator.resource.viewer.NamespaceNavigator;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.generator.xsd.XGenMessageFile;
import com.ibm.etools.msg.generator.xsd.XGenMessageFileList;
import com.ibm.etools.msg.generator.xsd.XGenSchemaOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLAnnotationsHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.IWSDLMSGModelNLConstants;
import com.ibm.etools.msg.wsdl.helpers.InlineSchemaIntoTypesHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.wsdl.Import;
import javax.wsdl.WSDLException;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.osgi.util.NLS;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.wst.wsdl.Types;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.wst.wsdl.internal.impl.DefinitionImpl;
import org.eclipse.wst.wsdl.internal.impl.wsdl4j.WSDLFactoryImpl;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.impl.XSDSchemaDirectiveImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

public class WSDLExportOperation extends BaseOperation {
	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(WSDLExportOperation.class, "WBIMessageModel"); //$NON-NLS-1$

	private IMSGReport fReport;
	private WSDLExportOptions fOptions;

	/**
	 * Associates the Definition to the File to write export to.
	 */
	private Hashtable<Definition, File> fOutputFilenames;

	/**
	 * Used to make sure we only process each Definition once.
	 */
	private HashSet<Definition> fProcessedDefinitions;

	private Hashtable<String, IFile> fXSDsToExport;

	private MSGMessageSetHelper fMessageSetHelper;

	public WSDLExportOperation(IMSGReport report, WSDLExportOptions wsdlOptions) {
		fReport = report;
		fOptions = wsdlOptions;
		fOutputFilenames = new Hashtable<Definition, File>();
		fProcessedDefinitions = new HashSet<Definition>();
		fMessageSetHelper = new MSGMessageSetHelper(fOptions.getSourceWSDL());
		fXSDsToExport = new Hashtable<String, IFile>();
	}

	protected void executeOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		monitor.beginTask("", 8); //$NON-NLS-1$

		monitor.setTaskName(WSDLExportWizardMessages.WSDLExport_op_initial_task);

		/* Remove all MRM/MessageInfo annotations */
		monitor.setTaskName(WSDLExportWizardMessages.WSDLExport_op_remove_annotations_wsdl);
		removeWSDLAnnotations(fOptions.getWsdlDef());
		monitor.worked(2);

		switch (fOptions.getExportFormat()) {
		case 3: // export as is
			fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_export_as_is, null));
			IPath wsdlPath = new Path(fOptions.getWsdlDef().getLocation());
			generateExportAsIsFilenames(fOptions.getWsdlDef(), wsdlPath.lastSegment(), monitor);
			break;
		case 1: // export to a single file
			// With no imports there is nothing to combine; the directive updates below still run.
			if (fOptions.getWsdlDef().getEImports().size() != 0) {
				fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_combine_to_single, null));
				monitor.setTaskName(WSDLExportWizardMessages.WSDLExport_op_combine);
				combineToSingleFile(monitor, fOptions.getWsdlDef(), null, null);
			}
			updateImportsForDefinition(fOptions.getWsdlDef(), monitor);
			File wsdlFile = new File(getRootPath(fOptions.getWsdlDef()).append(fOptions.getExportFileNameBase()).toString());
			fOutputFilenames.put(fOptions.getWsdlDef(), wsdlFile);
			break;
		case 2: // export to three files
			splitToThreeDefinitions(monitor);
			break;
		default:
			break;
		}
		monitor.worked(4);

		monitor.setTaskName(NLS.bind(WSDLExportWizardMessages.WSDLExport_op_write_to_disk, null));

		/*
		 * We need to grab the handle to the root definition's save-file handle now, because we are going to write all the Definitions out, which will cause the fOutputFilenames
		 * Hashtable to clear out all elements of itself. We only want to reveal this root definition at the end of this writeToDisk call, though.
		 */

		/* ================= Write contents to disk ================= */
		File f = (File) fOutputFilenames.get(fOptions.getWsdlDef());

		/*
		 * Only validate edit for exports into the workspace
		 */
		if (!fOptions.isExportToExternalLocation()) {
			// Read-only workspace files are checked out via validateEdit before anything is
			// written; a refusal stops the whole export.
			if (!validateEdit(fOutputFilenames.values())) {
				/* The error is reported via the MessageDialog box by validateEdit(), so we need to leave */
				return;
			}
		}
		writeToDisk(fOptions.getWsdlDef());
		// The navigator is revealed only for workspace exports when a workbench window is open, so
		// headless runs skip it.
		if (!fOptions.isExportToExternalLocation() && PlatformUI.getWorkbench().getActiveWorkbenchWindow() != null) {
			IViewPart vp = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().findView("com.ibm.etools.mft.navigator.resource"); //$NON-NLS-1$
			NamespaceNavigator navigator = (NamespaceNavigator) vp;
			if (vp instanceof NamespaceNavigator) {
				IPath f_ = new Path(f.getAbsolutePath());
				// Strips the workspace root folder from the absolute path to get the
				// workspace-relative path of the root file.
				IFile f1 = WorkbenchUtil.getFile(f_.removeFirstSegments(f_.matchingFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation())).setDevice(null));

				navigator.getTreeViewer().reveal(f1);
			}
		}

		// XSDs are generated last because the update of the imports steps filled fXSDsToExport.
		generateXSDs(monitor);
		monitor.worked(2);

		monitor.done();
	}

	/**
	 * Validate that all files can be saved.
	 * 
	 * @param files
	 *            - A list of all the files we are going to export.
	 * @return false if there are any files we can't save, true if we're ok to export.
	 */
	protected boolean validateEdit(Collection<File> files) {
		List<IFile> targetFiles = new ArrayList<IFile>();
		Iterator<File> fileIterator = files.iterator();
		while (fileIterator.hasNext()) {
			File file = (File) fileIterator.next();
			IPath p = new Path(file.getAbsolutePath());
			IFile targetFile = WorkbenchUtil.getFile(p.removeFirstSegments(p.matchingFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation())).setDevice(null));
			if (targetFile.isReadOnly()) {
				targetFiles.add(targetFile);
			}
		}

		// An empty array is passed when nothing is read-only; a null status is treated as OK.
		IStatus status = ResourcesPlugin.getWorkspace().validateEdit((IFile[]) targetFiles.toArray(new IFile[0]), WorkbenchUtil.getActiveWorkbenchShell());
		if (status == null) {
			status = Status.OK_STATUS;
		}
		if (status.getSeverity() != IStatus.OK) {
			MessageDialog.openError(WorkbenchUtil.getActiveWorkbenchShell(), NLS.bind(IWSDLMSGModelNLConstants.NOT_VALID_EDIT_TITLE, null), NLS.bind(
					IWSDLMSGModelNLConstants.NOT_VALID_EDIT_MSG, status.getMessage()));
			return false;
		}

		return true;
	}

	/**
	 * Constructs a three-WSDL export. Begins by exporting all into a single file first.
	 */
	protected void splitToThreeDefinitions(IProgressMonitor monitor) {
		fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_split_to_three, null));

		String interfaceLocation;
		String bindingLocation;
		String serviceLocation;

		/*
		 * Create the two new target Definitions
		 */
		Definition serviceDefinition = createDefinition();
		Definition bindingDefinition = createDefinition();

		/* Create a master definition */
		monitor.setTaskName(WSDLExportWizardMessages.WSDLExport_op_combine);
		// The full merge is done first, then service and binding elements are moved out of the
		// merged master.
		combineToSingleFile(monitor, fOptions.getWsdlDef(), null, null);
		monitor.worked(1);

		monitor.setTaskName(WSDLExportWizardMessages.WSDLExport_op_split_three);

		Iterator<String> nsIterator = fOptions.getWsdlDef().getNamespaces().keySet().iterator();
		while (nsIterator.hasNext()) {
			String nsPrefix = (String) nsIterator.next();
			serviceDefinition.addNamespace(nsPrefix, (String) fOptions.getWsdlDef().getNamespaces().get(nsPrefix));
			bindingDefinition.addNamespace(nsPrefix, (String) fOptions.getWsdlDef().getNamespaces().get(nsPrefix));
		}
		// The new definitions always need the wsdl prefix bound; it is added only when the master
		// does not bind it.
		if (!fOptions.getWsdlDef().getNamespaces().containsKey("wsdl")) { //$NON-NLS-1$
			serviceDefinition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$ //$NON-NLS-2$
			bindingDefinition.addNamespace("wsdl", "http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$  //$NON-NLS-2$
		}
		Node serviceRootNode = DeployableWSDLHelper.getChildNodeWithLocalName(serviceDefinition.getDocument(), "definitions"); //$NON-NLS-1$
		Node bindingRootNode = DeployableWSDLHelper.getChildNodeWithLocalName(bindingDefinition.getDocument(), "definitions"); //$NON-NLS-1$
		Node masterRootNode = DeployableWSDLHelper.getChildNodeWithLocalName(fOptions.getWsdlDef().getDocument(), "definitions"); //$NON-NLS-1$
		NodeList nl = masterRootNode.getChildNodes();

		/*
		 * This variable is used to hold the two possible nodes we want to move across. We need to wrap them inside their own definition.
		 */
		Definition currentSplittingDefinition = null; // the definition we are moving nodes to
		Node currentRootNode = null; // convenience - current definition's root
		for (int i = 0; i < nl.getLength(); i++) {
			Node currentNode = nl.item(i);

			/*
			 * The node directly following a moved service or binding is moved along with it.
			 */
			if (currentSplittingDefinition != null) {
				// Carries the single node after a moved service or binding, usually the whitespace
				// text between elements, into the same split definition so the master keeps no
				// gap.
				currentRootNode.appendChild(currentSplittingDefinition.getDocument().importNode(currentNode, true));
				currentSplittingDefinition = null; // reset to null, since we're done with this definition
				masterRootNode.removeChild(currentNode);
				// The list is live, so removing the current child shifts the next sibling into
				// index i; stepping i back makes the next pass see it.
				i--;
				continue;
			}

			if (!(currentNode instanceof Element)) {
				continue;
			}

			Element eNode = (Element) currentNode;
			if (eNode.getLocalName().equals("service")) { //$NON-NLS-1$
				serviceRootNode.appendChild(serviceDefinition.getDocument().importNode(currentNode, true));
				currentSplittingDefinition = serviceDefinition;
				currentRootNode = serviceRootNode;
				masterRootNode.removeChild(currentNode);
				i--;
				continue;
			}
			if (eNode.getLocalName().equals("binding")) { //$NON-NLS-1$
				bindingRootNode.appendChild(bindingDefinition.getDocument().importNode(currentNode, true));
				currentSplittingDefinition = bindingDefinition;
				currentRootNode = bindingRootNode;
				masterRootNode.removeChild(currentNode);
				i--;
				continue;
			}
		}

		// Directive updates run on the interface part only, after service and binding nodes have
		// been taken out.
		updateImportsForDefinition(fOptions.getWsdlDef(), monitor);

		String baseFilename = fOptions.getExportFileNameBase();
		String filenameBase = baseFilename;
		// Example: "Order.wsdl" gives base "Order" and files Order_s.wsdl, Order_b.wsdl and
		// Order_i.wsdl; a name without ".wsdl" is used whole.
		if (baseFilename.lastIndexOf(".wsdl") > -1) { //$NON-NLS-1$
			filenameBase = baseFilename.substring(0, baseFilename.lastIndexOf(".wsdl")); //$NON-NLS-1$
		}
		String extension = ".wsdl"; //$NON-NLS-1$

		IPath parentFolder = getRootPath(fOptions.getWsdlDef());

		serviceLocation = filenameBase + "_s" + extension; //$NON-NLS-1$
		File serviceFile = new File(parentFolder.append(serviceLocation).toString());
		fOutputFilenames.put(serviceDefinition, serviceFile);
		serviceDefinition.setDocumentBaseURI(serviceFile.getAbsolutePath());

		bindingLocation = filenameBase + "_b" + extension; //$NON-NLS-1$
		File bindingFile = new File(parentFolder.append(bindingLocation).toString());
		fOutputFilenames.put(bindingDefinition, bindingFile);
		bindingDefinition.setDocumentBaseURI(bindingFile.getAbsolutePath());

		interfaceLocation = filenameBase + "_i" + extension; //$NON-NLS-1$
		File interfaceFile = new File(parentFolder.append(interfaceLocation).toString());
		fOutputFilenames.put(fOptions.getWsdlDef(), interfaceFile);
		fOptions.getWsdlDef().setDocumentBaseURI(interfaceFile.getAbsolutePath());

		/*
		 * Import service to binding and binding to source definition
		 */
		Import serviceImport = serviceDefinition.createImport();
		serviceImport.setDefinition(bindingDefinition);
		serviceDefinition.addImport(serviceImport);
		Import bindingImport = bindingDefinition.createImport();
		bindingImport.setDefinition(fOptions.getWsdlDef());
		bindingDefinition.addImport(bindingImport);

		Element e = serviceDefinition.getDocument().createElementNS("http://schemas.xmlsoap.org/wsdl/", "wsdl:import"); //$NON-NLS-1$ //$NON-NLS-2$
		e.setAttribute("location", filenameBase + "_b" + extension); //$NON-NLS-1$ //$NON-NLS-2$
		e.setAttribute("namespace", bindingDefinition.getTargetNamespace()); //$NON-NLS-1$
		// The import elements go first inside definitions, ahead of the moved content.
		serviceRootNode.insertBefore(e, serviceRootNode.getFirstChild());

		e = bindingDefinition.getDocument().createElementNS("http://schemas.xmlsoap.org/wsdl/", "wsdl:import"); //$NON-NLS-1$ //$NON-NLS-2$
		e.setAttribute("location", filenameBase + "_i" + extension); //$NON-NLS-1$ //$NON-NLS-2$
		e.setAttribute("namespace", fOptions.getWsdlDef().getTargetNamespace()); //$NON-NLS-1$
		bindingRootNode.insertBefore(e, bindingRootNode.getFirstChild());

		/*
		 * Make the service definition the new root definition
		 */
		fOptions.setWsdlDef(serviceDefinition);
	}

	/**
	 * Creates a new default Definition with namespace prefix "wsdl" for a namespace of "http://schemas.xmlsoap.org/wsdl/".
	 * 
	 * @return A default Definition.
	 */
	protected Definition createDefinition() {
		/* Create the actual WSDL definition */
		Definition newDef = (Definition) new WSDLFactoryImpl().newDefinition();

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		Document document = null;
		dbf.setNamespaceAware(true);
		try {
			DocumentBuilder builder = dbf.newDocumentBuilder();
			document = builder.newDocument();

			/* Set the document to the WSDL Definition instance */
			newDef.setDocument(document);
		} catch (ParserConfigurationException pce) {
			// dont reset Document if an error occurs
		}

		// This element is written whatever happened above, so a failing DocumentBuilder leaves
		// document null and fails here.
		Element definitionsE = document.createElementNS("http://schemas.xmlsoap.org/wsdl/", "wsdl:definitions"); //$NON-NLS-1$ //$NON-NLS-2$
		document.appendChild(definitionsE);
		definitionsE.setAttributeNS(XMLConstants.XMLNS_ATTRIBUTE_NS_URI, "xmlns:" + "wsdl", "http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		/*
		 * Populate the Definition instance with the necessary data
		 */

		definitionsE.setAttribute("targetNamespace", fOptions.getWsdlDef().getTargetNamespace()); //$NON-NLS-1$

		ResourceSet resourceSet = ((DefinitionImpl) fOptions.getWsdlDef()).eResource().getResourceSet();
		// The blank document is serialized and loaded back so the returned Definition is one built
		// by the WSDL resource in the same resource set as the source.
		WSDLResourceImpl wsdlResource = (WSDLResourceImpl) resourceSet.createResource(URI.createURI("*.wsdl")); //$NON-NLS-1$

		XMLSerializer serializer = new XMLSerializer();
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		serializer.setOutputByteStream(outputStream);

		try {
			serializer.serialize(document);

			ByteArrayInputStream inputStream = new ByteArrayInputStream(outputStream.toByteArray());
			// Load options of the source resource set are reused so the new definition is read the
			// same way.
			wsdlResource.load(inputStream, resourceSet.getLoadOptions());
			outputStream.close();
			inputStream.close();
		} catch (IOException exception) {
			// ignored
		}

		// If loading failed on an IOException this returns whatever the empty resource holds.
		return wsdlResource.getDefinition();
	}

	/**
	 * Combine all definitions into a single top level definition, for example combine all of the imported files in a service-interface file into a single imported file.
	 * 
	 * @param monitor
	 *            passed on to the recursive calls.
	 * @param currentDef
	 *            represents the definition we are currently switching on
	 * @param rootDef
	 *            represents the definition we are going to write the information to. This will be null whenever we pass in the top level definition (i.e. the interface definition for a
	 *            service-interface), so we can use this to identify if we are in recursive mode.
	 * @param addedNamespaces
	 *            a list of namespaces we've added to the wsdl definitions tag
	 */
	protected void combineToSingleFile(IProgressMonitor monitor, Definition currentDef, Definition rootDef, HashSet<String> addedNamespaces) {
		// figure out which the root definition in question is -- if null, assign
		// currentDef to be the root
		if (rootDef == null) {
			rootDef = currentDef;
			addedNamespaces = new HashSet<String>();
			Iterator<String> nsIterator = rootDef.getNamespaces().keySet().iterator();

			while (nsIterator.hasNext()) {
				String nsPrefix = (String) nsIterator.next();
				addedNamespaces.add(nsPrefix);
			}
		}

		/*
		 * Store a list of the imports so we can remove them afterwards. This exists to prevent concurrent modification exceptions.
		 */
		List<org.eclipse.wst.wsdl.Import> toRemoveImports = new ArrayList<org.eclipse.wst.wsdl.Import>();

		/*
		 * Cross all of the define's imports and call this method on all of them, to only get the items that are imported
		 */
		Iterator<org.eclipse.wst.wsdl.Import> importsIterator = currentDef.getEImports().iterator();
		while (importsIterator.hasNext()) {
			org.eclipse.wst.wsdl.Import importedDef = importsIterator.next();
			// Depth-first: the imported definitions are merged into the root before this one, and
			// all of them write into the same root through rootDef.
			combineToSingleFile(monitor, importedDef.getEDefinition(), currentDef, addedNamespaces);
			toRemoveImports.add(importedDef);
		}

		/* Remove all valid imports */
		importsIterator = toRemoveImports.iterator();
		while (importsIterator.hasNext()) {
			org.eclipse.wst.wsdl.Import importToRemove = importsIterator.next();
			// The import is held in both the EMF list and the wsdl4j list, so it is removed from
			// each to keep them in step.
			currentDef.getEImports().remove(importToRemove);
			currentDef.getImports().remove(importToRemove);
		}

		/*
		 * We are doing the imports at the <definitions> DOM element level. The adding all contents of the imported wsdls into this wsdl should mirror the wsdl structure.
		 */
		if (fProcessedDefinitions.contains(currentDef)) {
			// We've already completed this definition.
			return;
		}

		/*
		 * Grab the documentation and types nodes for the root definition, so we can append to these tags if and when we need to
		 */
		Node rootDefinitionsNode = DeployableWSDLHelper.getChildNodeWithLocalName(rootDef.getDocument(), "definitions"); //$NON-NLS-1$
		Node rootDocumentationNode = DeployableWSDLHelper.getChildNodeWithLocalName(rootDefinitionsNode, "documentation"); //$NON-NLS-1$
		Node rootTypesNode = DeployableWSDLHelper.getChildNodeWithLocalName(rootDefinitionsNode, "types"); //$NON-NLS-1$

		Node currNode = DeployableWSDLHelper.getChildNodeWithLocalName(currentDef.getDocument(), "definitions"); //$NON-NLS-1$

		/*
		 * Handle the root case only. This should be the case where we've added all of the sub-element imports already, so we should be clean the imports from the root definition, as
		 * they're no longer needed.
		 */
		if (rootDef.equals(currentDef)) {
			NodeList nl = currNode.getChildNodes();
			boolean prevNodeWasImportNode = false; // is included because we want to remove the white-space on the previous line
			for (int i = 0; i < nl.getLength(); i++) {
				Node rootNode = nl.item(i);
				if (rootNode instanceof Element) {
					Element element = (Element) rootNode;
					if (element.getLocalName().equals("import")) { //$NON-NLS-1$
						currNode.removeChild(rootNode);
						prevNodeWasImportNode = true;
						// The list is live; stepping i back after a removal keeps the loop on the
						// node that slid into this slot.
						i--;
					}
				}

				// Removes only the first text node after a removed import, normally its line break
				// and indentation, then waits for the next import.
				if (prevNodeWasImportNode && rootNode instanceof Text) {
					currNode.removeChild(rootNode);
					prevNodeWasImportNode = false; // reset back to false, we've removed the white space we want to strip out
					// Stepping back again because the removal shifted the live list.
					i--;
				}
			}

			fProcessedDefinitions.add(currentDef);
			return;
		}

		/*
		 * Loop through all of the elements in the definition and move them across to our rootDef
		 */
		NodeList nl = currNode.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node sourceNode = nl.item(i);
			if (sourceNode instanceof Element) {
				Element element = (Element) sourceNode;
				if (element.getLocalName().equals("import")) { //$NON-NLS-1$
					continue; // we don't want to copy these
				}
				if (element.getLocalName().equals("documentation")) { //$NON-NLS-1$
					NodeList nl2 = element.getChildNodes();
					for (int j = 0; j < nl2.getLength(); j++) {
						Node n = nl2.item(j);
						rootDocumentationNode.appendChild(rootDef.getDocument().importNode(n, true));
					}
					continue;
				}
				if (element.getLocalName().equals("types")) { //$NON-NLS-1$
					// Schema locations in child types blocks are relative to the child's folder;
					// they are rewritten against the root's folder before the schemas are copied.
					makeChildImportPathsRelativeToRootDefinition(element, currentDef, rootDef);
					// The root may have had no types element when lookup first ran; it is looked
					// up once more in case an earlier child added one.
					if (rootTypesNode == null) {
						rootTypesNode = DeployableWSDLHelper.getChildNodeWithLocalName(rootDefinitionsNode, "types"); //$NON-NLS-1$
					}
					if (rootTypesNode != null) {
						/*
						 * Inline all of the provided schemas that are inside of the types elements
						 */
						NodeList typesNodeList = element.getChildNodes();
						for (int j = 0; j < typesNodeList.getLength(); j++) {
							Node n = typesNodeList.item(j);
							rootTypesNode.appendChild(rootDef.getDocument().importNode(n, true));
						}
						continue;
					}
				}
			}
			// Any node not handled above, including a types element when the root has none, is
			// appended directly under the root definitions element.
			rootDefinitionsNode.appendChild(rootDef.getDocument().importNode(sourceNode, true));
		}

		/*
		 * If there are any namespaces we need to add, add them here
		 */
		Iterator<String> nsIterator = currentDef.getNamespaces().keySet().iterator();

		while (nsIterator.hasNext()) {
			String nsPrefix = (String) nsIterator.next();
			// Keyed by prefix only: if a child binds a prefix the root already uses, the child's
			// namespace for that prefix is not added.
			if (!addedNamespaces.contains(nsPrefix)) {
				rootDef.addNamespace(nsPrefix, (String) currentDef.getNamespaces().get(nsPrefix));
				addedNamespaces.add(nsPrefix);
			}
		}

		/*
		 * Mark this definition as processed.
		 */
		fProcessedDefinitions.add(currentDef);
	}

	/**
	 * Modifies the types block of the child document nodes so all of the relative paths are relative to the root definition we are exporting to. The information is carried between the two
	 * definitions as follows:
	 * 
	 * <pre>
	 *     rootDef = the path of the root Definition
	 *     currentDef = the path of the child Definition
	 *     changePath(rootDef) - changePath(currentDef) = relative path, where changePath is a method that removes the first contiguous segments and keeps only the remainder
	 * </pre>
	 * 
	 * Example information, for three WSDLs in three locations:
	 * 
	 * <pre>
	 *  
	 *  /p1/f1/f2/rootDef.wsdl
	 *  /p1/f1/f3/first.wsdl
	 *  /p1/f1/f4/second.wsdl
	 *  
	 *  rootDef = p1/f1/f2/rootDef.wsdl
	 *  currentDef = p1/f1/f3/first.wsdl
	 *  disambiguatePath(changePath(rootDef), changePath(currentDef)) = relative path
	 * </pre>
	 * 
	 * @param typesNode
	 *            - the node corresponding to the `types` block, so we can change the paths as needed
	 * @param currentDef
	 *            - the definition representing the child WSDL we're currently processing
	 * @param rootDef
	 *            - the definition representing the root WSDL we are exporting to
	 */
	protected void makeChildImportPathsRelativeToRootDefinition(Element typesNode, Definition currentDef, Definition rootDef) {
		IPath postDisambiguationLocation = null;

		/*
		 * Retrieve the import nodes
		 */
		Types types = (Types) currentDef.getTypes();

		/*
		 * No imports to manipulate, return immediately.
		 */
		if (types == null) {
			return;
		}

		List<XSDSchemaExtensibilityElement> xseeList = new ArrayList<XSDSchemaExtensibilityElement>();
		xseeList.addAll(types.getExtensibilityElements());
		Iterator<XSDSchemaExtensibilityElement> schemaExtIterator = xseeList.iterator();
		while (schemaExtIterator.hasNext()) {
			XSDSchemaExtensibilityElement xsdee = (XSDSchemaExtensibilityElement) schemaExtIterator.next();
			// eContents is live; only existing directives have their location changed here,
			// nothing is added or removed.
			List directives = xsdee.getSchema().eContents();
			Iterator directivesIterator = directives.iterator();

			while (directivesIterator.hasNext()) {
				EObject dir = (EObject) directivesIterator.next();

				if (dir instanceof XSDSchemaDirective) {
					XSDSchemaDirective schemaDir = (XSDSchemaDirective) dir;
					if (schemaDir.getSchemaLocation() == null) {
						continue;
					}

					// Every directive in this types block shares the folder pair, so the relative
					// prefix is worked out once and reused.
					if (postDisambiguationLocation == null) {
						/* Retrieve both locations */
						IPath sourceLocation = new Path(currentDef.getDocumentBaseURI()).removeLastSegments(1);
						IPath targetLocation = new Path(rootDef.getDocumentBaseURI()).removeLastSegments(1);

						/* Then perform the disambiguation */
						int matched = sourceLocation.matchingFirstSegments(targetLocation);
						sourceLocation = sourceLocation.removeFirstSegments(matched);
						targetLocation = targetLocation.removeFirstSegments(matched);

						/**
						 * Calculate the relative path, as follows:
						 * 
						 * RelPath = [../ * len(targetLocation) ] [ sourceLocation ]
						 */
						IPath disambiguatedPath = new Path(""); //$NON-NLS-1$
						// One "../" for every target folder segment left after the shared part.
						for (int i = 0; i < targetLocation.segmentCount(); i++) {
							disambiguatedPath = disambiguatedPath.append("../"); //$NON-NLS-1$
						}
						disambiguatedPath = disambiguatedPath.append(sourceLocation);

						postDisambiguationLocation = disambiguatedPath;
					}

					/* Reconstruct the location */
					schemaDir.setSchemaLocation(postDisambiguationLocation.append(schemaDir.getSchemaLocation()).toString());
				}
			}
		}

	}

	/**
	 * Calls the XGen schema operation with the information required to export the XSDs to a target location. The structure of the files are also preserved, based on the user's options (either
	 * by way of the schema prefix of the imported MSD or by way of the namespace).
	 * 
	 * @param monitor
	 *            - progress monitor used to report progress to the user
	 * @throws CoreException
	 */
	protected void generateXSDs(IProgressMonitor monitor) throws CoreException {
		// This sub-monitor takes 10 ticks of a parent that began with 8 in total.
		IProgressMonitor xsdMonitor = new SubProgressMonitor(monitor, 10);
		xsdMonitor.setTaskName(NLS.bind(IWSDLMSGModelNLConstants.GEN_WSDL_PM_GEN_XSD, null));

		List<IFile> msdFiles = new ArrayList<IFile>();
		msdFiles.addAll(fXSDsToExport.values());

		List<File> xsds = null;
		fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_export_xsdgen_start, null));
		XGenSchemaOperation xgenSchemaOp;

		if (!fOptions.isExportToExternalLocation()) {
			IContainer folder = WorkbenchUtil.getFolder(fOptions.getExportLocation().makeRelative());
			// The export location may be a project rather than a folder, so the project is tried
			// when no folder is found.
			if (folder == null) {
				folder = WorkbenchUtil.getProject(fOptions.getExportLocation());
			}
			xgenSchemaOp = new XGenSchemaOperation(fMessageSetHelper.getMessageSetFolder(), msdFiles, xsds, false, folder, (MSGReport) fReport);
		} else {
			xgenSchemaOp = new XGenSchemaOperation(fMessageSetHelper.getMessageSetFolder(), msdFiles, xsds, false, (Path) getRootPath(null), (MSGReport) fReport);
		}

		xgenSchemaOp.setFromExportWizard(true);
		if (fOptions.isFlattenXSDDirectories()) {
			xgenSchemaOp.setIncludeNSInPath(false);
		}
		try {
			// A CoreException here is reported as a read-only files error; the listing below still
			// runs.
			xgenSchemaOp.commandLineInvokeOperation(xsdMonitor);
		} catch (CoreException ce) {
			MessageDialog.openError(WorkbenchUtil.getActiveWorkbenchShell(), NLS.bind(WSDLExportWizardMessages.WSDLExport_Error_FilesReadOnly_Title, null), NLS.bind(
					WSDLExportWizardMessages.WSDLExport_Error_FilesReadOnly_Message, null));
		}

		fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_export_xsdgen_end, null));

		// Lists every file known to the shared XGen list; any failure for one file skips only that
		// file.
		Iterator<XGenMessageFile> fileIterator = XGenMessageFileList.getInstance().getAll().iterator();
		while (fileIterator.hasNext()) {
			try {
				XGenMessageFile currentFile = (XGenMessageFile) fileIterator.next();
				IFile msdFile = currentFile.getMSDFile();
				File xsdFile = xgenSchemaOp.getExternalGenFile(currentFile);

				/*
				 * Refresh the resulting location, so it is visible to the workbench. If the user selects a non-workbench output location, the codepath should skip this step, since there is
				 * nothing workbench-related to refresh.
				 */
				if (!fOptions.isExportToExternalLocation()) {
					if (xsdFile.exists()) {
						IPath xsdPath = new Path(xsdFile.getAbsolutePath());
						// Workspace root segments are removed from the front to turn the absolute
						// XSD path into a workspace path for refreshLocal.
						IPath relativePath = xsdPath.removeFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation().matchingFirstSegments(xsdPath)).setDevice(null);
						ResourcesPlugin.getWorkspace().getRoot().getFile(relativePath).refreshLocal(IResource.DEPTH_ONE, monitor);
					}
				}

				tc.info("generateXMLSchemaFiles(), xsd file = " + xsdFile, new Object[] { xsdFile }); //$NON-NLS-1$

				fReport.addInfo(NLS.bind(IWSDLMSGModelNLConstants.GEN_XSD_FROM_MXSD, null), msdFile.getFullPath().toOSString(), xsdFile.getPath());
			} catch (Exception e) {
				// ignore and keep going
			}
		}
	}

	/**
	 * Wrapper for the XSD generator operation to generate, then inline, a set of XSDs based on the schema directives to a given MXSD.
	 * 
	 * @param definition
	 *            The root definition of our wsdl export.
	 * @param wsdlSourceFolder
	 *            The source folder where the WSDL file resides.
	 * @param currMxsdFileSourceLocation
	 *            The source location of the MXSD in the project directory structure (not the output directory structure)
	 * @param helper
	 *            Helper class used for the addInlineSchema method.
	 * @param recurse
	 *            Whether referenced schemas are inlined as well instead of being exported as separate XSDs.
	 * @param monitor
	 *            For user interaction.
	 */
	protected void inlineSchemaIntoTypes(Definition definition, IPath wsdlSourceFolder, IPath currMxsdFileSourceLocation, InlineSchemaIntoTypesHelper helper, boolean recurse,
			IProgressMonitor monitor) {
		Types types = (Types) definition.getTypes();
		if (types == null) {
			types = (Types) definition.createTypes();
			definition.setTypes(types);
		}

		monitor.setTaskName(WSDLExportWizardMessages.WSDLExport_op_inline_xsds);

		try {
			IFile targetSchemaMSGFile = null;
			// A path with no device is taken as workspace-relative; one with a device is an
			// absolute file system location and mapped to the first matching workspace file.
			if (currMxsdFileSourceLocation.getDevice() == null) {
				targetSchemaMSGFile = WorkbenchUtil.getFile(currMxsdFileSourceLocation);
			} else {
				IFile[] files = ResourcesPlugin.getWorkspace().getRoot().findFilesForLocation(currMxsdFileSourceLocation);
				if (files.length > 0) {
					targetSchemaMSGFile = files[0];
				}
			}

			MRMsgCollection messageRepository = fMessageSetHelper.getResourceSetHelper().loadMRMsgCollection(targetSchemaMSGFile);
			if (messageRepository == null) {
				fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_missing_xsd, new Object[] { currMxsdFileSourceLocation }));
				return;
			}

			// Guards against inlining the same schema twice, which also ends recursion on cyclic
			// includes.
			if (helper.hasThisSchemaBeenInlined(messageRepository.getXSDSchema())) {
				return;
			}

			XSDSchemaExtensibilityElement xsdee = helper.addInlineSchemaToTypes(definition, types, messageRepository.getXSDSchema(), false);

			/*
			 * Document our actions
			 */
			fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_created_inline_schema, new Object[] { currMxsdFileSourceLocation }));

			// Copied first because the recursive branch removes and inserts directives in the
			// schema contents while this loop runs.
			List<EObject> items = new ArrayList<EObject>();
			items.addAll(xsdee.getSchema().eContents());
			Iterator<EObject> itemsListIter = items.iterator();
			while (itemsListIter.hasNext()) {
				EObject eObj = (EObject) itemsListIter.next();
				if (eObj instanceof XSDSchemaDirective) {
					XSDSchemaDirective directive = (XSDSchemaDirective) eObj;
					if (directive.getSchemaLocation() == null) {
						continue; // nothing to see here
					}

					// Example: "xsds/sample1.mxsd" becomes "xsds/sample1.xsd".
					IPath msgLocation = ((IPath) new Path(directive.getSchemaLocation())).removeFileExtension().addFileExtension("xsd"); //$NON-NLS-1$
					IPath currentLocation = currMxsdFileSourceLocation.removeLastSegments(1);

					/*
					 * Without recursion the directive is kept and pointed at the exported XSD, whose location is built from the folder of the current MXSD and the schema location.
					 */
					if (!recurse) {
						// Directive has the form of: include schemaLocation="xsds/xsds/sample1.mxsd"

						// From the WSDL path, the substring of this path is:
						IPath updatedLocation = currentLocation.append(msgLocation).removeFirstSegments(2);
						/*
						 * b stores the string representation, which determines the actual path to use in the Schema
						 * 
						 * xsds/sample1.xsd or <NS-URL>/<NS-Path>/sample1.xsd
						 */
						String b;
						if (fOptions.isFlattenXSDDirectories()) {
							b = msgLocation.lastSegment();
						} else {
							b = updatedLocation.toString();
						}
						directive.setSchemaLocation(b);

						/*
						 * Queue the referenced MXSD for XSD generation.
						 */
						IFile file = WorkbenchUtil.getFile(currMxsdFileSourceLocation.removeLastSegments(1).append(msgLocation).removeFileExtension().addFileExtension("mxsd")); //$NON-NLS-1$
						// Keyed by full workspace path so one MXSD is queued once; nothing is
						// queued when all schemas are inlined.
						if (!fXSDsToExport.containsKey(file.getFullPath().toString()) && !fOptions.isInlineAllSchemas()) { // No duplicates please
							fXSDsToExport.put(file.getFullPath().toString(), file);
						}
					} else {
						/*
						 * Inline the referenced MXSD into the same definition
						 */
						IPath s = currMxsdFileSourceLocation.removeLastSegments(1).append(msgLocation.removeFileExtension().addFileExtension("mxsd")); //$NON-NLS-1$

						// Recursion inlines the target into the same types block before this
						// directive is dropped.
						inlineSchemaIntoTypes(definition, wsdlSourceFolder, s, helper, true, monitor);

						/*
						 * Remove the xsd:include/xsd:import, since we won't need it any longer.
						 */
						int index = xsdee.getSchema().getContents().indexOf(eObj);
						xsdee.getSchema().getContents().remove(eObj);

						/*
						 * A removed xsd:import is replaced by one that only names the namespace
						 */
						if (directive instanceof XSDImport) {
							XSDImport reference = XSDFactory.eINSTANCE.createXSDImport();
							reference.setNamespace(((XSDImport) directive).getNamespace());
							xsdee.getSchema().getContents().add(index, reference);
							// Rebuilds the DOM of the schema so the inserted import shows in the
							// serialized output.
							xsdee.getSchema().updateElement(true);
						}

						fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_removed_directive, new Object[] { s.toString(), currMxsdFileSourceLocation }));
					}
				}
			}
		} catch (Exception e) {
			fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_error_inlining_schema, new Object[] { currMxsdFileSourceLocation }));
		}
	}

	/**
	 * Updates the schema directives in the types block of the given definition, either inlining the referenced schemas or pointing them at the exported XSDs.
	 * 
	 * @param definition
	 *            - the current to operate on
	 * @param monitor
	 *            - progress monitor for user-interaction
	 */
	protected void updateImportsForDefinition(Definition definition, IProgressMonitor monitor) {
		InlineSchemaIntoTypesHelper helper = new InlineSchemaIntoTypesHelper(fMessageSetHelper, monitor);

		/*
		 * Folder of the WSDL file, relative to the workspace
		 */
		IPath wsdlFileFolder = getRelativePathOf(definition).removeLastSegments(1);

		Types types = (Types) definition.getTypes();

		/*
		 * No imports to manipulate, return immediately.
		 */
		if (types == null) {
			return;
		}

		// Copied because removing emptied schemas below changes the list of extensibility
		// elements.
		List<XSDSchemaExtensibilityElement> xseeList = new ArrayList<XSDSchemaExtensibilityElement>();
		xseeList.addAll(types.getExtensibilityElements());
		Iterator<XSDSchemaExtensibilityElement> schemaExtIterator = xseeList.iterator();
		while (schemaExtIterator.hasNext()) {
			XSDSchemaExtensibilityElement xsdee = (XSDSchemaExtensibilityElement) schemaExtIterator.next();
			List directives = xsdee.getSchema().eContents();
			Iterator directivesIterator = directives.iterator();
			List unresolvedInlineSchemaItems = new ArrayList();
			while (directivesIterator.hasNext()) {
				EObject dir = (EObject) directivesIterator.next();

				if (dir instanceof XSDSchemaDirective) {
					XSDSchemaDirective schemaDir = (XSDSchemaDirective) dir;
					if (schemaDir.getSchemaLocation() == null) {
						continue;
					}

					/*
					 * Grab the target, which will eventually include the actual file location
					 */
					String s = schemaDir.getSchemaLocation();

					// The null check above already covers null; this skips empty locations.
					if (s == null || s.equals("")) { //$NON-NLS-1$
						continue;
					}

					/*
					 * Resolve the location against the folder of the WSDL file
					 */
					IPath mxsdLocation = wsdlFileFolder.append(s);

					String filename = mxsdLocation.removeFileExtension().addFileExtension("xsd").lastSegment(); //$NON-NLS-1$

					/**
					 * Export the schema as a separate XSD if the user prevents re-integration of inline types, or if the schema is not an inline schema and not all schemas are inlined.
					 */
					if (fOptions.isPreventReintegrationOfInlineTypes() || ((filename.indexOf("_InlineSchema") <= 0) && (!fOptions.isInlineAllSchemas()))) { //$NON-NLS-1$
						IFile file = WorkbenchUtil.getFile(mxsdLocation);
						if (!fXSDsToExport.containsKey(file.getFullPath().toString())) {
							fXSDsToExport.put(file.getFullPath().toString(), file);
						}

						if (dir instanceof XSDImport) {
							/*
							 * We also need to handle the case here if the user flattens directories.
							 */
							String imp = ((XSDImport) dir).getNamespace();
							// An import with no namespace falls back to the target namespace of
							// its own schema for the folder structure.
							if (imp == null || imp.equals("")) { //$NON-NLS-1$
								imp = xsdee.getSchema().getTargetNamespace();
							}

							String prepend = ""; //$NON-NLS-1$
							if (!fOptions.isFlattenXSDDirectories()) {
								prepend = String.valueOf(URIToPackageGeneratorHelper.getPathFromNamespaceURI(imp)) + '/';
								fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_export_namespace_xsd_structure, new Object[] { schemaDir.getSchemaLocation(), prepend }));
							}
							String loc = prepend + filename;
							fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_updated_xsd_import_path, new Object[] { schemaDir.getSchemaLocation(), loc }));
							schemaDir.setSchemaLocation(loc);
						} else if (dir instanceof XSDInclude) {
							/* Change the directory also */
							String prepend = ""; //$NON-NLS-1$
							if (!fOptions.isFlattenXSDDirectories()) {
								/*
								 * The directory location of the location path gives us information about the sub-directories to create, provided we aren't flattening directories
								 */
								IPath includeLoc = mxsdLocation.removeLastSegments(1).removeFirstSegments(2);
								prepend = includeLoc + "/"; //$NON-NLS-1$
								fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_export_namespace_xsd_structure, new Object[] { schemaDir.getSchemaLocation(), prepend }));
							}
							String loc = prepend + filename;
							fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_updated_xsd_import_path, new Object[] { schemaDir.getSchemaLocation(), loc }));
							schemaDir.setSchemaLocation(loc);
						}
					} else {
						boolean invokeMSETSPecificInclude = true;

						if (schemaDir.getResolvedSchema() != null) {
							List resolvedList = schemaDir.getResolvedSchema().getReferencingDirectives();

							/*
							 * A single referencing directive is handled the normal way. With several, the schema is only inlined if all of the referencing locations agree.
							 */

							if (resolvedList.size() != 1) {
								String uniquePath = null;
								Iterator resolvedListIter = resolvedList.iterator();
								while (resolvedListIter.hasNext()) {
									XSDSchemaDirectiveImpl impl = (XSDSchemaDirectiveImpl) resolvedListIter.next();

									String path;
									if (impl.eContainer() == null) {
										/*
										 * Without a container, use the location of the resolved schema.
										 */
										path = impl.getResolvedSchema().getSchemaLocation();
									} else {
										/*
										 * The container is the referencing schema itself.
										 */
										path = ((XSDSchema) impl.eContainer()).getSchemaLocation();
									}

									// Matches only a path that is a suffix of the literal "mxsd",
									// such as "mxsd" itself, so most referencing locations never
									// set uniquePath and inlining goes ahead.
									if ("mxsd".endsWith(path) && "mxsd".endsWith(path)) { //$NON-NLS-1$//$NON-NLS-2$
										if (uniquePath == null) {
											uniquePath = path;
										} else {
											/*
											 * We have a real conflict of the MXSD in use
											 */
											if (!uniquePath.equals(path)) {
												invokeMSETSPecificInclude = false;
												break;
											}
										}
									}
								}
							}
						}

						if (invokeMSETSPecificInclude) {
							inlineSchemaIntoTypes(definition, wsdlFileFolder, mxsdLocation, helper, fOptions.isInlineAllSchemas(), monitor);
						}

						// Inlined or not, the directive is collected for removal from this schema.
						unresolvedInlineSchemaItems.add(schemaDir);
					}
				}
			}

			/*
			 * We need to do this here, otherwise we will receive a concurrent modification exception if doing it in the above loop.
			 */
			directivesIterator = unresolvedInlineSchemaItems.iterator();
			while (directivesIterator.hasNext()) {
				EObject dir = (EObject) directivesIterator.next();
				xsdee.getSchema().getContents().remove(dir);
			}

			/*
			 * If our schema has no contents left, remove it.
			 */
			if (xsdee.getSchema().eContents().size() == 0) {
				types.getExtensibilityElements().remove(xsdee);
			}
		}
	}

	/**
	 * Runs the DeployableWSDL remove methods to get rid of all of the MRM-specific annotations for wsdl files.
	 * 
	 * @param definition
	 *            The definition whose documentation nodes need to be cleaned out.
	 */
	protected void removeWSDLAnnotations(Definition definition) {
		fReport.addInfo(NLS.bind(WSDLExportWizardMessages.WSDLExport_log_remove_annotations, new Path(definition.getLocation()).lastSegment()));
		DeployableWSDLAnnotationsHelper.removeWSDLAnnotations(definition);
	}

	/**
	 * Creates a hashtable associating each definition to the location on disk to write it to, without performing any file combination.
	 */
	protected void generateExportAsIsFilenames(Definition definition, String location, IProgressMonitor monitor) {
		/*
		 * f represents the absolute path where we are going to export our Definition to
		 */
		Path p = new Path(location);
		// Only the last segment of location is used here; the folders passed down by callers are
		// not part of the output file name.
		File f = new File(getRootPath(definition).append(p.lastSegment()).toString());
		fOutputFilenames.put(definition, f);

		/* Run the update imports on the root definition */
		updateImportsForDefinition(definition, monitor);

		IPath filenameBase = new Path(location).removeLastSegments(1);
		Iterator iter = definition.getEImports().iterator();
		while (iter.hasNext()) {
			org.eclipse.wst.wsdl.Import imp = (org.eclipse.wst.wsdl.Import) iter.next();
			Definition d = imp.getEDefinition();
			/*
			 * The child locations are defined in relation to the folder of the parent. When flattening directories only the file name is kept.
			 */
			if (fOptions.isFlattenWSDLDirectories()) {
				generateExportAsIsFilenames(d, filenameBase.append(imp.getLocationURI()).lastSegment(), monitor);
			} else {
				generateExportAsIsFilenames(d, filenameBase.append(imp.getLocationURI()).toString(), monitor);
			}
			// Import location is reduced to its file name, matching the flat file names built for
			// the children.
			imp.setLocationURI(new Path(imp.getLocationURI()).lastSegment());
		}
	}

	/**
	 * Writes the definitions, data types, new import statements, etc., to disk.
	 */
	protected void writeToDisk(Definition definition) {
		// Removing the entry marks the definition as written; a definition reached again gets null
		// and fails when f is used.
		File f = (File) fOutputFilenames.remove(definition);

		try {
			/*
			 * We need to update the Element before serializing the Definition, otherwise the Definition object will not reflect the current Element(s).
			 */
			definition.updateElement();
		} catch (Exception e) {
			// eat the exception
		}

		/*
		 * If we are flattening WSDL files, we should rewrite the updated import references to reflect the new statements. This needs to be done before the Resource is saved.
		 */
		if (fOptions.isFlattenWSDLDirectories()) {
			Iterator<org.eclipse.wst.wsdl.Import> iterator = definition.getEImports().iterator();
			while (iterator.hasNext()) {
				org.eclipse.wst.wsdl.Import currImport = (org.eclipse.wst.wsdl.Import) iterator.next();
				/*
				 * Only file URIs are reduced to their last segment
				 */
				URI u = URI.createURI(currImport.getLocationURI());
				if (u.isFile()) {
					// Only the last segment is kept, for example "file:/a/b/c.wsdl" becomes
					// "c.wsdl".
					currImport.setLocationURI(u.segment(u.segmentCount() - 1));
				}
			}
		}

		if (definition.getETypes() != null) {
			Node rootNode = DeployableWSDLHelper.getChildNodeWithLocalName(definition.getDocument(), "definitions"); //$NON-NLS-1$
			Node documentationNode = DeployableWSDLHelper.getChildNodeWithLocalName(rootNode, "types"); //$NON-NLS-1$
			// Clearing the element forces a fresh types element from the model, which then
			// replaces the old types node in the document.
			definition.getETypes().setElement(null);
			definition.getETypes().updateElement(true);
			rootNode.replaceChild(definition.getETypes().getElement(), documentationNode);
		}

		/* ================= Write contents to disk ================= */
		NullProgressMonitor monitor = new NullProgressMonitor();
		try {
			if (!fOptions.isExportToExternalLocation()) { // workbench export
				IPath p = new Path(f.getAbsolutePath());
				IFile eFile = WorkbenchUtil.getFile(p.removeFirstSegments(p.matchingFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation())).setDevice(null));
				fMessageSetHelper.getResourceSetHelper().saveEMFFile(monitor, definition, eFile, 1);
			} else { // external location export
				/*
				 * We do not depend on pre-existence of the file resources in the workbench for this method.
				 */
				fMessageSetHelper.getResourceSetHelper().exportEMFFile(monitor, definition, f, 1);
			}
		} catch (IOException e) {
			tc.error("writeToDisk(), Exception encountered when attempting to save file: " + f.getAbsolutePath().toString() + ".", new Object[] { e }); //$NON-NLS-1$//$NON-NLS-2$
		} catch (WSDLException e) {
			tc.error("writeToDisk(), Exception encountered when attempting to save file: " + f.getAbsolutePath().toString() + ".", new Object[] { e }); //$NON-NLS-1$//$NON-NLS-2$
		} catch (Exception e) {
			tc.error("writeToDisk(), Exception encountered when attempting to save file: " + f.getAbsolutePath().toString() + ".", new Object[] { e }); //$NON-NLS-1$//$NON-NLS-2$
		}

		Iterator<org.eclipse.wst.wsdl.Import> iter = definition.getEImports().iterator();
		while (iter.hasNext()) {
			org.eclipse.wst.wsdl.Import imp = iter.next();
			// Depth-first through imports; entries in fOutputFilenames not reachable by import are
			// never written.
			writeToDisk(imp.getEDefinition());
		}
	}

	/**
	 * Gets the fully qualified root path associated with this Definition.
	 * 
	 * @param definition
	 *            The definition we are inspecting to determine the full path.
	 * @return A fully qualified IPath location.
	 */
	private IPath getRootPath(Definition definition) {
		if (!fOptions.isExportToExternalLocation()) {
			// Export location is taken as workspace-relative and joined to the workspace root
			// location.
			return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(fOptions.getExportLocation().makeAbsolute());
		} else {
			return fOptions.getExportLocation().makeAbsolute();
		}
	}

	/**
	 * Translates the URL of the Definition into a path relative to the Eclipse workspace directory, if it lies inside the workspace.
	 * 
	 * @param definition
	 *            The definition we are considering.
	 * @return The relative Path, relative to the workspace directory.
	 */
	private IPath getRelativePathOf(Definition definition) {
		/*
		 * Retrieve both locations
		 */
		org.eclipse.emf.common.util.URI uri = org.eclipse.emf.common.util.URI.createURI(definition.getLocation());
		IPath sourceLocation = new Path(uri.toFileString());

		IPath targetLocation = ResourcesPlugin.getWorkspace().getRoot().getLocation().setDevice(null);
		// Inside the workspace only when every workspace root segment matches the start of the
		// source path.
		if (targetLocation.matchingFirstSegments(sourceLocation) == targetLocation.segmentCount()) {
			IPath devicelessSource = sourceLocation.setDevice(null);
			return devicelessSource.removeFirstSegments(targetLocation.matchingFirstSegments(devicelessSource));
		}

		/*
		 * This path is not in our workspace directory structure
		 */
		return sourceLocation;
	}

	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
		try {
			this.execute(monitor);
		} catch (Exception e) {
			// CoreException passes through as is; anything else is wrapped in
			// MSGModelCoreException.
			if (e instanceof CoreException) {
				throw (CoreException) e;
			}
			throw new MSGModelCoreException(e);
		}
	}
}
