package com.ibm.etools.msg.dictionary;

import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.mft.util.PathHelper;
import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.resource.MSGResourceSetHelperFactory;
import com.ibm.etools.msg.coremodel.utilities.resource.ResourceSetHelper;
import com.ibm.etools.msg.coremodel.utilities.xsdhelpers.XSDHelper;
import com.ibm.etools.msg.dictionary.util.DictionaryHelper;
import com.ibm.etools.msg.dictionary.util.KeywordsFile;
import com.ibm.etools.msg.generator.xsd.XGenSchemaOperation;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.impl.XSDImportImpl;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.xml.sax.SAXException;

public class XSDZipGenerator {

    public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corp 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /** Name of the temporary folder where the generated schemas and external schema references are saved so they can be wrapped up with the final zip archive */
    protected static final String SCHEMA_DIR = ".GeneratedSchemas"; //$NON-NLS-1$

    /** Name of the temporary folder where the modified WSDL files are saved so they can be wrapped up with the final zip archive */
    private static final String WSDL_DIR = ".ModifiedWSDLs"; //$NON-NLS-1$

    /** Name of the temporary folder where Keywords files will be created so they can be wrapped up with the final zip archive */
    private static final String KEYWORDS_DIR = ".KeywordsFile"; //$NON-NLS-1$

    /** convenience token for temporary resource names */
    private static final String TMP_SUFFIX = "_tmp_"; //$NON-NLS-1$

    private static final String EMPTY_STRING = ""; //$NON-NLS-1$
    private static final char SEP_CHAR = '/';

    private static final String PLATFORM_PLUGIN_PREFFIX = "platform:/plugin"; //$NON-NLS-1$
    private static final String FILE_PREFFIX = "file:"; //$NON-NLS-1$
    private static final String PLATFORM_RESOURCE_PREFFIX = "platform:/resource/"; //$NON-NLS-1$
    private static final String HTTP_PREFFIX = "http:"; //$NON-NLS-1$

    /** Message Set */
    private MRMessageSet _msgSet;
    /** Message Set Helper */
    private MSGMessageSetHelper _helper;

    /** The report */
    protected XSDZipReport _report;
    /** Used to indicate if user requests cancelation */
    protected IProgressMonitor _monitor;

    /**
     * Temporary project where the zip files will be generated. If the current message set is not in the workspace, this project will
     * be deleted
     */
    protected IProject _project;

    /** flag indicating if project was created for this. If true, will be used to check if it is has to be deleted later */
    private boolean _newProjectCreated = false;

    /**
     * Constructor
     *
     * @param project
     *        Temporary project where the zip files will be generated
     * @param monitor
     *        Used to indicate if user requests for cancellation
     * @param report
     *        The reporter
     */
    protected XSDZipGenerator(IProject project, IProgressMonitor monitor, XSDZipReport report) {
        _project = project;
        _monitor = monitor;
        _report = report;
    }

    /**
     * Constructor
     *
     * @param project
     *        Temporary project where the zip files will be generated
     * @param msgSet
     *        Message Set
     * @param monitor
     *        Used to indicate if user requests for cancellation
     * @param report
     *        The reporter
     * @throws DictionaryException
     * @throws CoreException
     */
    public XSDZipGenerator(IProject project, MRMessageSet msgSet, IProgressMonitor monitor, XSDZipReport report)
            throws DictionaryException, CoreException {
        _msgSet = msgSet;
        _helper = new MSGMessageSetHelper(_msgSet);
        _report = report;
        _monitor = monitor;

        // If the project is not located under the workspace, work in a temporary project instead.
        if (!isLocatedOnWorkspace(project)) {
            // Creates new temporary project which will be deleted after the archives are generated.
            String projectName = project.getName() + TMP_SUFFIX + Calendar.getInstance().getTimeInMillis();
            _project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
            if (!_project.exists()) {
                _project.create(_monitor);
                if (!_project.isOpen()) {
                    _project.open(_monitor);
                }
            }
            // The flag is set even if a project with that name already existed. In that case
            // cleanUpTempProject will delete that existing project too.
            _newProjectCreated = true;
        }
        else {
            _project = project;
        }
    }

    /**
     * Check if the project is located under the current workspace
     *
     * @param project
     *        Addressed project
     * @return True if the project is located under the current workspace, false otherwise.
     */
    private boolean isLocatedOnWorkspace(IProject project) {
        // The project counts as inside the workspace only when every segment of the workspace root
        // location is a prefix of the project location.
        int ret = project.getLocation().matchingFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation());
        if (ret == ResourcesPlugin.getWorkspace().getRoot().getLocation().segmentCount()) {
            return true;
        }
        return false;
    }

    /**
     * Extract schemas and write it into the given stream
     *
     * @param zipOutputStream
     * @throws DictionaryException
     * @throws IOException
     * @throws InterruptedException
     * @throws CoreException
     * @throws InvocationTargetException
     * @throws Exception
     */
    public void extractSchema(ZipOutputStream zipOutputStream) throws DictionaryException, IOException, InterruptedException, CoreException,
            InvocationTargetException, Exception {
        List lMXSD = _helper.getMessageSetMXSDFiles();

        // Nothing to do when there are no MXSD files.
        if (lMXSD.size() == 0) {
            return;
        }

        IFolder tmpSchemas = _project.getFolder(SCHEMA_DIR);
        try {

            new CreateGeneratedSchemasFolder(CreateGeneratedSchemasFolder.class.getName(), _project, SCHEMA_DIR).run(_monitor);

            // Generate XML schema for all Message Dictionary files into the temporary schemas folder.
            XGenSchemaOperation operation = new XGenSchemaOperation(_helper.getMessageSetFolder(), lMXSD, EMPTY_STRING, true, tmpSchemas, _report);
            // Schemas are generated and saved before the external references are fixed, because
            // fixExternalReferences walks the files saved into tmpSchemas.
            operation.generateSchemaStrict(_monitor);
            operation.saveGeneratedFiles(_monitor);

            // fix external references to point to the temporary schemas folder
            fixExternalReferences(tmpSchemas);

            // length of the path prefix stripped from the zip entry names
            int len = tmpSchemas.getLocation().toOSString().indexOf(SCHEMA_DIR) + SCHEMA_DIR.length() + File.separator.length();

            IResource[] resources = tmpSchemas.members();
            for (int i = 0; i < resources.length; i++) {
                File f = new File(tmpSchemas.getLocation().toString(), resources[i].getName());
                if (f.isFile() || f.isDirectory()) {
                    zipFiles(f, len, zipOutputStream);
                }
            }
        }
        finally {
            // The temporary folder is removed even when generation or zipping fails, so a later
            // run starts without leftovers.
            new DeleteGeneratedSchemasFolder(DeleteGeneratedSchemasFolder.class.getName(), tmpSchemas).run(_monitor);
        }
    }

    /**
     * Zip all generated WSDL files and put them into zipOutputstream. To do this, first fix the
     * schema location, like the way it's done int the function extractSchema() Then zip all these WSDL files into one stream Then delete the
     * generated WSDLs from project
     *
     * @param zipOutputstream
     * @throws Exception
     */
    public void extractWsdl(ZipOutputStream zipOutputstream) throws DictionaryException, IOException, InterruptedException, CoreException,
            InvocationTargetException, Exception {
        List lWsdl = _helper.getMessageSetWSDLFiles();

        // Nothing to do when there are no WSDL files.
        if (lWsdl.size() == 0) {
            return;
        }

        IFolder tmpWSDL = _project.getFolder(WSDL_DIR);

        try {
            // Create the temporary WSDL folder
            new CreateGeneratedSchemasFolder("CreateGeneratedWSDLFolder", _project, WSDL_DIR).run(_monitor); //$NON-NLS-1$

            for (Iterator it = lWsdl.iterator(); it.hasNext();) {
                IFile wsdlFile = (IFile) it.next();

                // Load WSDL
                _report.addInfo(DictionaryPluginMessages.DictGen_UserLog_ProcessFile, wsdlFile.getFullPath().toString());
                Definition def = DeployableWSDLHelper.loadWSDL(wsdlFile);

                // fix XSD extensions
                if (def.getETypes() != null) {
                    List schemas = def.getETypes().getSchemas();
                    for (Iterator iSchema = schemas.iterator(); iSchema.hasNext();) {
                        XSDSchema schema = (XSDSchema) iSchema.next();
                        XGenSchemaOperation.updateFileExtensionInSchemaLocation(schema);
                    }
                }

                // save WSDL file
                IFile modifiedWsdl = WorkbenchUtil
                        .getFile(tmpWSDL.getFullPath().append(URIToPackageGeneratorHelper.getPathFromNamespaceURI(def.getTargetNamespace())).append(wsdlFile.getName()));
                _helper.getResourceSetHelper().saveEMFFile(_monitor, (EObject) def.eResource().getContents().get(0), modifiedWsdl, 1);
                _report.addInfo(DictionaryPluginMessages.DictGen_UserLog_SaveFile, modifiedWsdl.getFullPath().toString());
            }

            // zip the WSDLs
            IResource[] resources = tmpWSDL.members();
            // This is the same prefix calculation as for schemas, applied to WSDL_DIR, so entry
            // names start with the namespace path.
            int len = tmpWSDL.getLocation().toOSString().indexOf(WSDL_DIR) + WSDL_DIR.length() + File.separator.length();

            for (int i = 0; i < resources.length; i++) {
                File f = new File(tmpWSDL.getLocation().toString(), resources[i].getName());
                if (f.isFile() || f.isDirectory()) {
                    zipFiles(f, len, zipOutputstream);
                }
            }
        }
        finally {
            new DeleteGeneratedSchemasFolder("DeleteGeneratedWSDLFolder", tmpWSDL).run(_monitor); //$NON-NLS-1$
        }

        return;
    }

    /**
     * Create keywordsFile and add it to the stream
     *
     * @param zipOutputstream
     * @throws DictionaryException
     * @throws IOException
     * @throws InterruptedException
     * @throws InvocationTargetException
     * @throws CoreException
     * @throws SAXException
     */
    public void extractKeywords(ZipOutputStream zipOutputstream) throws DictionaryException, IOException, InterruptedException,
            InvocationTargetException, CoreException, SAXException {
        IFolder tmpKeywordsFile = _project.getFolder(KEYWORDS_DIR);
        try {
            // Create the temporary keywords folder
            new CreateGeneratedSchemasFolder("CreateGeneratedKeywordsFolder", _project, KEYWORDS_DIR).run(_monitor); //$NON-NLS-1$

            // Generate the keywords file
            KeywordsFile keywordFile = new KeywordsFile(_msgSet, tmpKeywordsFile);
            keywordFile.add(_monitor);
            _report.addInfo(DictionaryPluginMessages.DictGen_UserLog_SaveFile, keywordFile.getIFile().getFullPath().toString());

            // zip the Keywords file
            int len = tmpKeywordsFile.getLocation().toOSString().indexOf(KEYWORDS_DIR) + KEYWORDS_DIR.length() + File.separator.length();

            zipFiles(keywordFile.getFile(), len, zipOutputstream);
        }
        finally {
            // The keywords folder is deleted in every case, including when generation fails
            // partway.
            new DeleteGeneratedSchemasFolder("DeleteGeneratedKeywordsFolder", tmpKeywordsFile).run(_monitor); //$NON-NLS-1$
        }

        return;
    }

    /**
     * Zip MSET file and add it to the stream
     *
     * @param zipOutputstream
     * @throws DictionaryException
     * @throws IOException
     */
    public void extractMset(ZipOutputStream zipOutputstream) throws DictionaryException, IOException {
        IFile mset = _helper.getMessageSetFile();
        _report.addInfo(DictionaryPluginMessages.DictGen_UserLog_SaveFile, mset.getFullPath().toString());
        IFolder msetFolder = _helper.getMessageSetFolder();
        // The whole message set folder path plus one separator is stripped, so the mset file is
        // stored at the zip root under its own name.
        int len = msetFolder.getLocation().toOSString().length() + File.separator.length();
        File f = new File(msetFolder.getLocation().toString(), mset.getName());
        zipFiles(f, len, zipOutputstream);
    }

    /**
     * Recursively walks the folder's children and adds all files to the given zip outputstream.
     *
     * @param f
     * @param filePathLength
     * @param zout
     */
    protected void zipFiles(File f, int filePathLength, ZipOutputStream zout) {
        if (f.isDirectory()) {
            File children[] = f.listFiles();
            // listFiles returns null if the directory cannot be read, which would throw here.
            for (int i = 0; i < children.length; i++) {
                zipFiles(children[i], filePathLength, zout);
            }
        }
        else {

            try {
                FileInputStream fin = new FileInputStream(f);
                // Creating a zip entry
                String entryName = f.getPath();

                // trim path to schema folder
                entryName = entryName.replace(File.separatorChar, SEP_CHAR).substring(filePathLength);

                // add new entry in archive with full path
                ZipEntry zentry = new ZipEntry(entryName);
                // Entries are written in directory listing order. A duplicate entry name makes
                // putNextEntry throw, and that is caught below.
                zout.putNextEntry(zentry);

                // Transfer bytes from the file to the ZIP file
                int len;
                byte[] b = new byte[4096];
                while ((len = fin.read(b, 0, b.length)) != -1) {
                    zout.write(b, 0, len);
                }

                // closing streams
                fin.close();
                zout.closeEntry();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recursively fix schemas location references Schemas will be saved in case there is a reference to a external (platform:/plugin-based)
     * schema. For example, platform:/plugin/xsd/http/www/w3/org/2001/xmlschema-instance.xsd is saved into
     * .(temp)/www.w3.org/2001/XMLSchema-instance.xsd and then schema location in the original schema is updated to the relative path
     * ../../www.w3.org/2001/XMLSchema-instance.xsd
     *
     * @param schemasFolder
     * @throws CoreException
     * @throws Exception
     */
    protected void fixExternalReferences(IFolder schemasFolder) throws CoreException, Exception {
        IResource[] allResources = schemasFolder.members();
        HashMap savedReferences = new HashMap();
        for (int i = 0; i < allResources.length; i++) {
            fixExternalReferencesInternal(schemasFolder, allResources[i], savedReferences);
        }
    }

    private void fixExternalReferencesInternal(IFolder schemasFolder, IResource currentSchemaResource, HashMap savedReferences) throws CoreException,
            Exception {
        IFile currentSchemaFile;
        XSDSchema currentSchema;
        boolean bSchemaDirty = false;

        if (currentSchemaResource.getType() == IResource.FOLDER) {
            IResource[] subResources = ((IFolder) currentSchemaResource).members();
            for (int i = 0; i < subResources.length; i++) {
                fixExternalReferencesInternal(schemasFolder, subResources[i], savedReferences);
            }
            return;
        }

        if (currentSchemaResource.getType() == IResource.FILE) {
            ResourceSetHelper rsh = MSGResourceSetHelperFactory.getResourceSetHelper(currentSchemaResource);
            // -----------------------------------------------------------------------------
            // load XSD and get imports and includes
            // -----------------------------------------------------------------------------

            currentSchemaFile = (IFile) currentSchemaResource;
            currentSchema = rsh.loadXSDFile(currentSchemaFile);
            List imports = XSDHelper.getSchemaHelper().getImports(currentSchema);

            for (Iterator i = imports.iterator(); i.hasNext();) {
                XSDImportImpl imp = (XSDImportImpl) i.next();
                String schemaLoc = imp.getSchemaLocation();

                // resolve schema location
                String fixedSchemaLoc = SchemaLocationResolver.getInstance().resolveSchemaLocation(currentSchema, imp.getNamespace(), schemaLoc);
                // An import is skipped unless its resolved location is a platform:/plugin URI, or
                // a file: URI when the import had no schemaLocation of its own. Imports that
                // already point somewhere reachable are left as they are.
                if ((fixedSchemaLoc == null) || (!(fixedSchemaLoc.startsWith(PLATFORM_PLUGIN_PREFFIX)) && !(fixedSchemaLoc.startsWith(FILE_PREFFIX) && (schemaLoc == null)))) {
                    // The warning is only raised for imports with no schemaLocation that resolved
                    // to nothing, to an empty string, or to an http location. substring(0, 5)
                    // throws for a non-empty resolved location shorter than five characters.
                    if ((schemaLoc == null)
                            && ((fixedSchemaLoc == null) || EMPTY_STRING.equals(fixedSchemaLoc) || HTTP_PREFFIX.equalsIgnoreCase(fixedSchemaLoc.substring(0, 5)))) {
                        // warn if it's an import cannot resolve
                        _report.addWarning(342, new String[] {
                                                              imp.getNamespace(),
                                                              currentSchemaFile.getName(),
                        });
                    }
                    continue;
                }

                // If file is located on workspace, set fixedSchemaLoc to platform:/resource
                if (fixedSchemaLoc.startsWith(FILE_PREFFIX) && DictionaryHelper.isFileOnWorkspace(fixedSchemaLoc)) {
                    URI uri = URI.createURI(fixedSchemaLoc);

                    IPath filePath = new Path(uri.path());
                    if (filePath.isAbsolute()) {
                        // The workspace root prefix is stripped from the absolute file path. For
                        // example, with root /ws and path /ws/proj/a.xsd, the result is
                        // platform:/resource/proj/a.xsd.
                        IPath origPath = filePath.removeFirstSegments(filePath.matchingFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation()));
                        // replace filePath with "platform:/resource/"+ relativePath
                        fixedSchemaLoc = new StringBuilder().append(PLATFORM_RESOURCE_PREFFIX).append(origPath.toString()).toString();
                    }
                }

                // make sure schema is saved and update imported schema
                IPath refSchemaPath = getCatalogSchemaPath(imp.getNamespace(), fixedSchemaLoc);
                String refSchemaPathString = refSchemaPath.toString();
                // savedReferences is keyed by the catalog path (namespace folders plus file name),
                // so two schemas referencing the same external schema save it once and both point
                // at the same copy. Two different locations that map to the same namespace and
                // file name also share one copy.
                if (!savedReferences.containsKey(refSchemaPathString)) {
                    // load schema using new location and ECore resource
                    imp.setSchemaLocation(fixedSchemaLoc);
                    imp.importSchema();
                    XSDSchema refSchema = imp.getResolvedSchema();
                    if (refSchema == null) {
                        // Fall back to loading the schema through a fresh resource set.
                        ResourceSet resourceSet = new ResourceSetImpl();
                        XSDResourceImpl r = (XSDResourceImpl) resourceSet.getResource(
                                                                                     URI.createURI(fixedSchemaLoc),
                                                                                     true);
                        if (r != null) {
                            refSchema = r.getSchema();
                        }
                    }
                    // save imported schema into schema folder
                    IFile refSchemaFile = schemasFolder.getFile(refSchemaPath);
                    // If both importSchema and the fallback resource set fail to give a schema,
                    // refSchema is null here and this line throws.
                    rsh.saveEMFFile(_monitor, (EObject) refSchema.eResource().getContents().get(0), refSchemaFile, 1);
                    _report.addInfo(DictionaryPluginMessages.DictGen_UserLog_SaveFile, refSchemaFile.getFullPath().toString());
                    savedReferences.put(refSchemaPathString, refSchemaFile);
                }
                // The location is always rewritten relative to the current schema's own file, so
                // the reference still resolves once both files sit in the zip with the same
                // relative layout.
                imp.setSchemaLocation(getRelativePathFromSchemaToExternalReference(currentSchemaFile, (IFile) savedReferences.get(refSchemaPathString)));
                bSchemaDirty = true;
            }

            // no need to load the schema again. It was loaded already
            List includes = XSDHelper.getSchemaHelper().getIncludes(currentSchema);
            for (Iterator i = includes.iterator(); i.hasNext();) {
                XSDInclude include = (XSDInclude) i.next();
                String schemaLoc = include.getSchemaLocation();
                String fixedSchemaLoc = SchemaLocationResolver.getInstance().resolveSchemaLocation(currentSchema, currentSchema.getTargetNamespace(), schemaLoc);

                // Only includes that resolve to a platform:/plugin location are copied into the
                // schemas folder; all other includes are left untouched.
                if (fixedSchemaLoc != null && fixedSchemaLoc.startsWith(PLATFORM_PLUGIN_PREFFIX)) {
                    IPath refSchemaPath = getCatalogSchemaPath(currentSchema.getTargetNamespace(), fixedSchemaLoc);

                    String refSchemaPathString = refSchemaPath.toString();
                    if (!savedReferences.containsKey(refSchemaPathString)) {
                        include.setSchemaLocation(fixedSchemaLoc);

                        // save included schema into schema folder, using the original version of the included schema
                        XSDSchema include_refSchema = include.getSchema();
                        // The original version is saved rather than the included copy, which takes
                        // on the including schema's context.
                        XSDSchema include_orig_refSchema = include_refSchema.getOriginalVersion();

                        IFile refSchemaFile = schemasFolder.getFile(refSchemaPath);
                        _helper.getResourceSetHelper().saveEMFFile(_monitor, (EObject) include_orig_refSchema.eResource().getContents().get(0),
                                refSchemaFile, 1);
                        _report.addInfo(DictionaryPluginMessages.DictGen_UserLog_SaveFile, refSchemaFile.getFullPath().toString());
                        savedReferences.put(refSchemaPathString, refSchemaFile);
                    }
                    // update schema location for include
                    include.setSchemaLocation(getRelativePathFromSchemaToExternalReference(currentSchemaFile, (IFile) savedReferences.get(refSchemaPathString)));
                    bSchemaDirty = true;
                }
            }

            // save fixed includes and imports
            if (bSchemaDirty) {
                // The current schema is saved only if at least one import or include location was
                // rewritten.
                rsh.saveEMFFile(_monitor, (EObject) currentSchema.eResource().getContents().get(0), currentSchemaFile, 1);
            }
        }

    }

    /**
     * Get schema path inside the SchemaFolder for the given namespace and schemaLocation
     *
     * @param originalSchemaNamespace
     * @param fixedSchemaLoc
     */
    protected IPath getCatalogSchemaPath(String originalSchemaNamespace, String fixedSchemaLoc) {
        // A null namespace is treated as an empty one, so schemas with no target namespace are
        // placed by the path the helper derives for an empty URI.
        if (originalSchemaNamespace == null) {
            originalSchemaNamespace = new String();
        }
        IPath includedToPath = URIToPackageGeneratorHelper.getPathFromNamespaceURI(originalSchemaNamespace);
        // keep FileName
        includedToPath = includedToPath.append(getFileNameFromPath(fixedSchemaLoc));
        return includedToPath;
    }

    /**
     * Get relative path from currentSchemaFile to the referenced File.
     *
     * @param currentSchemaFile
     * @param referencedFile
     * @return
     */
    protected String getRelativePathFromSchemaToExternalReference(IFile currentSchemaFile, IFile referencedFile) {
        IPath currentSchemaPath = currentSchemaFile.getFullPath();
        IPath relativePath = PathHelper.getRelativePath(currentSchemaPath, referencedFile.getFullPath());

        return relativePath.toString();
    }

    /**
     * getFileNameFromPath
     *
     * Obtains the "file name" from the given path, this is most likely a platform:/plugin path or a file path Does not return the full file
     * path.
     */
    private String getFileNameFromPath(String aPath) {
        try {
            File tmpFile = new File(aPath);

            // take care of the case where the file doesn't have an extension.
            if (tmpFile.getName().contains("."))
                return tmpFile.getName();
            else
                return "temp.xsd";
        }
        catch (Exception ex) {
            return "temp.xsd";
        }

    }

    /*
     * If this object created a temporary project, then it should be deleted as the project was created not on the workspace.
     */
    public void cleanUpTempProject() throws CoreException {
        // Only a project this object created is deleted. A project already inside the workspace is
        // never removed.
        if (_newProjectCreated == true) {
            if (_project.exists()) {
                _project.delete(true, _monitor);
            }
        }
    }
}
