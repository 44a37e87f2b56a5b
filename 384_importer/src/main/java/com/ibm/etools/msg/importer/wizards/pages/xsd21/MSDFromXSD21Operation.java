/*
 * Builds a message definition (an MRMsgCollection saved to fMSDFile) from an XML schema file and
 * adds XML wire-format names to it. commandLineInvokeOperation loads and validates the source
 * schema, fills the selection and the prefix map, then calls executeOperation, which runs a fixed
 * sequence of steps. That sequence is: create the collection, add one message per selected
 * complex-typed global element, rewrite include and import locations, apply import modifications,
 * and add a generated namespace attribute group. It then adds prefixed XML names, saves, refreshes
 * the message set cache and does a DOM clean-up. The prefix map fPrefixes is shared by those
 * steps, and any failure deletes the partly written target file.
 */
package com.ibm.etools.msg.importer.wizards.pages.xsd21;

import com.ibm.etools.msg.importer.GenMsgDefinitionPlugin;
import com.ibm.etools.msg.importer.wizards.pages.xsd.XSDImportOptions;
import com.ibm.etools.msg.importer.wizards.pages.xsd.XSDImportOptions.XSDImportDefinitionAndMessageName;
import com.ibm.etools.msg.msgmodel.MRAttributeRep;
import com.ibm.etools.msg.msgmodel.MRBase;
import com.ibm.etools.msg.msgmodel.MRGlobalAttribute;
import com.ibm.etools.msg.msgmodel.MRGlobalElement;
import com.ibm.etools.msg.msgmodel.MRLocalAttribute;
import com.ibm.etools.msg.msgmodel.MRLocalElement;
import com.ibm.etools.msg.msgmodel.MRMessage;
import com.ibm.etools.msg.msgmodel.MRMsgCollection;
import com.ibm.etools.msg.msgmodel.MRXMLAttributeRep;
import com.ibm.etools.msg.msgmodel.MRXMLElementRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageRep;
import com.ibm.etools.msg.msgmodel.MRXMLMessageSetRep;
import com.ibm.etools.msg.msgmodel.MSGModelFactory;
import com.ibm.etools.msg.utilities.EMFUtil;
import com.ibm.etools.msg.utilities.MSGAbstractPlugin;
import com.ibm.etools.msg.utilities.MSGBaseOperation;
import com.ibm.etools.msg.utilities.MSGUtilitiesPlugin;
import com.ibm.etools.msg.utilities.cache.AttributeGroupDefinitionCache;
import com.ibm.etools.msg.utilities.cache.MSGNamedComponent;
import com.ibm.etools.msg.utilities.cache.MessageSetCache;
import com.ibm.etools.msg.utilities.cache.MessageSetCacheManager;
import com.ibm.etools.msg.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.utilities.exceptions.UnsupportedXSDFeatureException;
import com.ibm.etools.msg.utilities.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.utilities.modelwalker.MXSDDeepModelWalker;
import com.ibm.etools.msg.utilities.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.utilities.msgmodel.MRMapperHelper;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetHelper;
import com.ibm.etools.msg.utilities.msgmodel.MessageSetUtils;
import com.ibm.etools.msg.utilities.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.utilities.namespace.NamespaceURIHelper;
import com.ibm.etools.msg.utilities.namespace.refactoring.XSDDOMHelper;
import com.ibm.etools.msg.utilities.namespace.refactoring.XSDRefactoringUtils;
import com.ibm.etools.msg.utilities.preferences.MSGModelPreferenceHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRBasePhysicalRepHelper;
import com.ibm.etools.msg.utilities.rephelpers.MRXMLPhysicalRepHelper;
import com.ibm.etools.msg.utilities.report.IMSGReport;
import com.ibm.etools.msg.utilities.report.MSGTrace;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelper;
import com.ibm.etools.msg.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.ENamedElement;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDConcreteComponent;
import org.eclipse.xsd.XSDConstraint;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.w3c.dom.Document;

/**
 * This operation creates a MSD (MRM Message Definition) file from the selected
 * schema
 * 
 *  
 */
public class MSDFromXSD21Operation extends MSGBaseOperation {

    public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * Target message definition file; its extension (for example "mxsd") decides how the
     * collection is created and whether schema locations are rewritten.
     */
    protected IFile fMSDFile;

    protected IFile fSourceFile = null;

    /**
     * Holds XSDImportDefinitionAndMessageName entries; only their definitions' names are used, to
     * look up global elements in the target schema.
     */
    private List selectedElements = new ArrayList();

    private boolean fGenMessagesForAllTypes = false;

    /**
     * Message set folder containing the target file; set again from the MessageSetHelper in
     * executeOperation and used to find a unique attribute group name and the cache.
     */
    private IFolder msetFolder = null;

    /**
     * Maps namespace prefix to namespace URI; it may grow in commandLineInvokeOperation and is
     * read when building the attribute group and when choosing the target namespace prefix.
     */
    private Map fPrefixes;

    /**
     * Import preferences handed both to the validator and to the XSD21ImportModifications
     * listener.
     */
    private Map fXSD21Preferences;

    /**
     * Set only by the second constructor; when non-null it is mapped to the XML Schema instance
     * namespace in fPrefixes.
     */
    private String fXSIPrefix;

    /**
     * Created in commandLineInvokeOperation; its unsupported diagnostics stop the import before
     * anything is written.
     */
    private XSD21ImportValidator fValidator = null;

    private IProgressMonitor fMonitor = null;

    /**
     * Used when the caller already chose the elements; fXSIPrefix stays null and
     * fGenMessagesForAllTypes false, so commandLineInvokeOperation adds neither the xsi prefix nor
     * extra elements.
     */
    public MSDFromXSD21Operation(IFile msdFile, IFile xsdFile, List aList, Map prefixes, Map xsd21prefs, IMSGReport report) {
        fMSDFile = msdFile;
        fSourceFile = xsdFile;
        selectedElements = aList;
        fPrefixes = prefixes;
        fXSD21Preferences = xsd21prefs;
        fReport = report;
        msetFolder = MessageSetUtils.getMessageSetFolder(fMSDFile);
        fOperationBundle = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin()).getResourceBundle();
    }

    /**
     * Used when messages are wanted for every global element; selectedElements starts as the empty
     * list from the field initialiser and is filled in commandLineInvokeOperation.
     */
    public MSDFromXSD21Operation(IFile msdFile, IFile xsdFile, boolean genAllGlobals, Map prefixes, String xsiPrefix, Map xsd21prefs, IMSGReport report) {
        fMSDFile = msdFile;
        fSourceFile = xsdFile;
        fGenMessagesForAllTypes = genAllGlobals;
        fPrefixes = prefixes;
        fXSIPrefix = xsiPrefix;
        fXSD21Preferences = xsd21prefs;
        fReport = report;
        msetFolder = MessageSetUtils.getMessageSetFolder(fMSDFile);
        fOperationBundle = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin()).getResourceBundle();
    }

    /**
     * Called by the command-line invocation of a Wizard. This assumes that
     * parameters were object fields were set directly by the command line
     * invocation. Then this method loads and validates the source schema, then
     * delegates to executeOperation().
     */
    public void commandLineInvokeOperation(IProgressMonitor monitor) throws CoreException {
        try {
            // Load source schema
            MSGResourceSetHelper msgResourceSetHelper = MSGResourceSetHelperFactory.getMSGResourceSetHelper(fSourceFile);
            // The source schema is loaded here only for validation and for reading its prefixes;
            // executeOperation loads it again through the message set helper.
            XSDSchema _sourceXSDSchema = msgResourceSetHelper.loadXSDFile(fSourceFile);
            // Derive target namespace
            String nameSpaceURI = getTargetNameSpaceURI(_sourceXSDSchema);
            NamespaceURIHelper nsHelper = NamespaceURIHelper.getInstance();
            nsHelper.getPathFromNamespaceURI(nameSpaceURI);

            // Replaces whatever target file was passed in: the source name keeps its base and gets
            // the preferred collection extension, so "orders.xsd" becomes "orders." plus that
            // extension, in the message set folder.
            fMSDFile = ((IContainer) msetFolder).getFile(new Path(fSourceFile.getName()).removeFileExtension().addFileExtension(MSGModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));
            // Validate
            fValidator = new XSD21ImportValidator(_sourceXSDSchema, fXSD21Preferences);
            fValidator.validateModel();
            // Any rejected feature aborts the whole import; the thrown exception is wrapped below
            // unless it is itself a CoreException.
            if (!fValidator.getUnsupportedDiagnostics().isEmpty()) {
                MSGTrace.fatalError(_sourceXSDSchema, "importXSDFile", "Document cannot be imported because it contains features that are rejected.");
                throw new UnsupportedXSDFeatureException(fValidator.getUnsupportedDiagnostics());
            }

            // One entry per global element of the source schema is appended to the existing
            // selection; the later lookup is by local name in the target schema.
            if (fGenMessagesForAllTypes){
            	List globalElements =  XSDHelper.getSchemaHelper().getGlobalElements(_sourceXSDSchema);
            	for (Iterator iter = globalElements.iterator(); iter.hasNext();) {
					XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
					XSDImportDefinitionAndMessageName newDefAndMessage = new XSDImportOptions().new XSDImportDefinitionAndMessageName(element);
	            	selectedElements.add(newDefAndMessage);
				}
            }
            
            if (fXSIPrefix != null){
            	// store the xsi prefix in the map
            	fPrefixes.put(fXSIPrefix, "http://www.w3.org/2001/XMLSchema-instance");
            }
            // Add any missing prefixes from the XML prologue
            Map defaultPrefixesMap = XSDDOMHelper.getPrefixesToNamespacesMap(_sourceXSDSchema.getDocument());
            // A prologue prefix is only added when its namespace URI is not already mapped under
            // some prefix and is not the 2001 schema namespace, so a URI mapped twice keeps the
            // caller's prefix.
            for (Iterator iter = defaultPrefixesMap.keySet().iterator(); iter.hasNext();) {
                String element = (String) iter.next();
                if (!fPrefixes.values().contains(defaultPrefixesMap.get(element)) && 
                        !defaultPrefixesMap.get(element).equals(XSDConstants.SCHEMA_FOR_SCHEMA_URI_2001)) {
                	fPrefixes.put(element, defaultPrefixesMap.get(element));
                }
            }
            
            executeOperation(monitor);
        } catch (Exception e) {
            // CoreExceptions pass through unchanged; every other exception is wrapped in an
            // MSGModelCoreException so callers only need to handle CoreException.
            if (e instanceof CoreException){
            	throw (CoreException)e;
            }
            throw new MSGModelCoreException(e);
        }
    }

    /**
     * Formats the message text from this plugin's bundle using the id and substitutions, then
     * wraps it with the object in an EMF object diagnostic.
     */
    protected MSGDiagnostic createDiagnostic(EObject object, String id, Object[] substitutions) {
        String message = ((MSGAbstractPlugin) GenMsgDefinitionPlugin.getPlugin()).getMessageFormat(id, substitutions);
        return new EMFObjectDiagnostic(object, message, 2);
    }

    /**
     * Creates the message definition file from the source schema. If this
     * fails, the partly created message definition file is deleted.
     */
    protected void executeOperation(IProgressMonitor monitor) throws CoreException {

            MRMsgCollection targetRoot = null;
            MSGModelFactory factory = EMFUtil.getMSGModelFactory();
            try {

                // With a missing file the error is posted and the method returns before beginTask;
                // the finally block still calls monitor.done.
                if (fMSDFile == null || fSourceFile == null) {
                    String message = MSGUtilitiesPlugin.getMSGString("MSGModel.IncorrectParamsError.Title"); //$NON-NLS-1$
                    Object[] substitutions = new Object[] { getClass().toString() + "execute()" }; //$NON-NLS-1$
                    MSGUtilitiesPlugin.getPlugin().postError(114, message, null, substitutions, null);
                    return;
                }
                // Ten units: the worked calls below account for nine, and the remaining one is the
                // amount handed to saveEMFFile.
                monitor.beginTask("", 10); //$NON-NLS-1$
                monitor.setTaskName(GenMsgDefinitionPlugin.getMSGString("GenMsgDefinition.MsgDefinition.Progress")); //$NON-NLS-1$
                monitor.subTask(fMSDFile.getFullPath().toString());

                // Create the message set helper
                MessageSetHelper messageSetHelper = new MessageSetHelper(fMSDFile);
                // Reassigned so the unique-name search and the cache refresh use the folder of the
                // helper's message set.
                msetFolder = messageSetHelper.getMessageSetFolder();
                MSGResourceSetHelper msgResourceSetHelper = messageSetHelper.getMSGResourceSetHelper();
                // Load the xsd file
                XSDSchema xsdSchema = msgResourceSetHelper.loadXSDFile(fSourceFile);
                monitor.worked(1);

                // Create the MRMsgCollection for the MSD file
                if (fMSDFile.getFileExtension().equals("mxsd")){
                	// .mxsd files are created directly from the loaded schema
                	targetRoot = ((MXSDResourceSetHelper)messageSetHelper.getMSGResourceSetHelper()).createMRMsgCollectionFromXSDSchema(xsdSchema, fMSDFile);
                }
                else{
                	// For other extensions an empty collection is created, so from here on
                	// xsdSchema refers to the collection's own schema rather than the loaded
                	// source.
                	targetRoot = msgResourceSetHelper.createMRMsgCollection(fMSDFile);
                }
                // All later steps, including element lookup and schema location rewriting, work on
                // this target schema, not on the loaded file.
                xsdSchema = targetRoot.getXSDSchema();
                monitor.worked(1);

                // Remove any app info from the schema before processing
                MXSDAppInfoHelper.removeAppInfo(targetRoot.getXSDSchema(), null);

                // Messages must exist before populateXMLWireFormat runs, because its walker visits
                // them to add message XML names.
                createMessageDefinitionsForSelectedGlobalElements(factory, targetRoot, xsdSchema);
                monitor.worked(1);
                
 
            	//Update the schemaLocation attribute for any imports or includes that point to an XSD file.
            	// This will pick up the namespace based location of imports.
                updateSchemaLocations(messageSetHelper, xsdSchema);
                monitor.worked(1);

                // Runs before the attribute group is created, so the generated group is not seen
                // by this deep walk.
                performImportModifications(targetRoot, fXSD21Preferences);
                monitor.worked(1);
                
                // Value for xsi:schemaLocation: target namespace and file name
                String namespaceString = xsdSchema.getTargetNamespace();
                String documentation = null;
                if (namespaceString != null) {
                    documentation = namespaceString + " " + fMSDFile.getName();//$NON-NLS-1$
                } else {
                    documentation = fMSDFile.getName();
                }

                // The name must be unique across the whole message set, not only this file, since
                // the cache covers every definition in the folder.
                String attrGroupName = findUniqueAttrGroupName(msetFolder);
                XSDAttributeGroupDefinition xsdAttributeGroupDef = createUniqueAttributeGroup(targetRoot, fPrefixes, attrGroupName, documentation);
                // Every complex type of a global element gets a reference to the group, so its
                // namespace attributes appear on those elements.
                createAttributeGroupRefs(targetRoot, xsdAttributeGroupDef);
                monitor.worked(2);

                //populate XMLRep from AttributeGroup's NS entries
                populateXMLWireFormat(targetRoot, messageSetHelper, xsdAttributeGroupDef);
                
                // Must follow populateXMLWireFormat: it only rewrites XML attribute
                // representations that the walker has already added for the group's attributes.
                fixXMLwireFormatNamesForAttributeGroup(xsdAttributeGroupDef, messageSetHelper, targetRoot);
                monitor.worked(1);

                // save the model
                msgResourceSetHelper.saveEMFFile(monitor, targetRoot, fMSDFile, 1);
                
                //Refresh the cache with the newly created message set contents
                MessageSetCacheManager mgr = MessageSetCacheManager.getInstance();
                // The cache is refreshed after saving so later lookups in the message set see the
                // new definitions.
                MessageSetCache cache = (MessageSetCache) mgr.getMessageSetCache(msetFolder);
                cache.refreshCache(messageSetHelper.getMessageSet(), targetRoot);

                // perform the deep XML schema clean-up
                Document domXSDDocument = XSDDOMHelper.loadXSD(fMSDFile);
                // Works on the saved file's DOM, so it has to follow the save; the changed
                // document is written back to the same file.
                XSDRefactoringUtils.changeTargetNS_Target2NoTarget_NONSsupport(domXSDDocument, fReport);
                XSDDOMHelper.saveXSD(fMSDFile, domXSDDocument);
                monitor.worked(1);

            } catch (Exception e) {

                    // Removes the partly created file so a failed import leaves no half-built
                    // definition behind.
                    if (fMSDFile.exists()) {
                        fMSDFile.delete(false, monitor);
                    }
                    if (e instanceof CoreException) {
                        throw (CoreException) e;
                    }
                    // Non-core failures are posted as an error naming the target file and are not
                    // rethrown, so the caller returns normally.
                    String message = MSGUtilitiesPlugin.getMSGString("MSGModel.CreateMessageDefinitionError.Title"); //$NON-NLS-1$
                    Object[] substitutions = new Object[] { fMSDFile.getFullPath().toOSString() };
                    MSGUtilitiesPlugin.getPlugin().postError(116, message, null, substitutions, e);
            } finally {
                monitor.done();
            }
    }

    /**
     * Rewrites the schemaLocation of the includes and imports so that they
     * point at the .mxsd files. Imports use the namespace based location.
     * @param messageSetHelper
     * @param xsdSchema
     */
    private void updateSchemaLocations(MessageSetHelper messageSetHelper, XSDSchema xsdSchema){
    	// Both loops reuse schemaLocation so the error trace names the directive that failed; one
    	// failing directive does not stop the others.
    	List xsdIncludes = XSDHelper.getSchemaHelper().getIncludes(xsdSchema);
        List xsdImports = XSDHelper.getSchemaHelper().getImports(xsdSchema);
        String ns = null;
        XSDSchemaDirective includeOrImport = null;
        String schemaLocation = null; 
        
        //update the includes
        for (Iterator iter = xsdIncludes.iterator(); iter.hasNext();) {
        	// Only the last segment is kept with the extension changed, so "../common/types.xsd"
        	// becomes "types.mxsd"; any directory part is dropped.
        	includeOrImport = (XSDInclude) iter.next();
        	schemaLocation = includeOrImport.getSchemaLocation();
            try {
            	IPath s = new Path(schemaLocation);
            	// Locations are rewritten only when the target has the "mxsd" extension; for other
            	// targets the loops make no changes.
            	if (fMSDFile.getFileExtension().equals("mxsd")){
            		includeOrImport.setSchemaLocation(s.removeFileExtension().addFileExtension("mxsd").lastSegment());
            		fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE", new String[] { includeOrImport.getSchemaLocation() });
            	}
    		}
            catch(Exception e){
            	fReport.addException("MSDFromXSD21Operation::updateSchemaLocations", e);
            	MSGTrace.error("MSDFromXSD21Operation", "updateSchemaLocations", "Unable to update schema location in the included schema : "+schemaLocation);
            }
		}   
        
      //update the imports 
        for (Iterator iter = xsdImports.iterator(); iter.hasNext();) {
			// Each import is given a location built from the message set folder, this schema's
			// target namespace and the imported namespace.
			XSDImport xsdImportDirective = (XSDImport) iter.next();

		    ns = xsdImportDirective.getNamespace();
			schemaLocation = xsdImportDirective.getSchemaLocation();
		    try{
		    	
		    	// Construct appropriate namespace based location for the import
                String namespaceBasedLocation = NamespaceURIHelper.getInstance().getSchemaLocation(messageSetHelper.getMessageSetFolder(), xsdSchema.getTargetNamespace(), ns);
		    	
            	
		    	IPath s = new Path(xsdImportDirective.getSchemaLocation());
            	if (fMSDFile.getFileExtension().equals("mxsd")){
            		// The namespace-based location gets the renamed last segment appended, so
            		// "../b.xsd" becomes that location followed by "/b.mxsd".
            		xsdImportDirective.setSchemaLocation(new Path(namespaceBasedLocation).append(s.removeFileExtension().addFileExtension("mxsd").lastSegment()).toString());
            		fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT", new String[] { xsdImportDirective.getSchemaLocation() });
            	}
            	
		    }
		    catch (Exception e) {
            	// Any exception, for example from a location that cannot form a path, is added to
            	// the report and traced, and the loop moves on.
            	fReport.addException("MSDFromXSD21Operation::updateSchemaLocations", e);
            	MSGTrace.error("MSDFromXSD21Operation", "updateSchemaLocations", "Unable to update schema location in the imported schema : "+schemaLocation);
		    }
		}
		
    }
    
    /**
     * For each selected element, get the global element from the schema and,
     * if its type is a user-defined complex type, create a MRGlobalElement and
     * a MRMessage for it. Add the MRMessage to the collection.
     * 
     * @param factory
     * @param targetRoot
     * @param xsdSchema
     */
    public void createMessageDefinitionsForSelectedGlobalElements(MSGModelFactory factory, MRMsgCollection targetRoot, XSDSchema xsdSchema) {

        // Each selected definition is resolved by local name in the target schema, which may hold
        // different objects from the schema the selection came from.
        for (Iterator it = getSelectedElements().iterator(); it.hasNext();) {
            XSDImportDefinitionAndMessageName defAndMsgName = (XSDImportDefinitionAndMessageName) it.next();
            XSDNamedComponent comp = (XSDElementDeclaration) defAndMsgName.getDefinition();
            XSDElementDeclaration elementDeclaration = getGlobalElement(xsdSchema, comp.getName());
            // Only create messages for elements of a user-defined complex type
        	boolean definitionIsComplex = XSDHelper.getComplexTypeDefinitionHelper().isUDComplexType(elementDeclaration.getTypeDefinition());
        	// Elements whose type is not a user-defined complex type are skipped silently, with no
        	// report entry.
        	if (definitionIsComplex){  
        		MRMapperHelper mapperHelper = new MRMapperHelper(factory, targetRoot);
	            // getOrCreate reuses an MRGlobalElement that already exists for the declaration,
	            // so only the message is always new.
	            MRGlobalElement definition = mapperHelper.getOrCreateAndAddMRGlobalElement(elementDeclaration);
	            // The message points at the global element definition and is added to the
	            // collection, which is what later gives the walker something to visit.
	            MRMessage message = factory.createMRMessage();
	            message.setMessageDefinition(definition);
	            targetRoot.getMRMessage().add(message);
	            fReport.addInfoObject("XMLSCHEMA_IMPORT_REPORT_GENERATED_MESSAGE", comp.getQName(), comp.getQName());
        	}

        }
    }

    /**
     * Compares local names only, ignoring namespaces; the first global element with that name wins
     * and null is returned if none matches.
     */
    public XSDElementDeclaration getGlobalElement(XSDSchema xsdSchema, String name) {
        List globalElements = XSDHelper.getSchemaHelper().getGlobalElements(xsdSchema);
        for (Iterator iter = globalElements.iterator(); iter.hasNext();) {
            XSDElementDeclaration element = (XSDElementDeclaration) iter.next();
            if (((XSDNamedComponent) element).getName().equals(name)) {
                return element;
            }
        }
        return null;
    }

    /**
     * Helper method to retrieve the target namespaceURI from an XSDSchema file.
     * 
     * @param xsdSchemaFile
     * @return String
     */
    public static String getTargetNameSpaceURI(IFile xsdSchemaFile, MSGResourceSetHelper msgResourceSetHelper) throws Exception{
        // Loads the file through the given helper and returns its target namespace, which may be
        // null for a schema without one.
        XSDSchema schema = msgResourceSetHelper.loadXSDFile(xsdSchemaFile);
        return getTargetNameSpaceURI(schema);
    }

    /**
     * Helper method to retrieve the target namespaceURI from an XSDSchema.
     * 
     * @param xsdSchema
     * @return String
     */
    public static String getTargetNameSpaceURI(XSDSchema xsdSchema) {

        // A null schema gives null rather than an exception.
        return xsdSchema == null ? null : xsdSchema.getTargetNamespace();
    }

    /**
     * @return List of XSDImportDefinitionAndMessageName objects which are
     *         selected for creation of message resources.
     */
    public List getSelectedElements() {
        return selectedElements;
    }

    /**
     * @param elements
     *            List of XSDImportDefinitionAndMessageName objects which are
     *            selected for creation of message resources.
     */
    public void setSelectedElements(List elements) {
        selectedElements = elements;
    }

    /**
     * Create an XSDAttributeGroupDefinition in the schema that contains the
     * attributes xsi_schemaLocation and xmlns_<prefix> for every prefix in the
     * given map.
     * 
     * @param targetRoot
     *            The MRMsgCollection
     * @param namespaces
     *            A Map of namespace prefixes to namespace URIs
     * @param groupName
     *            The name to assign to the generated group
     * @param lexicalValue
     *            Lexical value for the xsi:schemaLocation attribute
     * @return The new AttributeGroupDefinition
     */
    private XSDAttributeGroupDefinition createUniqueAttributeGroup(MRMsgCollection targetRoot, Map namespaces, String groupName, String lexicalValue) {
        //Create group and contained attributes
        XSDSchema targetXSDSchema = targetRoot.getXSDSchema();
        // The group is added directly to the target schema's contents and reported before any
        // attributes are added to it.
        XSDAttributeGroupDefinition attrGrpDef = EMFUtil.getXSDFactory().createXSDAttributeGroupDefinition();
        attrGrpDef.setName(groupName);
        targetXSDSchema.getContents().add(attrGrpDef);
        fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP", new String[] {attrGrpDef.getName() });

        // Underscore names are used because a colon is not valid in a declaration name;
        // fixXMLwireFormatNamesForAttributeGroup later turns the underscore into a colon in the
        // XML name.
        XSDAttributeDeclaration xsiSchemaLocAttr = EMFUtil.getXSDFactory().createXSDAttributeDeclaration();
        xsiSchemaLocAttr.setName("xsi_schemaLocation");
        xsiSchemaLocAttr.setTypeDefinition(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(targetXSDSchema, "string"));
        // A default constraint with the lexical value means the attribute takes this value when
        // absent from an instance document.
        xsiSchemaLocAttr.setConstraint(XSDConstraint.DEFAULT_LITERAL);
        xsiSchemaLocAttr.setLexicalValue(lexicalValue);

        XSDAttributeUse attrUse = EMFUtil.getXSDFactory().createXSDAttributeUse();
        attrUse.setContent(xsiSchemaLocAttr);
        attrGrpDef.getContents().add(attrUse);
        fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR", new String[] {xsiSchemaLocAttr.getName(), xsiSchemaLocAttr.getLexicalValue() });

        // One attribute per map entry; an empty map leaves the group with only xsi_schemaLocation.
        for (Iterator prefixes = namespaces.keySet().iterator(); prefixes.hasNext();) {
            String namespacePrefix = (String) prefixes.next();

            XSDAttributeDeclaration xmlnsAttr = EMFUtil.getXSDFactory().createXSDAttributeDeclaration();
            xmlnsAttr.setName("xmlns_" + namespacePrefix);
            xmlnsAttr.setTypeDefinition(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(targetXSDSchema, "string"));
            xmlnsAttr.setConstraint(XSDConstraint.DEFAULT_LITERAL);
            xmlnsAttr.setLexicalValue((String) namespaces.get(namespacePrefix));

            attrUse = EMFUtil.getXSDFactory().createXSDAttributeUse();
            attrUse.setContent(xmlnsAttr);
            attrGrpDef.getContents().add(attrUse);
            fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR", new String[] {xmlnsAttr.getName(), xmlnsAttr.getLexicalValue() });
        }

        return attrGrpDef;
    }

    private void createAttributeGroupRefs(MRMsgCollection targetRoot, XSDAttributeGroupDefinition attrGrpDef) {
        XSDSchema targetXSDSchema = targetRoot.getXSDSchema();

        //complex types of global elements that already have a reference to the group
        Set uniqueComplexTypes = new HashSet();

        // Only global declarations are considered, and each distinct type is referenced once even
        // when several elements share it.
        for (Iterator elements = targetXSDSchema.getElementDeclarations().iterator(); elements.hasNext();) {
            XSDElementDeclaration element = (XSDElementDeclaration) elements.next();

            if (element.isGlobal()) {
                XSDTypeDefinition typeDef = element.getType();
                // The HashSet stops a second reference being added when two global elements use
                // the same complex type; simple types are skipped.
                if (!uniqueComplexTypes.contains(typeDef) && typeDef instanceof XSDComplexTypeDefinition) {
                    // A new attribute group definition that resolves to the generated one acts as
                    // a reference, which is what goes into the type's attribute contents.
                    XSDAttributeGroupDefinition attrGrpDefRef = EMFUtil.getXSDFactory().createXSDAttributeGroupDefinition();
                    attrGrpDefRef.setName(attrGrpDef.getName());
                    attrGrpDefRef.setResolvedAttributeGroupDefinition(attrGrpDef);
                    ((XSDComplexTypeDefinition) typeDef).getAttributeContents().add(attrGrpDefRef);
                    uniqueComplexTypes.add(typeDef);
                    fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF", new String[] {attrGrpDefRef.getName() });
                }
            }
        }

    }

    /**
     * The result is the default name if no existing group uses it, otherwise the default with a
     * number appended.
     */
    private String findUniqueAttrGroupName(IFolder msetFolder) {
        //Detect if the name is used and adjust the name so that it
        // is set to its default value with a number appended if
        // necessary
        MessageSetCacheManager mgr = MessageSetCacheManager.getInstance();
        // The "*" argument asks the cache for all global attribute group definitions in the
        // message set.
        List allDefs = mgr.getMessageSetCache(msetFolder).getGlobalAttributeGroupDefinitions("*");
        String attrGrpDefaultName = "ComIbmMrmNamespaceInfo";
        String attrGrpName = attrGrpDefaultName;
        int attrGrpNum = 0;

        for (Iterator i = allDefs.iterator(); i.hasNext();) {
            AttributeGroupDefinitionCache attrCache = (AttributeGroupDefinitionCache) i.next();

            String nameToCheck = ((MSGNamedComponent) attrCache).getName();
            // Existing "ComIbmMrmNamespaceInfo" then "ComIbmMrmNamespaceInfo3" gives count 1 then
            // 4, so "ComIbmMrmNamespaceInfo4" is returned; the result depends on the order the
            // cache returns them.
            if (nameToCheck.equals(attrGrpName)) {
                attrGrpNum++;
            } else {
                if (nameToCheck.startsWith(attrGrpName)) {
                    // The suffix is what follows the default name, for example "3"; a non-numeric
                    // suffix such as "X" throws and is ignored.
                    String suffix = nameToCheck.substring(attrGrpDefaultName.length());
                    try {
                        int suffixNum = Integer.parseInt(suffix);
                        // Raising the counter to one past the largest suffix seen keeps the new
                        // name clear of every numbered group met so far.
                        if (suffixNum >= attrGrpNum) {
                            attrGrpNum = suffixNum + 1;
                        }
                    } catch (NumberFormatException e) {
                        //Ignore exception as if it is not a number then the
                        // test does not apply
                    }
                }
            }

        }

        // Zero means no clash was found, so the plain default name is used with no number.
        return attrGrpNum == 0 ? attrGrpDefaultName : attrGrpDefaultName + attrGrpNum;
    }

    /**
     * The second parameter is a MessageSetHelper despite its name; it is not used here.
     */
    private void fixXMLwireFormatNamesForAttributeGroup(XSDAttributeGroupDefinition attrGrp, MessageSetHelper msgResourceSetHelper, MRMsgCollection targetRoot) {
        for (Iterator attributes = attrGrp.getAttributeUses().iterator(); attributes.hasNext();) {
            XSDAttributeUse attribute = (XSDAttributeUse) attributes.next();
            XSDAttributeDeclaration declaration = attribute.getContent();
            // Each attribute of the generated group is mapped back to its MR object; only local
            // attributes are processed.
            MRBase mrBase = new MRMapperHelper(targetRoot).getMRObject(declaration);

            if (mrBase instanceof MRLocalAttribute) {
                MRLocalAttribute mrAttribute = (MRLocalAttribute) mrBase;
                for (Iterator mrattrReps = mrAttribute.getMRAttributeRep().iterator(); mrattrReps.hasNext();) {
                    MRAttributeRep mrattrRep = (MRAttributeRep) mrattrReps.next();

                    //Set the wire/XML name to use the proper XML convention
                    if (mrattrRep instanceof MRXMLAttributeRep) {
                        MRXMLAttributeRep attributeRep = (MRXMLAttributeRep) mrattrRep;
                        String name = attributeRep.getXmlName();
                        // Every underscore is replaced, so "xmlns_tns" becomes "xmlns:tns" and
                        // "xsi_schemaLocation" becomes "xsi:schemaLocation"; an underscore inside
                        // a prefix is replaced too.
                        name = name.replace('_', ':');
                        attributeRep.setXmlName(name);
                    }
                }                
            }
        }
    }

    /**
     * Adds an XML representation per XML message set to elements, attributes and messages, naming
     * them with the prefix mapped to the target namespace when the schema rules call for
     * qualification.
     */
    private void populateXMLWireFormat(final MRMsgCollection targetRoot, MessageSetHelper msgResourceSetHelper, final XSDAttributeGroupDefinition attrGrpDef) {
        final String targetNamespace = targetRoot.getXSDSchema().getTargetNamespace();
        String prefixVal = "";
        Map namespaces = fPrefixes;

        // If several prefixes map to the target namespace, the last one returned by the map's
        // iteration is used; with no target namespace none matches and the prefix stays empty.
        for (Iterator prefixes = namespaces.keySet().iterator(); prefixes.hasNext();) {
            String namespacePrefix = (String) prefixes.next();//prefix for the namespace
            String namespaceValue = (String) namespaces.get(namespacePrefix);//namespace value
            if (namespaceValue.equals(targetNamespace)) {
                prefixVal = namespacePrefix;
            }
        }
        // Copied to a final local so the anonymous listener below can read it.
        final String targetPrefix = prefixVal;

        /////////////////////////////////
        //Walk AttributeGroup for attributes
        //Walk elements for attributes & elements
        //Walk message
        List mrxmlMessageSets = msgResourceSetHelper.getMRXMLMessageSetRep();
        // With no XML physical format in the message set there is nothing to name, so the walk is
        // skipped.
        if (mrxmlMessageSets.isEmpty()) {
            return;
        }
        new MRBasePhysicalRepHelper();
        new MRXMLPhysicalRepHelper(targetRoot);

        final List mrxmlMessageSetRep = mrxmlMessageSets;

        // The shallow walker calls the handlers below for the collection's elements, attributes
        // and messages; each handler ends by delegating to the superclass.
        MXSDShallowModelWalker walker = new MXSDShallowModelWalker(targetRoot);
        walker.register(new AbstractMXSDShallowModelListener(targetRoot) {
            // Global elements always get "prefix:name", for example "tns:Order", once per XML
            // message set, whenever a prefix was found.
            public Object handleGlobalElement(XSDElementDeclaration comp, MRGlobalElement global) {
                for (Iterator iter1 = mrxmlMessageSetRep.iterator(); iter1.hasNext();) {
                    MRXMLMessageSetRep rep = (MRXMLMessageSetRep) iter1.next();
                    String setName = ((ENamedElement) rep).getName();

                    if (targetPrefix != "") {
                        MRXMLElementRep xmlRep = EMFUtil.getMSGModelFactory().createMRXMLElementRep();
                        xmlRep.setMessageSetDefaults(rep);
                        xmlRep.setXmlName(targetPrefix + ":" + ((XSDNamedComponent) comp).getName());
                        global.getMRElementRep().add(xmlRep);
                        fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME",
                                new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });

                    }
                }
                return super.handleGlobalElement(comp, global);
            }

            // Local elements are prefixed only when qualified, either by their own form attribute
            // or, when form is absent, by a qualified elementFormDefault.
            public Object handleLocalElement(XSDElementDeclaration comp, MRLocalElement local) {
                for (Iterator iter1 = mrxmlMessageSetRep.iterator(); iter1.hasNext();) {
                    MRXMLMessageSetRep rep = (MRXMLMessageSetRep) iter1.next();
                    String setName = ((ENamedElement) rep).getName();

                    if (targetPrefix != "") {
                        MRXMLElementRep xmlRep = EMFUtil.getMSGModelFactory().createMRXMLElementRep();
                        xmlRep.setMessageSetDefaults(rep);

                        // An explicit form wins over the schema default; an unqualified form adds
                        // no representation at all.
                        if (((XSDFeature) comp).isSetForm()) {
                            //form - which overrides the elementFormDefault setting for the schema
                            //If the form attribute is set on LocalElement, 
                            //that overrides the elementFormDefault for the entire schema. 
                            //In other words, if form is set to qualified then the element should 
                            //have a namespace prefix on the wire.
                            if (XSDForm.QUALIFIED_LITERAL.equals(((XSDFeature) comp).getForm())) {
                                xmlRep.setXmlName(targetPrefix + ":" + ((XSDNamedComponent) comp).getName());
                                local.getMRElementRep().add(xmlRep);
                                fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME",
                                        new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });
                            } else {
                                //no namespace prefix needed
                            }
                        } else {
                            //elementFormDefault - global default value for the schema.
                            //use elementFormDefault
                            if (((XSDConcreteComponent) comp).getSchema().isSetElementFormDefault() && XSDForm.QUALIFIED_LITERAL.equals(((XSDConcreteComponent) comp).getSchema().getElementFormDefault())) {
                                // An absent elementFormDefault counts as unqualified here, so such
                                // local elements get no representation.
                                xmlRep.setXmlName(targetPrefix + ":" + ((XSDNamedComponent) comp).getName());
                                local.getMRElementRep().add(xmlRep);
                                fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME",
                                        new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });

                            } else {
                                //No namespace prefix needed.
                            }
                        }
                    }
                }
                return super.handleLocalElement(comp, local);
            }

            // Global attributes are always prefixed when a prefix exists, regardless of
            // attributeFormDefault.
            public Object handleGlobalAttribute(XSDAttributeDeclaration comp, MRGlobalAttribute global) {
                for (Iterator iter1 = mrxmlMessageSetRep.iterator(); iter1.hasNext();) {
                    MRXMLMessageSetRep rep = (MRXMLMessageSetRep) iter1.next();
                    String setName = ((ENamedElement) rep).getName();

                    if (targetPrefix != "") {

                        MRXMLAttributeRep xmlRep = EMFUtil.getMSGModelFactory().createMRXMLAttributeRep();
                        xmlRep.setMessageSetDefaults(rep);
                        xmlRep.setXmlName(targetPrefix + ":" + ((XSDNamedComponent) comp).getName());
                        global.getMRAttributeRep().add(xmlRep);
                        fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME",
                                new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });
                    }
                }
                return super.handleGlobalAttribute(comp, global);
            }

            public Object handleLocalAttribute(XSDAttributeDeclaration comp, MRLocalAttribute local) {
                for (Iterator iter1 = mrxmlMessageSetRep.iterator(); iter1.hasNext();) {
                    MRXMLMessageSetRep rep = (MRXMLMessageSetRep) iter1.next();
                    String setName = ((ENamedElement) rep).getName();
                    // Unlike the other handlers the prefix test is inside the branches, because
                    // attributes of the generated group are named even when there is no target
                    // prefix.
                    MRXMLAttributeRep xmlRep = EMFUtil.getMSGModelFactory().createMRXMLAttributeRep();
                    xmlRep.setMessageSetDefaults(rep);

                    //attributes of the generated AttributeGroup always get an entry with their plain name
                    if (attrGrpDef.equals(comp.getContainer().getContainer())) {
                        // An attribute whose use sits in the generated group keeps its underscore
                        // name, such as "xmlns_tns", for the later colon rewrite.
                        xmlRep.setXmlName(((XSDNamedComponent) comp).getName());
                        local.getMRAttributeRep().add(xmlRep);
                        fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME",
                                new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });
                    } else {
                        // Other local attributes follow the same rule as local elements: explicit
                        // form first, then attributeFormDefault, and both also need a non-empty
                        // prefix.
                        if (((XSDFeature) comp).isSetForm()) {
                            if (XSDForm.QUALIFIED_LITERAL.equals(((XSDFeature) comp).getForm()) && targetPrefix != "") {
                                xmlRep.setXmlName(targetPrefix + ":" + ((XSDNamedComponent) comp).getName());
                                local.getMRAttributeRep().add(xmlRep);
                                fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME",
                                        new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });
                            } else {
                                //No namespace prefix needed for this unqualified attribute.
                            }
                        } else {
                            if (((XSDConcreteComponent) comp).getSchema().isSetAttributeFormDefault() && XSDForm.QUALIFIED_LITERAL.equals(((XSDConcreteComponent) comp).getSchema().getAttributeFormDefault())
                                    && targetPrefix != "") {
                                xmlRep.setXmlName(targetPrefix + ":" + ((XSDNamedComponent) comp).getName());
                                local.getMRAttributeRep().add(xmlRep);
                                fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME",
                                        new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });
                            } else {
                                //No namespace prefix needed for this unqualified
                                // attribute.
                            }
                        }
                    }
                }
                return super.handleLocalAttribute(comp, local);
            }

            public Object handleMessage(MRMessage msg) {
                MRMapperHelper mapper = 
                	new MRMapperHelper(EMFUtil.getMSGModelFactory(), (MRMsgCollection)((EObject)msg).eContainer());
                // The message's declaration is found through a mapper for the message's containing
                // collection, and its local name gives the message XML name.
                MRGlobalElement element = msg.getMessageDefinition();
                XSDElementDeclaration comp = 
                	(XSDElementDeclaration) mapper.getSchemaObject(element, XSDElementDeclaration.class);
                for (Iterator iter1 = mrxmlMessageSetRep.iterator(); iter1.hasNext();) {
                    MRXMLMessageSetRep rep = (MRXMLMessageSetRep) iter1.next();
                    String setName = ((ENamedElement) rep).getName();

                    if (targetPrefix != "") {
                        MRXMLMessageRep xmlRep = EMFUtil.getMSGModelFactory().createMRXMLMessageRep();
                        xmlRep.setMessageSetDefaults(rep);
                        xmlRep.setXmlName(targetPrefix + ":" + ((XSDNamedComponent) comp).getName());
                        msg.getMRMessageRep().add(xmlRep);
                        fReport.addInfo("XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME",
                                new String[] {((XSDNamedComponent) comp).getQName(), xmlRep.getXmlName(), setName });
                    }
                }
                return super.handleMessage(msg);
            }

        });
        // The handlers run during this call, so all representations are added before the method
        // returns.
        walker.walk();
    }

    /**
     * Applies XSD21ImportModifications over the whole target model with the import preferences,
     * and records its changes in the shared report.
     */
    private void performImportModifications(MRMsgCollection targetRoot, Map pMap){    	
    	MXSDDeepModelWalker walker = new MXSDDeepModelWalker(targetRoot);
    	walker.register(new XSD21ImportModifications(targetRoot.getXSDSchema(), pMap, fReport));
    	walker.walk();
    }
}
