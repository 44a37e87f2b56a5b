/*
 * Imports an external XML Schema file into a message set as a message definition file, then
 * reshapes the model so namespace information survives in it. commandLineInvokeOperation loads and
 * validates the external schema, names the target file, fills the element selections and the
 * prefix map, then calls executeOperation. executeOperation builds the MRMsgCollection, adds a
 * message for each selected global element of user-defined complex type, and rewrites include and
 * import locations. It then runs the import modifications, adds an attribute group holding
 * namespace declarations, references that group from global complex types, sets XML wire-format
 * names, saves, refreshes the message set cache and rewrites the saved schema to no target
 * namespace. The prefix map fPrefixes is shared by several of these steps, so it must be complete
 * before executeOperation starts.
 */
package com.ibm.etools.msg.importer.precannedXsd.pages21;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMapperHelper;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDDeepModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.UnsupportedXSDFeatureException;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.PrecannedXSDDefinitionConstants;
import com.ibm.etools.msg.importer.precannedXsd.pages.PrecannedXSDImportOptions;
import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCache;
import com.ibm.etools.msg.msgmodel.utilities.cache.impl.MessageSetCacheManager;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.namespace.MSGURIToPackageGeneratorHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring.XSDDOMHelper;
import com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring.XSDRefactoringUtils;
import com.ibm.etools.msg.msgmodel.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.osgi.util.NLS;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Document;

/**
 * An operation whose state is set by one of the two constructors and then consumed by
 * commandLineInvokeOperation or executeOperation; the fields are reassigned during a run, so an
 * instance is meant for one import.
 */
@SuppressWarnings({
		"unchecked", "rawtypes"
})
public class MSDFromXSD21Operation extends BaseOperation {
	// @formatter:off
    public static final String copyright =
                "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " +
                "(c)Copyright Example Vendor Corp. 2002, 2012 " +
                "- All Rights Reserved. US Government Users Restricted Rights " +
                "- Use,duplication or disclosure restricted by GSA ADP " +
                "Schedule Contract with Example Vendor Corp.";
	// @formatter:on

	private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDFromXSD21Operation.class,
			"WBIMessageModel");

	/*
	 * the file that will be created when importing precanned XSD
	 */
	protected IFile fMSDFile = null;

	/*
	 * the fully qualified path (outside the workspace) to the externa resource to import when performing this operation
	 */
	protected IPath fExternalResourcePath = null;

	/*
	 * the elements that are selected for generation with the files
	 */
	private List selectedElements = new ArrayList();

	/*
	 * Set to true if we want to generate messages for all global types in the xsd
	 */
	private boolean fGenMessagesForAllTypes = false;

	/*
	 * folder for the current Message Set
	 */
	private IFolder msetFolder = null;

	/*
	 * map of prefixes and their namespaces
	 */
	private Map fPrefixes;
	
	/*
	 * XML Schema specific options
	 */
	private Map fXSD21Preferences;

	/*
	 * The XSI (XMLSchema instance) prefix (or will be null if we DO NOT need to import XSI)
	 */
	private String fXSIPrefix;
	
	// Created and run only in commandLineInvokeOperation; any unsupported diagnostic it records
	// stops the import before any model is built.
	private XSD21ImportValidator fValidator = null;
	
	private IProgressMonitor fMonitor = null;

	/**
	 * Generates Messages for the specified global element declarations.
	 */
	public MSDFromXSD21Operation(IFile theFile, IPath pathToExternalResourceToImport, List selectedElements,
			Map prefixes, Map xsd21Preferences, IMSGReport report) {
		// The caller's selection list is kept by reference, so entries added later by
		// commandLineInvokeOperation land in the caller's list too.
		this.fMSDFile = theFile;
		this.fExternalResourcePath = pathToExternalResourceToImport;
		this.selectedElements = selectedElements;
		this.fPrefixes = prefixes;
		this.fXSD21Preferences = xsd21Preferences;
		this.fReport = report;
		// Derived from the target file; commandLineInvokeOperation uses it to place the file it
		// names, and findUniqueAttrGroupName scans its cache.
		this.msetFolder = MSGMessageSetUtils.getMessageSetFolder(theFile);
	}
	
	// With genIndividual true, the initially empty selection list is filled with every global
	// element during commandLineInvokeOperation; a non-null xsiPrefix adds the schema-instance
	// namespace under that prefix, so the prefixes map must accept put.
	public MSDFromXSD21Operation(IFile theFile, IPath pathToExternalResourceToImport, boolean genIndividual, Map prefixes, String xsiPrefix, Map xsd21Preferences, IMSGReport report) {
		this.fMSDFile = theFile;
		this.fExternalResourcePath = pathToExternalResourceToImport;
		this.fGenMessagesForAllTypes = genIndividual;
		this.fPrefixes = prefixes;
		this.fXSIPrefix = xsiPrefix;
		this.fXSD21Preferences = xsd21Preferences;
		this.fReport = report;
		this.msetFolder = MSGMessageSetUtils.getMessageSetFolder(theFile);
	}
	
	// Loads and validates the external schema, fills the selections and prefixes, then delegates
	// to executeOperation; any failure surfaces as a CoreException.
	public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
		try {
			XSDSchema schema = ExternalFileImporter.loadXSDSchemaFromExternalPath(fExternalResourcePath);
			String targetNameSpaceUri = getTargetNameSpaceURI(schema);
			MSGURIToPackageGeneratorHelper.getPathFromNamespaceURI(targetNameSpaceUri);
			// Replaces the file given to the constructor: the external file's last segment loses
			// its extension and takes the configured collection extension, e.g. ".../orders.xsd"
			// becomes "orders.<ext>" inside the message set folder.
			fMSDFile = this.msetFolder.getFile(new Path(fExternalResourcePath.lastSegment()).removeFileExtension()
					.addFileExtension(CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));

			this.fValidator = new XSD21ImportValidator(schema, this.fXSD21Preferences);
			
			this.fValidator.validateModel();
			
			// Rejection happens here, before executeOperation runs, so a schema with unsupported
			// features leaves no new file behind.
			if (!this.fValidator.getUnsupportedDiagnostics().isEmpty()) {
				tc.fatal("importXSDFile, Document cannot be imported because it contains features that are rejected.", //$NON-NLS-1$
						new Object[]{ schema });
				throw new UnsupportedXSDFeatureException(this.fValidator.getUnsupportedDiagnostics());
			}

			// Entries are appended to whatever the list already holds, so a list that already
			// contains selections gains a second entry for those elements.
			if (this.fGenMessagesForAllTypes) {
				// generate messages for all global types in the imported XSD
				List globalElements = XSDHelper.getSchemaHelper().getGlobalElements(schema);
				Iterator iter = globalElements.iterator();
				while (iter.hasNext()) {
					XSDElementDeclaration globalElement = (XSDElementDeclaration) iter.next();
					// lets stuff this in the arraylist
					PrecannedXSDImportOptions importOptions = new PrecannedXSDImportOptions();
					// The selection type is an inner class, so an enclosing
					// PrecannedXSDImportOptions instance is needed to create it.
					PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName selection = importOptions.new PrecannedXSDImportDefinitionAndMessageName(
							globalElement);
					this.selectedElements.add(selection);
				}
			}
			
			// The schema-instance namespace is registered under the caller's prefix so that
			// createUniqueAttributeGroup later emits an xmlns_ attribute for it.
			if(fXSIPrefix != null){
				fPrefixes.put(fXSIPrefix, "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$
			}
			//fix up prefixes that happen to be added to the XSD file
			Map docPrefixesMap = XSDDOMHelper.getPrefixesToNamespacesMap(schema.getDocument());
			
			// Adds each prefix declared in the schema document whose namespace is not yet mapped
			// under any prefix and is not the XML Schema namespace; e.g. document "tns"->"urn:a"
			// is skipped when fPrefixes already has "p"->"urn:a". When the same prefix key already
			// exists with another namespace, put replaces that value.
			Iterator<String> keySetItr = docPrefixesMap.keySet().iterator();
			while(keySetItr.hasNext()){
				String prefix = keySetItr.next();
				if((!fPrefixes.values().contains(docPrefixesMap.get(prefix)))
						&&(!docPrefixesMap.get(prefix).equals("http://www.w3.org/2001/XMLSchema"))){
					fPrefixes.put(prefix, docPrefixesMap.get(prefix));
				}
			}
			
			// By this point fMSDFile, the selections and fPrefixes all hold their final values,
			// which executeOperation reads.
			executeOperation(monitor);

		} catch (Exception e) {
			// CoreExceptions pass through unchanged; every other exception is wrapped so callers
			// only deal with CoreException.
			if (e instanceof CoreException) {
				throw (CoreException) e;
			} 
			throw new MSGModelCoreException(e);
		}
	}
	
	// NLS.bind fills the errId pattern with errParams; the diagnostic takes the fixed value 2 and
	// the line number DiagnosticFactory reports for the object.
	protected MSGDiagnostic createDiagnostic(EObject eObject, String errId, Object[] errParams) {
		String message = NLS.bind(errId, errParams);
		EMFObjectDiagnostic diag = new EMFObjectDiagnostic(eObject, message,
				2, DiagnosticFactory.getLineNumber(eObject));
		return diag;
	}

	// Builds, populates and saves the message definition file in a fixed order, reporting progress
	// on the monitor; on failure the file is removed, and the imported-plugin folder is always
	// deleted afterwards.
	protected void executeOperation(IProgressMonitor monitor) throws CoreException {
		EMFUtil.getMSGModelFactory();
		MSGCoreModelFactory coreModelFactory = EMFUtil.getMSGCoreModelFactory();
		MSGMessageSetHelper msetHelper = null;
		
		try {
			// Both the target file and the external path are required; otherwise an error is
			// posted and the method returns, though the finally block below still runs.
			if (this.fMSDFile == null || this.fExternalResourcePath == null) {
				String message = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
				Object[] errParams = { this.getClass().toString() + "execute()" }; //$NON-NLS-1$
				CoreModelUtilitiesPlugin.getPlugin().postError(114,
						message, null, errParams, null);
				return;
			}
			// Ten work units in total; the worked calls below add up to nine of them, and the save
			// call receives the monitor as well.
			monitor.beginTask("", 10); //$NON-NLS-1$
			String desc = NLS.bind(IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS, null);
			monitor.setTaskName(desc);
			monitor.subTask(this.fMSDFile.getFullPath().toString());

			msetHelper = new MSGMessageSetHelper(this.fMSDFile);
			// The folder is taken again from the helper, so later cache lookups use the folder the
			// helper resolved.
			this.msetFolder = msetHelper.getMessageSetFolder();
			//Load the XML Schema from disk
			XSDSchema schema = ExternalFileImporter.loadXSDSchemaFromExternalPath(this.fExternalResourcePath);

			monitor.worked(1);
			
			MRMsgCollection message = null;
			// For an mxsd target the collection is built from the externally loaded schema; for
			// any other extension an empty collection is created for the file, and both paths
			// continue with the collection's own schema.
			if (this.fMSDFile.getFileExtension().equals("mxsd")) {
				MXSDResourceSetHelper helper = (MXSDResourceSetHelper) msetHelper.getResourceSetHelper();
				message = helper.createMRMsgCollectionFromXSDSchema(schema, this.fMSDFile);
			} else {
				ResourceSetHelper helper = msetHelper.getResourceSetHelper();
				message = helper.createMRMsgCollection(this.fMSDFile);
			}
			// All later steps edit this schema owned by the collection, not the externally loaded
			// one.
			XSDSchema xsdSchema = message.getXSDSchema();
			monitor.worked(1);
			
			//Strip app info
			MXSDAppInfoHelper.removeAppInfo(message.getXSDSchema(), null);

			
			// To create message definitions
			createMessageDefinitionsForSelectedGlobalElements(coreModelFactory, message, xsdSchema);
			
			// Messages are created before schema locations are rewritten and before the import
			// modifications walk the model.
			monitor.worked(1);
			
			// Update schema locations in the included and imported schemas
			updateSchemaLocations(msetHelper, xsdSchema);
			monitor.worked(1);
			this.performImportModifications(message, this.fXSD21Preferences);
			// The deep walk runs before the attribute group exists, so the group and its
			// references are not yet in the schema it visits.
			monitor.worked(1);
			
			// create the attribute group and put it in the message set
			String targetNamespace = xsdSchema.getTargetNamespace();
			// Becomes the default value of the schema-location attribute, e.g. namespace
			// "urn:orders" and file "orders.mxsd" give "urn:orders orders.mxsd"; without a target
			// namespace it is just the file name.
			String comment;
			if(targetNamespace != null){
				comment = targetNamespace + " " + fMSDFile.getName();
			}
			else{
				comment = fMSDFile.getName();
			}
			// The group name must not clash with attribute groups already cached for this message
			// set.
			String attrName = this.findUniqueAttrGroupName(this.msetFolder);
			XSDAttributeGroupDefinition attrGroupDef = createUniqueAttributeGroup(message, this.fPrefixes, attrName, comment);

			// create references from global ct's to attribute group def
			createAttributeGroupRefs(message, attrGroupDef);
			// The references make every global complex type carry the namespace declarations held
			// in the group.
			monitor.worked(2);

			// fill in the XMLWireFormat with namespace QNames
			populateXMLWireFormat(message, msetHelper, attrGroupDef);
			// Must follow populateXMLWireFormat, because it rewrites the XML names that the walker
			// just assigned to the group's attributes.
			fixXMLwireFormatNamesForAttributeGroup(attrGroupDef, msetHelper, message);
			monitor.worked(1);

			// save the new resources and refresh the cache
			msetHelper.getResourceSetHelper().saveEMFFile(monitor, message, this.fMSDFile, 1);
			// The cache is refreshed after the save so it reflects the new collection and its
			// messages.
			MessageSetCache msetCache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(
					this.msetFolder);
			msetCache.refreshCache(msetHelper.getMessageSet(), message);

			// Move the import to a no-target namespace
			Document schemaDOM = XSDDOMHelper.loadXSD(this.fMSDFile);
			// The saved file is reloaded as a DOM, moved to no target namespace and saved again,
			// so the final file differs from the model that was just cached.
			XSDRefactoringUtils.changeTargetNS_Target2NoTarget_NONSsupport(schemaDOM, this.fReport);
			XSDDOMHelper.saveXSD(this.fMSDFile,schemaDOM);
			monitor.worked(1);



		} catch (Exception e) {
			// Any failure removes the partly written file; CoreExceptions are rethrown, while
			// other exceptions are posted as error 116 and the method then returns normally.
			if (this.fMSDFile.exists()) {
				this.fMSDFile.delete(false, monitor);
			}

			if (e instanceof CoreException) {
				throw ((CoreException) e);
			}

			String msg = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, null);
			Object[] errParams = { this.fMSDFile.getFullPath().toOSString() };

			MSGUtilitiesPlugin.getPlugin().postError(116, msg, null,
					errParams, e);
		} finally {
			// Runs on every exit, including the early return: the project's
			// ImportedFromPluginSpace folder is deleted and the whole workspace is refreshed.
			IFolder parentFolder = this.msetFolder.getProject().getFolder(
					"ImportedFromPluginSpace");
			IResource[] membersToDelete = new IResource[]{ parentFolder };
			ResourcesPlugin.getWorkspace().delete(membersToDelete, true,
					new NullProgressMonitor());
			ResourcesPlugin.getWorkspace().getRoot().refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
			monitor.done();
		}

		return;
	}
	
	// Only for mxsd targets, rewrites each include and import so it points at the mxsd file
	// generated for it; each entry is processed independently and a failure is reported and logged
	// without stopping the loop.
	private void updateSchemaLocations(MSGMessageSetHelper msetHelper, XSDSchema schema) {
		//Updating schema locations in included schemas
		List includes = XSDHelper.getSchemaHelper().getIncludes(schema);
		List imports = XSDHelper.getSchemaHelper().getImports(schema);

		Iterator iter = includes.iterator();
		while (iter.hasNext()) {
			XSDInclude xsdi = (XSDInclude) iter.next();
			String schemaLocation = xsdi.getSchemaLocation();
			try {
				IPath schemaLocationPath = new Path(schemaLocation);
				// An include keeps only the file name with the mxsd extension, e.g.
				// "../common/types.xsd" becomes "types.mxsd", matching how generated files are
				// named after their source.
				if (this.fMSDFile.getFileExtension().equals("mxsd")) {// modify include schema location as the name of generated //$NON-NLS-1$
																		// file will depend same as the original xsd file
					xsdi.setSchemaLocation(schemaLocationPath.removeFileExtension().addFileExtension("mxsd").lastSegment()); //$NON-NLS-1$
					this.fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE,
							new String[]{ xsdi.getSchemaLocation() });

				}
			} catch (Exception e) {
				//Lets just log this error and continue
				this.fReport.addException("MSDFromXSD21Operation::updateSchemaLocations", e); //$NON-NLS-1$
				tc.error("MSDFromXSD21Operation, updateSchemaLocations, Unable to update schema location in the included schema : " //$NON-NLS-1$
						+ schemaLocation);
			}
		}

		iter = imports.iterator();
		while (iter.hasNext()) {
			XSDImport xsdi = (XSDImport) iter.next();
			String schemaLocation = xsdi.getSchemaLocation();
			try {
				// Computed for every import, even when the target is not mxsd, so an exception
				// here is reported even though no location is changed.
				String newLocation = MSGURIToPackageGeneratorHelper.getSchemaLocation(msetHelper.getMessageSetFolder(),
						schema.getTargetNamespace(), xsdi.getNamespace());
				IPath schemaLocationPath = new Path(schemaLocation);
				if (this.fMSDFile.getFileExtension().equals("mxsd")) {// modify import schema location
					// The import becomes the namespace-derived folder plus the renamed file, e.g.
					// "<folder>/types.mxsd" for an original "types.xsd".
					xsdi.setSchemaLocation(new Path(newLocation).append(schemaLocationPath.removeFileExtension().addFileExtension("mxsd").lastSegment()).toString()); //$NON-NLS-1$
					this.fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT,
							new String[]{ xsdi.getSchemaLocation() });
				}
			} catch (Exception e) {
				this.fReport.addException("MSDFromXSD21Operation::updateSchemaLocations", e); //$NON-NLS-1$
				tc.error("MSDFromXSD21Operation, updateSchemaLocations, Unable to update schema location in the imported schema : " //$NON-NLS-1$
						+ schemaLocation);
			}
		}
	}
	
	/**
	 * To create message definitions for selected global elements
	 */
	public void createMessageDefinitionsForSelectedGlobalElements(MSGCoreModelFactory coreModelFactory, MRMsgCollection message,
			XSDSchema internalXsdSchema) {
		// Each selection holds a declaration from a separately loaded schema, so the matching
		// declaration is looked up by name in the collection's own schema.
		Iterator iter = getSelectedElements().iterator();
		while (iter.hasNext()) {
			PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName obj = (PrecannedXSDImportOptions.PrecannedXSDImportDefinitionAndMessageName) iter.next();
			XSDElementDeclaration elementDecl = (XSDElementDeclaration) obj.getDefinition();
			// Matching uses only the local name, ignoring namespace; getGlobalElement returns null
			// when no global element has that name.
			XSDElementDeclaration globalElement = getGlobalElement(internalXsdSchema, elementDecl.getName());
			// Only elements whose type is a user-defined complex type become messages; others are
			// skipped with no report entry.
			if(!XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(globalElement.getTypeDefinition())){
				continue;
			}
			
			MRMapperHelper mapperHelper = new MRMapperHelper(message);
			// A repeated selection reuses the existing MRGlobalElement, but a further MRMessage is
			// still added for it.
			MRGlobalElement newMessage = mapperHelper.getOrCreateAndAddMRGlobalElement(globalElement);

			MRMessage msg = coreModelFactory.createMRMessage();
			msg.setMessageDefinition(newMessage);
			message.getMRMessage().add(msg);
			this.fReport.addInfoObject(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE,
					elementDecl.getQName(), elementDecl.getQName());
		}

	}
	
	/**
	 * To get the global element from specific schema for the given identifier name
	 */
	public XSDElementDeclaration getGlobalElement(XSDSchema xsdSchema, String identifier) {
		// Linear scan that returns the first global element whose name equals identifier, or null
		// when none does.
		Iterator iterator = XSDHelper.getSchemaHelper().getGlobalElements(xsdSchema).iterator();
		while (iterator.hasNext()) {
			XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) iterator.next();
			if (xsdElementDeclaration.getName().equals(identifier)) {
				return xsdElementDeclaration;
			}
		}
		return null;
	}

	// Loads the file through the given helper and reads its target namespace.
	public static String getTargetNameSpaceURI(IFile fmessageDefinitionFile, ResourceSetHelper resourceSetHelper) throws Exception {
		XSDSchema schema = resourceSetHelper.loadXSDFile(fmessageDefinitionFile);
		return getTargetNameSpaceURI(schema);
	}
	
	// Returns null for a null schema and otherwise the schema's target namespace, which may itself
	// be null.
	public static String getTargetNameSpaceURI(XSDSchema schema) {
		if (schema == null)
			return null;
		return schema.getTargetNamespace();
	}
	
	public List getSelectedElements() {
		return this.selectedElements;
	}
	
	public void setSelectedElements(List elements) {
		this.selectedElements = elements;
	}
	
	// Sets XML names on every wire format by walking the collection; names take the prefix mapped
	// to the target namespace, e.g. {"ord"->"urn:orders"} with target "urn:orders" turns global
	// element "Order" into "ord:Order".
	private void populateXMLWireFormat(MRMsgCollection message, MSGMessageSetHelper msetHelper, XSDAttributeGroupDefinition dummyDef) {
		String targetNamespace = message.getXSDSchema().getTargetNamespace();

		String targetNamespacePrefix = ""; //$NON-NLS-1$
		Iterator iter = this.fPrefixes.keySet().iterator();
		while (iter.hasNext()) {
			String prefix = (String) iter.next();
			String ns = (String) this.fPrefixes.get(prefix);
			// When several prefixes map to the target namespace, the one iterated last wins; with
			// none the prefix stays empty.
			if (ns.equals(targetNamespace)) {
				targetNamespacePrefix = prefix;
			}
		}

		final List XMLReps = msetHelper.getMRXMLMessageSetRep();
		// Message sets with no XML wire format get no XML names at all.
		if (XMLReps.isEmpty()) {// for custom where no XML wireformat exists
			return;
		}

		final XSDAttributeGroupDefinition attrGroup = dummyDef;
		new MRXMLPhysicalRepHelper(message);
		final String targetNamespacePref = targetNamespacePrefix;
		MXSDShallowModelWalker shallowWalker = new MXSDShallowModelWalker(message);
		shallowWalker.register(new AbstractMXSDShallowModelListener(message) {
			
			
			public Object handleGlobalElement(XSDElementDeclaration xsdElement, MRGlobalElement mrElement){
				Iterator XMLRepsIter = XMLReps.iterator();
				
				while (XMLRepsIter.hasNext()) {
					MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) XMLRepsIter.next();
					String wireFormatId = xmlRep.getName();//used only for reporting purposes in this method
					
					// With no target prefix the loop stops at once, so global elements get no XML
					// element reps.
					if(targetNamespacePref == ""){
						break;
					}
					
					MRXMLElementRep xmlElementRep = EMFUtil.getMSGModelFactory().createMRXMLElementRep();
					xmlElementRep.setMessageSetDefaults(xmlRep);
					
					xmlElementRep.setXmlName(targetNamespacePref + ":" + xsdElement.getName());
					mrElement.getMRElementRep().add(xmlElementRep);
					fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME,
							new String[]{xsdElement.getQName(), xmlElementRep.getXmlName(), wireFormatId });
				}
				
				return super.handleGlobalElement(xsdElement, mrElement);
			}
			
			// A local element gets a prefixed name only when qualified, either by its own form or,
			// when no form is set, by the schema's elementFormDefault; an explicit unqualified
			// form never falls back to the default.
			public Object handleLocalElement(XSDElementDeclaration xsdElement, MRLocalElement mrElement){
				Iterator XMLRepsIter = XMLReps.iterator();

				while (XMLRepsIter.hasNext()) {
					MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) XMLRepsIter.next();
					String wireFormatId = xmlRep.getName();//used only for reporting purposes in this method
					
					if(targetNamespacePref == ""){
						continue;
					}
					
					MRXMLElementRep xmlElementRep = EMFUtil.getMSGModelFactory().createMRXMLElementRep();
					xmlElementRep.setMessageSetDefaults(xmlRep);
					
					if (xsdElement.isSetForm()) {
						if(XSDForm.QUALIFIED_LITERAL.equals(xsdElement.getForm())){
							xmlElementRep.setXmlName(targetNamespacePref + ":" + xsdElement.getName());
							mrElement.getMRElementRep().add(xmlElementRep);
							fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME,
									new String[]{xsdElement.getQName(), xmlElementRep.getXmlName(), wireFormatId });
						}
						
					} else if (xsdElement.getSchema().isSetElementFormDefault()) {
						if(XSDForm.QUALIFIED_LITERAL.equals(xsdElement.getSchema().getElementFormDefault())){
							xmlElementRep.setXmlName(targetNamespacePref + ":" + xsdElement.getName());
							mrElement.getMRElementRep().add(xmlElementRep);
							fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME,
									new String[]{xsdElement.getQName(), xmlElementRep.getXmlName(), wireFormatId });
						}
					}	
				}
				
				return super.handleLocalElement(xsdElement, mrElement);
			}
			
			// Global attributes always get the target prefix; as with elements, nothing is added
			// when no prefix was found.
			public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttribute, MRGlobalAttribute mrAttribute){
				Iterator XMLRepsIter = XMLReps.iterator();

				while (XMLRepsIter.hasNext()) {
					MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) XMLRepsIter.next();
					String wireFormatId = xmlRep.getName();//used only for reporting purposes in this method

					if(targetNamespacePref == ""){
						break;
					}
					
					MRXMLAttributeRep xmlAttributeRep = EMFUtil.getMSGModelFactory().createMRXMLAttributeRep();
					xmlAttributeRep.setMessageSetDefaults(xmlRep);
					xmlAttributeRep.setXmlName(targetNamespacePref + ":" + xsdAttribute.getName());
					mrAttribute.getMRAttributeRep().add(xmlAttributeRep);
					fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME,
							new String[]{xsdAttribute.getQName(), xmlAttributeRep.getXmlName(), wireFormatId });
				}
				
				return super.handleGlobalAttribute(xsdAttribute, mrAttribute);
			}
			
			// Attributes of the generated group keep their plain names on every wire format, even
			// without a target prefix; other local attributes are prefixed only when qualified by
			// their own form or by attributeFormDefault.
			public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttribute, MRLocalAttribute mrAttribute){
				Iterator XMLRepsIter = XMLReps.iterator();

				while (XMLRepsIter.hasNext()) {
					MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) XMLRepsIter.next();
					String wireFormatId = xmlRep.getName();//used only for reporting purposes in this method
					
					MRXMLAttributeRep xmlAttributeRep = EMFUtil.getMSGModelFactory().createMRXMLAttributeRep();
					xmlAttributeRep.setMessageSetDefaults(xmlRep);
					
					// The declaration's container is the attribute use, and that use's container
					// is the group, so this test selects exactly the group's attributes.
					if (attrGroup.equals(xsdAttribute.getContainer().getContainer())) {
						//xsdAttribute.eContainer is XSDAttributeUse, xsdAttribute.eContainer.eContainer is XSDAttributeGroupDefinition
						// no prefixing of the attributes that belong to the attribute group
						xmlAttributeRep.setXmlName(xsdAttribute.getName());
						mrAttribute.getMRAttributeRep().add(xmlAttributeRep);
						fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME,
								new String[]{xsdAttribute.getQName(), xmlAttributeRep.getXmlName(), wireFormatId });
					} else {
						
						if(xsdAttribute.isSetForm()) {
							if(XSDForm.QUALIFIED_LITERAL.equals(xsdAttribute.getForm())){
								if(targetNamespacePref == ""){
									
								}
								else{
									xmlAttributeRep.setXmlName(targetNamespacePref + ":" + xsdAttribute.getName());
									mrAttribute.getMRAttributeRep().add(xmlAttributeRep);
									fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME,
											new String[]{xsdAttribute.getQName(), xmlAttributeRep.getXmlName(), wireFormatId });
								}
							}

						}
						else {
							if(xsdAttribute.getSchema().isSetAttributeFormDefault()) {
								if(XSDForm.QUALIFIED_LITERAL.equals(xsdAttribute.getSchema().getAttributeFormDefault())){
									
									if(targetNamespacePref == ""){
										
									}
									else{

										xmlAttributeRep.setXmlName(targetNamespacePref + ":" + xsdAttribute.getName());
										mrAttribute.getMRAttributeRep().add(xmlAttributeRep);
										fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME,
												new String[]{xsdAttribute.getQName(), xmlAttributeRep.getXmlName(), wireFormatId });
									}
								}
							}
						}
						
					}
				}
				
				return super.handleLocalAttribute(xsdAttribute, mrAttribute);
			}
			
			// Each message takes its name from the global element it defines, e.g. "ord:Order",
			// one rep per XML wire format.
			public Object handleMessage(MRMessage message){
				MRGlobalElement mrXSDGlobElem = message.getMessageDefinition();
				
				MRMsgCollection owningModel = (MRMsgCollection)message.eContainer();
				

				XSDElementDeclaration xsdElement = (XSDElementDeclaration) mrXSDGlobElem.getSchemaObject();

				Iterator XMLRepsIter = XMLReps.iterator();

				while (XMLRepsIter.hasNext()) {
					MRXMLMessageSetRep xmlRep = (MRXMLMessageSetRep) XMLRepsIter.next();
					String wireFormatId = xmlRep.getName();
					
					if(targetNamespacePref == ""){
						break;
					}
					
					MRXMLMessageRep xmlMsgRep = EMFUtil.getMSGModelFactory().createMRXMLMessageRep();
					xmlMsgRep.setMessageSetDefaults(xmlRep);
					
					xmlMsgRep.setXmlName(targetNamespacePref + ":" + xsdElement.getName());
					message.getMRMessageRep().add(xmlMsgRep);
					fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME,
							new String[]{xsdElement.getQName(), xmlMsgRep.getXmlName(), wireFormatId });
				}
				
				return super.handleMessage(message);
			}
			
		});
		// The walk calls the handlers above for each component of the collection; the reps they
		// add are in place before the save.
		shallowWalker.walk();
	}

	// Appends a new attribute group to the schema: first xsi_schemaLocation with the given comment
	// as its default value, then one xmlns_<prefix> attribute per map entry whose default value is
	// that prefix's namespace.
	private XSDAttributeGroupDefinition createUniqueAttributeGroup(MRMsgCollection message, Map prefixes,
			String attrGroupName, String comment) {
		XSDSchema schema = message.getXSDSchema();

		XSDAttributeGroupDefinition attrGroupDef = EMFUtil.getXSDFactory().createXSDAttributeGroupDefinition();
		attrGroupDef.setName(attrGroupName);
		schema.getContents().add(attrGroupDef);
		this.fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP,
				new String[]{ attrGroupDef.getName() });

		// Declaration names must be NCNames, so an underscore stands in for the colon;
		// fixXMLwireFormatNamesForAttributeGroup later turns it back into a colon in the XML
		// wire-format name.
		XSDAttributeDeclaration sschemaLocAttrDecl = EMFUtil.getXSDFactory().createXSDAttributeDeclaration();
		sschemaLocAttrDecl.setName("xsi_schemaLocation"); //$NON-NLS-1$
		sschemaLocAttrDecl.setTypeDefinition(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(schema,
				"string")); //$NON-NLS-1$
		sschemaLocAttrDecl.setConstraint(XSDConstraint.DEFAULT_LITERAL);
		sschemaLocAttrDecl.setLexicalValue(comment);

		XSDAttributeUse sschemaLocUse = EMFUtil.getXSDFactory().createXSDAttributeUse();
		sschemaLocUse.setContent(sschemaLocAttrDecl);
		attrGroupDef.getContents().add(sschemaLocUse);
		this.fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR, new String[]{
				sschemaLocAttrDecl.getName(), sschemaLocAttrDecl.getLexicalValue() });

		Iterator iter = prefixes.keySet().iterator();
		while (iter.hasNext()) {
			String prefix = (String) iter.next();

			XSDAttributeDeclaration xmlNSAttrDecl = EMFUtil.getXSDFactory().createXSDAttributeDeclaration();
			// e.g. prefix "ord" mapped to "urn:orders" gives attribute "xmlns_ord" with default
			// value "urn:orders".
			xmlNSAttrDecl.setName("xmlns_" + prefix); //$NON-NLS-1$
			xmlNSAttrDecl.setTypeDefinition(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(schema,
					"string")); //$NON-NLS-1$
			xmlNSAttrDecl.setConstraint(XSDConstraint.DEFAULT_LITERAL);
			String nsValue = (String) prefixes.get(prefix);
			xmlNSAttrDecl.setLexicalValue(nsValue);

			XSDAttributeUse xmlNSUse = EMFUtil.getXSDFactory().createXSDAttributeUse();
			xmlNSUse.setContent(xmlNSAttrDecl);
			attrGroupDef.getContents().add(xmlNSUse);
			this.fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR, new String[]{
					xmlNSAttrDecl.getName(), xmlNSAttrDecl.getLexicalValue() });

		}

		return attrGroupDef;
	}

	// Adds a reference to the group into the attribute contents of each global element's complex
	// type; the set ensures a type shared by several elements gets only one reference.
	private void createAttributeGroupRefs(MRMsgCollection message, XSDAttributeGroupDefinition dummyDef) {
		XSDSchema schema = message.getXSDSchema();

		EList elementDecls = schema.getElementDeclarations();
		Set set = new HashSet();
		Iterator iter = elementDecls.iterator();
		while (iter.hasNext()) {
			XSDElementDeclaration elementDecl = (XSDElementDeclaration) iter.next();
			if (elementDecl.isGlobal()) {
				XSDTypeDefinition type = elementDecl.getType();
				if (set.contains(type)) {
					// only one ref per CT
					continue;
				}

				if (type instanceof XSDComplexTypeDefinition) {
					// The reference is a separate group definition carrying the same name and
					// resolving to the real group, not the group itself, which already belongs to
					// the schema.
					XSDAttributeGroupDefinition ref = EMFUtil.getXSDFactory().createXSDAttributeGroupDefinition();
					ref.setName(dummyDef.getName());
					ref.setResolvedAttributeGroupDefinition(dummyDef);

					((XSDComplexTypeDefinition) type).getAttributeContents().add(ref);
					set.add(type);
					this.fReport.addInfo(PrecannedXSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF,
							new String[]{ ref.getName() });
				}
			}
		}
	}

	// Returns the fixed base name, or the base with a number above every numeric suffix seen; e.g.
	// existing base, base1 and base3 in that order give 1, then 2, then 4, so "base4"; with none,
	// the plain base name.
	private String findUniqueAttrGroupName(IFolder msetFolder) {
		String attrGroupName = "ComIbmMrmNamespaceInfo";
		List defs = MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder).getGlobalAttributeGroupDefinitions("*"); //$NON-NLS-1$

		int matches = 0;
		String matchStr = attrGroupName;
		Iterator iter = defs.iterator();
		while (iter.hasNext()) {
			AttributeGroupDefinitionCache defCache = (AttributeGroupDefinitionCache) iter.next();
			String name = defCache.getName();
			if (name.equals(matchStr)) {
				matches++;
			} else if (name.startsWith(matchStr)) {
				// Only all-digit remainders count; a name such as the base followed by "Extra"
				// fails to parse and is ignored.
				String matchSuffixStr = name.substring(attrGroupName.length());
				try {					
					int value = Integer.parseInt(matchSuffixStr);
					if (value >= matches) {
						matches = value + 1;
					}
				} catch (NumberFormatException nfe) {
					//Just eat, the name was a close match but wasnt really what we are looking for
				}
			}
		}

		if (matches == 0) {
				return attrGroupName; 
		} else {
				return attrGroupName + matches; 
		}
	}

	// For each attribute of the group, finds its MR local attribute and replaces every underscore
	// with a colon in each XML rep's name, e.g. "xmlns_ord" becomes "xmlns:ord" and
	// "xsi_schemaLocation" becomes "xsi:schemaLocation".
	private void fixXMLwireFormatNamesForAttributeGroup(XSDAttributeGroupDefinition attrGroup,
			MSGMessageSetHelper msetHelper, MRMsgCollection message) {
		Iterator iter = attrGroup.getAttributeUses().iterator();
		while (iter.hasNext()) {
			XSDAttributeUse attrUse = (XSDAttributeUse) iter.next();
			XSDAttributeDeclaration xsdA = attrUse.getContent();

			MRMapperHelper mapperHelper = new MRMapperHelper(message);
			// Non-local MR objects are left alone; only MRLocalAttribute reps are rewritten.
			MRBase base = mapperHelper.getMRObject(xsdA);

			if (base instanceof MRLocalAttribute) {
				MRLocalAttribute mrA = (MRLocalAttribute) base;
				Iterator iterInner = mrA.getMRAttributeRep().iterator();
				while (iterInner.hasNext()) {
					MRAttributeRep attrRep = (MRAttributeRep) iterInner.next();
					if (attrRep instanceof MRXMLAttributeRep) {
						MRXMLAttributeRep XMLRep = (MRXMLAttributeRep) attrRep;
						String xmlName = XMLRep.getXmlName();
						xmlName = xmlName.replace('_', ':');
						XMLRep.setXmlName(xmlName);
					}
				}
			}
		}
	}

	// Applies the version-specific modifications by letting an XSD21ImportModifications listener,
	// configured with the options and the report, visit the whole collection through a deep walk.
	private void performImportModifications(MRMsgCollection message, Map options21) {
		MXSDDeepModelWalker deepWalker = new MXSDDeepModelWalker(message);
		deepWalker.register(new XSD21ImportModifications(message.getXSDSchema(), options21, this.fReport));
		deepWalker.walk();
	}

}
