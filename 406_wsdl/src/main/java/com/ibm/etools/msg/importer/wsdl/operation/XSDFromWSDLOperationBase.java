package com.ibm.etools.msg.importer.wsdl.operation;

import com.ibm.etools.mft.applib.utils.ApplicationLibraryHelper;
import com.ibm.etools.mft.util.PathHelper;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.RemoteResource;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.framework.InternalFileImporter;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.wsdl.helpers.SOAPEncodingHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPEnvelopeHelper;
import com.ibm.etools.msg.wsdl.helpers.SOAPTreeHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLBindingsHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;
import com.ibm.etools.msg.wsdl.util.WSDLHelperException;
import com.ibm.etools.msg.wsdl.util.WSDLImporterException;
import com.ibm.etools.msg.wsdl.util.XGenWSDLOperation;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.wsdl.Binding;
import javax.wsdl.Definition;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.impl.XSDImportImpl;

/**
 * Imports the WSDL definition and associated information.
 * <p>
 * Imports in structure are as follows:
 * <br>
 * + Local Resources
 * <br>
 * | +- wsdldefinition.wsdl
 * <br>
 * | +- wsdldefinition.xsd
 * <br>
 * | +- [importXSDFiles]
 * <br>
 * + predefined folder with the shared resources, such as the SOAP envelope
 * <br>
 * | +- soapenv.xsd
 * <br>
 */
public abstract class XSDFromWSDLOperationBase extends BaseOperation {

	public final static String copyright = "Licensed Material - Property of Example Corp. (c)Copyright Example Corp. - All Rights Reserved.";

	protected WSDLImportOptions fImportOptions;
	protected Definition fWsdlDefinition;
	protected XGenSchemaFileList fSchemaList;
	protected XGenSchemaFile fWsdlSchema;
	private boolean debugging = false;

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(XSDFromWSDLOperationBase.class,
			"WBIMessageModel");

	private WSDLHelper wsdlHelper = WSDLHelper.getInstance();

	/**
	 * Constructor.
	 * 
	 * @param report
	 *            The reporter to use for logging messages during the import.
	 * @param initialDataModel
	 *            The object that describes what to import.
	 */
	public XSDFromWSDLOperationBase(IMSGReport report, WSDLImportOptions initialDataModel) {
		super(report);
		this.fImportOptions = initialDataModel;
		fSchemaList = fImportOptions.getSchemaList();
		fWsdlDefinition = fImportOptions.getWSDLDefinition();
		fWsdlSchema = fImportOptions.getWSDLDefinitionSchema();
	}

	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
		commandLineInvokeOperation(monitor);
	}

	protected void executeOperation(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
		StringBuffer suppliedBindings = new StringBuffer();
		List selectedBindings = fImportOptions.getSelectedBindings();
		String bindings = "";
		if (selectedBindings != null) {
			for (int i = 0; i < selectedBindings.size(); i++) {
				if (selectedBindings.get(i) != null) {
					suppliedBindings.append((String) selectedBindings.get(i));
					suppliedBindings.append(", ");
				}
			}
		}
		// Drops the trailing ", ". Example: ["B1","B2"] gives "B1, B2".
		if (selectedBindings != null && selectedBindings.size() > 0) {
			bindings = suppliedBindings.substring(0, suppliedBindings.length() - 2);
		}

		fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_BINDING_CHOSEN, bindings);

		debug("Inside executeOperation()");
		monitor.beginTask(NLS.bind(IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS, null), 20);
		monitor.setTaskName(NLS.bind(WsdlImporterDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS_IMPORTING_WSDL, null));

		debug("chosen bindings are : " + fImportOptions.getSelectedBindings());

		// A WSDL with no bindings is swapped for the definition reached through the first selected
		// binding.
		if (fWsdlDefinition.getBindings().isEmpty() && fImportOptions.getSelectedBindings() != null && fImportOptions.getSelectedBindings().size() > 0) {
			fWsdlDefinition = wsdlHelper.getWsdlDefinitionForServiceWsdl(fWsdlDefinition, (String) fImportOptions.getSelectedBindings().get(0));
		}
		if (fWsdlDefinition == null) {
			String message[] = { fImportOptions.getSourceResourceAbsolutePath().toString() };
			fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_IMPORTING_WSDL_NO_BINDING, message);
			throw new WSDLImporterException();

		}
		monitor.worked(2);

		IFolder importFilesFolder = fImportOptions.getSelectedProject().getFolder("importFiles");
		// The importFiles folder is created only when resources are imported.
		if (!importFilesFolder.exists() && fImportOptions.isToImportResource()) {
			importFilesFolder.create(true, true, new NullProgressMonitor());
		}
		if (fImportOptions.isToUseExternalResource() && fImportOptions.isToImportResource()) {
			if (fImportOptions.isToUseRemoteResource()) {
				importRemoteResources(fImportOptions.getCopyMap());
			} else {
				ExternalFileImporter.importExternalXSDFiles(fImportOptions.getCopyMap());
			}
		} else if (!fImportOptions.isToUseExternalResource() && fImportOptions.isToImportResource()) {
			InternalFileImporter.importInternalXSDFiles(fImportOptions.getCopyMap());
		}

	};

	@SuppressWarnings("unchecked")
	private void importRemoteResources(Map copyMap) throws CoreException {
		RemoteResource remoteResoure = fImportOptions.getRemoteResoure();
		List<Resource> list = remoteResoure.getResource().getResourceSet().getResources();
		for (Iterator iterator = list.iterator(); iterator.hasNext();) {
			Resource type = (Resource) iterator.next();
			URI uri = type.getURI();
			for (Iterator iterator2 = copyMap.keySet().iterator(); iterator2.hasNext();) {
				IPath srcLocation = (IPath) iterator2.next();
				// Resources are matched to copy sources by exact string equality of their URIs.
				// Each match is saved to its mapped destination.
				if (srcLocation.toString().equals(uri.toString())) {
					String pathString = ((IPath) copyMap.get(srcLocation)).toString();
					remoteResoure.saveTo(pathString);
				}
			}

		}
	}

	/**
	 * This method corrects all of the schema imports for the WSDL imported XSDs. The imports that were originally created to point to the XSDs in the source project will be updated to point
	 * to the newly created XSDs.
	 * <p>
	 * <b> This is an example of one import:@formatter:off <xs:import namespace="urn:demo:chapter2:interface" schemaLocation="/IBMdefined/com/ibm/dfdl/examples/demo/chapter2/interface.xsd"/>
	 * @formatter:on </b> <br>
	 * where the <b> schemaLocation </b> is an absolute path relative to the source: <br>
	 * <b> demoChapter2/IBMdefined/com/ibm/dfdl/examples/demo/chapter2/interface.xsd </b>
	 */
	protected void updateAllImports() {
		XGenSchemaFile[] schemaFiles = fSchemaList.getEmittableFiles();
		int count = schemaFiles.length;

		for (int i = 0; i < count; ++i) {
			final XSDSchema schema = ((XGenSchemaFile) schemaFiles[i]).getSchema();
			debug("updating imports for " + schema.getSchemaLocation());
			IPath serializationPath = null;
			if (((XGenSchemaFile) schemaFiles[i]).getSerializedFile() != null) {
				serializationPath = ((XGenSchemaFile) schemaFiles[i]).getSerializedFile().getProjectRelativePath();
			}
			processSchemaDirectives(schema, serializationPath);
		}
	}

	/**
	 * This extracts the schema location of the imported file.
	 * 
	 * @param resolvedFile
	 *            the imported file to determine the schema name
	 * @param importingSchema
	 *            the schema containing the imported file information
	 * @return a path containing the schema location of the imported file
	 */
	private IPath getSchemaLocationFromResolvedSchema(XGenSchemaFile resolvedFile, XSDSchema importingSchema) {
		String namespace = resolvedFile.getTargetNamespace();
		namespace = (namespace == null ? "" : namespace);

		String tempSchemaLocation = URIToPackageGeneratorHelper.getSchemaLocation(fImportOptions.getSelectedMessageSet(), importingSchema.getTargetNamespace(), namespace);

		IPath resultPath = new Path(tempSchemaLocation);
		return resultPath.append(resolvedFile.getSerializedFileName());
	}

	private void verifyPrecannedSchemas(XSDSchema schema) {
		if (schema == null)
			return;
		verifySchemaLocation(schema, "http://schemas.xmlsoap.org/soap/encoding/", "soapenc11.xsd");
		verifySchemaLocation(schema, "http://www.w3.org/2003/05/soap-encoding/", "soapenc12.xsd");
	}

	private void verifySchemaLocation(XSDSchema schema, String namespace, String filename) {
		// Only schemas with a namespace and a "file:/" location are relocated, and only for
		// message sets.
		if (schema.getTargetNamespace() == null || !schema.getSchemaLocation().startsWith("file:/"))
			return;
		if (schema.getTargetNamespace().equals(namespace) && !fImportOptions.isMessageBrokerProject()) {
			schema.setSchemaLocation(this.fImportOptions.getSelectedMessageSet().getFullPath().append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(namespace).append(filename)).toString());
		}

	}

	private XGenSchemaFile getSchemaForNamespaceImport(XSDSchemaDirective element) {
		if (element.getSchemaLocation() != null || element instanceof XSDInclude)
			return null;

		// Only an XSDImport without a schemaLocation gets here, because includes and located
		// directives returned null above, so this cast always holds.
		XSDImportImpl impl = (XSDImportImpl) element;
		boolean resolved = false;
		boolean unknownCondition = true;

		//
		// Read the private "resolved" flag of the superclass by reflection
		//
		try {
			//
			// First determine if there is a superclass of this object that has the field
			//
			Class root = impl.getClass();
			Field[] fields;
			fields = root.getSuperclass().getDeclaredFields();
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getName().equals("resolved")) {
					Field targetField = root.getSuperclass().getDeclaredField("resolved");
					targetField.setAccessible(true);
					// The private "resolved" flag is declared on the superclass of the runtime
					// class, so only that one level is searched. If no field of that name exists
					// there, resolved stays false and the import is treated as known to be
					// unresolved.
					resolved |= targetField.get(impl).equals(true);
					break;
				}
			}
		} catch (Exception e) {
			// If the flag cannot be read, its state is unknown, so the search below still runs
			// instead of giving up.
			unknownCondition = false;
		}

		//
		// If the import is known not to be resolved, there isn't anything to find
		//
		if ((!resolved) && unknownCondition)
			return null;

		Iterator iter = fSchemaList.getItemsWithNamespace(impl.getNamespace()).iterator();
		while (iter.hasNext()) {
			XGenSchemaFile candidate = (XGenSchemaFile) iter.next();
			//
			// Only accept a schema generated from an inline schema of this namespace
			//
			if (candidate.getSerializedFileName().indexOf("InlineSchema") > 0) {
				return candidate;
			}
		}

		return null;
	}

	protected boolean isAPrecannedSchemaURI(XSDSchemaDirective importedSchema) {
		if (!(importedSchema instanceof XSDImport))
			return false;
		XSDImport xsdi = (XSDImport) importedSchema;
		String location = xsdi.getSchemaLocation();
		String namespace = xsdi.getNamespace();
		if ((namespace != null) && (location != null)) {
			// Example: "a/soapenv11.xsd" gives "soapenv11".
			String firstSegment = new Path(location).removeFileExtension().lastSegment();
			if ((namespace.equals("http://schemas.xmlsoap.org/soap/envelope/") && ((namespace.equals(location)) || (firstSegment.equals("soapenv11"))))
					|| (namespace.equals("http://www.w3.org/2003/05/soap-envelope") && ((namespace.equals(location)) || (firstSegment.equals("soapenv12"))))
					|| (namespace.equals("http://www.w3.org/XML/1998/namespace") && ((namespace.equals(location)) || (firstSegment.equals("xml"))))
					|| (namespace.equals("http://www.w3.org/2001/XMLSchema") && ((namespace.equals(location)) || (firstSegment.equals("XMLSchema"))))
					|| (namespace.equals("http://schemas.xmlsoap.org/soap/encoding/") && ((namespace.equals(location)) || (firstSegment.equals("soapenc11")) || (firstSegment.equals("soapenc"))))
					|| (namespace.equals("http://www.w3.org/2003/05/soap-encoding/") && ((namespace.equals(location)) || (firstSegment.equals("soapenc12")))))
				return true;
		} else if ((namespace == null) && (location != null)) {
			String firstSegment = new Path(location).removeFileExtension().lastSegment();
			if ((location.equals("http://schemas.xmlsoap.org/soap/envelope/") || (location.equals("http://www.w3.org/2003/05/soap-envelope")) || (location.equals("http://www.w3.org/XML/1998/namespace"))
					|| (location.equals("http://www.w3.org/2001/XMLSchema")) || (location.equals("http://schemas.xmlsoap.org/soap/encoding/")) || (location.equals("http://www.w3.org/2003/05/soap-encoding/"))
					|| (firstSegment.equals("soapenv11")) || (firstSegment.equals("soapenv12")) || (firstSegment.equals("xml")) || (firstSegment.equals("soapenc11")) || (firstSegment.equals("soapenc")) || (firstSegment
					.equals("XMLSchema")) || (firstSegment.equals("soapenc12"))))
				return true;
		} else if ((namespace != null) && (location == null)) {
			if ((namespace.equals("http://schemas.xmlsoap.org/soap/envelope/")) || (namespace.equals("http://www.w3.org/2003/05/soap-envelope")) || (namespace.equals("http://www.w3.org/XML/1998/namespace"))
					|| (namespace.equals("http://www.w3.org/2001/XMLSchema")) || (namespace.equals("http://schemas.xmlsoap.org/soap/encoding/")) || (namespace.equals("http://www.w3.org/2003/05/soap-encoding/")))
				return true;
		}
		return false;
	}

	protected String getPrecannedSchemaSuffix(XSDSchemaDirective evt) {
		String suffix = "";
		if (evt instanceof XSDImport) {
			XSDImport importedSchemaElement = (XSDImport) evt;
			String namespace = importedSchemaElement.getNamespace();
			String firstSegment = "";
			if (namespace.equals("http://schemas.xmlsoap.org/soap/envelope/")) {
				firstSegment = "soapenv11";
			} else if (namespace.equals("http://www.w3.org/2003/05/soap-envelope")) {
				firstSegment = "soapenv12";
			} else if (namespace.equals("http://www.w3.org/XML/1998/namespace")) {
				firstSegment = "xml";
			} else if (namespace.equals("http://www.w3.org/2001/XMLSchema")) {
				firstSegment = "XMLSchema";
			} else if (namespace.equals("http://schemas.xmlsoap.org/soap/encoding/")) {
				firstSegment = "soapenc11";
			} else if (namespace.equals("http://www.w3.org/2003/05/soap-encoding/")) {
				firstSegment = "soapenc12";
			}
			// A namespace not in the list gives a bare "." before the extension.
			suffix = firstSegment + ".";
			return (suffix + (fImportOptions.isMessageBrokerProject() ? "xsd" : "mxsd"));
		}
		return "";
	}

	/**
	 * Updates all imported or included schemas that appear within a schema so that their directives point to the generated files.
	 * 
	 * @param schema
	 *            - The document to process
	 * @param ownerFileName
	 *            - The owner of the schema (potentially <code>null</code>)
	 */
	@SuppressWarnings("unchecked")
	private void processSchemaDirectives(XSDSchema schema, IPath ownerFileName) {
		IPath tempPath = null;
		schema.updateElement();

		LinkedList<XSDSchemaDirective> elementsToRemove = new LinkedList<XSDSchemaDirective>();
		LinkedList<XSDSchemaDirective> elementsToReplace = new LinkedList<XSDSchemaDirective>();
		ArrayList<IPath> serializedUris = new ArrayList<IPath>();
		//
		// Capture state on the contents of the schema element to add and remove
		// items from this array.
		//
		List contents = schema.getContents();
		// The size is captured before the loop. Directives are only queued here and are removed or
		// inserted later in updateSchemaDirectives, so the indexes stay valid while the loop runs.
		int contentsSize = contents.size();

		//
		// Disable incremental updates while the directives are rewritten.
		//
		schema.setIncrementalUpdate(false);
		XSDSchema resolvedSchema;

		Set<IProject> workingSet = ApplicationLibraryHelper.getReferencedProjectRecursively(fImportOptions.getSelectedProject(), new HashSet<IProject>());

		for (int i = 0; i < contentsSize; i++) {
			XGenSchemaFile matchingItem = null;
			Object obj = contents.get(i);
			if (obj instanceof XSDSchemaDirective) {
				XSDSchemaDirective importedSchemaElement = (XSDSchemaDirective) obj;
				boolean isPrecanned = isAPrecannedSchemaURI(importedSchemaElement);

				// Precanned SOAP, XML and XMLSchema directives are never resolved here. They are
				// matched by suffix in the unresolved branch instead.
				resolvedSchema = isPrecanned ? null : importedSchemaElement.getResolvedSchema();
				if (resolvedSchema != null) {

					//
					// Use the original version of the resolved schema if there is one
					//
					if (resolvedSchema.getOriginalVersion() != null) {
						// Later checks and the new location apply to the original schema, not to
						// any copy.
						resolvedSchema = resolvedSchema.getOriginalVersion();
					}

					verifyPrecannedSchemas(resolvedSchema);
					String resolvedSchemaLocation = null;

					if (WorkbenchUtil.isRemoteUrl(resolvedSchema.getSchemaLocation())) {
						resolvedSchemaLocation = WorkbenchUtil.getWSDLNameFromRemoteURL(resolvedSchema.getSchemaLocation());
					} else {
						resolvedSchemaLocation = resolvedSchema.getSchemaLocation();
					}

					//
					// Before I can do anything, I must properly update the schema location for
					// WSDL documents which are said to take an xsd
					//
					if (resolvedSchemaLocation.endsWith(".xsd")) {
						// Workspace-relative lookup only applies to platform or file locations
						// when the resources are not external.
						if ((resolvedSchemaLocation.startsWith("platform:/resource") || resolvedSchemaLocation.startsWith("file:")) && !fImportOptions.isToUseExternalResource()) {
							IPath possibleResource = new Path(resolvedSchemaLocation);
							if (resolvedSchemaLocation.startsWith("platform:/resource")) {
								// Drop a leading "platform:" segment when it was not parsed as a
								// device.
								if (possibleResource.getDevice() == null && possibleResource.segment(0).equals("platform:")) {
									possibleResource = possibleResource.removeFirstSegments(1);
								}
							}

							// Example: "platform:/resource/P/a/b.xsd" has device "platform:".
							// Clearing the device gives "/resource/P/a/b.xsd", and removing the
							// first segment leaves the workspace path "P/a/b.xsd".
							possibleResource = possibleResource.setDevice(null).removeFirstSegments(1);

							IFile existingResource = ResourcesPlugin.getWorkspace().getRoot().getFile(possibleResource);

							// Skip schemas owned by another referenced project
							if (existingResource.exists() && existingResource.getProject() != null && !existingResource.getProject().equals(fImportOptions.getSelectedProject())) {
								if (workingSet.contains(existingResource.getProject())) {
									// A schema owned by another referenced project is left
									// completely alone. It is neither rewritten nor queued for
									// removal.
									continue;
								}
							}
						}

						// Example: ".../order.xsd" becomes "order.mxsd" for a message set, or
						// "order.xsd" for a Message Broker project.
						String resourceName = new Path(resolvedSchemaLocation).removeFileExtension().addFileExtension((fImportOptions.isMessageBrokerProject() ? "xsd" : "mxsd")).lastSegment();
						String newLocation = null;

						if (fImportOptions.isMessageBrokerProject()) {
							if (fImportOptions.isToUseExternalResource())
								newLocation = fImportOptions.getSelectedProject().getFullPath().append(resourceName).toString();
							else
								newLocation = fImportOptions.getSelectedProject().getFullPath().append(resolvedSchema.getSchemaLocation()).toString();
						} else {
							// For a message set the location is built from the message set path,
							// the folder derived from the namespace, and the renamed file.
							newLocation = fImportOptions.getSelectedMessageSet().getFullPath().append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(resolvedSchema.getTargetNamespace())).append(
									resourceName).toString();
						}

						resolvedSchema.setSchemaLocation(newLocation);
					}
					tempPath = new Path(resolvedSchema.getSchemaLocation());

					// The SOAP 1.1 encoding schema, matched either by location or by namespace,
					// takes the separate branch below.
					if (!"http://schemas.xmlsoap.org/soap/encoding/".equals(resolvedSchema.getSchemaLocation()) && !"http://schemas.xmlsoap.org/soap/encoding/".equals(resolvedSchema.getTargetNamespace())) {
						if (WorkbenchUtil.isRemoteUrl(resolvedSchema.getSchemaLocation())) {
							tempPath = new Path(WorkbenchUtil.getWSDLNameFromRemoteURL(resolvedSchema.getSchemaLocation()));
						}
						debug("tempPath=" + tempPath.toString());
						String tempPathLastSegment = tempPath.lastSegment();

						// Any other file extension is replaced by mxsd
						if (tempPath.getFileExtension() != null && !tempPath.getFileExtension().equals("mxsd") && !tempPath.getFileExtension().equalsIgnoreCase("xsd")) {
							tempPathLastSegment = tempPath.removeFileExtension().addFileExtension("mxsd").lastSegment();
						} else { // no file extension: add mxsd
							if (tempPath.getFileExtension() == null) {
								// Question marks are stripped so that a query-style remote name
								// can be used as a file name.
								tempPathLastSegment = tempPath.addFileExtension("mxsd").lastSegment().replaceAll("\\?", "");
							}
						}

						if (resolvedSchema != null) {
							matchingItem = fSchemaList.getItem(resolvedSchema);
						}

						// See if there's already a file with this name
						if (null == matchingItem) {
							matchingItem = fSchemaList.getItemBySerializedName(tempPathLastSegment, resolvedSchema.getTargetNamespace());
						}
					} else {
						IPath tempPath2;

						tempPath2 = new Path((fImportOptions.isMessageBrokerProject() ? "soapenc11.xsd" : "soapenc.xsd"));

						if (!fImportOptions.isMessageBrokerProject()) {
							tempPath2.removeFileExtension().addFileExtension("mxsd");
						}
						// See if the soapenc file is in the file list
						List matchingList = fSchemaList.getItemsWithNamespace("http://schemas.xmlsoap.org/soap/encoding/");
						// Only a single match is used. With no match, or with several,
						// matchingItem stays null.
						if (matchingList.size() == 1) {
							matchingItem = (XGenSchemaFile) matchingList.get(0);
						}

						IPath uri = null;
						// Broker projects get a path relative to the current owner file, with the
						// first segment dropped and the extension forced to xsd.
						if (fImportOptions.isMessageBrokerProject() && null != matchingItem) {
							// Then calculate the relative path from the schema file that is currently processed
							uri = PathHelper.getRelativePath(ownerFileName, matchingItem.getSerializedFile().getFullPath().removeFileExtension().addFileExtension("xsd").removeFirstSegments(
									1));

						} else if (null != matchingItem) {

							uri = getSchemaLocationFromResolvedSchema(matchingItem, schema);
						}
						if (uri != null) {
							importedSchemaElement.setSchemaLocation(uri.toString());
						}
						// An existing resolution is never overwritten.
						if (null == importedSchemaElement.getResolvedSchema() && null != matchingItem) {
							importedSchemaElement.setResolvedSchema(matchingItem.getSchema());
						}
					}
					//
					// This is the case where an http based import is not already in the file system locally
					//
					if (null == matchingItem && resolvedSchema.getSchemaLocation().startsWith("http")) {
						if (importedSchemaElement.getSchemaLocation() == null) {
							List matchingList = fSchemaList.getItemsWithNamespace(resolvedSchema.getSchemaLocation());
							if (null != matchingList) {
								if (matchingList.size() == 1) {
									matchingItem = (XGenSchemaFile) matchingList.get(0);
								}
							}
						}
					}
				} else// no resolved schema
				{

					debug("resolved schema is NULL!");
					String testForNamespace = null;
					if (importedSchemaElement instanceof XSDImport) {
						testForNamespace = ((XSDImport) importedSchemaElement).getNamespace();
					} else if (importedSchemaElement instanceof XSDInclude) {
						testForNamespace = importedSchemaElement.getSchema().getTargetNamespace();
					}

					// Precanned directives are matched by their fixed suffix, for example
					// "soapenv11.mxsd". Other directives are matched by the last segment of their
					// location.
					if (isPrecanned) {
						matchingItem = fSchemaList.getItemWithSuffix(getPrecannedSchemaSuffix(importedSchemaElement), testForNamespace, false);
					} else {
						if (importedSchemaElement.getSchemaLocation() != null) {
							IPath possibleSchemaPath = new Path(importedSchemaElement.getSchemaLocation());
							matchingItem = fSchemaList.getItemWithSuffix(possibleSchemaPath.lastSegment(), testForNamespace, importedSchemaElement instanceof XSDInclude);
						}
					}
					if (matchingItem == null) {
						matchingItem = getSchemaForNamespaceImport(importedSchemaElement);
					}

				}

				if (null != matchingItem) {
					IPath serializedPath = null;
					String candidateNamespace = matchingItem.getTargetNamespace();
					// Message sets take the location from the namespace-derived folder. Broker
					// projects take it from the serialized file, relative to the owner.
					if (!fImportOptions.isMessageBrokerProject()) {
						candidateNamespace = (candidateNamespace == null ? "" : candidateNamespace);

						String tempSchemaLocation = URIToPackageGeneratorHelper.getSchemaLocation(fImportOptions.getSelectedMessageSet(), schema.getTargetNamespace(), candidateNamespace);

						IPath resultPath = new Path(tempSchemaLocation);
						serializedPath = resultPath.append(matchingItem.getSerializedFileName());

					} else if (!isPrecanned && WorkbenchUtil.isRemoteUrl(importedSchemaElement.getSchemaLocation())) {
						serializedPath = matchingItem.getSerializedFile().getProjectRelativePath();
						if (null != ownerFileName)
							serializedPath = serializedPath.makeRelativeTo(ownerFileName).removeFirstSegments(1);
						importedSchemaElement.setSchemaLocation(serializedPath.toString());
					} else {
						//
						// Serialized file path should take the project-relative serialized path and perform a relative comparison with the ownerFileName
						//
						serializedPath = matchingItem.getSerializedFile().getProjectRelativePath();
						if (null != ownerFileName)
							serializedPath = serializedPath.makeRelativeTo(ownerFileName).removeFirstSegments(1);

						//
						// Keep the schemaLocation when the original folder structure is kept
						//
						if (!WSDLHelper.getInstance().isKeepOriginalFolderStructure())
							importedSchemaElement.setSchemaLocation(serializedPath.toString());
					}

					XSDSchemaDirective newSchemaDirective = wsdlHelper.verifyXSDSchemaDirective(importedSchemaElement, schema.getTargetNamespace(), candidateNamespace);

					// When the helper returns a different directive, the old one is queued for
					// removal and the new one is queued for insertion.
					if (newSchemaDirective != importedSchemaElement) {
						elementsToRemove.add(importedSchemaElement);
						XSDSchema savedResolvedSchema = null;
						// The resolved schema is detached before the location changes and
						// reattached afterwards, so changing the location cannot rebind it.
						// Includes also get their incorporated schema set.
						if (serializedPath.lastSegment().equals("soap.mxsd") || newSchemaDirective.getResolvedSchema() != null) {
							savedResolvedSchema = newSchemaDirective.getResolvedSchema();
							newSchemaDirective.setResolvedSchema(null);
						}

						newSchemaDirective.setSchemaLocation(serializedPath.toString());
						if (savedResolvedSchema != null) {
							newSchemaDirective.setResolvedSchema(savedResolvedSchema);
							if (newSchemaDirective instanceof XSDInclude)
								((XSDInclude) newSchemaDirective).setIncorporatedSchema(savedResolvedSchema);
						}
						elementsToReplace.add(newSchemaDirective);

					}

					//
					// Includes in the WSDL definition schema (other than soap.mxsd and inline schemas) are removed
					//
					if (fImportOptions.getWSDLDefinitionSchema().getSchema() == schema) {
						if ((importedSchemaElement.getSchemaLocation() != null) && (importedSchemaElement instanceof XSDInclude) && (!fImportOptions.isMessageBrokerProject())
								&& (!importedSchemaElement.getSchemaLocation().endsWith("soap.mxsd")) && (importedSchemaElement.getSchemaLocation().indexOf("_InlineSchema") == -1)) {
							elementsToRemove.add(importedSchemaElement);
						}
					}

					// Only the first directive for each serialized path is processed. Later
					// directives that serialize to the same path are queued for removal.
					if (!serializedUris.contains(serializedPath)) {
						//
						// If the element has not been replaced, then this is a trigger to process
						// the imported/included XSD for fixup
						//
						if (newSchemaDirective.equals(importedSchemaElement)) {
							XSDSchema resolvedSchema2 = newSchemaDirective.getResolvedSchema();
							if (null == resolvedSchema2 && newSchemaDirective.getSchemaLocation() != null) {
								IPath possibleSchemaPath = new Path(newSchemaDirective.getSchemaLocation());
								String possibleSchema = (newSchemaDirective instanceof XSDInclude ? null : ((XSDImport) newSchemaDirective).getNamespace());
								// If the directive has no resolved schema, try to find one by file
								// name, and by namespace for imports.
								XGenSchemaFile temp = fSchemaList.getItem(possibleSchemaPath.lastSegment(), possibleSchema);
								if (temp != null) {
									resolvedSchema2 = temp.getSchema();
									newSchemaDirective.setResolvedSchema(resolvedSchema2);
								}
							}

							// This is called both before and after the location change, because
							// changing the location can clear the resolution of includes that
							// point at the same schema.
							ensureIncludedMXSDsAreConsistent(newSchemaDirective, resolvedSchema2);

							boolean actual = false;

							if (resolvedSchema2 != null) {
								actual = resolvedSchema2.isIncrementalUpdate();
								// Incremental update is suspended on the target while its
								// directive is relocated, and restored to its earlier value
								// afterwards.
								resolvedSchema2.setIncrementalUpdate(false);
							}

							if (serializedPath != null) {
								String savedPathStr = serializedPath.toString();
								if (fImportOptions.isMessageBrokerProject()) {
									// Broker projects always reference the .xsd form of the
									// serialized file.
									savedPathStr = serializedPath.removeFileExtension().addFileExtension("xsd").toString();
								}

								//
								// Keep the schemaLocation when the original folder structure is kept
								//
								if (!WSDLHelper.getInstance().isKeepOriginalFolderStructure())
									newSchemaDirective.setSchemaLocation(savedPathStr);
							}

							// Repeat the call after the schema location has changed
							ensureIncludedMXSDsAreConsistent(newSchemaDirective, resolvedSchema2);

							//
							// Restore the resolved schema if setting the location cleared it
							//
							if (newSchemaDirective.getResolvedSchema() == null) {
								newSchemaDirective.setResolvedSchema(resolvedSchema2);
								if (newSchemaDirective instanceof XSDInclude) {
									((XSDInclude) newSchemaDirective).setIncorporatedSchema(resolvedSchema2);
								}
							}
							if (null != resolvedSchema2) {
								resolvedSchema2.setIncrementalUpdate(actual);
							}
						}
						serializedUris.add(serializedPath);
					} else // duplicate directive for the same path
					{
						if (!elementsToRemove.contains(importedSchemaElement)) {
							elementsToRemove.add(importedSchemaElement);
						}
					}
				} else {
					// A directive with no match is removed, except an import of the XMLSchema
					// namespace, which is kept.
					boolean needsToKeep = true;
					if (importedSchemaElement instanceof XSDImport) {
						XSDImport xsdi = (XSDImport) importedSchemaElement;
						if ((xsdi.getNamespace() != null) && (xsdi.getNamespace().equalsIgnoreCase("http://www.w3.org/2001/XMLSchema")))
							needsToKeep = false;
					}
					if (needsToKeep)
						elementsToRemove.add(importedSchemaElement);
				}

			}
		} // for loop

		updateSchemaDirectives(schema, elementsToRemove, elementsToReplace);
	}

	/**
	 * For an include, re-resolves every include that references the same schema from its
	 * incorporated schema, whenever its resolved schema was cleared.
	 */
	protected void ensureIncludedMXSDsAreConsistent(XSDSchemaDirective newSchemaDirective, XSDSchema resolvedSchema2) {
		if ((newSchemaDirective instanceof XSDInclude) && resolvedSchema2 != null && resolvedSchema2.getReferencingDirectives() != null) {
			for (Iterator iterator2 = resolvedSchema2.getReferencingDirectives().iterator(); iterator2.hasNext();) {
				XSDSchemaDirective referenced = (XSDSchemaDirective) iterator2.next();
				if (referenced instanceof XSDInclude) {
					XSDInclude refInclude = (XSDInclude) referenced;
					if (refInclude.getResolvedSchema() == null) {
						if (refInclude.getIncorporatedSchema() != null) {
							refInclude.setResolvedSchema(refInclude.getIncorporatedSchema());
						}
					}
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void updateSchemaDirectives(XSDSchema schema, LinkedList<XSDSchemaDirective> elementsToRemove, LinkedList<XSDSchemaDirective> imports) {
		String namespace = null;
		// All removals are done first and each one is reported: imports by namespace, includes by
		// location.
		int elementsToRemoveSize = elementsToRemove.size();
		List contents = schema.getContents();

		for (int i = 0; i < elementsToRemoveSize; i++) {
			XSDSchemaDirective directive = (XSDSchemaDirective) elementsToRemove.get(i);

			if (directive instanceof XSDImport) {
				namespace = ((XSDImport) directive).getNamespace();
			} else {// XSDInclude
				namespace = directive.getSchemaLocation();
			}

			// Remove the directive from the schema
			contents.remove(directive);
			fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_REMOVING_USELESS_IMPORT, namespace, schema.getSchemaLocation());
		}

		List contents2 = schema.getContents();
		for (Iterator iterator2 = imports.iterator(); iterator2.hasNext();) {
			XSDSchemaContent type = (XSDSchemaContent) iterator2.next();
			// Each replacement is inserted at index 0, so the replacements end up at the front in
			// reverse queue order.
			contents2.add(0, type);
		}
	}

	/**
	 * Corrects the WSDL definition XSD. Adds in the namespaces that are located as attributes on the WSDL definition element ( <b>extensionAttributes</b> ).
	 */
	protected void updateWSDLDefinitionSchema() {
		XSDSchema wsdlDefinitionSchema = fWsdlSchema.getSchema();
		fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_CREATING_WSDL_SCHEMA, wsdlDefinitionSchema.getSchemaLocation());

		Map qNamesPrefix = wsdlDefinitionSchema.getQNamePrefixToNamespaceMap();
		/*
		 * Add all of the supplemental namespaces (from prefixed attributes, ex: xmlns:abc="...") This is derived from the aggregation of all the namespaces that appear in an attribute's prefix
		 */
		Map supplimentalNamespaces = fImportOptions.getSupplimentalNamespaces();
		String uri;
		// Use this to determine if we need to generate a unique name. If its the same uri; then ignore it
		String oldUri;
		if (null != supplimentalNamespaces && null != supplimentalNamespaces.keySet()) {
			for (Iterator iter = supplimentalNamespaces.keySet().iterator(); iter.hasNext();) {
				uri = (String) iter.next();
				String prefixFromMap = (String) supplimentalNamespaces.get(uri);
				// An empty prefix stands for the default namespace and is stored under the null
				// key.
				if (prefixFromMap != null && prefixFromMap.equals("")) {
					prefixFromMap = null;
				}
				// put returns the namespace the prefix was bound to before. Example: if "tns" was
				// bound to A and the map now binds it to B, then "tns" becomes B and A is rebound
				// under a fresh unique prefix.
				oldUri = (String) qNamesPrefix.put(prefixFromMap, uri);
				// Don't generate unique names if the uri's are the same; just ignore them
				if (oldUri != null && !oldUri.equals(uri)) {
					// The prefix was already bound to a different namespace
					String newPrefix = wsdlHelper.getUniquePrefix(wsdlDefinitionSchema);
					// Put back the old namespace under a new prefix, and continue
					qNamesPrefix.put(newPrefix, oldUri);
					// If the displaced namespace was XMLSchema, the schema-for-schema prefix has
					// to follow it to the new prefix.
					if (oldUri.equals("http://www.w3.org/2001/XMLSchema")) {
						wsdlDefinitionSchema.setSchemaForSchemaQNamePrefix(newPrefix);
					}
				}
			}
		}

		debug("Leaving updateWSDLDefinitionSchema()");
	}

	@SuppressWarnings("unchecked")
	protected void createSOAPImports(XGenWSDLOperation[] ops) {
		SOAPEnvelopeHelper envHelper = SOAPEnvelopeHelper.eInstance;
		SOAPTreeHelper treeHelper = SOAPTreeHelper.eInstance;
		XSDSchema wsdlSchema = fWsdlSchema.getSchema();

		// check if this WSDL's project owns these XSDs or it belongs to independent/other project
		boolean isWSDLDependentFromExteralProject = false;
		// A WSDL from an application or library project, or from a project that does not exist, is
		// treated as belonging to another project. Its SOAP imports are skipped unless an encoding
		// schema is needed.
		if (ApplicationLibraryHelper.isApplicationOrLibraryProject(fWsdlSchema.getProject()) || !fWsdlSchema.getProject().exists()) {
			isWSDLDependentFromExteralProject = true;
		}

		boolean needSoap11XSD = false;
		boolean needSoap12XSD = false;
		boolean needSoapJMSXSD = false;
		boolean needSoapTreeXSD = false;
		boolean needXMLXSD = false;
		boolean needSoapEnc11 = false;
		boolean needSoapEnc12 = false;
		// This holds the negation of isEmittingXSD() and is passed to every copy call below.
		boolean isEmitXSD = !isEmittingXSD();

		boolean needDocWrapXSDs = false;
		// Every operation must be SOAP 1.1 or SOAP 1.2. A single other operation aborts the whole
		// import with an exception. An empty array sets no flags.
		for (int i = 0; i < ops.length; i++) {
			if (ops[i].isSOAP11()) {
				needSoap11XSD = true;
				needSoapTreeXSD = true;
				needXMLXSD = true;
			} else {
				if (ops[i].isSOAP12()) {
					needSoap12XSD = true;
					needSoapTreeXSD = true;
					needXMLXSD = true;
				} else {
					// Neither SOAP 1.1 nor SOAP 1.2: unsupported
					String unknownSOAPNamespaceMessage = NLS.bind(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_IMPORTING_WSDL_UNSUPPORTED_SOAP_NAMESPACE, null);
					fReport.addInfo(WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_IMPORTING_WSDL_UNSUPPORTED_SOAP_NAMESPACE, new String[0]);
					throw new WSDLHelperException(unknownSOAPNamespaceMessage);
				}
			}// end else (for namespaces that are not supported)
			if (ops[i].isSOAPJMS())
				needSoapJMSXSD = true;
			if (ops[i].isOpForDocWrapStyle())
				needDocWrapXSDs = true;
			if (ops[i].isSOAPEnc11())
				needSoapEnc11 = true;
			if (ops[i].isSOAPEnc12())
				needSoapEnc12 = true;
		}

		// Because of the else-if chain, only the first of these namespaces found in the schema
		// list sets its flag.
		if (!fSchemaList.getItemsWithNamespace("http://schemas.xmlsoap.org/soap/envelope/").isEmpty())
			needSoap11XSD = true;
		else if (!fSchemaList.getItemsWithNamespace("http://www.w3.org/2003/05/soap-envelope").isEmpty())
			needSoap12XSD = true;
		else if (!fSchemaList.getItemsWithNamespace("http://schemas.xmlsoap.org/soap/encoding/").isEmpty())
			needSoapEnc11 = true;
		else if (!fSchemaList.getItemsWithNamespace("http://www.w3.org/2003/05/soap-encoding/").isEmpty())
			needSoapEnc12 = true;

		/*
		 * For document/wrapped operations, the SOAP version is taken from the selected bindings.
		 */
		if (needDocWrapXSDs) {
			List bindings = new ArrayList(fImportOptions.getWSDLDefinition().getBindings().values());

			for (Iterator iterator2 = bindings.iterator(); iterator2.hasNext();) {
				Binding binding = (Binding) iterator2.next();
				// Only apply this to "selected" bindings.
				if (!fImportOptions.getSelectedBindings().contains(binding.getQName().getLocalPart()))
					continue;

				if (WSDLBindingsHelper.getInstance().isSOAP11(binding))
					needSoap11XSD |= true;
				if (WSDLBindingsHelper.getInstance().isSOAP12(binding))
					needSoap12XSD |= true;
			}
		}

		IContainer destinationContainer;
		if (fImportOptions.isMessageBrokerProject()) {
			destinationContainer = fImportOptions.getSelectedProject();
			if (fImportOptions.getSelectedFolder() != null)
				destinationContainer = fImportOptions.getSelectedFolder();
		} else {
			// destination is message set
			destinationContainer = fImportOptions.getSelectedMessageSet();
		}
		if (needSoap11XSD && fImportOptions.isImportSOAPSchemas()) {
			// We need the SOAP XSD
			try {
				envHelper.copySoap11XSD(new NullProgressMonitor(), destinationContainer, isEmitXSD);
				// update the wsdl to point to the SOAP envelope IF we need to
				// if this is coming in from another project; IGNORE all soap imports.

				// moved for || condition in case of soapenc11.xsd is the only soap schema
				if (!isWSDLDependentFromExteralProject || needSoapEnc11)
					envHelper.addSoap11Import(wsdlSchema, destinationContainer, fImportOptions.isMessageBrokerProject());

				XSDSchema schema = envHelper.getSoap11XSDSchema(destinationContainer, fImportOptions
						.isMessageBrokerProject());
				// This registers the copied envelope schema in the schema list, or replaces an
				// existing entry for it.
				replaceOrCreateXGenSchema(schema, "http://schemas.xmlsoap.org/soap/envelope/",
						"/IBMdefined/org/xmlsoap/schemas/soap/envelope/", "soapenv.xsd");

			} catch (Exception e) {

			}// end try/catch
		}// end if for soap11

		if (needSoap12XSD && fImportOptions.isImportSOAPSchemas()) {
			// We need the SOAP XSD
			try {
				envHelper.copySoap12XSD(new NullProgressMonitor(), destinationContainer, isEmitXSD);
				// update the wsdl to point to the SOAP envelope
				// moved for || condition in case of soapenc12.xsd is the only soap schema
				if (!isWSDLDependentFromExteralProject || needSoapEnc12)
					envHelper.addSoap12Import(wsdlSchema, destinationContainer, fImportOptions.isMessageBrokerProject());

				XSDSchema schema = envHelper.getSoap12XSDSchema(destinationContainer, fImportOptions
						.isMessageBrokerProject());
				replaceOrCreateXGenSchema(schema, "http://www.w3.org/2003/05/soap-envelope",
						"/IBMdefined/org/xmlsoap/schemas/soap/envelope/", "soapenv12.xsd");

			} catch (Exception e) {

			}// end try/catch
		}// end if

		// For JMS, we just need to add the prefix
		if (needSoapJMSXSD) {
			Map qNamesPrefix = wsdlSchema.getQNamePrefixToNamespaceMap();
			// The "jms" prefix is forced. Any different namespace that was bound to it is kept
			// under a unique prefix.
			String oldURI = (String) qNamesPrefix.put("jms", "http://schemas.xmlsoap.org/soap/jms");
			if (null != oldURI && !oldURI.equals("http://schemas.xmlsoap.org/soap/jms"))
				qNamesPrefix.put(wsdlHelper.getUniquePrefix(wsdlSchema), oldURI);
		}
		// Tree
		if (needSoapTreeXSD && fImportOptions.isImportSOAPSchemas()) {
			// We need the custom SOAP XSD
			try {
				treeHelper.copySoapTreeXSD(new NullProgressMonitor(), destinationContainer, isEmitXSD);
				XSDSchema schema = treeHelper.getSoapTreeXSDSchema(destinationContainer,
						fImportOptions.isMessageBrokerProject());
				replaceOrCreateXGenSchema(schema, "", "/IBMdefined/", "soap.xsd");
			} catch (Exception e) {

			}// end try/catch
		}// end if

		// XML
		if (needXMLXSD && fImportOptions.isMessageBrokerProject() && fImportOptions.isImportSOAPSchemas()) {
			// We need the XML schema and the xml namespace so
			// create it
			try {
				envHelper.copy_XML_XSD(new NullProgressMonitor(), destinationContainer);
				XSDSchema xmlSchema = envHelper.getXMLXSDSchema(destinationContainer, fImportOptions
						.isMessageBrokerProject());
				replaceOrCreateXGenSchema(xmlSchema, "http://www.w3.org/XML/1998/namespace",
						"/IBMdefined/org/w3/www/xml/_1998/namespace/", "xml.xsd");

			} catch (Exception e) {

			}// end try/catch
		}// end if

		if (needSoapEnc11 && fImportOptions.isImportSOAPSchemas()) {
			// We need the SOAP ENC XSD
			try {
				SOAPEncodingHelper.eInstance.copySoapEnc11XSD(new NullProgressMonitor(), destinationContainer,
						isEmitXSD);
				XSDSchema schema = SOAPEncodingHelper.eInstance.getSoap11XSDSchema(destinationContainer,
						fImportOptions.isMessageBrokerProject());
				replaceOrCreateXGenSchema(schema, "http://schemas.xmlsoap.org/soap/encoding/",
						"/IBMdefined/org/xmlsoap/schemas/soap/encoding/", "soapenc.xsd");
			} catch (Exception e) {

			}// end try/catch
		}// end if

		if (needSoapEnc12 && fImportOptions.isImportSOAPSchemas()) {
			// We need the SOAP ENC XSD
			try {
				SOAPEncodingHelper.eInstance.copySoapEnc12XSD(new NullProgressMonitor(), destinationContainer,
						isEmitXSD);
				SOAPEncodingHelper.eInstance.addOrReplaceSoapEnc12Import(wsdlSchema, destinationContainer);
			} catch (Exception e) {

			}// end try/catch
		}// end if

		// create new xsd namespace files if there's a wsdl that imports the http://www.w3.org/2001/XMLSchema.xsd
		if (!fSchemaList.getItemsWithNamespace("http://www.w3.org/2001/XMLSchema").isEmpty()) {
			try {
				envHelper.copy_XML_XSD_2001(new NullProgressMonitor(), destinationContainer);

				XSDSchema existingSchema2001XSD = envHelper.getXMLXSDSchema2001(destinationContainer, fImportOptions
						.isMessageBrokerProject());
				replaceOrCreateXGenSchema(existingSchema2001XSD, "http://www.w3.org/2001/XMLSchema",
						"IBMdefined/org/w3/www/_2001/XMLSchema/", "XMLSchema.xsd");
			} catch (Exception e) {
			}// end catch
		}// end if

	}

	@SuppressWarnings("unchecked")
	protected void replaceOrCreateXGenSchema(final XSDSchema schema, final String namespaceURIToUse, String folderToUse, String filename) {
		// Only the first entry whose file name matches is replaced. If the namespace is present
		// but no file name matches, nothing is replaced or added.
		List matchingItems = fSchemaList.getItemsWithNamespace(namespaceURIToUse);
		if (!matchingItems.isEmpty()) {
			// See if we have a matching filename
			Iterator iter = matchingItems.iterator();
			while (iter.hasNext()) {
				XGenSchemaFile type = (XGenSchemaFile) iter.next();
				if (type.getFileName().equals(filename)) {
					// The schemas are the same except for URI
					XSDSchema oldSchema = type.getSchema();

					// Replace the schema in this schema list entry
					type.setSchema(schema);
					Path nsPath = new Path(URI.createURI(schema.getSchemaLocation()).toFileString());
					// The file-system location is made workspace-root relative, with devices
					// cleared on both sides so that the two paths compare.
					IPath location = nsPath.setDevice(null).makeRelativeTo(ResourcesPlugin.getWorkspace().getRoot().getLocation().setDevice(null));
					type.setMSDFile(ResourcesPlugin.getWorkspace().getRoot().getFile(location));
					if (fImportOptions.isMessageBrokerProject()) {
						type.setIsRemoteSchema(false);
						// The folder lock is lifted so the folder can be set, then locked again.
						type.setCannotUpdateFolder(false);
						type.setFolder(fImportOptions.getSelectedProject().getFolder(folderToUse));
						type.setCannotUpdateFolder(true);
						type.setSerializedFile(WorkbenchUtil.getFile(type.getFilePath().append(type.getSerializedFileName())));
					} else {
						type.setMsetFolder(fImportOptions.getSelectedMessageSet());
					}

					// don't load these to the wsdl importer in the separated project
					// xsd should be in their containing project already
					type.setEmittable(false);
					// Update all of the imports
					Iterator itr = fSchemaList.getAll().iterator();
					XSDImport imported;
					while (itr.hasNext()) {
						XGenSchemaFile temp = (XGenSchemaFile) itr.next();
						List directives = temp.getSchema().getContents();
						for (Iterator iterator2 = directives.iterator(); iterator2.hasNext();) {
							Object next = iterator2.next();
							if (next instanceof XSDImport) {
								imported = (XSDImport) next;
								// In each schema, only the first import resolved to the old schema
								// is pointed at the namespace URI.
								if (oldSchema.equals(imported.getResolvedSchema())) {
									imported.setSchemaLocation(namespaceURIToUse);
									break;
								}
							}
						}
					}
					break;
				}
			}
		} else {

			XGenSchemaFile newSchemaFile = new XGenSchemaFile(schema);
			newSchemaFile.setProject(fImportOptions.getSelectedProject());
			if (fImportOptions.isMessageBrokerProject()) {
				newSchemaFile.setFolder(fImportOptions.getSelectedProject().getFolder(folderToUse));
				newSchemaFile.setCannotUpdateFolder(true);
				newSchemaFile.setSerializedFile(WorkbenchUtil.getFile(newSchemaFile.getFilePath().append(newSchemaFile.getSerializedFileName())));
			} else {
				newSchemaFile.setMsetFolder(fImportOptions.getSelectedMessageSet());
			}
			// don't load these to the wsdl importer in the separated project
			// xsd should be in their containing project already
			newSchemaFile.setEmittable(false);
			fSchemaList.add(newSchemaFile);
		}
	}

	public abstract boolean isEmittingXSD();

	public IPath getProjectRelativePathOfDestinationXSD(IProject wsdlProject, String serializedURI) {
		if ((null != serializedURI) && !fImportOptions.isToUseExternalResource() && !fImportOptions.isToUseRemoteResource()) {
			// Returns the folder of the file within its project, without the project and file
			// segments. Example: "P/a/b/x.xsd" gives "a/b". An empty path is returned when no path
			// is found or when it belongs to another project.
			IPath projectRelativePath = DeployableWSDLHelper.getWSDLProjectPath(serializedURI);
			if (null == projectRelativePath)
				return new Path(new String());
			if (!wsdlProject.equals(ResourcesPlugin.getWorkspace().getRoot().getProject(projectRelativePath.segment(0)))) {
				return new Path(new String());
			}

			IPath rc = projectRelativePath.removeFirstSegments(1).removeLastSegments(1);
			return rc;
		} else {
			// For external or remote resources, only a location under "RemoteFiles/" yields a
			// folder: the location minus its last segment.
			if (serializedURI.contains("RemoteFiles/")) {
				return new Path(serializedURI).removeLastSegments(1);
			} else {
				return new Path(new String());
			}
		}
	}

	private void debug(String msg) {
		// Output goes to standard out, and only while debugging is true.
		if (debugging) {
			System.out.println(XSDFromWSDLOperationBase.class.getSimpleName() + " : " + msg);
		}
	}

}
