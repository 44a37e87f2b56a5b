/*
 * Writes an imported WSDL definition and every WSDL it reaches through imports into workspace
 * files, placed either in a message set folder (namespace-derived subfolders, .mxsd schemas) or in
 * a message broker project (location-derived folders, .xsd schemas). executeOperation first
 * assigns the root definition an output file, then prepareImportsForSerialization walks the import
 * graph depth-first, giving each imported definition a file, pointing its import at that file and
 * moving inline types-section schema content out so only import/include elements to generated
 * schema files remain. Each definition recorded in fWsdlToSerialize is then annotated, saved, and
 * has its pruned schemas restored from the backups, so the in-memory model ends as it began.
 * checkForFilenameConflicts keeps output names unique through the static fProcessedFiles table,
 * which outlives a single operation until cleanProcessedFiles replaces it.
 */
package com.ibm.etools.msg.importer.wsdl.operation;

import com.ibm.etools.mft.util.PathHelper;
import com.ibm.etools.msg.coremodel.helpers.EMFUtilBase;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.namespace.URIToPackageGeneratorHelper;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.dfdlmodel.utilities.xsdhelpers.remote.XSDRemoteLocationHelper;
import com.ibm.etools.msg.importer.wsdl.WsdlImporterDefinitionConstants;
import com.ibm.etools.msg.importer.wsdl.pages.WSDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFile;
import com.ibm.etools.msg.msgmodel.utilities.importhelpers.XGenSchemaFileList;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLAnnotationsHelper;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;
import com.ibm.etools.msg.wsdl.helpers.InlineSchemaIntoTypesHelper;
import com.ibm.etools.msg.wsdl.helpers.WSDLHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.WSDLException;
import javax.xml.XMLConstants;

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
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.wsdl.Import;
import org.eclipse.wst.wsdl.WSDLElement;
import org.eclipse.wst.wsdl.XSDSchemaExtensibilityElement;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

/**
 * Both constructors read the schema list, the root definition and its schema from the options
 * before building any tables, so the options must already hold them; all other state is per
 * instance except the static tables.
 */
public class NewDeployableWSDLOperation extends BaseOperation {

    /**
     * Built from the selected message set; it saves each definition in writeWSDLToDisk, supplies
     * the message set folder for the SOAP encoding include, and is handed to the helper that
     * builds the inline encoding schema.
     */
    protected MSGMessageSetHelper fMSetHelper;

    protected WSDLImportOptions fImportOptions;
    /**
     * Root of the import graph; its document base URI also decides, in executeOperation, whether
     * generated-XSD annotations are carried over for every definition written.
     */
    protected Definition fWsdlDefinition;
    protected XGenSchemaFileList fSchemaList;
    /**
     * Supplies the project, the optional target folder and the message set folder that every
     * destination path starts from; determineAndStoreNSPathOfDestinationWSDL may replace its
     * folder, which later getOutputFile calls then pick up.
     */
    protected XGenSchemaFile fWsdlSchema;

    /**
     * Local names of the bindings the user selected; checkForRPCStyleAndAddAnnotation looks each
     * binding's local name up here to flag its annotation as selected, and duplicates in the
     * options collapse to one entry.
     */
    private HashSet<String> fIndexedSelectedBindings;

    // maintains list of files processed or to be processed. Check uses it to make sure that the
    // output file names for the WSDL files generated are not the same .
    protected static Hashtable<String, WSDLElement> fProcessedFiles = new Hashtable<String, WSDLElement>();

    protected static Hashtable<String, Object> fDuplicateFilesHash = new Hashtable<String, Object>();

    /**
     * Maps each definition to the workspace file it will be written to. getOutputFile adds entries
     * and checkForFilenameConflicts replaces one when it renames a file; executeOperation writes
     * exactly the keys found here, and every relative-path computation dereferences an entry, so a
     * definition must be recorded before its imports or types are rewritten.
     */
    protected Hashtable<Definition, IFile> fWsdlToSerialize;
    /**
     * Keyed by an inline schema's DOM element; the value lists all of that element's children in
     * their original order, taken before pruning. A key's presence also stops externalizeTypes
     * from pruning the same schema twice, and restoreExternalizedTypes removes the entry when it
     * puts the children back.
     */
    protected Hashtable<Node, List<Node>> fTypesBackup;
    /**
     * EMF contents of each pruned schema, copied before the DOM is changed so the model can be
     * reset along with the DOM.
     */
    protected Hashtable<XSDSchema, BasicEList<XSDSchemaContent>> fTypesEMFBackup;
    /**
     * Schema nodes appended to a types section for the SOAP encoding case;
     * restoreExternalizedTypes detaches them after saving.
     */
    protected List<Node> fOtherTypesNodesToRemove;

    /**
     * Maps each rewritten schemaLocation value to the value it replaced, keyed by the new relative
     * path, so two imports rewritten to the same path share one entry; the field is static but
     * initStructures replaces it on every construction, so the latest instance's table is the one
     * all instances see.
     */
    protected static Hashtable<String, String> fXSDImportLocationBackup;

    /**
     * Collects the annotations added to each definition before it is saved;
     * removeAllAddedAnnotations at the end of executeOperation takes them all out again.
     */
    protected DeployableWSDLAnnotationsHelper fAnnotationsHelper;

    /**
     * Maps an imported definition to the definition that imported it, filled during the import
     * walk; following it upward from any definition reaches the root, which is never a key.
     */
    protected Hashtable<Definition, Definition> fImportToParentMap;

    /**
     * Gates the output of debug; the messages are printed to standard output only while this is
     * true.
     */
    private boolean debugging = false;

    /**
     * Gates both externalizeTypes and restoreExternalizedTypes, which must stay paired so that
     * every pruned schema is put back after saving.
     */
    private boolean fExternalizeTypes = true;

    /**
     * The fields must be assigned before initStructures, since it builds the message set helper
     * from fImportOptions.
     */
    public NewDeployableWSDLOperation( WSDLImportOptions options ) {
        this.fImportOptions = options;
        this.fSchemaList = fImportOptions.getSchemaList();
        this.fWsdlDefinition = fImportOptions.getWSDLDefinition();
        this.fWsdlSchema = fImportOptions.getWSDLDefinitionSchema();
        initStructures();
        initializeBindingsIndex();
    }

    /**
     * Same as the other constructor, but the report is passed to the superclass, where it backs
     * the fReport used for messages below.
     */
    public NewDeployableWSDLOperation( IMSGReport report, WSDLImportOptions options ) {
        super( report );
        this.fImportOptions = options;
        this.fSchemaList = fImportOptions.getSchemaList();
        this.fWsdlDefinition = fImportOptions.getWSDLDefinition();
        this.fWsdlSchema = fImportOptions.getWSDLDefinitionSchema();
        initStructures();
        initializeBindingsIndex();
    }

    /**
     * Creates fresh per-run tables; it reads fImportOptions, so it runs only after the constructor
     * has set that field.
     */
    private void initStructures() {
        this.fWsdlToSerialize = new Hashtable<Definition, IFile>();
        this.fTypesBackup = new Hashtable<Node, List<Node>>();
        this.fTypesEMFBackup = new Hashtable<XSDSchema, BasicEList<XSDSchemaContent>>();
        this.fXSDImportLocationBackup = new Hashtable<String, String>();
        this.fAnnotationsHelper = new DeployableWSDLAnnotationsHelper();
        this.fImportToParentMap = new Hashtable<Definition, Definition>();
        this.fMSetHelper = new MSGMessageSetHelper( fImportOptions.getSelectedMessageSet() );
        fOtherTypesNodesToRemove = new ArrayList<Node>();
    }

    /**
     * Copies the selected binding names into a set; a null list leaves the set empty, so no
     * binding annotation is marked as selected, and any entry that is not a String throws
     * ClassCastException.
     */
    private void initializeBindingsIndex() {
        this.fIndexedSelectedBindings = new HashSet<String>();
        List bindings = this.fImportOptions.getSelectedBindings();
        if (bindings == null) return;
        for( Iterator iter = bindings.iterator(); iter.hasNext(); ) {
            String curBinding = (String) iter.next();
            this.fIndexedSelectedBindings.add(curBinding);
        }
    }

    protected void executeOperation( IProgressMonitor monitor ) throws CoreException, InvocationTargetException,
            InterruptedException {

        // The root's output file is computed first so that fWsdlToSerialize already holds the root
        // when the import walk and externalizeTypes look up the parent's file; the same handle
        // names the file in the serialization error message.
        IFile fileTofileWriteTo = getOutputFile( (WSDLElement) fWsdlDefinition );

        // Compute import map and externalize types
        prepareImportsForSerialization( this.fWsdlDefinition, null );

        // Runs after the import walk, so the root's types see import locations already rewritten
        // for imported files.
        if (fExternalizeTypes) externalizeTypes( this.fWsdlDefinition );

        // write first and add report messages
        Enumeration defs = this.fWsdlToSerialize.keys();
        while( defs.hasMoreElements() ) {
            Definition curDef = (Definition) defs.nextElement();
            IFile outputFile = fWsdlToSerialize.get( curDef );
            // Relinks imports against final file names, because a name conflict found later in the
            // walk can rename a file after its import was first updated.
            verifyDownstreamImports( (org.eclipse.wst.wsdl.Definition) curDef );
            checkForRPCStyleAndAddAnnotation( curDef );

            // Existing generated-XSD annotations are carried over only when resources stay in the
            // workspace and the root WSDL lives in the selected project; the root's URI is used
            // for every definition in the loop.
            if (!fImportOptions.isToUseExternalResource()) {
                IPath wsdlProjectPath = DeployableWSDLHelper.getWSDLProjectPath( this.fWsdlDefinition.getDocumentBaseURI() );
                if (wsdlProjectPath != null) {

                    // The first segment of a workspace path is the project name, so this resolves
                    // the project holding the root WSDL.
                    IProject curProject = ResourcesPlugin.getWorkspace().getRoot().getProject(wsdlProjectPath.segment(0));
                    if (this.fImportOptions.getSelectedProject() != null
                            && this.fImportOptions.getSelectedProject().equals(curProject)) {
                        // The generated-XSD annotations are read before removeWSDLAnnotations
                        // below strips them and are queued on the helper, so insertAnnotations
                        // puts them back together with the new ones.
                        List generatedXSDs = DeployableWSDLHelper.getGeneratedXSDAnnotation( (org.eclipse.wst.wsdl.Definition) curDef );
                        for( Iterator iter = generatedXSDs.iterator(); iter.hasNext(); ) {
                            Element curElement = (Element) iter.next();
                            fAnnotationsHelper.addGeneratedXSDAnnotation( (org.eclipse.wst.wsdl.Definition) curDef, curElement );
                        }
                    }
                }
            }

            // Old annotations are removed first so that the inserted set is exactly what this run
            // collected, including the is-imported marker.
            DeployableWSDLAnnotationsHelper.removeWSDLAnnotations( (org.eclipse.wst.wsdl.Definition) curDef );
            fAnnotationsHelper.addIsImportedAnnotation( (org.eclipse.wst.wsdl.Definition) curDef );
            fAnnotationsHelper.insertAnnotations( (org.eclipse.wst.wsdl.Definition) curDef );

            // serailize the file to disk
            try {
                // A failure while writing is reported as information and the loop goes on with the
                // next definition.
                writeWSDLToDisk( outputFile, curDef );
            } catch (Exception e) {
                // Report error to user and move on
                fReport.addInfo( WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_SERIALIZATION_ERROR, fileTofileWriteTo
                        .getFullPath().toString(), e.getMessage() );
            }

            // Restoring right after the write returns this definition's schemas to their
            // pre-pruning DOM and EMF form and consumes their backups.
            if (fExternalizeTypes) restoreExternalizedTypes( curDef );
        }

        // Takes every annotation added in this run back out of the model.
        fAnnotationsHelper.removeAllAddedAnnotations();
    }

    /**
     * Fixes up imports to point to the new serialized locations. This is a minimum necessary
     * modification. Only touch the locationURI for imports that have been resolved. Do not touch
     * parent import URIs if they cannot be resolved.
     */
    protected void verifyDownstreamImports( org.eclipse.wst.wsdl.Definition definition ) {
        // Each import is relinked only when its target definition is itself being written; the
        // current definition must have an entry in fWsdlToSerialize, otherwise getFullPath is
        // called on null.
        for( Iterator iter = definition.getEImports().iterator(); iter.hasNext(); ) {
            Import curImport = (Import) iter.next();

            IPath definitionPath = (fWsdlToSerialize.get( definition )).getFullPath();
            IPath otherDefPath = null;

            // If the import's definition can be resolved into one that needs to be serialized then
            // get it's path
            if (curImport.getEDefinition() != null && fWsdlToSerialize.containsKey( curImport.getEDefinition() ))
                otherDefPath = (fWsdlToSerialize.get( curImport.getEDefinition() )).getFullPath();

            // if an import def was resolved
            if (otherDefPath != null && definitionPath != null) {
                // The location becomes the path from this definition's output file to the imported
                // one's, so the files stay linked wherever the folders sit.
                String importURI = PathHelper.getRelativePath( definitionPath, otherDefPath ).toString();
                // An import already holding the computed value is left untouched.
                if (!curImport.getLocationURI().equals( importURI ))
                    // ONLY touch an import if it's been resolved to serialize
                    curImport.setLocationURI( importURI );
            }
        }
    }

    /**
     * For every binding with a known style, adds an annotation recording its parent node, local
     * name, style, encoded use and whether the user selected it; if any binding is rpc, walks
     * fImportToParentMap up to the root and adds one generated-schema annotation named after the
     * root's file.
     */
    private void checkForRPCStyleAndAddAnnotation( Definition curDef ) {
        boolean rpcBinding = false;

        for( Iterator iter = curDef.getBindings().values().iterator(); iter.hasNext(); ) {

            Binding binding = (Binding) iter.next();
            String style = DeployableWSDLHelper.getStyle( binding );

            if (style != null) {
                // The comparison is case-insensitive, so "RPC" and "Rpc" also count as rpc style.
                if (style.toLowerCase().equals( "rpc" )) //$NON-NLS-1$
                    rpcBinding = true;

                fAnnotationsHelper.addOriginalBindingAnnotation( (org.eclipse.wst.wsdl.Definition) curDef,
                                                                 ((org.eclipse.wst.wsdl.Binding) binding).getElement()
                                                                         .getParentNode(), binding.getQName()
                                                                         .getLocalPart(), style, DeployableWSDLHelper
                                                                         .hasEncodedUse( binding ),
                                                                 fIndexedSelectedBindings.contains( binding
                                                                         .getQName().getLocalPart() ) );
            }

        }
        // Definitions without an rpc binding get no generated-schema annotation.
        if (!rpcBinding) return;

        org.eclipse.wst.wsdl.Definition rootDef = (org.eclipse.wst.wsdl.Definition) curDef;
        // Walks from child to parent until a definition is reached that no other definition
        // imported.
        while( this.fImportToParentMap.containsKey( rootDef ) )
            rootDef = (org.eclipse.wst.wsdl.Definition) this.fImportToParentMap.get( rootDef );

        // Only the last segment of the root's location, its file name, is used below.
        IPath parentPath = new Path( rootDef.getLocation() );

        if (!this.fImportOptions.isMessageBrokerProject()) {
            // For a message set the root's file name gets the mxsd extension, so a last segment of
            // orders.wsdl gives orders.mxsd; the broker case below passes the file name unchanged.
            IPath temp = new Path( parentPath.lastSegment() ).removeFileExtension().addFileExtension( "mxsd" ); //$NON-NLS-1$
            fAnnotationsHelper.addGeneratedMXSDAnnotation( (org.eclipse.wst.wsdl.Definition) curDef, temp );
        } else {
            fAnnotationsHelper.addGeneratedXSDAnnotation( (org.eclipse.wst.wsdl.Definition) curDef,
                                                          new Path( parentPath.lastSegment() ) );
        }
    }

    /**
     * <p>
     * Moves the inline schema content of the WSDL types section out into separate schema files,
     * leaving imports/includes that point to them. The original content is backed up so that it
     * can be restored after serialization.
     */
    private void externalizeTypes( Definition definition ) {
        // Only EMF-backed definitions have the types model this method edits; any other kind is
        // left as it is.
        if (!(definition instanceof org.eclipse.wst.wsdl.Definition)) return;
        org.eclipse.wst.wsdl.Definition ldef = (org.eclipse.wst.wsdl.Definition) definition;

        // If the namespace map holds an entry under the XML namespace URI whose value is not the
        // xml prefix, the value is replaced by xml and the definition element regenerated so the
        // DOM matches the map.
        Map nsMap = ldef.getNamespaces();
        String nsVal = (String) nsMap.get( XMLConstants.XML_NS_URI );
        if (nsVal != null && !nsVal.equals( XMLConstants.XML_NS_PREFIX )) {
            nsMap.put( XMLConstants.XML_NS_URI, XMLConstants.XML_NS_PREFIX );
            ldef.updateElement( true );
        }

        if (ldef.getTypes() != null) {
            // Each inline schema of the types section is handled on its own: its file path is
            // derived, its content pruned and an import or include added in its place.
            List<XSDSchema> list = ldef.getETypes().getSchemas();
            for( XSDSchema xsdSchema : list ) {

                // The same XML namespace entry check as for the definition, applied to each
                // schema's own prefix map.
                Map nsmap = xsdSchema.getQNamePrefixToNamespaceMap();
                nsVal = (String) nsmap.get( XMLConstants.XML_NS_URI );
                if (nsVal != null && !nsVal.equals( XMLConstants.XML_NS_PREFIX )) {
                    nsmap.put( XMLConstants.XML_NS_URI, XMLConstants.XML_NS_PREFIX );
                    xsdSchema.updateElement( true );
                }

                // The schema's location supplies the directory and base file name; only the last
                // segment is turned into a valid name, the directory part is kept.
                String schemaLocationStr = xsdSchema.getSchemaLocation();
                IPath xsdPath = new Path( schemaLocationStr );
                String xsdFileName = DeployableWSDLHelper.getValidWSDLName( xsdPath.lastSegment() );
                String nsXsdPath = xsdPath.removeLastSegments( 1 ).append( xsdFileName ).toString();

                String xsdname = new Path( nsXsdPath ).lastSegment();
                // A schema without a target namespace is treated as the empty namespace for the
                // folder path and for choosing include over import.
                String ns = xsdSchema.getTargetNamespace();
                if (ns == null)
                    // no target namespace
                    ns = ""; //$NON-NLS-1$
                IPath xsdPathSpecificToNS = null;

                // Broker case: the base folder is the project, or its RemoteFiles folder when the
                // WSDL came from a remote URL, but a folder set on fWsdlSchema overrides both; the
                // location-derived subpath is then appended and the extension set to xsd.
                if (this.fImportOptions.isMessageBrokerProject()) {

                    IPath selectedWSDLFolderInProject = null;
                    selectedWSDLFolderInProject = this.fWsdlSchema.getProject().getFullPath();

                    // WSDL and all externalized files should be copied in "Remote files" folder
                    if (XSDRemoteLocationHelper.getInstance().isRemoteUrl( definition.getDocumentBaseURI() ))
                        selectedWSDLFolderInProject = selectedWSDLFolderInProject.append( "RemoteFiles" ); //$NON-NLS-1$

                    if (this.fWsdlSchema.getFolder() != null) {
                        selectedWSDLFolderInProject = this.fWsdlSchema.getFolder().getFullPath();
                    }

                    // determine the namespace path of the destination WSDL file
                    IPath myPath = determineAndStoreNSPathOfDestinationWSDL( definition.getDocumentBaseURI(),
                                                                             selectedWSDLFolderInProject );
                    xsdPathSpecificToNS = myPath.append( xsdFileName ).removeFileExtension()
                            .addFileExtension( "xsd" ); //$NON-NLS-1$

                } else { // MS case

                    // Message set case: the file goes under the message set folder in a subpath
                    // derived from the namespace, with the mxsd extension.
                    xsdPathSpecificToNS = this.fWsdlSchema.getMsetFolder()
                            .getFullPath()
                            .append( URIToPackageGeneratorHelper.getPathFromNamespaceURI( ns ) )
                            .append( xsdname ).removeFileExtension().addFileExtension( "mxsd" ); //$NON-NLS-1$
                }

                Element xsdDOM = xsdSchema.getElement();

                // A schema element already backed up was pruned on an earlier visit, so it is
                // skipped to keep the original children as the backup.
                if (this.fTypesBackup.containsKey( xsdDOM )) continue;
                // The EMF copy is taken before any DOM change so it still holds the original
                // contents.
                this.fTypesEMFBackup.put( xsdSchema, new BasicEList<XSDSchemaContent>( xsdSchema.getContents() ) );

                // prune inlined XSDs and remember where pruned from
                boolean externalize = false;
                // Every child is added when visited, removed or not, so the list keeps the
                // complete original order for restoration.
                List backupList = new ArrayList();
                boolean whitespaceFound = false;
                // The length is read from the live list each pass and i is decremented after every
                // removal, because the next sibling moves into slot i and would otherwise be
                // skipped.
                for( int i = 0; i < xsdDOM.getChildNodes().getLength(); i++ ) {
                    Node currentNode = xsdDOM.getChildNodes().item( i );
                    backupList.add( currentNode );

                    // Any element other than import or include is schema content that moves to the
                    // generated file, so it is detached here and the schema is marked for
                    // externalizing.
                    if (currentNode instanceof Element
                            && (!currentNode.getLocalName().equals( "import" ) && !currentNode.getLocalName() //$NON-NLS-1$
                                    .equals( "include" )) ) { //$NON-NLS-1$
                        externalize = true;
                        xsdDOM.removeChild( currentNode );
                        i--;
                    }

                    // remove additional whitespace nodes from DOM structure
                    if (currentNode instanceof Text) {
                        if (whitespaceFound) {
                            xsdDOM.removeChild( currentNode );
                            i--;
                        }
                        whitespaceFound = true;
                    }

                    // Imports and includes stay in the inline schema; their locations are
                    // rewritten to the generated files and the original values kept for
                    // restoration.
                    if (currentNode.getLocalName() != null
                            && (currentNode.getLocalName().equals( "import" ) || currentNode.getLocalName() //$NON-NLS-1$
                                    .equals( "include" )) ) { //$NON-NLS-1$
                        // whitespace has been handled
                        whitespaceFound = false;
                        processTypesImports( currentNode, xsdSchema.getTargetNamespace(), definition );
                        // drop location-less imports of the SOAP encoding namespace
                        if (currentNode.getAttributes().getNamedItem( "schemaLocation" ) == null) { //$NON-NLS-1$
                            String tn = currentNode.getAttributes().getNamedItem( "namespace" ).getNodeValue(); //$NON-NLS-1$
                            if (tn.equals( "http://schemas.xmlsoap.org/soap/encoding/" )) { //$NON-NLS-1$
                                xsdDOM.removeChild( currentNode );
                                i--;
                                whitespaceFound = true;
                            }
                        }
                    }
                }

                // When content was pruned, a single import or include is appended that points at
                // the generated schema file, using the namespace URI of the schema element itself.
                if (externalize) {
                    Element impElmnt;
                    if (!ns.equals( xsdSchema.getTargetNamespace() ) && !ns.equals( "" )) { //$NON-NLS-1$
                        impElmnt = xsdSchema.getDocument().createElementNS( xsdSchema.getElement().getNamespaceURI(),
                                                                            "xsd:import" ); //$NON-NLS-1$
                        impElmnt.setAttribute( "namespace", ns ); //$NON-NLS-1$
                    } else {
                        impElmnt = xsdSchema.getDocument().createElementNS( xsdSchema.getElement().getNamespaceURI(),
                                                                            "xsd:include" ); //$NON-NLS-1$
                    }
                    // The generated schema's location is made relative to this WSDL's own output
                    // file; the callers have recorded that file before calling this method.
                    IPath wsdlMRMPath = fWsdlToSerialize.get( ldef ).getFullPath();

                    IPath relativePathStr = PathHelper.getRelativePath( wsdlMRMPath, xsdPathSpecificToNS );

                    // For MB case .mxsd exntension needs to be updated manually
                    if (this.fImportOptions.isMessageBrokerProject()) {
                        relativePathStr = relativePathStr.removeFileExtension().addFileExtension( "xsd" ); //$NON-NLS-1$
                    }

                    impElmnt.setAttribute( "schemaLocation", relativePathStr.toString() ); //$NON-NLS-1$

                    xsdDOM.appendChild( impElmnt );
                    // The backup is stored only for schemas that lost content, so
                    // restoreExternalizedTypes rebuilds only those.
                    this.fTypesBackup.put( xsdDOM, backupList );
                    if (this.fImportOptions.isMessageBrokerProject()) {
                        // The annotation records the generated schema path as an XSD for broker
                        // projects and as an MXSD for message sets.
                        fAnnotationsHelper.addGeneratedXSDAnnotation( ldef, relativePathStr );
                    } else {
                        fAnnotationsHelper.addGeneratedMXSDAnnotation( ldef, relativePathStr );
                    }
                }
            }

            // After the schemas are pruned, a definition that declares the SOAP encoding namespace
            // is checked for bindings that need the encoding schema.
            for( Iterator iter = ldef.getNamespaces().values().iterator(); iter.hasNext(); ) {

                String curNS = (String) iter.next();

                if (curNS.equals( "http://schemas.xmlsoap.org/soap/encoding/" )) { //$NON-NLS-1$

                    boolean isRPC = false;
                    boolean hasEncodedUse = false;

                    // The search stops at the first point where an rpc binding and an encoded use
                    // have both been seen; only rpc bindings contribute to the encoded-use flag.
                    for( Iterator iter2 = definition.getBindings().values().iterator(); iter2.hasNext(); ) {

                        Binding binding = (Binding) iter2.next();
                        String style = DeployableWSDLHelper.getStyle( binding );

                        if (style != null && style.toLowerCase().equals( "rpc" )) { //$NON-NLS-1$
                            isRPC = isRPC | true;
                            hasEncodedUse = hasEncodedUse | DeployableWSDLHelper.hasEncodedUse( binding );

                            if (isRPC && hasEncodedUse)
                                // once we have found one of each we are done
                                break;
                        }
                    }

                    // Only rpc style with encoded use gets a new inline schema that takes the SOAP
                    // encoding target namespace, drops the mrm prefix and includes the soapenc11
                    // schema.
                    if (isRPC && hasEncodedUse) {

                        // The schema is inlined into the types section of the WSDL, not written to
                        // a separate XSD.
                        InlineSchemaIntoTypesHelper helper = new InlineSchemaIntoTypesHelper( fMSetHelper,
                                                                                              new NullProgressMonitor() );
                        XSDSchemaExtensibilityElement ext = helper.createXSDSchemaForTypes( ldef );

                        // include the SOAP encoding schema from its location relative to the WSDL
                        ext.getSchema().setTargetNamespace( "http://schemas.xmlsoap.org/soap/encoding/" ); //$NON-NLS-1$
                        ext.getSchema().getQNamePrefixToNamespaceMap().remove( "mrm" ); //$NON-NLS-1$

                        XSDInclude newInclude = EMFUtilBase.getXSDFactory().createXSDInclude();
                        ext.getSchema().getContents().add( newInclude );

                        IPath myPath = this.fWsdlToSerialize.get( ldef ).getFullPath();
                        IPath includePath = null;

                        if (fImportOptions.isMessageBrokerProject()) {
                            // Broker projects take the include from the IBMdefined folder of the
                            // selected project; message sets take it from the message set folder
                            // with the mxsd extension.
                            includePath = fImportOptions.getSelectedProject().getFile( "/IBMdefined/org/xmlsoap/schemas/soap/encoding/" ) //$NON-NLS-1$
                                    .getFullPath().append( "soapenc11.xsd" ); //$NON-NLS-1$
                        } else
                            includePath = fMSetHelper.getMessageSetFolder()
                                    .getFullPath()
                                    .append( "org/xmlsoap/schemas/soap/encoding/soapenc11.xsd" ).removeFileExtension() //$NON-NLS-1$
                                    .addFileExtension( "mxsd" ); //$NON-NLS-1$
                        // The include location is relative to this WSDL's output file.
                        newInclude.setSchemaLocation( PathHelper.getRelativePath( myPath, includePath ).toString() );

                        // The schema's DOM is regenerated from its EMF model before its root node
                        // is copied.
                        ext.updateElement();
                        Element types = ldef.getETypes().getElement();
                        // A DOM node belongs to one document, so the schema's root is deep-copied
                        // into the WSDL's document with importNode before it can be appended.
                        Node imported = types.getOwnerDocument().importNode( ext.getSchema().getDocument().getFirstChild(),
                                                                             true );
                        types.appendChild( imported );
                        // The appended copy is tracked so restoreExternalizedTypes can detach it
                        // after saving.
                        fOtherTypesNodesToRemove.add( imported );
                    }
                }
            }
        }
    }

    /**
     * Rewrites one import or include so its schemaLocation points at where the referenced schema
     * is generated, relative to the WSDL's output file, and records the original value; an element
     * without a schemaLocation is left unchanged and gets no backup entry.
     */
    private void processTypesImports( Node impNode, String tns, Definition definition ) {

        IPath modelTLFolderPath = null;

        String ns;
        // An include shares the including schema's namespace; an import uses its namespace
        // attribute, or the empty namespace when that attribute is absent.
        if (impNode.getLocalName().equals( "include" )) { //$NON-NLS-1$
            ns = tns;
        } else {
            Node namespacenNode = impNode.getAttributes().getNamedItem( "namespace" ); //$NON-NLS-1$
            ns = (namespacenNode == null) ? "" : namespacenNode.getNodeValue(); //$NON-NLS-1$
        }

        Node location = impNode.getAttributes().getNamedItem( "schemaLocation" ); //$NON-NLS-1$
        if (location == null) return;

        String locationVal = location.getNodeValue();

        // The base is the project for broker projects and the message set folder otherwise; a
        // folder chosen on fWsdlSchema replaces the project base in the broker case.
        if (this.fImportOptions.isMessageBrokerProject()) {
            modelTLFolderPath = fWsdlSchema.getProject().getFullPath();
        } else {
            modelTLFolderPath = this.fWsdlSchema.getMsetFolder().getFullPath();
        }

        if (this.fImportOptions.isMessageBrokerProject() && this.fWsdlSchema.getFolder() != null) {
            // UI Case
            modelTLFolderPath = this.fWsdlSchema.getFolder().getFullPath();
        }
        boolean isRemote = WorkbenchUtil.isRemoteUrl( locationVal );

        IPath p;
        // Remote locations keep only the file name from the URL; they land under the
        // namespace-derived subpath, inside RemoteFiles for broker projects, and message sets
        // switch the extension to mxsd.
        if (isRemote) {

            String lastSegURL = WorkbenchUtil.getWSDLNameFromRemoteURL( locationVal );
            String fileName;
            if (!fImportOptions.isMessageBrokerProject()) {
                fileName = new Path( lastSegURL ).removeFileExtension().addFileExtension( "mxsd" ).lastSegment(); //$NON-NLS-1$
            } else {
                fileName = new Path( lastSegURL ).lastSegment();
            }

            Path addSeg = fImportOptions.isMessageBrokerProject() ? new Path( "RemoteFiles" ) : new Path( "" ); //$NON-NLS-1$ //$NON-NLS-2$
            IPath path = URIToPackageGeneratorHelper.getPathFromNamespaceURI( ns );
            p = modelTLFolderPath.append( addSeg ).append( path ).append( fileName );
        } else {
            // Local locations: message sets place the file, with the mxsd extension and any '?'
            // removed, under the namespace-derived subpath, while broker projects append the
            // original location unchanged to the base folder.
            p = new Path( locationVal );
            String filename;
            if (!fImportOptions.isMessageBrokerProject()) {
                filename = p.removeFileExtension().addFileExtension( "mxsd" ).lastSegment(); //$NON-NLS-1$
            } else {
                filename = p.lastSegment();
            }

            if (filename.indexOf( "?" ) > -1) { //$NON-NLS-1$
                filename = filename.replace( "?", "" ); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (fImportOptions.isMessageBrokerProject()) {
                p = modelTLFolderPath.append( locationVal );
            } else {
                p = modelTLFolderPath.append( URIToPackageGeneratorHelper.getPathFromNamespaceURI( ns ) ).append( filename );
            }
        }

        // The new value is relative to the WSDL's output file, so the definition must already be
        // in fWsdlToSerialize; the original is stored under the new value so the restore step can
        // look it up from the attribute.
        String newSchemaLocation = PathHelper.getRelativePath( (this.fWsdlToSerialize.get( definition )).getFullPath(), p )
                .toString();
        this.fXSDImportLocationBackup.put( newSchemaLocation, locationVal );
        impNode.getAttributes().getNamedItem( "schemaLocation" ).setNodeValue( newSchemaLocation ); //$NON-NLS-1$
    }

    /**
     * Puts back the children of every pruned schema of this definition, maps rewritten import
     * locations back to their originals, resets the EMF contents, then detaches the appended SOAP
     * encoding schemas and regenerates the root schema element.
     */
    private void restoreExternalizedTypes( Definition definition ) {
        // With no pruned schema left in the backup table the method returns at once.
        if (fTypesBackup.size() == 0) return;
        if (!(definition instanceof org.eclipse.wst.wsdl.Definition)) return;
        org.eclipse.wst.wsdl.Definition ldef = (org.eclipse.wst.wsdl.Definition) definition;

        // if no types then there is nothing to restore
        if (ldef.getTypes() == null) return;

        List<XSDSchema> list = ldef.getETypes().getSchemas();
        for( XSDSchema xsdSchema : list ) {
            // Removing the entry consumes the backup, so a second restore of the same schema does
            // nothing.
            List backupList = (List) fTypesBackup.remove( xsdSchema.getElement() );
            if (backupList != null && backupList.size() > 0) {
                // first remove all children
                for( ; xsdSchema.getElement().getChildNodes().getLength() > 0; ) {
                    xsdSchema.getElement().removeChild( xsdSchema.getElement().getFirstChild() );
                }

                // now add back all nodes in proper order
                for( int i = 0; i < backupList.size(); i++ ) {
                    // add back child
                    xsdSchema.getElement().appendChild( (Node) backupList.get( i ) );
                    // change import location back to original
                    if (((Node) backupList.get( i )).getLocalName() != null
                            && ((Node) backupList.get( i )).getLocalName().equals( "import" ) //$NON-NLS-1$
                            && ((Node) backupList.get( i )).getAttributes().getNamedItem( "schemaLocation" ) != null) { //$NON-NLS-1$
                        String restoreValue = (String) fXSDImportLocationBackup.get( ((Node) backupList.get( i )).getAttributes()
                                .getNamedItem( "schemaLocation" ).getNodeValue() ); //$NON-NLS-1$
                        ((Node) backupList.get( i )).getAttributes().getNamedItem( "schemaLocation" ).setNodeValue( restoreValue ); //$NON-NLS-1$
                    }
                }
                // The EMF list is replaced with the copy taken before pruning, so the model
                // matches the restored DOM.
                BasicEList<XSDSchemaContent> econtents = fTypesEMFBackup.remove( xsdSchema );
                if (econtents != null) {
                    xsdSchema.getContents().clear();
                    xsdSchema.getContents().addAll( econtents );
                }
            }
        }

        // A copy is iterated because entries are removed from fOtherTypesNodesToRemove inside the
        // loop; every tracked node is detached, whichever definition it was added to.
        List<Node> copy = new ArrayList<Node>();
        copy.addAll( fOtherTypesNodesToRemove );
        for( Node curNode : copy ) {
            Node removeFrom = curNode.getParentNode().removeChild( curNode );
            if (removeFrom != null) fOtherTypesNodesToRemove.remove( removeFrom );
        }

        // Regenerates the root WSDL schema's element after the DOM changes.
        fWsdlSchema.getSchema().updateElement();
    }

    /**
     * Depth-first walk over resolved imports. For each import not yet seen it records the parent,
     * assigns the output file, points the import at that file, externalizes the imported types and
     * recurses; the output file must exist before the location update and the externalizing, both
     * of which read it.
     */
    private void prepareImportsForSerialization( Definition definition, HashSet<Definition> ignoreList, List<Definition> importMap ) {
        // A definition already in the visit list ends the branch, which keeps import cycles from
        // recursing forever.
        if (importMap.contains( definition )) return;
        importMap.add( definition );

        // The top-level call passes null, so one set is created here and shared by all deeper
        // calls.
        if (ignoreList == null) ignoreList = new HashSet<Definition>();
        if (ignoreList.contains( definition )) return;

        ignoreList.add( definition );
        // Definitions that are not EMF-backed are recorded as visited, but their imports are not
        // followed.
        if (!(definition instanceof org.eclipse.wst.wsdl.Definition)) return;
        org.eclipse.wst.wsdl.Definition ldef = (org.eclipse.wst.wsdl.Definition) definition;
        for( Iterator iter = ldef.getEImports().iterator(); iter.hasNext(); ) {
            Import curImport = (Import) iter.next();
            if (curImport.getEDefinition() != null && !ignoreList.contains( curImport.getEDefinition() )
                    && !WSDLHelper.getInstance().isLocationVisited( curImport.getLocationURI(), importMap )) {
                fImportToParentMap.put( curImport.getDefinition(), definition );

                // compute output file for each imported definition
                getOutputFile( curImport );
                // update the location of the import in the parent definition
                updateImportLocation( curImport );

                // deal with externalizing inline types
                if (fExternalizeTypes) externalizeTypes( curImport.getEDefinition() );

                // recursively prepare to serialize children
                prepareImportsForSerialization( curImport.getEDefinition(), ignoreList, importMap );
            }
        }
    }

    /**
     * Entry point for the walk, starting with an empty list of visited definitions.
     */
    private void prepareImportsForSerialization( Definition definition, HashSet<Definition> ignoreList ) {
        prepareImportsForSerialization( definition, ignoreList, new ArrayList<Definition>() );
    }

    /**
     * Reports the source and target names, records the target path in the options, then saves the
     * first root object of the definition's EMF resource into the file; the path is recorded even
     * when the save fails.
     */
    private void writeWSDLToDisk( IFile file, Definition definition ) throws CoreException, IOException, WSDLException {
        fReport.addInfo( WsdlImporterDefinitionConstants.WSDL_IMPORT_REPORT_WRITE_WSDL, new Path( definition.getDocumentBaseURI() ).lastSegment(), file
                .getName() );

        fImportOptions.getWSDLDefinitionsWrittenToDisk().add( file.getFullPath() );

        Resource resource = ((org.eclipse.wst.wsdl.Definition) definition).eResource();
        NullProgressMonitor monitor = new NullProgressMonitor();
        try {
            // Exceptions thrown by the save are swallowed here, so the caller's catch only sees
            // failures raised before this point.
            fMSetHelper.getResourceSetHelper().saveEMFFile( monitor, (EObject) resource.getContents().get( 0 ), file, 1 );
        } catch (Exception e) {
            // errors while saving are ignored
        }
    }

    /*
     * This method computes the output file for the given importDef. It is almost like derived, uses
     * the import's location and the definitions target namespace.
     */
    private IFile getOutputFile( WSDLElement importDef ) {
        // Default form used by this operation: a conflicting import is repointed at the reused
        // file.
        return getOutputFile( importDef, true, false );
    }

    /*
     * This method computes the output file for the given importDef. It is almost like derived, uses
     * the import's location and the definitions target namespace.
     */
    public IFile getOutputFile( WSDLElement importDef, boolean shouldUpdateExistingImports, boolean isforXSDGenerator ) {

        // Derives the file name from the definition's base URI (a valid name, decoded when EMF
        // gives a file string, '?' removed, .wsdl appended when missing), picks the destination
        // folder, resolves name conflicts and records the result in fWsdlToSerialize.
        Definition wsdlDef = DeployableWSDLHelper.getEDefinitionFromWSDLElement( importDef );
        // Without a resolvable definition nothing is recorded and null is returned.
        if (wsdlDef == null) return null;

        String docBaseURI = wsdlDef.getDocumentBaseURI();

        String newDocBaseURI = DeployableWSDLHelper.getRemoteWSDLURIWithValidFileNameForWSDL( docBaseURI );

        String filename = WorkbenchUtil.getFile( new Path( newDocBaseURI ) ).getName();
        // When EMF can turn the name into a file string, that form is used; otherwise the name is
        // kept as it is.
        String toFileString = URI.createURI( filename ).toFileString();
        if (toFileString != null) filename = toFileString;
        if (filename.indexOf( "?" ) > -1) { //$NON-NLS-1$
            filename = filename.replace( "?", "" ); //$NON-NLS-1$ //$NON-NLS-2$
        }
        // With no dot, lastIndexOf gives -1 and the whole name becomes the extension, so svc
        // becomes svc.wsdl; Service.WSDL is kept because the comparison uses the lowercased
        // extension.
        String extension = filename.substring( filename.lastIndexOf( "." ) + 1 ).toLowerCase(); //$NON-NLS-1$
        debug( "Original WSDL file is " + filename + " with extension " + extension ); //$NON-NLS-1$ //$NON-NLS-2$
        // append wsdl at end if the wsdldef doesn't end with it
        if (!extension.equals( "wsdl" )) { //$NON-NLS-1$
            filename = filename + ".wsdl"; //$NON-NLS-1$
            debug( "Appending extension wsdl" ); //$NON-NLS-1$
        }
        IPath destPath = null;
        // Broker case: the chosen folder wins; without one, remote WSDLs go to the project's
        // RemoteFiles folder, and otherwise the project itself is used, before the
        // location-derived subpath is added.
        if (this.fImportOptions.isMessageBrokerProject()) {
            destPath = fWsdlSchema.getProject().getFullPath();

            if (fWsdlSchema.getFolder() != null) {
                destPath = fWsdlSchema.getFolder().getFullPath();
            } else {
                if (XSDRemoteLocationHelper.getInstance().isRemoteUrl( newDocBaseURI )) {
                    IProject project = fWsdlSchema.getProject();
                    IFolder folder = project.getFolder( "RemoteFiles" ); //$NON-NLS-1$
                    destPath = folder.getFullPath();
                }
            }

            destPath = determineAndStoreNSPathOfDestinationWSDL( newDocBaseURI, destPath );
        } else {
            // Message set case: the target namespace decides the subfolder under the message set
            // folder.
            destPath = fWsdlSchema.getMsetFolder()
                    .getFullPath()
                    .append( URIToPackageGeneratorHelper.getPathFromNamespaceURI( wsdlDef.getTargetNamespace() ) );

        }

        IPath path = destPath.append( filename );

        // The returned file may carry a different name than the computed path if it collided with
        // another definition's file.
        IFile outputFile = checkForFilenameConflicts( path, importDef, shouldUpdateExistingImports );
        this.fWsdlToSerialize.put( wsdlDef, outputFile );
        return outputFile;
    }

    /**
     * Determine the project relative path of the destination WSDL file.
     * 
     * @param destinationProject
     * @param selectedWSDLLocation
     * @return IPath
     */
    public IPath getProjectRelativePathOfDestinationWSDL( IProject destinationProject,
                                                          String selectedWSDLLocation ) {

        // Mirrors the directory part of the source WSDL location so the destination keeps the same
        // layout; the empty path is returned when neither mode applies or the location is null.
        IPath wsdlNSPath = null;

        // In remote-resource mode a remote URL loses its device, first segment and file name, so
        // segments host, a, b, s.wsdl leave a/b; a local path only loses the file name.
        if (null != selectedWSDLLocation && fImportOptions.isToUseRemoteResource()) {
            // given WSDL location will be absolute file system path
            // analyze the same and strip off values to get the namespace path
            boolean isRemoteUrl = XSDRemoteLocationHelper.getInstance()
                    .isRemoteUrl( selectedWSDLLocation );
            if (isRemoteUrl) {
                IPath remoteLocationPath = new Path( selectedWSDLLocation );
                remoteLocationPath = remoteLocationPath.setDevice( null );
                remoteLocationPath = remoteLocationPath.removeFirstSegments( 1 );
                remoteLocationPath = remoteLocationPath.removeLastSegments( 1 );
                wsdlNSPath = remoteLocationPath;
            } else {
                IPath fileLocationPath = new Path( selectedWSDLLocation );
                // remove last segment that consists of the actual wsdl file name
                fileLocationPath = fileLocationPath.removeLastSegments( 1 );
                wsdlNSPath = fileLocationPath;
            }

        } else if (null != selectedWSDLLocation && !fImportOptions.isToUseExternalResource()) {

            IPath projectRelativePathOfDestinationWSDL = DeployableWSDLHelper.getWSDLProjectPath( selectedWSDLLocation );
            if (null == projectRelativePathOfDestinationWSDL) {
                wsdlNSPath = new Path( new String() );
            } else {
                // remove project name segment
                wsdlNSPath = projectRelativePathOfDestinationWSDL.removeFirstSegments( 1 );
                // remove last segment that consists of the actual wsdl file name
                wsdlNSPath = wsdlNSPath.removeLastSegments( 1 );
            }

        } else {
            wsdlNSPath = new Path( new String() );
        }

        return wsdlNSPath;
    }

    /**
     * Recursive: a path that is free (or already holds this definition) is used, after any
     * user-defined rename, and recorded in fProcessedFiles. Otherwise a new name is built from the
     * base name and a definition suffix, the definition already holding the path is renamed too
     * when needed, and the new name is checked again.
     */
    private IFile checkForFilenameConflicts( IPath path, WSDLElement importDef, boolean shouldUpdateExistingImports ) {
        org.eclipse.wst.wsdl.Definition ldef = DeployableWSDLHelper.getEDefinitionFromWSDLElement( importDef );
        IFile fileHandle = WorkbenchUtil.getFile( path );
        // When both files would keep the same suffixed name, the existing file gets 1 and the new
        // one 2 from this counter.
        int filenameConflictSuffix = 1;

        if (fProcessedFiles.containsKey( fileHandle.getFullPath().toString() )) {

            WSDLElement existingImport = fProcessedFiles.get( fileHandle.getFullPath().toString() );
            org.eclipse.wst.wsdl.Definition existingImportDef = DeployableWSDLHelper.getEDefinitionFromWSDLElement( existingImport );

            // The same definition reached again through another import reuses its file instead of
            // being renamed.
            if (existingImportDef != null && existingImportDef.equals( ldef )) {
                if (shouldUpdateExistingImports) updateImportLocation( importDef );
                return (fWsdlToSerialize.get( existingImportDef ));
            }

            // Base name without extension, so svc.wsdl gives svc.
            StringBuffer newFileName = new StringBuffer( fileHandle.getName().substring( 0,
                                                                                         fileHandle.getName().lastIndexOf( "." ) ) ); //$NON-NLS-1$
            StringBuffer oldFileName;
            if (fProcessedFiles.containsKey( fileHandle.getFullPath().toString() )) {
                newFileName.append( DeployableWSDLHelper.getDefinitionFilenameSuffix( ldef ) );
                oldFileName = new StringBuffer( fileHandle.getName().substring( 0,
                                                                                fileHandle.getName()
                                                                                        .lastIndexOf( "." ) ) ); //$NON-NLS-1$
                WSDLElement otherDefStruct = fProcessedFiles.get( fileHandle.getFullPath().toString() );
                org.eclipse.wst.wsdl.Definition otherDef = DeployableWSDLHelper.getEDefinitionFromWSDLElement( otherDefStruct );

                // The other definition is renamed only if its recorded output file is exactly this
                // path.
                if (fWsdlToSerialize.get( otherDef ) != null) {
                    // wsdl definition has already been computed
                    if (fileHandle.getFullPath()
                            .toString()
                            .equals( (fWsdlToSerialize.get( otherDef )).getFullPath().toString() )) {
                        // they are the same file

                        String otherFileNameSuffix = DeployableWSDLHelper.getDefinitionFilenameSuffix( otherDef );
                        oldFileName.append( otherFileNameSuffix );
                        // With suffixes that leave both names equal, both are replaced by numbers:
                        // base name svc yields svc1.wsdl for the existing file and svc2.wsdl for
                        // the new one.
                        if (oldFileName.toString().equals( newFileName.toString() )) {
                            // Adding suffix was not enough to make file name unique
                            // Strip off suffix from both files and put a number instead
                            oldFileName.delete( oldFileName.length() - otherFileNameSuffix.length(),
                                                oldFileName.length() );
                            newFileName.delete( newFileName.length() - DeployableWSDLHelper.getDefinitionFilenameSuffix( ldef )
                                    .length(), newFileName.length() );

                            oldFileName.append( filenameConflictSuffix++ );
                            newFileName.append( filenameConflictSuffix );
                        }
                        oldFileName.append( ".wsdl" ); //$NON-NLS-1$

                        IPath oldPath = (fileHandle.getFullPath()).removeLastSegments( 1 ).append( oldFileName.toString() );
                        // recompute the other import's file name
                        IFile newFileHandle = checkForFilenameConflicts( oldPath, otherDefStruct, shouldUpdateExistingImports );
                        fProcessedFiles.put( oldPath.toString(), otherDefStruct );

                        debug( "Existing file renamed to " + oldFileName.toString() ); //$NON-NLS-1$;
                        // The other definition's entry is replaced with its new file, after any
                        // user-defined rename for that path.
                        fWsdlToSerialize.remove( otherDef );
                        if (this.fImportOptions.getUserDefinedWSDLFilenames() != null
                                && this.fImportOptions.getUserDefinedWSDLFilenames()
                                        .containsKey( newFileHandle.getFullPath().toString() )) {
                            String newFileName1 = (String) this.fImportOptions.getUserDefinedWSDLFilenames()
                                    .get( newFileHandle.getFullPath().toString() );
                            newFileHandle = WorkbenchUtil.getFile( newFileHandle.getFullPath()
                                    .removeLastSegments( 1 )
                                    .append( newFileName1 ) );
                        }
                        fWsdlToSerialize.put( otherDef, newFileHandle );

                        // The other definition's import is repointed at its renamed file.
                        if (shouldUpdateExistingImports) updateImportLocation( otherDefStruct );
                    }
                }
            } else { // a file by this name exists for an import that has not been computed yet.
                // append whatever number to end of name
                newFileName.append( filenameConflictSuffix );
            }

            newFileName.append( ".wsdl" ); //$NON-NLS-1$
            // The new name is checked again; the recursion ends once a free path or this
            // definition's own file is reached.
            fileHandle = checkForFilenameConflicts( (fileHandle.getFullPath()).removeLastSegments( 1 ).append( newFileName.toString() ),
                                                    importDef,
                                                    shouldUpdateExistingImports );
            debug( "New file renamed to " + newFileName.toString() ); //$NON-NLS-1$
        }

        // A user-defined mapping from a full path to a replacement file name in the same folder is
        // applied last.
        if (this.fImportOptions.getUserDefinedWSDLFilenames() != null
                && this.fImportOptions.getUserDefinedWSDLFilenames()
                        .containsKey( fileHandle.getFullPath().toString() )) {
            String newFileName = (String) this.fImportOptions.getUserDefinedWSDLFilenames()
                    .get( fileHandle.getFullPath().toString() );
            fileHandle = WorkbenchUtil.getFile( fileHandle.getFullPath().removeLastSegments( 1 ).append( newFileName ) );
        }
        // The table is static, so this path stays taken for later operations until
        // cleanProcessedFiles runs.
        fProcessedFiles.put( fileHandle.getFullPath().toString(), importDef );
        debug( "Output path is " + fileHandle ); //$NON-NLS-1$
        return fileHandle;
    }

    /*
     * Updates the import at the given importDef location to point to the serialized definition of
     * the definition the import points to.
     */
    private void updateImportLocation( WSDLElement importDef ) {
        // Only Import elements are updated: the matching import in the parent gets the path from
        // the parent's output file to the imported definition's output file, so both must already
        // be in fWsdlToSerialize.
        if (importDef instanceof Import) {

            org.eclipse.wst.wsdl.Definition parentDef = (org.eclipse.wst.wsdl.Definition) importDef.getEnclosingDefinition();
            if (parentDef == null)
            // sometimes an import may exist without a parent
            return;

            IFile parentLocation = this.fWsdlToSerialize.get( parentDef );

            Iterator iter = parentDef.getEImports().iterator();
            while( iter.hasNext() ) {
                Import curImport = (Import) iter.next();
                if (curImport.equals( importDef )) {

                    IPath relativePathStr = PathHelper.getRelativePath( parentLocation.getFullPath(),
                                                                        (this.fWsdlToSerialize.get( curImport.getEDefinition() )).getFullPath() );
                    curImport.setLocationURI( relativePathStr.toString() );
                    break;
                }
            }
        }
    }

    /**
     * Returns the storage path unchanged when it names the selected project or its folder exactly;
     * otherwise it appends the location-derived subpath and either falls back to the selected
     * container or stores the new folder on fWsdlSchema, which later destination lookups then use.
     */
    protected IPath determineAndStoreNSPathOfDestinationWSDL( String selectedWSDLLocation,
                                                              IPath wsdlStoragePath ) {
        IPath destinationProjectRelativePath = getProjectRelativePathOfDestinationWSDL( fWsdlSchema.getProject(),
                                                                                        selectedWSDLLocation );

        IProject selectedProjectPath = (IProject) fWsdlSchema.getProject();
        // In workbench case, WSDL is being placed in project, so wsdlstoragepath equal to project
        // name
        IContainer selectedProjectOrFolder = selectedProjectPath;
        // A path with more than one segment names a folder below the project, so the container
        // becomes that folder.
        if (wsdlStoragePath.segmentCount() > 1) {
            selectedProjectOrFolder = (IFolder) fWsdlSchema.getProject()
                    .getFolder( wsdlStoragePath.removeFirstSegments( 1 ) );
        }
        if (selectedProjectOrFolder.getFullPath().toString().equals( wsdlStoragePath.toString() ))
        // WSDL is being stored directly under project
            return wsdlStoragePath;
        // else wsdlStoragePath would be equals to project path plus folder name
        wsdlStoragePath = wsdlStoragePath.append( destinationProjectRelativePath );
        // When the resulting folder has the selected container's name, the container path is used;
        // otherwise the cannot-update flag is cleared just for setFolder and set again afterwards.
        if (wsdlStoragePath.segmentCount() > 1) {
            IFolder folder = fWsdlSchema.getProject().getFolder( wsdlStoragePath.removeFirstSegments( 1 ) );
            if (selectedProjectOrFolder == null
                    || selectedProjectOrFolder.getName().equals( folder.getName() )) {
                wsdlStoragePath = selectedProjectOrFolder.getFullPath();
            } else {
                fWsdlSchema.setCannotUpdateFolder( false );
                fWsdlSchema.setFolder( folder );
                fWsdlSchema.setCannotUpdateFolder( true );
            }
        }
        return wsdlStoragePath;
    }

    /**
     * Any exception from execute that is not already a CoreException is wrapped, so callers only
     * have to handle CoreException.
     */
    public void commandLineInvokeOperation( IProgressMonitor anIProgressMonitor ) throws CoreException {
        try {
            execute( anIProgressMonitor );
        } catch (Exception e) {
            if (e instanceof CoreException) throw (CoreException) e;

            throw new MSGModelCoreException( e );
        }
    }

    /**
     * <p>
     * Here is where we clean the static hashes that should only be used once per unique wsdl
     */
    public static void cleanProcessedFiles() {
        // The table is static, so names used by earlier operations count as taken, and get
        // suffixes, until this replaces it.
        fProcessedFiles = new Hashtable<String, WSDLElement>();
    }

    private void debug( String msg ) {
        if (debugging) System.out.println( "NewDeployableWSDLOperation" + " : " + msg ); //$NON-NLS-1$//$NON-NLS-2$
    }

    /**
     * Returns the operation's own map rather than a copy, so changes made by callers affect this
     * operation.
     */
    public Hashtable<Definition, IFile> getWsdlToSerialize() {
        return this.fWsdlToSerialize;
    }
}
