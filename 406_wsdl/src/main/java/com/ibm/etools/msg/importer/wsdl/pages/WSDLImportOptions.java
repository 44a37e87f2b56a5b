package com.ibm.etools.msg.importer.wsdl.pages;

import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.RemoteResource;
import com.ibm.etools.msg.importer.framework.wizards.ImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

/**
 * Options used when importing a WSDL file.
 */
public class WSDLImportOptions extends ImportOptions {

	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright IBM Corp. 2002, 2013 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$
			+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	/**
	 * Holds a list of the namespaces to be imported in order to have the wsdl imported correctly
	 */
	protected HashMap fSupplimentalNamespaces;

	/**
	 * The WSDL Definition object used to understand the WSDL content. The schemas are associated
	 * with this Definition object
	 */
	protected Definition fWSDLDefinition;

	/**
	 * fWSDLDefinitionSchema - used to represent the WSDL definition in the dependencies page.
	 */
	protected XGenSchemaFile fWSDLDefinitionSchema;

	public static final int WSI_VALIDATION_IGNORE = 0;
	public static final int WSI_VALIDATION_WARN = 1;
	public static final int WSI_VALIDATION_FAIL = 2;
	protected int fWsiValidationFailureAction;
	protected List<MSGDiagnostic> validationErrorMessages;
	protected boolean fHasErrors = false;

	protected Vector<Binding> fAllBindings;
	protected List<String> fSelectedBindings;

	protected XGenSchemaFileList fSchemaList;

	/**
	 * The report object for this operation.
	 */
	protected IMSGReport fReport;

	protected Hashtable<String, String> fUserDefinedWSDLFilenames;

	/**
	 * If the WSDL definitions were written to disk then this will hold the serialization paths of
	 * the definitions.
	 */
	protected List<IPath> fWSDLDefinitionsWrittenToDisk = null;

	/**
	 * Indicates if the SOAP/Tempuri (exclude or include soap schemas in the import)
	 */
	protected boolean fImportSOAPSchemas = true;

	protected String fMsdFileName;

	private boolean toUseRemoteResource;

	private URL remoteResourceUrl;

	private RemoteResource fRemoteResource;

	private boolean ignoreNoBinding = false;

	private boolean changeTempURI = false;

	/**
	 * Starts with WS-I failures set to warn and an empty diagnostics list.
	 */
	public WSDLImportOptions() {
		fWsiValidationFailureAction = WSI_VALIDATION_WARN;
		this.validationErrorMessages = new ArrayList();
	}

	public WSDLImportOptions(boolean isMessageBrokerProject) {
		this();
		this.isMessageBrokerProject = isMessageBrokerProject;
	}

	public WSDLImportDefinitionAndMessageName createTypeAndMessageName(XSDElementDeclaration type) {
		return new WSDLImportDefinitionAndMessageName(type);
	}

	/**
	 * Set the WSDL Definition that contains the WSDL definition contents, schemas, etc.
	 * 
	 * @param definition
	 */
	public void setWSDLDefinition(Definition definition) {
		fWSDLDefinition = definition;
	}

	public Definition getWSDLDefinition() {
		return fWSDLDefinition;
	}

	/**
	 * Set supplimental namespaces used to import the WSDL
	 * 
	 * @param imports
	 */
	public void setSupplimentalNamespaces(HashMap imports) {
		fSupplimentalNamespaces = imports;
	}

	public HashMap getSupplimentalNamespaces() {
		return fSupplimentalNamespaces;
	}

	/**
	 * Pairs a global element with the message name generated for it.
	 */
	public class WSDLImportDefinitionAndMessageName extends ImportDefinitionAndMessageNameBase {
		public static final String copyright =
			"Licensed Material - Property of IBM 5724-E11, 5724-E26 " //$NON-NLS-1$
				+ "(c)Copyright IBM Corp. 2002, 2011 - All Rights Reserved. " //$NON-NLS-1$
				+ "US Government Users Restricted Rights - Use,duplication or disclosure restricted by " //$NON-NLS-1$
				+ "GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

		public WSDLImportDefinitionAndMessageName(XSDElementDeclaration element) {
			super(element);
			// The default message name is the element name with "msg_" in front, for example
			// "msg_Order".
			messageName = "msg_" + element.getName(); //$NON-NLS-1$
		}

		public XSDElementDeclaration getGlobalElement() {
			return (XSDElementDeclaration) definition;
		}

		/**
		 * Sets the gobalElement.
		 * 
		 * @param gobalElement The gobalElement to set
		 */
		public void setGobalElement(XSDElementDeclaration gobalElement) {
			definition = gobalElement;
		}

		public String getDefinitionName() {
			XSDElementDeclaration ed = (XSDElementDeclaration) definition;
			return ed.getName();
		}

	}

	/*
	 * WSI Validation options
	 */

	public void setWSIValidationAction(int actionPerformed) {
		fWsiValidationFailureAction = actionPerformed;
	}

	/**
	 * Builds the copy map from each resource loaded alongside the WSDL definition to a target
	 * under the project's "importFiles" folder. Keys are source paths and values are destinations.
	 * When the import flag is off, the map is set empty.
	 */
	public void updateResourceCopyMap() {
		IPath fullWorkspacePath = ResourcesPlugin.getWorkspace().getRoot().getLocation();
		HashMap componentList = new HashMap();
		// External or remote source: every loaded resource is mapped relative to the deepest
		// folder shared with the source file.
		if (isToUseExternalResource() && isToImportResource()) {
			Set tempName = new HashSet();
			if (getWSDLDefinition() instanceof org.eclipse.wst.wsdl.Definition) {
				List listResources = ((org.eclipse.wst.wsdl.Definition) getWSDLDefinition()).eResource().getResourceSet().getResources();
				for (int i = 0; i < listResources.size(); i++) {

					// Resources that loaded with no contents are skipped here, so they are never
					// copied. Subclasses can turn this off by overriding the hook.
					if (shouldCheckForEmptyContentWhenBuildingResourceCopyMap() && ((Resource) listResources.get(i)).getContents().isEmpty()) {
						continue;
					}

					String nameString = ((Resource) listResources.get(i)).getURI().toString();
					if (((Resource) listResources.get(i)).getURI().isFile()) {
						tempName.add(new Path(((Resource) listResources.get(i)).getURI().toFileString()));
					} else if (nameString.startsWith("archive:")) {
						// The following is how the path should look if no
						// file has somehow changed it from
						// the above, including the device. If the device
						// has been removed then we have to
						// get algorithmic on our hiny.
						IPath sourcePath = new Path(nameString);

						// If parsing lost the device, the first segment still carries the
						// "archive:" prefix. It is dropped and the device is put back, so archive
						// entries group under one device.
						if (sourcePath.getDevice() == null && sourcePath.segment(0).startsWith("archive:")) {
							sourcePath = sourcePath.removeFirstSegments(1).makeAbsolute().setDevice("archive:");
						}
						tempName.add(sourcePath);
					} else if (nameString.startsWith("platform:/resource")) {
						IPath sourcePath = new Path(nameString);
						tempName.add(sourcePath);
					} else if (nameString.toLowerCase().startsWith("http:") || nameString.toLowerCase().startsWith("https:")) {
						String wsdlName = WorkbenchUtil.getWSDLNameFromRemoteURL(nameString);
						// Not modified means not wsdl, "?xsd=xsd0" or
						// nothing.
						if (!nameString.equals(wsdlName)) {
							URI uri = null;
							// Assumes the resource holds at least one root object; get(0) throws
							// on an empty contents list. With the empty check on, empty resources
							// never reach this line.
							Object obj = ((Resource) listResources.get(i)).getContents().get(0);
							if (obj instanceof XSDSchema) {
								// Schemas are filed under a namespace-derived folder below
								// "RemoteFiles". Other remote documents use the name taken from
								// the URL.
								String schemaName = getLocalPathForRemoteFile(wsdlName, (Resource) listResources.get(i)).toString();
								uri = URI.createPlatformResourceURI(schemaName, false);
							} else {
								uri = URI.createPlatformResourceURI(wsdlName, false);
							}
							IPath wsdlPath = new Path(uri.toString());
							tempName.add(wsdlPath);
						}
					} else {
						IPath sourcePath = new Path(nameString);
						if (sourcePath.toFile().exists()) {
							// The following jumps through hoops in an
							// attempt to compare the path of the
							// WSDL definiton object with the canonical
							// version of the URL that the user gave. The
							// reason the canonical path won't do is that
							// we attempt to resolve ../ in these paths,
							// and that messes up the first segment
							// comparison that we use to figure out where
							// the top of the copy path is.
							//
							int ms = sourcePath.matchingFirstSegments(fullWorkspacePath);
							IPath relativePath = sourcePath.removeFirstSegments(ms);

							relativePath = relativePath.setDevice(null);

							tempName.add(relativePath);
						}
					}
				}
			}

			/*
			 * Loop through the list, finding the topmost Path. Since some of the paths may
			 * reference the local platform, we convert all of these to Canonical paths.
			 */
			IPath topPath = getExternalResourcePath();

			// For a remote import the starting point is the remote resource's path, not the
			// external path.
			if (isToUseRemoteResource()) {
				topPath = fRemoteResource.getPath();
			}

			// Starts from the source file's folder and narrows it to the prefix common to every
			// path. For example, /a/b/c.wsdl and /a/d/e.xsd narrow to /a.
			topPath = topPath.removeLastSegments(1);
			for (Iterator iter = tempName.iterator(); iter.hasNext();) {
				IPath thisPath = (IPath) iter.next();

				// The device is stripped twice, reparsing each time, so a nested "archive:" or
				// "platform:/resource" prefix is also removed before the prefix comparison.
				if (thisPath.getDevice() != null && (thisPath.getDevice().equals("archive:") || thisPath.getDevice().equals("platform:/resource"))) {
					IPath tp = new Path(thisPath.setDevice((String) null).toString());
					thisPath = new Path(tp.setDevice((String) null).toString());
				}

				int ms = topPath.matchingFirstSegments(thisPath);
				topPath = topPath.uptoSegment(ms);
			}

			IFolder destinationBasePath = getSelectedProject().getFolder("importFiles");
			IPath dbf = destinationBasePath.getFullPath();

			for (Iterator iter = tempName.iterator(); iter.hasNext();) {
				IPath thisPath = (IPath) iter.next();

				IPath destination = dbf.append(thisPath.removeFirstSegments(topPath.segmentCount()));
				// Archive entries are re-stripped the same way as in the top-path loop, so their
				// segment counts line up with topPath.
				if (thisPath.getDevice() != null && thisPath.getDevice().equals("archive:")) {
					IPath tp = new Path(thisPath.setDevice((String) null).toString());
					tp = new Path(tp.setDevice((String) null).toString());
					destination = dbf.append(tp.removeFirstSegments(topPath.segmentCount()));
				}
				componentList.put(thisPath, destination);
			}
		} else if (!isToUseExternalResource() && isToImportResource()) {
			Set tempName = new HashSet();
			if (getWSDLDefinition() instanceof org.eclipse.wst.wsdl.Definition) {
				List listResources = ((org.eclipse.wst.wsdl.Definition) getWSDLDefinition()).eResource().getResourceSet().getResources();
				for (int i = 0; i < listResources.size(); i++) {
					if (((Resource) listResources.get(i)).getURI().isFile()) {
						IPath sourcePath = new Path(((Resource) listResources.get(i)).getURI().toFileString());
						// The following jumps through hoops in an
						// attempt to compare the path of the WSDL
						// definiton object with the canonical
						// version of the URL that the user gave.
						// The reason the canonical path won't do
						// is that we attempt to resolve ../ in
						// these paths, and that messes up the first
						// segment comparison that we use to figure
						// out where the top of the copy path is.
						//
						int ms = sourcePath.matchingFirstSegments(fullWorkspacePath);
						IPath relativePath = sourcePath.removeFirstSegments(ms);

						relativePath = relativePath.setDevice((String) null);

						// Skip files that are already in a project's importFiles folder
						if(relativePath.segmentCount() > 1 && relativePath.segment(1).equals("importFiles")) {
							continue;
						}
						
						tempName.add(relativePath);
					} else if (((Resource) listResources.get(i)).getURI().toString().startsWith("archive:")) {
						// The following is how the path should look if no
						// file has somehow changed it from
						// the above, including the device. If the device
						// has been removed then we have to
						// get algorithmic on our hiny.
						IPath sourcePath = new Path(((Resource) listResources.get(i)).getURI().toString());
						IPath tempPath = null;
						// Archive paths are brought into workspace-relative form and keep the
						// "archive:" device, so the destination can be marked the same way.
						if (sourcePath.getDevice() == null && sourcePath.segment(0).startsWith("archive:")) {
							tempPath = sourcePath.removeFirstSegments(1).makeAbsolute().setDevice("archive:");
						} else {
							tempPath = sourcePath.setDevice((String) null);
							tempPath = new Path(tempPath.toString());
							tempPath = tempPath.setDevice((String) null);
							tempPath = new Path(tempPath.toString());
							int ms = tempPath.matchingFirstSegments(fullWorkspacePath);
							tempPath = tempPath.removeFirstSegments(ms).setDevice("archive:");
						}

						tempName.add(tempPath);
					} else if(((Resource) listResources.get(i)).getURI().toString().startsWith("platform:/")) {
						// Drops the first segment and the device, so a platform URI lines up with
						// the workspace-relative form used above.
						tempName.add(new Path(((Resource) listResources.get(i)).getURI().toString()).removeFirstSegments(1).setDevice((String) null));
					} else {
						IPath sourcePath = new Path(((Resource) listResources.get(i)).getURI().toString());
						if (sourcePath.toFile().exists()) {
							// The following jumps through hoops in an
							// attempt to compare the path of the WSDL
							// definiton object with the canonical
							// version of the URL that the user gave.
							// The reason the canonical path won't do
							// is that we attempt to resolve ../ in
							// these paths, and that messes up the first
							// segment comparison that we use to figure
							// out where the top of the copy path is.
							//
							int ms = sourcePath.matchingFirstSegments(fullWorkspacePath);
							IPath relativePath = sourcePath.removeFirstSegments(ms);
							relativePath = relativePath.setDevice((String) null);
							tempName.add(relativePath);
						}
					}
				}
			}
			/*
			 * Loop through the list, finding the topmost Path. Since some of the paths may
			 * reference the local platform, we convert all of these to Canonical paths.
			 */
			IPath topPath = getSourceFile().getFullPath();
			topPath = topPath.removeLastSegments(1);

			for (Iterator iter = tempName.iterator(); iter.hasNext();) {
				IPath thisPath = (IPath) iter.next();
				int ms = topPath.matchingFirstSegments(thisPath);
				topPath = topPath.uptoSegment(ms);
			}
			IFolder destinationBasePath =
				null;
			// Broker projects copy into their own project. Otherwise the files go to the project
			// that owns the selected message set.
			if (isMessageBrokerProject()) {
				destinationBasePath = getSelectedProject().getFolder("importFiles");
			} else {
				destinationBasePath = getSelectedMessageSet().getProject().getFolder("importFiles");
			}
			IPath dbf = destinationBasePath.getFullPath();
			for (Iterator iter = tempName.iterator(); iter.hasNext();) {
				IPath thisPath = (IPath) iter.next();
				IPath destination = dbf.append(thisPath.removeFirstSegments(topPath.segmentCount()));
				// The archive device is carried over to the destination, so later steps can still
				// tell archive entries apart.
				if (thisPath.getDevice() != null && thisPath.getDevice().equals("archive:")) {
					destination = destination.setDevice("archive:");
				}
				componentList.put(thisPath, destination);
			}
		}

		this.setCopyMap(componentList);
	}

	protected boolean shouldCheckForEmptyContentWhenBuildingResourceCopyMap() {
		return true;
	}

	private IPath getLocalPathForRemoteFile(String wsdlName, Resource resource) {
		IPath destinationBasePath =getSelectedProject().getFullPath();

		String fileName = new Path(wsdlName).lastSegment();
		IPath segmentPath = null;
		Object obj = resource.getContents().get(0);
		String tns = ((XSDSchema) obj).getTargetNamespace();
		segmentPath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(tns).append(fileName);

		if (segmentPath != null) {
			segmentPath = destinationBasePath.append("RemoteFiles").append(segmentPath);
		}

		return segmentPath;
	}

	public int getWSIValidationAction() {
		return fWsiValidationFailureAction;
	}

	public List<MSGDiagnostic> getValidationErrorMessages() {
		return validationErrorMessages;
	}

	/**
	 * @param validationErrorMessages the validationErrorMessages to set
	 */
	public void setValidationErrorMessages(List validationErrorMessages) {
		this.validationErrorMessages = validationErrorMessages;
	}

	public void clearValidationErrorMessages() {
		validationErrorMessages = new ArrayList();
	}

	public boolean hasErrors() {
		return fHasErrors;
	}

	public void setHasErrors(boolean fHasErrors) {
		this.fHasErrors = fHasErrors;
	}

	public void setAvailableBindings(Vector<Binding> bindings) {
		fAllBindings = bindings;
	}

	public Vector<Binding> getAvailableBindings() {
		// Never returns null. An unset list gives a new empty Vector, and adding to it does not
		// store the bindings.
		if (fAllBindings == null) {
			return new Vector<Binding>();
		}
		return fAllBindings;
	}

	/**
	 * @return true if more than one binding is available
	 */
	public boolean hasMultipleBindings() {
		return getAvailableBindings().size() > 1;
	}

	public boolean hasNoBindings() {
		return getAvailableBindings().size() == 0;
	}

	public void setSelectedBindings(List<String> selectedBindings) {
		fSelectedBindings = selectedBindings;
	}

	public List<String> getSelectedBindings() {

		// A single "<empty selection>" placeholder means nothing was chosen and is reported as
		// null.
		if (this.fSelectedBindings != null && this.fSelectedBindings.size() == 1 && this.fSelectedBindings.get(0).equals("<empty selection>")) {
			return null;
		}

		return fSelectedBindings;
	}

	/**
	 * Each call resets the namespace-path flag on every schema file, on for non-broker projects,
	 * before returning the list.
	 */
	public XGenSchemaFileList getSchemaList() {
		if (fSchemaList == null)
			return null;
		for (XGenSchemaFile file : (List<XGenSchemaFile>) (List) fSchemaList.getAll()) {
			file.setUseNSPath(!isMessageBrokerProject());
		}
		return fSchemaList;
	}

	public void setSchemaList(XGenSchemaFileList imrtClassList) {
		fSchemaList = imrtClassList;
	}

	public IMSGReport getReport() {
		return fReport;
	}

	public void setReport(IMSGReport report) {
		fReport = report;
	}

	public XGenSchemaFile getWSDLDefinitionSchema() {
		return fWSDLDefinitionSchema;
	}

	public void setWSDLDefinitionSchema(XGenSchemaFile definitionSchema) {
		fWSDLDefinitionSchema = definitionSchema;
	}

	public Hashtable<String, String> getUserDefinedWSDLFilenames() {
		return fUserDefinedWSDLFilenames;
	}

	public void setUserDefinedWSDLFilenames(Hashtable<String, String> wsdlFilenames) {
		fUserDefinedWSDLFilenames = wsdlFilenames;
	}

	public boolean isImportSOAPSchemas() {
		return fImportSOAPSchemas;
	}

	public void setImportSOAPSchemas(boolean importSOAPs) {
		fImportSOAPSchemas = importSOAPs;
	}

	public String getMsdFileName() {
		return fMsdFileName;
	}

	public void setMsdFileName(String msdFileName) {
		fMsdFileName = msdFileName;
	}

	public List<IPath> getWSDLDefinitionsWrittenToDisk() {
		// Created on first request, so callers can add to the returned list directly.
		if (fWSDLDefinitionsWrittenToDisk == null) {
			fWSDLDefinitionsWrittenToDisk = new ArrayList<IPath>();
		}
		return this.fWSDLDefinitionsWrittenToDisk;
	}

	@Override
	public IPath getSourceResourceAbsolutePath() {
		// Remote imports report the remote resource's path. This assumes setRemoteResource has
		// been called.
		if(toUseRemoteResource) {
			return fRemoteResource.getPath();
		}
		return super.getSourceResourceAbsolutePath();
	}

	public boolean isToUseRemoteResource() {
		return toUseRemoteResource;
	}

	@Override
	public void setToUseExternalResource(boolean toUseExternalResource) {
		this.toUseExternalResource = toUseExternalResource;
		// Turning off the external source also turns off the remote source, because remote is a
		// kind of external. Turning it on leaves the remote flag unchanged.
		if(!toUseExternalResource) {
			toUseRemoteResource = toUseExternalResource;
		}
	}
	
	public void setToUseRemoteResource(boolean toUseRemoteResource) {
		this.toUseRemoteResource = toUseRemoteResource;
	}
	public void setRemoteResouceURL(URL url) {
		remoteResourceUrl = url;
	}

	public void setRemoteResource(RemoteResource rr) {
		this.fRemoteResource = rr;
	}

	public RemoteResource getRemoteResoure() {
		return fRemoteResource;
	}

	public URL getRemoteResourceUrl() {
		return remoteResourceUrl;
	}

	/**
	 * Only for broker projects. It moves each generated schema under the selected folder and
	 * recomputes its file name.
	 */
	public void updateFolderForMessageModel(){
		if(! isMessageBrokerProject()){
			return;
		}
		if(fSchemaList == null || fSchemaList.getAll() == null){
			return;
		}
		 	
		 
		for(XGenSchemaFile xgenFile:(List<XGenSchemaFile>) (List) fSchemaList.getAll()){ 
			if(this.getSelectedFolder()!=null){
				if(xgenFile.getFolder()==null){
					xgenFile.setFolder(this.getSelectedFolder());
				} else {
					// A file that already has a folder keeps that folder's project-relative path,
					// now below the selected folder.
					xgenFile.setFolder(this.getSelectedFolder().getFolder(xgenFile.getFolder().getProjectRelativePath())); 
				}
			}
			xgenFile.recalculateSerializedFileName(true);
			// The SOAP encoding schemas are pinned to fixed IBMdefined folders and file names.
			// They are marked so the folder cannot be changed later, and this runs after the
			// recalculation so it is not overwritten.
			if("http://schemas.xmlsoap.org/soap/encoding/".equals(xgenFile.getSchema().getTargetNamespace())){
				xgenFile.setFolder(xgenFile.getProject().getFolder("/IBMdefined/org/xmlsoap/schemas/soap/encoding/"));
				xgenFile.setCannotUpdateFolder(true);
				xgenFile.setSerializedFileName("soapenc11.xsd");
			}
			if("http://www.w3.org/2003/05/soap-encoding/".equals(xgenFile.getSchema().getTargetNamespace())){
				xgenFile.setFolder(xgenFile.getProject().getFolder("/IBMdefined/org/w3/www/_2003/_05/soapencoding/"));
				xgenFile.setCannotUpdateFolder(true);
				xgenFile.setSerializedFileName("soapenc12.xsd");
			}
		}
	}

	/**
	 * @return the ignoreNoBinding
	 */
	public boolean isIgnoreNoBinding() {
		return ignoreNoBinding;
	}

	/**
	 * @param ignoreNoBinding the ignoreNoBinding to set
	 */
	public void setIgnoreNoBinding(boolean ignoreNoBinding) {
		this.ignoreNoBinding = ignoreNoBinding;
	}

	public boolean isChangeTempURI() {
		return changeTempURI;
	}

	public void setChangeTempURI(boolean changeTempURI) {
		this.changeTempURI = changeTempURI;
	}
}
