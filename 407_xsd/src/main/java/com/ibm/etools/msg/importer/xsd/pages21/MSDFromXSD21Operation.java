/*
 * Builds a message definition file from an XML schema. The schema is loaded if none was supplied
 * and rejected when it has load errors or unsupported features. A message collection is then
 * created for the target file, schema locations are rewritten and import modifications applied. A
 * generated attribute group carrying xsi_schemaLocation and xmlns_ prefix defaults is added and
 * referenced from the complex types of global elements, after which XML wire format
 * representations are created by a model walk. The file is then saved, the message set cache
 * refreshed, and the saved document's target namespace handling adjusted. The prefix map is shared
 * state: commandLineInvokeOperation extends it, and both the attribute group builder and the wire
 * format listener read it.
 */
package com.ibm.etools.msg.importer.xsd.pages21;

import com.ibm.etools.msg.coremodel.MRAttributeRep;
import com.ibm.etools.msg.coremodel.MRBase;
import com.ibm.etools.msg.coremodel.MRGlobalAttribute;
import com.ibm.etools.msg.coremodel.MRGlobalElement;
import com.ibm.etools.msg.coremodel.MRLocalAttribute;
import com.ibm.etools.msg.coremodel.MRLocalElement;
import com.ibm.etools.msg.coremodel.MRMessage;
import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.msg.coremodel.MSGCoreModelFactory;
import com.ibm.etools.msg.coremodel.helpers.MRMsgCollectionAdapter;
import com.ibm.etools.msg.coremodel.modelwalker.AbstractMXSDShallowModelListener;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDDeepModelWalker;
import com.ibm.etools.msg.coremodel.modelwalker.MXSDShallowModelWalker;
import com.ibm.etools.msg.coremodel.resource.mxsd.MXSDAppInfoHelper;
import com.ibm.etools.msg.coremodel.utilities.CoreModelUtilitiesPlugin;
import com.ibm.etools.msg.coremodel.utilities.ICoreModelUtilitiesNLConstants;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.SchemaLoadErrorException;
import com.ibm.etools.msg.coremodel.utilities.exceptions.UnsupportedXSDFeatureException;
import com.ibm.etools.msg.coremodel.utilities.preferences.CoreModelPreferenceHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.MXSDResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.importer.framework.ExternalFileImporter;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.xsd.XSDDefinitionConstants;
import com.ibm.etools.msg.importer.xsd.pages.MSGValidateSchema;
import com.ibm.etools.msg.importer.xsd.pages.MessageCreationOperation;
import com.ibm.etools.msg.importer.xsd.pages.XSDImportOptions;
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
import com.ibm.etools.msg.msgmodel.utils.EMFUtil;
import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;
import com.ibm.etools.msg.validation.diagnostic.DiagnosticFactory;
import com.ibm.etools.msg.validation.diagnostic.EMFObjectDiagnostic;
import com.ibm.etools.msg.validation.diagnostic.MSGDiagnostic;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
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
 * A basic Create MSD operation to create a 2.1 MSD
 * 
 * <p>
 * This class provides a basic implementation of an operation to create a new MSD
 * </p>
 * 
 * 
 */
public class MSDFromXSD21Operation extends MessageCreationOperation
{

    /**
     * Define copyright
     */
    public static final String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 (c)Copyright Example Vendor Corp. 2002, 2012 - All Rights Reserved. US Government Users Restricted Rights - Use,"
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp."; //$NON-NLS-1$

    /**
     * Trace component for this class, used for the fatal message on rejected schemas and the error
     * messages in updateSchemaLocations.
     */
    private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(MSDFromXSD21Operation.class,
            "WBIMessageModel"); //$NON-NLS-1$

    /**
     * The Message Definition file that is to be created
     */
    protected IFile fMSDFile;

    /**
     * The source file from which we will create a new MSD file.
     */
    protected IFile fSourceFile = null;

    /**
     * Folder of the message set that owns the new file. The constructors derive it from the target
     * file, and executeOperation reassigns it from the helper; it is used to name the target file
     * and to look up the message set cache.
     */
    private IFolder msetFolder = null;

    /**
     * Maps prefix to namespace URI. Each key becomes an xmlns_ attribute in the generated group
     * with the namespace as its default, and the map is searched for the target namespace prefix;
     * commandLineInvokeOperation puts entries into the caller's map.
     */
    private Map fPrefixes;

    /**
     * Import preferences, handed to the validator and to the import modifications walk.
     */
    private Map fXSD21Preferences;

    /**
     * Only the third constructor sets this; when non-null it is mapped to the XML Schema instance
     * namespace before execution.
     */
    private String fXSIPrefix;

    /**
     * Created and run in commandLineInvokeOperation; its unsupported diagnostics abort the import.
     */
    private XSD21ImportValidator fValidator = null;

    /**
     * Only the options constructor sets this. It names the target file when there is no source
     * file and lets executeOperation's parameter check pass without one.
     */
    private IPath fXSDSchemaExternalPath;

    /**
     * Null except in the options constructor; when set, executeOperation may copy the external
     * schema into the project after saving.
     */
    private XSDImportOptions fXSDImportOptions;

    /**
     * Constructor.
     * 
     * @param newMSD the msd file to be created
     * @param xsdFile the xsd file that is the source of the MSD
     * @param selectedMessages the selected messages
     * @param prefixes the prefixes to be used
     * @param importPreferences the importOptions
     * @param report import report
     */
    public MSDFromXSD21Operation(IFile newMSD, IFile xsdFile, List selectedMessages, Map prefixes, Map importPreferences,
            IMSGReport report)
    {
        // No schema is passed to the superclass, so the schema is loaded later from fSourceFile.
        super(selectedMessages, null);
        this.fMSDFile = newMSD;
        this.fSourceFile = xsdFile;
        this.fPrefixes = prefixes;
        this.fXSD21Preferences = importPreferences;
        fReport = report;
        // Derived here so that commandLineInvokeOperation can build the target file name before
        // executeOperation reassigns the folder from the helper.
        msetFolder = MSGMessageSetUtils.getMessageSetFolder(newMSD);
        fXSDSchemaExternalPath = null;
        fXSDImportOptions = null;
    }

    public MSDFromXSD21Operation(IFile newMSD, Map importPreferences, IMSGReport report, XSDImportOptions xsdImportOptions)
    {
        // The schema already held by the options goes to the superclass, so the later load steps
        // are skipped while it is non-null.
        super(xsdImportOptions.getCreateMessageForDefinition(), xsdImportOptions.getXSDSchema());
        fMSDFile = newMSD;
        this.fSourceFile = xsdImportOptions.getSourceFile();
        this.fPrefixes = xsdImportOptions.getPrefixes();
        fXSD21Preferences = importPreferences;
        this.fReport = report;
        msetFolder = MSGMessageSetUtils.getMessageSetFolder(newMSD);
        fXSDSchemaExternalPath = xsdImportOptions.getExternalResourcePath();
        this.fXSDImportOptions = xsdImportOptions;
    }

    /**
     * Constructor.
     * 
     * @param newMSD the msd file to be created
     * @param xsdFile the xsd file that is the source of the MSD
     * @param usePrefixesFromXSD
     * @param globalElementName
     * @param messageProjectPrefixes the prefixes to be used
     * @param xsiPrefix a xsi prefix to be added to the prefixes, or null
     * @param importPreferences the importOptions
     * @param report import report
     */
    public MSDFromXSD21Operation(IFile newMSD, IFile xsdFile, boolean usePrefixesFromXSD, String globalElementName,
            Map messageProjectPrefixes, String xsiPrefix, Map importPreferences, IMSGReport report)
    {
        // Uses the superclass constructor that takes a prefix flag and a single global element
        // name instead of a message list.
        super(usePrefixesFromXSD, globalElementName);
        this.fMSDFile = newMSD;
        this.fSourceFile = xsdFile;
        this.fPrefixes = messageProjectPrefixes;
        this.fXSIPrefix = xsiPrefix;
        this.fXSD21Preferences = importPreferences;
        fReport = report;
        msetFolder = MSGMessageSetUtils.getMessageSetFolder(newMSD);
        fXSDSchemaExternalPath = null;
        fXSDImportOptions = null;
    }

    /**
     * Command line entry point: loads the schema if needed, recomputes the target file, validates,
     * completes the prefix map and then runs executeOperation; any failure reaches the caller as a
     * CoreException.
     */
    public void commandLineInvokeOperation(IProgressMonitor pm) throws CoreException
    {
        try
        {
            // Loading happens only when no constructor supplied a schema; with a null schema this
            // needs fSourceFile.
            if (fXSDSchema == null)
                fXSDSchema = MSGResourceSetHelperFactory.getResourceSetHelper(fSourceFile).loadXSDFile(fSourceFile);

            if (fSourceFile != null)
            {
                // The target file given to the constructor is replaced: for example, source
                // orders.xsd becomes orders plus the preferred message collection extension,
                // inside the message set folder.
                fMSDFile = msetFolder.getFile(new Path(fSourceFile.getName()).removeFileExtension().addFileExtension(
                        CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));
            }
            else if (fXSDSchemaExternalPath != null)
            {
                // Without a source file, the name comes from the external path with its extension
                // swapped for the message collection extension.
                fMSDFile = msetFolder.getFile(fXSDSchemaExternalPath.removeFileExtension().addFileExtension(
                        CoreModelPreferenceHelper.getInstance().getMRMsgCollectionExtension()));
            }

            // Load errors abort before any file is written, so the cleanup in executeOperation is
            // not reached.
            List loadErrors = MSGValidateSchema.checkSchemaLoadErrors(fXSDSchema);
            if (!loadErrors.isEmpty())
                throw new SchemaLoadErrorException(loadErrors);

            // Only unsupported-feature diagnostics stop the import; any other diagnostics the
            // validator produces do not.
            fValidator = new XSD21ImportValidator(fXSDSchema, fXSD21Preferences);
            fValidator.validateModel();
            if (!fValidator.getUnsupportedDiagnostics().isEmpty())
            {
                tc.fatal("importXSDFile, Document cannot be imported because it contains features that are rejected.", //$NON-NLS-1$
                        new Object[]
                        { fXSDSchema });
                throw new UnsupportedXSDFeatureException(fValidator.getUnsupportedDiagnostics());
            }

            // Maps the given prefix to the XML Schema instance namespace, so the generated group
            // gets an xmlns_ attribute for it.
            if (fXSIPrefix != null)
                fPrefixes.put(fXSIPrefix, "http://www.w3.org/2001/XMLSchema-instance"); //$NON-NLS-1$

            // add the prefixes declared in the schema whose namespaces are not yet mapped
            Map schemaPrefixes = XSDDOMHelper.getPrefixesToNamespacesMap(fXSDSchema.getDocument());
            // Adds schema prefixes whose namespace is not yet a value in the map and is not the
            // XML Schema namespace. For example, if the schema declares tns for urn:a and xsd for
            // XML Schema, and the map already has p for urn:a, nothing is added. Because put
            // replaces, a schema prefix whose key is already used for another namespace overwrites
            // that entry.
            for (Iterator it = schemaPrefixes.keySet().iterator(); it.hasNext();)
            {
                String prefix = (String) it.next();
                if (!fPrefixes.values().contains(schemaPrefixes.get(prefix))
                        && !schemaPrefixes.get(prefix).equals("http://www.w3.org/2001/XMLSchema")) //$NON-NLS-1$
                {
                    fPrefixes.put(prefix, schemaPrefixes.get(prefix));
                }
            }

            // The prefix map must be complete before this call, since the attribute group and the
            // wire format names are built from it.
            executeOperation(pm);
        }
        catch (Exception e)
        {
            // CoreExceptions pass through unchanged; every other exception is wrapped so the
            // method only throws CoreException.
            if (e instanceof CoreException)
                throw (CoreException) e;
            throw new MSGModelCoreException(e);
        }
    }

    /**
     * Formats the message with NLS.bind and builds an EMFObjectDiagnostic for the object with the
     * fixed code 2 and the object's line number from DiagnosticFactory.
     */
    protected MSGDiagnostic createDiagnostic(EObject object, String message, Object[] args)
    {
        String text = NLS.bind(message, args);
        return new EMFObjectDiagnostic(object, text, 2, DiagnosticFactory.getLineNumber(object));
    }

    /**
     * Creates, fills and saves the message definition. The steps run in a fixed order because
     * later steps read what earlier ones add to the schema and to the model. On failure the partly
     * written file is deleted.
     */
    protected void executeOperation(IProgressMonitor pm) throws CoreException
    {

        MRMsgCollection msgDefinition = null;

        MSGCoreModelFactory coreModelFactory = EMFUtil.getMSGCoreModelFactory();

        try
        {

            // A missing target, or having neither a source file nor an external path, posts an
            // error and returns normally, so the caller gets no exception.
            if (fMSDFile == null || (fSourceFile == null && fXSDSchemaExternalPath == null))
            {
                String errorTitle = NLS.bind(ICoreModelUtilitiesNLConstants._INCORRECT_PARAMS_ERROR_TITLE, null);
                Object[] message =
                {
                        this.getClass().toString() + "execute()" }; //$NON-NLS-1$
                CoreModelUtilitiesPlugin.getPlugin().postError(114, errorTitle, null, message, null);
                return;
            }

            // Ten units in total; the worked calls below account for nine of them.
            pm.beginTask("", 10); //$NON-NLS-1$
            pm.setTaskName(NLS.bind(IGenMsgDefinitionConstants._UI_GENERATE_MSG_DEF_PROGRESS, (Object[]) null));
            pm.subTask(this.fMSDFile.getFullPath().toString());

            MSGMessageSetHelper msdHelper = new MSGMessageSetHelper(fMSDFile);
            // The folder is taken from the helper here, replacing the value set in the
            // constructor.
            msetFolder = msdHelper.getMessageSetFolder();

            // Covers the constructors that pass no schema when this method is called directly
            // rather than through commandLineInvokeOperation.
            if (fXSDSchema == null)
                fXSDSchema = msdHelper.getResourceSetHelper().loadXSDFile(fSourceFile);

            pm.worked(1);
            // Create the MRMsgCollection
            if (fMSDFile.getFileExtension().equals("mxsd")) //$NON-NLS-1$
                msgDefinition = ((MXSDResourceSetHelper) msdHelper.getResourceSetHelper()).createMRMsgCollectionFromXSDSchema(
                        fXSDSchema, fMSDFile);
            else
                msgDefinition = msdHelper.getResourceSetHelper().createMRMsgCollection(fMSDFile);

            // From here on, fXSDSchema is the schema owned by the new collection, and every later
            // step edits that schema, not the loaded source.
            fXSDSchema = msgDefinition.getXSDSchema();
            pm.worked(1);
            // Strips existing app info from the collection's schema before message definitions are
            // created.
            MXSDAppInfoHelper.removeAppInfo(msgDefinition.getXSDSchema(), null);
            createMessageDefinitionsForSelectedGlobalElementsAndTypes(coreModelFactory, msgDefinition, this.fXSDSchema);
            pm.worked(1);
            // Runs after definition creation so the include and import entries of the collection's
            // schema are rewritten.
            updateSchemaLocations(msdHelper, this.fXSDSchema);

            pm.worked(1);

            // Deep model walk applying XSD21ImportModifications with the import preferences.
            performImportModifications(msgDefinition, this.fXSD21Preferences);

            pm.worked(1);

            String msdName = null;

            String targetNameSpace = fXSDSchema.getTargetNamespace();

            if (targetNameSpace != null)
            {
                // For example, target namespace urn:a and file orders.mxsd give "urn:a
                // orders.mxsd", the namespace-and-location pair used as the xsi_schemaLocation
                // default.
                msdName = targetNameSpace + " " + this.fMSDFile.getName(); //$NON-NLS-1$
            }
            else
            {
                msdName = this.fMSDFile.getName();
            }

            String attrGroupName = null;

            // Computed from the cached message set before this file's group exists, so the name
            // avoids the groups already in the set.
            attrGroupName = findUniqueAttrGroupName(msetFolder);

            // The group must exist before the references and the wire format walk, because the
            // listener recognises group attributes by their container.
            XSDAttributeGroupDefinition xsdAttributeGroup = createUniqueAttributeGroup(msgDefinition, this.fPrefixes,
                    attrGroupName, msdName);

            // Only complex types of global elements receive the reference; the group attributes
            // exist there only after this call.
            createAttributeGroupRefs(msgDefinition, xsdAttributeGroup);

            pm.worked(2);

            // Setup the XML wire format
            populateXMLWireFormat(msgDefinition, msdHelper, xsdAttributeGroup);
            // Restore ':' in the XML names of the attribute group attributes
            fixXMLwireFormatNamesForAttributeGroup(xsdAttributeGroup, msdHelper, msgDefinition);

            pm.worked(1);

            // After saving, the cache is refreshed so that later lookups in the message set,
            // including findUniqueAttrGroupName in a later import, see this definition.
            msdHelper.getResourceSetHelper().saveEMFFile(pm, msgDefinition, fMSDFile, 1);
            // Reload the cached MessageSet
            MessageSetCache cache = (MessageSetCache) MessageSetCacheManager.getInstance().getMessageSetCache(msetFolder);
            cache.refreshCache(msdHelper.getMessageSet(), msgDefinition);

            // Runs only when options were given and ask both to import the resource and to use the
            // external resource.
            if (fXSDImportOptions != null && fXSDImportOptions.isToImportResource() && fXSDImportOptions.isToUseExternalResource())
            {
                Map externalFilePaths = new HashMap();
                // Builds project/importFiles/ followed by the external path marked as UNC; the map
                // pairs the external path with this workspace path for the importer.
                IPath path = new Path(fXSDImportOptions.getMsdFile().segment(0));
                path = (IPath) path.append("importFiles"); //$NON-NLS-1$
                path = path.append(fXSDImportOptions.getExternalResourcePath().makeUNC(true));

                externalFilePaths.put(fXSDImportOptions.getExternalResourcePath(), path);
                ExternalFileImporter.importExternalXSDFiles(externalFilePaths);
            }

            // Adjust the target namespace handling in the saved schema document
            Document doc = XSDDOMHelper.loadXSD(fMSDFile);
            XSDRefactoringUtils.changeTargetNS_Target2NoTarget_NONSsupport(doc, this.fReport);

            XSDDOMHelper.saveXSD(fMSDFile, doc);
            pm.worked(1);
        }
        catch (Exception e)
        {
            // If anything went wrong, we want make sure we delete the
            // message set definition file
            if (this.fMSDFile.exists())
            {
                // Deletes without force so no partial definition is left behind; this runs for
                // every exception type before the error is reported.
                this.fMSDFile.delete(false, pm);
            }
            // Other exceptions are posted as an error naming the file, and the method returns
            // normally; CoreExceptions are rethrown to the caller.
            if (!(e instanceof CoreException))
            {
                String problemTitle = NLS.bind(ICoreModelUtilitiesNLConstants._CREATE_NEW_MSG_DEF_ERROR_TITLE, (Object[]) null);
                Object[] message =
                {
                        this.fMSDFile.getFullPath().toOSString() };
                MSGUtilitiesPlugin.getPlugin().postError(116, problemTitle, null, message, e);
                return;
            }
            else
            {
                throw (CoreException) e;
            }
        }

        finally
        {
            // Ends the progress task on every path, including the early return and rethrown
            // exceptions.
            pm.done();
        }
    }

    /**
     * Rewrites include and import locations so they point at mxsd files. Nothing is changed unless
     * the target file is mxsd. A failure on one entry is reported and traced, and the loop moves
     * on to the next entry.
     */
    private void updateSchemaLocations(MSGMessageSetHelper msdHelper, XSDSchema refSchema)
    {
        List includeList = XSDHelper.getSchemaHelper().getIncludes(refSchema);
        List importList = XSDHelper.getSchemaHelper().getImports(refSchema);

        for (Iterator iterator = includeList.iterator(); iterator.hasNext();)
        {
            XSDInclude xsdInclude = (XSDInclude) iterator.next();
            String schemaLocation = xsdInclude.getSchemaLocation();
            try
            {
                IPath schemaPath = new Path(schemaLocation);

                if (this.fMSDFile.getFileExtension().equals("mxsd")) //$NON-NLS-1$
                {
                    // Keeps only the file name with an mxsd extension; for example,
                    // ../common/types.xsd becomes types.mxsd.
                    xsdInclude.setSchemaLocation(schemaPath.removeFileExtension()
                            .addFileExtension("mxsd").lastSegment()); //$NON-NLS-1$
                    fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_INCLUDE, new String[]
                        {
                                xsdInclude.getSchemaLocation() });
                }
            }
            catch (Exception exc)
            {
                fReport.addException("MSDFromXSD21Operation::updateSchemaLocations", exc); //$NON-NLS-1$
                tc.error("MSDFromXSD21Operation, updateSchemaLocations, " + //$NON-NLS-1$
                        "Unable to update schema location in the included schema : " + schemaLocation); //$NON-NLS-1$
            }
        }

        for (Iterator iterator = importList.iterator(); iterator.hasNext();)
        {
            XSDImport xsdImport = (XSDImport) iterator.next();
            String schemaLocation = xsdImport.getSchemaLocation();
            try
            {
                // Looks up the location for the imported namespace relative to this schema's
                // target namespace in the message set folder; this runs even for non-mxsd targets,
                // so its exceptions are caught there too.
                String importschemaLocation = MSGURIToPackageGeneratorHelper.getSchemaLocation(msdHelper.getMessageSetFolder(),
                        refSchema.getTargetNamespace(), xsdImport.getNamespace());

                IPath schemaPath = new Path(schemaLocation);
                if (this.fMSDFile.getFileExtension().equals("mxsd")) //$NON-NLS-1$
                {
                    // Appends the imported file name with an mxsd extension to that location; for
                    // example, a location a/b and types.xsd give a/b/types.mxsd.
                    xsdImport.setSchemaLocation(new Path(importschemaLocation).append(
                            schemaPath.removeFileExtension().addFileExtension("mxsd") //$NON-NLS-1$
                                    .lastSegment()).toString());

                    fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_MODIFIED_IMPORT, new String[]
                        {
                                xsdImport.getSchemaLocation() });
                }
            }
            catch (Exception exc)
            {
                fReport.addException("MSDFromXSD21Operation::updateSchemaLocations", exc); //$NON-NLS-1$
                tc.error("MSDFromXSD21Operation, updateSchemaLocations, " + //$NON-NLS-1$
                        "Unable to update schema location in the imported schema : " + schemaLocation); //$NON-NLS-1$
            }

        }

    }

    /**
     * Linear search over the schema's global elements by local name; returns the first match, or
     * null if none matches.
     */
    public XSDElementDeclaration getGlobalElement(XSDSchema xsdSchema, String elementName)
    {
        for (Iterator iterator = XSDHelper.getSchemaHelper().getGlobalElements(xsdSchema).iterator(); iterator.hasNext();)
        {
            XSDElementDeclaration elementDecl = (XSDElementDeclaration) iterator.next();
            if (elementDecl.getName().equals(elementName))
                return elementDecl;
        }
        return null;
    }

    /**
     * Loads the file through the given helper and delegates; loading exceptions propagate to the
     * caller.
     */
    public static String getTargetNameSpaceURI(IFile sourceFile, ResourceSetHelper resHelper) throws Exception
    {
        XSDSchema refXSD = resHelper.loadXSDFile(sourceFile);
        return getTargetNameSpaceURI(refXSD);
    }

    public static String getTargetNameSpaceURI(XSDSchema xsdSchema)
    {
        // Returns null for a null schema as well as for a schema without a target namespace.
        return xsdSchema == null ? null : xsdSchema.getTargetNamespace();
    }

    /**
     * Adds an XML representation for each XML message set format to messages, elements and
     * attributes during a shallow model walk. Names are qualified with the prefix mapped to the
     * target namespace, except for attributes of the generated group, which keep their plain
     * names.
     */
    private void populateXMLWireFormat(MRMsgCollection msgDefinition, MSGMessageSetHelper msdHelper,
            XSDAttributeGroupDefinition xsdAttributeGroup)
    {
        // find the prefix mapped to the target namespace
        String targetNS = msgDefinition.getXSDSchema().getTargetNamespace();
        String prefixForTargetNS = ""; //$NON-NLS-1$
        // If several prefixes map to the target namespace, the last one met in iteration order is
        // used; if none does, the prefix stays empty.
        for (Iterator it = fPrefixes.keySet().iterator(); it.hasNext();)
        {
            String prefix = (String) it.next();
            String namespace = (String) fPrefixes.get(prefix);
            if (namespace.equals(targetNS))
            {
                prefixForTargetNS = prefix;
            }
        }
        final String targetNamespacePrefix = prefixForTargetNS;

        List<MRXMLMessageSetRep> msetFormats = msdHelper.getMRXMLMessageSetRep();
        // Without XML message set formats no walk runs and no representation is created.
        if (msetFormats.isEmpty()) // not using XML formats
            return;

        MXSDShallowModelWalker walker = new MXSDShallowModelWalker(msgDefinition);
        AbstractMXSDShallowModelListener listener = new AbstractMXSDShallowModelListener(msgDefinition)
        {

            // For each format, a global element named Order with prefix tns gets the XML name
            // tns:Order, and the change is recorded in the report.
            public Object handleGlobalElement(XSDElementDeclaration xsdElem, MRGlobalElement mrElem)
            {

                for (MRXMLMessageSetRep format : msetFormats)
                {
                    String formatName = format.getName();
                    if (targetNamespacePrefix != "") // do nothing for no target namespace
                    {
                        MRXMLElementRep elementRep = EMFUtil.getMSGModelFactory().createMRXMLElementRep();
                        elementRep.setMessageSetDefaults(format);
                        elementRep.setXmlName(targetNamespacePrefix + ":" + xsdElem.getName()); //$NON-NLS-1$
                        mrElem.getMRElementRep().add(elementRep);
                        fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME, new String[]
                            {
                                    xsdElem.getQName(), elementRep.getXmlName(), formatName });
                    }
                }
                return super.handleGlobalElement(xsdElem, mrElem);
            }

            // Local elements are given a representation only when qualified. An explicit form
            // decides first; without one, the schema's elementFormDefault must be set to
            // qualified. Unqualified or unset forms add nothing.
            public Object handleLocalElement(XSDElementDeclaration xsdElem, MRLocalElement mrElem)
            {

                for (MRXMLMessageSetRep format : msetFormats)
                {
                    String formatName = format.getName();
                    if (targetNamespacePrefix != "") // do nothing for no target namespace
                    {
                        MRXMLElementRep elementRep = EMFUtil.getMSGModelFactory().createMRXMLElementRep();
                        elementRep.setMessageSetDefaults(format);

                        if (xsdElem.isSetForm())
                        {
                            if (XSDForm.QUALIFIED_LITERAL.equals(xsdElem.getForm()))
                            {
                                elementRep.setXmlName(targetNamespacePrefix + ":" + xsdElem.getName()); //$NON-NLS-1$
                                mrElem.getMRElementRep().add(elementRep);
                                fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME, new String[]
                                    {
                                            xsdElem.getQName(), elementRep.getXmlName(), formatName });
                            }
                        }
                        else
                        {

                            if (xsdElem.getSchema().isSetElementFormDefault())
                            {
                                if (XSDForm.QUALIFIED_LITERAL.equals(xsdElem.getSchema().getElementFormDefault()))
                                {
                                    elementRep.setXmlName(targetNamespacePrefix + ":" + xsdElem.getName()); //$NON-NLS-1$
                                    mrElem.getMRElementRep().add(elementRep);
                                    fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ELEMENT_XML_NAME, new String[]
                                        {
                                                xsdElem.getQName(), elementRep.getXmlName(), formatName });
                                }
                            }

                        }

                    }
                }
                return super.handleLocalElement(xsdElem, mrElem);
            }

            // Global attributes are always prefixed, like global elements, when a target namespace
            // prefix exists.
            public Object handleGlobalAttribute(XSDAttributeDeclaration xsdAttr, MRGlobalAttribute mrAttr)
            {
                for (MRXMLMessageSetRep format : msetFormats)
                {
                    String formatName = format.getName();
                    if (targetNamespacePrefix != "") // do nothing for no target namespace
                    {
                        MRXMLAttributeRep attrRep = EMFUtil.getMSGModelFactory().createMRXMLAttributeRep();
                        attrRep.setMessageSetDefaults(format);
                        attrRep.setXmlName(targetNamespacePrefix + ":" + xsdAttr.getName()); //$NON-NLS-1$
                        mrAttr.getMRAttributeRep().add(attrRep);
                        fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME, new String[]
                            {
                                    xsdAttr.getQName(), attrRep.getXmlName(), formatName });
                    }
                }
                return super.handleGlobalAttribute(xsdAttr, mrAttr);
            }

            // Attributes directly inside the generated group (declaration, then attribute use,
            // then group) get their plain name even without a prefix. Other local attributes need
            // a qualified form, explicit or from attributeFormDefault, and a non-empty prefix.
            public Object handleLocalAttribute(XSDAttributeDeclaration xsdAttr, MRLocalAttribute mrAttr)
            {
                for (MRXMLMessageSetRep format : msetFormats)
                {
                    String formatName = format.getName();
                    // attributes of the namespace attribute group are handled even without a target namespace prefix
                    {
                        MRXMLAttributeRep attrRep = EMFUtil.getMSGModelFactory().createMRXMLAttributeRep();
                        attrRep.setMessageSetDefaults(format);

                        // attributes inside the namespace attribute group keep their plain name
                        if (xsdAttributeGroup.equals(xsdAttr.getContainer().getContainer()))
                        {
                            attrRep.setXmlName(xsdAttr.getName());
                            mrAttr.getMRAttributeRep().add(attrRep);
                            fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME, new String[]
                                {
                                        xsdAttr.getQName(), attrRep.getXmlName(), formatName });
                        }
                        else
                        {

                            if (xsdAttr.isSetForm())
                            {
                                if (XSDForm.QUALIFIED_LITERAL.equals(xsdAttr.getForm()))
                                {
                                    if (targetNamespacePrefix != "")
                                    {
                                        attrRep.setXmlName(targetNamespacePrefix + ":" + xsdAttr.getName()); //$NON-NLS-1$
                                        mrAttr.getMRAttributeRep().add(attrRep);
                                        fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME,
                                                new String[]
                                                    {
                                                            xsdAttr.getQName(), attrRep.getXmlName(), formatName });
                                    }
                                }
                            }
                            else
                            {

                                if (xsdAttr.getSchema().isSetAttributeFormDefault())
                                {
                                    if (XSDForm.QUALIFIED_LITERAL.equals(xsdAttr.getSchema().getAttributeFormDefault()))
                                    {
                                        if (targetNamespacePrefix != "")
                                        {
                                            attrRep.setXmlName(targetNamespacePrefix + ":" + xsdAttr.getName()); //$NON-NLS-1$
                                            mrAttr.getMRAttributeRep().add(attrRep);
                                            fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_ATTRIBUTE_XML_NAME,
                                                    new String[]
                                                        {
                                                                xsdAttr.getQName(), attrRep.getXmlName(), formatName });
                                        }

                                    }
                                }
                            }
                        }

                    }
                }
                return super.handleLocalAttribute(xsdAttr, mrAttr);
            }

            // The message name comes from the element declaration that is the message definition's
            // schema object, so that object is expected to be an element declaration.
            public Object handleMessage(MRMessage mrMessage)
            {
                XSDElementDeclaration messageElem = (XSDElementDeclaration) mrMessage.getMessageDefinition().getSchemaObject();

                for (MRXMLMessageSetRep format : msetFormats)
                {
                    String formatName = format.getName();
                    if (targetNamespacePrefix != "") // do nothing for no target namespace
                    {
                        MRXMLMessageRep messageRep = EMFUtil.getMSGModelFactory().createMRXMLMessageRep();
                        messageRep.setMessageSetDefaults(format);
                        messageRep.setXmlName(targetNamespacePrefix + ":" + messageElem.getName()); //$NON-NLS-1$
                        mrMessage.getMRMessageRep().add(messageRep);
                        fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_SET_MESSAGE_XML_NAME, new String[]
                            {
                                    messageElem.getQName(), messageRep.getXmlName(), formatName });
                    }
                }
                return super.handleMessage(mrMessage);
            }
        };
        // The listener must be registered before walk, since the walk reports model objects only
        // to registered listeners.
        walker.register(listener);
        walker.walk();
    }

    /**
     * Adds a new attribute group named name to the schema. Its first attribute is
     * xsi_schemaLocation with default mxsdName, followed by one xmlns_<prefix> attribute per map
     * entry whose default is the namespace; for example, tns mapped to urn:a gives xmlns_tns
     * defaulting to urn:a. Underscores stand in for colons, which are not allowed in declared
     * attribute names.
     */
    private XSDAttributeGroupDefinition createUniqueAttributeGroup(MRMsgCollection msgDefinition, Map prefixes, String name,
            String mxsdName)
    {
        XSDSchema xsdSchema = msgDefinition.getXSDSchema();
        XSDAttributeGroupDefinition xsdAttrGroup = EMFUtil.getXSDFactory().createXSDAttributeGroupDefinition();
        xsdAttrGroup.setName(name);
        xsdSchema.getContents().add(xsdAttrGroup);
        this.fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUP, new String[]
        { xsdAttrGroup.getName() });

        // xsi:schemaLocation
        XSDAttributeDeclaration attrDec = EMFUtil.getXSDFactory().createXSDAttributeDeclaration();
        attrDec.setName("xsi_schemaLocation"); //$NON-NLS-1$
        attrDec.setTypeDefinition(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "string")); //$NON-NLS-1$
        // A default constraint makes the lexical value the attribute's default, so instances carry
        // the value without stating it.
        attrDec.setConstraint(XSDConstraint.DEFAULT_LITERAL);
        attrDec.setLexicalValue(mxsdName);
        XSDAttributeUse attrUse = EMFUtil.getXSDFactory().createXSDAttributeUse();
        attrUse.setContent(attrDec);
        xsdAttrGroup.getContents().add(attrUse);
        this.fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR, new String[]
        { attrDec.getName(), attrDec.getLexicalValue() });

        // Handle the prefixes
        for (Iterator it = prefixes.keySet().iterator(); it.hasNext();)
        {
            String prefix = (String) it.next();
            attrDec = EMFUtil.getXSDFactory().createXSDAttributeDeclaration();
            attrDec.setName("xmlns_" + prefix); //$NON-NLS-1$
            attrDec.setTypeDefinition(XSDHelper.getSimpleTypeDefinitionHelper().getBuiltInSimpleType(xsdSchema, "string")); //$NON-NLS-1$
            attrDec.setConstraint(XSDConstraint.DEFAULT_LITERAL);
            attrDec.setLexicalValue((String) prefixes.get(prefix));
            attrUse = EMFUtil.getXSDFactory().createXSDAttributeUse();
            attrUse.setContent(attrDec);
            xsdAttrGroup.getContents().add(attrUse);
            this.fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTR, new String[]
            { attrDec.getName(), attrDec.getLexicalValue() });
        }

        return xsdAttrGroup;
    }

    /**
     * For each global element declaration, find the type of the element declaration - if its a complex type, add the attribute
     * group to its attributes
     * 
     * @param msgDefinition
     * @param xsdAttrGroup
     */
    private void createAttributeGroupRefs(MRMsgCollection msgDefinition, XSDAttributeGroupDefinition xsdAttrGroup)
    {

        EList elements = msgDefinition.getXSDSchema().getElementDeclarations();
        // Records the types already handled, so a complex type shared by several global elements
        // receives only one group reference.
        Set types = new HashSet();
        XSDElementDeclaration element;
        for (Iterator it = elements.iterator(); it.hasNext();)
        {
            element = (XSDElementDeclaration) it.next();
            if (element.isGlobal())
            {
                // Simple types cannot hold attributes and are skipped; only complex types are
                // given the reference.
                XSDTypeDefinition type = element.getType();
                if (types.contains(type))
                    continue;
                if (type instanceof XSDComplexTypeDefinition)
                {
                    XSDAttributeGroupDefinition xsdAttrGroupRef = EMFUtil.getXSDFactory().createXSDAttributeGroupDefinition();
                    xsdAttrGroupRef.setName(xsdAttrGroup.getName());
                    // The reference is resolved to the generated group, so the type takes on all
                    // of the group's attributes.
                    xsdAttrGroupRef.setResolvedAttributeGroupDefinition(xsdAttrGroup);
                    ((XSDComplexTypeDefinition) type).getAttributeContents().add(xsdAttrGroupRef);
                    types.add(type);
                    this.fReport.addInfo(XSDDefinitionConstants.XMLSCHEMA_IMPORT_REPORT_CREATE_ATTRGROUPREF, new String[]
                    { xsdAttrGroupRef.getName() });
                }
            }
        }
    }

    /**
     * Picks a group name not yet used in the message set by adding a number to a fixed base name.
     * An exact match of the base raises the counter by one, and a numeric suffix n raises it to at
     * least n+1; non-numeric suffixes are ignored. For example, with base1 alone the counter
     * becomes 2 and the result is the base followed by 2. With no matches the base itself is
     * returned.
     */
    private String findUniqueAttrGroupName(IFolder msdFolder)
    {
        List attrGroups = MessageSetCacheManager.getInstance().getMessageSetCache(msdFolder)
                .getGlobalAttributeGroupDefinitions("*"); //$NON-NLS-1$

        String candidateName = "ComIbmMrmNamespaceInfo"; //$NON-NLS-1$
        String baseName = candidateName;

        int newAttrSuffix = 0;
        for (Iterator it = attrGroups.iterator(); it.hasNext();)
        {
            AttributeGroupDefinitionCache attrGroup = (AttributeGroupDefinitionCache) it.next();
            String attrGroupName = attrGroup.getName();
            if (attrGroupName.equals(candidateName))
                newAttrSuffix++;
            else if (attrGroupName.startsWith(candidateName))
            {
                String suffix = attrGroupName.substring(baseName.length());
                try
                {
                    int countFromSuffix = Integer.parseInt(suffix);
                    if (countFromSuffix >= newAttrSuffix)
                        newAttrSuffix = countFromSuffix + 1;
                }
                catch (NumberFormatException excp)
                {
                    // that's fine
                }
            }
        }
        String returnName = null;
        if (newAttrSuffix == 0)
            returnName = baseName;
        else
        {
            candidateName += newAttrSuffix;
            returnName = candidateName;
        }

        return returnName;
    }

    /**
     * Finds the model object mapped to each attribute of the group. For its XML representations,
     * every '_' in the XML name is replaced by ':', so xsi_schemaLocation becomes
     * xsi:schemaLocation and xmlns_tns becomes xmlns:tns. Only attributes mapped to local
     * attributes are changed.
     */
    private void fixXMLwireFormatNamesForAttributeGroup(XSDAttributeGroupDefinition xsdAttrGroup, MSGMessageSetHelper msdHelper,
            MRMsgCollection msgDefinition)
    {
        // the attribute group attribute names use '_' in place of ':';
        // restore ':' in the XML names of their XML wire formats
        for (Iterator it = xsdAttrGroup.getAttributeUses().iterator(); it.hasNext();)
        {
            XSDAttributeUse use = (XSDAttributeUse) it.next();
            XSDAttributeDeclaration attr = use.getContent();
            MRBase obj = MRMsgCollectionAdapter.getMRMsgCollectionAdapter(msgDefinition.getXSDSchema()).getMRMapperHelper()
                    .getMRObject(attr);
            if (obj instanceof MRLocalAttribute)
            {
                for (Iterator it2 = ((MRLocalAttribute) obj).getMRAttributeRep().iterator(); it2.hasNext();)
                {
                    MRAttributeRep rep = (MRAttributeRep) it2.next();
                    if (rep instanceof MRXMLAttributeRep)
                    {
                        MRXMLAttributeRep mrXMLattr = (MRXMLAttributeRep) rep;
                        mrXMLattr.setXmlName(mrXMLattr.getXmlName().replace('_', ':'));
                    }
                }
            }
        }
    }

    /**
     * Runs the import modifications as a deep walk over the whole definition; the preferences
     * argument is the same map held in the field.
     */
    private void performImportModifications(MRMsgCollection msDefinition, Map fXSD21Preferences)
    {

        MXSDDeepModelWalker modelWalker = new MXSDDeepModelWalker(msDefinition);
        modelWalker.register(new XSD21ImportModifications(msDefinition.getXSDSchema(), fXSD21Preferences, this.fReport));
        modelWalker.walk();
    }

}
